/*
 * Runs a quick-publish form for several kinds of classified post, where the integer "type" extra
 * picks the kind. The form collects a description, up to ten photos and one video, a contact name
 * and phone, a source choice and an optional paid promotion plan. Submission goes from commit to
 * commitData, which checks the input and builds the request. If there is a video, the cover and
 * then the video are uploaded through the shared UploadPicUtil before commitQuickData sends the
 * request that matches infoType. When the reply arrives in dispatchNetResponse, any photos are
 * queued in TaskInfoDB and ImgUploadDB and sent by UploadImgService, whose local broadcasts drive
 * the progress dialog and end in postSuccess or postFailure.
 */
package com.melritra.zailuliang.activity.information;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import ch.ielse.view.SwitchView;

import com.amap.api.location.AMapLocation;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.activity.WebViewActivity;
import com.melritra.zailuliang.activity.secretgarden.GardenVideoSecretMainActivity;
import com.melritra.zailuliang.adapter.information.InfoPromotionPlanAdapter;
import com.melritra.zailuliang.adapter.information.InformationPublishCommonImgsGridAdapter;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.cache.FileDeskAllocator;
import com.melritra.zailuliang.callback.DialogCallBack;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.callback.PermissCallBack;
import com.melritra.zailuliang.config.AppConfig;
import com.melritra.zailuliang.core.bitmap.BitmapParam;
import com.melritra.zailuliang.core.sharepreference.AppPreferenceHelper;
import com.melritra.zailuliang.core.utils.DateUtil;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.Menu.OMenuItem;
import com.melritra.zailuliang.data.PublishSetBean;
import com.melritra.zailuliang.data.battery.BatteryPublishEntity;
import com.melritra.zailuliang.data.battery.ClassificationInfoBean;
import com.melritra.zailuliang.data.battery.PromotionPlanBean;
import com.melritra.zailuliang.data.database.ImgUploadDB;
import com.melritra.zailuliang.data.database.TaskInfoDB;
import com.melritra.zailuliang.data.entity.PhotoItem;
import com.melritra.zailuliang.data.entity.TaskInfoEntity;
import com.melritra.zailuliang.data.entity.UploadImgEntity;
import com.melritra.zailuliang.data.entity.UploadItem;
import com.melritra.zailuliang.data.forum.ForumPostEntity;
import com.melritra.zailuliang.data.forum.ForumPublishContentImgsItem;
import com.melritra.zailuliang.data.helper.HouseRequestHelper;
import com.melritra.zailuliang.data.helper.InformationHelper;
import com.melritra.zailuliang.data.helper.LocalImageHelper;
import com.melritra.zailuliang.data.helper.UsedRequestHelper;
import com.melritra.zailuliang.data.information.InformationCarPublishParamsEntity;
import com.melritra.zailuliang.data.information.InformationHouseSalePublishParamsEntity;
import com.melritra.zailuliang.data.information.InformationPublishParamsBean;
import com.melritra.zailuliang.data.information.InformationQuickPublishParamsEntity;
import com.melritra.zailuliang.data.information.InformationReleaseUserBuyBean;
import com.melritra.zailuliang.data.information.InformationUsedPublishParamsEntity;
import com.melritra.zailuliang.data.secretgarden.EntityVideo;
import com.melritra.zailuliang.enums.TaskType;
import com.melritra.zailuliang.service.UploadImgService;
import com.melritra.zailuliang.utils.BitmapUtil;
import com.melritra.zailuliang.utils.ConfigTypeUtils;
import com.melritra.zailuliang.utils.DialogUtils;
import com.melritra.zailuliang.utils.FileSizeUtil;
import com.melritra.zailuliang.utils.FileType;
import com.melritra.zailuliang.utils.ForumUtils;
import com.melritra.zailuliang.utils.LBSUtils;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.PermissionUtils;
import com.melritra.zailuliang.utils.ThemeColorUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.UploadPicUtil;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.WebSiteUtils;
import com.melritra.zailuliang.utils.amap.ToastUtil;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.MyGridView;
import com.melritra.zailuliang.view.dialog.BottomMenuDialog;
import com.melritra.zailuliang.view.dialog.PostProcessDialog;
import com.melritra.zailuliang.view.dialog.SelLocalPhotosDialog;
import com.melritra.zailuliang.view.dialog.infomartion.InfomationListSelDialog;
import com.melritra.zailuliang.view.popwindow.PublicNoticeWindow;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 信息快速发布页
 */
public class InformationQuickReleaseActivity extends BaseTitleBarActivity {

    /**
     * Request code for the capture started in camera(); onActivityResult reads the photo back
     * through the path saved in cameraFile.
     */
    private static final int REQUEST_CODE_CAMERA = 1;
    private static final int REQUEST_CODE_ADDRESS = 2;
    /**
     * When this code comes back with RESULT_OK, onActivityResult closes the screen.
     */
    private static final int REQUEST_CODE_PAY = 3;
    /**
     * Used when a publish reply carries "501-11": the quota purchase screen is started for a
     * result, and RESULT_OK from it runs commit() again so the same form is resubmitted.
     */
    private static final int REQUEST_CODE_BUY_RELEASEECOUNT = 4;
    /**
     * Location fix from LBSUtils.location, set asynchronously by its callback. It stays null until
     * a fix arrives, and while it is null commitData sends no latitude or longitude.
     */
    AMapLocation mAMapLocation;


    /**
     * Tip row that showReleaseTip first hides and then shows only when the publish-params reply
     * carries usable user-buy data.
     */
    @BindView(R.id.tv_release_tip)
    View mReleaseTip;//发布提醒
    @BindView(R.id.tv_release_grant_label_tip)
    TextView mReleaseLabelTip;//发布提醒提醒文字
    /**
     * Promotion switch. initBattery starts it off, and when fromBattery is true it forces it on
     * and refuses to turn it off.
     */
    @BindView(R.id.iv_battery)
    SwitchView mBatteryTogle;//电池开关
    /**
     * Whole promotion area. It is hidden when isBattery() is false, or when the classification
     * bean has neither its promote flag nor its custom flag set to "1".
     */
    @BindView(R.id.ll_battery)
    View mBatteryLy;//电池
    /**
     * Description input. commitData needs at least five characters after trimming, and a non-blank
     * title extra prefills it.
     */
    @BindView(R.id.et_description)
    EditText mDescTv;//发布描述
    @BindView(R.id.tv_description_len)
    TextView mDescLenTv;//输入字数提醒
    /**
     * Grid backed by mFileItems through contentImgsGridAdapter, laid out in four square columns
     * sized by initImgGridView.
     */
    @BindView(R.id.gv_edit_photos)
    MyGridView mFilesGv;//上传图片框架

    /**
     * Terms checkbox. commitData stops with a toast until it is checked.
     */
    @BindView(R.id.cb_service)
    CheckBox mServiceCheckBox;//服务条款

    @BindView(R.id.tv_server_info)
    TextView mServeInfoTv;//服务条款

    /**
     * Holds the chosen OMenuItem as its view tag. commitData sends that item's id as link_from and
     * refuses to submit when the tag is null.
     */
    @BindView(R.id.tv_contact_from)
    TextView mconactFromTv;//来源
    @BindView(R.id.tv_commit)
    TextView mCommitBtn;
    /**
     * Prefilled with the logged-in user's nickname; it must be non-blank after trimming at submit.
     */
    @BindView(R.id.et_contact_name)
    EditText mconactNameET;//联系人
    /**
     * Prefilled with the logged-in user's mobile; it must be non-blank after trimming at submit.
     */
    @BindView(R.id.et_contact_mobile)
    EditText mconactMobileET;//电话
    /**
     * Current user. commit() replaces it with the LoginBean from the login callback, and
     * commitData reads its forbid flag and id from it.
     */
    private LoginBean mLoginBean;
    private Unbinder mUnbinder;
    /**
     * Used only for the counter text in initDescView; nothing in this class cuts input off at this
     * length.
     */
    private static final int MAXLENGTH= 500;
    /**
     * Read from the "fromBattery" extra in initWidget before initBattery runs; when true it keeps
     * the promotion switch locked on.
     */
    private boolean fromBattery;//来自电池

    private InformationPublishCommonImgsGridAdapter contentImgsGridAdapter;
    /**
     * Task id set by pulishImgs, which is the new post's id. msgReceiver ignores every broadcast
     * whose task id differs, and it ignores all of them while this is still null.
     */
    private String curtaskId;
    /**
     * Cell size computed once in initImgGridView, with width equal to height, and reused as the
     * target size for camera thumbnails.
     */
    private int gridItmeHeight;
    private int gridItmeWidth;
    /**
     * Total byte size of the cover upload, set in initUpload. Progress is only computed while it
     * is above zero, which avoids dividing by zero.
     */
    private int imgTFileSize;
    /**
     * Total byte size of the video upload. uploadVideo resets it to 0 so that no percentage shows
     * until initUpload reports the size.
     */
    private int videoTFileSize;
    /**
     * Post from the last successful publish reply. It supplies the upload task id and is passed to
     * the success screen.
     */
    private ForumPostEntity mPostEntity;
    /**
     * Set from infoType in initWidget and stored on the post as its type name; it stays null for
     * type values that have no branch there.
     */
    private String title;
    /**
     * Grid backing list. A real item has a non-blank local path, and an item with a blank path is
     * the "add" placeholder, which sits last while the list has fewer than MAX_FILE_COUNT entries.
     */
    private List<ForumPublishContentImgsItem> mFileItems = new ArrayList<>();
    /**
     * Photo limit, checked against getPhotoCount before the picker or the camera opens; the picker
     * is also asked for only the slots that remain.
     */
    private final int MAX_PHOTOS = 10;
    /**
     * Video limit, checked against getVideoCount before the recorder opens.
     */
    private final int MAX_VIDEOS = 1;
    /**
     * Ten photos plus one video. When the list reaches this size the placeholder is dropped or is
     * not added again.
     */
    private final int MAX_FILE_COUNT = 11;


    /**
     * Shortcut for the classification entry, passing no prefilled media, no title and fromBattery
     * false.
     */
    public static void launcher(Context context, int type, ClassificationInfoBean classificationInfoBean) {
        launcher(context, type , false, null,null,classificationInfoBean);
    }

    /**
     * Shortcut for opening with prefilled media and a title. No classification bean is passed, so
     * initData leaves the promotion views as the layout defines them.
     */
    public static void launcher(Context context, int type, List<ForumPublishContentImgsItem> forum, String title) {
        launcher(context, type , false, forum,title,null);
    }

