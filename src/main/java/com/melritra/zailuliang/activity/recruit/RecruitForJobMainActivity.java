/*
 * Job-seeker home screen. setRootView binds views, registers for events and reads the stored login
 * user; initWidget then wires the auto-delivery switch and requests the seeker's info. The info
 * response is stored in interestedBean, and displayData shows either the resume panel or the
 * create-resume panel and writes the resume flag back to the stored user. The switch and the
 * refresh button send requests only once interestedBean.user is present, and their responses
 * update that bean and the views. Two resume event types trigger a full reload.
 */
package com.melritra.zailuliang.activity.recruit;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import ch.ielse.view.SwitchView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.helper.RecruiRequestHelper;
import com.melritra.zailuliang.data.recruit.RecruitInterestedBean;
import com.melritra.zailuliang.data.recruit.RecruitPublicBean;
import com.melritra.zailuliang.eventbus.RecruitMethodEvent;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.ThemeColorUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.CircleImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 类描述：求职首页
 */

public class RecruitForJobMainActivity extends BaseTitleBarActivity {

    /**
     * Resume panel, visible when interestedBean.resume is not 0. mNojlinfoView below is the
     * create-resume panel, shown when it is 0.
     */
    View mJlinfoView;

    View mNojlinfoView;

    TextView mSearchBtn;


    //-----------------投递职位管理头像部分
    CircleImageView mRecruitHeadIv;

    TextView mRecruitNameTv;

    TextView mRecruitInfoTv;

    TextView mRecruitDesTv;

    View mRefreshJobLy;

    TextView mRefreshJob;


    View autoView;

    SwitchView autoTogleView;
    //------------end-----------------


    private Unbinder mUnbinder;
    private LoginBean mLoginBean;

    /**
     * Latest seeker info from the first response type handled in dispatchNetResponse. It is null
     * until that reply arrives, and every action that sends a request checks it first.
     */
    private RecruitInterestedBean interestedBean;

    /**
     * The auto_delivery value sent with the latest auto-delivery request.
     */
    private int mRequestedAutoDelivery;

    @Override
    public void setRootView() {
        setContentView(R.layout.recruit_activity_for_job_layout);
        // The returned Unbinder is kept so that onDestroy can clear the bindings.
        mUnbinder = ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        // Can be null when no user is stored; getRecruitUsedInfo then sends an empty id.
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitle("我要找工作");
        ThemeColorUtils.setBtnBgColor(mSearchBtn);

        // Both directions go through autoApplaySetting. The switch's shown state is set again by
        // toggleSwitch when the response arrives.
        autoTogleView.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView view) {
                autoApplaySetting(1);

            }

