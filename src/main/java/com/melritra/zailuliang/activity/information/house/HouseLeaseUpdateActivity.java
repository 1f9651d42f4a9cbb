/*
 * Edits an existing house rental listing: it loads the listing by id from the server, fills the
 * form, lets the user change photos, a single video, facilities and text fields, and sends the
 * listing again. Setup runs through initData and initWidget, which build the option lists, wire
 * the widgets, register a local broadcast receiver and request the detail; dispatchNetResponse
 * then fills the form through showDetailData. On commit, commitHouseSaleData validates the fields
 * in a fixed order, uploads a new video's cover and then the video when needed, and sends the
 * parameters through HouseRequestHelper.houseSaleCreate. When the create answer calls for it,
 * newly picked local images are saved to the upload databases and handed to UploadImgService,
 * whose broadcasts drive the progress dialog and the final success or retry flow. mFileItems is
 * the shared state behind the media grid, with an empty placeholder entry kept last while there is
 * room.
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
import butterknife.OnClick;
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
 * 出租
 */
public class HouseLeaseUpdateActivity extends BaseTitleBarActivity {

    /**
     * Taken from the application in initWidget and replaced by the fresh login in commit. Its id
     * names the user on the request, on upload records and in generated image names, and its
     * forbid flag blocks submission.
     */
    private LoginBean mLoginBean;

    @BindView(R.id.supporting_facilities_gv)
    MyGridView supportingFacilitiesGv;
    @BindView(R.id.files_gv)
    MyGridView mFilesGv;

    /**
     * Request codes that onActivityResult switches on; the camera branch reads the output path
     * kept in cameraFile.
     */
    private static final int REQUEST_CODE_CAMERA = 1;

    private static final int REQUEST_CODE_ADDRESS = 2;
    private static final int REQUEST_CODE_PAY = 3;
    @BindView(R.id.server_info_tv)
    TextView mServeInfoTv;
    @BindView(R.id.service_provision_check)
    CheckBox mServiceCheckBox;

    /**
     * Ids of facilities whose flag is "1", cleared and rebuilt from mEquipmentList at each commit
     * before being put on the request.
     */
    private List<String> equiIds = new ArrayList<>();
    @BindView(R.id.villeage_et)
    TextView villeageET;
    @BindView(R.id.areae_et)
    TextView areaeET;
    @BindView(R.id.contact_name_et)
    EditText mconactNameET;
    @BindView(R.id.contact_mobile_et)
    EditText mconactMobileET;
    @BindView(R.id.contact_from_tv)
    TextView mconactFromTv;
    @BindView(R.id.commit_btn)
    TextView mCommitBtn;

    /**
     * id is the listing id from the launch intent and is set on the request in commitHouseData;
     * cameraFile is the path the camera writes to, set just before the capture starts and read
     * when its result returns.
     */
    private String id, cameraFile;
    @BindView(R.id.room_count_et)
    EditText mRoomCountET;
    @BindView(R.id.hall_count_et)
    EditText mHallCountET;
    @BindView(R.id.wash_count_et)
    EditText mWashCountET;
    @BindView(R.id.room_area_et)
    EditText mRoomAreaET;
    @BindView(R.id.rent_type_tv)
    TextView mRentTypeTv;
    @BindView(R.id.total_price_et)
    EditText mTotalPriceET;
    @BindView(R.id.floor_start_et)
    EditText mFloorStartET;
    @BindView(R.id.floor_end_et)
    EditText mFloorEndET;
    @BindView(R.id.floor_total_et)
    EditText mFloorTotalET;
    @BindView(R.id.room_orientation_tv)
    TextView mRoomOrientationTv;
    @BindView(R.id.room_renovation_tv)
    TextView mRoomRenovationTv;
    @BindView(R.id.title_et)
    EditText mTitleTv;


    @BindView(R.id.option_ly)
    View mOptionLy;
    @BindView(R.id.option_iv)
    ImageView mOptionIv;
    @BindView(R.id.option_more_tv)
    TextView mOptionMoreTv;
    @BindView(R.id.mbView)
    View mbView;
    @BindView(R.id.bet_et)
    EditText mBetET;
    @BindView(R.id.pay_et)
    EditText mPayET;
    @BindView(R.id.desc_tv)
    EditText mDescTv;
    /**
     * Empty-state view shown instead of the grid while the grid holds only the placeholder.
     */
    @BindView(R.id.default_img_view_id)
    View defaultImgView;
    /**
     * Kept so that opening the menu again closes an old one first, and so its item handlers can
     * dismiss it.
     */
    private BottomMenuDialog bottomMenuDialog;


    /**
     * Media limits: at most 10 images and 1 video, which gives MAX_FILE_COUNT 11 entries, after
     * which no placeholder is kept.
     */
    private final int MAX_PHOTOS = 10;
    private final int MAX_VIDEOS = 1;

    private InformationPublishCommonImgsGridAdapter contentImgsGridAdapter;
    private final int MAX_FILE_COUNT = MAX_PHOTOS + MAX_VIDEOS;
    /**
     * Grid data shared with the adapter. An entry with neither a local path nor a thumbnail URL is
     * the add button; the adding code keeps one such entry last while fewer than MAX_FILE_COUNT
     * entries exist and drops it once the list is full.
     */
    private List<ForumPublishContentImgsItem> mFileItems = new ArrayList<ForumPublishContentImgsItem>();
    /**
     * Cell size in pixels, set in initImgGridView and used for grid thumbnails and for scaling
     * camera photos.
     */
    private int gridItmeWidth, gridItmeHeight;
    /**
     * curtaskId is the upload task id set in pulishImgs, and the receiver ignores broadcasts for
     * any other task. typeName is the screen title and is also passed to the success page.
     */
    private String curtaskId, typeName;

    private Unbinder mUnbinder;
    /**
     * Progress dialog recreated by showCustomProcessDialog; upload callbacks and the receiver
     * update it, so it must exist before an upload starts.
     */
    private PostProcessDialog processDiaolog;
    private int infoType;
    /**
     * Byte totals reported by the uploader for the cover image and for the video; progress
     * percentages divide by them and are skipped while they are 0.
     */
    private int imgTFileSize, videoTFileSize;
    /**
     * Result of the create request, kept so the upload-finished broadcast can open the success
     * page with it.
     */
    private ForumPostEntity mPostEntity;
    /**
     * Retry dialog shown when the background image upload fails; onBackPressed also checks whether
     * it is showing.
     */
    private Dialog postdialog = null;
    @BindView(R.id.info_battery_togle)
    SwitchView mBatteryTogle;
    @BindView(R.id.info_battery_task_name_et)
    EditText mBatteryNameET;
    @BindView(R.id.info_battery_back_et)
    EditText mBatteryBackET;
    @BindView(R.id.info_battery_count_et)
    EditText mBatteryCountET;
    @BindView(R.id.info_battery_ontime_tv)
    TextView mBatteryOnLineTimeTv;
    @BindView(R.id.info_battery_main_view)
    View mBatteryMainView;
    @BindView(R.id.info_battery_ly)
    View mBatteryLy;

    /**
     * Promotion task settings built by commitHouseSaleData while the task switch is open and set
     * to null otherwise; its pid and type are filled in once the create answer returns a post.
     */
    private BatteryPublishEntity batteryPublishEntity = null;
    /**
     * Choices for the selection dialogs, built in initData. Each chosen OMenuItem is stored as the
     * tag of its TextView, and commit reads the ids back from those tags.
     */
    private List<OMenuItem> rentTypeList = new ArrayList<>();
    private List<OMenuItem> oriList = new ArrayList<>();
    private List<OMenuItem> roomrenovationList = new ArrayList<>();
    private List<OMenuItem> fromList = new ArrayList<>();
    private HouseEquipmentAdapter mEquipmentAdapter;
    /**
     * Facility entries shown in the grid, each flagged "1" when selected; setEquipmentList refills
     * this same list object, so the adapter keeps seeing it.
     */
    private List<AppHouseEquipmentEntity> mEquipmentList;
    /**
     * When true the promotion task switch starts open and cannot be turned off.
     */
    private boolean fromBattery;
    private int isup = 0; //图片变动标记：1有新图片，2删除了已有图片

