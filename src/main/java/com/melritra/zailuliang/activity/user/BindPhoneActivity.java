/*
 * Links a phone number to a third-party login: the caller passes a ThridLoginData, the user
 * requests an SMS code, and then the phone number, the code and that data are sent to the server.
 * Clicks come into widgetClick, which checks the input and calls UserRemoteRequestHelper. Replies
 * arrive later through dispatchNetResponse and are told apart by rspID. A successful bind sends
 * the LoginBean back to the caller through setResult and finishes the screen. A successful code
 * request starts TimeCount, which locks the code button for about sixty seconds.
 */
package com.melritra.zailuliang.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.WebViewActivity;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.core.ui.OActivityStack;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.ThridLoginData;
import com.melritra.zailuliang.data.helper.UserRemoteRequestHelper;
import com.melritra.zailuliang.utils.PhoneUtils;
import com.melritra.zailuliang.utils.ResourceFormat;
import com.melritra.zailuliang.utils.ShareUtils;
import com.melritra.zailuliang.utils.ThemeColorUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.WebSiteUtils;
import com.melritra.zailuliang.utils.tip.MineTipStringUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;

/**
 * Function：用户后台绑定手机号码界面
 *
 */
public class BindPhoneActivity extends BaseTitleBarActivity {
    /**
     * BindPhoneActivity_ViewBinding fills these six views. They are null until setRootView binds
     * them and become null again after onDestroy unbinds them.
     */
    EditText mRegisterInputNumber;
    EditText mRegitsInputYz;
    Button mVerificationCodeBtn;
    Button mSubmitYesBtn;
    CheckBox mServiceCheckBox;
    TextView mServeInfoTv;
    /**
     * 输入的手机号码
     */
    private String mPhonenumber;
    /**
     * 输入的手机验证码
     */
    private String mCode;
    /**
     * 获取验证码倒计时计时器 --内部类
     */
    private BindPhoneActivity.TimeCount mTime;
    /**
     * 第三方登录成功之后获取到的数据
     */
    private ThridLoginData mThridLoginData;
    /**
     * Comes from ButterKnife.bind. onDestroy calls unbind on it, which clears the view fields and
     * their click listeners.
     */
    private Unbinder mUnbinder;

    @Override
    public void setRootView() {
        setContentView(R.layout.user_bindphone);
        // This must come after setContentView, because binding looks up the view ids in the layout
        // that was just set.
        mUnbinder = ButterKnife.bind(this);
    }

    /**
     * Starts this screen from a fragment. The fragment's onActivityResult gets requestCode, with
     * RESULT_OK and a "login" extra on success, or RESULT_CANCELED when the user presses back.
     */
    public static void launcherForResult(Fragment from, int requestCode, ThridLoginData dada) {
        Intent intent = new Intent(from.getActivity(), BindPhoneActivity.class);
        intent.putExtra("data",dada);
        from.startActivityForResult(intent,requestCode);
    }
    /**
     * Does the same as launcherForResult but starts from an activity. Both store the data under
     * the "data" key that initWidget reads back.
     */
    public static void launcherForResultForAct(Activity from, int requestCode, ThridLoginData dada){
        Intent intent = new Intent(from, BindPhoneActivity.class);
        intent.putExtra("data",dada);
        from.startActivityForResult(intent,requestCode);
    }
    @Override
    public void initWidget() {
        super.initWidget();
        // Read back as Serializable under the same "data" key the launchers use. It is null if the
        // screen was started without it, and that null is passed as is to commitThridLogin.
        mThridLoginData = (ThridLoginData) getIntent().getSerializableExtra("data");
        initTitleBar();
        initView();
        initTheme();
    }

    private void initTheme(){
        // 10 dp converted to pixels for this device, used as padding for the themed background of
        // the submit button.
        int padding = DensityUtils.dip2px(this,10);
        ThemeColorUtils.setBtnBgWithPaddingColor(mSubmitYesBtn,0,padding,0,padding);
        ThemeColorUtils.setCheckBoxBg(mServiceCheckBox,mServeInfoTv);
    }
    /**
     * 添加TitleBar
     */
    private void initTitleBar() {
        setTitle("绑定手机号");
    }


