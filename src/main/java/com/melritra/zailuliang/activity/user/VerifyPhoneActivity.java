/*
 * Runs the two-step phone change on one screen by switching between a password layout and a phone
 * layout with showStep. Clicks go through widgetClick, which checks the input and then sends
 * requests through UserRemoteRequestHelper. The replies come back through dispatchNetResponse. The
 * password typed in step one is kept and sent again with the new number in step two. A step-two
 * success writes the new number into the stored login object and closes this screen. Asking for a
 * code starts a 60-second TimeCount that keeps the code button disabled.
 */
package com.melritra.zailuliang.activity.user;

import android.app.Activity;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.core.ui.OActivityStack;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.helper.UserRemoteRequestHelper;
import com.melritra.zailuliang.utils.PhoneUtils;
import com.melritra.zailuliang.utils.ResourceFormat;
import com.melritra.zailuliang.utils.ThemeColorUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.MineTipStringUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;

/**
 * 更换绑定手机：第一步输入登录密码验证身份（resetmobile step 1），第二步输入新手机号和短信验证码完成更换
 * （resetmobile step 2）。两步的回复都是 1288，按当前步骤区分。
 */
public class VerifyPhoneActivity extends BaseTitleBarActivity {

    private View mPasswordLy;
    private EditText mPasswordEt;
    private View mPhoneLy;
    private EditText mPhoneEt;
    private EditText mCodeEt;
    private TextView mCodeTv;
    private TextView mNextBtn;
    private TextView mCommitBtn;

    /**
     * Read from user preferences in initData; a null value means not signed in, and every click is
     * refused.
     */
    private LoginBean mLoginBean;
    /**
     * 1 while the password is being checked, 2 once the new number is entered.
     */
    private int mStep = 1;
    /**
     * Set just before the step-one request and sent again by changeBindPhone, so step two depends
     * on step one having run in this same instance.
     */
    private String mPassword;
    /**
     * Held until the step-two reply arrives, because only a success reply may write it into the
     * login object.
     */
    private String mNewPhone;
    private TimeCount mTime;

    @Override
    public void setRootView() {
        setContentView(R.layout.user_verify_phone_layout);
        mPasswordLy = findViewById(R.id.verify_password_ly);
        mPasswordEt = findViewById(R.id.verify_password_et);
        mPhoneLy = findViewById(R.id.verify_phone_ly);
        mPhoneEt = findViewById(R.id.et_putPhone);
        mCodeEt = findViewById(R.id.et_validateCode);
        mCodeTv = findViewById(R.id.code_tv);
        mNextBtn = findViewById(R.id.next_btn);
        mCommitBtn = findViewById(R.id.commit_btn);
        // This activity is the listener for all three buttons; widgetClick tells them apart by
        // view id.
        mCodeTv.setOnClickListener(this);
        mNextBtn.setOnClickListener(this);
        mCommitBtn.setOnClickListener(this);
    }

    @Override
    public void initData() {
        super.initData();
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitle(getString(R.string.change_phone_str));
        ThemeColorUtils.setBtnBgColor(mNextBtn);
        ThemeColorUtils.setBtnBgColor(mCommitBtn);
        // 60,000 ms total with a tick each 1,000 ms, so the code button shows a countdown of about
        // 60 seconds.
        mTime = new TimeCount(60000, 1000);
        showStep(1);
    }

