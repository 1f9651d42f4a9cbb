/*
 * Shows a full-width payment chooser at the bottom of the screen with the amount to pay and the
 * payment methods from the app's home data that match a known PayWayType, and reports the choice
 * through EbChoicePayInterface. The caller passes the amount and the listener to the constructor.
 * onCreate binds the views, builds the list once through getPayWayList and gives it to
 * TakeAwayPayWayAdapter, which moves its check position on each row tap. The close and pay views
 * reach onViewClicked, which calls onClose, or onPayment with the checked entry's payType, and
 * then dismisses. The view bindings are released in onDetachedFromWindow.
 */
package com.melritra.zailuliang.view.dialog.secondary;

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
import com.melritra.zailuliang.data.find.PayWayEntity;
import com.melritra.zailuliang.data.home.AppPaymentEntity;
import com.melritra.zailuliang.enums.PayWayType;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.utils.SkinUtils;

import java.util.ArrayList;
import java.util.List;

public class SecondaryChoicePaymentDialog extends Dialog {


    /**
     * These view fields are set by the view binding in onCreate and set back to null on unbind, so
     * they can only be used between onCreate and detach.
     */
    ImageView closeBtnIv;
    TextView moneySymbolTv;
    TextView moneyTv;
    ListView paywayLv;
    TextView paymoneyBtnTv;
    private Context mContext;
    /**
     * The amount is only displayed in moneyTv; the listener receives just the pay type string, not
     * the amount.
     */
    private double payBean;

    /**
     * The listener may be null; both callbacks check for it, and the dialog still dismisses
     * without it.
     */
    private EbChoicePayInterface onEbPayListener;
    /**
     * Built once in onCreate. It is empty when no home payment entry matches a known type, and
     * then the pay button only dismisses.
     */
    private List<PayWayEntity> mPayWayList;
    private TakeAwayPayWayAdapter mPayWayAdapter;
    private Unbinder mUnbinder;
    private int payAgain = 0;

    public SecondaryChoicePaymentDialog(Context context, double payBean, int payAgain, EbChoicePayInterface ebPayInterface) {
        super(context, R.style.red_dialog);
        this.mContext = context;
        this.payBean = payBean;
        this.onEbPayListener = ebPayInterface;
        this.payAgain = payAgain;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.secondary_dialog_choice_payment);
        // Binding must happen before the view fields are used below, because they stay null until
        // then.
        mUnbinder = ButterKnife.bind(this);
        Window window = this.getWindow();
        // With no decor padding, MATCH_PARENT width and bottom gravity, the dialog sits as a
        // full-width sheet along the screen's bottom edge.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        window.setGravity(Gravity.BOTTOM);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        window.setWindowAnimations(R.style.DialogAnimation);
        // Touching outside does not close the dialog, so the close view or the back key is needed
        // to leave it.
        setCanceledOnTouchOutside(false);
        mPayWayList = getPayWayList();//获取商户可用支付方式
        mPayWayAdapter = new TakeAwayPayWayAdapter(mContext, mPayWayList, 0);
        paywayLv.setAdapter(mPayWayAdapter);
        paywayLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // This only moves the check mark; nothing is reported until the pay button is
                // pressed.
                mPayWayAdapter.setCheckPosition(position);
            }
        });
        paymoneyBtnTv.setBackgroundColor(SkinUtils.getInstance().getBtnBgColor());
        moneySymbolTv.setText(MoneysymbolUtils.getCurMoneysybolLabel());
        // payBean + "" gives Java's string form of the double, for example 12.5 becomes "12.5" and
        // 12.0 becomes "12.0", which MathExtendUtil.isHashDeimalPoint then formats for display.
        moneyTv.setText(MathExtendUtil.isHashDeimalPoint(payBean + ""));
    }

    /**
     * The binding's debouncing listeners send clicks from the close and pay views here. Both paths
     * dismiss, and each first calls its listener method when a listener is set.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close_btn_iv:
                if (null != onEbPayListener) {
                    onEbPayListener.onClose();
                }
                dismiss();
                break;
            case R.id.paymoney_btn_tv:
                // The size check keeps getCheckItem from being called when there is nothing to
                // choose; with an empty list the dialog closes without reporting a payment.
                if (null != onEbPayListener && mPayWayList.size() > 0) {
                    onEbPayListener.onPayment(mPayWayAdapter.getCheckItem().payType);
                }
                dismiss();
                break;
        }
    }


    /**
     * 获取支付方式 -- 支持 支付宝，微信，Stripe
     *
     * @return
     */
    private List<PayWayEntity> getPayWayList() {
        List<PayWayEntity> mPayWayList = new ArrayList<PayWayEntity>();
        List<AppPaymentEntity> appPaymentList = BaseApplication.getInstance().getHomeResult().getmPaymentList();
        for (int i = 0; i < appPaymentList.size(); i++) {
            AppPaymentEntity mPayment = appPaymentList.get(i);
            if (mPayment.name.equals(PayWayType.ALIPAY_TYPE.getType())) {
                PayWayEntity mInfoBean = new PayWayEntity();
                mInfoBean.payType = mPayment.name;
                mInfoBean.payName = mPayment.title;
                mInfoBean.url = PayWayType.ALIPAY_TYPE.getmDrawable();
                mPayWayList.add(mInfoBean);
            } else if (mPayment.name.equals(PayWayType.WEIXIN_TYPE.getType())) {
                PayWayEntity mInfoBean = new PayWayEntity();
                mInfoBean.payType = mPayment.name;
                mInfoBean.payName = mPayment.title;
                mInfoBean.url = PayWayType.WEIXIN_TYPE.getmDrawable();
                mPayWayList.add(mInfoBean);
            }else if (mPayment.name.equals(PayWayType.STRIPE_TYPE.getType())) {
                PayWayEntity mInfoBean = new PayWayEntity();
                mInfoBean.payType = mPayment.name;
                mInfoBean.payName = mPayment.title;
                mInfoBean.url = PayWayType.STRIPE_TYPE.getmDrawable();
                mPayWayList.add(mInfoBean);
            }
        }
        return mPayWayList;
    }


    /**
     * Callbacks for whoever opens the dialog: onPayment gets the chosen entry's payType, and
     * onClose fires only when the close view is tapped. A back-key cancel calls neither.
     */
    public interface EbChoicePayInterface {
        public void onPayment(String payType);

        public void onClose();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unbinding clears the view fields and click listeners; a second unbind throws
        // IllegalStateException from the binding.
        mUnbinder.unbind();

    }

}
