/*
 * Withdraws the user's balance either to an Alipay account or by converting it, and requires an
 * SMS verification code first. Views are bound in setRootView. initData then reads the bind type,
 * the mode and the balance bean from the intent extras and fills in the balance and the rule
 * prompt, and initWidget sets the title and the watchers on the two inputs. Taps go to
 * onViewClicked, which either requests a code or validates the amount and calls withdrawal, and
 * both requests reply through dispatchNetResponse. A successful code request starts the 60-second
 * TimeCount, and a successful withdrawal posts a BatteryEvent and closes the screen with
 * RESULT_OK.
 */
package com.melritra.zailuliang.activity.battery;

import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.battery.MyBatteryBean;
import com.melritra.zailuliang.data.helper.AllianceCardHelper;
import com.melritra.zailuliang.data.helper.BatteryRequestHelper;
import com.melritra.zailuliang.data.helper.UserRemoteRequestHelper;
import com.melritra.zailuliang.eventbus.BatteryEvent;
import com.melritra.zailuliang.utils.ConfigTypeUtils;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.PhoneUtils;
import com.melritra.zailuliang.utils.ResourceFormat;
import com.melritra.zailuliang.utils.ThemeColorUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.amap.ToastUtil;
import com.melritra.zailuliang.utils.tip.MineTipStringUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 佣金提现
 */
public class BatteryWithdrawActivity extends BaseTitleBarActivity {

    /**
     * Extras key for the MyBatteryBean that initData reads; it must be present, because money and
     * cashBase are read from it straight away.
     */
    public static final String BEAN = "bean";
    public static final String TYPE = "type";

    TextView mMoneyTv;
    TextView mBtnTv;
    TextView mPromptTv;
    EditText mAmountEt;
    View mAmountDelIv;
    TextView mNumTv;
    TextView mConvertedRemindTv;
    TextView mVerificationTv;
    EditText mVerificationEt;
    View mVerificationDelIv;

    private MyBatteryBean mBean;
    private LoginBean mLoginBean;
    private TimeCount mTime;
    /**
     * Any value other than 0 selects conversion; withdrawal sends type 1 for 0 and type 3 for
     * anything else.
     */
    private int mInt;// item 0 = 支付宝 ；1 = 余额转换
    /**
     * Keeps the amount from the last submit so that dispatchNetResponse can subtract it from the
     * balance after a successful withdrawal.
     */
    private String mNum;
    private Unbinder mUnbinder;

