/*
 * Binds NewsBean search results into a RecyclerView, choosing for each item between a single-image
 * row and a three-image group row, depending on which of the three image URLs are filled in. The
 * constructor works out image sizes once from the screen width. Binding then fills the title, the
 * date and a recommended flag, and loads pictures through BitmapManager after resetting them to a
 * placeholder. Every row's outer layout is tagged with its position and shares one click listener,
 * which opens NewsdetailsActivity with the item's id and the bean itself.
 */
package com.melritra.zailuliang.adapter.news;

import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.NewsdetailsActivity;
import com.melritra.zailuliang.core.bitmap.BitmapParam;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.NewsBean;

import java.io.Serializable;
import java.util.List;

/**
 * Description: 搜索列表显示适配器
 */
public class NewsSearchListAdapter extends RecyclerView.Adapter {
    private Context mContext;
    /**
     * Held by reference; a null list gives a count of zero, and binding indexes it directly by
     * position.
     */
    private List<NewsBean> newsBeanList;
    private final int Type_MODE_1 = 1;// 样式1图片
    private final int TYPE_MODE_2 = 2;// 样式2单图
    private final int TYPE_MODE_3 = 3;// 样式3组图

    /**
     * The last holder bound of each kind; overwritten on every bind and only read within
     * onBindViewHolder.
     */
    private ViewHolder1 mViewHolder_1 = null;
    private ViewHolder2 mViewHolder_2 = null;
    private ViewHolder3 mViewHolder_3 = null;
    private BitmapManager mImageLoader;
    private BitmapParam param = null;
    private int mWidth;

    public NewsSearchListAdapter(Context context, List<NewsBean> newsBeanList) {
        mImageLoader = BitmapManager.get();
        this.mContext = context;
        this.newsBeanList = newsBeanList;
        final DisplayMetrics dm = DensityUtils.getDisplayMetrics(mContext);
        mWidth = dm.widthPixels;
        // Usable width for the group row: screen width minus 20dp. If this comes to 1020 px, each
        // group image is 1020/3 = 340 px wide and (340*3)/5 = 204 px tall, using integer division.
        mWidth = mWidth - DensityUtils.dip2px(mContext, 20);


        int width = dm.widthPixels - DensityUtils.dip2px(mContext, 10);
        // Banner size for the image-card layout: screen width minus 10dp, with height = width /
        // 2.3 truncated to int. A width of 1050 gives a height of 456.
        param = new BitmapParam(width, (int) (width / 2.3));
    }

    @Override
    public int getItemCount() {
        return newsBeanList == null ? 0 : newsBeanList.size();
    }

    @Override
    public int getItemViewType(int position) {
        NewsBean mNewsBean = newsBeanList.get(position);
        if (isImageNull(mNewsBean)) {
            return TYPE_MODE_2; //样式2单图
        }
        if (!StringUtils.isNullWithTrim(mNewsBean.getImage())
                && !StringUtils.isNullWithTrim(mNewsBean.getImage2())) { // 三图
            return TYPE_MODE_3;
        }
        if (!StringUtils.isNullWithTrim(mNewsBean.getImage())
                && !StringUtils.isNullWithTrim(mNewsBean.getImage3())) {// 三图
            return TYPE_MODE_3;
        }
        return 0;
    }

