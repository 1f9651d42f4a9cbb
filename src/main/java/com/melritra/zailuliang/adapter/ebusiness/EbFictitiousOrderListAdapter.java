/*
 * Shows the child items of one virtual-goods order. Each row combines the shop header from the
 * order details bean with the item's image, name, price, quantity and validity date. Each row has
 * a "use consumption code" button whose label, colour and visibility depend on the remaining code
 * count, the order type, the group status and the status set by setOrderStatus. Tapping the row
 * opens the product details screen. Tapping the button opens the consumption-code screen. Both
 * handlers look up the item in the details bean's goods list using the position tagged during
 * binding.
 */
package com.melritra.zailuliang.adapter.ebusiness;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.ebusiness.EBussinessProdDetailsActivity;
import com.melritra.zailuliang.activity.ebusiness.EBussinessUseConsumptionCodeActivity;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DateUtil;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.ebusiness.EbOrderDetailsBean;
import com.melritra.zailuliang.data.ebusiness.EbOrderListChildBean;
import com.melritra.zailuliang.utils.EBussinessOrderTypeUtils;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.view.CircleImageView;
import com.melritra.zailuliang.view.roundimage.RoundedImageView;

import java.util.List;

public class EbFictitiousOrderListAdapter extends BaseAdapter{

	private Context mContext;
	private BitmapManager mImageLoader = BitmapManager.get();
	private List<EbOrderListChildBean> childOrderList;
	/**
	 * Supplies the shop name and image for every row, the order type and group status used for
	 * button visibility, and the goods list that the click handlers index into.
	 */
	private EbOrderDetailsBean bean;
	/**
	 * Stays 0 until setOrderStatus is called; the value 1 hides the code button. It is read only
	 * during binding, so a change shows after the rows are bound again.
	 */
	private int orderStatus ;

	public EbFictitiousOrderListAdapter(Context context, List<EbOrderListChildBean> list, EbOrderDetailsBean detailsBean) {
		this.mContext = context;
		this.childOrderList = list;
		this.bean = detailsBean;
	}
	
	public void setOrderStatus(int status){
		this.orderStatus = status;
	}

	@Override
	public int getCount() {
		return childOrderList == null ? 0 : childOrderList.size();
	}