    private void showStep(int step) {
        mStep = step;
        // Exactly one of the two layouts is visible; any step other than 1 or 2 would hide both.
        mPasswordLy.setVisibility(step == 1 ? View.VISIBLE : View.GONE);
        mPhoneLy.setVisibility(step == 2 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        // The check comes before the switch, so the code button is refused too when no user is
        // loaded.
        if (mLoginBean == null) {
            ToastUtils.showShortToast(mContext, MineTipStringUtils.yourNoLogin());
            return;
        }
        String phone;
        switch (v.getId()) {
            case R.id.next_btn:
                String password = mPasswordEt.getText().toString().trim();
                if (StringUtils.isEmpty(password)) {
                    ToastUtils.showShortToast(mContext, MineTipStringUtils.enterTheOriginalPassword());
                } else {
                    // Stored before the reply arrives; if the check fails, the user can only retry
                    // here, so a wrong value never reaches step two.
                    mPassword = password;
                    showProgressDialog();
                    UserRemoteRequestHelper.confirmPassword(this, mLoginBean.id, password);
                }
                break;
            case R.id.code_tv:
                // Only the number is checked here; no progress dialog is shown, and the button is
                // disabled only after the server confirms the code was sent.
                phone = mPhoneEt.getText().toString().trim();
                if (checkPhone(phone)) {
                    UserRemoteRequestHelper.getValidateCode(this, phone, 3);
                }
                break;
            case R.id.commit_btn:
                phone = mPhoneEt.getText().toString().trim();
                String code = mCodeEt.getText().toString().trim();
                // The number is checked before the code, so an empty number and an empty code show
                // only the phone message.
                if (!checkPhone(phone)) {
                    return;
                }
                if (StringUtils.isEmpty(code)) {
                    ToastUtils.showShortToast(mContext, MineTipStringUtils.verificationCodeNoNull());
                } else {
                    // Recorded only once both fields pass, so the reply handler writes exactly the
                    // number that was submitted.
                    mNewPhone = phone;
                    showProgressDialog();
                    UserRemoteRequestHelper.changeBindPhone(this, mLoginBean.id, mPassword, phone, code);
                }
                break;
        }
    }

    /**
     * Shows the first problem it finds as a toast and returns false: empty first, then anything
     * PhoneUtils.isMobileNum rejects.
     */
    private boolean checkPhone(String phone) {
        if (StringUtils.isEmpty(phone)) {
            ToastUtils.showShortToast(mContext, MineTipStringUtils.phoneNoNull());
            return false;
        }
        if (!PhoneUtils.isMobileNum(phone)) {
            ToastUtils.showShortToast(mContext, MineTipStringUtils.inputVaildPhoneNumber());
            return false;
        }
        return true;
    }

    @Override
    protected void dispatchNetResponse(String resultCode, int requestType, String msg, Object dataObj) {
        super.dispatchNetResponse(resultCode, requestType, msg, dataObj);
        // Called for every reply, including code replies that never opened a dialog.
        cancelProgressDialog();
        switch (requestType) {
            case 1283: // 验证码已发送，开始 60 秒倒计时
                // "500" is the success branch and "-1" the no-network branch; any other code lets
                // Util.parseJsonMsg read the message from dataObj, with the given text as
                // fallback.
                if ("500".equals(resultCode)) {
                    mTime.start();
                    ToastUtils.showShortToast(mContext, MineTipStringUtils.changePasswordSendSucced());
                } else if ("-1".equals(resultCode)) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(this, TipStringUtils.executeFailure(), dataObj);
                }
                break;
            case 1288:
                if ("500".equals(resultCode)) {
                    // mStep is still 1 only while the password check is pending, so the same 1288
                    // success either opens step two or finishes the change.
                    if (mStep == 1) {
                        showStep(2);
                    } else {
                        // The bean is updated in place and saved under the same key initData
                        // reads, then handed to the application, so other screens get the new
                        // number.
                        mLoginBean.mobile = mNewPhone;
                        mUserPreference.putObject(mLoginBean, "APP_USER_KEY");
                        mAppcation.setLoginBean(mLoginBean);
                        ToastUtils.showShortToast(mContext, MineTipStringUtils.changePasswordResetSucced());
                        // The notice page still shows the old number, so it closes too.
                        Activity msgActivity = OActivityStack.create().findActivity(ChangePhoneMsgActivity.class);
                        if (msgActivity != null) {
                            msgActivity.finish();
                        }
                        finish();
                    }
                } else if ("-1".equals(resultCode)) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                } else if (mStep == 1) {
                    Util.parseJsonMsg(this, MineTipStringUtils.loginPasswordError(), dataObj);
                } else {
                    Util.parseJsonMsg(this, MineTipStringUtils.changePasswordResetFailed(), dataObj);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onTick and onFinish from touching mCodeTv after the screen is gone.
        if (mTime != null) {
            mTime.cancel();
        }
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    /**
     * Inner class, so it can reach mCodeTv and getString on the activity.
     */
    private class TimeCount extends CountDownTimer {

        TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            mCodeTv.setClickable(true);
            mCodeTv.setText(getString(R.string.forget_pwd_get_validate_resend_str));
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Disabled on every tick, so tapping during the countdown sends no new request; the
            // label shows whole seconds left, e.g. 42,300 ms left gives 42.
            mCodeTv.setClickable(false);
            mCodeTv.setText(ResourceFormat.formatStrResource(mContext, R.string.forget_pwd_send_code_relay, millisUntilFinished / 1000));
        }
    }
}
