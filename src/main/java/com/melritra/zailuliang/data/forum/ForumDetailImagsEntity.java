/*
 * Plain serializable value object for one image record: an id, two picture strings and four int
 * fields. It has no logic beyond field access, so its values are whatever the code that fills it
 * supplies.
 */
package com.melritra.zailuliang.data.forum;

import java.io.Serializable;

public class ForumDetailImagsEntity implements Serializable {

    /**
     * Set explicitly so Java serialization does not derive a version from the class shape, which
     * would change whenever a field is added.
     */
    private static final long serialVersionUID = 1L;

    private String id;
    private int ph;
    private String pic;
    private int pw;
    private int th;
    private String thbpic;
    private int tw;

    public void setId(String id) {
        this.id = id;
    }

    public int getPh() {
        return ph;
    }

    public void setPh(int ph) {
        this.ph = ph;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public int getPw() {
        return pw;
    }

    public void setPw(int pw) {
        this.pw = pw;
    }

    public int getTh() {
        return th;
    }

    public void setTh(int th) {
        this.th = th;
    }

    public String getThbpic() {
        return thbpic;
    }

    public void setThbpic(String thbpic) {
        this.thbpic = thbpic;
    }

    public int getTw() {
        return tw;
    }

    public void setTw(int tw) {
        this.tw = tw;
    }
}
