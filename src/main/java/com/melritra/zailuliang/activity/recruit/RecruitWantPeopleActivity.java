/*
 * Shows a recruiting dashboard. It loads one summary record for the logged-in user, shows its
 * counts, statuses and unread badges, and routes taps to the related recruitment screens.
 * setRootView binds the views, registers on EventBus and reads the stored login, and initWidget
 * styles the header, attaches the badges and starts the first load. The reply comes back through
 * dispatchNetResponse, which keeps the record in mWantIndexBean and draws it with setData. The
 * same load runs again on a new intent, a retry tap, or one of the listed job-change or purchase
 * events, and a failed reload leaves the earlier data on screen.
 */
package com.melritra.zailuliang.activity.recruit;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.ViewUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.helper.RecruiRequestHelper;
import com.melritra.zailuliang.data.recruit.RecruitWantIndexBean;
import com.melritra.zailuliang.eventbus.RecruitBuyEvent;
import com.melritra.zailuliang.eventbus.RecruitMethodEvent;
import com.melritra.zailuliang.utils.GradientDrawableUtils;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.ThemeColorUtils;
import com.melritra.zailuliang.view.dialog.RecruitPostJobsDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.QBadgeView;

public class RecruitWantPeopleActivity extends BaseTitleBarActivity {
    /**
     * Handle returned by ButterKnife.bind, released once in onDestroy.
     */
    private Unbinder mUnbinder;
    /**
     * These package-visible view fields are filled by RecruitWantPeopleActivity_ViewBinding and
     * set back to null by its unbind, so they hold views only between bind and onDestroy.
     */
    TextView recruitPostJobsBtnTv;//发布职位
    View recruitPostJobsHeaderLy;
    TextView recruitJobReleaseNumTv; //职位的发布数目
    TextView recruitLeftReleaseNumTv;
    TextView recruitLeftDownNumTv;//下载数目
    TextView recruitLeftRefreshNumTv;
    TextView recruitLeftTopNumTv;
    TextView recruitJobsTv;//已开通状态
    TextView recruitCertificationTv;//认证状态
    LinearLayout recruitReumeReceivedLayout; //简历收到layout
    LinearLayout recruitDownLayout; //简历下载layout

    /**
     * The badges are created in initWidget rather than bound, and setData writes to them, so they
     * must exist before any reply is drawn.
     */
    QBadgeView recruitResumeQbView;
    QBadgeView recruitDownQbView;
    /**
     * Read once in setRootView; when null, no request is ever sent and the screen never gets data.
     */
    private LoginBean mLoginBean;
    /**
     * Last summary from a "500" reply; it stays null until then, which disables the guarded clicks
     * and lets a failed reply show the failure page.
     */
    private RecruitWantIndexBean mWantIndexBean;

    @Override
    public void setRootView() {
        setContentView(R.layout.recruit_activity_want_people_layout);
        // Binding comes after setContentView because it looks up views in the content just set.
        mUnbinder = ButterKnife.bind(this);
        // Stays registered until the matching unregister in onDestroy.
        EventBus.getDefault().register(this);
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitle(getResources().getString(R.string.recruit_want_people_title));
        setHeadBgColor(recruitPostJobsHeaderLy);
        ThemeColorUtils.setBtnBgColor(recruitPostJobsBtnTv);
        // Each badge is attached to the inner received or download layout, not to the larger click
        // areas.
        recruitResumeQbView = ViewUtils.createBadgeView(mContext.getApplicationContext());
        recruitResumeQbView.bindTarget(recruitReumeReceivedLayout);
        recruitDownQbView = ViewUtils.createBadgeView(mContext.getApplicationContext());
        recruitDownQbView.bindTarget(recruitDownLayout);
        getWorkAttracIndexThread();
    }

