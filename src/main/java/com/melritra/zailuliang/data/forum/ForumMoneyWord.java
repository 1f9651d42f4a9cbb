/*
 * Wraps a single string field t and parses itself from JSON object text, returning null for
 * anything else.
 */
package com.melritra.zailuliang.data.forum;

import com.google.gson.reflect.TypeToken;
import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.utils.GsonUtil;

import java.io.Serializable;

/**
 * 奖励珠宝人数
 */
public class ForumMoneyWord extends BaseBean implements Serializable {
    public String t;

    @Override
    public <T> T parser(T element) {
        if (element != null && !element.equals("[]") && !element.equals("")) {
            String temp = element.toString();
            // The text must start with "{", so an array such as "[{...}]" or text with leading
            // spaces returns null. The TypeToken names this same class, so parsing works the same
            // as passing ForumMoneyWord.class.
            if (temp.startsWith("{")) {
                return (T) GsonUtil.toBean(element.toString(), new TypeToken<ForumMoneyWord>() {
                }.getType());
            }
        }
        return null;
    }
}
