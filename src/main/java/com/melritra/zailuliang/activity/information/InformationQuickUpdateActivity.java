/*
 * Loads an existing classified listing by its id and type code, fills an edit form with its media,
 * description, contact and source, and submits the edited listing back under the same id. The
 * media grid holds server files, newly picked local photos, at most one video and a trailing blank
 * add slot, all kept in mFileItems. On submit, a local video's cover is uploaded first, then the
 * video itself, then the type-specific create request is sent with the id. A successful response
 * with local photos hands them to UploadImgService through database task rows. Broadcasts from
 * that service, matched by task id and task type, drive the progress dialog and the final success
 * or retry dialog.
 */
package com.melritra.zailuliang.activity.information;

import android.app.Activity;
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
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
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
import butterknife.OnClick;
import butterknife.Unbinder;

import ch.ielse.view.SwitchView;

import com.amap.api.location.AMapLocation;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.activity.WebViewActivity;
import com.melritra.zailuliang.activity.secretgarden.GardenVideoSecretMainActivity;
import com.melritra.zailuliang.adapter.information.InfoPromotionPlanAdapter;
import com.melritra.zailuliang.adapter.information.InformationPublishCommonImgsGridAdapter;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.cache.FileDeskAllocator;
import com.melritra.zailuliang.callback.DialogCallBack;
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
import com.melritra.zailuliang.data.helper.UsedRequestHelper;
import com.melritra.zailuliang.data.house.HouseDetailBean;
import com.melritra.zailuliang.data.information.CarSpecificInfoDetailBean;
import com.melritra.zailuliang.data.information.InformationCarPublishParamsEntity;
import com.melritra.zailuliang.data.information.InformationHouseSalePublishParamsEntity;
import com.melritra.zailuliang.data.information.InformationPublishParamsBean;
import com.melritra.zailuliang.data.information.InformationQuickPublishParamsEntity;
import com.melritra.zailuliang.data.information.InformationReleaseUserBuyBean;
import com.melritra.zailuliang.data.information.InformationUsedPublishParamsEntity;
import com.melritra.zailuliang.data.secretgarden.EntityVideo;
import com.melritra.zailuliang.data.used.UsedDetailBean;
import com.melritra.zailuliang.enums.TaskType;
import com.melritra.zailuliang.service.UploadImgService;
import com.melritra.zailuliang.utils.BitmapUtil;
import com.melritra.zailuliang.utils.ConfigTypeUtils;
import com.melritra.zailuliang.utils.DialogUtils;
import com.melritra.zailuliang.utils.FileSizeUtil;
import com.melritra.zailuliang.utils.FileType;
import com.melritra.zailuliang.utils.ForumUtils;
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

public class InformationQuickUpdateActivity extends BaseTitleBarActivity {

    /**
     * Serves only as the denominator of the length counter; for example a 37 character description
     * shows "37/500".
     */
    private static final int MAXLENGTH = 500;

    //描述
    @BindView(R.id.desc_tv)
    EditText mDescTv;

    /**
     * Shows the current description length against MAXLENGTH, and is refreshed on every text
     * change by the watcher in initDescView.
     */
    @BindView(R.id.desc_len_tv)
    TextView mDescLenTv;

    //图片和视频
    @BindView(R.id.files_gv)
    MyGridView mFilesGv;

    //服务协议
    @BindView(R.id.serve_info_tv)
    TextView mServeInfoTv;

    /**
     * Must be checked before commitData builds any request; if it is unchecked the submit stops
     * with a toast.
     */
    @BindView(R.id.service_checkbox)
    CheckBox mServiceCheckBox;

    //联系人
    @BindView(R.id.conact_name_et)
    EditText mconactNameET;

    //电话
    @BindView(R.id.conact_mobile_et)
    EditText mconactMobileET;

    //来源
    @BindView(R.id.conact_from_tv)
    TextView mconactFromTv;

    //提交
    @BindView(R.id.commit_btn)
    TextView mCommitBtn;

    //隐藏电池
    @BindView(R.id.battery_ly)
    View mBatteryLy;

    //电池开关
    @BindView(R.id.battery_togle)
    SwitchView mBatteryTogle;

    /**
     * Hidden by default in showReleaseTip, and shown only when the user's paid publish data has a
     * non-negative publish_num.
     */
    @BindView(R.id.release_tip)
    View mReleaseTip;

    /**
     * Receives the formatted publish-count string built in showReleaseTip.
     */
    @BindView(R.id.release_label_tip)
    TextView mReleaseLabelTip;

    @BindView(R.id.ll_promotion_plan)
    LinearLayout ll_promotion_plan;

    /**
     * Head-count input for a custom promotion plan, read only when mPosition is -1 at submit time.
     */
    @BindView(R.id.et_person)
    EditText et_person;
    /**
     * Total-price input for a custom promotion plan; commitData divides it by the head count to
     * get the per-person amount.
     */
    @BindView(R.id.et_price)
    EditText et_price;
    /**
     * Holds the two custom-plan inputs; toggled by onClickView and closed again when a listed plan
     * is tapped.
     */
    @BindView(R.id.ll_custom_plan_content)
    LinearLayout ll_custom_plan_content;
    /**
     * Switches between the selected and normal drawables to mirror isCustomPlanSelect.
     */
    @BindView(R.id.iv_custom_plan_select)
    ImageView iv_custom_plan_select;

    /**
     * Shown by initData only when the classification's custom flag is "1"; tapping it runs
     * onClickView.
     */
    @BindView(R.id.ll_custom_plan)
    LinearLayout ll_custom_plan;

    /**
     * Lists the predefined plans from mList through InfoPromotionPlanAdapter, which reports taps
     * back as a position and a selected state.
     */
    @BindView(R.id.recyclerview_promotion_plan)
    RecyclerView recyclerview_promotion_plan;


    /**
     * Last value passed to showReleaseTip, kept even when it is null.
     */
    private InformationReleaseUserBuyBean mUset;
    AMapLocation mAMapLocation;
    private String title;
    private InformationPublishCommonImgsGridAdapter contentImgsGridAdapter;
    //网格项宽高
    private int gridItmeWidth, gridItmeHeight;
    /**
     * Moves to 2 when removeItem drops a server image that has no local file, and to 1 in
     * commitQuickData as soon as any submitted image has a local file, so 1 wins over 2; it is
     * sent to the server as a string.
     */
    private int isup = 0;//isup是否上传图片 0=不上传 1=上传 2=修改
    /**
     * Grid data shared by the adapter, the pickers and the submit path; starts with one blank add
     * slot, gets server items inserted at the front by showDetailData, and gets new local items
     * inserted just before the last element.
     */
    private List<ForumPublishContentImgsItem> mFileItems = new ArrayList<>();
    /**
     * MAX_FILE_COUNT is 10 + 1 = 11 grid entries; photo and video limits are checked separately in
     * showPhotoPictureDialog.
     */
    private final int MAX_PHOTOS = 10, MAX_VIDEOS = 1, MAX_FILE_COUNT = MAX_PHOTOS + MAX_VIDEOS;
    private Unbinder mUnbinder;
    /**
     * When true the battery switch is forced on and cannot be turned off in initBattery.
     */
    private boolean fromBattery;//是否从报名入口跳转过来
    /**
     * Rebuilt by each showCustomProcessDialog call; the upload paths call it directly, so it has
     * to exist before any of them report progress.
     */
    private PostProcessDialog processDiaolog;
    /**
     * Set in pulishImgs to the id of the created post; msgReceiver ignores broadcasts for any
     * other task id.
     */
    private String curtaskId;
    private LoginBean mLoginBean;
    private static final int REQUEST_CODE_ADDRESS = 2;
    /**
     * A RESULT_OK for this request code simply finishes the screen in onActivityResult.
     */
    private static final int REQUEST_CODE_PAY = 3;
    private static final int REQUEST_CODE_BUY_RELEASEECOUNT = 4;
    private ForumPostEntity mPostEntity;
    private BottomMenuDialog bottomMenuDialog;
    /**
     * Path of the file the camera app is asked to write; onActivityResult reads it back when the
     * capture returns.
     */
    private String cameraFile;
    private static final int REQUEST_CODE_CAMERA = 1;
    private Dialog dialog;
    /**
     * Type code taken from the intent; it picks the title, the detail request, the create request,
     * the task type and the battery type string.
     */
    private int infoType;
    /**
     * Id of the listing being edited; it is used both to fetch the details and as the id of the
     * create request, so the submit updates that listing.
     */
    private String id;
    private ClassificationInfoBean mClassificationInfoBean;
    /**
     * True while the custom plan panel is open; each tap on the custom row flips it.
     */
    private boolean isCustomPlanSelect = false;
    /**
     * Predefined promotion plans; it is replaced by the classification's list when one is passed
     * in, and is indexed by mPosition at submit time.
     */
    private List<PromotionPlanBean> mList = new ArrayList<>();
    private InfoPromotionPlanAdapter mInfoPromotionPlanAdapter;

    private int mPosition = -2;//-1 自定义   -2未选中   >=0选中推广计划的item

    /**
     * Total byte size of the video cover being uploaded, reported by initUpload and used as the
     * 100 percent mark for its progress.
     */
    private int imgTFileSize;

