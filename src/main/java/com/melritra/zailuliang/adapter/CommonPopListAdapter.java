/*
 * Shows a list of CommonPopItem entries as rows that each hold a title and an optional checkbox.
 * Each row is inflated from common_sellist_pop_item only when the list hands in no reusable row.
 */
package com.melritra.zailuliang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.data.CommonPopItem;
import com.melritra.zailuliang.utils.ViewHolder;

import java.util.List;

public class CommonPopListAdapter extends BaseAdapter {

    private List<CommonPopItem> mCityList;
    private Context mContext;
    private LayoutInflater inflater;

    public CommonPopListAdapter(Context c, List<CommonPopItem> list){
        mContext = c;
        mCityList = list;
        inflater = LayoutInflater.from(mContext);
    }
    @Override
    public int getCount() {
        // A null list counts as empty, but getItem and getView index the list directly, so they
        // need a non-null list.
        return mCityList == null ? 0 : mCityList.size();
    }

    @Override
    public Object getItem(int i) {
        return mCityList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids are not stable when the list changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        CommonPopItem item = mCityList.get(i);

        if(view==null){
            view=inflater.inflate(R.layout.common_sellist_pop_item, viewGroup,false);
        }

        TextView contentView=ViewHolder.getView(view, R.id.common_sellist_pop_item_name);
        CheckBox imgCheck=ViewHolder.getView(view, R.id.common_sellist_pop_item_imgcheck);
        // A positive resource id shows the checkbox, uses that drawable as its background and sets
        // its checked state from the item.
        if(item.getImgResourId()>0){
            imgCheck.setVisibility(View.VISIBLE);
            imgCheck.setBackgroundResource(item.getImgResourId());
            imgCheck.setChecked(item.ischeck());
        }else{
            // Hiding the checkbox and clearing its background keeps a reused row from showing an
            // earlier item's image.
            imgCheck.setVisibility(View.GONE);
            imgCheck.setBackgroundDrawable(null);
        }
        contentView.setText(item.getTitle());
        return view;
    }
}
