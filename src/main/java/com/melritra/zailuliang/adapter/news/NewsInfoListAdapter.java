/*
 * Feeds a RecyclerView news list in which position 0 always uses a large header layout. Later
 * positions use a single-image or a three-thumbnail layout, chosen by which of the bean's image
 * URLs are non-blank. getItemViewType decides the layout, onCreateViewHolder inflates it, and
 * onBindViewHolder fills in the text, the recommended badge and the images through the shared
 * BitmapManager. Every row container shares one click listener, which reads the position stored in
 * the row's tag during binding and opens NewsdetailsActivity with that bean's id and the bean
 * itself as extras.
 */
package com.melritra.zailuliang.adapter.news;

import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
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

public class NewsInfoListAdapter extends RecyclerView.Adapter {


    private List<NewsBean> newsBeanList;
    private Context mContext;
    /**
     * 第一种布局
     */
    private final int Type_MODE_1 = 1;

    /**
     * 只有一张大图
     */
    private final int TYPE_MODE_2 = 2;

    /**
     * 正常三张图
     */
    private final int TYPE_MODE_3 = 3;


    /**
     * These holder references are reassigned on every bind and are only used inside that bind
     * call.
     */
    private ViewHolder1 mViewHolder_1 = null;
    private ViewHolder2 mViewHolder_2 = null;
    private ViewHolder3 mViewHolder_3 = null;

    /**
     * Holds the header size. The constructor builds it before any holder exists, and ViewHolder1
     * reads it to size the header block.
     */
    private BitmapParam param = null;

    private BitmapManager mImageLoader = BitmapManager.get();

    /**
     * 宽度
     */
    private int mWidth;


    /**
     * The list is stored by reference, not copied, so a caller that changes it must call a notify
     * method before the RecyclerView sees the change.
     */
    public NewsInfoListAdapter(Context context, List<NewsBean> listBeans) {
        mContext = context;
        newsBeanList = listBeans;
        DisplayMetrics dm = DensityUtils.getDisplayMetrics(mContext);
        // Sets the row width budget. For example, on a 1080px screen where 20dp is 60px, mWidth is
        // 1020.
        mWidth = dm.widthPixels - DensityUtils.dip2px(context, 20);


        // Gives a 2.3:1 header size. On the same screen, if 10dp is 30px, the size is 1050 wide by
        // (int)(1050/2.3) = 456 high.
        int desWidth = dm.widthPixels - DensityUtils.dip2px(mContext, 10);
        int desHeight = (int) (desWidth / 2.3);

        param = new BitmapParam(desWidth, desHeight);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of causing a failure.
        return newsBeanList == null ? 0 : newsBeanList.size();
    }


