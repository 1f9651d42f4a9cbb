/*
 * Presents a menu screen with a rules link, three entries that open record screens behind a login,
 * and a win-count label. ButterKnife attaches the views in setRootView and releases them in
 * onDestroy. Every click lands in onClick, which switches on the view id. The rules entry opens a
 * web page directly. The other three go through LoginActivity.navigateNeedLogin and continue in
 * its callback.
 */
package com.melritra.zailuliang.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.oneshopping.OneShoppingMyCommentActivity;
import com.melritra.zailuliang.activity.oneshopping.OneShoppingMyWinnerRecordActivity;
import com.melritra.zailuliang.activity.oneshopping.OneShoppingORecordActivity;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.utils.WebSiteUtils;

public class MyOneShoppingActivity extends BaseTitleBarActivity {
    /**
     * Intent extra key read in initWidget; callers put the win count under it as an int.
     */
    public static final String WIN_COUNT_NUMBER = "win_count_number";//获取中奖次数
    TextView lookOneBuyRule;//同城抽奖规则
    RelativeLayout myOneCityItem;
    RelativeLayout myWinItem;
    TextView winCountTv;//中奖次数
    RelativeLayout myShowOrderItem;
    private Unbinder mUnbinder;

    @Override
    public void setRootView() {
        setContentView(R.layout.app_myoneshop_layout);
        // Binding must follow setContentView so that the views exist; the returned Unbinder is
        // kept for onDestroy.
        mUnbinder = ButterKnife.bind(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitle(getString(R.string.oneshop_in_mine_title_bart));
        // A missing extra yields 0, and 0 is never written, so the label then keeps its text from
        // the layout; a count of 3 shows as "3".
        int winCount = getIntent().getIntExtra(WIN_COUNT_NUMBER, 0);
        if (winCount != 0)
            winCountTv.setText("" + winCount);
    }


    @Override
    public void onClick(View v) {
        Bundle bundle = null;
        switch (v.getId()) {
            case R.id.look_onebuy_rule:
                bundle = new Bundle();
                // WebViewActivity receives the page address, the title and a flag that turns
                // sharing off, through these keys.
                bundle.putString("uri_key", WebSiteUtils.getOneshopRuleSite());//规则
                bundle.putString("name", "同城抽奖规则");
                bundle.putBoolean("shareflag", false);
                showActivity(MyOneShoppingActivity.this, WebViewActivity.class, bundle);
                break;
            case R.id.my_onecity_item:
                LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        if (loginBean != null) {
                            OneShoppingORecordActivity.launcher(mContext, loginBean.id);
                        }
                    }
                });
                break;
            case R.id.my_win_item://中奖记录
                LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        if (loginBean != null) {
                            OneShoppingMyWinnerRecordActivity.launcher(mContext, loginBean.id);
                        }
                    }
                });
                break;

            case R.id.my_showorder_item:
                LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        // Opens the comment screen without reading loginBean, so it also runs when
                        // the callback passes null.
                        showActivity(MyOneShoppingActivity.this, OneShoppingMyCommentActivity.class);
                    }
                });
                break;
        }
    }


    @Override
    public void LoadingFarlureClickCallBack() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields and click listeners; a second unbind on the same Unbinder
        // throws.
        mUnbinder.unbind();
    }
}
