/*
 * Collects and submits a job seeker's resume details: name, sex, birthday, phone, avatar, wanted
 * positions, wanted areas, expected salary, job state and a short self-introduction. On start it
 * reads the cached LoginBean and requests the user's existing resume through RecruiRequestHelper.
 * When the reply reaches dispatchNetResponse, setData fills the option lists and pre-selects the
 * saved answers. Click handlers open dialogs over those lists and record choices in shared fields
 * (mSalaryPosition, mJobStatePosition, checkAreaList, mSelSubList, mSex, headImagePath), which
 * perfectRecruitInfo validates in a fixed order and sends. A successful reply marks the cached
 * user as having a resume and closes the screen; the avatar comes from the gallery or camera
 * through CropImgActivity and an upload, or from a default icon screen.
 */
package com.melritra.zailuliang.activity.recruit;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.CropImgActivity;
import com.melritra.zailuliang.activity.user.SelectDefaultIconActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.cache.FileDeskAllocator;
import com.melritra.zailuliang.callback.PermissCallBack;
import com.melritra.zailuliang.config.AppConfig;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.helper.RecruiRequestHelper;
import com.melritra.zailuliang.data.recruit.RecruitAreaBean;
import com.melritra.zailuliang.data.recruit.RecruitJobLabelBean;
import com.melritra.zailuliang.data.recruit.RecruitJobLabelSubBean;
import com.melritra.zailuliang.data.recruit.RecruitPublicBean;
import com.melritra.zailuliang.data.recruit.RecruitWorkObtainResuBean;
import com.melritra.zailuliang.data.widget.BottomSingItemEntity;
import com.melritra.zailuliang.eventbus.RecruitForJobEvent;
import com.melritra.zailuliang.eventbus.RecruitMethodEvent;
import com.melritra.zailuliang.utils.ConfigTypeUtils;
import com.melritra.zailuliang.utils.GradientDrawableUtils;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.RecruitUtils;
import com.melritra.zailuliang.utils.ThemeColorUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.UploadPicUtil;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.MineTipStringUtils;
import com.melritra.zailuliang.utils.tip.RecruitTipStringUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.CircleImageView;
import com.melritra.zailuliang.view.FlowLayout;
import com.melritra.zailuliang.view.LimitEditTextLayout;
import com.melritra.zailuliang.view.dialog.BirthdayDateSelDialog;
import com.melritra.zailuliang.view.dialog.BottomMenuDialog;
import com.melritra.zailuliang.view.dialog.BottomSingleSelDialog;
import com.melritra.zailuliang.view.dialog.RecruitAreaDialog;
import com.melritra.zailuliang.view.dialog.RecruitJobAllLabelDialog;
import com.melritra.zailuliang.widget.LimitChWatcherText;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 职帖完善个人信息
 */

public class RecruitPerfectJobInfoActivity extends BaseTitleBarActivity{

    /**
     * Binding handle returned by ButterKnife.bind in setRootView and released in onDestroy.
     */
    private Unbinder mUnbinder;

    @BindView(R.id.recruit_pjobi_scrollview)
    ScrollView recruitPjobiScrollview;
    @BindView(R.id.recruit_pjobi_expected_salary_tv)
    TextView recruitPjobiExpectedSalaryTv;
    @BindView(R.id.recruit_pjobi_job_state_tv)
    TextView recruitPjobiJobStateTv;
    @BindView(R.id.recruit_pjobi_expected_area_tv)
    TextView recruitPjobiExpectedAreaTv;
    @BindView(R.id.recruit_limit_edit_layout)
    LimitEditTextLayout recruitLimitEditLayout;
    @BindView(R.id.recruit_pjobi_complete_btn_tv)
    TextView recruitPjobiCompleteBtnTv;
    @BindView(R.id.recruit_pjobi_birthday_tv)
    TextView recruitPjobiBirthdayTv;
    @BindView(R.id.real_name_edit)
    EditText realNameEdit;
    @BindView(R.id.head_img_iv)
    CircleImageView headImgIv;
    @BindView(R.id.recruit_pjobi_boy_radioBtn)
    RadioButton boyRadioBtn;
    @BindView(R.id.recruit_pjobi_gril_radioBtn)
    RadioButton grilRadioBtn;
    @BindView(R.id.recruit_pjobi_sex_radioGroup)
    RadioGroup sexRadioGroup;
    @BindView(R.id.phone_edit)
    EditText phoneEdit;
    @BindView(R.id.recruit_job_label_flowLayout)
    FlowLayout recruitJobLabelFlowLayout;

    /**
     * Cached user read in initWidget from the preference key APP_USER_KEY. When null, no resume is
     * requested and a submit that passes validation sends nothing. Its id identifies the user in
     * both requests, and after a successful submit its resumeFlag is set to 1 and it is written
     * back.
     */
    private LoginBean mLoginBean;

