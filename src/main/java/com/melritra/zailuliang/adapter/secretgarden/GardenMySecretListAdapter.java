/*
 * Shows a list of secrets in three row kinds, chosen per item: video, picture or text only.
 * getItemViewType picks the kind, onCreateViewHolder inflates the matching layout, and each
 * holder's initData fills its views and starts or reuses a countdown. Countdowns live in timerMap
 * keyed by secret id and are shared by all rows; when one ends the item is removed from the list.
 * Timers are cancelled when the RecyclerView leaves its window or the adapter is detached, and are
 * rebuilt by the rebind that follows reattachment.
 */
package com.melritra.zailuliang.adapter.secretgarden;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.secretgarden.GardenSecretBean;
import com.melritra.zailuliang.utils.GardenCountTimer;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;
import com.melritra.zailuliang.view.roundimage.RoundedImageView;

import java.util.HashMap;
import java.util.List;

public class GardenMySecretListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<GardenSecretBean> mGardenSecretList;
    private BitmapManager mImageLoader = BitmapManager.get();
    /**
     * Countdown timers keyed by secret id, so a recycled row showing the same secret picks up the
     * running timer instead of starting a new one.
     */
    private HashMap<Integer, GardenCountTimer> timerMap = new HashMap<>();
    /**
     * Fixed height given to each text row's message view, set in the constructor.
     */
    private int mSecretHeight = 0;
    private AutoRefreshLayout mAutoLayout;
    /**
     * View type codes returned by getItemViewType; onCreateViewHolder and onBindViewHolder both
     * branch on them, so the three must stay in step.
     */
    private final static int GARDEN_TXT_TYPE = 0;
    private final static int GARDEN_PICTURE_TYPE = 1;
    private final static int GARDEN_VIDEO_TYPE = 2;
    private int mDefatulTxtSize;
    private int mMaxTxtSize;
    /**
     * Side of the square cover box in picture and video rows: two thirds of the screen width less
     * 40 dp.
     */
    private int itemPictureWidth;
    /**
     * Read only in the holder constructors, so it must be set before rows are created; holders
     * built earlier keep no listener.
     */
    private View.OnClickListener mItemClickListener;
    /**
     * Leaving the window cancels every timer; on return, the full notifyDataSetChanged rebinds
     * each visible row, and countDownTime then starts fresh timers for them.
     */
    private final View.OnAttachStateChangeListener mAttachListener = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {
            notifyDataSetChanged();
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            cancelTimers();
        }
    };

    public GardenMySecretListAdapter(Context context, List<GardenSecretBean> list, AutoRefreshLayout mLayout) {
        mContext = context;
        mGardenSecretList = list;
        mAutoLayout = mLayout;
        // Example with a 1080 px screen at density 3: 50 dp is 150 px, so the text height is 930
        // px, and the picture box is (1080 - 120) * 2 / 3 = 640 px.
        mSecretHeight = BaseApplication.mScreenW - DensityUtils.dip2px(mContext, 50);
        itemPictureWidth = (BaseApplication.mScreenW - DensityUtils.dip2px(mContext, 40)) * 2 / 3;
        // setTextSize(float) takes sp, so the 15 dp and 18 dp lengths are turned into pixels and
        // then into sp for that call.
        mDefatulTxtSize = DensityUtils.px2sp(mContext, DensityUtils.dip2px(mContext, 15));
        mMaxTxtSize = DensityUtils.px2sp(mContext, DensityUtils.dip2px(mContext, 18));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any type other than picture or video, including an unexpected code, falls through to the
        // text layout.
        if (viewType == GARDEN_PICTURE_TYPE) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.garden_item_mysecret_picture_layout, parent, false);
            return new GardenPictureHolder(view);
        } else if (viewType == GARDEN_VIDEO_TYPE) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.garden_item_mysecret_video_layout, parent, false);
            return new GardenVideoHolder(view);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.garden_item_mysecret_txt_layout, parent, false);
            return new GardenTxtHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Uses the holder's own view type rather than recomputing it, so each cast matches the
        // holder class onCreateViewHolder created for that type.
        int type = holder.getItemViewType();
        switch (type) {
            case GARDEN_PICTURE_TYPE:
                ((GardenPictureHolder) holder).initData(mGardenSecretList.get(position));
                break;

            case GARDEN_VIDEO_TYPE:
                ((GardenVideoHolder) holder).initData(mGardenSecretList.get(position));
                break;

            default:
                ((GardenTxtHolder) holder).initData(mGardenSecretList.get(position));
                break;
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so the get calls in the methods that take a position are
        // never reached in that case.
        return mGardenSecretList == null ? 0 : mGardenSecretList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Video takes priority: a non-blank video string selects the video row even when pictures
        // exist, e.g. video set and three pics gives type 2; otherwise one or more pics gives type
        // 1, and null or empty pics gives type 0.
        GardenSecretBean secretBean = mGardenSecretList.get(position);
        if (!StringUtils.isNullWithTrim(secretBean.video)) {
            return GARDEN_VIDEO_TYPE;
        } else if (secretBean.pics != null && secretBean.pics.length > 0) {
            return GARDEN_PICTURE_TYPE;
        } else {
            return GARDEN_TXT_TYPE;
        }
    }

    /**
     * Text-only row: message, view count and countdown, with the root tagged with its bean.
     */
    public class GardenTxtHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.garden_watch_number_tv)
        TextView gardenWatchNumberTv;
        @BindView(R.id.garden_time_tv)
        TextView gardenTimeTv;
        @BindView(R.id.garden_secret_tv)
        TextView gardenSecretTv;
        @BindView(R.id.garden_mysecret_root_layout)
        LinearLayout gardenMysecretRootLayout;

        public GardenTxtHolder(@NonNull View v) {
            super(v);
            ButterKnife.bind(this, v);
            // Fixes the message view height for every text row, whatever the message length.
            gardenSecretTv.getLayoutParams().height = mSecretHeight;
            // The click listener goes on the whole root layout; the listener can read the clicked
            // item from the bean stored in the root's tag.
            if (mItemClickListener != null) {
                gardenMysecretRootLayout.setOnClickListener(mItemClickListener);
            }
        }

        private void initData(GardenSecretBean secretBean) {
            if (!StringUtils.isNullWithTrim(secretBean.msg)) {
                gardenSecretTv.setVisibility(View.VISIBLE);
                gardenSecretTv.setText(secretBean.msg);
                // Short messages get the larger size: 99 characters uses mMaxTxtSize, while 100 or
                // more uses mDefatulTxtSize.
                if (secretBean.msg.length() < 100) {
                    gardenSecretTv.setTextSize(mMaxTxtSize);
                } else {
                    gardenSecretTv.setTextSize(mDefatulTxtSize);
                }
            } else {
                gardenSecretTv.setVisibility(View.GONE);
            }
            gardenWatchNumberTv.setText(Util.hintNum(secretBean.viewCount));
            countDownTime(secretBean, gardenTimeTv);
            // The tag is replaced on every bind, so a recycled root always carries the bean now
            // shown.
            gardenMysecretRootLayout.setTag(secretBean);
        }
    }

    /**
     * Picture row: message, first picture as cover, a count label when there are several pictures,
     * view count and countdown.
     */
    public class GardenPictureHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.garden_watch_number_tv)
        TextView gardenWatchNumberTv;
        @BindView(R.id.garden_time_tv)
        TextView gardenTimeTv;
        @BindView(R.id.garden_secret_tv)
        TextView gardenSecretTv;
        @BindView(R.id.garden_atlas_tv)
        TextView gardenAtlasTv;
        @BindView(R.id.garden_cover_iv)
        RoundedImageView gardenCoverIv;
        @BindView(R.id.garden_mysecret_root_layout)
        LinearLayout gardenMysecretRootLayout;
        @BindView(R.id.garden_video_layout)
        RelativeLayout gardenVideoLayout;

        public GardenPictureHolder(@NonNull View v) {
            super(v);
            ButterKnife.bind(this, v);
            // The cover box is square, itemPictureWidth on each side, and the root height is the
            // screen width less 20 dp.
            gardenVideoLayout.getLayoutParams().width = itemPictureWidth;
            gardenVideoLayout.getLayoutParams().height = itemPictureWidth;
            gardenMysecretRootLayout.getLayoutParams().height = BaseApplication.mScreenW - DensityUtils.dip2px(mContext, 20);
            if (mItemClickListener != null) {
                gardenMysecretRootLayout.setOnClickListener(mItemClickListener);
            }
        }

        private void initData(GardenSecretBean secretBean) {
            if (!StringUtils.isNullWithTrim(secretBean.msg)) {
                gardenSecretTv.setVisibility(View.VISIBLE);
                gardenSecretTv.setText(secretBean.msg);
            } else {
                gardenSecretTv.setVisibility(View.GONE);
            }
            // Hidden first on every bind so a recycled row does not keep the count from its
            // previous item.
            gardenAtlasTv.setVisibility(View.GONE);
            if (secretBean.pics != null && secretBean.pics.length > 0) {
                mImageLoader.display(gardenCoverIv, secretBean.pics[0]);
                // The label shows the total number of pictures, only when there are two or more;
                // three pics shows "3".
                if (secretBean.pics.length > 1) {
                    gardenAtlasTv.setText(secretBean.pics.length + "");
                    gardenAtlasTv.setVisibility(View.VISIBLE);
                }
            }
            gardenWatchNumberTv.setText(Util.hintNum(secretBean.viewCount));
            countDownTime(secretBean, gardenTimeTv);
            gardenMysecretRootLayout.setTag(secretBean);
        }
    }

    /**
     * Video row: message, cover image, view count and countdown, sized like the picture row.
     */
    public class GardenVideoHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.garden_video_cover_iv)
        RoundedImageView gardenVideoCoverIv;
        @BindView(R.id.garden_time_tv)
        TextView gardenTimeTv;
        @BindView(R.id.garden_secret_tv)
        TextView gardenSecretTv;
        @BindView(R.id.garden_watch_number_tv)
        TextView gardenWatchNumberTv;
        @BindView(R.id.garden_mysecret_root_layout)
        LinearLayout gardenMysecretRootLayout;
        @BindView(R.id.garden_video_layout)
        RelativeLayout gardenVideoLayout;

        public GardenVideoHolder(@NonNull View v) {
            super(v);
            ButterKnife.bind(this, v);
            gardenVideoLayout.getLayoutParams().width = itemPictureWidth;
            gardenVideoLayout.getLayoutParams().height = itemPictureWidth;
            gardenMysecretRootLayout.getLayoutParams().height = BaseApplication.mScreenW - DensityUtils.dip2px(mContext, 20);
            if (mItemClickListener != null) {
                gardenMysecretRootLayout.setOnClickListener(mItemClickListener);
            }
        }

        public void initData(GardenSecretBean secretBean) {
            if (!StringUtils.isNullWithTrim(secretBean.msg)) {
                gardenSecretTv.setVisibility(View.VISIBLE);
                gardenSecretTv.setText(secretBean.msg);
            } else {
                gardenSecretTv.setVisibility(View.GONE);
            }
            // The cover comes from the first entry of pics, not from the video field that chose
            // this row type.
            if (secretBean.pics != null && secretBean.pics.length > 0) {
                mImageLoader.display(gardenVideoCoverIv, secretBean.pics[0]);
            }
            gardenWatchNumberTv.setText(Util.hintNum(secretBean.viewCount));
            countDownTime(secretBean, gardenTimeTv);
            gardenMysecretRootLayout.setTag(secretBean);
        }
    }

    /**
     * Shows the remaining time for one secret on timeTv and ties the label to a shared timer for
     * that secret's id. lefttime is a string of seconds; Long.parseLong throws
     * NumberFormatException if it is not numeric.
     */
    private void countDownTime(final GardenSecretBean model, final TextView timeTv) {
        long time = 0;
        if (!StringUtils.isNullWithTrim(model.lefttime)) {
            time = Long.parseLong(model.lefttime);
        }
        // A missing, zero or negative time hides the label and clears its text, and no timer is
        // created or redirected.
        if (time <= 0) {
            timeTv.setVisibility(View.GONE);
            timeTv.setText("");
            return;
        } else {
            timeTv.setVisibility(View.VISIBLE);
        }
        final int m_id = model.id;
        // The id tag lets the label be matched to the secret it is currently showing.
        timeTv.setTag(m_id);
        GardenCountTimer timer = timerMap.get(m_id);
        long showTime;
        if (timer == null) {
            // Seconds become milliseconds for the timer, e.g. lefttime "90" gives 90000, and the
            // timer is stored before the label is attached.
            showTime = time * 1000;
            timer = new GardenCountTimer(showTime, 10, m_id);
            timer.start();
            timerMap.put(m_id, timer);
            timer.setShowTxt(timeTv);
        } else {
            if (time <= 0) {
                timer.setShowTxt(null);
            } else {
                showTime = time * 1000;
                // A finished timer is replaced by a new one using the bean's current lefttime; a
                // running timer is kept and only pointed at this label, so rebinding does not
                // restart the countdown.
                if (timer.isIsfinish()) {
                    timer = new GardenCountTimer(showTime, 10, m_id);
                    timer.start();
                    timerMap.put(m_id, timer);
                }
                timer.setShowTxt(timeTv);
            }
        }
        // The callback is set again on every bind; when a timer ends it passes its id to
        // caculList.
        timer.setCallBack(new GardenCountTimer.CountTimerCallBack() {
            @Override
            public void onFinish(int id) {
                caculList(id);
            }
        });
    }

    // Removes the expired secret from the list once its countdown ends
    private void caculList(int id) {
        // Only the first bean with a matching id is removed, and the scan stops there.
        for (int i = 0; i < mGardenSecretList.size(); i++) {
            if (mGardenSecretList.get(i).id == id) {
                mGardenSecretList.remove(i);
                // Change notification goes through the AutoRefreshLayout given to the constructor,
                // not through this adapter directly.
                mAutoLayout.notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Registers the window attach listener so the timers follow the RecyclerView leaving and
        // returning to the window.
        recyclerView.addOnAttachStateChangeListener(mAttachListener);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Detaching removes the listener and stops every timer, so no countdown keeps running for
        // a list that is gone.
        recyclerView.removeOnAttachStateChangeListener(mAttachListener);
        cancelTimers();
    }

    /**
     * Each timer loses its label before it is cancelled; clearing the map means the next bind of
     * any row creates a fresh timer.
     */
    private void cancelTimers() {
        for (GardenCountTimer timer : timerMap.values()) {
            timer.setShowTxt(null);
            timer.cancel();
        }
        timerMap.clear();
    }

    /**
     * Must be called before the rows are created, since only the holder constructors read this
     * listener.
     */
    public void setOnItemClickListener(View.OnClickListener listener) {
        mItemClickListener = listener;
    }
}
