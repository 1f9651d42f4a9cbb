/*
 * Runs the alliance card withdrawal screen. After a login check it requests the card's
 * apply-center data, and dispatchNetResponse stores the reply in mAllianceApplyCenterBean and
 * fills the amount and bind state. Taps on the Alipay or balance rows copy that bean into a
 * MyBatteryBean and open BatteryWithdrawActivity, or open the Alipay bind screen when no account
 * is bound. The title bar's right action either binds an account or opens UntieDialog, which
 * requests a verification code and submits an unbind request. EventBus BatteryEvents of types 4, 5
 * and 6 keep the cached bean and views in step, so the activity registers in setRootView and
 * unregisters in onDestroy.
 */
package com.melritra.zailuliang.activity.alliancecard;

import android.app.Activity;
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.activity.battery.BatteryBindAlipayActivity;
import com.melritra.zailuliang.activity.battery.BatteryWithdrawActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.alliancecard.AllianceApplyCenterBean;
import com.melritra.zailuliang.data.battery.MyBatteryBean;
import com.melritra.zailuliang.data.helper.AllianceCardHelper;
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

/**
 * 联盟卡提现：提现到支付宝或余额
 */
public class AllianceCardWithdrawalActivity extends BaseTitleBarActivity {

    /**
     * Views are injected by ButterKnife.bind in setRootView. They are usable only between that
     * call and unbind in onDestroy.
     */
    @BindView(R.id.img_rl)
    RelativeLayout mImgRl;
    @BindView(R.id.hit_tv)
    TextView mHitTv;
    @BindView(R.id.unbound_tv)
    TextView mUnboundTv;
    @BindView(R.id.money_tv)
    TextView mMoneyTv;
    @BindView(R.id.converted_tv)
    TextView mConvertedTv;
    @BindView(R.id.change_tv)
    TextView mChangeTv;

    /**
     * Set from the application in initData, then replaced by the bean passed to the login
     * callback. UntieDialog reads its id and mobile.
     */
    private LoginBean mLoginBean;
    private PopupWindow noticePopupWindow;
    private Unbinder mUnbinder;
    /**
     * Latest apply-center data. It stays null until the first successful reply, and every click
     * path checks it, so taps made before loading do nothing.
     */
    private AllianceApplyCenterBean mAllianceApplyCenterBean;
    /**
     * Reused across row clicks. onViewClicked overwrites its fields from the apply-center bean and
     * passes it as the "bean" extra, so BatteryWithdrawActivity receives the alliance card data in
     * MyBatteryBean form.
     */
    private MyBatteryBean mMyBatteryBean = new MyBatteryBean();

