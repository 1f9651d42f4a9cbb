/*
 * Shows the same user rows as the ListView buyer adapter, but for a RecyclerView: the photo,
 * nickname, formatted time and wish coin count of each LuckUserInfoBean. Child views are found
 * once in RecruitHolder and reused on each bind rather than looked up on every call. The adapter
 * reads its list reference on every count and bind, and the setter swaps that reference without
 * notifying the RecyclerView.
 */
package com.melritra.zailuliang.adapter.luck;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DateUtil;
import com.melritra.zailuliang.data.luck.LuckUserInfoBean;

import java.util.List;

public class LuckDBDetailBuyerRListAdapter extends RecyclerView.Adapter<LuckDBDetailBuyerRListAdapter.RecruitHolder>{
	private Context mContext;

	private List<LuckUserInfoBean> mBuyList;

	private LayoutInflater mInflater;

	public LuckDBDetailBuyerRListAdapter(Context mContext,
										 List<LuckUserInfoBean> mBuyList) {
		this.mContext = mContext;
		this.mBuyList = mBuyList;
		mInflater = LayoutInflater.from(mContext);
	}

	public List<LuckUserInfoBean> getmBuyList() {
		return mBuyList;
	}

	public void setmBuyList(List<LuckUserInfoBean> mBuyList) {
		// After swapping, the caller must notify the adapter, for example with
		// notifyDataSetChanged, or the RecyclerView keeps showing rows built from the old list.
		this.mBuyList = mBuyList;
	}

	@Override
	public int getItemCount() {
		// A null list yields zero items, so onBindViewHolder never dereferences it.
		return mBuyList == null ? 0 : mBuyList.size();
	}

	@NonNull
	@Override
	public RecruitHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		// Inflates against parent without attaching, because RecyclerView adds the row itself.
		View view = LayoutInflater.from(mContext).inflate(R.layout.luck_buyer_list_item, parent, false);
		return new RecruitHolder(view);
	}

	@Override
	public void onBindViewHolder(@NonNull RecruitHolder holder, int position) {
		LuckUserInfoBean bean = mBuyList.get(position);
		BitmapManager.get().display(holder.headIv, bean.photo);
		holder.nickNameTv.setText(bean.nickname);
		// create_time is multiplied by 1000 as a long, so 1600000000 gives 1600000000000 before
		// formatting.
		holder.timeTv.setText(DateUtil.getAllDate(bean.create_time * 1000L));
		holder.useCoinTv.setText("投下了" + bean.wish_coin + "个许愿币");
	}

	/**
	 * Holds the four child views of one row so that binding does not search the layout again.
	 */
	public class RecruitHolder extends RecyclerView.ViewHolder {
			public ImageView headIv;
			public TextView nickNameTv;
			public TextView useCoinTv;
			public TextView timeTv;

			public RecruitHolder(View itemView) {
				super(itemView);
				headIv = (ImageView) itemView.findViewById(R.id.luck_buyer_item_headiv);
				nickNameTv = (TextView) itemView.findViewById(R.id.luck_buyer_item_nickname);
				useCoinTv = (TextView) itemView.findViewById(R.id.luck_buyer_item_usecoin);
				timeTv = (TextView) itemView.findViewById(R.id.luck_buyer_item_time);
			}
		}




}
