/*
 * Review filters, each pairing the number sent with the label shown.
 */
package com.melritra.zailuliang.enums;

/**
 * @功能: 商品评论的筛选类型,type为请求评论列表时的scoretype(1=好评,2=中评,3=差评,4=有图)
 */
public enum CommentType {
    /**
     * ALL carries 0, outside the scoretype values 1 to 4 listed above.
     */
    ALL(0, "全部"),
    GOOD(1, "好评"),
    BAD(3, "差评"),
    PIC(4, "有图");

    private int type; // 类型
    private String value; // 名称

    private CommentType(int type, String value) {
        this.type = type;
        this.value = value;
    }

    public int getType() {
        return type;
    }

    public String getValue() {
        return value;
    }
}
