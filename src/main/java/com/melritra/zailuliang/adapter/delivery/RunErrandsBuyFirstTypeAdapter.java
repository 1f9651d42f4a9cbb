/*
 * Shows personalised delivery types as clickable names and reports which one was tapped. The
 * adapter itself is the click listener for every item. Binding stores the position in the name
 * view's tag, and onClick reads it back and passes it to the ItemCallBack if one is set.
 */
package com.melritra.zailuliang.adapter.delivery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.data.runerrands.RunErrandsBuyBean;

import java.util.List;

/**
 * 个性化配送类型
 */
public class RunErrandsBuyFirstTypeAdapter extends RecyclerView.Adapter<RunErrandsBuyFirstTypeAdapter.IconHolder>
        implements View.OnClickListener{
    private ItemCallBack mCallBack;
    private final List<RunErrandsBuyBean.RunTypeBean> mBeanList;
    private final Context mContext;

    public RunErrandsBuyFirstTypeAdapter(Context context, List<RunErrandsBuyBean.RunTypeBean> list) {
        this.mContext = context;
        this.mBeanList = list;
    }

    @Override
    public IconHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.runerrands_buy_first_type_item, parent,
                        false);
        return new IconHolder(view);
    }

    @Override
    public void onBindViewHolder(IconHolder holder, int position) {
        RunErrandsBuyBean.RunTypeBean runTypeBean = mBeanList.get(position);
        // Retagging on every bind keeps a recycled view reporting its current position rather than
        // the one it was first bound to.
        holder.type.setTag(position);
        holder.type.setText(runTypeBean.name);
        holder.type.setOnClickListener(this);
    }

    public class IconHolder extends RecyclerView.ViewHolder {
        TextView type;//name

        public IconHolder(View itemView) {
            super(itemView);
            type = itemView.findViewById(R.id.delivery_vipordercount_item_check_iv);
        }
    }

    public ItemCallBack getCallBack() {
        return mCallBack;
    }

    public void setCallBack(ItemCallBack callBack) {
        this.mCallBack = callBack;
    }

    @Override
    public void onClick(View view) {
        // Only clicks from the name view are handled. The tag holds an Integer, so toString and
        // parseInt recover the position; for example, tag 2 gives 2.
        switch (view.getId()) {
            case R.id.delivery_vipordercount_item_check_iv:
                if(mCallBack!= null){
                    mCallBack.onItemClick(Integer.parseInt(view.getTag().toString()));
                }
                break;
        }
    }
    /**
     * Receives the bound position, which indexes the list passed to the constructor.
     */
    public interface ItemCallBack {
        public void onItemClick(int position);
    }
    @Override
    public int getItemCount() {
        return mBeanList == null ? 0 : mBeanList.size();
    }

}
