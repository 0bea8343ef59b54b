package radar.weather.amber.com.radar.weather.model.entity;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Transient;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import radar.weather.amber.com.radar.weather.constants.CommonConstants;

@Entity
public class DailyWeather {
    public DailyWeather() {

    }

    @Transient
    private SimpleDateFormat standDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    @Id(autoincrement = true)
    private Long id;
    //外键，对应天气数据的主键
    private int weatherDataId;

    //该时刻的气象状况字符串。
    @SerializedName("s")
    private String conditionId;
    //该时刻的气象状况图标id
    private int iconId;
    //降雨量
    @SerializedName("pr")
    private float rainfall;
    //降水概率，%
    @SerializedName("pp")
    private int precipitation;
    //雷暴概率，%
    @SerializedName("tp")
    private int thunderPrecip;

    //最高温
    @SerializedName("tx")
    private int highTemp;
    //最低温
    @SerializedName("tn")
    private int lowTemp;

    //日出时间
    @SerializedName("rise")
    private String sunrise;
    //日落时间
    @SerializedName("set")
    private String sunset;
    //月出时间
    @SerializedName("mrise")
    private String moonrise;
    //月落时间
    @SerializedName("mset")
    private String moonset;

    //主导风向
    @SerializedName("wn")
    private String windDirection;
    //最大风速
    @SerializedName("wsx")
    private float windSpeed;
    //日照时间
    @SerializedName("dl")
    private int daytime;
    //紫外线指数
    @SerializedName("uv")
    private int uv;
    //月相状态
    @SerializedName("mp")
    private int moonPhase;
    //日期字符串，用于计算timeMills
    @Transient
    @SerializedName("dt")
    private String dateStr;
    private long timeMills;

    @Transient
    private int highY;
    @Transient
    private int lowY;

    @Generated(hash = 474112690)
    public DailyWeather(Long id, int weatherDataId, String conditionId,
            int iconId, float rainfall, int precipitation, int thunderPrecip,
            int highTemp, int lowTemp, String sunrise, String sunset,
            String moonrise, String moonset, String windDirection,
            float windSpeed, int daytime, int uv, int moonPhase,
            long timeMills) {
        this.id = id;
        this.weatherDataId = weatherDataId;
        this.conditionId = conditionId;
        this.iconId = iconId;
        this.rainfall = rainfall;
        this.precipitation = precipitation;
        this.thunderPrecip = thunderPrecip;
        this.highTemp = highTemp;
        this.lowTemp = lowTemp;
        this.sunrise = sunrise;
        this.sunset = sunset;
        this.moonrise = moonrise;
        this.moonset = moonset;
        this.windDirection = windDirection;
        this.windSpeed = windSpeed;
        this.daytime = daytime;
        this.uv = uv;
        this.moonPhase = moonPhase;
        this.timeMills = timeMills;
    }

    public int getHighY() {
        return highY;
    }

    public void setHighY(int highY) {
        this.highY = highY;
    }

    public int getLowY() {
        return lowY;
    }

    public void setLowY(int lowY) {
        this.lowY = lowY;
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

    public float getRainfall() {
        return rainfall;
    }

    public void setRainfall(float rainfall) {
        this.rainfall = rainfall;
    }

    public int getPrecipitation() {
        return precipitation;
    }

    public void setPrecipitation(int precipitation) {
        this.precipitation = precipitation;
    }

    public int getThunderPrecip() {
        return thunderPrecip;
    }

    public void setThunderPrecip(int thunderPrecip) {
        this.thunderPrecip = thunderPrecip;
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

    public String getSunrise() {
        return sunrise;
    }

    public void setSunrise(String sunrise) {
        this.sunrise = sunrise;
    }

    public String getSunset() {
        return sunset;
    }

    public void setSunset(String sunset) {
        this.sunset = sunset;
    }

    public String getMoonrise() {
        return moonrise;
    }

    public void setMoonrise(String moonrise) {
        this.moonrise = moonrise;
    }

    public String getMoonset() {
        return moonset;
    }

    public void setMoonset(String moonset) {
        this.moonset = moonset;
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

    public int getDaytime() {
        return daytime;
    }

    public void setDaytime(int daytime) {
        this.daytime = daytime;
    }

    public int getUv() {
        return uv;
    }

    public void setUv(int uv) {
        this.uv = uv;
    }

    public int getMoonPhase() {
        return moonPhase;
    }

    public void setMoonPhase(int moonPhase) {
        this.moonPhase = moonPhase;
    }

    public long getTimeMills() {
        if (timeMills != 0L) {
            return timeMills;
        }
        if (TextUtils.isEmpty(dateStr)) {
            return 0L;
        }
        try {
            Date date = standDate.parse(dateStr);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            timeMills = calendar.getTimeInMillis();
            return timeMills;
        } catch (ParseException e) {
            return 0L;
        }
    }

    public String getDateName(SimpleDateFormat simpleDateFormat) {
        return simpleDateFormat.format(getTimeMills());
    }

    public int getIconId() {
        return iconId;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }


    public void setTimeMills(long timeMills) {
        this.timeMills = timeMills;
    }
}
