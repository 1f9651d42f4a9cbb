/*
 * Looks up each view PddProdDetailsActivity needs from the inflated layout, stores it in the
 * activity's fields, and sends clicks on six views to the activity's single onViewClicked method.
 * The constructor does every lookup at once, so a layout missing one of these ids fails as soon as
 * binding runs rather than at first use. The binding keeps its own references to the clickable
 * views so that unbind can detach their listeners. unbind then clears both the activity's fields
 * and its own, and it may run only once per binding.
 */
package com.melritra.zailuliang.activity.rebate;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.MyNestViewPager;

public class PddProdDetailsActivity_ViewBinding<T extends PddProdDetailsActivity> implements Unbinder {
  /**
   * Holds the activity from construction until unbind. A null value marks the bindings as already
   * released.
   */
  protected T target;

  /**
   * Each of these six fields keeps one clickable view so unbind can remove the listener set on it.
   * The coupon row is also exposed to the activity as mCouponLl; the other five are held only
   * here.
   */
  private View view2131297207;

  private View view2131296628;

  private View view2131296643;

  private View view2131299550;

  private View view2131301717;

  private View view2131296805;

  /**
   * The description strings passed to the finder name the field or method that needed the view.
   * They appear in the error the finder raises when a required id is absent or its view has the
   * wrong type.
   */
  public PddProdDetailsActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mPublicTitleBarLayoutStabar = finder.findRequiredView(source, R.id.public_title_bar_layout_stabar, "field 'mPublicTitleBarLayoutStabar'");
    target.mProductDetailImagesVp = finder.findRequiredViewAsType(source, R.id.product_detail_images_vp, "field 'mProductDetailImagesVp'", MyNestViewPager.class);
    target.mPageindicator = finder.findRequiredViewAsType(source, R.id.pageindicator, "field 'mPageindicator'", TextView.class);
    target.mProductDetailImagesRl = finder.findRequiredViewAsType(source, R.id.product_detail_images_rl, "field 'mProductDetailImagesRl'", RelativeLayout.class);
    target.mPriceTv = finder.findRequiredViewAsType(source, R.id.price_tv, "field 'mPriceTv'", TextView.class);
    target.mOriginalPriceTv = finder.findRequiredViewAsType(source, R.id.original_price_tv, "field 'mOriginalPriceTv'", TextView.class);
    target.mSalesVolumeTv = finder.findRequiredViewAsType(source, R.id.sales_volume_tv, "field 'mSalesVolumeTv'", TextView.class);
    target.mGoodsNameTv = finder.findRequiredViewAsType(source, R.id.goods_name_tv, "field 'mGoodsNameTv'", TextView.class);
    // The coupon row needs both a typed field and a click handler. It is found once as a plain
    // View and cast for the field, and that same instance receives the listener.
    view = finder.findRequiredView(source, R.id.coupon_ll, "field 'mCouponLl' and method 'onViewClicked'");
    target.mCouponLl = finder.castView(view, R.id.coupon_ll, "field 'mCouponLl'", LinearLayout.class);
    view2131297207 = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until the main thread has run
    // again after the last accepted one. This keeps a fast double tap from calling onViewClicked
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through, so the activity's one handler can tell the six
        // sources apart by id.
        target.onViewClicked(p0);
      }
    });
    target.mCouponPriceTv = finder.findRequiredViewAsType(source, R.id.coupon_price_tv, "field 'mCouponPriceTv'", TextView.class);
    target.mCouponTimeTv = finder.findRequiredViewAsType(source, R.id.coupon_time_tv, "field 'mCouponTimeTv'", TextView.class);
    target.mShopImgIv = finder.findRequiredViewAsType(source, R.id.shop_img_iv, "field 'mShopImgIv'", ImageView.class);
    target.mShopNameTv = finder.findRequiredViewAsType(source, R.id.shop_name_tv, "field 'mShopNameTv'", TextView.class);
    target.mDescriptionTv = finder.findRequiredViewAsType(source, R.id.description_tv, "field 'mDescriptionTv'", TextView.class);
    target.mLogisticsTv = finder.findRequiredViewAsType(source, R.id.logistics_tv, "field 'mLogisticsTv'", TextView.class);
    target.mServiceTv = finder.findRequiredViewAsType(source, R.id.service_tv, "field 'mServiceTv'", TextView.class);
    target.mProductDetailsTv = finder.findRequiredViewAsType(source, R.id.product_details_tv, "field 'mProductDetailsTv'", TextView.class);
    target.mSharePriceTv = finder.findRequiredViewAsType(source, R.id.share_price_tv, "field 'mSharePriceTv'", TextView.class);
    target.mBugPriceTv = finder.findRequiredViewAsType(source, R.id.bug_price_tv, "field 'mBugPriceTv'", TextView.class);
    target.mLoadDataView = finder.findRequiredViewAsType(source, R.id.load_data_view, "field 'mLoadDataView'", LoadDataView.class);
    target.meanUpIv = finder.findRequiredViewAsType(source, R.id.mean_up, "field 'meanUpIv'", ImageView.class);
    target.scrollView = finder.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    // The two title bar containers and the three action views below are bound only for clicks, so
    // the activity gets no field for them.
    view = finder.findRequiredView(source, R.id.base_titlebar_left_container, "method 'onViewClicked'");
    view2131296628 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.base_titlebar_right_container, "method 'onViewClicked'");
    view2131296643 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.merchantinfo_collect_tv, "method 'onViewClicked'");
    view2131299550 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.share_tv, "method 'onViewClicked'");
    view2131301717 = view;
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
   * Undoes everything the constructor set. Nulling the activity's view fields stops the activity
   * from holding the view tree. Removing the listeners stops the views from holding the activity
   * through the anonymous listeners, which capture target. target is cleared last.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws here, before it would dereference the
    // click view fields that the first call set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mPublicTitleBarLayoutStabar = null;
    target.mProductDetailImagesVp = null;
    target.mPageindicator = null;
    target.mProductDetailImagesRl = null;
    target.mPriceTv = null;
    target.mOriginalPriceTv = null;
    target.mSalesVolumeTv = null;
    target.mGoodsNameTv = null;
    target.mCouponLl = null;
    target.mCouponPriceTv = null;
    target.mCouponTimeTv = null;
    target.mShopImgIv = null;
    target.mShopNameTv = null;
    target.mDescriptionTv = null;
    target.mLogisticsTv = null;
    target.mServiceTv = null;
    target.mProductDetailsTv = null;
    target.mSharePriceTv = null;
    target.mBugPriceTv = null;
    target.mLoadDataView = null;
    target.meanUpIv = null;
    target.scrollView = null;

    // Each listener is removed before its view reference is dropped. Once the field is null, that
    // view can no longer be reached here to detach it.
    view2131297207.setOnClickListener(null);
    view2131297207 = null;
    view2131296628.setOnClickListener(null);
    view2131296628 = null;
    view2131296643.setOnClickListener(null);
    view2131296643 = null;
    view2131299550.setOnClickListener(null);
    view2131299550 = null;
    view2131301717.setOnClickListener(null);
    view2131301717 = null;
    view2131296805.setOnClickListener(null);
    view2131296805 = null;

    this.target = null;
  }
}
