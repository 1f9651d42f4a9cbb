/*
 * Shows one job seeker's resume to a recruiter and lets the recruiter download it, call, invite to
 * interview, shortlist or delete it. Launch extras choose which bottom bar appears: initWidget
 * reads them and calls loadData, whose reply reaches dispatchNetResponse by request code and fills
 * mRecruitResumeInfoBean before setData renders it. Shortlist and delete actions go through
 * recruitWorkComResumeOperateThread with a code kept in mMethodType, so setMethodOp can interpret
 * the later reply. EventBus is registered in setRootView and unregistered in onDestroy, and
 * purchases made on other screens come back through onRecruitBuyEvent to raise the local download
 * allowance.
 */
package com.melritra.zailuliang.activity.recruit;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hyphenate.util.DensityUtil;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.callback.DialogCallBack;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.helper.RecruiRequestHelper;
import com.melritra.zailuliang.data.recruit.RecruitEtpVipBean;
import com.melritra.zailuliang.data.recruit.RecruitPublicBean;
import com.melritra.zailuliang.data.recruit.RecruitResumeInfoBean;
import com.melritra.zailuliang.eventbus.RecruitBuyEvent;
import com.melritra.zailuliang.eventbus.RecruitMethodEvent;
import com.melritra.zailuliang.utils.DialogUtils;
import com.melritra.zailuliang.utils.GradientDrawableUtils;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.PhoneUtils;
import com.melritra.zailuliang.utils.ThemeColorUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.amap.ToastUtil;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.CircleImageView;
import com.melritra.zailuliang.view.FlowLayout;
import com.melritra.zailuliang.view.dialog.BottomMenuDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @类说明 求职详细信息
 */

public class RecruitPersonHuntingInfoActivity extends BaseTitleBarActivity {
    /**
     * When true the download bar is shown, and setData also shows the phone number in masked form.
     */
    private boolean isShowBottom;
    /**
     * Takes effect only together with a non-blank delivery id, as checked in initWidget.
     */
    private boolean isShowMore;
    private LoginBean mLoginBean;
    /**
     * Stays null until the read-resume reply arrives with code "500", and most click handlers
     * return early while it is null.
     */
    private RecruitResumeInfoBean mRecruitResumeInfoBean;
    CircleImageView mHeadIv;
    TextView mNameTv;
    TextView mSexBrithdayTv;
    TextView mPhoneTv;
    TextView mSalaryTv;
    TextView mAreaTv;
    TextView jobStateTv;
    TextView introdcutionTv;
    FlowLayout mJobLabelFlowLayout;
    TextView recruitHuntingInfoBottomLayout;//求职详细信息对应的底部布局
    LinearLayout recruitDoInfoBottomLayout;//操作简历底部布局，包括电话盒更多按钮

    TextView recruitCallPhoneBtnTv,recruitInvitingBtnTv,recruitMoreBtnTv;//电话，邀请面试，添加备选简历
    public static final String  RECURIT_RESUME_USER_ID = "userId";
    public static final String  RECRUIT_RESUME_DELIVERY_ID = "delivery_id";
    public static final String RECRUIT_RESUME_SHOW_BOTTOM = "show_bottom";
    public static final String RECRUIT_RESUME_SHOW_MORE = "show_more";
    public static final String RECRUIT_RESUME_FROM = "fromtype";
    private String mResumeUserId;
    private String mDeliveryId;
    private Unbinder mUnbinder;

    /**
     * Holds the operation code of the last operate request; setMethodOp reads it when the reply
     * arrives, so it must not change between request and reply.
     */
    private int mMethodType;
    private Dialog mDialog;
    private BottomMenuDialog menuDialog;
    /**
     * Defaults to 1; the value 2 turns the third button into a direct delete and makes moreClick
     * skip the menu.
     */
    private int fromType = 1;

