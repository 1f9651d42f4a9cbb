/*
 * Read-only Serializable record of an id, a picture string and a title, all strings returned
 * exactly as stored.
 */
package com.melritra.zailuliang.data.takeaway;

import java.io.Serializable;

public class TakeawayShopPosterBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String pic;
    private String title;

    public String getId() {
        return id;
    }

    public String getPic() {
        return pic;
    }

    public String getTitle() {
        return title;
    }
}
