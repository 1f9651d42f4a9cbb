/*
 * Builds a refreshable recommendation screen: a RecyclerView list of recommended product ads under
 * a header showing followed shops, the selected shop's details and offers, and recommended shops.
 * initWidget wires the layout, then loadData sends a page request through FindRequestHelper.
 * Responses arrive in dispatchNetResponse, which sends the index result to setShopData and a
 * single-shop result to setShopDetail. setShopData rebuilds the header on page 0 and appends ads
 * on every page. Shop details are cached per shop id until the next full reload, and hiding the
 * fragment releases bitmaps that showing it again rebinds.
 */
package com.melritra.zailuliang.activity.fragment;

import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.RecommendShopListActivity;
import com.melritra.zailuliang.activity.coupon.CouponShopActivity;
import com.melritra.zailuliang.activity.ebusiness.EbussinessCommonFragmentActivity;
import com.melritra.zailuliang.activity.find.ProductDetailsActivity;
import com.melritra.zailuliang.activity.redpacke.RedPacketMainActivity;
import com.melritra.zailuliang.adapter.find.FindGzShopListAdapter;
import com.melritra.zailuliang.adapter.find.FindRecommendAdapter;
import com.melritra.zailuliang.adapter.find.FindRecommendBusListAdapter;
import com.melritra.zailuliang.adapter.find.FindRecommentProductAdapter;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseTitleBarFragment;
import com.melritra.zailuliang.config.Constant;
import com.melritra.zailuliang.core.bitmap.BitmapParam;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.find.DeductEntity;
import com.melritra.zailuliang.data.find.FindGZMerchantBean;
import com.melritra.zailuliang.data.find.FindLoveshopIndexBean;
import com.melritra.zailuliang.data.find.FindProdListBean;
import com.melritra.zailuliang.data.find.GiveEntity;
import com.melritra.zailuliang.data.find.RecommendProdEntity;
import com.melritra.zailuliang.data.find.ReturnEntity;
import com.melritra.zailuliang.data.helper.FindRequestHelper;
import com.melritra.zailuliang.data.home.AppRecommendedShopEntity;
import com.melritra.zailuliang.data.takeaway.TakeAwayOutShopBean;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.utils.TakeAwaySendTimeUtil;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.HorizontalListView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;
import com.melritra.zailuliang.view.dialog.ConnWifiDialog;
import com.melritra.zailuliang.view.dialog.OpeningTimeDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/***
 * 推荐页
 *
 */
public class FindRecommendFragment extends BaseTitleBarFragment{
	private View mView;
	/**
	 * Owns the RecyclerView; every list, refresh and load-more call goes through it, and it is
	 * assigned in listViewWidget, so nothing may touch it before initWidget runs.
	 */
	AutoRefreshLayout mAutoRefreshLayout;         //刷新控件
	/**
	 * Snapshot of the logged-in user, taken in initData and refreshed in onResume; when it is
	 * null, index requests are sent without a user id.
	 */
	private LoginBean mLoginBean;
	/**
	 * Zero-based page for the next ad request; loadData(true) resets it to 0, and setlistData
	 * advances it only after a full page of at least 10 items.
	 */
	private int mPage = 0;                        // 页数
	private FindRecommendAdapter mFindRecommendAdapter;
	/**
	 * Backing list shared with mFindRecommendAdapter: it is cleared on page 0 and appended to
	 * afterwards, then the adapter is notified, so it must stay the same instance.
	 */
	private List<RecommendProdEntity> mRecommendProdList;
	/**
	 * Title row of the ad section inside the header, shown only when page 0 returned ads.
	 */
	private LinearLayout mRecommendProdListLy;
	/**
	 * Header of the list, inflated once in listViewWidget; every shop-detail, followed-shop and
	 * recommended-shop view is looked up inside it.
	 */
	private View headerView;
	private HorizontalListView gzListView;
	private HorizontalListView recommendListView;
	/**
	 * Shop details keyed by shop id, filled by setShopDetail so a second tap on a followed shop
	 * can skip the request; cleared on every full reload.
	 */
	private Map<String, FindGZMerchantBean> cacheMerchant = new HashMap<String, FindGZMerchantBean>();

	private ImageView meanUpIv;//一键到顶
	/**
	 * Running sum of vertical scroll deltas in pixels, used to estimate the distance from the top;
	 * reset when the back-to-top button is tapped.
	 */
	private int scrollHeight = 0;
	/**
	 * Scroll distance beyond which the back-to-top button appears, set to 1.5 screen heights in
	 * initWidget.
	 */
	private int mMaxHeight = 0;

