/*
 * Describes one coupon, with amounts, limits and validity as text, plus a selected flag and an
 * item view type. Its parser turns JSON text into either one bean or a list of beans depending on
 * the first characters, so the caller gets back whatever shape the text had. EbCouponListBean,
 * EbCouponDetailBean, EbCouponPopListBean and EbCouponSelectedBean all hold this type, so a field
 * change here reaches all of them.
 */
package com.melritra.zailuliang.data.ebusiness.coupon;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melritra.zailuliang.data.BaseBean;

import java.io.Serializable;
import java.util.List;

public class EbCouponBean extends BaseBean implements Serializable {

    private String id;      //优惠券id
    /**
     * Kept as int, so a missing type key reads as 0 and therefore as the first kind.
     */
    private int type;       //优惠券类型：0满金额立减，1满金额打折
    /**
     * Amounts, thresholds, rates and counts are all strings; arithmetic or comparison needs
     * parsing first, since comparing as text would rank "10" below "9".
     */
    private String money;   //否             优惠券金额     抵用券类型为:优惠立减，指具体立减的金额
    private String fullmoney;   //否             优惠券抵用门槛     抵用券类型为:优惠立减时，填写为自然数
    private String stime;   //                    生效时间
    private String etime;   //                    结束时间
    private String validday;   //                 有效时长，单位 天
    private String discount;   //                    优惠券折扣率     抵用券类型为:满金额打折，指折扣率最大10，最小0.1  个别情况按照实际书写
    private String limitnum;   //否             每人限领     0不限制，否则指每人能领取的最大数量  默认 1
    private String usenum;   //                  可使用次数   -1不限制，否则指可使用次数     默认-1
    private String group_crowd;   //                适用人群     默认全部用户 新用户可用（首单），老用户可用（非首单），会员卡用户可用，非会员卡用户可用
    private String shop_name;   //                店铺名
    private String addtime;   //                 审核添加时间
    private String usetime;   //                 领取或使用时间
    private String shopid;   //                 用户所属商家
    private String actual_money;   //     显示优惠的金额
    /**
     * Primitive int; reads 0 when the key is absent.
     */
    private int invalid;

    /**
     * Starts false; setSelected is the only setter that changes it.
     */
    private boolean isSelected;//是否已选 优惠券

    /**
     * Left out of toString, so logged coupons do not show it.
     */
    private int viewType;//Item类型

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getFullmoney() {
        return fullmoney;
    }

    public void setFullmoney(String fullmoney) {
        this.fullmoney = fullmoney;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getGroup_crowd() {
        return group_crowd;
    }

    public void setGroup_crowd(String group_crowd) {
        this.group_crowd = group_crowd;
    }

    public String getStime() {
        return stime;
    }

    public void setStime(String stime) {
        this.stime = stime;
    }

    public String getEtime() {
        return etime;
    }

    public void setEtime(String etime) {
        this.etime = etime;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getUsetime() {
        return usetime;
    }

    public void setUsetime(String usetime) {
        this.usetime = usetime;
    }

    public String getShopid() {
        return shopid;
    }

    public void setShopid(String shopid) {
        this.shopid = shopid;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getValidday() {
        return validday;
    }

    public void setValidday(String validday) {
        this.validday = validday;
    }

    public String getLimitnum() {
        return limitnum;
    }

    public void setLimitnum(String limitnum) {
        this.limitnum = limitnum;
    }

    public String getUsenum() {
        return usenum;
    }

    public void setUsenum(String usenum) {
        this.usenum = usenum;
    }

    public String getActual_money() {
        return actual_money;
    }

    public void setActual_money(String actual_money) {
        this.actual_money = actual_money;
    }

    public int getInvalid() {
        return invalid;
    }

    public void setInvalid(int invalid) {
        this.invalid = invalid;
    }

    /**
     * Boolean getter in the JavaBean is-form, so bean tools see a property named selected while
     * the field is isSelected.
     */
    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    @Override
    public String toString() {
        // Prints every field but viewType; null strings show as 'null'.
        return "EbCouponBean{" +
                "id='" + id + '\'' +
                ", type=" + type +
                ", money='" + money + '\'' +
                ", fullmoney='" + fullmoney + '\'' +
                ", stime='" + stime + '\'' +
                ", etime='" + etime + '\'' +
                ", validday='" + validday + '\'' +
                ", discount='" + discount + '\'' +
                ", limitnum='" + limitnum + '\'' +
                ", usenum='" + usenum + '\'' +
                ", group_crowd='" + group_crowd + '\'' +
                ", shop_name='" + shop_name + '\'' +
                ", addtime='" + addtime + '\'' +
                ", usetime='" + usetime + '\'' +
                ", shopid='" + shopid + '\'' +
                ", actual_money='" + actual_money + '\'' +
                ", invalid=" + invalid +
                ", isSelected=" + isSelected +
                '}';
    }

    @Override
    public <T> T parser(T obj) {
        // Null, "[]" and "" return null at once; equals compares against a String, so a non-String
        // argument passes these checks and relies on its toString.
        if(obj != null && !obj.equals("[]") && !obj.equals("")) {
            String json = obj.toString();
            // Only text starting exactly with "[{" counts as a list; "[ {" or leading spaces fall
            // through to null. Example: [{"id":"7"}] gives a List<EbCouponBean> of size 1.
            if(json.startsWith("[{")){
                // The TypeToken subclass keeps the generic element type, so Gson builds
                // EbCouponBean elements instead of untyped maps.
                return 	(T)new Gson().fromJson(json, new TypeToken<List<EbCouponBean>>() {}.getType());
            }
            else if(json.startsWith("{")){
                // For {"id":"7","type":1} this returns a new bean with id "7" and type 1; this
                // instance is not changed.
                return 	(T)new Gson().fromJson(json, EbCouponBean.class);
            }
        }
        // Reached for empty input and for any text that begins with neither "[{" nor "{", such as
        // a bare number.
        return null;
    }
}
