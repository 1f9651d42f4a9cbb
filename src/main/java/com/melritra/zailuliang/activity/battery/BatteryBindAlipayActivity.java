/*
 * Collects an Alipay account, name and verification code, and submits them through
 * BatteryRequestHelper.bindAplipay. The code is requested only for the logged-in user's stored
 * mobile; a successful reply under mark 1283 starts a 60-second TimeCount that locks the get-code
 * button and shows the formatted number. Each input has a clear icon that a TextWatcher shows only
 * when the trimmed text is non-blank. A successful reply under mark 598021 posts BatteryEvent 4
 * with the account and name over EventBus and finishes; other replies show a network or server
 * message.
 */
package com.melritra.zailuliang.activity.battery;

import android.graphics.drawable.GradientDrawable;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.helper.BatteryRequestHelper;
import com.melritra.zailuliang.data.helper.UserRemoteRequestHelper;
import com.melritra.zailuliang.eventbus.BatteryEvent;
import com.melritra.zailuliang.utils.GradientDrawableUtils;
import com.melritra.zailuliang.utils.PhoneUtils;
import com.melritra.zailuliang.utils.ResourceFormat;
import com.melritra.zailuliang.utils.ThemeColorUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.amap.ToastUtil;
import com.melritra.zailuliang.utils.tip.MineTipStringUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;

import org.greenrobot.eventbus.EventBus;

/*
 绑定支付宝
 */
public class BatteryBindAlipayActivity extends BaseTitleBarActivity {

    /**
     * View fields are filled by ButterKnife.bind in setRootView and released by unbind in
     * onDestroy.
     */
    EditText mAccountEt;
    ImageView mAccountDelIv;
    EditText mNameEt;
    ImageView mNameDelIv;
    EditText mVerificationEt;
    ImageView mVerificationDelIv;
    TextView mVerificationGetTv;
    TextView mBtnTv;
    TextView mNumTv;
    View mEditLl;
    private Unbinder mBind;
    /**
     * Read once in initData from the application; a null bean or blank mobile makes both the
     * get-code and submit buttons do nothing.
     */
    private LoginBean mLoginBean;//登录信息
    private TimeCount mTime;//验证码倒计时
    /**
     * Read from the launching intent's "bind_type" extra and passed unchanged to bindAplipay.
     */
    private int mBindType;
    /**
     * Trimmed values saved at submit time; the bind-success branch posts mAccount and mName in
     * BatteryEvent.
     */
    private String mAccount;
    private String mName;
    private String mVerification;