    /**
     * Gives the header a rounded two-color gradient; it is static and needs only the view passed
     * in.
     */
    public static void setHeadBgColor(View view) {
        int startColor = Color.parseColor("#fc6b3e");
        int endColor = Color.parseColor("#fc985b");
        int conner = DensityUtils.dip2px(BaseApplication.getInstance(), 4.0F);
        // The angle is 315 when the skin's GD type is "2", and 0 for any other value, null
        // included.
        int gd = "2".equals(SkinUtils.getInstance().getGDType()) ? 315 : 0;
        float radius = conner;
        // The 4 dp radius, converted to pixels, fills the last four arguments.
        view.setBackgroundDrawable(GradientDrawableUtils.getJBRectangleShapDrawable(startColor, endColor, gd, 0,
                0, 0, 0, radius, radius, radius, radius));

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        getWorkAttracIndexThread();
    }

    /**
     * @Description: 招聘服务
     */
    public void jobsClick() {
        // Does nothing until a summary has loaded.
        if (mWantIndexBean == null) return;
        IntentUtils.showActivity(mContext, RecruitServiceActivity.class);
    }

    /**
     * @Description: 商家认证
     */
    public void certificationClick() {
        if (mWantIndexBean == null) return;
        RecruitBussinessCardInfoActivity.launch(mContext);
    }

    /**
     * @Description: 已发布的职位
     */
    public void postJobClick() {
        // Needs no loaded data, so it has no null guard, like the other plain navigation clicks
        // below.
        IntentUtils.showActivity(mContext, RecruitPostedJobActivity.class);
    }

    /**
     * @Description: 收到的简历
     */
    public void reumeReceivedClick() {
        IntentUtils.showActivity(mContext, RecruitResumeReceivedActivity.class);
    }

    /**
     * @Description: 资料库
     */
    public void informationClick() {
        IntentUtils.showActivity(mContext, RecruitJobInfoDatabaseActivity.class);

    }

    /**
     * @Description: 下载的简历
     */
    public void downloadJobClick() {
        IntentUtils.showActivity(mContext, RecruitDownloadRecruitActivity.class);
    }

    /**
     * @Description: 发布职位
     */
    public void postJobsClick() {
        if (mWantIndexBean == null) return;
        // With no publish quota left, opens the purchase screen with argument 1; otherwise, e.g.
        // usepublish 3, the dialog opens with the current summary.
        if (mWantIndexBean.usepublish == 0) {//发布职位的 剩下为0
            RecruitBuyNumServiceActivity.launchRecruitBuyNumServiceActivity(mContext, 1);
        } else {
            RecruitPostJobsDialog recruitPostJobsDialog = new RecruitPostJobsDialog(this, mWantIndexBean);
            recruitPostJobsDialog.show();
        }
    }


    @Override
    public void LoadingFarlureClickCallBack() {
        // Retry from the failure page shows the loading state again before reloading.
        loading();
        getWorkAttracIndexThread();
    }

