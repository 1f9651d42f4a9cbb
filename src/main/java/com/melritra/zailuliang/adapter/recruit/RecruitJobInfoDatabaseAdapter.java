/*
 * Binds a list of downloadable resumes to RecyclerView rows showing avatar, refresh time, name, a
 * sex, age and area line, desired positions, salary, a check box and a download button. Each
 * holder hides the phone, interview and operation views and wires the row click once at creation.
 * onBindViewHolder fills in the data and tags the button, root and check row with the adapter
 * position, which click listeners read to find the resume. The check row reports taps through
 * mCheckCallBack, and ischeck and isDown are read from the caller's beans on each bind, so
 * changing a bean and notifying the adapter updates its row.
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
import com.melritra.zailuliang.data.recruit.RecruitJobResumeItemEntity;
import com.melritra.zailuliang.utils.DateUtils;
import com.melritra.zailuliang.view.CircleImageView;

import java.util.List;

/**
 * description ：简历数据库
 */

public class RecruitJobInfoDatabaseAdapter extends RecyclerView.Adapter<RecruitJobInfoDatabaseAdapter.DowanloadHolder> {
	private List<RecruitJobResumeItemEntity> resumelist;
	private  View.OnClickListener mItemClickListener;
	private  View.OnClickListener downClickListener;
	private RecruitDowanloadAdapter.CheckCallBack mCheckCallBack;
	/**
	 * The callback is read when a check row is clicked, not at bind time, so it can be set or
	 * replaced at any point.
	 */
	public void setmCheckCallBack(RecruitDowanloadAdapter.CheckCallBack  mCheckCallBack){
		this.mCheckCallBack = mCheckCallBack;
	}
	/**
	 * Must be set before the first holders are created: the DowanloadHolder constructor attaches
	 * it once, and holders built earlier never receive it.
	 */
	public void setOnItemClickListener(View.OnClickListener clickListener) {
		this.mItemClickListener = clickListener;
	}

	/**
	 * Read on each bind, so it only applies to rows bound after it is set.
	 */
	public void setOnDownClcikListener(View.OnClickListener clickListener) {
		this.downClickListener = clickListener;
	}

	public RecruitJobInfoDatabaseAdapter(List<RecruitJobResumeItemEntity> resumelist) {
		this.resumelist = resumelist;

	}

	@Override
	public DowanloadHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recruit_item_dowanload_recruit, parent, false);
		return new DowanloadHolder(view);
	}

	@Override
	public void onBindViewHolder(DowanloadHolder holder, int position) {
		RecruitJobResumeItemEntity bean = resumelist.get(position);
		BitmapManager.get().display(holder.recruitHeadIv, bean.avatar);
		// A null or blank time, as judged by StringUtils.isNullWithTrim, clears the field so a
		// recycled holder does not keep the previous row's time.
		if(!StringUtils.isNullWithTrim(bean.reftime))
			holder.timeTv.setText(DateUtils.formatSharecarShowTime(bean.reftime));
		else
			holder.timeTv.setText("");

		if(!StringUtils.isNullWithTrim(bean.realname))
			holder.recruitNameTv.setText(bean.realname);
		else
			holder.recruitNameTv.setText("");

		// Builds the line from sex, then age and areas when present; for example, sex 2, age "28"
		// and areas A and B give 女 | 28岁 | A B followed by a trailing space.
		StringBuilder sb = new StringBuilder();
		if (bean.sex == 1) {
			sb.append("男");
		} else if (bean.sex == 2) {
			sb.append("女");
		} else {
			sb.append("未知");
		}

		if (!StringUtils.isNullWithTrim(bean.age)) {
			sb.append(" | ");
			sb.append(bean.age);
			sb.append("岁");
		}

		if (null != bean.jobarea && !bean.jobarea.isEmpty()) {
			sb.append(" | ");
			for (RecruitAreaBean areaBean : bean.jobarea) {
				sb.append(areaBean.areaName).append(" ");
			}
		}

		holder.recruitSexAgeTv.setText(sb.toString());
		// str stays null when position is null or empty, and setText(null) shows empty text.
		String str = null;
		if (null != bean.position) {
			StringBuilder sb1 = new StringBuilder();
			for (String jobname : bean.position) {
				sb1.append(jobname);
				sb1.append("/");
			}

			// drop the trailing separator
			if (sb1.length() > 0) {
				// Example: ["Cook","Driver"] builds "Cook/Driver/" and the substring gives
				// "Cook/Driver".
				str = sb1.substring(0, sb1.length() - 1);
			}
		}
		holder.recruitDesTv.setText(str);

		// A downloaded resume clears the button listener so a recycled holder does not keep the
		// download action; otherwise the download listener is attached only if one has been set.
		if(bean.isDown) {
			holder.moreBtnTv.setText("已下载");
			holder.moreBtnTv.setOnClickListener(null);
		} else {
			holder.moreBtnTv.setText("下载简历");
			if(null != downClickListener) {
				holder.moreBtnTv.setOnClickListener(downClickListener);
			}
		}

		// Tags hold the adapter position at bind time, so they go stale if items are inserted or
		// removed without rebinding.
		holder.moreBtnTv.setTag(position);
		holder.resumeListRootLayout.setTag(position);
		holder.checkBox.setChecked(bean.ischeck);
		holder.checkLayout.setTag(position);
		// A new listener is created on each bind; its inner position shadows the parameter and is
		// read from the tag at click time, then unboxed from Integer.
		holder.checkLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (mCheckCallBack != null) {
					int position = (int) view.getTag();
					mCheckCallBack.callBack(position);
				}
			}
		});
		holder.salaryTv.setText(bean.salary);
	}

	/**
	 * Reports a tapped row by its adapter position.
	 */
	public interface CheckCallBack {
		void callBack(int position);
	}

	@Override
	public int getItemCount() {
		return null == resumelist ? 0 : resumelist.size();
	}

	public class DowanloadHolder extends RecyclerView.ViewHolder {
		TextView timeTv;
		CircleImageView recruitHeadIv;
		TextView recruitNameTv;
		TextView recruitSexAgeTv;
		TextView recruitDesTv;
		TextView callPhoneTv;
		TextView invitationInterviewTv;
		TextView moreBtnTv;
		LinearLayout resumeListRootLayout;
		View checkLayout;
		CheckBox checkBox;
		View opbtnLy;
		View opbtnLine;
		TextView salaryTv;
		/**
		 * ButterKnife.bind must run first, because the lines below use the fields it fills.
		 */
		public DowanloadHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);

			// Hides the operation bar, its divider and the call and interview buttons, leaving the
			// download button as the only action.
			opbtnLy.setVisibility(View.GONE);
			opbtnLine.setVisibility(View.GONE);
			callPhoneTv.setVisibility(View.GONE);
			invitationInterviewTv.setVisibility(View.GONE);
			moreBtnTv.setVisibility(View.VISIBLE);
			if (mItemClickListener != null) {
				resumeListRootLayout.setOnClickListener(mItemClickListener);
			}
		}
	}
}
