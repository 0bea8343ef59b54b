/*
 * Retrofit endpoint that asks query.php for the air quality at a latitude and longitude, sent as
 * "lat" and "lng", and emits an AqiResult.
 */
package radar.weather.amber.com.radar.weather.network;

import io.reactivex.Observable;

import radar.weather.amber.com.radar.weather.model.AqiResult;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface IAqi {
    String preUrl = "query.php?";

    @GET(preUrl)
    Observable<AqiResult> requestAqiByLatLon(@Query("lat") double lat,
                                             @Query("lng") double lon);
}
