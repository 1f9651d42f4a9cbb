/*
 * Carries the values for one quick publish request: a description, image items, a battery entity,
 * coordinates, three link_ fields, a user id and two video URLs. Every field except battery has a
 * getter and setter pair. Battery has only a getter, so it stays null unless something other than
 * these methods fills it. No setter validates or converts its argument; each stores the value as
 * given, including null.
 */
package com.melritra.zailuliang.data.information;

import com.melritra.zailuliang.data.battery.BatteryPublishEntity;
import com.melritra.zailuliang.data.forum.ForumPublishContentImgsItem;
import java.io.Serializable;
import java.util.List;

public class InformationQuickPublishParamsEntity implements Serializable {

    /**
     * Fixed at 1 so Java serialization compares this number, rather than one computed from the
     * class shape, and saved instances stay readable after fields are added or removed.
     */
    private static final long serialVersionUID = 1L;

    private BatteryPublishEntity battery;
    private String description;
    private List<ForumPublishContentImgsItem> imgItems;
    /**
     * Coordinates are held as text, so no range check or number parsing happens here. Latitude and
     * longitude are set separately, and nothing keeps them paired.
     */
    private String latitude;
    private String link_from;
    private String link_man;
    private String link_mobile;
    private String longitude;
    private String userid;
    private String videoFGUrl;
    private String videoUrl;

    public BatteryPublishEntity getBattery() {
        return battery;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Returns the stored list reference, not a copy, so changes the caller makes to it change this
     * entity.
     */
    public List<ForumPublishContentImgsItem> getImgItems() {
        return imgItems;
    }

    public void setImgItems(List<ForumPublishContentImgsItem> imgItems) {
        this.imgItems = imgItems;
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
