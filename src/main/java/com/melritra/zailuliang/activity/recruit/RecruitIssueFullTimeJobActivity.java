/*
 * Runs a form screen that publishes a new full-time job posting or edits an existing one, chosen
 * by whether the issue id extra is blank. After the views are bound, getFullTimeThread requests
 * the form data. dispatchNetResponse stores the reply in fullTimeBean, and setData fills the
 * option lists, defaults and preselected values from it. Picker dialogs write chosen indices and
 * label beans into fields, and commitFullTimeJobInfo validates those fields in a fixed order
 * before workFullCommitThread sends them. An optional promotion section builds a
 * BatteryPublishEntity that the publish reply hands to a payment screen, while EventBus events
 * update the company id and the remaining publish quota inside fullTimeBean.
 */
package com.melritra.zailuliang.activity.recruit;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import ch.ielse.view.SwitchView;

import com.amap.api.location.AMapLocation;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.activity.information.InformationBatteryPayActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.callback.DialogCallBack;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.callback.PermissCallBack;
import com.melritra.zailuliang.core.utils.DateUtil;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.battery.BatteryPublishEntity;
import com.melritra.zailuliang.data.forum.ForumPostEntity;
import com.melritra.zailuliang.data.helper.RecruiRequestHelper;
import com.melritra.zailuliang.data.home.AppAboutEntity;
import com.melritra.zailuliang.data.recruit.RecruitEtpVipBean;
import com.melritra.zailuliang.data.recruit.RecruitFullTimeBean;
import com.melritra.zailuliang.data.recruit.RecruitFullTimeWelfareBean;
import com.melritra.zailuliang.data.recruit.RecruitJobLabelBean;
import com.melritra.zailuliang.data.recruit.RecruitJobLabelSubBean;
import com.melritra.zailuliang.data.recruit.RecruitPartTimeResultBean;
import com.melritra.zailuliang.data.recruit.RecruitPublicBean;
import com.melritra.zailuliang.data.widget.BottomSingItemEntity;
import com.melritra.zailuliang.eventbus.RecruitBuyEvent;
import com.melritra.zailuliang.eventbus.RecruitMethodEvent;
import com.melritra.zailuliang.utils.DialogUtils;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.LBSUtils;
import com.melritra.zailuliang.utils.RecruitUtils;
import com.melritra.zailuliang.utils.ThemeColorUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.WheelViewUtils;
import com.melritra.zailuliang.utils.amap.ToastUtil;
import com.melritra.zailuliang.utils.tip.RecruitTipStringUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.LimitEditTextLayout;
import com.melritra.zailuliang.view.dialog.BottomSingleSelDialog;
import com.melritra.zailuliang.view.dialog.RecruitFullTimeJobTypeDialog;
import com.melritra.zailuliang.view.dialog.RecruitJobLabelDialog;
import com.melritra.zailuliang.view.dialog.RecruitWelfareSelDialog;
import com.melritra.zailuliang.view.dialog.SelOptionUnionLinkageDialog;
import com.melritra.zailuliang.view.popwindow.PublicNoticeWindow;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RecruitIssueFullTimeJobActivity extends BaseTitleBarActivity {
    /**
     * Request code for the job-name search screen; onActivityResult reads the chosen job only
     * under this code.
     */
    private static final int REQCODE_JOBNAME_TYPE = 101;

    /**
     * Form data from the read request. It stays null until the first successful reply, and
     * setUsePublishNum, commitFullTimeJobInfo and both event handlers dereference it, so they rely
     * on setData having run first.
     */
    private RecruitFullTimeBean fullTimeBean;
    @BindView(R.id.full_time_job_submit_btn_tv)
    TextView fullTimeJobSubmitBtnTv;
    /**
     * Declared as a TextView, not an EditText; it is filled only from the job-name search result
     * or the loaded title.
     */
    @BindView(R.id.fullt_job_name_edit)
    TextView fulltJobNameEdit;
    @BindView(R.id.fullt_job_type_edit)
    EditText fulltJobTypeEdit;
    @BindView(R.id.fullt_job_labels_et)
    EditText fulltJobLabelsEt;
    @BindView(R.id.fullt_job_year_et)
    EditText fulltJobYearEt;
    @BindView(R.id.fullt_job_education_level_et)
    EditText fulltJobEducationLevelEt;
    @BindView(R.id.fullt_job_company_edit)
    EditText fulltJobCompanyEdit;
    @BindView(R.id.fulltJob_Description_layout)
    LimitEditTextLayout fulltJobDescriptionLayout;
    @BindView(R.id.fullt_job_workspace_edit)
    EditText fulltJobWorkspaceEdit;
    @BindView(R.id.full_detail_address_edit)
    EditText fullDetailAddressEdit;
    @BindView(R.id.full_contacts_edit)
    EditText fullContactsEdit;
    @BindView(R.id.full_contacts_phone_edit)
    EditText fullContactsPhoneEdit;
    @BindView(R.id.recruit_fulltime_scrollView)
    ScrollView recruitFulltimeScrollView;
    @BindView(R.id.face_check_box)
    CheckBox faceCheckBox;
    @BindView(R.id.minSalary_ET)
    EditText minSalaryET;
    @BindView(R.id.maxSalary_ET)
    EditText maxSalaryET;
    @BindView(R.id.salary_ly)
    View salaryLy;
    @BindView(R.id.face_check_label)
    View faceCheckLabel;
    @BindView(R.id.recruit_description_layout)
    LinearLayout recruitDescriptionLayout;
    @BindView(R.id.recruit_company_et)
    EditText recruitCompanyEt;
    @BindView(R.id.recruit_company_industry_edit)
    EditText recruitCompanyIndustryEdit;

    @BindView(R.id.recruit_remind_tv)
    TextView recruitRemindTv;

    /**
     * Option lists built from the server data. The matching position fields below index into these
     * lists.
     */
    private List<BottomSingItemEntity> mAreaPositionList;
    /**
     * A value of -1 means nothing is chosen yet. commitFullTimeJobInfo rejects a submission while
     * year, education or area is -1. setDefaultCheck may move year and education to 0.
     */
    private int mJobYearPosition = -1;
    private int educationLevelPosition = -1;
    private int areaPosition = -1;
    private List<BottomSingItemEntity> wagesList;
    private List<BottomSingItemEntity> jobYearList;
    private List<BottomSingItemEntity> educationLevelList;
    private List<BottomSingItemEntity> welfareList;
    /**
     * Raw welfare beans from the server. mWelfareCheckList holds the ids of the checked welfare
     * labels, which are joined with commas on submit.
     */
    private List<RecruitFullTimeWelfareBean> mWelfareBeanList;
    private List<String> mWelfareCheckList;
    private List<RecruitJobLabelBean> mJobTypeLabelList;
    private LoginBean mLoginBean;
    /**
     * The selected job category. Its id must be non-blank before a submit, and both its id and
     * parentId are sent.
     */
    private RecruitJobLabelSubBean mSubLabelBean;
    private List<BottomSingItemEntity> companySizeList;
    private List<RecruitJobLabelBean> jobLabelList;
    /**
     * Industries chosen in the industry dialog or preselected from the server; submit requires at
     * least one.
     */
    private List<RecruitJobLabelSubBean> selJobLabelList;
    private int mCompanySizePosition = -1;
    private Dialog tipdialog;
    private RecruitPartTimeResultBean mIssueResultBean;
    /**
     * Id of the posting being edited, passed to the read request. A null or blank value means a
     * new posting, which changes the title, quota checks and reply handling.
     */
    private String mIssueUserId;
    /**
     * When true and not updating, the promotion switch starts on and cannot be switched off.
     */
    private boolean fromBattery;
    private static final String RECRUIT_ISSUE_ID = "issue_id";
    private static final String RECRUIT_UPDATE_TYPE = "update";
    private boolean recruitUpdate;
    private Unbinder mUnbinder;
    /**
     * Pixel equivalents of 5dp and 10dp for this device, computed in setRootView.
     */
    private int DP_5;
    private int DP_10;

    /**
     * Same as the two-argument launcher with fromBattery false.
     */
    public static void launcher(Context mContext) {
        launcher(mContext, false);
    }

    /**
     * The screen starts only after LoginActivity.navigateNeedLogin calls back with a logged-in
     * user. FLAG_ACTIVITY_NEW_TASK allows the start from a non-activity context. CLEAR_TOP removes
     * activities above an existing instance in the task.
     */
    public static void launcher(final Context mContext, final boolean fromBattery) {
        LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
            @Override
            public void onLogin(LoginBean result) {
                Intent intent = new Intent(mContext, RecruitIssueFullTimeJobActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("fromBattery", fromBattery);
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Edit entry point. It puts the posting id and update flag in the bundle, skips the login
     * check and sets no fromBattery extra, so fromBattery reads as false.
     */
    public static void launchRecruitIssueFullTimeJobActivity(Context context, String user_id, boolean update) {
        Bundle bundle = new Bundle();
        bundle.putString(RECRUIT_ISSUE_ID, user_id);
        bundle.putBoolean(RECRUIT_UPDATE_TYPE, update);
        IntentUtils.showActivity(context, RecruitIssueFullTimeJobActivity.class, bundle);
    }

    /**
     * Binds the views, registers for EventBus (onDestroy unregisters), reads the three extras and
     * loads the stored user. This must run before initWidget, which uses the bound views and
     * mLoginBean.
     */
    @Override
    public void setRootView() {
        setContentView(R.layout.recruit_activity_fulltime_job_layout);
        mUnbinder = ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        recruitUpdate = getIntent().getBooleanExtra(RECRUIT_UPDATE_TYPE, false);
        fromBattery = getIntent().getBooleanExtra("fromBattery", false);
        mIssueUserId = getIntent().getStringExtra(RECRUIT_ISSUE_ID);
        // May be null. getFullTimeThread and workFullCommitThread then return without sending
        // anything.
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        DP_5 = DensityUtils.dip2px(mContext, 5);
        DP_10 = DensityUtils.dip2px(mContext, 10);
    }


    /**
     * Picks the title and button text for new or edit mode, then creates the lists. The lists are
     * created before getFullTimeThread because addViewData clears them when the reply arrives.
     */
    @Override
    public void initWidget() {
        super.initWidget();
        if (StringUtils.isNullWithTrim(mIssueUserId)) {
            setTitle(getString(R.string.recruit_issfulljob_submit_title));
            fullTimeJobSubmitBtnTv.setText(getResources().getString(R.string.recruit_issueptjob_submit));
        } else {
            setTitle("修改全职");
            fullTimeJobSubmitBtnTv.setText("重新发布");
        }
        initTheme();
        wagesList = new ArrayList<BottomSingItemEntity>();
        jobYearList = new ArrayList<>();
        educationLevelList = new ArrayList<>();
        mAreaPositionList = new ArrayList<>();
        mWelfareBeanList = new ArrayList<>();
        welfareList = new ArrayList<>();
        mWelfareCheckList = new ArrayList<>();
        mJobTypeLabelList = new ArrayList<>();
        companySizeList = new ArrayList<>();
        jobLabelList = new ArrayList<>();
        // Sets up the description editor with a white background, a 1000-character limit, full
        // screen width and hint colours, then pads it by 10dp on the left, right and bottom.
        fulltJobDescriptionLayout.setLimitLayoutBgColor(getResources().getColor(android.R.color.white));
        fulltJobDescriptionLayout.setMaxInputNum(1000);
        fulltJobDescriptionLayout.setEditTextWidth(BaseApplication.mScreenW);
        fulltJobDescriptionLayout.setEditTextColor(getResources().getColor(R.color.base_txt_one_color));
        fulltJobDescriptionLayout.setEditHintText("请输入职位描述");
        fulltJobDescriptionLayout.setEditHintTextColor(getResources().getColor(R.color.base_txt_three_color));
        int i = DensityUtils.dip2px(mContext,10);
        fulltJobDescriptionLayout.setPadding(i,0,i,i);
        // The promotion section is set up before the data loads, so its switch state is fixed
        // before any reply arrives.
        initBattery();
        // Starts the form-data load. The reply is handled in dispatchNetResponse, which calls
        // setData.
        getFullTimeThread();
    }

    private void initTheme() {
        ThemeColorUtils.setBtnBgColorNoRadio(fullTimeJobSubmitBtnTv);
    }

    /**
     * True only when the home result and its about entity both exist and getIsBattery() returns 1.
     */
    private boolean isBattery(){
        return BaseApplication.getInstance().getHomeResult() != null && BaseApplication.getInstance().getHomeResult().getAbout() != null && BaseApplication.getInstance().getHomeResult().getAbout().getIsBattery() == 1;
    }

    /**
     * Without promotion support, the whole section is hidden and the switch is off. With it, the
     * switch starts off with its details hidden, and the listener below shows or hides the details
     * as the switch moves.
     */
    private void initBattery(){
        if (!isBattery()) {
            mBatteryLy.setVisibility(View.GONE);
            mBatteryTogle.setOpened(false);
        } else {
            mBatteryTogle.setOpened(false);
            mBatteryMainView.setVisibility(View.GONE);
            mBatteryTogle.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {

                @Override

                public void toggleToOn(SwitchView view) {
                    mBatteryTogle.toggleSwitch(true);
                    mBatteryMainView.setVisibility(View.VISIBLE);
                    // Scrolling is posted 200 ms later, after the details made visible above can
                    // lay out, so FOCUS_DOWN reaches the new bottom of the form.
                    mMainLoopHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            recruitFulltimeScrollView.fullScroll(ScrollView.FOCUS_DOWN);
                        }
                    },200);
                }

                @Override
                public void toggleToOff(SwitchView view) {
                    // An entry opened from the promotion path refuses to switch off by reopening
                    // the switch.
                    if (fromBattery) {
                        mBatteryTogle.setOpened(true);
                    } else {
                        mBatteryTogle.toggleSwitch(false);
                        mBatteryMainView.setVisibility(View.GONE);
                        // Switching off drops the promotion entity, so commitFullTimeJobInfo
                        // starts from null again.
                        batteryPublishEntity = null;
                    }
                }
            });
            // Opening from the promotion path starts with the switch on and the details visible,
            // except when editing.
            if (fromBattery && !recruitUpdate) {
                mBatteryTogle.toggleSwitch(true);
                mBatteryMainView.setVisibility(View.VISIBLE);
                mBatteryTogle.setOpened(true);
            }
            // When editing, the branch above is skipped, so the switch stays off and
            // commitFullTimeJobInfo builds no promotion entity; the section is also hidden.
            if (recruitUpdate) {
                mBatteryLy.setVisibility(View.GONE);
            }
            // Reward amount: at most two decimal places, a leading "." becomes "0."
            mBatteryBackET.setFilters(new InputFilter[]{new InputFilter() {
                @Override
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                    // Typing "." into an empty field is replaced by "0.".
                    if (source.equals(".") && dest.toString().length() == 0) {
                        return "0.";
                    }
                    if (dest.toString().contains(".")) {
                        int index = dest.toString().indexOf(".");
                        // substring(index) keeps the dot, so for "12.34" it is ".34" with length
                        // 3; two decimals already exist and any insertion after the dot is
                        // rejected by returning "".
                        int mlength = dest.toString().substring(index).length();
                        if (mlength == 3 && dstart > index) {
                            return "";
                        }
                    }
                    // Returning null accepts the input unchanged. For example, "5.2" plus "3" at
                    // the end becomes "5.23", and a further "9" after the dot is then rejected.
                    // Digits before the dot are still accepted because dstart is not greater than
                    // index.
                    return null;
                }
            }});
        }
    }

    /**
     * Asks for location permission through lbsPermiss. If it is granted, a progress dialog shows
     * while LBSUtils gets a location, and the location's POI name is written into the detail
     * address field. Both outcomes close the progress dialog.
     */
    public void selLocation() {
        this.lbsPermiss(new PermissCallBack() {
            @Override
            public void permissSuccess() {
                showProgressDialog("正在获取位置");
                LBSUtils.location(mContext, new LBSUtils.LocationCallback() {
                    @Override
                    public void Success(AMapLocation location) {
                        cancelProgressDialog();
                        String name = location.getPoiName();
                        fullDetailAddressEdit.setText(name);
                    }

                    @Override
                    public void Error() {
                        cancelProgressDialog();
                        ToastUtil.show(mContext, "位置获取失败");
                    }
                });
            }

            // A denied permission leaves the address field unchanged and shows nothing.
            @Override
            public void permissFailure() {

            }
        });
    }

    /**
     * Toggles the checkbox by code and swaps the salary inputs for the negotiable label. While it
     * is checked, commitFullTimeJobInfo does not require a minimum salary and workFullCommitThread
     * sends "0" as the negotiable flag.
     */
    public void onCheckFaceJob(){
        faceCheckBox.setChecked(!faceCheckBox.isChecked());
        if (faceCheckBox.isChecked()){
            salaryLy.setVisibility(View.GONE);
            faceCheckLabel.setVisibility(View.VISIBLE);
        }else{
            salaryLy.setVisibility(View.VISIBLE);
            faceCheckLabel.setVisibility(View.GONE);
        }
    }
    /**
     * Opens the job-name search with jobtype 1. The chosen job comes back in onActivityResult
     * under REQCODE_JOBNAME_TYPE.
     */
    public void onSelJobName() {
        Bundle bundle = new Bundle();
        bundle.putInt("jobtype", 1);
        IntentUtils.showActivityForResult(this, RecruitSearchJobNameActivity.class, bundle, REQCODE_JOBNAME_TYPE);
    }

    public void onShowNotice() {
        PublicNoticeWindow.showBatteryHelpNoticeWindow(mContext, recruitRemindTv);
    }

    @BindView(R.id.battery_on_line_time_tv)
    TextView mBatteryOnLineTimeTv;
    /**
     * Opens the online-time picker with two years: if nowYear returns Y, the entries are "Y年" and
     * "Y+1年". The raw result is kept in the view's tag, which commitFullTimeJobInfo reads and
     * converts to a timestamp, while the text shows the label from DateUtil. The previous tag is
     * passed as the default.
     */
    public void onSelBatteryOnLineTimeClick(){
        String defaultStr = (String) mBatteryOnLineTimeTv.getTag();
        // Integer.valueOf throws NumberFormatException if nowYear returns non-numeric text.
        int startYear = Integer.valueOf(WheelViewUtils.nowYear());
        String year [] = new String[2];
        for (int i =0;i< year.length;i++){
            year[i] = String.valueOf(startYear+i)+"年";
        }
        SelOptionUnionLinkageDialog dialog = new SelOptionUnionLinkageDialog(mContext, year, defaultStr,true,true, new SelOptionUnionLinkageDialog.SelOptionCallBack() {
            @Override
            public void onGetSuccess(String result) {
                mBatteryOnLineTimeTv.setTag(result);
                mBatteryOnLineTimeTv.setText(DateUtil.getDateYMDLabel(result));
            }
        });
        dialog.show();
    }

    @BindView(R.id.battery_view)
    View mBatteryMainView;

    @BindView(R.id.battery_setting_ly)
    View mBatteryLy;
    @BindView(R.id.battery_name_et)
    EditText mBatteryNameET;
    @BindView(R.id.battery_back_et)
    EditText mBatteryBackET;
    @BindView(R.id.battery_count_et)
    EditText mBatteryCountET;
    @BindView(R.id.battery_togle_sv)
    SwitchView mBatteryTogle;

    /**
     * Does nothing until setData has filled jobLabelList from the industry list. A selection
     * replaces selJobLabelList and refreshes the field text.
     */
    public void companyIndustryClick(){
        if(jobLabelList.size() == 0){
            return;
        }

        new RecruitJobLabelDialog(mContext,jobLabelList, new RecruitJobLabelDialog.JobLabelInterface() {
            @Override
            public void onJobLabelListener(List<RecruitJobLabelSubBean> selJobList) {
                selJobLabelList = selJobList;
                setRecruitCompanyIndustryText();
            }
        },3).show();
    }

    /**
     * Joins the chosen industry names, each followed by a space; names A and B become "A B ".
     */
    private void setRecruitCompanyIndustryText(){
        if(selJobLabelList == null){
            return;
        }

        StringBuilder builder = new StringBuilder();
        for(RecruitJobLabelSubBean subBean: selJobLabelList){
            builder.append(subBean.positionName);
            builder.append(" ");
        }

        recruitCompanyIndustryEdit.setText(builder.toString());
    }

    /**
     * Stores the chosen index, which submit sends as the company size value.
     */
    public void companySizeClick(){
        new BottomSingleSelDialog(mContext, companySizeList, getString(R.string.recruit_company_size), new BottomSingleSelDialog.OnSingleItemListener() {
            @Override
            public void onSingleClick(int position) {
                mCompanySizePosition = position;
                recruitCompanyEt.setText(companySizeList.get(position).itemName);
            }
        }).show();
    }

    /**
     * Passes the current mSubLabelBean to the dialog as the preselected entry. A null callback
     * clears the selection while the field keeps its old text, and commit then asks for a category
     * again.
     */
    public void jobTypeClick() {
        if(mJobTypeLabelList ==null || mJobTypeLabelList.size() ==0){
            return;
        }
        new RecruitFullTimeJobTypeDialog(mContext, mJobTypeLabelList, new RecruitFullTimeJobTypeDialog.JobLabelInterface() {
            @Override
            public void onJobLabelListener(RecruitJobLabelSubBean selJobLabel) {
                mSubLabelBean = selJobLabel;
                if (mSubLabelBean != null) {
                    fulltJobTypeEdit.setText(mSubLabelBean.positionName);
                }
            }
        }, mSubLabelBean).show();
    }

    /**
     * Opens the welfare multi-select. Each callback rebuilds mWelfareCheckList from the checked
     * entries.
     */
    public void jobWagesClick() {
        if(welfareList ==null || welfareList.size() ==0){
            return;
        }
        new RecruitWelfareSelDialog(mContext, welfareList,"福利",new RecruitWelfareSelDialog.OnSelListener(){

            @Override
            public void onSingleClick(List<BottomSingItemEntity> listData) {
                if(listData != null){
                    mWelfareCheckList.clear();
                    StringBuffer buffer = new StringBuffer();
                    for(BottomSingItemEntity entity:listData){
                        if(entity.isCheck){
                            mWelfareCheckList.add(entity.id);
                            buffer.append(entity.itemName);
                            buffer.append(",");
                        }
                    }
                    String content = null;
                    if (buffer.length() > 0) {
                        // Drops the trailing comma: checked A and B give "A,B". With nothing
                        // checked, content stays null and the field becomes empty.
                        content = buffer.substring(0, buffer.length() - 1);
                    }
                    fulltJobLabelsEt.setText(content);
                }
            }
        }).show();
    }

    /**
     * The chosen index is later sent as the experience value.
     */
    public void jobYearClick() {
        if(jobYearList ==null || jobYearList.size() ==0){
            return;
        }
        new BottomSingleSelDialog(mContext, jobYearList, getString(R.string.recruit_issfulljob_job_year), new BottomSingleSelDialog.OnSingleItemListener() {
            @Override
            public void onSingleClick(int position) {
                mJobYearPosition = position;
                fulltJobYearEt.setText(jobYearList.get(position).itemName);
            }
        }).show();
    }

    /**
     * The chosen index is later sent as the education value.
     */
    public void educationLevelClick() {
        if(educationLevelList ==null || educationLevelList.size() ==0){
            return;
        }
        new BottomSingleSelDialog(mContext, educationLevelList, getString(R.string.recruit_issfulljob_educational_level), new BottomSingleSelDialog.OnSingleItemListener() {
            @Override
            public void onSingleClick(int position) {
                educationLevelPosition = position;
                fulltJobEducationLevelEt.setText(educationLevelList.get(position).itemName);
            }
        }).show();
    }

    /**
     * Stores an index into mAreaPositionList; submit sends the id of that entry.
     */
    public void workspaceClick() {
        if(mAreaPositionList ==null || mAreaPositionList.size() ==0){
            return;
        }
        new BottomSingleSelDialog(mContext, mAreaPositionList, getResources().getString(R.string.recruit_issceptjob_workspace), new BottomSingleSelDialog.OnSingleItemListener() {
            @Override
            public void onSingleClick(int position) {
                areaPosition = position;
                fulltJobWorkspaceEdit.setText(mAreaPositionList.get(position).itemName);
            }
        }).show();
    }

    public void fullTimeJobSubmitTv() {
        commitFullTimeJobInfo();
    }

    /**
     * On ACTION_DOWN, the soft keyboard is hidden when RecruitUtils decides the touch falls
     * outside the focused input, and normal dispatch follows. Other actions go to the window first
     * and fall back to onTouchEvent, the same order Activity.dispatchTouchEvent uses.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            // Hide the soft keyboard when touching outside the focused input
            if (RecruitUtils.isShouldHideInput(v, ev)) {
                softHideDimmiss();
            }
            return super.dispatchTouchEvent(ev);
        }
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * Dismisses any dialog still showing before creating a new one. Both callbacks dismiss through
     * the tipdialog field; the confirm callback also opens the business card info screen.
     */
    private void showDelDialog() {
        if (tipdialog != null && tipdialog.isShowing()) {
            tipdialog.dismiss();
        }
        tipdialog = DialogUtils.ComfirmDialog.showRecruitDialog(mContext, new DialogCallBack() {
            @Override
            public void onCallBack() {
                tipdialog.dismiss();
                RecruitBussinessCardInfoActivity.launch(mContext);
            }
        }, new DialogCallBack() {
            @Override
            public void onCallBack() {
                tipdialog.dismiss();
            }
        });
    }

    /**
     * Checks fields in this order, and the first failure shows a toast and stops: name, category,
     * minimum salary unless negotiable, year, education, company, area, industry, company size,
     * address, contact, phone, then the promotion fields. The maximum salary is never required.
     */
    private void commitFullTimeJobInfo() {
        String jobName = fulltJobNameEdit.getText().toString().trim();
        if (StringUtils.isNullWithTrim(jobName)) {
            ToastUtils.showShortToast(mContext, getResources().getString(R.string.recruit_issueptjob_name_hint));
            return;
        }
        // The category must be a bean with a non-blank id, whether it came from a dialog, the
        // job-name search or setData.
        if(mSubLabelBean ==null || StringUtils.isNullWithTrim(mSubLabelBean.id)){
            ToastUtils.showShortToast(mContext, "请选择职位类别");
            return;
        }

        boolean faceCheck = faceCheckBox.isChecked();
        String minSalary = minSalaryET.getText().toString();
        String maxSalary = maxSalaryET.getText().toString();
        if(!faceCheck){
            if(StringUtils.isNullWithTrim(minSalary)){
                ToastUtils.showShortToast(mContext, "请填写月薪");
                return;
            }
        }

        if (mJobYearPosition == -1) {
            ToastUtils.showShortToast(mContext, "请选择工作年限");
            return;
        }

        if (educationLevelPosition == -1) {
            ToastUtils.showShortToast(mContext, "请选择学历要求");
            return;
        }

        String company_name = fulltJobCompanyEdit.getText().toString().trim();
        if (StringUtils.isNullWithTrim(company_name)) {
            ToastUtils.showShortToast(mContext, "请输入公司名称");
            return;
        }

        if (areaPosition == -1) {
            ToastUtils.showShortToast(mContext, "请选择工作区域");
            return;
        }
        if(selJobLabelList == null || selJobLabelList.isEmpty()){
            ToastUtils.showShortToast(mContext, "请选择所属行业");
            return;
        }

        // The company size uses a negative check instead of == -1; it starts at -1 and setData may
        // set it.
        if(mCompanySizePosition < 0){
            ToastUtils.showShortToast(mContext, "请选择企业规模");
            return;
        }

        String detailAddress = fullDetailAddressEdit.getText().toString().trim();
        if (StringUtils.isNullWithTrim(detailAddress)) {
            ToastUtils.showShortToast(mContext, getResources().getString(R.string.recruit_issceptjob_detail_address_hint));
            return;
        }

        String contacts = fullContactsEdit.getText().toString().trim();
        if (StringUtils.isNullWithTrim(contacts)) {
            ToastUtils.showShortToast(mContext, getResources().getString(R.string.recruit_issceptjob_contacts_hint));
            return;
        }

        String contactsPhone = fullContactsPhoneEdit.getText().toString().trim();
        if (StringUtils.isNullWithTrim(contactsPhone)) {
            ToastUtils.showShortToast(mContext, getResources().getString(R.string.recruit_cetfinfo_contacts_phone_hint));
            return;
        }

        // The promotion entity is built only when the switch is on and every promotion field
        // passes.
        BatteryPublishEntity mBatteryEntity = null ;
        if (mBatteryTogle.isOpened()) {
            String mBatteryName = mBatteryNameET.getText().toString();
            if (StringUtils.isNullWithTrim(mBatteryName)) {
                ToastUtil.show(mContext, "请填写任务名称");
                return;
            }
            String mBatteryBack = mBatteryBackET.getText().toString();
            if (StringUtils.isNullWithTrim(mBatteryBack)) {
                ToastUtil.show(mContext, "请填写任务奖励");
                return;
            } else {
                try {
                    // The reward must parse, be greater than 0 and be no lower than
                    // about.getMinFee(). For example, with a minimum fee of 1.0, the input "0.5"
                    // is rejected. The catch also turns any other failure into the format toast.
                    double v = Double.parseDouble(mBatteryBack);
                    if(v <= 0){
                        ToastUtil.show(mContext, "任务奖励必须大于0");
                        return;
                    }
                    if (BaseApplication.getInstance().getHomeResult() != null && BaseApplication.getInstance().getHomeResult().getAbout() != null) {
                        AppAboutEntity about = BaseApplication.getInstance().getHomeResult().getAbout();
                        if (v < about.getMinFee()) {
                            ToastUtil.show(mContext, "推广任务的奖励金额不能小于" + about.getMinFee() + "噢");
                            return;
                        }
                    }
                }catch (Exception e){
                    ToastUtil.show(mContext, "任务奖励格式不正确");
                    return;
                }
            }
            String mBatteryCount = mBatteryCountET.getText().toString();
            if (StringUtils.isNullWithTrim(mBatteryCount)) {
                ToastUtil.show(mContext, "请填写任务数量");
                return;
            } else {
                try {
                    // The count follows the same rules with about.getMinNum(). A value such as
                    // "2.5" fails parseInt and shows the count toast.
                    int v = Integer.parseInt(mBatteryCount);
                    if(v <= 0){
                        ToastUtil.show(mContext, "任务数量必须大于0");
                        return;
                    }
                    if (BaseApplication.getInstance().getHomeResult() != null && BaseApplication.getInstance().getHomeResult().getAbout() != null) {
                        AppAboutEntity about = BaseApplication.getInstance().getHomeResult().getAbout();
                        if (v < about.getMinNum()) {
                            ToastUtil.show(mContext, "推广的数量不能小于" + about.getMinNum() + "噢");
                            return;
                        }
                    }
                }catch (Exception e){
                    ToastUtil.show(mContext, "请填写正确的任务数量");
                    return;
                }
            }
            // Null until a time is picked, because only onSelBatteryOnLineTimeClick sets this tag.
            String times = (String) mBatteryOnLineTimeTv.getTag();
            if (StringUtils.isNullWithTrim(times)) {
                ToastUtil.show(mContext, "请选择上线时间");
                return;
            }
            // Caps the total at 99999. For example, 10.5 × 10000 = 105000 is rejected, while 9.99
            // × 10000 = 99900 passes. Both strings already parsed above, so these parses repeat
            // the same values.
            try {
                double f = Double.parseDouble(mBatteryBack);
                int v = Integer.parseInt(mBatteryCount);
                if(f * v>99999){
                    ToastUtil.show(mContext, "当前推广费用金额不能大于99999");
                    return;
                }
            }catch (Exception e){

            }
            // The picked date becomes a timestamp, which is stored as a string.
            long time =DateUtil.getDateTimestampYMD(times);
            mBatteryEntity = new BatteryPublishEntity();
            mBatteryEntity.setOntime(time + "");
            mBatteryEntity.setNum(Integer.parseInt(mBatteryCount));
            mBatteryEntity.setName(mBatteryName);
            mBatteryEntity.setMoney(Double.parseDouble(mBatteryBack));
        }
        // Overwritten on every submit and set to null when the switch is off, so the publish reply
        // sees only the latest submission's promotion.
        batteryPublishEntity = mBatteryEntity;

        String jobDescription = fulltJobDescriptionLayout.getEditTextContent();

        // A new posting with no publish quota left opens the quota purchase screen instead of
        // sending. Edits skip the quota. A purchase updates usepublish through onRecruitBuyEvent,
        // and the user submits again.
        if (fullTimeBean.usepublish == 0 && StringUtils.isNullWithTrim(mIssueUserId)) {
            RecruitBuyNumServiceActivity.launchRecruitBuyNumServiceActivity(mContext, 1);
        } else {
            // The headcount comes from the loaded fullTimeBean, not from an input on this form.
            workFullCommitThread(jobName,fullTimeBean.numberpople+"",company_name, detailAddress, contacts, contactsPhone, jobDescription,minSalary,maxSalary);
        }
    }

    /**
     * Builds the comma-joined id strings and sends the posting. The reply is handled by the
     * dispatchNetResponse case that reads a RecruitPartTimeResultBean. mSubLabelBean and
     * areaPosition were validated by commitFullTimeJobInfo, the only caller.
     */
    private void workFullCommitThread(String title,
                                      String numberpople,
                                      String company_name,
                                      String detailAddress,
                                      String contacts,
                                      String contactsPhone,
                                      String jobDescription,
                                      String minSalary,
                                      String maxSalary) {
        if (mLoginBean == null) {
            return;
        }
        String parentId = ""+mSubLabelBean.parentId;
        String id =""+mSubLabelBean.id;

        String negotiable = null;//薪资面议
        if(faceCheckBox.isChecked()){
            negotiable = "0";

        }

        // Joins the welfare ids without a trailing comma: ids 3 and 7 give "3,7", and an empty
        // list gives "".
        StringBuilder lafulistBuilder = new StringBuilder();
        for(int i =0;i<mWelfareCheckList.size();i++){
            lafulistBuilder.append(mWelfareCheckList.get(i));
            if(i!=mWelfareCheckList.size() - 1){
                lafulistBuilder.append(",");
            }
        }
        String laful_list = lafulistBuilder.toString();
        // Builds parallel strings of parent ids and sub ids. Entries (p1,s1) and (p2,s2) give
        // "p1,p2,", trimmed below to "p1,p2", and "s1,s2" in the same way.
        StringBuilder positionIdBuilder = new StringBuilder();
        StringBuilder positionSubIdBuilder = new StringBuilder();
        if(selJobLabelList != null){
            for(RecruitJobLabelSubBean data:selJobLabelList){
                positionIdBuilder.append(data.parentId);
                positionIdBuilder.append(",");

                positionSubIdBuilder.append(data.id);
                positionSubIdBuilder.append(",");
            }
        }

        String position_id = positionIdBuilder.toString();
        if(positionIdBuilder.length() > 0){
            position_id = positionIdBuilder.substring(0,positionIdBuilder.length()-1);
        }

        String position_sub_id = positionSubIdBuilder.toString();
        if(positionSubIdBuilder.length() > 0){
            position_sub_id = positionSubIdBuilder.substring(0,positionSubIdBuilder.length()-1);
        }

        // The progress dialog stays up until the publish reply's case calls cancelProgressDialog.
        showProgressDialog(RecruitTipStringUtils.publishRecruitLoadingTip());

        // The area id is looked up by areaPosition, which commit guaranteed is not -1. The
        // description flag is 0 while the description layout is visible and 1 when setData hid it
        // for read-only data. The company size goes as its index in text form.
        RecruiRequestHelper.recruitWorkFullPosition(RecruitIssueFullTimeJobActivity.this,
                mLoginBean.id,
                fullTimeBean.jobid,
                fullTimeBean.companyId,
                title,
                parentId,
                id,
                negotiable,//面议 0 为面议 空就不面议
                minSalary,
                maxSalary,
                laful_list,
                educationLevelPosition,
                mJobYearPosition,
                numberpople+"",
                company_name,
                mAreaPositionList.get(areaPosition).id,
                detailAddress,
                contacts,
                contactsPhone,
                jobDescription,
                recruitDescriptionLayout.getVisibility() == View.VISIBLE ? 0 : 1,
                position_sub_id,
                mCompanySizePosition+"");
    }

    /**
     * The retry from the loading-failure view repeats the form-data request.
     */
    @Override
    public void LoadingFarlureClickCallBack() {
        getFullTimeThread();
    }

    /**
     * Sends the read with the user id and the posting id; for a new posting the posting id may be
     * null. loading() shows the loading state that loadSuccess or loadFailure later replaces.
     */
    private void getFullTimeThread() {
        if (mLoginBean == null) {
            return;
        }
        loading();
        RecruiRequestHelper.recruitWorkFullRead(RecruitIssueFullTimeJobActivity.this, mLoginBean.id, mIssueUserId);
    }

    /**
     * Only event type 1052721 is handled; it stores a company id that the next submit sends. This
     * needs fullTimeBean to be loaded already.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecruiCompanyUpdateEvent(RecruitMethodEvent event) {
        if (event == null) {
            return;
        }
        switch (event.mType) {
            case 1052721:
                fullTimeBean.companyId = event.companyid;
        }

    }

    /**
     * Type 1118229 adds the purchased totalpublish to the remaining count: 0 plus 5 gives 5, and
     * the reminder shows 5. Type 1118226 replaces the count with the Integer it carries. Both
     * refresh the reminder.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecruitBuyEvent(RecruitBuyEvent event) {
        if (event == null) {
            return;
        }
        switch (event.mType) {
            case 1118229:
                if (event.object != null) {
                    RecruitEtpVipBean etpVipBean = (RecruitEtpVipBean) event.object;
                    fullTimeBean.usepublish += etpVipBean.totalpublish;
                    setUsePublishNum();
                }
                break;
            case 1118226:
                if(event.object != null){
                    int num = (Integer) event.object;
                    fullTimeBean.usepublish = num;
                    setUsePublishNum();
                }
            break;
        }

    }

    /**
     * Lets the base class handle the reply first, then branches on whatCode. In both cases "500"
     * is success, "-1" is a network failure, and any other code treats data as a message.
     */
    @Override
    protected void dispatchNetResponse(String code, int whatCode, String msg, Object data) {
        super.dispatchNetResponse(code, whatCode, msg, data);
        switch (whatCode) {
            // The form-data reply. On success it stores the bean and fills the form; otherwise the
            // loading view shows the failure.
            case 593952:
                if (code.equals("500")) {
                    loadSuccess();
                    fullTimeBean = (RecruitFullTimeBean) data;
                    setData();
                } else if (code.equals("-1")) {
                    loadFailure(TipStringUtils.getLoadingFailureAndCheckNetwork());
                } else {
                    loadFailure(data.toString());
                }
                break;
            // The publish reply. The progress dialog is closed before the code is checked, so it
            // also closes on failure.
            case 593945:
                cancelProgressDialog();
                if (code.equals("500")) {
                    mIssueResultBean = (RecruitPartTimeResultBean) data;
                    // A new posting uses one publish from the quota, and the reminder is
                    // refreshed.
                    if (StringUtils.isNullWithTrim(mIssueUserId)) {
                        fullTimeBean.usepublish -= 1;
                        setUsePublishNum();
                        // With a promotion, the screen opens the posted-job list, then the payment
                        // screen with the new job id as pid and type "7", and closes itself.
                        if (batteryPublishEntity != null) {
                            IntentUtils.showActivity(mContext, RecruitPostedJobActivity.class);
                            batteryPublishEntity.setPid(mIssueResultBean.jobid + "");
                            batteryPublishEntity.setType("7");
                            InformationBatteryPayActivity.launcher(mActivity,batteryPublishEntity);
                            finish();
                        } else {
                            // Without a promotion, the screen builds the share data for the
                            // release-success screen from the reply's share fields.
                            ForumPostEntity postEntity = new ForumPostEntity();
                            postEntity.setId(mIssueResultBean.jobid+"");
                            postEntity.setInfotype(4);
                            postEntity.setInfotypeName("招聘");
                            postEntity.setShare_title(mIssueResultBean.shareTitle);
                            postEntity.setShare_url(mIssueResultBean.shareUrl);
                            postEntity.setShare_desc(mIssueResultBean.shareTxt);
                            postEntity.setShare_img(mIssueResultBean.sharePic);
                            postEntity.setJobtype(1);
                            RecruitReleaseSuccessActivity.launcher(mContext, postEntity);
                            finish();
                        }
                        // finish() does not return from this method, so this event with type
                        // 1052705 is posted on both paths.
                        EventBus.getDefault().post(new RecruitMethodEvent(null, 1052705));
                    } else {
                        // Editing with a promotion takes the same payment path; without one, a
                        // confirm dialog decides where to go next.
                        if (batteryPublishEntity != null) {
                            IntentUtils.showActivity(mContext, RecruitPostedJobActivity.class);
                            batteryPublishEntity.setPid(mIssueResultBean.jobid + "");
                            batteryPublishEntity.setType("7");
                            InformationBatteryPayActivity.launcher(mActivity, batteryPublishEntity);
                            finish();
                        } else {
                            DialogUtils.ComfirmDialog.recruitIssueUpdateJobDialog(mContext, new DialogCallBack() {
                                @Override
                                public void onCallBack() {
                                    // An edit opened with the update flag goes to the job's detail
                                    // page; otherwise it goes to the posted-job list.
                                    if (recruitUpdate) {
                                        RecruitRecruitDetailsActivity.launchRecruitDetailsActivity(mContext, String.valueOf(mIssueResultBean.jobid));
                                    } else {
                                        IntentUtils.showActivity(mContext, RecruitPostedJobActivity.class);
                                        if (batteryPublishEntity != null) {
                                            batteryPublishEntity.setPid(mIssueResultBean.jobid + "");
                                            batteryPublishEntity.setType("7");
                                            InformationBatteryPayActivity.launcher(mActivity,batteryPublishEntity);
                                        }
                                    }
                                    finish();
                                }
                            });
                        }
                    }
                } else if (code.equals("-1")) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mContext, TipStringUtils.executeFailure(), data);
                }
                break;
        }
    }

    /**
     * The order of steps matters. addViewData fills the lists that setDefaultCheck and the
     * category match below read. A null bean shows the no-data view instead.
     */
    private void setData() {
        if (fullTimeBean != null) {
            addViewData();
            setDefaultCheck();

            // Read-only data hides the description layout and shows the server content. That
            // visibility later becomes the description flag on submit.
            if(fullTimeBean.isreadonly ==1){
                recruitDescriptionLayout.setVisibility(View.GONE);
                if(!StringUtils.isNullWithTrim(fullTimeBean.content)){
                    fulltJobDescriptionLayout.setEditText(fullTimeBean.content);
                }
            }else{
                recruitDescriptionLayout.setVisibility(View.VISIBLE);
            }

            // Preselects the category by comparing the first position entry's p and i with label
            // and sub-label ids as strings. The break exits only the inner loop.
            if(fullTimeBean.position!=null && fullTimeBean.position.size()>0){
                RecruitPublicBean recruit = fullTimeBean.position.get(0);
                for(int i =0;i<mJobTypeLabelList.size();i++){
                    if((mJobTypeLabelList.get(i).id+"").equals(recruit.p)){
                        List<RecruitJobLabelSubBean> subList = mJobTypeLabelList.get(i).subs;
                        if(subList !=null && subList.size()>0){
                            for(int j =0;j<subList.size();j++){
                                if((subList.get(j).id+"").equals(recruit.i)){
                                    mSubLabelBean = subList.get(j);
                                    fulltJobTypeEdit.setText(mSubLabelBean.positionName);
                                    break;
                                }
                            }
                        }
                    }
                }
            }

            // When a title exists, mSubLabelBean is replaced by a new bean that copies a selected
            // sub entry from positionlist, overriding the match above. A later group with a
            // selected entry overwrites an earlier one. If none is selected, the new bean keeps
            // its default fields, and commit asks for a category when its id is blank.
            if (!StringUtils.isNullWithTrim(fullTimeBean.title)) {
                fulltJobNameEdit.setText(fullTimeBean.title);
                mSubLabelBean = new RecruitJobLabelSubBean();
                List<RecruitJobLabelBean> mPositionList = fullTimeBean.positionlist;
                if(mPositionList !=null && !mPositionList.isEmpty()){
                    for(RecruitJobLabelBean data:mPositionList){
                        List<RecruitJobLabelSubBean> subList = data.subs;
                        if(subList != null && !subList.isEmpty()){
                            for(RecruitJobLabelSubBean subData:subList){
                                if(subData.selected == 1){
                                    mSubLabelBean.selected = 1;
                                    mSubLabelBean.positionName = subData.positionName;
                                    mSubLabelBean.id = subData.id;
                                    mSubLabelBean.parentId = subData.parentId;
                                    mSubLabelBean.jobtype = subData.jobtype;
                                    break;
                                }
                            }
                        }
                    }
                }
            }
            // An existing job without any salary value is shown as negotiable
            if((StringUtils.isNullWithTrim(fullTimeBean.salary_min) || "0".equals(fullTimeBean.salary_min))
                    && (StringUtils.isNullWithTrim(fullTimeBean.salary_max) || "0".equals(fullTimeBean.salary_max))
                    && !StringUtils.isNullWithTrim(fullTimeBean.jobid)){
                faceCheckBox.setChecked(true);
                salaryLy.setVisibility(View.GONE);
                faceCheckLabel.setVisibility(View.VISIBLE);
            }else{
                // The else branch also covers new postings with a blank jobid: salary_min "0",
                // salary_max "" and no jobid show the salary inputs filled with those values.
                minSalaryET.setText(fullTimeBean.salary_min);
                maxSalaryET.setText(fullTimeBean.salary_max);
                faceCheckBox.setChecked(false);
                salaryLy.setVisibility(View.VISIBLE);
                faceCheckLabel.setVisibility(View.GONE);
            }


            // Sets the description text in every case, including after the read-only branch
            // already set it.
            fulltJobDescriptionLayout.setEditText(fullTimeBean.content);

            // Copies the industries, passes them through RecruitUtils.removeNullSubList and keeps
            // its result, then collects every sub entry with selected == 1 as the current choice.
            if(fullTimeBean.industrylist !=null && fullTimeBean.industrylist.size() >0 ){
                jobLabelList.clear();
                jobLabelList.addAll(fullTimeBean.industrylist);
                jobLabelList = RecruitUtils.removeNullSubList(jobLabelList);

                selJobLabelList = new ArrayList<>();
                for(RecruitJobLabelBean labelBean:jobLabelList){
                    List<RecruitJobLabelSubBean> subList = labelBean.subs;
                    if(subList != null){
                        for(RecruitJobLabelSubBean subBean:subList){
                            if(subBean.selected == 1){
                                selJobLabelList.add(subBean);
                            }
                        }
                    }
                }
                setRecruitCompanyIndustryText();
            }

            // Rebuilds the company sizes from scalelist and preselects the entry whose name equals
            // scale. With no match, mCompanySizePosition keeps its previous value.
            companySizeList = RecruitUtils.certificationCompanySizeData(fullTimeBean.scalelist);
            if(!StringUtils.isNullWithTrim(fullTimeBean.scale)){
                for (int i=0;i< companySizeList.size();i++){
                    BottomSingItemEntity mData =  companySizeList.get(i);
                    if(mData.itemName.equals(fullTimeBean.scale)){
                        mCompanySizePosition = i;
                        companySizeList.get(i).isCheck = true;
                        recruitCompanyEt.setText(companySizeList.get(mCompanySizePosition).itemName);
                        break;
                    }
                }
            }
        } else {
            loadNoData();
        }
    }

    /**
     * For year and education, the first entry with isCheck set is used; otherwise the first entry
     * is chosen. This leaves them at -1 only when their list is empty. The area has no fallback,
     * so it stays -1 unless the server marks one, and the user must pick it.
     */
    private void setDefaultCheck() {
        boolean isCheckYear = false;
        for (int i = 0; i < jobYearList.size(); i++) {
            BottomSingItemEntity jobYearSingle = jobYearList.get(i);
            if (jobYearSingle.isCheck) {
                mJobYearPosition = i;
                fulltJobYearEt.setText(jobYearList.get(i).itemName);
                isCheckYear = true;
                break;
            }
        }
        if (!isCheckYear) {
            if (jobYearList.size() > 0) {
                mJobYearPosition = 0;
                jobYearList.get(0).isCheck = true;
                fulltJobYearEt.setText(jobYearList.get(mJobYearPosition).itemName);
            }
        }

        boolean isCheckEducation = false;
        for (int i = 0; i < educationLevelList.size(); i++) {
            BottomSingItemEntity educationSingle = educationLevelList.get(i);
            if (educationSingle.isCheck) {
                educationLevelPosition = i;
                fulltJobEducationLevelEt.setText(educationLevelList.get(i).itemName);
                isCheckEducation = true;
                break;
            }
        }
        if (!isCheckEducation) {
            if (educationLevelList.size() > 0) {
                educationLevelPosition = 0;
                educationLevelList.get(0).isCheck = true;
                fulltJobEducationLevelEt.setText(educationLevelList.get(educationLevelPosition).itemName);
            }
        }

        for (int i = 0; i < mAreaPositionList.size(); i++) {
            BottomSingItemEntity areaSingle = mAreaPositionList.get(i);
            if (areaSingle.isCheck) {
                areaPosition = i;
                fulltJobWorkspaceEdit.setText(mAreaPositionList.get(i).itemName);
                break;
            }
        }

        // The contact name falls back to the user's nickname only for new postings. mLoginBean is
        // non-null here because the read request runs only with a user.
        if (!StringUtils.isNullWithTrim(fullTimeBean.contactname)) {
            fullContactsEdit.setText(fullTimeBean.contactname);
        } else {
            if (StringUtils.isNullWithTrim(mIssueUserId)) {
                fullContactsEdit.setText(mLoginBean.nickname);
            }
        }

        // The phone falls back to the login mobile only for a new posting, and only if that number
        // is non-blank.
        if (!StringUtils.isNullWithTrim(fullTimeBean.mobile)) {
            fullContactsPhoneEdit.setText(fullTimeBean.mobile);
        } else {
            if (StringUtils.isNullWithTrim(mIssueUserId)) {
                if (!StringUtils.isNullWithTrim(mLoginBean.mobile))
                    fullContactsPhoneEdit.setText(mLoginBean.mobile);
            }
        }

        fulltJobCompanyEdit.setText(fullTimeBean.companyName);

        fulltJobCompanyEdit.setEnabled(true);
        fulltJobCompanyEdit.setFocusable(true);
        fulltJobCompanyEdit.setFocusableInTouchMode(true);

        String address = fullTimeBean.address;
        if (!StringUtils.isNullWithTrim(address)) {
            fullDetailAddressEdit.setText(address);
        }

    }

    /**
     * Clears and refills every option list from fullTimeBean, so it can run again without
     * duplicate entries. Each RecruitUtils helper gets an option list and, except for welfare, the
     * posting's current value; setDefaultCheck then looks for entries with isCheck set.
     */
    private void addViewData() {
        wagesList.clear();
        jobYearList.clear();
        educationLevelList.clear();
        mAreaPositionList.clear();
        mJobTypeLabelList.clear();
        mWelfareBeanList.clear();
        welfareList.clear();
        wagesList.addAll(RecruitUtils.expectedSalaryListData(fullTimeBean.salarylist, fullTimeBean.salary));
        jobYearList.addAll(RecruitUtils.jobYearData(fullTimeBean.experiencelist, fullTimeBean.experience));
        educationLevelList.addAll(RecruitUtils.educationLevelData(fullTimeBean.educationlist, fullTimeBean.education));
        mAreaPositionList.addAll(RecruitUtils.areaListData(fullTimeBean.workarealist, fullTimeBean.workarea));

        welfareList.addAll(RecruitUtils.welfareListData(fullTimeBean.labellist));

        // Preloads the checked welfare ids and their names from entries with selected == 1, using
        // the same comma joining as jobWagesClick. When labellist is null, mWelfareCheckList and
        // the field keep their old contents.
        if(fullTimeBean.labellist != null){
            mWelfareBeanList.addAll(fullTimeBean.labellist);
            mWelfareCheckList.clear();
            StringBuffer buffer = new StringBuffer();
            for(int i =0;i<mWelfareBeanList.size();i++){
                if(mWelfareBeanList.get(i).selected == 1){
                    mWelfareCheckList.add(mWelfareBeanList.get(i).id);
                    buffer.append(mWelfareBeanList.get(i).labelName);
                    buffer.append(",");
                }
            }
            String welfare_name = null;
            if(buffer.length() > 0){
                welfare_name = buffer.substring(0,buffer.length()-1);
            }
            fulltJobLabelsEt.setText(welfare_name);
        }

        List<RecruitJobLabelBean> mListLabels = new ArrayList<>();
        // positionlist must be non-null here, because ArrayList.addAll throws NullPointerException
        // on null. The copied list goes through RecruitUtils.getRecruitJobLabelRemoveSubBean to
        // become the category list.
        mListLabels.addAll(fullTimeBean.positionlist);
        mJobTypeLabelList.addAll(RecruitUtils.getRecruitJobLabelRemoveSubBean(mListLabels));
        setUsePublishNum();
    }

    /**
     * Shows the remaining-publish reminder only for counts from 1 to 10: 3 shows it, while 0 or 11
     * hides it.
     */
    private void setUsePublishNum() {
        if (fullTimeBean.usepublish > 0 && fullTimeBean.usepublish <= 10) {
            recruitRemindTv.setVisibility(View.VISIBLE);
            recruitRemindTv.setText("您还可以发布" + fullTimeBean.usepublish + "条职位信息");
        } else {
            recruitRemindTv.setVisibility(View.GONE);
        }

    }

    /**
     * A chosen job name resets the category, salary and negotiable state and replaces the
     * description with the returned content. Only a result with a non-blank id becomes the
     * category and fills the salary fields. data is read without a null check on RESULT_OK.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQCODE_JOBNAME_TYPE:
                if (resultCode == RESULT_OK) {
                    RecruitJobLabelSubBean jobLabelSubBean = (RecruitJobLabelSubBean) data.getSerializableExtra("result");
                    fulltJobNameEdit.setText(jobLabelSubBean.positionName);
                    fulltJobTypeEdit.setText(null);
                    fulltJobDescriptionLayout.setEditText(jobLabelSubBean.content);
                    minSalaryET.setText(null);
                    maxSalaryET.setText(null);
                    faceCheckBox.setChecked(false);
                    salaryLy.setVisibility(View.VISIBLE);
                    faceCheckLabel.setVisibility(View.GONE);
                    if (!StringUtils.isNullWithTrim(jobLabelSubBean.id)) {
                        mSubLabelBean = jobLabelSubBean;
                        fulltJobTypeEdit.setText(jobLabelSubBean.positionName);
                        minSalaryET.setText(jobLabelSubBean.salary_min);
                        maxSalaryET.setText(jobLabelSubBean.salary_max);
                    }
                }
                break;
        }

    }

    /**
     * Resets the text fields and the year, education and category choices, then rebuilds the lists
     * and defaults. Its reminder range is 0 to 10, so a count of 0 is shown here, unlike in
     * setUsePublishNum. The form scrolls back to the top 200 ms later through a Handler on the
     * current thread's looper.
     */
    private void clearInputData() {
        fulltJobNameEdit.setText("");
        fulltJobYearEt.setText("");
        fulltJobEducationLevelEt.setText("");
        fulltJobCompanyEdit.setText("");
        fulltJobWorkspaceEdit.setText("");
        fullDetailAddressEdit.setText("");
        fullContactsEdit.setText("");
        fullContactsPhoneEdit.setText("");
        fulltJobDescriptionLayout.setEditText("");
        mSubLabelBean = null;
        mJobYearPosition = -1;
        educationLevelPosition = -1;
        addViewData();
        setDefaultCheck();

        if (fullTimeBean.usepublish >= 0 && fullTimeBean.usepublish <= 10) {
            recruitRemindTv.setVisibility(View.VISIBLE);
            recruitRemindTv.setText("您还可以发布" + fullTimeBean.usepublish + "条职位信息");
        } else {
            recruitRemindTv.setVisibility(View.GONE);
        }

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                recruitFulltimeScrollView.fullScroll(ScrollView.FOCUS_UP);
            }
        }, 200);
    }

    /**
     * Written by commitFullTimeJobInfo and by switching the promotion off; read by the publish
     * reply, which sets its pid and type.
     */
    private BatteryPublishEntity batteryPublishEntity = null;

    /**
     * Unregisters from EventBus to match setRootView and releases the ButterKnife bindings.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        mUnbinder.unbind();
    }

}
