/*
 * Supplies the image cells for one news item's picture strip, one per entry in the bean's image
 * array. getView inflates a fresh cell on each call, choosing the layout by modeType, then sizes
 * it and loads the picture through BitmapManager. When mPictureType is set, the cells carry a
 * picNum counter label; otherwise the label is hidden.
 */
package com.melritra.zailuliang.adapter.news;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.news.NewsListBean;

public class NewsAtlasPictureAdapter extends BaseAdapter {
    private Context mContext;
    private NewsListBean mNewsBean;
    private String[] pictureArray;
    private boolean mPictureType;

    private BitmapManager mImageLoader = BitmapManager.get();

    /**
     * 1 selects the home-module layout; 0, the default from the three-argument constructor, and
     * any other value use the news layout.
     */
    private int modeType = 0;

    public NewsAtlasPictureAdapter(Context mContext, NewsListBean mNewsBean, boolean mPictureType) {
        this.mContext = mContext;
        this.mNewsBean = mNewsBean;
        pictureArray = mNewsBean.image;
        this.mPictureType = mPictureType;
    }

    public NewsAtlasPictureAdapter(Context mContext, NewsListBean mNewsBean,boolean mPictureType,int modeType) {
        this.mContext = mContext;
        this.mNewsBean = mNewsBean;
        pictureArray = mNewsBean.image;
        this.mPictureType = mPictureType;
        this.modeType = modeType;
    }

    @Override
    public int getCount() {
        return pictureArray == null ? 0 : pictureArray.length;
    }

    @Override
    public Object getItem(int position) {
        // Item and id are both just the position; getView reads the picture itself from
        // pictureArray.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NewsAtlasHolder mHolder;
        if (modeType == 1) {
            // Each call inflates a new cell whatever convertView holds; with no parent, the root's
            // layout params are dropped and the params set below take their place.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.home_modular_news_item_atlas_picture_layout, null);
        } else {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.news_item_atlas_picture_layout, null);
        }
        mHolder = new NewsAtlasHolder();
        mHolder.newsPictureiv = (ImageView) convertView.findViewById(R.id.news_picture_iv);
        mHolder.newsAtlasTv = (TextView) convertView.findViewById(R.id.news_atlas_tv);
        mHolder.newsAtlasPictureLayout = (RelativeLayout) convertView.findViewById(R.id.news_atlas_picture_layout);
        if (mPictureType) {
            mHolder.newsAtlasTv.setVisibility(View.VISIBLE);
            mHolder.newsAtlasTv.setText(mNewsBean.picNum + "图");
            // A single picture is shown large with its counter: height is 8/15 of the screen width
            // less 20dp, e.g. (1080 - 60) * 8 / 15 = 544 at 3x density.
            if (getCount()==1){
                int imageHeight = (BaseApplication.getInstance().mScreenW - DensityUtils.dip2px(mContext, 20)) * 8 / 15;
                mHolder.newsAtlasPictureLayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, imageHeight));
            }else {
                // With several pictures, only the last cell keeps the counter visible.
                if (position + 1 >= getCount()) {
                    mHolder.newsAtlasTv.setVisibility(View.VISIBLE);
                } else {
                    mHolder.newsAtlasTv.setVisibility(View.GONE);
                }
                // Several pictures use 2/9 of the screen width less 30dp, e.g. (1080 - 90) * 2 / 9
                // = 220 at 3x density; the non-picture branch below uses the same height.
                int imageHeight = (BaseApplication.getInstance().mScreenW - DensityUtils.dip2px(mContext, 30)) * 2 / 9;
                mHolder.newsAtlasPictureLayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, imageHeight));
            }
        } else {
            mHolder.newsAtlasTv.setVisibility(View.GONE);
            int imageHeight = (BaseApplication.getInstance().mScreenW - DensityUtils.dip2px(mContext, 30)) * 2 / 9;
            mHolder.newsAtlasPictureLayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, imageHeight));
        }
        mImageLoader.display(mHolder.newsPictureiv, pictureArray[position]);

        return convertView;
    }

    private class NewsAtlasHolder {
        ImageView newsPictureiv;
        TextView newsAtlasTv;
        RelativeLayout newsAtlasPictureLayout;
    }
}
