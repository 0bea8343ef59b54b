package radar.weather.amber.com.radar.weather.model.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * The single settings row (key 1): clock and date format and the unit of each value with its
 * name.
 */
@Entity
public class ConfigData {

    @Id
    private long id;

    private boolean isClock24Formate;
    private int dateFormate;
    private int tempUnit;
    private String tempUnitName;
    private int visibilityUnit;
    private String visibilityUnitName;
    private int speedUnit;
    private String speedUnitName;
    private int pressureUnit;
    private String pressureUnitName;

    @Generated
    public ConfigData(long id, boolean isClock24Formate, int dateFormate,
            int tempUnit, String tempUnitName, int visibilityUnit,
            String visibilityUnitName, int speedUnit, String speedUnitName,
            int pressureUnit, String pressureUnitName) {
        this.id = id;
        this.isClock24Formate = isClock24Formate;
        this.dateFormate = dateFormate;
        this.tempUnit = tempUnit;
        this.tempUnitName = tempUnitName;
        this.visibilityUnit = visibilityUnit;
        this.visibilityUnitName = visibilityUnitName;
        this.speedUnit = speedUnit;
        this.speedUnitName = speedUnitName;
        this.pressureUnit = pressureUnit;
        this.pressureUnitName = pressureUnitName;
    }

    @Generated
    public ConfigData() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public boolean getIsClock24Formate() {
        return isClock24Formate;
    }

    public boolean isClock24Formate() {
        return isClock24Formate;
    }

    public void setIsClock24Formate(boolean isClock24Formate) {
        this.isClock24Formate = isClock24Formate;
    }

    public int getDateFormate() {
        return dateFormate;
    }

    public void setDateFormate(int dateFormate) {
        this.dateFormate = dateFormate;
    }

    public int getTempUnit() {
        return tempUnit;
    }

    public void setTempUnit(int tempUnit) {
        this.tempUnit = tempUnit;
    }

    public String getTempUnitName() {
        return tempUnitName;
    }

    public void setTempUnitName(String tempUnitName) {
        this.tempUnitName = tempUnitName;
    }

    public int getVisibilityUnit() {
        return visibilityUnit;
    }

    public void setVisibilityUnit(int visibilityUnit) {
        this.visibilityUnit = visibilityUnit;
    }

    public String getVisibilityUnitName() {
        return visibilityUnitName;
    }

    public void setVisibilityUnitName(String visibilityUnitName) {
        this.visibilityUnitName = visibilityUnitName;
    }

    public int getSpeedUnit() {
        return speedUnit;
    }

    public void setSpeedUnit(int speedUnit) {
        this.speedUnit = speedUnit;
    }

    public String getSpeedUnitName() {
        return speedUnitName;
    }

    public void setSpeedUnitName(String speedUnitName) {
        this.speedUnitName = speedUnitName;
    }

    public int getPressureUnit() {
        return pressureUnit;
    }

    public void setPressureUnit(int pressureUnit) {
        this.pressureUnit = pressureUnit;
    }

    public String getPressureUnitName() {
        return pressureUnitName;
    }

    public void setPressureUnitName(String pressureUnitName) {
        this.pressureUnitName = pressureUnitName;
    }
}
