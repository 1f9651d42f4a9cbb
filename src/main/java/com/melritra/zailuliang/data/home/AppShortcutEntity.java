/*
 * A shortcut entry with display fields, two index_set_more settings, a more flag and a Mapping of
 * jump parameters. Setters exist for color, imageUrl, both index_set_more fields and more, so
 * those can be changed after parsing while the rest cannot. The nested Mapping adds alert, from
 * and otype to PublicMappingEntity, and AppStartedAdEntity reuses it.
 */
package com.melritra.zailuliang.data.home;

import com.melritra.zailuliang.data.PublicMappingEntity;
import java.io.Serializable;

public class AppShortcutEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private String color;
    private String id;
    private String imageUrl;
    private String index_set_more_name;
    private int index_set_more_show;
    private Mapping mapping;
    /**
     * more is a boolean, while new_flag, show_name and index_set_more_show are ints; absent values
     * read as false or 0.
     */
    private boolean more;
    private int new_flag;
    private int show_name;
    private String title;
    private String url;

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getIndex_set_more_name() {
        return index_set_more_name;
    }

    public void setIndex_set_more_name(String index_set_more_name) {
        this.index_set_more_name = index_set_more_name;
    }

    public int getIndex_set_more_show() {
        return index_set_more_show;
    }

    public void setIndex_set_more_show(int index_set_more_show) {
        this.index_set_more_show = index_set_more_show;
    }

    public Mapping getMapping() {
        return mapping;
    }

    public boolean isMore() {
        return more;
    }

    public void setMore(boolean more) {
        this.more = more;
    }

    public int getNew_flag() {
        return new_flag;
    }

    public int getShow_name() {
        return show_name;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    /**
     * 快捷入口的跳转参数; alert 为跳转前提示, from 为来源, otype 为打开方式
     */
    public static class Mapping extends PublicMappingEntity {

        private static final long serialVersionUID = 1L;

        /**
         * All three ints are 0 when the source data leaves them out.
         */
        private int alert;
        private int from;
        private int otype;

        public int getAlert() {
            return alert;
        }

        public int getFrom() {
            return from;
        }

        /**
         * from is the only Mapping field with a setter, so it can be assigned in code before the
         * mapping is handed on.
         */
        public void setFrom(int from) {
            this.from = from;
        }

        public int getOtype() {
            return otype;
        }
    }
}
