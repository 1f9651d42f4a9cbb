/*
 * Serializable record of a vote: its name, id, start and end times as strings, a type number and a
 * list of image strings. Only type has a setter.
 */
package com.melritra.zailuliang.data.vote;

import java.io.Serializable;
import java.util.List;

public class VoteInfoItem implements Serializable {

    private static final long serialVersionUID = 1L;

    private String end_time;
    private String start_time;
    private int type;
    /**
     * The list is returned as held, not copied, so changes made through getUl_imgs show in this
     * object.
     */
    private List<String> ul_imgs;
    private String vote_name;
    private String id;

    public String getEnd_time() {
        return end_time;
    }

    public String getStart_time() {
        return start_time;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<String> getUl_imgs() {
        return ul_imgs;
    }

    public String getVote_name() {
        return vote_name;
    }

    public String getId() {
        return id;
    }
}
