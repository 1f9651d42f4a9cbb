/*
 * Static helpers that package request parameters for the two alliance-card withdrawal calls and
 * hand them to a BaseActivity. Each builds a Param named by one of the action constants, adds its
 * keys, then sends it. The center query goes through sendRemoteProto with AllianceApplyCenterBean
 * as the result class, while the withdrawal request goes through sendRemoteProtoByNoCache with no
 * result class.
 */
package com.melritra.zailuliang.data.helper;

import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.data.alliancecard.AllianceApplyCenterBean;

/**
 * 联盟卡提现相关接口
 */
public class AllianceCardHelper {

    private static final String ALLIANCE_APPLY_CENTER = "allianceapplycenter";         // 提现中心
    private static final String ALLIANCE_APPLY_WITHDRAWAL = "allianceapplywithdrawal"; // 申请提现

    /**
     * 提现中心(收款账号与可提现金额)
     *
     * @param activity
     * @param userid
     */
    public static void allianceapplycenter(BaseActivity activity, String userid) {
        Param param = new Param(ALLIANCE_APPLY_CENTER);
        param.add("userid", userid);
        activity.sendRemoteProto(614401, false, param.getParams(), AllianceApplyCenterBean.class, true);
    }

    /**
     * 申请提现
     *
     * @param activity
     * @param userid
     * @param type        1:支付宝 3:余额转换
     * @param money       提现金额
     * @param mobile      绑定手机号
     * @param verify_code 短信验证码
     */
    public static void allianceapplywithdrawal(BaseActivity activity, String userid, int type, String money, String mobile, String verify_code) {
        Param param = new Param(ALLIANCE_APPLY_WITHDRAWAL);
        param.add("userid", userid);
        // type goes in as an int while money and the other values stay strings, so the amount text
        // is passed on exactly as the caller formatted it.
        param.add("type", type);
        param.add("money", money);
        param.add("mobile", mobile);
        param.add("verify_code", verify_code);
        activity.sendRemoteProtoByNoCache(614402, param.getParams());
    }
}
