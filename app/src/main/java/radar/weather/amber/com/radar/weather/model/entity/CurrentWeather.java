package radar.weather.amber.com.radar.weather.model.entity;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

import radar.weather.amber.com.radar.weather.constants.CommonConstants;
import radar.weather.amber.com.radar.weather.utils.WeatherUtils;

@Entity
public class CurrentWeather {

    public CurrentWeather() {

    }


    @Id(autoincrement = true)
    private Long id;

    //外键，对应天气数据的主键
    private int weatherDataId;

    //气象状况字符串。
    @SerializedName("s")
    private String conditionId = CommonConstants.DEFAULT_STRING_VALUE;
    //当前天气状况图标id
    private int iconId;

    //当前温度℃
    @SerializedName("t")
    private int temp = CommonConstants.DEFAULT_INT_VALUE;

    //当前风向字符串
    @SerializedName("wn")
    private String windDirection = CommonConstants.DEFAULT_STRING_VALUE;
    //当前风速km/h
    @SerializedName("ws")
    private float windSpeed = CommonConstants.DEFAULT_FLOAT_VALUE;
    //气压hPa
    @SerializedName("p")
    private int pressure = CommonConstants.DEFAULT_INT_VALUE;
    //能见度m
    @SerializedName("v")
    private int visibility = CommonConstants.DEFAULT_INT_VALUE;
    //体感温度℃
    @SerializedName("tf")
    private int realFeel = CommonConstants.DEFAULT_INT_VALUE;
    //相对湿度%
    @SerializedName("rh")
    private int humidity = CommonConstants.DEFAULT_INT_VALUE;


    //露点
    @SerializedName("td")
    private int dewPoint = CommonConstants.DEFAULT_INT_VALUE;

    //紫外线指数
    @SerializedName("uv")
    private int uv = CommonConstants.DEFAULT_INT_VALUE;


    //空气指数
    private int aqi = CommonConstants.DEFAULT_INT_VALUE;


    //服务器更新数据时间戳
    private long updateMills = CommonConstants.DEFAULT_LONE_VALUE;

    //日出时间戳
    private long sunrise = CommonConstants.DEFAULT_LONE_VALUE;
    //日落时间戳
    private long sunset = CommonConstants.DEFAULT_LONE_VALUE;

    private int highTemp = CommonConstants.DEFAULT_INT_VALUE;
    private int lowTemp = CommonConstants.DEFAULT_INT_VALUE;

    @Generated(hash = 898270138)
    public CurrentWeather(Long id, int weatherDataId, String conditionId,
            int iconId, int temp, String windDirection, float windSpeed,
            int pressure, int visibility, int realFeel, int humidity,
            int dewPoint, int uv, int aqi, long updateMills, long sunrise,
            long sunset, int highTemp, int lowTemp) {
        this.id = id;
        this.weatherDataId = weatherDataId;
        this.conditionId = conditionId;
        this.iconId = iconId;
        this.temp = temp;
        this.windDirection = windDirection;
        this.windSpeed = windSpeed;
        this.pressure = pressure;
        this.visibility = visibility;
        this.realFeel = realFeel;
        this.humidity = humidity;
        this.dewPoint = dewPoint;
        this.uv = uv;
        this.aqi = aqi;
        this.updateMills = updateMills;
        this.sunrise = sunrise;
        this.sunset = sunset;
        this.highTemp = highTemp;
        this.lowTemp = lowTemp;
    }

    public int getHighTemp() {
        return highTemp;
    }

    public String getHighTempWithDu() {
        return highTemp + CommonConstants.TEMP_DU;
    }

    public void setHighTemp(int highTemp) {
        this.highTemp = highTemp;
    }

    public int getLowTemp() {
        return lowTemp;
    }

    public String getLowTempWithDu() {
        return lowTemp + CommonConstants.TEMP_DU;
    }

    public void setLowTemp(int lowTemp) {
        this.lowTemp = lowTemp;
    }

    public int getWeatherDataId() {
        return weatherDataId;
    }

    public void setWeatherDataId(int weatherDataId) {
        this.weatherDataId = weatherDataId;
    }

    public String getConditionId() {
        return conditionId;
    }

    public void setConditionId(String conditionId) {
        this.conditionId = conditionId;
    }

    public int getTemp() {
        return temp;
    }

    public String getTempWithDu() {
        return temp + CommonConstants.TEMP_DU;
    }

    public void setTemp(int temp) {
        this.temp = temp;
    }

    public String getWindDirection() {
        return windDirection;
    }

    public void setWindDirection(String windDirection) {
        this.windDirection = windDirection;
    }

    public float getWindSpeed() {
        return windSpeed;
    }

    public void setWindSpeed(float windSpeed) {
        this.windSpeed = windSpeed;
    }

    public int getPressure() {
        return pressure;
    }

    public void setPressure(int pressure) {
        this.pressure = pressure;
    }

    public int getVisibility() {
        return visibility;
    }

    public void setVisibility(int visibility) {
        this.visibility = visibility;
    }

    public int getRealFeel() {
        return realFeel;
    }

    public String getRealFeelWithDu() {
        return realFeel + CommonConstants.TEMP_DU;
    }

    public void setRealFeel(int realFeel) {
        this.realFeel = realFeel;
    }

    public int getHumidity() {
        return humidity;
    }

    public String getHumidityWithPercent() {
        return humidity + "%";
    }

    public void setHumidity(int humidity) {
        this.humidity = humidity;
    }

    public int getDewPoint() {
        return dewPoint;
    }

    public void setDewPoint(int dewPoint) {
        this.dewPoint = dewPoint;
    }

    public int getUv() {
        return uv;
    }

    public void setUv(int uv) {
        this.uv = uv;
    }

    public int getAqi() {
        return aqi;
    }

    public void setAqi(int aqi) {
        this.aqi = aqi;
    }

    @Override
    public String toString() {
        return "温度：" + temp +
                "\n风速：" + windSpeed +
                "\n气压：" + pressure +
                "\n可见度：" + visibility +
                "\n体感温度：" + realFeel +
                "\n紫外线强度：" + uv +
                "\n空气质量：" + aqi;
    }


    public int getIconId() {
        return iconId;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    public long getUpdateMills() {
        return updateMills;
    }

    public void setUpdateMills(long updateMills) {
        this.updateMills = updateMills;
    }

    public long getSunrise() {
        return sunrise;
    }

    public void setSunrise(long sunrise) {
        this.sunrise = sunrise;
    }

    public long getSunset() {
        return sunset;
    }

    public void setSunset(long sunset) {
        this.sunset = sunset;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
    public String getCondition(Context context){
        String result = WeatherUtils.getForecaWeatherConditionStr(context,conditionId);
        return result==null?"":result;
    }
}
