/*
 * Binds a RecyclerView of posts in three layouts — text, image and video — chosen from each bean's
 * type, with a shared author footer filled by setBottomInfo. Callers steer it through fields read
 * at bind time. isMove switches multi-picture posts between a cover image and a swipeable pager.
 * mPlayVideoBean asks the matching video item to start playing. The two click listeners must be
 * set before items are bound. setIsMove and notifyPlayVideo rebind only position 0. Each holder
 * also records itself in a field on every bind. The holders are inner classes so their
 * constructors can size the content area from mW.
 */
package com.melritra.zailuliang.adapter.secretgarden;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.secretgarden.GardenLookSecretBean;
import com.melritra.zailuliang.listener.VideoPreparedListener;
import com.melritra.zailuliang.videoplayer.builder.GSYVideoOptionBuilder;
import com.melritra.zailuliang.videoplayer.listener.GSYSampleCallBack;
import com.melritra.zailuliang.videoplayer.video.GardenVideoPlayer;
import com.melritra.zailuliang.view.CarouselPageIndicatorView;
import com.melritra.zailuliang.view.CircleImageView;

import java.util.List;

/**
 * @功能描述 查看秘密
 */
public class GardenWatchSecretAdapter extends RecyclerView.Adapter {
    /**
     * Used as the play tag in every video option builder, and as the log tag when a video starts
     * preparing.
     */
    public static final String TAG="TAG";

    private Context mContext;
    private List<GardenLookSecretBean> mList;
    /**
     * View-type codes. Image (2) and video (3) match the bean.type values that select them; any
     * other type value yields text (1).
     */
    private final int TYPE_MODE_TEXT = 1;
    private final int TYPE_MODE_VIDEO = 3;
    private final int TYPE_MODE_IMAGE = 2;
    /**
     * Screen width minus 30 dp in px. Each holder uses it as the height of its content area, so
     * 1080 px with dip2px(30)=90 gives a 990 px tall area.
     */
    private int mW;
    private View.OnClickListener mStateClickListener;
    private View.OnClickListener mBackStateClickListener;

    /**
     * Each field holds the most recently bound holder of its kind. The listeners created in
     * onBindViewHolder capture the views of their own holder instead of reading these fields.
     */
    private ViewHolderText mViewHolderText = null;
    private ViewHolderVideo mViewHolderVideo = null;
    private ViewHolderImage mViewHolderImage = null;

    /**
     * Scratch slot for the sex icon. setBottomInfo overwrites it on every call, so it carries
     * nothing between items.
     */
    private Drawable drawable = null;
    private BitmapManager mImageLoader = BitmapManager.get();
    private int mDefatulTxtSize;
    private int mMaxTxtSize;
    /**
     * true shows a multi-picture post as its first image with a count. false shows the pager with
     * indicators.
     */
    private boolean isMove=true;

    /**
     * Only position 0 is rebound, so other image items pick up the new mode the next time they are
     * bound.
     */
    public void setIsMove(boolean isMove) {
        this.isMove = isMove;
        notifyItemChanged(0);
    }
    /**
     * Pending play request. It stays set until a video item with the same id is bound.
     */
    private GardenLookSecretBean mPlayVideoBean;
    private VideoPreparedListener mVideoPreparedListener;

    public void setOnVideoPreparedListener(VideoPreparedListener mVideoPreparedListener) {
        this.mVideoPreparedListener = mVideoPreparedListener;
    }

    /**
     * Changes the mode without any rebind; it takes effect at each item's next bind.
     */
    public void noNotifyIsMove(boolean isMove) {this.isMove = isMove;}

    /**
     * 播放视频
     * @param playVideoBean
     */
    public void notifyPlayVideo(GardenLookSecretBean playVideoBean) {
        // Like setIsMove, this rebinds only position 0. A requested video elsewhere waits for its
        // own next bind.
        this.mPlayVideoBean=playVideoBean;
        notifyItemChanged(0);
    }

    public GardenWatchSecretAdapter(Context context, List<GardenLookSecretBean> list) {
        this.mContext = context;
        this.mList = list;

        mW = DensityUtils.getScreenW(mContext)- DensityUtils.dip2px(mContext,30);
        // 15 dp and 18 dp are converted to px and then to sp, because TextView.setTextSize(float)
        // takes scaled-pixel units.
        mDefatulTxtSize = DensityUtils.px2sp(mContext, DensityUtils.dip2px(context, 15));
        mMaxTxtSize = DensityUtils.px2sp(mContext, DensityUtils.dip2px(context, 18));
    }