    /**
     * Starts this screen through IntentUtils with no extras; all data is fetched once it opens.
     */
    public static void launchActivity(Context context) {
        IntentUtils.showActivity(context, AllianceCardWithdrawalActivity.class);
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.battery_withdraw_way_activity);
        // This registration is balanced by the unregister in onDestroy. ButterKnife binds after
        // setContentView so the bound views already exist.
        EventBus.getDefault().register(this);
        mUnbinder = ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        super.initData();
        mLoginBean = BaseApplication.getInstance().getLoginBean();
    }

    /**
     * The request runs only through the login gate. navigateNeedLogin calls back with a LoginBean,
     * and a null bean means no request is sent. The reply is handled in dispatchNetResponse.
     */
    private void getAllianceApplyCenter() {
        LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {

            @Override
            public void onLogin(LoginBean loginBean) {
                if (loginBean != null) {
                    mLoginBean = loginBean;
                    AllianceCardHelper.allianceapplycenter(AllianceCardWithdrawalActivity.this,loginBean.id);
                }
            }
        });
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // The banner container spans the screen width less 20dp and keeps a 682:294 aspect. For
        // example, if getScreenW2 returns 1080px at 3x density, the width is 1080 - 60 = 1020px
        // and the height is 1020 * 294 / 682 = 439px.
        int imgWidth = DensityUtils.getScreenW2(mContext) - DensityUtils.dip2px(mContext, 20);
        mImgRl.getLayoutParams().width = imgWidth;
        mImgRl.getLayoutParams().height = (int) (imgWidth * 294 / 682.00);

        setTitle(getString(R.string.withdraw_str));
        mHitTv.setText(getString(R.string.withdrawal_amount_str, MoneysymbolUtils.getCurMoneysybolLabel()));
        int conRadius = DensityUtils.dip2px(BaseApplication.getInstance(), 4);
        int strokeWidth = DensityUtils.dip2px(mContext, 0.5f);
        int colors = getResources().getColor(R.color.red_dark);
        // Builds the unbound tag's background from the 4dp radius, 0.5dp stroke width and red_dark
        // colour computed above.
        GradientDrawable gradientDrawable = GradientDrawableUtils.getRectangleShapDrawable(0, strokeWidth, colors, 0, 0, conRadius, conRadius, conRadius, conRadius);
        mUnboundTv.setBackgroundDrawable(gradientDrawable);
        // The right title action depends on the loaded bind state. When isBind is 1 it opens
        // UntieDialog with a MyBatteryBean copy of the card data; otherwise it opens
        // BatteryBindAlipayActivity with bind_type 2. Before the data loads it does nothing.
        setmOnRightClickListener(new OnTitleBarRightClickListener() {
            @Override
            public void onClick(View view) {
                if (mAllianceApplyCenterBean != null) {
                    if (mAllianceApplyCenterBean.getIsBind() == 1) {//解绑支付宝
                        if (mAllianceApplyCenterBean == null) {
                            return;
                        }
                        // A fresh bean is used, so later row clicks that overwrite mMyBatteryBean
                        // do not touch the dialog's copy. Freeze money is carried in applyMoney.
                        MyBatteryBean bean = new MyBatteryBean();
                        bean.cMaxNum = mAllianceApplyCenterBean.getcMaxNum();
                        bean.cashBase = mAllianceApplyCenterBean.getCashBase();
                        bean.commissionRatio = mAllianceApplyCenterBean.getCommissionRatio();
                        bean.money = mAllianceApplyCenterBean.getMoney();
                        bean.applyMoney = mAllianceApplyCenterBean.getFreezeMoney();
                        bean.isBind = mAllianceApplyCenterBean.getIsBind();
                        bean.alipay = mAllianceApplyCenterBean.getAlipay();
                        bean.alipayName = mAllianceApplyCenterBean.getAlipayName();
                        new UntieDialog(mContext, bean).show();
                    } else {//绑定支付宝
                        Bundle b = new Bundle();
                        b.putInt("bind_type", 2);
                        IntentUtils.showActivity(mContext, BatteryBindAlipayActivity.class, b);
                    }
                }
            }
        });
        // The request is issued last, after the views and listener are set, so setData can update
        // them whenever the reply arrives.
        getAllianceApplyCenter();
    }


    @Override
    protected void onDestroy() {
        // Unregistering stops BatteryEvent delivery to views that are being torn down. Unbind then
        // releases the ButterKnife views.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        mUnbinder.unbind();
    }

    /**
     * Both rows first refresh mMyBatteryBean from the loaded data, so the withdrawal screen gets
     * current amounts, including money already reduced by a type 6 event.
     */
    @OnClick({R.id.alipay_layout, R.id.balacne_layout})
    public void onViewClicked(View view) {
        if (mAllianceApplyCenterBean != null) {
            mMyBatteryBean.cMaxNum = mAllianceApplyCenterBean.getcMaxNum();
            mMyBatteryBean.cashBase = mAllianceApplyCenterBean.getCashBase();
            mMyBatteryBean.commissionRatio = mAllianceApplyCenterBean.getCommissionRatio();
            mMyBatteryBean.money = mAllianceApplyCenterBean.getMoney();
            mMyBatteryBean.applyMoney = mAllianceApplyCenterBean.getFreezeMoney();
            mMyBatteryBean.isBind = mAllianceApplyCenterBean.getIsBind();
            mMyBatteryBean.alipay = mAllianceApplyCenterBean.getAlipay();
            mMyBatteryBean.alipayName = mAllianceApplyCenterBean.getAlipayName();
        }
        switch (view.getId()) {
            case R.id.alipay_layout:
                // 数据尚未加载时不处理
                if (mAllianceApplyCenterBean == null) {
                    break;
                }
                OLog.e("=============================mMyBatteryBean.getIsBind()=" + mAllianceApplyCenterBean.getIsBind());
                // With a bound account, the Alipay withdrawal screen (type 0) starts for a result
                // with request code 0x103, which onActivityResult turns into the success popup.
                // With no bound account, the bind screen opens instead.
                if (mAllianceApplyCenterBean.getIsBind() == 1) {
                    OLog.e("=============1===============");
                    if (mMyBatteryBean != null) {
                        Bundle b = new Bundle();
                        b.putInt("type", 0);
                        b.putInt("bind_type", 2);
                        b.putSerializable("bean", mMyBatteryBean);
                        IntentUtils.showActivityForResult(AllianceCardWithdrawalActivity.this, BatteryWithdrawActivity.class, b, 0x103);
                    }
                } else {
                    OLog.e("=============2===============");
                    Bundle b = new Bundle();
                    b.putInt("bind_type", 2);
                    b.putInt("type", 0);
                    IntentUtils.showActivity(mContext, BatteryBindAlipayActivity.class, b);
                }
                break;
            case R.id.balacne_layout://余额点击
                // Balance withdrawal uses type 1 and is started without a result, so no success
                // popup follows it.
                if (mAllianceApplyCenterBean != null) {
                    Bundle b = new Bundle();
                    b.putInt("type", 1);
                    b.putInt("bind_type", 2);
                    b.putSerializable("bean", mMyBatteryBean);
                    IntentUtils.showActivity(mContext, BatteryWithdrawActivity.class, b);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0x103 && resultCode == Activity.RESULT_OK) {
            //申请提现成功，显示提示弹框
            showSuccessPopWindow();
        }
    }

    /**
     * Events arrive on the main thread, so views are touched directly. Views update even while the
     * bean is still null, but the cached bean changes only once it has loaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBatteryEvent(BatteryEvent event) {
        if (event.type == 4) {//绑定支付宝成功
            if (mAllianceApplyCenterBean != null) {
                mAllianceApplyCenterBean.setIsBind(1);
                mAllianceApplyCenterBean.setAlipay(event.alipay);
                mAllianceApplyCenterBean.setAlipayName(event.alipayname);
            }
            mUnboundTv.setVisibility(View.GONE);
            setRightTxt(getString(R.string.untied_str));
        } else if (event.type == 5) {//解绑支付宝
            if (mAllianceApplyCenterBean != null) {
                mAllianceApplyCenterBean.setIsBind(0);
                mAllianceApplyCenterBean.setAlipay("");
                mAllianceApplyCenterBean.setAlipayName("");
            }
            mUnboundTv.setVisibility(View.VISIBLE);
            setRightTxt(getString(R.string.binding_str));
        } else if (event.type == 6) {//申请提现成功
            if (mAllianceApplyCenterBean != null) {
                // Subtracts the withdrawn amount and clamps at zero. Money 50 with event money 80
                // gives 0; money 80 with event money 30 gives 50.
                mAllianceApplyCenterBean.setMoney(mAllianceApplyCenterBean.getMoney() - event.money > 0 ? mAllianceApplyCenterBean.getMoney() - event.money : 0);
                mMoneyTv.setText(MathExtendUtil.getFormatPoint(mAllianceApplyCenterBean.getMoney()));
                mChangeTv.setText("即刻到账");
            }
        }
    }

    @Override
    public void LoadingFarlureClickCallBack() {
    }


    /**
     * Flag "500" marks success and "-1" means no network. Any other flag shows a message built by
     * Util.parseJsonMsgLabel from info and the loading-failure text.
     */
    @Override
    protected void dispatchNetResponse(String flag, int reponseTag, String info, Object object) {
        super.dispatchNetResponse(flag, reponseTag, info, object);
        switch (reponseTag) {
            case 614401:
                if ("500".equals(flag)) {
                    // The payload is applied only when it is an AllianceApplyCenterBean; any other
                    // object on success is ignored.
                    if (object != null && (object instanceof AllianceApplyCenterBean)) {
                        setData((AllianceApplyCenterBean) object);
                    }
                } else if ("-1".equals(flag)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                } else if ("-1".equals(flag)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    ToastUtil.show(mContext, Util.parseJsonMsgLabel(mActivity, TipStringUtils.getLoadingFaulure(), info));
                }
                break;
            case 614402:
                if ("500".equals(flag)) {
                    ToastUtil.show(mContext, Util.parseJsonMsgLabel(mActivity, TipStringUtils.getLoadingFaulure(), info));
                } else if ("-1".equals(flag)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                } else if ("-1".equals(flag)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    ToastUtil.show(mContext, Util.parseJsonMsgLabel(mActivity, TipStringUtils.getLoadingFaulure(), info));
                }
                break;

        }
    }

    /**
     * Caches the bean and shows its money through getFormatPoint. An isBind of 1 hides the unbound
     * tag and offers untie; any other value shows the tag and offers binding. Null input leaves
     * the previous state untouched.
     */
    private void setData(AllianceApplyCenterBean bean) {
        if (bean == null) {
            return;
        }
        OLog.e("=============setData==============bean=" + bean.toString());
        mAllianceApplyCenterBean = bean;
        if (bean != null) {
            mMoneyTv.setText(MathExtendUtil.getFormatPoint(bean.getMoney()));
            if (bean.getIsBind() == 1) {
                mUnboundTv.setVisibility(View.GONE);
                setRightTxt(getString(R.string.untied_str));
            } else {
                mUnboundTv.setVisibility(View.VISIBLE);
                setRightTxt(getString(R.string.binding_str));
            }
        }
        // These labels are set on every load; the gold type label comes from ConfigTypeUtils.
        mConvertedTv.setText("转成" + ConfigTypeUtils.getLableGoldType());
        mChangeTv.setText("即刻到账");
    }


    /**
     * Shows a full-screen popup whose inner box is 4/5 of the screen width wide and 4/5 of that
     * tall. For example, 1080px gives a box 864 by 691px. It closes itself after 1500 ms.
     */
    private void showSuccessPopWindow() {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.withdraw_popwindow_success, null);
        // 创建PopupWindow实例
        noticePopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        noticePopupWindow.setFocusable(true);//获取焦点
        noticePopupWindow.setOutsideTouchable(true);//点击外部可关闭
        noticePopupWindow.update();
        // A background drawable is set so that touches outside the content can close the popup.
        noticePopupWindow.setBackgroundDrawable(new BitmapDrawable());
        LinearLayout parent = (LinearLayout) contentView.findViewById(R.id.coupon_popwindow_success_ly);
        DisplayMetrics metric = DensityUtils.getDisplayMetrics(mContext);
        int width = (int) (metric.widthPixels * 4.0f / 5.0f);
        parent.getLayoutParams().width = width;
        parent.getLayoutParams().height = (int) (width * 4.0f / 5.0f);
        noticePopupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
        // The delayed dismiss is posted through mHitTv, so it runs on the UI thread.
        mHitTv.postDelayed(new Runnable() {
            @Override
            public void run() {
                noticePopupWindow.dismiss();
            }
        }, 1500);

    }

    /**
     * Dialog for unbinding the Alipay account. It shows the bound account and the user's formatted
     * phone, requests an SMS code for that phone, then submits an unbind request with the entered
     * code. Replies come to mHandler, and a successful unbind posts BatteryEvent type 5, which the
     * activity's subscriber turns into the unbound state.
     */
    class UntieDialog extends Dialog implements View.OnClickListener {
        private ImageView mCloseIv;
        private TextView mTitleTv;
        private TextView mNumTv;
        private EditText mVerificationEt;
        private ImageView mVerificationDelIv;
        private TextView mGetVerificationTv;
        private TextView mBtnTv;
        /**
         * Shadows the activity's mContext inside the dialog.
         */
        private Context mContext;
        private LinearLayout parentLayout;
        private VcodeTimeCount mTimeCount;
        private MyBatteryBean mBean;

        public UntieDialog(Context context, MyBatteryBean bean) {
            super(context, R.style.red_dialog);
            this.mContext = context;
            this.mBean = bean;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.dialog_withdraw_verification_layout);
            Window window = getWindow();
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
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
            // The dialog card is 6/7 of the screen width, while the window itself fills the screen
            // with no decor padding.
            int width = DensityUtils.getScreenW(mContext) * 6 / 7;
            parentLayout.getLayoutParams().width = width;
            ThemeColorUtils.setBtnBgColor(mBtnTv);
            mTitleTv.setText(mContext.getString(R.string.binding_alipay_str, mBean.alipay));
            // mLoginBean is set by the time this runs, because the dialog opens only after data
            // loads, which follows the login callback.
            mNumTv.setText(mContext.getString(R.string.binding_phone_str, PhoneUtils.MobileNumFormat(mLoginBean.mobile)));
            // A 60-second countdown that ticks each second. It is created here but started only
            // when the code request succeeds.
            mTimeCount = new VcodeTimeCount(60000, 1000);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.close_iv:
                    dismiss();
                    break;
                case R.id.verification_del_iv:
                    mVerificationEt.setText("");
                    break;
                case R.id.get_verification_tv:
                    // The reply is posted to mHandler, whose 1283 branch starts the countdown on
                    // success.
                    showProgressDialog();
                    UserRemoteRequestHelper.getValidateCode(mContext, mLoginBean.mobile, 6, mHandler);
                    break;
                case R.id.btn_tv:
                    // A blank code is rejected with a toast before any request. Otherwise
                    // bindAplipay is sent with the stored account and name, the entered code and
                    // the value 2 in two positions, and its reply reaches mHandler.
                    if (StringUtils.isNullWithTrim(mVerificationEt.getText().toString().trim())) {
                        ToastUtil.show(mContext, MineTipStringUtils.verificationCodeNoNull());
                        return;
                    }
                    showProgressDialog();
                    BatteryRequestHelper.bindAplipay(mContext,
                            mLoginBean.id,
                            2,
                            mLoginBean.mobile,
                            mBean.alipay,
                            mBean.alipayName,
                            mVerificationEt.getText().toString().trim(),
                            2,
                            mHandler
                    );
                    break;
            }
        }

        @Override
        protected void onStop() {
            super.onStop();
            // Cancelling and then calling onFinish directly leaves the button clickable with the
            // resend label once the dialog stops.
            if (mTimeCount != null) {
                mTimeCount.cancel();
                mTimeCount.onFinish();
            }
        }

        /**
         * While it ticks, the code button is unclickable and shows the seconds left as
         * millisUntilFinished / 1000, so 59500 ms shows 59. Finishing restores the button.
         */
        private class VcodeTimeCount extends CountDownTimer {

            public VcodeTimeCount(long millisInFuture, long countDownInterval) {
                super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
            }

            @Override
            public void onFinish() {// 计时完毕时触发
                if (mGetVerificationTv != null) {
                    mGetVerificationTv.setClickable(true);
                    mGetVerificationTv.setText(BaseApplication.getInstance().getString(R.string.forget_pwd_get_validate_resend_str));
                }
            }

            @Override
            public void onTick(long millisUntilFinished) {// 计时过程显示
                if (mGetVerificationTv != null) {
                    mGetVerificationTv.setClickable(false);
                    String relaySecond = ResourceFormat.formatStrResource(BaseApplication.getInstance(), R.string.forget_pwd_send_code_relay, (millisUntilFinished / 1000));
                    mGetVerificationTv.setText(relaySecond);
                }
            }
        }


        /**
         * Each message is read as a NetStatus in obj. Its info field holds the flag ("500" for
         * success, "-1" for no network), and its object holds the payload parsed for failure
         * toasts. The no-argument Handler binds to the looper of the thread that builds the
         * dialog.
         */
        private Handler mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                NetStatus status = (NetStatus) msg.obj;
                switch (status.reponseTag) {
                    case 1283:
                        cancelProgressDialog();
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
                    // A successful unbind closes the dialog and posts BatteryEvent 5. The
                    // activity's subscriber then clears the cached Alipay account and switches the
                    // title action to binding.
                    case 598021:
                        cancelProgressDialog();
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
    }
}
