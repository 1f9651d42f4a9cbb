/*
 * Pairs the single-choice and multiple-choice vote modes with ids, types and Chinese labels.
 * Lookups return null for unmatched input. getValueById builds on getType, so an unknown id yields
 * a null label.
 */
package com.melritra.zailuliang.enums;

/**
 * @功能: 投票类型
 */
public enum ForumVoteChoiceType {
    SINGLE(0, 0, "单选"),
    MULITE(1, 1, "多选");

    private int id;
    private int type; //  类型
    private String value; // 值

    private ForumVoteChoiceType(int id, int type, String value) {
        this.id = id;
        this.type = type;
        this.value = value;
    }

    public static ForumVoteChoiceType getType(int id) {
        if (id == SINGLE.id) {
            return SINGLE;
        } else if (id == MULITE.id) {
            return MULITE;
        }
        return null;
    }

    /**
     * A null argument throws NullPointerException; an unmatched label returns null.
     */
    public static ForumVoteChoiceType getValue(String value) {
        if (value.equals(SINGLE.value)) {
            return SINGLE;
        } else if (value.equals(MULITE.value)) {
            return MULITE;
        }
        return null;
    }

    public static String getValueById(int id) {
        ForumVoteChoiceType type = getType(id);
        if (type != null) {
            return type.findByValue();
        }

        return null;
    }

    /**
     * Reads constants from values() in declaration order, so the result does not depend on the id
     * values.
     */
    public static String[] getValues() {
        String[] values = new String[values().length];
        for (int i = 0; i < values().length; i++) {
            values[i] = values()[i].findByValue();
        }
        return values;
    }

    public int findById() {
        return id;
    }

    public String findByValue() {
        return value;
    }

    public int findByType() {
        return type;
    }
}
