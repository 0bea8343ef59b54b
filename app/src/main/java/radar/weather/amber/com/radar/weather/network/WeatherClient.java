package radar.weather.amber.com.radar.weather.network;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit clients for the weather, AQI and reverse-geo servers.
 */
public class WeatherClient {

    /**
     * Base address of the weather, AQI and reverse-geo servers; by default the local server on
     * this machine (see stubs/).
     */
    public static String BASE_URL = "http://localhost:8765/";

    private static Retrofit create() {
        return new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public static IWeather getWeatherRetrofitInstance() {
        return create().create(IWeather.class);
    }

    public static IAqi getAqiRetrofitInstance() {
        return create().create(IAqi.class);
    }

    public static IBackGeo getBackGeoRetrofitInstance() {
        return create().create(IBackGeo.class);
    }
}
