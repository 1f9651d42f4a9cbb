/*
 * Loads an existing shop rental listing by the "id" extra, fills the form with it, and submits the
 * edited form through HouseRequestHelper.shopRentCreate with the same id. The media grid is driven
 * by mFileItems, which holds up to ten images and one video followed by an empty placeholder cell
 * whenever there is room. On submit, a newly recorded video has its cover image and then the video
 * itself uploaded through the shared UploadPicUtil singleton before the form is sent; a video
 * already on the server is reused by URL. The submit response arrives in dispatchNetResponse. If
 * new local images remain and the returned status is "3", they are written to TaskInfoDB and
 * ImgUploadDB and handed to UploadImgService, whose local broadcasts drive the progress dialog and
 * the final success or retry screen. The broadcast receiver is registered in initWidget and
 * unregistered in onDestroy.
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
 * The grid state is shared by every media method. Media items come first and the placeholder,
 * which has neither a local path nor a thumbnail URL, comes last. Tap handling, counting and
 * browsing all rely on that order, so any new insert must go before the last element.
 */
public class ShopRentalUpdateActivity extends BaseTitleBarActivity {

    /**
     * Request codes that onActivityResult switches on. It only acts on them when the result is
     * RESULT_OK.
     */
    private static final int REQUEST_CODE_CAMERA = 1;
    private static final int REQUEST_CODE_ADDRESS = 2;
    private static final int REQUEST_CODE_PAY = 3;

    private Unbinder mUnbinder;
    /**
     * Shown while the optional section is collapsed and hidden when it is expanded. initOption and
     * showOption set this together with mOptionLy.
     */
    @BindView(R.id.mbView)
    View mbView;
    @BindView(R.id.mOptionLy)
    View mOptionLy;
    @BindView(R.id.mOptionIv)
    ImageView mOptionIv;
    @BindView(R.id.mOptionMoreTv)
    TextView mOptionMoreTv;
    @BindView(R.id.filesGv)
    MyGridView mFilesGv;
    @BindView(R.id.villeageET)
    TextView villeageET;

    @BindView(R.id.areaeET)
    TextView areaeET;
    @BindView(R.id.mRoomAreaET)
    EditText mRoomAreaET;
    @BindView(R.id.mTotalPriceET)
    EditText mTotalPriceET;
    @BindView(R.id.mTitleTv)
    EditText mTitleTv;
    @BindView(R.id.mLotTv)
    TextView mLotTv;
    @BindView(R.id.mFloorStartET)
    EditText mFloorStartET;

    @BindView(R.id.mFloorEndET)
    EditText mFloorEndET;
    @BindView(R.id.mFloorTotalET)
    EditText mFloorTotalET;
    @BindView(R.id.supportingFacilitiesGv)
    MyGridView supportingFacilitiesGv;
    @BindView(R.id.mTransferFeeET)
    EditText mTransferFeeET;
    @BindView(R.id.mCommitBtn)
    TextView mCommitBtn;
    @BindView(R.id.mDescTv)
    EditText mDescTv;
    @BindView(R.id.mBatteryTogle)
    SwitchView mBatteryTogle;
    @BindView(R.id.mBatteryMainView)
    View mBatteryMainView;
    @BindView(R.id.mBatteryNameET)
    EditText mBatteryNameET;
    @BindView(R.id.mBatteryBackET)
    EditText mBatteryBackET;
    @BindView(R.id.mBatteryCountET)
    EditText mBatteryCountET;
    @BindView(R.id.mBatteryOnLineTimeTv)
    TextView mBatteryOnLineTimeTv;
    @BindView(R.id.mBatteryLy)
    View mBatteryLy;
    @BindView(R.id.mconactNameET)
    EditText mconactNameET;
    @BindView(R.id.mconactFromTv)
    TextView mconactFromTv;
    @BindView(R.id.mconactMobileET)
    EditText mconactMobileET;
    @BindView(R.id.defaultImgView)
    View defaultImgView;
    @BindView(R.id.mServeInfoTv)
    TextView mServeInfoTv;
    @BindView(R.id.mServiceCheckBox)
    CheckBox mServiceCheckBox;

    /**
     * Taken from BaseApplication in initWidget. Commit reads its forbid flag and id without a null
     * check, so both launchers route through navigateNeedLogin first.
     */
    private LoginBean mLoginBean;
    private HouseEquipmentAdapter mEquipmentAdapter;
    /**
     * Equipment options for the facilities grid, where a flag of "1" marks an item as selected.
     * The list object is filled in place by setEquipmentList so the adapter built on it stays
     * attached.
     */
    private List<AppHouseEquipmentEntity> mEquipmentList;
    /**
     * Rebuilt on every commit from the entries flagged "1", so stale selections from an earlier
     * attempt never carry over.
     */
    private List<String> equiIds = new ArrayList<>();

    private PostProcessDialog processDiaolog;//上传进度框
    private boolean fromBattery;//是否从任务跳转过来
    private InformationPublishCommonImgsGridAdapter contentImgsGridAdapter;
    /**
     * Starts with only the placeholder; the upper bound is MAX_FILE_COUNT. Every add or remove
     * path ends by handing the list to the adapter and calling showGetImgView so the grid and the
     * empty-state view stay in sync.
     */
    private List<ForumPublishContentImgsItem> mFileItems = new ArrayList<>();
    /**
     * Absolute path of the file the camera was told to write to. It is set just before the capture
     * intent is launched and read back on REQUEST_CODE_CAMERA.
     */
    private String cameraFile;
    /**
     * Square cell size computed in initImgGridView. It is passed to the image adapter and to the
     * camera thumbnail decode.
     */
    private int gridItmeWidth, gridItmeHeight;
    private final int MAX_PHOTOS = 10;
    private final int MAX_VIDEOS = 1;
    /**
     * Eleven slots in total. When all are used by media, the placeholder is left out.
     */
    private final int MAX_FILE_COUNT = MAX_PHOTOS + MAX_VIDEOS;
    private BottomMenuDialog bottomMenuDialog;
    private Dialog postdialog = null;
    private Dialog dialog;
    private String curtaskId;//任务ID
    /**
     * Built from the battery fields on a commit with the switch open, and cleared when the switch
     * is turned off or the switch is closed at commit. The submit response later stamps it with
     * the post id.
     */
    private BatteryPublishEntity batteryPublishEntity = null;//电池
    /**
     * Listing id from the launch intent. It is used both to load the detail and as the id on the
     * submitted entity, which makes the submit an update of that listing.
     */
    private String id;
    /**
     * Post returned by the submit response. It is kept so that postSuccess, fired later by the
     * upload broadcast, can open the success screen with it.
     */
    private ForumPostEntity mPostEntity;//发帖

    /**
     * Fixed contact-source options built in initData. Their ids are matched against the detail's
     * identity field when the form is filled.
     */
    private List<OMenuItem> fromList = new ArrayList<>();
    private List<OMenuItem> lotList = new ArrayList<>();
    /**
     * Set to the screen title in initWidget and passed to the success screen as the info type
     * name.
     */
    private String typeName;

