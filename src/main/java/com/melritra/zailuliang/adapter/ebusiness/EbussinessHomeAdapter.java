/*
 * Turns an EbussinessIndexBean and its list of floor entities into one flat list of rows for a
 * RecyclerView, and draws each row with the inner holder that matches the row's template id.
 * refreshHomeData builds that list: the shop header, ad and shortcut rows go on top, the server
 * floors follow, caluteFloorList rewrites some templates and appends one row per listed item, and
 * the activity and liked-product rows go last. getItemViewType hands the template id to
 * onCreateViewHolder, which picks a layout and holder; onBindViewHolder casts the holder back and
 * fills it from the floor or from homeResultBean. Holders share the adapter's context, image
 * loader, screen-based sizes, prebuilt drawables and listeners. Some bound holders are kept in
 * fields so that startTimer, stopTimer, timeRefresh and the float-view methods can reach them, and
 * add-to-cart replies come back through mDataCallBackHandler.
 */
package com.melritra.zailuliang.adapter.ebusiness;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.KeFuActivity;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.activity.ebusiness.EBussinessProdDetailsActivity;
import com.melritra.zailuliang.activity.ebusiness.EbussinessCommonFragmentActivity;
import com.melritra.zailuliang.activity.ebusiness.EbussinessShopListActivity;
import com.melritra.zailuliang.activity.find.MerchantPhotosActivity;
import com.melritra.zailuliang.activity.im.ChatActivity;
import com.melritra.zailuliang.activity.item.home.MappingUtils;
import com.melritra.zailuliang.adapter.find.FindProductThreePicAdapter;
import com.melritra.zailuliang.adapter.find.FindProductTwoEightAdapter;
import com.melritra.zailuliang.adapter.find.ProductModeShopCartItemAdapter;
import com.melritra.zailuliang.adapter.takeaway.TakeAwayIndexMode8DataAdapter;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.config.Constant;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DateUtil;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.AppHomeTemplatesEntity;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.Menu.OMenuItem;
import com.melritra.zailuliang.data.PublicLinkEntity;
import com.melritra.zailuliang.data.database.ChatUserDB;
import com.melritra.zailuliang.data.ebusiness.EbActivityProdListBean;
import com.melritra.zailuliang.data.ebusiness.EbActivityTimeListBean;
import com.melritra.zailuliang.data.ebusiness.EbCouponLabelBean;
import com.melritra.zailuliang.data.ebusiness.EbProdListBean;
import com.melritra.zailuliang.data.ebusiness.EbussinessAnnouncementEntity;
import com.melritra.zailuliang.data.ebusiness.EbussinessFloorDataEntity;
import com.melritra.zailuliang.data.ebusiness.EbussinessFloorMagicEntity;
import com.melritra.zailuliang.data.ebusiness.EbussinessFloorModuleDataEntity;
import com.melritra.zailuliang.data.ebusiness.EbussinessFloorModuleDataItemEntity;
import com.melritra.zailuliang.data.ebusiness.EbussinessFloorModuleDataProductItemEntity;
import com.melritra.zailuliang.data.ebusiness.EbussinessIndexBean;
import com.melritra.zailuliang.data.ebusiness.EbussinessMagicPosData;
import com.melritra.zailuliang.data.ebusiness.EbussinessShopPicEntity;
import com.melritra.zailuliang.data.find.FindMerchantBean;
import com.melritra.zailuliang.data.find.ProdTypeEntity;
import com.melritra.zailuliang.data.helper.EbussinessHelper;
import com.melritra.zailuliang.data.helper.NetStatus;
import com.melritra.zailuliang.data.home.AppAdvEntity;
import com.melritra.zailuliang.data.home.AppShortcutEntity;
import com.melritra.zailuliang.data.im.ChatUser;
import com.melritra.zailuliang.enums.EBussinessTemplateType;
import com.melritra.zailuliang.eventbus.EbPaySuccedEvent;
import com.melritra.zailuliang.mode.EbIndexAdScrollMode;
import com.melritra.zailuliang.mode.EbussinessMainTypeMode;
import com.melritra.zailuliang.utils.ConfigTypeUtils;
import com.melritra.zailuliang.utils.GradientDrawableUtils;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.utils.NumberDisplyFormat;
import com.melritra.zailuliang.utils.PriceUtil;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.ThemeColorUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.amap.MapJumpUtils;
import com.melritra.zailuliang.utils.counttimer.LimmittimeCountTimer;
import com.melritra.zailuliang.utils.ebussiness.EbCouponUtils;
import com.melritra.zailuliang.utils.tip.OneShopTipStringUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.FlowLayout;
import com.melritra.zailuliang.view.HomeModularTitlerView;
import com.melritra.zailuliang.view.IGridView;
import com.melritra.zailuliang.view.MagicProgressBar;
import com.melritra.zailuliang.view.SingleLineFlowLayout;
import com.melritra.zailuliang.view.dialog.infomartion.InfomationListSelDialog;
import com.melritra.zailuliang.view.popwindow.ebussiness.EBussinessAssembleWindow;
import com.melritra.zailuliang.widget.FixedSpeedScroller;
import com.melritra.zailuliang.widget.LimitScrollerView;
import com.melritra.zailuliang.widget.NoScrollViewPager;
import com.melritra.zailuliang.widget.VerticalImageSpan;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hyphenate.util.DensityUtil;

/**
 * Flattens the home page into one list of floors, each with a template id that picks its row
 * layout.
 * This adapter defines three row holders: a group-buy product, a shop, and a pair of products.
 * Cart additions and shop clicks from all of them go through the shared mAct, mContext and
 * mDataCallBackHandler.
 * Home adapter for the ebusiness page. It binds a paged product list with sale, price and hot
 * tabs, and two-column product rows that report taps through onShopCarClickListener.
 * RecyclerView adapter for the e-business shop home page. The holders read shared state:
 * homeResultBean, the measured header size and screenWidth.
 * RecyclerView adapter for the e-business home page. Each inner holder draws one floor layout from
 * an EbussinessFloorDataEntity: title icon, title name and optional colour, then the floor's
 * items. The holders are inner classes because they need the adapter's context, image loader and
 * widths.
 * Binds e-business home floors, with one inner holder per floor type built from
 * EbussinessFloorDataEntity. Holders are inner classes and read the adapter's mContext. Their own
 * context constructor argument is not stored.
 * Adapter for the ebusiness home floors. The holders below lay out fixed image grids whose sizes
 * depend only on the screen width.
 * Adapter for e-business home floors. The holders read mContext, shopId and manager from this
 * outer instance.
 */