    @Override
    public void setRootView() {
        setContentView(R.layout.battery_bind_alipay_activity);
        mBind = ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        super.initData();
        // getExtras() must be non-null, so the intent has to carry a bundle; 1 is used only when
        // the bundle lacks "bind_type".
        mBindType = getIntent().getExtras().getInt("bind_type",1);
        mLoginBean = BaseApplication.getInstance().getLoginBean();
        // 60,000 ms in total with a tick every 1,000 ms, so the button label counts down by whole
        // seconds for one minute before onFinish re-enables it.
        mTime = new TimeCount(60 * 1000, 1 * 1000);
        mAccountEt.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimming means text of only spaces still hides the clear icon; the two watchers
                // below follow the same rule.
                String srt = s.toString().trim();
                if (StringUtils.isNullWithTrim(srt)){
                    /*隐藏*/
                    mAccountDelIv.setVisibility(View.GONE);
                }else{
                    /*显示*/
                    mAccountDelIv.setVisibility(View.VISIBLE);
                }
            }
        });
        mNameEt.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String srt = s.toString().trim();
                if (StringUtils.isNullWithTrim(srt)){
                    /*隐藏*/
                    mNameDelIv.setVisibility(View.GONE);
                }else{
                    /*显示*/
                    mNameDelIv.setVisibility(View.VISIBLE);
                }
            }
        });
        mVerificationEt.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String srt = s.toString().trim();
                if (StringUtils.isNullWithTrim(srt)){
                    /*隐藏*/
                    mVerificationDelIv.setVisibility(View.GONE);
                }else{
                    /*显示*/
                    mVerificationDelIv.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitle("绑定账号");
        ThemeColorUtils.setBtnBgColor(mBtnTv);
        int whiteColor = getResources().getColor(R.color.white);
        // A 4dp corner radius converted to pixels for the current screen, used for all four
        // corners of the white input background.
        float cuv = DensityUtils.dip2px(BaseApplication.getInstance(), 4f);
        /*获取input的图片*/
        GradientDrawable inputBg = GradientDrawableUtils.getRectangleShapDrawable(whiteColor, 0, whiteColor, 0, 0, cuv, cuv, cuv, cuv);
        mEditLl.setBackgroundDrawable(inputBg);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.verification_get_tv:/*获取验证码*/
                // The code goes to the stored login mobile, not to anything typed here; without a
                // logged-in mobile the tap is ignored with no message.
                if (mLoginBean != null && !StringUtils.isNullWithTrim(mLoginBean.mobile)){
                    getCodeThread(mLoginBean.mobile);
                }
                break;
            case R.id.account_del_iv:/*清空账号*/
                mAccountEt.setText("");
                break;
            case R.id.name_del_iv:/*清空姓名*/
                mNameEt.setText("");
                break;
            case R.id.verification_del_iv:/*清空验证码*/
                mVerificationEt.setText("");
                break;
            case R.id.btn_tv:/*确定*/
                // Values are kept in fields, not locals, because the success branch of
                // dispatchNetResponse reads mAccount and mName.
                mAccount = mAccountEt.getText().toString().trim();
                mName = mNameEt.getText().toString().trim();
                mVerification = mVerificationEt.getText().toString().trim();
                // Checks run in the order account, name, code; the first blank one shows its toast
                // and returns, so at most one message appears per tap.
                if (StringUtils.isNullWithTrim(mAccount)){
                    ToastUtil.show(mContext,"请输入支付宝账号");
                    return;
                }
                if (StringUtils.isNullWithTrim(mName)){
                    ToastUtil.show(mContext,"请输入支付宝姓名");
                    return;
                }
                if (StringUtils.isNullWithTrim(mVerification)){
                    ToastUtil.show(mContext,"请输入验证码");
                    return;
                }
                if (mLoginBean != null && !StringUtils.isNullWithTrim(mLoginBean.mobile)){
                    // Sends the user id, a fixed 1, the login mobile, the three trimmed inputs and
                    // mBindType; the progress dialog is cancelled in dispatchNetResponse.
                    showProgressDialog();
                    BatteryRequestHelper.bindAplipay(this,mLoginBean.id,1,mLoginBean.mobile,mAccount,mName,mVerification,mBindType);
                }
                break;
        }
    }

    /**
     * 返回接口信息
     */
    @Override
    protected void dispatchNetResponse(String responseResult, int mark, String msg, Object obj) {
        super.dispatchNetResponse(responseResult, mark, msg, obj);
        // Cancelled for every reply, including the code request, which shows no dialog of its own.
        cancelProgressDialog();
        switch (mark) {
            case 1283://验证码获取
                // "500" is the success value and "-1" is handled as a network failure; any other
                // value passes obj and the generic failure text to Util.parseJsonMsg.
                if (responseResult.equals("500")) {
                    mTime.start();
                    // The bound-number line is filled only the first time it becomes visible;
                    // later successful code requests just start the countdown again.
                    if (mNumTv.getVisibility() != View.VISIBLE){
                        mNumTv.setVisibility(View.VISIBLE);
                        mNumTv.setText(mContext.getString(R.string.binding_phone_str, PhoneUtils.MobileNumFormat(mLoginBean.mobile)));
                    }
                    ToastUtils.showShortToast(mContext, MineTipStringUtils.changePasswordSendSucced());
                } else if ("-1".equals(responseResult)) {
                    /*网络问题*/
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                } else {/*其他错误*/
                    Util.parseJsonMsg(this, TipStringUtils.executeFailure(), obj);
                }
                break;
            case 598021://绑定支付宝
                if (responseResult.equals("500")) {
                    ToastUtils.showShortToast(mContext, "绑定成功");
                    // Posted before finish() with the account and name from the last submit.
                    EventBus.getDefault().post(new BatteryEvent(4,mAccount,mName));
                    finish();
                } else if ("-1".equals(responseResult)) {
                    /*网络问题*/
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                } else {/*其他错误*/
                    Util.parseJsonMsg(this, TipStringUtils.executeFailure(), obj);
                }
                break;
        }
    }

    /**
     * 请求验证码
     */
    private void getCodeThread(String phoneValue) {
        // Requests a code for phoneValue with this activity as owner and a fixed 6.
        UserRemoteRequestHelper.getValidateCode(this, phoneValue, 6);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is cancelled before unbind so no tick writes to views after the fields are
        // nulled; the null checks in TimeCount cover the same case.
        if (mTime != null) {
            mTime.cancel();
        }
        mBind.unbind();
    }

    /**
     * 验证码计时器
     */
    private class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Makes the button clickable again and shows the resend text once the minute is over.
            if (mVerificationGetTv != null) {
                mVerificationGetTv.setClickable(true);
                mVerificationGetTv.setText(getString(R.string.forget_pwd_get_validate_resend_str));
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (mVerificationGetTv != null) {
                // Keeps the button disabled for the whole countdown; the label shows whole seconds
                // left, e.g. 42,700 ms remaining gives 42.
                mVerificationGetTv.setClickable(false);
                String btnStr = ResourceFormat.formatStrResource(mContext, R.string.forget_pwd_send_code_relay, millisUntilFinished / 1000);
                mVerificationGetTv.setText(btnStr);
            }
        }
    }

    @Override public void LoadingFarlureClickCallBack() {

    }
}
