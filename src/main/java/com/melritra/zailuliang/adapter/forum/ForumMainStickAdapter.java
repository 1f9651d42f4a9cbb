/*
 * Shows up to six forum categories as tiles, each with a picture, title and description. Each tile
 * can be set to a fixed width. getView builds a fresh tile every time and tags its layout with the
 * position. The shared onItemClickListener reads that position to open either the full category
 * list or one category's post list.
 */
package com.melritra.zailuliang.adapter.forum;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.forum.ForumMainAllTypeActivity;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.data.home.AppForumCategoryEntity;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.view.roundimage.RoundedImageView;

import java.util.List;

/**
 * 论坛类型Adapter
 *
 */

public class ForumMainStickAdapter extends BaseAdapter {


    /**
     * May be null, in which case getCount returns 0. Longer lists are shown only up to their first
     * six entries.
     */
    private List<AppForumCategoryEntity> mForumCategoryEntityList;
    private Context mContext;
    private BitmapManager mImageLoader = BitmapManager.get();
    /**
     * Pixel width forced on each tile's parent layout. Zero or negative keeps the layout's own
     * width.
     */
    private int mWidth;

    public ForumMainStickAdapter(Context context, List<AppForumCategoryEntity> forumCategoryEntityList, int width) {
        this.mContext = context;
        this.mForumCategoryEntityList = forumCategoryEntityList;
        this.mWidth = width;
    }

    @Override
    public int getCount() {
        // The count is capped at six. For example, a list of 10 gives 6 and a list of 4 gives 4,
        // so getView only ever sees positions 0 through 5.
        int count;
        if(mForumCategoryEntityList == null){
            count =0;
        }else{
            if(mForumCategoryEntityList.size()<=6){
                count = mForumCategoryEntityList.size();


            }else{
                count = 6;
            }
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        return mForumCategoryEntityList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each call inflates a new view and ignores convertView. As a result, the holder here is
        // local and never stored as a tag.
        ViewHolder viewHolder = new ViewHolder();
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_forum_main_alltype, parent, false);
        viewHolder.parentLayout = (RelativeLayout) rootView.findViewById(R.id.parent_layout);
        viewHolder.mRoundImg = (RoundedImageView) rootView.findViewById(R.id.type_head_iv);
        viewHolder.typeSignTv = (TextView) rootView.findViewById(R.id.type_sign_tv);
        viewHolder.typeTitleTv = (TextView) rootView.findViewById(R.id.type_title_tv);
        viewHolder.arrowIv = (ImageView) rootView.findViewById(R.id.arrow_iv);
        // The arrow is hidden and both divider lines are shown, so the shared item layout reads as
        // a grid cell.
        viewHolder.arrowIv.setVisibility(View.GONE);

        if (mWidth > 0) {
            viewHolder.parentLayout.getLayoutParams().width = mWidth;
        }
        viewHolder.rightLinewView = rootView.findViewById(R.id.right_line);
        viewHolder.rightLinewView.setVisibility(View.VISIBLE);
        viewHolder.bottomLinewView = rootView.findViewById(R.id.bottom_line);
        viewHolder.bottomLinewView.setVisibility(View.VISIBLE);

        AppForumCategoryEntity forumCategoryEntity = mForumCategoryEntityList.get(position);
        viewHolder.typeTitleTv.setText(forumCategoryEntity.title);
        viewHolder.typeSignTv.setText(forumCategoryEntity.desc);
        mImageLoader.display(viewHolder.mRoundImg, forumCategoryEntity.picture);
        // The position stored here is what the click listener uses to look up the entry.
        viewHolder.parentLayout.setTag(position);
        viewHolder.parentLayout.setOnClickListener(onItemClickListener);
        return rootView;
    }

    /**
     * The anonymous instance is created during field initialisation, before the constructor body
     * runs, so it already exists when getView first attaches it.
     */
    private View.OnClickListener onItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = (Integer) v.getTag();
            // An entry with id 0 opens ForumMainAllTypeActivity instead of a category's post list.
            if (mForumCategoryEntityList.get(position).getId() == 0){
                IntentUtils.showActivity(mContext, ForumMainAllTypeActivity.class);
                return;
            }
            IntentUtils.toForumInTypeListMain(mContext, mForumCategoryEntityList.get(position));
        }
    };
    private class ViewHolder {

       RelativeLayout parentLayout;
       RoundedImageView mRoundImg;
       TextView typeSignTv;
       TextView typeTitleTv;
       ImageView arrowIv;
       View rightLinewView;
       View bottomLinewView;
    }
}
