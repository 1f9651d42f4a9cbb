/*
 * Carries one forum-list response made of posts, categories, tag items and a notice, and builds
 * itself from raw text in parser, which hands o.toString() to GsonUtil.toBean with this class as
 * the target.
 */
package com.melritra.zailuliang.data.find;

import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.data.CommonPopItem;
import com.melritra.zailuliang.data.forum.ForumBBsListBean;
import com.melritra.zailuliang.data.forum.ForumTypeNoticeEntity;
import com.melritra.zailuliang.data.home.AppForumCategoryEntity;
import com.melritra.zailuliang.utils.GsonUtil;

import java.util.List;

/**
 * 美妆课堂列表数据
 */

public class ForumCousBean extends BaseBean {
    private List<ForumBBsListBean> bbslist;
    private List<AppForumCategoryEntity> type;
    private List<CommonPopItem> tag;
    private ForumTypeNoticeEntity notice;

    @Override
    public <T> T parser(T o) {
        // The tests compare against String literals, so only null, the exact string "[]" or ""
        // yield null; " " or "{}" still reach toBean. The null test must stay first, because
        // calling equals on a null o would throw NullPointerException.
        if (o == null || o.equals("[]") || o.equals("")) {
            return null;
        }
        String data = o.toString();
        // The cast to T is unchecked, so a mismatch with the type the caller expects shows up only
        // as a ClassCastException where the result is used.
        return (T) GsonUtil.toBean(data, ForumCousBean.class);
    }

    public List<ForumBBsListBean> getBbslist() {
        return bbslist;
    }

    public void setBbslist(List<ForumBBsListBean> bbslist) {
        this.bbslist = bbslist;
    }

    public List<AppForumCategoryEntity> getType() {
        return type;
    }

    public void setType(List<AppForumCategoryEntity> type) {
        this.type = type;
    }

    public List<CommonPopItem> getTag() {
        return tag;
    }

    public void setTag(List<CommonPopItem> tag) {
        this.tag = tag;
    }

    public ForumTypeNoticeEntity getNotice() {
        return notice;
    }

    public void setNotice(ForumTypeNoticeEntity notice) {
        this.notice = notice;
    }
}