    /**
     *
     * @param newsBean
     * @return true:为空不显示图片
     */
    public boolean isImageNull(NewsBean newsBean) {
        // Returns true as soon as any one of the three URLs is null or blank after trimming, so
        // only items with all three images count as complete.
        if (StringUtils.isNullWithTrim(newsBean.getImage())) { //图片一为空
            return true;
        }
        if (StringUtils.isNullWithTrim(newsBean.getImage2())) { //图片二为空
            return true;
        }
        if (StringUtils.isNullWithTrim(newsBean.getImage3())) { //图片三为空
            return true;
        }
        return false;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each view type maps to its own layout and holder class, using the values that
        // getItemViewType returns.
        if (viewType == Type_MODE_1) {
            View mView = LayoutInflater.from(mContext).inflate(R.layout.news_item_main_news, parent, false);
            return new ViewHolder1(mView);
        } else if (viewType == TYPE_MODE_2) {
            View mView = LayoutInflater.from(mContext).inflate(R.layout.news_item_oneimg, parent, false);
            return new ViewHolder2(mView);
        } else if (viewType == TYPE_MODE_3) {
            View mView = LayoutInflater.from(mContext).inflate(R.layout.news_item_threeimg, parent, false);
            return new ViewHolder3(mView);
        }

        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Recomputed from the bean, so the case chosen matches the holder type only while the list
        // is unchanged between creating and binding the holder.
        int mViewType = getItemViewType(position);
        NewsBean mNewsBean = newsBeanList.get(position);
        switch (mViewType) {
            case Type_MODE_1://样式1图片
                mViewHolder_1 = (ViewHolder1) holder;
                mViewHolder_1.newsInfoTv.setText(mNewsBean.getTitle());
                // The placeholder goes in first, so a recycled row does not show the previous
                // item's picture while the new one loads.
                mViewHolder_1.newsImageIv.setImageResource(R.drawable.cs_pub_default_pic);
                mImageLoader.display(mViewHolder_1.newsImageIv, mNewsBean.getImage());

                mViewHolder_1.parentLayout.setTag(position);
                break;
            case TYPE_MODE_2: //样式2单图
                mViewHolder_2 = (ViewHolder2) holder;

                mViewHolder_2.newsOneTitleTv.setText(mNewsBean.getTitle());
                mViewHolder_2.newsOneSendTimeTv.setText(mNewsBean.getDate());
                // Only the value 1 shows the "荐" flag. Any other value hides it with GONE, which
                // also clears a flag left visible on a recycled row.
                if (mNewsBean.getIsTop() == 1) {
                    mViewHolder_2.newsOneFlagTv.setVisibility(View.VISIBLE);
                    mViewHolder_2.newsOneFlagTv.setText("荐");
                } else {
                    mViewHolder_2.newsOneFlagTv.setVisibility(View.GONE);
                }
                mViewHolder_2.newsOneImg.setImageResource(R.drawable.cs_pub_default_pic);
                mImageLoader.display(mViewHolder_2.newsOneImg, mNewsBean.getImage());

                mViewHolder_2.parentLayout.setTag(position);
                break;
            case TYPE_MODE_3: //样式3组图
                mViewHolder_3 = (ViewHolder3) holder;

                mViewHolder_3.newsThreeTitleTv.setText(mNewsBean.getTitle());

                mViewHolder_3.newsThreeSendTimeTv.setText(mNewsBean.getDate());

                if (mNewsBean.getIsTop() == 1) {
                    mViewHolder_3.newsThreeFlagTv.setVisibility(View.VISIBLE);
                    mViewHolder_3.newsThreeFlagTv.setText("荐");
                } else {
                    mViewHolder_3.newsThreeFlagTv.setVisibility(View.GONE);
                }
                // 5dp in pixels, used as the left and right margins of the first and third images,
                // so the middle image sits between two gaps.
                int marginPiex = DensityUtils.dip2px(mContext, 5);
                // 组图
                mViewHolder_3.newsThreePicLayout.removeAllViews();
                // The image views are rebuilt on each bind into the emptied container. Without
                // that clearing, a recycled row would keep the earlier item's pictures and add new
                // ones after them.
                if (!StringUtils.isNullWithTrim(mNewsBean.getImage())) {
                    ImageView img = new ImageView(mContext);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(mWidth / 3, ((mWidth / 3 * 3) / 5));
                    layoutParams.leftMargin = marginPiex;
                    layoutParams.rightMargin = marginPiex;
                    img.setLayoutParams(layoutParams);
                    img.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    mImageLoader.display(img, mNewsBean.getImage());
                    mViewHolder_3.newsThreePicLayout.addView(img);
                }
                if (!StringUtils.isNullWithTrim(mNewsBean.getImage2())) {
                    ImageView img = new ImageView(mContext);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(mWidth / 3, ((mWidth / 3 * 3) / 5));
                    img.setLayoutParams(layoutParams);
                    img.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    mImageLoader.display(img, mNewsBean.getImage2());
                    mViewHolder_3.newsThreePicLayout.addView(img);
                }
                if (!StringUtils.isNullWithTrim(mNewsBean.getImage3())) {
                    ImageView img = new ImageView(mContext);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(mWidth / 3, ((mWidth / 3 * 3) / 5));
                    layoutParams.leftMargin = marginPiex;
                    layoutParams.rightMargin = marginPiex;
                    img.setLayoutParams(layoutParams);
                    img.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    mImageLoader.display(img, mNewsBean.getImage3());
                    mViewHolder_3.newsThreePicLayout.addView(img);
                }

                // Reset on every bind because holders move between positions; itemClickListener
                // reads it back as an int to find the bean.
                mViewHolder_3.parentLayout.setTag(position);
                break;
        }
    }

