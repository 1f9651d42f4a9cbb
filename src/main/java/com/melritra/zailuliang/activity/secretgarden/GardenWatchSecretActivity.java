/*
 * Shows garden secrets fetched from the server as a stack of swipeable cards. The card at index 0
 * of the list is the front card, and it sets the page background, starts video playback and sends
 * a read notice. initWidget sizes the layouts and links one list instance to the adapter, a
 * TanTanCallback and an ItemTouchHelper, then calls loading(). dispatchNetResponse fills that list
 * and swipe callbacks move to the next front card. A stop button locks swiping until it is
 * released. Publishing starts from a popup menu that can lead to a text editor, gallery pick and
 * crop, camera and crop, or a video screen.
 */
package com.melritra.zailuliang.activity.secretgarden;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.CropImgActivity;
import com.melritra.zailuliang.activity.ReportActivity;
import com.melritra.zailuliang.adapter.secretgarden.GardenWatchSecretAdapter;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.cache.FileDeskAllocator;
import com.melritra.zailuliang.callback.MenuItemClickCallBack;
import com.melritra.zailuliang.callback.PermissCallBack;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.Menu.OMenuItem;
import com.melritra.zailuliang.data.database.GardenSecretTypeBgDB;
import com.melritra.zailuliang.data.helper.CommonRequestHelper;
import com.melritra.zailuliang.data.helper.GardenHelper;
import com.melritra.zailuliang.data.helper.NetStatus;
import com.melritra.zailuliang.data.secretgarden.GardenLookSecretBean;
import com.melritra.zailuliang.data.secretgarden.GardenTypeDBBean;
import com.melritra.zailuliang.enums.GardenBgType;
import com.melritra.zailuliang.enums.ReportFromType;
import com.melritra.zailuliang.listener.VideoPreparedListener;
import com.melritra.zailuliang.utils.BitmapUtils;
import com.melritra.zailuliang.utils.FileUtils;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.ThemeColorUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.MineTipStringUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.videoplayer.GSYVideoManager;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.popwindow.SecrentGardenPublishTypeMenuWindow;
import com.melritra.zailuliang.widget.recyleview.CardSlideLayoutManager;
import com.melritra.zailuliang.widget.recyleview.TanTanCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 描述:看神秘花园
 */
public class GardenWatchSecretActivity extends BaseActivity {

    /*发布神秘花园回调标示*/
    public static final int PUT_SECRET_RESULT_CODE = 2011;
    /**
     * Request codes for startActivityForResult. onActivityResult tells results apart by these
     * values, so CAMERA, REQUEST_PICK and REQUEST_IMG_CROP must stay distinct from each other and
     * from PUT_SECRET_RESULT_CODE.
     */
    public static final int REQUEST_IMG_CROP = 101;//裁剪
    public static final int REQUEST_PICK = 102;//选中照片
    /*系统相机回调标示*/
    public static final int CAMERA = 100;

    /**
     * Read from preferences in initData. While it is null, loading() and secretRead() do nothing,
     * so no list is ever requested.
     */
    private LoginBean mLoginBean;
    /**
     * Whether cards may be swiped. Every change is copied into mTanCallback and mAdapter straight
     * away so both agree with it.
     */
    private boolean isMove;
    /**
     * The front card, taken from index 0 of the list. loading() clears it. The report, discussion
     * and video-count calls read it.
     */
    private GardenLookSecretBean mCurrentBean;
    /**
     * The same list instance is handed to the adapter and to TanTanCallback, so the code changes
     * it in place with clear and addAll and never replaces it.
     */
    private List<GardenLookSecretBean> mGardenSecretList;
    private GardenWatchSecretAdapter mAdapter;
    private TanTanCallback mTanCallback;
    /**
     * Path of the file the camera is asked to write. It is set before the camera starts and read
     * back when the CAMERA result arrives.
     */
    private String cameraFile;
    private Unbinder mUnbinder;
    /**
     * Views bound by ButterKnife in setRootView. The title bar views come in pairs, one with a "1"
     * suffix and one without, and every visibility change in this class updates both of a pair
     * together.
     */
    @BindView(R.id.looksecret_root_iv)
    ImageView mLooksecretRootIv;
    @BindView(R.id.card_bottom_1_layout)
    RelativeLayout mCardBottom1Layout;
    @BindView(R.id.card_left_btn)
    ImageView mCardLeftBtn;
    @BindView(R.id.card_right_btn)
    ImageView mCardRightBtn;
    @BindView(R.id.card_bottom_2_layout)
    RelativeLayout mCardBottom2Layout;
    /**标题*/
    @BindView(R.id.titlebar_left_icon)
    ImageView mTitlebarLeftIcon;
    @BindView(R.id.titlebar_center_txt)
    TextView mTitlebarCenterTxt;
    @BindView(R.id.titlebar_complete_tv)
    TextView mTitlebarCompleteTv;
    @BindView(R.id.titlebar_report_tv)
    TextView mTitlebarReportTv;