    /**
     * Opens the editor for listing id once the user is logged in; the id and type extras are read
     * back in initWidget. FLAG_ACTIVITY_NEW_TASK lets a context that is not an activity start it.
     */
    public static void launcher(Context mContext, String id, int infotype) {
        LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
            @Override
            public void onLogin(LoginBean loginBean) {
                Intent intent = new Intent(mContext, HouseLeaseUpdateActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("type", infotype);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            }
        });

    }

    /**
     * Passes a recorded video to the editor after login; the video extra is read in onNewIntent,
     * which adds it to the grid.
     */
    public static void launcherTop(Context mContext, EntityVideo ev) {
        LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
            @Override
            public void onLogin(LoginBean loginBean) {
                Intent intent = new Intent(mContext, HouseLeaseUpdateActivity.class);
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
        setContentView(R.layout.house_activity_lease_update_layout);
        mUnbinder = ButterKnife.bind(this);
    }

    /**
     * Builds the four option lists behind the selection dialogs. Rental types come from a string
     * array whose entries hold an id and a name joined by a comma, so "1,X" gives id "1" and name
     * "X"; orientation ids are array positions as strings, so the third orientation has id "2".
     */
    @Override
    public void initData() {
        super.initData();

        String[] rentTypes = getResources().getStringArray(R.array.house_rental_type);

        for (int i = 0; i < rentTypes.length; i++) {
            // Each rental type entry needs a comma, since split[1] is read unconditionally.
            String[] split = rentTypes[i].split(",");
            OMenuItem v = new OMenuItem();
            v.setName(split[1]);
            v.setId(split[0]);
            rentTypeList.add(v);
        }

        String[] orientations = getResources().getStringArray(R.array.orientation);
        for (int i = 0; i < orientations.length; i++) {
            OMenuItem v = new OMenuItem();
            v.setName(orientations[i]);
            v.setId(i + "");
            oriList.add(v);
        }
        // Renovation labels pair by position with the ids on the next line, so the first label has
        // id "3" and the second id "0"; showDetailData matches the server value against either the
        // id or the label.
        String[] lables1 = {"毛坯房", "普通装修", "精装修", "豪华装修"};
        String[] lables2 = {"3", "0", "1", "2"};

        for (int i = 0; i < lables1.length; i++) {
            OMenuItem v = new OMenuItem();
            v.setName(lables1[i]);
            v.setId(lables2[i]);
            roomrenovationList.add(v);
        }


        // Contact source has two choices with ids "0" and "1"; initDefaultView preselects the
        // first.
        OMenuItem v = new OMenuItem();
        v.setName("个人");
        v.setId("0");
        fromList.add(v);

        v = new OMenuItem();
        v.setName("中介");
        v.setId("1");
        fromList.add(v);
    }

    /**
     * Reads the intent extras, sets up the facilities grid, the media grid and the promotion
     * section, registers the upload receiver, then shows the loading state and requests the
     * detail. The receiver is registered here and unregistered in onDestroy, so it is listening
     * before any upload can start. initDefaultView reads rentTypeList.get(0), so it needs the list
     * filled by initData beforehand.
     */
    @Override
    public void initWidget() {
        super.initWidget();
        // The same string serves as the title and as the info type name given to the success page.
        typeName = getString(R.string.task_type_house_rent_str);
        setTitle(typeName);
        setmOnLeftClickListener(new OnTitleBarLeftClickListener() {
            @Override
            public void onClick() {
                // isUpdateInfo returns true, so the title bar back button asks through
                // showDelDialog before leaving.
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
        id = getIntent().getStringExtra("id");
        infoType = getIntent().getIntExtra("type", 0);

        initFaciData();
        initImgGridView();
        initBattery();

        // The task action reports the overall upload status and the image action per-image
        // progress; both are handled in msgReceiver.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_TASK");
        filter.addAction("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_IMG");
        LocalBroadcastManager.getInstance(mContext).registerReceiver(msgReceiver, filter);
        initDefaultView();
        initOption();
        // loading shows the waiting state; dispatchNetResponse calls loadSuccess or loadFailure
        // when the detail answer arrives.
        loading();
        getDetailData();
    }

    /**
     * Requests the listing detail for id; the answer comes back through dispatchNetResponse and is
     * cast to HouseDetailBean there.
     */
    private void getDetailData() {
        HouseRequestHelper.getHouseDetail(HouseLeaseUpdateActivity.this, id, 15, null);
    }

    /**
     * Promotion tasks are offered only when the cached home result reports isBattery equal to 1; a
     * missing home result or about section counts as off.
     */
    private boolean isBattery() {
        if (BaseApplication.getInstance().getHomeResult() != null
                && BaseApplication.getInstance().getHomeResult().getAbout() != null
                && BaseApplication.getInstance().getHomeResult().getAbout().getIsBattery() == 1) {
            return true;
        }
        return false;
    }

    /**
     * Sets up the promotion task section. With the feature off the block is hidden; otherwise the
     * switch starts closed with its details hidden and the listener shows or hides them as the
     * switch moves. The reward field gets an input filter that limits it to two decimals.
     */
    private void initBattery() {
        if (!isBattery()) {
            mBatteryLy.setVisibility(View.GONE);
            mBatteryTogle.setOpened(false);
        } else {
            mBatteryTogle.setOpened(false);
            mBatteryMainView.setVisibility(View.GONE);
            mBatteryTogle.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {

                @Override
                public void toggleToOn(SwitchView view) {
                    mBatteryTogle.toggleSwitch(true);
                    mBatteryMainView.setVisibility(View.VISIBLE);
                }

                @Override
                public void toggleToOff(SwitchView view) {

                    // Opened from the promotion flow, the switch is set back open, so the task
                    // cannot be dropped.
                    if (fromBattery) {
                        mBatteryTogle.setOpened(true);
                    } else {
                        mBatteryTogle.toggleSwitch(false);
                        mBatteryMainView.setVisibility(View.GONE);
                        batteryPublishEntity = null;
                    }
                }
            });

            // In the promotion flow the switch and the detail block start open.
            if (fromBattery) {
                mBatteryTogle.toggleSwitch(true);
                mBatteryMainView.setVisibility(View.VISIBLE);
                mBatteryTogle.setOpened(true);
            }

            mBatteryBackET.setFilters(new InputFilter[]{new InputFilter() {
                @Override
                public CharSequence filter(CharSequence s, int start, int end, Spanned dest, int dstart, int dend) {
                    // Typing "." into an empty field becomes "0.". Once the text holds a dot with
                    // two digits after it, an insertion after the dot is rejected; for example,
                    // "12.50" takes no third decimal, while digits before the dot still go in.
                    // Returning null keeps the typed text unchanged.
                    if (s.equals(".") && dest.toString().length() == 0) {
                        return "0.";
                    }
                    if (dest.toString().contains(".")) {
                        int index = dest.toString().indexOf(".");
                        String subString = dest.toString().substring(index);
                        if (subString.length() == 3 && dstart > index) {
                            return "";
                        }
                    }

                    return null;
                }
            }});
        }
    }

    /**
     * Receives the video sent by launcherTop when this instance gets the new intent, and adds it
     * through resultForVideo.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            EntityVideo entityVideo = (EntityVideo) intent.getSerializableExtra("video");
            if (entityVideo != null) {
                resultForVideo(entityVideo);
            }
        }
    }

    /**
     * Builds the five-column facilities grid from the furniture list cached in the home result. A
     * tap toggles the tapped entry's flag between "1" and "0", a null flag counting as unselected,
     * and redraws the grid; commit later sends the ids of flagged entries.
     */
    private void initFaciData() {
        List<AppHouseEquipmentEntity> furnitureList = BaseApplication.getInstance().getHomeResult().getFurnitureList();
        mEquipmentList = new ArrayList<>();
        setEquipmentList(furnitureList);
        mEquipmentAdapter = new HouseEquipmentAdapter(mContext, mEquipmentList);

        supportingFacilitiesGv.setNumColumns(5);
        supportingFacilitiesGv.setAdapter(mEquipmentAdapter);
        mEquipmentAdapter.setCallBack(new ItemClickCallBack() {
            @Override
            public void onCallBack(View to, Object entity, int position) {
                AppHouseEquipmentEntity bean = mEquipmentList.get(position);
                if (bean.getFlag() != null && bean.getFlag().equals("1")) {
                    bean.setFlag("0");
                } else {
                    bean.setFlag("1");
                }
                mEquipmentAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Empties mEquipmentList and copies the given entries in, keeping the list object the adapter
     * holds; a null or empty input leaves it empty.
     */
    private void setEquipmentList(List<AppHouseEquipmentEntity> list) {
        if (mEquipmentList != null)
            mEquipmentList.clear();
        if (list != null && !list.isEmpty()) {
            mEquipmentList.addAll(list);
        }
    }

    /**
     * Sets up the four-column media grid. Cell width is the screen width minus three gaps between
     * columns and two side paddings, divided by four: a 1080 px screen with 30 px spacing gives
     * (1080 - 90 - 60) / 4 = 232 px. The grid starts holding only the placeholder.
     */
    private void initImgGridView() {
        int space = DensityUtils.dip2px(mContext, 10);
        mFilesGv.setHorizontalSpacing(space);
        mFilesGv.setVerticalSpacing(space);
        mFilesGv.setPadding(space, space, space, space);
        mFilesGv.setNumColumns(4);
        int screenW = DensityUtils.getScreenW(mContext);
        gridItmeWidth = gridItmeHeight = (screenW - space * 3 - space * 2) / 4;

        ForumPublishContentImgsItem defaultItem = new ForumPublishContentImgsItem();
        mFileItems.add(defaultItem);
        contentImgsGridAdapter = new InformationPublishCommonImgsGridAdapter(this, mFileItems, new BitmapParam(gridItmeWidth, gridItmeHeight));

        // The delete control on a cell carries its item as the selected_view tag, which removeItem
        // receives.
        contentImgsGridAdapter.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeItem((ForumPublishContentImgsItem) v.getTag(R.id.selected_view));
            }
        });
        mFilesGv.setAdapter(contentImgsGridAdapter);
        mFilesGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                closeKeyBoard();

                // A tap on the placeholder, which has neither a local path nor a thumbnail, opens
                // the media menu; any other cell opens the viewer at that position.
                ForumPublishContentImgsItem item = contentImgsGridAdapter.getmDataList().get(arg2);
                if (StringUtils.isNullWithTrim(item.getLocalPic()) && StringUtils.isNullWithTrim(item.getThbpic())) {//当前为添加按钮
                    showPhotoPictureDialog();
                } else {
                    gotoShowFiles(mFileItems, arg2);
                }
            }

        });

        showGetImgView();
    }

    /**
     * More than one entry means at least one real file besides the placeholder, so the grid
     * replaces the empty-state view; with only the placeholder the empty-state view shows instead.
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
     * Prefills the contact fields from the login and sets the default contact source and rental
     * type. The tags set here are what commit reads, so a user who never opens those dialogs still
     * submits the first choices.
     */
    private void initDefaultView() {
        if (mLoginBean != null) {
            mconactNameET.setText(mLoginBean.nickname);
            mconactMobileET.setText(mLoginBean.mobile);
        }
        OMenuItem item = new OMenuItem();
        item.setName("个人");
        item.setId("0");
        mconactFromTv.setTag(item);
        mconactFromTv.setText(item.getName());
        mRentTypeTv.setText(rentTypeList.get(0).getName());
        mRentTypeTv.setTag(rentTypeList.get(0));
        ThemeColorUtils.setBtnBgColorNoRadio(mCommitBtn);
    }

    /**
     * Removes a file from the grid. Removing an item that came from the server, with a thumbnail
     * but no local path, sets isup to 2; commitHouseData later sets it to 1 if any local image
     * remains.
     */
    private void removeItem(ForumPublishContentImgsItem item) {
        if (!StringUtils.isNullWithTrim(item.getThbpic()) && StringUtils.isNullWithTrim(item.getLocalPic())) {
            isup = 2;
        }
        mFileItems.remove(item);
        // A placeholder is appended only when no remaining entry has both an empty local path and
        // an empty thumbnail URL, so only an existing placeholder stops one being added here.
        if (mFileItems.size() < MAX_FILE_COUNT) {
            boolean isNo = true;
            for (ForumPublishContentImgsItem contentImgsItem : mFileItems) {
                if (StringUtils.isNullWithTrim(contentImgsItem.getLocalPic()) && StringUtils.isNullWithTrim(contentImgsItem.getThbpic())) {
                    isNo = false;
                    break;
                }
            }
            if (isNo) {
                ForumPublishContentImgsItem defaultItem = new ForumPublishContentImgsItem();
                mFileItems.add(defaultItem);
            }
        }
        contentImgsGridAdapter.notifyDataSetChanged();
        showGetImgView();
    }

    /**
     * Starts with the optional section collapsed, the expand arrow and label shown and mbView
     * visible.
     */
    private void initOption() {
        mOptionLy.setVisibility(View.GONE);
        mOptionIv.setImageResource(R.drawable.expand_down_img);
        mbView.setVisibility(View.VISIBLE);
        mOptionMoreTv.setText("展开更多");
    }

    /**
     * Toggles the optional section, swapping the arrow icon and the label; mbView ends visible
     * while the section is collapsed and hidden while it is open.
     */
    @OnClick({R.id.option_ly})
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
     * Opens the service terms page in the in-app web view with sharing turned off.
     */
    @OnClick({R.id.server_info_tv})
    public void showServerinfo() {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("uri_key", WebSiteUtils.getServiceProvisionSite());
        intent.putExtra("name", getString(R.string.title_webview_server_info));
        intent.putExtra("shareflag", false);
        startActivity(intent);
    }

    /**
     * Acts only while no village with an id is chosen, since a chosen village carries its own
     * district. It shows the district list cached in the home result, or requests publish
     * parameters when that list is missing or empty.
     */
    @OnClick(R.id.villeage_et)
    public void onSelVillageArea() {
        HouseVillageBean bean = (HouseVillageBean) villeageET.getTag();
        if (bean == null || StringUtils.isNullWithTrim(bean.getId())) {
            List<AppUsedDistrictEntity> districtList = BaseApplication.getInstance().getHomeResult().getDistrictList();
            if (districtList != null && !districtList.isEmpty()) {
                showDistrictDialog(districtList);
            } else {
                getPublishParams();
            }
        }
    }

    /**
     * Lists districts for a manual address, leaving out entries whose id is empty or "0". The
     * current area tag is passed as the preselected item, and the choice is stored back as the tag
     * commit reads.
     */
    private void showDistrictDialog(List<AppUsedDistrictEntity> list) {
        if (list != null && !list.isEmpty()) {
            OMenuItem defmenu = (OMenuItem) areaeET.getTag();
            List<OMenuItem> tablewares = new ArrayList<>();
            for (AppUsedDistrictEntity item : list) {
                if (!StringUtils.isNullWithTrim(item.getId()) && !"0".equals(item.getId())) {
                    OMenuItem menu = new OMenuItem();
                    menu.setId(item.getId());
                    menu.setName(item.getName());
                    tablewares.add(menu);
                }
            }
            InfomationListSelDialog infomationListSelDialog = new InfomationListSelDialog(mContext, tablewares, defmenu);
            infomationListSelDialog.show();
            infomationListSelDialog.setOnTablewareCallBack(new InfomationListSelDialog.OnTablewareCallBack() {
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
     * Picks the contact source; the chosen item becomes the tag whose id commit sends.
     */
    @OnClick(R.id.contact_from_tv)
    public void onSelConactFrom() {
        OMenuItem defmenu = (OMenuItem) mconactFromTv.getTag();
        InfomationListSelDialog infomationListSelDialog = new InfomationListSelDialog(mContext, fromList, defmenu);
        infomationListSelDialog.show();
        infomationListSelDialog.setOnTablewareCallBack(new InfomationListSelDialog.OnTablewareCallBack() {
            @Override
            public void onTablewareBack(OMenuItem item) {
                mconactFromTv.setTag(item);
                mconactFromTv.setText(item.getName());
            }
        });
    }

    @OnClick(R.id.sharenotice_ly)
    public void onShowNotice() {
        PublicNoticeWindow.showBatteryHelpNoticeWindow(mContext, villeageET);
    }

    /**
     * Picks the rental type; the chosen item is kept as the tag and its id goes on the request.
     */
    @OnClick(R.id.rent_type_ly)
    public void onSelRentType() {
        OMenuItem defmenu = (OMenuItem) mRentTypeTv.getTag();
        InfomationListSelDialog infomationListSelDialog = new InfomationListSelDialog(mContext, rentTypeList, defmenu);
        infomationListSelDialog.show();
        infomationListSelDialog.setOnTablewareCallBack(new InfomationListSelDialog.OnTablewareCallBack() {
            @Override
            public void onTablewareBack(OMenuItem item) {
                mRentTypeTv.setText(item.getName());
                mRentTypeTv.setTag(item);
            }
        });
    }

    /**
     * Picks the task start date. The year column offers the current year and the next, so Y年 and
     * (Y+1)年 when nowYear gives Y. The dialog returns a date string kept as the tag, which commit
     * turns into a timestamp, while the text shows a formatted label.
     */
    @OnClick(R.id.info_battery_ontime_tv)
    public void onSelBatteryOnLineTimeClick() {
        String onLinetime = (String) mBatteryOnLineTimeTv.getTag();
        int year = Integer.valueOf(WheelViewUtils.nowYear());
        String[] years = new String[2];
        for (int i = 0; i < years.length; i++) {
            int value = year + i;
            years[i] = String.valueOf(value) + "年";
        }

        SelOptionUnionLinkageDialog selOptionUnionLinkageDialog = new SelOptionUnionLinkageDialog(mContext, years, onLinetime, true, true, new SelOptionUnionLinkageDialog.SelOptionCallBack() {

            @Override
            public void onGetSuccess(String time) {
                mBatteryOnLineTimeTv.setTag(time);
                mBatteryOnLineTimeTv.setText(DateUtil.getDateYMDLabel(time));
            }
        });
        selOptionUnionLinkageDialog.show();
    }

    @OnClick(R.id.file_ly)
    public void onSelPhotosClick() {
        showPhotoPictureDialog();
    }


    /**
     * Opens the address picker; its result arrives in onActivityResult under REQUEST_CODE_ADDRESS.
     */
    @OnClick(R.id.addresslocation_btn)
    public void onAddressClick() {
        InformationAddressActivity.launcherForResult(mActivity, null, REQUEST_CODE_ADDRESS);
    }

    /**
     * Picks the orientation; the chosen item becomes the tag whose id is sent as the orientation.
     */
    @OnClick(R.id.room_orientation_ly)
    public void selOrientationClick() {
        OMenuItem defmenu = (OMenuItem) mRoomOrientationTv.getTag();
        InfomationListSelDialog infomationListSelDialog = new InfomationListSelDialog(mContext, oriList, defmenu);
        infomationListSelDialog.show();
        infomationListSelDialog.setOnTablewareCallBack(new InfomationListSelDialog.OnTablewareCallBack() {
            @Override
            public void onTablewareBack(OMenuItem item) {
                mRoomOrientationTv.setText(item.getName());
                mRoomOrientationTv.setTag(item);
            }
        });
    }

    /**
     * Picks the renovation type; the id of the chosen item, one of "3", "0", "1" or "2", goes on
     * the request.
     */
    @OnClick(R.id.room_renovation_ly)
    public void selRenovationClick() {
        OMenuItem defmenu = (OMenuItem) mRoomRenovationTv.getTag();
        InfomationListSelDialog infomationListSelDialog = new InfomationListSelDialog(mContext, roomrenovationList, defmenu);
        infomationListSelDialog.show();
        infomationListSelDialog.setOnTablewareCallBack(new InfomationListSelDialog.OnTablewareCallBack() {
            @Override
            public void onTablewareBack(OMenuItem item) {
                mRoomRenovationTv.setText(item.getName());
                mRoomRenovationTv.setTag(item);
            }
        });
    }

    /**
     * Builds a suggested title from the village name, the layout and the area. Any filled layout
     * count makes all three counts appear, empty ones written as 0: village X, rooms 2, halls
     * empty, baths 1 and area 89 give "X 2室0厅1卫 89㎡". The title is cleared first and stays empty,
     * with a hint toast, when nothing is filled.
     */
    @OnClick(R.id.fill_title_btn)
    public void fillTitleClick() {
        StringBuffer buffer = new StringBuffer();
        HouseVillageBean villageBean = (HouseVillageBean) villeageET.getTag();
        if (villageBean != null) {
            buffer.append(villageBean.getName());
            buffer.append(" ");
        }
        String roomCount = mRoomCountET.getText().toString().trim();
        String hallCount = mHallCountET.getText().toString().trim();
        String washCount = mWashCountET.getText().toString().trim();

        if (!StringUtils.isNullWithTrim(roomCount) || !StringUtils.isNullWithTrim(hallCount) || !StringUtils.isNullWithTrim(washCount)) {
            if (!StringUtils.isNullWithTrim(roomCount)) {
                buffer.append(roomCount + "室");
            } else {
                buffer.append("0室");
            }

            if (!StringUtils.isNullWithTrim(hallCount)) {
                buffer.append(hallCount + "厅");
            } else {
                buffer.append("0厅");
            }

            if (!StringUtils.isNullWithTrim(washCount)) {
                buffer.append(washCount + "卫");
            } else {
                buffer.append("0卫");
            }

            buffer.append(" ");
        }

        String roomArea = mRoomAreaET.getText().toString().trim();
        if (!StringUtils.isNullWithTrim(roomArea)) {
            buffer.append(roomArea + "㎡");
        }
        mTitleTv.setText(null);
        if (StringUtils.isNullWithTrim(buffer.toString())) {
            ToastUtil.show(mContext, "请先填写一点儿信息给点提示嘛");
        } else {
            mTitleTv.setText(buffer.toString());
            mTitleTv.setSelection(mTitleTv.getText().length());
        }
    }

    /**
     * Makes sure the user is logged in, refreshes mLoginBean with that login, then runs validation
     * and submission.
     */
    @OnClick(R.id.commit_btn)
    public void commit() {
        LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
            @Override
            public void onLogin(LoginBean loginBean) {
                mLoginBean = loginBean;
                commitHouseSaleData();
            }
        });
    }

    /**
     * Validates the form and builds the request. Checks stop at the first failure with a toast, in
     * this order: forbidden account, at least one file, village or address, district for a manual
     * address, layout, area, title of at least five characters, promotion task fields, terms
     * agreement, contact name, phone and source. Price, floors, orientation, renovation, deposit,
     * payment and description are optional.
     */
    private void commitHouseSaleData() {
        if (mLoginBean.forbid == 1) {
            ToastUtils.showShortToast(mActivity, TipStringUtils.forbidTips());
            return;
        }
        // A single entry can only be the placeholder, since it stays in the list while fewer than
        // 11 entries exist.
        if (mFileItems.size() <= 1) {
            ToastUtil.show(mContext, "请至少上传一张图片");
            return;
        }

        HouseVillageBean villageBean = (HouseVillageBean) villeageET.getTag();
        if (villageBean == null) {
            ToastUtil.show(mContext, "请填写小区/地址");
            return;
        }
        // A district is sent only for a manual address without a village id; a picked village
        // carries its own district.
        String district = null;
        if (StringUtils.isNullWithTrim(villageBean.getId())) {
            OMenuItem d = (OMenuItem) areaeET.getTag();
            if (d == null) {
                ToastUtil.show(mContext, "请选择区域");
                return;
            }
            district = d.getId();
        }
        String roomCount = mRoomCountET.getText().toString().trim();
        String hallCount = mHallCountET.getText().toString().trim();
        String washCount = mWashCountET.getText().toString().trim();

        // All three layout counts are required here, though the title helper accepts partial
        // layouts.
        if (StringUtils.isNullWithTrim(roomCount) || StringUtils.isNullWithTrim(hallCount) || StringUtils.isNullWithTrim(washCount)) {
            ToastUtil.show(mContext, "请填写户型");
            return;
        }

        String roomArea = mRoomAreaET.getText().toString().trim();
        if (StringUtils.isNullWithTrim(roomArea)) {
            ToastUtil.show(mContext, "请填写面积");
            return;
        }

        String roomprice = mTotalPriceET.getText().toString().trim();

        String title = mTitleTv.getText().toString().trim();
        if (StringUtils.isNullWithTrim(title)) {
            ToastUtil.show(mContext, "请填写标题");
            return;
        }
        if (title.length() < 5) {
            ToastUtil.show(mContext, "标题字数不足5字");
            return;
        }
        // Promotion task fields are checked only while the switch is open; otherwise any earlier
        // task object is cleared.
        if (mBatteryTogle.isOpened()) {
            String taskName = mBatteryNameET.getText().toString();
            if (StringUtils.isNullWithTrim(taskName)) {
                ToastUtil.show(mContext, "请填写任务名称");
                return;
            }

            String taskback = mBatteryBackET.getText().toString();
            if (StringUtils.isNullWithTrim(taskback)) {
                ToastUtil.show(mContext, "请填写任务奖励");
                return;
            }
            // Parse errors fall to the catch and show the format toast. The reward must be above 0
            // and, when the home result is cached, not below its minimum fee.
            try {
                double taskmoney = Double.parseDouble(taskback);
                if (taskmoney <= 0) {
                    ToastUtil.show(mContext, "任务奖励必须大于0");
                    return;
                }
                if (BaseApplication.getInstance().getHomeResult() != null
                        && BaseApplication.getInstance().getHomeResult().getAbout() != null) {
                    AppAboutEntity about = BaseApplication.getInstance().getHomeResult().getAbout();
                    if (taskmoney < about.getMinFee()) {
                        ToastUtil.show(mContext, "推广任务的奖励金额不能小于" + about.getMinFee() + "噢");
                        return;
                    }
                }
            } catch (Exception ex) {
                ToastUtil.show(mContext, "任务奖励格式不正确");
                return;
            }

            String tasknum = mBatteryCountET.getText().toString();
            if (StringUtils.isNullWithTrim(tasknum)) {
                ToastUtil.show(mContext, "请填写任务数量");
                return;
            }
            // The task count must parse as a whole number above 0 and, when the home result is
            // cached, reach its minimum count.
            try {
                int num = Integer.parseInt(tasknum);
                if (num <= 0) {
                    ToastUtil.show(mContext, "任务数量必须大于0");
                    return;
                }
                if (BaseApplication.getInstance().getHomeResult() != null
                        && BaseApplication.getInstance().getHomeResult().getAbout() != null) {
                    AppAboutEntity about = BaseApplication.getInstance().getHomeResult().getAbout();
                    if (num < about.getMinNum()) {
                        ToastUtil.show(mContext, "推广的数量不能小于" + about.getMinNum() + "噢");
                        return;
                    }
                }
            } catch (Exception ex) {
                ToastUtil.show(mContext, "任务数量格式不正确");
                return;
            }

            String onLinetime = (String) mBatteryOnLineTimeTv.getTag();
            if (StringUtils.isNullWithTrim(onLinetime)) {
                ToastUtil.show(mContext, "请选择上线时间");
                return;
            }

            // Total cost is reward times count: 1000.5 with a count of 100 gives 100050, above
            // 99999, so it is refused. Parse errors here are ignored, since both values were
            // parsed above.
            try {
                double money = Double.parseDouble(taskback) * Integer.parseInt(tasknum);
                if (money > 99999) {
                    ToastUtil.show(mContext, "当前推广费用金额不能大于99999");
                    return;
                }
            } catch (Exception ex) {
            }

            // Builds the task from the checked values; the date tag becomes a timestamp string.
            long time = DateUtil.getDateTimestampYMD(onLinetime);
            batteryPublishEntity = new BatteryPublishEntity();
            batteryPublishEntity.setOntime(time + "");
            batteryPublishEntity.setNum(Integer.parseInt(tasknum));
            batteryPublishEntity.setName(taskName);
            batteryPublishEntity.setMoney(Double.parseDouble(taskback));
        } else {
            batteryPublishEntity = null;
        }

        // Submission needs the terms box checked.
        if (!mServiceCheckBox.isChecked()) {
            ToastUtils.showShortToast(mContext, TipStringUtils.notAgreedServe());
            return;
        }

        String name = mconactNameET.getText().toString().trim();
        if (StringUtils.isNullWithTrim(name)) {
            ToastUtils.showShortToast(mContext, "请填写联系人");
            return;
        }
        String mbonile = mconactMobileET.getText().toString().trim();
        if (StringUtils.isNullWithTrim(mbonile)) {
            ToastUtils.showShortToast(mContext, "请填写电话");
            return;
        }
        OMenuItem conactFrom = (OMenuItem) mconactFromTv.getTag();
        String fromid = null;
        if (conactFrom != null) {
            fromid = conactFrom.getId();
        } else {
            ToastUtil.show(mContext, "请选择来源");
            return;
        }
        OMenuItem rentType = (OMenuItem) mRentTypeTv.getTag();
        String rent_type = null;
        if (rentType != null) {
            rent_type = rentType.getId();
        }

        // Floors join as "start,end" when both are given, for example "3,5"; when only one is
        // given it goes alone, so an end of "5" alone is sent as "5".
        StringBuffer buffer = new StringBuffer();
        String floorStart = mFloorStartET.getText().toString().trim();
        String floorEnd = mFloorEndET.getText().toString().trim();
        if (!StringUtils.isNullWithTrim(floorStart))
            if (buffer.length() > 0) {
                buffer.append(",").append(floorStart);
            } else {
                buffer.append(floorStart);
            }
        if (!StringUtils.isNullWithTrim(floorEnd))
            if (buffer.length() > 0) {
                buffer.append(",").append(floorEnd);
            } else {
                buffer.append(floorEnd);
            }

        String floorTotal = mFloorTotalET.getText().toString().trim();

        OMenuItem dirItem = (OMenuItem) mRoomOrientationTv.getTag();
        String direction = null;
        if (dirItem != null) {
            direction = dirItem.getId();
        }
        OMenuItem roomItem = (OMenuItem) mRoomRenovationTv.getTag();
        String renovationType = null;
        if (roomItem != null) {
            renovationType = roomItem.getId();
        }
        String bet = mBetET.getText().toString().trim();
        String pay = mPayET.getText().toString().trim();
        String desc = mDescTv.getText().toString().trim();
        // Collects the ids of facilities flagged "1".
        equiIds.clear();
        if (mEquipmentList != null && !mEquipmentList.isEmpty()) {
            for (AppHouseEquipmentEntity mem : mEquipmentList) {
                if ("1".equals(mem.getFlag())) {
                    equiIds.add(mem.getId());
                }
            }
        }


        // Fills the request. Images include both kept server images and new local ones; the video
        // fields are added below once known.
        InformationHouseSalePublishParamsEntity baseParams = new InformationHouseSalePublishParamsEntity();
        baseParams.setEquiIds(equiIds);
        baseParams.setType(0);
        baseParams.setTitle(title);
        baseParams.setImgItems(getUploadImgs());
        baseParams.setVillageId(villageBean.getId());
        baseParams.setVillageName(villageBean.getName());
        baseParams.setAreaId(district);
        baseParams.setTotalSalePrice(roomprice);
        baseParams.setRoom(roomCount);
        baseParams.setHall(hallCount);
        baseParams.setBathroom(washCount);
        baseParams.setDescription(desc);
        baseParams.setOrientation(direction);
        baseParams.setRenovation_type(renovationType);
        baseParams.setHousearea(roomArea);
        baseParams.setThe_floor(buffer.toString());
        baseParams.setTotalFloor(floorTotal);
        baseParams.setLink_man(name);
        baseParams.setLink_mobile(mbonile);
        baseParams.setLink_from(fromid);
        baseParams.setUserid(mLoginBean.id);
        baseParams.setBattery(batteryPublishEntity);
        baseParams.setRentalType(rent_type);
        baseParams.setPay(pay);
        baseParams.setBet(bet);

        // Picks the upload path: a video with a server path goes as is, a new local video first
        // uploads its cover and then the file, and with no video the request goes out at once.
        ForumPublishContentImgsItem videoItem = getVideoItem(mFileItems);
        // The progress dialog is created before branching because uploadVideoFImg calls
        // setProcessVisible on it straight away.
        showCustomProcessDialog();
        if (videoItem != null) {
            if (!StringUtils.isNullWithTrim(videoItem.getPic())) {
                baseParams.setVideoFGUrl(videoItem.getThbpic());
                baseParams.setVideoUrl(videoItem.getPic());
                commitHouseData(baseParams);
            } else
                uploadVideoFImg(videoItem, baseParams);
        } else
            commitHouseData(baseParams);
    }


    /**
     * Uploads the new video's cover from its local thumbnail path. The listener is set on the
     * shared UploadPicUtil instance before uploadFile is called. On success the cover URL is built
     * from the image server address, the upload date and the generated image name, stored as the
     * item's thumbnail, and uploadVideo starts; an error closes the progress dialog with a failure
     * toast.
     */
    private void uploadVideoFImg(final ForumPublishContentImgsItem videoItem, final InformationHouseSalePublishParamsEntity baseParams) {
        processDiaolog.setProcessVisible();

        final UploadPicUtil uploadUtil = UploadPicUtil.getInstance();
        uploadUtil.setOnUploadProcessListener(new UploadPicUtil.OnUploadProcessListener() {

            @Override
            public void onUploadProcess(final int uploadSize) {
                // Progress callbacks that arrive after the screen is destroyed are dropped.
                if (!isDestoryed()) {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            // Percent of bytes sent: 512000 of 2048000 gives 25.
                            if (imgTFileSize > 0) {
                                int v = (int) (((uploadSize * 100f) / imgTFileSize));
                                processDiaolog.setProcess(v);
                            }
                        }
                    });
                }
            }

            @Override
            public void initUpload(final int fileSize) {
                if (!isDestoryed()) {
                    // The reported size becomes the divisor for the progress percentage.
                    imgTFileSize = fileSize;
                    runOnUiThread(new Runnable() {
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
            public void onUploadFailed(int statusCode) {

                dismissCustomProcessDialog();
                ToastUtils.showShortToast(mContext, TipStringUtils.commitFailure());

            }

            @Override
            public void onUploadSucced(String result) {
                OLog.i(result);
                if (!isDestoryed()) {
                    // A result of "1" means the upload worked; anything else closes progress with
                    // a failure toast.
                    if ("1".equals(result)) {
                        String path = "";
                        // The date and image name are read back from the util's parameter map, the
                        // same values put into the map below.
                        path = ConfigTypeUtils.appImagSeverUrl() + uploadUtil.getmParam().get("date") + "/" + uploadUtil.getmParam().get("img_name");
                        if (videoItem != null) {
                            videoItem.setThbpic(path);
                            uploadVideo(videoItem, baseParams);
                        }
                    } else {
                        dismissCustomProcessDialog();
                        ToastUtils.showShortToast(mContext, TipStringUtils.commitFailure());
                    }
                }
            }
        });
        // Fixed upload fields plus the target folder from the home result's about section.
        Map<String, String> param = new HashMap<String, String>();
        param.put("account_id", String.valueOf(AppConfig.PUBLIC_APPID));
        param.put("fr", "chat_file_specified");
        param.put("subdir", "share");
        param.put("check", "nocheck");
        // inJustDecodeBounds reads only the image size, which is used in the file name.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(videoItem.getLocalthbPic(), options);

        String imgName = createFileName(options.outWidth, options.outHeight);
        param.put("img_name", imgName);
        param.put("date", DateUtil.getSecretCurDate());
        // 图片存放目录
        param.put("dir", BaseApplication.getInstance().getHomeResult().getAbout().folder);
        uploadUtil.uploadFile(videoItem.getLocalthbPic(), "Filedata", ConfigTypeUtils.getUploadServer(), param);
    }

    /**
     * Cover name from the current millis, a random number, width and height. Math.random() is in
     * [0, 1), so the middle part lies in 1000 to 9999; a 720 by 1280 image gives
     * T_4321_720_1280.png, T being the time in milliseconds.
     */
    private String createFileName(int width, int height) {
        int randomInt = (int) ((Math.random()
                * (10 - 1) + 1) * 1000);
        return System.currentTimeMillis() + "_" + randomInt + "_" + width + "_" + height + ".png";
    }

    /**
     * Video name from the current millis, the duration divided by 1000, the file size in whole KB
     * and the cover size: a duration of 15000 with a 2,048,000 byte file and a 720 by 1280 cover
     * gives T_15_2000_720_1280.mp4.
     */
    private String createVideoFileName(String prefix, long time, long size, int width, int height) {
        return System.currentTimeMillis() + "_" + (time / 1000) + "_" + (size / 1024) + "_" + width + "_" + height + ".mp4";
    }

    /**
     * Second step for a new video: uploads the local file through the same shared UploadPicUtil,
     * replacing the cover listener. videoTFileSize is reset first so progress stays hidden until
     * initUpload reports the size. On a "1" result the video URL is built from the video server
     * address, date and video name, both URLs go on the request, and commitHouseData sends it.
     */
    private void uploadVideo(final ForumPublishContentImgsItem videoItem, final InformationHouseSalePublishParamsEntity baseParams) {

        videoTFileSize = 0;
        final UploadPicUtil uploadUtil = UploadPicUtil.getInstance();
        uploadUtil.setOnUploadProcessListener(new UploadPicUtil.OnUploadProcessListener() {

            @Override
            public void onUploadProcess(final int uploadSize) {
                runOnUiThread(new Runnable() {
                    public void run() {
                        if (videoTFileSize > 0) {
                            int v = (int) (((uploadSize * 100f) / videoTFileSize));
                            processDiaolog.setProcess(v);
                        }
                    }
                });
            }

            @Override
            public void initUpload(final int fileSize) {
                videoTFileSize = fileSize;
                runOnUiThread(new Runnable() {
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
            public void onUploadFailed(int statusCode) {

                dismissCustomProcessDialog();
                ToastUtils.showShortToast(mContext, TipStringUtils.commitFailure());

            }

            @Override
            public void onUploadSucced(String result) {


                if (!isDestoryed()) {
                    if ("1".equals(result)) {
                        String path = "";
                        path = ConfigTypeUtils.appForumVideoSeverUrl() + uploadUtil.getmParam().get("date") + "/" + uploadUtil.getmParam().get("video_name");
                        videoItem.setPic(path);
                        baseParams.setVideoUrl(videoItem.getPic());
                        baseParams.setVideoFGUrl(videoItem.getThbpic());

                        commitHouseData(baseParams);
                    } else {
                        dismissCustomProcessDialog();
                        ToastUtils.showShortToast(mContext, TipStringUtils.commitFailure());
                    }
                }
            }
        });
        Map<String, String> param = new HashMap<String, String>();
        param.put("account_id", String.valueOf(AppConfig.PUBLIC_APPID));
        param.put("fr", "bbs_video_specified");
        param.put("subdir", "bbsv");
        param.put("check", "nocheck");

        String fileType = FileType.getFileSuffix(videoItem.getLocalPic());
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(videoItem.getLocalthbPic(), options);
        File file = new File(videoItem.getLocalPic());
        String videoName = createVideoFileName(fileType, videoItem.getVtime(), file.length(), options.outWidth, options.outHeight);
        param.put("video_name", videoName);
        param.put("date", DateUtil.getSecretCurDate());
        // 视频存放目录
        param.put("dir", BaseApplication.getInstance().getHomeResult().getAbout().folder_video);
        // The video upload passes false as an extra argument that the cover upload does not.
        uploadUtil.uploadFile(videoItem.getLocalPic(), "Filedata", ConfigTypeUtils.getUploadVideoServer(), param, false);
    }

    /**
     * Every image entry for the request, both server images and new local ones; isImgFile leaves
     * out the placeholder and the video.
     */
    private List<ForumPublishContentImgsItem> getUploadImgs() {
        List<ForumPublishContentImgsItem> imgsItems = null;
        if (mFileItems != null) {
            imgsItems = new ArrayList<>();
            for (ForumPublishContentImgsItem item : mFileItems) {
                if (isImgFile(item)) {
                    imgsItems.add(item);
                }
            }
        }
        return imgsItems;
    }

    /**
     * Only image entries with a local path, meaning images still to upload; used to decide whether
     * the background upload runs and to count its progress.
     */
    private List<ForumPublishContentImgsItem> getRelUploadImgs() {
        List<ForumPublishContentImgsItem> imgsItems = null;
        if (mFileItems != null) {
            imgsItems = new ArrayList<>();
            for (ForumPublishContentImgsItem item : mFileItems) {
                if (isImgFile(item)) {
                    if (!StringUtils.isNullWithTrim(item.getLocalPic())) {
                        imgsItems.add(item);
                    }
                }
            }
        }
        return imgsItems;
    }

    /**
     * Sends the request for listing id. isup becomes 1 when any image is local, otherwise keeps 0
     * or the 2 set by removeItem, and goes as a string.
     */
    private void commitHouseData(final InformationHouseSalePublishParamsEntity baseParams) {
        baseParams.setId(id);
        List<ForumPublishContentImgsItem> imgs = baseParams.getImgItems();
        for (ForumPublishContentImgsItem item : imgs) {
            if (!StringUtils.isNullWithTrim(item.getLocalPic())) {
                isup = 1;
            }
        }
        baseParams.setIsup(isup + "");
        HouseRequestHelper.houseSaleCreate(this, baseParams);
    }

    /**
     * Opens the viewer for the grid. Each entry becomes a PhotoItem of type 1 for video or 0 for
     * image, taking local paths when present and server URLs otherwise; the placeholder fits
     * neither branch and is skipped. As the placeholder is last, grid positions of real entries
     * match their positions in the viewer list.
     */
    private void gotoShowFiles(List<ForumPublishContentImgsItem> list, int position) {
        if (list != null && list.size() > position) {
            List<PhotoItem> items = new ArrayList<PhotoItem>();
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
                    items.add(photoItem);
                } else if (!StringUtils.isNullWithTrim(item.getThbpic())) {
                    PhotoItem photoItem = new PhotoItem();
                    if (isVideoFile(item)) {
                        photoItem.setType(1);
                        photoItem.setVideo(item.getPic());
                        photoItem.setUrl(item.getThbpic());
                    } else {
                        photoItem.setType(0);
                        photoItem.setUrl(item.getPic());
                        photoItem.setThb_url(item.getThbpic());
                    }
                    items.add(photoItem);
                }
            }
            VideoPictureBrowseActivity.launchActivity(mContext, items, position, false);
        }
    }

    /**
     * Counts video entries; the menu refuses a new video once this reaches MAX_VIDEOS.
     */
    private int getVideoCount(List<ForumPublishContentImgsItem> list) {
        int v = 0;
        if (list != null && !list.isEmpty()) {
            for (ForumPublishContentImgsItem item : list) {
                if (isVideoFile(item)) {
                    v++;
                }
            }
        }
        return v;
    }

    /**
     * Returns the first video entry, or null when the list has none.
     */
    private ForumPublishContentImgsItem getVideoItem(List<ForumPublishContentImgsItem> list) {
        if (list != null && !list.isEmpty()) {
            for (ForumPublishContentImgsItem item : list) {
                if (isVideoFile(item)) {
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * A file counts as a video when its local path or its server path ends in ".mp4" or ".MP4";
     * other extensions and mixed case do not.
     */
    private boolean isVideoFile(ForumPublishContentImgsItem item) {
        if (!StringUtils.isNullWithTrim(item.getLocalPic())
                && (item.getLocalPic().endsWith(".mp4") || item.getLocalPic().endsWith(".MP4"))) {
            return true;
        }
        if (!StringUtils.isNullWithTrim(item.getPic()) && (item.getPic().endsWith(".mp4") || item.getPic().endsWith(".MP4"))) {
            return true;
        }
        return false;
    }

    /**
     * An item is an image if it is not a video and its local path, or failing that its thumbnail
     * URL, is non-empty and does not end in ".mp4" or ".MP4". The placeholder has neither and is
     * never counted.
     */
    private boolean isImgFile(ForumPublishContentImgsItem item) {
        if (isVideoFile(item)) {
            return false;
        }
        if (!StringUtils.isNullWithTrim(item.getLocalPic()) && !item.getLocalPic().endsWith(".mp4") &&
                !item.getLocalPic().endsWith(".MP4")) {
            return true;
        }
        if (!StringUtils.isNullWithTrim(item.getThbpic()) && !item.getThbpic().endsWith(".mp4") &&
                !item.getThbpic().endsWith(".MP4")) {
            return true;
        }
        return false;
    }

    /**
     * Counts image entries, against which the photo limits are checked.
     */
    private int getPhotoCount(List<ForumPublishContentImgsItem> list) {
        int v = 0;
        if (list != null && !list.isEmpty()) {
            for (ForumPublishContentImgsItem item : list) {
                if (isImgFile(item)) {
                    v++;
                }
            }
        }
        return v;
    }

    /**
     * Shows the media menu with three choices: pick photos, record a video, take a photo. Photo
     * choices are refused once 10 images are in the grid, the video choice once one video is
     * there, and a menu still showing is closed first.
     */
    private void showPhotoPictureDialog() {
        if (bottomMenuDialog != null && bottomMenuDialog.isShowing()) {
            bottomMenuDialog.dismiss();
        }
        BottomMenuDialog.Builder builder = new BottomMenuDialog.Builder(
                mContext);
        builder.addMenu(getResources().getString(R.string.dialog_item_photo_tag1), new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (getPhotoCount(mFileItems) >= MAX_PHOTOS) {
                    ToastUtil.show(mContext, "最多只能上传" + MAX_PHOTOS + "张图片");
                    return;
                }
                // The picker gets the remaining room: with 3 images it allows 7 more.
                selectPhoto(MAX_PHOTOS - getPhotoCount(mFileItems));
                bottomMenuDialog.dismiss();

            }
        });

        builder.addMenu(
                getResources().getString(R.string.dialog_item_take_video_tag),
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (getVideoCount(mFileItems) >= MAX_VIDEOS) {
                            ToastUtil.show(mContext, "只能上传" + MAX_VIDEOS + "个视频");
                            return;
                        }
                        bottomMenuDialog.dismiss();
                        // Recording starts only after the permission check succeeds; a refusal
                        // does nothing.
                        PermissionUtils.getExtendPerssion(mContext, new PermissionUtils.PermissionCallBack() {
                            @Override
                            public void onSucuess() {
                                GardenVideoSecretMainActivity.launcher(mActivity, 12);
                            }

                            @Override
                            public void onFailed() {

                            }
                        }, null, null);
                    }
                });

        builder.addMenu(
                getResources().getString(R.string.dialog_item_take_photo_tag),
                new View.OnClickListener() {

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
     * Takes a photo with the system camera once the camera permission is granted. The output file
     * gets a millisecond-based ".png" name in the allocated directory and its path is kept in
     * cameraFile. From Android N on it is passed as a FileProvider content URI, since file URIs in
     * intents are refused there; older versions take a plain file URI.
     */
    private void camera() {
        cameraPermiss(new PermissCallBack() {
            @Override
            public void permissSuccess() {
                File dir = FileDeskAllocator
                        .allocateAvaterDir(mContext, false);
                // A null directory means no storage was allocated, and a storage toast shows
                // instead.
                if (dir != null) {
                    //ACTION_IMAGE_CAPTURE
                    Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                    String cameraFileName = System.currentTimeMillis() + ".png";
                    //设置拍照文件路径
                    File file = new File(dir, cameraFileName);
                    cameraFile = file.getPath();
                    intent.putExtra(MediaStore.EXTRA_OUTPUT,
                            Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                                    ? FileProvider.getUriForFile(mContext, "com.melritra.zailuliang.provider", file)
                                    : Uri.fromFile(file));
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
     * Opens the local photo picker once the storage permission is granted, capped at maxCount, and
     * hands the chosen files to resultForImages.
     */
    private void selectPhoto(final int maxCount) {
        sdcardPermiss(new PermissCallBack() {
            @Override
            public void permissSuccess() {
                SelLocalPhotosDialog selLocalPhotosDialog = new SelLocalPhotosDialog(mContext, maxCount, new SelLocalPhotosDialog.SelPhotosCallBack() {
                    @Override
                    public void onGetSuccess(List<LocalImageHelper.LocalFile> bean) {
                        resultForImages(bean);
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
     * Adds a recorded video with its first frame as cover, inserted just before the placeholder.
     * If that makes 12 entries the last one, the placeholder, is dropped: 10 images plus
     * placeholder plus video gives 12, trimmed to 11. Setting the adapter again makes the grid
     * redraw.
     */
    private void resultForVideo(EntityVideo entityVideo) {
        if (entityVideo != null) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(entityVideo.getFirstImgPath(), options);
            ForumPublishContentImgsItem item = new ForumPublishContentImgsItem();
            item.setLocalPic(entityVideo.getPath());
            item.setLocalthbPic(entityVideo.getFirstImgPath());
            item.setPw(options.outWidth);
            item.setPh(options.outHeight);
            item.setFileType(1);
            int index = mFileItems.size() - 1;
            mFileItems.add(index, item);
            if (mFileItems.size() > MAX_FILE_COUNT) {
                mFileItems.remove(mFileItems.size() - 1);
            }
            contentImgsGridAdapter.setmDataList(mFileItems);
            mFilesGv.setAdapter(contentImgsGridAdapter);
            showGetImgView();
        }
    }

    /**
     * Turns chosen local images into grid entries inserted before the placeholder. Each gets its
     * size, a server file name from Util.createFileName and a thumbnail name, which the background
     * upload uses as targets. The first new entry takes the placeholder's description and colors,
     * then the placeholder is removed and a new one is added if room is left.
     */
    private void resultForImages(List<LocalImageHelper.LocalFile> files) {
        if (files != null) {
            List<ForumPublishContentImgsItem> items = new ArrayList<>();
            for (int i = 0; i < files.size(); i++) {
                LocalImageHelper.LocalFile item = files.get(i);
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(item.getOriginalUri(), options);
                ForumPublishContentImgsItem imgItem = new ForumPublishContentImgsItem();
                imgItem.setColorvalue(ForumUtils.getPostDefaultTxtColor());
                imgItem.setDescTxtColor(Color.parseColor("#" + ForumUtils.getPostDefaultTxtColor()));
                imgItem.setLocalPic(item.getOriginalUri());
                imgItem.setLocalthbPic(item.getThumbnailUri());
                imgItem.setPw(options.outWidth);
                imgItem.setPh(options.outHeight);
                String fileType = FileType.getFileSuffix(item.getOriginalUri());
                // Falls back to "1001" as the user part of the name when no login is held.
                String imgName = Util.createFileName(i, mLoginBean != null ? mLoginBean.id : "1001", fileType,
                        options.outWidth, options.outHeight);
                imgItem.setPic(imgName);
                imgItem.setThbpic(Util.createThumbFileName(imgName));
                items.add(imgItem);
            }
            ForumPublishContentImgsItem defaultPic = mFileItems.get(mFileItems.size() - 1);
            int index = mFileItems.size() - 1;
            items.get(0).setDesc(defaultPic.getDesc());
            items.get(0).setDescTxtColor(defaultPic.getDescTxtColor());
            items.get(0).setColorvalue(defaultPic.getColorvalue());
            // Example: [s1, s2, P] with three new images becomes [s1, s2, n1, n2, n3, P], drops P
            // to five entries, and since 5 is under 11 gets a new placeholder.
            mFileItems.addAll(index, items);
            mFileItems.remove(mFileItems.size() - 1);
            if (mFileItems.size() < MAX_FILE_COUNT) {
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
     * 启动图片上传服务
     */
    private void pulishImgs(final String uploadTaskId, boolean isLoacl) {
        // Queues new local images for the background upload under uploadTaskId, the post id. A
        // task record with status 0 and one image record per local file, each with status 0 and
        // the HOUSE task type, are saved first, then UploadImgService starts with the task.
        // curtaskId is set here so the receiver follows only this task.
        List<ForumPublishContentImgsItem> items = getRelUploadImgs();
        if (items != null && !items.isEmpty()) {
            processDiaolog.setProcessVisible();
            curtaskId = uploadTaskId;
            TaskInfoEntity taskInfoEntity = new TaskInfoEntity();
            taskInfoEntity.setStarttime(System.currentTimeMillis());
            taskInfoEntity.setTaskId(uploadTaskId);
            // The title is stored as the task's description.
            taskInfoEntity.setTaskInfo(mTitleTv.getText().toString().trim());
            taskInfoEntity.setStarttime(System.currentTimeMillis());
            taskInfoEntity.setUserId(mLoginBean.id);
            taskInfoEntity.setTasktype(TaskType.HOUSE.findById());
            taskInfoEntity.setTaskStatus(0);
            TaskInfoDB.getInstance(this).save(taskInfoEntity);

            for (ForumPublishContentImgsItem item : items) {
                if (!StringUtils.isNullWithTrim(item.getLocalPic())) {
                    UploadImgEntity imgEntity = new UploadImgEntity();
                    imgEntity.setLocalPic(item.getLocalPic());
                    imgEntity.setLocalThumbPic(item.getLocalthbPic());
                    imgEntity.setServerPicUrl(item.getPic());
                    imgEntity.setServerThumbPicUrl(item.getThbpic());
                    imgEntity.setPh(item.getPh());
                    imgEntity.setPw(item.getPw());
                    imgEntity.setTime(System.currentTimeMillis());
                    imgEntity.setRecordeId(uploadTaskId);
                    imgEntity.setUploadStatus(0);
                    imgEntity.setRecordeType(TaskType.HOUSE.findById());
                    ImgUploadDB.getInstance(this).save(imgEntity);
                }
            }

            goupload(taskInfoEntity);
        }
    }

    /**
     * Starts UploadImgService with the task record as an extra; a retry calls this again with the
     * record read back from TaskInfoDB.
     */
    private void goupload(TaskInfoEntity taskInfoEntity) {
        Intent intent = new Intent(this, UploadImgService.class);
        intent.putExtra("com.melritra.zailuliang.INTNET_PARAM_DATA_TASKID", taskInfoEntity);
        startService(intent);
    }


    /**
     * Requests publish parameters when no district list is cached.
     */
    private void getPublishParams() {
        OLog.e("=============getPublishParams=========11========");
        InformationHelper.getPublishParams(this, 1, 1, 0);
    }


    /**
     * Handles the network answers. The 524290 branch casts its result to HouseDetailBean and fills
     * the form, the 524292 branch casts it to ForumPostEntity after the create request. In both,
     * code "500" carries the result object, "-1" shows a no-network toast and any other code shows
     * the server message.
     */
    @Override
    protected void dispatchNetResponse(String serviceCode, int netWorkType, String message, Object returnObj) {
        switch (netWorkType) {
            case 524290:
                loadSuccess();

                if ("500".equals(serviceCode)) {
                    HouseDetailBean detailBean = (HouseDetailBean) returnObj;
                    if (detailBean != null) {
                        List<AppHouseEquipmentEntity> etype = detailBean.getEtype();
                        List<AppUsedDistrictEntity> area = detailBean.getArea();
                        if (etype != null && !etype.isEmpty()) {
                            // Facility and district lists from the detail also replace the cached
                            // home lists, so later pickers use them.
                            BaseApplication.getInstance().getHomeResult().setFurnitureList(etype);
                            setEquipmentList(etype);
                            mEquipmentAdapter.notifyDataSetChanged();
                        }
                        if (area != null && !area.isEmpty()) {
                            BaseApplication.getInstance().getHomeResult().setDistrictList(area);
                        }

                        showDetailData(detailBean);
                    }
                } else if ("-1".equals(serviceCode)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                    loadFailure();
                } else {
                    Util.parseJsonMsg(mActivity, TipStringUtils.getLoadingFaulure(), message);
                    loadFailure();
                }
                break;
            case 524292:
                if ("500".equals(serviceCode)) {
                    try {
                        ForumPostEntity tempPostEntity = (ForumPostEntity) returnObj;
                        mPostEntity = tempPostEntity;
                        if (mPostEntity != null) {
                            // The returned post id links a promotion task to the listing, with
                            // type "5".
                            if (batteryPublishEntity != null) {
                                batteryPublishEntity.setPid(mPostEntity.getId());
                                batteryPublishEntity.setType("5");
                            }
                            List<ForumPublishContentImgsItem> items = getRelUploadImgs();
                            // The background upload runs only when local images exist and the post
                            // status is "3". Otherwise the flow ends here with a status toast, "1"
                            // for the reward tip and "0" for the review tip, then the success page
                            // opens and the editor closes.
                            if (items != null && !items.isEmpty() && "3".equals(mPostEntity.getStatus())) {
                                pulishImgs(mPostEntity.getId(), false);
                            } else {
                                dismissCustomProcessDialog();
                                if (mPostEntity != null) {
                                    if ("1".equals(mPostEntity.getStatus())) {
                                        ToastUtils.showShortToast(mContext, TipStringUtils.getPublishPostRewardSuccessTip(mPostEntity.getJifen(), mPostEntity.getEmpiric()));
                                    } else if ("0".equals(mPostEntity.getStatus())) {
                                        ToastUtils.showShortToast(mContext, TipStringUtils.discussAudit());
                                    }
                                }
                                if (mPostEntity != null) {
                                    mPostEntity.setInfotype(3);
                                    mPostEntity.setInfotypeName(typeName);
                                    InformationReleaseSuccessActivity.launcher(mContext, mPostEntity);
                                }
                                finish();
                            }
                        } else {
                            dismissCustomProcessDialog();
                            ToastUtils.showShortToast(mContext, TipStringUtils.getPublishPostRewardErrorTip());
                        }
                    } catch (Exception ex) {
                        // A failing cast or callback lands here and ends with a failure toast.
                        OLog.e(ex.toString());
                        dismissCustomProcessDialog();
                        ToastUtils.showShortToast(mActivity, TipStringUtils.commitFailure());
                    }
                } else if ("-1".equals(serviceCode)) {
                    dismissCustomProcessDialog();
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    dismissCustomProcessDialog();
                    Util.parseJsonMsg(mActivity, TipStringUtils.commitFailure(), message);
                }
                break;
        }
    }

    /**
     * Fills the form from the detail. The server video comes first, then the images with the same
     * URL as full and thumbnail, all inserted ahead of the placeholder.
     */
    private void showDetailData(HouseDetailBean detailBean) {
        if (detailBean != null) {
            List<ForumPublishContentImgsItem> files = new ArrayList<>();

            if (!StringUtils.isNullWithTrim(detailBean.getVideo())) {
                ForumPublishContentImgsItem item = new ForumPublishContentImgsItem();
                item.setPic(detailBean.getVideo());
                item.setThbpic(detailBean.getVpic());
                item.setFileType(1);
                files.add(item);
            }
            List<String> images = detailBean.getImages();
            if (images != null && !images.isEmpty()) {
                for (String img : images) {
                    ForumPublishContentImgsItem item = new ForumPublishContentImgsItem();
                    item.setPic(img);
                    item.setThbpic(img);
                    files.add(item);
                }
            }
            mFileItems.addAll(0, files);
            // Server files are prepended ahead of the placeholder, so the placeholder stays last.
            // The cap here is MAX_FILE_COUNT (11); past it the placeholder is trimmed from the
            // tail.
            if (mFileItems.size() > MAX_FILE_COUNT) {
                mFileItems.remove(mFileItems.size() - 1);
            }
            contentImgsGridAdapter.setmDataList(mFileItems);
            mFilesGv.setAdapter(contentImgsGridAdapter);
            showGetImgView();

            // A village id that is empty or "0" means a manual address: the text after the first
            // dash is shown, so "A-B" and "A-B-C" both show "B" and "A" stays "A", and the
            // district from the detail becomes the area tag. With a real village the area tag is
            // cleared, which lets commit skip the district check.
            if (StringUtils.isNullWithTrim(detailBean.getVillage_id()) || "0".equals(detailBean.getVillage_id())) {
                HouseVillageBean villageBean = new HouseVillageBean();
                String address = detailBean.getAddress();
                if (!StringUtils.isNullWithTrim(address)) {
                    String[] strings = address.split("-");
                    if (strings.length > 1) {
                        address = strings[1];
                    } else
                        address = strings[0];
                }
                villageBean.setName(address);
                villeageET.setText(address);
                villeageET.setTag(villageBean);
                villeageET.setTextColor(getResources().getColor(R.color.gray_23));

                OMenuItem dis = new OMenuItem();
                dis.setName(detailBean.getAdistrict());
                dis.setId(detailBean.getDistrict_id());

                areaeET.setText(dis.getName());
                areaeET.setTag(dis);
            } else {
                HouseVillageBean villageBean = new HouseVillageBean();
                villageBean.setName(detailBean.getVillage());
                villageBean.setId(detailBean.getVillage_id());
                villageBean.setDistrict(detailBean.getAdistrict());

                villeageET.setText(villageBean.getName());
                villeageET.setTextColor(getResources().getColor(R.color.gray_23));
                villeageET.setTag(villageBean);

                areaeET.setText(villageBean.getDistrict());
                areaeET.setTag(null);
            }

            mRoomCountET.setText(detailBean.getRoom());
            mHallCountET.setText(detailBean.getHall());
            mWashCountET.setText(detailBean.getBathroom());
            // The values "-" for area and "-1" or "0" for rent leave those fields empty.
            if (!"-".equals(detailBean.getHousing_area())) {
                mRoomAreaET.setText(detailBean.getHousing_area());
            }
            if (!"-1".equals(detailBean.getRent()) && !"0".equals(detailBean.getRent())) {
                mTotalPriceET.setText(detailBean.getRent());
            }
            // Rental type, orientation and renovation match by id or by label, so either form from
            // the server selects the choice; with no match the current choice stays.
            for (OMenuItem menu : rentTypeList) {
                if (menu.getId().equals(detailBean.getRental_type())|| menu.getName().equals(detailBean.getRental_type())) {
                    mRentTypeTv.setText(menu.getName());
                    mRentTypeTv.setTag(menu);
                }
            }

            // Floor text splits on commas into start and end, the reverse of the join in
            // commitHouseSaleData.
            if (!StringUtils.isNullWithTrim(detailBean.getThe_floor())) {
                String[] strings = detailBean.getThe_floor().split(",");
                if (strings.length > 0) {
                    mFloorStartET.setText(strings[0]);
                }
                if (strings.length > 1) {
                    mFloorEndET.setText(strings[1]);
                }
            }
            mFloorTotalET.setText(detailBean.getHighest_floor());

            String orientation = detailBean.getOrientation();
            for (OMenuItem menu : oriList) {
                if (menu.getId().equals(orientation) || menu.getName().equals(orientation)) {
                    mRoomOrientationTv.setText(menu.getName());
                    mRoomOrientationTv.setTag(menu);
                }
            }
            String renovation_type = detailBean.getRenovation_type();

            for (OMenuItem menu : roomrenovationList) {
                if (menu.getId().equals(renovation_type) || menu.getName().equals(renovation_type)) {
                    mRoomRenovationTv.setText(menu.getName());
                    mRoomRenovationTv.setTag(menu);
                }
            }
            mBetET.setText(detailBean.getRental_mode_bet());
            mPayET.setText(detailBean.getRental_mode_pay());

            // Replacing the facility list with the detail's entries shows their flags as the
            // current selection.
            List<AppHouseEquipmentEntity> etype = detailBean.getEtype();
            if (etype != null && !etype.isEmpty()) {
                setEquipmentList(etype);
                mEquipmentAdapter.notifyDataSetChanged();
            }
            mTitleTv.setText(detailBean.getTitle());
            mDescTv.setText(detailBean.getDescription());
            // The promotion section is hidden and switched off when editing, so commit skips its
            // checks.
            mBatteryLy.setVisibility(View.GONE);
            mBatteryTogle.setOpened(false);


            mconactNameET.setText(detailBean.getLink_man());
            mconactMobileET.setText(detailBean.getMobile());

            // Contact source matches by id only.
            String identity = detailBean.getIdentity();
            for (OMenuItem menu : fromList) {
                if (menu.getId().equals(identity)) {
                    mconactFromTv.setText(menu.getName());
                    mconactFromTv.setTag(menu);
                }
            }
        }
    }

    /**
     * Handles the camera, address and pay results when the result is OK, and a separate result
     * code 101 whose extras set the orientation text and tag directly as strings.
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
                    // The camera file is scaled to the cell size and fed through resultForImages
                    // like a picked image.
                    BitmapParam param = new BitmapParam();
                    param.setDesHeight(gridItmeWidth);
                    param.setDesWidth(gridItmeHeight);
                    List<LocalImageHelper.LocalFile> files = new ArrayList<>();
                    files.add(BitmapUtil.getCaremePhoto(cameraFile, param));
                    resultForImages(files);
                    break;
                // A picked village sets the village tag and shows its district; the area tag is
                // cleared because the village carries the district.
                case REQUEST_CODE_ADDRESS:
                    Bundle bundle = data.getExtras();
                    HouseVillageBean villageBean = (HouseVillageBean) bundle
                            .getSerializable("villageEntity");
                    if (villageBean != null) {
                        villeageET.setText(villageBean.getName());
                        villeageET.setTextColor(getResources().getColor(R.color.gray_23));
                        villeageET.setTag(villageBean);
                        areaeET.setText(villageBean.getDistrict());
                        areaeET.setTag(null);
                    }
                    break;
                case REQUEST_CODE_PAY:
                    finish();
                    break;
                default:
                    break;
            }
        } else if (101 == resultCode) {
            Bundle bundle = data.getExtras();
            String str_id = bundle.getString("choose_ID");
            String str_obj = bundle.getString("choose_obj");
            mRoomOrientationTv.setText((CharSequence) str_obj);
            mRoomOrientationTv.setTag(str_id);
        }
    }

    /**
     * Follows UploadImgService broadcasts for the current task only: the task id must equal
     * curtaskId and the type must be HOUSE. Task status 2 ends in postSuccess and 3 in
     * postFailure; image broadcasts with status 1 update progress.
     */
    private final BroadcastReceiver msgReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_TASK".equals(action)) {//任务处理
                UploadItem entity = (UploadItem) intent.getSerializableExtra("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_TASK_DATA");
                if (curtaskId == null || !curtaskId.equals(entity.getTaskId())
                        || TaskType.HOUSE.findById() != entity.getType()) {
                    return;
                }
                if (entity.getStatus() == 2) {
                    postSuccess(entity.getBean());
                } else if (entity.getStatus() == 3) {
                    postFailure(entity);
                }
            } else if ("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_IMG".equals(action)) {//图片上传，status=1进行中
                UploadItem entity = (UploadItem) intent.getSerializableExtra("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_IMG_DATA");
                if (curtaskId == null || !curtaskId.equals(entity.getTaskId())
                        || TaskType.HOUSE.findById() != entity.getType()) {
                    return;
                }
                if (entity.getStatus() == 1) {
                    // Progress text counts finished images as local images minus those left: 4
                    // with 1 left shows 3/4.
                    int count = getRelUploadImgs().size();
                    processDiaolog.setProcess(entity.getProcess());
                    processDiaolog.setProcessTxt("正在上传图片" + (count - entity.getLeftcount()) + "/" + count);
                    OLog.d("test", "上传图片process=" + entity.getProcess());
                } else {
                    OLog.d("test", "图片上传成功了" + entity.getStatus() + "&" + entity.getTasksubId());
                }
            }
        }
    };

    /**
     * Closes progress, opens the success page with the post, taking the upload result's status
     * when given, and closes the editor.
     */
    private void postSuccess(PublishSetBean publishSetBean) {
        dismissCustomProcessDialog();
        if (mPostEntity != null) {
            mPostEntity.setInfotype(3);
            mPostEntity.setInfotypeName(typeName);
            if (publishSetBean != null) {
                mPostEntity.setStatus(publishSetBean.status);
            }
            InformationReleaseSuccessActivity.launcher(mContext, mPostEntity);
        }
        finish();
    }

    private void postFailure(final UploadItem item) {
        dismissCustomProcessDialog();
        showPostFailureDialog(item);
    }

    /**
     * Offers retry or leave after a failed background upload. Retry does nothing without a
     * network; with one it reopens progress and restarts the service with the stored task record.
     * The back key is consumed, so the user must choose.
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
                    TaskInfoEntity entity = TaskInfoDB.getInstance(HouseLeaseUpdateActivity.this)
                            .queryObjByTaskId(item.getTaskId(), item.getUserId(), item.getType());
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
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
    }

    /**
     * Hides the keyboard for the focused view; when nothing has focus the call throws and the
     * error is only logged.
     */
    private void closeKeyBoard() {
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception ex) {
            OLog.e(ex.toString());
        }
    }

    /**
     * Creates a new progress dialog on each call; a touch outside does not close it.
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

    /**
     * Unregisters the upload receiver registered in initWidget.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(msgReceiver);
    }

    private Dialog dialog;

    /**
     * Asks before leaving: the first action closes the dialog and the editor, the second only the
     * dialog.
     */
    private void showDelDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = DialogUtils.ComfirmDialog.showInformationInfoSaveDialog(mContext, new com.melritra.zailuliang.callback.DialogCallBack() {
            @Override
            public void onCallBack() {
                dialog.dismiss();
                finish();
            }
        }, new com.melritra.zailuliang.callback.DialogCallBack() {
            @Override
            public void onCallBack() {
                dialog.dismiss();
            }
        });
    }

    /**
     * With isUpdateInfo true, back goes to showDelDialog; the other branch would finish only while
     * neither the progress nor the retry dialog is showing.
     */
    @Override
    public void onBackPressed() {
        if (isUpdateInfo()) {
            showDelDialog();
        } else {
            if (!((processDiaolog != null && processDiaolog.isShowing()) || (postdialog != null && postdialog.isShowing()))) {
                finish();
            }
        }
    }

    /**
     * Returns true unconditionally, so both back paths ask before leaving.
     */
    private boolean isUpdateInfo() {
        return true;
    }
}
