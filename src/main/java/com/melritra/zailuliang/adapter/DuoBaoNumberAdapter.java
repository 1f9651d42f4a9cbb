/*
 * Lists BuyNoBean entries as single-text rows showing each entry's buy_no. The row's TextView is
 * cached in a holder set as the row tag, so a reused row skips the lookup.
 */
package com.melritra.zailuliang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.data.BuyNoBean;

import java.util.List;

public class DuoBaoNumberAdapter extends BaseAdapter {

    private List<BuyNoBean> mBuyBeanList;
    private Context mContext;
    private LayoutInflater mInflater;

    public DuoBaoNumberAdapter(List<BuyNoBean> list,Context context){
        mBuyBeanList = list;
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        // The list is sized directly, so the constructor must receive a non-null list.
        return mBuyBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return mBuyBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if(view==null){
            holder = new ViewHolder();
            // Inflating against the parent with attach false keeps the parent's layout params
            // without adding the row twice.
            view = mInflater.inflate(R.layout.oneshop_duobao_number, parent, false);
            holder.mTextView = view.findViewById(R.id.duobao_number_tv);
            view.setTag(holder);
        }else {
            holder = (ViewHolder) view.getTag();
        }
        // Concatenating with an empty string turns buy_no into text, so a numeric value is shown
        // as digits rather than passed to the setText overload that expects a resource id.
        holder.mTextView.setText(mBuyBeanList.get(position).buy_no+"");
        return view;
    }

    /**
     * The holder is static, so it keeps no reference to the adapter.
     */
    private static class ViewHolder {
        TextView mTextView;
    }
}