    @BindView(R.id.titlebar_left_icon1)
    ImageView mTitlebarLeftIcon1;
    /**
     * Spacers that take the status bar height when the skin draws under the status bar, and are
     * hidden when it does not.
     */
    @BindView(R.id.title_bar_status)View titleBarStatus;
    @BindView(R.id.title_bar_status1)View titleBarStatus1;
    @BindView(R.id.titlebar_complete_tv1)TextView mTitlebarCompleteTv1;
    @BindView(R.id.titlebar_report_tv1)TextView mTitlebarReportTv1;

    /**
     * Views inside the overlay card mLoadDataCv: a no-data block with its hint, the publish button
     * and a card-level loading view.
     */
    @BindView(R.id.card_inner_nodata_layout)RelativeLayout cardNoDataLayout;
    @BindView(R.id.card_inner_nodata_hint_tv)TextView cardNoDataHintTv;
    @BindView(R.id.write_secret_tv)TextView cardWriteSecretTv;
    @BindView(R.id.card_loading_lv)LoadDataView mCardLoadDataView;

    @BindView(R.id.no_internet_Load_layout)
    LoadDataView mLoadDataView;
    @BindView(R.id.looksecret_recycler_view)
    RecyclerView mRecycler;
    /**
     * Overlay card shown while loading, when the list is empty and on failure. Only a non-empty
     * list response hides it.
     */
    @BindView(R.id.load_data_cv)
    CardView mLoadDataCv;//覆盖的卡片view

