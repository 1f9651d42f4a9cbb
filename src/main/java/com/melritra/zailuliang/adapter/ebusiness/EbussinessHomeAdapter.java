package com.melritra.zailuliang.adapter.ebusiness;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.item.home.MappingUtils;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.AppHomeTemplatesEntity;
import com.melritra.zailuliang.data.PublicLinkEntity;
import com.melritra.zailuliang.data.ebusiness.EbActivityProdListBean;
import com.melritra.zailuliang.data.ebusiness.EbActivityTimeListBean;
import com.melritra.zailuliang.data.ebusiness.EbProdListBean;
import com.melritra.zailuliang.data.ebusiness.EbussinessFloorDataEntity;
import com.melritra.zailuliang.data.ebusiness.EbussinessFloorModuleDataItemEntity;
import com.melritra.zailuliang.data.ebusiness.EbussinessIndexBean;
import com.melritra.zailuliang.data.find.ProdTypeEntity;
import com.melritra.zailuliang.data.helper.NetStatus;
import com.melritra.zailuliang.data.home.AppShortcutEntity;
import com.melritra.zailuliang.enums.EBussinessTemplateType;
import com.melritra.zailuliang.eventbus.EbPaySuccedEvent;
import com.melritra.zailuliang.mode.EbussinessMainTypeMode;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.counttimer.LimmittimeCountTimer;
import com.melritra.zailuliang.utils.tip.OneShopTipStringUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.widget.VerticalImageSpan;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Flattens the home page into one list of floors, each with a template id that picks its row
 * layout.
 */
