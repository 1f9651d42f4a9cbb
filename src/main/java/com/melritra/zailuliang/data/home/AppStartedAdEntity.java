/*
 * A start-up ad with an id, a picture and a mapping typed as AppShortcutEntity.Mapping, so it
 * carries alert, from and otype beyond the base mapping fields.
 */
package com.melritra.zailuliang.data.home;

import java.io.Serializable;

public class AppStartedAdEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private AppShortcutEntity.Mapping mapping;
    private String picture;

    public String getId() {
        return id;
    }

    public AppShortcutEntity.Mapping getMapping() {
        return mapping;
    }

    public String getPicture() {
        return picture;
    }
}
