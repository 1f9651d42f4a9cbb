/*
 * Runs the phone-number login screen, where the user types a number, asks for a verification code
 * and submits both, or signs in through QQ.NAME or Wechat.NAME. Phone submit and both third-party
 * routes are blocked until the agreement checkbox is ticked. Requests go out through
 * UserRemoteRequestHelper, and replies come back to dispatchNetResponse, which closes the progress
 * dialog and branches on action id and connection tag. A successful login passes its LoginBean to
 * the PhoneLoginCallBack the host registered. Phone login first needs a one-time consent dialog
 * remembered in preferences, and a sent code locks the code button for 60 seconds.
 */
package com.melritra.zailuliang.activity.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.mob.MobSDK;
import com.mob.OperationCallback;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.WebViewActivity;
import com.melritra.zailuliang.base.BaseFragment;
import com.melritra.zailuliang.callback.DialogCallBack;
import com.melritra.zailuliang.config.Constant;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.PreferenceUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.ThridLoginData;
import com.melritra.zailuliang.data.helper.UserRemoteRequestHelper;
import com.melritra.zailuliang.utils.DialogUtils;
import com.melritra.zailuliang.utils.ResourceFormat;
import com.melritra.zailuliang.utils.ShareUtils;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.ThemeColorUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.WebSiteUtils;
import com.melritra.zailuliang.utils.amap.ToastUtil;
import com.melritra.zailuliang.utils.tip.MineTipStringUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.dialog.ODialog;

public class LoginPhoneFragment extends BaseFragment{

    /**
     * Phone input; its trimmed text is what getVerCode and commitLogin receive.
     */
    EditText mLoginInputPhoneNumberEt;


    /**
     * Clear icon for the phone field, hidden at start in initWidget and toggled by the focus and
     * text listeners; a tap on it empties the field through widgetClick.
     */
    ImageView mPhoneClear;

    EditText mLoginVerEt;


    ImageView mVerClear;

    /**
     * Code-request button: LoginTimeCount disables and relabels it during the countdown, and
     * commitThridLogin uses its message queue to run work on the UI thread.
     */
    Button mVerBtn;

    Button mLoginBtn;

    /**
     * At most one countdown is kept: a new successful code send cancels the old one before
     * replacing it, and onDestroyView cancels whatever is left.
     */
    private LoginTimeCount mLoginTimeCount;
    /**
     * Request code for BindPhoneActivity; onActivityResult ignores results carrying any other
     * code.
     */
    private final int REQ_BINDPHONE = 1001;

    //第三方登录数据
    private ThridLoginData mThridLoginData;

    /**
     * Agreement tick, checked before phone login and before either third-party login; a tap on the
     * check_iv_ly view flips it.
     */
    CheckBox checkBox;
    /**
     * privacyTv carries the clickable agreement text built in initServiceProvision, mTipTxt the
     * account-creation hint chosen in initWidget.
     */
    TextView privacyTv,mTipTxt;
    private Unbinder unbinder;

