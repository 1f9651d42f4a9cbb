/*
 * Fills a list of enterprise membership packages, inflating one row per RecruitEtpVipBean that
 * shows its title, price and four usage counts beside a themed renew button. getView reads the
 * list given to the constructor on every call and does not copy it, so the caller owns that list
 * and must call notifyDataSetChanged after changing it. A listener set through setOnRenewListener
 * is attached to each renew button, and the button's tag holds the row position so that one shared
 * listener can tell which package was tapped.
 */
package com.melritra.zailuliang.adapter.recruit;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.recruit.RecruitEtpVipBean;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.utils.PriceUtil;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.ThemeColorUtils;

import java.util.List;

/**
 * description ：我的招聘 企业 套餐显示
 */

public class RecruitEnterpriseSetMealAdapter extends BaseAdapter {
	private Context mContext;
	private List<RecruitEtpVipBean> mEtPsetMealList;
	/**
	 * Holds only the bean of the row most recently built in getView; each call overwrites it, so
	 * it carries no selection or per-row state.
	 */
	private RecruitEtpVipBean mEtpSetMealBean;

	private View.OnClickListener mRenewListener;

	public RecruitEnterpriseSetMealAdapter(Context mContext,List<RecruitEtpVipBean> mEtPsetMealList) {
		super();
		this.mContext = mContext;
		this.mEtPsetMealList = mEtPsetMealList;
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getCount()
	 */
	@Override
	public int getCount() {
		// A null list counts as empty, and getView indexes the list directly, so it is only
		// reached when the list is non-null.
		return null == mEtPsetMealList ? 0 : mEtPsetMealList.size();
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getItem(int)
	 */
	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the bean; code that needs the package reads it from the
		// list it passed in.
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
		// A fresh row is inflated on every call and convertView is ignored, so no view state
		// carries over between rows, at the cost of one inflation per bind.
		convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.recruit_item_enterprise_setmeal_layout, parent, false);

		TextView renewTv = convertView.findViewById(R.id.recruit_renew_tv);
		TextView setmealNameTv = convertView.findViewById(R.id.recruit_setmeal_name_tv);
		TextView setmealPriceTv = convertView.findViewById(R.id.recruit_setmeal_price_tv);
		TextView totopNumTv = convertView.findViewById(R.id.recruit_totop_num_tv);
		TextView postNumTv = convertView.findViewById(R.id.recruit_post_num_tv);
		TextView refreshNumTv = convertView.findViewById(R.id.recruit_refresh_num_tv);
		TextView downNumTv = convertView.findViewById(R.id.recruit_down_num_tv);

		RelativeLayout setTopLayout = convertView.findViewById(R.id.recruit_top_layout);

		setTopLayout.setBackgroundColor(SkinUtils.getInstance().getRecruitEntSetMealTopBgColor());
		// Sets 15dp of side padding and 5dp of top and bottom padding, converted to pixels, for
		// the themed button background.
		int leftRightpadding = DensityUtils.dip2px(mContext,15);
		int topBottompadding = DensityUtils.dip2px(mContext,5);
		ThemeColorUtils.setBtnBgWithPaddingColor(renewTv, leftRightpadding, topBottompadding, leftRightpadding, topBottompadding);
		renewTv.setTextColor(mContext.getResources().getColor(android.R.color.white));
		mEtpSetMealBean = mEtPsetMealList.get(position);

		setmealNameTv.setText(mEtpSetMealBean.title);
		// The price is the current currency label followed by costprice, turned into a string by
		// concatenation and passed through PriceUtil.formatPriceAddZero.
		setmealPriceTv.setText(MoneysymbolUtils.getCurMoneysybolLabel()+ PriceUtil.formatPriceAddZero(""+mEtpSetMealBean.costprice));
		totopNumTv.setText("置顶次数: "+mEtpSetMealBean.totaltop);
		postNumTv.setText("职位发布次数: "+mEtpSetMealBean.totalpublish);
		refreshNumTv.setText("刷新次数: "+mEtpSetMealBean.totalref);
		downNumTv.setText("简历下载次数: "+mEtpSetMealBean.totaldown);

		// The listener is read at bind time, so one set after rows are on screen only reaches rows
		// built later; the position tag is what lets the shared listener tell rows apart.
		if (mRenewListener!=null){
			renewTv.setTag(position);
			renewTv.setOnClickListener(mRenewListener);
		}
		return convertView;
	}

	public void setOnRenewListener(View.OnClickListener mRenewListener) {
	    this.mRenewListener = mRenewListener;
	}
}
