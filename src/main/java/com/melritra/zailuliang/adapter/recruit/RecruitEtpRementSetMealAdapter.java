/*
 * Shows a selectable list of enterprise packages in which at most one row carries the selected
 * icon. The host calls notifyItemPosition with the chosen index, which stores it and redraws the
 * whole list. getView then compares each row's position with that index to choose the selected or
 * normal drawable. Rows are inflated fresh on each call at a fixed 80dp height and filled from the
 * RecruitEtpVipBean at that position.
 */
package com.melritra.zailuliang.adapter.recruit;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.recruit.RecruitEtpVipBean;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.MoneysymbolUtils;

import java.util.List;

/**
 * description ：企业套餐列表适配器
 */

public class RecruitEtpRementSetMealAdapter extends BaseAdapter {
	private List<RecruitEtpVipBean> mEtpList;
	private Context mContext;

	// 选中的套餐位置
	private int mVipPosition = -1;
	public RecruitEtpRementSetMealAdapter(Context mContext, List<RecruitEtpVipBean> mEtpList) {
		super();
		this.mContext = mContext;
		this.mEtpList = mEtpList;
	}

	/**
	 * Any index outside the list, including the initial -1, leaves every row unselected; passing
	 * the same index again still redraws every row.
	 */
	public void notifyItemPosition(int position) {
		this.mVipPosition = position;
		notifyDataSetChanged();
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getCount()
	 */
	@Override
	public int getCount() {
		// A null list counts as empty, so getView, which indexes the list directly, is only
		// reached for a non-null list.
		return null == mEtpList ? 0 : mEtpList.size();
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getItem(int)
	 */
	@Override
	public Object getItem(int position) {
		return position;
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getItemId(int)
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The row is inflated with no parent, so the root layout attributes from the XML are not
		// applied; the 80dp AbsListView params set on the next lines give the row its size in the
		// list.
		convertView = LayoutInflater.from(mContext).inflate(R.layout.recruit_item_enterprise_recruitment_layout, null);
		RelativeLayout setRootLayout = (RelativeLayout) convertView.findViewById(R.id.recruit_etp_rement_item_layout);
		setRootLayout.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(mContext,80)));
		TextView leftTv = (TextView) convertView.findViewById(R.id.recruit_etp_rement_left_tv);
		TextView leftPriceTv = (TextView) convertView.findViewById(R.id.recruit_etp_rement_left_price_tv);
		ImageView rightIv = (ImageView) convertView.findViewById(R.id.recruit_etp_rement_right_iv);
		TextView topNumTv = (TextView) convertView.findViewById(R.id.recruit_etp_rement_topnum_tv);
		TextView refreshNumTv = (TextView) convertView.findViewById(R.id.recruit_etp_rement_refreshnum_tv);
		TextView professionNumTv = (TextView) convertView.findViewById(R.id.recruit_etp_rement_professionnum_tv);
		TextView resumeNumTv = (TextView) convertView.findViewById(R.id.recruit_etp_rement_resumenum_tv);

		leftTv.setText(mEtpList.get(position).title);
		// The price uses MathExtendUtil.isHashDeimalPoint on the string form of costprice,
		// preceded by the current currency label.
		leftPriceTv.setText(MoneysymbolUtils.getCurMoneysybolLabel()+ MathExtendUtil.isHashDeimalPoint(""+mEtpList.get(position).costprice));
		topNumTv.setText("置顶次数: "+mEtpList.get(position).totaltop);
		professionNumTv.setText("刷新次数: "+mEtpList.get(position).totalref);
		refreshNumTv.setText("职位发布: "+mEtpList.get(position).totalpublish);
		resumeNumTv.setText("简历下载: "+mEtpList.get(position).totaldown);

		// Example: after notifyItemPosition(2), only row 2 shows takeaway_order_select and every
		// other row shows takeaway_order_normal.
		if (mVipPosition == position) {
			rightIv.setImageResource(R.drawable.takeaway_order_select);
		} else {
			rightIv.setImageResource(R.drawable.takeaway_order_normal);
		}
		return convertView;
	}
}