    /**
     * No arguments are set, so the only state a new instance gets from outside is the callback
     * passed to setPhoneLoginCallBack.
     */
    public static LoginPhoneFragment getInstance() {
        return new LoginPhoneFragment();
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.user_fragment_login_phone,container,false);
        // The Unbinder is kept so onDestroyView can release the view bindings.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Fills the template with three pieces, then gives each piece a ClickableSpan that opens
     * WebViewActivity and a theme-coloured ForegroundColorSpan over the same range. Each piece
     * must occur in the formatted text, or indexOf returns -1 and setSpan throws.
     */
    protected void initServiceProvision() {

        String appname = mContext.getString(R.string.app_name);
        String agreement = mContext.getString(R.string.title_webview_user_agreement);
        String privacy = mContext.getString(R.string.title_webview_privacy_policy);
        String permission = mContext.getString(R.string.title_webview_privacy_appinfo);
        // The app name and agreement title are joined, so the first link covers both words as one
        // tappable range.
        String description = appname + agreement;
        String desc = mContext.getString(R.string.title_webview_server_info2, description,privacy,permission);

        SpannableString tvss = new SpannableString(desc);// 设置协议文字可点击并高亮显示

        // The range runs from the first appname to the end of the last agreement; with appname at
        // index 4 (length 3) and agreement at 7 (length 4) it is [4, 11).
        tvss.setSpan(new ClickableSpan() {

            @Override
            public void onClick(View arg0) {
                // Every link builds the same extras (uri_key address, name title, shareflag
                // false); only the address and the title differ between the three.
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("uri_key", WebSiteUtils.getServiceProvisionSite());
                intent.putExtra("name",getString(R.string.title_webview_user_agreement));
                intent.putExtra("shareflag",false);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // The base call sets the link colour and an underline; the two settings after it
                // replace both.
                super.updateDrawState(ds);
                // 去除连接下划线
                ds.setColor(getResources().getColor(R.color.transparent));
                ds.setUnderlineText(false);
            }

        }, desc.indexOf(appname), desc.lastIndexOf(agreement) + agreement.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 设置高亮颜色
        tvss.setSpan(new ForegroundColorSpan(SkinUtils.getInstance().getThemeColor()), desc.indexOf(appname),
                desc.lastIndexOf(agreement) + agreement.length(),
                Spanned.SPAN_MARK_MARK);

        //隐私政策
        tvss.setSpan(new ClickableSpan() {

            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("uri_key", WebSiteUtils.getPrivateSite());
                intent.putExtra("name",getString(R.string.title_webview_privacy_policy));
                intent.putExtra("shareflag",false);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // 去除连接下划线
                ds.setColor(getResources().getColor(R.color.transparent));
                ds.setUnderlineText(false);
            }

        }, desc.indexOf(privacy), desc.lastIndexOf(privacy) + privacy.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 设置高亮颜色
        tvss.setSpan(new ForegroundColorSpan(SkinUtils.getInstance().getThemeColor()), desc.indexOf(privacy),
                desc.lastIndexOf(privacy) + privacy.length(),
                Spanned.SPAN_MARK_MARK);

        //APP 信息及权限
        tvss.setSpan(new ClickableSpan() {

            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("uri_key", WebSiteUtils.getPrivateAppInfoSite());
                intent.putExtra("name",getString(R.string.title_webview_privacy_appinfo));
                intent.putExtra("shareflag",false);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // 去除连接下划线
                ds.setColor(getResources().getColor(R.color.transparent));
                ds.setUnderlineText(false);
            }

        }, desc.indexOf(permission), desc.lastIndexOf(permission) + permission.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 设置高亮颜色
        tvss.setSpan(new ForegroundColorSpan(SkinUtils.getInstance().getThemeColor()), desc.indexOf(permission),
                desc.lastIndexOf(permission) + permission.length(),
                Spanned.SPAN_MARK_MARK);

        // Without LinkMovementMethod, taps on the TextView would not reach the ClickableSpan
        // onClick handlers.
        privacyTv.setText(tvss);
        privacyTv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected void initWidget(View parentView) {
        super.initWidget(parentView);
        initServiceProvision();

        // Which hint appears depends only on Constant.INDUSTRY_ID equalling 825.
        if (Constant.INDUSTRY_ID == 825) {
            mTipTxt.setText("未注册的手机号验证后自动创建账号");
        } else {
            mTipTxt.setText("未注册的手机号验证后自动创建同城帐号");
        }

        // A 10dp value converted to pixels for the themed background of the login button.
        int radius = DensityUtils.dip2px(mContext,10);
        ThemeColorUtils.setBtnBgWithPaddingColor(mLoginBtn,0,radius,0,radius);
        // Both clear icons start hidden; the listeners below decide when they appear.
        mPhoneClear.setVisibility(View.GONE);
        mVerClear.setVisibility(View.GONE);
        // On focus the icon shows only if the field is both focused and non-empty; losing focus
        // always hides it.
        mLoginInputPhoneNumberEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus && mLoginInputPhoneNumberEt.getText().length() > 0) {
                    mPhoneClear.setVisibility(View.VISIBLE);
                } else {
                    mPhoneClear.setVisibility(View.GONE);
                }
            }
        });

        mLoginInputPhoneNumberEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s){
                // The watcher checks only the length, so typing into the field shows the icon
                // whatever the focus, and emptying it hides the icon.
                if(s.length() <= 0) {
                    mPhoneClear.setVisibility(View.GONE);
                } else {
                    mPhoneClear.setVisibility(View.VISIBLE);
                }
            }
        });


        // Same focus and text rules as the phone field, applied to the code field and its clear
        // icon.
        mLoginVerEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus && mLoginVerEt.getText().length() > 0) {
                    mVerClear.setVisibility(View.VISIBLE);
                } else {
                    mVerClear.setVisibility(View.GONE);
                }
            }
        });

        mLoginVerEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s){
                if(s.length() <= 0) {
                    mVerClear.setVisibility(View.GONE);
                } else {
                    mVerClear.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    @Override
    protected void initData() {
        super.initData();
    }



    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        // Both text fields are trimmed before use, so surrounding spaces never reach the request
        // helpers.
        switch (v.getId()) {
            case R.id.user_login_phone_getverificationbtn:
                getVerCode(mLoginInputPhoneNumberEt.getText().toString().trim());
                break;
            case R.id.user_login_phone_submit:
                commitLogin(mLoginInputPhoneNumberEt.getText().toString().trim(),
                        mLoginVerEt.getText().toString().trim());
                break;
            case R.id.thrid_qq:
                // Third-party login starts only once the agreement box is ticked; otherwise a
                // toast is shown and nothing else happens.
                if (!checkBox.isChecked()) {
                    ToastUtil.show(mContext,mContext.getString(R.string.login_privacy_selse_label));
                    return;
                }
                ShareUtils.getInstance().thridLogin(QQ.NAME
                        , new ShareUtils.ThridLoginCallBack() {
                            @Override
                            public void onsuccess(ThridLoginData loginData) {
                                // Kept so a 530 login reply can hand the same data to
                                // BindPhoneActivity.
                                mThridLoginData = loginData;
                                // Phone and code are null because this route sends neither.
                                commitThridLogin(loginData,null,null);
                            }

                            @Override
                            public void onerror(String error) {

                            }
                        });
                break;
            case R.id.thrid_wx:
                if (!checkBox.isChecked()) {
                    ToastUtil.show(mContext,mContext.getString(R.string.login_privacy_selse_label));
                    return;
                }
                ShareUtils.getInstance().thridLogin(Wechat.NAME
                        , new ShareUtils.ThridLoginCallBack() {
                    @Override
                    public void onsuccess(ThridLoginData loginData) {
                        mThridLoginData = loginData;
                        commitThridLogin(loginData,null,null);
                    }

                    @Override
                    public void onerror(String error) {

                    }
                });
                break;
            case R.id.user_login_phone_phonenumber_clear:
                // Setting null empties the field, which fires the text watcher and hides the clear
                // icon.
                mLoginInputPhoneNumberEt.setText(null);
                break;
            case R.id.user_login_phone_verificationnumber_clear:
                mLoginVerEt.setText(null);
                break;
            case R.id.check_iv_ly:
                checkBox.setChecked(!checkBox.isChecked());
                break;
        }
    }

    /**
     * A null, empty or all-space number gets a toast and no request; no format check is made on
     * the number.
     */
    private void getVerCode(String mobile) {
        if (StringUtils.isNullWithTrim(mobile)) {
            ToastUtils.showShortToast(mContext, MineTipStringUtils.phoneNoNull());
            return;
        }
        getCodeThread(mobile);
    }

    private void getCodeThread(String mobile) {
        // The reply reaches dispatchNetResponse.
        UserRemoteRequestHelper.getValidateCode(this, mobile, 4);
    }

    /**
     * Checks run in order: first-use consent, then empty fields, then the agreement box, then the
     * request. The consent dialog therefore appears even when both fields are empty.
     */
    private void commitLogin(final String mobile, final String vercode){
        //判断第一次提到隐私政策
        PreferenceUtils first = new PreferenceUtils(mContext,"APP_FIRST_GUIDE_INFO");
        // The default of true makes a missing key count as first use.
        boolean isFirst = first.readBoolean("key", true);
        if (isFirst) {
            tipLicense(mobile,vercode);
        } else {
            if(StringUtils.isEmpty(mobile) || StringUtils.isEmpty(vercode)){
                ToastUtils.showShortToast(mActivity, MineTipStringUtils.usernameOrPwdNull());
            } else {
                if (!checkBox.isChecked()) {
                    ToastUtil.show(mContext,mContext.getString(R.string.login_privacy_selse_label));
                    return;
                }
                // The progress dialog shown here is closed when dispatchNetResponse gets the
                // reply.
                showProgressDialog();
                UserRemoteRequestHelper.loginWithVerCode(this,mobile,vercode);
            }

        }
    }


    /**
     * Builds the consent text and locates each link by its bracketed marker substrings; the end
     * index adds 2 to take in the two-character closing marker. If the marker sits at 20, the span
     * ends at 22 exclusive, covering 20 and 21. Every marker must be present in first_tag, or
     * setSpan gets -1.
     */
    private void tipLicense(String mobile, final String vercode) {
        // This dialog uses a fixed colour resource rather than the theme colour used by
        // initServiceProvision.
        int lightColor = getResources().getColor(R.color.blue_05);
        String tip = mContext.getString(R.string.first_tag);

        SpannableString spanString = new SpannableString(tip);
        //隐私政策
        spanString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("uri_key", WebSiteUtils.getPrivateSite());
                intent.putExtra("name", getString(R.string.title_webview_privacy_policy));
                intent.putExtra("shareflag", false);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // 去除连接下划线
                ds.setColor(getResources().getColor(R.color.transparent));
                ds.setUnderlineText(false);
            }

        }, tip.indexOf("《隐私"), tip.indexOf("策》") + 2,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 设置高亮颜色
        spanString.setSpan(new ForegroundColorSpan(lightColor), tip.indexOf("《隐私"),
                tip.indexOf("策》") + 2,
                Spanned.SPAN_MARK_MARK);

        // 用户协议
        spanString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("uri_key", WebSiteUtils.getServiceProvisionSite());
                intent.putExtra("name", getString(R.string.title_webview_user_agreement));
                intent.putExtra("shareflag", false);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // 去除连接下划线
                ds.setColor(getResources().getColor(R.color.transparent));
                ds.setUnderlineText(false);
            }

        }, tip.indexOf("《用户"), tip.indexOf("议》") + 2,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 设置高亮颜色
        spanString.setSpan(new ForegroundColorSpan(lightColor), tip.indexOf("《用户"),
                tip.indexOf("议》") + 2,
                Spanned.SPAN_MARK_MARK);

        spanString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("uri_key", WebSiteUtils.getPrivateAppInfoSite());
                intent.putExtra("name", getString(R.string.title_webview_privacy_appinfo));
                intent.putExtra("shareflag", false);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // 去除连接下划线
                ds.setColor(getResources().getColor(R.color.transparent));
                ds.setUnderlineText(false);
            }

        }, tip.indexOf("《应用权限"), tip.indexOf("明》") + 2,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 设置高亮颜色
        spanString.setSpan(new ForegroundColorSpan(lightColor), tip.indexOf("《应用权限"),
                tip.indexOf("明》") + 2,
                Spanned.SPAN_MARK_MARK);

        // The first callback handles the accept button and the second the decline button.
        ODialog.showFirstTipPromptDialog(mContext, DialogUtils.getDialogW(mContext), spanString,
                "同意", "暂不使用", -1, -1,
                new DialogCallBack() {

                    @Override
                    public void onCallBack() {
                        // The flag is written false before commitLogin is called again, so the
                        // second pass gets past the first-use check instead of reopening this
                        // dialog.
                        PreferenceUtils first = new PreferenceUtils(mContext, "APP_FIRST_GUIDE_INFO");
                        first.write("key", false);
                        commitLogin(mobile, vercode);
                        submitPrivacyGrantResult(true);
                    }
                }, new DialogCallBack() {

                    @Override
                    public void onCallBack() {
                        // Declining only reports the refusal; the flag stays true, so the next
                        // submit shows the dialog again.
                        submitPrivacyGrantResult(false);
                    }
                });
    }

    /** 提交用户对隐私政策协议的授权结果 */
    private void submitPrivacyGrantResult(boolean granted) {
        // The outcome is only logged; a failed submission does not stop or undo the login.
        MobSDK.submitPolicyGrantResult(granted, new OperationCallback<Void>() {
            public void onComplete(Void t) {
                OLog.d("隐私协议授权结果提交：成功");
            }
            public void onFailure(Throwable t) {
                OLog.d("隐私协议授权结果提交：失败");
            }
        });
    }

    private void commitThridLogin(final ThridLoginData thridLoginData,String mobile,String vercode) {
        // Posting through a view queues the work on the UI thread, whichever thread delivered the
        // third-party callback.
        mVerBtn.post(new Runnable() {
            @Override
            public void run() {
                showProgressDialog();
                UserRemoteRequestHelper.loginWithThrid(LoginPhoneFragment.this, thridLoginData,mobile,vercode);
            }
        });
    }

    @Override
    protected void dispatchNetResponse(String connTag, int actionId, String result,
                                       Object object) {
        // The dialog is closed before branching, so each reply leaves it dismissed.
        cancelProgressDialog();
        switch (actionId) {
            // 登录
            case 1281:
                // Tag "500" is the success path, and object is then cast to LoginBean.
                if ("500".equals(connTag)) {
                    LoginBean loginBean = (LoginBean) object;
                    // Coupons are saved only when the list is non-null and non-empty; otherwise
                    // whatever was stored before stays.
                    if (loginBean.coupons != null && !loginBean.coupons.isEmpty()) {
                        mUserPreference.putObject(loginBean.coupons,"APP_COUPON_MESSAGE_KEY");
                    }
                    if (callBack != null) {
                        // Mobile and code are always passed as null from this class.
                        callBack.onLogin(loginBean,null,null);
                    }
                } else if ("-1".equals(connTag)) {
                    // On tag "-1" a network toast is shown and removeThrid is called for both
                    // platforms.
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                    ShareUtils.getInstance().removeThrid(Wechat.NAME);
                    ShareUtils.getInstance().removeThrid(QQ.NAME);
                } else if ("530".equals(connTag)) {
                    // Tag "530" opens BindPhoneActivity with the saved third-party data; its
                    // result returns under REQ_BINDPHONE.
                    BindPhoneActivity.launcherForResult(this,REQ_BINDPHONE,mThridLoginData);
                } else {
                    // Any other tag calls removeThrid for both platforms and hands object to
                    // Util.parseJsonMsg with the login-failure text.
                    ShareUtils.getInstance().removeThrid(Wechat.NAME);
                    ShareUtils.getInstance().removeThrid(QQ.NAME);
                    Util.parseJsonMsg(mActivity, MineTipStringUtils.loginFailure(), object);
                }
                break;
            // 获取验证码
            case 1283:
                if (connTag.equals("500")) {
                    ToastUtils.showShortToast(mContext, MineTipStringUtils.changePasswordSendSucced());
                    // The old countdown is cancelled first so two timers do not both write the
                    // button label.
                    if (mLoginTimeCount != null) {
                        mLoginTimeCount.cancel();
                    }
                    // 60000 ms total with a 1000 ms step gives roughly one label update per second
                    // for a minute.
                    mLoginTimeCount = new  LoginTimeCount(60000, 1000);//构造CountDownTimer对象
                    mLoginTimeCount.start();//开始计时
                    // After 500 ms the code field is focused and the soft keyboard requested, so
                    // the user can type the code straight away.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            softShowDimmiss(mLoginVerEt);
                        }
                    },500);
                } else if("-1".equals(connTag)){
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mContext,TipStringUtils.executeFailure(), object);
                }
                break;
        }
    }


    /**
     * Inner, not static, because it reads mVerBtn and mContext of the fragment.
     */
    private class LoginTimeCount extends CountDownTimer {

        public LoginTimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            // The null check keeps a late tick or finish from touching a button whose binding has
            // been released.
            if (mVerBtn != null) {
                mVerBtn.setClickable(true);
                mVerBtn.setText(getString(R.string.forget_pwd_get_validate_resend_str));
            }

        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            if (mVerBtn != null) {
                mVerBtn.setClickable(false);
                // Integer division drops the remainder: 45300 ms left shows as 45.
                String desc = ResourceFormat.formatStrResource(mContext, R.string.forget_pwd_send_code_relay, millisUntilFinished / 1000);
                mVerBtn.setText(desc);
            }

        }
    }

    /**
     * Makes the field focusable in both modes before requesting focus, then asks
     * InputMethodManager to show the keyboard with no flags.
     */
    public void softShowDimmiss(EditText editText) {
        if (editText != null) {
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            editText.requestFocus();
            InputMethodManager inputManager = (InputMethodManager) editText.getContext().getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(editText, 0);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQ_BINDPHONE) {
            if (resultCode == Activity.RESULT_OK) {
                // The bound account arrives as the "login" extra and goes to the callback like a
                // direct login.
                LoginBean loginBean = (LoginBean) data.getSerializableExtra("login");
                if (callBack != null) {
                    callBack.onLogin(loginBean,null,null);
                }
            } else {
                // Any non-OK result, such as backing out, calls removeThrid for both platforms.
                ShareUtils.getInstance().removeThrid(Wechat.NAME);
                ShareUtils.getInstance().removeThrid(QQ.NAME);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling stops ticks after the view is gone.
        if (mLoginTimeCount != null) {
            mLoginTimeCount.cancel();
        }

        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Null-checked at each use, so without a callback a successful login has no further effect
     * here.
     */
    private PhoneLoginCallBack callBack;

    public interface PhoneLoginCallBack {
        abstract void onLogin(LoginBean loginBean, String mobile, String vercode);
    }

    /**
     * Set by the host; a later call replaces the earlier callback.
     */
    public void setPhoneLoginCallBack(PhoneLoginCallBack callBack) {
        this.callBack = callBack;
    }

}
