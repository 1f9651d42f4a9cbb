/*
 * Read-only Serializable record of a person's hxuname, id, nickname, phone, picture and position,
 * each returned exactly as stored, with no setters.
 */
package com.melritra.zailuliang.data.takeaway;

import java.io.Serializable;

public class TakeawaySenderEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private String hxuname;
    private String id;
    /**
     * Both coordinates are strings here, unlike the doubles in UsedListItemBean, so any parsing to
     * numbers falls to the caller.
     */
    private String latitude;
    private String longitude;
    private String nickName;
    private String phone;
    private String pic;

    public String getHxuname() {
        return hxuname;
    }

    public String getId() {
        return id;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPhone() {
        return phone;
    }

    public String getPic() {
        return pic;
    }
}
