/*
 * Shows one of the user's own secrets and its discussion list in a refreshable list.
 * launchSecretDetails passes the id through the intent, initWidget reads it and requests page
 * mPage, and dispatchNetResponse hands the result to setData. setData appends discussions and, for
 * the first page only, builds a header for a video, a picture set or plain text. Each header calls
 * publicSetData for the shared counters and countdown, and setNoCommentView for the empty footer.
 * The video header reports uncached plays through mHandler, and onDestroy stops the player, the
 * timer and pending handler messages.
 */
package com.melritra.zailuliang.activity.secretgarden;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.secretgarden.GardenDiscussAdapter;
import com.melritra.zailuliang.adapter.secretgarden.GardenMySecretPictureAdapter;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.helper.CommonRequestHelper;
import com.melritra.zailuliang.data.helper.GardenHelper;
import com.melritra.zailuliang.data.helper.NetStatus;
import com.melritra.zailuliang.data.secretgarden.GardenSecretDetailsBean;
import com.melritra.zailuliang.data.secretgarden.GardenSecretDiscussBean;
import com.melritra.zailuliang.utils.GardenCountTimer;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.videoplayer.GSYVideoManager;
import com.melritra.zailuliang.videoplayer.builder.GSYVideoOptionBuilder;
import com.melritra.zailuliang.videoplayer.listener.GSYSampleCallBack;
import com.melritra.zailuliang.videoplayer.video.GardenVideoPlayer;
import com.melritra.zailuliang.view.CarouselPageIndicatorView;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 *秘密花园 - 我的秘密详情
 */
public class GardenMySecretDetailsActivity extends BaseTitleBarActivity {
    /**
     * Play tag given to the shared video manager; onPause, onResume and onDestroy act on the
     * manager only while its current tag equals this value.
     */
    private static final String TAG = "TAG";
    /**
     * Bundle key under which launchSecretDetails stores the secret id and initWidget reads it
     * back.
     */
    private static final String DETAILS_ID = "details_id";

    RelativeLayout mySecretRootLayout;
    AutoRefreshLayout mAutoRefreshLayout;

    private Unbinder mUnbinder;
    private String detailsId;//秘密ID

    /**
     * Backing list of the discussion adapter: cleared on a first-page response and appended to on
     * later pages. Its size decides whether the no-comment footer appears.
     */
    private List<GardenSecretDiscussBean> discussBeanList;
    private GardenDiscussAdapter mGardenDiscussAdapter;
    //用于计算秘密花园评论刷新页数
    private int mPage = 0;

    private int mMarginTop = 0;

    /**
     * Countdown shown in the header's time view; publicSetData cancels any earlier instance before
     * replacing it, and onDestroy cancels the last one.
     */
    GardenCountTimer timer;

