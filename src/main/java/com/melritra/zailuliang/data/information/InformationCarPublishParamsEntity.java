/*
 * Mutable parameter bundle for publishing a car listing. It holds text details (title,
 * description, price, colour, mileage, licence, two expiry strings), location data (district id,
 * parent id, latitude, longitude), contact data, the selected equipment ids, the picked image
 * items, a video url and its videoFGUrl companion, and an optional BatteryPublishEntity. Callers
 * fill it step by step through setters and read it back through getters. Nothing here checks
 * required fields, formats or ranges, and no field is derived from another.
 */
package com.melritra.zailuliang.data.information;

import com.melritra.zailuliang.data.battery.BatteryPublishEntity;
import com.melritra.zailuliang.data.forum.ForumPublishContentImgsItem;
import java.io.Serializable;
import java.util.List;

public class InformationCarPublishParamsEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Has only a getter in this class, so it stays null unless filled through deserialization or
     * reflection.
     */
    private BatteryPublishEntity battery;
    /**
     * bexpire and iexpire are plain strings, so date formats are whatever the caller writes and
     * are not parsed here.
     */
    private String bexpire;
    private String carlicense;
    private String color;
    private String description;
    private String district_id;
    /**
     * setEquiIds stores the given list reference, so later changes the caller makes to that list
     * show up here.
     */
    private List<String> equiIds;
    private String id;
    private String iexpire;
    /**
     * Holds ForumPublishContentImgsItem entries by reference, in the caller's order.
     */
    private List<ForumPublishContentImgsItem> imgItems;
    /**
     * An int defaulting to 0, while ispledge and isup are Strings, so the two kinds of flag are
     * compared differently by readers.
     */
    private int islightning;
    private String ispledge;
    private String isup;
    /**
     * latitude and longitude are Strings, so no numeric parsing or range check happens in this
     * class.
     */
    private String latitude;
    private String link_from;
    private String link_man;
    private String link_mobile;
    private String longitude;
    private String mileage;
    /**
     * parent_id, district_id and type_id are separate strings, and nothing here checks that they
     * belong together.
     */
    private String parent_id;
    private String price;
    private String title;
    private String type_id;
    private String userid;
    /**
     * videoFGUrl and videoUrl are independent; setting or clearing one leaves the other unchanged.
     */
    private String videoFGUrl;
    private String videoUrl;

    public BatteryPublishEntity getBattery() {
        return battery;
    }

    public String getBexpire() {
        return bexpire;
    }

    public void setBexpire(String bexpire) {
        this.bexpire = bexpire;
    }

    public String getCarlicense() {
        return carlicense;
    }

    public void setCarlicense(String carlicense) {
        this.carlicense = carlicense;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDistrict_id() {
        return district_id;
    }

    public void setDistrict_id(String district_id) {
        this.district_id = district_id;
    }

    public List<String> getEquiIds() {
        return equiIds;
    }

    public void setEquiIds(List<String> equiIds) {
        this.equiIds = equiIds;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIexpire() {
        return iexpire;
    }

    public void setIexpire(String iexpire) {
        this.iexpire = iexpire;
    }

    public List<ForumPublishContentImgsItem> getImgItems() {
        return imgItems;
    }

    public void setImgItems(List<ForumPublishContentImgsItem> imgItems) {
        this.imgItems = imgItems;
    }

    public int getIslightning() {
        return islightning;
    }

    public void setIslightning(int islightning) {
        this.islightning = islightning;
    }

    public String getIspledge() {
        return ispledge;
    }

    public void setIspledge(String ispledge) {
        this.ispledge = ispledge;
    }

    public String getIsup() {
        return isup;
    }

    public void setIsup(String isup) {
        this.isup = isup;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLink_from() {
        return link_from;
    }

    public void setLink_from(String link_from) {
        this.link_from = link_from;
    }

    public String getLink_man() {
        return link_man;
    }

    public void setLink_man(String link_man) {
        this.link_man = link_man;
    }

    public String getLink_mobile() {
        return link_mobile;
    }

    public void setLink_mobile(String link_mobile) {
        this.link_mobile = link_mobile;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getMileage() {
        return mileage;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public String getParent_id() {
        return parent_id;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType_id() {
        return type_id;
    }

    public void setType_id(String type_id) {
        this.type_id = type_id;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getVideoFGUrl() {
        return videoFGUrl;
    }

    public void setVideoFGUrl(String videoFGUrl) {
        this.videoFGUrl = videoFGUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