    /**
     * 启动器
     *
     * @param mContext   上下文
     * @param type       业务类型
     * @param id         业务主键
     */
    public static void launcher(final Context mContext, final int type, final String id) {

        // The intent is built only inside the login callback, so the screen opens only after a
        // logged-in user is available.
        LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
            @Override
            public void onLogin(LoginBean mLoginBean) {
                Intent intent = new Intent(mContext,
                        InformationQuickUpdateActivity.class);
                // NEW_TASK lets a non-Activity context start the screen; CLEAR_TOP removes any
                // activities above an existing instance of it in the task.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("id", id);
                intent.putExtra("type", type);// type 2=租房 3=出售 5=车 6=店面rent7=二手
                mContext.startActivity(intent);
            }
        });

    }

    /**
     * 启动器
     *
     * @param mContext 上下文
     * @param mEntity  置顶视频
     */
    public static void launcherTop(final Context mContext, final EntityVideo mEntity) {

        // Same login gate as launcher, but it carries only a recorded video under the "video"
        // extra and no id or type.
        LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
            @Override
            public void onLogin(LoginBean mLoginBean) {
                Intent intent = new Intent(mContext,
                        InformationQuickUpdateActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // onNewIntent reads this same "video" extra and adds the clip to the grid through
                // resultForVideo.
                intent.putExtra("video", mEntity);
                mContext.startActivity(intent);
            }
        });

    }

    @Override
    public void setRootView() {
        // ButterKnife has to bind after setContentView, because the @BindView fields stay null
        // until the layout exists.
        setContentView(R.layout.information_quick_release_layout);
        mUnbinder = ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        super.initData();
        // The classification is optional; when it is absent, mList keeps its empty default and the
        // promotion rows keep the visibility set in the layout.
        mClassificationInfoBean = (ClassificationInfoBean)
                getIntent().getSerializableExtra("ClassificationInfoBean");
        if (mClassificationInfoBean != null) {
            mList = mClassificationInfoBean.getList();
            // Either flag set to "1" keeps the promotion section; only the custom flag shows the
            // custom row, so a classification with only the promote flag offers just the listed
            // plans.
            if ("1".equals(mClassificationInfoBean.getPromoteFlag())
                    || "1".equals(mClassificationInfoBean.getCustomFlag())) {
                // 展示推广计划
                if ("1".equals(mClassificationInfoBean.getCustomFlag())) {
                    ll_custom_plan.setVisibility(View.VISIBLE);
                } else {
                    ll_custom_plan.setVisibility(View.GONE);
                }
            } else {
                // 隐藏推广计划
                mBatteryLy.setVisibility(View.GONE);
            }
        }

        // Builds the two source choices; their ids "0" and "1" are sent as link_from and are
        // matched against the listing's identity in showDetailData.
        OMenuItem one = new OMenuItem();
        one.setName("个人");
        one.setId("0");
        fromList.add(one);

        OMenuItem two = new OMenuItem();
        two.setName("中介");
        two.setId("1");
        fromList.add(two);
    }

    /**
     * Source choices shown by onSelConactFrom; they are filled once in initData.
     */
    private List<OMenuItem> fromList = new ArrayList<>();

    @Override
    public void initWidget() {
        super.initWidget();

        // The intent has no "type" extra when it comes from launcherTop, so the type defaults to
        // 0; no title branch matches 0, and getDetailData falls back to the rent request.
        infoType = getIntent().getIntExtra("type", 0);//type 2=租房 3=出售

        id = getIntent().getStringExtra("id");

        // Each known type code sets both the title bar text and the title field, which is later
        // copied into the published post entity.
        if (infoType == 2) {
            title = getString(R.string.task_type_house_rent_str);
            setTitle(title);
        } else if (infoType == 3) {
            title = getString(R.string.task_type_house_sale_str);
            setTitle(title);
        } else if (infoType == 9) {
            title = getString(R.string.task_type_business_transfer_str);
            setTitle(title);
        } else if (infoType == 8) {
            title = getString(R.string.task_type_store_transfer_str);
            setTitle(title);
        } else if (infoType == 6) {
            title = getString(R.string.task_type_shop_rental_str);
            setTitle(title);
        } else if (infoType == 5) {
            title = "车辆";
            setTitle(title);
        } else if (infoType == 7) {
            title = "二手市场";
            setTitle(title);
        }

        // The title bar back button and the hardware back key share the same decision;
        // isUpdateInfo returns true, so either one opens the leave confirmation dialog.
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

        // Applies the theme colour to the agreement checkbox and its label.
        ThemeColorUtils.setCheckBoxBg(mServiceCheckBox, mServeInfoTv);
        // Takes the cached login; commit replaces it with the one the login callback returns.
        mLoginBean = BaseApplication.getInstance().getLoginBean();

        // Read here but used in initBattery two lines later, so this order must be kept.
        fromBattery = getIntent().getBooleanExtra("fromBattery",
                false);//判断是否从电池报名商家过来的 true=电池
        initImgGridView();
        //初始化电池开关
        initBattery();
        //描述
        initDescView();

        // Listens for task and per-image progress broadcasts from UploadImgService; the same
        // receiver is unregistered in onDestroy.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_TASK");
        filter.addAction("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_IMG");
        LocalBroadcastManager.getInstance(mContext).registerReceiver(
                msgReceiver, filter);

        //获取信息内容
        loading();
        // Starts the detail request that fills the form; its reply arrives asynchronously in
        // dispatchNetResponse.
        getDetailData();
        // 展示推广计划视图
        initPromotionPlanAdapter();
    }

    /**
     * Uses whatever mList holds at this point, so initData must already have replaced it with the
     * classification's list.
     */
    private void initPromotionPlanAdapter() {
        mInfoPromotionPlanAdapter = new InfoPromotionPlanAdapter(mContext, mList);
        recyclerview_promotion_plan.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        recyclerview_promotion_plan.setAdapter(mInfoPromotionPlanAdapter);
        mInfoPromotionPlanAdapter.setmItemInterface(new InfoPromotionPlanAdapter.ItemInterface() {
            @Override
            public void onItemClick(int postion, boolean isSelect) {
                // Deselecting a listed plan resets mPosition to -2, which means no plan, rather
                // than -1, which means custom.
                if (isSelect) {
                    mPosition = postion;
                } else {
                    mPosition = -2;
                }
                // Tapping any listed plan closes the custom panel and clears its selected icon, so
                // a listed plan and the custom plan are never chosen together.
                if (ll_custom_plan_content.getVisibility() == View.VISIBLE) {
                    isCustomPlanSelect = false;
                    iv_custom_plan_select.setImageResource(R.drawable.takeaway_order_normal);
                    ll_custom_plan_content.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Toggles the custom plan: opening it sets mPosition to -1 and clears the adapter's selection,
     * and closing it sets -2, so submit sends no promotion at all.
     */
    @OnClick(R.id.ll_custom_plan)
    public void onClickView(View view) {
        if (isCustomPlanSelect) {
            // 隐藏
            isCustomPlanSelect = false;
            iv_custom_plan_select.setImageResource(R.drawable.takeaway_order_normal);
            ll_custom_plan_content.setVisibility(View.GONE);
            mPosition = -2;
        } else {
            // 展示
            isCustomPlanSelect = true;
            iv_custom_plan_select.setImageResource(R.drawable.takeaway_order_select);
            ll_custom_plan_content.setVisibility(View.VISIBLE);
            // 清除其它item选中状态
            if (mList != null && mList.size() > 0) {
                // Passes -1 so that no listed item stays selected; this is skipped when the list
                // is empty.
                mInfoPromotionPlanAdapter.updateItem(-1);
            }
            mPosition = -1;
        }
    }

    private void initDescView() {
        // Sets the starting counter text before any text is set; showDetailData later sets the
        // description, which fires the watcher and updates the count.
        mDescLenTv.setText("0" + "/" + MAXLENGTH);
        mDescTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // Counts characters of the whole current text, for example "12/500" after typing
                // 12 characters.
                mDescLenTv.setText(s.length() + "/" + MAXLENGTH);

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    /**
     * 获取图文详情
     */
    private void getDetailData() {
        // Each type code calls its own helper request; every other code, 2 included, uses the
        // house rent detail request. The car and used requests pass 15 and the house ones pass 1
        // as the third argument.
        if (infoType == 5) {
            //车
            HouseRequestHelper.getCarSpecificDetail(this, id, 15, null);
        } else if (infoType == 7) {
            //二手
            UsedRequestHelper.getNewUsedDetail(this, id, 15, null);
        } else if (infoType == 3) {
            //房屋出售
            HouseRequestHelper.getHouseSaleDetail(this, id, 1, null);
        } else if (infoType == 6) {
            //店面rent
            HouseRequestHelper.getHouseShopRentDetail(this, id, 1, null);
        } else if (infoType == 8) {
            //店面Transfer
            HouseRequestHelper.getHouseShopTransferDetail(this, id, 1, null);
        } else if (infoType == 9) {
            //商业Transfer
            HouseRequestHelper.getHouseBUSITransferDetail(this, id, 1, null);
        } else {
            //租房
            HouseRequestHelper.getHouseDetail(this, id, 1, null);
        }
    }

    /**
     * Prefills the contact name and mobile from the login and picks the first source choice,
     * rebuilt here with the same id "0" and name as in initData.
     */
    private void initConactView() {
        if (mLoginBean != null) {
            mconactNameET.setText(mLoginBean.nickname);
            mconactMobileET.setText(mLoginBean.mobile);
        }

        OMenuItem one = new OMenuItem();
        one.setName("个人");
        one.setId("0");

        mconactFromTv.setTag(one);
        mconactFromTv.setText(one.getName());

        ThemeColorUtils.setBtnBgColorNoRadio(mCommitBtn);
    }

    //权限检测
    public boolean hasPermissions(Context context, String[] permissions) {
        // Returns false at the first permission that is not granted; an empty array returns true.
        for (String permission : permissions) {
            if (!hasPermission(context, permission)) {
                return false;
            }
        }
        return true;
    }

    private static boolean hasPermission(Context context, String permission) {
        // Compares the ContextCompat result with PERMISSION_GRANTED, so any other result counts as
        // not granted.
        return ContextCompat.checkSelfPermission(context, permission) ==
                PackageManager.PERMISSION_GRANTED;
    }

    private boolean isBattery() {
        // Each link of the cached home result is null-checked, so a missing home result or about
        // section reads as not enabled instead of throwing.
        return BaseApplication.getInstance().getHomeResult() != null &&
                BaseApplication.getInstance().getHomeResult().getAbout() != null && BaseApplication
                .getInstance().getHomeResult().getAbout().getIsBattery() == 1;
    }


    private void initBattery() {
        // Without the service the switch row is hidden and left off.
        if (!isBattery()) {//没有开通电池报名服务
            mBatteryLy.setVisibility(View.GONE);
            mBatteryTogle.setOpened(false);
        } else {
            mBatteryTogle.setOpened(false);
            // Turning on is always accepted; turning off is reverted when fromBattery is true, and
            // otherwise also clears batteryPublishEntity.
            mBatteryTogle.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
                @Override
                public void toggleToOn(SwitchView view) {
                    mBatteryTogle.toggleSwitch(true);
                }

                @Override
                public void toggleToOff(SwitchView view) {
                    if (fromBattery) {//从电池服务信息入口过来不允许关闭
                        mBatteryTogle.setOpened(true);
                    } else {
                        mBatteryTogle.toggleSwitch(false);
                        batteryPublishEntity = null;
                    }
                }
            });
            // Opens the switch programmatically for the battery entry, so it starts on without a
            // user tap.
            if (fromBattery) {//从电池服务信息入口过来的默认开启
                mBatteryTogle.toggleSwitch(true);
                mBatteryTogle.setOpened(true);
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only an intent carrying an EntityVideo under "video" changes the grid; any other new
        // intent is ignored.
        if (intent != null) {
            EntityVideo mEntity = (EntityVideo) intent
                    .getSerializableExtra("video");
            if (mEntity != null) {
                resultForVideo(mEntity);
            }
        }
    }

    private void initImgGridView() {
        // One 10dp value in pixels serves as the horizontal gap, the vertical gap and all four
        // paddings.
        int columnutils = DensityUtils.dip2px(mContext, 10);
        mFilesGv.setHorizontalSpacing(columnutils);
        mFilesGv.setVerticalSpacing(columnutils);
        mFilesGv.setPadding(columnutils, columnutils, columnutils, columnutils);
        mFilesGv.setNumColumns(4);
        // Four columns leave three gaps plus left and right padding; for example, with a 1080px
        // screen and 30px spacing, (1080 - 90 - 60) / 4 = 232px per cell, used for both width and
        // height.
        int itemWidth = (DensityUtils.getScreenW(mContext) - columnutils * 3 - columnutils * 2) / 4;
        gridItmeHeight = gridItmeWidth = itemWidth;
        // The first entry is a blank item with no local or server image, and the grid shows it as
        // the add slot.
        ForumPublishContentImgsItem mItem = new ForumPublishContentImgsItem();
        mFileItems.add(mItem);
        contentImgsGridAdapter = new InformationPublishCommonImgsGridAdapter(this,
                mFileItems, new BitmapParam(gridItmeWidth, gridItmeHeight));
        // The adapter's delete control carries its item in the R.id.selected_view tag; removeItem
        // takes it from there.
        contentImgsGridAdapter.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ForumPublishContentImgsItem mEntity = (ForumPublishContentImgsItem) v
                        .getTag(R.id.selected_view);
                removeItem(mEntity);
            }
        });
        mFilesGv.setAdapter(contentImgsGridAdapter);
        mFilesGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                closeKeyBoard();
                // Reads from the adapter's list, which is mFileItems after every setmDataList
                // call.
                ForumPublishContentImgsItem mItem = contentImgsGridAdapter.getmDataList().get
                        (position);
                // An item with neither a local file nor a server thumbnail is the add slot and
                // opens the picker; any other item opens the browser at that position.
                if (StringUtils.isNullWithTrim(mItem.getLocalPic()) &&
                        StringUtils.isNullWithTrim(mItem.getThbpic())) {
                    showPhotoPictureDialog();
                } else {
                    gotoShowFiles(mFileItems, position);
                }
            }
        });

        showGetImgView();
    }

    private void showReleaseTip(InformationReleaseUserBuyBean mUset) {
        // Hidden first, so a null bean or a negative publish_num leaves the tip hidden.
        mReleaseTip.setVisibility(View.GONE);

        this.mUset = mUset;

        if (mUset == null) {
            return;
        }

        // A negative count shows no tip; zero and above show it with that number.
        if (mUset.publish_num < 0) {
            return;
        }

        mReleaseTip.setVisibility(View.VISIBLE);

        // 显示发布数量
        String format = getString(R.string.information_releasecount_tip_label,
                "" + mUset.publish_num);

        mReleaseLabelTip.setText(format);
    }

    private void showGetImgView() {
        mFilesGv.setVisibility(View.VISIBLE);
    }

    private void removeItem(ForumPublishContentImgsItem mEntity) {

        // Only a server image, one with a thumbnail but no local file, marks the listing as having
        // changed images; removing a freshly picked local image does not change isup.
        if (!StringUtils.isNullWithTrim(mEntity.getThbpic()) &&
                StringUtils.isNullWithTrim(mEntity.getLocalPic())) {//修改了图片
            isup = 2;
        }

        // After the removal, a new blank add slot is appended only when no remaining item is
        // already a blank, that is an item with neither a local file nor a server thumbnail.
        mFileItems.remove(mEntity);
        // When the list is already full at 11 items even after the removal, no add slot is
        // appended.
        if (mFileItems.size() < MAX_FILE_COUNT) {
            boolean hasempty = true;
            // For example, removing one of 11 real items leaves 10 with no blank, so a blank is
            // added; removing one photo from [photo, photo, blank] leaves a blank already, so none
            // is added.
            for (ForumPublishContentImgsItem mItem : mFileItems) {
                if (StringUtils.isNullWithTrim(mItem.getLocalPic()) &&
                        StringUtils.isNullWithTrim(mItem.getThbpic())) {
                    hasempty = false;
                    break;
                }
            }
            if (hasempty) {
                ForumPublishContentImgsItem mItem = new ForumPublishContentImgsItem();
                mFileItems.add(mItem);
            }
        }
        contentImgsGridAdapter.notifyDataSetChanged();
        showGetImgView();
    }

    private TaskType getTaskType(int type) {
        // Maps the type code to the task type whose findById value is stored with upload tasks and
        // checked in msgReceiver; unknown codes map to HOUSE, like code 2.
        if (type == 2) {//房屋出租
            return TaskType.HOUSE;
        } else if (type == 3) {//房屋出售
            return TaskType.HOUSESELL;
        } else if (type == 9) {//商业转让
            return TaskType.BUSINESSTRANS;
        } else if (type == 8) {//门面转让
            return TaskType.SHOPTRANS;
        } else if (type == 6) {//门面出租
            return TaskType.SHOPRENT;
        } else if (type == 5) {//车
            return TaskType.CAR;
        } else if (type == 7) {//二手
            return TaskType.USED;
        } else {
            return TaskType.HOUSE;
        }
    }

    public void onShowNotice() {
        // Anchors the battery help popup to the description field.
        PublicNoticeWindow.showBatteryHelpNoticeWindow(mContext, mDescTv);
    }


    public void onSelConactFrom() {
        // The tag holds the current choice, so the dialog can open with it preselected.
        OMenuItem mItem = (OMenuItem) mconactFromTv.getTag();
        InfomationListSelDialog dialog = new InfomationListSelDialog(mContext, fromList, mItem);
        dialog.show();
        dialog.setOnTablewareCallBack(new InfomationListSelDialog.OnTablewareCallBack() {
            @Override
            public void onTablewareBack(OMenuItem mItem) {
                // The tag and the label are updated together, because commitData reads the id from
                // the tag, not from the text.
                mconactFromTv.setTag(mItem);
                mconactFromTv.setText(mItem.getName());
            }
        });
    }

    /**
     * bottom btn commit
     */
    public void commit() {
        // Login is checked again at submit, and the fresh login bean replaces mLoginBean before
        // commitData reads its forbid flag and id.
        LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
            @Override
            public void onLogin(LoginBean mLoginBean) {
                InformationQuickUpdateActivity.this.mLoginBean = mLoginBean;
                commitData();
            }
        });
    }

    /**
     * Promotion built by commitData; each publish response sets its post id and type on it, and
     * switching the battery off clears it.
     */
    private BatteryPublishEntity batteryPublishEntity = null;

    private void commitData() {

        // A banned account stops the submit before any other check or request.
        if (mLoginBean.forbid == 1) {
            ToastUtils.showShortToast(mActivity, TipStringUtils.forbidTips());
            return;
        }

        final String postContentStr = mDescTv.getText().toString().trim();
        // Uses the trimmed length, so five leading spaces plus four letters still fails.
        if (postContentStr.length() < 5) {
            ToastUtil.show(mContext,
                    "信息描述至少5个字符");
            return;
        }

        //检查推广计划
        if (mPosition == -2) {
            // Each submit rebuilds batteryPublishEntity from mPosition: -2 clears it, an index of
            // mList copies that plan, and -1 builds a custom plan from the two inputs.
            batteryPublishEntity = null;
        } else if (mPosition >= 0 && mList != null && mList.size() > 0 && mList.size() > mPosition) {
            // 选中推广计划中的item
            PromotionPlanBean mBean = mList.get(mPosition);
            // Num and bounty come from the plan as strings and are parsed here; money is the
            // plan's bounty as it stands.
            if (mBean != null) {
                batteryPublishEntity = new BatteryPublishEntity();
                batteryPublishEntity.setNum(Integer.parseInt(mBean.getNum()));
                batteryPublishEntity.setName(mBean.getName());
                batteryPublishEntity.setMoney(Double.parseDouble(mBean.getBounty()));
                batteryPublishEntity.setOntime(DateUtil.getYYMMDDDate1(System.currentTimeMillis()));
                batteryPublishEntity.setSetid(mBean.getId());
            }
        } else {
            // 选中自定义推广计划中的item
            String price = et_price.getText().toString().trim();
            // An empty or blank price stops the submit before the head count is read.
            if (StringUtils.isNullWithTrim(price)) {
                ToastUtil.show(mContext,
                        "请填写推广金额。");
                return;
            }
            String persions = et_person.getText().toString().trim();
            if (StringUtils.isNullWithTrim(persions)) {
                ToastUtil.show(mContext,
                        "请填写推广人数。");
                return;
            }
            // A price that does not parse, or a head count that does not fit an int, is treated
            // as too large. The minimums fall back to 0.01 yuan and 1 person when the
            // classification gives none.
            double moneyInt;
            // For example, an input of "12.5.3" does not parse, becomes Double.MAX_VALUE and then
            // fails the 99999 bound below.
            try {
                moneyInt = Double.parseDouble(price);
            } catch (NumberFormatException e) {
                moneyInt = Double.MAX_VALUE;
            }
            // The classification's minimum price, when present, replaces the 0.01 floor and is
            // also used for the per-person check.
            double minMoney = 0.01;
            if (!StringUtils.isNullWithTrim(mClassificationInfoBean.getMinPrice())) {
                minMoney = Double.parseDouble(mClassificationInfoBean.getMinPrice());
            }
            // A head count too long for an int also becomes the maximum int and fails the 9999999
            // bound.
            int personsInt;
            try {
                personsInt = Integer.parseInt(persions);
            } catch (NumberFormatException e) {
                personsInt = Integer.MAX_VALUE;
            }
            // The classification's minimum head count, when present, replaces the floor of 1.
            int minPersions = 1;
            if (!StringUtils.isNullWithTrim(mClassificationInfoBean.getMinNum())) {
                minPersions = Integer.parseInt(mClassificationInfoBean.getMinNum());
            }
            // The bounds are inclusive; for example 0.01 and 99999 both pass.
            if (moneyInt < minMoney || moneyInt > 99999) {
                ToastUtil.show(mContext,
                        "支付金额最小为" + minMoney + "，最大为99999。");
                return;
            }
            // For example, with a minimum of 1, a count of 0 fails and 9999999 passes.
            if (personsInt < minPersions || personsInt > 9999999) {
                ToastUtil.show(mContext,
                        "推广人数最小为" + minPersions + "，最大为9999999。");
                return;
            }
            // Per-person amount, computed from a price string that has already parsed above; for
            // example 50 yuan over 1000 people gives 0.05.
            double money = Double.parseDouble(price) / Double.parseDouble("" + personsInt);
            // For example, 5 yuan for 1000 people gives 0.005, below the 0.01 floor, so the toast
            // asks for at least 1000 × 0.01 = 10 yuan.
            if (money < minMoney) {
                Toast.makeText(mContext, "根据您要求的推广人数，支付的金额至少应该是" +
                        MathExtendUtil.isHashDeimalPoint("" + (Double.parseDouble("" + personsInt) * minMoney)) + "元哦！", Toast.LENGTH_LONG).show();
                return;
            }
            // Unlike a listed plan, no set id is stored; the name records the total and head count
            // while money holds the per-person amount.
            batteryPublishEntity = new BatteryPublishEntity();
            batteryPublishEntity.setNum(personsInt);
            batteryPublishEntity.setName(moneyInt + "元，推广给" + personsInt + "人浏览");
            // Money is stored per person here; the listed-plan branch stores the plan's bounty
            // instead.
            batteryPublishEntity.setMoney(money);
            batteryPublishEntity.setOntime(DateUtil.getYYMMDDDate1(System.currentTimeMillis()));
        }

        // This check comes after the promotion block, so batteryPublishEntity may already be
        // rebuilt when the submit stops here.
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

        // The source is read from the tag set by initConactView, onSelConactFrom or
        // showDetailData; with no tag the submit ends with the "choose source" toast.
        OMenuItem fromItem = (OMenuItem) mconactFromTv.getTag();
        if (fromItem != null) {

            String fromid = fromItem.getId();

            // Common fields go into a neutral entity here; commitQuickData copies them into the
            // type-specific entity.
            InformationQuickPublishParamsEntity mParamsEntity = new
                    InformationQuickPublishParamsEntity();
            // Images include kept server images and new local ones; videos are left out because
            // isImgFile requires file type 0.
            mParamsEntity.setImgItems(getUploadImgs());
            mParamsEntity.setDescription(postContentStr);
            mParamsEntity.setLink_man(conactName);
            mParamsEntity.setLink_mobile(conactMobile);
            mParamsEntity.setLink_from(fromid);
            mParamsEntity.setUserid(mLoginBean.id);

            // Coordinates are set only when a location object is present; otherwise both stay
            // unset.
            if (mAMapLocation != null) {
                mParamsEntity.setLatitude("" + mAMapLocation.getLatitude());
                mParamsEntity.setLongitude("" + mAMapLocation.getLongitude());
            }

            // Only the first video item is uploaded, and the picker allows one video at a time.
            ForumPublishContentImgsItem mEntity = getVideoItem(mFileItems);

            //上传视频
            showCustomProcessDialog();

            // With a video, publishing waits for the cover and video uploads to finish; without
            // one it publishes at once.
            if (mEntity != null) {
                uploadVideoFImg(mEntity, mParamsEntity);
            } else {
                //执行发布
                commitQuickData(mParamsEntity);
            }

        } else {
            ToastUtil.show(mContext, "请选择来源");
        }
    }

    /**
     * Total byte size of the video being uploaded, reset to 0 before each video upload so an old
     * size is not used for progress.
     */
    private int videoTFileSize;

    //上传视频封面
    private void uploadVideoFImg(final ForumPublishContentImgsItem entity, final
    InformationQuickPublishParamsEntity mParamsEntity) {
        // Relies on showCustomProcessDialog having just created processDiaolog in commitData.
        processDiaolog.setProcessVisible();
        //上传视频封面图片
        final UploadPicUtil mBuild = UploadPicUtil.getInstance();
        // Progress, init and success callbacks check isDestoryed, so a closed screen stops
        // receiving UI updates and stops the chain; the error and failure callbacks do not check
        // it.
        mBuild.setOnUploadProcessListener(new UploadPicUtil.OnUploadProcessListener() {
            @Override
            public void onUploadProcess(final int uploadSize) {
                if (!isDestoryed()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (imgTFileSize > 0) {
                                // Percent of the cover sent; for example 512000 of 2048000 bytes
                                // gives 25.
                                int process = (int) (uploadSize * 100.0f / imgTFileSize);
                                processDiaolog.setProcess(process);
                            }
                        }
                    });
                }
            }

            @Override
            public void initUpload(final int sourceImgSize) {
                if (!isDestoryed()) {
                    // Saved before the UI post, so progress calls that follow can divide by it.
                    imgTFileSize = sourceImgSize;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            processDiaolog.setProcessTxt("正在上传图片" + FileSizeUtil.formatFileSize(sourceImgSize, true));
                        }
                    });
                }
            }

            @Override
            public void onUploadError(String error) {
                // Any cover upload error closes the dialog and shows a failure toast; the listing
                // is not published.
                dismissCustomProcessDialog();
                ToastUtils.showShortToast(mContext, TipStringUtils.commitFailure());
            }

            @Override
            public void onUploadFailed(int code) {
                dismissCustomProcessDialog();
                ToastUtils.showShortToast(mContext, TipStringUtils.commitFailure());
            }

            @Override
            public void onUploadSucced(String nfile) {
                OLog.i(nfile);
                if (isDestoryed()) {
                    return;
                }
                // Only the literal "1" counts as success; any other reply shows the failure toast.
                if ("1".equals(nfile)) {//上传成功
                    String folder = ConfigTypeUtils.appImagSeverUrl();
                    // The server path is the image server base, then the date, a slash and the
                    // image name, read back under the same keys this method puts into the request
                    // map.
                    String filePath = folder + mBuild.getmParam().get("date") + "/" + mBuild
                            .getmParam().get("img_name");
                    if (entity != null) {
                        // The cover's server URL is stored as the thumbnail before the video
                        // upload starts, which later sends it as VideoFGUrl.
                        entity.setThbpic(filePath);
                        uploadVideo(entity, mParamsEntity);
                    }
                } else {
                    dismissCustomProcessDialog();
                    ToastUtils.showShortToast(mContext, TipStringUtils.commitFailure());
                }
            }
        });


        //添加业务参数
        Map<String, String> param = new HashMap<String, String>();
        param.put("account_id", String.valueOf(AppConfig.PUBLIC_APPID));
        param.put("fr", "chat_file_specified");
        param.put("subdir", "share");

        param.put("check", "nocheck");

        // Decodes only the bounds of the cover image, to put its width and height into the upload
        // name without loading pixels.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(entity.getLocalthbPic(), options);
        String imgname = createFileName(options.outWidth, options.outHeight);

        param.put("img_name", imgname);
        // The same date value is read back by onUploadSucced to build the cover URL, so both must
        // use the "date" key.
        param.put("date", DateUtil.getSecretCurDate());
        // Assumes the cached home result and its about section are present.
        param.put("dir", BaseApplication.getInstance().getHomeResult().getAbout().folder);


        // Uploads the local cover file, not the video; the video goes up in uploadVideo after this
        // succeeds.
        mBuild.uploadFile(entity.getLocalthbPic(), "Filedata", ConfigTypeUtils.getUploadServer(),
                param);
    }


    private String createFileName(int width, int height) {
        // Math.random() × 9 + 1 lies in [1, 10), so times 1000 and cast to int gives a number from
        // 1000 to 9999.
        int some = (int) ((Math.random() * 9 + 1) * 1000);

        // For example, a 720 by 1280 cover with random 4821 gives "<millis>_4821_720_1280.png".
        String name = System.currentTimeMillis() + "" + '_' + some + '_' + width + "" + '_' +
                height + ".png";
        return name;
    }

    private String createVideoFileName(String houzui, long times, long size, int width, int height) {
        // Duration is divided by 1000 and the byte length by 1024; for example 15000 and 2048000
        // bytes at 720 by 1280 give "<millis>_15_2000_720_1280.mp4".
        String name = System.currentTimeMillis() + "" + '_' + (times / 1000) + '_' + (size / 1024)
                + '_' + width + "" + '_' + height + ".mp4";
        return name;
    }

    //上传视频
    private void uploadVideo(final ForumPublishContentImgsItem entity, final
    InformationQuickPublishParamsEntity mParamsEntity) {
        // Cleared so that progress posted before initUpload shows nothing.
        videoTFileSize = 0;
        // Uses the same getInstance object as the cover upload and sets a new listener on it
        // before starting, because this call runs from inside the cover's success callback.
        final UploadPicUtil mBuild = UploadPicUtil.getInstance();
        mBuild.setOnUploadProcessListener(new UploadPicUtil.OnUploadProcessListener() {
            @Override
            public void onUploadProcess(final int uploadSize) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Progress is shown only after initUpload has reported a positive total.
                        if (videoTFileSize > 0) {
                            int process = (int) (uploadSize * 100.0f / videoTFileSize);
                            processDiaolog.setProcess(process);
                        }
                    }
                });
            }

            @Override
            public void initUpload(final int sourceImgSize) {
                videoTFileSize = sourceImgSize;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        processDiaolog.setProcessTxt("正在上传视频" + FileSizeUtil.formatFileSize(sourceImgSize, true));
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
            public void onUploadSucced(String nfile) {
                if (isDestoryed()) {
                    return;
                }
                if ("1".equals(nfile)) {//上传成功
                    // The video URL is the forum video server base, then the date and the video
                    // name from this upload's parameters.
                    String folder = ConfigTypeUtils.appForumVideoSeverUrl() + mBuild
                            .getmParam().get("date") + "/" + mBuild
                            .getmParam().get("video_name");
                    // The URL is stored on the item and then sent with the cover URL set earlier
                    // by uploadVideoFImg.
                    entity.setPic(folder);

                    mParamsEntity.setVideoUrl(entity.getPic());
                    mParamsEntity.setVideoFGUrl(entity.getThbpic());

                    // Publishing starts only after both uploads have succeeded; the progress
                    // dialog stays open until the publish response.
                    commitQuickData(mParamsEntity);
                } else {
                    dismissCustomProcessDialog();
                    ToastUtils.showShortToast(mContext, TipStringUtils.commitFailure());
                }
            }
        });


        //添加业务参数
        Map<String, String> param = new HashMap<String, String>();
        param.put("account_id", String.valueOf(AppConfig.PUBLIC_APPID));
        param.put("fr", "bbs_video_specified");
        param.put("subdir", "bbsv");
        param.put("check", "nocheck");

        // Suffix of the local video path; it is handed to createVideoFileName.
        String sufiix = FileType.getFileSuffix
                (entity.getLocalPic());
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Width and height come from the cover image's bounds, since the video file itself is not
        // decoded.
        BitmapFactory.decodeFile(entity.getLocalthbPic(), options);

        // Used only for its byte length, which goes into the file name.
        File file = new File(entity.getLocalPic());

        int width = options.outWidth;
        int height = options.outHeight;

        String lname = createVideoFileName(sufiix, entity.getVtime(), file.length(), width, height);
        param.put("video_name", lname);

        param.put("date", DateUtil.getSecretCurDate());
        param.put("dir", BaseApplication.getInstance().getHomeResult().getAbout().folder_video);

        // Sends the local video file to the video upload server, passing false as the final
        // argument.
        mBuild.uploadFile(entity.getLocalPic(), "Filedata", ConfigTypeUtils.getUploadVideoServer(),
                param, false);
    }

    /**
     * Returns every image item, kept server ones and new local ones, because the create request
     * lists the full image set; it returns null only when mFileItems is null.
     */
    private List<ForumPublishContentImgsItem> getUploadImgs() {
        List<ForumPublishContentImgsItem> mUploadList = null;
        if (mFileItems != null) {
            mUploadList = new ArrayList<>();

            for (ForumPublishContentImgsItem mItem : mFileItems) {
                if (isImgFile(mItem)) {
                    mUploadList.add(mItem);
                }
            }
        }
        return mUploadList;
    }

    /**
     * Returns only images with a local file, which are the ones still to be uploaded; an empty
     * result means the publish response can finish at once.
     */
    private List<ForumPublishContentImgsItem> getRelUploadImgs() {
        List<ForumPublishContentImgsItem> mUploadList = null;
        if (mFileItems != null) {
            mUploadList = new ArrayList<>();
            for (ForumPublishContentImgsItem mItem : mFileItems) {
                if (isImgFile(mItem)) {
                    if (!StringUtils.isNullWithTrim(mItem.getLocalPic())) {
                        mUploadList.add(mItem);
                    }
                }
            }
        }
        return mUploadList;
    }

    //交易的提交
    private void commitQuickData(final InformationQuickPublishParamsEntity mParamsEntity) {
        //type 2=租房 3=出售
        if (infoType == 2) {
            //租房
            InformationHouseSalePublishParamsEntity entity = new
                    InformationHouseSalePublishParamsEntity();
            // Each branch copies the common fields into the entity for its type, sets the edited
            // listing's id and isup, and sends one create request; the response comes back through
            // dispatchNetResponse. A type code with no branch, such as 0, sends nothing.
            entity.setId(id);
            // Any image with a local path raises isup to 1; otherwise it keeps 0 or the 2 set by
            // removeItem.
            for (ForumPublishContentImgsItem mItem : mParamsEntity.getImgItems()) {
                if (!StringUtils.isNullWithTrim(mItem.getLocalPic())) {
                    isup = 1;
                }
            }
            entity.setIsup(isup + "");
            // Rent and sale both go through houseSaleCreate, told apart only by this type value, 0
            // here and 1 in the sale branch.
            entity.setType(0);

            entity.setImgItems(mParamsEntity.getImgItems());
            entity.setDescription(mParamsEntity.getDescription());
            entity.setLink_man(mParamsEntity.getLink_man());
            entity.setLink_mobile(mParamsEntity.getLink_mobile());
            entity.setLink_from(mParamsEntity.getLink_from());
            entity.setUserid(mParamsEntity.getUserid());
            // Copies the battery value from the common entity; commitData sets no battery value on
            // it.
            entity.setBattery(mParamsEntity.getBattery());//电池是不是报名

            entity.setIslightning(1);//快捷发布

            entity.setLatitude(mParamsEntity.getLatitude());
            entity.setLongitude(mParamsEntity.getLongitude());
            entity.setVideoUrl(mParamsEntity.getVideoUrl());
            entity.setVideoFGUrl(mParamsEntity.getVideoFGUrl());
            // Rent and sale both call houseSaleCreate; their responses reach the shared house,
            // shop and business case in dispatchNetResponse.
            HouseRequestHelper.houseSaleCreate(this, entity);

        } else if (infoType == 3) {
            //出售
            InformationHouseSalePublishParamsEntity entity = new
                    InformationHouseSalePublishParamsEntity();
            entity.setId(id);
            for (ForumPublishContentImgsItem mItem : mParamsEntity.getImgItems()) {
                if (!StringUtils.isNullWithTrim(mItem.getLocalPic())) {
                    isup = 1;
                }
            }
            entity.setIsup(isup + "");
            entity.setVideoUrl(mParamsEntity.getVideoUrl());
            entity.setVideoFGUrl(mParamsEntity.getVideoFGUrl());
            entity.setType(1);

            entity.setImgItems(mParamsEntity.getImgItems());
            entity.setDescription(mParamsEntity.getDescription());
            entity.setLink_man(mParamsEntity.getLink_man());
            entity.setLink_mobile(mParamsEntity.getLink_mobile());
            entity.setLink_from(mParamsEntity.getLink_from());
            entity.setUserid(mParamsEntity.getUserid());
            entity.setBattery(mParamsEntity.getBattery());//电池是不是报名

            entity.setIslightning(1);//快捷发布

            entity.setLatitude(mParamsEntity.getLatitude());
            entity.setLongitude(mParamsEntity.getLongitude());

            HouseRequestHelper.houseSaleCreate(this, entity);

        } else if (infoType == 8) {
            //门面转让
            InformationHouseSalePublishParamsEntity entity = new
                    InformationHouseSalePublishParamsEntity();
            entity.setId(id);
            for (ForumPublishContentImgsItem mItem : mParamsEntity.getImgItems()) {
                if (!StringUtils.isNullWithTrim(mItem.getLocalPic())) {
                    isup = 1;
                }
            }
            entity.setIsup(isup + "");
            // Shop transfer, business transfer and shop rent all call shopRentCreate, told apart
            // only by this shopRentType value.
            entity.setShopRentType(2);
            entity.setVideoUrl(mParamsEntity.getVideoUrl());
            entity.setVideoFGUrl(mParamsEntity.getVideoFGUrl());

            entity.setImgItems(mParamsEntity.getImgItems());
            entity.setDescription(mParamsEntity.getDescription());
            entity.setLink_man(mParamsEntity.getLink_man());
            entity.setLink_mobile(mParamsEntity.getLink_mobile());
            entity.setLink_from(mParamsEntity.getLink_from());
            entity.setUserid(mParamsEntity.getUserid());
            entity.setBattery(mParamsEntity.getBattery());//电池是不是报名

            entity.setIslightning(1);//快捷发布

            entity.setLatitude(mParamsEntity.getLatitude());
            entity.setLongitude(mParamsEntity.getLongitude());

            HouseRequestHelper.shopRentCreate(this, entity);

        } else if (infoType == 9) {
            //商业转让
            InformationHouseSalePublishParamsEntity entity = new
                    InformationHouseSalePublishParamsEntity();
            entity.setId(id);
            for (ForumPublishContentImgsItem mItem : mParamsEntity.getImgItems()) {
                if (!StringUtils.isNullWithTrim(mItem.getLocalPic())) {
                    isup = 1;
                }
            }
            entity.setIsup(isup + "");
            entity.setShopRentType(4);
            entity.setVideoUrl(mParamsEntity.getVideoUrl());
            entity.setVideoFGUrl(mParamsEntity.getVideoFGUrl());

            entity.setImgItems(mParamsEntity.getImgItems());
            entity.setDescription(mParamsEntity.getDescription());
            entity.setLink_man(mParamsEntity.getLink_man());
            entity.setLink_mobile(mParamsEntity.getLink_mobile());
            entity.setLink_from(mParamsEntity.getLink_from());
            entity.setUserid(mParamsEntity.getUserid());
            entity.setBattery(mParamsEntity.getBattery());//电池是不是报名

            entity.setIslightning(1);//快捷发布

            entity.setLatitude(mParamsEntity.getLatitude());
            entity.setLongitude(mParamsEntity.getLongitude());

            HouseRequestHelper.shopRentCreate(this, entity);

        } else if (infoType == 6) {//门面出租
            InformationHouseSalePublishParamsEntity entity = new
                    InformationHouseSalePublishParamsEntity();
            entity.setId(id);
            for (ForumPublishContentImgsItem mItem : mParamsEntity.getImgItems()) {
                if (!StringUtils.isNullWithTrim(mItem.getLocalPic())) {
                    isup = 1;
                }
            }
            entity.setIsup(isup + "");
            entity.setShopRentType(1);
            entity.setVideoUrl(mParamsEntity.getVideoUrl());
            entity.setVideoFGUrl(mParamsEntity.getVideoFGUrl());

            entity.setImgItems(mParamsEntity.getImgItems());
            entity.setDescription(mParamsEntity.getDescription());
            entity.setLink_man(mParamsEntity.getLink_man());
            entity.setLink_mobile(mParamsEntity.getLink_mobile());
            entity.setLink_from(mParamsEntity.getLink_from());
            entity.setUserid(mParamsEntity.getUserid());
            entity.setBattery(mParamsEntity.getBattery());//电池是不是报名

            entity.setIslightning(1);//快捷发布

            entity.setLatitude(mParamsEntity.getLatitude());
            entity.setLongitude(mParamsEntity.getLongitude());

            HouseRequestHelper.shopRentCreate(this, entity);
        } else if (infoType == 5) {//车
            InformationCarPublishParamsEntity mCarParamsEntity = new
                    InformationCarPublishParamsEntity();

            for (ForumPublishContentImgsItem mItem : mParamsEntity.getImgItems()) {
                if (!StringUtils.isNullWithTrim(mItem.getLocalPic())) {
                    isup = 1;
                }
            }
            mCarParamsEntity.setIsup(isup + "");

            mCarParamsEntity.setUserid(mParamsEntity.getUserid());
            // The car branch builds its image list again with getUploadImgs instead of taking it
            // from the common entity; both hold the same items.
            mCarParamsEntity.setImgItems(getUploadImgs());
            mCarParamsEntity.setVideoUrl(mParamsEntity.getVideoUrl());
            mCarParamsEntity.setVideoFGUrl(mParamsEntity.getVideoFGUrl());

            mCarParamsEntity.setDescription(mParamsEntity.getDescription());
            mCarParamsEntity.setLink_man(mParamsEntity.getLink_man());
            mCarParamsEntity.setLink_mobile(mParamsEntity.getLink_mobile());
            mCarParamsEntity.setLink_from(mParamsEntity.getLink_from());
            mCarParamsEntity.setIslightning(1);//快捷发布

            mCarParamsEntity.setLatitude(mParamsEntity.getLatitude());
            mCarParamsEntity.setLongitude(mParamsEntity.getLongitude());
            mCarParamsEntity.setId(id);
            // The car create goes through InformationHelper and has its own response case in
            // dispatchNetResponse.
            InformationHelper.carSalesCreate(this, mCarParamsEntity);
        } else if (infoType == 7) {//二手
            InformationUsedPublishParamsEntity mSParamsEntity = new
                    InformationUsedPublishParamsEntity();
            mSParamsEntity.setId(id);
            for (ForumPublishContentImgsItem mItem : mParamsEntity.getImgItems()) {
                if (!StringUtils.isNullWithTrim(mItem.getLocalPic())) {
                    isup = 1;
                }
            }
            mSParamsEntity.setIsup(isup + "");

            mSParamsEntity.setUserid(mParamsEntity.getUserid());
            mSParamsEntity.setImgItems(mParamsEntity.getImgItems());
            mSParamsEntity.setVideoUrl(mParamsEntity.getVideoUrl());
            mSParamsEntity.setVideoFGUrl(mParamsEntity.getVideoFGUrl());

            mSParamsEntity.setDescription(mParamsEntity.getDescription());
            mSParamsEntity.setLink_man(mParamsEntity.getLink_man());
            mSParamsEntity.setLink_mobile(mParamsEntity.getLink_mobile());
            mSParamsEntity.setLink_from(mParamsEntity.getLink_from());
            mSParamsEntity.setIslightning(1);//快捷发布

            mSParamsEntity.setLatitude(mParamsEntity.getLatitude());
            mSParamsEntity.setLongitude(mParamsEntity.getLongitude());
            // The used-goods create has its own response case, which tags the promotion with its
            // own type string.
            UsedRequestHelper.UsedCreate(this, mSParamsEntity);
        }
    }

    private void gotoShowFiles(List<ForumPublishContentImgsItem> mItems, final int position) {
        // A position past the end of the list opens nothing.
        if (mItems != null && mItems.size() > position) {

            List<PhotoItem> mPLIsts = new ArrayList<>();
            for (ForumPublishContentImgsItem mItem : mItems) {
                // Local files win over server ones; for a video the clip path goes into the video
                // field and its thumbnail into the url.
                if (!StringUtils.isNullWithTrim(mItem.getLocalPic())) {
                    PhotoItem mPhoto = new PhotoItem();
                    if (isVideoFile(mItem)) {
                        mPhoto.setType(1);
                        mPhoto.setVideo(mItem.getLocalPic());
                        mPhoto.setUrl(mItem.getLocalthbPic());
                    } else {
                        mPhoto.setType(0);
                        mPhoto.setUrl(mItem.getLocalPic());
                        mPhoto.setThb_url(mItem.getLocalthbPic());
                    }
                    mPLIsts.add(mPhoto);
                } else if (!StringUtils.isNullWithTrim(mItem.getThbpic())) {
                    PhotoItem mPhoto = new PhotoItem();
                    if (isVideoFile(mItem)) {
                        mPhoto.setType(1);
                        mPhoto.setVideo(mItem.getPic());
                        mPhoto.setUrl(mItem.getThbpic());
                    } else {
                        mPhoto.setType(0);
                        mPhoto.setUrl(mItem.getPic());
                        mPhoto.setThb_url(mItem.getThbpic());
                    }
                    mPLIsts.add(mPhoto);
                }
            }

            // The grid position is passed unchanged; it lines up with the photo list as long as
            // the only blank item is the trailing add slot.
            VideoPictureBrowseActivity.launchActivity(mContext, mPLIsts, position, false);
        }
    }

    //获取视频个数
    private int getVideoCount(List<ForumPublishContentImgsItem> mItems) {
        // Counts by the .mp4 suffix, so a null or empty list gives 0.
        int count = 0;
        if (mItems != null && !mItems.isEmpty()) {
            for (ForumPublishContentImgsItem mItem : mItems) {
                if (isVideoFile(mItem)) {
                    count++;
                }
            }
        }
        return count;
    }

    //获取第一个视频项
    private ForumPublishContentImgsItem getVideoItem(List<ForumPublishContentImgsItem> mItems) {
        // Returns the first .mp4 item in grid order, or null when there is none.
        if (mItems != null && !mItems.isEmpty()) {
            for (ForumPublishContentImgsItem mItem : mItems) {
                if (isVideoFile(mItem)) {
                    return mItem;
                }
            }
        }
        return null;
    }

    private boolean isVideoFile(ForumPublishContentImgsItem mItem) {
        // Only the lower-case and upper-case .mp4 suffixes are checked, on the local path first
        // and then on the server pic.
        if (!StringUtils.isNullWithTrim(mItem.getLocalPic()) && (mItem.getLocalPic().endsWith
                (".mp4") || mItem.getLocalPic().endsWith(".MP4"))) {
            return true;
        } else if (!StringUtils.isNullWithTrim(mItem.getPic()) && (mItem.getPic().endsWith(".mp4")
                || mItem.getPic().endsWith(".MP4"))) {
            return true;
        } else {
            return false;
        }
    }

    private boolean isImgFile(ForumPublishContentImgsItem mItem) {

        // An image needs file type 0 and either a local file or a server thumbnail, so blank add
        // slots and items marked as video are not counted.
        if (mItem.getFileType() == 0 && (!StringUtils.isNullWithTrim(mItem.getLocalPic()) ||
                !StringUtils.isNullWithTrim(mItem.getThbpic()))) {
            return true;
        } else {
            return false;
        }
    }

    //获取图片个数
    private int getPhotoCount(List<ForumPublishContentImgsItem> mItems) {
        // Counts the items that pass isImgFile, so the trailing add slot is never counted.
        int count = 0;
        if (mItems != null && !mItems.isEmpty()) {
            for (ForumPublishContentImgsItem mItem : mItems) {
                if (isImgFile(mItem)) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * 图片选择对话框
     */
    private void showPhotoPictureDialog() {
        // Closes any picker sheet left open before building a new one.
        if (bottomMenuDialog != null && bottomMenuDialog.isShowing()) {
            bottomMenuDialog.dismiss();
        }
        BottomMenuDialog.Builder builder = new BottomMenuDialog.Builder(mContext);
        builder.addMenu(getResources().getString(R.string.dialog_item_photo_tag1), new
                View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Stops at 10 photos; otherwise the gallery is asked for exactly the
                        // remaining number, for example 10 − 7 = 3.
                        if (getPhotoCount(mFileItems) >= MAX_PHOTOS) {
                            ToastUtil.show(mContext,
                                    "最多只能上传" + MAX_PHOTOS + "张图片");
                            return;
                        }

                        selectPhoto(MAX_PHOTOS - getPhotoCount(mFileItems));
                        bottomMenuDialog.dismiss();
                    }
                });
        //视频
        builder.addMenu(getResources().getString(R.string.dialog_item_take_video_tag), new
                View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only one video is allowed, whether it is from the server or recorded
                        // locally.
                        if (getVideoCount(mFileItems) >= 1) {
                            ToastUtil.show(mContext,
                                    "只能上传1个视频");
                            return;
                        }

                        bottomMenuDialog.dismiss();

                        // The sheet is dismissed first; on a granted permission the recorder
                        // screen opens, and a refusal does nothing.
                        PermissionUtils.getExtendPerssion(mContext, new PermissionUtils
                                        .PermissionCallBack() {
                                    @Override
                                    public void onSucuess() {
                                        // A recorded clip comes back to this screen as a "video"
                                        // intent extra, which onNewIntent handles.
                                        GardenVideoSecretMainActivity.launcher(mActivity , 19);
                                    }

                                    @Override
                                    public void onFailed() {

                                    }
                                }, null, null);

                    }
                });
        builder.addMenu(getResources().getString(R.string.dialog_item_take_photo_tag), new
                View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The camera option has the same 10-photo limit as the gallery option.
                        if (getPhotoCount(mFileItems) >= MAX_PHOTOS) {
                            ToastUtil.show(mContext, "最多只能上传" +
                                    MAX_PHOTOS + "张图片");
                            return;
                        }

                        camera();

                        bottomMenuDialog.dismiss();
                    }
                });
        // Kept in the field so the menu handlers and the next call can dismiss it.
        bottomMenuDialog = builder.create();
        bottomMenuDialog.show();
    }

    private void camera() {
        cameraPermiss(new PermissCallBack() {
            @Override
            public void permissSuccess() {
                // A null directory means no usable storage, and the user gets the storage toast
                // instead of the camera.
                File appdir = FileDeskAllocator.allocateAvaterDir(mContext, false);
                if (appdir != null) {
                    Intent mIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // The capture file is named by the current millis with a .png suffix.
                    String dirPath = System.currentTimeMillis() + ".png";
                    File file = new File(appdir, dirPath);
                    // The path is kept so onActivityResult can read the photo; the camera result
                    // itself carries no path.
                    cameraFile = file.getPath();

                    Uri mUri = null;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        mUri = FileProvider.getUriForFile(mContext,
                                "com.melritra.zailuliang.provider",
                                file);
                    } else {
                        mUri = Uri.fromFile(file);
                    }
                    mIntent.putExtra(MediaStore.EXTRA_OUTPUT, mUri);
                    startActivityForResult(mIntent, REQUEST_CODE_CAMERA);
                } else {
                    // Shown when the storage directory cannot be allocated.
                    ToastUtils.showShortToast(mContext, TipStringUtils.storageSpaceNoEnough());
                }
            }

            @Override
            public void permissFailure() {

            }
        });
    }


    public void showServerinfo() {
        // Opens the terms page in the in-app web view without sharing.
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("uri_key", WebSiteUtils
                .getServiceProvisionSite());
        intent.putExtra("name", getString(R.string
                .title_webview_server_info));
        intent.putExtra("shareflag", false);
        startActivity(intent);
    }

    private void selectPhoto(final int maxcount) {
        sdcardPermiss(new PermissCallBack() {
            @Override
            public void permissSuccess() {
                // Only after the storage permission is granted does the gallery dialog open,
                // capped at maxcount picks; the chosen files go to resultForImages.
                SelLocalPhotosDialog selLocalPhotosDialog = new SelLocalPhotosDialog(mContext,
                        maxcount,
                        new SelLocalPhotosDialog.SelPhotosCallBack() {
                            @Override
                            public void onGetSuccess(List<LocalImageHelper.LocalFile> mList) {
                                resultForImages(mList);
                            }
                        });
                selLocalPhotosDialog.show();
            }

            @Override
            public void permissFailure() {
            }
        });
    }

    private void resultForVideo(EntityVideo mPath) {
        if (mPath != null) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // Reads only the size of the clip's first frame, which becomes the item's width and
            // height.
            BitmapFactory.decodeFile(mPath.getFirstImgPath(), options);

            ForumPublishContentImgsItem mEntity = new ForumPublishContentImgsItem();
            mEntity.setLocalPic(mPath.getPath());
            mEntity.setLocalthbPic(mPath.getFirstImgPath());
            mEntity.setPw(options.outWidth);
            mEntity.setPh(options.outHeight);
            // Type 1 keeps the clip out of isImgFile, so it is never sent as an image.
            mEntity.setFileType(1);
            // Inserts before the trailing add slot; for example 10 photos plus the slot make 11,
            // the clip makes 12, and the slot is dropped, leaving 11 with no add slot.
            int index = mFileItems.size() - 1;
            mFileItems.add(index, mEntity);
            if (mFileItems.size() > MAX_FILE_COUNT) {
                mFileItems.remove(mFileItems.size() - 1);
            }
            // Resetting the adapter on the grid redraws it with the new list.
            contentImgsGridAdapter.setmDataList(mFileItems);
            mFilesGv.setAdapter(contentImgsGridAdapter);

            showGetImgView();
        }
    }

    /**
     * @param mUploadImgList 选中图片的集合
     */
    private void resultForImages(List<LocalImageHelper.LocalFile> mUploadImgList) {
        // A null list is ignored; an empty list would fail at get(0) below.
        if (mUploadImgList != null) {
            List<ForumPublishContentImgsItem> mImgItems = new ArrayList<ForumPublishContentImgsItem>();
            for (int i = 0; i < mUploadImgList.size(); i++) {
                LocalImageHelper.LocalFile mItem = mUploadImgList.get(i);

                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                // Only the bounds are decoded, to record the width and height and to use them in
                // the file name.
                BitmapFactory.decodeFile(mItem.getOriginalUri(), options);

                ForumPublishContentImgsItem mEntity = new ForumPublishContentImgsItem();
                mEntity.setColorvalue(ForumUtils.getPostDefaultTxtColor());
                mEntity.setDescTxtColor(Color.parseColor("#" + ForumUtils.getPostDefaultTxtColor()));
                mEntity.setLocalPic(mItem.getOriginalUri());
                mEntity.setLocalthbPic(mItem.getThumbnailUri());
                mEntity.setPw(options.outWidth);
                mEntity.setPh(options.outHeight);

                // The file name is built from the index in the batch, the user id or "1001" when
                // no login is cached, the suffix, and the size.
                String fileName = Util.createFileName(i, (mLoginBean != null ? mLoginBean.id :
                                "1001"),
                        FileType
                                .getFileSuffix
                                        (mItem.getOriginalUri()),
                        options.outWidth,
                        options.outHeight);
                mEntity.setPic(fileName);
                // The pic and thumbnail here are names made by Util; getRelUploadImgs still counts
                // these items for upload because they have a local file.
                mEntity.setThbpic(Util.createThumbFileName(fileName));
                mImgItems.add(mEntity);
            }

            //删除最后一个空格
            ForumPublishContentImgsItem mTmpItem = mFileItems.get(mFileItems.size() - 1);
            // The last element is taken to be the add slot, and new items go in front of it.
            int index = mFileItems.size() - 1;

            // The add slot's description and text colours move onto the first new item, so
            // anything stored on the slot is kept.
            mImgItems.get(0).setDesc(mTmpItem.getDesc());
            mImgItems.get(0).setDescTxtColor(mTmpItem.getDescTxtColor());
            mImgItems.get(0).setColorvalue(mTmpItem.getColorvalue());

            // For example [A, slot] plus picks x, y, z gives [A, x, y, z, slot].
            mFileItems.addAll(index, mImgItems);


            // Drops the old add slot, giving [A, x, y, z] in the example.
            mFileItems.remove(mFileItems.size() - 1);

            //更新最后一个空格
            if (mFileItems.size() < MAX_FILE_COUNT) {
                // A fresh add slot is appended only below 11 items, so [A, x, y, z] becomes five
                // entries with the slot last.
                ForumPublishContentImgsItem item = new ForumPublishContentImgsItem();
                item.setColorvalue(ForumUtils.getPostDefaultTxtColor());
                item.setDescTxtColor(Color.parseColor("#" + ForumUtils.getPostDefaultTxtColor()));
                mFileItems.add(item);
            }

            // The adapter is reset on the grid so the new list is drawn.
            contentImgsGridAdapter.setmDataList(mFileItems);
            mFilesGv.setAdapter(contentImgsGridAdapter);
            showGetImgView();
        }
    }

    private void pulishImgs(String taskId, boolean isadd, TaskType type) {

        // Only images with local files are uploaded; server images are already on the server.
        List<ForumPublishContentImgsItem> mUploadList = getRelUploadImgs();

        if (mUploadList != null && !mUploadList.isEmpty()) {
            //上传
            processDiaolog.setProcessVisible();
            // Stored before the service starts, so msgReceiver can match every broadcast for this
            // task.
            curtaskId = taskId;

            // The task row records the post id, the description, the user and the task type; its
            // status starts at 0.
            TaskInfoEntity mTaskEntity = new TaskInfoEntity();
            mTaskEntity.setStarttime(System.currentTimeMillis());
            mTaskEntity.setTaskId(taskId);
            mTaskEntity.setTaskInfo(mDescTv.getText().toString().trim());
            mTaskEntity.setStarttime(System.currentTimeMillis());
            mTaskEntity.setUserId(mLoginBean.id);
            mTaskEntity.setTasktype(type.findById());
            mTaskEntity.setTaskStatus(0);

            // The task row is written before the image rows and before the service starts; the
            // retry dialog reads it back with queryObjByTaskId.
            TaskInfoDB.getInstance(this).save(mTaskEntity);
            //保存图片数据
            for (ForumPublishContentImgsItem mItem : mUploadList) {

                // Cannot be true after getRelUploadImgs has filtered, so every listed item gets a
                // row.
                if (StringUtils.isNullWithTrim(mItem.getLocalPic())) {
                    continue;
                }

                UploadImgEntity mUploadImgEntity = new UploadImgEntity();

                //一些公共参数
                mUploadImgEntity.setLocalPic(mItem.getLocalPic());
                mUploadImgEntity.setLocalThumbPic(mItem.getLocalthbPic());
                mUploadImgEntity.setServerPicUrl(mItem.getPic());
                mUploadImgEntity.setServerThumbPicUrl(mItem.getThbpic());
                mUploadImgEntity.setPh(mItem.getPh());
                mUploadImgEntity.setPw(mItem.getPw());

                mUploadImgEntity.setTime(System.currentTimeMillis());
                // Each image row is linked to the task by the post id and type, with upload status
                // 0.
                mUploadImgEntity.setRecordeId(taskId);
                mUploadImgEntity.setUploadStatus(0);
                mUploadImgEntity.setRecordeType(type.findById());
                ImgUploadDB.getInstance(this).save(mUploadImgEntity);
            }

            // The service is started only when there are local images; without them no task is
            // saved.
            goupload(mTaskEntity);


        }
    }

    private void goupload(TaskInfoEntity mTaskEntity) {
        Intent intent = new Intent(this, UploadImgService.class);
        // Passes the whole task entity under the task id key.
        intent.putExtra("com.melritra.zailuliang.INTNET_PARAM_DATA_TASKID", mTaskEntity);
        startService(intent);
    }

    @Override
    protected void dispatchNetResponse(String status, final int what, String msg, final Object tData) {

        // The cases are the response codes of the requests this screen sends: three detail loads,
        // three publish requests and one paid-publish info request. Any other code is ignored.
        switch (what) {
            case 524290:
                //房屋信息
                loadSuccess();
                // Only status "500" reads tData; "-1" shows the no-network toast, and any other
                // status shows the server message or a default failure.
                if ("500".equals(status)) {
                    HouseDetailBean mBean = (HouseDetailBean) tData;
                    if (mBean != null) {
                        showDetailData(mBean);
                    }
                } else if ("-1".equals(status)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                    loadFailure();
                } else {
                    Util.parseJsonMsg(mActivity, TipStringUtils.getLoadingFaulure(), msg);
                    loadFailure();
                }
                break;
            case 589826:
                //二手市场
                loadSuccess();
                if ("500".equals(status)) {
                    UsedDetailBean mBean = (UsedDetailBean) tData;
                    if (mBean != null) {
                        showDetailData(mBean);
                    }
                } else if ("-1".equals(status)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                    loadFailure();
                } else {
                    Util.parseJsonMsg(mActivity, TipStringUtils.getLoadingFaulure(), msg);
                    loadFailure();
                }
                break;
            // Rent, sale, shop rent and transfer responses all land here; a non-null post moves on
            // to image upload or to the success screen.
            case 524292:
                //房屋、门面、商业发表
                if ("500".equals(status)) {
                    try {
                        mPostEntity = (ForumPostEntity) tData;
                        if (mPostEntity != null) {
                            mPostEntity.setInfotype(infoType);
                            mPostEntity.setInfotypeName(title);

                            // The promotion gets the new post id and a type string picked by
                            // infoType; a code that matches none of the five keeps its earlier
                            // type.
                            if (batteryPublishEntity != null) {
                                batteryPublishEntity.setPid(mPostEntity.getId());
                                if (infoType == 2) {
                                    batteryPublishEntity.setType("5");
                                } else if (infoType == 3) {
                                    batteryPublishEntity.setType("6");
                                } else if (infoType == 9) {
                                    batteryPublishEntity.setType("12");
                                } else if (infoType == 8) {
                                    batteryPublishEntity.setType("11");
                                } else if (infoType == 6) {
                                    batteryPublishEntity.setType("9");
                                }
                            }
                            // With local images the post goes through UploadImgService and
                            // finishes in postSuccess or postFailure; without them it finishes
                            // here.
                            List<ForumPublishContentImgsItem> mUploadList = getRelUploadImgs();

                            if (mUploadList != null && !mUploadList.isEmpty()) {
                                pulishImgs(mPostEntity.getId(), false, getTaskType(infoType));
                            } else {
                                dismissCustomProcessDialog();
                                // Status "1" shows the reward toast with points and experience,
                                // "0" shows the under-review toast, and any other status shows no
                                // toast.
                                if (mPostEntity != null && "1".equals(mPostEntity.getStatus())) {
                                    ToastUtils.showShortToast(mContext,
                                            TipStringUtils
                                                    .getPublishPostRewardSuccessTip
                                                            (mPostEntity.getJifen(),
                                                                    mPostEntity.getEmpiric()));
                                } else if (mPostEntity != null && "0".equals(mPostEntity
                                        .getStatus())) {
                                    ToastUtils.showShortToast(mContext,
                                            TipStringUtils.discussAudit());
                                }
                                // 跳转信息发布成功页面
                                if (mPostEntity != null) {
                                    mPostEntity.setInfotype(infoType);
                                    mPostEntity.setInfotypeName(title);
                                    // The success screen gets the post entity, already tagged with
                                    // type and title.
                                    InformationReleaseSuccessActivity.launcher(mContext,
                                            mPostEntity);
                                }

                                // Finishes only on this no-upload path; the upload path keeps the
                                // screen open until the service reports back.
                                finish();
                            }

                        } else {
                            // A null post under success status closes the dialog with a publish
                            // error toast.
                            dismissCustomProcessDialog();
                            ToastUtils.showShortToast(mContext, TipStringUtils
                                    .getPublishPostRewardErrorTip());
                        }
                    } catch (Exception e) {
                        // Any exception while handling the response, a failed cast included,
                        // closes the dialog and shows the commit failure toast.
                        OLog.e(e.toString());
                        dismissCustomProcessDialog();
                        ToastUtils.showShortToast(mActivity, TipStringUtils.commitFailure());
                    }
                } else if ("-1".equals(status)) {
                    dismissCustomProcessDialog();
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    dismissCustomProcessDialog();
                    Util.parseJsonMsg(mActivity, TipStringUtils.commitFailure(), msg);
                }
                break;
            case 589828:
                //二手发表
                if ("500".equals(status)) {
                    try {
                        mPostEntity = (ForumPostEntity) tData;
                        if (mPostEntity != null) {
                            mPostEntity.setInfotype(infoType);
                            mPostEntity.setInfotypeName(title);

                            // Used-goods posts always give the promotion the same type string,
                            // whatever infoType holds.
                            if (batteryPublishEntity != null) {
                                batteryPublishEntity.setPid(mPostEntity.getId());
                                batteryPublishEntity.setType("10");
                            }

                            List<ForumPublishContentImgsItem> mUploadList = getRelUploadImgs();

                            if (mUploadList != null && !mUploadList.isEmpty()) {
                                pulishImgs(mPostEntity.getId(), false, getTaskType(infoType));
                            } else {
                                dismissCustomProcessDialog();
                                if (mPostEntity != null && "1".equals(mPostEntity.getStatus())) {
                                    ToastUtils.showShortToast(mContext,
                                            TipStringUtils
                                                    .getPublishPostRewardSuccessTip
                                                            (mPostEntity.getJifen(),
                                                                    mPostEntity.getEmpiric()));
                                } else if (mPostEntity != null && "0".equals(mPostEntity
                                        .getStatus())) {
                                    ToastUtils.showShortToast(mContext,
                                            TipStringUtils.discussAudit());
                                }
                                // 跳转信息发布成功页面
                                if (mPostEntity != null) {
                                    mPostEntity.setInfotype(infoType);
                                    mPostEntity.setInfotypeName(title);
                                    InformationReleaseSuccessActivity.launcher(mContext,
                                            mPostEntity);
                                }

                                finish();
                            }

                        } else {
                            dismissCustomProcessDialog();
                            ToastUtils.showShortToast(mContext, TipStringUtils
                                    .getPublishPostRewardErrorTip());
                        }
                    } catch (Exception e) {
                        OLog.e(e.toString());
                        dismissCustomProcessDialog();
                        ToastUtils.showShortToast(mActivity, TipStringUtils.commitFailure());
                    }
                } else if ("-1".equals(status)) {
                    dismissCustomProcessDialog();
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    dismissCustomProcessDialog();
                    Util.parseJsonMsg(mActivity, TipStringUtils.commitFailure(), msg);
                }
                break;
            case 602119:
                //车行发布
                if ("500".equals(status)) {
                    try {
                        mPostEntity = (ForumPostEntity) tData;
                        if (mPostEntity != null) {
                            mPostEntity.setInfotype(infoType);
                            mPostEntity.setInfotypeName(title);

                            // Car posts likewise give the promotion one fixed type string.
                            if (batteryPublishEntity != null) {
                                batteryPublishEntity.setPid(mPostEntity.getId());
                                batteryPublishEntity.setType("8");
                            }
                            List<ForumPublishContentImgsItem> mUploadList = getRelUploadImgs();

                            if (mUploadList != null && !mUploadList.isEmpty()) {
                                pulishImgs(mPostEntity.getId(), false, getTaskType(infoType));
                            } else {
                                dismissCustomProcessDialog();
                                if (mPostEntity != null && "1".equals(mPostEntity.getStatus())) {
                                    ToastUtils.showShortToast(mContext,
                                            TipStringUtils
                                                    .getPublishPostRewardSuccessTip
                                                            (mPostEntity.getJifen(),
                                                                    mPostEntity.getEmpiric()));
                                } else if (mPostEntity != null && "0".equals(mPostEntity
                                        .getStatus())) {
                                    ToastUtils.showShortToast(mContext,
                                            TipStringUtils.discussAudit());
                                }
                                // 跳转信息发布成功页面
                                if (mPostEntity != null) {
                                    mPostEntity.setInfotype(infoType);
                                    mPostEntity.setInfotypeName(title);
                                    InformationReleaseSuccessActivity.launcher(mContext,
                                            mPostEntity);
                                }

                                finish();
                            }

                        } else {
                            dismissCustomProcessDialog();
                            ToastUtils.showShortToast(mContext, TipStringUtils
                                    .getPublishPostRewardErrorTip());
                        }
                    } catch (Exception e) {
                        OLog.e(e.toString());
                        dismissCustomProcessDialog();
                        ToastUtils.showShortToast(mActivity, TipStringUtils.commitFailure());
                    }
                } else if ("-1".equals(status)) {
                    dismissCustomProcessDialog();
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    dismissCustomProcessDialog();
                    Util.parseJsonMsg(mActivity, TipStringUtils.commitFailure(), msg);
                }
                break;
            case 602118:
                //付费信息
                if ("500".equals(status)) {
                    // Only shows the release tip; it does not touch the loading state or the
                    // progress dialog.
                    InformationPublishParamsBean mPayParamsEntity = (InformationPublishParamsBean)
                            tData;
                    if (mPayParamsEntity != null) {
                        //付费 显示标签
                        showReleaseTip(mPayParamsEntity.getUset());
                    }
                } else if ("-1".equals(status)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mActivity, TipStringUtils.getLoadingFaulure(), msg);
                }
                break;
            case 602128:
                //车详情
                loadSuccess();

                // Same handling as the house detail case, but it renders through the car overload
                // of showDetailData.
                if ("500".equals(status)) {
                    CarSpecificInfoDetailBean mBean = (CarSpecificInfoDetailBean) tData;
                    if (mBean != null) {
                        showDetailData(mBean);
                    }
                } else if ("-1".equals(status)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                    loadFailure();
                } else {
                    Util.parseJsonMsg(mActivity, TipStringUtils.getLoadingFaulure(), msg);
                    loadFailure();
                }
                break;
        }

    }

    //二手详情
    private void showDetailData(UsedDetailBean mBean) {
        if (mBean != null) {
            //图片和视频
            List<ForumPublishContentImgsItem> mMSuesedItem = new ArrayList<>();

            // A server video is added first, with its cover as the thumbnail and type 1, so it
            // sorts ahead of the images.
            if (!StringUtils.isNullWithTrim(mBean.getVideo())) {
                ForumPublishContentImgsItem mEntity = new ForumPublishContentImgsItem();
                mEntity.setPic(mBean.getVideo());
                mEntity.setThbpic(mBean.getVpic());
                mEntity.setFileType(1);
                mMSuesedItem.add(mEntity);
            }

            // Each server image uses the same path for pic and thumbnail; with no local path,
            // removing it later sets isup to 2.
            if (mBean.getImages() != null && !mBean.getImages().isEmpty()) {
                for (String path : mBean.getImages()) {
                    ForumPublishContentImgsItem mEntity = new ForumPublishContentImgsItem();
                    mEntity.setPic(path);
                    mEntity.setThbpic(path);

                    mMSuesedItem.add(mEntity);
                }
            }
            // Server items go in front of the existing add slot.
            mFileItems.addAll(0, mMSuesedItem);

            // Only one item is dropped past 12 entries (11 + 1), so longer server lists stay
            // longer.
            if (mFileItems.size() > MAX_FILE_COUNT + MAX_VIDEOS) {
                mFileItems.remove(mFileItems.size() - 1);
            }
            contentImgsGridAdapter.setmDataList(mFileItems);
            mFilesGv.setAdapter(contentImgsGridAdapter);

            showGetImgView();

            //描述
            mDescTv.setText(mBean.getDescription());

            // Battery options are hidden and switched off when editing; the promotion choice is
            // separate and still read by commitData.
            mBatteryLy.setVisibility(View.GONE);
            mBatteryTogle.setOpened(false);

            //联系人
            mconactNameET.setText(mBean.getLink_man());
            mconactMobileET.setText(mBean.getMobile());

            //来源
            String fromid = mBean.getIdentity();
            // The source label and tag change only when the identity equals one of the two menu
            // ids; otherwise they stay as they were.
            for (OMenuItem mItem : fromList) {
                if (mItem.getId().equals(fromid)) {
                    mconactFromTv.setText(mItem.getName());
                    mconactFromTv.setTag(mItem);
                }
            }
        }
    }

    //车详情
    private void showDetailData(CarSpecificInfoDetailBean mBean) {
        // Same filling as the used-goods overload, from the car detail bean.
        if (mBean != null) {
            //图片和视频
            List<ForumPublishContentImgsItem> mMSuesedItem = new ArrayList<>();
            if (!StringUtils.isNullWithTrim(mBean.getVideo())) {
                ForumPublishContentImgsItem mEntity = new ForumPublishContentImgsItem();
                mEntity.setPic(mBean.getVideo());
                mEntity.setThbpic(mBean.getVpic());
                mEntity.setFileType(1);
                mMSuesedItem.add(mEntity);
            }

            if (mBean.getImages() != null && !mBean.getImages().isEmpty()) {
                for (String path : mBean.getImages()) {
                    ForumPublishContentImgsItem mEntity = new ForumPublishContentImgsItem();
                    mEntity.setPic(path);
                    mEntity.setThbpic(path);

                    mMSuesedItem.add(mEntity);
                }
            }

            mFileItems.addAll(0, mMSuesedItem);

            if (mFileItems.size() > MAX_FILE_COUNT + MAX_VIDEOS) {
                mFileItems.remove(mFileItems.size() - 1);
            }
            contentImgsGridAdapter.setmDataList(mFileItems);
            mFilesGv.setAdapter(contentImgsGridAdapter);

            showGetImgView();

            //描述
            mDescTv.setText(mBean.getDescription());

            mBatteryLy.setVisibility(View.GONE);
            mBatteryTogle.setOpened(false);

            //联系人
            mconactNameET.setText(mBean.getLink_man());
            mconactMobileET.setText(mBean.getMobile());

            //来源
            String fromid = mBean.getIdentity();
            for (OMenuItem mItem : fromList) {
                if (mItem.getId().equals(fromid)) {
                    mconactFromTv.setText(mItem.getName());
                    mconactFromTv.setTag(mItem);
                }
            }
        }
    }

    //房屋详情
    private void showDetailData(HouseDetailBean mBean) {
        // Same filling as the used-goods overload, from the house detail bean, which serves every
        // house and shop type.
        if (mBean != null) {
            //图片和视频
            List<ForumPublishContentImgsItem> mMSuesedItem = new ArrayList<>();
            if (!StringUtils.isNullWithTrim(mBean.getVideo())) {
                ForumPublishContentImgsItem mEntity = new ForumPublishContentImgsItem();
                mEntity.setPic(mBean.getVideo());
                mEntity.setThbpic(mBean.getVpic());
                mEntity.setFileType(1);
                mMSuesedItem.add(mEntity);
            }

            if (mBean.getImages() != null && !mBean.getImages().isEmpty()) {
                for (String path : mBean.getImages()) {
                    ForumPublishContentImgsItem mEntity = new ForumPublishContentImgsItem();
                    mEntity.setPic(path);
                    mEntity.setThbpic(path);

                    mMSuesedItem.add(mEntity);
                }
            }

            mFileItems.addAll(0, mMSuesedItem);

            if (mFileItems.size() > MAX_FILE_COUNT + MAX_VIDEOS) {
                mFileItems.remove(mFileItems.size() - 1);
            }
            contentImgsGridAdapter.setmDataList(mFileItems);
            mFilesGv.setAdapter(contentImgsGridAdapter);

            showGetImgView();

            //描述
            mDescTv.setText(mBean.getDescription());

            mBatteryLy.setVisibility(View.GONE);
            mBatteryTogle.setOpened(false);

            //联系人
            mconactNameET.setText(mBean.getLink_man());
            mconactMobileET.setText(mBean.getMobile());

            //来源
            String fromid = mBean.getIdentity();
            for (OMenuItem mItem : fromList) {
                if (mItem.getId().equals(fromid)) {
                    mconactFromTv.setText(mItem.getName());
                    mconactFromTv.setTag(mItem);
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results are ignored for both request codes.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_CAMERA:
                    // Without a remembered path there is nothing to read, so the result is
                    // dropped.
                    if (cameraFile == null) {
                        return;
                    }
                    // The target size is the grid cell size, both sides equal from
                    // initImgGridView.
                    BitmapParam mParam = new BitmapParam();
                    mParam.setDesHeight(gridItmeWidth);
                    mParam.setDesWidth(gridItmeHeight);
                    List<LocalImageHelper.LocalFile> mStringLocalFiles = new ArrayList<>();
                    // The captured photo is wrapped as a one-item local file list and then goes
                    // through resultForImages, the same path as gallery picks.
                    mStringLocalFiles.add(BitmapUtil.getCaremePhoto(cameraFile, mParam));
                    resultForImages(mStringLocalFiles);

                    break;
                // A RESULT_OK from the pay screen finishes this screen.
                case REQUEST_CODE_PAY:
                    //去支付

                    finish();
                    break;
            }
        }
    }

    /**
     * Called when the upload service reports status 2; it closes the progress dialog and opens the
     * success screen.
     */
    private void postSuccess(PublishSetBean orderid) {
        // 关闭dialog
        dismissCustomProcessDialog();
        // 跳转信息发布成功页面
        if (mPostEntity != null) {
            mPostEntity.setInfotype(infoType);
            mPostEntity.setInfotypeName(title);

            // The service's status, when present, replaces the one from the publish response,
            // which decides how the success screen is shown.
            if (orderid != null) {
                mPostEntity.setStatus(orderid.status);
            }

            InformationReleaseSuccessActivity.launcher(mContext,
                    mPostEntity);
        }

        finish();
    }


    /**
     * Called when the upload service reports status 3; the dialog offers a retry of the same task.
     */
    private void postFailure(final UploadItem item) {
        dismissCustomProcessDialog();

        showPostFailureDialog(item);
    }

    /**
     * Kept so onBackPressed and a repeat failure can see or dismiss the open dialog.
     */
    private Dialog postdialog = null;

    private void showPostFailureDialog(final UploadItem mItem) {
        if (postdialog != null && postdialog.isShowing()) {
            postdialog.dismiss();
        }
        // The first callback retries and the second closes the screen.
        postdialog = DialogUtils.ComfirmDialog.showPostErrorDialog(mContext, new DialogCallBack() {

                    @Override
                    public void onCallBack() {
                        // 重试发布
                        if (isNetwork()) {
                            // Retry works only while the network is up; otherwise the tap does
                            // nothing and the dialog stays.
                            postdialog.dismiss();

                            showCustomProcessDialog();
                            processDiaolog.setProcessVisible();//初始显示上传中

                            // Retries by loading the saved task row with the failed item's task
                            // id, user id and type, then restarting the service on it.
                            TaskInfoEntity mTaskEntity = TaskInfoDB
                                    .getInstance(InformationQuickUpdateActivity.this)
                                    .queryObjByTaskId(mItem.getTaskId(), mItem
                                            .getUserId()
                                            , mItem.getType());

                            goupload(mTaskEntity);
                        }

                    }
                },
                new DialogCallBack() {

                    @Override
                    public void onCallBack() {
                        // 关闭
                        postdialog.dismiss();
                        finish();
                    }
                });
        // Returning true for back consumes the key, so the dialog closes only through its buttons.
        postdialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
    }


    /**
     * Both branches act only when the broadcast's task id equals curtaskId and its type equals
     * this screen's task type, so uploads from other screens are ignored.
     */
    private final BroadcastReceiver msgReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();
            if ("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_TASK".equals(action)) {
                UploadItem mUploadItem = (UploadItem) intent
                        .getSerializableExtra("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_TASK_DATA");
                if (curtaskId != null && curtaskId.equals(mUploadItem.getTaskId()) && getTaskType
                        (infoType).findById() == mUploadItem.getType()) {
                    // Status 2 finishes the publish and 3 opens the retry dialog; any other task
                    // status is ignored.
                    if (mUploadItem.getStatus() == 2) {
                        //成功设置图片属性
                        postSuccess(mUploadItem.getBean());
                    } else if (mUploadItem.getStatus() == 3) {
                        //失败上传返回错误
                        postFailure(mUploadItem);
                    }
                }

            } else if ("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_IMG".equals(action)) {
                //上传图片进度
                UploadItem mUploadItem = (UploadItem) intent
                        .getSerializableExtra("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_IMG_DATA");

                if (curtaskId != null && curtaskId.equals(mUploadItem.getTaskId()) && getTaskType
                        (infoType).findById() == mUploadItem.getType()) {
                    // Status 1 is treated as progress; other statuses are only logged.
                    if (mUploadItem.getStatus() == 1) {

                        // The total counts this screen's local images; for example 4 images with
                        // leftcount 1 shows "3/4".
                        List<ForumPublishContentImgsItem> uploadlist = getRelUploadImgs();//有效
                        // 上传数据

                        int total = uploadlist.size();

                        // The percent comes from the service unchanged.
                        processDiaolog.setProcess(mUploadItem.getProcess());
                        processDiaolog.setProcessTxt("正在上传图片" + (total - mUploadItem.getLeftcount()) + "/" +
                                total);

                        OLog.d("test", "上传图片process=" + mUploadItem.getProcess());
                    } else {
                        OLog.d("test", "图片上传成功了" + mUploadItem.getStatus() + "&" + mUploadItem
                                .getTasksubId());
                    }
                }
            }
        }
    };

    /**
     * 关闭键盘
     */
    private void closeKeyBoard() {
        // getCurrentFocus can return null when no view has focus; the exception that follows is
        // caught and logged.
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context
                    .INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager
                    .HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            OLog.e(e.toString());
        }
    }

    //显示处理框
    private void showCustomProcessDialog() {
        //初始化
        processDiaolog = new PostProcessDialog(this);
        // Each call makes a new dialog and replaces the field, so earlier references point at the
        // old one.
        processDiaolog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
        // Touching outside does not close the dialog.
        processDiaolog.setCanceledOnTouchOutside(false);//点击空白无反应
        processDiaolog.show();
    }

    private void dismissCustomProcessDialog() {
        // Safe to call at any point: a null or already hidden dialog is left alone.
        if (processDiaolog != null && processDiaolog.isShowing()) {
            processDiaolog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initWidget, so upload broadcasts stop reaching the
        // finished screen.
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(msgReceiver);
    }

    private void showDelDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // The first callback leaves without saving, the second only closes the dialog.
        dialog = DialogUtils.ComfirmDialog.showInformationInfoSaveDialog(mContext,
                new DialogCallBack() {
                    @Override
                    public void onCallBack() {
                        // 关闭
                        dialog.dismiss();
                        finish();
                    }
                },
                new DialogCallBack() {
                    @Override
                    public void onCallBack() {
                        dialog.dismiss();
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // isUpdateInfo returns true, so back always asks for confirmation first.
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

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    /**
     * The constant result makes every back action ask before leaving.
     */
    private boolean isUpdateInfo() {
        return true;
    }

}
