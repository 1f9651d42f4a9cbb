/*
 * One advertisement: image, background image, title, link, optional video and a Mapping of jump
 * parameters. All fields are public, so code may write them directly besides using the two
 * setters. Mapping adds an int alert to PublicMappingEntity.
 */
package com.melritra.zailuliang.data.home;

import com.melritra.zailuliang.data.PublicMappingEntity;
import java.io.Serializable;

public class AppAdvEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    public String imageUrl;
    public String image_bac;
    public Mapping mapping;
    public String title;
    public String url;
    public String videoUrl;
    /**
     * videoflag has no accessor and must be read as a field; it is false when absent.
     */
    public boolean videoflag;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public Mapping getMapping() {
        return mapping;
    }

    public String getTitle() {
        return title;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    /**
     * 广告的跳转参数; alert 为跳转前提示
     */
    public static class Mapping extends PublicMappingEntity {

        private static final long serialVersionUID = 1L;

        /**
         * alert is 0 whenever the source data leaves it out.
         */
        private int alert;

        public int getAlert() {
            return alert;
        }
    }
}
