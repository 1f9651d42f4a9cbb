/*
 * Shows purchase records in a RecyclerView with service name, price with currency label, time and
 * a count column. onBindViewHolder fills each row from the list and tags its root layout with the
 * position. The click listener, if set before holders are created, is attached to that root layout
 * in the holder constructor. One listener therefore serves all rows and reads the index from the
 * tag.
 */
package com.melritra.zailuliang.adapter.recruit;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.data.recruit.RecruitRecordItemBean;
import com.melritra.zailuliang.utils.MoneysymbolUtils;

import java.util.List;

public class RecruitBuyServiceRecrodAdapter extends RecyclerView.Adapter<RecruitBuyServiceRecrodAdapter.BuyServiceRecrodHolder> {
    private List<RecruitRecordItemBean> mRecrodItemList;
    private View.OnClickListener mItemClickListener;
    /**
     * Last bound record; overwritten on every bind and used only inside onBindViewHolder.
     */
    private RecruitRecordItemBean mItemBean;

    public void setOnItemClickLisstener(View.OnClickListener itemClickLisstener){
        mItemClickListener = itemClickLisstener;
    }

    public RecruitBuyServiceRecrodAdapter(List<RecruitRecordItemBean> recordItemBeans){
        mRecrodItemList = recordItemBeans;
    }

    @NonNull
    @Override
    public BuyServiceRecrodHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recruit_item_buy_service_recrod,parent,false);
        return new BuyServiceRecrodHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BuyServiceRecrodHolder holder, int position) {
        mItemBean = mRecrodItemList.get(position);
        holder.recruitRecrodNameTv.setText(mItemBean.serviceName);
        holder.recruitRecrodPriceTv.setText(MoneysymbolUtils.getCurMoneysybolLabel()+mItemBean.totalprice);
        holder.recruitRecrodDateTv.setText(mItemBean.addtime);
        // A vipstate of 0 shows the pack amount, so amount 10 reads "10次"; any other vipstate
        // shows "套餐购买" in place of a count.
        if (mItemBean.vipstate==0){
            if (mItemBean.serviceInfo!=null){
                holder.recruitRecrodNumTv.setText(mItemBean.serviceInfo.amount+"次");
            }else{
                // Clears the text when serviceInfo is missing, because a recycled holder would
                // otherwise keep the count of the row it showed before.
                holder.recruitRecrodNumTv.setText("");
            }
        }else{
            holder.recruitRecrodNumTv.setText("套餐购买");
        }
        holder.recruitRecrodRootLayout.setTag(position);
    }

    @Override
    public int getItemCount() {
        if (mRecrodItemList==null){
            return 0;
        }else{
            return mRecrodItemList.size();
        }
    }

    public class BuyServiceRecrodHolder extends RecyclerView.ViewHolder {
        TextView recruitRecrodNameTv;
        TextView recruitRecrodPriceTv;
        TextView recruitRecrodDateTv;
        TextView recruitRecrodNumTv;
        RelativeLayout recruitRecrodRootLayout;

        public BuyServiceRecrodHolder(@NonNull View itemView) {
            super(itemView);
            recruitRecrodNameTv = itemView.findViewById(R.id.recruit_recrod_name_tv);
            recruitRecrodPriceTv = itemView.findViewById(R.id.recruit_recrod_price_tv);
            recruitRecrodDateTv = itemView.findViewById(R.id.recruit_recrod_date_tv);
            recruitRecrodNumTv = itemView.findViewById(R.id.recruit_recrod_num_tv);
            recruitRecrodRootLayout = itemView.findViewById(R.id.recruit_recrod_root_layout);
            // Evaluated only when the holder is built, so setOnItemClickLisstener must be called
            // before the list first lays out its rows.
            if (mItemClickListener!=null){
                recruitRecrodRootLayout.setOnClickListener(mItemClickListener);
            }
        }
    }
}
