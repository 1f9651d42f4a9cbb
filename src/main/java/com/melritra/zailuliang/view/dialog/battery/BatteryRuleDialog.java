package com.melritra.zailuliang.view.dialog.battery;

import android.content.Context;

import com.melritra.zailuliang.view.dialog.RuleDialog;

/**
 * 任务规则 of the share task, in the common rule dialog.
 */
public class BatteryRuleDialog extends RuleDialog {

    private static final String RULES = "1. 将任务分享给微信好友或朋友圈；\n"
            + "2. 好友通过您的分享接受并完成任务后，您可获得相应的奖励；\n"
            + "3. 奖励在任务审核通过后发放到您的账户；\n"
            + "4. 通过不正当手段获取奖励的，平台有权取消其奖励。";

    public BatteryRuleDialog(Context context) {
        super(context, "任务规则", RULES);
    }
}
