/*
 * Serializable post record that can also parse response text through its parser override, plus
 * plain accessors for id, infotype, the share fields, status, jifen, empiric and coupons. parser
 * reads its argument's toString as JSON and returns null for null, empty or "[]" text, a List of
 * ForumPostEntity when the text starts with "[", and one ForumPostEntity otherwise.
 */
package com.melritra.zailuliang.data.forum;

import com.melritra.zailuliang.data.coupon.CouponPackageBean;
import com.google.gson.reflect.TypeToken;
import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.utils.GsonUtil;
import java.io.Serializable;
import java.util.List;

public class ForumPostEntity extends BaseBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private int classifyStatus;
    private List<CouponPackageBean> coupons;
    private int empiric;
    private String id;
    private int infotype;
    private String infotypeName;
    private int jifen;
    private int jobtype;
    private String share_desc;
    private String share_img;
    private String share_title;
    private String share_url;
    private String status;

    @Override
    public <T> T parser(T data) {
        // An empty array and blank text both give null rather than an empty list, so callers must
        // test for null.
        if (data == null || "".equals(data.toString()) || "[]".equals(data.toString())) {
            return null;
        }
        String json = data.toString();
        // The first character picks the shape: [{"id":"7"}] gives a one-element list, while
        // {"id":"7"} gives a single bean.
        if (json.startsWith("[")) {
            // The anonymous TypeToken subclass keeps the List<ForumPostEntity> element type, which
            // a plain class literal loses to erasure.
            List<ForumPostEntity> list = GsonUtil.toBean(json, new TypeToken<List<ForumPostEntity>>() {
            }.getType());
            // Unchecked cast: the caller's T must match the JSON shape, or a ClassCastException
            // surfaces where the result is used.
            return (T) list;
        }
        ForumPostEntity bean = GsonUtil.toBean(json, ForumPostEntity.class);
        return (T) bean;
    }

    public int getClassifyStatus() {
        return classifyStatus;
    }

    public List<CouponPackageBean> getCoupons() {
        return coupons;
    }

    public int getEmpiric() {
        return empiric;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getInfotype() {
        return infotype;
    }

    public void setInfotype(int infotype) {
        this.infotype = infotype;
    }

    public String getInfotypeName() {
        return infotypeName;
    }

    public void setInfotypeName(String infotypeName) {
        this.infotypeName = infotypeName;
    }

    public int getJifen() {
        return jifen;
    }

    public void setJobtype(int jobtype) {
        this.jobtype = jobtype;
    }

    public String getShare_desc() {
        return share_desc;
    }

    public void setShare_desc(String share_desc) {
        this.share_desc = share_desc;
    }

    public String getShare_img() {
        return share_img;
    }

    public void setShare_img(String share_img) {
        this.share_img = share_img;
    }

    public String getShare_title() {
        return share_title;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
