/*
 * Fills a ListView-style list with the goods of one e-commerce order: picture, name, price or
 * price range, quantity, and either a validity date or the chosen attributes. Constructor
 * arguments fix the behavior for the adapter's lifetime: the list limit, whether rows are
 * clickable, the order status used to choose the attribute line, the free-buy mode that controls
 * price visibility and click routing, and the group label. getView reuses convertView through a
 * ViewHolder and stores each row's bean on its click target, so the click handler created at
 * inflation always sees the current item.
 */
package com.melritra.zailuliang.adapter.ebusiness;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.ebusiness.EBussinessProdDetailsActivity;
import com.melritra.zailuliang.activity.ebusiness.EbussinessOrderDetailsActivity;
import com.melritra.zailuliang.activity.order.OrderListDetailsActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DateUtil;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.ebusiness.EbOrderListChildBean;
import com.melritra.zailuliang.data.ebusiness.EbProdAttrEntity;
import com.melritra.zailuliang.utils.EBussinessOrderTypeUtils;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.view.roundimage.RoundedImageView;

import java.util.List;

/**
 * 电商订单列表子条目适配器
 */

public class EbussinessOrderListChildItemAdapter extends BaseAdapter {
	private Context mContext;
	private List<EbOrderListChildBean> childOrderList;
	private BitmapManager mImageLoader = BitmapManager.get();
	/**
	 * Passed through EBussinessOrderTypeUtils.getEbOrderStatus to decide whether a row shows a
	 * validity date.
	 */
	private int orderType;//订单状态
	/**
	 * When true, getCount caps the list at 2, and clicks open the order details instead of the
	 * product page.
	 */
	private boolean isLimit;//是否限制(在订单列表2个)
	private boolean isJump = true;//是否点击跳转详情
	/**
	 * Forwarded unchanged to EbussinessOrderDetailsActivity.launchActivity.
	 */
	private int orderSource;// 1电商自提订单详情,2电商配送订单详情
	/**
	 * 1 hides the price and 2 shows it; both route clicks to OrderListDetailsActivity, and any
	 * other value falls back to the isLimit routing.
	 */
	private int freeBuy;
	private boolean pintuanStatus;
	/**
	 * Leaves isLimit false and orderType and freeBuy at 0 while isJump stays true, so clicks open
	 * the product page and the list is not capped.
	 */
	public EbussinessOrderListChildItemAdapter(Context mContext, List<EbOrderListChildBean> childOrderList) {
		super();
		this.mContext = mContext;
		this.childOrderList = childOrderList;
	}

	public EbussinessOrderListChildItemAdapter(Context mContext, List<EbOrderListChildBean> childOrderList, int orderSource, boolean isLimit, int orderType, int freeBuy) {
		super();
		this.mContext = mContext;
		this.childOrderList = childOrderList;
		this.orderSource = orderSource;
		this.isLimit = isLimit;
		this.orderType = orderType;
		this.freeBuy = freeBuy;
	}
	public EbussinessOrderListChildItemAdapter(Context mContext, List<EbOrderListChildBean> childOrderList, int orderSource, boolean isLimit, int orderType, int freeBuy,boolean pintuanStatus) {
		super();
		this.mContext = mContext;
		this.childOrderList = childOrderList;
		this.orderSource = orderSource;
		this.isLimit = isLimit;
		this.orderType = orderType;
		this.freeBuy = freeBuy;
		this.pintuanStatus = pintuanStatus;
	}

	/**
	 * Lets the caller turn clicks off; the other settings keep their defaults.
	 */
	public EbussinessOrderListChildItemAdapter(Context mContext, List<EbOrderListChildBean> childOrderList, boolean isJump) {
		super();
		this.mContext = mContext;
		this.childOrderList = childOrderList;
		this.isJump = isJump;
	}

