/*
 * Collects a second-hand market listing and submits it. The listing has photos or one video,
 * district, two-level category, condition, price, contact details and an optional paid promotion
 * plan. mFileItems holds the picked files and ends with an empty placeholder cell while there is
 * room. Submitting validates the form, uploads a video cover and clip first if present, then sends
 * the create request. Its response (code 589828) either finishes at once or queues photo uploads
 * through UploadImgService. Local broadcasts filtered by curtaskId report the upload's progress
 * and outcome, leading to the pay screen when a plan was chosen or to the success screen
 * otherwise.
 */
package com.melritra.zailuliang.activity.information.secondhand;

import android.Manifest;
import android.annotation.SuppressLint;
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
import butterknife.OnClick;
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
import com.melritra.zailuliang.data.helper.UsedRequestHelper;
import com.melritra.zailuliang.data.home.AppUsedDistrictEntity;
import com.melritra.zailuliang.data.home.AppUsedSortEntity;
import com.melritra.zailuliang.data.information.InformationPublishParamsBean;
import com.melritra.zailuliang.data.information.InformationReleaseUserBuyBean;
import com.melritra.zailuliang.data.information.InformationUsedPublishParamsEntity;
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
import com.melritra.zailuliang.utils.amap.ToastUtil;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.utils.tip.UsedTipStringUtils;
import com.melritra.zailuliang.view.MyGridView;
import com.melritra.zailuliang.view.dialog.BottomMenuDialog;
import com.melritra.zailuliang.view.dialog.PostProcessDialog;
import com.melritra.zailuliang.view.dialog.SelLocalPhotosDialog;
import com.melritra.zailuliang.view.dialog.infomartion.InfomationListSelDialog;
import com.melritra.zailuliang.view.popwindow.PublicNoticeWindow;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 二手市场发布
 */
public class SecondHandMarketReleaseActivity extends BaseTitleBarActivity {


    /**
     * Extra key under which onSortClick passes the cached category list to
     * UsedFirstSortListActivity.
     */
    public static final String USED_CATEGORY_TYPE = "USED_CATEGORY_TYPE";
    /**
     * Grid that renders mFileItems, including the trailing placeholder cell that opens the picker.
     */
    @BindView(R.id.gv_photo_show)
    MyGridView mFilesGv;
    @BindView(R.id.conact_name_et)
    EditText mconactNameET;
    @BindView(R.id.conact_mobile_et)
    EditText mconactMobileET;
    @BindView(R.id.conact_from_tv)
    TextView mconactFromTv;
    /**
     * Title input; it can be typed or filled from category, price and condition by fillTitleClick,
     * and commit requires at least 5 characters.
     */
    @BindView(R.id.title_et)
    EditText mTitleTv;
    @BindView(R.id.sort_et)
    TextView mSortET;
    @BindView(R.id.old_new_et)
    TextView mOldNewET;
    @BindView(R.id.price_et)
    EditText mPriceET;
    @BindView(R.id.default_img_view)
    View defaultImgView;
    /**
     * District label; its tag holds the chosen OMenuItem, and commitHouseSaleData refuses to
     * submit while the tag is null.
     */
    @BindView(R.id.tv_used_second_id)
    TextView areaeET;
    /**
     * 摄像头拍照
     */
    private static final int REQUEST_CODE_CAMERA = 1;

    /**
     * Path of the file the camera app is asked to write; set in camera() before the capture intent
     * starts and read back in onActivityResult.
     */
    private String cameraFile;
    /**
     * Boolean extra read in initData into isBattery; when true the promotion switch starts on and
     * cannot be turned off.
     */
    public static final String INFORMATION_TYPE = "type";
    /**
     * 地址
     */
    private static final int REQUEST_CODE_ADDRESS = 2;

    /**
     * Kept from ButterKnife.bind so onDestroy can release the bound views.
     */
    private Unbinder mUnbinder;
    @BindView(R.id.ll_promotion_plan)
    LinearLayout ll_promotion_plan;
    @BindView(R.id.ll_custom_plan_content)
    LinearLayout ll_custom_plan_content;
    /**
     * Whole promotion section; the 4889 response hides it when the category offers neither preset
     * plans nor a custom plan.
     */
    @BindView(R.id.promotion_plan)
    View mBatteryLy;
    @BindView(R.id.et_person)
    EditText et_person;
    @BindView(R.id.et_price)
    EditText et_price;
    /**
     * Toggle for the custom plan; its image and ll_custom_plan_content's visibility follow
     * isCustomPlanSelect.
     */
    @BindView(R.id.iv_custom_plan_select)
    ImageView iv_custom_plan_select;
    @BindView(R.id.recyclerview_promotion_plan)
    RecyclerView recyclerview_promotion_plan;
    @BindView(R.id.used_add_notice_editText_count)
    EditText mDescTv;
    /**
     * Promotion switch row, shown only when the home result's about data has isBattery == 1.
     */
    @BindView(R.id.release_spread_rl)
    RelativeLayout mReleaseSpreadRl;
    @BindView(R.id.tog_pay)
    SwitchView mTogleSwitchView;
    /**
     * Terms checkbox; commitHouseSaleData stops with a toast while it is unchecked.
     */
    @BindView(R.id.iv_service_check)
    CheckBox mServiceCheckBox;
    @BindView(R.id.tv_server_tip)
    TextView mServeInfoTv;
    @BindView(R.id.created_commit_btn)
    TextView mCommitBtn;
    @BindView(R.id.old_price_et)
    EditText mOriginalPriceET;
    /**
     * Tip row shown by showReleaseTip with the user's remaining releases or their expiry.
     */
    @BindView(R.id.release_tip_item)
    View mReleaseTip;
    @BindView(R.id.release_tip_item_label)
    TextView mReleaseLabelTip;
    @BindView(R.id.ll_custom_plan)
    LinearLayout ll_custom_plan;
    /**
     * Category label passed to the success screen together with infotype 7.
     */
    private String mTypeName;

    /**
     * Promotion settings from the 4889 response; supplies the preset plan list and the minimum
     * price and person count for a custom plan.
     */
    private ClassificationInfoBean mClassificationInfoBean;

    /**
     * Preset promotion plans; starts empty and is replaced by the 4889 response, and mPosition
     * indexes into it.
     */
    private List<PromotionPlanBean> mList = new ArrayList<>();

    /**
     * Opens the form with no preset promotion state and no classification data.
     */
    public static void launcher(Context context) {
        launcher(context, false, null);
    }

