/*
 * Holds an address record: contact and mobile, province, city and district names with their ids,
 * coordinates, a zip code and a nested city list. parser turns JSON text into either one
 * AddressBean or a List of them, chosen only by whether the text begins with '['. The class and
 * its CityBean list are Serializable, so the whole record can be written with Java serialization.
 */
package com.melritra.zailuliang.data;

import com.google.gson.reflect.TypeToken;
import com.melritra.zailuliang.utils.GsonUtil;
import java.io.Serializable;
import java.util.List;

public class AddressBean extends BaseBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String address;
    private String address_id;
    /**
     * Public and without accessors, unlike the other fields, so code reads and writes it directly;
     * it is 0 until set.
     */
    public int changemobile;
    private String city;
    /**
     * Each CityBean here carries its own districtList, so serializing this object writes the whole
     * nested tree.
     */
    private List<CityBean> cityList;
    private String city_id;
    private String contact;
    /**
     * Kept as the string it was given; this class does not interpret its value.
     */
    private String default_flag;
    private String detailaddr;
    private String district;
    private String district_id;
    /**
     * Latitude and longitude are strings, so they must be parsed before any numeric use.
     */
    private String latitude;
    private String longitude;
    private String mobile;
    private String penalty;
    private String province;
    private String province_id;
    private String userId;
    private String zipcode;

    @Override
    public <T> T parser(T data) {
        // Null input, or input whose toString is empty, yields null, so callers must handle a null
        // result.
        if (data == null || "".equals(data.toString())) {
            return null;
        }
        String json = data.toString();
        // Only the first character decides the shape: leading whitespace sends an array to the
        // single-object branch. The text '[]' is not caught by the check above and takes the list
        // branch.
        if (json.startsWith("[")) {
            // The anonymous TypeToken subclass keeps the generic List<AddressBean> type at
            // runtime, so the element type reaches the parse.
            List<AddressBean> list = GsonUtil.toBean(json, new TypeToken<List<AddressBean>>() {
            }.getType());
            // The cast to T is unchecked; if the caller's T is not a List, a ClassCastException
            // appears where the result is used.
            return (T) list;
        }
        // Same unchecked cast: the caller's T must accept an AddressBean on this branch.
        AddressBean bean = GsonUtil.toBean(json, AddressBean.class);
        return (T) bean;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress_id() {
        return address_id;
    }

    public void setAddress_id(String address_id) {
        this.address_id = address_id;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public List<CityBean> getCityList() {
        return cityList;
    }

    public void setCityList(List<CityBean> cityList) {
        this.cityList = cityList;
    }

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getDefault_flag() {
        return default_flag;
    }

    public void setDefault_flag(String default_flag) {
        this.default_flag = default_flag;
    }

    /**
     * From here detailaddr, latitude, longitude, penalty and userId have getters but no setters,
     * so code cannot assign them through this class.
     */
    public String getDetailaddr() {
        return detailaddr;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getDistrict_id() {
        return district_id;
    }

    public void setDistrict_id(String district_id) {
        this.district_id = district_id;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPenalty() {
        return penalty;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getProvince_id() {
        return province_id;
    }

    public void setProvince_id(String province_id) {
        this.province_id = province_id;
    }

    public String getUserId() {
        return userId;
    }

    public String getZipcode() {
        return zipcode;
    }

    public void setZipcode(String zipcode) {
        this.zipcode = zipcode;
    }
}
