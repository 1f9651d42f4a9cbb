/*
 * Holds the public fields of an application (real name, phone, remark, status, message, type_id)
 * and builds them from response text in parser. For null, "[]" or empty String input, parser
 * returns a new empty instance.
 */
package com.melritra.zailuliang.data.forum;

import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.utils.GsonUtil;

import java.io.Serializable;

/**
 * 版主申请
 */
public class ForumApplyAdminBean extends BaseBean implements Serializable{
    public String realname;
    public String telephone;
    public String remark;
    public int status;
    public String message;
    public int type_id;

    @Override
    public <T> T parser(T element) {
        // In the empty instance, status and type_id are 0, which cannot be told apart from a
        // parsed value of 0.
        if (element != null && !element.equals("[]") && !element.equals("")) {
            return (T) GsonUtil
                    .toBean(element.toString(), ForumApplyAdminBean.class);
        }else return (T) new ForumApplyAdminBean();
    }
}
