/*
 * Changes the logged-in user's mobile number. The user enters a new number, requests a
 * verification code, then submits the number and code. The request helpers send these along with
 * the stored user id and saved password, and replies come back through dispatchNetResponse keyed
 * by request type. A successful code request hides the delivery-method layer and starts a
 * 60-second TimeCount, which keeps the resend label unclickable while it counts down. A successful
 * change writes the new number into the user object in preferences and on the application, then
 * closes the screen.
 */
package com.melritra.zailuliang.activity;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.config.Constant;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.helper.UserRemoteRequestHelper;
import com.melritra.zailuliang.utils.PhoneUtils;
import com.melritra.zailuliang.utils.ResourceFormat;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.MineTipStringUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;

/**
 * <b>手机号码修改</b><br>
 */
public class ChangePhoneNumberActivity extends BaseTitleBarActivity {
    ImageView mHeadIv;
    EditText mCodeEt;
    TextView commitBtn;
    EditText mPhoneEt;
    TextView mCodeTv;
    LinearLayout mVerificationCodeLy;// 验证码发送方式选择层
    LinearLayout mVerificationCodeVoice;// 语音验证码
    LinearLayout mVerificationCodeMMS;// 彩信验证码

    /**
     * Created in initView and cancelled in onDestroy, so no tick reaches the screen after it is
     * gone.
     */
    private TimeCount mTime;//计时重发参数
    private LoginBean mLoginBean;
    private Unbinder mUnbinder;

