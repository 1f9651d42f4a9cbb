/*
 * Shows a takeaway order's payment choice between online payment and cash on delivery, and returns
 * the choice to the screen that opened it. launcher packs a cash-allowed flag and the previous pay
 * way into the intent; initWidget reads both, shows or hides each radio button from the app's
 * payment list, and pre-checks the previous choice. Check changes restyle the affected button, and
 * submit sends back IS_CASH_PAY as 1 or 0 and finishes. initWidget uses the view fields bound in
 * setRootView, and onDestroy releases that binding.
 */
package com.melritra.zailuliang.activity.takeaway;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.home.AppPaymentEntity;
import com.melritra.zailuliang.enums.PayWayType;
import com.melritra.zailuliang.utils.GradientDrawableUtils;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.SkinUtils;

import java.util.List;

/**
 * 外卖订单确认页面，选择支付方式界面
 */

public class TakeAwaySelectPaywayActivity extends BaseTitleBarActivity {

    /**
     * Online-payment option; initWidget hides it when the payment list is null or empty, or holds
     * only the cash entry.
     */
    @BindView(R.id.payway_radioBtn)
    RadioButton paywayRadioBtn;
    @BindView(R.id.cashpay_radioBtn)
    RadioButton cashpayRadioBtn;
    @BindView(R.id.payway_submit_btn)
    Button paywaySubmitBtn;

    /**
     * Binding created in setRootView and released in onDestroy.
     */
    private Unbinder mUnbinder;

    public final static String IS_CASH_PAY = "IS_CASH_PAY";
    public final static int PayWayForResultCode = 1110;
    private int cashFlag = 1;//默认支持货到付款 0 不支持 1支持
    public static final String PAYWAYTYPE = "PAYWAYTYPE";
    /**
     * Previous pay way from the intent; -1 matches neither PUBLICPAYWAY nor CASHPAYWAY, so no
     * option is pre-checked.
     */
    private int paywayType = -1;
    public static final int PUBLICPAYWAY = 0;
    public static final int CASHPAYWAY = 1;

    /**
     * PayWayForResultCode serves as the request code here and as the result code in onSubmitClick,
     * so the caller can test either against it.
     */
    public static void launcher(BaseActivity currentAct, int isCashPay, int payWayType) {

        Bundle bundle = new Bundle();
        bundle.putInt(IS_CASH_PAY, isCashPay);
        bundle.putInt(TakeAwaySelectPaywayActivity.PAYWAYTYPE, payWayType);
        IntentUtils.showActivityForResult(currentAct, TakeAwaySelectPaywayActivity.class, bundle, PayWayForResultCode);
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.takeaway_activity_select_payway_layout);
        mUnbinder = ButterKnife.bind(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitle("选择支付方式");
        cashFlag = getIntent().getIntExtra(IS_CASH_PAY, 1);
        paywayType = getIntent().getIntExtra(PAYWAYTYPE, -1);

        setBtnShapeDrawable();
        // Both options start in the unchecked style; the setChecked calls below fire
        // OnCheckedChangeListener, which restyles the chosen one.
        setRadioBtnColor(paywayRadioBtn, false);
        setRadioBtnColor(cashpayRadioBtn, false);

        boolean hasCashPay = false;

        List<AppPaymentEntity> list = mAppcation.getHomeResult().getmPaymentList();
        if (list != null && list.size() != 0) {
            for (int i = 0; i < list.size(); i++) {
                AppPaymentEntity entity = list.get(i);
                // Stops at the first entry whose name equals the cash type string, so duplicates
                // make no difference.
                if (PayWayType.CASH_TYPE.getType().equals(entity.name)) {
                    hasCashPay = true;
                    break;
                }
            }
            // Example: a list of only the cash entry hides online payment; a list of cash plus one
            // other entry shows it, as does any list of two or more.
            if (list.size() == 1) {
                AppPaymentEntity entity = list.get(0);
                if (PayWayType.CASH_TYPE.getType().equals(entity.name)) {//当只有货到付款时，隐藏在线支付
                    paywayRadioBtn.setVisibility(View.INVISIBLE);
                } else paywayRadioBtn.setVisibility(View.VISIBLE);
            } else paywayRadioBtn.setVisibility(View.VISIBLE);
        } else paywayRadioBtn.setVisibility(View.INVISIBLE);

        // Cash needs both conditions: with cashFlag 1 but no cash entry in the list it stays
        // hidden, and with a cash entry but cashFlag 0 it stays hidden too.
        if (cashFlag == 1&&hasCashPay) {
            cashpayRadioBtn.setVisibility(View.VISIBLE);
        } else cashpayRadioBtn.setVisibility(View.INVISIBLE);
        if (paywayType == PUBLICPAYWAY)//原来是在线支付
            paywayRadioBtn.setChecked(true);
        else if (paywayType == CASHPAYWAY)//原来是货到付款
            cashpayRadioBtn.setChecked(true);
        cashpayRadioBtn.setText(getResources().getString(R.string.takeaway_cash_payway));
    }