	@Override
	public int getCount() {
		int count = childOrderList == null ? 0 : childOrderList.size();
		// For example, 5 children with isLimit true give 2 rows, while 1 child gives 1.
		return isLimit && count > 2 ? 2 : count;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the bean; the bean is read from childOrderList in
		// getView.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.ebussiness_item_orderlist_child, null);
			holder = new ViewHolder();
			holder.shopIconIv = (RoundedImageView) convertView.findViewById(R.id.shop_icon_iv);
			holder.tradeNameTv = (TextView) convertView.findViewById(R.id.trade_name_tv);
			holder.tradePriceTv = (TextView) convertView.findViewById(R.id.trade_price_tv);
			holder.tradeAttrTv = (TextView) convertView.findViewById(R.id.trade_attr_tv);
			holder.buyNumTv = (TextView) convertView.findViewById(R.id.buy_num_tv);
			holder.orderLayout = (RelativeLayout) convertView.findViewById(R.id.eb_order_layout);
			holder.pinTypeCtLabel = (TextView) convertView.findViewById(R.id.pin_type_ct_label);
			convertView.setTag(holder);
			// The listener is attached only when a view is first inflated, so isJump must be set
			// before the list is shown. Recycled views keep the listener they were given.
			if (isJump) {//点击跳转详情
				holder.orderLayout.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Reads the bean stored by the latest getView for this view, not the one
						// present when the listener was created.
						EbOrderListChildBean bean = (EbOrderListChildBean) v.getTag(R.id.selected_item);
						if (freeBuy == 2) {
							OrderListDetailsActivity.launcher(mContext, bean.getOrderId(), BaseApplication.getInstance().getUserId_2(), 3);
						} else if (freeBuy == 1) {
							OrderListDetailsActivity.launcher(mContext, bean.getOrderId(), BaseApplication.getInstance().getUserId_2(), 0);
						} else if (isLimit) {//(在订单列表2个)
							EbussinessOrderDetailsActivity.launchActivity(mContext, bean.getOrderId(), orderSource);
						} else {
							EBussinessProdDetailsActivity.launcher(mContext, bean.getGoodsId());
						}
					}
				});

			}
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Set on every bind, both ways, so a recycled view can't keep the previous visibility.
		if (pintuanStatus){
			holder.pinTypeCtLabel.setVisibility(View.VISIBLE);
		}else{
			holder.pinTypeCtLabel.setVisibility(View.GONE);
		}
		EbOrderListChildBean bean = childOrderList.get(position);
			mImageLoader.display(holder.shopIconIv, bean.getGoodsPic());
			// Cleared first so a blank name doesn't leave the previous row's text.
			holder.tradeNameTv.setText("");
			if (!StringUtils.isNullWithTrim(bean.getGoodsName())) {
				holder.tradeNameTv.setText(bean.getGoodsName());
			}
		if (freeBuy == 2) {
			holder.tradePriceTv.setVisibility(View.VISIBLE);
		} else if (freeBuy == 1) {
			holder.tradePriceTv.setVisibility(View.GONE);
		} else {
			holder.tradePriceTv.setVisibility(View.VISIBLE);
		}

			// A comma marks a range: "10,20" becomes getMoney("10") + " ~ " + getMoney("20"). Any
			// other number of parts, such as "10,20,30", shows only the first part.
			if (bean.getGoodsPrice() != null && bean.getGoodsPrice().contains(",")) {
				String[] prices = bean.getGoodsPrice().split(",");
				if (prices != null && prices.length == 2) {
					holder.tradePriceTv.setText(MoneysymbolUtils.getMoney(prices[0]) + " ~ " + MoneysymbolUtils.getMoney(prices[1]));
				} else {
					holder.tradePriceTv.setText(MoneysymbolUtils.getMoney(prices[0]));
				}
			} else {
				holder.tradePriceTv.setText(MoneysymbolUtils.getMoney(bean.getGoodsPrice()));
			}

			holder.buyNumTv.setText("x" + bean.getGoodsNumber());
			// Cleared first because neither branch below always sets text, for example a null
			// goodsAttr.
			holder.tradeAttrTv.setText("");
			int status = EBussinessOrderTypeUtils.getEbOrderStatus(orderType);
			// For the listed statuses, with a non-blank consumeEnd, the row shows a validity date.
			// consumeEnd holds seconds and is multiplied by 1000 for DateUtil, so "60" becomes
			// 60000 ms.
			if ((status == 3 || status == 4 || status == 5 || status == 8 || status == 9 || status == 10 || status == 11 || status == 12) && !StringUtils.isNullWithTrim(bean.getConsumeEnd())) {
				holder.tradeAttrTv.setText("有效期: " + DateUtil.getAllDate(Long.valueOf(bean.getConsumeEnd()) * 1000));
			} else {
				if (bean.getGoodsAttr() != null) {
					EbProdAttrEntity mAttr = bean.getGoodsAttr();
					StringBuilder builder = new StringBuilder();
					// Builds "name:value", adding " name:value" for the second attribute. If only
					// the second name is present, the text starts with a space.
					if (!StringUtils.isNullWithTrim(mAttr.getpOneName())) {
						builder.append(mAttr.getpOneName());
						builder.append(":");
						builder.append(mAttr.getOneName());
					}
					if (!StringUtils.isNullWithTrim(mAttr.getpTwoname())) {
						builder.append(" ");
						builder.append(mAttr.getpTwoname());
						builder.append(":");
						builder.append(mAttr.getTwoName());
					}
					holder.tradeAttrTv.setText(builder.toString());
				}
			}

		// Stored on every bind so the click handler opens the item now shown in this recycled row.
		holder.orderLayout.setTag(R.id.selected_item, bean);

		return convertView;
	}

	private class ViewHolder {
		public RoundedImageView shopIconIv;//商品logo
		public TextView tradeNameTv;//商品名
		public TextView tradePriceTv;//商品价格
		public TextView tradeAttrTv;//商品属性
		public TextView buyNumTv;//购买数量
		public RelativeLayout orderLayout;
		public TextView pinTypeCtLabel;
	}
}
