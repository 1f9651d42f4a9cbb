/*
 * Wires the views of a merchant introduction screen to fields of a FindMerchantIntroduceFragment
 * and sends their clicks to its onClick method. The constructor looks up each view by resource id
 * in the given source through the Finder, casts it to the field's type and stores it on the
 * target. For clickable views it also keeps its own reference and attaches a debouncing listener
 * that forwards to target.onClick. unbind reverses all of this and works only once after
 * construction; a second call throws, and the target sees null in every bound field afterwards.
 */
package com.melritra.zailuliang.activity.find;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.IListView;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.MyRecyclerView;
import com.melritra.zailuliang.view.roundimage.RoundedImageView;

/**
 * The type parameter lets the binding accept FindMerchantIntroduceFragment or any subclass, so the
 * same field assignments and onClick dispatch apply to the subclass instance.
 */
public class FindMerchantIntroduceFragment_ViewBinding<T extends FindMerchantIntroduceFragment> implements Unbinder {
  /**
   * Holds the bound fragment until unbind; a null value here is what marks the bindings as already
   * cleared.
   */
  protected T target;

  /**
   * Each private View field keeps one clickable view so unbind can detach its listener, including
   * the two views that have no field on the target and would otherwise be unreachable.
   */
  private View view2131299329;

  private View view2131299539;

  private View view2131299538;

  private View view2131297814;

  private View view2131303030;

  private View view2131298964;

  private View view2131299016;

  private View view2131302340;

  private View view2131297204;

  private View view2131301242;

  private View view2131299222;

  private View view2131299280;

  private View view2131297182;

  private View view2131299528;

  private View view2131302184;

  private View view2131299534;

  private View view2131296896;

