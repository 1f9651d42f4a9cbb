/*
 * Carries one resolved location: coordinates, city and citycode, plus address parts. Only city,
 * citycode, lat and lng have getters, so the other fields are set here but read back only through
 * serialization.
 */
package com.melritra.zailuliang.data.amap;

import java.io.Serializable;

public class LocationEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private String address;
    private String city;
    private String citycode;
    private String district;
    /**
     * Primitive doubles default to 0.0, so a location never given coordinates reads as 0,0 and
     * cannot be told apart from that real point.
     */
    private double lat;
    private double lng;
    private String poiName;
    /**
     * Keep the field name spelled as it stands, because renaming it changes the serialized form.
     */
    private String provice;
    private String street;
    private String streetNum;

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCitycode() {
        return citycode;
    }

    public void setCitycode(String citycode) {
        this.citycode = citycode;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setPoiName(String poiName) {
        this.poiName = poiName;
    }

    public void setProvice(String provice) {
        this.provice = provice;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public void setStreetNum(String streetNum) {
        this.streetNum = streetNum;
    }
}
