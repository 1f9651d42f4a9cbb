/*
 * Plain serializable holder of an id and a show flag, with no parsing of its own.
 */
package com.melritra.zailuliang.data.red;

import java.io.Serializable;

public class RedCountTime implements Serializable {

    private static final long serialVersionUID = -5788751794227522263L;
    public String id;
    public boolean isRedShow;

}
