/*
 * Runs the screen where a signed-in user composes and submits a house-for-sale listing with its
 * details, contact data, up to ten photos and one video, and an optional paid promotion.
 * initWidget starts two server requests, for publish parameters and for promotion plans, and both
 * answers come back through dispatchNetResponse, which fills the facility grid, the district
 * cache, the release tip and the plan list. On submit, commitHouseSaleData checks the form in a
 * fixed order and builds one publish entity. If a video is attached, the video's thumbnail is
 * uploaded first and then the video, one after the other, through the shared UploadPicUtil. The
 * listing is then posted, and any photos are queued into the upload database and handed to
 * UploadImgService, whose local broadcasts are matched on curtaskId. mFileItems, with its trailing
 * blank "add" item, and mPosition, which records the promotion choice, are the main state that the
 * grid, the dialogs and the submit path share.
 */
package com.melritra.zailuliang.activity.information.house;

import android.Manifest;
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
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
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
import com.melritra.zailuliang.activity.information.InformationAddressActivity;
import com.melritra.zailuliang.activity.information.InformationBatteryPayActivity;
import com.melritra.zailuliang.activity.information.InformationQuickReleaseActivity;
import com.melritra.zailuliang.activity.information.InformationReleaseCountChargeActivity;
import com.melritra.zailuliang.activity.information.InformationReleaseSuccessActivity;
import com.melritra.zailuliang.activity.information.VideoPictureBrowseActivity;
import com.melritra.zailuliang.activity.secretgarden.GardenVideoSecretMainActivity;
import com.melritra.zailuliang.adapter.HouseEquipmentAdapter;
import com.melritra.zailuliang.adapter.information.InfoPromotionPlanAdapter;
import com.melritra.zailuliang.adapter.information.InformationPublishCommonImgsGridAdapter;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.cache.FileDeskAllocator;
import com.melritra.zailuliang.callback.DialogCallBack;
import com.melritra.zailuliang.callback.ItemClickCallBack;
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
import com.melritra.zailuliang.data.home.AppHouseEquipmentEntity;
import com.melritra.zailuliang.data.home.AppUsedDistrictEntity;
import com.melritra.zailuliang.data.house.HouseVillageBean;
import com.melritra.zailuliang.data.information.InformationHouseSalePublishParamsEntity;
import com.melritra.zailuliang.data.information.InformationPublishParamsBean;
import com.melritra.zailuliang.data.information.InformationReleaseUserBuyBean;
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Activity behind the house-sale release form; the layout is bound with ButterKnife in
 * setRootView, and the base class's initWidget and dispatchNetResponse hooks drive setup and
 * network results.
 */
public class HouseSellReleaseActivity extends BaseTitleBarActivity {

    private String typeName;

    /**
     * Progress dialog shown while a submission runs; showCustomProcessDialog creates a new
     * instance each time, and the upload listeners and the broadcast receiver write progress into
     * whichever instance is current.
     */
    private PostProcessDialog processDiaolog;

    @BindView(R.id.villeageET)
    TextView villeageET;

    @BindView(R.id.areaeET)
    TextView areaeET;

    @BindView(R.id.mRoomCountET)
    EditText mRoomCountET;
    @BindView(R.id.mHallCountET)
    EditText mHallCountET;
    @BindView(R.id.mWashCountET)
    EditText mWashCountET;
    @BindView(R.id.mRoomAreaET)
    EditText mRoomAreaET;

    @BindView(R.id.mTotalPriceET)
    EditText mTotalPriceET;

    @BindView(R.id.mTitleTv)
    EditText mTitleTv; //标题

    @BindView(R.id.mDescTv)
    EditText mDescTv; //描述信息

    @BindView(R.id.mCommitBtn)
    TextView mCommitBtn; //提交

    @BindView(R.id.mServeInfoTv)
    TextView mServeInfoTv; //服务协议

    @BindView(R.id.mServiceCheckBox)
    CheckBox mServiceCheckBox;

    @BindView(R.id.defaultImgView)
    View defaultImgView;

    @BindView(R.id.mFilesGv)
    MyGridView mFilesGv;

    @BindView(R.id.supportingFacilitiesGv)
    MyGridView supportingFacilitiesGv;

    @BindView(R.id.mconactNameET)
    EditText mconactNameET; //联系人

    @BindView(R.id.mconactMobileET)
    EditText mconactMobileET; //联系电话

    @BindView(R.id.mconactFromTv)
    TextView mconactFromTv; //个人

    @BindView(R.id.mFloorStartET)
    EditText mFloorStartET;
    @BindView(R.id.mFloorEndET)
    EditText mFloorEndET;
    @BindView(R.id.mFloorTotalET)
    EditText mFloorTotalET;

    @BindView(R.id.mOptionLy)
    View mOptionLy;
    @BindView(R.id.mOptionIv)
    ImageView mOptionIv;
    @BindView(R.id.mOptionMoreTv)
    TextView mOptionMoreTv;
    @BindView(R.id.mbView)
    View mbView;

    @BindView(R.id.mRoomOrientationTv)
    TextView mRoomOrientationTv;

    @BindView(R.id.mRoomRenovationTv)
    TextView mRoomRenovationTv;

    @BindView(R.id.recyclerview_promotion_plan)
    RecyclerView recyclerview_promotion_plan;

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    @BindView(R.id.mBatteryLy)
    View mBatteryLy;

    @BindView(R.id.mBatteryTogle)
    SwitchView mBatteryTogle;

    @BindView(R.id.ll_promotion_plan)
    LinearLayout ll_promotion_plan;

    @BindView(R.id.ll_custom_plan)
    LinearLayout ll_custom_plan;

    @BindView(R.id.ll_custom_plan_content)
    LinearLayout ll_custom_plan_content;

    @BindView(R.id.iv_custom_plan_select)
    ImageView iv_custom_plan_select;
    private boolean isCustomPlanSelect = false;
    private List<PromotionPlanBean> mList = new ArrayList<>();
    private InfoPromotionPlanAdapter mInfoPromotionPlanAdapter;
    @BindView(R.id.mReleaseTip)
    View mReleaseTip;

    @BindView(R.id.mReleaseLabelTip)
    TextView mReleaseLabelTip;
    private int mPosition = -2; //-2 没有选中 -1 是自定义选中  >=0 是列表选中
    /**
     * Read from the launch intent in initWidget; when true, the promotion switch is forced on and
     * toggling it off is reverted in initBattery.
     */
    private boolean fromBattery;

    @BindView(R.id.et_price)
    EditText et_price;
    @BindView(R.id.et_person)
    EditText et_person;

    /**
     * Last location fix delivered by LBSUtils; it stays null when permission is missing or no fix
     * has arrived, and then the listing is sent without latitude and longitude.
     */
    AMapLocation mAMapLocation;

    private Unbinder mUnbinder;

    private HouseEquipmentAdapter mEquipmentAdapter;
    /**
     * Facilities shown in the equipment grid; each entity's flag is "1" while it is ticked, and
     * setEquipmentList resets every flag to null.
     */
    private List<AppHouseEquipmentEntity> mEquipmentList;
    /**
     * Ids of the ticked facilities in tap order, sent unchanged as equiIds; setEquipmentList
     * empties it, so reloading the facilities drops earlier picks.
     */
    private List<String> equiIds = new ArrayList<>();


    /**
     * Picked photos and video in display order, normally followed by one blank item whose local
     * path is empty and which the grid shows as the add button; the blank item is dropped once the
     * list holds MAX_FILE_COUNT entries.
     */
    private List<ForumPublishContentImgsItem> mFileItems = new ArrayList<>();
    private InformationPublishCommonImgsGridAdapter contentImgsGridAdapter;
    private BottomMenuDialog bottomMenuDialog;

    /**
     * Edge length in pixels of one square grid cell, computed in initImgGridView; it is also the
     * target size when a camera photo is decoded in onActivityResult.
     */
    private int gridItmeWidth;
    private int gridItmeHeight;

    /**
     * Path of the file the camera app was asked to write; onActivityResult reads it back for
     * REQUEST_CODE_CAMERA and ignores the result while it is null.
     */
    private String cameraFile;

    private final int MAX_PHOTOS = 10;
    private final int MAX_VIDEOS = 1;
    /**
     * Ten photos plus one video gives 11, the cap on mFileItems entries, the blank add item
     * included.
     */
    private final int MAX_FILE_COUNT = MAX_PHOTOS + MAX_VIDEOS;

    private ForumPostEntity mPostEntity;
    private LoginBean mLoginBean;

    /**
     * dialog holds the leave-confirmation dialog and postdialog the upload-failure dialog; each is
     * dismissed before a replacement is shown, and onBackPressed checks postdialog.
     */
    private Dialog dialog, postdialog = null;

    /**
     * Byte totals reported by initUpload for the video and for the thumbnail; they are the
     * denominators of the shown percentage, and progress updates are skipped while they are 0.
     */
    private int videoTFileSize;
    private int imgTFileSize;

    /**
     * Promotion settings from the plan request; its getMinPrice and getMinNum, when present, set
     * the lower limits for a custom promotion, and it is passed on to the quick-release screen.
     */
    private ClassificationInfoBean mClassificationInfoBean;

    /**
     * Task id of the current photo upload, set in pulishImgs; the broadcast receiver ignores any
     * message whose task id differs or while this is still null.
     */
    private String curtaskId;
    /**
     * Promotion order handed to the pay screen after the post succeeds. It starts non-null,
     * becomes null when the switch is turned off or when no plan is chosen at submit, and is
     * recreated at submit when a plan is chosen; whether it is null decides between the pay screen
     * and the success screen.
     */
    private BatteryPublishEntity batteryPublishEntity = new BatteryPublishEntity();

    /**
     * Plain entry point with no promotion preselected and no classification bean.
     */
    public static void launcher(Context context) {
        launcher(context, false, null);
    }

