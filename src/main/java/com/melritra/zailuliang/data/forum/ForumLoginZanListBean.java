/*
 * Holds an int focus flag and a list of ForumIds. parser converts the element's string form with
 * no empty-input check, so element must be non-null.
 */
package com.melritra.zailuliang.data.forum;

import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.utils.GsonUtil;

import java.util.List;

/**
 * 登录用户点赞，打分，发帖标记
 * 
 */

public class ForumLoginZanListBean extends BaseBean{
   public int focus;
   public List<ForumIds> ids;

    @Override
    public <T> T parser(T element) {
        return (T) GsonUtil.toBean(element.toString(), ForumLoginZanListBean.class);
    }
}
