/*
 * Lists job-name search results, each row showing the bean's title and p_title. The whole
 * RecruitSearchJobNameItemBean is stored as the root layout's tag, so the listener set through
 * setOnItemClickListener reads that tag to get the chosen result instead of a position.
 */
package com.melritra.zailuliang.adapter.recruit;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.data.recruit.RecruitSearchJobNameItemBean;

import java.util.List;

/**
 * description ：职位名称搜索
 */

public class RecruitJobNameSearchResultAdapter extends RecyclerView.Adapter<RecruitJobNameSearchResultAdapter.DowanloadHolder> {
	private List<RecruitSearchJobNameItemBean> resumelist;
	private  View.OnClickListener mItemClickListener;
	/**
	 * Only holders created after this call get the listener, because the holder constructor
	 * attaches it once.
	 */
	public void setOnItemClickListener(View.OnClickListener clickListener) {
		this.mItemClickListener = clickListener;
	}

	public RecruitJobNameSearchResultAdapter(List<RecruitSearchJobNameItemBean> resumelist) {
		this.resumelist = resumelist;

	}

	@Override
	public DowanloadHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recruit_item_jobname_search_result, parent, false);
		return new DowanloadHolder(view);
	}

	@Override
	public void onBindViewHolder(DowanloadHolder holder, int position) {
		RecruitSearchJobNameItemBean bean = resumelist.get(position);
		holder.positionNameTv.setText(bean.title);
		holder.typeNameTv.setText(bean.p_title);
		// The tag is reset on every bind so a recycled row reports its current bean.
		holder.resumeListRootLayout.setTag(bean);
	}

	@Override
	public int getItemCount() {
		// A null list counts as empty, so onBindViewHolder, which indexes the list directly, is
		// never reached for it.
		return null == resumelist ? 0 : resumelist.size();
	}

	public class DowanloadHolder extends RecyclerView.ViewHolder {
		TextView positionNameTv;
		TextView typeNameTv;
		LinearLayout resumeListRootLayout;
		public DowanloadHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
			if (mItemClickListener != null) {
				resumeListRootLayout.setOnClickListener(mItemClickListener);
			}
		}
	}
}