    /**
     * Sets show_bottom but never show_more, so pages opened this way never show the operation bar;
     * launchHuntingMoreActivity does the opposite.
     */
    public static void launchHuntingActivity(Context context, String userId, String delivery_id, boolean showBottom,int fromType){
        Bundle bundle = new Bundle();
        bundle.putString(RecruitPersonHuntingInfoActivity.RECURIT_RESUME_USER_ID,userId);
        bundle.putString(RecruitPersonHuntingInfoActivity.RECRUIT_RESUME_DELIVERY_ID,delivery_id);
        bundle.putBoolean(RecruitPersonHuntingInfoActivity.RECRUIT_RESUME_SHOW_BOTTOM,showBottom);
        bundle.putInt(RecruitPersonHuntingInfoActivity.RECRUIT_RESUME_FROM,fromType);
        IntentUtils.showActivity(context, RecruitPersonHuntingInfoActivity.class, bundle);
    }

    /**
     * Same as the five-argument form with fromType 1.
     */
    public static void launchHuntingActivity(Context context, String userId, String delivery_id, boolean showBottom){
        launchHuntingActivity(context,userId,delivery_id,showBottom,1);
    }

    public static void launchHuntingMoreActivity(Context context, String userId, String delivery_id, boolean showMore,int fromType){
        Bundle bundle = new Bundle();
        bundle.putString(RecruitPersonHuntingInfoActivity.RECURIT_RESUME_USER_ID,userId);
        bundle.putString(RecruitPersonHuntingInfoActivity.RECRUIT_RESUME_DELIVERY_ID,delivery_id);
        bundle.putBoolean(RecruitPersonHuntingInfoActivity.RECRUIT_RESUME_SHOW_MORE,showMore);
        bundle.putInt(RecruitPersonHuntingInfoActivity.RECRUIT_RESUME_FROM,fromType);
        IntentUtils.showActivity(context, RecruitPersonHuntingInfoActivity.class, bundle);
    }


    public static void launchHuntingMoreActivity(Context context, String userId, String delivery_id, boolean showMore){
        launchHuntingMoreActivity(context,userId,delivery_id,showMore,1);
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.recruit_activity_job_hunting_info_layout);
        // Binding must come after setContentView so the views exist; the Unbinder is released in
        // onDestroy.
        mUnbinder = ButterKnife.bind(this);
        // Paired with the unregister in onDestroy, so onRecruitBuyEvent only receives events while
        // the page is alive.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        isShowBottom = getIntent().getBooleanExtra(RECRUIT_RESUME_SHOW_BOTTOM,false);
        mResumeUserId = getIntent().getStringExtra(RECURIT_RESUME_USER_ID);
        mDeliveryId = getIntent().getStringExtra(RECRUIT_RESUME_DELIVERY_ID);
        isShowMore = getIntent().getBooleanExtra(RECRUIT_RESUME_SHOW_MORE,false);

        fromType = getIntent().getIntExtra(RECRUIT_RESUME_FROM,1);

        setTitle(getString(R.string.recruit_jobhuninfo_title));
        // If no user is stored, loadData sends no request and the action handlers that need the
        // user id do nothing.
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        ThemeColorUtils.setBtnBgColorNoRadio(recruitHuntingInfoBottomLayout);
        if (isShowBottom){
            recruitHuntingInfoBottomLayout.setVisibility(View.VISIBLE);
        }else {
            recruitHuntingInfoBottomLayout.setVisibility(View.GONE);
        }

        // When both flags apply, the operation bar wins and the download bar is hidden whatever
        // isShowBottom says.
        if (isShowMore&&!StringUtils.isNullWithTrim(mDeliveryId)){
            recruitHuntingInfoBottomLayout.setVisibility(View.GONE);
            recruitDoInfoBottomLayout.setVisibility(View.VISIBLE);
            if(fromType==2){
                recruitMoreBtnTv.setText("删除");
            }else{
                recruitMoreBtnTv.setText("更多");
            }
        }else {
            recruitDoInfoBottomLayout.setVisibility(View.GONE);
        }

