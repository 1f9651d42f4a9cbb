/*
 * Renders product search results for one takeaway shop as a RecyclerView list, with one row per
 * TakeawayShopProdBean. onCreateViewHolder stores the parent's Context in mContext before it
 * builds a MarketHolder. The holder constructor reads that context for colours, and
 * onBindViewHolder reads it again for strings. Each bind first hides every cart control, then
 * shows a sold-out label, a specification button or a plus/minus stepper, based on the product's
 * stock, specification flag and cart count. Stepper taps go to the listener from setClickListener
 * with the bean as the view tag. A tap on the row opens the product detail screen with every
 * listed product id and the tapped position.
 */
package com.melritra.zailuliang.adapter.takeaway;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.takeaway.TakeAwayProductDetailActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.HomeResultBean;
import com.melritra.zailuliang.data.battery.BatteryGoodsEntity;
import com.melritra.zailuliang.data.takeaway.TakeAwayOutShopBean;
import com.melritra.zailuliang.data.takeaway.TakeawayShopProdBean;
import com.melritra.zailuliang.enums.TakeawayProductType;
import com.melritra.zailuliang.utils.GradientDrawableUtils;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.utils.NumberDisplyFormat;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.TakeAwaySendTimeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果适配器
 */

public class SuperMarketSearchAdapter extends RecyclerView.Adapter<SuperMarketSearchAdapter.MarketHolder> {
	/**
	 * Taken from the parent in onCreateViewHolder, then read by the holder constructor,
	 * onBindViewHolder and the row click handler.
	 */
	private Context mContext;

	/**
	 * The constructor and setDatas swap in the caller's list reference. setDatas does not notify
	 * the RecyclerView, so the caller must trigger a refresh itself.
	 */
	private List<TakeawayShopProdBean> shopProdBeanList = new ArrayList<>();
	private BitmapManager mImageLodaer = BitmapManager.get();
	/**
	 * Passed unchanged to the product detail screen when a row is tapped.
	 */
	private BatteryGoodsEntity mGoodsEntity;
	/**
	 * Used to hide the cart controls when the shop is closed and to open the detail screen. The
	 * row click handler reads its id, so setShopBean must run before any row is tapped.
	 */
	private TakeAwayOutShopBean shopBean;
	/**
	 * Read only in the MarketHolder constructor, so it reaches only holders built after it is set.
	 */
	private View.OnClickListener mSpecificatioClickListener;   //规格点击事件
	/**
	 * Shared by the plus and minus areas of every row. The tapped view's tag is that row's
	 * TakeawayShopProdBean.
	 */
	private View.OnClickListener clickListener;   //加减

	public SuperMarketSearchAdapter(List<TakeawayShopProdBean> datas, BatteryGoodsEntity goodsEntity) {
		this.shopProdBeanList = datas;
		this.mGoodsEntity = goodsEntity;
	}

	public void setShopBean(TakeAwayOutShopBean shopBean){
		this.shopBean = shopBean;
	}

	public void setSpecificationListener(View.OnClickListener listener) {
		this.mSpecificatioClickListener = listener;
	}

	public List<TakeawayShopProdBean> getDatas() {
		return shopProdBeanList;
	}

	public void setDatas(List<TakeawayShopProdBean> datas) {
		this.shopProdBeanList = datas;
	}

	public void setClickListener(View.OnClickListener clickListener){
		this.clickListener = clickListener;
	}

	@Override
	public MarketHolder onCreateViewHolder(ViewGroup parent, int type) {
		//将父类容器与子条目布局相关联
		mContext = parent.getContext();
		View view = LayoutInflater.from(mContext).inflate(R.layout.supermarket_item_search_result, parent, false);
		return new MarketHolder(view);
	}

