/*
 * Shows hot search keywords as a list, one row per TakeAwayHotSerachBean showing its keyword. Each
 * row stores its position and bean as view tags and uses the adapter itself as its click listener.
 * onClick reads those tags back and hands the view, bean and position to the optional
 * ItemClickCallBack.
 */
package com.melritra.zailuliang.adapter.takeaway;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.callback.ItemClickCallBack;
import com.melritra.zailuliang.data.takeaway.TakeAwayHotSerachBean;
import com.melritra.zailuliang.utils.ViewHolder;

import java.util.List;

/**
 * 搜索热卖商品列表 list  适配器
 */
public class TakeAwaySearchHostAdapter extends BaseAdapter implements View.OnClickListener {

    private Context mContext;
    private List<TakeAwayHotSerachBean> hotSearchBeanList;
    private ItemClickCallBack callBack;


    public TakeAwaySearchHostAdapter(Context mContext, List<TakeAwayHotSerachBean> hotSearchBeanList) {
        this.mContext = mContext;
        this.hotSearchBeanList=hotSearchBeanList;
    }

    public void setCallBack(ItemClickCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so getView is never asked to read from a missing list.
        return hotSearchBeanList == null ? 0 : hotSearchBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.hotsearch_item,parent,false);
        }
        TakeAwayHotSerachBean data=hotSearchBeanList.get(position);
        ((TextView)ViewHolder.getView(convertView,R.id.tv_host_searchname)).setText(data.keyword);
        // Tags are rewritten on every bind because a recycled row still carries the tags of its
        // previous position.
        convertView.setTag(R.id.selected_position,position);
        convertView.setTag(R.id.selected_item,data);
        convertView.setOnClickListener(this);
        return convertView;
    }

    @Override
    public void onClick(View v) {
        if(callBack != null) {
            // The position tag holds an Integer, so toString then parseInt gives back the same
            // number: 3 becomes "3" and then 3 again. Clicks are dropped while no callback is set.
            callBack.onCallBack(v,v.getTag(R.id.selected_item),Integer.parseInt(v.getTag(R.id.selected_position).toString()));
        }
    }
}
