/*
 * Maps the time-range choices for activity posts between ids, types and Chinese labels. Lookups by
 * id, type or label test each constant in turn and return null when none match. getValues builds
 * the label list by looking up ids 0 to 3, so ids must stay contiguous from zero.
 */
package com.melritra.zailuliang.enums;

/**
 * @功能: 活动帖子的时间类型
 */
public enum ForumSportTimeType {
    ALLTIME(0, 0, "全部"),
    ONEWEEK(1, 1, "一个星期内"),
    ONEMOTH(2, 2, "一个月内"),
    ONEWYEAR(3, 3, "半年内");

    private int id; // id
    /**
     * The initial 0 is always replaced by the constructor argument.
     */
    private int type = 0; // 类型
    private String value; // 值

    private ForumSportTimeType(int id, int type, String value) {
        this.id = id;
        this.type = type;
        this.value = value;
    }

    public static ForumSportTimeType getObjWithId(int id) {
        if (id == ALLTIME.id) {
            return ALLTIME;
        }
        if (id == ONEWEEK.id) {
            return ONEWEEK;
        }
        if (id == ONEMOTH.id) {
            return ONEMOTH;
        }
        if (id == ONEWYEAR.id) {
            return  ONEWYEAR;
        }

        return null;
    }

    public static ForumSportTimeType getObjWithType(int type) {
        if (type == ALLTIME.type) {
            return ALLTIME;
        }
        if (type == ONEWEEK.type) {
            return ONEWEEK;
        }
        if (type == ONEMOTH.type) {
            return ONEMOTH;
        }
        if (type == ONEWYEAR.type) {
            return  ONEWYEAR;
        }

        return null;
    }

    /**
     * A null argument throws NullPointerException from the equals call; an unmatched label returns
     * null.
     */
    public static ForumSportTimeType getValue(String value) {
        if (value.equals(ALLTIME.value)) {
            return ALLTIME;
        }
        if (value.equals(ONEWEEK.value)) {
            return ONEWEEK;
        }
        if (value.equals(ONEMOTH.value)) {
            return ONEMOTH;
        }
        if (value.equals(ONEWYEAR.value)) {
            return ONEWYEAR;
        }

        return null;
    }

    /**
     * The labels are ordered by id, e.g. index 1 holds "一个星期内".
     */
    public static String[] getValues() {
        String values[] = new String[values().length];
        for (int i = 0; i < values().length; i++) {
            values[i] = getObjWithId(i).findByValue();
        }
        return values;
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
