/*
 * Runs the account-and-password login screen, plus QQ and WeChat sign-in, inside a fragment bound
 * by Butter Knife. A submit tap goes through commitLogin, which first requires a one-time privacy
 * consent dialog (tipLicense) and then the agreement checkbox before it calls
 * UserRemoteRequestHelper.login. The reply arrives in dispatchNetResponse, which hands the
 * LoginBean to the AccountLoginCallBack. For third-party sign-in, ShareUtils supplies a
 * ThridLoginData that is posted to loginWithThrid. A reply code of "530" sends the user to
 * BindPhoneActivity, whose result returns through onActivityResult. The typed credentials and
 * third-party data are held in fields between request and reply.
 */
package com.melritra.zailuliang.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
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
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.mob.MobSDK;
import com.mob.OperationCallback;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.ForgetPassWrodActivity;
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
import com.melritra.zailuliang.utils.IntentUtils;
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

public class LoginAccountFragment extends BaseFragment {
    @BindView(R.id.user_login_account_submit)
    Button mLoginBtn;
    @BindView(R.id.user_login_account_accountnumber)
    EditText mLoginInputPhoneNumberEt;
    @BindView(R.id.user_login_account_password)
    EditText mLoginInputPwdEt;
    @BindView(R.id.login_password_show_iv)
    ImageView mLoginPasswordShowIv;
    @BindView(R.id.user_login_account_forgetpwd)
    TextView mForgetPassTv;

    @BindView(R.id.user_login_account_pwd_clear)
    ImageView mPwdClear;
    @BindView(R.id.user_login_account_accountnumber_clear)
    ImageView mPhoneClear;

    /**
     * checkbox
     */
    @BindView(R.id.check_iv)
    CheckBox checkBox;

    @BindView(R.id.privacy_tv)
    TextView privacyTv;

    /**
     * Kept from the last successful QQ or WeChat authorisation so that a "530" reply can pass it
     * on to BindPhoneActivity.
     */
    private ThridLoginData mThridLoginData;

    Unbinder unbinder;
    /**
     * Set through setAccountLoginCallBack; while it is null, successful logins are received but
     * reported to no one.
     */
    private AccountLoginCallBack callBack;

    /**
     * Request code for BindPhoneActivity, matched again in onActivityResult.
     */
    private final int REQ_BINDPHONE = 1002;
    /**
     * mUserName and mPassword carry the submitted credentials from commitLogin to the reply
     * handler, which passes them to the callback and then nulls them.
     */
    private String mUserName;
    private String mPassword;

    public static LoginAccountFragment getInstance() {
        return new LoginAccountFragment();
    }

