/*
 * Maps the forum post filter bar entries to numeric ids, numeric types and Chinese labels, and
 * back again. Lookups compare against each constant in turn and return null when nothing matches.
 * The array builders ask getObjWithId for ids 0 up to the constant count, so ids must stay exactly
 * 0, 1, 2, 3 with no gaps.
 */
package com.melritra.zailuliang.enums;

/**
 * @功能: 论坛帖子的筛选栏类型
 */
public enum ForumScreenType {
    /**
     * Each constant uses the same number for id and type, so getObjWithId and getObjWithType give
     * the same constant for a given number.
     */
    ALLPOST(0, 0, "全部"),
    THEMEPOST(1, 1, "主题帖"),
    VOTEPOST(2, 2, "投票帖"),
    SPORTPOST(3, 3, "活动帖");

    private int id; // id
    private int type; // 类型
    private String value; // 值

    private ForumScreenType(int id, int type, String value) {
        this.id = id;
        this.type = type;
        this.value = value;
    }

    public static ForumScreenType getObjWithId(int id) {
        if (id == ALLPOST.id) {
            return ALLPOST;
        }
        if (id == THEMEPOST.id) {
            return THEMEPOST;
        }
        if (id == VOTEPOST.id) {
            return VOTEPOST;
        }
        if (id == SPORTPOST.id) {
            return  SPORTPOST;
        }

        return null;
    }

    public static ForumScreenType getObjWithType(int type) {
        if (type == ALLPOST.type) {
            return ALLPOST;
        }
        if (type == THEMEPOST.type) {
            return THEMEPOST;
        }
        if (type == VOTEPOST.type) {
            return VOTEPOST;
        }
        if (type == SPORTPOST.type) {
            return  SPORTPOST;
        }

        return null;
    }

    /**
     * A null argument throws NullPointerException because equals is called on it; an unmatched
     * label returns null.
     */
    public static ForumScreenType getValue(String value) {
        if (value.equals(ALLPOST.value)) {
            return ALLPOST;
        }
        if (value.equals(THEMEPOST.value)) {
            return THEMEPOST;
        }
        if (value.equals(SPORTPOST.value)) {
            return SPORTPOST;
        }
        if (value.equals(VOTEPOST.value)) {
            return VOTEPOST;
        }

        return null;
    }

    public static String[] getValues() {
        String values[] = new String[values().length];
        for (int i = 0; i < values().length; i++) {
            values[i] = getObjWithId(i).findByValue();
        }
        return values;
    }

    /**
     * Skips id 0, the "全部" entry, so the result is a three-element array holding the labels for
     * ids 1 to 3.
     */
    public static String[] getRemoveOneValues() {
        String values[] = new String[values().length - 1];
        for (int i = 1; i < values().length; i++) {
            values[i - 1] = getObjWithId(i).findByValue();
        }
        return values;
    }

    /**
     * Returns the type of the first constant whose label matches, e.g. "投票帖" gives 2, or -1 when
     * no label matches.
     */
    public static int getType(String value) {
        String values[] = new String[values().length];
        for (int i = 0; i < values().length; i++) {
            ForumScreenType t = getObjWithId(i);
            if (t.findByValue().equals(value)) {
                return t.findByType();
            }
        }
        return -1;
    }

    public int findById() {
        return this.id;
    }

    public String findByValue() {
        return this.value;
    }

    public int findByType() {
        return this.type;
    }
}
