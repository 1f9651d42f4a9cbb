/*
 * Binds received resumes into RecyclerView rows: avatar, submit time, name, a gender/age/work-area
 * summary, applied position, salary and an unread badge. Row, more, phone and invitation click
 * listeners come from setters but are attached only inside the ResumeHolder constructor. Those
 * setters must therefore run before the first rows are created. Each clickable view carries its
 * adapter position as a tag, set at bind time, so a shared listener can read back which row was
 * tapped. Check-area taps pass that position to the check callback. The checkbox state itself
 * comes only from the bean's ischeck flag on bind.
 */
package com.melritra.zailuliang.adapter.recruit;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.recruit.RecruitAreaBean;
import com.melritra.zailuliang.data.recruit.RecruitResumeListBean;
import com.melritra.zailuliang.utils.DateUtils;
import com.melritra.zailuliang.view.CircleImageView;

import java.util.List;

/**
 * 简历管理---收到的简历
 */
public class RecruitResumeReceivedAdapter extends RecyclerView.Adapter<RecruitResumeReceivedAdapter.ResumeHolder>{
    private Context mContext;
    private List<RecruitResumeListBean> mResumeList;
    private RecruitDowanloadAdapter.CheckCallBack mCheckCallBack;
    private View.OnClickListener mInvaListener;
    private View.OnClickListener mCallPhoneListener;
    private View.OnClickListener mMoreClickListener;
    /**
     * These four listeners are read only when a holder is built, so a listener set after rows
     * exist never reaches those rows.
     */
    private View.OnClickListener mItemClickListener;

    public void setmCheckCallBack(RecruitDowanloadAdapter.CheckCallBack mCheckCallBack) {
        this.mCheckCallBack = mCheckCallBack;
    }

    public void setInvaListener(View.OnClickListener mInvaListener) {
        this.mInvaListener = mInvaListener;
    }

    public void setCallPhoneListener(View.OnClickListener callPhoneListener) {
        mCallPhoneListener = callPhoneListener;
    }

    public void setMoreClickListener(View.OnClickListener mMoreClickListener) {
        this.mMoreClickListener = mMoreClickListener;
    }

    public void setOnItemClickListener(View.OnClickListener itemClickListener){
        mItemClickListener = itemClickListener;
    }

    /**
     * The list is held by reference; the caller changes it and then calls the notify methods
     * itself.
     */
    public RecruitResumeReceivedAdapter(Context context, List<RecruitResumeListBean> resumeList){
        this.mContext = context;
        this.mResumeList = resumeList;
    }

