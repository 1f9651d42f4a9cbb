/*
 * Carries a recruit purchase code in mType with an untyped payload object that receivers cast
 * according to that code.
 */
package com.melritra.zailuliang.eventbus;

public class RecruitBuyEvent {

    /**
     * Values run from 1118224 to 1118231 but are declared out of order; each one must stay
     * distinct from the others in this class.
     */
    public static final int RECRUIT_BUY_PUBLISH_TYPE = 1118226;   //购买发布次数
    public static final int RECRUIT_BUY_ETP_TYPE = 1118224;   //购买人才套餐
    public static final int RECRUIT_BUY_DOWN_TYPE = 1118225;  //购买下载

    public static final int RECRUIT_BUY_DONW_RECHARGE_SUCCED_TYPE = 1118228;
    public static final int RECRUIT_BUY_ETP_SUCCED_TYPE = 1118229;
    public static final int RECRUIT_BUY_TOP_TYPE = 1118227;   //购买置顶


    public static final int RECRUIT_COMINFO_TYPE = 1118230;   //完善公司信息
    public static final int RECRUIT_ASSET_TYPE = 1118231;  //购买发布次数时刷新可用次数

    public int mType;
    public Object object;

    public RecruitBuyEvent(int type, Object object) {
        this.mType = type;
        this.object = object;
    }


}
