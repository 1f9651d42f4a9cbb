/*
 * Holds a message record with an image, a title, a msgid and a nested AppShortcutEntity.Mapping,
 * read only through getters. parser turns JSON text into one object or a List by its first
 * character, and returns null for null, empty or '[]' input.
 */
package com.melritra.zailuliang.data;

import com.melritra.zailuliang.data.home.AppShortcutEntity;
import com.google.gson.reflect.TypeToken;
import com.melritra.zailuliang.utils.GsonUtil;
import java.io.Serializable;
import java.util.List;

public class NotificationLifeBean extends BaseBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String image;
    /**
     * The nested Mapping is serialized with this object, so it must be Serializable or null, or
     * writing this object throws NotSerializableException.
     */
    private AppShortcutEntity.Mapping mapping;
    private String msgid;
    private String title;

    @Override
    public <T> T parser(T data) {
        if (data == null || "".equals(data.toString()) || "[]".equals(data.toString())) {
            return null;
        }
        String json = data.toString();
        if (json.startsWith("[")) {
            // The anonymous TypeToken keeps List<NotificationLifeBean> at runtime so the element
            // type reaches the parse.
            List<NotificationLifeBean> list = GsonUtil.toBean(json, new TypeToken<List<NotificationLifeBean>>() {
            }.getType());
            return (T) list;
        }
        NotificationLifeBean bean = GsonUtil.toBean(json, NotificationLifeBean.class);
        return (T) bean;
    }

    public String getImage() {
        return image;
    }

    public AppShortcutEntity.Mapping getMapping() {
        return mapping;
    }

    public String getMsgid() {
        return msgid;
    }

    public String getTitle() {
        return title;
    }
}