            @Override
            public void toggleToOff(SwitchView view) {
                autoApplaySetting(0);

            }
        });

        // Loading state is shown first; the info response then calls loadSuccess or loadFailure.
        loading();
        getRecruitUsedInfo();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.recruit_collect_btn://被收藏职位管理
                RecruitJumpIMActivity.launcher(mContext, 103);
                break;
            case R.id.recruit_applyinfo_btn://投递职位管理
                RecruitJumpIMActivity.launcher(mContext, 102);
                break;
            case R.id.recruit_search_btn://搜索
                IntentUtils.showActivity(mContext, RecruitForJobAllActivity.class);
                break;
            case R.id.recruit_forjob_nojlinfo_create://新建简历
            // The create-resume button and the edit button open the same screen.
            case R.id.recruit_edit_job:
                IntentUtils.showActivity(mContext, RecruitPerfectJobInfoActivity.class);
                break;
            case R.id.recruit_refresh_job://刷新简历
                // A refresh is sent only when refstate is 0 and jobstate is not 0; in any other
                // case the tap does nothing.
                if(interestedBean != null && interestedBean.user != null
                        && interestedBean.user.refstate == 0 && interestedBean.user.jobstate != 0) {
                    workRefresh();
                }
                break;
        }
    }


    /**
     * 刷新简历
     */
    private void workRefresh(){
        if(mLoginBean != null) {
            if(interestedBean != null && interestedBean.user != null) {
                showProgressDialog();
                // The numeric login id is turned into a string by concatenating it with an empty
                // string.
                RecruiRequestHelper.getWorkRefresh(this, mLoginBean.id + "", interestedBean.user.id);
            }
        }
    }

    /**
     * 获取求职者信息
     */
    private void getRecruitUsedInfo(){
        if(mLoginBean != null){
            // A logged-in user sends its id; otherwise the same request goes with an empty id.
            RecruiRequestHelper.getWorkInteresed(this, mLoginBean.id + "", 1, 0);
        }else{
            RecruiRequestHelper.getWorkInteresed(this, "", 1, 0);
        }
    }

    /**
     * 自动投递简历
     * @param autoDeliveryState 1自动,0不自动
     */
    private void autoApplaySetting(int autoDeliveryState) {
        if(mLoginBean != null){
            if(interestedBean != null && interestedBean.user != null){
                // With jobstate 0 only a toast is shown: no request is sent and no progress dialog
                // opens.
                if(interestedBean.user.jobstate == 0) {//已找到工作了,不再进行处理
                    ToastUtils.showShortToast(mContext,  " 如需自动投递简历，请先将工作状态切换为“我正在找工作”");
                    return;
                }
                showProgressDialog();
                // Saved because the success branch stores this value and does not read one from
                // the response.
                mRequestedAutoDelivery = autoDeliveryState;
                RecruiRequestHelper.recruitAutoDelivery(this, mLoginBean.id, interestedBean.user.id, autoDeliveryState);
            }
        }
    }

    @Override
    protected void dispatchNetResponse(String method, int type, String msg, Object object) {
        // The base class handles the response first, then this switch acts on the types this
        // screen requested.
        super.dispatchNetResponse(method, type, msg, object);
        switch (type) {
            case 593925:
                cancelProgressDialog();
                if (method.equals("500")) {
                    loadSuccess();
                    // displayData handles a null result by showing the no-data state.
                    interestedBean = (RecruitInterestedBean) object;
                    displayData(interestedBean);
                } else if (method.equals("-1")) {

                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                    loadFailure();
                } else if(object != null){
                    loadFailure(object.toString());
                } else {
                    loadFailure();
                }
                break;
            // On "500" the requested value is stored. On every other outcome the switch is reset
            // to the stored auto_delivery; for example, stored 0 with the user turning it on and
            // the request failing gives toggleSwitch(false).
            case 593977:
                cancelProgressDialog();
                if(method.equals("500")) {
                    // On success, this stores the requested value.
                    interestedBean.user.auto_delivery = mRequestedAutoDelivery;
                    if(interestedBean.user.auto_delivery == 1) {
                        autoTogleView.toggleSwitch(true);
                    }else {
                        autoTogleView.toggleSwitch(false);
                    }
                }else if(method.equals("-1")) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                    if(interestedBean.user.auto_delivery == 1) {
                        autoTogleView.toggleSwitch(true);
                    }else {
                        autoTogleView.toggleSwitch(false);
                    }

                } else {

                    if(object != null){
                        ToastUtils.showShortToast(mActivity, object.toString());
                    }
                    if(interestedBean.user.auto_delivery == 1) {
                        autoTogleView.toggleSwitch(true);
                    }else {
                        autoTogleView.toggleSwitch(false);
                    }
                }
                break;
            case 593944:
                cancelProgressDialog();
                if (method.equals("500")) {
                    //0未刷新,1已刷新
                    interestedBean.user.refstate = 1;
                    if(object != null){
                        ToastUtils.showShortToast(mActivity, object.toString());
                    }else{
                        ToastUtils.showShortToast(mActivity, "简历已刷新，将优先展示给企业");
                    }

                    mRefreshJob.setText("简历已刷新");
                    mRefreshJob.setTextColor(mContext.getResources().getColor(R.color.base_txt_three_color));
                } else if (method.equals("-1")) {

                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                } else if(object != null){
                    ToastUtils.showShortToast(mActivity, object.toString());
                }
                break;
        }
    }

    /**
     * Tapping the load-failure view does nothing on this screen.
     */
    @Override
    public void LoadingFarlureClickCallBack() {

    }

    /**
     * 显示求职者信息
     */
    private void displayData(RecruitInterestedBean interestedBean) {
        if(interestedBean != null) {
            // When resume is 0 the create panel is shown and both the resume panel and the
            // auto-delivery row are hidden.
            if(interestedBean.resume == 0) {//简历不完整
                mNojlinfoView.setVisibility(View.VISIBLE);
                mJlinfoView.setVisibility(View.GONE);
                autoView.setVisibility(View.GONE);
            }else {
                mNojlinfoView.setVisibility(View.GONE);
                mJlinfoView.setVisibility(View.VISIBLE);
                autoView.setVisibility(View.VISIBLE);

                if(interestedBean.user != null) {
                    BitmapManager.get().display(mRecruitHeadIv, interestedBean.user.avatar);
                    mRecruitNameTv.setText(interestedBean.user.realname);
                    // For example, sex 2, age 30 and areas X and Y give "女 | 30岁 | X Y ". A sex
                    // value other than 1 or 2 leaves out the first part.
                    StringBuffer infoBfuf = new StringBuffer();
                    if (interestedBean.user.sex == 1) {
                        infoBfuf.append("男");
                        infoBfuf.append(" | ");
                    } else if (interestedBean.user.sex == 2) {
                        infoBfuf.append("女");
                        infoBfuf.append(" | ");
                    }
                    infoBfuf.append(interestedBean.user.age + "岁");
                    infoBfuf.append(" | ");

                    if (interestedBean.user.workarea != null) {
                        for (RecruitPublicBean publicBean : interestedBean.user.workarea) {
                            infoBfuf.append(publicBean.n);
                            infoBfuf.append(" ");
                        }
                    }

                    mRecruitInfoTv.setText(infoBfuf.toString());



                    // The row is made visible first so that jobstate 0 can hide it. INVISIBLE
                    // keeps its layout space.
                    mRefreshJobLy.setVisibility(View.VISIBLE);
                    if (interestedBean.user.jobstate == 0) {
                        mRecruitDesTv.setText("已经找到工作了");
                        mRefreshJobLy.setVisibility(View.INVISIBLE);
                    } else if (interestedBean.user.jobstate == 1) {
                        mRecruitDesTv.setText("目前正在找工作");
                    } else {
                        mRecruitDesTv.setText(null);
                    }

                    // The switch shows on only when auto_delivery is 1 and jobstate is 1;
                    // auto_delivery 1 with jobstate 0 shows off.
                    if(interestedBean.user.auto_delivery == 1 && interestedBean.user.jobstate == 1){
                        autoTogleView.toggleSwitch(true);
                    }else {
                        autoTogleView.toggleSwitch(false);
                    }

                    if (interestedBean.user.refstate == 0) {
                        mRefreshJob.setText("刷新简历");
                        mRefreshJob.setTextColor(mContext.getResources().getColor(R.color.base_txt_one_color));
                    } else {
                        mRefreshJob.setText("简历已刷新");
                        mRefreshJob.setTextColor(mContext.getResources().getColor(R.color.base_txt_three_color));
                    }
                }
            }

            //保存用户数据
            mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
            if (mLoginBean != null) {
                mLoginBean.resumeFlag = interestedBean.resume;
                mUserPreference.putObject(mLoginBean, "APP_USER_KEY");
                mAppcation.setLoginBean(mLoginBean);
            }
        }else{
            // A null info bean shows the no-data state instead of either panel.
            loadNoData();
        }
    }


    /**
     * 处理简历创建或完善事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecruitMethodEvent(RecruitMethodEvent recruitMethodEvent){
        if (recruitMethodEvent == null) {
            return;
        }

        // Either of these two event types reloads the seeker info, with the loading state shown
        // first.
        if(recruitMethodEvent.mType == 1052704 ||
                recruitMethodEvent.mType == 1052697) {
            loading();
            getRecruitUsedInfo();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the ButterKnife bindings and then unregisters from EventBus, matching the calls
        // in setRootView.
        mUnbinder.unbind();
        EventBus.getDefault().unregister(this);
    }
}
