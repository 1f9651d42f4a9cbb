/*
 * Runs a house rental listing form: the user fills in the house details, attaches up to ten photos
 * and one video, can pick a paid promotion plan, and submits. On startup it reads rent types from
 * resources and requests publish parameters and promotion plans; each response returns through
 * dispatchNetResponse, matched by request code. commit checks the form and builds
 * InformationHouseSalePublishParamsEntity. If a video is attached, its cover and then the video go
 * up through UploadPicUtil before the create request is sent. Once the server creates the record,
 * photos are written to local task tables and handed to UploadImgService, which reports progress
 * and the final result through a local broadcast receiver. mFileItems is shared by the grid
 * adapter and all file logic, and normally ends with a blank item that acts as the add slot.
 */
package com.melritra.zailuliang.activity.information.house;

import android.Manifest;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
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

import butterknife.ButterKnife;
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
 * 房屋售卖/出租
 */
public class HouseLeaseReleaseActivity extends BaseTitleBarActivity {

    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult, for the
     * camera, the address picker, payment and the screen that sells more publish counts.
     */
    private static final int REQUEST_CODE_CAMERA = 0x0001;
    private static final int REQUEST_CODE_ADDRESS = 0x0002;
    private static final int REQUEST_CODE_PAY = 0x0003;
    private static final int REQUEST_CODE_BUY_RELEASEECOUNT = 0x004;

    TextView mRoomOrientationTv;

    TextView mRoomRenovationTv;

    EditText mTitleTv;
    EditText mDescTv;
    MyGridView mFilesGv;

    private BottomMenuDialog bottomMenuDialog;

    /**
     * Path of the file the camera app is told to write to. camera() sets it just before launching
     * the capture, and the camera branch of onActivityResult reads it. It stays null until a
     * capture has been started, and that branch returns early on null.
     */
    private String cameraFile;

    /**
     * Side length in pixels of one square grid cell, set by initImgGridView. It sizes the
     * adapter's bitmaps and is the decode target for camera photos.
     */
    private int gridItmeWidth, gridItmeHeight;

    /**
     * Progress dialog that showCustomProcessDialog creates fresh on each call. Both upload
     * listeners and the broadcast receiver write progress into it, so it must exist before any
     * upload starts.
     */
    private PostProcessDialog processDiaolog;

    // 当前取得那种类型的任务资源Id
    private String curtaskId;

    /**
     * Built over mFileItems itself, so changes to that list appear after notifyDataSetChanged or
     * after the adapter is set again.
     */
    private InformationPublishCommonImgsGridAdapter contentImgsGridAdapter;
    TextView mconactFromTv;

    EditText mconactNameET;
    EditText mconactMobileET;
    TextView mRentTypeTv;

    EditText mHallCountET;

    EditText mWashCountET;

    EditText mFloorStartET;
    EditText mFloorEndET;
    EditText mFloorTotalET;

    EditText mRoomAreaET;

    EditText mBetET, mPayET;

    EditText mTotalPriceET;
    TextView villeageET, areaeET;
    LinearLayout ll_promotion_plan;
    LinearLayout ll_custom_plan;
    EditText et_price;
    EditText et_person;
    RecyclerView recyclerview_promotion_plan;
    ImageView iv_custom_plan_select;
    LinearLayout ll_custom_plan_content;
    /**
     * True while the custom promotion panel is open. onClickView and the plan adapter callback
     * keep it in step with the panel's visibility and the select icon.
     */
    private boolean isCustomPlanSelect = false;
    EditText mRoomCountET;
    // 显示更多/缩进效果
    View mbView;
    View mOptionLy;
    ImageView mOptionIv;
    TextView mOptionMoreTv;

    View defaultImgView;

    View mReleaseTip;
    TextView mReleaseLabelTip;
    MyGridView supportingFacilitiesGv;
    // 正常发布按钮
    TextView mCommitBtn;

    CheckBox mServiceCheckBox;
    TextView mServeInfoTv;

    View mBatteryLy;

    SwitchView mBatteryTogle;
    private LoginBean mLoginBean;

    /**
     * Comes from the "fromBattery" intent extra. When true, initBattery starts the promotion
     * switch on and its off handler turns it back on.
     */
    private boolean fromBattery;

    AMapLocation mAMapLocation;
    /**
     * Response of the promotion-plan request. It supplies the preset plan list and the server's
     * minimum price and viewer count used in commit validation. Until it arrives the defaults 0.01
     * and 1 apply.
     */
    private ClassificationInfoBean mClassificationInfoBean;
    private List<PromotionPlanBean> mList = new ArrayList<>();
    //默认选中-2
    private int mPosition = -2;
    private Unbinder mUnbinder;

    /**
     * The grid holds at most 10 photos plus 1 video, so MAX_FILE_COUNT is 11. That limit counts
     * every entry in mFileItems, the blank add slot included: 10 photos plus a blank is 11
     * entries, and so is 10 photos plus a video with no blank.
     */
    private static final int MAX_PHOTOS = 10;

    private static final int MAX_VIDEOS = 1;

    private static final int MAX_FILE_COUNT = MAX_PHOTOS + MAX_VIDEOS;

    // 如果已添加过，再次添加时，需要保存原有的数据
    private List<ForumPublishContentImgsItem> mFileItems = new ArrayList<>();

    private Dialog dialog;

