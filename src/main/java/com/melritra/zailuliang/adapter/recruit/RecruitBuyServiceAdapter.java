/*
 * Shows a history of service-count changes in a RecyclerView, one row per record with name, time
 * and a signed count. Rows are built in onCreateViewHolder and filled in onBindViewHolder. Each
 * row's root layout carries its position as a tag, so one shared click listener can tell rows
 * apart. The listener must be set before the RecyclerView creates its holders, because
 * ServiceHolder attaches it only at construction.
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
import com.melritra.zailuliang.data.recruit.RecruitServiceSetMealRecordEntity;

import java.util.List;

public class RecruitBuyServiceAdapter extends RecyclerView.Adapter<RecruitBuyServiceAdapter.ServiceHolder> {
    private List<RecruitServiceSetMealRecordEntity> mSetMealRecrodList;
    private View.OnClickListener mItemClickListener;
    /**
     * Holds whichever record was bound last; it is overwritten on every bind and read only within
     * onBindViewHolder.
     */
    private RecruitServiceSetMealRecordEntity mealRecordEntity;
    public void setOnItemClickListener(View.OnClickListener itemClickListener){
       mItemClickListener = itemClickListener;
    }


    public RecruitBuyServiceAdapter(List<RecruitServiceSetMealRecordEntity> setMealRecordEntities){
        mSetMealRecrodList = setMealRecordEntities;
    }

    @NonNull
    @Override
    public ServiceHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recruit_item_buy_service_layout,parent,false);
        return new ServiceHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ServiceHolder holder, int position) {
        mealRecordEntity = mSetMealRecrodList.get(position);
//        symbol 2减少；其余增加
        holder.recuritServiceNameTv.setText(mealRecordEntity.serviceName);
        holder.recruitServiceDateTv.setText(mealRecordEntity.addtime);
        // With serviceNum 3, symbol 2 shows "-3" and any other symbol shows "+3".
        if (mealRecordEntity.symbol==2){
            holder.recruitServiceNumTv.setText("-"+mealRecordEntity.serviceNum);
        }else{
            holder.recruitServiceNumTv.setText("+"+mealRecordEntity.serviceNum);
        }

        // Lets the shared listener read the clicked row's index with getTag. The tag is refreshed
        // on each bind, since a holder can be rebound to another position.
        holder.recruitServiceRootLayout.setTag(position);
    }

    @Override
    public int getItemCount() {
        if (mSetMealRecrodList==null){
            return 0;
        }else{
            return mSetMealRecrodList.size();
        }
    }

    public class ServiceHolder extends RecyclerView.ViewHolder {
        TextView recruitServiceNumTv;
        TextView recuritServiceNameTv;
        TextView recruitServiceDateTv;
        RelativeLayout recruitServiceRootLayout;

        public ServiceHolder(@NonNull View itemView) {
            super(itemView);
            recruitServiceRootLayout = itemView.findViewById(R.id.recruit_service_root_layout);
            recruitServiceNumTv = itemView.findViewById(R.id.recruit_service_num_tv);
            recuritServiceNameTv = itemView.findViewById(R.id.recurit_service_name_tv);
            recruitServiceDateTv = itemView.findViewById(R.id.recruit_service_date_tv);
            // Checked once per holder: a holder created while no listener was set stays without
            // one, even if setOnItemClickListener is called later.
            if(mItemClickListener!=null){
                recruitServiceRootLayout.setOnClickListener(mItemClickListener);
            }

        }
    }
}
