/*
 * Shows downloaded resumes with avatar, download time, name, a sex/age/area summary line, applied
 * positions, salary and a checkbox. Row, call and invitation taps go to View.OnClickListeners that
 * the caller sets. They find the row through the position tag written during binding. A check tap
 * reports the position through CheckCallBack. The checkbox only mirrors entity.ischeck, so the
 * caller must update that flag and notify to change it. The holder attaches the click listeners
 * when it is created, so those setters must be called before views are created.
 */
package com.melritra.zailuliang.adapter.recruit;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.recruit.RecruitAreaBean;
import com.melritra.zailuliang.data.recruit.RecruitDownloadEntity;
import com.melritra.zailuliang.utils.DateUtils;
import com.melritra.zailuliang.view.CircleImageView;

import java.util.List;

/**
 * 简历下载adapter
 */
public class RecruitDowanloadAdapter extends RecyclerView.Adapter<RecruitDowanloadAdapter.DowanloadHolder> {
    /**
     * The caller's list, kept by reference.
     */
    private List<RecruitDownloadEntity> mRecruitDownloadList;
    private View.OnClickListener mItemClickListener;
    private View.OnClickListener mCallPhoneClickListener;
    private View.OnClickListener mInvitationClcikListener;
    private CheckCallBack mCheckCallBack;

    public void setmCheckCallBack(CheckCallBack mCheckCallBack) {
        this.mCheckCallBack = mCheckCallBack;
    }

    /**
     * This setter and the two below only take effect for holders created afterwards, because
     * DowanloadHolder reads the fields in its constructor.
     */
    public void setInvitationClickListener(View.OnClickListener mInvitationClcikListener) {
        this.mInvitationClcikListener = mInvitationClcikListener;
    }

    public void setCallPhoneClickListener(View.OnClickListener mCallPhoneClickListener) {
        this.mCallPhoneClickListener = mCallPhoneClickListener;
    }

    public void setOnItemClickListener(View.OnClickListener listener) {
        this.mItemClickListener = listener;
    }

    /**
     * Receives the position of the tapped check area. The adapter does not toggle anything itself.
     */
    public interface CheckCallBack{
        void callBack(int position);
    }

    public RecruitDowanloadAdapter(List<RecruitDownloadEntity> resumeList) {
        this.mRecruitDownloadList = resumeList;
    }

    @Override
    public DowanloadHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.recruit_item_dowanload_recruit, parent, false);
        return new DowanloadHolder(v);
    }

    @Override
    public void onBindViewHolder(DowanloadHolder holder, int position) {
        RecruitDownloadEntity entity = mRecruitDownloadList.get(position);
        BitmapManager.get().display(holder.recruitHeadIv,entity.avatar);
        // A blank time or name clears the TextView's current text.
        if (!StringUtils.isNullWithTrim(entity.downtime))
            holder.timeTv.setText(DateUtils.formatSharecarShowTime(entity.downtime));
        else
            holder.timeTv.setText("");
        if (!StringUtils.isNullWithTrim(entity.realname))
            holder.recruitNameTv.setText(entity.realname);
        else
            holder.recruitNameTv.setText("");
        // Builds the summary line. For example, sex 2, age "25" and areas "X" and "Y" give "女 |
        // 25岁 | X Y ", with a trailing space.
        StringBuilder stringBuilder = new StringBuilder();
        // 1 maps to 男, 2 maps to 女, and any other value shows 未知.
        if (entity.sex == 1){
            stringBuilder.append("男");
        } else if (entity.sex == 2){
            stringBuilder.append("女");
        } else {
            stringBuilder.append("未知");
        }
        if (!StringUtils.isNullWithTrim(entity.age)){
            stringBuilder.append(" | ");
            stringBuilder.append(entity.age);
            stringBuilder.append("岁");
        }
        if (entity.jobarea != null && !entity.jobarea.isEmpty()){
            stringBuilder.append(" | ");
            for (RecruitAreaBean areaBean :  entity.jobarea){
                stringBuilder.append(areaBean.areaName + " ");
            }
        }
        holder.recruitSexAgeTv.setText(stringBuilder.toString());
        // Positions are joined with trailing spaces. A null or empty list leaves only the label.
        if (entity.position != null){
            StringBuilder desBulder = new StringBuilder();
            for (String position1 : entity.position){
                desBulder.append(position1);
                desBulder.append(" ");
            }
            holder.recruitDesTv.setText("申请职位：" + desBulder);
        } else{
            holder.recruitDesTv.setText("申请职位：");
        }
        // These tags let the external listeners find the row. Setting them on every bind keeps
        // recycled views pointing at the right entry.
        holder.callPhoneTv.setTag(position);
        holder.invitationInterviewTv.setTag(position);
        holder.resumeListRootLayout.setTag(position);
        // Hidden on every bind, which overrides the VISIBLE set in the holder constructor.
        holder.invitationInterviewTv.setVisibility(View.GONE);
        // Set on every bind so a recycled row does not keep the previous entry's checked state.
        holder.checkBox.setChecked(entity.ischeck);
        holder.checkLayout.setTag(position);
        // A new listener is created per bind. It reads the position from the tag and does nothing
        // when no callback is set.
        holder.checkLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCheckCallBack != null) {
                    int position = (int) v.getTag();
                    mCheckCallBack.callBack(position);
                }
            }
        });

        holder.salaryTv.setText(entity.salary);
    }

    @Override
    public int getItemCount() {
        return mRecruitDownloadList == null ? 0 : mRecruitDownloadList.size();
    }

    /**
     * Holds one row's views. It sets button visibility and the caller's listeners once, when the
     * holder is created.
     */
    public class DowanloadHolder extends RecyclerView.ViewHolder {
        TextView timeTv;//下载时间
        CircleImageView recruitHeadIv;
        TextView recruitNameTv;
        TextView recruitSexAgeTv;
        TextView recruitDesTv;
        TextView callPhoneTv;//打电话
        TextView invitationInterviewTv;//邀请面试
        TextView moreBtnTv;
        LinearLayout resumeListRootLayout;
        View checkLayout;
        CheckBox checkBox;
        TextView salaryTv;

        public DowanloadHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // Call stays visible and the more button is always hidden.
            callPhoneTv.setVisibility(View.VISIBLE);
            invitationInterviewTv.setVisibility(View.VISIBLE);
            moreBtnTv.setVisibility(View.GONE);

            // A listener is attached only if it was set before this holder was created. A later
            // setter call does not reach existing holders.
            if (mItemClickListener != null) {
                resumeListRootLayout.setOnClickListener(mItemClickListener);
            }

            if (mCallPhoneClickListener != null) {
                callPhoneTv.setOnClickListener(mCallPhoneClickListener);
            }

            if (mInvitationClcikListener != null) {
                invitationInterviewTv.setOnClickListener(mInvitationClcikListener);
            }
        }
    }
}
