/*
 * Runs the screen for composing a forum post: a title, a body, up to nine photos or one video, a
 * category and a text colour, then publishing. Two layouts share the imgItems list. Photo mode
 * shows a grid with one body field; image-and-text mode shows a list where each item carries its
 * own text. switchImgTxtMode moves text and colour between the two layouts. commitPost checks the
 * draft and either sends the create request directly or first uploads the video cover and video
 * through chained UploadPicUtil callbacks. Photos are queued in local databases after the create
 * response, and local upload broadcasts drive the progress dialog and close the screen.
 */
package com.melritra.zailuliang.activity.forum;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hyphenate.util.DensityUtil;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.activity.WebViewActivity;
import com.melritra.zailuliang.activity.information.ReleaseGuidePagesActivity;
import com.melritra.zailuliang.activity.secretgarden.GardenVideoPlistLongActivity;
import com.melritra.zailuliang.activity.secretgarden.GardenVideoSecretMainActivity;
import com.melritra.zailuliang.adapter.forum.ForumPublishColorListAdapter;
import com.melritra.zailuliang.adapter.forum.ForumPublishContentImgsGridAdapter;
import com.melritra.zailuliang.adapter.forum.ForumPublishImgTxtListAdapter;
import com.melritra.zailuliang.adapter.forum.ForumPublishPostTypeAdapter;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.cache.FileDeskAllocator;
import com.melritra.zailuliang.callback.DialogCallBack;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.callback.PermissCallBack;
import com.melritra.zailuliang.config.AppConfig;
import com.melritra.zailuliang.core.bitmap.BitmapParam;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.ui.OActivityStack;
import com.melritra.zailuliang.core.utils.DateUtil;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.PreferenceUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.PublishSetBean;
import com.melritra.zailuliang.data.database.ImgUploadDB;
import com.melritra.zailuliang.data.database.TaskInfoDB;
import com.melritra.zailuliang.data.entity.TaskInfoEntity;
import com.melritra.zailuliang.data.entity.UploadImgEntity;
import com.melritra.zailuliang.data.entity.UploadItem;
import com.melritra.zailuliang.data.forum.ForumPostContentEntity;
import com.melritra.zailuliang.data.forum.ForumPostEntity;
import com.melritra.zailuliang.data.forum.ForumPostPreviewEntity;
import com.melritra.zailuliang.data.forum.ForumPublishColorItem;
import com.melritra.zailuliang.data.forum.ForumPublishContentImgsItem;
import com.melritra.zailuliang.data.forum.ForumPublishVideoParamEntity;
import com.melritra.zailuliang.data.forum.ForumTopicBaseBean;
import com.melritra.zailuliang.data.helper.ForumRequestHelper;
import com.melritra.zailuliang.data.helper.LocalImageHelper;
import com.melritra.zailuliang.data.home.AppForumCategoryEntity;
import com.melritra.zailuliang.data.secretgarden.EntityVideo;
import com.melritra.zailuliang.enums.TaskType;
import com.melritra.zailuliang.service.UploadImgService;
import com.melritra.zailuliang.utils.BitmapUtil;
import com.melritra.zailuliang.utils.ConfigTypeUtils;
import com.melritra.zailuliang.utils.DateUtils;
import com.melritra.zailuliang.utils.DialogUtils;
import com.melritra.zailuliang.utils.FileSizeUtil;
import com.melritra.zailuliang.utils.FileType;
import com.melritra.zailuliang.utils.ForumUtils;
import com.melritra.zailuliang.utils.IOUtil;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.Mp4ParseUtil;
import com.melritra.zailuliang.utils.PermissionUtils;
import com.melritra.zailuliang.utils.PopwindowUtils;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.ThemeColorUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.UploadPicUtil;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.WebSiteUtils;
import com.melritra.zailuliang.utils.amap.ToastUtil;
import com.melritra.zailuliang.utils.tip.ForumTipStringUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.IGridView;
import com.melritra.zailuliang.view.MyPopupWindow;
import com.melritra.zailuliang.view.SizeRelativeLayout;
import com.melritra.zailuliang.view.dialog.BottomMenuDialog;
import com.melritra.zailuliang.view.dialog.ForumReleasePostDialog;
import com.melritra.zailuliang.view.dialog.PostProcessDialog;
import com.melritra.zailuliang.view.dialog.SelLocalPhotosDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 界面描述：发帖界面
 */