	@Override
	public Object getItem(int position) {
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
			holder = new ViewHolder();
			// Inflating against the parent without attaching it keeps the layout params from the
			// row XML.
			convertView = LayoutInflater.from(mContext).inflate(R.layout.ebussiness_item_fictitious_details_list, parent, false);
			holder.iconIv = (CircleImageView) convertView.findViewById(R.id.icon_iv);
			holder.consumptionCodeTv = (TextView) convertView.findViewById(R.id.consumption_code_tv);
			holder.storeNameTv = (TextView) convertView.findViewById(R.id.store_name_tv);
			holder.shopIconIv = (RoundedImageView) convertView.findViewById(R.id.shop_icon_iv);
			holder.tradeNameTv = (TextView) convertView.findViewById(R.id.trade_name_tv);
			holder.tradePriceTv = (TextView) convertView.findViewById(R.id.trade_price_tv);
			holder.buyNumTv = (TextView) convertView.findViewById(R.id.buy_num_tv);
			holder.tradeAttrTv = (TextView) convertView.findViewById(R.id.trade_attr_tv);
			holder.ebOrderLayout = convertView.findViewById(R.id.eb_order_layout);

			// Created once per inflated row. They read the position tag at click time, so they
			// follow recycling. They index bean.getGoods() rather than childOrderList, so both
			// lists must hold the items in the same order.
			holder.ebOrderLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (v.getTag() != null && v.getTag() instanceof Integer) {
						Integer position = (Integer) v.getTag();
						EbOrderListChildBean orderListChildBean = bean.getGoods().get(position);
						EBussinessProdDetailsActivity.launcher(mContext, orderListChildBean.getGoodsId());
					}
				}
			});

			holder.consumptionCodeTv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (v.getTag() != null && v.getTag() instanceof Integer) {
						Integer position = (Integer) v.getTag();
						EbOrderListChildBean orderListChildBean = bean.getGoods().get(position);
						EBussinessUseConsumptionCodeActivity.launchConsumptionCodeActivity(mContext,orderListChildBean,bean,position);
					}
				}
			});

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		EbOrderListChildBean orderListChildBean = childOrderList.get(position);
		// Reset on each bind, because a recycled row may still hold the spanned label with a
		// count.
		holder.consumptionCodeTv.setText("使用消费码");
		holder.consumptionCodeTv.setTag(position);
		holder.ebOrderLayout.setTag(position);

		// The remaining uses are code count minus consumed count; for example, 5 codes with 2
		// consumed leaves 3.
		int aheadUseNum = orderListChildBean.getCodeCount() - orderListChildBean.getConsumeNum();
		// When the quantity equals the code count, the plain label is kept. Either way, the text
		// is grey once nothing is left and uses the normal colour otherwise.
		if (orderListChildBean.getGoodsNumber() == orderListChildBean.getCodeCount()){
			if (aheadUseNum<=0){
				holder.consumptionCodeTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_three_color));
			} else {
				holder.consumptionCodeTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_one_color));
			}
		} else {
			String valuseStr = "使用消费码(剩"+ aheadUseNum +"次)";
			Spannable spannable = new SpannableString(valuseStr);
			// The first 5 characters are the plain label, drawn at 13dp. The rest, such as
			// "(剩3次)", is drawn at 11dp. dip2px converts because AbsoluteSizeSpan takes pixels
			// here.
			spannable.setSpan(new AbsoluteSizeSpan(DensityUtils.dip2px(mContext, 13)), 0,5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			spannable.setSpan(new AbsoluteSizeSpan(DensityUtils.dip2px(mContext, 11)), 5, valuseStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			holder.consumptionCodeTv.setText(spannable);
			if (aheadUseNum<=0){
				holder.consumptionCodeTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_three_color));
			} else {
				holder.consumptionCodeTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_one_color));
			}
		}
		mImageLoader.display(holder.iconIv, bean.getHeadimage());
		holder.storeNameTv.setText(bean.getShopName());//商家名称
		mImageLoader.display(holder.shopIconIv, orderListChildBean.getGoodsPic());//商品图片
		// Cleared first so that a blank name does not leave the previous row's text.
		holder.tradeNameTv.setText("");
		if (!StringUtils.isNullWithTrim(orderListChildBean.getGoodsName())) {
			holder.tradeNameTv.setText(orderListChildBean.getGoodsName());//商品name
		}

		// "10,20" becomes a range built from both parts; one part, or more than two, shows only
		// the first; no comma passes the whole string.
		if (orderListChildBean.getGoodsPrice() != null && orderListChildBean.getGoodsPrice().contains(",")) {
			String[] priceStr = orderListChildBean.getGoodsPrice().split(",");
			if (priceStr != null && priceStr.length == 2)
				holder.tradePriceTv.setText(MoneysymbolUtils.getMoney(priceStr[0]) + " ~ " + MoneysymbolUtils.getMoney(priceStr[1]));
			else
				holder.tradePriceTv.setText(MoneysymbolUtils.getMoney(priceStr[0]));
		} else {
			holder.tradePriceTv.setText(MoneysymbolUtils.getMoney(orderListChildBean.getGoodsPrice()));
		}
		holder.buyNumTv.setText("x"+orderListChildBean.getGoodsNumber());//购买的数量
		holder.tradeAttrTv.setText("");
		// consumeEnd is a string of seconds. It is parsed with Long.valueOf, which throws on
		// non-numeric text, and is then scaled to milliseconds.
		if (!StringUtils.isNullWithTrim(orderListChildBean.getConsumeEnd())){
			holder.tradeAttrTv.setText("有效期: " + DateUtil.getAllDate(Long.valueOf(orderListChildBean.getConsumeEnd())*1000));
		}

		int type = EBussinessOrderTypeUtils.getEbOrderStatus(bean.getOrderType());
		boolean unopenedGroup = bean.getGroupStatus() == 0;
		//虚拟商品是否显示使用消费码
		if (orderStatus == 1  || ( (type == 3 || type == 11) && unopenedGroup ) ) {
			holder.consumptionCodeTv.setVisibility(View.GONE);
		} else {
			holder.consumptionCodeTv.setVisibility(View.VISIBLE);
		}

		return convertView;
	}



	// 缓存类
	private static class ViewHolder {

		CircleImageView iconIv;
		RoundedImageView shopIconIv;
		TextView consumptionCodeTv;
		TextView storeNameTv;
		TextView tradeNameTv;
		TextView tradePriceTv;
		TextView buyNumTv;
		TextView tradeAttrTv;
		View ebOrderLayout;
	}
}
