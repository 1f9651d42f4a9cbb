/*
 * Carries a driver's record from a response (identity, contact, car, photos, sex, status and
 * validto), filled by parser from JSON text as either one record or a list. Only brand, carno,
 * headimg and isign have setters; every other field is read-only here.
 */
package com.melritra.zailuliang.data.sharecar;

import com.google.gson.reflect.TypeToken;
import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.utils.GsonUtil;
import java.io.Serializable;
import java.util.List;

public class ShareCarDriverInfoBean extends BaseBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String brand;
    private String carno;
    private String headimg;
    private String idcard;
    private String isign;
    private String mobile;
    private String name;
    private String pic1;
    private String pic2;
    private String pic3;
    private String remarks;
    private int sex;
    private int status;
    private String validto;

    @Override
    public <T> T parser(T data) {
        // The text from toString() is compared, not the object itself, so any data whose text is
        // empty or "[]" counts as no result and gives null.
        if (data == null || "".equals(data.toString()) || "[]".equals(data.toString())) {
            return null;
        }
        String json = data.toString();
        // A leading '[' picks the list branch; Gson needs the anonymous TypeToken subclass to keep
        // the List's element type, which List.class alone would erase.
        if (json.startsWith("[")) {
            List<ShareCarDriverInfoBean> list = GsonUtil.toBean(json, new TypeToken<List<ShareCarDriverInfoBean>>() {
            }.getType());
            // The unchecked cast returns a List as T, so a caller expecting one bean finds out
            // only by a ClassCastException where it uses the result.
            return (T) list;
        }
        ShareCarDriverInfoBean bean = GsonUtil.toBean(json, ShareCarDriverInfoBean.class);
        return (T) bean;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getCarno() {
        return carno;
    }

    public void setCarno(String carno) {
        this.carno = carno;
    }

    public String getHeadimg() {
        return headimg;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public String getIdcard() {
        return idcard;
    }

    public String getIsign() {
        return isign;
    }

    public void setIsign(String isign) {
        this.isign = isign;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public String getPic1() {
        return pic1;
    }

    public String getPic2() {
        return pic2;
    }

    public String getPic3() {
        return pic3;
    }

    public String getRemarks() {
        return remarks;
    }

    public int getSex() {
        return sex;
    }

    public int getStatus() {
        return status;
    }

    public String getValidto() {
        return validto;
    }
}
