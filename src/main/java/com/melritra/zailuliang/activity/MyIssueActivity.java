/*
 * A menu screen with two rows, which open the user's house posts or used-item posts. Each opens
 * only after LoginActivity.navigateNeedLogin passes a non-null login to its callback. ButterKnife
 * binds the rows and routes their clicks to widgetClick.
 */
package com.melritra.zailuliang.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.data.LoginBean;

public class MyIssueActivity extends BaseTitleBarActivity {
    private Unbinder mUnbinder;
    /**
     * Bound by MyIssueActivity_ViewBinding, which also attaches the click listeners.
     */
    RelativeLayout myHouseItem;
    RelativeLayout myUsedItem;


    @Override
    public void setRootView() {
        setContentView(R.layout.app_my_issue_layout);
        // Binds both rows and their listeners; the Unbinder is released in onDestroy.
        mUnbinder = ButterKnife.bind(this);

    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitle(getString(R.string.fragment_mine_issuce_str));
    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);

        switch (v.getId()) {
            case R.id.my_house_item:
                    // A null login bean from the callback leaves the user on this screen.
                    LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                        @Override
                        public void onLogin(LoginBean mLoginBean) {
                            if (mLoginBean != null){
                                showActivity(MyIssueActivity.this,MyHouseActivity.class);
                            }
                        }
                    });

                break;
            case R.id.my_used_item:
                LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                    @Override
                    public void onLogin(LoginBean mLoginBean) {
                        if (mLoginBean != null){
                            showActivity(MyIssueActivity.this,MyUsedActivity.class);
                        }
                    }
                });

                break;

        }
    }

    /**
     * Nothing is loaded here, so there is nothing to retry.
     */
    @Override
    public void LoadingFarlureClickCallBack() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the row fields and removes their click listeners.
        mUnbinder.unbind();
    }
}