    /**
     * Waits for a logged-in user through navigateNeedLogin, then starts the screen. NEW_TASK
     * allows a non-activity context to start it, and CLEAR_TOP removes any activities stacked
     * above an existing instance.
     */
    public static void launcher(final Context mContext) {
        LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
            @Override
            public void onLogin(LoginBean mLoginBean) {
                Intent mIntent = new Intent(mContext, HouseLeaseReleaseActivity.class);
                mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(mIntent);
            }
        });
    }

    /**
     * Same as the plain launcher, but also passes the "fromBattery" flag, which initWidget reads,
     * and the classification bean as extras.
     */
    public static void launcher(final Context mContext, boolean fromBattery, ClassificationInfoBean classificationInfoBean) {
        LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
            @Override
            public void onLogin(LoginBean mLoginBean) {
                Intent mIntent = new Intent(mContext, HouseLeaseReleaseActivity.class);
                mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mIntent.putExtra("fromBattery", fromBattery);
                mIntent.putExtra("ClassificationInfoBean", classificationInfoBean);
                mContext.startActivity(mIntent);
            }
        });
    }

    /**
     * Starts or returns to this screen with a recorded video in the "video" extra. When the intent
     * reaches an existing instance, onNewIntent reads that extra and adds the video to the grid.
     */
    public static void launcherTop(final Context mContext, EntityVideo ev) {
        LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
            @Override
            public void onLogin(LoginBean mLoginBean) {
                Intent mIntent = new Intent(mContext, HouseLeaseReleaseActivity.class);
                mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mIntent.putExtra("video", ev);
                mContext.startActivity(mIntent);
            }
        });
    }

    @Override
    public void setRootView() {
        // ButterKnife.bind must run after setContentView because it needs the inflated view
        // hierarchy. The returned Unbinder is kept in mUnbinder.
        setContentView(R.layout.house_activity_lease_release_layout);
        mUnbinder = ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        super.initData();
        // Each entry of house_rental_type is split at the comma into "id,name": an entry of the
        // form "0,X" becomes an item with id "0" and name "X". An entry without a comma would
        // throw on data[1]. initDefaultView reads element 0 of rentTypeList, so the array needs at
        // least one entry by then.
        String[] rentTypes = getResources().getStringArray(R.array.house_rental_type);
        for (int i = 0; i < rentTypes.length; i++) {
            String[] data = rentTypes[i].split(",");
            OMenuItem mType = new OMenuItem();
            mType.setName(data[1]);
            mType.setId(data[0]);
            rentTypeList.add(mType);
        }
    }

    private String typeName;

    @Override
    public void initWidget() {
        super.initWidget();
        OLog.e("===============HouseLeaseReleaseActivity================");
        // typeName is both the title shown here and the type name handed to the success screen
        // after publishing.
        typeName = getString(R.string.task_type_house_rent_str);
        setTitle(typeName);
        // isUpdateInfo returns true, so the title-bar back button always opens the leave
        // confirmation dialog instead of finishing directly.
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
        // Snapshot of the current login. getPublishParams reads mLoginBean.id, so this must be set
        // before initPublishParamsData runs a few lines below.
        this.mLoginBean = BaseApplication.getInstance().getLoginBean();
        // Must be read before initBattery, which branches on it.
        this.fromBattery = getIntent().getBooleanExtra("fromBattery", false);
        initFaciData();
        initImgGridView();
        initBattery();
        // Listens for the task-level and image-level broadcasts from UploadImgService. onDestroy
        // unregisters the receiver.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_TASK");
        filter.addAction("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_IMG");
        LocalBroadcastManager.getInstance(mContext).registerReceiver(msgReceiver, filter);

        initPublishParamsData();
        initDefaultView();
        initOption();
        rlbsPerssiness();
        // The promotion plan adapter is created only when this request answers, so
        // mInfoPromotionPlanAdapter stays null until then.
        initBatteryInfo();
    }

    /**
     * 请求电池推广数据
     */
    private void initBatteryInfo() {
        // The result comes back in the promotion-plan case of dispatchNetResponse, which fills
        // mClassificationInfoBean and mList.
        InformationHelper.getBatterySetList(this);
    }

    /**
     * 推广计划过来
     */
    private void initPromotionPlanAdapter() {
        // Called from each promotion-plan response, so every response replaces the adapter with a
        // new one over the current mList.
        mInfoPromotionPlanAdapter = new InfoPromotionPlanAdapter(mContext, mList);
        recyclerview_promotion_plan.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        recyclerview_promotion_plan.setAdapter(mInfoPromotionPlanAdapter);
        mInfoPromotionPlanAdapter.setmItemInterface(new InfoPromotionPlanAdapter.ItemInterface() {
            @Override
            public void onItemClick(int position, boolean flag) {
                if (flag) {
                    mPosition = position;
                } else {
                    mPosition = -2;
                }
                if (ll_custom_plan_content.getVisibility() == View.VISIBLE) {
                    isCustomPlanSelect = false;
                    iv_custom_plan_select.setImageResource(R.drawable.takeaway_order_normal);
                    ll_custom_plan_content.setVisibility(View.GONE);
                }
            }
        });
    }

    private InfoPromotionPlanAdapter mInfoPromotionPlanAdapter;

    /**
     * quick_release hands off to the quick release screen, passing 2 and the classification bean,
     * and finishes this one. The custom-plan icon toggles the custom panel: opening it sets
     * mPosition to -1 so commit takes the custom branch and passes -1 to the adapter's updateItem;
     * closing it resets mPosition to -2. The mList size check also keeps updateItem from running
     * before the adapter exists, because mList is filled by the same response that creates the
     * adapter.
     */
    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.quick_release:
                InformationQuickReleaseActivity.launcher(mContext, 2, mClassificationInfoBean);
                finish();
                break;
            case R.id.iv_custom_plan_select:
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
                        mInfoPromotionPlanAdapter.updateItem(-1);
                    }
                    mPosition = -1;
                }
                break;
        }
    }

    /**
     * 检测的权限是否已经授权 方法
     */
    public boolean hasPermissions(Context context, String[] permissions) {
        for (String permission : permissions) {
            //检测是否缺少权限
            if (!hasPermission(context, permission)) {
                return false;
            }
        }
        return true;
    }

    /**
     * 检测单个权限是否已经授权
     */
    private static boolean hasPermission(Context context, String permission) {
        if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;
    }

    /**
     * 申请LBS
     */
    private void rlbsPerssiness() {
        // With both location permissions granted, a single location fix is stored in
        // mAMapLocation, which commit turns into latitude and longitude; on error the field stays
        // null and the coordinates are left out. Without the permissions, the prompt is shown at
        // most once per 24 hours (1000*60*60*24 = 86,400,000 ms). The timestamp is saved on both
        // grant and denial, so a refusal silences the prompt for a day.
        String[] perms = new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
        };
        if (hasPermissions(this, perms)) {//全部权限都已获取
            LBSUtils.location(mContext, new LBSUtils.LocationCallback() {
                @Override
                public void Success(AMapLocation mAMapLocation) {
                    HouseLeaseReleaseActivity.this.mAMapLocation = mAMapLocation;
                }

                @Override
                public void Error() {

                }
            });

        } else {//有权限没有通过
            long time = AppPreferenceHelper.getInstance().getLastInfomationReleaseLBSTime();
            if ((System.currentTimeMillis() - time) > 1000 * 60 * 60 * 24) {
                lbsPermiss1(new PermissCallBack() {
                    @Override
                    public void permissSuccess() {
                        AppPreferenceHelper.getInstance().putInfomationReleaseLBSTime(System.currentTimeMillis());
                        LBSUtils.location(mContext, new LBSUtils.LocationCallback() {
                            @Override
                            public void Success(AMapLocation mAMapLocation) {
                                HouseLeaseReleaseActivity.this.mAMapLocation = mAMapLocation;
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

    private InformationReleaseUserBuyBean mUset;

    /**
     * Hides the tip first, then shows at most one message. An endtime above 0 wins and is shown as
     * a date, after multiplying by 1000 to turn seconds into milliseconds. Otherwise a publish_num
     * of 0 or more is shown as the remaining count: endtime 0 with publish_num 3 shows the count
     * tip with "3". A negative count with no endtime leaves the tip hidden.
     */
    private void showReleaseTip(InformationReleaseUserBuyBean uset) {
        mReleaseTip.setVisibility(View.GONE);
        this.mUset = uset;
        if (mUset != null) {
            String txt = null;
            if (uset.endtime > 0) {
                mReleaseTip.setVisibility(View.VISIBLE);
                String date = DateUtil.getInfomationTipDate(mUset.endtime * 1000);
                txt = getString(R.string.information_releasecount_tip1_label, date);
                mReleaseLabelTip.setText(txt);
            } else if (mUset.publish_num >= 0) {
                mReleaseTip.setVisibility(View.VISIBLE);
                txt = getString(R.string.information_releasecount_tip_label, mUset.publish_num + "");
                mReleaseLabelTip.setText(txt);
            }
        }
    }

    /**
     * True only when the home result, its about section and an isBattery value of 1 are all
     * present.
     */
    private boolean isBattery() {
        if (BaseApplication.getInstance().getHomeResult() != null && BaseApplication.getInstance().getHomeResult().getAbout() != null
                && BaseApplication.getInstance().getHomeResult().getAbout().getIsBattery() == 1) {
            return true;
        }
        return false;
    }

    /**
     * 充电电池配置
     */
    private void initBattery() {
        // With the feature off, the section is hidden and the switch left off. Otherwise turning
        // off in the non-battery flow also nulls batteryPublishEntity. commitHouseSaleData still
        // decides promotion by mPosition and recreates the entity whenever a plan is selected, so
        // the switch alone does not decide what is sent.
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
                    if (fromBattery) {
                        mBatteryTogle.setOpened(true);
                    } else {
                        mBatteryTogle.toggleSwitch(false);
                        batteryPublishEntity = null;
                    }
                }
            });
            // In the battery flow the switch starts on, and the toggleToOff handler above keeps it
            // on.
            if (fromBattery) {
                mBatteryTogle.toggleSwitch(true);
                mBatteryTogle.setOpened(true);
            }
        }
    }

    // 准备发布数据
    private void initPublishParamsData() {
        getPublishParams();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            EntityVideo ev = (EntityVideo) intent.getSerializableExtra("video");
            if (ev != null) {
                resultForVideo(ev);
            }
        }
    }

    private List<AppHouseEquipmentEntity> mEquipmentList;

    private HouseEquipmentAdapter mEquipmentAdapter;

    // 初始化数据
    private void initFaciData() {
        // init Equipment
        List<AppHouseEquipmentEntity> equipmentList = BaseApplication.getInstance().getHomeResult().getFurnitureList();
        mEquipmentList = new ArrayList<AppHouseEquipmentEntity>();
        setEquipmentList(equipmentList);
        mEquipmentAdapter = new HouseEquipmentAdapter(mContext, mEquipmentList);
        supportingFacilitiesGv.setNumColumns(5);
        supportingFacilitiesGv.setAdapter(mEquipmentAdapter);
        mEquipmentAdapter.setCallBack(new ItemClickCallBack() {
            @Override
            public void onCallBack(View view, Object object, int position) {
                AppHouseEquipmentEntity ent = mEquipmentList.get(position);
                if (ent.getFlag() != null && ent.getFlag().equals("1")) {
                    ent.setFlag("0");
                    for (int i = 0; i < equiIds.size(); i++) {
                        if (android.text.TextUtils.equals(ent.getId(), equiIds.get(i))) {
                            equiIds.remove(i);
                        }
                    }
                } else {
                    ent.setFlag("1");
                    equiIds.add(ent.getId());
                }
                mEquipmentAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Clears both the display list and equiIds and resets every incoming entity's flag to null.
     * Reloading facilities from the publish-parameter response therefore drops earlier selections.
     * The flags are reset on the passed objects themselves, which are the same objects kept in the
     * home result.
     */
    private void setEquipmentList(List<AppHouseEquipmentEntity> equipmentList) {
        if (mEquipmentList != null) {
            mEquipmentList.clear();
        }
        equiIds.clear();
        if (equipmentList != null && !equipmentList.isEmpty()) {
            for (AppHouseEquipmentEntity entity : equipmentList) {
                entity.setFlag(null);
            }
            mEquipmentList.addAll(equipmentList);
        }
    }

    // 初始化图片
    private void initImgGridView() {
        // 控制网格控件之间的间隔
        int padding = DensityUtils.dip2px(mContext, 10);
        mFilesGv.setHorizontalSpacing(padding);
        mFilesGv.setVerticalSpacing(padding);
        mFilesGv.setPadding(padding, padding, padding, padding);
        // 4图片
        mFilesGv.setNumColumns(4);
        // 控制图片宽高一致
        int screenW = DensityUtils.getScreenW(mContext);
        int width = (screenW - padding * 3 - padding * 2) / 4;
        gridItmeWidth = width;
        gridItmeHeight = width;
        // The initial blank item is the add slot that opens the picker when tapped.
        ForumPublishContentImgsItem item = new ForumPublishContentImgsItem();
        mFileItems.add(item);
        contentImgsGridAdapter = new InformationPublishCommonImgsGridAdapter(this, mFileItems, new BitmapParam(gridItmeWidth, gridItmeHeight));
        // Each cell's delete control carries its item as a tag under R.id.selected_view, so
        // removal works on the item object rather than its position.
        contentImgsGridAdapter.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ForumPublishContentImgsItem item = (ForumPublishContentImgsItem) v.getTag(R.id.selected_view);
                removeItem(item);
            }
        });
        mFilesGv.setAdapter(contentImgsGridAdapter);
        // Hides the keyboard, then a blank cell opens the source chooser and a filled cell opens
        // the browser at that position.
        mFilesGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                closeKeyBoard();
                ForumPublishContentImgsItem item = contentImgsGridAdapter
                        .getmDataList().get(position);
                if (StringUtils.isNullWithTrim(item.getLocalPic())) {
                    showPhotoPictureDialog();
                } else {
                    gotoShowFiles(mFileItems, position);
                }
            }
        });
        showGetImgView();
    }


    /**
     * More than one entry means at least one real file, so the grid is shown; with only the blank
     * slot the default add view replaces the grid.
     */
    private void showGetImgView() {
        if (mFileItems.size() > 1) {
            defaultImgView.setVisibility(View.GONE);
            mFilesGv.setVisibility(View.VISIBLE);
        } else {
            defaultImgView.setVisibility(View.VISIBLE);
            mFilesGv.setVisibility(View.GONE);
        }
    }

    /**
     * Prefills contact name and mobile from the login. Source defaults to id "0", which matches
     * the first choice in onSelConactFrom. Rent type defaults to the first entry of rentTypeList.
     */
    private void initDefaultView() {
        if (mLoginBean != null) {
            mconactNameET.setText(mLoginBean.nickname);
            mconactMobileET.setText(mLoginBean.mobile);
        }
        // 来源
        OMenuItem mType = new OMenuItem();
        mType.setName("个人");
        mType.setId("0");
        mconactFromTv.setTag(mType);
        mconactFromTv.setText(mType.getName());
        // 出租方式
        mRentTypeTv.setText(rentTypeList.get(0).getName());
        mRentTypeTv.setTag(rentTypeList.get(0));
        ThemeColorUtils.setBtnBgColorNoRadio(mCommitBtn);
    }

    /**
     * 照片,页面移除多余的图片位置
     */
    private void removeItem(ForumPublishContentImgsItem item) {
        // 判断是否为删除图片
        mFileItems.remove(item);
        if (mFileItems.size() < MAX_FILE_COUNT) {
            boolean isShowAdd = true;
            for (ForumPublishContentImgsItem item1 : mFileItems) {
                if (StringUtils.isNullWithTrim(item1.getLocalPic())) { // 空对象时
                    isShowAdd = false;
                    break;
                }
            }
            if (isShowAdd) {
                ForumPublishContentImgsItem addItem = new ForumPublishContentImgsItem();
                mFileItems.add(addItem);
            }
        }
        contentImgsGridAdapter.notifyDataSetChanged();
        showGetImgView();
    }

    /**
     * The optional section starts collapsed, with the down arrow and the toggle bar shown.
     */
    private void initOption() {
        mOptionLy.setVisibility(View.GONE);
        mOptionIv.setImageResource(R.drawable.expand_down_img);
        mbView.setVisibility(View.VISIBLE);
        mOptionMoreTv.setText("展开更多");
    }

    /**
     * 显示更多
     */
    public void showOption() {
        // Toggles the optional section. Expanding ends with mbView hidden, since its later GONE
        // call overrides the VISIBLE just before it; collapsing shows it again.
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
     * Opens the service terms page in WebViewActivity with sharing turned off.
     */
    public void showServerinfo() {
        Intent i = new Intent(this, WebViewActivity.class);
        String uri = WebSiteUtils.getServiceProvisionSite();
        i.putExtra("uri_key", uri);
        i.putExtra("name", getString(R.string.title_webview_server_info));
        i.putExtra("shareflag", false);
        startActivity(i);
    }

    /**
     * 取得发布区域
     */
    public void onSelVillageArea() {
        // Acts only when no village is chosen or the chosen village has a blank id. If the cached
        // district list is empty it re-requests publish parameters instead of showing a dialog.
        // The user then has to tap again once the response has stored the districts.
        HouseVillageBean villageEntity = (HouseVillageBean) villeageET.getTag();
        if (villageEntity == null
                || StringUtils.isNullWithTrim(villageEntity.getId())) {
            List<AppUsedDistrictEntity> data = BaseApplication.getInstance()
                    .getHomeResult().getDistrictList();
            if (data == null || data.isEmpty()) {
                getPublishParams();
            } else {
                showDistrictDialog(data);
            }
        }
    }

    /**
     * Builds the choices from districts whose id is neither blank nor "0", and pre-selects the
     * current area tag. The chosen OMenuItem is stored as the tag that commit reads for the area
     * id.
     */
    private void showDistrictDialog(List<AppUsedDistrictEntity> districts) {
        if (districts != null && !districts.isEmpty()) {
            OMenuItem tag = (OMenuItem) areaeET.getTag();
            List<OMenuItem> sourceList = new ArrayList<OMenuItem>();
            for (AppUsedDistrictEntity ent : districts) {
                if (!StringUtils.isNullWithTrim(ent.getId()) && !"0".equals(ent.getId())) {
                    OMenuItem item = new OMenuItem();
                    item.setId(ent.getId());
                    item.setName(ent.getName());
                    sourceList.add(item);
                }
            }
            InfomationListSelDialog dialog = new InfomationListSelDialog(mContext, sourceList,
                    tag);
            dialog.show();
            dialog.setOnTablewareCallBack(new InfomationListSelDialog.OnTablewareCallBack() {

                @Override
                public void onTablewareBack(OMenuItem item) {
                    areaeET.setTag(item);
                    areaeET.setText(item.getName());
                }
            });
        } else {
            ToastUtil.show(mContext, "暂无区域数据");
        }
    }

    /**
     * 取得发布来源
     */
    public void onSelConactFrom() {

        OMenuItem tag = (OMenuItem) mconactFromTv.getTag();
        List<OMenuItem> sourceList = new ArrayList<OMenuItem>();
        OMenuItem item = new OMenuItem();
        item.setName("个人");
        item.setId("0");
        sourceList.add(item);
        OMenuItem item2 = new OMenuItem();
        item2.setName("中介");
        item2.setId("1");
        sourceList.add(item2);
        InfomationListSelDialog dialog = new InfomationListSelDialog(mContext, sourceList,
                tag);
        dialog.show();
        dialog.setOnTablewareCallBack(new InfomationListSelDialog.OnTablewareCallBack() {

            @Override
            public void onTablewareBack(OMenuItem item) {
                mconactFromTv.setTag(item);
                mconactFromTv.setText(item.getName());
            }
        });
    }

    public void onShowNotice() {
        PublicNoticeWindow.showBatteryHelpNoticeWindow(mContext, villeageET);
    }

    private List<OMenuItem> rentTypeList = new ArrayList<>();

    /**
     * 选择出租方式
     */
    public void onSelRentType() {
        // Shows the rent types loaded in initData. The chosen item goes into the tag, whose id
        // commit sends as the rental type.
        OMenuItem tag = (OMenuItem) mRentTypeTv.getTag();
        InfomationListSelDialog dialog = new InfomationListSelDialog(mContext, rentTypeList,
                tag);
        dialog.show();
        dialog.setOnTablewareCallBack(new InfomationListSelDialog.OnTablewareCallBack() {

            @Override
            public void onTablewareBack(OMenuItem item) {
                mRentTypeTv.setText(item.getName());
                mRentTypeTv.setTag(item);
            }
        });
    }

    /**
     * 上传图片
     */
    public void onSelPhotosClick() {
        showPhotoPictureDialog();
    }

    /**
     * 选择地址
     */
    public void onAddressClick() {
        // The address screen answers with REQUEST_CODE_ADDRESS and a "villageEntity" extra,
        // handled in onActivityResult.
        InformationAddressActivity.launcherForResult(mActivity,
                null, REQUEST_CODE_ADDRESS);
    }

    /**
     * 选择朝向
     */
    public void selOrientationClick() {
        // Each orientation's id is its array index as a string: the third entry gets id "2".
        String[] oris = getResources().getStringArray(R.array.orientation);
        List<OMenuItem> datas = new ArrayList<OMenuItem>();
        for (int i = 0; i < oris.length; i++) {
            OMenuItem item = new OMenuItem();
            item.setName(oris[i]);
            item.setId("" + i);
            datas.add(item);
        }
        OMenuItem tag = (OMenuItem) mRoomOrientationTv.getTag();
        InfomationListSelDialog dialog = new InfomationListSelDialog(mContext, datas,
                tag);
        dialog.show();
        dialog.setOnTablewareCallBack(new InfomationListSelDialog.OnTablewareCallBack() {

            @Override
            public void onTablewareBack(OMenuItem item) {
                mRoomOrientationTv.setText(item.getName());
                mRoomOrientationTv.setTag(item);
            }
        });
    }

    /**
     * 装修类型
     */
    public void selRenovationClick() {
        // Ids do not follow label order; they come from the parallel ids array. Choosing the first
        // label sends renovation "3", and the second sends "0".
        String[] labels = new String[]{"毛坯房", "普通装修", "精装修", "豪华装修"};
        String[] ids = new String[]{"3", "0", "1", "2"};
        List<OMenuItem> datas = new ArrayList<OMenuItem>();
        for (int i = 0; i < 4; i++) {
            OMenuItem item = new OMenuItem();
            item.setName(labels[i]);
            item.setId(ids[i]);
            datas.add(item);
        }
        OMenuItem tag = (OMenuItem) mRoomRenovationTv.getTag();
        InfomationListSelDialog dialog = new InfomationListSelDialog(mContext, datas,
                tag);
        dialog.show();
        dialog.setOnTablewareCallBack(new InfomationListSelDialog.OnTablewareCallBack() {

            @Override
            public void onTablewareBack(OMenuItem item) {
                mRoomRenovationTv.setText(item.getName());
                mRoomRenovationTv.setTag(item);
            }
        });
    }

    // 填写标题
    public void fillTitleClick() {
        // Builds a title from the village name, the room, hall and bath counts and the area. If
        // any one of the three counts is filled, all three appear, with 0 for the empty ones: no
        // village, room "2", hall empty, bath "1" and area "85" give "2室0厅1卫 85㎡". The title is
        // cleared first; if nothing could be built, a toast is shown and it stays empty.
        StringBuffer sb = new StringBuffer();
        HouseVillageBean villageEntity = (HouseVillageBean) villeageET.getTag();
        if (villageEntity != null) {
            sb.append(villageEntity.getName());
            sb.append(" ");
        }
        String room = mRoomCountET.getText().toString().trim();
        String hall = mHallCountET.getText().toString().trim();
        String wash = mWashCountET.getText().toString().trim();
        if (!StringUtils.isNullWithTrim(room) || !StringUtils.isNullWithTrim(hall) || !StringUtils.isNullWithTrim(wash)) {//三个有一个不为空  都显示出来
            if (!StringUtils.isNullWithTrim(room)) {
                sb.append(room + "室");
            } else {
                sb.append("0" + "室");
            }
            if (!StringUtils.isNullWithTrim(hall)) {
                sb.append(hall + "厅");
            } else {
                sb.append("0" + "厅");
            }
            if (!StringUtils.isNullWithTrim(wash)) {
                sb.append(wash + "卫");
            } else {
                sb.append("0" + "卫");
            }
            sb.append(" ");
        }
        String area = mRoomAreaET.getText().toString().trim();
        if (!StringUtils.isNullWithTrim(area)) {
            sb.append(area + "㎡");
        }
        mTitleTv.setText(null);
        if (StringUtils.isNullWithTrim(sb.toString())) {
            ToastUtil.show(mContext, "请先填写一点儿信息给点提示嘛");
        } else {
            mTitleTv.setText(sb.toString());
            mTitleTv.setSelection(mTitleTv.getText().length());
        }

    }

    //充电电池推广计划
    private BatteryPublishEntity batteryPublishEntity = new BatteryPublishEntity();

    // 提交租房/出售信息
    public void commit() {
        // Ensures a login, refreshes mLoginBean with the returned user, then validates and
        // submits. onActivityResult also calls it again after more publish counts are bought.
        LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
            @Override
            public void onLogin(LoginBean mLoginBean) {
                HouseLeaseReleaseActivity.this.mLoginBean = mLoginBean;
                commitHouseSaleData();
            }
        });

    }

    /**
     * Checks, in order: account ban, files, village, area, layout, size, title, promotion,
     * agreement, contact, phone and source. Each failure shows a message and returns before any
     * network call.
     */
    private void commitHouseSaleData() {
        if (mLoginBean.forbid == 1) {
            ToastUtils.showShortToast(mActivity,TipStringUtils.forbidTips());
            return;
        }
        // check params
        if (mFileItems.size() <= 1) {
            ToastUtil.show(mContext, "请至少上传一张图片");
            return;
        }
        HouseVillageBean villageEntity = (HouseVillageBean) villeageET.getTag();
        if (villageEntity == null) {
            ToastUtil.show(mContext, "请填写小区/地址");

            return;
        }
        String aId = null;
        // A village with a blank id needs an area picked from the district dialog; otherwise aId
        // stays null and the village id is sent.
        if (StringUtils.isNullWithTrim(villageEntity.getId())) {
            OMenuItem areaItem = (OMenuItem) areaeET.getTag();
            if (areaItem == null) {
                ToastUtil.show(mContext, "请选择区域");
                return;
            }
            aId = areaItem.getId();
        }
        String room = mRoomCountET.getText().toString().trim();// 室
        String hall = mHallCountET.getText().toString().trim();// 厅
        String wash = mWashCountET.getText().toString().trim();// 卫
        if (StringUtils.isNullWithTrim(room) || StringUtils.isNullWithTrim(hall) || StringUtils.isNullWithTrim(wash)) {// 室厅卫都必须填写
            ToastUtil.show(mContext, "请填写户型");
            return;
        }
        String area = mRoomAreaET.getText().toString().trim();// 房屋面积
        if (StringUtils.isNullWithTrim(area)) {
            ToastUtil.show(mContext, "请填写面积");
            return;
        }

        // 租房没有售价
        String price = mTotalPriceET.getText().toString().trim();
        String title = mTitleTv.getText().toString().trim();
        if (StringUtils.isNullWithTrim(title)) {
            ToastUtil.show(mContext, "请填写标题");
            return;
        } else {
            // The length is counted after trimming, so a title of four characters is rejected.
            if (title.length() < 5) {
                ToastUtil.show(mContext, "标题字数不足5字");
                return;
            }
        }

        // 充电电池相关
        if (mPosition == -2) {
            batteryPublishEntity = null;
        } else {
            if (batteryPublishEntity == null) {
                batteryPublishEntity = new BatteryPublishEntity();
            }
            // A valid preset index copies that plan's count, name, bounty and id. Any other value,
            // whether -1 or an index beyond the current list, goes to the custom branch and its
            // validation.
            if (mPosition >= 0 && mList != null && mList.size() > 0 && mList.size() > mPosition) {
                PromotionPlanBean promotionPlanBean = mList.get(mPosition);
                if (promotionPlanBean != null) {
                    batteryPublishEntity.setNum(Integer.parseInt(promotionPlanBean.getNum()));
                    batteryPublishEntity.setName(promotionPlanBean.getName());
                    batteryPublishEntity.setMoney(Double.parseDouble(promotionPlanBean.getBounty()));
                    batteryPublishEntity.setOntime(DateUtil.getYYMMDDDate1(System.currentTimeMillis()));
                    batteryPublishEntity.setSetid(promotionPlanBean.getId());
                }
            } else {
                String et_pricestr = et_price.getText().toString().trim();
                if (StringUtils.isNullWithTrim(et_pricestr)) {
                    ToastUtil.show(mContext, "请填写推广金额。");
                    return;
                }
                String et_personstr = et_person.getText().toString().trim();
                if (StringUtils.isNullWithTrim(et_personstr)) {
                    ToastUtil.show(mContext, "请填写推广人数。");
                    return;
                }
                //推广金额
                double priceF;
                // Unparsable input becomes the maximum value so that the upper-bound checks below
                // reject it with the range message.
                try {
                    priceF = Double.parseDouble(et_pricestr);
                } catch (NumberFormatException e) {
                    priceF = Double.MAX_VALUE;
                }
                //最小推广费用
                double minPrice = 0.01;
                // Server minimums from the promotion response replace the defaults 0.01 and 1 when
                // present.
                if (mClassificationInfoBean != null && !StringUtils.isNullWithTrim(mClassificationInfoBean.getMinPrice())) {
                    minPrice = Double.parseDouble(mClassificationInfoBean.getMinPrice());
                }
                //浏览人数
                int personF;
                try {
                    personF = Integer.parseInt(et_personstr);
                } catch (NumberFormatException e) {
                    personF = Integer.MAX_VALUE;
                }

                //最小浏览数
                int minPerson = 1;
                if (mClassificationInfoBean != null && !StringUtils.isNullWithTrim(mClassificationInfoBean.getMinNum())) {
                    minPerson = Integer.parseInt(mClassificationInfoBean.getMinNum());
                }
                //限制填写
                if (priceF < minPrice || priceF > 99999) {
                    ToastUtil.show(mContext, "支付金额最小为" + minPrice + "，最大为99999。");
                    return;
                }
                if (personF < minPerson || personF > 9999999) {
                    ToastUtil.show(mContext, "推广人数最小为" + minPerson + "，最大为9999999。");
                    return;
                }
                //单价
                double priceBi = priceF / personF;

                if (priceBi < minPrice) {
                    String text = "根据您要求的推广人数，支付的金额至少应该是" + MathExtendUtil.isHashDeimalPoint("" + (personF * minPrice)) + "元哦！";
                    Toast.makeText(mContext, text, Toast.LENGTH_LONG).show();
                    return;
                } else {
                    // For a custom plan the money stored is the per-viewer price, while a preset
                    // plan stores its bounty.
                    batteryPublishEntity.setNum(personF);
                    batteryPublishEntity.setName(priceF + "元，推广给" + personF + "人浏览");
                    batteryPublishEntity.setMoney(priceBi);
                    batteryPublishEntity.setOntime(DateUtil.getYYMMDDDate1(System.currentTimeMillis()));
                }
            }
        }

        if (!mServiceCheckBox.isChecked()) {
            ToastUtils.showShortToast(mContext, TipStringUtils.notAgreedServe());
            return;
        }
        String person = mconactNameET.getText().toString().trim();
        if (StringUtils.isNullWithTrim(person)) {
            ToastUtils.showShortToast(mContext,"请填写联系人");
            return;
        }
        String phone = mconactMobileET.getText().toString().trim();
        if (StringUtils.isNullWithTrim(phone)) {
            ToastUtils.showShortToast(mContext, "请填写电话");
            return;
        }
        OMenuItem fItem = (OMenuItem) mconactFromTv.getTag();

        String from = null;
        if (fItem != null) {
            from = fItem.getId();
        } else {
            ToastUtil.show(mContext, "请选择来源");
            return;
        }
        // Rent type is optional at this point; with no tag the id is sent as null.
        OMenuItem rentType = (OMenuItem) mRentTypeTv.getTag();
        String rentTypeId = null;
        if (rentType != null) {
            rentTypeId = rentType.getId();
        }

        // 发布租房
        StringBuffer floorSB = new StringBuffer();
        String fStart = mFloorStartET.getText().toString().trim();
        String fEnd = mFloorEndET.getText().toString().trim();
        if (!StringUtils.isNullWithTrim(fStart)) {
            if (floorSB.length() > 0) {
                floorSB.append(",");
            }
            floorSB.append(fStart);
        }
        if (!StringUtils.isNullWithTrim(fEnd)) {
            if (floorSB.length() > 0) {
                floorSB.append(",");
            }
            floorSB.append(fEnd);
        }
        String totalFloor = mFloorTotalET.getText().toString().trim();
        OMenuItem orient = (OMenuItem) mRoomOrientationTv.getTag();
        String orientText = null;
        if (orient != null) {
            orientText = orient.getId();
        }

        OMenuItem renovationItem = (OMenuItem) mRoomRenovationTv.getTag();
        String renovation = null;
        if (renovationItem != null) {
            renovation = renovationItem.getId();
        }
        String bet = mBetET.getText().toString().trim();
        String pay = mPayET.getText().toString().trim();
        String desc = mDescTv.getText().toString().trim();
        // Type is always 0 here. Image items exclude the video and the blank slot, and coordinates
        // are set only if a location fix arrived.
        InformationHouseSalePublishParamsEntity params = new InformationHouseSalePublishParamsEntity();
        if (mAMapLocation != null) {
            params.setLatitude(mAMapLocation.getLatitude() + "");
            params.setLongitude(mAMapLocation.getLongitude() + "");
        }
        params.setEquiIds(equiIds);
        params.setType(0);
        params.setTitle(title);
        params.setImgItems(getUploadImgs());
        params.setVillageId(villageEntity.getId());
        params.setVillageName(villageEntity.getName());
        params.setAreaId(aId);
        params.setTotalSalePrice(price);
        params.setRoom(room);
        params.setHall(hall);
        params.setBathroom(wash);
        params.setDescription(desc);
        params.setOrientation(orientText);
        params.setRenovation_type(renovation);
        params.setHousearea(area);
        params.setThe_floor(floorSB.toString());
        params.setTotalFloor(totalFloor);
        params.setLink_man(person);
        params.setLink_mobile(phone);
        params.setLink_from(from);
        params.setUserid(mLoginBean.id);
        params.setBattery(batteryPublishEntity);
        params.setRentalType(rentTypeId);
        params.setPay(pay);
        params.setBet(bet);
        // With a video, the upload goes cover image first, then the video, each through
        // uploadVideoFImg and uploadVideo, before commitHouseData runs. Without one the create
        // request is sent directly. The progress dialog is created before either path because both
        // write into it.
        ForumPublishContentImgsItem item = getVideoItem(mFileItems);
        showCustomProcessDialog();
        if (item != null) {
            uploadVideoFImg(item, params);
        } else {
            commitHouseData(params);
        }
    }

    /**
     * 上传视频封面图
     */
    private void uploadVideoFImg(final ForumPublishContentImgsItem item,
                                 final InformationHouseSalePublishParamsEntity baseParams) {
        processDiaolog.setProcessVisible();
        final UploadPicUtil uploadUtil = UploadPicUtil.getInstance();
        uploadUtil.setOnUploadProcessListener(new UploadPicUtil.OnUploadProcessListener() {
            @Override
            public void onUploadProcess(final int uploadSize) {
                if (isDestoryed()) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Percent uploaded: 51,200 of 204,800 bytes gives 25. The size check
                        // avoids dividing by zero before initUpload has stored the total.
                        if (imgTFileSize > 0) {
                            int process = (int) (uploadSize * 100f / imgTFileSize);
                            processDiaolog.setProcess(process);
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
                        processDiaolog.setProcessTxt("正在上传图片" + FileSizeUtil.formatFileSize(fileSize, true));
                    }
                });
            }

            @Override
            public void onUploadError(String error) {
                dismissCustomProcessDialog();
                ToastUtils.showShortToast(mContext, TipStringUtils.commitFailure());
            }

            @Override
            public void onUploadFailed(int code) {
                dismissCustomProcessDialog();
                ToastUtils.showShortToast(mContext, TipStringUtils.commitFailure());
            }

            @Override
            public void onUploadSucced(String result) {
                OLog.i(result);
                if (isDestoryed()) {
                    return;
                }
                // A result of "1" counts as accepted. The cover URL is rebuilt from the image
                // server plus the same date and img_name values that were sent in the parameter
                // map, then the video upload starts.
                if ("1".equals(result)) {
                    String date = uploadUtil.getmParam().get("img_name");
                    String imgUrl = ConfigTypeUtils.appImagSeverUrl() + uploadUtil.getmParam().get("date") + "/" + date;
                    // 修改本地保存的图片数据
                    if (item != null) {
                        item.setThbpic(imgUrl);
                        uploadVideo(item, baseParams);
                    }
                } else {
                    dismissCustomProcessDialog();
                    ToastUtils.showShortToast(mContext, TipStringUtils.commitFailure());
                }
            }
        });

        // The name is built from the cover's size, read with inJustDecodeBounds so no pixels are
        // allocated. If decoding fails, BitmapFactory reports -1 for both values, and those end up
        // in the name.
        Map<String, String> param = new HashMap<String, String>();
        param.put("account_id", AppConfig.PUBLIC_APPID + "");
        param.put("fr", "chat_file_specified");
        param.put("subdir", "share");
        param.put("check", "nocheck");
        // 创建图片文件名
        Options options = new Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(item.getLocalthbPic(), options);
        String img_name = createFileName(options.outWidth, options.outHeight);
        param.put("img_name", img_name);
        param.put("date", DateUtil.getSecretCurDate());
        // Requires the cached home result and its about section to be non-null, for the upload
        // folder.
        param.put("dir", BaseApplication.getInstance().getHomeResult().getAbout().folder);
        uploadUtil.uploadFile(item.getLocalthbPic(), "Filedata",
                ConfigTypeUtils.getUploadServer(), param);
    }

    /**
     * Produces "millis_rand_width_height.png". rand is (random*9 + 1)*1000 truncated, so it lies
     * between 1000 and 9999, for example "<millis>_4821_720_1280.png".
     */
    private String createFileName(int width, int height) {
        // 创建图片文件名
        int rand = (int) ((Math.random() * 9 + 1) * 1000);
        StringBuffer sb = new StringBuffer(System.currentTimeMillis() + "_"
                + rand + "_");
        sb.append(width);
        sb.append("_");
        sb.append(height);
        sb.append(".png");
        return sb.toString();
    }

    /**
     * Produces "millis_seconds_KB_width_height.mp4": a vtime of 15,500 ms gives 15, and a size of
     * 3,145,728 bytes gives 3072.
     */
    private String createVideoFileName(String suffix, long vtime, long size, int width, int height) {
        // 时间戳_时长(秒)_大小(KB)_宽_高.mp4
        StringBuffer sb = new StringBuffer(System.currentTimeMillis() + "_"
                + vtime / 1000 + "_");
        sb.append(size / 1024);
        sb.append("_");
        sb.append(width);
        sb.append("_");
        sb.append(height);
        sb.append(".mp4");
        return sb.toString();
    }


    private int videoTFileSize;

    /**
     * 主动上传视频
     */
    private void uploadVideo(final ForumPublishContentImgsItem item,
                             final InformationHouseSalePublishParamsEntity baseParams) {
        // Reset so a total from an earlier upload cannot skew the percentage before initUpload
        // reports the new size.
        videoTFileSize = 0;
        final UploadPicUtil uploadUtil = UploadPicUtil.getInstance();
        uploadUtil.setOnUploadProcessListener(new UploadPicUtil.OnUploadProcessListener() {
            @Override
            public void onUploadProcess(final int uploadSize) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (videoTFileSize > 0) {
                            int process = (int) (uploadSize * 100f / videoTFileSize);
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
            public void onUploadFailed(int code) {
                dismissCustomProcessDialog();
                ToastUtils.showShortToast(mContext, TipStringUtils.commitFailure());
            }

            @Override
            public void onUploadSucced(String result) {
                if (isDestoryed()) {
                    return;
                }
                // On "1", the video URL is rebuilt from the video server, date and video_name.
                // Both the video and cover URLs are set on the params before the create request is
                // sent.
                if ("1".equals(result)) {
                    String url = ConfigTypeUtils.appForumVideoSeverUrl()
                            + uploadUtil.getmParam().get("date") + "/"
                            + uploadUtil.getmParam().get("video_name"); // 文件名
                    item.setPic(url);
                    baseParams.setVideoUrl(item.getPic());
                    baseParams.setVideoFGUrl(item.getThbpic());
                    commitHouseData(baseParams);
                } else {
                    dismissCustomProcessDialog();
                    ToastUtils.showShortToast(mContext, TipStringUtils.commitFailure());
                }
            }
        });

        Map<String, String> param = new HashMap<String, String>();
        param.put("account_id", AppConfig.PUBLIC_APPID + "");
        param.put("fr", "bbs_video_specified");
        param.put("subdir", "bbsv");
        param.put("check", "nocheck");
        // Width and height come from the cover thumbnail, not the video, and the size comes from
        // File.length, which is 0 for a missing file.
        String suffix = FileType.getFileSuffix(item.getLocalPic());

        Options options = new Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(item.getLocalthbPic(), options);
        File videoFile = new File(item.getLocalPic());
        String img_name = createVideoFileName(suffix, item.getVtime(), videoFile.length(), options.outWidth, options.outHeight);
        param.put("video_name", img_name); // 文件名

        param.put("date", DateUtil.getSecretCurDate());
        param.put("dir", BaseApplication.getInstance().getHomeResult().getAbout().folder_video);
        uploadUtil.uploadFile(item.getLocalPic(), "Filedata",
                ConfigTypeUtils.getUploadVideoServer(), param, false);
    }


    /**
     * Returns only non-blank items whose path does not end in .mp4 or .MP4, so the add slot and
     * the video are both left out.
     */
    private List<ForumPublishContentImgsItem> getUploadImgs() {
        List<ForumPublishContentImgsItem> uploadImgs = null;
        if (mFileItems != null) {
            uploadImgs = new ArrayList<ForumPublishContentImgsItem>();
            for (ForumPublishContentImgsItem item : mFileItems) {
                if (isImgFile(item)) {
                    uploadImgs.add(item);
                }
            }
        }
        return uploadImgs;
    }

    private List<String> equiIds = new ArrayList<String>();

    /**
     * The response arrives in the publish case of dispatchNetResponse, which either queues the
     * photos or finishes the flow.
     */
    private void commitHouseData(final InformationHouseSalePublishParamsEntity baseParams) {
        HouseRequestHelper.houseSaleCreate(this, baseParams);
    }

    /**
     * Blank entries are skipped while building the browse list. The blank slot is always inserted
     * after real files, so grid positions of real files match their index in the new list. Videos
     * are passed with their thumbnail as the image URL.
     */
    private void gotoShowFiles(List<ForumPublishContentImgsItem> items,
                               int position) {
        if (items != null && items.size() > position) {
            List<PhotoItem> imgsList = new ArrayList<PhotoItem>();
            for (ForumPublishContentImgsItem item : items) {
                if (!StringUtils.isNullWithTrim(item.getLocalPic())) {
                    PhotoItem info = new PhotoItem();
                    if (isVideoFile(item)) {
                        info.setType(1);
                        info.setVideo(item.getLocalPic());
                        info.setUrl(item.getLocalthbPic());
                    } else {
                        info.setType(0);
                        info.setUrl(item.getLocalPic());
                        info.setThb_url(item.getLocalthbPic());
                    }
                    imgsList.add(info);
                }
            }
            VideoPictureBrowseActivity.launchActivity(mContext, imgsList,
                    position, false);
        }
    }

    /**
     * 取得视频数量
     */
    private int getVideoCount(List<ForumPublishContentImgsItem> items) {
        int count = 0;
        if (items != null && !items.isEmpty()) {
            for (ForumPublishContentImgsItem item : items) {
                if (isVideoFile(item)) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * 取得视频资料
     */
    private ForumPublishContentImgsItem getVideoItem(
            List<ForumPublishContentImgsItem> items) {
        ForumPublishContentImgsItem item = null;
        if (items != null && !items.isEmpty()) {
            for (ForumPublishContentImgsItem entity : items) {
                if (isVideoFile(entity)) {
                    item = entity;
                    break;
                }
            }
        }
        return item;
    }

    /**
     * Matches only the exact extensions ".mp4" and ".MP4"; a path ending ".Mp4" or ".mov" is not
     * treated as video.
     */
    private boolean isVideoFile(ForumPublishContentImgsItem item) {
        boolean isVideo = false;
        if (!StringUtils.isNullWithTrim(item.getLocalPic())) {
            if (item.getLocalPic().endsWith(".mp4")
                    || item.getLocalPic().endsWith(".MP4")) {
                isVideo = true;
            }
        }
        return isVideo;
    }

    /**
     * Any non-blank path that is not .mp4 or .MP4 counts as an image, whatever its real type.
     */
    private boolean isImgFile(ForumPublishContentImgsItem item) {
        boolean isImg = false;
        if (!StringUtils.isNullWithTrim(item.getLocalPic())) {
            isImg = !(item.getLocalPic().endsWith(".mp4")
                    || item.getLocalPic().endsWith(".MP4"));
        }
        return isImg;
    }

    /**
     * 取得图片数量
     */
    private int getPhotoCount(List<ForumPublishContentImgsItem> items) {
        int count = 0;
        if (items != null && !items.isEmpty()) {
            for (ForumPublishContentImgsItem item : items) {
                if (isImgFile(item)) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * Builds a new three-entry menu each time, dismissing any open one first. Album passes the
     * remaining photo allowance, so 3 photos gives a limit of 7. Video checks the one-video limit,
     * then asks for permission and opens the recorder with 2. Camera uses the same 10-photo check
     * as the album.
     */
    private void showPhotoPictureDialog() {
        if (bottomMenuDialog != null && bottomMenuDialog.isShowing()) {
            bottomMenuDialog.dismiss();
        }
        BottomMenuDialog.Builder dialogBuilder = new BottomMenuDialog.Builder(mContext);
        dialogBuilder.addMenu(getResources().getString(R.string.dialog_item_photo_tag1), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getPhotoCount(mFileItems) >= 10) {
                    ToastUtil.show(mContext, "最多只能上传10张图片");
                } else {
                    int num = MAX_PHOTOS - getPhotoCount(mFileItems);
                    selectPhoto(num);
                    bottomMenuDialog.dismiss();
                }
            }
        });
        dialogBuilder.addMenu(getResources().getString(R.string.dialog_item_take_video_tag), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getVideoCount(mFileItems) >= MAX_VIDEOS) {
                    ToastUtil.show(mContext, "只能上传" + MAX_VIDEOS + "个视频");
                } else {
                    bottomMenuDialog.dismiss();
                    PermissionUtils.getExtendPerssion(mContext, new PermissionUtils.PermissionCallBack() {
                        @Override
                        public void onSucuess() {
                            GardenVideoSecretMainActivity.launcher(mActivity, 2);
                        }

                        @Override
                        public void onFailed() {
                        }
                    }, null, null);
                }
            }
        });
        dialogBuilder.addMenu(getResources().getString(R.string.dialog_item_take_photo_tag), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getPhotoCount(mFileItems) >= 10) {
                    ToastUtil.show(mContext, "最多只能上传10张图片");
                } else {
                    camera();
                    bottomMenuDialog.dismiss();
                }
            }
        });
        bottomMenuDialog = dialogBuilder.create();
        bottomMenuDialog.show();
    }


    private void camera() {
        cameraPermiss(new PermissCallBack() {
            @Override
            public void permissSuccess() {
                File file = FileDeskAllocator.allocateAvaterDir(mContext, false);
                if (file != null) {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    String fileName = System.currentTimeMillis() + ".png";
                    File out = new File(file, fileName);
                    cameraFile = out.getPath();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        Uri imageUri = FileProvider.getUriForFile(mContext, "com.melritra.zailuliang.provider", out);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                    } else {
                        intent.putExtra(MediaStore.EXTRA_OUTPUT,
                                Uri.fromFile(out));
                    }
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

    // 从相册中取图
    private void selectPhoto(int max) {
        sdcardPermiss(new PermissCallBack() {
            @Override
            public void permissSuccess() {
                new SelLocalPhotosDialog(mContext, max,
                        new SelLocalPhotosDialog.SelPhotosCallBack() {
                            @Override
                            public void onGetSuccess(List<LocalImageHelper.LocalFile> datas) {
                                resultForImages(datas);
                            }
                        }).show();
            }

            @Override
            public void permissFailure() {

            }
        });
    }

    /**
     * 处理视频选取
     */
    private void resultForVideo(EntityVideo mEntityVideo) {
        if (mEntityVideo != null) {
            Options options = new Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(mEntityVideo.getFirstImgPath(),
                    options);
            ForumPublishContentImgsItem item = new ForumPublishContentImgsItem();
            item.setLocalPic(mEntityVideo.getPath());
            item.setLocalthbPic(mEntityVideo.getFirstImgPath());
            item.setPw(options.outWidth);
            item.setPh(options.outHeight);
            item.setFileType(1);
            int position = mFileItems.size() - 1;
            mFileItems.add(position, item);
            if (mFileItems.size() > MAX_FILE_COUNT) {
                mFileItems.remove(mFileItems.size() - 1);
            }
            contentImgsGridAdapter.setmDataList(mFileItems);
            mFilesGv.setAdapter(contentImgsGridAdapter);
            showGetImgView();
        }

    }

    /**
     * Each picked file gets server names precomputed here, which pulishImgs later stores. The user
     * id falls back to "1001" without a login. The new items are inserted before the last entry,
     * then the last entry is removed. This relies on the last entry being the blank slot, which
     * the 10-photo checks keep true. At least one picked file is required, because of
     * replaceItems.get(0). Example: 2 photos plus a blank, pick 3: 6 entries, then 5 after
     * removal, then 6 with a new blank.
     */
    private void resultForImages(List<LocalImageHelper.LocalFile> datas) {
        if (datas != null) {
            List<ForumPublishContentImgsItem> replaceItems = new ArrayList<ForumPublishContentImgsItem>();
            for (int i = 0; i < datas.size(); i++) {
                LocalImageHelper.LocalFile l = datas.get(i);
                Options options = new Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(l.getOriginalUri(),
                        options);
                ForumPublishContentImgsItem item = new ForumPublishContentImgsItem();
                item.setColorvalue(ForumUtils.getPostDefaultTxtColor());
                int colorTxt = Color.parseColor("#"
                        + ForumUtils.getPostDefaultTxtColor());
                item.setDescTxtColor(colorTxt);
                item.setLocalPic(l.getOriginalUri());
                item.setLocalthbPic(l.getThumbnailUri());
                item.setPw(options.outWidth);
                item.setPh(options.outHeight);
                String uid = mLoginBean != null ? mLoginBean.id : "1001";
                String img_name = Util.createFileName(i, uid,
                        FileType.getFileSuffix(l.getOriginalUri()),
                        options.outWidth, options.outHeight);
                item.setPic(img_name);
                String thbpic = Util.createThumbFileName(img_name);
                item.setThbpic(thbpic);
                replaceItems.add(item);
            }
            ForumPublishContentImgsItem addItem = mFileItems.get(mFileItems
                    .size() - 1);
            int startIndex = mFileItems.size() - 1;
            replaceItems.get(0).setDesc(addItem.getDesc());
            replaceItems.get(0)
                    .setDescTxtColor(addItem.getDescTxtColor());
            replaceItems.get(0).setColorvalue(addItem.getColorvalue());
            mFileItems.addAll(startIndex, replaceItems);
            mFileItems.remove(mFileItems.size() - 1);
            if (mFileItems.size() < MAX_FILE_COUNT) {
                ForumPublishContentImgsItem emptyItem = new ForumPublishContentImgsItem();
                emptyItem.setColorvalue(ForumUtils.getPostDefaultTxtColor());
                int colorTxt = Color.parseColor("#"
                        + ForumUtils.getPostDefaultTxtColor());
                emptyItem.setDescTxtColor(colorTxt);
                mFileItems.add(emptyItem);
            }
            contentImgsGridAdapter.setmDataList(mFileItems);
            mFilesGv.setAdapter(contentImgsGridAdapter);
            showGetImgView();
        }

    }

    /**
     * Records the task with status 0 and one upload row per image, then starts the service.
     * curtaskId is set so that the receiver accepts this task's broadcasts. The server names
     * stored here are the ones generated in resultForImages.
     */
    private void pulishImgs(String recordeId, boolean flag) {
        List<ForumPublishContentImgsItem> uploadImgs = getUploadImgs();
        if (uploadImgs != null && !uploadImgs.isEmpty()) {
            processDiaolog.setProcessVisible();
            this.curtaskId = recordeId;
            TaskInfoEntity entity = new TaskInfoEntity();
            entity.setStarttime(System.currentTimeMillis());
            entity.setTaskId(recordeId);
            String title = mTitleTv.getText().toString().trim();
            entity.setTaskInfo(title);
            entity.setStarttime(System.currentTimeMillis());
            entity.setUserId(mLoginBean.id);
            entity.setTasktype(TaskType.HOUSE.findById());
            entity.setTaskStatus(0);
            TaskInfoDB.getInstance(this).save(entity);

            for (ForumPublishContentImgsItem item : uploadImgs) {
                if (!StringUtils.isNullWithTrim(item.getLocalPic())) {
                    UploadImgEntity uitem = new UploadImgEntity();
                    uitem.setLocalPic(item.getLocalPic());
                    uitem.setLocalThumbPic(item.getLocalthbPic());
                    uitem.setServerPicUrl(item.getPic());
                    uitem.setServerThumbPicUrl(item.getThbpic());
                    uitem.setPh(item.getPh());
                    uitem.setPw(item.getPw());
                    uitem.setTime(System.currentTimeMillis());
                    uitem.setRecordeId(recordeId);
                    uitem.setUploadStatus(0);
                    uitem.setRecordeType(TaskType.HOUSE.findById());
                    ImgUploadDB.getInstance(this).save(uitem);
                }
            }
            goupload(entity);
        }
    }


    /**
     * The service receives the task entity as an extra, performs the uploads, and reports through
     * the local broadcasts registered in initWidget.
     */
    private void goupload(TaskInfoEntity entity) {
        Intent intent = new Intent(this, UploadImgService.class);
        intent.putExtra("com.melritra.zailuliang.INTNET_PARAM_DATA_TASKID",
                entity);
        startService(intent);
    }

    /**
     * Reads mLoginBean.id, so a login bean must be present.
     */
    private void getPublishParams() {
        OLog.e("=============getPublishParams=========22========");
        InformationHelper.getPublishParamsNew(this, 1, 1, 1, 1, 1, 0, 0, mLoginBean.id);
    }

    /**
     * For each request code, "500" is handled as success, "-1" shows a no-network message, and any
     * other code shows the server message.
     */
    @Override
    protected void dispatchNetResponse(String responseCode, int requestCode,
                                       String description, Object object) {
        switch (requestCode) {
            case 4889: // 推广计划
                if ("500".equals(responseCode)) {
                    mClassificationInfoBean = (ClassificationInfoBean) object;
                    if (mClassificationInfoBean != null) {
                        // When neither the promote flag nor the custom flag is "1", the whole
                        // promotion section is hidden. The custom flag alone decides whether the
                        // custom-plan row shows.
                        mList = mClassificationInfoBean.getList();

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
                    // Runs even when the bean is null, in which case the adapter is rebuilt over
                    // the previous mList.
                    initPromotionPlanAdapter();
                } else if ("-1".equals(responseCode)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mActivity, TipStringUtils.getLoadingFaulure(), description);
                }
                break;
            // Stores the new facilities and districts in the cached home result, resets facility
            // selection through setEquipmentList, and updates the release tip.
            case 602118: // 发布参数
                if ("500".equals(responseCode)) {
                    InformationPublishParamsBean res = (InformationPublishParamsBean) object;
                    if (res != null) {
                        List<AppHouseEquipmentEntity> equipment = res.getType();
                        List<AppUsedDistrictEntity> districts = res.getArea();
                        if (equipment != null && !equipment.isEmpty()) {
                            BaseApplication.getInstance().getHomeResult()
                                    .setFurnitureList(equipment);
                            setEquipmentList(equipment);
                            mEquipmentAdapter.notifyDataSetChanged();
                        }
                        if (districts != null && !districts.isEmpty()) {
                            BaseApplication.getInstance().getHomeResult()
                                    .setDistrictList(districts);
                        }
                        showReleaseTip(res.getUset());
                    }
                } else if ("-1".equals(responseCode)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mActivity, TipStringUtils.getLoadingFaulure(),
                            description);
                }
                break;

            // Stores the record id and type "5" on the promotion entity. If there are photos, they
            // are queued and the flow waits for the service broadcasts. Otherwise it finishes
            // here: a toast based on status "1" or "0", then the pay screen or the success screen.
            case 524292: // 发布房源
                if ("500".equals(responseCode)) {
                    try {
                        mPostEntity = (ForumPostEntity) object;
                        if (mPostEntity != null) {
                            if (batteryPublishEntity != null) {
                                batteryPublishEntity.setPid(mPostEntity.getId());
                                batteryPublishEntity.setType("5");
                            }
                            List<ForumPublishContentImgsItem> uploadImgs = getUploadImgs();
                            if (uploadImgs != null && !uploadImgs.isEmpty()) {
                                pulishImgs(mPostEntity.getId(), false);
                            } else {
                                // 显示发布成功
                                dismissCustomProcessDialog();
                                if (mPostEntity != null && "1".equals(mPostEntity.getStatus())) {
                                    ToastUtils.showShortToast(mContext, TipStringUtils.getPublishPostRewardSuccessTip(
                                            mPostEntity.getJifen(), mPostEntity.getEmpiric()));
                                } else if (mPostEntity != null && "0".equals(mPostEntity.getStatus())) {
                                    ToastUtils.showShortToast(mContext, TipStringUtils.discussAudit());
                                }
                                if (batteryPublishEntity != null) {
                                    InformationBatteryPayActivity.launcher(mActivity, batteryPublishEntity);
                                } else {
                                    if (mPostEntity != null) {
                                        mPostEntity.setInfotype(2);
                                        mPostEntity.setInfotypeName(typeName);
                                        InformationReleaseSuccessActivity.launcher(mContext, mPostEntity);
                                    }
                                }
                                finish();
                            }
                        } else {
                            dismissCustomProcessDialog();
                            ToastUtils.showShortToast(mContext,TipStringUtils.getPublishPostRewardErrorTip());
                        }
                    } catch (Exception e) {
                        OLog.e(e.toString());
                        dismissCustomProcessDialog();
                        ToastUtils.showShortToast(mActivity, TipStringUtils.commitFailure());
                    }

                } else if ("-1".equals(responseCode)) {
                    dismissCustomProcessDialog();
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    dismissCustomProcessDialog();
                    Util.parseJsonMsg(mActivity, TipStringUtils.commitFailure(), description);
                    // "501-11" opens the screen that sells more publish counts. A RESULT_OK from
                    // it reruns commit.
                    if ("501-11".equals(responseCode)) {
                        // 购买发布次数
                        InformationReleaseCountChargeActivity.launcherForResult(this, 2,
                                REQUEST_CODE_BUY_RELEASEECOUNT);

                    }
                }
                break;
        }
    }

    private int imgTFileSize;

    /**
     * A camera photo is decoded to cell size through BitmapUtil and then reuses the gallery path
     * through resultForImages. The address result sets the village tag and district text and
     * clears the area tag, so commit uses the village id or asks for an area again.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_CAMERA:
                    if (cameraFile == null) {
                        return;
                    }
                    BitmapParam param = new BitmapParam();
                    param.setDesHeight(gridItmeWidth);
                    param.setDesWidth(gridItmeHeight);
                    List<LocalImageHelper.LocalFile> camUris = new ArrayList<LocalImageHelper.LocalFile>();
                    camUris.add(BitmapUtil.getCaremePhoto(cameraFile, param));
                    resultForImages(camUris);
                    break;
                case REQUEST_CODE_ADDRESS:
                    Bundle extras = data.getExtras();
                    HouseVillageBean entity = (HouseVillageBean) extras.getSerializable("villageEntity");
                    if (entity != null) {
                        // 设置值
                        villeageET.setText(entity.getName());
                        villeageET.setTextColor(getResources().getColor(
                                R.color.gray_23));
                        villeageET.setTag(entity);
                        areaeET.setText(entity.getDistrict());
                        areaeET.setTag(null);
                    }
                    break;
                case REQUEST_CODE_PAY:
                    finish();
                    break;
                case REQUEST_CODE_BUY_RELEASEECOUNT:
                    commit();
                    break;
            }
        } else {
            // A result code of 101 is handled whatever the request code, and stores the chosen
            // orientation text and its id string.
            if (101 == resultCode) {
                String ori_id = data.getExtras().getString("choose_ID");
                String ori_obj = data.getExtras().getString("choose_obj");
                mRoomOrientationTv.setText(ori_obj);
                mRoomOrientationTv.setTag(ori_id);
            }
        }
    }


    private ForumPostEntity mPostEntity;
    /**
     * Task broadcasts: status 2 leads to postSuccess and status 3 to postFailure. Image broadcasts
     * with status 1 update progress, showing "done/total" as total minus leftcount: 5 images with
     * 2 left shows "3/5". Both kinds are ignored unless the task id matches curtaskId and the type
     * is HOUSE.
     */
    private BroadcastReceiver msgReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_TASK".equals(action)) {
                UploadItem item = (UploadItem) intent.getSerializableExtra("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_TASK_DATA");
                if (curtaskId != null && curtaskId.equals(item.getTaskId()) && TaskType.HOUSE.findById() == item.getType()) {
                    if (item.getStatus() == 2) {
                        postSuccess(item.getBean());
                    } else if (item.getStatus() == 3) {
                        postFailure(item);
                    }
                }
            } else if ("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_IMG".equals(action)) {
                UploadItem uitem = (UploadItem) intent.getSerializableExtra("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_IMG_DATA");
                if (curtaskId != null && curtaskId.equals(uitem.getTaskId()) && TaskType.HOUSE.findById() == uitem.getType()) {
                    if (uitem.getStatus() == 1) {
                        // 取得所有需要上传的图片
                        List<ForumPublishContentImgsItem> uploadImgs = getUploadImgs();
                        int allCount = uploadImgs.size();
                        int process = uitem.getProcess();
                        processDiaolog.setProcess(process);
                        processDiaolog.setProcessTxt("正在上传图片" + (allCount - uitem.getLeftcount()) + "/" + allCount);
                        OLog.d("test", "上传图片process=" + process);
                    } else {
                        OLog.d("test", "图片上传成功了" + uitem.getStatus() + "&" + uitem.getTasksubId());
                    }
                }
            }
        }
    };

    /**
     * Status from the service result replaces the status returned by the create request before the
     * success screen opens. A non-null promotion entity sends the user to payment instead.
     */
    private void postSuccess(PublishSetBean res) {
        dismissCustomProcessDialog();
        if (batteryPublishEntity != null) {
            InformationBatteryPayActivity.launcher(mActivity, batteryPublishEntity);
        } else {
            if (mPostEntity != null) {
                mPostEntity.setInfotype(2);
                mPostEntity.setInfotypeName(typeName);
                if (res != null) {
                    mPostEntity.setStatus(res.status);
                }
                InformationReleaseSuccessActivity.launcher(mContext, mPostEntity);
            }
        }
        finish();
    }

    private void postFailure(UploadItem item) {
        dismissCustomProcessDialog();
        showPostFailureDialog(item);
    }

    private Dialog postdialog = null;

    /**
     * Retry works only when the network is available. It reloads the saved task by id, user and
     * type and restarts the service, whose image rows remain in the database. The back key is
     * swallowed, so the user must choose retry or leave.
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
                    TaskInfoEntity entity = TaskInfoDB.getInstance(HouseLeaseReleaseActivity.this).queryObjByTaskId(item.getTaskId(), item.getUserId(), item.getType());
                    goupload(entity);
                }
            }
        }, new DialogCallBack() {
            @Override
            public void onCallBack() {
                postdialog.dismiss();
                finish();
            }
        });
        postdialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * getCurrentFocus can be null, in which case the call throws; the catch logs the exception and
     * continues.
     */
    private void closeKeyBoard() {
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            OLog.e(e.toString());
        }
    }

    /**
     * Creates a new dialog on every call that cannot be dismissed by touching outside. Earlier
     * instances are not reused.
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

    private void dismissCustomProcessDialog() {
        if (processDiaolog != null && processDiaolog.isShowing()) {
            processDiaolog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(msgReceiver);
    }

    /**
     * The first callback leaves the screen and the second only closes the dialog.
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
     * When isUpdateInfo is false, back is ignored while the progress or failure dialog is showing;
     * otherwise it finishes.
     */
    @Override
    public void onBackPressed() {
        if (isUpdateInfo()) {
            showDelDialog();
        } else {
            if (processDiaolog != null) {
                if (processDiaolog.isShowing()) {
                    return;
                }
            }
            if (postdialog != null) {
                if (postdialog.isShowing()) {
                    return;
                }
            }
            finish();
        }
    }

    /**
     * Returns true regardless of the form contents, so both back paths show the leave
     * confirmation.
     */
    private boolean isUpdateInfo() {
        return true;

    }


    /**
     * Empty override: no retry action is taken for a loading failure.
     */
    @Override
    public void LoadingFarlureClickCallBack() {

    }
}
