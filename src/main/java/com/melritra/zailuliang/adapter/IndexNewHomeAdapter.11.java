package com.melritra.zailuliang.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.util.DensityUtil;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.ForumDetailActivity;
import com.melritra.zailuliang.activity.IntegralShoppingMallActivity;
import com.melritra.zailuliang.activity.forum.ForumMyHomePageActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.core.bitmap.BitmapParam;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.AppHomeTemplatesEntity;
import com.melritra.zailuliang.data.HomeResultBean;
import com.melritra.zailuliang.data.find.FindProdListBean;
import com.melritra.zailuliang.data.find.FindShopTypeFlagEntity;
import com.melritra.zailuliang.data.forum.ForumBBsListBean;
import com.melritra.zailuliang.data.home.AppForumCategoryEntity;
import com.melritra.zailuliang.data.home.AppRecommendProductEntity;
import com.melritra.zailuliang.listener.ForumHeadClickListener;
import com.melritra.zailuliang.listener.PostItemClickListener;
import com.melritra.zailuliang.utils.GradientDrawableUtils;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.utils.NumberDisplyFormat;
import com.melritra.zailuliang.utils.PriceUtil;
import com.melritra.zailuliang.view.imageviewpager.indicator.CirclePageIndicator;
import com.melritra.zailuliang.view.imageviewpager.indicator.HackyViewPager;
import com.melritra.zailuliang.widget.VerticalImageSpan;

import java.util.ArrayList;
import java.util.List;

public class IndexNewHomeAdapter extends RecyclerView.Adapter{
	    
	    private List<AppForumCategoryEntity> categoryList;
	    
	    private BitmapManager mImageLoader = BitmapManager.get();
		
		private VerticalImageSpan mGroupBuySpan = null;
		private VerticalImageSpan mRecommendSpan = null;
		private VerticalImageSpan mFastBuySpan = null;
		private VerticalImageSpan mLimitBuySpan = null;
		private VerticalImageSpan mNewBuySpan = null;
		private VerticalImageSpan mLadderBuySpan = null;

		private StringBuilder mContentStr = null;
		
		private int rightMargin;
		private Context mContext;
		private ProductItemClickListen productItemclickListen;
		
		private HomeResultBean homeResultBean;
		
		   /**
		 	*首页产品列表item选择布局
		 	*/
			public class ProductsViewHolder1 extends RecyclerView.ViewHolder {
				private static final int INTEGRAL_STATE = 1;
				public LinearLayout parent_layout;
				
				public ImageView lv_productIcon;
				public TextView lv_shopTitleTv;
				public TextView lv_shopNameTv;//商家名
				public TextView lv_couponPriceTv;//优惠券价格
				public TextView lv_priceTv;  //商品原价
				public TextView lv_saleNumTv; //已销售量
				public TextView lv_distanceTv;//距离 
				public LinearLayout lv_flagLayout;//配送标签- 秒达...
				private SpannableString mSpannableStr = null;
				public View line;

				
				public ProductsViewHolder1(View paramView) {
					 super(paramView);
				     parent_layout=  (LinearLayout) paramView.findViewById(R.id.product_parent_layout);
					 line=  paramView.findViewById(R.id.product_line);
					 lv_productIcon=  (ImageView) paramView.findViewById(R.id.product_lv_icon_img);
					 lv_shopTitleTv= (TextView) paramView.findViewById(R.id.shop_title_tv);
					 lv_shopNameTv = (TextView) paramView.findViewById(R.id.shop_name_tv);
					 lv_couponPriceTv = (TextView) paramView.findViewById(R.id.shop_coupon_price_tv);
					 lv_priceTv = (TextView) paramView.findViewById(R.id.shop_price_tv);
					 lv_saleNumTv = (TextView) paramView.findViewById(R.id.buy_num_tv);
					 lv_distanceTv =  (TextView) paramView.findViewById(R.id.distance_tv);
					 lv_flagLayout =  (LinearLayout) paramView.findViewById(R.id.flag_layout);
					 lv_priceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
					 lv_priceTv.getPaint().setAntiAlias(true);//抗锯齿
					 // The listener is read from the outer field when the holder is built; holders
					 // created before productItemclickListen is assigned keep the old value.
					 parent_layout.setOnClickListener(productItemclickListen);
				}

