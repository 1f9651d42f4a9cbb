/*
 * Hosts both login and registration on one screen and funnels every success into loginSuccess. The
 * two tab fragments report their logins through callbacks, while the register panel's code and
 * register requests come back through dispatchNetResponse by request type. loginSuccess stores the
 * user, announces the change and decides whether to log in to chat. It then hands the bean to the
 * static callback left by navigateNeedLogin and finishes. The application-wide HXUNAME_FLAG, set
 * by the 5381 response, steers that chat decision.
 */
package com.melritra.zailuliang.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.user.LoginAccountFragment;
import com.melritra.zailuliang.activity.user.LoginPhoneFragment;
import com.melritra.zailuliang.activity.user.NicknameIconActivity;
import com.melritra.zailuliang.adapter.delivery.DeliveryTabAdapter;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.config.Constant;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.ui.OActivityStack;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.PreferenceUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginAndRegisterAdEntity;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.MessageSettingBean;
import com.melritra.zailuliang.data.database.ChatUserDB;
import com.melritra.zailuliang.data.database.EMClientNumDB;
import com.melritra.zailuliang.data.helper.CommonRequestHelper;
import com.melritra.zailuliang.data.helper.UserRemoteRequestHelper;
import com.melritra.zailuliang.data.im.ChatUser;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.PhoneUtils;
import com.melritra.zailuliang.utils.ResourceFormat;
import com.melritra.zailuliang.utils.ServicesUtil;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.ThemeColorUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.WebSiteUtils;
import com.melritra.zailuliang.utils.tip.MineTipStringUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 账号登录页（一键登录不可用时由 LoginActivity 转来）：上半部为登录，两个标签分别是账号密码登录
 * 与手机验证码登录；标题栏右侧切换到同页的注册面板。登录或注册成功后保存登录信息、登录聊天服务器，
 * 回调调用方传入的 LoginCallBack，并以 RESULT_OK（"logindata"）结束。
 */
public class LoginAccountActivity extends BaseActivity {

    /**
     * Static so it reaches the instance that navigateNeedLogin starts. Cleared in onDestroy.
     */
    private static LoginCallBack mCallBack;

    // 以下控件由 LoginAccountActivity_ViewBinding 绑定
    View mainView;
    View mLoginTitleBarView;
    View mLoginTitleBarStatusView;
    ImageView mLoginLeftIv;
    TextView mLoginTitleTv;
    TextView mLoginRightTv;
    View mLoginRightMain;
    View titleBarLoginLineView;
    ImageView mHeadShowBg;
    TabLayout mTitleTab;
    ViewPager mDeliveryPager;
    View mainView2;
    View mRegisterTitleBarView;
    ImageView mRegisterLeftIv;
    TextView mRegisterTitleTv;
    TextView mRegisterRightTv;
    View mRegisterRightMain;
    View titleBarRegisterLineView;
    EditText mRegisterInputNumber;
    EditText mRegitsInputYz;
    EditText mRegitsInputPass;
    ImageView mLoginPasswordShowIv;
    EditText mRegitsInputAgainPass;
    ImageView mLoginPasswordShow2Iv;
    Button mVerificationCodeBtn;
    CheckBox mServiceCheckBox;
    TextView mServeInfoTv;
    ImageView mRegisterHeadShowBg;
    Button mSubmitYesBtn;
    RelativeLayout mCodeLy;
    LinearLayout mVerificationCodeLy;
    LinearLayout mVerificationCodeMMS;
    LinearLayout mVerificationCodeVoice;
    RelativeLayout mRCodeLy;
    EditText mRegitsRcode;

    private Unbinder mUnbinder;
    /**
     * Created in initRegisterPanel, started after a code is sent and cancelled in onDestroy.
     */
    private TimeCount mTime;
    /**
     * false means the first password field is masked; each tap on its eye icon flips it.
     */
    private boolean isPassShow;
    private boolean isPassShow2;

