/*
 * Retrofit endpoints that fetch a WeatherDataResult either by location id ("lid") or by latitude
 * and longitude; both share one path whose fixed language and key parameters come before the
 * appended query values.
 */
package radar.weather.amber.com.radar.weather.network;

import io.reactivex.Observable;

import radar.weather.amber.com.radar.weather.model.WeatherDataResult;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface IWeather {
    String preUrl = "weather?lang=en_us&appid=YOUR_APP_ID&token=YOUR_API_TOKEN";

    @GET(preUrl)
    Observable<WeatherDataResult> requestWeatherByCityId(@Query("lid") String lid);

    @GET(preUrl)
    Observable<WeatherDataResult> requestWeatherByLatLon(@Query("lat") double lat,
                                                         @Query("lon") double lon);
}
