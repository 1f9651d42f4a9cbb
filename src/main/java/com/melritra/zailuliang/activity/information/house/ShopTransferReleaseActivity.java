/*
 * Hosts the form for publishing a shop-transfer listing: photos and one video, village or
 * district, area, floors, fees, contact details, facilities and an optional paid promotion plan.
 * initWidget wires the views and fires requests for publish parameters and promotion plans plus a
 * location lookup; the replies come back through dispatchNetResponse and fill the facility grid,
 * district cache, release-count tip and plan list. Submitting runs a login check, then validation
 * in commitHouseSaleData, then an optional cover-image and video upload through UploadPicUtil,
 * then HouseRequestHelper.shopRentCreate. Once a post is created, its pictures are queued in
 * TaskInfoDB and ImgUploadDB and handed to UploadImgService, whose local broadcasts drive progress
 * and the final success or retry dialog. mFileItems, mPosition, batteryPublishEntity and curtaskId
 * are the state these steps share.
 */
package com.melritra.zailuliang.activity.information.house;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnKeyListener;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.format.DateUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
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
import com.melritra.zailuliang.data.helper.LocalImageHelper.LocalFile;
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
import com.melritra.zailuliang.utils.DialogUtils.ComfirmDialog;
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

public class ShopTransferReleaseActivity extends BaseTitleBarActivity {