    @NonNull
    @Override
    public ResumeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without attaching to the parent, since RecyclerView adds the row itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.recruit_item_dowanload_recruit,parent,false);
        return new ResumeHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ResumeHolder holder, int position) {
        RecruitResumeListBean resumeListBean = mResumeList.get(position);
        BitmapManager.get().display(holder.recruitHeadIv,resumeListBean.avatar);
        // Every text field is cleared when its value is blank, because a recycled holder would
        // otherwise keep the previous resume's text.
        if (!StringUtils.isNullWithTrim(resumeListBean.addtime)){
            holder.mTimeTv.setText(DateUtils.formatSharecarShowTime(resumeListBean.addtime));
        } else {
            holder.mTimeTv.setText("");
        }
        if (!StringUtils.isNullWithTrim(resumeListBean.realname)){
            holder.recruitNameTv.setText(resumeListBean.realname);
        } else {
            holder.recruitNameTv.setText("");
        }
        // Builds the summary line, e.g. sex 2, age "25", areas A and B gives "女 | 25岁 | A B " with
        // a trailing space. Any sex other than 1 or 2 shows 未知.
        StringBuilder stringBuilder = new StringBuilder();
        if (resumeListBean.sex == 1){
            stringBuilder.append("男");
        } else if (resumeListBean.sex == 2){
            stringBuilder.append("女");
        } else {
            stringBuilder.append("未知");
        }
        if (!StringUtils.isNullWithTrim(resumeListBean.age)){
            stringBuilder.append(" | ");
            stringBuilder.append(resumeListBean.age);
            stringBuilder.append("岁");
        }
        if (resumeListBean.jobarea != null && !resumeListBean.jobarea.isEmpty()){
            stringBuilder.append(" | ");
            for (RecruitAreaBean recruitAreaBean : resumeListBean.jobarea ){
                stringBuilder.append(recruitAreaBean.areaName+ " ");
            }
        }
        holder.recruitSexAgeTv.setText(stringBuilder.toString());
        // The 申请职位 label is shown even when the title is blank.
        if (!StringUtils.isNullWithTrim(resumeListBean.title)){
            holder.recruitDesTv.setText("申请职位：" + resumeListBean.title);
        } else {
            holder.recruitDesTv.setText("申请职位：");
        }
        // Only deliveryState 0 shows the unread button; any other value hides it.
        if (resumeListBean.deliveryState == 0){
            holder.recruitHeadNoLookBtn.setVisibility(View.VISIBLE);
        } else {
            holder.recruitHeadNoLookBtn.setVisibility(View.GONE);
        }
        // The invitation view is hidden on every row here, even if a listener was attached to it.
        holder.invitationInterviewTv.setVisibility(View.GONE);
        // Positions are stored at bind time, so an insert or remove without a rebind leaves older
        // rows with stale tags.
        holder.invitationInterviewTv.setTag(position);
        holder.callPhoneTv.setTag(position);
        holder.moreBtnTv.setTag(position);
        holder.resumeListRootLayout.setTag(position);
        holder.checkBox.setChecked(resumeListBean.ischeck);
        holder.checkLayout.setTag(position);
        // A new listener is made on each bind and reads the position from the tag rather than the
        // parameter. Without a callback set, the tap does nothing.
        holder.checkLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCheckCallBack != null){
                    int position = (int) v.getTag();
                    mCheckCallBack.callBack(position);
                }
            }
        });
        // Salary is set as received, with no blank check.
        holder.salaryTv.setText(resumeListBean.salary);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mResumeList == null ? 0 : mResumeList.size();
    }

    /**
     * Inner, non-static class so its constructor can read the adapter's listener fields.
     */
    public class ResumeHolder extends RecyclerView.ViewHolder{
        CircleImageView recruitHeadIv;
        Button recruitHeadNoLookBtn;
        TextView recruitNameTv;
        TextView recruitSexAgeTv;
        TextView recruitDesTv;
        TextView invitationInterviewTv;
        TextView callPhoneTv;
        View checkLayout;
        CheckBox checkBox;
        LinearLayout resumeListRootLayout;
        TextView mTimeTv,salaryTv;
        TextView moreBtnTv;

        public ResumeHolder(@NonNull View itemView) {
            super(itemView);
            recruitHeadIv = itemView.findViewById(R.id.recruit_head_iv);
            recruitHeadNoLookBtn = itemView.findViewById(R.id.recruit_head_no_look_btn);
            mTimeTv = itemView.findViewById(R.id.time_tv);
            recruitNameTv = itemView.findViewById(R.id.recruit_name_tv);
            recruitSexAgeTv = itemView.findViewById(R.id.recruit_sex_age_tv);
            recruitDesTv = itemView.findViewById(R.id.recruit_des_tv);
            callPhoneTv = itemView.findViewById(R.id.call_phone_tv);
            salaryTv = itemView.findViewById(R.id.recruit_salary_tv);

            invitationInterviewTv = itemView.findViewById(R.id.invitation_interview_tv);
            checkLayout = itemView.findViewById(R.id.checkLayout);
            checkBox = itemView.findViewById(R.id.check);
            resumeListRootLayout = itemView.findViewById(R.id.resume_list_root_layout);
            if (mItemClickListener != null){
                resumeListRootLayout.setOnClickListener(mItemClickListener);
            }
            moreBtnTv = itemView.findViewById(R.id.more_btn_tv);
            // The more button is forced visible on every row.
            moreBtnTv.setVisibility(View.VISIBLE);
            if (mMoreClickListener != null){
                moreBtnTv.setOnClickListener(mMoreClickListener);
            }
            if (mCallPhoneListener != null){
                callPhoneTv.setOnClickListener(mCallPhoneListener);
            }
            if (mInvaListener != null){
                invitationInterviewTv.setOnClickListener(mInvaListener);
            }
        }
    }

    public interface CheckCallBack{
        public void callBack(int position);
    }
}
