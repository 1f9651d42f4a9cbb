/*
 * Represents one entry in the user's own red packet list and parses a JSON array string into a
 * list of these with Gson. parser returns null for null, "[]" or empty input, and for any text
 * that does not start with "[{". Otherwise it returns a new list, and the object it was called on
 * keeps its own fields unchanged.
 */
package com.melritra.zailuliang.data.red;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melritra.zailuliang.data.BaseBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MyRedpacketListItem extends BaseBean implements Serializable {

    private static final long serialVersionUID = 6974819938673705723L;
    private String cfg_id;
    private String id;
    private String title;
    private String logo;
    private String money;
    private String get_time;
    private int is_largest;
    private int is_earliest;
    /**
     * Unlike the two int flags, is_shared is a String. A JSON number such as 1 is read by Gson as
     * the text "1", so compare it as a string.
     */
    private String is_shared;

    public String getCfg_id() {
        return cfg_id;
    }

    public void setCfg_id(String cfg_id) {
        this.cfg_id = cfg_id;
    }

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

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getGet_time() {
        return get_time;
    }

    public void setGet_time(String get_time) {
        this.get_time = get_time;
    }

    public int getIs_largest() {
        return is_largest;
    }

    public void setIs_largest(int is_largest) {
        this.is_largest = is_largest;
    }

    public int getIs_earliest() {
        return is_earliest;
    }

    public void setIs_earliest(int is_earliest) {
        this.is_earliest = is_earliest;
    }

    public String getIs_shared() {
        return is_shared;
    }

    public void setIs_shared(String is_shared) {
        this.is_shared = is_shared;
    }

    @Override
    public <T> T parser(T data) {
        // A String input of exactly "[]" or "" counts as no data and returns null before any
        // parsing.
        if(data==null||data.equals("[]")||data.equals(""))return null;
        List<MyRedpacketListItem> beanList=new ArrayList<MyRedpacketListItem>();
        String str=data.toString();
        // Only an array of objects parses. A bare JSON object or an array of plain values returns
        // null.
        if(str.startsWith("[{")){
            beanList=new Gson().fromJson(str, new TypeToken<List<MyRedpacketListItem>>() {}.getType());
            return (T) beanList;
        }
        return null;
    }


}
