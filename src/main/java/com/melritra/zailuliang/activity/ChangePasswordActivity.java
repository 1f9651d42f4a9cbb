/*
 * Lets the user set a new password in one of two modes, chosen by whether an old password arrived
 * in the launching Intent. With an old password, the confirm button validates the two new entries
 * and sends a change request for the stored user's id. Without one, it validates the same entries
 * and sends a reset request using the phone number and verification code from the Intent. The
 * reply comes back through dispatchNetResponse, keyed by request type; on success it stores the
 * new password in the user preferences and closes the screen.
 */
package com.melritra.zailuliang.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.helper.UserRemoteRequestHelper;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.MineTipStringUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;

/**
 * <b>修改密码的页面</b><br>
 */
public class ChangePasswordActivity extends BaseTitleBarActivity {
    private String phone;
    private String vcode;
    private LoginBean mLoginBean;
    private String oldpwd; // 原密码

    private Unbinder mUnbinder;
    EditText newOneEt;
    EditText newTwoEt;
    TextView mAccountTv;

    /**
     * 启动修改密码界面
     */
    public static void launcher(Context context, String oldPwd) {
        Intent intent = new Intent(context, ChangePasswordActivity.class);
        // setFlags replaces all existing flags, so it must come before addFlags; reversing the two
        // calls would drop FLAG_ACTIVITY_NEW_TASK.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("oldpwd", oldPwd);
        context.startActivity(intent);
    }

