/*
 * BaseAdapter that shows medal images in square views, with the side length given to the
 * constructor. A placeholder entry, one whose pic is "NULL" and whose name is "暂无勋章", shows a
 * local default drawable; every other entry loads its pic through BitmapManager.
 */
package com.melritra.zailuliang.adapter.forum;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.data.forum.FourmUserInfoBean;

import java.util.List;

public class ForumSelfAdapter extends BaseAdapter {
    private List<FourmUserInfoBean.MedalsEntity> medalsEntityList;
    private BitmapManager mImageLoader = BitmapManager.get();
    /**
     * Side length applied to both the width and the height of the image's layout params, so it is
     * in pixels.
     */
    private int width;

    public ForumSelfAdapter(List<FourmUserInfoBean.MedalsEntity> medalsEntityList, int width) {
        this.medalsEntityList = medalsEntityList;
        this.width = width;
    }

    @Override
    public int getCount() {
        // A null list gives a count of 0, though getItem and getView do not guard against null.
        return null == medalsEntityList ? 0 : medalsEntityList.size();
    }

    @Override
    public Object getItem(int position) {
        return medalsEntityList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // The layout is inflated and sized only for a new view; the holder is stored as the tag so
        // recycled views skip the findViewById call.
        if (convertView == null) {
            holder = new ViewHolder();

            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.forum_item_self_info, parent, false);

            holder.medicIv = (ImageView) convertView.findViewById(R.id.medic_level_img);
            holder.medicIv.getLayoutParams().width = width;
            holder.medicIv.getLayoutParams().height = width;

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Both conditions must hold for the default drawable to be used. Calling equals on pic and
        // name throws NullPointerException if either field is null.
        if (medalsEntityList.get(position).pic.equals("NULL") && medalsEntityList.get(position).name.equals("暂无勋章")) {
            holder.medicIv.setImageResource(R.drawable.ic_forum_medal_default);
        } else {
            mImageLoader.display(holder.medicIv, medalsEntityList.get(position).pic);
        }
        return convertView;
    }

    private final class ViewHolder {
        ImageView medicIv;
    }
}