    /**
     * Written by readPhone and register, and read again when the register response arrives, so the
     * stored name is whatever the last of those calls captured.
     */
    private String mPhonenumber;
    /**
     * Kept from register() so a successful registration can store it as the saved password.
     */
    private String mPass;

    /**
     * With a user already logged in the callback runs at once; otherwise it is kept for this
     * screen, which is then opened.
     */
    public static void navigateNeedLogin(Context ctx, LoginCallBack callBack) {
        LoginBean bean = BaseApplication.getInstance().getLoginBean();
        // Assigned before the check, so a logged-in call with a null callback also clears any
        // callback still waiting.
        mCallBack = callBack;
        if (bean != null) {
            if (callBack != null) {
                // Already logged in: the callback runs synchronously and this screen is not
                // opened.
                callBack.onLogin(bean);
                mCallBack = null;
            }
        } else {
            Intent intent = new Intent(ctx, LoginAccountActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // NEW_TASK lets a non-Activity context start this screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ctx.startActivity(intent);
        }
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.user_activity_login_account);
        // Fills the fields that initWidget and the click handler use.
        mUnbinder = ButterKnife.bind(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        initStatusBar();
        initTitleBars();
        initLoginPanel();
        initRegisterPanel();
        showRegister(false);
    }

    private void initTitleBars() {
        // The spacer view above the login title bar takes the status bar's height.
        mLoginTitleBarStatusView.getLayoutParams().height = DensityUtils.getStatusHeight(mContext);
        ThemeColorUtils.setTopNavBgColor(mLoginTitleBarView, titleBarLoginLineView);
        ThemeColorUtils.setTopNavBgColor(mLoginTitleBarStatusView, titleBarLoginLineView);
        ThemeColorUtils.setTopNavBgColor(mRegisterTitleBarView, titleBarRegisterLineView);
        mLoginLeftIv.setImageDrawable(SkinUtils.getInstance().getTopBackIcon());
        mRegisterLeftIv.setImageDrawable(SkinUtils.getInstance().getTopBackIcon());
        ThemeColorUtils.setTopNavTxtColor(mLoginTitleTv);
        ThemeColorUtils.setTopNavTxtColor(mLoginRightTv);
        ThemeColorUtils.setTopNavTxtColor(mRegisterTitleTv);
        ThemeColorUtils.setTopNavTxtColor(mRegisterRightTv);
        mLoginTitleTv.setText("登录");
        mLoginRightTv.setText("注册");
        mRegisterTitleTv.setText(getString(R.string.title_register));
        mRegisterRightTv.setText("登录");
    }

    private void initLoginPanel() {
        // Keeps a 240:640 banner ratio: on a 1080 px wide screen the height is 240 * 1080 / 640 =
        // 405 px. Multiplying first avoids integer division truncating 240 / 640 to 0.
        int h = 240 * DensityUtils.getScreenW(mContext) / 640;
        mHeadShowBg.getLayoutParams().height = h;
        // The banner image is replaced only when the home data carries a non-blank ad picture;
        // otherwise the layout's default stays.
        if (mAppcation.getHomeResult() != null) {
            LoginAndRegisterAdEntity loginAd = mAppcation.getHomeResult().getLoginAdEntity();
            if (loginAd != null && !StringUtils.isNullWithTrim(loginAd.getPic())) {
                BitmapManager.get().display(mHeadShowBg, loginAd.getPic());
            }
        }

        LoginAccountFragment accountFragment = LoginAccountFragment.getInstance();
        // Password login passes its account and credential on, so they are saved; code login
        // passes nulls, which loginSuccess saves as empty strings.
        accountFragment.setAccountLoginCallBack(new LoginAccountFragment.AccountLoginCallBack() {
            @Override
            public void onLogin(LoginBean loginBean, String phone, String vcode) {
                loginSuccess(loginBean, phone, vcode);
            }
        });
        LoginPhoneFragment phoneFragment = LoginPhoneFragment.getInstance();
        phoneFragment.setPhoneLoginCallBack(new LoginPhoneFragment.PhoneLoginCallBack() {
            @Override
            public void onLogin(LoginBean loginBean, String mobile, String vercode) {
                loginSuccess(loginBean, null, null);
            }
        });
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(accountFragment);
        fragments.add(phoneFragment);
        String[] titles = new String[]{"账号登录", "验证码登录"};
        // Tab titles pair with the fragment list by position.
        mDeliveryPager.setAdapter(new DeliveryTabAdapter(getSupportFragmentManager(), titles, fragments));
        mTitleTab.setupWithViewPager(mDeliveryPager);
        // Unselected tabs are gray and the selected tab takes the skin's color.
        mTitleTab.setTabTextColors(getResources().getColor(R.color.gray_a8), SkinUtils.getInstance().getContentTabDColor());
    }

    private void initRegisterPanel() {
        int h = 240 * DensityUtils.getScreenW(mContext) / 640;
        mRegisterHeadShowBg.getLayoutParams().height = h;
        if (mAppcation.getHomeResult() != null) {
            LoginAndRegisterAdEntity registerAd = mAppcation.getHomeResult().getRegisterAdEntity();
            if (registerAd != null && !StringUtils.isNullWithTrim(registerAd.getPic())) {
                BitmapManager.get().display(mRegisterHeadShowBg, registerAd.getPic());
            }
        }
        int padding = DensityUtils.dip2px(this, 10.0F);
        ThemeColorUtils.setBtnBgWithPaddingColor(mSubmitYesBtn, 0, padding, 0, padding);
        ThemeColorUtils.setCheckBoxBg(mServiceCheckBox, mServeInfoTv);
        // Counts 60 s in 1 s steps; while it runs, the code button stays disabled and shows the
        // seconds left.
        mTime = new TimeCount(60000, 1000);
        // Same industries as the register screen skip the code input.
        if (Constant.INDUSTRY_ID == 61 || Constant.INDUSTRY_ID == 338 || Constant.INDUSTRY_ID == 157) {
            // A hidden code row also switches off both code checks in register().
            mCodeLy.setVisibility(View.GONE);
        } else {
            mCodeLy.setVisibility(View.VISIBLE);
        }
        // The row offering the two delivery buttons stays hidden until the code button asks for
        // it.
        mVerificationCodeLy.setVisibility(View.GONE);
    }

    /**
     * Login and register share the screen; only one of the two panels is shown.
     */
    private void showRegister(boolean register) {
        mainView.setVisibility(register ? View.GONE : View.VISIBLE);
        mainView2.setVisibility(register ? View.VISIBLE : View.GONE);
        softHideDimmiss();
    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            // Each panel has its own title bar: back on the login bar closes the screen, while
            // both buttons on the register bar return to login.
            case R.id.base_titlebar_left_icon_login:
                finish();
                break;
            case R.id.base_titlebar_right_main_login:
                showRegister(true);
                break;
            case R.id.base_titlebar_left_icon_register:
            case R.id.base_titlebar_right_main_register:
                showRegister(false);
                break;
            case R.id.login_password_show_iv:
                isPassShow = !isPassShow;
                togglePassword(mRegitsInputPass, isPassShow);
                break;
            case R.id.login_password_show2_iv:
                isPassShow2 = !isPassShow2;
                togglePassword(mRegitsInputAgainPass, isPassShow2);
                break;
            case R.id.btn_verification_code:
                // For industries 337 and 343 the code is requested at once; elsewhere the choice
                // row opens and its two buttons send the request.
                if (Constant.INDUSTRY_ID == 337 || Constant.INDUSTRY_ID == 343) {
                    if (readPhone()) {
                        UserRemoteRequestHelper.getValidateCode(this, mPhonenumber, 1);
                    }
                } else {
                    mVerificationCodeLy.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.btn_verification_code_mms:
                // Both requests need only a non-empty number; its format is checked only when
                // registering.
                if (readPhone()) {
                    UserRemoteRequestHelper.getValidateCode(this, mPhonenumber, 1);
                }
                break;
            case R.id.btn_verification_code_voice:
                if (readPhone()) {
                    UserRemoteRequestHelper.getValidateCodeByVoice(this, mPhonenumber, 1);
                }
                break;
            case R.id.serve_info_tv:
                Intent intent = new Intent(mContext, WebViewActivity.class);
                // Opens the service terms page in the web view, with sharing turned off.
                intent.putExtra("uri_key", WebSiteUtils.getServiceProvisionSite());
                intent.putExtra("name", getString(R.string.title_webview_server_info));
                intent.putExtra("shareflag", false);
                startActivity(intent);
                break;
            case R.id.submit_yes_bt:
                register();
                break;
        }
    }

    private void togglePassword(EditText editText, boolean show) {
        editText.setTransformationMethod(show ? HideReturnsTransformationMethod.getInstance()
                : PasswordTransformationMethod.getInstance());
        // Swapping the transformation moves the cursor, so it is put back at the end of the text.
        editText.setSelection(editText.getText().length());
    }

    private boolean readPhone() {
        // Trimmed, so a number made only of spaces counts as empty.
        mPhonenumber = mRegisterInputNumber.getText().toString().trim();
        if (mPhonenumber.isEmpty()) {
            ToastUtils.showShortToast(mContext, MineTipStringUtils.phoneNoNull());
            return false;
        }
        return true;
    }

    /**
     * The same checks as the register screen, in the same order.
     */
    private void register() {
        // All fields are read and trimmed before checking, and the first failing check shows its
        // toast and stops. With the code row visible, a code of 12345 passes the empty check and
        // fails the six-character one.
        mPhonenumber = mRegisterInputNumber.getText().toString().trim();
        String code = mRegitsInputYz.getText().toString().trim();
        mPass = mRegitsInputPass.getText().toString().trim();
        String again = mRegitsInputAgainPass.getText().toString().trim();
        String rcode = mRegitsRcode.getText().toString().trim();
        if (StringUtils.isEmpty(mPhonenumber)) {
            ToastUtils.showShortToast(mContext, MineTipStringUtils.phoneNoNull());
            return;
        }
        if (!PhoneUtils.isMobileNum(mPhonenumber)) {
            ToastUtils.showShortToast(mContext, MineTipStringUtils.inputVaildPhoneNumber());
            return;
        }
        if (mCodeLy.getVisibility() == View.VISIBLE && StringUtils.isEmpty(code)) {
            ToastUtils.showShortToast(mContext, MineTipStringUtils.verificationCodeNoNull());
            return;
        }
        if (mCodeLy.getVisibility() == View.VISIBLE && code.length() < 6) {
            ToastUtils.showShortToast(mContext, MineTipStringUtils.inputSixVerificationCode());
            return;
        }
        // Length is checked after trimming, so padding spaces do not count.
        if (mPass.length() < 6) {
            ToastUtils.showShortToast(mContext, MineTipStringUtils.inputLeastSixPassword());
            return;
        }
        // An empty confirmation gets its own message before the equality check.
        if (StringUtils.isEmpty(again)) {
            ToastUtils.showShortToast(mContext, MineTipStringUtils.againInputLeastSixPassword());
            return;
        }
        if (!mPass.equals(again)) {
            ToastUtils.showShortToast(mContext, MineTipStringUtils.twoInputPasswrodInconformity());
            return;
        }
        if (!mServiceCheckBox.isChecked()) {
            ToastUtils.showShortToast(mContext, MineTipStringUtils.doNotServiceTermsNoRegister());
            return;
        }
        // rcode is sent as typed, even when empty; the answer arrives in dispatchNetResponse as
        // type 1284.
        UserRemoteRequestHelper.register(this, mPhonenumber, mPass, code, rcode);
    }

    /**
     * Inner class, so it updates this activity's button; the null checks cover ticks that arrive
     * after the views are unbound.
     */
    private class TimeCount extends CountDownTimer {
        TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            if (mVerificationCodeBtn != null) {
                mVerificationCodeBtn.setClickable(true);
                // When the minute ends the button is clickable again and offers a resend.
                mVerificationCodeBtn.setText(getString(R.string.forget_pwd_get_validate_resend_str));
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (mVerificationCodeBtn != null) {
                mVerificationCodeBtn.setClickable(false);
                // Shows whole seconds left: 45300 ms remaining displays 45.
                mVerificationCodeBtn.setText(ResourceFormat.formatStrResource(mContext,
                        R.string.forget_pwd_send_code_relay, (millisUntilFinished / 1000)));
            }
        }
    }

    @Override
    protected void dispatchNetResponse(String resultCode, int type, String msg, Object data) {
        // The progress dialog is dismissed for every response type, including ones this switch
        // ignores.
        cancelProgressDialog();
        switch (type) {
            case 1283:
            case 1287://验证码
                // Across these responses 500 means success and -1 no network; any other code goes
                // to Util.parseJsonMsg with a fallback text.
                if ("500".equals(resultCode)) {
                    // A sent code hides the delivery choice and starts the 60 s lock on the code
                    // button.
                    mVerificationCodeLy.setVisibility(View.GONE);
                    mTime.start();
                    ToastUtils.showShortToast(mContext, MineTipStringUtils.changePasswordSendSucced());
                } else if ("-1".equals(resultCode)) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(this, TipStringUtils.executeFailure(), data);
                }
                break;
            case 1284://注册
                if ("500".equals(resultCode)) {
                    ToastUtils.showShortToast(mContext, MineTipStringUtils.registerSucced());
                    // Registration logs the new user straight in, storing the number and password
                    // captured by register().
                    loginSuccess((LoginBean) data, mPhonenumber, mPass);
                } else if ("-1".equals(resultCode)) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(this, MineTipStringUtils.registerFailure(), data);
                }
                break;
            case 5381://聊天账号开通
                if ("500".equals(resultCode)) {
                    // Chat account is open: EMClientNumDB records it, the flag is set so later
                    // logins go straight to chat, and chat login runs for the application's
                    // current user.
                    EMClientNumDB.getInstance(mContext).save();
                    BaseApplication.HXUNAME_FLAG = 500;
                    easeLogin(BaseApplication.getInstance().getLoginBean());
                } else if ("502".equals(resultCode)) {
                    // 502 makes later logins skip chat.
                    BaseApplication.HXUNAME_FLAG = 502;
                }
                break;
        }
    }

    /**
     * Stores the login, tells the app about it, logs in to chat when the account has one, then
     * hands the login to the waiting callback and closes.
     */
    private void loginSuccess(LoginBean bean, String name, String password) {
        // A null bean changes nothing: no save, callback, result or finish.
        if (bean == null) {
            return;
        }
        // logintime is stamped before the bean is persisted, so the stored copy carries it.
        bean.logintime = System.currentTimeMillis();
        mUserPreference.putObject(bean, "APP_USER_KEY");
        mAppcation.setLoginBean(bean);
        // A null name or password is stored as empty, which overwrites credentials saved by an
        // earlier password login.
        mUserPreference.put("APP_USER_NAME_KEY", name == null ? "" : name);
        mUserPreference.put("APP_USER_PASSWORD_KEY", password == null ? "" : password);

        ChatUser chatUser = new ChatUser();
        chatUser.setUserid(bean.hxuname);
        chatUser.setNickname(bean.nickname);
        chatUser.setHead(bean.headimage);
        chatUser.setUsername(bean.id);
        // The user's chat id is stored with nickname, head image and app id in ChatUserDB.
        ChatUserDB.getInstance(getApplicationContext()).saveOrUpdate(chatUser);

        Intent broadcast = new Intent();
        broadcast.setAction("csl.loginchangstate.broadcast");
        // The login change is announced twice with the same action string: by this local broadcast
        // and by the EventBus post below.
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(broadcast);

        PreferenceUtils preferenceUtils = new PreferenceUtils(mContext, "APP_MESSAGE_SETTING_INFO");
        MessageSettingBean setting = (MessageSettingBean) preferenceUtils.getObject("APP_MESSAGE_SETTING_KEY_1");
        if (setting == null) {
            setting = new MessageSettingBean();
        }
        // Only the two notice flags come from the server; other stored message settings keep their
        // values, and a new default bean is used when none is stored.
        setting.wt = bean.weatherNotice;
        setting.li = bean.platformNotice;
        preferenceUtils.putObject(setting, "APP_MESSAGE_SETTING_KEY_1");
        ServicesUtil.startRegitserJpushTagService(this);

        EventBus.getDefault().post("csl.loginchangstate.broadcast");

        // Chat needs both a chat name and password. Flag 500 logs in at once and 502 skips chat.
        // Otherwise, when getDAU returns true, hxJoin is sent only if off_cnt > 0 or off_msg is 1.
        if (!StringUtils.isNullWithTrim(bean.hxuname) && !StringUtils.isNullWithTrim(bean.hxupass)) {
            if (BaseApplication.HXUNAME_FLAG == 500) {
                easeLogin(bean);
            } else if (BaseApplication.HXUNAME_FLAG != 502) {
                if (EMClientNumDB.getInstance(mContext).getDAU()) {
                    if (bean.off_cnt > 0 || bean.off_msg == 1) {
                        CommonRequestHelper.hxJoin(this, bean.id, bean.hxuname);
                    }
                } else {
                    // joined today already (getDAU marks it): log in to chat, as the quick login does
                    easeLogin(bean);
                }
            }
        }

        // Read from the static field, so it reaches whichever caller last used navigateNeedLogin.
        LoginCallBack callBack = mCallBack;
        if (callBack != null) {
            callBack.onLogin(bean);
        }
        Intent intent = new Intent();
        // Callers that started this screen for a result get the bean under the logindata key.
        intent.putExtra(LoginActivity.RESULT_DATA_LOGINDATA, bean);
        setResult(Activity.RESULT_OK, intent);
        // login_method 2 also opens the nickname and head image page; onDestroy skips the home
        // message window in that case.
        if (bean.login_method == 2) {
            IntentUtils.showActivity(mContext, NicknameIconActivity.class);
        }
        finish();
    }

    private void easeLogin(final LoginBean loginBean) {
        if (loginBean == null) {
            return;
        }
        // Login runs asynchronously; its callbacks fire later, possibly after this screen has
        // finished.
        EMClient.getInstance().login(loginBean.hxuname, loginBean.hxupass, new EMCallBack() {
            @Override
            public void onSuccess() {
                // On success, groups and conversations are loaded locally and clearMsgCount is
                // sent for the chat name.
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();
                UserRemoteRequestHelper.clearMsgCount(loginBean.hxuname, null);
            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(int code, String message) {
                OLog.d("登录聊天服务器失败=" + message);
                // Error 204 leads to createhxuser for this user; every other error is only logged.
                if (code == 204) {
                    UserRemoteRequestHelper.createhxuser(mContext, loginBean.id, new Handler(Looper.getMainLooper()));
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // As on the one-click page, closing shows the home message window unless the login
        // continues to the nickname page.
        try {
            // When no login is set, getLoginBean is null and the exception is caught, so no window
            // is shown here; a failed cast of the top activity is caught the same way.
            if (mAppcation.getLoginBean().login_method != 2)
                ((BaseActivity) OActivityStack.create().topActivity()).showIndexMessageWindow();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mTime != null) {
            // Stopping the countdown keeps its ticks from touching the views unbound just below.
            mTime.cancel();
        }
        // Cleared so a finished screen's callback is not run by a later login.
        mCallBack = null;
        mUnbinder.unbind();
    }
}
