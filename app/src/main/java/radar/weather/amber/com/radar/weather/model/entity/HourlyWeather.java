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
public class HourlyWeather {
    @Transient
    private SimpleDateFormat standTime = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.US);

    @Id(autoincrement = true)
    private Long id;


    //外键，对应天气数据的主键
    private int weatherDataId;

    //该时刻的气象状况字符串。
    @SerializedName("s")
    private String conditionId;
    //该时刻的气象状况图标id
    private int iconId;

    //该时刻的气温℃
    @SerializedName("t")
    private int temp;

    //降雨量
    @SerializedName("pr")
    private float ranfall;
    //降水概率，%
    @SerializedName("pp")
    private int precipitation;
    //雷暴概率，%
    @SerializedName("tp")
    private int thunderPrecip;


    //风向字符串
    @SerializedName("wn")
    private String windDirection;


    //风速km/h
    @SerializedName("ws")
    private float windSpeed;

    //紫外线指数
    @SerializedName("uv")
    private int uv;

    //能见度
    @SerializedName("v")
    private int visibility;


    //体感温度℃
    @SerializedName("tf")
    private int realFeel;
    //相对湿度%
    @SerializedName("rh")
    private int humidity;
    //露点
    @SerializedName("td")
    private float dewPoint;


    //时间字符串，用于计算timeMills
    @Transient
    @SerializedName("dt")
    private String timeStr;

    private long timeMills;

    @Transient
    private int y;
    @Transient
    private boolean isHighest;
    @Transient
    private boolean isLowest;

    @Generated(hash = 569884294)
    public HourlyWeather(Long id, int weatherDataId, String conditionId,
            int iconId, int temp, float ranfall, int precipitation,
            int thunderPrecip, String windDirection, float windSpeed, int uv,
            int visibility, int realFeel, int humidity, float dewPoint,
            long timeMills) {
        this.id = id;
        this.weatherDataId = weatherDataId;
        this.conditionId = conditionId;
        this.iconId = iconId;
        this.temp = temp;
        this.ranfall = ranfall;
        this.precipitation = precipitation;
        this.thunderPrecip = thunderPrecip;
        this.windDirection = windDirection;
        this.windSpeed = windSpeed;
        this.uv = uv;
        this.visibility = visibility;
        this.realFeel = realFeel;
        this.humidity = humidity;
        this.dewPoint = dewPoint;
        this.timeMills = timeMills;
    }

    public HourlyWeather() {

    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public boolean isHighest() {
        return isHighest;
    }

    public void setHighest(boolean highest) {
        isHighest = highest;
    }

    public boolean isLowest() {
        return isLowest;
    }

    public void setLowest(boolean lowest) {
        isLowest = lowest;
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

    public float getRanfall() {
        return ranfall;
    }

    public void setRanfall(float ranfall) {
        this.ranfall = ranfall;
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

    public int getUv() {
        return uv;
    }

    public void setUv(int uv) {
        this.uv = uv;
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

    public void setRealFeel(int realFeel) {
        this.realFeel = realFeel;
    }

    public int getHumidity() {
        return humidity;
    }

    public void setHumidity(int humidity) {
        this.humidity = humidity;
    }

    public float getDewPoint() {
        return dewPoint;
    }

    public void setDewPoint(float dewPoint) {
        this.dewPoint = dewPoint;
    }

    public long getTimeMills() {
        if (timeMills != 0L) {
            return timeMills;
        }
        if (TextUtils.isEmpty(timeStr)) {
            return 0L;
        }
        try {
            Date date = standTime.parse(timeStr);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            timeMills = calendar.getTimeInMillis();
            return timeMills;
        } catch (ParseException e) {
            return 0L;
        }
    }

    public String getHourName(SimpleDateFormat simpleDateFormat) {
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