    private void initView() {
        // Runs 60 000 ms in total with a tick every 1 000 ms, so the button counts down from about
        // 60 seconds. The timer is created once here and started only when a code request
        // succeeds.
        mTime = new BindPhoneActivity.TimeCount(1000 * 60, 1 * 1000);
    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            // Only emptiness is checked before requesting a code. The mobile-number format is
            // checked only on submit.
            case R.id.btn_verification_code://获取验证码
                mPhonenumber = mRegisterInputNumber.getText().toString().trim();
                if(mPhonenumber.isEmpty()){
                    ToastUtils.showShortToast(mContext, MineTipStringUtils.phoneNoNull());
                }else{
                    getCodeThread(mPhonenumber);
                }
                break;
            // The checks run in this order and stop at the first one that fails, each showing its
            // own toast: empty phone, invalid mobile number, empty code, code shorter than six
            // characters, terms box not ticked. A 5-character code fails the fourth check, while 6
            // or more characters pass it.
            case R.id.submit_yes_bt:
                mPhonenumber = mRegisterInputNumber.getText().toString().trim();
                mCode = mRegitsInputYz.getText().toString().trim();
                if (StringUtils.isEmpty(mPhonenumber)) {
                    ToastUtils.showShortToast(mContext, MineTipStringUtils.phoneNoNull());
                } else if (!PhoneUtils.isMobileNum(mPhonenumber)) {
                    ToastUtils.showShortToast(mContext, MineTipStringUtils.inputVaildPhoneNumber());
                } else if (StringUtils.isEmpty(mCode)) {
                    ToastUtils.showShortToast(mContext, MineTipStringUtils.verificationCodeNoNull());
                } else if (mCode.length() < 6) {
                    ToastUtils.showShortToast(mContext, MineTipStringUtils.inputSixVerificationCode());
                }else if(!mServiceCheckBox.isChecked()){
                    ToastUtils.showShortToast(mContext,MineTipStringUtils.doNotServiceTermsNoBind());
                } else {
                    commitThridLogin(mThridLoginData, mPhonenumber, mCode);
                }
                break;
            // Opens the service terms page in WebViewActivity with its title and with sharing
            // turned off.
            case R.id.serve_info_tv:
                Intent serviceProvisionIntent = new Intent(this,WebViewActivity.class);
                serviceProvisionIntent.putExtra("uri_key",WebSiteUtils.getServiceProvisionSite());
                serviceProvisionIntent.putExtra("name",getString(R.string.title_webview_server_info));
                serviceProvisionIntent.putExtra("shareflag",false);
                startActivity(serviceProvisionIntent);
                break;
        }
    }

    /**
     * 提交第三方登录信息
     */
    private void commitThridLogin(ThridLoginData data, String mobile, String code) {
        // The dialog stays up until dispatchNetResponse cancels it when the reply arrives.
        showProgressDialog();
        UserRemoteRequestHelper.loginWithThrid(this, data, mobile, code);
    }

    /**
     * 获取服务器下发的验证码的线程
     */
    private void getCodeThread(String phonenumber) {
        // 获取验证码接口（通用）
        UserRemoteRequestHelper.getValidateCode(this, phonenumber, 5);
    }

    @Override
    protected void dispatchNetResponse(String actionCode, int rspID, String responseMsg, Object responseObj) {
        // The dialog is cancelled on every reply, whatever its rspID or actionCode, so a failed
        // request does not leave it showing.
        cancelProgressDialog();
        switch (rspID) {
            case 1281: {
                // 第三方登录绑定手机号
                cancelProgressDialog();
                LoginBean loginBean;
                // When actionCode is "500" the bind is completed. "-1" shows the no-network toast.
                // Any other value is handled as a failure, and Util.parseJsonMsg gets both the
                // loginFailure text and responseObj.
                if ("500".equals(actionCode)) {
                    loginBean = (LoginBean) responseObj;
                    // Coupons are saved to user preferences only when the list is non-null and
                    // non-empty. Otherwise any value stored earlier under that key is left as it
                    // is.
                    if (loginBean.coupons != null && !loginBean.coupons.isEmpty()){
                        mUserPreference.putObject(loginBean.coupons,"APP_COUPON_MESSAGE_KEY");
                    }
                    Intent intent = new Intent();
                    // The caller reads the LoginBean from the "login" extra.
                    intent.putExtra("login",loginBean);
                    setResult(RESULT_OK,intent);
                    finish();
                } else if ("-1".equals(actionCode)) {
                    // On any failure other than "500", both the WeChat and the QQ authorizations
                    // are removed, whichever one was used for this login.
                    ShareUtils.getInstance().removeThrid(Wechat.NAME);
                    ShareUtils.getInstance().removeThrid(QQ.NAME);
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    ShareUtils.getInstance().removeThrid(Wechat.NAME);
                    ShareUtils.getInstance().removeThrid(QQ.NAME);
                    Util.parseJsonMsg(mActivity, MineTipStringUtils.loginFailure(), responseObj);
                }
            }
            break;
            case 1283: {
                // 发送验证码接口(通用)
                if (actionCode.equals("500")) {
                    // The countdown starts only after the server accepts the request, so a failed
                    // or offline request leaves the button clickable.
                    mTime.start();
                    ToastUtils.showShortToast(mContext, MineTipStringUtils.changePasswordSendSucced());
                } else if ("-1".equals(actionCode)) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(this, TipStringUtils.executeFailure(), responseObj);
                }
            }
            break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back always reports RESULT_CANCELED to the caller, with no data intent.
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Asks the activity now on top of OActivityStack to show its index message window. Any
        // exception, such as a failed cast when the top activity is not a BaseActivity, is
        // swallowed so destruction continues.
        try{
            ((BaseActivity)OActivityStack.create().topActivity()).showIndexMessageWindow();
        }catch (Exception e){

        }
        // The timer is cancelled before the views are unbound so that no later tick runs on this
        // destroyed screen.
        if (mTime != null) {
            mTime.cancel();
        }
        mUnbinder.unbind();
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    /**
     * 定时器
     */
    private class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // The button field is null once onDestroy has unbound the views, so a late callback
            // does nothing.
            if (mVerificationCodeBtn != null) {
                mVerificationCodeBtn.setClickable(true);
                mVerificationCodeBtn.setText(getString(R.string.forget_pwd_get_validate_resend_str));
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (mVerificationCodeBtn != null) {
                // Each tick locks the button again, and only onFinish makes it clickable.
                mVerificationCodeBtn.setClickable(false);
                // Shows whole seconds left, using integer division: 42 750 ms shows 42.
                String relayStr = ResourceFormat.formatStrResource(mContext, R.string.forget_pwd_send_code_relay, millisUntilFinished / 1000);
                mVerificationCodeBtn.setText(relayStr);
            }
        }
    }
}