  /**
   * Runs every lookup in sequence. findRequiredView throws if an id is absent from source, using
   * the description string in its message, and castView throws if the view has another class, so
   * the layout must contain all these ids with matching types. Source is handed straight to the
   * Finder, so how ids are resolved in it depends on which Finder is passed.
   */
  public FindMerchantIntroduceFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Reused scratch variable: each clickable view is found once, then both cast into the target
    // field and stored privately.
    View view;
    // Views that take no clicks are fetched and cast in one call and get no private reference,
    // because unbind only has to null the target field for them.
    target.storeImgsLayout = finder.findRequiredViewAsType(source, R.id.store_imgs_layout, "field 'storeImgsLayout'", FrameLayout.class);
    target.recommendShopLv = finder.findRequiredViewAsType(source, R.id.recommend_shop_lv, "field 'recommendShopLv'", IListView.class);
    target.loadingMoreLayout = finder.findRequiredViewAsType(source, R.id.loading_more_layout, "field 'loadingMoreLayout'", RelativeLayout.class);
    // The description names both the field and the onClick method, so an error for a missing view
    // lists everything that depends on it.
    view = finder.findRequiredView(source, R.id.loading_more_shop_tv, "field 'loadingMoreShopTv' and method 'onClick'");
    target.loadingMoreShopTv = finder.castView(view, R.id.loading_more_shop_tv, "field 'loadingMoreShopTv'", TextView.class);
    // Stored so unbind can later remove exactly the listener set below.
    view2131299329 = view;
    // Every listener captures the final constructor parameter rather than this.target and calls
    // the same target.onClick, so the fragment must tell the views apart by the View passed in,
    // for example by its id. DebouncingOnClickListener ignores clicks that arrive before the
    // previous click has been reset on the main thread, so a rapid double tap reaches onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the clicked view through unchanged; each clickable view below repeats this same
        // path.
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.merchant_photos_tv, "field 'merchantPhotosTv' and method 'onClick'");
    target.merchantPhotosTv = finder.castView(view, R.id.merchant_photos_tv, "field 'merchantPhotosTv'", TextView.class);
    view2131299539 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.merchant_photos_iv, "field 'merchantPhotosIv' and method 'onClick'");
    target.merchantPhotosIv = finder.castView(view, R.id.merchant_photos_iv, "field 'merchantPhotosIv'", ImageView.class);
    view2131299538 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The merchant header views for icon, name and fan count are bound for display only; focusTv,
    // which follows them, is the clickable one.
    target.merchantIconIv = finder.findRequiredViewAsType(source, R.id.merchant_icon_iv, "field 'merchantIconIv'", RoundedImageView.class);
    target.merchantNameTv = finder.findRequiredViewAsType(source, R.id.merchant_name_tv, "field 'merchantNameTv'", TextView.class);
    target.collectFansNumTv = finder.findRequiredViewAsType(source, R.id.collect_fans_num_tv, "field 'collectFansNumTv'", TextView.class);
    view = finder.findRequiredView(source, R.id.focus_tv, "field 'focusTv' and method 'onClick'");
    target.focusTv = finder.castView(view, R.id.focus_tv, "field 'focusTv'", TextView.class);
    view2131297814 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // No lookup depends on another, so reordering these lines only changes which missing view is
    // reported first.
    target.businessTimeTv = finder.findRequiredViewAsType(source, R.id.business_time_tv, "field 'businessTimeTv'", TextView.class);
    target.merchantRecommendLayout = finder.findRequiredViewAsType(source, R.id.merchant_recommend_layout, "field 'merchantRecommendLayout'", LinearLayout.class);
    target.merchantRecommendNumTv = finder.findRequiredViewAsType(source, R.id.merchant_recommend_num_tv, "field 'merchantRecommendNumTv'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_location, "field 'locationTv' and method 'onClick'");
    target.locationTv = finder.castView(view, R.id.tv_location, "field 'locationTv'", TextView.class);
    view2131303030 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_callphone, "field 'callphoneIv' and method 'onClick'");
    target.callphoneIv = finder.castView(view, R.id.iv_callphone, "field 'callphoneIv'", ImageView.class);
    view2131298964 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_location_icon, "field 'locationIconIv' and method 'onClick'");
    target.locationIconIv = finder.castView(view, R.id.iv_location_icon, "field 'locationIconIv'", ImageView.class);
    view2131299016 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.takeaway_layout, "field 'takeawayLayout' and method 'onClick'");
    target.takeawayLayout = finder.castView(view, R.id.takeaway_layout, "field 'takeawayLayout'", LinearLayout.class);
    view2131302340 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.coupon_layout, "field 'couponLayout' and method 'onClick'");
    target.couponLayout = finder.castView(view, R.id.coupon_layout, "field 'couponLayout'", RelativeLayout.class);
    view2131297204 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound for display only, with no listener of its own, unlike the couponLayout above it.
    target.couponDescInfoTv = finder.findRequiredViewAsType(source, R.id.coupon_desc_info_tv, "field 'couponDescInfoTv'", TextView.class);
    view = finder.findRequiredView(source, R.id.redpacket_layout, "field 'redpacketLayout' and method 'onClick'");
    target.redpacketLayout = finder.castView(view, R.id.redpacket_layout, "field 'redpacketLayout'", RelativeLayout.class);
    view2131301242 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.redpacketDescInfoTv = finder.findRequiredViewAsType(source, R.id.redpacket_desc_info_tv, "field 'redpacketDescInfoTv'", TextView.class);
    view = finder.findRequiredView(source, R.id.ll_callService, "field 'callServiceLayout' and method 'onClick'");
    target.callServiceLayout = finder.castView(view, R.id.ll_callService, "field 'callServiceLayout'", LinearLayout.class);
    view2131299222 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_wifi, "field 'wifiLayout' and method 'onClick'");
    target.wifiLayout = finder.castView(view, R.id.ll_wifi, "field 'wifiLayout'", LinearLayout.class);
    view2131299280 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These give, reduce and return pairs of layout and text view get no listeners. Their ids,
    // such as ll_shopgively, differ from the field names, so renaming an id in the layout means
    // changing the R.id reference here, not the field.
    target.couponInfoLayout = finder.findRequiredViewAsType(source, R.id.coupon_info_layout, "field 'couponInfoLayout'", RelativeLayout.class);
    target.shopGiveLy = finder.findRequiredViewAsType(source, R.id.ll_shopgively, "field 'shopGiveLy'", LinearLayout.class);
    target.shopGiveTv = finder.findRequiredViewAsType(source, R.id.tv_shopgive, "field 'shopGiveTv'", TextView.class);
    target.shopReduceLy = finder.findRequiredViewAsType(source, R.id.ll_shopreducely, "field 'shopReduceLy'", LinearLayout.class);
    target.shopReduceTv = finder.findRequiredViewAsType(source, R.id.tv_shopreduce, "field 'shopReduceTv'", TextView.class);
    target.shopReturnLy = finder.findRequiredViewAsType(source, R.id.ll_shopreturnly, "field 'shopReturnLy'", LinearLayout.class);
    target.shopReturnTv = finder.findRequiredViewAsType(source, R.id.tv_shopreturn, "field 'shopReturnTv'", TextView.class);
    // The wifi and call service text views are bound separately from their clickable layouts
    // wifiLayout and callServiceLayout, so the fragment can change the text while the listener
    // stays on the layout.
    target.wifiTextView = finder.findRequiredViewAsType(source, R.id.ll_wifi_txt, "field 'wifiTextView'", TextView.class);
    target.callServiceTv = finder.findRequiredViewAsType(source, R.id.ll_callService_tv, "field 'callServiceTv'", TextView.class);
    view = finder.findRequiredView(source, R.id.coupon_bar_layout, "field 'couponBarLayout' and method 'onClick'");
    target.couponBarLayout = finder.castView(view, R.id.coupon_bar_layout, "field 'couponBarLayout'", RelativeLayout.class);
    view2131297182 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // castView rejects any class other than the one named here, so the view at each id must be a
    // ScrollView and a LoadDataView respectively.
    target.scrollerParentView = finder.findRequiredViewAsType(source, R.id.scroller_parent_view, "field 'scrollerParentView'", ScrollView.class);
    target.mLoadDataView = finder.findRequiredViewAsType(source, R.id.load_data_view, "field 'mLoadDataView'", LoadDataView.class);
    target.merchantDynamicLayout = finder.findRequiredViewAsType(source, R.id.merchant_dynamic_layout, "field 'merchantDynamicLayout'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.merchant_dynamic_title_layout, "field 'merchantDynamicTitleLayout' and method 'onClick'");
    target.merchantDynamicTitleLayout = finder.castView(view, R.id.merchant_dynamic_title_layout, "field 'merchantDynamicTitleLayout'", RelativeLayout.class);
    view2131299528 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The id is used as it stands in the layout resources; the view declared for it there must be
    // a MyRecyclerView or the cast fails.
    target.merchantDynamicRv = finder.findRequiredViewAsType(source, R.id.merchant_dynamic_recyvlerview, "field 'merchantDynamicRv'", MyRecyclerView.class);
    view = finder.findRequiredView(source, R.id.store_info_layout, "field 'storeInfoLayout' and method 'onClick'");
    target.storeInfoLayout = finder.castView(view, R.id.store_info_layout, "field 'storeInfoLayout'", RelativeLayout.class);
    view2131302184 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These two views only carry the click handler and get no target field, so the private
    // reference is the only handle unbind has to them.
    view = finder.findRequiredView(source, R.id.merchant_introduce, "method 'onClick'");
    view2131299534 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This is the last lookup. If any lookup throws, the constructor never returns, so unbind
    // cannot be called and listeners already attached above stay on their views.
    view = finder.findRequiredView(source, R.id.certpicture_layout, "method 'onClick'");
    view2131296896 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Clears the bindings in two passes: first the target's view fields, then each private view's
   * listener and reference.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws here instead of calling setOnClickListener on the private views, which
    // are already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling these lets the views be garbage-collected while the fragment lives on; any later
    // access to these fields from the fragment sees null.
    target.storeImgsLayout = null;
    target.recommendShopLv = null;
    target.loadingMoreLayout = null;
    target.loadingMoreShopTv = null;
    target.merchantPhotosTv = null;
    target.merchantPhotosIv = null;
    target.merchantIconIv = null;
    target.merchantNameTv = null;
    target.collectFansNumTv = null;
    target.focusTv = null;
    target.businessTimeTv = null;
    target.merchantRecommendLayout = null;
    target.merchantRecommendNumTv = null;
    target.locationTv = null;
    target.callphoneIv = null;
    target.locationIconIv = null;
    target.takeawayLayout = null;
    target.couponLayout = null;
    target.couponDescInfoTv = null;
    target.redpacketLayout = null;
    target.redpacketDescInfoTv = null;
    target.callServiceLayout = null;
    target.wifiLayout = null;
    target.couponInfoLayout = null;
    target.shopGiveLy = null;
    target.shopGiveTv = null;
    target.shopReduceLy = null;
    target.shopReduceTv = null;
    target.shopReturnLy = null;
    target.shopReturnTv = null;
    target.wifiTextView = null;
    target.callServiceTv = null;
    target.couponBarLayout = null;
    target.scrollerParentView = null;
    target.mLoadDataView = null;
    target.merchantDynamicLayout = null;
    target.merchantDynamicTitleLayout = null;
    target.merchantDynamicRv = null;
    target.storeInfoLayout = null;

    // Removing the listener drops the anonymous listener that captured the target, so a view that
    // outlives this binding no longer holds on to the fragment and its clicks no longer call
    // onClick.
    view2131299329.setOnClickListener(null);
    // Clearing the private field as well releases the view from this binding object.
    view2131299329 = null;
    view2131299539.setOnClickListener(null);
    view2131299539 = null;
    view2131299538.setOnClickListener(null);
    view2131299538 = null;
    view2131297814.setOnClickListener(null);
    view2131297814 = null;
    view2131303030.setOnClickListener(null);
    view2131303030 = null;
    view2131298964.setOnClickListener(null);
    view2131298964 = null;
    view2131299016.setOnClickListener(null);
    view2131299016 = null;
    view2131302340.setOnClickListener(null);
    view2131302340 = null;
    view2131297204.setOnClickListener(null);
    view2131297204 = null;
    view2131301242.setOnClickListener(null);
    view2131301242 = null;
    view2131299222.setOnClickListener(null);
    view2131299222 = null;
    view2131299280.setOnClickListener(null);
    view2131299280 = null;
    view2131297182.setOnClickListener(null);
    view2131297182 = null;
    view2131299528.setOnClickListener(null);
    view2131299528 = null;
    view2131302184.setOnClickListener(null);
    view2131302184 = null;
    view2131299534.setOnClickListener(null);
    view2131299534 = null;
    view2131296896.setOnClickListener(null);
    view2131296896 = null;

    // Done last so the null check at the top of unbind reflects a completed clear. Left set, a
    // second unbind would pass that check and then fail on the null private views.
    this.target = null;
  }
}
