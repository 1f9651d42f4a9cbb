/*
 * Holds one district, id and name record decoded from JSON, and supplies the parser hook from
 * BaseBean so a single call turns a raw payload into either one bean or a list of beans. The
 * caller casts the result to the shape it expects.
 */
package com.melritra.zailuliang.data.house;

import com.google.gson.reflect.TypeToken;
import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.utils.GsonUtil;
import java.io.Serializable;
import java.util.List;

public class HouseVillageBean extends BaseBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String district;
    private String id;
    private String name;

    @Override
    public <T> T parser(T data) {
        if (data == null || "".equals(data.toString()) || "[]".equals(data.toString())) {
            return null;
        }
        String json = data.toString();
        if (json.startsWith("[")) {
            // The anonymous TypeToken subclass captures the full List<HouseVillageBean> type at
            // runtime, which erasure would otherwise drop, so the elements are built as this
            // class.
            List<HouseVillageBean> list = GsonUtil.toBean(json, new TypeToken<List<HouseVillageBean>>() {
            }.getType());
            return (T) list;
        }
        HouseVillageBean bean = GsonUtil.toBean(json, HouseVillageBean.class);
        return (T) bean;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
