/*
 * Renders a mixed RecyclerView list of ProductIndexEntity rows, each drawn as an ad carousel, a
 * shortcut/category block or a product row, chosen by mapping the row's index_type through
 * ProductModeType. onCreateViewHolder inflates the layout for that kind and onBindViewHolder casts
 * the holder and calls its initData with the row entity. The last bound holder of each kind is
 * kept in a field, and startTimer/stopTimer forward to the last bound ad holder only. Ad rows
 * reload only while isPageZero is true, and each reload clears the flag again. Product rows share
 * one click listener that reads the bound bean back from the view tag.
 */
package com.melritra.zailuliang.adapter.optimization;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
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

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.optimization.OptimizationProductDetailsActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.find.ProductIndexEntity;
import com.melritra.zailuliang.data.optimization.OptimizationProdListBean;
import com.melritra.zailuliang.enums.ProductModeType;
import com.melritra.zailuliang.mode.BalanceAdScrollMode;
import com.melritra.zailuliang.mode.ShopStairTypeMode;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.utils.NumberDisplyFormat;
import com.melritra.zailuliang.utils.PriceUtil;
import com.melritra.zailuliang.widget.VerticalImageSpan;

import java.util.List;

/**
 * 优化适配器
 * 
 */

public class OptimizationProductStairTypeAdapter extends RecyclerView.Adapter {
	/**
	 * Placeholder texts that setShowContent appends to a title; it finds each one with indexOf and
	 * covers its characters with the matching VerticalImageSpan.
	 */
	private final String GROUP_BUY_TAG = "[groupbuy]";
	private final String RECOMMEND_TAG = "[recommed]";
	private final String FAST_BUY_TAG = "[fastbuy]";
	private final String LIMIT_BUY_TAG = "[limitbuy]";

	/**
	 * Reused buffer, created in setAppendImgFlag and cleared with setLength(0) on each
	 * setShowContent call, so the constructor must run before any title is built.
	 */
	private StringBuilder mContentStr = null;
	private Context mContext;
	// 加载图片
	private BitmapManager mImageLoader = null;
	private LayoutInflater mInflater;
	private BaseApplication mAppcation;
	private FragmentManager manager;
	// 首页数据集合
	private List<ProductIndexEntity> mProductIndexList;
	private int typeId;
	/**
	 * Latest bound holders; with several ad rows, only the most recently bound one receives timer
	 * calls.
	 */
	private OptimizationListViewHolder optimizationListViewHolder;
	private AdViewHolder adViewHolder;
	/**
	 * Gates the ad reload in onBindViewHolder; AdViewHolder.initData sets it back to false, so
	 * later rebinds of the ad row skip reloading until setIsPageZero(true) is called again.
	 */
	private boolean isPageZero;
	
	public void setLocation(double myLongitude, double myLatitude){
		this.myLongitude = myLongitude;
		this.myLatitude = myLatitude;
	}

	public void setIsPageZero(boolean isPageZero) {
		this.isPageZero = isPageZero;
	}
	// 首页推荐全部商品跟多图标VerticalImageSpan
	private VerticalImageSpan mGroupBuySpan = null;
	private VerticalImageSpan mRecommendSpan = null;
	private VerticalImageSpan mFastBuySpan = null;
	private VerticalImageSpan mLimitBuySpan = null;
	/**
	 * 首页推荐全部商品跟多内容
	 * */
	private SpannableString mSpannableStr = null;
	private ProductItemClickListener productItemClickListener;
	private ShortCutViewHolder shortCutViewHolder;

	private double myLongitude;
	private double myLatitude;

	// 设置tag
	private void setAppendImgFlag(Context context) {

		// 标题后追加的标志图标
		mContentStr = new StringBuilder();
		// Each badge drawable gets a square bounds of 13dp converted to pixels, since an image
		// span draws its drawable at those bounds.
		Drawable drawable = context.getResources().getDrawable(
				R.drawable.commodity_03);
		int size = DensityUtils.dip2px(context, 13.0f);
		drawable.setBounds(0, 0, size, size);
		mGroupBuySpan = new VerticalImageSpan(drawable);
		drawable = context.getResources().getDrawable(R.drawable.commodity_05);
		drawable.setBounds(0, 0, size, size);
		mRecommendSpan = new VerticalImageSpan(drawable);
		drawable = context.getResources().getDrawable(R.drawable.commodity_13);
		drawable.setBounds(0, 0, size, size);
		mFastBuySpan = new VerticalImageSpan(drawable);
		drawable = context.getResources().getDrawable(R.drawable.commodity_07);
		drawable.setBounds(0, 0, size, size);
		mLimitBuySpan = new VerticalImageSpan(drawable);
	}

