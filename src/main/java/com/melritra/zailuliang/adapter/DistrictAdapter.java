/*
 * Shows DistrictBean names as rows in a list, inflating csl_citys_listview_item only when the list
 * hands in no reusable row. The row's image view is always hidden, so only the name is shown.
 */
package com.melritra.zailuliang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.data.DistrictBean;
import com.melritra.zailuliang.utils.ViewHolder;

import java.util.List;

public class DistrictAdapter extends BaseAdapter {

    private List<DistrictBean> mCityList;
    private Context mContext;
    private LayoutInflater inflater;

    public DistrictAdapter(Context c, List<DistrictBean> list){
        mContext = c;
        mCityList = list;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, while getItem and getView assume the list is non-null.
        return mCityList == null ? 0 : mCityList.size();
    }

    @Override
    public Object getItem(int i) {
        return mCityList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position is returned as the id, so ids shift whenever entries are added or removed.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = inflater.inflate(R.layout.csl_citys_listview_item, viewGroup,false);
        }

        TextView contentView = ViewHolder.getView(view, R.id.tv_my_listview_item);
        ImageView imgCheckView = ViewHolder.getView(view, R.id.imv_my_listview_item);
        // The image is hidden on every bind, so a reused row never shows it, whatever state it was
        // left in.
        imgCheckView.setVisibility(View.GONE);
        contentView.setText(mCityList.get(i).getName());
        return view;
    }
}