				public void initData(AppRecommendProductEntity f,AppHomeTemplatesEntity templatesEntity) {
					// Three thumbnails fit across the screen after 40dp of spacing, at a 4:3
					// ratio. E.g. 1080px at density 3: (1080 - 120) / 3 = 320 wide, 240 high.
					int imgeWidth=(DensityUtils.getDisplayMetrics(mContext).widthPixels-DensityUtils.dip2px(mContext, 40))/3;
		 			int imgeHeight=(imgeWidth*3)/4;
		 			lv_productIcon.getLayoutParams().width=imgeWidth;	
		 			lv_productIcon.getLayoutParams().height=imgeHeight;
		 			// Holders are recycled, so the placeholder is set first to hide the previous
		 			// row's image while the new one loads.
		 			lv_productIcon.setImageResource(R.drawable.cs_pub_default_pic);
		 			int background=mContext.getResources().getColor(R.color.white);
					float z= mContext.getResources().getDimension(R.dimen.home_modular_layout_cornerradius);
		 			// Reset on every bind, because a recycled holder may have had the line hidden
		 			// as the last row.
		 			line.setVisibility(View.VISIBLE);
		 			GradientDrawable rectangleShapDrawable  ;
		 			// A block with one row is both first and last, so this case must be tested
		 			// before the single-sided ones. Only the last row hides its divider.
		 			if (templatesEntity.isFirst() && templatesEntity.isLast()) {
		 				rectangleShapDrawable = GradientDrawableUtils.getRectangleShapDrawable(background, 0, 0, 0, 0, z, z, z, z);
		 				parent_layout.setBackground(rectangleShapDrawable);
		 			}else if (templatesEntity.isLast()) {
		 				rectangleShapDrawable = GradientDrawableUtils.getRectangleShapDrawable(background, 0, 0, 0, 0, 0.0F, 0.0F, z, z);
		 				parent_layout.setBackground(rectangleShapDrawable);
		 				line.setVisibility(View.GONE);
		 			}else if (templatesEntity.isFirst()) {
		 				rectangleShapDrawable = GradientDrawableUtils.getRectangleShapDrawable(background, 0, 0, 0, 0, z, z, 0.0F, 0.0F);
		 				parent_layout.setBackground(rectangleShapDrawable);
		 			}else {
		 				// Middle rows get plain white with no corners.
		 				parent_layout.setBackgroundResource(R.color.white);
					}
					
					
					if(f != null){
						// The click listener receives only the view, so the bound product travels
						// on its tag.
						parent_layout.setTag(f);
						mImageLoader.display(lv_productIcon, f.getImage());
						setShowContent(f, f.getName(), lv_shopTitleTv);
						
						
						HomeResultBean homeResult = BaseApplication.getInstance().getHomeResult();
						// sale_cnt_flag == 1 switches the sold count to the monthly wording; a
						// missing home result or about object falls back to the plain wording.
						if (homeResult != null && homeResult.getAbout() != null && homeResult.getAbout().sale_cnt_flag == 1) {
							lv_saleNumTv.setText(String.format(mContext.getResources().getString(R.string.public_buy_num_month), "" + f.getSale_count()));
						} else {
							lv_saleNumTv.setText(String.format(mContext.getResources().getString(R.string.public_buy_num), "" + f.getSale_count()));
						}
						// For ladder-buy products the original-price text is not set at all.
						if (f.getLadder_buy() == 1) {
							lv_priceTv.setVisibility(View.GONE);
						} else {
							String aab=MoneysymbolUtils.getComponMoneysybolIntervalValue(MathExtendUtil.isHashDeimalPoint(NumberDisplyFormat.showPrice(f.getPrice())));
							lv_priceTv.setText(aab);
							lv_priceTv.setVisibility(View.GONE);
						}
						
						// Points products show a points count, others the discount price.
						if (f.getJfbuy_type() == INTEGRAL_STATE) {
							lv_couponPriceTv.setText(PriceUtil.formatJfenSize(
									mContext, f.getJfcount() + ""));
						} else {
							lv_couponPriceTv.setText(PriceUtil.formatPriceSizeMoney(
									mContext, f.getDiscount_price()));
						}
						
						// Runs after the points/discount choice so a limited-time price always
						// wins.
						if (f.getTime_buy() == 1) {
							lv_couponPriceTv.setText(PriceUtil.formatPriceSizeMoney(mContext, f.getTime_price() + ""));
						}
						lv_shopNameTv.setText(f.getShopname());
						if (f.getTag() != null ) {
						         // Cleared first because a recycled holder still carries the
						         // previous row's tag views.
						         lv_flagLayout.removeAllViews();
						         lv_flagLayout.setVisibility(View.VISIBLE);
						
						for (int i = 0; i < f.getTag().size(); i++) {
							TextView textView = new TextView( mContext);
							
							LinearLayout.LayoutParams layoutItemParams = new LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.WRAP_CONTENT,
									LinearLayout.LayoutParams.WRAP_CONTENT);
							if (i != f.getTag().size()){
								layoutItemParams.rightMargin = DensityUtil.dip2px(mContext, 2);
							}
							textView.setText(((FindShopTypeFlagEntity) f.getTag().get(i)).getN());
							textView.setGravity(Gravity.CENTER);
							textView.setBackgroundResource(R.drawable.shop_send_flag_shape);
							textView.setMaxLines(1);
							textView.setTextColor(Color.parseColor("#FF5660"));
							((GradientDrawable) textView.getBackground()).setColor(Color.parseColor("#FEEAEB"));
							textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
							
							textView.setLayoutParams(layoutItemParams);
							lv_flagLayout.addView(textView);
						}
						}
						else {
							 // INVISIBLE rather than GONE keeps the tag row's space so rows
							 // without tags line up with those that have them. An empty tag list
							 // leaves the row visible but empty.
							 lv_flagLayout.setVisibility(View.INVISIBLE);
						}
					}
				}
				