    /**
     * @param fromBattery 来自电池
     */
    public static void launcher(final Context mContext, final int type, final boolean fromBattery, final List<ForumPublishContentImgsItem> forum, final String title, final ClassificationInfoBean classificationInfoBean) {
        // The intent is built only inside the login callback, so a user who is not logged in goes
        // through login first. The forum list is cast to Serializable, so a list type that is not
        // Serializable fails here with ClassCastException, while ArrayList works.
        LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
            @Override
            public void onLogin(LoginBean loginBean) {
                Intent i = new Intent(mContext, InformationQuickReleaseActivity.class);
                // CLEAR_TOP removes activities above an existing instance in the task, and
                // NEW_TASK lets a non-activity Context start the screen.
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("fromBattery", fromBattery);
                i.putExtra("type", type);
                i.putExtra("forum", (Serializable) forum);
                i.putExtra("title", title);
                i.putExtra("ClassificationInfoBean",classificationInfoBean);
                mContext.startActivity(i);
            }
        });
    }

    /**
     * Opens the screen with only a recorded video as an extra, which onNewIntent adds to the grid.
     * No "type" extra is put, so a fresh instance started this way reads type 0.
     */
    public static void launcherTop(final Context mContext, final EntityVideo video) {
        LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
            @Override
            public void onLogin(LoginBean loginBean) {
                Intent i = new Intent(mContext, InformationQuickReleaseActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("video", video);
                mContext.startActivity(i);
            }
        });
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    @Override
    public void setRootView() {
        // The layout must be set before ButterKnife.bind, which fills every @BindView field;
        // mUnbinder keeps that binding.
        setContentView(R.layout.information_quick_release_layout);
        mUnbinder = ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        super.initData();
        // The bean is null when the media launcher was used, and in that case the promotion views
        // keep their layout defaults.
        mClassificationInfoBean =(ClassificationInfoBean) getIntent().getSerializableExtra("ClassificationInfoBean");

        if (null!=mClassificationInfoBean){
            // Preset promotion plans shown by the adapter; a non-negative mPosition indexes into
            // this list.
            mList=mClassificationInfoBean.getList();
            // Either flag set to "1" keeps the promotion area, and the custom flag alone decides
            // whether the custom-plan row is visible. With both flags off, the whole battery area
            // is hidden.
            if ("1".equals(mClassificationInfoBean.getPromoteFlag())||"1".equals(mClassificationInfoBean.getCustomFlag())){
                if ("1".equals(mClassificationInfoBean.getCustomFlag())){
                    ll_custom_plan.setVisibility(View.VISIBLE);
                }else{
                    ll_custom_plan.setVisibility(View.GONE);
                }
            }else{
                mBatteryLy.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void initWidget() {
        super.initWidget();
        OLog.e("===========InformationQuickReleaseActivity============");

        // This value picks the title, the request sent by commitQuickData, the upload task type
        // and the codes from getParamsType and getNewOPType. It is 0 when the extra is absent, and
        // then no title is set.
        infoType = getIntent().getIntExtra("type", 0);
        if (infoType == 2) {
            title=getString(R.string.task_type_house_rent_str);
            setTitle(title);
        } else if (infoType == 3) {
            title=getString(R.string.task_type_house_sale_str);
            setTitle(title);
        } else if (infoType == 9) {
            title=getString(R.string.task_type_business_transfer_str);
            setTitle(title);
        } else if (infoType == 8) {
            title=getString(R.string.task_type_store_transfer_str);
            setTitle(title);
        } else if (infoType == 6) {
            title=getString(R.string.task_type_shop_rental_str);
            setTitle(title);
        } else if (infoType == 5) {

            title="车辆";
            setTitle(title);
        } else if (infoType == 7) {
            title="二手市场";
            setTitle(title);
        }

        // The title-bar back arrow follows the same rule as onBackPressed. Because isUpdateInfo
        // returns true, it always opens the leave-confirm dialog.
        setmOnLeftClickListener(new OnTitleBarLeftClickListener() {

            @Override
            public void onClick() {
                if (isUpdateInfo()) {
                    showDelDialog();
                } else {
                    finish();
                }
            }
        });
        // 更改服务条款协议样式
        ThemeColorUtils.setCheckBoxBg(mServiceCheckBox, mServeInfoTv);
        // The application's stored login is read here so that initConactView can prefill the
        // contact fields below.
        mLoginBean = BaseApplication.getInstance().getLoginBean();
        fromBattery = getIntent().getBooleanExtra("fromBattery", false);
        // Unchecked cast of the prefill list; a missing extra gives null, which initImgGridView
        // treats as having nothing to prefill.
        mForumFileItems = (List<ForumPublishContentImgsItem>) getIntent().getSerializableExtra("forum");
        mForumTitle = getIntent().getStringExtra("title");
        // Order matters here. The fromBattery and forum extras and mLoginBean are read above
        // before initImgGridView, initBattery and initConactView use them.
        initDescView();
        initImgGridView();
        initBattery();
        initConactView();
        // The receiver must be registered before any upload starts, or progress and completion
        // broadcasts from UploadImgService would be missed; onDestroy unregisters it.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_TASK");
        intentFilter.addAction("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_IMG");
        LocalBroadcastManager.getInstance(mContext).registerReceiver(msgReceiver, intentFilter);//注册事件

        // These run after the views are set up. The params request updates the release tip when
        // its reply arrives, location is requested next, and then the plan list is bound.
        getPublishParams();
        rlbsPerssiness();
        initPromotionPlanAdapter();
    }

    private void initPromotionPlanAdapter() {
        // The adapter wraps mList as it stands when this runs; initData replaces mList with the
        // classification bean's list.
        mInfoPromotionPlanAdapter = new InfoPromotionPlanAdapter(mContext, mList);
        LinearLayoutManager layoutManager;
        layoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        recyclerview_promotion_plan.setLayoutManager(layoutManager);
        recyclerview_promotion_plan.setAdapter(mInfoPromotionPlanAdapter);
        mInfoPromotionPlanAdapter.setmItemInterface(new InfoPromotionPlanAdapter.ItemInterface() {
            @Override
            public void onItemClick(int position, boolean isSelect) {
                // Selecting a preset stores its index, and deselecting it resets mPosition to -2,
                // meaning no plan. In both cases an open custom plan is closed and unmarked, so
                // only one kind of plan is active at a time.
                if (isSelect){
                    mPosition=position;
                }else{
                    mPosition=-2;
                }
                if (ll_custom_plan_content.getVisibility()==View.VISIBLE){
                    isCustomPlanSelect = false;
                    iv_custom_plan_select.setImageResource(R.drawable.takeaway_order_normal);
                    ll_custom_plan_content.setVisibility(View.GONE);
                }
            }
        });
    }


    @OnClick({R.id.ll_custom_plan})
    public void onClickView(View view) {
        // Toggles the custom plan. Closing it sets mPosition to -2. Opening it sets mPosition to
        // -1, which commitData reads as "validate et_price and et_person", and passes -1 to the
        // adapter's updateItem when presets exist.
        if (isCustomPlanSelect) {
            isCustomPlanSelect = false;
            iv_custom_plan_select.setImageResource(R.drawable.takeaway_order_normal);
            ll_custom_plan_content.setVisibility(View.GONE);
            mPosition=-2;
        } else {
            isCustomPlanSelect = true;
            iv_custom_plan_select.setImageResource(R.drawable.takeaway_order_select);
            ll_custom_plan_content.setVisibility(View.VISIBLE);
            if (null!=mList&&mList.size()>0){
                mInfoPromotionPlanAdapter.updateItem(-1);
            }

            mPosition=-1;
        }
    }

    private TaskType getTaskType(int infoType) {
        TaskType taskType;
        // Maps infoType to the task type stored with the images and matched again in msgReceiver.
        // Unknown values fall back to HOUSE, the same result as type 2.
        if (infoType == 2) {//租房
            taskType = TaskType.HOUSE;
        } else if (infoType == 3) {
            taskType = TaskType.HOUSESELL;
        } else if (infoType == 9) {
            taskType = TaskType.BUSINESSTRANS;
        } else if (infoType == 8) {
            taskType = TaskType.SHOPTRANS;
        } else if (infoType == 6) {
            taskType = TaskType.SHOPRENT;
        } else if (infoType == 5) {//车辆
            taskType = TaskType.CAR;
        } else if (infoType == 7) {//二手
            taskType = TaskType.USED;
        } else {
            taskType = TaskType.HOUSE;
        }
        return taskType;
    }

    private void initDescView() {
        // The counter starts at zero and follows every edit; for example, 12 typed characters show
        // "12/500".
        mDescLenTv.setText("0/" + MAXLENGTH);
        mDescTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mDescLenTv.setText(s.length() + "/" + MAXLENGTH);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void initConactView() {
        // The fields stay empty when no login is stored. commitData then rejects the form until
        // the user fills them in.
        if (null != mLoginBean) {
            mconactNameET.setText(mLoginBean.nickname);
            mconactMobileET.setText(mLoginBean.mobile);
        }
        // The default source is the item with id "0", which matches the first of the two options
        // in onSelConactFrom, so a submit without a choice sends "0".
        OMenuItem mOMenuItem = new OMenuItem();
        mOMenuItem.setName("个人");
        mOMenuItem.setId("0");
        mconactFromTv.setTag(mOMenuItem);
        mconactFromTv.setText(mOMenuItem.getName());

        ThemeColorUtils.setBtnBgColorNoRadio(mCommitBtn);

    }

    /**
     * 定位权限判断
     */
    private void rlbsPerssiness() {
        // Both location permissions are required; hasPermissions reports true only when each of
        // them is granted.
        String[] perms = {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};
        // With both permissions granted, a fix is requested right away and is kept only when the
        // Success callback fires.
        if (hasPermissions(this, perms)) {
            LBSUtils.location(mContext, new LBSUtils.LocationCallback() {
                @Override
                public void Success(AMapLocation aMapLocation) {
                    mAMapLocation = aMapLocation;

                }

                @Override
                public void Error() {

                }
            });
        } else {
            // Without the permissions, the prompt is limited by time: 86,400,000 ms, one day, must
            // pass since the stored time. For example, a refusal followed by reopening the screen
            // an hour later brings no prompt.
            long lastReleaseTime = AppPreferenceHelper.getInstance().getLastInfomationReleaseLBSTime();
            long period = 24 * 60 * 60 * 1000;
            long now = System.currentTimeMillis();
            // 权限未授予时，距上次申请超过一天才再次申请


            if (now - lastReleaseTime > period) {
                lbsPermiss1(new PermissCallBack() {
                    @Override
                    public void permissSuccess() {
                        // The time is stored on a grant, and also on a refusal below, so either
                        // answer starts a new one-day wait.
                        AppPreferenceHelper.getInstance().putInfomationReleaseLBSTime(System.currentTimeMillis());
                        LBSUtils.location(mContext, new LBSUtils.LocationCallback() {
                            @Override
                            public void Success(AMapLocation aMapLocation) {
                                mAMapLocation = aMapLocation;
                            }

                            @Override
                            public void Error() {

                            }
                        });

                    }

                    @Override
                    public void permissFailure() {
                        AppPreferenceHelper.getInstance().putInfomationReleaseLBSTime(System.currentTimeMillis());

                    }
                });
            }
        }
    }


    /**
     * Checks every entry without stopping early. It returns true only when all are granted, and
     * also returns true for an empty array.
     */
    public boolean hasPermissions(Context context, String[] perms) {
        boolean hasAllPermissions = true;
        for (String perm : perms) {
            boolean hasPerm = hasPermission(context, perm);
            if (!hasPerm) {
                hasAllPermissions = false;
            }
        }
        return hasAllPermissions;
    }

    private static boolean hasPermission(Context context, String perm) {
        return (ContextCompat.checkSelfPermission(context, perm) ==
                PackageManager.PERMISSION_GRANTED);
    }

    /**
     * 获取是否显示蓄电池开关
     *
     * @return
     */
    private boolean isBattery() {
        // True only when the home result, its about block and an isBattery value of 1 are all
        // present; any missing level gives false.
        if (BaseApplication.getInstance().getHomeResult() != null
                && BaseApplication.getInstance().getHomeResult().getAbout() != null
                && BaseApplication.getInstance().getHomeResult().getAbout().getIsBattery() == 1) {
            return true;
        }

        return false;
    }

    private void initBattery() {
        // With the promotion disabled app-wide, the area is hidden and the switch is forced off,
        // so no listener is attached.
        if (!isBattery()) {
            mBatteryLy.setVisibility(View.GONE);
            mBatteryTogle.setOpened(false);
        } else {
            mBatteryTogle.setOpened(false);
            // The listener is attached only when the promotion is enabled. It decides whether a
            // user's toggle sticks.
            mBatteryTogle.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
                @Override
                public void toggleToOn(SwitchView view) {
                    mBatteryTogle.toggleSwitch(true);
                }

                @Override
                public void toggleToOff(SwitchView view) {
                    // When opened from the battery entry, the switch cannot be turned off.
                    // Otherwise turning it off drops batteryPublishEntity and the chosen plan.
                    if (fromBattery) {
                        mBatteryTogle.setOpened(true);
                    } else {
                        mBatteryTogle.toggleSwitch(false);
                        batteryPublishEntity = null;
                        mPosition = -2;
                    }
                }
            });


            // Opening from the battery entry sets the switch on at start, so the locked-on rule in
            // toggleToOff applies from the beginning.
            if (fromBattery) {
                mBatteryTogle.toggleSwitch(true);
                mBatteryTogle.setOpened(true);
            }
        }
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only a non-null "video" extra, such as one put by launcherTop, is added. Other new
        // intents change nothing.
        if (intent != null) {
            //携带视频时添加到列表
            EntityVideo video = (EntityVideo) intent.getSerializableExtra("video");
            if (video != null)
                resultForVideo(video);
        }
    }

    /**
     * 初始化发布图片展示视图
     */
    private void initImgGridView() {
        // The same 10 dp value is used for the gaps between cells and for the grid's padding.
        int horizontalSpacing = DensityUtils.dip2px(mContext, 10);
        mFilesGv.setHorizontalSpacing(horizontalSpacing);
        mFilesGv.setVerticalSpacing(horizontalSpacing);
        mFilesGv.setPadding(horizontalSpacing, horizontalSpacing, horizontalSpacing, horizontalSpacing);
        mFilesGv.setNumColumns(4);
        // Cell width equals the screen width minus three gaps and two paddings, divided by four.
        // On a 1080 px screen with 30 px spacing this gives (1080 − 90 − 60) / 4 = 232 px, and the
        // height equals the width so cells are square.
        gridItmeWidth = gridItmeHeight = (DensityUtils.getScreenW(mContext) - horizontalSpacing * 3 - horizontalSpacing * 2) / 4;//列的宽度一样，和列的高度一样
        BitmapParam param = new BitmapParam(gridItmeWidth, gridItmeHeight);
        // The list starts with only the placeholder, which has a blank local path, so the grid
        // first shows just the add button.
        ForumPublishContentImgsItem imgItem = new ForumPublishContentImgsItem();//展示添加图片样式
        mFileItems.add(imgItem);
        contentImgsGridAdapter = new InformationPublishCommonImgsGridAdapter(this, mFileItems, param);
        contentImgsGridAdapter.setClickListener(new View.OnClickListener() {//图片设置叉删除的监听点击事件

            @Override
            public void onClick(View v) {

                // The delete button carries its item in the R.id.selected_view tag. removeItem
                // drops that item and brings the placeholder back when there is room.
                ForumPublishContentImgsItem item = (ForumPublishContentImgsItem) v.getTag(R.id.selected_view);
                removeItem(item);
            }
        });
        mFilesGv.setAdapter(contentImgsGridAdapter);
        mFilesGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The keyboard is hidden first so that it does not cover the menu or the browser
                // that opens next.
                closeKeyBoard();
                // A blank local path marks the placeholder, and tapping it opens the picker menu;
                // any other cell opens the browser at that index. Because the placeholder is last,
                // real-item indices match the filtered list that gotoShowFiles builds.
                if (StringUtils.isNullWithTrim(contentImgsGridAdapter.getmDataList().get(position).getLocalPic())) {//展示添加图片样式的点击事件
                    showPhotoPictureDialog();
                } else {
                    gotoShowFiles(mFileItems, position);
                }


            }
        });

        // Prefilled items replace the starting placeholder, and a new placeholder with the default
        // text colour is appended only below MAX_FILE_COUNT. For example, 4 items give 5 entries,
        // while 11 items give 11 with no placeholder.
        if (mForumFileItems != null && !mForumFileItems.isEmpty()) {
            mFileItems.clear();
            mFileItems.addAll(0, mForumFileItems);
            if (mFileItems.size() < MAX_FILE_COUNT) {
                ForumPublishContentImgsItem item = new ForumPublishContentImgsItem();
                String colorValue = ForumUtils.getPostDefaultTxtColor();
                item.setColorvalue(colorValue);
                item.setDescTxtColor(Color.parseColor("#" + colorValue));
                mFileItems.add(item);
            }
            contentImgsGridAdapter.notifyDataSetChanged();
        }

        // A passed title becomes the description text, which also moves the counter through its
        // text watcher.
        if (!StringUtils.isNullWithTrim(mForumTitle))
            mDescTv.setText(mForumTitle);

        showGetImgView();
    }

    /**
     * 展示提醒
     */
    private void showReleaseTip(InformationReleaseUserBuyBean uset) {
        // Hidden first so that a null or unusable reply leaves no stale tip on screen.
        mReleaseTip.setVisibility(View.GONE);
        mUset = uset;


        if (null != mUset) {
            // endtime is in seconds, multiplied by 1000 for milliseconds, and takes precedence.
            // Otherwise a publish_num of zero or more shows the remaining count, and a negative
            // count shows nothing.
            if (mUset.endtime > 0) {
                mReleaseTip.setVisibility(View.VISIBLE);
                String endTime = DateUtil.getInfomationTipDate(mUset.endtime * 1000);
                String text = getString(R.string.information_releasecount_tip1_label, endTime);
                mReleaseLabelTip.setText(text);
            } else {
                if (mUset.publish_num >= 0) {
                    mReleaseTip.setVisibility(View.VISIBLE);
                    String text = getString(R.string.information_releasecount_tip_label, mUset.publish_num + "");
                    mReleaseLabelTip.setText(text);
                }
            }
        }

    }

    /**
     * 显示图片列表
     */
    private void showGetImgView() {
        mFilesGv.setVisibility(View.VISIBLE);

    }

    private void removeItem(ForumPublishContentImgsItem item) {
        // After the removal a placeholder is appended only when the list is below MAX_FILE_COUNT
        // and no blank-path item is left. For example, a full list of 10 photos and a video loses
        // one photo, has 10 real items and no placeholder, so one is added.
        mFileItems.remove(item);

        if (mFileItems.size() < MAX_FILE_COUNT) {
            boolean isVisible = true;
            for (ForumPublishContentImgsItem imgsItem : mFileItems) {
                if (StringUtils.isNullWithTrim(imgsItem.getLocalPic())) { //加号占位逻辑
                    isVisible = false;
                    break;
                }
            }
            if (isVisible) {
                ForumPublishContentImgsItem imgItem = new ForumPublishContentImgsItem();
                mFileItems.add(imgItem);
            }
        }

        contentImgsGridAdapter.notifyDataSetChanged();
        showGetImgView();
    }

    @OnClick({R.id.tv_notice})
    public void onShowNotice() {
        PublicNoticeWindow.showBatteryHelpNoticeWindow(mContext, mDescTv);
    }


    @OnClick({R.id.tv_contact_from})
    public void onSelConactFrom() {
        // The current choice is passed so the dialog can mark it. There are two fixed options,
        // with ids "0" and "1".
        OMenuItem mOMenuItem = (OMenuItem) mconactFromTv.getTag();
        List<OMenuItem> strings = new ArrayList<>();
        OMenuItem sItem = new OMenuItem();
        sItem.setName("个人");
        sItem.setId("0");
        strings.add(sItem);
        OMenuItem sItem1 = new OMenuItem();
        sItem1.setName("中介");
        sItem1.setId("1");
        strings.add(sItem1);


        InfomationListSelDialog sheetDialog = new InfomationListSelDialog(mContext, strings, mOMenuItem);
        sheetDialog.show();
        sheetDialog.setOnTablewareCallBack(new InfomationListSelDialog.OnTablewareCallBack() {
            @Override
            public void onTablewareBack(OMenuItem item) {
                // The tag is what commitData reads; the text only shows the name.
                mconactFromTv.setTag(item);
                mconactFromTv.setText(item.getName());
            }
        });

    }

    @OnClick({R.id.tv_server_info})
    public void showServerinfo() {
        Intent intent = new Intent(InformationQuickReleaseActivity.this, WebViewActivity.class);
        // The service-terms page is opened in the in-app web view, with sharing turned off.
        intent.putExtra("uri_key", WebSiteUtils.getServiceProvisionSite());
        intent.putExtra("name", getString(R.string.title_webview_server_info));
        intent.putExtra("shareflag", false);
        startActivity(intent);
    }

    @OnClick({R.id.tv_commit})
    public void commit() {
        // Login is checked again on every submit, and the fresh LoginBean replaces mLoginBean
        // before validation reads it.
        LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
            @Override
            public void onLogin(LoginBean loginBean) {
                mLoginBean = loginBean;
                commitData();

            }
        });
    }

    /**
     * 普通发布
     */
    private void commitData() {
        // 被禁用户不能发布
        if (mLoginBean.forbid == 1) {
            ToastUtils.showShortToast(mActivity, TipStringUtils.forbidTips());
            return;
        }
        // The trimmed text is both what is checked and what is sent as the description.
        String str = mDescTv.getText().toString().trim();
        // At least five characters are required after trimming; for example, "  abc  " trims to 3
        // and is rejected.
        if (str.length() < 5) {
            ToastUtil.show(mContext, "信息描述至少5个字符");
            return;
        }
        // mPosition chooses the promotion. -2 drops it, 0 or more uses that preset, and anything
        // else, including -1 from the custom plan or an out-of-range index, validates the custom
        // amount and headcount.
        if (mPosition == -2) {
            batteryPublishEntity = null;
        } else if (mPosition >= 0 && null != mList &&mList.size()>0 && mList.size() > mPosition) {
            // The preset's num and bounty strings are parsed here, and a non-numeric value throws
            // NumberFormatException out of commitData.
            PromotionPlanBean bean = mList.get(mPosition);
            if (null != bean) {
                if (batteryPublishEntity == null) {
                    batteryPublishEntity = new BatteryPublishEntity();
                }
                batteryPublishEntity.setNum(Integer.parseInt(bean.getNum()));
                batteryPublishEntity.setName(bean.getName());
                batteryPublishEntity.setMoney(Double.parseDouble(bean.getBounty()));
                batteryPublishEntity.setOntime(DateUtil.getYYMMDDDate1(System.currentTimeMillis()));
                batteryPublishEntity.setSetid(bean.getId());
            }
        } else {
            // Custom plan: both fields must be non-blank before any number is parsed.
            String moneyTrim = et_price.getText().toString().trim();
            if (StringUtils.isNullWithTrim(moneyTrim)) {
                ToastUtil.show(mContext, "请填写推广金额。");
                return;
            }
            String peopleTrim = et_person.getText().toString().trim();
            if (StringUtils.isNullWithTrim(peopleTrim)) {
                ToastUtil.show(mContext, "请填写推广人数。");
                return;
            }

            double money;
            try {
                // Unparseable input becomes Double.MAX_VALUE, or Integer.MAX_VALUE for the
                // headcount, so the range checks below reject it with the usual message.
                money = Double.parseDouble(moneyTrim);
            } catch (NumberFormatException e) {
                money = Double.MAX_VALUE;
            }
            // The minimum unit price and minimum headcount come from the classification bean,
            // defaulting to 0.01 and 1 when blank.
            double minPrice = !StringUtils.isNullWithTrim(mClassificationInfoBean.getMinPrice()) ? Double.parseDouble(mClassificationInfoBean.getMinPrice()) : 0.01;
            int people;
            try {
                people = Integer.parseInt(peopleTrim);
            } catch (NumberFormatException e) {
                people = Integer.MAX_VALUE;
            }
            int minNum = !StringUtils.isNullWithTrim(mClassificationInfoBean.getMinNum()) ? Integer.parseInt(mClassificationInfoBean.getMinNum()) : 1;

            // The amount must lie between minPrice and 99999, and the headcount between minNum and
            // 9999999, both ends included.
            if (money < minPrice || money > 99999) {
                ToastUtil.show(mContext, "支付金额最小为" + minPrice + "，最大为99999。");
                return;
            }
            if (people < minNum || people > 9999999) {
                ToastUtil.show(mContext, "推广人数最小为" + minNum + "，最大为9999999。");
                return;
            }
            // The price per viewer must also reach minPrice. For example, 10 for 100 people is 0.1
            // each and passes with a minPrice of 0.01, while 10 for 2000 is 0.005, so the toast
            // asks for 2000 × 0.01 = 20.
            double unitPrice = money / people;
            if (unitPrice < minPrice) {
                Toast toast = Toast.makeText(mContext, "根据您要求的推广人数，支付的金额至少应该是" + MathExtendUtil.isHashDeimalPoint(people * minPrice + "") + "元哦！", Toast.LENGTH_LONG);
                toast.show();
                return;
            }
            if (batteryPublishEntity == null) {
                batteryPublishEntity = new BatteryPublishEntity();
            }
            batteryPublishEntity.setNum(people);
            batteryPublishEntity.setName(money + "元，推广给" + people + "人浏览");
            // For a custom plan the stored money is the per-person price, not the typed total; the
            // total only appears in the name text.
            batteryPublishEntity.setMoney(unitPrice);
            batteryPublishEntity.setOntime(DateUtil.getYYMMDDDate1(System.currentTimeMillis()));
        }
        // The terms check comes after the plan checks, so plan errors are shown first.
        if (!mServiceCheckBox.isChecked()) {
            ToastUtils.showShortToast(mContext, TipStringUtils.notAgreedServe());
            return;
        }
        String username = mconactNameET.getText().toString().trim();
        if (StringUtils.isNullWithTrim(username)) {
            ToastUtils.showShortToast(mContext, "请填写联系人");
            return;
        }
        String mobile = mconactMobileET.getText().toString().trim();
        if (StringUtils.isNullWithTrim(mobile)) {
            ToastUtils.showShortToast(mContext, "请填写电话");
            return;
        }

        // The tag holds the chosen source, or the default from initConactView; a null tag falls to
        // the "choose a source" toast.
        OMenuItem mOMenuItem = (OMenuItem) mconactFromTv.getTag();
        if (mOMenuItem != null) {
            String linkfrom = mOMenuItem.getId();
            // The image list leaves out videos and the placeholder. The video goes separately
            // through the upload chain below.
            InformationQuickPublishParamsEntity entity = new InformationQuickPublishParamsEntity();
            entity.setImgItems(getUploadImgs());
            entity.setDescription(str);
            entity.setLink_man(username);
            entity.setLink_mobile(mobile);
            entity.setLink_from(linkfrom);
            entity.setUserid(mLoginBean.id);
            // Coordinates are sent as text only when a fix has arrived by now.
            if (mAMapLocation != null) {
                entity.setLatitude("" + mAMapLocation.getLatitude());
                entity.setLongitude("" + mAMapLocation.getLongitude());
            }

            // Only the first video item is used, and MAX_VIDEOS keeps the list to one.
            ForumPublishContentImgsItem item = getVideoItem(mFileItems);
            // The progress dialog is created here, and uploadVideoFImg, pulishImgs and msgReceiver
            // all use processDiaolog afterwards, so this call must come first.
            showCustomProcessDialog();
            if (item != null) {
                // 带有视频上传       先上传视频封面，成功后回调上传视频
                uploadVideoFImg(item, entity);
            } else {
                commitQuickData(entity);
            }
        } else {
            ToastUtil.show(mContext, "请选择来源");
        }
    }

    /**
     * 视频封面上传
     */
    private void uploadVideoFImg(final ForumPublishContentImgsItem item, final InformationQuickPublishParamsEntity baseParams) {
        processDiaolog.setProcessVisible();
        // UploadPicUtil is one shared instance with a single listener. The listener must be set
        // before uploadFile, and uploadVideo later replaces it for the video step.
        UploadPicUtil upload = UploadPicUtil.getInstance();
        upload.setOnUploadProcessListener(new UploadPicUtil.OnUploadProcessListener() {
            @Override
            public void onUploadProcess(final int uploadSize) {
                if (!isDestoryed()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (imgTFileSize > 0) {
                                // Percentage of the cover that has been sent; for example, 512,000
                                // of 2,048,000 bytes gives 25.
                                int process = (int) (uploadSize * 100.0f / imgTFileSize);
                                processDiaolog.setProcess(process);
                            }
                        }
                    });
                }
            }

            @Override
            public void initUpload(final int fileSize) {
                if (!isDestoryed()) {
                    // The total is stored before the text update so that progress callbacks can
                    // compute percentages.
                    imgTFileSize = fileSize;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            processDiaolog.setProcessTxt("正在上传图片" + FileSizeUtil.formatFileSize(fileSize, true));
                        }
                    });
                }
            }

            @Override
            public void onUploadError(String error) {
                // Both error callbacks end the flow with the dialog closed and a failure toast,
                // without retrying.
                dismissCustomProcessDialog();
                ToastUtils.showShortToast(mContext, TipStringUtils.commitFailure());
            }

            @Override
            public void onUploadFailed(int failedTask) {
                dismissCustomProcessDialog();
                ToastUtils.showShortToast(mContext, TipStringUtils.commitFailure());
            }

            @Override
            public void onUploadSucced(String response) {
                OLog.i(response);
                if (!isDestoryed()) {
                    // A response body of "1" counts as success. The cover URL is rebuilt from the
                    // image server base, the date folder and the generated name sent with this
                    // upload, and is stored on the item before the video upload starts.
                    if ("1".equals(response)) {
                        String imgName = upload.getmParam().get("img_name");
                        String picUrl = ConfigTypeUtils.appImagSeverUrl() + upload.getmParam().get("date") + "/" + imgName;
                        if (item != null) {
                            item.setThbpic(picUrl);
                            uploadVideo(item, baseParams);
                        }
                    } else {
                        dismissCustomProcessDialog();
                        ToastUtils.showShortToast(mContext, TipStringUtils.commitFailure());
                    }
                }

            }
        });
        Map<String, String> params = new HashMap<String, String>();
        params.put("account_id", String.valueOf(AppConfig.PUBLIC_APPID));
        params.put("fr", "chat_file_specified");
        params.put("subdir", "share");
        params.put("check", "nocheck");
        // A bounds-only decode reads width and height without loading pixels, and those values go
        // into the file name.
        BitmapFactory.Options ops = new BitmapFactory.Options();
        ops.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(item.getLocalthbPic(), ops);
        params.put("img_name", createFileName(ops.outWidth, ops.outHeight));
        params.put("date", DateUtil.getSecretCurDate());
        // The target folder comes from the about block of the app's home result.
        params.put("dir", BaseApplication.getInstance().getHomeResult().getAbout().folder);
        upload.uploadFile(item.getLocalthbPic(), "Filedata",
                ConfigTypeUtils.getUploadServer(), params);
    }


    private String createFileName(int wifth, int hight) {
        // The name is time_random_width_height.png. Since Math.random() is below 1, (r × 9 + 1) ×
        // 1000 truncates to between 1000 and 9999, so width 720 and height 1280 give
        // "<millis>_4821_720_1280.png".
        int ran = (int) ((Math.random() * 9 + 1) * 1000);
        long time = System.currentTimeMillis();
        StringBuilder builder = new StringBuilder();
        builder.append(time).append("_").append(ran).append("_").append(wifth).append("_").append(hight).append(".png");
        String imgName = builder.toString();
        return imgName;
    }


    /**
     * 生成视频文件名称：时间戳_时长(秒)_大小(KB)_宽_高.mp4
     */
    private String createVideoFileName(String fileSuffix, long seconds, long biteSize, int wifth, int hight) {
        long time = System.currentTimeMillis();
        StringBuilder builder = new StringBuilder();
        // The duration argument is divided by 1000 and the size by 1024; for example, a vtime of
        // 15,300 and a file of 2,500,000 bytes give "_15_2441_" in the name.
        builder.append(time).append("_").append(seconds / 1000).append("_").append(biteSize / 1024).append("_").append(wifth).append("_").append(hight).append(".mp4");
        String imgName = builder.toString();
        return imgName;
    }

    /**
     * 视频上传
     */
    private void uploadVideo(final ForumPublishContentImgsItem item, final InformationQuickPublishParamsEntity baseParams) {
        // Reset so that no percentage shows until initUpload reports this video's size.
        videoTFileSize = 0;
        UploadPicUtil upload = UploadPicUtil.getInstance();
        upload.setOnUploadProcessListener(new UploadPicUtil.OnUploadProcessListener() {
            @Override
            public void onUploadProcess(final int uploadSize) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (videoTFileSize > 0) {
                            int process = (int) (uploadSize * 100.0f / videoTFileSize);
                            processDiaolog.setProcess(process);
                        }
                    }
                });
            }

            @Override
            public void initUpload(final int fileSize) {
                videoTFileSize = fileSize;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        processDiaolog.setProcessTxt("正在上传视频" + FileSizeUtil.formatFileSize(fileSize, true));
                    }
                });
            }

            @Override
            public void onUploadError(String error) {
                dismissCustomProcessDialog();
                ToastUtils.showShortToast(mContext, TipStringUtils.commitFailure());
            }

            @Override
            public void onUploadFailed(int failedTask) {
                dismissCustomProcessDialog();
                ToastUtils.showShortToast(mContext, TipStringUtils.commitFailure());
            }

            @Override
            public void onUploadSucced(String response) {
                // On "1" the video URL is built from the forum video server base, the date and the
                // video name. It is sent along with the cover URL from the previous step, and then
                // the form is submitted.
                if (!isDestoryed()) {
                    if ("1".equals(response)) {
                        String date = upload.getmParam().get("date");
                        String videoName = upload.getmParam().get("video_name");
                        String videoUrl = ConfigTypeUtils.appForumVideoSeverUrl() + date + "/" + videoName;
                        item.setPic(videoUrl);

                        baseParams.setVideoUrl(item.getPic());
                        baseParams.setVideoFGUrl(item.getThbpic());
                        commitQuickData(baseParams);
                    } else {
                        dismissCustomProcessDialog();
                        ToastUtils.showShortToast(mContext, TipStringUtils.commitFailure());
                    }
                }

            }
        });

        Map<String, String> params = new HashMap<String, String>();
        params.put("account_id", String.valueOf(AppConfig.PUBLIC_APPID));
        params.put("fr", "bbs_video_specified");
        params.put("subdir", "bbsv");
        params.put("check", "nocheck");
        String fileSuffix = FileType.getFileSuffix(item.getLocalPic());
        BitmapFactory.Options ops = new BitmapFactory.Options();
        ops.inJustDecodeBounds = true;
        // Width and height come from the first-frame image, not from the video file.
        BitmapFactory.decodeFile(item.getLocalthbPic(), ops);
        // 录制的原始视频
        File videoFile = new File(item.getLocalPic());
        // The byte size for the name is read from the recorded file on disk.
        params.put("video_name", createVideoFileName(fileSuffix, item.getVtime(), videoFile.length(), ops.outWidth, ops.outHeight));
        params.put("date", DateUtil.getSecretCurDate());
        params.put("dir", BaseApplication.getInstance().getHomeResult().getAbout().folder_video);

        upload.uploadFile(item.getLocalPic(), "Filedata",
                ConfigTypeUtils.getUploadVideoServer(), params, false);
    }

    /**
     * 获取要上传的图片
     */
    private List<ForumPublishContentImgsItem> getUploadImgs() {
        // Keeps items whose local path is non-blank and does not end in .mp4 or .MP4. It returns
        // an empty list when none qualify, and null only when mFileItems is null.
        List<ForumPublishContentImgsItem> items = null;
        if (mFileItems != null) {
            items = new ArrayList<ForumPublishContentImgsItem>();
            for (ForumPublishContentImgsItem item : mFileItems) {
                if (isImgFile(item)) {
                    items.add(item);
                }
            }
        }
        return items;
    }

    private void commitQuickData(InformationQuickPublishParamsEntity params) {
        // Types 2, 3, 8, 9 and 6 share one params class. They differ by setType (0 or 1) for the
        // house requests or setShopRentType (2, 4, 1) for the shop requests, and only these copy
        // the battery field. Types 5 and 7 use their own classes. Every request is flagged with
        // islightning 1.
        if (infoType == 2) {
            InformationHouseSalePublishParamsEntity mpParams = new InformationHouseSalePublishParamsEntity();
            mpParams.setType(0);
            mpParams.setImgItems(params.getImgItems());
            mpParams.setDescription(params.getDescription());
            mpParams.setLink_man(params.getLink_man());
            mpParams.setLink_mobile(params.getLink_mobile());
            mpParams.setLink_from(params.getLink_from());
            mpParams.setUserid(params.getUserid());
            mpParams.setBattery(params.getBattery());
            mpParams.setIslightning(1);
            mpParams.setLatitude(params.getLatitude());
            mpParams.setLongitude(params.getLongitude());
            mpParams.setVideoFGUrl(params.getVideoFGUrl());
            mpParams.setVideoUrl(params.getVideoUrl());
            HouseRequestHelper.houseSaleCreate(InformationQuickReleaseActivity.this, mpParams);
        } else if (infoType == 3) {
            InformationHouseSalePublishParamsEntity mpParams = new InformationHouseSalePublishParamsEntity();
            mpParams.setType(1);
            mpParams.setImgItems(params.getImgItems());
            mpParams.setDescription(params.getDescription());
            mpParams.setLink_man(params.getLink_man());
            mpParams.setLink_mobile(params.getLink_mobile());
            mpParams.setLink_from(params.getLink_from());
            mpParams.setUserid(params.getUserid());
            mpParams.setBattery(params.getBattery());
            mpParams.setIslightning(1);
            mpParams.setLatitude(params.getLatitude());
            mpParams.setLongitude(params.getLongitude());
            mpParams.setVideoFGUrl(params.getVideoFGUrl());
            mpParams.setVideoUrl(params.getVideoUrl());
            HouseRequestHelper.houseSaleCreate(this, mpParams);
        } else if (infoType == 8) {
            InformationHouseSalePublishParamsEntity mpParams = new InformationHouseSalePublishParamsEntity();
            mpParams.setShopRentType(2);
            mpParams.setImgItems(params.getImgItems());
            mpParams.setDescription(params.getDescription());
            mpParams.setLink_man(params.getLink_man());
            mpParams.setLink_mobile(params.getLink_mobile());
            mpParams.setLink_from(params.getLink_from());
            mpParams.setUserid(params.getUserid());
            mpParams.setBattery(params.getBattery());
            mpParams.setIslightning(1);
            mpParams.setLatitude(params.getLatitude());
            mpParams.setLongitude(params.getLongitude());
            mpParams.setVideoFGUrl(params.getVideoFGUrl());
            mpParams.setVideoUrl(params.getVideoUrl());
            HouseRequestHelper.shopRentCreate(this, mpParams);
        } else if (infoType == 9) {
            InformationHouseSalePublishParamsEntity mpParams = new InformationHouseSalePublishParamsEntity();
            mpParams.setShopRentType(4);
            mpParams.setImgItems(params.getImgItems());
            mpParams.setDescription(params.getDescription());
            mpParams.setLink_man(params.getLink_man());
            mpParams.setLink_mobile(params.getLink_mobile());
            mpParams.setLink_from(params.getLink_from());
            mpParams.setUserid(params.getUserid());
            mpParams.setBattery(params.getBattery());
            mpParams.setIslightning(1);
            mpParams.setLatitude(params.getLatitude());
            mpParams.setLongitude(params.getLongitude());
            mpParams.setVideoFGUrl(params.getVideoFGUrl());
            mpParams.setVideoUrl(params.getVideoUrl());
            HouseRequestHelper.shopRentCreate(this, mpParams);
        } else if (infoType == 6) {
            InformationHouseSalePublishParamsEntity mpParams = new InformationHouseSalePublishParamsEntity();
            mpParams.setShopRentType(1);
            mpParams.setImgItems(params.getImgItems());
            mpParams.setDescription(params.getDescription());
            mpParams.setLink_man(params.getLink_man());
            mpParams.setLink_mobile(params.getLink_mobile());
            mpParams.setLink_from(params.getLink_from());
            mpParams.setUserid(params.getUserid());
            mpParams.setBattery(params.getBattery());
            mpParams.setIslightning(1);
            mpParams.setLatitude(params.getLatitude());
            mpParams.setLongitude(params.getLongitude());
            mpParams.setVideoFGUrl(params.getVideoFGUrl());
            mpParams.setVideoUrl(params.getVideoUrl());
            HouseRequestHelper.shopRentCreate(this, mpParams);
        } else if (infoType == 5) {
            InformationCarPublishParamsEntity mpParams = new InformationCarPublishParamsEntity();
            mpParams.setUserid(params.getUserid());
            mpParams.setImgItems(params.getImgItems());
            mpParams.setDescription(params.getDescription());
            mpParams.setLink_man(params.getLink_man());
            mpParams.setLink_mobile(params.getLink_mobile());
            mpParams.setLink_from(params.getLink_from());
            mpParams.setIslightning(1);
            mpParams.setLatitude(params.getLatitude());
            mpParams.setLongitude(params.getLongitude());
            mpParams.setVideoFGUrl(params.getVideoFGUrl());
            mpParams.setVideoUrl(params.getVideoUrl());
            InformationHelper.carSalesCreate(this, mpParams);
        } else if (infoType == 7) {
            InformationUsedPublishParamsEntity used = new InformationUsedPublishParamsEntity();
            used.setUserid(params.getUserid());
            used.setImgItems(params.getImgItems());
            used.setDescription(params.getDescription());
            used.setLink_man(params.getLink_man());
            used.setLink_mobile(params.getLink_mobile());
            used.setLink_from(params.getLink_from());
            used.setIslightning(1);
            used.setLatitude(params.getLatitude());
            used.setLongitude(params.getLongitude());
            used.setVideoFGUrl(params.getVideoFGUrl());
            used.setVideoUrl(params.getVideoUrl());
            UsedRequestHelper.UsedCreate(this, used);
        }
    }

    /**
     * 跳转到媒体查看页面
     */
    private void gotoShowFiles(List<ForumPublishContentImgsItem> fileItem, int postion) {
        // Builds the browse list from non-blank items only. A video entry passes the video path
        // and uses the first frame as its url, while a photo passes its local and thumbnail paths.
        if (fileItem != null && fileItem.size() > postion) {
            List<PhotoItem> list = new ArrayList<PhotoItem>();
            for (ForumPublishContentImgsItem item : fileItem) {
                if (!StringUtils.isNullWithTrim(item.getLocalPic())) {
                    PhotoItem photoItem = new PhotoItem();
                    if (isVideoFile(item)) {
                        photoItem.setType(1);
                        photoItem.setVideo(item.getLocalPic());
                        photoItem.setUrl(item.getLocalthbPic());
                    } else {
                        photoItem.setType(0);
                        photoItem.setUrl(item.getLocalPic());
                        photoItem.setThb_url(item.getLocalthbPic());
                    }
                    list.add(photoItem);
                }
            }
            VideoPictureBrowseActivity.launchActivity(mContext, list, postion, false);
        }
    }

    /**
     * 判断是否为视频文件
     */
    private boolean isVideoFile(ForumPublishContentImgsItem item) {
        // Classification uses the file suffix only, in the two spellings .mp4 and .MP4.
        if (!StringUtils.isNullWithTrim(item.getLocalPic())) {
            if (item.getLocalPic().endsWith(".mp4") || item.getLocalPic().endsWith(".MP4")) {
                return true;
            }
        }
        return false;
    }

    private boolean isImgFile(ForumPublishContentImgsItem item) {
        // For a non-blank path this is the opposite of isVideoFile; the placeholder counts as
        // neither.
        if (!StringUtils.isNullWithTrim(item.getLocalPic())) {
            if (!item.getLocalPic().endsWith(".mp4") && !item.getLocalPic().endsWith(".MP4")) {
                return true;
            }
        }
        return false;
    }


    private int getPhotoCount(List<ForumPublishContentImgsItem> fileItems) {
        // Counts photos only, so neither the placeholder nor the video uses up a photo slot.
        int count = 0;
        if (fileItems != null && !fileItems.isEmpty()) {
            for (ForumPublishContentImgsItem item : fileItems) {
                // 过滤图片
                if (isImgFile(item)) {
                    count++;
                }
            }
        }
        return count;
    }

    private int getVideoCount(List<ForumPublishContentImgsItem> fileItems) {
        // Counts videos by the same suffix rule that isVideoFile uses.
        int count = 0;
        if (fileItems != null && !fileItems.isEmpty()) {
            for (ForumPublishContentImgsItem item : fileItems) {
                // 过滤视频
                if (isVideoFile(item)) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * 获取视频项
     */
    private ForumPublishContentImgsItem getVideoItem(List<ForumPublishContentImgsItem> items) {
        // Returns the first video in list order, or null when there is none or the list is null or
        // empty.
        if (items != null && !items.isEmpty()) {
            for (ForumPublishContentImgsItem item : items) {
                // 过滤视频
                if (isVideoFile(item)) {
                    return item;
                }
            }
        }
        return null;
    }

    private BottomMenuDialog bottomMenuDialog;

    /**
     * 点击+图片图标弹出对话框选择拍照还是照片
     */
    private void showPhotoPictureDialog() {
        // Any earlier menu is dismissed so that only one is ever showing.
        if (bottomMenuDialog != null && bottomMenuDialog.isShowing())
            bottomMenuDialog.dismiss();
        BottomMenuDialog.Builder builder = new BottomMenuDialog.Builder(mContext);
        builder.addMenu(getResources().getString(R.string.dialog_item_photo_tag1), new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        // The picker is given the remaining photo slots; with 3 photos it may pick
                        // up to 7.
                        if (getPhotoCount(mFileItems) >= MAX_PHOTOS) {
                            ToastUtil.show(mContext, "最多只能上传" + MAX_PHOTOS + "张图片");
                        } else {
                            selectPhoto(MAX_PHOTOS - getPhotoCount(mFileItems));
                            bottomMenuDialog.dismiss();
                        }
                    }
                });
        builder.addMenu(getResources().getString(R.string.dialog_item_take_video_tag), new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        // The video entry is refused once one video is in the list.
                        if (getVideoCount(mFileItems) >= MAX_VIDEOS) {
                            ToastUtil.show(mContext, "只能上传" + MAX_VIDEOS + "个视频");
                        } else {
                            bottomMenuDialog.dismiss();
                            PermissionUtils.getExtendPerssion(mContext, new PermissionUtils.PermissionCallBack() {
                                @Override
                                public void onSucuess() {
                                    // Once the extended permission is granted, the recorder screen
                                    // is started with the argument 11; a refusal does nothing.
                                    GardenVideoSecretMainActivity.launcher(mActivity, 11);
                                }

                                @Override
                                public void onFailed() {

                                }
                            }, null, null);

                        }
                    }

                });
        builder.addMenu(getResources().getString(R.string.dialog_item_take_photo_tag), new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        // The camera shares the photo limit with the picker.
                        if (getPhotoCount(mFileItems) >= MAX_PHOTOS) {
                            ToastUtil.show(mContext, "最多只能上传" + MAX_PHOTOS + "张图片");
                        } else {
                            camera();
                            bottomMenuDialog.dismiss();
                        }
                    }
                });
        bottomMenuDialog = builder.create();
        bottomMenuDialog.show();
    }

    /**
     * Path that the camera writes to. It is set just before the capture starts and read in
     * onActivityResult.
     */
    private String cameraFile;

    private void camera() {
        cameraPermiss(new PermissCallBack() {
            @Override
            public void permissSuccess() {
                // A null directory means there is nowhere to save the photo, and this is reported
                // by a toast.
                File avatar = FileDeskAllocator.allocateAvaterDir(mContext, false);
                if (avatar != null) {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    String filename = System.currentTimeMillis() + ".png";
                    File photo = new File(avatar, filename);
                    cameraFile = photo.getPath();
                    Uri uri;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        uri = FileProvider.getUriForFile(mContext, "com.melritra.zailuliang.provider", photo);
                    } else {
                        uri = Uri.fromFile(photo);
                    }
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                    startActivityForResult(intent, REQUEST_CODE_CAMERA);
                } else {
                    ToastUtils.showShortToast(mContext, TipStringUtils.storageSpaceNoEnough());
                }
            }

            @Override
            public void permissFailure() {

            }
        });
    }

    /**
     * 选择图片进行上传
     */
    private void selectPhoto(final int size) {
        // Storage permission is obtained first, and the dialog's callback passes the chosen files
        // to resultForImages.
        sdcardPermiss(new PermissCallBack() {
            @Override
            public void permissSuccess() {
                new SelLocalPhotosDialog(mContext, size, new SelLocalPhotosDialog.SelPhotosCallBack() {
                    @Override
                    public void onGetSuccess(List<LocalImageHelper.LocalFile> originalUris) {
                        resultForImages(originalUris);
                    }
                }).show();
            }

            @Override
            public void permissFailure() {

            }
        });
    }

    /**
     * 视频录制返回结果处理
     * 添加视频缩略图
     *
     * @param video
     */
    private void resultForVideo(EntityVideo video) {
        if (video != null) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // A bounds-only decode of the first frame gives the item's width and height.
            BitmapFactory.decodeFile(video.getFirstImgPath(), options);
            ForumPublishContentImgsItem item = new ForumPublishContentImgsItem();
            item.setLocalPic(video.getPath());
            item.setLocalthbPic(video.getFirstImgPath());  //首帧图
            item.setPw(options.outWidth);
            item.setPh(options.outHeight);
            // File type 1 marks the item as a video.
            item.setFileType(1);
            // The video is inserted before the last entry, which is the placeholder. If that makes
            // 12 entries (10 photos, the placeholder and the video), the last entry, the
            // placeholder, is removed so the list stays at 11.
            int size = mFileItems.size() - 1;
            //插入到加号占位之前
            mFileItems.add(size, item);
            if (mFileItems.size() > MAX_FILE_COUNT) { //移除+图片
                mFileItems.remove(mFileItems.size() - 1);
            }
            // The adapter is set on the grid again with the updated list so the grid redraws.
            contentImgsGridAdapter.setmDataList(mFileItems);
            mFilesGv.setAdapter(contentImgsGridAdapter);
            showGetImgView();
        }
    }

    /**
     * 从图库获取图片后处理结果
     *
     * @param localFiles
     */
    private void resultForImages(List<LocalImageHelper.LocalFile> localFiles) {
        if (localFiles != null) {
            List<ForumPublishContentImgsItem> list = new ArrayList<ForumPublishContentImgsItem>();
            for (int i = 0; i < localFiles.size(); i++) {
                LocalImageHelper.LocalFile file = localFiles.get(i);
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(file.getOriginalUri(), options);
                ForumPublishContentImgsItem item = new ForumPublishContentImgsItem();
                String colorValue = ForumUtils.getPostDefaultTxtColor();
                item.setColorvalue(colorValue);
                // Every new item starts with the default text colour, as a hex string and as a
                // parsed colour.
                item.setDescTxtColor(Color.parseColor("#" + colorValue));
                item.setLocalPic(file.getOriginalUri());
                item.setLocalthbPic(file.getThumbnailUri());
                item.setPw(options.outWidth);
                item.setPh(options.outHeight);
                // Fallback user id used when no login is stored. The id goes into the server file
                // name that Util.createFileName builds from the index, suffix and size.
                String userid = "1001";
                if (mLoginBean != null) {
                    userid = mLoginBean.id;
                }
                String picUrl = Util.createFileName(i, userid, FileType.getFileSuffix(file.getOriginalUri()), options.outWidth, options.outHeight);
                item.setPic(picUrl);
                String thbpicUrl = Util.createThumbFileName(picUrl);
                item.setThbpic(thbpicUrl);
                list.add(item);
            }
            // The last entry is the placeholder, and its desc and colours move to the first new
            // item. list.get(0) needs at least one picked file.
            ForumPublishContentImgsItem item = mFileItems.get(mFileItems.size() - 1);
            int size = mFileItems.size() - 1;
            list.get(0).setDesc(item.getDesc());
            list.get(0).setDescTxtColor(item.getDescTxtColor());
            list.get(0).setColorvalue(item.getColorvalue());
            // New items go in before the placeholder, the old placeholder is removed, and a fresh
            // one is added only below MAX_FILE_COUNT. For example, [p] with 3 picks becomes
            // [a,b,c,p], then [a,b,c], then [a,b,c,p'].
            mFileItems.addAll(size, list);
            mFileItems.remove(mFileItems.size() - 1);
            if (mFileItems.size() < MAX_FILE_COUNT) {
                item = new ForumPublishContentImgsItem();
                String colorValue = ForumUtils.getPostDefaultTxtColor();
                item.setColorvalue(colorValue);
                item.setDescTxtColor(Color.parseColor("#" + colorValue));
                mFileItems.add(item);
            }
            contentImgsGridAdapter.setmDataList(mFileItems);
            mFilesGv.setAdapter(contentImgsGridAdapter);
            showGetImgView();
        }
    }

    /**
     * 保存上传任务并启动图片上传
     */
    private void pulishImgs(String taskId, boolean isVideo, TaskType taskType) {
        // Runs only when images exist. One task id, the new post's id, links the task row and
        // every image row, so that the service and msgReceiver can match them.
        List<ForumPublishContentImgsItem> list = getUploadImgs();
        if (list != null && !list.isEmpty()) {
            // Uses the dialog that commitData created, switching it to show progress.
            processDiaolog.setProcessVisible();
            curtaskId = taskId;
            TaskInfoEntity taskInfo = new TaskInfoEntity();
            taskInfo.setStarttime(System.currentTimeMillis());
            taskInfo.setTaskId(taskId);
            taskInfo.setTaskInfo(mDescTv.getText().toString().trim());
            taskInfo.setUserId(mLoginBean.id);
            taskInfo.setTasktype(taskType.findById());
            // The task and its images start with status 0. msgReceiver later reads 2 as done and 3
            // as failed for the task, and 1 as still uploading for an image.
            taskInfo.setTaskStatus(0);
            // 保存任务信息
            TaskInfoDB.getInstance(InformationQuickReleaseActivity.this).save(taskInfo);
            // 保存要上传图片的信息
            for (ForumPublishContentImgsItem item : list) {
                // Blank paths are skipped so that the placeholder is never stored as an image.
                if (StringUtils.isNullWithTrim(item.getLocalPic())) {
                    continue;
                }
                UploadImgEntity imgInfo = new UploadImgEntity();
                imgInfo.setLocalPic(item.getLocalPic());
                imgInfo.setLocalThumbPic(item.getLocalthbPic());
                imgInfo.setServerPicUrl(item.getPic());
                imgInfo.setServerThumbPicUrl(item.getThbpic());
                imgInfo.setPh(item.getPh());
                imgInfo.setPw(item.getPw());
                imgInfo.setTime(System.currentTimeMillis());
                imgInfo.setRecordeId(taskId);
                imgInfo.setUploadStatus(0);
                imgInfo.setRecordeType(taskType.findById());
                ImgUploadDB.getInstance(InformationQuickReleaseActivity.this).save(imgInfo);
            }
            // 启动上传图片服务
            goupload(taskInfo);
        }

    }

    /**
     * 启动上传任务
     */
    private void goupload(TaskInfoEntity task) {
        // Called both for a first submission and for a retry from showPostFailureDialog, where the
        // task is reloaded from TaskInfoDB.
        Intent intent = new Intent(InformationQuickReleaseActivity.this, UploadImgService.class);
        intent.putExtra("com.melritra.zailuliang.INTNET_PARAM_DATA_TASKID", task);
        startService(intent);
    }

    /**
     * Kind of post from the "type" extra. It drives the title, the request sent, the task type and
     * both code mappings.
     */
    private int infoType;

    /**
     * 获取发布需要的入参
     */
    private void getPublishParams() {
        // Runs only with a login. The arguments after the type are fixed here, and the reply
        // arrives under the params action code, where it updates the release tip.
        if (mLoginBean != null) {
            OLog.e("=============getPublishParams=========2222========");
            InformationHelper.getPublishParamsNew(InformationQuickReleaseActivity.this, getParamsType(infoType),
                    0, 0, 0, 1, 0, 0, mLoginBean.id);
        }
    }

    @Override
    protected void dispatchNetResponse(String message, int action, String extradata, Object obj) {
        // Three publish-result codes run the same steps and differ only in the battery type
        // string, while the params code only updates the tip. A message of "500" is success, "-1"
        // means no network, and anything else is a server error.
        switch (action) {
            // 发布结果
            case 524292:
                if ("500".equals(message)) {
                    try {
                        ForumPostEntity post = (ForumPostEntity) obj;
                        mPostEntity = post;
                        if (post != null) {
                            mPostEntity.setInfotype(infoType);
                            mPostEntity.setInfotypeName(title);
                            // The type string depends on infoType, and types other than 2, 3, 9, 8
                            // and 6 set none in this branch.
                            if (batteryPublishEntity != null) {
                                batteryPublishEntity.setPid(mPostEntity.getId());
                                if (infoType == 2) {
                                    batteryPublishEntity.setType("5");
                                } else if (infoType == 3) {
                                    batteryPublishEntity.setType("6");
                                } else if (infoType == 9) {
                                    batteryPublishEntity.setType("12");
                                } else if (infoType == 8) {
                                    batteryPublishEntity.setType("11");
                                } else if (infoType == 6) {
                                    batteryPublishEntity.setType("9");
                                }
                            }
                            // With images, the post is finished later by UploadImgService and
                            // msgReceiver. Without images, this branch goes straight to payment or
                            // the success screen and closes.
                            List<ForumPublishContentImgsItem> list = getUploadImgs();
                            if (list != null && !list.isEmpty()) {
                                pulishImgs(mPostEntity.getId(), false, getTaskType(infoType));
                            } else {
                                dismissCustomProcessDialog();

                                // A status of "1" gets the reward toast, and "0" the under-review
                                // toast.
                                if (null != mPostEntity && "1".equals(mPostEntity.getStatus())) {
                                    ToastUtils.showShortToast(mContext, TipStringUtils.getPublishPostRewardSuccessTip(mPostEntity.getJifen(), mPostEntity.getEmpiric()));
                                } else if (null != mPostEntity && "0".equals(mPostEntity.getStatus())) {
                                    ToastUtils.showShortToast(mContext, TipStringUtils.discussAudit());
                                }
                                // A pending promotion leads to payment instead of the success
                                // screen.
                                if (batteryPublishEntity != null) {
                                    InformationBatteryPayActivity.launcher(mActivity, batteryPublishEntity);
                                } else {
                                    InformationReleaseSuccessActivity.launcher(mContext, mPostEntity);
                                }
                                finish();
                            }
                        } else {
                            dismissCustomProcessDialog();
                            ToastUtils.showShortToast(mContext, TipStringUtils.getPublishPostRewardErrorTip());

                        }
                    } catch (Exception e) {
                        OLog.e(e.toString());
                        dismissCustomProcessDialog();
                        ToastUtils.showShortToast(mActivity, TipStringUtils.commitFailure());
                    }
                } else if ("-1".equals(message)) {
                    dismissCustomProcessDialog();
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    dismissCustomProcessDialog();
                    Util.parseJsonMsg(mActivity, TipStringUtils.commitFailure(), extradata);
                    // A reply of "501-11" opens the quota purchase for a result, and RESULT_OK
                    // from it resubmits through commit().
                    if ("501-11".equals(message)) {
                        InformationReleaseCountChargeActivity.launcherForResult(InformationQuickReleaseActivity.this, getNewOPType(infoType), REQUEST_CODE_BUY_RELEASEECOUNT);
                    }
                }
                break;
            // 发布结果
            case 589828:
                if ("500".equals(message)) {
                    try {
                        ForumPostEntity post = (ForumPostEntity) obj;
                        mPostEntity = post;
                        if (post != null) {
                            mPostEntity.setInfotype(infoType);
                            mPostEntity.setInfotypeName(title);
                            if (batteryPublishEntity != null) {
                                batteryPublishEntity.setPid(mPostEntity.getId());
                                // Same steps as the first result branch, with a fixed battery type
                                // string.
                                batteryPublishEntity.setType("10");
                            }
                            List<ForumPublishContentImgsItem> list = getUploadImgs();
                            if (list != null && !list.isEmpty()) {
                                pulishImgs(mPostEntity.getId(), false, getTaskType(infoType));
                            } else {
                                dismissCustomProcessDialog();

                                if (null != mPostEntity && "1".equals(mPostEntity.getStatus())) {
                                    ToastUtils.showShortToast(mContext, TipStringUtils.getPublishPostRewardSuccessTip(mPostEntity.getJifen(), mPostEntity.getEmpiric()));
                                } else if (null != mPostEntity && "0".equals(mPostEntity.getStatus())) {
                                    ToastUtils.showShortToast(mContext, TipStringUtils.discussAudit());
                                }
                                if (batteryPublishEntity != null) {
                                    InformationBatteryPayActivity.launcher(mActivity, batteryPublishEntity);
                                } else {
                                    InformationReleaseSuccessActivity.launcher(mContext, mPostEntity);
                                }
                                finish();
                            }
                        } else {
                            dismissCustomProcessDialog();
                            ToastUtils.showShortToast(mContext, TipStringUtils.getPublishPostRewardErrorTip());

                        }
                    } catch (Exception e) {
                        OLog.e(e.toString());
                        dismissCustomProcessDialog();
                        ToastUtils.showShortToast(mActivity, TipStringUtils.commitFailure());
                    }
                } else if ("-1".equals(message)) {
                    dismissCustomProcessDialog();
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    dismissCustomProcessDialog();
                    Util.parseJsonMsg(mActivity, TipStringUtils.commitFailure(), extradata);
                    if ("501-11".equals(message)) {
                        InformationReleaseCountChargeActivity.launcherForResult(InformationQuickReleaseActivity.this, getNewOPType(infoType), REQUEST_CODE_BUY_RELEASEECOUNT);
                    }
                }
                break;
            // 发布参数
            case 602118:

                // Only updates the tip, since no progress dialog is open for this request.
                if ("500".equals(message)) {
                    InformationPublishParamsBean entity = (InformationPublishParamsBean) obj;
                    if (entity != null) {
                        showReleaseTip(entity.getUset());
                    }
                } else if ("-1".equals(message)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mActivity, TipStringUtils.getLoadingFaulure(), extradata);
                }
                break;

            // 发布结果
            case 602119:
                if ("500".equals(message)) {
                    try {
                        ForumPostEntity post = (ForumPostEntity) obj;
                        mPostEntity = post;
                        if (post != null) {
                            mPostEntity.setInfotype(infoType);
                            mPostEntity.setInfotypeName(title);
                            if (batteryPublishEntity != null) {
                                batteryPublishEntity.setPid(mPostEntity.getId());
                                // Same steps as the first result branch, with a fixed battery type
                                // string.
                                batteryPublishEntity.setType("8");
                            }
                            List<ForumPublishContentImgsItem> list = getUploadImgs();
                            if (list != null && !list.isEmpty()) {
                                pulishImgs(mPostEntity.getId(), false, getTaskType(infoType));
                            } else {
                                dismissCustomProcessDialog();

                                if (null != mPostEntity && "1".equals(mPostEntity.getStatus())) {
                                    ToastUtils.showShortToast(mContext, TipStringUtils.getPublishPostRewardSuccessTip(mPostEntity.getJifen(), mPostEntity.getEmpiric()));
                                } else if (null != mPostEntity && "0".equals(mPostEntity.getStatus())) {
                                    ToastUtils.showShortToast(mContext, TipStringUtils.discussAudit());
                                }
                                if (batteryPublishEntity != null) {
                                    InformationBatteryPayActivity.launcher(mActivity, batteryPublishEntity);
                                } else {
                                    InformationReleaseSuccessActivity.launcher(mContext, mPostEntity);
                                }
                                finish();
                            }
                        } else {
                            dismissCustomProcessDialog();
                            ToastUtils.showShortToast(mContext, TipStringUtils.getPublishPostRewardErrorTip());

                        }
                    } catch (Exception e) {
                        OLog.e(e.toString());
                        dismissCustomProcessDialog();
                        ToastUtils.showShortToast(mActivity, TipStringUtils.commitFailure());
                    }
                } else if ("-1".equals(message)) {
                    dismissCustomProcessDialog();
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    dismissCustomProcessDialog();
                    Util.parseJsonMsg(mActivity, TipStringUtils.commitFailure(), extradata);
                    if ("501-11".equals(message)) {
                        // This branch passes infoType itself to the purchase screen, while the
                        // other two pass getNewOPType(infoType).
                        InformationReleaseCountChargeActivity.launcherForResult(InformationQuickReleaseActivity.this, infoType, REQUEST_CODE_BUY_RELEASEECOUNT);
                    }
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than OK, such as a cancelled capture, are ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_CAMERA:
                    // Without a stored capture path there is no file to read.
                    if (cameraFile == null) {
                        return;
                    }
                    BitmapParam param = new BitmapParam();
                    // Width and height are equal, so passing them in swapped order gives the same
                    // square size.
                    param.setDesHeight(gridItmeWidth);
                    param.setDesWidth(gridItmeHeight);
                    List<LocalImageHelper.LocalFile> list = new ArrayList<LocalImageHelper.LocalFile>();// 存放原路径与缩略图路径
                    // The captured file becomes a one-item list, so the camera path reuses
                    // resultForImages and the placeholder handling there.
                    list.add(BitmapUtil.getCaremePhoto(cameraFile, param));
                    resultForImages(list);
                    break;
                case REQUEST_CODE_PAY:
                    finish();
                    break;
                case REQUEST_CODE_BUY_RELEASEECOUNT:
                    commit();
                    break;
            }
        }
    }

    /**
     * Called when the image task reports done. Payment takes priority; otherwise the server status
     * in the bean overrides the post's status before the success screen opens. The screen closes
     * in both cases.
     */
    private void postSuccess(PublishSetBean bean) {
        dismissCustomProcessDialog();

        if (batteryPublishEntity != null) {
            InformationBatteryPayActivity.launcher(mActivity, batteryPublishEntity);
        } else {
            if (null != mPostEntity) {
                mPostEntity.setInfotype(infoType);
                mPostEntity.setInfotypeName(title);
                if (bean != null) {
                    mPostEntity.setStatus(bean.status);
                }

                InformationReleaseSuccessActivity.launcher(mContext, mPostEntity);
            }
        }
        finish();

    }

    private Dialog postdialog = null;

    private void postFailure(UploadItem item) {
        // The progress dialog is closed before the failure dialog so that the two never show
        // together.
        dismissCustomProcessDialog();

        showPostFailureDialog(item);
    }

    /**
     * 提交数据失败弹出提示框
     *
     * @param item
     */
    private void showPostFailureDialog(final UploadItem item) {
        if (postdialog != null && postdialog.isShowing())
            postdialog.dismiss();
        postdialog = DialogUtils.ComfirmDialog.showPostErrorDialog(mContext, new DialogCallBack() {

            @Override
            public void onCallBack() {
                // Retry happens only with a network; otherwise the tap does nothing and the dialog
                // stays. The task is reloaded by task id, user and type and handed to the service
                // again.
                if (isNetwork()) {
                    postdialog.dismiss();
                    showCustomProcessDialog();
                    processDiaolog.setProcessVisible();
                    // 有网情况下启动服务继续提交
                    TaskInfoEntity task = TaskInfoDB.getInstance(InformationQuickReleaseActivity.this).queryObjByTaskId(item.getTaskId(), item.getUserId(), item.getType());
                    goupload(task);
                }
            }
        }, new DialogCallBack() {

            @Override
            public void onCallBack() {
                postdialog.dismiss();
                finish();
            }
        });
        // Back is consumed, so the user must choose between retry and leaving.
        postdialog.setOnKeyListener(new Dialog.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {

                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // 屏蔽返回键
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 关闭键盘
     */
    private void closeKeyBoard() {
        try {
            // getCurrentFocus() may return null, and the exception that follows is caught and
            // logged.
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            OLog.e(e.toString());
        }
    }

    private PostProcessDialog processDiaolog;

    /**
     * 创建带进度条的对话框
     */
    private void showCustomProcessDialog() {
        // A new dialog is made on each call, and the field points to the latest one.
        processDiaolog = new PostProcessDialog(this);
        processDiaolog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface arg0) {
            }
        });
        processDiaolog.setCanceledOnTouchOutside(false);
        processDiaolog.show();

    }

    /**
     * 关闭进度条提示框
     */
    private void dismissCustomProcessDialog() {
        // Safe to call when the dialog was never created or is already closed.
        if (processDiaolog != null && processDiaolog.isShowing()) {
            processDiaolog.dismiss();
        }
    }

    /**
     * Starts non-null, but commitData sets it to null when no plan is chosen, so a non-null value
     * after submit means there is a plan to pay. dispatchNetResponse adds the post id and type.
     */
    private BatteryPublishEntity batteryPublishEntity = new BatteryPublishEntity();

    // 上传任务及图片进度广播
    private final BroadcastReceiver msgReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_TASK".equals(action)) {
                UploadItem taskItem = (UploadItem) intent.getSerializableExtra("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_TASK_DATA");
                // Only broadcasts for curtaskId and this screen's task type are handled, so
                // uploads started elsewhere are ignored. A task status of 2 means success and 3
                // means failure.
                if (curtaskId != null && curtaskId.equals(taskItem.getTaskId())) {
                    if (getTaskType(infoType).findById() == taskItem.getType()) {
                        // 成功
                        if (taskItem.getStatus() == 2) {
                            postSuccess(taskItem.getBean());
                        } else if (taskItem.getStatus() == 3) {
                            // 发布失败
                            postFailure(taskItem);
                        }
                    }
                }
            } else if ("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_IMG".equals(action)) {
                UploadItem imgItem = (UploadItem) intent.getSerializableExtra("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_IMG_DATA");
                if (curtaskId != null && curtaskId.equals(imgItem.getTaskId())) {
                    if (getTaskType(infoType).findById() == imgItem.getType()) {
                        if (imgItem.getStatus() == 1) {// 图片上传中
                            // The progress text counts finished images; for example, 4 images with
                            // a leftcount of 3 show "1/4".
                            int size = getUploadImgs().size();
                            processDiaolog.setProcess(imgItem.getProcess());
                            processDiaolog.setProcessTxt("正在上传图片" + (size - imgItem.getLeftcount()) + "/" + size);
                            OLog.d("test", "上传图片process=" + imgItem.getProcess());
                        } else {
                            OLog.d("test", "图片上传成功了" + imgItem.getStatus() + "&" + imgItem.getTasksubId());
                        }
                    }
                }
            }
        }

    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering matches the registration made in initWidget.
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(msgReceiver);//取消事件注册

        // Deletes only the video's first-frame image; the recorded video file is left in place.
        deleteVideoFile();
    }

    /**
     * 删除视频封面图
     */
    private void deleteVideoFile() {
        ForumPublishContentImgsItem item = getVideoItem(mFileItems);
        if (item != null && !StringUtils.isNullWithTrim(item.getLocalthbPic())) {
            File file = new File(item.getLocalthbPic());
            if (file.exists()) {
                file.delete();
            }
        }
    }

    private Dialog dialog;

    private void showDelDialog() {
        // Any earlier dialog is dismissed so that only one shows. The first callback closes the
        // dialog and the screen, and the second only closes the dialog.
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
        dialog = DialogUtils.ComfirmDialog.showInformationInfoSaveDialog(mContext, new DialogCallBack() {
            @Override
            public void onCallBack() {
                dialog.dismiss();
                finish();
            }
        }, new DialogCallBack() {
            @Override
            public void onCallBack() {
                dialog.dismiss();
            }
        });
    }

    /**
     * 返回键处理
     */

    @Override
    public void onBackPressed() {
        // With isUpdateInfo returning true, back always opens the leave-confirm dialog. The
        // progress and failure dialog checks apply only when it returns false.
        if (isUpdateInfo()) {
            showDelDialog();
        } else {
            // 上传进度对话框显示时不处理
            if (processDiaolog != null && processDiaolog.isShowing()) {
                return;
            }
            // 提交异常对话框
            if (postdialog != null && postdialog.isShowing()) {
                return;
            }
            finish();
        }
    }

    /**
     * 是否编辑过信息
     *
     * @return
     */
    private boolean isUpdateInfo() {
        // Returns true unconditionally, so both back paths show the leave-confirm dialog.
        return true;
    }

    private int getNewOPType(int infoType) {

        // Maps infoType to the type code for the quota purchase screen. Unknown values give 2, the
        // same as type 2.
        if (infoType == 2) {
            return 2;
        } else if (infoType == 3) {
            return 1;
        } else if (infoType == 9) {
            return 5;
        } else if (infoType == 8) {
            return 4;
        } else if (infoType == 6) {
            return 3;
        } else if (infoType == 5) {
            return 6;
        } else if (infoType == 7) {
            return 7;
        } else if (infoType == 1) {
            return 8;
        } else {
            return 2;
        }
    }

    private int getParamsType(int infoType) {
        // Maps infoType to the type code for the publish-params request. Unknown values give 1,
        // the same as type 2.
        if (infoType == 2) {
            return 1;
        } else if (infoType == 3) {
            return 2;
        } else if (infoType == 9) {
            return 7;
        } else if (infoType == 8) {
            return 6;
        } else if (infoType == 6) {
            return 3;
        } else if (infoType == 5) {
            return 4;
        } else if (infoType == 7) {
            return 5;
        } else if (infoType == 1) {
            return 8;
        } else {
            return 1;
        }

    }

    /**
     * User-buy data from the last params reply, stored by showReleaseTip.
     */
    private InformationReleaseUserBuyBean mUset;
    private ClassificationInfoBean mClassificationInfoBean;
    /**
     * Starts empty and is replaced by the classification's list in initData; an empty list still
     * allows the custom plan.
     */
    private List<PromotionPlanBean> mList = new ArrayList<>();
    @BindView(R.id.iv_custom_plan_select)
    ImageView iv_custom_plan_select;
    @BindView(R.id.ll_custom_plan)
    LinearLayout ll_custom_plan;
    @BindView(R.id.et_price)
    EditText et_price;
    @BindView(R.id.et_person)
    EditText et_person;
    @BindView(R.id.ll_custom_plan_content)
    LinearLayout ll_custom_plan_content;
    @BindView(R.id.ll_promotion_plan)
    LinearLayout ll_promotion_plan;
    /**
     * True while the custom plan is open; both the plan adapter's item click and onClickView reset
     * it.
     */
    private boolean isCustomPlanSelect = false;
    private InfoPromotionPlanAdapter mInfoPromotionPlanAdapter;
    @BindView(R.id.recyclerview_promotion_plan)
    RecyclerView recyclerview_promotion_plan;

    /**
     * -2 means no plan, -1 the custom plan, and 0 or more a preset index. The default of -2 means
     * a plain publish.
     */
    private int mPosition = -2;
    /**
     * Media passed through the launcher, copied into mFileItems by initImgGridView.
     */
    private List<ForumPublishContentImgsItem> mForumFileItems;
    /**
     * Title extra that initImgGridView places into the description when it is non-blank.
     */
    private String mForumTitle;

}
