/*
 * Turns a list of service keys into rows of an icon and a label for a shop's service section.
 * onBindViewHolder matches each key against four known strings to pick the text and background
 * drawable. A null list shows no rows.
 */
package com.melritra.zailuliang.adapter.takeaway;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melritra.zailuliang.R;

import java.util.List;

/**
 * 商家服务
 */
public class TakeAwayStoreServiceAdapter extends RecyclerView.Adapter<TakeAwayStoreServiceAdapter.TakeAwayImgsHolder> {

    private Context mContext;
    /**
     * Public and read by position at bind time, so it must not shrink without a notify call, or
     * get(position) can go out of range.
     */
    public List<String> mList;  //服务列表

    public TakeAwayStoreServiceAdapter(Context mContext, List<String> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @Override
    public TakeAwayImgsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.takeaway_item_store_service, parent, false);
        return new TakeAwayImgsHolder(view);
    }

    @Override
    public void onBindViewHolder(TakeAwayImgsHolder holder, int position) {
        // The checks are independent ifs, but the keys differ, so at most one of them matches. An
        // unknown or null key sets nothing, and a reused holder keeps the icon and text from its
        // previous binding.
        String storeService = mList.get(position);
        if ("invoice".equals(storeService)){
            holder.tv_takeaway_store.setText("可开发票");
            holder.iv_takeaway_store.setBackgroundResource(R.drawable.takeaway_store_invocie);
        }
        if ("nextday_flag".equals(storeService)){
            holder.tv_takeaway_store.setText("支持跨天预订");
            holder.iv_takeaway_store.setBackgroundResource(R.drawable.takeaway_store_nextday_flag);
        }
        // The key sendType is shown as self pickup, using the takeaway_store_coupon drawable.
        if ("sendType".equals(storeService)){
            holder.tv_takeaway_store.setText("支持到店自取");
            holder.iv_takeaway_store.setBackgroundResource(R.drawable.takeaway_store_coupon);
        }
        if ("cash_flag".equals(storeService)){
            holder.tv_takeaway_store.setText("支持货到付款");
            holder.iv_takeaway_store.setBackgroundResource(R.drawable.takeaway_store_cash_flag);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so RecyclerView never calls onBindViewHolder against it.
        return mList == null ? 0 : mList.size();
    }

    public class TakeAwayImgsHolder extends RecyclerView.ViewHolder {
        ImageView iv_takeaway_store;//服务图标
        TextView tv_takeaway_store;//服务名称

        public TakeAwayImgsHolder(View itemView) {
            super(itemView);
            iv_takeaway_store = (ImageView) itemView.findViewById(R.id.iv_takeaway_store);
            tv_takeaway_store = (TextView) itemView.findViewById(R.id.tv_takeaway_store);

        }
    }
}
