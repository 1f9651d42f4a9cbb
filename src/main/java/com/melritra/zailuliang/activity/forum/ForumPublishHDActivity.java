/*
 * Builds the screen for composing a forum event post with a title, content, up to nine images, a
 * place, an event time, a sign-up deadline, an event tag, cost items, head-count limits and a
 * service-agreement checkbox. initData registers a local broadcast receiver for the upload
 * service, copies the forum categories from the application's home result and loads event tags
 * from that cache or from the network. initWidget then builds the title bar, the address fields
 * and the image grid. The grid's list, imgItemList, keeps one blank placeholder item as its "add"
 * cell whenever it holds fewer than nine real images. Publishing goes through a login check and
 * field validation, then sends a create request whose reply arrives in dispatchNetResponse. If
 * images are attached, that handler saves an upload task with its image rows and starts
 * UploadImgService, and msgReceiver follows that task through curtaskId until it finishes or
 * fails.
 */
package com.melritra.zailuliang.activity.forum;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PaintDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.reflect.TypeToken;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.DateTimeSettingActivity;
import com.melritra.zailuliang.activity.GLocationBBGMapActivity;
import com.melritra.zailuliang.activity.GLocationMapActivity;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.activity.WebViewActivity;
import com.melritra.zailuliang.adapter.CommonPopListAdapter;
import com.melritra.zailuliang.adapter.ForumPublishSortAdapter;
import com.melritra.zailuliang.adapter.forum.ForumPublishContentImgsGridAdapter;
import com.melritra.zailuliang.adapter.forum.ForumPublishPostTypeAdapter;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.cache.FileDeskAllocator;
import com.melritra.zailuliang.callback.DialogCallBack;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.callback.PermissCallBack;
import com.melritra.zailuliang.config.Constant;
import com.melritra.zailuliang.core.bitmap.BitmapParam;
import com.melritra.zailuliang.core.ui.OActivityStack;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.CommonPopItem;
import com.melritra.zailuliang.data.HomeResultBean;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.PublishSetBean;
import com.melritra.zailuliang.data.amap.LocationEntity;
import com.melritra.zailuliang.data.coupon.CouponPackageBean;
import com.melritra.zailuliang.data.database.ImgUploadDB;
import com.melritra.zailuliang.data.database.TaskInfoDB;
import com.melritra.zailuliang.data.entity.MapPoiEntity;
import com.melritra.zailuliang.data.entity.TaskInfoEntity;
import com.melritra.zailuliang.data.entity.UploadImgEntity;
import com.melritra.zailuliang.data.entity.UploadItem;
import com.melritra.zailuliang.data.forum.ForumCostItem;
import com.melritra.zailuliang.data.forum.ForumPublishContentImgsItem;
import com.melritra.zailuliang.data.helper.ForumRequestHelper;
import com.melritra.zailuliang.data.helper.LocalImageHelper;
import com.melritra.zailuliang.data.home.AppForumCategoryEntity;
import com.melritra.zailuliang.enums.MapSelAddressType;
import com.melritra.zailuliang.enums.TaskType;
import com.melritra.zailuliang.service.UploadImgService;
import com.melritra.zailuliang.utils.BitmapUtil;
import com.melritra.zailuliang.utils.DateUtils;
import com.melritra.zailuliang.utils.DialogUtils;
import com.melritra.zailuliang.utils.FileType;
import com.melritra.zailuliang.utils.ForumUtils;
import com.melritra.zailuliang.utils.GsonUtil;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.LBSUtils;
import com.melritra.zailuliang.utils.PopwindowUtils;
import com.melritra.zailuliang.utils.ThemeColorUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.WebSiteUtils;
import com.melritra.zailuliang.utils.tip.ForumTipStringUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.IGridView;
import com.melritra.zailuliang.view.MyPopupWindow;
import com.melritra.zailuliang.view.dialog.BottomMenuDialog;
import com.melritra.zailuliang.view.dialog.PostProcessDialog;
import com.melritra.zailuliang.view.dialog.SelLocalPhotosDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 圈子模块：活动发布帖子
 **/
public class ForumPublishHDActivity extends BaseTitleBarActivity implements TextWatcher {

