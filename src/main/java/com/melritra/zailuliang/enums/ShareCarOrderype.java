/*
 * Sort orders for the trip list, each number paired with its label and looked up by
 * getObjWithType.
 */
package com.melritra.zailuliang.enums;

/**
 * @功能: 顺风车行程列表的排序方式
 */
public enum ShareCarOrderype {
    NEWS(0, "最新发布"),
    FAST(1, "最早出发");

    private int type; // 类型
    private String value; // 名称

    private ShareCarOrderype(int type, String value) {
        this.type = type;
        this.value = value;
    }

    /**
     * 未知的类型按"最新发布"处理
     */
    public static ShareCarOrderype getObjWithType(int type) {
        // Only 1 maps to FAST; 0 and any other number, such as 7, give NEWS.
        if (type == FAST.type) {
            return FAST;
        }
        return NEWS;
    }

    public int getType() {
        return type;
    }

    public String getValue() {
        return value;
    }
}
