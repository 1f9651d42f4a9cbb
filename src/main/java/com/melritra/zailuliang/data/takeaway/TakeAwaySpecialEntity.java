/*
 * Serializable holder of an int type, a title and an int platforuser value.
 */
package com.melritra.zailuliang.data.takeaway;

import java.io.Serializable;

public class TakeAwaySpecialEntity implements Serializable{
    public int type;
    public String title;
    public int platforuser;
}
