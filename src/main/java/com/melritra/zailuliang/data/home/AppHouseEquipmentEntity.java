/*
 * A house equipment item with two picture URLs, a title and a flag, built from JSON text by parser
 * as either a list or a single item. setFlag is its only setter, so flag is the one field code can
 * change after parsing.
 */
package com.melritra.zailuliang.data.home;

import com.google.gson.reflect.TypeToken;
import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.utils.GsonUtil;
import java.io.Serializable;
import java.util.List;

public class AppHouseEquipmentEntity extends BaseBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String flag;
    private String id;
    private String picture0;
    private String picture1;
    private String title;

    /**
     * Returns null for null, "" or "[]" input, a List when the text starts with "[", and otherwise
     * a single entity. The unchecked cast means T must match the shape of the reply.
     */
    @Override
    public <T> T parser(T data) {
        if (data == null || "".equals(data.toString()) || "[]".equals(data.toString())) {
            return null;
        }
        String json = data.toString();
        if (json.startsWith("[")) {
            List<AppHouseEquipmentEntity> list = GsonUtil.toBean(json, new TypeToken<List<AppHouseEquipmentEntity>>() {
            }.getType());
            return (T) list;
        }
        AppHouseEquipmentEntity bean = GsonUtil.toBean(json, AppHouseEquipmentEntity.class);
        return (T) bean;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getId() {
        return id;
    }

    public String getPicture0() {
        return picture0;
    }

    public String getPicture1() {
        return picture1;
    }

    public String getTitle() {
        return title;
    }
}