    @Override
    public int getItemViewType(int position) {
        // A bean.type of 2 maps to image and 3 to video. Every other value, including 0 or unknown
        // codes, falls through to text.
        GardenLookSecretBean bean = mList.get(position);
        if (bean.type == 2) {//图片
            return TYPE_MODE_IMAGE;
        } else if (bean.type == 3) {//视频
            return TYPE_MODE_VIDEO;
        } else {//文字
            return TYPE_MODE_TEXT;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than text or video inflates the image layout.
        if (viewType == TYPE_MODE_TEXT) {//文字
            View view = LayoutInflater.from(mContext).inflate(R.layout.garden_watch_secret_text_item, parent, false);
            return new ViewHolderText(view);
        } else if (viewType == TYPE_MODE_VIDEO) {//视频
            View view = LayoutInflater.from(mContext).inflate(R.layout.garden_watch_secret_video_item, parent, false);
            return new ViewHolderVideo(view);
        } else {//图文
            View view = LayoutInflater.from(mContext).inflate(R.layout.garden_watch_secret_image_item, parent, false);
            return new ViewHolderImage(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed from the same bean that onCreateViewHolder used, so the cast in
        // each case matches the holder's class.
        int mode = getItemViewType(position);
        GardenLookSecretBean bean = mList.get(position);
        switch (mode) {
            case TYPE_MODE_TEXT:
                mViewHolderText = (ViewHolderText) holder;

                // Text posts pass no title view; their title view is hidden in the holder's
                // constructor.
                setBottomInfo(mViewHolderText.headView, mViewHolderText.nameTv, mViewHolderText.sexAgeTv, mViewHolderText.rankTv, null, bean);

                if (!StringUtils.isNullWithTrim(bean.msg)) {
                    mViewHolderText.contentTv.setText(bean.msg);

                    // Short posts get the larger size. A 40-character message uses the 18 dp size;
                    // a 150-character one uses 15 dp.
                    if (bean.msg.length()<100) {//最大
                        mViewHolderText.contentTv.setTextSize(mMaxTxtSize);
                    } else {//默认
                        mViewHolderText.contentTv.setTextSize(mDefatulTxtSize);
                    }
                }else{
                    mViewHolderText.contentTv.setText("");
                }
                break;
            case TYPE_MODE_IMAGE:
                mViewHolderImage = (ViewHolderImage) holder;

                setBottomInfo(mViewHolderImage.headView, mViewHolderImage.nameTv, mViewHolderImage.sexAgeTv, mViewHolderImage.rankTv, mViewHolderImage.titleTv, bean);
                if (!StringUtils.isNullWithTrim(bean.msg)) {
                    mViewHolderImage.titleTv.setText(bean.msg);
                }

                // These views are reset on every bind because holders are recycled. A post with
                // one picture, or none, ends with the cover showing, no count and no click
                // handling.
                mViewHolderImage.gardenAtlasTv.setVisibility(View.GONE);
                mViewHolderImage.gardenNoStateLayout.setVisibility(View.VISIBLE);
                mViewHolderImage.gardenStateLayout.setVisibility(View.GONE);
                mViewHolderImage.gardenNoStateLayout.setOnClickListener(null);
                mViewHolderImage.gardenImageCardview.setOnClickListener(null);

                // Only the first picture is shown as the cover. The count and the two modes apply
                // only when there are at least two pictures.
                if (null!=bean.pics&&bean.pics.length>0){//显示图片
                    mImageLoader.display(mViewHolderImage.imageIv,bean.pics[0]);

                    if (bean.pics.length>1){//设置图片集
                        mViewHolderImage.gardenAtlasTv.setVisibility(View.VISIBLE);
                        mViewHolderImage.gardenAtlasTv.setText(""+bean.pics.length);
                        // In cover mode a tap on the cover goes to mStateClickListener, which is
                        // only attached if it was set before this bind.
                        if (isMove){//默认显示图片
                            mViewHolderImage.gardenNoStateLayout.setVisibility(View.VISIBLE);
                            mViewHolderImage.gardenStateLayout.setVisibility(View.GONE);
                            if (mStateClickListener!=null){
                                mViewHolderImage.gardenNoStateLayout.setOnClickListener(mStateClickListener);
                            }
                        }else{//图片列表
                            mViewHolderImage.gardenNoStateLayout.setVisibility(View.GONE);
                            mViewHolderImage.gardenStateLayout.setVisibility(View.VISIBLE);

                            GardenMySecretPictureAdapter adapter = new GardenMySecretPictureAdapter(mContext, bean.pics);
                            mViewHolderImage.gardenPictureViewpager.setAdapter(adapter);

                            if (null!=bean.pics){
                                if (bean.pics.length>1){
                                    // The indicator receives the picture count and starts on the
                                    // first one, matching the pager's first page.
                                    mViewHolderImage.gardenIndicatorLayout.addIndicator(bean.pics.length);
                                    mViewHolderImage.gardenIndicatorLayout.setSelPosition(0);

                                }

                                GardenMySecretPictureAdapter mAdapater = new GardenMySecretPictureAdapter(mContext, bean.pics);
                                mViewHolderImage.gardenPictureViewpager.setAdapter(mAdapater);
                            }

                            // The local copy ties the page listener to this holder's indicator.
                            // mViewHolderImage may already point at another holder by the time a
                            // page changes.
                            final CarouselPageIndicatorView indicatorView = mViewHolderImage.gardenIndicatorLayout;
                            // Clearing first keeps page listeners from piling up each time the
                            // same pager is rebound.
                            mViewHolderImage.gardenPictureViewpager.clearOnPageChangeListeners();
                            mViewHolderImage.gardenPictureViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                @Override
                                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                                }

                                @Override
                                public void onPageSelected(int position) {
                                    //滑动ViewPager时小圆点也随着改变
                                    indicatorView.setSelPosition(position);

                                }

                                @Override
                                public void onPageScrollStateChanged(int state) {

                                }
                            });

                            // In pager mode a tap on the card goes to mBackStateClickListener.
                            if (mBackStateClickListener!=null){
                                mViewHolderImage.gardenImageCardview.setOnClickListener(mBackStateClickListener);
                            }

                            // Both taps and swipes on the pager reach the back-state listener
                            // through this touch handler. It records where the finger went down,
                            // and on release judges whether the movement was small enough to count
                            // as a tap.
                            mViewHolderImage.gardenPictureViewpager.setOnTouchListener(new View.OnTouchListener() {
                                private float startX=0,startY=0;

                                @Override
                                public boolean onTouch(View v, MotionEvent event) {
                                    switch (event.getAction()){
                                        case MotionEvent.ACTION_DOWN:
                                            startX = event.getX();
                                            startY = event.getY();
                                            break;
                                        case MotionEvent.ACTION_UP:
                                            float x = event.getX();
                                            float y = event.getY();
                                            float disX = Math.abs(x - startX);
                                            float disY = Math.abs(y - startY);
                                            // A tap means less than 50 px of movement on both
                                            // axes. Down at (100,200) and up at (130,220) moves 30
                                            // and 20, so it counts and the listener is called with
                                            // a null View. Up at (300,210) moves 200 horizontally
                                            // and is treated as a swipe.
                                            if (disX<50&&disY<50){
                                                mBackStateClickListener.onClick(null);
                                            }
                                            break;
                                    }
                                    // Returning false leaves the event to the ViewPager, so
                                    // swiping still works after a tap is detected.
                                    return false;
                                }
                            });

                        }

                    }

                }
                break;
            case TYPE_MODE_VIDEO:
                mViewHolderVideo = (ViewHolderVideo) holder;
                setBottomInfo(mViewHolderVideo.headView, mViewHolderVideo.nameTv, mViewHolderVideo.sexAgeTv, mViewHolderVideo.rankTv, mViewHolderVideo.titleTv, bean);
                if (!StringUtils.isNullWithTrim(bean.msg)) {
                    mViewHolderVideo.titleTv.setText(bean.msg);
                }

                // A new option set is built on every bind and applied to this holder's player, so
                // a recycled player takes the new URL, position and cover.
                GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
                gsyVideoOption.setPlayTag(TAG);
                gsyVideoOption.setPlayPosition(position);
                // A fresh thumbnail view is made each bind and shows the first picture when there
                // is one.
                ImageView thumb = new ImageView(mContext);
                thumb.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);

                if (null!=bean.pics&&bean.pics.length>0){
                    BitmapManager.get().display(thumb,bean.pics[0]);
                }

                gsyVideoOption.setThumbImageView(thumb);
                gsyVideoOption.setThumbPlay(true);
                gsyVideoOption.setCacheWithPlay(false);

                gsyVideoOption.setUrl(bean.video);
                gsyVideoOption.build( mViewHolderVideo.gardenVideoPlayer);
                // The bean is stored on the player, so the prepare callback reports the post this
                // player currently shows.
                mViewHolderVideo.gardenVideoPlayer.setTag(bean);
                final GardenVideoPlayer videoPlayer = mViewHolderVideo.gardenVideoPlayer;
                // The callback is replaced on every bind. When the player starts preparing, it
                // passes the bean and the player's cache file for the bean's video URL to the
                // listener, if one is set.
                mViewHolderVideo.gardenVideoPlayer .setVideoAllCallBack(new GSYSampleCallBack(){
                    @Override
                    public void onStartPrepared(String url, Object... objects) {
                        super.onStartPrepared(url, objects);

                        // This reads the player of the holder that created this callback.
                        GardenLookSecretBean tag = (GardenLookSecretBean) videoPlayer.getTag();
                        OLog.d(TAG,tag.video);
                        if (mVideoPreparedListener!=null){
                            mVideoPreparedListener.onPreparedSucced(tag, videoPlayer.getCachFile(tag.video));
                        }
                    }
                });

                // Playback is started by simulating a tap on the start button. mPlayVideoBean is
                // cleared after the tap, so later rebinds of that item do not tap it again.
                if (mPlayVideoBean!=null&&mPlayVideoBean.id==bean.id){
                    mViewHolderVideo.gardenVideoPlayer.getStartButton().performClick();
                    mPlayVideoBean = null;
                }
                break;
        }
    }

    //设置底部昵称、性别、等级、标题
    private void setBottomInfo(CircleImageView headView, TextView nameTv, TextView sexAgeTv, TextView rankTv, TextView titleTv, GardenLookSecretBean bean) {
        // Only image and video posts pass a title view. A blank message clears the title so a
        // recycled view does not keep old text.
        if (titleTv!=null){//用于图文和视频
            if (!StringUtils.isNullWithTrim(bean.msg)) {
                titleTv.setText(bean.msg);
            } else {
                titleTv.setText("");
            }
        }

        // The level is shown with an "LV" prefix; level 5 shows "LV5".
        rankTv.setText("LV" + bean.level);
        if (!StringUtils.isNullWithTrim(bean.nickname)) {
            nameTv.setText(bean.nickname);
        } else {
            nameTv.setText("");
        }
        //0没选择。1男。2女
        switch (bean.sex) {
            case 1:
                drawable = mContext.getResources().getDrawable(R.drawable.sex_man_icon);
                // setCompoundDrawables draws with the bounds already set on the drawable, so they
                // are set to its minimum size first.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                sexAgeTv.setText("" + bean.age);
                sexAgeTv.setCompoundDrawables(drawable, null, null, null);
                sexAgeTv.setBackground(mContext.getResources().getDrawable(R.drawable.garden_info_man_shape));
                break;
            case 2:
                drawable = mContext.getResources().getDrawable(R.drawable.sex_woman_icon);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                sexAgeTv.setText("" + bean.age);
                sexAgeTv.setCompoundDrawables(drawable, null, null, null);
                sexAgeTv.setBackground(mContext.getResources().getDrawable(R.drawable.garden_info_woman_shape));
                break;
        }
        // This runs after the switch and overrides it. A blank age or sex 0 shows "未知" with no
        // icon and the unknown background, even when sex is 1 or 2.
        if (StringUtils.isNullWithTrim(bean.age)||bean.sex==0) {
            sexAgeTv.setText("未知");
            sexAgeTv.setCompoundDrawables(null,null,null,null);
            sexAgeTv.setBackground(mContext.getResources().getDrawable(R.drawable.garden_info_unknown_shape));
        }
        // A blank avatar URL shows the default icon, so a recycled view does not keep another
        // author's picture.
        if (!StringUtils.isNullWithTrim(bean.headimage)) {
            mImageLoader.display(headView, bean.headimage);
        }else{
            headView.setImageResource(R.drawable.cs_my_head_default_icon);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mList == null ? 0 : mList.size();
    }

    /**
     * Read only while binding image posts with several pictures in cover mode, so it must be set
     * before those items are bound or rebound.
     */
    public void setStateClickListener(View.OnClickListener mStateClickListener) {
        this.mStateClickListener = mStateClickListener;
    }

    /**
     * Used by pager-mode image posts for both card clicks and pager taps. The pager path calls it
     * with a null View.
     */
    public void setOnBackStateClickListener(View.OnClickListener mBackStateClickListener) {
        this.mBackStateClickListener = mBackStateClickListener;
    }

    //文字
    public class ViewHolderText extends RecyclerView.ViewHolder {
        /**
         * Fields are filled once in the constructor, and each bind reuses them for the text
         * layout.
         */
        CircleImageView headView;
        TextView nameTv;
        TextView sexAgeTv;
        TextView rankTv;
        TextView titleTv;
        ImageView imageIv;
        TextView contentTv;
        FrameLayout centerContentFl;

        public ViewHolderText(View itemView) {
            super(itemView);
            headView = (CircleImageView) itemView.findViewById(R.id.head_icon_iv);
            nameTv = (TextView) itemView.findViewById(R.id.name_tv);
            sexAgeTv = (TextView) itemView.findViewById(R.id.sex_age_tv);
            rankTv = (TextView) itemView.findViewById(R.id.rank_tv);
            titleTv = (TextView) itemView.findViewById(R.id.title_tv);
            // INVISIBLE hides the title but keeps its space in the layout.
            titleTv.setVisibility(View.INVISIBLE);
            imageIv = (ImageView) itemView.findViewById(R.id.image_iv);
            contentTv = (TextView) itemView.findViewById(R.id.content_tv);

            centerContentFl = (FrameLayout) itemView.findViewById(R.id.center_content_fl);

            // The content area is sized once per holder from mW; binding never changes it.
            centerContentFl.getLayoutParams().height = mW;
        }
    }

    //图片
    public class ViewHolderImage extends RecyclerView.ViewHolder {
        CircleImageView headView;
        TextView nameTv;
        TextView sexAgeTv;
        TextView rankTv;
        TextView titleTv;
        FrameLayout centerContentFl;
        RelativeLayout gardenNoStateLayout;
        ImageView imageIv;
        TextView gardenAtlasTv;
        RelativeLayout gardenStateLayout;
        ViewPager gardenPictureViewpager;
        CarouselPageIndicatorView gardenIndicatorLayout;
        CardView gardenImageCardview;

        public ViewHolderImage(View itemView) {
            super(itemView);
            headView = (CircleImageView) itemView.findViewById(R.id.head_icon_iv);
            nameTv = (TextView) itemView.findViewById(R.id.name_tv);
            sexAgeTv = (TextView) itemView.findViewById(R.id.sex_age_tv);
            rankTv = (TextView) itemView.findViewById(R.id.rank_tv);
            titleTv = (TextView) itemView.findViewById(R.id.title_tv);

            centerContentFl = (FrameLayout) itemView.findViewById(R.id.center_content_fl);
            gardenNoStateLayout = (RelativeLayout) itemView.findViewById(R.id.garden_no_state_layout);
            imageIv = (ImageView) itemView.findViewById(R.id.image_iv);
            gardenAtlasTv = (TextView) itemView.findViewById(R.id.garden_atlas_tv);
            gardenStateLayout = (RelativeLayout) itemView.findViewById(R.id.garden_state_layout);
            gardenPictureViewpager = (ViewPager) itemView.findViewById(R.id.garden_picture_viewpager);
            gardenIndicatorLayout = (CarouselPageIndicatorView) itemView.findViewById(R.id.garden_indicator_layout);
            gardenImageCardview = (CardView) itemView.findViewById(R.id.garden_image_cardview);

            // Same fixed height as the other layouts, so the cover and the pager share one area.
            centerContentFl.getLayoutParams().height = mW;
        }
    }

    //视频
    public class ViewHolderVideo extends RecyclerView.ViewHolder {
        CircleImageView headView;
        TextView nameTv;
        TextView sexAgeTv;
        TextView rankTv;
        TextView titleTv;
        FrameLayout centerContentFl;
        GardenVideoPlayer gardenVideoPlayer;

        public ViewHolderVideo(View itemView) {
            super(itemView);
            headView = (CircleImageView) itemView.findViewById(R.id.head_icon_iv);
            nameTv = (TextView) itemView.findViewById(R.id.name_tv);
            sexAgeTv = (TextView) itemView.findViewById(R.id.sex_age_tv);
            rankTv = (TextView) itemView.findViewById(R.id.rank_tv);
            titleTv = (TextView) itemView.findViewById(R.id.title_tv);

            centerContentFl = (FrameLayout) itemView.findViewById(R.id.center_content_fl);
            gardenVideoPlayer = (GardenVideoPlayer) itemView.findViewById(R.id.garden_video_player);

            centerContentFl.getLayoutParams().height = mW;
            // The player is given the same height as its container, so the video fills the content
            // area.
            gardenVideoPlayer.getLayoutParams().height = mW;
        }
    }
}