    @Override
    public void setRootView() {
        setContentView(R.layout.changephonenumer_activity);
        mUnbinder = ButterKnife.bind(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        initTitleBar();
        initView();
    }

    public static void launcher(Context context) {
        Intent intent = new Intent(context, ChangePhoneNumberActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        super.initData();
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
    }

    /**
     * 初始化标题
     */
    private void initTitleBar() {
        setTitle(getString(R.string.change_password_text));
    }

    private void initView() {
        // The header height keeps a 640:291 ratio to screen width, using integer division. For a
        // 1080-pixel-wide screen, 1080 * 291 / 640 = 491 pixels.
        int w = DensityUtils.getScreenW(mContext);
        int h = w * 291 / 640;
        mHeadIv.setLayoutParams(new LinearLayout.LayoutParams(w, h));
        // 60000 ms in total with a 1000 ms step gives one onTick per second for about a minute.
        mTime = new TimeCount(60000, 1000);
    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        String phone;
        String code;
        switch (v.getId()) {
            case R.id.code_tv:
                // For these two industry ids, the code is requested directly with sendCode. Every
                // other id first shows the layer where the user picks voice or MMS delivery.
                if (Constant.INDUSTRY_ID == 337||Constant.INDUSTRY_ID == 343) {
                    phone = mPhoneEt.getText().toString().trim();
                    // The phone checks run in order: empty, then not a mobile number per
                    // PhoneUtils. Only a number that passes both is sent.
                    if (StringUtils.isEmpty(phone)) {
                        ToastUtils.showShortToast(mContext, MineTipStringUtils.phoneNoNull());
                    } else if (!PhoneUtils.isMobileNum(phone)) {
                        ToastUtils.showShortToast(mContext, MineTipStringUtils.inputVaildPhoneNumber());
                    } else {
                        sendCode(phone);
                    }
                } else {
                    mVerificationCodeLy.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.btn_changephone:
                phone = mPhoneEt.getText().toString().trim();
                code = mCodeEt.getText().toString().trim();
                // Submission needs a valid phone and a code; the code is only checked for being
                // non-empty before sending.
                if (StringUtils.isEmpty(phone)) {
                    ToastUtils.showShortToast(mContext, MineTipStringUtils.phoneNoNull());
                } else if (!PhoneUtils.isMobileNum(phone)) {
                    ToastUtils.showShortToast(mContext, MineTipStringUtils.inputVaildPhoneNumber());
                } else if (StringUtils.isEmpty(code)) {
                    ToastUtils.showShortToast(mContext, MineTipStringUtils.verificationCodeNoNull());
                } else {
                    sendPhoneSetRequest(phone, code);
                }
                break;
            //发送语音验证码
            case R.id.btn_verification_code_voice:
                phone = mPhoneEt.getText().toString().trim();
                if (StringUtils.isEmpty(phone)) {
                    ToastUtils.showShortToast(mContext, MineTipStringUtils.phoneNoNull());
                } else if (!PhoneUtils.isMobileNum(phone)) {
                    ToastUtils.showShortToast(mContext, MineTipStringUtils.inputVaildPhoneNumber());
                } else {
                    sendCodeByVoice(phone);
                }
                break;
            //发送彩信验证码
            case R.id.btn_verification_code_mms:
                phone = mPhoneEt.getText().toString().trim();
                if (StringUtils.isEmpty(phone)) {
                    ToastUtils.showShortToast(mContext, MineTipStringUtils.phoneNoNull());
                } else if (!PhoneUtils.isMobileNum(phone)) {
                    ToastUtils.showShortToast(mContext, MineTipStringUtils.inputVaildPhoneNumber());
                } else {
                    // The MMS button uses the same sendCode request as the direct path above.
                    sendCode(phone);
                }
                break;
        }
    }

    private void vaildateCode(String phone, String code) {
        UserRemoteRequestHelper.vaildateCode(this, phone, code);
    }

    private void sendCode(String phone) {
        // Both code requests pass 3 as the last helper argument, the same value sendCodeByVoice
        // uses.
        UserRemoteRequestHelper.getValidateCode(this, phone, 3);
    }


    /**
     * 发送语音验证码
     *
     * @param phone 手机号码
     */
    private void sendCodeByVoice(String phone) {
        UserRemoteRequestHelper.getValidateCodeByVoice(this, phone, 3);
    }

    /**
     * 提交手机号码修改
     */
    private void sendPhoneSetRequest(String phone, String code) {
        // When no user object was loaded, nothing is sent and no message is shown. Otherwise the
        // saved password is sent along with the id, number and code.
        if (mLoginBean != null) {
            String pwd = mUserPreference.readString("APP_USER_PASSWORD_KEY");
            UserRemoteRequestHelper.resetPhoneNumber(this, mLoginBean.id, phone, code, pwd);
        }
    }

    @Override
    protected void dispatchNetResponse(String resultCode, int requestType, String msg, Object dataObj) {
        // Cancelled for every reply, whatever its type or result.
        cancelProgressDialog();
        switch (requestType) {

            case 1285:
                // In each case, "500" takes the success branch and "-1" the no-network branch;
                // other codes go to Util.parseJsonMsg with a fallback text.
                if (resultCode.equals("500")) {
                    mVerificationCodeLy.setVisibility(View.GONE);
                    String phone = mPhoneEt.getText().toString().trim();
                    // Passes the entered number on under INTENT_USER_PHONE_KEY and moves to
                    // ForgetPassChangeActivity through skipActivity.
                    Intent intent = new Intent(mActivity, ForgetPassChangeActivity.class);
                    intent.putExtra("INTENT_USER_PHONE_KEY", phone);
                    skipActivity(mActivity, intent);
                } else if ("-1".equals(resultCode)) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(this, TipStringUtils.executeFailure(), dataObj);
                }
                break;

            case 1288://手机号码修改
                if (resultCode.equals("500")) {
                    // The number is read from the field when the reply arrives. It is then stored
                    // both in preferences under APP_USER_KEY and on the application, so later
                    // reads from either place see the new mobile.
                    String phone = mPhoneEt.getText().toString().trim();
                    mLoginBean.mobile = phone;
                    mUserPreference.putObject(mLoginBean, "APP_USER_KEY");
                    mAppcation.setLoginBean(mLoginBean);
                    ToastUtils.showShortToast(mContext, MineTipStringUtils.changePasswordResetSucced());
                    finish();
                } else if ("-1".equals(resultCode)) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(this, MineTipStringUtils.changePasswordResetFailed(), dataObj);
                }
                break;

            case 1283:
            case 1287: //如果获取信息验证码成功，就开始读秒60秒
                if (resultCode.equals("500")) {
                    mVerificationCodeLy.setVisibility(View.GONE);
                    // Starting the timer makes onTick disable the code label, so another code
                    // cannot be requested from it until onFinish re-enables it.
                    mTime.start();
                    ToastUtils.showShortToast(mContext, MineTipStringUtils.changePasswordSendSucced());
                } else if ("-1".equals(resultCode)) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(this, TipStringUtils.executeFailure(), dataObj);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mTime != null)
            mTime.cancel();
        // The timer is stopped before the views are released by unbind.
        mUnbinder.unbind();
    }

    private class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // The null check skips the label update when the view field is not set.
            if (mCodeTv != null) {
                mCodeTv.setClickable(true);
                mCodeTv.setText(getString(R.string.forget_pwd_get_validate_resend_str));
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (mCodeTv != null) {
                mCodeTv.setClickable(false);
                // Shows the remaining whole seconds, rounded down; for example, 45300 ms left
                // shows 45.
                String str = ResourceFormat.formatStrResource(mContext, R.string.forget_pwd_send_code_relay, millisUntilFinished / 1000);
                mCodeTv.setText(str);
            }
        }
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }
}
