/*
 * Holds the detail of one rental listing as a plain data object that is filled from JSON text and
 * then read through its getters and setters. parser does not fill the instance it is called on. It
 * builds a new HouseDetailBean from the string form of its argument and returns that, so callers
 * must keep the returned value. Beside the listing itself, the bean carries the atype, bounty and
 * num fields, lists of sort, district and equipment entities, and the uset, list and balance
 * objects. Each field starts null, or 0 for the two int fields, until set.
 */
package com.melritra.zailuliang.data.house;

import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.data.home.AppHouseEquipmentEntity;
import com.melritra.zailuliang.data.home.AppUsedDistrictEntity;
import com.melritra.zailuliang.data.home.AppUsedSortEntity;
import com.melritra.zailuliang.data.information.InformationReleaseBalanceBean;
import com.melritra.zailuliang.data.information.InformationReleaseBuyInfoBean;
import com.melritra.zailuliang.data.information.InformationReleaseUserBuyBean;
import com.melritra.zailuliang.utils.GsonUtil;

import java.io.Serializable;
import java.util.List;

/**
 * 租房详情
 */

public class HouseDetailBean extends BaseBean implements Serializable {

    /**
     * 租房主键ID
     */
    private String id;

    /**
     * 租房标题
     */
    private String title;

    /**
     * 房源图片集合
     */
    private List<String> images;

    /**
     * 地址
     */
    private String address;

    /**
     * 区域ID
     */
    private String area_id;

    /**
     * Read and written only through getDistrict_id and setDistrict_id near the end of the class;
     * the text is stored as received, with no parsing and no check against area_id.
     */
    private String district_id;

    /**
     * Plain text whose accessors sit beside getTransferfee further down; toString prints it as
     * adistrict.
     */
    private String adistrict;

    /**
     * 小区名称
     */
    private String village;

    /**
     * 小区ID
     */
    private String village_id;

    /**
     * 租金
     */
    private String rent;

    /**
     * 房型
     */
    private String room_type;

    /**
     * 所在楼层
     */
    private String the_floor;

    /**
     * 最高楼层
     */
    private String highest_floor;

    /**
     * 房型室
     */
    private String room;

    /**
     * 房型厅
     */
    private String hall;

    /**
     * 房型卫
     */
    private String bathroom;



    /**
     * Held as text next to rental_mode_pay and rental_mode; nothing in this class combines or
     * checks the three.
     */
    private String rental_mode_bet;

    /**
     * Accessors for this field and rental_mode_bet sit near the end of the class, after the
     * bathroom accessors.
     */
    private String rental_mode_pay;



    /**
     * 描述
     */
    private String description;

    /**
     * 出租方式
     */
    private String rental_mode;

    /**
     * 房屋朝向
     */
    private String orientation;

    /**
     * 装修情况
     */
    private String renovation_type;

    /**
     * 类型
     */
    private String housing_type;

    /**
     * 租赁类型
     */
    private String rental_type;

    /**
     * 平方米
     */
    private String housing_area;

    /**
     * 楼层
     */
    private String floor;

    /**
     * 房源类型 1 个人 2经纪人 3 商家
     */
    private String type;

    /**
     * 房源发布时间
     */
    private String creation_time;

    /**
     * 纬度
     */
    private String latitude;

    /**
     * 经度
     */
    private String longitude;

    /**
     * 收藏数量
     */
    private String collect_count;

    /**
     * 分享数量
     */
    private String share_count;

    /**
     * 阅读数量
     */
    private String readcount;

    /**
     * 联系人注册后默认是用户名
     */
    private String link_man;

    /**
     * 手机号
     */
    private String mobile;

    /**
     * 身份证是否已经认证 1 是 2否
     */
    private String identity;

    /**
     * 分享连接
     */
    private String share_url;

    /**
     * 房源设施集合
     */
    private List<HouseEquipmentBean> equipment;

    /**
     * 发布用户 ID
     */
    private String userid;

    /**
     * 发布用户的用户名
     */
    private String nickname;

    /**
     * 发布用户的头像
     */
    private String headimage;

    /**
     * 环信ID
     */
    private String hxuname;

    /**
     * 判断本人是否收藏过 用户登陆情况下使用 1 收藏过  2 无收藏
     */
    private String collect_flag;

    /**
     * Its accessors follow the video and vpic accessors just below.
     */
    private String small_image;

    /**
     * Java lets methods use fields declared later in the class, so this getter reads vpic from its
     * declaration at the very end.
     */
    public String getVpic() {
        return vpic;
    }

    public void setVpic(String vpic) {
        this.vpic = vpic;
    }

    /**
     * Reads video, which, like vpic, is declared after toString at the end of the class.
     */
    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getSmall_image() {
        return small_image;
    }

    public void setSmall_image(String small_image) {
        this.small_image = small_image;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing images through it changes
     * this bean.
     */
    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }


