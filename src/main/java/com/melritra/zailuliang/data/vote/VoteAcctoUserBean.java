/*
 * Wraps one player_id string with a getter and setter; parser returns null for every argument, so
 * the field is filled only through setPlayer_id or code outside parser.
 */
package com.melritra.zailuliang.data.vote;

import com.melritra.zailuliang.data.BaseBean;

import java.io.Serializable;

public class VoteAcctoUserBean extends BaseBean implements Serializable{
    private String player_id;

    public String getPlayer_id() {
        return player_id;
    }

    public void setPlayer_id(String player_id) {
        this.player_id = player_id;
    }

    @Override
    public <T> T parser(T t) {
        return null;
    }
}
