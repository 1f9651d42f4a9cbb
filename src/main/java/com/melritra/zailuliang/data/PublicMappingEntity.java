/*
 * parser turns JSON text into one mapping record or a List of them, chosen by whether the text
 * starts with '['; null, empty or '[]' input returns null. Four fields are public and accessed
 * directly, the other private fields have getters, and shopid has only a setter.
 */
package com.melritra.zailuliang.data;

import com.melritra.zailuliang.utils.GsonUtil;
import com.google.gson.reflect.TypeToken;
import java.io.Serializable;
import java.util.List;

public class PublicMappingEntity extends BaseBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String ad_id;
    private String ad_type;
    public String atype;
    private String id;
    /**
     * A public int read and written directly, 0 until set.
     */
    public int list_type;
    /**
     * Entries are boxed Integers, so any entry may be null and unboxing it throws
     * NullPointerException; the getter returns the stored list itself.
     */
    private List<Integer> parent_id;
    private int prod_count;
    private String type;
    public String wx_appage;
    public String wx_applets;
    private String shopid;

    @Override
    public <T> T parser(T data) {
        if (data == null || "".equals(data.toString()) || "[]".equals(data.toString())) {
            return null;
        }
        String json = data.toString();
        if (json.startsWith("[")) {
            List<PublicMappingEntity> list = GsonUtil.toBean(json, new TypeToken<List<PublicMappingEntity>>() {
            }.getType());
            return (T) list;
        }
        PublicMappingEntity bean = GsonUtil.toBean(json, PublicMappingEntity.class);
        return (T) bean;
    }

    public String getAd_id() {
        return ad_id;
    }

    public String getAd_type() {
        return ad_type;
    }

    public String getId() {
        return id;
    }

    public List<Integer> getParent_id() {
        return parent_id;
    }

    public int getProd_count() {
        return prod_count;
    }

    public String getType() {
        return type;
    }

    public void setShopid(String shopid) {
        this.shopid = shopid;
    }
}
