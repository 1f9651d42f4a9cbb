/*
 * Lays out post cards showing a picture, head image, nickname and like count in columns of equal
 * width. Each card's height follows its picture's aspect ratio and falls back to the layout height
 * when the picture or its size is missing, and the column width is computed once from the screen
 * width and column count. Each bind puts the post bean as a tag under R.id.selected_view on both
 * the like area and the card. The adapter, as their shared click listener, tells them apart by
 * view id: the like area plays a grow-and-shrink animation and reports onZanClick, while the card
 * reports onItemClick.
 */
package com.melritra.zailuliang.adapter.forum;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.forum.ForumBBsImagsEntity;
import com.melritra.zailuliang.data.forum.ForumBBsListBean;
import com.melritra.zailuliang.view.CircleImageView;

import java.util.List;

public class ForumTopicZanTabAdapter extends RecyclerView.Adapter<ForumTopicZanTabAdapter.NewTabHolder> implements View.OnClickListener {
    private List<ForumBBsListBean> mDataList;
    private Context mContext;
    private int itemWidth = 0;

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    private CallBack callBack;

    public ForumTopicZanTabAdapter(Context context, List<ForumBBsListBean> mDataList, int columnCount) {
        this.mDataList = mDataList;
        this.mContext = context;
        // Each column gets one 6dp gap plus one closing gap, so there are columnCount + 1 gaps in
        // all. Example: 2 columns on a 1080 px screen at density 3 give (1080 - 54) / 2 = 513.
        // columnCount must be positive; 0 makes this integer division throw ArithmeticException.
        itemWidth = (DensityUtils.getScreenW(mContext) - DensityUtils.dip2px(context, (columnCount + 1) * 6)) / columnCount;

    }

    @Override
    public NewTabHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.forum_item_zantopic_layout, parent, false);
        return new NewTabHolder(itemView);
    }

    public ForumBBsListBean getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public void onBindViewHolder(NewTabHolder holder, int position) {
        ForumBBsListBean item = getItem(position);
        ForumBBsImagsEntity picItem = item.pic;
        if (picItem != null) {
            // Height keeps the picture's aspect ratio. Example: width 513, th 800, tw 600 gives
            // 684. Without both sizes the card goes back to its layout height.
            if (picItem.th > 0 && picItem.tw > 0) {
                int height = (int) (itemWidth * picItem.th / picItem.tw);
                holder.cardview.getLayoutParams().height = height;
            } else {
                // A recycled holder may carry a height set for another picture, so the height from
                // the inflated layout is restored.
                holder.cardview.getLayoutParams().height = holder.defaultCardHeight;
            }
            BitmapManager.get().display(holder.bgIcon, picItem.thbpic);
        } else {
            holder.cardview.getLayoutParams().height = holder.defaultCardHeight;
            // Clears the image so that a recycled card does not keep another post's picture.
            holder.bgIcon.setImageDrawable(null);
        }
        BitmapManager.get().display(holder.headIcon, item.headimage);
        holder.nickNameTv.setText(item.nickname);
        holder.zanCountTv.setText(String.valueOf(item.good_count));
        // The same tag key on both views lets onClick read the bean whichever view was tapped.
        holder.zanCountLy.setTag(R.id.selected_view, item);
        holder.zanCountLy.setOnClickListener(this);

        holder.cardview.setTag(R.id.selected_view, item);
        holder.cardview.setOnClickListener(this);

        // Any nonzero good_flag shows the selected icon; both branches set the icon because the
        // view may be recycled.
        if (item.good_flag == 0) {//未赞我
            holder.zanIv.setImageResource(R.drawable.forum_topic_zan1_normal);
        } else {
            holder.zanIv.setImageResource(R.drawable.forum_topic_zan1_sel);
        }
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.topic_zan_count_ly) {
            // The animation runs even when no callback is set.
            shopcartanim(v);
            if (null != callBack) {
                ForumBBsListBean item = (ForumBBsListBean) v.getTag(R.id.selected_view);
                callBack.onZanClick(item);
            }
        } else if (v.getId() == R.id.topic_zan_cardview) {
            if (null != callBack) {
                ForumBBsListBean item = (ForumBBsListBean) v.getTag(R.id.selected_view);
                callBack.onItemClick(item);
            }
        }

    }

    /**
     * Scales the view to 1.5 times its size and back, 200 ms each way, 400 ms in all. The scaling
     * is done by the update listeners, which copy the animated value to both scaleX and scaleY,
     * and AnimatorSet plays the shrink only after the grow ends.
     */
    private void shopcartanim(View view) {
        ObjectAnimator scaleX1 = ObjectAnimator.ofFloat(view, "zhy", 1.0f, 1.5f);
        scaleX1.setDuration(200);
        scaleX1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = (Float) animation.getAnimatedValue();
                view.setScaleX(fraction);
                view.setScaleY(fraction);
            }
        });
        ObjectAnimator scaleX2 = ObjectAnimator.ofFloat(view, "zhy", 1.5f, 1.0f);
        scaleX2.setDuration(200);
        scaleX2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = (Float) animation.getAnimatedValue();
                view.setScaleX(fraction);
                view.setScaleY(fraction);
            }
        });
        AnimatorSet zhy = new AnimatorSet();
        zhy.play(scaleX1).before(scaleX2);
        zhy.start();

    }

    public class NewTabHolder extends RecyclerView.ViewHolder {
        ImageView zanIv;
        TextView nickNameTv, zanCountTv;
        CircleImageView headIcon;
        ImageView bgIcon;
        View zanCountLy;
        CardView cardview;
        int defaultCardHeight;

        public NewTabHolder(View itemView) {
            super(itemView);
            cardview = itemView.findViewById(R.id.topic_zan_cardview);
            // Read before any bind changes it, so it holds the inflated layout's own height, which
            // may be a fixed size or a constant such as WRAP_CONTENT.
            defaultCardHeight = cardview.getLayoutParams().height;
            bgIcon = itemView.findViewById(R.id.topic_zan_pic);
            headIcon = itemView.findViewById(R.id.topic_zan_headicon);
            nickNameTv = itemView.findViewById(R.id.topic_zan_nickname);
            zanCountTv = itemView.findViewById(R.id.topic_zan_count);
            zanCountLy = itemView.findViewById(R.id.topic_zan_count_ly);
            zanIv = itemView.findViewById(R.id.topic_zan_iv);
        }
    }

    public interface CallBack {
        void onItemClick(ForumBBsListBean itemBbsListBean);

        void onZanClick(ForumBBsListBean itemBbsListBean);
    }
}
