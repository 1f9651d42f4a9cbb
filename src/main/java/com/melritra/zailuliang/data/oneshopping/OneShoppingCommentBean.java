/*
 * Models a comment entry whose fields keep their snake_case JSON names, so field-name mapping
 * lines up without annotations. parser is the entry point from raw JSON: it returns null for empty
 * payloads, a List of beans for a JSON array and a single bean otherwise. Most fields have a
 * getter and setter pair. medal_pic and share_url have only getters, and lc, level and mtitle are
 * public fields with no accessors.
 */
package com.melritra.zailuliang.data.oneshopping;

import com.google.gson.reflect.TypeToken;
import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.utils.GsonUtil;
import java.io.Serializable;
import java.util.List;

public class OneShoppingCommentBean extends BaseBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String buy_count;
    private String content;
    private String end_time;
    private String headimage;
    /**
     * These three fields are public and have no getters, so callers read and write them directly;
     * changing their visibility means updating every such access.
     */
    public String lc;
    public String level;
    private String medal_pic;
    public String mtitle;
    private String nickname;
    private String open_number;
    /**
     * pictures and thb_pictures are separate string lists. setPictures and setThb_pictures store
     * the given list reference, so later changes the caller makes to that list show through the
     * getters.
     */
    private List<String> pictures;
    private String prod_id;
    private String prod_name;
    private String share_url;
    private String term_id;
    private String term_no;
    private List<String> thb_pictures;
    private String time;
    private String userid;

    @Override
    public <T> T parser(T data) {
        // The check runs on toString, so any T is accepted. For the input "[]" the result is null
        // rather than an empty list, and callers must treat null as empty.
        if (data == null || "".equals(data.toString()) || "[]".equals(data.toString())) {
            return null;
        }
        String json = data.toString();
        // Only the first character is checked: "[{...}]" takes the List path, while "{...}" or
        // text with leading whitespace takes the single-bean path.
        if (json.startsWith("[")) {
            List<OneShoppingCommentBean> list = GsonUtil.toBean(json, new TypeToken<List<OneShoppingCommentBean>>() {
            }.getType());
            return (T) list;
        }
        OneShoppingCommentBean bean = GsonUtil.toBean(json, OneShoppingCommentBean.class);
        return (T) bean;
    }

    public String getBuy_count() {
        return buy_count;
    }

    public void setBuy_count(String buy_count) {
        this.buy_count = buy_count;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getHeadimage() {
        return headimage;
    }

    public void setHeadimage(String headimage) {
        this.headimage = headimage;
    }

    public String getMedal_pic() {
        return medal_pic;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getOpen_number() {
        return open_number;
    }

    public void setOpen_number(String open_number) {
        this.open_number = open_number;
    }

    public List<String> getPictures() {
        return pictures;
    }

    public void setPictures(List<String> pictures) {
        this.pictures = pictures;
    }

    public String getProd_id() {
        return prod_id;
    }

    public void setProd_id(String prod_id) {
        this.prod_id = prod_id;
    }

    public String getProd_name() {
        return prod_name;
    }

    public void setProd_name(String prod_name) {
        this.prod_name = prod_name;
    }

    public String getShare_url() {
        return share_url;
    }

    public String getTerm_id() {
        return term_id;
    }

    public void setTerm_id(String term_id) {
        this.term_id = term_id;
    }

    public String getTerm_no() {
        return term_no;
    }

    public void setTerm_no(String term_no) {
        this.term_no = term_no;
    }

    public List<String> getThb_pictures() {
        return thb_pictures;
    }

    public void setThb_pictures(List<String> thb_pictures) {
        this.thb_pictures = thb_pictures;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
