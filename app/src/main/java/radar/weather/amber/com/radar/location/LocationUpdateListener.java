package radar.weather.amber.com.radar.location;

/**
 * Result of one locate request; either method may be called off the main thread.
 */
public interface LocationUpdateListener {

    void onSuccess(AmberLocation location);

    void onError(int error);
}
