package com.melritra.zailuliang.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import androidx.recyclerview.widget.RecyclerView;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.coupon.CouponCenterActivity;
import com.melritra.zailuliang.adapter.yellowpage.HomeCarAdapter;
import com.melritra.zailuliang.core.bitmap.BitmapParam;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.AppHomeTemplatesEntity;
import com.melritra.zailuliang.data.find.FindProdListBean;
import com.melritra.zailuliang.data.information.CarSpecificListBean;
import com.melritra.zailuliang.enums.TemplateType;
import com.melritra.zailuliang.utils.GradientDrawableUtils;
import java.util.List;

/**
 * Home page adapter that turns each template view type into one module row. onCreateViewHolder
 * chooses the layout, the holder class and the headline colour from the TemplateType and from the
 * template number on that type's entity.
 */
public class IndexNewHomeAdapter extends RecyclerView.Adapter {

	private LayoutInflater mInflater;

	private Context mContext;

	//占位布局
	class TakeAwayEmptyHolder extends RecyclerView.ViewHolder{

		LinearLayout mEmptyLayout;

		public TakeAwayEmptyHolder(View itemView) {
			super(itemView);

			mEmptyLayout = (LinearLayout)itemView.findViewById( R.id.takeaway_empty_layout );
		}

		public void setData(AppHomeTemplatesEntity entity){

			//按cnt设置占位高度
			if( entity != null && entity.getCnt() > 0){
				int margintop = entity.getCnt();

				mEmptyLayout.setLayoutParams( new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT, margintop ) );
			}
		}
	}

	/**
	 * Full-width coupon banner row. Tapping the image opens the coupon center.
	 */
	public class CouponViewHolder extends RecyclerView.ViewHolder {

		public ImageView couponImgView;
		
		public CouponViewHolder(Context context,View mView) {
			super(mView);
			couponImgView = (ImageView)mView.findViewById(R.id.coupon_img);
			couponImgView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					// Uses the adapter's mContext rather than the constructor's context argument.
					intent.setClass(mContext, CouponCenterActivity.class);
					// setFlags replaces every flag and addFlags ORs onto them, so this order keeps
					// both. Swapping the two calls would drop NEW_TASK. NEW_TASK is what lets
					// startActivity run when mContext is not an Activity, and CLEAR_TOP finishes
					// any activities above an existing CouponCenterActivity in that task.
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					mContext.startActivity(intent);
				}
			});

            // Width comes from the display metrics rather than the parent, so the image is set to
            // the full screen width in pixels.
            int displayW = DensityUtils.getDisplayMetrics(context).widthPixels;
            couponImgView.getLayoutParams().width = displayW;
        	// Keeps the banner at a 640:180 aspect ratio at full screen width. For example, a 1080
        	// px wide screen gives a height of 180 * 1080 / 640 = 303.75, truncated to 303 px.
        	couponImgView.getLayoutParams().height = (int) (180f * displayW / 640);
		}
	}
	
	/**
	 * Row of limited-time products shown in a grid whose column count depends on the entity's
	 * template number.
	 */
	public class LimittimeViewHolder extends RecyclerView.ViewHolder {

		private GridView mGridView;
		
		private List<FindProdListBean>  mRecommendLists;
		
		private HomeLimittimeProductAdapter adapter;
		
		public LimittimeViewHolder(Context context,AppHomeTemplatesEntity templatesEntity,View mView) {
			super(mView);
			mGridView = (GridView) mView.findViewById(R.id.limittime_gridView);
			// The list comes from homeResultBean at construction, so the holder and its grid
			// adapter stay bound to the list instance present at that moment.
			mRecommendLists =  homeResultBean.getmLimittimeProductList();
			// Template 2 shows two columns. Template 1 and any other value show three. The
			// template number is also passed on to the grid adapter.
			if(templatesEntity.getTemplate() == 1){
				mGridView.setNumColumns(3);
			}else if(templatesEntity.getTemplate() == 2){
				mGridView.setNumColumns(2);
			}else{
				mGridView.setNumColumns(3);
			}
			adapter = new HomeLimittimeProductAdapter(mContext, mRecommendLists, templatesEntity.getTemplate());
			mGridView.setAdapter(adapter);
		}
	}

	/**
	 * Forum section header row with a white card head background.
	 */
	public class BBSTitleViewHolder extends RecyclerView.ViewHolder{

		private View cardHead;

		public BBSTitleViewHolder(View itemView) {
			super(itemView);
			// The row is inflated with a null root, which discards the XML layout params. They are
			// set here so the header spans the full RecyclerView width and wraps its height.
			itemView.setLayoutParams(
					new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));

			cardHead = itemView.findViewById(R.id.card_head);

			// Two of the four corner radii use the module corner dimension and the other two are
			// zero, so only those corners of the white card head are rounded.
			int color = mContext.getResources().getColor(R.color.white);
			float bottomRadius = mContext.getResources().getDimension(R.dimen.home_modular_layout_cornerradius);
			float topRadius = bottomRadius;
			float rightBottomRadius = 0f;
			float leftBottomRadius = 0f;

			cardHead.setBackgroundDrawable(GradientDrawableUtils
					.getRectangleShapDrawable(color, 0, 0, 0, 0, bottomRadius, topRadius, rightBottomRadius, leftBottomRadius));
		}
	}
	
	/**
	 * Second-hand car grid used for every template except 2. The image size is computed once from
	 * the screen width.
	 */
	public class SecondCarViewHolder1 extends RecyclerView.ViewHolder {

		public GridView mGridView;
		public List<CarSpecificListBean> housedBeanList;
		public HomeCarAdapter adapter;

		public SecondCarViewHolder1(Context context,View mView) {
			super(mView);
			mGridView = (GridView) mView.findViewById(R.id.house_gridView);
			// The car list is read from homeResultBean once, when the holder is created.
			housedBeanList =  homeResultBean.getCarList();
			int screenWidth;
			int screenHeight;
			// Each grid cell is half of the screen width minus 50dp, and the image height is three
			// quarters of that. For example, 1080 px at density 3 gives 1080 - 150 = 930, then 465
			// px wide and 348 px high (348.75 truncated).
			screenWidth = DensityUtils.getDisplayMetrics(context).widthPixels;
			screenWidth -= DensityUtils.dip2px(context, 50f);
			screenWidth = (int) (screenWidth/2);
			screenHeight = (int) (screenWidth*3/4f);
			
			BitmapParam mBitmapParam = new BitmapParam(
					screenWidth, screenHeight);
			adapter = new HomeCarAdapter(context, housedBeanList, mBitmapParam);
			mGridView.setAdapter(adapter);
		}
	}
	
	/**
	 * Second-hand car list used for template 2.
	 */
	public class SecondCarViewHolder2 extends RecyclerView.ViewHolder {

		public ListView mListView;
		public List<CarSpecificListBean> housedBeanList;
		public CarIndexItemAdapter adapter;
		
		public SecondCarViewHolder2(Context context,View mView) {
			super(mView);
			mListView = (ListView) mView.findViewById(R.id.house_listview);
			housedBeanList =  homeResultBean.getCarList();
			// The list adapter receives the ListView itself as well as the car list.
			adapter = new CarIndexItemAdapter(mListView, housedBeanList);
			mListView.setAdapter(adapter);
		}
	}
	

	/**
	 * Holder with no fields. It backs unmapped or unhandled view types.
	 */
	class EmptyViewHolder extends RecyclerView.ViewHolder {

		public EmptyViewHolder(Context context,View mView) {
			super(mView);
		}
		
	}
	
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
			int viewType) {

		// viewType carries the TemplateType id. An id that getType does not map yields null and
		// falls through to the empty holder below.
		TemplateType type = TemplateType.getType(viewType);

		View mView = null;
		RecyclerView.ViewHolder mViewHolder = null;

		// The entity is looked up by view type, not by position. The layout and holder class
		// chosen from its template number therefore apply to every holder created for that view
		// type.
		AppHomeTemplatesEntity templatesEntity = getEntityByViewType(viewType);

		if (type != null) {
			// In most cases below, a template number other than the ones listed falls back to the
			// template 1 layout and holder.
			switch (type) {
			case ShortCut:
				mView = mInflater.inflate(R.layout.home_item_short, null);
				mViewHolder = new ShortCutViewHolder(mContext,templatesEntity, mView);
				break;
			case Ad://广告
				mView = mInflater.inflate(R.layout.public_item_balance_ad_layout, null);
				mViewHolder = new AdViewHolder(mContext, mView);
				break;
			case IFixAd:
				mView = mInflater.inflate(R.layout.home_item_ifixad, null);
				mViewHolder = new IfixAdHolder(mContext,mView);
				break;
			case ProductList://猜你喜欢
				// The takeaway list layout is chosen only for template 2 with dataType 1. Template
				// 2 with any other dataType uses the first product layout.
				if(templatesEntity != null){
					if(templatesEntity.getTemplate() == 2){
						//外卖：开启1
						if(templatesEntity.getDataType() == 1){
							mView = mInflater.inflate(R.layout.item_list_takeaway_home, null);
							mViewHolder =  new TakeAwayListHolder( mView );
						}else{
							mView = mInflater.inflate(R.layout.csl_item2_tab_home_surmise_fav1, null);
							mViewHolder = new  ProductsViewHolder1(mView);
						}
					}else if(templatesEntity.getTemplate() == 1){
						mView = mInflater.inflate(R.layout.csl_item2_tab_home_surmise_fav2, null);
						mViewHolder = new  ProductsViewHolder2(mView);
					}else{
						mView = mInflater.inflate(R.layout.csl_item2_tab_home_surmise_fav2, null);
						mViewHolder = new  ProductsViewHolder2(mView);
					}
				}
				break;
			case OneShopping:
				mView = mInflater.inflate(R.layout.csl_item_tab_home_oneshop, null);
				mViewHolder = new OneShoppingViewHolder(mContext,templatesEntity, mView);
	     		// Each module passes its own headline accent colour. The headline is set on the
	     		// freshly inflated view before it is returned.
	     		setHeadline(templatesEntity, type, mView, mContext.getResources().getColor(R.color.highlight_color_lightgreen));
				break;
			case Used:
				mView = mInflater.inflate(R.layout.csl_item_tab_home_used, null);
				mViewHolder = new UsedViewHolder(mContext,templatesEntity, mView);
	     		setHeadline(templatesEntity, type, mView, mContext.getResources().getColor(R.color.highlight_color_orangered));
				break;
			case Limittime:
					mView = mInflater.inflate(R.layout.csl_item_tab_home_limittime, null);
					mViewHolder = new LimittimeViewHolder(mContext,templatesEntity, mView);
		     		setHeadline(templatesEntity, type, mView, mContext.getResources().getColor(R.color.highlight_color_darkgreen));
				break;
			case ShopRecommend:
				if(templatesEntity != null){
					if(templatesEntity.getTemplate() == 2){
						mView = mInflater.inflate(R.layout.csl_item_tab_home_br1, null);
						mViewHolder = new ShopRecommendViewHolder2(mContext, mView);
					}else if(templatesEntity.getTemplate() == 1){
						mView = mInflater.inflate(R.layout.csl_item_tab_home_br, null);
						mViewHolder = new ShopRecommendViewHolder1(mContext, mView);
					}else{
						mView = mInflater.inflate(R.layout.csl_item_tab_home_br, null);
						mViewHolder = new ShopRecommendViewHolder1(mContext, mView);
					}
		     		setHeadline(templatesEntity, type, mView, mContext.getResources().getColor(R.color.highlight_color_orangered));
				}
				break;
			case RedPacket:
				mView = mInflater.inflate(R.layout.csl_item_tab_home_redpacket, null);
				mViewHolder = new RedPacketViewHolder(mContext, mView);
				break;
			case Coupon:
				mView = mInflater.inflate(R.layout.csl_item_tab_home_coupon, null);
				mViewHolder = new CouponViewHolder(mContext,mView);
				break;
			case PanicBuy:
				if(templatesEntity != null){
					if(templatesEntity.getTemplate() == 3){
						mView = mInflater.inflate(R.layout.csl_item_tab_home_panicbuying2, null);
						mViewHolder = new PanicBuyViewHolder3(mContext, templatesEntity, mView);
					}else if(templatesEntity.getTemplate() == 2){
						mView = mInflater.inflate(R.layout.csl_item_tab_home_panicbuying1, null);
						mViewHolder = new PanicBuyViewHolder2(mContext, templatesEntity, mView);
					}else if(templatesEntity.getTemplate() == 1){
						mView = mInflater.inflate(R.layout.csl_item_tab_home_panicbuying, null);
						mViewHolder = new PanicBuyViewHolder1(mContext, templatesEntity, mView);
					}else{
						mView = mInflater.inflate(R.layout.csl_item_tab_home_panicbuying, null);
						mViewHolder = new PanicBuyViewHolder1(mContext, templatesEntity, mView);
					}
		     		setHeadline(templatesEntity, type, mView, mContext.getResources().getColor(R.color.red_dark));
				}
				break;
			case OS:
				if(templatesEntity != null){
					if(templatesEntity.getTemplate() == 1){
						mView = mInflater.inflate(R.layout.csl_home_os_service, null);
						mViewHolder = new OsServiceViewHolder1(mContext,templatesEntity, mView);
					}else if(templatesEntity.getTemplate() == 2){
						mView = mInflater.inflate(R.layout.csl_home_os_service, null);
						mViewHolder = new OsViewHolder(mContext,templatesEntity, mView);
					}else if(templatesEntity.getTemplate() == 3){
						mView = mInflater.inflate(R.layout.csl_home_os_service, null);
						mViewHolder = new OsServiceViewHolder3(mContext,templatesEntity, mView);
					}
					else if(templatesEntity.getTemplate() == 4){
						mView = mInflater.inflate(R.layout.csl_home_os_service, null);
						mViewHolder = new OsViewHolder4(mContext,templatesEntity, mView);
					}
					else{
						mView = mInflater.inflate(R.layout.csl_home_os_service, null);
						mViewHolder = new OsServiceViewHolder1(mContext,templatesEntity, mView);
					}
		     		setHeadline(templatesEntity, type, mView, mContext.getResources().getColor(R.color.blue_05));
				}
				break;
			case CityNews:
				if(templatesEntity != null){
					if(templatesEntity.getTemplate() == 2){
						mView = mInflater.inflate(R.layout.csl_item_tab_home_citynews, null);
						mViewHolder = new CityNewsViewHolder2(mContext, mView);
						// City news uses its own headline setup keyed by the template number. The
						// fallback passes 1 to match the citynews1 layout it inflates.
						setCityNewsHeadline(templatesEntity, mView, 2);
					}else if(templatesEntity.getTemplate() == 1){
						mView = mInflater.inflate(R.layout.csl_item_tab_home_citynews1, null);
						mViewHolder = new CityNewsViewHolder1(mContext, mView);
						setCityNewsHeadline(templatesEntity, mView, 1);
					}else if(templatesEntity.getTemplate() == 3){
						mView = mInflater.inflate(R.layout.csl_item_tab_home_citynews3, null);
						mViewHolder = new CityNewsViewHolder1(mContext, mView);
						setCityNewsHeadline(templatesEntity, mView, 3);
					}else{
						mView = mInflater.inflate(R.layout.csl_item_tab_home_citynews1, null);
						mViewHolder = new CityNewsViewHolder1(mContext, mView);
						setCityNewsHeadline(templatesEntity, mView, 1);
					}
				}
				break;
			case ShopRent:
				if(templatesEntity != null){
					if(templatesEntity.getTemplate() == 2){
						mView = mInflater.inflate(R.layout.csl_item_tab_home_house1, null);
						mViewHolder = new ShopRentViewHolder2(mContext,mView);
					}else{
						mView = mInflater.inflate(R.layout.csl_item_tab_home_house, null);
						mViewHolder = new ShopRentViewHolder1(mContext,mView);
					}
		     		setHeadline(templatesEntity, type, mView, mContext.getResources().getColor(R.color.highlight_color_darkblue));
				}
				break;
			case House:
				if(templatesEntity != null){
					if(templatesEntity.getTemplate() == 2){
						mView = mInflater.inflate(R.layout.csl_item_tab_home_house1, null);
						mViewHolder = new HouseViewHolder2(mContext,mView);
					}else if(templatesEntity.getTemplate() == 1){
						mView = mInflater.inflate(R.layout.csl_item_tab_home_house, null);
						mViewHolder = new HouseViewHolder1(mContext,mView);
					}else{
						mView = mInflater.inflate(R.layout.csl_item_tab_home_house, null);
						mViewHolder = new HouseViewHolder1(mContext,mView);
					}
		     		setHeadline(templatesEntity, type, mView, mContext.getResources().getColor(R.color.highlight_color_darkblue));
				}
				break;
			case GroupBuy:
				if(templatesEntity.getTemplate() == 3){
					mView = mInflater.inflate(R.layout.csl_item_tab_home_grouppurchase3, null);
					mViewHolder = new GroupByViewHolder3(mContext, templatesEntity, mView);
		     		setHeadline(templatesEntity, type, mView, mContext.getResources().getColor(R.color.highlight_color_darkgreen));
				}else if(templatesEntity.getTemplate() == 2){
					mView = mInflater.inflate(R.layout.csl_item_tab_home_grouppurchase, null);
					mViewHolder = new GroupByViewHolder(mContext, templatesEntity, mView);
		     		setHeadline(templatesEntity, type, mView, mContext.getResources().getColor(R.color.highlight_color_darkgreen));
				}else if(templatesEntity.getTemplate() == 1){
					mView = mInflater.inflate(R.layout.csl_item_tab_home_grouppurchase, null);
					mViewHolder = new GroupByViewHolder(mContext, templatesEntity, mView);
		     		setHeadline(templatesEntity, type, mView, mContext.getResources().getColor(R.color.highlight_color_darkgreen));
				}else{
					mView = mInflater.inflate(R.layout.csl_item_tab_home_grouppurchase, null);
					mViewHolder = new GroupByViewHolder(mContext, templatesEntity, mView);
		     		setHeadline(templatesEntity, type, mView, mContext.getResources().getColor(R.color.highlight_color_darkgreen));
				}
				break;
			case Recruit:
				if(templatesEntity != null){
					if(templatesEntity.getTemplate() == 2){
						mView = mInflater.inflate(R.layout.csl_item_tab_home_recruit1, null);
						mViewHolder = new RecuritViewHolder2(mContext,mView);
					}else if(templatesEntity.getTemplate() == 1){
						mView = mInflater.inflate(R.layout.csl_item_tab_home_recruit, null);
						mViewHolder = new RecuritViewHolder1(mContext,mView);
					}else if(templatesEntity.getTemplate() == 3){
						mView = mInflater.inflate(R.layout.csl_item_tab_home_recruit3, null);
						mViewHolder = new RecuritViewHolder3(mContext,mView);
					}else{
						mView = mInflater.inflate(R.layout.csl_item_tab_home_recruit, null);
						mViewHolder = new RecuritViewHolder1(mContext,mView);
					}
		     		setHeadline(templatesEntity, type, mView, mContext.getResources().getColor(R.color.highlight_color_darkblue));
				}
				break;
			case OutTpls1:
				mView = mInflater.inflate(R.layout.csl_item_tab_takeaway, null);
				if(templatesEntity != null){
					// The headline is built from the entity's template number and is skipped when
					// there is no entity.
					setTakeAwayHeadline(templatesEntity, mView, templatesEntity.getTemplate());
				}
				// All three takeaway types share one layout and holder class. The holder is told
				// which type it serves through that type's own id.
				mViewHolder = new TakeAwayViewHolder(mView, TemplateType.OutTpls1.findById());
				break;
			case OutTpls2:
				mView = mInflater.inflate(R.layout.csl_item_tab_takeaway, null);
				if(templatesEntity != null){
					setTakeAwayHeadline(templatesEntity, mView, templatesEntity.getTemplate());
				}
				mViewHolder = new TakeAwayViewHolder(mView, TemplateType.OutTpls2.findById());
				break;
			case OutTpls3:
				mView = mInflater.inflate(R.layout.csl_item_tab_takeaway, null);
				if(templatesEntity != null){
					setTakeAwayHeadline(templatesEntity, mView, templatesEntity.getTemplate());
				}
				mViewHolder = new TakeAwayViewHolder(mView, TemplateType.OutTpls3.findById());
				break;
			case Recruit_New:
				if(templatesEntity != null){
					if(templatesEntity.getTemplate() == 2){
						mView = mInflater.inflate(R.layout.csl_item_tab_home_recruitnews, null);
						mViewHolder = new RecruitNewViewHolder2(mContext,mView);
			     		// Template 2 uses the common headline with the dark blue colour. Every
			     		// other template uses the city news style headline with style 1.
			     		setHeadline(templatesEntity, type, mView, mContext.getResources().getColor(R.color.highlight_color_darkblue));
					}else{
						mView = mInflater.inflate(R.layout.csl_item_tab_home_recruitnew1, null);
						mViewHolder = new RecruitNewViewHolder1(mContext,mView);
						setCityNewsHeadline(templatesEntity, mView, 1);
					}
				}
				break;
			case ShopTrans:
				if(templatesEntity != null){
					if(templatesEntity.getTemplate() == 2){
						mView = mInflater.inflate(R.layout.csl_item_tab_home_house1, null);
						mViewHolder = new ShopTransViewHolder2(mContext,mView);
					}else{
						mView = mInflater.inflate(R.layout.csl_item_tab_home_house, null);
						mViewHolder = new ShopTransViewHolder1(mContext,mView);
					}
		     		setHeadline(templatesEntity, type, mView, mContext.getResources().getColor(R.color.highlight_color_darkblue));
				}
				break;
			case JFBuy:
				mView = mInflater.inflate(R.layout.csl_item_tab_home_jfproduct, null);
				mViewHolder = new JFByViewHolder(mContext,templatesEntity, mView);
	     		setHeadline(templatesEntity, type, mView, mContext.getResources().getColor(R.color.highlight_color_darkblue));
				break;
			case BussinessTrans:
				if(templatesEntity != null){
					if(templatesEntity.getTemplate() == 2){
						mView = mInflater.inflate(R.layout.csl_item_tab_home_house1, null);
						mViewHolder = new BussinessTransViewHolder2(mContext,mView);
					}else{
						mView = mInflater.inflate(R.layout.csl_item_tab_home_house, null);
						mViewHolder = new BussinessTransViewHolder1(mContext,mView);
					}
		     		setHeadline(templatesEntity, type, mView, mContext.getResources().getColor(R.color.highlight_color_darkblue));
				}
				break;
			case HouseSale:
				if(templatesEntity != null){
					if(templatesEntity.getTemplate() == 2){
						mView = mInflater.inflate(R.layout.csl_item_tab_home_house1, null);
						mViewHolder = new HouseSaleViewHolder2(mContext,mView);
					}else{
						mView = mInflater.inflate(R.layout.csl_item_tab_home_house, null);
						mViewHolder = new HouseSaleViewHolder1(mContext,mView);
					}
		     		setHeadline(templatesEntity, type, mView, mContext.getResources().getColor(R.color.highlight_color_darkblue));
				}
				break;
			case SecondCar:
				if(templatesEntity != null){
					if(templatesEntity.getTemplate() == 2){
						mView = mInflater.inflate(R.layout.csl_item_tab_home_house1, null);
						mViewHolder = new SecondCarViewHolder2(mContext, mView);
					}else{
						mView = mInflater.inflate(R.layout.csl_item_tab_home_house, null);
						mViewHolder = new SecondCarViewHolder1(mContext,mView);
					}
			     	setHeadline(templatesEntity, type, mView, mContext.getResources().getColor(R.color.highlight_color_darkblue));
				}
				break;
			case BBS:
				mView = mInflater.inflate(R.layout.csl_item_tab_home_forum, null);
				mViewHolder = new BBSViewHolder(mContext,templatesEntity, mView);
	     		setHeadline(templatesEntity, type, mView, mContext.getResources().getColor(R.color.highlight_color_lightblue));
				break;
			case BBS_HEADER:
				mView = mInflater.inflate(R.layout.csl_item_tab_home_forum_title, null);
				mViewHolder = new BBSTitleViewHolder(mView);
				setHeadline(templatesEntity, type, mView, mContext.getResources().getColor(R.color.highlight_color_lightblue));
				break;
			case BBS_HD:
				mView = mInflater.inflate(R.layout.item_index_forum_post_vote, null);
				mViewHolder = new BBSViewHolder2(mView);
				break;
			case BBS_POST:
				mView = mInflater.inflate(R.layout.item_index_forum_post_theme, null);
				mViewHolder = new BBSViewHolder1(mView);
				break;
			case Cube:
				mView = mInflater.inflate(R.layout.ebussiness_template_custome, null);
				mViewHolder = new CustomeViewHolder(mContext, mView);
				break;
			case TakeAwayMerchantScreen:
				mView = mInflater.inflate(R.layout.takeaway_item_screening_conditions, null);
				mViewHolder = new TakeAwayHeadScreenHolder(mView);
				break;
			case TakeAwayEmpty:
				mView = mInflater.inflate(R.layout.takeaway_item_empty_layout, null);
				mViewHolder = new TakeAwayEmptyHolder(mView);
				break;
			case TakeAwayNoSearchReuslt:
				mView = mInflater.inflate(R.layout.takeaway_item_search_noresult_layout, null);
				mViewHolder = new TakeAwayNoSearchHolder(mView);
				break;
			case ProductListHeader:
				mView = mInflater.inflate(R.layout.csl_item1_tab_home_surmise_fav_title, null);
				mViewHolder = new ProductsViewHolder3(mView, templatesEntity);
				break;
			case BBS_VOTE_TYPE:
				// These forum item types inflate against the parent without attaching, so the XML
				// layout params are kept. RecyclerView attaches the view itself, and inflating
				// with attach set to true would make it throw.
				mView = mInflater.inflate(R.layout.index_forum_item_2_vote_post, parent, false);
				mViewHolder = new ForumVoteHolder(mView);
				break;
			case BBS_SPROT_TYPE:
				mView = mInflater.inflate(R.layout.index_forum_item_2_sport_post, parent, false);
				mViewHolder = new ForumSportHolder(mView);
				break;
			case BBS_THEME_PICTURE:
				mView = mInflater.inflate(R.layout.index_forum_item_2_theme_picture, parent, false);
				mViewHolder = new ForumThemePictureHolder(mView);
				break;
			case BBS_THEME_VIDEO:
				mView = mInflater.inflate(R.layout.index_forum_item_2_theme_video, parent, false);
				mViewHolder = new ForumThemeVideoHolder(mView);
				break;
			case BBS_THEME_TXT:
				mView = mInflater.inflate(R.layout.index_forum_item_2_theme_post_txt, parent, false);
				mViewHolder = new ForumThemeTxtHolder(mView);
				break;
			default:
				// Types without a case of their own still get an empty layout and holder instead
				// of no row at all.
				mView = mInflater.inflate(R.layout.csl_item_tab_home_empty, null);
				mViewHolder = new EmptyViewHolder(mContext, mView);
				break;
			}
		} else {
			mView = mInflater.inflate(R.layout.csl_item_tab_home_empty, null);
			mViewHolder = new EmptyViewHolder(mContext, mView);
		}
		return mViewHolder;
	}

}
