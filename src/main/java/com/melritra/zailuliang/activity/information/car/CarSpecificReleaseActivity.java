/*
 * Hosts a login-gated form for publishing a vehicle listing. It collects photos and at most one
 * video, category, district, mileage, price, year fields, colour, pledge, facilities, contact data
 * and an optional paid promotion, validates them in commitData and submits an
 * InformationCarPublishParamsEntity through InformationHelper. Server replies arrive in
 * dispatchNetResponse, told apart by action number: one refreshes the category, district and
 * facility lists cached on the application's HomeResultBean, one supplies promotion plans, and one
 * returns the created post. An attached video is uploaded (thumbnail first, then the file) with
 * UploadPicUtil before the listing is submitted, while images are uploaded afterwards by
 * UploadImgService, which reports back through local broadcasts matched on curtaskId. mFileItems
 * holds the picked media and, while there is still room, a trailing empty item that the grid draws
 * as the add button.
 */
package com.melritra.zailuliang.activity.information.car;

import android.Manifest;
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
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import ch.ielse.view.SwitchView;

import com.amap.api.location.AMapLocation;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.activity.WebViewActivity;
import com.melritra.zailuliang.activity.information.InformationBatteryPayActivity;
import com.melritra.zailuliang.activity.information.InformationQuickReleaseActivity;
import com.melritra.zailuliang.activity.information.InformationReleaseCountChargeActivity;
import com.melritra.zailuliang.activity.information.InformationReleaseSuccessActivity;
import com.melritra.zailuliang.activity.information.VideoPictureBrowseActivity;
import com.melritra.zailuliang.activity.secretgarden.GardenVideoSecretMainActivity;
import com.melritra.zailuliang.activity.usedinfo.UsedFirstSortListActivity;
import com.melritra.zailuliang.activity.usedinfo.UsedSecondSortListActivity;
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
import com.melritra.zailuliang.data.HomeResultBean;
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
import com.melritra.zailuliang.data.helper.InformationHelper;
import com.melritra.zailuliang.data.helper.LocalImageHelper;
import com.melritra.zailuliang.data.home.AppHouseEquipmentEntity;
import com.melritra.zailuliang.data.home.AppUsedDistrictEntity;
import com.melritra.zailuliang.data.home.AppUsedSortEntity;
import com.melritra.zailuliang.data.information.InformationCarPublishParamsEntity;
import com.melritra.zailuliang.data.information.InformationPublishParamsBean;
import com.melritra.zailuliang.data.information.InformationReleaseUserBuyBean;
import com.melritra.zailuliang.data.secretgarden.EntityVideo;
import com.melritra.zailuliang.data.used.UsedSecondSortEntity;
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
import com.melritra.zailuliang.utils.WheelViewUtils;
import com.melritra.zailuliang.utils.amap.ToastUtil;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.utils.tip.UsedTipStringUtils;
import com.melritra.zailuliang.view.MyGridView;
import com.melritra.zailuliang.view.dialog.BottomMenuDialog;
import com.melritra.zailuliang.view.dialog.PostProcessDialog;
import com.melritra.zailuliang.view.dialog.SelLocalPhotosDialog;
import com.melritra.zailuliang.view.dialog.SelOptionUnionLinkageDialog;
import com.melritra.zailuliang.view.dialog.infomartion.InfomationListSelDialog;
import com.melritra.zailuliang.view.popwindow.PublicNoticeWindow;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 汽车发布界面
 */

public class CarSpecificReleaseActivity extends BaseTitleBarActivity {

    private Unbinder mUnbinder;

    /**
     * Bundle key for the boolean that launcher writes and initData reads back into isBattery.
     */
    public static final String INFORMATION_TYPE = "type";
    /**
     * Read from the launch bundle in initData and false when the bundle is absent; initBattery
     * uses it for the switch's first state and to stop the user from turning the switch off.
     */
    private boolean isBattery; // true 带电池或者点击电池进来，false 没有电池
    /**
     * Mirrors whether ll_custom_plan_content is shown; flipped by onClickView and cleared when a
     * preset plan is tapped.
     */
    private boolean isCustomPlanSelect = false; // 自定义推广是否选中
    private ClassificationInfoBean mClassificationInfoBean;
    /**
     * Starts empty and is replaced by the server's plan list on the promotion-settings reply; any
     * mPosition of zero or more indexes this list.
     */
    private List<PromotionPlanBean> mList = new ArrayList<>();
    private InfoPromotionPlanAdapter mInfoPromotionPlanAdapter;