	/**
	 * The list is stored as given, so the caller must keep it in step with notify calls;
	 * getItemCount treats a null list as empty.
	 */
	public OptimizationProductStairTypeAdapter (Context context,
			List<ProductIndexEntity> datas, BaseApplication mAppcaction,
			FragmentManager manager, int typeid) {

		this.mProductIndexList = datas;
		this.mContext = context;
		this.mAppcation = mAppcaction;
		this.manager = manager;
		this.typeId = typeid;
		this.mImageLoader = BitmapManager.get();
		this.mInflater = LayoutInflater.from(this.mContext);
		setAppendImgFlag(context);
		initparams();
	}

	private void initparams() {
		this.productItemClickListener = new ProductItemClickListener();
	}

	@Override
	public int getItemCount() {
		return mProductIndexList == null ? 0 : mProductIndexList.size();
	}
	
	@Override
	public int getItemViewType(int position) {
		// Returns the raw index_type; onCreateViewHolder maps this same int back through
		// ProductModeType.getType, so both methods must agree on the mapping.
		return mProductIndexList.get(position).getIndex_type();
	}

	/**
	 * 広告开启定时器
	 */
	public void startTimer() {
		// 重新开启计算，这是上面停止了
		if (adViewHolder != null) {
			adViewHolder.startTime();
		}
	}

