/*
 * Shows one forum topic: it requests the topic's details, and when the detail reply carries a
 * ForumTopicDetailBean it fills a collapsible header with background, author icon, title, counts,
 * description and recent active users, and builds a two-page tab pager of topic posts.
 * mForumTopicDetailBean is the state shared by the click handlers, the more menu, the share object
 * and the edit result, and each checks it for null because it stays unset until the first good
 * reply. Scrolling the AppBarLayout fades in the title bar, switches icon styles and allows
 * pull-to-refresh only while the header is fully expanded. Posting starts from the gallery picker
 * or the camera, both behind login and a permission callback, and both hand the images to
 * ForumSendTopicActivity. Only the topic's author gets the edit entry, whose result is written
 * back into the cached bean and the header.
 */
package com.melritra.zailuliang.activity.forum;

import android.content.Context;
import android.content.Intent;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.activity.forum2.Forum2TopicNewTabFragment;
import com.melritra.zailuliang.adapter.forum.ForumTopicSendIconAdapter;
import com.melritra.zailuliang.adapter.forum.ForumTopicTitleTabAdapter;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.cache.FileDeskAllocator;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.callback.MenuItemClickCallBack;
import com.melritra.zailuliang.callback.PermissCallBack;
import com.melritra.zailuliang.core.bitmap.BitmapParam;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.Menu.OMenuItem;
import com.melritra.zailuliang.data.Menu.ShareObj;
import com.melritra.zailuliang.data.forum.ForumTopicActiveUserListBean;
import com.melritra.zailuliang.data.forum.ForumTopicBaseInfoEntity;
import com.melritra.zailuliang.data.forum.ForumTopicDetailBean;
import com.melritra.zailuliang.data.helper.ForumRequestHelper;
import com.melritra.zailuliang.data.helper.LocalImageHelper;
import com.melritra.zailuliang.data.home.AppAboutEntity;
import com.melritra.zailuliang.ease.EaseHelper;
import com.melritra.zailuliang.utils.BitmapUtil;
import com.melritra.zailuliang.utils.MenuUtils;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.ThemeColorUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.ForumTipStringUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.CircleImageView;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.behavior.VPScrollBehavior;
import com.melritra.zailuliang.view.dialog.BottomMenuDialog;
import com.melritra.zailuliang.view.dialog.SelLocalPhotosDialog;
import com.melritra.zailuliang.view.popwindow.TopNavMenuWindow;
import com.melritra.zailuliang.widget.SwipeRefreshLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 描述：话题详情 页面
 */
public class ForumTopicDetailsActivity extends BaseActivity {