    /**
     * 用于handle消息机制
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Only messages whose responseTag is 4153 are acted on. Info "502" sets the global
            // VIDEO_FLOW_FLAG to true, "500" sets it to false, and any other value leaves it
            // unchanged.
            NetStatus tempCnt = (NetStatus) msg.obj;
            if (tempCnt.reponseTag == 4153) {
                if ("502".equals(tempCnt.info)) {
                    BaseApplication.VIDEO_FLOW_FLAG = true;
                } else if ("500".equals(tempCnt.info)) {
                    BaseApplication.VIDEO_FLOW_FLAG = false;
                }
                OLog.d("Video_Cnt_Status", "Video_Cnt_Status: " + tempCnt.info);
            }
            // Returning false marks the message as not consumed. No handleMessage override exists
            // here, so nothing else runs.
            return false;
        }
    });

    @Override
    public void setRootView() {
        // Binding has to follow setContentView, because ButterKnife looks the views up in the
        // inflated layout. mUnbinder is kept so onDestroy can release the bindings.
        setContentView(R.layout.garden_activity_watch_secret_layout);
        mUnbinder = ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        super.initData();
        // The stored login is read here, before initWidget calls loading(), which depends on it.
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
    }

    @Override
    public void initWidget() {
        super.initWidget();
        super.initStatusBar();
        // Holds the status bar height when the skin draws under the status bar, otherwise 0. It
        // feeds the card and bottom-area height calculations below.
        int statusHeight ;

        if(SkinUtils.getInstance().isSetStatusBar()){
            statusHeight = DensityUtils.getStatusHeight(mContext);
            titleBarStatus.setVisibility(View.VISIBLE);
            titleBarStatus.getLayoutParams().height = statusHeight;
            changStatusIconCollor(false);
            titleBarStatus1.setVisibility(View.VISIBLE);
            titleBarStatus1.getLayoutParams().height = statusHeight;
        }else{
            statusHeight = 0;
            titleBarStatus.setVisibility(View.GONE);
            titleBarStatus1.setVisibility(View.GONE);
        }

        // The full-page load view is marked successful at once. List loading is shown by
        // mCardLoadDataView inside the overlay card instead.
        mLoadDataView.loadSuccess();
        mGardenSecretList = new ArrayList<>();
        /**卡片滑动效果设置*/
        CardSlideLayoutManager.CardConfig.initConfig(this);
        ((SimpleItemAnimator) mRecycler.getItemAnimator()).setSupportsChangeAnimations(false);
        mAdapter = new GardenWatchSecretAdapter(mContext,mGardenSecretList);
        mRecycler.setAdapter(mAdapter);
        // The callback receives the recycler, the adapter and the shared list so it can act on
        // swipes against the same data the adapter shows.
        mTanCallback = new TanTanCallback<>(mRecycler, mAdapter, mGardenSecretList);
        /**卡片初始可滑动*/
        isMove = true;
        mTanCallback.setIsMovement(isMove);
        // Bottom button area height = screen height − status bar − 50dp − (screen width − 30dp) −
        // 170dp − statusHeight. Example: 1920×1080 screen, density 3, status bar 60px, skin status
        // bar on: 1920−60−150−990−510−60 = 150px. With the skin status bar off, statusHeight is 0,
        // giving 210px.
        int bottomH = BaseApplication.mScreenH - DensityUtils.getStatusHeight(mContext) - DensityUtils.dip2px(mContext, 50) -
                (DensityUtils.getScreenW(mContext) - DensityUtils.dip2px(mContext,30)) - DensityUtils.dip2px(mContext,170) - statusHeight;
        mCardBottom1Layout.getLayoutParams().height = bottomH;
        mCardBottom2Layout.getLayoutParams().height = bottomH;
        // The card layout manager is set before the touch helper is attached. The helper routes
        // drag and swipe gestures to mTanCallback.
        ItemTouchHelper helper = new ItemTouchHelper(mTanCallback);
        mRecycler.setLayoutManager(new CardSlideLayoutManager());
        helper.attachToRecyclerView(mRecycler);
        /**给覆盖的卡片设置样式*/
        int loadDataH = DensityUtils.getScreenW(mContext) - DensityUtils.dip2px(mContext, 20) + DensityUtils.dip2px(mContext,120) - statusHeight;
        mLoadDataCv.getLayoutParams().height = loadDataH;
        ((RelativeLayout.LayoutParams)mLoadDataCv.getLayoutParams()).topMargin = DensityUtils.dip2px(mContext,60) + statusHeight;
        /**卡片滑动监听*/
        mTanCallback.setOnSwipedListener(new TanTanCallback.OnSwipeListener() {
            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, Object layoutPosition, boolean isLastCard) {
                // A play position of 0 or more means a video slot is active, so it is released
                // before the next card becomes the front.
                if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                    GSYVideoManager.onNoContinuedReleaseAllVideos();
                }
                // After a swipe, index 0 is taken as the new front card. It goes through the same
                // steps as the first card in dispatchNetResponse: video check, background, read
                // notice.
                if (mGardenSecretList.size() > 0) {
                    mCurrentBean = mGardenSecretList.get(0);
                    isVideoPlay();
                    setSecretType(mCurrentBean);
                    secretRead("" + mCurrentBean.id);
                }
            }

            @Override
            public void onSwipedClear() {
                //重新获取数据
                setNoDataView();
                loading();
            }

