/*
 * Lists takeaway orders as RecyclerView rows showing the shop name, a picture, a goods summary,
 * the order time, a formatted total, a status text and a review prompt. Each holder looks up its
 * views once and attaches the adapter's shared click listener. Each bind writes the row's position
 * into the parent layout's tag, so that listener can tell which order was tapped.
 * setOnItemClickListener must therefore run before any holders are created.
 */
package com.melritra.zailuliang.adapter.takeaway;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.data.takeaway.TakeAwaySubEntity;
import com.melritra.zailuliang.data.takeaway.TakeawayOrderBean;
import com.melritra.zailuliang.enums.TakeawayOrderStatusType;
import com.melritra.zailuliang.utils.DateUtils;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.MoneysymbolUtils;

import java.util.List;

/**
 * 外卖订单
 */
public class TakeAwayOrderListAdater extends RecyclerView.Adapter<TakeAwayOrderListAdater.TakeAwayOrderHolder> {

	private Context mContext;
	private List<TakeawayOrderBean> orderBeanList;
	private BitmapManager bitmapManager = BitmapManager.get();
	/**
	 * Shared by all rows and read only when a holder is constructed.
	 */
	private View.OnClickListener mOnItemClickListener;

	public TakeAwayOrderListAdater(Context mContext, List<TakeawayOrderBean> list) {
		this.mContext = mContext;
		this.orderBeanList = list;
	}

	public void setOnItemClickListener(View.OnClickListener mOnItemClickListener) {
		this.mOnItemClickListener = mOnItemClickListener;
	}

	@Override
	public int getItemCount() {
		return orderBeanList == null ? 0 : orderBeanList.size();
	}

	@NonNull
	@Override
	public TakeAwayOrderHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(mContext).inflate(R.layout.takeaway_order_list_item, parent, false);
		return new TakeAwayOrderHolder(view);
	}

	@Override
	public void onBindViewHolder(@NonNull TakeAwayOrderHolder holder, int position) {

		TakeawayOrderBean orderBean = orderBeanList.get(position);
		holder.shopNameTxtView.setText(orderBean.shop_name);
		bitmapManager.display(holder.orderIcon, orderBean.picture1);

		List<TakeAwaySubEntity> subList = orderBean.sub;
		String suitName = null;
		// One item shows just its name. Several items show the first name plus the summed
		// quantities, e.g. quantities 2 and 3 give the first name followed by 等5样商品. No items
		// leave the text null.
		if (subList != null && !subList.isEmpty()) {
			if (subList.size() == 1) {
				suitName = subList.get(0).goods_name;
			} else {
				int totalNum = 0;
				for (TakeAwaySubEntity entity : subList) {
					totalNum = totalNum + Integer.valueOf(entity.goods_number);
				}

				suitName = subList.get(0).goods_name + " 等" + totalNum + "样商品";
			}
		}
		holder.descTxtView.setText(suitName);
		holder.orderTimeTxtView.setText(orderBean.add_time);

		// The total passes through MathExtendUtil.isHashDeimalPoint before MoneysymbolUtils adds
		// the currency symbol.
		String totalMoney = MoneysymbolUtils.getComponMoneysybolIntervalValue(MathExtendUtil.isHashDeimalPoint(orderBean.total_fee));
		holder.totalMoneyTxtView.setText(totalMoney);

		// An unpaid ToBePay order for which compareDateOverBytime holds between its add_time and
		// now is shown as expired. Otherwise only the Cash status gets a text, and every other
		// status, known or not, leaves the view empty.
		if (DateUtils.compareDateOverBytime(orderBean.add_time, DateUtils.getCurDateWithHMS())
				&& orderBean.order_status == TakeawayOrderStatusType.ToBePay.getType()) {
			holder.orderStatusTxtView.setText("已失效");
		} else {
			TakeawayOrderStatusType statusType = TakeawayOrderStatusType.getObjWithType(orderBean.order_status);
			holder.orderStatusTxtView.setText(null);
			if (null != statusType) {
				if (statusType == TakeawayOrderStatusType.Cash) {
					holder.orderStatusTxtView.setText("当面付款");
				} else {
					// Other known statuses clear the text. An unknown status also leaves the text
					// cleared.
					holder.orderStatusTxtView.setText(null);
				}
			}
		}
		// Raw statuses 7 and 8 overwrite whatever text was chosen above, including the expired
		// text; every other status keeps it.
		if (orderBean.order_status != 4) {
			if (orderBean.order_status == 7) {
				holder.orderStatusTxtView.setText("申请中");
			} else if (orderBean.order_status == 8) {
				holder.orderStatusTxtView.setText("已取消");
			}
		}

		// The review prompt appears only for finished orders whose is_cmt is 0; all other orders
		// clear it so recycled rows do not keep it.
		if (orderBean.is_cmt == 0 && orderBean.order_status == TakeawayOrderStatusType.Finish.getType()) {
			holder.tipTxtView.setText("还未评论，赶紧评一下！");
		} else {
			holder.tipTxtView.setText(null);
		}

		// Reset on every bind because holders are reused across positions.
		holder.parentLayout.setTag(position);
	}

	public class TakeAwayOrderHolder extends RecyclerView.ViewHolder {

		TextView shopNameTxtView;
		TextView orderStatusTxtView;
		ImageView orderIcon;
		TextView descTxtView;
		TextView orderTimeTxtView;
		TextView totalMoneyTxtView;
		TextView tipTxtView;
		LinearLayout parentLayout;

		public TakeAwayOrderHolder(View view) {
			super(view);

			shopNameTxtView = (TextView) view.findViewById(R.id.takeaway_order_list_item_shopname);
			orderStatusTxtView = (TextView) view.findViewById(R.id.takeaway_order_list_item_orderstatus);
			orderIcon = (ImageView) view.findViewById(R.id.takeaway_order_list_item_prod_icon);
			descTxtView = (TextView) view.findViewById(R.id.takeaway_order_list_item_desc);
			orderTimeTxtView = (TextView) view.findViewById(R.id.takeaway_order_list_item_ordertime);
			totalMoneyTxtView = (TextView) view.findViewById(R.id.takeaway_order_list_item_totalmoney);
			tipTxtView = (TextView) view.findViewById(R.id.takeaway_order_list_item_tip);
			parentLayout = (LinearLayout) view.findViewById(R.id.parent_layout);

			// A listener set after this holder was built never reaches it.
			if (mOnItemClickListener != null) {
				parentLayout.setOnClickListener(mOnItemClickListener);
			}
		}
	}
}
