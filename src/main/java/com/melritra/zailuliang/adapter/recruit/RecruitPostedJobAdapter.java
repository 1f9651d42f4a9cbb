/*
 * Lists the current user's posted jobs in a RecyclerView. Each row has a status icon, coloured
 * title and salary, and stick, refresh and more buttons. On bind, the job status picks a styling
 * helper, which also attaches or clears the stick and refresh click listeners. After that, the top
 * and refresh flags can override those two buttons. Every button and the row root carry the
 * position as a tag, so the shared listeners can find the job.
 */
package com.melritra.zailuliang.adapter.recruit;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.data.recruit.RecruitPublishJobItemBean;
import com.melritra.zailuliang.utils.DateUtils;
import com.melritra.zailuliang.utils.RecruitUtils;

import java.util.List;

public class RecruitPostedJobAdapter extends RecyclerView.Adapter<RecruitPostedJobAdapter.PostedJobHolder> {

    private Context mContext;
    private List<RecruitPublishJobItemBean> publicJobList;
    /**
     * Stick and refresh listeners are attached or removed on every bind, depending on status. The
     * more and item listeners are attached only in the holder constructor.
     */
    private View.OnClickListener stickClickListener;
    private View.OnClickListener refeshClickListener;
    private View.OnClickListener moreClickListener;
    private View.OnClickListener onItemClickListener;


