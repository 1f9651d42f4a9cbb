/*
 * Shows a bottom sheet for paying for a super-VIP membership, with the month count, a price and a
 * list of payment methods taken from the app's home data. The user picks a method in the list, and
 * its index is kept in isCheckPosition. The pay button reports that method's type to the caller's
 * EbChoicePayInterface and then closes the dialog, while the close button reports onClose.
 * ButterKnife fills the view fields in onCreate and clears them when the window detaches.
 */
package com.melritra.zailuliang.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.takeaway.TakeAwayPayWayAdapter;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.find.PayWayEntity;
import com.melritra.zailuliang.data.home.AppPaymentEntity;
import com.melritra.zailuliang.data.supervip.SuperVipBean;
import com.melritra.zailuliang.enums.PayWayType;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.utils.SkinUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 超级会员选择充值支付方式
 */
public class SuperVipChoicePaymentDialog extends Dialog {
    /**
     * May be null, in which case the month and price texts are left as laid out.
     */
    private SuperVipBean payBean;
    ImageView closeBtnIv;
    TextView moneySymbolTv;
    TextView moneyTv;
    TextView monthTv;
    ListView paywayLv;
    TextView paymoneyBtnTv;
    private Unbinder mUnbinder;
    private Context mContext;
    private EbChoicePayInterface onEbPayListener;
    private LoginBean mLoginBean;
    /**
     * Built once in onCreate; isCheckPosition indexes into this list.
     */
    private List<PayWayEntity> mPayWayList;
    private TakeAwayPayWayAdapter mPayWayAdapter;
    private int isCheckPosition = 0; // 当前选择支付的方式


    /**
     * 构造函数
     */
    public SuperVipChoicePaymentDialog(Context context, SuperVipBean vipBean, EbChoicePayInterface listener) {
        super(context, R.style.red_dialog);
        this.mContext = context;
        this.payBean = vipBean;
        this.onEbPayListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.supervip_dialog_choice_payment);
        // Must run right after setContentView, because every view field used below is filled by
        // this bind.
        mUnbinder = ButterKnife.bind(this);
        Window window = getWindow();
        View view = window.getDecorView();
        view.setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Produces a full-width, content-height window pinned to the bottom; the keyboard flags
        // resize the window and keep the keyboard hidden when the dialog opens.
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
        window.setGravity(Gravity.BOTTOM);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        window.setWindowAnimations(R.style.DialogAnimation);
        // Tapping outside does not close the dialog; only the two buttons do.
        setCanceledOnTouchOutside(false);

        mPayWayList = getPayWayList();
        // Starts with the first method checked, matching the initial isCheckPosition of 0.
        mPayWayAdapter = new TakeAwayPayWayAdapter(mContext, mPayWayList, isCheckPosition);
        paywayLv.setAdapter(mPayWayAdapter);
        paywayLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                // Updates both the adapter's highlight and the index the pay button reads, keeping
                // the two in step.
                mPayWayAdapter.setCheckPosition(position);
                isCheckPosition = position;
            }

        });

        // 设置背景颜色
        paymoneyBtnTv.setBackgroundColor(SkinUtils.getInstance().getBtnBgColor());
        // 标识符
        moneySymbolTv.setText(MoneysymbolUtils.getCurMoneysybolLabel());
        if (payBean != null) {
            monthTv.setText("开通" + payBean.month + "个月会员");
            mLoginBean = BaseApplication.getInstance().getLoginBean();
            String text = "";
            // A supercoupon of 0 shows firstPrice and any other value shows price; mLoginBean is
            // read only when a payBean exists.
            if (mLoginBean.supercoupon == 0) { // 没有开通
                text = payBean.firstPrice;
            } else {
                text = payBean.price;
            }
            moneyTv.setText(MathExtendUtil.isHashDeimalPoint(text));
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close_btn_iv:
                if (onEbPayListener != null) {
                    // The listener is optional; when it is null the dialog still closes.
                    onEbPayListener.onClose();
                }
                dismiss();
                break;
            case R.id.paymoney_btn_tv:
                // With an empty method list the listener is skipped but the dialog still closes.
                // Otherwise the payType at the last selected index is sent; for example, selecting
                // row 1 of an ALIPAY_TYPE, WEIXIN_TYPE list sends the WEIXIN_TYPE type.
                if (onEbPayListener != null && mPayWayList.size()>0) {
                    onEbPayListener.onPayment(mPayWayList.get(isCheckPosition).payType);
                }
                dismiss();
                break;
        }
    }


    /**
     * Keeps, in server order, only entries whose name matches the ALIPAY_TYPE, WEIXIN_TYPE or
     * STRIPE_TYPE type, giving each its title and that type's drawable. Any other name is dropped,
     * so alipay, an unknown name and weixin yield two rows: alipay, then weixin.
     */
    private List<PayWayEntity> getPayWayList() {
        List<PayWayEntity> mList = new ArrayList<>();
        // Reads from the cached home result, so that result must already be loaded when the dialog
        // is created.
        List<AppPaymentEntity> mPaymentList = BaseApplication.getInstance().getHomeResult().getmPaymentList();
        for (int i = 0; i < mPaymentList.size(); i++) {
            AppPaymentEntity paymentEntity = mPaymentList.get(i);
            if (paymentEntity.name.equals(PayWayType.ALIPAY_TYPE.getType())) {
                // 支付宝
                PayWayEntity payItem = new PayWayEntity();
                payItem.payType = paymentEntity.name;
                payItem.payName = paymentEntity.title;
                payItem.url = PayWayType.ALIPAY_TYPE.getmDrawable();
                mList.add(payItem);
            } else if (paymentEntity.name.equals(PayWayType.WEIXIN_TYPE.getType())) {
                // 微信
                PayWayEntity payItem = new PayWayEntity();
                payItem.payType = paymentEntity.name;
                payItem.payName = paymentEntity.title;
                payItem.url = PayWayType.WEIXIN_TYPE.getmDrawable();
                mList.add(payItem);
            } else if (paymentEntity.name.equals(PayWayType.STRIPE_TYPE.getType())) {
                // Stripe
                PayWayEntity payItem = new PayWayEntity();
                payItem.payType = paymentEntity.name;
                payItem.payName = paymentEntity.title;
                payItem.url = PayWayType.STRIPE_TYPE.getmDrawable();
                mList.add(payItem);
            }
        }
        return mList;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Nulls the view fields and click listeners set by the binding.
        mUnbinder.unbind();
    }


    /**
     * Callback for the two outcomes; onPayment receives the chosen entry's payType string.
     */
    public interface EbChoicePayInterface {
        void onPayment(String payType);  //支付
        void onClose(); //关闭
    }

}