    public String getVillage() {
        return village;
    }

    public void setVillage(String village) {
        this.village = village;
    }

    /**
     * The rent comes back as text; a caller that needs a number must parse it and handle null or
     * non-numeric values itself.
     */
    public String getRent() {
        return rent;
    }

    public void setRent(String rent) {
        this.rent = rent;
    }

    public String getRoom_type() {
        return room_type;
    }

    public void setRoom_type(String room_type) {
        this.room_type = room_type;
    }


    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getRental_mode() {
        return rental_mode;
    }

    public void setRental_mode(String rental_mode) {
        this.rental_mode = rental_mode;
    }

    public String getOrientation() {
        return orientation;
    }

    public void setOrientation(String orientation) {
        this.orientation = orientation;
    }

    public String getRenovation_type() {
        return renovation_type;
    }

    public void setRenovation_type(String renovation_type) {
        this.renovation_type = renovation_type;
    }

    public String getHousing_type() {
        return housing_type;
    }

    public void setHousing_type(String housing_type) {
        this.housing_type = housing_type;
    }

    public String getRental_type() {
        return rental_type;
    }

    public void setRental_type(String rental_type) {
        this.rental_type = rental_type;
    }

    public String getHousing_area() {
        return housing_area;
    }

    public void setHousing_area(String housing_area) {
        this.housing_area = housing_area;
    }

