/*
 * Holds four int flags (zan, focus, vote, sign) and a list of ForumIds, filled by parser from
 * response text. For null, "[]" or empty String input, parser returns null rather than an empty
 * object, so callers must null-check the result.
 */
package com.melritra.zailuliang.data.forum;

import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.utils.GsonUtil;

import java.util.List;

/**
 * 登录用户点赞，打分，发帖标记
 * 
 */

public class ForumBBsFlagBean extends  BaseBean{

    private int zan;
    private int focus;
    private int vote;
    private int sign;
    /**
     * Each ForumIds carries only an int id, and this list stays null until it is set or parsed.
     */
    private List<ForumIds> ids;

    public int getZan() {
        return zan;
    }

    public void setZan(int zan) {
        this.zan = zan;
    }

    public int getFocus() {
        return focus;
    }

    public void setFocus(int focus) {
        this.focus = focus;
    }

    public int getVote() {
        return vote;
    }

    public void setVote(int vote) {
        this.vote = vote;
    }

    public int getSign() {
        return sign;
    }

    public void setSign(int sign) {
        this.sign = sign;
    }

    public List<ForumIds> getIds() {
        return ids;
    }

    public void setIds(List<ForumIds> ids) {
        this.ids = ids;
    }

    @Override
	public<T> T parser(T element) {
		if (element != null && !element.equals("[]") && !element.equals("")) {
            return (T) GsonUtil
					.toBean(element.toString(), ForumBBsFlagBean.class);
		}else return null;
	}
}