    /**
     * @Description: 职位的信息变化后重新加载
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecruitMethodEvent(RecruitMethodEvent event) {
        if (event == null) {
            return;
        }
        // Any of these five types reloads the summary, and any other type is ignored.
        if (event.mType == 1052694) {
            getWorkAttracIndexThread();
        } else if (event.mType == 1052695) {
            getWorkAttracIndexThread();
        } else if (event.mType == 1052705) {
            getWorkAttracIndexThread();
        } else if (event.mType == 1052707) {
            getWorkAttracIndexThread();
        } else if (event.mType == 1052709) {
            getWorkAttracIndexThread();
        }
    }

    /**
     * @Description: 购买后重新加载
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecruitBuyEvent(RecruitBuyEvent event) {
        if (event == null) {
            return;
        }
        // Only these two purchase types reload; other types are ignored.
        if (event.mType == 1118229) {
            getWorkAttracIndexThread();
        } else if (event.mType == 1118226) {
            getWorkAttracIndexThread();
        }
    }

    private void getWorkAttracIndexThread() {
        // Without a stored login nothing is requested and no loading state is shown.
        if (mLoginBean != null) {
            loading();
            // The reply arrives later in dispatchNetResponse, not as a return value.
            RecruiRequestHelper.recruitWorkAttracIndex(this, mLoginBean.id);
        }
    }

    @Override
    protected void dispatchNetResponse(String code, int actionindex, String message, Object data) {
        // Base handling runs first, for every action index.
        super.dispatchNetResponse(code, actionindex, message, data);
        if (actionindex == 593936) {
            // The loading state ends for any code, before the branches below.
            loadSuccess();
            if (code.equals("500")) {
                // Only code "500" replaces the stored summary and redraws the screen.
                mWantIndexBean = (RecruitWantIndexBean) data;
                setData(mWantIndexBean);
            } else if (code.equals("-1")) {
                // For "-1" or any other code, the failure page appears only if nothing has loaded
                // yet, so a failed refresh keeps the previous numbers.
                if (mWantIndexBean == null) {
                    loadFailure();
                }
            } else {
                if (mWantIndexBean == null) {
                    loadFailure();
                }
            }
        }
    }

    /**
     * @param bean
     * @return void
     * @Description: 设置数据
     */
    private void setData(RecruitWantIndexBean bean) {
        // A count above 99 shows "(...)", 1 to 99 shows in parentheses, e.g. 7 gives "(7)", and 0
        // or below clears the text.
        if (bean.numCount > 0) {
            if (bean.numCount > 99) {
                recruitJobReleaseNumTv.setText("(...)");
            } else {
                recruitJobReleaseNumTv.setText("(" + bean.numCount + ")");
            }
        } else {
            recruitJobReleaseNumTv.setText(null);
        }
        // The four remaining quotas are shown as plain numbers.
        recruitLeftReleaseNumTv.setText(String.valueOf(bean.usepublish));
        recruitLeftDownNumTv.setText(String.valueOf(bean.usedown));
        recruitLeftRefreshNumTv.setText(String.valueOf(bean.useref));
        recruitLeftTopNumTv.setText(String.valueOf(bean.usetop));
        // Codes 0, 1 and 2 each get their own label; any other value, e.g. 3 or -1, falls to the
        // last label.
        if (bean.comAttest == 0) {//未认证
            recruitCertificationTv.setText("\u672a\u8ba4\u8bc1");
        } else if (bean.comAttest == 1) {//认证中
            recruitCertificationTv.setText("\u8ba4\u8bc1\u4e2d");
        } else if (bean.comAttest == 2) {//已认证
            recruitCertificationTv.setText("\u5df2\u8ba4\u8bc1");
        } else {
            recruitCertificationTv.setText("\u8ba4\u8bc1\u5931\u8d25");
        }
        // Same pattern for the service state: every code other than 0, 1 or 2 takes the final
        // label.
        if (bean.comServer == 0) {//未开通
            recruitJobsTv.setText("\u672a\u5f00\u901a");
        } else if (bean.comServer == 1) {//已申请
            recruitJobsTv.setText("\u5df2\u7533\u8bf7");
        } else if (bean.comServer == 2) {//已开通
            recruitJobsTv.setText("\u5df2\u5f00\u901a");
        } else {
            recruitJobsTv.setText("\u5df2\u8fc7\u671f");
        }
        // Unread resumes: above 99, e.g. 150, shows "..."; 1 to 99 shows the number; 0 or less
        // sets the badge to 0.
        if (bean.unreadCount > 0) {
            if (bean.unreadCount > 99) {
                recruitResumeQbView.setBadgeText("...");
            } else {
                recruitResumeQbView.setBadgeNumber(bean.unreadCount >= 0 ? bean.unreadCount : 0);
            }
        } else {
            recruitResumeQbView.setBadgeNumber(0);
        }

        // Same rule for unread downloads.
        if (bean.unreaddownCount > 0) {
            if (bean.unreaddownCount > 99) {
                recruitDownQbView.setBadgeText("...");
            } else {
                recruitDownQbView.setBadgeNumber(bean.unreaddownCount >= 0 ? bean.unreaddownCount : 0);
            }
        } else {
            recruitDownQbView.setBadgeNumber(0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops events from reaching the destroyed activity; unbind then clears the
        // view fields and listeners, and a second call would throw.
        EventBus.getDefault().unregister(this);
        mUnbinder.unbind();
    }
}