public class EbussinessHomeAdapter extends RecyclerView.Adapter {
	private BitmapManager mImageLoader = BitmapManager.get();
	private Handler mHandler = new Handler();
	private HashMap<View, LimmittimeCountTimer> timerMap = new HashMap<>();
	private final String GROUP_BUY_TAG = "[groupbuy]";
	private final String SPIKE_TAG = "[spike]";
	private final String BUSSINESS_ALL_TAG = "[bussinessall]";
	private final String BUSSINESS_SPELLGROUP_TAG = "[spellgroupbuy]";
	private VerticalImageSpan mGroupBuySpan = null;
	private VerticalImageSpan mSpellGroupBuySpan = null;
	private VerticalImageSpan mSpikedSpan = null;
	private VerticalImageSpan mBussinessSpan = null;
	private StringBuilder mContentStr = null;
	private SpannableString mSpannableStr = null;
	// Refreshes the countdowns once per second
	private Runnable runnable = new Runnable() {
		@Override
		public void run() {
			timeRefresh();
			// Reposts itself, so the loop runs until the runnable is removed from mHandler.
			// Posting it again while one is pending starts a second chain and doubles the refresh
			// rate.
			mHandler.postDelayed(runnable, 1000L);
		}
	};
	private Handler mDataCallBackHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// The progress dialog is dismissed for every message, whatever its outcome.
			mAct.cancelProgressDialog();
			// msg.obj must be a NetStatus, otherwise the cast throws.
			NetStatus status = (NetStatus) msg.obj;
			int reponseTag = status.reponseTag;
			// Tag 2 always shows the failure text from status.object. Of the other tags only
			// 1150994 is handled: info "500" means success and posts EbPaySuccedEvent, and "-1"
			// means no network.
			if (reponseTag != 2) {
				if (reponseTag == 1150994) {
					if ("500".equals(status.info)) {
						ToastUtils.showShortToast(mContext, OneShopTipStringUtils.addSucced());
						EventBus.getDefault().post(new EbPaySuccedEvent());
					} else if ("-1".equals(status.info)) {
						ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
					} else {
						Util.parseJsonMsg(mContext, TipStringUtils.executeFailure(), status.object);
					}
				}
			} else {
				Util.parseJsonMsg(mContext, TipStringUtils.executeFailure(), status.object);
			}
		}
	};
	private Context mContext;
	private BaseActivity mAct;
	private ShortCutViewHolder shortCutViewHolder;
	private LayoutInflater mInflater;
	private MenuItemClickListener menuItemClickListener;
	private List<EbussinessFloorDataEntity> mFloorList;
	private AssembleListViewHolder assembleListViewHolder;
	private SpikeListViewHolder spikeListViewHolder;
	private AdViewHolder adViewHolder;
	private Map<Integer, AppHomeTemplatesEntity> viewTypeMap;
	private ViewPager.OnPageChangeListener adOnpagerChangeLister;
	private int screenWidth;
	private View floatView;
	private FragmentManager manager;
	private int levelImgHeight;
	private int levelImgWidth;
	private int mD9;
	private int mDp_14;
	private int mMeasuredHeight;
	private int mMeasuredWidth;
	private int mRadio;
	private GradientDrawable rectangBgDrawable;
	private int scrollstate;
	private String shopId;
	private int shopImgWidth;
	private int typeItemStatus;

	private View.OnClickListener mOnActivityGroupItemClickListener;
	private OnShowMoreCouponClickListener moreCouponClickListener;
	private View.OnClickListener mActivityGroupBtnListen;
	private EbussinessIndexBean homeResultBean;
	private int order;
	private boolean isLoadMore;
	private TypeScreenCallBack typeScreenCallBack;
	public interface TypeScreenCallBack{
		void onScreenTypeListener(int type_id);
	}
	private OnShopEventClickListener onShopCarClickListener;
	public interface OnShopEventClickListener{
		void onShopCarclick(EbProdListBean pro);
		void onItemclick(EbProdListBean pro);
		void onPingTuanclick(EbProdListBean pro);
	}
	private Drawable mDrawable;

	public interface OnShowMoreCouponClickListener{
		void popWindow();
	}

	public EbussinessHomeAdapter(Context Context, EbussinessIndexBean homeResultBean, List<EbussinessFloorDataEntity> result,FragmentManager manager) {
		mContext = Context;
		// The context must be a BaseActivity, otherwise this cast throws ClassCastException.
		mAct = (BaseActivity) Context;
		if (result != null) {
			mFloorList = new ArrayList<>(result);
		}
		refreshHomeData(homeResultBean, mFloorList);
		mInflater = LayoutInflater.from(mContext);
		this.homeResultBean = homeResultBean;
		this.manager = manager;
		initparams();
	}

	private class MenuItemClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			// The tag decides the jump target; views tagged with any other type ignore the click.
			if(v.getTag() instanceof PublicLinkEntity){
				PublicLinkEntity link = (PublicLinkEntity) v.getTag();
				MappingUtils.mappingForumJump(mContext, link.getTitle(), link.getMapping());
			}else if(v.getTag() instanceof EbussinessFloorModuleDataItemEntity){
				EbussinessFloorModuleDataItemEntity item = (EbussinessFloorModuleDataItemEntity) v.getTag();
				MappingUtils.mappingForumJump(mContext, item.getLink_title(), item.getMapping());
			}
		}
	}
	private boolean hideAdBg;

	public boolean isHideAdBg() {
		return hideAdBg;
	}

	public void setHideAdBg(boolean hideAdBg) {
		this.hideAdBg = hideAdBg;
	}

	public void setmActivityGroupBtnListen(View.OnClickListener mActivityGroupBtnListen) {
		this.mActivityGroupBtnListen = mActivityGroupBtnListen;
	}

	public void setMoreCouponClickListener(OnShowMoreCouponClickListener moreCouponClickListener) {
		this.moreCouponClickListener = moreCouponClickListener;
	}

	public void setmOnActivityGroupItemClickListener(View.OnClickListener mOnActivityGroupItemClickListener) {
		this.mOnActivityGroupItemClickListener = mOnActivityGroupItemClickListener;
	}

	class ShortCutViewHolder extends RecyclerView.ViewHolder{
		private View mItemView;
		private EbussinessMainTypeMode  typeItemMode;
		public ShortCutViewHolder(View itemView) {
			super(itemView);
			this.mItemView=itemView;
		}
		public void initData(List<AppShortcutEntity> shortcutList) {
			// Returns without touching the view when the list is null or empty.
			boolean isShow = shortcutList != null;
			isShow = isShow && !shortcutList.isEmpty();
			if (!isShow) {
				return;
			}
			if (shortcutList != null && shortcutList.size() > 0) {
				// The mode is built once per holder with the first list. Later calls only notify
				// it, so a different list passed later is not handed over.
				if(typeItemMode == null){
					typeItemMode=new EbussinessMainTypeMode(mItemView,manager,shortcutList);
				}else{
					typeItemMode.adapterNotifyDataSetChanged();
				}
			}
		}
	}
	public SpellGroupShopTabHolder spellGroupShopTabHolder;
	public class SpellGroupShopTabHolder extends RecyclerView.ViewHolder{
		LinearLayout pv;
		public SpellGroupShopTabHolder(Context Context, View rootview) {
			super(rootview);
			pv = rootview.findViewById(R.id.type_head_layout);
			// floatTabView is a single view shared by both tab holders. A View can have only one
			// parent and addView throws if it is still attached, so it is detached first.
			if (floatTabView != null) {
				removeTabFloatView();
				pv.addView(floatTabView);
			}
		}
	}

	public BussProListTabHolder bussProListTabHolder;
	public class BussProListTabHolder extends RecyclerView.ViewHolder{
		LinearLayout pv;
		public BussProListTabHolder(Context Context, View rootview) {
			super(rootview);
			pv = rootview.findViewById(R.id.type_head_layout);
			if (floatTabView != null) {
				removeTabFloatView();
				pv.addView(floatTabView);
			}
		}
	}
	public PanicBuyShopConditionHolder panicBuyShopConditionHolder;
	public class PanicBuyShopConditionHolder extends RecyclerView.ViewHolder{
		LinearLayout pv;
		TabLayout tabLayout;
		RecyclerView mTimeRecyclerview;
		public PanicBuyShopConditionHolder(Context Context, View rootview) {
			super(rootview);

			pv = rootview.findViewById(R.id.type_head_layout);
			// The same single-parent rule applies to floatView, which moves into whichever
			// condition holder is created last.
			if (floatView != null) {
				removeFloatView();
				pv.addView(floatView);
			}
		}

		public void refreshData(List<ProdTypeEntity> protypeList, List<EbActivityTimeListBean> timeList) {
		}
	}
	public SpellGroupShopTimeHolder spellGroupShopTimeHolder;

	public void setFloatView(View floatView) {
		this.floatView = floatView;
	}

	public void setFloatTabView(View floatTabView) {
		this.floatTabView = floatTabView;
	}

	private View floatTabView;

	public void setAdOnpagerChangeLister(ViewPager.OnPageChangeListener adOnpagerChangeLister) {
		this.adOnpagerChangeLister = adOnpagerChangeLister;
	}

	public void setTypeItemStatus(int typeItemStatus) {
		this.typeItemStatus = typeItemStatus;
	}

	public void setTypeScreenCallBack(TypeScreenCallBack typeScreenCallBack) {
		this.typeScreenCallBack = typeScreenCallBack;
	}

	public void setOnShopCarClickListener(OnShopEventClickListener onShopCarClickListener) {
		this.onShopCarClickListener = onShopCarClickListener;
	}

	public List<EbussinessFloorDataEntity> getmFloorList() {
		return mFloorList;
	}

	public void setOrder(int order) {
		this.order = order;
	}

	private void caluteFloorList(List<EbussinessFloorDataEntity> floorlist) {
		if (floorlist != null) {
			// Iterate over a copy: item floors are appended to mFloorList inside the loop
			for (EbussinessFloorDataEntity homeFloorEntity : new ArrayList<>(floorlist)) {
				//一大二小
				if (homeFloorEntity.getTemplate() == EBussinessTemplateType.OneBigTwoSmall.findById()) {
					// setTemplate changes the entity itself, which is shared with the caller's
					// list because only the list was copied. A later pass over the same objects
					// sees the rewritten id, so ProductList and BussinessList floors are not
					// expanded a second time.
					if (StringUtils.isNullWithTrim(homeFloorEntity.getModule_type()) || "0".equals(homeFloorEntity.getModule_type())) {
						//无文本
						homeFloorEntity.setTemplate(EBussinessTemplateType.OneBigTwoSmallNoTxt.findById());
					} else {
						homeFloorEntity.setTemplate(EBussinessTemplateType.OneBigTwoSmall.findById());
					}
					//左二右一
				} else if (homeFloorEntity.getTemplate() == EBussinessTemplateType.TwoSmallOneBig.findById()) {
					if (StringUtils.isNullWithTrim(homeFloorEntity.getModule_type()) || "0".equals(homeFloorEntity.getModule_type())) {
						homeFloorEntity.setTemplate(EBussinessTemplateType.TwoSmallOneBigNoTxt.findById());
					} else {
						//有文本
						homeFloorEntity.setTemplate(EBussinessTemplateType.TwoSmallOneBig.findById());
					}
					//2行8图
				} else if (homeFloorEntity.getTemplate() == EBussinessTemplateType.TwoLineEightPic.findById()) {
					if (StringUtils.isNullWithTrim(homeFloorEntity.getModule_type()) || "0".equals(homeFloorEntity.getModule_type())) {
						//无文本
						homeFloorEntity.setTemplate(EBussinessTemplateType.TwoLineEightPicNoTxt.findById());
					} else {
						//有文本
						homeFloorEntity.setTemplate(EBussinessTemplateType.TwoLineEightPic.findById());
					}

					//商品列表
				} else if (homeFloorEntity.getTemplate() == EBussinessTemplateType.ProductList.findById()) {
					// A product list is turned into a tab plus item rows only when a first
					// category id is present. Otherwise it keeps the ProductList template.
					if (homeFloorEntity.getModule_cat() != null
							&& !StringUtils.isNullWithTrim(homeFloorEntity.getModule_cat().getCat_id1())) {
						// This is only ever set to true here. Rebuilding the list does not clear
						// it; only setLoadMore does.
						isLoadMore = true;
						homeFloorEntity.setTemplate(EBussinessTemplateType.PROLIST_SHOPTAB.findById());
						List<EbussinessFloorModuleDataItemEntity> hotlist = homeFloorEntity.getModule_data().getHot();
						if (hotlist != null && !hotlist.isEmpty()){
							// Packs hot items two per row; the ++i below consumes the partner. For
							// example, 5 items give rows (0,1), (2,3) and (4), so 3 rows.
							for (int i = 0; i < hotlist.size(); i++) {
								EbussinessFloorModuleDataItemEntity data = hotlist.get(i);
								EbussinessFloorModuleDataItemEntity data1 = null;
								if (hotlist.size()>i+1){
									data1 = hotlist.get(++i);
								}
								EbussinessFloorDataEntity f = new EbussinessFloorDataEntity();
								f.setTemplate(EBussinessTemplateType.DPROLISTITEM.findById());
								List<EbussinessFloorModuleDataItemEntity> list = new ArrayList<>();
								list.add(data);
								if (data1 != null){
									list.add(data1);
								}
								f.setProItemList(list);
								// Item rows are appended to the end of mFloorList, not inserted
								// after their tab floor, so every generated row follows all server
								// floors in the list.
								mFloorList.add(f);
							}
						}
					}
					//门店列表
				} else if (homeFloorEntity.getTemplate() == EBussinessTemplateType.BussinessList.findById()) {
					// A business list is handled the same way: one row per shot item, but without
					// pairing.
					if (homeFloorEntity.getModule_cat() != null
							&& !StringUtils.isNullWithTrim(homeFloorEntity.getModule_cat().getCat_id1())) {
						isLoadMore = true;
						homeFloorEntity.setTemplate(EBussinessTemplateType.BUSSLIST_SHOPTAB.findById());
						List<EbussinessFloorModuleDataItemEntity> hotlist = homeFloorEntity.getModule_data().getShot();
						if (hotlist != null && !hotlist.isEmpty()){
							for (int i = 0; i < hotlist.size(); i++) {
								EbussinessFloorModuleDataItemEntity data1 = hotlist.get(i);
								EbussinessFloorDataEntity f = new EbussinessFloorDataEntity();
								f.setTemplate(EBussinessTemplateType.DBUSSLISTITEM.findById());
								f.setBussinessItemList(data1);
								mFloorList.add(f);
							}
						}
					}
				}
			}
		}
	}
	/**
	 * Rebuilds mFloorList from scratch on every call and does not notify observers itself. Order
	 * of sections: shop head, ad and shortcut headers, then server floors, generated item rows,
	 * the activity expansion, and finally the liked-products section.
	 */
	public void refreshHomeData(EbussinessIndexBean homeResultBean, List<EbussinessFloorDataEntity> result) {
		this.homeResultBean = homeResultBean;
		mFloorList = new ArrayList<>();
		if (result != null) {
			mFloorList.addAll(result);
		}
		if (result != null) {
			// Runs before any header or expansion floor is added, so only server floors are
			// rewritten or expanded.
			caluteFloorList(mFloorList);
		}
		if (homeResultBean != null && homeResultBean.getMenu() != null && !homeResultBean.getMenu().isEmpty()) {
			EbussinessFloorDataEntity menu = new EbussinessFloorDataEntity();
			menu.setTemplate(EBussinessTemplateType.ShortCut.findById());
			// Each header is inserted at index 0, so the last insert ends up first. The final
			// order is shop head, ad, shortcut, then the server floors.
			mFloorList.add(0, menu);
		}
		if (homeResultBean != null && homeResultBean.getAds() != null && !homeResultBean.getAds().isEmpty()) {
			EbussinessFloorDataEntity banner = new EbussinessFloorDataEntity();
			banner.setTemplate(EBussinessTemplateType.Ad.findById());
			mFloorList.add(0, banner);
		}
		if (homeResultBean != null && homeResultBean.getShop() != null ) {
			EbussinessFloorDataEntity banner = new EbussinessFloorDataEntity();
			banner.setTemplate(EBussinessTemplateType.SHOPHEAD.findById());
			mFloorList.add(0, banner);
		}
		// Only activityType 3, 4 and 5 add rows; any other value adds nothing. Type 3 adds a tab
		// only when types exist, plus one row per product. Type 4 adds a condition header when
		// types or times exist, then a time row, then one row per product. Type 5 adds a spacer
		// and a tab when types exist, plus one row per product.
		if (homeResultBean != null && homeResultBean.getExpansion() != null ) {
			if(homeResultBean.getExpansion().activityType == 3){
				List<ProdTypeEntity> typelist = homeResultBean.getExpansion().type;
				if(typelist != null && !typelist.isEmpty()) {
					EbussinessFloorDataEntity banner = new EbussinessFloorDataEntity();
					banner.setTemplate(EBussinessTemplateType.SPELLGROUP_SHOPTAB.findById());
					mFloorList.add(banner);
				}
				ArrayList<EbActivityProdListBean> prodlist = homeResultBean.getExpansion().prodlist;
				if(prodlist != null && !prodlist.isEmpty()){
					for (int i = 0; i < prodlist.size(); i++) {
						EbussinessFloorDataEntity back = new EbussinessFloorDataEntity();
						back.setTemplate(EBussinessTemplateType.GROUPBUY_SHOP_ITEM.findById());
						back.setActivityProItem(prodlist.get(i));
						mFloorList.add(back);
					}
				}
			}else if(homeResultBean.getExpansion().activityType == 4){
				List<ProdTypeEntity> typelist = homeResultBean.getExpansion().type;
				ArrayList<EbActivityTimeListBean> timelist = homeResultBean.getExpansion().times;
				if((typelist != null && !typelist.isEmpty()) || (timelist != null && !timelist.isEmpty() )) {
					EbussinessFloorDataEntity banner = new EbussinessFloorDataEntity();
					banner.setTemplate(EBussinessTemplateType.PAINBUY_SHOP_CONDITION.findById());
					mFloorList.add(banner);
				}
				ArrayList<EbActivityProdListBean> prodlist = homeResultBean.getExpansion().prodlist;
				if(prodlist != null && !prodlist.isEmpty()){
					EbussinessFloorDataEntity back = new EbussinessFloorDataEntity();
					back.setTemplate(EBussinessTemplateType.PAINBUY_SHOP_TIME_ITEM.findById());
					// The time row carries the first product, so that product is held by both the
					// time row and the first item row.
					back.setActivityProItem(prodlist.get(0));
					mFloorList.add(back);
					for (int i = 0; i < prodlist.size(); i++) {
						EbussinessFloorDataEntity backaa = new EbussinessFloorDataEntity();
						backaa.setTemplate(EBussinessTemplateType.PAINBUY_SHOP_ITEM.findById());
						backaa.setActivityProItem(prodlist.get(i));
						mFloorList.add(backaa);
					}

				}
			}else if(homeResultBean.getExpansion().activityType == 5){
				List<ProdTypeEntity> typelist = homeResultBean.getExpansion().type;
				if(typelist != null && !typelist.isEmpty()) {
					EbussinessFloorDataEntity spelleck = new EbussinessFloorDataEntity();
					spelleck.setTemplate(EBussinessTemplateType.SPELLGROUP_SHOPTAB_SPACE.findById());
					mFloorList.add(spelleck);
					EbussinessFloorDataEntity back = new EbussinessFloorDataEntity();
					back.setTemplate(EBussinessTemplateType.SPELLGROUP_SHOPTAB.findById());
					mFloorList.add(back);
				}
				ArrayList<EbActivityProdListBean> prodlist = homeResultBean.getExpansion().prodlist;
				if(prodlist != null && !prodlist.isEmpty()){
					for (int i = 0; i < prodlist.size(); i++) {
						EbussinessFloorDataEntity back = new EbussinessFloorDataEntity();
						back.setTemplate(EBussinessTemplateType.SPELLGROUP_SHOP_ITEM.findById());
						back.setActivityProItem(prodlist.get(i));
						mFloorList.add(back);
					}
				}
			}
		}
		// The liked-products section is always last: one condition header, then two products per
		// row.
		if (homeResultBean != null && homeResultBean.getProd_data() != null && homeResultBean.getProd_data().getLike() != null && !homeResultBean.getProd_data().getLike().isEmpty()) {
			List<EbProdListBean> conlist = homeResultBean.getProd_data().getLike();
			EbussinessFloorDataEntity locker = new EbussinessFloorDataEntity();
			locker.setTemplate(EBussinessTemplateType.SHOPCONDITION.findById());
			mFloorList.add(locker);
			for (int i = 0; i < conlist.size(); i++) {
				EbussinessFloorDataEntity back = new EbussinessFloorDataEntity();
				back.setTemplate(EBussinessTemplateType.SHOPPROLISTITEM.findById());
				List<EbProdListBean> list = new ArrayList<>();
				list.add(conlist.get(i));
				// Pairs liked products two per row. The ++i runs even when there is no partner,
				// which still ends the loop. For example, 3 products give rows (0,1) and (2).
				if (conlist.size()>++i){
					list.add(conlist.get(i));
				}
				back.setProList(list);
				mFloorList.add(back);
			}
		}

	}

	public boolean isLoadMore() {
		return isLoadMore;
	}

	public void setLoadMore(boolean loadMore) {
		isLoadMore = loadMore;
	}
}
