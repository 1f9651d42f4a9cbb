/*
 * Runs the phone-number sign-up screen: widgetClick checks the form and then either requests a
 * code (by text or by voice) or submits the registration, and dispatchNetResponse handles the
 * server replies by request type. A successful registration stores the returned LoginBean and the
 * credentials, records a chat user, may log in to the EMClient chat service through EaseLogin,
 * broadcasts a login-state change and finishes with RESULT_OK. The TimeCount field drives a
 * 60-second resend countdown on the code button, which starts only after a code request succeeds.
 * The static BaseApplication.HXUNAME_FLAG, written by the 5381 branch, decides whether the
 * registration branch logs in to chat directly, skips the login, or asks the server first.
 */
package com.melritra.zailuliang.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.callback.DialogCallBack;
import com.melritra.zailuliang.config.Constant;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.ui.OActivityStack;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginAndRegisterAdEntity;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.database.ChatUserDB;
import com.melritra.zailuliang.data.database.EMClientNumDB;
import com.melritra.zailuliang.data.helper.CommonRequestHelper;
import com.melritra.zailuliang.data.helper.UserRemoteRequestHelper;
import com.melritra.zailuliang.data.im.ChatUser;
import com.melritra.zailuliang.utils.ConfigTypeUtils;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.PhoneUtils;
import com.melritra.zailuliang.utils.ResourceFormat;
import com.melritra.zailuliang.utils.ThemeColorUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.WebSiteUtils;
import com.melritra.zailuliang.utils.tip.MineTipStringUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.dialog.ODialog;

public class RegisterActivity extends BaseTitleBarActivity {

