/*
 * Holds one menu entry (name, icon, type code, colour) as a Serializable value with public fields,
 * and toString() prints all four so lists of entries log readably.
 */
package com.melritra.zailuliang.data.information;

import java.io.Serializable;

public class InformationMainMenuBean implements Serializable{

    private static final long serialVersionUID = -1798723149031882565L;

    // 菜单标题
    public String name;
    // 图标
    public String pic;
    // 菜单列表类型 1普通 2车商认证 3快速乘车
    public int type;
    // 颜色
    public String color;

    /**
     * Strings appear in quotes, and a null field prints as the text null inside them, e.g.
     * name='null'.
     */
    @Override
    public String toString() {
        return "InformationMainMenuBean{" +
                "name='" + name + '\'' +
                ", pic='" + pic + '\'' +
                ", type=" + type +
                ", color='" + color + '\'' +
                '}';
    }
}
