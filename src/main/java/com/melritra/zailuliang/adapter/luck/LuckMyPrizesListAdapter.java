/*
 * Lists lottery participation records, each row showing a prize text and a date. Binding appends
 * "*count" to the prize name only when the count is positive and the prize type is not 5. The four
 * setters store listeners in fields.
 */
package com.melritra.zailuliang.adapter.luck;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.utils.DateUtil;
import com.melritra.zailuliang.data.luck.LuckLotteryJoinReordBean;
import com.melritra.zailuliang.listener.OnItemClickListener;

import java.util.List;

public class LuckMyPrizesListAdapter extends RecyclerView.Adapter<LuckMyPrizesListAdapter.RecruitReleaseHolder> {
    private Context mContext;
    private List<LuckLotteryJoinReordBean> publicJobList;
    private View.OnClickListener onItemClickListener;
    private View.OnClickListener moreClickListener;
    private View.OnClickListener refeshClickListener;
    private OnItemClickListener mPubClickListener;

    public LuckMyPrizesListAdapter(Context mContext, List<LuckLotteryJoinReordBean> publicJobList) {
        this.mContext = mContext;
        this.publicJobList = publicJobList;
    }




    @Override
    public RecruitReleaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null root drops the item root's layout_ attributes, so the
        // RecyclerView's layout manager supplies default layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.luck_myprizes_list_item, null);
        return new RecruitReleaseHolder(view);
    }

    @Override
    public void onBindViewHolder(RecruitReleaseHolder holder, int position) {
        LuckLotteryJoinReordBean bean = publicJobList.get(position);
        // With win_prize_num 2 and prize_type 3 the row shows "name*2". With a count of 0, or with
        // prize_type 5, it shows the name alone.
        if(bean.win_prize_num>0 && bean.prize_type!=5) {
            //非未中奖
            holder.infoTv.setText(bean.prize_name + "*" + bean.win_prize_num);
        }else{
            //未中奖
            holder.infoTv.setText(bean.prize_name);
        }
        // create_time is in seconds; multiplying by 1000L gives milliseconds as a long for
        // DateUtil.
        holder.dateTv.setText(DateUtil.getAllDate(bean.create_time*1000L));
    }

    @Override
    public int getItemCount() {
        return null == publicJobList ? 0 : publicJobList.size();
    }

    public void setOnItemClickListener(View.OnClickListener listener){
        onItemClickListener = listener;
    }
    public void setMoreListener(View.OnClickListener listener){
        moreClickListener = listener;
    }
    public void setRefeshListener(View.OnClickListener listener){
        refeshClickListener = listener;
    }
    public void setPubClickListener(OnItemClickListener listener){
        mPubClickListener = listener;
    }

    public class RecruitReleaseHolder extends RecyclerView.ViewHolder {
        TextView infoTv;
        TextView dateTv;


        public RecruitReleaseHolder(View itemView) {
            super(itemView);
            infoTv = (TextView)itemView.findViewById(R.id.myprize_info);
            dateTv = (TextView)itemView.findViewById(R.id.myprize_date);
        }
    }



}
