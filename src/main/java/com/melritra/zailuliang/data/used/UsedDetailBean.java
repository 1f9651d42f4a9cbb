/*
 * Holds the detail record of one used-goods listing as a flat set of fields with get and set
 * pairs. It also carries nested lists and objects for categories, districts, equipment, buy
 * records, a user-buy object and a balance. parser builds a new UsedDetailBean from the argument's
 * toString() text through GsonUtil.toBean, so the returned bean shares no state with the instance
 * parser was called on. toString prints every field, and nested values through their own toString.
 * The class is Serializable, so a filled bean can be written as one unit where Java serialization
 * is used.
 */
package com.melritra.zailuliang.data.used;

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

public class UsedDetailBean extends BaseBean implements Serializable {
    /**
     * id and title share one declaration; under Gson's default field naming these unannotated
     * fields match JSON keys spelled exactly like the field names, so renaming a field changes
     * which key it reads.
     */
    private String id,title;
    /**
     * images stays null, not empty, until something sets it, so callers must null-check before
     * iterating; getImages returns this same list, so edits through it change the bean.
     */
    private List<String> images;
    private String district;
    /**
     * price and pre_price are Strings, so they compare as text unless parsed first: "9" sorts
     * after "12" because '9' is greater than '1'.
     */
    private String price;
    private String pre_price;
    private String old;
    private String description;
    private String parent_name;
    private String type_name;
    private String userid;
    /**
     * collect_count, like share_count and readcount, is a String count, so a UI increment means
     * parse, add and format back, e.g. "7" becomes 8, then "8".
     */
    private String collect_count;
    private String video;
    private String vpic;

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getVpic() {
        return vpic;
    }

    public void setVpic(String vpic) {
        this.vpic = vpic;
    }

    public String getHxuname() {
        return hxuname;
    }

    public void setHxuname(String hxuname) {
        this.hxuname = hxuname;
    }

    /**
     * hxuname and small_image are declared after their accessors; where a field sits in the class
     * has no effect on access or binding.
     */
    private String hxuname;

    public String getSmall_image() {
        return small_image;
    }

    public void setSmall_image(String small_image) {
        this.small_image = small_image;
    }

    private String small_image;
    private String share_count;
    private String readcount;
    private String creation_time;
    private String link_man;
    private String mobile;
    private String identity;
    private String nickname;
    private String headimage;
    private String collect_flag;
    /**
     * recommend, islightning and sstatus are ints, so when nothing sets them they read 0 rather
     * than null, and an unset value cannot be told apart from an explicit 0.
     */
    private int recommend;
    private int islightning;
    private int sstatus;
    private String share_url;

    public List<AppUsedSortEntity> getFtype() {
        return ftype;
    }

    public void setFtype(List<AppUsedSortEntity> ftype) {
        this.ftype = ftype;
    }

    public List<AppUsedDistrictEntity> getArea() {
        return area;
    }

    public void setArea(List<AppUsedDistrictEntity> area) {
        this.area = area;
    }

    /**
     * ftype, area and etype are bound as whole nested arrays and stay null when absent; each
     * element type must be Serializable for Java serialization of a filled bean to succeed.
     */
    private List<AppUsedSortEntity> ftype;
    private List<AppUsedDistrictEntity> area;
    private List<AppHouseEquipmentEntity> etype;

    public List<InformationReleaseBuyInfoBean> getList() {
        return list;
    }

    public void setList(List<InformationReleaseBuyInfoBean> list) {
        this.list = list;
    }

    public InformationReleaseUserBuyBean getUset() {
        return uset;
    }

    public void setUset(InformationReleaseUserBuyBean uset) {
        this.uset = uset;
    }

    /**
     * uset and balance are single nested objects that stay null when absent, while list holds
     * buy-info beans.
     */
    private InformationReleaseUserBuyBean uset;
    private List<InformationReleaseBuyInfoBean>list;
    private InformationReleaseBalanceBean balance;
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

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPre_price() {
        return pre_price;
    }

    public void setPre_price(String pre_price) {
        this.pre_price = pre_price;
    }

    public String getOld() {
        return old;
    }

    public void setOld(String old) {
        this.old = old;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getParent_name() {
        return parent_name;
    }

    public void setParent_name(String parent_name) {
        this.parent_name = parent_name;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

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

    public String getCreation_time() {
        return creation_time;
    }

    public void setCreation_time(String creation_time) {
        this.creation_time = creation_time;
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

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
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

    public String getCollect_flag() {
        return collect_flag;
    }

    public void setCollect_flag(String collect_flag) {
        this.collect_flag = collect_flag;
    }

    public int getRecommend() {
        return recommend;
    }

    public void setRecommend(int recommend) {
        this.recommend = recommend;
    }

    public int getIslightning() {
        return islightning;
    }

    public void setIslightning(int islightning) {
        this.islightning = islightning;
    }

    public int getSstatus() {
        return sstatus;
    }

    public void setSstatus(int sstatus) {
        this.sstatus = sstatus;
    }

    public List<AppHouseEquipmentEntity> getEtype() {
        return etype;
    }

    public void setEtype(List<AppHouseEquipmentEntity> etype) {
        this.etype = etype;
    }

    public InformationReleaseBalanceBean getBalance() {
        return balance;
    }

    public void setBalance(InformationReleaseBalanceBean balance) {
        this.balance = balance;
    }
    /**
     * Ignores this instance's fields and builds a fresh bean from t.toString(), so t must print as
     * the JSON text of a listing detail; a null t throws NullPointerException at toString before
     * GsonUtil runs. The cast to T is unchecked, so the compiler does not verify that T fits the
     * returned bean; a call site whose T resolves to an incompatible type fails with
     * ClassCastException where the value is used.
     */
    @Override
    public <T> T parser(T t) {
        return (T) GsonUtil.toBean(t.toString(), UsedDetailBean.class);
    }
    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    /**
     * Prints each field as name='value', quoting Strings but not ints or lists; a null field
     * prints as null, e.g. title='null', so the quotes do not tell an absent title from the text
     * null.
     */
    @Override
    public String toString() {
        return "UsedDetailBean{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", images=" + images +
                ", district='" + district + '\'' +
                ", price='" + price + '\'' +
                ", pre_price='" + pre_price + '\'' +
                ", old='" + old + '\'' +
                ", description='" + description + '\'' +
                ", parent_name='" + parent_name + '\'' +
                ", type_name='" + type_name + '\'' +
                ", userid='" + userid + '\'' +
                ", collect_count='" + collect_count + '\'' +
                ", share_count='" + share_count + '\'' +
                ", readcount='" + readcount + '\'' +
                ", creation_time='" + creation_time + '\'' +
                ", link_man='" + link_man + '\'' +
                ", mobile='" + mobile + '\'' +
                ", identity='" + identity + '\'' +
                ", nickname='" + nickname + '\'' +
                ", headimage='" + headimage + '\'' +
                ", hxuname='" + hxuname + '\'' +
                ", collect_flag='" + collect_flag + '\'' +
                ", small_image='" + small_image + '\'' +
                ", share_url='" + share_url + '\'' +
                ", video='" + video + '\'' +
                ", vpic='" + vpic + '\'' +
                ", recommend=" + recommend +
                ", islightning=" + islightning +
                ", sstatus=" + sstatus +
                ", ftype=" + ftype +
                ", area=" + area +
                ", etype=" + etype +
                ", uset=" + uset +
                ", list=" + list +
                ", balance=" + balance +
                '}';
    }
}
