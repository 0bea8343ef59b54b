package radar.weather.amber.com.radar.weather.model.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

import radar.weather.amber.com.radar.weather.constants.CommonConstants;

/**
 * A stored location: key 1 is the located one. level0 to level3 go from country to district;
 * level2 is the city name shown. gmtOffset is in milliseconds, -999 until the weather gives it.
 */
@Entity
public class Location {

    @Id
    private Long id;

    private double lat;
    private double lon;

    private String level0;
    private String level1;
    private String level2;
    private String level3;

    private String shownAddress;
    private String formatAddress;

    private int gmtOffset = CommonConstants.DEFAULT_INT_VALUE;

    @Generated
    public Location(Long id, double lat, double lon, String level0, String level1,
            String level2, String level3, String shownAddress, String formatAddress,
            int gmtOffset) {
        this.id = id;
        this.lat = lat;
        this.lon = lon;
        this.level0 = level0;
        this.level1 = level1;
        this.level2 = level2;
        this.level3 = level3;
        this.shownAddress = shownAddress;
        this.formatAddress = formatAddress;
        this.gmtOffset = gmtOffset;
    }

    @Generated
    public Location() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public String getLevel0() {
        return level0;
    }

    public void setLevel0(String level0) {
        this.level0 = level0;
    }

    public String getLevel1() {
        return level1;
    }

    public void setLevel1(String level1) {
        this.level1 = level1;
    }

    public String getLevel2() {
        return level2;
    }

    public void setLevel2(String level2) {
        this.level2 = level2;
    }

    public String getLevel3() {
        return level3;
    }

    public void setLevel3(String level3) {
        this.level3 = level3;
    }

    public String getShownAddress() {
        return shownAddress;
    }

    public void setShownAddress(String shownAddress) {
        this.shownAddress = shownAddress;
    }

    public String getFormatAddress() {
        return formatAddress;
    }

    public void setFormatAddress(String formatAddress) {
        this.formatAddress = formatAddress;
    }

    public int getGmtOffset() {
        return gmtOffset;
    }

    public void setGmtOffset(int gmtOffset) {
        this.gmtOffset = gmtOffset;
    }
}
