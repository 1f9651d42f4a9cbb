/*
 * Collects a name, mobile number and participant count for a forum event sign-up, checks them one
 * by one, and sends the sign-up request only after a login gate. The caller passes the forum id
 * and the largest allowed count through launcherForResult. The view binding wires the submit
 * button and the clause link to submitHdForum and forumHdClauseClick. The server reply arrives in
 * dispatchNetResponse, which on success hands the signed-up count back to the caller under
 * RESULT_SCOUNT and closes the screen.
 */
package com.melritra.zailuliang.activity.forum;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.activity.WebViewActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.helper.ForumRequestHelper;
import com.melritra.zailuliang.utils.PhoneUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.WebSiteUtils;
import com.melritra.zailuliang.utils.tip.ForumTipStringUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;

public class ForumHDSignUpActivity extends BaseTitleBarActivity {
    public static final int REQUESTCODE_SIGNUP = 1001;
    public static final String KEY_ID = "KEY_ID";
    /**
     * Extra key for the participant limit that is read into limitCount; its string value differs
     * from the constant's name.
     */
    public static final String KEY_ITEM = "KEY_COUNT";
    public static final String RESULT_SCOUNT = "RESULT_SCOUNT";
    ImageView mheadImg;
    EditText mNameET;
    EditText mPhoneET;
    EditText mCountET;
    Button mCommitBtn;
    CheckBox forumHdSignUpCheck;
    private Unbinder mUnbinder;
    /**
     * Upper bound on participants for one sign-up. A value of 0, which is also the default when
     * the extra is absent, turns the limit check in submitHdForum off.
     */
    private int limitCount;
    private LoginBean mLoginBean;
    private String forumId;
    /**
     * Count sent with the latest request, kept so the success reply can hand it back to the
     * caller.
     */
    private int signupCount;

    @Override
    public void setRootView() {
        setContentView(R.layout.forum_activity_hd_signup);
        // The view fields stay null until this bind runs, and initView uses them; onDestroy
        // releases the returned unbinder.
        mUnbinder = ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        super.initData();
        limitCount = getIntent().getIntExtra(KEY_ITEM, 0);
        forumId = getIntent().getStringExtra(KEY_ID);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        initView();
        initTitleBar();
    }

    private void initView() {
        // The header keeps a 720:261 width-to-height ratio against the screen width; for example,
        // 1080 px wide gives 1080*261/720 = 391 px, since integer division drops the .5.
        int imageHeight = BaseApplication.mScreenW * 261 / 720;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams
                .MATCH_PARENT, imageHeight);
        mheadImg.setLayoutParams(params);

        // Prefills the phone field only when a login bean exists; otherwise the field starts
        // empty.
        if (mAppcation.getLoginBean() != null) {
            mPhoneET.setText(mAppcation.getLoginBean().mobile);
        }
    }

    public static void launcherForResult(Activity context, String forumId, int count, int
            requestCode) {
        Intent intent = new Intent(context, ForumHDSignUpActivity.class);
        intent.putExtra(KEY_ITEM, count);
        intent.putExtra(KEY_ID, forumId);
        // The result comes back to the caller's onActivityResult with this requestCode, carrying
        // the count under RESULT_SCOUNT on success.
        context.startActivityForResult(intent, requestCode);
    }

    private void initTitleBar() {
        setTitle("我要报名");
    }

    public void forumHdClauseClick() {
        Bundle bundle = new Bundle();
        // Opens the service-terms page in WebViewActivity, with sharing switched off through the
        // shareflag entry.
        bundle.putString("uri_key", WebSiteUtils.getServiceProvisionSite());
        bundle.putString("name", "用户协议");
        bundle.putBoolean("shareflag", false);
        showActivity(this, WebViewActivity.class, bundle);
    }

    /**
     * Checks run in a fixed order and stop at the first failure with a toast: non-empty name,
     * valid mobile format, count of at least 1, count within limitCount, then the ticked clause
     * box. Only when all of them pass does the login gate run, so invalid input never reaches the
     * request.
     */
    public void submitHdForum() {
        final String mUserName = mNameET.getText().toString().trim();
        final String mPhone = mPhoneET.getText().toString().trim();
        final String mCount = mCountET.getText().toString().trim();

        if (StringUtils.isEmpty(mUserName)) {
            ToastUtils.showShortToast(this, TipStringUtils.contactsEmpty());
            return;
        }

        if (StringUtils.isEmpty(mPhone) || !PhoneUtils.isMobileNum(mPhone)) {
            ToastUtils.showShortToast(this, TipStringUtils.phoneCorrect());
            return;
        }

        if (StringUtils.isEmpty(mCount) || Integer.parseInt(mCount) < 1) {
            ToastUtils.showShortToast(mContext, ForumTipStringUtils.participantsEmpty());
            return;
        }

        // Example: with limitCount 5, an entry of "7" is rejected with the limit message; with
        // limitCount 0, any positive count passes.
        if (limitCount > 0 && Integer.parseInt(mCount) > limitCount) {
            ToastUtils.showShortToast(mContext, ForumTipStringUtils.participantsNumber
                    (limitCount));
            return;
        }

        if (!forumHdSignUpCheck.isChecked()) {
            ToastUtils.showShortToast(mContext, ForumTipStringUtils.pleaseCheckSportClause());
            return;
        }

        // The request is sent from the login callback, so the user id comes from the bean handed
        // back there. signupCount is set at that point so the later reply can report it.
        LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
            @Override
            public void onLogin(LoginBean loginBean) {
                mLoginBean = loginBean;
                signupCount = Integer.parseInt(mCount);
                showProgressDialog();
                ForumRequestHelper.bbsForumHDSignUp(ForumHDSignUpActivity.this, forumId,
                        mUserName, mLoginBean.id, mPhone, signupCount);
            }
        });
    }

    @Override
    protected void dispatchNetResponse(String resultCode, int requestCode, String jsonObject,
            Object resultObject) {
        // The progress dialog closes for every reply, including request codes this screen ignores.
        cancelProgressDialog();
        switch (requestCode) {
            case 16660:
                cancelProgressDialog();
                // Only "500" counts as success. "-1" is shown as a no-network message, and any
                // other code passes the reply JSON and a generic failure text to
                // Util.parseJsonMsg.
                if (resultCode.equals("500")) {
                    ToastUtils.showShortToast(mContext, ForumTipStringUtils.signupSucced());
                    Intent data = new Intent();
                    data.putExtra(RESULT_SCOUNT, signupCount);
                    // RESULT_OK plus the count lets the launching screen update its total; finish
                    // then returns there.
                    setResult(RESULT_OK, data);
                    finish();
                } else if ("-1".equals(resultCode)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils
                            .noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mActivity, TipStringUtils.executeFailure(), jsonObject);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the view fields and click listeners that ButterKnife.bind set in setRootView.
        mUnbinder.unbind();
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }
}
