/*
 * Shows followed shops as a row of round logos, each with a red dot when the shop has unread
 * messages. When built with a BitmapParam, each item takes the param's target width and height.
 * The logo is inset from that size, less for the selected position, so the selected shop appears
 * larger. setSelPosition moves that emphasis and refreshes; setmDataList only swaps the list and
 * leaves the refresh to the caller.
 */
package com.melritra.zailuliang.adapter.find;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.bitmap.BitmapParam;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.find.FindGZMerchantBean;
import com.melritra.zailuliang.utils.ViewHolder;
import com.melritra.zailuliang.view.CircleImageView;

import java.util.List;

public class FindGzShopListAdapter extends BaseAdapter {

	private BitmapParam param;
	private BitmapManager bitmapManager = BitmapManager.get();
	private LayoutInflater mInflater;
	private Context mContext;
	private int itemWidth;
	private int itemHeight;
	private List<FindGZMerchantBean> mDataList;

	/**
	 * Insets in pixels, filled by initparam only when a BitmapParam is given.
	 */
	private int DP_10 = 0;
	private int DP_20 = 0;
	private ViewGroup.LayoutParams lp;

	/**
	 * Defaults to 0, so the first shop is emphasized until setSelPosition is called.
	 */
	private int selPosition;
	private View.OnClickListener clickListener;

	/**
	 * This constructor leaves lp null and DP_10/DP_20 at 0. getView then keeps the item layout's own sizes.
	 */
	public FindGzShopListAdapter(Context cxt) {
		mContext = cxt;
		mInflater = LayoutInflater.from(mContext);
	}

	public FindGzShopListAdapter(Context cxt, BitmapParam param) {
		mContext = cxt;
		mInflater = LayoutInflater.from(mContext);
		this.param = param;
		lp = new ViewGroup.LayoutParams(param.getDesWidth(), param.getDesHeight());
		initparam();
	}

	public FindGzShopListAdapter(Context cxt, List<FindGZMerchantBean> datas, BitmapParam param) {
		mContext = cxt;
		mInflater = LayoutInflater.from(mContext);
		this.param = param;
		mDataList = datas;
		lp = new ViewGroup.LayoutParams(param.getDesWidth(), param.getDesHeight());
		initparam();
	}

	/**
	 * Converts the 10 dp and 20 dp insets to pixels for the current screen density.
	 */
	private void initparam() {
		DP_10 = DensityUtils.dip2px(mContext, 10);
		DP_20 = DensityUtils.dip2px(mContext, 20);
	}

	public int getSelPosition() {
		return selPosition;
	}

	public void setSelPosition(int selPosition) {
		this.selPosition = selPosition;
		notifyDataSetChanged();
	}

	public View.OnClickListener getClickListener() {
		return clickListener;
	}

	public void setClickListener(View.OnClickListener clickListener) {
		this.clickListener = clickListener;
	}

	public List<FindGZMerchantBean> getmDataList() {
		return mDataList;
	}

	/**
	 * Does not call notifyDataSetChanged; callers refresh after swapping the list.
	 */
	public void setmDataList(List<FindGZMerchantBean> mDataList) {
		this.mDataList = mDataList;
	}

	@Override
	public int getCount() {
		return mDataList == null ? 0 : mDataList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the bean, or null when no list is set; the position must still be in range.
		return mDataList == null ? null : mDataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// getView is only reached for positions below getCount, so the list is non-null here.
		final FindGZMerchantBean bean = mDataList.get(position);
		convertView = convertView == null ? mInflater.inflate(R.layout.find_gzshop_item, null) : convertView;

		if (lp != null) {
			// Forcing the item size from lp keeps every cell at the param's target width and
			// height.
			convertView.setLayoutParams(lp);
		}
		ImageView redPointIv = ViewHolder.getView(convertView, R.id.shop_dynamic_flagicon);
		// Any positive message count shows the red dot. Zero or a negative count hides it, which
		// also clears a dot left on a recycled row.
		if (bean.getMsgCount() > 0) {
			redPointIv.setVisibility(View.VISIBLE);
		} else {
			redPointIv.setVisibility(View.GONE);
		}

		CircleImageView shopLogoIv = ViewHolder.getView(convertView, R.id.shop_logoimg);
		if (lp == null) {
			// No target size: keep the sizes from the item layout.
		} else if (selPosition == position) {
			// Inset example: with lp at 100 x 100 px and DP_10 and DP_20 at 20 and 40 px, the
			// selected logo is 80 px square and the others are 60 px.
			shopLogoIv.getLayoutParams().width = lp.width - DP_10;
			shopLogoIv.getLayoutParams().height = lp.height - DP_10;
		} else {
			shopLogoIv.getLayoutParams().width = lp.width - DP_20;
			shopLogoIv.getLayoutParams().height = lp.height - DP_20;
		}
		// The placeholder is set first so a recycled row does not show the previous shop's logo
		// while the new one loads.
		shopLogoIv.setImageResource(R.drawable.cs_pub_default_pic);
		bitmapManager.display(shopLogoIv, bean.getLogoImage());
		return convertView;
	}
}