    /**
     * Holds the submitted form values. Each code-request click also overwrites mPhonenumber, and
     * the registration reply saves mPhonenumber and mPass to preferences, so they must still hold
     * the submitted values when that reply arrives.
     */
    private String mPhonenumber;
    private String mCode;
    private String mPass;
    private String mAgain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSwipeBackLayout().setEdgeTrackingEnabled(0);
    }

    /**
     * Opens the sign-up screen for a result. A successful registration returns RESULT_OK with the
     * LoginBean under the extra "logindata"; closing the screen from the title bar sets no result,
     * so the caller gets the default canceled result.
     */
    public static void launcherForResult(Activity context, int requestCode) {
        Intent intent = new Intent(context, RegisterActivity.class);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * RegisterActivity_ViewBinding assigns these view fields and its unbind sets them back to
     * null, so they are usable only between setRootView and onDestroy.
     */
    EditText mRegisterInputNumber;
    EditText mRegitsInputYz;
    EditText mRegitsInputPass;
    EditText mRegitsInputAgainPass;
    Button mVerificationCodeBtn;
    CheckBox mServiceCheckBox;
    TextView mServeInfoTv;
    ImageView mHeadShowBg;

    Button mSubmitYesBtn;

    RelativeLayout mCodeLy;

    LinearLayout mVerificationCodeLy;
    LinearLayout mVerificationCodeMMS;
    LinearLayout mVerificationCodeVoice;

    /**
     * mRegitsRcode is read on every submit and passed to register as rcode, whether it is empty or
     * not.
     */
    RelativeLayout mRCodeLy;
    EditText mRegitsRcode;

    /**
     * Resend countdown for the code button; initView creates it and onDestroy cancels it.
     */
    private TimeCount mTime;

    private String mRCode;

    /**
     * Returned by ButterKnife.bind and released in onDestroy; calling unbind a second time throws.
     */
    private Unbinder mUnbinder;

    @Override
    public void setRootView() {
        // ButterKnife.bind must run after setContentView, because it looks up the required views
        // in the inflated layout and throws if one is missing.
        setContentView(R.layout.csl_register);
        mUnbinder = ButterKnife.bind(this);
    }

    @Override
    public void initWidget() {
        // The title bar, header sizing and theme all touch the views that were bound in
        // setRootView.
        super.initWidget();
        initTitleBar();
        initView();
        initTheme();
    }


    private void initTheme() {
        // Converts 10dp to pixels for this screen's density before the theme helper styles the
        // submit button. The check box and the terms text are themed together.
        int padding = DensityUtils.dip2px(this, 10.0F);
        ThemeColorUtils.setBtnBgWithPaddingColor(mSubmitYesBtn, 0, padding, 0, padding);
        ThemeColorUtils.setCheckBoxBg(mServiceCheckBox, mServeInfoTv);
    }

    private void initTitleBar() {
        setTitle(getString(R.string.title_register));
        setRightTxt("登录");
        // The right-hand title action only closes the screen and sets no result, so the caller
        // sees the screen as cancelled.
        setmOnRightClickListener(new OnTitleBarRightClickListener() {

            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }


    private void initView() {
        // Sizes the header image to 240/640 of the screen width using integer math. For example, a
        // screen 1080px wide gives 240 * 1080 / 640 = 405px.
        int h = 240 * DensityUtils.getScreenW(mContext) / 640;
        mHeadShowBg.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, h));

        // The advert picture is shown only when the home result, its register entry and a
        // non-blank picture URL are all present; otherwise the header keeps what the layout gives
        // it.
        if (mAppcation.getHomeResult() != null) {
            LoginAndRegisterAdEntity loginAndRegisterAdEntity = mAppcation.getHomeResult().getRegisterAdEntity();
            if (loginAndRegisterAdEntity != null && !StringUtils.isNullWithTrim(loginAndRegisterAdEntity.getPic())) {
                BitmapManager.get().display(mHeadShowBg, loginAndRegisterAdEntity.getPic());
            }
        }
        // Runs 60 seconds in total, with one tick each second.
        mTime = new TimeCount(60000, 1000);

        // 是否显示验证码输入
        if(Constant.INDUSTRY_ID == 61 || Constant.INDUSTRY_ID == 338 || Constant.INDUSTRY_ID == 157){
            // These industry IDs hide the code row. widgetClick tests this visibility, so it skips
            // both code checks when the row is hidden.
            mCodeLy.setVisibility(View.GONE);
        }else {
            mCodeLy.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            // The checks run in a fixed order and stop at the first failure, each with its own
            // toast: phone empty, phone format, code empty, code shorter than six (both code
            // checks only while the code row is visible), password under six, confirmation empty,
            // mismatch, terms unchecked.
            case R.id.submit_yes_bt:
                // Every input is trimmed, so a value made only of spaces counts as empty and
                // surrounding spaces never reach the server.
                mPhonenumber = mRegisterInputNumber.getText().toString().trim();
                mCode = mRegitsInputYz.getText().toString().trim();
                mPass = mRegitsInputPass.getText().toString().trim();
                mAgain = mRegitsInputAgainPass.getText().toString().trim();
                mRCode = mRegitsRcode.getText().toString().trim();

                if (StringUtils.isEmpty(mPhonenumber)) {
                    ToastUtils.showShortToast(mContext, MineTipStringUtils.phoneNoNull());
                    return;
                }

                if (!PhoneUtils.isMobileNum(mPhonenumber)) {
                    ToastUtils.showShortToast(mContext, MineTipStringUtils.inputVaildPhoneNumber());
                    return;
                }

                if (mCodeLy.getVisibility() == View.VISIBLE && StringUtils.isEmpty(mCode)) {
                    ToastUtils.showShortToast(mContext, MineTipStringUtils.verificationCodeNoNull());
                    return;
                }

                // This check only rejects short codes; a longer code goes to the server unchanged.
                if (mCodeLy.getVisibility() == View.VISIBLE && mCode.length() < 6){
                    ToastUtils.showShortToast(mContext, MineTipStringUtils.inputSixVerificationCode());
                    return;
                }

                // Only the first password gets the length check. The confirmation must then match
                // it exactly, so a short confirmation fails at the equality step.
                if (mPass.length() < 6) {
                    ToastUtils.showShortToast(mContext, MineTipStringUtils.inputLeastSixPassword());
                    return;
                }

                if (StringUtils.isEmpty(mAgain)) {
                    ToastUtils.showShortToast(mContext, MineTipStringUtils.againInputLeastSixPassword());
                    return;
                }

                if (!mPass.equals(mAgain)) {
                    ToastUtils.showShortToast(mContext, MineTipStringUtils.twoInputPasswrodInconformity());
                    return;
                }

                if (!mServiceCheckBox.isChecked()) {
                    ToastUtils.showShortToast(mContext, MineTipStringUtils.doNotServiceTermsNoRegister());
                    return;
                }

                // mCode is sent as it was read, which is empty if the hidden code field was never
                // filled.
                registInfoThread(mPhonenumber, mPass, mCode, mRCode);
                break;
            case R.id.btn_verification_code:
                // For these two industry IDs the button requests a code at once. For every other
                // ID it only reveals the row of delivery options, and the clicks on those options
                // send the request.
                if (Constant.INDUSTRY_ID == 337 || Constant.INDUSTRY_ID == 343) {
                    // 获取验证码
                    mPhonenumber = mRegisterInputNumber.getText().toString().trim();
                    // Only emptiness is checked before a code request; the phone format is checked
                    // only at submit.
                    if(mPhonenumber.isEmpty()){
                        ToastUtils.showShortToast(mContext, MineTipStringUtils.phoneNoNull());
                        return;
                    }
                    getCodeThread(mPhonenumber);
                } else {
                    mVerificationCodeLy.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.btn_verification_code_mms:
                // 获取验证码
                mPhonenumber = mRegisterInputNumber.getText().toString().trim();
                if(mPhonenumber.isEmpty()){
                    ToastUtils.showShortToast(mContext, MineTipStringUtils.phoneNoNull());
                    return;
                }
                getCodeThread(mPhonenumber);
                break;
            case R.id.btn_verification_code_voice:
                // 获取语音验证码
                mPhonenumber = mRegisterInputNumber.getText().toString().trim();
                if(mPhonenumber.isEmpty()){
                    ToastUtils.showShortToast(mContext, MineTipStringUtils.phoneNoNull());
                    return;
                }
                // Uses the same phone check as the text option but asks for the code by voice.
                getVoiceCodeThread(mPhonenumber);
                break;
            case R.id.serve_info_tv:
                // Opens the service terms page in WebViewActivity with sharing turned off.
                Intent intent = new Intent(RegisterActivity.this, WebViewActivity.class);
                intent.putExtra("uri_key", WebSiteUtils.getServiceProvisionSite());
                intent.putExtra("name", getString(R.string.title_webview_server_info));
                intent.putExtra("shareflag", false);
                startActivity(intent);
                break;
        }
    }

    /**
     * Countdown tied to mVerificationCodeBtn. Each tick disables the button and shows the seconds
     * left, and onFinish re-enables it with the resend label. The null checks cover ticks that
     * land after unbind has cleared the field.
     */
    private class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            if (mVerificationCodeBtn != null) {
                mVerificationCodeBtn.setClickable(true);
                mVerificationCodeBtn.setText(getString(R.string.forget_pwd_get_validate_resend_str));
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (mVerificationCodeBtn != null) {
                mVerificationCodeBtn.setClickable(false);
                // Shows whole seconds by integer division, so 59,999 ms left shows 59.
                String message = ResourceFormat.formatStrResource(mContext, R.string.forget_pwd_send_code_relay, (millisUntilFinished / 1000));
                mVerificationCodeBtn.setText(message);
            }
        }
    }

    /**
     * 获取验证码方法
     */
    private void getCodeThread(String phone) {
        // 1代表注册验证码
        UserRemoteRequestHelper.getValidateCode(this, phone, 1);
    }

    /**获取语音验证码
     * @param phone
     */
    private void getVoiceCodeThread(String phone){
        // Passes the same purpose value 1 as getCodeThread but requests delivery by voice.
        UserRemoteRequestHelper.getValidateCodeByVoice(this, phone, 1);
    }

    /**
     * 发送信息到服务器，开始注册
     */
    private void registInfoThread(String phonenumber, String userpass, String code, String rcode) {
        // 注册接口
        UserRemoteRequestHelper.register(this, phonenumber, userpass, code, rcode);
    }

    @Override
    protected void dispatchNetResponse(String resultCode, int type, String msg, Object data) {
        // Each reply first dismisses the progress dialog. type selects which request the reply
        // answers, and resultCode "500" is the success path in every branch; in the first two
        // branches "-1" shows the no-network toast.
        cancelProgressDialog();
        switch (type) {
            // These two types share handling. On success the delivery-option row is hidden and the
            // 60-second countdown starts; otherwise Util.parseJsonMsg shows a message taken from
            // data, with the generic failure text as fallback.
            case 1283:
            case 1287:
                if (resultCode.equals("500")) {
                    mVerificationCodeLy.setVisibility(View.GONE);
                    mTime.start();
                    ToastUtils.showShortToast(mContext, MineTipStringUtils.changePasswordSendSucced());
                } else {
                    if("-1".equals(resultCode)){
                        ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                    }else{
                        Util.parseJsonMsg(this, TipStringUtils.executeFailure(), data);
                    }
                }
                break;
            case 1284:
                if(resultCode.equals("500")){
                    // On success data is cast straight to LoginBean, and logintime is stamped with
                    // the current clock before the bean is saved.
                    LoginBean mLoginBean = (LoginBean) data;
                    mLoginBean.logintime = System.currentTimeMillis();
                    // Stores the bean, the submitted phone number and the submitted password under
                    // fixed keys, then sets the bean as the app's logged-in user.
                    mUserPreference.putObject(mLoginBean, "APP_USER_KEY");
                    mUserPreference.put("APP_USER_NAME_KEY", mPhonenumber);
                    mUserPreference.put("APP_USER_PASSWORD_KEY", mPass);

                    mAppcation.setLoginBean(mLoginBean);

                    // Records the chat account name together with the user's nickname, head image
                    // and id in ChatUserDB.
                    ChatUser chatUser = new ChatUser();
                    chatUser.setUserid(mLoginBean.hxuname);
                    chatUser.setNickname(mLoginBean.nickname);
                    chatUser.setHead(mLoginBean.headimage);
                    chatUser.setUsername(mLoginBean.id);
                    ChatUserDB.getInstance(getApplicationContext()).saveOrUpdate(chatUser);//保存聊天用户信息

                    // Chat login is tried only when both the chat name and the chat password are
                    // non-blank. HXUNAME_FLAG 500 logs in at once and 502 does nothing. Any other
                    // value consults EMClientNumDB.getDAU(): true sends hxJoin, false logs in
                    // directly.
                    if(!StringUtils.isNullWithTrim(mLoginBean.hxupass) && !StringUtils.isNullWithTrim(mLoginBean.hxuname)){
                        if(BaseApplication.HXUNAME_FLAG == 500){//登陆
                            EaseLogin(mLoginBean);
                        }else if(BaseApplication.HXUNAME_FLAG == 502){

                        }else{
                            if(EMClientNumDB.getInstance(mContext).getDAU()){
                                CommonRequestHelper.hxJoin(this, mLoginBean.id, mLoginBean.hxuname);
                            }else{
                                EaseLogin(mLoginBean);//登陆
                            }
                        }
                    }

                    // A positive money value shows a dialog with the amount and the gold label,
                    // and the broadcast, the result and finish all wait until its button is
                    // pressed. Otherwise they run right after a toast.
                    if (mLoginBean.money > 0) {
                        String str_money = "" + mLoginBean.money;
                        String money = MathExtendUtil.isHashDeimalPoint(str_money);
                        StringBuilder sb = new StringBuilder();
                        sb.append("赠送").append(money).append(ConfigTypeUtils.getLableGoldType());
                        ODialog.showOneDialog(mContext, "注册提示", "确定", sb.toString(),  new DialogCallBack() {

                            @Override
                            public void onCallBack() {
                                Intent intent = new Intent();
                                // Sends a local broadcast of the login-state change before the
                                // result is set and the screen closes.
                                intent.setAction("csl.loginchangstate.broadcast");
                                LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);

                                Intent intent1 = new Intent();
                                intent1.putExtra("logindata", mLoginBean);
                                setResult(RESULT_OK, intent1);

                                finish();
                            }
                        });

                    } else {
                        ToastUtils.showShortToast(mContext, MineTipStringUtils.registerSucced());

                        Intent intent = new Intent();
                        intent.setAction("csl.loginchangstate.broadcast");
                        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);

                        Intent intent1 = new Intent();
                        intent1.putExtra("logindata", mLoginBean);
                        setResult(RESULT_OK, intent1);

                        finish();
                    }
                } else {
                    if("-1".equals(resultCode)){
                        ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                    }else{
                        // Failure here uses the register-specific fallback text instead of the
                        // generic one.
                        Util.parseJsonMsg(this, MineTipStringUtils.registerFailure(), data);
                    }
                }
                break;
            case 5381:
                // Sets HXUNAME_FLAG, which the registration branch reads. On "500" it records the
                // login in EMClientNumDB, sets the flag to 500 and logs in with the application's
                // stored LoginBean; on "502" it only sets the flag to 502.
                if ("500".equals(resultCode)) {
                    // 保存在当日登入
                    EMClientNumDB.getInstance(mContext).save();
                    BaseApplication.HXUNAME_FLAG = 500;

                    EaseLogin(BaseApplication.getInstance().getLoginBean());
                } else if ("502".equals(resultCode)) {
                    BaseApplication.HXUNAME_FLAG = 502;
                }
                break;
        }
    }

    /**
     * Logs in to the EMClient chat service with the bean's chat name and chat password. On success
     * it loads all groups and conversations, then clears the message count. On error code 204 it
     * asks the server to create the chat user, passing a Handler on the main looper; other errors
     * are only logged.
     */
    private void EaseLogin(final LoginBean mLoginBean) {
        EMClient.getInstance().login(mLoginBean.hxuname, mLoginBean.hxupass, new EMCallBack() {
            @Override
            public void onSuccess() {

                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();
                OLog.d("登录聊天服务器成功！");
                //清空环信消息数量
                UserRemoteRequestHelper.clearMsgCount(mLoginBean.hxuname, null);
            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(int code, final String message) {
                OLog.d("登录聊天服务器失败=" + message);
                if(code == 204){
                    UserRemoteRequestHelper.createhxuser(mContext, mLoginBean.id, new Handler(Looper.getMainLooper()));
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Any failure to reach the top activity as a BaseActivity, such as a null or a different
        // activity type, is swallowed so that destroy can continue.
        try{
            BaseActivity msgBaseActivity = (BaseActivity)OActivityStack.create().topActivity();
            msgBaseActivity.showIndexMessageWindow();
        }catch (Exception e){
        }

        // The timer is cancelled before unbind, so no tick runs against views that unbind is about
        // to clear.
        if (mTime != null) {
            mTime.cancel();
        }
        mUnbinder.unbind();
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }
}
