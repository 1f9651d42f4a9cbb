/*
 * Drives the screen where a logged-in user composes and publishes a business-transfer listing:
 * text fields, pickers stored as view tags, a photo/video grid, an equipment grid and an optional
 * paid promotion plan. initWidget wires the widgets, registers a local broadcast receiver and asks
 * helpers for publish parameters and promotion sets; those answers come back through
 * dispatchNetResponse. commit validates the form, builds an
 * InformationHouseSalePublishParamsEntity and, when a video is attached, uploads its thumbnail and
 * then the video before posting the listing. Once the post succeeds, images are saved to
 * ImgUploadDB under a task id and handed to UploadImgService, and msgReceiver matches that
 * service's broadcasts to curtaskId to end in postSuccess or postFailure. Shared state includes
 * mFileItems with its trailing empty "add" slot, equiIds, mPosition, batteryPublishEntity and
 * processDiaolog.
 */
package com.melritra.zailuliang.activity.information.house;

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

public class BussinessTransferReleaseActivity extends BaseTitleBarActivity {

    EditText mTitleTv;
    /**
     * Its tag holds the store-mode OMenuItem: id "0" means the user has a store and id "1" means
     * no store; fillTitleClick, onSelStore and commitHouseSaleData all branch on this id.
     */
    TextView mStoreselTv;
    EditText mIndustryET ;
    /**
     * Its tag holds the HouseVillageBean picked through the address screen; a bean with a blank id
     * counts as a typed address, which then also needs a district from areaeET.
     */
    TextView villeageET ;
    View defaultImgView ;
    MyGridView mFilesGv;
    EditText mRoomAreaET ;
    /**
     * Its tag holds the district OMenuItem picked in showDistrictDialog and is cleared whenever a
     * new village arrives from the address screen.
     */
    TextView areaeET ;
    View mbView ;
    TextView mOptionMoreTv ;
    ImageView mOptionIv ;
    View mOptionLy ;
    EditText mTotalPriceET ;
    View mReleaseTip ;
    TextView mReleaseLabelTip ;
    EditText mFloorStartET ;
    EditText mFloorEndET ;
    EditText mFloorTotalET ;
    EditText mLeftDayET ;
    /**
     * Its tag holds the lot OMenuItem whose id is sent as lot, while its visible text is what
     * fillTitleClick copies into the generated title.
     */
    TextView mLotTv;
    EditText mTransferFeeET ;
    MyGridView supportingFacilitiesGv ;
    EditText mDescTv ;
    TextView mServeInfoTv ;
    TextView mCommitBtn ;
    CheckBox mServiceCheckBox ;
    EditText mconactNameET ;
    TextView mconactFromTv ;
    EditText mconactMobileET ;
    View mAddressLy ;
    View mVilleageareaLy ;
    View mRoomareaLy ;
    View mTotalpriceLy ;
    View moptionselLy ;
    View mLotLy ;
    View mleftdayLy ;
    View mfloorsLy ;
    View mfloorstotalLy ;
    View mfacilitiesLy ;
    View mOptionTitleView ;
    /**
     * Promotion switch; initBattery hides it when the home result disables promotion and locks it
     * on when the screen was opened with fromBattery.
     */
    SwitchView mBatteryTogle;
    View mBatteryLy;
    /**
     * Read from the "fromBattery" extra in initWidget; while true, toggling the promotion switch
     * off is undone at once.
     */
    private boolean fromBattery;
    LinearLayout ll_promotion_plan;
    RecyclerView recyclerview_promotion_plan;
    ImageView iv_custom_plan_select;
    LinearLayout ll_custom_plan;
    LinearLayout ll_custom_plan_content;
    /**
     * The result for this request code re-runs commit, so a user who buys more publish count goes
     * straight back into validation and posting.
     */
    private static final int REQUEST_CODE_BUY_RELEASEECOUNT = 0x04;
    /**
     * Set by the promotion-set response; supplies the plan list, the promote/custom flags and the
     * minimum price and people count used when a custom plan is checked.
     */
    private ClassificationInfoBean mClassificationInfoBean;
    private boolean isCustomPlanSelect = false;
    private InfoPromotionPlanAdapter mInfoPromotionPlanAdapter;
    /**
     * Replaced by the list inside mClassificationInfoBean when that response arrives, which is why
     * initPromotionPlanAdapter builds a new adapter afterwards instead of reusing the old one.
     */
    private List<PromotionPlanBean> mList = new ArrayList<>();
    /**
     * commitHouseSaleData reads this value to decide between no promotion, a listed plan and a
     * custom amount; a listed index is only used when it is below mList.size().
     */
    private int mPosition =  -2;// 推广套餐-1为自定义， -2为未选择 ，其他 >= 0
    /**
     * Custom-plan inputs: et_price is the total amount and et_person the number of people it
     * should reach.
     */
    EditText et_price, et_person;
    private Unbinder mUnbinder;

    public static void launcher(Context context){
        launcher(context, false, null);
    }