    /**
     * Starts the screen with the topic id and name under the same extra keys that initData reads
     * back. FLAG_ACTIVITY_NEW_TASK lets a non-Activity context, such as an application context,
     * start it.
     */
    public static void launcher(Context context, String topicId, String topicName) {
        Intent intent = new Intent(context, ForumTopicDetailsActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("topicid", topicId);
        intent.putExtra("topicname", topicName);
        context.startActivity(intent);
    }

    private Unbinder unbinder;
    LoadDataView loadDataView;

    View loadLy;
    AppBarLayout mAppBarLayout;
    CoordinatorLayout mCoorLayout;
    View titleBarBg;
    ImageView returnIv, someIv, moreIv;

    ImageView topBgIv;
    CircleImageView topicAutherIcon;
    TextView topicAutherTv;
    TextView topicTitleTv;
    TextView topicDescribeTv;
    TextView declarationTv;
    RelativeLayout titleBarLayout;
    View mTopContentLayout;

    View activeLy;
    TextView activeNumTv;
    RecyclerView activeRecyLv;
    private ForumTopicSendIconAdapter iconAdapter;

    TabLayout tabs;
    ViewPager viewPager;
    View topLy;

    private static final int REQUEST_CODE_CAMERA = 1001; // 拍照返回request code
    private static final int REQ_CUSTOM_IMAGES_CODE = 1002;
    public static final int REQ_SHOWIMG_CODE = 1003;
    private static final int REQ_CUSTOM_ADDTOPIC_CODE = 1005; // 发表话题
    private static final int REQ_TOPIC_EDIT_CODE = 1006; // 话题编辑

    private String topicId;// 话题id
    private String topicName;// 话题名字
    private static final int MAXIMGSIZE = 9;
    private BottomMenuDialog bottomMenuDialog;
    private LoginBean mLoginBean;
    private List<Fragment> tabFragmentList;
    private ForumTopicTitleTabAdapter titleTabAdapter;
    /**
     * Last fling velocity reported by VPScrollBehavior's stop callback. Each tab's scroll-to-top
     * callback expands the app bar only when this is below -2000, so -3500 expands it and -1200
     * does not.
     */
    private float mfiling; // fling 滚动速度

    /**
     * Set just before the camera intent starts and read in onActivityResult. It is also saved in
     * onSaveInstanceState so a recreated activity can still find the photo.
     */
    private String cameraFile;// 拍照路径
    /**
     * Null until a detail reply with a bean arrives, and replaced on each successful refresh.
     */
    private ForumTopicDetailBean mForumTopicDetailBean;
    private List<ForumTopicActiveUserListBean> activeUserList; //最近活跃用户列表

    //---------下拉刷新
    SwipeRefreshLayout mSwipe;
    /**
     * True only between onRefresh and the next detail reply, so the reply knows to stop the
     * spinner and reset the header. Initial and retry loads leave it false.
     */
    private boolean ispullrefresh;
    /**
     * Stays 0 unless the skin draws under the status bar, and in that case setToolbarAlpha's
     * threshold is the full 200dp.
     */
    private int statusBarHeight;

    private TextView mHint;
    private ImageView mHeaderImage;
    /**
     * Rotation applied to the header image while the user pulls, and reset to identity when
     * refreshing ends.
     */
    private Matrix mHeaderImageMatrix;
    /**
     * Centre of the header drawable, used as the pivot so the arrow turns in place.
     */
    private float mRotationPivotX;
    private float mRotationPivotY;
    private RotateAnimation mRotateAnimation;

    private final static int ROTATION_ANIMATION_DURATION = 1200;
    private final static Interpolator ANIMATION_INTERPOLATOR = new LinearInterpolator();
    //---------

    @Override
    public void setRootView() {
        setContentView(R.layout.forum_activity_topic_details_layout);
        // The Unbinder is kept so onDestroy can release the binding.
        unbinder = ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        super.initData();
        // These keys match the ones launcher writes, and either value may be null for another
        // intent. displayDetailData later overwrites both with the server's values.
        topicId = getIntent().getStringExtra("topicid");
        topicName = getIntent().getStringExtra("topicname");
        // Null when no user is signed in, and every author check treats null as not the author.
        mLoginBean = mAppcation.getLoginBean();
    }

    @Override
    public void initWidget() {
        super.initWidget();
        super.initStatusBar();

        // The header, the pull-to-refresh listener and the active user list must exist before the
        // first request, because the reply writes into them.
        initAppBar();
        initActiveuserListView();
        loading();
        getTopicDetailData(topicId, topicName, 0, 0);
        // A tap on the failure view repeats the same request, with sort and topshow both 0.
        loadDataView.setmFarlureClickCallBack(new LoadDataView.FarlureClickCallBack() {
            @Override
            public void onclick() {
                getTopicDetailData(topicId, topicName, 0, 0);
            }
        });
    }

    private void initAppBar() {
        //状态栏高度
        if (SkinUtils.getInstance().isSetStatusBar()) {
            statusBarHeight = DensityUtils.getStatusHeight(mContext);
            titleBarLayout.getLayoutParams().height = statusBarHeight + DensityUtils.dip2px(mContext, 50);
            mTopContentLayout.setMinimumHeight(DensityUtils.dip2px(mContext, 50) + DensityUtils.getStatusHeight(mContext));
        } else {
            titleBarLayout.getLayoutParams().height = DensityUtils.dip2px(mContext, 50);
            mTopContentLayout.setMinimumHeight(DensityUtils.dip2px(mContext, 50));
        }

        // Spinner used while refreshing: it turns 0 to 720 degrees about the view's centre in
        // 1200ms at linear speed, restarting forever until resetImpl clears it.
        mRotateAnimation = new RotateAnimation(0, 180 * 4, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mRotateAnimation.setInterpolator(ANIMATION_INTERPOLATOR);
        mRotateAnimation.setDuration(ROTATION_ANIMATION_DURATION);
        mRotateAnimation.setRepeatCount(RotateAnimation.INFINITE);
        mRotateAnimation.setRepeatMode(RotateAnimation.RESTART);

        mHint = (TextView) findViewById(R.id.pull_to_refresh_text);
        mHint.setText("下拉刷新...");
        mHeaderImage = (ImageView) findViewById(R.id.pull_to_refresh_image);
        // The MATRIX scale type makes the view draw through mHeaderImageMatrix, which onPullImpl
        // rotates as the finger moves.
        mHeaderImage.setScaleType(ImageView.ScaleType.MATRIX);
        mHeaderImageMatrix = new Matrix();
        mHeaderImage.setImageMatrix(mHeaderImageMatrix);

        // The pivot is half the drawable's intrinsic size, so a 48px wide icon gives 24. This
        // needs the header image to already have a drawable.
        mRotationPivotX = Math.round(mHeaderImage.getDrawable().getIntrinsicWidth() / 2f);
        mRotationPivotY = Math.round(mHeaderImage.getDrawable().getIntrinsicHeight() / 2f);

        // onMove drives the arrow angle, and onNormal and onLoose swap the hint as the pull
        // crosses the release point. onRefresh starts the spinner and reloads the details, and the
        // detail reply stops the spinner.
        mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onMove(float over) {
                onPullImpl(over);
            }

            @Override
            public void onNormal() {
                mHint.setText("下拉刷新...");
            }

            @Override
            public void onLoose() {
                mHint.setText("释放即可刷新...");
            }

            @Override
            public void onRefresh() {
                refreshingImpl();
                mHint.setText("正在载入...");
                // Set before the request so the reply, however it ends, stops the refresh header.
                ispullrefresh = true;
                //请求完成隐藏头
                getTopicDetailData(topicId, topicName, 0, 0);
            }
        });

        ThemeColorUtils.setContentTabLayoutColor(tabs);
        ThemeColorUtils.setTopNavBgColor(titleBarBg, null);

        // Kept disabled until displayDetailData has content to show.
        mCoorLayout.setEnabled(false);
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                OLog.d("verticalOffset===" + verticalOffset);
                // verticalOffset is 0 when the header is fully expanded and negative as it
                // collapses, so its absolute value is the scrolled distance.
                setToolbarAlpha(Math.abs(verticalOffset));
                // Pull-to-refresh works only while the header is fully open. Any collapse disables
                // it, so scrolling back up through the list is not taken as a refresh pull.
                if (verticalOffset < 0) {
                    mSwipe.setEnabled(false);
                } else {
                    mSwipe.setEnabled(true);
                }
            }
        });
        // Setting a click listener makes the load view clickable. While it covers the screen, it
        // takes the taps instead of the views underneath.
        loadDataView.setFocusable(true);
        loadDataView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });

        int width = DensityUtils.getScreenW(this);
        // The header height is 0.53125 (17/32) of the screen width. A 1080px screen gives 573px,
        // since the int cast truncates 573.75.
        topLy.getLayoutParams().height = (int) (0.53125f * width);
    }

    /**
     * The angle grows with the pull distance at 90 degrees per 60dp, with no upper clamp. At
     * density 3, 60dp is 180px, so a 90px pull gives ratio 0.5 and 45 degrees, and 360px gives 180
     * degrees. The sign of over is dropped, so both directions turn the arrow the same way.
     */
    protected void onPullImpl(float over) {
        float overScrollBottom = DensityUtils.dip2px(mContext, 60);
        float radio = Math.abs(Math.abs(over) / overScrollBottom);
        float angle = radio * 90f;
        mHeaderImageMatrix.setRotate(angle, mRotationPivotX, mRotationPivotY);
        mHeaderImage.setImageMatrix(mHeaderImageMatrix);
    }

    /**
     * Starts the endless spin. The pull rotation left in the matrix stays until resetImpl.
     */
    protected void refreshingImpl() {
        mHeaderImage.startAnimation(mRotateAnimation);
    }

    /**
     * Both steps are needed: clearAnimation stops the spin, and resetting the matrix removes the
     * angle left from the last pull.
     */
    protected void resetImpl() {
        mHeaderImage.clearAnimation();
        resetImageRotation();
    }

    private void resetImageRotation() {
        // Guards against a call before initAppBar has created the matrix.
        if (null != mHeaderImageMatrix) {
            mHeaderImageMatrix.reset();
            mHeaderImage.setImageMatrix(mHeaderImageMatrix);
        }
    }

    private void initActiveuserListView() {
        activeUserList = new ArrayList<>();
        // The row's space, screen width less 110dp, is split into seven cells, and each icon is
        // its cell less 10dp. At 1080px and density 3: (1080 - 330) / 7 = 107 by integer division,
        // giving a 77px icon.
        int width = (BaseApplication.mScreenW - DensityUtils.dip2px(mContext, 110)) / 7;
        int imgwidth = width - DensityUtils.dip2px(mContext, 10);
        iconAdapter = new ForumTopicSendIconAdapter(activeUserList, imgwidth, width);
        iconAdapter.setCallBack(new ForumTopicSendIconAdapter.CallBack() {
            @Override
            public void onItemClick(ForumTopicActiveUserListBean bean) {
                // Every icon opens ForumActorActiveActivity with the topic's id and active user
                // count, and a tap does nothing before the details have loaded.
                if (mForumTopicDetailBean != null && mForumTopicDetailBean.getBaseInfo() != null) {
                    ForumActorActiveActivity.launchActorActiveActivity(mContext, mForumTopicDetailBean.getBaseInfo().getId(), mForumTopicDetailBean.getBaseInfo().getActiveusercount());
                }
            }
        });
        activeRecyLv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        activeRecyLv.setAdapter(iconAdapter);
    }

    /**
     * Maps the header's scrolled distance to the title bar's opacity, with a threshold of 200dp
     * less the status bar height. At density 3 with a 72px bar the threshold is 528px, so 264px
     * gives alpha 0.5 and 510px gives 0.966, rounded up to 1. From alpha 0.3 the back and more
     * buttons use the skin's icons, and below that the fixed drawables. Status bar icons switch at
     * alpha 0.1, and past the threshold everything is forced to the opaque state.
     */
    private void setToolbarAlpha(int position) {
        if (titleBarBg == null) {
            return;
        }
        int criticalPoint = DensityUtils.dip2px(this, 200) - statusBarHeight;
        if (position <= criticalPoint) {
            float alpha = position / (float) criticalPoint;
            if (alpha > 0.95f) {
                alpha = 1.0f;
            }
            titleBarBg.setAlpha(alpha);
            if (alpha >= 0.3f) {
                returnIv.setImageDrawable(SkinUtils.getInstance().getTopBackIcon());
                moreIv.setImageDrawable(SkinUtils.getInstance().getTopMoreIcon());
            } else {
                returnIv.setImageResource(R.drawable.prod_back_img);
                moreIv.setImageResource(R.drawable.prod_expand_img);
            }

            if (alpha > 0.1) {
                changStatusIconCollor(true);
            } else {
                changStatusIconCollor(false);
            }

        } else if (position > criticalPoint) {
            titleBarBg.setAlpha(1);
            returnIv.setImageDrawable(SkinUtils.getInstance().getTopBackIcon());
            moreIv.setImageDrawable(SkinUtils.getInstance().getTopMoreIcon());
            changStatusIconCollor(true);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.iv_right:
                showMoreItem(v);
                break;
            // Posting needs a login. The picker opens once LoginCallBack supplies a bean, which
            // also replaces mLoginBean.
            case R.id.some_iv:
                LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        mLoginBean = loginBean;
                        showAddPicPop();
                    }
                });
                break;
            case R.id.topic_auther_icon:
                if (mForumTopicDetailBean != null && mForumTopicDetailBean.getBaseInfo() != null) {
                    ForumMyHomePageActivity.launchActivity(mContext, mForumTopicDetailBean.getBaseInfo().getAutherid());
                }
                break;
            // These three views share one action, opening the active user list.
            case R.id.active_layout:
            case R.id.active_recyclerview_ly:
            case R.id.more_arrow_iv:
                if (mForumTopicDetailBean != null && mForumTopicDetailBean.getBaseInfo() != null) {
                    ForumActorActiveActivity.launchActorActiveActivity(mContext, mForumTopicDetailBean.getBaseInfo().getId(), mForumTopicDetailBean.getBaseInfo().getActiveusercount());
                }
                break;
            // Only the topic's author, whose login id matches autherid, may open the edit menu,
            // and showEditToPicPop repeats the check before launching the editor.
            case R.id.head_top_bg_iv:
                //判断是否为楼主可编辑
                if (mLoginBean != null && mForumTopicDetailBean != null && mLoginBean.id.equals(mForumTopicDetailBean.getBaseInfo().getAutherid())) {
                    showEditToPicPop();
                }
                break;
        }
    }

    /**
     * 发表话题图片
     */
    private void showAddPicPop() {
        // A two-entry sheet, gallery or camera, and each entry dismisses the sheet after starting
        // its action.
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
                })
                .create();
        bottomMenuDialog.show();
    }

    /**
     * 选择相册照片
     */
    private void selectPhoto() {
        // The picker opens only after the storage permission callback succeeds, and a refusal does
        // nothing. The chosen files go straight to ForumSendTopicActivity with the current topic
        // id and name, and MAXIMGSIZE is passed to the dialog with them.
        sdcardPermiss(new PermissCallBack() {
            @Override
            public void permissSuccess() {
                new SelLocalPhotosDialog(mContext, MAXIMGSIZE, new SelLocalPhotosDialog.SelPhotosCallBack() {
                    @Override
                    public void onGetSuccess(List<LocalImageHelper.LocalFile> mList) {
                        ForumSendTopicActivity.launcher(mContext, topicId, topicName, mList);
                    }
                }).show();
            }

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
                // A null directory means there is no usable storage, so the user gets a toast
                // instead of the camera.
                File dir = FileDeskAllocator.allocateAvaterDir(mContext, false);
                if (dir != null) {
                    Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // Timestamp names keep each capture in its own file.
                    String name = System.currentTimeMillis() + ".png";
                    File file = new File(dir, name);
                    // Stored before launching so onActivityResult can find the file, because the
                    // capture result is read back from this path.
                    cameraFile = file.getPath();
                    // 指定照片保存路径
                    Uri uri;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        uri = FileProvider.getUriForFile(mContext, "com.melritra.zailuliang.provider", file);
                    } else {
                        uri = Uri.fromFile(file);
                    }
                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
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

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The activity may be destroyed while the camera app is in front. Saving the path lets
        // onActivityResult find the photo after recreation.
        outState.putString("filePath", cameraFile);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores only when the field is empty, so a path already set in this instance wins.
        if (TextUtils.isEmpty(cameraFile)) {
            cameraFile = savedInstanceState.getString("filePath");
        }
    }

    /**
     * 编辑话题
     */
    private void showEditToPicPop() {
        bottomMenuDialog = new BottomMenuDialog.Builder(this)
                .addMenu("编辑话题", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Checks authorship again at tap time, because mLoginBean or the bean may
                        // have changed since the sheet opened.
                        if (mLoginBean != null && mForumTopicDetailBean != null && mLoginBean.id.equals(mForumTopicDetailBean.getBaseInfo().getAutherid())) {
                            ForumTopicEditActivity.launcherForResult(ForumTopicDetailsActivity.this, mForumTopicDetailBean.getBaseInfo(), REQ_TOPIC_EDIT_CODE);
                        }
                        bottomMenuDialog.dismiss();
                    }
                }).create();
        bottomMenuDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Results other than RESULT_OK are ignored for every request code.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_CAMERA:
                    if (cameraFile == null) {
                        return;
                    }
                    // The target thumbnail is square, a quarter of the screen width less 20dp,
                    // e.g. (1080 - 60) / 4 = 255px at density 3.
                    int imgW = (DensityUtils.getScreenW(mContext) - Util.dip2px(mContext, 20)) / 4;
                    BitmapParam param = new BitmapParam();
                    param.setDesHeight(imgW);
                    param.setDesWidth(imgW);
                    LocalImageHelper.LocalFile caremePhoto = BitmapUtil.getCaremePhoto(cameraFile, param);
                    List<LocalImageHelper.LocalFile> temp = new ArrayList<>();
                    temp.add(caremePhoto);
                    ForumSendTopicActivity.launcher(mContext, topicId, topicName, temp);
                    break;
                case REQ_TOPIC_EDIT_CODE:
                    // The editor returns the updated base info under "obj". Only the picture and
                    // description are copied into the cached bean, so the share object and any
                    // later edit see the new values.
                    ForumTopicBaseInfoEntity tempInfo = (ForumTopicBaseInfoEntity) intent.getSerializableExtra("obj");
                    if (mForumTopicDetailBean != null && mForumTopicDetailBean.getBaseInfo() != null) {
                        mForumTopicDetailBean.getBaseInfo().setPicture(tempInfo.getPicture());
                        mForumTopicDetailBean.getBaseInfo().setDesc(tempInfo.getDesc());
                    }
                    // The header is redrawn from the returned data even when no bean is cached.
                    BitmapManager.get().display(topBgIv, tempInfo.getPicture());
                    if (!StringUtils.isNullWithTrim(tempInfo.getDesc())) {
                        declarationTv.setVisibility(View.VISIBLE);
                        declarationTv.setText(tempInfo.getDesc());
                    } else {
                        declarationTv.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    }

    //显示更多菜单
    private void showMoreItem(View view) {
        List<OMenuItem> mList = new ArrayList<>();
        mList.add(MenuUtils.getMenuItem(1002));

        OMenuItem itemMsg = MenuUtils.getMenuItem(1003);
        itemMsg.setMsgNumber(getMsgNumber());
        mList.add(itemMsg);

        // Re-read here because the user may have logged in or out since initData ran.
        mLoginBean = mAppcation.getLoginBean();
        // Exactly one of the next two entries is added, because the two conditions negate each
        // other. 1018 is added when no one is signed in, nothing has loaded, or the user is not
        // the author; 1019 is added only for the author.
        if (mLoginBean == null || mForumTopicDetailBean == null || !mLoginBean.id.equals(mForumTopicDetailBean.getBaseInfo().getAutherid())) {
            mList.add(MenuUtils.getMenuItem(1018));
        }
        if (mLoginBean != null && mForumTopicDetailBean != null && mLoginBean.id.equals(mForumTopicDetailBean.getBaseInfo().getAutherid())) {
            mList.add(MenuUtils.getMenuItem(1019));
        }

        TopNavMenuWindow menu = new TopNavMenuWindow(this, mList, new MenuItemClickCallBack() {
            @Override
            public boolean onCallBack(OMenuItem result, int pos) {
                // Returns false for types 1002 and 1003, and true for every other type, including
                // types with no case here.
                int type = result.getType();
                switch (type) {
                    case 1002:
                    case 1003:
                        return false;
                    case 1018:
                        if (mForumTopicDetailBean != null && mForumTopicDetailBean.getBaseInfo() != null) {
                            // Following needs a login. Once it succeeds, the request asks for the
                            // opposite of the current gzflag: 0 sends 1, and any other value sends
                            // 0.
                            LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                                @Override
                                public void onLogin(LoginBean loginBean) {
                                    mLoginBean = loginBean;
                                    showProgressDialog();
                                    focusTopic(loginBean.id, mForumTopicDetailBean.getBaseInfo().getId(), mForumTopicDetailBean.getBaseInfo().getGzflag() == 0 ? 1 : 0);
                                }
                            });
                        }
                        break;
                    case 1019:
                        if (mForumTopicDetailBean != null && mForumTopicDetailBean.getBaseInfo() != null) {
                            ForumTopicEditActivity.launcherForResult(ForumTopicDetailsActivity.this, mForumTopicDetailBean.getBaseInfo(), REQ_TOPIC_EDIT_CODE);
                        }
                        break;
                }
                return true;
            }
        });
        // Passes the current gzflag to the window, and leaves it unset before the details load.
        if (mForumTopicDetailBean != null && mForumTopicDetailBean.getBaseInfo() != null) {
            menu.setGzState(mForumTopicDetailBean.getBaseInfo().getGzflag());
        }
        menu.setmShareObj(getShareObj());
        menu.showPopupwindow(view);
    }

    /**
     * Returns null until the details have loaded. Otherwise it builds a share from the topic name,
     * description, thumbnail (which may be null), id as text and share url, with share type 5.
     */
    private ShareObj getShareObj() {
        ShareObj shareObj = null;
        if (mForumTopicDetailBean != null) {
            shareObj = new ShareObj();
            String imgUrl = null;
            if (mForumTopicDetailBean.getBaseInfo().getThbPicture() != null) {
                imgUrl = mForumTopicDetailBean.getBaseInfo().getThbPicture();
            }
            shareObj.setTitle(mForumTopicDetailBean.getBaseInfo().getName());
            shareObj.setContent(mForumTopicDetailBean.getBaseInfo().getDesc());
            shareObj.setImgUrl(imgUrl);
            shareObj.setShareType(5);
            shareObj.setShareId(String.valueOf(mForumTopicDetailBean.getBaseInfo().getId()));
            shareObj.setShareUrl(mForumTopicDetailBean.getBaseInfo().getShareurl());
        }
        return shareObj;
    }

    private int getMsgNumber() {
        return EaseHelper.getInstance().getUnreadMsg();
    }

    /**
     * 添加Fragment
     */
    private void addTabFragment() {
        // A new list and adapter are built on every call, and displayDetailData makes that call
        // after each successful load.
        tabFragmentList = new ArrayList<>();
        AppAboutEntity entity = BaseApplication.getInstance().getHomeResult().getAbout();
        // Template 0 picks ForumTopicNewTabFragment for the first page, while any other value, or
        // a missing about entity, picks Forum2TopicNewTabFragment.
        if (entity != null && entity.bbsTemplate == 0) {
            ForumTopicNewTabFragment mForumTopicNewTabFragment = ForumTopicNewTabFragment.newInstance(topicId);
            mForumTopicNewTabFragment.setCallBack(new ForumTopicNewTabFragment.OnScrollTopCallBack() {
                @Override
                public void oncallback() {
                    // A scroll-to-top report expands the header only when the last fling velocity
                    // recorded by the behavior is below -2000.
                    if (mfiling < -2000) {
                        mAppBarLayout.setExpanded(true, true);
                    }
                }
            });
            tabFragmentList.add(mForumTopicNewTabFragment);
        } else {
            Forum2TopicNewTabFragment mForum2TopicNewTabFragment = Forum2TopicNewTabFragment.newInstance(topicId);
            mForum2TopicNewTabFragment.setCallBack(new Forum2TopicNewTabFragment.OnScrollTopCallBack() {
                @Override
                public void oncallback() {
                    if (mfiling < -2000) {
                        mAppBarLayout.setExpanded(true, true);
                    }
                }
            });
            tabFragmentList.add(mForum2TopicNewTabFragment);
        }
        // The second page is ForumTopicZanTabFragment whichever template is chosen.
        ForumTopicZanTabFragment mForumTopicZanTabFragment = ForumTopicZanTabFragment.newInstance(topicId);
        mForumTopicZanTabFragment.setCallBack(new ForumTopicZanTabFragment.OnScrollTopCallBack() {
            @Override
            public void oncallback() {
                if (mfiling < -2000) {
                    mAppBarLayout.setExpanded(true, true);
                }
            }
        });
        tabFragmentList.add(mForumTopicZanTabFragment);

        titleTabAdapter = new ForumTopicTitleTabAdapter(getSupportFragmentManager(), tabFragmentList);
        viewPager.setAdapter(titleTabAdapter);
        // With two pages, a limit of 2 keeps both alive when switching.
        viewPager.setOffscreenPageLimit(2);
        tabs.setupWithViewPager(viewPager);

        // Replacing the layout params installs VPScrollBehavior on the pager, and its stop
        // callback supplies the mfiling that the callbacks above read.
        CoordinatorLayout.LayoutParams clp = new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        VPScrollBehavior behavior = new VPScrollBehavior(this, null);
        behavior.setStopCallBack(new VPScrollBehavior.StopCallBack() {
            @Override
            public void callback(float filing) {
                mfiling = filing;
            }
        });
        clp.setBehavior(behavior);

        viewPager.setLayoutParams(clp);
    }

    /**
     * 加载话题信息
     *
     * @param topicId 话题id
     */
    private void getTopicDetailData(String topicId, String topicname, int sort, int topshow) {
        // Every caller on this screen passes 0 for both sort and topshow.
        ForumRequestHelper.bbsTopicDetail(this, topicId, topicname, sort, topshow);
    }

    /**
     * 关注，取消关注
     *
     * @param userId： 用户ID
     * @param objectId：关注对象ID
     * @param type：0-取消关注；1-关注
     */
    private void focusTopic(String userId, String objectId, int type) {
        // The third argument is fixed at 1. type is 1 to follow and 0 to unfollow, as the menu
        // callback chooses.
        ForumRequestHelper.bbsTopicFocus(this, userId, 1, objectId, type);
    }

    @Override
    protected void dispatchNetResponse(String resultCode, int what, String jsonResult, Object extraDate) {
        // Replies are told apart by what, after the base class has seen them.
        super.dispatchNetResponse(resultCode, what, jsonResult, extraDate);
        switch (what) {
            // On the follow reply, "500" flips the local gzflag and shows the matching toast, and
            // "-1" shows the no network toast. Any other code goes to Util.parseJsonMsg with the
            // generic failure text and the raw JSON.
            case 16725:
                cancelProgressDialog();
                if ("500".equals(resultCode)) {
                    if (mForumTopicDetailBean.getBaseInfo().getGzflag() == 0) {
                        ToastUtils.showShortToast(mContext, ForumTipStringUtils.focusAlready());
                        mForumTopicDetailBean.getBaseInfo().setGzflag(1);
                    } else {
                        ToastUtils.showShortToast(mContext, ForumTipStringUtils.cancelFocusSucced());
                        mForumTopicDetailBean.getBaseInfo().setGzflag(0);
                    }
                } else if ("-1".equals(resultCode)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mActivity, TipStringUtils.executeFailure(), jsonResult);
                }
                break;
            case 16711:

                // The load view is hidden first for every reply, then replaced by the no data or
                // failure view where needed.
                loadSuccess();
                // Only a pull refresh has a spinning header to stop. Both setRefreshing(false) and
                // stopRefresh are called, and the hint and arrow go back to the idle state.
                if (ispullrefresh) {
                    mSwipe.setRefreshing(false);
                    mSwipe.stopRefresh();
                    mHint.setText("下拉刷新...");
                    resetImpl();
                    ispullrefresh = false;
                }

                // "500" with a bean displays it, and "500" without one shows the empty view. "-1"
                // shows the failure view, which retries on tap. Any other code shows the empty
                // view, using extraDate's text when present.
                if ("500".equals(resultCode)) {
                    if (extraDate != null) {
                        mForumTopicDetailBean = (ForumTopicDetailBean) extraDate;
                        displayDetailData(mForumTopicDetailBean);
                    } else {
                        loadNoData(0, null);
                    }
                } else if ("-1".equals(resultCode)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                    loadFailure(0);
                } else {
                    if (extraDate != null) {
                        loadNoData(0, extraDate.toString());
                    } else {
                        loadNoData(0, null);
                    }
                }
                break;
        }
    }

    /**
     * 显示详情数据
     *
     * @param mTopicDetailBean
     */
    private void displayDetailData(ForumTopicDetailBean mTopicDetailBean) {
        // A bean without base info counts as no data.
        if (mTopicDetailBean != null && mTopicDetailBean.getBaseInfo() != null) {
            // Starts transparent to match the expanded header, and setToolbarAlpha takes over once
            // the header scrolls.
            titleBarBg.setAlpha(0.0f);
            // The server's id and name replace the launch values, so the fragments, new posts and
            // later refreshes use them.
            topicId = mTopicDetailBean.getBaseInfo().getId();
            topicName = mTopicDetailBean.getBaseInfo().getName();
            addTabFragment();// 设置viewpager
            mCoorLayout.setEnabled(true);
            ForumTopicBaseInfoEntity baseInfo = mTopicDetailBean.getBaseInfo();

            if (!StringUtils.isNullWithTrim(mTopicDetailBean.getBaseInfo().getDesc())) {
                declarationTv.setVisibility(View.VISIBLE);
                declarationTv.setText(mTopicDetailBean.getBaseInfo().getDesc());
            } else {
                declarationTv.setVisibility(View.GONE);
            }
            // 显示最近活跃用户
            iconAdapter.notifyDataSetChanged();
            // The shared list the adapter reads is emptied and refilled from the base info, and it
            // stays empty when the active user list is null.
            activeUserList.clear();
            // The active user count is formatted into the string resource as text.
            String text = getString(R.string.forum_talk_active_user_count, String.valueOf(baseInfo.getActiveusercount()));
            activeNumTv.setText(text);

            if (baseInfo.getActiveusers() != null) {
                activeUserList.addAll(baseInfo.getActiveusers());
            }

            // 显示话题信息
            topicTitleTv.setText(baseInfo.getName());
            // The join count and the picture count fill the two placeholders of the description
            // string.
            String text2 = getString(R.string.forum_talk_desc, String.valueOf(baseInfo.getJoincount()), String.valueOf(baseInfo.getPiccount()));
            topicDescribeTv.setText(text2);
            topicAutherTv.setText("发起者");
            BitmapManager.get().display(topicAutherIcon, baseInfo.getAutherheadicon());
            BitmapManager.get().display(topBgIv, baseInfo.getPicture());
        } else {
            loadNoData(0, null);
        }
    }

    private void loading() {
        loadDataView.loading();
    }

    private void loadSuccess() {
        loadDataView.loadSuccess();
    }

    /**
     * @param type 0 header及整体出现加载异常
     */
    private void loadNoData(int type, String error) {
        // Only type 0 is used on this screen, and for it the more button is hidden along with
        // showing the empty view.
        if (type == 0) {
            // A non-blank message from the reply is shown; otherwise the view falls back to its
            // default empty text.
            if (!StringUtils.isNullWithTrim(error)) {
                loadDataView.loadNoData(error);
            } else {
                loadDataView.loadNoData();
            }
            moreIv.setVisibility(View.GONE);
        }
    }

    /**
     * @param type 0 header及整体出现加载异常
     */
    private void loadFailure(int type) {
        if (type == 0) {
            loadDataView.loadFailure();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the binding made in setRootView, after the base class has run its own teardown.
        unbinder.unbind();
    }
}
