/*
 * Lets a logged-in user publish a new part-time job listing or re-publish an earlier one, and
 * optionally attach a paid promotion task (the battery block). setRootView reads the intent extras
 * and the cached login. initWidget builds the fixed pickers and requests the form data. When that
 * load succeeds, dispatchNetResponse stores it in mTimeBean and setData fills the picker lists and
 * pre-selects their checked entries. Picker callbacks record positions in fields that start at -1
 * for unselected, and submit validates them in order before either opening the quota purchase page
 * or sending the publish request. EventBus is registered in setRootView and unregistered in
 * onDestroy; purchase events adjust the remaining publish count.
 */
package com.melritra.zailuliang.activity.recruit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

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
import com.melritra.zailuliang.data.recruit.RecruitJobLabelBean;
import com.melritra.zailuliang.data.recruit.RecruitJobLabelSubBean;
import com.melritra.zailuliang.data.recruit.RecruitPartTimeBean;
import com.melritra.zailuliang.data.recruit.RecruitPartTimeResultBean;
import com.melritra.zailuliang.data.widget.BottomSingItemEntity;
import com.melritra.zailuliang.eventbus.RecruitBuyEvent;
import com.melritra.zailuliang.eventbus.RecruitMethodEvent;
import com.melritra.zailuliang.utils.DialogUtils;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.LBSUtils;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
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
import com.melritra.zailuliang.view.dialog.RecruitJobLabelDialog;
import com.melritra.zailuliang.view.dialog.SelOptionUnionLinkageDialog;
import com.melritra.zailuliang.view.popwindow.PublicNoticeWindow;
import com.melritra.zailuliang.widget.LimitChWatcherText;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 招聘 发布兼职职位
 */

public class RecruitIssuePartTimeJobActivity extends BaseTitleBarActivity {
    ScrollView recruitIssueptJobScrollview;
    EditText mNameEdit;//职位名称
    TextView recruitRemindTv;	//发布提示
    EditText mJobTypeEdit;//职位分类
    EditText mJobTimeEdit;//兼职时效
    EditText mJobWagesEdit;//薪资
    EditText balanceTypeEt;//结薪方式
    EditText recruitCompanyEt;//企业规模
    LinearLayout recruitDescriptionLayout;//职位描述linearLayout
    LimitEditTextLayout mDescriptionLayout; //职位描述内容

    EditText mJobCompanyNameEdit;//企业名称
    EditText mJobWorkspaceEdit;//工作区域
    EditText mJobDetailAddressEdit;//详细地址
    EditText mJobContactsEdit;//联系人
    EditText mContactsPhoneEdit;//联系电话
    EditText recruitCompanyIndustryEdit;//所属行业
    TextView issueptJobSubmitBtnTv;//发布职位

    /**
     * Read from the "fromBattery" extra. When true and the page is not a re-publish, the battery
     * switch starts open and toggleToOff re-opens it, so the user cannot switch it off.
     */
    private boolean fromBattery;
    SwitchView mBatteryTogle; // 是否选择电池
    View mBatteryMainView;
    /**
     * Bundle key for the earlier publisher id. When the value is absent or blank the page acts as
     * a new listing; the title, the contact fallbacks, the quota check and the result handling all
     * branch on this.
     */
    private static final String RECRUIT_ISSUE_ID = "issue_id";
    private static final String RECRUIT_UPDATE_TYPE = "update"; //重新发布类型

    private Unbinder mUnbinder;
    /**
     * Picker sources. addViewData refills the area, job type and balance lists from mTimeBean,
     * initWidget builds mJobTimeList once, and setData replaces companySizeList with a new list.
     */
    private List<BottomSingItemEntity> mAreaPositionList, mJobTypePositionList, mBalanceTypeList, mJobTimeList, companySizeList;
    /**
     * Industry label tree from the load response; while it is empty, companyIndustryClick does
     * nothing.
     */
    private List<RecruitJobLabelBean> jobLabelList;
    /**
     * Selected industry sub-labels. Both the text shown in recruitCompanyIndustryEdit and the
     * comma-joined ids sent on submit come from this list.
     */
    private List<RecruitJobLabelSubBean> selJobLabelList;

    /**
     * Set from a successful publish reply; its jobid becomes the pid of the battery entity and the
     * id of the share entity.
     */
    private RecruitPartTimeResultBean mIssueResultBean;//发布结果返回信息
    private int mBalanceTypePosition = -1; //结算方式选中
    private int mAreaPosition = -1; //区域选择位置
    /**
     * partStatus stays 0 until the picker or the loaded data sets it, and commitPartTimeInfo
     * refuses to submit while it is 0.
     */
    private int partStatus; //兼职时效(0:请选择 1:短期 2:长期)
    private LoginBean mLoginBean; //已登录用户
    /**
     * Set by the job type picker, by onActivityResult or by pre-selection in setData. Submit
     * requires it to be non-null with a non-blank id, and that id is sent as the job type.
     */
    RecruitJobLabelSubBean mSubLabelBean; //职位分类标签
    /**
     * Holds the load response, which carries the publish quota (usepublish), jobid, companyId and
     * the picker source lists. The quota check, the submit and the purchase event handler all read
     * it.
     */
    private RecruitPartTimeBean mTimeBean; //发布所需额度数据
    private String mIssueUserId; //重新发布之前的用户id
    private boolean recruitUpdate; //重新发布类型
    /**
     * Matched in onActivityResult; only results carrying this code fill the name and type fields.
     */
    private static final int REQCODE_JOBNAME_TYPE = 101;//请求职位类型编码
    /**
     * Stays -1 when nothing is chosen. In that case commitWorkPartPosition sends null instead of
     * the position string.
     */
    private int mCompanySizePosition = -1;//选中的规模