    /**
     * 启动修改密码界面(不带原始密码)
     */
    public static void launcher(Context context, String phone, String vcode) {
        Intent intent = new Intent(context, ChangePasswordActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("phone", phone);
        intent.putExtra("vcode", vcode);
        context.startActivity(intent);
    }

    /**
     * 启动修改密码界面(不带原始密码)
     */
    public static void launcher(Context context) {
        // Without extras, oldpwd, phone and vcode are all null, so the screen runs in reset mode
        // and sends a null phone and code.
        Intent intent = new Intent(context, ChangePasswordActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.csl_user_forgetpwd);
        mUnbinder = ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        super.initData();
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        oldpwd = getIntent().getStringExtra("oldpwd");
        phone = getIntent().getStringExtra("phone");
        vcode = getIntent().getStringExtra("vcode");
    }

    /**
     * 初始化标题
     */
    private void initTitleBar() {
        // An empty or blank oldpwd means reset mode. The same test in the click listener decides
        // which request is sent, so the title and the action always agree.
        if (StringUtils.isNullWithTrim(oldpwd)) {
            setTitle(getString(R.string.title_person_pwd_update));
        } else {
            setTitle(getString(R.string.title_user_setpwd));
        }
        setRightTxt("完成");
        setmOnRightClickListener(new OnTitleBarRightClickListener() {

            @Override
            public void onClick(View view) {
                String newOnePwd = newOneEt.getText().toString().trim();
                String newTwoPwd = newTwoEt.getText().toString().trim();
                if (StringUtils.isNullWithTrim(oldpwd)) {
                    // 说明oldpwd是空的,说明是忘记密码后的修改密码
                    commitResetPwd(newOnePwd, newTwoPwd, phone, vcode);
                } else {
                    commitChangePwd(oldpwd, newOnePwd, newTwoPwd);
                }
            }
        });
    }

    @Override
    public void initWidget() {
        super.initWidget();
        initTitleBar();
        initView();
        displayData();
    }
    private void initView() {

    }

    private void displayData() {
        // Shows the account name from the stored user object loaded in initData.
        mAccountTv.setText(mLoginBean.username);
    }

    /**
     * 提交修改密码
     */
    private void commitChangePwd(String oldPwd, String newPwd, String userPwd2) {
        // Checks run in order, and only the first failure shows a toast; every check must pass
        // before the request is sent. Example: old "abc12345" with new and confirmation both
        // "abc12345" passes the length and match checks (assuming validatePwd accepts it). It then
        // stops at the last check because the confirmation equals the old password.
        if (StringUtils.isEmpty(oldPwd)) {
            ToastUtils.showShortToast(mContext,
                    MineTipStringUtils.enterTheOriginalPassword());
        } else if (StringUtils.isEmpty(newPwd)
                || newPwd.length() < 8) {
            ToastUtils.showShortToast(mContext,
                    MineTipStringUtils.inputNewLeastSixPassword());
        } else if (!com.melritra.zailuliang.utils.StringUtils.validatePwd(newPwd)) {
            ToastUtils.showShortToast(mContext, MineTipStringUtils.validatePassword());
        } else if (StringUtils.isEmpty(userPwd2)
                || userPwd2.length() < 8) {
            ToastUtils.showShortToast(mContext,
                    MineTipStringUtils.againInputLeastSixPassword());
        } else if (!newPwd.equals(userPwd2)) {
            ToastUtils
                    .showShortToast(mContext, MineTipStringUtils.twoInputPasswrodInconformity());
        } else if (oldPwd.equals(userPwd2)) {
            ToastUtils.showShortToast(mContext, MineTipStringUtils.newPassworNoOldPassword());
        } else {
            // The dialog stays up until dispatchNetResponse cancels it when the reply arrives.
            showProgressDialog(MineTipStringUtils.modifyingLoading());
            changPassThread(oldPwd, newPwd);
        }
    }

    /**
     * @param newPwd     入参新设置的密码
     * @param newTwoPwd 入参密码确认框内相同的新密码
     * @param phone     手机号码
     * @param vcode     做比对验证的验证码
     */
    private void commitResetPwd(String newPwd, String newTwoPwd, String phone, String vcode) {
        // The inputs come from the trimmed text fields, so they are never null and isEmpty is
        // enough. Unlike the change path, no progress dialog is shown before the reset request.
        if (newPwd.isEmpty()
                || newPwd.length() < 8) {
            ToastUtils.showShortToast(mContext, MineTipStringUtils.inputNewLeastSixPassword());
        } else if (!com.melritra.zailuliang.utils.StringUtils.validatePwd(newPwd)) {
            ToastUtils.showShortToast(mContext, MineTipStringUtils.validatePassword());
        } else if (newTwoPwd.isEmpty()
                || newTwoPwd.length() < 8) {
            ToastUtils.showShortToast(mContext, MineTipStringUtils.againInputLeastSixPassword());
        } else if (!newPwd.equals(newTwoPwd)) {
            ToastUtils.showShortToast(mContext, MineTipStringUtils.twoInputPasswrodInconformity());
        } else {
            resetPass(phone, vcode, newPwd);
        }
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }


    /**
     * 提交修改密码请求
     */
    private void changPassThread(final String oldPwd, final String newPwd) {
        UserRemoteRequestHelper.changPassword(this, mLoginBean.id, oldPwd, newPwd);
    }

    private void resetPass(String phone, String vcode, String newPwd) {
        // The helper takes phone, new password, then vcode, which differs from this method's own
        // parameter order.
        UserRemoteRequestHelper.resetPassword(this, phone, newPwd, vcode);
    }

    @Override
    protected void dispatchNetResponse(String resultCode, int requestType, String msg, Object dataObj) {
        // This runs for every reply, including the reset path, where no dialog was shown.
        cancelProgressDialog();
        switch (requestType) {
            case 1282://忘记密码后修改原始密码
                // "500" takes the success branch and "-1" the no-network branch. Any other code
                // hands dataObj to Util.parseJsonMsg, with a generic failure text as fallback.
                if (resultCode.equals("500")) {
                    ToastUtils.showShortToast(mContext, MineTipStringUtils.changePasswordSucced());
                    saveLoginInfo();
                    finish();
                } else if ("-1".equals(resultCode)) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(this, TipStringUtils.executeFailure(), dataObj);
                }
                break;
            case 1286://已登录前提修改密码
                if (resultCode.equals("500")) {
                    ToastUtils.showShortToast(mContext, MineTipStringUtils.changePasswordSucced());
                    // The saved password is read from the field when the reply arrives, not kept
                    // from the request, so it matches what was sent only if the field was not
                    // edited in between.
                    String pwd = newOneEt.getText().toString().trim();
                    mUserPreference.put("APP_USER_PASSWORD_KEY", pwd);
                    finish();
                } else if (resultCode.equals("-1")) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(this, TipStringUtils.executeFailure(), dataObj);
                }
                break;
        }
    }

    /**
     * 忘记密码成功后保存用户密码
     */
    private void saveLoginInfo() {
        String pwd = newOneEt.getText().toString().trim();
        mUserPreference.put("APP_USER_PASSWORD_KEY", pwd);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mUnbinder is set in setRootView; the null check covers a destroy that happens before
        // that ran.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }
}