	@Override
	protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mView = setContentView(inflater, container, R.layout.csl_find_recommend_main);
		return mView;
	}

	@Override
	protected void initData() {
		super.initData();
		// Same key that onResume reads, so it can compare the stored user against this snapshot
		// and detect a user switch.
		mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
	}

	@Override
	protected void initWidget(View v) {
		super.initWidget(v);
		// On a 1920 px tall screen this gives 2880, so the button appears only after scrolling
		// about one and a half screens down.
		mMaxHeight = (int)(DensityUtils.getScreenH(mContext)*1.5);
		meanUpIv = (ImageView)v.findViewById(R.id.mean_up);
		// Must run before setMoveToTop, which attaches listeners to mAutoRefreshLayout assigned
		// here. It must also run before loadData, whose response fills the header and adapter
		// created here.
		listViewWidget();
		loading();
		loadData(true);
		setMoveToTop();
	}

	/**
	 * 设置一键到顶
	 */
	private void setMoveToTop(){
		mAutoRefreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				// dy is positive going down and negative going up, so the sum follows the
				// position: 3000 px down then 500 px up leaves 2500, which is below a 2880
				// threshold and hides the button.
				scrollHeight+=dy;
				if(scrollHeight>mMaxHeight){
					meanUpIv.setVisibility(View.VISIBLE);
				}else{
					meanUpIv.setVisibility(View.GONE);
				}
			}

			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

			}

		});

		meanUpIv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mAutoRefreshLayout.scrollToPosition(0);
				// The counter is reset to match the jump to position 0, so later scrolling is
				// measured from the top again.
				scrollHeight=0;
				meanUpIv.setVisibility(View.GONE);
			}
		});
	}
	
	/**
	 * 设置商家详情数据
	 * @param detail
	 */
	private void setShopDetail(final FindGZMerchantBean detail){
		
		final View shopdetaly= headerView.findViewById(R.id.find_recommend_header_detail_ly);
		// For the four listed industry ids the detail block is always hidden and nothing is bound;
		// setheadViewData uses the same ids to open the shop directly instead of showing its
		// detail here.
		if (Constant.INDUSTRY_ID==61||Constant.INDUSTRY_ID==337||Constant.INDUSTRY_ID==338||Constant.INDUSTRY_ID==343) {
			shopdetaly.setVisibility(View.GONE);
			return;
		}
		
		// A null detail comes from a failed detail request, which dispatchNetResponse passes as
		// null, or from an index result without a shop detail; either way the block is hidden.
		if (detail==null) {
			shopdetaly.setVisibility(View.GONE);
			return;
		}
		/**
		 * 缓存商家详情
		 */
		cacheMerchant.put(detail.getShopid(), detail);
		// The detail was just stored under its shop id, replacing any earlier entry for that shop,
		// so later taps on it in the followed list reuse this same object.
		shopdetaly.setVisibility(View.VISIBLE);
		final View tipView=headerView.findViewById(R.id.find_recommend_header_tip_ly);
		TextView tipText=(TextView)headerView.findViewById(R.id.find_recommend_header_tip_txt);
		ImageView closeIcon=(ImageView)headerView.findViewById(R.id.find_recommend_header_tip_closeicon);
		closeIcon.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clearing the notice on the bean, which is the cached object, keeps the tip
				// hidden when this shop is shown again from the cache; a full reload brings a
				// fresh bean.
				detail.setNotice(null);
				tipView.setVisibility(View.GONE);
			}
		});
		TextView shopname = (TextView)headerView.findViewById(R.id.find_recommend_header_shopname);
		if(!StringUtils.isNullWithTrim(detail.getNotice())){
			tipView.setVisibility(View.VISIBLE);
	    	tipText.setText(detail.getNotice());			
	    }else{
	    	tipView.setVisibility(View.GONE);
	    }
		
		shopname.setText(detail.getShopname());
		
		final ImageView couponIcon=(ImageView)headerView.findViewById(R.id.find_recommend_header_shop_coupon_icon);
		final ImageView couponNewFlag=(ImageView)headerView.findViewById(R.id.find_recommend_header_shop_coupon_newflag);
		final ImageView redpacketIcon=(ImageView)headerView.findViewById(R.id.find_recommend_header_shop_redpacket_icon);
		final ImageView redpacketNewFlag=(ImageView)headerView.findViewById(R.id.find_recommend_header_shop_redpacket_newflag);
		final ImageView wifiIcon=(ImageView)headerView.findViewById(R.id.find_recommend_header_shop_wifi_icon);
		final TextView wifiNameTv=(TextView)headerView.findViewById(R.id.find_recommend_header_shop_wifi_name);
		final ImageView wifiNewFlag=(ImageView)headerView.findViewById(R.id.find_recommend_header_shop_wifi_newflag);
		
		final View couponLy=headerView.findViewById(R.id.find_recommend_header_shop_coupon_ly);
		final View redpacketLy=headerView.findViewById(R.id.find_recommend_header_shop_redpacket_ly);
		final View wifiLy=headerView.findViewById(R.id.find_recommend_header_shop_wifi_ly);
		
		//绑定数据
		redpacketLy.setTag(detail);
		couponLy.setTag(detail);
		wifiLy.setTag(detail);
		
		// Each tile carries the detail as its tag and the listener reads it back from the clicked
		// view, so a click always acts on the shop bound most recently.
		redpacketLy.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				FindGZMerchantBean sdetail=(FindGZMerchantBean)v.getTag();
				// Red packets and coupons open their screens only when the count is above zero; at
				// zero the tap is ignored.
				if (sdetail.getLucky()<=0) {
					return;
				}
				RedPacketMainActivity.launcher(mContext, sdetail.getShopid());
			}
		});
		couponLy.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				FindGZMerchantBean sdetail=(FindGZMerchantBean)v.getTag();
				if (sdetail.getCoupon()<=0) {
					return;
				}
				Intent intent =new Intent(mContext,CouponShopActivity.class);
				intent.putExtra("shop_id_coupons", sdetail.getShopid());
				startActivity(intent);
			}
		});
		
		wifiLy.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(final View v) {
				// The wifi tile's action depends on shop type. For type 1, a wifi flag of 1 opens
				// the wifi list and any other value shows the offers and notice popup. For other
				// types, a flag of 0 opens the opening-hours dialog and any other value opens the
				// wifi list.
				FindGZMerchantBean sdetail=(FindGZMerchantBean)v.getTag();
				/**
				 * 外卖类型
				 */
				if (sdetail.getTypeId()==1) {
					//外卖类型
					if (sdetail.getWifi()==1) {
						final ConnWifiDialog diaolog=new ConnWifiDialog(mContext,sdetail.getWifilist());
						diaolog.setOnDismissListener(new OnDismissListener() {
							@Override
							public void onDismiss(DialogInterface dialog) {
								diaolog.setIsclose(true);
							}
						});
						diaolog.show();
					}else{
						showMenuNoticePopWindow(mAutoRefreshLayout,sdetail);
					}
				}else{
					/**
					 * 商家类型
					 */
					if (sdetail.getWifi()==0) {
						new OpeningTimeDialog(mContext, detail).show();
					}else{
						final ConnWifiDialog diaolog=new ConnWifiDialog(mContext,sdetail.getWifilist());
						diaolog.setOnDismissListener(new OnDismissListener() {
							
							@Override
							public void onDismiss(DialogInterface dialog) {
								diaolog.setIsclose(true);
							}
						});
						diaolog.show();
					}
				}
			}
		});
		
		
		/**
		 * 设置优惠详情
		 */
		int typeId=detail.getTypeId();
		// The icon and label follow the same rules as the click handler above. A takeaway shop
		// without wifi shows a notice entry. A non-takeaway shop without wifi shows an open or
		// closed icon, which TakeAwaySendTimeUtil picks from the close flag, opening hours and
		// rest period.
		if (typeId==1) {
			//外卖类型
			if (detail.getWifi()==1) {
				wifiIcon.setImageResource(R.drawable.fs_main_wifi_icon_1);
				wifiNameTv.setText("免费WIFI");
			}else{
				wifiIcon.setImageResource(R.drawable.fs_main_takeawaynotice_icon);
				wifiNameTv.setText("外卖须知");
			}
		}else{
			if (detail.getWifi()==0) {
				if (TakeAwaySendTimeUtil.isoverwithshop(detail.getIsClose(), detail.getFromTime(),detail.getToTime(),
						detail.getRest_from(),detail.getRest_to())) {
					wifiIcon.setImageResource(R.drawable.fs_main_close);
				}else{
					wifiIcon.setImageResource(R.drawable.fs_main_open);
				}
				wifiNameTv.setText("营业时间");
			}else{
				wifiIcon.setImageResource(R.drawable.fs_main_wifi_icon_1);
				wifiNameTv.setText("免费WIFI");
			}
		}
		
		// The new-flag badge and the _1 icon appear only when the count is positive, the same
		// condition the click handlers check.
		if (detail.getCoupon()>0) {
			couponNewFlag.setVisibility(View.VISIBLE);
			couponIcon.setImageResource(R.drawable.fs_main_coupon_icon_1);
		}else{
			couponNewFlag.setVisibility(View.GONE);
			couponIcon.setImageResource(R.drawable.fs_main_coupon_icon_0);
		}
		
		if (detail.getLucky()>0) {
			redpacketNewFlag.setVisibility(View.VISIBLE);
			redpacketIcon.setImageResource(R.drawable.fs_main_redpacket_icon_1);
		}else{
			redpacketNewFlag.setVisibility(View.GONE);
			redpacketIcon.setImageResource(R.drawable.fs_main_redpacket_icon_0);
		}
		
		
		LinearLayout mjzly=(LinearLayout)headerView.findViewById(R.id.find_recommend_header_shopmjzly);
		LinearLayout reducely=(LinearLayout)headerView.findViewById(R.id.find_recommend_header_shopreducely);
		LinearLayout gively=(LinearLayout)headerView.findViewById(R.id.find_recommend_header_shopgively);
		LinearLayout returnly=(LinearLayout)headerView.findViewById(R.id.find_recommend_header_shopreturnly);
		TextView shopreduce=(TextView)headerView.findViewById(R.id.find_recommend_header_shopreduce);
		TextView shopgive=(TextView)headerView.findViewById(R.id.find_recommend_header_shopgive);
		TextView shopreturn=(TextView)headerView.findViewById(R.id.find_recommend_header_shopreturn);
		TextView shopgo=(TextView)headerView.findViewById(R.id.find_recommend_header_goshop_btn);
		shopgo.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Type 0 opens the e-business screen with code 1001; any other type is converted
				// by setShopBean and opens the takeaway screen. Integer.parseInt throws
				// NumberFormatException if the product count is null or not a whole number.
				if (detail.getTypeId()==0) {
					EbussinessCommonFragmentActivity.launcher(mContext, 1001, detail.getShopid());
				}else{
					TakeAwayOutShopBean shopBean = setShopBean(detail);
					shopBean.prod_count = Integer.parseInt(detail.getProductCount());
					IntentUtils.showTakeawayActivity(mContext, shopBean, shopBean.prod_count,0);
				}
			}
		});
		
		/**
		 * 设置商家活动
		 */
		boolean isMjz=false;
		
		/**
		 * 减
		 */
		String reducestr=getReduceTip(detail.getDeduct());
		// Each of the three offer rows is shown only when its helper returned non-blank text; the
		// helpers return null for a null or empty list.
		if (!StringUtils.isNullWithTrim(reducestr)) {
			isMjz=true;
			reducely.setVisibility(View.VISIBLE);
			shopreduce.setText(reducestr);
		}else{
			reducely.setVisibility(View.GONE);
		}
		
		/**
		 * 赠送
		 */
		String givestr=getGiveTip(detail.getGive());
		if (!StringUtils.isNullWithTrim(givestr)) {
			isMjz=true;
			gively.setVisibility(View.VISIBLE);
			shopgive.setText(givestr);
		}else{
			gively.setVisibility(View.GONE);	
		}
		
		/**
		 * 返还
		 */
		String returnstr= getRetunTip(detail.getRetrunArr());
		if (!StringUtils.isNullWithTrim(returnstr)) {
			isMjz=true;
			returnly.setVisibility(View.VISIBLE);
			shopreturn.setText(returnstr);
		}else{
			returnly.setVisibility(View.GONE);
		}
		
		// Any one of the three rows sets isMjz, so the enclosing offers block is hidden only when
		// all three are empty.
		if (isMjz) {
			mjzly.setVisibility(View.VISIBLE);
		}else{
			mjzly.setVisibility(View.GONE);	
		}
		
		GridView cheapGridView = (GridView)headerView.findViewById(R.id.find_recommend_header_businesscheapproduct_gridView);
		// Setting a null adapter on an empty product list removes products left over from a shop
		// shown earlier.
		if (detail.getProdlist()==null||detail.getProdlist().isEmpty()) {
			cheapGridView.setAdapter(null);
		}else{
			FindRecommentProductAdapter adapter=new FindRecommentProductAdapter(mContext, detail.getProdlist());
			cheapGridView.setAdapter(adapter);
			cheapGridView.setOnItemClickListener(new OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// For takeaway shops (type 1) any product tile opens the whole shop; other
					// types open the tapped product by its id, where position indexes the same
					// list the adapter was built from.
					if (detail.getTypeId()==1) {
						TakeAwayOutShopBean shopBean = setShopBean(detail);
						shopBean.prod_count = Integer.parseInt(detail.getProductCount());
						IntentUtils.showTakeawayActivity(mContext, shopBean, shopBean.prod_count,0);
					}else{
						FindProdListBean prodDetail = detail.getProdlist().get(position);
						ProductDetailsActivity.laucnher(mContext,String.valueOf(prodDetail.id));
					}
				}
			});
		}
		
	}
	
	/**
	 * Copies a shop detail field by field into the bean the takeaway screen takes, converting the
	 * deduct, give and return offer lists into the bean's own entity types. Each list field is
	 * assigned only when its source list is non-empty, so a null or empty source leaves the bean's
	 * default. collect_count is parsed only from non-blank text, and Integer.valueOf throws
	 * NumberFormatException on non-numeric text.
	 */
	private TakeAwayOutShopBean setShopBean(FindGZMerchantBean data) {
		TakeAwayOutShopBean shopBean = new TakeAwayOutShopBean();
		shopBean.id = data.getShopid();
		shopBean.name = data.getShopname();
		shopBean.map = data.map;
		shopBean.prepareTime = data.prepareTime;
		shopBean.sendType = data.sendType;
		shopBean.picture = data.getLogoImage();
		shopBean.userid = data.getUserid();
		shopBean.nickname = data.getNickname();
		shopBean.headimage = data.getHeadimage();
		shopBean.score = data.getScore();
		shopBean.sale_count = data.getSaleCount();
		shopBean.longitude = data.getLongitude();
		shopBean.latitude = data.getLatitude();
		shopBean.transit_time = data.getTransitTime();
		shopBean.least_money = data.getLeastMoney();
		shopBean.shipping_fee = data.getShippingFee();
		shopBean.telephone = data.getPhone();
		shopBean.from_time = data.getFromTime();
		shopBean.to_time = data.getToTime();
		shopBean.certpicture = data.getCertpicture();
		shopBean.sanitarypics = data.getSanitarypic();
		shopBean.address = data.getAddress();
		// Concatenating with an empty string turns the average transit time into text for the
		// bean's string field.
		shopBean.avg_transit_time = data.getAvgTransitTime()+"";
		shopBean.notice = data.getNotice();
		shopBean.invoice = data.getInvoice();
		shopBean.quality_score = data.getQualityScore();
		shopBean.transit_score = data.getTransitScore();
		shopBean.shipping_scope = data.getShippingScope();
		shopBean.collect_flag = data.getCollect_flag();
		shopBean.rest_from = data.getRest_from();
		shopBean.rest_to = data.getRest_to();
		List<DeductEntity> deduct = data.getDeduct();
		List<TakeAwayOutShopBean.DeductEntity> deductBeans = new ArrayList<>();
		if (deduct != null && deduct.size() > 0) {
			for (int i = 0; i < deduct.size(); i++) {
				// The entity types are inner, non-static classes of TakeAwayOutShopBean, so
				// creating one needs an outer instance; a separate outer instance is built just
				// for that, and the entity then goes into shopBean's list.
				TakeAwayOutShopBean.DeductEntity bean = new TakeAwayOutShopBean().new DeductEntity();
				bean.cost = deduct.get(i).getCost();
				bean.money = deduct.get(i).getMoney();
				deductBeans.add(bean);
			}
			shopBean.deduct = deductBeans;
		}
		shopBean.isClose = data.getIsClose();
		shopBean.coupon = data.getCoupon();
		List<GiveEntity> give = data.getGive();
		List<TakeAwayOutShopBean.GiveEntity> giveBeans = new ArrayList<>();
		if (give != null && give.size() > 0) {
			for (int i = 0; i < give.size(); i++) {
				TakeAwayOutShopBean.GiveEntity bean = new TakeAwayOutShopBean().new GiveEntity();
				bean.cost = give.get(i).getCost();
				bean.id = give.get(i).getId();
				bean.count = give.get(i).getCount();
				bean.name = give.get(i).getName();
				giveBeans.add(bean);
			}
			shopBean.giveEntity = giveBeans;
		}
		List<ReturnEntity> returnArr = data.getRetrunArr();
		List<TakeAwayOutShopBean.ReturnEntity> returnEntities = new ArrayList<>();
		if (returnArr != null && returnArr.size() > 0) {
			for (int i = 0; i < returnArr.size(); i++) {
				TakeAwayOutShopBean.ReturnEntity bean = new TakeAwayOutShopBean().new ReturnEntity();
				bean.cost = returnArr.get(i).getCost();
				bean.max_money = returnArr.get(i).getMax_money();
				bean.money = returnArr.get(i).getMoney();
				returnEntities.add(bean);
			}
			shopBean.returnEntity = returnEntities;
		}
		shopBean.nextday_flag = data.nextday_flag;
		shopBean.send_flag = data.send_flag;
		shopBean.send_fee = data.send_fee;
		shopBean.cash_flag = data.getCash_flag();
		shopBean.clerk_cnt = data.getClerk_cnt();
		shopBean.wifi = data.getWifi();
		shopBean.wifilist = data.getWifilist();
		shopBean.maxkm = data.getMaxkm();
		shopBean.perkmfee = data.getPerkmfee();
		shopBean.perkmtime = data.getPerkmtime();
		if (!StringUtils.isNullWithTrim(data.getCollectCount())) {
			shopBean.collect_count = Integer.valueOf(data.getCollectCount());
		}
		return shopBean;
	}

	/**
	 * 显示菜单公告popwindow
	 */
	private void showMenuNoticePopWindow(View parent,FindGZMerchantBean detail) {
		//公告
		View layout = LayoutInflater.from(mContext).inflate(R.layout.takeaway_shopmenu_notice_popwindow, null);
		// Full-screen popup. Because it is focusable and touchable outside, and has the background
		// drawable set below, it can be closed by an outside touch or the back key as well as by
		// the close icon.
		final PopupWindow window = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		window.setFocusable(true);
		window.setOutsideTouchable(true);
		window.update();
		window.setBackgroundDrawable(new BitmapDrawable());
		ImageView close=(ImageView) layout.findViewById(R.id.takeaway_shopmenunotice_pop_close);
		TextView reduceTxt = (TextView) layout.findViewById(R.id.takeaway_shopmenunotice_pop_reduce);
		TextView returnTxt = (TextView) layout.findViewById(R.id.takeaway_shopmenunotice_pop_return);
		TextView giveTxt = (TextView) layout.findViewById(R.id.takeaway_shopmenunotice_pop_give);
		TextView noticeTxt = (TextView) layout.findViewById(R.id.takeaway_shopmenunotice_pop_noticetip);
		View reduceLy = layout.findViewById(R.id.takeaway_shopmenunotice_pop_reduce_ly);
		View returnLy = layout.findViewById(R.id.takeaway_shopmenunotice_pop_return_ly);
		View giveLy = layout.findViewById(R.id.takeaway_shopmenunotice_pop_give_ly);

		/**
		 * 设置满减
		 */
		String reducestr = getReduceTip(detail.getDeduct());
		// The popup shows the same three offer texts as the header, built by the same helpers,
		// plus the shop notice; each row is hidden when its text is blank.
		if (!StringUtils.isNullWithTrim(reducestr)) {
			reduceLy.setVisibility(View.VISIBLE);
			reduceTxt.setText(reducestr);
		} else {
			reduceLy.setVisibility(View.GONE);
		}

		/**
		 * 赠送
		 */
		String givestr = getGiveTip(detail.getGive());
		if (!StringUtils.isNullWithTrim(givestr)) {
			giveLy.setVisibility(View.VISIBLE);
			giveTxt.setText(givestr);
		} else {
			giveLy.setVisibility(View.GONE);
		}

		/**
		 * 返还
		 */
		String returnstr = getRetunTip(detail.getRetrunArr());
		if (!StringUtils.isNullWithTrim(returnstr)) {
			returnLy.setVisibility(View.VISIBLE);
			returnTxt.setText(returnstr);
		} else {
			returnLy.setVisibility(View.GONE);
		}

		String noticestr = detail.getNotice();
		if (!StringUtils.isNullWithTrim(noticestr)) {
			noticeTxt.setVisibility(View.VISIBLE);
			noticeTxt.setText(noticestr);
		} else {
			noticeTxt.setVisibility(View.GONE);
		}

		close.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				window.dismiss();
			}
		});
		// Centered in the window of the given parent, which here is mAutoRefreshLayout.
		window.showAtLocation(parent, Gravity.CENTER, 0, 0);
	}
	
	/**
	 * 获取减
	 * @return
	 */
	private String getReduceTip(List<DeductEntity> deductList){
		// Builds one line from all deduct tiers, each written as 满<cost>减<money> with both amounts
		// passed through MathExtendUtil.isHashDeimalPoint. Tiers are separated by commas, and the
		// counter detects the last tier so none trails it. Two tiers give 满A减B,满C减D. Returns null
		// for a null or empty list, which callers treat as no offer.
		if(deductList!=null&&!deductList.isEmpty()){
			StringBuffer builder=new StringBuffer();
			int i=0;
			for(DeductEntity deduct:deductList){
				builder.append("满" + MathExtendUtil.isHashDeimalPoint(String.valueOf(deduct.getCost())));
				builder.append("减" + MathExtendUtil.isHashDeimalPoint(String.valueOf(deduct.getMoney())));
				if(i!=deductList.size()-1){
					builder.append(",");
				}
				i++;
			}
			return builder.toString();
		}else{
			return null;
		}
	}
	
	/**
	 * 获取赠送
	 * @return
	 */
	private String getGiveTip(List<GiveEntity> giveList){
		// Same pattern for gifts: each entry reads 满<cost>赠送<name><count>份 and entries are
		// comma-separated. Only the cost is formatted; the name and count are appended as they
		// are. Returns null for a null or empty list.
		if(giveList!=null&&!giveList.isEmpty()){
			StringBuffer builder=new StringBuffer();
			int i=0;
			for(GiveEntity give:giveList){
				builder.append("满" + MathExtendUtil.isHashDeimalPoint(String.valueOf(give.getCost())));
				builder.append("赠送");
				builder.append(give.getName());
				builder.append(give.getCount());
				builder.append("份");
				if(i!=giveList.size()-1){
					builder.append(",");
				}
				i++;
			}
			return builder.toString();
		}else{
			return null;
		}
	}
	
	/**
	 * 获取返还
	 * @return
	 */
	private String getRetunTip(List<ReturnEntity> returnList){
		// Each return tier reads 每满<cost>返<money>,<max>封顶, with all three amounts formatted and
		// given a money symbol by MoneysymbolUtils. A comma sits inside each tier as well as
		// between tiers, so two tiers give four comma-separated parts. Returns null for a null or
		// empty list.
		if(returnList!=null&&!returnList.isEmpty()){
			StringBuffer builder=new StringBuffer();
			int i=0;
			for(ReturnEntity returnub:returnList){
				builder.append("每满");
				builder.append(MoneysymbolUtils.getComponMoneysybolValue(MathExtendUtil.isHashDeimalPoint(String.valueOf(returnub.getCost()))));
				builder.append("返");
				builder.append(MoneysymbolUtils.getComponMoneysybolValue(MathExtendUtil.isHashDeimalPoint(String.valueOf(returnub.getMoney()))));
				builder.append(",");
				builder.append(MoneysymbolUtils.getComponMoneysybolValue(MathExtendUtil.isHashDeimalPoint(String.valueOf(returnub.getMax_money()))));
				builder.append("封顶");
				if(i!=returnList.size()-1){
					builder.append(",");
				}
				i++;
			}
			return builder.toString();
		}else{
			return null;
		}
	}
	
	/**
	 * 设置列表头部数据
	 */
	private void setheadViewData(final FindLoveshopIndexBean bean) {
		//设置关注商家列表和商家详情
		if (bean!=null) {
			/**
			 * 关注商家列表
			 */
			gzListView = (HorizontalListView) headerView.findViewById(R.id.find_recommend_header_gzbusinessre_list);
			// Runs only for page 0, as setShopData calls it, and for a non-null result; it
			// rebuilds the followed-shops row, the shop detail and the recommended-shops row
			// inside the header.
			View shopListLy = headerView.findViewById(R.id.find_recommend_header_gzbusiness_ly);
			TextView gzcount = (TextView) headerView.findViewById(R.id.find_recommend_header_gzcount);
			if (bean.getShoplist()!=null&&!bean.getShoplist().isEmpty()) {
				// Only the first shop's message count is cleared while the row is built; other
				// shops are cleared when tapped.
				bean.getShoplist().get(0).setMsgCount(0);
				shopListLy.setVisibility(View.VISIBLE);
				gzcount.setText("已关注"+bean.getShoplist().size()+"家");
				// The row height is fixed at 80 dp, the same size the adapter's BitmapParam
				// requests for logos.
				gzListView.getLayoutParams().height=DensityUtils.dip2px(mContext, 80);
				final FindGzShopListAdapter userListAdapter = new FindGzShopListAdapter(mContext,bean.getShoplist(),
						new BitmapParam(DensityUtils.dip2px(mContext, 80), DensityUtils.dip2px(mContext,80)));
				// For the four listed industry ids no item is marked selected, since a tap opens
				// the shop instead of switching the detail shown.
				if (Constant.INDUSTRY_ID==61||Constant.INDUSTRY_ID==337||Constant.INDUSTRY_ID==338||Constant.INDUSTRY_ID==343) {
					userListAdapter.setSelPosition(-1);
				}
				gzListView.setAdapter(userListAdapter);
				
				gzListView.setOnItemClickListener(new OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						
						FindGZMerchantBean itemBean=bean.getShoplist().get(position);
						itemBean.setMsgCount(0);
						
						if (Constant.INDUSTRY_ID==61||Constant.INDUSTRY_ID==337||Constant.INDUSTRY_ID==338||Constant.INDUSTRY_ID==343) {
							if (itemBean.getTypeId()==0) {
								EbussinessCommonFragmentActivity.launcher(mContext, 1001,itemBean.getShopid()+"");
							}else{
								TakeAwayOutShopBean shopBean = new TakeAwayOutShopBean();
								shopBean.id = itemBean.getShopid();
								shopBean.prod_count = Integer.parseInt(itemBean.getProductCount());
								IntentUtils.showTakeawayActivity(mContext, shopBean, shopBean.prod_count,0);
							}
						}else{
							// Other industries show the tapped shop's detail in the header. It
							// comes from cacheMerchant if fetched since the last full reload,
							// otherwise from a request whose response reaches setShopDetail. That
							// request reads mLoginBean.id, so this path expects a logged-in user.
							FindGZMerchantBean cacheDetail=cacheMerchant.get(itemBean.getShopid());
							if (cacheDetail!=null) {
								//设置数据
								setShopDetail(cacheDetail);
							}else{
								getShopDetail(itemBean.getShopid(), mLoginBean.id,true);
							}
						}
						// Selection moves to the tapped item at once, before any requested detail
						// arrives.
						userListAdapter.setSelPosition(position);
					}
				});
			}else{
				shopListLy.setVisibility(View.GONE);
			}
			//设置商家详情
			this.setShopDetail(bean.getShopdetail());
			/**
			 * 设置推荐商家列表
			 */
			final View recommendShopLy = headerView.findViewById(R.id.find_recommend_header_businessrecommend_ly);
			recommendListView = (HorizontalListView) headerView.findViewById(R.id.find_recommend_header_businessrecommend_list);
			View recommendAll = headerView.findViewById(R.id.find_recommend_header_businessrecommend_all);
			if (bean.getTopshoplist()!=null&&!bean.getTopshoplist().isEmpty()) {
				recommendShopLy.setVisibility(View.VISIBLE);
				// Recommended shops use the same 80 dp row; the "all" view opens
				// RecommendShopListActivity.
				recommendListView.getLayoutParams().height=DensityUtils.dip2px(mContext, 80);
				final FindRecommendBusListAdapter userListAdapter = new FindRecommendBusListAdapter(mContext,bean.getTopshoplist(),
						new BitmapParam(DensityUtils.dip2px(mContext, 80), DensityUtils.dip2px(mContext,80)));
				recommendListView.setAdapter(userListAdapter);
				
				recommendListView.setOnItemClickListener(new OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						AppRecommendedShopEntity recommend=bean.getTopshoplist().get(position);
                  		// Type 0 opens the e-business screen. Any other type opens the takeaway
                  		// screen with only the shop id and product count filled in, unlike the
                  		// shop-detail button, which copies the full bean through setShopBean.
                  		switch (recommend.getType_id()) {
    					case 0:
    						EbussinessCommonFragmentActivity.launcher(mContext, 1001, recommend.getShopid()+"");
    						break;
    					default:
    						TakeAwayOutShopBean shopBean = new TakeAwayOutShopBean();
    						shopBean.id = recommend.getShopid()+"";
    						shopBean.prod_count = Integer.parseInt(recommend.getProduct_count());
    						IntentUtils.showTakeawayActivity(mContext, shopBean, shopBean.prod_count,0);
    						break;
    					}
					}
				});
				
				recommendAll.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent=new Intent(mContext,RecommendShopListActivity.class);
						mContext.startActivity(intent);
					}
				});
				
			}else{
				recommendShopLy.setVisibility(View.GONE);
			}
		}
	}
	
	/**
	 * listView设置
	 */
	private void listViewWidget() {
		mAutoRefreshLayout = (AutoRefreshLayout)mView.findViewById(R.id.autorefresh_layout);
		int cwidth=BaseApplication.mScreenW;
		// Ad images keep a 700:285 width-to-height ratio of the screen width; a 1080 px wide
		// screen gives 1080*285/700 = 439 px after integer division.
		int cheight= cwidth*285/700;
		mRecommendProdList=new ArrayList<>();
		mFindRecommendAdapter = new FindRecommendAdapter(mContext, mRecommendProdList,cwidth,cheight);

		headerView =LayoutInflater.from(mContext).inflate(R.layout.find_recommend_header, null);
		mRecommendProdListLy= (LinearLayout)headerView.findViewById(R.id.find_recommend_header_adtitlely);
		mAutoRefreshLayout.setHeaderView(headerView);
		mAutoRefreshLayout.setItemSpacing(1);
		// BOTH enables pull-to-refresh and load-more, which the listener below maps to
		// loadData(true) and loadData(false).
		mAutoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
		mAutoRefreshLayout.setAdapter(mFindRecommendAdapter);
		mAutoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
			@Override
			public void onRefresh() {
				loadData(true);
			}
			
			@Override
			public void onLoadMore() {
				loadData(false);
			}
		});
	}
	
	/**
	 * 加载失败的回调函数
	 */
	@Override
	public void LoadingFarlureClickCallBack() {
		// Retrying after a failed load always starts again from page 0.
		loadData(true);
	}
	
	/**
	 * 数据加载
	 * @param firstLoad
	 */
	private void loadData(boolean firstLoad){
		// A full reload drops the detail cache and resets the page, so setShopData treats the next
		// response as page 0 and rebuilds the header. Load-more keeps both and requests the
		// current mPage.
		if (firstLoad) {
			//每次刷新清空商家详情缓存
			cacheMerchant.clear();
			mPage = 0;
		}
		getFindListThread();
	}
	/**
	 * 记录页面是否隐藏，隐藏后延迟释放资源，显示时重新加载
	 */
	private boolean hind= false;
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// The flag is read again after 200 ms, so hiding and showing again within that time does
		// not release the bitmaps of a page that is visible; showing rebinds them through
		// reloadResours.
		this.hind=hidden;
		if (hind) {
			mAutoRefreshLayout.postDelayed(new Runnable() {
				@Override
				public void run() {
					if (hind) {
						relaseResours();
					}
				}
			}, 200);
		}else{
			reloadResours();
		}
	}
	
	@Override
	public void reloadResours() {
		super.reloadResours();
		// Notifying the list and both header adapters makes visible rows bind their images again
		// after relaseResours cleared them.
		mAutoRefreshLayout.notifyDataSetChanged();
		if(gzListView!=null&&gzListView.getAdapter()!=null){
			FindGzShopListAdapter adapter = (FindGzShopListAdapter)gzListView.getAdapter();
			adapter.notifyDataSetChanged();
		}
		if(recommendListView!=null&&recommendListView.getAdapter()!=null){
			FindRecommendBusListAdapter adapter = (FindRecommendBusListAdapter)recommendListView.getAdapter();
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void relaseResours() {
		super.relaseResours();
		// Clears the logo bitmaps of visible items in both header rows and the ad images of
		// visible list rows, then has BitmapManager clear its memory. Any exception while walking
		// the rows is swallowed, so the memory clear still runs.
		try {
			//释放gzListView的内存数据
			if(gzListView!=null){//回收商家logo
				for(int i=0;i<gzListView.getChildCount();i++){
					View item=gzListView.getChildAt(i);
					ImageView imgLogo=(ImageView)item.findViewById(R.id.shop_logoimg);
					imgLogo.setImageBitmap(null);
				}
			}
			
			if(recommendListView!=null){//回收商家logo
				for(int i=0;i<recommendListView.getChildCount();i++){
					View item=recommendListView.getChildAt(i);
					ImageView imgLogo=(ImageView)item.findViewById(R.id.shop_logoimg);
					imgLogo.setImageBitmap(null);
				}
			}
			
			RecyclerView recyclerView = mAutoRefreshLayout.getRecyclerView();
			RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
			if(layoutManager!=null){
				for(int j=0;j<layoutManager.getChildCount();j++){
					View chiildita=layoutManager.getChildAt(j);
					RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(chiildita);
					// Only ad rows are cleared; other holder types are left as they are.
					if(holder instanceof FindRecommendAdapter.RecommendHolder){//广告位
						FindRecommendAdapter.RecommendHolder reholder=(FindRecommendAdapter.RecommendHolder)holder;
						if(reholder==null||reholder.recommAdImg==null||reholder.recommAdImg==null){
							continue;
						}
						reholder.recommAdImg.setImageBitmap(null);
					}
				}
			}
		} catch (Exception e) {
		}

		BitmapManager.get().clearMemory(mContext);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Compares the stored user with the snapshot. A different id or a fresh login triggers a
		// full reload, and a logout with a header present hides the detail and followed-shop
		// blocks. The snapshot is updated in every case.
		LoginBean nowBean=(LoginBean)mUserPreference.getObject("APP_USER_KEY");
		if (nowBean!=null) {
			if (mLoginBean!=null) {
				//切换了用户，重新加载
				if (!nowBean.id.equals(mLoginBean.id)) {
					mLoginBean=nowBean;
					loadData(true);
				}					
			}else{
				mLoginBean=nowBean;
				loadData(true);
			}
		}else{
			if (mLoginBean!=null&&headerView!=null) {
				headerView.findViewById(R.id.find_recommend_header_detail_ly).setVisibility(View.GONE);
				headerView.findViewById(R.id.find_recommend_header_gzbusiness_ly).setVisibility(View.GONE);
			}
		}
		mLoginBean=nowBean;
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}
	
	/**************************网络请求**********************************/
	/**
	 * 推荐页面
	 */
	private void getFindListThread() {
		// Without a login the request carries a null user id.
		String userId=null;
		if (mLoginBean!=null) {
			userId=mLoginBean.id;
		}
		FindRequestHelper.getLovedShopIndex(this, mPage, userId);
	}
	
	/**
	 * 获取商家详情
	 * @param id
	 * @param isshow
	 */
	private void getShopDetail(String id,String userId,boolean isshow){
		// dispatchNetResponse cancels the progress dialog on every response, which closes the
		// dialog shown here.
		if (isshow) {
			showProgressDialog();
		}
		FindRequestHelper.getLovedShopDetail(this,id, userId);
	}

	private void setShopData(FindLoveshopIndexBean bean) {
		if (bean !=null ) {
			// 显示主界面
			loadSuccess();
			// Page 0 is captured before setlistData runs, because setlistData increments mPage
			// after a full page, and the scroll-to-top check below must still see the page this
			// response was for.
			boolean firstPage = mPage == 0;
			if (firstPage) {
				setheadViewData(bean);
			}
			setlistData(bean.getAdlist());
			if (firstPage) {
				mAutoRefreshLayout.scrollToPosition(0);
			}
		} else{
			// A null result shows the empty state for the current page and stops load-more.
			loadNodata(mPage);
			mAutoRefreshLayout.onLoadMoreFinish();
		}
	}
	
	/**
	 * 为列表设置数据
	 * @param adlist
	 */
	private void setlistData(List<RecommendProdEntity> adlist) {
		// Page 0 replaces the list, so it is cleared before appending; later pages only append.
		if (mPage == 0) {
		   mRecommendProdList.clear();
		   if (adlist!=null&&!adlist.isEmpty()) {
			   mRecommendProdListLy.setVisibility(View.VISIBLE);
		   }else{
			   mRecommendProdListLy.setVisibility(View.GONE);
		   }
		}
		
		if (adlist != null) {
			// Fewer than 10 items is treated as the last page and stops load-more; 10 or more
			// advances mPage for the next request. With page 0 returning 10 items and page 1
			// returning 4, mPage goes to 1, then stays 1 and load-more ends.
			if (adlist.size() < 10) {
				mAutoRefreshLayout.onLoadMoreFinish();
			} else{
				// 翻到下一页
				mPage++;
				mAutoRefreshLayout.onLoadMoreSuccesse();
			}
			mRecommendProdList.addAll(adlist);
		}

		// 为适配器赋值
		mAutoRefreshLayout.notifyDataSetChanged();
	}
	
	// 返回数据处理
	@Override
	protected void dispatchNetResponse(String code, int method, String msg, Object result) {
		// Every response, from either request, first closes the progress dialog and ends the
		// refresh animation.
		cancelProgressDialog();//停止加载
		mAutoRefreshLayout.onRefreshComplete();
		switch (method) {
			case 4369:
				// Only code "500" is treated as carrying a result. "-1" shows a no-network toast
				// and the retryable failure view; any other code shows the empty state.
				if ("500".equals(code)) {
					FindLoveshopIndexBean bean = (FindLoveshopIndexBean)result;
					setShopData(bean);
				} else if ("-1".equals(code)) {
					//未联网提示，提示点击重新加载
					ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
					loadFailure(mPage);
					mAutoRefreshLayout.onLoadMoreError();
				}else{
					loadNodata(mPage);
					mAutoRefreshLayout.onLoadMoreError();
				}
				break;
		case 4370:
			// Any detail response with a code other than "500" hides the detail block through
			// setShopDetail(null).
			if ("500".equals(code)) {
				FindGZMerchantBean detail=(FindGZMerchantBean)result;
				setShopDetail(detail);
			} else{
				setShopDetail(null);
			}
			break;
		default:
			break;
		}
	}
	
}
