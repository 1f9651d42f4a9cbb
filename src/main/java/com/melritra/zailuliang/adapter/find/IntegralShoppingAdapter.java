/*
 * Binds a list of FindProdListBean products into a RecyclerView in one of two layouts, a grid
 * (MODE_GV) or a list (MODE_LV), chosen from mMode when holders are created and switched with
 * changeMode. onBindViewHolder picks a binder by the holder's class, and both binders do the same
 * work. Each loads the image through BitmapManager, builds an icon-marked title in setShowContent,
 * formats the points-and-money price in splicingJifenAndMoney and rebuilds the row's coloured tag
 * labels. The title builder, the SpannableString field and the five image spans are shared by all
 * rows, so each setShowContent call overwrites the previous row's working text. Clicks go to one
 * listener, which can read the row position from the parent layout's tag.
 */
package com.melritra.zailuliang.adapter.find;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.find.FindProdListBean;
import com.melritra.zailuliang.widget.VerticalImageSpan;

import java.util.List;

public class IntegralShoppingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	private Context mContext;
	
	/**
	 * Compared with mMode only in onCreateViewHolder; any value other than MODE_GV inflates the
	 * list layout.
	 */
	public static final int MODE_GV = 0;
	public static final int MODE_LV = 1;
	private int mMode;
	
	private BitmapManager mImageLoader = BitmapManager.get();
	private List<FindProdListBean> prodListBeanList;
	private View.OnClickListener onItemClickListener;
	private double myLongitude;
	private double myLatitude;

	

	//商品图片标签
	private VerticalImageSpan mGroupBuySpan = null; //团购
	private VerticalImageSpan mRecommendSpan = null; //推荐
	private VerticalImageSpan mFastBuySpan = null; //抢拍
	private VerticalImageSpan mLimitBuySpan = null; //限时销售
	private VerticalImageSpan mNewBuySpan = null; //新品
	

	/**
	 * Placeholder texts appended to the title and then covered by the matching image span; their
	 * lengths fix the span ranges, e.g. GROUP_BUY_TAG covers 10 characters.
	 */
	private final String GROUP_BUY_TAG = "[groupbuy]"; //团购
	private final String RECOMMEND_TAG = "[recommed]"; //推荐
	private final String FAST_BUY_TAG = "[fastbuy]"; //抢拍
	private final String LIMIT_BUY_TAG = "[limitbuy]"; //限时销售
	private final String NEW_BUY_TAG = "[newbuy]"; //新品

	//商品标题内容
	private StringBuilder mContentStr = null;
	private SpannableString mSpannableStr = null;

	/**
	 * Suffix read once from resources and appended after sale_count in both binders.
	 */
	private String exchangString = null;


	/**
	 * 统一线下商品列表Adapter
	 * @param context
	 * @param mMode 线下商品展现模式
	 * @param prodListBeans 线下商品数据
	 */
	public IntegralShoppingAdapter(Context context, int mMode, List<FindProdListBean> prodListBeans, double myLongitude, double myLatitude){
		this.mContext = context;
		this.mMode = mMode;
		this.prodListBeanList = prodListBeans;
		this.myLongitude = myLongitude;
		this.myLatitude = myLatitude;
		exchangString = context.getResources().getString(R.string.integral_product_exchange_howmuch);
		// Must run before any bind, since setShowContent uses mContentStr and the span fields
		// without null checks.
		setAppendImgFlag(context);
	}

	/**
	 * Each holder attaches the listener in its constructor, so only holders created after this
	 * call get it; set it before the RecyclerView first lays out rows.
	 */
	public void setOnItemClickListener(View.OnClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

	public void changeMode(int mMode){
		this.mMode = mMode;
		// Existing holders keep their class, and onBindViewHolder binds whichever class it
		// receives; only holders created after this call use the new mode.
		notifyDataSetChanged();
	}

	/**
	 * 设置右侧商品标签
	 * @param context
	 */
	private void setAppendImgFlag(Context context){
		mContentStr = new StringBuilder();

		// All five icons use the same square bounds of 13 dp in pixels.
		int picWidth = DensityUtils.dip2px(context,13);

		Drawable groupBuyDrawable = context.getResources().getDrawable(R.drawable.commodity_03);
		groupBuyDrawable.setBounds(0,0,picWidth,picWidth);
		mGroupBuySpan =
				new VerticalImageSpan(groupBuyDrawable);
		Drawable recommendDrawable = context.getResources().getDrawable(R.drawable.commodity_05);
		recommendDrawable.setBounds(0,0,picWidth,picWidth);
		mRecommendSpan =
				new VerticalImageSpan(recommendDrawable);
		Drawable fastBuyDrawable = context.getResources().getDrawable(R.drawable.commodity_13);
		fastBuyDrawable.setBounds(0,0,picWidth,picWidth);
		mFastBuySpan =
				new VerticalImageSpan(fastBuyDrawable);
		Drawable limitBuyDrawable = context.getResources().getDrawable(R.drawable.commodity_07);
		limitBuyDrawable.setBounds(0,0,picWidth,picWidth);
		mLimitBuySpan =
				new VerticalImageSpan(limitBuyDrawable);



		Drawable newBuyDrawable = context.getResources().getDrawable(R.drawable.commodity_new_buy_flag);
		newBuyDrawable.setBounds(0,0,picWidth,picWidth);
		mNewBuySpan =
				new VerticalImageSpan(newBuyDrawable);
	}

	@Override
	public int getItemCount() {
		// No null check: the list passed to the constructor must be non-null.
		return prodListBeanList.size();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view;
		int layerId = 0;
		// viewType is not consulted; mMode at creation time alone decides the holder class.
		if(mMode==MODE_GV){
			layerId = R.layout.merchant_item_product_gv_item;
			view = LayoutInflater.from(parent.getContext()).inflate(layerId,null);
			return new GvHolder(view);
		}
		else{
			layerId = R.layout.merchant_item_jifen_product_lv_item;
			view = LayoutInflater.from(parent.getContext()).inflate(layerId,null);
			return new LvHolder(view);
		}

	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// The holder's class decides which binder runs: an LvHolder fails the first test and is
		// bound by the list branch whatever mViewType is.
		int mViewType = getItemViewType(position);
		FindProdListBean findProdListBean = prodListBeanList.get(position);
		if(mViewType==MODE_GV && holder instanceof GvHolder) {
			GvHolder gvHolder = (GvHolder) holder;
			setGvModeData(gvHolder,findProdListBean);
			// Position is stored in the clickable parent's tag so the single shared listener can
			// tell rows apart; it is reset on every bind because holders are recycled.
			gvHolder.parentLayout.setTag(position);
		}else {
			if(holder instanceof LvHolder){
				LvHolder lvHolder = (LvHolder) holder;
				setLvModeData(lvHolder,findProdListBean);
				lvHolder.parentLayout.setTag(position);
			}
		}
	}



	/**
	 * Grid cell views looked up once per holder; the constructor reads mContext and
	 * onItemClickListener from the adapter.
	 */
	private class GvHolder extends RecyclerView.ViewHolder{
		LinearLayout parentLayout;
		LinearLayout gv_flagLayout; //标签布局
		ImageView gv_productIcon;
		TextView gv_shopTitleTv; //标题
		TextView gv_couponPriceTv;//积分+价格
		TextView gv_priceTv;//原价
		TextView gv_saleNumTv;//已兑换


		public GvHolder(View itemView) {
			super(itemView);
			gv_productIcon=(ImageView)itemView.findViewById(R.id.product_gv_icon_img);
			ViewGroup.LayoutParams layoutParams = gv_productIcon.getLayoutParams();
			// Image height is half the screen width, e.g. 540 px on a screen 1080 px wide.
			layoutParams.height = DensityUtils.getScreenW(mContext)/2;
			gv_shopTitleTv=(TextView)itemView.findViewById(R.id.shop_title_tv);
			gv_couponPriceTv=(TextView)itemView.findViewById(R.id.shop_coupon_price_tv);
			gv_priceTv = (TextView)itemView.findViewById(R.id.shop_price_tv);
			gv_saleNumTv=(TextView)itemView.findViewById(R.id.shop_sale_num_tv);
			gv_flagLayout = (LinearLayout)itemView.findViewById(R.id.flag_layout);//标签
			parentLayout = (LinearLayout)itemView.findViewById(R.id.parent_layout);
			if(onItemClickListener!=null) parentLayout.setOnClickListener(onItemClickListener);
		}
	}

	private class LvHolder extends RecyclerView.ViewHolder{

		TextView lv_shopTitleTv; //标题
		TextView lv_couponPriceTv;
		TextView lv_priceTv; //原价
		TextView lv_saleNumTv; //已兑换
		ImageView iv_product;  //商品图片
		LinearLayout lv_flagLayout; //标签布局
		LinearLayout parentLayout;

		public LvHolder(View itemView) {
			super(itemView);
			iv_product=(ImageView)itemView.findViewById(R.id.iv_product);
			lv_shopTitleTv=(TextView)itemView.findViewById(R.id.shop_title_tv);
			lv_couponPriceTv=(TextView)itemView.findViewById(R.id.shop_coupon_price_tv);
			lv_priceTv =(TextView)itemView.findViewById(R.id.shop_price_tv);
			lv_saleNumTv=(TextView)itemView.findViewById(R.id.buy_num_tv);
			lv_flagLayout=(LinearLayout)itemView.findViewById(R.id.flag_layout);//标签
			parentLayout =(LinearLayout)itemView.findViewById(R.id.product_parent_layout);
			if(onItemClickListener!=null) parentLayout.setOnClickListener(onItemClickListener);
		}
	}



	/**
	 * 设置宫格模式下的规格商品数据
	 * @param ivH
	 */
	private void setGvModeData(GvHolder ivH,FindProdListBean productItem)
	{
		// Null items are skipped, leaving the recycled cell showing whatever it was bound to
		// before.
		if(productItem == null) return;

		mImageLoader.display(ivH.gv_productIcon,productItem.middle_image);
		
		setShowContent(productItem, productItem.name, ivH.gv_shopTitleTv);	//设置标题的标签图标
		ivH.gv_couponPriceTv.setText(splicingJifenAndMoney(productItem));	//显示的金额

		// The original price view is always hidden here; only the combined points/money text is
		// shown.
		ivH.gv_priceTv.setVisibility(View.GONE);
		
		ivH.gv_saleNumTv.setText(productItem.sale_count+exchangString); //销量
		// The tag strip height is fixed at 14 dp on every bind.
		ivH.gv_flagLayout.getLayoutParams().height = DensityUtils.dip2px(mContext,14);


		//商品标签
		if(productItem.tag != null){
			// Old labels are cleared because the holder is recycled and labels are created fresh
			// on each bind; an empty tag list leaves a visible but empty strip.
			ivH.gv_flagLayout.removeAllViews();
			ivH.gv_flagLayout.setVisibility(View.VISIBLE);
			for(int i=0;i<productItem.tag.size();i++){
				TextView gv_more_flagTv = new TextView(mContext);

				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				// Every label except the last gets a right margin of 5 raw pixels, so three tags
				// give gaps of 5, 5 and 0.
				if(i!=productItem.tag.size() - 1)
					layoutParams.rightMargin = 5;
				gv_more_flagTv.setText(productItem.tag.get(i).getN());
				gv_more_flagTv.setGravity(Gravity.CENTER);

				// The B colour below is applied after mutate(), so recolouring this label's
				// background does not change the drawable state other labels share.
				gv_more_flagTv.setBackgroundResource(R.drawable.shop_send_flag_shape);//设置标签背景为圆角矩形

				//设置标签背景颜色
				if(!StringUtils.isNullWithTrim(productItem.tag.get(i).getB()))
					((GradientDrawable)gv_more_flagTv.getBackground().mutate()).
							setColor(Color.parseColor("#"+productItem.tag.get(i).getB()));
				gv_more_flagTv.setMaxLines(1);
				// Text defaults to white; a non-blank C value replaces it, parsed as hex after a
				// "#" prefix, and Color.parseColor throws IllegalArgumentException on a malformed
				// value, as it does for B.
				gv_more_flagTv.setTextColor(this.mContext.getResources().getColor(android.R.color.white));

				//设置字体颜色
				if(!StringUtils.isNullWithTrim(productItem.tag.get(i).getC()))
					gv_more_flagTv.setTextColor(Color.parseColor("#"+productItem.tag.get(i).getC()));

				//字体大小
				gv_more_flagTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,9);
				gv_more_flagTv.setLayoutParams(layoutParams);
				ivH.gv_flagLayout.addView(gv_more_flagTv);
			}
		}else{
			// A null tag list makes the strip INVISIBLE, which keeps its space in the layout and
			// leaves any earlier labels in place behind it.
			ivH.gv_flagLayout.setVisibility(View.INVISIBLE);
		}

	}
	
	/**
	 * 设置列表模式下的规格商品数据
	 * @param lvHolder
	 * @param productItem
	 */
	private void setLvModeData(LvHolder lvHolder,FindProdListBean productItem)
	{

		// Unlike the grid binder there is no null check, so productItem must be non-null; list
		// rows load image where grid cells load middle_image.
		mImageLoader.display(lvHolder.iv_product,productItem.image);

		setShowContent(productItem, productItem.name, lvHolder.lv_shopTitleTv);	//设置标题的标签图标
		lvHolder.lv_couponPriceTv.setText(splicingJifenAndMoney(productItem)); //金额

		lvHolder.lv_priceTv.setVisibility(View.GONE); //原价隐藏
		
		lvHolder.lv_saleNumTv.setText(productItem.sale_count + exchangString); //销量
		
		//商品标签
		if(productItem.tag != null){
			lvHolder.lv_flagLayout.removeAllViews();
			lvHolder.lv_flagLayout.setVisibility(View.VISIBLE);
			
			// Same label rebuild as the grid binder, with no fixed strip height; label size comes
			// from 10 dp passed through DensityUtils conversions into setTextSize's default sp
			// unit, where grid labels use 9 dip directly.
			for(int i=0;i<productItem.tag.size();i++){
				TextView lv_more_flagTv = new TextView(mContext);

				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				if(i!=productItem.tag.size() - 1)
					layoutParams.rightMargin = 5;
				lv_more_flagTv.setText(productItem.tag.get(i).getN());
				lv_more_flagTv.setGravity(Gravity.CENTER);
				lv_more_flagTv.setMaxLines(1);
				//设置标签背景
				lv_more_flagTv.setBackgroundResource(R.drawable.shop_send_flag_shape);//设置标签背景为圆角矩形
				
				//设置标签背景颜色
				if(!StringUtils.isNullWithTrim(productItem.tag.get(i).getB()))
					((GradientDrawable)lv_more_flagTv.getBackground().mutate()).
					setColor(Color.parseColor("#"+productItem.tag.get(i).getB()));

				lv_more_flagTv.setTextColor(this.mContext.getResources().getColor(android.R.color.white));
				
				//设置字体颜色
				if(!StringUtils.isNullWithTrim(productItem.tag.get(i).getC()))
					lv_more_flagTv.setTextColor(Color.parseColor("#"+productItem.tag.get(i).getC()));
				
				//字体大小
				lv_more_flagTv.setTextSize(DensityUtils.px2sp(mContext,DensityUtils.dip2px(mContext, 10)));
				lv_more_flagTv.setLayoutParams(layoutParams);
				lvHolder.lv_flagLayout.addView(lv_more_flagTv);
			}
		}else{
			lvHolder.lv_flagLayout.setVisibility(View.INVISIBLE);
		}
	}
	
	/**
	 * 设置商品标题内容 和标签
	 * @param productItem
	 * @param shopName
	 * @param shopNameTv
	 */
	private void setShowContent(FindProdListBean productItem,String shopName,TextView shopNameTv){
		// Clears the shared builder left over from the previous row; a null shopName would be
		// appended as the text "null".
		mContentStr.setLength(0);
		mContentStr.append(shopName);
		
		//团购标志
		if(productItem.group_buy==1){
			
			// Each flag equal to 1 adds a space and its placeholder in fixed order: group buy,
			// recommend, fast buy, limit buy, new; any other value adds nothing.
			mContentStr.append(" ");
			mContentStr.append(GROUP_BUY_TAG);
		}
		
		//推荐标志
		if(productItem.recommended==1){
			
			mContentStr.append(" ");
			mContentStr.append(RECOMMEND_TAG);
		}
		
		//抢拍标志
		if(productItem.panic_buy==1){
			
			mContentStr.append(" ");
			mContentStr.append(FAST_BUY_TAG);
		}
		
		//限时特惠标签
		if(productItem.time_buy==1){
			
			mContentStr.append(" ");
			mContentStr.append(LIMIT_BUY_TAG);
		}


		//新品
		if(productItem.new_buy == 1){
			mContentStr.append(" ");
			mContentStr.append(NEW_BUY_TAG);
		}

		
		// Placeholders become image spans below, e.g. name "Tea" with group_buy and new_buy gives
		// "Tea [groupbuy] [newbuy]", with the group span over 4 to 14 and the new span over 15 to
		// 23.
		mSpannableStr = new SpannableString(mContentStr);

		// indexOf gives -1 for a flag that was not set, so the start>=0 test skips that span and
		// the end worked out from -1 is never used.
		int start = mContentStr.indexOf(GROUP_BUY_TAG);
		int end = start+GROUP_BUY_TAG.length();
		if(start>=0)mSpannableStr.setSpan(mGroupBuySpan, start, end, 1);

		start = mContentStr.indexOf(RECOMMEND_TAG);
		end = start+RECOMMEND_TAG.length();
		if(start>=0)mSpannableStr.setSpan(mRecommendSpan, start, end, 1);

		start = mContentStr.indexOf(FAST_BUY_TAG);
		end = start+FAST_BUY_TAG.length();
		if(start>=0)mSpannableStr.setSpan(mFastBuySpan, start, end, 1);

		start = mContentStr.indexOf(LIMIT_BUY_TAG);
		end = start+LIMIT_BUY_TAG.length();
		if(start>=0)mSpannableStr.setSpan(mLimitBuySpan, start, end, 1);
		
		start = mContentStr.indexOf(NEW_BUY_TAG);
		end = start+NEW_BUY_TAG.length();
		if(start>=0)mSpannableStr.setSpan(mNewBuySpan, start, end, 1);

	
		// A new SpannableString is built for each call, so replacing mSpannableStr leaves earlier
		// rows' titles alone.
		shopNameTv.setText(mSpannableStr);
	}
	
	/**
	 * 处理积分和金额的显示
	 */
	private String splicingJifenAndMoney(FindProdListBean productItem){
		// Points appear only when jfcount>0 and money only when buy_price>0.
		if(productItem==null) return "";
		String jifenStr="";
		String moneyStr="";

		if(productItem.jfcount>0)
			jifenStr = productItem.jfcount+"积分";
		if(productItem.buy_price>0)
			moneyStr = productItem.buy_price+"元";
		String h = "";
		// The plus sign depends only on the money part: jfcount 200 with buy_price P gives
		// "200积分+P元", jfcount 0 gives "+P元", and both at zero give an empty string.
		if(!StringUtils.isNullWithTrim(moneyStr)) h="+";
		return jifenStr+h+moneyStr;
	}
	
}