    //样式1图片
    public class ViewHolder1 extends RecyclerView.ViewHolder {
        RelativeLayout newsOneRlayout;
        ImageView newsImageIv;
        TextView newsInfoTv;
        LinearLayout parentLayout;

        public ViewHolder1(View itemView) {
            super(itemView);
            newsOneRlayout = (RelativeLayout) itemView.findViewById(R.id.rl_news_one_news);
            newsImageIv = (ImageView) itemView.findViewById(R.id.iv_news_img);
            newsInfoTv = (TextView) itemView.findViewById(R.id.tv_news_info);
            parentLayout = (LinearLayout) itemView.findViewById(R.id.parent_layout);

            // Sizes the card's image area from the BitmapParam computed in the constructor.
            newsOneRlayout.getLayoutParams().height = param.getDesHeight();
            newsOneRlayout.getLayoutParams().width = param.getDesWidth();

            // itemClickListener is a field initializer of the adapter, so it is already assigned
            // by the time any holder is created.
            parentLayout.setOnClickListener(itemClickListener);
        }
    }

    //样式2图片 样式2单图
    public class ViewHolder2 extends RecyclerView.ViewHolder {
        LinearLayout parentLayout;
        ImageView newsOneImg;
        TextView newsOneSendTimeTv;
        TextView newsOneFlagTv;
        TextView newsOneTitleTv;

        public ViewHolder2(View itemView) {
            super(itemView);
            parentLayout = (LinearLayout) itemView.findViewById(R.id.parent_layout);
            newsOneImg = (ImageView) itemView.findViewById(R.id.iv_news_one_img);
            newsOneSendTimeTv = (TextView) itemView.findViewById(R.id.tv_news_one_sendtime);
            newsOneFlagTv = (TextView) itemView.findViewById(R.id.tv_news_one_flag);
            newsOneTitleTv = (TextView) itemView.findViewById(R.id.tv_news_one_title);

            parentLayout.setOnClickListener(itemClickListener);

        }
    }

    //样式3图片 样式3组图
    public class ViewHolder3 extends RecyclerView.ViewHolder {
        LinearLayout parentLayout;
        TextView newsThreeTitleTv;
        LinearLayout newsThreePicLayout;
        TextView newsThreeSendTimeTv;
        TextView newsThreeFlagTv;

        public ViewHolder3(View itemView) {
            super(itemView);
            parentLayout = (LinearLayout) itemView.findViewById(R.id.parent_layout);
            newsThreeTitleTv = (TextView) itemView.findViewById(R.id.tv_news_three_title);
            newsThreePicLayout = (LinearLayout) itemView.findViewById(R.id.ll_news_threepic);
            newsThreeSendTimeTv = (TextView) itemView.findViewById(R.id.tv_news_three_sendtime);
            newsThreeFlagTv = (TextView) itemView.findViewById(R.id.tv_news_three_flag);
            parentLayout.setOnClickListener(itemClickListener);
        }
    }

    /**
     * item列表点击事件
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The tag is the position stored during binding; it is unboxed to int and used to
            // index the current list.
            int position = (int) v.getTag();
            Intent mIntent = new Intent(mContext, NewsdetailsActivity.class);
            // The id travels as a String under "intent.detailId", with the whole bean under
            // "news", cast to Serializable for putExtra.
            mIntent.putExtra("intent.detailId", String.valueOf(newsBeanList.get(position).getId()));
            mIntent.putExtra("news", (Serializable) newsBeanList.get(position));
            mContext.startActivity(mIntent);
        }
    };
}
