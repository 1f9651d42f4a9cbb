/*
 * Pairs a display string with a flag: type 0 marks an avatar name, type 1 a nickname.
 */
package com.melritra.zailuliang.data.battery;

public class BatterySortTempEntity {
    public String name;//头像名字或者昵称
    public int type; //0是头像，1是昵称
}
