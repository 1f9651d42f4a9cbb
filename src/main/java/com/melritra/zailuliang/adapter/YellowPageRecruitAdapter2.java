/*
 * Lists RelationJobsBean entries as recruit rows inflated from item_yellowpage_recruit. When it is
 * created, each MyHolder gets its views through ButterKnife and wires a toggle on its open icon
 * that shows or hides that row's content text. Binding a position only writes the bean's title
 * into the name view.
 */
package com.melritra.zailuliang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.data.yellowpage.RelationJobsBean;
import com.melritra.zailuliang.view.SingleLineFlowLayout;

import java.util.List;

public class YellowPageRecruitAdapter2 extends RecyclerView.Adapter<YellowPageRecruitAdapter2.MyHolder> {
	private Context mContext;
	/**
	 * May be null; getItemCount then reports zero rows, so show is never reached.
	 */
	private List<RelationJobsBean> mList;

	public YellowPageRecruitAdapter2(Context context, List<RelationJobsBean> list) {
		mContext = context;
		mList = list;
	}

	@Override
	public int getItemCount() {
		return mList == null ? 0 : mList.size();
	}
	@Override
	public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new MyHolder(LayoutInflater.from(mContext).inflate(R.layout.item_yellowpage_recruit, parent, false));
	}

	@Override
	public void onBindViewHolder(MyHolder holder, int position) {
		holder.show(position);
	}

	public class MyHolder extends RecyclerView.ViewHolder {
		TextView tv_yellowpage_recruit_name;
		TextView tv_yellowpage_recruit_date;
		TextView tv_yellowpage_recruit_salary;
		SingleLineFlowLayout flowlayout_yellowpage;
		ImageView iv_yellowpage_recruit_company_tag;
		TextView tv_yellowpage_recruit_company;
		TextView tv_yellowpage_recruit_apply;
		TextView tv_yellowpage_recruit_content;
		ImageView iv_yellowpage_recruit_open;

		public MyHolder(View itemView) {
			super(itemView);
			// views are filled in by YellowPageRecruitAdapter2$MyHolder_ViewBinding
			ButterKnife.bind(this, itemView);
			// Must come after ButterKnife.bind, because both views passed in are null until the
			// binding fills them; the listener is created once per holder and kept across
			// recycling.
			iv_yellowpage_recruit_open.setOnClickListener(new OnOpenClickListenerImpl(iv_yellowpage_recruit_open,tv_yellowpage_recruit_content));
		}

		public void show(int position) {
			// A null bean returns early, so the name view keeps whatever text the recycled holder
			// showed last.
			RelationJobsBean bean = mList.get(position);
			if(bean == null)
				return;
			tv_yellowpage_recruit_name.setText(bean.getTitle());
		}
	}

	/**
	 * Holds the two views of one row, so a click only affects that row.
	 */
	private final class OnOpenClickListenerImpl implements View.OnClickListener {
		ImageView iv_open;
		TextView tv_content;
		public OnOpenClickListenerImpl(ImageView iv_open, TextView tv_content) {
			this.iv_open = iv_open;
			this.tv_content = tv_content;
		}

		@Override
		public void onClick(View v) {
			// Visibility is the only state kept: visible content is hidden and the icon set to
			// ic_prase, while GONE or INVISIBLE content is shown with ic_prase_red.
			if(tv_content.getVisibility() == View.VISIBLE){
				tv_content.setVisibility(View.GONE);
				iv_open.setImageResource(R.drawable.ic_prase);
			}else {
				tv_content.setVisibility(View.VISIBLE);
				iv_open.setImageResource(R.drawable.ic_prase_red);
			}
		}
	}

}
