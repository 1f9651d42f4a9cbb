/*
 * Models one shop in the cart as the server returns it. Gson fills the annotated fields from keys
 * such as shopid and goods, and matches isOversell, isCheck and the two int flags by their own
 * field names. parser turns a JSON array string into a list of these beans. clone makes a deep
 * copy by writing the whole object graph through Java serialization and reading it back, so edits
 * to the copy's cart list do not reach the original.
 */
package com.melritra.zailuliang.data.ebusiness;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.melritra.zailuliang.data.BaseBean;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.List;

public class EbShopCartBean extends BaseBean implements Serializable, Cloneable {

    private static final long serialVersionUID = -2625563874869943490L;

    @SerializedName("shopid")
    private String shopId;

    @SerializedName("shopimg")
    private String shopImg;

    @SerializedName("shopname")
    private String shopName;
    /**
     * 判断已过店铺下的商品有超卖
     */
    private boolean isOversell;
    /**
     * isCheck has no SerializedName, so Gson fills it only from a key spelled exactly isCheck;
     * with no such key it stays false.
     */
    private boolean isCheck;
    @SerializedName("goods")
    private List<EbShopCartDetailBean> cartlist;
    @SerializedName("isclose")
    private int isClose;//1=店铺正常2=店铺打烊

    private int is_coupon;//1 2 可使用优惠券  0 不可使用
    private int invoice;//1 2 可使用发票功能 0 不可使用

    public int getIsClose() {
        return isClose;
    }

    public void setIsClose(int isClose) {
        this.isClose = isClose;
    }

    public String getShopImg() {
        return shopImg;
    }

    public void setShopImg(String shopImg) {
        this.shopImg = shopImg;
    }

    public boolean isOversell() {
        return isOversell;
    }

    public void setOversell(boolean oversell) {
        isOversell = oversell;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public List<EbShopCartDetailBean> getCartlist() {
        return cartlist;
    }

    public void setCartlist(List<EbShopCartDetailBean> cartlist) {
        this.cartlist = cartlist;
    }

    public int getInvoice() {
        return invoice;
    }

    public void setInvoice(int invoice) {
        this.invoice = invoice;
    }

    public int getIs_coupon() {
        return is_coupon;
    }

    public void setIs_coupon(int is_coupon) {
        this.is_coupon = is_coupon;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Every object reachable from this one, including each EbShopCartDetailBean in cartlist,
        // must be serializable for the copy to succeed. If writing or reading throws, the stack
        // trace is printed and null is returned instead of an exception, so callers get no error
        // to catch and must check the result.
        try {
            // 将该对象序列化成流,因为写在流里的是对象的一个拷贝，而原对象仍然存在于JVM里面。所以利用这个特性可以实现对象的深拷贝
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            oos.writeObject(this);
            // 将流序列化成对象
            ByteArrayInputStream bais = new ByteArrayInputStream(
                    baos.toByteArray());
            ObjectInputStream ois = new ObjectInputStream(bais);
            return ois.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public <T> T parser(T bean) {
        // equals is called on the raw argument, so only a String can match "[]" or "". Both give
        // null, not an empty list.
        if (bean == null || bean.equals("[]") || bean.equals("")) {
            return null;
        }
        String json = bean.toString();
        // Only text that starts exactly with "[{" is parsed. For example "[{\"shopid\":\"7\"}]"
        // yields a list of one bean, while a leading space or a single object "{...}" falls
        // through to null.
        if (json.startsWith("[{")) {
            Gson gson = new Gson();
            // The value is a List of EbShopCartBean returned as T through an unchecked conversion,
            // so the caller's variable must be a matching list type, or a ClassCastException
            // appears where the value is used.
            return gson.fromJson(json, new TypeToken<List<EbShopCartBean>>() {
            }.getType());
        }
        return null;
    }
}