    /**
     * Runs only after login succeeds; the boolean goes into the Bundle under INFORMATION_TYPE and
     * the classification object under the "ClassificationInfoBean" key. FLAG_ACTIVITY_NEW_TASK
     * lets the start work from a context that is not an Activity.
     */
    public static void launcher(final Context mContext, final boolean isBattery, final ClassificationInfoBean mList) {
        LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
            @Override
            public void onLogin(LoginBean accountBean) {
                Intent mIntent = new Intent(mContext, SecondHandMarketReleaseActivity.class);
                mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Bundle mBundle = new Bundle();
                mBundle.putBoolean(INFORMATION_TYPE, isBattery);
                mIntent.putExtra("ClassificationInfoBean",mList);
                mIntent.putExtras(mBundle);
                mContext.startActivity(mIntent);
            }
        });
    }

    /**
     * Carries a recorded video under "video"; when this intent reaches an existing instance,
     * onNewIntent reads that extra and inserts the clip into the grid through resultForVideo.
     */
    public static void launcherTop(final Context mContext, final EntityVideo entityVideo) {
        LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
            @Override
            public void onLogin(LoginBean accountBean) {
                Intent mIntent = new Intent(mContext, SecondHandMarketReleaseActivity.class);
                mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mIntent.putExtra("video", entityVideo);
                mContext.startActivity(mIntent);
            }
        });
    }


    /**
     * Inflates the layout and binds the annotated views; mUnbinder is released again in onDestroy.
     */
    @Override
    public void setRootView() {
        setContentView(R.layout.secondhand_activity_release_layout);
        mUnbinder = ButterKnife.bind(this);
    }

    /**
     * Caches the login, reads the promotion flag and starts listening for upload broadcasts; the
     * receiver is unregistered in onDestroy.
     */
    @Override
    public void initData() {
        super.initData();
        OLog.e("===========SecondHandMarketReleaseActivity============");
        // May be replaced later by the account passed to commit's login callback; getPublishParams
        // reads its id, so it must be set before that request.
        mLoginBean = BaseApplication.getInstance().getLoginBean();
        if (getIntent().getExtras() != null) {
            // Missing extra means no forced promotion; initBattery reads this flag to set and lock
            // the switch.
            isBattery = getIntent().getExtras().getBoolean(INFORMATION_TYPE, false);
        }
        // Listens for both task-level and per-image upload events; registration goes through
        // LocalBroadcastManager, so only broadcasts sent through the in-process local manager
        // arrive.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_TASK");
        filter.addAction("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_IMG");
        LocalBroadcastManager.getInstance(mContext).registerReceiver(msgReceiver, filter);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        mTypeName = "二手市场";
        setTitle("二手市场");
        // Title-bar back follows the same rule as onBackPressed: since isUpdateInfo returns true,
        // it opens the save/discard dialog instead of closing.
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

        // initBattery reads isBattery, which initData has already filled from the intent.
        initBattery();

        // Must run before anything else touches mFileItems, because it inserts the placeholder
        // cell that resultForImages and resultForVideo insert before.
        initImgGridView();

        // Starts the request that refreshes district and category lists and the release-count tip.
        initPublishParamsData();

        initConactView();

        ThemeColorUtils.setBtnBgColorNoRadio(mCommitBtn);
        rlbsPerssiness();
        // Requests promotion settings; the plan adapter is only built when the 4889 response
        // arrives.
        initBatteryInfo();
    }

    /**
     * 获取电池推广信息
     */
    private void initBatteryInfo() {
        // Asynchronous; the result is handled in dispatchNetResponse under request code 4889.
        InformationHelper.getBatterySetList(this);
    }

    /**
     * Stays null until the 4889 response; onClickView only calls it when mList is non-empty, which
     * can only happen after that response, since it assigns mList right before building the
     * adapter.
     */
    private InfoPromotionPlanAdapter mInfoPromotionPlanAdapter;
    /**
     * True while the custom-plan panel is open; kept in step with the toggle image and the panel's
     * visibility.
     */
    private  boolean isCustomPlanSelect = false;
    /**
     * Binds mList to a vertical list; a plan click records its index in mPosition or clears the
     * choice to -2 when deselected.
     */
    private void initPromotionPlanAdapter() {
        mInfoPromotionPlanAdapter = new InfoPromotionPlanAdapter(mContext, mList);
        recyclerview_promotion_plan.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        recyclerview_promotion_plan.setAdapter(mInfoPromotionPlanAdapter);
        mInfoPromotionPlanAdapter.setmItemInterface(new InfoPromotionPlanAdapter.ItemInterface() {
            @Override
            public void onItemClick(int position, boolean state) {
                if (state) {
                    mPosition = position;
                } else {
                    mPosition = -2;
                }
                // Picking or clearing a preset plan also closes the custom panel, so a preset and
                // a custom plan are never chosen together.
                if (ll_custom_plan_content.getVisibility() == View.VISIBLE) {
                    isCustomPlanSelect = false;
                    iv_custom_plan_select.setImageResource(R.drawable.takeaway_order_normal);
                    ll_custom_plan_content.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Handles the custom-plan toggle and the switch to the quick-release form.
     */
    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.iv_custom_plan_select, R.id.quick_release})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.iv_custom_plan_select:
                // Closing the custom panel returns to "no plan" (-2); opening it sets -1, and the
                // adapter is told index -1 so no preset stays marked.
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
            case R.id.quick_release:
                // Opens the quick-release form with type 7 and the current promotion settings,
                // then closes this form.
                InformationQuickReleaseActivity.launcher(mContext,7,mClassificationInfoBean);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Last release-count data from the 602118 response.
     */
    private InformationReleaseUserBuyBean mUset;

    /**
     * Hides the tip first, so null data leaves it hidden. An expiry time above zero takes priority
     * and is scaled by 1000 before formatting; otherwise a publish_num of 0 or more is shown, so a
     * count of 0 still shows the tip, while a negative count keeps it hidden.
     */
    private void showReleaseTip(InformationReleaseUserBuyBean uset) {
        mReleaseTip.setVisibility(View.GONE);
        mUset = uset;
        if (mUset != null) {
            if (mUset.endtime > 0) {
                // 到期时间
                mReleaseTip.setVisibility(View.VISIBLE);
                String xfcontent = getString(R.string.information_releasecount_tip1_label, DateUtil.getInfomationTipDate(mUset.endtime * 1000));
                mReleaseLabelTip.setText(xfcontent);
            } else if (mUset.publish_num >= 0) {
                mReleaseTip.setVisibility(View.VISIBLE);
                String xfcontent = getString(R.string.information_releasecount_tip_label, mUset.publish_num + "");
                mReleaseLabelTip.setText(xfcontent);
            }
        }


    }

    /**
     * 判断权限集合
     */
    public boolean hasPermissions(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (!hasPermission(context, permission)) {
                return false;
            }
        }
        return true;
    }

    /**
     * A permission counts only when checkSelfPermission reports PERMISSION_GRANTED.
     */
    private static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Gets a location for the listing. With both location permissions granted it locates at once.
     * Otherwise it asks at most once per 24 hours (24 * 3600 * 1000 = 86,400,000 ms); the
     * timestamp is saved whether the user grants or denies. Example: a denial 10 hours ago means
     * no prompt now.
     */
    private void rlbsPerssiness() {
        boolean fine = hasPermissions(SecondHandMarketReleaseActivity.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION});
        if (fine) {
            LBSUtils.location(mContext, new LBSUtils.LocationCallback() {
                @Override
                public void Success(AMapLocation aMapLocation) {
                    // Stored for commitHouseSaleData, which adds latitude and longitude only if a
                    // fix has arrived by then.
                    mAMapLocation = aMapLocation;
                }

                @Override
                public void Error() {

                }
            });

        } else {

            long gpsTime = AppPreferenceHelper.getInstance().getLastInfomationReleaseLBSTime();
            if (System.currentTimeMillis() - gpsTime > 24 * 3600 * 1000) {

                lbsPermiss1(new PermissCallBack() {
                    @Override
                    public void permissSuccess() {
                        // Stamped before locating, so the next prompt is held off for a day even
                        // if locating fails.
                        AppPreferenceHelper.getInstance().putInfomationReleaseLBSTime(System.currentTimeMillis());
                        LBSUtils.location(mContext, new LBSUtils.LocationCallback() {
                            @Override
                            public void Success(AMapLocation aMapLocation) {
                                mAMapLocation = aMapLocation;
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
     * 初始化推广功能
     */
    private void initBattery() {

        HomeResultBean mBean = BaseApplication.getInstance().getHomeResult();
        if (mBean != null && mBean.getAbout() != null && mBean.getAbout().getIsBattery() == 1) {
            mReleaseSpreadRl.setVisibility(View.VISIBLE);
            // Starts the switch on or off according to the launch flag.
            if (isBattery) {
                mTogleSwitchView.toggleSwitch(true);
            } else {
                mTogleSwitchView.toggleSwitch(false);
            }
        } else {
            mReleaseSpreadRl.setVisibility(View.GONE);
        }

        mTogleSwitchView.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView view) {
                mTogleSwitchView.toggleSwitch(true);
            }

            @Override
            public void toggleToOff(SwitchView view) {
                // With isBattery set, turning the switch off is undone with setOpened(true), so
                // promotion stays on for that launch.
                if (isBattery) {
                    mTogleSwitchView.setOpened(true);
                } else {
                    mTogleSwitchView.toggleSwitch(false);
                }
            }
        });
    }

    private int gridItmeWidth;
    private int gridItmeHeight;

    /**
     * 初始化相册选择列表
     */
    private void initImgGridView() {
        // Computes square cell sizes for a 4-column grid: three 10dp gaps and two 10dp side
        // paddings are taken from the screen width. Example: with svw = 30 px on a 1080 px screen,
        // (1080 - 90 - 60) / 4 = 232 px per cell.
        int svw = DensityUtils.dip2px(mContext, 10);
        mFilesGv.setHorizontalSpacing(svw);
        mFilesGv.setVerticalSpacing(svw);
        mFilesGv.setPadding(svw, svw, svw, svw);
        mFilesGv.setNumColumns(4);
        gridItmeWidth = (DensityUtils.getScreenW(mContext) - 3 * svw - 2 * svw) / 4;
        gridItmeHeight = gridItmeWidth;
        // The empty item is the "add" cell; mFileItems.size() > 1 then means at least one real
        // file has been picked.
        ForumPublishContentImgsItem defaultItem = new ForumPublishContentImgsItem();
        mFileItems.add(defaultItem);
        contentImgsGridAdapter = new InformationPublishCommonImgsGridAdapter(this, mFileItems, new BitmapParam(gridItmeWidth, gridItmeHeight));
        contentImgsGridAdapter.setClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The delete button's tag under R.id.selected_view holds the item it belongs to.
                removeItem((ForumPublishContentImgsItem) v.getTag(R.id.selected_view));

            }
        });
        mFilesGv.setAdapter(contentImgsGridAdapter);
        mFilesGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                closeKeyBoard();
                // A blank local path marks the placeholder, which opens the picker; any real file
                // opens the previewer at that position.
                if (StringUtils.isNullWithTrim(contentImgsGridAdapter.getmDataList().get(position).getLocalPic())) {
                    showPhotoPictureDialog();
                } else {
                    gotoShowFiles(mFileItems, position);
                }

            }
        });
        showGetImgView();
    }

    /**
     * 显示推广帮助说明
     */
    @SuppressLint("NonConstantResourceId")
    @OnClick(R.id.about_promotion_plan)
    public void onShowNotice() {
        // Shows the promotion help window anchored to the photo grid.
        PublicNoticeWindow.showBatteryHelpNoticeWindow(mContext, mFilesGv);
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick(R.id.used_service_improve_read)
    public void showServerinfo() {
        // Opens the service terms page in the in-app web view, with sharing turned off.
        Intent mIntent = new Intent(this, WebViewActivity.class);
        mIntent.putExtra("uri_key", WebSiteUtils.getServiceProvisionSite());
        mIntent.putExtra("name", getString(R.string.title_webview_server_info));
        mIntent.putExtra("shareflag", false);
        startActivity(mIntent);
    }

    /**
     * Builds the preview list from real files only; the placeholder is last, so dropping it leaves
     * the clicked position valid.
     */
    private void gotoShowFiles(List<ForumPublishContentImgsItem> list, int position) {
        if (list != null && list.size() > position) {
            List<PhotoItem> mUrls = new ArrayList<PhotoItem>();
            for (ForumPublishContentImgsItem item : list) {
                if (!StringUtils.isNullWithTrim(item.getLocalPic())) {
                    PhotoItem mPhotoItem = new PhotoItem();
                    // Videos become type 1 with the clip path and its first-frame image as the
                    // URL; photos become type 0 with original and thumbnail paths.
                    if (isVideoFile(item)) {
                        mPhotoItem.setType(1);
                        mPhotoItem.setVideo(item.getLocalPic());
                        mPhotoItem.setUrl(item.getLocalthbPic());
                    } else {
                        mPhotoItem.setType(0);
                        mPhotoItem.setUrl(item.getLocalPic());
                        mPhotoItem.setThb_url(item.getLocalthbPic());
                    }
                    mUrls.add(mPhotoItem);
                }
            }

            VideoPictureBrowseActivity.launchActivity(mContext, mUrls, position, false);
        }

    }


    /**
     * Removes a file and puts back a placeholder if there is room and none is present. Example: 10
     * photos plus a video fill 11 cells with no placeholder; deleting one leaves 10 items, below
     * MAX_FILE_COUNT, so a new empty cell is appended.
     */
    private void removeItem(ForumPublishContentImgsItem item) {
        mFileItems.remove(item);
        if (mFileItems.size() < MAX_FILE_COUNT) {
            boolean isFind = true;
            for (ForumPublishContentImgsItem s : mFileItems) {
                if (StringUtils.isNullWithTrim(s.getLocalPic())) {
                    isFind = false;
                    break;
                }
            }
            if (isFind) {
                ForumPublishContentImgsItem defaultItem = new ForumPublishContentImgsItem();
                mFileItems.add(defaultItem);
            }

        }
        contentImgsGridAdapter.notifyDataSetChanged();
        showGetImgView();
    }


    /**
     * Result code handled in onActivityResult by closing this form.
     */
    private static final int REQUEST_CODE_PAY = 3;
    /**
     * Equals the literal 4 passed to InformationReleaseCountChargeActivity.launcherForResult; a
     * successful purchase result re-runs commit().
     */
    private static final int REQUEST_CODE_BUY_RELEASEECOUNT = 4;

    /**
     * 初始化发布参数数据
     */
    private void initPublishParamsData() {
        BaseApplication.getInstance().getHomeResult().getDistrictList();
        mUsedSortEntities = BaseApplication.getInstance().getHomeResult().getUsedSortTypeList();
        getPublishParams();
    }

    /**
     * Reads mLoginBean.id, so a login must exist; also called again from the district and category
     * clicks when their cached lists are empty.
     */
    private void getPublishParams() {
        InformationHelper.getPublishParamsNew(this, 5, 1, 1, 1, 1, 0, 0, mLoginBean.id);

    }

    /**
     * Prefills name and mobile from the account and sets the source to "个人" with id "0", so the
     * source check in commit passes until the user changes it.
     */
    private void initConactView() {
        if (mLoginBean != null) {
            mconactNameET.setText(mLoginBean.nickname);
            mconactMobileET.setText(mLoginBean.mobile);
        }
        OMenuItem item = new OMenuItem();
        item.setName("个人");
        item.setId("0");
        mconactFromTv.setTag(item);
        mconactFromTv.setText(item.getName());
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick(R.id.created_auto_fill_btn)
    public void fillTitleClick() {
        StringBuffer stringBuffer = new StringBuffer();
        String typestr = mSortET.getText().toString().trim();
        String pricerStr = mPriceET.getText().toString().trim();
        String oldNewet = mOldNewET.getText().toString().trim();
        if (!StringUtils.isNullWithTrim(typestr)) {
            String[] str = typestr.split("/");
            if (str.length > 1) {
                stringBuffer.append(str[0] + " ");
                stringBuffer.append(str[1] + " ");
            } else {
                stringBuffer.append(str[0] + " ");
            }
        }
        if (!StringUtils.isNullWithTrim(pricerStr)) {
            stringBuffer.append(pricerStr + "元" + " ");
        }
        if (!StringUtils.isNullWithTrim(oldNewet)) {
            stringBuffer.append(oldNewet);
        }
        mTitleTv.setText(null);
        if (StringUtils.isNullWithTrim(stringBuffer.toString())) {
            ToastUtil.show(mContext, "请先填写一点儿信息给点提示嘛");
        } else {
            mTitleTv.setText(stringBuffer.toString());
            mTitleTv.setSelection(mTitleTv.getText().length());
        }
    }

    /**
     * 地址选择
     */
    @SuppressLint("NonConstantResourceId")
    @OnClick(R.id.all_city_left_layout)
    public void onAddressClick() {
        List<AppUsedDistrictEntity> areaEntities = BaseApplication.getInstance().getHomeResult().getDistrictList();
        if (areaEntities != null && !areaEntities.isEmpty()) {
            showDistrictDialog(areaEntities);
        } else {
            getPublishParams();
        }
    }

    /**
     * Shows districts as a single-choice list with the current tag preselected; entries with a
     * blank id or id "0" are left out.
     */
    private void showDistrictDialog(List<AppUsedDistrictEntity> list) {
        if (list != null && !list.isEmpty()) {
            OMenuItem selItem = (OMenuItem) areaeET.getTag();

            List<OMenuItem> menuItems = new ArrayList<OMenuItem>();
            for (int i = 0; i < list.size(); i++) {
                if (!StringUtils.isNullWithTrim(list.get(i).getId()) && !"0".equals(list.get(i).getId())) {
                    OMenuItem item = new OMenuItem();
                    item.setId(list.get(i).getId());
                    item.setName(list.get(i).getName());
                    menuItems.add(item);
                }
            }

            InfomationListSelDialog dialog = new InfomationListSelDialog(mContext, menuItems, selItem);
            dialog.show();
            dialog.setOnTablewareCallBack(new InfomationListSelDialog.OnTablewareCallBack() {
                @Override
                public void onTablewareBack(OMenuItem item) {
                    // The tag set here is what commitHouseSaleData reads as the district id.
                    areaeET.setTag(item);
                    areaeET.setText(item.getName());
                }
            });

        } else {
            ToastUtil.show(mContext, "暂无区域数据");
        }

    }

    /**
     * 选择分类
     */
    private List<AppUsedSortEntity> mUsedSortEntities;

    @SuppressLint("NonConstantResourceId")
    @OnClick(R.id.created_category_type)
    public void onSortClick() {

        // Request code 200 is not checked on return; onActivityResult reacts to
        // UsedSecondSortListActivity.TYPE_CODE instead, whatever the request code.
        mUsedSortEntities = BaseApplication.getInstance().getHomeResult().getUsedSortTypeList();
        if (mUsedSortEntities != null && !mUsedSortEntities.isEmpty()) {
            Intent intent = new Intent(this, UsedFirstSortListActivity.class);
            intent.putExtra(USED_CATEGORY_TYPE, (Serializable) mUsedSortEntities);
            startActivityForResult(intent, 200);
        } else {
            getPublishParams();
        }
    }

    /**
     * 选择新旧程度
     */
    @SuppressLint("NonConstantResourceId")
    @OnClick(R.id.created_new_or_old_tv)
    public void onOldNew() {
        // Ids come from the neworold array; "10" shows as "全新" and every other value shows as the
        // value plus the suffix string. The chosen id is sent as the listing's "old" field.
        String[] newold = getResources().getStringArray(R.array.neworold);
        OMenuItem mItem = (OMenuItem) mOldNewET.getTag();
        List<OMenuItem> menuItems = new ArrayList<OMenuItem>();
        for (int i = 0; i < newold.length; i++) {
            OMenuItem item = new OMenuItem();
            item.setId(newold[i]);
            if ("10".equals(newold[i])) {
                item.setName("全新");
            } else {
                item.setName(newold[i] + getResources().getString(R.string.used_publish_new_or_old_str));
            }
            menuItems.add(item);
        }

        InfomationListSelDialog dialog = new InfomationListSelDialog(mContext, menuItems, mItem);
        dialog.setOnTablewareCallBack(new InfomationListSelDialog.OnTablewareCallBack() {
            @Override
            public void onTablewareBack(OMenuItem item) {
                mOldNewET.setTag(item);
                mOldNewET.setText(item.getName());
            }
        });
        dialog.show();
    }

    /**
     * 选择联系方式
     */
    @SuppressLint("NonConstantResourceId")
    @OnClick(R.id.conact_from_layout)
    public void onSelConactFrom() {
        // Offers "个人" (id "0") and "中介" (id "1"); the id becomes link_from on submit.
        OMenuItem mItem = (OMenuItem) mconactFromTv.getTag();
        List<OMenuItem> menuItems = new ArrayList<OMenuItem>();
        OMenuItem item1 = new OMenuItem();
        item1.setName("个人");
        item1.setId("0");
        menuItems.add(item1);


        OMenuItem item2 = new OMenuItem();
        item2.setName("中介");
        item2.setId("1");
        menuItems.add(item2);

        InfomationListSelDialog dialog = new InfomationListSelDialog(mContext, menuItems, mItem);
        dialog.show();
        dialog.setOnTablewareCallBack(new InfomationListSelDialog.OnTablewareCallBack() {
            @Override
            public void onTablewareBack(OMenuItem item) {
                mconactFromTv.setTag(item);
                mconactFromTv.setText(item.getName());
            }
        });
    }

    /**
     * 选择图片和视频
     */
    @SuppressLint("NonConstantResourceId")
    @OnClick(R.id.used_publish_takephoto_btn)
    public void onSelPhotosClick() {
        // Same picker as tapping the grid's placeholder cell.
        showPhotoPictureDialog();
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick(R.id.created_commit_btn)
    public void commit() {
        // Requires a login first; the callback's account replaces mLoginBean so the checks use the
        // current user. Also re-run after buying more releases.
        LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
            @Override
            public void onLogin(LoginBean accountBean) {
                mLoginBean = accountBean;
                commitHouseSaleData();
            }
        });
    }

    private LoginBean mLoginBean;

    /**
     * [first-level id, second-level id] from the category picker; submit requires at least two
     * entries.
     */
    private int[] publish_ids;


    /**
     * From the launch extra; true keeps the promotion switch locked on.
     */
    private boolean isBattery;
    /**
     * Promotion choice: -2 none, -1 custom plan, 0 or more an index into mList.
     */
    private int mPosition = -2;

    /**
     * Validates in this order and stops at the first failure with a toast: account ban, at least
     * one file, district, category, title present and at least 5 characters, promotion plan, terms
     * checkbox, mobile, contact source. Then it builds the request entity and starts either the
     * video upload chain or the create request.
     */
    private void commitHouseSaleData() {
        if (mLoginBean.forbid == 1) {
            ToastUtils.showShortToast(mActivity, TipStringUtils.forbidTips());
            return;
        }

        // A size of 1 or less means only the placeholder remains.
        if (mFileItems.size() <= 1) {
            ToastUtil.show(mContext, "请至少上传一张图片");
            return;
        }

        OMenuItem area = (OMenuItem) areaeET.getTag();
        if (area == null) {
            ToastUtils.showShortToast(mContext, UsedTipStringUtils.pleaseChoiseDistrict());
            return;
        }


        if (publish_ids == null || publish_ids.length < 2) {
            ToastUtils.showShortToast(mContext, UsedTipStringUtils.pleaseChoiseType());
            return;
        }


        String price = mPriceET.getText().toString().trim();
        String title = mTitleTv.getText().toString().trim();
        if (StringUtils.isNullWithTrim(title)) {
            ToastUtil.show(mContext, "请填写标题");
            return;
        }
        // Length counts UTF-16 chars, so five Chinese characters are enough.
        if (title.length() < 5) {
            ToastUtil.show(mContext, "标题字数不足5字");
            return;
        }

        // A previous submit may have set it to null; it is recreated so a plan can be stored
        // again.
        if (batteryPublishEntity == null) {
            batteryPublishEntity = new BatteryPublishEntity();
        }
        //未选择推广方案
        if (mPosition == -2) {
            // Null from here on marks "no promotion": postSuccess and the 589828 branch then go to
            // the success screen instead of payment.
            batteryPublishEntity = null;
        } else if (mPosition >= 0 && mList != null && mList.size() > 0 && mList.size() > mPosition) { //方案选择
            PromotionPlanBean promotionPlanBean = mList.get(mPosition);
            if (promotionPlanBean != null) {
                batteryPublishEntity.setNum(Integer.parseInt(promotionPlanBean.getNum()));
                batteryPublishEntity.setName(promotionPlanBean.getName());
                batteryPublishEntity.setMoney(Double.parseDouble(promotionPlanBean.getBounty()));
                batteryPublishEntity.setOntime(DateUtil.getYYMMDDDate1(System.currentTimeMillis()));
                batteryPublishEntity.setSetid(promotionPlanBean.getId());
            }
        } else { //用户自定义
            String mCustomPlanPrice = et_price.getText().toString().trim();
            if (StringUtils.isNullWithTrim(mCustomPlanPrice)) {
                ToastUtil.show(mContext, "请填写推广金额。");
                return;
            }
            String mCustomPlanPerson = et_person.getText().toString().trim();
            if (StringUtils.isNullWithTrim(mCustomPlanPerson)) {
                ToastUtil.show(mContext, "请填写推广人数。");
                return;
            }

            // Both fields must hold plain numbers; otherwise a message is shown. The minimums fall
            // back to 0.01 and 1 when the category settings give none.
            double price1;
            int price2;
            try {
                price1 = Double.parseDouble(mCustomPlanPrice);
                price2 = Integer.parseInt(mCustomPlanPerson);
            } catch (NumberFormatException e) {
                ToastUtil.show(mContext, "请填写正确的推广金额和推广人数。");
                return;
            }
            double priceMin = 0.01;
            if (mClassificationInfoBean != null && !StringUtils.isNullWithTrim(mClassificationInfoBean.getMinPrice())) {
                priceMin = Double.parseDouble(mClassificationInfoBean.getMinPrice());
            }

            int priceMin2 = 1;
            if (mClassificationInfoBean != null && !StringUtils.isNullWithTrim(mClassificationInfoBean.getMinNum())) {
                priceMin2 = Integer.parseInt(mClassificationInfoBean.getMinNum());
            }

            // Total amount must lie in [priceMin, 99999] and the person count in [priceMin2,
            // 9999999].
            if (price1 < priceMin || price1 > 99999) {
                ToastUtil.show(mContext, "支付金额最小为" + priceMin + "，最大为99999。");
                return;
            }
            if (price2 < priceMin2 || price2 > 9999999) {
                ToastUtil.show(mContext, "推广人数最小为" + priceMin2 + "，最大为9999999。");
                return;
            }
            //单人推广金额
            double unitprice = price1 / price2;
            //不足最低计量标准
            if (unitprice < priceMin) {
                double suggestPayPrince = price2 * priceMin;
                String str = "根据您要求的推广人数，支付的金额至少应该是" + MathExtendUtil.isHashDeimalPoint("" + suggestPayPrince) + "元哦！";
                Toast.makeText(mContext, str, Toast.LENGTH_LONG).show();
                return;
            } else {
                //符合计量标准
                batteryPublishEntity.setNum(price2);
                batteryPublishEntity.setName(price1 + "元，推广给" + price2 + "人浏览");
                batteryPublishEntity.setMoney(unitprice);
                batteryPublishEntity.setOntime(DateUtil.getYYMMDDDate1(System.currentTimeMillis()));
            }

        }


        // Checked after the plan so plan errors are reported first.
        if (!mServiceCheckBox.isChecked()) {
            ToastUtils.showShortToast(mContext, TipStringUtils.notAgreedServe());
            return;
        }

        String conactname = mconactNameET.getText().toString().trim();
        String mobile = mconactMobileET.getText().toString().trim();
        // Only the mobile is required; the contact name may be empty.
        if (StringUtils.isNullWithTrim(mobile)) {
            ToastUtils.showShortToast(mContext, "请填写电话");
            return;
        }

        // The source tag is set by initConactView, so this toast only shows if the tag was never
        // set.
        String from = "";
        OMenuItem oMenuItem = (OMenuItem) mconactFromTv.getTag();
        if (oMenuItem != null) {
            from = oMenuItem.getId();
        } else {
            ToastUtil.show(mContext, "请选择来源");
            return;
        }

        // Original price and condition are optional; the condition stays null when never chosen.
        String orgPrice = mOriginalPriceET.getText().toString().trim();
        OMenuItem newOrOld = (OMenuItem) mOldNewET.getTag();
        String newOrOldStr = null;
        if (newOrOld != null) {
            newOrOldStr = newOrOld.getId();
        }
        String desc = mDescTv.getText().toString().trim();

        InformationUsedPublishParamsEntity mEntity = new InformationUsedPublishParamsEntity();
        // Coordinates are sent only if rlbsPerssiness obtained a fix before submit.
        if (mAMapLocation != null) {
            mEntity.setLatitude(mAMapLocation.getLatitude() + "");
            mEntity.setLongitude(mAMapLocation.getLongitude() + "");
        }

        mEntity.setUserid(mLoginBean.id);
        mEntity.setTitle(title);
        // Photos only: getUploadImgs drops the placeholder and any .mp4 item.
        mEntity.setImgItems(getUploadImgs());
        mEntity.setDistrict_id(area.getId());
        mEntity.setPrice(price);
        mEntity.setPre_price(orgPrice);
        mEntity.setOld(newOrOldStr);
        // Category ids from the picker result: index 0 is the parent, index 1 the type.
        mEntity.setParent_id(String.valueOf(publish_ids[0]));
        mEntity.setType_id(String.valueOf(publish_ids[1]));
        mEntity.setDescription(desc);

        mEntity.setLink_man(conactname);
        mEntity.setLink_mobile(mobile);
        mEntity.setLink_from(from);

        // At most one video can be added (MAX_VIDEOS), and the first one found is used.
        ForumPublishContentImgsItem item = getVideoItem(mFileItems);

        // The progress dialog must exist before either path, since the upload callbacks write to
        // processDiaolog and every failure path dismisses it.
        showCustomProcessDialog();
        if (item != null) {
            uploadVideoFImg(item, mEntity);
        } else {
            commitUsedData(mEntity);
        }

    }

    /**
     * Sends the create request with this activity as the receiver; the response is handled in
     * dispatchNetResponse.
     */
    private void commitUsedData(InformationUsedPublishParamsEntity mEntity) {

        UsedRequestHelper.UsedCreate(this, mEntity);
    }

    /**
     * Returns the files that pass isImgFile, so the placeholder and videos are excluded; an empty
     * list means there are no photos to upload.
     */
    private List<ForumPublishContentImgsItem> getUploadImgs() {
        List<ForumPublishContentImgsItem> imgItems = null;
        if (mFileItems != null) {
            imgItems = new ArrayList<ForumPublishContentImgsItem>();
            for (ForumPublishContentImgsItem item : mFileItems) {
                if (isImgFile(item)) {
                    imgItems.add(item);
                }
            }
        }
        return imgItems;
    }

    /**
     * 上传视频封面图片
     */
    private void uploadVideoFImg(final ForumPublishContentImgsItem item, final InformationUsedPublishParamsEntity mEntity) {
        processDiaolog.setProcessVisible();


        final UploadPicUtil uploadPicUtil = UploadPicUtil.getInstance();
        uploadPicUtil.setOnUploadProcessListener(new UploadPicUtil.OnUploadProcessListener() {
            /**
             * 上传进度的回调
             */
            @Override
            public void onUploadProcess(final int uploadSize) {
                //设置进度条，需要在主线程内执行
                if (!isDestoryed()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Percent of the cover uploaded. Example: 50,000 of 200,000 bytes
                            // gives 25; nothing is shown until initUpload reports a size above
                            // zero.
                            if (imgTFileSize > 0) {
                                int percent = (int) (uploadSize * 100f / imgTFileSize);
                                processDiaolog.setProcess(percent);
                            }
                        }
                    });
                }
            }

            /**
             * 可以拿到文件的大小
             */
            @Override
            public void initUpload(final int fileSize) {
                //获得文件的大小
                if (!isDestoryed()) {
                    // Total size from the uploader, used as the divisor for the percentage.
                    imgTFileSize = fileSize;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            processDiaolog.setProcessTxt("正在上传图片" + FileSizeUtil.formatFileSize(fileSize, true));
                        }
                    });
                }
            }


            /**
             * 上传结果的回调
             */
            @Override
            public void onUploadSucced(String result) {
                OLog.i(result);
                if (!isDestoryed()) {
                    if ("1".equals(result)) {
                        // Public URL is the image server base, then the date and file name that
                        // were sent as upload parameters, joined with "/".
                        String imgUrl = ConfigTypeUtils.appImagSeverUrl() + uploadPicUtil.getmParam().get("date") + "/" + uploadPicUtil.getmParam().get("img_name");
                        if (item != null) {
                            item.setThbpic(imgUrl);
                            uploadVideo(item, mEntity);
                        }
                    } else {
                        dismissCustomProcessDialog();
                        ToastUtils.showShortToast(mContext, TipStringUtils.commitFailure());
                    }
                }
            }

            /**
             * 上传出错的回调
             */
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
        });
        // Upload parameters; the cover's file name encodes its pixel size, read with
        // inJustDecodeBounds so no pixels are decoded.
        Map<String, String> params = new HashMap<String, String>();
        params.put("account_id", String.valueOf(AppConfig.PUBLIC_APPID));
        params.put("fr", "chat_file_specified");
        params.put("subdir", "share");
        params.put("check", "nocheck"); // nocheck-不检查
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // If the file can't be decoded, BitmapFactory leaves outWidth and outHeight at -1 and
        // those values go into the name.
        BitmapFactory.decodeFile(item.getLocalthbPic(), options);
        params.put("img_name", createFileName(options.outWidth, options.outHeight));
        params.put("date", DateUtil.getSecretCurDate()); // 日期
        // Target folder from the home result's about data; the home result must be loaded.
        params.put("dir", BaseApplication.getInstance().getHomeResult().getAbout().folder);

        uploadPicUtil.uploadFile(item.getLocalthbPic(), "Filedata", ConfigTypeUtils.getUploadServer(), params);
    }


    private int imgTFileSize;

    /**
     * Name is current millis, a random 4-digit number, width and height. Math.random()*9+1 lies in
     * [1, 10), times 1000 gives 1000 to 9999. Example: "<millis>_4821_640_480.png".
     */
    private String createFileName(int width, int height) {
        int randomNumber = (int) ((Math.random() * 9 + 1) * 1000);
        String filename = System.currentTimeMillis() + "_" + randomNumber + "_" + width + "_" + height + ".png";
        return filename;
    }

    /**
     * Name is millis, the duration divided by 1000, the size in KB and the cover's pixel size, and
     * it always ends in ".mp4". Example: duration 15300 and 5,242,880 bytes give "_15_5120_".
     */
    private String createVideoFileName(String suffix, long duration, long fileLength, int w, int h) {
        String filename = System.currentTimeMillis() + "_" + duration / 1000 + "_" + fileLength / 1024 + "_" + w + "_" + h + ".mp4";
        return filename;
    }


    /**
     * Total video size from initUpload; reset per upload so progress is not computed from a stale
     * size.
     */
    private int videoTFileSize;

    /**
     * Second step of the video path: uploads the clip itself, and on a result of "1" puts the
     * video and cover URLs into the entity and sends the create request. It sets its own listener
     * on the UploadPicUtil instance before starting the upload.
     */
    private void uploadVideo(final ForumPublishContentImgsItem item, final InformationUsedPublishParamsEntity mEntity) {

        videoTFileSize = 0;

        final UploadPicUtil uploadPicUtil = UploadPicUtil.getInstance();
        uploadPicUtil.setOnUploadProcessListener(new UploadPicUtil.OnUploadProcessListener() {
            /**
             * 上传进度的回调
             */
            @Override
            public void onUploadProcess(final int uploadSize) {
                //设置进度条，需要在主线程内执行
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        if (videoTFileSize > 0) {
                            int percent = (int) (uploadSize * 100f / videoTFileSize);
                            processDiaolog.setProcess(percent);
                        }
                    }
                });
            }

            /**
             * 可以拿到文件的大小
             */
            @Override
            public void initUpload(final int fileSize) {
                //获得文件的大小
                videoTFileSize = fileSize;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        processDiaolog.setProcessTxt("正在上传视频" + FileSizeUtil.formatFileSize(fileSize, true));
                    }
                });
            }


            /**
             * 上传结果的回调
             */
            @Override
            public void onUploadSucced(String result) {
                if (!isDestoryed()) {
                    if ("1".equals(result)) {
                        // Video URL is the forum video server base, the sent date and the sent
                        // video name, joined with "/".
                        String videoDateStr = ConfigTypeUtils.appForumVideoSeverUrl() + uploadPicUtil.getmParam().get("date") + "/" + uploadPicUtil.getmParam().get("video_name");
                        item.setPic(videoDateStr);
                        mEntity.setVideoUrl(item.getPic());
                        mEntity.setVideoFGUrl(item.getThbpic());
                        commitUsedData(mEntity);
                    } else {
                        dismissCustomProcessDialog();
                        ToastUtils.showShortToast(mContext, TipStringUtils.commitFailure());
                    }
                }
            }

            /**
             * 上传出错的回调
             */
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
        });
        Map<String, String> params = new HashMap<String, String>();
        params.put("account_id", String.valueOf(AppConfig.PUBLIC_APPID));
        params.put("fr", "bbs_video_specified");
        params.put("subdir", "bbsv");
        params.put("check", "nocheck"); // nocheck-不检查
        // Suffix of the local file, passed to createVideoFileName.
        String afterFix = FileType.getFileSuffix(item.getLocalPic());
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Bounds of the first-frame image give the width and height in the video's name.
        BitmapFactory.decodeFile(item.getLocalthbPic(), options);

        // File size in bytes, turned into KB inside the name.
        File file = new File(item.getLocalPic());
        String name = createVideoFileName(afterFix, item.getVtime(), file.length(), options.outWidth, options.outHeight);
        params.put("video_name", name);
        params.put("date", DateUtil.getSecretCurDate()); // 日期
        params.put("dir", BaseApplication.getInstance().getHomeResult().getAbout().folder_video);

        uploadPicUtil.uploadFile(item.getLocalPic(), "Filedata", ConfigTypeUtils.getUploadVideoServer(), params, false);
    }

    /**
     * Limits: 10 photos and 1 video. MAX_FILE_COUNT (11) is the cap on grid items, placeholder
     * included.
     */
    private final int MAX_PHOTOS = 10;
    private final int MAX_VIDEOS = 1;
    private final int MAX_FILE_COUNT = MAX_PHOTOS + 1;
    private InformationPublishCommonImgsGridAdapter contentImgsGridAdapter;
    /**
     * Grid model: real files in pick order, followed by one empty placeholder while there is room.
     */
    private List<ForumPublishContentImgsItem> mFileItems = new ArrayList<ForumPublishContentImgsItem>();


    /**
     * Inserts picked images before the placeholder, drops the old placeholder and appends a fresh
     * one if there is room. Example: [A, empty] plus x, y, z gives [A, x, y, z, empty] then [A, x,
     * y, z], which has 4 items, under 11, so a new empty cell follows. The list must be non-empty
     * because index 0 is read.
     */
    private void resultForImages(List<LocalImageHelper.LocalFile> imageList) {
        if (imageList != null) {
            List<ForumPublishContentImgsItem> itemList = new ArrayList<ForumPublishContentImgsItem>();
            for (int i = 0; i < imageList.size(); i++) {
                LocalImageHelper.LocalFile image = imageList.get(i);

                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(image.getOriginalUri(), options);

                ForumPublishContentImgsItem item = new ForumPublishContentImgsItem();
                item.setColorvalue(ForumUtils.getPostDefaultTxtColor());
                item.setDescTxtColor(Color.parseColor("#" + ForumUtils.getPostDefaultTxtColor()));
                item.setLocalPic(image.getOriginalUri());
                item.setLocalthbPic(image.getThumbnailUri());
                item.setPw(options.outWidth);
                item.setPh(options.outHeight);
                // Server file name built from the index, the user id ("1001" when logged out), the
                // suffix and the pixel size; the thumbnail name is derived from it.
                String filename = Util.createFileName(i, mLoginBean != null ? mLoginBean.id : "1001", FileType.getFileSuffix(image.getOriginalUri()), options.outWidth, options.outHeight);
                item.setPic(filename);
                item.setThbpic(Util.createThumbFileName(filename));

                itemList.add(item);
            }
            // The old placeholder's description and colors carry over to the first new image.
            ForumPublishContentImgsItem lastItem = mFileItems.get(mFileItems.size() - 1);
            int end = mFileItems.size() - 1;

            itemList.get(0).setDesc(lastItem.getDesc());
            itemList.get(0).setDescTxtColor(lastItem.getDescTxtColor());
            itemList.get(0).setColorvalue(lastItem.getColorvalue());
            mFileItems.addAll(end, itemList);
            mFileItems.remove(mFileItems.size() - 1);
            if (mFileItems.size() < MAX_FILE_COUNT) {
                ForumPublishContentImgsItem item = new ForumPublishContentImgsItem();
                item.setColorvalue(ForumUtils.getPostDefaultTxtColor());
                item.setDescTxtColor(Color.parseColor("#" + ForumUtils.getPostDefaultTxtColor()));
                mFileItems.add(item);
            }

            // Re-setting the adapter makes the grid rebuild with the new list.
            contentImgsGridAdapter.setmDataList(mFileItems);
            mFilesGv.setAdapter(contentImgsGridAdapter);
            showGetImgView();
        }
    }

    /**
     * Shows the grid once a real file exists, otherwise the empty-state view.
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
     * maxCount is the number of photos still allowed. Example: 7 photos picked gives 3. Nothing
     * happens if storage permission is denied.
     */
    private void selectPhoto(final int maxCount) {
        sdcardPermiss(new PermissCallBack() {
            @Override
            public void permissSuccess() {
                new SelLocalPhotosDialog(mContext, maxCount, new SelLocalPhotosDialog.SelPhotosCallBack() {
                    @Override
                    public void onGetSuccess(List<LocalImageHelper.LocalFile> localItem) {
                        resultForImages(localItem);
                    }
                }).show();
            }

            @Override
            public void permissFailure() {
            }
        });
    }

    /**
     * Counts items that isVideoFile accepts; used to enforce MAX_VIDEOS.
     */
    private int getVideoCount(List<ForumPublishContentImgsItem> list) {
        int count = 0;
        if (list != null && !list.isEmpty()) {
            for (ForumPublishContentImgsItem item : list) {
                if (isVideoFile(item)) {
                    count++;
                }
            }
        }

        return count;
    }

    /**
     * Returns the first video item or null; commitHouseSaleData uses it to choose the upload path.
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
     * A video is recognized only by a ".mp4" or ".MP4" ending; other spellings such as ".Mp4"
     * count as images.
     */
    private boolean isVideoFile(ForumPublishContentImgsItem file) {
        if (!StringUtils.isNullWithTrim(file.getLocalPic()) && (file.getLocalPic().endsWith(".mp4") || file.getLocalPic().endsWith(".MP4"))) {
            return true;
        }
        return false;
    }

    /**
     * Any non-blank path not ending in ".mp4" or ".MP4" counts as an image, so the blank
     * placeholder is excluded.
     */
    private boolean isImgFile(ForumPublishContentImgsItem file) {
        if (!StringUtils.isNullWithTrim(file.getLocalPic()) && !file.getLocalPic().endsWith(".mp4") && !file.getLocalPic().endsWith(".MP4")) {
            return true;
        }
        return false;
    }

    /**
     * Counts photos for the 10-photo limit.
     */
    private int getPhotoCount(List<ForumPublishContentImgsItem> list) {
        int count = 0;
        if (list != null && !list.isEmpty()) {
            for (ForumPublishContentImgsItem item : list) {
                if (isImgFile(item)) {
                    count++;
                }

            }
        }
        return count;
    }

    /**
     * Kept so a menu already open is dismissed before a new one is built.
     */
    private BottomMenuDialog bottomMenuDialog;

    /**
     * 选择相册、拍视频或拍照
     */
    private void showPhotoPictureDialog() {
        if (bottomMenuDialog != null && bottomMenuDialog.isShowing()) {
            bottomMenuDialog.dismiss();
        }
        BottomMenuDialog.Builder builder = new BottomMenuDialog.Builder(mContext);
        builder.addMenu(getResources().getString(R.string.dialog_item_photo_tag1), new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Album pick is blocked at 10 photos; otherwise the picker is capped at the
                // remaining number.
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
            public void onClick(View arg0) {
                // Video capture is blocked once a video exists; flag 7 marks the second-hand
                // market page for the video screen.
                if (getVideoCount(mFileItems) >= MAX_VIDEOS) {
                    ToastUtil.show(mContext, "只能上传" + MAX_VIDEOS + "个视频");
                    return;
                }
                bottomMenuDialog.dismiss();
                PermissionUtils.getExtendPerssion(mContext, new PermissionUtils.PermissionCallBack() {
                    @Override
                    public void onSucuess() {
                        GardenVideoSecretMainActivity.launcher(mActivity, 7); //flag=7 二手市场页面
                    }

                    @Override
                    public void onFailed() {

                    }
                }, null, null);
            }
        });

        builder.addMenu(getResources().getString(R.string.dialog_item_take_photo_tag), new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Camera uses the same 10-photo limit as the album.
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
     * 摄像头
     */
    private void camera() {
        cameraPermiss(new PermissCallBack() {
            @Override
            public void permissSuccess() {
                File mDir = FileDeskAllocator.allocateAvaterDir(mContext, false);
                // Null means no usable storage directory, so the capture is not started.
                if (mDir == null) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.storageSpaceNoEnough());
                    return;
                }
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                File file = new File(mDir, System.currentTimeMillis() + ".png");
                cameraFile = file.getPath();
                Uri uri;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    uri = FileProvider.getUriForFile(mContext, "com.melritra.zailuliang.provider", file);
                } else {
                    uri = Uri.fromFile(file);
                }
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                startActivityForResult(intent, REQUEST_CODE_CAMERA);
            }

            @Override
            public void permissFailure() {
            }
        });
    }

    /**
     * Inserts the video before the last item. Example: 10 photos plus a placeholder (11 items)
     * become 12 items, so the trailing placeholder is removed and all 11 cells hold real files.
     */
    private void resultForVideo(EntityVideo mEntityVideo) {
        if (mEntityVideo != null) {

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(mEntityVideo.getFirstImgPath(), options);

            ForumPublishContentImgsItem item = new ForumPublishContentImgsItem();
            item.setLocalPic(mEntityVideo.getPath());
            item.setLocalthbPic(mEntityVideo.getFirstImgPath());
            item.setPw(options.outWidth);
            item.setPh(options.outHeight);
            item.setFileType(1);
            int end = mFileItems.size() - 1;
            mFileItems.add(end, item);
            if (mFileItems.size() > MAX_FILE_COUNT) {
                mFileItems.remove(mFileItems.size() - 1);
            }
            contentImgsGridAdapter.setmDataList(mFileItems);
            mFilesGv.setAdapter(contentImgsGridAdapter);
            showGetImgView();
        }

    }

    /**
     * 保存上传任务并启动图片上传服务
     */
    private void pulishImgs(String taskId, boolean isRestart) {
        List<ForumPublishContentImgsItem> mitems = getUploadImgs();
        if (mitems != null && !mitems.isEmpty()) {
            processDiaolog.setProcessVisible();
            curtaskId = taskId;
            TaskInfoEntity taskInfo = new TaskInfoEntity();
            taskInfo.setStarttime(System.currentTimeMillis());
            taskInfo.setTaskId(taskId);
            taskInfo.setTaskInfo(mTitleTv.getText().toString().trim());
            taskInfo.setStarttime(System.currentTimeMillis());
            taskInfo.setUserId(mLoginBean.id);
            taskInfo.setTasktype(TaskType.USED.findById());
            taskInfo.setTaskStatus(0);
            // Task and image rows are saved before the service starts, and the retry path reads
            // the task back from TaskInfoDB.
            TaskInfoDB.getInstance(this).save(taskInfo);
            for (ForumPublishContentImgsItem imgitem : mitems) {
                if (!StringUtils.isNullWithTrim(imgitem.getLocalPic())) {
                    UploadImgEntity uploadimg = new UploadImgEntity();
                    uploadimg.setLocalPic(imgitem.getLocalPic());
                    uploadimg.setLocalThumbPic(imgitem.getLocalthbPic());
                    uploadimg.setServerPicUrl(imgitem.getPic());
                    uploadimg.setServerThumbPicUrl(imgitem.getThbpic());
                    uploadimg.setPh(imgitem.getPh());
                    uploadimg.setPw(imgitem.getPw());
                    uploadimg.setTime(System.currentTimeMillis());
                    uploadimg.setRecordeId(taskId);
                    uploadimg.setUploadStatus(0);
                    uploadimg.setRecordeType(TaskType.USED.findById());
                    ImgUploadDB.getInstance(this).save(uploadimg);
                }

            }
            goupload(taskInfo);
        }

    }

    /**
     * The service gets the whole task entity; the retry in showPostFailureDialog reuses this path
     * with the task read back from the database.
     */
    private void goupload(TaskInfoEntity taskInfo) {
        Intent intent1 = new Intent(this, UploadImgService.class);
        intent1.putExtra("com.melritra.zailuliang.INTNET_PARAM_DATA_TASKID", taskInfo);
        startService(intent1);
    }

    private ForumPostEntity mPostEntity;
    private String curtaskId;
    /**
     * Handles upload broadcasts for this form's task only (matching curtaskId and the USED task
     * type). Task status 2 goes to postSuccess and 3 to postFailure; image status 1 updates the
     * progress.
     */
    private final BroadcastReceiver msgReceiver = new BroadcastReceiver() {

        /**
         * 接收上传任务状态和图片上传进度的广播
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_TASK".equals(action)) {
                UploadItem mUploadImgItem = (UploadItem) intent.getSerializableExtra("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_TASK_DATA");

                // curtaskId is null until pulishImgs runs, so events that arrive earlier are
                // ignored.
                if (curtaskId != null && curtaskId.equals(mUploadImgItem.getTaskId()) && (TaskType.USED.findById() == mUploadImgItem.getType())) {
                    if (mUploadImgItem.getStatus() == 2) {
                        postSuccess(mUploadImgItem.getBean());
                    } else if (mUploadImgItem.getStatus() == 3) {
                        postFailure(mUploadImgItem);
                    }
                }
            } else if ("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_IMG".equals(action)) {
                UploadItem mUploadImgItem = (UploadItem) intent.getSerializableExtra("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_IMG_DATA");
                if (curtaskId != null && curtaskId.equals(mUploadImgItem.getTaskId()) && (TaskType.USED.findById() == mUploadImgItem.getType())) {
                    if (mUploadImgItem.getStatus() == 1) {
                        // Progress text counts finished photos. Example: 4 photos with 1 left
                        // shows "3/4".
                        int totalCount = getUploadImgs().size();
                        int procress = mUploadImgItem.getProcess();
                        processDiaolog.setProcess(procress);
                        processDiaolog.setProcessTxt("正在上传图片" + (totalCount - mUploadImgItem.getLeftcount()) + "/" + totalCount);
                        OLog.d("test", "上传图片process=" + mUploadImgItem.getProcess());
                    } else {
                        OLog.d("test", "图片上传成功了" + mUploadImgItem.getStatus() + "&" + mUploadImgItem.getTasksubId());
                    }


                }
            }


        }
    };

    /**
     * Non-null means a promotion plan will be paid after publishing; commitHouseSaleData sets it
     * to null when no plan is chosen.
     */
    private BatteryPublishEntity batteryPublishEntity = new BatteryPublishEntity();

    /**
     * Runs when all photos are uploaded: goes to payment if a plan was chosen, otherwise to the
     * success screen, then closes this form.
     */
    private void postSuccess(PublishSetBean bean) {
        dismissCustomProcessDialog();
        if (batteryPublishEntity != null) {
            InformationBatteryPayActivity.launcher(mActivity, batteryPublishEntity);
        } else {
            if (mPostEntity != null) {

                mPostEntity.setInfotype(7);
                mPostEntity.setInfotypeName(mTypeName);
                if (bean != null) {
                    // Moderation status from the service's result, shown on the success screen.
                    mPostEntity.setStatus(bean.status);
                }
                InformationReleaseSuccessActivity.launcher(mContext, mPostEntity);
            }
        }
        finish();
    }

    /**
     * Latest location fix; null until a fix arrives.
     */
    AMapLocation mAMapLocation;

    /**
     * A failed photo upload leaves the post created on the server, so the dialog offers a retry of
     * the uploads only.
     */
    private void postFailure(final UploadItem item) {
        dismissCustomProcessDialog();
        showPostFailureDialog(item);
    }

    private Dialog postdialog = null;

    /**
     * Retry runs only when the network is up: it reloads the task by id, user and type and
     * restarts the service. The other button closes the form. The back key is swallowed, so one of
     * the two buttons must be chosen.
     */
    private void showPostFailureDialog(final UploadItem item) {
        if (postdialog != null && postdialog.isShowing()) {
            postdialog.dismiss();
        }
        postdialog = DialogUtils.ComfirmDialog.showPostErrorDialog(mContext, new DialogCallBack() {
            @Override
            public void onCallBack() {
                //网络情况
                if (isNetwork()) {
                    postdialog.dismiss();
                    showCustomProcessDialog();
                    processDiaolog.setProcessVisible();
                    TaskInfoEntity taskInfo = TaskInfoDB.getInstance(SecondHandMarketReleaseActivity.this).queryObjByTaskId(item.getTaskId(), item.getUserId(), item.getType());
                    goupload(taskInfo);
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
                } else {
                    return false;
                }
            }
        });
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        if (intent != null) {
            EntityVideo mEntityVideo = (EntityVideo) intent.getSerializableExtra("video");
            if (mEntityVideo != null) {
                resultForVideo(mEntityVideo);
            }
        }
    }

    @Override
    protected void dispatchNetResponse(String loadingFlag, int requestcode, String infodesc, Object result) {
        switch (requestcode) {
            // Create response. With photos it starts their upload and waits for the broadcast.
            // Without photos it shows a reward toast (status "1") or a moderation toast (status
            // "0"), then opens payment or the success screen and closes.
            case 589828: {
                if ("500".equals(loadingFlag)) {
                    try {
                        mPostEntity = (ForumPostEntity) result;
                        if (mPostEntity != null) {
                            if (batteryPublishEntity != null) {
                                // The new post id and type "10" are attached so the pay screen
                                // knows which listing the promotion is for.
                                batteryPublishEntity.setPid(mPostEntity.getId());
                                batteryPublishEntity.setType("10");
                            }
                            List<ForumPublishContentImgsItem> mitems = getUploadImgs();
                            if (mitems != null && !mitems.isEmpty()) {
                                pulishImgs(mPostEntity.getId(), false);
                            } else {
                                dismissCustomProcessDialog();
                                if (mPostEntity != null && "1".equals(mPostEntity.getStatus())) {
                                    ToastUtils.showShortToast(mContext, TipStringUtils.getPublishPostRewardSuccessTip(mPostEntity.getJifen(), mPostEntity.getEmpiric()));
                                } else {
                                    if (mPostEntity != null && "0".equals(mPostEntity.getStatus())) {
                                        ToastUtils.showShortToast(mContext, TipStringUtils.discussAudit());
                                    }
                                }
                                if (batteryPublishEntity != null) {
                                    InformationBatteryPayActivity.launcher(mActivity, batteryPublishEntity);
                                } else {
                                    if (mPostEntity != null) {
                                        mPostEntity.setInfotype(7);
                                        mPostEntity.setInfotypeName(mTypeName);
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
                } else if ("-1".equals(loadingFlag)) {
                    dismissCustomProcessDialog();
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    dismissCustomProcessDialog();
                    Util.parseJsonMsg(mActivity, TipStringUtils.commitFailure(), infodesc);
                    // "501-11" means the user has no releases left; the purchase screen returns
                    // with code 4, and a successful result re-runs commit().
                    if ("501-11".equals(loadingFlag)) { //发布次数不足
                        InformationReleaseCountChargeActivity.launcherForResult(this, 7, 4);
                    }
                }

                break;
            }
            // Publish parameters: non-empty district and category lists replace the cached ones in
            // the home result, and the release tip is refreshed.
            case 602118: {
                if ("500".equals(loadingFlag)) {
                    InformationPublishParamsBean mBean = (InformationPublishParamsBean) result;
                    if (mBean != null) {
                        List<AppUsedDistrictEntity> list = mBean.getArea();
                        List<AppUsedSortEntity> sortEntities = mBean.getFtype();
                        if (list != null && !list.isEmpty()) {
                            BaseApplication.getInstance().getHomeResult().setDistrictList(list);
                        }

                        if (sortEntities != null && !sortEntities.isEmpty()) {
                            mUsedSortEntities = sortEntities;
                            BaseApplication.getInstance().getHomeResult().setUsedSortTypeList(sortEntities);
                        }
                        showReleaseTip(mBean.getUset());
                    }
                } else if ("-1".equals(loadingFlag)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mActivity, TipStringUtils.getLoadingFaulure(), infodesc);
                }
                break;
            }
            // Promotion settings: mList becomes the server's plan list. The custom-plan row shows
            // only when customFlag is "1", and the whole section is hidden when neither flag is
            // "1". The adapter is built on every successful response.
            case 4889: {
                if ("500".equals(loadingFlag)) {
                    mClassificationInfoBean = (ClassificationInfoBean) result;
                    if (mClassificationInfoBean != null) {
                        mList = mClassificationInfoBean.getList();
                        if ("1".equals(mClassificationInfoBean.getPromoteFlag()) || "1".equals(mClassificationInfoBean.getCustomFlag())) {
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
                } else if ("-1".equals(loadingFlag)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mActivity, TipStringUtils.getLoadingFaulure(), infodesc);
                }
                break;
            }
        }
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    /**
     * Only RESULT_OK is used for the camera, payment and purchase codes; the category picker
     * returns its own TYPE_CODE instead.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_CAMERA: {
                    if (cameraFile == null) {
                        return;
                    }
                    // Width and height are assigned crosswise, but the two values are equal for
                    // square cells, so the result is the same.
                    BitmapParam param = new BitmapParam();
                    param.setDesHeight(gridItmeWidth);
                    param.setDesWidth(gridItmeHeight);
                    List<LocalImageHelper.LocalFile> image = new ArrayList<LocalImageHelper.LocalFile>();
                    image.add(BitmapUtil.getCaremePhoto(cameraFile, param));
                    resultForImages(image);

                    break;
                }

                case REQUEST_CODE_PAY: {
                    finish();
                    break;
                }

                case REQUEST_CODE_BUY_RELEASEECOUNT: {
                    commit();
                    break;
                }
            }
        } else if (resultCode == UsedSecondSortListActivity.TYPE_CODE) {
             publish_ids = data.getIntArrayExtra("sortEntityIDs");
            showTypeData(publish_ids);
            return;
        }
    }

    /**
     * Accepts exactly two ids. It finds the first-level entry and appends the matching
     * second-level title after "/". Example: ids [3, 12] become "数码/手机". If no first-level id
     * matches, the label is set to an empty string.
     */
    private void showTypeData(int[] data) {
        if (data != null) {
            if (data.length == 2) {
                String value = "";
                if (mUsedSortEntities != null) {
                    for (AppUsedSortEntity item : mUsedSortEntities) {
                        // Entity ids are strings parsed as integers for the comparison.
                        if (data[0] == Integer.valueOf(item.getId())) {
                            String str = item.getTitle() + "/";
                            List<UsedSecondSortEntity> second = item.getSub();
                            StringBuilder stringBuilder = new StringBuilder(str);
                            for (UsedSecondSortEntity itemSecond : second) {
                                if (data[1] == Integer.valueOf(itemSecond.getId())) {
                                    stringBuilder.append(itemSecond.getTitle());
                                }
                            }
                            value = stringBuilder.toString();
                        }
                    }

                    mSortET.setText(value);
                    publish_ids = data;

                }
            }
        }
    }


    /**
     * Recreated by each showCustomProcessDialog; the upload callbacks and the receiver write
     * progress into it.
     */
    private PostProcessDialog processDiaolog;

    /**
     * Touching outside does not close it; only the success and failure paths dismiss it.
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

    private void dismissCustomProcessDialog() {
        if (processDiaolog != null) {
            if (processDiaolog.isShowing()) {
                processDiaolog.dismiss();
            }
        }
    }

    /**
     * Hides the keyboard before the picker or previewer opens; with no focused view
     * getCurrentFocus() returns null, and the exception is caught and logged.
     */
    private void closeKeyBoard() {
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            OLog.e(e.toString());
        }
    }

    private Dialog dialog;

    /**
     * 当前页面数据编辑判断
     */
    private boolean isUpdateInfo() {
        return true;
    }

    /**
     * The first callback closes the form and the second only dismisses the dialog.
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
     * With isUpdateInfo true, back opens the discard dialog; the checks for the progress and
     * failure dialogs sit in the other branch.
     */
    @Override
    public void onBackPressed() {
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


    /**
     * Undoes the view binding from setRootView and the receiver registration from initData.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mUnbinder.unbind();
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(msgReceiver);
    }
}
