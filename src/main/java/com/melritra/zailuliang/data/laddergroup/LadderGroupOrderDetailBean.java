/*
 * Describes one order in detail as read from the server: buyer and shop identifiers, goods,
 * deposit and goods prices, address and delivery fields, express tracking, fees, string
 * timestamps, a nested sender object and a coupon list. Gson fills every field by reflection,
 * including the private ones behind the getters and setters. Keys follow the field names except
 * where @SerializedName maps member_id, pay_time, add_time and sender. parser returns either one
 * bean or a List of beans depending on how the JSON text begins. Keys absent from the JSON leave
 * ints and doubles at 0 and objects at null.
 */
package com.melritra.zailuliang.data.laddergroup;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.melritra.zailuliang.data.AddressBean;
import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.data.coupon.CouponPackageBean;
import com.melritra.zailuliang.data.takeaway.TakeawaySenderEntity;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.List;

/**
 * The class implements Serializable without a serialVersionUID, so the JVM computes one from the
 * class shape. Adding or removing a field then makes previously serialized instances fail to
 * deserialize with InvalidClassException.
 */
public class LadderGroupOrderDetailBean extends BaseBean implements Serializable {

    private String id;
    private String order_no;
    private String orderid;
    /**
     * Gson reads the JSON key member_id into this field, so getUserid and setUserid work on the
     * member_id value.
     */
    @SerializedName("member_id")
    private String userid;
    private String nickname;
    private String headimage;
    private String lineid;
    private String goods_name;
    /**
     * Kept as a String, so a count arrives as text like "3" rather than the number 3, and
     * arithmetic needs a parse first.
     */
    private String goods_count;

    private String shopname;
    private String shopid;

    private String tel;

    private int clerk_cnt;
    private int shop_way;

    private int sender_status;

    private String pay_way;

    private int order_status;

    /**
     * Money amounts here are doubles, unlike the String amounts in this package's payment beans.
     * Gson accepts a JSON number or a numeric string such as "12.50", and gives 0.0 when the key
     * is absent.
     */
    private double deposit_price;
    private double goods_price;

    private int ladder_status;

    private String tail_startime;
    private String verify_code;

    private int balance_flag;

    /**
     * province, city and district hold whatever those keys carry. province_str, city_str and
     * district_str further down are separate keys with their own accessors.
     */
    private String province;
    private String city;
    private String district;
    private String address;
    private String from_time;
    private String to_time;
    private String zipcode;
    private String com_address;
    /**
     * A long, so values above Integer.MAX_VALUE (2147483647) fit. A non-numeric JSON value here
     * makes fromJson throw JsonSyntaxException, and parser does not catch it.
     */
    private long endtime;

    @SerializedName("pay_time")
    private String payTime;
    // 配送方式
    private int shipping_way;

    // 外卖配送
    @SerializedName("sender")
    private TakeawaySenderEntity sender;
    private String express_company;
    private String express_type;
    private String express_no;

    /**
     * An int read from the invoice key, 0 when absent. invoice_title is a separate String key.
     */
    private int invoice;
    @SerializedName("add_time")
    private String addTime;
    private double shipping_fee;
    private double total_fee;
    private double actual_fee;
    private String consignee;
    private String mobile;
    private String remarks;
    private double balance;
    private double pay_balance;
    private String invoice_title;
    private String order_picture;

    /**
     * These time fields, like tail_startime, keep the raw JSON text; no date parsing happens in
     * this class.
     */
    private String sent_time;
    private String finish_time;

    private int is_cmt;

    private String hxuname;

    private AddressBean addressBean;

    private String province_str;
    private String city_str;
    private String district_str;

    private String share_url;

    /**
     * Public with no accessor, unlike most fields here. Gson still reads it from the key
     * changemobile and leaves 0 when the key is absent.
     */
    public int changemobile;

    private double longitude;
    private double latitude;
    /**
     * Exposed through getAddressId and setAddressId, whose names differ from the field name that
     * Gson uses as the key.
     */
    private String address_id;

