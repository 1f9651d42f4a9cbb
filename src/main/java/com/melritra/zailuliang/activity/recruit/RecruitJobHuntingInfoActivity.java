/*
 * Shows one job seeker's resume and, when offered, lets the viewer download it to get the contact
 * number. initWidget reads the target user id and a show-bottom flag from the launch extras. When
 * no id is given it falls back to the logged-in user's own id, then loadData starts a request
 * whose result arrives in dispatchNetResponse. A successful load is stored in mWorkObtainResuBean,
 * and setData fills the bound views from it, including job labels grouped by RecruitUtils. The
 * bottom button leads to downResumeThread, whose success reveals the phone, hides the button and
 * posts an EventBus event, while a 1052697 event received from elsewhere reloads the resume.
 */
package com.melritra.zailuliang.activity.recruit;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.helper.RecruiRequestHelper;
import com.melritra.zailuliang.data.recruit.RecruitJobLabelBean;
import com.melritra.zailuliang.data.recruit.RecruitJobLabelSubBean;
import com.melritra.zailuliang.data.recruit.RecruitPublicBean;
import com.melritra.zailuliang.data.recruit.RecruitWorkObtainResuBean;
import com.melritra.zailuliang.eventbus.RecruitMethodEvent;
import com.melritra.zailuliang.utils.DateUtils;
import com.melritra.zailuliang.utils.GradientDrawableUtils;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.PhoneUtils;
import com.melritra.zailuliang.utils.RecruitUtils;
import com.melritra.zailuliang.utils.ThemeColorUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.CircleImageView;
import com.melritra.zailuliang.view.FlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Title:职猎帐号下-我的简历
 * Description:看完简历，报名，下载工作(地址，电话)
 * 登录的是我自己
 * 登录的是我自己，而且查看的是自己的简历
 * 登录的是我自己，而且查看的是别人的简历
 * 登录的是别人，而且查看的是别人的简历
 */

public class RecruitJobHuntingInfoActivity extends BaseTitleBarActivity {
    /**
     * Returned by ButterKnife.bind in setRootView and released in onDestroy; the view fields below
     * are filled by that binding and set back to null by its unbind.
     */
    private Unbinder unbinder;
    CircleImageView mHeadIv;
    TextView mNameTv;
    TextView mSexBrithdayTv;
    TextView mPhoneTv;
    FlowLayout mJobLabelFlowLayout;
    TextView mSalaryTv;
    TextView mAreaTv;
    TextView jobStateTv;
    TextView introdcutionTv;
    TextView recruitHuntingInfoBottomLayout;
    /**
     * Resume from the last successful 593924 response; null until then, and read by setData,
     * downResumeSucced and lookResumeClick.
     */
    private RecruitWorkObtainResuBean mWorkObtainResuBean;
    /**
     * Extra keys shared by the two launchers and initWidget; the values must match on both sides.
     */
    public static final String RECURIT_RESUME_USER_ID = "userId";
    public static final String RECRUIT_RESUME_SHOW_BOTTOM = "show_bottom";
    /**
     * Whose resume to load; a blank extra is replaced by the logged-in user's id in initWidget.
     */
    private String mResumeUserId;
    private boolean isShowBottom;//是否显示下载简历按钮

    /**
     * Opens the resume of user mId, and showBottom decides whether that resume gets the download
     * button; a null or blank mId opens the user's own resume with the button hidden whatever
     * showBottom says.
     */
    public static void launchHuntingActivity(Context context, String mId, boolean showBottom) {
        Bundle bundle = new Bundle();
        bundle.putString(RecruitJobHuntingInfoActivity.RECURIT_RESUME_USER_ID, mId);
        bundle.putBoolean(RECRUIT_RESUME_SHOW_BOTTOM, showBottom);

        IntentUtils.showActivity(context, RecruitJobHuntingInfoActivity.class, bundle);
    }

