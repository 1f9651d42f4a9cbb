/*
 * Holds one sign item, with an id, a title, a count held as a string and the int isgn. parser
 * returns null for any argument.
 */
package com.melritra.zailuliang.data.luck;

import com.melritra.zailuliang.data.BaseBean;

import java.io.Serializable;

public class LuckSignItem extends BaseBean implements Serializable {

    public String id;
    public String title;
    public String count;
    public int isgn;


    @Override
    public <T> T parser(T t) {
        return null;
    }
}
