/*
 * Loads an existing shop or business-transfer listing by the "id" extra, fills an edit form with
 * it, and submits the edited listing back to the server. initWidget reads the extras, registers a
 * local broadcast receiver and requests the detail, which dispatchNetResponse hands to
 * showDetailData. On commit, commitHouseSaleData validates the form into a params entity. If a
 * newly recorded local video is present, its cover image is uploaded first and then the video
 * through the shared UploadPicUtil singleton, and only then is commitHouseData sent. New local
 * images go up after the server replies: they are stored in TaskInfoDB and ImgUploadDB and passed
 * to UploadImgService, whose broadcasts, matched on curtaskId, drive the progress dialog and the
 * final success or failure. mFileItems is shared by the grid, the pickers and submission, and
 * normally ends with an empty placeholder entry.
 */
package com.melritra.zailuliang.activity.information.house;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import ch.ielse.view.SwitchView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.activity.WebViewActivity;
import com.melritra.zailuliang.activity.information.InformationAddressActivity;
import com.melritra.zailuliang.activity.information.InformationReleaseSuccessActivity;
import com.melritra.zailuliang.activity.information.VideoPictureBrowseActivity;
import com.melritra.zailuliang.activity.secretgarden.GardenVideoSecretMainActivity;
import com.melritra.zailuliang.adapter.HouseEquipmentAdapter;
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
import com.melritra.zailuliang.core.utils.DateUtil;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.Menu.OMenuItem;
import com.melritra.zailuliang.data.PublishSetBean;
import com.melritra.zailuliang.data.battery.BatteryPublishEntity;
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
import com.melritra.zailuliang.data.home.AppAboutEntity;
import com.melritra.zailuliang.data.home.AppHouseEquipmentEntity;
import com.melritra.zailuliang.data.home.AppUsedDistrictEntity;
import com.melritra.zailuliang.data.house.HouseDetailBean;
import com.melritra.zailuliang.data.house.HouseVillageBean;
import com.melritra.zailuliang.data.information.InformationHouseSalePublishParamsEntity;
import com.melritra.zailuliang.data.secretgarden.EntityVideo;
import com.melritra.zailuliang.enums.TaskType;
import com.melritra.zailuliang.service.UploadImgService;
import com.melritra.zailuliang.utils.BitmapUtil;
import com.melritra.zailuliang.utils.ConfigTypeUtils;
import com.melritra.zailuliang.utils.DialogUtils;
import com.melritra.zailuliang.utils.FileSizeUtil;
import com.melritra.zailuliang.utils.FileType;
import com.melritra.zailuliang.utils.ForumUtils;
import com.melritra.zailuliang.utils.PermissionUtils;
import com.melritra.zailuliang.utils.ThemeColorUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.UploadPicUtil;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.WebSiteUtils;
import com.melritra.zailuliang.utils.WheelViewUtils;
import com.melritra.zailuliang.utils.amap.ToastUtil;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.MyGridView;
import com.melritra.zailuliang.view.dialog.BottomMenuDialog;
import com.melritra.zailuliang.view.dialog.PostProcessDialog;
import com.melritra.zailuliang.view.dialog.SelLocalPhotosDialog;
import com.melritra.zailuliang.view.dialog.SelOptionUnionLinkageDialog;
import com.melritra.zailuliang.view.dialog.infomartion.InfomationListSelDialog;
import com.melritra.zailuliang.view.popwindow.PublicNoticeWindow;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @描述 店铺租售转让
 */
public class BussinessTransferUpdateActivity extends BaseTitleBarActivity {
    /**
     * onActivityResult dispatches on these request codes: 1 for the camera capture, 2 for the
     * address picker result, and 3 for a result that simply finishes this screen.
     */
    private static final int REQUEST_CODE_CAMERA = 1;
    private static final int REQUEST_CODE_ADDRESS=2;
    private static final int REQUEST_CODE_PAY=3;
    /**
     * Shows mFileItems through contentImgsGridAdapter. showGetImgView hides it while the list
     * holds only the placeholder entry.
     */
    @BindView(R.id.result_gv)
    MyGridView mFilesGv;
    /**
     * Holds the listing title. fillTitleClick composes it, onSelStore clears it, and commit
     * rejects a trimmed title shorter than 5 characters.
     */
    @BindView(R.id.maxdesc_et)
    EditText mTitleTv;
    /**
     * Shown instead of the grid while no real file has been picked or loaded.
     */
    @BindView(R.id.select_photos_view)
    View defaultImgView;
    @BindView(R.id.service_checkbox)
    CheckBox mServiceCheckBox;
    @BindView(R.id.serve_info_tv)
    TextView mServeInfoTv;
    @BindView(R.id.commit_btn)
    TextView mCommitBtn;
    /**
     * The contact name and mobile are prefilled from the login bean in initConactView, and
     * showDetailData then overwrites them with the stored contact.
     */
    @BindView(R.id.linkman_et)
    EditText mconactNameET;
    @BindView(R.id.linkmobile_et)
    EditText mconactMobileET;
    /**
     * Its tag holds an OMenuItem with id "0" or "1". Commit sends that id as link_from and stops
     * if the tag is null.
     */
    @BindView(R.id.linkfrom_tv)
    TextView mconactFromTv;
    @BindView(R.id.gd_supporting_facilities)
    MyGridView supportingFacilitiesGv;
    @BindView(R.id.battery_main_view)
    View mBatteryMainView;
    /**
     * While this switch is open, commit validates the four task fields and builds
     * batteryPublishEntity; while it is closed, that entity is set to null.
     */
    @BindView(R.id.battery_togle)
    SwitchView mBatteryTogle;
    @BindView(R.id.battery_ly)
    View mBatteryLy;
    //任务名称
    @BindView(R.id.battery_name_et)
    EditText mBatteryNameET;
    //任务奖励
    @BindView(R.id.battery_back_et)
    EditText mBatteryBackET;
    //数量
    @BindView(R.id.battery_count_et)
    EditText mBatteryCountET;
    /**
     * The tag keeps the raw string returned by the time dialog, and the text keeps its formatted
     * label. Commit reads the tag.
     */
    @BindView(R.id.battery_online_time_tv)
    TextView mBatteryOnLineTimeTv;


    //是否有门店
    @BindView(R.id.storesel_tv)
    TextView mStoreselTv;

    //转让费
    @BindView(R.id.transferfee_et)
    EditText mTransferFeeET;

    /**
     * Sent as the total sale price. showDetailData fills it from the detail's rent value unless
     * that value is "-1" or "0".
     */
    @BindView(R.id.rent_et)
    EditText mTotalPriceET;
    @BindView(R.id.houserarea_et)
    EditText mRoomAreaET;

    /**
     * The tag holds a HouseVillageBean. An empty village id means a free-typed address, so commit
     * then also requires a district in areaeET's tag.
     */
    @BindView(R.id.village_et)
    TextView villeageET;
    /**
     * The tag holds the chosen district OMenuItem. It is reset to null whenever a village with its
     * own district is chosen.
     */
    @BindView(R.id.textsel_option_et)
    TextView areaeET;
    @BindView(R.id.description_et)
    EditText mDescTv;
    @BindView(R.id.temp_default_title_view)
    View mOptionTitleView;

    /**
     * Start and end floors are joined as "start,end" into the_floor on commit and split back on
     * "," by showDetailData.
     */
    @BindView(R.id.floorstart_et)
    EditText mFloorStartET;
    @BindView(R.id.floorend_et)
    EditText mFloorEndET;
    @BindView(R.id.totalfloor_et)
    EditText mFloorTotalET;

    /**
     * The tag holds an OMenuItem parsed from shop_lot_type; commit sends its id. fillTitleClick
     * uses the visible text instead.
     */
    @BindView(R.id.lot_tv)
    TextView mLotTv;
    @BindView(R.id.leftday_et)
    EditText mLeftDayET;

    @BindView(R.id.industry_et)
    EditText mIndustryET;//行业名称 生意转让才有

    //面积
    @BindView(R.id.rooms_ly)
    View mRoomareaLy;
    //价格
    @BindView(R.id.price_ly)
    View mTotalpriceLy;

    //转让费用
    @BindView(R.id.transfer_ly)
    View moptionselLy;
    //房源配套
    @BindView(R.id.facilities_ly)
    View mfacilitiesLy;

    @BindView(R.id.option_iv)
    ImageView mOptionIv;
    @BindView(R.id.option_more_tv)
    TextView mOptionMoreTv;
    @BindView(R.id.option_ly)
    View mOptionLy;
    @BindView(R.id.line_view)
    View mbView;
    @BindView(R.id.address_ly)
    View mAddressLy;
    @BindView(R.id.villagearea_ly)
    View mVilleageareaLy;

    @BindView(R.id.floors_ly)
    View mfloorsLy;
    @BindView(R.id.floorstotal_ly)
    View mfloorstotalLy;
    @BindView(R.id.leftday_ly)
    View mleftdayLy;

    @BindView(R.id.lot_ly)
    View mLotLy;

