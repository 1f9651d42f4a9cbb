/*
 * Shows a bottom-sheet dialog for paying an order: the amount, a list of payment methods taken
 * from the app's home-result payment list and, when allowed, a wallet balance view. onCreate binds
 * the views, sizes the window and builds the method list. It then fills the balance view by
 * splitting the order's sub-orders into fees that can use the wallet and fees that cannot.
 * Selection depends on mTotalBalance, mUnavailablebalanceFee and the order's actual fee: when the
 * balance covers the fee and nothing is excluded, no method row stays checked. The pay button
 * hands the checked method type and mPaymentType to the listener; close calls onClose. Both then
 * dismiss.
 */
package com.melritra.zailuliang.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.takeaway.TakeAwayPayWayAdapter;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.data.HomeResultBean;
import com.melritra.zailuliang.data.ebusiness.EbOrderPayBean;
import com.melritra.zailuliang.data.ebusiness.EbOrderStatus;
import com.melritra.zailuliang.data.find.PayWayEntity;
import com.melritra.zailuliang.data.home.AppPaymentEntity;
import com.melritra.zailuliang.data.runerrands.RunErrandsBalance;
import com.melritra.zailuliang.enums.PayWayType;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.view.BalancePaymentView;

import java.util.ArrayList;
import java.util.List;

public class EbussinessChoicePaymentDialog extends Dialog {
    /**
     * These view fields are filled by the view binding when ButterKnife.bind runs in onCreate and
     * set to null again on detach, so they can only be used in between.
     */
    ImageView closeBtnIv;
    TextView moneySymbolTv;
    TextView moneyTv;
    ListView paywayLv;
    TextView paymoneyBtnTv;
    BalancePaymentView mPaymentView;

    private Unbinder mUnbinder;
    private Context mContext;
    private TakeAwayPayWayAdapter mPayWayAdapter;
    private List<PayWayEntity> mPayWayList;
    private EbChoicePayInterface onEbPayListener;
    private EbOrderPayBean payBean;
    /**
     * Payment type last reported by the balance view callback. It stays 0 when the wallet section
     * is hidden or the callback never fires.
     */
    private int mPaymentType;
    /**
     * Wallet amount currently applied, compared against the order's actual fee to decide whether a
     * payment method is needed.
     */
    private double mTotalBalance;
    /**
     * A value of 1 hides the wallet section entirely.
     */
    private int payAgain;
    /**
     * Sum of the sub-order fees that cannot be paid from the wallet.
     */
    private double mUnavailablebalanceFee;

    public interface EbChoicePayInterface {
        void onPayment(String payWayStr, int paymentType);

        void onClose();
    }

    public EbussinessChoicePaymentDialog(Context context, EbOrderPayBean payBean, int payAgain, EbChoicePayInterface ebPayListener) {
        super(context, R.style.red_dialog);
        this.mContext = context;
        this.payBean = payBean;
        this.onEbPayListener = ebPayListener;
        this.payAgain = payAgain;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ebussiness_dialog_choice_payment);
        // Must come after setContentView so the binding can find the views it assigns to the
        // fields used below.
        mUnbinder = ButterKnife.bind(this);
        //dialog充满屏幕
        Window window = getWindow();
        View decore = window.getDecorView();
        // Clearing the decor padding and using a MATCH_PARENT width let the sheet span the full
        // screen width at the bottom.
        decore.setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        window.setWindowAnimations(R.style.DialogAnimation);
        setCanceledOnTouchOutside(false);

        //获取支付方式列表
        mPayWayList = getPayWayList();
        mPayWayAdapter = new TakeAwayPayWayAdapter(mContext, mPayWayList, 0);
        paywayLv.setAdapter(mPayWayAdapter);
        paywayLv.setOnItemClickListener((adapterView, view, i, l) -> {
            // When the wallet covers the whole actual fee and no sub-order is excluded, a tap
            // clears the selection instead of choosing a row. For example, a balance of 50 against
            // a fee of 40 with 0 unavailable leaves the position at -1.
            if (mTotalBalance >= payBean.getActualFee() && mUnavailablebalanceFee <= 0) {
                mPayWayAdapter.setCheckPosition(-1);
            } else {
                mPayWayAdapter.setCheckPosition(i);
            }
        });

        paymoneyBtnTv.setBackgroundColor(SkinUtils.getInstance().getBtnBgColor());
        moneySymbolTv.setText(MoneysymbolUtils.getCurMoneysybolLabel());
        if (payBean != null) {
            moneyTv.setText(MathExtendUtil.isHashDeimalPoint("" + payBean.getActualFee()));
        }