    @Override
    protected View inflaterView(LayoutInflater inflater,
                                ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container, then bound so the @BindView fields are
        // filled; unbinder is released in onDestroyView.
        View view = inflater.inflate(R.layout.user_fragment_login_account, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Builds the agreement line under the form: three clickable ranges, each opening
     * WebViewActivity with its own site and title, and each tinted with the skin theme color.
     */
    protected void initServiceProvision() {
        String appName = mContext.getString(R.string.app_name);
        String stringService = mContext.getString(R.string.title_webview_user_agreement);
        String stringPrivacy = mContext.getString(R.string.title_webview_privacy_policy);
        String stringInfo = mContext.getString(R.string.title_webview_privacy_appinfo);
        //获取字符串使用
        final String content = mContext.getString(R.string.title_webview_server_info2, appName + stringService, stringPrivacy, stringInfo);
        // Span positions are found by searching the formatted text for the same strings passed
        // into it, so the format resource must contain each argument verbatim.
        SpannableString spannableString = new SpannableString(content);

        //服务协议
        ClickableSpan serviceProvisionConfig = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("uri_key", WebSiteUtils.getServiceProvisionSite());
                intent.putExtra("name", getString(R.string.title_webview_user_agreement));
                intent.putExtra("shareflag", false);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                //设置文字大小
                ds.setTextSize(DensityUtils.dip2px(mContext, 12));
                // The clickable span paints with the transparent color and drops the underline; a
                // separate ForegroundColorSpan is laid over the same range.
                ds.setColor(getResources().getColor(R.color.transparent));
                ds.setUnderlineText(false); //是否加下划线
            }
        };


        //隐私策略
        ClickableSpan privacyPolicyConfig = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("uri_key", WebSiteUtils.getPrivateSite());
                intent.putExtra("name", getString(R.string.title_webview_privacy_policy));
                intent.putExtra("shareflag", false);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                //设置文字大小
                ds.setTextSize(DensityUtils.dip2px(mContext, 12));

                ds.setColor(getResources().getColor(R.color.transparent));
                ds.setUnderlineText(false); //是否加下划线

            }
        };

        //应用权限查询清单
        ClickableSpan privacyAppInfoConfig = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("uri_key", WebSiteUtils.getPrivateAppInfoSite());
                intent.putExtra("name", getString(R.string.title_webview_privacy_appinfo));
                intent.putExtra("shareflag", false);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.transparent));
                ds.setUnderlineText(false); //是否加下划线
            }
        };
        // The range runs from the first appName to the end of the last stringService, covering the
        // appName+stringService argument; e.g. appName at 5 with length 3 and stringService length
        // 4 directly after gives 5..12. If a string is missing, indexOf returns -1 and setSpan
        // throws.
        spannableString.setSpan(serviceProvisionConfig, content.indexOf(appName),
                content.lastIndexOf(stringService) + stringService.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //代码设置相关样式
        spannableString.setSpan(new ForegroundColorSpan(SkinUtils.getInstance().getThemeColor()), content.indexOf(appName),
                content.lastIndexOf(stringService) + stringService.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        // Using indexOf for the start and lastIndexOf for the end means that, if the privacy title
        // appears twice, the span stretches over everything between both copies.
        spannableString.setSpan(privacyPolicyConfig, content.indexOf(stringPrivacy),
                content.lastIndexOf(stringPrivacy) + stringPrivacy.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(SkinUtils.getInstance().getThemeColor()), content.indexOf(stringPrivacy),
                content.lastIndexOf(stringPrivacy) + stringPrivacy.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(privacyAppInfoConfig, content.indexOf(stringInfo),
                content.lastIndexOf(stringInfo) + stringInfo.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(new ForegroundColorSpan(SkinUtils.getInstance().getThemeColor()), content.indexOf(stringInfo),
                content.lastIndexOf(stringInfo) + stringInfo.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        privacyTv.setText(spannableString);
        // Without LinkMovementMethod, touches never reach the ClickableSpan onClick methods.
        privacyTv.setMovementMethod(LinkMovementMethod.getInstance());//必须设置
    }

    /**
     * The privacy text is built first; the password eye and both clear icons then start hidden,
     * and the focus and text listeners reveal them.
     */
    protected void initWidget(View view) {
        super.initWidget(view);
        initServiceProvision();
        int i = DensityUtils.dip2px(mContext, 10);
        // Gives the login button 10 dp of padding at top and bottom, with none at the sides.
        ThemeColorUtils.setBtnBgWithPaddingColor(mLoginBtn, 0, i, 0, i);
        mLoginPasswordShowIv.setVisibility(View.GONE);
        mPhoneClear.setVisibility(View.GONE);
        mPwdClear.setVisibility(View.GONE);

        //手机号
        mLoginInputPhoneNumberEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The phone clear icon appears on focus only when there is text; on losing focus
                // it is always hidden.
                if (hasFocus && mLoginInputPhoneNumberEt.getText().length() > 0) {
                    mPhoneClear.setVisibility(View.VISIBLE);
                } else {
                    mPhoneClear.setVisibility(View.GONE);
                }
            }
        });
        mLoginInputPhoneNumberEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing toggles the clear icon by length alone, without checking focus.
                if (s.length() > 0) {
                    mPhoneClear.setVisibility(View.VISIBLE);
                } else {
                    mPhoneClear.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
        });


      /* 密码显示 */
        mLoginInputPwdEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On focus the eye icon is always shown, while the clear icon appears only if text
                // exists; losing focus hides both.
                if (hasFocus) {
                    if (mLoginInputPwdEt.getText().length() > 0) {
                        mPwdClear.setVisibility(View.VISIBLE);
                    }
                    mLoginPasswordShowIv.setVisibility(View.VISIBLE);

                } else {
                    mPwdClear.setVisibility(View.GONE);
                    mLoginPasswordShowIv.setVisibility(View.GONE);
                }
            }
        });
        mLoginInputPwdEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    mPwdClear.setVisibility(View.VISIBLE);
                } else {
                    mPwdClear.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
        });
        mForgetPassTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mForgetPassTv.getPaint().setAntiAlias(true);
        // For these two INDUSTRY_ID values the forgot-password link is hidden.
        if ((Constant.INDUSTRY_ID == 61 || Constant.INDUSTRY_ID == 157)) {
            mForgetPassTv.setVisibility(View.GONE);
        } else {
            mForgetPassTv.setVisibility(View.VISIBLE);
        }
    }

    protected void initData() {
        super.initData();
    }

    /**
     * Gate order: first-run consent, then non-empty fields, then the checkbox, and only then the
     * request.
     */
    private void commitLogin(String phoneNumber, String password) {
        //首次登录需先同意隐私协议
        PreferenceUtils preferenceUtils = new PreferenceUtils(mContext, "APP_FIRST_GUIDE_INFO");
        // The key defaults to true, so the consent dialog shows until it is accepted and false is
        // written.
        boolean isFirst = preferenceUtils.readBoolean("key", true);
        if (isFirst) {
            // The dialog's accept path calls commitLogin again with the same values; by then the
            // flag is false, so the real checks run.
            tipLicense(phoneNumber, password);
        } else {
            if (!StringUtils.isEmpty(phoneNumber) && !StringUtils.isEmpty(password)) {
                // The checkbox is tested only after both fields are non-empty, so empty input
                // shows the empty-field toast rather than the privacy one.
                if (!checkBox.isChecked()) {
                    ToastUtil.show(mContext, mContext.getString(R.string.login_privacy_selse_label));
                    return;
                }
                mUserName = phoneNumber;
                mPassword = password;
                showProgressDialog();
                // The fragment is passed as the receiver; the reply comes back through
                // dispatchNetResponse under request code 1281.
                UserRemoteRequestHelper.login(this, phoneNumber, password);
            } else {
                ToastUtils.showShortToast(mActivity, MineTipStringUtils.usernameOrPwdNull());
                return;
            }
        }
    }

    /**
     * 提交隐私协议授权结果
     */
    private void submitPrivacyGrantResult(boolean b) {
        // Reports the consent choice to MobSDK; both outcomes are only logged and change nothing
        // else.
        MobSDK.submitPolicyGrantResult(b, new OperationCallback<Void>() {
            @Override
            public void onComplete(Void data) {
                //提交状态成功
                OLog.d("隐私协议授权结果提交：成功");
            }

            @Override
            public void onFailure(Throwable t) {
                //提交状态失败
                OLog.d("隐私协议授权结果提交：失败");
            }
        });
    }

    /**
     * 首次->提示app申请权限的信息
     */
    private void tipLicense(String phoneNumber, String password) {
        // Builds the first-run consent text with three clickable ranges in the blue_05 color.
        int color = getResources().getColor(R.color.blue_05);
        String appName = mContext.getString(R.string.first_tag);
        SpannableString builder = new SpannableString(appName);
        // Each range starts at its opening marker and ends two characters past the closing
        // marker's index, covering that two-character marker; e.g. "策》" at index 20 gives an end
        // of 22.
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("uri_key", WebSiteUtils.getPrivateSite());
                intent.putExtra("name", getString(R.string.title_webview_privacy_policy));
                intent.putExtra("shareflag", false);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.transparent));
                ds.setUnderlineText(false); //是否加下划线
            }
        }, appName.indexOf("《隐私"), appName.indexOf("策》") + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //代码设置相关样式
        builder.setSpan(new ForegroundColorSpan(color), appName.indexOf("《隐私"), appName.indexOf("策》") + 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("uri_key", WebSiteUtils.getServiceProvisionSite());
                intent.putExtra("name", getString(R.string.title_webview_user_agreement));
                intent.putExtra("shareflag", false);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.transparent));
                ds.setUnderlineText(false); //是否加下划线
            }
        }, appName.indexOf("《用户"), appName.indexOf("议》") + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(color), appName.indexOf("《用户"), appName.indexOf("议》") + 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("uri_key", WebSiteUtils.getPrivateAppInfoSite());
                intent.putExtra("name", getString(R.string.title_webview_privacy_appinfo));
                intent.putExtra("shareflag", false);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.transparent));
                ds.setUnderlineText(false); //是否加下划线
            }
        }, appName.indexOf("《应用权限"), appName.indexOf("明》") + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //代码设置相关样式
        builder.setSpan(new ForegroundColorSpan(color), appName.indexOf("《应用权限"), appName.indexOf("明》") + 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // Accepting writes false before retrying commitLogin, so the retry does not show the
        // dialog again; declining leaves the flag true, so the next submit shows it again.
        ODialog.showFirstTipPromptDialog(mContext,
                DialogUtils.getDialogW(mContext),
                builder, "同意", "暂不使用",
                -1, -1,
                new DialogCallBack() {
                    @Override
                    public void onCallBack() {
                        PreferenceUtils preferenceUtils = new PreferenceUtils(mContext, "APP_FIRST_GUIDE_INFO");
                        preferenceUtils.write("key", false);
                        commitLogin(phoneNumber, password);
                        // The grant result is submitted after the retry has already started the
                        // login request.
                        submitPrivacyGrantResult(true);
                    }
                }, new DialogCallBack() {
                    @Override
                    public void onCallBack() {
                        submitPrivacyGrantResult(false);
                    }
                });

    }

    private void commitThridLogin(ThridLoginData thridLoginData, String phone, String vcode) {
        // View.post runs the progress dialog and request on the main thread, whichever thread
        // delivered the third-party callback.
        mLoginBtn.post(new Runnable() {
            public void run() {
                showProgressDialog();
                UserRemoteRequestHelper.loginWithThrid(LoginAccountFragment.this, thridLoginData, phone, vcode);
            }
        });
    }

    /**
     * Dispatches every bound click by view id; unknown ids fall through with nothing done.
     */
    public void widgetClick(View view) {
        super.widgetClick(view);
        switch (view.getId()) {
            case R.id.check_iv_ly:
                // The surrounding layout toggles the checkbox, so taps anywhere in that row count.
                checkBox.setChecked(!checkBox.isChecked());
                break;

            case R.id.login_password_show_iv:
                //明文
                if (mLoginInputPwdEt.getInputType() == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
                    mLoginInputPwdEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    mLoginPasswordShowIv.setImageDrawable(getResources().getDrawable(R.drawable.password_hide_icon));
                } else {
                    //密文
                    mLoginInputPwdEt.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    mLoginPasswordShowIv.setImageDrawable(getResources().getDrawable(R.drawable.password_show_icon));
                }
                //重置光标位置
                mLoginInputPwdEt.setSelection(mLoginInputPwdEt.getText().length());
                break;
            case R.id.thrid_qq:
                // Third-party sign-in checks only the checkbox; the first-run consent dialog is
                // not part of this path.
                if (!checkBox.isChecked()) {
                    ToastUtil.show(mContext, mContext.getString(R.string.login_privacy_selse_label));
                    return;
                }

                // Authorisation errors are ignored, so a failed QQ or WeChat attempt leaves the
                // screen unchanged.
                ShareUtils.getInstance().thridLogin(QQ.NAME, new ShareUtils.ThridLoginCallBack() {
                    @Override
                    public void onsuccess(ThridLoginData thridLoginData) {
                        //获取到第三方登录的信息, 开始登录程序, 执行接口
                        mThridLoginData = thridLoginData;
                        // Phone and verification code are null on the first attempt; the
                        // bind-phone flow handles the case where they are needed.
                        commitThridLogin(mThridLoginData, null, null);
                    }

                    @Override
                    public void onerror(String msg) {

                    }
                });
                break;
            case R.id.thrid_wx:
                if (!checkBox.isChecked()) {
                    ToastUtil.show(mContext, mContext.getString(R.string.login_privacy_selse_label));
                    return;
                }

                ShareUtils.getInstance().thridLogin(Wechat.NAME, new ShareUtils.ThridLoginCallBack() {
                    @Override
                    public void onsuccess(ThridLoginData thridLoginData) {
                        //获取到第三方登录的信息, 开始登录程序, 执行接口
                        mThridLoginData = thridLoginData;
                        commitThridLogin(mThridLoginData, null, null);
                    }

                    @Override
                    public void onerror(String msg) {

                    }
                });
                break;
            case R.id.user_login_account_forgetpwd://忘记密码
                IntentUtils.showActivity(mContext, ForgetPassWrodActivity.class);

                break;
            case R.id.user_login_account_pwd_clear://清空密码
                // Setting null empties the field, and afterTextChanged then hides the clear icon.
                mLoginInputPwdEt.setText(null);
                break;
            case R.id.user_login_account_accountnumber_clear://清空手机号
                mLoginInputPhoneNumberEt.setText(null);
                break;
            case R.id.user_login_account_submit://登陆
                // Both fields are trimmed, so input of spaces only counts as empty.
                commitLogin(mLoginInputPhoneNumberEt.getText().toString().trim(), mLoginInputPwdEt.getText().toString().trim());
                break;
        }
    }

    @Override
    protected void dispatchNetResponse(String code, int requestCode, String msg, Object response) {
        // The dialog is closed for every reply, including request codes other than 1281, which are
        // otherwise ignored.
        cancelProgressDialog();
        switch (requestCode) {
            case 1281: {
                cancelProgressDialog();
                // Only "500" is treated as a login result here: coupons, if present, are saved and
                // the bean is passed on with the stored credentials.
                if ("500".equals(code)) {
                    LoginBean loginBean = ((LoginBean) response);
                    if (loginBean.coupons != null && !loginBean.coupons.isEmpty()) {//赠送礼包的数据描述
                        mUserPreference.putObject(loginBean.coupons, "APP_COUPON_MESSAGE_KEY");
                    }
                    if (callBack != null) {
                        callBack.onLogin(loginBean, mUserName, mPassword);
                    }
                } else if ("-1".equals(code)) {
                    // For "-1" and any unlisted code, both stored QQ and WeChat authorisations are
                    // removed, so the next third-party tap authorises afresh.
                    ShareUtils.getInstance().removeThrid(Wechat.NAME);
                    ShareUtils.getInstance().removeThrid(QQ.NAME);
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                } else if ("530".equals(code)) {// 未绑定手机号
                    // Relies on mThridLoginData from the latest QQ or WeChat success; the result
                    // returns under REQ_BINDPHONE.
                    BindPhoneActivity.launcherForResult(this, REQ_BINDPHONE, mThridLoginData);
                } else {
                    ShareUtils.getInstance().removeThrid(Wechat.NAME);
                    ShareUtils.getInstance().removeThrid(QQ.NAME);
                    Util.parseJsonMsg(mActivity, MineTipStringUtils.loginFailure(), response);
                }
                // Credentials are cleared after every 1281 reply, whatever its code.
                mUserName = null;
                mPassword = null;
                break;
            }
        }
    }

    public void setAccountLoginCallBack(AccountLoginCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views; the fields must not be used after this point.
        unbinder.unbind();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQ_BINDPHONE) {
            if (resultCode == Activity.RESULT_OK) {
                // The bound login comes back as the "login" extra; phone and vcode are passed as
                // null because no password was typed.
                LoginBean loginBean = (LoginBean) data.getSerializableExtra("login");
                if (callBack != null) {
                    callBack.onLogin(loginBean, null, null);
                }
            } else {// 失败，需要清空第三方登录信息
                // Any result other than RESULT_OK, including a back press, removes both
                // third-party authorisations.
                ShareUtils.getInstance().removeThrid(Wechat.NAME);
                ShareUtils.getInstance().removeThrid(QQ.NAME);
            }
        }
    }

    /**
     * Account logins fill phone and vcode with the typed username and password; the bind-phone
     * path passes null for both.
     */
    public static interface AccountLoginCallBack {
        public void onLogin(LoginBean loginBean, String phone, String vcode);
    }

}
