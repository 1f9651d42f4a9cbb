/*
 * Groups two lists of VoteInfoItem, one under now_act and one under history_act, each null until
 * set; parser returns null for any argument, so the lists are filled by setters or direct field
 * binding.
 */
package com.melritra.zailuliang.data.vote;

import com.melritra.zailuliang.data.BaseBean;

import java.io.Serializable;
import java.util.List;

public class VoteIndexBean extends BaseBean implements Serializable{
    private List<VoteInfoItem> now_act;
    private List<VoteInfoItem> history_act;

    public List<VoteInfoItem> getNow_act() {
        return now_act;
    }

    public void setNow_act(List<VoteInfoItem> now_act) {
        this.now_act = now_act;
    }

    public List<VoteInfoItem> getHistory_act() {
        return history_act;
    }

    public void setHistory_act(List<VoteInfoItem> history_act) {
        this.history_act = history_act;
    }

    @Override
    public <T> T parser(T t) {
        return null;
    }
}