    EditText mBatteryNameET;//电池任务名称
    EditText mBatteryBackET;//电池任务 奖励
    EditText mBatteryCountET; //推广任务数量
    TextView mBatteryOnLineTimeTv; //上线时间
    View mBatteryLy; //开启电池标签


    /**
     * Opens the page with fromBattery false.
     */
    public static void launcher(Context mContext) {
        launcher(mContext, false);
    }

    /**
     * The intent is built and started only inside onLogin, so the page opens after a LoginBean is
     * delivered. NEW_TASK allows a non-Activity context to start it.
     */
    public static void launcher(final Context mContext, final boolean fromBattery) {
        LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
            @Override
            public void onLogin(LoginBean loginBean) {
                Intent mIntent = new Intent(mContext, RecruitIssuePartTimeJobActivity.class);
                mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mIntent.putExtra("fromBattery", fromBattery);
                mContext.startActivity(mIntent);
            }
        });
    }

    /**
     * 启动发布/修改页面
     *
     * @param updatePage           true:重新发布，false:发布
     * @param recruitIssueptUserId 之前发布者id
     */
    public static void launchRecruitIssuePartTimeJobActivity(Context mContext, String recruitIssueptUserId,
                                                             boolean updatePage) {
        // Passes only the publisher id and the update flag, so fromBattery reads as false on this
        // path and the battery switch starts closed.
        Bundle mBundle = new Bundle();
        mBundle.putString(RECRUIT_ISSUE_ID, recruitIssueptUserId);
        mBundle.putBoolean(RECRUIT_UPDATE_TYPE, updatePage);
        IntentUtils.showActivity(mContext, RecruitIssuePartTimeJobActivity.class, mBundle);
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.recruit_activity_issue_parttime_job_layout);
        mUnbinder = ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        fromBattery = getIntent().getBooleanExtra("fromBattery", false);
        mIssueUserId = getIntent().getStringExtra(RECRUIT_ISSUE_ID);
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        recruitUpdate = getIntent().getBooleanExtra(RECRUIT_UPDATE_TYPE, false);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        if (StringUtils.isNullWithTrim(mIssueUserId)) {
            setTitle(getString(R.string.recruit_issueptjob_submit_title));
            issueptJobSubmitBtnTv.setText(getResources().getString(R.string.recruit_issueptjob_submit));
        } else {
            setTitle("修改兼职");
            issueptJobSubmitBtnTv.setText("重新发布");
        }
        initTheme();
        initBattery();

        mDescriptionLayout.setLimitLayoutBgColor(getResources().getColor(android.R.color.white));
        // The description accepts up to 1000 characters and spans the full screen width.
        mDescriptionLayout.setMaxInputNum(1000);
        mDescriptionLayout.setEditTextWidth(BaseApplication.mScreenW);
        mDescriptionLayout.setEditTextColor(getResources().getColor(R.color.base_txt_one_color));
        mDescriptionLayout.setEditHintText("请输入职位描述");
        mDescriptionLayout.setEditHintTextColor(getResources().getColor(R.color.base_txt_three_color));
        int mPadding = DensityUtils.dip2px(mContext, 10);
        mDescriptionLayout.setPadding(mPadding, 0, mPadding, mPadding);

        // The name field gets a LimitChWatcherText with 30 as its limit.
        mNameEdit.addTextChangedListener(new LimitChWatcherText(30, mNameEdit));

        mJobTypePositionList = new ArrayList<BottomSingItemEntity>();
        mBalanceTypeList = new ArrayList<BottomSingItemEntity>();
        companySizeList = new ArrayList<BottomSingItemEntity>();
        jobLabelList = new ArrayList<>();
        //兼职时间
        mJobTimeList = new ArrayList<BottomSingItemEntity>();
        // Two fixed entries: position 0 is 短期 and position 1 is 长期. onSelJobTime and setData index
        // these entries by position rather than by their id strings "0" and "1".
        BottomSingItemEntity bottomSingItemEntity = new BottomSingItemEntity();
        bottomSingItemEntity.itemName = "短期";
        bottomSingItemEntity.isCheck = false;
        bottomSingItemEntity.id = "0";
        mJobTimeList.add(bottomSingItemEntity);
        BottomSingItemEntity BottomSingItemEntity = new BottomSingItemEntity();
        BottomSingItemEntity.itemName = "长期";
        BottomSingItemEntity.isCheck = false;
        BottomSingItemEntity.id = "1";
        mJobTimeList.add(BottomSingItemEntity);

        mAreaPositionList = new ArrayList<BottomSingItemEntity>();
        getPartTimeThread();
    }

    private void initTheme() {
        ThemeColorUtils.setBtnBgColorNoRadio(issueptJobSubmitBtnTv);
    }

    /**
     * 是否开启电池功能
     *
     * @return 开启返回true
     */
    private boolean isBattery() {
        // Returns true only when the home result exists, its about data exists, and getIsBattery()
        // equals 1; every other case yields false.
        boolean isBattery = false;
        if (BaseApplication.getInstance().getHomeResult() != null) {
            AppAboutEntity about = BaseApplication.getInstance().getHomeResult().getAbout();
            if (about != null && about.getIsBattery()==1) {
                isBattery = true;
            }
        }
        return isBattery;

    }

    /**
     * 招聘电池
     */
    private void initBattery() {
        // With the feature off, the whole row is hidden and the switch stays closed, so submit
        // skips every battery check. With the feature on, the detail fields stay hidden until the
        // switch opens.
        if (!isBattery()) {
            mBatteryLy.setVisibility(View.GONE);
            mBatteryTogle.setOpened(false);
        } else {
            mBatteryTogle.setOpened(false);
            mBatteryMainView.setVisibility(View.GONE);
            mBatteryTogle.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
                @Override
                public void toggleToOn(SwitchView view) {
                    // Opening the switch shows the task fields, then scrolls to the bottom 200 ms
                    // later, after the newly visible fields have been laid out.
                    mBatteryTogle.toggleSwitch(true);
                    mBatteryMainView.setVisibility(View.VISIBLE);
                    mMainLoopHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            recruitIssueptJobScrollview.fullScroll(ScrollView.FOCUS_DOWN);
                        }
                    }, 200);
                }

                @Override
                public void toggleToOff(SwitchView view) {
                    // Closing is refused for pages opened from the battery flow. Otherwise the
                    // fields are hidden and any built entity is dropped, so the result handler
                    // will not open the pay page.
                    if (fromBattery) {
                        mBatteryTogle.setOpened(true);
                    } else {
                        mBatteryTogle.toggleSwitch(false);
                        mBatteryMainView.setVisibility(View.GONE);
                        batteryPublishEntity = null;
                    }
                }
            });
            // Pre-opens the switch for the battery entry path. Re-publish is excluded here, and is
            // hidden just below, so a re-publish always leaves the switch closed.
            if (fromBattery && !recruitUpdate) { //可以是从电池页面过来的
                mBatteryTogle.toggleSwitch(true);
                mBatteryMainView.setVisibility(View.VISIBLE);
                mBatteryTogle.setOpened(true);
            }
            if (recruitUpdate) { //重发不能支持设置电池任务
                mBatteryLy.setVisibility(View.GONE);
            }
            // setFilters replaces any filters the reward field already had with this single one.
            mBatteryBackET.setFilters(new InputFilter[]{new InputFilter() {
                @Override
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                    // Input filter for the reward field. Typing "." into an empty field becomes
                    // "0.". Once the text already holds a dot with two digits after it (the
                    // substring from the dot has length 3, e.g. ".25"), an insertion after the dot
                    // is rejected. Returning null keeps the source as typed.
                    if (source.equals(".") && dest.toString().length() == 0) {
                        return "0.";
                    }
                    if (dest.toString().contains(".")) {
                        int index = dest.toString().indexOf(".");
                        String mDecimals = dest.toString().substring(index);
                        if (mDecimals.length() == 3 && dstart > index) {
                            return "";
                        }
                    }

                    return null;
                }
            }});
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQCODE_JOBNAME_TYPE && resultCode == RESULT_OK) {
            mSubLabelBean = (RecruitJobLabelSubBean) data.getSerializableExtra("result");
            mNameEdit.setText(mSubLabelBean.positionName);
            mDescriptionLayout.setEditText(mSubLabelBean.content);
            mJobTypeEdit.setText(null);
            if (!StringUtils.isNullWithTrim(mSubLabelBean.id)) {
                mJobTypeEdit.setText(mSubLabelBean.positionName);
            }
        }
    }

    /**
     * 定位
     */
    public void selLocation() {
        lbsPermiss(new PermissCallBack() {
            @Override
            public void permissSuccess() {
                showProgressDialog("正在获取位置");
                LBSUtils.location(mContext, new LBSUtils.LocationCallback() {
                    @Override
                    public void Success(final AMapLocation location) {
                        cancelProgressDialog();
                        String address = location.getPoiName();
                        mJobDetailAddressEdit.setText(address);
                    }

                    @Override
                    public void Error() {
                        cancelProgressDialog();
                        ToastUtil.show(mContext, "位置获取失败");
                    }
                });
            }

            @Override
            public void permissFailure() {

            }
        });

    }

    /**
     * 所属行业
     */
    public void companyIndustryClick() {
        if (jobLabelList.size() == 0) {
            return;
        }
        RecruitJobLabelDialog mLabelDialog = new RecruitJobLabelDialog(mContext, jobLabelList, new RecruitJobLabelDialog.JobLabelInterface() {
            @Override
            public void onJobLabelListener(List<RecruitJobLabelSubBean> jobLabelSubList) {
                selJobLabelList = jobLabelSubList;
                setRecruitCompanyIndustryText();
            }
        }, 3);
        mLabelDialog.show();
    }

    /**
     * 企业规模
     */
    public void companySizeClick() {
        new BottomSingleSelDialog(mContext, companySizeList, getString(R.string.recruit_company_size),
                new BottomSingleSelDialog.OnSingleItemListener() {
                    @Override
                    public void onSingleClick(int pos) {
                        mCompanySizePosition = pos;
                        recruitCompanyEt.setText(companySizeList.get(pos).itemName);
                    }
                }).show();
    }

    /**
     * 设置发布的标签文本
     */
    private void setRecruitCompanyIndustryText() {
        if (selJobLabelList == null) {
            return;
        }
        StringBuilder labelParentSB = new StringBuilder();
        for (RecruitJobLabelSubBean jobLabelSubBea : selJobLabelList) {
            labelParentSB.append(jobLabelSubBea.positionName);
            labelParentSB.append(" ");
        }
        recruitCompanyIndustryEdit.setText(labelParentSB.toString());
    }

    /**
     * 兼职时效
     */
    public void onSelJobTime() {
        if (mJobTimeList != null && mJobTimeList.size() != 0) {
            new BottomSingleSelDialog(mContext, mJobTimeList, getString(R.string.recruit_issueptjob_job_time),
                    new BottomSingleSelDialog.OnSingleItemListener() {
                        @Override
                        public void onSingleClick(int pos) {
                            if (pos == 0) {
                                partStatus = 1;
                            } else {
                                partStatus = 2;
                            }
                            String timeStr = mJobTimeList.get(pos).itemName;
                            mJobTimeEdit.setText(timeStr);
                        }
                    }).show();
        }

    }


    /**
     * Built by commitPartTimeInfo only when the switch is open, and set to null otherwise or when
     * the switch closes. The publish result handler opens the pay page only when this is non-null.
     */
    private BatteryPublishEntity batteryPublishEntity = null;

    /**
     * The tag keeps the raw string chosen in the dialog and the text shows DateUtil's label for
     * it; submit reads the tag, not the text. The dialog is offered two years: if nowYear gives Y,
     * the entries are "Y年" and "(Y+1)年".
     */
    public void onSelBatteryOnLineTimeClick() {
        String onForusStr = (String) mBatteryOnLineTimeTv.getTag();
        int year = Integer.valueOf(WheelViewUtils.nowYear());

        String[] showYearsArray = new String[2];
        //循环添加年数据，当年和下一年
        for (int i = 0; i < showYearsArray.length; i++) {
            showYearsArray[i] = String.valueOf(year + i) + "年";
        }
        SelOptionUnionLinkageDialog mDialog = new SelOptionUnionLinkageDialog(mContext, showYearsArray, onForusStr, true, true, new SelOptionUnionLinkageDialog.SelOptionCallBack() {
            @Override
            public void onGetSuccess(String selString) {
                mBatteryOnLineTimeTv.setTag(selString);
                mBatteryOnLineTimeTv.setText(DateUtil.getDateYMDLabel(selString));
            }
        });

        mDialog.show();
    }

    /**
     * 结薪方式
     */
    public void balanceTypeLayout() {
        if (mBalanceTypeList != null && mBalanceTypeList.size() != 0) {
            new BottomSingleSelDialog(mContext, mBalanceTypeList,
                    getString(R.string.recruit_issceptjob_balance_type),
                    new BottomSingleSelDialog.OnSingleItemListener() {
                        @Override
                        public void onSingleClick(int pos) {
                            mBalanceTypePosition = pos;
                            balanceTypeEt.setText(mBalanceTypeList.get(pos).itemName);
                        }
                    }).show();
        }

    }

    /**
     * 职位类型
     */
    public void jobTypeClick() {
        if (mJobTypePositionList != null && mJobTypePositionList.size() != 0) {
            new BottomSingleSelDialog(mContext, mJobTypePositionList,
                    getResources().getString(R.string.recruit_issueptjob_job_type),
                    new BottomSingleSelDialog.OnSingleItemListener() {
                        @Override
                        public void onSingleClick(int pos) {
                            BottomSingItemEntity mConfigEntity = mJobTypePositionList.get(pos);
                            mSubLabelBean = new RecruitJobLabelSubBean();
                            mSubLabelBean.id = mConfigEntity.id;
                            mSubLabelBean.parentId = mConfigEntity.id;
                            mSubLabelBean.positionName = mConfigEntity.itemName;
                            mJobTypeEdit.setText(mConfigEntity.itemName);
                        }
                    }).show();
        }

    }

    /**
     * 工作区域
     */
    public void workspaceClick() {
        if (mAreaPositionList != null && mAreaPositionList.size() != 0) {
            new BottomSingleSelDialog(mContext, mAreaPositionList,
                    getResources().getString(R.string.recruit_issceptjob_workspace),
                    new BottomSingleSelDialog.OnSingleItemListener() {
                        @Override
                        public void onSingleClick(int pos) {
                            mAreaPosition = pos;
                            mJobWorkspaceEdit.setText(mAreaPositionList.get(mAreaPosition).itemName);
                        }
                    }).show();
        }

    }

    public void submit() {
        commitPartTimeInfo();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        //判断当前是否有获取到焦点的EditText,且点击坐标是否落在EditText上
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (RecruitUtils.isShouldHideInput(getCurrentFocus(), ev)) {
                softHideDimmiss();
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所以的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * 提交发布
     */
    private void commitPartTimeInfo() {
        String jobName = mNameEdit.getText().toString().trim();
        if (StringUtils.isNullWithTrim(jobName)) {
            ToastUtils.showShortToast(mContext, getResources().getString(R.string.recruit_issueptjob_name_hint));
            return;
        }
        if (mSubLabelBean == null || StringUtils.isNullWithTrim(mSubLabelBean.id)) {
            ToastUtils.showShortToast(mContext, "请选择兼职类型");
            return;
        }
        // A value of 0 means the duration was neither picked nor pre-set by the loaded data.
        if (partStatus == 0) {
            ToastUtils.showShortToast(mContext, "请选择兼职时效");
            return;
        }
        String expect = mJobWagesEdit.getText().toString().trim();
        if (StringUtils.isNullWithTrim(expect)) {
            ToastUtils.showShortToast(mContext, getResources().getString(R.string.recruit_issceptjob_wages_hint));
            return;
        }
        // Stays -1 until the picker is used or setData finds a checked entry.
        if (mBalanceTypePosition == -1) {
            ToastUtils.showShortToast(mContext, "请选择结薪方式");
            return;
        }
        String companyName = mJobCompanyNameEdit.getText().toString().trim();
        if (StringUtils.isNullWithTrim(companyName)) {
            ToastUtils.showShortToast(mContext, getResources().getString(R.string.recruit_issceptjob_company_name_hint));
            return;
        }
        if (mAreaPosition == -1) {
            ToastUtils.showShortToast(mContext, "请选择工作区域");
            return;
        }
        String address = mJobDetailAddressEdit.getText().toString().trim();
        if (StringUtils.isNullWithTrim(address)) {
            ToastUtils.showShortToast(mContext, getResources().getString(R.string.recruit_issceptjob_detail_address_hint));
            return;
        }
        String contacts = mJobContactsEdit.getText().toString().trim();
        if (StringUtils.isNullWithTrim(contacts)) {
            ToastUtils.showShortToast(mContext, getResources().getString(R.string.recruit_issceptjob_contacts_hint));
            return;
        }
        String contactsPhone = mContactsPhoneEdit.getText().toString().trim();
        if (StringUtils.isNullWithTrim(contactsPhone)) {
            ToastUtils.showShortToast(mContext, getResources().getString(R.string.recruit_cetfinfo_contacts_phone_hint));
            return;
        }
        // The battery checks and the entity build happen only while the switch is open. A hidden
        // or disabled battery row leaves the switch closed, so these checks are skipped.
        if (mBatteryTogle.isOpened()) {
            String batteryName = mBatteryNameET.getText().toString();
            if (StringUtils.isNullWithTrim(batteryName)) {
                ToastUtil.show(mContext, "请填写任务名称");
                return;
            }
            String batteryBack = mBatteryBackET.getText().toString();
            if (StringUtils.isNullWithTrim(batteryBack)) {
                ToastUtil.show(mContext, "请填写任务奖励");
                return;
            } else {
                // A reward that does not parse shows a toast and stops the submit. When it
                // parses, it must be above 0 and not below the server's getMinFee(), if the home
                // result and about data are present.
                try {
                    double back = Double.parseDouble(batteryBack);
                    if (back <= 0) {
                        ToastUtil.show(mContext, "任务奖励必须大于0");
                        return;
                    } else {
                        if (BaseApplication.getInstance().getHomeResult() != null) {
                            AppAboutEntity about = BaseApplication.getInstance().getHomeResult().getAbout();
                            if (about != null) {
                                if (back < about.getMinFee()) {
                                    ToastUtil.show(mContext, "推广任务的奖励金额不能小于" + about.getMinFee() + "噢");
                                    return;
                                }
                            }
                        }
                    }
                } catch (Exception exception) {
                    ToastUtil.show(mContext, "任务奖励格式不正确");
                    return;
                }
            }
            String batteryCount = mBatteryCountET.getText().toString();
            if (StringUtils.isNullWithTrim(batteryCount)) {
                ToastUtil.show(mContext, "请填写任务数量");
                return;
            } else {
                // The same rules as the reward: a parsed count must be above 0 and not below
                // getMinNum(). Parse errors show a toast and stop the submit.
                try {
                    int count = Integer.parseInt(batteryCount);
                    if (count <= 0) {
                        ToastUtil.show(mContext, "任务数量必须大于0");
                        return;
                    } else {
                        if (BaseApplication.getInstance().getHomeResult() != null) {
                            AppAboutEntity about = BaseApplication.getInstance().getHomeResult().getAbout();
                            if (about != null) {
                                if (count < about.getMinNum()) {
                                    ToastUtil.show(mContext, "推广的数量不能小于" + about.getMinNum() + "噢");
                                    return;
                                }
                            }
                        }
                    }
                } catch (Exception exception) {
                    ToastUtil.show(mContext, "请填写正确的任务数量");
                    return;
                }
            }
            String batteryOnLtTime = (String) mBatteryOnLineTimeTv.getTag();
            if (StringUtils.isNullWithTrim(batteryOnLtTime)) {
                ToastUtil.show(mContext, "请选择上线时间");
                return;
            }
            // Caps the total promotion cost. For example, a reward of 2.5 with a count of 40000
            // gives 100000, which is over 99999, so the submit stops.
            try {
                double back1 = Double.parseDouble(batteryBack);
                int count1 = Integer.parseInt(batteryCount);
                if (back1 * count1 > 99999) {
                    ToastUtil.show(mContext, "当前推广费用金额不能大于99999");
                    return;
                }
            } catch (Exception exception) {
            }
            // The tag string is turned into a timestamp and stored as text. Count and money are
            // parsed again from values already validated above.
            long setTime = DateUtil.getDateTimestampYMD(batteryOnLtTime);
            batteryPublishEntity = new BatteryPublishEntity();
            batteryPublishEntity.setOntime("" + setTime);
            batteryPublishEntity.setNum(Integer.parseInt(batteryCount));
            batteryPublishEntity.setName(batteryName);
            batteryPublishEntity.setMoney(Double.parseDouble(batteryBack));
        } else {
            batteryPublishEntity = null;
        }
        String description = mDescriptionLayout.getEditTextContent();

        // With no publish quota left on a new listing, the purchase page opens and nothing is
        // sent. A re-publish (non-blank mIssueUserId) skips the quota check.
        if (mTimeBean.usepublish == 0 && StringUtils.isNullWithTrim(mIssueUserId)) {
            RecruitBuyNumServiceActivity.launchRecruitBuyNumServiceActivity(mContext, 1);
            return;
        } else {
            // mTimeBean.numberpople is passed in the third argument slot, which
            // commitWorkPartPosition names addressMobile.
            commitWorkPartPosition(jobName, expect, "" + mTimeBean.numberpople, companyName, address, contacts, contactsPhone, description);
        }
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        getPartTimeThread();
    }

    /**
     * 获取兼职招聘详情
     */
    private void getPartTimeThread() {
        if (mLoginBean == null) {
            return;
        }
        loading();
        RecruiRequestHelper.recruitPartTimeRead(this, mLoginBean.id, mIssueUserId);
    }

    /**
     * 提交兼职信息
     */
    private void commitWorkPartPosition(String jobname, String expect, String addressMobile, String companyname,
                                        String address, String contactuser, String mobile, String jobinfo) {
        if (mTimeBean == null) {
            return;
        }

        StringBuilder labelParentSB = new StringBuilder();
        StringBuilder labelSubSB = new StringBuilder();

        if (selJobLabelList != null) {
            for (RecruitJobLabelSubBean jobLabelSubBean : selJobLabelList) {
                labelParentSB.append(jobLabelSubBean.parentId);
                labelParentSB.append(",");

                labelSubSB.append(jobLabelSubBean.id);
                labelSubSB.append(",");
            }
        }
        String jobLabelSubId = null;
        // Trims the final comma; for example, ids 12 and 15 build "12,15," and send "12,15". With
        // no selection, null is sent.
        if (labelSubSB.length() > 0) {
            jobLabelSubId = labelSubSB.substring(0, labelSubSB.length() - 1);
        }
        showProgressDialog(RecruitTipStringUtils.publishRecruitLoadingTip());
        // The description flag is 0 when the description block is visible and 1 when setData has
        // hidden it for read-only data.
        RecruiRequestHelper.recruitWorkPartPosition(this, mTimeBean.jobid, mLoginBean.id, mTimeBean.companyId,
                jobname, mSubLabelBean.id, partStatus, expect, mBalanceTypePosition, addressMobile, companyname,
                mAreaPositionList.get(mAreaPosition).id, address, contactuser, mobile, jobinfo,
                (recruitDescriptionLayout.getVisibility() == View.VISIBLE ? 0 : 1),
                jobLabelSubId, (mCompanySizePosition >= 0 ? mCompanySizePosition + "" : null));
    }

    /**
     * 刷新发布次数
     *
     * @param missualBuyEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecruitBuyEvent(RecruitBuyEvent missualBuyEvent) {
        if (missualBuyEvent == null) {
            return;
        }
        if (missualBuyEvent.mType == 1118229) { //购买
            if (missualBuyEvent.object != null) {
                RecruitEtpVipBean vipBean = (RecruitEtpVipBean) missualBuyEvent.object;
                mTimeBean.usepublish += vipBean.totalpublish;
                setUserPublishNum();
            }
        } else if (missualBuyEvent.mType == 1118226) { //刷新
            if (missualBuyEvent.object != null) {
                Integer userPublishNum = (Integer) missualBuyEvent.object;
                mTimeBean.usepublish = userPublishNum;
                setUserPublishNum();
            }
        }
    }

    /**
     * 显示电池帮助
     */
    public void onShowNotice(){
        PublicNoticeWindow.showBatteryHelpNoticeWindow(mContext,recruitRemindTv);
    }

    @Override
    protected void dispatchNetResponse(String statusCode, int mark, String stringMsg, Object obj) {
        super.dispatchNetResponse(statusCode, mark, stringMsg, obj);
        switch (mark) {
            case 593937:
                cancelProgressDialog();
                if (statusCode.equals("500")) {
                    mIssueResultBean = (RecruitPartTimeResultBean) obj;
                    // For a new listing, one quota unit is consumed locally and a
                    // RecruitMethodEvent is posted before the page moves on.
                    if (StringUtils.isNullWithTrim(mIssueUserId)) {
                        mTimeBean.usepublish--;
                        setUserPublishNum();
                        EventBus.getDefault().post(new RecruitMethodEvent(null, 1052705));
                        if (batteryPublishEntity != null) {
                            // Opens the posted-jobs list, then the pay page with pid set to the
                            // new jobid and type "7", and closes this page. Without a battery
                            // entity, the success page gets the share data instead.
                            IntentUtils.showActivity(mContext, RecruitPostedJobActivity.class);
                            batteryPublishEntity.setPid("" + mIssueResultBean.jobid);
                            batteryPublishEntity.setType("7");
                            InformationBatteryPayActivity.launcher(mActivity, batteryPublishEntity);
                            finish();
                        } else {
                            ForumPostEntity forumPostEntity = new ForumPostEntity();
                            forumPostEntity.setId(mIssueResultBean.jobid + "");
                            forumPostEntity.setInfotype(4);
                            forumPostEntity.setInfotypeName("招聘");
                            forumPostEntity.setShare_title(mIssueResultBean.shareTitle);
                            forumPostEntity.setShare_url(mIssueResultBean.shareUrl);
                            forumPostEntity.setShare_desc(mIssueResultBean.shareTxt);
                            forumPostEntity.setShare_img(mIssueResultBean.sharePic);
                            forumPostEntity.setJobtype(2);
                            RecruitReleaseSuccessActivity.launcher(mContext, forumPostEntity);
                            finish();
                        }
                    } else {

                        // A re-publish with a battery entity follows the same route to the pay
                        // page. Without one, a confirm dialog appears, and its callback opens the
                        // job details when recruitUpdate is set or the posted list otherwise.
                        if (batteryPublishEntity != null) {
                            IntentUtils.showActivity(mContext, RecruitPostedJobActivity.class);
                            batteryPublishEntity.setPid("" + mIssueResultBean.jobid);
                            batteryPublishEntity.setType("7");
                            InformationBatteryPayActivity.launcher(mActivity, batteryPublishEntity);
                            finish();
                        } else {
                            DialogUtils.ComfirmDialog.recruitIssueUpdateJobDialog(mContext, new DialogCallBack() {
                                @Override
                                public void onCallBack() {
                                    if (recruitUpdate) {
                                        RecruitRecruitDetailsActivity.launchRecruitDetailsActivity(mContext, String.valueOf(mTimeBean.jobid));
                                    } else {
                                        IntentUtils.showActivity(mContext, RecruitPostedJobActivity.class);
                                        if (batteryPublishEntity != null) {
                                            batteryPublishEntity.setPid("" + mIssueResultBean.jobid);
                                            batteryPublishEntity.setType("7");
                                            InformationBatteryPayActivity.launcher(mActivity, batteryPublishEntity);
                                        }
                                        finish();
                                    }

                                }
                            });
                        }

                        // Posted on every successful re-publish, before the dialog is confirmed.
                        // It carries the jobid, the current name and a wage label built as
                        // currency symbol + wage + "/天".
                        EventBus.getDefault().post(new RecruitMethodEvent(mTimeBean.jobid, 1052706,
                                RecruitUtils.recruitPublishChangeInfoBean(Integer.valueOf(mTimeBean.jobid), mNameEdit.getText().toString(),
                                        MoneysymbolUtils.getCurMoneysybolLabel() + mJobWagesEdit.getText().toString() + "/天")));
                    }
                } else if (statusCode.equals("-1")) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mContext, TipStringUtils.executeFailure(), obj);
                }
                break;
            case 593943:
                if (statusCode.equals("500")) {
                    loadSuccess();
                    mTimeBean = (RecruitPartTimeBean) obj;
                    setData(mTimeBean);
                } else if (statusCode.equals("-1")) {
                    loadFailure(TipStringUtils.getLoadingFailureAndCheckNetwork());
                } else {
                    loadFailure(obj.toString());
                }
                break;
        }
    }

    /**
     * 设置页面数据
     */
    private void addViewData() {
        mBalanceTypeList.clear();
        mJobTypePositionList.clear();
        mAreaPositionList.clear();

        mBalanceTypeList.addAll(RecruitUtils.getSettleList(mTimeBean.settlelist, mTimeBean.salaryType));
        mJobTypePositionList.addAll(RecruitUtils.getJobTypeList(mTimeBean.positionlist));
        mAreaPositionList.addAll(RecruitUtils.areaListData(mTimeBean.workarealist, mTimeBean.workarea));
        setUserPublishNum();
    }

    /**
     * 账号发布职位次数
     */
    private void setUserPublishNum() {
        if (mTimeBean.usepublish > 0 && mTimeBean.usepublish <= 10) {
            recruitRemindTv.setVisibility(View.VISIBLE);
            recruitRemindTv.setText("您还可以发布" + mTimeBean.usepublish + "条职位信息");
        } else {
            recruitRemindTv.setVisibility(View.GONE);
        }
    }

    /**
     * A null bean changes nothing. Otherwise the pickers are refilled, then the first checked
     * entry of each list becomes the current selection, and non-blank loaded values overwrite the
     * text fields.
     */
    private void setData(RecruitPartTimeBean bean) {
        if (bean == null) {
            return;
        }
        addViewData();

        for (int i = 0; i < mJobTypePositionList.size(); i++) {
            if (mJobTypePositionList.get(i).isCheck) {
                mSubLabelBean = new RecruitJobLabelSubBean();
                mSubLabelBean.id = mJobTypePositionList.get(i).id;
                mSubLabelBean.parentId = mJobTypePositionList.get(i).id;
                mSubLabelBean.positionName = mJobTypePositionList.get(i).itemName;
                mJobTypeEdit.setText(mJobTypePositionList.get(i).itemName);
                break;
            }
        }

        for (int i = 0; i < mBalanceTypeList.size(); i++) {
            if (mBalanceTypeList.get(i).isCheck) {
                mBalanceTypePosition = i;
                balanceTypeEt.setText(mBalanceTypeList.get(i).itemName);
                break;
            }
        }
        if (!StringUtils.isNullWithTrim(bean.title)) {
            mNameEdit.setText(bean.title);
        }

        if (!StringUtils.isNullWithTrim(bean.salary)) {
            mJobWagesEdit.setText(bean.salary);
        }

        setDefatulCheck(bean);
        // When isreadonly is 1 the description block is hidden, and submit then sends 1 as the
        // description flag.
        if (bean.isreadonly == 1) { //不可编辑
            recruitDescriptionLayout.setVisibility(View.GONE);
        } else {
            recruitDescriptionLayout.setVisibility(View.VISIBLE);
            if (!StringUtils.isNullWithTrim(bean.content)) {
                mDescriptionLayout.setEditText(bean.content);
            }
        }

        // The label tree is replaced only when the response contains labels, and the list is then
        // swapped for the result of RecruitUtils.removeNullSubList. Every sub-label with selected
        // equal to 1 becomes part of the initial selection.
        if (bean.industrylist != null && bean.industrylist.size() > 0) {
            jobLabelList.clear();
            jobLabelList.addAll(bean.industrylist);
            jobLabelList = RecruitUtils.removeNullSubList(jobLabelList);
            selJobLabelList = new ArrayList<>();
            for (RecruitJobLabelBean jobLabelParentBean : jobLabelList) {
                List<RecruitJobLabelSubBean> listSub = jobLabelParentBean.subs;
                if (listSub != null) {
                    for (RecruitJobLabelSubBean jobLabelSubBean : listSub) {
                        if (jobLabelSubBean.selected == 1) {
                            selJobLabelList.add(jobLabelSubBean);
                        }
                    }
                }
            }
            setRecruitCompanyIndustryText();
        }

        // The loaded scale is matched by display name. A name with no match leaves
        // mCompanySizePosition unchanged and the field empty.
        companySizeList = RecruitUtils.certificationCompanySizeData(bean.scalelist);
        if (!StringUtils.isNullWithTrim(bean.scale)) {
            for (int i = 0; i < companySizeList.size(); i++) {
                if (companySizeList.get(i).itemName.equals(bean.scale)) {
                    mCompanySizePosition = i;
                    companySizeList.get(mCompanySizePosition).isCheck = true;
                    recruitCompanyEt.setText(companySizeList.get(mCompanySizePosition).itemName);
                    break;
                }
            }
        }

        // partstatus 1 and 2 map to list positions 0 and 1. Any other value clears the field and
        // leaves partStatus as it was.
        String partTime = null;
        if (bean.partstatus == 1) {
            partStatus = 1; //短期
            partTime = mJobTimeList.get(0).itemName;
        } else if (bean.partstatus == 2) {
            partStatus = 2; //长期
            partTime = mJobTimeList.get(1).itemName;
        }
        mJobTimeEdit.setText(partTime);

    }

    /**
     * 设置默认数据
     */
    private void setDefatulCheck(RecruitPartTimeBean bean) {
        for (int i = 0; i < mAreaPositionList.size(); i++) {
            if (mAreaPositionList.get(i).isCheck) {
                mAreaPosition = i;
                mJobWorkspaceEdit.setText(mAreaPositionList.get(i).itemName);
                break;
            }
        }
        mJobCompanyNameEdit.setEnabled(true);
        mJobCompanyNameEdit.setFocusable(true);
        mJobCompanyNameEdit.setFocusableInTouchMode(true);

        if (!StringUtils.isNullWithTrim(bean.companyName)) {
            mJobCompanyNameEdit.setText(bean.companyName);
        }

        if (!StringUtils.isNullWithTrim(bean.address)) {
            mJobDetailAddressEdit.setText(bean.address);
        }

        if (!StringUtils.isNullWithTrim(bean.contactname)) { //联系人
            mJobContactsEdit.setText(bean.contactname);
        } else {
            if (StringUtils.isNullWithTrim(mIssueUserId)) { //重发屏蔽用户信息
                mJobContactsEdit.setText(mLoginBean.nickname);
            }
        }
        if (!StringUtils.isNullWithTrim(bean.mobile)) { //联系电话
            mContactsPhoneEdit.setText(bean.mobile);
        } else {
            if (StringUtils.isNullWithTrim(mIssueUserId)) { //重发屏蔽用户信息
                if (!StringUtils.isNullWithTrim(mLoginBean.mobile)) {
                    mContactsPhoneEdit.setText(mLoginBean.mobile);
                }
            }
        }

    }

    /**
     * 清除输入信息
     */
    private void clearInputData() {
        mNameEdit.setText("");
        balanceTypeEt.setText("");
        mJobWagesEdit.setText("");
        mDescriptionLayout.setEditText("");
        mBalanceTypePosition = -1; //结算方式选中
        mAreaPosition = -1; //区域选择位置
        addViewData();

        if (mTimeBean.usepublish >= 0 && mTimeBean.usepublish <= 10) {
            recruitRemindTv.setVisibility(View.VISIBLE);
            recruitRemindTv.setText("您还可以发布" + mTimeBean.usepublish + "条职位信息");
        } else {
            recruitRemindTv.setVisibility(View.GONE);
        }

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                recruitIssueptJobScrollview.fullScroll(ScrollView.FOCUS_UP);
            }
        }, 200);


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mUnbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

}