    //拍照
    private static final int CAMERA = 100;
    //图片裁剪
    private static final int REQUEST_IMG_CROP = 101;
    //图片上传
    private static final int REQUEST_PICK = 102;
    //选择默认图标
    private static final int SELECT_ICON = 103;


    /**
     * Path of the file the camera was told to write into; set in takePhoto just before the capture
     * intent starts and read back in onActivityResult for the CAMERA request to pass the picture
     * to the crop screen.
     */
    private String cameraFile;
    /**
     * Kept as a field so each menu item's click listener can dismiss the dialog after starting its
     * action.
     */
    private BottomMenuDialog bottomMenuDialog;

    /**
     * Option lists for the salary, area and job state pickers; they start empty in initWidget and
     * are filled only by setData, so each of these pickers' click handlers does nothing until the
     * resume has loaded.
     */
    private List<BottomSingItemEntity> expectedSalaryList;
    private List<RecruitAreaBean> areaList;
    private List<BottomSingItemEntity> jobStateList;
    //工作大小页
    private List<RecruitJobLabelBean> jobLabelList;
    /**
     * Category lists taken from the resume's positionlist and positionpart; setData marks the subs
     * of the first with jobtype 1 and of the second with jobtype 2, and both are handed to the
     * position dialog.
     */
    private List<RecruitJobLabelBean> jobPartLabelList;
    /**
     * Position labels last passed to addJobLabelLayout, from the dialog or from setData. Submit
     * requires it to be non-empty and sends it whole, including entries whose selected flag is not
     * 1, which are not drawn as chips.
     */
    private List<RecruitJobLabelSubBean> mSelSubList;

    /**
     * Areas currently chosen; starts as an empty list so the area dialog and setAreaText can use
     * it before any choice. The dialog callback replaces the reference with the list it returns.
     */
    private List<RecruitAreaBean> checkAreaList=new ArrayList<>();

    /**
     * Resume loaded from the server; read only by setData.
     */
    private RecruitWorkObtainResuBean mWorkObtainResuBean;

    /**
     * Index into expectedSalaryList of the chosen salary, -1 while none is chosen; submit rejects
     * -1 and sends the index itself as the salary value.
     */
    private int mSalaryPosition=-1;
    /**
     * Index into jobStateList of the chosen job state, -1 while none; submit sends that entry's id
     * parsed as an int.
     */
    private int mJobStatePosition=-1;

    /**
     * Id of the existing resume, set by setData when the server returns one; non-empty means the
     * submit goes out as an update (flag 1), empty means a new resume (flag 0).
     */
    private String resumeId;
    //性别
    private int mSex;
    //用户头像
    private String headImagePath="";

