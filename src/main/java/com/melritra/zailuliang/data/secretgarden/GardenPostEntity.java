/*
 * Wraps a single id string parsed from JSON. parser returns null for null, "" or "[]", a List of
 * GardenPostEntity for text starting with '[', and one GardenPostEntity otherwise; getId reads the
 * parsed value.
 */
package com.melritra.zailuliang.data.secretgarden;

import com.google.gson.reflect.TypeToken;
import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.utils.GsonUtil;
import java.io.Serializable;
import java.util.List;

public class GardenPostEntity extends BaseBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;

    @Override
    public <T> T parser(T data) {
        // A payload such as "[]" gives null rather than an empty list, so an empty result reaches
        // callers as null.
        if (data == null || "".equals(data.toString()) || "[]".equals(data.toString())) {
            return null;
        }
        String json = data.toString();
        if (json.startsWith("[")) {
            List<GardenPostEntity> list = GsonUtil.toBean(json, new TypeToken<List<GardenPostEntity>>() {
            }.getType());
            return (T) list;
        }
        GardenPostEntity bean = GsonUtil.toBean(json, GardenPostEntity.class);
        return (T) bean;
    }

    public String getId() {
        return id;
    }
}