	@Override
	public void onBindViewHolder(MarketHolder holder, int type) {
		// Despite its name, "type" is the adapter position. It indexes the list and becomes the
		// tag that row clicks rely on.
		final TakeawayShopProdBean shopProdBean = shopProdBeanList.get(type);

		// Reset to visible first because holders are recycled. A closed shop turns it INVISIBLE,
		// which keeps its space in the layout.
		holder.takeawayOperateView.setVisibility(View.VISIBLE);
		if (shopBean != null) {
			if (TakeAwaySendTimeUtil.isTakeAwayClose(shopBean)) {
				holder.takeawayOperateView.setVisibility(View.INVISIBLE);
			}
		}

		// The image URL is the product's picture path with a thumbnail suffix appended.
		mImageLodaer.display(holder.shop_head_iv, shopProdBean.getP() + ".thumb.jpg");
		holder.shop_name_tv.setText(shopProdBean.getN());
		// Blank or whitespace-only descriptions are set to empty text, so a recycled row never
		// keeps the previous product's description.
		if (StringUtils.isNullWithTrim(shopProdBean.getD())) {
			holder.shopDesTv.setText("");
		} else {
			holder.shopDesTv.setText(shopProdBean.getD());
		}


		HomeResultBean homeRestult = BaseApplication.getInstance().getHomeResult();

		// The application-wide home result picks the sales label. A sale_cnt_flag of 1 selects the
		// monthly-sales prefix; any other value, or a missing result or about block, selects the
		// plain sales prefix.
		if (null != homeRestult && null != homeRestult.getAbout()
				&& homeRestult.getAbout().sale_cnt_flag == 1) {
			holder.sales_count_tv.setText("月销 " + NumberDisplyFormat.takeawaySaleCount(Integer.valueOf(shopProdBean.getS()).intValue()));
		} else {
			holder.sales_count_tv.setText("销量 " + NumberDisplyFormat.takeawaySaleCount(Integer.valueOf(shopProdBean.getS()).intValue()));
		}

		// A product that is not General shows getSc() as the selling price and getC() as a
		// struck-through cost price. For HalfPrice the cost price is hidden again and getC()
		// becomes the displayed price. A General product shows only getC().
		if (shopProdBean.getMoreFlag() != TakeawayProductType.General.findByType()) {
			holder.shopCostPriceTv.setVisibility(View.VISIBLE);
			String sc = MathExtendUtil.isHashDeimalPoint(String.valueOf(shopProdBean.getSc()));
			holder.shop_price_tv.setText(MoneysymbolUtils.getComponMoneysybolValue(sc));

			String c = MathExtendUtil.isHashDeimalPoint(String.valueOf(shopProdBean.getC()));
			holder.shopCostPriceTv.setText(MoneysymbolUtils.getComponMoneysybolIntervalValue(c));

			if (shopProdBean.getMoreFlag() == TakeawayProductType.HalfPrice.findByType()) {
				holder.shopCostPriceTv.setVisibility(View.GONE);
				holder.shop_price_tv.setText(MoneysymbolUtils.getComponMoneysybolValue(c));
			}
		} else {
			holder.shopCostPriceTv.setVisibility(View.GONE);
			String c = MathExtendUtil.isHashDeimalPoint(shopProdBean.getC());
			holder.shop_price_tv.setText(MoneysymbolUtils.getComponMoneysybolValue(c));
		}
		// Every cart control starts GONE so a recycled row drops its previous product's state. The
		// branches below reveal only what this product needs.
		holder.shopcart_attr.setVisibility(View.GONE);
		holder.addNumPaddingLayout.setVisibility(View.GONE);
		holder.reduceNumPaddingLayout.setVisibility(View.GONE);
		holder.number_edt.setVisibility(View.GONE);
		holder.tvBuyNumber.setVisibility(View.GONE);
		//判断商品是否卖光了
		if (shopProdBean.getO() == 0) {
			holder.takeawayFloridianTv.setVisibility(View.VISIBLE);
		} else {
			holder.takeawayFloridianTv.setVisibility(View.GONE);
			//是否开启了规格
			if (shopProdBean.getF() != 0) {
				holder.shopcart_attr.setVisibility(View.VISIBLE);
				if (shopProdBean.getShopcartCount() > 0) {
					holder.tvBuyNumber.setVisibility(View.VISIBLE);
					holder.tvBuyNumber.setText(String.valueOf(shopProdBean.getShopcartCount()));
				}else{
					holder.tvBuyNumber.setVisibility(View.GONE);
				}
				if (shopProdBean.getMoreCount() > 1) {
					holder.shopcart_attr.setText(mContext.getString(R.string.takeaway_shop_add_many_specifications, shopProdBean.getMoreCount()));
				} else {
					holder.shopcart_attr.setText(mContext.getString(R.string.takeaway_shop_add_specifications));
				}
			} else {
				// Without specifications the plus area always shows. A positive cart count also
				// shows the minus area and the count field. With a count of 0 and a getMoreCount()
				// above 1, the plus icon is swapped for a "+" text label.
				holder.addNumPaddingLayout.setVisibility(View.VISIBLE);
				if (shopProdBean.getShopcartCount() > 0) {
					holder.addIvView.setVisibility(View.VISIBLE);
					holder.addMoreView.setText("");
					holder.reduceNumPaddingLayout.setVisibility(View.VISIBLE);
					holder.number_edt.setVisibility(View.VISIBLE);
					holder.number_edt.setText(String.valueOf(shopProdBean.getShopcartCount()));
				} else {
					if (shopProdBean.getMoreCount() > 1) {
						holder.addIvView.setVisibility(View.GONE);
						holder.addMoreView.setText("+" + mContext.getString(R.string.takeaway_shop_add_many_specifications, shopProdBean.getMoreCount()));
					} else {
						holder.addMoreView.setText("");
						holder.addIvView.setVisibility(View.VISIBLE);
					}
				}
			}
		}
		// Tags are set on every bind because the shared listeners recover the product from the
		// tag. The add and reduce areas carry the bean, while the specification button and the row
		// carry the Integer position.
		holder.addNumPaddingLayout.setTag(shopProdBean);
		holder.addNumPaddingLayout.setOnClickListener(clickListener);
		holder.reduceNumPaddingLayout.setTag(shopProdBean);
		holder.reduceNumPaddingLayout.setOnClickListener(clickListener);
		holder.shopcart_attr.setTag(type);
		holder.market_search_layout.setTag(type);
		// A fresh listener per bind captures this position. That listener also checks that the tag
		// is an Integer, which the line above guarantees.
		holder.market_search_layout.setOnClickListener(new OnClickListenerImpl(type));

	}

