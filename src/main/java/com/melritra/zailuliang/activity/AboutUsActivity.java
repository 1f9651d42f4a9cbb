/*
 * Shows the "about us" page. setRootView sets the layout and binds views with ButterKnife.
 * initData takes the AppAboutEntity from the application's home result, and initWidget sets the
 * title and fills the views from it, so initView depends on initData having run first. onClick
 * opens privacy, agreement or website pages in WebViewActivity, or asks to call the listed phone
 * number. Every click is ignored while the about data is null. The ButterKnife bindings are
 * released in onDestroy.
 */
package com.melritra.zailuliang.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.callback.DialogCallBack;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.home.AppAboutEntity;
import com.melritra.zailuliang.utils.DialogUtils;
import com.melritra.zailuliang.utils.WebSiteUtils;
import com.melritra.zailuliang.view.roundimage.RoundedImageView;

/**
 * 关于我们页面
 */
public class AboutUsActivity extends BaseTitleBarActivity{

    /**
     * Null when the home result carries no about data; initView then leaves company details unset
     * and onClick does nothing.
     */
    private AppAboutEntity mAppAboutEntity;

    private Dialog mCallDialog;
    RoundedImageView mLogoIv;
    TextView aboutCompanyTv;
    TextView aboutCompanyEnTv;
    TextView privacyPolicyTv;
    TextView userAgreementTv;
    TextView aboutEmailTv;
    TextView aboutVersionTv;
    TextView aboutIntroduceTv;
    private Unbinder mUnbinder;

    @Override
    public void setRootView() {
        setContentView(R.layout.csl_about_us);
        // Binding must follow setContentView so the bound views already exist.
        mUnbinder = ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        super.initData();
        mAppAboutEntity = mAppcation.getHomeResult().getAbout();
    }
    @Override
    public void initWidget() {
        super.initWidget();
        initTitleBar();
        initView();
    }

    private void initTitleBar() {
        setTitle(getString(R.string.title_about_us));
    }

    private void initView() {
        // The logo is a square, 220/1080 of the screen width. Multiplying before dividing keeps
        // precision: 1080 px gives 220, and 720 gives 158400 / 1080 = 146 after integer division.
        int mLayoutW = BaseApplication.mScreenW * 220 / 1080;

        mLogoIv.getLayoutParams().width = mLayoutW;
        mLogoIv.getLayoutParams().height = mLayoutW;

        userAgreementTv.setText(getString(R.string.app_name) + getString(R.string.title_webview_user_agreement));
        privacyPolicyTv.setText(getString(R.string.app_name) + getString(R.string.title_webview_privacy_policy2));
        try {
            // If the package lookup fails, the version label keeps its layout text.
            PackageInfo mPackage = mContext.getPackageManager().getPackageInfo(getPackageName(), 1);
            String versionName = "版本号" + mPackage.versionName;
            aboutVersionTv.setText(versionName);
        } catch (Exception e) {
        }
        if(mAppAboutEntity != null) {
            // Case trace: both names set shows the Chinese name over the English one. Only comName
            // set hides the English line. Only comNameEn set moves it into the main line and hides
            // the English line. Neither set leaves both lines as laid out, with the English line
            // visible.
            aboutCompanyEnTv.setVisibility(View.VISIBLE);
            if (!StringUtils.isNullWithTrim(mAppAboutEntity.comName)) {
                aboutCompanyTv.setText(mAppAboutEntity.comName);
                if (!StringUtils.isNullWithTrim(mAppAboutEntity.comNameEn)) {
                    aboutCompanyEnTv.setText(mAppAboutEntity.comNameEn);
                } else {
                    aboutCompanyEnTv.setVisibility(View.GONE);
                }
            } else if (!StringUtils.isNullWithTrim(mAppAboutEntity.comNameEn)) {
                aboutCompanyTv.setText(mAppAboutEntity.comNameEn);
                aboutCompanyEnTv.setVisibility(View.GONE);
            }

            // Email and description are set even when empty or null.
            aboutEmailTv.setText(mAppAboutEntity.email);
            aboutIntroduceTv.setText(mAppAboutEntity.description);

            BitmapManager.get().display(mLogoIv, mAppAboutEntity.logoImageUrl);
        }
    }

    @Override
    public void onClick(View v) {
        if(mAppAboutEntity == null)
            return;
        switch (v.getId()) {
            case R.id.privacy_policy_tv:
                // Legal pages pass shareflag=false; the website page below leaves it unset.
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("uri_key", WebSiteUtils.getPrivateSite());
                intent.putExtra("name", getString(R.string.title_webview_privacy_policy2));
                intent.putExtra("shareflag", false);
                startActivity(intent);
                break;
            case R.id.user_agreement_tv:
                intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("uri_key", WebSiteUtils.getServiceProvisionSite());
                intent.putExtra("name", getString(R.string.title_webview_user_agreement));
                intent.putExtra("shareflag", false);
                startActivity(intent);
                break;
            case R.id.about_company_web_tv:
                // 打开第三方Web
                String uri = mAppAboutEntity.officialWebsite;
                // Only an empty string is skipped; a whitespace-only address still opens the
                // WebView.
                if (!uri.isEmpty()) {
                    Intent mIntent = new Intent(this, WebViewActivity.class);
                    mIntent.putExtra("uri_key", uri);
                    mIntent.putExtra("name", getString(R.string.about_website));
                    startActivity(mIntent);
                }
                break;
            case R.id.about_phone_tv:
                final String phoneNumber = mAppAboutEntity.phone;
                if (!phoneNumber.isEmpty()) {
                    callPhone(phoneNumber);
                }
                break;
        }
    }
    /**
     * Left empty, so a loading failure on this page offers no retry action.
     */
    @Override
    public void LoadingFarlureClickCallBack() {

    }

    /**
     * The dialog is stored in a field because the confirm callback must dismiss that same dialog
     * before requestPhonePerssion asks for the phone permission with the number.
     */
    private void callPhone(final String number){
        mCallDialog = DialogUtils.ComfirmDialog.showCallPhoneDialog(mContext, number, new DialogCallBack() {
            @Override
            public void onCallBack() {
                mCallDialog.dismiss();
                requestPhonePerssion(number);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding clears the view fields and click listeners; calling it twice throws.
        mUnbinder.unbind();
    }
}
