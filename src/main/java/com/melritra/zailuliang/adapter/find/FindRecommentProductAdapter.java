/*
 * Binds recommended products to list rows showing a picture, name, sales count, struck-through
 * original price and a second price. The second price comes from the first matching sale mode:
 * points purchase, then timed sale, then panic buy, otherwise the discount price. The sales text
 * format depends on a flag in the application-wide home result. Rows are recycled through a
 * private ViewHolder kept in each view's tag.
 */
package com.melritra.zailuliang.adapter.find;

import android.content.Context;
import android.graphics.Paint;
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
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.utils.ResourceFormat;

import java.util.List;

public class FindRecommentProductAdapter extends BaseAdapter {
	private LayoutInflater mLayoutInflater;

	private List<FindProdListBean> recommendLists;
	private BitmapManager mImageLoader;
	 private Context context;
	 //指定整型常量用于表示积分状态
	 private final static int INTEGRAL_STATE=0x0001;

	public FindRecommentProductAdapter(Context ctx,
			List<FindProdListBean> recommendLists) {
		super();
		this.mImageLoader = BitmapManager.get();
		this.mLayoutInflater = LayoutInflater.from(ctx);
		this.context=ctx;
		this.recommendLists = recommendLists;
	}

	/**
	 * Replaces the list without calling notifyDataSetChanged. The list must be non-null because
	 * getCount reads its size directly.
	 */
	public void setItems(List<FindProdListBean> recommendLists) {
		this.recommendLists = recommendLists; 
	}
	
	/**
	 * A null list throws NullPointerException here.
	 */
	public int getCount() {
		return recommendLists.size();
	}

	public Object getItem(int position) {
		return recommendLists.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View view, ViewGroup parent) {
		ViewHolder viewHolder;
		FindProdListBean entity = recommendLists.get(position);
		// Child views are looked up once on inflation and cached in the holder; recycled views
		// reuse the cached references.
		if (view == null) {
			viewHolder = new ViewHolder();
			view = mLayoutInflater
					.inflate(R.layout.find_recommend_lovemerchant_product_item, null);
			viewHolder.iv_shop = (ImageView) view.findViewById(R.id.recommend_img);
			viewHolder.tv_info = (TextView) view.findViewById(R.id.fav_shop_title);
			viewHolder.tv_num = (TextView) view.findViewById(R.id.fav_shop_sale_num);
			viewHolder.tv_disPrice=(TextView) view.findViewById(R.id.fav_shop_coupon_price);
			viewHolder.tv_price=(TextView) view.findViewById(R.id.fav_shop_price);
			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}
		mImageLoader.display(viewHolder.iv_shop, entity.middle_image);
		
		viewHolder.tv_info.setText(entity.name);

        // Read on every row. A null home result or about section falls back to the plain
        // sold-count text; only sale_cnt_flag 1 selects the monthly format.
        HomeResultBean appHome = BaseApplication.getInstance().getHomeResult();
        //销量显示
        if(appHome!=null&&appHome.getAbout()!= null && appHome.getAbout().sale_cnt_flag == 1){
            String formatTxt = ResourceFormat.getSaledNumMonth(context, entity.sale_count);
            viewHolder.tv_num.setText(formatTxt);
        }else{
            String formatTxt = ResourceFormat.getSaledNum(context, entity.sale_count);
            viewHolder.tv_num.setText(formatTxt);
        }

		//显示售价
		viewHolder.tv_price.getPaint().setFlags(viewHolder.tv_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        String actPriceTxt = MoneysymbolUtils.getComponMoneysybolIntervalValue(MathExtendUtil.isHashDeimalPoint(entity.price));
		viewHolder.tv_price.setText(actPriceTxt);

        //活动价
        if(entity.jfbuy_type==INTEGRAL_STATE){//积分状态
            viewHolder.tv_disPrice.setText(ResourceFormat.getIntegralPrice(context,Integer.valueOf(entity.jfcount)));
        }else if(entity.time_buy > 0){//限时购
            String limitPrice = MoneysymbolUtils.getComponMoneysybolIntervalValue(MathExtendUtil.isHashDeimalPoint(entity.time_price));
            viewHolder.tv_disPrice.setText(limitPrice);
        }else if(entity.panic_buy == 1){//抢购
            String discountPrice = MoneysymbolUtils.getComponMoneysybolIntervalValue(MathExtendUtil.isHashDeimalPoint(entity.panic_buy_price));
            viewHolder.tv_disPrice.setText(discountPrice);
        }else{
            String activityPrice = MoneysymbolUtils.getComponMoneysybolIntervalValue(MathExtendUtil.isHashDeimalPoint(entity.discount_price));
            viewHolder.tv_disPrice.setText(activityPrice);
        }
		return view;
	}

	private static class ViewHolder {
		ImageView iv_shop;
		TextView tv_info;
		TextView tv_shopName;
		TextView tv_num;
		TextView tv_disPrice;
		TextView tv_price;
	}

}