    public String getFloor() {
        return floor;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    /**
     * Returns the stored HouseEquipmentBean list itself, so changes made through it alter this
     * bean; it is a separate list from etype.
     */
    public List<HouseEquipmentBean> getEquipment() {
        return equipment;
    }

    /**
     * Because the class implements Serializable, a list set here is serialized with the bean, so
     * each HouseEquipmentBean in it must itself be Serializable or writing the bean throws
     * NotSerializableException.
     */
    public void setEquipment(List<HouseEquipmentBean> equipment) {
        this.equipment = equipment;
    }

    /**
     * type is a String, so compare it with "1", "2" or "3" as text; type.equals(1) is false for
     * any value, because an Integer never equals a String.
     */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Returned as the raw text received; no parsing or formatting of the time happens in this
     * class.
     */
    public String getCreation_time() {
        return creation_time;
    }

    public void setCreation_time(String creation_time) {
        this.creation_time = creation_time;
    }

    /**
     * Latitude and longitude are both strings, so map code must parse each one and cope with
     * either being null.
     */
    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    /**
     * Counts are strings, so raising the one shown means parsing it, for example "12" to 12,
     * adding 1 and writing "13" back with setCollect_count.
     */
    public String getCollect_count() {
        return collect_count;
    }

    public void setCollect_count(String collect_count) {
        this.collect_count = collect_count;
    }

    public String getShare_count() {
        return share_count;
    }

    public void setShare_count(String share_count) {
        this.share_count = share_count;
    }

    public String getReadcount() {
        return readcount;
    }

    public void setReadcount(String readcount) {
        this.readcount = readcount;
    }

    public String getLink_man() {
        return link_man;
    }

    public void setLink_man(String link_man) {
        this.link_man = link_man;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * Compare with "1" or "2" as text; null or any other value is not covered by the field
     * comment.
     */
    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadimage() {
        return headimage;
    }

    public void setHeadimage(String headimage) {
        this.headimage = headimage;
    }

    /**
     * Compared as text: a check for a saved listing such as "1".equals(getCollect_flag()) is also
     * false, without throwing, when the value is null.
     */
    public String getCollect_flag() {
        return collect_flag;
    }

    public void setCollect_flag(String collect_flag) {
        this.collect_flag = collect_flag;
    }

    public String getHxuname() {
        return hxuname;
    }

    public void setHxuname(String hxuname) {
        this.hxuname = hxuname;
    }

    /**
     * Turns data into a brand-new HouseDetailBean through GsonUtil.toBean and ignores the state of
     * this instance. data must not be null, because toString is called on it directly and would
     * throw NullPointerException.
     */
    @Override
    public <T> T parser(T data) {
        // For a String argument toString returns the same text, so JSON passed as a String reaches
        // toBean unchanged.
        HouseDetailBean beans = GsonUtil.toBean(data.toString(), HouseDetailBean.class);
        // Unchecked cast: the caller's T must accept a HouseDetailBean, otherwise a
        // ClassCastException appears where the result is assigned.
        return (T) beans;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    /**
     * Declared mid-class next to its accessors; like the other strings it stays null until set,
     * and toString prints it as aid.
     */
    private String aid;

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }


    /**
     * 合租发布人名称
     */
    private String name;

    /**
     * Held apart from nickname and link_man; each of the three is set and read on its own.
     */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * 求购发布时间
     */
    private String online_time;

    /**
     * Kept as the text received, with no parsing or time-zone handling here.
     */
    public String getOnline_time() {
        return online_time;
    }

    public void setOnline_time(String online_time) {
        this.online_time = online_time;
    }

    /**
     * 求购类型 1001 求购 1002 求租
     */
    private String atype;

    /**
     * Compare with "1001" or "1002" as text, per the field comment; the value is never turned into
     * a number here.
     */
    public String getAtype() {
        return atype;
    }

    public void setAtype(String atype) {
        this.atype = atype;
    }

    /**
     * 悬赏
     */
    private String bounty;

    public String getBounty() {
        return bounty;
    }

    public void setBounty(String bounty) {
        this.bounty = bounty;
    }

    /**
     * 需求人数
     */
    private int num;

    /**
     * Because num is an int, a value never set and a real count of 0 both read as 0.
     */
    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    /**
     * List of AppUsedSortEntity items; the getter hands back the stored list, so edits through it
     * change this bean.
     */
    private List<AppUsedSortEntity> ftype;

    public List<AppUsedSortEntity> getFtype() {
        return ftype;
    }

    public void setFtype(List<AppUsedSortEntity> ftype) {
        this.ftype = ftype;
    }

    /**
     * Holds AppUsedDistrictEntity items and is separate from the single area_id and district_id
     * strings; nothing here keeps them in step.
     */
    private List<AppUsedDistrictEntity> area;

    public List<AppUsedDistrictEntity> getArea() {
        return area;
    }

    public void setArea(List<AppUsedDistrictEntity> area) {
        this.area = area;
    }

    /**
     * AppHouseEquipmentEntity items, kept apart from the equipment list of HouseEquipmentBean
     * items.
     */
    private List<AppHouseEquipmentEntity> etype;

    public List<AppHouseEquipmentEntity> getEtype() {
        return etype;
    }

    public void setEtype(List<AppHouseEquipmentEntity> etype) {
        this.etype = etype;
    }

    /**
     * A single InformationReleaseUserBuyBean; toString prints it through its own toString, or as
     * null until set.
     */
    private InformationReleaseUserBuyBean uset;

    public InformationReleaseUserBuyBean getUset() {
        return uset;
    }

    public void setUset(InformationReleaseUserBuyBean uset) {
        this.uset = uset;
    }

    /**
     * InformationReleaseBuyInfoBean items; getList returns this field, not images or equipment.
     */
    private List<InformationReleaseBuyInfoBean> list;

    public List<InformationReleaseBuyInfoBean> getList() {
        return list;
    }

    public void setList(List<InformationReleaseBuyInfoBean> list) {
        this.list = list;
    }

    /**
     * A single InformationReleaseBalanceBean; toString prints it through its own toString, or as
     * null when unset.
     */
    private InformationReleaseBalanceBean balance;

    public InformationReleaseBalanceBean getBalance() {
        return balance;
    }

    public void setBalance(InformationReleaseBalanceBean balance) {
        this.balance = balance;
    }


    public String getArea_id() {
        return area_id;
    }

    public void setArea_id(String area_id) {
        this.area_id = area_id;
    }

    public String getVillage_id() {
        return village_id;
    }

    public void setVillage_id(String village_id) {
        this.village_id = village_id;
    }

    /**
     * the_floor and highest_floor are text, so compare them only after parsing:
     * "9".compareTo("12") is positive although floor 9 is below floor 12.
     */
    public String getThe_floor() {
        return the_floor;
    }

    public void setThe_floor(String the_floor) {
        this.the_floor = the_floor;
    }

    public String getHighest_floor() {
        return highest_floor;
    }

    public void setHighest_floor(String highest_floor) {
        this.highest_floor = highest_floor;
    }

    /**
     * room, hall and bathroom are stored apart from room_type; nothing in this class builds one
     * from the others.
     */
    public String getRoom() {
        return room;
    }

    public void setRoom(String room) {
        this.room = room;
    }

    public String getHall() {
        return hall;
    }

    public void setHall(String hall) {
        this.hall = hall;
    }

    public String getBathroom() {
        return bathroom;
    }

    public void setBathroom(String bathroom) {
        this.bathroom = bathroom;
    }

    public String getRental_mode_bet() {
        return rental_mode_bet;
    }

    public void setRental_mode_bet(String rental_mode_bet) {
        this.rental_mode_bet = rental_mode_bet;
    }

    public String getRental_mode_pay() {
        return rental_mode_pay;
    }

    public void setRental_mode_pay(String rental_mode_pay) {
        this.rental_mode_pay = rental_mode_pay;
    }

    /**
     * This field and the transferfee, remainlease, firmname and isoutlet fields below are plain
     * strings with bare accessors, all printed in toString.
     */
    private String section;

    public String getSection() {
        return section;
    }

    public void setSection(String section) {
        this.section = section;
    }


    private String transferfee;

    public String getTransferfee() {
        return transferfee;
    }

    public void setTransferfee(String transferfee) {
        this.transferfee = transferfee;
    }

    public String getAdistrict() {
        return adistrict;
    }

    public void setAdistrict(String adistrict) {
        this.adistrict = adistrict;
    }

    private String remainlease;

    public String getRemainlease() {
        return remainlease;
    }

    public void setRemainlease(String remainlease) {
        this.remainlease = remainlease;
    }

    private String firmname;

    public String getFirmname() {
        return firmname;
    }

    public void setFirmname(String firmname) {
        this.firmname = firmname;
    }

    /**
     * Stored as text, so any flag value must be tested by string comparison rather than as a
     * number or boolean.
     */
    private String isoutlet;

    public String getIsoutlet() {
        return isoutlet;
    }

    public void setIsoutlet(String isoutlet) {
        this.isoutlet = isoutlet;
    }

    public String getDistrict_id() {
        return district_id;
    }

    public void setDistrict_id(String district_id) {
        this.district_id = district_id;
    }

    /**
     * 房源标记 0：普通  1：闪电到账
     */
    private int islightning;
    /**
     * A new instance holds 0, the value the field comment gives for an ordinary listing, so an
     * unset flag reads as ordinary.
     */
    public int getIslightning() {
        return islightning;
    }

    public void setIslightning(int islightning) {
        this.islightning = islightning;
    }

    /**
     * Lists each field declared in the class in a fixed order; a field added later shows up here
     * only if it is written in by hand.
     */
    @Override
    public String toString() {
        // Strings are wrapped in single quotes, so an unset one prints as 'null', while ints,
        // lists and nested beans print bare through their own toString; for example id "7", title
        // unset and num 3 give HouseDetailBean{id='7', title='null', ..., num=3, ...}.
        return "HouseDetailBean{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", images=" + images +
                ", address='" + address + '\'' +
                ", area_id='" + area_id + '\'' +
                ", district_id='" + district_id + '\'' +
                ", adistrict='" + adistrict + '\'' +
                ", village='" + village + '\'' +
                ", village_id='" + village_id + '\'' +
                ", rent='" + rent + '\'' +
                ", room_type='" + room_type + '\'' +
                ", the_floor='" + the_floor + '\'' +
                ", highest_floor='" + highest_floor + '\'' +
                ", room='" + room + '\'' +
                ", hall='" + hall + '\'' +
                ", bathroom='" + bathroom + '\'' +
                ", rental_mode_bet='" + rental_mode_bet + '\'' +
                ", rental_mode_pay='" + rental_mode_pay + '\'' +
                ", description='" + description + '\'' +
                ", rental_mode='" + rental_mode + '\'' +
                ", orientation='" + orientation + '\'' +
                ", renovation_type='" + renovation_type + '\'' +
                ", housing_type='" + housing_type + '\'' +
                ", rental_type='" + rental_type + '\'' +
                ", housing_area='" + housing_area + '\'' +
                ", floor='" + floor + '\'' +
                ", type='" + type + '\'' +
                ", creation_time='" + creation_time + '\'' +
                ", latitude='" + latitude + '\'' +
                ", longitude='" + longitude + '\'' +
                ", collect_count='" + collect_count + '\'' +
                ", share_count='" + share_count + '\'' +
                ", readcount='" + readcount + '\'' +
                ", link_man='" + link_man + '\'' +
                ", mobile='" + mobile + '\'' +
                ", identity='" + identity + '\'' +
                ", share_url='" + share_url + '\'' +
                ", equipment=" + equipment +
                ", userid='" + userid + '\'' +
                ", nickname='" + nickname + '\'' +
                ", headimage='" + headimage + '\'' +
                ", hxuname='" + hxuname + '\'' +
                ", collect_flag='" + collect_flag + '\'' +
                ", small_image='" + small_image + '\'' +
                ", video='" + video + '\'' +
                ", vpic='" + vpic + '\'' +
                ", aid='" + aid + '\'' +
                ", name='" + name + '\'' +
                ", online_time='" + online_time + '\'' +
                ", atype='" + atype + '\'' +
                ", bounty='" + bounty + '\'' +
                ", num=" + num +
                ", ftype=" + ftype +
                ", area=" + area +
                ", etype=" + etype +
                ", uset=" + uset +
                ", list=" + list +
                ", balance=" + balance +
                ", section='" + section + '\'' +
                ", transferfee='" + transferfee + '\'' +
                ", remainlease='" + remainlease + '\'' +
                ", firmname='" + firmname + '\'' +
                ", isoutlet='" + isoutlet + '\'' +
                ", islightning=" + islightning +
                '}';
    }

    /**
     * 平铺视频播放
     */
    private String video;

    /**
     * 首页视频图
     */
    private String vpic;
}
