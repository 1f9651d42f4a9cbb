/*
 * Shows the battery money balance and lets the user choose a withdrawal route (Alipay or balance)
 * and bind or unbind an Alipay account. Its starting data comes from the launching intent: a
 * MyBatteryBean under KEY_BEAN and an int under "bind_type". EventBus BatteryEvents of types 4, 5
 * and 6 update that bean and the views after a bind, an unbind or a withdrawal. Unbinding runs
 * through the inner UntieDialog, which fetches a verification code, counts down a resend timer,
 * and on success posts a type 5 event back to this activity. An Alipay withdrawal is started for
 * result 259, and a success result shows a popup that closes itself after 1.5 seconds.
 */
package com.melritra.zailuliang.activity.battery;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.battery.MyBatteryBean;
import com.melritra.zailuliang.data.helper.BatteryRequestHelper;
import com.melritra.zailuliang.data.helper.NetStatus;
import com.melritra.zailuliang.data.helper.UserRemoteRequestHelper;
import com.melritra.zailuliang.eventbus.BatteryEvent;
import com.melritra.zailuliang.utils.ConfigTypeUtils;
import com.melritra.zailuliang.utils.GradientDrawableUtils;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.utils.PhoneUtils;
import com.melritra.zailuliang.utils.ResourceFormat;
import com.melritra.zailuliang.utils.ThemeColorUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.amap.ToastUtil;
import com.melritra.zailuliang.utils.tip.MineTipStringUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BatteryWithdrawWayActivity extends BaseTitleBarActivity {
    /**
     * Extra key that initData reads the MyBatteryBean from; the withdrawal screen is handed the
     * same bean under "bean" instead.
     */
    public final static String KEY_BEAN = "key_bean";
    /**
     * The six view fields stay package-private so the ViewBinding class can assign them, and its
     * unbind sets them back to null.
     */
    TextView mMoneyTv;
    TextView mHitTv;
    TextView mConvertedTv;
    TextView mChangeTv;
    RelativeLayout mImgRl;
    TextView mUnboundTv;

    private LoginBean mLoginBean;
    private Unbinder mUnbinder;
    private MyBatteryBean mMyBatteryBean;
    /**
     * Read from the "bind_type" extra, defaulting to 1. A value of 1 shows the ratio text, 2 shows
     * only the instant-arrival text, and any other value leaves mChangeTv as the layout set it.
     * The dialog's unbind request also sends this value.
     */
    private int mBindType;
    /**
     * Kept in a field so the delayed runnable in showSuccessPopWindow can dismiss the same popup.
     */
    private PopupWindow noticePopupWindow;

    @Override
    public void setRootView() {
        setContentView(R.layout.battery_withdraw_way_activity);
        // Registration is paired with the unregister call in onDestroy; while registered,
        // onBatteryEvent receives posts from any screen.
        EventBus.getDefault().register(this);
        mUnbinder = ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        super.initData();
        mLoginBean = BaseApplication.getInstance().getLoginBean();
        // The launching intent must carry extras, because getExtras() returns null otherwise and
        // this line throws.
        mMyBatteryBean = (MyBatteryBean) getIntent().getExtras().getSerializable(KEY_BEAN);
        mBindType = getIntent().getExtras().getInt("bind_type", 1);

    }

    @Override
    public void initWidget() {
        super.initWidget();

        // The banner keeps a 682:294 aspect ratio. For example, with a 1080 px screen and a 20 dp
        // margin of 60 px, width = 1020 and height = (int)(1020 * 294 / 682.0) = 439.
        int marginRight = DensityUtils.dip2px(mContext, 20);
        int width = DensityUtils.getScreenW2(mContext) - marginRight;
        mImgRl.getLayoutParams().width = width;
        mImgRl.getLayoutParams().height = (int) (width * 294 / 682D);

        setTitle(getString(R.string.withdraw_str));

        mHitTv.setText(getString(R.string.withdrawal_amount_str, MoneysymbolUtils.getCurMoneysybolLabel()));

        // The unbound hint gets a rectangle background built from a 0.5 dp width, the red_dark
        // color and four 4 dp values.
        int stroke = DensityUtils.dip2px(BaseApplication.getInstance(), 4);
        int strokeWidth = DensityUtils.dip2px(mContext, 0.5f);
        int color = getResources().getColor(R.color.red_dark);
        GradientDrawable shap = GradientDrawableUtils.getRectangleShapDrawable(0, strokeWidth, color, 0, 0, stroke, stroke, stroke, stroke);
        mUnboundTv.setBackgroundDrawable(shap);

        if (mMyBatteryBean != null) {
            mMoneyTv.setText(MathExtendUtil.getFormatPoint(mMyBatteryBean.money));
            // When isBind is 1 the hint is hidden and the title bar's right text offers untying.
            // Any other value shows the hint and offers binding. If there is no bean, neither
            // happens.
            if (mMyBatteryBean.isBind == 1) {
                mUnboundTv.setVisibility(View.GONE);
                setRightTxt(getString(R.string.untied_str));
            } else {
                setRightTxt(getString(R.string.binding_str));
                mUnboundTv.setVisibility(View.VISIBLE);
            }
        }
        // The right button reads isBind when it is clicked, not when the listener is set, so it
        // follows changes that onBatteryEvent makes to the bean.
        setmOnRightClickListener(new OnTitleBarRightClickListener() {
            @Override
            public void onClick(View v) {
                if (mMyBatteryBean != null) {
                    if (mMyBatteryBean.isBind == 1) {
                        new UntieDialog(mContext, mMyBatteryBean).show();
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putInt("bind_type", 2);
                        IntentUtils.showActivity(mContext, BatteryBindAlipayActivity.class, bundle);
                    }
                }
            }
        });

        mConvertedTv.setText("转成" + ConfigTypeUtils.getLableGoldType());

        // commissionRatio must parse as a double. Example: money 100 and ratio "1.5" yield about
        // 150 of the gold label in the text.
        switch (mBindType) {
            case 1:
                if (mMyBatteryBean != null) {
                    mChangeTv.setText("换比" + MathExtendUtil.getFormatPoint(Double.parseDouble(mMyBatteryBean.commissionRatio)) + ",约得" + MathExtendUtil.getFormatPoint(MathExtendUtil.multiply(mMyBatteryBean.money, Double.parseDouble(mMyBatteryBean.commissionRatio))) + ConfigTypeUtils.getLableGoldType() + ",即刻到账");
                }
                break;
            case 2:
                mChangeTv.setText("即刻到账");
                break;
        }
    }

    /**
     * Delivered on the main thread so the handler can update views directly. Type 4 marks the bean
     * bound and copies the account fields, type 5 clears them, and type 6 deducts a withdrawn
     * amount. Any other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBatteryEvent(BatteryEvent event) {
        if (event.type == 4) {
            if (mMyBatteryBean != null) {
                mMyBatteryBean.isBind = 1;
                mMyBatteryBean.alipay = event.alipay;
                mMyBatteryBean.alipayName = event.alipayname;
            }
            // The views are toggled even when there is no bean, so the hint and the right text
            // stay consistent with the event.
            mUnboundTv.setVisibility(View.GONE);
            setRightTxt(getString(R.string.untied_str));
        } else if (event.type == 5) {
            if (mMyBatteryBean != null) {
                mMyBatteryBean.isBind = 0;
                mMyBatteryBean.alipay = "";
                mMyBatteryBean.alipayName = "";
            }
            mUnboundTv.setVisibility(View.VISIBLE);
            setRightTxt(getString(R.string.binding_str));
        } else if (event.type == 6) {
            if (mMyBatteryBean != null) {
                // The balance is clamped at zero. For example, 100 minus 30 gives 70, while 100
                // minus 120 gives 0.
                mMyBatteryBean.money = mMyBatteryBean.money - event.money > 0 ? mMyBatteryBean.money - event.money : 0;
                mMoneyTv.setText(MathExtendUtil.getFormatPoint(mMyBatteryBean.money));
                // Rebuilds the change text from the reduced balance using the same rules as
                // initWidget.
                switch (mBindType) {
                    case 1:
                        mChangeTv.setText("换比" + MathExtendUtil.getFormatPoint(Double.parseDouble(mMyBatteryBean.commissionRatio)) + ",约得" + MathExtendUtil.getFormatPoint(MathExtendUtil.multiply(mMyBatteryBean.money, Double.parseDouble(mMyBatteryBean.commissionRatio))) + ConfigTypeUtils.getLableGoldType() + ",即刻到账");
                        break;
                    case 2:
                        mChangeTv.setText("即刻到账");
                        break;
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering before unbinding means no event can reach onBatteryEvent after the view
        // fields are nulled.
        EventBus.getDefault().unregister(this);
        mUnbinder.unbind();
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    /**
     * Reached through the debouncing listeners set by the ViewBinding. The Alipay branch reads
     * isBind without a null check, so it requires a bean.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.alipay_layout:
                if (mMyBatteryBean.isBind == 1) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 0);
                    bundle.putSerializable("bean", mMyBatteryBean);
                    // Started for result with request code 259 so that onActivityResult can show
                    // the success popup. The balance route below is started without a result, so
                    // it never shows the popup.
                    IntentUtils.showActivityForResult(this, BatteryWithdrawActivity.class, bundle, 259);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("bind_type", 2);
                    IntentUtils.showActivity(mContext, BatteryBindAlipayActivity.class, bundle);
                }

                break;
            case R.id.balacne_layout:
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);//余额提现
                bundle.putSerializable("bean", mMyBatteryBean);
                IntentUtils.showActivity(mContext, BatteryWithdrawActivity.class, bundle);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK for request 259 shows the popup. Other results are handed to the
        // superclass only.
        if (requestCode == 259 && resultCode == RESULT_OK) {
            showSuccessPopWindow();
        }
    }

    private void showSuccessPopWindow() {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.withdraw_popwindow_success, null);
        // 创建 PopupWindow 实例, 并设置大小
        noticePopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        noticePopupWindow.setFocusable(true);
        noticePopupWindow.setOutsideTouchable(true);
        // 刷新状态
        noticePopupWindow.update();
        // 设置背景, 点击外面才会dismiss
        noticePopupWindow.setBackgroundDrawable(new BitmapDrawable());
        LinearLayout popLayout = (LinearLayout) contentView.findViewById(R.id.coupon_popwindow_success_ly);
        DisplayMetrics dm = DensityUtils.getDisplayMetrics(mContext);
        // The popup panel is 4/5 of the screen width and is square-ish at 4/5 of that width. For
        // example, a 1080 px screen gives 864 x 691.
        int width = (int) (dm.widthPixels * 4 / 5F);
        int height = (int) (width * 4 / 5F);
        popLayout.getLayoutParams().width = width;
        popLayout.getLayoutParams().height = height;
        noticePopupWindow.showAtLocation(popLayout, Gravity.CENTER, 0, 0);

        // Posting through mHitTv's handler closes the popup after 1500 ms. The runnable dismisses
        // whichever popup the field holds at that moment.
        mHitTv.postDelayed(new Runnable() {
            @Override
            public void run() {
                noticePopupWindow.dismiss();
            }
        }, 1500);
    }

    /**
     * Verification dialog for unbinding. The code button requests an SMS code and starts a 60 s
     * resend countdown, and the confirm button sends the unbind request with the typed code. Both
     * replies arrive in mHandler.
     */
    class UntieDialog extends Dialog implements View.OnClickListener {
        private Context mContext;
        private ImageView mCloseIv;
        private TextView mTitleTv;
        private TextView mNumTv;
        private EditText mVerificationEt;
        private ImageView mVerificationDelIv;
        private TextView mGetVerificationTv;
        private TextView mBtnTv;
        private MyBatteryBean mBean;
        private LinearLayout parentLayout;
        private VcodeTimeCount mTimeCount;
        /**
         * Created with the no-argument Handler constructor, so messages run on the looper of the
         * thread that builds the dialog. Each message carries a NetStatus whose reponseTag selects
         * the branch.
         */
        private Handler mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                NetStatus status = (NetStatus) msg.obj;
                switch (status.reponseTag) {
                    // 获取验证码
                    case 1283:
                        cancelProgressDialog();
                        // An info of "500" takes the success path, which reveals the phone-number
                        // line and starts the resend countdown. "-1" shows the no-network toast,
                        // and anything else is passed to parseJsonMsg.
                        if ("500".equals(status.info)) {
                            if (mNumTv.getVisibility() == View.GONE) {
                                mNumTv.setVisibility(View.VISIBLE);
                            }
                            ToastUtils.showShortToast(mContext, MineTipStringUtils.changePasswordSendSucced());
                            mTimeCount.start();
                        } else if ("-1".equals(status.info)) {
                            ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                        } else {
                            Util.parseJsonMsg(mContext, TipStringUtils.executeFailure(), status.object);
                        }
                        break;

                    // 解绑支付宝
                    case 598021:
                        cancelProgressDialog();
                        // On success the dialog closes and posts a type 5 BatteryEvent. The
                        // activity's onBatteryEvent then clears the account fields and switches
                        // the title button back to binding.
                        if ("500".equals(status.info)) {
                            dismiss();
                            ToastUtils.showShortToast(mContext, "解绑成功");
                            EventBus.getDefault().post(new BatteryEvent(5));
                        } else if ("-1".equals(status.info)) {
                            ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                        } else {
                            Util.parseJsonMsg(mContext, TipStringUtils.executeFailure(), status.object);
                        }
                        break;
                }
            }
        };

        public UntieDialog(Context context, MyBatteryBean bean) {
            super(context, R.style.red_dialog);
            mContext = context;
            mBean = bean;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.dialog_withdraw_verification_layout);
            Window window = getWindow();
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            parentLayout = (LinearLayout) findViewById(R.id.root_ll);
            mCloseIv = (ImageView) findViewById(R.id.close_iv);
            mTitleTv = (TextView) findViewById(R.id.title_tv);
            mNumTv = (TextView) findViewById(R.id.num_tv);
            mVerificationEt = (EditText) findViewById(R.id.verification_et);
            mVerificationDelIv = (ImageView) findViewById(R.id.verification_del_iv);
            mGetVerificationTv = (TextView) findViewById(R.id.get_verification_tv);
            mBtnTv = (TextView) findViewById(R.id.btn_tv);
            mBtnTv.setOnClickListener(this);
            mCloseIv.setOnClickListener(this);
            mGetVerificationTv.setOnClickListener(this);
            mVerificationDelIv.setOnClickListener(this);
            // Example: on a 1080 px screen the panel is 1080 * 6 / 7 = 925 px wide, using integer
            // division.
            int width = DensityUtils.getScreenW(mContext) * 6 / 7;
            parentLayout.getLayoutParams().width = width;
            ThemeColorUtils.setBtnBgColor(mBtnTv);
            mTitleTv.setText(mContext.getString(R.string.binding_alipay_str, mBean.alipay));
            // Reads the activity's mLoginBean, so initData must already have set it.
            mNumTv.setText(mContext.getString(R.string.binding_phone_str, PhoneUtils.MobileNumFormat(mLoginBean.mobile)));

            // Counts down 60 s, ticking once per second.
            mTimeCount = new BatteryWithdrawWayActivity.UntieDialog.VcodeTimeCount(60000, 1000);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.close_iv:
                    dismiss();
                    break;
                case R.id.get_verification_tv:
                    showProgressDialog();
                    UserRemoteRequestHelper.getValidateCode(mContext, mLoginBean.mobile, 6, mHandler);
                    break;
                case R.id.verification_del_iv:
                    mVerificationEt.setText("");
                    break;
                case R.id.btn_tv:
                    // An empty or whitespace-only code stops here with a toast, and no request is
                    // sent.
                    if (StringUtils.isNullWithTrim(mVerificationEt.getText().toString().trim())) {
                        ToastUtil.show(mContext, MineTipStringUtils.verificationCodeNoNull());
                        return;
                    }
                    showProgressDialog();
                    // Sends the bean's current account and name together with the trimmed code and
                    // the activity's mBindType.
                    BatteryRequestHelper.bindAplipay(mContext, mLoginBean.id, 2, mLoginBean.mobile, mBean.alipay, mBean.alipayName, mVerificationEt.getText().toString().trim(), mBindType, mHandler);
                    break;
            }
        }

        @Override
        protected void onStop() {
            super.onStop();
            // Cancelling alone would leave the button disabled showing a countdown, so onFinish is
            // called directly to restore the resend text and clickability.
            if (mTimeCount != null) {
                mTimeCount.cancel();
                mTimeCount.onFinish();
            }
        }

        private class VcodeTimeCount extends CountDownTimer {

            /**
             * While ticking, the resend button is made unclickable. onFinish re-enables it.
             */
            public VcodeTimeCount(long millisInFuture, long countDownInterval) {
                super(millisInFuture, countDownInterval);

            }

            @Override
            public void onFinish() {
                if (mGetVerificationTv != null) {
                    mGetVerificationTv.setClickable(true);
                    mGetVerificationTv.setText(BaseApplication.getInstance().getString(R.string.forget_pwd_get_validate_resend_str));
                }
            }

            @Override
            public void onTick(long millisUntilFinished) {
                if (mGetVerificationTv != null) {
                    mGetVerificationTv.setClickable(false);
                    // Shows whole seconds left. For example, 59,500 ms remaining displays 59.
                    String relayStr = ResourceFormat.formatStrResource(BaseApplication.getInstance(), R.string.forget_pwd_send_code_relay, (millisUntilFinished / 1000));
                    mGetVerificationTv.setText(relayStr);
                }
            }
        }
    }
}
