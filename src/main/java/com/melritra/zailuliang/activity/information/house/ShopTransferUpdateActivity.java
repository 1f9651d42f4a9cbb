/*
 * Edits an existing property listing named by the id extra. getDetailData asks the server for the
 * listing, and dispatchNetResponse hands the result to showDetailData, which fills the media grid,
 * location, area, price, floors, facilities, title and contact fields. The user can add photos,
 * one video or camera shots to mFileItems, whose last entry is an empty add cell while there is
 * room. commit passes the login gate, then commitHouseSaleData validates the form and builds the
 * request, uploading a new video's cover and file first through UploadPicUtil. After the server
 * replies, pulishImgs queues new local images in the task and upload databases and starts
 * UploadImgService, whose local broadcasts drive progress, success and a retry dialog.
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

public class ShopTransferUpdateActivity extends BaseTitleBarActivity {

    /**
     * Request codes that onActivityResult switches on: a camera capture is fed to resultForImages,
     * an address pick fills the village fields, and the third code only finishes the screen.
     */
    private static final int REQUEST_CODE_CAMERA = 1;
    private static final int REQUEST_CODE_ADDRESS = 2;
    private static final int REQUEST_CODE_PAY = 3;

    EditText mTitleTv;
    MyGridView mFilesGv;
    View defaultImgView;
    TextView mOptionMoreTv;
    ImageView mOptionIv;
    View mOptionLy, mbView;
    TextView villeageET;
    EditText mTransferFeeET, mLeftDayET;
    TextView areaeET, mLotTv;
    TextView mServeInfoTv, mconactFromTv;
    TextView mCommitBtn;
    View mBatteryLy,mBatteryMainView;
    SwitchView mBatteryTogle;
    CheckBox mServiceCheckBox;

    EditText mRoomAreaET, mFloorStartET, mFloorEndET, mFloorTotalET, mTotalPriceET, mconactNameET;
    EditText mconactMobileET;

    TextView mBatteryOnLineTimeTv;
    EditText mBatteryCountET, mBatteryNameET, mBatteryBackET;
    MyGridView supportingFacilitiesGv;
    EditText mDescTv;

    /**
     * cameraFile holds the path handed to the camera app as EXTRA_OUTPUT and read back in
     * onActivityResult; typeName is the task type string used as the title and passed to the
     * success screen.
     */
    private String cameraFile, typeName;
    /**
     * Listing id from the launch intent; it is sent with the detail request and set on the update
     * params in commitHouseData.
     */
    private String id;
    /**
     * Read from the "fromBattery" extra; when true the promotion switch starts open and toggling
     * it off snaps it back open.
     */
    private boolean fromBattery;
    /**
     * Id of the upload task started by pulishImgs. msgReceiver drops broadcasts for any other task
     * id, and while this is null every broadcast is dropped.
     */
    private String curtaskId;
    private Unbinder mUnbinder;
    /**
     * Total byte counts reported by initUpload for the video and cover uploads; progress is
     * computed only while they are above zero, so nothing is divided by zero before the first
     * initUpload.
     */
    private int videoTFileSize;
    private int imgTFileSize;

    /**
     * Ids of facilities whose flag is "1", rebuilt from mEquipmentList on each commit.
     */
    private List<String> equiIds = new ArrayList<>();

    /**
     * Side length in pixels of one media grid cell, computed in initImgGridView and used for the
     * adapter's thumbnail size and for scaling camera photos.
     */
    private int gridItmeWidth, gridItmeHeight;
    private LoginBean mLoginBean;
    private InformationPublishCommonImgsGridAdapter contentImgsGridAdapter;
    /**
     * Data of the media grid, shared with contentImgsGridAdapter. Real files come first and an
     * item with neither local nor server thumbnail sits last as the add cell while there is room,
     * so a size of 1 means no file has been picked.
     */
    private List<ForumPublishContentImgsItem> mFileItems = new ArrayList<>();
    private PostProcessDialog processDiaolog;
    private Dialog dialog;

    /**
     * Grid limits: ten images, one video, and eleven entries in all, the add cell included.
     */
    private final int MAX_PHOTOS = 10;
    private final int MAX_VIDEOS = 1;
    private final int MAX_FILE_COUNT = 11;

    /**
     * Retry dialog shown when a background image upload task fails.
     */
    private Dialog postdialog;
    private ForumPostEntity mPostEntity;
    /**
     * Promotion data built in commitHouseSaleData while the switch is open and set back to null
     * when it is closed.
     */
    private BatteryPublishEntity batteryPublishEntity = null;
    private BottomMenuDialog bottomMenuDialog;
    /**
     * Sent as "1" with the update when at least one image still has a local file, else "0".
     */
    private int isup;
    /**
     * Option lists for the lot picker, filled from a resource array in initData, and for the
     * contact source picker, which has two fixed entries.
     */
    private List<OMenuItem> lotList;
    private List<OMenuItem> fromList;
    private HouseEquipmentAdapter mEquipmentAdapter;
    private List<AppHouseEquipmentEntity> mEquipmentList;


    /**
     * The lists exist before initData fills them; isup starts at 0.
     */
    public ShopTransferUpdateActivity() {
        fromList = new ArrayList<>();
        lotList = new ArrayList<>();
        isup = 0;
    }

    /**
     * Opens the screen for listing id only after LoginActivity.navigateNeedLogin reports a login.
     * CLEAR_TOP removes activities above an existing instance, and NEW_TASK lets a Context that is
     * not an activity start it.
     */
    public static void launcher(final Context mContext, final String id) {
        LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {

            @Override
            public void onLogin(LoginBean mLoginBean) {
                Intent intent = new Intent(mContext, ShopTransferUpdateActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("id", id);
                mContext.startActivity(intent);
            }
        });
    }


    /**
     * Same login gate, but the intent carries a recorded EntityVideo in the "video" extra;
     * onNewIntent reads it when the intent reaches an instance that is already running.
     */
    public static void launcherTop(final Context mContext, final EntityVideo ev) {
        LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {

            @Override
            public void onLogin(LoginBean mLoginBean) {
                Intent intent = new Intent(mContext, ShopTransferUpdateActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("video", ev);
                mContext.startActivity(intent);
            }
        });
    }


    @Override
    public void setRootView() {
        // ButterKnife.bind runs after setContentView so the layout it binds against already
        // exists.
        setContentView(R.layout.house_activity_shop_transfer_update);
        mUnbinder = ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        super.initData();
        // Each entry of the shop_lot_type array is split on a comma into an id before it and a
        // display name after it, so "2,name" gives id "2". Every entry must contain a comma, or
        // shopSplit[1] throws.
        String[] shopLot = getResources().getStringArray(R.array.shop_lot_type);
        String[] shopSplit;
        OMenuItem lot;
        for (int i = 0; i < shopLot.length; i++) {
            shopSplit = shopLot[i].split(",");
            lot = new OMenuItem();
            lot.setName(shopSplit[1]);
            lot.setId(shopSplit[0]);
            lotList.add(lot);
        }
        // Two fixed contact sources, individual with id "0" and agency with id "1"; showDetailData
        // matches the listing's identity against these ids and commit sends the chosen id.
        OMenuItem from = new OMenuItem();
        from.setName("个人");
        from.setId("0");
        fromList.add(from);

        OMenuItem from1 = new OMenuItem();
        from1.setName("中介");
        from1.setId("1");
        fromList.add(from1);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        typeName = getString(R.string.task_type_store_transfer_str);
        setTitle(typeName);
        // Title-bar back shows the save confirm dialog while isUpdateInfo holds and finishes
        // directly otherwise.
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
        // Order matters: the facility and grid adapters must exist before getDetailData, because
        // the detail response writes into mEquipmentList and mFileItems and refreshes those
        // adapters.
        mLoginBean = BaseApplication.getInstance().getLoginBean();
        fromBattery = getIntent().getBooleanExtra("fromBattery", false);
        id = getIntent().getStringExtra("id");
        initFaciData();
        initImgGridView();
        initBattery();
        // Both upload actions are received through LocalBroadcastManager for the life of the
        // screen and unregistered in onDestroy.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_TASK");
        intentFilter.addAction("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_IMG");
        LocalBroadcastManager.getInstance(mContext).registerReceiver(msgReceiver, intentFilter);
        initConactView();
        initOption();
        // loading() shows the loading state; the detail branch of dispatchNetResponse ends it with
        // loadSuccess or loadFailure.
        loading();
        getDetailData();

    }

    private void getDetailData() {
        // The reply arrives in dispatchNetResponse, in the branch that casts its data to
        // HouseDetailBean.
        HouseRequestHelper.getHouseShopTransferDetail(this, id, 15, null);
    }

    /**
     * True only when the shared home result and its about block are loaded and isBattery equals 1;
     * any missing piece counts as false.
     */
    private boolean isBattery() {
        return BaseApplication.getInstance().getHomeResult() != null && BaseApplication.getInstance().getHomeResult().getAbout() != null && BaseApplication.getInstance().getHomeResult().getAbout().getIsBattery() == 1;
    }

    /**
     * With the feature off the whole promotion section is hidden. With it on, the switch starts
     * closed with its details hidden; toggling on shows them, toggling off hides them and drops
     * batteryPublishEntity, unless fromBattery is set, in which case the switch is forced back
     * open.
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
                    if (fromBattery) {
                        mBatteryTogle.setOpened(true);
                    } else {
                        mBatteryTogle.toggleSwitch(false);
                        mBatteryMainView.setVisibility(View.GONE);
                        batteryPublishEntity = null;
                    }
                }
            });
            if (fromBattery) {
                mBatteryTogle.toggleSwitch(true);
                mBatteryMainView.setVisibility(View.VISIBLE);
                mBatteryTogle.setOpened(true);
            }
            mBatteryBackET.setFilters(new InputFilter[]{new InputFilter() { // 注意这里是个数组

                public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                                           int dstart, int dend) {
                    // A dot typed into an empty field is replaced by "0.", so the reward text
                    // starts with a digit.
                    if (source.equals(".") && dest.toString().length() == 0) {
                        return "0.";
                    }
                    // Once the field has a dot and two digits after it, input after the dot is
                    // rejected. For example, "12.34" takes no third decimal, while digits before
                    // the dot still go in.
                    if (dest.toString().contains(".")) {
                        int index = dest.toString().indexOf(".");
                        String mValue = dest.toString().substring(index);
                        if (mValue.length() == 3 && dstart > index) {
                            return "";
                        }
                    }
                    // Returning null keeps the typed text unchanged.
                    return null;
                }
            }});
        }
    }


    /**
     * Requests publish parameters only when either the shared district list or the shop facility
     * list is missing or empty.
     */
    private void initPublishParamsData() {
        List<AppUsedDistrictEntity> entity = BaseApplication.getInstance().getHomeResult().getDistrictList();
        List<AppHouseEquipmentEntity> type = BaseApplication.getInstance().getHomeResult().getShopTransferFurnitureList();

        if (entity == null || entity.isEmpty() || type == null || type.isEmpty()) {
            getPublishParams();
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Picks up a recorded video delivered by launcherTop; an intent without a "video" extra
        // changes nothing.
        if (intent != null) {
            EntityVideo ev = (EntityVideo) intent.getSerializableExtra("video");
            if (ev != null) {
                resultForVideo(ev);
            }
        }
    }

    private void initFaciData() {
        // The adapter holds mEquipmentList itself, so setEquipmentList and flag edits show after
        // notifyDataSetChanged. Tapping an item flips its flag between "1" and "0"; a null flag
        // counts as unselected and becomes "1".
        mEquipmentList = new ArrayList<>();
        setEquipmentList(BaseApplication.getInstance().getHomeResult().getShopTransferFurnitureList());
        mEquipmentAdapter = new HouseEquipmentAdapter(mContext, mEquipmentList);
        supportingFacilitiesGv.setNumColumns(5);
        supportingFacilitiesGv.setAdapter(mEquipmentAdapter);
        mEquipmentAdapter.setCallBack(new ItemClickCallBack() {

            @Override
            public void onCallBack(View itemChildView, Object obj, int position) {
                AppHouseEquipmentEntity equi = mEquipmentList.get(position);
                if (equi.getFlag() != null && equi.getFlag().equals("1")) {
                    equi.setFlag("0");
                } else {
                    equi.setFlag("1");
                }
                mEquipmentAdapter.notifyDataSetChanged();

            }
        });
    }


    /**
     * Replaces the contents of mEquipmentList in place instead of swapping the list, so the
     * adapter holding the same list sees the change; null or empty input leaves it empty.
     */
    private void setEquipmentList(List<AppHouseEquipmentEntity> equipmentList) {

        if (mEquipmentList != null) {
            mEquipmentList.clear();
        }

        if (equipmentList != null && !equipmentList.isEmpty()) {
            mEquipmentList.addAll(equipmentList);
        }
    }

    private void initImgGridView() {
        int grid_padding = DensityUtils.dip2px(mContext, 10);
        mFilesGv.setHorizontalSpacing(grid_padding);
        mFilesGv.setVerticalSpacing(grid_padding);
        mFilesGv.setPadding(grid_padding, grid_padding, grid_padding, grid_padding);
        mFilesGv.setNumColumns(4);
        int width = DensityUtils.getScreenW(mContext);
        // Four columns minus three gaps and the padding on both sides. Example: a 1080-pixel
        // screen at density 3 makes the 10dp padding 30 pixels, so (1080 - 90 - 60) / 4 = 232
        // pixels per cell.
        gridItmeWidth = gridItmeHeight = (width - 3 * grid_padding - grid_padding * 2) / 4;
        // The first entry is the empty add cell, so with no files the list holds only it.
        ForumPublishContentImgsItem item = new ForumPublishContentImgsItem();
        mFileItems.add(item);

        contentImgsGridAdapter = new InformationPublishCommonImgsGridAdapter(this, mFileItems, new BitmapParam(gridItmeWidth, gridItmeHeight));
        contentImgsGridAdapter.setClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // The item to remove is read from the clicked view's tag under R.id.selected_view.
                removeItem((ForumPublishContentImgsItem) arg0.getTag(R.id.selected_view));
            }
        });
        mFilesGv.setAdapter(contentImgsGridAdapter);
        mFilesGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                closeKeyBoard();
                // Tapping the add cell, which has neither local nor server thumbnail, opens the
                // picker; tapping a file opens the browser at that position.
                ForumPublishContentImgsItem info = contentImgsGridAdapter.getmDataList().get(position);
                if (StringUtils.isNullWithTrim(info.getLocalPic()) && StringUtils.isNullWithTrim(info.getThbpic())) {
                    showPhotoPictureDialog();
                } else {
                    gotoShowFiles(mFileItems, position);
                }
            }
        });
        showGetImgView();
    }

    private void showGetImgView() {
        // More than one entry means at least one real file besides the add cell, so the grid
        // replaces the placeholder view.
        if (mFileItems.size() > 1) {
            defaultImgView.setVisibility(View.GONE);
            mFilesGv.setVisibility(View.VISIBLE);
        } else {
            defaultImgView.setVisibility(View.VISIBLE);
            mFilesGv.setVisibility(View.GONE);
        }
    }

    private void initConactView() {
        // Contact name and phone default to the logged-in user's, and the source defaults to the
        // individual entry; showDetailData later overwrites them with the listing's values.
        if (mLoginBean != null) {
            mconactNameET.setText(mLoginBean.nickname);
            mconactMobileET.setText(mLoginBean.mobile);
        }
        OMenuItem tag = new OMenuItem();
        tag.setName("个人");
        tag.setId("0");
        mconactFromTv.setTag(tag);
        mconactFromTv.setText(tag.getName());
        ThemeColorUtils.setBtnBgColorNoRadio(mCommitBtn);
    }

    public void onShowNotice() {
        // Passes the village field as the view for the promotion help notice window.
        PublicNoticeWindow.showBatteryHelpNoticeWindow(mContext, villeageET);
    }



    /**
     * This removes the tapped file. A new add cell is appended only when the list is under
     * MAX_FILE_COUNT and no remaining item is already an add cell.
     */
    private void removeItem(ForumPublishContentImgsItem item) {
        // Example: removing A from [A, B, add] leaves [B, add], which still holds an add cell, so
        // none is appended; removing one of eleven real files leaves ten and appends an add cell.
        mFileItems.remove(item);
        if (mFileItems.size() < MAX_FILE_COUNT) {
            boolean hasAdd = true;
            for (ForumPublishContentImgsItem temp : mFileItems) {
                if (StringUtils.isNullWithTrim(temp.getLocalPic()) && StringUtils.isNullWithTrim(temp.getThbpic())) {
                    hasAdd = false;
                    break;
                }
            }
            if (hasAdd) {
                ForumPublishContentImgsItem temp = new ForumPublishContentImgsItem();
                mFileItems.add(temp);
            }
        }
        contentImgsGridAdapter.notifyDataSetChanged();
        showGetImgView();
    }

    private void initOption() {
        // Starts collapsed: optional fields hidden, down arrow and the expand label.
        mOptionLy.setVisibility(View.GONE);
        mOptionIv.setImageResource(R.drawable.expand_down_img);
        mbView.setVisibility(View.VISIBLE);
        mOptionMoreTv.setText("展开更多");

    }


    public void showOption() {
        // Toggles the optional fields and swaps arrow icon and label; mbView ends hidden when
        // expanded and shown when collapsed.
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


    @SuppressWarnings("null")
    public void onSelVillageArea() {
        // A village with a server id carries its own district, so the district picker is skipped;
        // with only a typed address the user has to pick one.
        HouseVillageBean villageEntity = (HouseVillageBean) villeageET.getTag();
        if (villageEntity != null && !StringUtils.isNullWithTrim(villageEntity.getId())) {
            return;
        }
        // Uses the shared district list when present, else requests publish parameters.
        List<AppUsedDistrictEntity> entity = BaseApplication.getInstance().getHomeResult().getDistrictList();

        if (entity == null || entity.isEmpty()) {
            getPublishParams();
        } else {
            showDistrictDialog(entity);
        }

    }

    public void onSelLot() {
        // The current tag is passed as the preselected entry; the picked item's id is sent as lot
        // on commit.
        OMenuItem tag = (OMenuItem) mLotTv.getTag();
        InfomationListSelDialog tablewareSelDialog = new InfomationListSelDialog(mContext, lotList, tag);
        tablewareSelDialog.show();
        tablewareSelDialog.setOnTablewareCallBack(new InfomationListSelDialog.OnTablewareCallBack() {

            @Override
            public void onTablewareBack(OMenuItem tag) {
                mLotTv.setText(tag.getName());
                mLotTv.setTag(tag);

            }
        });
    }

    public void showServerinfo() {
        Intent intent = new Intent(this, WebViewActivity.class);
        // Opens the service terms page in WebViewActivity with sharing turned off.
        intent.putExtra("uri_key", WebSiteUtils.getServiceProvisionSite());
        intent.putExtra("name", getString(R.string.title_webview_server_info));
        intent.putExtra("shareflag", false);
        startActivity(intent);
    }


    private void showDistrictDialog(List<AppUsedDistrictEntity> district) {
        if (district != null && !district.isEmpty()) {
            List<OMenuItem> mAreaItems = new ArrayList<>();
            OMenuItem tag = (OMenuItem) areaeET.getTag();
            for (AppUsedDistrictEntity appDistrict : district) {
                // Districts with an empty id or id "0" are left out of the picker.
                if (!StringUtils.isNullWithTrim(appDistrict.getId()) && !"0".equals(appDistrict.getId())) {
                    OMenuItem item = new OMenuItem();
                    item.setId(appDistrict.getId());
                    item.setName(appDistrict.getName());
                    mAreaItems.add(item);
                }
            }
            InfomationListSelDialog tablewareSelDialog = new InfomationListSelDialog(mContext, mAreaItems, tag);
            tablewareSelDialog.show();
            tablewareSelDialog.setOnTablewareCallBack(new InfomationListSelDialog.OnTablewareCallBack() {

                @Override
                public void onTablewareBack(OMenuItem tag) {
                    // The picked item goes into areaeET's tag, which commitHouseSaleData reads for
                    // the district id.
                    areaeET.setTag(tag);
                    areaeET.setText(tag.getName());
                }
            });
        } else {
            ToastUtil.show(mContext, "暂无区域数据");
        }
    }

    public void onSelConactFrom() {
        // The tag holds the chosen source item; its id is sent as link_from on commit.
        OMenuItem tag = (OMenuItem) mconactFromTv.getTag();
        InfomationListSelDialog tablewareSelDialog = new InfomationListSelDialog(mContext, fromList, tag);
        tablewareSelDialog.show();
        tablewareSelDialog.setOnTablewareCallBack(new InfomationListSelDialog.OnTablewareCallBack() {

            @Override
            public void onTablewareBack(OMenuItem tag) {
                mconactFromTv.setTag(tag);
                mconactFromTv.setText(tag.getName());
            }
        });
    }


    public void onSelBatteryOnLineTimeClick() {
        String time = (String) mBatteryOnLineTimeTv.getTag();
        // Offers two year labels, the current year and the next, each followed by 年, so for
        // current year Y the array is {"Y年", "(Y+1)年"}. The dialog's result string goes into the
        // tag, is formatted for display by DateUtil and later turned into a timestamp.
        int year = Integer.valueOf(WheelViewUtils.nowYear());
        String data[] = new String[2];
        for (int i = 0; i < data.length; i++) {
            data[i] = String.valueOf(year + i) + "年";
        }
        SelOptionUnionLinkageDialog mSelOptionDialog = new SelOptionUnionLinkageDialog(mContext, data, time, true, true, new SelOptionUnionLinkageDialog.SelOptionCallBack() {

            @Override
            public void onGetSuccess(String ret) {
                mBatteryOnLineTimeTv.setTag(ret);
                mBatteryOnLineTimeTv.setText(DateUtil.getDateYMDLabel(ret));
            }
        });
        mSelOptionDialog.show();
    }

    public void onSelPhotosClick() {
        showPhotoPictureDialog();
    }

    public void onAddressClick() {
        // The picked village comes back in onActivityResult under REQUEST_CODE_ADDRESS.
        InformationAddressActivity.launcherForResult(mActivity, null, REQUEST_CODE_ADDRESS);
    }

    /**
     * 快速填写标题
     */
    public void fillTitleClick() {
        // Joins village name, area with the ㎡ suffix and lot name, separated by single spaces and
        // skipping blanks: village "X", area "120" and lot "L" give "X 120㎡ L". The title is
        // cleared first, so an all-blank result leaves it empty and shows a hint toast.
        StringBuffer buffer = new StringBuffer();
        HouseVillageBean bean = (HouseVillageBean) villeageET.getTag();
        if (bean != null) {
            buffer.append(bean.getName());
        }

        String roomArea = mRoomAreaET.getText().toString().trim();
        if (!StringUtils.isNullWithTrim(roomArea)) {
            if (buffer.length() > 0) {
                buffer.append(" ");
            }
            buffer.append(roomArea + "㎡");
        }
        String lot = mLotTv.getText().toString().trim();
        if (!StringUtils.isNullWithTrim(lot)) {
            if (buffer.length() > 0) {
                buffer.append(" ");
            }
            buffer.append(lot);
        }

        mTitleTv.setText(null);
        if (StringUtils.isNullWithTrim(buffer.toString())) {
            ToastUtil.show(mContext, "请先填写一点儿信息给点提示嘛");
        } else {
            mTitleTv.setText(buffer.toString());
            mTitleTv.setSelection(mTitleTv.getText().length());
        }
    }

    public void commit() {
        // Runs the login gate again and stores the returned LoginBean before validating, so the
        // user id and forbid flag come from the current login.
        LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {

            @Override
            public void onLogin(LoginBean mLoginBean) {
                ShopTransferUpdateActivity.this.mLoginBean = mLoginBean;
                commitHouseSaleData();
            }
        });
    }

    private void commitHouseSaleData() {
        // Checks run in form order; each failing check shows one toast and returns, and nothing is
        // sent until all pass.
        if (mLoginBean.forbid == 1) {
            ToastUtils.showShortToast(mActivity, TipStringUtils.forbidTips());
            return;
        }
        // Size 1 means only the add cell, so at least one photo or video is required.
        if (mFileItems.size() <= 1) {
            ToastUtil.show(mContext, "请至少上传一张图片");
            return;
        }
        HouseVillageBean villageEntity = (HouseVillageBean) villeageET.getTag();
        if (villageEntity == null) {
            ToastUtil.show(mContext, "请填写小区/地址");
            return;
        }
        // district stays null for a village with a server id; only a typed address needs a picked
        // district.
        String district = null;
        if (StringUtils.isNullWithTrim(villageEntity.getId())) {
            OMenuItem districtTag = (OMenuItem) areaeET.getTag();
            if (districtTag == null) {
                ToastUtil.show(mContext, "请选择区域");
                return;
            }
            district = districtTag.getId();
        }

        String roomArea = mRoomAreaET.getText().toString().trim();
        if (StringUtils.isNullWithTrim(roomArea)) {
            ToastUtil.show(mContext, "请填写面积");
            return;
        }

        String totalPrice = mTotalPriceET.getText().toString().trim();
        String title = mTitleTv.getText().toString().trim();
        if (StringUtils.isNullWithTrim(title)) {
            ToastUtil.show(mContext, "请填写标题");
            return;
        }
        // length() counts chars, so five CJK characters are enough.
        if (title.length() < 5) {
            ToastUtil.show(mContext, "标题字数不足5字");
            return;
        }
        // Promotion checks run only while the switch is open; the reward must parse, be above zero
        // and reach about.getMinFee whenever the about block is loaded.
        if (mBatteryTogle.isOpened()) {
            String batteryTitle = mBatteryNameET.getText().toString();
            if (StringUtils.isNullWithTrim(batteryTitle)) {
                ToastUtil.show(mContext, "请填写任务名称");
                return;
            }
            String batteryBack = mBatteryBackET.getText().toString();
            if (StringUtils.isNullWithTrim(batteryBack)) {
                ToastUtil.show(mContext, "请填写任务奖励");
                return;
            }
            // Unparseable input stops the commit with a toast.
            try {
                double batteryBackDouble = Double.parseDouble(batteryBack);
                if (batteryBackDouble <= 0) {
                    ToastUtil.show(mContext, "任务奖励必须大于0");
                    return;
                }
                if (BaseApplication.getInstance().getHomeResult() != null && BaseApplication.getInstance().getHomeResult().getAbout() != null) {
                    AppAboutEntity about = BaseApplication.getInstance().getHomeResult().getAbout();
                    if (batteryBackDouble < about.getMinFee()) {
                        ToastUtil.show(mContext, "推广任务的奖励金额不能小于" + about.getMinFee() + "噢");
                        return;
                    }
                }
            } catch (Exception e) {
                ToastUtil.show(mContext, "任务奖励格式不正确");
                return;
            }
            // The count must parse as an int, be above zero and reach about.getMinNum when
            // available, so "0" or "abc" stop the commit.
            String num = mBatteryCountET.getText().toString();
            if (StringUtils.isNullWithTrim(num)) {
                ToastUtil.show(mContext, "请填写任务数量");
                return;
            }
            try {
                int task_num = Integer.parseInt(num);
                if (task_num <= 0) {
                    ToastUtil.show(mContext, "任务数量必须大于0");
                    return;
                }
                if (BaseApplication.getInstance().getHomeResult() != null && BaseApplication.getInstance().getHomeResult().getAbout() != null) {
                    AppAboutEntity about = BaseApplication.getInstance().getHomeResult().getAbout();
                    if (task_num < about.getMinNum()) {
                        ToastUtil.show(mContext, "推广的数量不能小于" + about.getMinNum() + "噢");
                        return;
                    }
                }
            } catch (Exception e) {
                ToastUtil.show(mContext, "请填写正确的任务数量");
                return;
            }
            String time = (String) mBatteryOnLineTimeTv.getTag();
            if (StringUtils.isNullWithTrim(time)) {
                ToastUtil.show(mContext, "请选择上线时间");
                return;
            }
            try {
                // Total cost is reward times count: 50 with a count of 2000 gives 100000 and is
                // rejected, while 49.99 with 2000 gives 99980 and passes.
                if (Double.parseDouble(batteryBack) * Integer.parseInt(num) > 99999) {
                    ToastUtil.show(mContext, "当前推广费用金额不能大于99999");
                    return;
                }
            } catch (Exception e) {

            }

            // The chosen date string is turned into a timestamp and stored as text in the
            // promotion entity.
            long onTime = DateUtil.getDateTimestampYMD(time);
            batteryPublishEntity = new BatteryPublishEntity();
            batteryPublishEntity.setOntime(onTime + "");
            batteryPublishEntity.setNum(Integer.parseInt(num));
            batteryPublishEntity.setName(batteryTitle);
            batteryPublishEntity.setMoney(Double.parseDouble(batteryBack));

        } else {
            batteryPublishEntity = null;
        }
        // The terms checkbox must be ticked before the contact checks run.
        if (!mServiceCheckBox.isChecked()) {
            ToastUtils.showShortToast(mContext, TipStringUtils.notAgreedServe());
            return;
        }
        String conactMan = mconactNameET.getText().toString().trim();
        if (StringUtils.isNullWithTrim(conactMan)) {
            ToastUtils.showShortToast(mContext, "请填写联系人");
            return;
        }
        String conactPhone = mconactMobileET.getText().toString().trim();
        if (StringUtils.isNullWithTrim(conactPhone)) {
            ToastUtils.showShortToast(mContext, "请填写电话");
            return;
        }

        OMenuItem froM = (OMenuItem) mconactFromTv.getTag();
        String fromTxt = null;
        if (froM != null) {
            fromTxt = froM.getId();
        } else {
            ToastUtil.show(mContext, "请选择来源");
            return;
        }

        // Floors are joined with a comma, skipping blanks: "3" and "5" give "3,5", and only "5"
        // gives "5".
        StringBuffer floorbuffer = new StringBuffer();
        String floor = mFloorStartET.getText().toString().trim();
        String floor1 = mFloorEndET.getText().toString().trim();
        if (!StringUtils.isNullWithTrim(floor)) {
            if (floorbuffer.length() > 0) {
                floorbuffer.append(",");
            }
            floorbuffer.append(floor);
        }
        if (!StringUtils.isNullWithTrim(floor1)) {
            if (floorbuffer.length() > 0) {
                floorbuffer.append(",");
            }
            floorbuffer.append(floor1);
        }

        String highestfloor = mFloorTotalET.getText().toString().trim();
        // lot stays null when none was picked; floor total, transfer fee, remaining lease and
        // description go in as typed, even when empty.
        OMenuItem tag = (OMenuItem) mLotTv.getTag();
        String lot = null;
        if (tag != null) {
            lot = tag.getId();
        }
        String transferFee = mTransferFeeET.getText().toString().trim();
        String leftday = mLeftDayET.getText().toString().trim();
        String desc = mDescTv.getText().toString().trim();


        // Cleared first so repeated commits don't pile up ids.
        equiIds.clear();
        if (mEquipmentList != null && !mEquipmentList.isEmpty()) {
            for (AppHouseEquipmentEntity temp : mEquipmentList) {
                if ("1".equals(temp.getFlag())) {
                    equiIds.add(temp.getId());
                }
            }
        }


        InformationHouseSalePublishParamsEntity pbparamsParamsEntity = new InformationHouseSalePublishParamsEntity();
        pbparamsParamsEntity.setEquiIds(equiIds);
        // Image items come from getUploadImgs, which holds both server images and newly picked
        // local ones.
        pbparamsParamsEntity.setShopRentType(2);
        pbparamsParamsEntity.setTitle(title);
        pbparamsParamsEntity.setImgItems(getUploadImgs());
        pbparamsParamsEntity.setVillageId(villageEntity.getId());
        pbparamsParamsEntity.setVillageName(villageEntity.getName());
        pbparamsParamsEntity.setAreaId(district);
        pbparamsParamsEntity.setTotalSalePrice(totalPrice);
        pbparamsParamsEntity.setDescription(desc);
        pbparamsParamsEntity.setHousearea(roomArea);
        pbparamsParamsEntity.setThe_floor(floorbuffer.toString());
        pbparamsParamsEntity.setTotalFloor(highestfloor);
        pbparamsParamsEntity.setLink_man(conactMan);
        pbparamsParamsEntity.setLink_mobile(conactPhone);
        pbparamsParamsEntity.setLink_from(fromTxt);
        pbparamsParamsEntity.setUserid(mLoginBean.id);
        pbparamsParamsEntity.setLot(lot);
        pbparamsParamsEntity.setTransferFee(transferFee);
        pbparamsParamsEntity.setLeftDay(leftday);

        // The progress dialog shows before any upload. A video with no server url is a new local
        // recording, so its cover and file are uploaded first and commitHouseData runs from the
        // video upload's success callback; a video loaded from the server reuses its urls.
        ForumPublishContentImgsItem videoItem = getVideoItem(mFileItems);
        showCustomProcessDialog();
        if (videoItem != null) {
            if (StringUtils.isNullWithTrim(videoItem.getPic())) {
                uploadVideoFImg(videoItem, pbparamsParamsEntity);
            } else {
                pbparamsParamsEntity.setVideoFGUrl(videoItem.getThbpic());
                pbparamsParamsEntity.setVideoUrl(videoItem.getPic());
                commitHouseData(pbparamsParamsEntity);
            }
        } else {
            commitHouseData(pbparamsParamsEntity);
        }
    }

    private void uploadVideoFImg(final ForumPublishContentImgsItem videoItem, final InformationHouseSalePublishParamsEntity baseParams) {
        // UploadPicUtil is a shared instance with one listener; this one stays until uploadVideo
        // installs its own, so the cover upload must finish before the video upload starts.
        processDiaolog.setProcessVisible();
        final UploadPicUtil uploadpicutil = UploadPicUtil.getInstance();
        uploadpicutil.setOnUploadProcessListener(new UploadPicUtil.OnUploadProcessListener() {

            @Override
            public void onUploadProcess(final int uploadSize) {

                if (!ShopTransferUpdateActivity.this.isDestoryed()) {
                    runOnUiThread(new Runnable() {

                        public void run() {
                            if (imgTFileSize > 0) {
                                // Example: 512000 of 2048000 bytes uploaded gives 25 percent.
                                int curProcess = (int) (uploadSize * 100.0F / imgTFileSize);
                                processDiaolog.setProcess(curProcess);
                            }
                        }
                    });
                }
            }

            @Override
            public void initUpload(final int fileSize) {
                if (!ShopTransferUpdateActivity.this.isDestoryed()) {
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
            public void onUploadFailed(int code) {
                dismissCustomProcessDialog();
                ToastUtils.showShortToast(mContext, TipStringUtils.commitFailure());
            }

            @Override
            public void onUploadSucced(String result) {
                OLog.i(result);
                if (!ShopTransferUpdateActivity.this.isDestoryed()) {
                    // Only the result "1" continues: the cover url joins the image server base,
                    // the date and img_name from the upload params, is stored as the item's
                    // thbpic, and the video upload starts.
                    if ("1".equals(result)) {
                        String path1 = ConfigTypeUtils.appImagSeverUrl() + uploadpicutil.getmParam().get("date") + "/" + uploadpicutil.getmParam().get("img_name");
                        if (videoItem != null) {
                            videoItem.setThbpic(path1);
                            uploadVideo(videoItem, baseParams);
                        }
                    } else {
                        dismissCustomProcessDialog();
                        ToastUtils.showShortToast(mContext, TipStringUtils.commitFailure());
                    }
                }
            }
        });
        Map<String, String> fileParams = new HashMap<String, String>();
        fileParams.put("account_id", String.valueOf(AppConfig.PUBLIC_APPID));
        fileParams.put("fr", "chat_file_specified");
        fileParams.put("subdir", "share");
        fileParams.put("check", "nocheck");
        BitmapFactory.Options bitmapOption = new BitmapFactory.Options();
        // inJustDecodeBounds reads only the cover's width and height for the file name, without
        // decoding pixels.
        bitmapOption.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(videoItem.getLocalthbPic(), bitmapOption);
        fileParams.put("img_name", createFileName(bitmapOption.outWidth, bitmapOption.outHeight));
        fileParams.put("date", DateUtil.getSecretCurDate());
        // Needs the shared home result and its about block for the target folder.
        fileParams.put("dir", BaseApplication.getInstance().getHomeResult().getAbout().folder);
        uploadpicutil.uploadFile(videoItem.getLocalthbPic(), "Filedata", ConfigTypeUtils.getUploadServer(), fileParams);

    }

    private String createFileName(int width, int height) {
        // prefix falls between 1000 and 9999; Math.random() of 0.5 gives (4.5 + 1) * 1000 = 5500
        // and a name of the form millis_5500_width_height.png.
        int prefix = (int) ((Math.random() * 9 + 1) * 1000);
        return System.currentTimeMillis() + "_" + prefix + "_" + width + "_" + height + ".png";
    }

    private String createVideoFileName(String suffix, long vtime, long fileSize, int width, int height) {
        // Duration and size are scaled down in the name: vtime 15000 and a 2097152-byte file give
        // millis_15_2048_width_height.mp4.
        return System.currentTimeMillis() + "_" + vtime / 1000 + "_" + fileSize / 1024 + "_" + width + "_" + height + ".mp4";
    }

    private void uploadVideo(final ForumPublishContentImgsItem videoItem, final InformationHouseSalePublishParamsEntity baseParams) {
        // Reset so progress waits for this upload's initUpload instead of using an older total.
        videoTFileSize = 0;
        final UploadPicUtil uploadpicutil = UploadPicUtil.getInstance();
        uploadpicutil.setOnUploadProcessListener(new UploadPicUtil.OnUploadProcessListener() {

            @Override
            public void onUploadProcess(final int uploadSize) {
                runOnUiThread(new Runnable() {

                    public void run() {
                        if (videoTFileSize > 0) {
                            int curProcess = (int) (uploadSize * 100.0F / videoTFileSize);
                            processDiaolog.setProcess(curProcess);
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
            public void onUploadFailed(int code) {
                dismissCustomProcessDialog();
                ToastUtils.showShortToast(mContext, TipStringUtils.commitFailure());
            }

            @Override
            public void onUploadSucced(String result) {
                if (!ShopTransferUpdateActivity.this.isDestoryed()) {
                    // On "1" the video url joins the video server base, date and video_name; both
                    // urls go into the params and the update request is sent.
                    if ("1".equals(result)) {
                        String path = ConfigTypeUtils.appForumVideoSeverUrl() + uploadpicutil.getmParam().get("date") + "/" + uploadpicutil.getmParam().get("video_name");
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

        Map<String, String> fileParams = new HashMap<String, String>();
        fileParams.put("account_id", String.valueOf(AppConfig.PUBLIC_APPID));
        fileParams.put("fr", "bbs_video_specified");
        fileParams.put("subdir", "bbsv");
        fileParams.put("check", "nocheck");
        String suffix = FileType.getFileSuffix(videoItem.getLocalPic());
        BitmapFactory.Options bitmapOption = new BitmapFactory.Options();
        bitmapOption.inJustDecodeBounds = true;
        // Width and height in the video name come from the cover image, not the video file.
        BitmapFactory.decodeFile(videoItem.getLocalthbPic(), bitmapOption);
        File file = new File(videoItem.getLocalPic());
        fileParams.put("video_name", createVideoFileName(suffix, videoItem.getVtime(), file.length(), bitmapOption.outWidth, bitmapOption.outHeight));
        fileParams.put("date", DateUtil.getSecretCurDate());
        fileParams.put("dir", BaseApplication.getInstance().getHomeResult().getAbout().folder_video);
        uploadpicutil.uploadFile(videoItem.getLocalPic(), "Filedata", ConfigTypeUtils.getUploadVideoServer(), fileParams, false);

    }

    /**
     * Returns every image item that has a local or server thumbnail; isImgFile leaves out the add
     * cell and video items. This is the image list sent with the update.
     */
    private List<ForumPublishContentImgsItem> getUploadImgs() {
        List<ForumPublishContentImgsItem> publishItems = null;
        if (mFileItems != null) {
            publishItems = new ArrayList<ForumPublishContentImgsItem>();
            for (ForumPublishContentImgsItem temp : mFileItems) {
                if (isImgFile(temp)) {
                    publishItems.add(temp);
                }
            }
        }
        return publishItems;
    }

    /**
     * Narrows to images that still have a local file, meaning they were picked on this screen and
     * need the background upload.
     */
    private List<ForumPublishContentImgsItem> getRelUploadImgs() {
        List<ForumPublishContentImgsItem> publishItems = null;
        if (mFileItems != null) {
            publishItems = new ArrayList<ForumPublishContentImgsItem>();
            for (ForumPublishContentImgsItem temp : mFileItems) {
                if (isImgFile(temp) && !StringUtils.isNullWithTrim(temp.getLocalPic())) {
                    publishItems.add(temp);
                }
            }
        }
        return publishItems;
    }

    private void commitHouseData(InformationHouseSalePublishParamsEntity baseParams) {
        // Setting id makes the request an update of the loaded listing.
        baseParams.setId(id);
        // isup is set to 1 when any image is new, and is reset to 0 for each commit.
        isup = 0;
        for (ForumPublishContentImgsItem temp : baseParams.getImgItems()) {
            if (!StringUtils.isNullWithTrim(temp.getLocalPic())) {
                isup = 1;
            }
        }
        baseParams.setIsup(isup + "");

        // The reply arrives in dispatchNetResponse, in the branch that casts its data to
        // ForumPostEntity.
        HouseRequestHelper.shopRentCreate(this, baseParams);
    }

    private void gotoShowFiles(List<ForumPublishContentImgsItem> items, int position) {
        // A position past the end does nothing.
        if (items == null || items.size() <= position) {
            return;
        }
        List<PhotoItem> selImgS = new ArrayList<PhotoItem>();
        PhotoItem info = null;
        // Local items and server items are passed to the browser, so the grid position matches.
        // Videos carry their cover as the url and images carry their thumbnail.
        for (ForumPublishContentImgsItem node : items) {
            if (!StringUtils.isNullWithTrim(node.getLocalPic())) {
                info = new PhotoItem();
                if (isVideoFile(node)) {
                    info.setType(1);
                    info.setVideo(node.getLocalPic());
                    info.setUrl(node.getLocalthbPic());
                } else {
                    info.setType(0);
                    info.setUrl(node.getLocalPic());
                    info.setThb_url(node.getLocalthbPic());
                }
                selImgS.add(info);
            } else if (!StringUtils.isNullWithTrim(node.getThbpic())) {
                info = new PhotoItem();
                if (isVideoFile(node)) {
                    info.setType(1);
                    info.setVideo(node.getPic());
                    info.setUrl(node.getThbpic());
                } else {
                    info.setType(0);
                    info.setUrl(node.getPic());
                    info.setThb_url(node.getThbpic());
                }
                selImgS.add(info);
            }
        }
        VideoPictureBrowseActivity.launchActivity(mContext, selImgS, position, false);
    }

    /**
     * Counts items that isVideoFile accepts; the picker compares it with MAX_VIDEOS.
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
     * Returns the first video item or null; the one-video limit means there is at most one.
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
     * Judged by a .mp4 or .MP4 ending on the local path first, then on the server url; "clip.Mp4"
     * gives false.
     */
    private boolean isVideoFile(ForumPublishContentImgsItem item) {
        if (!StringUtils.isNullWithTrim(item.getLocalPic()) && (item.getLocalPic().endsWith(".mp4") || item.getLocalPic().endsWith(".MP4"))) {
            return true;
        } else if (!StringUtils.isNullWithTrim(item.getPic()) && (item.getPic().endsWith(".mp4") || item.getPic().endsWith(".MP4"))) {
            return true;
        }
        return false;
    }

    private boolean isImgFile(ForumPublishContentImgsItem item) {
        // file type 0 is an image
        if (item.getFileType() == 0 && (!StringUtils.isNullWithTrim(item.getLocalPic()) || !StringUtils.isNullWithTrim(item.getThbpic()))) {
            return true;
        }
        return false;
    }

    /**
     * Counts image items only, so the add cell and the video don't use up photo slots.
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

    private void showPhotoPictureDialog() {
        // A dialog still open from an earlier tap is dismissed before a new one is built.
        if (bottomMenuDialog != null && bottomMenuDialog.isShowing()) {
            bottomMenuDialog.dismiss();
        }
        BottomMenuDialog.Builder builder = new BottomMenuDialog.Builder(mContext);
        builder.addMenu(getResources().getString(R.string.dialog_item_photo_tag1), new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Gallery entry: limits are checked at click time and the remaining slots go to
                // the picker, so with 3 photos it may return up to 7.
                if (getPhotoCount(mFileItems) >= MAX_PHOTOS) {
                    ToastUtil.show(mContext, "最多只能上传" + MAX_PHOTOS + "张图片");
                    return;
                }
                selectPhoto(MAX_PHOTOS - getPhotoCount(mFileItems));
                bottomMenuDialog.dismiss();
            }
        });

        builder.addMenu(getResources().getString(R.string.dialog_item_take_video_tag), new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Video entry: allowed only while no video is present, and the recorder opens
                // after the permission callback succeeds.
                if (getVideoCount(mFileItems) >= MAX_VIDEOS) {
                    ToastUtil.show(mContext, "只能上传" + MAX_VIDEOS + "个视频");
                    return;
                }
                bottomMenuDialog.dismiss();
                PermissionUtils.getExtendPerssion(mContext, new PermissionUtils.PermissionCallBack() {
                    @Override
                    public void onSucuess() {
                        GardenVideoSecretMainActivity.launcher(mActivity, 15);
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
                // Camera entry: same photo limit as the gallery entry.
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

    private void camera() {
        cameraPermiss(new PermissCallBack() {

            @Override
            public void permissSuccess() {
                // The photo goes to a file named by the current millisecond time in a directory
                // from FileDeskAllocator; a null directory shows the storage space tip instead.
                File dir = FileDeskAllocator.allocateAvaterDir(mContext, false);
                if (dir != null) {
                    Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    String fileName = System.currentTimeMillis() + ".png";
                    File out = new File(dir, fileName);
                    cameraFile = out.getPath();

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(mContext, "com.melritra.zailuliang.provider", out));
                    } else {
                        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(out));
                    }
                    startActivityForResult(cameraIntent, REQUEST_CODE_CAMERA);
                } else {
                    ToastUtils.showShortToast(mContext, TipStringUtils.storageSpaceNoEnough());
                }
            }

            @Override
            public void permissFailure() {

            }
        });

    }

    private void selectPhoto(final int maxCount) {
        // Storage permission comes first; denial does nothing.
        sdcardPermiss(new PermissCallBack() {

            @Override
            public void permissSuccess() {
                SelLocalPhotosDialog selLocalPhotosDialog = new SelLocalPhotosDialog(mContext, maxCount, new SelLocalPhotosDialog.SelPhotosCallBack() {

                    @Override
                    public void onGetSuccess(List<LocalImageHelper.LocalFile> localfiles) {
                        resultForImages(localfiles);
                    }
                });
                selLocalPhotosDialog.show();
            }

            @Override
            public void permissFailure() {

            }
        });

    }

    private void resultForVideo(EntityVideo ev) {
        if (ev != null) {
            // The video's first frame supplies width and height. The item goes in before the last
            // entry, the add cell; if that makes more than eleven entries the add cell is dropped,
            // so ten images plus add cell become ten images, the video and no add cell.
            BitmapFactory.Options bitmapOption = new BitmapFactory.Options();
            bitmapOption.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(ev.getFirstImgPath(), bitmapOption);
            ForumPublishContentImgsItem item1 = new ForumPublishContentImgsItem();
            item1.setLocalPic(ev.getPath());
            item1.setLocalthbPic(ev.getFirstImgPath());
            item1.setPw(bitmapOption.outWidth);
            item1.setPh(bitmapOption.outHeight);
            item1.setFileType(1);
            int addPosition = mFileItems.size() - 1;
            mFileItems.add(addPosition, item1);
            if (mFileItems.size() > MAX_FILE_COUNT) {
                mFileItems.remove(mFileItems.size() - 1);
            }
            // Setting the adapter on the grid again rebuilds all cells from the list.
            contentImgsGridAdapter.setmDataList(mFileItems);
            mFilesGv.setAdapter(contentImgsGridAdapter);
            showGetImgView();
        }
    }

    private void resultForImages(List<LocalImageHelper.LocalFile> localfiles) {
        if (localfiles != null) {
            // Each picked file becomes an item with its local paths, its bounds-only decoded size
            // and a generated server name plus thumbnail name; the user id goes into the name, or
            // "1001" when no login is held.
            List<ForumPublishContentImgsItem> mimgitems = new ArrayList<>();
            ForumPublishContentImgsItem item;
            for (int i = 0; i < localfiles.size(); i++) {
                LocalImageHelper.LocalFile temp = localfiles.get(i);
                BitmapFactory.Options bitmapOption = new BitmapFactory.Options();
                bitmapOption.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(temp.getOriginalUri(), bitmapOption);

                item = new ForumPublishContentImgsItem();
                item.setColorvalue(ForumUtils.getPostDefaultTxtColor());
                item.setDescTxtColor(Color.parseColor("#" + ForumUtils.getPostDefaultTxtColor()));
                item.setLocalPic(temp.getOriginalUri());
                item.setLocalthbPic(temp.getThumbnailUri());
                item.setPw(bitmapOption.outWidth);
                item.setPh(bitmapOption.outHeight);
                String picurl = Util.createFileName(i, mLoginBean != null ? mLoginBean.id : "1001", FileType.getFileSuffix(temp.getOriginalUri()), bitmapOption.outWidth, bitmapOption.outHeight);
                item.setPic(picurl);
                item.setThbpic(Util.createThumbFileName(picurl));
                mimgitems.add(item);
            }
            // The last entry is the add cell: its caption and colors move to the first new item,
            // the new items go in before it, then it is removed and a fresh one added while there
            // is room. [A, add] plus three picks gives [A, n1, n2, n3, add]; nine images and add
            // cell plus one pick gives ten images and an add cell. localfiles must hold at least
            // one entry, since the first new item is read without a size check.
            ForumPublishContentImgsItem colorItem = mFileItems.get(mFileItems.size() - 1);
            int addPosition = mFileItems.size() - 1;
            mimgitems.get(0).setDesc(colorItem.getDesc());
            mimgitems.get(0).setDescTxtColor(colorItem.getDescTxtColor());
            mimgitems.get(0).setColorvalue(colorItem.getColorvalue());
            mFileItems.addAll(addPosition, mimgitems);
            mFileItems.remove(mFileItems.size() - 1);
            if (mFileItems.size() < MAX_FILE_COUNT) {
                ForumPublishContentImgsItem info = new ForumPublishContentImgsItem();
                info.setColorvalue(ForumUtils.getPostDefaultTxtColor());
                info.setDescTxtColor(Color.parseColor("#" + ForumUtils.getPostDefaultTxtColor()));
                mFileItems.add(info);
            }
            contentImgsGridAdapter.setmDataList(mFileItems);
            mFilesGv.setAdapter(contentImgsGridAdapter);
            showGetImgView();
        }
    }

    private void pulishImgs(String taskId, boolean isNeedPassCurImgs) {
        // Nothing happens without new local images. Otherwise it records a task row with status 0
        // and one upload row per local image under the post id, then starts UploadImgService;
        // curtaskId is set before the service starts so msgReceiver accepts its broadcasts.
        final List<ForumPublishContentImgsItem> imgsItems = getRelUploadImgs();
        if (imgsItems == null || imgsItems.isEmpty()) {
            return;
        }
        processDiaolog.setProcessVisible();
        this.curtaskId = taskId;
        TaskInfoEntity taskInfoDBBean = new TaskInfoEntity();
        taskInfoDBBean.setStarttime(System.currentTimeMillis());
        taskInfoDBBean.setTaskId(taskId);
        taskInfoDBBean.setTaskInfo(mTitleTv.getText().toString().trim());
        taskInfoDBBean.setStarttime(System.currentTimeMillis());
        taskInfoDBBean.setUserId(mLoginBean.id);
        taskInfoDBBean.setTasktype(TaskType.SHOPTRANS.findById());
        taskInfoDBBean.setTaskStatus(0);
        TaskInfoDB.getInstance(this).save(taskInfoDBBean);

        for (ForumPublishContentImgsItem temp : imgsItems) {
            if (StringUtils.isNullWithTrim(temp.getLocalPic())) {
                continue;
            }
            UploadImgEntity info = new UploadImgEntity();
            info.setLocalPic(temp.getLocalPic());
            info.setLocalThumbPic(temp.getLocalthbPic());
            info.setServerPicUrl(temp.getPic());
            info.setServerThumbPicUrl(temp.getThbpic());
            info.setPh(temp.getPh());
            info.setPw(temp.getPw());
            info.setTime(System.currentTimeMillis());
            info.setRecordeId(taskId);
            info.setUploadStatus(0);
            info.setRecordeType(TaskType.SHOPTRANS.findById());
            ImgUploadDB.getInstance(this).save(info);
        }
        goupload(taskInfoDBBean);
    }

    private void goupload(TaskInfoEntity taskInfoDBBean) {
        // The service receives the whole TaskInfoEntity in the intent extra.
        Intent intent = new Intent(this, UploadImgService.class);
        intent.putExtra("com.melritra.zailuliang.INTNET_PARAM_DATA_TASKID", taskInfoDBBean);
        startService(intent);
    }


    private void getPublishParams() {
        InformationHelper.getPublishParams(this, 6, 1, 0);
    }


    @Override
    protected void dispatchNetResponse(String method, int taskKey, String fMsg, Object data) {

        // method carries the result code: "500" reads data, "-1" shows the no-network tip, and any
        // other value parses fMsg for the error text.
        switch (taskKey) {
            // The returned post's id links the promotion entity. Status "3" with new local images
            // starts the background upload and waits for its broadcast; otherwise it closes
            // progress, shows the tip for status "1" or "0", opens the success screen and
            // finishes.
            case 524292:
                if ("500".equals(method)) {
                    try {
                        mPostEntity = (ForumPostEntity) data;
                        if (mPostEntity != null) {
                            if (batteryPublishEntity != null) {
                                batteryPublishEntity.setPid(mPostEntity.getId());
                                batteryPublishEntity.setType("11");
                            }

                            List<ForumPublishContentImgsItem> imgItems = getRelUploadImgs();
                            if (imgItems != null && !imgItems.isEmpty() && "3".equals(mPostEntity.getStatus())) {
                                pulishImgs(mPostEntity.getId(), false);
                            } else {
                                dismissCustomProcessDialog();
                                if (mPostEntity != null && "1".equals(mPostEntity.getStatus())) {
                                    ToastUtils.showShortToast(mContext, TipStringUtils.getPublishPostRewardSuccessTip(mPostEntity.getJifen(), mPostEntity.getEmpiric()));
                                } else if (mPostEntity != null && "0".equals(mPostEntity.getStatus())) {
                                    ToastUtils.showShortToast(mContext, TipStringUtils.discussAudit());
                                }
                                if (mPostEntity != null) {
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
                        // A failing cast or other exception while handling the reply closes
                        // progress and shows the commit failure tip.
                        OLog.e(e.toString());
                        dismissCustomProcessDialog();
                        ToastUtils.showShortToast(mActivity, TipStringUtils.commitFailure());
                    }

                } else if ("-1".equals(method)) {
                    dismissCustomProcessDialog();
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    dismissCustomProcessDialog();
                    Util.parseJsonMsg(mActivity, TipStringUtils.commitFailure(), fMsg);
                }
                break;
            case 524290:
                // Ends the loading state first, stores non-empty facility and district lists in
                // the shared home result, then fills the form.
                loadSuccess();
                if ("500".equals(method)) {
                    HouseDetailBean detailBean = (HouseDetailBean) data;
                    if (detailBean != null) {
                        List<AppHouseEquipmentEntity> equiList = detailBean.getEtype();
                        List<AppUsedDistrictEntity> districtList = detailBean.getArea();
                        if (equiList != null && !equiList.isEmpty()) {
                            BaseApplication.getInstance().getHomeResult().setFurnitureList(equiList);
                            setEquipmentList(equiList);
                            mEquipmentAdapter.notifyDataSetChanged();
                        }
                        if (districtList != null && !districtList.isEmpty()) {
                            BaseApplication.getInstance().getHomeResult().setDistrictList(districtList);

                        }
                        showDetailData(detailBean);
                    }
                } else if ("-1".equals(method)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                    loadFailure();
                } else {
                    Util.parseJsonMsg(mActivity, TipStringUtils.getLoadingFaulure(), fMsg);
                    loadFailure();
                }
                break;
        }
    }

    private void showDetailData(HouseDetailBean detailBean) {
        if (detailBean != null) {

            // Server media go in front of the existing add cell: the video first with its cover,
            // then images with the same url as full picture and thumbnail. Past twelve entries the
            // last one, the add cell, is dropped, so one video, eleven images and the add cell
            // make thirteen and lose the add cell.
            List<ForumPublishContentImgsItem> imgItems = new ArrayList<>();
            if (!StringUtils.isNullWithTrim(detailBean.getVideo())) {
                ForumPublishContentImgsItem item1 = new ForumPublishContentImgsItem();
                item1.setPic(detailBean.getVideo());
                item1.setThbpic(detailBean.getVpic());
                item1.setFileType(1);
                imgItems.add(item1);
            }
            List<String> images = detailBean.getImages();
            if (images != null && !images.isEmpty()) {
                ForumPublishContentImgsItem item2;
                for (String imgUrl : images) {
                    item2 = new ForumPublishContentImgsItem();
                    item2.setPic(imgUrl);
                    item2.setThbpic(imgUrl);
                    imgItems.add(item2);
                }
            }
            this.mFileItems.addAll(0, imgItems);

            if (mFileItems.size() > MAX_FILE_COUNT + MAX_VIDEOS) {
                mFileItems.remove(mFileItems.size() - 1);
            }
            contentImgsGridAdapter.setmDataList(mFileItems);
            mFilesGv.setAdapter(contentImgsGridAdapter);
            showGetImgView();

            // A village id other than empty or "0" restores the village and its district text with
            // no district tag, as the address picker does.
            if (!StringUtils.isNullWithTrim(detailBean.getVillage_id()) && !"0".equals(detailBean.getVillage_id())) {
                HouseVillageBean villageBean = new HouseVillageBean();
                villageBean.setName(detailBean.getVillage());
                villageBean.setId(detailBean.getVillage_id());
                villageBean.setDistrict(detailBean.getAdistrict());
                villeageET.setText(villageBean.getName());
                villeageET.setTextColor(getResources().getColor(R.color.gray_23));
                villeageET.setTag(villageBean);

                areaeET.setText(villageBean.getDistrict());
                areaeET.setTag(null);
            } else {
                // Without a village the address text after the first "-" is used: "A-B" gives "B",
                // "A-B-C" gives "B", and "A" stays "A". The district goes into the tag so commit
                // can send its id.
                HouseVillageBean villageBean = new HouseVillageBean();
                String adress = detailBean.getAddress();
                if (!StringUtils.isNullWithTrim(adress)) {
                    String[] temp = adress.split("-");
                    if (temp.length > 1) {
                        adress = temp[1];
                    } else {
                        adress = temp[0];
                    }
                }
                villageBean.setName(adress);
                villeageET.setText(adress);
                villeageET.setTag(villageBean);
                villeageET.setTextColor(getResources().getColor(R.color.gray_23));
                OMenuItem adrees = new OMenuItem();
                adrees.setName(detailBean.getAdistrict());
                adrees.setId(detailBean.getDistrict_id());
                areaeET.setText(adrees.getName());
                areaeET.setTag(adrees);
            }

            // An area of "-" and a rent or transfer fee of "-1" or "0" leave the field empty.
            if (!"-".equals(detailBean.getHousing_area())) {
                mRoomAreaET.setText(detailBean.getHousing_area());
            }

            if (!"-1".equals(detailBean.getRent()) && !"0".equals(detailBean.getRent())) {
                mTotalPriceET.setText(detailBean.getRent());
            }
            String section = detailBean.getSection();
            // Stored section and identity ids are matched against the option lists to restore
            // label and tag; unmatched ids keep the defaults.
            for (OMenuItem temp : lotList) {
                if (temp.getId().equals(section)) {
                    mLotTv.setText(temp.getName());
                    mLotTv.setTag(temp);
                }
            }
            if (!StringUtils.isNullWithTrim(detailBean.getThe_floor())) {
                // "3,5" fills start 3 and end 5; a single value fills only the start.
                String[] floor = detailBean.getThe_floor().split(",");
                if (floor.length > 0) {
                    mFloorStartET.setText(floor[0]);
                }
                if (floor.length > 1) {
                    mFloorEndET.setText(floor[1]);
                }
            }
            mFloorTotalET.setText(detailBean.getHighest_floor());

            if (!"-1".equals(detailBean.getTransferfee()) && !"0".equals(detailBean.getTransferfee())) {
                mTransferFeeET.setText(detailBean.getTransferfee());

            }
            mLeftDayET.setText(detailBean.getRemainlease());

            List<AppHouseEquipmentEntity> equiList = detailBean.getEtype();
            if (equiList != null && !equiList.isEmpty()) {
                setEquipmentList(equiList);
                mEquipmentAdapter.notifyDataSetChanged();
            }

            mTitleTv.setText(detailBean.getTitle());
            mDescTv.setText(detailBean.getDescription());
            // The promotion section is hidden and switched off while editing.
            mBatteryLy.setVisibility(View.GONE);
            mBatteryTogle.setOpened(false);

            mconactNameET.setText(detailBean.getLink_man());
            mconactMobileET.setText(detailBean.getMobile());
            String froM = detailBean.getIdentity();
            for (OMenuItem temp : fromList) {
                if (temp.getId().equals(froM)) {
                    mconactFromTv.setText(temp.getName());
                    mconactFromTv.setTag(temp);
                }
            }
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        // Results other than RESULT_OK are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_CAMERA:
                    // Without a recorded path there is no photo to read; otherwise the captured
                    // file is scaled to the grid cell size and added like a gallery pick.
                    if (cameraFile == null) {
                        return;
                    }
                    BitmapParam param = new BitmapParam();
                    param.setDesHeight(gridItmeWidth);
                    param.setDesWidth(gridItmeHeight);
                    List<LocalImageHelper.LocalFile> photos = new ArrayList<LocalImageHelper.LocalFile>();
                    LocalImageHelper.LocalFile file = BitmapUtil.getCaremePhoto(cameraFile, param);
                    photos.add(file);
                    resultForImages(photos);
                    break;
                // The picked village replaces the address
                // and clears the district tag.
                case REQUEST_CODE_ADDRESS:
                    // data must be non-null here, since its extras are read directly.
                    HouseVillageBean villageEntity = (HouseVillageBean) data.getExtras().getSerializable("villageEntity");
                    if (villageEntity != null) {
                        villeageET.setText(villageEntity.getName());
                        villeageET.setTextColor(getResources().getColor(R.color.gray_23));
                        villeageET.setTag(villageEntity);
                        areaeET.setText(villageEntity.getDistrict());
                        areaeET.setTag(null);
                    }
                    break;
                case REQUEST_CODE_PAY:
                    finish();
                    break;
                default:
                    break;
            }
        }
    }

    private void postSuccess(PublishSetBean setBean) {
        // The upload result's status, when present, replaces the post's status before the success
        // screen opens; the screen finishes either way.
        dismissCustomProcessDialog();

        if (mPostEntity != null) {
            mPostEntity.setInfotype(8);
            mPostEntity.setInfotypeName(typeName);
            if (setBean != null) {
                mPostEntity.setStatus(setBean.status);
            }
            InformationReleaseSuccessActivity.launcher(mContext, mPostEntity);
        }
        finish();
    }


    private void postFailure(UploadItem msg) {
        dismissCustomProcessDialog();
        showPostFailureDialog(msg);
    }


    private void showPostFailureDialog(final UploadItem item) {
        if (postdialog != null && postdialog.isShowing()) {
            postdialog.dismiss();
        }
        postdialog = DialogUtils.ComfirmDialog.showPostErrorDialog(mContext, new DialogCallBack() {

            @Override
            public void onCallBack() {
                // Retry works only with network: it reopens progress, reloads the task by id, user
                // and type from TaskInfoDB and restarts the service. The other button finishes the
                // screen.
                if (isNetwork()) {
                    postdialog.dismiss();
                    showCustomProcessDialog();
                    processDiaolog.setProcessVisible();
                    TaskInfoEntity taskBean = TaskInfoDB.getInstance(ShopTransferUpdateActivity.this).queryObjByTaskId(item.getTaskId(), item.getUserId(), item.getType());
                    goupload(taskBean);

                }
            }
        }, new DialogCallBack() {

            @Override
            public void onCallBack() {
                postdialog.dismiss();
                finish();
            }
        });
        // Back is consumed so the user has to pick one of the two buttons.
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

    private BroadcastReceiver msgReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts for other task ids or other listing types are ignored; a task result
            // opens the success screen or the retry dialog.
            String action = intent.getAction();
            if ("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_TASK".equals(action)) {
                UploadItem msg = (UploadItem) intent.getSerializableExtra("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_TASK_DATA");
                if (curtaskId == null || !curtaskId.equals(msg.getTaskId())) {
                    return;
                }
                if (TaskType.SHOPTRANS.findById() != msg.getType()) {
                    return;
                }
                // status 2: task succeeded, 3: task failed
                if (msg.getStatus() == 2) {
                    postSuccess(msg.getBean());
                } else if (msg.getStatus() == 3) {
                    postFailure(msg);
                }
            } else if ("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_IMG".equals(action)) {
                UploadItem msg = (UploadItem) intent.getSerializableExtra("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_IMG_DATA");
                if (curtaskId == null || !curtaskId.equals(msg.getTaskId())) {
                    return;
                }
                if (TaskType.SHOPTRANS.findById() != msg.getType()) {
                    return;
                }
                // status 1: upload in progress
                if (msg.getStatus() == 1) {
                    // Progress text counts finished images as total minus leftcount, so 5 local
                    // images with 2 left shows 3/5.
                    List<ForumPublishContentImgsItem> imgsItems = getRelUploadImgs();
                    int totalcount = imgsItems.size();
                    processDiaolog.setProcess(msg.getProcess());
                    processDiaolog.setProcessTxt("正在上传图片" + (totalcount - msg.getLeftcount()) + "/" + totalcount);
                    OLog.d("test", "上传图片process=" + msg.getProcess());
                } else {
                    OLog.d("test", "图片上传成功了" + msg.getStatus() + "&" + msg.getTasksubId());
                }

            }
        }
    };

    private void closeKeyBoard() {
        try {
            InputMethodManager inputMethod = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // The catch covers the case where no
            // view has focus.
            inputMethod.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            OLog.e(e.toString());
        }
    }

    private void showCustomProcessDialog() {
        // Builds a new dialog on every call; dismissCustomProcessDialog closes the latest one only
        // when it is showing.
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
        // Matches the registration in initWidget.
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(msgReceiver);
    }

    private void showDelDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Confirm finishes the screen; cancel only closes the dialog.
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
        // While isUpdateInfo holds, back shows the same dialog as the title bar; the other branch
        // ignores back while the progress or failure dialog is showing.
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

    private boolean isUpdateInfo() {
        // Returns true unconditionally, so both back paths show the confirm dialog.
        return true;
    }

    /**
     * Left empty: the load failure click does nothing on this screen.
     */
    @Override
    public void LoadingFarlureClickCallBack() {

    }

}
