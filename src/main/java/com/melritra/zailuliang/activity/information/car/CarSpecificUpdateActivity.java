/*
 * Edit screen for an existing car listing: it loads the listing by the "id" extra, fills the form
 * from the response, validates the edited fields and sends them back through
 * InformationHelper.carSalesCreate. Each picker stores its chosen OMenuItem or raw date string in
 * its TextView's tag, and commitData reads those tags rather than the shown text. Photos and an
 * optional video live in mFileItems, which ends with an empty add tile while there is room. A new
 * video and its first frame are uploaded through UploadPicUtil before the form is sent. New local
 * photos are queued in ImgUploadDB after the post response and uploaded by UploadImgService, whose
 * local broadcasts drive the progress dialog and the final screen.
 */
package com.melritra.zailuliang.activity.information.car;

import android.app.Activity;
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
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.melritra.zailuliang.activity.information.InformationReleaseSuccessActivity;
import com.melritra.zailuliang.activity.information.VideoPictureBrowseActivity;
import com.melritra.zailuliang.activity.secretgarden.GardenVideoSecretMainActivity;
import com.melritra.zailuliang.activity.usedinfo.UsedFirstSortListActivity;
import com.melritra.zailuliang.activity.usedinfo.UsedSecondSortListActivity;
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
import com.melritra.zailuliang.data.HomeResultBean;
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
import com.melritra.zailuliang.data.helper.LocalImageHelper.LocalFile;
import com.melritra.zailuliang.data.home.AppAboutEntity;
import com.melritra.zailuliang.data.home.AppHouseEquipmentEntity;
import com.melritra.zailuliang.data.home.AppUsedDistrictEntity;
import com.melritra.zailuliang.data.home.AppUsedSortEntity;
import com.melritra.zailuliang.data.information.CarSpecificInfoDetailBean;
import com.melritra.zailuliang.data.information.InformationCarPublishParamsEntity;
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
 * 车辆信息修改
 */
public class CarSpecificUpdateActivity extends BaseTitleBarActivity {
    public static final String INFORMATION_TYPE = "type";
    /**
     * Extra key under which onSortClick hands the serializable car brand list to
     * UsedFirstSortListActivity.
     */
    public static final String USED_CATEGORY_TYPE = "USED_CATEGORY_TYPE";
    /**
     * Request code whose RESULT_OK simply closes this screen in onActivityResult.
     */
    private static final int REQUEST_CODE_PAY = 3;
    /**
     * Used both to start the capture intent in camera() and to route its RESULT_OK back to
     * resultForImages with the file stored at cameraFile.
     */
    private static final int REQUEST_CODE_CAMERA = 1;//拍照
    private static final int REQUEST_CODE_ADDRESS = 2;
    @BindView(R.id.description_tv)
    EditText mDescTv;
    @BindView(R.id.service_check_box_publishe_specific_info)
    CheckBox mServiceCheckBox;
    @BindView(R.id.serve_info_tv_publishe_specific_info)
    TextView mServeInfoTv;
    @BindView(R.id.title_tv)
    EditText mTitleTv;
    @BindView(R.id.commit_btn)
    TextView mCommitBtn;
    @BindView(R.id.block_report_ly)
    View mbView;
    //详细内容相关信息
    @BindView(R.id.files_gv)
    MyGridView mFilesGv;
    /**
     * Adapter over mFileItems; the tag R.id.selected_view on its delete button carries the item
     * that removeItem drops.
     */
    private InformationPublishCommonImgsGridAdapter imgsAdapter;
    /**
     * Square cell side in pixels, computed in initImgGridView and reused as the target size when a
     * camera photo is scaled.
     */
    private int gridItmeWidth, gridItmeHeight;
    /**
     * Cap checked in showPhotoPictureDialog against getPhotoCount, so album picks are limited to
     * the remaining slots.
     */
    private final int MAX_PHOTOS = 10;
    /**
     * Cap on video entries, counted by getVideoCount before the recorder is opened.
     */
    private final int MAX_VIDEOS = 1;
    private final int MAX_FILE_COUNT = 11;
    /**
     * Refreshed from the login callback in commit(), because commitData reads its forbid flag and
     * id.
     */
    private LoginBean mLoginBean;
    /**
     * 车辆属性
     */
    @BindView(R.id.supportingFacilities_gv)
    MyGridView supportingFacilitiesGv;
    /**
     * Shows mEquipmentList; each tap toggles the tapped entry's flag and redraws the grid.
     */
    private HouseEquipmentAdapter mEquipmentAdapter;
    /**
     * Car attribute list; setEquipmentList refills this same instance instead of replacing it, and
     * commitData collects the ids whose flag is "1".
     */
    private ArrayList<AppHouseEquipmentEntity> mEquipmentList;
    /**
     * Released in onDestroy after the views are no longer needed.
     */
    private Unbinder mUnbinder;
    /**
     * 帖子详情实体
     */
    private ForumPostEntity mPostEntity;
    /**
     * 联系方式
     */
    @BindView(R.id.contact_name_et)
    EditText mconactNameET;
    @BindView(R.id.contact_mobile_et)
    EditText mconactMobileET;
    @BindView(R.id.contact_from_tv)
    TextView mconactFromTv;
    /**
     * 默认图片添加
     */
    @BindView(R.id.default_img_view)
    View defaultImgView;
    /**
     * 信息id
     */
    private String id;
    /**
     * Created anew by each showCustomProcessDialog call; pulishImgs, uploadVideoFImg and
     * msgReceiver all call into it, so it has to exist before any of them runs.
     */
    private PostProcessDialog processDiaolog;
    /**
     * Grid data: real photo and video entries followed by an empty add tile (no local path, no
     * thumbnail) while there is room. A size above 1 therefore means at least one real file, which
     * showGetImgView and commitData rely on.
     */
    private List<ForumPublishContentImgsItem> mFileItems = new ArrayList<>();
    /**
     * 地区
     */
    @BindView(R.id.areae_et)
    TextView areaeET;
    /**
     * 分类
     */
    @BindView(R.id.sort_et)
    TextView mSortET;
    /**
     * 品牌类型
     */
    private List<AppUsedSortEntity> mCarSortEntities;
    /**
     * 分类id（一级、二级）
     */
    private int[] publish_ids;
    /**
     * 行驶里程
     */
    @BindView(R.id.driven_distance_et)
    EditText mDrivenDistanceET;
    /**
     * 总价
     */
    @BindView(R.id.total_price_et)
    EditText mTotalPriceET;
    /**
     * 选择颜色
     */
    @BindView(R.id.select_colour_et)
    TextView mSelectColourET;
    /**
     * 上牌时间
     */
    @BindView(R.id.license_plate_et)
    TextView mLicensePlateEt;
    /**
     * 强制险到期
     */
    @BindView(R.id.iexpire_et)
    TextView mIexpireET;
    /**
     * 商业险到期
     */
    @BindView(R.id.bexpire_et)
    TextView mBexpireET;
    /**
     * 是否抵押
     */
    @BindView(R.id.pledge_et)
    TextView mPledgeET;
    /**
     * Set in pulishImgs; msgReceiver ignores any broadcast whose task id differs from this, or
     * that arrives while it is null.
     */
    private String curtaskId;//当前上传的任务Id
    /**
     * 推广任务名称标题
     */
    @BindView(R.id.batteryname_et)
    EditText mBatteryNameET;
    /**
     * 奖励回报
     */
    @BindView(R.id.batteryback_et)
    EditText mBatteryBackET;
    /**
     * 数量
     */
    @BindView(R.id.batterycount_et)
    EditText mBatteryCountET;
    /*
    *上线时间
     */
    @BindView(R.id.battery_on_line_time_tv)
    TextView mBatteryOnLineTimeTv;
    /**
     * 是否推广开关
     */
    @BindView(R.id.togleSwitchView)
    SwitchView mTogleSwitchView;
    /**
     * 推广栏位
     */
    @BindView(R.id.release_spread_rl)
    RelativeLayout mReleaseSpreadRl;
    /**
     * 推广布局
     */
    @BindView(R.id.battery_main_view)
    View mBatteryMainView;
    /**
     * 是否电池推广
     */
    private boolean isBattery;
    /**
     * 推广
     */
    private BatteryPublishEntity batteryPublishEntity = null;
    /**
     * 显示更多相关
     */
    @BindView(R.id.option_iv)
    ImageView mOptionIv;
    @BindView(R.id.option_more_tv)
    TextView mOptionMoreTv;
    @BindView(R.id.option_ly)
    View mOptionLy;
    /**
     * Kept so a second showPhotoPictureDialog call closes the previous sheet, and so the menu
     * handlers can dismiss it after a choice.
     */
    private BottomMenuDialog bottomMenuDialog;
    /**
     * Path of the file handed to the camera; set before the capture intent starts and read when
     * REQUEST_CODE_CAMERA returns.
     */
    private String cameraFile;
    /**
     * 删除Dialog
     */
    private Dialog dialog;
    /**
     * 发送状态Dialog
     */
    private Dialog postdialog = null;
    /**
     * Sent as the isup parameter: 0 until changed, 2 once removeItem drops an entry that came from
     * the server, and 1 whenever commitUsedData finds an image with a local path. Being a field,
     * the value carries over between commit attempts.
     */
    private int isup;