    /**
     * Puts the id in a bundle under DETAILS_ID so that initWidget can read it from the intent.
     */
    public static void launchSecretDetails(Context context, String detailsId){
        Bundle bundle = new Bundle();
        bundle.putString(DETAILS_ID,detailsId);
        IntentUtils.showActivity(context, GardenMySecretDetailsActivity.class,bundle);
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.garden_activity_mysecret_details_layout);
        // Binds mySecretRootLayout and mAutoRefreshLayout; the returned unbinder is released in
        // onDestroy.
        mUnbinder = ButterKnife.bind(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitle(getResources().getString(R.string.garden_mysecret_title));
        detailsId = getIntent().getStringExtra(DETAILS_ID);
        discussBeanList = new ArrayList<>();
        mGardenDiscussAdapter = new GardenDiscussAdapter(mContext,discussBeanList);

        mAutoRefreshLayout.setItemSpacing(0);
        mAutoRefreshLayout.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        // Only loading at the end is enabled, so onRefresh stays empty and onLoadMore requests the
        // next discussion page with the current mPage.
        mAutoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.PULL_FROM_END);
        mAutoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                GardenMySecretDetailsActivity.this.loadUpData();
            }
        });
        mAutoRefreshLayout.setAdapter(mGardenDiscussAdapter);


        // Shows the loading state and requests page 0; the header is built later, when that
        // response reaches setData.
        loadData();
    }

    /**
     * 文字控件赋值
     * @param bean
     */
    private void txtView(GardenSecretDetailsBean bean) {
        // The text header is inflated without a parent and installed as the list header before its
        // views are filled.
        View headView = LayoutInflater.from(mContext).inflate(R.layout.garden_item_mysecret_details_txt_head, null);
        TextView watchNumberTv = (TextView) headView.findViewById(R.id.watch_number_tv);
        TextView timeTv = (TextView) headView.findViewById(R.id.time_tv);
        TextView secretMsgTv = (TextView) headView.findViewById(R.id.secret_msg_tv);
        LinearLayout discussLayout = (LinearLayout) headView.findViewById(R.id.discuss_layout);
        TextView discussNumTv = (TextView) headView.findViewById(R.id.discuss_num_tv);

        mAutoRefreshLayout.setHeaderView(headView);

        // Both sizes are converted from dp to px and back to sp, so setTextSize, which takes sp,
        // receives values matching 15 dp and 18 dp on this device.
        final int mDefatulTxtSize = DensityUtils.px2sp(mContext,DensityUtils.dip2px(mContext,15));
        final int mMaxTxtSize = DensityUtils.px2sp(mContext,DensityUtils.dip2px(mContext,18));

        publicSetData(bean, watchNumberTv, timeTv, secretMsgTv, discussLayout, discussNumTv);
        setNoCommentView(headView);
        // The size check is posted so it runs after the text has been laid out; before layout,
        // getLineCount reports 0. A 3-line, 60-character message gets the 18 dp size, while a
        // 5-line message or one of 100 or more characters gets 15 dp.
        secretMsgTv.post(new Runnable() {
            @Override
            public void run() {
                if (secretMsgTv.getLineCount() < 4 && secretMsgTv.length() < 100){
                    secretMsgTv.setTextSize(mMaxTxtSize);
                    return;
                }
                secretMsgTv.setTextSize(mDefatulTxtSize);
            }
        });
    }

    /**
     * Fills the fields shared by all three header kinds and restarts the countdown; each header
     * builder calls it once.
     */
    private void publicSetData(GardenSecretDetailsBean bean, TextView watchNumberTv, TextView timeTv, TextView msgTv, LinearLayout discussLayout, TextView discussNumTv) {
        // A null or blank message hides the text view instead of leaving an empty line.
        if (!StringUtils.isNullWithTrim(bean.msg)){
            msgTv.setVisibility(View.VISIBLE);
            msgTv.setText(bean.msg);
        }else {
            msgTv.setVisibility(View.GONE);
        }
        watchNumberTv.setText(Util.hintNum(bean.viewCount));
        discussNumTv.setText(String.format(getString(R.string.garden_discuss_num_tips),""+bean.replyCount));

        // The discussion heading appears only when this response carries at least one discussion.
        if (bean.discussList != null && bean.discussList.size() > 0){
            discussLayout.setVisibility(View.VISIBLE);
        }else {
            discussLayout.setVisibility(View.GONE);
        }

        // A missing or blank lefttime counts as 0; a non-numeric string makes parseLong throw
        // NumberFormatException.
        long lefttime = 0;
        if (!StringUtils.isNullWithTrim(bean.lefttime)){
            lefttime = Long.parseLong(bean.lefttime);
        }

        int id = bean.id;
        // The time view is tagged with the secret id, the same id that is given to the timer.
        timeTv.setTag(id);
        // Cancelling first keeps a single timer writing to the time view when a new header is
        // built.
        if (timer != null){
            timer.cancel();
        }
        // lefttime is scaled by 1000 before it reaches the timer, so "90" becomes 90000.
        timer = new GardenCountTimer(lefttime*1000, 10, id);
        timer.start();
        timer.setShowTxt(timeTv);
    }

    /**
     * 视频控件赋值
     * @param bean
     */
    private void videoPlay(final GardenSecretDetailsBean bean) {
        // The video header is installed as the list header before its views are filled.
        View headView = LayoutInflater.from(mContext).inflate(R.layout.garden_item_mysecret_details_video_head_layout, null);
        mAutoRefreshLayout.setHeaderView(headView);

        TextView watchNumberTv = (TextView) headView.findViewById(R.id.watch_number_tv);
        TextView timeTv = (TextView) headView.findViewById(R.id.time_tv);
        TextView secretMsgTv = (TextView) headView.findViewById(R.id.garden_secret_tv);
        LinearLayout discussLayout = (LinearLayout) headView.findViewById(R.id.discuss_layout);
        TextView discussNumTv = (TextView) headView.findViewById(R.id.discuss_num_tv);

        publicSetData(bean, watchNumberTv, timeTv, secretMsgTv, discussLayout, discussNumTv);
        final GardenVideoPlayer gardenVideoPlayer = (GardenVideoPlayer) headView.findViewById(R.id.garden_video_player);
        CardView videoCardView = (CardView) headView.findViewById(R.id.garden_video_cardview);
        // The card height is the screen width minus 20 dp, and the card has 10 dp side margins, so
        // the card is square. On a 1080 px screen at density 3, the height is 1020 px and the
        // width is 1080 − 2×30 = 1020 px.
        int cardHeight = BaseApplication.getInstance().mScreenW - DensityUtils.dip2px(mContext,20);
        LinearLayout.LayoutParams lp =new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, cardHeight);
        int margin = DensityUtils.dip2px(mContext,10);
        lp.setMargins(margin,0,margin,0);
        videoCardView.setLayoutParams(lp);

        //#####------------视频播放------------######
        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();

        // The lifecycle methods compare the manager's play tag against TAG before pausing,
        // resuming or releasing.
        gsyVideoOption.setPlayTag(TAG)
                .setPlayPosition(0);
        // When pictures exist, the first one is loaded into a full-size, center-cropped cover
        // view.
        if (bean.pics != null &&bean.pics.length>0){
            ImageView thumbImageView = new ImageView(mContext);
            thumbImageView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            //增加封面
            BitmapManager.get().display(thumbImageView,bean.pics[0]);
            gsyVideoOption.setThumbImageView(thumbImageView)
                    .setThumbPlay(true);
        }
        gsyVideoOption.setUrl(bean.video).setCacheWithPlay(true);
        gardenVideoPlayer.setVideoAllCallBack(new GSYSampleCallBack(){
            @Override
            public void onStartPrepared(String url, Object... objects) {
                super.onStartPrepared(url, objects);
                // When getCachFile returns false for this URL, the play is reported through
                // commonVideoCnt, and mHandler receives the result.
                if (!gardenVideoPlayer.getCachFile(bean.video)){
                    CommonRequestHelper.commonVideoCnt(mContext, 3, "" + bean.id, bean.video, mHandler);
                }
            }
        });
        // build applies the collected options to the player view, so every option setter must run
        // before it.
        gsyVideoOption.build(gardenVideoPlayer);

        setNoCommentView(headView);
    }

    /**
     * 图集控件赋值
     * @param bean
     */
    private void pictureView(GardenSecretDetailsBean bean) {
        View headView = LayoutInflater.from(mContext).inflate(R.layout.garden_item_mysecret_details_picture_head, null);
        mAutoRefreshLayout.setHeaderView(headView);
        TextView watchNumberTv = (TextView) headView.findViewById(R.id.watch_number_tv);
        TextView timeTv = (TextView) headView.findViewById(R.id.time_tv);
        ViewPager pager = (ViewPager) headView.findViewById(R.id.garden_picture_viewpager);
        CardView videoCardView = (CardView) headView.findViewById(R.id.garden_video_cardview);
        TextView atlasTv = (TextView) headView.findViewById(R.id.garden_atlas_tv);
        TextView secretTv = (TextView) headView.findViewById(R.id.garden_secret_tv);
        LinearLayout discussLayout = (LinearLayout) headView.findViewById(R.id.discuss_layout);
        TextView discussNumTv = (TextView) headView.findViewById(R.id.discuss_num_tv);

        // Uses the same square sizing as the video card.
        int cardHeight = BaseApplication.getInstance().mScreenW - DensityUtils.dip2px(mContext,20);
        LinearLayout.LayoutParams lp =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, cardHeight);
        int margin = DensityUtils.dip2px(mContext,10);
        lp.setMargins(margin,0,margin,0);
        videoCardView.setLayoutParams(lp);

        final CarouselPageIndicatorView gardenIndicatorLayout = (CarouselPageIndicatorView) headView.findViewById(R.id.garden_indicator_layout);
        String[] pics = bean.pics;
        // The count badge starts hidden and shows only for two or more pictures. Three pictures
        // show "3" and three indicators, with the first one selected; one picture shows neither.
        atlasTv.setVisibility(View.GONE);
        // With null pics, no adapter is set; setData only calls this method when the array has at
        // least one entry.
        if (pics != null){
            if (pics.length > 1){
                gardenIndicatorLayout.addIndicator(pics.length);
                atlasTv.setVisibility(View.VISIBLE);
                atlasTv.setText(""+pics.length);
                gardenIndicatorLayout.setSelPosition(0);
            }
            GardenMySecretPictureAdapter gardenMySecretPictureAdapter = new GardenMySecretPictureAdapter(mContext,pics);
            pager.setAdapter(gardenMySecretPictureAdapter);
        }
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the selected indicator in step with the swiped page.
                gardenIndicatorLayout.setSelPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        publicSetData(bean, watchNumberTv, timeTv, secretTv, discussLayout, discussNumTv);
        setNoCommentView(headView);
    }

    /**
     * Headers are built after setData has added the first page's discussions, so the "no comments"
     * footer appears only when that page brought none. It also clears the load-more text.
     */
    private void setNoCommentView(View headView) {
        if (discussBeanList.size() == 0){
            View noDataView = LayoutInflater.from(mContext).inflate(R.layout.garden_item_discuss_nodata_layout, null);
            LoadDataView loadDataView = (LoadDataView) noDataView.findViewById(R.id.garden_load_data_view);
            loadDataView.loadNoData("暂无评论!");
            mAutoRefreshLayout.setFooterView(noDataView);
            mAutoRefreshLayout.setMoreTv("");
        }
    }

    /**
     * Shows the loading state before the first request; loadSuccess in dispatchNetResponse ends
     * it.
     */
    private void loadData(){
        loading();
        loadUpData();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses and resumes the shared player only when its current tag is this screen's
        // play tag.
        if (GSYVideoManager.instance().getPlayTag().equals(TAG)) {
            GSYVideoManager.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (GSYVideoManager.instance().getPlayTag().equals(TAG)) {
            GSYVideoManager.onResume();
        }
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    private void loadUpData(){
        // Sends mPage as it stands; setData advances it only after a page of more than 10
        // discussions.
        GardenHelper.secretDetail(this,""+detailsId,mPage);
    }

    @Override
    protected void dispatchNetResponse(String code, int reponseTag, String message, Object object) {
        super.dispatchNetResponse(code,reponseTag,message,object);
        // Only responses tagged 70149 are handled, after the base class has seen them. Code "500"
        // with a details bean goes to setData, and "-1" is shown as a failure at the current page.
        // Any other code, or "500" without a bean, counts as no data and ends load-more.
        if (reponseTag == 70149){
            loadSuccess();
            mAutoRefreshLayout.onRefreshComplete();
            if ("500".equalsIgnoreCase(code)){
                if (object != null && object instanceof GardenSecretDetailsBean){
                    setData((GardenSecretDetailsBean)object);
                }else {
                    loadNoData(mPage);
                    mAutoRefreshLayout.onLoadMoreFinish();
                }
            }else if ("-1".equalsIgnoreCase(code)){
                loadFailure(mPage);
                mAutoRefreshLayout.onLoadMoreError();
            }else {
                loadNoData(mPage);
                mAutoRefreshLayout.onLoadMoreFinish();
            }
        }
    }

    private void setData(GardenSecretDetailsBean object) {
        if (object == null){
            return;
        }
        // 头部只在首页数据返回时创建
        boolean isFirstPage = mPage == 0;
        // isFirstPage is captured above because mPage may be incremented below, before the header
        // check runs.
        if (mPage == 0){
            discussBeanList.clear();
        }
        // Discussions are added before the header is built, so setNoCommentView sees the real
        // count.
        if (object.discussList != null && object.discussList.size() > 0){
            discussBeanList.addAll(object.discussList);
            mGardenDiscussAdapter.notifyDataSetChanged();
        }
        // More than 10 discussions advances the page and keeps load-more open: 11 items move mPage
        // from 0 to 1. Ten or fewer end loading.
        if (object.discussList != null && object.discussList.size() > 10){
            mPage ++;
            mAutoRefreshLayout.onLoadMoreSuccesse();
        }else {
            mAutoRefreshLayout.onLoadMoreFinish();
        }


        // Header kind priority: a non-blank video first, then a non-empty picture array, otherwise
        // text.
        if (isFirstPage){
            //先判断视频是否存在
            if (!StringUtils.isNullWithTrim(object.video)){
                videoPlay(object);
            }else if(object.pics != null && object.pics.length > 0){
                //判断图集存在
                pictureView(object);

            }else {
                //不存在则展示文字
                txtView(object);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Releases players only while this screen's tag is current. It cancels the countdown and
        // drops pending handler messages so none arrive after the activity is gone, and it unbinds
        // before super.
        if (GSYVideoManager.instance().getPlayTag().equals(TAG)) {
            GSYVideoManager.onNoContinuedReleaseAllVideos();
        }
        if (timer != null){
            timer.cancel();
        }
        mHandler.removeCallbacksAndMessages(null);
        mUnbinder.unbind();
        super.onDestroy();
    }

    /**
     * Receives video count results. For tag 4153, info "502" sets the app-wide VIDEO_FLOW_FLAG,
     * "500" clears it and any other value leaves it unchanged. Returning false lets the Handler's
     * own handleMessage run too.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            NetStatus netStatus = (NetStatus) msg.obj;
            if (netStatus.reponseTag == 4153){
                if ("502".equals(netStatus.info)) { // 超出流量
                    BaseApplication.VIDEO_FLOW_FLAG = true;
                } else if ("500".equals(netStatus.info)) {
                    BaseApplication.VIDEO_FLOW_FLAG = false;
                }
                OLog.d("Video_Cnt_Status", "Video_Cnt_Status: " + netStatus.info);
            }
            return false;
        }
    });
}
