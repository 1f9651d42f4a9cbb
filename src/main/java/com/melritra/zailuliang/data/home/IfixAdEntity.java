/*
 * An ad image with width, height, image URL and a mapping typed as AppServiceEntity.Mapping, so it
 * carries alert beyond the base fields. All values are read-only and default to 0 or null.
 */
package com.melritra.zailuliang.data.home;

import java.io.Serializable;

public class IfixAdEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private int height;
    private String imageUrl;
    private AppServiceEntity.Mapping mapping;
    private int width;

    public int getHeight() {
        return height;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public AppServiceEntity.Mapping getMapping() {
        return mapping;
    }

    public int getWidth() {
        return width;
    }
}
