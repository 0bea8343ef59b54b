package radar.weather.amber.com.radar.weather.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson target for the reverse-geo response: a status ("OK" when usable) and the results, each
 * with its formatted address and its address components.
 */
public class CityResult {

    @SerializedName("status")
    private String status;
    @SerializedName("results")
    private List<CityResultData> cityResultDatas;

    public String getStatus() {
        return status;
    }

    public List<CityResultData> getCityResultDatas() {
        return cityResultDatas;
    }

    public static class CityResultData {
        @SerializedName("formatted_address")
        private String formattedAddress;
        @SerializedName("address_components")
        private List<AddressComponent> addressComponents;

        public String getFormattedAddress() {
            return formattedAddress;
        }

        public List<AddressComponent> getAddressComponents() {
            return addressComponents;
        }
    }

    public static class AddressComponent {
        @SerializedName("long_name")
        private String longName;

        public String getLongName() {
            return longName;
        }
    }
}
