/*
 * Serializable forum ad holding an image link string, a title and a PublicMappingEntity mapping,
 * all exposed through getters without setters.
 */
package com.melritra.zailuliang.data.forum;

import com.melritra.zailuliang.data.PublicMappingEntity;
import java.io.Serializable;

public class ForumBBsAdBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String imageUrl;
    private PublicMappingEntity mapping;
    private String title;

    public String getImageUrl() {
        return imageUrl;
    }

    public PublicMappingEntity getMapping() {
        return mapping;
    }

    public String getTitle() {
        return title;
    }
}
