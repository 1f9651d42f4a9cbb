/*
 * Lists the share targets, each with an id, a type, a label and an Android drawable resource, and
 * looks up a constant either by id or by exact label. getValues collects the labels in declaration
 * order, so position i in that array corresponds to values()[i].
 */
package com.melritra.zailuliang.enums;

import com.melritra.zailuliang.R;

public enum ThridShareType {

    /**
     * Arguments follow the constructor order of id, type, label and drawable, and every constant
     * passes the same number for id and type.
     */
    SWECHAT(1, 1, "微信好友", R.drawable.share_item_wechat),
    SWECHAT_ZONE(2, 2, "朋友圈", R.drawable.share_item_wechat_zone),
    SWECHAT_CO(3, 3, "微信收藏", R.drawable.share_item_wechat_co),
    SQZONE(4, 4, "QQ空间", R.drawable.share_item_qzone),
    SQQ(5, 5, "QQ好友", R.drawable.share_item_qq),
    GZFANS(6, 6, "关注/粉丝", R.drawable.share_item_gzfans);
    private int type;
    private int id;
    private int resid;
    private String value;

    private ThridShareType(int id, int type, String value, int resid) {
        this.id = id;
        this.type = type;
        this.value = value;
        this.resid = resid;
    }

    /**
     * 通过id查找类型，找不到时返回null
     */
    public static ThridShareType getType(int id){
        if (id == SWECHAT.id){
            return SWECHAT;
        }
        if (id == SWECHAT_ZONE.id){
            return SWECHAT_ZONE;
        }
        if (id == SWECHAT_CO.id){
            return SWECHAT_CO;
        }
        if (id == SQZONE.id){
            return SQZONE;
        }
        if (id == SQQ.id){
            return SQQ;
        }
        if (id == GZFANS.id){
            return GZFANS;
        }
        return null;
    }

    public static ThridShareType getValue(String value){
        // Calls equals on the argument, so a null label throws NullPointerException; matching is
        // exact and case-sensitive, and the method returns null when no label fits.
        if (value.equals(SWECHAT.value)){
            return SWECHAT;
        }
        if (value.equals(SWECHAT_ZONE.value)){
            return SWECHAT_ZONE;
        }
        if (value.equals(SWECHAT_CO.value)){
            return SWECHAT_CO;
        }
        if (value.equals(SQZONE.value)){
            return SQZONE;
        }
        if (value.equals(SQQ.value)){
            return SQQ;
        }
        if (value.equals(GZFANS.value)){
            return GZFANS;
        }
        return null;
    }

    public static String[] getValues(){
        String[] data = new String[ThridShareType.values().length];
        // values() returns a fresh array on each call, but the index still lines up because the
        // order is fixed; for example data[0] is SWECHAT's label.
        for (int i = 0; i < ThridShareType.values().length; i++){
            data[i] = ThridShareType.values()[i].findByValue();
        }
        return data;
    }

    public int findById(){
        return id;
    }

    public String findByValue(){
        return value;
    }

    public int findByType(){
        return type;
    }

    public int findByResId(){
        return resid;
    }

}
