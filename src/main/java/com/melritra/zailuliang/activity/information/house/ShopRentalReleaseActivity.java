/*
 * Builds the form for publishing a shop rental listing: photos and at most one video, address or
 * district, area, floors, price, lot type, facilities, contact details and an optional paid
 * promotion plan. Server data arrives through dispatchNetResponse and fills the facility grid, the
 * district cache, the remaining-publish tip and the promotion plans. commitHouseSaleData checks
 * the fields in order and builds the publish parameters. If a video is attached, its first frame
 * and then the clip are uploaded before the listing is created. Once the server returns a post id,
 * any images are queued in the task and image databases and handed to UploadImgService, whose
 * local broadcasts drive the progress dialog and the final success or retry step.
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

import butterknife.BindView;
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

/**租铺
 */
public class ShopRentalReleaseActivity extends BaseTitleBarActivity {

    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult to tell the
     * address picker, camera, payment and publish-count purchase results apart.
     */
    private static final int REQUEST_CODE_CAMERA = 0x01;
    private static final int REQUEST_CODE_ADDRESS = 0x02;
    private static final int REQUEST_CODE_PAY = 0x03;
    private static final int REQUEST_CODE_BUY_RELEASEECOUNT = 0x04;

    /**
     * Plain entry point with no promotion preset: fromBattery is false and no classification bean
     * is passed.
     */
    public static void launcher(Context context) {
        launcher(context, false, null);
    }