    /**
     * Read from the "bind_type" extra with default 1; 1 routes withdrawal through
     * BatteryRequestHelper and also picks the prompt, and any other value uses AllianceCardHelper.
     */
    private int mBindType;

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.amount_del_iv:
                mAmountEt.setText("");
                break;
            case R.id.btn_tv:
                mNum = mAmountEt.getText().toString().trim();
                // The checks run in order and only the first one that fails shows its toast, so an
                // empty code field is reported before an amount that is too large.
                if (mBean.money <= 0) {
                    ToastUtil.show(mContext, "提现金额不满足当前提现条件");
                } else if (StringUtils.isNullWithTrim(mNum)) {
                    ToastUtil.show(mContext, "请输入提现金额");
                } else if (StringUtils.isNullWithTrim(mVerificationEt.getText().toString().trim())) {
                    ToastUtil.show(mContext, "请输入验证码");
                } else if (Integer.valueOf(mNum) > Double.valueOf(mBean.money)) {
                    ToastUtil.show(mContext, "提现金额不能大于余额");
                } else if (mBean.cashBase <= 0 || Integer.valueOf(mNum) < mBean.cashBase
                        || Integer.valueOf(mNum) % mBean.cashBase != 0) {
                    ToastUtil.show(mContext, "提现金额不满足当前提现条件");
                } else {
                    withdrawal(mNum);
                }
                break;
            case R.id.get_verification_tv:
                // With no logged-in user or no stored mobile, the tap does nothing and no
                // countdown starts.
                if (mLoginBean != null && !StringUtils.isNullWithTrim(mLoginBean.mobile)) {
                    getCodeThread(mLoginBean.mobile);
                }
                break;
            case R.id.verification_del_iv:
                mVerificationEt.setText("");
                break;
        }
    }


    private void withdrawal(String num) {
        // The dialog shown here is closed by cancelProgressDialog at the top of
        // dispatchNetResponse, whatever the reply.
        showProgressDialog();
        String verCode = mVerificationEt.getText().toString().trim();
        // Only the BatteryRequestHelper path sends the bean's Alipay account and name; the
        // conversion branch passes null for both.
        if (mInt == 0) {//alipay
            if (mBindType == 1)
                BatteryRequestHelper.withdrawal(this, mLoginBean.id, 1, num, mLoginBean.mobile, mBean.alipay, mBean.alipayName, verCode);
            else
                AllianceCardHelper.allianceapplywithdrawal(this, mLoginBean.id, 1, num, mLoginBean.mobile, verCode);
        } else {                  //余额转换
            if (mBindType == 1)
                BatteryRequestHelper.withdrawal(this, mLoginBean.id, 3, num, mLoginBean.mobile, null, null, verCode);
            else
                AllianceCardHelper.allianceapplywithdrawal(this, mLoginBean.id, 3, num, mLoginBean.mobile, verCode);
        }
    }

    @Override
    protected void dispatchNetResponse(String type, int method, String json, Object obj) {
        super.dispatchNetResponse(type, method, json, obj);
        // Runs for every reply, including the code request, so a dialog shown by either request is
        // closed here.
        cancelProgressDialog();
        switch (method) {
            // The reply handled here starts the resend countdown; type "500" counts as success.
            case 1283:
                if (type.equals("500")) {//结果成功
                    mTime.start();
                    // The masked phone number is filled in only on the first successful send and
                    // stays visible on later sends.
                    if (mNumTv.getVisibility() != View.VISIBLE) {
                        mNumTv.setVisibility(View.VISIBLE);
                        mNumTv.setText(mContext.getString(R.string.binding_phone_str, PhoneUtils.MobileNumFormat(mLoginBean.mobile)));
                    }
                    ToastUtils.showShortToast(mContext, MineTipStringUtils.changePasswordSendSucced());
                } else if ("-1".equals(type)) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(BatteryWithdrawActivity.this, TipStringUtils.executeFailure(), obj);
                }
                break;
            // Both ids are handled alike as a withdrawal result and rely on mNum set by the last
            // submit.
            case 598024:
            case 614402:
                OLog.e("==================================json=" + json.toString());
                if (type.equals("500")) {
                    int value = Integer.parseInt(mNum);
                    // The remaining balance is clamped at zero: with money 80 and value 100 it
                    // shows 0, and with money 250 and value 200 it shows 50.
                    double price = mBean.money - value;
                    if (mBean.money - value <= 0) {
                        price = 0;
                    } else {
                        price = mBean.money - value;
                    }
                    mMoneyTv.setText(MathExtendUtil.getFormatPoint(price));
                    // Listeners receive code 6 with the withdrawn amount; the caller then sees
                    // RESULT_OK as the activity finishes.
                    EventBus.getDefault().post(new BatteryEvent(6, value));
                    setResult(RESULT_OK, null);
                    finish();
                } else if ("-1".equals(type)) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(BatteryWithdrawActivity.this, TipStringUtils.executeFailure(), obj);
                }
                break;
        }
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.battery_withdraw_activity);
        // The Unbinder is kept so that onDestroy can release the bindings.
        mUnbinder = ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        super.initData();
        // Bind type, mode and bean all come from getExtras(), so the launching intent must carry
        // an extras bundle; the view fields used below are already bound because setRootView has
        // run.
        mBindType = getIntent().getExtras().getInt("bind_type", 1);
        mInt = getIntent().getExtras().getInt(TYPE);
        mLoginBean = BaseApplication.getInstance().getLoginBean();
        mBean = (MyBatteryBean) getIntent().getExtras().getSerializable(BEAN);
        mMoneyTv.setText(MathExtendUtil.getFormatPoint(mBean.money));
        // Runs 60000 ms in total and ticks every 1000 ms, which drives the resend label in
        // TimeCount.
        mTime = new TimeCount(60000, 1000);
        if (mBindType == 1) {
            // Bind type 1 reformats commissionRatio as a number, while bind type 2 passes the raw
            // string; any other type leaves the prompt text from the layout unchanged.
            mPromptTv.setText(getString(R.string.withdraw_prompt_str, String.valueOf(mBean.cashBase), String.valueOf(mBean.cashBase), String.valueOf(mBean.cashBase * 2), String.valueOf(mBean.cashBase), String.valueOf(mBean.cMaxNum), ConfigTypeUtils.getLableGoldType(), MathExtendUtil.getFormatPoint(Double.parseDouble(mBean.commissionRatio))));
        } else if (mBindType == 2) {
            mPromptTv.setText(getString(R.string.withdraw_prompt_str2, String.valueOf(mBean.cashBase), String.valueOf(mBean.cashBase), String.valueOf(mBean.cashBase * 2), String.valueOf(mBean.cashBase), String.valueOf(mBean.cMaxNum), ConfigTypeUtils.getLableGoldType(), mBean.commissionRatio));
        }
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // Mode 0 gets the Alipay title, and every other mode gets the gold label followed by "转换".
        if (mInt == 0) {
            setTitle(getString(R.string.alipay_withdrawal_str));
        } else {
            setTitle(ConfigTypeUtils.getLableGoldType() + "转换");
        }
        ThemeColorUtils.setBtnBgColor(mBtnTv);
        mAmountEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (StringUtils.isNullWithTrim(s.toString().trim())) {
                    mAmountDelIv.setVisibility(View.GONE);
                    // The conversion reminder is used only in conversion mode and only when the
                    // ratio string is not exactly "1".
                    if (mInt != 0 && !"1".equals(mBean.commissionRatio)) {
                        mConvertedRemindTv.setVisibility(View.GONE);
                    }
                } else {
                    mAmountDelIv.setVisibility(View.VISIBLE);
                    if (mInt != 0 && !"1".equals(mBean.commissionRatio)) {
                        mConvertedRemindTv.setVisibility(View.VISIBLE);
                        // Example with ratio "1.2" and input 100: the bonus is 100 × (1.2 − 1) =
                        // 20, and the reminder shows 20 and the total 120.
                        String balance = MathExtendUtil.getFormatPoint(MathExtendUtil.multiply(s.toString().trim(), MathExtendUtil.subtract(mBean.commissionRatio, "1")));
                        mConvertedRemindTv.setText(getString(R.string.converted_remind_str, balance, MathExtendUtil.getFormatPoint(MathExtendUtil.add(Double.parseDouble(balance), Double.parseDouble(s.toString().trim())))));
                    }
                }
            }
        });
        mVerificationEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (StringUtils.isNullWithTrim(s.toString().trim())) {
                    mVerificationDelIv.setVisibility(View.GONE);
                } else {
                    mVerificationDelIv.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Requests a verification code for the phone (the helper shows the loading box); the reply
     * arrives in dispatchNetResponse.
     */
    private void getCodeThread(String phoneNumber) {
        UserRemoteRequestHelper.getValidateCode(this, phoneNumber, 6);
    }

    /**
     * Drives the label on the get-code view: while it runs the label cannot be clicked and counts
     * down, and when it finishes it can be clicked again with the resend text.
     */
    private class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            // The view can already be null after unbind clears the bindings, so the label is
            // touched only while it is still bound.
            if (mVerificationTv != null) {
                mVerificationTv.setClickable(true);
                mVerificationTv.setText(getString(R.string.forget_pwd_get_validate_resend_str));
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            if (mVerificationTv != null) {
                mVerificationTv.setClickable(false);
                // Integer division truncates the seconds, so 59999 ms left is shown as 59.
                String content = ResourceFormat.formatStrResource(mContext, R.string.forget_pwd_send_code_relay, millisUntilFinished / 1000);
                mVerificationTv.setText(content);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops further ticks and the finish callback once the screen is
        // gone.
        if (mTime != null) {
            mTime.cancel();
        }
        mUnbinder.unbind();
    }

    @Override
    public void LoadingFarlureClickCallBack() {
    }
}