public class EbussinessHomeAdapter extends RecyclerView.Adapter {
    // 万能图片加载
	private BitmapManager mImageLoader = BitmapManager.get();
	/**
	 * Created on the thread that builds the adapter, so the countdown runnable posted here runs on
	 * that thread's looper; startTimer and stopTimer are the only places that post or remove it.
	 */
	private Handler mHandler = new Handler();
    //视图集合容器
	private HashMap<View, LimmittimeCountTimer> timerMap = new HashMap<>();
	/**
	 * The same bracketed markers appear as string literals in setShowContent, where each one is
	 * covered by its icon span. Their lengths, 10 for "[groupbuy]", 7 for "[spike]", 14 for
	 * "[bussinessall]" and 15 for "[spellgroupbuy]", are the offsets added there to find each
	 * span's end.
	 */
	private final String GROUP_BUY_TAG = "[groupbuy]";
	private final String SPIKE_TAG = "[spike]";
	private final String BUSSINESS_ALL_TAG = "[bussinessall]";
	private final String BUSSINESS_SPELLGROUP_TAG = "[spellgroupbuy]";
	/**
	 * The four icon spans are built once by setAppendImgFlag and reused for every shop name, so
	 * each must be non-null before the first DBUSSLISTITEM row binds; initparams guarantees this
	 * from the constructor.
	 */
	private VerticalImageSpan mGroupBuySpan = null;
	private VerticalImageSpan mSpellGroupBuySpan = null;
	private VerticalImageSpan mSpikedSpan = null;
	private VerticalImageSpan mBussinessSpan = null;
    // 特殊text 内容
	private StringBuilder mContentStr = null;
    // 特殊text
	private SpannableString mSpannableStr = null;
	// Refreshes the countdowns once per second
	private Runnable runnable = new Runnable() {
		// Each run ticks all bound countdown rows and then schedules itself again one second
		// later, so the chain keeps going until stopTimer removes it.
		@Override
		public void run() {
			timeRefresh();
			// Re-posting from inside run is what keeps the clock alive. startTimer removes any
			// pending copy before posting, so only one chain runs and each second gets one tick,
			// not two.
			mHandler.postDelayed(runnable, 1000L);
		}
	};
    // product 数据回调
	private Handler mDataCallBackHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Closes the progress dialog that the cart buttons open right before
			// EbussinessHelper.addCart, so the reply always ends the wait, whatever its result.
			mAct.cancelProgressDialog();
			// msg.obj must be a NetStatus; any other object would fail this cast. The tag and info
			// fields decide which of the branches below runs.
			NetStatus status = (NetStatus) msg.obj;
			int reponseTag = status.reponseTag;
			// A reponseTag of 2 skips the request check entirely and goes to the failure message
			// parsed from status.object. Every other tag is compared with EB_ADD_CART, and tags
			// that match neither are ignored silently.
			if (reponseTag != 2) {
				if (reponseTag == Constant.ResponseConstant.EB_ADD_CART) {
					// An info of "500" counts as success here: a short toast is shown and an
					// EbPaySuccedEvent is posted, so any subscriber holding cart or order data can
					// reload it.
					if ("500".equals(status.info)) {
						ToastUtils.showShortToast(mContext, OneShopTipStringUtils.addSucced());
						EventBus.getDefault().post(new EbPaySuccedEvent());
					} else if ("-1".equals(status.info)) {
						// An info of "-1" only shows the no-network toast, without parsing
						// status.object.
						ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
					} else {
						// Any other info value is handed to Util.parseJsonMsg with status.object,
						// with the generic failure text as the fallback message.
						Util.parseJsonMsg(mContext, TipStringUtils.executeFailure(), status.object);
					}
				}
			} else {
				Util.parseJsonMsg(mContext, TipStringUtils.executeFailure(), status.object);
			}
		}
	};
    /**
     * The holder uses this context for dp conversion, resources, image loading and jump
     * navigation.
     * 上下文
     */
    // 上下文
	private Context mContext;
    // Act
	private BaseActivity mAct;
	/**
	 * The last bound shortcut holder; onBindViewHolder overwrites it each time the ShortCut row
	 * binds.
	 */
	private ShortCutViewHolder shortCutViewHolder;
	/**
	 * Built in the constructor from mContext. Every layout is inflated with a null parent, so root
	 * layout attributes in the XML are not applied and RecyclerView gives each row its default
	 * layout params.
	 */
	private LayoutInflater mInflater;
    /**
     * 点击事件
     */
	private MenuItemClickListener menuItemClickListener;
	/**
	 * The flattened rows, indexed by adapter position. getItemCount, getItemViewType and
	 * onBindViewHolder all read it, and refreshHomeData swaps in a new list on every call.
	 */
	private List<EbussinessFloorDataEntity> mFloorList;
	/**
	 * Set when the AssembleList row binds so that timeRefresh can redraw the banner's remaining
	 * times every second.
	 */
	private AssembleListViewHolder assembleListViewHolder;
	/**
	 * Set when the SpikeList row binds so that timeRefresh can rewrite its "time left" text every
	 * second.
	 */
	private SpikeListViewHolder spikeListViewHolder;
	/**
	 * Set when the Ad row binds; startTimer and stopTimer start and stop its banner through it.
	 */
	private AdViewHolder adViewHolder;
	/**
	 * onCreateViewHolder appends every AutoTransLR holder it creates, so startTimer and stopTimer
	 * can restart or halt each one's page timer, including holders that are currently off screen.
	 */
	private List<AutoTransLRViewHolder> autoTransLRViewHolders = new ArrayList<>();
	private Map<Integer, AppHomeTemplatesEntity> viewTypeMap;
	private ViewPager.OnPageChangeListener adOnpagerChangeLister;
	/**
	 * Holders read this in their constructors, so it must be set before the first holder is
	 * created.
	 */
	//获取屏幕宽度
	private int screenWidth;
	/**
	 * A view supplied by the host through setFloatView. It is moved between the panic-buy
	 * condition row and wherever the host pins it, and it can only sit in one parent at a time.
	 */
	private View floatView;
	// 产品分类的
	private FragmentManager manager;
	/**
	 * Set in initparams to 45 dp scaled by 32/96, so a 135 px width (45 dp at density 3) gives a
	 * height of 45 px.
	 */
	private int levelImgHeight;
	private int levelImgWidth;
	/**
	 * The grey fill used for every disabled state of the activity buttons: over, sold out, and
	 * reminder already set.
	 */
	private int mD9;
	/**
	 * Holds 16 dp in pixels; it is the square bound given to mDrawable, which the reminder buttons
	 * show.
	 */
	private int mDp_14;
	/**
	 * Filled by ShopHeadViewHolder's global layout listener. The first bind still sees 0 here, and
	 * later binds use the stored size to size the blurred background.
	 */
	private int mMeasuredHeight;
	private int mMeasuredWidth;
	/**
	 * A 4 dp corner radius in pixels, used for every rounded button background built in the setBtn
	 * methods.
	 */
	private int mRadio;
	/**
	 * Scratch field: each setBtn call builds a new drawable, stores it here and sets it on one
	 * button, so it only ever holds the last one built.
	 */
	private GradientDrawable rectangBgDrawable;
	private int scrollstate;
	/**
	 * Copied onto the mapping of a Single row's item right before the jump, so the target page
	 * knows the shop. It stays null until setShopId is called.
	 */
	private String shopId;
	/**
	 * A quarter of the screen width plus 10 dp, computed once in initparams. On a 1080 px screen
	 * at density 3 this is 270 + 30 = 300 px, the square size of each picture in the
	 * one-big-two-small and two-small-one-big rows.
	 */
	private int shopImgWidth;
    /**
     * order is only read while typeItemStatus is 2.
     */
	//0综合排序 1销量排序 2价格排序
	private int typeItemStatus;
    // 拼团条目点击监听

	private View.OnClickListener mOnActivityGroupItemClickListener;
	/**
	 * Called when the coupon strip in the shop header is tapped. When it is null the tap does
	 * nothing.
	 */
	private OnShowMoreCouponClickListener moreCouponClickListener;
	/**
	 * The holders attach this in their constructors, so it only reaches rows created after
	 * setmActivityGroupBtnListen. Rows built earlier keep whatever value was here then, possibly
	 * null.
	 */
	private View.OnClickListener mActivityGroupBtnListen;
	/**
	 * Several holders dereference this directly in their constructors or binds. The rows that need
	 * it, such as header, ad, shortcut and condition, are only added by refreshHomeData when it is
	 * non-null.
	 */
	private EbussinessIndexBean homeResultBean;
	/**
	 * Read only by the condition row: 1 shows the upward price arrow and any other value shows the
	 * downward one.
	 */
	private int order;
	/**
	 * caluteFloorList sets this to true when a product or shop list floor has a category;
	 * refreshHomeData never clears it, so only setLoadMore can reset it.
	 */
	private boolean isLoadMore;
	private TypeScreenCallBack typeScreenCallBack;
	//更多筛选项
	public interface TypeScreenCallBack{
		void onScreenTypeListener(int type_id);
	}
	/**
	 * The only target for taps in the two-column liked-product rows; when it is null, those taps
	 * do nothing.
	 */
	private OnShopEventClickListener onShopCarClickListener;
	// 购物车
	public interface OnShopEventClickListener{
		void onShopCarclick(EbProdListBean pro);
		void onItemclick(EbProdListBean pro);
		void onPingTuanclick(EbProdListBean pro);
	}
	/**
	 * The reminder bell shown left of the "set reminder" text. Its bounds are fixed to mDp_14 in
	 * initparams because setCompoundDrawables uses a drawable's bounds as they are.
	 */
	private Drawable mDrawable;

	//更多优惠券筛选回调
	public interface OnShowMoreCouponClickListener{
		void popWindow();
	}

	/**
	 * The order matters little here, because refreshHomeData needs neither mInflater nor the sizes
	 * from initparams. Both are ready before RecyclerView can request a holder.
	 */
	public EbussinessHomeAdapter(Context Context, EbussinessIndexBean homeResultBean, List<EbussinessFloorDataEntity> result,FragmentManager manager) {
		mContext = Context;
		// The Context must be a BaseActivity: it is cast here, and the cart flow uses it to show
		// and hide the progress dialog.
		mAct = (BaseActivity) Context;
		if (result != null) {
			mFloorList = new ArrayList<>(result);
		}
		// Passes the copy made above as the source list. refreshHomeData starts a fresh mFloorList
		// from it, so the caller's list is never modified; a null result ends up as an empty list.
		refreshHomeData(homeResultBean, mFloorList);
		mInflater = LayoutInflater.from(mContext);
		this.homeResultBean = homeResultBean;
		this.manager = manager;
		// Must run before any holder is created, because holder constructors read screenWidth,
		// shopImgWidth and the icon spans.
		initparams();
	}

	/**
	 * 菜单点击
	 * Accepts either PublicLinkEntity or EbussinessFloorModuleDataItemEntity as the view tag. Any
	 * other tag, or none, makes a click do nothing.
	 */
	private class MenuItemClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			if(v.getTag() instanceof PublicLinkEntity){
				PublicLinkEntity link = (PublicLinkEntity) v.getTag();
				MappingUtils.mappingForumJump(mContext, link.getTitle(), link.getMapping());
			}else if(v.getTag() instanceof EbussinessFloorModuleDataItemEntity){
				EbussinessFloorModuleDataItemEntity item = (EbussinessFloorModuleDataItemEntity) v.getTag();
				MappingUtils.mappingForumJump(mContext, item.getLink_title(), item.getMapping());
			}
		}
	}
    // 是否隐藏轮播图背景
	private boolean hideAdBg;

	/**
	 * Read only by AdViewHolder.initData when the page has no shop, so it has to be set before the
	 * Ad row binds to take effect.
	 */
	public boolean isHideAdBg() {
		return hideAdBg;
	}

	public void setHideAdBg(boolean hideAdBg) {
		this.hideAdBg = hideAdBg;
	}

	/**
	 * Only holders created after this call get the listener, because the spell-group and panic-buy
	 * rows attach it in their constructors.
	 */
	public void setmActivityGroupBtnListen(View.OnClickListener mActivityGroupBtnListen) {
		this.mActivityGroupBtnListen = mActivityGroupBtnListen;
	}

	public void setMoreCouponClickListener(OnShowMoreCouponClickListener moreCouponClickListener) {
		this.moreCouponClickListener = moreCouponClickListener;
	}

	/**
	 * Like the button listener, this is attached to the whole row in holder constructors, so it
	 * must be set before those rows are first created.
	 */
	public void setmOnActivityGroupItemClickListener(View.OnClickListener mOnActivityGroupItemClickListener) {
		this.mOnActivityGroupItemClickListener = mOnActivityGroupItemClickListener;
	}

	/**
	 * Wraps an EbussinessMainTypeMode around the shortcut row. The mode is built on the first
	 * non-empty bind, together with the adapter's FragmentManager and the menu list of that
	 * moment.
	 */
	class ShortCutViewHolder extends RecyclerView.ViewHolder{
		private View mItemView;
		private EbussinessMainTypeMode  typeItemMode;
		public ShortCutViewHolder(View itemView) {
			super(itemView);
			this.mItemView=itemView;
		}
		public void initData(List<AppShortcutEntity> shortcutList) {
			// A null or empty menu list returns at once and leaves whatever the row showed before.
			boolean isShow = shortcutList != null;
			isShow = isShow && !shortcutList.isEmpty();
			if (!isShow) {
				return;
			}
			if (shortcutList != null && shortcutList.size() > 0) {
				// The first bind builds the mode from this list; every later bind only calls
				// adapterNotifyDataSetChanged on that mode.
				if(typeItemMode == null){
					typeItemMode=new EbussinessMainTypeMode(mItemView,manager,shortcutList);
				}else{
					typeItemMode.adapterNotifyDataSetChanged();
				}
			}
		}
	}
	/**
	 * Set on bind. addTabFloatView falls back to this row's container when no product or shop list
	 * tab row has been bound.
	 */
	public SpellGroupShopTabHolder spellGroupShopTabHolder;
	/**
	 * Hosts the shared floatTabView inside its type_head_layout container.
	 * 导航栏布局
	 */
	public class SpellGroupShopTabHolder extends RecyclerView.ViewHolder{
		LinearLayout pv;
		/**
		 * Takes over floatTabView when it is already set. It is detached first because a View can
		 * have only one parent, and addView would throw IllegalStateException otherwise.
		 */
		public SpellGroupShopTabHolder(Context Context, View rootview) {
			super(rootview);
			pv = rootview.findViewById(R.id.type_head_layout);
			if (floatTabView != null) {
				removeTabFloatView();
				pv.addView(floatTabView);
			}
		}
	}

	/**
	 * Set on bind for both BUSSLIST_SHOPTAB and PROLIST_SHOPTAB. addTabFloatView prefers this row
	 * over the group-buy tab row.
	 */
	public BussProListTabHolder bussProListTabHolder;
	/**
	 * Used for both BUSSLIST_SHOPTAB and PROLIST_SHOPTAB. It hosts the shared floatTabView.
	 * 导航栏布局
	 */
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
	/**
	 * Set on bind; addFloatView returns floatView into this row's container.
	 */
	public PanicBuyShopConditionHolder panicBuyShopConditionHolder;
	public class PanicBuyShopConditionHolder extends RecyclerView.ViewHolder{
		LinearLayout pv;
		TabLayout tabLayout;
		RecyclerView mTimeRecyclerview;
		/**
		 * Takes over floatView at creation when the host has already supplied it, detaching it
		 * first from any other parent.
		 */
		public PanicBuyShopConditionHolder(Context Context, View rootview) {
			super(rootview);

			pv = rootview.findViewById(R.id.type_head_layout);
			if (floatView != null) {
				removeFloatView();
				pv.addView(floatView);
			}
		}

		public void refreshData(List<ProdTypeEntity> protypeList, List<EbActivityTimeListBean> timeList) {
		}
	}
	/**
	 * Set when the PAINBUY_SHOP_TIME_ITEM row binds; timeRefresh redraws its countdown through
	 * this field every second.
	 */
	public SpellGroupShopTimeHolder spellGroupShopTimeHolder;

	/**
	 * Only condition rows created after this call adopt the view in their constructor. For an
	 * existing row, the host calls addFloatView instead.
	 */
	public void setFloatView(View floatView) {
		this.floatView = floatView;
	}

	/**
	 * Tab rows created after this call adopt the view in their constructor; otherwise
	 * addTabFloatView moves it in later.
	 */
	public void setFloatTabView(View floatTabView) {
		this.floatTabView = floatTabView;
	}

	private View floatTabView;

	/**
	 * Detaches floatView from the view that holds it, the condition row or the fragment's pinned
	 * header, and returns it so the caller can add it elsewhere.
	 */
	public View removeFloatView() {
		if (floatView != null && floatView.getParent() != null) {
			((ViewGroup) floatView.getParent()).removeView(floatView);
		}
		return floatView;
	}

	/**
	 * Puts floatView back into the condition row once it is no longer pinned. It is left alone
	 * when it already sits there, as the fragments call this on every scroll.
	 */
	public void addFloatView() {
		if (panicBuyShopConditionHolder != null && floatView != null
				&& floatView.getParent() != panicBuyShopConditionHolder.pv) {
			removeFloatView();
			panicBuyShopConditionHolder.pv.addView(floatView);
		}
	}

	/**
	 * Same as removeFloatView, for the tab view shared by the two tab rows.
	 */
	public View removeTabFloatView() {
		if (floatTabView != null && floatTabView.getParent() != null) {
			((ViewGroup) floatTabView.getParent()).removeView(floatTabView);
		}
		return floatTabView;
	}

	/**
	 * Puts floatTabView back into the bound tab row, the category tab row if there is one,
	 * otherwise the group-buy tab row.
	 */
	public void addTabFloatView() {
		LinearLayout pv = null;
		if (bussProListTabHolder != null) {
			pv = bussProListTabHolder.pv;
		} else if (spellGroupShopTabHolder != null) {
			pv = spellGroupShopTabHolder.pv;
		}
		// The parent check makes this a no-op when the view already sits in the chosen row, so
		// calling it on every scroll does not detach and re-add it each time.
		if (pv != null && floatTabView != null && floatTabView.getParent() != pv) {
			removeTabFloatView();
			pv.addView(floatTabView);
		}
	}

	public void setAdOnpagerChangeLister(ViewPager.OnPageChangeListener adOnpagerChangeLister) {
		this.adOnpagerChangeLister = adOnpagerChangeLister;
	}

	/**
	 * Values 0, 1 and 2 select recommend, sales and price. The condition row reads the field only
	 * when it binds, so the caller must rebind that row after setting it. Any other value leaves
	 * the row's styling as it was.
	 */
	public void setTypeItemStatus(int typeItemStatus) {
		this.typeItemStatus = typeItemStatus;
	}

	public void setTypeScreenCallBack(TypeScreenCallBack typeScreenCallBack) {
		this.typeScreenCallBack = typeScreenCallBack;
	}

	public void setOnShopCarClickListener(OnShopEventClickListener onShopCarClickListener) {
		this.onShopCarClickListener = onShopCarClickListener;
	}

	/**
	 * Returns the live list rather than a copy. Note that refreshHomeData replaces the list, so a
	 * reference taken earlier stops matching the adapter after a refresh.
	 */
	public List<EbussinessFloorDataEntity> getmFloorList() {
		return mFloorList;
	}

	/**
	 * Affects only the price arrow, and only while typeItemStatus is 2; the condition row must be
	 * rebound to show the change.
	 */
	public void setOrder(int order) {
		this.order = order;
	}

	/**
	 * Resolves text or no-text variants for three picture templates, and turns product or shop
	 * list floors that have a category into a tab row plus one row per item. Each new row is
	 * appended to the end of mFloorList, after every server floor.
	 */
	private void caluteFloorList(List<EbussinessFloorDataEntity> floorlist) {
		if (floorlist != null) {
			// Iterate over a copy: item floors are appended to mFloorList inside the loop
			for (EbussinessFloorDataEntity homeFloorEntity : new ArrayList<>(floorlist)) {
				//一大二小
				if (homeFloorEntity.getTemplate() == EBussinessTemplateType.OneBigTwoSmall.findById()) {
					// A blank or "0" module_type picks the no-text layout. Any other value re-sets
					// the text template, which leaves the id as it was.
					if (StringUtils.isNullWithTrim(homeFloorEntity.getModule_type()) || "0".equals(homeFloorEntity.getModule_type())) {
						//无文本
						homeFloorEntity.setTemplate(EBussinessTemplateType.OneBigTwoSmallNoTxt.findById());
					} else {
						homeFloorEntity.setTemplate(EBussinessTemplateType.OneBigTwoSmall.findById());
					}
					//左二右一
				} else if (homeFloorEntity.getTemplate() == EBussinessTemplateType.TwoSmallOneBig.findById()) {
					// Same rule as above: a blank or "0" module_type means the pictures-only
					// layout for the two-small-one-big floor.
					if (StringUtils.isNullWithTrim(homeFloorEntity.getModule_type()) || "0".equals(homeFloorEntity.getModule_type())) {
						homeFloorEntity.setTemplate(EBussinessTemplateType.TwoSmallOneBigNoTxt.findById());
					} else {
						//有文本
						homeFloorEntity.setTemplate(EBussinessTemplateType.TwoSmallOneBig.findById());
					}
					//2行8图
				} else if (homeFloorEntity.getTemplate() == EBussinessTemplateType.TwoLineEightPic.findById()) {
					// Same rule for the two-line eight-picture floor. The text and no-text ids map
					// to holders that differ only in the adapter mode they pass.
					if (StringUtils.isNullWithTrim(homeFloorEntity.getModule_type()) || "0".equals(homeFloorEntity.getModule_type())) {
						//无文本
						homeFloorEntity.setTemplate(EBussinessTemplateType.TwoLineEightPicNoTxt.findById());
					} else {
						//有文本
						homeFloorEntity.setTemplate(EBussinessTemplateType.TwoLineEightPic.findById());
					}

					//商品列表
				} else if (homeFloorEntity.getTemplate() == EBussinessTemplateType.ProductList.findById()) {
					// Only a floor whose module_cat has a non-blank cat_id1 becomes a tab row with
					// per-item rows. Without it, the floor keeps the ProductList template and its
					// own paged holder.
					if (homeFloorEntity.getModule_cat() != null
							&& !StringUtils.isNullWithTrim(homeFloorEntity.getModule_cat().getCat_id1())) {
						isLoadMore = true;
						homeFloorEntity.setTemplate(EBussinessTemplateType.PROLIST_SHOPTAB.findById());
						// getModule_data() must be non-null once cat_id1 is set, because getHot is
						// called on it directly here.
						List<EbussinessFloorModuleDataItemEntity> hotlist = homeFloorEntity.getModule_data().getHot();
						if (hotlist != null && !hotlist.isEmpty()){
							for (int i = 0; i < hotlist.size(); i++) {
								EbussinessFloorModuleDataItemEntity data = hotlist.get(i);
								EbussinessFloorModuleDataItemEntity data1 = null;
								// Pairs the hot items into two-cell rows. The ++i consumes the
								// partner, so five items give rows (0,1), (2,3) and (4), and the
								// last row carries one item.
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
								// The row goes to the end of mFloorList, not right after its tab
								// floor. With floors [A, ProductList, B], the item rows follow B.
								mFloorList.add(f);
							}
						}
					}
					//门店列表
				} else if (homeFloorEntity.getTemplate() == EBussinessTemplateType.BussinessList.findById()) {
					// Same condition as the product list: only a shop list floor with a category
					// becomes BUSSLIST_SHOPTAB plus shop rows.
					if (homeFloorEntity.getModule_cat() != null
							&& !StringUtils.isNullWithTrim(homeFloorEntity.getModule_cat().getCat_id1())) {
						isLoadMore = true;
						homeFloorEntity.setTemplate(EBussinessTemplateType.BUSSLIST_SHOPTAB.findById());
						// Shops are not paired. Each entry of the shot list gets its own
						// DBUSSLISTITEM row, appended at the end of the list.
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
	 * Rebuilds mFloorList from scratch and does not notify RecyclerView, so the caller must call
	 * notifyDataSetChanged. Because each header row is inserted at index 0, the final order is
	 * SHOPHEAD, Ad, ShortCut, then the floors.
	 */
	public void refreshHomeData(EbussinessIndexBean homeResultBean, List<EbussinessFloorDataEntity> result) {
		this.homeResultBean = homeResultBean;
		// A new list on every call, so copies obtained earlier through getmFloorList are left
		// untouched.
		mFloorList = new ArrayList<>();
		if (result != null) {
			mFloorList.addAll(result);
		}
		if (result != null) {
			// Works on the new list in place. Rows appended here come before any activity or
			// liked-product rows added further down.
			caluteFloorList(mFloorList);
		}
		// A ShortCut row is added only when the menu is non-null and non-empty, which is what lets
		// onBindViewHolder pass getMenu() without a null check.
		if (homeResultBean != null && homeResultBean.getMenu() != null && !homeResultBean.getMenu().isEmpty()) {
			EbussinessFloorDataEntity menu = new EbussinessFloorDataEntity();
			menu.setTemplate(EBussinessTemplateType.ShortCut.findById());
			mFloorList.add(0, menu);
		}
		// Inserted at 0 after the shortcut row, so the ad ends up above it.
		if (homeResultBean != null && homeResultBean.getAds() != null && !homeResultBean.getAds().isEmpty()) {
			EbussinessFloorDataEntity banner = new EbussinessFloorDataEntity();
			banner.setTemplate(EBussinessTemplateType.Ad.findById());
			mFloorList.add(0, banner);
		}
		// Inserted at 0 last, so the shop header becomes the very first row whenever getShop() is
		// non-null.
		if (homeResultBean != null && homeResultBean.getShop() != null ) {
			EbussinessFloorDataEntity banner = new EbussinessFloorDataEntity();
			banner.setTemplate(EBussinessTemplateType.SHOPHEAD.findById());
			mFloorList.add(0, banner);
		}
		if (homeResultBean != null && homeResultBean.getExpansion() != null ) {
			// Activity type 3 adds a tab row when there are categories, then one
			// GROUPBUY_SHOP_ITEM row per product, in prodlist order.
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
				// Type 4 adds the condition row when either the category list or the time list has
				// entries, so the row can exist with only times.
				if((typelist != null && !typelist.isEmpty()) || (timelist != null && !timelist.isEmpty() )) {
					EbussinessFloorDataEntity banner = new EbussinessFloorDataEntity();
					banner.setTemplate(EBussinessTemplateType.PAINBUY_SHOP_CONDITION.findById());
					mFloorList.add(banner);
				}
				ArrayList<EbActivityProdListBean> prodlist = homeResultBean.getExpansion().prodlist;
				if(prodlist != null && !prodlist.isEmpty()){
					// The first product also drives the countdown row, so the timer always follows
					// prodlist.get(0). Three products give one time row plus three item rows, the
					// first product appearing in both.
					EbussinessFloorDataEntity back = new EbussinessFloorDataEntity();
					back.setTemplate(EBussinessTemplateType.PAINBUY_SHOP_TIME_ITEM.findById());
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
				// Type 5 adds a spacer row and then the tab row, but only when there are
				// categories. Products still get SPELLGROUP_SHOP_ITEM rows without them.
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
		// Liked products get the sort condition row and then two-cell rows. The condition row is
		// added only here, so its holder can rely on homeResultBean being non-null.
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
				// The pre-increment moves i onto the partner, and the loop's own i++ then skips
				// past it. Three products give rows (0,1) and (2); four give (0,1) and (2,3).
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

	/**
	 * Needed only by Single rows, which copy it into the mapping of the item being opened.
	 */
	public void setShopId(String shopId)
	{
		this.shopId = shopId;
	}

	public int getScrollstate()
	{
		return scrollstate;
	}

	public void setScrollstate(int scrollstate)
	{
		this.scrollstate = scrollstate;
	}

	/**
	 * Restarts the ad banner and every AutoTransLR pager, then replaces any pending countdown
	 * runnable. Posting with no delay ticks the countdowns immediately and then once per second.
	 */
	public void startTimer()
	{
		if (adViewHolder != null) adViewHolder.startTime();
		for (AutoTransLRViewHolder holder : autoTransLRViewHolders) holder.start();
		// Removing first keeps one chain only; calling startTimer twice would otherwise make the
		// countdowns tick twice a second.
		mHandler.removeCallbacks(runnable);
		mHandler.post(runnable);
	}

	/**
	 * Stops all three clocks. Bound holders keep their views, and the LimmittimeCountTimer
	 * instances in timerMap are not touched here.
	 */
	public void stopTimer()
	{
		if (adViewHolder != null)
			adViewHolder.stopTime();
		for (AutoTransLRViewHolder holder : autoTransLRViewHolders) holder.stop();
		mHandler.removeCallbacks(runnable);
	}

	/**
	 * Ticks the countdowns of the bound rows: the group-buy banner, the spike banner and the
	 * panic-buy time row. Rows not bound yet are skipped.
	 */
	public void timeRefresh()
	{
		if (assembleListViewHolder != null) assembleListViewHolder.refreshTime();
		if (spikeListViewHolder != null) spikeListViewHolder.refreshTimeData();
		if (spellGroupShopTimeHolder != null) spellGroupShopTimeHolder.refreshTime();
	}

	/**
	 * Null or blank input is returned unchanged. Anything else goes through
	 * MathExtendUtil.isHashDeimalPoint and then MoneysymbolUtils.getComponMoneysybolValue, which
	 * shapes the text shown in the magic-image rows.
	 */
	public String formatPrice(String price)
	{
		if (StringUtils.isNullWithTrim(price)) {
			return price;
		}
		return MoneysymbolUtils.getComponMoneysybolValue(MathExtendUtil.isHashDeimalPoint(price));
	}

	/**
	 * Placeholder for view types that have no template of their own.
	 * Holder that only wraps the given view and binds nothing, for rows that show no floor
	 * content.
	 */
	class EmptyViewHolder extends RecyclerView.ViewHolder
	{
		public EmptyViewHolder(Context context, View root)
		{
			super(root);
		}
	}

	class EmptySpaceItemHolder extends RecyclerView.ViewHolder
	{
		@BindView(R.id.center_blank_view)
		View emptyView;

		public EmptySpaceItemHolder(View view)
		{
			super(view);
			ButterKnife.bind(this, view);
		}

		public void refreshData(EbussinessFloorDataEntity floorDataEntity)
		{
			// LayoutParams heights are in pixels, so spaceHeight is used exactly as given, with no
			// dp conversion.
			emptyView.getLayoutParams().height = floorDataEntity.getSpaceHeight();
		}
	}

	/**
	 * A solid divider whose height is fixed at 1 dp when the holder is created; binding changes
	 * nothing.
	 */
	class LineViewHolder extends RecyclerView.ViewHolder
	{
		View lineView;

		public LineViewHolder(Context context, View root)
		{
			super(root);
			lineView = root.findViewById(R.id.dotted_line);
			initView();
		}

		public void initView()
		{
			lineView.getLayoutParams().height = DensityUtil.dip2px(mContext, 1.0f);
		}
	}

	/**
	 * Computes the sizes and drawables that holder constructors read, so it must finish before the
	 * first holder is created.
	 */
	private void initparams(){
		menuItemClickListener = new MenuItemClickListener();
		this.screenWidth = DensityUtils.getDisplayMetrics(mContext).widthPixels;
		// Float division, then truncation plus 10 dp: on 1080 px at density 3, (int) 270.0 + 30 =
		// 300.
		this.shopImgWidth = (int) (screenWidth / 4f) + DensityUtils.dip2px(mContext, 10);
		float margins = mContext.getResources().getDimension(R.dimen.home_modular_padding);
		screenWidth = DensityUtils.getDisplayMetrics(mContext).widthPixels;
		mD9 = mContext.getResources().getColor(R.color.gray_d9);
		// Uses the application context for the conversion; the result is the same as with the
		// activity, since only display density matters.
		mRadio = DensityUtils.dip2px(BaseApplication.getInstance(), 4);

		mDrawable = mContext.getResources().getDrawable(R.drawable.eb_activity_remind);
		mDp_14 = DensityUtils.dip2px(mContext, 16);
		// Bounds have to be set by hand, because the reminder buttons attach this with
		// setCompoundDrawables, which draws nothing for zero bounds.
		mDrawable.setBounds(0, 0, mDp_14, mDp_14);

		// Builds the shared shop-name icon spans and the reusable text builder that setShowContent
		// needs.
		setAppendImgFlag();

		levelImgWidth = DensityUtils.dip2px(mContext, 45);
		// Keeps a 96:32 aspect ratio: a 135 px width gives 32 × 135 / 96 = 45 px.
		levelImgHeight = (int)(32.0f * levelImgWidth / 96);
	}

	/**
	 * Each badge is bounded to a 13 dp square before it is wrapped, because an image span sizes
	 * itself from its drawable's bounds. The mContentStr builder created here is cleared and
	 * refilled for every shop name.
	 */
	private void setAppendImgFlag(){
		mContentStr = new StringBuilder();
		Drawable drawable = mContext.getResources().getDrawable(R.drawable.ebussiness_pt_flag);
		int size = DensityUtils.dip2px(mContext, 13);
		drawable.setBounds(0, 0, size, size);
		mGroupBuySpan = new VerticalImageSpan(drawable);

		drawable = mContext.getResources().getDrawable(R.drawable.ebussiness_ptnew_flag);
		drawable.setBounds(0, 0, size, size);
		mSpellGroupBuySpan = new VerticalImageSpan(drawable);

		drawable = mContext.getResources().getDrawable(R.drawable.ebussiness_ms_flag);
		drawable.setBounds(0, 0, size, size);
		mSpikedSpan = new VerticalImageSpan(drawable);

		drawable = mContext.getResources().getDrawable(R.drawable.ebussiness_sl_flag);
		drawable.setBounds(0, 0, size, size);
		mBussinessSpan = new VerticalImageSpan(drawable);
	}



	/**
	 * Maps a raw template id to a layout and its holder. Unknown ids, and known templates without
	 * a case, get the empty placeholder, so onBindViewHolder's casts always meet the holder built
	 * for the same template.
	 */
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		RecyclerView.ViewHolder templateItemHolder = null;
		// getType returns null for an id that matches no enum constant. That case takes the else
		// branch further down and gets the same empty layout as the default case.
		EBussinessTemplateType templateType = EBussinessTemplateType.getType(viewType);
		OLog.e("=======Home========SHOPHEAD===templateType=" + templateType);
		if (templateType != null)
		{
			View templateItemView;
			switch (templateType)
			{
				case PAINBUY_SHOP_TIME_ITEM:
					OLog.e("=======Home========PAINBUY_SHOP_TIME_ITEM====");
					// Inflated with a null parent like every other row, so the root's layout
					// attributes from the XML do not apply.
					templateItemView = mInflater.inflate(R.layout.spell_group_list_head_item, null);
					templateItemHolder = new SpellGroupShopTimeHolder(templateItemView);
					break;
				case PAINBUY_SHOP_ITEM:
					OLog.e("=======Home========PAINBUY_SHOP_ITEM====");
					templateItemView = mInflater.inflate(R.layout.ebussiness_panic_buying_new_list_item, null);
					templateItemHolder = new PainBuyShopProListItemViewHolder(templateItemView);
					break;
				case SPELLGROUP_SHOP_ITEM:
					OLog.e("=======Home========SPELLGROUP_SHOP_ITEM====");
					templateItemView = mInflater.inflate(R.layout.ebussiness_template_spellgroup_shop_item, null);
					templateItemHolder = new SpellGroupShopProListItemViewHolder(mContext, templateItemView);
					break;
				case GROUPBUY_SHOP_ITEM:
					OLog.e("=======Home========GROUPBUY_SHOP_ITEM====");
					templateItemView = mInflater.inflate(R.layout.ebussiness_template_groupbuy_shop_item, null);
					templateItemHolder = new GroupBuyShopProListItemViewHolder(mContext, templateItemView);
					break;
				case SHOPPROLISTITEM:
					OLog.e("=======Home========SHOPPROLISTITEM====");
					templateItemView = mInflater.inflate(R.layout.ebussiness_template_prolist_modeitem, null);
					templateItemHolder = new ShopProListItemViewHolder(mContext, templateItemView);
					break;
				// Both list tab templates share one layout and holder; the row only hosts
				// floatTabView.
				case BUSSLIST_SHOPTAB:
				case PROLIST_SHOPTAB:
					OLog.e("=======Home========PROLIST_SHOPTAB、BUSSLIST_SHOPTAB====");
					templateItemView = mInflater.inflate(R.layout.ebussiness_template_all_shopprolist_tab, null);
					templateItemHolder = new BussProListTabHolder(mContext, templateItemView);
					break;
				case PAINBUY_SHOP_CONDITION:
					OLog.e("=======Home========PAINBUY_SHOP_CONDITION====");
					templateItemView = mInflater.inflate(R.layout.ebussiness_template_panicbuy_shop_condition, null);
					templateItemHolder = new PanicBuyShopConditionHolder(mContext, templateItemView);
					break;
				case SPELLGROUP_SHOPTAB:
					OLog.e("=======Home========SPELLGROUP_SHOPTAB====");
					templateItemView = mInflater.inflate(R.layout.ebussiness_template_spellgroup_shoptab, null);
					templateItemHolder = new SpellGroupShopTabHolder(mContext, templateItemView);
					break;
				case SPELLGROUP_SHOPTAB_SPACE:
					OLog.e("=======Home========SPELLGROUP_SHOPTAB_SPACE====");
					templateItemView = mInflater.inflate(R.layout.ebussiness_template_spellgroup_shoptab_space, null);
					templateItemHolder = new SpellGroupShopTabSpaceHolder(mContext, templateItemView);
					break;
				// Shop rows made by caluteFloorList from a shop list floor's shot entries, one
				// shop per row.
				case DBUSSLISTITEM:
					OLog.e("=======Home========DBUSSLISTITEM====");
					templateItemView = mInflater.inflate(R.layout.ebussiness_merchant_list_item, null);
					templateItemHolder = new DMerchantListItemHolder(templateItemView);
					break;
				// Two-cell product rows made by caluteFloorList from the hot list. They share
				// their layout with SHOPPROLISTITEM but handle taps themselves.
				case DPROLISTITEM:
					OLog.e("=======Home========DPROLISTITEM====");
					templateItemView = mInflater.inflate(R.layout.ebussiness_template_prolist_modeitem, null);
					templateItemHolder = new DProListItemViewHolder(mContext, templateItemView);
					break;
				// The sort bar above the liked products. Its holder reads homeResultBean in its
				// constructor, which refreshHomeData makes safe by only adding this row when the
				// bean is non-null.
				case SHOPCONDITION:
					OLog.e("=======Home========SHOPCONDITION====");
					templateItemView = mInflater.inflate(R.layout.ebussiness_template_prolist_condition, null);
					templateItemHolder = new ShopHeadConditionHolder(mContext, templateItemView);
					break;
				case SHOPHEAD:
					OLog.e("=======Home========SHOPHEAD====");
					templateItemView = mInflater.inflate(R.layout.ebussiness_template_shophead, null);
					templateItemHolder = new ShopHeadViewHolder(mContext, templateItemView);
					break;
				case SHOPPIC:
					OLog.e("=======Home========SHOPPIC====");
					templateItemView = mInflater.inflate(R.layout.ebussiness_template_shoppic, null);
					templateItemHolder = new ShopPicViewHolder(mContext, templateItemView);
					break;
				case SHOPPROLIST:
					OLog.e("=======Home========SHOPPROLIST====");
					templateItemView = mInflater.inflate(R.layout.ebussiness_template_prolist, null);
					templateItemHolder = new ShopProListViewHolder(mContext, templateItemView);
					break;
				case ShortCut:
					OLog.e("=======Home========ShortCut====");
					templateItemView = mInflater.inflate(R.layout.merchant_item_type_scoller, null);
					templateItemHolder = new ShortCutViewHolder(templateItemView);
					break;
				case Single:
					OLog.e("=======Home========Single====");
					templateItemView = mInflater.inflate(R.layout.ebussiness_template_single, null);
					templateItemHolder = new SingleViewHolder(mContext, templateItemView);
					break;
				case L3R3:
					OLog.e("=======Home========L3R3====");
					templateItemView = mInflater.inflate(R.layout.ebussiness_template_leftthreerightthree, null);
					templateItemHolder = new L3R3ViewHolder(mContext, templateItemView);
					break;
				case T2B3:
					OLog.e("=======Home========T2B3====");
					templateItemView = mInflater.inflate(R.layout.ebussiness_template_toptwobottomthree, null);
					templateItemHolder = new T2B3ViewHolder(mContext, templateItemView);
					break;
				case T1B4:
					OLog.e("=======Home========T1B4====");
					templateItemView = mInflater.inflate(R.layout.ebussiness_template_toponebottomfour, null);
					templateItemHolder = new T1B4ViewHolder(mContext, templateItemView);
					break;
				case BussinessList:
					OLog.e("=======Home========BussinessList====");
					templateItemView = mInflater.inflate(R.layout.ebussiness_template_bussinesslist, null);
					templateItemHolder = new BussinessListViewHolder(mContext, templateItemView);
					break;
				case ProductList:
					OLog.e("=======Home========ProductList====");
					templateItemView = mInflater.inflate(R.layout.ebussiness_template_prolist, null);
					templateItemHolder = new ProListViewHolder(mContext, templateItemView);
					break;
				case AssembleList:
					OLog.e("=======Home========AssembleList====");
					templateItemView = mInflater.inflate(R.layout.ebussiness_template_assemblelist, null);
					templateItemHolder = new AssembleListViewHolder(mContext, templateItemView);
					break;
				case SpikeList:
					OLog.e("=======Home========SpikeList====");
					templateItemView = mInflater.inflate(R.layout.ebussiness_template_spikelist, null);
					templateItemHolder = new SpikeListViewHolder(mContext, templateItemView);
					break;
				case AutoTransLR:
					OLog.e("=======Home========AutoTransLR====");
					templateItemView = mInflater.inflate(R.layout.ebussiness_template_autotranslr, null);
					templateItemHolder = new AutoTransLRViewHolder(mContext, templateItemView);
					// Registered so that startTimer and stopTimer can drive this pager; the list
					// keeps every holder created, bound or not.
					autoTransLRViewHolders.add((AutoTransLRViewHolder) templateItemHolder);
					break;
				case AutoTransTB:
					OLog.e("=======Home========AutoTransTB====");
					templateItemView = mInflater.inflate(R.layout.ebussiness_template_autotranstb, null);
					templateItemHolder = new AutoTransTBViewHolder(mContext, templateItemView);
					break;
				case Ad:
					OLog.e("=======Home========Ad====");
					templateItemView = mInflater.inflate(R.layout.ebussiness_public_item_balance_ad_layout, null);
					templateItemHolder = new AdViewHolder(mContext, templateItemView);
					break;
				case DotLine:
					OLog.e("=======Home========DotLine====");
					templateItemView = mInflater.inflate(R.layout.ebussiness_template_line, null);
					templateItemHolder = new DotLineViewHolder(mContext, templateItemView);
					break;
				case SolidLine:
					OLog.e("=======Home========SolidLine====");
					templateItemView = mInflater.inflate(R.layout.ebussiness_template_line, null);
					templateItemHolder = new LineViewHolder(mContext, templateItemView);
					break;
				case OneBigTwoSmall:
					OLog.e("=======Home========OneBigTwoSmall====");
					templateItemView = mInflater.inflate(R.layout.eb_product_item_mode_1, null);
					templateItemHolder = new OneBigTwoSmallHolder(templateItemView);
					break;
				case OneBigTwoSmallNoTxt:
					OLog.e("=======Home========OneBigTwoSmallNoTxt====");
					templateItemView = mInflater.inflate(R.layout.eb_product_item_mode_3, null);
					templateItemHolder = new OneBigTwoSmallHolderNoTxt(templateItemView);
					break;
				case TwoSmallOneBig:
					OLog.e("=======Home========TwoSmallOneBig====");
					templateItemView = mInflater.inflate(R.layout.eb_product_item_mode_2, null);
					templateItemHolder = new TwoSmallOneBigHolder(templateItemView);
					break;
				case TwoSmallOneBigNoTxt:
					OLog.e("=======Home========TwoSmallOneBigNoTxt====");
					templateItemView = mInflater.inflate(R.layout.eb_product_item_mode_4, null);
					templateItemHolder = new TwoSmallOneBigHolderNoTxt(templateItemView);
					break;
				case TwoLineEightPic:
					OLog.e("=======Home========TwoLineEightPic====");
					templateItemView = mInflater.inflate(R.layout.eb_product_item_mode_5, null);
					templateItemHolder = new TwoLineEightPicHolder(templateItemView);
					break;
				case TwoLineEightPicNoTxt:
					OLog.e("=======Home========TwoLineEightPicNoTxt====");
					// Reuses the eight-picture layout; the no-text holder differs only in passing
					// mode 0 instead of 1 to FindProductTwoEightAdapter.
					templateItemView = mInflater.inflate(R.layout.eb_product_item_mode_5, null);
					templateItemHolder = new TwoLineEightPicHolderNoTxt(templateItemView);
					break;
				case TxtLeftPicRight:
					OLog.e("=======Home========TxtLeftPicRight====");
					templateItemView = mInflater.inflate(R.layout.eb_product_item_shoppe_type, null);
					templateItemHolder = new TxtLeftPicRightHolder(templateItemView);
					break;
				case TxtRightPicLeft:
					OLog.e("=======Home========TxtRightPicLeft====");
					// Same layout as TxtLeftPicRight. The holder passes type 1 instead of 0 to
					// ProductModeShopCartItemAdapter, which decides the picture side.
					templateItemView = mInflater.inflate(R.layout.eb_product_item_shoppe_type, null);
					templateItemHolder = new TxtRightPicLeftHolder(templateItemView);
					break;
				case ThreePicInLine:
					OLog.e("=======Home========ThreePicInLine====");
					templateItemView = mInflater.inflate(R.layout.eb_product_item_mode_6, null);
					templateItemHolder = new ThreePicInLineHolder(templateItemView);
					break;
				case MODE8TwoPic:
					OLog.e("=======Home========MODE8TwoPic====");
					templateItemView = mInflater.inflate(R.layout.eb_product_item_mode_8, null);
					templateItemHolder = new Mode8TwoPicHolder(templateItemView);
					break;
				case Cutome:
					OLog.e("=======Home========Cutome====");
					templateItemView = mInflater.inflate(R.layout.ebussiness_template_custome, null);
					templateItemHolder = new CustomeViewHolder(mContext, templateItemView);
					break;
				case EMPTY_SPACE:
					OLog.e("=======Home========EMPTY_SPACE====");
					templateItemView = mInflater.inflate(R.layout.recruit_main_foot, null);
					templateItemHolder = new EmptySpaceItemHolder(templateItemView);
					break;
				default:
					OLog.e("=======Home========default====");
					templateItemView = mInflater.inflate(R.layout.csl_item_tab_home_empty, null);
					// Any other enum constant lands here and shows the empty layout;
					// onBindViewHolder's default case binds nothing for it.
					templateItemHolder = new EmptyViewHolder(mContext, templateItemView);
					break;
			}
		}
		else
		{
			View templateItemView = mInflater.inflate(R.layout.csl_item_tab_home_empty, null);
			templateItemHolder = new EmptyViewHolder(mContext, templateItemView);
		}
		return templateItemHolder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
	{
		// The position must be inside mFloorList. After refreshHomeData the caller has to notify,
		// or RecyclerView can ask for positions from the old count.
		EbussinessFloorDataEntity floorDataEntity = mFloorList.get(position);
		EBussinessTemplateType templateType = EBussinessTemplateType.getType(floorDataEntity.getTemplate());
		// The fragments read the first visible child's tag as its adapter position to decide when
		// the float views are pinned.
		holder.itemView.setTag(position);
		// The casts rely on onCreateViewHolder having built the holder for the same template. An
		// unknown template got the empty placeholder, which binds nothing.
		if (templateType != null)
		{
			switch (templateType)
			{
				case PAINBUY_SHOP_TIME_ITEM:
					// Kept so the once-a-second timeRefresh can tick its countdown.
					spellGroupShopTimeHolder = (SpellGroupShopTimeHolder) holder;
					// refreshData reads bean.starttime right away, so the activity product
					// attached in refreshHomeData must be non-null.
					spellGroupShopTimeHolder.refreshData(floorDataEntity.getActivityProItem());
					break;
				case PAINBUY_SHOP_ITEM:
					((PainBuyShopProListItemViewHolder) holder).refreshData(floorDataEntity.getActivityProItem());
					break;
				case SPELLGROUP_SHOP_ITEM:
					((SpellGroupShopProListItemViewHolder) holder).refreshData(floorDataEntity.getActivityProItem());
					break;
				case GROUPBUY_SHOP_ITEM:
					((GroupBuyShopProListItemViewHolder) holder).refreshData(floorDataEntity.getActivityProItem());
					break;
				case SHOPPROLISTITEM:
					((ShopProListItemViewHolder) holder).refreshData(floorDataEntity.getProList());
					break;
				case BUSSLIST_SHOPTAB:
				case PROLIST_SHOPTAB:
					// The tab holders only host the float tab view; the fragments check these fields
					// before moving it.
					bussProListTabHolder = (BussProListTabHolder) holder;
					break;
				case PAINBUY_SHOP_CONDITION:
					panicBuyShopConditionHolder = (PanicBuyShopConditionHolder) holder;
					// This row is only added while homeResultBean has an expansion.
					panicBuyShopConditionHolder.refreshData(homeResultBean.getExpansion().type, homeResultBean.getExpansion().times);
					break;
				case SPELLGROUP_SHOPTAB:
					// Kept so that addTabFloatView can fall back to this row when no product or
					// shop list tab row has been bound.
					spellGroupShopTabHolder = (SpellGroupShopTabHolder) holder;
					break;
				case SPELLGROUP_SHOPTAB_SPACE:
					((SpellGroupShopTabSpaceHolder) holder).refreshData();
					break;
				case DBUSSLISTITEM:
					((DMerchantListItemHolder) holder).refreshData(floorDataEntity.getBussinessItemList());
					break;
				case DPROLISTITEM:
					((DProListItemViewHolder) holder).refreshData(floorDataEntity.getProItemList());
					break;
				case SHOPCONDITION:
					((ShopHeadConditionHolder) holder).refreshData();
					break;
				case SHOPHEAD:
					((ShopHeadViewHolder) holder).refreshData();
					break;
				case SHOPPIC:
					((ShopPicViewHolder) holder).refreshData();
					break;
				case SHOPPROLIST:
					((ShopProListViewHolder) holder).refreshData();
					break;
				case ShortCut:
					// Kept in a field so the current shortcut row can be reached after binding.
					// getMenu() is non-null here because the row is only added for a non-empty
					// menu.
					shortCutViewHolder = (ShortCutViewHolder) holder;
					shortCutViewHolder.initData(homeResultBean.getMenu());
					break;
				case Single:
					((SingleViewHolder) holder).refreshData(floorDataEntity);
					break;
				case L3R3:
					((L3R3ViewHolder) holder).refreshData(floorDataEntity);
					break;
				case T2B3:
					((T2B3ViewHolder) holder).refreshData(floorDataEntity);
					break;
				case T1B4:
					((T1B4ViewHolder) holder).refreshData(floorDataEntity);
					break;
				case BussinessList:
					((BussinessListViewHolder) holder).refreshData(floorDataEntity);
					break;
				case ProductList:
					((ProListViewHolder) holder).refreshData(floorDataEntity);
					break;
				case AssembleList:
					// Kept so that timeRefresh can refresh the banner's remaining times every
					// second; the most recently bound assemble row wins.
					assembleListViewHolder = (AssembleListViewHolder) holder;
					assembleListViewHolder.refreshData(floorDataEntity);
					break;
				case SpikeList:
					// Kept for timeRefresh, which recomputes this row's time-left text from the
					// spike data stored in its tag.
					spikeListViewHolder = (SpikeListViewHolder) holder;
					spikeListViewHolder.refreshData(floorDataEntity);
					break;
				case AutoTransLR:
					((AutoTransLRViewHolder) holder).refreshData(floorDataEntity);
					break;
				case AutoTransTB:
					((AutoTransTBViewHolder) holder).refreshData(floorDataEntity);
					break;
				case Ad:
					// Kept for startTimer and stopTimer, which drive the banner's auto scroll.
					adViewHolder = (AdViewHolder) holder;
					adViewHolder.initData();
					break;
				case OneBigTwoSmall:
					((OneBigTwoSmallHolder) holder).refreshData(floorDataEntity);
					break;
				case OneBigTwoSmallNoTxt:
					((OneBigTwoSmallHolderNoTxt) holder).refreshData(floorDataEntity);
					break;
				case TwoSmallOneBig:
					((TwoSmallOneBigHolder) holder).initData(floorDataEntity);
					break;
				case TwoSmallOneBigNoTxt:
					((TwoSmallOneBigHolderNoTxt) holder).initData(floorDataEntity);
					break;
				case TwoLineEightPic:
					((TwoLineEightPicHolder) holder).initData(floorDataEntity);
					break;
				case TwoLineEightPicNoTxt:
					((TwoLineEightPicHolderNoTxt) holder).initData(floorDataEntity);
					break;
				case TxtLeftPicRight:
					((TxtLeftPicRightHolder) holder).initData(floorDataEntity);
					break;
				case TxtRightPicLeft:
					((TxtRightPicLeftHolder) holder).initData(floorDataEntity);
					break;
				case ThreePicInLine:
					((ThreePicInLineHolder) holder).initData(floorDataEntity);
					break;
				case MODE8TwoPic:
					((Mode8TwoPicHolder) holder).refreshData(floorDataEntity);
					break;
				case Cutome:
					// A floor without module data passes null, and CustomeViewHolder then leaves
					// its current tiles in place instead of clearing them.
					EbussinessFloorModuleDataEntity moduleData = floorDataEntity.getModule_data();
					((CustomeViewHolder) holder).refreshData(moduleData == null ? null : moduleData.getData());
					break;
				case EMPTY_SPACE:
					((EmptySpaceItemHolder) holder).refreshData(floorDataEntity);
					break;
				// The line rows are drawn in their constructors, and the empty placeholder shows
				// nothing.
				default:
					break;
			}
		}
	}

	@Override
	public int getItemViewType(int position)
	{
		// The raw template id, mapped back by EBussinessTemplateType.getType in onCreateViewHolder.
		return mFloorList.get(position).getTemplate();
	}

	@Override
	public int getItemCount()
	{
		// A null list counts as zero rows. In practice refreshHomeData always leaves a list, at
		// least an empty one.
		return mFloorList == null ? 0 : mFloorList.size();
	}

	/**
	 * 导航间隔高度
	 */
	class SpellGroupShopTabSpaceHolder extends RecyclerView.ViewHolder {

		/**
		 * Spacer above the group-buy tab row; its height comes entirely from the layout, so there
		 * is nothing to bind.
		 */
		public SpellGroupShopTabSpaceHolder(Context context, View itemView) {
			super(itemView);
		}

		public void refreshData() {
		}
	}

    /**
     * 限时购
     */
    class SpellGroupShopTimeHolder extends RecyclerView.ViewHolder {
        /**
         * The product whose times drive this countdown, stored by refreshData so that refreshTime
         * can recompute from it each second.
         */
        EbActivityProdListBean ebActivityProdListBean;
        TextView mTimeTv;

        public SpellGroupShopTimeHolder(View itemView) {
            super(itemView);
            mTimeTv = (TextView) itemView.findViewById(R.id.time_tv);
        }

        public void refreshData(EbActivityProdListBean bean) {
            ebActivityProdListBean=bean;
            // starttime and endtime are in seconds, so they are scaled to milliseconds before
            // being compared with the clock. Both scale in long arithmetic because of the 1000L
            // factor.
            if (System.currentTimeMillis() < bean.starttime * 1000L) {//未开始
                countTimer(bean, 1);
                mTimeTv.setVisibility(View.VISIBLE);
            } else if (System.currentTimeMillis() > bean.endtime * 1000L) {//结束
                // After the end the text is hidden and no countdown is written, but timeRefresh
                // keeps calling in and getting the same result.
                mTimeTv.setVisibility(View.GONE);
            } else {
                //进行中
                countTimer(bean, 0);
                mTimeTv.setVisibility(View.VISIBLE);
            }
        }

        public void refreshTime(){
            // Requires refreshData to have run once; timeRefresh reaches this holder only after
            // onBindViewHolder has stored and filled it.
            refreshData(ebActivityProdListBean);
        }

        /**
         * Writes hours, minutes and seconds as zero-padded parts, counting to endtime when start
         * is 0 and to starttime otherwise. For example, 3725 s gives 01:02:05.
         */
        private void countTimer(EbActivityProdListBean bean, int start) {
            if (start == 0) {
                // Integer division drops the fraction of a second, and hours are not wrapped at
                // 24: 90000 s shows as 25:00:00.
                int second1 = (int) ((bean.endtime*1000L- System.currentTimeMillis()) / 1000L);
                int hour = second1 / 60 / 60;
                int min1 = (second1 % (60 * 60)) / 60;
                int sec1 = second1 % 60;
                String hourst = hour < 10 ? "0" + hour : "" + hour;
                String minst = min1 < 10 ? "0" + min1 : "" + min1;
                String secst = sec1 < 10 ? "0" + sec1 : "" + sec1;
                mTimeTv.setText("本场剩余时长" + hourst + ":" + minst + ":" + secst);
            } else {
                int second1 = (int) ((bean.starttime*1000L- System.currentTimeMillis()) / 1000L);
                int hour = second1 / 60 / 60;
                int min1 = (second1 % (60 * 60)) / 60;
                int sec1 = second1 % 60;
                String hourst = hour < 10 ? "0" + hour : "" + hour;
                String minst = min1 < 10 ? "0" + min1 : "" + min1;
                String secst = sec1 < 10 ? "0" + sec1 : "" + sec1;
                mTimeTv.setText("本场距开始时长" + hourst + ":" + minst + ":" + secst);
            }
        }

    }

    /**
     * The sort bar for the liked products: three texts report their index through
     * typeScreenCallBack, and refreshData underlines and colours the one matching typeItemStatus.
     */
    class ShopHeadConditionHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.btn_more)
        View btnMoreView;

        @BindView(R.id.pad_view)
        View padView;

        @BindView(R.id.recommend_tv_layout)
        RelativeLayout recommendLayout;     // 推荐布局

        @BindView(R.id.recommend_tv)
        TextView recommendTv;       // 推荐

        @BindView(R.id.volume_tv_layout)
        RelativeLayout saleNumLayout;     // 销售量布局

        @BindView(R.id.volume_tv)
        TextView saleNumTv;      // 销售量

        @BindView(R.id.distance_tv_layout)
        RelativeLayout priceLevelLayout;     // 价格等级布局

        @BindView(R.id.distance_tv)
        TextView priceLevelTv;      // 价格等级

        @BindView(R.id.recommend_tv_view)
        View recommendView;

        @BindView(R.id.volume_tv_view)
        View saleNumView;

        @BindView(R.id.distance_tv_view)
        View priceLevelView;

        int defColor, selColor;


        public ShopHeadConditionHolder(Context context, View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            btnMoreView.setVisibility(View.GONE);
            // Both colours come from the current skin when the holder is created, so a skin change
            // reaches new rows only.
            defColor = SkinUtils.getInstance().getContentTabDColor();
            selColor = SkinUtils.getInstance().getContentTabColor();
            padView.setVisibility(View.VISIBLE);
            // getShop() is read on a non-null homeResultBean, guaranteed because refreshHomeData
            // only adds this row when the bean exists. The more button stays hidden unless the
            // shop has a non-blank shopid.
            if(homeResultBean.getShop()!=null){
                if(!StringUtils.isNullWithTrim(homeResultBean.getShop().shopid)){
                    btnMoreView.setVisibility(View.VISIBLE);
                }
            }
            // The click checks the shop again when it happens, so it follows the bean most
            // recently set by refreshHomeData, not the one seen at creation.
            btnMoreView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //  查看更多商品跳转到商品列表
                    if(homeResultBean.getShop()!=null){
                        if(!StringUtils.isNullWithTrim(homeResultBean.getShop().shopid)){
                            EbussinessShopListActivity.launchActivity(mContext,homeResultBean.getShop().shopid,0);
                        }
                    }
                }
            });

            // 推荐
            recommendTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {    // 推荐
                    // Reports 0 and changes nothing itself; the listener decides whether to set
                    // typeItemStatus and rebind. Without a listener the tap is ignored.
                    if (typeScreenCallBack != null) {
                        typeScreenCallBack.onScreenTypeListener(0);
                    }
                }
            });

            // 销售量
            saleNumTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (typeScreenCallBack != null) {
                        typeScreenCallBack.onScreenTypeListener(1);
                    }
                }
            });

            priceLevelTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (typeScreenCallBack != null) {
                        typeScreenCallBack.onScreenTypeListener(2);
                    }
                }
            });
        }

        public void refreshData() {
            // The last argument in both calls is the selected tab; the other two are cleared. A
            // status outside 0–2 hits no case, so the row keeps its previous look.
            switch (typeItemStatus) {
                case 0:     // 推荐
                    setTypeTitleVisible(saleNumView, priceLevelView, recommendView);
                    setTypeTitleColor(saleNumTv, priceLevelTv, recommendTv);
                    break;
                case 1:
                    setTypeTitleVisible(recommendView, priceLevelView, saleNumView);
                    setTypeTitleColor(recommendTv, priceLevelTv, saleNumTv);
                    break;
                case 2:
                    setTypeTitleVisible(saleNumView, recommendView, priceLevelView);
                    setTypeTitleColor(saleNumTv, recommendTv, priceLevelTv);
                    break;
            }
        }

        private void setTypeTitleVisible(View index0, View index1, View index2) {
            //  隐藏
            index0.setVisibility(View.GONE);
            index1.setVisibility(View.GONE);
            //  显示
            index2.setVisibility(View.VISIBLE);
            index2.setBackgroundColor(selColor);
            int drawablePadding = DensityUtils.dip2px(mContext, 5.0F);
            // The price text always carries an arrow: the neutral icon while sorting by recommend
            // or sales, and an up or down arrow from order while sorting by price.
            if(typeItemStatus !=2){
                // 推荐 和销售量
                Resources res=mContext.getResources();
                Drawable price=res.getDrawable(R.drawable.one_shopping_main_nocheck);
                // Bounds come from the drawable's minimum size, because setCompoundDrawables draws
                // with whatever bounds the drawable already has.
                price.setBounds(0, 0, price.getMinimumWidth(), price.getMinimumHeight());
                priceLevelTv.setCompoundDrawables(null, null, price, null);
                priceLevelTv.setCompoundDrawablePadding(drawablePadding);
            }else {
                // 价格
                if (order==1){
                    Resources res=mContext.getResources();
                    Drawable price=res.getDrawable(R.drawable.one_shopping_main_up);
                    price.setBounds(0, 0, price.getMinimumWidth(), price.getMinimumHeight());
                    priceLevelTv.setCompoundDrawables(null, null, price, null);
                    priceLevelTv.setCompoundDrawablePadding(drawablePadding);
                }else {
                    Resources res=mContext.getResources();
                    Drawable price=res.getDrawable(R.drawable.one_shopping_main_down);
                    price.setBounds(0, 0, price.getMinimumWidth(), price.getMinimumHeight());
                    priceLevelTv.setCompoundDrawables(null, null, price, null);
                    priceLevelTv.setCompoundDrawablePadding(drawablePadding);
                }
            }
        }

        /**
         * index2 is the selected text; the other two fall back to the default tab colour.
         */
        private void setTypeTitleColor(TextView index0, TextView index1, TextView index2) {
            index0.setTextColor(defColor);
            index1.setTextColor(defColor);
            index2.setTextColor(selColor);
        }
    }

    /**
     * Shop photo strip: a four-column grid of at most four pictures, with a more button that opens
     * every shop picture in the photo viewer.
     */
    public class ShopPicViewHolder extends RecyclerView.ViewHolder {
        public GridView mGridView;
        public EbussinessShopPicGridAdapter adapter;
        public List<EbussinessShopPicEntity> oneShoppingBeanList;
        public HomeModularTitlerView homeModularTitlerView;

        public ShopPicViewHolder(Context context, View view) {
            super(view);
            homeModularTitlerView = (HomeModularTitlerView) view.findViewById(R.id.home_moudular_title);
            homeModularTitlerView.showMoreBtn();
            homeModularTitlerView.hideTips();
            homeModularTitlerView.setTitle("商家相册");
            homeModularTitlerView.setDescription("");
            // The viewer gets every URL in getShop_pic(), not only the four shown, and starts at
            // index 0. The list must be non-null at tap time.
            homeModularTitlerView.setMoreClickCallBack(new HomeModularTitlerView.MoreCallBack() {
                @Override
                public void onClick() {
                    List<String> imgUrls=new ArrayList<>();
                    for (EbussinessShopPicEntity entity:homeResultBean.getShop_pic()){
                        imgUrls.add(entity.getPicture());
                    }
                    MerchantPhotosActivity.launchMerchantPhotosActivity(mContext,imgUrls.toArray(new String[imgUrls.size()]),0);
                }
            });
            this.mGridView = (GridView) view.findViewById(R.id.oneshop_gridView);
            // Four columns, matching the cap of four pictures in refreshData, so the grid never
            // needs a second row.
            this.mGridView.setNumColumns(4);

            oneShoppingBeanList = new ArrayList<EbussinessShopPicEntity>();
            adapter = new EbussinessShopPicGridAdapter(context, oneShoppingBeanList);
            this.mGridView.setAdapter(adapter);
        }

        public void refreshData() {
            if(homeResultBean!=null){
                if(homeResultBean.getShop_pic()!=null&&!homeResultBean.getShop_pic().isEmpty()){
                    oneShoppingBeanList.clear();
                    int size=homeResultBean.getShop_pic().size();
                    // Caps the grid at four: seven pictures show the first four. A null or empty
                    // list leaves the grid as it was.
                    if(size>4){
                        size=4;
                    }
                    for (int i=0;i<size;i++){
                        oneShoppingBeanList.add(homeResultBean.getShop_pic().get(i));
                    }
                    // The grid adapter holds oneShoppingBeanList itself, so refilling that list
                    // and notifying is enough, with no new adapter.
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Group-buy activity row. It shows product, shop, group type and price, and its button state
     * follows the activity's times and stock through setBtn and a per-row countdown timer.
     */
    public class SpellGroupShopProListItemViewHolder extends RecyclerView.ViewHolder {
        TextView titleTv;
        TextView numTv;
        TextView priceTv;
        TextView originalPriceTv;
        ImageView imgIv;
        TextView btnTv;
        RelativeLayout btnRl;
        ImageView shopImgIv;
        TextView shopNameTv;
        TextView groupTypeLabelTv;

        public SpellGroupShopProListItemViewHolder(Context context, View itemView) {
            super(itemView);
            titleTv = (TextView) itemView.findViewById(R.id.title_tv);
            numTv = (TextView) itemView.findViewById(R.id.num_tv);
            priceTv = (TextView) itemView.findViewById(R.id.price_tv);
            originalPriceTv = (TextView) itemView.findViewById(R.id.original_price_tv);
            imgIv = (ImageView) itemView.findViewById(R.id.img_iv);
            btnTv = (TextView) itemView.findViewById(R.id.btn_tv);
            btnRl = (RelativeLayout) itemView.findViewById(R.id.btn_rl);
            shopImgIv = (ImageView) itemView.findViewById(R.id.spellgroup_shop_icon);
            shopNameTv = (TextView) itemView.findViewById(R.id.spellgroup_shop_name);
            groupTypeLabelTv = (TextView) itemView.findViewById(R.id.spellgroup_type_label);
            // Both listeners are the adapter's values at creation time; later setter calls do not
            // reach this holder.
            btnRl.setOnClickListener(mActivityGroupBtnListen);
            itemView.setOnClickListener(mOnActivityGroupItemClickListener);
        }

        public void refreshData(EbActivityProdListBean data) {
            // A null product leaves the row showing its previous contents.
            if (data != null) {
                numTv.setText("已团" + data.totalMember + "件");
                groupTypeLabelTv.setBackgroundResource(R.drawable.shop_send_flag_shape);
                // The cast needs shop_send_flag_shape to be a shape drawable, which inflates as a
                // GradientDrawable; only its fill colour is changed here.
                GradientDrawable typeLabelDrawable = (GradientDrawable) groupTypeLabelTv.getBackground();
                typeLabelDrawable.setColor(Color.parseColor("#FEEAEB"));
                groupTypeLabelTv.setTextColor(Color.parseColor("#FF5660"));
                groupTypeLabelTv.setText(getGroupTypeLabel(data.group_type));
                // Price sizes 18, 13 and 13 are passed on to PriceUtil.formatPriceSizeMoney, which
                // shapes the price text.
                priceTv.setText(PriceUtil.formatPriceSizeMoney(mContext, data.price, 18, 13, 13));
                String priceString = MoneysymbolUtils.getComponMoneysybolValue(NumberDisplyFormat.showPrice(data.oldPrice));
                originalPriceTv.setText("原价:" + priceString);
                titleTv.setText(data.name);
                BitmapManager.get().display(imgIv, data.picture);
                setBtn(data, btnRl, btnTv);
                shopNameTv.setText(data.shopname);
                BitmapManager.get().display(shopImgIv, data.logos);
                // Both listeners read the product back from R.id.selected_item, so each bind must
                // refresh these tags, or a recycled row would report an older product.
                btnRl.setTag(R.id.selected_item, data);
                itemView.setTag(R.id.selected_item, data);
            }
        }

        private void setBtn(final EbActivityProdListBean data, RelativeLayout btn, TextView btnName) {
            // The checks run in a fixed order. An ended activity shows "over" even with stock
            // left, and sold-out beats not-started, so one still waiting with zero stock shows
            // "sold out".
            if (System.currentTimeMillis() > (data.endtime * 1000L)) {
                rectangBgDrawable = GradientDrawableUtils.getRectangleShapDrawable(mD9, 0, 0, 0, 0, mRadio, mRadio, mRadio, mRadio);
                btn.setBackgroundDrawable(rectangBgDrawable);
                btnName.setCompoundDrawables(null, null, null, null);
                btnName.setText(mContext.getString(R.string.spell_group_over));
                // btnstatus records the state drawn: 0 over, 1 sold out, 2 remind, 3 cancel
                // reminder, 4 in progress. The data object carries it to the button listener.
                data.btnstatus = 0;//按钮状态
            } else if (data.onhand <= 0) {
                // Sold out still starts a countdown, so the button is redrawn when the start or
                // end time passes.
                rectangBgDrawable = GradientDrawableUtils.getRectangleShapDrawable(mD9, 0, 0, 0, 0, mRadio, mRadio, mRadio, mRadio);
                btn.setBackgroundDrawable(rectangBgDrawable);
                btnName.setText("售罄");
                btnName.setCompoundDrawables(null, null, null, null);
                countTimer(data, btnName, btn);
                data.btnstatus = 1;//按钮状态
            } else if (System.currentTimeMillis() < (data.starttime * 1000L)) {
                // isalert 1 means a reminder already exists, so the grey "cancel reminder" button
                // is shown; otherwise a green button with the bell icon offers one.
                if (data.isalert == 1) {
                    rectangBgDrawable = GradientDrawableUtils.getRectangleShapDrawable(mD9, 0, 0, 0, 0, mRadio, mRadio, mRadio, mRadio);
                    btn.setBackgroundDrawable(rectangBgDrawable);
                    btnName.setCompoundDrawables(null, null, null, null);
                    btnName.setText(mContext.getString(R.string.spell_group_cancel_reminder));
                    data.btnstatus = 3;
                } else {
                    rectangBgDrawable = GradientDrawableUtils.getRectangleShapDrawable(Color.parseColor("#32B16C"), 0, 0, 0, 0, mRadio, mRadio, mRadio, mRadio);
                    btn.setBackgroundDrawable(rectangBgDrawable);
                    btnName.setCompoundDrawables(mDrawable, null, null, null);
                    btnName.setText(mContext.getString(R.string.spell_group_reminder));
                    data.btnstatus = 2;
                }
                countTimer(data, btnName, btn);
            } else {
                // In progress: the countdown runs to endtime, and the button takes the theme
                // colour from ThemeColorUtils.
                countTimer(data, btnName, btn);
                ThemeColorUtils.setBtnBgColor(btn);
                btnName.setCompoundDrawables(null, null, null, null);
                btnName.setText(mContext.getString(R.string.spell_group_ing));
                data.btnstatus = 4;
            }
        }

        /**
         * Starts one LimmittimeCountTimer for the row's text view, counting to the start time if
         * it is still ahead and to the end time otherwise. At zero it calls setBtn again, which
         * redraws the button and may start the next countdown.
         */
        private void countTimer(EbActivityProdListBean datas, final TextView tv, final RelativeLayout btnrl) {
            final EbActivityProdListBean datas2 = datas;
            final TextView tv2 = tv;
            final RelativeLayout btnrl2 = btnrl;
            final String key = datas.id;
            // Milliseconds left. For an activity starting 90 s from now, time is about 90000, and
            // the same timer later restarts toward endtime.
            long time = System.currentTimeMillis() < (datas2.starttime * 1000L) ? (datas2.starttime * 1000L) - System.currentTimeMillis() : (datas2.endtime * 1000L) - System.currentTimeMillis();
            // timerMap is keyed by the TextView, so a recycled row cancels the timer left by the
            // product it showed before, and only one timer drives each view.
            LimmittimeCountTimer counttimer = timerMap.get(tv2);
            if(null != counttimer){
                counttimer.cancel();
            }
            // Counts down by 100 ms steps from time; the new timer replaces the cancelled one in
            // timerMap.
            LimmittimeCountTimer counttimer2 = new LimmittimeCountTimer(time,100);
            counttimer2.start();
            timerMap.put(tv2,counttimer2);
            counttimer2.setHourMinuteSecondCacllBack(new LimmittimeCountTimer.HourMinuteSecondCallBack() {
                public void hourMinuteSecond(String hour, String minute, String second, String id) {
                    // Only a callback for this product id at all-zero hour, minute and second
                    // triggers the redraw. The row redraws using the product and views captured
                    // when the timer started.
                    if (id.equals(key) && "0".equals(hour) && "0".equals(minute) && "0".equals(second)) {
                        setBtn(datas2, btnrl2, tv2);
                    }

                }


            }, key);
        }

        private String getGroupTypeLabel(int type) {
            // Group types 2 to 5 get their own label; type 1, and any value outside 2 to 5, falls
            // back to the ordinary label.
            String typeLabel = "普通团";
            switch (type) {
                case 2:
                    typeLabel = "随机免单团";
                    break;
                case 3:
                    typeLabel = "团长免单";
                    break;
                case 4:
                    typeLabel = "团长返佣团";
                    break;
                case 5:
                    typeLabel = "阶梯团";
                    break;
            }
            return typeLabel;
        }


    }

    /**
     * Panic-buy activity row: image, prices, a sold-share bar with a percentage or a "nearly gone"
     * note, and the same timed button states as the group-buy row.
     */
    public class PainBuyShopProListItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView titleTv;
        TextView priceTv;
        TextView originalPriceTv;
        TextView btnTv;
        TextView scheduleTv;//百分比进度
        TextView finishTv;//商品抢完提示
        RelativeLayout btnRl;
        View root;
        ImageView imgIv;
        TextView lastNumTv;
        LinearLayout buyingLl;
        MagicProgressBar progressBar;

        public PainBuyShopProListItemViewHolder(View view) {
            super(view);
            titleTv = (TextView) view.findViewById(R.id.title_tv);
            root = view.findViewById(R.id.root_ll);
            progressBar = (MagicProgressBar) view.findViewById(R.id.progressbar);
            lastNumTv = (TextView) view.findViewById(R.id.last_num_tv);
            buyingLl = (LinearLayout) view.findViewById(R.id.buying_ll);
            scheduleTv = (TextView) view.findViewById(R.id.schedule_tv);
            finishTv = (TextView) view.findViewById(R.id.finish_tv);
            priceTv = (TextView) view.findViewById(R.id.price_tv);
            originalPriceTv = (TextView) view.findViewById(R.id.original_price_tv);
            imgIv = (ImageView) view.findViewById(R.id.img_iv);
            btnTv = (TextView) view.findViewById(R.id.btn_tv);
            btnRl = (RelativeLayout) view.findViewById(R.id.btn_rl);
            root.setOnClickListener(mOnActivityGroupItemClickListener);
            btnRl.setOnClickListener(mActivityGroupBtnListen);
        }

        public void refreshData(EbActivityProdListBean data) {
            // The product image is a square 29 % of the screen width: 1080 px gives 313 px.
            int width = (int) (DensityUtils.getScreenW(mContext) * 0.29);
            ViewGroup.LayoutParams layoutParams = imgIv.getLayoutParams();
            layoutParams.height = width;
            layoutParams.width = width;
            // setFlags replaces every paint flag, anti-aliasing included, which is why
            // anti-aliasing is switched back on right after the strike-through.
            originalPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中间横线
            originalPriceTv.getPaint().setAntiAlias(true);//抗锯齿
            // total is stock plus sold; the bar and the percentage below are both the sold share
            // of it.
            int total = data.onhand + data.sale_count;
            progressBar.setPercent((float) (data.sale_count * 1.0 / (data.onhand + data.sale_count)));
            BitmapManager.get().display(imgIv, data.picture);
            // Sold share as a percentage, for example 30 sold of 100 gives 30.0.
            double i = data.sale_count * 1.0 / total * 100;
            // Above 70 % the counter and percentage give way to a note: "all gone" once sale_count
            // reaches total, otherwise "nearly gone".
            if (i > 70) {
                buyingLl.setVisibility(View.GONE);
                finishTv.setVisibility(View.VISIBLE);
                if (data.sale_count >= total) {
                    finishTv.setText("商品已抢完");
                } else {
                    finishTv.setText("商品快抢完");
                }

            } else {
                buyingLl.setVisibility(View.VISIBLE);
                finishTv.setVisibility(View.GONE);
                lastNumTv.setText("已抢" + data.sale_count + "件");
                String str = i + "";
                int index = str.indexOf(".");
                // Keeps at most one decimal. 30.0 becomes "30" because the first decimal digit is
                // 0, and 33.333… becomes "33.3".
                if (index > 0 && str.length() >= index + 2) {
                    String pre = str.substring(0, index);
                    String last = str.substring(index + 1, index + 2);
                    if (Integer.parseInt(last) == 0) {
                        str = pre;
                    } else {
                        str = pre + "." + last;
                    }
                }
                scheduleTv.setText(str + "%");
            }
            // Same state order as the group-buy row: over, sold out, not started, in progress;
            // only the in-progress text differs.
            setBtn(data,btnRl,btnTv);
            root.setTag(R.id.selected_item, data);
            btnRl.setTag(R.id.selected_item, data);
            priceTv.setText(PriceUtil.formatPriceSizeMoney(mContext, data.price, 18, 13, 13));
            // The old price runs through showPrice and isHashDeimalPoint before the money symbol
            // is added, so it is formatted differently from the new price above.
            String priceString = MoneysymbolUtils.getComponMoneysybolValue(MathExtendUtil.isHashDeimalPoint(NumberDisplyFormat.showPrice(data.oldPrice)));
            originalPriceTv.setText(priceString);
            titleTv.setText(data.name);

        }
        private void setBtn(final EbActivityProdListBean data, RelativeLayout btn, TextView btnName) {
            // An ended activity wins over stock and reminder state, exactly as in the group-buy
            // row.
            if (System.currentTimeMillis() > (data.endtime * 1000L)) {
                rectangBgDrawable = GradientDrawableUtils.getRectangleShapDrawable(mD9, 0, 0, 0, 0, mRadio, mRadio, mRadio, mRadio);
                btn.setBackgroundDrawable(rectangBgDrawable);
                btnName.setText(mContext.getString(R.string.spell_group_over));
                btnName.setCompoundDrawables(null, null, null, null);
                data.btnstatus = 0;//按钮状态
            } else if (data.onhand <= 0) {
                rectangBgDrawable = GradientDrawableUtils.getRectangleShapDrawable(mD9, 0, 0, 0, 0, mRadio, mRadio, mRadio, mRadio);
                btn.setBackgroundDrawable(rectangBgDrawable);
                btnName.setText("售罄");
                btnName.setCompoundDrawables(null, null, null, null);
                countTimer(data, btnName, btn);
                data.btnstatus = 1;//按钮状态
            } else if (System.currentTimeMillis() < (data.starttime * 1000L)) {
                if (data.isalert == 1) {
                    rectangBgDrawable = GradientDrawableUtils.getRectangleShapDrawable(mD9, 0, 0, 0, 0, mRadio, mRadio, mRadio, mRadio);
                    btn.setBackgroundDrawable(rectangBgDrawable);
                    btnName.setCompoundDrawables(null, null, null, null);
                    btnName.setText(mContext.getString(R.string.spell_group_cancel_reminder));
                    data.btnstatus = 3;
                } else {
                    rectangBgDrawable = GradientDrawableUtils.getRectangleShapDrawable(Color.parseColor("#32B16C"), 0, 0, 0, 0, mRadio, mRadio, mRadio, mRadio);
                    btn.setBackgroundDrawable(rectangBgDrawable);
                    btnName.setCompoundDrawables(mDrawable, null, null, null);
                    btnName.setText(mContext.getString(R.string.spell_group_reminder));
                    data.btnstatus = 2;
                }
                countTimer(data, btnName, btn);
            } else {

                // In progress, the timer counts to endtime, and the button shows the panic-buy
                // text on the theme colour.
                countTimer(data, btnName, btn);
                ThemeColorUtils.setBtnBgColor(btn);
                btnName.setText(mContext.getString(R.string.panic_buying_ing));
                btnName.setCompoundDrawables(null, null, null, null);
                data.btnstatus = 4;
            }
        }

        private void countTimer(EbActivityProdListBean datas, final TextView tv, final RelativeLayout btnrl) {
            final EbActivityProdListBean datas2 = datas;
            final TextView tv2 = tv;
            final RelativeLayout btnrl2 = btnrl;
            final String key = datas.id;
            // The same start-or-end choice as the group-buy countdown; the remaining milliseconds
            // are taken from the clock once, at this call.
            long time = System.currentTimeMillis() < (datas2.starttime * 1000L) ? (datas2.starttime * 1000L) - System.currentTimeMillis() : (datas2.endtime * 1000L) - System.currentTimeMillis();
            // Shares the adapter-wide timerMap with the group-buy rows, keyed by TextView, so the
            // two row kinds never collide on a key.
            LimmittimeCountTimer counttimer = timerMap.get(tv2);
            if(null != counttimer){
                counttimer.cancel();
            }
            LimmittimeCountTimer counttimer2 = new LimmittimeCountTimer(time,100);
            counttimer2.start();
            timerMap.put(tv2,counttimer2);
            counttimer2.setHourMinuteSecondCacllBack(new LimmittimeCountTimer.HourMinuteSecondCallBack() {
                public void hourMinuteSecond(String hour, String minute, String second, String id) {
                    if (id.equals(key) && "0".equals(hour) && "0".equals(minute) && "0".equals(second)) {
                        setBtn(datas2, btnrl2, tv2);
                    }

                }


            }, key);
        }

        @Override
        public void onClick(View v) {
        }
    }


    /**
     * 拼团热门数据
     */
    public class GroupBuyShopProListItemViewHolder extends RecyclerView.ViewHolder  {
        /**
         * Group-buy product row inside the type 3 shop listing. Tapping the cart icon either adds
         * one piece straight to the cart or opens the product page, depending on attr_flag.
         */
        TextView titleTv;// 商品标题
        View btnRl;// 加入购物车
        TextView priceTv;// 价格
        TextView originalPriceTv;// 付款人数
        ImageView imgIv;//商品图片
        FlowLayout lv_flagLayout;//商品标签
        ImageView shopImgIv;// 商铺头像
        TextView shopNameTv;// 商铺名称


        public GroupBuyShopProListItemViewHolder(Context context, View convertView) {
            super(convertView);
            titleTv = (TextView) convertView.findViewById(R.id.title_tv);
            priceTv = (TextView) convertView.findViewById(R.id.price_tv);
            originalPriceTv = (TextView) convertView.findViewById(R.id.original_price_tv);
            imgIv = (ImageView) convertView.findViewById(R.id.img_iv);
            btnRl = convertView.findViewById(R.id.btn_shopcar_ly);
            shopImgIv = (ImageView) convertView.findViewById(R.id.spellgroup_shop_icon);
            shopNameTv = (TextView) convertView.findViewById(R.id.spellgroup_shop_name);
            lv_flagLayout = (FlowLayout) convertView.findViewById(R.id.flag_layout);//商品标记
            // Every tag label is created with this 15 dp height, so the flow layout's height has
            // to be fixed before refreshData reads it.
            lv_flagLayout.getLayoutParams().height= DensityUtils.dip2px(mContext,15);
            //加入购物车
            btnRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The product comes from the tag written by refreshData, so a row tapped
                    // before its first bind does nothing.
                    final EbActivityProdListBean item = (EbActivityProdListBean) v.getTag(R.id.selected_item);
                    // 商品信息
                    if (null != item) {
                        LoginActivity.navigateNeedLogin(mContext,new LoginCallBack() {
                            @Override
                            public void onLogin(LoginBean loginBean) {
                                // A blank or "0" attr_flag means no choice is needed, so one piece
                                // goes straight into the cart; any other flag opens the product
                                // page with its flag set to true.
                                if ("0".equals(item.attr_flag)||StringUtils.isNullWithTrim(item.attr_flag))
                                {// 未包含规则 直接加入到购物车
                                        mAct.showProgressDialog();
                                        // Uses the logged-in member id from the login callback.
                                        // The reply arrives in mDataCallBackHandler, which closes
                                        // the dialog opened on the line before.
                                        EbussinessHelper.addCart(mContext, loginBean.id, item.id,null, 1, mDataCallBackHandler);
                                }else{
                                    // 进入商品详情页
                                    EBussinessProdDetailsActivity.launcher(mContext, item.id,true);
                                }
                            }
                        });


                    }
                }
            });
            // The row itself reports through the adapter's group item listener, which reads the
            // same R.id.selected_item tag.
            convertView.setOnClickListener(mOnActivityGroupItemClickListener);
        }


        public void refreshData(EbActivityProdListBean entity) {
            if (entity != null) {
                priceTv.setText(PriceUtil.formatPriceSizeMoney(mContext,entity.price,18f,13f,13f));
                // This view shows how many have paid, built from sale_count, not an original
                // price.
                originalPriceTv.setText(entity.sale_count + "人已付款");
                titleTv.setText(entity.name);
                BitmapManager.get().display(imgIv, entity.picture);
                shopNameTv.setText(entity.shopname);
                BitmapManager.get().display(shopImgIv, entity.logos);
                //加购
                btnRl.setTag(R.id.selected_item, entity);
                // 详情
                itemView.setTag(R.id.selected_item, entity);
                // A null tag list hides the strip but keeps its space. An empty list leaves it
                // visible and empty, because removeAllViews still runs.
                if(entity.ptag!=null){
                    lv_flagLayout.removeAllViews();
                    lv_flagLayout.setVisibility(View.VISIBLE);
                    for(int i=0;i<entity.ptag.size();i++){
                        TextView flagTV=new TextView(mContext);
                        // 垂直间距
                        FlowLayout.LayoutParams lp = new FlowLayout.LayoutParams(LayoutParams.WRAP_CONTENT, this.lv_flagLayout.getLayoutParams().height);
                        // Every tag except the last gets a 2 dp right margin, so three tags give
                        // two gaps.
                        if(i!=entity.ptag.size()-1)
                            lp.rightMargin = DensityUtils.dip2px(mContext, 2f);// 右间距
                        flagTV.setText(entity.ptag.get(i));
                        flagTV.setGravity(Gravity.CENTER);
                        flagTV.setBackgroundResource(R.drawable.shop_send_flag_shape);
                        flagTV.setMaxLines(1);
                        ((GradientDrawable) flagTV.getBackground()).setColor(Color.parseColor("#FEEAEB"));
                        flagTV.setTextColor(mContext.getResources().getColor(android.R.color.white));
                        flagTV.setTextColor(Color.parseColor("#FF5660"));
                        flagTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
                        flagTV.setLayoutParams(lp);
                        lv_flagLayout.addView(flagTV);

                    }

                }else{
                    // INVISIBLE rather than GONE, so rows with and without tags line up at the
                    // same height.
                    lv_flagLayout.setVisibility(View.INVISIBLE);
                }

            }
        }

    }

    /**
     * 热门商铺
     */
    public class DMerchantListItemHolder extends RecyclerView.ViewHolder  implements View.OnClickListener{
        ImageView shopIv;// 商铺头像logo
        ImageView shopLevelIv;// 商铺Levelogo
        TextView shopNameTv;// 商铺名称
        TextView distanceTv;// 距离
        TextView sale_count_tv;//销量
        TextView collect_count_tv;//人气
        TextView shop_addressTv;// 地址描述
        TextView closedwonTv;// 暂停营业


        public DMerchantListItemHolder(View convertView) {
            super(convertView);
            ButterKnife.bind(this, convertView);
            shopIv = (ImageView) convertView.findViewById(R.id.shop_iv);
            shopNameTv = (TextView) convertView.findViewById(R.id.shop_name_tv);
            distanceTv = (TextView) convertView.findViewById(R.id.distance_tv);
            shop_addressTv = (TextView) convertView.findViewById(R.id.shop_address);
            sale_count_tv = (TextView) convertView.findViewById(R.id.sale_count_tv);
            collect_count_tv = (TextView) convertView.findViewById(R.id.collect_count_tv);
            shopLevelIv = (ImageView) convertView.findViewById(R.id.shop_level_iv);
        }


        /**
         * Prefixes the shop name with one icon per set bit of activity_flag, in a fixed order: 1,
         * 2, 4, 8. Flag 5 gives "[spellgroupbuy] [bussinessall] name", with spans over 0–15 and
         * 16–30.
         */
        private void setShowContent(EbussinessFloorModuleDataItemEntity data,String content, TextView desc_tv) {
            if (data == null) {
                return;
            }
            OLog.e("===暂停营业=====4===="+data.getShop_name());
            if (data.getIsclose() == 0) {
                closedwonTv.setVisibility(View.GONE);
            } else if (data.getIsclose() == 1) {// 暂停营业
                closedwonTv.setVisibility(View.VISIBLE);
            }

            // The builder is shared by all shop rows, so it is emptied first; the SpannableString
            // copies the text, so reusing the builder later does not affect text already shown.
            mContentStr.delete(0, mContentStr.length());
            if ((data.getActivity_flag()&1)>0) {// 拼团
                mContentStr.append("[spellgroupbuy]").append(" ");
            }
            if ((data.getActivity_flag()&2)>0) {// 秒杀
                mContentStr.append("[spike]").append(" ");
            }
            if ((data.getActivity_flag()&4)>0) {
                mContentStr.append("[bussinessall]").append(" ");
            }
            if ((data.getActivity_flag()&8)>0) {// 团购
                mContentStr.append("[groupbuy]").append(" ");
            }

            mContentStr.append(content);
            mSpannableStr = new SpannableString(mContentStr);
            // 把各个标记替换为对应的图标
            int start1 = mContentStr.indexOf("[spellgroupbuy]");
            // indexOf finds the first occurrence only, so each marker is spanned once, at the
            // position where it was appended above.
            int end1 = start1 + 15;
            if (start1 >= 0)
                mSpannableStr.setSpan(mSpellGroupBuySpan, start1, end1, 1);

            int start2 = mContentStr.indexOf("[spike]");
            int end2 = start2 + 7;
            if (start2 >= 0)
                mSpannableStr.setSpan(mSpikedSpan, start2, end2, 1);

            int start3 = mContentStr.indexOf("[bussinessall]");
            int end3 = start3 + 14;
            if (start3 >= 0)
                mSpannableStr.setSpan(mBussinessSpan, start3, end3, 1);

            int start4 = mContentStr.indexOf("[groupbuy]");
            int end4 = start4 + 10;
            if (start4 >= 0)
                mSpannableStr.setSpan(mGroupBuySpan, start4, end4, 1);
            desc_tv.setText(mSpannableStr);
        }

        public void refreshData(EbussinessFloorModuleDataItemEntity entity) {
            // entity must be non-null: getLogos is called on it before setShowContent's own null
            // check.
            BitmapManager.get().display(shopIv, entity.getLogos());
            setShowContent(entity,entity.getShop_name(), shopNameTv);
            // Shop rows built from the floor data carry no distance, so any text left from a
            // recycled row is cleared.
            distanceTv.setText(null);
            shop_addressTv.setText(entity.getAddress());
            if (entity.getIsclose()==1) {
                closedwonTv.setVisibility(View.VISIBLE);
                closedwonTv.setText("暂停营业");
            } else if (entity.getIsclose()==2) {
                closedwonTv.setVisibility(View.VISIBLE);
                closedwonTv.setText("休息中");
            }else{
                closedwonTv.setVisibility(View.GONE);
            }
            collect_count_tv.setText("人气 " + entity.getCollect_count());
            sale_count_tv.setText("销量 "+entity.getSale_count());
            // 详情
            itemView.setTag(R.id.selected_position, entity);
            // The holder listens to its own itemView and reads the shop back from
            // R.id.selected_position, so a recycled row always opens the shop of its latest bind.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            EbussinessFloorModuleDataItemEntity data = (EbussinessFloorModuleDataItemEntity) v.getTag(R.id.selected_position);
            if (null != data) {
                // Opens the common fragment activity with screen code 1001 and this shop's id.
                EbussinessCommonFragmentActivity.launcher(mContext,
                        1001, data.getShop_id());
            }
        }
    }

    /**
     * Two-cell product row built from a hot list pair. The cart icon adds to the cart or opens the
     * product page, and other taps open the product page.
     */
    public class DProListItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        // 商品图片
        ImageView gv_productIcon;
        ImageView gv_productIcon2;
        // 商品描述
        TextView gv_shopTitleTv;
        TextView gv_shopTitleTv2;
        // 价格
        TextView gv_couponPriceTv;
        TextView gv_couponPriceTv2;
        // 销量
        TextView gv_saleNumTv;
        TextView gv_saleNumTv2;
        TextView pt_btn_tv;
        TextView pt_btn_tv2;
        // 将商品加入到购物车
        ImageView shopCarIV;
        ImageView shopCarIV2;
        View parentV,parentV2;
        FlowLayout gv_flagLayout;//商品标签
        FlowLayout gv_flagLayout2;//商品标签

        public DProListItemViewHolder(Context context, View convertView) {
            super(convertView);
            parentV = convertView.findViewById(R.id.parent_layout);
            gv_productIcon = (ImageView) convertView.findViewById(R.id.product_gv_icon_img);
            gv_shopTitleTv = ((TextView) convertView.findViewById(R.id.shop_title_tv));
            gv_couponPriceTv = ((TextView) convertView.findViewById(R.id.shop_coupon_price_tv));
            gv_saleNumTv = ((TextView) convertView.findViewById(R.id.shop_sale_num_tv));
            gv_flagLayout = (FlowLayout) convertView.findViewById(R.id.flag_layout);//商品标记
            gv_flagLayout.getLayoutParams().height= DensityUtils.dip2px(mContext,15);
            shopCarIV = (ImageView) convertView.findViewById(R.id.shopcar);
            pt_btn_tv = (TextView) convertView.findViewById(R.id.pt_btn_tv);
            // The activity button takes the theme colour once, at creation; binds only change its
            // text and visibility.
            ThemeColorUtils.setBtnBgColor(pt_btn_tv);
            shopCarIV.setOnClickListener(this);
            parentV.setOnClickListener(this);
            pt_btn_tv.setOnClickListener(this);

            parentV2 = convertView.findViewById(R.id.parent_layout2);
            gv_productIcon2 = (ImageView) convertView.findViewById(R.id.product_gv_icon_img2);
            gv_shopTitleTv2 = ((TextView) convertView.findViewById(R.id.shop_title_tv2));
            gv_couponPriceTv2 = ((TextView) convertView.findViewById(R.id.shop_coupon_price_tv2));
            gv_saleNumTv2 = ((TextView) convertView.findViewById(R.id.shop_sale_num_tv2));
            gv_flagLayout2 = (FlowLayout) convertView.findViewById(R.id.flag_layout2);//商品标记
            gv_flagLayout2.getLayoutParams().height= DensityUtils.dip2px(mContext,15);
            shopCarIV2 = (ImageView) convertView.findViewById(R.id.shopcar2);
            pt_btn_tv2 = (TextView) convertView.findViewById(R.id.pt_btn_tv2);
            ThemeColorUtils.setBtnBgColor(pt_btn_tv2);
            shopCarIV2.setOnClickListener(this);
            parentV2.setOnClickListener(this);
            pt_btn_tv2.setOnClickListener(this);
        }


        public void refreshData(List<EbussinessFloorModuleDataItemEntity> entitys) {
            EbussinessFloorModuleDataItemEntity item1 = null;
            EbussinessFloorModuleDataItemEntity item2 = null;
            // A single-item list leaves item2 null, so the right cell becomes INVISIBLE and the
            // left cell keeps its half width.
            if (entitys != null && !entitys.isEmpty()) {
                item1 = entitys.get(0);
                if (entitys.size() > 1) {
                    item2 = entitys.get(1);
                } else {
                    item2 = null;
                }
            }
            if (null != item1) {
                parentV.setVisibility(View.VISIBLE);
                mImageLoader.display(gv_productIcon, item1.getPicture());
                gv_shopTitleTv.setText(item1.getName());
                gv_saleNumTv.setText(String.format(mContext.getResources().getString(R.string.public_buy_num), ""+item1.getSale_count()));
                gv_couponPriceTv.setText(PriceUtil.formatPriceSizeMoney(mContext,item1.getPrice()));
                // buy_type 0 shows the cart icon. Types 1, 2 and 3 show the activity button with
                // their label, and any other type hides both.
                if (item1.getBuy_type()==0)
                {
                    shopCarIV.setVisibility(View.VISIBLE);
                    pt_btn_tv.setVisibility(View.GONE);
                }else{
                    shopCarIV.setVisibility(View.GONE);
                    pt_btn_tv.setVisibility(View.VISIBLE);
                    if (item1.getBuy_type()==1)
                    {
                        pt_btn_tv.setText(R.string.eb_activity_pt_label);

                    }else if (item1.getBuy_type()==2)
                    {
                        pt_btn_tv.setText(R.string.eb_activity_ms_label);
                    }else if (item1.getBuy_type()==3)
                    {
                        pt_btn_tv.setText(R.string.eb_activity_tg_label);
                    }else{
                        pt_btn_tv.setVisibility(View.GONE);
                    }
                }
                // All three tap targets carry the product under R.id.selected_item; onClick reads
                // it from whichever view was tapped.
                shopCarIV.setTag(R.id.selected_item, item1);
                parentV.setTag(R.id.selected_item, item1);
                pt_btn_tv.setTag(R.id.selected_item, item1);
                if(!StringUtils.isNullWithTrim(item1.getIntro())){
                    gv_flagLayout.removeAllViews();
                    gv_flagLayout.setVisibility(View.VISIBLE);
                    // intro is a comma-separated list of tags: "a,b,c" gives three labels, with a
                    // 2 dp gap after each of the first two.
                    String[] split = item1.getIntro().split(",");
                    for(int i=0;i<split.length;i++){
                        TextView flagTV=new TextView(mContext);
                        // 垂直间距
                        FlowLayout.LayoutParams lp = new FlowLayout.LayoutParams(LayoutParams.WRAP_CONTENT, this.gv_flagLayout.getLayoutParams().height);
                        if(i!=split.length-1)
                            lp.rightMargin = DensityUtils.dip2px(mContext, 2f);// 右间距
                        flagTV.setText(split[i]);
                        flagTV.setGravity(Gravity.CENTER);
                        flagTV.setBackgroundResource(R.drawable.shop_send_flag_shape);
                        flagTV.setMaxLines(1);
                        ((GradientDrawable) flagTV.getBackground()).setColor(Color.parseColor("#FEEAEB"));
                        flagTV.setTextColor(mContext.getResources().getColor(android.R.color.white));
                        flagTV.setTextColor(Color.parseColor("#FF5660"));
                        flagTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
                        flagTV.setLayoutParams(lp);
                        gv_flagLayout.addView(flagTV);
                    }
                }else{
                    gv_flagLayout.setVisibility(View.INVISIBLE);
                }


            } else {
                // An empty list, or a null first item, hides the left cell too, and only the right
                // cell can then show content.
                parentV.setVisibility(View.INVISIBLE);
            }

            if (null != item2) {
                parentV2.setVisibility(View.VISIBLE);
                mImageLoader.display(gv_productIcon2, item2.getPicture());
                gv_shopTitleTv2.setText(item2.getName());
                gv_saleNumTv2.setText(String.format(mContext.getResources().getString(R.string.public_buy_num), ""+item2.getSale_count()));
                gv_couponPriceTv2.setText(PriceUtil.formatPriceSizeMoney(mContext,item2.getPrice()));
                if (item2.getBuy_type()==0)
                {
                    shopCarIV2.setVisibility(View.VISIBLE);
                    pt_btn_tv2.setVisibility(View.GONE);
                }else{
                    shopCarIV2.setVisibility(View.GONE);
                    pt_btn_tv2.setVisibility(View.VISIBLE);
                    if (item2.getBuy_type()==1)
                    {
                        pt_btn_tv2.setText(R.string.eb_activity_pt_label);

                    }else if (item2.getBuy_type()==2)
                    {
                        pt_btn_tv2.setText(R.string.eb_activity_ms_label);
                    }else if (item2.getBuy_type()==3)
                    {
                        pt_btn_tv2.setText(R.string.eb_activity_tg_label);
                    }else{
                        pt_btn_tv2.setVisibility(View.GONE);
                    }
                }
                shopCarIV2.setTag(R.id.selected_item, item2);
                parentV2.setTag(R.id.selected_item, item2);
                pt_btn_tv2.setTag(R.id.selected_item, item2);
                if(!StringUtils.isNullWithTrim(item2.getIntro())){
                    gv_flagLayout2.removeAllViews();
                    gv_flagLayout2.setVisibility(View.VISIBLE);
                    String[] split = item2.getIntro().split(",");
                    for(int i=0;i<split.length;i++){
                        TextView flagTV=new TextView(mContext);
                        // 垂直间距
                        FlowLayout.LayoutParams lp = new FlowLayout.LayoutParams(LayoutParams.WRAP_CONTENT, this.gv_flagLayout2.getLayoutParams().height);
                        if(i!=split.length-1)
                            lp.rightMargin = DensityUtils.dip2px(mContext, 2f);// 右间距
                        flagTV.setText(split[i]);
                        flagTV.setGravity(Gravity.CENTER);
                        flagTV.setBackgroundResource(R.drawable.shop_send_flag_shape);
                        flagTV.setMaxLines(1);
                        ((GradientDrawable) flagTV.getBackground()).setColor(Color.parseColor("#FEEAEB"));
                        flagTV.setTextColor(mContext.getResources().getColor(android.R.color.white));
                        flagTV.setTextColor(Color.parseColor("#FF5660"));
                        flagTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
                        flagTV.setLayoutParams(lp);
                        gv_flagLayout2.addView(flagTV);
                    }
                }else{
                    gv_flagLayout2.setVisibility(View.INVISIBLE);
                }

            } else {
                parentV2.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void onClick(View v) {


            // Dispatches on the tapped view's id. Both cells share this method, so the id alone
            // tells which cell's tagged product to use.
            switch (v.getId()) {
                case R.id.shopcar:
                case R.id.shopcar2:
                    final EbussinessFloorModuleDataItemEntity bean = (EbussinessFloorModuleDataItemEntity) v.getTag(R.id.selected_item);
                    // Asks for login first. The callback runs only once a member is known and then
                    // supplies its id for the cart request.
                    LoginActivity.navigateNeedLogin(mContext,new LoginCallBack() {
                        @Override
                        public void onLogin(LoginBean data) {
                            // 判断商品是否固定加入到購物車
                            if (bean.getProduct_aflag() == 0) {
                                // 加入到购物车
                                mAct.showProgressDialog();

                                // product_aflag 0 adds one piece directly; any other value opens
                                // the product page with its flag true. The reply goes through
                                // mDataCallBackHandler, like the group-buy row's.
                                EbussinessHelper.addCart(mContext, data.id, bean.getId(), null, 1, mDataCallBackHandler);
                            } else {
                                // 进入商品详情页
                                EBussinessProdDetailsActivity.launcher(mContext,bean.getId(),true);
                            }
                        }
                    });

                    break;
                case R.id.parent_layout:
                case R.id.parent_layout2:
                case R.id.pt_btn_tv:
                case R.id.pt_btn_tv2:
                    // Cell and activity button taps open the product page without that extra flag.
                    EbussinessFloorModuleDataItemEntity data = (EbussinessFloorModuleDataItemEntity) v.getTag(R.id.selected_item);
                    EBussinessProdDetailsActivity.launcher(mContext,  data.getId());
                    break;
            }
        }
    }

    /***
     * 商品列表（双列）
     */
    public class ShopProListItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        View parentV, parentV2;
        FlowLayout gv_flagLayout, gv_flagLayout2;
        ImageView shopCarIV, shopCarIV2;
        TextView gv_shopTitleTv, gv_couponPriceTv, gv_saleNumTv, pt_btn_tv;
        TextView gv_shopTitleTv2, gv_couponPriceTv2, gv_saleNumTv2, pt_btn_tv2;
        ImageView gv_productIcon, gv_productIcon2;

        public ShopProListItemViewHolder(Context context, View v) {
            super(v);

            OLog.e("==========ShopProListItemViewHolder============");
            parentV = v.findViewById(R.id.parent_layout);
            gv_productIcon = (ImageView) v.findViewById(R.id.product_gv_icon_img);
            gv_shopTitleTv = (TextView) v.findViewById(R.id.shop_title_tv);
            gv_couponPriceTv = (TextView) v.findViewById(R.id.shop_coupon_price_tv);
            gv_saleNumTv = (TextView) v.findViewById(R.id.shop_sale_num_tv);
            gv_flagLayout = (FlowLayout) v.findViewById(R.id.flag_layout);
            gv_flagLayout.getLayoutParams().height = DensityUtils.dip2px(mContext, 15);
            shopCarIV = (ImageView) v.findViewById(R.id.shopcar);
            pt_btn_tv = (TextView) v.findViewById(R.id.pt_btn_tv);
            // The activity buttons get the theme colour once, when the holder is created.
            ThemeColorUtils.setBtnBgColor(pt_btn_tv);

            shopCarIV.setOnClickListener(this);
            parentV.setOnClickListener(this);
            pt_btn_tv.setOnClickListener(this);

            parentV2 = v.findViewById(R.id.parent_layout2);
            gv_productIcon2 = (ImageView) v.findViewById(R.id.product_gv_icon_img2);
            gv_shopTitleTv2 = (TextView) v.findViewById(R.id.shop_title_tv2);
            gv_couponPriceTv2 = (TextView) v.findViewById(R.id.shop_coupon_price_tv2);
            gv_saleNumTv2 = (TextView) v.findViewById(R.id.shop_sale_num_tv2);
            gv_flagLayout2 = (FlowLayout) v.findViewById(R.id.flag_layout2);
            gv_flagLayout2.getLayoutParams().height = DensityUtils.dip2px(mContext, 15);
            shopCarIV2 = (ImageView) v.findViewById(R.id.shopcar2);
            pt_btn_tv2 = (TextView) v.findViewById(R.id.pt_btn_tv2);
            ThemeColorUtils.setBtnBgColor(pt_btn_tv2);

            shopCarIV2.setOnClickListener(this);
            parentV2.setOnClickListener(this);
            pt_btn_tv2.setOnClickListener(this);

        }


        public void refreshData(List<EbProdListBean> listDataBeen) {
            OLog.e("==========refreshData============");

            EbProdListBean item1 = null;
            EbProdListBean item2 = null;
            // Rows from refreshHomeData carry one or two products; with one, item2 stays null and
            // the right cell is hidden below.
            if (listDataBeen != null && !listDataBeen.isEmpty()) {
                item1 = listDataBeen.get(0);
                if (listDataBeen.size() > 1)
                    item2 = listDataBeen.get(1);
            }
            OLog.e("==========refreshData============");
            if (item1 != null) {
                OLog.e("==========refreshData===========item1.name=" + item1.name + " item1.buy_type=" + item1.buy_type);
                parentV.setVisibility(View.VISIBLE);
                mImageLoader.display(gv_productIcon, item1.picture);
                gv_shopTitleTv.setText(item1.name);
                gv_saleNumTv.setText(String.format(
                        mContext.getResources().getString(R.string.public_buy_num), item1.sale_count + ""));
                gv_couponPriceTv.setText(PriceUtil.formatPriceSizeMoney(mContext, item1.price));
                if (item1.buy_type == 0) {
                    shopCarIV.setVisibility(View.VISIBLE);
                    pt_btn_tv.setVisibility(View.GONE);
                } else {

                    shopCarIV.setVisibility(View.GONE);
                    pt_btn_tv.setVisibility(View.VISIBLE);

                    if (item1.buy_type == 1) {
                        pt_btn_tv.setText(R.string.eb_activity_pt_label);
                    } else if (item1.buy_type == 2) {
                        pt_btn_tv.setText(R.string.eb_activity_ms_label);
                    } else if (item1.buy_type == 3) {
                        pt_btn_tv.setText(R.string.eb_activity_tg_label);
                    } else if (item1.buy_type == 36) {
                        // buy_type 36 gets the same label as type 1; types 2 and 3 have their own
                        // labels, and any other non-zero type hides the button.
                        pt_btn_tv.setText(R.string.eb_activity_pt_label);
                    } else {
                        pt_btn_tv.setVisibility(View.GONE);
                    }

                }
                // Tags are refreshed on every bind, so a recycled row reports the product it shows
                // now.
                shopCarIV.setTag(R.id.selected_item, item1);
                parentV.setTag(R.id.selected_item, item1);
                pt_btn_tv.setTag(R.id.selected_item, item1);
                // Tag labels are drawn only when ptag is non-null; a null list hides the strip but
                // keeps its height.
                if (item1.ptag != null) {
                    gv_flagLayout.removeAllViews();
                    gv_flagLayout.setVisibility(View.VISIBLE);
                    for (int i = 0; i < item1.ptag.size(); i++) {
                        TextView tv = new TextView(mContext);
                        FlowLayout.LayoutParams params = new FlowLayout.LayoutParams(FlowLayout.LayoutParams.WRAP_CONTENT,
                                gv_flagLayout.getLayoutParams().height);
                        if (i != item1.ptag.size() - 1)
                            params.rightMargin = DensityUtils.dip2px(mContext, 2);

                        tv.setText(item1.ptag.get(i));
                        tv.setGravity(Gravity.CENTER);
                        tv.setBackgroundResource(R.drawable.shop_send_flag_shape);
                        tv.setMaxLines(1);
                        ((GradientDrawable) tv.getBackground()).setColor(Color.parseColor("#FEEAEB"));
                        tv.setTextColor(mContext.getResources().getColor(android.R.color.white));
                        tv.setTextColor(Color.parseColor("#FF5660"));
                        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
                        tv.setLayoutParams(params);
                        gv_flagLayout.addView(tv);
                    }
                } else {
                    gv_flagLayout.setVisibility(View.INVISIBLE);
                }
            } else {
                // A missing first product hides the left cell but still lets the right one show.
                parentV.setVisibility(View.INVISIBLE);
            }

            OLog.e("==========refreshData===========item2");
            if (item2 != null) {
                OLog.e("==========refreshData===========item2.name=" + item2.name + " item2.buy_type=" + item2.buy_type);
                parentV2.setVisibility(View.VISIBLE);
                mImageLoader.display(gv_productIcon2, item2.picture);
                gv_shopTitleTv2.setText(item2.name);
                gv_saleNumTv2.setText(String.format(
                        mContext.getResources().getString(R.string.public_buy_num), item2.sale_count + ""));
                gv_couponPriceTv2.setText(PriceUtil.formatPriceSizeMoney(mContext, item2.price));

                if (item2.buy_type == 0) {
                    shopCarIV2.setVisibility(View.VISIBLE);
                    pt_btn_tv2.setVisibility(View.GONE);
                } else {

                    shopCarIV2.setVisibility(View.GONE);
                    pt_btn_tv2.setVisibility(View.VISIBLE);

                    if (item2.buy_type == 1) {
                        pt_btn_tv2.setText(R.string.eb_activity_pt_label);
                    } else if (item2.buy_type == 2) {
                        pt_btn_tv2.setText(R.string.eb_activity_ms_label);
                    } else if (item2.buy_type == 3) {
                        pt_btn_tv2.setText(R.string.eb_activity_tg_label);
                    } else if (item2.buy_type == 36) {
                        pt_btn_tv2.setText(R.string.eb_activity_pt_label);
                    } else {
                        pt_btn_tv2.setVisibility(View.GONE);
                    }
                }

                shopCarIV2.setTag(R.id.selected_item, item2);
                parentV2.setTag(R.id.selected_item, item2);
                pt_btn_tv2.setTag(R.id.selected_item, item2);
                if (item2.ptag != null) {
                    gv_flagLayout2.removeAllViews();
                    gv_flagLayout2.setVisibility(View.VISIBLE);
                    for (int i = 0; i < item2.ptag.size(); i++) {
                        TextView tv = new TextView(mContext);
                        FlowLayout.LayoutParams params = new FlowLayout.LayoutParams(FlowLayout.LayoutParams.WRAP_CONTENT,
                                gv_flagLayout2.getLayoutParams().height);
                        if (i != item2.ptag.size() - 1)
                            params.rightMargin = DensityUtils.dip2px(mContext, 2);

                        tv.setText(item2.ptag.get(i));
                        tv.setGravity(Gravity.CENTER);
                        tv.setBackgroundResource(R.drawable.shop_send_flag_shape);
                        tv.setMaxLines(1);
                        ((GradientDrawable) tv.getBackground()).setColor(Color.parseColor("#FEEAEB"));
                        tv.setTextColor(mContext.getResources().getColor(android.R.color.white));
                        tv.setTextColor(Color.parseColor("#FF5660"));
                        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
                        tv.setLayoutParams(params);
                        gv_flagLayout2.addView(tv);
                    }
                } else {
                    gv_flagLayout2.setVisibility(View.INVISIBLE);
                }
            } else {
                parentV2.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.shopcar:
                case R.id.shopcar2:
                    EbProdListBean bean = (EbProdListBean) v.getTag(R.id.selected_item);
                    // Taps on the cart icon, the activity button and the cell go to
                    // onShopCarclick, onPingTuanclick and onItemclick. A missing product or
                    // listener drops the tap.
                    if (bean != null && onShopCarClickListener != null) {
                        onShopCarClickListener.onShopCarclick(bean);
                    }
                    break;
                case R.id.pt_btn_tv:
                case R.id.pt_btn_tv2:
                    bean = (EbProdListBean) v.getTag(R.id.selected_item);
                    if (bean != null && onShopCarClickListener != null) {
                        onShopCarClickListener.onPingTuanclick(bean);
                    }
                    break;
                case R.id.parent_layout:
                case R.id.parent_layout2:
                    bean = (EbProdListBean) v.getTag(R.id.selected_item);
                    if (bean != null && onShopCarClickListener != null) {
                        onShopCarClickListener.onItemclick(bean);
                    }
                    break;
            }
        }
    }


    /***
     * 商品列表（按销量、价格、浏览分页签展示）
     */
    public class ShopProListViewHolder extends RecyclerView.ViewHolder {

        public TabLayout tabLayout;
        public ViewPager vpager;
        /**
         * Fixed tab titles for the three pages; the pages come from the sale, price and hot lists
         * of prod_data.
         */
        final String[] tabName = {"销量", "价格", "浏览最多"};
        private EbussinessTemplateProlistPagerVAdapter mShortCutAdapter;
        private View btnMoreView;

        public ShopProListViewHolder(Context context, View v) {
            super(v);

            tabLayout = (TabLayout) v.findViewById(R.id.ebussiness_template_plist_tab);
            vpager = (ViewPager) v.findViewById(R.id.ebussiness_template_plist_viewpager);
            btnMoreView = v.findViewById(R.id.home_br_more_btn);
            btnMoreView.setVisibility(View.GONE);
            // homeResultBean must be non-null when this holder is created. The more button shows
            // only when the shop has a non-blank id.
            if (homeResultBean.getShop() != null && !StringUtils.isNullWithTrim(homeResultBean.getShop().shopid))
                btnMoreView.setVisibility(View.VISIBLE);
            btnMoreView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (homeResultBean.getShop() != null && !StringUtils.isNullWithTrim(homeResultBean.getShop().shopid)) {
                        EbussinessShopListActivity.launchActivity(mContext, homeResultBean.getShop().shopid, 0);
                    }
                }
            });
        }

        private List<View> tabViewList = new ArrayList<>();

        private void initTabLayoutAndViewPager(EbussinessFloorModuleDataEntity moduledataBean) {

            // Each non-null list overwrites datacount, so the height below comes from the last
            // non-null list, normally hot.
            int datacount = 0;
            List<List<EbussinessFloorModuleDataItemEntity>> listDataBeen = new ArrayList<>();

            if (moduledataBean != null) {
                List<EbussinessFloorModuleDataItemEntity> itemEntities = moduledataBean.getSale();
                if (itemEntities != null) {
                    listDataBeen.add(itemEntities);
                    datacount = itemEntities.size();
                }
                itemEntities = moduledataBean.getPrice();
                if (itemEntities != null) {
                    listDataBeen.add(itemEntities);
                    datacount = itemEntities.size();
                }
                itemEntities = moduledataBean.getHot();
                if (itemEntities != null) {
                    listDataBeen.add(itemEntities);
                    datacount = itemEntities.size();
                }
            }

            // Pages follow the order sale, price, hot, skipping any null list.
            mShortCutAdapter = new EbussinessTemplateProlistPagerVAdapter(mContext, listDataBeen);

            // Two products per row, rounded up: 5 products give 3 rows, 4 give 2.
            int row_dataCount = datacount / 2 + (datacount % 2 > 0 ? 1 : 0);
            // Each row is 281 dp with 10 dp between rows, so 3 rows give 3 × 281 + 2 × 10 = 863
            // dp.
            int viewheight = row_dataCount * DensityUtil.dip2px(mContext, 281)
                    + (row_dataCount - 1) * DensityUtil.dip2px(mContext, 10);

            vpager.getLayoutParams().height = viewheight;

            // Each tab uses a custom view with a badge underline. Only the first badge starts
            // visible, since the pager opens on page 0.
            for (int i = 0; i < tabName.length; i++) {
                View tabView = LayoutInflater.from(mContext).inflate(R.layout.delivery_item_tab1, null);
                TextView tv = (TextView) tabView.findViewById(R.id.tv_tab_name);
                View view = tabView.findViewById(R.id.tv_tab_buddge);
                tv.setText(tabName[i]);
                tv.setTextColor(mContext.getResources().getColor(R.color.base_txt_one_color));
                TabLayout.Tab tab = tabLayout.newTab();
                tab.setCustomView(tabView);//这里设置我们自定义的布局
                tabViewList.add(tabView);
                tabLayout.addTab(tab);
                if (i == 0) {
                    view.setVisibility(View.VISIBLE);
                } else {
                    view.setVisibility(View.INVISIBLE);
                }
            }
            //当ViewPager切换页面时，改变Tab选中状态
            vpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Keeps the tab strip in step when the user swipes the pager.
                    tabLayout.getTabAt(position).select();
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // Moves the pager to the tapped tab, then shows the badge under that tab and
                    // hides the others.
                    vpager.setCurrentItem(tab.getPosition());

                    if (tabViewList != null && tabViewList.size() != 0) {
                        for (int index = 0; index < tabViewList.size(); index++) {
                            View view = tabViewList.get(index);
                            if (view == null) {
                                // A null entry stops the loop, leaving later badges as they were.
                                return;
                            }
                            view = view.findViewById(R.id.tv_tab_buddge);
                            if (index == tab.getPosition()) {
                                view.setVisibility(View.VISIBLE);
                            } else {
                                view.setVisibility(View.INVISIBLE);
                            }
                        }
                    }

                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
            // The adapter is set after both listeners are in place.
            vpager.setAdapter(mShortCutAdapter);
        }

        public void refreshData() {
            // The first bind builds the tabs and pager. Later binds only notify the pager adapter,
            // so the tabs are never added twice.
            if (mShortCutAdapter != null) {
                mShortCutAdapter.notifyDataSetChanged();
            } else {
                initTabLayoutAndViewPager(homeResultBean.getProd_data());
            }

        }
    }
    /**
     * 店铺头部
     */
    class ShopHeadViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_coupon)
        LinearLayout ll_coupon;
        @BindView(R.id.flowlayout_coupon)
        SingleLineFlowLayout flowlayout_coupon;
        @BindView(R.id.iv_more_coupon)
        ImageView iv_more_coupon;

        private TextView shopaddressTv;

        private ImageView shopGoodIv;
        private View shopContentView;
        private View dynamicAdView;
        private LimitScrollerView dynamicBanner;
        private ImageView addressIv;
        private TextView tv_is_close;

        private TextView descTv;
        private ImageView shopIconIv;
        private View shop_head_bg;
        private View shopHeadBgFl;
        private List<EbussinessAnnouncementEntity> announcementList;
        private EbussinessShopDynamicAdapter adapter;
        private TextView shopNameTv;
        private TextView shopConactTv;
        private TextView orderBtn;
        private View shopHeadSpaceView;
        public ShopHeadViewHolder(Context context, View itemView) {
            super(itemView);
            // Binds the coupon strip views marked with @BindView; the remaining views are found by
            // id below.
            ButterKnife.bind(this, itemView);
            shopIconIv = (ImageView) itemView.findViewById(R.id.shop_icon_iv);
            shopHeadBgFl = itemView.findViewById(R.id.shop_head_bg_fl);
            shopNameTv = (TextView) itemView.findViewById(R.id.shop_name_tv);
            shopGoodIv = (ImageView) itemView.findViewById(R.id.shop_good_iv);
            dynamicBanner = (LimitScrollerView) itemView.findViewById(R.id.shop_dynamic_banner);
            dynamicAdView = itemView.findViewById(R.id.dynamic_ad);
            shop_head_bg = itemView.findViewById(R.id.shop_head_bg);
            descTv = (TextView) itemView.findViewById(R.id.shop_desc_tv);
            shopaddressTv = (TextView) itemView.findViewById(R.id.shop_address);
            shopHeadSpaceView = itemView.findViewById(R.id.shop_head_space);
            orderBtn = (TextView) itemView.findViewById(R.id.shop_order_btn);
            tv_is_close = (TextView) itemView.findViewById(R.id.tv_is_close);

            addressIv = (ImageView) itemView.findViewById(R.id.shop_address_icon);
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.cs_find_sq_icon);
            // setTint exists from API 21; older devices get the same white through a SRC_IN colour
            // filter.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                drawable.setTint(Color.parseColor("#FFFFFF"));
            } else {
                drawable.setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_IN);
            }
            addressIv.setImageDrawable(drawable);

            //沉侵式高度
            if (SkinUtils.getInstance().isSetStatusBar()) {
                //由于状态栏显示了.所以要加状态栏的高度
                shopHeadSpaceView.getLayoutParams().height = DensityUtils.dip2px(mContext, 70f) + DensityUtils.getStatusHeight(mContext);
            } else {
                // Without the immersive status bar the spacer is just 70 dp; with it, the status
                // bar height is added so the header content starts below it.
                shopHeadSpaceView.getLayoutParams().height = DensityUtils.dip2px(mContext, 70f);
            }
            shopContentView = itemView.findViewById(R.id.shop_content);
            // Tapping the shop info opens the map, but only when both latitude and longitude are
            // non-blank.
            shopContentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FindMerchantBean shopBean = homeResultBean.getShop();
                    if (shopBean != null && !StringUtils.isNullWithTrim(shopBean.latitude) && !StringUtils.isNullWithTrim(shopBean.longitude)) {
                        MapJumpUtils.goLBSMap(mContext, shopBean.latitude, shopBean.longitude);
                    }
                }
            });

            shopConactTv = (TextView) itemView.findViewById(R.id.shop_conact_btn);
            int colorTxt = mContext.getResources().getColor(R.color.order_price);
            float radiu = DensityUtils.dip2px(mContext, 10.0f);
            // A 10 dp rounded shape with a 1 px stroke in the same colour as its fill.
            shopConactTv.setBackground(GradientDrawableUtils.getRectangleShapDrawable(colorTxt, 1,
                    colorTxt, 0, 0, radiu, radiu, radiu, radiu));
            shopConactTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showConactDialog();
                }
            });
            // When ConfigTypeUtils.getReview() is true the contact button is hidden, and the
            // dialog below cannot be reached.
            if(ConfigTypeUtils.getReview()){
                shopConactTv.setVisibility(View.GONE);
            } else {
                shopConactTv.setVisibility(View.VISIBLE);
            }

            int colorBtn = mContext.getResources().getColor(R.color.orange);
            float radiuBtn = DensityUtils.dip2px(mContext, 10.0f);
            orderBtn.setBackground(GradientDrawableUtils.getRectangleShapDrawable(colorBtn, 1, colorBtn, 0, 0, radiuBtn, radiuBtn, radiuBtn, radiuBtn));
            orderBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FindMerchantBean shopBean = homeResultBean.getShop();
                    // Opens hx_url as a web page titled with the shop name; a blank URL makes the
                    // tap do nothing.
                    if (shopBean != null && !StringUtils.isNullWithTrim(shopBean.hx_url)) {
                        MappingUtils.mappingJumpTOWeb(mContext, shopBean.hx_url, shopBean.shopname);
                    }
                }
            });

        }

        private void showConactDialog() {
            // Two choices with ids "1" and "2"; the callback below branches on those ids only.
            List<OMenuItem> dataSource = new ArrayList<>();
            OMenuItem firstItem = new OMenuItem();
            firstItem.setId("1");
            firstItem.setName("在线客服");
            dataSource.add(firstItem);

            OMenuItem msecond = new OMenuItem();
            msecond.setId("2");
            msecond.setName("拨打商家电话");
            dataSource.add(msecond);

            InfomationListSelDialog dialog = new InfomationListSelDialog(mContext, dataSource, null);
            dialog.show();
            dialog.setOnTablewareCallBack(new InfomationListSelDialog.OnTablewareCallBack() {
                @Override
                public void onTablewareBack(OMenuItem menuItem) {
                    // Id "1" starts the chat flow. Anything else requests phone permission with
                    // cmobile, but only when that number is non-blank.
                    if ("1".equals(menuItem.getId())) {
                        callServiceShow();
                    } else {
                        FindMerchantBean shopBean = homeResultBean.getShop();
                        if (shopBean != null && !StringUtils.isNullWithTrim(shopBean.cmobile)) {
                            ((BaseActivity) mContext).requestPhonePerssion(shopBean.cmobile);
                        }
                    }
                }
            });
        }

        private void callServiceShow() {
            // Login comes first. The callback re-reads the shop so that the chat target matches
            // the current data.
            LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                @Override
                public void onLogin(LoginBean loginBean) {
                    FindMerchantBean shopBean = homeResultBean.getShop();
                    if (shopBean != null && !StringUtils.isNullWithTrim(shopBean.hxuname)) {
                        ChatUser chatUser = new ChatUser();
                        chatUser.setUserid(shopBean.hxuname);
                        chatUser.setNickname(shopBean.nickname);
                        chatUser.setUsername(shopBean.member_id);
                        chatUser.setHead(shopBean.headimage);
                        // The shop's chat user is saved locally before either screen opens, so
                        // that screen can look up the nickname and avatar.
                        ChatUserDB.getInstance(mContext).saveOrUpdate(chatUser);
                        // With at least one clerk, the shop's service screen opens for this shop
                        // id; otherwise a direct chat with the saved chat user starts.
                        if (shopBean.clerk_cnt > 0) {
                            KeFuActivity.launcher(mContext, shopBean.shopid, 0, null);
                        } else {
                            ChatActivity.launcher(mContext, chatUser);
                        }
                    }
                }
            });
        }

        private void initCoupon(FindMerchantBean merchantBean) {
            // The strip shows only for a non-empty coupon label list; otherwise it is GONE and
            // takes no space.
            if(merchantBean != null && merchantBean.getCoupon_label() != null && merchantBean.getCoupon_label().size() > 0){
                ll_coupon.setVisibility(View.VISIBLE);
                List<EbCouponLabelBean> labels = merchantBean.getCoupon_label();
                EbCouponUtils.setLabelData(mContext, flowlayout_coupon, labels);
                // A new listener is set on every bind; it forwards to moreCouponClickListener,
                // which is read at tap time.
                ll_coupon.setOnClickListener(new OnShowMoreCouponClickListenerImpl());
            } else {
                ll_coupon.setVisibility(View.GONE);
            }
        }

        private final class OnShowMoreCouponClickListenerImpl implements View.OnClickListener {

            @Override
            public void onClick(View v) {
                if(moreCouponClickListener == null){
                    return;
                }
                moreCouponClickListener.popWindow();
            }
        }

        private void refreshData() {
            final FindMerchantBean shopBean = homeResultBean.getShop();
            // Without a shop the row keeps whatever it showed before, coupon strip included.
            if (shopBean == null) return;
            initCoupon(shopBean);
            OLog.e("===暂停营业=====3===="+shopBean.shopname);
            /**判断是否为暂停营业 0：营业，1：暂停营业**/
            if (shopBean.isclose == 0)
            {
                // isclose 0 hides the closed notice and 1 shows it; any other value leaves it as
                // it was.
                tv_is_close.setVisibility(View.GONE);
            }
            else
                if (shopBean.isclose == 1)
            {
                tv_is_close.setVisibility(View.VISIBLE);
            }
            /**判断ic-cards-general*/
            if (shopBean.is_cards_general == 1 && !StringUtils.isNullWithTrim(shopBean.hx_url)) {
                // The order button needs both is_cards_general 1 and a non-blank hx_url, matching
                // the check made again on tap.
                orderBtn.setVisibility(View.VISIBLE);
            } else {
                orderBtn.setVisibility(View.GONE);
            }

            // Stored on the holder so that the banner and popup callbacks read the list of the
            // latest bind.
            announcementList = homeResultBean.getAnnouncement();

            // Clears the three texts first; they are filled again below from the shop.
            descTv.setText(null);
            shopNameTv.setText(null);
            shopaddressTv.setText(null);
            // The blurred logo needs the header's real size, which is known only after layout. The
            // listener waits for it, loads the blur and then removes itself.
            ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The size lands in adapter fields, so it also survives for holders created
                    // later.
                    mMeasuredWidth = shopHeadBgFl.getMeasuredWidth();
                    mMeasuredHeight = shopHeadBgFl.getMeasuredHeight();

                    // 指定控件高斯模糊
                    BitmapManager.get().loadNetworkDrawableBlurTransformation(shop_head_bg, shopBean.logos, 10,
                            3, mMeasuredWidth, mMeasuredHeight);
                    // 防止多次多次调用该回调，所以将该观察者移除
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        // The removal call was renamed in API 16; older devices use
                        // removeGlobalOnLayoutListener.
                        shopHeadBgFl.getViewTreeObserver()
                                .removeOnGlobalLayoutListener(this);
                    } else {
                        shopHeadBgFl.getViewTreeObserver()
                                .removeGlobalOnLayoutListener(this);
                    }
                }
            };
            // 拿到控件后再执行相关操作，避免此时height和width为0  先获取到高度和宽度 然后为后面高斯模糊做准备
            shopHeadBgFl.getViewTreeObserver().addOnGlobalLayoutListener(
                    globalLayoutListener);

            // On the first bind these fields are still 0 and this step is skipped. Later binds
            // copy the measured size onto the background view.
            if (mMeasuredHeight != 0 && mMeasuredWidth != 0) {
                shop_head_bg.getLayoutParams().height = mMeasuredHeight;
                shop_head_bg.getLayoutParams().width = mMeasuredWidth;
            }

            if (shopBean != null) {

                BitmapManager.get().display(shopIconIv, shopBean.logos);

                shopNameTv.setText(shopBean.shopname);
                // 【收藏人数】人关注 · 【推荐点赞数】人赞
                String desc = String.format("%1$s人关注· %2$s人赞", shopBean.collect_count + "",
                        shopBean.like_count + "");
                // Follower and like counts are formatted as strings into one line.
                descTv.setText(desc);
                // 地址
                shopaddressTv.setText(shopBean.address);
            }
            // A non-null list shows the banner, even an empty one. Taps on the banner or its items
            // open the announcement popup.
            if (announcementList != null) {
                dynamicBanner.setVisibility(View.VISIBLE);

                dynamicBanner.setOnItemClickListener(new LimitScrollerView.OnItemClickListener() {

                    @Override
                    public void onItemClick(Object id) {
                        showServiceDescriptionPopWindow(dynamicBanner, announcementList);
                    }
                });

                // The scroller adapter is built on the first bind only; later binds reuse it as it
                // is.
                if (adapter == null) {
                    adapter = new EbussinessShopDynamicAdapter(mContext, announcementList);
                    dynamicBanner.setDataAdapter(adapter);
                    adapter.setCallBack(new EbussinessShopDynamicAdapter.ItemClickCallBack() {
                        @Override
                        public void onItem(EbussinessAnnouncementEntity announcement) {
                            showServiceDescriptionPopWindow(dynamicBanner, announcementList);
                        }
                    });
                }

                // One announcement or none needs no scrolling, so the banner is stopped; two or
                // more start it.
                if (announcementList.size() <= 1) {
                    dynamicBanner.cancel();
                } else {
                    dynamicBanner.startScroll();
                }
            } else {
                dynamicBanner.setVisibility(View.INVISIBLE);
            }

            // The whole announcement area also opens the popup, using the list of the latest bind.
            dynamicAdView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (announcementList != null)
                        showServiceDescriptionPopWindow(v, announcementList);
                }
            });

        }



        private void showServiceDescriptionPopWindow(View clickView,  final List<EbussinessAnnouncementEntity> announcementList) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.find_product_detail_servicelist_popwindow, null);
            // Screen height minus 110 dp and the status bar; a third of it is the top margin of
            // the sheet. For 2340 px at density 3 with a 75 px bar: (2340 − 330 − 75) / 3 = 645
            // px.
            int musheight = DensityUtils.getDisplayMetrics(mContext).heightPixels
                    - DensityUtils.dip2px(mContext, 110) - DensityUtils.getStatusHeight(mContext);

            // A full-screen popup, so the dimmed area around the sheet can take taps.
            final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.update();
            // Gives the popup a background drawable, which PopupWindow needs on older platform
            // versions before outside touches can dismiss it.
            BitmapDrawable dw = new BitmapDrawable();
            popupWindow.setBackgroundDrawable(dw);

            // Tapping the area around the sheet closes the popup.
            view.findViewById(R.id.forum_rewardlist_pop_main).setOnClickListener(new View.OnClickListener() {
                public void onClick(View arg0) {
                    popupWindow.dismiss();
                }
            });

            TextView titleTv = (TextView)(view.findViewById(R.id.rewardList_pop_title));
            titleTv.setText("动态公告");

            final ListView mRewardList = (ListView) view.findViewById(R.id.forum_rewardList_pop_listview);

            EbussinessTemplateShopDynamicAdListAdater itemAdapter = new EbussinessTemplateShopDynamicAdListAdater(mRewardList, announcementList);
            mRewardList.setAdapter(itemAdapter);
            mRewardList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    EbussinessAnnouncementEntity announcementInfo = announcementList.get(position);
                    // Type "1" items jump through the mapping when it has an id and mapping type
                    // "1000", and otherwise open the item's URL. Items of other types jump only
                    // when they have a mapping.
                    if("1".equals(announcementInfo.getType())){
                        if(announcementInfo.getMapping() != null && !StringUtils.isNullWithTrim(announcementInfo.getMapping().getId()) && "1000".equals(announcementInfo.getMapping().getType())){
                            MappingUtils.mappingJumpByShortCart(mContext, announcementInfo.getTitle(), announcementInfo.getMapping());
                        } else {
                            MappingUtils.mappingJumpTOWeb(mContext, announcementInfo.getUrl(), announcementInfo.getTitle());
                        }
                    } else {
                        if(announcementInfo.getMapping() != null){
                            MappingUtils.mappingJumpByShortCart(mContext, announcementInfo.getTitle(), announcementInfo.getMapping());
                        }
                    }
                    // Every item tap closes the popup, whether or not a jump happened.
                    popupWindow.dismiss();
                }
            });

            View close = view.findViewById(R.id.forum_rewardList_pop_close);
            close.setOnClickListener(new View.OnClickListener() {
                public void onClick(View arg0) {
                    popupWindow.dismiss();
                }
            });

            LinearLayout mSecMain = (LinearLayout) view.findViewById(R.id.forum_rewardlist_pop_secmain);
            RelativeLayout.LayoutParams secMainParams = (RelativeLayout.LayoutParams) mSecMain.getLayoutParams();
            // Only the top margin is changed; the sheet fills the rest from there.
            secMainParams.setMargins(0, musheight / 3, 0, 0);
            Animation mShowAction = AnimationUtils.loadAnimation( view.getContext(), R.anim.shopwindow_translate_in);
            mSecMain.setAnimation(mShowAction);
            // Lets a keyboard resize the popup instead of covering it.
            popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            // Shown over the tapped view's window at 0,0, with no gravity.
            popupWindow.showAtLocation(clickView, Gravity.NO_GRAVITY, 0, 0);
        }
    }
    /**
     * 首页Mode8样式:2图
     */
    class Mode8TwoPicHolder extends RecyclerView.ViewHolder {
        private ImageView titleIconIv;
        private TextView titleNameTv;
        private IGridView itemGv;
        private TakeAwayIndexMode8DataAdapter mode8DataAdapter;
        private View lineView;
        private List<PublicLinkEntity> linkList;
        public Mode8TwoPicHolder(View itemView) {
            super(itemView);
            titleIconIv = (ImageView) itemView.findViewById(R.id.title_icon_iv);
            titleNameTv = (TextView) itemView.findViewById(R.id.title_name_tv);
            itemGv = (IGridView) itemView.findViewById(R.id.item_gv);
            // The adapter gets the screen width, so the grid cells can size themselves from it.
            mode8DataAdapter = new TakeAwayIndexMode8DataAdapter(mContext, screenWidth);
            lineView = itemView.findViewById(R.id.item_line_view);
            lineView.setBackgroundResource(R.color.transparent);
            // A transparent 10 dp gap below the row.
            lineView.getLayoutParams().height = DensityUtil.dip2px(mContext, 10);
        }
        private void refreshData(EbussinessFloorDataEntity entity){
            if(entity != null){
                mImageLoader.display(titleIconIv, entity.getModule_pic());
                titleNameTv.setText(entity.getCfg_name());
                // A blank colour keeps the title's current colour; otherwise the hex value gets a
                // "#" prefix before parsing.
                if(!StringUtils.isNullWithTrim(entity.getColor())){
                    titleNameTv.setTextColor(Color.parseColor("#" + entity.getColor()));
                }
                // The link list is rebuilt from the floor data on every bind.
                linkList = null;
                if(linkList == null){
                    linkList = new ArrayList<>();
                    List<EbussinessFloorModuleDataItemEntity> module_data = null;
                    if(entity.getModule_data() != null){
                        module_data = entity.getModule_data().getData();
                    }

                    if(module_data != null){
                        for(EbussinessFloorModuleDataItemEntity item : module_data){
                            PublicLinkEntity link = new PublicLinkEntity();
                            link.setDcolor(item.getDescription_color());
                            link.setDescp(item.getDescription());
                            // A non-numeric item id is skipped silently, so the link keeps its
                            // default id.
                            try {
                                link.setId(Integer.parseInt(item.getId()));
                            } catch (Exception e){
                            }
                            link.setMapping(item.getMapping());
                            link.setPic(item.getPic());
                            link.setScolor(item.getSubtitle_color());
                            link.setSubtitle(item.getSubtitle());
                            link.settColor(item.getTitle_color());
                            link.setTitle(item.getLink_title());
                            linkList.add(link);
                        }
                    }
                }

                // The adapter is set again after its data is replaced, so the grid rebuilds its
                // cells.
                mode8DataAdapter.setAdapterData(linkList);
                itemGv.setAdapter(mode8DataAdapter);
            }
        }
    }


	/**
	 * Carries one floor item so a tap can open that item's link title and mapping through
	 * MappingUtils.
	 * Keeps the item it was built with. Each bind installs a new instance, which replaces the
	 * listener of the earlier bind.
	 */
	private class MenuItemPositionClickListener implements View.OnClickListener {
		private EbussinessFloorModuleDataItemEntity linkEntity;

		public MenuItemPositionClickListener(EbussinessFloorModuleDataItemEntity linkEntity) {
			this.linkEntity = linkEntity;

		}
		@Override
		public void onClick(View v) {
			MappingUtils.mappingForumJump(mContext,linkEntity.getLink_title(),linkEntity.getMapping());
		}
	}

	// 左文右图样式
	class TxtLeftPicRightHolder extends RecyclerView.ViewHolder {

		private ImageView titleIconIv;
		private TextView titleNameTv;
		private IGridView itemGridView;
		private ProductModeShopCartItemAdapter itemAdapter;
		private View lineView;

		private List<PublicLinkEntity> linkList;

		public TxtLeftPicRightHolder(View itemView) {
			super(itemView);
			titleIconIv=(ImageView) itemView.findViewById(R.id.title_icon_iv);
			titleNameTv=(TextView) itemView.findViewById(R.id.title_name_tv);
			itemGridView=(IGridView) itemView.findViewById(R.id.item_grid_view);
			// Type 0 is what puts the text on the left; the mirrored holder passes 1 for the same
			// layout.
			itemAdapter = new ProductModeShopCartItemAdapter(mContext,0,screenWidth);
			lineView = itemView.findViewById(R.id.item_line_view);
			lineView.setBackgroundResource(R.color.transparent);
			lineView.getLayoutParams().height = DensityUtil.dip2px(mContext,10);
		}

		private void initData(EbussinessFloorDataEntity  entity){
			if(entity != null){
				mImageLoader.display(titleIconIv, entity.getModule_pic());
				titleNameTv.setText(entity.getCfg_name());
				if(!StringUtils.isNullWithTrim(entity.getColor())){
					titleNameTv.setTextColor(Color.parseColor("#"+entity.getColor()));
				}

				boolean isListType = false;
				// A blank or "0" module_type gives a grid with no row spacing and mode 0; any
				// other value gives 1 px spacing and mode 1.
				if(StringUtils.isNullWithTrim(entity.getModule_type()) || "0".equals(entity.getModule_type())){
					isListType = false;
					itemGridView.setVerticalSpacing(0);
				}else{
					itemGridView.setVerticalSpacing(1);
					isListType = true;
				}

				// 每次绑定都重新生成链接列表
				if(linkList == null){
					linkList = new ArrayList<PublicLinkEntity>();
				}else{
					linkList.clear();
				}

				List<EbussinessFloorModuleDataItemEntity> dataModuleList = null;
				if(entity.getModule_data() != null)
					dataModuleList = entity.getModule_data().getData();
				if(dataModuleList != null && dataModuleList.size() > 0){
					for(EbussinessFloorModuleDataItemEntity dataEntity : dataModuleList){
						PublicLinkEntity link = new PublicLinkEntity();
						link.setDcolor(dataEntity.getDescription_color());
						link.setDescp(dataEntity.getDescription());
						try {
							link.setId(Integer.parseInt(dataEntity.getId()));
						} catch (Exception e) {
						}

						link.setMapping(dataEntity.getMapping());
						link.setPic(dataEntity.getPic());
						link.setScolor(dataEntity.getSubtitle_color());
						link.setSubtitle(dataEntity.getSubtitle());
						link.settColor(dataEntity.getTitle_color());
						link.setTitle(dataEntity.getLink_title());

						linkList.add(link);
					}
				}
				// The list instance is kept and cleared between binds; the mode from module_type
				// goes along with it.
				itemAdapter.setAdapterData(linkList,isListType?1:0);
				itemGridView.setAdapter(itemAdapter);
			}
		}
	}


	// 左图右文样式
	class TxtRightPicLeftHolder extends RecyclerView.ViewHolder {

		private ImageView titleIconIv;
		private TextView titleNameTv;
		private IGridView itemGridView;
		private ProductModeShopCartItemAdapter itemAdapter;
		private View lineView;

		private List<PublicLinkEntity> linkList;

		public TxtRightPicLeftHolder(View itemView) {
			super(itemView);
			titleIconIv=(ImageView) itemView.findViewById(R.id.title_icon_iv);
			titleNameTv=(TextView) itemView.findViewById(R.id.title_name_tv);
			itemGridView=(IGridView) itemView.findViewById(R.id.item_grid_view);

			// Type 1 flips the picture to the left side, in the same layout the text-left holder
			// uses.
			itemAdapter = new ProductModeShopCartItemAdapter(mContext,1,screenWidth);

			lineView = itemView.findViewById(R.id.item_line_view);
			lineView.setBackgroundResource(R.color.transparent);
			lineView.getLayoutParams().height = DensityUtil.dip2px(mContext,10);
		}

		private void initData(EbussinessFloorDataEntity  entity){
			if(entity != null){
				mImageLoader.display(titleIconIv, entity.getModule_pic());
				titleNameTv.setText(entity.getCfg_name());
				if(!StringUtils.isNullWithTrim(entity.getColor())){
					titleNameTv.setTextColor(Color.parseColor("#"+entity.getColor()));
				}

				boolean isListType = false;
				if(StringUtils.isNullWithTrim(entity.getModule_type()) || "0".equals(entity.getModule_type())){
					isListType = false;
					itemGridView.setVerticalSpacing(0);
				}else{
					itemGridView.setVerticalSpacing(1);
					isListType = true;
				}

				// This holder starts a new list on every bind instead of clearing the old one.
				linkList = null;
				if(linkList == null){
					linkList = new ArrayList<PublicLinkEntity>();

					List<EbussinessFloorModuleDataItemEntity> dataModuleList = null;
					if(entity.getModule_data() != null)
						dataModuleList = entity.getModule_data().getData();
					if(dataModuleList != null && dataModuleList.size() > 0){
						for(EbussinessFloorModuleDataItemEntity dataEntity : dataModuleList){
							PublicLinkEntity link = new PublicLinkEntity();
							link.setDcolor(dataEntity.getDescription_color());
							link.setDescp(dataEntity.getDescription());
							try {
								link.setId(Integer.parseInt(dataEntity.getId()));
							} catch (Exception e) {
							}

							link.setMapping(dataEntity.getMapping());
							link.setPic(dataEntity.getPic());
							link.setScolor(dataEntity.getSubtitle_color());
							link.setSubtitle(dataEntity.getSubtitle());
							link.settColor(dataEntity.getTitle_color());
							link.setTitle(dataEntity.getLink_title());

							linkList.add(link);
						}
					}
				}
				itemAdapter.setAdapterData(linkList,isListType?1:0);
				itemGridView.setAdapter(itemAdapter);
			}
		}
	}


	// 一行三张图
	class ThreePicInLineHolder extends RecyclerView.ViewHolder {

		private ImageView titleIconIv;
		private TextView titleNameTv;

		private IGridView itemGridView;
		private FindProductThreePicAdapter threePicAdapter;
		private View lineView;

		private List<PublicLinkEntity> linkList;
		private int imgHeight;

		public ThreePicInLineHolder(View itemView) {
			super(itemView);
			titleIconIv=(ImageView) itemView.findViewById(R.id.title_icon_iv);
			titleNameTv=(TextView) itemView.findViewById(R.id.title_name_tv);

			itemGridView = (IGridView) itemView.findViewById(R.id.item_gv);
			// Three squares across with 10 dp taken three times: on 1080 px at density 3, (1080 −
			// 90) / 3 = 330 px.
			imgHeight = (screenWidth - DensityUtils.dip2px(mContext, 10) * 3) / 3;
			// The grid is one row high, exactly one square.
			itemGridView.getLayoutParams().height = imgHeight;
			threePicAdapter = new FindProductThreePicAdapter(mContext,imgHeight);
			lineView = itemView.findViewById(R.id.item_line_view);
			lineView.setBackgroundResource(R.color.transparent);
			lineView.getLayoutParams().height = DensityUtil.dip2px(mContext,10);
		}

		private void initData(EbussinessFloorDataEntity  entity){
			if(entity != null){
				linkList = null;
				mImageLoader.display(titleIconIv, entity.getModule_pic());
				titleNameTv.setText(entity.getCfg_name());
				if(!StringUtils.isNullWithTrim(entity.getColor())){
					titleNameTv.setTextColor(Color.parseColor("#"+entity.getColor()));
				}

				if(linkList == null){
					linkList = new ArrayList<PublicLinkEntity>();

					List<EbussinessFloorModuleDataItemEntity> dataModuleList = null;
					if(entity.getModule_data() != null)
						dataModuleList = entity.getModule_data().getData();
					if(dataModuleList != null && dataModuleList.size() > 0){
						for(EbussinessFloorModuleDataItemEntity dataEntity : dataModuleList){
							PublicLinkEntity link = new PublicLinkEntity();
							link.setDcolor(dataEntity.getDescription_color());
							link.setDescp(dataEntity.getDescription());
							try {
								link.setId(Integer.parseInt(dataEntity.getId()));
							} catch (Exception e) {

							}

							link.setMapping(dataEntity.getMapping());
							link.setPic(dataEntity.getPic());
							link.setScolor(dataEntity.getSubtitle_color());
							link.setSubtitle(dataEntity.getSubtitle());
							link.settColor(dataEntity.getTitle_color());
							link.setTitle(dataEntity.getLink_title());

							linkList.add(link);
						}
					}
				}
				// The adapter is attached first and given its data second; the other grid holders
				// do it the other way round.
				itemGridView.setAdapter(threePicAdapter);
				threePicAdapter.setAdapterData(linkList);
			}
		}
	}


	// 两行八张图(可带文字)
	class TwoLineEightPicHolder extends RecyclerView.ViewHolder {

		private ImageView titleIconIv;
		private TextView titleNameTv;

		private IGridView fourGridView;
		private FindProductTwoEightAdapter eightAdapter;
		private View lineView;

		List<PublicLinkEntity> linkList;

		public TwoLineEightPicHolder(View itemView) {
			super(itemView);
			titleIconIv = (ImageView) itemView.findViewById(R.id.title_icon_iv);
			titleNameTv = (TextView) itemView.findViewById(R.id.title_name_tv);

			fourGridView = (IGridView) itemView.findViewById(R.id.four_gridview);

			// Mode 1 is the eight-picture variant with text. Each cell is sized from shopImgWidth,
			// 300 px on a 1080 px screen at density 3.
			eightAdapter = new FindProductTwoEightAdapter(mContext,1,shopImgWidth);
			lineView = itemView.findViewById(R.id.item_line_view);
			lineView.setBackgroundResource(R.color.transparent);
			lineView.getLayoutParams().height = DensityUtil.dip2px(mContext,10);
		}

		private void initData(EbussinessFloorDataEntity  entity){
			if(entity != null){
				// The link list is rebuilt from the floor on every bind.
				linkList = null;
				mImageLoader.display(titleIconIv, entity.getModule_pic());
				titleNameTv.setText(entity.getCfg_name());
				if(!StringUtils.isNullWithTrim(entity.getColor())){
					titleNameTv.setTextColor(Color.parseColor("#"+entity.getColor()));
				}

				if(linkList == null){
					linkList = new ArrayList<PublicLinkEntity>();

					List<EbussinessFloorModuleDataItemEntity> dataModuleList = null;
					if(entity.getModule_data() != null)
						dataModuleList = entity.getModule_data().getData();
					if(dataModuleList != null && dataModuleList.size() > 0){
						for(EbussinessFloorModuleDataItemEntity dataEntity : dataModuleList){
							PublicLinkEntity link = new PublicLinkEntity();
							link.setDcolor(dataEntity.getDescription_color());
							link.setDescp(dataEntity.getDescription());
							try {
								link.setId(Integer.parseInt(dataEntity.getId()));
							} catch (Exception e) {

							}

							link.setMapping(dataEntity.getMapping());
							link.setPic(dataEntity.getPic());
							link.setScolor(dataEntity.getSubtitle_color());
							link.setSubtitle(dataEntity.getSubtitle());
							link.settColor(dataEntity.getTitle_color());
							link.setTitle(dataEntity.getLink_title());

							linkList.add(link);
						}
					}
				}
				// Data is set first and the adapter attached after, so the grid lays out with the
				// new links.
				eightAdapter.setAdapterData(linkList);
				fourGridView.setAdapter(eightAdapter);
			}
		}
	}

	// 两行八张图(不带文字)
	class TwoLineEightPicHolderNoTxt extends RecyclerView.ViewHolder {

		private ImageView titleIconIv;
		private TextView titleNameTv;

		private IGridView fourGridView;
		private FindProductTwoEightAdapter eightAdapter;
		private View lineView;

		List<PublicLinkEntity> linkList;

		public TwoLineEightPicHolderNoTxt(View itemView) {
			super(itemView);
			titleIconIv = (ImageView) itemView.findViewById(R.id.title_icon_iv);
			titleNameTv = (TextView) itemView.findViewById(R.id.title_name_tv);

			fourGridView = (IGridView) itemView.findViewById(R.id.four_gridview);

			// Mode 0 is the picture-only variant; everything else matches the holder above.
			eightAdapter = new FindProductTwoEightAdapter(mContext,0,shopImgWidth);
			lineView = itemView.findViewById(R.id.item_line_view);
			lineView.setBackgroundResource(R.color.transparent);
			lineView.getLayoutParams().height = DensityUtil.dip2px(mContext,10);
		}

		private void initData(EbussinessFloorDataEntity  entity){
			if(entity != null){
				linkList = null;
				mImageLoader.display(titleIconIv, entity.getModule_pic());
				titleNameTv.setText(entity.getCfg_name());
				if(!StringUtils.isNullWithTrim(entity.getColor())){
					titleNameTv.setTextColor(Color.parseColor("#"+entity.getColor()));
				}

				if(linkList == null){
					linkList = new ArrayList<PublicLinkEntity>();

					List<EbussinessFloorModuleDataItemEntity> dataModuleList = null;
					if(entity.getModule_data() != null)
						dataModuleList = entity.getModule_data().getData();
					if(dataModuleList != null && dataModuleList.size() > 0){
						for(EbussinessFloorModuleDataItemEntity dataEntity : dataModuleList){
							PublicLinkEntity link = new PublicLinkEntity();
							link.setDcolor(dataEntity.getDescription_color());
							link.setDescp(dataEntity.getDescription());
							try {
								link.setId(Integer.parseInt(dataEntity.getId()));
							} catch (Exception e) {

							}

							link.setMapping(dataEntity.getMapping());
							link.setPic(dataEntity.getPic());
							link.setScolor(dataEntity.getSubtitle_color());
							link.setSubtitle(dataEntity.getSubtitle());
							link.settColor(dataEntity.getTitle_color());
							link.setTitle(dataEntity.getLink_title());

							linkList.add(link);
						}
					}
				}
				eightAdapter.setAdapterData(linkList);
				fourGridView.setAdapter(eightAdapter);
			}
		}
	}

	// 两个小图一个大图 NoTxt 意为无文字，纯图片。
	class TwoSmallOneBigHolderNoTxt extends RecyclerView.ViewHolder {

		private ImageView titleIconIv;
		private TextView titleNameTv;
		private LinearLayout centreLayout;
		private View lineView;

		private ImageView pic_1,pic_2,pic_3;
		// 设置播放图标
		private ImageView pic_1_play,pic_2_play,pic_3_play;

		public TwoSmallOneBigHolderNoTxt(View itemView) {
			super(itemView);
			titleIconIv = (ImageView) itemView.findViewById(R.id.title_icon_iv);
			titleNameTv = (TextView) itemView.findViewById(R.id.title_name_tv);

			pic_1 = (ImageView) itemView.findViewById(R.id.item_1_pic_iv);
			pic_2 = (ImageView) itemView.findViewById(R.id.item_2_pic_iv);
			pic_3 = (ImageView) itemView.findViewById(R.id.item_3_pic_iv);

			pic_1_play = (ImageView) itemView.findViewById(R.id.item_1_pic_iv_play);
			pic_2_play = (ImageView) itemView.findViewById(R.id.item_2_pic_iv_play);
			pic_3_play = (ImageView) itemView.findViewById(R.id.item_3_pic_iv_play);

			centreLayout = (LinearLayout) itemView.findViewById(R.id.centre_layout);
			// The block is half the screen width high: 540 px on a 1080 px screen.
			centreLayout.getLayoutParams().height = screenWidth/2;
			lineView = itemView.findViewById(R.id.item_line_view);
			lineView.setBackgroundResource(R.color.transparent);
			lineView.getLayoutParams().height = DensityUtil.dip2px(mContext,10);
		}

		private void initData(EbussinessFloorDataEntity  entity){
			if(entity != null){
				mImageLoader.display(titleIconIv, entity.getModule_pic());
				titleNameTv.setText(entity.getCfg_name());
				if(!StringUtils.isNullWithTrim(entity.getColor())){
					titleNameTv.setTextColor(Color.parseColor("#"+entity.getColor()));
				}
				// All three pictures start hidden, so a floor with fewer than three items leaves
				// blank slots instead of stale images.
				pic_1.setVisibility(View.INVISIBLE);
				pic_2.setVisibility(View.INVISIBLE);
				pic_3.setVisibility(View.INVISIBLE);
				List<EbussinessFloorModuleDataItemEntity> dataModuleList = null;
				if(entity.getModule_data() != null){
					dataModuleList = entity.getModule_data().getData();
					if(dataModuleList != null && dataModuleList.size() > 0){
						// Only the first three items fill pictures; extra items fall to the
						// default case and are ignored.
						for (int i = 0; i < dataModuleList.size(); i++) {
							EbussinessFloorModuleDataItemEntity dataEntity = dataModuleList.get(i);
							// 映射类型 "79" 的项显示播放图标
							switch (i) {
								case 0:
									pic_1.setVisibility(View.VISIBLE);
									mImageLoader.display(pic_1, dataEntity.getPic());
									pic_1.setOnClickListener(new MenuItemPositionClickListener(dataEntity));
									if(dataEntity.getMapping() != null && "79".equals(dataEntity.getMapping().getType())){
										pic_1_play.setVisibility(View.VISIBLE);
									}else{
										pic_1_play.setVisibility(View.GONE);
									}
									break;
								case 1:
									pic_2.setVisibility(View.VISIBLE);
									mImageLoader.display(pic_2, dataEntity.getPic());
									pic_2.setOnClickListener(new MenuItemPositionClickListener(dataEntity));
									if(dataEntity.getMapping() != null && "79".equals(dataEntity.getMapping().getType())){
										pic_2_play.setVisibility(View.VISIBLE);
									}else{
										pic_2_play.setVisibility(View.GONE);
									}
									break;
								case 2:
									pic_3.setVisibility(View.VISIBLE);
									mImageLoader.display(pic_3, dataEntity.getPic());
									pic_3.setOnClickListener(new MenuItemPositionClickListener(dataEntity));
									if(dataEntity.getMapping() != null && "79".equals(dataEntity.getMapping().getType())){
										pic_3_play.setVisibility(View.VISIBLE);
									}else{
										pic_3_play.setVisibility(View.GONE);
									}
									break;

								default:
									break;
							}
						}
					}
				}
			}
		}
	}

    class OneBigTwoSmallHolderNoTxt extends RecyclerView.ViewHolder {
        private ImageView titleIconIv;// 标题图标
        private TextView titleNameTv;// 标题名称

        private ImageView pic_1;
        private ImageView pic_2;
        private ImageView pic_3;

        private ImageView pic_1_play;
        private ImageView pic_2_play;
        private ImageView pic_3_play;

        private LinearLayout centreLayout;

        public OneBigTwoSmallHolderNoTxt(View view) {
            super(view);
            titleIconIv = (ImageView) view.findViewById(R.id.title_icon_iv);
            titleNameTv = (TextView) view.findViewById(R.id.title_name_tv);

            pic_1 = (ImageView) view.findViewById(R.id.item_1_pic_iv);
            pic_2 = (ImageView) view.findViewById(R.id.item_2_pic_iv);
            pic_3 = (ImageView) view.findViewById(R.id.item_3_pic_iv);

            centreLayout = (LinearLayout) view.findViewById(R.id.centre_layout);
            // Half the screen width, the same block height as the other one-big-two-small rows.
            centreLayout.getLayoutParams().height = screenWidth / 2;

            pic_1_play = (ImageView) view.findViewById(R.id.item_1_pic_iv_play);
            pic_2_play = (ImageView) view.findViewById(R.id.item_2_pic_iv_play);
            pic_3_play = (ImageView) view.findViewById(R.id.item_3_pic_iv_play);
        }

        /**
         * 刷新数据
         */
        private void refreshData(EbussinessFloorDataEntity entity) {
            if (entity != null) {
                mImageLoader.display(titleIconIv, entity.getModule_pic());

                titleNameTv.setText(entity.getCfg_name());
                if (!StringUtils.isNullWithTrim(entity.getColor())) {// 标题字体颜色
                    titleNameTv.setTextColor(Color.parseColor("#" + entity.getColor()));
                }

                // Slots are hidden before filling, so missing items leave empty space.
                pic_1.setVisibility(View.INVISIBLE);
                pic_2.setVisibility(View.INVISIBLE);
                pic_3.setVisibility(View.INVISIBLE);

                List<EbussinessFloorModuleDataItemEntity> itemList = null;

                if (entity.getModule_data() != null) {
                    itemList = entity.getModule_data().getData();
                }

                if (itemList != null && itemList.size() > 0) {
                    EbussinessFloorModuleDataItemEntity item = null;
                    // Items past index 2 are read but not shown.
                    for (int index = 0; index < itemList.size(); index++) {
                        item = itemList.get(index);
                        if (index == 0) {
                            pic_1.setVisibility(View.VISIBLE);
                            mImageLoader.display(pic_1, item.getPic());
                            pic_1.setOnClickListener(new MenuItemPositionClickListener(item));

                            if (item.getMapping() != null && "79".equals(item.getMapping().getType())) {// 视频
                                pic_1_play.setVisibility(View.VISIBLE);
                            } else {
                                pic_1_play.setVisibility(View.GONE);
                            }
                        } else if (index == 1) {
                            pic_2.setVisibility(View.VISIBLE);
                            mImageLoader.display(pic_2, item.getPic());
                            pic_2.setOnClickListener(new MenuItemPositionClickListener(item));

                            if (item.getMapping() != null && "79".equals(item.getMapping().getType())) {// 视频
                                pic_2_play.setVisibility(View.VISIBLE);
                            } else {
                                pic_2_play.setVisibility(View.GONE);
                            }
                        } else if (index == 2) {
                            pic_3.setVisibility(View.VISIBLE);
                            mImageLoader.display(pic_3, item.getPic());
                            pic_3.setOnClickListener(new MenuItemPositionClickListener(item));

                            if (item.getMapping() != null && "79".equals(item.getMapping().getType())) {// 视频
                                pic_3_play.setVisibility(View.VISIBLE);
                            } else {
                                pic_3_play.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }
        }

    }

    class TwoSmallOneBigHolder extends RecyclerView.ViewHolder {
        private ImageView titleIconIv;// 标题图标
        private TextView titleNameTv;// 标题名称

        private RelativeLayout item1Layout;
        private TextView item1TitleTv;
        private TextView item1SubTitleTv;
        private TextView item1DescpTv;
        private ImageView pic_1;
        private ImageView pic_1_play;

        private RelativeLayout item2Layout;
        private ImageView pic_2;
        private ImageView pic_2_play;
        private TextView item2TitleTv;
        private TextView item2SubTitleTv;
        private TextView item2DescpTv;

        private RelativeLayout item3Layout;
        private ImageView pic_3;
        private ImageView pic_3_play;
        private TextView item3TitleTv;
        private TextView item3SubTitleTv;
        private TextView item3DescpTv;

        // 空白线
        private View lineView;

        private LinearLayout centreLayout;

        public TwoSmallOneBigHolder(View view) {
            super(view);
            titleIconIv = (ImageView) view.findViewById(R.id.title_icon_iv);
            titleNameTv = (TextView) view.findViewById(R.id.title_name_tv);

            pic_1 = (ImageView) view.findViewById(R.id.item_1_pic_iv);
            pic_2 = (ImageView) view.findViewById(R.id.item_2_pic_iv);
            pic_3 = (ImageView) view.findViewById(R.id.item_3_pic_iv);

            pic_1_play = (ImageView) view.findViewById(R.id.item_1_pic_iv_play);
            pic_2_play = (ImageView) view.findViewById(R.id.item_2_pic_iv_play);
            pic_3_play = (ImageView) view.findViewById(R.id.item_3_pic_iv_play);

            item1TitleTv = (TextView) view.findViewById(R.id.item_1_title_tv);
            item1SubTitleTv = (TextView) view.findViewById(R.id.item_1_subtitle_tv);
            item1DescpTv = (TextView) view.findViewById(R.id.item_1_descp_tv);

            item2TitleTv = (TextView) view.findViewById(R.id.item_2_title_tv);
            item2SubTitleTv = (TextView) view.findViewById(R.id.item_2_subtitle_tv);
            item2DescpTv = (TextView) view.findViewById(R.id.item_2_descp_tv);

            item3TitleTv = (TextView) view.findViewById(R.id.item_3_title_tv);
            item3SubTitleTv = (TextView) view.findViewById(R.id.item_3_subtitle_tv);
            item3DescpTv = (TextView) view.findViewById(R.id.item_3_descp_tv);


            item1Layout = (RelativeLayout) view.findViewById(R.id.item_1_layout);
            item2Layout = (RelativeLayout) view.findViewById(R.id.item_2_layout);
            item3Layout = (RelativeLayout) view.findViewById(R.id.item_3_layout);

            // The middle block is half the screen width high, for example 540 px on 1080 px.
            int itemHeightPx = (int) (screenWidth / 2.0f);

            centreLayout = (LinearLayout) view.findViewById(R.id.centre_layout);
            centreLayout.getLayoutParams().height = itemHeightPx;

            // All three pictures are shopImgWidth squares: 300 px on a 1080 px screen at density
            // 3.
            pic_1.getLayoutParams().width = shopImgWidth;
            pic_1.getLayoutParams().height = shopImgWidth;

            pic_2.getLayoutParams().width = shopImgWidth;
            pic_2.getLayoutParams().height = shopImgWidth;

            pic_3.getLayoutParams().width = shopImgWidth;
            pic_3.getLayoutParams().height = shopImgWidth;

            // The shared menuItemClickListener reads each item from the layout's plain tag, set in
            // initData.
            item1Layout.setOnClickListener(menuItemClickListener);
            item2Layout.setOnClickListener(menuItemClickListener);
            item3Layout.setOnClickListener(menuItemClickListener);

            lineView = view.findViewById(R.id.item_line_view);
            lineView.setBackgroundResource(R.color.transparent);
            lineView.getLayoutParams().height = DensityUtil.dip2px(mContext, 10.0f);
        }

        /**
         * 初始化数据
         */
        private void initData(EbussinessFloorDataEntity entity) {
            if (entity != null) {
                mImageLoader.display(titleIconIv, entity.getModule_pic());

                titleNameTv.setText(entity.getCfg_name());
                if (!StringUtils.isNullWithTrim(entity.getColor())) {// 标题字体颜色
                    titleNameTv.setTextColor(Color.parseColor("#" + entity.getColor()));
                }

                // All three cells start hidden; each visible cell below gets its item as its tag.
                item1Layout.setVisibility(View.INVISIBLE);
                item2Layout.setVisibility(View.INVISIBLE);
                item3Layout.setVisibility(View.INVISIBLE);

                List<EbussinessFloorModuleDataItemEntity> itemList = null;

                if (entity.getModule_data() != null) {
                    itemList = entity.getModule_data().getData();
                }

                if (itemList != null && itemList.size() > 0) {
                    EbussinessFloorModuleDataItemEntity item = null;
                    for (int index = 0; index < itemList.size(); index++) {
                        item = itemList.get(index);
                        if (index == 0) {
                            mImageLoader.display(pic_1, item.getPic());
                            item1TitleTv.setText(item.getLink_title());
                            item1SubTitleTv.setText(item.getSubtitle());
                            item1DescpTv.setText(item.getDescription());

                            // The plain tag holds the item, which is what MenuItemClickListener
                            // checks for.
                            item1Layout.setTag(item);

                            // A blank colour keeps the current text colour; the others are read as
                            // hex without "#".
                            if (!StringUtils.isNullWithTrim(item.getTitle_color())) {
                                item1TitleTv.setTextColor(Color.parseColor("#" + item.getTitle_color()));
                            }
                            if (!StringUtils.isNullWithTrim(item.getSubtitle_color())) {
                                item1SubTitleTv.setTextColor(Color.parseColor("#" + item.getSubtitle_color()));
                            }
                            if (!StringUtils.isNullWithTrim(item.getDescription_color())) {
                                item1DescpTv.setTextColor(Color.parseColor("#" + item.getDescription_color()));
                            }
                            item1Layout.setVisibility(View.VISIBLE);

                            if (item.getMapping() != null && "79".equals(item.getMapping().getType())) {// 视频
                                pic_1_play.setVisibility(View.VISIBLE);
                            } else {
                                pic_1_play.setVisibility(View.GONE);
                            }
                        } else if (index == 1) {
                            mImageLoader.display(pic_2, item.getPic());
                            item2TitleTv.setText(item.getLink_title());
                            item2SubTitleTv.setText(item.getSubtitle());
                            item2DescpTv.setText(item.getDescription());

                            item2Layout.setTag(item);

                            if (!StringUtils.isNullWithTrim(item.getTitle_color())) {
                                item2TitleTv.setTextColor(Color.parseColor("#" + item.getTitle_color()));
                            }
                            if (!StringUtils.isNullWithTrim(item.getSubtitle_color())) {
                                item2SubTitleTv.setTextColor(Color.parseColor("#" + item.getSubtitle_color()));
                            }
                            if (!StringUtils.isNullWithTrim(item.getDescription_color())) {
                                item2DescpTv.setTextColor(Color.parseColor("#" + item.getDescription_color()));
                            }
                            item2Layout.setVisibility(View.VISIBLE);

                            if (item.getMapping() != null && "79".equals(item.getMapping().getType())) {// 视频
                                pic_2_play.setVisibility(View.VISIBLE);
                            } else {
                                pic_2_play.setVisibility(View.GONE);
                            }
                        } else if (index == 2) {
                            mImageLoader.display(pic_3, item.getPic());
                            item3TitleTv.setText(item.getLink_title());
                            item3SubTitleTv.setText(item.getSubtitle());
                            item3DescpTv.setText(item.getDescription());

                            item3Layout.setTag(item);

                            if (!StringUtils.isNullWithTrim(item.getTitle_color())) {
                                item3TitleTv.setTextColor(Color.parseColor("#" + item.getTitle_color()));
                            }
                            if (!StringUtils.isNullWithTrim(item.getSubtitle_color())) {
                                item3SubTitleTv.setTextColor(Color.parseColor("#" + item.getSubtitle_color()));
                            }
                            if (!StringUtils.isNullWithTrim(item.getDescription_color())) {
                                item3DescpTv.setTextColor(Color.parseColor("#" + item.getDescription_color()));
                            }
                            item3Layout.setVisibility(View.VISIBLE);

                            if (item.getMapping() != null && "79".equals(item.getMapping().getType())) {// 视频
                                pic_3_play.setVisibility(View.VISIBLE);
                            } else {
                                pic_3_play.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }
        }
    }



    /**
     * Three-per-page pager that advances on its own. Its page timer runs on the holder's own
     * handler and is started by refreshData and by startTimer.
     */
    public class AutoTransLRViewHolder extends RecyclerView.ViewHolder {

        private NoScrollViewPager viewPager;

        private List<AppAdvEntity> mAdDataList;

        private EbussinessTemplateAutotransVPagerAdapter mShortCutAdapter;
        private TextView titleTv;
        private CardView carView;

        private List<List<EbussinessFloorModuleDataItemEntity>> dataList;

        private Handler mHandler = new Handler();

        public AutoTransLRViewHolder(Context context, View itemView) {
            super(itemView);
            viewPager = (NoScrollViewPager) itemView
                    .findViewById(R.id.ebussiness_template_autotranslr_viewpager);
            titleTv = (TextView) itemView.findViewById(R.id.ebussiness_template_autotranslr_title);
            carView = itemView.findViewById(R.id.ebussiness_template_autotranslr_cardview);
            initView();
        }

        public void initView() {
            // Swiping is switched off, so only the timer moves the pages.
            viewPager.setNoScroll(true);
            mAdDataList = new ArrayList<>();
            mAdDataList.add(new AppAdvEntity());

            mAdDataList.add(new AppAdvEntity());
            // The pager height is a third of the screen width minus 30 dp: (1080 − 90) / 3 = 330
            // px.
            int realWidth = DensityUtils.getScreenW(mContext) - DensityUtil.dip2px(mContext, 30);
            int height =  (int) ((realWidth)/3F);
            viewPager.getLayoutParams().height = height;

            // The first adapter is built before any data exists; refreshData gives it the grouped
            // list later.
            mShortCutAdapter = new EbussinessTemplateAutotransVPagerAdapter(manager,
                    dataList);
            viewPager.setAdapter(mShortCutAdapter);

            // 获取ViewPager参数
            try {
                // Reflection swaps ViewPager's private mScroller for a FixedSpeedScroller, so each
                // automatic page turn takes 2000 ms. If that fails, the exception is swallowed and
                // the default scroller stays.
                Field mViewPages = ViewPager.class
                        .getDeclaredField("mScroller");
                mViewPages.setAccessible(true);
                FixedSpeedScroller scrollerBanner = new FixedSpeedScroller(
                        viewPager.getContext(),
                        new DecelerateInterpolator());
                mViewPages.set(viewPager, scrollerBanner);
                // 设置滑动时间2000
                scrollerBanner.setmDuration(2000);
            } catch (Exception e) {
            }

        }

        public void start() {

            // Clears pending posts before the first advance, which waits 3 s.
            mHandler.removeCallbacksAndMessages(null);
            mHandler.postDelayed(mRunnable, 3000);
        }

        public void stop() {
            // Removes every pending post from this holder's handler, which stops the automatic
            // turning.
            mHandler.removeCallbacksAndMessages(null);
        }

        private Runnable mRunnable = new Runnable() {
            @Override
            public void run() {
                if (viewPager != null) {
                    // Moves one page forward, then re-posts itself to turn again after
                    // mScrollTime.
                    int number = viewPager.getCurrentItem() + 1;
                    viewPager.setCurrentItem(number);
                    mHandler.postDelayed(this, mScrollTime);
                }
            }
        };
        /**
         * Read each time the runnable re-posts, so turns after the first come every 5 s.
         */
        private int mScrollTime = 5000;

        /**
         * 刷新
         *
         * @param entity
         */
        public void refreshData(EbussinessFloorDataEntity entity) {
            // Any pending turn is dropped, and a new one is posted 1 s later, so binding alone
            // starts the turning even without startTimer.
            mHandler.removeCallbacksAndMessages(null);
            if (entity != null) {
                // hide_bg 1 makes the card transparent; any other value makes it white.
                if(entity.getHide_bg() == 1){
                    carView.setCardBackgroundColor(mContext.getResources().getColor(R.color.transparent));
                }else{
                    carView.setCardBackgroundColor(mContext.getResources().getColor(R.color.white));
                }

                titleTv.setVisibility(View.GONE);
                mHandler.postDelayed(mRunnable, 1000);
                // The grouped list is built on the first bind with module data only; later binds
                // keep the first grouping.
                if (entity.getModule_data() != null && dataList == null) {
                    List<EbussinessFloorModuleDataItemEntity> dataArray
                            = entity.getModule_data().getData();
                    if (dataArray != null){
                        dataList = new ArrayList<>();
                        List<EbussinessFloorModuleDataItemEntity> sonList = null;
                        for (int j = 0; j < dataArray.size(); j++) {
                            // A new page starts at every index divisible by three, so 7 items give
                            // pages of 3, 3 and 1.
                            if (j %3 == 0) {
                                sonList = new ArrayList<>();
                                dataList.add(sonList);
                            }
                            sonList.add(dataArray.get(j));
                        }
                    }
                }

            }

            if (mShortCutAdapter == null) {
                mShortCutAdapter = new EbussinessTemplateAutotransVPagerAdapter(manager,
                        dataList);
                viewPager.setAdapter(mShortCutAdapter);
            } else {
                // The adapter from initView is reused, given the grouped list and notified.
                mShortCutAdapter.setmDataList(dataList);
                mShortCutAdapter.notifyDataSetChanged();
            }
        }
    }

    public class AutoTransTBViewHolder extends RecyclerView.ViewHolder {

        public LimitScrollerView productListBanner;
        public EbussinessAutoTBBannerAdapter adapter;
        TextView titleTv;
        private List<List<EbussinessFloorModuleDataItemEntity>> dataList;
        CardView cardView;

        public AutoTransTBViewHolder(Context context, View itemView) {
            super(itemView);
            // A vertically scrolling banner of three-item groups, built once from the first bind's
            // module data.
            productListBanner = (LimitScrollerView) itemView.findViewById(R.id.autotranstb_banner);
            titleTv = (TextView) itemView.findViewById(R.id.ebussiness_template_autotranstb_title);
            cardView = itemView.findViewById(R.id.ebussiness_template_autotranstb_cardview);
            initView();
        }

        public void initView() {

        }

        /**
         * 刷新
         *
         * @param entity
         */
        public void refreshData(EbussinessFloorDataEntity entity) {
            if (entity != null){
                if(entity.getHide_bg() == 1){
                    cardView.setCardBackgroundColor(mContext.getResources().getColor(R.color.transparent));
                }else{
                    cardView.setCardBackgroundColor(mContext.getResources().getColor(R.color.white));
                }
                titleTv.setVisibility(View.GONE);
                EbussinessFloorModuleDataEntity moduleData = entity.getModule_data();
                if (moduleData != null){
                    List<EbussinessFloorModuleDataItemEntity> dataArray = moduleData.getData();
                    // The grouping runs once; the same three-per-group rule as the left-right
                    // pager applies.
                    if (dataList == null && dataArray != null){
                        dataList = new ArrayList<>();
                        List<EbussinessFloorModuleDataItemEntity> sonList = null;
                        for (int j = 0; j < dataArray.size(); j++) {
                            if (j %3 == 0) {
                                sonList = new ArrayList<>();
                                dataList.add(sonList);
                            }
                            sonList.add(dataArray.get(j));
                        }
                    }

                }
            }

            // A null or empty grouping hides the banner but keeps its space.
            if (dataList != null && !dataList.isEmpty()){
                productListBanner.setVisibility(View.VISIBLE);
                // The adapter is created once, with the list reference kept in dataList.
                if (adapter == null){
                    adapter = new EbussinessAutoTBBannerAdapter(mContext,
                            dataList );
                    productListBanner.setDataAdapter(adapter);
                }

                // With one group or none, the limit is set to the count and the banner is started
                // and stopped at once, so it shows its content without scrolling.
                if (dataList.size() <=1 ){
                    productListBanner.setLimit( dataList.size());
                    productListBanner.startScroll();
                    productListBanner.cancel();
                }else{
                    productListBanner.startScroll();
                }

            }else{
                productListBanner.setVisibility(View.INVISIBLE);
            }
        }
    }





    class OneBigTwoSmallHolder extends RecyclerView.ViewHolder {
        private ImageView titleIconIv;
        private TextView titleNameTv;

        private ImageView pic_1, pic_2, pic_3;
        private ImageView pic_1_play, pic_2_play, pic_3_play;

        private TextView item1TitleTv, item1SubTitleTv, item1DescpTv;
        private TextView item2TitleTv, item2SubTitleTv, item2DescpTv;
        private TextView item3TitleTv, item3SubTitleTv, item3DescpTv;

        private RelativeLayout item1Layout, item2Layout, item3Layout;
        private LinearLayout centreLayout;

        public OneBigTwoSmallHolder(View itemView) {
            super(itemView);
            titleIconIv = itemView.findViewById(R.id.title_icon_iv);
            titleNameTv =  itemView.findViewById(R.id.title_name_tv);
            pic_1 = (ImageView) itemView.findViewById(R.id.item_1_pic_iv);
            pic_2 = (ImageView) itemView.findViewById(R.id.item_2_pic_iv);
            pic_3 = (ImageView) itemView.findViewById(R.id.item_3_pic_iv);
            pic_1_play = (ImageView) itemView.findViewById(R.id.item_1_pic_iv_play);
            pic_2_play = (ImageView) itemView.findViewById(R.id.item_2_pic_iv_play);
            pic_3_play = (ImageView) itemView.findViewById(R.id.item_3_pic_iv_play);
            item1TitleTv = (TextView) itemView.findViewById(R.id.item_1_title_tv);
            item1SubTitleTv = (TextView) itemView.findViewById(R.id.item_1_subtitle_tv);
            item1DescpTv = (TextView) itemView.findViewById(R.id.item_1_descp_tv);
            item2TitleTv = (TextView) itemView.findViewById(R.id.item_2_title_tv);
            item2SubTitleTv = (TextView) itemView.findViewById(R.id.item_2_subtitle_tv);
            item2DescpTv = (TextView) itemView.findViewById(R.id.item_2_descp_tv);
            item3TitleTv = (TextView) itemView.findViewById(R.id.item_3_title_tv);
            item3SubTitleTv = (TextView) itemView.findViewById(R.id.item_3_subtitle_tv);
            item3DescpTv = (TextView) itemView.findViewById(R.id.item_3_descp_tv);
            item1Layout = (RelativeLayout) itemView.findViewById(R.id.item_1_layout);
            item2Layout = (RelativeLayout) itemView.findViewById(R.id.item_2_layout);
            item3Layout = (RelativeLayout) itemView.findViewById(R.id.item_3_layout);

            // The middle block is half the screen width high.
            int totalWdith = (int) (screenWidth / 2f);
            centreLayout = itemView.findViewById(R.id.centre_layout);
            centreLayout.getLayoutParams().height = totalWdith;

            // A third of shopImgWidth caps the play icon: 300 / 3 = 100 px, which is under 40 dp
            // (120 px), so the icon is 100 px.
            int smalPicWidth = (int) (shopImgWidth / 3f);
            pic_1.getLayoutParams().width = shopImgWidth;
            pic_1.getLayoutParams().height = shopImgWidth;
            pic_2.getLayoutParams().width = shopImgWidth;
            pic_2.getLayoutParams().height = shopImgWidth;
            pic_3.getLayoutParams().width = shopImgWidth;
            pic_3.getLayoutParams().height = shopImgWidth;
            int playW = DensityUtil.dip2px(mContext, 40);
            playW = smalPicWidth > playW ? playW : smalPicWidth;
            pic_1_play.getLayoutParams().width = playW;
            pic_1_play.getLayoutParams().height = playW;
            pic_2_play.getLayoutParams().width = playW;
            pic_2_play.getLayoutParams().height = playW;
            pic_3_play.getLayoutParams().width = playW;
            pic_3_play.getLayoutParams().height = playW;
            // The cells carry their item as a plain tag, read by the shared menu listener.
            item1Layout.setOnClickListener(menuItemClickListener);
            item2Layout.setOnClickListener(menuItemClickListener);
            item3Layout.setOnClickListener(menuItemClickListener);
        }

        private void refreshData(EbussinessFloorDataEntity item) {
            if (item != null){
                mImageLoader.display(titleIconIv, item.getModule_pic());
                titleNameTv.setText(item.getCfg_name());
                if (!StringUtils.isNullWithTrim(item.getColor())){
                    titleNameTv.setTextColor( Color.parseColor("#"+item.getColor()));
                }
                // Cells start hidden; indices 0 to 2 fill them, and other items are skipped.
                item1Layout.setVisibility(View.INVISIBLE);
                item2Layout.setVisibility(View.INVISIBLE);
                item3Layout.setVisibility(View.INVISIBLE);
                List<EbussinessFloorModuleDataItemEntity> dataList = null;
                if (item.getModule_data() != null){
                    dataList = item.getModule_data().getData();
                }

                if (dataList != null && dataList.size() > 0){
                    for(int i = 0 ; i < dataList.size(); i++){
                        EbussinessFloorModuleDataItemEntity data = dataList.get(i);
                        if (i == 0){
                            if (data.getMapping() != null && "79".equals(data.getMapping().getType())){
                                pic_1_play.setVisibility(View.VISIBLE);
                            }else{
                                pic_1_play.setVisibility(View.GONE);
                            }
                            mImageLoader.display(pic_1, data.getPic());
                            item1TitleTv.setText(data.getLink_title());
                            item1SubTitleTv.setText(data.getSubtitle());
                            item1DescpTv.setText(data.getDescription());
                            item1Layout.setTag(data);
                            if (!StringUtils.isNullWithTrim(data.getTitle_color())){
                                item1TitleTv.setTextColor( Color.parseColor("#"+data.getTitle_color()));
                            }
                            if (!StringUtils.isNullWithTrim(data.getSubtitle_color())){
                                item1SubTitleTv.setTextColor( Color.parseColor("#"+data.getSubtitle_color()));
                            }

                            if (!StringUtils.isNullWithTrim(data.getDescription_color())){
                                item1DescpTv.setTextColor( Color.parseColor("#"+data.getDescription_color()));
                            }
                            item1Layout.setVisibility(View.VISIBLE);
                        }else if(i == 1){
                            if (data.getMapping() != null && "79".equals(data.getMapping().getType())){
                                pic_2_play.setVisibility(View.VISIBLE);
                            }else{
                                pic_2_play.setVisibility(View.GONE);
                            }
                            mImageLoader.display(pic_2, data.getPic());
                            item2TitleTv.setText(data.getLink_title());
                            item2SubTitleTv.setText(data.getSubtitle());
                            item2DescpTv.setText(data.getDescription());
                            item2Layout.setTag(data);
                            if (!StringUtils.isNullWithTrim(data.getTitle_color())){
                                item2TitleTv.setTextColor( Color.parseColor("#"+data.getTitle_color()));
                            }
                            if (!StringUtils.isNullWithTrim(data.getSubtitle_color())){
                                item2SubTitleTv.setTextColor( Color.parseColor("#"+data.getSubtitle_color()));
                            }

                            if (!StringUtils.isNullWithTrim(data.getDescription_color())){
                                item2DescpTv.setTextColor( Color.parseColor("#"+data.getDescription_color()));
                            }
                            item2Layout.setVisibility(View.VISIBLE);
                        }else if(i == 2){
                            if (data.getMapping() != null && "79".equals(data.getMapping().getType())){
                                pic_3_play.setVisibility(View.VISIBLE);
                            }else{
                                pic_3_play.setVisibility(View.GONE);
                            }
                            mImageLoader.display(pic_3, data.getPic());
                            item3TitleTv.setText(data.getLink_title());
                            item3SubTitleTv.setText(data.getSubtitle());
                            item3DescpTv.setText(data.getDescription());
                            item3Layout.setTag(data);
                            if (!StringUtils.isNullWithTrim(data.getTitle_color())){
                                item3TitleTv.setTextColor( Color.parseColor("#"+data.getTitle_color()));
                            }
                            if (!StringUtils.isNullWithTrim(data.getSubtitle_color())){
                                item3SubTitleTv.setTextColor( Color.parseColor("#"+data.getSubtitle_color()));
                            }

                            if (!StringUtils.isNullWithTrim(data.getDescription_color())){
                                item3DescpTv.setTextColor( Color.parseColor("#"+data.getDescription_color()));
                            }
                            item3Layout.setVisibility(View.VISIBLE);
                        }
                    }
                }

            }
        }
    }

    class DotLineViewHolder extends RecyclerView.ViewHolder {

        View lineView;

        public DotLineViewHolder(Context context, View itemView) {
            super(itemView);
            lineView = itemView.findViewById(R.id.dotted_line);
            initView();
        }

        public void initView() {

            // Draws the dashed line in code: 1 dp stroke, 5 dp dashes, 5 dp gaps, on a 5 dp tall
            // view.
            int solidColor=mContext.getResources().getColor(R.color.titlebar_line_color);
            int solidWidth=DensityUtil.dip2px(mContext,1);
            int dashWidth=DensityUtil.dip2px(mContext,5);
            int dashGap=DensityUtil.dip2px(mContext,5);

            lineView.getLayoutParams().height = DensityUtil.dip2px(mContext,5);
            lineView.setBackground(GradientDrawableUtils.getLineShapDrawable( solidColor,  solidWidth, solidColor,  dashWidth, dashGap));
        }
    }

    /**
     * 商家尖端排行列表
     */
    public class BussinessListViewHolder extends RecyclerView.ViewHolder {
        public TabLayout tabLayout;
        public ViewPager vpager;

        private EbussinessTemplateBussinesslistPagerVAdapter mShortCutAdapter;

        private List<View> tabViewList = new ArrayList<>();

        /**
         * 标签文字
         */
        final String tabName[] = {"人气", "销量"};

        public BussinessListViewHolder(Context context, View itemView) {
            super(itemView);
            tabLayout = (TabLayout) itemView.findViewById(R.id.ebussiness_template_bussinesslist_tab);
            vpager = (ViewPager) itemView.findViewById(R.id.ebussiness_template_bussinesslist_viewpager);
        }

        private void initTabLayoutAndViewPager(EbussinessFloorDataEntity dataBean) {
            // Pages are the shot list and then the ssale list, each only when non-null; the tab
            // titles are fixed.
            List<List<EbussinessFloorModuleDataItemEntity>> itemList = new ArrayList<>();
            if (dataBean != null) {
                EbussinessFloorModuleDataEntity moduleData = dataBean.getModule_data();
                if (moduleData != null) {
                    List<EbussinessFloorModuleDataItemEntity> shotList = moduleData.getShot();
                    if (shotList != null) {
                        itemList.add(shotList);
                    }
                    List<EbussinessFloorModuleDataItemEntity> ssaleList = moduleData.getSsale();
                    if (ssaleList != null) {
                        itemList.add(ssaleList);
                    }

                }
            }
            // The adapter is set before the tabs are built here.
            mShortCutAdapter = new EbussinessTemplateBussinesslistPagerVAdapter(mContext, itemList);
            vpager.setAdapter(mShortCutAdapter);
            // The first tab's badge starts visible, since page 0 is shown first.
            for (int i = 0; i < tabName.length; i++) {
                View tabItem = LayoutInflater.from(mContext).inflate(R.layout.delivery_item_tab1, null);
                TextView tvTabName = (TextView) tabItem.findViewById(R.id.tv_tab_name);
                View tvTabBuddge = tabItem.findViewById(R.id.tv_tab_buddge);
                tvTabName.setText(tabName[i]);
                tvTabName.setTextColor(mContext.getResources().getColor(R.color.base_txt_one_color));

                TabLayout.Tab tab = tabLayout.newTab();
                tab.setCustomView(tabItem);
                tabViewList.add(tabItem);
                tabLayout.addTab(tab);
                if (i == 0) {
                    tvTabBuddge.setVisibility(View.VISIBLE);
                } else {
                    tvTabBuddge.setVisibility(View.INVISIBLE);
                }
            }
            // Keeps the tabs in step with swipes.
            vpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    tabLayout.getTabAt(position).select();
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
            // Selecting a tab moves the pager and moves the badge to that tab.
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    vpager.setCurrentItem(tab.getPosition());
                    if (tabViewList == null || tabViewList.size() == 0) {
                        return;
                    }
                    for (int i = 0; i < tabViewList.size(); i++) {
                        View tabItem = tabViewList.get(i);
                        if (tabItem == null) {
                            return;
                        }
                        View tvTabBuddge = tabItem.findViewById(R.id.tv_tab_buddge);
                        if (i == tab.getPosition()) {
                            tvTabBuddge.setVisibility(View.VISIBLE);
                        } else {
                            tvTabBuddge.setVisibility(View.INVISIBLE);
                        }
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            });
        }

        public void refreshData(EbussinessFloorDataEntity dataBean) {
            // Tabs and pager are built on the first bind only; later binds just notify the
            // adapter.
            if (mShortCutAdapter != null) {
                mShortCutAdapter.notifyDataSetChanged();
            } else {
                initTabLayoutAndViewPager(dataBean);
            }
        }
    }

    /**
     * 超值单品列表
     */
    public class ProListViewHolder extends RecyclerView.ViewHolder {
        public TabLayout tabLayout;
        public ViewPager vpager;

        private EbussinessTemplateProlistPagerVAdapter mShortCutAdapter;

        private List<View> tabViewList = new ArrayList<>();

        /**标签文字*/
        final String tabName[] = {"人气", "销量"};

        public ProListViewHolder(Context context, View itemView) {
            super(itemView);
            tabLayout = (TabLayout) itemView.findViewById(R.id.ebussiness_template_plist_tab);
            vpager = (ViewPager) itemView.findViewById(R.id.ebussiness_template_plist_viewpager);
        }

        private void initTabLayoutAndViewPager(EbussinessFloorDataEntity dataBean) {
            //销量列表商品数量
            int rewardsNum = 0;
            // Pages are the hot list and then the sale list. The height below comes from the sale
            // list's size only.
            List<List<EbussinessFloorModuleDataItemEntity>> itemList = new ArrayList<>();
            if (dataBean != null) {
                EbussinessFloorModuleDataEntity moduleData = dataBean.getModule_data();
                if (moduleData != null) {
                    List<EbussinessFloorModuleDataItemEntity> hotList = moduleData.getHot();
                    if (hotList != null) {
                        itemList.add(hotList);
                    }
                    List<EbussinessFloorModuleDataItemEntity> saleList = moduleData.getSale();
                    if (saleList != null) {
                        itemList.add(saleList);
                        rewardsNum = saleList.size();
                    }

                }
            }
            // The pager adapter is built before the height and tabs are set, and attached last.
            mShortCutAdapter = new EbussinessTemplateProlistPagerVAdapter(mContext, itemList);

            //每行两个商品，按行数计算ViewPager高度
            int a = rewardsNum % 2 > 0 ? 1 : 0;
            int b = (rewardsNum / 2) + a;
            // Rows of 281 dp with 10 dp gaps: 5 sale items give 3 rows, 3 × 281 + 2 × 10 = 863 dp.
            int c = (b * DensityUtil.dip2px(mContext, 281)) + (b - 1) * DensityUtil.dip2px(mContext, 10);
            ViewGroup.LayoutParams layoutParams = vpager.getLayoutParams();
            layoutParams.height = c;
            for (int i = 0; i < tabName.length; i++) {
                View tabItem = LayoutInflater.from(mContext).inflate(R.layout.delivery_item_tab1, null);
                TextView tvTabName = (TextView) tabItem.findViewById(R.id.tv_tab_name);
                View tvTabBuddge = tabItem.findViewById(R.id.tv_tab_buddge);
                tvTabName.setText(tabName[i]);
                tvTabName.setTextColor(mContext.getResources().getColor(R.color.base_txt_one_color));

                TabLayout.Tab tab = tabLayout.newTab();
                tab.setCustomView(tabItem);
                tabViewList.add(tabItem);
                tabLayout.addTab(tab);
                if (i == 0) {
                    tvTabBuddge.setVisibility(View.VISIBLE);
                } else {
                    tvTabBuddge.setVisibility(View.INVISIBLE);
                }
            }
            vpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    tabLayout.getTabAt(position).select();
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    vpager.setCurrentItem(tab.getPosition());
                    if (tabViewList == null || tabViewList.size() == 0) {
                        return;
                    }
                    for (int i = 0; i < tabViewList.size(); i++) {
                        View tabItem = tabViewList.get(i);
                        if (tabItem == null) {
                            return;
                        }
                        View tvTabBuddge = tabItem.findViewById(R.id.tv_tab_buddge);
                        if (i == tab.getPosition()) {
                            tvTabBuddge.setVisibility(View.VISIBLE);
                        } else {
                            tvTabBuddge.setVisibility(View.INVISIBLE);
                        }
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            });
            // Attached after the listeners, so the first page selection already updates the tabs.
            vpager.setAdapter(mShortCutAdapter);
        }

        public void refreshData(EbussinessFloorDataEntity dataBean) {
            // Later binds reuse the tabs and pager and only notify the adapter.
            if (mShortCutAdapter != null) {
                mShortCutAdapter.notifyDataSetChanged();
            } else {
                initTabLayoutAndViewPager(dataBean);
            }
        }
    }

    /**
     * 拼团推荐列表
     */
    public class AssembleListViewHolder extends RecyclerView.ViewHolder {
        /**
         * banner视图
         */
        private LimitScrollerView productListBanner;
        public EbussinessAssembleBannerAdapter adapter;
        public List<EbussinessFloorModuleDataProductItemEntity> dataList;
        /**
         * 正在拼团人数
         */
        private TextView assembnleCountTv;

        private TextView tv_more;

        public AssembleListViewHolder(Context context, View itemView) {
            super(itemView);
            productListBanner = (LimitScrollerView) itemView.findViewById(R.id.assemblelist_banner);
            assembnleCountTv = (TextView) itemView.findViewById(R.id.assemblelist_leftnum);
            tv_more = (TextView) itemView.findViewById(R.id.tv_more);
            // The banner adapter keeps this list; refreshData clears and refills it in place
            // instead of replacing it.
            dataList = new ArrayList<>();
        }

        public void refreshData(EbussinessFloorDataEntity dataBean) {
            if (dataBean != null) {
                // Module margin on the left, top and right, and none at the bottom.
                int einLeftRightPadding = (int) mContext.getResources().getDimension(R.dimen.home_modular_margin);
                int einTopBottomPadding = (int) mContext.getResources().getDimension(R.dimen.home_modular_margin);
                itemView.setPadding(einLeftRightPadding, einTopBottomPadding, einLeftRightPadding, 0);
                // No group data hides the whole row.
                if (dataBean.getModule_data() == null || dataBean.getModule_data().getGroup() == null) {
                    itemView.setVisibility(View.GONE);
                    return;
                }
                EbussinessFloorModuleDataItemEntity assembleModuleDataEntity = dataBean.getModule_data().getGroup();
                if (assembleModuleDataEntity == null ||
                        assembleModuleDataEntity.getProduct() == null ||
                        assembleModuleDataEntity.getProduct().isEmpty()) {
                    itemView.setVisibility(View.GONE);
                    return;
                }
                //将itemview重置为显示状态
                itemView.setVisibility(View.VISIBLE);
                //拼团总人数文本组成
                String assembleCountText = assembleModuleDataEntity.getGroup_num() + "人";
                // The count with "人" is highlighted red: for 12, "12人" covers characters 0 to 3 of
                // "12人正在拼团".
                SpannableString spannableString = new SpannableString(assembleCountText+"正在拼团");
                //拼团总人数高亮
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#f41c1c"));
                spannableString.setSpan(foregroundColorSpan, 0, assembleCountText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                assembnleCountTv.setText(spannableString);
                // Refilled in place, so the banner adapter and the more-button listener see the
                // new products.
                dataList.clear();
                if (assembleModuleDataEntity.getProduct() != null) {
                    dataList.addAll(assembleModuleDataEntity.getProduct());
                }
                if (!dataList.isEmpty()) {
                    // A new listener on every bind; it opens a window over the shared product
                    // list.
                    tv_more.setOnClickListener(new EbussinessHomeAdapter.OnAssembleClickListenerImpl(mContext, productListBanner, dataList, tv_more));
                    productListBanner.setVisibility(View.VISIBLE);
                    // The banner adapter is created once; a product tap opens its detail page.
                    if (adapter == null) {
                        adapter = new EbussinessAssembleBannerAdapter(mContext, dataList);
                        //点击商品查看详情
                        adapter.setGoPTListen(new EbussinessAssembleBannerAdapter.GoPTListen() {
                                    @Override
                                    public void callBack(EbussinessFloorModuleDataProductItemEntity productDataEntity) {
                                        EBussinessProdDetailsActivity.launcher(mContext, productDataEntity.getId());
                                    }
                                }
                        );
                        productListBanner.setDataAdapter(adapter);
                    }
                    //上下滚动
                    if (dataList.size() <= 3) {
                        // Three products or fewer fit without scrolling: the more button hides,
                        // and the banner is started and stopped at once to show them still.
                        tv_more.setVisibility(View.GONE);
                        //设置轮播数
                        productListBanner.setLimit(dataList.size());
                        //开始轮播
                        productListBanner.startScroll();
                        //停止轮播
                        productListBanner.cancel();
                    } else {
                        // More than three products shows the more button and keeps the banner
                        // scrolling.
                        tv_more.setVisibility(View.VISIBLE);
                        //开始轮播
                        productListBanner.startScroll();
                    }
                } else {
                    productListBanner.setVisibility(View.INVISIBLE);
                }
            }
        }

        /**
         * 刷新时间
         */
        public void refreshTime() {
            // Called once a second by timeRefresh; it only asks the banner to redraw from its
            // data.
            if (productListBanner != null && adapter != null) {
                productListBanner.refreData();
            }
        }

        /**
         * 计算时间
         */
        public String formatTime(EbussinessFloorModuleDataProductItemEntity itemData) {
            if (itemData != null) {
                String leftTime = itemData.getEndtime();
                if (!StringUtils.isNullWithTrim(leftTime)) {
                    // endtime is a numeric string of seconds; Long.parseLong throws
                    // NumberFormatException on anything else.
                    long endtime = Long.parseLong(leftTime);
                    // Seconds left; zero or less gives the ended text.
                    long lefttime = endtime - (System.currentTimeMillis() / 1000);
                    if (lefttime <= 0) {
                        return "已结束";
                    } else {
                        // The seconds are cast to int for DateUtil.getHMSForSeconds11, which
                        // formats them for display.
                        String timeText = DateUtil.getHMSForSeconds11((int) lefttime);
                        return "剩余 " + timeText;
                    }
                }
            }
            return null;
        }
    }

    /**
     * 点击查看拼团商品列表
     */
    private final class OnAssembleClickListenerImpl implements View.OnClickListener {
        private Context context;
        private LimitScrollerView productListBanner;
        private View view;
        List<EbussinessFloorModuleDataProductItemEntity> list;

        public OnAssembleClickListenerImpl(Context context, LimitScrollerView productListBanner,
                                           List<EbussinessFloorModuleDataProductItemEntity> inlist, View view) {
            // Keeps the list reference, which the holder refills in place, so the window shows the
            // products current at tap time.
            this.context = context;
            this.productListBanner = productListBanner;
            this.list = inlist;
            this.view = view;
        }

        @Override
        public void onClick(View v) {
            // A new window is built on every tap and dropped below the more button.
            EBussinessAssembleWindow window = new EBussinessAssembleWindow(context, list);
            window.showAsDropDownOrderWindow(view);
        }
    }

    /**
     * 秒杀列表
     */
    public class SpikeListViewHolder extends RecyclerView.ViewHolder {
        /**
         * banner视图
         */
        private LimitScrollerView productListBanner;
        public EbussinessSpikeBannerAdapter adapter;
        public List<EbussinessFloorModuleDataProductItemEntity> dataList;
        /**
         * 剩余时间
         */
        private TextView lefttimeTv;

        public SpikeListViewHolder(Context context, View itemView) {
            super(itemView);
            productListBanner = (LimitScrollerView) itemView.findViewById(R.id.spikelist_banner);
            lefttimeTv = (TextView) itemView.findViewById(R.id.spikelist_lefttime);
            // Holds the products for the banner adapter; refilled in place on each bind.
            dataList = new ArrayList<>();
        }

        public void refreshTimeData() {
            // The spike data sits in this view's tag, set by refreshData, so the timer can redraw
            // from the view alone.
            Object tagObj = lefttimeTv.getTag();
            if (tagObj != null) {
                EbussinessFloorModuleDataItemEntity timeDataEntity = (EbussinessFloorModuleDataItemEntity) tagObj;
                String leftTime = timeDataEntity.getEndtime();
                if (!StringUtils.isNullWithTrim(leftTime)) {
                    // Seconds since the epoch, compared with the clock in seconds.
                    long endtime = Long.parseLong(leftTime);
                    long lefttime = endtime - (System.currentTimeMillis() / 1000);
                    if (lefttime <= 0) {
                        lefttimeTv.setText("已结束");
                    } else {
                        String timeStr = DateUtil.getEBHMSForSeconds((int) lefttime);
                        // Status 0 or 2 labels the time as until start, any other status as until
                        // end. The seconds are always counted to endtime.
                        if (timeDataEntity.getStatus() == 0 || timeDataEntity.getStatus() == 2) {
                            lefttimeTv.setText("距离开始还剩：" + timeStr);
                        } else {
                            lefttimeTv.setText("距离结束还剩：" + timeStr);
                        }

                    }
                }
            }
        }

        /**
         * Same layout rules as the assemble row: module padding, and the whole row GONE without
         * spike products.
         */
        public void refreshData(EbussinessFloorDataEntity dataBean) {
            if (dataBean != null) {
                int einLeftRightPadding = (int) mContext.getResources().getDimension(R.dimen.home_modular_margin);
                int einTopBottomPadding = (int) mContext.getResources().getDimension(R.dimen.home_modular_margin);
                itemView.setPadding(einLeftRightPadding, einTopBottomPadding, einLeftRightPadding, 0);
                if (dataBean.getModule_data() == null || dataBean.getModule_data().getSpike() == null) {
                    itemView.setVisibility(View.GONE);
                    return;
                }
                EbussinessFloorModuleDataItemEntity itemTimelistDataBean = dataBean.getModule_data().getSpike();
                if (itemTimelistDataBean == null ||
                        itemTimelistDataBean.getProduct() == null ||
                        itemTimelistDataBean.getProduct().isEmpty()) {
                    itemView.setVisibility(View.GONE);
                    return;
                }
                //将itemview重置为显示状态
                itemView.setVisibility(View.VISIBLE);
                // The tag must be set before refreshTimeData, which reads it.
                lefttimeTv.setTag(itemTimelistDataBean);
                refreshTimeData();
                dataList.clear();
                if (itemTimelistDataBean.getProduct() != null) {
                    dataList.addAll(itemTimelistDataBean.getProduct());
                }
                if (!dataList.isEmpty()) {
                    productListBanner.setVisibility(View.VISIBLE);
                    // The adapter is created once; taps on a product open its details.
                    if (adapter == null) {
                        adapter = new EbussinessSpikeBannerAdapter(mContext, dataList);
                        productListBanner.setDataAdapter(adapter);
                        adapter.setGoPTListen(new EbussinessSpikeBannerAdapter.GoPTListen() {
                            @Override
                            public void callBack(EbussinessFloorModuleDataProductItemEntity bean) {
                                //跳转详情
                                EBussinessProdDetailsActivity.launcher(mContext, bean.getId());
                            }
                        });

                    }
                    //上下滚动
                    if (dataList.size() <= 3) {
                        //设置轮播数
                        productListBanner.setLimit(dataList.size());
                        //开始轮播
                        productListBanner.startScroll();
                        //停止轮播
                        productListBanner.cancel();
                    } else {
                        //开始轮播
                        productListBanner.startScroll();
                    }
                } else {
                    productListBanner.setVisibility(View.INVISIBLE);
                }
            }
        }

    }

    /**
     * Lays out and fills the one-large, four-small image template in the e-business home feed.
     */
    public class T1B4ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView titleTv;
        public ImageView imgT1, imgB1, imgB2, imgB3, imgB4;
        public ImageView imgT1Play, imgB1Play, imgB2Play, imgB3Play, imgB4Play;//视频播放按钮
        public TextView titleT1, titleB1, titleB2, titleB3, titleB4;
        public TextView priceT1, priceB1, priceB2, priceB3, priceB4;
        public View contentT1, contentB1, contentB2, contentB3, contentB4;
        public int radio;
        public CardView cardView;

        public T1B4ViewHolder(Context context, View itemView) {
            super(itemView);

            titleTv = (TextView) itemView.findViewById(R.id.ebussiness_template_l3r3_title);
            cardView = (CardView) itemView.findViewById(R.id.ebussiness_template_t1b4_cardview);
            imgT1 = (ImageView) itemView.findViewById(R.id.ebussiness_template_l1b4_img_t1);
            imgB1 = (ImageView) itemView.findViewById(R.id.ebussiness_template_l1b4_img_b1);
            imgB2 = (ImageView) itemView.findViewById(R.id.ebussiness_template_l1b4_img_b2);
            imgB3 = (ImageView) itemView.findViewById(R.id.ebussiness_template_l1b4_img_b3);
            imgB4 = (ImageView) itemView.findViewById(R.id.ebussiness_template_l1b4_img_b4);
            imgT1.setOnClickListener(this);
            imgB1.setOnClickListener(this);
            imgB2.setOnClickListener(this);
            imgB3.setOnClickListener(this);
            imgB4.setOnClickListener(this);

            imgT1Play = (ImageView) itemView.findViewById(R.id.ebussiness_template_l1b4_img_t1_play);
            imgB1Play = (ImageView) itemView.findViewById(R.id.ebussiness_template_l1b4_img_b1_play);
            imgB2Play = (ImageView) itemView.findViewById(R.id.ebussiness_template_l1b4_img_b2_play);
            imgB3Play = (ImageView) itemView.findViewById(R.id.ebussiness_template_l1b4_img_b3_play);
            imgB4Play = (ImageView) itemView.findViewById(R.id.ebussiness_template_l1b4_img_b4_play);

            contentT1 = itemView.findViewById(R.id.ebussiness_template_l1b4_content_t1);
            contentB1 = itemView.findViewById(R.id.ebussiness_template_l1b4_content_b1);
            contentB2 = itemView.findViewById(R.id.ebussiness_template_l1b4_content_b2);
            contentB3 = itemView.findViewById(R.id.ebussiness_template_l1b4_content_b3);
            contentB4 = itemView.findViewById(R.id.ebussiness_template_l1b4_content_b4);

            titleT1 = (TextView) itemView.findViewById(R.id.ebussiness_template_l1b4_title_t1);
            titleB1 = (TextView) itemView.findViewById(R.id.ebussiness_template_l1b4_title_b1);
            titleB2 = (TextView) itemView.findViewById(R.id.ebussiness_template_l1b4_title_b2);
            titleB3 = (TextView) itemView.findViewById(R.id.ebussiness_template_l1b4_title_b3);
            titleB4 = (TextView) itemView.findViewById(R.id.ebussiness_template_l1b4_title_b4);
            priceT1 = (TextView) itemView.findViewById(R.id.ebussiness_template_l1b4_price_t1);
            priceB1 = (TextView) itemView.findViewById(R.id.ebussiness_template_l1b4_price_b1);
            priceB2 = (TextView) itemView.findViewById(R.id.ebussiness_template_l1b4_price_b2);
            priceB3 = (TextView) itemView.findViewById(R.id.ebussiness_template_l1b4_price_b3);
            priceB4 = (TextView) itemView.findViewById(R.id.ebussiness_template_l1b4_price_b4);

            // Height of the top image: (screen width − 45 dp) × 200 / 670. On 1080 px at density 3
            // that is 945 × 200 / 670 = 282 px.
            int mHintH1 = (DensityUtils.getScreenW(context) - DensityUtil.dip2px(mContext, 45)) * 200 / 670;//预计高度
            // Height of each bottom image: half of that width times 198 / 331, so 472.5 × 198 /
            // 331 ≈ 282 px on the same screen.
            int mHintH2 = (int) ((DensityUtils.getScreenW(context) - DensityUtil.dip2px(mContext, 45)) / 2f * 198 / 331);//预计高度

            imgT1.getLayoutParams().height = mHintH1;
            imgB1.getLayoutParams().height = mHintH2;
            imgB2.getLayoutParams().height = mHintH2;
            imgB3.getLayoutParams().height = mHintH2;
            imgB4.getLayoutParams().height = mHintH2;

            radio = DensityUtil.dip2px(mContext, 10f);//圆角

            int maxPlayH = DensityUtil.dip2px(mContext, 40f);

            // Play icons are a third of the image height, at most 40 dp: 282 / 3 = 94 px, under
            // 120 px.
            int mHintPlayH_T1 = (int) (mHintH1 / 3f);
            if (mHintPlayH_T1 > maxPlayH) mHintPlayH_T1 = maxPlayH;
            int mHintPlayH_B2 = (int) (mHintH2 / 3f);
            if (mHintPlayH_B2 > maxPlayH) mHintPlayH_B2 = maxPlayH;

            imgT1Play.getLayoutParams().width = mHintPlayH_T1;
            imgT1Play.getLayoutParams().height = mHintPlayH_T1;
            imgB1Play.getLayoutParams().width = mHintPlayH_B2;
            imgB1Play.getLayoutParams().height = mHintPlayH_B2;
            imgB2Play.getLayoutParams().width = mHintPlayH_B2;
            imgB2Play.getLayoutParams().height = mHintPlayH_B2;
            imgB3Play.getLayoutParams().width = mHintPlayH_B2;
            imgB3Play.getLayoutParams().height = mHintPlayH_B2;
            imgB4Play.getLayoutParams().width = mHintPlayH_B2;
            imgB4Play.getLayoutParams().height = mHintPlayH_B2;
        }

        @Override
        public void onClick(View v) {
            // Taps read the item from R.id.selected_position and jump only when it has a mapping.
            EbussinessFloorModuleDataItemEntity entity = (EbussinessFloorModuleDataItemEntity) v.getTag(R.id.selected_position);
            if (entity != null && entity.getMapping() != null) {
                MappingUtils.mappingForumJump(mContext, entity.getLink_title(), entity.getMapping());
            }
        }

        /**
         * Hides every image and overlay first, so items missing from this bind leave blank slots.
         */
        public void refreshData(EbussinessFloorDataEntity entity) {
            imgT1.setVisibility(View.INVISIBLE);
            imgB1.setVisibility(View.INVISIBLE);
            imgB2.setVisibility(View.INVISIBLE);
            imgB3.setVisibility(View.INVISIBLE);
            imgB4.setVisibility(View.INVISIBLE);

            contentT1.setVisibility(View.GONE);
            contentB1.setVisibility(View.GONE);
            contentB2.setVisibility(View.GONE);
            contentB3.setVisibility(View.GONE);
            contentB4.setVisibility(View.GONE);

            if (entity != null) {
                titleTv.setText(entity.getCfg_name());

                // A blank or bad colour makes parseColor throw, and the catch keeps the old title
                // colour.
                try {
                    int color = Color.parseColor("#" + entity.getColor());
                    titleTv.setTextColor(color);
                } catch (Exception e) {
                }

                int mContextMarginLR = 0, mContextMarginTB = 0;
                if (entity.getMargin() != null) {
                    // Any left or right margin turns on the module margin for both sides; any top
                    // or bottom margin turns on the top padding.
                    if (entity.getMargin().getL() > 0 || entity.getMargin().getR() > 0) {
                        mContextMarginLR = (int) mContext.getResources().getDimension(R.dimen.home_modular_margin);
                    }
                    if (entity.getMargin().getT() > 0 || entity.getMargin().getB() > 0) {
                        mContextMarginTB = (int) mContext.getResources().getDimension(R.dimen.home_modular_margin);
                    }
                }


                // Without side margins the card runs edge to edge, so its corners are square.
                if (mContextMarginLR == 0) {
                    //如果控件左右两边间距为0，则圆角也为0
                    cardView.setRadius(0);
                } else {
                    cardView.setRadius(radio);
                }

                itemView.setPadding(mContextMarginLR, mContextMarginTB, mContextMarginLR, 0);

                // A blank background means white; a colour that fails to parse keeps the card's
                // previous colour.
                if (!StringUtils.isNullWithTrim(entity.getBgcolor())) {
                    try {
                        int color = Color.parseColor("#" + entity.getBgcolor());
                        cardView.setCardBackgroundColor(color);
                    } catch (Exception e) {
                    }
                } else {
                    cardView.setCardBackgroundColor(mContext.getResources().getColor(R.color.white));
                }


                List<EbussinessFloorModuleDataItemEntity> mBaseData = null;
                if (entity.getModule_data() != null) {
                    mBaseData = entity.getModule_data().getData();
                }

                if (mBaseData != null && !mBaseData.isEmpty()) {
                    for (int i = 0; i < mBaseData.size(); i++) {
                        EbussinessFloorModuleDataItemEntity dataEntity = mBaseData.get(i);

                        int pf = 0;
                        int tf = 0;
                        if (dataEntity.getMagic_data() != null) {
                            pf = dataEntity.getMagic_data().getPf();
                            tf = dataEntity.getMagic_data().getTf();
                        }

                        // Item 0 fills the top image and items 1 to 4 the bottom ones; any further
                        // items are ignored.
                        switch (i) {
                            case 0:
                                imgT1.setVisibility(View.VISIBLE);
                                imgT1.setTag(R.id.selected_position, dataEntity);
                                BitmapManager.get().loadNetwrokPics(mContext, imgT1, null, dataEntity.getPic(), null, null, 0, 0, null);

                                // The overlay shows only when a price or title flag is on and
                                // there is a name or price; each flag then controls its own text.
                                if (pf > 0 || tf > 0) {
                                    if (!StringUtils.isNullWithTrim(dataEntity.getProduct_name()) || !StringUtils.isNullWithTrim(dataEntity.getProduct_price())) {
                                        contentT1.setVisibility(View.VISIBLE);

                                        if (pf > 0) {
                                            priceT1.setVisibility(View.VISIBLE);
                                        } else {
                                            priceT1.setVisibility(View.INVISIBLE);
                                        }

                                        if (tf > 0) {
                                            titleT1.setVisibility(View.VISIBLE);
                                        } else {
                                            titleT1.setVisibility(View.INVISIBLE);
                                        }

                                        titleT1.setText(dataEntity.getProduct_name());
                                        priceT1.setText(formatPrice(dataEntity.getProduct_price()));
                                    }
                                }

                                if (dataEntity.getMapping() != null && "79".equals(dataEntity.getMapping().getType())) {
                                    //视频
                                    imgT1Play.setVisibility(View.VISIBLE);
                                } else {
                                    imgT1Play.setVisibility(View.GONE);
                                }

                                break;
                            case 1:
                                imgB1.setVisibility(View.VISIBLE);
                                imgB1.setTag(R.id.selected_position, dataEntity);
                                BitmapManager.get().loadNetwrokPics(mContext, imgB1, null, dataEntity.getPic(), null, null, 0, 0, null);

                                if (pf > 0 || tf > 0) {
                                    if (!StringUtils.isNullWithTrim(dataEntity.getProduct_name()) || !StringUtils.isNullWithTrim(dataEntity.getProduct_price())) {
                                        contentB1.setVisibility(View.VISIBLE);

                                        if (pf > 0) {
                                            priceB1.setVisibility(View.VISIBLE);
                                        } else {
                                            priceB1.setVisibility(View.INVISIBLE);
                                        }

                                        if (tf > 0) {
                                            titleB1.setVisibility(View.VISIBLE);
                                        } else {
                                            titleB1.setVisibility(View.INVISIBLE);
                                        }

                                        titleB1.setText(dataEntity.getProduct_name());
                                        priceB1.setText(formatPrice(dataEntity.getProduct_price()));
                                    }
                                }

                                if (dataEntity.getMapping() != null && "79".equals(dataEntity.getMapping().getType())) {
                                    //视频
                                    imgB1Play.setVisibility(View.VISIBLE);
                                } else {
                                    imgB1Play.setVisibility(View.GONE);
                                }

                                break;
                            case 2:
                                imgB2.setVisibility(View.VISIBLE);
                                imgB2.setTag(R.id.selected_position, dataEntity);
                                BitmapManager.get().loadNetwrokPics(mContext, imgB2, null, dataEntity.getPic(), null, null, 0, 0, null);

                                if (pf > 0 || tf > 0) {
                                    if (!StringUtils.isNullWithTrim(dataEntity.getProduct_name()) || !StringUtils.isNullWithTrim(dataEntity.getProduct_price())) {
                                        contentB2.setVisibility(View.VISIBLE);

                                        if (pf > 0) {
                                            priceB2.setVisibility(View.VISIBLE);
                                        } else {
                                            priceB2.setVisibility(View.INVISIBLE);
                                        }

                                        if (tf > 0) {
                                            titleB2.setVisibility(View.VISIBLE);
                                        } else {
                                            titleB2.setVisibility(View.INVISIBLE);
                                        }

                                        titleB2.setText(dataEntity.getProduct_name());
                                        priceB2.setText(formatPrice(dataEntity.getProduct_price()));
                                    }
                                }

                                if (dataEntity.getMapping() != null && "79".equals(dataEntity.getMapping().getType())) {
                                    //视频
                                    imgB2Play.setVisibility(View.VISIBLE);
                                } else {
                                    imgB2Play.setVisibility(View.GONE);
                                }

                                break;
                            case 3:
                                imgB3.setVisibility(View.VISIBLE);
                                imgB3.setTag(R.id.selected_position, dataEntity);
                                BitmapManager.get().loadNetwrokPics(mContext, imgB3, null, dataEntity.getPic(), null, null, 0, 0, null);

                                if (pf > 0 || tf > 0) {
                                    if (!StringUtils.isNullWithTrim(dataEntity.getProduct_name()) || !StringUtils.isNullWithTrim(dataEntity.getProduct_price())) {
                                        contentB3.setVisibility(View.VISIBLE);

                                        if (pf > 0) {
                                            priceB3.setVisibility(View.VISIBLE);
                                        } else {
                                            priceB3.setVisibility(View.INVISIBLE);
                                        }

                                        if (tf > 0) {
                                            titleB3.setVisibility(View.VISIBLE);
                                        } else {
                                            titleB3.setVisibility(View.INVISIBLE);
                                        }

                                        titleB3.setText(dataEntity.getProduct_name());
                                        priceB3.setText(formatPrice(dataEntity.getProduct_price()));
                                    }
                                }

                                if (dataEntity.getMapping() != null && "79".equals(dataEntity.getMapping().getType())) {
                                    //视频
                                    imgB3Play.setVisibility(View.VISIBLE);
                                } else {
                                    imgB3Play.setVisibility(View.GONE);
                                }
                                break;
                            case 4:
                                imgB4.setVisibility(View.VISIBLE);
                                imgB4.setTag(R.id.selected_position, dataEntity);
                                BitmapManager.get().loadNetwrokPics(mContext, imgB4, null, dataEntity.getPic(), null, null, 0, 0, null);

                                if (pf > 0 || tf > 0) {
                                    if (!StringUtils.isNullWithTrim(dataEntity.getProduct_name()) || !StringUtils.isNullWithTrim(dataEntity.getProduct_price())) {
                                        contentB4.setVisibility(View.VISIBLE);

                                        if (pf > 0) {
                                            priceB4.setVisibility(View.VISIBLE);
                                        } else {
                                            priceB4.setVisibility(View.INVISIBLE);
                                        }

                                        if (tf > 0) {
                                            titleB4.setVisibility(View.VISIBLE);
                                        } else {
                                            titleB4.setVisibility(View.INVISIBLE);
                                        }

                                        titleB4.setText(dataEntity.getProduct_name());
                                        priceB4.setText(formatPrice(dataEntity.getProduct_price()));
                                    }
                                }

                                if (dataEntity.getMapping() != null && "79".equals(dataEntity.getMapping().getType())) {
                                    //视频
                                    imgB4Play.setVisibility(View.VISIBLE);

                                } else {
                                    imgB4Play.setVisibility(View.GONE);
                                }

                                break;
                        }

                    }
                }
            }
        }
    }

    /**
     * Holder for the six-image template: three images down the left and three down the right.
     * Image heights are fixed from the screen width when the holder is created.
     * Six-image floor: a title plus three rows of left and right image cells, each with its own
     * overlay and play icon.
     */
    public class L3R3ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        public CardView cardView;
        public TextView titleTv;
        public ImageView imgL1;
        public ImageView imgL2;
        public ImageView imgL3;
        public ImageView imgR1;
        public ImageView imgR2;
        public ImageView imgR3;

        public ImageView imgL1Play;
        public ImageView imgL2Play;
        public ImageView imgL3Play;
        public ImageView imgR1Play;
        public ImageView imgR2Play;
        public ImageView imgR3Play;

        public View contentL1;
        public View contentL2;
        public View contentL3;
        public View contentR1;
        public View contentR2;
        public View contentR3;

        public TextView titleL1;
        public TextView titleL2;
        public TextView titleL3;
        public TextView titleR1;
        public TextView titleR2;
        public TextView titleR3;

        public TextView priceL1;
        public TextView priceL2;
        public TextView priceL3;
        public TextView priceR1;
        public TextView priceR2;
        public TextView priceR3;

        public int radio;

        public L3R3ViewHolder(Context context, View view) {
            super(view);
            cardView = view.findViewById(R.id.ebussiness_template_l3r3_cardview);
            titleTv = view.findViewById(R.id.ebussiness_template_l3r3_title);
            imgL1 = view.findViewById(R.id.ebussiness_template_l3r3_img_l1);
            imgL2 = view.findViewById(R.id.ebussiness_template_l3r3_img_l2);
            imgL3 = view.findViewById(R.id.ebussiness_template_l3r3_img_l3);
            imgR1 = view.findViewById(R.id.ebussiness_template_l3r3_img_r1);
            imgR2 = view.findViewById(R.id.ebussiness_template_l3r3_img_r2);
            imgR3 = view.findViewById(R.id.ebussiness_template_l3r3_img_r3);

            imgL1Play = view.findViewById(R.id.ebussiness_template_l3r3_img_l1_play);
            imgL2Play = view.findViewById(R.id.ebussiness_template_l3r3_img_l2_play);
            imgL3Play = view.findViewById(R.id.ebussiness_template_l3r3_img_l3_play);
            imgR1Play = view.findViewById(R.id.ebussiness_template_l3r3_img_r1_play);
            imgR2Play = view.findViewById(R.id.ebussiness_template_l3r3_img_r2_play);
            imgR3Play = view.findViewById(R.id.ebussiness_template_l3r3_img_r3_play);

            contentL1 = view.findViewById(R.id.ebussiness_template_l3r3_content_l1);
            contentL2 = view.findViewById(R.id.ebussiness_template_l3r3_content_l2);
            contentL3 = view.findViewById(R.id.ebussiness_template_l3r3_content_l3);
            contentR1 = view.findViewById(R.id.ebussiness_template_l3r3_content_r1);
            contentR2 = view.findViewById(R.id.ebussiness_template_l3r3_content_r2);
            contentR3 = view.findViewById(R.id.ebussiness_template_l3r3_content_r3);

            titleL1 = view.findViewById(R.id.ebussiness_template_l3r3_title_l1);
            titleL2 = view.findViewById(R.id.ebussiness_template_l3r3_title_l2);
            titleL3 = view.findViewById(R.id.ebussiness_template_l3r3_title_l3);
            titleR1 = view.findViewById(R.id.ebussiness_template_l3r3_title_r1);
            titleR2 = view.findViewById(R.id.ebussiness_template_l3r3_title_r2);
            titleR3 = view.findViewById(R.id.ebussiness_template_l3r3_title_r3);

            priceL1 = view.findViewById(R.id.ebussiness_template_l3r3_price_l1);
            priceL2 = view.findViewById(R.id.ebussiness_template_l3r3_price_l2);
            priceL3 = view.findViewById(R.id.ebussiness_template_l3r3_price_l3);
            priceR1 = view.findViewById(R.id.ebussiness_template_l3r3_price_r1);
            priceR2 = view.findViewById(R.id.ebussiness_template_l3r3_price_r2);
            priceR3 = view.findViewById(R.id.ebussiness_template_l3r3_price_r3);

            //设置左侧图片高度
            //左侧宽度=（总宽-15dp*3）/2  高度=宽度*406/331
            float itemW = (DensityUtils.getScreenW(context) - DensityUtil.dip2px(mContext, 15 * 3f)) / 2f;
            // Column width is (screen − 45 dp) / 2: 472.5 px on 1080 px. The tall image is 406/331
            // of that, 579 px; the short one is 198/331, 282 px.
            float leftH = 406f * itemW / 331f;
            float rightH = itemW * 198f / 331f;
            int leftHeight = (int) leftH;
            int rightHeight = (int) rightH;

            // The tall images sit at the top left and bottom right; the four short ones fill the
            // other slots.
            imgL1.getLayoutParams().height = leftHeight;
            imgL2.getLayoutParams().height = rightHeight;
            imgL3.getLayoutParams().height = rightHeight;
            imgR1.getLayoutParams().height = rightHeight;
            imgR2.getLayoutParams().height = rightHeight;
            imgR3.getLayoutParams().height = leftHeight;

            radio = DensityUtil.dip2px(mContext, 10f);
            int bigPlayMaxSize = DensityUtil.dip2px(mContext, 40f);
            // Play icons are a third of their image height, at most 40 dp: 120 px for the tall
            // images (193 is capped) and 94 px for the short ones.
            int bigPlaySize = (int) (leftHeight / 3f);
            if (bigPlaySize > bigPlayMaxSize){
                bigPlaySize = bigPlayMaxSize;
            }
            int smallPlaySize = (int) (rightHeight / 3f);
            if (smallPlaySize > bigPlayMaxSize){
                smallPlaySize = bigPlayMaxSize;
            }

            imgL1Play.getLayoutParams().width = bigPlaySize;
            imgL1Play.getLayoutParams().height = bigPlaySize;
            imgR3Play.getLayoutParams().width = bigPlaySize;
            imgR3Play.getLayoutParams().height = bigPlaySize;

            imgL2Play.getLayoutParams().width = smallPlaySize;
            imgL2Play.getLayoutParams().height = smallPlaySize;
            imgL3Play.getLayoutParams().width = smallPlaySize;
            imgL3Play.getLayoutParams().height = smallPlaySize;
            imgR1Play.getLayoutParams().width = smallPlaySize;
            imgR1Play.getLayoutParams().height = smallPlaySize;
            imgR2Play.getLayoutParams().width = smallPlaySize;
            imgR2Play.getLayoutParams().height = smallPlaySize;
        }

        @Override
        public void onClick(View v) {
        	// The item comes from R.id.selected_position; only items with a mapping jump.
        	EbussinessFloorModuleDataItemEntity tag = (EbussinessFloorModuleDataItemEntity) v.getTag(R.id.selected_position);
        	if(tag != null){
        		if(tag.getMapping() != null){
                    MappingUtils.mappingForumJump(mContext, tag.getLink_title(),tag.getMapping());
                }
        	}
        }
        /**
         * A second constructor that finds the views by the view_l3r3_* ids and sets no sizes or
         * corner radius.
         */
        public L3R3ViewHolder(View itemView)
        {
            super(itemView);
            cardView = (CardView)itemView.findViewById(R.id.l3r3_cardview);
            titleTv = (TextView)itemView.findViewById(R.id.view_l3r3_title_tv);
            //左边
            imgL1 = (ImageView)itemView.findViewById(R.id.view_l3r3_left_one_img);
            imgL1Play = (ImageView)itemView.findViewById(R.id.view_l3r3_left_one_play);
            contentL1 = itemView.findViewById(R.id.view_l3r3_left_one_content_layout);
            titleL1 = (TextView)itemView.findViewById(R.id.view_l3r3_left_one_title_item);
            priceL1 = (TextView)itemView.findViewById(R.id.view_l3r3_left_one_price_item);
            imgL2 = (ImageView)itemView.findViewById(R.id.view_l3r3_left_two_img);
            imgL2Play = (ImageView)itemView.findViewById(R.id.view_l3r3_left_two_play);
            contentL2 = itemView.findViewById(R.id.view_l3r3_left_two_content_layout);
            titleL2 = (TextView)itemView.findViewById(R.id.view_l3r3_left_two_title_item);
            priceL2 = (TextView)itemView.findViewById(R.id.view_l3r3_left_two_price_item);
            imgL3 = (ImageView)itemView.findViewById(R.id.view_l3r3_left_three_img);
            imgL3Play = (ImageView)itemView.findViewById(R.id.view_l3r3_left_three_play);
            contentL3 = itemView.findViewById(R.id.view_l3r3_left_three_content_layout);
            titleL3 = (TextView)itemView.findViewById(R.id.view_l3r3_left_three_title_item);
            priceL3 = (TextView)itemView.findViewById(R.id.view_l3r3_left_three_price_item);
            //右边
            imgR1 = (ImageView)itemView.findViewById(R.id.view_l3r3_right_one_img);
            imgR1Play = (ImageView)itemView.findViewById(R.id.view_l3r3_right_one_play);
            contentR1 = itemView.findViewById(R.id.view_l3r3_right_one_content_layout);
            titleR1 = (TextView)itemView.findViewById(R.id.view_l3r3_right_one_title_item);
            priceR1 = (TextView)itemView.findViewById(R.id.view_l3r3_right_one_price_item);
            imgR2 = (ImageView)itemView.findViewById(R.id.view_l3r3_right_two_img);
            imgR2Play = (ImageView)itemView.findViewById(R.id.view_l3r3_right_two_play);
            contentR2 = itemView.findViewById(R.id.view_l3r3_right_two_content_layout);
            titleR2 = (TextView)itemView.findViewById(R.id.view_l3r3_right_two_title_item);
            priceR2 = (TextView)itemView.findViewById(R.id.view_l3r3_right_two_price_item);
            imgR3 = (ImageView)itemView.findViewById(R.id.view_l3r3_right_three_img);
            imgR3Play = (ImageView)itemView.findViewById(R.id.view_l3r3_right_three_play);
            contentR3 = itemView.findViewById(R.id.view_l3r3_right_three_content_layout);
            titleR3 = (TextView)itemView.findViewById(R.id.view_l3r3_right_three_title_item);
            priceR3 = (TextView)itemView.findViewById(R.id.view_l3r3_right_three_price_item);
        }

        /**
         * Every bind hides all images, play icons and overlays first, then shows only the slots
         * the data fills.
         */
        public void refreshData(EbussinessFloorDataEntity dataItem){
            imgL1.setVisibility(View.INVISIBLE);
            imgL2.setVisibility(View.INVISIBLE);
            imgL3.setVisibility(View.INVISIBLE);
            imgR1.setVisibility(View.INVISIBLE);
            imgR2.setVisibility(View.INVISIBLE);
            imgR3.setVisibility(View.INVISIBLE);
            // The holder itself is the click listener for all six images, set again on every bind.
            imgL1.setOnClickListener(this);
            imgL2.setOnClickListener(this);
            imgL3.setOnClickListener(this);
            imgR1.setOnClickListener(this);
            imgR2.setOnClickListener(this);
            imgR3.setOnClickListener(this);
            
            imgL1Play.setVisibility(View.GONE);
            imgL2Play.setVisibility(View.GONE);
            imgL3Play.setVisibility(View.GONE);
            imgR1Play.setVisibility(View.GONE);
            imgR2Play.setVisibility(View.GONE);
            imgR3Play.setVisibility(View.GONE);
            
            contentL1.setVisibility(View.GONE);
            contentL2.setVisibility(View.GONE);
            contentL3.setVisibility(View.GONE);
            contentR1.setVisibility(View.GONE);
            contentR2.setVisibility(View.GONE);
            contentR3.setVisibility(View.GONE);
            if (null != dataItem) {
                titleTv.setVisibility(View.VISIBLE);
                titleTv.setText(dataItem.getCfg_name());
                try{
                    int color = Color.parseColor("#"+dataItem.getColor());
                    titleTv.setTextColor(color);
                }catch(Exception e){
                    
                }
                // Any left or right margin pads both sides; any top or bottom margin pads the top;
                // the bottom is never padded.
                int moduleL = 0,moduleT=0;
                if (null != dataItem.getMargin()) {
                    moduleL = dataItem.getMargin().getL() > 0 || dataItem.getMargin().getR() > 0 ? (int) mContext.getResources().getDimension(R.dimen.home_modular_margin) : 0;
                    moduleT = dataItem.getMargin().getT() > 0 || dataItem.getMargin().getB() > 0 ? (int) mContext.getResources().getDimension(R.dimen.home_modular_margin) : 0;
                }
                itemView.setPadding(moduleL, moduleT, moduleL, 0);
                if(moduleL==0){
                    cardView.setRadius(0f);
                }else{
                    cardView.setRadius(radio);
                }
                // A blank background is white; a colour that fails to parse keeps the previous
                // background.
                if(StringUtils.isNullWithTrim(dataItem.getBgcolor())){
                    cardView.setCardBackgroundColor(mContext.getResources().getColor(R.color.white));
                }else{
                    try{
                        int moduleBgColorInt = Color.parseColor("#" + dataItem.getBgcolor());
                        cardView.setCardBackgroundColor(moduleBgColorInt);
                    }catch(Exception e){
                        
                    }
                }
                List<EbussinessFloorModuleDataItemEntity> data = null;
                if(dataItem.getModule_data()!=null){
                    data = dataItem.getModule_data().getData();
                }
                if(data!=null&&!data.isEmpty()){
                    for (int i = 0; i < data.size(); i++) {
                        EbussinessFloorModuleDataItemEntity bannervo = data.get(i);
                        int imgPriceFlag=0,imgTextFlag = 0;
                        if(bannervo.getMagic_data()!=null){
                            imgPriceFlag = bannervo.getMagic_data().getPf();
                            imgTextFlag = bannervo.getMagic_data().getTf();
                        }
                        // Items zig-zag: 0 is L1, 1 is R1, 2 is L2, 3 is R2, 4 is L3 and 5 is R3,
                        // so the tall images get the first and last items.
                        switch (i) {
                            case 0:
                                //左边
                                imgL1.setVisibility(View.VISIBLE);
                                imgL1.setTag(R.id.selected_position, bannervo);
                                BitmapManager.get().loadNetwrokPics(mContext, imgL1, null, bannervo.getPic(), null, null, 0, 0,null);
                                if (imgPriceFlag > 0 || imgTextFlag > 0) {
                                    if(!StringUtils.isNullWithTrim(bannervo.getProduct_name())||!StringUtils.isNullWithTrim(bannervo.getProduct_price())){
                                        contentL1.setVisibility(View.VISIBLE);
                                        if( imgPriceFlag > 0){
                                            priceL1.setVisibility(View.VISIBLE);
                                        }else{
                                            priceL1.setVisibility(View.INVISIBLE);
                                        }
                                        if( imgTextFlag > 0 ){
                                            titleL1.setVisibility(View.VISIBLE);
                                        }else{
                                            titleL1.setVisibility(View.INVISIBLE);
                                        }
                                        titleL1.setText(bannervo.getProduct_name());
                                        priceL1.setText(formatPrice(bannervo.getProduct_price()));
                                    }
                                }
                                if(bannervo.getMapping() != null){
                                    if("79".equals(bannervo.getMapping().getType())){
                                        imgL1Play.setVisibility(View.VISIBLE);
                                    }else{
                                        imgL1Play.setVisibility(View.GONE);
                                    }
                                }else{
                                    imgL1Play.setVisibility(View.GONE);
                                }
                                break;
                            case 1:
                                //右边
                                imgR1.setVisibility(View.VISIBLE);
                                imgR1.setTag(R.id.selected_position, bannervo);
                                BitmapManager.get().loadNetwrokPics(mContext, imgR1, null, bannervo.getPic(), null, null, 0, 0,null);
                                if (imgPriceFlag > 0 || imgTextFlag > 0) {
                                    if(!StringUtils.isNullWithTrim(bannervo.getProduct_name())||!StringUtils.isNullWithTrim(bannervo.getProduct_price())){
                                        contentR1.setVisibility(View.VISIBLE);
                                        if( imgPriceFlag > 0){
                                            priceR1.setVisibility(View.VISIBLE);
                                        }else{
                                            priceR1.setVisibility(View.INVISIBLE);
                                        }
                                        if( imgTextFlag > 0 ){
                                            titleR1.setVisibility(View.VISIBLE);
                                        }else{
                                            titleR1.setVisibility(View.INVISIBLE);
                                        }
                                        titleR1.setText(bannervo.getProduct_name());
                                        priceR1.setText(formatPrice(bannervo.getProduct_price()));
                                    }
                                }
                                if(bannervo.getMapping() != null){
                                    if("79".equals(bannervo.getMapping().getType())){
                                        imgR1Play.setVisibility(View.VISIBLE);
                                    }else{
                                        imgR1Play.setVisibility(View.GONE);
                                    }
                                }else{
                                    imgR1Play.setVisibility(View.GONE);
                                }
                                break;
                            case 2:
                                //左边
                                imgL2.setVisibility(View.VISIBLE);
                                imgL2.setTag(R.id.selected_position, bannervo);
                                BitmapManager.get().loadNetwrokPics(mContext, imgL2, null, bannervo.getPic(), null, null, 0, 0,null);
                                if (imgPriceFlag > 0 || imgTextFlag > 0) {
                                    if(!StringUtils.isNullWithTrim(bannervo.getProduct_name())||!StringUtils.isNullWithTrim(bannervo.getProduct_price())){
                                        contentL2.setVisibility(View.VISIBLE);
                                        if( imgPriceFlag > 0){
                                            priceL2.setVisibility(View.VISIBLE);
                                        }else{
                                            priceL2.setVisibility(View.INVISIBLE);
                                        }
                                        if( imgTextFlag > 0 ){
                                            titleL2.setVisibility(View.VISIBLE);
                                        }else{
                                            titleL2.setVisibility(View.INVISIBLE);
                                        }
                                        titleL2.setText(bannervo.getProduct_name());
                                        priceL2.setText(formatPrice(bannervo.getProduct_price()));
                                    }
                                }
                                if(bannervo.getMapping() != null){
                                    if("79".equals(bannervo.getMapping().getType())){
                                        imgL2Play.setVisibility(View.VISIBLE);
                                    }else{
                                        imgL2Play.setVisibility(View.GONE);
                                    }
                                }else{
                                    imgL2Play.setVisibility(View.GONE);
                                }
                                break;
                            case 3:
                                //右边
                                imgR2.setVisibility(View.VISIBLE);
                                imgR2.setTag(R.id.selected_position, bannervo);
                                BitmapManager.get().loadNetwrokPics(mContext, imgR2, null, bannervo.getPic(), null, null, 0, 0,null);
                                if (imgPriceFlag > 0 || imgTextFlag > 0) {
                                    if(!StringUtils.isNullWithTrim(bannervo.getProduct_name())||!StringUtils.isNullWithTrim(bannervo.getProduct_price())){
                                        contentR2.setVisibility(View.VISIBLE);
                                        if( imgPriceFlag > 0){
                                            priceR2.setVisibility(View.VISIBLE);
                                        }else{
                                            priceR2.setVisibility(View.INVISIBLE);
                                        }
                                        if( imgTextFlag > 0 ){
                                            titleR2.setVisibility(View.VISIBLE);
                                        }else{
                                            titleR2.setVisibility(View.INVISIBLE);
                                        }
                                        titleR2.setText(bannervo.getProduct_name());
                                        priceR2.setText(formatPrice(bannervo.getProduct_price()));
                                    }
                                }
                                if(bannervo.getMapping() != null){
                                    if("79".equals(bannervo.getMapping().getType())){
                                        imgR2Play.setVisibility(View.VISIBLE);
                                    }else{
                                        imgR2Play.setVisibility(View.GONE);
                                    }
                                }else{
                                    imgR2Play.setVisibility(View.GONE);
                                }
                                break;
                            case 4:
                                //左边
                                imgL3.setVisibility(View.VISIBLE);
                                imgL3.setTag(R.id.selected_position, bannervo);
                                BitmapManager.get().loadNetwrokPics(mContext, imgL3, null, bannervo.getPic(), null, null, 0, 0,null);
                                if (imgPriceFlag > 0 || imgTextFlag > 0) {
                                    if(!StringUtils.isNullWithTrim(bannervo.getProduct_name())||!StringUtils.isNullWithTrim(bannervo.getProduct_price())){
                                        contentL3.setVisibility(View.VISIBLE);
                                        if( imgPriceFlag > 0){
                                            priceL3.setVisibility(View.VISIBLE);
                                        }else{
                                            priceL3.setVisibility(View.INVISIBLE);
                                        }
                                        if( imgTextFlag > 0 ){
                                            titleL3.setVisibility(View.VISIBLE);
                                        }else{
                                            titleL3.setVisibility(View.INVISIBLE);
                                        }
                                        titleL3.setText(bannervo.getProduct_name());
                                        priceL3.setText(formatPrice(bannervo.getProduct_price()));
                                    }
                                }
                                if(bannervo.getMapping() != null){
                                    if("79".equals(bannervo.getMapping().getType())){
                                        imgL3Play.setVisibility(View.VISIBLE);
                                    }else{
                                        imgL3Play.setVisibility(View.GONE);
                                    }
                                }else{
                                    imgL3Play.setVisibility(View.GONE);
                                }
                                break;
                            case 5:
                                //右边
                                imgR3.setVisibility(View.VISIBLE);
                                imgR3.setTag(R.id.selected_position, bannervo);
                                BitmapManager.get().loadNetwrokPics(mContext, imgR3, null, bannervo.getPic(), null, null, 0, 0,null);
                                if (imgPriceFlag > 0 || imgTextFlag > 0) {
                                    if(!StringUtils.isNullWithTrim(bannervo.getProduct_name())||!StringUtils.isNullWithTrim(bannervo.getProduct_price())){
                                        contentR3.setVisibility(View.VISIBLE);
                                        if( imgPriceFlag > 0){
                                            priceR3.setVisibility(View.VISIBLE);
                                        }else{
                                            priceR3.setVisibility(View.INVISIBLE);
                                        }
                                        if( imgTextFlag > 0 ){
                                            titleR3.setVisibility(View.VISIBLE);
                                        }else{
                                            titleR3.setVisibility(View.INVISIBLE);
                                        }
                                        titleR3.setText(bannervo.getProduct_name());
                                        priceR3.setText(formatPrice(bannervo.getProduct_price()));
                                    }
                                }
                                if(bannervo.getMapping() != null){
                                    if("79".equals(bannervo.getMapping().getType())){
                                        imgR3Play.setVisibility(View.VISIBLE);
                                    }else{
                                        imgR3Play.setVisibility(View.GONE);
                                    }
                                }else{
                                    imgR3Play.setVisibility(View.GONE);
                                }
                                break;

                            default:
                                break;
                        }

                    }
                }
            }
        }
    }

    public class T2B3ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        public TextView titleTv;
        public CardView cardView;
        public ImageView imgT1;
        public ImageView imgT2;
        public ImageView imgB1;
        public ImageView imgB2;
        public ImageView imgB3;

        public ImageView imgT1Play;
        public ImageView imgT2Play;
        public ImageView imgB1Play;
        public ImageView imgB2Play;
        public ImageView imgB3Play;

        public View contentT1;
        public View contentT2;
        public View contentB1;
        public View contentB2;
        public View contentB3;

        public TextView titleT1;
        public TextView titleT2;
        public TextView titleB1;
        public TextView titleB2;
        public TextView titleB3;

        public TextView priceT1;
        public TextView priceT2;
        public TextView priceB1;
        public TextView priceB2;
        public TextView priceB3;

        public int radio;

        public T2B3ViewHolder(Context context, View view) {
            super(view);
            titleTv = view.findViewById(R.id.ebussiness_template_l3r3_title);
            cardView = view.findViewById(R.id.ebussiness_template_t2b3_cardview);
            imgT1 = view.findViewById(R.id.ebussiness_template_l3r3_img_t1);
            imgT2 = view.findViewById(R.id.ebussiness_template_l3r3_img_t2);
            imgB1 = view.findViewById(R.id.ebussiness_template_l3r3_img_b1);
            imgB2 = view.findViewById(R.id.ebussiness_template_l3r3_img_b2);
            imgB3 = view.findViewById(R.id.ebussiness_template_l3r3_img_b3);

            imgT1.setOnClickListener(this);
            imgT2.setOnClickListener(this);
            imgB1.setOnClickListener(this);
            imgB2.setOnClickListener(this);
            imgB3.setOnClickListener(this);

            imgT1Play = view.findViewById(R.id.ebussiness_template_l3r3_img_t1_play);
            imgT2Play = view.findViewById(R.id.ebussiness_template_l3r3_img_t2_play);
            imgB1Play = view.findViewById(R.id.ebussiness_template_l3r3_img_b1_play);
            imgB2Play = view.findViewById(R.id.ebussiness_template_l3r3_img_b2_play);
            imgB3Play = view.findViewById(R.id.ebussiness_template_l3r3_img_b3_play);

            contentT1 = view.findViewById(R.id.ebussiness_template_l3r3_content_t1);
            contentT2 = view.findViewById(R.id.ebussiness_template_l3r3_content_t2);
            contentB1 = view.findViewById(R.id.ebussiness_template_l3r3_content_b1);
            contentB2 = view.findViewById(R.id.ebussiness_template_l3r3_content_b2);
            contentB3 = view.findViewById(R.id.ebussiness_template_l3r3_content_b3);

            titleT1 = view.findViewById(R.id.ebussiness_template_l3r3_title_t1);
            titleT2 = view.findViewById(R.id.ebussiness_template_l3r3_title_t2);
            titleB1 = view.findViewById(R.id.ebussiness_template_l3r3_title_b1);
            titleB2 = view.findViewById(R.id.ebussiness_template_l3r3_title_b2);
            titleB3 = view.findViewById(R.id.ebussiness_template_l3r3_title_b3);

            priceT1 = view.findViewById(R.id.ebussiness_template_l3r3_price_t1);
            priceT2 = view.findViewById(R.id.ebussiness_template_l3r3_price_t2);
            priceB1 = view.findViewById(R.id.ebussiness_template_l3r3_price_b1);
            priceB2 = view.findViewById(R.id.ebussiness_template_l3r3_price_b2);
            priceB3 = view.findViewById(R.id.ebussiness_template_l3r3_price_b3);

            //设置上下方图片高度
            //上方宽度=（总宽-15dp*3）/2  高度=宽度*198/331
            //下方宽度=（总宽-10dp*5）/3  高度=宽度
            float itemTopW = (DensityUtils.getScreenW(context) - DensityUtil.dip2px(mContext, 15 * 3f)) / 2f;
            // The top images are (screen − 45 dp) / 2 wide with a 198/331 height, 282 px on 1080
            // px. The bottom ones are square at (screen − 50 dp) / 3: (1080 − 150) / 3 = 310 px.
            float itemBottomW = (DensityUtils.getScreenW(context) - DensityUtil.dip2px(mContext, 10 * 5f)) / 3f;
            float topH = itemTopW * 198 / 331;
            int topHeight = (int) topH;
            int bottomHeight = (int) itemBottomW;

            imgT1.getLayoutParams().height = topHeight;
            imgT2.getLayoutParams().height = topHeight;
            imgB1.getLayoutParams().height = bottomHeight;
            imgB2.getLayoutParams().height = bottomHeight;
            imgB3.getLayoutParams().height = bottomHeight;

            // The corner radius used only when the module has side margins.
            radio = DensityUtil.dip2px(mContext, 10f);
        }

        @Override
        public void onClick(View v) {
            // Taps read the item from R.id.selected_position and jump only when it has a mapping.
            EbussinessFloorModuleDataItemEntity data = (EbussinessFloorModuleDataItemEntity) v.getTag(R.id.selected_position);
            if (data != null && data.getMapping() != null){
                MappingUtils.mappingForumJump(mContext, data.getLink_title(), data.getMapping());
            }
        }

        public void refreshData(EbussinessFloorDataEntity item) {
            imgT1.setVisibility(View.INVISIBLE);
            imgT2.setVisibility(View.INVISIBLE);
            imgB1.setVisibility(View.INVISIBLE);
            imgB2.setVisibility(View.INVISIBLE);
            imgB3.setVisibility(View.INVISIBLE);
            contentT1.setVisibility(View.GONE);
            contentT2.setVisibility(View.GONE);
            contentB1.setVisibility(View.GONE);
            contentB2.setVisibility(View.GONE);
            contentB3.setVisibility(View.GONE);
            // Everything is hidden before this return, so a null floor leaves an empty card.
            if (item == null){
                return;
            }
            //加载配置
            titleTv.setVisibility(View.VISIBLE);
            titleTv.setText(item.getCfg_name());

            //标题颜色
            try {
                int color = Color.parseColor("#" + item.getColor());
                titleTv.setTextColor(color);

            } catch (Exception e) {
            }

            // Margins become the shared module margin when any side asks for it; the bottom
            // padding stays 0.
            int marginLR = 0; //左右间距
            int marginTB = 0; //上下间距
            if (item.getMargin() != null){
                if (item.getMargin().getL() > 0 || item.getMargin().getR() > 0){ //左右间距
                    marginLR = (int) mContext.getResources().getDimension(R.dimen.home_modular_margin);
                }
                if (item.getMargin().getT() > 0 || item.getMargin().getB() > 0){ //上下间距
                    marginTB = (int) mContext.getResources().getDimension(R.dimen.home_modular_margin);
                }
            }
            itemView.setPadding(marginLR, marginTB, marginLR, 0);

            if(marginLR == 0){
                cardView.setRadius(0);
            }else {
                cardView.setRadius(radio);
            }

            //背景颜色
            if (!StringUtils.isNullWithTrim(item.getBgcolor())){
                try {
                    int color = Color.parseColor("#" + item.getBgcolor());
                    cardView.setCardBackgroundColor(color);

                } catch (Exception e) {
                }
            }else {
                cardView.setCardBackgroundColor(mContext.getResources().getColor(R.color.white));
            }

            //填充数据
            List<EbussinessFloorModuleDataItemEntity> datas = null;
            if (item.getModule_data() != null){
                datas = item.getModule_data().getData();
            }
            // Items 0 and 1 fill the top pair, and 2 to 4 the bottom three; more items are
            // ignored.
            if (datas != null && !datas.isEmpty()){
                for (int i = 0; i < datas.size(); i++) {
                    EbussinessFloorModuleDataItemEntity data = datas.get(i);
                    //开关
                    int pf = 0;
                    int tf = 0;
                    if (data.getMagic_data() != null){
                        pf = data.getMagic_data().getPf();
                        tf = data.getMagic_data().getTf();
                    }

                    if (i == 0){
                        imgT1.setVisibility(View.VISIBLE);
                        imgT1.setTag(R.id.selected_position, data);
                        BitmapManager.get().loadNetwrokPics( mContext, imgT1, null, data.getPic(), null, null, 0, 0, null);
                        //加载文字（商品名 商品价格）
                        if ((pf > 0 || tf > 0) && (!StringUtils.isNullWithTrim(data.getProduct_name()) || !StringUtils.isNullWithTrim(data.getProduct_price()))){
                            contentT1.setVisibility(View.VISIBLE);
                            if (pf > 0){
                                priceT1.setVisibility(View.VISIBLE);
                            }else {
                                priceT1.setVisibility(View.INVISIBLE);
                            }

                            if (tf > 0){
                                titleT1.setVisibility(View.VISIBLE);
                            }else {
                                titleT1.setVisibility(View.INVISIBLE);
                            }

                            titleT1.setText(data.getProduct_name());
                            priceT1.setText(formatPrice(data.getProduct_price()));
                        }
                        //播放标识
                        if (data.getMapping() != null && "79".equals(data.getMapping().getType())){
                            imgT1Play.setVisibility(View.VISIBLE);
                        }else {
                            imgT1Play.setVisibility(View.GONE);
                        }
                    }else if (i == 1){
                        imgT2.setVisibility(View.VISIBLE);
                        imgT2.setTag(R.id.selected_position, data);
                        BitmapManager.get().loadNetwrokPics( mContext, imgT2, null, data.getPic(), null, null, 0, 0, null);
                        //加载文字（商品名 商品价格）
                        if ((pf > 0 || tf > 0) && (!StringUtils.isNullWithTrim(data.getProduct_name()) || !StringUtils.isNullWithTrim(data.getProduct_price()))){
                            contentT2.setVisibility(View.VISIBLE);
                            if (pf > 0){
                                priceT2.setVisibility(View.VISIBLE);
                            }else {
                                priceT2.setVisibility(View.INVISIBLE);
                            }

                            if (tf > 0){
                                titleT2.setVisibility(View.VISIBLE);
                            }else {
                                titleT2.setVisibility(View.INVISIBLE);
                            }

                            titleT2.setText(data.getProduct_name());
                            priceT2.setText(formatPrice(data.getProduct_price()));
                        }
                        //播放标识
                        if (data.getMapping() != null && "79".equals(data.getMapping().getType())){
                            imgT2Play.setVisibility(View.VISIBLE);
                        }else {
                            imgT2Play.setVisibility(View.GONE);
                        }
                    }else if (i == 2){
                        imgB1.setVisibility(View.VISIBLE);
                        imgB1.setTag(R.id.selected_position, data);
                        BitmapManager.get().loadNetwrokPics( mContext, imgB1, null, data.getPic(), null, null, 0, 0, null);
                        //加载文字（商品名 商品价格）
                        if ((pf > 0 || tf > 0) && (!StringUtils.isNullWithTrim(data.getProduct_name()) || !StringUtils.isNullWithTrim(data.getProduct_price()))){
                            contentB1.setVisibility(View.VISIBLE);
                            if (pf > 0){
                                priceB1.setVisibility(View.VISIBLE);
                            }else {
                                priceB1.setVisibility(View.INVISIBLE);
                            }

                            if (tf > 0){
                                titleB1.setVisibility(View.VISIBLE);
                            }else {
                                titleB1.setVisibility(View.INVISIBLE);
                            }

                            titleB1.setText(data.getProduct_name());
                            priceB1.setText(formatPrice(data.getProduct_price()));
                        }
                        //播放标识
                        if (data.getMapping() != null && "79".equals(data.getMapping().getType())){
                            imgB1Play.setVisibility(View.VISIBLE);
                        }else {
                            imgB1Play.setVisibility(View.GONE);
                        }
                    }else if (i == 3){
                        imgB2.setVisibility(View.VISIBLE);
                        imgB2.setTag(R.id.selected_position, data);
                        BitmapManager.get().loadNetwrokPics( mContext, imgB2, null, data.getPic(), null, null, 0, 0, null);
                        //加载文字（商品名 商品价格）
                        if ((pf > 0 || tf > 0) && (!StringUtils.isNullWithTrim(data.getProduct_name()) || !StringUtils.isNullWithTrim(data.getProduct_price()))){
                            contentB2.setVisibility(View.VISIBLE);
                            if (pf > 0){
                                priceB2.setVisibility(View.VISIBLE);
                            }else {
                                priceB2.setVisibility(View.INVISIBLE);
                            }

                            if (tf > 0){
                                titleB2.setVisibility(View.VISIBLE);
                            }else {
                                titleB2.setVisibility(View.INVISIBLE);
                            }

                            titleB2.setText(data.getProduct_name());
                            priceB2.setText(formatPrice(data.getProduct_price()));
                        }
                        //播放标识
                        if (data.getMapping() != null && "79".equals(data.getMapping().getType())){
                            imgB2Play.setVisibility(View.VISIBLE);
                        }else {
                            imgB2Play.setVisibility(View.GONE);
                        }
                    }else if (i == 4){
                        imgB3.setVisibility(View.VISIBLE);
                        imgB3.setTag(R.id.selected_position, data);
                        BitmapManager.get().loadNetwrokPics( mContext, imgB3, null, data.getPic(), null, null, 0, 0, null);
                        //加载文字（商品名 商品价格）
                        if ((pf > 0 || tf > 0) && (!StringUtils.isNullWithTrim(data.getProduct_name()) || !StringUtils.isNullWithTrim(data.getProduct_price()))){
                            contentB3.setVisibility(View.VISIBLE);
                            if (pf > 0){
                                priceB3.setVisibility(View.VISIBLE);
                            }else {
                                priceB3.setVisibility(View.INVISIBLE);
                            }

                            if (tf > 0){
                                titleB3.setVisibility(View.VISIBLE);
                            }else {
                                titleB3.setVisibility(View.INVISIBLE);
                            }

                            titleB3.setText(data.getProduct_name());
                            priceB3.setText(formatPrice(data.getProduct_price()));
                        }
                        //播放标识
                        if (data.getMapping() != null && "79".equals(data.getMapping().getType())){
                            imgB3Play.setVisibility(View.VISIBLE);
                        }else {
                            imgB3Play.setVisibility(View.GONE);
                        }
                    }
                }
            }


        }
    }
    
    public class SingleViewHolder extends RecyclerView.ViewHolder {
    	public int mRadio = 0;
    	/**
    	 * Start from the full screen width; refreshData recomputes both for the module margins and
    	 * the picture's own size.
    	 */
    	private int imgWidth=0,imgHeight=0;
    	public ImageView couponImgView;
    	public TextView titleTv,priceTv;
    	public View contentView;
    	private ImageView videoPlayIv;
    	private CardView cardView;
		public SingleViewHolder(Context context,View itemView) {
			super(itemView);
			couponImgView = (ImageView) itemView.findViewById(R.id.ebussiness_template_single_iv);
			titleTv = (TextView) itemView.findViewById(R.id.ebussiness_template_single_title);
			priceTv = (TextView) itemView.findViewById(R.id.ebussiness_template_single_price);
			contentView = itemView.findViewById(R.id.ebussiness_template_single_content);
			videoPlayIv = (ImageView) itemView.findViewById(R.id.ebussiness_play_iv);
			cardView = (CardView) itemView.findViewById(R.id.ebussiness_template_single_cardview);
			// 10 dp corner radius, used only when the module has side margins.
			mRadio = DensityUtil.dip2px(mContext, 10);
			itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// The item comes from R.id.selected_position, set by refreshData from the
					// floor's first item.
					EbussinessFloorModuleDataItemEntity tag = (EbussinessFloorModuleDataItemEntity) view.getTag(R.id.selected_position);
					if(tag != null){
						if(tag.getMapping() != null){
							// The adapter's shop id is written into the mapping before the jump,
							// so it travels to the target page.
							tag.getMapping().setShopid(shopId);
							MappingUtils.mappingForumJump(mContext, tag.getLink_title(),tag.getMapping());
						}
					}
				}
			});
			DisplayMetrics dm = DensityUtils.getDisplayMetrics(context);
			imgWidth = dm.widthPixels;
			// The default ratio is 228:620: a 1080 px width gives 397 px.
			imgHeight = (int) (imgWidth*228/620f);
			couponImgView.getLayoutParams().height = imgHeight;
			int playImgWidth = DensityUtil.dip2px(mContext, 40);
			int tempHeight = (int) (imgHeight / 3f);
			// The play icon is 40 dp unless a third of the image height is smaller: 397 / 3 = 132,
			// which exceeds 120, so it stays 120 px at density 3.
			if(tempHeight<=playImgWidth){
				playImgWidth = tempHeight;
			}
			videoPlayIv.getLayoutParams().width = playImgWidth;
			videoPlayIv.getLayoutParams().height = playImgWidth;
		}
		// Reads width and height from an image name ending in "_<w>_<h>.<ext>"
		private int[] getwh(String img){
			int[] whs = null;
			// Null or blank names return null, and refreshData then uses the 228:620 default.
			if(StringUtils.isNullWithTrim(img)){
				return whs;
			}
			int lastIndexOf = img.lastIndexOf("/");
			int indexOf = img.lastIndexOf(".");
			// Needs a dot after the last slash; the part between them is split on "_".
			if(lastIndexOf<indexOf){
				String substring = img.substring(lastIndexOf+1, indexOf);
				String[] split = substring.split("_");
				// "img_750_300.jpg" splits into three parts, giving a width of 750 and a height of
				// 300. Non-numeric parts throw and are caught, so null comes back.
				if(split.length>2){
					String w=null,h=null;
					try {
						w = split[split.length-2];
						h = split[split.length-1];
						int iw = Integer.parseInt(w);
						int ih = Integer.parseInt(h);
						whs = new int[2];
						whs[0]= iw ; 
						whs[1]= ih;
					} catch (Exception e) {
					}
				}
			}
			return whs;
		}
    	
    	public void refreshData(EbussinessFloorDataEntity item){
    		// The overlay and play icon start hidden and are shown below only when the data asks.
    		contentView.setVisibility(View.GONE);
    		videoPlayIv.setVisibility(View.GONE);
    		if (item != null) {
                int moduleL = 0,moduleT=0;
                if (null != item.getMargin()) {
                    moduleL = item.getMargin().getL() > 0 || item.getMargin().getR() > 0 ? (int) mContext.getResources().getDimension(R.dimen.home_modular_margin) : 0;
                    moduleT = item.getMargin().getT() > 0 || item.getMargin().getB() > 0 ? (int) mContext.getResources().getDimension(R.dimen.home_modular_margin) : 0;
                }
                if(moduleL==0){
                	cardView.setRadius(0f);
                }else{
                	cardView.setRadius(mRadio);
                }
                itemView.setPadding(moduleL, moduleT, moduleL, 0);
                DisplayMetrics dm = DensityUtils.getDisplayMetrics(mContext);
        		// The image width drops by both side margins: 1080 − 2 × 36 = 1008 px.
        		imgWidth = dm.widthPixels-(2*moduleL);
        		imgHeight = (int) (imgWidth*228/620f);
        		couponImgView.getLayoutParams().height = imgHeight;
        		EbussinessFloorModuleDataEntity module_data = item.getModule_data();
        		if(module_data!=null){
        			List<EbussinessFloorModuleDataItemEntity> datas = module_data.getData();
        			if(datas!=null&&!datas.isEmpty()){
        				EbussinessFloorModuleDataItemEntity tempData = datas.get(0);
        				int[] wh = getwh(tempData.getPic());
        				if(wh!=null&&wh.length>1){
        					// With a size in the picture's name, the height keeps that ratio: 750
        					// × 300 at 1008 px wide gives 403 px.
        					imgHeight = (int) ((float) imgWidth*wh[1]/wh[0]);
                			couponImgView.getLayoutParams().height = imgHeight;
        				}else{
        					imgHeight = (int) (imgWidth*228/620f);
                			couponImgView.getLayoutParams().height = imgHeight;
        				}
        				if(tempData.getMapping() != null) {
							if("79".equals(tempData.getMapping().getType())){
								videoPlayIv.setVisibility(View.VISIBLE);
							}
        				}
        				// The first item is the only one shown; its tag drives the row's click.
        				itemView.setTag(R.id.selected_position, tempData);
        				// Loads at the computed size, so the image fits the height just set.
        				BitmapManager.get().loadNetwrokPics(mContext, couponImgView, null, tempData.getPic(), null, null, imgWidth, imgHeight,null);
        				int imgPriceFlag=0,imgTextFlag = 0;
        				if(tempData.getMagic_data() != null) {
        					imgPriceFlag = tempData.getMagic_data().getPf();
        					imgTextFlag = tempData.getMagic_data().getTf();
        				}
        				// The overlay needs a flag and a non-blank name or price; the title and
        				// price then follow their own flags.
        				if (imgPriceFlag > 0 || imgTextFlag > 0) {
        					if(!StringUtils.isNullWithTrim(tempData.getProduct_name())||!StringUtils.isNullWithTrim(tempData.getProduct_price())){
        						contentView.setVisibility(View.VISIBLE);
        						if( imgTextFlag > 0 ){
        							titleTv.setVisibility(View.VISIBLE);
        							titleTv.setText(tempData.getProduct_name());	
        						}else{
        							titleTv.setVisibility(View.INVISIBLE);
        						}
        						if( imgPriceFlag > 0 ){
        							priceTv.setVisibility(View.VISIBLE);
        							priceTv.setText(formatPrice(tempData.getProduct_price()));
        						}else{
        							priceTv.setVisibility(View.INVISIBLE);
        						}
        					}
        				}
        			}
        		}
            }
    	}
    }


    /**
     * 自定义模板
     * Lays the floor's tiles out on an 8-column grid over the screen width, each tile placed
     * from its magic data.
     */
    public class CustomeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        FrameLayout contentainerView;
        /**
         * Eight units across the screen width; rows use the same unit size, so cells are square.
         */
        float nums = 8;//宽度等分数
        int sWidth = 0;

        /**
         * The start value for the smallest row search; a floor with no usable row reports 7.
         */
        int maxLineIndex = 7;//默认最大行数

        public CustomeViewHolder(Context context, View view) {
            super(view);
            contentainerView = (FrameLayout) view.findViewById(R.id.custome_main_container);
            // One grid unit is sWidth / 8 pixels, e.g. 135 px on a 1080 px screen.
            sWidth = DensityUtils.getScreenW(mContext);
        }

        /**
         * A null list leaves the tiles in place. Otherwise the old tiles are removed first, so a
         * rebind does not stack duplicates.
         */
        public void refreshData(List<EbussinessFloorModuleDataItemEntity> dataList) {
            if (dataList != null) {
                contentainerView.removeAllViews();
                // The smallest start row among the items is subtracted from every top, so the
                // tiles begin at the container's top edge.
                int space = spaceTopLine(dataList);
                for (EbussinessFloorModuleDataItemEntity item : dataList) {
                    EbussinessMagicPosData data = caluteMagicData(item, space);
                    // Items without usable magic data have no place on the grid.
                    if (data == null) {
                        continue;
                    }
                    View view = createIV(data);
                    // Each tile carries its item under R.id.selected_position for onClick.
                    view.setTag(R.id.selected_position, item);
                    view.setOnClickListener(this);
                    ImageView img_iv = (ImageView) view.findViewById(R.id.ebussiness_img_iv);
                    mImageLoader.loadNetwrokPics(mContext, img_iv, null, item.getPic(), null, null, 0, 0, null);

                    // Only a mapping type of "79" (video) shows the play overlay.
                    ImageView paly_iv = (ImageView) view.findViewById(R.id.ebussiness_play_iv);
                    if (item.getMapping() != null && "79".equals(item.getMapping().getType())) {
                        paly_iv.setVisibility(View.VISIBLE);
                    } else {
                        paly_iv.setVisibility(View.GONE);
                    }
                    contentainerView.addView(view);
                }
            }
        }

        /**
         * Inflates one tile sized and offset from the position data.
         */
        private View createIV(EbussinessMagicPosData data) {
            View view = mInflater.inflate(R.layout.ebussiness_ad_item, null);
            // Width, height and offsets are in pixels from caluteMagicData; only the left and top
            // margins are set.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(data.getWidth(), data.getHeight());
            params.setMargins(data.getMarginLeft(), data.getMarginTop(), 0, 0);
            view.setLayoutParams(params);

            // The play icon is the smaller of 40 dp and a third of the tile height.
            int palyW = DensityUtil.dip2px(mContext, 40);
            int temp = (int) (data.getHeight() / 3.0f);
            palyW = temp > palyW ? palyW : temp;
            ImageView paly_iv = (ImageView) view.findViewById(R.id.ebussiness_play_iv);
            paly_iv.getLayoutParams().width = palyW;
            paly_iv.getLayoutParams().height = palyW;

            ImageView img_iv = (ImageView) view.findViewById(R.id.ebussiness_img_iv);
            img_iv.getLayoutParams().width = data.getWidth();
            img_iv.getLayoutParams().height = data.getHeight();
            // The image is cropped to fill the tile, whatever its own aspect ratio.
            img_iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return view;
        }

        /**
         * The smallest starting row (first field of bpos) among the items, at most maxLineIndex;
         * 0 for an empty list.
         */
        private int spaceTopLine(List<EbussinessFloorModuleDataItemEntity> dataList) {
            if (dataList.isEmpty()) {
                return 0;
            }
            int current = maxLineIndex;
            for (EbussinessFloorModuleDataItemEntity item : dataList) {
                EbussinessFloorMagicEntity entity = item.getMagic_data();
                if (entity != null && !StringUtils.isNullWithTrim(entity.getBpos())) {
                    String[] divisors = entity.getBpos().split(",");
                    if (divisors.length >= 2) {
                        // The row is the first field of bpos. A non-numeric value makes
                        // Integer.parseInt throw.
                        int t = Integer.parseInt(divisors[0]);
                        if (t < current) {
                            current = t;
                        }
                    }
                }
            }
            return current;
        }

        /**
         * Converts grid units ("row,column" in bpos, w and h in units) to pixels. Returns null when
         * the magic data, bpos or epos is missing or bpos has fewer than two parts.
         */
        private EbussinessMagicPosData caluteMagicData(EbussinessFloorModuleDataItemEntity item, int space) {
            if (item != null) {
                float w = sWidth / nums;
                EbussinessFloorMagicEntity entity = item.getMagic_data();
                if (entity != null && !StringUtils.isNullWithTrim(entity.getBpos()) && !StringUtils.isNullWithTrim(entity.getEpos())) {
                    String[] divisors = entity.getBpos().split(",");
                    if (divisors.length >= 2) {
                        EbussinessMagicPosData data = new EbussinessMagicPosData();
                        // Tops are shifted by the floor's first row and clamped at 0. Example:
                        // bpos "2,3", space 1, w 4, h 2 on 1080 px (unit 135) gives top 135, left
                        // 405, width 540, height 270.
                        int top = Integer.parseInt(divisors[0]) - space;
                        int left = Integer.parseInt(divisors[1]);
                        top = top >= 0 ? top : 0;
                        data.setMarginLeft((int) (left * w));
                        data.setMarginTop((int) (top * w));
                        data.setHeight((int) (entity.getH() * w));
                        data.setWidth((int) (entity.getW() * w));
                        return data;
                    }
                }
            }
            return null;
        }

        @Override
        public void onClick(View view) {
            EbussinessFloorModuleDataItemEntity item = (EbussinessFloorModuleDataItemEntity) view.getTag(R.id.selected_position);
            // Every tile gets its item tag before it gets this listener, so the tag is set
            // whenever a tap arrives.
            MappingUtils.mappingForumJump(mContext, item.getLink_title(), item.getMapping());
        }
    }


    // 轮播图
    public class AdViewHolder extends RecyclerView.ViewHolder {
        EbIndexAdScrollMode mAdScrollMode;
        View mItemView;
        View bgView;
        View bg_head_bar_ly;
        View balance_ad_scroll_space;

        public AdViewHolder(Context context, View mItemView) {
            super(mItemView);
            // Keeps the root so that the banner mode can be built on it later, in initData.
            this.mItemView = mItemView;
            bgView = mItemView.findViewById(R.id.bg_head_bar);
            bg_head_bar_ly = mItemView.findViewById(R.id.bg_head_bar_ly);
            balance_ad_scroll_space = mItemView.findViewById(R.id.balance_ad_scroll_space);
            // 占位高度 = 状态栏高度 + 50dp
            balance_ad_scroll_space.getLayoutParams().height = DensityUtils.getStatusHeight(mContext) + DensityUtils.dip2px(mContext, 50);
            // The constructor fills the banner at once; onBindViewHolder calls initData again, and
            // the mode is reused then.
            initData();
        }

        public void initData() {
            if (homeResultBean.getAds() != null && homeResultBean.getAds().size() > 0) {
                // A shop page uses the banner without the blurred header bar or its placeholder
                // space.
                if (homeResultBean.getShop() != null) {//商家轮播图
                    if (mAdScrollMode == null) {
                        mAdScrollMode = new EbIndexAdScrollMode(mItemView, true);
                    }
                    bg_head_bar_ly.setVisibility(View.GONE);
                    balance_ad_scroll_space.setVisibility(View.GONE);
                    mAdScrollMode.setBalanceScroll(homeResultBean.getAds(), null);
                } else {
                    // hideAdBg drops the header bar and adds 5 dp of top padding; otherwise the
                    // bar shows and follows the current ad.
                    if (hideAdBg) {
                        if (mAdScrollMode == null) {
                            mAdScrollMode = new EbIndexAdScrollMode(mItemView, false);
                        }
                        mAdScrollMode.setPadTop(DensityUtils.dip2px(mContext, 5));
                        bg_head_bar_ly.setVisibility(View.GONE);
                        balance_ad_scroll_space.setVisibility(View.GONE);
                        mAdScrollMode.setBalanceScroll(homeResultBean.getAds(), null);
                    } else {
                        if (mAdScrollMode == null) {
                            mAdScrollMode = new EbIndexAdScrollMode(mItemView, false);
                        }
                        bg_head_bar_ly.setVisibility(View.VISIBLE);
                        balance_ad_scroll_space.setVisibility(View.VISIBLE);
                        mAdScrollMode.setBalanceScroll(homeResultBean.getAds(), new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                            }

                            @Override
                            public void onPageSelected(int position) {
                                List<AppAdvEntity> ads = homeResultBean.getAds();
                                if (ads.size() > 0) {
                                    // The page index wraps around the list: with three ads,
                                    // position 7 shows ads[1].
                                    AppAdvEntity appAdvEntity = ads.get(position % ads.size());
                                    String imageUrl = appAdvEntity.imageUrl;

                                    // The background blurs image_bac when set, otherwise the ad
                                    // image itself.
                                    if (!StringUtils.isNullWithTrim(appAdvEntity.image_bac)) {
                                        BitmapManager.get().loadNetworkDrawableBlurTransformation(bgView, appAdvEntity.image_bac);
                                    } else {
                                        BitmapManager.get().loadNetworkDrawableBlurTransformation(bgView, imageUrl, 10, 3);
                                    }

                                }
                            }

                            @Override
                            public void onPageScrollStateChanged(int state) {
                            }
                        });
                    }
                }
            }
        }

        /**
         * Stops before starting, so calling it twice does not leave two banner timers.
         */
        public void startTime() {
            if (mAdScrollMode != null) {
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


    /*标签选中回调*/
    public interface PaincBuyTabSelCallBack {
        /**
         * Reports the position of the selected tab.
         */
        void onTabCheck(int pos);
    }
}
