/*
 * Plain public-field holder of a name with int type and source values.
 */
package com.melritra.zailuliang.data.takeaway;

public class TakeAwaySortTempEntity {
    public String name;
    public int type;
    public int source;
}