    /**
     * Keeps mPosition in step with the custom-promotion block: -1 means a custom amount is chosen,
     * -2 means no promotion, and zero or more means a preset plan in mList. commitData branches on
     * exactly these values, so closing the block must reset mPosition to -2 or a hidden custom
     * choice would still be validated.
     */
    public void onClickView(View view) {
        switch (view.getId()) {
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
                        // The adapter is called only when plans exist, because it is built only
                        // once the promotion-settings reply has arrived.
                        mInfoPromotionPlanAdapter.updateItem(-1);
                    }
                    mPosition = -1;
                }
                break;
            case R.id.quick_release: // 快速发布
                // Passes 5 and the promotion data fetched so far, which is null until that reply
                // arrives, then closes this form.
                InformationQuickReleaseActivity.launcher(mContext, 5, mClassificationInfoBean);
                finish();
                break;
        }
    }

    /**
     * Intent extra key under which onSortClick passes the first-level car categories to
     * UsedFirstSortListActivity.
     */
    public static final String USED_CATEGORY_TYPE = "USED_CATEGORY_TYPE";

    /**
     * Request codes matched in onActivityResult; category selection uses request code 200 instead
     * and is recognised there by its result code.
     */
    private static final int REQUEST_CODE_CAMERA = 1;
    private static final int REQUEST_CODE_ADDRESS = 2;
    private static final int REQUEST_CODE_PAY = 3;
    private static final int REQUEST_CODE_BUY_RELEASEECOUNT = 4;

    @BindView(R.id.commit_btn)
    TextView mCommitBtn;

    @BindView(R.id.grid_files)
    MyGridView mFilesGv;

    @BindView(R.id.sel_address_tv)
    TextView areaeET;

    @BindView(R.id.title_tv)
    EditText mTitleTv;

    @BindView(R.id.desc_tv)
    EditText mDescTv;

    @BindView(R.id.tv_price)
    EditText mTotalPriceET;

    @BindView(R.id.conact_name_et)
    EditText mconactNameET;

    @BindView(R.id.sort_et)
    TextView mSortET;

    @BindView(R.id.drivenDistance_et)
    EditText mDrivenDistanceET;

    @BindView(R.id.licensePlate_et)
    TextView mLicensePlateEt;

    @BindView(R.id.pledge_et)
    TextView mPledgeET;

    @BindView(R.id.iexpire_et)
    TextView mIexpireET;

    @BindView(R.id.bexpire_et)
    TextView mBexpireET;

    @BindView(R.id.selectColour_et)
    TextView mSelectColourET;

    @BindView(R.id.conactMobile_et)
    EditText mconactMobileET;

    @BindView(R.id.conactFrom_tv)
    TextView mconactFromTv;

    @BindView(R.id.navty_tv)
    TextView mServeInfoTv;

    @BindView(R.id.service_checkBox)
    CheckBox mServiceCheckBox;

    @BindView(R.id.iv_option)
    ImageView mOptionIv;

    @BindView(R.id.option_more_tv)
    TextView mOptionMoreTv;

    @BindView(R.id.option_ly)
    View mOptionLy;

    @BindView(R.id.supportingFacilities_gv)
    MyGridView supportingFacilitiesGv;

    @BindView(R.id.ly_balnk)
    View mbView;

    @BindView(R.id.release_count_tip_rl)
    View mReleaseTip;

    @BindView(R.id.release_label_tip)
    TextView mReleaseLabelTip;
    @BindView(R.id.release_spread_rl)
    RelativeLayout mReleaseSpreadRl;
    @BindView(R.id.tv_num)
    EditText et_price;
    @BindView(R.id.et_num)
    EditText et_person;
    @BindView(R.id.ll_promotion_plan)
    LinearLayout ll_promotion_plan;
    @BindView(R.id.ll_custom_plan)
    LinearLayout ll_custom_plan; // 自定义推广
    @BindView(R.id.iv_custom_plan_select)
    ImageView iv_custom_plan_select;
    @BindView(R.id.ll_custom_plan_content)
    LinearLayout ll_custom_plan_content;
    @BindView(R.id.recyclerview_promotion_plan)
    RecyclerView recyclerview_promotion_plan;//推广方案Recyclerview
    @BindView(R.id.switchView)
    SwitchView mTogleSwitchView;
    /**
     * Filled asynchronously by rlbsPerssiness; while it stays null commitData leaves latitude and
     * longitude unset.
     */
    AMapLocation mAMapLocation;
    private ArrayList<AppHouseEquipmentEntity> mEquipmentList;
    private HouseEquipmentAdapter mEquipmentAdapter;
    private LoginBean mLoginBean;
    /**
     * Set from the category picker's result; commitData requires at least two entries and sends
     * index 0 as parent_id and index 1 as type_id.
     */
    private int[] publish_ids; // 0 1级分类id  1 2级分类id
    private List<AppUsedSortEntity> mCarSortEntities;
    /**
     * Promotion choice: -2 none, -1 custom amount, 0 or more an index into mList.
     */
    private int mPosition = -2;
    /**
     * Grid data: picked images, the optional video and, when below MAX_FILE_COUNT, a last empty
     * item acting as the add button. A size of 1 therefore means nothing has been picked yet.
     */
    private List<ForumPublishContentImgsItem> mFileItems = new ArrayList<ForumPublishContentImgsItem>();
    /**
     * Side of a square grid cell in pixels, computed in initImgGridView and reused as decode
     * bounds for thumbnails and camera photos.
     */
    private int gridItmeHeight;
    private int gridItmeWidth;
    private InformationPublishCommonImgsGridAdapter contentImgsGridAdapter;

    /**
     * Total bytes of the video thumbnail upload as reported by initUpload; it is the progress
     * denominator, and progress is skipped while it is 0.
     */
    private int imgTFileSize;

    /**
     * Publishing allowance from the publish-params reply, stored by showReleaseTip.
     */
    private InformationReleaseUserBuyBean mUset;
    /**
     * Post returned after submission; its id becomes the image task id and the pid of the
     * promotion order.
     */
    private ForumPostEntity mPostEntity;
    private String mTypeName;
    View defaultImgView;
    View mBatteryLy;

    /**
     * 10 photos plus 1 video make 11 media slots; the add placeholder is kept only while
     * mFileItems holds fewer than 11 entries.
     */
    private final int MAX_PHOTOS = 10;
    private final int MAX_VIDEOS = 1;
    private final int MAX_FILE_COUNT = MAX_PHOTOS + MAX_VIDEOS;
    private Dialog postdialog = null;
    private BottomMenuDialog bottomMenuDialog;
    /**
     * Absolute path the camera writes to; set just before the capture intent starts and read when
     * REQUEST_CODE_CAMERA returns.
     */
    private String cameraFile;
    private Dialog dialog;
    /**
     * Ids of ticked facilities, added and removed by the facility grid callback together with each
     * entity's flag, and sent as equiIds.
     */
    private List<String> equiIds = new ArrayList<>();
    /**
     * Promotion order handed to the payment page. It is set to null when no promotion is chosen or
     * the switch is turned off, and commitData creates it again when a plan or custom amount is
     * chosen.
     */
    private BatteryPublishEntity batteryPublishEntity = new BatteryPublishEntity();
    private PostProcessDialog processDiaolog;
    /**
     * Total bytes of the video upload, reset to 0 before each video upload and used as the
     * progress denominator.
     */
    private int videoTFileSize;
    /**
     * Id of the image upload task now running (the created post's id); msgReceiver ignores
     * broadcasts for any other task.
     */
    private String curtaskId;

    /**
     * Starts the form with isBattery false and no promotion data.
     */
    public static void launcher(Context context) {
        launcher(context, false, null);
    }

    /**
     * The intent is built only after login succeeds. NEW_TASK lets a non-activity context start
     * it, and CLEAR_TOP removes activities above an existing instance. The battery flag goes in a
     * bundle under INFORMATION_TYPE while the promotion bean rides as a separate extra.
     */
    public static void launcher(final Context mContext, final boolean isBattery, final ClassificationInfoBean classificationInfoBean) {

        LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {

            @Override
            public void onLogin(LoginBean mLoginBean) {
                Intent intent = new Intent(mContext, CarSpecificReleaseActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Bundle bundle = new Bundle();
                bundle.putBoolean(INFORMATION_TYPE, isBattery);
                intent.putExtra("ClassificationInfoBean", classificationInfoBean);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * 发布从秘密花园临时文件夹跳回来
     */
    public static void launcherTop(final Context mContext, final EntityVideo ev) {
        // Carries the recorded video back under the "video" key; when an existing instance
        // receives the intent, onNewIntent adds it to the grid.
        LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
            @Override
            public void onLogin(LoginBean mLoginBean) {
                Intent intent = new Intent(mContext, CarSpecificReleaseActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("video", ev);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    @Override
    public void setRootView() {
        // Binding right after setContentView makes every @BindView field usable in initWidget and
        // the handlers that follow.
        setContentView(R.layout.carspecific_activity_release_layout);
        mUnbinder = ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        // mLoginBean is taken here and later dereferenced by getPublishParams and commitData.
        super.initData();
        mLoginBean = BaseApplication.getInstance().getLoginBean();
        if (this.getIntent().getExtras() != null) {
            isBattery = this.getIntent().getExtras().getBoolean(INFORMATION_TYPE, false);
        }
        // Registers for the upload service's task-level and per-image broadcasts; onDestroy
        // unregisters the same receiver.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_TASK");
        intentFilter.addAction("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_IMG");
        LocalBroadcastManager.getInstance(mContext).registerReceiver(msgReceiver, intentFilter);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        OLog.e("===========" + this.getClass().getSimpleName() + "============");
        mTypeName = "车辆";
        setTitle(mTypeName);
        // isUpdateInfo returns true, so the title-bar back button always opens the leave
        // confirmation.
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
        // Order matters: initImgGridView must insert the placeholder before showGetImgView
        // inspects mFileItems, and initPublishParamsData needs mLoginBean from initData.
        initFaciData(); // 设置数据
        initBattery(); // 电池
        initImgGridView();
        initPublishParamsData();
        initConactView();
        initOption();

        ThemeColorUtils.setBtnBgColorNoRadio(mCommitBtn);

        rlbsPerssiness(); // 检测地理位置
        // Requests promotion settings; the reply carrying a ClassificationInfoBean fills mList and
        // builds the plan adapter.
        initBatteryInfo();
    }

    private void initBatteryInfo() {
        InformationHelper.getBatterySetList(this);
    }

    /**
     * Runs on each promotion-settings reply, after mList has been replaced, so the adapter wraps
     * the current server list.
     */
    private void initPromotionPlanAdapter() {
        mInfoPromotionPlanAdapter = new InfoPromotionPlanAdapter(mContext, mList);
        recyclerview_promotion_plan.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        recyclerview_promotion_plan.setAdapter(mInfoPromotionPlanAdapter);
        mInfoPromotionPlanAdapter.setmItemInterface(new InfoPromotionPlanAdapter.ItemInterface() {

            // A checked preset stores its position and an unchecked one resets to -2; either way
            // the custom block is closed, so preset and custom are never active together.
            @Override
            public void onItemClick(final int position, final boolean isChecked) {
                if (isChecked) {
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

    /**
     * Hides the tip first, then shows either an expiry line or a remaining-count line. endtime is
     * in seconds and is multiplied by 1000L, a long so the product cannot overflow int; e.g.
     * endtime 1,000,000 becomes 1,000,000,000 ms. A null bean, or endtime 0 with a negative
     * publish_num, leaves the tip hidden.
     */
    private void showReleaseTip(InformationReleaseUserBuyBean mUset) {
        mReleaseTip.setVisibility(View.GONE);
        this.mUset = mUset;
        if (mUset != null) {
            // The expiry line wins whenever endtime is positive, even if publish_num is also set.
            if (mUset.endtime > 0) {
                mReleaseTip.setVisibility(View.VISIBLE);
                String text = getString(R.string.information_releasecount_tip1_label, DateUtil.getInfomationTipDate(mUset.endtime * 1000L));
                mReleaseLabelTip.setText(text);
            } else if (mUset.publish_num >= 0) {
                mReleaseTip.setVisibility(View.VISIBLE);
                String text = getString(R.string.information_releasecount_tip_label, mUset.publish_num + "");
                mReleaseLabelTip.setText(text);
            }
        }
    }

    /**
     * 是否已有全部权限
     */
    public boolean hasPermissions(Context context, String[] permissions) {
        // Returns false at the first permission not granted; an empty array yields true.
        for (String permission : permissions) {
            if (!hasPermission(context, permission)) {
                return false;
            }
        }
        return true;
    }

    private static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 检测地理位置权限
     */
    private void rlbsPerssiness() {
        // With both location permissions granted a fix is requested directly; errors are ignored
        // because coordinates are optional.
        if (hasPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})) {
            LBSUtils.location(mContext, new LBSUtils.LocationCallback() {
                @Override
                public void Success(AMapLocation mAMapLocation) {
                    CarSpecificReleaseActivity.this.mAMapLocation = mAMapLocation;
                }

                @Override
                public void Error() {
                }
            });
        } else {
            // Without permission the user is asked at most once per 24 hours (86,400,000 ms). The
            // timestamp is saved on grant and on refusal alike, so a user who refused asked 10
            // hours ago is not asked again now.
            long time = AppPreferenceHelper.getInstance().getLastInfomationReleaseLBSTime();
            if (System.currentTimeMillis() - time > 24 * 3600 * 1000) {
                lbsPermiss1(new PermissCallBack() {
                    @Override
                    public void permissSuccess() {

                        AppPreferenceHelper.getInstance().putInfomationReleaseLBSTime(System.currentTimeMillis());

                        LBSUtils.location(mContext, new LBSUtils.LocationCallback() {
                            @Override
                            public void Success(AMapLocation mAMapLocation) {
                                CarSpecificReleaseActivity.this.mAMapLocation = mAMapLocation;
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
     * Facilities come from the cached home result with their flags cleared, so none start ticked;
     * the grid has five columns.
     */
    private void initFaciData() {
        mEquipmentList = new ArrayList<AppHouseEquipmentEntity>();
        setEquipmentList(BaseApplication.getInstance().getHomeResult().getCarFacilityList());
        mEquipmentAdapter = new HouseEquipmentAdapter(mContext, mEquipmentList);
        // 设置参数
        supportingFacilitiesGv.setNumColumns(5);
        supportingFacilitiesGv.setAdapter(mEquipmentAdapter);
        // Tapping a cell toggles its flag between "1" and "0" and adds or removes its id in
        // equiIds, then redraws the grid.
        mEquipmentAdapter.setCallBack(new ItemClickCallBack() {

            @Override
            public void onCallBack(View view, Object value, int positon) {
                AppHouseEquipmentEntity entity = mEquipmentList.get(positon);
                if (entity.getFlag() != null && entity.getFlag().equals("1")) {
                    entity.setFlag("0");
                    for (int i = 0; i < equiIds.size(); i++) {
                        if (entity.getId() == equiIds.get(i)) {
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
     * Clears the current list before checking the new one, so a null or empty list leaves the grid
     * empty. The given entities are changed in place: their flags are reset to null.
     */
    private void setEquipmentList(List<AppHouseEquipmentEntity> list) {
        if (mEquipmentList != null) {
            mEquipmentList.clear();
        }

        if (list == null || list.isEmpty())
            return;

        for (AppHouseEquipmentEntity appHouseEquipmentEntity : list) {
            appHouseEquipmentEntity.setFlag(null);
        }

        mEquipmentList.addAll(list);

    }

    /**
     * 落地推广可用 看是否可以生成电池
     */
    private void initBattery() {
        // The promotion row is shown only when the about data reports isBattery 1; otherwise it
        // stays hidden whatever isBattery says.
        HomeResultBean bean = BaseApplication.getInstance().getHomeResult();
        if (bean != null && bean.getAbout() != null && bean.getAbout().getIsBattery() == 1) {
            // 1是可用
            mReleaseSpreadRl.setVisibility(View.VISIBLE);
            if (isBattery) {
                mTogleSwitchView.toggleSwitch(true);
            } else {
                mTogleSwitchView.toggleSwitch(false);
            }
        } else {
            mReleaseSpreadRl.setVisibility(View.GONE);
        }
        // Listener is attached even when the row is hidden; the switch state only affects whether
        // batteryPublishEntity survives.
        mTogleSwitchView.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView view) {
                mTogleSwitchView.toggleSwitch(true);
            }

            @Override
            public void toggleToOff(SwitchView view) {
                // Coming from the battery entry the switch is forced back open; otherwise
                // switching off drops any pending promotion order.
                if (isBattery) { // 从电池过来的 switch为打开状态
                    mTogleSwitchView.setOpened(true);
                } else {
                    mTogleSwitchView.toggleSwitch(false);
                    batteryPublishEntity = null;
                }
            }
        });
    }

    private void initImgGridView() {
        int padding = DensityUtils.dip2px(mContext, 10);
        mFilesGv.setHorizontalSpacing(padding);
        mFilesGv.setVerticalSpacing(padding);
        mFilesGv.setPadding(padding, padding, padding, padding);
        mFilesGv.setNumColumns(4);
        // Four columns with padding on both sides and three gaps between; e.g. a 1080 px screen
        // and 30 px padding give (1080 - 90 - 60) / 4 = 232 px cells.
        gridItmeHeight = gridItmeWidth = (DensityUtils.getScreenW(mContext) - padding * 3 - padding * 2) / 4;

        // The first item is the empty placeholder that becomes the add cell.
        ForumPublishContentImgsItem imgsItem = new ForumPublishContentImgsItem();
        mFileItems.add(imgsItem);
        contentImgsGridAdapter = new InformationPublishCommonImgsGridAdapter(this, mFileItems, new BitmapParam(gridItmeWidth, gridItmeHeight));
        // The delete control carries its item in the R.id.selected_view tag, which removeItem
        // takes out of mFileItems.
        contentImgsGridAdapter.setClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                removeItem((ForumPublishContentImgsItem) v.getTag(R.id.selected_view));

            }
        });
        mFilesGv.setAdapter(contentImgsGridAdapter);
        mFilesGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                closeKeyBoard();
                ForumPublishContentImgsItem item = contentImgsGridAdapter.getmDataList().get(position);
                // An item without a local path is the placeholder, so tapping it opens the picker
                // menu.
                if (StringUtils.isNullWithTrim(item.getLocalPic())) {
                    showPhotoPictureDialog();
                } else {
                    // The placeholder is always last, so positions of filled cells match the
                    // preview list, which skips items with no local path.
                    gotoShowFiles(mFileItems, position);
                }
            }
        });

        showGetImgView();
    }

    private void initPublishParamsData() {
        // Uses the cached categories, then refreshes them from the server in case the cache is
        // stale.
        mCarSortEntities = BaseApplication.getInstance().getHomeResult().getCarTypeList();
        getPublishParams();
    }

    /**
     * 获取发布参数
     */
    private void getPublishParams() {
        // Dereferences mLoginBean.id, so it needs a logged-in bean; the reply carrying an
        // InformationPublishParamsBean refreshes the facility, district and category caches.
        InformationHelper.getPublishParamsNew(this, 4, 1, 1, 1, 1, 0, 0, mLoginBean.id);
    }

    private void initConactView() {
        // Prefills contact fields from the account; without a login bean they stay empty and
        // commitData will ask for them.
        if (mLoginBean != null) {
            mconactNameET.setText(mLoginBean.nickname);
            mconactMobileET.setText(mLoginBean.mobile);
        }
        // Defaults the source to personal with id "0", so the source check in commitData passes
        // unless a pick changes it.
        OMenuItem conact = new OMenuItem();
        conact.setName("个人");
        conact.setId("0");
        mconactFromTv.setTag(conact);
        mconactFromTv.setText(conact.getName());
    }

    public void onShowNotice() {
        PublicNoticeWindow.showBatteryHelpNoticeWindow(mContext, mFilesGv);
    }

    private void initOption() {
        mOptionLy.setVisibility(View.GONE);
        mOptionIv.setImageResource(R.drawable.expand_down_img);
        mbView.setVisibility(View.VISIBLE);
        mOptionMoreTv.setText("展开更多");
    }

    /**
     * Toggles the optional-fields block; the blank spacer mbView is visible only while the block
     * is collapsed.
     */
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

    public void showServerinfo() {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("uri_key", WebSiteUtils.getServiceProvisionSite());
        intent.putExtra("name", getString(R.string.title_webview_server_info));
        intent.putExtra("shareflag", false);
        startActivity(intent);
    }

    public void onSelPhotosClick() {
        showPhotoPictureDialog();
    }

    /**
     * With no cached districts it re-requests publish params instead of opening the dialog; the
     * user taps again once the reply has filled the cache.
     */
    public void onAddressClick() {
        List<AppUsedDistrictEntity> list = BaseApplication.getInstance().getHomeResult().getDistrictList();
        if (list == null || list.isEmpty()) {
            getPublishParams();
            return;
        }
        showDistrictDialog(list);
    }

    private void showDistrictDialog(List<AppUsedDistrictEntity> list) {
        if (list == null || list.isEmpty()) {
            ToastUtil.show(mContext, "暂无区域数据");
            return;
        }
        OMenuItem selTagItem = (OMenuItem) areaeET.getTag();
        List<OMenuItem> infoList = new ArrayList<OMenuItem>();
        // Districts with an empty id or id "0" are left out of the dialog, so they cannot be
        // picked.
        for (AppUsedDistrictEntity item : list) {
            if (StringUtils.isNullWithTrim(item.getId()) || "0".equals(item.getId()))
                continue;
            OMenuItem info = new OMenuItem();
            info.setId(item.getId());
            info.setName(item.getName());
            infoList.add(info);
        }
        InfomationListSelDialog dialog = new InfomationListSelDialog(mContext, infoList, selTagItem);
        dialog.show();
        dialog.setOnTablewareCallBack(new InfomationListSelDialog.OnTablewareCallBack() {
            @Override
            public void onTablewareBack(OMenuItem tag) {
                areaeET.setTag(tag);
                areaeET.setText(tag.getName());
            }
        });
    }

    /**
     * Same refetch-instead-of-open rule as the district picker when no categories are cached.
     */
    public void onSortClick() {
        mCarSortEntities = BaseApplication.getInstance().getHomeResult().getCarTypeList();
        if (mCarSortEntities == null || mCarSortEntities.isEmpty()) {
            getPublishParams();
            return;
        }

        Intent intent = new Intent(this, UsedFirstSortListActivity.class);
        intent.putExtra(USED_CATEGORY_TYPE, (Serializable) mCarSortEntities);
        // The chosen ids come back through onActivityResult, recognised by result code
        // UsedSecondSortListActivity.TYPE_CODE rather than by this request code.
        startActivityForResult(intent, 200);
    }

    public void onSelectColourClick() {
        String[] colours = this.getResources().getStringArray(R.array.car_colour_list);
        List<OMenuItem> dataList = new ArrayList<OMenuItem>();
        for (int i = 0; i < colours.length; i++) {
            OMenuItem info = new OMenuItem();
            info.setName(colours[i]);
            // Ids run from 1 by array position; e.g. the third colour gets id "3". commitData
            // sends "0" when none is picked.
            info.setId("" + (i + 1));// 从1开始 传给接口
            dataList.add(info);
        }
        OMenuItem selItem = (OMenuItem) mSelectColourET.getTag();
        InfomationListSelDialog dialog = new InfomationListSelDialog(mContext, dataList, selItem);
        dialog.show();
        dialog.setOnTablewareCallBack(new InfomationListSelDialog.OnTablewareCallBack() {
            @Override
            public void onTablewareBack(OMenuItem tag) {
                mSelectColourET.setText(tag.getName());
                mSelectColourET.setTag(tag);
            }
        });
    }

    public void onLicenseClick() {
        String tag = (String) mLicensePlateEt.getTag();
        String date = WheelViewUtils.nowYear();
        // Year range runs from 1995 up to 12 years past the current one: if nowYear gives Y, the
        // array has Y + 13 - 1995 labels, from 1995 to Y + 12.
        int d = Integer.valueOf(date) + 13;
        int startYear = 1995; // 起始年 1995年
        String[] dateStrings = new String[d - startYear];
        int j = 0;
        for (int i = startYear; i < d; i++) {
            dateStrings[j] = String.valueOf(i) + "年";
            j++;
        }
        // The raw value from the dialog is kept in the view's tag and a formatted label is shown;
        // commitData reads the tag, not the text.
        SelOptionUnionLinkageDialog dialog = new SelOptionUnionLinkageDialog(mContext, dateStrings, tag, false, new SelOptionUnionLinkageDialog.SelOptionCallBack() {
            @Override
            public void onGetSuccess(String date) {
                mLicensePlateEt.setTag(date);
                mLicensePlateEt.setText(DateUtil.getDateYMLabel(date));
            }
        });
        dialog.show();
    }

    public void onIexpireClick() {
        // Same year list and tag handling as onLicenseClick; the tag feeds iexpire on submit.
        String tag = (String) mIexpireET.getTag();
        String date = WheelViewUtils.nowYear();
        int d = Integer.valueOf(date) + 13;
        int startYear = 1995; // 起始年 1995年
        String[] dateStrings = new String[d - startYear];
        int j = 0;
        for (int i = startYear; i < d; i++) {
            dateStrings[j] = String.valueOf(i) + "年";
            j++;
        }
        SelOptionUnionLinkageDialog dialog = new SelOptionUnionLinkageDialog(mContext, dateStrings, tag, false, new SelOptionUnionLinkageDialog.SelOptionCallBack() {
            @Override
            public void onGetSuccess(String date) {
                mIexpireET.setTag(date);
                mIexpireET.setText(DateUtil.getDateYMLabel(date));
            }
        });
        dialog.show();
    }

    public void onBexpireClick() {
        // Same year list and tag handling as onLicenseClick; the tag feeds bexpire on submit.
        String tag = (String) mBexpireET.getTag();
        String date = WheelViewUtils.nowYear();
        int d = Integer.valueOf(date) + 13;
        int startYear = 1995; // 起始年 1995年
        String[] dateStrings = new String[d - startYear];
        int j = 0;
        for (int i = startYear; i < d; i++) {
            dateStrings[j] = String.valueOf(i) + "年";
            j++;
        }
        SelOptionUnionLinkageDialog dialog = new SelOptionUnionLinkageDialog(mContext, dateStrings, tag, false, new SelOptionUnionLinkageDialog.SelOptionCallBack() {
            @Override
            public void onGetSuccess(String date) {
                mBexpireET.setTag(date);
                mBexpireET.setText(DateUtil.getDateYMLabel(date));
            }
        });
        dialog.show();
    }

    /**
     * Pledge ids are "1" and "0"; with nothing picked commitData sends ispledge as null.
     */
    public void onPledgeClick() {
        OMenuItem selItem = (OMenuItem) mPledgeET.getTag();
        List<OMenuItem> dataList = new ArrayList<OMenuItem>();
        OMenuItem item1 = new OMenuItem();
        item1.setName("有抵押");
        item1.setId("1");
        dataList.add(item1);

        OMenuItem item2 = new OMenuItem();
        item2.setName("无抵押");
        item2.setId("0");
        dataList.add(item2);

        InfomationListSelDialog dialog = new InfomationListSelDialog(mContext, dataList, selItem);
        dialog.show();
        dialog.setOnTablewareCallBack(new InfomationListSelDialog.OnTablewareCallBack() {
            @Override
            public void onTablewareBack(OMenuItem tag) {
                mPledgeET.setTag(tag);
                mPledgeET.setText(tag.getName());
            }
        });
    }

    /**
     * Builds a suggested title from category, mileage and registration date; e.g. category "X/Y",
     * mileage "3" and no date give "X Y 3公里 ".
     */
    public void fillTitleClick() {
        StringBuffer buffer = new StringBuffer();
        String sort = mSortET.getText().toString().trim();
        String ml = mDrivenDistanceET.getText().toString().trim();
        String licenseDate = mLicensePlateEt.getText().toString().trim();
        if (!StringUtils.isNullWithTrim(sort)) {
            // Only the first two segments of the category label are used; a label without "/"
            // contributes its whole text.
            String[] sorts = sort.split("/");
            if (sorts.length > 1) {
                buffer.append(sorts[0]);
                buffer.append(" ");
                buffer.append(sorts[1]);
                buffer.append(" ");
            } else {
                buffer.append(sorts[0]);
                buffer.append(" ");
            }
        }
        if (!StringUtils.isNullWithTrim(ml)) {
            buffer.append(ml);
            buffer.append("公里");
            buffer.append(" ");
        }
        if (!StringUtils.isNullWithTrim(licenseDate)) {
            buffer.append(licenseDate);
        }

        // The title is cleared first, so an empty suggestion leaves it blank and only the toast
        // shows.
        mTitleTv.setText(null);
        if (!StringUtils.isNullWithTrim(buffer.toString())) {
            mTitleTv.setText(buffer.toString());
            mTitleTv.setSelection(mTitleTv.getText().length());// 移成光标到末尾
        } else {
            ToastUtil.show(mContext, "请先填写一点儿信息给点提示嘛");
        }
    }

    /**
     * Source ids are "0" and "1"; the chosen id is sent as link_from.
     */
    public void onSelConactFrom() {
        OMenuItem selItem = (OMenuItem) mconactFromTv.getTag();
        List<OMenuItem> dataList = new ArrayList<OMenuItem>();
        OMenuItem item1 = new OMenuItem();
        item1.setName("个人");
        item1.setId("0");
        dataList.add(item1);

        OMenuItem item2 = new OMenuItem();
        item2.setName("中介");
        item2.setId("1");
        dataList.add(item2);

        InfomationListSelDialog dialog = new InfomationListSelDialog(mContext, dataList, selItem);
        dialog.show();
        dialog.setOnTablewareCallBack(new InfomationListSelDialog.OnTablewareCallBack() {
            @Override
            public void onTablewareBack(OMenuItem tag) {
                mconactFromTv.setTag(tag);
                mconactFromTv.setText(tag.getName());
            }
        });
    }

    /**
     * Login is checked again so mLoginBean is current; the release-count purchase path in
     * onActivityResult also re-enters here.
     */
    public void commit() {
        // 提交数据
        LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
            @Override
            public void onLogin(LoginBean mLoginBean) {
                CarSpecificReleaseActivity.this.mLoginBean = mLoginBean;
                commitData();
            }
        });
    }

    /**
     * Checks run in a fixed order and the first failure toasts and returns before any upload or
     * request.
     */
    private void commitData() {
        if (mLoginBean.forbid == 1) {
            ToastUtils.showShortToast(mActivity, TipStringUtils.forbidTips()); // 小黑屋提示
            return;
        }
        // A size of 1 or less means only the placeholder is present, so at least one photo or the
        // video is needed.
        if (mFileItems.size() <= 1) {
            ToastUtil.show(mContext, "请至少上传一张图片");
            return;
        }

        OMenuItem areaItem = (OMenuItem) areaeET.getTag();
        if (areaItem == null) {
            ToastUtils.showShortToast(mContext, UsedTipStringUtils.pleaseChoiseDistrict());
            return;
        }

        if (publish_ids == null || publish_ids.length < 2) {
            ToastUtils.showShortToast(mContext, UsedTipStringUtils.pleaseChoiseType());
            return;
        }

        String drivenDistance = mDrivenDistanceET.getText().toString().trim();
        if (StringUtils.isNullWithTrim(drivenDistance)) {
            ToastUtil.show(mContext, "请填写行驶里程");
            return;
        }

        String price = mTotalPriceET.getText().toString().trim();
        String title = mTitleTv.getText().toString().trim();
        if (StringUtils.isNullWithTrim(title)) {
            ToastUtil.show(mContext, "请填写标题");
            return;
        }
        if (title.length() < 5) {
            ToastUtil.show(mContext, "标题字数不足5字");
            return;
        }

        // -2 drops the promotion order altogether, so nothing is paid after posting.
        if (mPosition == -2) { // 不选择


            batteryPublishEntity = null;

        } else if (mPosition >= 0 && mList != null && mList.size() > 0 && mList.size() > mPosition) {
            PromotionPlanBean bean = mList.get(mPosition);
            if (bean != null) {
                if (batteryPublishEntity == null) {
                    batteryPublishEntity = new BatteryPublishEntity();
                }
                // An existing order object is reused, so fields the plan does not set keep earlier
                // values.
                batteryPublishEntity.setNum(Integer.parseInt(bean.getNum()));
                batteryPublishEntity.setName(bean.getName());
                batteryPublishEntity.setMoney(Double.parseDouble(bean.getBounty()));
                batteryPublishEntity.setOntime(DateUtil.getYYMMDDDate1(System.currentTimeMillis()));
                batteryPublishEntity.setSetid(bean.getId());
            }
        } else { // 自定义推广
            // Reached for mPosition -1 and for any index outside mList; both amount and headcount
            // are required.
            String num = et_price.getText().toString().trim();
            if (StringUtils.isNullWithTrim(num)) {
                ToastUtil.show(mContext, "请填写推广金额。");
                return;
            }
            String person = et_person.getText().toString().trim();
            if (StringUtils.isNullWithTrim(person)) {
                ToastUtil.show(mContext, "请填写推广人数。");
                return;
            }

            // Unparseable input becomes MAX_VALUE, so it fails the upper-bound checks below with a
            // message instead of throwing.
            double priceOne;
            try {
                priceOne = Double.parseDouble(num);
            } catch (NumberFormatException e) {
                priceOne = Double.MAX_VALUE;
            }
            // Without server limits the minimum is 0.01 per person and 1 person; the server's min
            // values override both.
            double batteryPrice_one = 0.01;
            if (mClassificationInfoBean != null && !StringUtils.isNullWithTrim(mClassificationInfoBean.getMinPrice())) {
                batteryPrice_one = Double.parseDouble(mClassificationInfoBean.getMinPrice()); // 电池最低价格
            }
            int personOne;
            try {
                personOne = Integer.parseInt(person);
            } catch (NumberFormatException e) {
                personOne = Integer.MAX_VALUE;
            }
            int batteryPersonOne_one = 1;
            if (mClassificationInfoBean != null && !StringUtils.isNullWithTrim(mClassificationInfoBean.getMinNum())) {
                batteryPersonOne_one = Integer.parseInt(mClassificationInfoBean.getMinNum());
            }

            // Amount must lie in [minimum, 99999]; e.g. with minimum 0.01, 0 and 100000 are both
            // rejected.
            if (priceOne < batteryPrice_one || priceOne > 99999) {
                ToastUtil.show(mContext, "支付金额最小为" + batteryPrice_one + "，最大为" + "99999" + "。");
                return;
            }

            if (personOne < batteryPersonOne_one || personOne > 9999999) {
                ToastUtil.show(mContext, "推广人数最小为" + batteryPersonOne_one + "，最大为" + "9999999" + "。");
                return;
            }

            // The per-person price must reach the minimum; e.g. 5 for 1000 people is 0.005 below
            // 0.01, so the toast asks for at least 1000 × 0.01 = 10.
            double beebotPrice = priceOne / (double) personOne;
            if (beebotPrice < batteryPrice_one) {
                Toast.makeText(mContext,
                        "根据您要求的推广人数，支付的金额至少应该是" + MathExtendUtil.isHashDeimalPoint(((double) personOne * batteryPrice_one) + "") + "元哦！",
                        Toast.LENGTH_LONG)
                        .show();
                return;
            }

            // The order stores headcount, a descriptive name and the per-person price as money;
            // setid is left as before.
            if (batteryPublishEntity == null) {
                batteryPublishEntity = new BatteryPublishEntity();
            }
            batteryPublishEntity.setNum(personOne);
            batteryPublishEntity.setName(priceOne + "元，推广给" + personOne + "人浏览");
            batteryPublishEntity.setMoney(beebotPrice);
            batteryPublishEntity.setOntime(DateUtil.getYYMMDDDate1(System.currentTimeMillis()));
        }

        // The agreement check comes after the promotion checks, so promotion errors are reported
        // first.
        if (!mServiceCheckBox.isChecked()) {
            ToastUtils.showShortToast(mContext, TipStringUtils.notAgreedServe());
            return;
        }

        String conactName = mconactNameET.getText().toString().trim();
        if (StringUtils.isNullWithTrim(conactName)) {
            ToastUtils.showShortToast(mContext, "请填写联系人");
            return;
        }

        String conactMobile = mconactMobileET.getText().toString().trim();
        if (StringUtils.isNullWithTrim(conactMobile)) {
            ToastUtils.showShortToast(mContext, "请填写电话");
            return;
        }

        OMenuItem conactFrom = (OMenuItem) mconactFromTv.getTag();
        if (conactFrom == null) {
            ToastUtil.show(mContext, "请选择来源");
            return;
        }

        // Colour defaults to "0" when none was chosen.
        String link_from = conactFrom.getId();
        OMenuItem colourItem = (OMenuItem) mSelectColourET.getTag();
        String colourId = "0"; // 默认颜色
        if (colourItem != null) {
            colourId = colourItem.getId();
        }

        String pledge = null;
        OMenuItem pledgeItem = (OMenuItem) mPledgeET.getTag();
        if (pledgeItem != null) {
            pledge = pledgeItem.getId();
        }

        String desc = mDescTv.getText().toString().trim();

        InformationCarPublishParamsEntity entity = new InformationCarPublishParamsEntity();
        // Coordinates are attached only if a location fix arrived before submission.
        if (mAMapLocation != null) {
            entity.setLatitude(mAMapLocation.getLatitude() + "");
            entity.setLongitude(mAMapLocation.getLongitude() + "");
        }
        entity.setUserid(mLoginBean.id);
        entity.setTitle(title);
        entity.setImgItems(getUploadImgs());
        entity.setDistrict_id(areaItem.getId());

        entity.setParent_id(String.valueOf(publish_ids[0]));
        entity.setType_id(String.valueOf(publish_ids[1]));

        entity.setMileage(drivenDistance);
        entity.setPrice(price);
        entity.setColor(colourId);

        // Tags hold the raw picker values; blank ones are left off the entity.
        String license = (String) mLicensePlateEt.getTag();
        if (!StringUtils.isNullWithTrim(license)) {
            entity.setCarlicense(license);
        }

        String iexpire = (String) mIexpireET.getTag();
        if (!StringUtils.isNullWithTrim(iexpire)) {
            entity.setIexpire(iexpire);
        }

        String bexpire = (String) mBexpireET.getTag();
        if (!StringUtils.isNullWithTrim(bexpire)) {
            entity.setBexpire(bexpire);
        }

        // The same equiIds list is handed to the entity, so later facility taps would still change
        // it.
        entity.setEquiIds(equiIds);
        entity.setIspledge(pledge);
        entity.setDescription(desc);
        entity.setLink_man(conactName);
        entity.setLink_mobile(conactMobile);
        entity.setLink_from(link_from);
        // A video forces the two-step upload (thumbnail, then file) before submission; otherwise
        // the listing is submitted straight away.
        ForumPublishContentImgsItem videoItem = getVideoItem(mFileItems);
        // The progress dialog must exist before either path, since uploads and the receiver write
        // into processDiaolog.
        showCustomProcessDialog();
        if (videoItem != null) {
            uploadVideoFImg(videoItem, entity);
        } else {
            commitUsedData(entity);
        }
    }

    private void commitUsedData(InformationCarPublishParamsEntity entity) {
        InformationHelper.carSalesCreate(this, entity);
    }

    @Override
    protected void dispatchNetResponse(String errCode, int action, String errMsg, Object responseObj) {
        // Replies are told apart by action number; 602119 carries the created post, 602118 the
        // publish parameters and 4889 the promotion settings.
        if (action != 602119) {
            if (action == 602118) {
                if ("500".equals(errCode)) {
                    // errCode "500" marks success here; "-1" means no network.
                    InformationPublishParamsBean info = (InformationPublishParamsBean) responseObj;
                    if (info != null) {
                        List<AppHouseEquipmentEntity> eList = info.getType();
                        List<AppUsedSortEntity> cList = info.getFtype();
                        List<AppUsedDistrictEntity> aList = info.getArea();

                        if (eList != null && !eList.isEmpty()) {
                            // Each non-empty list updates the app-wide cache so the pickers and
                            // later screens reuse it; the facility grid is reloaded too.
                            BaseApplication.getInstance().getHomeResult().setCarFacilityList(eList); // 配套设施

                            setEquipmentList(eList);
                            mEquipmentAdapter.notifyDataSetChanged();
                        }

                        if (aList != null && !aList.isEmpty()) {
                            BaseApplication.getInstance().getHomeResult().setDistrictList(aList); // 区域
                        }

                        if (cList != null && !cList.isEmpty()) {
                            mCarSortEntities = cList;
                            BaseApplication.getInstance().getHomeResult().setCarTypeList(cList); // 分类
                        }

                        // Called even with a null allowance, which simply hides the tip.
                        showReleaseTip(info.getUset());
                    }
                } else if ("-1".equals(errCode)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mActivity, TipStringUtils.getLoadingFaulure(), errMsg);
                }
            } else if (action == 4889) {
                if ("500".equals(errCode)) {
                    mClassificationInfoBean = (ClassificationInfoBean) responseObj;
                    if (mClassificationInfoBean != null) {
                        mList = mClassificationInfoBean.getList();

                        // The custom row shows only when customFlag is "1"; if neither flag is "1"
                        // the whole promotion area is hidden.
                        if ("1".equals(mClassificationInfoBean.getPromoteFlag()) || "1".equals(mClassificationInfoBean.getCustomFlag())) { // 1 可以发布推广

                            if ("1".equals(mClassificationInfoBean.getCustomFlag())) { // 是否展示自定义支付方式
                                ll_custom_plan.setVisibility(View.VISIBLE);
                            } else {
                                ll_custom_plan.setVisibility(View.GONE);
                            }

                        } else {
                            mBatteryLy.setVisibility(View.GONE);
                        }
                    }

                    // Runs even when the bean is null, so the adapter is always built once any
                    // success reply arrives.
                    initPromotionPlanAdapter();
                } else if ("-1".equals(errCode)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mActivity, TipStringUtils.getLoadingFaulure(), errMsg);
                }
            }
        } else {
            // A thrown exception while handling the post is caught so the progress dialog is
            // dismissed and a failure toast shown.
            if ("500".equals(errCode)) {
                try {
                    mPostEntity = (ForumPostEntity) responseObj;

                    if (mPostEntity != null) {
                        if (batteryPublishEntity != null) {
                            // Links the order to the new post; "8" is set as the type and passed
                            // on unchanged.
                            batteryPublishEntity.setPid(mPostEntity.getId());
                            batteryPublishEntity.setType("8");
                        }

                        // With images to upload the screen stays open; the upload broadcast later
                        // finishes it through postSuccess or postFailure.
                        List<ForumPublishContentImgsItem> uploads = getUploadImgs();
                        if (uploads != null && !uploads.isEmpty()) {
                            pulishImgs(mPostEntity.getId(), false);
                            return;
                        }
                        dismissCustomProcessDialog();
                        // Status "1" shows the reward toast and "0" the audit toast; other values
                        // show neither.
                        if (mPostEntity != null && "1".equals(mPostEntity.getStatus())) { // 判断是否需要审核
                            ToastUtils.showShortToast(mContext, TipStringUtils.getPublishPostRewardSuccessTip(mPostEntity.getJifen(), mPostEntity.getEmpiric()));
                        } else if (mPostEntity != null && "0".equals(mPostEntity.getStatus())) {
                            ToastUtils.showShortToast(mContext, TipStringUtils.discussAudit());
                        }
                        // 有电池跳转支付页面
                        if (batteryPublishEntity != null) {
                            // A promotion order leads to payment, otherwise to the success page
                            // with info type 5; this screen then closes.
                            InformationBatteryPayActivity.launcher(mActivity, batteryPublishEntity);
                        } else if (mPostEntity != null) {
                            mPostEntity.setInfotype(5);
                            mPostEntity.setInfotypeName(mTypeName);
                            InformationReleaseSuccessActivity.launcher(mContext, mPostEntity);
                        }
                        finish();
                    } else {
                        dismissCustomProcessDialog();
                        ToastUtils.showShortToast(mContext, TipStringUtils.getPublishPostRewardErrorTip());
                    }
                } catch (Exception e) {
                    OLog.e(e.toString());
                    dismissCustomProcessDialog();
                    ToastUtils.showShortToast(mActivity, TipStringUtils.commitFailure());
                }
            } else if ("-1".equals(errCode)) {
                dismissCustomProcessDialog();
                ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
            } else {
                dismissCustomProcessDialog();
                Util.parseJsonMsg(mActivity, TipStringUtils.commitFailure(), errMsg);
                // On "501-11" the release-count purchase screen opens; when it returns RESULT_OK,
                // onActivityResult calls commit to submit again.
                if ("501-11".equals(errCode)) {
                    InformationReleaseCountChargeActivity.launcherForResult(this, 6, REQUEST_CODE_BUY_RELEASEECOUNT);
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only RESULT_OK results are handled by request code; the category picker is matched by
        // its own result code.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_CAMERA: {
                    // No pending camera path means there is nothing to add.
                    if (cameraFile == null) {
                        return;
                    }
                    BitmapParam bitmapParam = new BitmapParam();
                    // Both sides equal the square cell size, so the decoded photo fits one grid
                    // cell.
                    bitmapParam.setDesHeight(gridItmeWidth);
                    bitmapParam.setDesWidth(gridItmeHeight);
                    List<LocalImageHelper.LocalFile> list = new ArrayList<LocalImageHelper.LocalFile>();
                    list.add(BitmapUtil.getCaremePhoto(cameraFile, bitmapParam));
                    resultForImages(list);
                }
                break;
                case REQUEST_CODE_PAY: {
                    finish();
                }
                break;
                case REQUEST_CODE_BUY_RELEASEECOUNT: {
                    commit(); // 购买发布条数
                }
                break;
            }
        } else if (resultCode == UsedSecondSortListActivity.TYPE_CODE) { // 分类选择
            publish_ids = intent.getIntArrayExtra("sortEntityIDs");
            showTypeData(publish_ids);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Only the "video" extra is read; other extras of a new intent are ignored.
        if (intent != null) {
            EntityVideo ev = (EntityVideo) intent.getSerializableExtra("video");
            if (ev != null) {
                resultForVideo(ev);
            }
        }
    }

    /**
     * Accepts exactly two ids and builds "first/second" from the cached categories, e.g. ids {3,
     * 7} become "Cars/Sedan" if those titles match. An unmatched first id leaves the label empty
     * but the ids are still stored.
     */
    private void showTypeData(int[] publish_ids) {
        if (publish_ids == null || publish_ids.length != 2)
            return;

        if (mCarSortEntities != null) {
            String typeTitle = "";
            for (AppUsedSortEntity appUsedSortEntity : mCarSortEntities) {
                // Category ids are strings parsed with Integer.valueOf, so a non-numeric id
                // throws.
                if (publish_ids[0] == Integer.valueOf(appUsedSortEntity.getId())) {
                    StringBuilder builder = new StringBuilder(appUsedSortEntity.getTitle() + "/");
                    List<UsedSecondSortEntity> sub = appUsedSortEntity.getSub();
                    for (UsedSecondSortEntity usedSecondSortEntity : sub) {
                        if (publish_ids[1] == Integer.valueOf(usedSecondSortEntity.getId())) {
                            builder.append(usedSecondSortEntity.getTitle());
                        }
                    }
                    typeTitle = builder.toString();
                }
            }

            // Nothing is stored when mCarSortEntities is null, so commitData would then ask for a
            // category.
            mSortET.setText(typeTitle);
            this.publish_ids = publish_ids;
        }
    }

    /**
     * Records the image upload as a task keyed by the post id, stores one upload row per image,
     * then starts the service; progress and the outcome come back as broadcasts.
     */
    private void pulishImgs(String taskId, boolean contentHasVideo) { // 上传图片
        List<ForumPublishContentImgsItem> uploads = getUploadImgs();
        if (uploads != null && !uploads.isEmpty()) {
            // 插入数据库
            processDiaolog.setProcessVisible();
            // Set before the service starts so msgReceiver can match the first broadcast.
            curtaskId = taskId;
            TaskInfoEntity entity = new TaskInfoEntity();
            entity.setStarttime(System.currentTimeMillis());
            entity.setTaskId(taskId);
            entity.setTaskInfo(mTitleTv.getText().toString().trim());
            entity.setStarttime(System.currentTimeMillis());
            entity.setUserId(mLoginBean.id);
            entity.setTasktype(TaskType.CAR.findById());
            entity.setTaskStatus(0);
            // The task row must be saved before the service starts, as goupload only passes the
            // entity and the retry path re-reads it by task id.
            TaskInfoDB.getInstance(this).save(entity);

            for (ForumPublishContentImgsItem item : uploads) {
                if (StringUtils.isNullWithTrim(item.getLocalPic()))
                    continue;

                UploadImgEntity info = new UploadImgEntity();
                info.setLocalPic(item.getLocalPic());
                info.setLocalThumbPic(item.getLocalthbPic());
                info.setServerPicUrl(item.getPic());
                info.setServerThumbPicUrl(item.getThbpic());
                info.setPh(item.getPh());
                info.setPw(item.getPw());
                info.setTime(System.currentTimeMillis());
                info.setRecordeId(taskId);
                info.setUploadStatus(0);
                info.setRecordeType(TaskType.CAR.findById());
                // Each image row records the names prepared in resultForImages and status 0, tied
                // to the task by recordeId and type.
                ImgUploadDB.getInstance(this).save(info);
            }

            goupload(entity);
        }
    }

    /**
     * The service receives the whole task entity as an extra.
     */
    private void goupload(TaskInfoEntity entity) {
        Intent serviceintent = new Intent(this, UploadImgService.class);
        serviceintent.putExtra("com.melritra.zailuliang.INTNET_PARAM_DATA_TASKID", entity);
        startService(serviceintent);
    }

    /**
     * Returns items with a local path that is not .mp4, in grid order; the placeholder and the
     * video are skipped. It returns null only if mFileItems is null.
     */
    private List<ForumPublishContentImgsItem> getUploadImgs() {
        List<ForumPublishContentImgsItem> uploads = null;
        if (mFileItems != null) {
            uploads = new ArrayList<ForumPublishContentImgsItem>();
            for (ForumPublishContentImgsItem item : mFileItems) {
                if (isImgFile(item)) {
                    uploads.add(item);
                }
            }
        }
        return uploads;
    }

    /**
     * Step one of the video path: upload the thumbnail, then on result "1" build its server URL
     * from the date and img_name params and go on to uploadVideo.
     */
    private void uploadVideoFImg(final ForumPublishContentImgsItem videoItem, final InformationCarPublishParamsEntity baseParams) {
        processDiaolog.setProcessVisible();
        final UploadPicUtil picUtil = UploadPicUtil.getInstance();
        picUtil.setOnUploadProcessListener(new UploadPicUtil.OnUploadProcessListener() {
            @Override
            public void onUploadProcess(final int uploadSize) {
                if (!isDestoryed())
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Progress is a percentage of the reported size; e.g. 524,288 of
                            // 2,097,152 bytes gives 25.
                            if (imgTFileSize > 0) {
                                // 显示进度
                                int progress = (int) (uploadSize * 100.0F / imgTFileSize);
                                processDiaolog.setProcess(progress);
                            }
                        }
                    });
            }

            @Override
            public void initUpload(final int fileSize) {
                if (!isDestoryed()) {
                    // Stores the size before posting the UI update so later progress callbacks can
                    // use it.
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
                if (!isDestoryed()) {
                    // Any result other than "1" ends the attempt; the post is not submitted.
                    if ("1".equals(result)) {
                        String picPath = ConfigTypeUtils.appImagSeverUrl() +
                                picUtil.getmParam().get("date") + "/" +
                                picUtil.getmParam().get("img_name");
                        if (videoItem != null) {
                            videoItem.setThbpic(picPath);
                            uploadVideo(videoItem, baseParams);
                        }
                    } else {
                        dismissCustomProcessDialog();
                        ToastUtils.showShortToast(mContext, TipStringUtils.commitFailure());
                    }
                }
            }
        });
        Map<String, String> param = new HashMap<String, String>();
        param.put("account_id", String.valueOf(AppConfig.PUBLIC_APPID));
        param.put("fr", "chat_file_specified");
        param.put("subdir", "share");
        param.put("check", "nocheck");
        // inJustDecodeBounds reads only width and height without decoding pixels; they go into the
        // file name.
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(videoItem.getLocalthbPic(), opts);
        // Name is built from time, a random part and the thumbnail's size; the same map is read
        // back through getmParam on success.
        String fileName2 = createFileName(opts.outWidth, opts.outHeight);
        param.put("img_name", fileName2);
        param.put("date", DateUtil.getSecretCurDate());
        param.put("dir", BaseApplication.getInstance().getHomeResult().getAbout().folder);
        picUtil.uploadFile(videoItem.getLocalthbPic(), "Filedata", ConfigTypeUtils.getUploadServer(), param);
    }

    /**
     * 随机文件名
     */
    private String createFileName(int w, int h) {
        // Math.random() * 9 + 1 lies in [1, 10), so random is a four-digit number from 1000 to
        // 9999.
        int random = (int) ((Math.random() * 9 + 1) * 1000);
        StringBuilder tempName = new StringBuilder();
        tempName.append(System.currentTimeMillis()).append("_").append(random).append("_").append(w).append("_")
                .append(h).append(".png");
        return tempName.toString();
    }

    /**
     * 随机文件名
     */
    private String createVideoFileName(String suffix, long time, long fileSize, int w, int h) {
        // Time in seconds and size in KiB with integer division; e.g. vtime 15000 and a
        // 2,048,000-byte file give "..._15_2000_w_h.mp4".
        StringBuilder tempName = new StringBuilder();
        tempName.append(System.currentTimeMillis()).append("_").append(time / 1000).append("_").append(fileSize / 1024).append("_")
                .append(w).append("_")
                .append(h).append(".mp4"); // 固定.mp4
        return tempName.toString();
    }

    /**
     * Step two of the video path: upload the file, then on result "1" set the video and cover URLs
     * on the entity and submit it.
     */
    private void uploadVideo(final ForumPublishContentImgsItem videoItem, final InformationCarPublishParamsEntity baseParams) {
        // Reset so progress for the new file is not computed against the thumbnail's or an older
        // size.
        videoTFileSize = 0;
        final UploadPicUtil picUtil = UploadPicUtil.getInstance();
        picUtil.setOnUploadProcessListener(new UploadPicUtil.OnUploadProcessListener() {

            @Override
            public void onUploadProcess(final int uploadSize) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (videoTFileSize > 0) {
                            // 显示进度
                            int progress = (int) (uploadSize * 100.0F / videoTFileSize);
                            processDiaolog.setProcess(progress);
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
                if (!isDestoryed()) {
                    // Callbacks after the activity is destroyed are dropped, so nothing is
                    // submitted from a closed screen.
                    if ("1".equals(result)) {
                        String picPath = ConfigTypeUtils.appForumVideoSeverUrl() +
                                picUtil.getmParam().get("date") + "/" +
                                picUtil.getmParam().get("video_name");
                        videoItem.setPic(picPath);
                        baseParams.setVideoUrl(videoItem.getPic());
                        baseParams.setVideoFGUrl(videoItem.getThbpic());
                        commitUsedData(baseParams);
                    } else {
                        dismissCustomProcessDialog();
                        ToastUtils.showShortToast(mContext, TipStringUtils.commitFailure());
                    }
                }
            }
        });
        Map<String, String> param = new HashMap<String, String>();
        param.put("account_id", String.valueOf(AppConfig.PUBLIC_APPID));
        param.put("fr", "bbs_video_specified"); //视频
        param.put("subdir", "bbsv");
        param.put("check", "nocheck");

        String fileSuffix = FileType.getFileSuffix(videoItem.getLocalPic());
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(videoItem.getLocalthbPic(), opts);
        File file = new File(videoItem.getLocalPic());
        // The thumbnail is decoded only for its dimensions; duration and file length feed the name
        // too.
        String fileName2 = createVideoFileName(fileSuffix, videoItem.getVtime(), file.length(), opts.outWidth, opts.outHeight);
        param.put("video_name", fileName2);
        param.put("date", DateUtil.getSecretCurDate());
        param.put("dir", BaseApplication.getInstance().getHomeResult().getAbout().folder_video);
        picUtil.uploadFile(videoItem.getLocalPic(), "Filedata", ConfigTypeUtils.getUploadVideoServer(), param, false);
    }

    /**
     * Merges picked images into mFileItems, keeping the placeholder last. Expects a non-empty
     * list, because the first new item takes over the placeholder's description and colours.
     */
    private void resultForImages(List<LocalImageHelper.LocalFile> list) {
        if (list != null) {

            List<ForumPublishContentImgsItem> newItems = new ArrayList<ForumPublishContentImgsItem>();
            for (int i = 0; i < list.size(); i++) {
                LocalImageHelper.LocalFile localFile = list.get(i);
                // 获取图片宽高
                BitmapFactory.Options opts = new BitmapFactory.Options();
                opts.inJustDecodeBounds = true;
                // Bounds-only decode gives width and height without loading pixels; a file that
                // cannot be read leaves them at -1.
                BitmapFactory.decodeFile(localFile.getOriginalUri(), opts);

                ForumPublishContentImgsItem imgsItem = new ForumPublishContentImgsItem();
                imgsItem.setColorvalue(ForumUtils.getPostDefaultTxtColor()); // 默认颜色
                imgsItem.setDescTxtColor(Color.parseColor("#" + ForumUtils.getPostDefaultTxtColor()));
                imgsItem.setLocalPic(localFile.getOriginalUri());
                imgsItem.setLocalthbPic(localFile.getThumbnailUri());
                imgsItem.setPw(opts.outWidth);
                imgsItem.setPh(opts.outHeight);

                // Server file names are prepared now from index, user id (the fixed "1001" without
                // a login), suffix and size, and pic/thbpic hold them until upload.
                String fileName = Util.createFileName(i, mLoginBean != null ? mLoginBean.id : "1001",
                        FileType.getFileSuffix(localFile.getOriginalUri()), opts.outWidth, opts.outHeight);
                imgsItem.setPic(fileName);
                imgsItem.setThbpic(Util.createThumbFileName(fileName));

                newItems.add(imgsItem);

            }

            // 添加文章最后的描述
            ForumPublishContentImgsItem desgItem = mFileItems.get(mFileItems.size() - 1);
            // E.g. [A, B, +] with two new images: insert at index 2 gives [A, B, N1, N2, +],
            // dropping the last gives [A, B, N1, N2], and since 4 < 11 a fresh placeholder is
            // appended.
            int last = mFileItems.size() - 1;
            newItems.get(0).setDesc(desgItem.getDesc());
            newItems.get(0).setDescTxtColor(desgItem.getDescTxtColor());
            newItems.get(0).setColorvalue(desgItem.getColorvalue());
            // 添加用户选中的图片数据
            mFileItems.addAll(last, newItems);

            // 额外处理最后一条，用于显示添加按钮
            mFileItems.remove(mFileItems.size() - 1);

            // At 11 items the grid is full and no add cell is appended.
            if (mFileItems.size() < MAX_FILE_COUNT) {
                ForumPublishContentImgsItem imgsItem = new ForumPublishContentImgsItem();
                imgsItem.setColorvalue(ForumUtils.getPostDefaultTxtColor()); // 默认颜色
                imgsItem.setDescTxtColor(Color.parseColor("#" + ForumUtils.getPostDefaultTxtColor()));
                mFileItems.add(imgsItem);
            }

            // The adapter is re-set, not just notified, so the grid redraws with the new list.
            contentImgsGridAdapter.setmDataList(mFileItems);
            mFilesGv.setAdapter(contentImgsGridAdapter);

            showGetImgView();
        }
    }

    private void showGetImgView() { // 默认图
        // Only the placeholder left means show the standalone add view and hide the grid.
        if (mFileItems.size() > 1) {
            defaultImgView.setVisibility(View.GONE);// 隐藏添加按钮
            mFilesGv.setVisibility(View.VISIBLE);
        } else {
            defaultImgView.setVisibility(View.VISIBLE);// 显示添加按钮
            mFilesGv.setVisibility(View.GONE);
        }
    }

    /**
     * 选择图片
     */
    private void selectPhoto(int count) {
        // count is how many more photos the picker may return, computed from MAX_PHOTOS by the
        // caller.
        sdcardPermiss(new PermissCallBack() {

            @Override
            public void permissSuccess() {
                new SelLocalPhotosDialog(mContext, count, new SelLocalPhotosDialog.SelPhotosCallBack() {
                    @Override
                    public void onGetSuccess(List<LocalImageHelper.LocalFile> imgList) {
                        resultForImages(imgList);
                    }
                }).show();
            }

            @Override
            public void permissFailure() {
            }
        });
    }

    /**
     * 预览图片
     */
    private void gotoShowFiles(List<ForumPublishContentImgsItem> filePathList, int position) {
        // position is the grid index; the check only guards the range of the grid list.
        if (filePathList == null || filePathList.size() <= position)
            return;
        List<PhotoItem> list = new ArrayList<PhotoItem>();
        for (ForumPublishContentImgsItem item : filePathList) {
            if (StringUtils.isNullWithTrim(item.getLocalPic()))
                continue;

            PhotoItem picItem = new PhotoItem();
            // Videos are typed 1 with the thumbnail as image; photos are typed 0 with full and
            // thumbnail paths.
            if (isVideoFile(item)) {
                picItem.setType(1);
                picItem.setVideo(item.getLocalPic());
                picItem.setUrl(item.getLocalthbPic());
            } else {
                picItem.setType(0);
                picItem.setUrl(item.getLocalPic());
                picItem.setThb_url(item.getLocalthbPic());
            }
            list.add(picItem);
        }
        VideoPictureBrowseActivity.launchActivity(mContext, list, position, false);
    }

    /**
     * Removes the item, then restores the add cell if none is present and there is room again.
     */
    private void removeItem(ForumPublishContentImgsItem item) {
        mFileItems.remove(item);

        // 未达到上限且所有条目都有图片时，补回加号条目
        if (mFileItems.size() < MAX_FILE_COUNT) {
            // Any item without a local path counts as the placeholder already being present.
            boolean allHasLocalpic = true;
            for (ForumPublishContentImgsItem imgsItem : mFileItems) {
                if (StringUtils.isNullWithTrim(imgsItem.getLocalPic())) {
                    allHasLocalpic = false;
                    break;
                }
            }
            if (allHasLocalpic) { // 是否需要添加加号条目
                ForumPublishContentImgsItem imgsItem = new ForumPublishContentImgsItem();
                mFileItems.add(imgsItem);
            }
        }
        contentImgsGridAdapter.notifyDataSetChanged();
        showGetImgView();
    }

    /**
     * Returns the first .mp4 item or null; at most one can exist, since videos are limited to
     * MAX_VIDEOS.
     */
    private ForumPublishContentImgsItem getVideoItem(List<ForumPublishContentImgsItem> list) {
        if (list != null && !list.isEmpty()) {
            for (ForumPublishContentImgsItem item : list) {
                if (isVideoFile(item))
                    return item;
            }
        }
        return null;
    }

    /**
     * Video detection goes by the .mp4/.MP4 ending only; any other path counts as an image in
     * isImgFile.
     */
    private boolean isVideoFile(ForumPublishContentImgsItem item) {
        return !StringUtils.isNullWithTrim(item.getLocalPic()) && (item.getLocalPic().endsWith(".mp4") || item.getLocalPic().endsWith(".MP4"));
    }

    private boolean isImgFile(ForumPublishContentImgsItem item) {
        return !StringUtils.isNullWithTrim(item.getLocalPic()) && !(item.getLocalPic().endsWith(".mp4") || item.getLocalPic().endsWith(".MP4"));
    }

    /**
     * Counts are computed on demand from the list rather than stored, so removals need no
     * bookkeeping.
     */
    private int getVideoCount(List<ForumPublishContentImgsItem> list) {
        int count = 0;
        if (list != null && !list.isEmpty()) {
            for (ForumPublishContentImgsItem item : list) {
                if (isVideoFile(item))
                    count++;
            }
        }
        return count;
    }

    private int getPhotoCount(List<ForumPublishContentImgsItem> list) {
        int count = 0;
        if (list != null && !list.isEmpty()) {
            for (ForumPublishContentImgsItem item : list) {
                if (isImgFile(item))
                    count++;
            }
        }
        return count;
    }

    /**
     * Offers album, video recording and camera; a menu already showing is closed before a new one
     * is built.
     */
    private void showPhotoPictureDialog() {
        if (bottomMenuDialog != null && bottomMenuDialog.isShowing()) {
            bottomMenuDialog.dismiss();
        }
        BottomMenuDialog.Builder builder = new BottomMenuDialog.Builder(mContext);
        builder.addMenu(getResources().getString(R.string.dialog_item_photo_tag1), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The limit is checked again at tap time because the list can change while the
                // menu is open.
                if (getPhotoCount(mFileItems) >= MAX_PHOTOS) {
                    ToastUtil.show(mContext, "最多只能上传" + MAX_PHOTOS + "张图片");
                    return;
                }

                // E.g. with 7 photos in the grid the album picker may return at most 3.
                int remainCount = MAX_PHOTOS - getPhotoCount(mFileItems);

                selectPhoto(remainCount);
                bottomMenuDialog.dismiss();
            }
        });

        builder.addMenu(getResources().getString(R.string.dialog_item_take_video_tag), new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // With a video already present the option just toasts.
                if (getVideoCount(mFileItems) >= MAX_VIDEOS) {
                    ToastUtil.show(mContext, "只能上传" + MAX_VIDEOS + "个视频");
                    return;
                }

                bottomMenuDialog.dismiss();
                PermissionUtils.getExtendPerssion(mContext, new PermissionUtils.PermissionCallBack() {
                    @Override
                    public void onSucuess() {
                        // The recorded video returns through launcherTop and onNewIntent, not
                        // through onActivityResult.
                        GardenVideoSecretMainActivity.launcher(mActivity, 8);
                    }

                    @Override
                    public void onFailed() {

                    }
                }, null, null);

            }
        });

        builder.addMenu(getResources().getString(R.string.dialog_item_take_photo_tag), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getPhotoCount(mFileItems) >= MAX_PHOTOS) {
                    ToastUtil.show(mContext, "最多只能上传" + MAX_PHOTOS + "张图片");
                    return;
                }

                camera();
                bottomMenuDialog.dismiss();
            }
        });
        bottomMenuDialog = builder.create();
        bottomMenuDialog.show();
    }

    /**
     * 拍照
     */
    private void camera() {
        // Writes the photo to a file in the allocated avatar directory so the full image, not a
        // thumbnail, comes back.
        cameraPermiss(new PermissCallBack() {

            @Override
            public void permissSuccess() {
                // A null directory means no usable storage, so the user is told and the camera
                // does not start.
                File avatarDir = FileDeskAllocator.allocateAvaterDir(mContext, false);
                if (avatarDir != null) {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    String fileName = System.currentTimeMillis() + ".png";
                    File output = new File(avatarDir, fileName);
                    cameraFile = output.getPath();
                    Uri uri = null;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        uri = FileProvider.getUriForFile(mContext, "com.melritra.zailuliang.provider", output);
                    } else {
                        uri = Uri.fromFile(output);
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

    // 处理秘密花园视频显示
    private void resultForVideo(EntityVideo video) {
        // Inserts the video before the last item; e.g. [A, +] becomes [A, V, +]. If that pushes
        // the list past 11 entries the last entry, the placeholder, is removed.
        if (video != null) {

            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(video.getFirstImgPath(), opts);

            ForumPublishContentImgsItem imgsItem = new ForumPublishContentImgsItem();
            imgsItem.setLocalPic(video.getPath());
            imgsItem.setLocalthbPic(video.getFirstImgPath());
            imgsItem.setPw(opts.outWidth);
            imgsItem.setPh(opts.outHeight);

            imgsItem.setFileType(1);// 1 为视频
            // 添加用户选中的视频数据
            int last = mFileItems.size() - 1;
            // Assumes the last item is the placeholder, so the video lands after the existing
            // media.
            mFileItems.add(last, imgsItem);
            if (mFileItems.size() > MAX_FILE_COUNT) {
                // 额外处理最后一条，用于显示添加按钮
                mFileItems.remove(mFileItems.size() - 1);
            }
            contentImgsGridAdapter.setmDataList(mFileItems);
            mFilesGv.setAdapter(contentImgsGridAdapter);

            showGetImgView();
        }
    }

    /**
     * A new dialog is created on every call and replaces the reference, so later progress updates
     * go to the latest one.
     */
    private void showCustomProcessDialog() {
        processDiaolog = new PostProcessDialog(this);
        processDiaolog.setOnDismissListener(new Dialog.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {

            }
        });
        // Outside taps cannot close it during an upload.
        processDiaolog.setCanceledOnTouchOutside(false);
        processDiaolog.show();
    }

    /**
     * Safe to call when no dialog was created or it is already closed.
     */
    private void dismissCustomProcessDialog() {
        if (processDiaolog != null && processDiaolog.isShowing()) {
            processDiaolog.dismiss();
        }
    }

    /**
     * Called when the image task finishes: pay for a promotion if one was ordered, else show the
     * success page.
     */
    private void postSuccess(PublishSetBean setBean) {
        dismissCustomProcessDialog();
        if (batteryPublishEntity != null) {
            InformationBatteryPayActivity.launcher(mActivity, batteryPublishEntity);
        } else if (mPostEntity != null) {
            mPostEntity.setInfotype(5);
            mPostEntity.setInfotypeName(mTypeName);
            // The status from the upload result replaces the one the post reply gave.
            if (setBean != null) {
                mPostEntity.setStatus(setBean.status);
            }
            InformationReleaseSuccessActivity.launcher(mContext, mPostEntity);
        }
        finish();
    }

    /**
     * Closes progress and offers retry or exit.
     */
    private void postFailure(final UploadItem uploadItem) {
        dismissCustomProcessDialog();
        showPostFailureDialog(uploadItem);
    }

    /**
     * Retry rebuilds progress and restarts the service with the task re-read from TaskInfoDB; exit
     * closes the screen.
     */
    private void showPostFailureDialog(final UploadItem item) {
        if (postdialog != null && postdialog.isShowing()) {
            postdialog.dismiss();
        }
        (postdialog = DialogUtils.ComfirmDialog.showPostErrorDialog(mContext, new DialogCallBack() {
            @Override
            public void onCallBack() {
                if (isNetwork()) {
                    postdialog.dismiss();
                    showCustomProcessDialog();
                    processDiaolog.setProcessVisible();
                    // The task is looked up by task id, user id and type from the failed
                    // broadcast.
                    TaskInfoEntity info = TaskInfoDB.getInstance(CarSpecificReleaseActivity.this).queryObjByTaskId(item.getTaskId(), item.getUserId(), item.getType());
                    goupload(info);
                }
            }
        }, new DialogCallBack() {
            @Override
            public void onCallBack() {
                postdialog.dismiss();
                finish();
            }
        })).setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Back is consumed, so the user must choose retry or exit.
                if (keyCode == KeyEvent.KEYCODE_BACK)
                    return true;

                return false;
            }
        });
    }

    /**
     * Handles the upload service's broadcasts for the current car task: task status 2 succeeds, 3
     * fails, and image status 1 updates progress.
     */
    private final BroadcastReceiver msgReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_TASK".equals(action)) {
                UploadItem uploadItem = (UploadItem) intent.getSerializableExtra("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_TASK_DATA");
                // Matching both task id and CAR type keeps other screens' uploads from driving
                // this one.
                if (curtaskId != null && curtaskId.equals(uploadItem.getTaskId()) && (TaskType.CAR.findById() == uploadItem.getType())) {
                    if (uploadItem.getStatus() == 2) { // 成功
                        postSuccess(uploadItem.getBean());
                    } else if (uploadItem.getStatus() == 3) { // 失败
                        postFailure(uploadItem);
                    }
                }
            } else if ("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_IMG".equals(action)) {
                UploadItem uploadItem = (UploadItem) intent.getSerializableExtra("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_IMG_DATA");
                if (curtaskId != null && curtaskId.equals(uploadItem.getTaskId()) && (TaskType.CAR.findById() == uploadItem.getType())) {
                    if (uploadItem.getStatus() == 1) {
                        // Shows how many images are done; e.g. 5 images with 3 left gives "2/5".
                        int allcount = getUploadImgs().size();
                        int lfet = (allcount - uploadItem.getLeftcount());
                        processDiaolog.setProcess(uploadItem.getProcess());
                        processDiaolog.setProcessTxt("正在上传图片" + lfet + "/" + allcount);
                        OLog.d("test", "上传图片process=" + uploadItem.getProcess());
                    } else {
                        OLog.d("test", "图片上传成功了" + uploadItem.getStatus() + "&" + uploadItem.getTasksubId());
                    }
                }
            }
        }
    };

    /**
     * Any exception, e.g. no focused view giving a NullPointerException, is caught and logged.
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
     * Confirm dialog: the first callback closes the screen, the second only closes the dialog.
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
     * isUpdateInfo returns true, so back always opens the leave confirmation.
     */
    @Override
    public void onBackPressed() {
        if (isUpdateInfo()) {
            showDelDialog();
        } else {
            // Back is ignored while the progress or failure dialog is showing.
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
     * Unregisters the receiver added in initData and unbinds the views.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mUnbinder.unbind();
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(msgReceiver);
    }

    /**
     * Returns true, so both back paths ask before leaving.
     */
    private boolean isUpdateInfo() {
        return true;
    }

}
