/*
 * Binds forum section entries into list rows: a rounded picture, a title and a description. The
 * title is colored from the entry's own hex color when it has one, otherwise from the gray_23
 * resource.
 */
package com.melritra.zailuliang.adapter.forum;

import android.graphics.Color;
import android.widget.AbsListView;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.core.widget.AdapterHolder;
import com.melritra.zailuliang.core.widget.OAdapter;
import com.melritra.zailuliang.data.home.AppForumCategoryEntity;
import com.melritra.zailuliang.view.roundimage.RoundedImageView;

import java.util.List;

/**
 * 版块适配器
 */

public class ForumAllTypeAdapter extends OAdapter<AppForumCategoryEntity> {
    private BitmapManager mImageLoader=BitmapManager.get();

    public ForumAllTypeAdapter(AbsListView view, List<AppForumCategoryEntity> list) {
        super(view, list, R.layout.item_forum_main_alltype);
    }

    @Override
    public void convert(AdapterHolder holder, AppForumCategoryEntity item, boolean isScrolling) {
        RoundedImageView imageView = (RoundedImageView) holder.getView(R.id
                .type_head_iv);
        TextView titleTv = (TextView) holder.getView(R.id.type_title_tv);
        TextView signTv = (TextView) holder.getView(R.id.type_sign_tv);

        titleTv.setText(item.title);
        signTv.setText(item.desc);
        mImageLoader.display(imageView,item.picture);

        // getTc() holds a hex color without '#'. A null or blank value falls back to gray_23, and
        // setting the color in both branches stops a recycled row from keeping an earlier row's
        // color.
        if(!StringUtils.isNullWithTrim(item.getTc())) {
            titleTv.setTextColor(Color.parseColor("#"+item.getTc()));
        }else{
            titleTv.setTextColor(mCxt.getResources().getColor(R.color.gray_23));
        }
    }
}