    /**
     * Square grid cell size computed in initImgGridView. It is also used as the decode target for
     * camera photos.
     */
    private int gridItmeWidth;
    private int gridItmeHeight;
    /**
     * Backing list of the facilities adapter. An entry whose flag is "1" is selected.
     * setEquipmentList refills this same instance so the adapter's reference stays valid.
     */
    private List<AppHouseEquipmentEntity> mEquipmentList;
    /**
     * Rebuilt from the selected facility flags on every commit.
     */
    private List<String> equiIds=new ArrayList<>();
    /**
     * Files shown in the grid. Real entries come first and an empty placeholder that opens the
     * picker comes last, while the list is below MAX_FILE_COUNT.
     */
    private  List<ForumPublishContentImgsItem> mFileItems =new ArrayList<ForumPublishContentImgsItem>();;
    private InformationPublishCommonImgsGridAdapter contentImgsGridAdapter;
    /**
     * Path of the file the camera is told to write. It is set just before launching the capture
     * and read in onActivityResult.
     */
    private String cameraFile;
    private Dialog dialog;
    private LoginBean mLoginBean;
    private Unbinder mUnbinder;
    private HouseEquipmentAdapter mEquipmentAdapter;
    private PostProcessDialog processDiaolog;
    /**
     * Record id of the upload task started by pulishImgs. The receiver ignores broadcasts for any
     * other task id.
     */
    private String curtaskId;
    /**
     * Total size of the cover upload as reported by initUpload. It is the denominator of the
     * progress percentage, which is skipped while it is 0.
     */
    private int imgTFileSize;//总字节数
    /**
     * Last submit response. It is reused by postSuccess once the background image upload finishes.
     */
    private ForumPostEntity mPostEntity;
    /**
     * Total size of the video upload, reset to 0 before each upload so stale values don't skew
     * progress.
     */
    private int videoTFileSize;
    private String typeName;
    /**
     * Read from the "fromBattery" extra. When true, the promotion switch starts open and refuses
     * to be turned off.
     */
    private boolean fromBattery;
    private final int MAX_PHOTOS = 10;
    private final int MAX_VIDEOS = 1;
    /**
     * 10 photos plus 1 video gives at most 11 grid entries, the placeholder included.
     */
    private final int MAX_FILE_COUNT = MAX_PHOTOS + MAX_VIDEOS;
    private Dialog postdialog = null;
    /**
     * Built only by a commit with the switch open. The submit response adds its post id and type.
     */
    private BatteryPublishEntity batteryPublishEntity=null;
    /**
     * Filled in initData. fromList and lotList are used to match detail values back to menu
     * entries, and storeList feeds the store dialog.
     */
    private List<OMenuItem> fromList=new ArrayList<>();
    private List<OMenuItem> lotList=new ArrayList<>();
    private List<OMenuItem> storeList=new ArrayList<>();

    /**
     * Listing id taken from the launch intent. It is used for the detail request and set on the
     * submit params.
     */
    private String id;//存在表示修改
    /**
     * commitHouseData sets this to 1 whenever any image still has a local path, so 1 wins over a 2
     * set by an earlier removal. Nothing resets it during the screen's life.
     */
    private int isup=0;//1表示重新上传文件，2表示删除

