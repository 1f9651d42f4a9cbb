/*
 * Lists a lottery's prizes in a RecyclerView, one row of three text fields per
 * LuckLotteryPrizeItem: the name with its count, the total number of copies and the number of
 * copies left.
 */
package com.melritra.zailuliang.adapter.luck;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.data.luck.LuckLotteryPrizeItem;

import java.util.List;

/**
 * 奖品列表
 */

public class LuckCJDetailPrizeListAdapter extends RecyclerView.Adapter<LuckCJDetailPrizeListAdapter.RecruitHolder> {
    private Context mContext;
    private List<LuckLotteryPrizeItem> recruitBeanList;

    public LuckCJDetailPrizeListAdapter(Context context, List<LuckLotteryPrizeItem> list)
    {
        this.mContext = context;
        this.recruitBeanList = list;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView never asks to bind an item from it.
        return recruitBeanList==null?0:recruitBeanList.size();
    }

    @Override
    public RecruitHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.luck_cj_detail_prize_list_item, parent, false);
        return new LuckCJDetailPrizeListAdapter.RecruitHolder(v);
    }

    @Override
    public void onBindViewHolder(final RecruitHolder holder, final int position)
    {
        // Unlike the banner adapters, this one always adds the *win_prize_num suffix, so a count
        // of 0 shows as "name*0".
        LuckLotteryPrizeItem bean=recruitBeanList.get(position);
        holder.prize_item_one.setText(bean.prize_name+"*"+bean.win_prize_num);
        // Example: prize_num 10 and now_prize_num 3 give "共10份" and "剩3份"; both numbers are shown
        // as stored.
        holder.prize_item_two.setText("共"+bean.prize_num+"份");
        holder.prize_item_three.setText("剩"+bean.now_prize_num+"份");
    }



    /**
     * 页面控件类
     */
    public class RecruitHolder extends RecyclerView.ViewHolder {
        public TextView prize_item_one,prize_item_two,prize_item_three;

        public RecruitHolder(View itemView) {
            super(itemView);
            prize_item_one = (TextView) itemView.findViewById(R.id.prize_item_one);
            prize_item_two = (TextView) itemView.findViewById(R.id.prize_item_two);
            prize_item_three = (TextView) itemView.findViewById(R.id.prize_item_three);
        }
    }
}