    /**
     * Convenience entry with no battery flag and no classification bean; it behaves exactly like
     * the three-argument launcher with false and null.
     */
    public static void launcher(Context context){
        launcher(context,false,null);
    }
    /**
     * Defers the launch until LoginActivity.navigateNeedLogin reports a logged-in user, so the
     * form only opens for a logged-in account. NEW_TASK lets a non-Activity context start it, and
     * CLEAR_TOP removes activities stacked above an existing instance. fromBattery later decides
     * whether the promotion switch starts on and whether it can be switched off.
     */
    public static void launcher(final Context mContext, final boolean fromBattery, final ClassificationInfoBean mInfoBean) {
        LoginActivity.navigateNeedLogin(mContext,new LoginCallBack() {
            @Override
            public void onLogin(LoginBean loginBean) {
                Intent intent = new Intent(mContext, ShopTransferReleaseActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("fromBattery",fromBattery);
                // The bean is passed as an extra, but in this class mClassificationInfoBean is
                // filled from the plan-list reply in dispatchNetResponse, not from this extra.
                intent.putExtra("ClassificationInfoBean",mInfoBean);
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Same login-gated launch, but it carries an EntityVideo under "video"; onNewIntent reads that
     * extra and adds the video to the file grid when the intent reaches a running instance.
     */
    public static void launcherTop(final Context mContext,final EntityVideo video) {
        LoginActivity.navigateNeedLogin(mContext,new LoginCallBack() {
            @Override
            public void onLogin(LoginBean loginBean) {
                Intent intent = new Intent(mContext, ShopTransferReleaseActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("video",video);
                mContext.startActivity(intent);
            }
        });
    }

    private Unbinder mUnbinder;
    private boolean fromBattery;
    private ClassificationInfoBean mClassificationInfoBean;
    EditText mconactNameET;
    View mReleaseTip;
    TextView areaeET;
    TextView mconactFromTv;
    SwitchView mBatteryTogle;
    CheckBox mServiceCheckBox;
    MyGridView mFilesGv;
    EditText mconactMobileET;
    TextView villeageET;
    ImageView mOptionIv;
    TextView mServeInfoTv;
    View mbView;
    TextView mOptionMoreTv;
    View mOptionLy;
    TextView mCommitBtn;
    View mBatteryLy;
    TextView mLotTv;
    View defaultImgView;
    EditText mFloorStartET;
    EditText mTitleTv;
    EditText mFloorEndET;
    EditText mFloorTotalET;
    EditText mTotalPriceET;
    EditText mRoomAreaET;
    EditText mDescTv;
    LinearLayout ll_custom_plan;
    LinearLayout ll_promotion_plan;
    MyGridView supportingFacilitiesGv;
    RecyclerView recyclerview_promotion_plan;
    EditText et_person;
    EditText mTransferFeeET;
    EditText mLeftDayET;
    EditText et_price;
    LinearLayout ll_custom_plan_content;
    ImageView iv_custom_plan_select;

    /**
     * True while the custom-plan panel is open; it is kept in step with the iv_custom_plan_select
     * image, the panel visibility and mPosition being -1.
     */
    private boolean isCustomPlanSelect = false;
    private InfoPromotionPlanAdapter mInfoPromotionPlanAdapter;
    /**
     * Promotion plans from the ClassificationInfoBean reply. The field is replaced when that reply
     * arrives, which is why the plan adapter is only built afterwards from the new list.
     */
    private List<PromotionPlanBean> mList = new ArrayList<>();
    private int mPosition = -2;//-2表示未选中，-1表示定制推广，非负数为内置推广位置索引。

    /**
     * Request codes matched in onActivityResult. REQUEST_CODE_BUY_RELEASEECOUNT re-runs commit
     * after the purchase screen returns OK, so the user does not have to press publish again.
     */
    private static final int REQUEST_CODE_CAMERA = 1;
    private static final int REQUEST_CODE_ADDRESS = 2;
    private static final int REQUEST_CODE_PAY = 3;
    private static final int REQUEST_CODE_BUY_RELEASEECOUNT = 4;

    private HouseEquipmentAdapter mEquipmentAdapter;
    private List<AppHouseEquipmentEntity> mEquipmentList;
    /**
     * Ids of the facilities whose flag is "1". The list is sent as equiIds in the publish entity
     * and is emptied by setEquipmentList whenever the facility list is refilled.
     */
    private List<String> equiIds=new ArrayList<String>();
    private LoginBean mLoginBean;
    private InformationReleaseUserBuyBean mUset;
    private ForumPostEntity mPostEntity;

    /**
     * Post id of the upload task started by pulishImgs. msgReceiver drops broadcasts for any other
     * task id, and while this is null it drops them all.
     */
    private String curtaskId;
    /**
     * Absolute path the camera app is asked to write to; it is set just before the capture intent
     * starts and read back when REQUEST_CODE_CAMERA returns OK.
     */
    private String cameraFile;
    private PostProcessDialog processDiaolog;
    private int gridItmeWidth;
    private int gridItmeHeight;
    private Dialog dialog;
    private String typeName;
    /**
     * Last location delivered by LBSUtils; it stays null until a lookup succeeds, and
     * commitHouseSaleData sends coordinates only when it is set.
     */
    AMapLocation mAMapLocation;

    /**
     * Grid contents: real photo and video entries, followed while there is room by one blank entry
     * with no local path that acts as the add button. A size of 1 therefore means nothing has been
     * picked yet, and at most MAX_FILE_COUNT entries are kept.
     */
    private List<ForumPublishContentImgsItem> mFileItems = new ArrayList<ForumPublishContentImgsItem>();

    /**
     * Ten photos plus one video gives MAX_FILE_COUNT of 11; once all eleven slots hold files, the
     * blank add entry is dropped from mFileItems.
     */
    private final int MAX_PHOTOS = 10;
    private final int MAX_VIDEOS = 1;
    private final int MAX_FILE_COUNT = MAX_PHOTOS + MAX_VIDEOS;
    private InformationPublishCommonImgsGridAdapter contentImgsGridAdapter;

    @Override
    public void setRootView() {
        setContentView(R.layout.house_activity_shop_transfer_release);
        mUnbinder = ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initWidget() {
        // Order matters here: fromBattery must be read before initBattery uses it, the facility
        // and file grids are set up before any reply can refresh them, and the broadcast receiver
        // is registered before any upload task can broadcast. onDestroy unregisters the same
        // receiver.
        super.initWidget();
        OLog.e("===========ShopTransferReleaseActivity============");
        typeName = getString(R.string.task_type_store_transfer_str);
        setTitle(typeName);
        // Title-bar back follows the same path as onBackPressed: it shows showDelDialog when
        // isUpdateInfo is true and otherwise finishes.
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
        ThemeColorUtils.setCheckBoxBg(mServiceCheckBox,mServeInfoTv);

        // mLoginBean is read once here and refreshed in commit; getPublishParams and pulishImgs
        // read its id, so they rely on a logged-in user.
        mLoginBean = BaseApplication.getInstance().getLoginBean();
        fromBattery = getIntent().getBooleanExtra("fromBattery",false);
        initFaciData();
        initImgGridView();
        initBattery();

        // Listens for the two UploadImgService local broadcasts: whole-task results and per-image
        // progress. Both are filtered by curtaskId inside msgReceiver.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_TASK");
        intentFilter.addAction("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_IMG");
        LocalBroadcastManager.getInstance(mContext).registerReceiver(msgReceiver,
                intentFilter);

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
     * Called from the plan-list reply, after mList has been replaced, so the adapter is handed the
     * fetched list rather than the empty initial one.
     */
    private void initPromotionPlanAdapter() {
        mInfoPromotionPlanAdapter = new InfoPromotionPlanAdapter(mContext, mList);
        recyclerview_promotion_plan.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        recyclerview_promotion_plan.setAdapter(mInfoPromotionPlanAdapter);
        mInfoPromotionPlanAdapter.setmItemInterface(new InfoPromotionPlanAdapter.ItemInterface() {
            @Override
            public void onItemClick(int position, boolean isSelected) {
                if (isSelected) {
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

    public void onClickView(View view) {
        // Dispatches clicks for the custom-plan selector and the quick-release entry; any other
        // view id falls through with no effect.
        switch (view.getId()) {
            case R.id.iv_custom_plan_select:
                // Toggles the custom plan. Closing it resets mPosition to -2, meaning nothing
                // chosen; opening it sets -1 and, when built-in plans exist, passes -1 to the plan
                // adapter's updateItem.
                if (isCustomPlanSelect) {
                    isCustomPlanSelect = false;
                    iv_custom_plan_select.setImageResource(R.drawable.takeaway_order_normal);
                    ll_custom_plan_content.setVisibility(View.GONE);
                    mPosition = -2;
                } else {
                    isCustomPlanSelect = true;
                    iv_custom_plan_select.setImageResource(R.drawable.takeaway_order_select);
                    ll_custom_plan_content.setVisibility(View.VISIBLE);
                    if (null != mList && mList.size() > 0) {
                        mInfoPromotionPlanAdapter.updateItem(-1);
                    }
                    mPosition = -1;
                }
                break;
            case R.id.quick_release:
                //快捷发布
                InformationQuickReleaseActivity.launcher(mContext, 8,mClassificationInfoBean);
                finish();
                break;
        }
    }

    /**
     * Returns true only when every permission in the array is granted, stopping at the first
     * missing one; an empty array yields true.
     */
    public boolean hasPermissions(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (!hasPermission(context, permission)) return false;
        }
        return true;
    }

    private static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Fetches the location used for latitude and longitude at submit. Unless both location
     * permissions are granted, the prompt appears at most once per DAY_IN_MILLIS, because the
     * prompt time is stored on both grant and refusal. Example: last prompt 30 hours ago exceeds
     * 24 hours, so it is shown; 2 hours ago, nothing happens and mAMapLocation stays null.
     */
    private void rlbsPerssiness() {

        boolean haspersiness = hasPermissions(this,new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION});
        if(!haspersiness) {
            long lastInfomationReleaseLBSTime = AppPreferenceHelper.getInstance().getLastInfomationReleaseLBSTime();
            long delat = System.currentTimeMillis() - lastInfomationReleaseLBSTime;
            if(delat > DateUtils.DAY_IN_MILLIS) {
                lbsPermiss1(new PermissCallBack() {
                    @Override
                    public void permissSuccess() {
                        AppPreferenceHelper.getInstance().putInfomationReleaseLBSTime(System.currentTimeMillis());
                        LBSUtils.location(mContext, new LBSUtils.LocationCallback() {
                            @Override
                            public void Success(AMapLocation mInfo) {
                                mAMapLocation = mInfo;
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

        } else {

            // Permissions are already held, so the lookup starts straight away; an error leaves
            // mAMapLocation null and the listing is sent without coordinates.
            LBSUtils.location(mContext, new LBSUtils.LocationCallback() {
                @Override
                public void Success(AMapLocation mInfo) {
                        mAMapLocation = mInfo;
                }

                @Override
                public void Error() {

                }
            });
        }
    }

    /**
     * True only when the home result, its about section and getIsBattery() == 1 are all present; a
     * null anywhere along the chain gives false.
     */
    private boolean isBattery(){
        return BaseApplication.getInstance().getHomeResult() == null ? false : BaseApplication.getInstance().getHomeResult().getAbout() == null ? false : BaseApplication.getInstance().getHomeResult().getAbout().getIsBattery() == 1 ? true :false;
    }

    /**
     * 初始化电池
     */
    private void initBattery(){
        // Without the battery feature, the promotion block is hidden and the switch kept off.
        // Otherwise the switch starts off; when opened from a battery entry it is forced on and
        // any switch-off is undone, while in other entries switching off sets batteryPublishEntity
        // to null. commitHouseSaleData recreates the entity if a plan is then chosen.
        if(!isBattery()){
            mBatteryLy.setVisibility(View.GONE);
            mBatteryTogle.setOpened(false);
        }else{

            mBatteryTogle.setOpened(false);
            mBatteryTogle.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
                @Override
                public void toggleToOn(SwitchView switchView) {
                    mBatteryTogle.toggleSwitch(true);
                }

                @Override
                public void toggleToOff(SwitchView switchView) {
                    if(fromBattery){
                        mBatteryTogle.setOpened(true);
                    }else {
                        mBatteryTogle.toggleSwitch(false);
                        batteryPublishEntity = null;
                    }
                }
            });
            if(fromBattery) {
                mBatteryTogle.toggleSwitch(true);
                mBatteryTogle.setOpened(true);
            }
        }
    }

    /**
     * Hides the tip first, then shows one text: an expiry date when endtime is positive
     * (multiplied by 1000 before formatting), else the remaining publish count when it is zero or
     * more. A null bean or negative values leave the tip hidden. Example: endtime 0 and
     * publish_num 3 show the count label filled with "3".
     */
    private void showReleaseTip(InformationReleaseUserBuyBean buyBean){
        mReleaseTip.setVisibility(View.GONE);
        mUset = buyBean;
        if (mUset != null) {
            if (mUset.endtime > 0) {
                mReleaseTip.setVisibility(View.VISIBLE);
                String desc = getString(R.string.information_releasecount_tip1_label, DateUtil.getInfomationTipDate(mUset.endtime * 1000));
                mReleaseLabelTip.setText(desc);

            } else if (mUset.publish_num >= 0) {
                mReleaseTip.setVisibility(View.VISIBLE);
                String desc = getString(R.string.information_releasecount_tip_label, String.valueOf(mUset.publish_num));
                mReleaseLabelTip.setText(desc);
            }
        }
    }

    TextView mReleaseLabelTip;


    private void initPublishParamsData() {
        getPublishParams();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Handles an intent delivered to this running instance: a "video" extra, as launcherTop
        // builds, is added to the file grid, and an intent without it changes nothing.
        super.onNewIntent(intent);
        if (intent != null) {
            EntityVideo video = (EntityVideo) intent.getSerializableExtra("video");
            if (video != null){
                resultForVideo(video);
            }


        }
    }

    /**
     * Seeds the facility grid from the cached home result in five columns. Tapping an item flips
     * its flag between "1" and not selected, updates equiIds to match, and redraws the grid so the
     * new state shows.
     */
    private void initFaciData() {
        mEquipmentList = new ArrayList<>();
        setEquipmentList(BaseApplication.getInstance().getHomeResult().getShopTransferFurnitureList());
        mEquipmentAdapter = new HouseEquipmentAdapter(mContext,mEquipmentList);
        supportingFacilitiesGv.setNumColumns(5);
        supportingFacilitiesGv.setAdapter(mEquipmentAdapter);
        mEquipmentAdapter.setCallBack(new ItemClickCallBack() {
            @Override
            public void onCallBack(View view, Object obj, int position) {
                AppHouseEquipmentEntity mEntity = mEquipmentList.get(position);
                if(mEntity.getFlag()!= null && mEntity.getFlag().equals("1")){
                    mEntity.setFlag("0");
                    for(int i=0; i<equiIds.size(); i++){
                        if(mEntity.getId() == equiIds.get(i))
                            equiIds.remove(i);
                    }
                }else{
                    mEntity.setFlag("1");
                    equiIds.add(mEntity.getId());
                }

                mEquipmentAdapter.notifyDataSetChanged();
            }
        });

    }

    /**
     * Clears both the list and the selected ids before refilling, and resets every flag to null,
     * so a refreshed list starts with nothing selected. A null or empty result leaves the grid
     * empty.
     */
    private void setEquipmentList(List<AppHouseEquipmentEntity> result) {
        if(mEquipmentList != null){
            mEquipmentList.clear();
        }
        equiIds.clear();
        if(result  == null || result.isEmpty())
            return;
        for (AppHouseEquipmentEntity item: result) {
            item.setFlag(null);
        }
        mEquipmentList.addAll(result);
    }




    /**
     * 初始化图片
     */
    private void initImgGridView() {

        // Cell size fills the width with four columns, three inner gaps and two paddings. Example:
        // a 1080 px screen where 10 dp is 30 px gives (1080 − 90 − 60) / 4 = 232 px per square
        // cell.
        int horizontal = DensityUtils.dip2px(mContext, 10);
        mFilesGv.setHorizontalSpacing(horizontal);
        mFilesGv.setVerticalSpacing(horizontal);
        mFilesGv.setPadding(horizontal, horizontal, horizontal, horizontal);
        mFilesGv.setNumColumns(4);
        int w = DensityUtils.getScreenW(mContext);
        gridItmeWidth = (w - horizontal * 3 - horizontal * 2) / 4;
        gridItmeHeight = gridItmeWidth;

        // Starts the list with the blank add entry; the adapter is built on this same list, so
        // later changes show after a notify or a fresh setAdapter.
        ForumPublishContentImgsItem last = new ForumPublishContentImgsItem();
        mFileItems.add(last);

        contentImgsGridAdapter = new InformationPublishCommonImgsGridAdapter(this,
                mFileItems, new BitmapParam(gridItmeWidth, gridItmeHeight));
        contentImgsGridAdapter.setClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The delete control carries its entry under R.id.selected_view; removeItem drops
                // it and restores the add entry when there is room.
                final ForumPublishContentImgsItem vo = (ForumPublishContentImgsItem) v.getTag(R.id.selected_view);
                removeItem(vo);
            }
        });
        mFilesGv.setAdapter(contentImgsGridAdapter);
        mFilesGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position,
                                    long id) {
                // The keyboard is closed first so it does not cover the picker or viewer that
                // opens next.
                closeKeyBoard();
                ForumPublishContentImgsItem item = contentImgsGridAdapter
                        .getmDataList().get(position);
                // A blank entry is the add button and opens the picker menu; a real entry opens
                // the viewer at this grid position.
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
     * Shows the placeholder view instead of the grid until at least one real file exists, that is
     * while the list holds only the blank add entry.
     */
    private void showGetImgView(){

        if(mFileItems.size() > 1){
            defaultImgView.setVisibility(View.GONE);
            mFilesGv.setVisibility(View.VISIBLE);
        }else{
            defaultImgView.setVisibility(View.VISIBLE);
            mFilesGv.setVisibility(View.GONE);
        }
    }

    private void initConactView(){

        // Pre-fills contact name and mobile from the logged-in user and defaults the source to 个人
        // with id "0"; at submit the id is read from the tag, not from the text.
        if(mLoginBean != null){
            mconactNameET.setText(mLoginBean.nickname);
            mconactMobileET.setText(mLoginBean.mobile);
        }

        OMenuItem menu = new OMenuItem();
        menu.setName("个人");
        menu.setId("0");
        mconactFromTv.setTag(menu);
        mconactFromTv.setText(menu.getName());

        ThemeColorUtils.setBtnBgColorNoRadio(mCommitBtn);
    }

    /**
     * After removing an entry, adds a new blank entry only if there is room and none exists.
     * Example: 10 photos and 1 video (11, no blank) minus one photo gives 10 real entries, so a
     * blank is appended and the add cell returns.
     */
    private void removeItem(ForumPublishContentImgsItem item) {
        mFileItems.remove(item);
        if (mFileItems.size() < MAX_FILE_COUNT) {
            boolean has_add_item = true;
            for (ForumPublishContentImgsItem temp : mFileItems) {
                if (StringUtils.isNullWithTrim(temp.getLocalPic())) {
                    has_add_item = false;
                    break;
                }
            }
            if (has_add_item) {
                ForumPublishContentImgsItem last = new ForumPublishContentImgsItem();
                mFileItems.add(last);
            }
        }

        contentImgsGridAdapter.notifyDataSetChanged();
        showGetImgView();
    }

    /**
     * 说明
     */
    public void onShowNotice() {
        // Shows the promotion help notice window anchored to the village field.
        PublicNoticeWindow.showBatteryHelpNoticeWindow(mContext, villeageET);
    }

    /**
     * 初始化显示更多选项
     */
    private void initOption() {
        // Starts collapsed: more-options hidden, down arrow shown, label 展开更多 and mbView visible.
        mOptionLy.setVisibility(View.GONE);
        mOptionIv.setImageResource(R.drawable.expand_down_img);
        mbView.setVisibility(View.VISIBLE);
        mOptionMoreTv.setText("展开更多");
    }

    /**
     * 显示隐藏更多选项
     */
    public void showOption() {

        // Toggles the extra options. Expanding swaps in the up arrow and 收起更多 and ends with mbView
        // hidden; collapsing restores the down arrow, 展开更多 and mbView.
        if(mOptionLy.getVisibility() == View.VISIBLE){
            mOptionLy.setVisibility(View.GONE);
            mOptionIv.setImageResource(R.drawable.expand_down_img);
            mOptionMoreTv.setText("展开更多");
            mbView.setVisibility(View.VISIBLE);
        }else{
            mOptionLy.setVisibility(View.VISIBLE);
            mOptionIv.setImageResource(R.drawable.expand_up_img);
            mbView.setVisibility(View.VISIBLE);
            mOptionMoreTv.setText("收起更多");
            mbView.setVisibility(View.GONE);
        }

    }

    /**
     * 选择小区、地址
     */
    public void onSelVillageArea() {

        // Only acts when no village with an id is set. With an empty cached district list it
        // re-requests the publish params, whose reply fills the cache for the next tap; otherwise
        // it shows the district list.
        HouseVillageBean villageEntity = (HouseVillageBean) villeageET.getTag();
        if (villageEntity == null || StringUtils.isNullWithTrim(villageEntity.getId())) {
            List<AppUsedDistrictEntity> list = BaseApplication.getInstance().getHomeResult().getDistrictList();
            if (list == null || list.isEmpty()) {
                getPublishParams();
            } else {
                showDistrictDialog(list);
            }
        }
    }

    /**
     * 选择地皮
     */
    public void onSelLot() {
        // Each R.array.shop_lot_type entry is split on its comma into id and name, for example
        // "2,name" gives id "2". The chosen item becomes the tag, which commitHouseSaleData reads
        // as the lot id.
        List<OMenuItem> TypeList = new ArrayList<OMenuItem>();
        String[] typeArr = getResources().getStringArray(R.array.shop_lot_type);
        for (int i = 0; i < typeArr.length; i++) {
            String item = typeArr[i];
            String[] variant = item.split(",");
            OMenuItem mItem = new OMenuItem();
            mItem.setName(variant[1]);
            mItem.setId(variant[0]);
            TypeList.add(mItem);
        }

        OMenuItem tag = (OMenuItem) mLotTv.getTag();
        InfomationListSelDialog mDialog = new InfomationListSelDialog(mContext, TypeList,tag);
        mDialog.show();
        mDialog.setOnTablewareCallBack(new InfomationListSelDialog.OnTablewareCallBack() {
            @Override
            public void onTablewareBack(OMenuItem menu) {
                mLotTv.setText(menu.getName());
                mLotTv.setTag(menu);
            }
        });

    }

    /**
     * 服务条款
     */
    public void showServerinfo() {
        // Opens the terms page in WebViewActivity with sharing turned off.
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("uri_key", WebSiteUtils.getServiceProvisionSite());
        intent.putExtra("name", getString(R.string.title_webview_server_info));
        intent.putExtra("shareflag", false);
        startActivity(intent);
    }

    /**
     * 选择区域
     */
    private void showDistrictDialog(List<AppUsedDistrictEntity> list) {
        // Builds the list from districts with a non-empty id other than "0" and preselects the
        // current tag; the pick is stored as the tag so commitHouseSaleData can use its id as the
        // area.
        if (list == null || list.isEmpty()) {
            ToastUtil.show(mContext, "暂无区域数据");
            return;
        }
        OMenuItem tag = (OMenuItem) areaeET.getTag();
        List<OMenuItem> TypeList = new ArrayList<OMenuItem>();
        for (AppUsedDistrictEntity data : list) {
            if (!StringUtils.isNullWithTrim(data.getId()) && !"0".equals(data.getId())) {
                OMenuItem mItem = new OMenuItem();
                mItem.setId(data.getId());
                mItem.setName(data.getName());
                TypeList.add(mItem);
            }
        }
        InfomationListSelDialog mDialog = new InfomationListSelDialog(mContext, TypeList, tag);
        mDialog.show();
        mDialog.setOnTablewareCallBack(new InfomationListSelDialog.OnTablewareCallBack() {
            @Override
            public void onTablewareBack(OMenuItem menu) {
                areaeET.setTag(menu);
                areaeET.setText(menu.getName());
            }
        });
    }

    /**
     * 选择来源
     */
    public void onSelConactFrom() {


        // Offers two sources, 个人 with id "0" and 中介 with id "1"; the chosen item's id becomes
        // link_from at submit.
        OMenuItem tag = (OMenuItem) mconactFromTv.getTag();
        List<OMenuItem> TypeList = new ArrayList<OMenuItem>();
        OMenuItem menu1 = new OMenuItem();
        menu1.setName("个人");
        menu1.setId("0");
        TypeList.add(menu1);
        OMenuItem menu2 = new OMenuItem();
        menu2.setName("中介");
        menu2.setId("1");
        TypeList.add(menu2);

        InfomationListSelDialog mDialog = new InfomationListSelDialog(mContext, TypeList, tag);
        mDialog.show();
        mDialog.setOnTablewareCallBack(new InfomationListSelDialog.OnTablewareCallBack() {
            @Override
            public void onTablewareBack(OMenuItem menu) {
                mconactFromTv.setTag(menu);
                mconactFromTv.setText(menu.getName());
            }
        });

    }

    /**
     * 选择并上传照片
     */
    public void onSelPhotosClick() {
        showPhotoPictureDialog();
    }

    /**
     * 选择地址
     */
    public void onAddressClick() {
        // The chosen village comes back in onActivityResult under REQUEST_CODE_ADDRESS as a
        // HouseVillageBean extra.
        InformationAddressActivity.launcherForResult(mActivity, null, REQUEST_CODE_ADDRESS);
    }

    private BottomMenuDialog bottomMenuDialog;

    private void showPhotoPictureDialog() {
        // Dismisses a previous menu so only one is on screen. Each option checks current counts
        // before acting: both photo options against MAX_PHOTOS, the video option against
        // MAX_VIDEOS.
        if (bottomMenuDialog != null && bottomMenuDialog.isShowing()) {
            bottomMenuDialog.dismiss();
        }
        BottomMenuDialog.Builder builder = new BottomMenuDialog.Builder(mContext);
        builder.addMenu(getResources().getString(R.string.dialog_item_photo_tag1), new OnClickListener() {

            @Override
            public void onClick(View view) {
                if (getPhotoCount(mFileItems) >= MAX_PHOTOS) {
                    ToastUtil.show(mContext, "最多只能上传" + MAX_PHOTOS + "张图片");
                } else {
                    // Passes the remaining photo slots to the picker, so 7 photos already picked
                    // lets it return at most 3.
                    selectPhoto(MAX_PHOTOS - getPhotoCount(mFileItems));
                    bottomMenuDialog.dismiss();
                }
            }
        });

        builder.addMenu(getResources().getString(R.string.dialog_item_take_video_tag), new OnClickListener() {

            @Override
            public void onClick(View view) {
                if (getVideoCount(mFileItems) >= MAX_VIDEOS) {
                    ToastUtil.show(mContext, "只能上传" + MAX_VIDEOS + "个视频");
                } else {
                    bottomMenuDialog.dismiss();
                    // Video capture starts only after the extended permission check succeeds; a
                    // refusal does nothing.
                    PermissionUtils.getExtendPerssion(mContext, new PermissionUtils.PermissionCallBack() {
                        @Override
                        public void onSucuess() {
                            GardenVideoSecretMainActivity.launcher(mActivity,5);
                        }

                        @Override
                        public void onFailed() {

                        }
                    }, null, null);
                }
            }
        });

        builder.addMenu(getResources().getString(R.string.dialog_item_take_photo_tag), new OnClickListener() {

            @Override
            public void onClick(View view) {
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
     * 拍照
     */
    private void camera() {
        // Needs camera permission. The file goes into the directory from FileDeskAllocator, and a
        // null directory is reported as insufficient storage. On Android 7.0 and later a
        // FileProvider content URI is needed, because file URIs may not be passed to another app
        // there.
        cameraPermiss(new PermissCallBack() {
            @Override
            public void permissSuccess() {
                File file = FileDeskAllocator.allocateAvaterDir(mContext, false);
                if (file != null) {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // Named by the current time in milliseconds with a .png suffix; the path is
                    // kept in cameraFile for onActivityResult.
                    String fileName = System.currentTimeMillis() + ".png";
                    File ToPicFile = new File(file, fileName);
                    cameraFile = ToPicFile.getPath();
                    Uri uri;
                    //判断7.0
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        //通过FileProvider创建一个content类型的Uri
                        uri = FileProvider.getUriForFile(mContext, "com.melritra.zailuliang.provider", ToPicFile);
                    } else {
                        uri = Uri.fromFile(ToPicFile);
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
     * 选择本地照片
     *
     * @param photoCount
     */
    private void selectPhoto(final int photoCount) {

        // Asks for storage permission, then opens the local photo picker limited to photoCount;
        // the picked files go to resultForImages.
        sdcardPermiss(new PermissCallBack() {
            @Override
            public void permissSuccess() {
                SelLocalPhotosDialog selLoaclPhotosDialog = new SelLocalPhotosDialog(mContext, photoCount, new SelLocalPhotosDialog.SelPhotosCallBack() {
                    @Override
                    public void onGetSuccess(List<LocalFile> lists) {
                        resultForImages(lists);
                    }
                });
                selLoaclPhotosDialog.show();
            }

            @Override
            public void permissFailure() {

            }
        });


    }


    private void resultForVideo(EntityVideo video) {
        // Reads only the cover size, since inJustDecodeBounds decodes no pixels. The video is
        // inserted before the last entry, which is expected to be the blank add entry; if that
        // makes more than MAX_FILE_COUNT entries, the last one is dropped.
        if (video == null) return;
        BitmapFactory.Options option = new BitmapFactory.Options();
        option.inJustDecodeBounds = true;

        BitmapFactory.decodeFile(video.getFirstImgPath(), option);
        ForumPublishContentImgsItem item = new ForumPublishContentImgsItem();
        item.setLocalPic(video.getPath());
        item.setLocalthbPic(video.getFirstImgPath());
        item.setPw(option.outWidth);
        item.setPh(option.outHeight);
        item.setFileType(1);

        int size = mFileItems.size();
        int index = size - 1;
        mFileItems.add(index, item);

        if (mFileItems.size() > MAX_FILE_COUNT) {
            mFileItems.remove(mFileItems.size() - 1);
        }

        // Re-setting the adapter on the grid makes it redraw with the new list.
        contentImgsGridAdapter.setmDataList(mFileItems);
        mFilesGv.setAdapter(contentImgsGridAdapter);
        showGetImgView();

    }

    /**
     * 展示选择的图片
     *
     * @param lists
     */
    private void resultForImages(List<LocalFile> lists) {
        // Builds one grid entry per picked file with its bounds, default text colour, local paths
        // and server file names, then splices them in before the add entry.
        if (lists == null)
            return;
        List<ForumPublishContentImgsItem> tempList = new ArrayList<ForumPublishContentImgsItem>();
        for (int i = 0; i < lists.size(); i++) {
            LocalFile localFile = lists.get(i);
            BitmapFactory.Options option = new BitmapFactory.Options();
            option.inJustDecodeBounds = true;

            BitmapFactory.decodeFile(localFile.getOriginalUri(), option);
            ForumPublishContentImgsItem item = new ForumPublishContentImgsItem();
            item.setColorvalue(ForumUtils.getPostDefaultTxtColor());
            Integer color = Color.parseColor("#" + ForumUtils.getPostDefaultTxtColor());
            item.setDescTxtColor(color);
            item.setLocalPic(localFile.getOriginalUri());
            item.setLocalthbPic(localFile.getThumbnailUri());
            item.setPw(option.outWidth);
            item.setPh(option.outHeight);
            // The server name comes from the index, user id ("1001" without a login), suffix and
            // size; the thumbnail name is derived from it.
            String pic = Util.createFileName(i, mLoginBean != null ? mLoginBean.id : "1001", FileType.getFileSuffix(localFile.getOriginalUri()), option.outWidth, option.outHeight);
            item.setPic(pic);
            item.setThbpic(Util.createThumbFileName(pic));
            tempList.add(item);
        }

        // The new items go before the blank last entry, which hands its desc and colour to the
        // first new item; then the old blank is removed from the end and a fresh one is appended
        // only if there is room. Example: [blank] plus 3 picks gives [a,b,c,blank], then [a,b,c],
        // then [a,b,c,blank].
        ForumPublishContentImgsItem last = mFileItems.get(mFileItems.size() - 1);
        int index = mFileItems.size() - 1;
        tempList.get(0).setDesc(last.getDesc());
        tempList.get(0).setDescTxtColor(last.getDescTxtColor());
        tempList.get(0).setColorvalue(last.getColorvalue());
        mFileItems.addAll(index, tempList);
        mFileItems.remove(mFileItems.size() - 1);

        if (mFileItems.size() < MAX_FILE_COUNT) {
            ForumPublishContentImgsItem last1 = new ForumPublishContentImgsItem();
            last1.setColorvalue(ForumUtils.getPostDefaultTxtColor());
            Integer color = Color.parseColor("#" + ForumUtils.getPostDefaultTxtColor());
            last1.setDescTxtColor(color);
            mFileItems.add(last1);
        }

        contentImgsGridAdapter.setmDataList(mFileItems);
        mFilesGv.setAdapter(contentImgsGridAdapter);
        showGetImgView();
    }

    /**
     * 根据小区、面积、地皮生成标题
     */
    public void fillTitleClick() {

        // Joins village name, area with ㎡ and lot text, separated by spaces and skipping empty
        // parts. Example: village "Garden", area "80" and a lot give "Garden 80㎡ " followed by the
        // lot name.
        StringBuffer stringBuffer = new StringBuffer();
        HouseVillageBean villageEntity = (HouseVillageBean) villeageET.getTag();
        if (villageEntity != null) {
            stringBuffer.append(villageEntity.getName());
        }
        String area = mRoomAreaET.getText().toString().trim();
        if (!StringUtils.isNullWithTrim(area)) {
            if (stringBuffer.length() > 0) {
                stringBuffer.append(" ");
            }
            stringBuffer.append(area + "㎡");
        }

        String lot = mLotTv.getText().toString().trim();
        if (!StringUtils.isNullWithTrim(lot)) {
            if (stringBuffer.length() > 0) {
                stringBuffer.append(" ");
            }
            stringBuffer.append(lot);
        }
        // The title is cleared first, so with nothing to build from it stays empty and a hint
        // toast is shown.
        mTitleTv.setText(null);
        if (StringUtils.isNullWithTrim(stringBuffer.toString())) {
            ToastUtil.show(mContext, "请先填写一点儿信息给点提示嘛");
        } else {
            mTitleTv.setText(stringBuffer.toString());
            mTitleTv.setSelection(mTitleTv.getText().length());
        }

    }

    /**
     * Payment details for the promotion plan; null means no payment step. It is cleared when the
     * switch turns off or no plan is picked, rebuilt in commitHouseSaleData, and given the post id
     * once the post exists.
     */
    private BatteryPublishEntity  batteryPublishEntity = new BatteryPublishEntity();

    /**
     * 发布
     */
    public void commit() {
        // Validation runs only after login is confirmed, with mLoginBean refreshed from the
        // callback so the user id sent is the current one.
        LoginActivity.navigateNeedLogin(mContext,new LoginCallBack() {
            @Override
            public void onLogin(LoginBean loginBean) {
                mLoginBean = loginBean;
                commitHouseSaleData();
            }
        });
    }

    /**
     * Checks the form in a fixed order and stops at the first failure with a toast: ban flag, at
     * least one file, village or district, area, title of at least five characters, promotion
     * plan, terms, contact name, mobile and source. Only then is the entity built and the upload
     * or submit started.
     */
    private void commitHouseSaleData() {

        if(mLoginBean.forbid == 1 ) {
            ToastUtils.showShortToast(mActivity, TipStringUtils.forbidTips());
            return;
        }

        // A size of 1 means only the blank add entry is present.
        if (mFileItems.size() <= 1) {
            ToastUtil.show(mContext, "请至少上传一张图片");
            return ;
        }

        String districtId = null;

        // A village without an id is a typed address, so a district must also be picked and its id
        // becomes areaId; a village with an id leaves districtId null.
        HouseVillageBean villageEntity = (HouseVillageBean) villeageET.getTag();
        if (villageEntity == null) {
            ToastUtil.show(mContext, "请填写小区/地址");
            return ;
        } else if (StringUtils.isNullWithTrim(villageEntity.getId())) {
            OMenuItem tag = (OMenuItem) areaeET.getTag();
            if (tag == null) {
                ToastUtil.show(mContext, "请选择区域");
                return ;
            } else {
                districtId = tag.getId();
            }
        }
        String room_area = mRoomAreaET.getText().toString().trim();
        if (StringUtils.isNullWithTrim(room_area)) {
            ToastUtil.show(mContext, "请填写面积");
            return ;
        }

        String totalSalePrice = mTotalPriceET.getText().toString().trim();
        String title = mTitleTv.getText().toString().trim();
        if(StringUtils.isNullWithTrim(title)) {
            ToastUtil.show(mContext,"请填写标题");
            return ;
        }

        if(title.length()<5) {
            ToastUtil.show(mContext,"标题字数不足5字");
            return ;
        }

        // mPosition decides the plan: -2 means no payment, a valid index copies the built-in
        // plan's count, name, bounty, date and id, and every other value, including -1 and an
        // index beyond mList, is checked as a custom plan.
        if(batteryPublishEntity == null) batteryPublishEntity = new BatteryPublishEntity();
        if(mPosition == -2){
            //没有选中推广位置，不需要支付。
            batteryPublishEntity = null;
        }else if(null!=mList&&mList.size()>0&&mList.size()>mPosition&&mPosition>=0){
            PromotionPlanBean mPromotionPlanBean=mList.get(mPosition);
            if(mPromotionPlanBean!=null) {
                // Count and bounty arrive as strings and are parsed here.
                batteryPublishEntity.setNum(Integer.parseInt(mPromotionPlanBean.getNum()));
                batteryPublishEntity.setName(mPromotionPlanBean.getName());
                batteryPublishEntity.setMoney(Double.parseDouble(mPromotionPlanBean.getBounty()));
                batteryPublishEntity.setOntime(DateUtil.getYYMMDDDate1(System.currentTimeMillis()));
                batteryPublishEntity.setSetid(mPromotionPlanBean.getId());
            }
        }else{
            //选择定制计划
            String price = et_price.getText().toString().trim();
            if(StringUtils.isNullWithTrim(price)) {
                ToastUtil.show(mContext,"请填写推广金额。" );
                return;
            }
            String person = et_person.getText().toString().trim();
            if(StringUtils.isNullWithTrim(person)) {
                ToastUtil.show(mContext,"请填写推广人数。" );
                return;
            }

            // Unparseable input becomes the largest value so it fails the upper bounds below. The
            // minimum price per viewer and minimum count come from the classification bean when it
            // has them, else 0.01 and 1.
            double mPayPriceMin=0.01;
            double mPayPrice;
            try {
                mPayPrice=Double.parseDouble(price);
            } catch (NumberFormatException e) {
                mPayPrice=Double.MAX_VALUE;
            }
            int mPayPersonMin=1;
            if(mClassificationInfoBean!=null&&!StringUtils.isNullWithTrim(mClassificationInfoBean.getMinPrice())){
                mPayPriceMin=Double.parseDouble(mClassificationInfoBean.getMinPrice());
            }
            int mPayPersonNum;
            try {
                mPayPersonNum=Integer.parseInt(person);
            } catch (NumberFormatException e) {
                mPayPersonNum=Integer.MAX_VALUE;
            }
            if(mClassificationInfoBean!=null&&!StringUtils.isNullWithTrim(mClassificationInfoBean.getMinNum())){
                mPayPersonMin=Integer.parseInt(mClassificationInfoBean.getMinNum());
            }

            if(mPayPrice<mPayPriceMin||mPayPrice>99999){
                ToastUtil.show(mContext,"支付金额最小为"+mPayPriceMin+"，最大为99999。");
                return ;
            }

            if(mPayPersonNum<mPayPersonMin||mPayPersonNum>9999999){
                ToastUtil.show(mContext,"推广人数最小为"+mPayPersonMin+"，最大为9999999。");
                return ;
            }

            // The stored money is the price per viewer. Example with minimum 0.01: 10 for 100
            // people gives 0.1 and passes; 0.5 for 100 gives 0.005 and the toast asks for at least
            // 100 × 0.01 = 1.
            double mPriceSingle=mPayPrice/mPayPersonNum;
            if(mPriceSingle<mPayPriceMin) {
                Toast.makeText(mContext,"根据您要求的推广人数，支付的金额至少应该是"+ MathExtendUtil.isHashDeimalPoint(mPayPersonNum*mPayPriceMin+"")+"元哦！",Toast.LENGTH_LONG).show();
                return ;
            }
            batteryPublishEntity.setNum(mPayPersonNum);
            batteryPublishEntity.setName(mPayPrice+"元，推广给"+mPayPersonNum+"人浏览");
            batteryPublishEntity.setMoney(mPriceSingle);
            batteryPublishEntity.setOntime(DateUtil.getYYMMDDDate1(System.currentTimeMillis()));
        }


        // The terms check comes after plan validation, so plan errors are reported first.
        if(!mServiceCheckBox.isChecked()) {
            ToastUtils.showShortToast(mContext, TipStringUtils.notAgreedServe());
            return;
        }

        String linkName = mconactNameET.getText().toString().trim();
        if (StringUtils.isNullWithTrim(linkName)) {
            ToastUtils.showShortToast(mContext,"请填写联系人");
            return ;
        }

        String linkMobile = mconactMobileET.getText().toString().trim();
        if (StringUtils.isNullWithTrim(linkMobile)) {
            ToastUtils.showShortToast(mContext,"请填写电话");
            return ;
        }

        OMenuItem menuItem = (OMenuItem) mconactFromTv.getTag();
        if (menuItem == null) {
            ToastUtil.show(mContext, "请选择来源");
            return;
        }
        String linkFrom = menuItem.getId();


        // Joins start and end floor with a comma, skipping empty ones: 3 and 5 give "3,5", and
        // only 5 gives "5".
        StringBuffer stringBuffer = new StringBuffer();

        String floor_start = mFloorStartET.getText().toString().trim();
        String floor_end = mFloorEndET.getText().toString().trim();
        if(!StringUtils.isNullWithTrim(floor_start)) {
            if(stringBuffer.length() > 0)
                stringBuffer.append(",");
            stringBuffer.append(floor_start);
        }

        if(!StringUtils.isNullWithTrim(floor_end)) {
            if(stringBuffer.length() > 0)
                stringBuffer.append(",");
            stringBuffer.append(floor_end);
        }

        String total_floor = mFloorTotalET.getText().toString().trim();
        String area_id = null;
        OMenuItem areaItem = (OMenuItem) mLotTv.getTag();
        if(areaItem != null){
            area_id = areaItem.getId();
        }
        String desc = mDescTv.getText().toString().trim();
        String transfer=mTransferFeeET.getText().toString().trim();
        String leftday=mLeftDayET.getText().toString().trim();
        InformationHouseSalePublishParamsEntity entity = new InformationHouseSalePublishParamsEntity();
        // Coordinates are sent only when a location has already arrived; otherwise they are left
        // unset.
        if(mAMapLocation != null ){
            entity.setLatitude(mAMapLocation.getLatitude()+ "" );
            entity.setLongitude(mAMapLocation.getLongitude()+ "" );
        }

        entity.setEquiIds(equiIds);
        entity.setShopRentType(2);
        entity.setTitle(title);
        // Images exclude the video and the blank entry; the video URLs are added later by
        // uploadVideo.
        entity.setImgItems(getUploadImgs());
        entity.setVillageId(villageEntity.getId());
        entity.setVillageName(villageEntity.getName());
        entity.setAreaId(districtId);
        entity.setTotalSalePrice(totalSalePrice);
        entity.setDescription(desc);
        entity.setHousearea(room_area);
        entity.setThe_floor(stringBuffer.toString());
        entity.setTotalFloor(total_floor);
        entity.setLink_man(linkName);
        entity.setLink_mobile(linkMobile);
        entity.setLink_from(linkFrom);
        entity.setUserid(mLoginBean.id);
        entity.setLot(area_id);
        entity.setTransferFee(transfer);
        entity.setLeftDay(leftday);
        // The progress dialog must exist before the upload listeners use it. With a video, the
        // cover and video are uploaded first and the post is created from uploadVideo's success;
        // otherwise the post is created at once.
        ForumPublishContentImgsItem vItem = getVideoItem(mFileItems);
        showCustomProcessDialog();
        if (vItem != null) {
            uploadVideoFImg(vItem, entity);
        } else {
            commitHouseData(entity);
        }

    }

    /**
     * Byte total reported by initUpload, used to turn uploaded bytes into a percentage; while it
     * is 0 no progress is set.
     */
    private int imgTFileSize;
    /**
     * First step for a video post: uploads the video's cover image. A result of "1" counts as
     * success; any other result, error or failure closes the dialog with a failure toast and stops
     * the chain.
     */
    private void uploadVideoFImg(final ForumPublishContentImgsItem videoItem, final InformationHouseSalePublishParamsEntity baseParams) {
        processDiaolog.setProcessVisible();
        final UploadPicUtil uploadUtil = UploadPicUtil.getInstance();
        uploadUtil.setOnUploadProcessListener(new UploadPicUtil.OnUploadProcessListener() {

            @Override
            public void onUploadProcess(final int uploadSize) {
                if (!isDestoryed()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (imgTFileSize > 0) {
                                // Example: 512000 of 2048000 bytes gives 25.
                                int rate = (int) ((uploadSize * 100.0f) / imgTFileSize);
                                processDiaolog.setProcess(rate);
                            }
                        }
                    });

                }
            }

            @Override
            public void initUpload(final int fileSize) {
                if (!isDestoryed()) {
                    imgTFileSize = fileSize;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            processDiaolog.setProcessTxt("正在上传图片"
                                    + FileSizeUtil.formatFileSize(fileSize, true));
                        }
                    });

                }
            }

            @Override
            public void onUploadError(String errormsg) {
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
                if (isDestoryed()) return;
                if (!"1".equals(result)) {
                    dismissCustomProcessDialog();
                    ToastUtils.showShortToast(mContext, TipStringUtils.commitFailure());
                } else {
                    // The cover URL is the image server, the current date, a slash and the
                    // img_name sent with the request, read back from the uploader's parameters. It
                    // is stored as the item's thumbnail before the video upload starts.
                    String fgImgName = uploadUtil.getmParam().get("img_name");
                    StringBuffer sb = new StringBuffer();
                    sb.append(ConfigTypeUtils.appImagSeverUrl());
                    sb.append(DateUtil.getSecretCurDate());
                    sb.append("/");
                    sb.append(fgImgName);
                    if (videoItem != null) {
                        videoItem.setThbpic(sb.toString());
                        uploadVideo(videoItem, baseParams);
                    }

                }
            }
        });
        // Upload fields; img_name carries the cover's width and height via createFileName, and the
        // target folder comes from the home result's about section.
        Map<String, String> param = new HashMap<String, String>();
        param.put("account_id", String.valueOf(AppConfig.PUBLIC_APPID));
        param.put("fr", "chat_file_specified");
        param.put("subdir", "share");
        param.put("check", "nocheck");
        BitmapFactory.Options option = new BitmapFactory.Options();
        option.inJustDecodeBounds = true;

        BitmapFactory.decodeFile(videoItem.getLocalthbPic(), option);
        String imgname = createFileName(option.outWidth, option.outHeight);
        param.put("img_name", imgname);
        param.put("date", DateUtil.getSecretCurDate());

        param.put("dir", BaseApplication.getInstance().getHomeResult().getAbout().folder);
        uploadUtil.uploadFile(videoItem.getLocalthbPic(), "Filedata",
                ConfigTypeUtils.getUploadServer(), param);
    }

    /**
     * The random part lies in 1000..9999, because Math.random() * 9 + 1 is in [1, 10) and is
     * scaled by 1000 then truncated. Example result: "<millis>_4821_720_1280.png".
     */
    private String createFileName(int pw, int pg) {
        int rad = (int) ((Math.random() * 9 + 1) * 1000);
        return System.currentTimeMillis() + "_" + rad + "_" + pw + "_"
                + pg + ".png";
    }

    /**
     * Name is millis, length / 1000, size / 1024, width and height, ending in .mp4. Example:
     * length 15000 and size 5242880 put "_15_5120_" after the millis.
     */
    private String createVideoFileName(String suffix, long length, long size, int w, int h) {
        return System.currentTimeMillis() + "_" + length / 1000 + "_" + size / 1024 + "_" + w
                + "_" + h + ".mp4";
    }


    private int videoTFileSize;

    /**
     * Second step: uploads the video file with its own listener set on the UploadPicUtil instance.
     * On "1", the URL is the video server, the date and the video_name sent; it and the cover URL
     * go into the entity, which is then submitted.
     */
    private void uploadVideo(final ForumPublishContentImgsItem videoItem, final InformationHouseSalePublishParamsEntity baseParams) {

        // Reset so progress is not computed against an earlier upload's total before initUpload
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
                            int rate = (int) ((uploadSize * 100.0f) / videoTFileSize);
                            processDiaolog.setProcess(rate);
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
                        processDiaolog.setProcessTxt("正在上传视频"
                                + FileSizeUtil.formatFileSize(fileSize, true));
                    }
                });
            }

            @Override
            public void onUploadError(String errormsg) {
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
                if (isDestoryed()) return;
                if (!"1".equals(result)) {
                    dismissCustomProcessDialog();
                    ToastUtils.showShortToast(mContext, TipStringUtils.commitFailure());
                } else {
                    StringBuffer sb1 = new StringBuffer();
                    sb1.append(ConfigTypeUtils.appForumVideoSeverUrl());
                    sb1.append(uploadUtil.getmParam().get("date"));
                    sb1.append("/");
                    sb1.append(uploadUtil.getmParam().get("video_name"));
                    videoItem.setPic(sb1.toString());
                    baseParams.setVideoUrl(videoItem.getPic());
                    baseParams.setVideoFGUrl(videoItem.getThbpic());
                    commitHouseData(baseParams);
                }
            }
        });
        Map<String, String> param = new HashMap<String, String>();
        param.put("account_id", String.valueOf(AppConfig.PUBLIC_APPID));
        param.put("fr", "bbs_video_specified");
        param.put("subdir", "bbsv");
        param.put("check", "nocheck");
        String suffix = FileType.getFileSuffix(videoItem.getLocalPic());
        BitmapFactory.Options option = new BitmapFactory.Options();
        option.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(videoItem.getLocalthbPic(), option);
        // The file length, the item's vtime and the cover size all feed the video name.
        File videoFile = new File(videoItem.getLocalPic());
        String video_name = createVideoFileName(suffix, videoItem.getVtime(), videoFile.length(),
                option.outWidth, option.outHeight);
        param.put("video_name", video_name);
        param.put("date", DateUtil.getSecretCurDate());

        param.put("dir", BaseApplication.getInstance().getHomeResult().getAbout().folder_video);


        uploadUtil.uploadFile(videoItem.getLocalPic(), "Filedata",
                ConfigTypeUtils.getUploadVideoServer(), param, false);
    }

    /**
     * Collects only picture entries: items with no local path and .mp4 or .MP4 files are skipped.
     * Returns an empty list rather than null while mFileItems exists, in grid order.
     */
    private List<ForumPublishContentImgsItem> getUploadImgs() {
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


    /**
     * The reply arrives in dispatchNetResponse, in the branch that reads a ForumPostEntity.
     */
    private void commitHouseData(InformationHouseSalePublishParamsEntity entity) {
        HouseRequestHelper.shopRentCreate(this, entity);
    }

    /**
     * 查看文件
     *
     * @param list
     * @param pos
     */
    private void gotoShowFiles(List<ForumPublishContentImgsItem> list, int pos) {

        // The viewer list skips blank entries; pos is a grid position and still lines up because
        // the blank entry sits at the end of the list.
        if (list == null || list.size() <= pos) {
            return;
        }
        List<PhotoItem> photsList = new ArrayList<PhotoItem>();
        for (ForumPublishContentImgsItem item : list) {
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
                photsList.add(photoItem);
            }
        }
        VideoPictureBrowseActivity.launchActivity(mContext, photsList, pos, false);
    }

    /**
     * Counts entries isVideoFile accepts; null or empty lists give 0.
     */
    private int getVideoCount(List<ForumPublishContentImgsItem> list) {
        int count = 0;
        if (list == null || list.isEmpty()) {
            return count;
        }
        for (ForumPublishContentImgsItem item : list) {
            if (isVideoFile(item)) {
                count++;
            }
        }
        return count;
    }

    /**
     * Returns the first video entry, or null, which makes commitHouseSaleData skip the video
     * upload.
     */
    private ForumPublishContentImgsItem getVideoItem(List<ForumPublishContentImgsItem> list) {
        if (list == null || list.isEmpty()) {
            return null;
        }
        for (ForumPublishContentImgsItem item : list) {
            if (isVideoFile(item)) {
                return item;
            }
        }
        return null;
    }

    /**
     * Video is decided by the .mp4 or .MP4 suffix only; an entry with no path is neither video nor
     * picture.
     */
    private boolean isVideoFile(ForumPublishContentImgsItem item) {
        if (StringUtils.isNullWithTrim(item.getLocalPic())) {
            return false;
        }
        return item.getLocalPic().endsWith(".mp4") || item.getLocalPic().endsWith(".MP4");
    }

    private boolean isImgFile(ForumPublishContentImgsItem item) {
        if (StringUtils.isNullWithTrim(item.getLocalPic()) || item.getLocalPic().endsWith(".mp4") || item.getLocalPic().endsWith(".MP4")) {
            return false;
        }
        return true;
    }

    /**
     * Counts entries isImgFile accepts, so the blank add entry and the video are not counted
     * against MAX_PHOTOS.
     */
    private int getPhotoCount(List<ForumPublishContentImgsItem> list) {
        int count = 0;
        if (list == null || list.isEmpty()) {
            return count;
        }
        for (ForumPublishContentImgsItem item : list) {
            if (isImgFile(item)) {
                count++;
            }
        }
        return count;
    }


    /**
     * 初始化请求
     */
    private void getPublishParams() {
        // Requires mLoginBean; the reply is handled in the dispatchNetResponse branch that reads
        // InformationPublishParamsBean.
        InformationHelper.getPublishParamsNew(this, 6, 1, 1, 1, 1, 0, 0,mLoginBean.id);
    }

    @Override
    protected void dispatchNetResponse(String code, int type, String DataString, Object data) {
        // Routes replies by request type. In each branch code "500" carries the data, "-1" is
        // reported as no network, and any other code shows the server's message.
        switch (type) {
            case 602118:
                if ("500".equals(code)) {

                    // Non-empty facility and district lists also update the cached home result, so
                    // onSelVillageArea and later screens see them.
                    InformationPublishParamsBean publishBean = (InformationPublishParamsBean) data;
                    if (publishBean != null) {
                        List<AppHouseEquipmentEntity> facilityList = publishBean.getType();
                        List<AppUsedDistrictEntity> districtList = publishBean.getArea();
                        if (facilityList != null && !facilityList.isEmpty()) {
                            BaseApplication.getInstance().getHomeResult().setShopTransferFurnitureList(facilityList);
                            setEquipmentList(facilityList);
                            mEquipmentAdapter.notifyDataSetChanged();
                        }
                        if (districtList != null && !districtList.isEmpty())
                            BaseApplication.getInstance().getHomeResult().setDistrictList(districtList);

                        showReleaseTip(publishBean.getUset());
                    }
                } else if ("-1".equals(code)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mActivity, TipStringUtils.getLoadingFaulure(), DataString);
                }
                break;
            case 524292:
                if ("500".equals(code)) {
                    try {
                        // The post now exists, so its id is attached to the payment entity. With
                        // pictures, finishing waits for UploadImgService to report through
                        // msgReceiver; without pictures, the status toast, the payment or success
                        // screen and finish all happen here.
                        mPostEntity = (ForumPostEntity) data;
                        if (mPostEntity != null) {
                            if(batteryPublishEntity != null){
                                batteryPublishEntity.setPid(mPostEntity.getId());
                                batteryPublishEntity.setType("11");
                            }

                            List<ForumPublishContentImgsItem> list = getUploadImgs();
                            if (list != null && !list.isEmpty()) {
                                pulishImgs(mPostEntity.getId(), false);
                            } else {
                                dismissCustomProcessDialog();
                                if (mPostEntity != null && "1".equals(mPostEntity.getStatus())) {
                                    ToastUtils.showShortToast(mContext, TipStringUtils.getPublishPostRewardSuccessTip(mPostEntity.getJifen(), mPostEntity.getEmpiric()));
                                } else if (mPostEntity != null && "0".equals(mPostEntity.getStatus())) {
                                    ToastUtils.showShortToast(mContext, TipStringUtils.discussAudit());
                                }

                                if(batteryPublishEntity!=null){
                                    InformationBatteryPayActivity.launcher(mActivity, batteryPublishEntity);
                                }else if(mPostEntity != null ) {
                                    mPostEntity.setInfotype(8);
                                    mPostEntity.setInfotypeName(typeName);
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

                } else if ("-1".equals(code)) {
                    dismissCustomProcessDialog();
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    dismissCustomProcessDialog();
                    Util.parseJsonMsg(mActivity, TipStringUtils.commitFailure(), DataString);
                    // This code also opens the purchase screen; an OK result there re-runs commit.
                    if("501-11".equals(code)){
                        InformationReleaseCountChargeActivity.launcherForResult(this,REQUEST_CODE_BUY_RELEASEECOUNT,REQUEST_CODE_BUY_RELEASEECOUNT);
                    }
                }

                break;
            case 4889:

                //获取电计划列表和定制功能开启状态
                if ("500".equals(code)) {
                    // Plan-list reply: replaces mList, shows the custom block only when the custom
                    // flag is "1", hides the whole promotion block when neither flag is "1", and
                    // builds the adapter even when the bean is null.
                    mClassificationInfoBean = (ClassificationInfoBean) data;
                    if (null != mClassificationInfoBean) {
                        mList = mClassificationInfoBean.getList();

                        if("1".equals(mClassificationInfoBean.getPromoteFlag())|| "1".equals(mClassificationInfoBean.getCustomFlag())){
                            if("1".equals(mClassificationInfoBean.getCustomFlag())){
                                ll_custom_plan.setVisibility(View.VISIBLE);
                            }else{
                                ll_custom_plan.setVisibility(View.GONE);
                            }
                        }else{
                            mBatteryLy.setVisibility(View.GONE);
                        }
                    }
                    initPromotionPlanAdapter();
                } else if ("-1".equals(code)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mActivity, TipStringUtils.getLoadingFaulure(), DataString);
                }
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only OK results are handled; cancelling the camera, address or payment screen leaves the
        // form unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_CAMERA:
                    if (cameraFile == null) {
                        return;
                    }
                    // Turns the saved camera file into a LocalFile sized for a grid cell and adds
                    // it like a gallery pick.
                    BitmapParam param = new BitmapParam();
                    param.setDesHeight(gridItmeWidth);
                    param.setDesWidth(gridItmeHeight);
                    List<LocalFile> list = new ArrayList<LocalFile>();
                    list.add(BitmapUtil.getCaremePhoto(cameraFile, param));
                    resultForImages(list);
                    break;
                case REQUEST_CODE_ADDRESS:
                    // A picked village shows its name and district. The area tag is cleared, so
                    // commitHouseSaleData asks for a district again only when this village has no
                    // id.
                    Bundle bundle = data.getExtras();
                    HouseVillageBean villageEntity = (HouseVillageBean) bundle.getSerializable("villageEntity");
                    if (villageEntity != null) {
                        villeageET.setText(villageEntity.getName());
                        villeageET.setTextColor(getResources().getColor(R.color.gray_23));
                        villeageET.setTag(villageEntity);
                        areaeET.setText(villageEntity.getDistrict());
                        areaeET.setTag(null);
                    }
                    break;
                case REQUEST_CODE_PAY:
                    // Returning OK from payment ends the form.
                    finish();
                    break;
                case REQUEST_CODE_BUY_RELEASEECOUNT:
                    commit();
                    break;
            }
        }

    }


    /**
     * post发布帖子成功
     *
     * @param entity
     */
    private void postSuccess(PublishSetBean entity) {
        // Called when the upload task succeeds: it goes to payment if a plan was chosen, else to
        // the success screen with the status returned by the task, then closes the form.
        dismissCustomProcessDialog();
        if(batteryPublishEntity != null){
            InformationBatteryPayActivity.launcher(mActivity, batteryPublishEntity);
        }else if (mPostEntity != null ) {
            mPostEntity.setInfotype(8);
            mPostEntity.setInfotypeName(typeName);
            if (entity != null) {
                mPostEntity.setStatus(entity.status);
            }
           InformationReleaseSuccessActivity.launcher(mContext, mPostEntity);
        }
        finish();
    }


    /**
     * post发布帖子失败
     *
     * @param item
     */
    private void postFailure(final UploadItem item) {
        // Called when the upload task fails: the progress dialog closes and the retry dialog
        // opens.
        dismissCustomProcessDialog();
        showPostFailureDialog(item);
    }

    /**
     * 发布失败的提示框
     */
    private Dialog postdialog = null;

    /**
     * Retry reloads the task from TaskInfoDB and restarts UploadImgService, but only when a
     * network is present; giving up finishes the form. Back is consumed, so the dialog is left
     * only through its buttons.
     */
    private void showPostFailureDialog(final UploadItem item) {
        if (postdialog != null && postdialog.isShowing()) {
            postdialog.dismiss();
        }
        postdialog = ComfirmDialog.showPostErrorDialog(mContext, new DialogCallBack() {
            @Override
            public void onCallBack() {
                if (isNetwork()) {
                    postdialog.dismiss();
                    showCustomProcessDialog();
                    processDiaolog.setProcessVisible();
                    TaskInfoEntity entity = TaskInfoDB.getInstance(ShopTransferReleaseActivity.this).queryObjByTaskId(item.getTaskId(), item.getUserId(), item.getType());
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

        postdialog.setOnKeyListener(new OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
    }

    /**
     * Records a task keyed by the post id and one image row per picture, all with status 0, then
     * starts the upload service. curtaskId is set first so msgReceiver accepts this task's
     * broadcasts.
     */
    private void pulishImgs(String id, boolean isDraft) {
        List<ForumPublishContentImgsItem> list = getUploadImgs();
        if (list != null && !list.isEmpty()) {
            processDiaolog.setProcessVisible();
            curtaskId = id;
            TaskInfoEntity entity = new TaskInfoEntity();
            entity.setStarttime(System.currentTimeMillis());
            entity.setTaskId(curtaskId);
            entity.setTaskInfo(mTitleTv.getText().toString().trim());
            entity.setStarttime(System.currentTimeMillis());
            entity.setUserId(mLoginBean.id);
            entity.setTasktype(TaskType.SHOPTRANS.findById());
            entity.setTaskStatus(0);
            TaskInfoDB.getInstance(this).save(entity);
            for (ForumPublishContentImgsItem item : list) {
                if (!StringUtils.isNullWithTrim(item.getLocalPic())) {
                    UploadImgEntity imgEntity = new UploadImgEntity();
                    imgEntity.setLocalPic(item.getLocalPic());
                    imgEntity.setLocalThumbPic(item.getLocalthbPic());
                    imgEntity.setServerPicUrl(item.getPic());
                    imgEntity.setServerThumbPicUrl(item.getThbpic());
                    imgEntity.setPh(item.getPh());
                    imgEntity.setPw(item.getPw());
                    imgEntity.setTime(System.currentTimeMillis());
                    imgEntity.setRecordeId(curtaskId);
                    imgEntity.setUploadStatus(0);
                    imgEntity.setRecordeType(TaskType.SHOPTRANS.findById());
                    ImgUploadDB.getInstance(this).save(imgEntity);
                }
            }
            goupload(entity);
        }
    }

    private void goupload(TaskInfoEntity entity) {
        // The service receives the whole TaskInfoEntity as an extra.
        Intent intent = new Intent(this, UploadImgService.class);
        intent.putExtra("com.melritra.zailuliang.INTNET_PARAM_DATA_TASKID", entity);
        startService(intent);
    }

    /**
     * 隐藏软键盘
     */
    private void closeKeyBoard() {
        // 隐藏软键盘
        try {
            // getCurrentFocus can return null when no view has focus; the resulting exception is
            // caught and logged.
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            OLog.e(e.toString());
        }
    }

    /**
     * 定制的进度条
     */
    private void showCustomProcessDialog() {
        // Creates a new dialog on every call, not cancellable by touching outside; processDiaolog
        // then points at it for the upload callbacks.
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


    /**
     * Ignores broadcasts for other tasks or types. On the task action, status 2 goes to
     * postSuccess and 3 to postFailure; on the image action, status 1 updates the percentage and
     * an uploaded/total count, so 4 pictures with 1 left show "3/4".
     */
    private final BroadcastReceiver msgReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();
            if ("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_TASK".equals(action)) {
                UploadItem item = (UploadItem) intent.getSerializableExtra("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_TASK_DATA");
                if (curtaskId == null || !curtaskId.equals(item.getTaskId())|| TaskType.SHOPTRANS.findById() !=item.getType() ) {
                    return;
                }

                if (item.getStatus() == 2) {
                    postSuccess(item.getBean());
                } else if (item.getStatus() == 3) {
                    postFailure(item);
                }

            } else if ("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_IMG".equals(action)) {
                UploadItem item = (UploadItem) intent.getSerializableExtra("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_IMG_DATA");
                if (curtaskId == null || !curtaskId.equals(item.getTaskId()) || TaskType.SHOPTRANS.findById() != item.getType() ) {
                    return;
                }

                if (item.getStatus() == 1) {
                    int allCount = getUploadImgs().size();
                    processDiaolog.setProcess(item.getProcess());
                    processDiaolog.setProcessTxt("正在上传图片" + (allCount - item.getLeftcount()) + "/" + allCount);
                    OLog.d("test", "上传图片process=" + item.getProcess());

                } else {

                    OLog.d("test", "图片上传成功了" + item.getStatus() + "&" + item.getTasksubId());
                }

            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in initWidget, so the receiver gets no broadcasts after this
        // activity is destroyed.
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(msgReceiver);
    }


    /**
     * Confirms leaving: one button dismisses and finishes, the other only dismisses and keeps the
     * form.
     */
    private void showDelDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = ComfirmDialog.showInformationInfoSaveDialog(mContext, new DialogCallBack() {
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

    @Override
    public void LoadingFarlureClickCallBack() {
    }

    @Override
    public void onBackPressed() {
        // Back shows the leave dialog when isUpdateInfo is true; otherwise it finishes unless the
        // progress or failure dialog is showing.
        if (isUpdateInfo()) {
            showDelDialog();
        } else {
            if ((processDiaolog != null && processDiaolog.isShowing()) || (postdialog != null && postdialog.isShowing())) {

            } else {
                finish();
            }

        }
    }

    /**
     * Returns true as written, so both the title-bar back and the system back show showDelDialog.
     */
    private boolean isUpdateInfo() {

        return true;
    }
}
