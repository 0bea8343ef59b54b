package radar.weather.amber.com.radar.weather.network;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.text.SimpleDateFormat;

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

    /**
     * Leaves out the entities' date formatters: greenDAO's @Transient does not hide them from
     * Gson, which cannot reach into SimpleDateFormat on a JVM that keeps java.text closed.
     */
    private static final Gson GSON = new GsonBuilder().setExclusionStrategies(new ExclusionStrategy() {
        @Override
        public boolean shouldSkipField(FieldAttributes field) {
            return field.getDeclaredClass() == SimpleDateFormat.class;
        }

        @Override
        public boolean shouldSkipClass(Class<?> clazz) {
            return false;
        }
    }).create();

    private static Retrofit create() {
        return new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create(GSON))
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
