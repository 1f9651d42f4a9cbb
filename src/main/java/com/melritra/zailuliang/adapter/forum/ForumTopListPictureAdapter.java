/*
 * Adapter for the picture grid inside one ranking row. It loads each picture's thumbnail into a
 * cell whose root layout height is set to the width given at construction. A tapped cell's index
 * and PictureBean go to the ItemClickCallBack, and nothing happens while no callback is set.
 */
package com.melritra.zailuliang.adapter.forum;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.callback.ItemClickCallBack;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.data.forum.ForumTopListBean;

import java.util.List;

/**
 * 图片列表适配器
 */

public class ForumTopListPictureAdapter extends BaseAdapter implements View.OnClickListener {
    private List<ForumTopListBean.ForumTopListEntity.PictureBean> mPictureBeen;

    private int screenWidth;

    private ItemClickCallBack callBack;

    public void setCallBack(ItemClickCallBack callBack) {
        this.callBack = callBack;
    }

    public ForumTopListPictureAdapter(int screenWidth, List<ForumTopListBean.ForumTopListEntity.PictureBean> pictureBeen) {
        this.screenWidth = screenWidth;
        this.mPictureBeen = pictureBeen;
    }

    @Override
    public int getCount() {
        return mPictureBeen == null ? 0 : mPictureBeen.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the index, not the bean; onClick looks the bean up itself.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (view == null) {

            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.forum_item_active_pictrue_layout, viewGroup, false);

            // The holder is made only for newly inflated views and stored as the plain tag; reused
            // views get it back in the else branch.
            holder = new ViewHolder(view, screenWidth);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        BitmapManager.get().display(holder.mImageView, mPictureBeen.get(position).thbpic);
        // Position goes under its own key so it does not overwrite the holder tag. It is rewritten
        // on every call because a reused view may now show another position.
        view.setTag(R.id.selected_item, position);
        view.setOnClickListener(this);
        return view;
    }

    private class ViewHolder {
        LinearLayout rootLayout;
        ImageView mImageView;

        public ViewHolder(View view, int screenWidth) {
            rootLayout = (LinearLayout) view.findViewById(R.id.root_layout);
            mImageView = (ImageView) view.findViewById(R.id.picture);
            // The cell height is set to the passed value as it is, making the row height equal to
            // that width.
            int height = screenWidth;
            rootLayout.getLayoutParams().height = height;
        }

    }

    public void setData(List<ForumTopListBean.ForumTopListEntity.PictureBean> list) {
        this.mPictureBeen = list;
        // Replaces the list reference and makes the grid rebuild its cells.
        notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {

        if (callBack != null) {
            // Reads back the position stored in getView and finds the bean at that index in the
            // current list.
            int position = Integer.parseInt(view.getTag(R.id.selected_item).toString());
            callBack.onCallBack(view, mPictureBeen.get(position), position);
        }
    }
}