    //无下载显示
    public static void launchHuntingActivity(Context context, String mId) {
        // Without the flag extra, getBooleanExtra in initWidget falls back to false, so the
        // download button stays hidden.
        Bundle bundle = new Bundle();
        bundle.putString(RecruitJobHuntingInfoActivity.RECURIT_RESUME_USER_ID, mId);

        IntentUtils.showActivity(context, RecruitJobHuntingInfoActivity.class, bundle);
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.recruit_activity_job_hunting_info_layout);
        // Binding needs the content view set first, because the lookups search this activity's
        // layout; the registration lets onRecruitMethodEvent receive events and is undone in
        // onDestroy.
        unbinder = ButterKnife.bind(this);
        EventBus.getDefault().register(this);
    }

    private LoginBean mLoginBean;
    private List<RecruitJobLabelBean> jobLabelList;

    @Override
    public void initWidget() {
        super.initWidget();
        isShowBottom = getIntent().getBooleanExtra(RECRUIT_RESUME_SHOW_BOTTOM, false);
        mResumeUserId = getIntent().getStringExtra(RECURIT_RESUME_USER_ID);
        setTitle(getString(R.string.recruit_jobhuninfo_title));
        // The right-hand title action always opens RecruitPerfectJobInfoActivity, but only the
        // own-resume branch below sets its text.
        setmOnRightClickListener(new OnTitleBarRightClickListener() {

            @Override
            public void onClick(View view) {
                IntentUtils.showActivity(mContext, RecruitPerfectJobInfoActivity.class);
            }
        });

        ThemeColorUtils.setBtnBgColorNoRadio(recruitHuntingInfoBottomLayout);
        //获取用户
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        // A blank id means the user is viewing their own resume: the login id is used, the edit
        // text is shown and the download button is hidden. For anyone else the button follows
        // isShowBottom.
        if (StringUtils.isNullWithTrim(mResumeUserId)) {//登录的帐号
            mResumeUserId = mLoginBean.id;
            setRightTxt(getString(R.string.recruit_pjobi_edit_right_btn));
            recruitHuntingInfoBottomLayout.setVisibility(View.GONE);
        } else {//别人的用户id
            if (isShowBottom)
                recruitHuntingInfoBottomLayout.setVisibility(View.VISIBLE);
            else
                recruitHuntingInfoBottomLayout.setVisibility(View.GONE);
        }
        // Must exist before loadData, because setData appends positionlist into it.
        jobLabelList = new ArrayList<>();
        loadData();

    }

    //加载数据
    private void loadData() {
        // Without a stored login no request is sent and no loading state is shown.
        if (mLoginBean != null) {
            loading();
            RecruiRequestHelper.getRecruitObtainResume(this, mResumeUserId);
        }
    }

    /**
     * Click target of the bottom button, reached through the binding class; it passes the loaded
     * resume's id and userid, so a successful load must already have set mWorkObtainResuBean.
     */
    public void lookResumeClick() {
        downResumeThread(mWorkObtainResuBean.id, mWorkObtainResuBean.userid);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecruitMethodEvent(RecruitMethodEvent mRecruitMethodEvent) {
        if (mRecruitMethodEvent == null) {
            return;
        }
        // Only type 1052697 triggers a reload; the 1052696 event this activity posts itself is
        // ignored here.
        if (mRecruitMethodEvent.mType == 1052697) {
            loadData();
        }

    }

    @Override
    protected void dispatchNetResponse(String resultCode, final int actionType, final String method, final Object resultObj) {
        super.dispatchNetResponse(resultCode, actionType, method, resultObj);
        switch (actionType) {
            // Only "500" is treated as success, with resultObj cast to the resume bean; every
            // other code, "-1" included, shows the load-failure state.
            case 593924:
                if (resultCode.equals("500")) {
                    loadSuccess();
                    mWorkObtainResuBean = (RecruitWorkObtainResuBean) resultObj;
                    //绑定数据
                    setData();
                } else if (resultCode.equals("-1")) {
                    loadFailure();
                } else {
                    loadFailure();
                }
                break;
            case 593961:
                // The progress dialog is closed before any result code is examined, so it never
                // stays open after a reply.
                cancelProgressDialog();
                // "500" and "505" both reveal the phone and hide the button, and "505" also shows
                // the message parsed from resultObj, as unknown codes do; "-1" shows only a
                // network hint.
                if (resultCode.equals("500")) {
                    downResumeSucced();
                    ToastUtils.showShortToast(mContext, "下载简历成功");
                } else if (resultCode.equals("-1")) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.getLoadingFailureAndCheckNetwork());
                } else if (resultCode.equals("505")) {
                    downResumeSucced();
                    Util.parseJsonMsg(mContext, TipStringUtils.executeFailure(), resultObj);
                } else {
                    Util.parseJsonMsg(mContext, TipStringUtils.executeFailure(), resultObj);
                }
                break;
        }
    }

    /**
     * Replaces the number set by setData with the raw mobile and hides the download button; the
     * posted event carries the resume id and type 1052696.
     */
    private void downResumeSucced() {
        recruitHuntingInfoBottomLayout.setVisibility(View.GONE);
        mPhoneTv.setText(mWorkObtainResuBean.mobile);
        //发送改变状态消息刷新列表
        EventBus.getDefault().post(new RecruitMethodEvent(mWorkObtainResuBean.id, 1052696));
    }

    //设置数据
    private void setData() {
        // Nothing is shown when the load produced no bean.
        if (mWorkObtainResuBean == null) {
            return;
        }
        //姓名
        if (!StringUtils.isNullWithTrim(mWorkObtainResuBean.realname))
            mNameTv.setText(mWorkObtainResuBean.realname);
        //头像

        BitmapManager.get().display(mHeadIv, mWorkObtainResuBean.avatar);

        //性别和生日
        String sxb = "";
        // Example: sex 1 with a birthday giving age 28 yields "男 | 28岁", sex 0 with the same
        // birthday yields "28岁", and sex 2 without a birthday leaves "女 | ".
        if (mWorkObtainResuBean.sex == 1) {
            sxb = "男 | ";
        } else if (mWorkObtainResuBean.sex == 2) {
            sxb = "女 | ";
        }
        if (!StringUtils.isNullWithTrim(mWorkObtainResuBean.birthday)) {
            sxb += DateUtils.getAge(mWorkObtainResuBean.birthday) + "岁";
        }
        mSexBrithdayTv.setText(sxb);

        //标签
        if (mWorkObtainResuBean.positionlist != null) {
            // Labels are appended to whatever jobLabelList already holds, and the list is then
            // replaced by RecruitUtils' result, which addJobLabelLayout later searches for
            // top-level names.
            jobLabelList.addAll(mWorkObtainResuBean.positionlist);
            jobLabelList = RecruitUtils.getRecruitJobLabelBean(jobLabelList);
        }

        //联系方式
        if (!StringUtils.isNullWithTrim(mWorkObtainResuBean.mobile)) {
            // While the download button is offered, the number passes through
            // PhoneUtils.MobileNumFormat; downResumeSucced later swaps in the raw mobile.
            if (isShowBottom) {
                mPhoneTv.setText(PhoneUtils.MobileNumFormat(mWorkObtainResuBean.mobile));
            } else {
                mPhoneTv.setText(mWorkObtainResuBean.mobile);
            }
        }
        //职位
        if (mWorkObtainResuBean.position != null && mWorkObtainResuBean.position.size() > 0) {
            // jobLabelMap is rebuilt from the selected positions and the full label list before
            // the label views are recreated; with no positions the old labels stay.
            jobLabelMap = RecruitUtils.getJobLabelMap(mWorkObtainResuBean.position, mWorkObtainResuBean.positionlist);
            addJobLabelLayout();
        }
        //工作薪水
        if (!StringUtils.isNullWithTrim(mWorkObtainResuBean.salary)) {
            mSalaryTv.setText(mWorkObtainResuBean.salary);
        }
        //区域
        setAreaText();
        //求职状态
        if (mWorkObtainResuBean.jobstate == 0) {
            // Any jobstate other than 0 or 1 leaves the view's previous text.
            jobStateTv.setText("已经找到工作了");
        } else if (mWorkObtainResuBean.jobstate == 1) {
            jobStateTv.setText("正在找工作");
        }
        //自我介绍
        if (!StringUtils.isNullWithTrim(mWorkObtainResuBean.present)) {
            introdcutionTv.setText(mWorkObtainResuBean.present);
        } else {
            // Cleared on purpose, so a reload without an introduction does not keep the earlier
            // text.
            introdcutionTv.setText("");
        }
    }

    //报名下载简历
    private void downResumeThread(String recruitId, String resuId) {
        // Paired with cancelProgressDialog in the 593961 branch of dispatchNetResponse.
        showProgressDialog();
        // Sends the logged-in user's id along with the two ids, so mLoginBean must be non-null
        // here.
        RecruiRequestHelper.recruitWorkComDownResume(this, mLoginBean.id, recruitId, resuId);
    }

    //设置区域内容
    private void setAreaText() {
        // Without a workarea list the area view keeps its previous text.
        if (mWorkObtainResuBean.workarea == null) {
            return;
        }
        StringBuilder mBuilder = new StringBuilder();
        // Each name is followed by a space, e.g. items named A and B give "A B ".
        for (RecruitPublicBean item : mWorkObtainResuBean.workarea) {
            mBuilder.append(item.n);
            mBuilder.append(" ");
        }
        String areaStr = mBuilder.toString();
        mAreaTv.setText(areaStr);
    }

    /**
     * Maps a group key to its labels as built by RecruitUtils.getJobLabelMap; read only by
     * addJobLabelLayout.
     */
    private HashMap<String, List<RecruitJobLabelSubBean>> jobLabelMap;

    //标签布局
    private void addJobLabelLayout() {
        // Cleared first, so a reload does not duplicate label views.
        mJobLabelFlowLayout.removeAllViews();
        for (HashMap.Entry<String, List<RecruitJobLabelSubBean>> entry : jobLabelMap.entrySet()) {
            List<RecruitJobLabelSubBean> mList = entry.getValue();
            for (int i = 0; i < mList.size(); i++) {
                RecruitJobLabelSubBean item = mList.get(i);
                // A sub-bean whose id equals its parentId stands for a whole top-level category,
                // so its name is looked up in jobLabelList by id. The first match is used, and no
                // view is added if none matches; other sub-beans show their own positionName.
                if (TextUtils.equals(item.id, item.parentId)) {//一级
                    for (int j = 0; j < jobLabelList.size(); j++) {
                        if (TextUtils.equals(jobLabelList.get(j).id, item.parentId)) {
                            addJobLabelView(jobLabelList.get(j).positionName);
                            break;
                        }
                    }
                } else {//二级
                    addJobLabelView(item.positionName);
                }

            }
        }
    }

    //标签名称
    private void addJobLabelView(String label) {
        // Each label is its own item view, inflated with no parent and added to the flow layout at
        // wrap-content size.
        View contentView = LayoutInflater.from(mContext).inflate(
                R.layout.recruit_item_job_label_layout, null);
        TextView jobLabelNameTv = (TextView) contentView.findViewById(R.id.job_label_name_tv);
        ImageView jobLabelDeleteIv = (ImageView) contentView.findViewById(R.id.job_label_delete_iv);
        LinearLayout jobLabelRootLayout = (LinearLayout) contentView.findViewById(R.id.job_label_root_layout);
        // A height of 30dp and a right padding of 10dp are set in code, overriding the item
        // layout's values.
        jobLabelRootLayout.getLayoutParams().height = DensityUtils.dip2px(mContext, 30f);
        jobLabelRootLayout.setPadding(0, 0, DensityUtils.dip2px(mContext, 10f),
                0);
        // The #F1F1F1 background is built by GradientDrawableUtils from four equal 15dp values.
        Drawable jobLabelDrawable = GradientDrawableUtils
                .getRectangleShapDrawable(
                        Color.parseColor("#F1F1F1"),
                        0,
                        Color.parseColor("#F1F1F1"),
                        0,
                        0,
                        DensityUtils.dip2px(BaseApplication.getInstance(), 15f),
                        DensityUtils.dip2px(BaseApplication.getInstance(), 15f),
                        DensityUtils.dip2px(BaseApplication.getInstance(), 15f),
                        DensityUtils.dip2px(BaseApplication.getInstance(), 15f));
        jobLabelRootLayout.setBackground(jobLabelDrawable);
        jobLabelNameTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        jobLabelNameTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_one_color));
        jobLabelNameTv.setText(label);
        // The delete icon is hidden, so labels here are for display only.
        jobLabelDeleteIv.setVisibility(View.GONE);
        mJobLabelFlowLayout.addView(contentView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    //覆写方法
    @Override
    public void LoadingFarlureClickCallBack() {
        // Retrying after a load failure repeats the same request, still only if a login is stored.
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound views and the bottom click listener; unregistering stops events
        // reaching a destroyed activity.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }
}
