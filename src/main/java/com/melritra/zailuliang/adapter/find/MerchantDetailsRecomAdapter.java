/*
 * Fills each row of the merchant detail recommended-products list from a FindProdListBean. A row
 * shows the image through BitmapManager, the name, a sales count labelled by a flag in the
 * app-wide home result, the original price and one selling price. That price comes from the
 * points, discount, time-limited or panic-buy fields. Every getView call inflates a new row rather
 * than reusing convertView.
 */
package com.melritra.zailuliang.adapter.find;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.data.HomeResultBean;
import com.melritra.zailuliang.data.find.FindProdListBean;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.utils.PriceUtil;

import java.util.List;

/**
* 功能描述： 商家详情推荐商品列表适配器
*/
public class MerchantDetailsRecomAdapter extends BaseAdapter {

	private BitmapManager mImageLoader = BitmapManager.get();
	
	private List<FindProdListBean> prodList;

	public MerchantDetailsRecomAdapter(List<FindProdListBean> prodList){
		this.prodList = prodList;
	}

	public int getCount()
	{
		// A null list counts as empty, so getView is never asked for a row.
		return prodList == null ? 0 : prodList.size();
	}

	public Object getItem(int position)
	{
		// Returns the position rather than the bean; callers that need the data must index
		// prodList themselves.
		return position;
	}

	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		// convertView is overwritten by a fresh inflation each call, so no row is recycled and no
		// holder is kept.
		convertView = inflater.inflate(R.layout.merchant_item_recom_shop, parent,false);
		
		ImageView shopIconIv = (ImageView)convertView.findViewById(R.id.shop_icon_iv);
		TextView shopNameTv = (TextView)convertView.findViewById(R.id.shop_name_tv);
		TextView saleCountTv = (TextView)convertView.findViewById(R.id.sale_count_tv);
		TextView priceTv = (TextView)convertView.findViewById(R.id.price_tv);
		TextView costPriceTv = (TextView)convertView.findViewById(R.id.cost_price_tv);
		
		FindProdListBean prodItem = prodList.get(position);

		mImageLoader.display(shopIconIv,prodItem.image);

		shopNameTv.setText(prodItem.name);
		
		if(prodItem.sale_count>0){
			saleCountTv.setVisibility(View.VISIBLE);
			// The label is 月销 only when the home result, its about section and sale_cnt_flag==1
			// are all present; otherwise 已售. Counts of zero or less hide the view.
			HomeResultBean homeBean = BaseApplication.getInstance().getHomeResult();
			if(homeBean!=null&&homeBean.getAbout()!=null&&homeBean.getAbout().sale_cnt_flag==1){
				saleCountTv.setText("月销: "+prodItem.sale_count);
			}else {
				saleCountTv.setText("已售: "+prodItem.sale_count);
			}
		}else{
			saleCountTv.setVisibility(View.GONE);
		}
		
		//原价
		costPriceTv.setText(String.format(parent.getContext().getResources().getString(R.string.merchant_old_price_format), MoneysymbolUtils.getComponMoneysybolValue(PriceUtil.formatPrice(prodItem.price))));
		
		//销售价
		if(prodItem.jfbuy_type==1)	//积分兑换（商品+积分）
			priceTv.setText(PriceUtil.formatJfenSize(parent.getContext(), ""+prodItem.jfcount));
		else	//金钱销售
			priceTv.setText(PriceUtil.formatPriceSizeMoney(parent.getContext(), prodItem.discount_price));
		
		// A special price replaces the base price only when exactly one of time_buy and panic_buy
		// is 1: time_buy alone shows time_price, panic_buy alone shows panic_buy_price, and both
		// set keep the points or discount price.
		if(prodItem.time_buy==1 && prodItem.panic_buy!=1){
			priceTv.setText(PriceUtil.formatPriceSizeMoney(parent.getContext(), prodItem.time_price));
		}

		if(prodItem.panic_buy==1 && prodItem.time_buy!=1){
			priceTv.setText(PriceUtil.formatPriceSizeMoney(parent.getContext(), prodItem.panic_buy_price));
		}
		return convertView;
	}

}
