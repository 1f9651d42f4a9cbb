/*
 * Defines forum post orderings with an id, an equal type code and a Chinese label, and converts
 * between these and the constants.
 */
package com.melritra.zailuliang.enums;

public enum ForumOrderType {
    // 热点帖子
    HOT(5, 5, "热点帖子"),
    // 最新发帖
    NEW(1, 1, "最新发帖"),
    // 最新回帖
    REPLY(4, 4, "最新回帖"),
    // 精华帖子
    GOOD(2, 2, "帖子精选"),

    // 平台置顶
    TOP(3, 3, "平台置顶");
    private int id;
    /**
     * Holds the same number as id for every constant.
     */
    private int type;
    private String value;


    private ForumOrderType(int id, int type, String value) {
        this.id = id;
        this.type = type;
        this.value = value;
    }


    /**
     * Ids run 1 to 5; any other id returns null.
     */
    public static ForumOrderType getType(int id) {
        if (id == HOT.id) {
            return HOT;
        } else if (id == NEW.id) {
            return NEW;
        } else if (id == REPLY.id) {
            return REPLY;
        } else if (id == GOOD.id) {
            return GOOD;
        } else if (id == TOP.id) {
            return TOP;
        }
        return null;
    }

    /**
     * Compares labels exactly, so GOOD is found only by 帖子精选; a null argument throws
     * NullPointerException and an unmatched label returns null.
     */
    public static ForumOrderType getValue(String value) {
        if (value.equals(HOT.value)) {
            return HOT;
        } else if (value.equals(NEW.value)) {
            return NEW;
        } else if (value.equals(REPLY.value)) {
            return REPLY;
        } else if (value.equals(GOOD.value)) {
            return GOOD;
        } else if (value.equals(TOP.value)) {
            return TOP;
        }
        return null;
    }

    /**
     * Keeps declaration order: 热点帖子, 最新发帖, 最新回帖, 帖子精选, 平台置顶.
     */
    public static String[] getValues() {
        String[] valueArr = new String[ForumOrderType.values().length];
        for (int i = 0; i < ForumOrderType.values().length; i++) {
            valueArr[i] = ForumOrderType.values()[i].findByValue();
        }
        return valueArr;
    }

    public int findById() {
        return this.id;
    }

    public String findByValue() {
        return this.value;
    }

    public int findByType() {
        return type;
    }
}