            @Override
            public void onSwiping(RecyclerView.ViewHolder viewHolder, float ratio, int direction) {

            }
        });

        /**视频准备完成监听*/
        mAdapter.setOnVideoPreparedListener(new VideoPreparedListener() {
            @Override
            public void onPreparedSucced(Object object, boolean isSeen) {
                // Only a video not yet seen triggers the count request, with type 3, the front
                // card's id and video. The reply arrives in mHandler.
                if (!isSeen) {
                    //通知服务器有效加一
                    CommonRequestHelper.commonVideoCnt(mContext, 3,
                            "" + mCurrentBean.id, mCurrentBean.video,
                            mHandler);
                }
            }
        });
        /**点击停止按钮*/
        mAdapter.setStateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Locks swiping and swaps the back icon for the complete text in both title bars.
                // Unlike the card-left button, this path uses adapter.setIsMove.
                isMove = false;
                mTitlebarCompleteTv.setVisibility(View.VISIBLE);
                mTitlebarCompleteTv1.setVisibility(View.VISIBLE);
                mTitlebarLeftIcon.setVisibility(View.GONE);
                mTitlebarLeftIcon1.setVisibility(View.GONE);
                mTanCallback.setIsMovement(isMove);
                mAdapter.setIsMove(isMove);
            }
        });
        /**点击完成按钮*/
        mAdapter.setOnBackStateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same unlock steps as complete(), started from inside the card.
                isMove = true;
                mTitlebarCompleteTv.setVisibility(View.GONE);
                mTitlebarCompleteTv1.setVisibility(View.GONE);
                mTitlebarLeftIcon.setVisibility(View.VISIBLE);
                mTitlebarLeftIcon1.setVisibility(View.VISIBLE);
                mTanCallback.setIsMovement(isMove);
                mAdapter.setIsMove(isMove);
            }
        });
        // Both the no-data retry and the failure retry simply request the list again.
        mCardLoadDataView.setmNoDataClickCallBack(new LoadDataView.NoDataClickCallBack() {
            @Override
            public void onclick() {
                //重新获取数据
                loading();
            }
        });
        mCardLoadDataView.setmFarlureClickCallBack(new LoadDataView.FarlureClickCallBack() {
            @Override
            public void onclick() {
                //重新获取数据
                loading();
            }
        });
        // Styles the publish button, then sends the first list request.
        setPutSecretBtnShape();
        loading();
    }

    private void setPutSecretBtnShape(){
        // Paddings of 20dp and 10dp are passed alternately to the themed background helper, and
        // the text is forced to white.
        int padding = DensityUtils.dip2px(mContext,20);
        int padding5 = DensityUtils.dip2px(mContext,10);
        ThemeColorUtils.setBtnBgColor(cardWriteSecretTv,
                padding,padding5,padding,padding5);
        cardWriteSecretTv.setTextColor(getResources().getColor(android.R.color.white));
    }

    private void isVideoPlay() {
        // Cards with type 3 are handled as videos, and the adapter is told to play this one.
        if (mCurrentBean.type == 3) {
            mAdapter.notifyPlayVideo(mCurrentBean);
        }
    }

    /**
     * 刷新数据
     */
    private void loading() {
        // Without a login nothing changes. Otherwise the front card is cleared, so reporting does
        // nothing until the list arrives, and the overlay shows its loading state.
        // dispatchNetResponse's 70148 branch is where the list is filled and the overlay hidden.
        if (mLoginBean != null) {
            mCurrentBean = null;
            mLoadDataCv.setVisibility(View.VISIBLE);
            mCardLoadDataView.setVisibility(View.VISIBLE);
            cardNoDataLayout.setVisibility(View.GONE);
            mCardLoadDataView.loading();
            GardenHelper.secretList(this, mLoginBean.id);
        }
    }

    @Override
    public void onClick(View v) {
        // Each case lists both title bar variants, because the two title bars carry the same
        // actions.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.titlebar_complete_tv:
            case R.id.titlebar_complete_tv1:
                complete();
                break;
            case R.id.titlebar_left_icon:
            case R.id.titlebar_left_icon1:
                finish();
                break;
            case R.id.titlebar_report_tv:
            case R.id.titlebar_report_tv1:
                //举报
                if (mCurrentBean != null) {
                    // Reports only when a front card exists. The id is passed as a string along
                    // with the report source type.
                    ReportActivity.launcher(this, mCurrentBean.id + "", ReportFromType.SECRECTGARDEN.findByType());
                }
                break;
            case R.id.card_left_btn:
                // Unlocks swiping like complete(), but tells the adapter through noNotifyIsMove
                // instead of setIsMove. If any cards remain, it then swipes the front card away in
                // code with a 250ms argument.
                isMove = true;
                mTitlebarCompleteTv.setVisibility(View.GONE);
                mTitlebarCompleteTv1.setVisibility(View.GONE);
                mTitlebarLeftIcon.setVisibility(View.VISIBLE);
                mTitlebarLeftIcon1.setVisibility(View.VISIBLE);
                mTanCallback.setIsMovement(isMove);
                mAdapter.noNotifyIsMove(isMove);
                if (mGardenSecretList != null && mGardenSecretList.size() > 0) {
                    mTanCallback.handleCardSwipe(250L);
                }
                break;
            case R.id.write_secret_tv:
                //发布神秘花园
                writeSecret(v);
                break;
            case R.id.card_right_btn:
                // With cards present, this opens the discussion screen for the front card. With an
                // empty list, the same button opens the publish menu instead.
                if (mGardenSecretList != null && mGardenSecretList.size() > 0) {
                    GardenPutDiscussActivity.luanchPutDiscussActivity(mContext, mCurrentBean.id + "");
                } else {
                    //发布神秘花园
                    writeSecret(v);
                }
                break;
        }
    }

    /**
     * 发布神秘花园
     */
    private void writeSecret(View v){
        //发布神秘花园
        SecrentGardenPublishTypeMenuWindow publishTypeMenuWindow = new SecrentGardenPublishTypeMenuWindow(this,
                new MenuItemClickCallBack() {
                    @Override
                    public boolean onCallBack(OMenuItem menuItem, int parentPos) {
                        if (menuItem.getType() == 1) {
                            IntentUtils.showActivityForResult(GardenWatchSecretActivity.this,
                                    GardenPutSecretActivity.class,
                                    null, PUT_SECRET_RESULT_CODE);
                        } else if (menuItem.getType() == 2) {
                            selectPic();
                        } else if (menuItem.getType() == 3) {
                            takePhotoone();
                        } else {
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                                ToastUtils.showShortToast(mContext, "您当前系统版本过低，无法使用该功能");
                            } else {
                                GardenVideoSecretMainActivity.launcher(mContext);
                            }
                        }
                        // Returns false for every item type.
                        return false;
                    }
                });
        publishTypeMenuWindow.showPopupwindow(v);
    }

    private void complete() {
        // Same unlock steps as the back-state listener: swiping is allowed again and the back
        // icons return in both title bars.
        isMove = true;
        mTitlebarCompleteTv.setVisibility(View.GONE);
        mTitlebarCompleteTv1.setVisibility(View.GONE);
        mTitlebarLeftIcon.setVisibility(View.VISIBLE);
        mTitlebarLeftIcon1.setVisibility(View.VISIBLE);
        mTanCallback.setIsMovement(isMove);
        mAdapter.setIsMove(isMove);
    }


    /**
     * 描述：网络请求响应
     */
    @Override
    protected void dispatchNetResponse(String status, int responseCode,
                                       String msg, Object response) {
        // Only response code 70148 is handled. Status "500" takes the list branch, "-1" shows the
        // no-network failure, and any other status shows the server's message, with the generic
        // failure text used when none can be parsed.
        super.dispatchNetResponse(status, responseCode, msg, response);
        if (responseCode == 70148) {
            //神秘花园列表
            if (status.equals("500")) {
                mCardLoadDataView.loadSuccess();
                List<GardenLookSecretBean> list = (List<GardenLookSecretBean>)response;
                // Cleared in place, because the adapter and the swipe callback hold this same
                // list.
                mGardenSecretList.clear();
                // The buttons and report entries are shown before the size check. The empty-list
                // branch hides them again.
                mCardBottom1Layout.setVisibility(View.VISIBLE);
                mCardBottom2Layout.setVisibility(View.VISIBLE);
                mTitlebarReportTv.setVisibility(View.VISIBLE);
                mTitlebarReportTv1.setVisibility(View.VISIBLE);
                if (list != null && list.size() > 0) {
                    mLoadDataCv.setVisibility(View.GONE);
                    mGardenSecretList.addAll(list);
                    // The first card becomes the front card before the adapter is refreshed, using
                    // the same sequence as onSwiped.
                    mCurrentBean = mGardenSecretList.get(0);
                    isVideoPlay();
                    setSecretType(mCurrentBean);
                    secretRead("" + mCurrentBean.id);
                    mAdapter.notifyDataSetChanged();
                } else {
                    // An empty list keeps the overlay and shows its no-data block, which holds the
                    // publish button.
                    mLoadDataCv.setVisibility(View.VISIBLE);
                    cardNoDataLayout.setVisibility(View.VISIBLE);
                    //设置底部按钮不显示
                    mTitlebarReportTv.setVisibility(View.GONE);
                    mTitlebarReportTv1.setVisibility(View.GONE);
                    mCardBottom1Layout.setVisibility(View.GONE);
                    mCardBottom2Layout.setVisibility(View.GONE);
                }
            } else if (status.equals("-1")) {
                setNoDataView();
                mCardLoadDataView.loadFailure(TipStringUtils.noNetworkCheckNetwork());
            } else {
                setNoDataView();
                mCardLoadDataView.loadNoData(Util.parseJsonMsgLabel(mContext,
                        TipStringUtils.executeFailure(), response));
            }
        }
    }

    /**
     * Shows the overlay with its no-data block hidden, and hides the report and bottom buttons.
     * The caller then sets the loading, failure or no-data state of mCardLoadDataView.
     */
    private void setNoDataView(){
        mLoadDataCv.setVisibility(View.VISIBLE);
        //设置底部按钮不显示
        mTitlebarReportTv.setVisibility(View.GONE);
        mTitlebarReportTv1.setVisibility(View.GONE);
        cardNoDataLayout.setVisibility(View.GONE);
        mCardBottom1Layout.setVisibility(View.GONE);
        mCardBottom2Layout.setVisibility(View.GONE);
    }

    /**
     * 选择照片
     */
    private void selectPic() {
        // The gallery opens only after the storage permission is granted. A denial is ignored
        // without any message.
        sdcardPermiss(new PermissCallBack() {
            @Override
            public void permissSuccess() {
                Intent intent = new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, REQUEST_PICK);
            }

            @Override
            public void permissFailure() {

            }
        });
    }

    /**
     * 拍照
     */
    private void takePhotoone() {
        cameraPermiss(new PermissCallBack() {
            @Override
            public void permissSuccess() {
                // A null directory means no storage is available, and the user gets a toast
                // instead of the camera.
                File imgDir = FileDeskAllocator.
                        allocateAvaterDir(mContext, false);
                if (imgDir != null) {
                    // 系统拍照
                    Intent intent = new Intent(
                            MediaStore.ACTION_IMAGE_CAPTURE);
                    // The file name comes from the current time in milliseconds, for example
                    // 1700000000000.png.
                    String upLoadFitName = System
                            .currentTimeMillis() + ".png";
                    File file = new File(imgDir, upLoadFitName);
                    cameraFile = file.getPath();
                    Uri photoUri;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        photoUri = FileProvider.getUriForFile(mContext,
                                "com.melritra.zailuliang.provider", file);
                    } else {
                        photoUri = Uri.fromFile(file);
                    }
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                    startActivityForResult(intent, CAMERA);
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled. Cancelled camera, gallery or crop screens change
        // nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // The camera writes to cameraFile, so that path, not the returned Intent, is
                // handed to the crop screen.
                case CAMERA:
                    // 系统相机返回
                    if (!StringUtils.isNullWithTrim(cameraFile)) {
                        Intent cropImgIntent = new Intent(
                                GardenWatchSecretActivity.this,
                                CropImgActivity.class);
                        cropImgIntent.putExtra(
                                "IMG_FILEPATH",
                                cameraFile);

                        startActivityForResult(cropImgIntent,
                                REQUEST_IMG_CROP);
                    } else {
                        ToastUtils.showShortToast(mContext,
                                MineTipStringUtils.uploadFilesPathError());
                    }
                    break;
                case REQUEST_IMG_CROP:
                    // 裁剪返回
                    String imgPath = data
                            .getStringExtra("RESULT_DATA_FILEPATH");
                    if (imgPath != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("PICK_TYPE", imgPath);
                        IntentUtils.showActivityForResult(GardenWatchSecretActivity.this,
                                GardenPutPicsSecretActivity.class,
                                bundle, PUT_SECRET_RESULT_CODE);
                    } else {
                        ToastUtils.showShortToast(mContext,
                                MineTipStringUtils.uploadFilesPathError());
                    }
                    break;
                case REQUEST_PICK:
                    // Turns the gallery Uri into a file path through the MediaStore DATA column.
                    // The cursor is closed in finally. A null cursor or an empty result leaves
                    // filePath null, which shows a toast.
                    String filePath = null;
                    Uri selectedImageUri = data.getData();
                    String[] filePathColumn = {MediaStore.Images.Media.DATA};
                    Cursor cursor = getContentResolver().query(selectedImageUri,
                            filePathColumn, null, null, null);
                    if (cursor != null) {
                        try {
                            if (cursor.moveToFirst()) {
                                int columnIndex = cursor
                                        .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                                filePath = cursor.getString(columnIndex);
                            }
                        } finally {
                            cursor.close();
                        }
                    }
                    if (!StringUtils.isNullWithTrim(filePath)) {
                        Intent cropImgIntent = new Intent(
                                GardenWatchSecretActivity.this,
                                CropImgActivity.class);
                        cropImgIntent.putExtra(
                                "IMG_FILEPATH",
                                filePath);

                        startActivityForResult(cropImgIntent,
                                REQUEST_IMG_CROP);
                    } else {
                        ToastUtils.showShortToast(mContext,
                                MineTipStringUtils.getPictureFailure());
                    }
                    break;
            }
        }
    }

    private void setSecretType(GardenLookSecretBean gardenLookSecretBean) {
        // getType can return null for an unknown typeId. Each branch below then falls back to
        // garden_default_tag_bg.
        GardenBgType gardenBgType = GardenBgType.getType(gardenLookSecretBean.typeId);
        // With no type picture, the bundled background for the type is used, or the general
        // default.
        if (StringUtils.isNullWithTrim(gardenLookSecretBean.typePic)) {
            //使用默认背景
            if (gardenBgType != null) {
                mLooksecretRootIv.setImageBitmap(BitmapUtils.readBitmap(mContext, gardenBgType.findByRes()));
            }else{
                mLooksecretRootIv.setImageBitmap(BitmapUtils.readBitmap(mContext, R.drawable.garden_default_tag_bg));
            }
        } else {
            //读取存储的图片
            String localImgPath = FileUtils.gardenTypeResPath(gardenLookSecretBean.typePic);
            GardenTypeDBBean gardenTypeDBBean = GardenSecretTypeBgDB.getInstance(mContext).queryObjByTypeId(gardenLookSecretBean.typeId);
            if (gardenTypeDBBean != null) {
                // The stored image is shown only if its file exists and decodes. A null bitmap
                // leaves the previous background in place.
                boolean fileExist = FileUtils.gardenTypeResFolderExist(gardenTypeDBBean.getTypePic());
                //从本地图片取得
                if (fileExist) {
                    Bitmap bitmap = BitmapUtils.getLoacalBitmap(gardenTypeDBBean.getTypePic());
                    if (bitmap != null) {
                        mLooksecretRootIv.setImageBitmap(bitmap);
                    }
                }else{
                    if (gardenBgType != null) {
                        mLooksecretRootIv.setImageBitmap(BitmapUtils.readBitmap(mContext, gardenBgType.findByRes()));
                    }else{
                        mLooksecretRootIv.setImageBitmap(BitmapUtils.readBitmap(mContext, R.drawable.garden_default_tag_bg));
                    }
                }
                // Downloads again when the stored path differs from the path derived from the
                // current typePic, or the file is missing. A changed typePic therefore replaces an
                // image that is still present.
                if (!gardenTypeDBBean.getTypePic().equals(localImgPath) || !fileExist) {
                    //下载图片
                    BitmapManager.get().gardenSavePic(mContext, gardenLookSecretBean.typePic, gardenLookSecretBean.typeId);
                }
            } else {
                // With no database row, the bundled background is shown now and the type picture
                // is downloaded for later cards.
                if (gardenBgType != null) {
                    mLooksecretRootIv.setImageBitmap(BitmapUtils.readBitmap(mContext, gardenBgType.findByRes()));
                }else{
                    mLooksecretRootIv.setImageBitmap(BitmapUtils.readBitmap(mContext, R.drawable.garden_default_tag_bg));
                }
                //下载图片
                BitmapManager.get().gardenSavePic(mContext, gardenLookSecretBean.typePic, gardenLookSecretBean.typeId);
            }
        }
    }

    /**
     * 发送已读
     */
    private void secretRead(String cid) {
        // The read notice is sent only with a login, using the user id and the card id.
        if (mLoginBean != null) {
            GardenHelper.secretRead(this, mLoginBean.id, cid);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the background bitmap and any video tagged "TAG". It also removes pending
        // handler messages so no NetStatus reaches the finished activity, and unbinds the views
        // last.
        mLooksecretRootIv.setImageBitmap(null);
        if (GSYVideoManager.instance().getPlayTag().equals("TAG")) {
            GSYVideoManager.onNoContinuedReleaseAllVideos();
        }
        mHandler.removeCallbacksAndMessages(null);
        mUnbinder.unbind();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses playback only when the player's current tag is "TAG", leaving other tags alone.
        if (GSYVideoManager.instance().getPlayTag().equals("TAG")) {
            GSYVideoManager.onPause();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Resumes on restart only when the current play tag is "TAG", matching the check in
        // onPause.
        if (GSYVideoManager.instance().getPlayTag().equals("TAG")) {
            GSYVideoManager.onResume();
        }
    }

}