    /**
     * Opens the editor for listing id once login succeeds; the "id" extra is read in initData and
     * used by getDetailData.
     */
    public static void launcher(final Context context, final String id) {
        LoginActivity.navigateNeedLogin(context, new LoginCallBack() {
            @Override
            public void onLogin(LoginBean bean) {
                Intent intent = new Intent(context, CarSpecificUpdateActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("id", id);
                context.startActivity(intent);
            }
        });
    }

    /**
     * Passes a recorded video to this screen after login; the "video" extra is read in
     * onNewIntent, which turns it into a grid entry through resultForVideo.
     */
    public static void launcherTop(final Context context, final EntityVideo video) {
        LoginActivity.navigateNeedLogin(context, new LoginCallBack() {
            @Override
            public void onLogin(LoginBean bean) {
                Intent intent = new Intent(context, CarSpecificUpdateActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("video", video);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.carspecific_activity_update_layout);
        mUnbinder = ButterKnife.bind(this);
    }

    private List<String> equiIds = new ArrayList<>();

    /**
     * Reads the listing id, registers msgReceiver for the two UploadImgService actions on the
     * local broadcast manager, and builds the fixed option lists used by the colour, pledge and
     * source pickers.
     */
    @Override
    public void initData() {
        super.initData();
        mLoginBean = BaseApplication.getInstance().getLoginBean();
        id = getIntent().getStringExtra("id");
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_TASK");
        filter.addAction("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_IMG");
        LocalBroadcastManager.getInstance(mContext).registerReceiver(msgReceiver, filter);
        String[] cararry = getResources().getStringArray(R.array.car_colour_list);
        // Colour ids are 1-based positions in car_colour_list: the first entry gets "1", the
        // second "2", and so on. showDetailData matches a saved colour by these ids or by name.
        int index = 0;
        for (int i = 0; i < cararry.length; i++) {
            OMenuItem mOMenuItem = new OMenuItem();
            mOMenuItem.setName(cararry[i]);
            mOMenuItem.setId((++index) + "");
            carColourList.add(mOMenuItem);
        }
        //抵押
        OMenuItem yeShow = new OMenuItem();
        // Pledge choices use id "1" and "0"; the chosen id is sent as ispledge, and a saved value
        // is matched by name or id when the listing loads.
        yeShow.setName("有抵押");
        yeShow.setId("1");
        pledgeList.add(yeShow);
        OMenuItem noShow = new OMenuItem();
        noShow.setName("无抵押");
        noShow.setId("0");
        pledgeList.add(noShow);
        //来源
        OMenuItem personal = new OMenuItem();
        // Source choices use id "0" and "1"; "0" is also the default set in initConactView, and
        // showDetailData matches the saved identity by id only.
        personal.setName("个人");
        personal.setId("0");
        fromList.add(personal);
        OMenuItem middleman = new OMenuItem();
        middleman.setName("中介");
        middleman.setId("1");
        fromList.add(middleman);

    }

    private List<OMenuItem> fromList = new ArrayList<>();
    /**
     * Filled by initArea from the detail response so that showDetailData can match the listing's
     * saved district.
     */
    private List<OMenuItem> areaList = new ArrayList<>();

    /**
     * Keeps only districts with a non-blank id other than "0"; null input leaves areaList
     * unchanged. Entries are appended to whatever areaList already holds.
     */
    private void initArea(List<AppUsedDistrictEntity> districtList) {
        if (districtList != null) {
            for (AppUsedDistrictEntity entity : districtList) {
                if (!StringUtils.isNullWithTrim(entity.getId()) && !"0".equals(entity.getId())) {
                    OMenuItem mOMenuItem = new OMenuItem();
                    mOMenuItem.setId(entity.getId());
                    mOMenuItem.setName(entity.getName());
                    areaList.add(mOMenuItem);
                }
            }
        }
    }

    /**
     * Built in initData from the colour string array resource.
     */
    private List<OMenuItem> carColourList = new ArrayList<>();
    /**
     * Byte total reported by initUpload for the video frame upload; while it is zero no progress
     * percentage is shown.
     */
    private int imgTFileSize;
    private List<OMenuItem> pledgeList = new ArrayList<>();
    /**
     * Title text, also passed as infotypeName to the success screen.
     */
    private String mTypeName;

    /**
     * Builds every section in order and then starts the detail request; loading() shows the
     * loading state until dispatchNetResponse calls loadSuccess or loadFailure. initImgGridView
     * runs before the request so mFileItems already holds the add tile that showDetailData inserts
     * in front of.
     */
    @Override
    public void initWidget() {
        super.initWidget();
        mTypeName="车辆";
        setTitle(mTypeName);
        //左侧事件
        setmOnLeftClickListener(new OnTitleBarLeftClickListener() {
            @Override
            public void onClick() {
                // isUpdateInfo always returns true, so the title-bar back button always asks for
                // confirmation before leaving.
                if (isUpdateInfo()) {
                    showDelDialog();
                } else {
                    finish();
                }
            }
        });
        //服务协议
        ThemeColorUtils.setCheckBoxBg(mServiceCheckBox, mServeInfoTv);
        //初始化车辆属性
        initFaciData();
        //初始化电池推广
        initBattery();
        //内容图片Grid
        initImgGridView();
        initConactView();
        initOption();
        //设置提交按钮颜色
        ThemeColorUtils.setBtnBgColorNoRadio(mCommitBtn);
        loading();
        getDetailData();
    }

    /**
     * 获取详情数据
     */
    private void getDetailData() {
        // The answer is handled in dispatchNetResponse, in the branch that casts its data to
        // CarSpecificInfoDetailBean.
        HouseRequestHelper.getCarSpecificDetail(this, id, 15, null);
    }

    /**
     * 初始化车辆属性
     */
    private void initFaciData() {
        // Starts from the car attribute list cached in the home result; the detail response later
        // refills it with this listing's own flags.
        mEquipmentList = new ArrayList<>();
        List<AppHouseEquipmentEntity> mEntitys = BaseApplication.getInstance().getHomeResult().getCarFacilityList();
        setEquipmentList(mEntitys);
        mEquipmentAdapter = new HouseEquipmentAdapter(mContext, mEquipmentList);
        supportingFacilitiesGv.setNumColumns(5);
        supportingFacilitiesGv.setAdapter(mEquipmentAdapter);
        //属性监听
        mEquipmentAdapter.setCallBack(new ItemClickCallBack() {
            @Override
            public void onCallBack(View view, Object object, int position) {
                // Toggle rule: a flag of "1" becomes "0", while null or any other value becomes
                // "1".
                AppHouseEquipmentEntity mEquipmentEntity = mEquipmentList.get(position);
                if (mEquipmentEntity.getFlag() != null && mEquipmentEntity.getFlag().equals("1")) {
                    mEquipmentEntity.setFlag("0");
                } else {
                    mEquipmentEntity.setFlag("1");
                }
                mEquipmentAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 设置车辆属性
     *
     * @param entitys
     */
    private void setEquipmentList(List<AppHouseEquipmentEntity> entitys) {
        // Clears and refills in place; with null or empty input the list ends up empty.
        if (mEquipmentList != null) {
            mEquipmentList.clear();
            if (entitys != null && !entitys.isEmpty()) {
                mEquipmentList.addAll(entitys);
            }
        }
    }


    /**
     * 初始化电池推广
     */
    private void initBattery() {
        // The promotion row appears only when the home result's about data has isBattery equal to
        // 1; otherwise both the row and the promotion form stay hidden.
        HomeResultBean homeResultBean = BaseApplication.getInstance().getHomeResult();
        //初始化是否可推广电池
        if (homeResultBean != null && homeResultBean.getAbout() != null && homeResultBean.getAbout().getIsBattery() == 1) {
            mReleaseSpreadRl.setVisibility(View.VISIBLE);
            if (isBattery) {
                mTogleSwitchView.toggleSwitch(true);
                mBatteryMainView.setVisibility(View.VISIBLE);
            } else {
                mTogleSwitchView.toggleSwitch(false);
                mBatteryMainView.setVisibility(View.GONE);
            }
        } else {
            mReleaseSpreadRl.setVisibility(View.GONE);
            mBatteryMainView.setVisibility(View.GONE);
        }
        //推广开关初始化
        mTogleSwitchView.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView view) {
                mTogleSwitchView.toggleSwitch(true);
                mBatteryMainView.setVisibility(View.VISIBLE);
            }

            @Override
            public void toggleToOff(SwitchView view) {
                // When isBattery is set the switch is forced back open, so the promotion cannot be
                // turned off; otherwise closing hides the form and drops any built
                // batteryPublishEntity.
                if (isBattery) {
                    mTogleSwitchView.setOpened(true);
                } else {
                    mTogleSwitchView.toggleSwitch(false);
                    mBatteryMainView.setVisibility(View.GONE);
                    batteryPublishEntity = null;
                }
            }
        });
    }

    /**
     * 初始化内容图片列表
     */
    private void initImgGridView() {
        // Spacing and padding both use 10dp converted to pixels.
        int horSp = DensityUtils.dip2px(mContext, 10);

        mFilesGv.setHorizontalSpacing(horSp);
        mFilesGv.setVerticalSpacing(horSp);
        mFilesGv.setPadding(horSp, horSp, horSp, horSp);
        mFilesGv.setNumColumns(4); // 设置列数量
        // Four columns leave three gaps plus left and right padding, five spacings in all: with
        // horSp of 30px on a 1080px wide screen each cell is (1080 - 150) / 4 = 232px square.
        gridItmeWidth = gridItmeHeight = (DensityUtils.getScreenW(mContext)
                - horSp * 3 - horSp * 2) / 4;

        // Starts the list with the add tile that later inserts go in front of.
        ForumPublishContentImgsItem item = new ForumPublishContentImgsItem();
        mFileItems.add(item);

        imgsAdapter = new InformationPublishCommonImgsGridAdapter(this, mFileItems,
                new BitmapParam(gridItmeWidth, gridItmeHeight));
        imgsAdapter.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeItem((ForumPublishContentImgsItem) v.getTag(R.id.selected_view));
            }
        });

        mFilesGv.setAdapter(imgsAdapter);
        mFilesGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View v, int index,
                                    long arg3) {

                // The keyboard is closed first so the picker or viewer is not covered by it.
                closeKeyBoard();
                ForumPublishContentImgsItem bean = imgsAdapter
                        .getmDataList().get(index);
                // An entry with neither a local path nor a thumbnail is the add tile and opens the
                // picker sheet; any other entry opens the viewer at its position.
                if (StringUtils
                        .isNullWithTrim(bean.getLocalPic())
                        && StringUtils
                        .isNullWithTrim(bean.getThbpic())) {
                    showPhotoPictureDialog();
                } else {
                    gotoShowFiles(mFileItems, index);
                }
            }

        });
        //显示图片状态
        showGetImgView();
    }

    /**
     * Called by onAddressClick when no district list is cached; its arguments are passed as given.
     */
    private void getPublishParams() {
        InformationHelper.getPublishParams(this, 4, 1, 1);
    }

    /**
     * 初始化联系人|联系电话
     */
    private void initConactView() {
        // Contact fields start from the logged-in user's nickname and mobile; showDetailData later
        // overwrites them with the listing's saved contact.
        if (mLoginBean != null) {
            mconactNameET.setText(mLoginBean.nickname);
            mconactMobileET.setText(mLoginBean.mobile);
        }
        //默认是个人
        OMenuItem mOMenuItem = new OMenuItem();
        // Default source matches the "0" entry built in initData, so the source tag is set even
        // before the detail arrives.
        mOMenuItem.setName("个人");
        mOMenuItem.setId("0");
        mconactFromTv.setTag(mOMenuItem);
        mconactFromTv.setText(mOMenuItem.getName());
    }

    /**
     * 电池帮助
     */
    public void onShowNotice() {
        // Shows the promotion help popup anchored to the file grid.
        PublicNoticeWindow.showBatteryHelpNoticeWindow(mContext, mFilesGv);
    }

    /**
     * 初始化更多
     */
    private void initOption() {
        // Collapsed start: extra options hidden, down arrow shown and the label offering to
        // expand.
        int curGone = View.GONE;
        mOptionLy.setVisibility(curGone);
        mOptionIv.setImageResource(R.drawable.expand_down_img);
        mbView.setVisibility(View.VISIBLE);
        mOptionMoreTv.setText("展开更多");
    }

    /**
     * 展开更多选项
     */
    public void showOption() {
        // Toggles the extra-option block; the arrow icon and label follow its visibility, and
        // mbView ends visible when collapsed and gone when expanded.
        if (mOptionLy.getVisibility() == View.VISIBLE) {
            //隐藏
            mOptionLy.setVisibility(View.GONE);
            mOptionIv.setImageResource(R.drawable.expand_down_img);
            mOptionMoreTv.setText("展开更多");
            mbView.setVisibility(View.VISIBLE);
        } else {
            //展开
            mOptionLy.setVisibility(View.VISIBLE);
            mOptionIv.setImageResource(R.drawable.expand_up_img);
            mbView.setVisibility(View.VISIBLE);
            mOptionMoreTv.setText("收起更多");
            mbView.setVisibility(View.GONE);
        }
    }

    /**
     * 平台服务协议
     * 服务内容
     */
    public void showServerinfo() {
        // Opens the service terms page in WebViewActivity with sharing turned off.
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("uri_key", WebSiteUtils.getServiceProvisionSite());
        intent.putExtra("name", getString(R.string.title_webview_server_info));
        intent.putExtra("shareflag", false);
        startActivity(intent);
    }


    /**
     * 选择图片
     */
    public void onSelPhotosClick() {
        // Same sheet the add tile opens when tapped.
        showPhotoPictureDialog();
    }

    /**
     * 选择所属区域
     */
    public void onAddressClick() {
        // Prefers the district list cached in the home result, which the detail response replaces;
        // with none cached it requests publish parameters and opens no dialog.
        List<AppUsedDistrictEntity> districtList = BaseApplication.getInstance().getHomeResult().getDistrictList();
        if (districtList != null && !districtList.isEmpty()) {
            showDistrictDialog(districtList);
        } else {
            getPublishParams();
        }
    }

    private void showDistrictDialog(List<AppUsedDistrictEntity> districtList) {
        if (districtList != null && !districtList.isEmpty()) {
            // The current tag is passed so the dialog can mark the existing choice; the item list
            // is rebuilt each time with the same filter as initArea.
            OMenuItem curOMenuItem = (OMenuItem) areaeET.getTag();
            List<OMenuItem> items = new ArrayList<>();
            for (AppUsedDistrictEntity entity : districtList) {
                if (!StringUtils.isNullWithTrim(entity.getId()) && !"0".equals(entity.getId())) {
                    OMenuItem mOMenuItem = new OMenuItem();
                    mOMenuItem.setId(entity.getId());
                    mOMenuItem.setName(entity.getName());
                    items.add(mOMenuItem);
                }
            }
            InfomationListSelDialog tablewareSelDialog = new InfomationListSelDialog(mContext, items, curOMenuItem);
            tablewareSelDialog.show();
            tablewareSelDialog.setOnTablewareCallBack(new InfomationListSelDialog.OnTablewareCallBack() {
                @Override
                public void onTablewareBack(OMenuItem mOMenuItem) {
                    // The tag holds the chosen item, and commitData sends its id as district_id.
                    areaeET.setTag(mOMenuItem);
                    areaeET.setText(mOMenuItem.getName());
                }
            });
        } else {
            ToastUtil.show(mContext, "暂无区域数据");
        }
    }

    /**
     * 品牌
     */
    public void onSortClick() {
        // Needs a non-empty car type list; the picker's answer comes back through onActivityResult
        // as an int pair of parent and child ids.
        mCarSortEntities = BaseApplication.getInstance().getHomeResult().getCarTypeList();
        if (mCarSortEntities != null && !mCarSortEntities.isEmpty()) {
            Intent intent = new Intent(this, UsedFirstSortListActivity.class);
            intent.putExtra(USED_CATEGORY_TYPE, (Serializable) mCarSortEntities);
            startActivityForResult(intent, 200);
        }
    }

    /**
     * 选择颜色
     */
    public void onSelectColourClick() {
        // The selection is stored in the tag; commitData sends its id and falls back to "0" when
        // nothing is chosen.
        OMenuItem curOMenuItem = (OMenuItem) mSelectColourET.getTag();
        InfomationListSelDialog tablewareSelDialog = new InfomationListSelDialog(mContext, carColourList, curOMenuItem);
        tablewareSelDialog.show();
        tablewareSelDialog.setOnTablewareCallBack(new InfomationListSelDialog.OnTablewareCallBack() {
            @Override
            public void onTablewareBack(OMenuItem mOMenuItem) {
                mSelectColourET.setText(mOMenuItem.getName());
                mSelectColourET.setTag(mOMenuItem);
            }
        });
    }

    /**
     * 汽车上牌时间
     */
    public void onLicenseClick() {
        // The tag holds the raw picked value and the text its year-month label. Years run from
        // 1995 up to the current year plus 12: with current year Y the array has Y + 13 - 1995
        // entries.
        String birth_month = (String) mLicensePlateEt.getTag();
        int curYear = Integer.valueOf(WheelViewUtils.nowYear());
        int endYear = curYear + 13;
        String[] contentArry = new String[endYear - 1995];
        int z = 0;
        for (int i = 1995; i < endYear; i++) {
            contentArry[z] = String.valueOf(i) + "年";
            z++;
        }
        SelOptionUnionLinkageDialog dialog = new SelOptionUnionLinkageDialog(mContext, contentArry, birth_month, false, new SelOptionUnionLinkageDialog.SelOptionCallBack() {

            @Override
            public void onGetSuccess(String options) {
                mLicensePlateEt.setTag(options);
                mLicensePlateEt.setText(DateUtil.getDateYMLabel(options));
            }
        });
        dialog.show();
    }

    /**
     * 强制险到期
     */
    public void onIexpireClick() {
        // Same year range as onLicenseClick; the raw choice in the tag is sent as iexpire.
        String birth_month = (String) mIexpireET.getTag();
        int curYear = Integer.valueOf(WheelViewUtils.nowYear());
        int endYear = curYear + 13;
        String[] contentArry = new String[endYear - 1995];
        int z = 0;
        for (int i = 1995; i < endYear; i++) {
            contentArry[z] = String.valueOf(i) + "年";
            z++;
        }

        SelOptionUnionLinkageDialog dialog = new SelOptionUnionLinkageDialog(mContext, contentArry, birth_month, false, new SelOptionUnionLinkageDialog.SelOptionCallBack() {

            @Override
            public void onGetSuccess(String options) {
                mIexpireET.setTag(options);
                mIexpireET.setText(DateUtil.getDateYMLabel(options));
            }
        });
        dialog.show();
    }

    /**
     * 商业险到期
     */
    public void onBexpireClick() {
        // Same year range as onLicenseClick; the raw choice in the tag is sent as bexpire.
        String birth_month = (String) mBexpireET.getTag();
        int curYear = Integer.valueOf(WheelViewUtils.nowYear());
        int endYear = curYear + 13;
        String[] contentArry = new String[endYear - 1995];
        int z = 0;
        for (int i = 1995; i < endYear; i++) {
            contentArry[z] = String.valueOf(i) + "年";
            z++;
        }

        SelOptionUnionLinkageDialog dialog = new SelOptionUnionLinkageDialog(mContext, contentArry, birth_month, false, new SelOptionUnionLinkageDialog.SelOptionCallBack() {

            @Override
            public void onGetSuccess(String options) {
                mBexpireET.setTag(options);
                mBexpireET.setText(DateUtil.getDateYMLabel(options));
            }
        });
        dialog.show();
    }

    /**
     * 抵押
     */
    public void onPledgeClick() {
        // Stores the chosen OMenuItem in the tag; its id becomes ispledge, which stays null when
        // nothing is chosen.
        OMenuItem curOMenuItem = (OMenuItem) mPledgeET.getTag();
        InfomationListSelDialog tablewareSelDialog = new InfomationListSelDialog(mContext, pledgeList, curOMenuItem);
        tablewareSelDialog.show();
        tablewareSelDialog.setOnTablewareCallBack(new InfomationListSelDialog.OnTablewareCallBack() {
            @Override
            public void onTablewareBack(OMenuItem mOMenuItem) {
                mPledgeET.setTag(mOMenuItem);
                mPledgeET.setText(mOMenuItem.getName());
            }
        });
    }

    /**
     * 自动填充标题
     */
    public void fillTitleClick() {
        // Builds a title from the brand label, mileage and plate label. For sort "A/B", mileage
        // "3" and plate label "L" the result is "A B 3公里 L"; a sort without "/" contributes its
        // single part. The title field is cleared first, so when all three inputs are blank it
        // stays empty and a hint toast appears.
        StringBuffer tit = new StringBuffer();
        String sort = mSortET.getText().toString().trim();
        String distance = mDrivenDistanceET.getText().toString().trim();
        String num = mLicensePlateEt.getText().toString().trim();
        if (!StringUtils.isNullWithTrim(sort)) {
            String[] sorts = sort.split("/");
            if (sorts.length > 1) {
                tit.append(sorts[0]).append(" ").append(sorts[1]).append(" ");
            } else {
                tit.append(sorts[0]).append(" ");
            }
        }
        if (!StringUtils.isNullWithTrim(distance)) {
            tit.append(distance).append("公里").append(" ");
        }
        if (!StringUtils.isNullWithTrim(num)) {
            tit.append(num);
        }
        mTitleTv.setText(null);
        if (StringUtils.isNullWithTrim(tit.toString())) {
            ToastUtil.show(mContext, "请先填写一点儿信息给点提示嘛");
        } else {
            mTitleTv.setText(tit.toString());
            mTitleTv.setSelection(mTitleTv.getText().length());
        }
    }


    /**
     * 选择联系方式来源
     */
    public void onSelConactFrom() {
        // Stores the chosen source item in the tag; commitData sends its id as link_from.
        OMenuItem curOMenuItem = (OMenuItem) mconactFromTv.getTag();
        InfomationListSelDialog tablewareSelDialog = new InfomationListSelDialog(mContext, fromList, curOMenuItem);
        tablewareSelDialog.show();
        tablewareSelDialog.setOnTablewareCallBack(new InfomationListSelDialog.OnTablewareCallBack() {
            @Override
            public void onTablewareBack(OMenuItem mOMenuItem) {
                mconactFromTv.setTag(mOMenuItem);
                mconactFromTv.setText(mOMenuItem.getName());
            }
        });
    }


    /**
     * 电池推广|上线时间
     */
    public void onSelBatteryOnLineTimeClick() {
        // Offers only the current and the next year; the raw choice kept in the tag is turned into
        // a timestamp by DateUtil.getDateTimestampYMD in commitData.
        String onlinetime = (String) mBatteryOnLineTimeTv.getTag();// 用户选择的值
        int curYear = Integer.valueOf(WheelViewUtils.nowYear());
        String[] arrYear = new String[2];
        for (int i = 0; i < arrYear.length; i++) {
            arrYear[i] = String.valueOf(curYear + i) + "年";
        }

        SelOptionUnionLinkageDialog dialog = new SelOptionUnionLinkageDialog(mContext, arrYear,
                onlinetime, true, true, new SelOptionUnionLinkageDialog.SelOptionCallBack() {

            @Override
            public void onGetSuccess(String options) {
                mBatteryOnLineTimeTv.setTag(options);
                mBatteryOnLineTimeTv.setText(DateUtil.getDateYMDLabel(options));
            }
        });
        dialog.show();
    }
    /**
     * 帖子发布方法
     */
    public void commit() {
        // Re-checks login and refreshes mLoginBean before validating, so commitData works with the
        // bean from this callback.
        LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
            @Override
            public void onLogin(LoginBean bean) {
                mLoginBean = bean;
                commitData();
            }
        });
    }

    private void commitData() {
        // Validation runs top to bottom and stops at the first failing check with a toast: forbid
        // flag, at least one file, district, brand pair, mileage, title, promotion fields, terms
        // box, then contact name, mobile and source.
        if (mLoginBean.forbid == 1) {
            ToastUtils.showShortToast(mActivity, TipStringUtils.forbidTips());
            return;
        }
        // A size of 1 means only the add tile is left, so no real photo or video exists.
        if (mFileItems.size() <= 1) {
            ToastUtil.show(mContext, "请至少上传一张图片");
            return;
        }
        OMenuItem areaOMenuItem = (OMenuItem) areaeET.getTag();
        if (areaOMenuItem == null) {
            ToastUtils.showShortToast(mContext,UsedTipStringUtils.pleaseChoiseDistrict());
            return;
        }
        // publish_ids must hold the parent and child ids set by the brand picker or by
        // showDetailData.
        if (publish_ids == null || publish_ids.length < 2) {
            ToastUtils.showShortToast(mContext,UsedTipStringUtils.pleaseChoiseType());
            return;
        }
        String distance = mDrivenDistanceET.getText().toString().trim();
        if (StringUtils.isNullWithTrim(distance)) {
            ToastUtil.show(mContext, "请填写行驶里程");
            return;
        }
        String price = mTotalPriceET.getText().toString().trim();
        String title = mTitleTv.getText().toString().trim();
        if (StringUtils.isNullWithTrim(title)) {
            ToastUtil.show(mContext, "请填写标题");
            return;
        }
        // Length counts chars, so five Chinese characters or five Latin letters both pass.
        if (title.length() < 5) {
            ToastUtil.show(mContext, "标题字数不足5字");
            return;
        }
        //判断是否开启推广
        if (mTogleSwitchView.isOpened()) {//开启推广
            String name = mBatteryNameET.getText().toString();
            if (StringUtils.isNullWithTrim(name)) {
                ToastUtil.show(mContext, "请填写任务名称");
                return;
            }
            String money = mBatteryBackET.getText().toString();
            if (StringUtils.isNullWithTrim(money)) {
                ToastUtil.show(mContext, "请填写任务奖励");
                return;
            }
            try {
                // The reward must parse as a number above zero and, when about data is present,
                // not below its minimum fee; a parse failure lands in the catch and stops the
                // commit.
                double moneyd = Double.parseDouble(money);
                if (moneyd <= 0) {
                    ToastUtil.show(mContext, "任务奖励必须大于0");
                    return;
                }
                if (BaseApplication.getInstance().getHomeResult() != null && BaseApplication.getInstance().getHomeResult().getAbout() != null) {
                    AppAboutEntity appAboutEntity = BaseApplication.getInstance().getHomeResult().getAbout();
                    if (moneyd < appAboutEntity.getMinFee()) {
                        ToastUtil.show(mContext, "推广任务的奖励金额不能小于" + appAboutEntity.getMinFee() + "噢");
                        return;
                    }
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
                // The count follows the same pattern: a positive int not below the minimum number
                // from the about data.
                int countd = Integer.parseInt(count);
                if (countd <= 0) {
                    ToastUtil.show(mContext, "任务数量必须大于0");
                    return;
                }
                if (BaseApplication.getInstance().getHomeResult() != null && BaseApplication.getInstance().getHomeResult().getAbout() != null) {
                    AppAboutEntity appAboutEntity = BaseApplication.getInstance().getHomeResult().getAbout();
                    if (countd < appAboutEntity.getMinNum()) {
                        ToastUtil.show(mContext, "推广的数量不能小于" + appAboutEntity.getMinNum() + "噢");
                        return;
                    }
                }
            } catch (Exception e) {
                ToastUtil.show(mContext, "任务数量格式不正确");
                return;
            }

            String onlinetime = (String) mBatteryOnLineTimeTv.getTag();
            if (StringUtils.isNullWithTrim(onlinetime)) {
                ToastUtil.show(mContext, "请选择上线时间");
                return;
            }
            try {
                // Total cost is reward times count: 2.5 x 50000 = 125000 exceeds 99999 and is
                // rejected, while 2.5 x 1000 = 2500 passes.
                double total = Double.parseDouble(money) * Integer.parseInt(count);
                if (total > 99999) {
                    ToastUtil.show(mContext, "当前推广费用金额不能大于99999");
                    return;
                }
            } catch (Exception e) {
            }
            // Builds the promotion entity from the validated values, with the online time sent as
            // a timestamp string.
            long tonlinetime = DateUtil.getDateTimestampYMD(onlinetime);
            batteryPublishEntity = new BatteryPublishEntity();
            batteryPublishEntity.setOntime(tonlinetime + "");
            batteryPublishEntity.setNum(Integer.parseInt(count));
            batteryPublishEntity.setName(name);
            batteryPublishEntity.setMoney(Double.parseDouble(money));
        } else {
            batteryPublishEntity = null;
        }
        // The terms box is checked after the promotion block, so promotion errors are reported
        // first.
        if(!mServiceCheckBox.isChecked()){
            ToastUtils.showShortToast(mContext,TipStringUtils.notAgreedServe());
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
        OMenuItem conFOMenuItem = (OMenuItem) mconactFromTv.getTag();
        if (conFOMenuItem == null) {
            ToastUtil.show(mContext, "请选择来源");
            return;
        }
        // Source id taken from the tag, for example "0" for the default set in initConactView.
        String from = conFOMenuItem.getId();
        OMenuItem conOMenuItem = (OMenuItem) mSelectColourET.getTag();
        // Colour falls back to "0" when no colour was chosen.
        String color = "0";
        if (conOMenuItem != null) {
            color = conOMenuItem.getId();
        }
        OMenuItem pledgeOMenuItem = (OMenuItem) mPledgeET.getTag();
        String ispledge = null;
        if (pledgeOMenuItem != null) {
            ispledge = pledgeOMenuItem.getId();
        }
        String description = mDescTv.getText().toString().trim();
        // Rebuilt from the attribute flags on every commit, so ids from an earlier attempt do not
        // remain.
        equiIds.clear();
        if (mEquipmentList != null && !mEquipmentList.isEmpty()) {
            for (AppHouseEquipmentEntity entity : mEquipmentList) {
                if ("1".equals(entity.getFlag())) {
                    equiIds.add(entity.getId());
                }
            }
        }
        InformationCarPublishParamsEntity params = new InformationCarPublishParamsEntity();
        params.setUserid(mLoginBean.id);
        params.setTitle(title);
        // Every image entry is sent, both server ones and new local ones; the new ones carry the
        // file names generated in resultForImages, and their bytes are uploaded later by
        // pulishImgs.
        params.setImgItems(getUploadImgs());
        params.setDistrict_id(areaOMenuItem.getId());
        // publish_ids[0] is the parent brand id and publish_ids[1] the child type id.
        params.setParent_id(String.valueOf(publish_ids[0]));
        params.setType_id(String.valueOf(publish_ids[1]));
        params.setMileage(distance);
        params.setPrice(price);
        params.setColor(color);
        // Date fields are sent only when a raw value sits in their tag.
        String clicense = (String) mLicensePlateEt.getTag();
        if (!StringUtils.isNullWithTrim(clicense)) {
            params.setCarlicense(clicense);
        }
        String iexpire = (String) mIexpireET.getTag();
        if (!StringUtils.isNullWithTrim(iexpire)) {
            params.setIexpire(iexpire);
        }
        String bexpire = (String) mBexpireET.getTag();
        if (!StringUtils.isNullWithTrim(bexpire)) {
            params.setBexpire(bexpire);
        }
        params.setEquiIds(equiIds);
        params.setIspledge(ispledge);
        params.setDescription(description);
        params.setLink_man(contactName);
        params.setLink_mobile(contactMobile);
        params.setLink_from(from);
        //判断是否有视频
        ForumPublishContentImgsItem vItem = getVideoItem(mFileItems);
        // The progress dialog is created here, before uploadVideoFImg and the later pulishImgs
        // call setProcessVisible on it.
        showCustomProcessDialog();
        if (vItem != null) {
            if (!StringUtils.isNullWithTrim(vItem.getPic())) {
                params.setVideoFGUrl(vItem.getThbpic());
                params.setVideoUrl(vItem.getPic());
                commitUsedData(params);
            } else {
                uploadVideoFImg(vItem, params);
            }
        } else {
            commitUsedData(params);
        }
    }

    private void commitUsedData(InformationCarPublishParamsEntity params) {
        // Adds the listing id read from the launching intent to the request.
        params.setId(id);
        //有本地图片时标记需要上传
        for (ForumPublishContentImgsItem mForumPublishContentImgsItem : params.getImgItems()) {
            if (!StringUtils.isNullWithTrim(mForumPublishContentImgsItem.getLocalPic())) {
                isup = 1;
            }
        }
        params.setIsup(isup + "");
        InformationHelper.carSalesCreate(this, params);
    }


    @Override
    protected void dispatchNetResponse(String code, int netId, String msg, Object data) {
        // Branches by netId: the first reads the saved post and the second the listing detail. In
        // both, code "500" takes the success path and "-1" shows the no-network tip; other codes
        // show the message parsed from msg.
        switch (netId) {
            case 602119:
                if ("500".equals(code)) {
                    try {
                        mPostEntity = (ForumPostEntity) data;
                        if (mPostEntity != null) {
                            // Links the promotion entity to the saved post id, with type "8".
                            if (batteryPublishEntity != null) {
                                batteryPublishEntity.setPid(mPostEntity.getId());
                                batteryPublishEntity.setType("8");
                            }
                            // With no new local images, or any status other than "3", the edit is
                            // finished: status "1" shows the reward tip, "0" the review tip, and
                            // the success screen opens with infotype 5. With status "3" and local
                            // images waiting, pulishImgs starts the upload task keyed by the post
                            // id and the dialog stays open.
                            List<ForumPublishContentImgsItem> uploadItems = getRelUploadImgs();
                            if (uploadItems == null || uploadItems.isEmpty() || !"3".equals(mPostEntity.getStatus())) {
                                dismissCustomProcessDialog();
                                if (mPostEntity != null && "1".equals(mPostEntity.getStatus())) {
                                    ToastUtils.showShortToast(mContext, TipStringUtils.getPublishPostRewardSuccessTip(mPostEntity.getJifen(), mPostEntity.getEmpiric()));
                                } else if (mPostEntity != null && "0".equals(mPostEntity.getStatus())) {
                                    ToastUtils.showShortToast(mContext, TipStringUtils.discussAudit());
                                }
                                if (mPostEntity != null) {
                                    mPostEntity.setInfotype(5);
                                    mPostEntity.setInfotypeName(mTypeName);
                                    InformationReleaseSuccessActivity.launcher(mContext, mPostEntity);
                                }
                                finish();
                            } else {
                                pulishImgs(mPostEntity.getId(), false);
                            }
                        } else {
                            dismissCustomProcessDialog();
                            ToastUtils.showShortToast(mContext, TipStringUtils.getPublishPostRewardErrorTip());
                        }
                    } catch (Exception e) {
                        // Any failure while reading the response, such as a failed cast, closes
                        // the dialog and shows the commit-failure tip.
                        OLog.e(e.toString());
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

            case 602128:
                // Clears the loading state before the code is examined.
                loadSuccess();
                if ("500".equals(code)) {
                    CarSpecificInfoDetailBean entity = (CarSpecificInfoDetailBean) data;
                    if (entity != null) {
                        List<AppHouseEquipmentEntity> etype = entity.getEtype();
                        List<AppUsedSortEntity> ftype = entity.getFtype();
                        List<AppUsedDistrictEntity> area = entity.getArea();
                        // Each non-empty list from the response replaces the home result's cached
                        // copy, so later pickers such as onAddressClick and onSortClick use it.
                        // Areas and car types are stored before showDetailData, which matches the
                        // saved district and brand against them.
                        if (etype != null && !etype.isEmpty()) {
                            BaseApplication.getInstance().getHomeResult().setCarFacilityList(etype);
                            setEquipmentList(etype);
                            mEquipmentAdapter.notifyDataSetChanged();
                        }
                        if (area != null && !area.isEmpty()) {
                            initArea(area);
                            BaseApplication.getInstance().getHomeResult().setDistrictList(area);
                        }
                        if (ftype != null && !ftype.isEmpty()) {
                            mCarSortEntities = ftype;
                            BaseApplication.getInstance().getHomeResult().setCarTypeList(ftype);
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

    /**
     * Fills every form field from the detail bean. Picker values are matched by name or id against
     * the lists built in initData and dispatchNetResponse, and each match is stored as the tag
     * that commitData reads.
     */
    private void showDetailData(CarSpecificInfoDetailBean entity) {
        if (entity != null) {
            List<ForumPublishContentImgsItem> items = new ArrayList();
            // A saved video comes first with fileType 1, its URL as pic and its cover as
            // thumbnail; each image URL then serves as both pic and thumbnail.
            if (!StringUtils.isNullWithTrim(entity.getVideo())) {
                ForumPublishContentImgsItem mForumPublishContentImgsItem = new ForumPublishContentImgsItem();
                mForumPublishContentImgsItem.setPic(entity.getVideo());
                mForumPublishContentImgsItem.setThbpic(entity.getVpic());
                mForumPublishContentImgsItem.setFileType(1);
                items.add(mForumPublishContentImgsItem);
            }
            List<String> imgs = entity.getImages();
            if (imgs != null && !imgs.isEmpty()) {
                for (String str : imgs) {
                    ForumPublishContentImgsItem mForumPublishContentImgsItem = new ForumPublishContentImgsItem();
                    mForumPublishContentImgsItem.setPic(str);
                    mForumPublishContentImgsItem.setThbpic(str);
                    items.add(mForumPublishContentImgsItem);
                }
            }
            // Loaded entries go in front of the existing add tile. If the list then exceeds 12
            // entries the last one, the add tile, is removed; a video plus 10 images gives exactly
            // 12 and keeps it.
            mFileItems.addAll(0, items);
            if (mFileItems.size() > 12) {
                mFileItems.remove(mFileItems.size() - 1);
            }
            imgsAdapter.setmDataList(mFileItems);
            mFilesGv.setAdapter(imgsAdapter);
            showGetImgView();
            for (OMenuItem item : areaList) {
                if (item.getName().equals(entity.getDistrict()) || item.getId().equals(entity.getDistrict())) {
                    areaeET.setTag(item);
                    areaeET.setText(item.getName());
                }
            }
            // The saved parent and type values are compared with both the id and the title of each
            // brand and child. A match fills datas and the "Parent/Child" label; with no match
            // both ids stay 0 and the label stays empty.
            String top_id = entity.getParent_name();
            String sub_id = entity.getType_name();
            int[] datas = new int[2];
            if (mCarSortEntities != null) {
                String cat = "";
                for (AppUsedSortEntity item : mCarSortEntities) {
                    if (item.getId().equals(top_id) || item.getTitle().equals(top_id)) {
                        datas[0] = Integer.parseInt(item.getId());
                        cat = item.getTitle() + "/";
                        List<UsedSecondSortEntity> sub = item.getSub();
                        StringBuilder builder = new StringBuilder(cat);
                        for (UsedSecondSortEntity secene : sub) {
                            if (secene.getId().equals(sub_id) || secene.getTitle().equals(sub_id)) {
                                datas[1] = Integer.parseInt(secene.getId());
                                builder.append(secene.getTitle());
                            }
                        }
                        cat = builder.toString();
                    }
                }
                mSortET.setText(cat);
                publish_ids = datas;
            }
            mDrivenDistanceET.setText(entity.getMileage());
            // A price of "-1" leaves the price field blank.
            if ("-1".equals(entity.getPrice())) {
                mTotalPriceET.setText(null);
            } else {
                mTotalPriceET.setText(entity.getPrice());
            }
            for (OMenuItem item : carColourList) {
                if (item.getName().equals(entity.getColor()) || item.getId().equals(entity.getColor())) {
                    mSelectColourET.setText(item.getName());
                    mSelectColourET.setTag(item);
                }
            }
            // Each date's raw value goes into the tag and its label into the text; an exception
            // while formatting is caught, and by then the tag is already set.
            if (!StringUtils.isNullWithTrim(entity.getClicense())) {
                try {
                    mLicensePlateEt.setTag(entity.getClicense());
                    mLicensePlateEt.setText(DateUtil.getDateYMLabel(entity.getClicense()));
                } catch (Exception e) {
                }
            }
            if (!StringUtils.isNullWithTrim(entity.getIexpire())) {
                try {
                    mIexpireET.setTag(entity.getIexpire());
                    mIexpireET.setText(DateUtil.getDateYMLabel(entity.getIexpire()));
                } catch (Exception e) {
                }
            }
            if (!StringUtils.isNullWithTrim(entity.getBexpire())) {
                try {
                    mBexpireET.setTag(entity.getBexpire());
                    mBexpireET.setText(DateUtil.getDateYMLabel(entity.getBexpire()));
                } catch (Exception e) {
                }
            }
            for (OMenuItem item : pledgeList) {
                if (item.getName().equals(entity.getIs_pledge()) || item.getId().equals(entity.getIs_pledge())) {
                    mPledgeET.setText(item.getName());
                    mPledgeET.setTag(item);
                }
            }
            // The listing's own attribute list, with its flags, replaces the cached one shown in
            // the grid.
            List<AppHouseEquipmentEntity> meentity = entity.getEtype();
            if (meentity != null && !meentity.isEmpty()) {
                setEquipmentList(meentity);
                mEquipmentAdapter.notifyDataSetChanged();
            }
            mTitleTv.setText(entity.getTitle());
            mDescTv.setText(entity.getDescription());
            //关闭推广
            mTogleSwitchView.toggleSwitch(false);
            // Promotion is switched off and its form and row hidden on this screen, whatever
            // initBattery decided.
            mBatteryMainView.setVisibility(View.GONE);
            mReleaseSpreadRl.setVisibility(View.GONE);
            mconactNameET.setText(entity.getLink_man());
            mconactMobileET.setText(entity.getMobile());
            // The saved identity is matched by id only, unlike the other pickers.
            String fromStr = entity.getIdentity();
            for (OMenuItem item : fromList) {
                if (item.getId().equals(fromStr)) {
                    mconactFromTv.setText(item.getName());
                    mconactFromTv.setTag(item);
                }
            }
        }
    }


    /**
     * 页面返回回调（拍照、车辆品牌选择）
     *
     * @param requestCode 请求码
     * @param resultCode  结果码
     * @param data        返回数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The outer switch is on the result code: RESULT_OK handles the camera and pay requests,
        // while UsedSecondSortListActivity.TYPE_CODE is the result the brand picker returns,
        // carrying the parent and child ids under "sortEntityIDs".
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case REQUEST_CODE_CAMERA:
                        //相机数据获取
                        if (cameraFile == null) return;
                        // Without a path from camera() the branch returns early; otherwise the
                        // photo is scaled to the grid cell size and joins mFileItems like an album
                        // pick.
                        BitmapParam bitmapParam = new BitmapParam();
                        bitmapParam.setDesHeight(gridItmeWidth);
                        bitmapParam.setDesWidth(gridItmeHeight);
                        List<LocalFile> files = new ArrayList<>();
                        files.add(BitmapUtil.getCaremePhoto(cameraFile, bitmapParam));
                        resultForImages(files);
                        break;
                    case REQUEST_CODE_PAY:
                        // Returning from the pay request ends this screen.
                        finish();
                        break;
                }
                break;
            case UsedSecondSortListActivity.TYPE_CODE:
                //车辆品牌
                int[] mProSubId = data.getIntArrayExtra("sortEntityIDs");
                publish_ids = mProSubId;
                showTypeData(mProSubId);
                break;
        }
    }

    /**
     * Picks up the "video" extra that launcherTop sends, whenever a new intent reaches this
     * instance.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            EntityVideo video = (EntityVideo) intent.getSerializableExtra("video");
            if (video != null) {
                resultForVideo(video);
            }
        }
    }

    /**
     * Rebuilds the "Parent/Child" label from an id pair of length 2: [3, 17] finds the brand with
     * id "3" and its child with id "17". Other lengths or a missing brand list change nothing.
     */
    private void showTypeData(int[] mProSubId) {
        if (mProSubId != null && mProSubId.length == 2) {
            if (mCarSortEntities != null) {
                String cat = "";
                for (AppUsedSortEntity item : mCarSortEntities) {
                    if (mProSubId[0] == Integer.valueOf(item.getId())) {
                        cat = item.getTitle() + "/";
                        List<UsedSecondSortEntity> sub = item.getSub();
                        StringBuilder builder = new StringBuilder(cat);
                        for (UsedSecondSortEntity secene : sub) {
                            if (mProSubId[1] == Integer.valueOf(secene.getId())) {
                                builder.append(secene.getTitle());
                            }
                        }
                        cat = builder.toString();
                    }
                }
                mSortET.setText(cat);
                publish_ids = mProSubId;
            }
        }
    }

    /**
     * Queues each new local image for background upload under the post id. It saves one
     * TaskInfoEntity of type CAR with status 0 and the title as info, plus one UploadImgEntity per
     * local image pointing at its generated server names and recorded against the same task id,
     * then starts UploadImgService. curtaskId is set first so msgReceiver accepts this task's
     * broadcasts.
     */
    private void pulishImgs(String tasId, boolean isUpdate) {
        List<ForumPublishContentImgsItem> uploadItems = getRelUploadImgs();
        if (uploadItems == null || uploadItems.isEmpty()) {
            return;
        }
        // Relies on processDiaolog having been created by showCustomProcessDialog during
        // commitData.
        processDiaolog.setProcessVisible();
        curtaskId = tasId;
        String nick = mTitleTv.getText().toString().trim();
        // 保存上传任务信息
        TaskInfoEntity mTaskInfoEntity = new TaskInfoEntity();
        mTaskInfoEntity.setStarttime(System.currentTimeMillis());
        mTaskInfoEntity.setTaskId(tasId);
        mTaskInfoEntity.setTaskInfo(nick);
        mTaskInfoEntity.setStarttime(System.currentTimeMillis());
        mTaskInfoEntity.setUserId(mLoginBean.id);
        mTaskInfoEntity.setTasktype(TaskType.CAR.findById());
        mTaskInfoEntity.setTaskStatus(0);
        TaskInfoDB.getInstance(this).save(mTaskInfoEntity);
        for (ForumPublishContentImgsItem uploadItem : uploadItems) {
            if (!StringUtils.isNullWithTrim(uploadItem.getLocalPic())) {
                UploadImgEntity img = new UploadImgEntity();
                img.setLocalPic(uploadItem.getLocalPic());
                img.setLocalThumbPic(uploadItem.getLocalthbPic());
                img.setServerPicUrl(uploadItem.getPic());
                img.setServerThumbPicUrl(uploadItem.getThbpic());
                img.setPh(uploadItem.getPh());
                img.setPw(uploadItem.getPw());
                img.setTime(System.currentTimeMillis());
                img.setRecordeId(tasId);
                img.setUploadStatus(0);
                img.setRecordeType(TaskType.CAR.findById());
                ImgUploadDB.getInstance(this).save(img);
            }
        }
        goupload(mTaskInfoEntity);
    }

    /**
     * Hands the task entity to UploadImgService; the retry in showPostFailureDialog reuses this
     * with the entity read back from TaskInfoDB.
     */
    private void goupload(TaskInfoEntity mTaskInfoEntity) {
        Intent intent = new Intent(this, UploadImgService.class);
        intent.putExtra("com.melritra.zailuliang.INTNET_PARAM_DATA_TASKID", mTaskInfoEntity);
        startService(intent);
    }

    /**
     * 获取图片项
     *
     * @return
     */
    private List<ForumPublishContentImgsItem> getUploadImgs() {
        // Every image entry (fileType 0) with a local path or a thumbnail, which leaves out videos
        // and the add tile; null only when mFileItems is null.
        List<ForumPublishContentImgsItem> uploadImgs = null;
        if (mFileItems != null) {
            uploadImgs = new ArrayList<>();
            for (ForumPublishContentImgsItem item : mFileItems) {
                if (isImgFile(item)) {
                    uploadImgs.add(item);
                }
            }
        }
        return uploadImgs;
    }

    /**
     * 获取本地图片项
     *
     * @return
     */
    private List<ForumPublishContentImgsItem> getRelUploadImgs() {
        // The subset of image entries that still have a local path, whose bytes have to be
        // uploaded.
        List<ForumPublishContentImgsItem> uploadImgs = null;
        if (mFileItems != null) {
            uploadImgs = new ArrayList<>();
            for (ForumPublishContentImgsItem item : mFileItems) {
                if (isImgFile(item) && !StringUtils.isNullWithTrim(item.getLocalPic())) {
                    uploadImgs.add(item);
                }
            }
        }
        return uploadImgs;
    }

    private int videoTFileSize;

    /**
     * 上传视频帧图片相关
     *
     * @param item
     */
    private void uploadVideoFImg(final ForumPublishContentImgsItem item, final InformationCarPublishParamsEntity params) {
        // First step of the video chain: uploads the local frame image. On result "1" the frame
        // URL is built from the image server base plus the date and img_name params, stored as the
        // item's thumbnail, and uploadVideo starts; an error, a failure or any other result closes
        // the dialog with the failure tip.
        processDiaolog.setProcessVisible();
        // UploadPicUtil is shared, so setting the listener replaces whatever the previous upload
        // registered; uploadVideo swaps it again.
        final UploadPicUtil uploadUtil = UploadPicUtil.getInstance();
        uploadUtil.setOnUploadProcessListener(new UploadPicUtil.OnUploadProcessListener() {

            @Override
            public void onUploadProcess(final int uploadSize) {
                // Progress callbacks after the activity is destroyed do nothing; UI updates are
                // posted to the main thread.
                if (CarSpecificUpdateActivity.this.isDestoryed()) return;
                CarSpecificUpdateActivity.this.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        if (imgTFileSize > 0) {
                            // Percent of bytes sent: 512 of 2048 gives 25.
                            int p = (int) (uploadSize * 100.f / imgTFileSize);
                            processDiaolog.setProcess(p);
                        }
                    }
                });

            }

            @Override
            public void initUpload(final int fileSize) {
                if (CarSpecificUpdateActivity.this.isDestoryed()) return;
                imgTFileSize = fileSize;
                CarSpecificUpdateActivity.this.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        processDiaolog
                                .setProcessTxt("正在上传图片" + FileSizeUtil.formatFileSize(fileSize, true));
                    }
                });

            }

            @Override
            public void onUploadError(String errorMsg) {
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
                if (CarSpecificUpdateActivity.this.isDestoryed()) {
                    return;
                }
                if ("1".equals(result)) {
                    String url = ConfigTypeUtils.appImagSeverUrl()
                            + uploadUtil.getmParam().get("date") + "/"
                            + uploadUtil.getmParam().get("img_name");
                    if (item != null) {
                        item.setThbpic(url);
                        uploadVideo(item, params);// 上传视频
                    }
                } else {
                    dismissCustomProcessDialog();
                    ToastUtils.showShortToast(mContext, TipStringUtils.commitFailure());
                }
            }
        });

        Map<String, String> param = new HashMap<>();
        param.put("account_id", String.valueOf(AppConfig.PUBLIC_APPID));
        param.put("fr", "chat_file_specified");
        param.put("subdir", "share");
        param.put("check", "nocheck");
        // Decoding with inJustDecodeBounds allocates no bitmap and only fills outWidth and
        // outHeight, which go into the generated file name.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(item.getLocalthbPic(), options); // 此时返回的bitmap为null
        String fileName = createFileName(options.outWidth, options.outHeight);
        param.put("img_name", fileName);
        param.put("date", DateUtil.getSecretCurDate());
        // The server folder comes from the about data of the home result.
        param.put("dir", BaseApplication.getInstance().getHomeResult().getAbout().folder);// 服务器端返回的dir
        uploadUtil.uploadFile(item.getLocalthbPic(), "Filedata",
                ConfigTypeUtils.getUploadServer(), param);
    }

    /**
     * Joins millisecond time, a random number, width and height with underscores. Math.random() *
     * 9 + 1 lies in [1, 10), so times 1000 and truncated it is 1000 to 9999; a draw of 0.5 gives
     * 5500, and a 720x1280 frame yields "<millis>_5500_720_1280.png".
     */
    private String createFileName(int w, int h) {
        int maxNum = 9;
        int minNun = 1;
        int result = 0;
        result = (int) (((Math.random() * maxNum) + minNun) * 1000); // 四位随机数
        return System.currentTimeMillis() + "_" + result + "_" + w + "_" + h + ".png";
    }

    /**
     * Name from time, vtime / 1000, file size / 1024 and frame size, always ending in .mp4: a
     * 5242880-byte file with vtime 15000 gives "<millis>_15_5120_<w>_<h>.mp4".
     */
    private String createVideoFileName(String suffix, long vtime, long size, int w, int h) {
        return System.currentTimeMillis() + "_" + vtime / 1000 + "_" + size / 1024 + "_" + w + "_" + h + ".mp4";
    }

    /**
     * 上传视频
     *
     * @param item
     */
    private void uploadVideo(final ForumPublishContentImgsItem item, final InformationCarPublishParamsEntity params) {
        // 上传进度条
        videoTFileSize = 0;
        // Second step of the chain: uploads the video file itself through the same shared
        // UploadPicUtil, with its own listener and progress total.
        final UploadPicUtil uploadUtil = UploadPicUtil.getInstance();
        uploadUtil.setOnUploadProcessListener(new UploadPicUtil.OnUploadProcessListener() {

            @Override
            public void onUploadProcess(final int uploadSize) {
                CarSpecificUpdateActivity.this.runOnUiThread(new Runnable() {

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
                CarSpecificUpdateActivity.this.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        processDiaolog
                                .setProcessTxt("正在上传视频" + FileSizeUtil.formatFileSize(fileSize, true));
                    }
                });

            }

            @Override
            public void onUploadError(String errorMsg) {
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
                if (CarSpecificUpdateActivity.this.isDestoryed()) {
                    return;
                }
                // On result "1" the URL is built from the video server base plus the date and
                // video_name params, and both URLs go into params before commitUsedData sends the
                // form.
                if ("1".equals(result)) {
                    String url = ConfigTypeUtils.appForumVideoSeverUrl()
                            + uploadUtil.getmParam().get("date") + "/"
                            + uploadUtil.getmParam().get("video_name");
                    item.setPic(url);
                    params.setVideoUrl(item.getPic());
                    params.setVideoFGUrl(item.getThbpic());
                    commitUsedData(params);
                } else {
                    dismissCustomProcessDialog();
                    ToastUtils.showShortToast(mContext, TipStringUtils.commitFailure());
                }
            }
        });

        Map<String, String> param = new HashMap<>();
        param.put("account_id", String.valueOf(AppConfig.PUBLIC_APPID));
        param.put("fr", "bbs_video_specified");// 论坛视频
        param.put("subdir", "bbsv");
        param.put("check", "nocheck");
        String suffix = FileType.getFileSuffix(item.getLocalPic());
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(item.getLocalthbPic(), options); // 此时返回的bitmap为null
        // The file length in bytes feeds the size part of the video name.
        File videoFile = new File(item.getLocalPic());
        String fileName = createVideoFileName(suffix, item.getVtime(), videoFile.length(), options.outWidth, options.outHeight);
        param.put("video_name", fileName);
        param.put("date", DateUtil.getSecretCurDate());
        param.put("dir", BaseApplication.getInstance().getHomeResult().getAbout().folder_video);// 服务器端返回的dir
        uploadUtil.uploadFile(item.getLocalPic(), "Filedata",
                ConfigTypeUtils.getUploadVideoServer(), param, false);

    }

    /**
     * 返回的图片路径集合
     *
     * @param localFiles 本地图片集合
     */
    private void resultForImages(List<LocalFile> localFiles) {
        // Turns picked files into grid entries and inserts them before the trailing tile. Each
        // entry keeps its local paths and pixel size and gets a generated server name and
        // thumbnail name from Util, using the user id or "1001" without a login. localFiles must
        // hold at least one file, since the first new entry is read.
        if (localFiles != null) {
            List<ForumPublishContentImgsItem> newItems = new ArrayList<>();
            for (int i = 0; i < localFiles.size(); i++) {
                final LocalFile lf = localFiles.get(i);
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(lf.getOriginalUri(), options); // 此时返回的bitmap为null

                ForumPublishContentImgsItem newitem = new ForumPublishContentImgsItem();
                newitem.setColorvalue(ForumUtils
                        .getPostDefaultTxtColor());
                newitem.setDescTxtColor(Color.parseColor("#"
                        + ForumUtils.getPostDefaultTxtColor()));
                newitem.setLocalPic(lf.getOriginalUri());
                newitem.setLocalthbPic(lf.getThumbnailUri());
                newitem.setPw(options.outWidth);
                newitem.setPh(options.outHeight);
                String userId = "1001";
                if (mLoginBean != null) {
                    userId = mLoginBean.id;
                }
                final String fileName = Util.createFileName(i, userId,
                        FileType.getFileSuffix(lf.getOriginalUri()),
                        options.outWidth, options.outHeight);
                newitem.setPic(fileName);
                newitem.setThbpic(Util.createThumbFileName(fileName));

                newItems.add(newitem);
            }
            // The first new entry takes over the old last entry's description and colours. Trace
            // from [tile] with three picks: inserting gives [p1,p2,p3,tile], removing the last
            // gives [p1,p2,p3], and because 3 < 11 a fresh tile is appended. With a video and ten
            // photos the list stays at 11 entries without a tile.
            ForumPublishContentImgsItem lastItem = mFileItems.get(mFileItems
                    .size() - 1);
            int lastIndex = mFileItems.size() - 1;
            newItems.get(0).setDesc(lastItem.getDesc());

            newItems.get(0).setDescTxtColor(lastItem.getDescTxtColor());
            newItems.get(0).setColorvalue(lastItem.getColorvalue());
            mFileItems.addAll(lastIndex, newItems);
            mFileItems.remove(mFileItems.size() - 1);
            if (mFileItems.size() < 11) {
                ForumPublishContentImgsItem item = new ForumPublishContentImgsItem();
                item.setColorvalue(ForumUtils.getPostDefaultTxtColor());
                item.setDescTxtColor(Color.parseColor("#"+ ForumUtils.getPostDefaultTxtColor()));
                mFileItems.add(item);
            }
            imgsAdapter.setmDataList(mFileItems);
            mFilesGv.setAdapter(imgsAdapter);
            showGetImgView();
        }

    }
    /**
     * Shows the placeholder view while only the add tile remains, and the grid once a real file
     * exists.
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
     * 选择相片(多选)
     *
     * @param number
     */
    private void selectPhoto(final int number) {
        // Requests storage permission, then lets the user pick up to number files; a denied
        // permission does nothing.
        sdcardPermiss(new PermissCallBack() {

            @Override
            public void permissSuccess() {
                SelLocalPhotosDialog dialog = new SelLocalPhotosDialog(
                        mContext, number,
                        new SelLocalPhotosDialog.SelPhotosCallBack() {

                            @Override
                            public void onGetSuccess(List<LocalFile> localFiles) {
                                resultForImages(localFiles);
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
     * 查看图片/视频
     *
     * @param mListItems
     * @param position
     */
    private void gotoShowFiles(List<ForumPublishContentImgsItem> mListItems, int position) {
        // Builds the viewer list from entries with a local path or, failing that, a thumbnail; the
        // add tile has neither and is left out. With the add tile last, the grid position still
        // points at the same entry in the viewer list. Videos become type 1 with their cover as
        // url, images type 0.
        if (mListItems != null && mListItems.size() > position) {
            List<PhotoItem> selImgs = new ArrayList<PhotoItem>();
            for (ForumPublishContentImgsItem item : mListItems) {
                if (!StringUtils.isNullWithTrim(item.getLocalPic())) {
                    PhotoItem img = new PhotoItem();
                    if (isVideoFile(item)) {
                        img.setType(1);
                        img.setVideo(item.getLocalPic());
                        img.setUrl(item.getLocalthbPic());
                    } else {
                        img.setType(0);
                        img.setUrl(item.getLocalPic());
                        img.setThb_url(item.getLocalthbPic());
                    }
                    selImgs.add(img);
                } else if (!StringUtils.isNullWithTrim(item.getThbpic())) {
                    PhotoItem img = new PhotoItem();
                    if (isVideoFile(item)) {
                        img.setType(1);
                        img.setVideo(item.getPic());
                        img.setUrl(item.getThbpic());
                    } else {
                        img.setType(0);
                        img.setUrl(item.getPic());
                        img.setThb_url(item.getThbpic());
                    }
                    selImgs.add(img);
                }
            }
            VideoPictureBrowseActivity.launchActivity(mContext, selImgs, position, false);
        }

    }

    /**
     * 删除图片
     *
     * @param bean
     */
    private void removeItem(ForumPublishContentImgsItem bean) {
        //删除已上传的图片时,标记需要更新
        if (!StringUtils.isNullWithTrim(bean.getThbpic()) && StringUtils.isNullWithTrim(bean.getLocalPic())) {
            isup = 2;
        }
        //图片项删除
        mFileItems.remove(bean);
        // After the removal, an add tile is appended only if no remaining entry is already a
        // tile. A tile has neither a local path nor a thumbnail and stops the loop, so no second
        // tile is added then.
        if (mFileItems.size() < 11) {
            boolean isShowAdd = true;
            for (ForumPublishContentImgsItem bean2 : mFileItems) {
                if (StringUtils.isNullWithTrim(bean2.getLocalPic()) && StringUtils.isNullWithTrim(bean2.getThbpic())) {
                    isShowAdd = false;
                    break;
                }
            }
            if (isShowAdd) {
                ForumPublishContentImgsItem item = new ForumPublishContentImgsItem();
                mFileItems.add(item);
            }
        }
        imgsAdapter.notifyDataSetChanged();
        showGetImgView();
    }

    /**
     * 获取视频
     *
     * @param mListItems
     * @return
     */
    private ForumPublishContentImgsItem getVideoItem(
            List<ForumPublishContentImgsItem> mListItems) {
        // Returns the first entry isVideoFile accepts, or null for a null, empty or video-free
        // list.
        ForumPublishContentImgsItem res = null;
        if (mListItems != null && !mListItems.isEmpty()) {
            for (ForumPublishContentImgsItem item : mListItems) {
                if (isVideoFile(item)) {
                    res = item;
                    break;
                }
            }
        }
        return res;
    }

    /**
     * 是否是视频文件
     *
     * @param bean
     * @return
     */
    private boolean isVideoFile(ForumPublishContentImgsItem bean) {
        // Decided by a ".mp4" or ".MP4" ending on the local path, or on pic when the local path is
        // blank; fileType is not consulted.
        boolean res = false;
        if (!StringUtils.isNullWithTrim(bean.getLocalPic())
                && (bean.getLocalPic().endsWith(".mp4") || bean
                .getLocalPic().endsWith(".MP4"))) {
            res = true;
        } else if (!StringUtils.isNullWithTrim(bean.getPic())
                && (bean.getPic().endsWith(".mp4") || bean.getPic()
                .endsWith(".MP4"))) {
            res = true;
        }
        return res;
    }

    /**
     * 是否是图片文件
     *
     * @param bean
     * @return
     */
    private boolean isImgFile(ForumPublishContentImgsItem bean) {
        // An image means fileType 0 plus a local path or thumbnail, which rules out videos with
        // fileType 1 and the empty add tile.
        boolean res = false;
        if (bean.getFileType() == 0
                && (!StringUtils.isNullWithTrim(bean.getLocalPic()) || !StringUtils
                .isNullWithTrim(bean.getThbpic()))) {
            res = true;
        }
        return res;
    }

    /**
     * 获取视频数量
     *
     * @param mListItems
     * @return
     */
    private int getVideoCount(List<ForumPublishContentImgsItem> mListItems) {
        // Counts entries isVideoFile accepts; 0 for a null or empty list.
        int res = 0;
        if (mListItems != null && !mListItems.isEmpty()) {
            for (ForumPublishContentImgsItem item : mListItems) {
                if (isVideoFile(item)) {
                    ++res;
                }
            }
        }
        return res;
    }

    /**
     * 获取图片数量
     *
     * @param mListItems
     * @return
     */
    private int getPhotoCount(List<ForumPublishContentImgsItem> mListItems) {
        // Counts entries isImgFile accepts, so the add tile and videos are not included.
        int res = 0;
        if (mListItems != null && !mListItems.isEmpty()) {
            for (ForumPublishContentImgsItem item : mListItems) {
                if (isImgFile(item)) {
                    ++res;
                }
            }
        }
        return res;
    }

    /**
     * 显示选择相册或拍照
     */
    private void showPhotoPictureDialog() {
        // Closes any open sheet before building a new one with album, video and camera entries.
        if (bottomMenuDialog != null && bottomMenuDialog.isShowing()) {
            bottomMenuDialog.dismiss();
        }
        BottomMenuDialog.Builder builder = new BottomMenuDialog.Builder(mContext);
        builder.addMenu(getResources().getString(R.string.dialog_item_photo_tag1),
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (getPhotoCount(mFileItems) >= MAX_PHOTOS) {
                            ToastUtil.show(mContext, "最多只能上传10张图片");
                        } else {
                            // Album picks are limited to the free photo slots: with 7 photos the
                            // dialog allows 3.
                            selectPhoto(MAX_PHOTOS - getPhotoCount(mFileItems));
                            bottomMenuDialog.dismiss();
                        }
                    }
                });

        builder.addMenu(
                getResources().getString(R.string.dialog_item_take_video_tag),
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The recorder opens only while no video is in the list and the extended
                        // permission is granted.
                        if (getVideoCount(mFileItems) >= MAX_VIDEOS) {
                            ToastUtil.show(mContext, "只能上传1个视频");
                        } else {
                            bottomMenuDialog.dismiss();
                            PermissionUtils.getExtendPerssion(mContext, new PermissionUtils.PermissionCallBack() {
                                @Override
                                public void onSucuess() {
                                    GardenVideoSecretMainActivity.launcher(mActivity, 18);
                                }

                                @Override
                                public void onFailed() {

                                }
                            }, null, null);
                        }
                    }
                });

        builder.addMenu(
                getResources().getString(R.string.dialog_item_take_photo_tag),
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (getPhotoCount(mFileItems) >= MAX_PHOTOS) {
                            ToastUtil.show(mContext, "最多只能上传10张图片");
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
        // After camera permission, creates a timestamped .png in the allocated directory, stores
        // its path in cameraFile and starts the capture; without a directory a low-storage toast
        // appears.
        cameraPermiss(new PermissCallBack() {

            @Override
            public void permissSuccess() {
                File appDir = FileDeskAllocator.allocateAvaterDir(mContext,
                        false);
                if (appDir != null) {
                    Intent intent = new Intent(
                            MediaStore.ACTION_IMAGE_CAPTURE);
                    // 创建保存拍摄照片的文件
                    String mFilename = System.currentTimeMillis() + ".png";
                    File mImageFile = new File(appDir, mFilename);
                    cameraFile = mImageFile.getPath();
                    // From Android N a FileProvider content URI is passed, because a file URI
                    // shared with another app is rejected there; earlier versions take
                    // Uri.fromFile.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        //通过FileProvider创建一个content类型的Uri
                        Uri imageUri = FileProvider.getUriForFile(mContext, "com.melritra.zailuliang.provider", mImageFile);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                    } else {                                                        //7.0以下则直接使用Uri的fromFile方法将File转化为Uri
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mImageFile));
                    }
                    startActivityForResult(intent, REQUEST_CODE_CAMERA);
                } else {
                    ToastUtils.showShortToast(mContext,
                            TipStringUtils.storageSpaceNoEnough());
                }
            }

            @Override
            public void permissFailure() {

            }
        });
    }

    /**
     * 视频回调
     *
     * @param video
     */
    private void resultForVideo(EntityVideo video) {
        // Adds the recorded video in front of the last entry, with fileType 1 and its first frame
        // as thumbnail. If the list then exceeds 11 entries the last is removed: ten photos plus
        // the tile become 12 after inserting, and the tile is dropped.
        if (video != null) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory
                    .decodeFile(video.getFirstImgPath(), options); // 此时返回的bitmap为null

            ForumPublishContentImgsItem newitem = new ForumPublishContentImgsItem();
            newitem.setLocalPic(video.getPath());
            newitem.setLocalthbPic(video.getFirstImgPath());

            newitem.setPw(options.outWidth);
            newitem.setPh(options.outHeight);
            newitem.setFileType(1);
            int lastIndex = mFileItems.size() - 1;

            mFileItems.add(lastIndex, newitem);
            if (mFileItems.size() > 11) {
                mFileItems.remove(mFileItems.size() - 1);
            }
            imgsAdapter.setmDataList(mFileItems);
            mFilesGv.setAdapter(imgsAdapter);
            showGetImgView();
        }
    }

    /**
     * 自定义发贴进度条
     */
    private void showCustomProcessDialog() {
        // 初始进度的构建
        processDiaolog = new PostProcessDialog(this);
        // A new dialog on each call; touching outside does not close it.
        processDiaolog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
        processDiaolog.setCanceledOnTouchOutside(false);
        processDiaolog.show();
    }

    /**
     * 自定义发贴进度条消失
     */
    private void dismissCustomProcessDialog() {
        // Does nothing when no dialog exists or it is already hidden.
        if (processDiaolog != null && processDiaolog.isShowing()) {
            processDiaolog.dismiss();
        }
    }

    /**
     * Listens for UploadImgService broadcasts for the current task and type CAR only. Task events
     * end with postSuccess on status 2 or postFailure on status 3; image events with status 1
     * update the progress.
     */
    private final BroadcastReceiver msgReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String taskPic = "com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_TASK";
            if (taskPic.equals(intent.getAction())) {
                UploadItem data = (UploadItem) intent
                        .getSerializableExtra("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_TASK_DATA");
                if (curtaskId == null
                        || !curtaskId.equals((data
                        .getTaskId()))
                        || TaskType.CAR.findById() !=data.getType()) {
                    return;
                }
                if (data.getStatus() == 2) {
                    postSuccess(data.getBean());
                } else if (data.getStatus() == 3) {// 失败
                    postFailure(data);
                }
            } else {
                taskPic = "com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_IMG";
                if (taskPic.equals(intent.getAction())) {
                    UploadItem data = (UploadItem) intent.getSerializableExtra("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_IMG_DATA");
                    if (curtaskId == null
                            || !curtaskId.equals((data
                            .getTaskId()))
                            || TaskType.CAR.findById() != data.getType()) {
                        return;
                    } else {
                        if (data.getStatus() == 1) {
                            // Shows images done out of local images: 5 local images with 2 left
                            // reads 3/5.
                            int count = getRelUploadImgs().size();
                            processDiaolog.setProcess(data.getProcess());
                            processDiaolog.setProcessTxt("正在上传图片"
                                    + (count - data.getLeftcount()) + "/"
                                    + count);
                            OLog.d("test", "上传图片process="
                                    + data.getProcess());
                        } else {
                            OLog.d("test", "图片上传成功了"
                                    + data.getStatus() + "&"
                                    + data.getTasksubId()
                            );
                        }
                    }
                }
            }
        }
    };

    /**
     * Ends a successful upload: the status reported by the task, when present, replaces the
     * post's, then the success screen opens and this one closes.
     */
    private void postSuccess(PublishSetBean tasksResult) {
        dismissCustomProcessDialog();
        if (mPostEntity != null) {
            mPostEntity.setInfotype(5);
            mPostEntity.setInfotypeName(mTypeName);
            if (tasksResult != null) {
                mPostEntity.setStatus(tasksResult.status);
            }

            InformationReleaseSuccessActivity.launcher(mContext, mPostEntity);
        }
        finish();
    }

    /**
     * Closes the progress dialog and offers a retry through showPostFailureDialog.
     */
    private void postFailure(UploadItem data) {
        dismissCustomProcessDialog();
        showPostFailureDialog(data);
    }

    /**
     * 显示发布失败dialog
     *
     * @param item 上传任务
     */
    private void showPostFailureDialog(final UploadItem item) {
        // Retry needs a network; it reopens the progress dialog, reloads the stored task from
        // TaskInfoDB by task id, user id and type, and restarts UploadImgService. The other button
        // closes this screen, and the back key is consumed so one of the two must be chosen.
        if (postdialog != null && postdialog.isShowing()) {
            postdialog.dismiss();
        }
        postdialog = DialogUtils.ComfirmDialog.showPostErrorDialog(
                mContext, new DialogCallBack() {

                    @Override
                    public void onCallBack() {
                        if (isNetwork()) {
                            postdialog.dismiss();
                            showCustomProcessDialog();
                            processDiaolog.setProcessVisible();
                            TaskInfoEntity entity = TaskInfoDB.getInstance(CarSpecificUpdateActivity.this).queryObjByTaskId(
                                    item.getTaskId(), item.getUserId(),
                                    item.getType()
                            );
                            goupload(entity);
                        }
                    }
                }, new DialogCallBack() {

                    @Override
                    public void onCallBack() {
                        postdialog.dismiss();
                        finish();
                    }
                }
        );
        postdialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    /**
     * 关闭软键盘
     */
    private void closeKeyBoard() {
        // Any exception, for example when no view has focus, is only logged.
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            OLog.e(e.toString());
        }
    }

    /**
     * The first callback closes the dialog and this screen, the second only the dialog.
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
                }
                , new DialogCallBack() {
                    @Override
                    public void onCallBack() {
                        dialog.dismiss();
                    }
                }
        );
    }

    /**
     * Asks for confirmation through showDelDialog whenever isUpdateInfo is true.
     */
    @Override
    public void onBackPressed() {
        if (isUpdateInfo()) {
            showDelDialog();
        } else {
            if (processDiaolog != null && processDiaolog.isShowing()) {
                //此时耽搁发贴
            } else if (postdialog != null && postdialog.isShowing()) {
                //此时耽搁发贴
            } else {
                finish();
            }
        }
    }

    /**
     * Unbinds the views and unregisters msgReceiver, matching the registration in initData.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mUnbinder.unbind();
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(msgReceiver);
    }

    /**
     * Returns true unconditionally.
     */
    private boolean isUpdateInfo() {
        return true;
    }

    /**
     * No action is taken when the loading-failure view is tapped.
     */
    @Override
    public void LoadingFarlureClickCallBack() {

    }
}
