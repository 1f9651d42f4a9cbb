/*
 * Shows takeaway shops in a recycler view, each row with the shop picture and name. Binding stores
 * the row's shop bean as the item view's tag. The click listener is set once per holder and reads
 * that tag back, so a recycled holder opens the shop it currently shows. It passes the shop, its
 * product count and 0 to the takeaway screen.
 */
package com.melritra.zailuliang.adapter.takeaway;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.data.takeaway.TakeAwayOutShopBean;
import com.melritra.zailuliang.utils.IntentUtils;

import java.util.List;

/**
 * 消费店铺列表 adapter
 * 
 */
public class TakeAwayConsumptionAdapter extends RecyclerView.Adapter<TakeAwayConsumptionAdapter.ViewHolder> {
	private List<TakeAwayOutShopBean> mOutShopBeanList;

	public TakeAwayConsumptionAdapter(Context mContext, List<TakeAwayOutShopBean> mOutShopBeanList) {
		super();
		this.mContext = mContext;
		this.mOutShopBeanList = mOutShopBeanList;
	}

	private Context mContext;

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View mView = LayoutInflater.from(mContext).inflate(
				R.layout.takeaway_item_consumption_layout, null);
		return new ViewHolder(mView);
	}

	@Override
	public void onBindViewHolder(ViewHolder mHolder, int position) {
		// The divider view is shown only under the last row; with three shops it is visible at
		// position 2 and gone at positions 0 and 1.
		if (position == (getItemCount() - 1)) {
			mHolder.lineView.setVisibility(View.VISIBLE);
		} else {
			mHolder.lineView.setVisibility(View.GONE);
		}
		TakeAwayOutShopBean item = mOutShopBeanList.get(position);
		BitmapManager.get().display(mHolder.takwawayStoreIv, item.picture);
		mHolder.takeawayStoreNameTv.setText(item.name);
		// Must stay in step with the click handler below, which reads this tag to find the shop to
		// open.
		mHolder.itemView.setTag( item);
	}

	@Override
	public int getItemCount() {
		// A null list is treated as empty.
		return mOutShopBeanList == null ? 0 : mOutShopBeanList.size();
	}


	public class ViewHolder extends RecyclerView.ViewHolder {
		View lineView;
		ImageView takwawayStoreIv;
		TextView takeawayStoreNameTv;

		public ViewHolder(View view) {
			super(view);
			lineView = view.findViewById(R.id.consumeption_end_view);
			takwawayStoreIv = (ImageView) view.findViewById(R.id.takwaway_store_iv);
			takeawayStoreNameTv = (TextView) view.findViewById(R.id.takeaway_store_name_tv);
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					TakeAwayOutShopBean mShopBean= (TakeAwayOutShopBean)v.getTag();
					// A click on a view with no shop tag does nothing.
					if(mShopBean!=null){
						IntentUtils.showTakeawayActivity(mContext,mShopBean ,mShopBean.prod_count,0);
					}

				}
			});
		}
	}

}