        // The wallet section appears only for a first payment (payAgain not 1) and when the home
        // result's about section has balance_flag set to 1.
        if (payAgain != 1 && isProvideBalance(BaseApplication.getInstance().getHomeResult())) {
            // Fires when the user changes how the wallet is used. It adds the two balances into
            // the new total and re-checks the method selection.
            mPaymentView.setBalanceCall((firstBalance, secondBalance, type) -> {
                mPaymentType = type;
                mTotalBalance = MathExtendUtil.add(firstBalance, secondBalance);
                showPayWay();
            });

            RunErrandsBalance balanceBean = new RunErrandsBalance();
            balanceBean.redmoney = payBean.redmoney;
            balanceBean.balance = payBean.balance;
            balanceBean.redmax = payBean.redmax;
            balanceBean.redpercent = payBean.redpercent;

            // 先设置总钱包余额展示
            mUnavailablebalanceFee = 0;
            double commondFee = 0;
            int orderNum = 0;
            List<Double> commondBalanceFee = new ArrayList<>();
            // Example: sub-order fees of 10 (shopbalance 1), 20 (shopbalance 0) and 5 (shopbalance
            // 1) give orderNum 2, commondFee 15, commondBalanceFee [10, 5] and
            // mUnavailablebalanceFee 20.
            if (payBean.getOrder() != null && !payBean.getOrder().isEmpty()) {
                for (int i = 0; i < payBean.getOrder().size(); i++) {
                    EbOrderStatus status = payBean.getOrder().get(i);
                    if (status.getShopbalance() == 1) {
                        orderNum++;
                        commondFee = MathExtendUtil.add(commondFee, status.getFee());
                        commondBalanceFee.add(status.getFee());
                    } else {
                        mUnavailablebalanceFee = MathExtendUtil.add(mUnavailablebalanceFee, status.getFee());
                    }
                }
            }
            balanceBean.orderNum = orderNum;
            balanceBean.unBalanceFee = mUnavailablebalanceFee;
            mPaymentView.setData(balanceBean, commondFee + "", commondBalanceFee);
            // The starting total is read back from the view after setData. showPayWay is not
            // called here, so the initial check stays whatever the adapter starts with.
            mTotalBalance = mPaymentView.getBalance();
        } else {
            mPaymentView.setVisibility(View.GONE);
            // With a zero balance the fee is never covered, so taps always check a row.
            mTotalBalance = 0;
        }
    }

    //判断是否显示使用钱包按钮
    private boolean isProvideBalance(HomeResultBean homeResult) {
        // A missing home result or about section counts as no wallet.
        if (homeResult == null) {
            return false;
        }
        if (homeResult.getAbout() == null) {
            return false;
        }
        return homeResult.getAbout().balance_flag == 1;
    }

    private void showPayWay() {
        // If the fee is covered, clear the selection. Otherwise default to the first row only when
        // nothing is checked, so an existing choice is kept.
        if (mTotalBalance >= payBean.getActualFee() && mUnavailablebalanceFee <= 0) {
            mPayWayAdapter.setCheckPosition(-1);
        } else {
            if (mPayWayAdapter.getCheckPosition() == -1) {
                mPayWayAdapter.setCheckPosition(0);
            }
        }
    }

    /**
     * The view binding routes clicks on both the close icon and the pay button here.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close_btn_iv:
                if (onEbPayListener != null) {
                    onEbPayListener.onClose();
                }
                dismiss();
                break;
            case R.id.paymoney_btn_tv:
                // With an empty method list, pay dismisses without calling the listener.
                if (onEbPayListener != null && mPayWayList.size() > 0) {
                    onEbPayListener.onPayment(mPayWayAdapter.getCheckItem().payType, mPaymentType);
                }
                dismiss();
                break;
        }
    }

    //获取支付方式列表
    private List<PayWayEntity> getPayWayList() {
        List<PayWayEntity> mPayList = new ArrayList<>();
        // Keeps only items whose name matches the Alipay, WeChat or Stripe type, in the order
        // received. Other names are skipped, and repeated names produce repeated rows.
        List<AppPaymentEntity> appPaymentLists = BaseApplication.getInstance().getHomeResult().getmPaymentList();
        for (int i = 0; i < appPaymentLists.size(); i++) {
            AppPaymentEntity item = appPaymentLists.get(i);
            if (item.name.equals(PayWayType.ALIPAY_TYPE.getType())) {
                PayWayEntity ptem = new PayWayEntity();
                ptem.payType = item.name;
                ptem.payName = item.title;
                ptem.url = PayWayType.ALIPAY_TYPE.getmDrawable();
                mPayList.add(ptem);
            } else if (item.name.equals(PayWayType.WEIXIN_TYPE.getType())) {
                PayWayEntity ptem = new PayWayEntity();
                ptem.payType = item.name;
                ptem.payName = item.title;
                ptem.url = PayWayType.WEIXIN_TYPE.getmDrawable();
                mPayList.add(ptem);
            } else if (item.name.equals(PayWayType.STRIPE_TYPE.getType())) {
                PayWayEntity ptem = new PayWayEntity();
                ptem.payType = item.name;
                ptem.payName = item.title;
                ptem.url = PayWayType.STRIPE_TYPE.getmDrawable();
                mPayList.add(ptem);
            }
        }
        return mPayList;
    }


    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The binding's unbind throws IllegalStateException if it was already cleared, so this
        // must run only once per bind.
        mUnbinder.unbind();
    }
}
