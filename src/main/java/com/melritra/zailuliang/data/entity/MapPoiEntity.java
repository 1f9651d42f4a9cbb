/*
 * Mutable description of a map point: lat and lng, province, city, area and poiname strings, two
 * address strings and an integer icon. It can be built empty or with coordinates only; every other
 * field is filled through setters.
 */
package com.melritra.zailuliang.data.entity;

import java.io.Serializable;

public class MapPoiEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private String address;
    private String area;
    private String city;
    private String detailAddress;
    private int icon;
    /**
     * With the no-argument constructor lat and lng start at 0.0, which is itself a valid
     * coordinate, so 0.0 cannot mark a point as unset.
     */
    private double lat;
    private double lng;
    private String poiname;
    private String province;

    public MapPoiEntity() {
    }

    /**
     * Sets only the two coordinates; the strings stay null and icon stays 0 until their setters
     * run.
     */
    public MapPoiEntity(double lat, double lng) {
        this.lat = lat;
        this.lng = lng;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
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

    public String getPoiname() {
        return poiname;
    }

    public void setPoiname(String poiname) {
        this.poiname = poiname;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }
}
