/*
 * Lets the user convert points (labelled jfen) into balance (labelled gold) or the reverse,
 * starting from the BalanceCountBean passed in the launching intent. initWidget labels the
 * controls and shows the rate. exchangeClick, wired to the submit view by the binding class,
 * checks the typed amount and calls exchangeThread, which sends the request through
 * MineRemoteRequestHelper. The reply comes back through dispatchNetResponse, which updates the
 * shared BalanceCountBean, shows a short popup and redraws both totals. changeType and
 * exchangeMoneyNumber carry the chosen direction and amount from the click to the reply.
 */
package com.melritra.zailuliang.activity;

import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.BalanceCountBean;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.MoneyAndJfenBean;
import com.melritra.zailuliang.data.helper.MineRemoteRequestHelper;
import com.melritra.zailuliang.utils.ConfigTypeUtils;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.ThemeColorUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.MineTipStringUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;

/**
 * 我的余额页面的积分兑换页面
 */
public class MyMoneyExchangeActivity extends BaseTitleBarActivity {

    /**
     * Intent extra key under which the caller puts a serializable BalanceCountBean; without it
     * initWidget skips the totals and the rate text.
     */
    public static final String MY_MONEY_DATA = "money_data";
    //当前积分
    TextView jfenHasTv;
    //当前余额
    TextView moneyHasTv;
    //输入要兑换的多少积分
    EditText inputExchangeEt;
    //兑换的button
    TextView exchangeSubmitTv;
    //兑换的结果
    TextView exchangeResultTv;

    /**
     * Holds the two direction buttons; the listener set in initWidget keeps changeType and the
     * input hint in step with the checked one.
     */
    RadioGroup exchangeTypeRg;

    RadioButton jfenToMoneyRb;

    RadioButton moneyToJfenRb;

    //与服务器 兑换类型  0积分兑换， 1 余额兑换
    private int changeType = 0;

    /**
     * Becomes true once any reply of request type 20482 arrives; after that, both the left title
     * button and the back key set result code 1010 before closing.
     */
    private boolean isExchange = false;

    /**
     * Display label for the points side, read once when the activity object is created and reused
     * in every text and toast.
     */
    private String jfen = ConfigTypeUtils.getLabelJIfenType();

    /**
     * Display label for the balance side, used the same way as jfen.
     */
    private String gold = ConfigTypeUtils.getLableGoldType();

    /**
     * Holds the current points, balance and exchange_rate; exchangeClick reads it for its checks,
     * and each successful reply overwrites it in place.
     */
    private BalanceCountBean balanceCountBean;

    /**
     * Amount in gold units sent by the last click, kept so the reply can word the success popup;
     * it is reset to 0 after a success.
     */
    private int exchangeMoneyNumber = 0;


    /**
     * Loaded from mUserPreference on the first exchange and reused afterwards.
     */
    private LoginBean mLoginBean;

    private PopupWindow noticePopupWindow;

