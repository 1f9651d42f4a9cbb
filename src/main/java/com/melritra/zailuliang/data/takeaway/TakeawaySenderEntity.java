package com.melritra.zailuliang.data.takeaway;

import java.io.Serializable;

public class TakeawaySenderEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private boolean hxuname;
    private boolean id;
    private boolean latitude;
    private boolean longitude;
    private boolean nickName;
    private boolean phone;
    private String pic;

    public boolean getHxuname() {
        return hxuname;
    }

    public boolean getId() {
        return id;
    }

    public boolean getLatitude() {
        return latitude;
    }

    public boolean getLongitude() {
        return longitude;
    }

    public boolean getNickName() {
        return nickName;
    }

    public boolean getPhone() {
        return phone;
    }

    public String getPic() {
        return pic;
    }
}