    /**
     * Opens the editor only after login succeeds. NEW_TASK lets the given Context be a
     * non-Activity context, and CLEAR_TOP clears activities above an existing instance.
     */
    public static void launcher(final Context mContext, final String id) {
        LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {

            @Override
            public void onLogin(LoginBean loginBean) {
                Intent it = new Intent(mContext, BussinessTransferUpdateActivity.class);
                it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                it.putExtra("id",id);
                mContext.startActivity(it);
            }
        });
    }

    /**
     * Carries a recorded EntityVideo under "video". Only onNewIntent reads that extra; initWidget
     * does not.
     */
    public static void launcherTop(final Context mContext, final EntityVideo video) {
        LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {

            @Override
            public void onLogin(LoginBean loginBean) {
                Intent it = new Intent(mContext, BussinessTransferUpdateActivity.class);
                it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                it.putExtra("video",video);
                mContext.startActivity(it);
            }
        });
    }

    @Override
    public void setRootView() {
        // Inflates the layout and binds all @BindView fields. It must run before any bound view is
        // touched.
        setContentView(R.layout.house_activity_business_transfer_update);
        mUnbinder = ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        super.initData();
        String[] lotarr = getResources().getStringArray(R.array.shop_lot_type);
        for (int i = 0; i < lotarr.length; i++) {
            String area = lotarr[i];
            String[] areas = area.split(",");
            OMenuItem entity = new OMenuItem();
            entity.setName(areas[1]);
            entity.setId(areas[0]);
            lotList.add(entity);
        }

        // Contact-source options with ids "0" and "1", the same ids used by initConactView and
        // onSelConactFrom.
        OMenuItem entity = new OMenuItem();
        entity.setName("个人");
        entity.setId("0");
        fromList.add(entity);
        entity = new OMenuItem();
        entity.setName("中介");
        entity.setId("1");
        fromList.add(entity);

        // Store options. Id "0" is the store variant that showStoreView(true) expands.
        entity = new OMenuItem();
        entity.setName("有门店");
        entity.setId("0");
        storeList.add(entity);
        entity = new OMenuItem();
        entity.setName("无门店");
        entity.setId("1");
        storeList.add(entity);

    }

    @Override
    public void initWidget() {
        super.initWidget();

        // typeName is also attached to the post passed to the success screen.
        setTitle(typeName=getString(R.string.task_type_business_transfer_str));
        setmOnLeftClickListener(new OnTitleBarLeftClickListener() {

            // isUpdateInfo always returns true, so the title-bar back always asks for
            // confirmation.
            @Override
            public void onClick() {
                if(isUpdateInfo()){
                    showDelDialog();
                }else {
                    finish();
                }

            }
        });
        ThemeColorUtils.setCheckBoxBg(mServiceCheckBox, mServeInfoTv);
        // The login bean may be null here. initConactView then skips prefilling, and commit
        // replaces it after re-login.
        mLoginBean = BaseApplication.getInstance().getLoginBean();
        fromBattery=getIntent().getBooleanExtra("fromBattery",false);
        id=getIntent().getStringExtra("id");
        initFaciData();
        initImgGridView();
        initBattery();
        // Both upload-service actions are handled by msgReceiver. onDestroy unregisters it again.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_TASK");
        intentFilter.addAction("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_IMG");
        LocalBroadcastManager.getInstance(mContext).registerReceiver(msgReceiver, intentFilter);
        initConactView();
        initOption();

        // loading() shows the load state until dispatchNetResponse calls loadSuccess or
        // loadFailure.
        loading();
        getDetailData();

    }

    /**
     * The response arrives in dispatchNetResponse with type 524290.
     */
    private void getDetailData() {
        HouseRequestHelper.getHouseBUSITransferDetail(this,id,15,null);
    }

    /**
     * True only when the home result and its about entity both exist and isBattery equals 1. Each
     * level is null-checked before the next.
     */
    private boolean isBattery() {
        return BaseApplication.getInstance().getHomeResult()!=null&&BaseApplication.getInstance().getHomeResult().getAbout()!=null&&BaseApplication.getInstance().getHomeResult().getAbout().getIsBattery()==1;
    }
    /**
     * Hides the promotion block when the feature is off. Otherwise it shows the block closed and
     * installs the switch listener and the reward input filter.
     */
    private void initBattery() {
        if(!isBattery()){
            mBatteryLy.setVisibility(View.GONE);
            mBatteryTogle.setOpened(false);
        }else {
            mBatteryLy.setVisibility(View.VISIBLE);
            mBatteryTogle.setOpened(false);
            mBatteryMainView.setVisibility(View.GONE);
            mBatteryTogle.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
                // The SwitchView listener does not flip the state itself, so each callback toggles
                // it and shows or hides the task fields explicitly.
                @Override
                public void toggleToOn(SwitchView view) {
                    mBatteryTogle.toggleSwitch(true);
                    mBatteryMainView.setVisibility(View.VISIBLE);
                }

                @Override
                public void toggleToOff(SwitchView view) {
                    // When opened from a promotion entry, turning the switch off is undone at
                    // once.
                    if(fromBattery){
                        mBatteryTogle.setOpened(true);
                    }else {
                        mBatteryTogle.toggleSwitch(false);
                        mBatteryMainView.setVisibility(View.GONE);
                        // Dropping the entity keeps a closed switch from sending old task data.
                        batteryPublishEntity=null;
                    }
                }
            });
            if(fromBattery){
                mBatteryTogle.toggleSwitch(true);
                mBatteryMainView.setVisibility(View.VISIBLE);
            }
            // Typing "." into an empty field inserts "0.". Once the text holds a dot and the part
            // from the dot is 3 characters (dot plus two digits), input after the dot is rejected,
            // so "12.34" takes no third decimal. Returning null keeps the typed text.
            mBatteryBackET.setFilters(new InputFilter[]{new InputFilter() {
                @Override
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                    if (source.equals(".") && dest.toString().length() == 0) {
                        return "0.";
                    }
                    if (dest.toString().contains(".")) {
                        int index = dest.toString().indexOf(".");
                        int mlength = dest.toString().substring(index).length();
                        // Only insertions at positions after the dot are blocked. Typing before
                        // it, e.g. turning 12.34 into 112.34, still passes.
                        if (mlength == 3 && dstart > index) {
                            return "";
                        }
                    }
                    return null;
                }
            }});
        }
    }
    /**
     * Requests the publish parameters only when the district list or the transfer furniture list
     * is missing or empty. When both are present it does nothing.
     */
    private void initPublishParamsData() {
        List<AppUsedDistrictEntity> districtList = BaseApplication.getInstance().getHomeResult().getDistrictList();
        List<AppHouseEquipmentEntity> equipmentList=BaseApplication.getInstance().getHomeResult().getBussinessTransferFurnitureList();
        if((districtList!=null&&!districtList.isEmpty())&&(equipmentList!=null&&!equipmentList.isEmpty())){

        }else {
            //加载数据
            getPublishParams();
        }

    }

    /**
     * Starts with the optional section collapsed, the arrow pointing down and the divider visible.
     */
    private void initOption() {
        //默认不展开 只要小区和地址
        mOptionLy.setVisibility(View.GONE);
        mOptionIv.setImageResource(R.drawable.expand_down_img);
        mbView.setVisibility(View.VISIBLE);
        mOptionMoreTv.setText("展开更多");
    }
    /**
     * A toggle, so its result depends on mOptionLy's current visibility. When expanding, the
     * divider ends up GONE because the later call overrides the earlier VISIBLE.
     */
    public void  showOption(){
        if(mOptionLy.getVisibility()== View.VISIBLE){
            mOptionLy.setVisibility(View.GONE);
            mOptionIv.setImageResource(R.drawable.expand_down_img);
            mOptionMoreTv.setText("展开更多");
            mbView.setVisibility(View.VISIBLE);
        }else {
            mOptionLy.setVisibility(View.VISIBLE);
            mOptionIv.setImageResource(R.drawable.expand_up_img);
            mbView.setVisibility(View.VISIBLE);
            mOptionMoreTv.setText("收起更多");
            mbView.setVisibility(View.GONE);
        }
    }
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if(intent!=null){
            EntityVideo video = (EntityVideo) intent.getSerializableExtra("video");
            if(video!=null){
                resultForVideo(video);
            }
        }
    }

    /**
     * getHomeResult() is dereferenced without a null check, so the home result must already be
     * loaded. The grid shows 5 facilities per row.
     */
    private void initFaciData() {
        mEquipmentList = new ArrayList<>();
        setEquipmentList(BaseApplication.getInstance().getHomeResult().getBussinessTransferFurnitureList());
        mEquipmentAdapter = new HouseEquipmentAdapter(mContext, mEquipmentList);
        supportingFacilitiesGv.setNumColumns(5);
        supportingFacilitiesGv.setAdapter(mEquipmentAdapter);
        mEquipmentAdapter.setCallBack(new ItemClickCallBack() {
            @Override
            public void onCallBack(View view, Object data, int pos) {
                AppHouseEquipmentEntity equipmentEntity = mEquipmentList.get(pos);
                // A null or non-"1" flag counts as unselected, so the first tap sets "1" and the
                // next sets "0".
                if (equipmentEntity.getFlag() != null && equipmentEntity.getFlag().equals("1")) {
                    equipmentEntity.setFlag("0");
                } else {
                    equipmentEntity.setFlag("1");
                }
                mEquipmentAdapter.notifyDataSetChanged();
            }
        });

    }

    /**
     * Copies into the existing list instead of replacing it, because the adapter holds that
     * instance. Null or empty input leaves the list empty.
     */
    private void setEquipmentList(List<AppHouseEquipmentEntity> equipmentList) {
        if (mEquipmentList != null) {
            mEquipmentList.clear();
        }
        if (equipmentList!=null&&!equipmentList.isEmpty()) {
            mEquipmentList.addAll(equipmentList);
        }
    }
    private void initImgGridView() {
        int gridSpaces = DensityUtils.dip2px(mContext, 10);
        mFilesGv.setHorizontalSpacing(gridSpaces);
        mFilesGv.setVerticalSpacing(gridSpaces);
        mFilesGv.setPadding(gridSpaces, gridSpaces, gridSpaces, gridSpaces);
        mFilesGv.setNumColumns(4);
        // Screen width minus 3 gaps between 4 columns and 2 side paddings, divided by 4. E.g.
        // 1080px with 30px gaps gives (1080-90-60)/4 = 232px.
        gridItmeWidth = (DensityUtils.getScreenW(mContext) - 3 * gridSpaces - 2 * gridSpaces) / 4;
        gridItmeHeight = gridItmeWidth;

        // The initial placeholder entry. Later file inserts go in front of it.
        ForumPublishContentImgsItem e = new ForumPublishContentImgsItem();
        mFileItems.add(e);
        contentImgsGridAdapter = new InformationPublishCommonImgsGridAdapter(this,  mFileItems,
                new BitmapParam(gridItmeWidth, gridItmeHeight));
        contentImgsGridAdapter.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ForumPublishContentImgsItem imgsItem = (ForumPublishContentImgsItem) v.getTag(R.id.selected_view);
                removeItem(imgsItem);
            }
        });
        mFilesGv.setAdapter(contentImgsGridAdapter);
        mFilesGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                closeKeyBoard();
                ForumPublishContentImgsItem fileItem = contentImgsGridAdapter.getmDataList().get(position);
                // An entry with neither a local path nor a thumbnail is the placeholder, so
                // tapping it opens the source picker. Any other tap opens the browser at that
                // position.
                if (StringUtils.isNullWithTrim(fileItem.getLocalPic())&&StringUtils.isNullWithTrim(fileItem.getThbpic())) {
                    showPhotoPictureDialog();
                } else {
                    gotoShowFiles( mFileItems,position);
                }
            }
        });
        showGetImgView();
    }


    /**
     * A size above 1 means at least one real file besides the placeholder. An 11-file list with no
     * placeholder also shows the grid.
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
     * Sets the defaults "个人" (id "0") and "有门店" (id "0"). showStoreView(true) also toggles the
     * options via showOption, and initWidget calls initOption right afterwards to collapse them
     * again.
     */
    private void initConactView() {
        if(mLoginBean!=null){
            mconactNameET.setText(mLoginBean.nickname);
            mconactMobileET.setText(mLoginBean.mobile);
        }

        OMenuItem entity = new OMenuItem();
        entity.setName("个人");
        entity.setId("0");
        mconactFromTv.setTag(entity);
        mconactFromTv.setText(entity.getName());

        entity = new OMenuItem();
        entity.setName("有门店");
        entity.setId("0");
        mStoreselTv.setTag(entity);
        mStoreselTv.setText(entity.getName());
        showStoreView(true);

        ThemeColorUtils.setBtnBgColorNoRadio(mCommitBtn);

    }
    /**
     * Removing a server-only file (thumbnail but no local path) marks isup as 2 for the next
     * submit.
     */
    private void removeItem(ForumPublishContentImgsItem item) {
        if(!StringUtils.isNullWithTrim(item.getThbpic())&&StringUtils.isNullWithTrim(item.getLocalPic())){
            isup=2;
        }

        mFileItems.remove(item);
        // A placeholder is appended only below MAX_FILE_COUNT, and only when no remaining entry
        // lacks both a local path and a thumbnail.
        if (mFileItems.size() < MAX_FILE_COUNT) {
            boolean flag = true;
            for (ForumPublishContentImgsItem fileItem : mFileItems) {
                if (StringUtils.isNullWithTrim(fileItem.getLocalPic())&&StringUtils.isNullWithTrim(fileItem.getThbpic())) {
                    flag = false;
                    break;
                }
            }
            if (flag) {
                ForumPublishContentImgsItem e = new ForumPublishContentImgsItem();
                mFileItems.add(e);
            }
        }
        contentImgsGridAdapter.notifyDataSetChanged();
        showGetImgView();

    }

    public void onShowNotice(){
        // Anchors the promotion help popup to the village field.
        PublicNoticeWindow.showBatteryHelpNoticeWindow(mContext, villeageET);
    }
    /**
     * Opens the service-terms page in the in-app web view with sharing disabled.
     */
    public void showServerinfo(){
        Intent intent=new Intent(this, WebViewActivity.class);
        intent.putExtra("uri_key", WebSiteUtils.getServiceProvisionSite());
        intent.putExtra("name", getString(R.string.title_webview_server_info));
        intent.putExtra("shareflag", false);
        startActivity(intent);
    }
    /**
     * Does nothing while a village with an id is set. Otherwise it shows the district picker, or
     * requests the publish parameters when no districts are cached.
     */
    public void onSelVillageArea(){
        HouseVillageBean village = (HouseVillageBean) villeageET.getTag();
        if(village==null||StringUtils.isNullWithTrim(village.getId())){
            List<AppUsedDistrictEntity> districtList = BaseApplication.getInstance().getHomeResult().getDistrictList();
            if(districtList!=null&&!districtList.isEmpty()){
                showDistrictDialog(districtList);
            }else {
                getPublishParams();
            }
        }
    }
    /**
     * Rebuilds the lot options from resources on each open, using the same "id,name" parsing as
     * initData.
     */
    public void onSelLot(){
        List<OMenuItem> areas=new ArrayList<>();
        String[] lotarr = getResources().getStringArray(R.array.shop_lot_type);
        for (int i = 0; i < lotarr.length; i++) {
            String area = lotarr[i];
            String[] areas1 = area.split(",");
            OMenuItem entity = new OMenuItem();
            entity.setName(areas1[1]);
            entity.setId(areas1[0]);
            areas.add(entity);
        }
        OMenuItem curEntity = (OMenuItem) mLotTv.getTag();
        // The current tag is passed in so the dialog can mark the present choice.
        InfomationListSelDialog selDialog = new InfomationListSelDialog(mContext, areas, curEntity);
        selDialog.show();
        selDialog.setOnTablewareCallBack(new InfomationListSelDialog.OnTablewareCallBack() {
            @Override
            public void onTablewareBack(OMenuItem entity) {
                mLotTv.setText(entity.getName());
                mLotTv.setTag(entity);
            }
        });
    }
    /**
     * Entries with an empty id or id "0" are left out of the district choices.
     */
    private void showDistrictDialog(List<AppUsedDistrictEntity> districtList){
        if(districtList!=null&&!districtList.isEmpty()){
            OMenuItem curEntity = (OMenuItem) areaeET.getTag();
            List<OMenuItem> areas=new ArrayList<>();
            for (AppUsedDistrictEntity item : districtList) {
                if(!StringUtils.isNullWithTrim(item.getId())&&!"0".equals(item.getId())){
                    OMenuItem entity = new OMenuItem();
                    entity.setId(item.getId());
                    entity.setName(item.getName());
                    areas.add(entity);
                }
            }
            InfomationListSelDialog selDialog = new InfomationListSelDialog(mContext, areas, curEntity);
            selDialog.show();
            selDialog.setOnTablewareCallBack(new InfomationListSelDialog.OnTablewareCallBack() {
                @Override
                public void onTablewareBack(OMenuItem entity) {
                    areaeET.setTag(entity);
                    areaeET.setText(entity.getName());

                }
            });
        }else {
            ToastUtil.show(mContext,"暂无区域数据");
        }
    }

    /**
     * Offers the same two source options as initData and stores the pick as both text and tag.
     */
    public void onSelConactFrom(){
        OMenuItem curEntity = (OMenuItem) mconactFromTv.getTag();
        List<OMenuItem> areas=new ArrayList<>();
        OMenuItem entity = new OMenuItem();
        entity.setName("个人");
        entity.setId("0");
        areas.add(entity);
        entity = new OMenuItem();
        entity.setName("中介");
        entity.setId("1");
        areas.add(entity);
        InfomationListSelDialog selDialog = new InfomationListSelDialog(mContext, areas, curEntity);
        selDialog.show();
        selDialog.setOnTablewareCallBack(new InfomationListSelDialog.OnTablewareCallBack() {
            @Override
            public void onTablewareBack(OMenuItem entity) {
                mconactFromTv.setTag(entity);
                mconactFromTv.setText(entity.getName());
            }
        });
    }
    /**
     * Showing reveals every store-only block and then toggles the options section. Hiding forces
     * mOptionLy visible and hides its expand title and divider, so whatever stays inside it is
     * shown without the toggle.
     */
    private void showStoreView(boolean show){
        if(show){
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
        }else {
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
     * Id "0" expands the store fields and any other id hides them. The title is cleared on every
     * pick, even when the same option is picked again.
     */
    public void onSelStore(){
        OMenuItem curEntity = (OMenuItem) mStoreselTv.getTag();
        InfomationListSelDialog selDialog = new InfomationListSelDialog(mContext, storeList, curEntity);
        selDialog.show();
        selDialog.setOnTablewareCallBack(new InfomationListSelDialog.OnTablewareCallBack() {
            @Override
            public void onTablewareBack(OMenuItem entity) {
                if("0".equals(entity.getId())){
                    showStoreView(true);
                }else {
                    showStoreView(false);
                }
                mTitleTv.setText(null);
                mStoreselTv.setTag(entity);
                mStoreselTv.setText(entity.getName());
            }
        });
    }
    public void onSelBatteryOnLineTimeClick() {
        String lasTime = (String) mBatteryOnLineTimeTv.getTag();
        //可选年份为今年和明年
        int curYear = Integer.valueOf(WheelViewUtils.nowYear());
        // Two year labels, the current year and the next one, each suffixed with "年".
        String[] years = new String[2];
        for (int i = 0; i < years.length; i++) {
            String v = String.valueOf((curYear + i)) + "年";
            years[i] = v;
        }
        // The previous tag value is passed in as the current selection, and the chosen string is
        // written back to both tag and text.
        SelOptionUnionLinkageDialog dialog = new SelOptionUnionLinkageDialog(mContext, years, lasTime, true, true, new SelOptionUnionLinkageDialog.SelOptionCallBack() {
            @Override
            public void onGetSuccess(String selected) {
                mBatteryOnLineTimeTv.setTag(selected);
                mBatteryOnLineTimeTv.setText(DateUtil.getDateYMDLabel(selected));
            }
        });
        dialog.show();
    }
    public void onSelPhotosClick(){
        showPhotoPictureDialog();
    }
    /**
     * The picked village comes back through REQUEST_CODE_ADDRESS in onActivityResult.
     */
    public void onAddressClick(){
        InformationAddressActivity.launcherForResult(mActivity,null,REQUEST_CODE_ADDRESS);
    }
    /**
     * For store id "1" it builds the industry followed by "生意/业务转让". Otherwise (also when the tag
     * is null) it joins village name, area with "㎡" and lot text with spaces, e.g. "X 80㎡ L".
     */
    public void fillTitleClick(){

        StringBuffer sBuffer=new StringBuffer();
        OMenuItem option = (OMenuItem) mStoreselTv.getTag();
        if(option!=null&&option.getId().equals("1")){
            String industry = mIndustryET.getText().toString().trim();//行业
            if(!StringUtils.isNullWithTrim(industry)){
                sBuffer.append(industry+"生意/业务转让");
            }
        }else {
            HouseVillageBean village = (HouseVillageBean) villeageET.getTag();
            if(village!=null){
                sBuffer.append(village.getName());
            }
            String houserarea = mRoomAreaET.getText().toString().trim();//面积
            if(!StringUtils.isNullWithTrim(houserarea)){
                if(sBuffer.length()>0){
                    sBuffer.append(" ");
                }
                sBuffer.append(houserarea+"㎡");
            }
            String lot = mLotTv.getText().toString().trim();
            if(!StringUtils.isNullWithTrim(lot)){
                if(sBuffer.length()>0){
                    sBuffer.append(" ");
                }
                sBuffer.append(lot);
            }
        }

        // The title is cleared first, so an empty composition leaves it blank and only shows the
        // hint toast.
        mTitleTv.setText(null);
        if(StringUtils.isNullWithTrim(sBuffer.toString())){
            ToastUtil.show(mContext,"请先填写一点儿信息给点提示嘛");
        }else {
            mTitleTv.setText(sBuffer.toString());
            mTitleTv.setSelection(mTitleTv.getText().length());
        }

    }

    /**
     * Login is re-checked before each submit, and the fresh bean replaces mLoginBean.
     */
    public void commit(){
        LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
            @Override
            public void onLogin(LoginBean bean) {
                mLoginBean=bean;
                commitHouseSaleData();
            }
        });
    }

    /**
     * Checks run in a fixed order and each failure toasts and returns before any dialog or upload
     * starts: ban flag, files, industry, store fields, title, promotion task, terms, contact,
     * source.
     */
    private void commitHouseSaleData() {
        if (mLoginBean.forbid == 1) {
            ToastUtils.showShortToast(mActivity, TipStringUtils.forbidTips());
            return;
        }
        // A size above 1 only proves one entry besides the placeholder, so a lone video also
        // passes this check.
        if(mFileItems.size()>1){

        }else {
            ToastUtil.show(mContext,"请至少上传一张图片");
            return;
        }

        String industry = mIndustryET.getText().toString().trim();//行业
        if(!StringUtils.isNullWithTrim(industry)){

        }else {
            ToastUtil.show(mContext,"请填写行业");
            return;
        }

        // A null store tag counts as the store variant, the same as id "0".
        boolean isStroeGH=true;//有门店
        OMenuItem option = (OMenuItem) mStoreselTv.getTag();
        if(null!=option&&!option.getId().equals("0")){
            isStroeGH=false;
        }

        HouseVillageBean village = null;
        String areaid=null;
        String houserarea=null;
        String total_price=null;
        String floor="";
        String lot=null;
        String leftday=null;
        String totalfloor=null;


        //生意类型去掉部分数据
        if(isStroeGH){

            village = (HouseVillageBean) villeageET.getTag();//小区
            if(village==null){
                ToastUtil.show(mContext,"请填写小区/地址");
                return;
            }
            // A village without an id is a typed address, so the district id must be sent instead.
            if(StringUtils.isNullWithTrim(village.getId())){
                //小区不存在传区域id
                OMenuItem area = (OMenuItem) areaeET.getTag();//区域
                if(area==null){
                    ToastUtil.show(mContext,"请选择区域");
                    return;
                }
                areaid=area.getId();
            }



            houserarea = mRoomAreaET.getText().toString().trim();//面积
            if(StringUtils.isNullWithTrim(houserarea)){
                ToastUtil.show(mContext,"请填写面积");
                return;
            }
            total_price = mTotalPriceET.getText().toString().trim();

            // Only non-empty floors are joined. "3" and "5" give "3,5"; "3" and an empty end give
            // "3".
            String floors[]=new String[2];
            String floore = mFloorStartET.getText().toString().trim();//楼层
            String floorse = mFloorEndET.getText().toString().trim();
            if(!StringUtils.isNullWithTrim(floore)){

                floors[0]=floore;
            }
            if(!StringUtils.isNullWithTrim(floorse)){
                floors[1]=floorse;
            }

            StringBuffer floorBuffer=new StringBuffer();
            for (int i = 0; i < floors.length; i++) {
                if(!StringUtils.isNullWithTrim(floors[i])){
                    if(floorBuffer.length()>0){
                        floorBuffer.append(",");
                    }
                    floorBuffer.append(floors[i]);
                }
            }
            floor=floorBuffer.toString();
            totalfloor = mFloorTotalET.getText().toString().trim();//总楼层

            OMenuItem optionLot = (OMenuItem) mLotTv.getTag();
            if(optionLot!=null){
                lot=optionLot.getId();
            }
            leftday = mLeftDayET.getText().toString().trim();//剩余租约


        }


        String title = mTitleTv.getText().toString().trim();
        if (StringUtils.isNullWithTrim(title)) {
            ToastUtil.show(mContext, "请填写标题");
            return;
        }
        if (title.length() < 5) {
            ToastUtil.show(mContext, "标题字数不足5字");
            return;
        }
        //校验推广任务
        if(mBatteryTogle.isOpened()){
            // The task name is checked with trimming but sent untrimmed.
            String battaryName = mBatteryNameET.getText().toString();
            if (StringUtils.isNullWithTrim(battaryName)) {
                ToastUtil.show(mContext, "请填写任务名称");
                return;
            }
            String battaryBack = mBatteryBackET.getText().toString();
            if (StringUtils.isNullWithTrim(battaryBack)) {
                ToastUtil.show(mContext, "请填写任务奖励");
                return;
            }else {
                // A reward that fails to parse skips these checks. The later product calculation
                // then also fails and stops with the 99999 toast.
                try {
                    double back = Double.parseDouble(battaryBack);
                    if(back<=0){
                        ToastUtil.show(mContext, "任务奖励必须大于0");
                        return;
                    }else {
                        if(BaseApplication.getInstance().getHomeResult()!=null&&BaseApplication.getInstance().getHomeResult().getAbout()!=null){
                            AppAboutEntity aboutEntity = BaseApplication.getInstance().getHomeResult().getAbout();
                            // The minimum reward and the minimum count below come from the about
                            // entity and are skipped when it is absent.
                            if(back<aboutEntity.getMinFee()){
                                ToastUtil.show(mContext, "推广任务的奖励金额不能小于"+aboutEntity.getMinFee()+"喔");
                                return;
                            }
                        }
                    }
                } catch (Exception e) {

                }
            }
            String battaryCount = mBatteryCountET.getText().toString();
            if (StringUtils.isNullWithTrim(battaryCount)) {
                ToastUtil.show(mContext, "请填写任务数量");
                return;
            }else {
                try {
                    int count = Integer.parseInt(battaryCount);
                    if(count<=0){
                        ToastUtil.show(mContext, "任务数量必须大于0");
                        return;
                    }else {
                        if(BaseApplication.getInstance().getHomeResult()!=null&&BaseApplication.getInstance().getHomeResult().getAbout()!=null){
                            AppAboutEntity aboutEntity = BaseApplication.getInstance().getHomeResult().getAbout();
                            if(count<aboutEntity.getMinNum()){
                                ToastUtil.show(mContext, "推广的数量不能小于"+aboutEntity.getMinNum()+"喔");
                                return;
                            }
                        }
                    }
                } catch (Exception e) {

                }
            }
            String battaryOnLineTime = (String) mBatteryOnLineTimeTv.getTag();
            if (StringUtils.isNullWithTrim(battaryOnLineTime)) {
                ToastUtil.show(mContext, "请选择上线时间");
                return;
            }
            try {
                // Total cost is reward times count. E.g. 2.5 × 40000 = 100000 is rejected for
                // exceeding 99999.
                double tempPayBattary = Double.parseDouble(battaryBack) * Integer.parseInt(battaryCount);
                if(tempPayBattary>99999){
                    ToastUtil.show(mContext, "当前推广费用金额不能大于99999");
                    return;
                }
            } catch (Exception e) {
                ToastUtil.show(mContext, "当前推广费用金额不能大于99999");
                return;
            }
            // The chosen date string is converted to a timestamp and stored as text.
            long onlinetimestr = DateUtil.getDateTimestampYMD(battaryOnLineTime);
            batteryPublishEntity=new BatteryPublishEntity();
            batteryPublishEntity.setOntime(onlinetimestr+"");
            batteryPublishEntity.setNum(Integer.parseInt(battaryCount));
            batteryPublishEntity.setName(battaryName);
            batteryPublishEntity.setMoney(Double.parseDouble(battaryBack));
        }else {
            batteryPublishEntity=null;
        }
        //校验提交用户信息
        //校验协议
        if (!mServiceCheckBox.isChecked()) {
            ToastUtils.showShortToast(mContext, TipStringUtils.notAgreedServe());
            return;
        }
        String linkname = mconactNameET.getText().toString().trim();//联系人
        if (StringUtils.isNullWithTrim(linkname)) {
            ToastUtils.showShortToast(mContext, "请填写联系人");
            return;
        }

        String linkphone = mconactMobileET.getText().toString().trim();//电话
        if (StringUtils.isNullWithTrim(linkphone)) {
            ToastUtils.showShortToast(mContext, "请填写电话");
            return;
        }
        String linkFrom =null;
        OMenuItem fromoption = (OMenuItem) mconactFromTv.getTag();
        if(fromoption!=null){
            linkFrom=fromoption.getId();
        }else {
            ToastUtil.show(mContext, "请选择来源");
            return;
        }

        String transferfee = mTransferFeeET.getText().toString().trim();//转让费用
        String desc = mDescTv.getText().toString().trim();//描述


        // Collects the ids of the facilities whose flag is "1".
        equiIds.clear();
        if (mEquipmentList != null && !mEquipmentList.isEmpty()) {
            for (AppHouseEquipmentEntity entity : mEquipmentList) {
                if("1".equals(entity.getFlag())){
                    equiIds.add(entity.getId());
                }
            }
        }
        InformationHouseSalePublishParamsEntity paramsEntity=new InformationHouseSalePublishParamsEntity();
        paramsEntity.setEquiIds(equiIds);
        paramsEntity.setIndustry(industry);
        paramsEntity.setShopRentType(isStroeGH?3:4);//3门店生意 4非门店
        paramsEntity.setTitle(title);
        // Includes server images as well as new local ones. The placeholder and video entries are
        // left out.
        paramsEntity.setImgItems(getUploadImgs());

        paramsEntity.setVillageId(village!=null?village.getId():null);
        paramsEntity.setVillageName(village!=null?village.getName():null);
        paramsEntity.setAreaId(areaid);

        paramsEntity.setTotalSalePrice(total_price);
        paramsEntity.setDescription(desc);
        paramsEntity.setHousearea(houserarea);
        paramsEntity.setThe_floor(floor);
        paramsEntity.setTotalFloor(totalfloor);

        paramsEntity.setLink_man(linkname);
        paramsEntity.setLink_mobile(linkphone);
        paramsEntity.setLink_from(linkFrom);
        paramsEntity.setUserid(mLoginBean.id);
        paramsEntity.setLot(lot);
        paramsEntity.setTransferFee(transferfee);
        paramsEntity.setLeftDay(leftday);
        paramsEntity.setFirmname(industry);

        // A video with a server URL, i.e. one loaded from the detail, is reused. A local one has
        // no pic yet and goes through the cover-then-video upload chain.
        ForumPublishContentImgsItem videopeItem = getVideoItem( mFileItems);
        // The dialog must exist before the upload callbacks call setProcess on it.
        showCustomProcessDialog();
        if(videopeItem!=null){
            if(!StringUtils.isNullWithTrim(videopeItem.getPic())){
                //已经存在，直接使用
                paramsEntity.setVideoFGUrl(videopeItem.getThbpic());
                paramsEntity.setVideoUrl(videopeItem.getPic());
                commitHouseData(paramsEntity);
            }else {
                //上传视频
                uploadVideoFImg(videopeItem,paramsEntity);
            }

        }else {
            commitHouseData(paramsEntity);
        }

    }

    /**
     * Uploads the video's cover thumbnail. On code "1" it records the cover URL in thbpic and
     * chains uploadVideo, and any other code or an error dismisses the dialog and reports failure.
     */
    private void uploadVideoFImg(final ForumPublishContentImgsItem videopeItem, final InformationHouseSalePublishParamsEntity baseParams) {
        processDiaolog.setProcessVisible();
        final UploadPicUtil instance = UploadPicUtil.getInstance();
        // UploadPicUtil is a singleton with one listener, so this replaces any earlier one.
        // onDestroy clears it.
        instance.setOnUploadProcessListener(new UploadPicUtil.OnUploadProcessListener() {
            @Override
            public void onUploadProcess(final int uploadSize) {
                if (!BussinessTransferUpdateActivity.this.isDestoryed()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (imgTFileSize > 0) {
                                // Percent of bytes sent. E.g. 512000 of 1024000 gives 50.
                                int process = (int) ((uploadSize * 100.0f) / imgTFileSize);
                                processDiaolog.setProcess(process);
                            }
                        }
                    });
                }
            }

            @Override
            public void initUpload(final int fileSize) {
                if (!BussinessTransferUpdateActivity.this.isDestoryed()) {
                    // Stored before the UI post so progress callbacks see the total.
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
            public void onUploadFailed(int httpStatus) {
                dismissCustomProcessDialog();
                ToastUtils.showShortToast(mContext, TipStringUtils.commitFailure());
            }

            @Override
            public void onUploadSucced(String code) {
                OLog.i(code);
                // A result arriving after destruction is dropped without touching views.
                if (BussinessTransferUpdateActivity.this.isDestoryed()) {

                } else {
                    if ("1".equals(code)) {
                        // The cover URL is rebuilt from the same "date" and "img_name" params sent
                        // with the upload.
                        String serverPicUrl = ConfigTypeUtils.appImagSeverUrl() + instance.getmParam().get("date") + "/" + instance.getmParam().get("img_name");
                        if (videopeItem != null) {
                            videopeItem.setThbpic(serverPicUrl);
                            uploadVideo(videopeItem,baseParams);
                        }
                    } else {
                        dismissCustomProcessDialog();
                        ToastUtils.showShortToast(mContext, TipStringUtils.commitFailure());
                    }
                }

            }
        });

        Map<String, String> params = new HashMap<String, String>();
        params.put("account_id", String.valueOf(AppConfig.PUBLIC_APPID));// 数据中心账号ID
        params.put("fr", "chat_file_specified");
        params.put("subdir", "share");
        params.put("check", "nocheck");
        // inJustDecodeBounds reads only the image size; no bitmap is allocated.
        BitmapFactory.Options boption=new BitmapFactory.Options();
        boption.inJustDecodeBounds=true;
        BitmapFactory.decodeFile(videopeItem.getLocalthbPic(),boption);
        String imgName = createFileName(boption.outWidth, boption.outHeight);

        params.put("img_name", imgName);// 图片名称(完整的图片名称)
        params.put("date", DateUtil.getSecretCurDate());
        // Needs the home result's about entity, which is dereferenced without a check.
        params.put("dir", BaseApplication.getInstance().getHomeResult().getAbout().folder);
        instance.uploadFile(videopeItem.getLocalthbPic(), "Filedata", ConfigTypeUtils.getUploadServer(), params);
    }

    /**
     * Name is millis_random_width_height.png, where the random part falls in 1000..9999.
     */
    private String createFileName(int pw, int ph) {
        int d = (int) ((Math.random() * 9 + 1) * 1000);
        return System.currentTimeMillis() + "_" + d + "_" + pw + "_" + ph + ".png";
    }
    /**
     * Name is millis, vtime/1000, size in KiB and pixel size, joined by "_" and ending ".mp4".
     * E.g. a 2,097,152-byte file contributes 2048.
     */
    private String createVideoFileName(String fileSuffix, long vtime, long fsize, int pw, int ph) {
        return System.currentTimeMillis() + "_" + (vtime / 1000) + "_" + (fsize / 1024) + "_" + pw + "_" + ph
                + ".mp4";
    }

    /**
     * Uploads the local video. On code "1" it fills both video URLs into the params and submits
     * them; otherwise it dismisses and reports failure.
     */
    private void uploadVideo(final ForumPublishContentImgsItem videopeItem,final InformationHouseSalePublishParamsEntity baseParams) {
        videoTFileSize=0;
        final UploadPicUtil instance = UploadPicUtil.getInstance();
        instance.setOnUploadProcessListener(new UploadPicUtil.OnUploadProcessListener() {
            @Override
            public void onUploadProcess(final int uploadSize) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (videoTFileSize > 0) {
                            int process = (int) ((uploadSize * 100.0f) / videoTFileSize);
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
            public void onUploadFailed(int httpStatus) {
                dismissCustomProcessDialog();
                ToastUtils.showShortToast(mContext, TipStringUtils.commitFailure());
            }

            @Override
            public void onUploadSucced(String code) {
                if (BussinessTransferUpdateActivity.this.isDestoryed()) {

                } else {
                    if ("1".equals(code)) {
                        // The video URL is built from the "date" and "video_name" params of this
                        // request.
                        String videoUrl = ConfigTypeUtils.appForumVideoSeverUrl() + instance.getmParam().get("date") + "/" + instance.getmParam().get("video_name");
                        videopeItem.setPic(videoUrl);
                        baseParams.setVideoUrl(videopeItem.getPic());
                        baseParams.setVideoFGUrl(videopeItem.getThbpic());
                        commitHouseData(baseParams);
                    } else {
                        dismissCustomProcessDialog();
                        ToastUtils.showShortToast(mContext, TipStringUtils.commitFailure());
                    }
                }

            }
        });

        Map<String, String> params = new HashMap<String, String>();
        params.put("account_id", String.valueOf(AppConfig.PUBLIC_APPID));// 数据中心账号ID
        params.put("fr", "bbs_video_specified");
        params.put("subdir", "bbsv");
        params.put("check", "nocheck");
        //获取文件类型
        String fileSuffix = FileType.getFileSuffix(videopeItem.getLocalPic());

        BitmapFactory.Options boption=new BitmapFactory.Options();
        boption.inJustDecodeBounds=true;
        BitmapFactory.decodeFile(videopeItem.getLocalthbPic(),boption);
        File file = new File(videopeItem.getLocalPic());
        // Width and height come from the cover thumbnail and the size from the video file itself.
        String imgName = createVideoFileName(fileSuffix, videopeItem.getVtime(), file.length(), boption.outWidth, boption.outHeight);
        params.put("video_name", imgName);// 视频名称

        params.put("date", DateUtil.getSecretCurDate());
        params.put("dir", BaseApplication.getInstance().getHomeResult().getAbout().folder_video);

        instance.uploadFile(videopeItem.getLocalPic(), "Filedata", ConfigTypeUtils.getUploadVideoServer(), params,false);
    }
    /**
     * Returns every image entry with a local path or a thumbnail. It is empty, not null, when
     * there are none, because mFileItems is never null.
     */
    private List<ForumPublishContentImgsItem> getUploadImgs() {
        List<ForumPublishContentImgsItem> temps = null;
        if (mFileItems != null) {
            temps = new ArrayList<ForumPublishContentImgsItem>();
            for (ForumPublishContentImgsItem item : mFileItems) {
                if (isImgFile(item)) {
                    temps.add(item);
                }
            }
        }
        return temps;
    }
    /**
     * Only images with a local path, i.e. those that still need uploading through
     * UploadImgService.
     */
    private List<ForumPublishContentImgsItem> getRelUploadImgs() {
        List<ForumPublishContentImgsItem> temps = null;
        if (mFileItems != null) {
            temps = new ArrayList<ForumPublishContentImgsItem>();
            for (ForumPublishContentImgsItem item : mFileItems) {
                if (isImgFile(item)) {

                    if(!StringUtils.isNullWithTrim(item.getLocalPic())){
                        temps.add(item);
                    }

                }
            }
        }
        return temps;
    }
    /**
     * Attaches the listing id and derives isup before sending. E.g. removing a server image sets
     * 2, and a newly added local image then turns it into 1. The reply arrives as type 524292.
     */
    private void commitHouseData(InformationHouseSalePublishParamsEntity paramsEntity) {
        paramsEntity.setId(id);
        List<ForumPublishContentImgsItem> imgItems = paramsEntity.getImgItems();
        for (ForumPublishContentImgsItem imgItem : imgItems) {
            if(!StringUtils.isNullWithTrim(imgItem.getLocalPic())){
                isup=1;
            }
        }
        paramsEntity.setIsup(isup+"");
        HouseRequestHelper.shopRentCreate(this, paramsEntity);
    }

    /**
     * The placeholder is skipped and always sits last, so the tapped position still indexes the
     * same file in the built list.
     */
    private void gotoShowFiles(List<ForumPublishContentImgsItem> items , int position) {
        if (items != null && items.size() > position) {
            List<PhotoItem> list = new ArrayList<PhotoItem>();
            for (ForumPublishContentImgsItem item : items) {
                if (!StringUtils.isNullWithTrim(item.getLocalPic())) {
                    PhotoItem photoItem = new PhotoItem();
                    // A local entry plays its local file and uses its local thumbnail as cover. A
                    // server entry uses pic and thbpic instead.
                    if (isVideoFile(item)) {
                        photoItem.setType(1);// 视频
                        photoItem.setVideo(item.getLocalPic());
                        photoItem.setUrl(item.getLocalthbPic());
                    } else {
                        photoItem.setType(0);// 图片
                        photoItem.setUrl(item.getLocalPic());
                        photoItem.setThb_url(item.getLocalthbPic());
                    }
                    list.add(photoItem);
                } else if (!StringUtils.isNullWithTrim(item.getThbpic())) {
                    PhotoItem photoItem = new PhotoItem();
                    if (isVideoFile(item)) {
                        photoItem.setType(1);// 视频
                        photoItem.setVideo(item.getPic());
                        photoItem.setUrl(item.getThbpic());
                    } else {
                        photoItem.setType(0);// 图片
                        photoItem.setUrl(item.getPic());
                        photoItem.setThb_url(item.getThbpic());
                    }
                    list.add(photoItem);
                }
            }
            VideoPictureBrowseActivity.launchActivity(mContext, list, position,false);
        }
    }

    /**
     * Counts entries that isVideoFile accepts. A null or empty list gives 0.
     */
    private int getVideoCount(List<ForumPublishContentImgsItem> items ) {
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
     * Returns the first video entry, or null when there is none.
     */
    private ForumPublishContentImgsItem getVideoItem(List<ForumPublishContentImgsItem> items) {
        if (items != null && !items.isEmpty()) {
            for (ForumPublishContentImgsItem item : items) {
                if (isVideoFile(item)) {
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * Decides only by a ".mp4" or ".MP4" suffix on the local path or the server pic. fileType is
     * not consulted.
     */
    private boolean isVideoFile(ForumPublishContentImgsItem item) {

        if ((!StringUtils.isNullWithTrim(item.getLocalPic()) && (item.getLocalPic().endsWith(".mp4") || item.getLocalPic().endsWith(".MP4")))
                || (!StringUtils.isNullWithTrim(item.getPic()) && (item.getPic().endsWith(".mp4") || item.getPic().endsWith(".MP4")))) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * True only for fileType 0 with a local path or a thumbnail, which excludes the empty
     * placeholder.
     */
    private boolean isImgFile(ForumPublishContentImgsItem item) {
        return item.getFileType() == 0 ? !StringUtils.isNullWithTrim(item.getLocalPic())
                || !StringUtils.isNullWithTrim(item.getThbpic()) : false;
    }
    private int getPhotoCount(List<ForumPublishContentImgsItem> items ) {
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

    private BottomMenuDialog bottomMenuDialog;

    /**
     * Any open menu is dismissed first so only one is shown. The album option asks for the
     * remaining room, e.g. 3 photos held gives selectPhoto(7).
     */
    private void showPhotoPictureDialog() {
        if (bottomMenuDialog != null && bottomMenuDialog.isShowing()) {
            bottomMenuDialog.dismiss();
        }
        BottomMenuDialog.Builder builder = new BottomMenuDialog.Builder(mContext);
        builder.addMenu(getResources().getString(R.string.dialog_item_photo_tag1), new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 选择本地相册
                if (getPhotoCount( mFileItems ) >= MAX_PHOTOS) {
                    ToastUtil.show(mContext, "最多只能上传" + MAX_PHOTOS + "张图片");
                }else {
                    selectPhoto(MAX_PHOTOS - getPhotoCount(mFileItems ));
                    bottomMenuDialog.dismiss();
                }
            }
        });
        builder.addMenu(getResources().getString(R.string.dialog_item_take_video_tag), new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //自定义相机
                if (getVideoCount( mFileItems) >= MAX_VIDEOS) {
                    ToastUtil.show(mContext, "只能上传" + MAX_VIDEOS + "个视频");
                } else {
                    bottomMenuDialog.dismiss();
                    PermissionUtils.getExtendPerssion(mContext, new PermissionUtils.PermissionCallBack() {
                        @Override
                        public void onSucuess() {
                            GardenVideoSecretMainActivity.launcher(mActivity, 16);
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
            public void onClick(View v) {
                // 打开相机
                if (getPhotoCount( mFileItems) >= MAX_PHOTOS) {
                    ToastUtil.show(mContext, "最多只能上传" + MAX_PHOTOS + "张图片");
                }else {
                    camera();
                    bottomMenuDialog.dismiss();
                }
            }
        });
        bottomMenuDialog = builder.create();
        bottomMenuDialog.show();

    }

    /**
     * 拍照 兼容android7.0 使用共享文件的形式
     */
    private void camera() {

        cameraPermiss(new PermissCallBack() {
            @Override
            public void permissSuccess() {
                File photoPath = FileDeskAllocator.allocateAvaterDir(mContext, false);
                if (photoPath != null) {
                    Intent it = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // 将拍摄的照片保存
                    String filename = System.currentTimeMillis() + ".png";
                    File f = new File(photoPath, filename);
                    // The path is saved before launching because the camera result carries no file
                    // reference.
                    cameraFile = f.getPath();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        Uri uri = FileProvider.getUriForFile(mContext, "com.melritra.zailuliang.provider", f);
                        it.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                    } else {
                        it.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(f));
                    }
                    startActivityForResult(it, REQUEST_CODE_CAMERA);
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
     * After storage permission, opens the multi-select dialog capped at maxCount and forwards the
     * picks to resultForImages.
     */
    private void selectPhoto(final int maxCount) {
        sdcardPermiss(new PermissCallBack() {
            @Override
            public void permissSuccess() {
                SelLocalPhotosDialog photosDialog = new SelLocalPhotosDialog(mContext, maxCount, new SelLocalPhotosDialog.SelPhotosCallBack() {

                    @Override
                    public void onGetSuccess(List<LocalImageHelper.LocalFile> paths) {
                        resultForImages(paths);
                    }
                });
                photosDialog.show();
            }

            @Override
            public void permissFailure() {

            }
        });
    }




    /**
     * Inserts the video in front of the last entry, the placeholder. E.g. 10 images plus
     * placeholder become 12 entries, so the placeholder is dropped. mFileItems must not be empty.
     */
    private void resultForVideo(EntityVideo video) {
        if (video != null) {
            BitmapFactory.Options boption=new BitmapFactory.Options();
            boption.inJustDecodeBounds=true;
            BitmapFactory.decodeFile(video.getFirstImgPath(),boption);
            ForumPublishContentImgsItem item = new ForumPublishContentImgsItem();
            item.setLocalPic(video.getPath());
            item.setLocalthbPic(video.getFirstImgPath());
            item.setPw(boption.outWidth);
            item.setPh(boption.outHeight);
            // fileType 1 with no pic marks it as a local video that commit must upload.
            item.setFileType(1);
            //插入到倒数第二个位置
            int index = mFileItems.size()-1;
            mFileItems.add(index,item);
            if (mFileItems.size() > MAX_FILE_COUNT) {
                mFileItems.remove(mFileItems.size() - 1);
            }
            // Re-setting the adapter forces the grid to redraw the changed list.
            contentImgsGridAdapter.setmDataList(mFileItems);
            mFilesGv.setAdapter(contentImgsGridAdapter);
            showGetImgView();
        }
    }
    /**
     * Builds entries with local paths and generated server names, then swaps the placeholder for
     * the picks plus a fresh placeholder. paths must hold at least one entry because temps.get(0)
     * is read unconditionally.
     */
    private void resultForImages(List<LocalImageHelper.LocalFile> paths) {
        if (paths != null) {
            List<ForumPublishContentImgsItem> temps = new ArrayList<ForumPublishContentImgsItem>();
            for (int i = 0; i < paths.size(); i++) {
                LocalImageHelper.LocalFile path = paths.get(i);
                BitmapFactory.Options boption=new BitmapFactory.Options();
                boption.inJustDecodeBounds=true;
                BitmapFactory.decodeFile(path.getOriginalUri(),boption);
                ForumPublishContentImgsItem item = new ForumPublishContentImgsItem();
                item.setColorvalue(ForumUtils.getPostDefaultTxtColor());
                item.setDescTxtColor(Color.parseColor("#"+ForumUtils.getPostDefaultTxtColor()));
                item.setLocalPic(path.getOriginalUri());
                item.setLocalthbPic(path.getThumbnailUri());
                item.setPw(boption.outWidth);
                item.setPh(boption.outHeight);
                // Server names use the pick index and the user id, or "1001" when no login bean
                // exists.
                String rName = Util.createFileName(i,mLoginBean!=null?mLoginBean.id:"1001", FileType.getFileSuffix(path.getOriginalUri()), boption.outWidth, boption.outHeight);
                item.setPic(rName);
                item.setThbpic(Util.createThumbFileName(rName));
                temps.add(item);
            }
            ForumPublishContentImgsItem lastItem=mFileItems.get(mFileItems.size()-1);
            //插入到倒数第二个位置
            int index = mFileItems.size()-1;
            // The first new entry takes over the placeholder's description and colours.
            temps.get(0).setDesc(lastItem.getDesc());
            temps.get(0).setDescTxtColor(lastItem.getDescTxtColor());
            temps.get(0).setColorvalue(lastItem.getColorvalue());
            // E.g. placeholder only plus 3 picks: insert gives 4, removing the old placeholder
            // gives 3, and adding a new one gives 4.
            mFileItems.addAll(index,temps);
            mFileItems.remove(mFileItems.size()-1);
            if (mFileItems.size() < MAX_FILE_COUNT) {
                ForumPublishContentImgsItem item = new ForumPublishContentImgsItem();
                item.setColorvalue(ForumUtils.getPostDefaultTxtColor());
                item.setDescTxtColor(Color.parseColor("#"+ForumUtils.getPostDefaultTxtColor()));
                mFileItems.add(item);
            }
            contentImgsGridAdapter.setmDataList(mFileItems);
            mFilesGv.setAdapter(contentImgsGridAdapter);
            showGetImgView();
        }
    }

    /**
     * Runs only when local images remain. It saves one task row and one upload row per image,
     * keyed by recordId, and then starts the service.
     */
    private void pulishImgs(String recordId, boolean isForBattery) {
        List<ForumPublishContentImgsItem> imgItems = getRelUploadImgs();
        if (imgItems != null && !imgItems.isEmpty()) {
            processDiaolog.setProcessVisible();
            // Set before the service starts so the receiver accepts its broadcasts.
            curtaskId = recordId;
            TaskInfoEntity info = new TaskInfoEntity();
            info.setStarttime(System.currentTimeMillis());
            info.setTaskId(curtaskId);
            info.setTaskInfo(mTitleTv.getText().toString().trim());
            info.setStarttime(System.currentTimeMillis());
            info.setUserId(mLoginBean.id);
            info.setTasktype(TaskType.BUSINESSTRANS.findById());
            info.setTaskStatus(0);

            TaskInfoDB.getInstance(this).save(info);
            for (ForumPublishContentImgsItem item : imgItems) {
                if(!StringUtils.isNullWithTrim(item.getLocalPic())){
                    UploadImgEntity entity = new UploadImgEntity();
                    entity.setLocalPic(item.getLocalPic());
                    entity.setLocalThumbPic(item.getLocalthbPic());
                    entity.setServerPicUrl(item.getPic());
                    entity.setServerThumbPicUrl(item.getThbpic());
                    entity.setPh(item.getPh());
                    entity.setPw(item.getPw());
                    entity.setTime(System.currentTimeMillis());

                    entity.setRecordeId(recordId);
                    entity.setUploadStatus(0);
                    entity.setRecordeType(TaskType.BUSINESSTRANS.findById());
                    ImgUploadDB.getInstance(this).save(entity);
                }

            }
            goupload(info);
        }
    }

    /**
     * The service receives the whole task entity under the task-data extra.
     */
    private void goupload(TaskInfoEntity info) {
        Intent intent = new Intent(this, UploadImgService.class);
        intent.putExtra("com.melritra.zailuliang.INTNET_PARAM_DATA_TASKID", info);
        startService(intent);
    }

    private void getPublishParams() {
        InformationHelper.getPublishParams(this, 7, 1, 0);
    }

    @Override
    protected void dispatchNetResponse(String tag, int type, String errmsg, Object responseData) {
        if(type==524290){
            // 详情数据
            loadSuccess();
            if ("500".equals(tag)) {
                HouseDetailBean bean=(HouseDetailBean) responseData;
                if (bean != null) {
                    List<AppHouseEquipmentEntity> etypes = bean.getEtype();
                    List<AppUsedDistrictEntity> area = bean.getArea();
                    if(etypes!=null&&!etypes.isEmpty()){
                        // Detail-supplied facilities and districts replace the shared home-result
                        // lists, so district pickers on this screen use them.
                        BaseApplication.getInstance().getHomeResult().setFurnitureList(etypes);
                        setEquipmentList(etypes);
                        mEquipmentAdapter.notifyDataSetChanged();
                    }
                    if(area!=null&&!area.isEmpty()){
                        BaseApplication.getInstance().getHomeResult().setDistrictList(area);
                    }
                    showDetailData(bean);
                }
            } else if ("-1".equals(tag)) {
                ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                loadFailure();
            } else {
                Util.parseJsonMsg(mActivity, TipStringUtils.getLoadingFaulure(), errmsg);
                loadFailure();
            }

        }else if (type == 524292) {
            // 提交结果
            if ("500".equals(tag)) {
                try {
                    ForumPostEntity entity = (ForumPostEntity) responseData;
                    mPostEntity=entity;
                    if (entity != null) {
                        // Links the promotion entity to the saved post id.
                        if(batteryPublishEntity!=null){
                            batteryPublishEntity.setPid(entity.getId());
                            batteryPublishEntity.setType("12");
                        }

                        List<ForumPublishContentImgsItem> imgItems = getRelUploadImgs();
                        // Status "3" with pending local images hands off to the background upload,
                        // and postSuccess later opens the success screen. In every other case the
                        // screen finishes now.
                        if (imgItems != null && !imgItems.isEmpty()&&"3".equals(mPostEntity.getStatus())) {
                            pulishImgs(mPostEntity.getId(),false);
                        }else {
                            dismissCustomProcessDialog();
                            // Status "1" shows the reward toast and "0" the review toast. Other
                            // statuses show none.
                            if(mPostEntity!=null&&"1".equals(mPostEntity.getStatus())){
                                ToastUtils.showShortToast(mContext, TipStringUtils.getPublishPostRewardSuccessTip(mPostEntity.getJifen(),mPostEntity.getEmpiric()));
                            }else if(mPostEntity!=null&&"0".equals(mPostEntity.getStatus())){
                                ToastUtils.showShortToast(mContext,TipStringUtils.discussAudit());
                            }

                            if(mPostEntity!=null){
                                mPostEntity.setInfotype(9);
                                mPostEntity.setInfotypeName(typeName);
                                //路由到发布成功页面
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

            } else if ("-1".equals(tag)) {
                dismissCustomProcessDialog();
                ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
            } else {
                dismissCustomProcessDialog();
                Util.parseJsonMsg(mActivity, TipStringUtils.commitFailure(), errmsg);
            }
        }
    }
    /**
     * Turns the detail into form state. Server files become grid entries (video first), and the
     * server's store flag, village, numbers and contact are mapped back onto the views and tags.
     */
    private void showDetailData(HouseDetailBean entity){
        if (entity != null) {

            List<ForumPublishContentImgsItem> imgs=new ArrayList<>();
            if(!StringUtils.isNullWithTrim(entity.getVideo())){
                // The video entry keeps its URL in pic, so commit reuses it instead of uploading.
                ForumPublishContentImgsItem item=new ForumPublishContentImgsItem();
                item.setPic(entity.getVideo());
                item.setThbpic(entity.getVpic());
                item.setFileType(1);
                imgs.add(item);
            }
            List<String> images = entity.getImages();
            if(images!=null&&!images.isEmpty()){
                for (String image : images) {
                    ForumPublishContentImgsItem item=new ForumPublishContentImgsItem();
                    // Server images use the same URL for pic and thumbnail.
                    item.setPic(image);
                    item.setThbpic(image);
                    imgs.add(item);
                }
            }
            // Server files are placed ahead of the placeholder added in initImgGridView. At most
            // one entry is trimmed, and only when the list passes MAX_FILE_COUNT (11). With 1
            // video and 10 images, the placeholder is dropped.
            mFileItems.addAll(0,imgs);
            if (mFileItems.size() > MAX_FILE_COUNT) {
                mFileItems.remove(mFileItems.size() - 1);
            }
            contentImgsGridAdapter.setmDataList(mFileItems);
            mFilesGv.setAdapter(contentImgsGridAdapter);
            showGetImgView();
            mIndustryET.setText(entity.getFirmname());

            //是否有门店 1有门店
            if("1".equals(entity.getIsoutlet())){
                OMenuItem stroeOption = new OMenuItem();
                stroeOption.setName("有门店");
                stroeOption.setId("0");
                mStoreselTv.setTag(stroeOption);
                mStoreselTv.setText(stroeOption.getName());
                showStoreView(true);
            }else {
                OMenuItem stroeOption = new OMenuItem();
                stroeOption.setName("无门店");
                stroeOption.setId("1");
                mStoreselTv.setTag(stroeOption);
                mStoreselTv.setText(stroeOption.getName());
                showStoreView(false);
            }

            // A real village id keeps the village and its district text with no area tag.
            // Otherwise the address after the first "-" is used, e.g. "A-B" gives "B", and a
            // district tag is built so commit has an area id.
            if(!StringUtils.isNullWithTrim(entity.getVillage_id())&&!"0".equals(entity.getVillage_id())){
                HouseVillageBean villageEntity=new HouseVillageBean();
                villageEntity.setName(entity.getVillage());
                villageEntity.setId(entity.getVillage_id());
                villageEntity.setDistrict(entity.getAdistrict());

                villeageET.setText(villageEntity.getName());
                villeageET.setTextColor(getResources().getColor(R.color.gray_23));
                villeageET.setTag(villageEntity);
                areaeET.setText(villageEntity.getDistrict());
                areaeET.setTag(null);
            }else {
                HouseVillageBean villageEntity=new HouseVillageBean();
                String address = entity.getAddress();
                if(!StringUtils.isNullWithTrim(address)){
                    String[] adds = address.split("-");
                    if(adds.length>1){
                        address=adds[1];
                    }else {
                        address=adds[0];
                    }

                }
                villageEntity.setName(address);
                villeageET.setText(address);
                villeageET.setTag(villageEntity);
                villeageET.setTextColor(getResources().getColor(R.color.gray_23));

                OMenuItem areaoption = new OMenuItem();
                areaoption.setName(entity.getAdistrict());
                areaoption.setId(entity.getDistrict_id());
                areaeET.setText(areaoption.getName());
                areaeET.setTag(areaoption);
            }



            String area = entity.getHousing_area();
            // "-" for the area and "-1" or "0" for rent mean no value, so those fields stay blank.
            if (!"-".equals(area)) {
                mRoomAreaET.setText(area);
            }
            String rent = entity.getRent();
            if (!"-1".equals(rent) && !"0".equals(rent)) {
                mTotalPriceET.setText(rent);
            }
            String lot = entity.getSection();
            // Matches the stored section by id or by name. If several entries match, the last one
            // wins.
            for (OMenuItem item : lotList) {
                if (item.getId().equals(lot) || item.getName().equals(lot)) {
                    mLotTv.setText(item.getName());
                    mLotTv.setTag(item);
                }
            }


            String the_floor = entity.getThe_floor();
            if (!StringUtils.isNullWithTrim(the_floor)) {
                // A value without "," fills only the start floor.
                String[] strs = the_floor.split(",");
                if (strs.length > 0) {
                    mFloorStartET.setText(strs[0]);
                }
                if (strs.length > 1) {
                    mFloorEndET.setText(strs[1]);
                }
            }
            mFloorTotalET.setText(entity.getHighest_floor());

            String transferfee = entity.getTransferfee();
            if (!"-1".equals(transferfee) && !"0".equals(transferfee)) {
                mTransferFeeET.setText(transferfee);
            }

            mLeftDayET.setText(entity.getRemainlease());

            List<AppHouseEquipmentEntity> conventional_facilities = entity.getEtype();
            if (conventional_facilities != null && !conventional_facilities.isEmpty()) {
                setEquipmentList(conventional_facilities);
                mEquipmentAdapter.notifyDataSetChanged();
            }

            mTitleTv.setText(entity.getTitle());

            mDescTv.setText(entity.getDescription());

            // Promotion is hidden and switched off on this screen whatever isBattery reports.
            mBatteryLy.setVisibility(View.GONE);
            mBatteryTogle.setOpened(false);
            //联系人信息
            mconactNameET.setText(entity.getLink_man());
            mconactMobileET.setText(entity.getMobile());
            String identity = entity.getIdentity();
            // Selects the source option whose id equals the stored identity. An unmatched value
            // keeps the default.
            for (OMenuItem item : fromList) {
                if (item.getId().equals(identity) ) {
                    mconactFromTv.setText(item.getName());
                    mconactFromTv.setTag(item);
                }
            }
        }

    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CODE_CAMERA:
                if (cameraFile == null) {
                    return;
                }
                BitmapParam param = new BitmapParam();
                // Height and width are set from each other's fields. They hold the same value
                // because the grid cell is square.
                param.setDesHeight(gridItmeWidth);
                param.setDesWidth(gridItmeHeight);
                List<LocalImageHelper.LocalFile> paths = new ArrayList<LocalImageHelper.LocalFile>();
                LocalImageHelper.LocalFile uri = BitmapUtil.getCaremePhoto(cameraFile, param);
                paths.add(uri);
                resultForImages(paths);
                break;
            case REQUEST_CODE_ADDRESS:
                // Assumes the address result carries extras; a null data or bundle would throw.
                Bundle bundle = data.getExtras();
                HouseVillageBean entity = (HouseVillageBean) bundle.getSerializable("villageEntity");
                if (entity != null) {
                    villeageET.setText(entity.getName());
                    villeageET.setTextColor(getResources().getColor(R.color.gray_23));
                    villeageET.setTag(entity);

                    areaeET.setText(entity.getDistrict());
                    areaeET.setTag(null);

                }
                break;
            case REQUEST_CODE_PAY:
                // A payment result simply closes the editor.
                finish();
                break;
        }
    }
    /**
     * Called when the background image upload succeeds. A status from the service's bean overrides
     * the earlier submit status before the success screen opens.
     */
    private void postSuccess(PublishSetBean pubentity) {

        dismissCustomProcessDialog();
        if(mPostEntity!=null){
            mPostEntity.setInfotype(9);
            mPostEntity.setInfotypeName(typeName);
            if(pubentity!=null){
                mPostEntity.setStatus(pubentity.status);
            }
            //路由到发布成功页面
            InformationReleaseSuccessActivity.launcher(mContext, mPostEntity);
        }

        finish();
    }

    /**
     * 广播接收
     */
    private final BroadcastReceiver msgReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_TASK".equals(action)) {
                UploadItem data = (UploadItem) intent.getSerializableExtra("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_TASK_DATA");
                if (curtaskId != null && curtaskId.equals(data.getTaskId())) {
                    if(TaskType.BUSINESSTRANS.findById() == data.getType()){
                        // 2 上传成功，3 上传失败
                        if (data.getStatus() == 2) {
                            postSuccess(data.getBean());
                        } else if (data.getStatus() == 3) {
                            postFailure(data);
                        }
                    }
                }
            } else if ("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_IMG".equals(action)) {
                UploadItem data = (UploadItem) intent.getSerializableExtra("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_IMG_DATA");
                if (curtaskId != null && curtaskId.equals(data.getTaskId())) {
                    if(TaskType.BUSINESSTRANS.findById() == data.getType()){
                        // 1 上传中
                        if (data.getStatus() == 1) {
                            int totalCount=getRelUploadImgs().size();
                            processDiaolog.setProcess(data.getProcess());
                            // Shows finished out of total images, e.g. 4 images with 1 left gives
                            // "3/4".
                            processDiaolog.setProcessTxt("正在上传图片" +(totalCount-data.getLeftcount())+"/"+totalCount);
                            OLog.d("test","上传图片process="+data.getProcess());
                        } else {
                            OLog.d("test","图片上传成功了"+data.getStatus()+"&"+data.getTasksubId());
                        }
                    }

                }
            }
        }
    };

    /**
     * Removes the progress dialog before offering a retry or quit choice.
     */
    private void postFailure(UploadItem data) {
        dismissCustomProcessDialog();
        showPostFailureDialog(data);
    }

    private void showPostFailureDialog(final UploadItem item) {
        if (postdialog != null && postdialog.isShowing()) {
            postdialog.dismiss();
        }

        postdialog = DialogUtils.ComfirmDialog.showPostErrorDialog(mContext, new DialogCallBack() {
            @Override
            public void onCallBack() {
                // A retry works only with a network. It reloads the task row by id, user and type
                // and restarts the service with it.
                if (isNetwork()) {
                    postdialog.dismiss();

                    showCustomProcessDialog();
                    processDiaolog.setProcessVisible();
                    TaskInfoEntity info = TaskInfoDB.getInstance(BussinessTransferUpdateActivity.this).queryObjByTaskId(item.getTaskId(), item.getUserId(), item.getType());
                    goupload(info);
                }

            }
        }, new DialogCallBack() {
            @Override
            public void onCallBack() {
                postdialog.dismiss();
                finish();
            }
        });
        // Back is consumed, so the dialog closes only through its two buttons.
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

    private void closeKeyBoard() {
        try {
            // 关闭软键盘
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            // With no focused view getCurrentFocus() returns null; the resulting exception is
            // caught and logged.
            imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            OLog.e(e.toString());
        }
    }

    /**
     * A new dialog is created on each call and replaces the field. Touches outside it don't cancel
     * it.
     */
    private void showCustomProcessDialog() {
        processDiaolog = new PostProcessDialog(this);
        processDiaolog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface arg0) {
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
        // Unregistering the receiver and clearing the singleton upload listener keeps late
        // callbacks from reaching this destroyed screen.
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(msgReceiver);
        UploadPicUtil.getInstance().setOnUploadProcessListener(null);
    }

    /**
     * The first callback closes the screen; the second only dismisses the dialog.
     */
    private void showDelDialog(){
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
    @Override
    public void onBackPressed() {
        if (isUpdateInfo()) {
            showDelDialog();
        } else {
            if (processDiaolog != null && processDiaolog.isShowing()) {

            } else {
                if (postdialog != null && postdialog.isShowing()) {

                } else {
                    finish();
                }

            }
        }
    }
    private boolean isUpdateInfo() {
        return true;
    }
}
