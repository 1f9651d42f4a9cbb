/*
 * Shows the result of a placed order from the bean passed under SUCCED_DATA and lists its buy_list
 * entries. It offers to return to the shopping main screen or, after login, to open the user's
 * record list.
 */
package com.melritra.zailuliang.activity.oneshopping;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.adapter.OneShopBuySuccedAdapter;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.oneshopping.OneShoppingOrderBean;

/**
 * 支付成功提示界面
 */
public class OneShoppingOrderSuccedActivity extends BaseTitleBarActivity {

    public static final String SUCCED_DATA = "succed_data";

    @BindView(R.id.viewlog_tv)
    TextView mViewlogTv;
    @BindView(R.id.panic_in_tv)
    TextView panicInTv;
    @BindView(R.id.show_attend_list)
    ListView showAttendList;
    @BindView(R.id.pay_succed_item1)
    TextView pay_succed_item1;

    private Unbinder mUnbinder;

    private OneShopBuySuccedAdapter mBuySuccedAdapter;
    private OneShoppingOrderBean orderSuccedBean;

    @Override
    public void setRootView() {
        setContentView(R.layout.oneshop_orderpay_succed);
        mUnbinder = ButterKnife.bind(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitle("订单");
        Bundle extras = getIntent().getExtras();
        // Precondition: the intent must carry extras whose SUCCED_DATA bean has a non-null
        // buy_list.
        orderSuccedBean = (OneShoppingOrderBean) extras.getSerializable(SUCCED_DATA);
        mBuySuccedAdapter = new OneShopBuySuccedAdapter(this, orderSuccedBean.buy_list);
        showAttendList.setAdapter(mBuySuccedAdapter);

        // the failure text is shown only when every entry has status 2
        boolean isSuccess = true;
        // With statuses [2, 2] the text is replaced; with [2, 1] the loop stops at the second
        // entry and the layout's text stays.
        for(int i = 0;i<orderSuccedBean.buy_list.size();i++){
            if(orderSuccedBean.buy_list.get(i).status!=2){
                isSuccess = false;
                break;
            }
        }
        if(isSuccess){
            pay_succed_item1.setText("参与同城抽奖失败");
        }
    }

    @OnClick({R.id.viewlog_tv, R.id.panic_in_tv})
    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            case R.id.panic_in_tv:// 继续抢购
                Intent intent = new Intent(OneShoppingOrderSuccedActivity.this,OneShoppingMainActivity.class);
                // CLEAR_TOP removes any activities stacked above an existing main screen instead
                // of adding a second copy.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                break;
            case R.id.viewlog_tv:
                // The callback runs with the logged-in user; a null bean leaves this screen open.
                LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        if (null != loginBean) {
                            OneShoppingORecordActivity.launcher(mContext,  loginBean.id);
                            finish();
                        }
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After super.onDestroy, clears the bound view fields and detaches the click listeners.
        mUnbinder.unbind();
    }
}