    /**
     * Like the more listener, this must be set before rows are created, or existing holders never
     * receive it.
     */
    public void setOnItemClickListener(View.OnClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setStickListener(View.OnClickListener stickClickListener) {
        this.stickClickListener = stickClickListener;
    }

    public void setRefeshListener(View.OnClickListener refeshClickListener) {
        this.refeshClickListener = refeshClickListener;
    }

    public void setMoreListener(View.OnClickListener moreClickListener) {
        this.moreClickListener = moreClickListener;
    }

    public RecruitPostedJobAdapter(Context context, List<RecruitPublishJobItemBean> publishJobList) {
        this.mContext = context;
        this.publicJobList = publishJobList;
    }


    @Override
    public PostedJobHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.recruit_item_posted_job_layout, parent, false);
        return new PostedJobHolder(itemView);
    }

    @Override
    public void onBindViewHolder(PostedJobHolder holder, int position) {
        RecruitPublishJobItemBean bean = publicJobList.get(position);
        holder.itemPriceTv.setText(bean.salary);
        holder.itemNameTv.setText(bean.title);

        // For example, with 12 views the line reads "<time> | 浏览12次".
        String cardayshow = DateUtils.formatSharecarShowTime(bean.reftime);
        String cardayshow2 = "浏览" + bean.viewCount + "次";
        holder.itemDesTv.setText(cardayshow + " | " + cardayshow2);
        // The icon is hidden first so that a recycled row from a reviewed job does not keep its
        // icon. The status branches below show it again when needed.
        holder.recruitJobStateIv.setVisibility(View.GONE);

        //0 审核中 1  上架 2 审核失败 3 被管理员下架 4主动下架
        if(bean.jobStatus==0){
            holder.recruitJobStateIv.setVisibility(View.VISIBLE);
            holder.recruitJobStateIv.setImageResource(R.drawable.recruit_job_verify_img);
            setIngColor(holder);
        }else if(bean.jobStatus==2){
            holder.recruitJobStateIv.setVisibility(View.VISIBLE);
            holder.recruitJobStateIv.setImageResource(R.drawable.recruit_job_fail_img);
            setStopColor(holder);
        }else if(bean.jobStatus==4){
            holder.recruitJobStateIv.setVisibility(View.VISIBLE);
            holder.recruitJobStateIv.setImageResource(R.drawable.recruit_job_stop_img);
            setStopColor(holder);
        }else {
            setDefaultColor(holder);
        }

        // This runs after the status styling on purpose: a nonzero top flag overrides it with the
        // gray shape and removes any listener. A zero flag sets only the label and keeps the
        // status result.
        if(bean.topFlag==0){
            holder.stickTv.setText(mContext.getResources().getString(R.string.recruit_to_top_label_btn));
        }else{
            holder.stickTv.setText("已置顶");
            RecruitUtils.setGray8dRoundShape(mContext, holder.stickTv);
            holder.stickTv.setOnClickListener(null);
        }

        // Same override for refresh: refFree 1 disables the button, whatever status styling ran
        // before.
        if(bean.refFree ==1){
            holder.refshTv.setText("已刷新");
            RecruitUtils.setGray8dRoundShape(mContext, holder.refshTv);
            holder.refshTv.setOnClickListener(null);
        }else{
            holder.refshTv.setText(mContext.getResources().getString(R.string.recurit_to_fresh_label_btn));
        }
        // The listeners read these tags to find the job position. The tags are rewritten each bind
        // because holders are recycled.
        holder.stickTv.setTag(position);
        holder.refshTv.setTag(position);
        holder.moreTv.setTag(position);
        holder.postedRootLayout.setTag(position);
    }

    /**
     * Styling for jobs under review. The stick and refresh buttons look disabled and lose their
     * listeners, while more stays active.
     */
    private void setIngColor(PostedJobHolder holder){
        holder.itemNameTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_one_color));
        holder.itemPriceTv.setTextColor(mContext.getResources().getColor(R.color.order_price));

        RecruitUtils.setGray8dRoundShape(mContext, holder.stickTv);
        RecruitUtils.setGray8dRoundShape(mContext, holder.refshTv);
        RecruitUtils.setGray46RoundShape(mContext, holder.moreTv);
        // Removal is guarded by the same null checks that setDefaultColor uses when it attaches.
        if (stickClickListener != null) {
            holder.stickTv.setOnClickListener(null);
        }
        if (refeshClickListener != null) {
            holder.refshTv.setOnClickListener(null);
        }

    }

    /**
     * The only helper that attaches the stick and refresh listeners. It gives all three buttons
     * the active shape.
     */
    private void setDefaultColor(PostedJobHolder holder){
        holder.itemNameTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_one_color));
        holder.itemPriceTv.setTextColor(mContext.getResources().getColor(R.color.order_price));
        RecruitUtils.setGray46RoundShape(mContext, holder.stickTv);
        RecruitUtils.setGray46RoundShape(mContext, holder.refshTv);
        RecruitUtils.setGray46RoundShape(mContext, holder.moreTv);
        if (stickClickListener != null) {
            holder.stickTv.setOnClickListener(stickClickListener);
        }
        if (refeshClickListener != null) {
            holder.refshTv.setOnClickListener(refeshClickListener);
        }
    }

    /**
     * Used for status 2 and status 4. It greys the title and salary and disables stick and refresh
     * the same way setIngColor does.
     */
    private void setStopColor(PostedJobHolder holder){
        holder.itemNameTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_three_color));
        holder.itemPriceTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_three_color));
        RecruitUtils.setGray8dRoundShape(mContext, holder.stickTv);
        RecruitUtils.setGray8dRoundShape(mContext, holder.refshTv);
        RecruitUtils.setGray46RoundShape(mContext, holder.moreTv);
        if (stickClickListener != null) {
            holder.stickTv.setOnClickListener(null);
        }
        if (refeshClickListener != null) {
            holder.refshTv.setOnClickListener(null);
        }
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty instead of failing.
        return publicJobList == null ? 0 : publicJobList.size();
    }

    public class PostedJobHolder extends RecyclerView.ViewHolder {

        TextView stickTv;
        TextView refshTv;
        TextView moreTv;
        LinearLayout postedRootLayout;

        TextView itemNameTv;
        TextView itemDesTv;
        TextView itemPriceTv;
        ImageView recruitJobStateIv;

        public PostedJobHolder(View itemView) {
            super(itemView);
            stickTv = (TextView) itemView.findViewById(R.id.posted_job_item_stick_tv);
            refshTv = (TextView) itemView.findViewById(R.id.posted_job_item_refsh_tv);
            moreTv = (TextView) itemView.findViewById(R.id.posted_job_item_more_tv);
            postedRootLayout = (LinearLayout) itemView.findViewById(R.id.posted_root_layout);

            itemNameTv = (TextView) itemView.findViewById(R.id.posted_job_item_name_tv);
            itemDesTv = (TextView) itemView.findViewById(R.id.posted_job_item_des_tv);
            itemPriceTv = (TextView) itemView.findViewById(R.id.posted_job_item_price_tv);
            recruitJobStateIv = (ImageView)itemView.findViewById(R.id.recruit_job_state_iv);

            // These two listeners are bound once per holder and are never reset on bind, unlike
            // stick and refresh.
            if (moreClickListener != null) {
                moreTv.setOnClickListener(moreClickListener);
            }

            if (onItemClickListener != null) {
                postedRootLayout.setOnClickListener(onItemClickListener);
            }
        }
    }
}
