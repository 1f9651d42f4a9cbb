/*
 * Holds one detail record with its share fields, counts and money values, plus a nested list of
 * GetRedPacketPepoleBean entries in getlist. parser turns raw JSON into a single bean or a List
 * depending on the first character, and returns null for null, "" or "[]". All fields are exposed
 * read-only through getters.
 */
package com.melritra.zailuliang.data.red;

import com.google.gson.reflect.TypeToken;
import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.utils.GsonUtil;
import java.io.Serializable;
import java.util.List;

public class RedpacketDetailBean extends BaseBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * actual_count, total_count, total_money and my_money are Strings, so any arithmetic on them
     * needs parsing first. prod_count, company_type and luckymoney_hide are ints.
     */
    private String actual_count;
    private String company_id;
    private int company_type;
    private String description;
    /**
     * getlist returns this list reference directly, and it stays null unless the JSON supplies it.
     */
    private List<GetRedPacketPepoleBean> getlist;
    private String id;
    private String logo;
    private int luckymoney_hide;
    private String my_money;
    private String picture;
    private int prod_count;
    private String share_pic;
    private String share_title;
    private String share_txt;
    private String share_url;
    private String title;
    private String total_count;
    private String total_money;
    private String url;

    @Override
    public <T> T parser(T data) {
        if (data == null || "".equals(data.toString()) || "[]".equals(data.toString())) {
            return null;
        }
        String json = data.toString();
        // Only the first character decides the shape, so the caller's T must match: a List for
        // array text and a RedpacketDetailBean otherwise.
        if (json.startsWith("[")) {
            List<RedpacketDetailBean> list = GsonUtil.toBean(json, new TypeToken<List<RedpacketDetailBean>>() {
            }.getType());
            return (T) list;
        }
        RedpacketDetailBean bean = GsonUtil.toBean(json, RedpacketDetailBean.class);
        return (T) bean;
    }

    public String getActual_count() {
        return actual_count;
    }

    public String getCompany_id() {
        return company_id;
    }

    public int getCompany_type() {
        return company_type;
    }

    public String getDescription() {
        return description;
    }

    public List<GetRedPacketPepoleBean> getGetlist() {
        return getlist;
    }

    public String getId() {
        return id;
    }

    public String getLogo() {
        return logo;
    }

    public int getLuckymoney_hide() {
        return luckymoney_hide;
    }

    public String getMy_money() {
        return my_money;
    }

    public String getPicture() {
        return picture;
    }

    public int getProd_count() {
        return prod_count;
    }

    public String getShare_pic() {
        return share_pic;
    }

    public String getShare_title() {
        return share_title;
    }

    public String getShare_txt() {
        return share_txt;
    }

    public String getShare_url() {
        return share_url;
    }

    public String getTitle() {
        return title;
    }

    public String getTotal_count() {
        return total_count;
    }

    public String getTotal_money() {
        return total_money;
    }

    public String getUrl() {
        return url;
    }
}
