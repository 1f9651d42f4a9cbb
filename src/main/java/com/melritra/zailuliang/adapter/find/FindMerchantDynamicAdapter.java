/*
 * Binds a RecyclerView list of shop news items, each with a relative send time, a title, content,
 * and an image whose height is scaled to the available width. The image size comes from dimensions
 * derived from the image URL. When those are unusable, a fallback based on half the screen width
 * is used. setTitleTimeShow switches rows to a white, time-less style. setOnItemClickListener
 * supplies the handler attached to each row's parent layout, whose tag carries the row position.
 */
package com.melritra.zailuliang.adapter.find;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.bitmap.BitmapParam;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.find.FindShopNewsDynamicBean;
import com.melritra.zailuliang.utils.BitmapUtils;
import com.melritra.zailuliang.utils.DateUtils;

import java.util.List;

/**
 * 功能描述：最新动态
 **/
public class FindMerchantDynamicAdapter extends RecyclerView.Adapter<FindMerchantDynamicAdapter.DynamicHolder> {

    private Context mContext;
    /**
     * Target image width, equal to the width passed to the constructor minus 20dp.
     */
    private int mWidth;
    private boolean isShow = true;
    private View.OnClickListener onItemClickListener;
    private List<FindShopNewsDynamicBean> dynamicBeanList;
    private BitmapManager mImageLoader = BitmapManager.get();

    public FindMerchantDynamicAdapter(Context mContext,
                                      List<FindShopNewsDynamicBean> dynamicBeanList, int width) {
        this.mContext = mContext;
        this.dynamicBeanList = dynamicBeanList;
        this.mWidth = width - DensityUtils.dip2px(mContext, 20f);
    }

    public void setTitleTimeShow(boolean isShow) {
        this.isShow = isShow;
    }

    public void setOnItemClickListener(View.OnClickListener l) {
        this.onItemClickListener = l;
    }

    @Override
    public int getItemCount() {
        return dynamicBeanList == null ? 0 : dynamicBeanList.size();
    }

    @Override
    public DynamicHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.find_item_merchant_dynamic, viewGroup, false);
        return new DynamicHolder(view);
    }

    @Override
    public void onBindViewHolder(DynamicHolder holder, int position) {
        FindShopNewsDynamicBean dynamicBean = this.dynamicBeanList.get(position);
        holder.sendTimeTv.setText(DateUtils.fromTheCurrenTimeStr(dynamicBean.getDate()));
        holder.newsNameTv.setText(dynamicBean.getTitle());
        holder.newsContentTv.setText(dynamicBean.getContent());

        // The placeholder is set first so that a recycled row does not keep showing the previous
        // item's picture while the new one loads.
        holder.newsImgIv.setImageResource(R.drawable.cs_pub_default_pic);
        BitmapParam wh = BitmapUtils.getWHFromURL(dynamicBean.getImage());
        if (null != wh && wh.getDesHeight() > 0 && wh.getDesWidth() > 0) {
            // Keeps the source aspect ratio at mWidth. For example, mWidth 700 with dimensions
            // 400x200 gives a height of 700*200/400 = 350.
            holder.newsImgIv.getLayoutParams().height = (int) ((float) mWidth * wh.getDesHeight() / wh.getDesWidth());
        } else {
            // Without positive dimensions, the height is half of the screen width minus 10dp.
            int width = DensityUtils.getScreenW(mContext) - DensityUtils.dip2px(mContext, 10f);
            holder.newsImgIv.getLayoutParams().height = width / 2;
        }

        if (null != wh && wh.getDesHeight() > 0 && wh.getDesWidth() > 0) {
            // The load request asks for the URL-derived dimensions themselves, or in the fallback
            // case for the reduced screen width and half of it.
            mImageLoader.display(holder.newsImgIv, dynamicBean.getImage(), wh.getDesWidth(), wh.getDesHeight());
        } else {
            int width = DensityUtils.getScreenW(mContext) - DensityUtils.dip2px(mContext, 10f);
            mImageLoader.display(holder.newsImgIv, dynamicBean.getImage(), width, width / 2);
        }

        // When times are hidden, the row and content backgrounds turn white and the send time is
        // removed from the layout.
        if (!isShow) {
            holder.parentLayout.setBackgroundColor(mContext.getResources().getColor(android.R.color.white));
            holder.dynamicCententLayout.setBackgroundColor(mContext.getResources().getColor(android.R.color.white));
            holder.sendTimeTv.setVisibility(View.GONE);
        }

        // The shared click listener can read the bound position from this tag.
        holder.parentLayout.setTag(position);
    }

    public class DynamicHolder extends RecyclerView.ViewHolder {

        TextView sendTimeTv;
        TextView newsNameTv;
        ImageView newsImgIv;
        TextView newsContentTv;
        LinearLayout parentLayout;
        LinearLayout dynamicCententLayout;

        public DynamicHolder(View v) {
            super(v);
            sendTimeTv = (TextView) v.findViewById(R.id.tv_send_time);
            newsNameTv = (TextView) v.findViewById(R.id.tv_news_name);
            newsImgIv = (ImageView) v.findViewById(R.id.iv_news_img);
            newsContentTv = (TextView) v.findViewById(R.id.tv_news_content);
            parentLayout = (LinearLayout) v.findViewById(R.id.parent_layout);
            dynamicCententLayout = (LinearLayout) v.findViewById(R.id.dynamic_centent_layout);
            // The listener is attached only when a holder is created, so setOnItemClickListener
            // must be called before rows are created for it to take effect on them.
            if (null != onItemClickListener) {
                parentLayout.setOnClickListener(onItemClickListener);
            }
        }
    }
}
