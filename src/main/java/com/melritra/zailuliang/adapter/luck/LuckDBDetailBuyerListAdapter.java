/*
 * Feeds a ListView-style widget with rows for LuckUserInfoBean entries, showing each user's photo,
 * nickname, time and the number of wish coins they put in. getView reuses a recycled row when one
 * is passed in and otherwise inflates a new one. On every call it then looks up the row's child
 * views through ViewHolder.getView. The list reference can be swapped through its setter.
 */
package com.melritra.zailuliang.adapter.luck;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DateUtil;
import com.melritra.zailuliang.data.luck.LuckUserInfoBean;
import com.melritra.zailuliang.utils.ViewHolder;

import java.util.List;

public class LuckDBDetailBuyerListAdapter extends BaseAdapter implements View.OnClickListener {

	private Context mContext;

	private List<LuckUserInfoBean> mBuyList;

	private LayoutInflater mInflater;

	public LuckDBDetailBuyerListAdapter(Context mContext,
										List<LuckUserInfoBean> mBuyList) {
		super();
		this.mContext = mContext;
		this.mBuyList = mBuyList;
		mInflater = LayoutInflater.from(mContext);
	}

	public List<LuckUserInfoBean> getmBuyList() {
		return mBuyList;
	}

	/**
	 * This only replaces the reference, so the caller must call notifyDataSetChanged for visible
	 * rows to change.
	 */
	public void setmBuyList(List<LuckUserInfoBean> mBuyList) {
		this.mBuyList = mBuyList;
	}

	@Override
	public int getCount() {
		// A null list means zero rows, which keeps getView and getItem from being asked for any
		// position.
		return mBuyList == null ? 0 : mBuyList.size();
	}

	@Override
	public Object getItem(int position) {
		return mBuyList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View converView, ViewGroup parent) {
		View view = converView;
		// convertView is a recycled row of the same layout, so inflation happens only when no row
		// is offered.
		if (view == null) {
			view = mInflater
					.inflate(R.layout.luck_buyer_list_item, parent, false);
		}
		LuckUserInfoBean bean = mBuyList.get(position);
		ImageView headiv = (ImageView) ViewHolder.getView(view,
				R.id.luck_buyer_item_headiv);
		TextView nicknameTv = (TextView) ViewHolder.getView(view,
				R.id.luck_buyer_item_nickname);
		TextView usecoinTv = (TextView) ViewHolder.getView(view,
				R.id.luck_buyer_item_usecoin);
		TextView timeTv = (TextView) ViewHolder.getView(view,
				R.id.luck_buyer_item_time);
		BitmapManager.get().display(headiv, bean.photo);
		nicknameTv.setText(bean.nickname);
		// create_time times 1000, computed as a long so a large int value cannot overflow, is the
		// value DateUtil.getAllDate formats.
		timeTv.setText(DateUtil.getAllDate(bean.create_time * 1000L));
		usecoinTv.setText("投下了" + bean.wish_coin + "个许愿币");
		return view;
	}

	@Override
	public void onClick(View v) {
	}

}
