/*
 * Shows a bottom sheet that compares the amount due with the user's balance. If the balance covers
 * the amount, the button confirms payment. Otherwise the sheet shows the shortfall and the button
 * leads to recharging. The constructor stores the amount and the balance. initView decides btnOper
 * and cacultNeedMoney once. The button's click handler reads both to call one of the two listener
 * methods, then dismisses.
 */
package com.melritra.zailuliang.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.utils.ConfigTypeUtils;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.utils.ThemeColorUtils;

/**
 * 购买次数服务弹窗
 */
public class RecruitBuyNumServiceDialog extends Dialog {
    private Context mContext;
    private RelativeLayout recruitBalanceLayout;
    private ImageView buynumCloseIv;
    private TextView recruitBalanceTv, recruitBalanceNumTv, recruitNeedPriceTv, recruitBalanceValueTv, recruitBalanceValueNumTv;
    private Button recruitBottomBtn;
    /**
     * cacultNeedMoney is set only in the shortfall branch and stays 0.0 when the balance is
     * enough.
     */
    private double cacultNeedMoney,countMoney,mBalance;
    /**
     * 0 means pay now and 1 means recharge. It is fixed in initView and read by the bottom button.
     */
    private int btnOper;

    private RecruitBuyNumInterface onRecruitBuyNumListener;

    public interface RecruitBuyNumInterface {
        /**
         * 余额足够,直接支付
         */
        void onNowBuyListener();
        /**
         * 余额不足,去充值
         *
         * @param cacultMoney 还需充值的数量
         */
        void onRechargeListener(double cacultMoney);
    }

    /**
     * dialogHint is the amount due, stored as countMoney.
     */
    public RecruitBuyNumServiceDialog(Context context,double dialogHint,double mBalance, RecruitBuyNumInterface onRecruitBuyNumListener) {
        super(context, R.style.Theme_Light_NoTitle_Dialog);
        mContext = context;
        countMoney = dialogHint;
        this.mBalance=mBalance;
        this.onRecruitBuyNumListener = onRecruitBuyNumListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 底部弹出样式
        Window window = getWindow();
        window.setWindowAnimations(R.style.Animation_Bottom_Rising);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);

        View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_recruit_buynum_service_layout, null);
        setContentView(contentView);
        initView(contentView);
    }

    private void initView(View contentView) {
        buynumCloseIv = (ImageView) contentView.findViewById(R.id.buynum_close_iv);
        recruitBalanceTv = (TextView) contentView.findViewById(R.id.recruit_balance_tv);
        recruitBalanceNumTv = (TextView) contentView.findViewById(R.id.recruit_balance_num_tv);
        recruitBalanceValueTv = (TextView) contentView.findViewById(R.id.recruit_balance_value_tv);
        recruitBalanceValueNumTv = (TextView) contentView.findViewById(R.id.recruit_balance_value_num_tv);
        recruitBottomBtn = (Button) contentView.findViewById(R.id.recruit_bottom_btn);
        recruitBalanceLayout = (RelativeLayout) contentView.findViewById(R.id.recruit_balance_layout);
        recruitNeedPriceTv = (TextView) contentView.findViewById(R.id.recruit_need_price_tv);

        // The double is appended as-is, so whole amounts show with a trailing .0, for example
        // 20.0.
        recruitNeedPriceTv.setText(MoneysymbolUtils.getCurMoneysybolLabel() + countMoney);//显示应付金额
        recruitBalanceValueTv.setText("还需" + ConfigTypeUtils.getLableGoldType());

        // An equal balance counts as enough. For example, an amount of 20 against a balance of 20
        // takes the pay-now branch and hides the shortfall row.
        if (countMoney <= mBalance) {
            btnOper = 0;
            recruitBalanceNumTv.setText(countMoney + "个");
            recruitBalanceTv.setText(ConfigTypeUtils.getLableGoldType() + "支付");
            recruitBottomBtn.setText("确认支付");
            recruitBalanceLayout.setVisibility(View.GONE);
        } else { //余额不足,显示充值结果
            btnOper=1;
            recruitBalanceNumTv.setText(mBalance + "个");
            recruitBalanceTv.setText(ConfigTypeUtils.getLableGoldType() + "余额");
            recruitBottomBtn.setText("去充值并支付");
            recruitBalanceLayout.setVisibility(View.VISIBLE);
            //计算数量差
            cacultNeedMoney = MathExtendUtil.subtract(countMoney, mBalance);
            recruitBalanceValueNumTv.setText(cacultNeedMoney + "个");
        }

        //按钮背景
        int radius = DensityUtils.dip2px(mContext, 10);
        ThemeColorUtils.setBtnBgWithPaddingColor(recruitBottomBtn, 0, radius, 0, radius);

        // Closing skips both callbacks.
        buynumCloseIv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dismiss();
            }
        });

        // The listener is chosen by btnOper and the dialog then closes; with a null listener, the
        // button only dismisses.
        recruitBottomBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (btnOper==0) {
                    if (onRecruitBuyNumListener != null) {
                        onRecruitBuyNumListener.onNowBuyListener();
                    }
                }else{
                    if (onRecruitBuyNumListener != null) {
                       onRecruitBuyNumListener.onRechargeListener(cacultNeedMoney);  //需充值数量的金额
                    }
                }
                dismiss();
            }
        });
    }
}