    /**
     * The intent is only built inside onLogin, so an unauthenticated caller first goes through
     * login and the screen opens afterwards; CLEAR_TOP plus NEW_TASK lets it start from a
     * non-activity context.
     */
    public static void launcher(final Context context, final boolean fromBattery, final ClassificationInfoBean bean){
        LoginActivity.navigateNeedLogin(context, new LoginCallBack() {
            @Override
            public void onLogin(LoginBean loginBean) {
                Intent intent = new Intent(context, BussinessTransferReleaseActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("fromBattery", fromBattery);
                intent.putExtra("ClassificationInfoBean", bean);
                context.startActivity(intent);
            }
        });
    }

    /**
     * Carries a recorded video under "video"; when the intent reaches an already running instance,
     * onNewIntent reads that extra and adds the video to the grid.
     */
    public static void launcherTop(final Context context, final EntityVideo video){
        LoginActivity.navigateNeedLogin(context, new LoginCallBack() {
            @Override
            public void onLogin(LoginBean loginBean) {
                Intent intent = new Intent(context, BussinessTransferReleaseActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("video", video);
                context.startActivity(intent);
            }
        });
    }

    /**
     * The layout must be inflated before ButterKnife.bind so the bind call can see the views;
     * mUnbinder keeps the binding handle.
     */
    public void setRootView() {
        setContentView(R.layout.house_activity_business_transfer_release);
        mUnbinder = ButterKnife.bind(this);
    }

    public void initData() {
        super.initData();

    }

    private static final int REQUEST_CODE_CAMERA = 0x01;
    private static final int REQUEST_CODE_ADDRESS = 0x02;
    private static final int REQUEST_CODE_PAY = 0x03;

    /**
     * Order matters here: mLoginBean is set before initConactView and getPublishParams read it,
     * fromBattery is read before initBattery uses it, and the receiver is registered before any
     * upload can broadcast.
     */
    public void initWidget() {
        super.initWidget();
        typeName =getString(R.string.task_type_business_transfer_str);
        setTitle(typeName);
        setmOnLeftClickListener(new OnTitleBarLeftClickListener() {
            @Override
            public void onClick() {
                if(isUpdateInfo()){
                    showDelDialog();
                }else{
                    finish();
                }
            }
        });
        ThemeColorUtils.setCheckBoxBg(mServiceCheckBox , mServeInfoTv);
        // getPublishParams later dereferences mLoginBean.id, so this screen expects a login to
        // exist, which the launcher methods ensure through navigateNeedLogin.
        mLoginBean = BaseApplication.getInstance().getLoginBean();
        fromBattery = getIntent().getBooleanExtra("fromBattery", false);
        initFaciData();
        initImgGridView();
        initBattery();
        // Listens for the two broadcasts UploadImgService sends, one per task and one per image;
        // msgReceiver ignores any whose task id is not curtaskId.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_TASK");
        intentFilter.addAction("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_IMG");
        LocalBroadcastManager.getInstance(mContext).registerReceiver(msgReceiver, intentFilter);
        initPublishParamsData();
        initConactView();
        // Runs after initConactView because showStoreView(true) there toggles the optional section
        // open; this call puts it back into the collapsed state.
        initOption();
        rlbsPerssiness();

        initBatteryInfo();
    }
    /**
     * Requests the promotion sets; the answer lands in the dispatchNetResponse branch that casts
     * its object to ClassificationInfoBean.
     */
    private void initBatteryInfo(){
        InformationHelper.getBatterySetList(this);
    }
    /**
     * Creates a fresh vertical adapter over the current mList on each call. A row click stores its
     * index in mPosition, or -2 when the row is deselected, and collapses the custom panel so a
     * listed plan and a custom plan are never both chosen.
     */
    private void initPromotionPlanAdapter() {
        mInfoPromotionPlanAdapter = new InfoPromotionPlanAdapter(mContext, mList);
        recyclerview_promotion_plan.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        recyclerview_promotion_plan.setAdapter(mInfoPromotionPlanAdapter);
        mInfoPromotionPlanAdapter.setmItemInterface(new InfoPromotionPlanAdapter.ItemInterface() {
            @Override
            public void onItemClick(int info, boolean isClick) {
                if(isClick) {
                    mPosition = info;

                } else {
                    mPosition = -2;

                }
                if(ll_custom_plan_content.getVisibility() == View.VISIBLE) {
                    isCustomPlanSelect = false;
                    iv_custom_plan_select.setImageResource(R.drawable.takeaway_order_normal);
                    ll_custom_plan_content.setVisibility(View.GONE);
                }

            }
        });

    }
    /**
     * Click handler for the custom-plan toggle and the quick-release shortcut. Turning the custom
     * plan on sets mPosition to -1 and passes -1 to the adapter, while turning it off resets
     * mPosition to -2; quick release opens the other screen with type 9 and closes this one.
     */
    public void onClickView(View view){
        switch (view.getId()){
            case R.id.iv_custom_plan_select:
                if(isCustomPlanSelect) {
                    isCustomPlanSelect = false;
                    iv_custom_plan_select.setImageResource(R.drawable.takeaway_order_normal);
                    ll_custom_plan_content.setVisibility(View.GONE);
                    mPosition = -2;
                } else {
                    isCustomPlanSelect = true;
                    iv_custom_plan_select.setImageResource(R.drawable.takeaway_order_select);
                    ll_custom_plan_content.setVisibility(View.VISIBLE);
                    if(mList != null  && mList.size() > 0) {

                        mInfoPromotionPlanAdapter.updateItem(-1);
                    }
                    mPosition = -1;
                }
                break;
            case R.id.quick_release:
                InformationQuickReleaseActivity.launcher(mContext, 9, mClassificationInfoBean);
                finish();
                break;
        }
    }
    /**
     * Hides the tip first, then shows at most one message. A positive endtime, in seconds, is
     * multiplied by 1000 for the date text; for example, 100 becomes 100000 ms. Otherwise a
     * publish_num of zero or more shows the remaining count, and a null bean leaves the tip
     * hidden.
     */
    private void showReleaseTip(InformationReleaseUserBuyBean uset){
        mReleaseTip.setVisibility(View.GONE);
        mUset = uset;
        if(uset != null){
            if(uset != null && uset.endtime > 0){
                mReleaseTip.setVisibility(View.VISIBLE);
                String infoStr = getString(R.string.information_releasecount_tip1_label,
                        DateUtil.getInfomationTipDate(uset.endtime * 1000l));
                mReleaseLabelTip.setText(infoStr);
            }else{
                if(uset.publish_num >= 0){
                    mReleaseTip.setVisibility(View.VISIBLE);
                    String infoStr = getString(R.string.information_releasecount_tip_label, "" + uset.publish_num);
                    mReleaseLabelTip.setText(infoStr);
                }
            }
        }
    }


    /**
     * Returns false at the first permission that is not granted and true when all are granted,
     * including for an empty array.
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
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
    /**
     * With location permission the position is fetched at once and stored in mAMapLocation.
     * Without it, the user is asked again only after more than 24 hours (86,400,000 ms) since the
     * last ask; for example, a last ask 23 hours ago skips the prompt. The time is saved whether
     * the user grants or refuses.
     */
    private void rlbsPerssiness(){
        if (hasPermissions(this, new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION})) {
            LBSUtils.location(mContext, new LBSUtils.LocationCallback() {
                @Override
                public void Success(AMapLocation loc) {
                    mAMapLocation = loc;
                }

                @Override
                public void Error() {
                }
            });
        }else{
            long lastReleaseTime = AppPreferenceHelper.getInstance().getLastInfomationReleaseLBSTime();
            long curTime = System.currentTimeMillis();
            if((curTime - lastReleaseTime) > 1000 * 60 * 60 * 24){
                lbsPermiss1(new PermissCallBack() {
                    @Override
                    public void permissSuccess() {
                        AppPreferenceHelper.getInstance().putInfomationReleaseLBSTime(System.currentTimeMillis());
                        LBSUtils.location(mContext, new LBSUtils.LocationCallback() {
                            @Override
                            public void Success(AMapLocation loc) {
                                mAMapLocation = loc;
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
     * When promotion is enabled, the switch starts closed. Turning it off clears
     * batteryPublishEntity unless fromBattery is set, in which case the switch is reopened; a
     * screen opened with fromBattery is switched on right away.
     */
    private void initBattery(){
        if(!isBattery()){
            mBatteryLy.setVisibility(View.GONE);
            mBatteryTogle.setOpened(false);
        }else{
            mBatteryLy.setVisibility(View.VISIBLE);
            mBatteryTogle.setOpened(false);
            mBatteryTogle.setOnStateChangedListener(new SwitchView.OnStateChangedListener(){

                @Override
                public void toggleToOn(SwitchView view) {
                    mBatteryTogle.toggleSwitch(true);
                }

                @Override
                public void toggleToOff(SwitchView view) {
                    if(fromBattery){
                        mBatteryTogle.setOpened(true);
                    }else{
                        mBatteryTogle.toggleSwitch(false);
                        batteryPublishEntity = null;
                    }
                }
            });
            if(fromBattery){
                mBatteryTogle.toggleSwitch(true);
            }
        }
    }


    /**
     * Null-checks every step of the home-result chain and is true only when getIsBattery() returns
     * exactly 1.
     */
    private boolean isBattery(){
        return BaseApplication.getInstance().getHomeResult() != null
                && BaseApplication.getInstance().getHomeResult().getAbout() != null
                && BaseApplication.getInstance().getHomeResult().getAbout().getIsBattery() == 1;
    }

    private void initPublishParamsData(){
        getPublishParams();
    }
    private void initOption(){
        mOptionLy.setVisibility(View.GONE);
        mOptionIv.setImageResource(R.drawable.expand_down_img);
        mbView.setVisibility(View.VISIBLE);
        mOptionMoreTv.setText("展开更多");
    }

    /**
     * Flips the optional section between collapsed and expanded, swapping the arrow icon and
     * label. In the expand branch mbView is set visible and then gone, so the later GONE is what
     * remains.
     */
    public void showOption(){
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
     * Only an intent that carries an EntityVideo changes anything; the video goes through the same
     * insertion path as a recorded video.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if(intent != null){
            EntityVideo ev = (EntityVideo) intent.getSerializableExtra("video");
            if(ev != null){
                resultForVideo(ev);
            }
        }
    }

    /**
     * Fills the equipment grid in five columns from the cached home result. A tap flips the
     * entry's flag between "1" and "0" and adds or removes its id in equiIds, which
     * commitHouseSaleData sends as the selected equipment.
     */
    private void initFaciData(){
        mEquipmentList = new ArrayList<AppHouseEquipmentEntity>();
        setEquipmentList(BaseApplication.getInstance().getHomeResult().getBussinessTransferFurnitureList());
        mEquipmentAdapter = new HouseEquipmentAdapter(mContext, mEquipmentList);
        supportingFacilitiesGv.setNumColumns(5);
        supportingFacilitiesGv.setAdapter(mEquipmentAdapter);
        mEquipmentAdapter.setCallBack(new ItemClickCallBack() {
            @Override
            public void onCallBack(View parent, Object data, int position) {
                AppHouseEquipmentEntity entity = mEquipmentList.get(position);
                if(entity.getFlag() != null && entity.getFlag().equals("1")){
                    entity.setFlag("0");
                    for (int i = 0; i < equiIds.size(); i++) {
                        if(entity.getId() == equiIds.get(i)){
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
     * Resets each entry's flag to null so every item starts unselected, and does nothing when
     * mEquipmentList has not been created yet.
     */
    private void setEquipmentList(List<AppHouseEquipmentEntity> list){
        if(mEquipmentList == null)
            return;
        mEquipmentList.clear();
        if(list != null && !list.isEmpty()){
            for(AppHouseEquipmentEntity tmp : list){
                tmp.setFlag(null);
            }
            mEquipmentList.addAll(list);
        }
    }

    private HouseEquipmentAdapter mEquipmentAdapter;
    private List<AppHouseEquipmentEntity> mEquipmentList;
    private List<String> equiIds = new ArrayList<>();
    /**
     * Holds the chosen files in display order, usually ending with one empty item that the grid
     * shows as the add cell; it never grows beyond MAX_FILE_COUNT entries.
     */
    private List<ForumPublishContentImgsItem> mFileItems = new ArrayList<ForumPublishContentImgsItem>();
    private final int MAX_PHOTOS = 10;
    private final int MAX_VIDEOS = 1;
    /**
     * Ten photos plus one video gives a limit of 11 grid entries.
     */
    private final int MAX_FILE_COUNT = MAX_PHOTOS + MAX_VIDEOS;
    private int gridItmeWidth;
    private int gridItmeHeight;
    private InformationPublishCommonImgsGridAdapter contentImgsGridAdapter;
    /**
     * The grid has four columns with a 10 dp gap and padding, so each cell is (screen width - 5
     * gaps) / 4. For example, a 1080 px screen at density 3 gives a 30 px gap, 1080 - 150 = 930,
     * and 930 / 4 = 232 px square cells after integer division.
     */
    private void initImgGridView(){
        int padding = DensityUtils.dip2px(mContext, 10);
        mFilesGv.setHorizontalSpacing(padding);
        mFilesGv.setVerticalSpacing(padding);
        mFilesGv.setPadding(padding, padding, padding, padding);

        mFilesGv.setNumColumns(4);
        int allWidth = DensityUtils.getScreenW(mContext) - 3 * padding - padding *2;
        gridItmeHeight = gridItmeWidth = allWidth / 4;


        // This empty item is the add cell; code elsewhere tells it apart from real files because
        // its local path is blank.
        ForumPublishContentImgsItem content = new ForumPublishContentImgsItem();

        mFileItems.add(content);

        contentImgsGridAdapter = new InformationPublishCommonImgsGridAdapter(this, mFileItems, new BitmapParam(gridItmeWidth, gridItmeHeight));
        // The delete button carries its item under the selected_view tag, so removal works by
        // object and not by grid position.
        contentImgsGridAdapter.setClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ForumPublishContentImgsItem view = (ForumPublishContentImgsItem) v.getTag(R.id.selected_view);
                removeItem(view);
            }
        });
        mFilesGv.setAdapter(contentImgsGridAdapter);
        // A tap on the empty add cell opens the picker, while any other cell opens the viewer;
        // grid positions line up with the viewer list because the add cell is always last and the
        // viewer skips it.
        mFilesGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                closeKeyBoard();
                ForumPublishContentImgsItem content = contentImgsGridAdapter.getmDataList().get(position);
                String pic = content.getLocalPic();
                if (StringUtils.isNullWithTrim(pic)) {
                    showPhotoPictureDialog();
                } else {
                    gotoShowFiles(mFileItems, position);
                }
            }
        });
        showGetImgView();
    }
    /**
     * A size above 1 means at least one real file besides the add cell, so the grid replaces the
     * default picture prompt.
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

    /**
     * Prefills contact name and mobile from the login and sets the defaults "personal" (id "0")
     * and "has store" (id "0"), so both tags are non-null before any picker is used.
     */
    private void  initConactView(){
        if(mLoginBean != null){
            mconactNameET.setText(mLoginBean.nickname);
            mconactMobileET.setText(mLoginBean.mobile);
        }
        OMenuItem item = new OMenuItem();
        item.setName("个人");
        item.setId("0");
        mconactFromTv.setTag(item);
        mconactFromTv.setText(item.getName());

        OMenuItem store = new OMenuItem();
        store.setName("有门店");
        store.setId("0");
        mStoreselTv.setTag(store);
        mStoreselTv.setText(store.getName());
        showStoreView(true);

        ThemeColorUtils.setBtnBgColorNoRadio(mCommitBtn);
    }


    /**
     * After removing an item, an empty add cell is appended only if the list is under 11 entries
     * and has no empty cell yet. For example, 11 real files have no add cell; removing one leaves
     * 10 and a new add cell brings the list back to 11.
     */
    private void removeItem(ForumPublishContentImgsItem item){
        mFileItems.remove(item);
        if (mFileItems.size() < MAX_FILE_COUNT) {
            boolean showAdd = true;
            for (ForumPublishContentImgsItem content : mFileItems) {
                if (StringUtils.isNullWithTrim(content.getLocalPic())) {
                    showAdd = false;
                    break;
                }
            }
            if (showAdd) {
                ForumPublishContentImgsItem content = new ForumPublishContentImgsItem();
                mFileItems.add(content);
            }
        }
        contentImgsGridAdapter.notifyDataSetChanged();
        showGetImgView();
    }

    public void onShowNotice(){
        PublicNoticeWindow.showBatteryHelpNoticeWindow(mContext, villeageET);
    }

    public void showServerinfo() {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("uri_key", WebSiteUtils.getServiceProvisionSite());
        intent.putExtra("name", getString(R.string.title_webview_server_info));
        intent.putExtra("shareflag", false);
        startActivity(intent);
    }
    /**
     * A district only needs choosing when the village has no id, for a typed address. Cached
     * districts are shown if present; otherwise the parameters are fetched again and the user has
     * to tap once more after they arrive.
     */
    public void onSelVillageArea(){
        HouseVillageBean village = (HouseVillageBean)villeageET.getTag();
        if(village == null || StringUtils.isNullWithTrim(village.getId())){
            List<AppUsedDistrictEntity> districts = BaseApplication.getInstance().getHomeResult().getDistrictList();
            if(districts != null && !districts.isEmpty()){
                showDistrictDialog(districts);
            }else{
                getPublishParams();
            }
        }
    }
    /**
     * Each resource entry must be "id,name" separated by a comma: the part before the comma
     * becomes the id and the part after becomes the name. The current tag is passed to the dialog
     * as the preselected item.
     */
    public void onSelLot(){
        List<OMenuItem> data = new ArrayList<OMenuItem>();
        String[] name = getResources().getStringArray(R.array.shop_lot_type);
        for(int i = 0; i < name.length;i++){
            String[] tmp = name[i].split(",");
            OMenuItem item = new OMenuItem();
            item.setName(tmp[1]);
            item.setId(tmp[0]);
            data.add(item);
        }
        OMenuItem selItem = (OMenuItem)mLotTv.getTag();
        InfomationListSelDialog dialog = new InfomationListSelDialog(mContext, data, selItem);
        dialog.show();
        dialog.setOnTablewareCallBack(new InfomationListSelDialog.OnTablewareCallBack() {
            @Override
            public void onTablewareBack(OMenuItem info) {
                mLotTv.setText(info.getName());
                mLotTv.setTag(info);
            }
        });
    }
    /**
     * Entries with a blank id or the id "0" are left out of the choices.
     */
    private void showDistrictDialog(List<AppUsedDistrictEntity> data){
        if(data != null && !data.isEmpty()){
            OMenuItem tag = (OMenuItem)areaeET.getTag();
            List<OMenuItem> districts = new ArrayList<>();
            for(AppUsedDistrictEntity entity : data){
                if(StringUtils.isNullWithTrim(entity.getId())
                        || "0".equals(entity.getId())){
                    continue;
                }
                OMenuItem item = new OMenuItem();
                item.setId(entity.getId());
                item.setName(entity.getName());
                districts.add(item);
            }
            InfomationListSelDialog dialog = new InfomationListSelDialog(mContext, districts, tag);
            dialog.show();
            dialog.setOnTablewareCallBack(new InfomationListSelDialog.OnTablewareCallBack() {
                @Override
                public void onTablewareBack(OMenuItem info) {
                    areaeET.setTag(info);
                    areaeET.setText(info.getName());
                }
            });
        }else{
            ToastUtil.show(mContext,"暂无区域数据");
        }
    }
    /**
     * Offers personal (id "0") and agent (id "1"); the chosen id is later sent as link_from.
     */
    public void onSelConactFrom(){
        OMenuItem  tag = (OMenuItem)mconactFromTv.getTag();
        List<OMenuItem> data = new ArrayList<OMenuItem>();
        OMenuItem item2 = new OMenuItem();
        item2.setName("个人");
        item2.setId("0");
        data.add(item2);

        OMenuItem item = new OMenuItem();
        item.setName("中介");
        item.setId("1");
        data.add(item);

        InfomationListSelDialog dialog = new InfomationListSelDialog(mContext, data, tag);
        dialog.show();
        dialog.setOnTablewareCallBack(new InfomationListSelDialog.OnTablewareCallBack() {
            @Override
            public void onTablewareBack(OMenuItem info) {
                mconactFromTv.setTag(info);
                mconactFromTv.setText(info.getName());
            }
        });
    }

    /**
     * true shows all store-related rows and then calls showOption, which toggles the optional
     * section, so choosing "has store" again flips it between expanded and collapsed. false hides
     * those rows but leaves the optional container visible for the remaining fields.
     */
    private void showStoreView(boolean flag){
        if(flag){
            mAddressLy.setVisibility(View.VISIBLE);
            mVilleageareaLy.setVisibility(View.VISIBLE);
            mRoomareaLy.setVisibility(View.VISIBLE);
            mTotalpriceLy.setVisibility(View.VISIBLE);
            moptionselLy.setVisibility(View.VISIBLE);
            mLotLy.setVisibility(View.VISIBLE);
            mleftdayLy.setVisibility(View.VISIBLE);
            mfloorsLy.setVisibility(View.VISIBLE);
            mfloorstotalLy.setVisibility(View.VISIBLE);
            mfacilitiesLy.setVisibility(View.VISIBLE);
            mbView.setVisibility(View.VISIBLE);
            mOptionTitleView.setVisibility(View.VISIBLE);
            showOption();
        }else{
            mAddressLy.setVisibility(View.GONE);
            mVilleageareaLy.setVisibility(View.GONE);
            mRoomareaLy.setVisibility(View.GONE);
            mTotalpriceLy.setVisibility(View.GONE);
            moptionselLy.setVisibility(View.GONE);
            mLotLy.setVisibility(View.GONE);
            mleftdayLy.setVisibility(View.GONE);
            mfloorsLy.setVisibility(View.GONE);
            mfloorstotalLy.setVisibility(View.GONE);
            mfacilitiesLy.setVisibility(View.GONE);
            mOptionLy.setVisibility(View.VISIBLE);
            mbView.setVisibility(View.GONE);
            mOptionTitleView.setVisibility(View.GONE);
        }
    }
    /**
     * Clears the title after a change because fillTitleClick builds different titles for the two
     * store modes.
     */
    public void onSelStore(){
        OMenuItem  tag = (OMenuItem)mStoreselTv.getTag();
        List<OMenuItem> data = new ArrayList<OMenuItem>();
        OMenuItem item2 = new OMenuItem();
        item2.setName("有门店");
        item2.setId("0");
        data.add(item2);

        OMenuItem item = new OMenuItem();
        item.setName("无门店");
        item.setId("1");
        data.add(item);

        InfomationListSelDialog dialog = new InfomationListSelDialog(mContext, data, tag);
        dialog.show();
        dialog.setOnTablewareCallBack(new InfomationListSelDialog.OnTablewareCallBack() {
            @Override
            public void onTablewareBack(OMenuItem info) {
                if("0".equals(info.getId())){
                    showStoreView(true);
                }else{
                    showStoreView(false);
                }
                mTitleTv.setText(null);
                mStoreselTv.setTag(info);
                mStoreselTv.setText(info.getName());
            }
        });
    }
    public void onSelPhotosClick(){
        showPhotoPictureDialog();
    }
    /**
     * The picked village is handled under REQUEST_CODE_ADDRESS in onActivityResult.
     */
    public void onAddressClick(){
        InformationAddressActivity.launcherForResult(mActivity, null, REQUEST_CODE_ADDRESS);
    }

    /**
     * Without a store (tag id "1"), the title is the industry text followed by the transfer
     * suffix. Otherwise it joins village name, area plus "㎡" and the lot text with single spaces,
     * skipping blanks; for example, village "Garden", area "80" and lot "B" give "Garden 80㎡ B".
     * An empty result shows a hint and leaves the title blank.
     */
    public void fillTitleClick(){
        StringBuffer title = new StringBuffer();
        OMenuItem  tag = (OMenuItem)mStoreselTv.getTag();
        if(tag != null && tag.getId().equals("1")){
            String name = mIndustryET.getText().toString().trim();
            if(!StringUtils.isNullWithTrim(name)){
                title.append(name + "生意/业务转让");
            }
        }else{
            HouseVillageBean villageBean = (HouseVillageBean)villeageET.getTag();
            if(villageBean != null){
                title.append(villageBean.getName());
            }
            String room = mRoomAreaET.getText().toString().trim();
            if(!StringUtils.isNullWithTrim(room)){
                if(title.length() > 0 ){
                    title.append(" ");
                }
                title.append(room + "㎡");
            }
            String lot = mLotTv.getText().toString().trim();
            if(!StringUtils.isNullWithTrim(lot)){
                if(title.length() > 0 ){
                    title.append(" ");
                }
                title.append(lot);
            }
        }
        mTitleTv.setText(null);
        if(StringUtils.isNullWithTrim(title.toString())){
            ToastUtil.show(mContext,"请先填写一点儿信息给点提示嘛");
        }else{
            mTitleTv.setText(title.toString());
            mTitleTv.setSelection(mTitleTv.getText().length());
        }
    }

    /**
     * Starts non-null; commitHouseSaleData sets it to null when no plan is chosen, and the switch
     * does so when turned off, so payment is skipped whenever it is null.
     */
    private BatteryPublishEntity batteryPublishEntity = new BatteryPublishEntity();
    /**
     * Login is checked again before committing, and the bean it returns replaces mLoginBean, so
     * forbid and id are read from the current login.
     */
    public void commit(){
        LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
            @Override
            public void onLogin(LoginBean loginBean) {
                mLoginBean = loginBean;
                commitHouseSaleData();
            }
        });
    }
    /**
     * Validates in a fixed order and stops at the first failure with a toast, before any upload or
     * request. Only after all checks does it show the progress dialog and either start the video
     * chain or post directly.
     */
    private void commitHouseSaleData(){
        if(mLoginBean.forbid == 1){
            ToastUtils.showShortToast(mActivity, TipStringUtils.forbidTips());
            return;
        }
        // A size of 1 or less means only the add cell is present, so no real file is selected.
        if(mFileItems.size() <= 1){
            ToastUtil.show(mContext,"请至少上传一张图片");
            return;
        }
        String firmName = mIndustryET.getText().toString().trim();
        if(StringUtils.isNullWithTrim(firmName)){
            ToastUtil.show(mContext,"请填写行业");
            return;
        }
        // A missing tag or id "0" counts as "has store", and only then are village, district,
        // area, floors, lot and remaining days read and sent.
        boolean isDefault = false;
        OMenuItem  tag = (OMenuItem)mStoreselTv.getTag();
        if(tag == null || tag.getId().equals("0")){
            isDefault = true;
        }
        HouseVillageBean villeageTag = null;
        String villeageareaId = null;
        String roomarea = null;
        String totalprice = null;
        StringBuffer floor = new StringBuffer(); //1,2 楼层号
        String floortotal = null;
        String lot = null;
        String leftday = null;
        boolean isAddStoreInfo = false;
        if(isDefault){
            isAddStoreInfo = true;
        }
        if(isAddStoreInfo){
            villeageTag = (HouseVillageBean)villeageET.getTag();
            if(villeageTag == null){
                ToastUtil.show(mContext,"请填写小区/地址");
                return;
            }
            // A village without an id is a typed address, so the district id must come from
            // areaeET; a village with an id sends no district.
            if(StringUtils.isNullWithTrim(villeageTag.getId())){
                OMenuItem villedistrict = (OMenuItem)areaeET.getTag();
                if(villedistrict == null){
                    ToastUtil.show(mContext,"请选择区域");
                    return;
                }
                villeageareaId = villedistrict.getId();
            }
            roomarea = mRoomAreaET.getText().toString().trim();
            if(StringUtils.isNullWithTrim(roomarea)){
                ToastUtil.show(mContext,"请填写面积");
                return;
            }

            totalprice = mTotalPriceET.getText().toString().trim();

            // Builds the floor as "start,end" with blanks left out; for example, 3 and 5 give
            // "3,5", while 3 alone gives "3".
            String floorStart = mFloorStartET.getText().toString().trim();
            String floorEnd = mFloorEndET.getText().toString().trim();
            if(!StringUtils.isNullWithTrim(floorStart)){
                if(floor.length() > 0){
                    floor.append(",");
                }
                floor.append(floorStart);
            }
            if(!StringUtils.isNullWithTrim(floorEnd)){
                if(floor.length() > 0){
                    floor.append(",");
                }
                floor.append(floorEnd);
            }
            floortotal = mFloorTotalET.getText().toString().trim();
            OMenuItem lotTmp = (OMenuItem)mLotTv.getTag();
            if(lotTmp != null){
                lot = lotTmp.getId();
            }
            leftday = mLeftDayET.getText().toString().trim();
        }

        String title = mTitleTv.getText().toString().trim();
        if(StringUtils.isNullWithTrim(title)){
            ToastUtil.show(mContext,"请填写标题");
            return;
        }
        // Titles with fewer than 5 characters are rejected after trimming.
        if(title.length() < 5){
            ToastUtil.show(mContext,"标题字数不足5字");
            return;
        }
        if (batteryPublishEntity == null) {
            batteryPublishEntity = new BatteryPublishEntity();
        }
        // -2 means no promotion: the entity becomes null, so after posting the user goes to the
        // success screen instead of payment.
        if (mPosition == -2) {
            batteryPublishEntity = null;
        } else if(mPosition >= 0  && mList != null && mList.size() > 0 && mList.size() > mPosition) {
            PromotionPlanBean promotionPlanBean = mList.get(mPosition);
            if(promotionPlanBean != null) {
                batteryPublishEntity.setNum(Integer.parseInt(promotionPlanBean.getNum()));
                batteryPublishEntity.setName(promotionPlanBean.getName());
                batteryPublishEntity.setMoney(Double.parseDouble(promotionPlanBean.getBounty()));
                batteryPublishEntity.setOntime(DateUtil.getYYMMDDDate1(System.currentTimeMillis()));
                batteryPublishEntity.setSetid(promotionPlanBean.getId());
            }
        } else {
            String price = et_price.getText().toString().trim();
            if (StringUtils.isNullWithTrim(price)) {
                ToastUtil.show(mContext, "请填写推广金额。");
                return;
            }
            String number = et_person.getText().toString().trim();
            if (StringUtils.isNullWithTrim(number)) {
                ToastUtil.show(mContext, "请填写推广人数。");
                return;
            }
            // Text that fails to parse becomes the maximum value, so the range check below rejects
            // it instead of throwing.
            double priceDouble;
            try {
                priceDouble = Double.parseDouble(price);
            } catch (NumberFormatException e) {
                priceDouble = Double.MAX_VALUE;
            }
            // The minimums default to 0.01 per person and 1 person unless the classification bean
            // supplies its own values.
            double priceMin = 0.01;
            if (mClassificationInfoBean != null && !StringUtils.isNullWithTrim(mClassificationInfoBean.getMinPrice()))
                priceMin = Double.parseDouble(mClassificationInfoBean.getMinPrice());
            int numberInt;
            try {
                numberInt = Integer.parseInt(number);
            } catch (NumberFormatException e) {
                numberInt = Integer.MAX_VALUE;
            }
            int numberMin = 1;
            if (mClassificationInfoBean != null && !StringUtils.isNullWithTrim(mClassificationInfoBean.getMinNum()))
                numberMin = Integer.parseInt(mClassificationInfoBean.getMinNum());
            if (!(priceDouble >= priceMin && priceDouble <= 99999)) {
                ToastUtil.show(mContext, "支付金额最小为" + priceMin + "，最大为" + "99999。");
                return;
            }
            if (!(numberInt >= numberMin && numberInt <= 9999999)) {
                ToastUtil.show(mContext, "推广人数最小为" + numberMin + "，最大为" + "9999999。");
                return;
            }
            // The amount per person must reach the minimum. For example, a total of 1 for 200
            // people gives 0.005, which is below 0.01, so the toast asks for at least 0.01 × 200 =
            // 2.
            double result = priceDouble / numberInt;
            if (result < priceMin) {
                // 每人分得金额低于最小值时，提示所需的最低推广金额
                double totalPrice = priceMin * numberInt;
                String shl = MathExtendUtil.isHashDeimalPoint(totalPrice + "");
                Toast.makeText(mContext, "根据您要求的推广人数，支付的金额至少应该是" + shl + "元哦！", Toast.LENGTH_LONG).show();
                return;
            }
            // The entity stores the per-person amount as money, while the name text carries the
            // total and the people count.
            batteryPublishEntity.setNum(numberInt);
            batteryPublishEntity.setName(priceDouble + "元，推广给" + numberInt + "人浏览");
            batteryPublishEntity.setMoney(result);
            batteryPublishEntity.setOntime(DateUtil.getYYMMDDDate1(System.currentTimeMillis()));

        }


        // The service agreement is checked only after plan validation, so plan errors are shown
        // first.
        if(!mServiceCheckBox.isChecked()){
            ToastUtils.showShortToast(mContext,TipStringUtils.notAgreedServe());
            return;
        }
        String conName = mconactNameET.getText().toString().trim();
        if(StringUtils.isNullWithTrim(conName)){
            ToastUtils.showShortToast(mContext,"请填写联系人");
            return;
        }
        String conMobil = mconactMobileET.getText().toString().trim();
        if(StringUtils.isNullWithTrim(conMobil)){
            ToastUtils.showShortToast(mContext,"请填写电话");
            return;
        }
        OMenuItem conItem = (OMenuItem)mconactFromTv.getTag();
        if(conItem == null){
            ToastUtil.show(mContext,"请选择来源");
            return;
        }
        String conId = conItem.getId();
        String transferFee = mTransferFeeET.getText().toString().trim();
        String desc = mDescTv.getText().toString().trim();
        InformationHouseSalePublishParamsEntity entity = new InformationHouseSalePublishParamsEntity();
        // Location is optional; coordinates are only sent when a fix arrived earlier from
        // rlbsPerssiness.
        if(mAMapLocation != null){
            entity.setLatitude("" + mAMapLocation.getLatitude());
            entity.setLongitude("" + mAMapLocation.getLongitude());
        }
        entity.setEquiIds(equiIds);
        entity.setIndustry(firmName);
        // The rent type is 3 with a store and 4 without one.
        int rentType = 4;
        if(isDefault){
            rentType = 3;
        }
        entity.setShopRentType(rentType);
        entity.setTitle(title);
        // Only real, non-video files are sent here; the video travels through setVideoUrl after
        // its own upload.
        entity.setImgItems(getUploadImgs());
        String villeageId = null;
        String villeageName = null;
        if(villeageTag != null){
            villeageId = villeageTag.getId();
            villeageName = villeageTag.getName();
        }
        entity.setVillageId(villeageId);
        entity.setVillageName(villeageName);
        entity.setAreaId(villeageareaId);
        entity.setTotalSalePrice(totalprice);
        entity.setDescription(desc);
        entity.setHousearea(roomarea);
        entity.setThe_floor(floor.toString());
        entity.setTotalFloor(floortotal);
        entity.setLink_man(conName);
        entity.setLink_mobile(conMobil);
        entity.setLink_from(conId);
        entity.setUserid(mLoginBean.id);
        entity.setLot(lot);
        entity.setTransferFee(transferFee);
        entity.setLeftDay(leftday);
        entity.setFirmname(firmName);
        // With a video, the thumbnail is uploaded first, then the video, and only then the
        // listing; without one, the listing is posted at once.
        ForumPublishContentImgsItem video = getVideoItem(mFileItems);
        showCustomProcessDialog();
        if(video != null){
            uploadVideoFImg(video, entity);
        }else{
            commitHouseData(entity);
        }
    }


    /**
     * Uses the shared UploadPicUtil instance and replaces its listener, so this upload's callbacks
     * drive the dialog. Progress is uploadSize × 100 / imgTFileSize; for example, 512000 of
     * 2048000 bytes shows 25. On a "1" response the server URL is rebuilt from the "date" and
     * "img_name" parameters and stored as the video's thumbnail before uploadVideo starts.
     */
    private void uploadVideoFImg(final ForumPublishContentImgsItem video , final InformationHouseSalePublishParamsEntity baseParams){
        processDiaolog.setProcessVisible();
        final UploadPicUtil uploadUtil = UploadPicUtil.getInstance();
        uploadUtil.setOnUploadProcessListener(new UploadPicUtil.OnUploadProcessListener() {


            @Override
            public void onUploadProcess(final int uploadSize) {
                if(isDestoryed()){
                    return;
                }
                runOnUiThread(new Runnable() {
                    public void run() {
                        // 在这里进行 UI 操作，将处理的结果显示到界面上。
                        if(imgTFileSize > 0){
                            int process = (int)(uploadSize * 100f / imgTFileSize);
                            processDiaolog.setProcess(process);
                        }
                    }
                });

            }

            @Override
            public void initUpload(int fileSize) {
                if(isDestoryed()){
                    return;
                }
                imgTFileSize = fileSize;
                runOnUiThread(new Runnable() {
                    public void run() {
                        String total = FileSizeUtil.formatFileSize(imgTFileSize, true);
                        processDiaolog.setProcessTxt("正在上传图片" + total);
                    }
                });


            }

            @Override
            public void onUploadError(String error) {
                dismissCustomProcessDialog();
                ToastUtils.showShortToast(mContext,
                        TipStringUtils.commitFailure());
            }

            @Override
            public void onUploadFailed(int responseCode) {
                dismissCustomProcessDialog();
                ToastUtils.showShortToast(mContext,
                        TipStringUtils.commitFailure());

            }

            @Override
            public void onUploadSucced(String response) {
                OLog.i(response);
                if(isDestoryed()){
                    return;
                }
                if("1".equals(response)){
                    String tmpUri_L = ConfigTypeUtils.appImagSeverUrl()
                            + uploadUtil.getmParam().get("date") + "/"
                            + uploadUtil.getmParam().get("img_name");
                    if(video != null){
                        video.setThbpic(tmpUri_L);
                        uploadVideo(video, baseParams);
                    }
                }else{
                    dismissCustomProcessDialog();
                    ToastUtils.showShortToast(mContext,
                            TipStringUtils.commitFailure());
                }

            }
        });
        Map<String, String> tmpPram =new HashMap<String, String>();
        tmpPram.put("account_id", AppConfig.PUBLIC_APPID + "");
        tmpPram.put("fr", "chat_file_specified");
        tmpPram.put("subdir", "share");
        tmpPram.put("check", "nocheck");

        // inJustDecodeBounds reads only the image size without loading pixels; the width and
        // height go into the file name.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(video.getLocalthbPic(), options);
        tmpPram.put("img_name",createFileName(options.outWidth, options.outHeight));
        tmpPram.put("date", DateUtil.getSecretCurDate());
        tmpPram.put("dir", BaseApplication.getInstance().getHomeResult().getAbout().folder);
        uploadUtil.uploadFile(
                video.getLocalthbPic(), "Filedata",
                ConfigTypeUtils.getUploadServer(), tmpPram);
    }
    /**
     * The random part is (r × 9 + 1) × 1000 with r in [0, 1), so after truncation it lies between
     * 1000 and 9999. A 720×1280 image gives "<millis>_<rand>_720_1280.png".
     */
    private String createFileName(int pw,int ph){
        int x = 1000;
        double min = 1;
        double max = 10;
        double y = (Math.random() * (max - min) + min) * x;
        int yy = (int)y;
       return System.currentTimeMillis() + "_" + yy + "_" + pw + "_" + ph + ".png";
    }
    /**
     * suffix is not used, so the name always ends in ".mp4". vtime is divided by 1000 and size by
     * 1024; for example, 15000 and 3145728 give "_15_3072_" in the middle.
     */
    private String createVideoFileName(String suffix ,long time ,long sized,int pw,int ph){
        return System.currentTimeMillis() + "_" + time/1000l + "_" + sized/1024l + "_" + pw + "_" + ph + ".mp4";
    }
    private int videoTFileSize = 0;
    /**
     * Second step of the video chain. It resets the size so stale progress from the thumbnail step
     * is not reused, and on a "1" response it stores the video URL built from "date" and
     * "video_name", copies both URLs into the listing parameters and posts the listing.
     */
    private void uploadVideo(final ForumPublishContentImgsItem video , final InformationHouseSalePublishParamsEntity baseParams){
        videoTFileSize = 0;
        final UploadPicUtil uploadUtil = UploadPicUtil.getInstance();
        uploadUtil.setOnUploadProcessListener(new UploadPicUtil.OnUploadProcessListener() {


            @Override
            public void onUploadProcess(final int uploadSize) {
                runOnUiThread(new Runnable() {
                    public void run() {
                        // 在这里进行 UI 操作，将处理的结果显示到界面上。
                        if(videoTFileSize > 0){
                            int process = (int)(uploadSize * 100f / videoTFileSize);
                            processDiaolog.setProcess(process);
                        }
                    }
                });

            }

            @Override
            public void initUpload(int fileSize) {
                videoTFileSize = fileSize;
                runOnUiThread(new Runnable() {
                    public void run() {
                        String total = FileSizeUtil.formatFileSize(videoTFileSize, true);
                        processDiaolog.setProcessTxt("正在上传视频" + total);
                    }
                });

            }

            @Override
            public void onUploadError(String error) {
                dismissCustomProcessDialog();
                ToastUtils.showShortToast(mContext,
                        TipStringUtils.commitFailure());
            }

            @Override
            public void onUploadFailed(int responseCode) {
                dismissCustomProcessDialog();
                ToastUtils.showShortToast(mContext,
                        TipStringUtils.commitFailure());

            }

            @Override
            public void onUploadSucced(String response) {
                if(isDestoryed()){
                    return;
                }
                if("1".equals(response)){
                    String imgUploadPath =
                            ConfigTypeUtils.appForumVideoSeverUrl()
                            + uploadUtil.getmParam().get("date")  + "/"
                            + uploadUtil.getmParam().get("video_name");
                    video.setPic(imgUploadPath);
                    baseParams.setVideoUrl(video.getPic());
                    baseParams.setVideoFGUrl(video.getThbpic());
                    commitHouseData(baseParams);
                }else{
                    dismissCustomProcessDialog();
                    ToastUtils.showShortToast(mContext,
                            TipStringUtils.commitFailure());
                }

            }
        });
        Map<String, String> tmpPram =new HashMap<String, String>();
        tmpPram.put("account_id", AppConfig.PUBLIC_APPID + "");
        tmpPram.put("fr", "bbs_video_specified");
        tmpPram.put("subdir", "bbsv");
        tmpPram.put("check", "nocheck");
        String suffix = FileType.getFileSuffix(video.getLocalPic());
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(video.getLocalthbPic(), options);
        File vf = new File(video.getLocalPic());
        tmpPram.put("video_name",createVideoFileName(suffix ,video.getVtime(),vf.length(),options.outWidth, options.outHeight));
        tmpPram.put("date", DateUtil.getSecretCurDate());
        tmpPram.put("dir", BaseApplication.getInstance().getHomeResult().getAbout().folder_video);
        uploadUtil.uploadFile(
                video.getLocalPic(), "Filedata",
                ConfigTypeUtils.getUploadVideoServer(), tmpPram,false);
    }

    /**
     * Returns only real image items in grid order; the list is never null here because mFileItems
     * is created with the field.
     */
    private List<ForumPublishContentImgsItem> getUploadImgs(){
        List<ForumPublishContentImgsItem> uploadImgs = null;
        if(mFileItems != null){
            uploadImgs = new ArrayList<ForumPublishContentImgsItem>();
            for(ForumPublishContentImgsItem item : mFileItems){
                if(isImgFile(item)) {
                    uploadImgs.add(item);
                }
            }
        }
        return uploadImgs;
    }

    /**
     * The reply lands in the dispatchNetResponse branch that casts its object to ForumPostEntity.
     */
    private void commitHouseData(InformationHouseSalePublishParamsEntity entity){
        HouseRequestHelper.shopRentCreate(this, entity);
    }

    private int imgTFileSize = 0;
    private Dialog postdialog  =null;
    /**
     * Builds the viewer list from real files only. Videos become type 1 with the thumbnail as the
     * preview URL, and images become type 0; position is the grid index, which matches because the
     * add cell is last.
     */
    private void gotoShowFiles(List<ForumPublishContentImgsItem> uriList, int position){
        if(uriList != null && uriList.size() > position){
            List<PhotoItem> photos = new ArrayList<PhotoItem>();
            for(ForumPublishContentImgsItem item : uriList){
                if(StringUtils.isNullWithTrim(item.getLocalPic())){
                    continue;
                }
                PhotoItem photo = new PhotoItem();
                if(isVideoFile(item)){
                    photo.setType(1);
                    photo.setVideo(item.getLocalPic());
                    photo.setUrl(item.getLocalthbPic());
                }else{
                    photo.setType(0);
                    photo.setUrl(item.getLocalPic());
                    photo.setThb_url(item.getLocalthbPic());
                }
                photos.add(photo);
            }
            VideoPictureBrowseActivity.launchActivity(mContext, photos, position, false);
        }
    }
    private int getVideoCount(List<ForumPublishContentImgsItem> uriList){
        int count = 0;
        if(uriList != null && !uriList.isEmpty()){
            for(ForumPublishContentImgsItem item : uriList){
                if(isVideoFile(item)){
                    count ++;
                }
            }
        }
        return count;
    }
    /**
     * Returns the first video found, or null; the video menu allows only one, so there is at most
     * one.
     */
    private ForumPublishContentImgsItem getVideoItem(List<ForumPublishContentImgsItem> uriList){
        if(uriList != null && !uriList.isEmpty()){
            for(ForumPublishContentImgsItem item : uriList){
                if(isVideoFile(item)){
                    return item;
                }
            }
        }
        return null;
    }
    /**
     * Only the exact endings ".mp4" and ".MP4" count as video; any other non-blank path, such as
     * "a.Mp4", is treated as an image by isImgFile.
     */
    private boolean isVideoFile(ForumPublishContentImgsItem item){
        if(StringUtils.isNullWithTrim(item.getLocalPic())){
            return false;
        }
        if(item.getLocalPic().endsWith(".mp4") || item.getLocalPic().endsWith(".MP4")){
            return true;
        }
        return false;
    }
    private boolean isImgFile(ForumPublishContentImgsItem item){
        if(StringUtils.isNullWithTrim(item.getLocalPic())){
            return false;
        }
        if(item.getLocalPic().endsWith(".mp4") || item.getLocalPic().endsWith(".MP4")){
            return false;
        }
        return true;
    }
    private int getPhotoCount(List<ForumPublishContentImgsItem> uriList){
        int count = 0;
        if(uriList != null && !uriList.isEmpty()){
            for(ForumPublishContentImgsItem item : uriList){
                if(isImgFile(item)){
                    count ++;
                }
            }
        }
        return count;
    }
    private BottomMenuDialog bottomMenuDialog;
    /**
     * Rebuilds the bottom menu on each call, closing any open one first. It offers album, video
     * recording and camera, and each option checks its limit before opening anything.
     */
    private void showPhotoPictureDialog() {

        if (bottomMenuDialog != null && bottomMenuDialog.isShowing())
            bottomMenuDialog.dismiss();
        BottomMenuDialog.Builder builder = new BottomMenuDialog.Builder(
                mContext);
        builder.addMenu(getResources().getString(R.string.dialog_item_photo_tag1),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A full photo count returns before dismissing, so the menu stays open
                        // after the toast.
                        if(getPhotoCount(mFileItems) >= MAX_PHOTOS){
                            ToastUtil.show(mContext,"最多只能上传" + MAX_PHOTOS + "张图片");
                            return;
                        }
                        // Asks only for the remaining photo slots; for example, 7 photos already
                        // chosen allow 3 more.
                        selectPhoto(MAX_PHOTOS - getPhotoCount(mFileItems));
                        bottomMenuDialog.dismiss();
                    }
                });

        builder.addMenu(getResources().getString(R.string.dialog_item_take_video_tag),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(getVideoCount(mFileItems) >= 1){
                            ToastUtil.show(mContext,"只能上传1个视频");
                            return;
                        }
                        bottomMenuDialog.dismiss();
                        PermissionUtils.getExtendPerssion(mContext, new PermissionUtils.PermissionCallBack() {
                            @Override
                            public void onSucuess() {
                                // The recorder is started with mode 6 only after the extended
                                // permissions are granted.
                                GardenVideoSecretMainActivity.launcher(mActivity, 6);
                            }

                            @Override
                            public void onFailed() {

                            }
                        }, null, null);
                    }
                });
        builder.addMenu(getResources().getString(R.string.dialog_item_take_photo_tag),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(getPhotoCount(mFileItems) >= MAX_PHOTOS){
                            ToastUtil.show(mContext,"最多只能上传" + MAX_PHOTOS + "张图片");
                            return;
                        }
                        camera();
                        bottomMenuDialog.dismiss();
                    }
                });

        bottomMenuDialog = builder.create();
        bottomMenuDialog.show();

    }
    private String cameraFile;
    private void camera() {
        cameraPermiss(new PermissCallBack() {

            @Override
            public void permissSuccess() {
                File path= FileDeskAllocator.allocateAvaterDir(mContext, false);
                if(path != null)
                {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    String saveFile = System.currentTimeMillis()+".png";
                    File saveFilePath = new File(path,saveFile);
                    cameraFile =saveFilePath.getPath();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(mContext,
                                "com.melritra.zailuliang.provider", saveFilePath));
                    } else {
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(saveFilePath));
                    }
                    startActivityForResult(intent, REQUEST_CODE_CAMERA);
                }else{
                    ToastUtils.showShortToast(mContext, TipStringUtils.storageSpaceNoEnough());
                }

            }

            @Override
            public void permissFailure() {


            }

        });
    }
    private void selectPhoto(final int maxCount) {
        sdcardPermiss(new PermissCallBack() {
            @Override
            public void permissSuccess() {
                new SelLocalPhotosDialog(mContext, maxCount, new SelLocalPhotosDialog.SelPhotosCallBack() {
                    @Override
                    public void onGetSuccess(List<LocalImageHelper.LocalFile> uris) {
                        resultForImages(uris);
                    }
                }).show();
            }

            @Override
            public void permissFailure() {

            }
        });

    }
    /**
     * Inserts the video just before the last entry, the add cell. If that pushes the list past 11,
     * the last entry is dropped; for example, 10 photos plus the add cell become 12 entries, and
     * dropping the add cell leaves 11 real files. The adapter is set again so the grid redraws.
     */
    private void resultForVideo(EntityVideo video){
        if(video != null) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(video.getFirstImgPath(), options);
            ForumPublishContentImgsItem content = new ForumPublishContentImgsItem();
            content.setLocalPic(video.getPath());
            content.setLocalthbPic(video.getFirstImgPath());
            content.setPw(options.outWidth);
            content.setPh(options.outHeight);
            content.setFileType(1);
            int position = mFileItems.size() - 1;
            mFileItems.add(position, content);
            if(mFileItems.size() > MAX_FILE_COUNT){
                mFileItems.remove(mFileItems.size() - 1);
            }
            contentImgsGridAdapter.setmDataList(mFileItems);
            mFilesGv.setAdapter(contentImgsGridAdapter);
            showGetImgView();
        }
    }

    /**
     * Expects at least one file, since the first new item takes the add cell's description and
     * colors. The new items are inserted before the add cell, the last entry (the old add cell) is
     * removed, and a fresh add cell is appended while under 11. For example, 3 photos plus add
     * cell (4) with 2 new give 6, then 5, then 6 again.
     */
    private void resultForImages(List<LocalImageHelper.LocalFile> uris){
        if(uris != null) {
            List<ForumPublishContentImgsItem> tmp = new ArrayList<ForumPublishContentImgsItem>();
            for (int i = 0; i < uris.size(); i++) {
                LocalImageHelper.LocalFile uri = uris.get(i);
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(uri.getOriginalUri(), options);
                ForumPublishContentImgsItem content = new ForumPublishContentImgsItem();
                content.setColorvalue(ForumUtils.getPostDefaultTxtColor());
                content.setDescTxtColor(Color.parseColor("#" + ForumUtils.getPostDefaultTxtColor()));
                content.setLocalPic(uri.getOriginalUri());
                content.setLocalthbPic(uri.getThumbnailUri());
                content.setPw(options.outWidth);
                content.setPh(options.outHeight);
                // Server names come from the index, user id ("1001" without login), suffix and
                // size; the thumbnail name is derived from the image name.
                String imgName = Util.createFileName(i,mLoginBean != null ? mLoginBean.id : "1001", FileType.getFileSuffix(uri.getOriginalUri()), options.outWidth, options.outHeight);
                content.setPic(imgName);
                content.setThbpic(Util.createThumbFileName(imgName));
                tmp.add(content);
            }
            ForumPublishContentImgsItem addContent = mFileItems.get(mFileItems.size() - 1);
            int position = mFileItems.size() - 1;
            tmp.get(0).setDesc(addContent.getDesc());
            tmp.get(0).setDescTxtColor(addContent.getDescTxtColor());
            tmp.get(0).setColorvalue(addContent.getColorvalue());
            mFileItems.addAll(position,tmp);
            mFileItems.remove(mFileItems.size() - 1);
           
            if(mFileItems.size() < MAX_FILE_COUNT){
                ForumPublishContentImgsItem content = new ForumPublishContentImgsItem();
                content.setColorvalue(ForumUtils.getPostDefaultTxtColor());
                content.setDescTxtColor(Color.parseColor("#" + ForumUtils.getPostDefaultTxtColor()));
                mFileItems.add(content);
            }
            contentImgsGridAdapter.setmDataList(mFileItems);
            mFilesGv.setAdapter(contentImgsGridAdapter);
            showGetImgView();
        }
    }

    /**
     * Id of the upload task started by pulishImgs; msgReceiver ignores broadcasts for any other
     * task.
     */
    private String curtaskId;
    /**
     * Runs only after the listing was created, with the post id as task id. It saves a task record
     * and one upload record per image with status 0, both tagged with the business-transfer type,
     * then starts the service.
     */
    private void pulishImgs(String orderId,boolean isText){
        List<ForumPublishContentImgsItem> uploadImgs = getUploadImgs();
        if(uploadImgs == null || uploadImgs.isEmpty()){
            return;
        }
        processDiaolog.setProcessVisible();
        curtaskId = orderId;
        TaskInfoEntity mTaskInfo = new TaskInfoEntity();
        mTaskInfo.setStarttime(System.currentTimeMillis());
        mTaskInfo.setTaskId(curtaskId);
        mTaskInfo.setTaskInfo(mTitleTv.getText().toString().trim());
        mTaskInfo.setStarttime(System.currentTimeMillis());
        mTaskInfo.setUserId(mLoginBean.id);
        mTaskInfo.setTasktype(TaskType.BUSINESSTRANS.findById());
        mTaskInfo.setTaskStatus(0);
        TaskInfoDB.getInstance(this).save(mTaskInfo);
        if(uploadImgs != null) {
            for (ForumPublishContentImgsItem img : uploadImgs) {
                if(StringUtils.isNullWithTrim(img.getLocalPic())){
                    continue;
                }
                UploadImgEntity en = new UploadImgEntity();
                en.setLocalPic(img.getLocalPic());
                en.setLocalThumbPic(img.getLocalthbPic());
                en.setServerPicUrl(img.getPic());
                en.setServerThumbPicUrl(img.getThbpic());
                en.setPh(img.getPh());
                en.setPw(img.getPw());
                en.setTime(System.currentTimeMillis());
                en.setRecordeId(curtaskId);
                en.setUploadStatus(0);
                en.setRecordeType(TaskType.BUSINESSTRANS.findById());
                ImgUploadDB.getInstance(this).save(en);
            }
        }
        goupload(mTaskInfo);
    }
    /**
     * The service receives the whole task entity as an extra; the retry path in
     * showPostFailureDialog reloads it from TaskInfoDB and reuses this method.
     */
    private void goupload(TaskInfoEntity mTaskInfo){
        Intent intent=new Intent(this, UploadImgService.class);
        intent.putExtra("com.melritra.zailuliang.INTNET_PARAM_DATA_TASKID", mTaskInfo);
        startService(intent);
    }

    private void getPublishParams(){
        // mLoginBean must be set before this call, since its id is read directly.
        InformationHelper.getPublishParamsNew(this, 7, 1, 1, 1, 1, 0, 0, mLoginBean.id);
    }

    /**
     * Only RESULT_OK results are handled. For the camera, the grid cell width and height are
     * equal, so the crossed setter calls still give a square target size.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_CAMERA:
                    if(cameraFile == null){
                        return;
                    }

                    BitmapParam param = new BitmapParam();
                    param.setDesHeight(gridItmeWidth);
                    param.setDesWidth(gridItmeHeight);

                    List<LocalImageHelper.LocalFile> localFiles = new ArrayList<LocalImageHelper.LocalFile>();
                    localFiles.add(BitmapUtil.getCaremePhoto(cameraFile, param));
                    resultForImages(localFiles);
                    break;
                case REQUEST_CODE_ADDRESS:
                    // A new village resets the district text to the village's district and clears
                    // the district tag.
                    Bundle bundle = data.getExtras();
                    HouseVillageBean villageBean = (HouseVillageBean)bundle.getSerializable("villageEntity");
                    if(villageBean != null){
                        villeageET.setText(villageBean.getName());
                        villeageET.setTextColor(getResources().getColor(R.color.gray_23));
                        villeageET.setTag(villageBean);

                        areaeET.setText(villageBean.getDistrict());
                        areaeET.setTag(null);
                    }
                    break;
                // After payment the screen closes; REQUEST_CODE_BUY_RELEASEECOUNT instead retries
                // commit.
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
     * In every branch, error "500" means success, "-1" means no network, and any other value
     * passes errorMsg to Util.parseJsonMsg.
     */
    @Override
    protected void dispatchNetResponse(String error, int responseCode, String errorMsg,
                                       Object obj) {
        switch (responseCode) {
            case 602118:
                // New equipment replaces the grid and the cache, and equiIds is cleared because
                // the earlier selections no longer match the new entries. Districts are only
                // cached, and the release tip is refreshed from the bean.
                if ("500".equals(error) ) {
                    InformationPublishParamsBean bean = (InformationPublishParamsBean) obj;
                    if(bean != null){
                        List<AppHouseEquipmentEntity> equipments = bean.getType();
                        List<AppUsedDistrictEntity> categoryList = bean.getArea();
                        if(equipments != null && ! equipments.isEmpty()){
                            BaseApplication.getInstance().getHomeResult().setBussinessTransferFurnitureList(equipments);
                            setEquipmentList(equipments);
                            equiIds.clear();
                            mEquipmentAdapter.notifyDataSetChanged();
                        }
                        if(categoryList != null && ! categoryList.isEmpty()){
                            BaseApplication.getInstance().getHomeResult().setDistrictList(categoryList);
                        }
                        showReleaseTip(bean.getUset());

                    }
                }else if("-1".equals(error))
                    ToastUtils.showShortToast(mContext, TipStringUtils
                            .noNetworkCheckNetwork());
                else {
                    Util.parseJsonMsg(mActivity, TipStringUtils
                            .getLoadingFaulure(), errorMsg);
                }
                break;
            case 524292:
                if ("500".equals(error)) {
                    // The post id and type "12" are copied into the promotion entity so payment
                    // can refer to this post. Without images the flow ends here with a toast,
                    // payment or success screen, and finish; with images the dialog stays open and
                    // pulishImgs starts the background upload.
                    try {
                        mPostEntity = (ForumPostEntity)obj;
                        if(mPostEntity != null){
                            if (batteryPublishEntity != null) {
                                batteryPublishEntity.setPid(mPostEntity.getId());
                                batteryPublishEntity.setType("12");
                            }
                            List<ForumPublishContentImgsItem> uploadImgs = getUploadImgs();
                            if(uploadImgs == null || uploadImgs.isEmpty()){
                                dismissCustomProcessDialog();
                                if(mPostEntity != null && "1".equals(mPostEntity.getStatus())){
                                    ToastUtils.showShortToast(mContext, TipStringUtils.getPublishPostRewardSuccessTip(mPostEntity.getJifen(), mPostEntity.getEmpiric()));
                                }else if(mPostEntity != null && "0".equals(mPostEntity.getStatus())) {
                                    ToastUtils.showShortToast(mContext,TipStringUtils.discussAudit());
                                }
                                if (batteryPublishEntity != null ) {
                                    InformationBatteryPayActivity.launcher(mActivity, batteryPublishEntity);
                                } else if (mPostEntity != null) {
                                    mPostEntity.setInfotype(9);
                                    mPostEntity.setInfotypeName(typeName);
                                    InformationReleaseSuccessActivity.launcher(mContext,mPostEntity);
                                }
                                finish();
                            }else{
                                pulishImgs(mPostEntity.getId(), false);
                            }
                        }else{
                            dismissCustomProcessDialog();
                            ToastUtils.showShortToast(mContext, TipStringUtils
                                    .getPublishPostRewardErrorTip());
                        }
                    } catch (Exception e) {
                        OLog.e(e.toString());
                        dismissCustomProcessDialog();
                        ToastUtils.showShortToast(mActivity, TipStringUtils
                                .commitFailure());
                    }
                } else if ("-1".equals(error)) {
                    dismissCustomProcessDialog();
                    ToastUtils.showShortToast(mContext, TipStringUtils
                            .noNetworkCheckNetwork());
                } else {
                    dismissCustomProcessDialog();

                    Util.parseJsonMsg(mActivity, TipStringUtils
                            .commitFailure(), errorMsg);
                    // This error also opens the publish-count purchase screen, and its result
                    // re-runs commit.
                    if ("501-11".equals(error)){
                        InformationReleaseCountChargeActivity.launcherForResult(this, 5, REQUEST_CODE_BUY_RELEASEECOUNT);
                    }
                }
                break;
            case 4889:
                if ("500".equals(error)) {
                    // mList takes the server list. When neither the promote flag nor the custom
                    // flag is "1", the whole promotion block is hidden; otherwise the custom flag
                    // alone decides whether the custom row shows. The adapter is rebuilt on every
                    // success, even for a null bean.
                    mClassificationInfoBean = (ClassificationInfoBean) obj;
                    if(mClassificationInfoBean != null) {
                        mList = mClassificationInfoBean.getList();
                        if("1".equals(mClassificationInfoBean.getPromoteFlag()) || "1".equals(mClassificationInfoBean.getCustomFlag())) {
                            if ("1".equals(mClassificationInfoBean.getCustomFlag())) {
                                ll_custom_plan.setVisibility(View.VISIBLE);
                            } else {
                                ll_custom_plan.setVisibility(View.GONE);
                            }
                        } else {
                            mBatteryLy.setVisibility(View.GONE);
                        }
                    }

                    initPromotionPlanAdapter();
                } else if ("-1".equals(error))
                    ToastUtils.showShortToast(mContext, TipStringUtils
                            .noNetworkCheckNetwork());
                else {
                    Util.parseJsonMsg(mActivity, TipStringUtils
                            .getLoadingFaulure(), errorMsg);
                }
                break;
        }

    }

    /**
     * getCurrentFocus may return null when nothing has focus, and the resulting exception is only
     * logged.
     */
    private void closeKeyBoard(){
        try {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(getCurrentFocus()
                                    .getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
        }catch(Exception e){
            OLog.e(e.toString());
        }
    }
    private PostProcessDialog processDiaolog;
    /**
     * Creates a new dialog on each call and replaces the field, so later progress updates go to
     * the newest one; touches outside do not close it.
     */
    private void showCustomProcessDialog() {
        processDiaolog = new PostProcessDialog(this);
        processDiaolog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

            };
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
     * Status 1 on the per-image broadcast updates the percentage and an "uploaded/total" label,
     * where uploaded = total - leftcount; for example, 5 images with 2 left show "3/5".
     */
    private final BroadcastReceiver msgReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_TASK".equals(action)) {
                UploadItem item = (UploadItem) intent
                        .getSerializableExtra("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_TASK_DATA");

                if(curtaskId == null || !curtaskId.equals(item.getTaskId()) ||
                        TaskType.BUSINESSTRANS.findById() != item.getType()){
                    return;
                }
                // 2 为上传成功，3 为上传失败
                if(item.getStatus() == 2){
                    postSuccess(item.getBean());
                }else if(item.getStatus() == 3){
                    postFailure(item);
                }
            }else if("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_IMG".equals(action)){
                UploadItem item = (UploadItem) intent
                        .getSerializableExtra("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_IMG_DATA");
                if(curtaskId == null || !curtaskId.equals(item.getTaskId()) ||
                        TaskType.BUSINESSTRANS.findById() != item.getType()){
                    return;
                }

                // 1 为正在上传
                if(item.getStatus() == 1){
                    int size = getUploadImgs().size();
                    processDiaolog.setProcess(item.getProcess());
                    processDiaolog.setProcessTxt("正在上传图片" + (size - item.getLeftcount()) + "/" + size);
                    OLog.d("test","上传图片process=" + item.getProcess());
                }else{

                    OLog.d("test","图片上传成功了" + item.getStatus() + "&" +item.getTasksubId());
                }
            }
        }
    };
    @Override
    public void LoadingFarlureClickCallBack() {

    }

    /**
     * isUpdateInfo returns true, so back always opens the leave-confirmation dialog.
     */
    @Override
    public void onBackPressed() {
        if(isUpdateInfo()){
            showDelDialog();
        } else if(processDiaolog != null && processDiaolog.isShowing()) {
            return;
        } else if(postdialog != null && postdialog.isShowing()) {
            return;
        } else{
            finish();
        }
    }
    private boolean isUpdateInfo(){
        return true;
    }
    private Dialog dialog;
    /**
     * Replaces any open dialog. The confirm callback finishes the screen, and the other callback
     * only closes the dialog.
     */
    private void showDelDialog(){
        if(dialog != null && dialog.isShowing()){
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
    private InformationReleaseUserBuyBean mUset;
    private LoginBean mLoginBean;
    AMapLocation mAMapLocation;
    private ForumPostEntity mPostEntity;
    private String typeName;
    /**
     * With a promotion entity the user goes to payment; otherwise the success screen gets info
     * type 9, the type name and, when the service sent one, the final status. The screen finishes
     * in both cases.
     */
    private void postSuccess(PublishSetBean bean){
        dismissCustomProcessDialog();
        if (batteryPublishEntity != null) {
            InformationBatteryPayActivity.launcher(mActivity, batteryPublishEntity);
        } else {
            if (mPostEntity != null ) {
                mPostEntity.setInfotype(9);
                mPostEntity.setInfotypeName(typeName);
                if (bean != null)
                    mPostEntity.setStatus(bean.status);
                InformationReleaseSuccessActivity.launcher(mContext,mPostEntity);
            }
        }
        finish();
    }
    private void postFailure(final UploadItem item){
        dismissCustomProcessDialog();
        showPostFailureDialog(item);
    }
    /**
     * Retry only acts when a network is available: it reloads the task from TaskInfoDB by task id,
     * user and type and restarts the upload service with a new progress dialog. The other button
     * finishes the screen, and the back key is swallowed so one of the two must be chosen.
     */
    private void showPostFailureDialog(final UploadItem item){
        if(postdialog != null && postdialog.isShowing()){
            postdialog.dismiss();
        }
        postdialog = DialogUtils.ComfirmDialog.showPostErrorDialog(mContext, new DialogCallBack() {
            @Override
            public void onCallBack() {
                if(isNetwork()){
                    postdialog.dismiss();
                    showCustomProcessDialog();
                    processDiaolog.setProcessVisible();
                    TaskInfoEntity mTaskInfo = TaskInfoDB.getInstance(BussinessTransferReleaseActivity.this).
                            queryObjByTaskId(item.getTaskId(), item.getUserId(), item.getType());
                    goupload(mTaskInfo);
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
                }else {
                    return false;
                }
            }
        });
    }
}