	@Override
	public int getItemCount() {
		return shopProdBeanList == null ? 0 : shopProdBeanList.size();
	}

	/**
	 * Opens the detail screen at the captured position. The id list is rebuilt from the current
	 * data list on every click, so the detail screen receives every result in list order.
	 */
	private final class OnClickListenerImpl implements View.OnClickListener {
		private int position;

		public OnClickListenerImpl(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			// Ignores views whose tag is missing or is not an Integer position.
			if (v.getTag() == null || !(v.getTag() instanceof Integer)) {
				return;
			}

			ArrayList<String> idList = new ArrayList<>();
			for (TakeawayShopProdBean item : shopProdBeanList) {
				idList.add(item.getI());
			}
			TakeAwayProductDetailActivity.launcherNew(mContext, shopBean.id + "", shopBean, false, mGoodsEntity, idList, position);
		}


	}

	/**
	 * Looks up each row view once and styles it. The cost price gets a strike-through, and the
	 * minus area a thin grey oval outline. The specification button and the plus area each get a
	 * 12 dp rounded fill in the skin's button colour.
	 */
	public class MarketHolder extends RecyclerView.ViewHolder {
		View takeawayOperateView;//是否营业
		RelativeLayout market_search_layout;    //搜索结果item布局
		ImageView shop_head_iv;    //商品图标
		TextView shop_name_tv;    //商品名称
		TextView sales_count_tv;    //销量
		TextView shop_price_tv;    //售价
		EditText number_edt;    //点餐个数
		TextView shopcart_attr;    //加入购物车
		TextView takeawayFloridianTv;    //“已售罄”标签
		TextView shopCostPriceTv;    //底价
		TextView shopDesTv;    //商品描述
		public TextView tvBuyNumber;    //红点数量，商品数量
		TextView addMoreView; //点餐个数最右边布局TextView
		public ImageView addIvView; //点餐个数最右边布局Iv
		LinearLayout addNumPaddingLayout;// 点餐的加号背景 撑开区域，扩大点击
		LinearLayout reduceNumPaddingLayout;// 点餐的减号背景 撑开区域，扩大点击
		LinearLayout addNumLayout;//点餐的加号背景
		LinearLayout reduceNumLayout;//减号背景


