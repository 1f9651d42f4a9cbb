/*
 * Links each garden post tag to an id, a drawable background resource and a Chinese tag name.
 * Lookups by id or by drawable resource test the eight named tags. Any other input falls back to
 * DEFAULT_TAG, so neither lookup ever returns null.
 */
package com.melritra.zailuliang.enums;

import com.melritra.zailuliang.R;

/**
 * @功能: 花园帖子背景
 */
public enum GardenBgType {
    /**
     * DEFAULT_TAG has an empty name and is never matched explicitly; id 0 reaches it only through
     * the fallback in getType.
     */
    DEFAULT_TAG(0, R.drawable.garden_default_tag_bg, ""),
    PRIVACY_TAG(1, R.drawable.garden_privacy_tag_bg, "隐私"),
    MOOD_TAG(2, R.drawable.garden_mood_tag_bg, "心情"),
    BISEXUAL_TAG(3, R.drawable.garden_bisexual_tag_bg, "两性"),
    LOVELORN_TAG(4, R.drawable.garden_lovelorn_tag_bg, "失恋"),
    TAUNT_TAG(5, R.drawable.garden_taunt_tag_bg, "吐槽"),
    LONELINESS_TAG(6, R.drawable.garden_loneliness_tag_bg, "寂寞"),
    FLANT_TAG(7, R.drawable.garden_flant_tag_bg, "炫耀"),
    OTHER_TAG(8, R.drawable.garden_other_tag_bg, "其他");

    private int id;
    private int res;
    private String name;

    private GardenBgType(int id, int res, String name) {
        this.id = id;
        this.res = res;
        this.name = name;
    }

    /**
     * For example, id 3 gives BISEXUAL_TAG, while 0, 9 and -1 all give DEFAULT_TAG.
     */
    public static GardenBgType getType(int id) {
        if (id == PRIVACY_TAG.id) {
            return PRIVACY_TAG;
        }
        if (id == MOOD_TAG.id) {
            return MOOD_TAG;
        }
        if (id == BISEXUAL_TAG.id) {
            return BISEXUAL_TAG;
        }
        if (id == LOVELORN_TAG.id) {
            return LOVELORN_TAG;
        }
        if (id == TAUNT_TAG.id) {
            return TAUNT_TAG;
        }
        if (id == LONELINESS_TAG.id) {
            return LONELINESS_TAG;
        }
        if (id == FLANT_TAG.id) {
            return FLANT_TAG;
        }
        if (id == OTHER_TAG.id) {
            return OTHER_TAG;
        }
        return DEFAULT_TAG;
    }

    /**
     * Matches against the drawable resource id stored in res, not the tag id; an unmatched
     * resource returns DEFAULT_TAG.
     */
    public static GardenBgType getResource(int res) {
        if (res == PRIVACY_TAG.res) {
            return PRIVACY_TAG;
        }
        if (res == MOOD_TAG.res) {
            return MOOD_TAG;
        }
        if (res == BISEXUAL_TAG.res) {
            return BISEXUAL_TAG;
        }
        if (res == LOVELORN_TAG.res) {
            return LOVELORN_TAG;
        }
        if (res == TAUNT_TAG.res) {
            return TAUNT_TAG;
        }
        if (res == LONELINESS_TAG.res) {
            return LONELINESS_TAG;
        }
        if (res == FLANT_TAG.res) {
            return FLANT_TAG;
        }
        if (res == OTHER_TAG.res) {
            return OTHER_TAG;
        }
        return DEFAULT_TAG;
    }

    public int findById() {
        return id;
    }

    public int findByRes() {
        return res;
    }

    /**
     * Returns the Chinese tag label, which is an empty string for DEFAULT_TAG.
     */
    public String findName() {
        return name;
    }
}
