/*
 * Fills each recommendation grid cell with a picture sized from half the screen width and the
 * title of its NewsRecListBean. The picture is loaded through the shared BitmapManager. OAdapter
 * supplies the holder and calls convert once per item.
 */
package com.melritra.zailuliang.adapter.news;

import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.widget.AdapterHolder;
import com.melritra.zailuliang.core.widget.OAdapter;
import com.melritra.zailuliang.data.news.NewsRecListBean;

import java.util.List;

public class NewsAtlasPhotoRecommendAdapter extends OAdapter<NewsRecListBean> {
    BitmapManager mManager;

    public NewsAtlasPhotoRecommendAdapter(AbsListView listView, List<NewsRecListBean> listBeans) {
        super(listView, listBeans, R.layout.news_atlas_photo_recommend_item);
        mManager = BitmapManager.get();
    }

    @Override
    public void convert(AdapterHolder helper, NewsRecListBean item, boolean isScrolling) {
        // Height is 8/15 of half the screen width less 4dp, in integer pixels; for example, 1080px
        // wide at 3x density gives (540 - 12) * 8 / 15 = 281.
        int imageHeight = (BaseApplication.mScreenW / 2 - DensityUtils.dip2px(mCxt, 4))*8/15;
        ImageView imageView = (ImageView) helper.getView(R.id.news_img);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, imageHeight);
        imageView.setLayoutParams(layoutParams);
        TextView title = (TextView) helper.getView(R.id.news_tv);
        title.setText(item.getTitle());
        mManager.display(imageView, item.getImage());
    }
}