    /**
     * Intent extra key read in initData for the starting category; a missing value or a category
     * with id 0 is replaced by the first category in the list.
     */
    public static final String KEY_OBJ = "forumSortEntity";
    /**
     * Upper bound on imgItemList's size, which counts the blank placeholder item while fewer than
     * nine real images are present; selectPhoto, resultForImages, removeItem and the progress
     * counter all depend on it.
     */
    private static final int MAXIMGSIZE = 9;
    /**
     * The camera result is handled only when resultCode is RESULT_OK. The picker codes below are
     * matched in onActivityResult's else branch against each picker's own result code.
     */
    private static final int REQUEST_CODE_CAMERA = 1001;
    private static final int REQUESTCODE_ADDRESS = 2001;// 选择地址
    public static final int REQUESTCODE_DATETIME = 2002;// 选择活动时间
    public static final int REQUESTCODE_ACCT_DATETIME = 2003;// 选择活动报名截止时间
    private static final int REQUESTCODE_COSTSET = 2004;// 费用设置
    /**
     * Position in forumSorts last chosen in the category grid popup, passed to its adapter to mark
     * the selection; -1 until the user picks one there.
     */
    private int selectedPos = -1;
    private List<AppForumCategoryEntity> forumSorts;
    /**
     * Guards against double submission: cleared just before the create request is sent, and set
     * back to true on a network or server error and on a text-only success. While it is false, the
     * publish button only shows a "publishing" toast.
     */
    private boolean isToPublish = true;
    private boolean issend = true;
    /**
     * Reward points parsed from the create reply; any value of zero or below is stored as 0. It is
     * shown in the success toast when no images have to be uploaded.
     */
    private int addJifen = 0;
    /**
     * Experience reward parsed from the same create reply and shown in the same toast as addJifen.
     */
    private int empiric = 0;
    /**
     * Square cell size in pixels set by initParams. It is used as the decode target for grid
     * thumbnails and for camera photos.
     */
    private int gridItmeWidth = 0;
    private int gridItmeHeight = 0;
    private Unbinder mUnbinder;
    /**
     * Retry dialog shown after an upload task reports failure; while it is showing, the back key
     * neither closes it nor leaves the screen.
     */
    private Dialog postdialog = null;// 发帖失败对话框
    private Dialog dialog;
    /**
     * Progress dialog that is recreated by each showCustomProcessDialog call; msgReceiver writes
     * upload progress into it.
     */
    private PostProcessDialog processDiaolog;
    /**
     * Server id of the post whose images are uploading. It is set in pulishImgs, and until then
     * every broadcast is ignored because the receiver compares task ids with it.
     */
    private String curtaskId;
    ScrollView mainView;
    @BindView(R.id.forum_publish_hd_sd_address_et)
    EditText mSdAddressETxt;
    @BindView(R.id.forum_publish_hd_sd_address_ly)
    RelativeLayout mSdAddressLY;
    private AppForumCategoryEntity forumSort;
    private LoginBean loginBean;
    /**
     * Image items shown in the grid. New images are inserted at the front so the blank placeholder
     * stays last, and the list never grows past MAXIMGSIZE.
     */
    private List<ForumPublishContentImgsItem> imgItemList;
    @BindView(R.id.forum_grid)
    IGridView gridview;
    @BindView(R.id.forum_publish_category_ly)
    LinearLayout mCategoryLy;
    @BindView(R.id.forum_publish_hd_title_et)
    EditText et_title;
    @BindView(R.id.forum_publish_hd_content_et)
    EditText et_content;
    private BottomMenuDialog bottomMenuDialog;
    private ForumPublishContentImgsGridAdapter imgGridAdapter;
    private View ll_pop;
    private PopupWindow mPopupWindow;
    /**
     * Absolute path of the file the camera app is asked to write. It is kept in the saved instance
     * state so the photo can still be found if the activity is recreated while the camera is open.
     */
    private String cameraFile;
    @BindView(R.id.forum_publish_hd_address_ly)
    RelativeLayout mAddressLY;
    @BindView(R.id.forum_publish_hd_address_txt)
    TextView mAddressTxt;
    MyPopupWindow myPopupWindow;
    @BindView(R.id.forum_publish_category_txt)
    TextView tv_sort;
    @BindView(R.id.forum_publish_hd_accout_et)
    EditText mAcccountEt;
    @BindView(R.id.forum_publish_hd_xx_address_et)
    EditText mxxAddressNameEt;
    @BindView(R.id.forum_publish_hd_time_ly)
    RelativeLayout mTimeLY;
    @BindView(R.id.forum_publish_hd_time_txt)
    TextView mTimeTxt;
    @BindView(R.id.forum_publish_hd_accendtime_ly)
    RelativeLayout mAcctEndTimeLy;
    @BindView(R.id.forum_publish_hd_accendtime_txt)
    TextView mAcctEndTime;
    @BindView(R.id.forum_publish_hd_join_limit_et)
    EditText mJoinLimitEt;
    @BindView(R.id.forum_publish_hd_cost_ly)
    RelativeLayout mCostLY;
    @BindView(R.id.forum_publish_hd_cost_txt)
    TextView mCostTxt;
    @BindView(R.id.forum_publish_hd_service_checkbox)
    CheckBox mServiceCheckBox;
    @BindView(R.id.serve_info_tv)
    TextView mServeInfoTv;
    /**
     * Selectable event tags with the first id-0 entry removed; the chosen tag's id is stored as
     * the tag of mTagTxt and sent with the post.
     */
    private List<CommonPopItem> tagItemList;
    @BindView(R.id.forum_publish_hd_tag_ly)
    RelativeLayout mSelTagLY;
    @BindView(R.id.forum_publish_hd_tag_txt)
    TextView mTagTxt;
    /**
     * Cost entries returned by ForumPublishCostSetActivity. At least one is required to publish,
     * and their counts are checked against the participant limit.
     */
    private List<ForumCostItem> costItems;

