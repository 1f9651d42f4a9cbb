/*
 * Plain holder for one row of the mine tab, with no parser, filled through its public fields.
 */
package com.melritra.zailuliang.data;

public class MineTabTypeEntity {
    /**
     * key类型
     */
    public String key;
    /**
     * 右边文字
     */
    public String typeName;
    /**
     * 小圆点
     */
    public int num;
    /**
     * 图片
     */
    public int typeResource;

    /**
     * 显示悬浮图片
     */
    public boolean showLabel;
}