    /**
     * Requires a logged-in user before opening the editor for the given listing id. CLEAR_TOP and
     * NEW_TASK let it be started from a non-activity context.
     */
    public static void launcher(final Context mContext, final String id) {
        LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
            @Override
            public void onLogin(LoginBean mLoginBean) {
                Intent intent = new Intent(mContext, ShopRentalUpdateActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("id", id);
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Same login gate, but it carries an EntityVideo under "video" instead of an id. onNewIntent
     * reads that extra and appends the video to the grid when the intent reaches an existing
     * instance.
     */
    public static void launcherTop(final Context mContext, final EntityVideo ev) {
        LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
            @Override
            public void onLogin(LoginBean mLoginBean) {
                Intent intent = new Intent(mContext, ShopRentalUpdateActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("video", ev);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.house_activity_shop_rental_update);
        mUnbinder = ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        super.initData();
        // Each string-array entry is split on a comma into id then name, so every entry must
        // contain a comma. For example, an entry "2,name" gives id "2" and name "name".
        String[] ss = getResources().getStringArray(R.array.shop_lot_type);
        for (int i = 0; i < ss.length; i++) {
            String[] resultStrings = ss[i].split(",");
            OMenuItem oMenuItem = new OMenuItem();
            oMenuItem.setName(resultStrings[1]);
            oMenuItem.setId(resultStrings[0]);
            lotList.add(oMenuItem);
        }

        // The two contact sources get ids "0" and "1". These ids are what commit sends and what
        // showDetailData compares with the detail's identity.
        OMenuItem oMenuItem = new OMenuItem();
        oMenuItem.setName("个人");
        oMenuItem.setId("0");
        fromList.add(oMenuItem);

        oMenuItem = new OMenuItem();
        oMenuItem.setName("中介");
        oMenuItem.setId("1");
        fromList.add(oMenuItem);
    }

    @Override
    public void initWidget() {
        // Order matters here. The intent extras are read before the grids and battery section are
        // built, the upload receiver is registered before any upload can start, and the detail
        // request is sent last, once every view it fills exists.
        super.initWidget();
        setTitle(typeName = getString(R.string.task_type_shop_rental_str));
        setmOnLeftClickListener(new OnTitleBarLeftClickListener() {
            @Override
            public void onClick() {
                // isUpdateInfo returns true, so the title-bar back button always asks through the
                // save dialog instead of closing directly.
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

        initFaciData();
        initImgGridView();
        initBattery();
        // Listens for both the task-level and the per-image broadcasts from UploadImgService.
        // msgReceiver ignores any broadcast whose task id is not curtaskId.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_TASK");
        filter.addAction("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_IMG");
        LocalBroadcastManager.getInstance(mContext).registerReceiver(msgReceiver, filter);

        initConactView();
        initOption();
        // Shows the loading state. The detail branch of dispatchNetResponse clears it with
        // loadSuccess or loadFailure.
        loading();
        getDetailData();
    }

    private void getDetailData() {
        // Sends the listing id; the response comes back asynchronously through
        // dispatchNetResponse, where the cast to HouseDetailBean happens.
        HouseRequestHelper.getHouseShopRentDetail(this, id, 15, null);
    }

    /**
     * Each link of the home-result chain is null-checked, so a missing home result or about entity
     * reads as the feature being off rather than crashing. Only a value of exactly 1 turns it on.
     */
    private boolean isBattery() {
        return BaseApplication.getInstance().getHomeResult() != null &&
                BaseApplication.getInstance().getHomeResult().getAbout() != null &&
                BaseApplication.getInstance().getHomeResult().getAbout().getIsBattery() == 1;
    }

    /**
     * With the feature off, the whole battery block is hidden and the switch is closed, so
     * commit's isOpened check skips all battery validation. With it on, the switch starts closed
     * and the detail fields stay hidden until it is turned on.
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
                    // The listener moves the switch itself with toggleSwitch and then reveals the
                    // battery fields.
                    mBatteryTogle.toggleSwitch(true);
                    mBatteryMainView.setVisibility(View.VISIBLE);
                }

                @Override
                public void toggleToOff(SwitchView view) {
                    // When the screen was opened from a battery task, turning the switch off is
                    // refused by forcing it back open, so the battery fields stay required.
                    if (fromBattery) {
                        mBatteryTogle.setOpened(true);
                        return;
                    }
                    mBatteryTogle.toggleSwitch(false);
                    mBatteryMainView.setVisibility(View.GONE);
                    // Dropping the entity means a later commit with the switch closed carries no
                    // battery data.
                    batteryPublishEntity = null;
                }
            });

            // Pre-opens the section for the battery-task entry point. The toggleToOff guard above
            // then keeps it open.
            if (fromBattery) {
                mBatteryTogle.toggleSwitch(true);
                mBatteryMainView.setVisibility(View.VISIBLE);
                mBatteryTogle.setOpened(true);
            }

            // Limits the reward to two decimals. A leading "." becomes "0.". Once the field holds
            // a dot followed by two digits (in "12.50" the part ".50" has length 3), an insertion
            // after the dot is rejected; ones before the dot still go in.
            mBatteryBackET.setFilters(new InputFilter[]{new InputFilter() {

                @Override
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart,
                                           int dend) {
                    if (source.equals(".") && dest.toString().length() == 0) {
                        return "0.";
                    }
                    if (dest.toString().contains(".")) {
                        int index = dest.toString().indexOf(".");
                        int mlength = dest.toString().substring(index).length();
                        if (mlength == 3 && dstart > index) {
                            return "";
                        }
                    }
                    // Returning null keeps the typed text unchanged, which is how InputFilter
                    // accepts input.
                    return null;
                }
            }});
        }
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

    /**
     * Seeds the facilities grid from the home result's shop rent list, which must already be
     * loaded because it is read without a null check. The detail response later replaces the list
     * with the listing's own equipment.
     */
    private void initFaciData() {
        mEquipmentList = new ArrayList<>();
        setEquipmentList(BaseApplication.getInstance().getHomeResult().getShopRentFurnitureList());

        mEquipmentAdapter = new HouseEquipmentAdapter(mContext, mEquipmentList);
        supportingFacilitiesGv.setNumColumns(5);
        supportingFacilitiesGv.setAdapter(mEquipmentAdapter);
        mEquipmentAdapter.setCallBack(new ItemClickCallBack() {

            @Override
            public void onCallBack(View view, Object obj, int position) {
                // Flips the selection: a flag of "1" becomes "0", and anything else, including
                // null, becomes "1".
                AppHouseEquipmentEntity eq = mEquipmentList.get(position);
                if (eq.getFlag() != null && eq.getFlag().equals("1")) {
                    eq.setFlag("0");
                } else {
                    eq.setFlag("1");
                }
                mEquipmentAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Clears and refills the existing list object instead of assigning a new one. A null or empty
     * input leaves it empty, and callers notify the adapter afterwards.
     */
    private void setEquipmentList(List<AppHouseEquipmentEntity> list) {
        if (mEquipmentList != null) {
            mEquipmentList.clear();
        }
        if (list != null && !list.isEmpty()) {
            mEquipmentList.addAll(list);
        }
    }

    /**
     * Four columns with 10dp gaps and 10dp padding, so five spacings are subtracted from the
     * screen width. For example, a 1080px screen at density 3 gives a space of 30 and a cell of
     * (1080 - 90 - 60) / 4 = 232px.
     */
    private void initImgGridView() {
        int space = DensityUtils.dip2px(mContext, 10);
        mFilesGv.setHorizontalSpacing(space);
        mFilesGv.setVerticalSpacing(space);
        mFilesGv.setPadding(space, space, space, space);
        mFilesGv.setNumColumns(4);
        gridItmeWidth = gridItmeHeight = (DensityUtils.getScreenW(mContext) - space * 3 - space * 2) / 4;

        // Starts the list with the placeholder cell that opens the picker.
        ForumPublishContentImgsItem addImgItem = new ForumPublishContentImgsItem();
        mFileItems.add(addImgItem);
        contentImgsGridAdapter = new InformationPublishCommonImgsGridAdapter(this, mFileItems, new BitmapParam(gridItmeWidth, gridItmeHeight));
        // The delete icon in a cell carries its item in the selected_view tag, and removeItem
        // takes it from the list.
        contentImgsGridAdapter.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ForumPublishContentImgsItem item = (ForumPublishContentImgsItem) v.getTag(R.id.selected_view);
                removeItem(item);
            }
        });
        mFilesGv.setAdapter(contentImgsGridAdapter);
        mFilesGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View view, int parentIndex, long arg3) {
                closeKeyBoard();
                ForumPublishContentImgsItem item = contentImgsGridAdapter.getmDataList().get(parentIndex);
                // A cell with neither a local path nor a thumbnail URL is the placeholder, so
                // tapping it opens the picker; any other cell opens the browser at that position.
                if (StringUtils.isNullWithTrim(item.getLocalPic()) && StringUtils.isNullWithTrim(item.getThbpic())) {
                    showPhotoPictureDialog();
                } else {
                    gotoShowFiles(mFileItems, parentIndex);
                }
            }
        });
        showGetImgView();
    }

    private void showGetImgView() {
        // More than one entry means at least one media item next to the placeholder, or a full
        // list without one. A lone placeholder shows the empty-state view instead of the grid.
        if (mFileItems.size() > 1) {
            defaultImgView.setVisibility(View.GONE);
            mFilesGv.setVisibility(View.VISIBLE);
        } else {
            defaultImgView.setVisibility(View.VISIBLE);
            mFilesGv.setVisibility(View.GONE);
        }
    }

    private void initConactView() {
        // Prefills the contact fields from the login, and defaults the source to id "0" so
        // commit's source check passes even if the detail has no match.
        if (mLoginBean != null) {
            mconactNameET.setText(mLoginBean.nickname);
            mconactMobileET.setText(mLoginBean.mobile);
        }
        OMenuItem item = new OMenuItem();
        item.setName("个人");
        item.setId("0");
        mconactFromTv.setTag(item);
        mconactFromTv.setText(item.getName());
        ThemeColorUtils.setBtnBgColorNoRadio(mCommitBtn);
    }

    private void removeItem(ForumPublishContentImgsItem item) {
        // Removing an item that exists only on the server (thumbnail URL, no local path) records a
        // deletion in isup. commitHouseData raises it to 1 if any local image is still present.
        if (!StringUtils.isNullWithTrim(item.getThbpic()) && StringUtils.isNullWithTrim(item.getLocalPic())) {
            isup = 2;
        }
        mFileItems.remove(item);
        // Re-adds the placeholder only if every remaining item has a local path or a thumbnail
        // URL, so an existing placeholder is never duplicated. A full list of 11 files has no placeholder;
        // removing one leaves 10 local files, and the add slot comes back.
        if (mFileItems.size() < MAX_FILE_COUNT) {
            boolean addItems = true;
            for (ForumPublishContentImgsItem it : mFileItems) {
                if (StringUtils.isNullWithTrim(it.getLocalPic()) && StringUtils.isNullWithTrim(it.getThbpic())) {
                    addItems = false;
                    break;
                }
            }
            if (addItems) {
                ForumPublishContentImgsItem addImgItem = new ForumPublishContentImgsItem();
                mFileItems.add(addImgItem);
            }
        }
        contentImgsGridAdapter.notifyDataSetChanged();
        showGetImgView();
    }

    @OnClick({R.id.mBatteryNotice})
    public void onShowNotice() {
        // The notice window is anchored to the village field.
        PublicNoticeWindow.showBatteryHelpNoticeWindow(mContext, villeageET);
    }

    private void initOption() {
        // The optional section starts collapsed, with the expand icon and mbView visible.
        mOptionLy.setVisibility(View.GONE);
        mOptionIv.setImageResource(R.drawable.expand_down_img);
        mbView.setVisibility(View.VISIBLE);
        mOptionMoreTv.setText("展开更多");

    }

    @OnClick({R.id.mOptionIv, R.id.mOptionMoreTv})
    public void showOption() {
        // Toggles the optional section. The expand branch sets mbView visible and then gone, so it
        // ends hidden while the section is open.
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

    @OnClick(R.id.villeageET)
    public void onSelVillageArea() {
        // The district picker only opens when the village has no id, because a known village
        // already carries its district. When the cached district list is empty, publish params are
        // requested instead of showing a dialog.
        HouseVillageBean villageBean = (HouseVillageBean) villeageET.getTag();
        if (villageBean == null || StringUtils.isNullWithTrim(villageBean.getId())) {
            List<AppUsedDistrictEntity> list = BaseApplication.getInstance()
                    .getHomeResult().getDistrictList();
            if (list == null || list.isEmpty()) {
                getPublishParams();
            } else {
                showDistrictDialog(list);
            }
        }
    }

    @OnClick(R.id.mLotTv)
    public void onSelLot() {
        OMenuItem tag = (OMenuItem) mLotTv.getTag();
        // The current tag is passed so the dialog can mark the existing choice; the callback
        // writes both text and tag.
        InfomationListSelDialog dialog = new InfomationListSelDialog(mContext, lotList, tag);
        dialog.show();
        dialog.setOnTablewareCallBack(new InfomationListSelDialog.OnTablewareCallBack() {
            @Override
            public void onTablewareBack(OMenuItem oMenuItem) {
                mLotTv.setText(oMenuItem.getName());
                mLotTv.setTag(oMenuItem);
            }
        });
    }

    /**
     * 显示选择区域
     */
    private void showDistrictDialog(final List<AppUsedDistrictEntity> list) {
        // Entries with a blank id or id "0" are left out of the choices. A null or empty list only
        // shows a toast.
        if (list != null && !list.isEmpty()) {
            OMenuItem tag = (OMenuItem) areaeET.getTag();
            List<OMenuItem> menuItems = new ArrayList<>();
            for (AppUsedDistrictEntity entity : list) {
                if (StringUtils.isNullWithTrim(entity.getId()) || "0".equals(entity.getId())) {
                    continue;
                }
                OMenuItem item = new OMenuItem();
                item.setId(entity.getId());
                item.setName(entity.getName());
                menuItems.add(item);
            }
            InfomationListSelDialog dialog = new InfomationListSelDialog(mContext, menuItems, tag);
            dialog.show();
            dialog.setOnTablewareCallBack(new InfomationListSelDialog.OnTablewareCallBack() {
                @Override
                public void onTablewareBack(OMenuItem oMenuItem) {
                    areaeET.setTag(oMenuItem);
                    areaeET.setText(oMenuItem.getName());
                }
            });
        } else {
            ToastUtil.show(mContext, "暂无区域数据");
        }
    }

    @OnClick(R.id.mconactFromTv)
    public void onSelConactFrom() {
        // Same pattern as the lot picker, over the two fixed contact sources.
        OMenuItem tag = (OMenuItem) mconactFromTv.getTag();
        InfomationListSelDialog dialog = new InfomationListSelDialog(mContext, fromList, tag);
        dialog.show();
        dialog.setOnTablewareCallBack(new InfomationListSelDialog.OnTablewareCallBack() {
            @Override
            public void onTablewareBack(OMenuItem oMenuItem) {
                mconactFromTv.setTag(oMenuItem);
                mconactFromTv.setText(oMenuItem.getName());
            }
        });
    }

    @OnClick(R.id.mBatteryOnLineTimeTv)
    public void onSelBatteryOnLineTimeClick() {
        String occurTime = (String) mBatteryOnLineTimeTv.getTag();
        // Offers two years, the current year Y and Y + 1, each labelled with a year suffix. The
        // previous raw selection from the tag is passed back in as the preset.
        int curYear = Integer.valueOf(WheelViewUtils.nowYear());
        String[] year = new String[2];

        for (int i = 0; i < year.length; i++) {
            year[i] = String.valueOf(curYear + i) + "年";
        }

        SelOptionUnionLinkageDialog infomartionListMarketDialog = new SelOptionUnionLinkageDialog(
                mContext, year, occurTime, true, true, new SelOptionUnionLinkageDialog.SelOptionCallBack() {
            @Override
            public void onGetSuccess(final String resultV) {
                // The raw result goes into the tag for commit, and only a formatted label goes
                // into the text.
                mBatteryOnLineTimeTv.setTag(resultV);
                mBatteryOnLineTimeTv.setText(DateUtil.getDateYMDLabel(resultV));

            }
        });
        infomartionListMarketDialog.show();
    }

    @OnClick(R.id.selPhotosRy)
    public void onSelPhotosClick() {
        showPhotoPictureDialog();
    }

    @OnClick(R.id.addressRl)
    public void onAddressClick() {
        // The chosen village comes back through onActivityResult with REQUEST_CODE_ADDRESS.
        InformationAddressActivity.launcherForResult(mActivity, null, REQUEST_CODE_ADDRESS);
    }

    @OnClick(R.id.mServeInfoTv)
    public void showServerinfo() {
        Intent serIntent = new Intent(this, WebViewActivity.class);
        serIntent.putExtra("uri_key", WebSiteUtils.getServiceProvisionSite());
        serIntent.putExtra("name", getString(R.string.title_webview_server_info));
        serIntent.putExtra("shareflag", false);
        this.startActivity(serIntent);
    }

    @OnClick(R.id.fillTitleIv)
    public void fillTitleClick() {
        StringBuffer stringBuffer = new StringBuffer();
        HouseVillageBean villeageBean = (HouseVillageBean) villeageET.getTag();
        if (villeageBean != null) {
            String village = villeageBean.getName();
            stringBuffer.append(village);
        }

        String qm = mRoomAreaET.getText().toString().trim();
        if (!StringUtils.isNullWithTrim(qm)) {
            if (stringBuffer.length() > 0) {
                stringBuffer.append(" ");
            }
            stringBuffer.append(qm + "㎡");
        }

        String lotType = mLotTv.getText().toString().trim();
        if (!StringUtils.isNullWithTrim(lotType)) {
            if (stringBuffer.length() > 0) {
                stringBuffer.append(" ");
            }
            stringBuffer.append(lotType);
        }

        mTitleTv.setText(null);
        if (StringUtils.isNullWithTrim(stringBuffer.toString())) {
            ToastUtil.show(mContext, "请先填写一点儿信息给点提示嘛");
        } else {
            mTitleTv.setText(stringBuffer.toString());
            mTitleTv.setSelection(mTitleTv.getText().length());
        }
    }

    @OnClick(R.id.mCommitBtn)
    public void commit() {
        commitHouseSaleData();
    }

    private void commitHouseSaleData() {
        // Each check shows a toast and returns on the first failure, so the order below is the
        // order the user sees errors in. Only after all pass is the progress dialog shown and the
        // upload or submit started.
        if (mLoginBean.forbid == 1) {
            ToastUtils.showShortToast(mActivity, TipStringUtils.forbidTips());
            return;
        }
        // A size of one or less means the grid holds only the placeholder, so no media has been
        // added.
        if (mFileItems.size() <= 1) {
            ToastUtil.show(mContext, "请至少上传一张图片");
            return;
        }

        HouseVillageBean villeageBean = (HouseVillageBean) villeageET.getTag();
        if (villeageBean == null) {
            ToastUtil.show(mContext, "请填写小区/地址");
            return;
        }
        String areaId = null;
        // A free-text address has no village id, so a district from areaeET is required. A known
        // village sends a null areaId.
        if (StringUtils.isNullWithTrim(villeageBean.getId())) {
            OMenuItem item = (OMenuItem) areaeET.getTag();
            if (item == null) {
                ToastUtil.show(mContext, "请选择区域");
                return;
            }
            areaId = item.getId();
        }

        String houseArea = mRoomAreaET.getText().toString().trim();
        if (StringUtils.isNullWithTrim(houseArea)) {
            ToastUtil.show(mContext, "请填写面积");
            return;
        }
        // Rent is optional and is sent as typed, even when empty.
        String rent = mTotalPriceET.getText().toString().trim();

        String title = mTitleTv.getText().toString().trim();
        if (StringUtils.isNullWithTrim(title)) {
            ToastUtil.show(mContext, "请填写标题");
            return;
        }
        // The length is counted after trimming. For example, "Shop" (4 characters) is rejected and
        // "Shop A" (6) passes.
        if (title.length() < 5) {
            ToastUtil.show(mContext, "标题字数不足5字");
            return;
        }
        if (mBatteryTogle.isOpened()) {
            String name = mBatteryNameET.getText().toString();
            if (StringUtils.isNullWithTrim(name)) {
                ToastUtil.show(mContext, "请填写任务名称");
                return;
            }
            String back = mBatteryBackET.getText().toString();
            if (StringUtils.isNullWithTrim(back)) {
                ToastUtil.show(mContext, "任务奖励为必填");
                return;
            }
            try {
                // The reward must parse as a double and be strictly positive. Input such as "0.00"
                // parses but is rejected.
                double dd = Double.parseDouble(back);
                if (dd <= 0) {
                    ToastUtil.show(mContext, "任务奖励必须大于0");
                    return;
                }
            } catch (Exception e) {
                ToastUtil.show(mContext, "任务奖励格式不正确");
                return;
            }
            String count = mBatteryCountET.getText().toString();
            if (StringUtils.isNullWithTrim(count)) {
                ToastUtil.show(mContext, "请填写任务数量");
                return;
            }

            try {
                int count1 = Integer.parseInt(count);
                if (count1 <= 0) {
                    ToastUtil.show(mContext, "任务数量必须大于0");
                    return;
                }
                // The minimum count only applies when the home result and its about entity are
                // loaded; otherwise any positive count passes.
                if (BaseApplication.getInstance().getHomeResult() != null &&
                        BaseApplication.getInstance().getHomeResult().getAbout() != null) {
                    AppAboutEntity entity = BaseApplication.getInstance().getHomeResult().getAbout();
                    if (count1 < entity.getMinNum()) {
                        ToastUtil.show(mContext, "推广的数量不能小于" + entity.getMinNum() + "噢");
                        return;
                    }
                }
            } catch (Exception e) {
                ToastUtil.show(mContext, "请填写正确的任务数量");
                return;
            }


            String ontimeV = (String) mBatteryOnLineTimeTv.getTag();
            if (StringUtils.isNullWithTrim(ontimeV)) {
                ToastUtil.show(mContext, "请选择上线时间");
                return;
            }
            try {
                // Caps the total spend. For example, a reward of 50.5 with a count of 2000 gives
                // 101000, which exceeds 99999 and is rejected.
                double backAll = Double.parseDouble(back) * Integer.parseInt(count);
                if (backAll > 99999) {
                    ToastUtil.show(mContext, "当前推广费用金额不能大于99999");
                    return;
                }
            } catch (Exception e) {

            }
            // The stored date string is turned into a timestamp and sent as text. The entity is
            // rebuilt from the fields on every commit.
            long ontime = DateUtil.getDateTimestampYMD(ontimeV);
            batteryPublishEntity = new BatteryPublishEntity();
            batteryPublishEntity.setOntime(ontime + "");
            batteryPublishEntity.setNum(Integer.parseInt(count));
            batteryPublishEntity.setName(name);
            batteryPublishEntity.setMoney(Double.parseDouble(back));
        } else {
            batteryPublishEntity = null;
        }

        // The service agreement is checked after the battery fields, so battery errors are
        // reported before the agreement prompt.
        if (!mServiceCheckBox.isChecked()) {
            ToastUtils.showShortToast(mContext, TipStringUtils.notAgreedServe());
            return;
        }
        String contact = mconactNameET.getText().toString().trim();
        if (StringUtils.isNullWithTrim(contact)) {
            ToastUtils.showShortToast(mContext, "请填写联系人");
            return;
        }
        String mobile = mconactMobileET.getText().toString().trim();
        if (StringUtils.isNullWithTrim(mobile)) {
            ToastUtils.showShortToast(mContext, "请填写电话");
            return;
        }
        OMenuItem fromItem = (OMenuItem) mconactFromTv.getTag();
        String linkFrom = null;
        if (fromItem != null) {
            linkFrom = fromItem.getId();
        } else {
            ToastUtil.show(mContext, "请选择来源");
            return;
        }

        //楼层
        StringBuffer floorStringBuffer = new StringBuffer();
        String floorStart = mFloorStartET.getText().toString().trim();
        String floorEnd = mFloorEndET.getText().toString().trim();
        if (!StringUtils.isNullWithTrim(floorStart)) {
            if (floorStringBuffer.length() > 0) {
                floorStringBuffer.append(",");
            }
            floorStringBuffer.append(floorStart);
        }

        if (!StringUtils.isNullWithTrim(floorEnd)) {
            if (floorStringBuffer.length() > 0) {
                floorStringBuffer.append(",");
            }
            floorStringBuffer.append(floorEnd);
        }

        String totalFloor = mFloorTotalET.getText().toString().trim();
        // A lot that was never picked is sent as null.
        OMenuItem tag = (OMenuItem) mLotTv.getTag();
        String lot = tag == null ? null : tag.getId();

        String transferFee = mTransferFeeET.getText().toString().trim();
        String desc = mDescTv.getText().toString().trim();
        equiIds.clear();
        if (mEquipmentList != null && !mEquipmentList.isEmpty()) {
            for (AppHouseEquipmentEntity entity : mEquipmentList) {
                if ("1".equals(entity.getFlag())) {
                    equiIds.add(entity.getId());
                }
            }
        }
        InformationHouseSalePublishParamsEntity baseParams = new InformationHouseSalePublishParamsEntity();
        baseParams.setEquiIds(equiIds);
        baseParams.setShopRentType(1);
        baseParams.setTitle(title);
        // Only images go into imgItems: type 0 with a local path or a thumbnail URL. The video
        // travels separately through videoUrl and videoFGUrl.
        baseParams.setImgItems(getUploadImgs());
        baseParams.setVillageId(villeageBean.getId());
        baseParams.setVillageName(villeageBean.getName());
        baseParams.setAreaId(areaId);
        baseParams.setTotalSalePrice(rent);
        baseParams.setDescription(desc);
        baseParams.setHousearea(houseArea);
        baseParams.setThe_floor(floorStringBuffer.toString());
        baseParams.setTotalFloor(totalFloor);
        baseParams.setLink_man(contact);
        baseParams.setLink_mobile(mobile);
        baseParams.setLink_from(linkFrom);
        baseParams.setUserid(mLoginBean.id);
        baseParams.setLot(lot);
        baseParams.setTransferFee(transferFee);

        // A video with a server URL in pic came from the loaded detail and is sent as is. A local
        // video has no pic, so its cover is uploaded first, then the video, and only then is the
        // form submitted.
        ForumPublishContentImgsItem videoItem = getVideoItem(mFileItems);
        showCustomProcessDialog();
        if (videoItem != null) {
            if (!StringUtils.isNullWithTrim(videoItem.getPic())) {
                baseParams.setVideoFGUrl(videoItem.getThbpic());
                baseParams.setVideoUrl(videoItem.getPic());
                commitHouseData(baseParams);
            } else {
                uploadVideoFImg(videoItem, baseParams);
            }
        } else {
            commitHouseData(baseParams);
        }
    }

    private void uploadVideoFImg(final ForumPublishContentImgsItem videoItem, final InformationHouseSalePublishParamsEntity baseParams) {
        // Uploads the video's local cover image, and on success chains into uploadVideo. The
        // shared UploadPicUtil listener is replaced at each stage, so only one upload may be in
        // flight.
        processDiaolog.setProcessVisible();
        final UploadPicUtil uploadUtil = UploadPicUtil.getInstance();
        uploadUtil.setOnUploadProcessListener(new UploadPicUtil.OnUploadProcessListener() {

            @Override
            public void onUploadProcess(final int uploadSize) {
                // These callbacks may come from a worker thread, so UI work is posted with
                // runOnUiThread and skipped once the activity is destroyed.
                if (!isDestoryed()) {
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            if (imgTFileSize > 0) {
                                // Percent of the cover uploaded. For example, 512000 bytes sent of
                                // 2048000 gives 25. The size check avoids dividing by zero before
                                // initUpload has run.
                                int p = (int) (uploadSize * 100.0f / imgTFileSize);
                                processDiaolog.setProcess(p);
                            }
                        }
                    });
                }
            }

            @Override
            public void initUpload(final int fileSize) {
                if (!isDestoryed()) {
                    // Written before the UI runnable is posted, so progress callbacks that follow
                    // can already use the real total.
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
            public void onUploadFailed(int status) {
                dismissCustomProcessDialog();
                ToastUtils.showShortToast(mContext, TipStringUtils.commitFailure());
            }

            @Override
            public void onUploadSucced(String result) {
                OLog.i(result);
                if (!isDestoryed()) {
                    if ("1".equals(result)) {
                        String fileName = uploadUtil.getmParam().get("img_name");
                        // The public URL is rebuilt from the same date and img_name values that
                        // were sent with the upload, so it points at the stored file.
                        String resultpic = ConfigTypeUtils.appImagSeverUrl() + uploadUtil.getmParam().get("date") + "/" + fileName;
                        if (videoItem != null) {
                            videoItem.setThbpic(resultpic);
                            uploadVideo(videoItem, baseParams);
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

        // inJustDecodeBounds fills only outWidth and outHeight without decoding pixels; the size
        // goes into the generated file name.
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(videoItem.getLocalthbPic(), opts);

        String fileName = createFileName(opts.outWidth, opts.outHeight);
        params.put("img_name", fileName);
        params.put("date", DateUtil.getSecretCurDate());
        // The upload folder comes from the home result's about entity, which must be loaded here.
        params.put("dir", BaseApplication.getInstance().getHomeResult().getAbout().folder);

        uploadUtil.uploadFile(videoItem.getLocalthbPic(), "Filedata",
                ConfigTypeUtils.getUploadServer(), params);
    }

    /**
     * 根据长宽生成文件名称
     */
    private String createFileName(int width, int height) {
        // The random part ends up as a four-digit number from 1000 to 9999, so a name looks like
        // millis_4821_720_1280.png for a 720x1280 image.
        double a = Math.random() * 9.0D; //生成的a限定在0到9之间
        a = a + 1.0D; //使a限定在1到10之间
        a = a * 1000.0D; //使a限定在1000到10000之间
        long temp = (long) a;
        return System.currentTimeMillis() + "_" + temp + "_" + width + "_" + height + ".png";
    }

    /**
     * Total bytes reported by initUpload for the cover upload; it is the divisor for the progress
     * percent.
     */
    private int imgTFileSize;
    /**
     * Same role for the video upload. It is reset to zero when that upload starts so old totals
     * are not reused.
     */
    private int videoTFileSize;

    /**
     * 根据时长、大小和长宽生成视频文件名称
     */
    private String createVideoFileName(String prefix, long timeLength, long fileSize, int width, int height) {
        // The name is built from the current time, duration in whole seconds, size in whole KB,
        // width and height. For example, 15300 ms and 5242880 bytes at 720x1280 give
        // millis_15_5120_720_1280.mp4.
        return System.currentTimeMillis() + "_" + timeLength / 1000 + "_" + fileSize / 1024 + "_" + width + "_" + height + ".mp4";

    }

    private void uploadVideo(final ForumPublishContentImgsItem videoItem, final InformationHouseSalePublishParamsEntity baseParams) {
        // Uploads the local video file once its cover URL is known. On success it fills both video
        // URLs on the params and submits the form.
        videoTFileSize = 0;
        final UploadPicUtil uploadUtil = UploadPicUtil.getInstance();
        uploadUtil.setOnUploadProcessListener(new UploadPicUtil.OnUploadProcessListener() {

            @Override
            public void onUploadProcess(final int uploadSize) {
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        if (videoTFileSize > 0) {
                            int p = (int) (uploadSize * 100.0f / videoTFileSize);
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
            public void onUploadFailed(int status) {
                dismissCustomProcessDialog();
                ToastUtils.showShortToast(mContext, TipStringUtils.commitFailure());
            }

            @Override
            public void onUploadSucced(String result) {
                if (!isDestoryed()) {
                    if ("1".equals(result)) {
                        // The URL is rebuilt from the sent date and video_name on the video server
                        // base, matching where the upload stored the file.
                        String dir = uploadUtil.getmParam().get("date");
                        String fileName = uploadUtil.getmParam().get("video_name");
                        String resultpic = ConfigTypeUtils.appForumVideoSeverUrl() + dir + "/" + fileName;

                        videoItem.setPic(resultpic);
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

        Map<String, String> params = new HashMap<String, String>();
        params.put("account_id", String.valueOf(AppConfig.PUBLIC_APPID));
        params.put("fr", "bbs_video_specified");
        params.put("check", "nocheck");
        params.put("subdir", "bbsv");

        String fileSuffix = FileType.getFileSuffix(videoItem.getLocalPic());


        // The cover image's dimensions are put into the video file name, next to the video file's
        // byte length from File.length.
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(videoItem.getLocalthbPic(), opts);
        File vFile = new File(videoItem.getLocalPic());

        String fileName = createVideoFileName(fileSuffix, videoItem.getVtime(), vFile.length(), opts.outWidth, opts.outHeight);
        params.put("video_name", fileName);
        params.put("date", DateUtil.getSecretCurDate());
        params.put("dir", BaseApplication.getInstance().getHomeResult().getAbout().folder_video);

        uploadUtil.uploadFile(videoItem.getLocalPic(), "Filedata",
                ConfigTypeUtils.getUploadVideoServer(), params, false);
    }

    private List<ForumPublishContentImgsItem> getUploadImgs() {
        // Includes images already on the server as well as new local ones, so the submitted list
        // reflects the full current set after edits.
        List<ForumPublishContentImgsItem> imgItems = null;
        if (mFileItems != null) {
            imgItems = new ArrayList<>();
            for (ForumPublishContentImgsItem item : mFileItems) {
                if (isImgFile(item)) {
                    imgItems.add(item);
                }
            }
        }
        return imgItems;
    }

    private List<ForumPublishContentImgsItem> getRelUploadImgs() {
        // Only images that still have a local path, meaning ones that must actually be uploaded.
        // These drive the background upload and its "n/total" progress.
        List<ForumPublishContentImgsItem> imgItems = null;
        if (mFileItems != null) {
            imgItems = new ArrayList<>();
            for (ForumPublishContentImgsItem item : mFileItems) {
                if (isImgFile(item) && !StringUtils.isNullWithTrim(item.getLocalPic())) {
                    imgItems.add(item);
                }
            }
        }
        return imgItems;
    }

    /**
     * Sent as the isup parameter. It stays at its last value between commits, because removeItem
     * sets 2 and commitHouseData may raise it to 1.
     */
    private int isup = 0;//0 无动作 1新增 2删除

    private void commitHouseData(InformationHouseSalePublishParamsEntity entity) {
        // Setting the listing id makes shopRentCreate act on the loaded listing.
        entity.setId(id);
        List<ForumPublishContentImgsItem> relUploadImgs = entity.getImgItems();
        // Any image with a local path sets isup to 1. For example, deleting a server image (2) and
        // adding a new photo ends at 1, while deleting only ends at 2.
        for (ForumPublishContentImgsItem it : relUploadImgs) {
            if (!StringUtils.isNullWithTrim(it.getLocalPic())) {
                isup = 1;
                continue;
            }
        }
        entity.setIsup(isup + "");
        HouseRequestHelper.shopRentCreate(this, entity);
    }

    private void gotoShowFiles(List<ForumPublishContentImgsItem> photos, int parentIndex) {
        // Builds browse items from local paths when present, otherwise from server URLs, and skips
        // the placeholder. Because the placeholder sits at the end, the tapped index still lines
        // up with the built list.
        if (photos != null && photos.size() > parentIndex) {
            List<PhotoItem> datas = new ArrayList<PhotoItem>();
            for (ForumPublishContentImgsItem item : photos) {
                if (!StringUtils.isNullWithTrim(item.getLocalPic())) {
                    PhotoItem pItem = new PhotoItem();
                    // Videos show their cover as the url and put the file in the video field;
                    // images use the full picture as url and the thumbnail as thb_url.
                    if (isVideoFile(item)) {
                        pItem.setType(1);
                        pItem.setVideo(item.getLocalPic());
                        pItem.setUrl(item.getLocalthbPic());
                    } else {
                        pItem.setType(0);
                        pItem.setUrl(item.getLocalPic());
                        pItem.setThb_url(item.getLocalthbPic());
                    }

                    datas.add(pItem);
                } else if (!StringUtils.isNullWithTrim(item.getThbpic())) {
                    PhotoItem pItem = new PhotoItem();
                    if (isVideoFile(item)) {
                        pItem.setType(1);
                        pItem.setVideo(item.getPic());
                        pItem.setUrl(item.getThbpic());
                    } else {
                        pItem.setType(0);
                        pItem.setUrl(item.getPic());
                        pItem.setThb_url(item.getThbpic());
                    }

                    datas.add(pItem);
                }
            }

            VideoPictureBrowseActivity.launchActivity(mContext, datas, parentIndex, false);
        }
    }

    private int getVideoCount(List<ForumPublishContentImgsItem> datas) {
        int count = 0;
        if (datas != null && !datas.isEmpty()) {
            for (ForumPublishContentImgsItem entity : datas) {
                if (isVideoFile(entity)) {
                    count++;
                }
            }
        }
        return count;
    }

    private ForumPublishContentImgsItem getVideoItem(List<ForumPublishContentImgsItem> datas) {
        // Returns the first video found. MAX_VIDEOS is one, so there is at most one to find.
        if (datas != null && !datas.isEmpty()) {
            for (ForumPublishContentImgsItem entity : datas) {
                if (isVideoFile(entity)) {
                    return entity;
                }
            }
        }

        return null;
    }

    private boolean isVideoFile(ForumPublishContentImgsItem item) {
        // Detects video only by an .mp4 or .MP4 ending on the local path or on the server path;
        // other casings or formats count as not video.
        if (!StringUtils.isNullWithTrim(item.getLocalPic()) && (item.getLocalPic()
                .endsWith(".mp4") || item.getLocalPic()
                .endsWith(".MP4"))) {
            return true;
        } else if (!StringUtils.isNullWithTrim(item.getPic()) && (item.getPic()
                .endsWith(".mp4") || item.getPic()
                .endsWith(".MP4"))) {
            return true;
        }
        return false;
    }

    private boolean isImgFile(ForumPublishContentImgsItem item) {
        // The placeholder has neither path, so it is never counted. Videos carry file type 1, so
        // they are excluded too.
        if (item.getFileType() == 0 &&
                (!StringUtils.isNullWithTrim(item.getLocalPic()) || !StringUtils.isNullWithTrim(item.getThbpic()))) {
            return true;
        }
        return false;
    }

    private int getPhotoCount(List<ForumPublishContentImgsItem> datas) {
        int count = 0;
        if (datas != null && !datas.isEmpty()) {
            for (ForumPublishContentImgsItem entity : datas) {
                if (isImgFile(entity)) {
                    count++;
                }
            }
        }
        return count;
    }

    private void showPhotoPictureDialog() {
        // Dismisses an open menu before building a new one, so only one bottom menu is shown at a
        // time.
        if (bottomMenuDialog != null && bottomMenuDialog.isShowing()) {
            bottomMenuDialog.dismiss();
        }

        BottomMenuDialog.Builder builder = new BottomMenuDialog.Builder(mContext);
        builder.addMenu(getResources().getString(R.string.dialog_item_photo_tag1), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker is limited to the remaining photo slots. For example, with 7 photos
                // already added, at most 3 more can be picked.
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
            public void onClick(View v) {
                // Once one video is present the option only shows a toast. Otherwise the video
                // screen opens after the storage permission is granted.
                if (getVideoCount(mFileItems) >= MAX_VIDEOS) {
                    ToastUtil.show(mContext, "只能上传" + MAX_VIDEOS + "个视频");
                } else {
                    bottomMenuDialog.dismiss();
                    PermissionUtils.getExtendPerssion(mContext, new PermissionUtils.PermissionCallBack() {

                        @Override
                        public void onSucuess() {
                            GardenVideoSecretMainActivity.launcher(mActivity, 14);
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
                // The camera shares the photo limit with the gallery, so a full photo set blocks
                // it as well.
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
     * 开启相机拍照
     */
    private void camera() {
        // Runs only after the camera permission callback succeeds. If no cache directory can be
        // allocated, a storage-space toast is shown instead.
        cameraPermiss(new PermissCallBack() {
            @Override
            public void permissSuccess() {
                File cachePath = FileDeskAllocator.allocateAvaterDir(mContext, false);
                if (cachePath != null) {
                    // 激活相机
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    String avaterName = System.currentTimeMillis() + ".png";
                    File file = new File(cachePath, avaterName);
                    // The path is saved before the intent is sent, because the camera result
                    // carries no data and onActivityResult reads the file from this path.
                    cameraFile = file.getPath();
                    Uri uri = null;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        //通过FileProvider创建一个content类型的Uri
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

    private boolean isUpdateInfo() {
        // Returns a constant true, so both back paths go straight to the save confirmation.
        return true;
    }

    /**
     * 选择相册
     */
    private void selectPhoto(final int maxCount) {
        // Opens the local photo picker capped at maxCount once storage permission is granted, and
        // feeds the chosen files to resultForImages.
        sdcardPermiss(new PermissCallBack() {
            @Override
            public void permissSuccess() {
                SelLocalPhotosDialog addPhotoDialog = new SelLocalPhotosDialog(mContext,
                        maxCount, new SelLocalPhotosDialog.SelPhotosCallBack() {
                    @Override
                    public void onGetSuccess(List<LocalImageHelper.LocalFile> entity) {
                        resultForImages(entity);
                    }
                });
                addPhotoDialog.show();
            }

            @Override
            public void permissFailure() {

            }
        });
    }

    /**
     * 选择视频后回调
     */
    private void resultForVideo(EntityVideo video) {
        // A null video is ignored.
        if (video != null) {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(video.getFirstImgPath(), opts);

            ForumPublishContentImgsItem imgsItem = new ForumPublishContentImgsItem();
            imgsItem.setLocalPic(video.getPath());
            imgsItem.setLocalthbPic(video.getFirstImgPath());
            imgsItem.setPw(opts.outWidth);
            imgsItem.setPh(opts.outHeight);
            imgsItem.setFileType(1);


            // Inserts the video in front of the last element, which is the placeholder. For
            // example, 10 photos plus the placeholder is 11 items; adding the video makes 12, and
            // the trailing placeholder is dropped to stay at 11.
            int lastIndex = mFileItems.size() - 1;
            mFileItems.add(lastIndex, imgsItem);

            if (mFileItems.size() > MAX_FILE_COUNT) {
                mFileItems.remove(mFileItems.size() - 1);
            }
            // The adapter is handed the list and reattached, so the grid redraws with the new
            // item.
            contentImgsGridAdapter.setmDataList(mFileItems);
            mFilesGv.setAdapter(contentImgsGridAdapter);
            showGetImgView();
        }
    }

    /**
     * 相册/相机回调
     */
    private void resultForImages(List<LocalImageHelper.LocalFile> entities) {
        // The list must hold at least one entry, because the first new photo is read
        // unconditionally below.
        if (entities != null) {
            List<ForumPublishContentImgsItem> photos = new ArrayList<>();
            for (int i = 0; i < entities.size(); i++) {
                LocalImageHelper.LocalFile localfile = entities.get(i);

                BitmapFactory.Options photoOpts = new BitmapFactory.Options();
                photoOpts.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(localfile.getOriginalUri(), photoOpts);

                ForumPublishContentImgsItem photoItem = new ForumPublishContentImgsItem();
                photoItem.setColorvalue(ForumUtils.getPostDefaultTxtColor());
                photoItem.setDescTxtColor(Color.parseColor("#" + ForumUtils.getPostDefaultTxtColor()));
                photoItem.setLocalPic(localfile.getOriginalUri());
                photoItem.setLocalthbPic(localfile.getThumbnailUri());
                photoItem.setPw(photoOpts.outWidth);
                photoItem.setPh(photoOpts.outHeight);

                // The server file name uses the index in this batch and the user id, falling back
                // to a fixed id when no login is present. The thumbnail name is derived from it.
                String fileName = Util.createFileName(i, mLoginBean != null ? mLoginBean.id : "1001", FileType.getFileSuffix(localfile.getOriginalUri()), photoOpts.outWidth, photoOpts.outHeight);
                photoItem.setPic(fileName);
                photoItem.setThbpic(Util.createThumbFileName(fileName));
                photos.add(photoItem);
            }

            // The last element is the placeholder; its description and colours are moved onto the
            // first new photo before it is removed.
            ForumPublishContentImgsItem item = mFileItems.get(mFileItems.size() - 1);
            int lastIndex = mFileItems.size() - 1;
            photos.get(0).setDesc(item.getDesc());
            photos.get(0).setDescTxtColor(item.getDescTxtColor());
            photos.get(0).setColorvalue(item.getColorvalue());
            // New photos go before the last element, and then that last element is dropped. For
            // example, 3 photos plus placeholder with 2 picked becomes 6 entries, then 5, then the
            // placeholder comes back for 6.
            mFileItems.addAll(lastIndex, photos);
            mFileItems.remove(mFileItems.size() - 1);

            if (mFileItems.size() < MAX_FILE_COUNT) {//上传内容未满时，后面放一个添加图层
                ForumPublishContentImgsItem addImgItem = new ForumPublishContentImgsItem();
                addImgItem.setColorvalue(ForumUtils.getPostDefaultTxtColor());
                addImgItem.setDescTxtColor(Color.parseColor("#" + ForumUtils.getPostDefaultTxtColor()));
                mFileItems.add(addImgItem);
            }

            contentImgsGridAdapter.setmDataList(mFileItems);
            mFilesGv.setAdapter(contentImgsGridAdapter);
            showGetImgView();
        }
    }

    private void pulishImgs(String id, boolean shareFlag) {
        // Does nothing when no local images remain, so the caller must handle the no-upload case
        // itself. Otherwise it saves one task row and one row per local image, then starts the
        // service.
        List<ForumPublishContentImgsItem> relUploadImgs = getRelUploadImgs();
        if (relUploadImgs != null && !relUploadImgs.isEmpty()) {
            processDiaolog.setProcessVisible();
            // Set before the service starts, so msgReceiver matches the broadcasts for this post
            // id from the first progress event on.
            curtaskId = id;
            TaskInfoDB taskDB = TaskInfoDB.getInstance(this);
            TaskInfoEntity taskInfoEntity = new TaskInfoEntity();
            taskInfoEntity.setStarttime(System.currentTimeMillis());
            taskInfoEntity.setTaskId(id);
            taskInfoEntity.setTaskInfo(mTitleTv.getText().toString().trim());
            taskInfoEntity.setStarttime(System.currentTimeMillis());
            taskInfoEntity.setUserId(mLoginBean.id);
            taskInfoEntity.setTasktype(TaskType.SHOPRENT.findById());
            taskInfoEntity.setTaskStatus(0);
            // Each image row is keyed by the post id and SHOPRENT type with status 0, which lets
            // the service find the images that belong to this task.
            taskDB.save(taskInfoEntity);

            for (ForumPublishContentImgsItem item : relUploadImgs) {
                if (!StringUtils.isNullWithTrim(item.getLocalPic())) {
                    ImgUploadDB imgUploadDB = ImgUploadDB.getInstance(this);
                    UploadImgEntity imgEntity = new UploadImgEntity();
                    imgEntity.setLocalPic(item.getLocalPic());
                    imgEntity.setLocalThumbPic(item.getLocalthbPic());
                    imgEntity.setServerPicUrl(item.getPic());
                    imgEntity.setServerThumbPicUrl(item.getThbpic());
                    imgEntity.setPh(item.getPh());
                    imgEntity.setPw(item.getPw());
                    imgEntity.setTime(System.currentTimeMillis());
                    imgEntity.setRecordeId(id);
                    imgEntity.setUploadStatus(0);
                    imgEntity.setRecordeType(TaskType.SHOPRENT.findById());
                    imgUploadDB.save(imgEntity);
                }
            }

            goupload(taskInfoEntity);
        }
    }

    private void goupload(TaskInfoEntity taskInfoEntity) {
        // The whole task entity is passed as a serializable extra. The retry path in
        // showPostFailureDialog calls this again with the entity re-read from TaskInfoDB.
        Intent intent = new Intent(this, UploadImgService.class);
        intent.putExtra("com.melritra.zailuliang.INTNET_PARAM_DATA_TASKID", taskInfoEntity);
        startService(intent);
    }

    private void getPublishParams() {
        InformationHelper.getPublishParams(this, 6, 1, 0);
    }

    @Override
    protected void dispatchNetResponse(String code, int action, String msg, Object data) {
        switch (action) {
            case 524292:
                // Code "500" is the only code whose data is read. "-1" gives the no-network toast,
                // and any other code shows the server message or the commit failure text.
                if ("500".equals(code)) {
                    try {
                        mPostEntity = (ForumPostEntity) data;
                        if (mPostEntity != null) {

                            // Links the pending battery data to the new post before anything else
                            // uses it.
                            if (batteryPublishEntity != null) {
                                batteryPublishEntity.setPid(mPostEntity.getId());
                                batteryPublishEntity.setType("9");
                            }
                            List<ForumPublishContentImgsItem> relUploadImgs = getRelUploadImgs();
                            // Status "3" with local images still to send starts the background
                            // upload, and the screen stays open until a task broadcast arrives.
                            // Any other case closes the dialog, shows a toast for status "1" or
                            // "0", and opens the success screen.
                            if (relUploadImgs != null && !relUploadImgs.isEmpty()
                                    && "3".equals(mPostEntity.getStatus())) {
                                pulishImgs(mPostEntity.getId(), false);
                            } else {
                                dismissCustomProcessDialog();
                                if (mPostEntity != null && "1".equals(mPostEntity.getStatus())) {
                                    ToastUtils.showShortToast(mContext, TipStringUtils
                                            .getPublishPostRewardSuccessTip(mPostEntity.getJifen(), mPostEntity
                                                    .getEmpiric()));
                                } else if (mPostEntity != null && "0".equals(mPostEntity.getStatus())) {
                                    ToastUtils.showShortToast(mContext, TipStringUtils.discussAudit());
                                }
                                if (mPostEntity != null) {
                                    mPostEntity.setInfotype(6);
                                    mPostEntity.setInfotypeName(typeName);
                                    InformationReleaseSuccessActivity.launcher(mContext, mPostEntity);
                                }
                                finish();
                            }
                        } else {
                            dismissCustomProcessDialog();
                            ToastUtils.showShortToast(mContext, TipStringUtils.getPublishPostRewardErrorTip());
                        }
                    } catch (Exception e1) {
                        OLog.e(e1.toString());
                        dismissCustomProcessDialog();
                        ToastUtils.showShortToast(mActivity, TipStringUtils.commitFailure());
                    }
                } else if ("-1".equals(code)) {
                    dismissCustomProcessDialog();
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    dismissCustomProcessDialog();
                    Util.parseJsonMsg(mActivity, TipStringUtils.commitFailure(), msg);
                }
                break;
            case 524290:
                // The loading state is cleared first; the error branches below then switch to the
                // failure view.
                loadSuccess();
                if ("500".equals(code)) {
                    HouseDetailBean entity = (HouseDetailBean) data;
                    if (entity != null) {
                        List<AppHouseEquipmentEntity> eqList = entity.getEtype();
                        List<AppUsedDistrictEntity> list = entity.getArea();

                        // The listing's equipment replaces the grid contents and is also written
                        // back to the shared home result, so later screens see it.
                        if (eqList != null && !eqList.isEmpty()) {
                            BaseApplication.getInstance().getHomeResult().setFurnitureList(eqList);
                            setEquipmentList(eqList);
                            mEquipmentAdapter.notifyDataSetChanged();
                        }

                        // Caches the district list in the home result for the district picker used
                        // by onSelVillageArea.
                        if (list != null && !list.isEmpty()) {
                            BaseApplication.getInstance().getHomeResult().setDistrictList(list);
                        }

                        showDetailData(entity);
                    }
                } else if ("-1".equals(code)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                    loadFailure();
                } else {
                    Util.parseJsonMsg(mActivity, TipStringUtils.getLoadingFaulure(), msg);
                    loadFailure();
                }
                break;
        }
    }

    private void showDetailData(HouseDetailBean detailBean) {
        if (detailBean != null) {
            List<ForumPublishContentImgsItem> vitems = new ArrayList<>();
            // A server video becomes a type-1 item with the video URL in pic and its cover in
            // thbpic, so isVideoFile and the reuse path in commit both detect it.
            if (!StringUtils.isNullWithTrim(detailBean.getVideo())) {
                ForumPublishContentImgsItem itemV = new ForumPublishContentImgsItem();
                itemV.setPic(detailBean.getVideo());
                itemV.setThbpic(detailBean.getVpic());
                itemV.setFileType(1);
                vitems.add(itemV);
            }

            List<String> imgs = detailBean.getImages();
            if (imgs != null && !imgs.isEmpty()) {
                for (String imgS : imgs) {//添加数据。
                    ForumPublishContentImgsItem item = new ForumPublishContentImgsItem();
                    item.setPic(imgS);
                    // Server images use the same URL as picture and thumbnail and have no local
                    // path, which marks them as server-only for removeItem and getRelUploadImgs.
                    item.setThbpic(imgS);
                    vitems.add(item);
                }
            }

            // The server video goes first, then the images, all inserted before the placeholder.
            // If the total exceeds MAX_FILE_COUNT, one trailing item, the placeholder, is dropped.
            mFileItems.addAll(0, vitems);
            if (mFileItems.size() > MAX_FILE_COUNT) {
                mFileItems.remove(mFileItems.size() - 1);
            }
            contentImgsGridAdapter.setmDataList(mFileItems);
            mFilesGv.setAdapter(contentImgsGridAdapter);
            showGetImgView();

            // No village id, or id "0", means a free address. The text after the first "-" is
            // shown, so "A-B-C" shows "B" and "A" shows "A", and the area tag is set so commit
            // finds the district.
            if (StringUtils.isNullWithTrim(detailBean.getVillage_id()) || "0".equals(detailBean.getVillage_id())) {
                HouseVillageBean villageBean = new HouseVillageBean();
                String address = detailBean.getAddress();
                if (!StringUtils.isNullWithTrim(address)) {
                    String[] addressS = address.split("-");
                    if (addressS.length > 1) {
                        address = addressS[1];
                    } else {
                        address = addressS[0];
                    }
                }
                villageBean.setName(address);
                villeageET.setText(address);
                villeageET.setTag(villageBean);
                villeageET.setTextColor(getResources().getColor(
                        R.color.gray_23));
                OMenuItem item = new OMenuItem();
                item.setName(detailBean.getAdistrict());
                item.setId(detailBean.getDistrict_id());

                areaeET.setText(item.getName());
                areaeET.setTag(item);
            } else {
                // A known village keeps its id and shows its district as text only. The area tag
                // is cleared because commit does not need it here.
                HouseVillageBean villageBean = new HouseVillageBean();
                villageBean.setName(detailBean.getVillage());
                villageBean.setId(detailBean.getVillage_id());
                villageBean.setDistrict(detailBean.getAdistrict());
                villeageET.setText(villageBean.getName());
                villeageET.setTextColor(getResources().getColor(
                        R.color.gray_23));
                villeageET.setTag(villageBean);
                areaeET.setText(villageBean.getDistrict());
                areaeET.setTag(null);
            }

            // A housing area of "-" is left blank so the user has to type one.
            if (!"-".equals(detailBean.getHousing_area())) {
                mRoomAreaET.setText(detailBean.getHousing_area());
            }

            // A rent of "-1" or "0" leaves the field empty; any other value is shown.
            if ("-1".equals(detailBean.getRent()) || "0".equals(detailBean.getRent())) {

            } else {
                mTotalPriceET.setText(detailBean.getRent());
            }

            String section = detailBean.getSection();
            // Restores the lot selection by matching the section id against the parsed lot list.
            // With no match, the lot stays unset.
            for (OMenuItem oMenuItem : lotList) {
                if (oMenuItem.getId().equals(section)) {
                    mLotTv.setText(oMenuItem.getName());
                    mLotTv.setTag(oMenuItem);
                }
            }

            if (!StringUtils.isNullWithTrim(detailBean.getThe_floor())) {
                // Splits the stored "start,end" pair back into the two floor fields. A single
                // value fills only the start field.
                String[] fs = detailBean.getThe_floor().split(",");
                if (fs.length > 0) {
                    mFloorStartET.setText(fs[0]);
                }

                if (fs.length > 1) {
                    mFloorEndET.setText(fs[1]);
                }
            }

            mFloorTotalET.setText(detailBean.getHighest_floor());

            if ("-1".equals(detailBean.getTransferfee()) || "0".equals(detailBean.getTransferfee())) {

            } else {
                mTransferFeeET.setText(detailBean.getTransferfee());
            }

            List<AppHouseEquipmentEntity> eqList = detailBean.getEtype();
            if (eqList != null && !eqList.isEmpty()) {
                setEquipmentList(eqList);
                mEquipmentAdapter.notifyDataSetChanged();
            }

            mTitleTv.setText(detailBean.getTitle());
            mDescTv.setText(detailBean.getDescription());
            // The battery section is always hidden and closed when editing, so commit never
            // validates or builds battery data on this screen.
            mBatteryLy.setVisibility(View.GONE);
            mBatteryTogle.setOpened(false);

            mconactNameET.setText(detailBean.getLink_man());
            mconactMobileET.setText(detailBean.getMobile());
            String identity = detailBean.getIdentity();
            // Restores the contact source by id. With no match, the default set in initConactView
            // remains.
            for (OMenuItem oMenuItem : fromList) {
                if (oMenuItem.getId().equals(identity)) {
                    mconactFromTv.setText(oMenuItem.getName());
                    mconactFromTv.setTag(oMenuItem);
                }
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored, so the state set earlier, such as cameraFile,
        // stays as it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_PAY:
                    finish();
                    break;
                case REQUEST_CODE_CAMERA:
                    if (cameraFile == null) {
                        return;
                    }

                    // Builds a grid-sized thumbnail of the captured file and sends it through the
                    // same path as gallery picks.
                    BitmapParam bp = new BitmapParam();
                    bp.setDesHeight(gridItmeWidth);
                    bp.setDesWidth(gridItmeHeight);

                    List<LocalImageHelper.LocalFile> pList = new ArrayList<>();
                    pList.add(BitmapUtil.getCaremePhoto(cameraFile, bp));
                    resultForImages(pList);

                    break;
                case REQUEST_CODE_ADDRESS:
                    // Reads the "villageEntity" extra from the address screen. A known village
                    // clears the area tag, since its district comes with it.
                    HouseVillageBean villageBean = (HouseVillageBean) data.getExtras()
                            .getSerializable("villageEntity");
                    if (villageBean != null) {
                        villeageET.setText(villageBean.getName());
                        villeageET.setTextColor(getResources().getColor(
                                R.color.gray_23));
                        villeageET.setTag(villageBean);
                        areaeET.setText(villageBean.getDistrict());
                        areaeET.setTag(null);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Reached when the task broadcast reports status 2. The status from the returned bean
     * overrides the post's own before the success screen opens.
     */
    private void postSuccess(final PublishSetBean setEntity) {
        dismissCustomProcessDialog();
        if (mPostEntity != null) {
            mPostEntity.setInfotype(6);
            mPostEntity.setInfotypeName(typeName);
            if (setEntity != null) {
                mPostEntity.setStatus(setEntity.status);
            }
            InformationReleaseSuccessActivity.launcher(mContext, mPostEntity);
        }
        finish();
    }

    /**
     * Reached on task status 3; it closes the progress dialog and offers a retry.
     */
    private void postFailure(final UploadItem item) {
        dismissCustomProcessDialog();
        showPostFailureDialog(item);
    }

    private void showPostFailureDialog(final UploadItem item) {
        if (postdialog != null && postdialog.isShowing()) {
            postdialog.dismiss();
        }
        // Retry only acts when the network is available. It reopens the progress dialog and
        // restarts the service with the task re-read from TaskInfoDB. The other callback gives up
        // and closes the screen.
        postdialog = DialogUtils.ComfirmDialog.showPostErrorDialog(mContext, new DialogCallBack() {

            @Override
            public void onCallBack() {
                if (isNetwork()) {
                    postdialog.dismiss();
                    showCustomProcessDialog();
                    processDiaolog.setProcessVisible();
                    TaskInfoDB taskDB = TaskInfoDB.getInstance(ShopRentalUpdateActivity.this);
                    TaskInfoEntity entity = taskDB.queryObjByTaskId(item.getTaskId(), item.getUserId(), item.getType());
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
            public boolean onKey(DialogInterface arg0, int arg1, KeyEvent arg2) {
                // Consuming the back key keeps the dialog open, so the user must choose retry or
                // give up.
                if (arg1 == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    private final BroadcastReceiver msgReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Task-level broadcasts are handled only for the current task id and the SHOPRENT
            // type. Before pulishImgs sets curtaskId, every broadcast is ignored.
            if ("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_TASK".equals(action)) {
                UploadItem item = (UploadItem) intent.getSerializableExtra("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_TASK_DATA");
                if (curtaskId != null && curtaskId.equals(item.getTaskId()) &&
                        TaskType.SHOPRENT.findById() == item.getType()) {
                    if (item.getStatus() == 2) {
                        postSuccess(item.getBean());
                    } else if (item.getStatus() == 3) {
                        postFailure(item);
                    }
                }
            } else if ("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_IMG".equals(action)) {
                UploadItem item = (UploadItem) intent.getSerializableExtra("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_IMG_DATA");
                if (curtaskId != null && curtaskId.equals(item.getTaskId()) &&
                        TaskType.SHOPRENT.findById() == item.getType()) {
                    if (item.getStatus() == 1) {
                        // Progress text counts finished files from the remaining count. For
                        // example, 5 local images with 2 left shows 3/5, next to the percent for
                        // the current file.
                        int filesCount = getRelUploadImgs().size();
                        processDiaolog.setProcess(item.getProcess());
                        processDiaolog.setProcessTxt("正在上传图片" + (filesCount - item.getLeftcount()) + "/" + filesCount);
                        OLog.d("test", "上传图片process=" + item.getProcess());
                    } else {
                        OLog.d("test", "图片上传成功了" + item.getStatus() + "&" + item.getTasksubId());
                    }
                }
            }
        }
    };

    private void closeKeyBoard() {
        // The catch also covers the case where no view has focus and getCurrentFocus returns null.
        try {
            // 隐藏输入法
            InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            OLog.e(e.toString());
        }
    }

    private void showCustomProcessDialog() {
        // A new dialog is created on each call and replaces the field, so
        // dismissCustomProcessDialog only acts on the latest one. Outside touches do not cancel
        // it.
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
        // Unregisters the receiver and detaches the shared UploadPicUtil listener, so late upload
        // callbacks no longer reach this destroyed activity.
        super.onDestroy();
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(msgReceiver);
        UploadPicUtil.getInstance().setOnUploadProcessListener(null);
    }

    private void showDelDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // The first callback dismisses and closes the screen without saving; the second only
        // dismisses and keeps editing.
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
        // Because isUpdateInfo returns true, the first branch runs. The second branch would keep
        // the screen open while the progress or failure dialog is showing.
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

}
