/*
 * Wires the views of an already-inflated layout into fields of an EBussinessProdPackageFragment
 * and routes their clicks to the fragment's handler methods, using Butter Knife's Finder to look
 * each view up in the given source. The constructor does all the work at once: every lookup is
 * required, so a missing view or one of the wrong type fails there instead of surfacing later as a
 * null field. Each view that gets a click listener is also kept in a private field of its own, and
 * unbind relies on those fields to detach the listeners. unbind may run only once, and it leaves
 * the fragment's bound fields null again.
 */
package com.melritra.zailuliang.activity.ebusiness;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.amap.api.maps.TextureMapView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.FlowLayout;
import com.melritra.zailuliang.view.MyRecyclerView;
import com.melritra.zailuliang.view.SingleLineFlowLayout;
import com.melritra.zailuliang.view.ebussiness.EBussinessProductDetailsExpand;
import com.melritra.zailuliang.view.ebussiness.EBussinessProductDetailsVirtual;

/**
 * Typed on T rather than on the fragment class itself, so the same binding can serve subclasses of
 * the fragment.
 */
public class EBussinessProdPackageFragment_ViewBinding<T extends EBussinessProdPackageFragment>
		implements Unbinder {
	/**
	 * Non-null from construction until unbind; unbind uses null here as its marker that the
	 * bindings are already cleared.
	 */
	protected T target;

	/**
	 * Each of these view fields holds one view that received a click listener in the constructor.
	 * That includes views bound only to a method and never stored on the target, so unbind can
	 * still reach them to remove the listener.
	 */
	private View view2131299010;

	private View view2131299039;

	private View view2131296859;

	private View view2131300523;

	private View view2131300374;

	private View view2131299344;

	private View view2131296923;

	private View view2131302925;

	private View view2131298742;

	private View view2131297022;

	private View view2131296551;

	private View view2131296398;

	private View view2131296805;

	/**
	 * source is whatever container the Finder searches. Each findRequired call throws if the id is
	 * absent, and the quoted description names the field or method, so the failure points at the
	 * binding that broke.
	 */
	public EBussinessProdPackageFragment_ViewBinding(final T target,
													 Finder finder, Object source) {
		this.target = target;

		// Reused as a scratch slot: for each clickable entry it holds the found view just long
		// enough to cast it onto the target, stash it in its view field and attach the listener.
		View view;
		target.rl_coupon = finder.findRequiredViewAsType(
				source, R.id.rl_coupon, "field 'rl_coupon'", RelativeLayout.class);
		target.flowlayout_coupon = finder.findRequiredViewAsType(
				source, R.id.flowlayout_coupon, "field 'flowlayout_coupon'", SingleLineFlowLayout.class);
		target.mTitleBarBg = finder.findRequiredView(source, R.id.title_bar_bg, "field 'mTitleBarBg'");
		// Found first as a plain View and cast separately, because the same view is needed both as
		// the typed field and as the raw listener host.
		view = finder.findRequiredView(source, R.id.iv_left, "field 'mIvLeft' and method 'onViewClicked'");
		target.mIvLeft = finder.castView(view, R.id.iv_left, "field 'mIvLeft'", ImageView.class);
		view2131299010 = view;
		// The debouncing listener drops rapid repeat taps. target is final and captured here, so
		// the listener keeps the fragment reachable until unbind removes it.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				// Six views share onViewClicked: iv_left, iv_right, cart_iv,
				// product_detail_imgtxt_btn, add_shopcart_tv and buy_tv. The handler is passed the
				// tapped view so the fragment can tell them apart.
				target.onViewClicked(p0);
			}
		});
		target.titleBarBg = finder.findRequiredView(source, R.id.detail_titlebar, "field 'titleBarBg'");
		view = finder.findRequiredView(source, R.id.iv_right, "field 'moreIv' and method 'onViewClicked'");
		target.moreIv = finder.castView(view, R.id.iv_right, "field 'moreIv'", ImageView.class);
		view2131299039 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.cart_iv, "field 'cartIv' and method 'onViewClicked'");
		target.cartIv = finder.castView(view, R.id.cart_iv, "field 'cartIv'", ImageView.class);
		view2131296859 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.mTitleNameTv = finder.findRequiredViewAsType(source, R.id.title_name_tv, "field 'mTitleNameTv'", TextView.class);
		target.mProductDetailImagesVp = finder.findRequiredViewAsType(source, R.id.product_detail_images_vp, "field 'mProductDetailImagesVp'", ViewPager.class);
		view = finder.findRequiredView(source, R.id.product_detail_imgtxt_btn, "field 'mProductDetailImgtxtBtn' and method 'onViewClicked'");
		target.mProductDetailImgtxtBtn = finder.castView(view, R.id.product_detail_imgtxt_btn, "field 'mProductDetailImgtxtBtn'", TextView.class);
		view2131300523 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.mPageindicator = finder.findRequiredViewAsType(source, R.id.pageindicator, "field 'mPageindicator'", TextView.class);
		target.mProductDetailImagesRl = finder.findRequiredViewAsType(source, R.id.product_detail_images_rl, "field 'mProductDetailImagesRl'", RelativeLayout.class);
		target.mProductDetailMainScrollview = finder.findRequiredViewAsType(source, R.id.product_detail_main_scrollview, "field 'mProductDetailMainScrollview'", PullToRefreshScrollView.class);
		target.mPromptTv = finder.findRequiredViewAsType(source, R.id.prompt_tv, "field 'mPromptTv'", TextView.class);
		target.mPriceTv = finder.findRequiredViewAsType(source, R.id.price_tv, "field 'mPriceTv'", TextView.class);
		target.mOriginalPriceTv = finder.findRequiredViewAsType(source, R.id.original_price_tv, "field 'mOriginalPriceTv'", TextView.class);
		target.mProductNameTv = finder.findRequiredViewAsType(source, R.id.product_name_tv, "field 'mProductNameTv'", TextView.class);
		target.mPackageIv = finder.findRequiredViewAsType(source, R.id.package_label, "field 'mPackageIv'", ImageView.class);
		target.mLabelFl = finder.findRequiredViewAsType(source, R.id.label_fl, "field 'mLabelFl'", FlowLayout.class);
		target.mSalesCountTv = finder.findRequiredViewAsType(source, R.id.sales_count_tv, "field 'mSalesCountTv'", TextView.class);
		view = finder.findRequiredView(source, R.id.pledge_tv, "field 'mPledgeTv' and method 'pledgeTv'");
		target.mPledgeTv = finder.castView(view, R.id.pledge_tv, "field 'mPledgeTv'", TextView.class);
		view2131300374 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				// pledgeTv, locationMap, onChat and the other single-view handlers take no
				// argument, since only one view triggers each of them.
				target.pledgeTv();
			}
		});
		target.mDateTv = finder.findRequiredViewAsType(source, R.id.date_tv, "field 'mDateTv'", TextView.class);
		view = finder.findRequiredView(source, R.id.location_map, "field 'mLocationMap' and method 'locationMap'");
		// The map view also takes clicks; castView checks that it is a TextureMapView before it is
		// stored on the target.
		target.mLocationMap = finder.castView(view, R.id.location_map, "field 'mLocationMap'", TextureMapView.class);
		view2131299344 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.locationMap();
			}
		});
		target.mProductDetailsLl = finder.findRequiredViewAsType(source, R.id.product_details_ll, "field 'mProductDetailsLl'", LinearLayout.class);
		target.mWebView = finder.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
		target.mVideoContainer = finder.findRequiredViewAsType(source, R.id.videoContainer, "field 'mVideoContainer'", FrameLayout.class);
		target.mPackageRv = finder.findRequiredViewAsType(source, R.id.package_recyclerview, "field 'mPackageRv'", MyRecyclerView.class);
		view = finder.findRequiredView(source, R.id.chat_ll, "field 'chatLL' and method 'onChat'");
		// Stored as the raw View with no castView step, so no type check is made for chatLL.
		target.chatLL = view;
		view2131296923 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onChat();
			}
		});
		target.meanUpIv = finder.findRequiredViewAsType(
				source, R.id.mean_up, "field 'meanUpIv'", ImageView.class);
		target.collectIv = finder.findRequiredViewAsType(
				source, R.id.collect_iv, "field 'collectIv'", ImageView.class);
		target.collectTv = finder.findRequiredViewAsType(
				source, R.id.collect_tv, "field 'collectTv'", TextView.class);
		target.selfBuyLl = finder.findRequiredView(source, R.id.self_buy_ll, "field 'selfBuyLl'");
		target.selfBuyTv = finder.findRequiredViewAsType(
				source, R.id.self_buy_tv, "field 'selfBuyTv'", TextView.class);
		target.selfShareTv = finder.findRequiredViewAsType(
				source, R.id.self_share_tv, "field 'selfShareTv'", TextView.class);
		target.bottomBuyLl = finder.findRequiredViewAsType(
				source, R.id.bottom_buy_ll, "field 'bottomBuyLl'", LinearLayout.class);
		target.mDetailsExpand = finder.findRequiredViewAsType(
				source, R.id.eb_product_details_expand, "field 'mDetailsExpand'", EBussinessProductDetailsExpand.class);
		target.mDetailsVirtual = finder.findRequiredViewAsType(
				source, R.id.eb_product_details_virtual, "field 'mDetailsVirtual'", EBussinessProductDetailsVirtual.class);

		// From here on, views are bound only to methods. Nothing is written onto the target, and
		// the view fields are the only references kept to them.
		view = finder.findRequiredView(source, R.id.tv_collect_coupons, "method 'onCouponClicked'");
		view2131302925 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onCouponClicked();
			}
		});
		view = finder.findRequiredView(source, R.id.index_ll, "method 'goIndex'");
		view2131298742 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.goIndex();
			}
		});
		view = finder.findRequiredView(source, R.id.collect_ll, "method 'collect'");
		view2131297022 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.collect();
			}
		});
		view = finder.findRequiredView(source, R.id.attributes_ll, "method 'attributes'");
		view2131296551 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.attributes();
			}
		});
		view = finder.findRequiredView(source, R.id.add_shopcart_tv, "method 'onViewClicked'");
		view2131296398 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.buy_tv, "method 'onViewClicked'");
		view2131296805 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
	}

	/**
	 * Releases everything the constructor set up. A second call throws IllegalStateException
	 * because target is already null by then.
	 */
	@Override
	public void unbind() {
		T target  = this.target;
		if (target  == null) throw new IllegalStateException("Bindings already cleared.");

		// After this, any access to these fields on the fragment sees null instead of views from
		// the old hierarchy.
		target.rl_coupon = null;
		target.flowlayout_coupon = null;
		target.mTitleBarBg = null;
		target.mIvLeft = null;
		target.titleBarBg = null;
		target.moreIv = null;
		target.cartIv = null;
		target.mTitleNameTv = null;
		target.mProductDetailImagesVp = null;
		target.mProductDetailImgtxtBtn = null;
		target.mPageindicator = null;
		target.mProductDetailImagesRl = null;
		target.mProductDetailMainScrollview = null;
		target.mPromptTv = null;
		target.mPriceTv = null;
		target.mOriginalPriceTv = null;
		target.mProductNameTv = null;
		target.mPackageIv = null;
		target.mLabelFl = null;
		target.mSalesCountTv = null;
		target.mPledgeTv = null;
		target.mDateTv = null;
		target.mLocationMap = null;
		target.mProductDetailsLl = null;
		target.mWebView = null;
		target.mVideoContainer = null;
		target.mPackageRv = null;
		target.chatLL = null;
		target.meanUpIv = null;
		target.collectIv = null;
		target.collectTv = null;
		target.selfBuyLl = null;
		target.selfBuyTv = null;
		target.selfShareTv = null;
		target.bottomBuyLl = null;
		target.mDetailsExpand = null;
		target.mDetailsVirtual = null;

		// Listeners are cleared view by view because each one captures target, and leaving them
		// attached would keep the fragment reachable from the old views. The fields are non-null
		// here, since the constructor either set all of them or threw.
		view2131299010.setOnClickListener(null);
		view2131299010 = null;
		view2131299039.setOnClickListener(null);
		view2131299039 = null;
		view2131296859.setOnClickListener(null);
		view2131296859 = null;
		view2131300523.setOnClickListener(null);
		view2131300523 = null;
		view2131300374.setOnClickListener(null);
		view2131300374 = null;
		view2131299344.setOnClickListener(null);
		view2131299344 = null;
		view2131296923.setOnClickListener(null);
		view2131296923 = null;
		view2131302925.setOnClickListener(null);
		view2131302925 = null;
		view2131298742.setOnClickListener(null);
		view2131298742 = null;
		view2131297022.setOnClickListener(null);
		view2131297022 = null;
		view2131296551.setOnClickListener(null);
		view2131296551 = null;
		view2131296398.setOnClickListener(null);
		view2131296398 = null;
		view2131296805.setOnClickListener(null);
		view2131296805 = null;

		// Done last, so the guard at the top of unbind trips on any later call.
		this.target  = null;
	}
}
