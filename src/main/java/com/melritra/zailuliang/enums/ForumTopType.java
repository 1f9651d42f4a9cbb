/*
 * Holds single-letter codes for pinned-post rules and turns each code into a name from string
 * resources or into a colour string. Both lookups test the same six codes in the same order and
 * return an empty string for any other code. A new code therefore has to be added to both methods.
 */
package com.melritra.zailuliang.enums;

import android.content.Context;

import com.melritra.zailuliang.R;

/**
 * @功能: 置顶规则
 */
public class ForumTopType {

    public static final String richesTopType = "a";
    public static final String snatchTopType = "b";
    public static final String fansTopType = "d";
    public static final String activeTopType = "c";
    public static final String signTopType = "e";
    public static final String luckyTopType = "f";

    /**
     * The Context is used only to reach the app's string resources; a null type throws
     * NullPointerException.
     */
    public static String getTypeName(Context context, String type) {
        if (type.equals(richesTopType)) {
            return context.getResources().getString(R.string.forum_riches_top_type);
        }
        if (type.equals(snatchTopType)) {
            return context.getResources().getString(R.string.forum_snatch_top_type);
        }
        if (type.equals(fansTopType)) {
            return context.getResources().getString(R.string.forum_fans_top_type);
        }
        if (type.equals(activeTopType)) {
            return context.getResources().getString(R.string.forum_active_top_type);
        }
        if (type.equals(signTopType)) {
            return context.getResources().getString(R.string.forum_sign_top_type);
        }
        if (type.equals(luckyTopType)) {
            return context.getResources().getString(R.string.forum_lucky_top_type);
        }

        return "";

    }

    /**
     * Colours are returned as "#rrggbb" hex text; an unknown code gives an empty string rather
     * than a colour.
     */
    public static String getTypeColour(String type) {
        if (type.equals(richesTopType)) {
            return "#feb528";
        }
        if (type.equals(snatchTopType)) {
            return "#ff5000";
        }
        if (type.equals(fansTopType)) {
            return "#c151e2";
        }
        if (type.equals(activeTopType)) {
            return "#f94b80";
        }
        if (type.equals(signTopType)) {
            return "#38befc";
        }
        if (type.equals(luckyTopType)) {
            return "#ff3030";
        }

        return "";
    }
}
