/*
 * A service entry with colour, description, image, title, link and a Mapping of jump parameters,
 * all read-only. The nested Mapping adds an int alert to PublicMappingEntity. It is a different
 * type from AppAdvEntity.Mapping despite the same shape, and IfixAdEntity reuses this one.
 */
package com.melritra.zailuliang.data.home;

import com.melritra.zailuliang.data.PublicMappingEntity;
import java.io.Serializable;

public class AppServiceEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private String color;
    private String description;
    private String id;
    private String imageUrl;
    private Mapping mapping;
    private String title;
    private String url;

    public String getColor() {
        return color;
    }

    public String getDescription() {
        return description;
    }

    public String getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public Mapping getMapping() {
        return mapping;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    /**
     * 服务入口的跳转参数; alert 为跳转前提示
     */
    public static class Mapping extends PublicMappingEntity {

        private static final long serialVersionUID = 1L;

        /**
         * alert reads 0 when the source data leaves it out.
         */
        private int alert;

        public int getAlert() {
            return alert;
        }
    }
}
