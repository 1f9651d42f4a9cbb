/*
 * Feeds a RecyclerView with news items, choosing for each item between a single-image row and a
 * multi-thumbnail row according to which of the bean's three image URLs are non-blank.
 * getItemViewType picks the layout, onCreateViewHolder inflates the matching holder, and
 * onBindViewHolder fills in the title, the date, the recommended badge and the images through the
 * shared BitmapManager. One edit-mode flag, shared by all rows, shows or hides each row's delete
 * button. The delete listener gets the bean from the button's tag, and the item click listener
 * gets the adapter position from the row container's tag.
 */
package com.melritra.zailuliang.adapter.news;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.bitmap.BitmapParam;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.NewsBean;

import java.util.List;

public class NewsInfoAdapter extends RecyclerView.Adapter {

    /**
     * 只有一张大图
     */
    private final int TYPE_MODE_2 = 1;

    /**
     * 正常三张图
     */
    private final int TYPE_MODE_3 = 2;

    private Context mContext;
    private List<NewsBean> newsBeanList;

    private BitmapParam param = null;
    /**
     * 宽度
     */
    private int mWidth;

    /**
     * These holder references are reassigned on every bind and are only used inside that bind
     * call.
     */
    private ViewHolder2 mViewHolder_2 = null;
    private ViewHolder3 mViewHolder_3 = null;
    /**
     * One loader instance serves every image view in both row types.
     */
    private BitmapManager mImageLoader = BitmapManager.get();


    /**
     * The list is stored by reference, not copied, so a caller that changes it must call a notify
     * method before the RecyclerView sees the change.
     */
    public NewsInfoAdapter(Context con, List<NewsBean> beanList) {
        newsBeanList = beanList;
        mContext = con;

        DisplayMetrics dm = DensityUtils.getDisplayMetrics(mContext);
        // Sets the width budget for thumbnails. For example, on a 1080px-wide screen where 20dp
        // converts to 60px, mWidth is 1020 and each thumbnail is 1020/3 = 340px square.
        mWidth = dm.widthPixels - DensityUtils.dip2px(mContext, 20);

        // Gives a 2.3:1 size. On the same screen, if 10dp is 30px, desWidth is 1050 and desHeight
        // is (int)(1050/2.3) = 456.
        int desWidth = dm.widthPixels - DensityUtils.dip2px(mContext, 10);
        int desHeight = (int) (desWidth / 2.3);

        param = new BitmapParam(desWidth, desHeight);
    }



    //-------------------设置是否可以删除------------------------
    private boolean isOpen;
    /**
     * Every row shares this listener. onBindViewHolder attaches it to each delete button and tags
     * the button with the row's NewsBean, so the handler can read the item from view.getTag().
     */
    private OnClickListener mDeleteListener;


    public void setDeleteListener(OnClickListener deleteListener) {
        mDeleteListener = deleteListener;
    }

    /**
     * Changes edit mode without a refresh. Rows already on screen keep their old delete-button
     * visibility until they are bound again.
     */
    public void setIsOpen(boolean isOpen){
        this.isOpen=isOpen;
    }

    /**
     * Changes edit mode and rebinds all rows through notifyDataSetChanged, so every visible delete
     * button shows or hides at once.
     */
    public void isOpenDoing(boolean isOpen){
        this.isOpen=isOpen;
        notifyDataSetChanged();
    }

    /**
     * Returns true when StringUtils.isNullWithTrim reports any one of the three image fields as
     * empty. It returns false only when all three images are filled.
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
     * This listener is read only when a holder is constructed, so it must be set before the first
     * rows are created. Holders made earlier never receive it.
     */
    private OnClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        NewsBean newsBean = newsBeanList.get(position);

