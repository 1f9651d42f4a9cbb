/*
 * App version info: description, download URL, force flag, size and version string, built from
 * JSON text by parser. parser returns a List when the text starts with "[" and a single entity
 * otherwise. All fields are read-only after parsing.
 */
package com.melritra.zailuliang.data.home;

import com.google.gson.reflect.TypeToken;
import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.utils.GsonUtil;
import java.io.Serializable;
import java.util.List;

public class AppVersionEntity extends BaseBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String description;
    private String downloadurl;
    /**
     * force is an int rather than a boolean, and it reads 0 when absent.
     */
    private int force;
    /**
     * size is a float, and no unit is stated by this code.
     */
    private float size;
    private String version;

    /**
     * null, "" and "[]" return null, so an empty array gives no list at all; the cast to T is
     * unchecked.
     */
    @Override
    public <T> T parser(T data) {
        if (data == null || "".equals(data.toString()) || "[]".equals(data.toString())) {
            return null;
        }
        String json = data.toString();
        if (json.startsWith("[")) {
            List<AppVersionEntity> list = GsonUtil.toBean(json, new TypeToken<List<AppVersionEntity>>() {
            }.getType());
            return (T) list;
        }
        AppVersionEntity bean = GsonUtil.toBean(json, AppVersionEntity.class);
        return (T) bean;
    }

    public String getDescription() {
        return description;
    }

    public String getDownloadurl() {
        return downloadurl;
    }

    public int getForce() {
        return force;
    }

    public float getSize() {
        return size;
    }

    public String getVersion() {
        return version;
    }
}
