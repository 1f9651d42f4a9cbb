/*
 * Trip kinds used for posting and filtering, looked up from a number through getObjWithType.
 */
package com.melritra.zailuliang.enums;

/**
 * @功能: 顺风车行程类型(发布和筛选),type与行程的tp相同:1=车找人(车主),2=人找车(乘客)
 */
public enum ShareCarAddType {
    ALL(0, "全部"),
    FINDMAN(1, "车找人"),
    FINDCAR(2, "人找车");

    private int type; // 类型
    private String value; // 名称

    private ShareCarAddType(int type, String value) {
        this.type = type;
        this.value = value;
    }

    /**
     * 未知的类型按"全部"处理
     */
    public static ShareCarAddType getObjWithType(int type) {
        // The input is compared against the constants' own type fields, so getObjWithType(2) gives
        // FINDCAR, while 0, 5 or -1 give ALL.
        if (type == FINDMAN.type) {
            return FINDMAN;
        }
        if (type == FINDCAR.type) {
            return FINDCAR;
        }
        return ALL;
    }

    public int getType() {
        return type;
    }

    public String getValue() {
        return value;
    }
}
