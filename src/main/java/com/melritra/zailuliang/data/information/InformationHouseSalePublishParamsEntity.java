/*
 * Mutable parameter bundle for publishing a house listing, covering sale, rental and shop variants
 * in one shape. It holds layout (room, hall, bathroom, floor, total floors, area, orientation,
 * renovation), money (total sale price, transfer fee, pay, bet), location (area id, village id and
 * name, latitude, longitude), contact data, equipment ids, picked images, a video url and its
 * companion, and an optional BatteryPublishEntity. Callers fill it through setters and read it
 * back through getters. No field is checked, converted or derived from another, so fields that do
 * not apply to the chosen type simply stay null or 0.
 */
package com.melritra.zailuliang.data.information;

import com.melritra.zailuliang.data.battery.BatteryPublishEntity;
import com.melritra.zailuliang.data.forum.ForumPublishContentImgsItem;
import java.io.Serializable;
import java.util.List;

public class InformationHouseSalePublishParamsEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * areaId and villageId are independent strings, and villageName is stored separately from
     * villageId, so nothing here keeps a name matched to its id.
     */
    private String areaId;
    private String bathroom;
    /**
     * Unlike the car bundle, this class has a setter for battery, so callers can attach or clear
     * it directly.
     */
    private BatteryPublishEntity battery;
    /**
     * bet and pay are plain strings, stored exactly as given.
     */
    private String bet;
    private String description;
    /**
     * setEquiIds keeps the caller's list reference, so later changes to that list show up here.
     */
    private List<String> equiIds;
    private String firmname;
    private String hall;
    private String housearea;
    /**
     * Null until setId runs.
     */
    private String id;
    /**
     * Holds ForumPublishContentImgsItem entries by reference, in the caller's order.
     */
    private List<ForumPublishContentImgsItem> imgItems;
    /**
     * Has only a setter here, so it is read through serialization or reflection.
     */
    private String industry;
    /**
     * An int defaulting to 0, while isup is a String, so readers test the two flags differently.
     */
    private int islightning;
    private String isup;
    /**
     * latitude and longitude are Strings, so coordinates are neither parsed nor range-checked
     * here.
     */
    private String latitude;
    /**
     * Held as a String, so a value such as "30" is never turned into a number in this class.
     */
    private String leftDay;
    private String link_from;
    private String link_man;
    private String link_mobile;
    private String longitude;
    /**
     * lot, housearea, totalSalePrice and transferFee are strings, so units and decimal formats are
     * whatever the caller supplies.
     */
    private String lot;
    private String orientation;
    private String pay;
    private String renovation_type;
    /**
     * rentalType is a String while shopRentType is an int defaulting to 0; they are separate
     * fields that readers interpret independently.
     */
    private String rentalType;
    private String room;
    private int shopRentType;
    /**
     * the_floor and totalFloor are separate strings, and nothing here compares them, so a floor of
     * "12" beside a total of "8" is stored as given.
     */
    private String the_floor;
    private String title;
    private String totalFloor;
    private String totalSalePrice;
    private String transferFee;
    /**
     * An int defaulting to 0 until setType runs; readers use it to tell which listing variant the
     * other fields describe.
     */
    private int type;
    private String userid;
    /**
     * videoFGUrl and videoUrl are independent; setting one leaves the other unchanged.
     */
    private String videoFGUrl;
    private String videoUrl;
    private String villageId;
    private String villageName;

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getBathroom() {
        return bathroom;
    }

    public void setBathroom(String bathroom) {
        this.bathroom = bathroom;
    }

    public BatteryPublishEntity getBattery() {
        return battery;
    }

    public void setBattery(BatteryPublishEntity battery) {
        this.battery = battery;
    }

    public String getBet() {
        return bet;
    }

    public void setBet(String bet) {
        this.bet = bet;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<String> getEquiIds() {
        return equiIds;
    }

    public void setEquiIds(List<String> equiIds) {
        this.equiIds = equiIds;
    }

    public String getFirmname() {
        return firmname;
    }

    public void setFirmname(String firmname) {
        this.firmname = firmname;
    }

    public String getHall() {
        return hall;
    }

    public void setHall(String hall) {
        this.hall = hall;
    }

    public String getHousearea() {
        return housearea;
    }

    public void setHousearea(String housearea) {
        this.housearea = housearea;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<ForumPublishContentImgsItem> getImgItems() {
        return imgItems;
    }

    public void setImgItems(List<ForumPublishContentImgsItem> imgItems) {
        this.imgItems = imgItems;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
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

    public String getLeftDay() {
        return leftDay;
    }

    public void setLeftDay(String leftDay) {
        this.leftDay = leftDay;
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

    public String getLot() {
        return lot;
    }

    public void setLot(String lot) {
        this.lot = lot;
    }

    public String getOrientation() {
        return orientation;
    }

    public void setOrientation(String orientation) {
        this.orientation = orientation;
    }

    public String getPay() {
        return pay;
    }

    public void setPay(String pay) {
        this.pay = pay;
    }

    public String getRenovation_type() {
        return renovation_type;
    }

    public void setRenovation_type(String renovation_type) {
        this.renovation_type = renovation_type;
    }

    public String getRentalType() {
        return rentalType;
    }

    public void setRentalType(String rentalType) {
        this.rentalType = rentalType;
    }

    public String getRoom() {
        return room;
    }

    public void setRoom(String room) {
        this.room = room;
    }

    public int getShopRentType() {
        return shopRentType;
    }

    public void setShopRentType(int shopRentType) {
        this.shopRentType = shopRentType;
    }

    public String getThe_floor() {
        return the_floor;
    }

    public void setThe_floor(String the_floor) {
        this.the_floor = the_floor;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTotalFloor() {
        return totalFloor;
    }

    public void setTotalFloor(String totalFloor) {
        this.totalFloor = totalFloor;
    }

    public String getTotalSalePrice() {
        return totalSalePrice;
    }

    public void setTotalSalePrice(String totalSalePrice) {
        this.totalSalePrice = totalSalePrice;
    }

    public String getTransferFee() {
        return transferFee;
    }

    public void setTransferFee(String transferFee) {
        this.transferFee = transferFee;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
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

    public String getVillageId() {
        return villageId;
    }

    public void setVillageId(String villageId) {
        this.villageId = villageId;
    }

    public String getVillageName() {
        return villageName;
    }

    public void setVillageName(String villageName) {
        this.villageName = villageName;
    }
}
