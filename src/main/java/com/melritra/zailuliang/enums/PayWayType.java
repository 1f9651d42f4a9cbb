/*
 * Ties each takeaway payment method to a list position, a lowercase key string and an Android
 * drawable resource for its icon. A position resolves to the constant, and a key resolves straight
 * to the icon resource.
 */
package com.melritra.zailuliang.enums;

import com.melritra.zailuliang.R;

/**
 * 外卖 支付方式类型
 */
public enum PayWayType {
    /**
     * Each key string is what getDrawableWithType compares against; for example, "weixin" returns
     * the drawable of WEIXIN_TYPE.
     */
    ALIPAY_TYPE(0, "alipay", R.drawable.cs_ai_pay), CASH_TYPE(1, "cash", R.drawable.cs_hdfk_pay),
    WEIXIN_TYPE(2, "weixin", R.drawable.cs_wx_pay), STRIPE_TYPE(3, "stripe", R.drawable.cs_stripe_pay),
    JIFEN_TYPE(4, "jifen", R.drawable.cs_jifen_pay);


    private String type;
    private int mPosition;
    private int mDrawable;

    private PayWayType(int position, String type, int drawable) {
        this.mPosition = position;
        this.type = type;
        this.mDrawable = drawable;
    }

    public int getmPosition() {
        return mPosition;
    }

    public String getType() {
        return type;
    }

    public int getmDrawable() {
        return mDrawable;
    }

    /**
     * Returns null for any position outside 0 to 4.
     */
    public static PayWayType getNameWithPoistion(int position) {
        if (position == ALIPAY_TYPE.mPosition) {
            return ALIPAY_TYPE;
        } else if (position == CASH_TYPE.mPosition) {
            return CASH_TYPE;
        } else if (position == WEIXIN_TYPE.mPosition) {
            return WEIXIN_TYPE;
        } else if (position == STRIPE_TYPE.mPosition) {
            return STRIPE_TYPE;
        } else if (position == JIFEN_TYPE.mPosition) {
            return JIFEN_TYPE;
        } else {
            return null;
        }
    }

    /**
     * Matches the key case-sensitively, so "Alipay" finds nothing. An unknown key gives 0, which
     * Android never uses as a valid resource id, and a null key throws NullPointerException.
     */
    public static int getDrawableWithType(String type) {
        if (type.equals(ALIPAY_TYPE.type)) {
            return ALIPAY_TYPE.mDrawable;
        } else if (type.equals(CASH_TYPE.type)) {
            return CASH_TYPE.mDrawable;
        } else if (type.equals(WEIXIN_TYPE.type)) {
            return WEIXIN_TYPE.mDrawable;
        } else if (type.equals(STRIPE_TYPE.type)) {
            return STRIPE_TYPE.mDrawable;
        } else if (type.equals(JIFEN_TYPE.type)) {
            return JIFEN_TYPE.mDrawable;
        } else {
            return 0;
        }
    }
}