    /**
     * Starts the screen only after LoginActivity.navigateNeedLogin calls back with a logged-in
     * user, so the form can rely on a login bean. CLEAR_TOP plus NEW_TASK lets any Context start
     * it, including non-activity ones. The fromBattery flag later forces the promotion switch on.
     */
    public static void launcher(final Context mContext, final boolean fromBattery, final ClassificationInfoBean bean) {
        LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
            @Override
            public void onLogin(LoginBean loginBean) {
                Intent intent = new Intent(mContext, ShopRentalReleaseActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("fromBattery", fromBattery);
                intent.putExtra("ClassificationInfoBean", bean);
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Same login gate as launcher, but passes an already recorded video under the "video" extra;
     * onNewIntent reads that extra and adds the clip to the file grid.
     */
    public static void launcherTop(final Context mContext, final EntityVideo ev) {
        LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
            @Override
            public void onLogin(LoginBean loginBean) {
                Intent intent = new Intent(mContext, ShopRentalReleaseActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("video", ev);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.house_activity_shop_rental_release);
        mUnbinder = ButterKnife.bind(this);
    }

    private Unbinder mUnbinder;

    /**
     * Tracks whether the custom promotion amount panel is open; onClickView flips it and the plan
     * adapter callback clears it.
     */
    private boolean isCustomPlanSelect = false;
    @BindView(R.id.ll_custom_plan)
    LinearLayout ll_custom_plan;
    @BindView(R.id.ll_custom_plan_content)
    LinearLayout ll_custom_plan_content;
    @BindView(R.id.ll_promotion_plan)
    LinearLayout ll_promotion_plan;
    @BindView(R.id.iv_custom_plan_select)
    ImageView iv_custom_plan_select;
    @BindView(R.id.et_price)
    EditText et_price;
    @BindView(R.id.et_person)
    EditText et_person;
    /**
     * Fixed promotion plans from the server, replaced when the promotion-settings response
     * arrives; mPosition indexes into this list.
     */
    private List<PromotionPlanBean> mList = new ArrayList<>();
    private InfoPromotionPlanAdapter mInfoPromotionPlanAdapter;
    @BindView(R.id.recyclerview_promotion_plan)
    RecyclerView recyclerview_promotion_plan;
    /**
     * Promotion choice read at submit time: -2 means no promotion, -1 means the custom amount
     * panel, and 0 or more is the index of a fixed plan in mList.
     */
    private int mPosition = -2;

    @Override
    public void initData() {
        super.initData();
    }

    @BindView(R.id.shoprental_lot_tv)
    TextView mLotTv;

    /**
     * 电池
     */
    @BindView(R.id.battery_lay)
    View mBatteryLy;

    /**
     * 电池推广
     */
    @BindView(R.id.battery_togle)
    SwitchView mBatteryTogle;

    @BindView(R.id.serveinfo_tv)
    TextView mServeInfoTv;

    /**
     * Sets up the form in a fixed order: the login bean is read before initConactView and
     * initPublishParamsData, which both use it, and fromBattery is read before initBattery uses
     * it. The upload receiver is registered before any upload can start and is unregistered in
     * onDestroy. Location, publish parameters and promotion settings are requested at the end;
     * their answers come back later.
     */
    @Override
    public void initWidget() {
        super.initWidget();
        OLog.e("===========ShopRentalReleaseActivity============");
        setTitle(typeName = getString(R.string.task_type_shop_rental_str));
        // The title bar back arrow takes the same path as onBackPressed: because isUpdateInfo
        // returns true, it shows the leave-confirmation dialog.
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

        // Both actions are sent by UploadImgService: one reports the whole task's outcome, the
        // other reports per-image progress. msgReceiver handles each.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_TASK");
        intentFilter.addAction("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_IMG");
        //注册广播
        LocalBroadcastManager.getInstance(mContext).registerReceiver(msgReceiver, intentFilter);

        initPublishParamsData();
        initConactView();
        initOption();
        rlbsPerssiness();
        initBatteryInfo();
    }

    private void initBatteryInfo() {
        InformationHelper.getBatterySetList(this);
    }

    /**
     * 推广计划Adapter
     **/
    private void initPromotionPlanAdapter() {
        mInfoPromotionPlanAdapter = new InfoPromotionPlanAdapter(mContext, mList);
        recyclerview_promotion_plan.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        recyclerview_promotion_plan.setAdapter(mInfoPromotionPlanAdapter);
        // A tap on a fixed plan decides mPosition: when the adapter reports true, the tapped index
        // is stored; when it reports false, the choice resets to -2 (no promotion).
        mInfoPromotionPlanAdapter.setmItemInterface(new InfoPromotionPlanAdapter.ItemInterface() {
            @Override
            public void onItemClick(int position, boolean isCustom) {

                if (isCustom) {
                    mPosition = position;
                } else {
                    mPosition = -2;
                }

                // A fixed plan and the custom amount exclude each other, so tapping a plan closes
                // an open custom panel and resets its selector icon.
                if (ll_custom_plan_content.getVisibility() == View.VISIBLE) {
                    isCustomPlanSelect = false;
                    iv_custom_plan_select.setImageResource(R.drawable.takeaway_order_normal);
                    ll_custom_plan_content.setVisibility(View.GONE);
                }

            }
        });


    }

    /**
     * Click handler for views wired from the layout. Quick release opens the simpler form with
     * type 6 and the promotion settings, then closes this screen.
     */
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.quick_release:
                InformationQuickReleaseActivity.launcher(mContext, 6,
                        mClassificationInfoBean);
                finish();
                break;
            //选择自定义计划
            case R.id.iv_custom_plan_select:
                // Toggles the custom amount panel. Opening it sets mPosition to -1 and passes -1
                // to the plan adapter so no fixed plan stays highlighted. Closing it sets
                // mPosition to -2, meaning no promotion.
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

    private InformationReleaseUserBuyBean mUset;

    /**
     * 显示剩余发布条数
     **/
    private void showReleaseTip(InformationReleaseUserBuyBean uset) {

        // The tip starts hidden and stays hidden when uset is null or has neither an end time nor
        // a publish count of zero or more.
        mReleaseTip.setVisibility(View.GONE);
        mUset = uset;
        if (uset != null) {
            // An end time takes priority over the remaining count. It is multiplied by 1000 before
            // formatting, so it is treated as seconds and turned into milliseconds; for example
            // 1,700,000,000 becomes 1,700,000,000,000.
            if (uset.endtime > 0) {
                mReleaseTip.setVisibility(View.VISIBLE);
                String tip = getString(R.string.information_releasecount_tip1_label, DateUtil.getInfomationTipDate(uset.endtime * 1000));
                mReleaseLabelTip.setText(tip);
            } else if (uset.publish_num >= 0) {
                mReleaseTip.setVisibility(View.VISIBLE);
                String tip = getString(R.string.information_releasecount_tip_label, uset.publish_num + "");
                mReleaseLabelTip.setText(tip);
            }
        }

    }

    //定位
    AMapLocation mAMapLocation;

    /**
     * Returns true only if every permission in the array is granted; an empty array returns true.
     */
    public boolean hasPermissions(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (!hasPermission(context, permission)) {
                return false;
            }
        }
        return true;
    }

    private static boolean hasPermission(Context context, String permission) {

        if (ContextCompat.checkSelfPermission(context, permission)
                == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;
    }

    /**
     * With both location permissions granted, it asks for a single location fix and keeps it in
     * mAMapLocation, which commitHouseSaleData turns into latitude and longitude. Without them, it
     * asks at most once a day. The threshold is 24 × 60 × 60 × 1000 = 86,400,000 ms since the
     * stored time. A failed fix leaves mAMapLocation null, and the listing is then sent without
     * coordinates.
     */
    private void rlbsPerssiness() {
        if (hasPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION})) {
            LBSUtils.location(mContext, new LBSUtils.LocationCallback() {
                @Override
                public void Success(AMapLocation mABean) {
                    mAMapLocation = mABean;
                }

                @Override
                public void Error() {

                }
            });
        } else {

            // The stored time is updated whether the user grants or refuses, so a refusal also
            // counts toward the once-a-day limit.
            long lastTime = AppPreferenceHelper.getInstance().getLastInfomationReleaseLBSTime();

            // 未授权时，每天最多申请一次定位权限
            if (System.currentTimeMillis() - lastTime > 24 * 1000 * 60 * 60) {
                lbsPermiss1(new PermissCallBack() {
                    @Override
                    public void permissSuccess() {
                        AppPreferenceHelper.getInstance().putInfomationReleaseLBSTime(System.currentTimeMillis());
                        LBSUtils.location(mContext, new LBSUtils.LocationCallback() {
                            @Override
                            public void Success(AMapLocation mABean) {
                                mAMapLocation = mABean;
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
     * 判断是否有电池功能
     **/
    private boolean isBattery() {
        // Promotion support depends on the cached home result: it needs a non-null result and
        // about section with isBattery equal to 1.
        return BaseApplication.getInstance().getHomeResult() != null && BaseApplication.getInstance().getHomeResult().getAbout() != null
                && BaseApplication.getInstance().getHomeResult().getAbout().getIsBattery() == 1;
    }

    /**
     * When promotion is not supported, the section is hidden and the switch is set off. Otherwise
     * the listener below controls how the switch turns on and off.
     */
    private void initBattery() {
        if (!isBattery()) {
            mBatteryLy.setVisibility(View.GONE);
            mBatteryTogle.setOpened(false);
        } else {
            // 初始化控件
            mBatteryTogle.setOpened(false);
            mBatteryTogle.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
                @Override
                public void toggleToOn(SwitchView view) {
                    mBatteryTogle.toggleSwitch(true);
                }

                // Opened through the promotion entry (fromBattery), the switch cannot be turned
                // off and snaps back on. Otherwise turning it off also drops batteryPublishEntity.
                // commitHouseSaleData builds a new one if a plan is still selected.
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

            // 如果从红包进行发布，则默认自动开启红包功能
            if (fromBattery) {
                // toggleSwitch runs the switch's own transition, and setOpened then forces the
                // final state, so the switch starts on.
                mBatteryTogle.toggleSwitch(true);
                mBatteryTogle.setOpened(true);
            }
        }
    }

    private void initPublishParamsData() {
        getPublishParams();
    }

    /**
     * Receives a recorded video passed in the "video" extra, as launcherTop sets it, and adds it
     * to the grid through resultForVideo. An intent without that extra changes nothing.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            EntityVideo mVideo = (EntityVideo) intent.getSerializableExtra("video");
            if (mVideo != null) {
                resultForVideo(mVideo);
            }
        }
    }

    /**
     * Fills the facility grid from the shop-rent facility list cached in the home result. The
     * publish-params response later replaces the list. Each tap flips an item's flag between "1"
     * and "0", updates equiIds (the id list sent with the listing) and redraws the grid.
     */
    private void initFaciData() {
        mEquipmentList = new ArrayList<>();
        setEquipmentList(BaseApplication.getInstance().getHomeResult().getShopRentFurnitureList());
        mEquipmentAdapter = new HouseEquipmentAdapter(mContext, mEquipmentList);
        supportingFacilitiesGv.setNumColumns(5);
        supportingFacilitiesGv.setAdapter(mEquipmentAdapter);
        // Items with a flag of "1" are treated as selected. Any other flag, including the null set
        // by setEquipmentList, counts as unselected, so the first tap selects.
        mEquipmentAdapter.setCallBack(new ItemClickCallBack() {
            @Override
            public void onCallBack(View itemv, Object data, int position) {
                AppHouseEquipmentEntity equipmentEntity = mEquipmentList.get(position);
                if (equipmentEntity.getFlag() != null && equipmentEntity.getFlag().equals("1")) {
                    equipmentEntity.setFlag("0");

                    for (int i = 0; i < equiIds.size(); i++) {
                        if (equipmentEntity.getId() == equiIds.get(i)) {
                            equiIds.remove(i);
                        }
                    }
                } else {
                    equipmentEntity.setFlag("1");
                    equiIds.add(equipmentEntity.getId());
                }
                mEquipmentAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Clears the current list and, for a non-empty input, resets every flag to null before adding
     * the items, so a refreshed list starts with nothing marked selected. A null or empty input
     * leaves the grid empty.
     */
    private void setEquipmentList(List<AppHouseEquipmentEntity> typeList) {
        if (mEquipmentList != null) {
            mEquipmentList.clear();
        }
        if (typeList != null && !typeList.isEmpty()) {
            //先设置全部为不选中
            for (AppHouseEquipmentEntity appHouseEquipmentEntity : typeList) {
                appHouseEquipmentEntity.setFlag(null);
            }
            mEquipmentList.addAll(typeList);
        }
    }

    /**
     * Sets up the four-column file grid. mFileItems always ends with a placeholder item whose
     * local path is empty and which acts as the add button. Tapping the placeholder opens the
     * picker menu; tapping a real file opens the browser at that position.
     */
    private void initImgGridView() {
        int space = DensityUtils.dip2px(mContext, 10);
        mFilesGv.setHorizontalSpacing(space);
        mFilesGv.setVerticalSpacing(space);
        mFilesGv.setPadding(space, space, space, space);
        mFilesGv.setNumColumns(4);

        // Four columns have three gaps plus left and right padding, so five spacings come off the
        // screen width. For example, with a 1080 px screen and a 30 px spacing, (1080 − 90 − 60) /
        // 4 = 232 px per square cell.
        gridItmeHeight = gridItmeWidth = (DensityUtils.getScreenW(mContext) - space * 3 - space * 2) / 4;

        // The first item is the add-button placeholder. With only this item, showGetImgView shows
        // the large default picker instead of the grid.
        ForumPublishContentImgsItem defaultItem = new ForumPublishContentImgsItem();
        mFileItems.add(defaultItem);
        contentImgsGridAdapter = new InformationPublishCommonImgsGridAdapter(this, mFileItems,
                new BitmapParam(gridItmeWidth, gridItmeHeight));
        contentImgsGridAdapter.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeItem((ForumPublishContentImgsItem) v.getTag(R.id.selected_view));
            }
        });
        mFilesGv.setAdapter(contentImgsGridAdapter);

        // The keyboard is hidden first so it does not cover the picker dialog or the browser.
        mFilesGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                closeKeyBoard();
                if (StringUtils.isNullWithTrim(contentImgsGridAdapter.getmDataList().get(position).getLocalPic())) {
                    showPhotoPictureDialog();
                } else {
                    gotoShowFiles(mFileItems, position);
                }
            }
        });

        // 显示文件展示位置
        showGetImgView();
    }

    /**
     * //显示默认获取图片位置
     */
    private void showGetImgView() {
        // Size above 1 means at least one real file besides the placeholder. Otherwise the
        // empty-state view is shown instead of the grid.
        if (mFileItems.size() > 1) {
            defaultImgView.setVisibility(View.GONE);
            mFilesGv.setVisibility(View.VISIBLE);
        } else {
            defaultImgView.setVisibility(View.VISIBLE);
            mFilesGv.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化联系人信息
     */
    private void initConactView() {
        // Contact name and mobile are prefilled from the login profile. The source starts as
        // personal, with id "0", stored in the view's tag, where onSelConactFrom and
        // commitHouseSaleData read it.
        if (mLoginBean != null) {
            mconactNameET.setText(mLoginBean.nickname);
            mconactMobileET.setText(mLoginBean.mobile);
        }

        OMenuItem omenuItem = new OMenuItem();
        omenuItem.setName("个人");
        omenuItem.setId("0");
        mconactFromTv.setTag(omenuItem);
        mconactFromTv.setText(omenuItem.getName());

        ThemeColorUtils.setBtnBgColorNoRadio(mCommitBtn);
    }

    /**
     * 去掉文件
     *
     * @param effectiveItem
     */
    private void removeItem(ForumPublishContentImgsItem effectiveItem) {
        // After removing a file, the list may have room again. The add placeholder is added back
        // only if none is present. For example, with 10 photos and 1 video (11 items, no
        // placeholder), deleting one leaves 10 items and a new placeholder is appended.
        mFileItems.remove(effectiveItem);
        if (mFileItems.size() < MAX_FILE_COUNT) {
            boolean needAddButton = true;
            for (ForumPublishContentImgsItem fileItem : mFileItems) {
                if (StringUtils.isNullWithTrim(fileItem.getLocalPic())) {
                    needAddButton = false;
                    break;
                }
            }
            if (needAddButton) {
                ForumPublishContentImgsItem defaultItem = new ForumPublishContentImgsItem();
                mFileItems.add(defaultItem);
            }
        }

        contentImgsGridAdapter.notifyDataSetChanged();
        // 显示文件展示位置，
        showGetImgView();
    }

    private BottomMenuDialog bottomMenuDialog;
    private String cameraFile;
    private InformationPublishCommonImgsGridAdapter contentImgsGridAdapter;
    private int gridItmeWidth;
    private int gridItmeHeight;
    private ForumPostEntity mPostEntity;
    private String typeName;//类型名称

    private List<AppHouseEquipmentEntity> mEquipmentList;//房屋特色
    private HouseEquipmentAdapter mEquipmentAdapter;

    private LoginBean mLoginBean;

    /**
     * 广播
     */
    private final BroadcastReceiver msgReceiver = new BroadcastReceiver() {
        // Only broadcasts whose task id matches curtaskId and whose type is the shop-rent task
        // type are handled. Until pulishImgs sets curtaskId it is null, so all uploads are ignored
        // before then.
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_TASK".equals(action)) {

                UploadItem  uploadItem = (UploadItem) intent.getSerializableExtra("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_TASK_DATA");
                // For the task-level broadcast, status 2 finishes the publish through postSuccess,
                // and status 3 shows the retry dialog through postFailure. Other statuses are
                // ignored.
                if (curtaskId != null && curtaskId.equals(uploadItem.getTaskId()) && TaskType.SHOPRENT.findById() == uploadItem.getType()) {
                    if (uploadItem.getStatus() == 2) {
                        postSuccess(uploadItem.getBean());
                    } else if (uploadItem.getStatus() == 3) {
                        postFailure(uploadItem);
                    }
                }
            } else if ("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_IMG".equals(action)) {

                UploadItem uploadItem = (UploadItem) intent.getSerializableExtra("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_IMG_DATA");
                if (curtaskId != null && curtaskId.equals(uploadItem.getTaskId()) && TaskType.SHOPRENT.findById() == uploadItem.getType()) {
                    // Status 1 is upload progress. The count done is the image total minus the
                    // images still left: with 5 images and 3 left the dialog reads 2/5. Other
                    // statuses are only logged.
                    if (uploadItem.getStatus() == 1) {
                        //上传图片
                        int size = getUploadImgs().size();
                        processDiaolog.setProcess(uploadItem.getProcess());
                        processDiaolog.setProcessTxt("正在上传图片" + (size - uploadItem.getLeftcount()) + "/" + size);
                        OLog.d("test", "上传图片process=" + uploadItem.getProcess());
                    } else {
                        OLog.d("test", "图片上传成功了" + uploadItem.getStatus() + "&" + uploadItem.getTasksubId());
                    }
                }
            }
        }
    };

    /**
     * 电池推广帮助说明
     */
    public void onShowNotice() {
        // Shows the promotion help popup anchored to the address view.
        PublicNoticeWindow.showBatteryHelpNoticeWindow(mContext, villeageET);
    }

    // 显示更多
    @BindView(R.id.option_iv)
    ImageView mOptionIv;
    @BindView(R.id.option_lay)
    View mOptionLy;

    @BindView(R.id.fastinfo_view)
    View mbView;

    @BindView(R.id.option_more_tv)
    TextView mOptionMoreTv;

    /**
     * 来源
     */
    @BindView(R.id.conact_from_tv)
    TextView mconactFromTv;

    /**
     * 联系人
     */
    @BindView(R.id.conact_name_et)
    EditText mconactNameET;
    /**
     * 手机号
     */
    @BindView(R.id.conact_mobile_et)
    EditText mconactMobileET;
    @BindView(R.id.shoprental_total_price_et)
    EditText mTotalPriceET;
    @BindView(R.id.shoprental_title)
    EditText mTitleTv;
    @BindView(R.id.shoprental_desc_tv)
    EditText mDescTv;
    @BindView(R.id.release_label_tip)
    TextView mReleaseLabelTip;
    @BindView(R.id.release_tip)
    View mReleaseTip;
    @BindView(R.id.shoprental_transferfee_tv)
    EditText mTransferFeeET;

    @BindView(R.id.shoprental_totalfloor_number_et)
    EditText mFloorTotalET;
    @BindView(R.id.shoprental_floor_number_end_et)
    EditText mFloorEndET;
    @BindView(R.id.shoprental_floor_number_start_et)
    EditText mFloorStartET;
    @BindView(R.id.shoprental_room_area_et)
    EditText mRoomAreaET;
    private Dialog dialog;
    private PostProcessDialog processDiaolog;
    private Dialog postdialog = null;

    /**
     * Toggles the optional fields section. When expanded, the up arrow and the collapse label are
     * shown and mbView is hidden. When collapsed, the down arrow and the expand label return and
     * mbView is shown.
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

    /**
     * Starts the screen with the optional section collapsed, the same state the collapse branch of
     * showOption sets.
     */
    private void initOption() {
        mOptionLy.setVisibility((View.GONE));
        mOptionIv.setImageResource(R.drawable.expand_down_img);
        mbView.setVisibility(View.VISIBLE);
        mOptionMoreTv.setText("展开更多");
    }

    /**
     * 小区/地址
     */
    @BindView(R.id.villeage_tv)
    TextView villeageET;
    /**
     * 区域
     */
    @BindView(R.id.areae_tv)
    TextView areaeET;

    @BindView(R.id.the_default_img_view)
    View defaultImgView;

    @BindView(R.id.mb_filegridview)
    MyGridView mFilesGv;

    @BindView(R.id.shoprental_facilities_gridview)
    MyGridView supportingFacilitiesGv;

    /**
     * 服务条款
     */
    @BindView(R.id.readed_checbox)
    CheckBox mServiceCheckBox;
    /**
     * 提交
     */
    @BindView(R.id.commit_btn)
    TextView mCommitBtn;

    /**
     * Builds the lot type choices from a string array. The text before the first comma becomes the
     * id and the text after it the name. The chosen item is kept in mLotTv's tag, and
     * commitHouseSaleData sends its id.
     */
    public void onSelLot() {
        List<OMenuItem> datas = new ArrayList<>();
        String[] lotType = getResources().getStringArray(R.array.shop_lot_type);
        for (int i = 0; i < lotType.length; i++) {
            String[] sublot = lotType[i].split(",");
            OMenuItem omenuItem = null;
            omenuItem = new OMenuItem();
            omenuItem.setName(sublot[1]);
            omenuItem.setId(sublot[0]);
            datas.add(omenuItem);
        }
        // Passing the current tag lets the dialog mark the earlier choice; it is null until the
        // first selection.
        OMenuItem selConactFrom = (OMenuItem) mLotTv.getTag();
        InfomationListSelDialog mInfomationListSelDialog = new InfomationListSelDialog(mContext, datas, selConactFrom);
        mInfomationListSelDialog.show();
        mInfomationListSelDialog.setOnTablewareCallBack(new InfomationListSelDialog.OnTablewareCallBack() {
            @Override
            public void onTablewareBack(OMenuItem data) {
                mLotTv.setText(data.getName());
                mLotTv.setTag(data);
            }
        });

    }

    /**
     * 选择小区
     */
    public void onSelVillageArea() {
        // The district picker opens only when no village with an id is chosen. A picked village
        // already sets the district through onActivityResult. If the cached district list is
        // empty, the publish parameters are fetched again and no dialog opens on this tap.
        HouseVillageBean mVillageBean = (HouseVillageBean) villeageET.getTag();
        if (mVillageBean == null || StringUtils.isNullWithTrim(mVillageBean.getId())) {
            List<AppUsedDistrictEntity> dis = BaseApplication.getInstance().getHomeResult().getDistrictList();
            if (dis == null || dis.isEmpty()) {
                getPublishParams();
            } else {
                showDistrictDialog(dis);
            }
        }
    }

    private void showDistrictDialog(List<AppUsedDistrictEntity> dis) {
        if (dis != null && !dis.isEmpty()) {
            OMenuItem curSelDis = (OMenuItem) areaeET.getTag();
            List<OMenuItem> datas = new ArrayList<>();
            OMenuItem omenuItem = null;
            for (AppUsedDistrictEntity district : dis) {
                // Districts with an empty id or id "0" are left out of the choices.
                if (StringUtils.isNullWithTrim(district.getId()) || "0".equals(district.getId())) {
                    continue;
                }
                omenuItem = new OMenuItem();
                omenuItem.setId(district.getId());
                omenuItem.setName(district.getName());
                datas.add(omenuItem);
            }
            InfomationListSelDialog mInfomationListSelDialog = new InfomationListSelDialog(mContext, datas, curSelDis);
            mInfomationListSelDialog.show();
            mInfomationListSelDialog.setOnTablewareCallBack(new InfomationListSelDialog.OnTablewareCallBack() {
                @Override
                public void onTablewareBack(OMenuItem data) {
                    areaeET.setTag(data);
                    areaeET.setText(data.getName());
                }
            });
        } else {
            ToastUtil.show(mContext, "暂无区域数据");
        }
    }

    /**
     * 选择来源
     */
    public void onSelConactFrom() {
        // Offers two sources, personal with id "0" and agent with id "1". The choice is stored in
        // the tag, and commitHouseSaleData sends its id as link_from.
        OMenuItem selConactFrom = (OMenuItem) mconactFromTv.getTag();
        List<OMenuItem> datas = new ArrayList<>();
        OMenuItem omenuItem = new OMenuItem();
        omenuItem.setName("个人");
        omenuItem.setId("0");
        datas.add(omenuItem);

        omenuItem = new OMenuItem();
        omenuItem.setName("中介");
        omenuItem.setId("1");
        datas.add(omenuItem);

        InfomationListSelDialog mInfomationListSelDialog = new InfomationListSelDialog(mContext, datas, selConactFrom);
        mInfomationListSelDialog.show();
        mInfomationListSelDialog.setOnTablewareCallBack(new InfomationListSelDialog.OnTablewareCallBack() {
            @Override
            public void onTablewareBack(OMenuItem data) {
                mconactFromTv.setTag(data);
                mconactFromTv.setText(data.getName());
            }
        });
    }

    /**
     * 选择图片
     */
    public void onSelPhotosClick() {
        showPhotoPictureDialog();
    }

    public void onAddressClick() {
        // Opens the address picker; the result comes back to onActivityResult under
        // REQUEST_CODE_ADDRESS with a "villageEntity" extra.
        InformationAddressActivity.launcherForResult(mActivity, null, REQUEST_CODE_ADDRESS);
    }

    /**
     * 服务条款
     **/
    public void showServerinfo() {
        // Opens the service terms page in the in-app web view, with sharing turned off.
        Intent it = new Intent(this, WebViewActivity.class);
        it.putExtra("uri_key", WebSiteUtils.getServiceProvisionSite());
        it.putExtra("name", getString(R.string.title_webview_server_info));
        it.putExtra("shareflag", false);
        startActivity(it);
    }

    /**
     * 自动填充标题
     */
    public void fillTitleClick() {
        // Builds a title from the village name, the area with ㎡ appended, and the lot type text,
        // joined by single spaces and skipping empty parts. For example, village "A", area "50"
        // and lot "B" give "A 50㎡ B".
        StringBuffer stringBuffer = new StringBuffer();
        HouseVillageBean mVillageBean = (HouseVillageBean) villeageET.getTag();
        if (mVillageBean != null) {
            stringBuffer.append(mVillageBean.getName());
        }

        String rimArea = mRoomAreaET.getText().toString().trim();

        if (!StringUtils.isNullWithTrim(rimArea)) {
            if (stringBuffer.length() > 0) {
                stringBuffer.append(" ");
            }
            stringBuffer.append(rimArea + "㎡");
        }

        String lotType = mLotTv.getText().toString().trim();
        if (!StringUtils.isNullWithTrim(lotType)) {
            if (stringBuffer.length() > 0) {
                stringBuffer.append(" ");
            }
            stringBuffer.append(lotType);
        }

        // The title is cleared first, so if every part is empty the field ends up blank and only
        // the hint toast shows. Otherwise the cursor moves to the end of the new title.
        mTitleTv.setText(null);
        if (StringUtils.isNullWithTrim(stringBuffer.toString())) {
            ToastUtil.show(mContext, "请先填写一点儿信息给点提示嘛");
        } else {
            mTitleTv.setText(stringBuffer.toString());
            mTitleTv.setSelection(mTitleTv.getText().length());
        }

    }

    /**
     * Entry point for the submit button and for a retry after a publish count is bought in
     * onActivityResult.
     */
    public void commit() {
        commitHouseSaleData();
    }


    private ClassificationInfoBean mClassificationInfoBean;

    /**
     * Post id of the upload task in progress, set by pulishImgs; msgReceiver uses it to pick
     * broadcasts for this listing.
     */
    private String curtaskId;
    //是否是电池
    private boolean fromBattery;

    /**
     * Up to 10 photos and 1 video, so 11 grid items at most. At 11 items no add placeholder is
     * kept.
     */
    private final int MAX_PHOTOS = 10;
    private final int MAX_VIDEOS = 1;
    private final int MAX_FILE_COUNT = 11;
    /**
     * Ids of the selected facilities, sent as equiIds in the publish parameters.
     */
    private List<String> equiIds = new ArrayList<>();
    /**
     * Grid data shared with the adapter. Real files come first and the add placeholder, when there
     * is room, is last.
     */
    private List<ForumPublishContentImgsItem> mFileItems = new ArrayList<ForumPublishContentImgsItem>();

    /**
     * Promotion order details passed to the payment screen after publishing. A null value means no
     * promotion, and commitHouseSaleData sets it from mPosition.
     */
    private BatteryPublishEntity batteryPublishEntity = new BatteryPublishEntity();

    private void commitHouseSaleData() {

        // Users whose login bean has forbid equal to 1 are stopped before any field is checked.
        if (mLoginBean.forbid == 1) {
            ToastUtils.showShortToast(mActivity, TipStringUtils.forbidTips());
            return;
        }

        // One item means only the add placeholder is present, so at least one photo or the video
        // is required.
        if (mFileItems.size() <= 1) {
            ToastUtil.show(mContext, "请至少上传一张图片");
            return;
        }

        HouseVillageBean villEntity = (HouseVillageBean) villeageET.getTag();
        if (villEntity == null) {
            ToastUtil.show(mContext, "请填写小区/地址");
            return;
        }

        // A district id is needed only when the chosen village has no id, for example a free-text
        // address. Otherwise areaId stays null and the village id is sent.
        String areaId = null;
        if (StringUtils.isNullWithTrim(villEntity.getId())) {
            OMenuItem sellDis = (OMenuItem) areaeET.getTag();
            if (sellDis == null) {
                ToastUtil.show(mContext, "请选择区域");
                return;
            }
            areaId = sellDis.getId();
        }

        String room_area = mRoomAreaET.getText().toString().trim();
        if (StringUtils.isNullWithTrim(room_area)) {
            ToastUtil.show(mContext, "请填写面积");
            return;
        }

        String sale_price = mTotalPriceET.getText().toString().trim();


        String title = mTitleTv.getText().toString().trim();
        if (StringUtils.isNullWithTrim(title)) {
            ToastUtil.show(mContext, "请填写标题");
            return;
        }

        // Titles need at least 5 characters after trimming.
        if (title.length() < 5) {
            ToastUtil.show(mContext, "标题字数不足5字");
            return;
        }

        // Toggling the switch off may have set the entity to null, so a new one is made whenever a
        // plan is still chosen. Choice -2 then clears it, so no payment screen follows.
        if (mPosition != -2 && batteryPublishEntity == null) {
            batteryPublishEntity = new BatteryPublishEntity();
        }
        // Choice -2 means no promotion. An index inside mList copies that fixed plan's count,
        // name, bounty, id and today's date. Anything else, including -1 and an index outside the
        // list, goes through the custom amount checks.
        if (mPosition == -2) {
            //没选
            batteryPublishEntity = null;
        }else if (mPosition >= 0 && mList != null && mList.size() > 0 && mList.size() > mPosition) {
            //选择固定套餐
            PromotionPlanBean promotionPlanBean = mList.get(mPosition);
            if (promotionPlanBean != null) {
                batteryPublishEntity.setNum(Integer.parseInt(promotionPlanBean.getNum()));
                batteryPublishEntity.setName(promotionPlanBean.getName());
                batteryPublishEntity.setMoney(Double.parseDouble(promotionPlanBean.getBounty()));
                batteryPublishEntity.setOntime(DateUtil.getYYMMDDDate1(System.currentTimeMillis()));
                batteryPublishEntity.setSetid(promotionPlanBean.getId());
            }
        } else {
            //自定义
            String priceStr = et_price.getText().toString().trim();
            if (StringUtils.isNullWithTrim(priceStr)) {
                ToastUtil.show(mContext, "请填写推广金额。");
                return;
            }
            String personStr = et_person.getText().toString().trim();
            if (StringUtils.isNullWithTrim(personStr)) {
                ToastUtil.show(mContext, "请填写推广人数。");
                return;
            }
            // An unparsable amount or count becomes MAX_VALUE, which then fails the upper limit
            // check below, so the user sees the range toast instead of a crash.
            double price;
            try {
                price = Double.parseDouble(priceStr);
            } catch (NumberFormatException e) {
                price = Double.MAX_VALUE;
            }
            // Minimums default to 0.01 yuan and 1 person unless the promotion settings from the
            // server give their own.
            double minPriceDouble = 0.01;
            if (mClassificationInfoBean != null && !StringUtils.isNullWithTrim(mClassificationInfoBean.getMinPrice())) {
                minPriceDouble = Double.parseDouble(mClassificationInfoBean.getMinPrice());
            }
            int person;
            try {
                person = Integer.parseInt(personStr);
            } catch (NumberFormatException e) {
                person = Integer.MAX_VALUE;
            }
            int minPerson = 1;
            if (mClassificationInfoBean != null && !StringUtils.isNullWithTrim(mClassificationInfoBean.getMinNum())) {
                minPerson = Integer.parseInt(mClassificationInfoBean.getMinNum());
            }

            // Amount must lie between the minimum and 99999, and the count between the minimum and
            // 9999999, both inclusive.
            if (price < minPriceDouble || price > 99999) {
                ToastUtil.show(mContext, "支付金额最小为" + minPriceDouble + "，最大为99999。");
                return;
            }
            if (person < minPerson || person > 9999999) {
                ToastUtil.show(mContext, "推广人数最小为" + minPerson + "，最大为9999999。");
                return;
            }
            // Each viewer's share must reach the minimum price. For example, 10 yuan for 2000
            // people gives 0.005, below 0.01, and the toast asks for at least 2000 × 0.01 = 20
            // yuan. The stored money is this per-person share, not the total.
            double peopleShare = price / person;
            if (peopleShare < minPriceDouble) {
                String money = "" + (person * minPriceDouble);
                Toast.makeText(mContext, "根据您要求的推广人数，支付的金额至少应该是" + MathExtendUtil.isHashDeimalPoint(money) + "元哦！", Toast.LENGTH_LONG).show();
                return;
            }

            batteryPublishEntity.setNum(person);
            batteryPublishEntity.setName(price + "元，推广给" + person + "人浏览");
            batteryPublishEntity.setMoney(peopleShare);
            batteryPublishEntity.setOntime(DateUtil.getYYMMDDDate1(System.currentTimeMillis()));
        }

        // The terms checkbox is checked only after the promotion choice is settled, so an earlier
        // failure returns before this toast.
        if (!mServiceCheckBox.isChecked()) {
            //未勾选服务条款
            ToastUtils.showShortToast(mContext, TipStringUtils.notAgreedServe());
            return;
        }

        String contactName = mconactNameET.getText().toString().trim();
        if (StringUtils.isNullWithTrim(contactName)) {
            ToastUtils.showShortToast(mContext, "请填写联系人");
            return;
        }

        String contactMobile = mconactMobileET.getText().toString().trim();
        if (StringUtils.isNullWithTrim(contactMobile)) {
            ToastUtils.showShortToast(mContext, "请填写电话");
            return;
        }

        OMenuItem menuItem = (OMenuItem) mconactFromTv.getTag();

        if (menuItem == null) {
            ToastUtil.show(mContext, "请选择来源");
            return;
        }
        String conactFrom = menuItem.getId();

        // Start and end floors are joined with a comma when both are filled. Either one alone is
        // sent on its own, and neither gives an empty string.
        StringBuffer floorsSb = new StringBuffer();
        String shoprental_floor_number_start = mFloorStartET.getText().toString().trim();
        String shoprental_floor_number_end = mFloorEndET.getText().toString().trim();

        if (!StringUtils.isNullWithTrim(shoprental_floor_number_start)) {
            if (floorsSb.length() > 0) {
                floorsSb.append(",");
            }
            floorsSb.append(shoprental_floor_number_start);
        }

        if (!StringUtils.isNullWithTrim(shoprental_floor_number_end)) {
            if (floorsSb.length() > 0) {
                floorsSb.append(",");
            }
            floorsSb.append(shoprental_floor_number_end);
        }

        String shoprental_totalfloor_number = mFloorTotalET.getText().toString().trim();

        OMenuItem selLot = (OMenuItem) mLotTv.getTag();
        String lot = null;
        if (selLot != null) {
            lot = selLot.getId();
        }

        String transferfee = mTransferFeeET.getText().toString().trim();
        String desc = mDescTv.getText().toString().trim();

        // Optional fields such as price, total floors, transfer fee, description and lot are sent
        // as typed, possibly empty or null. Coordinates are added only if a location fix arrived.
        InformationHouseSalePublishParamsEntity publishParamsEntity = new InformationHouseSalePublishParamsEntity();

        if (mAMapLocation != null) {
            publishParamsEntity.setLatitude(mAMapLocation.getLatitude() + "");
            publishParamsEntity.setLongitude(mAMapLocation.getLongitude() + "");
        }

        publishParamsEntity.setEquiIds(equiIds);
        publishParamsEntity.setShopRentType(1);
        publishParamsEntity.setTitle(title);
        publishParamsEntity.setImgItems(getUploadImgs());
        publishParamsEntity.setVillageId(villEntity.getId());
        publishParamsEntity.setVillageName(villEntity.getName());
        publishParamsEntity.setAreaId(areaId);
        publishParamsEntity.setTotalSalePrice(sale_price);
        publishParamsEntity.setDescription(desc);
        publishParamsEntity.setHousearea(room_area);
        publishParamsEntity.setThe_floor(floorsSb.toString());
        publishParamsEntity.setTotalFloor(shoprental_totalfloor_number);
        publishParamsEntity.setLink_man(contactName);
        publishParamsEntity.setLink_mobile(contactMobile);
        publishParamsEntity.setLink_from(conactFrom);
        publishParamsEntity.setUserid(mLoginBean.id);
        publishParamsEntity.setLot(lot);
        publishParamsEntity.setTransferFee(transferfee);
        //视频处理
        ForumPublishContentImgsItem videoItem = getVideoItem(mFileItems);
        // The progress dialog must exist before the upload steps, because they call processDiaolog
        // directly. With a video the chain is frame, clip, create. Without one, the listing is
        // created at once.
        showCustomProcessDialog();
        if (videoItem != null) {

            uploadVideoFImg(videoItem, publishParamsEntity);

        } else {
            commitHouseData(publishParamsEntity);
        }
    }


    /**
     * Byte totals reported by initUpload, used to turn upload callbacks into percentages. Zero
     * means no total yet, and no progress is shown.
     */
    private int imgTFileSize;
    private int videoTFileSize;

    /**
     * 发帖视频第一帧上传
     */
    private void uploadVideoFImg(final ForumPublishContentImgsItem videoItem, final InformationHouseSalePublishParamsEntity baseParams) {
        // Uploads the video's first-frame image before the clip. On a result of "1" the frame's
        // server URL is built from the image base URL plus the date and file name sent in the
        // params, then uploadVideo starts. Any other result, failure or error closes the dialog
        // and shows the commit failure toast.
        processDiaolog.setProcessVisible();
        final UploadPicUtil uploadUtil = UploadPicUtil.getInstance();
        uploadUtil.setOnUploadProcessListener(new UploadPicUtil.OnUploadProcessListener() {

            @Override
            public void onUploadProcess(final int uploadSize) {
                if (isDestoryed()) return;
                runOnUiThread(new Runnable() {
                    public void run() {
                        if (imgTFileSize > 0) {
                            // Progress is a percentage of the total: 512 of 2048 bytes gives 25.
                            int progress = (int) (uploadSize * 100f / imgTFileSize);
                            processDiaolog.setProcess(progress);
                        }
                    }
                });
            }

            @Override
            public void initUpload(final int fileSize) {
                if (isDestoryed()) return;
                imgTFileSize = fileSize;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        processDiaolog.setProcessTxt("正在上传图片" + FileSizeUtil.formatFileSize(fileSize, true));
                    }
                });

            }

            @Override
            public void onUploadFailed(int responseCode) {
                dismissCustomProcessDialog();
                ToastUtils.showShortToast(mContext, TipStringUtils.commitFailure());
            }

            @Override
            public void onUploadSucced(String result) {
                OLog.i(result);
                if (isDestoryed()) return;
                if ("1".equals(result)) {
                    // 获取图片第一帧 成功
                    String thbPicUrl = ConfigTypeUtils.appImagSeverUrl() + uploadUtil.getmParam().get("date") + "/" + uploadUtil.getmParam().get("img_name");
                    if (videoItem != null) {

                        videoItem.setThbpic(thbPicUrl);

                        uploadVideo(videoItem, baseParams);

                    }
                } else {
                    dismissCustomProcessDialog();
                    ToastUtils.showShortToast(mContext, TipStringUtils.commitFailure());
                }
            }

            @Override
            public void onUploadError(String error) {
                dismissCustomProcessDialog();
                ToastUtils.showShortToast(mContext, TipStringUtils.commitFailure());
            }
        });
        Map<String, String> params = new HashMap<String, String>();
        params.put("account_id", String.valueOf(AppConfig.PUBLIC_APPID));
        params.put("fr", "chat_file_specified");
        params.put("subdir", "share");
        params.put("check", "nocheck");
        // With inJustDecodeBounds set, decodeFile reads only the frame's width and height without
        // loading pixels. They go into the uploaded file name.
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(videoItem.getLocalthbPic(), options);
        params.put("img_name", createFileName(options.outWidth, options.outHeight));
        params.put("date", DateUtil.getSecretCurDate());
        params.put("dir", BaseApplication.getInstance().getHomeResult().getAbout().folder);

        uploadUtil.uploadFile(videoItem.getLocalthbPic(), "Filedata", ConfigTypeUtils.getUploadServer(), params);
    }

    /**
     * The random part is a whole number from 1000 to 9999. The name has the form
     * currentMillis_random_width_height.png.
     */
    private String createFileName(int w, int h) {
        int random = (int) ((Math.random() * 9 + 1) * 1000);
        return System.currentTimeMillis() + "_" + random + "_" + w + "_" + h + ".png";
    }

    /**
     * The name has the form currentMillis_time/1000_size/1024_width_height.mp4. For example, a
     * time of 15000 and a size of 2,048,000 bytes give the parts 15 and 2000.
     */
    private String createVideoFileName(String type, long time, long size, int w, int h) {
        String video_name = System.currentTimeMillis() + "_" + (time / 1000) + "_" + (size / 1024) + "_" + w + "_" + h + ".mp4";
        return video_name;
    }

    /**
     * 视频上传
     **/
    private void uploadVideo(final ForumPublishContentImgsItem videoItem, final InformationHouseSalePublishParamsEntity baseParams) {
        // Second upload step, run only after the frame is on the server. On "1" the clip URL and
        // frame URL are written into the publish params and the listing is created. Other outcomes
        // close the dialog with a failure toast.
        videoTFileSize = 0;
        // The same UploadPicUtil instance is used by both steps, and setting this listener
        // replaces the frame listener. The frame upload must therefore be complete before this
        // runs, which is why it is started from its success callback.
        final UploadPicUtil uploadUtil = UploadPicUtil.getInstance();
        uploadUtil.setOnUploadProcessListener(new UploadPicUtil.OnUploadProcessListener() {

            @Override
            public void onUploadProcess(final int uploadSize) {
                runOnUiThread(new Runnable() {
                    public void run() {
                        if (videoTFileSize > 0) {
                            int progress = (int) (uploadSize * 100f / videoTFileSize);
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
            public void onUploadFailed(int responseCode) {
                dismissCustomProcessDialog();
                ToastUtils.showShortToast(mContext, TipStringUtils.commitFailure());
            }

            @Override
            public void onUploadSucced(String result) {
                if (isDestoryed()) return;
                if ("1".equals(result)) {
                    String FilePicUrl = ConfigTypeUtils.appForumVideoSeverUrl() + uploadUtil.getmParam().get("date") + "/" + uploadUtil.getmParam().get("video_name");// 得到视频的链接
                    videoItem.setPic(FilePicUrl);
                    baseParams.setVideoUrl(videoItem.getPic());
                    baseParams.setVideoFGUrl(videoItem.getThbpic());

                    commitHouseData(baseParams);
                } else {
                    dismissCustomProcessDialog();
                    ToastUtils.showShortToast(mContext, TipStringUtils.commitFailure());
                }
            }

            @Override
            public void onUploadError(String error) {
                dismissCustomProcessDialog();
                ToastUtils.showShortToast(mContext, TipStringUtils.commitFailure());
            }
        });
        Map<String, String> params = new HashMap<String, String>();
        params.put("account_id", String.valueOf(AppConfig.PUBLIC_APPID));
        params.put("fr", "bbs_video_specified");
        params.put("check", "nocheck");
        params.put("subdir", "bbsv");
        String type = FileType.getFileSuffix(videoItem.getLocalPic());
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(videoItem.getLocalthbPic(), options);
        File videoFile = new File(videoItem.getLocalPic());
        params.put("video_name", createVideoFileName(type, videoItem.getVtime(), videoFile.length(), options.outWidth, options.outHeight));
        params.put("date", DateUtil.getSecretCurDate());
        params.put("dir", BaseApplication.getInstance().getHomeResult().getAbout().folder_video);

        // 上传视频本身
        uploadUtil.uploadFile(videoItem.getLocalPic(), "Filedata", ConfigTypeUtils.getUploadVideoServer(), params, false);

    }

    /**
     * 获取多图的链接
     *
     * @return
     */
    private List<ForumPublishContentImgsItem> getUploadImgs() {
        // Returns only real image items: the add placeholder and the video are left out. It is
        // null only if mFileItems is null. The result feeds the publish params, the progress count
        // and pulishImgs.
        List<ForumPublishContentImgsItem> mItems = null;
        if (mFileItems != null) {
            mItems = new ArrayList<>();
            for (ForumPublishContentImgsItem fileItem : mFileItems) {

                if (isImgFile(fileItem)) {
                    mItems.add(fileItem);
                }

            }
        }
        return mItems;
    }

    /**
     * Sends the create request; the answer arrives in dispatchNetResponse.
     */
    private void commitHouseData(final InformationHouseSalePublishParamsEntity baseParams) {
        HouseRequestHelper.shopRentCreate(this, baseParams);
    }

    /**
     * Converts real files into browser items: type 1 carries the video path with its frame as the
     * URL, and type 0 carries the image and thumbnail. The placeholder is last in the grid, so the
     * tapped position matches an index in this list.
     */
    private void gotoShowFiles(List<ForumPublishContentImgsItem> fileItems, int position) {
        if (fileItems != null && fileItems.size() > position) {
            List<PhotoItem> mFiles = null;

            mFiles = new ArrayList<>();
            for (ForumPublishContentImgsItem fileItem : fileItems) {
                if (!StringUtils.isNullWithTrim(fileItem.getLocalPic())) {
                    PhotoItem photoItem = new PhotoItem();
                    if (isVideoFile(fileItem)) {
                        photoItem.setType(1);
                        photoItem.setVideo(fileItem.getLocalPic());
                        photoItem.setUrl(fileItem.getLocalthbPic());
                    } else {
                        photoItem.setType(0);
                        photoItem.setUrl(fileItem.getLocalPic());
                        photoItem.setThb_url(fileItem.getLocalthbPic());
                    }
                    mFiles.add(photoItem);
                }
            }
            VideoPictureBrowseActivity.launchActivity(mContext, mFiles, position, false);
        }
    }

    /**
     * 视频文件数量
     */
    private int getVideoCount(List<ForumPublishContentImgsItem> items) {
        int videoCount = 0;
        if (items != null && !items.isEmpty()) {
            for (ForumPublishContentImgsItem forumPublishContentImgsItem : items) {
                if (isVideoFile(forumPublishContentImgsItem)) {
                    videoCount++;
                }
            }
        }

        return videoCount;
    }

    /**
     * 得到视频对象
     */
    private ForumPublishContentImgsItem getVideoItem(List<ForumPublishContentImgsItem> items) {

        // Returns the first video item or null. The picker allows only one video.
        if (items != null && !items.isEmpty()) {
            for (ForumPublishContentImgsItem forumPublishContentImgsItem : items) {
                if (isVideoFile(forumPublishContentImgsItem)) {
                    return forumPublishContentImgsItem;
                }
            }
        }
        return null;
    }

    /**
     * A file counts as video only by its ".mp4" or ".MP4" suffix. Items with an empty path, like
     * the placeholder, are neither video nor image.
     */
    private boolean isVideoFile(ForumPublishContentImgsItem mFileItem) {
        return (!StringUtils.isNullWithTrim(mFileItem.getLocalPic()) && (mFileItem.getLocalPic().endsWith(".mp4") || mFileItem.getLocalPic().endsWith(".MP4")));
    }

    /**
     * Any non-empty path without those two suffixes counts as an image.
     */
    private boolean isImgFile(ForumPublishContentImgsItem mFileItem) {
        return (!StringUtils.isNullWithTrim(mFileItem.getLocalPic()) && (!mFileItem.getLocalPic().endsWith(".mp4") && !mFileItem.getLocalPic().endsWith(".MP4")));
    }


    /**
     * 图片文件数量
     *
     * @return
     */
    private int getPhotoCount(List<ForumPublishContentImgsItem> items) {
        int photoCount = 0;
        if (items != null && !items.isEmpty()) {
            for (ForumPublishContentImgsItem forumPublishContentImgsItem : items) {
                if (isImgFile(forumPublishContentImgsItem)) {
                    photoCount++;
                }
            }
        }
        return photoCount;
    }

    /**
     * 显示选择图片对话框
     */
    private void showPhotoPictureDialog() {
        // Any open menu is closed first so only one is shown. It offers picking photos, recording
        // a video and taking a photo, each checked against the current counts.
        if (bottomMenuDialog != null && bottomMenuDialog.isShowing()) {
            bottomMenuDialog.dismiss();
        }
        BottomMenuDialog.Builder builder = new BottomMenuDialog.Builder(mContext);
        builder.addMenu(getResources().getString(R.string.dialog_item_photo_tag1), new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (getPhotoCount(mFileItems) >= MAX_PHOTOS) {
                    ToastUtil.show(mContext, "最多只能上传" + MAX_PHOTOS + "张图片");
                    return;
                }
                // The picker may return only as many as fit: with 7 photos already chosen, it
                // allows 3 more.
                selectPhoto(MAX_PHOTOS - getPhotoCount(mFileItems));
                bottomMenuDialog.dismiss();
            }
        });

        // 增加拍摄视频选项
        builder.addMenu(getResources().getString(R.string.dialog_item_take_video_tag), new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Once a video is in the grid, recording is refused. Otherwise the extended
                // permissions are requested and the recorder opens with mode 4.
                if (getVideoCount(mFileItems) >= MAX_VIDEOS) {
                    ToastUtil.show(mContext, "只能上传" + MAX_VIDEOS + "个视频");
                } else {
                    bottomMenuDialog.dismiss();
                    PermissionUtils.getExtendPerssion(mContext, new PermissionUtils.PermissionCallBack() {
                        @Override
                        public void onSucuess() {
                            //录制视频
                            GardenVideoSecretMainActivity.launcher(mActivity, 4);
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
     * After camera permission, allocates a directory and a millisecond-named .png file, then asks
     * the camera app to write the photo there. A null directory shows the low-storage toast
     * instead.
     */
    private void camera() {
        cameraPermiss(new PermissCallBack() {
            @Override
            public void permissSuccess() {
                File cameraDir = FileDeskAllocator.allocateAvaterDir(mContext, false);
                if (cameraDir != null) {
                    Intent camera_intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    String cameraName = System.currentTimeMillis() + ".png";
                    File cameraFiles = new File(cameraDir, cameraName);
                    // The path is kept in a field because onActivityResult needs it to read the
                    // captured photo; the camera result does not return it.
                    cameraFile = cameraFiles.getPath();
                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        Uri uri = FileProvider.getUriForFile(mContext, "com.melritra.zailuliang.provider", cameraFiles);
                        camera_intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                    } else {
                        camera_intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFiles));
                    }
                    startActivityForResult(camera_intent, REQUEST_CODE_CAMERA);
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
     * 选择图片
     *
     * @param remain 剩余的个数
     */
    private void selectPhoto(final int remain) {

        // After storage permission, opens the local photo picker limited to remain items and
        // passes the choice to resultForImages.
        sdcardPermiss(new PermissCallBack() {
            @Override
            public void permissSuccess() {
                SelLocalPhotosDialog selLocalPhotosDialog = new SelLocalPhotosDialog(mContext, remain, new SelLocalPhotosDialog.SelPhotosCallBack() {

                    @Override
                    public void onGetSuccess(List<LocalImageHelper.LocalFile> list) {
                        resultForImages(list);
                    }
                });
                selLocalPhotosDialog.show();
            }

            @Override
            public void permissFailure() {
            }
        });
    }

    /**
     * Adds the video just before the last item, the add placeholder. If that makes 12 items, the
     * last item (the placeholder) is dropped to keep the 11 limit. For example, 10 photos plus the
     * placeholder become 10 photos, the video and no placeholder.
     */
    private void resultForVideo(EntityVideo mLocalFile) {
        if (mLocalFile != null) {
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(mLocalFile.getFirstImgPath(), options);
            ForumPublishContentImgsItem fileItem = new ForumPublishContentImgsItem();

            fileItem.setLocalPic(mLocalFile.getPath());
            fileItem.setLocalthbPic(mLocalFile.getFirstImgPath());
            fileItem.setPw(options.outWidth);
            fileItem.setPh(options.outHeight);
            fileItem.setFileType(1);

            int firstVideoIndex = mFileItems.size() - 1;// 站在视频的角度，用最后一个位置
            mFileItems.add(firstVideoIndex, fileItem);
            if (mFileItems.size() > MAX_FILE_COUNT) {
                mFileItems.remove(mFileItems.size() - 1);
            }

            contentImgsGridAdapter.setmDataList(mFileItems);
            mFilesGv.setAdapter(contentImgsGridAdapter);

            // 显示文件展示位置，
            showGetImgView();
        }
    }

    /**
     * Converts each picked file into a grid item with its size, default text colour and server
     * file names made by Util. The new items go before the add placeholder, the old placeholder is
     * removed, and a new one is appended only while fewer than 11 items remain.
     */
    private void resultForImages(List<LocalImageHelper.LocalFile> files) {
        if (files != null) {
            List<ForumPublishContentImgsItem> images = new ArrayList<ForumPublishContentImgsItem>();
            for (int i = 0; i < files.size(); i++) {
                LocalImageHelper.LocalFile mLocalFile = files.get(i);
                final BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(mLocalFile.getOriginalUri(), options);
                ForumPublishContentImgsItem fileItem = new ForumPublishContentImgsItem();
                fileItem.setColorvalue(ForumUtils.getPostDefaultTxtColor());// 设置字体默认颜色
                fileItem.setDescTxtColor(Color.parseColor("#" + ForumUtils.getPostDefaultTxtColor()));// 设置字体默认颜色

                fileItem.setLocalPic(mLocalFile.getOriginalUri());
                fileItem.setLocalthbPic(mLocalFile.getThumbnailUri());
                fileItem.setPw(options.outWidth);
                fileItem.setPh(options.outHeight);

                // When there is no login bean, the string "1001" is used in the file name.
                String userId = mLoginBean != null ? mLoginBean.id : "1001";

                String picName = Util.createFileName(i, userId, FileType.getFileSuffix(mLocalFile.getOriginalUri()), options.outWidth, options.outHeight);
                String thName = Util.createThumbFileName(picName);
                fileItem.setPic(picName);
                fileItem.setThbpic(thName);
                images.add(fileItem);
            }

            // The old placeholder's description and colours go onto the first new image, so text
            // typed on the add button follows the first picture.
            ForumPublishContentImgsItem addBtnItem = mFileItems.get(mFileItems.size() - 1);
            int firstVideoIndex = mFileItems.size() - 1;//站在视频的角度，用最后一个位置

            images.get(0).setDesc(addBtnItem.getDesc());
            images.get(0).setDescTxtColor(addBtnItem.getDescTxtColor());
            images.get(0).setColorvalue(addBtnItem.getColorvalue());//设置选中图片文字颜色始终和第一个按钮的一致。

            // For example, starting from [add] and picking 3 images: the insert gives [i1, i2, i3,
            // add], dropping the last gives [i1, i2, i3], and a fresh placeholder makes 4 items.
            mFileItems.addAll(firstVideoIndex, images);
            mFileItems.remove(mFileItems.size() - 1);//去掉最后一个按钮
            if (mFileItems.size() < MAX_FILE_COUNT) {
                ForumPublishContentImgsItem defaultItem = new ForumPublishContentImgsItem();//补充添加图片按钮
                defaultItem.setColorvalue(ForumUtils.getPostDefaultTxtColor());// 设置字体默认颜色
                defaultItem.setDescTxtColor(Color.parseColor("#" + ForumUtils.getPostDefaultTxtColor()));// 设置字体默认颜色
                mFileItems.add(defaultItem);
            }

            // The adapter is set again with the updated list so the grid redraws with the new
            // files.
            contentImgsGridAdapter.setmDataList(mFileItems);
            mFilesGv.setAdapter(contentImgsGridAdapter);

            // 显示文件展示位置，
            showGetImgView();
        }
    }

    /**
     * Runs after the listing is created, with the post id as task id. It records a task row and
     * one pending image row per image, all tagged with the shop-rent type, then starts the upload
     * service. With no images it returns before setting curtaskId.
     */
    private void pulishImgs(String taskId, boolean isComment) {
        List<ForumPublishContentImgsItem> uploadFiles = getUploadImgs();

        if (uploadFiles == null || uploadFiles.isEmpty()) {
            return;
        }
        processDiaolog.setProcessVisible();
        // Setting the id here lets msgReceiver accept the service's broadcasts for this task from
        // now on.
        this.curtaskId = taskId;
        TaskInfoEntity taskInfoEntity = new TaskInfoEntity();
        taskInfoEntity.setStarttime(System.currentTimeMillis());

        taskInfoEntity.setTaskId(taskId);
        taskInfoEntity.setTaskInfo(mTitleTv.getText().toString().trim());
        taskInfoEntity.setStarttime(System.currentTimeMillis());
        taskInfoEntity.setUserId(mLoginBean.id);
        taskInfoEntity.setTasktype(TaskType.SHOPRENT.findById());
        taskInfoEntity.setTaskStatus(0);

        // The task is saved before the image rows and before the service starts, so the service
        // and the retry path in showPostFailureDialog can load it by task id.
        TaskInfoDB.getInstance(this).save(taskInfoEntity);

        for (ForumPublishContentImgsItem fileItem : uploadFiles) {
            if (!StringUtils.isNullWithTrim(fileItem.getLocalPic())) {
                UploadImgEntity uploadImgEntity = new UploadImgEntity();
                uploadImgEntity.setLocalPic(fileItem.getLocalPic());
                uploadImgEntity.setLocalThumbPic(fileItem.getLocalthbPic());
                uploadImgEntity.setServerPicUrl(fileItem.getPic());
                uploadImgEntity.setServerThumbPicUrl(fileItem.getThbpic());
                uploadImgEntity.setPh(fileItem.getPh());
                uploadImgEntity.setPw(fileItem.getPw());
                uploadImgEntity.setTime(System.currentTimeMillis());
                uploadImgEntity.setRecordeId(taskId);
                uploadImgEntity.setUploadStatus(0);
                uploadImgEntity.setRecordeType(TaskType.SHOPRENT.findById());
                ImgUploadDB.getInstance(this).save(uploadImgEntity);
            }
        }

        goupload(taskInfoEntity);
    }


    /**
     * Starts UploadImgService with the task entity. Progress and results come back as the local
     * broadcasts handled by msgReceiver.
     */
    private void goupload(TaskInfoEntity taskInfoEntity) {
        Intent postIntent = new Intent(this, UploadImgService.class);
        postIntent.putExtra("com.melritra.zailuliang.INTNET_PARAM_DATA_TASKID", taskInfoEntity);
        startService(postIntent);
    }

    /**
     * Requests the publish parameters with the logged-in user's id. The answer is handled under
     * request id 602118 in dispatchNetResponse.
     */
    private void getPublishParams() {
        InformationHelper.getPublishParamsNew(this, 3, 1, 1, 1, 1, 0, 0, mLoginBean.id);
    }

    /**
     * Handles three responses: publish parameters, the shop rental create result, and promotion
     * settings. For each, a code of "500" is treated as success, "-1" shows the no-network toast,
     * and other codes show the server message.
     */
    @Override
    protected void dispatchNetResponse(String requestDataResultCode, int requestDataResultId, String message, Object data) {

        switch (requestDataResultId) {
            // 发布参数
            case 602118:
                if ("500".equals(requestDataResultCode)) {
                    InformationPublishParamsBean mdata = (InformationPublishParamsBean) data;
                    if (mdata != null) {
                        List<AppHouseEquipmentEntity> typeList = mdata.getType();
                        List<AppUsedDistrictEntity> dis = mdata.getArea();

                        // New facility and district lists are written back to the cached home
                        // result, so later screens and onSelVillageArea use them. Empty lists
                        // leave the cache as it was.
                        if (typeList != null && !typeList.isEmpty()) {
                            BaseApplication.getInstance().getHomeResult().setShopRentFurnitureList(typeList);
                            setEquipmentList(typeList);
                            mEquipmentAdapter.notifyDataSetChanged();
                        }

                        if (dis != null && !dis.isEmpty()) {
                            BaseApplication.getInstance().getHomeResult().setDistrictList(dis);
                        }

                        // The remaining-publish tip is refreshed with every parameters response,
                        // including a null uset, which hides it.
                        showReleaseTip(mdata.getUset());
                    }
                } else if ("-1".equals(requestDataResultCode)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mActivity, TipStringUtils.getLoadingFaulure(), message);
                }

                break;
            // 商铺出租发布
            case 524292:
                if ("500".equals(requestDataResultCode)) {
                    try {
                        mPostEntity = (ForumPostEntity) data;
                        if (mPostEntity != null) {
                            // The promotion order is tied to the new post id with type "9" before
                            // payment.
                            if (batteryPublishEntity != null) {
                                batteryPublishEntity.setPid(mPostEntity.getId());
                                batteryPublishEntity.setType("9");
                            }
                            List<ForumPublishContentImgsItem> uploadFiles = getUploadImgs();
                            // With images, the post is not done yet: pulishImgs starts the
                            // background upload and postSuccess finishes later. With none (for
                            // example only a video), the status toast shows, then the payment
                            // screen or the success screen opens and the form closes.
                            if (uploadFiles != null && !uploadFiles.isEmpty()) {
                                pulishImgs(mPostEntity.getId(), false);
                            } else {
                                dismissCustomProcessDialog();
                                if (mPostEntity != null && "1".equals(mPostEntity.getStatus())) {
                                    ToastUtils.showShortToast(mContext, TipStringUtils.getPublishPostRewardSuccessTip(mPostEntity.getJifen(), mPostEntity.getEmpiric()));
                                } else if (mPostEntity != null && "0".equals(mPostEntity.getStatus())) {
                                    ToastUtils.showShortToast(mContext, TipStringUtils.discussAudit());
                                }

                                if (batteryPublishEntity != null) {
                                    InformationBatteryPayActivity.launcher(mActivity, batteryPublishEntity);
                                } else {
                                    if (mPostEntity != null) {
                                        mPostEntity.setInfotype(6);
                                        mPostEntity.setInfotypeName(typeName);
                                        InformationReleaseSuccessActivity.launcher(mContext, mPostEntity);
                                    }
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

                } else if ("-1".equals(requestDataResultCode)) {
                    dismissCustomProcessDialog();
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    dismissCustomProcessDialog();
                    Util.parseJsonMsg(mActivity, TipStringUtils.commitFailure(), message);
                    //501-11表示发布次数获取不到，不能发布
                    if ("501-11".equals(requestDataResultCode)) {
                        // After the failure message, code "501-11" opens the publish-count
                        // purchase screen. A successful purchase resubmits through commit in
                        // onActivityResult.
                        InformationReleaseCountChargeActivity.launcherForResult(this, 3, REQUEST_CODE_BUY_RELEASEECOUNT);
                    }
                }
                break;
            // 推广设置
            case 4889:
                if ("500".equals(requestDataResultCode)) {
                    // Stores the promotion settings and plans. The custom panel appears only when
                    // customFlag is "1". When neither promote nor custom flag is "1", the whole
                    // promotion section is hidden. The plan list is rebuilt in every success case.
                    mClassificationInfoBean = (ClassificationInfoBean) data;
                    if (mClassificationInfoBean != null) {
                        mList = mClassificationInfoBean.getList();
                        if ("1".equals(mClassificationInfoBean.getPromoteFlag()) ||
                                "1".equals(mClassificationInfoBean.getCustomFlag())) {
                            if ("1".equals(mClassificationInfoBean.getCustomFlag())) {
                                //自定义金额
                                ll_custom_plan.setVisibility(View.VISIBLE);
                            } else {
                                //只固定套餐
                                ll_custom_plan.setVisibility(View.GONE);
                            }
                        } else {
                            mBatteryLy.setVisibility(View.GONE);
                        }
                    }
                    initPromotionPlanAdapter();
                } else if ("-1".equals(requestDataResultCode)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mActivity, TipStringUtils.getLoadingFaulure(), message);
                }
                break;
        }
    }

    /**
     * Only a RESULT_OK result acts. A canceled address, camera, payment or purchase screen leaves
     * the form unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_ADDRESS:
                if (resultCode == RESULT_OK) {
                    // A picked village fills the address field, and its district fills the area
                    // text. The area tag is cleared, so commitHouseSaleData sends the village id
                    // rather than a district id.
                    Bundle bd = data.getExtras();
                    HouseVillageBean mVillageBean = (HouseVillageBean) bd.getSerializable("villageEntity");
                    if (mVillageBean != null) {
                        villeageET.setText(mVillageBean.getName());
                        villeageET.setTextColor(getResources().getColor(R.color.gray_23));
                        villeageET.setTag(mVillageBean);
                        areaeET.setText(mVillageBean.getDistrict());
                        areaeET.setTag(null);
                    }

                }
                break;
            case REQUEST_CODE_CAMERA:

                if (resultCode == RESULT_OK) {

                    if (cameraFile == null) {
                        return;
                    }

                    // Grid cells are square, so each dimension gets the cell size. The captured
                    // file is loaded into a single-item list and added like a picked photo.
                    BitmapParam bitmapParam = new BitmapParam();
                    bitmapParam.setDesHeight(gridItmeWidth);
                    bitmapParam.setDesWidth(gridItmeHeight);

                    List<LocalImageHelper.LocalFile> files = new ArrayList<>();
                    files.add(BitmapUtil.getCaremePhoto(cameraFile, bitmapParam));
                    resultForImages(files);
                }

                break;
            case REQUEST_CODE_PAY:
                if (resultCode == RESULT_OK) {
                    finish();
                }
                break;

            case REQUEST_CODE_BUY_RELEASEECOUNT:
                // A bought publish count leads straight to submitting again, with the form still
                // filled.
                if (resultCode == RESULT_OK) {
                    // 提交发布信息
                    commit();
                }
                break;
        }
    }

    /**
     * Called when the upload service reports the task done. A pending promotion opens payment.
     * Otherwise the success screen gets type 6, the type name and, when present, the status from
     * the service. The form closes either way.
     */
    private void postSuccess(PublishSetBean bean) {
        dismissCustomProcessDialog();

        if (batteryPublishEntity != null) {
            InformationBatteryPayActivity.launcher(mActivity, batteryPublishEntity);
        } else {
            if (mPostEntity != null) {
                mPostEntity.setInfotype(6);
                mPostEntity.setInfotypeName(typeName);
                if (bean != null) {
                    mPostEntity.setStatus(bean.status);
                }
                InformationReleaseSuccessActivity.launcher(mContext, mPostEntity);
            }
        }

        finish();
    }

    /**
     * Closes the progress dialog before showing the retry dialog, so the two do not stack.
     */
    private void postFailure(final UploadItem item) {
        dismissCustomProcessDialog();

        showPostFailureDialog(item);
    }

    /**
     * Replaces any open retry dialog. Retry does nothing without a network. With one, it reopens
     * the progress dialog, loads the saved task by task id, user id and type, and restarts the
     * upload service. The other button closes the form.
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
                    TaskInfoEntity task = TaskInfoDB.getInstance(ShopRentalReleaseActivity.this).queryObjByTaskId(item.getTaskId(), item.getUserId(), item.getType());
                    ShopRentalReleaseActivity.this.goupload(task);
                }

            }
        }, new DialogCallBack() {
            @Override
            public void onCallBack() {
                postdialog.dismiss();
                finish();
            }
        });
        // Back is swallowed while this dialog shows, so the user must choose retry or leave.
        postdialog.setOnKeyListener(new Dialog.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    /**
     * getCurrentFocus may return null when no view has focus. The exception is caught and logged
     * so hiding the keyboard never stops the tap handling.
     */
    private void closeKeyBoard() {
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            OLog.e(e.toString());
        }

    }

    /**
     * Creates a new progress dialog on each call, which the upload steps and the receiver update.
     * A touch outside does not close it.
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
     * Closes the dialog only if it exists and is showing, so repeated failure callbacks are
     * harmless.
     */
    private void dismissCustomProcessDialog() {
        if (processDiaolog != null && processDiaolog.isShowing()) {
            processDiaolog.dismiss();
        }
    }

    /**
     * Matches the registration in initWidget; after this, upload broadcasts no longer reach the
     * finished screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(msgReceiver);
    }

    /**
     * Replaces any open confirmation. The first callback leaves the form, the second only closes
     * the dialog.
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
     * Because isUpdateInfo returns true, back always shows the leave confirmation.
     */
    @Override
    public void onBackPressed() {

        if (isUpdateInfo()) {
            showDelDialog();
        } else {
            if (processDiaolog == null || !processDiaolog.isShowing()) {
                if (postdialog == null || !postdialog.isShowing()) {
                    finish();
                }
            }
        }

    }

    /**
     * Reports whether leaving should be confirmed; it returns true, so both back paths ask first.
     */
    private boolean isUpdateInfo() {
        return true;
    }

}
