/*
 * Read-only announcement entry with a title, type, icon, URL, a mapping typed as
 * AppShortcutEntity.Mapping and an add time; no setters exist, so every value comes from
 * deserialization.
 */
package com.melritra.zailuliang.data.ebusiness;

import com.melritra.zailuliang.data.home.AppShortcutEntity;
import java.io.Serializable;

public class EbussinessAnnouncementEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The add time is an int, so it is limited to the 32-bit signed range.
     */
    private int add_time;
    private String icon;
    private AppShortcutEntity.Mapping mapping;
    private String title;
    private String type;
    private String url;

    public int getAdd_time() {
        return add_time;
    }

    public String getIcon() {
        return icon;
    }

    public AppShortcutEntity.Mapping getMapping() {
        return mapping;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