    private Unbinder mUnbinder;

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_mymoney_exchange_main);
        // Binding must follow setContentView because the views are looked up in the layout just
        // set; onDestroy releases the Unbinder.
        mUnbinder = ButterKnife.bind(this);
    }

    @Override
    public void initWidget() {
        int padding = DensityUtils.dip2px(this, 10);
        // Applies the themed button background, with 10dp converted to pixels passed as two of the
        // four padding values.
        ThemeColorUtils.setBtnBgWithPaddingColor(exchangeSubmitTv, 0, padding, 0, padding);
        setTitle(getResources().getString(R.string.my_money_exchange_title));
        setRightTxt(getResources().getString(R.string.my_money_exchange_record));
        setmOnLeftClickListener(new OnTitleBarLeftClickListener() {
            @Override
            public void onClick() {
                if (isExchange) {
                    setResult(1010);
                }
                finish();
            }
        });
        setmOnRightClickListener(new OnTitleBarRightClickListener() {
            @Override
            public void onClick(View view) {
                showActivity(MyMoneyExchangeActivity.this, MyMoneyExchangeResultActivity.class);
            }
        });
        balanceCountBean = (BalanceCountBean) getIntent().getSerializableExtra(MY_MONEY_DATA);
        jfenToMoneyRb.setText(jfen + "兑换" + gold);
        moneyToJfenRb.setText(gold + "兑换" + jfen);
        inputExchangeEt.setHint("请输入要兑换的" + jfen);
        // Checked before the listener is attached, so the default direction matches changeType's
        // initial 0 without firing the listener.
        jfenToMoneyRb.setChecked(true);
        exchangeTypeRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.jfen_to_money_rb:
                        changeType = 0;
                        inputExchangeEt.setHint("请输入要兑换的" + jfen);
                        break;
                    case R.id.money_to_jfen_rb:
                        changeType = 1;
                        inputExchangeEt.setHint("请输入要兑换的" + gold);
                        break;

                }
            }
        });
        if (balanceCountBean != null) {
            setMoneyJfenInfo();
            int rate = balanceCountBean.exchange_rate;
            // With exchange_rate 100 this reads 100 jfen for 1 gold and 1 gold for 100 jfen, so
            // one rate serves both directions.
            exchangeResultTv.setText(rate + jfen + "可兑换1" + gold + "; 1" + gold + "也可以兑换" + rate + jfen);
        }
    }

    //兑换点击事件
    public void exchangeClick() {
        String changeMoney = inputExchangeEt.getText().toString().trim();
        if (TextUtils.isEmpty(changeMoney)) {
            // Empty input only shows a prompt naming the unit of the current direction, and
            // nothing is sent.
            if (changeType == 0) {
                ToastUtils.showShortToast(mContext, MineTipStringUtils.inputExchangeMoney(jfen));
            } else {
                ToastUtils.showShortToast(mContext, MineTipStringUtils.inputExchangeMoney(gold));
            }
        } else if (changeType == 0) {
            // Points must be a whole multiple of the rate. With rate 100, input 250 leaves 50 and
            // only shows a tip, while 300 leaves 0 and sends 300 / 100 = 3.
            exchangeMoneyNumber = Integer.valueOf(changeMoney) % balanceCountBean.exchange_rate;
            if (exchangeMoneyNumber > 0) {
                ToastUtils.showShortToast(mContext, MineTipStringUtils.exchangeResultTips(jfen)); //exchange_rate 分=1余额
                return;
            } else {
                exchangeMoneyNumber = Integer.valueOf(changeMoney) / balanceCountBean.exchange_rate;
                exchangeThread(exchangeMoneyNumber);
            }
        } else {
            // In the balance direction the typed number is sent unchanged and refused only above
            // the current balance. With balance 10, input 5 is sent and 12 is refused.
            exchangeMoneyNumber = Integer.valueOf(changeMoney);
            if (exchangeMoneyNumber > balanceCountBean.balance) {
                ToastUtils.showShortToast(mContext, MineTipStringUtils.exchangeMoneyRangeOver(gold));
                return;
            } else {
                exchangeThread(exchangeMoneyNumber);
            }
        }
    }

    //设置余额和积分的信息
    private void setMoneyJfenInfo() {
        //当前积分
        jfenHasTv.setText(Html.fromHtml(Util.jointStrColor("当前" + jfen + ": ", String.valueOf(balanceCountBean.points), "分", getResources().getColor(R.color.takeaway_coupon_orange))));
        //当前余额
        moneyHasTv.setText(Html.fromHtml(Util.jointStrColor("当前" + gold + ": ", MathExtendUtil.isHashDeimalPoint(String.valueOf(balanceCountBean.balance)), getResources().getColor(R.color.order_price))));
    }

    /**
     * 兑换余额请求网络
     **/
    private void exchangeThread(int number) {
        // If no user object is stored under APP_USER_KEY, no request is sent and no progress
        // dialog appears.
        if (mLoginBean == null) {
            mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        }
        if (mLoginBean != null) {
            // The dialog is closed when the reply for request type 20482 reaches
            // dispatchNetResponse.
            showProgressDialog(TipStringUtils.exchangeLoading());
            MineRemoteRequestHelper.exchange(this, mLoginBean.id, changeType, number);
        }
    }

    /**
     * 兑换成功后弹窗显示
     **/
    private void showSuccessPopWindow(String remind) {

        View couponSuccess = LayoutInflater.from(mContext).inflate(R.layout.coupon_popwindow_success, null);
        // The popup fills the screen, and the inner card is sized below.
        noticePopupWindow = new PopupWindow(couponSuccess, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        noticePopupWindow.setFocusable(true);
        noticePopupWindow.setOutsideTouchable(true);
        noticePopupWindow.update();
        noticePopupWindow.setBackgroundDrawable(new BitmapDrawable());
        LinearLayout linearLayout = (LinearLayout) couponSuccess.findViewById(R.id.coupon_popwindow_success_ly);
        // The card is four fifths of the screen width, and its height is four fifths of that; a
        // 1080px-wide screen gives 864 by 691 pixels.
        int outWidth = (int) (DensityUtils.getDisplayMetrics(mContext).widthPixels * 4.0f / 5.0f);
        linearLayout.getLayoutParams().width = outWidth;
        linearLayout.getLayoutParams().height = (int) (outWidth * 4.0f / 5.0f);
        TextView remindText = (TextView) couponSuccess.findViewById(R.id.get_tv);
        // changeType 0 reports gold received and 1 reports jfen received; the caller passes the
        // amount in the matching unit.
        if (changeType == 0) {
            remindText.setText("您已兑换" + remind + gold);
        } else {
            remindText.setText("您已兑换" + remind + jfen);
        }

        noticePopupWindow.showAtLocation(linearLayout, Gravity.CENTER, 0, 0);
        // Closes the popup automatically one second after it is shown.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (noticePopupWindow != null) {
                    noticePopupWindow.dismiss();
                }
            }
        }, 1000);

    }

    @Override
    public void onBackPressed() {
        // Mirrors the left title button, so both ways out report the same result.
        if (isExchange) {
            setResult(1010);
        }
        super.onBackPressed();
    }

    @Override
    protected void dispatchNetResponse(String tag, int requestType, String callbackMsg, Object callbackResult) {
        super.dispatchNetResponse(tag, requestType, callbackMsg, callbackResult);

        switch (requestType) {
            // Reply to the request from exchangeThread. The progress dialog is closed and
            // isExchange is set whatever the tag.
            case 20482:
                cancelProgressDialog();
                isExchange = true;
                if (tag.equals("500")) {
                    MoneyAndJfenBean moneyAndJfenBean = (MoneyAndJfenBean) callbackResult;
                    //0积分兑换， 1 余额兑换
                    if (changeType == 0) {
                        // Both branches copy the same two fields from the reply and differ only in
                        // the amount shown in the popup.
                        balanceCountBean.balance = moneyAndJfenBean.balance;
                        balanceCountBean.points = moneyAndJfenBean.points;
                        showSuccessPopWindow(exchangeMoneyNumber + "");
                    } else {
                        balanceCountBean.points = moneyAndJfenBean.points;
                        balanceCountBean.balance = moneyAndJfenBean.balance;
                        // The points received are computed from exchangeMoneyNumber and
                        // exchange_rate by MathExtendUtil.multiply, then formatted by
                        // isHashDeimalPoint.
                        showSuccessPopWindow(MathExtendUtil.isHashDeimalPoint("" + MathExtendUtil.multiply(exchangeMoneyNumber, balanceCountBean.exchange_rate + "")));
                    }
                    exchangeMoneyNumber = 0;
                    inputExchangeEt.setText(" ");
                    // Redraws both totals from the balanceCountBean that was just updated.
                    setMoneyJfenInfo();
                } else if ("-1".equals(tag)) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    // Any other tag hands the result to Util.parseJsonMsg, with the
                    // exchange-failure text as the fallback message.
                    Util.parseJsonMsg(mActivity, MineTipStringUtils.exchangeMoneyOrJfenFailure(),
                            callbackResult);
                }
                break;
        }
    }

    /**
     * Left empty, so this page does nothing on the base class's loading-failure click.
     */
    @Override
    public void LoadingFarlureClickCallBack() {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After this the bound view fields are null, so no view access may follow.
        mUnbinder.unbind();
    }
}
