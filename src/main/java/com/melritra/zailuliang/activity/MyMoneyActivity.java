/*
 * Wallet screen that shows the stored user's balance and points and opens the recharge and
 * exchange screens. initData reads the login, and initWidget builds the views and record tabs
 * before requesting the balance. The response, request type 4868, lands in dispatchNetResponse,
 * which keeps the BalanceCountBean and writes it to the views. Returns from the two child screens,
 * and taps on the loading-failure view, run the same getBalance request again.
 */
package com.melritra.zailuliang.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.fragment.myamount.RechargeTabFragment;
import com.melritra.zailuliang.activity.fragment.myamount.ResumeTabFragment;
import com.melritra.zailuliang.adapter.delivery.DeliveryTabAdapter;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.data.BalanceCountBean;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.helper.MineRemoteRequestHelper;
import com.melritra.zailuliang.utils.ConfigTypeUtils;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.utils.ThemeColorUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.TipStringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的钱包：显示余额与积分，可充值、兑换，下方两个标签分别是充值记录与消费记录。
 * 余额由 mybalancecount（4868）取得；充值页返回 RESULT_OK、兑换页返回 1010 时重新取余额。
 */
public class MyMoneyActivity extends BaseTitleBarActivity implements View.OnClickListener {

    /**
     * Request codes that tell the two child screens apart in onActivityResult.
     */
    private static final int REQ_RECHARGE = 1001;
    private static final int REQ_EXCHANGE = 1002;
    /**
     * MyMoneyExchangeActivity sets this result code once an exchange request has been answered.
     */
    private static final int RESULT_EXCHANGED = 1010;

    private TextView mBalanceTv;
    private TextView mBalanceLabelTv;
    private TextView mPointsTv;
    private TextView mRechargeTv;
    private TextView mExchangeTv;
    private TabLayout mTabLayout;
    private ViewPager mViewPager;

    /**
     * Read once in initData; while it is null getBalance sends nothing, so the balance never
     * appears.
     */
    private LoginBean mLoginBean;
    /**
     * Null until a successful balance response; the exchange button does nothing until then.
     */
    private BalanceCountBean mBalanceCountBean;

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_mymoney_main);
    }

    @Override
    public void initData() {
        super.initData();
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitle("我的" + ConfigTypeUtils.getLableGoldType());
        mBalanceTv = (TextView) findViewById(R.id.my_money_balance_tv);
        mBalanceLabelTv = (TextView) findViewById(R.id.my_money_balance_label_tv);
        mPointsTv = (TextView) findViewById(R.id.my_money_points_tv);
        mRechargeTv = (TextView) findViewById(R.id.my_money_recharge_tv);
        mExchangeTv = (TextView) findViewById(R.id.my_money_exchange_tv);
        mTabLayout = (TabLayout) findViewById(R.id.my_money_tab);
        mViewPager = (ViewPager) findViewById(R.id.my_money_viewpager);

        mBalanceLabelTv.setText("当前" + ConfigTypeUtils.getLableGoldType() + "(" + MoneysymbolUtils.getCurMoneyUnitLabel() + ")");
        ThemeColorUtils.setBtnBgColor(mRechargeTv);
        mRechargeTv.setOnClickListener(this);
        mExchangeTv.setOnClickListener(this);

        List<Fragment> fragments = new ArrayList<>();
        fragments.add(RechargeTabFragment.newInstance());
        fragments.add(ResumeTabFragment.newInstance());
        String[] titles = new String[]{"充值记录", "消费记录"};
        mViewPager.setAdapter(new DeliveryTabAdapter(getSupportFragmentManager(), titles, fragments));
        mTabLayout.setupWithViewPager(mViewPager);

        // Requested last, after the views exist, because the response writes straight into them.
        getBalance();
    }

    /**
     * Asks for the balance of the stored login. Without a login nothing is sent.
     */
    private void getBalance() {
        if (mLoginBean == null) {
            return;
        }
        // The loading state is ended by loadSuccess or loadFailure in dispatchNetResponse.
        loading();
        MineRemoteRequestHelper.getMyBalanceCountThread(this, mLoginBean.id);
    }

    private void showBalance() {
        mBalanceTv.setText(MathExtendUtil.isHashDeimalPoint(String.valueOf(mBalanceCountBean.balance)));
        // Shown as the configured points label, a colon and the count.
        mPointsTv.setText(ConfigTypeUtils.getLabelJIfenType() + ": " + mBalanceCountBean.points);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.my_money_recharge_tv:
                // The recharge screen causes a refresh only when it returns RESULT_OK.
                MyMoneyRechargeActivity.launcherForResult(this, REQ_RECHARGE);
                break;
            case R.id.my_money_exchange_tv:
                // The exchange screen works on the balance and rate shown here, so it waits for
                // them.
                if (mBalanceCountBean == null) {
                    return;
                }
                Intent intent = new Intent(mContext, MyMoneyExchangeActivity.class);
                intent.putExtra(MyMoneyExchangeActivity.MY_MONEY_DATA, mBalanceCountBean);
                startActivityForResult(intent, REQ_EXCHANGE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For example, exchange returning RESULT_CANCELED leaves the balance as it is, while 1010
        // fetches it again; other request codes are ignored.
        if ((requestCode == REQ_RECHARGE && resultCode == Activity.RESULT_OK)
                || (requestCode == REQ_EXCHANGE && resultCode == RESULT_EXCHANGED)) {
            getBalance();
        }
    }

    @Override
    protected void dispatchNetResponse(String code, int requestType, String json, Object obj) {
        super.dispatchNetResponse(code, requestType, json, obj);
        if (requestType == 4868) {
            if ("500".equals(code)) {
                loadSuccess();
                // A success whose payload is not a BalanceCountBean ends loading but keeps the old
                // values.
                if (obj instanceof BalanceCountBean) {
                    mBalanceCountBean = (BalanceCountBean) obj;
                    showBalance();
                }
            } else if ("-1".equals(code)) {
                // Only a lost connection leaves the page in its failure state, whose tap comes
                // back through LoadingFarlureClickCallBack; other codes end loading and show the
                // server's message.
                ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                loadFailure();
            } else {
                loadSuccess();
                Util.parseJsonMsg(mContext, TipStringUtils.getLoadingFaulure(), obj);
            }
        }
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        getBalance();
    }
}
