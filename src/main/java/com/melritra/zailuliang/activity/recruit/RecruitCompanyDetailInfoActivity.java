/*
 * Shows a company's detail page in the recruit section. launcher packs a company id into the start
 * extras, and initWidget reads it back, styles the card and requests the details.
 * dispatchNetResponse receives the reply, keeps the bean and fills the views through displayData.
 * The kept bean is shared state: the title bar's right button opens the share menu only once it is
 * set, and tapping the first picture opens a browser over its pictures. A failed load can be
 * retried through LoadingFarlureClickCallBack, which repeats the same request.
 */
package com.melritra.zailuliang.activity.recruit;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hyphenate.util.DensityUtil;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.information.VideoPictureBrowseActivity;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.callback.MenuItemClickCallBack;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.Menu.OMenuItem;
import com.melritra.zailuliang.data.Menu.ShareObj;
import com.melritra.zailuliang.data.entity.PhotoItem;
import com.melritra.zailuliang.data.helper.RecruiRequestHelper;
import com.melritra.zailuliang.data.recruit.RecruitCompanyDetailBean;
import com.melritra.zailuliang.utils.GradientDrawableUtils;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.popwindow.TopNavMenuWindow;

import java.util.ArrayList;
import java.util.List;

public class RecruitCompanyDetailInfoActivity extends BaseTitleBarActivity {
    /**
     * Extras key shared by launcher, which writes the company id, and initWidget, which reads it.
     */
    private static final String COM_ID = "COM_ID";

    /**
     * These view fields are filled by ButterKnife.bind in setRootView and set back to null by
     * unbind in onDestroy.
     */
    ImageView comFirstIconTv;
    View imgcountView;
    TextView imgcountTv;
    TextView companyNameTv;
    TextView companyContentDescTv;
    TextView companyWebsiteTv;
    TextView companyIntroduceTv;
    ImageView comLogoTv;
    View contentLy;

    private Unbinder mUnbinder;
    private String mCompanyId;
    /**
     * Null until a successful reply arrives; showMenuDialog, getShareObj and companyPicClick all
     * read it.
     */
    private RecruitCompanyDetailBean mRecruitCompanyDetailBean;