		public MarketHolder(View view) {
			super(view);
			takeawayOperateView = view.findViewById(R.id.takeaway_operate_view);
			market_search_layout = (RelativeLayout) view.findViewById(R.id.market_search_layout);
			shop_head_iv = (ImageView) view.findViewById(R.id.shop_head_iv);
			shop_name_tv = (TextView) view.findViewById(R.id.shop_name_tv);
			sales_count_tv = (TextView) view.findViewById(R.id.sales_count_tv);
			shop_price_tv = (TextView) view.findViewById(R.id.shop_price_tv);
			number_edt = (EditText) view.findViewById(R.id.takeaway_shopmenu_listcontent_item_count);
			shopcart_attr = (TextView) view.findViewById(R.id.takeaway_shopmenu_listcontent_item_shopcart_attr);
			takeawayFloridianTv = (TextView) view.findViewById(R.id.takeaway_floridian_tv);
			shopCostPriceTv = (TextView) view.findViewById(R.id.shop_costprice_tv);
			shopDesTv = (TextView) view.findViewById(R.id.takeaway_shopmenu_item_des);
			shopCostPriceTv.getPaint().setAntiAlias(true);
			// OR-ing in STRIKE_THRU_TEXT_FLAG keeps the paint flags already present, including the
			// anti-aliasing set just above.
			shopCostPriceTv.getPaint().setFlags(shopCostPriceTv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
			//红点数量
			tvBuyNumber = (TextView) view.findViewById(R.id.tv_buy_number);
			addMoreView = (TextView) view.findViewById(R.id.takeaway_shopmenu_listcontent_add_more_layout);
			addIvView = (ImageView) view.findViewById(R.id.takeaway_shopmenu_listcontent_add_iv);
			addNumPaddingLayout = (LinearLayout) view.findViewById(R.id.takeaway_shopmenu_listcontent_item_addicon);
			reduceNumPaddingLayout = (LinearLayout) view.findViewById(R.id.takeaway_shopmenu_listcontent_item_reduceicon);
			addNumLayout = (LinearLayout) view.findViewById(R.id.takeaway_shopmenu_listcontent_add_layout);
			reduceNumLayout = (LinearLayout) view.findViewById(R.id.takeaway_shopmenu_listcontent_reduce_layout);
			//初始化颜色
			GradientDrawable drawable = null;
			// Requires mContext to be set, which onCreateViewHolder does before constructing the
			// holder.
			int paddingBgColor = mContext.getResources().getColor(R.color.transparent);
			int paddingSrokeColor = mContext.getResources().getColor(R.color.gray_c4);
			int dp05 = DensityUtils.dip2px(BaseApplication.getInstance(), 0.5f);
			reduceNumLayout.setBackgroundDrawable(GradientDrawableUtils.getOvalShapDrawable(paddingBgColor, dp05, paddingSrokeColor, 0, 0));

			int addbgColor = mContext.getResources().getColor(R.color.gray_b6);
			int addSrokeColor = SkinUtils.getInstance().getBtnBgColor();
			shopcart_attr.setTextColor(mContext.getResources().getColor(android.R.color.white));
			float dp12 = DensityUtils.dip2px(BaseApplication.getInstance(), 12);
			drawable = GradientDrawableUtils.getRectangleShapDrawable(addSrokeColor, 1, addSrokeColor, 0, 0, dp12, dp12, dp12, dp12);
			shopcart_attr.setBackgroundDrawable(drawable);

			drawable = GradientDrawableUtils.getRectangleShapDrawable(addSrokeColor, 1, addSrokeColor, 0, 0, dp12, dp12, dp12, dp12);
			addNumLayout.setBackgroundDrawable(drawable);
			// Attached only here, so a listener set after a holder exists never reaches that
			// holder's button.
			if (mSpecificatioClickListener != null) {
				shopcart_attr.setOnClickListener(mSpecificatioClickListener);
			}
		}

	}
}
