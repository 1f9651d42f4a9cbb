/*
 * Carries the values for a publish request with more fields than the quick variant. It adds title,
 * price and pre_price, district, parent and type ids, an id, and the isup and islightning flags,
 * alongside the same description, image, coordinate, link_ and video fields. Each field except
 * battery has a getter and setter; battery can only be read here. All values are stored as given
 * with no parsing, so prices and ids stay text and null is accepted.
 */
package com.melritra.zailuliang.data.information;

import com.melritra.zailuliang.data.battery.BatteryPublishEntity;
import com.melritra.zailuliang.data.forum.ForumPublishContentImgsItem;
import java.io.Serializable;
import java.util.List;

public class InformationUsedPublishParamsEntity implements Serializable {

    /**
     * Kept at 1 so Java serialization matches saved instances to this class even as its fields
     * change.
     */
    private static final long serialVersionUID = 1L;

    private BatteryPublishEntity battery;
    private String description;
    private String district_id;
    private String id;
    private List<ForumPublishContentImgsItem> imgItems;
    /**
     * islightning is an int while isup is a String, so the two flags are set in different forms.
     * An unset islightning reads as 0, and an unset isup reads as null.
     */
    private int islightning;
    private String isup;
    private String latitude;
    private String link_from;
    private String link_man;
    private String link_mobile;
    /**
     * Like latitude, longitude is held as text with no range check.
     */
    private String longitude;
    private String old;
    private String parent_id;
    /**
     * pre_price and price are both text; nothing here compares them or checks that either holds a
     * number.
     */
    private String pre_price;
    private String price;
    private String title;
    private String type_id;
    private String userid;
    private String videoFGUrl;
    private String videoUrl;

    /**
     * Read-only here: with no setter, battery stays null unless filled by a means outside this
     * class, such as reflection.
     */
    public BatteryPublishEntity getBattery() {
        return battery;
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

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Returns the stored list itself, not a copy, so edits through the result change this entity.
     */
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

    public String getOld() {
        return old;
    }

    public void setOld(String old) {
        this.old = old;
    }

    public String getParent_id() {
        return parent_id;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public String getPre_price() {
        return pre_price;
    }

    public void setPre_price(String pre_price) {
        this.pre_price = pre_price;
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