    /**
     * Opens the form only after LoginActivity.navigateNeedLogin reports a logged-in user.
     * CLEAR_TOP clears activities above an existing instance of this screen, and NEW_TASK lets a
     * non-activity context start it; fromBattery and the classification bean travel as extras.
     */
    public static void launcher(Context mContext, boolean fromBattery, ClassificationInfoBean entity) {
        LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
            @Override
            public void onLogin(LoginBean mLoginBean) {
                Intent intent = new Intent(mContext, HouseSellReleaseActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("fromBattery", fromBattery);
                intent.putExtra("ClassificationInfoBean", entity);
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Login-gated launch carrying a recorded video under the "video" extra; when this instance
     * receives the intent, onNewIntent reads that extra and adds the video to the grid.
     */
    public static void launcherTop(Context mContext, EntityVideo entity) {
        LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
            @Override
            public void onLogin(LoginBean mLoginBean) {
                Intent intent = new Intent(mContext, HouseSellReleaseActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("video", entity);
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * ButterKnife binds the annotated fields and click handlers, so it must run after
     * setContentView and before initWidget touches any view.
     */
    @Override
    public void setRootView() {
        setContentView(R.layout.house_activity_sell_release_layout);
        mUnbinder = ButterKnife.bind(this);
    }


    @Override
    public void initData() {
        super.initData();

    }

    /**
     * Setup order matters here: mLoginBean is read before initConactView fills the contact fields
     * and before getPublishParams reads mLoginBean.id. initFaciData also runs before the
     * publish-params response can arrive, so mEquipmentAdapter already exists when
     * dispatchNetResponse notifies it.
     */
    @Override
    public void initWidget() {
        super.initWidget();
        OLog.e("===============HouseSellReleaseActivity================");
        typeName = getString(R.string.task_type_house_sale_str);
        setTitle(typeName);
        // isUpdateInfo returns true, so the title-bar back button always opens the
        // leave-confirmation dialog instead of closing the screen directly.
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
        ThemeColorUtils.setCheckBoxBg(mServiceCheckBox, mServeInfoTv);

        mLoginBean = BaseApplication.getInstance().getLoginBean();

        fromBattery = getIntent().getBooleanExtra("fromBattery", false);

        initFaciData();

        initImgGridView();

        initBattery();

        // 注册广播
        IntentFilter intentFilter = new IntentFilter();
        // Both upload-service actions go through one receiver; it is registered here and
        // unregistered in onDestroy, so progress and result messages reach only a live screen.
        intentFilter.addAction("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_TASK");
        intentFilter.addAction("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_IMG");
        LocalBroadcastManager.getInstance(mContext).registerReceiver(msgReceiver, intentFilter);

        initPublishParamsData();

        initConactView();

        initOption();

        // Starts a location fix in the background; the result only matters if it lands in
        // mAMapLocation before the user submits.
        rlbsPerssiness(); //混合定位权限

        // The promotion plans come back as response 4889 in dispatchNetResponse, and that is where
        // mList is replaced and the plan adapter is built.
        initBatteryInfo();

    }

    private void initBatteryInfo() {
        InformationHelper.getBatterySetList(this);
    }

    /**
     * Builds the plan list over mList as it stands when the 4889 response arrives. Choosing a list
     * plan and choosing the custom plan exclude each other: picking a list item hides the custom
     * panel, and picking custom clears the list highlight.
     */
    private void initPromotionPlanAdapter() {
        mInfoPromotionPlanAdapter = new InfoPromotionPlanAdapter(mContext, mList);
        recyclerview_promotion_plan.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));
        recyclerview_promotion_plan.setAdapter(mInfoPromotionPlanAdapter);
        mInfoPromotionPlanAdapter.setmItemInterface(new InfoPromotionPlanAdapter.ItemInterface() {
            @Override
            public void onItemClick(int position, boolean isSelect) {
                // A selected item stores its index in mPosition, and deselecting it returns
                // mPosition to -2, meaning no promotion.
                if (isSelect) {
                    mPosition = position;
                } else {
                    mPosition = -2;
                }

                // Collapses the custom panel and clears its checkmark so it is not still shown as
                // chosen while a list plan is selected.
                if (ll_custom_plan_content.getVisibility() == View.VISIBLE) {

                    isCustomPlanSelect = false;
                    iv_custom_plan_select.setImageResource(R.drawable.takeaway_order_normal);
                    ll_custom_plan_content.setVisibility(View.GONE);
                }

            }
        });
    }

    /**
     * Handles the custom-plan checkmark and the quick-release shortcut; the checkmark toggles
     * between custom selected (mPosition -1, panel shown) and nothing selected (mPosition -2,
     * panel hidden).
     */
    @OnClick({R.id.iv_custom_plan_select, R.id.quick_release})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.iv_custom_plan_select://自定义推广事件
                if (isCustomPlanSelect) {
                    isCustomPlanSelect = false;

                    iv_custom_plan_select.setImageResource(R.drawable.takeaway_order_normal);
                    ll_custom_plan_content.setVisibility(View.GONE);
                    mPosition = -2;
                } else {
                    isCustomPlanSelect = true;
                    iv_custom_plan_select.setImageResource(R.drawable.takeaway_order_select);
                    ll_custom_plan_content.setVisibility(View.VISIBLE);

                    if (mList != null && mList.size() > 0) {
                        // updateItem(-1) clears any highlighted list plan, so the list and the
                        // custom plan are never both shown as chosen.
                        mInfoPromotionPlanAdapter.updateItem(-1);
                    }
                    mPosition = -1;
                }

                break;
            case R.id.quick_release://快速发布
                // Hands over to the quick-release form with the same classification bean and
                // closes this screen, so anything already typed here is discarded.
                InformationQuickReleaseActivity.launcher(mContext, 3, mClassificationInfoBean);
                finish();
                break;
        }

    }




    /**
     * Returns false at the first permission that is not granted and true otherwise; an empty array
     * also yields true, since the loop never runs.
     */
    public boolean hasPermissions(Context context, String[] permissions) {
        boolean hasAllPermissions = true;
        for (String permission : permissions) {
            int perm = ContextCompat.checkSelfPermission(context, permission);
            if (perm == PackageManager.PERMISSION_GRANTED) {
                hasAllPermissions = true;
            } else {
                hasAllPermissions = false;
                break;
            }
        }

        return hasAllPermissions;
    }

    /**
     * @return 权限有没被授权
     */
    private static boolean hasPermission(Context context, String permission) {
        // Single-permission form of the same check: granted means checkSelfPermission returns
        // PERMISSION_GRANTED.
        return ContextCompat.checkSelfPermission(context,
                permission) ==
                PackageManager.PERMISSION_GRANTED;
    }

    //混合定位权限
    private void rlbsPerssiness() {

        // Both fine and coarse location must already be granted to start a fix at once. Otherwise
        // the permission prompt is shown at most once per day.
        if (hasPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})) {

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

            long lastTime = AppPreferenceHelper.getInstance().getLastInfomationReleaseLBSTime();
            long curTime = System.currentTimeMillis();
            // 60*60*24*1000 is 86,400,000 ms. For example, if the last prompt was 10 hours ago the
            // difference is 36,000,000 ms and no prompt is shown; after 25 hours it is shown
            // again.
            if ((curTime - lastTime) > 60 * 60 * 24 * 1000) {

                lbsPermiss1(new PermissCallBack() {

                    @Override
                    public void permissSuccess() {
                        // The prompt time is saved on grant and again on refusal, so a refusal
                        // also starts the one-day wait.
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
     * Hides the tip first, then shows at most one message. An expiry date takes precedence over a
     * remaining count, and a null entity leaves the tip hidden.
     */
    private void showReleaseTip(InformationReleaseUserBuyBean entity) {
        mReleaseTip.setVisibility(View.GONE);
        this.mUset = entity;
        if (entity != null) {
            if (entity.endtime > 0) {
                mReleaseTip.setVisibility(View.VISIBLE);
                // endtime is scaled by 1000 as seconds into milliseconds; the L suffix makes the
                // product a long, so it cannot overflow int, for example 1,700,000,000 s gives
                // 1,700,000,000,000 ms.
                String timeTot = getString(R.string.information_releasecount_tip1_label, DateUtil.getInfomationTipDate(entity.endtime * 1000L));
                mReleaseLabelTip.setText(timeTot);
            } else {
                // A count of 0 is still shown; only a negative publish_num hides the tip.
                if (entity.publish_num >= 0) {
                    mReleaseTip.setVisibility(View.VISIBLE);
                    String labelStr = getString(R.string.information_releasecount_tip_label, entity.publish_num + "");
                    mReleaseLabelTip.setText(labelStr);
                }
            }
        }
    }

    /**
     * The promotion feature is on only when the cached home result and its about block exist and
     * getIsBattery() equals 1; any missing link counts as off.
     */
    private boolean isBattery() {
        return BaseApplication.getInstance().getHomeResult() != null && BaseApplication.getInstance().getHomeResult().getAbout() != null &&
                BaseApplication.getInstance().getHomeResult().getAbout().getIsBattery() == 1;
    }

    /**
     * 电池初始化
     */
    private void initBattery() {
        // Sets up the promotion switch. When the feature is off, the whole block is hidden and the
        // switch stays closed; when it is on, the switch starts closed unless the screen was
        // opened from the promotion entry.
        if (!isBattery()) {
            mBatteryLy.setVisibility(View.GONE);
            mBatteryTogle.setOpened(false);
        } else {

            mBatteryTogle.setOpened(false);
            mBatteryTogle.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
                @Override
                public void toggleToOn(SwitchView view) {
                    mBatteryTogle.toggleSwitch(true);
                }

                @Override
                public void toggleToOff(SwitchView view) {
                    // Coming from the promotion entry, an attempt to switch off is undone by
                    // reopening the switch. Elsewhere, switching off also drops
                    // batteryPublishEntity, although a plan still chosen at submit recreates it.
                    if (fromBattery) {
                        mBatteryTogle.setOpened(true);
                    } else {
                        mBatteryTogle.toggleSwitch(false);
                        batteryPublishEntity = null;
                    }
                }
            });

            // Both calls are made so the switch is shown as open once the listener is in place.
            if (fromBattery) {
                mBatteryTogle.toggleSwitch(true);
                mBatteryTogle.setOpened(true);
            }
        }
    }

    /**
     * Kept as a separate step so initWidget reads as a sequence; getPublishParams is also called
     * again from onSelVillageArea when the district cache is empty.
     */
    private void initPublishParamsData() {
        getPublishParams();
    }

    /**
     * Receives the recorded video sent through launcherTop; intents without a "video" extra leave
     * the grid unchanged.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            // 获取拍摄的视频
            EntityVideo entity = (EntityVideo) intent.getSerializableExtra("video");
            if (entity != null) resultForVideo(entity);
        }
    }

    /**
     * Loads the cached sale-facility list into a five-column grid. A tap toggles an item's flag
     * between "1" and unset and keeps equiIds in step with it.
     */
    private void initFaciData() {


        mEquipmentList = new ArrayList<>();

        setEquipmentList(BaseApplication.getInstance().getHomeResult().getHouseSellFurnitureList());

        mEquipmentAdapter = new HouseEquipmentAdapter(mContext, mEquipmentList);
        supportingFacilitiesGv.setNumColumns(5);
        supportingFacilitiesGv.setAdapter(mEquipmentAdapter);
        mEquipmentAdapter.setCallBack(new ItemClickCallBack() {

            @Override
            public void onCallBack(View v, final Object object, final int position) {

                // The position from the adapter callback indexes mEquipmentList directly, so the
                // adapter must be built over this same list instance.
                AppHouseEquipmentEntity entity = mEquipmentList.get(position);
                if (entity.getFlag() != null && entity.getFlag().equals("1")) {
                    entity.setFlag("0");
                    for (int i = 0; i < equiIds.size(); i++) {
                        if (TextUtils.equals(entity.getId(), equiIds.get(i))) {
                            equiIds.remove(i);
                        }
                    }
                } else {
                    entity.setFlag("1");
                    equiIds.add(entity.getId());
                }

                mEquipmentAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Replaces the facility list in place, keeping the adapter's list reference. Every flag is
     * reset and equiIds cleared, so a refreshed list starts with nothing ticked; a null or empty
     * list just leaves the grid empty.
     */
    private void setEquipmentList(List<AppHouseEquipmentEntity> list) {
        if (mEquipmentList != null) mEquipmentList.clear();
        equiIds.clear();
        if (list != null && !list.isEmpty()) {
            for (AppHouseEquipmentEntity entity : list) {
                entity.setFlag(null);
            }
            mEquipmentList.addAll(list);
        }
    }

    /**
     * Sets up the four-column media grid with equal 10dp gaps and padding, seeds mFileItems with
     * the blank add item, and routes taps either to the picker or to the preview.
     */
    private void initImgGridView() {

        int margin = DensityUtils.dip2px(mContext, 10);

        mFilesGv.setHorizontalSpacing(margin);
        mFilesGv.setVerticalSpacing(margin);
        mFilesGv.setPadding(margin, margin, margin, margin);
        mFilesGv.setNumColumns(4);

        int tW = DensityUtils.getScreenW(mContext);
        // Four columns need three gaps between them and padding on both sides. For example, on a
        // 1080 px screen with margin 30 px: (1080 - 90 - 60) / 4 = 232 px per cell, with integer
        // division dropping the remainder.
        gridItmeWidth = (tW - margin * 3 - margin * 2) / 4;
        gridItmeHeight = gridItmeWidth;

        // The initial blank item is what makes the grid show an add cell; showGetImgView counts it
        // when it decides whether any real file exists.
        ForumPublishContentImgsItem entity = new ForumPublishContentImgsItem();
        mFileItems.add(entity);

        contentImgsGridAdapter = new InformationPublishCommonImgsGridAdapter(HouseSellReleaseActivity.this, mFileItems, new BitmapParam(gridItmeWidth, gridItmeHeight));
        contentImgsGridAdapter.setClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The adapter tags the delete control with its item under R.id.selected_view;
                // removal goes by object identity, not by position.
                ForumPublishContentImgsItem localFile = (ForumPublishContentImgsItem) v.getTag(R.id.selected_view);
                removeItem(localFile);
            }
        });
        mFilesGv.setAdapter(contentImgsGridAdapter);

        mFilesGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                closeKeyBoard();
                ForumPublishContentImgsItem allEntities = contentImgsGridAdapter.getmDataList().get(position);
                // A blank local path marks the add cell and opens the picker; any other cell opens
                // the preview at that grid position.
                if (StringUtils.isNullWithTrim(allEntities.getLocalPic())) {
                    showPhotoPictureDialog();
                } else {
                    gotoShowFiles(mFileItems, position);
                }
            }

        });

        showGetImgView();

    }

    private void showGetImgView() {
        //只有添加按钮时显示默认图，否则显示网格图片选择
        if (mFileItems.size() > 1) {
            defaultImgView.setVisibility(View.GONE);
            mFilesGv.setVisibility(View.VISIBLE);
        } else {
            defaultImgView.setVisibility(View.VISIBLE);
            mFilesGv.setVisibility(View.GONE);
        }
    }

    /**
     * Prefills the contact name and mobile from the login bean. The source field is tagged with
     * the id "0" option, so submit passes the source check without the user opening the picker.
     */
    private void initConactView() {

        if (mLoginBean != null) {
            mconactNameET.setText(mLoginBean.nickname);
            mconactMobileET.setText(mLoginBean.mobile);
        }

        OMenuItem entity = new OMenuItem();
        entity.setName("个人");
        entity.setId("0");
        mconactFromTv.setTag(entity);
        mconactFromTv.setText(entity.getName());

        ThemeColorUtils.setBtnBgColorNoRadio(mCommitBtn);
    }

    /**
     * After a removal, the blank add item is appended back if the list is below the cap and has
     * none. For example, a full list of 10 photos and 1 video has no blank item; removing one
     * leaves 10 entries, none blank, so the add cell returns.
     */
    private void removeItem(ForumPublishContentImgsItem localFile) {
        mFileItems.remove(localFile);
        if (mFileItems.size() < MAX_FILE_COUNT) {//<=10
            boolean canAdd = true;
            for (ForumPublishContentImgsItem item : mFileItems) {
                if (StringUtils.isNullWithTrim(item.getLocalPic())) {
                    canAdd = false;
                    break;
                }
            }
            if (canAdd) {
                ForumPublishContentImgsItem item = new ForumPublishContentImgsItem();
                mFileItems.add(item);
            }
        }
        contentImgsGridAdapter.notifyDataSetChanged();

        showGetImgView();
    }

    /**
     * Shows the promotion help notice window, anchored on the village field.
     */
    @OnClick({R.id.batteryHelpEntranceTv})
    public void onShowNotice() {
        PublicNoticeWindow.showBatteryHelpNoticeWindow(mContext, villeageET);
    }

    /**
     * Starts with the optional section collapsed; showOption toggles it on the same set of views.
     */
    private void initOption() {
        mOptionLy.setVisibility(View.GONE);
        mOptionIv.setImageResource(R.drawable.expand_down_img);
        mbView.setVisibility(View.VISIBLE);
        mOptionMoreTv.setText("展开更多");
    }


    /**
     * The expand branch sets mbView visible and then hidden; the later call wins, so the spacer
     * view is hidden while the section is open.
     */
    @OnClick(R.id.mOptionLy)
    public void showOption() {
        if (mOptionLy.getVisibility() == View.VISIBLE) {
            mOptionLy.setVisibility(View.GONE);
            mOptionIv.setImageResource(R.drawable.expand_down_img);
            mOptionMoreTv.setText("展开更多");
            mbView.setVisibility(View.VISIBLE);
        } else {
            mOptionLy.setVisibility(View.VISIBLE);
            mOptionIv.setImageResource(R.drawable.expand_up_img);
            mbView.setVisibility(View.VISIBLE);
            mOptionMoreTv.setText("收起更多");
            mbView.setVisibility(View.GONE);
        }
    }

    /**
     * 小区
     */
    @OnClick({R.id.villeageET})
    public void onSelVillageArea() {

        // Opens the district picker only while no known village, meaning one with an id, is tagged
        // on the village field. If the district cache is empty it only refetches the publish
        // parameters, which refills the cache on response, so a second tap is needed to see the
        // picker.
        HouseVillageBean entity = (HouseVillageBean) villeageET.getTag();
        if (entity == null || StringUtils.isNullWithTrim(entity.getId())) {

            List<AppUsedDistrictEntity> list = BaseApplication.getInstance().getHomeResult().getDistrictList();
            if (list == null || list.isEmpty()) { //区域数据没有加载时再次加载
                getPublishParams();
            } else {
                showDistrictDialog(list);
            }
        }
    }

    /**
     * Lists districts as menu items, skipping entries with a blank id or the id "0". The current
     * choice is read from the area field's tag so the dialog can mark it, and the pick is written
     * back to that tag, which commitHouseSaleData reads.
     */
    private void showDistrictDialog(List<AppUsedDistrictEntity> list) {
        if (list != null && !list.isEmpty()) {
            OMenuItem selEntity = (OMenuItem) areaeET.getTag();
            List<OMenuItem> dataList = new ArrayList<>();
            for (AppUsedDistrictEntity entity : list) {
                if (!StringUtils.isNullWithTrim(entity.getId()) && !"0".equals(entity.getId())) {

                    OMenuItem omenuEntity = new OMenuItem();
                    omenuEntity.setId(entity.getId());
                    omenuEntity.setName(entity.getName());

                    dataList.add(omenuEntity);
                }
            }
            InfomationListSelDialog dialog = new InfomationListSelDialog(mContext, dataList, selEntity);
            dialog.show();

            dialog.setOnTablewareCallBack(new InfomationListSelDialog.OnTablewareCallBack() {

                @Override
                public void onTablewareBack(OMenuItem entity) {
                    areaeET.setTag(entity);
                    areaeET.setText(entity.getName());
                }
            });

        } else {
            ToastUtil.show(mContext, "暂无区域数据");
        }
    }

    /**
     * Offers two fixed sources with ids "0" and "1"; the chosen item's id is what submit sends as
     * link_from.
     */
    @OnClick(R.id.mconactFromTv)
    public void onSelConactFrom() {
        OMenuItem selEntity = (OMenuItem) mconactFromTv.getTag();
        List<OMenuItem> list = new ArrayList<>();

        OMenuItem entity = new OMenuItem();
        entity.setName("个人");
        entity.setId("0");
        list.add(entity);

        OMenuItem entity1 = new OMenuItem();
        entity1.setName("中介");
        entity1.setId("1");
        list.add(entity1);

        InfomationListSelDialog dialog = new InfomationListSelDialog(mContext, list, selEntity);
        dialog.show();

        dialog.setOnTablewareCallBack(new InfomationListSelDialog.OnTablewareCallBack() {

            @Override
            public void onTablewareBack(OMenuItem entity) {
                mconactFromTv.setTag(entity);
                mconactFromTv.setText(entity.getName());
            }
        });

    }

    @OnClick({R.id.defaultImgView})
    public void onSelPhotosClick() {
        showPhotoPictureDialog();
    }

    /**
     * The chosen village comes back in onActivityResult under REQUEST_CODE_ADDRESS.
     */
    @OnClick(R.id.addressET)
    public void onAddressClick() {
        InformationAddressActivity.launcherForResult(mActivity, null, REQUEST_CODE_ADDRESS);
    }

    /**
     * Builds one option per entry of the orientation string array, using the array index as the
     * id, so reordering that array changes the ids sent.
     */
    @OnClick({R.id.mRoomOrientationTv})
    public void selOrientationClick() {
        String[] orientations = getResources().getStringArray(R.array.orientation);
        List<OMenuItem> list = new ArrayList<>();
        for (int i = 0; i < orientations.length; i++) {
            OMenuItem entity = new OMenuItem();
            entity.setName(orientations[i]);
            entity.setId(i + "");
            list.add(entity);
        }

        OMenuItem selEntity = (OMenuItem) mRoomOrientationTv.getTag();

        InfomationListSelDialog dialog = new InfomationListSelDialog(mContext, list, selEntity);
        dialog.show();

        dialog.setOnTablewareCallBack(new InfomationListSelDialog.OnTablewareCallBack() {

            @Override
            public void onTablewareBack(OMenuItem entity) {
                mRoomOrientationTv.setText(entity.getName());
                mRoomOrientationTv.setTag(entity);
            }
        });
    }

    /**
     * The ids do not follow list order: the first option sends "3" and the rest send "0", "1" and
     * "2". The id, not the label, is what submit sends as renovation_type.
     */
    @OnClick({R.id.mRoomRenovationTv})
    public void selRenovationClick() {
        String[] orientations = {"毛坯房", "普通装修", "精装修", "豪华装修"};
        String[] ids = {"3", "0", "1", "2"};
        List<OMenuItem> list = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            OMenuItem entity = new OMenuItem();
            entity.setName(orientations[i]);
            entity.setId(ids[i]);
            list.add(entity);
        }

        OMenuItem selEntity = (OMenuItem) mRoomRenovationTv.getTag();

        InfomationListSelDialog dialog = new InfomationListSelDialog(mContext, list, selEntity);
        dialog.show();

        dialog.setOnTablewareCallBack(new InfomationListSelDialog.OnTablewareCallBack() {

            @Override
            public void onTablewareBack(OMenuItem entity) {
                mRoomRenovationTv.setText(entity.getName());
                mRoomRenovationTv.setTag(entity);
            }
        });
    }

    /**
     * Tapping the title field rebuilds it from the form and replaces whatever was typed. Example:
     * village "X", rooms "3", halls empty, baths "1", area "89" gives "X 3室0厅1卫 89㎡"; once any of
     * the three counts is filled, the missing ones become 0.
     */
    @OnClick({R.id.mTitleTv})
    public void fillTitleClick() {
        StringBuffer strbuf = new StringBuffer();

        HouseVillageBean villageEntity = (HouseVillageBean) villeageET.getTag();
        if (villageEntity != null) {
            strbuf.append(villageEntity.getName());
            strbuf.append(" ");
        }

        String roomCountStr = mRoomCountET.getText().toString().trim();
        String hallCountStr = mHallCountET.getText().toString().trim();
        String toiletCountStr = mWashCountET.getText().toString().trim();
        if (StringUtils.isNullWithTrim(roomCountStr) && StringUtils.isNullWithTrim(hallCountStr) && StringUtils.isNullWithTrim(toiletCountStr)) {
        } else {
            if (!StringUtils.isNullWithTrim(roomCountStr)) {
                strbuf.append(roomCountStr + "室");
            } else {
                strbuf.append("0" + "室");
            }

            if (!StringUtils.isNullWithTrim(hallCountStr)) {
                strbuf.append(hallCountStr + "厅");
            } else {
                strbuf.append("0" + "厅");
            }

            if (!StringUtils.isNullWithTrim(toiletCountStr)) {
                strbuf.append(toiletCountStr + "卫");
            } else {
                strbuf.append("0" + "卫");
            }

            strbuf.append(" ");
        }

        String roomAreaStr = mRoomAreaET.getText().toString().trim();
        if (StringUtils.isNullWithTrim(roomAreaStr)) {
        } else {
            strbuf.append(roomAreaStr + "㎡");
        }

        // The title is cleared before the check, so if nothing could be built the field is left
        // empty rather than keeping its old text.
        mTitleTv.setText(null);

        if (StringUtils.isNullWithTrim(strbuf.toString())) {
            ToastUtil.show(mContext, "请先填写一点儿信息给点提示嘛");
        } else {
            mTitleTv.setText(strbuf.toString());
            // The cursor moves to the end of the generated title so the user can keep typing after
            // it.
            mTitleTv.setSelection(mTitleTv.getText().length());
        }
    }


    /**
     * Re-checks login at submit time and refreshes mLoginBean, because commitHouseSaleData reads
     * forbid and id from it; the recharge result in onActivityResult calls this again to retry.
     */
    @OnClick({R.id.mCommitBtn})
    public void commit() {

        LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
            @Override
            public void onLogin(LoginBean entity) {
                mLoginBean = entity;
                commitHouseSaleData();
            }
        });

    }

    /**
     * Checks the form in a fixed order and stops at the first failure with a toast: ban, media,
     * village, area, layout, size, title, promotion, contact and source. It then builds the
     * publish entity and either uploads the video first or posts at once.
     */
    private void commitHouseSaleData() {

        if (mLoginBean.forbid == 1) {
            ToastUtils.showShortToast(mActivity, TipStringUtils.forbidTips());
            return;
        }

        // A size of 1 means only the blank add item is present, so at least one photo or the video
        // is required.
        if (mFileItems.size() <= 1) {
            ToastUtil.show(mContext, "请至少上传一张图片");
            return;
        }

        HouseVillageBean villageEntity = (HouseVillageBean) villeageET.getTag();

        if (villageEntity == null) {
            ToastUtil.show(mContext, "请填写小区/地址");
            return;
        }

        String areaId = null;
        // A village chosen from the address screen has an id and needs no area; a village without
        // an id requires the district picked on the area field, and only then is areaId sent.
        if (StringUtils.isNullWithTrim(villageEntity.getId())) { //没有选中已有小区时需要选择区域
            OMenuItem areaEntity = (OMenuItem) areaeET.getTag();
            if (areaEntity == null) {
                ToastUtil.show(mContext, "请选择区域");
                return;
            }
            areaId = areaEntity.getId();
        }

        String roomCountStr = mRoomCountET.getText().toString().trim();
        String hallCountStr = mHallCountET.getText().toString().trim();
        String toiletCountStr = mWashCountET.getText().toString().trim();
        // All three layout counts are required here, unlike fillTitleClick, which fills missing
        // ones with 0.
        if (StringUtils.isNullWithTrim(roomCountStr) || StringUtils.isNullWithTrim(hallCountStr) || StringUtils.isNullWithTrim(toiletCountStr)) {
            ToastUtil.show(mContext, "请填写户型");
            return;
        }

        String roomAreaStr = mRoomAreaET.getText().toString().trim();
        if (StringUtils.isNullWithTrim(roomAreaStr)) {
            ToastUtil.show(mContext, "请填写面积");
            return;
        }

        // The total price is sent as typed, with no check, so an empty price is allowed.
        String priceStr = mTotalPriceET.getText().toString().trim();

        String titleStr = mTitleTv.getText().toString().trim();
        if (StringUtils.isNullWithTrim(titleStr)) {
            ToastUtil.show(mContext, "请填写标题");
            return;
        } else {
            // length() counts UTF-16 chars, so five Chinese characters meet the five-character
            // minimum.
            if (titleStr.length() < 5) {
                ToastUtil.show(mContext, "标题字数不足5字");
                return;
            }
        }


        // mPosition -2 means no promotion and sends nothing to the pay screen; any other value
        // needs an entity, recreated here in case the switch-off handler cleared it.
        if (mPosition != -2 && batteryPublishEntity == null) {
            batteryPublishEntity = new BatteryPublishEntity();
        }
        if (mPosition == -2) {
            batteryPublishEntity = null;
        } else if (mPosition >= 0 && mList != null && mList.size() > 0 && mList.size() > mPosition) {  //选择列表中的数据
            PromotionPlanBean entity = mList.get(mPosition);
            if (entity != null) {
                // A list plan copies its person count, name, bounty as money, today's date and its
                // id; getNum and getBounty are parsed as numbers.
                batteryPublishEntity.setNum(Integer.parseInt(entity.getNum()));
                batteryPublishEntity.setName(entity.getName());
                batteryPublishEntity.setMoney(Double.parseDouble(entity.getBounty()));
                batteryPublishEntity.setOntime(DateUtil.getYYMMDDDate1(System.currentTimeMillis()));
                batteryPublishEntity.setSetid(entity.getId());
            }
        } else { //自定义推广
            String price = et_price.getText().toString().trim();
            if (StringUtils.isNullWithTrim(price)) {
                ToastUtil.show(mContext, "请填写推广金额。");
                return;
            }

            String person = et_person.getText().toString().trim();
            if (StringUtils.isNullWithTrim(person)) {
                ToastUtil.show(mContext, "请填写推广人数。");
                return;
            }

            double payAmmont;
            try {
                // Unparseable input becomes Double.MAX_VALUE, and later Integer.MAX_VALUE for the
                // person count, so it fails the range check below instead of throwing.
                payAmmont = Double.parseDouble(price);
            } catch (NumberFormatException e) {
                payAmmont = Double.MAX_VALUE;
            }
            double dwStandard = 0.01;
            int dwPerson = 1;

            // Lower limits default to 0.01 per person and 1 person unless the promotion settings
            // give their own minimums.
            if (mClassificationInfoBean != null && !StringUtils.isNullWithTrim(mClassificationInfoBean.getMinPrice())) {
                dwStandard = Double.parseDouble(mClassificationInfoBean.getMinPrice());
            }
            int personCount;
            try {
                personCount = Integer.parseInt(person);
            } catch (NumberFormatException e) {
                personCount = Integer.MAX_VALUE;
            }
            if (mClassificationInfoBean != null && !StringUtils.isNullWithTrim(mClassificationInfoBean.getMinNum())) {
                dwPerson = Integer.parseInt(mClassificationInfoBean.getMinNum());
            }

            // Amounts are accepted from the minimum up to 99999 inclusive; for example 100000 or
            // an unparsed value shows the range toast.
            if (payAmmont < dwStandard || payAmmont > 99999) {
                ToastUtil.show(mContext, "支付金额最小为" + dwStandard + "，最大为99999。");
                return;
            }

            if (personCount < dwPerson || personCount > 9999999) {
                ToastUtil.show(mContext, "推广人数最小为" + dwPerson + "，最大为9999999。");
                return;
            }

            // Money per person is what is stored. Example: 100 for 500 people gives 0.2, which
            // passes a 0.01 minimum; 1 for 500 people gives 0.002, and the toast asks for at least
            // 500 × 0.01 = 5.
            double perPrice = payAmmont / personCount;

            if (perPrice < dwStandard) {
                Toast.makeText(mContext, "根据您要求的推广人数，支付的金额至少应该是" + MathExtendUtil.isHashDeimalPoint(((double) personCount * dwStandard) + "") + "元哦！", Toast.LENGTH_LONG).show();
                return;
            }

            batteryPublishEntity.setNum(personCount);
            // The display name embeds the typed total and person count, while setMoney holds the
            // per-person amount.
            batteryPublishEntity.setName(payAmmont + "元，推广给" + personCount + "人浏览");
            batteryPublishEntity.setMoney(perPrice);
            batteryPublishEntity.setOntime(DateUtil.getYYMMDDDate1(System.currentTimeMillis()));
        }

        String contactNameStr = mconactNameET.getText().toString().trim();
        if (StringUtils.isNullWithTrim(contactNameStr)) {
            ToastUtils.showShortToast(mContext, "请填写联系人");
            return;
        }

        String contactPhoneStr = mconactMobileET.getText().toString().trim();
        if (StringUtils.isNullWithTrim(contactPhoneStr)) {
            ToastUtils.showShortToast(mContext, "请填写电话");
            return;
        }

        OMenuItem conactEntity = (OMenuItem) mconactFromTv.getTag();
        String fromStr = null;
        if (conactEntity != null) {
            fromStr = conactEntity.getId();
        } else {
            ToastUtil.show(mContext, "请选择来源");
            return;
        }

        // Floors are joined with a comma, skipping blanks: start "3" and end "5" give "3,5"; only
        // end "5" gives "5"; both blank give "".
        StringBuffer sbf = new StringBuffer();
        String mFloorStartStr = mFloorStartET.getText().toString().trim();
        String mFloorEndStr = mFloorEndET.getText().toString().trim();
        if (!StringUtils.isNullWithTrim(mFloorStartStr)) {

            if (sbf.length() > 0)
                sbf.append(",");
            sbf.append(mFloorStartStr);
        }

        if (!StringUtils.isNullWithTrim(mFloorEndStr)) {
            if (sbf.length() > 0)
                sbf.append(",");
            sbf.append(mFloorEndStr);
        }

        String mTotalFloorStr = mFloorTotalET.getText().toString().trim();

        OMenuItem odiemntItem = (OMenuItem) mRoomOrientationTv.getTag();
        String mOrientationIdStr = null;
        if (odiemntItem != null) {
            mOrientationIdStr = odiemntItem.getId();
        }

        OMenuItem renovationItem = (OMenuItem) mRoomRenovationTv.getTag();
        String mRenovationIdStr = null;
        if (renovationItem != null) {
            mRenovationIdStr = renovationItem.getId();
        }

        String descStr = mDescTv.getText().toString().trim();

        // Only the fields above are required; orientation, renovation, total floor, description
        // and coordinates may be null or empty in the entity.
        InformationHouseSalePublishParamsEntity entity = new InformationHouseSalePublishParamsEntity();

        if (mAMapLocation != null) {
            entity.setLatitude(mAMapLocation.getLatitude() + "");
            entity.setLongitude(mAMapLocation.getLongitude() + "");
        }

        entity.setEquiIds(equiIds);
        entity.setType(1);
        entity.setTitle(titleStr);
        // Only photo items go here; the video is uploaded separately, and its URLs are set on the
        // entity after upload.
        entity.setImgItems(getUploadImgs());
        entity.setVillageId(villageEntity.getId());
        entity.setVillageName(villageEntity.getName());
        entity.setAreaId(areaId);
        entity.setTotalSalePrice(priceStr);
        entity.setRoom(roomCountStr);
        entity.setHall(hallCountStr);
        entity.setBathroom(toiletCountStr);
        entity.setDescription(descStr);
        entity.setOrientation(mOrientationIdStr);
        entity.setRenovation_type(mRenovationIdStr);
        entity.setHousearea(roomAreaStr);
        entity.setThe_floor(sbf.toString());
        entity.setTotalFloor(mTotalFloorStr);
        entity.setLink_man(contactNameStr);
        entity.setLink_mobile(contactPhoneStr);
        entity.setLink_from(fromStr);
        entity.setUserid(mLoginBean.id);
        // Only the first video is used; MAX_VIDEOS keeps the grid to one.
        ForumPublishContentImgsItem videoItem = getVideoItem(mFileItems);

        // The dialog is opened before any upload so that every failure branch below has something
        // to dismiss.
        showCustomProcessDialog();

        if (videoItem != null) {
            uploadVideoFImg(videoItem, entity);
        } else {
            commitHouseData(entity);
        }
    }

    /**
     * 上传视频首帧图
     */
    private void uploadVideoFImg(ForumPublishContentImgsItem videoItem, final InformationHouseSalePublishParamsEntity baseParams) {
        // First step of a video submission: uploads the video's thumbnail and, on a "1" result,
        // stores its server URL on the item and calls uploadVideo, which then posts the listing.
        // Any other result, error or failure closes the dialog with a failure toast.
        processDiaolog.setProcessVisible();

        final UploadPicUtil uploadUtil = UploadPicUtil.getInstance();
        // UploadPicUtil is a shared instance with one listener, so this listener stays in effect
        // only until uploadVideo installs its own.
        uploadUtil.setOnUploadProcessListener(new UploadPicUtil.OnUploadProcessListener() {

            @Override
            public void onUploadProcess(final int uploadSize) {
                // Callbacks that arrive after the activity is destroyed are dropped, so the dialog
                // is not touched.
                if (isDestoryed()) {
                    return;
                }
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {

                        // Percentage of bytes sent: 512,000 of 2,048,000 gives 25; nothing is
                        // shown until initUpload has set a non-zero total.
                        if (imgTFileSize > 0) {
                            int p = (int) (uploadSize * 100.f / imgTFileSize);
                            processDiaolog.setProcess(p);
                        }
                    }
                });
            }

            @Override
            public void initUpload(final int fileSize) {
                if (isDestoryed()) {
                    return;
                }

                imgTFileSize = fileSize;
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        String fileStr = FileSizeUtil.formatFileSize(fileSize, true);
                        processDiaolog.setProcessTxt("正在上传图片" + fileStr);
                    }
                });
            }

            @Override
            public void onUploadError(String msg) {
                dismissCustomProcessDialog();
                ToastUtils.showShortToast(mContext, TipStringUtils.commitFailure());
            }

            @Override
            public void onUploadFailed(int responseCode) {
                dismissCustomProcessDialog();
                ToastUtils.showShortToast(mContext, TipStringUtils.commitFailure());
            }

            @Override
            public void onUploadSucced(String result) {
                OLog.i(result);
                if (isDestoryed()) {
                    return;
                }
                if ("1".equals(result)) {
                    String filename = uploadUtil.getmParam().get("img_name");

                    // The public URL is built from the image server base plus the date and file
                    // name read back through getmParam(), that is, the values in the params map
                    // passed to uploadFile below.
                    String PicUrl = ConfigTypeUtils.appImagSeverUrl() + uploadUtil.getmParam().get("date") + "/" + filename;
                    if (videoItem != null) {
                        videoItem.setThbpic(PicUrl);
                        uploadVideo(videoItem, baseParams);
                    }
                } else {

                    dismissCustomProcessDialog();
                    ToastUtils.showShortToast(mContext, TipStringUtils.commitFailure());
                }
            }
        });

        // The generated name and date are put into the request so the success handler can rebuild
        // the stored file's URL.
        Map<String, String> params = new HashMap<>();
        params.put("account_id", String.valueOf(AppConfig.PUBLIC_APPID));
        params.put("fr", "chat_file_specified");
        params.put("subdir", "share");
        params.put("check", "nocheck");
        BitmapFactory.Options options = new BitmapFactory.Options();
        // 不需要完整的图片,只需要宽高等属性
        options.inJustDecodeBounds = true;
        // inJustDecodeBounds reads only the image header, so outWidth and outHeight are filled
        // without loading pixels; they become part of the file name.
        BitmapFactory.decodeFile(videoItem.getLocalthbPic(), options);
        params.put("img_name", createFileName(options.outWidth, options.outHeight));
        params.put("date", DateUtil.getSecretCurDate());
        params.put("dir", BaseApplication.getInstance().getHomeResult().getAbout().folder);
        uploadUtil.uploadFile(videoItem.getLocalthbPic(), "Filedata", ConfigTypeUtils.getUploadServer(), params);

    }


    /**
     * Math.random()*9+1 lies in [1,10), so times 1000 and cast to int gives 1000 to 9999; a name
     * looks like "<millis>_4821_720_1280.png".
     */
    private String createFileName(int mgW, int mgH) {
        // 先产生一个四位数
        int ranNum = (int) ((Math.random() * 9 + 1) * 1000);
        return System.currentTimeMillis() + "_" + ranNum + "_" + mgW + "_" + mgH + ".png";
    }

    /**
     * Divides the duration by 1000 and the size by 1024. Example: 15,000 and 2,097,152 bytes with
     * a 720×1280 thumbnail give "<millis>_15_2048_720_1280.mp4"; the extension is always .mp4.
     */
    private String createVideoFileName(String suffix, long seconds, long size, int videow, int videoh) {
        return System.currentTimeMillis() + "_" + seconds / 1000 + "_" + size / 1024 + "_" + videow + "_" + videoh + ".mp4";
    }

    /**
     * Second step of a video submission: uploads the video file, then puts its URL and the
     * thumbnail URL on the publish entity and posts the listing. It relies on uploadVideoFImg
     * having already set the thumbnail URL on the item.
     */
    private void uploadVideo(final ForumPublishContentImgsItem videoItem, final InformationHouseSalePublishParamsEntity baseParams) {
        // Reset so progress from a previous attempt is not divided by a stale total.
        videoTFileSize = 0;
        final UploadPicUtil uploadUtil = UploadPicUtil.getInstance();

        uploadUtil.setOnUploadProcessListener(new UploadPicUtil.OnUploadProcessListener() {

            @Override
            public void onUploadProcess(final int uploadSize) {
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        if (videoTFileSize > 0) {
                            int p = (int) (uploadSize * 100.f / videoTFileSize);
                            processDiaolog.setProcess(p);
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
                        String fileStr = FileSizeUtil.formatFileSize(fileSize, true);
                        processDiaolog.setProcessTxt("正在上传视频" + fileStr);
                    }
                });
            }

            @Override
            public void onUploadError(String msg) {
                dismissCustomProcessDialog();
                ToastUtils.showShortToast(mContext, TipStringUtils.commitFailure());
            }

            @Override
            public void onUploadFailed(int responseCode) {
                dismissCustomProcessDialog();
                ToastUtils.showShortToast(mContext, TipStringUtils.commitFailure());
            }

            @Override
            public void onUploadSucced(String result) {
                if (isDestoryed()) {
                    return;
                }
                if ("1".equals(result)) {
                    String datestr = uploadUtil.getmParam().get("date");
                    String videoname = uploadUtil.getmParam().get("video_name");
                    // The video URL uses the video server base with the same date and file name
                    // sent in this request.
                    String videoPicUrl = ConfigTypeUtils.appForumVideoSeverUrl() + datestr + "/" + videoname;

                    videoItem.setPic(videoPicUrl);

                    baseParams.setVideoUrl(videoItem.getPic());
                    baseParams.setVideoFGUrl(videoItem.getThbpic());

                    // The listing is posted only after both uploads succeed; its result arrives as
                    // response 524292.
                    commitHouseData(baseParams);


                } else {
                    dismissCustomProcessDialog();
                    ToastUtils.showShortToast(mContext, TipStringUtils.commitFailure());
                }
            }
        });

        Map<String, String> params = new HashMap<>();
        params.put("account_id", String.valueOf(AppConfig.PUBLIC_APPID));
        params.put("fr", "bbs_video_specified");
        params.put("subdir", "bbsv");
        params.put("check", "nocheck");
        String sufixStr = FileType.getFileSuffix(videoItem.getLocalPic());

        BitmapFactory.Options options = new BitmapFactory.Options();
        // 不需要完整的图片,只需要宽高等属性
        options.inJustDecodeBounds = true;
        // The thumbnail, not the video, supplies the width and height used in the video's file
        // name.
        BitmapFactory.decodeFile(videoItem.getLocalthbPic(), options);
        File file = new File(videoItem.getLocalPic());
        // File.length() returns 0 for a missing file, which would put 0 in the size part of the
        // name.
        long fileSize = file.length();

        params.put("video_name", createVideoFileName(sufixStr, videoItem.getVtime(), fileSize, options.outWidth, options.outHeight));
        params.put("date", DateUtil.getSecretCurDate());
        params.put("dir", BaseApplication.getInstance().getHomeResult().getAbout().folder_video);
        uploadUtil.uploadFile(videoItem.getLocalPic(), "Filedata", ConfigTypeUtils.getUploadVideoServer(), params, false);

    }

    /**
     * Returns the photo items in grid order, leaving out the blank add item and the video; the
     * list is empty, not null, when there are no photos.
     */
    private List<ForumPublishContentImgsItem> getUploadImgs() {
        List<ForumPublishContentImgsItem> list = null;
        if (mFileItems != null) {
            list = new ArrayList<>();
            for (ForumPublishContentImgsItem item : mFileItems) {
                if (isImgFile(item)) {
                    list.add(item);
                }
            }
        }
        return list;
    }

    /**
     * 发布
     */
    private void commitHouseData(InformationHouseSalePublishParamsEntity entity) {
        // Sends the create request; the answer is handled under response 524292 in
        // dispatchNetResponse.
        HouseRequestHelper.houseSaleCreate(this, entity);
    }

    /**
     * 预览
     */
    private void gotoShowFiles(List<ForumPublishContentImgsItem> data, int position) {
        // Builds preview items from the non-blank entries only. Because the blank add item is
        // last, grid positions of real files match indexes in the preview list.
        if (data != null && data.size() > position) {

            List<PhotoItem> list = new ArrayList<PhotoItem>();

            for (ForumPublishContentImgsItem item : data) {
                if (!StringUtils.isNullWithTrim(item.getLocalPic())) {
                    PhotoItem entity = new PhotoItem();
                    // A video preview uses the video path as video and its thumbnail as image; a
                    // photo uses its own path with the thumbnail as a secondary URL.
                    if (isVideoFile(item)) {
                        entity.setType(1);
                        entity.setVideo(item.getLocalPic());
                        entity.setUrl(item.getLocalthbPic());
                    } else {
                        entity.setType(0);
                        entity.setUrl(item.getLocalPic());
                        entity.setThb_url(item.getLocalthbPic());
                    }
                    list.add(entity);
                }
            }

            VideoPictureBrowseActivity.launchActivity(mContext, list, position, false);
        }
    }

    /**
     * 获取视频数量
     */
    private int getVideoCount(List<ForumPublishContentImgsItem> list) {
        // Counts entries whose local path ends in .mp4 or .MP4; the blank add item is never
        // counted.
        int count = 0;
        if (list != null && !list.isEmpty()) {
            for (ForumPublishContentImgsItem item : list) {
                if (isVideoFile(item)) {
                    count++;
                }
            }
        }

        return count;
    }

    /**
     * 获取第一个视频项
     */
    private ForumPublishContentImgsItem getVideoItem(List<ForumPublishContentImgsItem> list) {
        // Returns the first video entry in list order, or null when there is none, which makes
        // commitHouseSaleData post directly.
        if (list != null && !list.isEmpty()) {
            for (ForumPublishContentImgsItem item : list) {
                if (isVideoFile(item)) {
                    return item;
                }
            }
        }
        return null;
    }

    private boolean isVideoFile(ForumPublishContentImgsItem item) {
        // Only the exact suffixes ".mp4" and ".MP4" count as video; any other non-blank path is
        // treated as a photo by isImgFile.
        if (!StringUtils.isNullWithTrim(item.getLocalPic()) && (item.getLocalPic().endsWith(".mp4") || item.getLocalPic().endsWith(".MP4"))) {
            return true;
        } else {
            return false;
        }

    }

    private boolean isImgFile(ForumPublishContentImgsItem item) {
        // Complements isVideoFile for non-blank paths; a blank path is neither photo nor video.
        if (!StringUtils.isNullWithTrim(item.getLocalPic()) && (!item.getLocalPic().endsWith(".mp4") && !item.getLocalPic().endsWith(".MP4"))) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 获取图片数量
     */
    private int getPhotoCount(List<ForumPublishContentImgsItem> list) {
        int count = 0;
        if (list != null && !list.isEmpty()) {
            for (ForumPublishContentImgsItem item : list) {
                if (isImgFile(item)) {
                    count++;
                }
            }
        }

        return count;
    }


    /**
     * 选择照片
     */
    private void showPhotoPictureDialog() {

        // Rebuilds the bottom menu on every call, closing any copy still open. Album and camera
        // are refused at ten photos; the recorder is refused once a video is present.
        if (bottomMenuDialog != null && bottomMenuDialog.isShowing()) {
            bottomMenuDialog.dismiss();
        }

        BottomMenuDialog.Builder menu = new BottomMenuDialog.Builder(mContext);
        menu.addMenu(getResources().getString(R.string.dialog_item_photo_tag1), new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The album picker is capped by the remaining photo slots: with 7 photos, up to 3
                // more can be chosen.
                int photoSize = getPhotoCount(mFileItems);
                if (photoSize >= MAX_PHOTOS) {
                    ToastUtil.show(mContext, "最多只能上传" + MAX_PHOTOS + "张图片");
                    return;
                }
                selectPhoto(MAX_PHOTOS - photoSize);
                bottomMenuDialog.dismiss();
            }
        });

        menu.addMenu(getResources().getString(R.string.dialog_item_take_video_tag), new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int videoSize = getVideoCount(mFileItems);
                if (videoSize >= MAX_VIDEOS) {
                    ToastUtil.show(mContext, "只能上传" + MAX_VIDEOS + "个视频");
                } else {

                    bottomMenuDialog.dismiss();

                    // The recorder opens only after the extended permission request succeeds;
                    // refusal does nothing.
                    PermissionUtils.getExtendPerssion(mContext, new PermissionUtils.PermissionCallBack() {
                        @Override
                        public void onSucuess() {
                            GardenVideoSecretMainActivity.launcher(mActivity, 3);
                        }

                        @Override
                        public void onFailed() {

                        }
                    }, null, null);


                }

            }
        });

        menu.addMenu(getResources().getString(R.string.dialog_item_take_photo_tag), new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int photoSize = getPhotoCount(mFileItems);
                if (photoSize >= MAX_PHOTOS) {
                    ToastUtil.show(mContext, "最多只能上传" + MAX_PHOTOS + "张图片");
                    return;
                }
                camera();
                bottomMenuDialog.dismiss();
            }
        });

        bottomMenuDialog = menu.create();
        bottomMenuDialog.show();
    }

    /**
     * 拍照
     */
    private void camera() {

        // Takes one photo into a new file under the allocated directory and remembers its path in
        // cameraFile; the result is handled in onActivityResult under REQUEST_CODE_CAMERA.
        cameraPermiss(new PermissCallBack() {

            @Override
            public void permissSuccess() {
                File tdir = FileDeskAllocator.allocateAvaterDir(mContext, false);

                // A null directory is treated as no usable storage, and a toast is shown instead
                // of opening the camera.
                if (tdir != null) {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    String name = System.currentTimeMillis() + ".png";
                    //新建一个图片文件路径
                    File file = new File(tdir, name);
                    cameraFile = file.getPath();

                    Uri uri;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        //如果在Android7.0以上,使用FileProvider获取Uri
                        uri = FileProvider.getUriForFile(mContext, "com.melritra.zailuliang.provider", file);
                    } else {
                        uri = Uri.fromFile(file);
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
     * Opens the service terms in the in-app web view with sharing turned off.
     */
    @OnClick({R.id.mServeInfoTv})
    public void showServerinfo() {
        Intent intentData = new Intent(this, WebViewActivity.class);
        String uri = WebSiteUtils.getServiceProvisionSite();
        intentData.putExtra("uri_key", uri);
        intentData.putExtra("name", getString(R.string.title_webview_server_info));
        intentData.putExtra("shareflag", false);
        startActivity(intentData);
    }


    /**
     * After storage permission, lets the user pick up to maxSize local photos and adds them
     * through resultForImages.
     */
    private void selectPhoto(final int maxSize) {

        sdcardPermiss(new PermissCallBack() {
            @Override
            public void permissSuccess() {
                SelLocalPhotosDialog dialog = new SelLocalPhotosDialog(mContext, maxSize, new SelLocalPhotosDialog.SelPhotosCallBack() {
                    @Override
                    public void onGetSuccess(List<LocalImageHelper.LocalFile> listLocale) {
                        resultForImages(listLocale);
                    }
                });
                dialog.show();
            }

            @Override
            public void permissFailure() {

            }
        });


    }

    /**
     * 单视频的处理方式
     */
    private void resultForVideo(EntityVideo entity) {
        // Adds a recorded video, using its first-frame image as thumbnail and for the width and
        // height, in front of the blank add item.
        if (entity != null) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // 不需要完整的图片,只需要宽高等属性
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(entity.getFirstImgPath(), options);

            ForumPublishContentImgsItem item = new ForumPublishContentImgsItem();

            item.setLocalPic(entity.getPath());
            item.setLocalthbPic(entity.getFirstImgPath());
            item.setPw(options.outWidth);
            item.setPh(options.outHeight);
            item.setFileType(1);

            // 插入到最后一个选图按钮之前
            int index = mFileItems.size() - 1;
            // Inserting at size-1 puts the video in front of the trailing add item, assuming that
            // item is present.
            mFileItems.add(index, item);

            // When the list was already 10 entries plus the add item, the insert makes 12;
            // dropping the last entry removes the add item and leaves 11 real files.
            if (mFileItems.size() > MAX_FILE_COUNT)
                mFileItems.remove(mFileItems.size() - 1);

            // The adapter is set again on the grid so it redraws from the updated list.
            contentImgsGridAdapter.setmDataList(mFileItems);
            mFilesGv.setAdapter(contentImgsGridAdapter);

            showGetImgView();
        }
    }

    /**
     * 多图片的处理方式
     */
    private void resultForImages(List<LocalImageHelper.LocalFile> files) {
        // Converts picked files into grid items with generated server names and puts them in front
        // of the add item. The trailing item is removed and a fresh blank one is added only while
        // below the cap.
        if (files != null) {
            List<ForumPublishContentImgsItem> list = new ArrayList<ForumPublishContentImgsItem>();
            for (int i = 0; i < files.size(); i++) {

                LocalImageHelper.LocalFile files_ = files.get(i);

                BitmapFactory.Options options = new BitmapFactory.Options();
                // 不需要完整的图片,只需要宽高等属性
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(files_.getOriginalUri(), options);

                ForumPublishContentImgsItem item = new ForumPublishContentImgsItem();
                item.setColorvalue(ForumUtils.getPostDefaultTxtColor());
                item.setDescTxtColor(Color.parseColor("#" + ForumUtils.getPostDefaultTxtColor()));
                item.setLocalPic(files_.getOriginalUri());
                item.setLocalthbPic(files_.getThumbnailUri());

                item.setPw(options.outWidth);
                item.setPh(options.outHeight);
                // Without a login bean the id "1001" is used in the generated file name.
                String id = mLoginBean != null ? mLoginBean.id : "1001";
                String name = Util.createFileName(i, id, FileType.getFileSuffix(files_.getOriginalUri()), options.outWidth, options.outHeight);
                item.setPic(name);
                item.setThbpic(Util.createThumbFileName(name));
                list.add(item);
            }

            ForumPublishContentImgsItem lastItem = mFileItems.get(mFileItems.size() - 1);

            //描述和颜色沿用原来最后一项的
            int index = mFileItems.size() - 1;
            // The first new item takes the description and colors of the add item it displaces, so
            // text entered there is not lost.
            list.get(0).setDesc(lastItem.getDesc());
            list.get(0).setDescTxtColor(lastItem.getDescTxtColor());
            list.get(0).setColorvalue(lastItem.getColorvalue());

            // Example: [A, +] with three picks becomes [A, x, y, z, +]; removing the last entry
            // gives [A, x, y, z], and since 4 < 11 a new blank item is appended.
            mFileItems.addAll(index, list);
            mFileItems.remove(mFileItems.size() - 1);

            if (mFileItems.size() < MAX_FILE_COUNT) {//<=10
                ForumPublishContentImgsItem item = new ForumPublishContentImgsItem();

                item.setColorvalue(ForumUtils.getPostDefaultTxtColor());
                item.setDescTxtColor(Color.parseColor("#" + ForumUtils.getPostDefaultTxtColor()));

                mFileItems.add(item);
            }

            contentImgsGridAdapter.setmDataList(mFileItems);
            mFilesGv.setAdapter(contentImgsGridAdapter);

            showGetImgView();
        }
    }

    /**
     * Request codes for startActivityForResult, matched in onActivityResult;
     * REQUEST_CODE_BUY_RELEASEECOUNT leads back into commit after a recharge.
     */
    private static final int REQUEST_CODE_CAMERA = 1;
    private static final int REQUEST_CODE_ADDRESS = 2;
    private static final int REQUEST_CODE_PAY = 3;
    private static final int REQUEST_CODE_BUY_RELEASEECOUNT = 4;//去充值发布次数

    //上传话题图片
    private void pulishImgs(String taskId, boolean isReloadType) {

        // Queues the listing's photos for background upload: it records a task and one row per
        // photo in the local databases, then starts UploadImgService with the task. Progress and
        // the final result return through msgReceiver.
        List<ForumPublishContentImgsItem> uploadimglist = getUploadImgs();
        if (uploadimglist == null || uploadimglist.isEmpty()) {
            return;
        }

        processDiaolog.setProcessVisible();

        // Set before the service starts, so the receiver can match broadcasts for this task from
        // the first message.
        this.curtaskId = taskId;

        TaskInfoEntity taskEntity = new TaskInfoEntity();
        taskEntity.setStarttime(System.currentTimeMillis());
        taskEntity.setTaskId(taskId);
        taskEntity.setTaskInfo(mTitleTv.getText().toString().trim());
        taskEntity.setStarttime(System.currentTimeMillis());
        taskEntity.setUserId(mLoginBean.id);
        taskEntity.setTasktype(TaskType.HOUSESELL.findById());
        taskEntity.setTaskStatus(0);
        // 保存任务信息到数据库
        TaskInfoDB.getInstance(HouseSellReleaseActivity.this).save(taskEntity);

        UploadImgEntity uploadImgEntity;
        // Each row carries the server names generated in resultForImages, so the service uploads
        // to the same names the post refers to.
        for (ForumPublishContentImgsItem filesEntity : uploadimglist) {
            if (!StringUtils.isNullWithTrim(filesEntity.getLocalPic())) {
                uploadImgEntity = new UploadImgEntity();
                uploadImgEntity.setLocalPic(filesEntity.getLocalPic());
                uploadImgEntity.setLocalThumbPic(filesEntity.getLocalthbPic());
                uploadImgEntity.setServerPicUrl(filesEntity.getPic());
                uploadImgEntity.setServerThumbPicUrl(filesEntity.getThbpic());
                uploadImgEntity.setPh(filesEntity.getPh());
                uploadImgEntity.setPw(filesEntity.getPw());
                uploadImgEntity.setTime(System.currentTimeMillis());
                uploadImgEntity.setRecordeId(taskId);
                uploadImgEntity.setUploadStatus(0);
                uploadImgEntity.setRecordeType(TaskType.HOUSESELL.findById());
                // 保存图片信息到数据库
                ImgUploadDB.getInstance(HouseSellReleaseActivity.this).save(uploadImgEntity);
            }
        }
        // 开启服务执行上传
        goupload(taskEntity);

    }

    /**
     * Passes the task entity to UploadImgService; showPostFailureDialog calls this again with the
     * task reloaded from TaskInfoDB to retry.
     */
    private void goupload(TaskInfoEntity taskInfoEntity) {
        Intent service = new Intent(this, UploadImgService.class);
        service.putExtra("com.melritra.zailuliang.INTNET_PARAM_DATA_TASKID", taskInfoEntity);
        startService(service);
    }

    /**
     * 获取发布参数
     */
    private void getPublishParams() {
        // Depends on mLoginBean being set, since it reads mLoginBean.id; the result comes back as
        // response 602118.
        OLog.e("=============getPublishParams=========222========");
        InformationHelper.getPublishParamsNew(this, 2, 1, 1, 1, 1, 0, 0, mLoginBean.id);
    }

    /**
     * Receives results from the helper requests by method code; status "500" is the success branch
     * here, "-1" means no network, and anything else goes to the server message parser.
     */
    @Override
    protected void dispatchNetResponse(String status, int method, String msg, Object object) {
        switch (method) {
            case 602118: // 发布参数
                if ("500".equals(status)) {
                    InformationPublishParamsBean bean = (InformationPublishParamsBean) object;
                    if (bean != null) {

                        List<AppHouseEquipmentEntity> list = bean.getType();
                        List<AppUsedDistrictEntity> list1 = bean.getArea();

                        if (list != null && !list.isEmpty()) {
                            // Fresh facilities replace both the app-wide cache and the grid list,
                            // which clears any facilities already ticked.
                            BaseApplication.getInstance().getHomeResult().setHouseSellFurnitureList(list);
                            setEquipmentList(list);
                            mEquipmentAdapter.notifyDataSetChanged();
                        }

                        if (list1 != null && !list1.isEmpty()) {
                            BaseApplication.getInstance().getHomeResult().setDistrictList(list1);
                        }

                        // Called only on a non-null bean, so the tip stays hidden when the bean is
                        // missing.
                        showReleaseTip(bean.getUset());

                    }
                } else if ("-1".equals(status)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mActivity, TipStringUtils.getLoadingFaulure(), msg);
                }
                break;
            case 4889: // 推广方案
                if ("500".equals(status)) {
                    ClassificationInfoBean publishSetBean = (ClassificationInfoBean) object;
                    mClassificationInfoBean = publishSetBean;

                    if (mClassificationInfoBean != null) {
                        // mList is replaced by the server's list; the adapter is built after this,
                        // over the new list.
                        mList = mClassificationInfoBean.getList();

                        // The custom row is shown only when the custom flag is "1"; when neither
                        // the promote flag nor the custom flag is "1", the whole promotion block
                        // is hidden.
                        if ("1".equals(mClassificationInfoBean.getPromoteFlag()) || "1".equals(mClassificationInfoBean.getCustomFlag())) {
                            if ("1".equals(mClassificationInfoBean.getCustomFlag())) {
                                ll_custom_plan.setVisibility(View.VISIBLE);
                            } else {
                                ll_custom_plan.setVisibility(View.GONE);
                            }
                        } else {
                            mBatteryLy.setVisibility(View.GONE);
                        }

                    }

                    // Runs on every success answer, even with a null bean, so the adapter always
                    // exists before a list tap.
                    initPromotionPlanAdapter();

                } else if ("-1".equals(status)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mActivity, TipStringUtils.getLoadingFaulure(), msg);
                }
                break;
            case 524292: // 发布二手房
                if ("500".equals(status)) {

                    try {
                        ForumPostEntity postEntity = null;
                        postEntity = (ForumPostEntity) object;

                        mPostEntity = postEntity;
                        if (mPostEntity != null) {

                            // The new post's id and the type "6" are attached to the promotion
                            // order before the pay screen receives it.
                            if (batteryPublishEntity != null) {
                                batteryPublishEntity.setPid(mPostEntity.getId());
                                batteryPublishEntity.setType("6");
                            }

                            //上传图片
                            List<ForumPublishContentImgsItem> uploadimglist = getUploadImgs();
                            // With no photos, the flow ends here: a toast reflects the post
                            // status, then either the pay screen or the success screen opens.
                            if (uploadimglist == null || uploadimglist.isEmpty()) {
                                dismissCustomProcessDialog();

                                if (mPostEntity != null && "1".equals(mPostEntity.getStatus()))
                                    ToastUtils.showShortToast(mContext, TipStringUtils.getPublishPostRewardSuccessTip(mPostEntity.getJifen(), mPostEntity.getEmpiric()));
                                else if (mPostEntity != null && "0".equals(mPostEntity.getStatus())) {
                                    ToastUtils.showShortToast(mContext, TipStringUtils.discussAudit());
                                }

                                if (batteryPublishEntity != null) {
                                    InformationBatteryPayActivity.launcher(mActivity, batteryPublishEntity);
                                } else if (mPostEntity != null) {
                                    mPostEntity.setInfotype(3);
                                    mPostEntity.setInfotypeName(typeName);
                                    InformationReleaseSuccessActivity.launcher(mContext, mPostEntity);
                                }
                                finish();

                            } else {
                                // With photos, the screen stays open with the dialog while
                                // UploadImgService runs; postSuccess or postFailure finishes the
                                // flow.
                                pulishImgs(mPostEntity.getId(), false);
                            }

                        } else {
                            dismissCustomProcessDialog();
                            //网络请求成功 但是解析的json对象为null
                            ToastUtils.showShortToast(mContext, TipStringUtils.getPublishPostRewardErrorTip());
                        }

                    } catch (Exception e) {
                        OLog.e(e.toString());
                        dismissCustomProcessDialog();
                        ToastUtils.showShortToast(mActivity, TipStringUtils.commitFailure());
                    }

                } else if ("-1".equals(status)) {
                    dismissCustomProcessDialog();
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                } else {

                    dismissCustomProcessDialog();

                    Util.parseJsonMsg(mActivity, TipStringUtils.commitFailure(), msg);

                    // For status "501-11", the recharge screen opens for a result; RESULT_OK there
                    // triggers commit() again.
                    if ("501-11".equals(status)) { //去充值发布次数

                        InformationReleaseCountChargeActivity.launcherForResult(HouseSellReleaseActivity.this, 1, REQUEST_CODE_BUY_RELEASEECOUNT);
                    }

                }

                break;
        }

    }


    /**
     * Only RESULT_OK results are handled by request code; a separate 101 result code is read for
     * the orientation field.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {

            switch (requestCode) {
                case REQUEST_CODE_CAMERA:
                    if (cameraFile == null) {
                        return;
                    }

                    BitmapParam bitmapParam = new BitmapParam();
                    bitmapParam.setDesHeight(gridItmeWidth);
                    // The cell is square, so the crossed width and height setters give the same
                    // target size.
                    bitmapParam.setDesWidth(gridItmeHeight);

                    List<LocalImageHelper.LocalFile> listLocal = new ArrayList<LocalImageHelper.LocalFile>();
                    LocalImageHelper.LocalFile file_ = BitmapUtil.getCaremePhoto(cameraFile, bitmapParam);
                    listLocal.add(file_);
                    resultForImages(listLocal);
                    break;

                case REQUEST_CODE_PAY:
                    finish();
                    break;
                case REQUEST_CODE_ADDRESS:
                    Bundle bundle = data.getExtras();
                    // Setting both the name and the village tag here is what onSelVillageArea and
                    // commitHouseSaleData read later.
                    HouseVillageBean villageEntity = (HouseVillageBean) bundle.getSerializable("villageEntity");
                    if (villageEntity != null) {

                        villeageET.setText(villageEntity.getName());

                        villeageET.setTextColor(getResources().getColor(R.color.gray_23));
                        villeageET.setTag(villageEntity);

                        areaeET.setText(villageEntity.getDistrict());
                        // The area tag is cleared, so a village without an id sends the user back
                        // to the district picker at submit.
                        areaeET.setTag(null);
                    }
                    break;
                case REQUEST_CODE_BUY_RELEASEECOUNT:
                    commit();
                    break;
                default:
                    break;
            }
        } else if (101 == resultCode) {
            String mId = data.getExtras().getString("choose_ID");
            String mName = data.getExtras().getString("choose_obj");

            mRoomOrientationTv.setText(mName);
            mRoomOrientationTv.setTag(mId);
        }

    }


    /**
     * Listens to the upload service's local broadcasts and reacts only to messages for curtaskId
     * with the house-sale task type; task status 2 ends in postSuccess, task status 3 in
     * postFailure, and image status 1 updates progress.
     */
    private final BroadcastReceiver msgReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();
            if ("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_TASK".equals(action)) {
                UploadItem uploadItem = (UploadItem) intent.getSerializableExtra("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_TASK_DATA");
                if (curtaskId != null && curtaskId.equals(uploadItem.getTaskId()) && TaskType.HOUSESELL.findById() == uploadItem.getType()) {
                    if (uploadItem.getStatus() == 2) { //全部发表成功
                        postSuccess(uploadItem.getBean());
                    } else if (uploadItem.getStatus() == 3) {//状态失败
                        postFailure(uploadItem);
                    }
                }
            } else if ("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_IMG".equals(action)) {
                UploadItem uploadItem = (UploadItem) intent.getSerializableExtra("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_IMG_DATA");
                if (curtaskId != null && curtaskId.equals(uploadItem.getTaskId()) && TaskType.HOUSESELL.findById() == uploadItem.getType()) {

                    if (uploadItem.getStatus() == 1) { //上传图片中
                        // Progress text counts finished photos: with 5 photos and 2 left it shows
                        // 3/5.
                        int totalSize = getUploadImgs().size();
                        int leftsize = uploadItem.getLeftcount();
                        int process = uploadItem.getProcess();

                        processDiaolog.setProcess(process);

                        processDiaolog.setProcessTxt("正在上传图片" + (totalSize - leftsize) + "/" + totalSize);

                        OLog.d("test", "上传图片process=" + process);

                    } else {
                        OLog.d("test", "图片上传成功了" + uploadItem.getStatus() + "&" + uploadItem.getTasksubId());
                    }
                }

            }
        }
    };

    /**
     * Last release-count info from the publish parameters, stored by showReleaseTip.
     */
    private InformationReleaseUserBuyBean mUset;

    /**
     * Ends a photo submission: the pay screen if a promotion was chosen, otherwise the success
     * screen with the status the service returned, then closes this screen.
     */
    private void postSuccess(PublishSetBean Setbean) {
        dismissCustomProcessDialog();

        if (batteryPublishEntity != null) {
            InformationBatteryPayActivity.launcher(mActivity, batteryPublishEntity);
        } else if (mPostEntity != null) {
            mPostEntity.setInfotype(3);
            mPostEntity.setInfotypeName(typeName);

            if (Setbean != null) {
                mPostEntity.setStatus(Setbean.status);
            }

            InformationReleaseSuccessActivity.launcher(mContext, mPostEntity);
        }
        finish();
    }

    /**
     * Closes the progress dialog before showing the retry dialog, so only one dialog blocks the
     * screen.
     */
    private void postFailure(final UploadItem item) {
        dismissCustomProcessDialog();

        showPostFailureDialog(item);
    }

    /**
     * Shows the upload-failure dialog, which the back key cannot dismiss; the user must either
     * retry or close, and closing also finishes the screen.
     */
    private void showPostFailureDialog(final UploadItem item) {

        if (postdialog != null && postdialog.isShowing()) {
            postdialog.dismiss();
        }

        postdialog = DialogUtils.ComfirmDialog.showPostErrorDialog(mContext, new DialogCallBack() {
            @Override
            public void onCallBack() {
                if (isNetwork()) {
                    postdialog.dismiss();
                    showCustomProcessDialog();
                    processDiaolog.setProcessVisible();
                    // Retry restarts the service with the task saved in pulishImgs, looked up by
                    // task id, user and type; nothing happens while there is no network.
                    TaskInfoEntity taskInfoEntity = TaskInfoDB.getInstance(HouseSellReleaseActivity.this).queryObjByTaskId(item.getTaskId(), item.getUserId(), item.getType());
                    goupload(taskInfoEntity);
                }
            }
        }, new DialogCallBack() {
            @Override
            public void onCallBack() {
                //被关闭了
                postdialog.dismiss();
                finish();
            }
        });

        // Returning true for KEYCODE_BACK consumes the key so the dialog stays open; other keys
        // pass through.
        postdialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                //不能通过返回键关闭窗口
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                } else {
                    return false;
                }
            }
        });

    }

    /**
     * getCurrentFocus() can be null when no view has focus; the resulting exception is caught and
     * logged, so the call does nothing in that case.
     */
    private void closeKeyBoard() {
        try {
            InputMethodManager imm = (InputMethodManager) (getSystemService(Context.INPUT_METHOD_SERVICE));
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            OLog.e(e.toString());
        }
    }

    /**
     * A new, non-cancelable-by-outside-touch dialog replaces processDiaolog on each call; upload
     * steps later switch on its progress bar with setProcessVisible.
     */
    private void showCustomProcessDialog() {
        processDiaolog = new PostProcessDialog(this);
        processDiaolog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
        processDiaolog.setCanceledOnTouchOutside(false);
        processDiaolog.show();
    }

    /**
     * Dismisses only a dialog that is showing, so calling it from several failure paths is
     * harmless.
     */
    private void dismissCustomProcessDialog() {
        if (processDiaolog != null && processDiaolog.isShowing()) {
            processDiaolog.dismiss();
        }
    }

    /**
     * Unregisters the receiver registered in initWidget, so upload broadcasts no longer reach this
     * finished screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(msgReceiver);
    }

    /**
     * Confirmation before leaving: the first callback closes the dialog and the screen, the second
     * only closes the dialog.
     */
    private void showDelDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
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
     * Since isUpdateInfo returns true, the back key always opens the leave-confirmation dialog.
     */
    @Override
    public void onBackPressed() {
        if (isUpdateInfo()) {
            showDelDialog();
        } else {

            if (processDiaolog != null && processDiaolog.isShowing()) {
                return;
            }
            if (postdialog != null && postdialog.isShowing()) {
                return;
            }

            finish();
        }
    }

    /**
     * Returns true on every call, which both back paths use to decide whether to confirm before
     * leaving.
     */
    private boolean isUpdateInfo() {
        return true;
    }


}
