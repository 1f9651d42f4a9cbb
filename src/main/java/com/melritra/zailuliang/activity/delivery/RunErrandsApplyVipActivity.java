/*
 * Lets a user apply for VIP merchant status in the errand service or see the state of an earlier
 * application. ButterKnife binds the views in setRootView. initData reads the service phone from
 * the cached home result. initWidget sizes the banner and, from the cached login's runvip value,
 * shows either the application form or a status panel. Submitting checks name and mobile, makes
 * sure the user is logged in, and sends the request through DeliveryHelper. The reply returns
 * through dispatchNetResponse under what code 20504, where the success branch sets the cached
 * runvip to 2 and closes the screen.
 */
package com.melritra.zailuliang.activity.delivery;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.KeFuActivity;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.callback.DialogCallBack;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.helper.DeliveryHelper;
import com.melritra.zailuliang.data.home.AppAboutEntity;
import com.melritra.zailuliang.utils.DialogUtils;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.TipStringUtils;

/**
 * 跑腿申请VIP商家
 */
public class RunErrandsApplyVipActivity extends BaseTitleBarActivity {

    /**
     * Package-private so RunErrandsApplyVipActivity_ViewBinding can assign these fields when
     * setRootView binds the layout.
     */
    ImageView mtipIconIv;
    EditText mnameEt;
    EditText mmobileEt;
    EditText mdescEt;
    TextView msysphoneTv;
    //未申请 view
    LinearLayout applyLl;
    //申请状态 view
    LinearLayout stateLl;
    ImageView stateImg;
    TextView stateTv;

    /**
     * Service phone taken from the home result's about entry; it stays null when there is no about
     * entry.
     */
    String sysMobile;
    /**
     * Cached login read in initView; commit sends the id of the bean passed to its login callback,
     * but only this cached bean is updated on success.
     */
    private LoginBean mLoginBean;
    Unbinder unbinder;

    public static void launcherForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, RunErrandsApplyVipActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.runerrands_applyvip_layout);
        // Binding has to follow setContentView so the views it looks up already exist.
        unbinder = ButterKnife.bind(this);

    }


    @Override
    public void initData() {
        super.initData();
        // Expects the application to already hold a home result, since only its about entry is
        // null-checked.
        AppAboutEntity about = BaseApplication.getInstance().getHomeResult().getAbout();

        if (about != null) {
            sysMobile = about.phone;
        }
    }

    @Override
    public void initWidget() {
        super.initWidget();
        initView();
    }


    private void initView() {
        setTitle(getString(R.string.runerrands_applyvip_title));

        //适配  图片会撑开占位图片
        mtipIconIv.getLayoutParams().width = BaseApplication.mScreenW;
        // Height follows width at 449/720; on a 1080-pixel-wide screen, 1080 * 449 / 720 gives 673
        // after integer division, and multiplying first keeps the fraction from being lost.
        mtipIconIv.getLayoutParams().height = BaseApplication.mScreenW * 449 / 720;

        msysphoneTv.setText(sysMobile);

        //获取登录用户信息
        mLoginBean = BaseApplication.getInstance().getLoginBean();
        // With no cached login, neither panel's visibility is changed and no commit button is
        // added, so the layout's own defaults stay.
        if (mLoginBean != null) {
            // Case 0 shows the prefilled form and a title-bar commit button, while 1, 2 and 3 hide
            // the form and show the status panel with their own image and text; any other value
            // changes nothing.
            switch (mLoginBean.runvip) {
                case 0:
                    applyLl.setVisibility(View.VISIBLE);
                    stateLl.setVisibility(View.GONE);
                    setRightTxt(getString(R.string.runerrands_applyvip_btnname_commit));
                    mnameEt.setText(mLoginBean.nickname);
                    mmobileEt.setText(mLoginBean.mobile);
                    setmOnRightClickListener(new OnTitleBarRightClickListener() {
                        @Override
                        public void onClick(View v) {
                            commit();
                        }
                    });
                    break;
                case 1:
                    applyLl.setVisibility(View.GONE);
                    stateLl.setVisibility(View.VISIBLE);
                    stateTv.setText("您已经是VIP商家了哦");
                    stateImg.setImageDrawable(getResources().getDrawable(R.drawable.runerrands_vip_state));
                    break;
                case 2:
                    applyLl.setVisibility(View.GONE);
                    stateLl.setVisibility(View.VISIBLE);
                    stateTv.setText("您的申请还在审核中，请等待");
                    stateImg.setImageDrawable(getResources().getDrawable(R.drawable.runerrands_vip_verif));
                    break;

                case 3:
                    stateImg.setImageDrawable(getResources().getDrawable(R.drawable.runerrands_vip_stop));
                    stateTv.setText("暂停服务状态的VIP商家无需再次申请，但无法使用特权");
                    applyLl.setVisibility(View.GONE);
                    stateLl.setVisibility(View.VISIBLE);

                    break;
            }

        }


    }


    /**
     * Only the service-phone row is routed here: with a blank phone it opens KeFuActivity,
     * otherwise it asks the user to confirm and then passes sysMobile to requestPhonePerssion.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.runerrands_vipcall_servicemobile_ly) {
            if (StringUtils.isNullWithTrim(sysMobile)) {
                IntentUtils.showActivity(mContext, KeFuActivity.class);
            } else {
                DialogUtils.ComfirmDialog.showCallPhoneDialog(mContext, sysMobile, new DialogCallBack() {
                    @Override
                    public void onCallBack() {
                        requestPhonePerssion(sysMobile);
                    }
                });
            }
        }
    }


    //提交信息
    private void commit() {
        final String name = mnameEt.getText().toString().trim();
        final String mobile = mmobileEt.getText().toString().trim();
        final String desc = mdescEt.getText().toString().trim();
        // Only name and mobile are required; desc may be empty and is sent as it is.
        if (StringUtils.isNullWithTrim(name)) {
            ToastUtils.showToast(getString(R.string.runerrands_applyvip_hint_name), 3000);
            return;
        }
        if (StringUtils.isNullWithTrim(mobile)) {
            ToastUtils.showToast(getString(R.string.runerrands_applyvip_hint_mobile), 3000);
            return;
        }
        // The request is sent only inside the login callback, so a user who is not logged in is
        // sent to log in first, and a null bean sends nothing and shows no progress dialog.
        LoginActivity.navigateNeedLogin(this, new LoginCallBack() {
            @Override
            public void onLogin(LoginBean bean) {
                if (bean != null) {
                    showProgressDialog();
                    DeliveryHelper.applyVipUser(RunErrandsApplyVipActivity.this, bean.id, name, mobile, desc);
                }
            }
        });

    }

    /**
     * Every response cancels the progress dialog opened in commit, whatever its what code is,
     * before the switch looks at it.
     */
    @Override
    protected void dispatchNetResponse(String tip, int what, String text, Object o) {
        super.dispatchNetResponse(tip, what, text, o);
        cancelProgressDialog();
        switch (what) {
            case 20504:
                // Tip "500" is handled as the success case, "-1" shows the no-network toast, and
                // any other tip shows the failure message.
                if ("500".equals(tip)) {
                    Util.parseJsonMsgShowLong(mContext, "申请已发送，请等待审核结果", text);
                    if (mLoginBean != null) {
                        // Setting runvip to 2 and saving the bean makes the next visit open in the
                        // under-review state without another fetch.
                        mLoginBean.runvip = 2;
                        BaseApplication.getInstance().setLoginBean(mLoginBean);
                    }
                    finish();
                } else if ("-1".equals(tip)) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsgShowLong(mContext, "提交申请失败", text);
                }
                break;
        }
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

}