	/**
	 * 停止定时器
	 */
	public void stopTimer() {
		if (adViewHolder != null) {
			adViewHolder.stopTime();
		}

	}
	
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
			int viewType) {
		View view = null;
		RecyclerView.ViewHolder viewHolder = null;
		ProductModeType productModeType = ProductModeType.getType(viewType);
		switch (productModeType) {
		// 商城广告
		case Ad:
			// Inflating with a null parent means the root layout params from the XML are not
			// applied.
			view = mInflater.inflate(R.layout.public_item_balance_ad_layout,
					null);
			viewHolder = new AdViewHolder(view);
			break;
		// 商品分类
		case ShortCut:
			view = mInflater.inflate(R.layout.merchant_item_merchant_head, null);
			viewHolder = new ShortCutViewHolder(view);
			break;
		// 优化商品列表
		case OptimizationList:
			view = mInflater.inflate(R.layout.merchant_item_optimization_lv_item, null);
			viewHolder = new OptimizationListViewHolder(view);
			break;
		default:
			break;
		}
		return viewHolder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		final ProductIndexEntity mData = mProductIndexList.get(position);
		ProductModeType productModeType = ProductModeType.getType(mData
				.getIndex_type());
		switch (productModeType) {
		// 商城广告
		case Ad:
			// Saved so startTimer/stopTimer can reach the carousel after binding.
			adViewHolder = (AdViewHolder) holder;
			if (isPageZero) {
				adViewHolder.initData(mData);
			}

			break;
		// 商品分类
		case ShortCut:
			shortCutViewHolder = (ShortCutViewHolder) holder;
			shortCutViewHolder.initData(mData);
			break;
		// 优化商品列表
		case OptimizationList:
			optimizationListViewHolder = (OptimizationListViewHolder) holder;
			optimizationListViewHolder.initData(mData);
			break;
		default:
			break;
		}
	}

	/**
	 * 设置ProductText标志以及内容
	 * */
	private void setShowContent(OptimizationProdListBean optimizationProdListBean, String product_name, TextView textview) {
		// Example: name "Tea" with group_buy=1 and time_buy=1 builds "Tea [groupbuy] [limitbuy]";
		// "[groupbuy]" spans 4 to 14 and "[limitbuy]" spans 15 to 25, and the two unset tags give
		// indexOf -1, so no span is set for them.
		mContentStr.setLength(0);
		mContentStr.append(product_name);
		// 展示分组购买标志
		if (optimizationProdListBean.group_buy == 1) {
			mContentStr.append(" ");
			mContentStr.append(GROUP_BUY_TAG);
		}
		// 展示推荐标志
		if (optimizationProdListBean.recommended == 1) {
			mContentStr.append(" ");
			mContentStr.append(RECOMMEND_TAG);
		}
		// 展示抢购标志
		if (optimizationProdListBean.panic_buy == 1) {
			mContentStr.append(" ");
			mContentStr.append(FAST_BUY_TAG);
		}
		// 展示限时购买
		if (optimizationProdListBean.time_buy == 1) {
			mContentStr.append(" ");
			mContentStr.append(LIMIT_BUY_TAG);
		}
		mSpannableStr = new SpannableString(mContentStr);
		// 设置分组购买
		int start = mContentStr.indexOf(GROUP_BUY_TAG);
		int end = start + GROUP_BUY_TAG.length();
		if (start >= 0) {
			mSpannableStr.setSpan(mGroupBuySpan, start, end,
					1);
		}
		// 设置推荐标志
		start = mContentStr.indexOf(RECOMMEND_TAG);
		end = start + RECOMMEND_TAG.length();
		if (start >= 0) {
			mSpannableStr.setSpan(mRecommendSpan, start, end,
					1);
		}
		// 快速购买span
		start = mContentStr.indexOf(FAST_BUY_TAG);
		end = start + FAST_BUY_TAG.length();
		if (start >= 0) {
			mSpannableStr.setSpan(mFastBuySpan, start, end,
					1);
		}

	 //设置限时购买标志
		start = mContentStr.indexOf(LIMIT_BUY_TAG);
		end = start + LIMIT_BUY_TAG.length();
		if (start >= 0) {
			mSpannableStr.setSpan(mLimitBuySpan, start, end,
					1);
		}

		textview.setText(mSpannableStr);
	}

	/**
	 * @desc 优化列表
	 **/
	class OptimizationListViewHolder extends RecyclerView.ViewHolder {
		private final LinearLayout mProductParent; // 商品布局
		private final ImageView mProductIcon; // 商品图片
		private final TextView mTitleTv; // 标题
		private final TextView mCouponPriceTv; // 优惠券后价格
		private final TextView mPriceTv; // 原价
		private final TextView mBuyNumTv; // 购买数量
		private final LinearLayout mFlagLayout; // 标签集合

		public OptimizationListViewHolder(View itemView) {
			super(itemView);
			mProductParent = (LinearLayout) itemView
					.findViewById(R.id.product_parent_layout);
			mProductIcon = (ImageView) itemView
					.findViewById(R.id.product_icon_img);
			mTitleTv = (TextView) itemView.findViewById(R.id.shop_title_tv);
			mCouponPriceTv = (TextView) itemView.findViewById(R.id.shop_coupon_price_tv);
			mPriceTv = (TextView) itemView.findViewById(R.id.shop_price_tv);
			mBuyNumTv = (TextView) itemView.findViewById(R.id.buy_num_tv);
			mFlagLayout = (LinearLayout) itemView.findViewById(R.id.flag_layout);

			// setFlags replaces every paint flag, including anti-aliasing, so anti-aliasing is
			// turned back on right after the strike-through is set.
			mPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 中划线
			mPriceTv.getPaint().setAntiAlias(true);// 抗锯齿

			// Square icon sized to 30% of the screen width, e.g. 1080px wide gives 324px per side.
			int width = (int) (0.3f * DensityUtils.getScreenW(mContext));
			mProductIcon.getLayoutParams().height = width;
			mProductIcon.getLayoutParams().width = width;

			// One shared listener for every row; it knows the product only through the tag set in
			// initData.
			mProductParent.setOnClickListener(productItemClickListener);
		}

		public void initData(ProductIndexEntity productIndexEntity) {

			// Only an OptimizationProdListBean payload updates the views; with any other payload
			// the holder is left unchanged.
			if (productIndexEntity.getDataObject() instanceof OptimizationProdListBean) {
				OptimizationProdListBean optimizationProdListBean = (OptimizationProdListBean) productIndexEntity.getDataObject();
				mProductParent.setTag(optimizationProdListBean);

				mImageLoader.display(mProductIcon, optimizationProdListBean.image);

				mTitleTv.setText(optimizationProdListBean.name); // 标题
				// Inserts the sale count, as a string, into the public_buy_num format string.
				mBuyNumTv.setText(String.format(mContext.getResources().getString(R.string.public_buy_num), "" + optimizationProdListBean.saleCount)); // 购买人数

				// The original price passes through three helpers in order: showPrice, then
				// isHashDeimalPoint, then the currency-symbol formatting.
				String str = MoneysymbolUtils.getComponMoneysybolIntervalValue(MathExtendUtil.isHashDeimalPoint(NumberDisplyFormat.showPrice(optimizationProdListBean.price)));
				mPriceTv.setText(str); // 零售价格

				// The discount price is turned into a string by concatenation before PriceUtil
				// formats it with the context.
				mCouponPriceTv.setText(PriceUtil.formatPriceSizeMoney(mContext, "" + optimizationProdListBean.discountPrice)); // 优惠卷

				// 显示标签
				if(optimizationProdListBean.tags != null && optimizationProdListBean.tags.size()>0){
					// Holders are recycled, so chips from the previous product are removed before
					// new ones are added; otherwise they would pile up.
					mFlagLayout.removeAllViews();
					mFlagLayout.setVisibility(View.VISIBLE);
					for(int i=0;i<optimizationProdListBean.tags.size();i++){
						final TextView companyTagTv = new TextView(mContext);
						LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
						// Every chip except the last gets a 5 pixel (not dp) right gap; with 3
						// tags, the first two get it.
						if(i!= optimizationProdListBean.tags.size()-1){
							params.rightMargin = 5;
						}
						companyTagTv.setText(optimizationProdListBean.tags.get(i).getN());
						companyTagTv.setGravity(Gravity.CENTER);
						companyTagTv.setBackgroundResource(R.drawable.shop_send_flag_shape);
						companyTagTv.setMaxLines(1);
						if(!StringUtils.isNullWithTrim(optimizationProdListBean.tags.get(i).getB())){
							// mutate() gives this chip its own drawable state, so changing its
							// color does not recolor other views sharing the same background
							// resource; the cast requires shop_send_flag_shape to inflate as a
							// GradientDrawable.
							GradientDrawable backdrawable = (GradientDrawable) companyTagTv.getBackground().mutate();
							// B holds a hex color without '#'; Color.parseColor accepts #RRGGBB or
							// #AARRGGBB and throws IllegalArgumentException for anything else.
							backdrawable.setColor(Color.parseColor("#"+optimizationProdListBean.tags.get(i).getB()));
						}
						// Text defaults to white and is replaced only when C holds a non-blank
						// color.
						companyTagTv.setTextColor(mContext.getResources().getColor(android.R.color.white));
						if(!StringUtils.isNullWithTrim(optimizationProdListBean.tags.get(i).getC())){
							companyTagTv.setTextColor(Color.parseColor("#"+optimizationProdListBean.tags.get(i).getC()));
						}
						companyTagTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
						companyTagTv.setLayoutParams(params);
						mFlagLayout.addView(companyTagTv);

					}
				}else{
					// INVISIBLE keeps the row height stable, unlike GONE; chips from an earlier
					// bind stay in the layout, only hidden.
					mFlagLayout.setVisibility(View.INVISIBLE);
				}
			}
		}
	}

	/**
	 * 商品点击监听
	 **/
	private class ProductItemClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {

			OptimizationProdListBean optimizationProdListBean = (OptimizationProdListBean)v
					.getTag();
			// The tag is null until initData has bound a bean to this row, so an early click does
			// nothing.
			if (optimizationProdListBean != null) {
				OptimizationProductDetailsActivity.laucnherGeneral(mContext, optimizationProdListBean.id);
			}
		}
	}

	class ShortCutViewHolder extends RecyclerView.ViewHolder {
		View mItemView;
		ShopStairTypeMode typeItemMode;

		public ShortCutViewHolder(View itemView) {
			super(itemView);
			this.mItemView = itemView;

		}

		/**
		 * The first non-empty list builds the ShopStairTypeMode once per holder with the adapter's
		 * manager and typeId; later binds reuse that mode and only call
		 * adapterNotifyDataSetChanged, without passing it the new list.
		 */
		public void initData(ProductIndexEntity mProductIndexEntity) {
			if (null != mProductIndexEntity
					&& mProductIndexEntity.getDataObject() instanceof List<?>) {
				List shortCutItems = (List) mProductIndexEntity
						.getDataObject();
				if (shortCutItems != null && shortCutItems.size() > 0) {

					if (typeItemMode == null) {
						typeItemMode = new ShopStairTypeMode(mItemView,
								manager, shortCutItems,
								typeId, 1);

					} else {
						// 重新填充数据
						typeItemMode.adapterNotifyDataSetChanged();
						
					}
				}
			}

		}
	}

	class AdViewHolder extends RecyclerView.ViewHolder {
		View mItemView;
		BalanceAdScrollMode mAdScrollMode;

		public AdViewHolder(View itemView) {
			super(itemView);
			this.mItemView = itemView;
		}

		public void initData(ProductIndexEntity mProductIndexEntity) {
			// The running scroll is stopped before new ads are set, and nothing here restarts it;
			// startTimer must be called to resume.
			stopTime();
			isPageZero = false;
			if (null != mProductIndexEntity) {
				if (mProductIndexEntity.getDataObject() instanceof List<?>) {
					List adEntities = (List) mProductIndexEntity
							.getDataObject();
					if (adEntities != null && adEntities.size() > 0) {
						// 初始化广告
						if (mAdScrollMode == null) {
							// The scroll mode is built once per holder and reused; each reload
							// hands it the new ad list through setBalanceScroll.
							mAdScrollMode = new BalanceAdScrollMode(mItemView);
						}

						mAdScrollMode.setBalanceScroll(adEntities);

					}
				}
			}
		}

		public void startTime() {
			if (mAdScrollMode != null) {
				// start is always preceded by stop, so repeated startTimer calls go through the
				// same stop-then-start sequence.
				mAdScrollMode.stop();
				mAdScrollMode.start();
			}
		}

		public void stopTime() {
			if (mAdScrollMode != null) {
				mAdScrollMode.stop();
			}
		}
	}

}