    @Override
    public int getItemViewType(int position) {
        NewsBean newsBean = newsBeanList.get(position);

        // Position 0 is tested before the images, so the first item always gets the header layout,
        // whether it has three images or none.
        if (position == 0) {
            return Type_MODE_1;
        }

        // Any single missing image sends the item to the single-image layout.
        if (isImageNull(newsBean)){
            return TYPE_MODE_2;
        }

        // At this point all three images are non-blank, so the first test holds and TYPE_MODE_3 is
        // returned.
        if (!StringUtils.isNullWithTrim(newsBean.getImage()) && !StringUtils.isNullWithTrim(newsBean.getImage2())) {
            return TYPE_MODE_3;
        }else if (!StringUtils.isNullWithTrim(newsBean.getImage()) && !StringUtils.isNullWithTrim(newsBean.getImage3())) {
            return TYPE_MODE_3;
        }else {
            return 0;
        }


    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = null;
        // Each of the three type constants maps to its own layout and holder class, matching the
        // casts in onBindViewHolder.
        if (viewType == Type_MODE_1) {
            view = LayoutInflater.from(mContext).inflate(R.layout.news_item_main_news, parent, false);
            return new ViewHolder1(view);
        }else if (viewType == TYPE_MODE_2) {
            view = LayoutInflater.from(mContext).inflate(R.layout.news_item_oneimg, parent, false);
            return new ViewHolder2(view);
            
        }
        else if (viewType == TYPE_MODE_3) {
            view = LayoutInflater.from(mContext).inflate(R.layout.news_item_threeimg, parent, false);
            return new ViewHolder3(view);
        }

        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The type is recomputed from the bean, so it matches the holder as long as the bean's
        // images and position are unchanged since creation.
        int viewType = getItemViewType(position);
        NewsBean newsBean = newsBeanList.get(position);


        switch (viewType) {
            case Type_MODE_1:
                mViewHolder_1 = (ViewHolder1) holder;

                mViewHolder_1.newsInfoTv.setText(newsBean.getTitle());
                // The placeholder is set before loading so that a recycled header does not keep
                // showing the previous item's picture until the loader replaces it.
                mViewHolder_1.newsImageIv.setImageResource(R.drawable.cs_pub_default_pic);
                mImageLoader.display(mViewHolder_1.newsImageIv, newsBean.getImage());
                // itemClickListener reads this stored position to find the bean to open. It is
                // refreshed on every bind.
                mViewHolder_1.parentLayout.setTag(position);
                break;
            case TYPE_MODE_2:
                mViewHolder_2 = (ViewHolder2) holder;

                mViewHolder_2.newsOneTitleTv.setText(newsBean.getTitle());
                mViewHolder_2.newsOneSendTimeTv.setText(newsBean.getDate());
                // A getIsTop() value of 1 shows the badge. The else branch hides it again because
                // the holder may still show it from an earlier item.
                if (newsBean.getIsTop()==1){
                    mViewHolder_2.newsOneFlagTv.setVisibility(View.VISIBLE);
                    mViewHolder_2.newsOneFlagTv.setText("荐");
                }else {
                    mViewHolder_2.newsOneFlagTv.setVisibility(View.GONE);
                }
                mViewHolder_2.newsOneImg.setImageResource(R.drawable.cs_pub_default_pic);
                mImageLoader.display(mViewHolder_2.newsOneImg, newsBean.getImage());
                mViewHolder_2.parentLayout.setTag(position);

                break;
            case TYPE_MODE_3:
                mViewHolder_3 = (ViewHolder3) holder;

                mViewHolder_3.newsThreeTitleTv.setText(newsBean.getTitle());
                mViewHolder_3.newsThreeSendTimeTv.setText(newsBean.getDate());
                if (newsBean.getIsTop()==1){
                    mViewHolder_3.newsThreeFlagTv.setVisibility(View.VISIBLE);
                    mViewHolder_3.newsThreeFlagTv.setText("荐");
                }else {
                    mViewHolder_3.newsThreeFlagTv.setVisibility(View.GONE);
                }

                // Holders are recycled, so thumbnails from the previous bind are removed. Without
                // this, each rebind would append more images.
                mViewHolder_3.newsThreePicLayout.removeAllViews();

                // This 5dp margin goes on both sides of the first and third thumbnails. The middle
                // one gets its spacing from its neighbours.
                int padding = DensityUtils.dip2px(mContext, 5);
                if (!StringUtils.isNullWithTrim(newsBean.getImage())) {
                    ImageView imageView = new ImageView(mContext);
                    // The size is evaluated left to right in integers. For mWidth 1020 the
                    // thumbnail is 340 wide, and its height is 340*3 = 1020, then /5 = 204.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(mWidth / 3, mWidth / 3 * 3 / 5);
                    params.leftMargin = padding;
                    params.rightMargin = padding;
                    imageView.setLayoutParams(params);
                    imageView.setScaleType(ScaleType.CENTER_CROP);
                    mImageLoader.display(imageView, newsBean.getImage());
                    mViewHolder_3.newsThreePicLayout.addView(imageView);

                }
                if (!StringUtils.isNullWithTrim(newsBean.getImage2())) {
                    ImageView imageView = new ImageView(mContext);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(mWidth / 3, mWidth / 3 * 3 / 5);
                    imageView.setLayoutParams(params);
                    imageView.setScaleType(ScaleType.CENTER_CROP);
                    mImageLoader.display(imageView, newsBean.getImage2());
                    mViewHolder_3.newsThreePicLayout.addView(imageView);
                }
                if (!StringUtils.isNullWithTrim(newsBean.getImage3())) {
                    ImageView imageView = new ImageView(mContext);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(mWidth / 3, mWidth / 3 * 3 / 5);
                    params.leftMargin = padding;
                    params.rightMargin = padding;
                    imageView.setLayoutParams(params);
                    mImageLoader.display(imageView, newsBean.getImage3());
                    mViewHolder_3.newsThreePicLayout.addView(imageView);
                    imageView.setScaleType(ScaleType.CENTER_CROP);
                }

                // The click listener uses this tag to look up the bean.
                mViewHolder_3.parentLayout.setTag(position);

                break;
        }

    }