    /**
     * Fills the submit button with the skin's button color and 5dp rounded corners.
     */
    private void setBtnShapeDrawable() {
        int bgColor = SkinUtils.getInstance().getBtnBgColor();
        float radius = DensityUtils.dip2px(BaseApplication.getInstance(), 5);
        GradientDrawable solidDrawable = GradientDrawableUtils
                .getRectangleShapDrawable(bgColor, 0, bgColor, 0, 0, radius, radius, radius, radius);
        // View.setBackground exists only from API 16, one above ICE_CREAM_SANDWICH_MR1, so older
        // devices use setBackgroundDrawable.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            paywaySubmitBtn.setBackground(solidDrawable);
        } else {
            paywaySubmitBtn.setBackgroundDrawable(solidDrawable);
        }

    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    /**
     * Both radio buttons share this handler, which restyles whichever one changed.
     */
    @OnCheckedChanged({R.id.payway_radioBtn, R.id.cashpay_radioBtn})
    public void OnCheckedChangeListener(CompoundButton view, boolean isChecked) {
        switch (view.getId()) {
            case R.id.payway_radioBtn:
                setRadioBtnColor(paywayRadioBtn, isChecked);
                break;
            case R.id.cashpay_radioBtn:
                setRadioBtnColor(cashpayRadioBtn, isChecked);
                break;
        }
    }

    /**
     * Both branches build the same 1dp-stroke, 5dp-corner drawable; checked uses the skin button
     * color for the text and the third argument, unchecked uses base_txt_one_color for the text
     * and gray_d9 for the third argument.
     */
    private void setRadioBtnColor(RadioButton rb, boolean isChecked) {
        if (isChecked) {
            int bgColor = SkinUtils.getInstance().getBtnBgColor();
            int checkedBgColor = bgColor;
            int checkedStrokeColor = bgColor;
            int checkedBgColor_T = 0;
            int checkedBgColor_B = 0;
            rb.setTextColor(checkedBgColor);
            float radius = DensityUtils.dip2px(BaseApplication.getInstance(), 5);
            int strokeWidth = DensityUtils.dip2px(mContext, 1);
            GradientDrawable checkedDrawable = GradientDrawableUtils
                    .getRectangleShapDrawable(0, strokeWidth, checkedStrokeColor, checkedBgColor_T, checkedBgColor_B, radius, radius, radius, radius);
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                rb.setBackground(checkedDrawable);
            } else {
                rb.setBackgroundDrawable(checkedDrawable);
            }
        } else {
            int txtColor = getResources().getColor(R.color.base_txt_one_color);
            rb.setTextColor(txtColor);
            int bgColor = getResources().getColor(R.color.gray_d9);
            int checkedBgColor_T = 0;
            int checkedBgColor_B = 0;
            float radius = DensityUtils.dip2px(BaseApplication.getInstance(), 5);
            int strokeWidth = DensityUtils.dip2px(mContext, 1);
            GradientDrawable checkedDrawable = GradientDrawableUtils
                    .getRectangleShapDrawable(0, strokeWidth, bgColor, checkedBgColor_T, checkedBgColor_B, radius, radius, radius, radius);
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                rb.setBackground(checkedDrawable);
            } else {
                rb.setBackgroundDrawable(checkedDrawable);
            }
        }
    }

    @OnClick(R.id.payway_submit_btn)
    public void onSubmitClick() {
        Intent intent = new Intent();
        // Anything but a checked cash option, including nothing checked, returns 0.
        intent.putExtra(IS_CASH_PAY, cashpayRadioBtn.isChecked() ? 1 : 0);
        // The result code is 1110 rather than RESULT_OK, so the caller must compare it with
        // PayWayForResultCode.
        setResult(PayWayForResultCode, intent);
        finish();

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulls the bound view fields and detaches their listeners.
        mUnbinder.unbind();
    }
}