        // Any missing image sends the item to the single-image layout. For example, image and
        // image2 set but image3 blank gives TYPE_MODE_2.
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
        // Every type other than TYPE_MODE_2 gets the three-image layout, so the holder class
        // matches the casts onBindViewHolder makes for the two handled types.
        if (viewType == TYPE_MODE_2) {
            view = LayoutInflater.from(mContext).inflate(R.layout.news_item_oneimg, parent, false);
            return new ViewHolder2(view);

        } else {
            view = LayoutInflater.from(mContext).inflate(R.layout.news_item_threeimg, parent, false);
            return new ViewHolder3(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed from the bean instead of being read from the holder. It agrees
        // with the holder made for this position as long as the bean's images have not changed
        // since then.
        int viewType = getItemViewType(position);
        NewsBean newsBean = newsBeanList.get(position);
        switch (viewType) {
            case TYPE_MODE_2:
                mViewHolder_2 = (ViewHolder2) holder;
                mViewHolder_2.newsOneTitleTv.setText(newsBean.getTitle());
                mViewHolder_2.newsOneSendTimeTv.setText(newsBean.getDate());
                // A getIsTop() value of 1 shows the badge. The else branch hides it again because
                // a recycled holder may still show it from an earlier item.
                if (newsBean.getIsTop()==1){
                    mViewHolder_2.newsOneFlagTv.setVisibility(View.VISIBLE);
                    mViewHolder_2.newsOneFlagTv.setText("荐");
                }else {
                    mViewHolder_2.newsOneFlagTv.setVisibility(View.GONE);
                }
                mImageLoader.display(mViewHolder_2.newsOneImg, newsBean.getImage());
                if (isOpen){
                    mViewHolder_2.deleteTv.setVisibility(View.VISIBLE);
                    
                }else{
                    mViewHolder_2.deleteTv.setVisibility(View.GONE);
                }
                // The delete button carries the bean and the row container carries the position,
                // so the click handlers recover the item from these tags.
                mViewHolder_2.deleteTv.setTag(newsBean);
                mViewHolder_2.deleteTv.setOnClickListener(mDeleteListener);
                
                mViewHolder_2.parent_layout.setTag(position);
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
                // Holders are recycled, so thumbnails added by an earlier bind are cleared first.
                // Without this, each rebind would append more images.
                mViewHolder_3.newsThreePicLayout.removeAllViews();
                // This is a 5dp margin in pixels, applied to both sides of the first and third
                // thumbnails. The middle one has no margin, so neighbouring thumbnails are
                // separated by one margin from the outer image.
                int padding = DensityUtils.dip2px(mContext, 5);

                if (!StringUtils.isNullWithTrim(newsBean.getImage())) {
                    ImageView imageView = new ImageView(mContext);
                    // Each thumbnail is a square mWidth/3 on a side, for example 340x340 for
                    // mWidth 1020, so three fit across the row.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(mWidth / 3, mWidth / 3);
                    params.leftMargin = padding;
                    params.rightMargin = padding;
                    imageView.setLayoutParams(params);
                    imageView.setScaleType(ScaleType.CENTER_CROP);
                    mImageLoader.display(imageView, newsBean.getImage());
                    mViewHolder_3.newsThreePicLayout.addView(imageView);
                }
                if (!StringUtils.isNullWithTrim(newsBean.getImage2())) {
                    ImageView imageView = new ImageView(mContext);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(mWidth / 3, mWidth / 3);
                    imageView.setLayoutParams(params);
                    imageView.setScaleType(ScaleType.CENTER_CROP);
                    mImageLoader.display(imageView, newsBean.getImage2());
                    mImageLoader.display(imageView, newsBean.getImage2());
                    mViewHolder_3.newsThreePicLayout.addView(imageView);
                }
                if (!StringUtils.isNullWithTrim(newsBean.getImage3())) {
                    ImageView imageView = new ImageView(mContext);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(mWidth / 3, mWidth / 3);
                    params.leftMargin = padding;
                    params.rightMargin = padding;
                    imageView.setLayoutParams(params);
                    mImageLoader.display(imageView, newsBean.getImage3());
                    mImageLoader.display(imageView, newsBean.getImage3());
                    imageView.setScaleType(ScaleType.CENTER_CROP);
                    mViewHolder_3.newsThreePicLayout.addView(imageView);
                }

                
                // This toggle is applied again on every bind because the holder may come from a
                // row that was bound in the other mode.
                if (isOpen){
                    mViewHolder_3.deleteTv.setVisibility(View.VISIBLE);
                }else{
                    mViewHolder_3.deleteTv.setVisibility(View.GONE);
                }
                mViewHolder_3.deleteTv.setTag(newsBean);
                mViewHolder_3.deleteTv.setOnClickListener(mDeleteListener);
                mViewHolder_3.parent_layout.setTag(position);
                break;
            default:
                break;
        }
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty instead of causing a failure.
        return newsBeanList == null ? 0 : newsBeanList.size();
    }

    /**
     * This is an inner, non-static class, so it can read mOnItemClickListener from the adapter at
     * construction time.
     */
    private class ViewHolder2 extends RecyclerView.ViewHolder {
        ImageView newsOneImg;
        TextView newsOneSendTimeTv, newsOneFlagTv, newsOneTitleTv;
        TextView deleteTv;
        LinearLayout parent_layout;
        public ViewHolder2(View view) {
            super(view);
            newsOneImg = (ImageView) view.findViewById(R.id.iv_news_one_img);
            newsOneSendTimeTv = (TextView) view.findViewById(R.id.tv_news_one_sendtime);
            newsOneFlagTv = (TextView) view.findViewById(R.id.tv_news_one_flag);
            newsOneTitleTv = (TextView) view.findViewById(R.id.tv_news_one_title);
            deleteTv = (TextView) view.findViewById(R.id.delete_tv);
            parent_layout = (LinearLayout) view.findViewById(R.id.parent_layout);
            // The listener is attached once per holder. It identifies the clicked item through the
            // position tag that binding sets on parent_layout.
            if (mOnItemClickListener!=null) {
                parent_layout.setOnClickListener(mOnItemClickListener);
            }
        }

    }

    private class ViewHolder3 extends RecyclerView.ViewHolder {

        TextView newsThreeSendTimeTv, newsThreeTitleTv, newsThreeFlagTv;
        LinearLayout newsThreePicLayout;
        TextView deleteTv;
        LinearLayout parent_layout;
        public ViewHolder3(View view) {
            super(view);
            newsThreeTitleTv = (TextView) view.findViewById(R.id.tv_news_three_title);
            newsThreePicLayout = (LinearLayout) view.findViewById(R.id.ll_news_threepic);
            newsThreeSendTimeTv = (TextView) view.findViewById(R.id.tv_news_three_sendtime);
            newsThreeFlagTv = (TextView) view.findViewById(R.id.tv_news_three_flag);
            deleteTv = (TextView) view.findViewById(R.id.delete_tv);
            parent_layout = (LinearLayout) view.findViewById(R.id.parent_layout);

            if (mOnItemClickListener!=null) {
                parent_layout.setOnClickListener(mOnItemClickListener);
            }
        }

    }


}
