/*
 * Lists the second-level entries of a category, reusing the row layout of the top-level category
 * list. The icon and arrow are hidden and only the title is shown, in grey.
 */
package com.melritra.zailuliang.adapter.used;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.data.used.UsedSecondSortEntity;

import java.util.List;

/**
 * 二手分类下的二级列表
 * @ClassName: UsedTypeItemAdapter
 */
public class UsedTypeItemAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    private List<UsedSecondSortEntity> subList;

    public UsedTypeItemAdapter(Context aContext, List<UsedSecondSortEntity> subList) {
        mContext = aContext;
        this.subList = subList;
        mInflater = LayoutInflater.from(aContext);
    }

    @Override
    public int getCount() {
        // subList must be non-null, since its size is read directly.
        return subList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the entity itself, unlike UsedTypeAdapter, which returns the position.
        return subList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.csl_find_commodity_type_item, parent, false);
            holder.typeHeadIv = (ImageView) convertView.findViewById(R.id.type_head_1);
            holder.typeNameIv = (TextView) convertView.findViewById(R.id.type_name_1);
            holder.typeArrowIv = (ImageView) convertView.findViewById(R.id.type_arrow_1);
            // Hiding is done once at inflation. This is enough because this list only recycles its
            // own rows, which never show these views.
            holder.typeHeadIv.setVisibility(View.GONE);
            holder.typeArrowIv.setVisibility(View.GONE);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        UsedSecondSortEntity data = subList.get(position);
        // The text colour is set on each bind, overriding whatever the shared layout defines.
        holder.typeNameIv.setTextColor(mContext.getResources().getColor(R.color.gray_56));
        holder.typeNameIv.setText(data.getTitle());
        return convertView;
    }

    private static class ViewHolder {
        ImageView typeHeadIv;
        ImageView typeArrowIv;
        TextView typeNameIv;
    }

}
