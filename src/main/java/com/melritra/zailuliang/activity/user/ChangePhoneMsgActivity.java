/*
 * Shows the logged-in user's current phone number, formatted by PhoneUtils, along with a themed
 * button that opens VerifyPhoneActivity to change the number. Views are bound in setRootView
 * before the text is set and unbound in onDestroy.
 */
package com.melritra.zailuliang.activity.user;

import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.PhoneUtils;
import com.melritra.zailuliang.utils.ThemeColorUtils;

public class ChangePhoneMsgActivity extends BaseTitleBarActivity {


    TextView mPhoneTv;
    Button mYesBt;
    private Unbinder mUnbinder;

    @Override
    public void setRootView() {
        setContentView(R.layout.user_change_phone_msg);
        mUnbinder = ButterKnife.bind(this);
        // When there is no login bean, the phone text keeps whatever the layout gives it.
        LoginBean loginBean = BaseApplication.getInstance().getLoginBean();
        if (loginBean != null) {
            mPhoneTv.setText(getString(R.string.current_phone_str, PhoneUtils.MobileNumFormat(loginBean.mobile)));
        }
        setTitleBar();
        ThemeColorUtils.setBtnBgColor(mYesBt);
    }

    private void setTitleBar() {
        setTitle(getString(R.string.change_phone_str));
    }

    @Override
    protected void onDestroy() {
        mUnbinder.unbind();
        super.onDestroy();
    }

    /**
     * The binding calls this when the yes button is clicked.
     */
    public void onViewClicked() {
        IntentUtils.showActivity(mContext, VerifyPhoneActivity.class);

    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }
}
