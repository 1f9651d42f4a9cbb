package com.melritra.zailuliang.data.home;

import java.io.Serializable;
import java.util.List;

public class AppShortcutEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private String color;
    private String id;
    private String imageUrl;
    private String index_set_more_name;
    private int index_set_more_show;
    private String mapping;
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

    public String getMapping() {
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

    public static class Mapping implements Serializable {

        private static final long serialVersionUID = 1L;

        private String ad_id;
        private String ad_type;
        private String alert;
        public String atype;
        private int from;
        private String id;
        public String list_type;
        private String otype;
        private List<String> parent_id;
        private String prod_count;
        private String type;
        public String wx_appage;
        public String wx_applets;

        public String getAd_id() {
            return ad_id;
        }

        public String getAd_type() {
            return ad_type;
        }

        public String getAlert() {
            return alert;
        }

        public int getFrom() {
            return from;
        }

        public void setFrom(int from) {
            this.from = from;
        }

        public String getId() {
            return id;
        }

        public String getOtype() {
            return otype;
        }

        public List<String> getParent_id() {
            return parent_id;
        }

        public String getProd_count() {
            return prod_count;
        }

        public String getType() {
            return type;
        }
    }
}