    /**
     * Returns true when StringUtils.isNullWithTrim reports any one of the three image fields as
     * empty. It returns false only when all three are filled.
     */
    public boolean isImageNull(NewsBean newsBean) {
        if (StringUtils.isNullWithTrim(newsBean.getImage())) {
            return true;
        }
        if (StringUtils.isNullWithTrim(newsBean.getImage2())) {
            return true;
        }
        if (StringUtils.isNullWithTrim(newsBean.getImage3())) {
            return true;
        }
        return false;
    }


    /**
     * Header holder. It resizes its image block to param's size, for example 1050x456 on the
     * sample screen above, so the height follows the 2.3:1 ratio.
     */
    public class ViewHolder1 extends RecyclerView.ViewHolder {
        TextView  newsInfoTv;
        ImageView newsImageIv;
        RelativeLayout newsOneRlayout;
        LinearLayout parentLayout;


        public ViewHolder1(View view) {
            super(view);

            newsOneRlayout = (RelativeLayout) view.findViewById(R.id.rl_news_one_news);
            newsImageIv = (ImageView) view.findViewById(R.id.iv_news_img);
            newsInfoTv = (TextView) view.findViewById(R.id.tv_news_info);
            parentLayout = (LinearLayout) view.findViewById(R.id.parent_layout);

            // Changes the inflated layout params in place before the view is attached, so the new
            // size is used when the row is first measured.
            newsOneRlayout.getLayoutParams().height = param.getDesHeight();
            newsOneRlayout.getLayoutParams().width = param.getDesWidth();

            // itemClickListener is a field initializer, which runs during adapter construction, so
            // it is already non-null when any holder is created.
            parentLayout.setOnClickListener(itemClickListener);
        }

    }

    /**
     * All three row types share this listener. The tag holds the Integer position set during
     * binding, which is unboxed to index newsBeanList. The detail screen gets the id as a string
     * under intent.detailId and the whole bean under news.
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int pos = (int) v.getTag();
            Intent toNewsDetail = new Intent(mContext, NewsdetailsActivity.class);
            toNewsDetail.putExtra("intent.detailId", String.valueOf(newsBeanList.get(pos).getId()));
            toNewsDetail.putExtra("news", (Serializable) newsBeanList.get(pos));
            mContext.startActivity(toNewsDetail);

        }
    };


    public class ViewHolder2 extends RecyclerView.ViewHolder {
        LinearLayout parentLayout;
        ImageView newsOneImg;
        TextView newsOneSendTimeTv, newsOneFlagTv, newsOneTitleTv;

        public ViewHolder2(View view) {
            super(view);
            
            parentLayout = (LinearLayout) view.findViewById(R.id.parent_layout);
            newsOneImg = (ImageView) view.findViewById(R.id.iv_news_one_img);
            newsOneSendTimeTv = (TextView) view.findViewById(R.id.tv_news_one_sendtime);
            newsOneFlagTv = (TextView) view.findViewById(R.id.tv_news_one_flag);
            newsOneTitleTv = (TextView) view.findViewById(R.id.tv_news_one_title);

            // Clicks go through the same shared listener, which uses the position tag set in
            // onBindViewHolder.
            parentLayout.setOnClickListener(itemClickListener);
        }

    }

    public class ViewHolder3 extends RecyclerView.ViewHolder {
        LinearLayout parentLayout;
        TextView newsThreeSendTimeTv, newsThreeTitleTv, newsThreeFlagTv;
        LinearLayout newsThreePicLayout;


        public ViewHolder3(View view) {
            super(view);

            parentLayout = (LinearLayout) view.findViewById(R.id.parent_layout);
            newsThreeTitleTv = (TextView) view.findViewById(R.id.tv_news_three_title);
            newsThreePicLayout = (LinearLayout) view.findViewById(R.id.ll_news_threepic);
            newsThreeSendTimeTv = (TextView) view.findViewById(R.id.tv_news_three_sendtime);
            newsThreeFlagTv = (TextView) view.findViewById(R.id.tv_news_three_flag);

            parentLayout.setOnClickListener(itemClickListener);
        }

    }


}