    private String description;

    private int add_jifen;

    /**
     * Filled from a JSON array under coupons and null when the key is absent, so iterate only
     * after a null check. Java serialization of this bean also writes each CouponPackageBean,
     * which must then be Serializable.
     */
    public List<CouponPackageBean> coupons;

    /**
     * Public doubles with no accessor. Gson maps them from the keys goodsAllPrice and
     * balanceAllPrice, and they default to 0.0.
     */
    public double goodsAllPrice;
    public double balanceAllPrice;
    public String getAddressId() {
        return address_id;
    }

    public void setAddressId(String address_id) {
        this.address_id = address_id;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getPay_balance() {
        return pay_balance;
    }

    public void setPay_balance(double pay_balance) {
        this.pay_balance = pay_balance;
    }


    public String getProvince_str() {
        return province_str;
    }

    public void setProvince_str(String province_str) {
        this.province_str = province_str;
    }

    public String getCity_str() {
        return city_str;
    }

    public void setCity_str(String city_str) {
        this.city_str = city_str;
    }

    public String getDistrict_str() {
        return district_str;
    }

    public void setDistrict_str(String district_str) {
        this.district_str = district_str;
    }

    public int getAdd_jifen() {
        return add_jifen;
    }

    public void setAdd_jifen(int add_jifen) {
        this.add_jifen = add_jifen;
    }

    /**
     * Returns the value Gson read from the JSON key pay_time.
     */
    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public String getGoods_count() {
        return goods_count;
    }

    public void setGoods_count(String goods_count) {
        this.goods_count = goods_count;
    }

    public String getTail_startime() {
        return tail_startime;
    }

    public void setTail_startime(String tail_startime) {
        this.tail_startime = tail_startime;
    }

    public String getVerify_code() {
        return verify_code;
    }

    public void setVerify_code(String verify_code) {
        this.verify_code = verify_code;
    }

    public String getLineid() {
        return lineid;
    }

    public void setLineid(String lineid) {
        this.lineid = lineid;
    }

    public AddressBean getAddressBean() {
        return addressBean;
    }

    public void setAddressBean(AddressBean addressBean) {
        this.addressBean = addressBean;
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

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getOrder_picture() {
        return order_picture;
    }

    public void setOrder_picture(String order_picture) {
        this.order_picture = order_picture;
    }

    public String getShopname() {
        return shopname;
    }

    public void setShopname(String shopname) {
        this.shopname = shopname;
    }

    public String getShopid() {
        return shopid;
    }

    public int getShop_way() {
        return shop_way;
    }

    public void setShop_way(int shop_way) {
        this.shop_way = shop_way;
    }

    public int getSender_status() {
        return sender_status;
    }

    public void setSender_status(int sender_status) {
        this.sender_status = sender_status;
    }

    public void setShopid(String shopid) {
        this.shopid = shopid;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public int getClerk_cnt() {
        return clerk_cnt;
    }

    public void setClerk_cnt(int clerk_cnt) {
        this.clerk_cnt = clerk_cnt;
    }

    public String getPay_way() {
        return pay_way;
    }

    public void setPay_way(String pay_way) {
        this.pay_way = pay_way;
    }

    public int getOrder_status() {
        return order_status;
    }

    public void setOrder_status(int order_status) {
        this.order_status = order_status;
    }

    /**
     * Returns 0.0 both when the response had no deposit_price key and when the deposit is really
     * zero, so the two cases cannot be told apart here.
     */
    public double getDeposit_price() {
        return deposit_price;
    }

    public void setDeposit_price(double deposit_price) {
        this.deposit_price = deposit_price;
    }

    public double getGoods_price() {
        return goods_price;
    }

    public void setGoods_price(double goods_price) {
        this.goods_price = goods_price;
    }

    public int getLadder_status() {
        return ladder_status;
    }

    public void setLadder_status(int ladder_status) {
        this.ladder_status = ladder_status;
    }

    public int getBalance_flag() {
        return balance_flag;
    }

    public void setBalance_flag(int balance_flag) {
        this.balance_flag = balance_flag;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getZipcode() {
        return zipcode;
    }

    public void setZipcode(String zipcode) {
        this.zipcode = zipcode;
    }

    public String getCom_address() {
        return com_address;
    }

    public void setCom_address(String com_address) {
        this.com_address = com_address;
    }

    public String getFrom_time() {
        return from_time;
    }

    public void setFrom_time(String from_time) {
        this.from_time = from_time;
    }

    public String getTo_time() {
        return to_time;
    }

    public void setTo_time(String to_time) {
        this.to_time = to_time;
    }

    /**
     * Returns 0 when endtime was absent from the JSON.
     */
    public long getEndtime() {
        return endtime;
    }

    public void setEndtime(long endtime) {
        this.endtime = endtime;
    }

    /**
     * May return null; see the sender field.
     */
    public TakeawaySenderEntity getSender() {
        return sender;
    }

    public void setSender(TakeawaySenderEntity sender) {
        this.sender = sender;
    }

    public String getExpress_company() {
        return express_company;
    }

    public void setExpress_company(String express_company) {
        this.express_company = express_company;
    }

    public String getExpress_type() {
        return express_type;
    }

    public void setExpress_type(String express_type) {
        this.express_type = express_type;
    }

    public String getExpress_no() {
        return express_no;
    }

    public void setExpress_no(String express_no) {
        this.express_no = express_no;
    }

    public int getInvoice() {
        return invoice;
    }

    public void setInvoice(int invoice) {
        this.invoice = invoice;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public double getShipping_fee() {
        return shipping_fee;
    }

    public void setShipping_fee(double shipping_fee) {
        this.shipping_fee = shipping_fee;
    }

    public double getTotal_fee() {
        return total_fee;
    }

    public void setTotal_fee(double total_fee) {
        this.total_fee = total_fee;
    }

    public double getActual_fee() {
        return actual_fee;
    }

    public void setActual_fee(double actual_fee) {
        this.actual_fee = actual_fee;
    }

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public String getInvoice_title() {
        return invoice_title;
    }

    public void setInvoice_title(String invoice_title) {
        this.invoice_title = invoice_title;
    }

    public String getSent_time() {
        return sent_time;
    }

    public void setSent_time(String sent_time) {
        this.sent_time = sent_time;
    }

    public String getFinish_time() {
        return finish_time;
    }

    public void setFinish_time(String finish_time) {
        this.finish_time = finish_time;
    }

    public int getIs_cmt() {
        return is_cmt;
    }

    public void setIs_cmt(int is_cmt) {
        this.is_cmt = is_cmt;
    }

    public int getShipping_way() {
        return shipping_way;
    }

    public void setShipping_way(int shipping_way) {
        this.shipping_way = shipping_way;
    }

    public String getHxuname() {
        return hxuname;
    }

    public void setHxuname(String hxuname) {
        this.hxuname = hxuname;
    }

    /**
     * Null, "" or "[]" input returns null. Text starting with "[{" becomes a
     * List<LadderGroupOrderDetailBean> even though parser was called on a single bean, and text
     * starting with "{" becomes one bean. Anything else, including JSON with leading whitespace,
     * returns null.
     */
    @Override
    public <T> T parser(T t) {
        if (t != null && !t.equals("[]") && !t.equals("")) {
            String data = t.toString();
            if (data.startsWith("[{")) {
                // The anonymous TypeToken subclass keeps the generic element type at runtime, so
                // Gson builds LadderGroupOrderDetailBean elements instead of generic maps.
                Type type = new TypeToken<List<LadderGroupOrderDetailBean>>() {
                }.getType();
                return (T) new Gson().fromJson(data, type);

            } else if (data.startsWith("{")) {
                // Malformed JSON makes fromJson throw JsonSyntaxException, which propagates out of
                // parser to the caller.
                return (T) new Gson().fromJson(data, LadderGroupOrderDetailBean.class);
            }
        }
        return null;
    }
}