public class ForumPublishPostActivity extends BaseTitleBarActivity implements TextWatcher {
    /**
     * Intent extra key for the starting category. selectPublishPostType reuses the same key to
     * pass the category on to the other post-type screens as a Parcelable.
     */
    public static final String KEY_OBJ = "forumSortEntity";
    private static final String[] THUMBNAIL_STORE_IMAGE = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA};

    /**
     * Request codes for startActivityForResult. onActivityResult acts only on the camera and topic
     * codes, and only when the result is RESULT_OK.
     */
    private static final int REQUEST_CODE_CAMERA = 1001;
    private static final int REQ_CUSTOM_IMAGES_CODE = 1002;
    private static final int REQ_CUSTOM_ADDTOPIC_CODE = 1005;
    /**
     * Upper bound on photos per post. Because the trailing add slot is counted in imgItems,
     * selectPhoto lets the picker return MAXIMGSIZE - size + 1 images; with only the add slot
     * present (size 1) that is 9.
     */
    private static final int MAXIMGSIZE = 9;

    /**
     * Fields ending in 1 belong to the video preview shown in image-and-text mode. The unsuffixed
     * ones serve photo mode, as resultForVideo, deleteVideoData1 and switchImgTxtMode show.
     */
    View bottomView;
    ImageView forumDelteVideoIv;
    ImageView forumDelteVideoIv1;
    TextView forumVideoDurationTv;
    TextView forumVideoDurationTv1;
    ImageView forumVideoIv;
    ImageView forumVideoIv1;
    RelativeLayout forumVideoParentLayout;
    RelativeLayout forumVideoParentLayout1;
    View forumVideoParentMainLayout;
    View forumVideoParentMainLayout1;
    ImageView forumVideoPayIv;
    ImageView forumVideoPayIv1;
    View imgTxtforumVideoParentMainLayout1;
    TextView mAddtopicTv;
    GridView mColorGridView;
    /**
     * Body field for photo mode. Its R.id.selected_color tag holds the chosen colour as hex digits
     * without the leading #, and commitPost, postVideoRequest and the preview read the colour from
     * there.
     */
    EditText mContentET;
    View mContentLy;
    IGridView mImgGridView;
    ListView mImgTxtListView;
    TextView mPreviewTv;
    ScrollView mScrollView;
    TextView mSelColorTv;
    TextView mServeInfoTv;
    CheckBox mServiceCheckBox;
    TextView mSwitchImgTxtTv;
    EditText mTitleET;
    SizeRelativeLayout mainView;
    /**
     * Body field for image-and-text mode while a video is attached. Its colour also lives in the
     * selected_color tag, and switchImgTxtMode copies text and colour between it and mContentET.
     */
    EditText mimgTxtContentET1;

    /**
     * Attachment list shared by both adapters. While fewer than nine photos are held it ends with
     * an add slot (an item with an empty local path), so size() > 1 means at least one photo.
     * Example: 8 photos give size 9 with the add slot; 9 photos give size 9 without one. In
     * image-and-text mode, each item's desc is that block's text.
     */
    private List<ForumPublishContentImgsItem> imgItems = new ArrayList<>();
    /**
     * Target category. It comes from the intent, is defaulted in initData, can be changed through
     * the title popup, and is saved across recreation.
     */
    private AppForumCategoryEntity forumSort;
    /**
     * Selectable categories: those from the home result whose id is not 0.
     */
    private List<AppForumCategoryEntity> forumSorts;
    private BottomMenuDialog bottomMenuDialog;
    /**
     * Post id whose photo upload is running. The broadcast receiver ignores updates for any other
     * task id.
     */
    private String curtaskId;
    /**
     * Index of the last palette colour applied, passed to the colour adapter so it can mark the
     * current choice.
     */
    private int colorSelPosition;
    /**
     * File the camera app writes into. It is saved in onSaveInstanceState because the activity can
     * be recreated while the camera is in front.
     */
    private String cameraFile;
    /**
     * Progress dialog of the current publish attempt. showCustomProcessDialog replaces it on each
     * attempt, and upload callbacks and broadcasts write progress into whichever instance is
     * current.
     */
    private PostProcessDialog processDiaolog;
    private ForumPublishColorListAdapter colorListAdapter;
    private LoginBean loginBean;
    /**
     * Guard against a second submission. It is cleared when a publish starts and set back on each
     * failure path so the user can tap publish again.
     */
    private boolean isToPublish = true;
    /**
     * Photo mode: a grid plus one body field. Image-and-text mode: a list where each item has its
     * own text.
     */
    private static final int MODETYPE_PIC = 1;
    private static final int MODETYPE_PIC_TXT = 2;
    /**
     * Dialogs kept so a previous one of the same kind can be dismissed before a new one appears.
     * onBackPressed also checks postdialog so back is ignored while the failure dialog is up.
     */
    private Dialog dialog = null;
    private Dialog imgtxtdialog = null;
    private Dialog postdialog = null;
    private int modeType = MODETYPE_PIC;
    private ForumPublishContentImgsGridAdapter mForumImgGridAdapter;
    private ForumPublishImgTxtListAdapter mForumPublishImgTxtListAdapter;
    /**
     * Non-null while a video is attached. It also caches the server paths of the cover, the short
     * clip and the full video, so a retried publish skips parts already uploaded. The add menu
     * refuses photos while this is set.
     */
    private ForumPublishVideoParamEntity mForumVideoParameterEntity;
    Unbinder unbinder;
    /**
     * Side length in pixels of one grid cell, computed in initParams. Used for grid thumbnails and
     * when decoding camera shots.
     */
    private int gridItmeWidth;
    private int gridItmeHeight;
    /**
     * When false, deleteVideoFile and clearCurData keep the cover image file. It is cleared just
     * before the draft is handed to ReleaseGuidePagesActivity.
     */
    private boolean isDel = true;
    @Override
    public void LoadingFarlureClickCallBack() {

    }

    /**
     * Inflates the layout and binds views. The unbinder is released in onDestroy.
     */
    @Override
    public void setRootView() {
        setContentView(R.layout.forum_activity_publish_post);
        unbinder = ButterKnife.bind(this);
    }

    /**
     * Starts this screen with a chosen video in the "video" extra. FLAG_ACTIVITY_NEW_TASK allows
     * starting from a non-activity context, and CLEAR_TOP removes activities stacked above an
     * existing instance of this screen.
     */
    public static void launcherTop(Context context, EntityVideo video) {
        Intent intent = new Intent(context, ForumPublishPostActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("video", video);
        context.startActivity(intent);
    }

    /**
     * When an intent reaches an existing instance, a video in its extra is attached through
     * resultForVideo, which is called only from here. A missing extra is ignored.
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
     * Reads the category, builds the list of real categories, registers the upload receiver and
     * computes the grid cell size. The receiver registered here is unregistered in onDestroy.
     */
    @Override
    public void initData() {
        super.initData();
        forumSort = (AppForumCategoryEntity) getIntent().getSerializableExtra(KEY_OBJ);
        forumSorts = new ArrayList<AppForumCategoryEntity>();
        List<AppForumCategoryEntity> mForumCategoryEntities = BaseApplication.getInstance().getHomeResult()
                .getmForumCategory();
        if (mForumCategoryEntities != null) {
            for (AppForumCategoryEntity appForumCategoryEntity : mForumCategoryEntities) {
                if (appForumCategoryEntity.getId() != 0) {
                    forumSorts.add(appForumCategoryEntity);
                }
            }
        }
        //特殊处理如果是全部区域
        if ((forumSort == null || "0".equals("" + forumSort.getId())) && !forumSorts.isEmpty()
                && !forumSorts.isEmpty()) {
            // The id is compared through its string form. When no category came in, or it has id
            // 0, the first real category is used. Example: categories with ids 0, 12 and 15 leave
            // forumSorts as 12 and 15, and the default becomes 12.
            forumSort = forumSorts.get(0);
        }
        // Two local broadcast actions: whole-task status and per-image progress. msgReceiver
        // filters both by curtaskId and task type.
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_TASK");
        myIntentFilter.addAction("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_IMG");
        LocalBroadcastManager.getInstance(mContext).registerReceiver(msgReceiver, myIntentFilter);
        initParams();
    }

    private void initParams() {
        // Three cells share the screen width minus 22dp of spacing. Example: a 1080 px screen at
        // density 3 gives (1080 - 66) / 3 = 338 px per side.
        final int between = Util.dip2px(ForumPublishPostActivity.this, 22.0f);

        gridItmeHeight = gridItmeWidth = (int) ((DensityUtils.getScreenW(mContext) - between) / 3.0f);
    }

    /**
     * Styles the agreement checkbox, sets up the title bar and views, then opens the posting guide
     * while the "key" flag in the guide preference file reads true. true is also the value when
     * the flag is absent.
     */
    @Override
    public void initWidget() {
        super.initWidget();
        ThemeColorUtils.setCheckBoxBg(mServiceCheckBox,mServeInfoTv);
        initTitleBar();
        initViews();
        PreferenceUtils preferenceUtils = new PreferenceUtils(mContext, "APP_FORUM_POST_GUIDE_INFO");
        if (preferenceUtils.readBoolean("key", true)) {
            IntentUtils.showActivity(mContext, ForumPublishPostGuideActivity.class);
        }
    }

    /**
     * 功能描述：初始化标题栏
     */
    private void initTitleBar() {
        // The title bar shows the category name, so forumSort must be non-null by now; initData
        // sets it whenever at least one real category exists.
        setTitle(forumSort.getTitle());
        setRightTxt("发表");
        setmOnRightClickListener(new OnTitleBarRightClickListener() {
            @Override
            public void onClick(View view) {
                // The body is taken from whichever field matches the current mode. imgItems is
                // passed as it is, and commitPost does all validation.
                String title = mTitleET.getText().toString();
                String cnt;
                if (modeType == MODETYPE_PIC) {
                    cnt = mContentET.getText().toString();
                } else {
                    cnt = mimgTxtContentET1.getText().toString();
                }
                commitPost(title, cnt, imgItems);
            }
        });
        // The icon beside the title marks it as the tap target for the category popup. It is
        // tinted with the skin's nav text colour: setTint from Lollipop on, a SRC_IN colour filter
        // before that.
        Drawable drawable = getResources().getDrawable(R.drawable.ssdk_recomm_plats_more);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        setTitleTxtDrawable(drawable);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            drawable.setTint(SkinUtils.getInstance().getTopNavTxtColor());
            drawable.setTint(SkinUtils.getInstance().getTopNavTxtColor());
        }else {
            drawable.setColorFilter(SkinUtils.getInstance().getTopNavTxtColor(), PorterDuff.Mode.SRC_IN);
            drawable.setColorFilter(SkinUtils.getInstance().getTopNavTxtColor(), PorterDuff.Mode.SRC_IN);
        }
        setmOnCenterClickListener(new OnTitleBarCenterClickListener() {
            @Override
            public void onClick(View view) {
                // The popup is anchored to the parent of the tapped title view.
                showRoomTypePopupwindow((View) view.getParent());
            }
        });
        setmOnLeftClickListener(new OnTitleBarLeftClickListener() {
            @Override
            public void onClick() {
                // Leaving with a title, body text or photo asks for confirmation first; an empty
                // draft closes at once.
                if (isUpdateInfo()) {
                    showDelDialog();
                } else {
                    finish();
                }
            }
        });
    }

    private void initViews() {

        // Length filters cap the body and the title at the forum limits. onTextChanged only warns
        // when the title reaches its cap.
        InputFilter[] contType = { new InputFilter.LengthFilter(ForumUtils.getPostContentTotalMaxLen()) };
        mContentET.setFilters(contType);

        InputFilter[] titleType = { new InputFilter.LengthFilter(ForumUtils.getPostTitleMaxLen()) };
        mTitleET.setFilters(titleType);
        // The default colour is stored in the tag before any edit, so the body has a colour value
        // even if the palette is never used.
        mContentET.setTag(R.id.selected_color, ForumUtils.getPostDefaultTxtColor());
        mContentET.setTextColor(Color.parseColor("#" + ForumUtils.getPostDefaultTxtColor()));
        // Title changes go to this activity's TextWatcher methods.
        mTitleET.addTextChangedListener(this);
        setSelColorImgColor(Color.parseColor("#" + ForumUtils.getPostDefaultTxtColor()));
        initImgtxtListView();
        initImgGridView();
        forumVideoParentMainLayout.setVisibility(View.GONE);
        imgTxtforumVideoParentMainLayout1.setVisibility(View.GONE);
        mainView.setOnSizeChangeListener(new SizeRelativeLayout.OnSizeChangeListener() {

            @Override
            public void onSizeChange(int w, int h, int oldw, int oldh) {
                // A shrinking height is taken as the soft keyboard opening. After 100 ms the
                // palette is hidden and the colour icon is refreshed for the newly focused field.
                // The null check covers the view being gone when the delayed task runs.
                if (oldh > h) {
                    //键盘打开
                    mColorGridView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mColorGridView != null) {
                                mColorGridView.setVisibility(View.GONE);
                                colorCurSelEditText();
                            }

                        }
                    }, 100);

                }
            }

        });
    }

    /**
     * 功能描述：设置选取图标颜色
     */
    private void setSelColorImgColor(int color) {
        // Redraws the palette icon above mSelColorTv in the given colour, so the icon mirrors the
        // colour of the field being edited.
        Drawable drawable1 = getResources().getDrawable(R.drawable.forum_publish_color_img);
        drawable1.setBounds(0, 0, drawable1.getIntrinsicWidth(), drawable1.getIntrinsicHeight());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            drawable1.setTint(color);
        }else {
            drawable1.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
        mSelColorTv.setCompoundDrawablePadding(DensityUtils.dip2px(mContext, 2));
        mSelColorTv.setCompoundDrawables(null, drawable1, null, null);
    }

    private void initImgGridView() {
        // Seeds imgItems with the trailing add slot in the default text colour. Both adapters
        // later work on this same list.
        ForumPublishContentImgsItem imgstxtData = new ForumPublishContentImgsItem();
        imgstxtData.setColorvalue(ForumUtils.getPostDefaultTxtColor());
        imgstxtData.setDescTxtColor(Color.parseColor("#" + ForumUtils.getPostDefaultTxtColor()));
        imgItems.add(imgstxtData);
        // The adapter decodes thumbnails at the cell size from initParams. This activity is its
        // click listener, and widgetClick handles the grid's delete button id.
        mForumImgGridAdapter = new ForumPublishContentImgsGridAdapter(this, imgItems,new BitmapParam(gridItmeWidth, gridItmeHeight));
        mForumImgGridAdapter.setClickListener(this);
        mImgGridView.setAdapter(mForumImgGridAdapter);
        mImgGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                closeKeyBoard();
                // A cell without a local picture is the add slot and opens the add menu. Any other
                // cell opens the image viewer at that position.
                if (StringUtils.isNullWithTrim(mForumImgGridAdapter.getItem(position).getLocalPic())) {
                    showPhotoPicture();
                } else {
                    gotoShowImgs(position);
                }
            }
        });
    }

    /**
     * 是否已经选择了图片
     *
     * @return
     */
    private boolean isSelPhoto() {
        // True once at least one photo sits before the add slot.
        return imgItems != null && imgItems.size() > 1;
    }

    /**
     * Builds the add menu on each call with gallery, long video, short video and camera entries.
     * Photo entries refuse while a video is attached, and video entries refuse once imgItems holds
     * a photo, keeping the two kinds apart.
     */
    private void showPhotoPicture() {
        BottomMenuDialog.Builder builder = new BottomMenuDialog.Builder(mContext);
        builder.addMenu(getResources().getString(R.string.dialog_item_photo_tag), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mForumVideoParameterEntity != null) {
                    ToastUtil.show(mContext, "不能同时添加照片和视频文件");
                } else {
                    selectPhoto();
                    // The menu closes only when the action goes ahead; after the refusal toast it
                    // stays open.
                    bottomMenuDialog.dismiss();
                }

            }
        });
        builder.addMenu(getResources().getString(R.string.dialog_item_take_long_video_tag), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //已经选择照片不能视频
                if (imgItems.size() > 1) {
                    ToastUtil.show(mContext, "不能同时添加照片和视频文件");
                    return;
                }
                bottomMenuDialog.dismiss();
                // Video entries ask for extra permissions first. On grant, the video screen opens
                // with argument 1; a denial does nothing.
                PermissionUtils.getExtendPerssion(mContext, new PermissionUtils.PermissionCallBack() {
                    @Override
                    public void onSucuess() {
                        GardenVideoPlistLongActivity.newInstance(mActivity, 1);
                    }

                    @Override
                    public void onFailed() {

                    }
                }, null, null);

            }
        });
        builder.addMenu(getResources().getString(R.string.dialog_item_take_short_video_tag), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //已经选择照片不能视频
                if (imgItems.size() > 1) {
                    ToastUtil.show(mContext, "不能同时添加照片和视频文件");
                    return;
                }
                bottomMenuDialog.dismiss();
                PermissionUtils.getExtendPerssion(mContext, new PermissionUtils.PermissionCallBack() {
                    @Override
                    public void onSucuess() {
                        GardenVideoSecretMainActivity.launcher(mActivity, 1);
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
                if (mForumVideoParameterEntity != null) {
                    ToastUtil.show(mContext, "不能同时添加照片和视频文件");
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
     * The list adapter shares imgItems with the grid adapter, so switching modes shows the same
     * items. Tapping the add slot or a photo behaves as in the grid, and removal goes through
     * removeItem.
     */
    private void initImgtxtListView() {
        mForumPublishImgTxtListAdapter = new ForumPublishImgTxtListAdapter(this, imgItems);
        mImgTxtListView.setAdapter(mForumPublishImgTxtListAdapter);
        mForumPublishImgTxtListAdapter.setCallback(new ForumPublishImgTxtListAdapter.Callback() {

            @Override
            public void onAddImgCallBack(ForumPublishContentImgsItem acvitity, int position) {
                closeKeyBoard();
                if (StringUtils.isNullWithTrim(acvitity.getLocalPic())) {
                    showPhotoPicture();
                } else {
                    gotoShowImgs(position);
                }
            }

            @Override
            public void onRemoveItemCallBack(ForumPublishContentImgsItem acvitity, int position) {
                removeItem(acvitity);
            }
        });
    }

    /**
     * Only request code 16388 is handled. The "500" branch reads a ForumPostEntity; "-1" reports
     * no network; "504-1" opens the release guide with false; any other code shows the server
     * message. Each failure branch allows publishing again.
     */
    @Override
    protected void dispatchNetResponse(String code, int requestCode, String msg, Object result) {
        super.dispatchNetResponse(code, requestCode, msg, result);
        if (requestCode == 16388) {
            if ("500".equals(code)) {
                ForumPostEntity postEntity = (ForumPostEntity) result;
                if (postEntity != null) {
                    if (postEntity.getCoupons() != null && !postEntity.getCoupons().isEmpty()) {
                        // Coupons are stored under APP_COUPON_MESSAGE_KEY; onDestroy later asks
                        // the top activity to show its coupon window.
                        mUserPreference.putObject(postEntity.getCoupons(), "APP_COUPON_MESSAGE_KEY");
                    }
                    // classifyStatus 1 routes the draft to ReleaseGuidePagesActivity. isDel is
                    // cleared first so the cover it receives survives this screen's destruction.
                    // Photos still start uploading under the new post id before the screen
                    // finishes.
                    if(postEntity.getClassifyStatus()==1){
                        dismissCustomProcessDialog();
                        isDel=false;
                        String titleContent = mTitleET.getText().toString();
                        String cnt;
                        if (modeType == MODETYPE_PIC) {
                            cnt = mContentET.getText().toString();
                        } else {
                            cnt = mimgTxtContentET1.getText().toString();
                        }
                        ReleaseGuidePagesActivity.launch(mContext,true,mForumVideoParameterEntity,cnt,imgItems,titleContent);
                        //发图

                        if (imgItems.size() > 1) {
                            pulishImgs(postEntity.getId());
                        }
                        finish();
                    }else {
                        // In photo mode with a video, the video was uploaded before the create
                        // request, so nothing is left to send. Otherwise photos start their
                        // background upload, and the progress dialog stays open until the service
                        // broadcasts a final status.
                        if (modeType == MODETYPE_PIC && mForumVideoParameterEntity != null) {
                            dismissCustomProcessDialog();
                            JumpToSortActivity(postEntity);
                        } else {
                            if (imgItems.size() > 1) {
                                pulishImgs(postEntity.getId());
                            } else {
                                dismissCustomProcessDialog();
                                JumpToSortActivity(postEntity);
                            }

                        }                    }



                } else {
                    dismissCustomProcessDialog();
                    ToastUtils.showShortToast(mContext, TipStringUtils.getPublishPostRewardErrorTip());
                    // A null entity counts as failure: the reward-error tip is shown and
                    // publishing is allowed again.
                    isToPublish = true;
                }

            } else if ("-1".equals(code)) {
                dismissCustomProcessDialog();
                isToPublish = true;
                ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
            } else if ("504-1".equals(code)) {
                dismissCustomProcessDialog();
                // Same hand-off as classifyStatus 1 but with false, without reading the result,
                // and with no photo upload.
                isDel=false;
                String titleContent = mTitleET.getText().toString();
                String cnt;
                if (modeType == MODETYPE_PIC) {
                    cnt = mContentET.getText().toString();
                } else {
                    cnt = mimgTxtContentET1.getText().toString();
                }
                ReleaseGuidePagesActivity.launch(mContext,false,mForumVideoParameterEntity,cnt,imgItems,titleContent);
                finish();
            } else {
                dismissCustomProcessDialog();
                isToPublish = true;
                Util.parseJsonMsg(mActivity, TipStringUtils.getPublishPostRewardErrorTip(), msg);
            }
        }
    }

    /**
     * The current category popup, kept in a field so its item listener can dismiss it.
     */
    MyPopupWindow myPopupWindow;

    /**
     * Lists forumSorts with the current id passed for marking. Picking an entry replaces forumSort
     * and the title. The window spans the full width.
     */
    private void showRoomTypePopupwindow(View view) {
        final ForumPublishPostTypeAdapter sortAdapter = new ForumPublishPostTypeAdapter(mContext,
                forumSorts, forumSort.getId());
        AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                forumSort = sortAdapter.getItem(position);
                setTitle(forumSort.getTitle());
                myPopupWindow.dismiss();
            }
        };

        myPopupWindow = new MyPopupWindow(mContext, itemClickListener, sortAdapter,
                WindowManager.LayoutParams.MATCH_PARENT);
        PopwindowUtils.show(myPopupWindow, view, 0, 0);
    }


    /**
     * Unsaved input brings up the discard dialog. With an empty draft, back is ignored while the
     * progress dialog or the post-failure dialog is showing, so a press does not abandon an upload
     * in progress.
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
     * Reports a draft when the title, the current mode's body field or any photo is present.
     * Example: only a title typed gives true.
     */
    private boolean isUpdateInfo() {
        boolean isUpdate = false;
        String titleContent = mTitleET.getText().toString();
        String cnt;
        if (modeType == MODETYPE_PIC) {
            cnt = mContentET.getText().toString();
        } else {
            cnt = mimgTxtContentET1.getText().toString();
        }

        if (!StringUtils.isEmpty(titleContent) || !StringUtils.isEmpty(cnt) || imgItems.size() > 1) {
            isUpdate = true;
        }

        return isUpdate;
    }

    /**
     * 功能描述：发布帖子
     *
     * @param titleContent
     * @param cnt
     * @param imgItems
     */
    private void commitPost(final String titleContent, final String cnt, final List<ForumPublishContentImgsItem> imgItems) {
        // Login comes first. The LoginBean is stored because postVideoRequest and pulishImgs later
        // read its id. Checks then run in order: banned account (forbid 1), network, a publish
        // already running, content for the mode, category, and the agreement checkbox. Only after
        // all pass is isToPublish cleared and the progress dialog shown.
        LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
            @Override
            public void onLogin(LoginBean loginBean) {
                ForumPublishPostActivity.this.loginBean = loginBean;
                if (ForumPublishPostActivity.this.loginBean.forbid == 1) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.forbidTips());
                    return;
                }
                if (!isNetwork()) {
                    return;
                }
                if (isToPublish) {
                    closeKeyBoard();
                    List<ForumPostContentEntity> mForumPostContentEntities = new ArrayList<ForumPostContentEntity>();
                    // Photo mode with a video requires only body text. Without a video, per-item
                    // texts and colours are reset because this mode posts a single body entity,
                    // and either body text or at least one photo is required.
                    if (modeType == MODETYPE_PIC) {//如果是纯图模式
                        if (mForumVideoParameterEntity != null) {
                            if (StringUtils.isEmpty(cnt)) {
                                ToastUtils.showShortToast(mContext, ForumTipStringUtils.content());
                                return;
                            }
                        } else {
                            for (int i = 0; i < imgItems.size(); i++) {
                                imgItems.get(i).setDesc(null);
                                imgItems.get(i).setColorvalue(ForumUtils.getPostDefaultTxtColor());
                                imgItems.get(i).setDescTxtColor(Color.parseColor("#" + ForumUtils.getPostDefaultTxtColor()));
                            }
                            if (StringUtils.isEmpty(cnt) && (imgItems == null || imgItems.size() <= 1)) {
                                ToastUtils.showShortToast(mContext, ForumTipStringUtils.contentOrPicEmpty());
                                return;
                            }
                            ForumPostContentEntity mForumPostContentEntity = new ForumPostContentEntity();
                            mForumPostContentEntity.setColor(mContentET.getTag(R.id.selected_color).toString());
                            mForumPostContentEntity.setContent(cnt);
                            mForumPostContentEntities.add(mForumPostContentEntity);
                        }


                    } else {
                        if (mForumVideoParameterEntity != null) {
                            if (StringUtils.isEmpty(cnt)) {
                                ToastUtils.showShortToast(mContext, ForumTipStringUtils.content());
                                return;
                            }
                        } else {
                            boolean hasContent = false;
                            for (ForumPublishContentImgsItem imgItem : imgItems) {
                                if (!hasContent && !(StringUtils.isNullWithTrim(imgItem.getDesc())
                                        && StringUtils.isNullWithTrim(imgItem.getLocalPic()))) {
                                    hasContent = true;
                                }
                                ForumPostContentEntity mForumPostContentEntity = new ForumPostContentEntity();
                                mForumPostContentEntity.setColor(imgItem.getColorvalue());
                                mForumPostContentEntity.setContent(imgItem.getDesc());
                                mForumPostContentEntities.add(mForumPostContentEntity);
                            }
                            if (!hasContent) {
                                ToastUtils.showShortToast(mContext, ForumTipStringUtils.contentOrPicEmpty());
                                return;
                            }
                        }

                    }
                    if (forumSort == null) {
                        ToastUtils.showShortToast(mContext, ForumTipStringUtils.sortEmpty());
                        return;
                    }
                    if (!mServiceCheckBox.isChecked()) {
                        ToastUtils.showShortToast(mContext, TipStringUtils.notAgreedServe());
                        return;
                    }
                    // From here on a publish is in progress; each upload failure callback sets the
                    // flag back.
                    isToPublish = false;
                    showCustomProcessDialog();
                    // A clip longer than 11000 ms needs a cut short version first, unless an
                    // earlier attempt already made one. Example: a 30 s clip with no short path
                    // goes to cutVideo, while a 9 s clip goes straight to the cover upload.
                    if (mForumVideoParameterEntity != null) {
                        if (mForumVideoParameterEntity.getVideoTime() > 11000L) {
                            if (!StringUtils.isNullWithTrim(mForumVideoParameterEntity.getShortVideoPath())) {
                                uploadVideoImg(mForumVideoParameterEntity.getFimgpath());
                            } else {
                                cutVideo(mForumVideoParameterEntity.getVideoPath());
                            }
                        } else {
                            uploadVideoImg(mForumVideoParameterEntity.getFimgpath());
                        }
                    } else {
                        // Without a video, the create request goes out now, and photos follow once
                        // the response arrives.
                        publishForumPost(loginBean.id, forumSort.getId(), titleContent,
                                mForumPostContentEntities, imgItems);
                    }

                } else {
                    ToastUtils.showShortToast(mContext, TipStringUtils.publishPublishing());
                }
            }
        });
    }

    /**
     * Byte size of the cover upload as reported by initUpload; it is the denominator for the
     * percentage.
     */
    int imgTFileSize;

    /**
     * First link of the video chain. The cover is uploaded unless its server path is already
     * cached. The chain then continues with uploadVideo: the short clip (flag 0) if one exists,
     * otherwise the full video (flag 1). UploadPicUtil is shared, so the listener set here
     * replaces any earlier one.
     */
    private void uploadVideoImg(final String path) {
        if (!StringUtils.isNullWithTrim(mForumVideoParameterEntity.getFimgServerPath())) {
            if (!StringUtils.isNullWithTrim(mForumVideoParameterEntity.getShortVideoPath())) {
                uploadVideo(mForumVideoParameterEntity.getShortVideoPath(), 0);
            } else {
                uploadVideo(mForumVideoParameterEntity.getVideoPath(), 1);
            }
        } else {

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
                                    // Percentage of bytes sent. Example: 300,000 of 1,200,000
                                    // bytes gives 25. It is skipped while the total is still 0.
                                    int process = (int) (100.0f * uploadSize / imgTFileSize);
                                    processDiaolog.setProcess(process);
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
                public void onUploadError(String error) {
                    dismissCustomProcessDialog();
                    ToastUtils.showShortToast(mContext, TipStringUtils.commitFailure());
                    isToPublish = true;
                }

                @Override
                public void onUploadFailed(int statusCode) {
                    dismissCustomProcessDialog();
                    ToastUtils.showShortToast(mContext, TipStringUtils.commitFailure());
                    isToPublish = true;
                }

                // Only the result "1" counts as success. The server URL is then the image base
                // plus the date folder and the generated name sent with the upload, read back from
                // the util's params.
                @Override
                public void onUploadSucced(String result) {
                    OLog.i(result);
                    if (!isDestoryed()) {
                        if ("1".equals(result)) {
                            String severUrl = ConfigTypeUtils.appImagSeverUrl() + uploadUtil.getmParam().get("date") + "/"
                                    + uploadUtil.getmParam().get("img_name");
                            mForumVideoParameterEntity.setFimgServerPath(severUrl);
                            if (!StringUtils.isNullWithTrim(mForumVideoParameterEntity.getShortVideoPath())) {
                                uploadVideo(mForumVideoParameterEntity.getShortVideoPath(), 0);
                            } else {
                                uploadVideo(mForumVideoParameterEntity.getVideoPath(), 1);
                            }
                        } else {
                            dismissCustomProcessDialog();
                            ToastUtils.showShortToast(mContext, TipStringUtils.commitFailure());
                            isToPublish = true;
                        }
                    }
                }
            });
            // Request fields. img_name encodes the cover's pixel size, which is read by decoding
            // bounds only, so no bitmap is allocated.
            Map<String, String> mParam = new HashMap<String, String>();
            mParam.put("account_id", AppConfig.PUBLIC_APPID + "");
            mParam.put("fr", "chat_file_specified");
            mParam.put("subdir", "share");
            mParam.put("check", "nocheck");
            String typename = FileType.getFileSuffix(path);
            BitmapFactory.Options option = new BitmapFactory.Options();
            option.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, option);
            mParam.put("img_name", createFileName(typename, option.outWidth, option.outHeight));
            mParam.put("date", DateUtil.getSecretCurDate());
            mParam.put("dir", BaseApplication.getInstance().getHomeResult().getAbout().folder);
            uploadUtil.uploadFile(path, "Filedata", ConfigTypeUtils.getUploadServer(), mParam);

        }
    }
    /**
     * Byte size of the video file being uploaded, used for the percentage as with the cover.
     */
    int videoTFileSize;

    /**
     * Uploads one video file: flag 0 for the cut short clip, flag 1 for the full video. Cached
     * server paths skip work: a short clip already uploaded moves on to the full video, and a full
     * video already uploaded goes straight to postVideoRequest. When a short clip exists, both
     * files are uploaded, short first.
     */
    private void uploadVideo(final String path, final int flag) {
        if (flag == 0 && !StringUtils.isNullWithTrim(mForumVideoParameterEntity.getShortVideoServerPath())) {
            uploadVideo(mForumVideoParameterEntity.getVideoPath(), 1);
        } else if (flag == 1 && !StringUtils.isNullWithTrim(mForumVideoParameterEntity.getVideoServerPath())) {
            postVideoRequest();
        } else {
            // Reset so no progress is computed against the previous file's size before initUpload
            // reports the new one.
            videoTFileSize = 0;
            final UploadPicUtil uploadUtil = UploadPicUtil.getInstance();
            uploadUtil.setOnUploadProcessListener(new UploadPicUtil.OnUploadProcessListener() {

                @Override
                public void onUploadProcess(final int uploadSize) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (videoTFileSize > 0) {
                                int process = (int) (100.0f * uploadSize / videoTFileSize);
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
                            processDiaolog
                                    .setProcessTxt("正在上传视频" + FileSizeUtil.formatFileSize(fileSize, true));
                        }
                    });
                }

                @Override
                public void onUploadError(String error) {
                    dismissCustomProcessDialog();
                    ToastUtils.showShortToast(mContext, TipStringUtils.commitFailure());
                    isToPublish = true;
                }

                @Override
                public void onUploadFailed(int statusCode) {
                    dismissCustomProcessDialog();
                    ToastUtils.showShortToast(mContext, TipStringUtils.commitFailure());
                    isToPublish = true;
                }

                @Override
                public void onUploadSucced(String result) {
                    if (!isDestoryed()) {
                        if ("1".equals(result)) {
                            // Which field receives the URL depends on flag. A finished short clip
                            // moves on to the full video; a finished full video sends the post.
                            if (flag == 0) {
                                String severUrl = ConfigTypeUtils.appForumVideoSeverUrl()
                                        + uploadUtil.getmParam().get("date") + "/"
                                        + uploadUtil.getmParam().get("video_name");
                                mForumVideoParameterEntity.setShortVideoServerPath(severUrl);
                                uploadVideo(mForumVideoParameterEntity.getVideoPath(), 1);
                            } else {
                                String severUrl = ConfigTypeUtils.appForumVideoSeverUrl()
                                        + uploadUtil.getmParam().get("date") + "/"
                                        + uploadUtil.getmParam().get("video_name");
                                mForumVideoParameterEntity.setVideoServerPath(severUrl);
                                postVideoRequest();

                            }
                        } else {
                            dismissCustomProcessDialog();
                            ToastUtils.showShortToast(mContext, TipStringUtils.commitFailure());
                            isToPublish = true;
                        }
                    }
                }
            });
            Map<String, String> mParam = new HashMap<String, String>();
            mParam.put("account_id", AppConfig.PUBLIC_APPID + "");
            mParam.put("fr", "bbs_video_specified");
            mParam.put("subdir", "bbsv");
            mParam.put("check", "nocheck");
            String typename = FileType.getFileSuffix(path);


            //只读取封面图片的尺寸
            BitmapFactory.Options option = new BitmapFactory.Options();
            option.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(mForumVideoParameterEntity.getFimgpath(), option);
            File videoFile = new File(path);

            // Names carry the duration in seconds, the size in KiB and the cover's size. Example:
            // a 65000 ms full video of 5,242,880 bytes with a 720x1280 cover gives
            // <millis>_65_5120_720_1280.mp4. The short clip always records 10000 ms.
            mParam.put("video_name", flag == 1 ? createVideoFileName(typename, mForumVideoParameterEntity.getVideoTime(),
                    videoFile.length(), option.outWidth, option.outHeight) : createShortVideoFileName(typename, 10000, videoFile.length(), option.outWidth, option.outHeight));
            mParam.put("date", DateUtil.getSecretCurDate());
            mParam.put("dir", BaseApplication.getInstance().getHomeResult().getAbout().folder_video);
            uploadUtil.uploadFile(path, "Filedata", ConfigTypeUtils.getUploadVideoServer(), mParam, false);
        }
    }

    /**
     * Last step of the video chain. Body text becomes a single content entity, or the list is null
     * when the text is blank. The cover is sent as the only image item, with a .thumb.jpg
     * thumbnail name and the cover's size. The playback path prefers the short clip's URL, and the
     * full video's URL is passed separately.
     */
    private void postVideoRequest() {
        String titleContent = mTitleET.getText().toString().trim();
        String cnt = null;
        if (modeType == MODETYPE_PIC) {
            cnt = mContentET.getText().toString();
        } else {
            cnt = mimgTxtContentET1.getText().toString();
        }
        List<ForumPostContentEntity> mForumPostContentEntities = null;
        if (!StringUtils.isNullWithTrim(cnt)) {
            mForumPostContentEntities = new ArrayList<ForumPostContentEntity>();
            ForumPostContentEntity mForumPostContentEntity = new ForumPostContentEntity();
            mForumPostContentEntity.setColor(mContentET.getTag(R.id.selected_color).toString());
            mForumPostContentEntity.setContent(cnt);
            mForumPostContentEntities.add(mForumPostContentEntity);
        }
        List<ForumPublishContentImgsItem> items = new ArrayList<ForumPublishContentImgsItem>();
        ForumPublishContentImgsItem item = new ForumPublishContentImgsItem();
        item.setPic(mForumVideoParameterEntity.getFimgServerPath());
        item.setThbpic(mForumVideoParameterEntity.getFimgServerPath() + ".thumb.jpg");
        item.setPh(mForumVideoParameterEntity.getVideoHeight());
        item.setPw(mForumVideoParameterEntity.getVideoWidth());
        item.setLocalPic(mForumVideoParameterEntity.getFimgpath());
        items.add(item);
        String videoPath;
        if (!StringUtils.isNullWithTrim(mForumVideoParameterEntity.getShortVideoServerPath())) {
            videoPath = mForumVideoParameterEntity.getShortVideoServerPath();
        } else {
            videoPath = mForumVideoParameterEntity.getVideoServerPath();
        }
        publishForumVideoPost(loginBean.id, forumSort.getId(), titleContent, mForumPostContentEntities, items,
                videoPath, mForumVideoParameterEntity.getVideoServerPath());
    }

    /**
     * (random * 9 + 1) * 1000 lies in [1000, 10000), so intValue yields four digits; example: a
     * random value of 0.5 gives 5500.
     */
    private String createFileName(String path, int width, int height) {
        //格式：时间戳（毫秒）_随机数_图片宽_图片高.png
        Double randomnum = (Math.random() * 9 + 1) * 1000;//取出一个四位随机数
        return System.currentTimeMillis() + "_" + randomnum.intValue() + "_" + width + "_" + height + ".png";
    }

    /**
     * Integer division truncates: 65999 ms becomes 65 seconds and 1,500 bytes becomes 1 KiB.
     */
    private String createVideoFileName(String path, long time, long size, int width, int height) {
        //格式：时间戳（毫秒）_秒_千字节_宽_高.mp4
        return System.currentTimeMillis() + "_" + time / 1000 + "_" + size / 1024 + "_" + width + "_" + height + ".mp4";
    }

    /**
     * Same layout as createVideoFileName, with a demo_ prefix that separates the short clip's name
     * from the full video's.
     */
    private String createShortVideoFileName(String path, long time, long size, int width, int height) {
        //格式：demo_时间戳（毫秒）_秒_千字节_宽_高.mp4
        return "demo_" + System.currentTimeMillis() + "_" + time / 1000 + "_" + size / 1024 + "_" + width + "_" + height + ".mp4";
    }

    /**
     * 剪切视频
     * @param path
     */
    private void cutVideo(final String path) {
        // Cuts on a worker thread into the getDiskCacheDirWithGardenVideos folder under a
        // timestamped _edit.mp4 name, passing 0 and 11 to cutVideo2. The returned path becomes
        // shortVideoPath, and the chain resumes with the cover upload on the UI thread unless the
        // activity was destroyed meanwhile.
        String fileName = System.currentTimeMillis() + "_edit.mp4";
        File outFile = FileDeskAllocator.getDiskCacheDirWithGardenVideos(this);
        final String outPath = outFile.getPath() + "/" + fileName;
        processDiaolog.setProcessVisible();
        processDiaolog.setProcessTxt("视频处理中");
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String destpath = Mp4ParseUtil.cutVideo2(path, outPath, 0, 11);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!isDestoryed()) {
                            mForumVideoParameterEntity.setShortVideoPath(destpath);
                            uploadVideoImg(mForumVideoParameterEntity.getFimgpath());
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * 功能描述：是否真的放弃
     */
    private void showDelDialog() {
        // A previous instance is dismissed first so two dialogs do not stack. Confirming finishes
        // the screen; cancelling only closes the dialog.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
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

    /**
     * 功能描述：切换提醒框
     */
    private void showSwitchImgTxtDialog() {
        // Asks before a switch that would drop item texts. Confirming runs switchImgTxtMode;
        // cancelling leaves the mode unchanged.
        if (imgtxtdialog != null && imgtxtdialog.isShowing()) {
            imgtxtdialog.dismiss();
        }
        imgtxtdialog = DialogUtils.ComfirmDialog.showSwitchImgTxtDialog(mContext, new DialogCallBack() {
            @Override
            public void onCallBack() {
                imgtxtdialog.dismiss();
                switchImgTxtMode();
            }
        }, new DialogCallBack() {
            @Override
            public void onCallBack() {
                imgtxtdialog.dismiss();
            }
        });
    }

    /**
     * A new dialog per publish attempt or retry. Touches outside it do not close it.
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

    /**
     * Does nothing when the dialog was never created or is already hidden, so failure paths can
     * call it without checks.
     */
    private void dismissCustomProcessDialog() {
        if (processDiaolog != null && processDiaolog.isShowing()) {
            processDiaolog.dismiss();
        }
    }

    /**
     * The viewer receives the whole list, add slot included, together with the tapped index.
     */
    private void gotoShowImgs(int position) {
        IntentUtils.showImgsActivity(this, imgItems, position);
    }

    /**
     * After storage permission, the picker is limited to the remaining slots, MAXIMGSIZE - size +
     * 1. Example: 3 photos plus the add slot (size 4) allow 6 more.
     */
    private void selectPhoto() {
        sdcardPermiss(new PermissCallBack() {
            @Override
            public void permissSuccess() {
                int selectNums = MAXIMGSIZE - imgItems.size() + 1;
                SelLocalPhotosDialog selLocalPhotosDialog = new SelLocalPhotosDialog(mContext, selectNums,
                        new SelLocalPhotosDialog.SelPhotosCallBack() {
                            @Override
                            public void onGetSuccess(List<LocalImageHelper.LocalFile> items) {
                                resultForImages(items);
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
     * imgItems is saved as a Parcelable list, which relies on it being the ArrayList created in
     * this class. The camera path, mode and category are saved alongside it.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("modeType", modeType);
        outState.putString("filePath", cameraFile);
        outState.putParcelableArrayList("fileList", (ArrayList<? extends Parcelable>) imgItems);
        outState.putSerializable("seltypeobj", forumSort);
    }

    /**
     * Restores only when no camera path is held in memory. The restored list replaces imgItems,
     * and resotreData hands it to the adapter of the restored mode.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (TextUtils.isEmpty(cameraFile)) {
            forumSort = (AppForumCategoryEntity) savedInstanceState.getSerializable("seltypeobj");
            setTitle(forumSort.getTitle());
            cameraFile = savedInstanceState.getString("filePath");
            imgItems = savedInstanceState.getParcelableArrayList("fileList");
            modeType = savedInstanceState.getInt("modeType");
            resotreData();
        }
    }

    private void camera() {
        cameraPermiss(new PermissCallBack() {
            @Override
            public void permissSuccess() {
                File file = FileDeskAllocator.allocateAvaterDir(mContext, false);
                if (file != null) {
                    Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    String filename = System.currentTimeMillis() + ".png";
                    File imgFile = new File(file, filename);
                    cameraFile = imgFile.getPath();
                    Uri imageUri;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        imageUri = FileProvider.getUriForFile(mContext, "com.melritra.zailuliang.provider", imgFile);
                    } else {
                        imageUri = Uri.fromFile(imgFile);
                    }
                    openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                    startActivityForResult(openCameraIntent, REQUEST_CODE_CAMERA);
                } else {
                    // A null directory is reported as a lack of storage space.
                    ToastUtils.showShortToast(mContext, TipStringUtils.storageSpaceNoEnough());
                }
            }

            @Override
            public void permissFailure() {

            }
        });


    }


    /**
     * A camera result is decoded at grid-cell size and appended as one photo. A topic result
     * inserts the returned title as a topic. Cancelled results are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_CAMERA) {
                if (cameraFile == null) {
                    return;
                }
                BitmapParam bitmapParam = new BitmapParam();
                bitmapParam.setDesHeight(gridItmeWidth);
                bitmapParam.setDesWidth(gridItmeHeight);
                LocalImageHelper.LocalFile mLocalFile = BitmapUtil.getCaremePhoto(cameraFile, bitmapParam);
                resultForImages(mLocalFile);
            } else if (requestCode == REQ_CUSTOM_ADDTOPIC_CODE) {//自定义话题
                ForumTopicBaseBean topicBean = (ForumTopicBaseBean) data.getSerializableExtra("data");
                addTopic(topicBean.title);
            }
        }
    }

    /**
     * Turns a chosen video into the entity and its preview. It shows the container for the current
     * mode, hides the photo grid and list, wires delete and playback, sizes both previews and
     * starts cover extraction. Any exception here is only logged.
     */
    private void resultForVideo(EntityVideo mEntityVideo) {
        mForumVideoParameterEntity = new ForumPublishVideoParamEntity();
        mForumVideoParameterEntity.setVideoTime(mEntityVideo.getDuration());
        mForumVideoParameterEntity.setVideoPath(mEntityVideo.getPath());
        File file = FileDeskAllocator.getDiskCacheDirWithVieoImgs(mContext);
        // The cover folder is created up front because showFimg writes frames into it.
        if (!file.exists()) {//不存在，则先创建文件夹
            file.mkdirs();
        }
        try {
            if (modeType==MODETYPE_PIC){
                forumVideoParentMainLayout.setVisibility(View.VISIBLE);
                imgTxtforumVideoParentMainLayout1.setVisibility(View.GONE);
            }else{
                forumVideoParentMainLayout.setVisibility(View.GONE);
                imgTxtforumVideoParentMainLayout1.setVisibility(View.VISIBLE);
            }
           mImgGridView.setVisibility(View.GONE);
           mImgTxtListView.setVisibility(View.GONE);
            forumDelteVideoIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteVideoData();
                }
            });
            forumDelteVideoIv1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteVideoData1();
                }
            });
            // Photo-mode preview height is 56% of the usable width. Example: a 1080 px screen at
            // density 3 gives (1080 - 60) * 560 / 1000 = 571 px. The image-and-text preview is
            // 150dp tall and half the usable width, 510 px in the same case.
            final int height = (DensityUtils.getScreenW(mContext) - DensityUtils.dip2px(mContext, 20)) * 560 / 1000;
            forumVideoParentLayout.getLayoutParams().height = height;

            final int height1 = DensityUtil.dip2px(mContext, 150);
            final int width1 = (DensityUtils.getScreenW(mContext) - DensityUtils.dip2px(mContext, 20)) / 2;
            forumVideoParentMainLayout1.getLayoutParams().height = height1;
            forumVideoParentMainLayout1.getLayoutParams().width = width1;

            // videoTime is in milliseconds, so it is divided by 1000 before formatting the
            // duration.
            forumVideoDurationTv.setText(DateUtils.getVideoPayTime(mForumVideoParameterEntity.getVideoTime() / 1000));
            forumVideoParentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping a preview plays the local file with its cover, passing the duration
                    // in milliseconds.
                    ForumVideoPayActivity.launcher(mContext, mForumVideoParameterEntity.getVideoPath(), mForumVideoParameterEntity.getFimgpath(), (int) mForumVideoParameterEntity.getVideoTime());
                }
            });
            forumVideoDurationTv1.setText(DateUtils.getVideoPayTime(mForumVideoParameterEntity.getVideoTime() / 1000));
            forumVideoParentLayout1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ForumVideoPayActivity.launcher(mContext, mForumVideoParameterEntity.getVideoPath(), mForumVideoParameterEntity.getFimgpath(), (int) mForumVideoParameterEntity.getVideoTime());
                }
            });
            // Both heights are passed where showFimg names its parameters width; showFimg derives
            // each cover's displayed width from them.
            showFimg(file, mForumVideoParameterEntity.getVideoPath(), height, height1, mEntityVideo.getFirstImgPath());
        } catch (Exception e) {
            OLog.e(e.toString());
        }


    }

    /**
     * Removes the video while in image-and-text mode. The temp files are deleted, the list
     * returns, and the text and colour from mimgTxtContentET1 move into the first item so they
     * stay in the draft.
     */
    private void deleteVideoData1() {
        deleteVideoFile();
        mForumVideoParameterEntity = null;
        imgTxtforumVideoParentMainLayout1.setVisibility(View.GONE);
        mImgGridView.setVisibility(View.GONE);
        mImgTxtListView.setVisibility(View.VISIBLE);
        ForumPublishContentImgsItem imgstxtData = imgItems.get(0);
        imgstxtData.setDesc(mimgTxtContentET1.getText().toString());
        String color = ForumUtils.getPostDefaultTxtColor();
        if (mimgTxtContentET1.getTag(R.id.selected_color) != null) {
            color = mimgTxtContentET1.getTag(R.id.selected_color).toString();
        }
        imgstxtData.setColorvalue(color);
        imgstxtData.setDescTxtColor(Color.parseColor("#" + color));
        mForumPublishImgTxtListAdapter.setmDataList(imgItems);
        mImgTxtListView.setAdapter(mForumPublishImgTxtListAdapter);

    }

    /**
     * Photo-mode counterpart of deleteVideoData1: it restores the grid and copies the body text
     * and colour into the first item, while mContentET keeps its text too.
     */
    private void deleteVideoData() {
        deleteVideoFile();
        mForumVideoParameterEntity = null;
        forumVideoParentMainLayout.setVisibility(View.GONE);
        mImgGridView.setVisibility(View.VISIBLE);
        ForumPublishContentImgsItem imgstxtData = imgItems.get(0);
        imgstxtData.setDesc(mContentET.getText().toString());
        String color = ForumUtils.getPostDefaultTxtColor();
        if (mContentET.getTag(R.id.selected_color) != null) {
            color = mContentET.getTag(R.id.selected_color).toString();
        }
        imgstxtData.setColorvalue(color);
        imgstxtData.setDescTxtColor(Color.parseColor("#" + color));
        mForumImgGridAdapter.setmDataList(imgItems);
        mImgGridView.setAdapter(mForumImgGridAdapter);
    }

    /**
     * On a worker thread, uses the given first-frame image if that file exists; otherwise it grabs
     * a frame with MediaMetadataRetriever into a new thvideo_ png. The cover's bounds are stored
     * as the video width and height and used to scale both previews. Errors close the progress
     * dialog and show a toast.
     */
    private void showFimg(final File file, final String videoPath, final int width, final int width1, final String fimgpath) {
        showProgressDialog("获取视频资源");
        new Thread() {
            public void run() {
                try {


                    if (StringUtils.isNullWithTrim(fimgpath)) {
                        String outPath = file.getPath() + "/thvideo_" + System.currentTimeMillis() + ".png";
                        File outFile = new File(outPath);
                        //截取一帧作为封面
                        MediaMetadataRetriever media = new MediaMetadataRetriever();
                        try {
                            // The retriever is released in finally, so it is freed even when
                            // reading the frame or writing the file fails.
                            media.setDataSource(videoPath);
                            Bitmap bitmap = media.getFrameAtTime();
                            IOUtil.writeToFile(bitmap, outFile.getPath());
                        } finally {
                            media.release();
                        }
                        mForumVideoParameterEntity.setFimgpath(outFile.getPath());
                    } else {
                        File f = new File(fimgpath);
                        if (f.exists()) {
                            mForumVideoParameterEntity.setFimgpath(fimgpath);
                        } else {
                            String outPath = file.getPath() + "/thvideo_" + System.currentTimeMillis() + ".png";
                            File outFile = new File(outPath);
                            //截取一帧作为封面
                            MediaMetadataRetriever media = new MediaMetadataRetriever();
                            try {
                                media.setDataSource(videoPath);
                                Bitmap bitmap = media.getFrameAtTime();
                                IOUtil.writeToFile(bitmap, outFile.getPath());
                            } finally {
                                media.release();
                            }
                            mForumVideoParameterEntity.setFimgpath(outFile.getPath());
                        }
                    }

                    // Only bounds are decoded, which reads the cover's pixel size without loading
                    // its pixels.
                    final BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;// 只解析图片尺寸和类型，不解析图片内容
                    BitmapFactory.decodeFile(mForumVideoParameterEntity.getFimgpath(), options);
                    final int fpw = options.outWidth;
                    final int fph = options.outHeight;
                    mForumVideoParameterEntity.setVideoHeight(options.outHeight);
                    mForumVideoParameterEntity.setVideoWidth(options.outWidth);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            cancelProgressDialog();
                            forumVideoIv.setVisibility(View.VISIBLE);
                            // Keeps the cover's aspect ratio at the preview height. Example:
                            // height 571 with a 720x1280 cover gives 571 * 720 / 1280 = 321 px
                            // wide.
                            forumVideoIv.getLayoutParams().width = width * fpw / fph;
                            BitmapManager.get().display(forumVideoIv, mForumVideoParameterEntity.getFimgpath());

                            forumVideoIv1.setVisibility(View.VISIBLE);
                            forumVideoIv1.getLayoutParams().width = width1 * fpw / fph;
                            BitmapManager.get().display(forumVideoIv1, mForumVideoParameterEntity.getFimgpath());
                        }
                    });


                } catch (Exception e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            cancelProgressDialog();
                            ToastUtils.showShortToast(mContext, "获取失败");
                        }
                    });
                }
            }
        }.start();


    }

    /**
     * 功能描述：照片选取返回结果
     *
     * @param photos
     */
    private void resultForImages(List<LocalImageHelper.LocalFile> photos) {
        // Appends gallery picks. Each becomes an item with its pixel size and precomputed server
        // file and thumbnail names, so the post can name its URLs before the upload. The new items
        // go in before the add slot, and the first one takes over the add slot's text and colour.
        if (photos != null) {
            List<ForumPublishContentImgsItem> items = new ArrayList<ForumPublishContentImgsItem>();
            for (int i = 0; i < photos.size(); i++) {
                LocalImageHelper.LocalFile mLocalFile = photos.get(i);
                BitmapFactory.Options option = new BitmapFactory.Options();
                option.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(mLocalFile.getOriginalUri(), option);
                ForumPublishContentImgsItem imgstxtData = new ForumPublishContentImgsItem();
                imgstxtData.setColorvalue(ForumUtils.getPostDefaultTxtColor());
                imgstxtData.setDescTxtColor(Color.parseColor("#" + ForumUtils.getPostDefaultTxtColor()));
                imgstxtData.setLocalPic(mLocalFile.getOriginalUri());
                imgstxtData.setLocalthbPic(mLocalFile.getThumbnailUri());
                imgstxtData.setPw(option.outWidth);
                imgstxtData.setPh(option.outHeight);
                // The server name uses the picture's index, the user id ("1001" when loginBean is
                // null), the suffix and the pixel size.
                String path = Util.createFileName(i, loginBean != null ? loginBean.id : "1001",
                        FileType.getFileSuffix(mLocalFile.getOriginalUri()), option.outWidth, option.outHeight);
                imgstxtData.setPic(path);
                imgstxtData.setThbpic(Util.createThumbFileName(path));
                items.add(imgstxtData);
            }
            // Example: photos A and B plus add slot P, then C and D are picked. Inserting at 2
            // gives A,B,C,D,P. Removing the last item drops P. Size 4 < 9 appends a fresh add
            // slot. C keeps P's text.
            ForumPublishContentImgsItem addItem = imgItems.get(imgItems.size() - 1);
            int addPosition = imgItems.size() - 1;
            //第一项追加文本内容
            items.get(0).setDesc(addItem.getDesc());
            items.get(0).setDescTxtColor(addItem.getDescTxtColor());
            items.get(0).setColorvalue(addItem.getColorvalue());

            imgItems.addAll(addPosition, items);
            imgItems.remove(imgItems.size() - 1);
            // With nine photos no add slot is appended, which removes the add cell.
            if (imgItems.size() < 9) {
                ForumPublishContentImgsItem imgsItem = new ForumPublishContentImgsItem();
                imgsItem.setColorvalue(ForumUtils.getPostDefaultTxtColor());
                imgsItem.setDescTxtColor(Color.parseColor("#" + ForumUtils.getPostDefaultTxtColor()));
                imgItems.add(imgsItem);
            }

            // Setting the adapter again refreshes the view of the current mode.
            if (modeType == MODETYPE_PIC) {
                mForumImgGridAdapter.setmDataList(imgItems);
                mImgGridView.setAdapter(mForumImgGridAdapter);
            } else {

                mForumPublishImgTxtListAdapter.setmDataList(imgItems);
                mImgTxtListView.setAdapter(mForumPublishImgTxtListAdapter);
            }

        }
    }

    /**
     * 功能描述：照片选取返回结果
     *
     * @param photos
     */
    private void resultForImages(LocalImageHelper.LocalFile photos) {
        // Camera version of the same insertion, using index 0 in the server name. A null decode
        // result is ignored.
        if (photos == null) {
            return;
        }

        ForumPublishContentImgsItem imgstxtData = new ForumPublishContentImgsItem();
        imgstxtData.setColorvalue(ForumUtils.getPostDefaultTxtColor());
        imgstxtData.setDescTxtColor(Color.parseColor("#" + ForumUtils.getPostDefaultTxtColor()));
        imgstxtData.setLocalPic(photos.getOriginalUri());
        imgstxtData.setLocalthbPic(photos.getThumbnailUri());
        BitmapFactory.Options option = new BitmapFactory.Options();
        option.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(photos.getOriginalUri(), option);

        imgstxtData.setPw(option.outWidth);
        imgstxtData.setPh(option.outHeight);
        String path = Util.createFileName(0, loginBean != null ? loginBean.id : "1001",
                FileType.getFileSuffix(photos.getOriginalUri()), option.outWidth, option.outHeight);
        imgstxtData.setPic(path);
        imgstxtData.setThbpic(Util.createThumbFileName(path));
        ForumPublishContentImgsItem addItem = imgItems.get(imgItems.size() - 1);
        int addPosition = imgItems.size() - 1;
        imgItems.add(addPosition, imgstxtData);
        // The new photo takes the add slot's text and colour, as in the multi-picture version.
        imgstxtData.setDesc(addItem.getDesc());
        imgstxtData.setDescTxtColor(addItem.getDescTxtColor());
        imgstxtData.setColorvalue(addItem.getColorvalue());
        imgItems.remove(imgItems.size() - 1);

        if (imgItems.size() < 9) {
            ForumPublishContentImgsItem imgsItem = new ForumPublishContentImgsItem();
            imgsItem.setColorvalue(ForumUtils.getPostDefaultTxtColor());
            imgsItem.setDescTxtColor(Color.parseColor("#" + ForumUtils.getPostDefaultTxtColor()));
            imgItems.add(imgsItem);
        }
        if (modeType == MODETYPE_PIC) {
            mForumImgGridAdapter.setmDataList(imgItems);
            mImgGridView.setAdapter(mForumImgGridAdapter);
        } else {

            mForumPublishImgTxtListAdapter.setmDataList(imgItems);
            mImgTxtListView.setAdapter(mForumPublishImgTxtListAdapter);
        }

    }





    /**
     * Sends the create request for a photo or text post with the category id, user id, title,
     * content entities and image items, passing this activity first.
     */
    private void publishForumPost(String communiyId, int selid, String titleContent,
                                  List<ForumPostContentEntity> mForumPostContentEntities,
                                  List<ForumPublishContentImgsItem> items) {

        ForumRequestHelper.bbsFourmCreate(this, selid, communiyId, titleContent,
                mForumPostContentEntities, null, null, null, items, null);
    }
    /**
     * Video variant of the create request; it adds the playback path (the short clip when present)
     * and the full video's URL.
     */
    private void publishForumVideoPost(String communiyId, int selid, String titleContent,
                                       List<ForumPostContentEntity> mForumPostContentEntities,
                                       List<ForumPublishContentImgsItem> items, final String videoPath, String longPath) {

        ForumRequestHelper.bbsFourmVideoCreate(this, selid, communiyId, titleContent,
                mForumPostContentEntities, null, null, null, items, null, videoPath, longPath);
    }


    /**
     * Queues the photo upload for a created post. It writes a task row with status 0 under the
     * post id, then one upload row per item that has a local picture, skipping the add slot. Each
     * row carries the precomputed server URLs and size. The service then runs the task, and its
     * broadcasts are matched by curtaskId.
     */
    private void pulishImgs(String curtaskId) {
        if (imgItems.size() > 1) {
            processDiaolog.setProcessVisible();
            this.curtaskId = curtaskId;
            TaskInfoEntity mTaskInfoEntity = new TaskInfoEntity();
            mTaskInfoEntity.setStarttime(System.currentTimeMillis());
            mTaskInfoEntity.setTaskId(curtaskId);
            mTaskInfoEntity.setTaskInfo(mTitleET.getText().toString());
            mTaskInfoEntity.setTasktype(TaskType.BBS_POST.findById());
            mTaskInfoEntity.setStarttime(System.currentTimeMillis());
            mTaskInfoEntity.setUserId(loginBean.id);
            mTaskInfoEntity.setTaskStatus(0);
            TaskInfoDB.getInstance(this).save(mTaskInfoEntity);
            for (ForumPublishContentImgsItem imgItem : imgItems) {
                if (StringUtils.isNullWithTrim(imgItem.getLocalPic())) {
                    continue;
                }
                UploadImgEntity mUploadImgEntity = new UploadImgEntity();
                mUploadImgEntity.setLocalPic(imgItem.getLocalPic());
                mUploadImgEntity.setLocalThumbPic(imgItem.getLocalthbPic());
                mUploadImgEntity.setServerPicUrl(imgItem.getPic());
                mUploadImgEntity.setServerThumbPicUrl(imgItem.getThbpic());
                mUploadImgEntity.setPh(imgItem.getPh());
                mUploadImgEntity.setPw(imgItem.getPw());
                mUploadImgEntity.setTime(System.currentTimeMillis());
                mUploadImgEntity.setRecordeId(curtaskId);
                mUploadImgEntity.setUploadStatus(0);
                mUploadImgEntity.setRecordeType(TaskType.BBS_POST.findById());
                ImgUploadDB.getInstance(this).save(mUploadImgEntity);
            }
            goupload(mTaskInfoEntity);
        }
    }

    /**
     * Starts the upload service with the whole task entity. The failure dialog's retry uses this
     * too.
     */
    private void goupload(TaskInfoEntity mTaskInfoEntity) {
        Intent intent = new Intent(this, UploadImgService.class);
        intent.putExtra("com.melritra.zailuliang.INTNET_PARAM_DATA_TASKID", mTaskInfoEntity);
        startService(intent);
    }

    /**
     * Task broadcasts end the publish: status 2 means success, 3 means failure. Image broadcasts
     * with status 1 update progress, and other statuses are only logged. Both kinds are ignored
     * unless the task id and type match the current post.
     */
    private final BroadcastReceiver msgReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_TASK".equals(action)) {
                UploadItem mUploadItem = (UploadItem) intent.getSerializableExtra("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_TASK_DATA");
                if (curtaskId != null && curtaskId.equals(mUploadItem.getTaskId()) && TaskType.BBS_POST.findById() == (mUploadItem.getType())) {
                    if (mUploadItem.getStatus() == 2) {
                        //成功
                        postSuccess(mUploadItem.getBean());
                    } else if (mUploadItem.getStatus() == 3) {
                        //失败
                        postFailure(mUploadItem);
                    }

                }
            } else if ("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_IMG".equals(action)) {
                UploadItem mUploadItem = (UploadItem) intent.getSerializableExtra("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_IMG_DATA");
                if(curtaskId != null && curtaskId.equals(mUploadItem.getTaskId()) && TaskType.BBS_POST.findById() == (mUploadItem.getType())) {
                    if (mUploadItem.getStatus() == 1) {

                        // Counts photos for the x/y label. Below nine items the last one is the
                        // add slot, so size 4 means 3 photos. At nine items, an add slot in last
                        // place means 8 photos, otherwise 9. Example: with 3 photos and leftcount
                        // 1 the label reads 2/3.
                        int totalCount ;
                        int allNumAdd1 ;
                        if (imgItems.size() < 9) {
                            allNumAdd1 = imgItems.size();
                            totalCount = allNumAdd1 - 1;
                        } else {
                            allNumAdd1 = imgItems.size();
                            totalCount = allNumAdd1;
                            if (imgItems.size() == 9) {//如果等于9张图片
                                if (StringUtils.isNullWithTrim(imgItems.get(imgItems.size() - 1).getLocalPic())) {//最后一张是加号
                                    allNumAdd1 = imgItems.size();
                                    totalCount = allNumAdd1 - 1;
                                }
                            }
                        }
                        // The percentage comes from the service's item, not from local counts.
                        processDiaolog.setProcess(mUploadItem.getProcess());
                        processDiaolog.setProcessTxt("正在上传图片" + (totalCount - mUploadItem.getLeftcount()) + "/" + totalCount);
                        OLog.d("test", "上传图片process=" + mUploadItem.getProcess());
                    } else {
                        OLog.d("test", "图片上传成功了" + mUploadItem.getStatus() + "&" + mUploadItem.getTasksubId());
                    }
                }
            }
        }
    };

    /**
     * Closes the progress dialog and offers retry or exit.
     */
    private void postFailure(UploadItem uploadItem) {
        dismissCustomProcessDialog();
        showPostFailureDialog(uploadItem);
    }

    /**
     * Retry needs a network. It opens a new progress dialog, reloads the task by id, user and
     * type, and starts the service again. The other button finishes the screen. The back key is
     * consumed, so the user must pick one.
     */
    private void showPostFailureDialog(final UploadItem uploadItem) {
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
                    TaskInfoEntity mTaskInfoEntity = TaskInfoDB.getInstance(ForumPublishPostActivity.this)
                            .queryObjByTaskId(uploadItem.getTaskId(), uploadItem.getUserId(), uploadItem.getType());
                    goupload(mTaskInfoEntity);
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
                }
                return false;
            }
        });
    }


    /**
     * Ends a publish that needs no photo upload. Status "1" shows the points and experience
     * reward, "0" shows the review notice, and the screen finishes in every case.
     */
    private void JumpToSortActivity(ForumPostEntity postEntity) {
        if (postEntity != null && "1".equals(postEntity.getStatus())) {
            ToastUtils.showShortToast(mContext, TipStringUtils.getPublishPostRewardSuccessTip(postEntity.getJifen(), postEntity.getEmpiric()));
        } else if (postEntity != null && "0".equals(postEntity.getStatus())) {
            ToastUtils.showShortToast(mContext, TipStringUtils.discussAudit());
        }
        finish();
    }

    /**
     * Same outcome when the background photo upload succeeds, based on the service's
     * PublishSetBean. Toasts use the application context because the activity finishes right
     * after.
     */
    private void postSuccess(PublishSetBean bean) {
        if (bean != null) {
            if ("1".equals(bean.status)) {
                int integral = bean.add_jifen;
                int empiric = bean.add_empiric;
                ToastUtils.showShortToast(BaseApplication.getInstance().getBaseContext(), TipStringUtils.getPublishPostRewardSuccessTip(integral, empiric));
            } else if ("0".equals(bean.status)) {
                ToastUtils.showShortToast(BaseApplication.getInstance().getBaseContext(), TipStringUtils.discussAudit());
            }
        }
        dismissCustomProcessDialog();
        finish();
    }
    /**
     * Unregisters the receiver, asks the activity now on top to show the coupon window stored in
     * dispatchNetResponse, unbinds the views and deletes temp video files. Any exception in the
     * coupon step, such as a top activity that is not a BaseActivity, is swallowed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(msgReceiver);
        try {
            BaseActivity baseActivity = (BaseActivity) OActivityStack.create().topActivity();
            baseActivity.showCouponMessageWindow();
        } catch (Exception e) {

        }
        unbinder.unbind();
        deleteVideoFile();
    }

    /**
     * Deletes the cut short clip and, unless isDel was cleared, the cover image. The chosen video
     * file itself is not deleted here.
     */
    private void deleteVideoFile() {
        if (mForumVideoParameterEntity != null) {
            if (!StringUtils.isNullWithTrim(mForumVideoParameterEntity.getShortVideoPath())) {
                File file = new File(mForumVideoParameterEntity.getShortVideoPath());
                if (file.exists()) {
                    file.delete();
                }
            }
            if (!StringUtils.isNullWithTrim(mForumVideoParameterEntity.getFimgpath())&&this.isDel) {
                File file = new File(mForumVideoParameterEntity.getFimgpath());
                if (file.exists()) {
                    file.delete();
                }
            }
        }
    }

    /**
     * Before any action, the text of the list item being edited is written into that item, so
     * preview, switching and removal see the current text.
     */
    @Override
    public void widgetClick(View view) {
        super.widgetClick(view);
        softHideDimmiss();

        if (mForumPublishImgTxtListAdapter.getSelEditTxt() != null) {
            String str = mForumPublishImgTxtListAdapter.getSelEditTxt().getText().toString();
            ForumPublishContentImgsItem mForumPublishContentImgsItem = (ForumPublishContentImgsItem) mForumPublishImgTxtListAdapter.getSelEditTxt().getTag();
            mForumPublishContentImgsItem.setDesc(str);
        }

        switch (view.getId()) {
            case R.id.forum_publishpost_color_tv://选择颜色
                showColorDialog();
                break;
            case R.id.forum_publishpost_addtopic_tv://话题
                ForumAddNewTopicActivity.launcherForResult(this, REQ_CUSTOM_ADDTOPIC_CODE);
                break;
            case R.id.forum_publishpost_preview_tv:
                // Preview for photo mode sends the body, its colour and any video. Image-and-text
                // mode sends its body only when a video is attached. Items are included only when
                // there is no video.
                ForumPostPreviewEntity mForumPostPreviewEntity = new ForumPostPreviewEntity();
                mForumPostPreviewEntity.setTitle(mTitleET.getText().toString());
                List<ForumPublishContentImgsItem> items = new ArrayList<ForumPublishContentImgsItem>();
                if (modeType == MODETYPE_PIC) {
                    mForumPostPreviewEntity.setContent(mContentET.getText().toString());
                    mForumPostPreviewEntity.setContentColor(mContentET.getTag(R.id.selected_color) != null ?
                            mContentET.getTag(R.id.selected_color).toString() : null);
                    mForumPostPreviewEntity.setVideoParameterEntity(mForumVideoParameterEntity);
                } else {
                    if (mForumVideoParameterEntity != null) {//视频切到图文
                        mForumPostPreviewEntity.setContent(mimgTxtContentET1.getText().toString());
                        mForumPostPreviewEntity.setContentColor(mimgTxtContentET1.getTag(R.id.selected_color) != null ?
                                mimgTxtContentET1.getTag(R.id.selected_color).toString() : null);
                        mForumPostPreviewEntity.setVideoParameterEntity(mForumVideoParameterEntity);
                    }

                }
                if (mForumVideoParameterEntity == null) {
                    items.addAll(imgItems);
                }
                mForumPostPreviewEntity.setItems(items);
                ForumPublishPreviewActivity.launcher(this, mForumPostPreviewEntity);
                break;
            case R.id.forum_publishpost_switchptype_tv://发布选择
                // Choosing another post type clears the current draft first.
                clearCurData();
                selectPublishPostType();
                break;
            case R.id.serve_info_tv:
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("uri_key", WebSiteUtils.getServiceProvisionSite());
                intent.putExtra("name", getString(R.string.title_webview_server_info));
                intent.putExtra("shareflag", false);
                startActivity(intent);
                break;
            case R.id.forum_publishpost_switchimgtxt_tv://图文切换
                // Confirmation is asked only in image-and-text mode when some item has text,
                // because switching to photo mode keeps only the first item's text.
                boolean issel = false;
                if (this.modeType == MODETYPE_PIC_TXT) {//图文模式的时候才能判断是否有已经选择内容，纯图不能选择再选择内容
                    for (int i = 0; i < imgItems.size(); i++) {
                        if (!StringUtils.isNullWithTrim(imgItems.get(i).getDesc())) {
                            issel = true;
                            break;
                        }
                    }

                }
                if (issel) {
                    showSwitchImgTxtDialog();
                } else {
                    switchImgTxtMode();
                }
                break;
            case R.id.forum_grid_item_delete:
                // Grid delete buttons carry their item in the selected_view tag.
                removeItem((ForumPublishContentImgsItem) view.getTag(R.id.selected_view));
                break;
        }
    }

    /**
     * Resets the title, both body fields and imgItems to a single add slot. With a video attached
     * it also deletes the temp files and sets image-and-text mode before calling switchImgTxtMode,
     * which toggles, so the screen lands in photo mode.
     */
    private void clearCurData() {
        //清空文本内容，图片数据和视频
        mTitleET.setText(null);
        mContentET.setText(null);
        mimgTxtContentET1.setText(null);
        imgItems.clear();
        ForumPublishContentImgsItem imgsItem = new ForumPublishContentImgsItem();
        imgsItem.setColorvalue(ForumUtils.getPostDefaultTxtColor());
        imgsItem.setDescTxtColor(Color.parseColor("#" + ForumUtils.getPostDefaultTxtColor()));
        imgItems.add(imgsItem);
        mForumImgGridAdapter.setmDataList(imgItems);
        mForumImgGridAdapter.notifyDataSetChanged();

        mForumPublishImgTxtListAdapter.setmDataList(imgItems);

        mForumPublishImgTxtListAdapter.notifyDataSetChanged();

        if (mForumVideoParameterEntity != null) {
            if (!StringUtils.isNullWithTrim(mForumVideoParameterEntity.getShortVideoPath())) {
                File file = new File(mForumVideoParameterEntity.getShortVideoPath());
                if (file.exists()) {
                    file.delete();
                }
            }
            if (!StringUtils.isNullWithTrim(mForumVideoParameterEntity.getFimgpath())&&this.isDel) {
                File file = new File(mForumVideoParameterEntity.getFimgpath());
                if (file.exists()) {
                    file.delete();
                }
            }
            mForumVideoParameterEntity = null;
            forumVideoParentMainLayout.setVisibility(View.GONE);
            mImgGridView.setVisibility(View.VISIBLE);
            imgTxtforumVideoParentMainLayout1.setVisibility(View.GONE);
            mImgGridView.setVisibility(View.GONE);
            mImgTxtListView.setVisibility(View.GONE);
            modeType = MODETYPE_PIC_TXT;
            switchImgTxtMode();
        }


    }

    /**
     * Hides the palette and the keyboard before the layout changes.
     */
    private void closeDialog() {
        mColorGridView.setVisibility(View.GONE);
        closeKeyBoard();

    }

    /**
     * 切换附件显示
     */
    private void switchImgTxtMode() {
        // Toggles the mode and carries the draft across. Into photo mode, mContentET gets the text
        // from mimgTxtContentET1 when a video is attached, or from the first item, with topic
        // spans, when not. Into image-and-text mode, mContentET's text and colour go to
        // mimgTxtContentET1 with a video, or into the first item without one.
        closeDialog();
        if (modeType == MODETYPE_PIC) {
            modeType = MODETYPE_PIC_TXT;
        } else {
            modeType = MODETYPE_PIC;
        }
        if (modeType == MODETYPE_PIC) {
            imgTxtforumVideoParentMainLayout1.setVisibility(View.GONE);
            mImgGridView.setVisibility(View.VISIBLE);
            mImgTxtListView.setVisibility(View.GONE);
            if (mForumVideoParameterEntity != null) {
                forumVideoParentMainLayout.setVisibility(View.VISIBLE);
                mImgGridView.setVisibility(View.GONE);
                mContentET.setText(mimgTxtContentET1.getText().toString());
                String color = ForumUtils.getPostDefaultTxtColor();
                if (mimgTxtContentET1.getTag(R.id.selected_color) != null) {
                    color = mimgTxtContentET1.getTag(R.id.selected_color).toString();
                }
                mContentET.setTextColor(Color.parseColor("#" + color));
                mContentET.setTag(R.id.selected_color, color);
                mContentLy.setVisibility(View.VISIBLE);
            } else {
                forumVideoParentMainLayout.setVisibility(View.GONE);
                mContentLy.setVisibility(View.VISIBLE);
                ForumPublishContentImgsItem imgstxtData = imgItems.get(0);

                mContentET.setText(ForumUtils.getTopicSpanStr(imgstxtData.getDesc()));
                if (StringUtils.isNullWithTrim(imgstxtData.getColorvalue())) {
                    imgstxtData.setColorvalue(ForumUtils.getPostDefaultTxtColor());
                    imgstxtData.setDescTxtColor(Color.parseColor("#" + ForumUtils.getPostDefaultTxtColor()));
                }
                mContentET.setTextColor(imgstxtData.getDescTxtColor());
                mContentET.setTag(R.id.selected_color, imgstxtData.getColorvalue());

                // Photo mode posts one body, so after the first item's text has moved into
                // mContentET, all per-item texts and colours are reset.
                for (int i = 0; i < imgItems.size(); i++) {
                    imgItems.get(i).setDesc(null);
                    imgItems.get(i).setColorvalue(ForumUtils.getPostDefaultTxtColor());
                    imgItems.get(i).setDescTxtColor(Color.parseColor("#" + ForumUtils.getPostDefaultTxtColor()));
                }
                mForumImgGridAdapter.setmDataList(imgItems);
                mImgGridView.setAdapter(mForumImgGridAdapter);
            }

        } else {
            if (mForumVideoParameterEntity != null) {
                imgTxtforumVideoParentMainLayout1.setVisibility(View.VISIBLE);
                mImgTxtListView.setVisibility(View.GONE);
                mImgGridView.setVisibility(View.GONE);
                mContentLy.setVisibility(View.GONE);
                forumVideoParentMainLayout.setVisibility(View.GONE);
                mimgTxtContentET1.setText(mContentET.getText().toString());
                String color = ForumUtils.getPostDefaultTxtColor();
                if (mContentET.getTag(R.id.selected_color) != null) {
                    color = mContentET.getTag(R.id.selected_color).toString();
                }
                mimgTxtContentET1.setTextColor(Color.parseColor("#" + color));
                mimgTxtContentET1.setTag(R.id.selected_color, color);

            } else {
                imgTxtforumVideoParentMainLayout1.setVisibility(View.GONE);
                mImgGridView.setVisibility(View.GONE);
                mImgTxtListView.setVisibility(View.VISIBLE);
                mContentLy.setVisibility(View.GONE);
                forumVideoParentMainLayout.setVisibility(View.GONE);
                ForumPublishContentImgsItem imgstxtData = imgItems.get(0);
                imgstxtData.setDesc(mContentET.getText().toString());
                String color = ForumUtils.getPostDefaultTxtColor();
                if (mContentET.getTag(R.id.selected_color) != null) {
                    color = mContentET.getTag(R.id.selected_color).toString();
                }
                imgstxtData.setColorvalue(color);
                imgstxtData.setDescTxtColor(Color.parseColor("#" + color));
                mForumPublishImgTxtListAdapter.setmDataList(imgItems);
                mImgTxtListView.setAdapter(mForumPublishImgTxtListAdapter);
            }

        }


    }

    /**
     * After recreation, shows the view for the restored mode and gives the restored imgItems to
     * its adapter. The body field is visible only in photo mode.
     */
    private void resotreData() {

        if (modeType == MODETYPE_PIC) {
            mImgGridView.setVisibility(View.VISIBLE);
            mImgTxtListView.setVisibility(View.GONE);
            mContentLy.setVisibility(View.VISIBLE);
            mForumImgGridAdapter.setmDataList(imgItems);
            mImgGridView.setAdapter(mForumImgGridAdapter);
        } else {
            mImgGridView.setVisibility(View.GONE);
            mImgTxtListView.setVisibility(View.VISIBLE);
            mContentLy.setVisibility(View.GONE);
            mForumPublishImgTxtListAdapter.setmDataList(imgItems);
            mImgTxtListView.setAdapter(mForumPublishImgTxtListAdapter);
        }

    }

    /**
     * 功能描述：显示颜色选择框
     */
    private void showColorDialog() {
        // A palette of nine fixed colours, built on first use only. In image-and-text mode a pick
        // recolours the focused item and the edited field; in photo mode it recolours mContentET
        // only when that field has focus. The palette closes after any pick. Each call toggles the
        // palette, sliding it in when shown.
        if (colorListAdapter == null) {
            List<ForumPublishColorItem> colorItems = new ArrayList<ForumPublishColorItem>();

            ForumPublishColorItem mForumPublishColorItem = new ForumPublishColorItem();
            mForumPublishColorItem.setColor(Color.parseColor("#232323"));
            mForumPublishColorItem.setColorValue("232323");
            mForumPublishColorItem.setColorName("星空黑");
            colorItems.add(mForumPublishColorItem);

            ForumPublishColorItem mForumPublishColorItem1 = new ForumPublishColorItem();
            mForumPublishColorItem1.setColor(Color.parseColor("#6d6d6d"));
            mForumPublishColorItem1.setColorValue("6d6d6d");
            mForumPublishColorItem1.setColorName("深灰色");
            colorItems.add(mForumPublishColorItem1);

            ForumPublishColorItem mForumPublishColorItem2 = new ForumPublishColorItem();
            mForumPublishColorItem2.setColor(Color.parseColor("#8d8d8d"));
            mForumPublishColorItem2.setColorValue("8d8d8d");
            mForumPublishColorItem2.setColorName("浅灰色");
            colorItems.add(mForumPublishColorItem2);

            ForumPublishColorItem mForumPublishColorItem3 = new ForumPublishColorItem();
            mForumPublishColorItem3.setColor(Color.parseColor("#FE0000"));
            mForumPublishColorItem3.setColorValue("FE0000");
            mForumPublishColorItem3.setColorName("釉底红");
            colorItems.add(mForumPublishColorItem3);

            ForumPublishColorItem mForumPublishColorItem4 = new ForumPublishColorItem();
            mForumPublishColorItem4.setColor(Color.parseColor("#2197EE"));
            mForumPublishColorItem4.setColorValue("2197EE");
            mForumPublishColorItem4.setColorName("天空蓝");
            colorItems.add(mForumPublishColorItem4);

            ForumPublishColorItem mForumPublishColorItem5 = new ForumPublishColorItem();
            mForumPublishColorItem5.setColor(Color.parseColor("#8025FF"));
            mForumPublishColorItem5.setColorValue("8025FF");
            mForumPublishColorItem5.setColorName("香芋紫");
            colorItems.add(mForumPublishColorItem5);

            ForumPublishColorItem mForumPublishColorItem6 = new ForumPublishColorItem();
            mForumPublishColorItem6.setColor(Color.parseColor("#4FB52B"));
            mForumPublishColorItem6.setColorValue("4FB52B");
            mForumPublishColorItem6.setColorName("洋蓟绿");
            colorItems.add(mForumPublishColorItem6);

            ForumPublishColorItem mForumPublishColorItem7 = new ForumPublishColorItem();
            mForumPublishColorItem7.setColor(Color.parseColor("#EAB601"));
            mForumPublishColorItem7.setColorValue("EAB601");
            mForumPublishColorItem7.setColorName("柠檬黄");
            colorItems.add(mForumPublishColorItem7);

            ForumPublishColorItem mForumPublishColorItem8 = new ForumPublishColorItem();
            mForumPublishColorItem8.setColor(Color.parseColor("#FF1584"));
            mForumPublishColorItem8.setColorValue("FF1584");
            mForumPublishColorItem8.setColorName("晚霞红");
            colorItems.add(mForumPublishColorItem8);

            // The adapter starts with colorSelPosition so the last choice is marked.
            colorListAdapter = new ForumPublishColorListAdapter(this, colorItems, colorSelPosition);
            mColorGridView.setAdapter(colorListAdapter);
            mColorGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    ForumPublishColorItem mForumPublishColorItem = colorListAdapter.getItem(position);
                    if (modeType != MODETYPE_PIC) {
                        for (ForumPublishContentImgsItem mForumPublishContentImgsItem : imgItems) {
                            if (mForumPublishContentImgsItem.isfocus()) {
                                mForumPublishContentImgsItem.setDescTxtColor(mForumPublishColorItem.getColor());
                                mForumPublishContentImgsItem.setColorvalue(mForumPublishColorItem.getColorValue());
                                setSelColorImgColor(mForumPublishColorItem.getColor());
                                colorSelPosition = position;
                                colorListAdapter.setAdapterPosition(colorSelPosition);
                                break;
                            }
                        }
                        if (mForumPublishImgTxtListAdapter != null && mForumPublishImgTxtListAdapter.getSelEditTxt() != null) {
                            mForumPublishImgTxtListAdapter.getSelEditTxt().setTextColor(mForumPublishColorItem.getColor());
                        }

                    } else {
                        if (mContentET.isFocused()) {
                            mContentET.setTag(R.id.selected_color, mForumPublishColorItem.getColorValue());
                            mContentET.setTextColor(mForumPublishColorItem.getColor());
                            setSelColorImgColor(mForumPublishColorItem.getColor());
                            colorSelPosition = position;
                            colorListAdapter.setAdapterPosition(colorSelPosition);
                        }

                    }
                    mColorGridView.setVisibility(View.GONE);
                }
            });
        }
        if (mColorGridView.getVisibility() == View.GONE) {
            mColorGridView.setVisibility(View.VISIBLE);
            mColorGridView.setAnimation(AnimationUtils.loadAnimation(this, R.anim.shopwindow_translate_in));
        } else {
            mColorGridView.setVisibility(View.GONE);
        }
    }

    /**
     * 功能描述：当前选择的文本改变状态
     */
    private void colorCurSelEditText() {
        //图标需要选取颜色
        setSelColorImgColor(Color.parseColor("#" + ForumUtils.getPostDefaultTxtColor()));

        // The icon has already been reset to the default colour. A focused title keeps that
        // default. Otherwise the icon takes the colour of the edited list item in image-and-text
        // mode, or mContentET's stored colour in photo mode.
        boolean istitle = false;
        if (mTitleET != null & mTitleET.isFocused()) {
            istitle = true;
        }

        boolean iscontext = false;
        if (istitle) {
            return;
        } else {
            if (modeType != MODETYPE_PIC) {
                if (mForumPublishImgTxtListAdapter != null) {
                    ForumPublishContentImgsItem mForumPublishContentImgsItem = null;
                    if (mForumPublishImgTxtListAdapter.getSelEditTxt() != null) {
                        mForumPublishContentImgsItem = (ForumPublishContentImgsItem) mForumPublishImgTxtListAdapter
                                .getSelEditTxt().getTag();
                    }
                    if (mForumPublishContentImgsItem != null) {
                        setSelColorImgColor(Color.parseColor("#" + mForumPublishContentImgsItem.getColorvalue()));
                    }
                }
            } else {
                iscontext = mContentET == null ? false : true;
                if (iscontext & mContentET.isFocused()) {
                    if (mContentET.getTag(R.id.selected_color) != null) {
                        setSelColorImgColor(Color.parseColor("#" + mContentET.getTag(R.id.selected_color)));
                    }
                }
            }
        }

    }

    /**
     * 功能描述：选择发表类型
     */
    private void selectPublishPostType() {
        // Opens the other post-type screens, passing the current category under KEY_OBJ as a
        // Parcelable; the third choice does nothing.
        new ForumReleasePostDialog(mContext, new ForumReleasePostDialog.ForumReleasePostCallBack() {
            @Override
            public void onSprotClick() {
                Bundle bundle = new Bundle();
                bundle.putParcelable(KEY_OBJ, forumSort);
                IntentUtils.showActivity(mContext, ForumPublishHDActivity.class, bundle);
            }

            @Override
            public void onVoteClick() {
                Bundle bundle = new Bundle();
                bundle.putParcelable(KEY_OBJ, forumSort);
                IntentUtils.showActivity(mContext, ForumPublishVoteActivity.class, bundle);
            }

            @Override
            public void onThemeClick() {

            }
        }).show();
    }

    private void closeKeyBoard() {
        // Kept in a try block because getCurrentFocus can return null when no view has focus; the
        // exception is only logged.
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            OLog.e(e.toString());
        }

    }


    /**
     * 功能描述：添加话题
     *
     * @param text
     */
    private void addTopic(String text) {
        // Picks the target field: mimgTxtContentET1 in image-and-text mode with a video, otherwise
        // the focused list field; in photo mode, mContentET when it has focus. The topic wrapped
        // in # is inserted at the cursor, the text is rebuilt with topic spans, and the cursor
        // goes after the insert. Example: cursor 5 with topic abc ends at 10. A blank topic or no
        // target does nothing.
        EditText editText = null;
        boolean iscontext;
        if (modeType != MODETYPE_PIC) {
            if (mForumVideoParameterEntity != null) {
                editText = mimgTxtContentET1;
            } else {
                if (mForumPublishImgTxtListAdapter.getSelEditTxt() != null &&
                        mForumPublishImgTxtListAdapter.getSelEditTxt().isFocused()) {
                    editText = mForumPublishImgTxtListAdapter.getSelEditTxt();
                }
            }
        } else {
            iscontext = mContentET == null ? false : true;
            if (iscontext & mContentET.isFocused()) {
                editText = mContentET;
            }
        }
        if (editText != null) {
            if (!StringUtils.isNullWithTrim(text)) {
                String topicStr = "#" + text + "#";
                int selectionIndex = editText.getSelectionStart();
                editText.getText().insert(selectionIndex, topicStr);
                editText.setText(ForumUtils.getTopicSpanStr(editText.getText().toString()));
                // 把光标定位到插入的字符后部
                editText.setSelection(selectionIndex + topicStr.length());
            }

        }
    }


    /**
     * 功能描述：删除多余项目
     *
     * @param imgstxtData
     */
    private void removeItem(ForumPublishContentImgsItem imgstxtData) {
        // Removes the item. While fewer than nine remain and none is an add slot, a new add slot
        // is appended. Example: deleting one of nine photos leaves eight plus an add slot. Only
        // the visible adapter is notified, since both share the list.
        imgItems.remove(imgstxtData);
        if (imgItems.size() < 9) {
            boolean addItem = true;
            for (ForumPublishContentImgsItem mForumPublishContentImgsItem : imgItems) {
                if (StringUtils.isNullWithTrim(mForumPublishContentImgsItem.getLocalPic())) {
                    addItem = false;
                    break;
                }
            }
            if (addItem) {
                ForumPublishContentImgsItem mForumCarItemImgsItem = new ForumPublishContentImgsItem();
                mForumCarItemImgsItem.setColorvalue(ForumUtils.getPostDefaultTxtColor());
                mForumCarItemImgsItem.setDescTxtColor(Color.parseColor("#" + ForumUtils.getPostDefaultTxtColor()));
                imgItems.add(mForumCarItemImgsItem);
            }

        }
        if (modeType == MODETYPE_PIC) {
            mForumImgGridAdapter.notifyDataSetChanged();
        } else {
            mForumPublishImgTxtListAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Warns once the title reaches the maximum length; the length filter set in initViews stops
     * further input.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (mTitleET.getText().length() >= ForumUtils.getPostTitleMaxLen()) {
            ToastUtils.showShortToast(mContext, ForumTipStringUtils.publicPostTitleLength());
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