				private void setShowContent(AppRecommendProductEntity f, String name, TextView tv){
					// mContentStr is one builder shared by every product holder and cleared here
					// on each bind, so it must already be non-null when the first row binds.
					mContentStr.setLength(0);
					mContentStr.append(name);
					if(f.getGroup_buy() == 1){ //团购
						mContentStr.append(" ").append("[groupbuy]");
					}
					if(f.getRecommended() == 1){ //推荐
						mContentStr.append(" ").append("[recommed]");
					}
					if(f.getPanic_buy() == 1){	//抢购
						mContentStr.append(" ").append("[fastbuy]");
					}
					if (f.getTime_buy() == 1) {	//是否限时购
						mContentStr.append(" ").append("[limitbuy]");
					}
					if (f.getNew_buy() == 1) {	//是否新品
						mContentStr.append(" ").append("[newbuy]");
					}
					
					if (f.getLadder_buy() == 1) {	//是否阶梯购
						mContentStr.append(" ").append("[ladderbuy]");
					}
					// Spans are only found if their tags were appended above, so the flag checks
					// here and below must stay in step.
					mSpannableStr =new SpannableString(mContentStr);
					
					// 团购span
					int index = mContentStr.indexOf("[groupbuy]");
					// Each end offset must equal the length of its bracket tag: "[groupbuy]",
					// "[recommed]" and "[limitbuy]" are 10 chars, "[fastbuy]" 9, "[newbuy]" 8,
					// "[ladderbuy]" 11. Renaming a tag without changing its number leaves part of
					// the text uncovered or covers too much.
					int lastIndex=index + 10;
					if (index  >= 0) {
						mSpannableStr.setSpan(mGroupBuySpan, index, lastIndex, 1);
					}
					
					// 推荐span
					index = mContentStr.indexOf("[recommed]");
					lastIndex=index+10;
					if (index >= 0) {
						mSpannableStr.setSpan(mRecommendSpan, index, lastIndex, 1);
					}
					
					// 抢购span
					index = mContentStr.indexOf("[fastbuy]");
					lastIndex=index+9;
					if (index >= 0) {
						mSpannableStr.setSpan(mFastBuySpan, index, lastIndex, 1);
					}
					
					// 限时购
					index = mContentStr.indexOf("[limitbuy]");
					lastIndex=index+10;
					if (index >= 0) {
						mSpannableStr.setSpan(mLimitBuySpan, index, lastIndex, 1);
					}
					// 新品
					index = mContentStr.indexOf("[newbuy]");
					lastIndex=index+8;
					if (index >= 0) {
						mSpannableStr.setSpan(mNewBuySpan, index, lastIndex, 1);
					}
					
					// 阶梯购
					index = mContentStr.indexOf("[ladderbuy]");
					lastIndex=index+11;
					if (index >= 0) {
						mSpannableStr.setSpan(mLadderBuySpan, index, lastIndex, 1);
					}
					
					tv.setText(mSpannableStr);
				}
			}
		   /*
		    *首页积分商品列表
		    */
		    public class JFByViewHolder extends RecyclerView.ViewHolder  {
					
				    public GridView mGridView;

				    public HomeGroupJfProductAdapter adapter;
				    public List<FindProdListBean> groupbyBeanList;
					public View morebtn;
					public JFByViewHolder(Context context,AppHomeTemplatesEntity templatesEntity,View itemView) {
						super(itemView);
						
						morebtn = itemView.findViewById(R.id.more_btn);
						morebtn.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View view) {
								Intent intent = new Intent();
								intent.setClass(mContext, IntegralShoppingMallActivity.class);
								// The mall screen is opened with a parentId array holding only 0.
								intent.putExtra("intent.parentId", new int[] { 0 });
								mContext.startActivity(intent);
							    
							}
						});
						
						mGridView=(GridView) itemView.findViewById(R.id.jfproduct_gridView);
						// The list is read once when the holder is built, so this holder shows the
						// products present in homeResultBean at creation time.
						groupbyBeanList=homeResultBean.getmScoreProductList();
						// Template 2 gives two columns; every other template value gives three.
						if (templatesEntity.getTemplate() == 2) {
							mGridView.setNumColumns(2);
						}else {
							mGridView.setNumColumns(3);
						}
						
						adapter = new HomeGroupJfProductAdapter(mContext,groupbyBeanList,templatesEntity.getTemplate());
						mGridView.setAdapter(adapter);
					}
			}
		
			   /**
				* 团购 gridView / listView
				*
				*/
               public class GroupByViewHolder extends RecyclerView.ViewHolder  {
						
				       private GridView mGridView;
					   private ListView mListView;

					   private HomeGroupPurchaseAdapter adapter;
					   private List<FindProdListBean> groupbyBeanList;
					   
					   
					public GroupByViewHolder(Context context,AppHomeTemplatesEntity templatesEntity,View itemView) {
						super(itemView);
						mGridView=(GridView) itemView.findViewById(R.id.grouppurchase_gridView);
						mListView=(ListView) itemView.findViewById(R.id.grouppurchase_listView);
						groupbyBeanList=homeResultBean.getmGroupProductList();
					
						adapter = new HomeGroupPurchaseAdapter(mContext,groupbyBeanList,templatesEntity.getTemplate());

						
						// Template 2 shows the list view, any other template the grid. The same
						// adapter feeds whichever is visible.
						if (templatesEntity.getTemplate() == 2) {
							mListView.setVisibility(View.VISIBLE);
							mGridView.setVisibility(View.GONE);
							mListView.setAdapter(adapter);
						}else {
							mGridView.setVisibility(View.VISIBLE);
							mListView.setVisibility(View.GONE);
							mGridView.setAdapter(adapter);
						}
					
					}
			}
			   
			   public class GroupByViewHolder3 extends RecyclerView.ViewHolder  {
				
			      private  List<FindProdListBean> groupbyBeanList;
			      private HackyViewPager mViewPager;
			      private HomeGroupPurchaseAdapter3 adapter;
				  private CirclePageIndicator indicator;
				
			 	public GroupByViewHolder3(Context context,AppHomeTemplatesEntity templatesEntity,View itemView) {
					super(itemView);
					// Three square images across after 60dp of spacing. E.g. 1080px at density 3:
					// (1080 - 180) / 3 = 300, so the pager is 300 + 60 = 360px high.
					int  imgeWidth=(DensityUtils.getDisplayMetrics(mContext).widthPixels-DensityUtils.dip2px(mContext, 60))/3;
					BitmapParam bitmapParam = new BitmapParam(imgeWidth ,imgeWidth );

					indicator = (CirclePageIndicator)itemView.findViewById(R.id.indicator);
					mViewPager = (HackyViewPager) itemView.findViewById(R.id.pro_pager);
						// Copied only when present; otherwise groupbyBeanList stays null and null
						// is what the adapter receives.
						if (homeResultBean.getmGroupProductList()!= null) {
							
							groupbyBeanList =new  ArrayList<FindProdListBean>( homeResultBean.getmGroupProductList());
						}
				     adapter = new HomeGroupPurchaseAdapter3(mContext,groupbyBeanList,bitmapParam );
				 	 mViewPager.setAdapter(adapter);
				 	 mViewPager.setCurrentItem(0);
				 	 mViewPager.getLayoutParams().height=imgeWidth+DensityUtils.dip2px(mContext, 20);
				 	 // Indicator spacing scales with screen width against a 1080px base: 14px at
				 	 // 1080 wide, 7px at 540. The dot radius is half of it.
				 	 float padding = (14 * BaseApplication.mScreenW) / 1080f;
					 indicator.setRadius(padding / 2);
					 indicator.setPadding(padding);
					 indicator.setViewPager(mViewPager);
				
				 }
			   }
			  
			   /**  论坛帖子列表
			    *
			    *
			    */
			   public class BBSViewHolder extends RecyclerView.ViewHolder  {
					private ListView mListView;
					private HomeForumPostAdapter postAdapter; //模板1
					private HomeForumTopPostAdapter forumTopPostAdapter; //模板2
					
			        
				   /**
				    * This mContext parameter shadows the outer field, so the listeners below
				    * launch activities with the context passed in, not the adapter's.
				    */
				   public BBSViewHolder(final Context mContext,AppHomeTemplatesEntity templatesEntity,View itemView) {
			    	
					super(itemView);
					// Replaces the inflated layout params so the forum block spans the full width
					// and wraps its height.
					itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
					List<ForumBBsListBean> forumBeanList = homeResultBean.getmForumList();
					mListView= (ListView) itemView.findViewById(R.id.forum_listView);
					
					if(templatesEntity.getTemplate() == 1){//一栏显示(纵向排列)
					
					// Three post images across after 30dp of margins. E.g. 1080px at density 3:
					// (1080 - 90) / 3 = 330.
					int  imgeWidth=(BaseApplication.mScreenW-DensityUtils.dip2px(mContext, 30))/3;	
					postAdapter = new HomeForumPostAdapter(mContext, forumBeanList, imgeWidth, false);
					postAdapter.setIsShowFrom(true);
					postAdapter.setCategoryList(categoryList);
					mListView.setAdapter(postAdapter);
					postAdapter.setPostItemClickListener(new PostItemClickListener() {
						@Override
						public void postItemClickListener(int position) {
							ForumBBsListBean forumTopBBsListBean = (ForumBBsListBean) postAdapter.getItem(position);
							ForumDetailActivity.launcher(mContext, forumTopBBsListBean.id + "", forumTopBBsListBean.type_id);
						}
					});
					
					// A tap on the avatar opens the poster's home page; a tap on the row opens the
					// post.
					postAdapter.setHeadItemClickListener(new ForumHeadClickListener() {
						
						@Override
						public void FormHeadItemClickListener(int position) {
							ForumBBsListBean forumTopBBsListBean = (ForumBBsListBean) postAdapter.getItem(position);
							ForumMyHomePageActivity.launchActivity(mContext, forumTopBBsListBean.userid);
						}
					});
					
					
					}else if (templatesEntity.getTemplate() == 2) { // top 排列布局
						forumTopPostAdapter = new HomeForumTopPostAdapter(mContext, forumBeanList);
						forumTopPostAdapter.setOnItemClickListener(new HomeForumTopPostAdapter.OnItemListener() {
							@Override
							public void onItemClickListener(int position) {
								
								ForumBBsListBean forumTopBBsListBean = (ForumBBsListBean) forumTopPostAdapter.getItem(position);
								ForumDetailActivity.launcher(mContext, forumTopBBsListBean.id + "", forumTopBBsListBean.type_id);
							}
						});
						mListView.setAdapter(forumTopPostAdapter);
					}else {  //垂直布局
						
						int  imgeWidth=(BaseApplication.mScreenW-DensityUtils.dip2px(mContext, 30))/3;
						postAdapter = new HomeForumPostAdapter(mContext, forumBeanList, imgeWidth, false);
						postAdapter.setIsShowFrom(true);
						postAdapter.setCategoryList(categoryList);
						mListView.setAdapter(postAdapter);
						postAdapter.setPostItemClickListener(new PostItemClickListener() {
							@Override
							public void postItemClickListener(int position) {
								ForumBBsListBean forumBBsListBean = (ForumBBsListBean) postAdapter.getItem(position);
								ForumDetailActivity.launcher(mContext, forumBBsListBean.id + "", forumBBsListBean.type_id);
							}
						});
						
						postAdapter.setHeadItemClickListener(new ForumHeadClickListener() {
							
							@Override
							public void FormHeadItemClickListener(int position) {
								ForumBBsListBean forumBBsListBean = (ForumBBsListBean) postAdapter.getItem(position);
								ForumMyHomePageActivity.launchActivity(mContext, forumBBsListBean.userid);
							}
						});
					}
					
					
				}
			   }
			   
			   public class HeadOnClickListener implements View.OnClickListener  {

				   @Override
				   public void onClick(View v) {
					  // Views without a post under R.id.selected_view are ignored, so the click
					  // does nothing.
					  Object object = v.getTag(R.id.selected_view);
					  if (object != null) {
						  ForumBBsListBean forumBBsListBean = (ForumBBsListBean) object;
						  ForumMyHomePageActivity.launchActivity(mContext, forumBBsListBean.userid);
					}
				   }
			   } 
}
