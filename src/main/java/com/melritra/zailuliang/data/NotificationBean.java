/*
 * Holds one message-center entry and turns a server reply into a list of them. Gson fills the
 * private fields by name through reflection, so JSON keys must match field names such as send_time
 * and url_type exactly, and the setters play no part in that path. parser accepts only text that
 * begins with an array of objects and hands back a List, so callers must treat its result as a
 * list of entries rather than one bean.
 */
package com.melritra.zailuliang.data;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melritra.zailuliang.core.database.annotate.Transient;
import com.melritra.zailuliang.data.home.AppShortcutEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 消息中心实体类
 */
public class NotificationBean extends BaseBean implements Serializable {

    /**
     * serialVersionUID fixes the Java serialization form, so changing it stops streams written
     * with the old value from being read back; Gson skips static fields, so it never comes from
     * JSON.
     */
    @Transient
    private static final long serialVersionUID = -6754564813549375414L;

    private String id;
    private String message;//消息内容
    private long send_time;//发送时间
    private String userid;
    /**
     * Nested object that Gson builds as the home module's Mapping type from the mapping key.
     */
    private AppShortcutEntity.Mapping mapping;
    private String url_type;//1原生模块  2.h5
    private String url;//url_type =1时，表示原生模块   url_type =2时，表示url链接地址
    private String title;//广告标题	当且仅当url_type =2时，可用
    private String ad_img;//广告图						url_type =2时，可用
    private String image;//消息图片（头像），为空时取系统图标
    private int msg_group;//分组标记  0=应用消息，其他为系统消息（会员消息等）

    private List<NotificationLifeBean> lifemsg;//图文推送消息体
    private String new_msg_pic;//个人消息用户头像
    private String new_msg_name;//消息名称
    private int new_msg_group;//什么消息，按钮跳转
    /**
     * The annotation here is the project's own rather than the Java transient modifier, and parser
     * uses a default Gson, so an isread key in the reply would still be read into this field;
     * without one it stays false.
     */
    @Transient
    private boolean isread;//是否已读

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public long getSend_time() {
        return send_time;
    }

    public void setSend_time(long send_time) {
        this.send_time = send_time;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }


    public AppShortcutEntity.Mapping getMapping() {
        return mapping;
    }

    public void setMapping(AppShortcutEntity.Mapping mapping) {
        this.mapping = mapping;
    }

    public String getUrl_type() {
        return url_type;
    }

    public void setUrl_type(String url_type) {
        this.url_type = url_type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isread() {
        return isread;
    }

    public void setIsread(boolean isread) {
        this.isread = isread;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAd_img() {
        return ad_img;
    }

    public void setAd_img(String ad_img) {
        this.ad_img = ad_img;
    }

    public int getMsg_group() {
        return msg_group;
    }

    public void setMsg_group(int msg_group) {
        this.msg_group = msg_group;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public List<NotificationLifeBean> getLifemsg() {
        return lifemsg;
    }

    public void setLifemsg(List<NotificationLifeBean> lifemsg) {
        this.lifemsg = lifemsg;
    }

    public String getNew_msg_pic() {
        return new_msg_pic;
    }

    public void setNew_msg_pic(String new_msg_pic) {
        this.new_msg_pic = new_msg_pic;
    }

    public String getNew_msg_name() {
        return new_msg_name;
    }

    public void setNew_msg_name(String new_msg_name) {
        this.new_msg_name = new_msg_name;
    }

    public int getNew_msg_group() {
        return new_msg_group;
    }

    public void setNew_msg_group(int new_msg_group) {
        this.new_msg_group = new_msg_group;
    }

    @Override
    public String toString() {
        // Prints only id, message, send_time and userid; the other fields are left out of the
        // text.
        return "id=" + id + ", message=" + message + ", send_time=" + send_time + ", userid=" + userid;
    }

    @Override
    public <T> T parser(T result) {

        // A null result, or a String result equal to [] or to the empty string, returns null
        // before any parsing.
        if (result == null || result.equals("[]") || result.equals("")) {
            return null;
        }
        String text = result.toString();
        // Only a top-level array of objects gets past this check: text such as {"id":"1"}, or a
        // leading space before the bracket, returns null rather than being parsed.
        if (!text.startsWith("[{")) {
            return null;

        }
        // The anonymous TypeToken subclass keeps the List<NotificationBean> element type at run
        // time, so Gson builds NotificationBean objects rather than generic maps; malformed JSON
        // after the prefix check makes Gson throw JsonSyntaxException.
        List<NotificationBean> bean = new Gson().fromJson(text,
                new TypeToken<List<NotificationBean>>() {
                }.getType());
        // Unchecked cast: the object is a List whatever T the caller chose, so the caller must use
        // it as a list or meet a ClassCastException where it uses the value.
        return (T)bean;
    }


}
