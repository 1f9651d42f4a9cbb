/*
 * Shows the followed forum categories as a grid or list whose icons are sized from the width and
 * height given to the constructor. getView inflates a row once, sizes its icon and keeps a
 * Viewhodler as the view's tag, then rebinds the picture, title and colour on each call. Each
 * row's clickable layout carries its position as a tag and shares this adapter as its click
 * listener. onClick uses that position to choose between the all-followed-categories screen and
 * one category's post list.
 */
package com.melritra.zailuliang.adapter.forum;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.forum.ForumMainGZAllTypeActivity;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.home.AppForumCategoryEntity;
import com.melritra.zailuliang.utils.IntentUtils;

import java.util.List;

/**
 * 关注版块列表
 *
 */
public class ForumGZCategoryGListAdapter extends BaseAdapter implements View.OnClickListener {
    /**
     * Used both to inflate rows and to start screens from onClick, so it needs to be a context
     * that can launch activities.
     */
    private Context mContext;
    /**
     * May be null, in which case getCount reports 0 and no row is ever requested. Positions stored
     * in row tags index into this list.
     */
    private List<AppForumCategoryEntity> mAppForumCategoryEntityList;
    /**
     * Pixel width applied to each icon. When positive it also drives the title text size.
     */
    private int itemWidth;
    private int itemHeight;
    private BitmapManager manager = BitmapManager.get();

    public ForumGZCategoryGListAdapter(Context mContext, List<AppForumCategoryEntity> mAppForumCategoryEntityList, int itemWidth, int itemHeight) {
        this.mContext = mContext;
        this.mAppForumCategoryEntityList = mAppForumCategoryEntityList;
        this.itemHeight = itemHeight;
        this.itemWidth = itemWidth;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getItem and getView are never reached with a null list.
        return (mAppForumCategoryEntityList == null) ? 0 : mAppForumCategoryEntityList.size();
    }

    @Override
    public AppForumCategoryEntity getItem(int position) {
        return mAppForumCategoryEntityList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Viewhodler viewhodler;
        AppForumCategoryEntity forumCategoryEntity = getItem(position);
        // Views are sized only when first inflated. A recycled view keeps the dimensions it got
        // then, which holds as long as itemWidth and itemHeight never change.
        if (convertView == null) {
            viewhodler = new Viewhodler();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.forum_fragment_socail_main_posttype_glist_item,
                    null);
            viewhodler.iconIv = (ImageView) convertView.findViewById(R.id.forum_category_item_icon_iv);
            viewhodler.nameTv = (TextView) convertView.findViewById(R.id.forum_category_item_name_tv);
            viewhodler.itemLayout = convertView.findViewById(R.id.forum_category_item_ly);
            viewhodler.iconIv.getLayoutParams().width = itemWidth;
            viewhodler.iconIv.getLayoutParams().height = itemHeight;
            convertView.setTag(viewhodler);

        } else {
            viewhodler = (Viewhodler) convertView.getTag();
        }
        manager.display(viewhodler.iconIv, forumCategoryEntity.getPicture());
        viewhodler.nameTv.setText(forumCategoryEntity.getTitle());
        if (itemWidth > 0) {
            // Text size in raw pixels is one fifth of the item width. For example, itemWidth 200
            // gives 40 px. A zero or negative width leaves the layout's size in place.
            viewhodler.nameTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, (itemWidth / 5.0F));
        }
        // A blank tc falls back to gray_37. Otherwise the value is read as hex after a '#' is
        // prefixed, so "ff6600" becomes "#ff6600". A malformed value makes Color.parseColor throw
        // IllegalArgumentException.
        if (StringUtils.isNullWithTrim(forumCategoryEntity.getTc())) {
            viewhodler.nameTv.setTextColor(mContext.getResources().getColor(R.color.gray_37));
        } else {
            viewhodler.nameTv.setTextColor(Color.parseColor("#" + forumCategoryEntity.getTc()));

        }
        // The position is re-tagged on every bind, so a recycled row always reports its current
        // entry when clicked.
        viewhodler.itemLayout.setTag(position);
        viewhodler.itemLayout.setOnClickListener(this);
        return convertView;
    }

    @Override
    public void onClick(View v) {
        // Views without a position tag are ignored.
        if (v.getTag() == null) return;
        int position = (Integer) v.getTag();
        AppForumCategoryEntity category = mAppForumCategoryEntityList.get(position);
        // An entry with id 0 acts as the "all categories" entry rather than a real category.
        if (category.getId() == 0) {
            ForumMainGZAllTypeActivity.launcher(mContext);
        } else {
            IntentUtils.toForumInTypeListMain(mContext, category);
        }

    }

    /**
     * Holds the row's views so that recycled rows skip findViewById.
     */
    class Viewhodler {

        ImageView iconIv;
        TextView nameTv;
        View itemLayout;
    }

}
