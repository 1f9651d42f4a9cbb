/*
 * Lists recommended jobs with title, salary and company name, and always hides the description
 * line. Each holder sets one click listener on its row layout when it is created. onBindViewHolder
 * stores the row's position as that layout's tag, and the listener reads it back to open the job
 * details screen for that job's jobid.
 */
package com.melritra.zailuliang.adapter.recruit;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.recruit.RecruitForJobDetailsMainActivity;
import com.melritra.zailuliang.data.recruit.RecruitJobBean;

import java.util.List;

/**
 * 详情页推荐列表
 */
public class RecruitDetailsRecommendAdapter extends RecyclerView.Adapter<RecruitDetailsRecommendAdapter.RecruitDetailsRecHolder> {
    private List<RecruitJobBean> mRecruitJobList;
    private Context mContext ;
    /**
     * The context is used only to launch the details screen. The list is kept by reference, so the
     * caller must notify after changing it.
     */
    public RecruitDetailsRecommendAdapter(Context mContext, List<RecruitJobBean> recruitItemList){
        this.mRecruitJobList = recruitItemList;
        this.mContext = mContext;
    }

    @Override
    public RecruitDetailsRecHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.recruit_item_details_recom_list, parent, false);
        return new RecruitDetailsRecHolder(v);
    }

    @Override
    public void onBindViewHolder(final RecruitDetailsRecHolder holder, int position) {
        RecruitJobBean jobBean = mRecruitJobList.get(position);
        holder.forjobItemNameTv.setText(jobBean.title);
        holder.forjobItemPriceTv.setText(jobBean.salary);
        holder.forjobItemDesTv.setVisibility(View.GONE);
        certificationFlag(jobBean,holder.forjobCompanyTv);
        // Rewritten on every bind so a recycled holder's listener resolves the row it now shows.
        holder.forjobDetailsRecomLayout.setTag(position);
    }

    @Override
    public int getItemCount() {
        return mRecruitJobList == null? 0: mRecruitJobList.size();
    }

    public class RecruitDetailsRecHolder extends RecyclerView.ViewHolder{
        LinearLayout forjobDetailsRecomLayout;
        TextView forjobItemDesTv;
        TextView forjobItemNameTv;
        TextView forjobItemPriceTv;
        TextView forjobCompanyTv;
        public RecruitDetailsRecHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            // Must come after ButterKnife.bind, because the layout field is null until binding
            // runs.
            forjobDetailsRecomLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = (int)v.getTag();
                    RecruitJobBean jobBean = mRecruitJobList.get(position);
                    RecruitForJobDetailsMainActivity.launchForJobDetails(mContext, jobBean.jobid);
                }
            });
        }
    }

    /**
     * Writes only the company name into the given TextView.
     */
    private void certificationFlag(RecruitJobBean recruitJobBean, TextView cerflag_tv){
        cerflag_tv.setText(recruitJobBean.companyName);
    }
}
