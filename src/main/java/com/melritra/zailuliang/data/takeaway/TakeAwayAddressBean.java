/*
 * Models one delivery address read from JSON, plus client-side fields for selection, range and
 * distance. parser turns a JSON string into either one bean or a list of beans, depending on how
 * the text starts, so callers must expect the matching type. equals compares only identity and
 * contact fields, so two copies of one address with different selection or distance state still
 * count as equal. toString prints most fields for logging.
 */
package com.melritra.zailuliang.data.takeaway;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.utils.GsonUtil;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.List;

public class TakeAwayAddressBean extends BaseBean implements Serializable {

    public int address_id;
    /**
     * Gson reads this value from either the contact key or the consignee key, and writes it back
     * under contact.
     */
    @SerializedName(value = "contact", alternate = {"consignee"})
    public String contact;
    public String mobile;
    public String address;
    public String latitude;
    public String longitude;
    public boolean isRange = false;
    public boolean checked = false;
    public double distance = 0;
    public TakeAwayOutShopBean.MapEntity mapEntity;
    public String detailaddr;
    public int changemobile;
    public int penalty;
    public String province;
    public String city;
    @SerializedName("district")
    public String district;
    @SerializedName("default_flag")
    public int defaultFlag;//DefaultFlag int 是否是默认地址  1.是0.不是
    @SerializedName("province_id")
    public int provinceId;
    @SerializedName("city_id")
    public int cityId;
    @SerializedName("district_id")
    public int districtId;
    @SerializedName("address_type")
    public int addressType;//AddressType int 地址类型  11新增（取得）21修改（互传地址）31删除（取得）41新增（取得）之改接口下来的值51新增未保存
    @SerializedName("area")
    public String area;
    public String userid;
    public boolean isuse;
    public boolean isunUseFirst;
    public String point_id;
    public String area_id;
    public int id;
    public double straightLine;

    @Override
    public String toString() {
        // point_id, area_id and id are left out, so two beans can print the same yet differ in
        // those fields.
        final StringBuilder sb = new StringBuilder("TakeAwayAddressBean{");
        sb.append("address_id=").append(address_id);
        sb.append(", userid='").append(userid).append('\'');
        sb.append(", contact='").append(contact).append('\'');
        sb.append(", mobile='").append(mobile).append('\'');
        sb.append(", address='").append(address).append('\'');
        sb.append(", latitude='").append(latitude).append('\'');
        sb.append(", longitude='").append(longitude).append('\'');
        sb.append(", detailaddr='").append(detailaddr).append('\'');
        sb.append(", changemobile=").append(changemobile);
        sb.append(", penalty=").append(penalty);
        sb.append(", isRange=").append(isRange);
        sb.append(", checked=").append(checked);
        sb.append(", distance=").append(distance);
        sb.append(", mapEntity=").append(mapEntity);
        sb.append(", province='").append(province).append('\'');
        sb.append(", city='").append(city).append('\'');
        sb.append(", district='").append(district).append('\'');
        sb.append(", defaultFlag=").append(defaultFlag);
        sb.append(", provinceId=").append(provinceId);
        sb.append(", cityId=").append(cityId);
        sb.append(", districtId=").append(districtId);
        sb.append(", addressType=").append(addressType);
        sb.append(", area='").append(area).append('\'');
        sb.append(", isuse=").append(isuse);
        sb.append(", isunUseFirst=").append(isunUseFirst);
        sb.append(", straightLine=").append(straightLine);
        sb.append('}');
        return sb.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Because this uses getClass rather than instanceof, a subclass instance never equals a
        // plain TakeAwayAddressBean.
        if (o == null || getClass() != o.getClass()) return false;

        TakeAwayAddressBean that = (TakeAwayAddressBean) o;

        // Only address_id, userid, contact, mobile, address, changemobile, penalty, latitude,
        // longitude and detailaddr take part. A pair of String fields matches when both are null
        // or both are equal.
        if (address_id != that.address_id) return false;
        if (userid != null ? !userid.equals(that.userid) : that.userid != null) return false;
        if (contact != null ? !contact.equals(that.contact) : that.contact != null) return false;
        if (mobile != null ? !mobile.equals(that.mobile) : that.mobile != null) return false;
        if (address != null ? !address.equals(that.address) : that.address != null) return false;
        if (changemobile != that.changemobile) return false;
        if (penalty != that.penalty) return false;
        if (latitude != null ? !latitude.equals(that.latitude) : that.latitude != null)
            return false;
        if (longitude != null ? !longitude.equals(that.longitude) : that.longitude != null)
            return false;
        return detailaddr != null ? detailaddr.equals(that.detailaddr) : that.detailaddr == null;
    }

    @Override
    public <T> T parser(T t) {
        // Null, an empty string and "[]" all mean no address and give null.
        if (t != null && !t.equals("[]") && !t.equals("")) {
            String s = t.toString();
            //判断是否被中括号包裹
            if (s.startsWith("[{")) {
                // The anonymous TypeToken subclass keeps the generic element type, which a plain
                // List.class would lose, so Gson builds TakeAwayAddressBean elements.
                Type listType = new TypeToken<List<TakeAwayAddressBean>>() {
                }.getType();
                List<TakeAwayAddressBean> takeAwayAddressBeanList = GsonUtil.toBean(t.toString(), listType);
                return (T) takeAwayAddressBeanList;
            } else {
                TakeAwayAddressBean takeAwayAddressBean = GsonUtil.toBean(s, TakeAwayAddressBean.class);
                return (T) takeAwayAddressBean;
            }

        }
        return null;
    }
}