    public static void launcher(Context mContext, String mCompanyId) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(COM_ID, mCompanyId);
        IntentUtils.showActivity(mContext, RecruitCompanyDetailInfoActivity.class, bundle);
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.recruit_activity_company_detailinfo_layout);
        // Binding must follow setContentView, because the views are looked up in the layout that
        // was just inflated.
        mUnbinder = ButterKnife.bind(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        int colorInt = getResources().getColor(R.color.white);
        // 10 dp converted to pixels for the screen density, for example 20 px at a density of 2;
        // the same white is passed for both colour arguments.
        int radious = DensityUtil.dip2px(mContext, 10);
        contentLy.setBackground(GradientDrawableUtils.getRectangleShapDrawable(
                colorInt, colorInt, radious, radious, 0, 0));

        // mCompanyId must be set before loadData below, which sends it with the request.
        mCompanyId = getIntent().getStringExtra(COM_ID);
        setTitle(getString(R.string.recruit_compay_detail_title));
        setRightIcon(SkinUtils.getInstance().getTopMoreIcon());
        setmOnRightClickListener(new OnTitleBarRightClickListener() {
            @Override
            public void onClick(View view) {
                // Taps before the details have loaded do nothing, since there is nothing to share
                // yet.
                if (mRecruitCompanyDetailBean != null) {
                    showMenuDialog(view);
                }
            }
        });
        loadData();
    }

    private void showMenuDialog(View view) {
        TopNavMenuWindow mTitleRightPopWindow = new TopNavMenuWindow
                (RecruitCompanyDetailInfoActivity.this, null, new MenuItemClickCallBack() {
                    @Override
                    public boolean onCallBack(OMenuItem menuItem, int menuPostion) {
                        // Returns false for every item and acts on none of them.
                        return false;
                    }
                });
        mTitleRightPopWindow.setmShareObj(getShareObj());
        mTitleRightPopWindow.showPopupwindow(view);
    }

    private ShareObj getShareObj() {
        // Stays null when no details have loaded; otherwise it carries the bean's share title,
        // text, link and picture.
        ShareObj mShareObj = null;
        if (mRecruitCompanyDetailBean != null) {
            mShareObj = new ShareObj();
            mShareObj.setTitle(mRecruitCompanyDetailBean.shareTitle);
            mShareObj.setContent(mRecruitCompanyDetailBean.shareTxt);
            mShareObj.setShareUrl(mRecruitCompanyDetailBean.shareUrl);
            mShareObj.setImgUrl(mRecruitCompanyDetailBean.sharePic);
            mShareObj.setShareType(24);
        }
        return mShareObj;
    }

    private void loadData() {
        // Shows the loading state; the reply handler later switches it with loadSuccess or
        // loadFailure.
        loading();
        RecruiRequestHelper.getCompanyDetailInfo(
                RecruitCompanyDetailInfoActivity.this, mCompanyId);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        // Retries after a failure using the same id that loadData sent.
        loading();
        RecruiRequestHelper.getCompanyDetailInfo(
                RecruitCompanyDetailInfoActivity.this, mCompanyId);
    }

    public void companyPicClick() {
        // Does nothing when the bean has no pictures. Each URL serves as both thumbnail and full
        // image, and the browser opens at index 0.
        if (mRecruitCompanyDetailBean.pic != null && mRecruitCompanyDetailBean.pic.size() != 0) {
            List<PhotoItem> items = new ArrayList<>();
            for (String mPic : mRecruitCompanyDetailBean.pic) {
                PhotoItem item = new PhotoItem();
                item.setThb_url(mPic);
                item.setUrl(mPic);
                items.add(item);
            }
            VideoPictureBrowseActivity.launchActivity(mContext,items,0,false);
        }
    }

    @Override
    protected void dispatchNetResponse(String errorCode, int nettag, String messages, Object obj) {
        // The super call runs first for every reply; only tag 593985 is handled here, and any
        // other tag falls through the switch untouched.
        super.dispatchNetResponse(errorCode, nettag, messages, obj);
        switch (nettag) {
            case 593985:
                cancelProgressDialog();
                // Here "500" is the success branch and "-1" shows the failure-and-check-network
                // tip. Any other code shows obj's text as the error when obj is present, and
                // otherwise the default failure message.
                if (errorCode.equals("500")) {
                    loadSuccess();
                    // The reply object is cast without a check, so the reply for this tag must be
                    // a RecruitCompanyDetailBean.
                    mRecruitCompanyDetailBean = (RecruitCompanyDetailBean) obj;
                    displayData(mRecruitCompanyDetailBean);
                } else if (errorCode.equals("-1")) {
                    loadFailure(TipStringUtils.getLoadingFailureAndCheckNetwork());
                } else {
                    if (obj != null) {
                        loadFailure(obj.toString());
                    } else {
                        loadFailure();
                    }
                }
                break;
        }
    }

    private void displayData(RecruitCompanyDetailBean mRecruitCompanyDetailBean) {
        if (mRecruitCompanyDetailBean != null) {
            List<String> mPics = mRecruitCompanyDetailBean.pic;
            // With pictures, the badge shows their count and the cover loads the first URL; with
            // none, the badge hides and a local placeholder image is shown.
            if (mPics != null && !mPics.isEmpty()) {
                imgcountView.setVisibility(View.VISIBLE);
                imgcountTv.setText(mPics.size() + "");
                BitmapManager.get().display(comFirstIconTv, mPics.get(0));
            } else {
                imgcountView.setVisibility(View.GONE);
                comFirstIconTv.setImageResource(R.drawable.recruit_company_dimg);
            }
            companyNameTv.setText(mRecruitCompanyDetailBean.companyName);

            // Builds the summary line from scale and industries. For example, scale "50-99" with
            // industries {"IT","Finance"} gives "50-99 | IT/Finance". With no industries only the
            // scale remains, and with a blank scale the line starts with " | ".
            StringBuffer mCompanyContent = new StringBuffer();
            if (!StringUtils.isNullWithTrim(mRecruitCompanyDetailBean.company_scale)) {
                mCompanyContent.append(mRecruitCompanyDetailBean.company_scale);
            }
            if (mRecruitCompanyDetailBean.industry != null
                    && mRecruitCompanyDetailBean.industry.length > 0) {
                StringBuilder desc = new StringBuilder();
                for (int i = 0; i < mRecruitCompanyDetailBean.industry.length; i++) {
                    desc.append(mRecruitCompanyDetailBean.industry[i]);
                    // Puts a slash only between entries, never after the last one.
                    if (i != mRecruitCompanyDetailBean.industry.length - 1) {
                        desc.append("/");
                    }
                }
                mCompanyContent.append(" | ").append(desc.toString());
            }
            companyContentDescTv.setText(mCompanyContent.toString());
            companyWebsiteTv.setText(mRecruitCompanyDetailBean.website);
            companyIntroduceTv.setText(mRecruitCompanyDetailBean.content);
            BitmapManager.get().display(comLogoTv, mRecruitCompanyDetailBean.logo);
        } else {
            // A null bean sends the request again instead of filling the views.
            loadData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy; the view fields are null afterwards, and a second unbind
        // would throw.
        mUnbinder.unbind();
    }
}
