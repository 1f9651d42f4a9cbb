/*
 * Serializable push-notification record: id, push id, title, content, icon, type and timestamp.
 * The mapping is kept twice, as a raw string and as a decoded AppShortcutEntity.Mapping, and the
 * nested items are kept three ways: a raw subarrays string, a count subarraysnum and a decoded
 * NotificationLifeBean list. Each member of these pairs is a separate field, so setting one never
 * updates the others; code that decodes mapping or subarrays must also call the matching setter.
 */
package com.melritra.zailuliang.data.im;

import com.melritra.zailuliang.data.NotificationLifeBean;
import com.melritra.zailuliang.data.home.AppShortcutEntity;
import com.melritra.zailuliang.data.home.AppShortcutEntity.Mapping;
import java.io.Serializable;
import java.util.List;

public class ChatPushMessage implements Serializable {

    private static final long serialVersionUID = 1L;

    private String advicon;
    private String attribute;
    private String content;
    private int id;
    /**
     * Null until setMapObj runs, even when mapping already holds text.
     */
    private AppShortcutEntity.Mapping mapObj;
    private String mapping;
    private String pushid;
    private String subarrays;
    /**
     * Stored on its own and never derived from sublist, so a count of 3 can sit beside a null or
     * empty list.
     */
    private int subarraysnum;
    /**
     * The getter returns the stored list itself, so changes made through it alter this message.
     */
    private List<NotificationLifeBean> sublist;
    /**
     * A long that is 0 until set.
     */
    private long timestamp;
    private String title;
    private int type;
    private String userid;

    public String getAdvicon() {
        return advicon;
    }

    public void setAdvicon(String advicon) {
        this.advicon = advicon;
    }

    public void setAttribute(String attribute) {
        this.attribute = attribute;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public AppShortcutEntity.Mapping getMapObj() {
        return mapObj;
    }

    public void setMapObj(AppShortcutEntity.Mapping mapObj) {
        this.mapObj = mapObj;
    }

    public String getMapping() {
        return mapping;
    }

    public void setMapping(String mapping) {
        this.mapping = mapping;
    }

    public String getPushid() {
        return pushid;
    }

    public void setPushid(String pushid) {
        this.pushid = pushid;
    }

    public String getSubarrays() {
        return subarrays;
    }

    public void setSubarrays(String subarrays) {
        this.subarrays = subarrays;
    }

    public int getSubarraysnum() {
        return subarraysnum;
    }

    public void setSubarraysnum(int subarraysnum) {
        this.subarraysnum = subarraysnum;
    }

    public List<NotificationLifeBean> getSublist() {
        return sublist;
    }

    public void setSublist(List<NotificationLifeBean> sublist) {
        this.sublist = sublist;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
