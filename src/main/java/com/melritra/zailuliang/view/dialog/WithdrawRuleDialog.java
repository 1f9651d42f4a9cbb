/*
 * Shows a fixed-width dialog listing heading/content rule entries chosen by type, with a button
 * that closes it. onCreate sizes the dialog to 90% of the screen width, fills mList with
 * WithdrawRuleEntity items for the given type, sets the title, and hands the list to the
 * WithdrawRule adapter. The adapter writes each entry's head and content into one row of the list
 * view.
 */
package com.melritra.zailuliang.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.widget.AdapterHolder;
import com.melritra.zailuliang.core.widget.OAdapter;
import com.melritra.zailuliang.data.HomeResultBean;
import com.melritra.zailuliang.data.battery.MyBatteryBean;
import com.melritra.zailuliang.data.rebate.WithdrawRuleEntity;
import com.melritra.zailuliang.view.IListView;

import java.util.ArrayList;
import java.util.Collection;

public class WithdrawRuleDialog extends Dialog {

    private Context mContext;
    private MyBatteryBean mMyBatteryBean;
    /**
     * type selects the entry set: 1 gives withdrawal instructions, 2 and 3 give two different
     * saving-strategy lists, and any other value gives an empty list.
     */
    private int type;
    /**
     * Filled only in onCreate and then shared with the adapter.
     */
    private ArrayList mList = new ArrayList();

    public WithdrawRuleDialog(Context context, MyBatteryBean myBatteryBean, int type) {
        super(context, R.style.red_dialog);
        this.mContext = context;
        this.mMyBatteryBean = myBatteryBean;
        this.type = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.withdraw_rule_dialog_layout);
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.withdraw_rule_dialog_layout);
        IListView listView = (IListView) findViewById(R.id.listview);
        TextView titlTv = (TextView) findViewById(R.id.title_tv);
        int screenP = DensityUtils.getScreenW(mContext);
        // For example, a 1080-pixel-wide screen gives 1080 * 9 / 10.0f = 972 pixels.
        int dialogW = (int) (screenP * 9 / 10.0f);
        linearLayout.getLayoutParams().width = dialogW;

        // The home result may be null; type 1 checks it before reading the battery flag.
        HomeResultBean homeResultBean = BaseApplication.getInstance().getHomeResult();
        findViewById(R.id.know_rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        switch (type) {
            case 1:
                // The commission-type entry is added first only when the home result's about
                // section has isBattery == 1; otherwise type 1 shows just the two entries below.
                if (homeResultBean != null && homeResultBean.getAbout() != null && homeResultBean.getAbout().getIsBattery() == 1) {
                    WithdrawRuleEntity entity1 = new WithdrawRuleEntity();
                    entity1.head = "佣金类型";
                    entity1.content = mContext.getString(R.string.rebate_commission_type);
                    mList.add(entity1);
                }

                WithdrawRuleEntity entity1 = new WithdrawRuleEntity();
                entity1.head = "订单推广结算规则";
                entity1.content = mContext.getString(R.string.rebate_settlement_rules);
                mList.add(entity1);

                WithdrawRuleEntity entity2 = new WithdrawRuleEntity();
                entity2.head = mContext.getString(R.string.rebate_cash_withdrawal_instructions);
                // Reads mMyBatteryBean.cMaxNum, so type 1 requires a non-null bean. The same
                // number fills both placeholders of the prompt string.
                entity2.content = mContext.getString(
                        R.string.rebate_withdraw_prompt_str, mMyBatteryBean.cMaxNum + "", mMyBatteryBean.cMaxNum + "");
                mList.add(entity2);
                titlTv.setText(mContext.getString(R.string.rebate_cash_withdrawal_instructions));
                break;
            case 2:
                WithdrawRuleEntity ppEntity1 = new WithdrawRuleEntity();
                ppEntity1.head = mContext.getString(R.string.rebate_save_money);
                ppEntity1.content = mContext.getString(R.string.rebate_save_money_pdd);
                mList.add(ppEntity1);
                WithdrawRuleEntity ppEntity2 = new WithdrawRuleEntity();
                ppEntity2.head = mContext.getString(R.string.rebate_make_money);
                ppEntity2.content = mContext.getString(R.string.rebate_make_money_pdd);
                mList.add(ppEntity2);
                WithdrawRuleEntity ppEntity3 = new WithdrawRuleEntity();
                ppEntity3.head = mContext.getString(R.string.rebate_trustworthy);
                ppEntity3.content = mContext.getString(R.string.rebate_trustworthy_pdd);
                mList.add(ppEntity3);

                // Type 2 shows four entries in this order, under the saving-strategy title.
                WithdrawRuleEntity ppEntity5 = new WithdrawRuleEntity();
                ppEntity5.head = mContext.getString(R.string.rebate_extract_commissions);
                ppEntity5.content = mContext.getString(R.string.rebate_extract_commissions_pdd);
                mList.add(ppEntity5);

                titlTv.setText(mContext.getString(R.string.rebate_money_saving_strategy));
                break;
            case 3:
                // Type 3 shows three entries under the same saving-strategy title as type 2.
                WithdrawRuleEntity tbEntity1 = new WithdrawRuleEntity();
                tbEntity1.head = mContext.getString(R.string.rebate_save_money);
                tbEntity1.content = mContext.getString(R.string.rebate_save_money_taobao);
                mList.add(tbEntity1);
                WithdrawRuleEntity tbEntity2 = new WithdrawRuleEntity();
                tbEntity2.head = mContext.getString(R.string.rebate_trustworthy);
                tbEntity2.content = mContext.getString(R.string.rebate_trustworthy_taobao);
                mList.add(tbEntity2);
                WithdrawRuleEntity tbEntity3 = new WithdrawRuleEntity();
                tbEntity3.head = mContext.getString(R.string.rebate_coupon);
                tbEntity3.content = mContext.getString(R.string.rebate_coupon_taobao);
                mList.add(tbEntity3);
                titlTv.setText(mContext.getString(R.string.rebate_money_saving_strategy));
                break;
            // For an unknown type the title keeps the layout's text and the list is empty.
            default:

                break;
        }

        listView.setAdapter(new WithdrawRule(listView, mList));
    }


    /**
     * Binds each WithdrawRuleEntity to one withdraw_rule_item row.
     */
    class WithdrawRule extends OAdapter<WithdrawRuleEntity> {
        public WithdrawRule(AbsListView amListView, Collection<WithdrawRuleEntity> data) {
            super(amListView, data, R.layout.withdraw_rule_item);
        }

        @Override
        public void convert(AdapterHolder holder, WithdrawRuleEntity item, boolean isScrolling) {
            TextView headTv = (TextView) holder.getView(R.id.head_tv);
            headTv.setText(item.head);

            TextView contentTv = (TextView) holder.getView(R.id.tag_tv);
            contentTv.setText(item.content);
        }
    }
}