        // Button styling is applied before the data request, so the buttons are styled even if
        // loading fails.
        initBottomBtn();
        loadData();
    }

    private void initBottomBtn() {
        // One 10dp radius is shared by the invite, call and more buttons so their corners match.
        int radius = DensityUtil.dip2px(mContext,10);
        ThemeColorUtils.setBtnBgColorRadio(recruitInvitingBtnTv,radius);

        int bgColor =mContext.getResources().getColor(R.color.white);
        int lineColor =mContext.getResources().getColor(R.color.gray_71);
        int lineWidth =DensityUtil.dip2px(mContext,1);

        // The call and more buttons get a white fill with a 1dp gray_71 border, and each gets its
        // own drawable instance rather than a shared one.
        GradientDrawable shap01 = GradientDrawableUtils.getRectangleShapDrawable(bgColor,lineWidth,lineColor,
                0, 0,radius,radius,radius,radius);
        recruitCallPhoneBtnTv.setBackground(shap01);

        GradientDrawable shap02 = GradientDrawableUtils.getRectangleShapDrawable(bgColor,lineWidth,lineColor,
                0, 0,radius,radius,radius,radius);
        recruitMoreBtnTv.setBackground(shap02);

    }

    private void loadData() {
        // Without a logged-in user no request is sent.
        if (mLoginBean != null) {
            loading(); //开始loading加载
            // The reply is handled in dispatchNetResponse under request code 593958.
            RecruiRequestHelper.recruitReadResume(this,mResumeUserId,0,mLoginBean.id,mDeliveryId);
        }
    }

    //下载的简历
    public void lookResumeClick(){
        if (mRecruitResumeInfoBean == null) {
            return;
        }
        // usedown is the remaining download allowance: at zero the purchase page opens with type
        // 3, and a later RecruitBuyEvent of type 1118225 adds the bought count and retries the
        // download.
        if (mRecruitResumeInfoBean.usedown == 0) {
            RecruitBuyNumServiceActivity.launchRecruitBuyNumServiceActivity(mContext,3);
        } else {
            DialogUtils.ComfirmDialog.recruitDownResumeDialog(mContext, mRecruitResumeInfoBean.usedown, new DialogCallBack() {
                @Override
                public void onCallBack() {
                    // Uses the resume's id and user id; the reply comes back under request code
                    // 593961.
                    downResumeThread(mRecruitResumeInfoBean.id+"",mRecruitResumeInfoBean.userid);
                }
            });
        }
    }

    //电话
    public void callPhoneClick(){
        // Nothing happens unless the resume is loaded and has a non-blank mobile number.
        if (mRecruitResumeInfoBean != null && !StringUtils.isNullWithTrim(mRecruitResumeInfoBean.mobile)) {
            mDialog = DialogUtils.ComfirmDialog.showCallPhoneDialog(mContext, mRecruitResumeInfoBean.mobile, new DialogCallBack() {
                @Override
                public void onCallBack() {
                    mDialog.dismiss();
                    requestPhonePerssion(mRecruitResumeInfoBean.mobile);
                }
            });
        }
    }

    //邀请面试
    public void invitingClick(){
        ArrayList<String> deliverys = new ArrayList<String>();
        // The invite screen takes a list of delivery ids, so this page's single id is wrapped in a
        // one-element list.
        deliverys.add(""+mDeliveryId);
        RecruitInvateInfoActivity.launcher(mContext, deliverys,fromType);
    }

    //更多
    public void moreClick(){
        // With fromType 2 a confirmation goes straight to the delete request with code 4, and this
        // branch does not need the resume to be loaded.
        if(fromType == 2){
            mMethodType = 4;
            mDialog = DialogUtils.ComfirmDialog.recruitDeleteJobDialog(mContext, new DialogCallBack() {
                @Override
                public void onCallBack() {
                    recruitWorkComResumeOperateThread(mDeliveryId, mMethodType);
                }
            });
        }else{
            if (mRecruitResumeInfoBean == null) {
                return;
            }
            String topMenuText ;
            // Status 2 means the resume is already shortlisted, so the first menu item offers to
            // undo it.
            if (mRecruitResumeInfoBean.status == 2) {
                topMenuText = "取消备选";
            } else {
                topMenuText = "加入备选";
            }
            menuDialog = new BottomMenuDialog.Builder(mContext)
                    .addMenu(topMenuText, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Status is read again at click time, so the code sent matches the
                            // current state even if it changed after the menu was built.
                            if (mRecruitResumeInfoBean.status == 2) {
                                mMethodType = 3;
                            } else {
                                mMethodType = 1;
                            }
                            recruitWorkComResumeOperateThread(mDeliveryId, mMethodType);
                            menuDialog.dismiss();
                        }
                    })
                    .addMenu("删除简历", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The code is stored before the confirmation opens because the
                            // confirmation callback reads the field rather than a local value.
                            mMethodType = 2;
                            mDialog = DialogUtils.ComfirmDialog.recruitDeleteJobDialog(mContext, new DialogCallBack() {
                                @Override
                                public void onCallBack() {
                                    recruitWorkComResumeOperateThread(mDeliveryId, mMethodType);
                                }
                            });
                            menuDialog.dismiss();
                        }
                    }).create();
            menuDialog.show();
        }
    }

    @Override
    protected void dispatchNetResponse(String code, int requestCode, String errorCode, Object result) {
        super.dispatchNetResponse(code, requestCode, errorCode, result);
        // Each case closes the progress dialog or loading state started by its request before
        // acting on the result code.
        switch (requestCode) {
            case 593958://请求简历数据
                // "500" means success; "-1" and any other code both show the load-failure state.
                if (code.equals("500")) {
                    mRecruitResumeInfoBean = (RecruitResumeInfoBean) result;
                    loadSuccess();
                    setData();
                } else if (code.equals("-1")) {
                    loadFailure();
                } else {
                    loadFailure();
                }
                break;
            case 593957://简历删除，备选
                cancelProgressDialog();
                if (code.equals("500")) {
                    setMethodOp();
                } else if (code.equals("-1")) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.getLoadingFailureAndCheckNetwork());
                } else {
                    Util.parseJsonMsg(mContext, TipStringUtils.executeFailure(), result);
                }
                break;
            case 593961://下载简历返回数据
                cancelProgressDialog();
                if (code.equals("500")) {
                    // On success the local allowance is lowered, the full number is shown, and a
                    // toast confirms it.
                    downResumeSucced();
                    ToastUtils.showShortToast(mContext, "下载简历成功");
                }else if (code.equals("-1")) {
                    ToastUtil.show(mContext, TipStringUtils.getLoadingFailureAndCheckNetwork());
                }else if(code.equals("505")){
                    downResumeSucced();
                    Util.parseJsonMsg(mContext, TipStringUtils.executeFailure(), result);
                } else {
                    Util.parseJsonMsg(mContext, TipStringUtils.executeFailure(), result);
                }
                break;

            case 593968://获取电话
                cancelProgressDialog();
                if (code.equals("500")) {
                    try {
                        // Reads the "message" field of the reply and opens an SMS to the
                        // candidate's mobile with it as the body; a parse error is only logged.
                        JSONObject json = new JSONObject(result.toString());
                        String sms_string = json.optString("message");
                        Util.sendSmsWithBody(mContext, mRecruitResumeInfoBean.mobile, sms_string);
                    } catch (JSONException e) {
                        OLog.d("TAG", "Recruit get phone is error!----------------");
                    }
                } else if (code.equals("-1")) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.getLoadingFailureAndCheckNetwork());
                } else {
                    Util.parseJsonMsg(mContext, TipStringUtils.executeFailure(), result);
                }
                break;
        }
    }

    /**
     * Updates the local status to match the finished operation, notifies other screens through
     * RecruitMethodEvent, and closes the page after a delete.
     */
    private void setMethodOp(){
        if (mMethodType == 3) {
            mRecruitResumeInfoBean.status = 1;
            ToastUtils.showShortToast(mContext, "已取消备选");
            EventBus.getDefault().post(new RecruitMethodEvent(mRecruitResumeInfoBean.id + "", 1052713));
        } else if (mMethodType == 1){
            // A resume still at status 0 also gets an event with a null id before the shortlist
            // event; the check reads the old status because the new one is set afterwards.
            if (mRecruitResumeInfoBean.status == 0){
                EventBus.getDefault().post(new RecruitMethodEvent(null, 1052709));
            }
            EventBus.getDefault().post(new RecruitMethodEvent(mRecruitResumeInfoBean.id+"", 1052712));
            mRecruitResumeInfoBean.status = 2;
            ToastUtils.showShortToast(mContext, "加入备选成功");
        } else if (mMethodType == 2||mMethodType == 4){
            if (mRecruitResumeInfoBean.status == 0){
                EventBus.getDefault().post(new RecruitMethodEvent(null, 1052709));
            }
            EventBus.getDefault().post(new RecruitMethodEvent(mRecruitResumeInfoBean.id+"", 1052720));
            ToastUtils.showShortToast(mContext, "删除成功");
            finish();
        }
    }

    private void downResumeSucced(){
        // Lowers the local allowance to match the server, for example 5 becomes 4, so the next
        // download confirmation shows the right count.
        mRecruitResumeInfoBean.usedown = mRecruitResumeInfoBean.usedown - 1;
        // Hides the download bar, since the resume is now unlocked and the full number is shown
        // below.
        recruitHuntingInfoBottomLayout.setVisibility(View.GONE);
        mPhoneTv.setText(mRecruitResumeInfoBean.mobile);
        EventBus.getDefault().post(new RecruitMethodEvent(mRecruitResumeInfoBean.id+"", 1052696));
    }

    private void setData() {
        if (mRecruitResumeInfoBean != null){
            // Posts event 1052708 with the resume id on every successful load, including retries.
            EventBus.getDefault().post(new RecruitMethodEvent(mRecruitResumeInfoBean.id+"", 1052708));

            if (!StringUtils.isNullWithTrim(mRecruitResumeInfoBean.realName)) {
                mNameTv.setText(mRecruitResumeInfoBean.realName);
            }

            BitmapManager.get().display(mHeadIv, mRecruitResumeInfoBean.avatar);
            String sexAndAge = "";
            // A sex of 1 or 2 adds a prefix and any other value adds none; for example sex 2 and
            // age 25 give "女/25岁", and sex 0 gives "25岁".
            if (mRecruitResumeInfoBean.sex == 1) {
                sexAndAge = "男/";
            } else if (mRecruitResumeInfoBean.sex == 2) {
                sexAndAge = "女/";
            }
            sexAndAge = sexAndAge + mRecruitResumeInfoBean.age+"岁";
            mSexBrithdayTv.setText(sexAndAge);
            if (!StringUtils.isNullWithTrim(mRecruitResumeInfoBean.mobile)) {

                // When the download bar is shown the number goes through
                // PhoneUtils.MobileNumFormat instead of appearing in full.
                if(isShowBottom){//未解锁过
                    mPhoneTv.setText(PhoneUtils.MobileNumFormat(mRecruitResumeInfoBean.mobile));
                }else{//已下载简历
                    mPhoneTv.setText(mRecruitResumeInfoBean.mobile);
                }

            }
            if (mRecruitResumeInfoBean.position != null && mRecruitResumeInfoBean.position.size() > 0) {
                addJobLabelLayout();
            }
            if (!StringUtils.isNullWithTrim(mRecruitResumeInfoBean.salary)) {
                mSalaryTv.setText(mRecruitResumeInfoBean.salary);
            }
            setAreaText();
            // A jobstate other than 0 or 1 leaves the text as set by the layout.
            if (mRecruitResumeInfoBean.jobstate == 0) {
                jobStateTv.setText("已经找到工作了");
            } else if(mRecruitResumeInfoBean.jobstate == 1) {
                jobStateTv.setText("正在找工作");
            }

            if (!StringUtils.isNullWithTrim(mRecruitResumeInfoBean.present)) {
                introdcutionTv.setText(mRecruitResumeInfoBean.present);
            }
        }
    }

    private void downResumeThread(String deliveryId, String userid) {
        showProgressDialog(); //开始加载
        // Needs a non-null mLoginBean; the reply is handled under request code 593961.
        RecruiRequestHelper.recruitWorkComDownResume(this, mLoginBean.id, deliveryId,userid);
    }

    /**
     * Delivered on the main thread because the handler may start a request that shows a progress
     * dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecruitBuyEvent(RecruitBuyEvent event) {
        if (event == null) {
            return;
        }
        // Type 1118225 carries the number of downloads bought, which is added and then used at
        // once; for example an allowance of 0 plus 5 gives 5, and a successful download lowers it
        // to 4.
        if (event.mType == 1118225){
            if (event.object != null){
                int resumeCount = (int) event.object;
                mRecruitResumeInfoBean.usedown += resumeCount;
                downResumeThread(mRecruitResumeInfoBean.id+"",mRecruitResumeInfoBean.userid);
            }
        } else if (event.mType == 1118229){
            if (event.object != null){
                RecruitEtpVipBean info = (RecruitEtpVipBean) event.object;
                mRecruitResumeInfoBean.usedown += info.totaldown;
            }
        }
    }

    /**
     * Joins the area names with a space after each, so areas A and B give "A B ".
     */
    private void setAreaText() {
        if (mRecruitResumeInfoBean.workarea == null){
            return;
        }
        StringBuilder areaName = new StringBuilder();
        for (RecruitPublicBean area : mRecruitResumeInfoBean.workarea){
            areaName.append(area.n);
            areaName.append(" ");
        }
       mAreaTv.setText(areaName.toString());
    }

    private void addJobLabelLayout() {
        // Clearing first keeps a reload after a failure retry from adding the labels twice.
        mJobLabelFlowLayout.removeAllViews();
        List<RecruitPublicBean> jobs = mRecruitResumeInfoBean.position;
        for (int position = 0; position < jobs.size(); position++) {
            addJobLabelView(jobs.get(position).n);
        }
    }

    private void addJobLabelView(String labelName) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.recruit_item_job_label_layout, null);
        TextView textView = (TextView) view.findViewById(R.id.job_label_name_tv);
        ImageView imageView = (ImageView) view.findViewById(R.id.job_label_delete_iv);
        LinearLayout relativeLayout = (LinearLayout) view.findViewById(R.id.job_label_root_layout);
        ViewGroup.LayoutParams params = relativeLayout.getLayoutParams();
        // Labels are 30dp tall, and the 15dp corner radius below is half of that, which gives
        // fully rounded ends.
        params.height = DensityUtils.dip2px(mContext, 30);


        int left_right_padding =  DensityUtils.dip2px(mContext,10);
        int top_bottom_padding = 0;
        relativeLayout.setPadding(left_right_padding, top_bottom_padding, left_right_padding, top_bottom_padding);

        int bgColor =Color.parseColor("#F1F1F1");
        float r = DensityUtils.dip2px(BaseApplication.getInstance(),15);
        // A zero-width stroke in the fill colour draws no visible border.
        int lineWidth =0;

        GradientDrawable shap = GradientDrawableUtils.getRectangleShapDrawable(bgColor,lineWidth,bgColor,
                0, 0, r, r, r, r);
        relativeLayout.setBackground(shap);

        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        textView.setTextColor(mContext.getResources().getColor(R.color.base_txt_one_color));
        textView.setText(labelName);
        // The delete icon in the shared label layout is hidden because these labels are read-only
        // here.
        imageView.setVisibility(View.GONE);
        mJobLabelFlowLayout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    //面试操作：删除（4），加入备选（1），删除（2），取消备选（3）
    private void recruitWorkComResumeOperateThread(String deliveryId, int method) {
        // Returns before showing a progress dialog when no user is logged in, so the screen stays
        // interactive.
        if (mLoginBean == null) {
            return;
        }
        //开始加载
        showProgressDialog();
        // The reply comes back under request code 593957 and is handled by setMethodOp on success.
        RecruiRequestHelper.recruitWorkComResumeOperate(this, mLoginBean.id, deliveryId, method);
    }

    //邀请面试，发短信给应聘者
    private void recuritWorkComResumeInviteThread(String deliveryId, String userid) {
        if (mLoginBean == null) {
            return;
        }
        //开始加载
        showProgressDialog();
        RecruiRequestHelper.recuritWorkComResumeInvite(this, mLoginBean.id, deliveryId, userid);
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        // Retrying after a failed load simply repeats the read-resume request.
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Releases the view bindings made in setRootView, after the EventBus unregister so no
        // event handler runs against unbound views.
        mUnbinder.unbind();
    }
}
