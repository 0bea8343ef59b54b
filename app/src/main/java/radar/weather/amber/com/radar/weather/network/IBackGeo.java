/*
 * Retrofit endpoint for reverse geocoding: it sends a "latlng" string and a language to
 * geo_translation.php, with JSON output fixed in the path, and emits a CityResult.
 */
package radar.weather.amber.com.radar.weather.network;

import io.reactivex.Observable;

import radar.weather.amber.com.radar.weather.model.CityResult;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface IBackGeo {

    String preUrl = "geo_translation.php?f=json";
    @GET(preUrl)
    Observable<CityResult> requestCitiesByLatLon(@Query("latlng") String latlon,
                                                 @Query("language") String language);
}