    /**
     * Every click routed here, including ids not listed, closes the category popup.
     */
    private View.OnClickListener popOnclickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.forum_publish_choose_sort_dismiss_ll:
                case R.id.forum_publish_choose_sort_cancel:
                default:
                    dismissPopupWindow();
                    break;
            }
        }
    };
    /**
     * Listens for UploadImgService's local broadcasts about task state and per-image progress, and
     * acts only on items whose task id equals curtaskId and whose type is BBS_POST.
     */
    private final BroadcastReceiver msgReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if ("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_TASK".equals(action)) { //任务状态通知
                final UploadItem uploadItem = (UploadItem) intent.getSerializableExtra("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_TASK_DATA");
                // Broadcasts for other tasks, or any that arrive before pulishImgs has set
                // curtaskId, fall through without effect.
                if (curtaskId != null && curtaskId.equals(uploadItem.getTaskId()) && TaskType.BBS_POST.findById() == uploadItem.getType()) {
                    if (uploadItem.getStatus() == 2) {//发帖成功
                        postSuccess(uploadItem.getBean());

                    } else if (uploadItem.getStatus() == 3) {
                        postFailure(uploadItem);

                    }
                }
            } else if ("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_IMG".equals(action)) {//图片上传进度通知
                final UploadItem uploadItem = (UploadItem) intent.getSerializableExtra("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_IMG_DATA");
                if (curtaskId != null && curtaskId.equals(uploadItem.getTaskId()) && TaskType.BBS_POST.findById() == uploadItem.getType()) {
                    // Status 1 is a progress report. The total image count excludes the blank
                    // placeholder: with 4 real images the list size is 5, so count is 4. With nine
                    // items, one is subtracted only if the last one is blank. A leftcount of 3
                    // then shows "1/4".
                    if (uploadItem.getStatus() == 1) {
                        int count;
                        if (imgItemList.size() < MAXIMGSIZE) {
                            count = imgItemList.size();
                            count = count - 1;//减去一张占位图片
                        } else {
                            count = imgItemList.size();
                            if (imgItemList.size() == MAXIMGSIZE) {
                                if (StringUtils.isNullWithTrim(imgItemList.get(imgItemList.size() - 1).getLocalPic())) {//减去一张占位图
                                    count = imgItemList.size();
                                    count = count - 1;
                                }
                            }
                        }
                        // processDiaolog was created by showCustomProcessDialog before the create
                        // request was sent, so it exists by the time progress for this task
                        // arrives.
                        processDiaolog.setProcess(uploadItem.getProcess());
                        processDiaolog.setProcessTxt("正在上传图片" + (count - uploadItem.getLeftcount()) + "/" + count);
                        OLog.d("test", "上传图片process=" + uploadItem.getProcess());

                    } else {
                        OLog.d("test", "图片上传成功了" + uploadItem.getStatus() + "&" + uploadItem.getTasksubId());

                    }

                }
            }
        }
    };

    @Override
    public void setRootView() {
        setContentView(R.layout.forum_activity_publish_hd);
        // Binds the @BindView fields after the layout is inflated; the returned Unbinder is
        // released in onDestroy.
        mUnbinder = ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        super.initData();

        //本地广播（任务发布及图片上传状态）
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_TASK");
        filter.addAction("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_IMG");
        // Registered once per activity instance and unregistered in onDestroy, so upload
        // broadcasts reach only a live screen.
        LocalBroadcastManager.getInstance(mContext).registerReceiver(msgReceiver, filter);
        //取值
        Intent intent = getIntent();
        forumSort = (AppForumCategoryEntity) intent.getSerializableExtra(KEY_OBJ);
        // A new list is filled from the application's categories so that removing the id-0 entry
        // below does not change the shared data.
        forumSorts = new ArrayList<AppForumCategoryEntity>();

        forumSorts.addAll(BaseApplication.getInstance().getHomeResult().getmForumCategory());

        //过滤掉默认数据，删除id=0的模块
        for (int i = 0; i < forumSorts.size(); i++) {
            if (forumSorts.get(i).getId() == 0) {
                forumSorts.remove(i);
                break;
            }
        }
        //没有数据则默认取第一个
        if (forumSort == null || "0".equals("" + forumSort.getId())) {
            if (!forumSorts.isEmpty()) forumSort = forumSorts.get(0);
        }
        //新增活动发布相关
        tagItemList = new ArrayList<>();
        // Tags are loaded from the cached home result if present, otherwise requested from the
        // server, with the reply arriving in dispatchNetResponse.
        loadActTagThread();

        initParams();
    }

    /**
     * 初始化布局参数
     */
    private void initParams() {
        //单个宽度
        gridItmeWidth = (int) ((DensityUtils.getScreenW(mContext) - DensityUtils.dip2px(this, 20)) / 3f);
        //单个高度
        gridItmeHeight = gridItmeWidth;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // Setup order matters: the title bar reads forumSort from initData, and initGridView
        // creates imgItemList and imgGridAdapter, which later handlers use.
        ThemeColorUtils.setCheckBoxBg(mServiceCheckBox, mServeInfoTv);
        initTitleBar();
        initViews();
        initGridView();
    }

    private void initTitleBar() {
        // The centre title shows the current category, and tapping it opens the category list
        // below.
        setTitle(forumSort.getTitle());
        setRightTxt("发表");
        setLeftBtn("取消");

        setmOnRightClickListener(new OnTitleBarRightClickListener() {
            @Override
            public void onClick(View view) {
                // The right-hand title text starts the login check, validation and submission of
                // the event post.
                publishForumVotePost();
            }
        });

        Drawable drawable = getResources().getDrawable(R.drawable.ssdk_recomm_plats_more);
        // Gives the drawable its intrinsic size as bounds, which Android needs before drawing a
        // drawable whose bounds were not set.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        setTitleTxtDrawable(drawable);
        setmOnCenterClickListener(new OnTitleBarCenterClickListener() {
            @Override
            public void onClick(View view) {
                // The popup is anchored to the title view's parent so it opens below the whole
                // title bar rather than below the text alone.
                showRoomTypePopupwindow((View) (view.getParent()));
            }
        });
        setmOnLeftClickListener(new OnTitleBarLeftClickListener() {
            @Override
            public void onClick() {
                // Leaving with any text field filled asks for confirmation first; an untouched
                // form closes at once.
                if (ForumPublishHDActivity.this.isUpdateInfo()) {
                    ForumPublishHDActivity.this.showDelDialog();
                } else {
                    ForumPublishHDActivity.this.finish();
                }
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the camera path, image list and category so onRestoreInstanceState can rebuild the
        // form after the process is recreated.
        outState.putString("filePath", cameraFile); // 相机文件路径
        outState.putParcelableArrayList("fileList", (ArrayList<? extends Parcelable>) imgItemList); // 缓存图片列表
        outState.putSerializable("seltypeobj", forumSort); // 分类

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores only while this instance has no camera path yet, then reattaches the restored
        // list to the grid adapter and retitles the screen.
        if (TextUtils.isEmpty(cameraFile)) {
            cameraFile = savedInstanceState.getString("filePath");
            imgItemList = savedInstanceState.getParcelableArrayList("fileList");
            imgGridAdapter.setmDataList((ArrayList<ForumPublishContentImgsItem>) imgItemList);
            forumSort = (AppForumCategoryEntity) savedInstanceState.getSerializable("seltypeobj");
            setTitle(forumSort.getTitle());
        }
    }

    private void showRoomTypePopupwindow(View view) {
        // The adapter receives the current category id, then a tap replaces forumSort, updates the
        // title and closes the popup.
        ForumPublishPostTypeAdapter sortAdapter = new ForumPublishPostTypeAdapter(mContext, forumSorts, forumSort.getId());
        myPopupWindow = new MyPopupWindow(mContext, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                forumSort = sortAdapter.getItem(position);
                setTitle(forumSort.getTitle());
                myPopupWindow.dismiss();

            }
        }, sortAdapter, ViewGroup.LayoutParams.MATCH_PARENT);
        PopwindowUtils.show(myPopupWindow, view, 0, 0);
    }

    @Override
    public void onBackPressed() {
        // With form data present, back opens the discard dialog. Otherwise back is ignored while
        // the progress or retry dialog is showing, and the screen closes in every other case.
        if (isUpdateInfo()) {
            showDelDialog();
            return;
        } else {
            if (processDiaolog != null && processDiaolog.isShowing()) return;
            if (postdialog != null && postdialog.isShowing()) return;
        }
        finish();
    }


    /**
     * Returns true when any of title, content, address, event time, deadline or tag text is
     * non-empty. The address is read from whichever address row is visible, and images, counts and
     * costs are not considered.
     */
    private boolean isUpdateInfo() {
        String title = et_title.getText().toString();
        String content = et_content.getText().toString();


        String address = "";
        if (mSdAddressLY.getVisibility() == View.VISIBLE) address = mSdAddressETxt.getText().toString();
        else address = mAddressTxt.getText().toString();

        String time = mTimeTxt.getText().toString();
        String acctEndTime = mAcctEndTime.getText().toString();
        String tagstr = mTagTxt.getText().toString();


        return !StringUtils.isEmpty(title) || !StringUtils.isEmpty(content) || !StringUtils.isEmpty(address) || !StringUtils.isEmpty(time) || !StringUtils.isEmpty(acctEndTime) || !StringUtils.isEmpty(tagstr);
    }

    private void showDelDialog() {
        // Any earlier confirm dialog is closed first so only one exists. The first callback
        // discards the form and finishes the screen; the second only closes the dialog.
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
        dialog = DialogUtils.ComfirmDialog.showEditInfoSaveDialog(mContext, new DialogCallBack() {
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

    private void initViews() {

        // Length caps come from ForumUtils; onTextChanged warns once the title reaches its cap.
        InputFilter[] filters = {new InputFilter.LengthFilter(ForumUtils.getPostContentMaxLen())};
        et_content.setFilters(filters);
        InputFilter[] filters2 = {new InputFilter.LengthFilter(ForumUtils.getPostTitleMaxLen())};
        et_title.setFilters(filters2);
        // For these two industry ids the place is typed by hand instead of picked on a map. The
        // typed field carries a fixed MapPoiEntity as its tag, so the coordinate check in
        // publishing passes and those fixed coordinates are sent.
        if (Constant.INDUSTRY_ID == 140 || Constant.INDUSTRY_ID == 184) {
            //这两个行业手动填写活动地址
            mAddressLY.setVisibility(View.GONE);
            mSdAddressLY.setVisibility(View.VISIBLE);
            //固定坐标
            MapPoiEntity mapPoiEntity = new MapPoiEntity(21.670868, 99.999146);
            mSdAddressETxt.setTag(mapPoiEntity);
        } else {
            mAddressLY.setVisibility(View.VISIBLE);
            mSdAddressLY.setVisibility(View.GONE);
        }
        et_title.addTextChangedListener(this);
        // The category row is shown only when no category could be chosen in initData.
        if (forumSort != null) mCategoryLy.setVisibility(View.GONE);
        else mCategoryLy.setVisibility(View.VISIBLE);
    }

    private void initGridView() {
        // The grid starts with one blank item, which the adapter shows as the add-image cell; a
        // blank localPic is what marks it everywhere else.
        imgItemList = new ArrayList<>();
        ForumPublishContentImgsItem item;
        item = new ForumPublishContentImgsItem();
        imgItemList.add(item);
        imgGridAdapter = new ForumPublishContentImgsGridAdapter(this, imgItemList, new BitmapParam(gridItmeWidth, gridItmeHeight));
        // The activity is the adapter's click listener; widgetClick handles the delete button id
        // and reads the item from the view's selected_view tag.
        imgGridAdapter.setClickListener(this);
        gridview.setAdapter(imgGridAdapter);
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {// 点击图片
                closeKeyBoard();

                ForumPublishContentImgsItem item = imgItemList.get(position);
                // Tapping the blank item opens the gallery/camera menu; tapping a real image opens
                // the viewer at that position.
                if (StringUtils.isNullWithTrim(item.getLocalPic())) {//添加图片状态
                    showAddPicPop();
                } else {// 查看图片状态
                    gotoShowImgs(position);
                }
            }
        });
    }

    private void publishForumVotePost() {
        // The callback runs with the logged-in user's data once login is available, and that data
        // is kept in loginBean for the image task and file names.
        LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
            @Override
            public void onLogin(LoginBean loginBean) {
                ForumPublishHDActivity.this.loginBean = loginBean;
                //禁言判断
                if (ForumPublishHDActivity.this.loginBean.forbid == 1) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.forbidTips());
                    return;
                }
                if (isToPublish) {// 防止重复点击
                    if (!isNetwork()) return;
                    closeKeyBoard();
                    String title = et_title.getText().toString();
                    String content = et_content.getText().toString();

                    String address = "";
                    String addressTip = "请选择活动地点";

                    MapPoiEntity mapPoiEntity = null;
                    // The address and its coordinates come from whichever address row is visible.
                    // The map row's tag is set only after a map pick in onActivityResult.
                    if (mSdAddressLY.getVisibility() == View.VISIBLE) {
                        address = mSdAddressETxt.getText().toString();
                        if (mSdAddressETxt.getTag() != null)
                            mapPoiEntity = (MapPoiEntity) mSdAddressETxt.getTag();
                        addressTip = "请填写活动地点";

                    } else {
                        address = mAddressTxt.getText().toString();
                        if (mAddressTxt.getTag() != null)
                            mapPoiEntity = (MapPoiEntity) mAddressTxt.getTag();
                    }
                    String factNum = mAcccountEt.getText().toString();
                    String joinLimit = mJoinLimitEt.getText().toString();
                    String hdTime = mTimeTxt.getText().toString();
                    String acctEndTime = mAcctEndTime.getText().toString();
                    String tagstr = mTagTxt.getText().toString();
                    // 判断内容和图片必选一个
                    if (StringUtils.isEmpty(content) && imgItemList.size() <= 1) {
                        ToastUtils.showShortToast(mContext, ForumTipStringUtils.contentOrPicEmpty());
                        return;
                    }
                    // 判断分类不为空
                    if (forumSort == null) {
                        ToastUtils.showShortToast(mContext, ForumTipStringUtils.sortEmpty());
                        return;
                    }


                    if (StringUtils.isEmpty(tagstr)) {
                        ToastUtils.showShortToast(mContext, ForumTipStringUtils.HDtagEmpty());
                        return;
                    }

                    // Both the text and a coordinate object are required, so typing nothing or
                    // never picking on the map both stop here with the matching hint.
                    if (StringUtils.isEmpty(address) || mapPoiEntity == null) {
                        ToastUtils.showShortToast(mContext, addressTip);
                        return;
                    }
                    // 活动报名最多参加人数
                    if (StringUtils.isEmpty(factNum) || Integer.parseInt(factNum) <= 0) {
                        factNum = "0";
                    }
                    // 活动参加限制
                    if (StringUtils.isEmpty(joinLimit) || Integer.parseInt(joinLimit) <= 0) {
                        // The join limit gets the same treatment: blank or non-positive becomes
                        // "0".
                        joinLimit = "0";
                    }

                    //活动时间
                    if (StringUtils.isEmpty(hdTime)) {
                        ToastUtils.showShortToast(mContext, ForumTipStringUtils.HDtimeEmpty());
                        return;
                    }
                    //活动费用
                    if (costItems == null || costItems.isEmpty()) {
                        ToastUtils.showShortToast(mContext, ForumTipStringUtils.HDcastEmpty());
                        return;
                    }
                    // Runs only when a participant count above zero is set. A cost item whose
                    // count exceeds it blocks publishing: with a count of 20, an item with 30 is
                    // rejected, while blank or zero counts are skipped.
                    boolean numberlegal = true;
                    int number = Integer.parseInt(factNum);
                    if (number > 0) {
                        for (ForumCostItem costitem : costItems) {
                            //如果费用的数量大于活动名额数，需判断
                            String tcount = costitem.getCount();
                            if (!StringUtils.isNullWithTrim(tcount)) {
                                int count = Integer.parseInt(tcount);
                                if (count > 0 && count > number) {
                                    numberlegal = false;
                                    break;
                                }
                            }
                        }
                    }
                    if (!numberlegal) {
                        ToastUtils.showShortToast(mContext, ForumTipStringUtils.costNumberHDNumber());
                        return;
                    }
                    //报名截止时间
                    if (StringUtils.isEmpty(acctEndTime)) {
                        ToastUtils.showShortToast(mContext, ForumTipStringUtils.applyAbortTime());
                        return;
                    }
                    // 截止时间没有时分秒时补上
                    if (acctEndTime.split(":").length <= 0) {//添加到秒，方便后面处理
                        acctEndTime = acctEndTime + " 23:59:59";
                    }
                    // Both times are converted by DateUtils to epoch milliseconds. A deadline
                    // later than the event start is rejected, and an equal one is allowed.
                    long hdlong = DateUtils.dateToLongtime(hdTime);
                    long hdAcctEndLong = DateUtils.dateToLongtime(acctEndTime);
                    if (hdAcctEndLong > hdlong) {
                        ToastUtils.showShortToast(mContext, ForumTipStringUtils.abortTimeNoHDTime());
                        return;
                    }
                    //活动服务协议
                    if (!mServiceCheckBox.isChecked()) {
                        ToastUtils.showShortToast(mContext, TipStringUtils.notAgreedServe());
                        return;
                    }
                    //活动信息结束
                    String xxadress = mxxAddressNameEt.getText().toString();
                    if (!StringUtils.isNullWithTrim(xxadress)) {
                        address += xxadress;
                    }
                    // Milliseconds are turned into whole seconds for the request; for example
                    // 1700000000123 ms becomes 1700000000.
                    long hdtime = (DateUtils.dateToLongtime(hdTime) / 1000);
                    long hdendTime = (DateUtils.dateToLongtime(acctEndTime) / 1000);
                    // The flag is cleared and the progress dialog is shown before the request, so
                    // the reply handler for request 16657 finds the dialog to close or update.
                    isToPublish = false;
                    showCustomProcessDialog();
                    // The deadline in seconds is passed before the event time in seconds. The tag
                    // id comes from mTagTxt's tag, which clickSelTag sets together with the
                    // non-empty tag text checked above.
                    ForumRequestHelper.bbsFourmHDCreate(ForumPublishHDActivity.this, title, content, forumSort.getId(), loginBean.id, address, mapPoiEntity.getLat() + "", mapPoiEntity.getLng() + "", String.valueOf(hdendTime), String.valueOf(hdtime), Integer.parseInt(factNum), mTagTxt.getTag().toString(), Integer.parseInt(joinLimit), costItems, imgItemList);
                } else {
                    ToastUtils.showShortToast(mContext, TipStringUtils.publishPublishing());
                }
            }
        });
    }

    private void gotoShowImgs(int position) {//查看图片
        IntentUtils.showImgsActivity(this, imgItemList, position);
    }

    private void showAddPicPop() {
        // The first menu entry opens the gallery picker and the second opens the camera; each
        // closes the menu after starting its action.
        bottomMenuDialog = new BottomMenuDialog.Builder(this)
                .addMenu(getResources().getString(R.string.dialog_item_photo_tag), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectPhoto();
                        bottomMenuDialog.dismiss();
                    }
                })
                .addMenu(getResources().getString(R.string.dialog_item_take_photo_tag), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        camera();
                        bottomMenuDialog.dismiss();
                    }
                }).create();
        bottomMenuDialog.show();
    }

    /**
     * Shows mPopupWindow at the bottom of the window and slides ll_pop up from one own-height
     * below to its resting place over 300 ms. fillAfter keeps the end position, and both fields
     * must be assigned before this is called.
     */
    private void setPopupwindParams() {
        mPopupWindow.setFocusable(true); //设置弹出框可点击
        mPopupWindow.setOutsideTouchable(true); //在外面点击消失
        mPopupWindow.setBackgroundDrawable(new PaintDrawable(0));
        mPopupWindow.setAnimationStyle(R.style.multPopShowTheme); //设置动画效果
        mPopupWindow.showAtLocation(et_title, Gravity.BOTTOM, 0, 0); //底部显示
        //设置动画
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, //fromXType
                0, //fromXValue
                Animation.RELATIVE_TO_SELF, //toXType
                0, //toXValue
                Animation.RELATIVE_TO_SELF, //fromYType
                1, //fromYValue
                Animation.RELATIVE_TO_SELF, //toYType
                0); //toYValue
        animation.setDuration(300);
        animation.setFillAfter(true);

        ll_pop.startAnimation(animation);
    }

    /**
     * 关闭popupwindow
     */
    private void dismissPopupWindow() {
        // The field is cleared after dismissal so later calls do nothing.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
            mPopupWindow = null;
        }
    }

    /**
     * 从相册选择图片
     */

    private void selectPhoto() {//from gallery
        sdcardPermiss(new PermissCallBack() {
            @Override
            public void permissSuccess() {
                // The placeholder is counted in size, so one is added back; for example 3 images
                // plus the placeholder give 9 - 4 + 1 = 6 more images allowed.
                int count = MAXIMGSIZE - imgItemList.size() + 1;
                SelLocalPhotosDialog dialog = new SelLocalPhotosDialog(ForumPublishHDActivity.this.mContext, count, new SelLocalPhotosDialog.SelPhotosCallBack() {
                    @Override
                    public void onGetSuccess(List<LocalImageHelper.LocalFile> pfLst) {
                        resultForImages(pfLst);

                    }
                });
                dialog.show();
            }

            // A refused storage permission leaves the form unchanged.
            @Override
            public void permissFailure() {

            }
        });
    }

    /**
     * 打开相机
     */
    private void camera() {
        cameraPermiss(new PermissCallBack() {
            @Override
            public void permissSuccess() {
                // Without a usable directory the camera is not launched and a storage toast
                // appears instead.
                File mFile = FileDeskAllocator.allocateAvaterDir(mContext, false);
                if (mFile != null) {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // The file name comes from the current time in milliseconds, and its path is
                    // stored in cameraFile before the camera opens so onActivityResult can read
                    // it.
                    String fileName = System.currentTimeMillis() + ".png";
                    mFile = new File(mFile, fileName);
                    cameraFile = mFile.getPath();
                    Uri uri;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//android 7.0以上，需要用内容提供者
                        uri = FileProvider.getUriForFile(mContext, "com.melritra.zailuliang.provider", mFile);
                    } else uri = Uri.fromFile(mFile);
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


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_CAMERA: // 拍照添加
                    if (cameraFile == null) return;
                    BitmapParam mth = new BitmapParam();
                    mth.setDesHeight(gridItmeWidth);
                    mth.setDesWidth(gridItmeWidth);
                    // The photo is decoded at grid cell size into one local file entry and added
                    // to the front of the image list.
                    resultForImages(BitmapUtil.getCaremePhoto(cameraFile, mth));

                    break;
                default:
                    break;
            }
        } else {
            switch (requestCode) {
                case REQUESTCODE_ADDRESS://活动地址
                    // A map pick sets the address text and stores the picked entity as its tag,
                    // which publishing reads for coordinates; a non-blank detail address also
                    // fills the detail field.
                    if (resultCode != GLocationMapActivity.LOACTION_CODE) break;
                    Bundle extras = data.getExtras();
                    MapPoiEntity mapPoiEntity = (MapPoiEntity) extras.getSerializable("RESULT_DATA_ARGS");
                    mAddressTxt.setText(mapPoiEntity.getAddress());
                    mAddressTxt.setTag(mapPoiEntity);
                    if (!StringUtils.isNullWithTrim(mapPoiEntity.getDetailAddress()))//如果有详细地址信息同步到编辑框
                        mxxAddressNameEt.setText(mapPoiEntity.getDetailAddress());
                    break;
                case REQUESTCODE_DATETIME://活动时间
                    // DateTimeSettingActivity returns the chosen value under the "birthday" extra
                    // for both time fields.
                    if (resultCode != DateTimeSettingActivity.BIRTHDAY_CODE) break;
                    String birthday = data.getStringExtra("birthday");
                    mTimeTxt.setText(birthday);
                    break;
                case REQUESTCODE_ACCT_DATETIME://活动报名截止时间
                    if (resultCode != DateTimeSettingActivity.BIRTHDAY_CODE) break;
                    String birthday2 = data.getStringExtra("birthday");
                    mAcctEndTime.setText(birthday2);
                    break;
                case REQUESTCODE_COSTSET://费用设置
                    if (resultCode != ForumPublishCostSetActivity.COSTSET_RESULT_OK) break;
                    // The whole cost list is replaced by the returned one, and the row text
                    // changes to a "set" label.
                    costItems = data.getParcelableArrayListExtra("RESULT_DATA");
                    mCostTxt.setText("已设置");
                    break;
            }
        }
    }

    /**
     * 处理选择的多张图片
     *
     * @param pfLst
     */
    private void resultForImages(List<LocalImageHelper.LocalFile> pfLst) {
        // Each selection is inserted at index 0, so the placeholder stays last and the picked
        // order is reversed: picking A then B gives B, A, placeholder. A bounds-only decode reads
        // the width and height without loading pixels, and these go into the server file name.
        if (pfLst != null) {
            ForumPublishContentImgsItem item;
            for (int i = 0; i < pfLst.size(); i++) {
                LocalImageHelper.LocalFile pf = pfLst.get(i);
                item = new ForumPublishContentImgsItem();
                item.setLocalPic(pf.getOriginalUri());
                item.setLocalthbPic(pf.getThumbnailUri());
                //获取图片尺寸
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(pf.getOriginalUri(), options);
                item.setPw(options.outWidth);
                item.setPh(options.outHeight);
                String mapkey = Util.createFileName(i, loginBean != null ? loginBean.id : "1001", FileType.getFileSuffix(pf.getOriginalUri()), options.outWidth, options.outHeight);
                item.setPic(mapkey);
                item.setThbpic(Util.createThumbFileName(mapkey));
                imgItemList.add(0, item);
            }
            // The gallery limit allows at most one extra item. For example 8 images plus
            // placeholder plus 1 new one make 10, and removing index 9 drops the placeholder.
            if (imgItemList.size() > MAXIMGSIZE) imgItemList.remove(MAXIMGSIZE);
            // Resetting the adapter on the grid forces the redraw.
            imgGridAdapter.setmDataList((ArrayList<ForumPublishContentImgsItem>) imgItemList);
            gridview.setAdapter(imgGridAdapter);
        }
    }

    /**
     * 处理拍照图片
     */
    private void resultForImages(LocalImageHelper.LocalFile pf) {
        if (pf == null) return;
        ForumPublishContentImgsItem item = new ForumPublishContentImgsItem();
        item.setLocalPic(pf.getOriginalUri());
        item.setLocalthbPic(pf.getThumbnailUri());
        //获取图片尺寸
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(pf.getOriginalUri(), options);
        item.setPw(options.outWidth);
        item.setPh(options.outHeight);
        // Same steps as the list version, with file-name index 0 for the single camera photo.
        String mapkey = Util.createFileName(0, loginBean != null ? loginBean.id : "1001", FileType.getFileSuffix(pf.getOriginalUri()), options.outWidth, options.outHeight);
        item.setPic(mapkey);
        item.setThbpic(Util.createThumbFileName(mapkey));
        imgItemList.add(0, item);
        if (imgItemList.size() > MAXIMGSIZE) imgItemList.remove(MAXIMGSIZE);
        imgGridAdapter.setmDataList((ArrayList<ForumPublishContentImgsItem>) imgItemList);
        gridview.setAdapter(imgGridAdapter);
    }

    /*
     * 发布图片
     */
    private void pulishImgs(String recordeId) {
        // Runs only when at least one real image exists. The post id becomes curtaskId so the
        // receiver matches this task's broadcasts.
        if (imgItemList.size() > 1) {
            processDiaolog.setProcessVisible();
            curtaskId = recordeId;
            // 创建图片上传任务对象入库
            TaskInfoEntity taskInfo = new TaskInfoEntity();
            taskInfo.setStarttime(System.currentTimeMillis());
            taskInfo.setTaskId(recordeId);
            taskInfo.setTaskInfo(et_title.getText().toString());//任务描述
            taskInfo.setTasktype(TaskType.BBS_POST.findById());
            taskInfo.setStarttime(System.currentTimeMillis());
            taskInfo.setUserId(loginBean.id);
            taskInfo.setTasktype(TaskType.BBS_POST.findById());
            taskInfo.setTaskStatus(0);
            // The task row and every non-placeholder image row are saved with status 0 before the
            // service starts, so the service and a later retry can find them by task id.
            TaskInfoDB.getInstance(this).save(taskInfo);
            // 创建每个任务的图片对象
            for (ForumPublishContentImgsItem item : imgItemList) {
                if (StringUtils.isNullWithTrim(item.getLocalPic())) continue;//占位图
                UploadImgEntity uploadImgEntity = new UploadImgEntity();
                uploadImgEntity.setLocalPic(item.getLocalPic());
                uploadImgEntity.setLocalThumbPic(item.getLocalthbPic());
                uploadImgEntity.setServerPicUrl(item.getPic());
                uploadImgEntity.setServerThumbPicUrl(item.getThbpic());
                uploadImgEntity.setPh(item.getPh());
                uploadImgEntity.setPw(item.getPw());
                uploadImgEntity.setTime(System.currentTimeMillis());
                uploadImgEntity.setRecordeId(recordeId);
                uploadImgEntity.setRecordeType(TaskType.BBS_POST.findById());
                uploadImgEntity.setUploadStatus(0);
                // 入库
                ImgUploadDB.getInstance(this).save(uploadImgEntity);
            }

            goupload(taskInfo);

        }
    }

    /**
     * 启动图片上传服务
     */
    private void goupload(TaskInfoEntity taskInfo) {
        Intent intent;
        intent = new Intent(this, UploadImgService.class);
        // The service receives the whole task entity under this extra key.
        intent.putExtra("com.melritra.zailuliang.INTNET_PARAM_DATA_TASKID", taskInfo);
        startService(intent);
    }


    private void JumpToSortActivity() {
        // Simply finishes the screen.
        finish();
    }

    private void postSuccess(PublishSetBean bean) {
        // Status "1" shows the reward toast built from the bean's values, and "0" shows the
        // under-review toast. In every case the progress dialog closes and the screen finishes.
        // The application context is used because the activity is closing.
        if (bean != null) {
            if ("1".equals(bean.status)) {
                int addJifen = bean.add_jifen;
                int empiric = bean.add_empiric;
                ToastUtils.showShortToast(BaseApplication.getInstance().getBaseContext(), TipStringUtils.getPublishPostRewardSuccessTip(addJifen, empiric));
            } else if ("0".equals(bean.status)) {
                ToastUtils.showShortToast(BaseApplication.getInstance().getBaseContext(), TipStringUtils.discussAudit());
            }
        }
        dismissCustomProcessDialog();
        finish();
    }

    private void recyle() {
        // Clears the bitmap of each grid cell's image view during destruction.
        issend = false;
        for (int i = 0; i < gridview.getChildCount(); i++) {
            ImageView imageView = ((ImageView) gridview.getChildAt(i).findViewById(R.id.forum_grid_item_img));
            if (imageView != null) imageView.setImageBitmap(null);


        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After unregistering, the top activity is asked to show the coupon window, using coupons
        // the create reply may have stored. Any exception, such as a top activity that is not a
        // BaseActivity, is swallowed.
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(msgReceiver);
        try {
            BaseActivity baseActivity = (BaseActivity) OActivityStack.create().topActivity();
            baseActivity.showCouponMessageWindow();
        } catch (Exception e) {
        }

        recyle();
        mUnbinder.unbind();
    }

    @Override
    protected void dispatchNetResponse(String responseCode, int requestCode, String response, Object data) {

        // In these replies "500" marks success and "-1" a network failure; other codes show the
        // server's message.
        switch (requestCode) {
            case 16675://获取活动发布类型
                if ("500".equals(responseCode)) {
                    // Copies the tags, drops the first id-0 entry, and caches the full list in the
                    // home result so later screens skip the request.
                    if (data != null && data instanceof List) {
                        List<CommonPopItem> list = (List<CommonPopItem>) data;
                        if (list != null && list.size() > 0) {
                            //第一个为默认
                            tagItemList.addAll(list);
                            //过滤掉默认数据
                            for (int i = 0; i < tagItemList.size(); i++) {
                                if (tagItemList.get(i).getId() == 0) {
                                    tagItemList.remove(i);
                                    break;
                                }
                            }
                            mAppcation.getHomeResult().setAccTag(list);//替换掉之前的数据
                        }
                    }
                } else if ("-1".equals(responseCode)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                } else Util.parseJsonMsg(mActivity, TipStringUtils.getLoadingFaulure(), response);
                break;
            case 16657://发布活动帖子
                if ("500".equals(responseCode)) {//成功
                    JSONObject msgObj;
                    int id;
                    String addjifen;
                    String status;
                    try {
                        // The reply's "msg" field is itself a JSON string, so it is parsed a
                        // second time to read id, rewards and status.
                        msgObj = new JSONObject(response);
                        msgObj = new JSONObject(msgObj.optString("msg"));
                        id = msgObj.optInt("id");
                        addjifen = msgObj.optString("add_jifen");
                        empiric = msgObj.optInt("add_empiric");
                        status = msgObj.optString("status");
                        if (msgObj.optInt("add_jifen") > 0) {
                            addJifen = msgObj.optInt("add_jifen");
                        } else {
                            addJifen = 0;
                        }
                        try {
                            // Coupons, if present, are parsed with Gson and stored in user
                            // preferences for onDestroy. A missing field or bad data is only
                            // logged, so publishing continues.
                            List<CouponPackageBean> couponPackages = GsonUtil.toBean(msgObj.opt("coupons").toString(), new TypeToken<List<CouponPackageBean>>() {
                            }.getType());
                            if (couponPackages != null && !couponPackages.isEmpty()) {
                                BaseApplication.getInstance().getUserPreferenceHelper(mContext).putObject(couponPackages, "APP_COUPON_MESSAGE_KEY");
                            }
                        } catch (Exception e) {
                            OLog.e(e.toString());
                        }
                    } catch (JSONException e) {
                        // A reply that cannot be parsed shows a failure message and returns before
                        // any image task is created.
                        OLog.e(e.toString());
                        Util.parseJsonMsg(mContext, TipStringUtils.executeFailure(), response);
                        return;
                    }

                    // 发布图片
                    if (imgItemList.size() > 1) {
                        pulishImgs(id + "");
                    } else {
                        isToPublish = true;
                        dismissCustomProcessDialog();

                        if ("1".equals(status)) {
                            ToastUtils.showShortToast(mContext, TipStringUtils.getPublishPostRewardSuccessTip(addJifen, empiric));
                        } else if ("0".equals(status)) {
                            ToastUtils.showShortToast(BaseApplication.getInstance().getBaseContext(), TipStringUtils.discussAudit());
                        }

                        JumpToSortActivity();
                    }
                } else if ("-1".equals(responseCode)) {
                    // On a network failure the dialog closes and the flag is reset so the user can
                    // submit again.
                    dismissCustomProcessDialog();
                    isToPublish = true;
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());

                } else {
                    dismissCustomProcessDialog();
                    isToPublish = true;
                    Util.parseJsonMsg(mActivity, TipStringUtils.commitFailure(), response);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    @Override
    public void widgetClick(View v) {
        // Called for clicks on the bound rows and on the adapter's delete buttons, and dispatched
        // by view id.
        super.widgetClick(v);

        switch (v.getId()) {
            case R.id.serve_info_tv: {//服务协议
                // Opens the service agreement page in the in-app web view with sharing turned off.
                Intent intent = new Intent(this, WebViewActivity.class).putExtra("uri_key", WebSiteUtils.getServiceProvisionSite()).putExtra("name", getString(R.string.title_webview_server_info)).putExtra("shareflag", false);
                startActivity(intent);
            }
            break;
            case R.id.forum_publish_hd_time_ly: {//活动时间
                clickSelHDTime();
                break;
            }
            case R.id.forum_publish_hd_accendtime_ly: {//报名截止时间
                clickSelHDAcctTime();
                break;
            }
            case R.id.forum_publish_hd_tag_ly: {//活动类型
                clickSelTag();

                break;
            }
            case R.id.forum_publish_hd_address_ly://地图获取
                clickSelHDAddress();
                break;
            case R.id.forum_publish_category_ly://需展示弹窗
                closeKeyBoard();
                showChooseSortPop();
                break;
            case R.id.forum_grid_item_delete:
                // The item to delete is carried as a tag on the delete button.
                ForumPublishContentImgsItem item = (ForumPublishContentImgsItem) v.getTag(R.id.selected_view);
                removeItem(item);
                break;
            case R.id.forum_publish_hd_cost_ly:
                clickSetCost();
                break;
            default:
                break;

        }

    }

    private void clickSetCost() {
        Intent intent = new Intent(this, ForumPublishCostSetActivity.class);
        // Existing cost items are passed in so the setting screen opens with them already filled.
        if (costItems != null) {
            intent.putParcelableArrayListExtra("DATA_LIST", (ArrayList<? extends Parcelable>) costItems);
        }
        startActivityForResult(intent, REQUESTCODE_COSTSET);
    }

    private void clickSelHDAcctTime() {
        // Opens the date-time picker for the sign-up deadline, prefilled with the current text;
        // the request code is also placed in the bundle.
        Intent intent = new Intent(this, DateTimeSettingActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("isshowhm", 1);
        bundle.putString("birthday", mAcctEndTime.getText().toString());
        bundle.putInt("request_code", REQUESTCODE_ACCT_DATETIME);
        intent.putExtras(bundle);
        startActivityForResult(intent, REQUESTCODE_ACCT_DATETIME);
    }

    private void clickSelHDTime() {
        // Same picker for the event time, prefilled with mTimeTxt's text and returned under
        // REQUESTCODE_DATETIME.
        Intent intent = new Intent(this, DateTimeSettingActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("isshowhm", 1);
        bundle.putString("birthday", mTimeTxt.getText().toString());
        bundle.putInt("request_code", REQUESTCODE_DATETIME);
        intent.putExtras(bundle);
        startActivityForResult(intent, REQUESTCODE_DATETIME);
    }

    private void clickSelHDAddress() {
        // These industry ids open a different map screen at the last known location, or at 0,0
        // when none is known. Every other id opens the standard map with the previously picked
        // place.
        if (Constant.INDUSTRY_ID == 61 || Constant.INDUSTRY_ID == 337 || Constant.INDUSTRY_ID == 338 || Constant.INDUSTRY_ID == 157 || Constant.INDUSTRY_ID == 343) {
            LocationEntity lea = LBSUtils.getLastLocation();
            GLocationBBGMapActivity.launcher(this, String.valueOf(lea!=null?lea.getLat():0d), String.valueOf(lea!=null?lea.getLng():0d), REQUESTCODE_ADDRESS);
        } else GLocationMapActivity.launcherForResult(this, mAddressTxt.getTag() != null ? (MapPoiEntity) mAddressTxt.getTag() : null, REQUESTCODE_ADDRESS, MapSelAddressType.FORUMACTIVITY);
    }

    private void clickSelTag() {
        // Full-screen tag picker: tapping the background closes it, and picking a row stores the
        // tag's title, id and visibility on mTagTxt.
        final View mView = LayoutInflater.from(mContext).inflate(R.layout.common_notitle_sellist_pop, null);

        final PopupWindow popupWindow = new PopupWindow(mView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置PopupWindow的焦点
        popupWindow.setFocusable(true);
        // 设置PopupWindow可点击
        popupWindow.setOutsideTouchable(true);
        // 刷新状态
        popupWindow.update();
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // 点击其他地方消失
        View relativeButton;
        relativeButton = mView.findViewById(R.id.common_notilte_pop_main);

        relativeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        ListView mListView = (ListView) mView.findViewById(R.id.common_notilte_pop_list);

        mListView.setAdapter(new CommonPopListAdapter(ForumPublishHDActivity.this, tagItemList));
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //记录选中的活动类型id
                CommonPopItem item = tagItemList.get(position);
                mTagTxt.setText(item.getTitle());
                mTagTxt.setTag(item.getId());
                mTagTxt.setVisibility(View.VISIBLE);
                popupWindow.dismiss();
            }
        });


        popupWindow.showAtLocation(relativeButton, Gravity.CENTER, 0, 0);

    }

    private void removeItem(ForumPublishContentImgsItem item) {
        // After the removal, a blank placeholder is appended only if the list is below MAXIMGSIZE
        // and has none. For example, removing one of nine real images leaves 8 and adds the
        // placeholder back, making 9 items. Re-setting the adapter redraws the grid.
        imgItemList.remove(item);

        if (imgItemList.size() < MAXIMGSIZE) {
            boolean needPlaceHolder = true;//判断是否需要添加占位
            for (ForumPublishContentImgsItem rmItem : imgItemList) {
                if (StringUtils.isNullWithTrim(rmItem.getLocalPic())) {
                    needPlaceHolder = false;
                    break;
                }
            }
            if (needPlaceHolder) {
                ForumPublishContentImgsItem placeHolder = new ForumPublishContentImgsItem();
                imgItemList.add(placeHolder);
            }
        }
        gridview.setAdapter(imgGridAdapter);

    }

    private void showChooseSortPop() {
        final View mView = LayoutInflater.from(this).inflate(R.layout.csl_publish_choose_sort_pop, null);
        // mPopupWindow and ll_pop are assigned here before setPopupwindParams, which shows and
        // animates them.
        mPopupWindow = new PopupWindow(mView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ll_pop = (LinearLayout) mView.findViewById(R.id.forum_publish_choose_sort_pop_ll);
        setPopupwindParams();
        // 点击空白处或取消时关闭
        mView.findViewById(R.id.forum_publish_choose_sort_dismiss_ll).setOnClickListener(popOnclickListener);
        mView.findViewById(R.id.forum_publish_choose_sort_cancel).setOnClickListener(popOnclickListener);

        GridView gridView = (GridView) mView.findViewById(R.id.forum_publish_choose_sort_pop_gv);
        ForumPublishSortAdapter adapter = new ForumPublishSortAdapter(this, forumSorts);

        adapter.setSelectedPos(selectedPos);

        gridView.setAdapter(adapter);
        // A pick closes the popup, records its position for the next opening, and sets both
        // forumSort and the category label.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dismissPopupWindow();
                selectedPos = position;
                forumSort = forumSorts.get(selectedPos);
                tv_sort.setText(forumSort.getTitle());
            }
        });

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The length filter stops input at the cap, so this toast appears on each change while the
        // title is at its maximum length.
        if (et_title.getText().length() >= ForumUtils.getPostTitleMaxLen()) {
            ToastUtils.showShortToast(mContext, ForumTipStringUtils.publicPostTitleLength());
        }
    }

    /**
     * 显示自定义进度框
     */
    private void showCustomProcessDialog() {
        // A new dialog is built on each call, and outside touches cannot close it.
        processDiaolog = new PostProcessDialog(ForumPublishHDActivity.this);
        processDiaolog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
        processDiaolog.setCanceledOnTouchOutside(false);// 只能通过取消按钮进行控制
        processDiaolog.show();
    }

    /**
     * 隐藏自定义进度框
     */
    private void dismissCustomProcessDialog() {
        if (processDiaolog != null && processDiaolog.isShowing()) {
            processDiaolog.dismiss();
        }
    }

    private void postFailure(UploadItem item) {
        // Closes the progress dialog and shows the retry dialog for the failed task.
        dismissCustomProcessDialog();
        showPostFailureDialog(item);
    }

    private void showPostFailureDialog(final UploadItem item) {
        if (postdialog != null && postdialog.isShowing()) postdialog.dismiss();
        // Retry works only with a network: it reloads the saved task by task id, user and type and
        // restarts the upload service. Without a network the dialog stays open. The cancel choice
        // closes the screen.
        postdialog = DialogUtils.ComfirmDialog.showPostErrorDialog(mContext, new DialogCallBack() {
            @Override
            public void onCallBack() {
                if (isNetwork()) {
                    postdialog.dismiss();
                    showCustomProcessDialog();
                    processDiaolog.setProcessVisible();
                    TaskInfoEntity taskInfo = TaskInfoDB.getInstance(ForumPublishHDActivity.this).queryObjByTaskId(item.getTaskId(), item.getUserId(), item.getType());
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
                // 设置展示dialog时候返回键不可取消,但是搜索键可按
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // Back is consumed so the dialog cannot be dismissed with it; other keys pass
                    // through.
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    /**
     * 关闭软键盘
     **/
    private void closeKeyBoard() {
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            // getCurrentFocus can be null when nothing has focus; the resulting exception is
            // caught and only logged.
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            OLog.e(e.toString());
        }
    }

    /**
     * 加载活动类型
     * * tag类型
     */
    private void loadActTagThread() {

        // Uses the cached tag list when it is non-empty, dropping its first id-0 entry. Otherwise
        // it requests the list, and the reply arrives as request 16675 in dispatchNetResponse.
        HomeResultBean homeResult = mAppcation.getHomeResult();
        if (homeResult != null && homeResult.getAccTag() != null && homeResult.getAccTag().size() > 0) {
            //第一个为默认
            tagItemList.addAll(homeResult.getAccTag());
            //过滤掉默认数据
            for (int i = 0; i < tagItemList.size(); i++) {
                if (tagItemList.get(i).getId() == 0) {
                    tagItemList.remove(i);
                    break;
                }
            }
        } else ForumRequestHelper.getBbsActList(this);


    }
}