    @Override
    public void setRootView() {
        // The layout must be set before ButterKnife.bind, since binding looks up the annotated
        // view ids in it.
        setContentView(R.layout.recruit_activity_perfect_job_info_layout);
        mUnbinder= ButterKnife.bind(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitle(getResources().getString(R.string.recruit_pjobi_complete_job_info_title));
        initTheme();
        //获取缓存用户信息
        mLoginBean=(LoginBean)mUserPreference.getObject("APP_USER_KEY");
        if (mLoginBean!=null && !StringUtils.isNullWithTrim(mLoginBean.mobile)){
            phoneEdit.setText(mLoginBean.mobile);
        }
        // Starts the resume request; its reply comes back through dispatchNetResponse, where
        // setData fills the lists created below.
        loadData();

        expectedSalaryList=new ArrayList<>();
        areaList=new ArrayList<>();
        jobStateList=new ArrayList<>();
        jobLabelList=new ArrayList<>();
        jobPartLabelList=new ArrayList<>();

        recruitLimitEditLayout.setLimitLayoutBgColor(getResources().getColor(android.R.color.white));
        // The self-introduction is capped at 300 characters and spans the screen width; its hint
        // says it may be left empty, and submit does not check it.
        recruitLimitEditLayout.setMaxInputNum(300);
        recruitLimitEditLayout.setEditTextWidth(BaseApplication.mScreenW);
        recruitLimitEditLayout.setEditTextColor(getResources().getColor(R.color.base_txt_one_color));
        recruitLimitEditLayout.setEditHintText("简单介绍自己，也可不填写");
        recruitLimitEditLayout.setEditHintTextColor(getResources().getColor(R.color.base_txt_three_color));

        //限制真实姓名输入
        realNameEdit.addTextChangedListener(new LimitChWatcherText(16,realNameEdit));

        //设置性别状态
        sexRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // mSex stays 0 until a button is checked, and submit refuses 0. setData checking a
                // button from the saved resume also fires this listener, so a loaded sex counts as
                // chosen.
                switch(checkedId){
                    case R.id.recruit_pjobi_boy_radioBtn://男---
                        mSex=1;
                        break;
                    case R.id.recruit_pjobi_gril_radioBtn://女---
                        mSex=2;
                        break;
                }
            }
        });

    }

    private void initTheme(){
        ThemeColorUtils.setBtnBgColorNoRadio(recruitPjobiCompleteBtnTv);
    }

    //---头像
    @OnClick(R.id.head_img_iv)
    public void onHeadIconClick(){
        showHeadPopwindow();
    }

    @OnClick(R.id.recruit_pjobi_complete_btn_tv)
    public void onCompleteClick(){
        perfectRecruitInfo();
    }

    //---生日
    @OnClick(R.id.recruit_pjobi_birthday_tv)
    public void onBirthdayDateClick(){
        // The dialog opens on the currently shown date; a blank result leaves the field unchanged,
        // so the birthday can be changed here but not cleared.
        BirthdayDateSelDialog birthdayDateSelDialog=new BirthdayDateSelDialog(mContext, recruitPjobiBirthdayTv.getText().toString(),
                new BirthdayDateSelDialog.OnBirthdayInterface() {
                    @Override
                    public void onBirthdayListener(String times) {
                        if (!StringUtils.isNullWithTrim(times)){
                            recruitPjobiBirthdayTv.setText(times);
                        }
                    }
                });
        birthdayDateSelDialog.show();
    }

    //---期望薪资
    @OnClick(R.id.recruit_pjobi_expected_salary_tv)
    public void expectedSalaryClick(){
        // Nothing opens until setData has filled the list. The picked index is stored for submit
        // and its itemName shown, e.g. picking the third option sets mSalaryPosition to 2.
        if (expectedSalaryList!=null && expectedSalaryList.size()!=0){
            BottomSingleSelDialog bottomSingleSelDialog=new BottomSingleSelDialog(mContext, expectedSalaryList,
                    getString(R.string.recruit_pjobi_expected_salary), new BottomSingleSelDialog.OnSingleItemListener() {
                @Override
                public void onSingleClick(int position) {
                    mSalaryPosition=position;
                    recruitPjobiExpectedSalaryTv.setText(expectedSalaryList.get(position).itemName);
                }
            });
            bottomSingleSelDialog.show();
        }
    }

    //---求职状态
    @OnClick(R.id.recruit_pjobi_job_state_tv)
    public void jobStateClick(){
        // Returns early before the resume has loaded. The picked index is kept in
        // mJobStatePosition, though submit first re-scans the list for an entry flagged isCheck
        // and prefers that one.
        if (jobStateList.size()==0){
            return;
        }
        BottomSingleSelDialog bottomSingleSelDialog=new BottomSingleSelDialog(mContext, jobStateList,
                getString(R.string.recruit_pjobi_job_state), new BottomSingleSelDialog.OnSingleItemListener() {
                    @Override
                    public void onSingleClick(int position) {
                        mJobStatePosition=position;
                        recruitPjobiJobStateTv.setText(jobStateList.get(position).itemName);
                    }
                });
        bottomSingleSelDialog.show();
    }

    //---期望地点
    @OnClick(R.id.recruit_pjobi_expected_area_tv)
    public void areaClick(){
        if (areaList!=null && areaList.size()!=0){
            // The dialog gets the full area list plus checkAreaList as the current selection; its
            // callback replaces checkAreaList and redraws the summary text.
            RecruitAreaDialog recruitAreaDialog=new RecruitAreaDialog(mContext, areaList, "", new RecruitAreaDialog.onAreaInterface() {
                @Override
                public void onAreaListener(List<RecruitAreaBean> areas) {
                    checkAreaList=areas;
                    setAreaText();
                }
            }, checkAreaList);
            recruitAreaDialog.show();
        }
    }

    //---求职岗位
    @OnClick(R.id.recruit_pjobi_job_tv)
    public void intentionJobClick(){
        // No dialog until setData has filled the position categories; the dialog receives both
        // category lists and passes its chosen sub-labels to addJobLabelLayout.
        if (jobLabelList.size()==0){
            return;
        }
        RecruitJobAllLabelDialog recruitJobAllLabelDialog=new RecruitJobAllLabelDialog(mContext, jobLabelList, jobPartLabelList, new RecruitJobAllLabelDialog.JobLabelInterface() {
            @Override
            public void onJobLabelListener(List<RecruitJobLabelSubBean> selSubList) {
                addJobLabelLayout(selSubList);
            }
        });
        recruitJobAllLabelDialog.show();
    }

    /**
     * 添加求职标签布局
     * @param selSubList
     */
    private void addJobLabelLayout(List<RecruitJobLabelSubBean> selSubList){
        // The list is stored before filtering, so mSelSubList holds every entry passed in while
        // only those with selected equal to 1 become chips.
        mSelSubList=selSubList;
        // Clearing first makes each call redraw the whole set instead of appending to earlier
        // chips.
        recruitJobLabelFlowLayout.removeAllViews();
        if (selSubList!=null && !selSubList.isEmpty()){
            for (RecruitJobLabelSubBean recruitJobLabelSubBean:selSubList){
                if (recruitJobLabelSubBean.selected==1){
                    // Each chip shows selPositionName, falling back to positionName when that is
                    // blank.
                    addJobLabelView(StringUtils.isNullWithTrim(recruitJobLabelSubBean.selPositionName)?
                            recruitJobLabelSubBean.positionName:recruitJobLabelSubBean.selPositionName, recruitJobLabelSubBean.id, recruitJobLabelSubBean.parentId);
                }
            }
        }

    }

    /**
     * 添加求职标签
     * @param name
     * @param id
     * @param pid
     */
    private void addJobLabelView(String name,String id,String pid){
        View view= LayoutInflater.from(mContext).inflate(R.layout.recruit_item_job_label_layout,null);
        TextView nameTv=(TextView)view.findViewById(R.id.job_label_name_tv);
        ImageView deleteIv=(ImageView)view.findViewById(R.id.job_label_delete_iv);
        LinearLayout rootLayout=(LinearLayout)view.findViewById(R.id.job_label_root_layout);
        // Fixed 30dp height; with the 15dp corner radius below, half the height, the chip ends are
        // fully rounded.
        rootLayout.getLayoutParams().height= DensityUtils.dip2px(mContext, 30);

        int leftPadding=DensityUtils.dip2px(mContext, 10);
        // 10dp padding on the left and right only, so the text stays vertically centred in the
        // fixed height.
        rootLayout.setPadding(leftPadding,0,leftPadding,0);

        int pressColor=Color.parseColor("#F1F1F1");
        float corner=DensityUtils.dip2px(BaseApplication.getInstance(), 15);
        rootLayout.setBackground(GradientDrawableUtils.getRectangleShapDrawable(pressColor,0,
                pressColor,0,0,corner,corner,corner,corner));

        nameTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,13);
        nameTv.setTextColor(RecruitPerfectJobInfoActivity.this.mContext.getResources().getColor(R.color.base_txt_one_color));
        nameTv.setText(name);
        // The delete icon stays hidden, so labels change only through the position dialog.
        deleteIv.setVisibility(View.GONE);

        ViewGroup.LayoutParams layoutParams=new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        // Wrap-content params let the FlowLayout place each chip by its own measured width.
        recruitJobLabelFlowLayout.addView(view,layoutParams);
    }

    /**
     * Only runs with a cached user; loading() shows the loading state that loadSuccess or
     * loadFailure in dispatchNetResponse later ends. Also called again from
     * LoadingFarlureClickCallBack.
     */
    private void loadData(){
        if (mLoginBean!=null){
            loading();
            RecruiRequestHelper.getRecruitObtainResume(this, mLoginBean.id);
        }
    }

    /**
     * Checks fields in a fixed order and stops at the first problem with its own toast: name, sex,
     * birthday, phone, positions, areas, salary, then job state. Only after all pass, and only
     * with a cached user, is the request sent.
     */
    private void perfectRecruitInfo(){
        //真实姓名
        String realName=realNameEdit.getText().toString().trim();
        if (StringUtils.isNullWithTrim(realName)){
            ToastUtils.showShortToast(mContext, RecruitTipStringUtils.inputRealNameTip());
            return ;
        }
        //性别
        if (mSex==0){
            ToastUtils.showShortToast(mContext, RecruitTipStringUtils.pleaseSelectSexTip());
            return ;
        }
        //生日
        String birthDate=recruitPjobiBirthdayTv.getText().toString();
        // The birthday field holds whatever text the date dialog or setData put there; only
        // blankness is checked, not the format.
        if (StringUtils.isNullWithTrim(birthDate)){
            ToastUtils.showShortToast(mContext, RecruitTipStringUtils.pleaseSelectBirthdayTip());
            return;
        }
        //手机
        String phone=phoneEdit.getText().toString();
        // Only blankness is checked here, not the number's format.
        if (StringUtils.isNullWithTrim(phone)){
            ToastUtils.showShortToast(mContext, RecruitTipStringUtils.pleaseInputPhone());
            return;
        }

        //求职标签
        if (mSelSubList==null || mSelSubList.size()==0){
            ToastUtils.showShortToast(mContext, RecruitTipStringUtils.pleaseIntentionJob());
            return;
        }

        //工作区域
        if (checkAreaList==null || checkAreaList.size()==0){
            ToastUtils.showShortToast(mContext, RecruitTipStringUtils.pleaseJobArea());
            return;
        }
        // Joins the chosen area ids with commas and drops the trailing one: ids 3 and 7 build
        // "3,7," and substring gives "3,7". The list is known non-empty here, so the builder holds
        // at least one id and its comma before the cut.
        StringBuilder sbBuilder=new StringBuilder();
        for (int i=0;i<checkAreaList.size();i++){
            sbBuilder.append(checkAreaList.get(i).id);
            sbBuilder.append(",");
        }
        String areaId=sbBuilder.substring(0,sbBuilder.length()-1);

        //预期薪资
        if (mSalaryPosition<0){
            ToastUtils.showShortToast(mContext, RecruitTipStringUtils.pleaseSelectSalary());
            return;
        }

        //求职状态
        for (int i=0;i<jobStateList.size();i++){
            // The first entry flagged isCheck overrides the index chosen in the dialog; with none
            // flagged, the dialog's index, or -1, stays.
            if (jobStateList.get(i).isCheck){
                mJobStatePosition=i;
                break;
            }
        }
        if (mJobStatePosition<0){
            ToastUtils.showShortToast(mContext, RecruitTipStringUtils.pleaseJobState());
            return;
        }

        if (mLoginBean!=null){
            showProgressDialog(RecruitTipStringUtils.commitRecruitInfo());
            // A loaded resume id turns this into an update: non-empty resumeId sends flag 1 along
            // with that id, an empty one sends 0.
            boolean isUpdate=!StringUtils.isNullWithTrim(resumeId);
            // Salary goes as its list index in string form (third option gives "2"), job state as
            // the chosen entry's id parsed to int, and the avatar as headImagePath, which is empty
            // unless one was loaded, uploaded or picked.
            RecruiRequestHelper.getRecruitWorkResume(this, resumeId, mLoginBean.id, realName, mSex,
                    birthDate,phone,areaId,mSelSubList,mSalaryPosition+"", Integer.parseInt(jobStateList.get(mJobStatePosition).id),
                    recruitLimitEditLayout.getEditTextContent(), isUpdate?1:0, headImagePath);
        }


    }

    @Override
    public void LoadingFarlureClickCallBack() {
        // Retry from the loading-failure view repeats the resume request.
        loadData();
    }

    @Override
    protected void dispatchNetResponse(String action, int resultCode, String responseMsg, Object responseObj) {
        // The base class sees every response first; the switch then picks out the two results this
        // screen handles by result code.
        super.dispatchNetResponse(action, resultCode, responseMsg, responseObj);
        switch (resultCode){
            case 593922:
                // Closes the progress dialog opened by perfectRecruitInfo whatever the action;
                // action "500" is the success path, "-1" shows the no-network tip and any other
                // value shows the message parsed from responseObj.
                cancelProgressDialog();
                if (action.equals("500")) {
                    loadSuccess();
                    ToastUtils.showShortToast(mContext, RecruitTipStringUtils.commitJobInfoSucced());
                    // Two events go out on every success, and a third below only when resumeId was
                    // empty, that is when the request was sent with the new-resume flag 0.
                    EventBus.getDefault().post(new RecruitMethodEvent(null, 1052697));
                    EventBus.getDefault().post(new RecruitForJobEvent(1052934));
                    if (StringUtils.isNullWithTrim(resumeId)){
                        EventBus.getDefault().post(new RecruitMethodEvent(null, 1052704));
                    }
                    // Marks the cached user as having a resume and writes it both to the
                    // preference store and to the application object, so both copies agree before
                    // the screen closes.
                    mLoginBean.resumeFlag=1;
                    mUserPreference.putObject(mLoginBean, "APP_USER_KEY");
                    mAppcation.setLoginBean(mLoginBean);
                    finish();
                } else if (action.equals("-1")) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mContext, TipStringUtils.executeFailure(), responseObj);
                }
                break;
            case 593924:
                // Success casts responseObj to RecruitWorkObtainResuBean for setData; every other
                // action, "-1" included, ends in the loading-failure state, from which
                // LoadingFarlureClickCallBack can retry.
                if (action.equals("500")) {
                    loadSuccess();

                    mWorkObtainResuBean=(RecruitWorkObtainResuBean)responseObj;
                    setData();

                } else if (action.equals("-1")) {
                    loadFailure();
                } else {
                    loadFailure();
                }
                break;
        }
    }

    /**
     * Fills the pickers from the loaded resume and restores its saved answers. The option lists
     * are appended to rather than replaced, and a null bean is treated like a failed load.
     */
    private void setData(){
        if (mWorkObtainResuBean!=null){
            //头像
            if (!StringUtils.isNullWithTrim(mWorkObtainResuBean.avatar)){
                // A saved avatar becomes the value sent on submit unless a new one replaces it.
                headImagePath=mWorkObtainResuBean.avatar;
                //用户头像
                BitmapManager.get().display(headImgIv, mWorkObtainResuBean.avatar);
            }

            // Keeping the id makes perfectRecruitInfo send an update instead of a new resume.
            if (!StringUtils.isNullWithTrim(mWorkObtainResuBean.id)){
                resumeId=mWorkObtainResuBean.id;
            }

            //期望薪资
            expectedSalaryList.addAll(RecruitUtils.expectedSalaryListData(mWorkObtainResuBean.salarylist, mWorkObtainResuBean.salary));
            //期望地点
            if (mWorkObtainResuBean.workarealist!=null){
                // Areas offered by the area dialog.
                areaList.addAll(mWorkObtainResuBean.workarealist);
            }
            // Saved areas arrive as RecruitPublicBean entries whose field i holds an area id as
            // text; each is parsed and matched against the offered areas, e.g. i = "12" adds the
            // area with id 12 to checkAreaList. Ids with no match add nothing.
            List<RecruitPublicBean> checkWorkList=mWorkObtainResuBean.workarea;
            if (checkWorkList!=null && checkWorkList.size()>0){
                for (int i=0;i<checkWorkList.size();i++){
                    for (int j=0;j< areaList.size();j++){
                        if (Integer.valueOf(checkWorkList.get(i).i) == areaList.get(j).id){
                            checkAreaList.add(areaList.get(j));
                        }
                    }
                }
                // Shows the restored areas in the summary field.
                setAreaText();
            }
            //工作状态
            jobStateList.addAll(RecruitUtils.jobStateData(mWorkObtainResuBean.jobstate));
            //求职标签
            if (mWorkObtainResuBean.positionlist!=null){
                jobLabelList.addAll(mWorkObtainResuBean.positionlist);
                // RecruitUtils.getRecruitJobLabelBean returns the list that replaces the field, so
                // the position dialog later works on that returned list.
                jobLabelList= RecruitUtils.getRecruitJobLabelBean(jobLabelList);
            }
            if (mWorkObtainResuBean.positionpart!=null){
                jobPartLabelList.addAll(mWorkObtainResuBean.positionpart);
                jobPartLabelList=RecruitUtils.getRecruitJobLabelBean(jobPartLabelList);
            }
            //设置求职状态
            for (int i=0;i< jobStateList.size();i++){
                // The first entry RecruitUtils.jobStateData flagged isCheck is the saved state; it
                // sets both the index used on submit and the shown text.
                if (jobStateList.get(i).isCheck) {
                    mJobStatePosition=i;
                    recruitPjobiJobStateTv.setText(jobStateList.get(i).itemName);
                    break;
                }
            }

            //设置期望薪资
            for (int i=0;i< expectedSalaryList.size();i++){
                // Same for salary: the first isCheck entry built by
                // RecruitUtils.expectedSalaryListData from the saved salary becomes the selection.
                if (expectedSalaryList.get(i).isCheck){
                    mSalaryPosition=i;
                    recruitPjobiExpectedSalaryTv.setText(expectedSalaryList.get(i).itemName);
                    break;
                }
            }

            //真实姓名
            if (!StringUtils.isNullWithTrim(mWorkObtainResuBean.realname)){
                realNameEdit.setText(mWorkObtainResuBean.realname);
            }

            //手机
            if (!StringUtils.isNullWithTrim(mWorkObtainResuBean.mobile)){
                // The resume's mobile takes precedence over the cached user's mobile set in
                // initWidget.
                phoneEdit.setText(mWorkObtainResuBean.mobile);
            }

            //自我介绍
            if (!StringUtils.isNullWithTrim(mWorkObtainResuBean.present)){
                recruitLimitEditLayout.setEditText(mWorkObtainResuBean.present);
            }

            //性别
            if (mWorkObtainResuBean.sex==1){
                // Checking a button fires the group listener set in initWidget, which sets mSex; a
                // saved sex other than 1 or 2 leaves mSex at 0, so the user must pick one.
                boyRadioBtn.setChecked(true);
            }else if (mWorkObtainResuBean.sex==2){
                grilRadioBtn.setChecked(true);
            }

            //生日
            if (!StringUtils.isNullWithTrim(mWorkObtainResuBean.birthday)){
                // The resume's birthday wins; the cached user's birthday is used only when the
                // resume has none.
                recruitPjobiBirthdayTv.setText(mWorkObtainResuBean.birthday);
            }else{
                if (mLoginBean!=null && !StringUtils.isNullWithTrim(mLoginBean.birthday)){
                    recruitPjobiBirthdayTv.setText(mLoginBean.birthday);
                }
            }

            //添加标签
            List<RecruitJobLabelSubBean> jobLabelSubBeans=new ArrayList<>();
            // Rebuilds the selected position labels from both category lists. A sub whose id is
            // "0" or equals its parentId stands for its whole category and shows the category's
            // positionName; any other shows its own name. Only subs with selected equal to 1 are
            // collected.
            if (jobLabelList!=null && jobLabelList.size()>0){
                for (RecruitJobLabelBean recruitHomeJobLabelBean:jobLabelList){
                    for (RecruitJobLabelSubBean recruitJobLabelSubBean:recruitHomeJobLabelBean.subs){
                        // jobtype 1 marks subs from positionlist; the loop below marks
                        // positionpart subs with 2.
                        recruitJobLabelSubBean.jobtype=1;
                        if ("0".equals(recruitJobLabelSubBean.id) || recruitJobLabelSubBean.id.equals(recruitJobLabelSubBean.parentId)){
                            recruitJobLabelSubBean.selPositionName=recruitHomeJobLabelBean.positionName;//id为0则不是小标签
                        }else{
                            recruitJobLabelSubBean.selPositionName=recruitJobLabelSubBean.positionName;
                        }

                        if (recruitJobLabelSubBean.selected==1){
                            jobLabelSubBeans.add(recruitJobLabelSubBean);
                        }

                    }
                }
            }
            if (jobPartLabelList!=null && jobPartLabelList.size()>0){
                for (RecruitJobLabelBean partJobLabelXxList:jobPartLabelList){
                    for (RecruitJobLabelSubBean partJobLabelBeanXxList:partJobLabelXxList.subs){
                        partJobLabelBeanXxList.jobtype=2;
                        if ("0".equals(partJobLabelBeanXxList.id) || partJobLabelBeanXxList.id.equals(partJobLabelBeanXxList.parentId)){
                            partJobLabelBeanXxList.selPositionName=partJobLabelXxList.positionName;
                        }else{
                            partJobLabelBeanXxList.selPositionName=partJobLabelBeanXxList.positionName;
                        }
                        if (partJobLabelBeanXxList.selected==1){
                            jobLabelSubBeans.add(partJobLabelBeanXxList);
                        }
                    }
                }
            }
            // Draws the chips and sets mSelSubList, so previously saved positions satisfy the
            // submit check without reopening the dialog.
            addJobLabelLayout(jobLabelSubBeans);

            // Posted so the scroll runs after the views just filled in have been laid out;
            // fullScroll(FOCUS_UP) then returns the form to its top.
            recruitPjobiScrollview.post(new Runnable() {
                @Override
                public void run() {
                    recruitPjobiScrollview.fullScroll(ScrollView.FOCUS_UP);
                }
            });

        }else{
            // A null resume shows the loading-failure state, the same as a failed request.
            loadFailure();
        }

    }

    /**
     * Builds the summary from area names, each followed by a space: areas named North and East
     * show "North East ".
     */
    private void setAreaText(){
        // A null list leaves the shown text unchanged.
        if (checkAreaList==null){
            return;
        }
        StringBuilder sbList=new StringBuilder();
        for (RecruitAreaBean recruitAreaBean:checkAreaList){
            sbList.append(recruitAreaBean.areaName);
            sbList.append(" ");
        }
        recruitPjobiExpectedAreaTv.setText(sbList.toString());
    }

    private void showHeadPopwindow() {
        // Three choices: default icon, gallery and camera. Each closes the menu after starting its
        // action; the results return through onActivityResult.
        bottomMenuDialog = new BottomMenuDialog.Builder(this)
                .addMenu(getResources().getString(R.string.dialog_item_select_default), new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        IntentUtils.showActivityForResult(RecruitPerfectJobInfoActivity.this, SelectDefaultIconActivity.class,null,SELECT_ICON);
                        bottomMenuDialog.dismiss();
                    }
                }).addMenu(getResources().getString(R.string.dialog_item_photo_tag), new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        selectPic();
                        bottomMenuDialog.dismiss();
                    }
                }).addMenu(getResources().getString(R.string.dialog_item_take_photo_tag), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        takePhoto();
                        bottomMenuDialog.dismiss();
                    }
                }).create();

        bottomMenuDialog.show();

    }

    private void selectPic() {
        // Needs the storage permission first; on refusal nothing happens. The picked image returns
        // under REQUEST_PICK.
        sdcardPermiss(new PermissCallBack() {
            @Override
            public void permissSuccess() {
                Intent intent = new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, REQUEST_PICK);
            }

            @Override
            public void permissFailure() {

            }
        });

    }

    private void takePhoto() {
        cameraPermiss(new PermissCallBack() {
            @Override
            public void permissSuccess() {
                // A null directory from allocateAvaterDir is treated as lack of storage space and
                // only shows a tip.
                File sdcardPath = FileDeskAllocator.allocateAvaterDir(mContext, false);
                if (sdcardPath != null) {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // A name from the current time in milliseconds gives each capture its own
                    // file.
                    String cameraStr = System.currentTimeMillis() + ".png";
                    File cameraImageFile = new File(sdcardPath, cameraStr);
                    cameraFile = cameraImageFile.getPath();
                    Uri imageUri = null;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        //兼容android7.0 使用共享文件的形式
                        imageUri = FileProvider.getUriForFile(mContext,
                                "com.melritra.zailuliang.provider", cameraImageFile);
                    } else {
                        imageUri =Uri.fromFile(cameraImageFile);
                    }
                    // The camera writes the full image to that URI, and the result intent carries
                    // no image, which is why cameraFile is kept.
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                    startActivityForResult(intent, CAMERA);

                } else {
                    ToastUtils.showShortToast(mContext, TipStringUtils.storageSpaceNoEnough());
                }
            }

            @Override
            public void permissFailure() {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Camera and gallery results both go through CropImgActivity, whose cropped file path
        // returns under REQUEST_IMG_CROP and is uploaded. Other result codes are ignored except
        // 201.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CAMERA:
                    // cameraFile is set only by takePhoto, so a blank path means no capture was
                    // prepared.
                    if (!StringUtils.isNullWithTrim(cameraFile)) {
                        Intent it = new Intent(this, CropImgActivity.class);
                        it.putExtra("IMG_FILEPATH", cameraFile);
                        startActivityForResult(it, REQUEST_IMG_CROP);
                    } else {
                        ToastUtils.showShortToast(mContext,MineTipStringUtils.uploadFilesPathError());
                    }
                    break;
                case REQUEST_IMG_CROP:
                    // The crop screen returns its output path in RESULT_DATA_FILEPATH; only a
                    // non-null path is uploaded.
                    String filepath = data.getStringExtra("RESULT_DATA_FILEPATH");
                    if (filepath != null) {
                        toUploadPic(filepath);
                    } else {
                        ToastUtils.showShortToast(mContext,MineTipStringUtils.uploadFilesPathError());
                    }
                    break;
                case REQUEST_PICK:
                    Uri uri = data.getData();
                    String imgpath = null;
                    // Resolves the picked content URI to a file path by reading the MediaStore
                    // DATA column of the first row; no row leaves imgpath null, which shows the
                    // failure tip. The cursor is closed in both cases.
                    String[] proj = {MediaStore.Images.Media.DATA};
                    Cursor cursor = getContentResolver().query(uri, proj,
                            null, null, null);
                    if (cursor != null && cursor.moveToFirst()) {
                        int column_index = cursor
                                .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                        imgpath = cursor.getString(column_index);
                    }
                    if (cursor != null) {
                        cursor.close();
                    }
                    if (!StringUtils.isNullWithTrim(imgpath)) {
                        Intent it = new Intent(this, CropImgActivity.class);
                        it.putExtra("IMG_FILEPATH", imgpath);
                        startActivityForResult(it, REQUEST_IMG_CROP);
                    } else {
                        ToastUtils.showShortToast(mContext,MineTipStringUtils.getPictureFailure());
                    }
                    break;
                case SELECT_ICON:
                    // Nothing to do for a plain OK result here; a chosen icon is read in the 201
                    // branch below.
                    break;
            }
        } else if (resultCode == 201) {
            // Handled regardless of requestCode: the content_icon extra becomes headImagePath
            // directly, with no crop or upload.
            String icon_path = data.getStringExtra("content_icon");
            if (!StringUtils.isNullWithTrim(icon_path)) {
                headImagePath=icon_path;
                BitmapManager.get().display(headImgIv, headImagePath);
            } else {
                ToastUtils.showShortToast(mContext,MineTipStringUtils.getPictureFailure());
            }
        }

    }

    /**
     * Uploads the cropped file as form field Filedata to the server from
     * ConfigTypeUtils.getUploadServer, with the app id and two fixed parameters.
     */
    private void toUploadPic(String filePath) {
        UploadPicUtil uploadPicUtil = UploadPicUtil.getInstance();
        uploadPicUtil.setOnUploadProcessListener(new UploadPicUtil.OnUploadProcessListener() {

            @Override
            public void onUploadError(String error) {
                ToastUtils.showShortToast(mContext,MineTipStringUtils.uploadFilesFailure());
            }

            @Override
            public void onUploadProcess(int uploadSize) {

            }

            @Override
            public void onUploadSucced(String response) {
                // A reply containing "upload" is taken as the stored image's path and becomes
                // headImagePath, which submit sends; any other reply, an error or a failed code
                // only shows the failure tip and keeps the previous avatar.
                if (response.contains("upload")) {
                    headImagePath = response;
                    BitmapManager.get().display(headImgIv, headImagePath);
                    ToastUtils.showShortToast(mContext,MineTipStringUtils.uploadFilesSucced());
                } else {
                    ToastUtils.showShortToast(mContext,MineTipStringUtils.uploadFilesFailure());
                }
            }

            @Override
            public void onUploadFailed(int responseCode) {
                ToastUtils.showShortToast(mContext,MineTipStringUtils.uploadFilesFailure());
            }

            @Override
            public void initUpload(int fileSize) {

            }
        });
        Map<String, String> params = new HashMap<String, String>();
        params.put("account_id", String.valueOf(AppConfig.PUBLIC_APPID));
        params.put("fr", "chat_icon");
        params.put("check", "nocheck");
        uploadPicUtil.uploadFile(filePath, "Filedata", ConfigTypeUtils.getUploadServer(), params);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbound after super.onDestroy so the ButterKnife bindings are dropped along with the
        // screen.
        mUnbinder.unbind();
    }
}
