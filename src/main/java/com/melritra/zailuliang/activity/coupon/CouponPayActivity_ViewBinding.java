/*
 * Binds CouponPayActivity's views and click handlers, and later clears them. The constructor looks
 * up each required view in the source and stores it in the target's field. It hooks the pay row
 * and balance row to onPayClick and checkBlance through debouncing listeners; unbind nulls every
 * field and removes those two listeners.
 */
package com.melritra.zailuliang.activity.coupon;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zhy.android.percent.support.PercentLinearLayout;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.IListView;

public class CouponPayActivity_ViewBinding<T extends CouponPayActivity> implements Unbinder {
  /**
   * Kept until unbind; null afterwards marks the bindings as cleared.
   */
  protected T target;

  /**
   * The two clickable views are kept so unbind can remove their listeners.
   */
  private View surePayRlClickView;

  private View rlayoutBalanceClickView;

  public CouponPayActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredView throws an exception naming the field when the id is absent from the layout,
    // so every id here must exist.
    target.mSurePayTv = finder.findRequiredViewAsType(source, R.id.sure_pay_tv, "field 'mSurePayTv'", TextView.class);
    View view;
    view = finder.findRequiredView(source, R.id.sure_pay_rl, "field 'mSurePayRl' and method 'onPayClick'");
    target.mSurePayRl = finder.castView(view, R.id.sure_pay_rl, "field 'mSurePayRl'", RelativeLayout.class);
    surePayRlClickView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so rapid taps do not
    // call onPayClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPayClick();
      }
    });
    // Looked up as a plain View, so no cast is needed.
    target.mItemLineView = finder.findRequiredView(source, R.id.item_line_view, "field 'mItemLineView'");
    target.mGapLineView = finder.findRequiredViewAsType(source, R.id.gap_line_view, "field 'mGapLineView'", PercentLinearLayout.class);
    target.mCouponIv = finder.findRequiredViewAsType(source, R.id.coupon_iv, "field 'mCouponIv'", ImageView.class);
    target.mOrderTv = finder.findRequiredViewAsType(source, R.id.order_tv, "field 'mOrderTv'", TextView.class);
    target.mOrderPriceTv = finder.findRequiredViewAsType(source, R.id.order_price_tv, "field 'mOrderPriceTv'", TextView.class);
    target.mBalanceStrTv = finder.findRequiredViewAsType(source, R.id.balance_str_tv, "field 'mBalanceStrTv'", TextView.class);
    target.mBalanceTv = finder.findRequiredViewAsType(source, R.id.balance_tv, "field 'mBalanceTv'", TextView.class);
    target.mBalanceCheckbox = finder.findRequiredViewAsType(source, R.id.balance_checkbox, "field 'mBalanceCheckbox'", CheckBox.class);
    view = finder.findRequiredView(source, R.id.rlayout_balance, "field 'mRlayoutBalance' and method 'checkBlance'");
    target.mRlayoutBalance = finder.castView(view, R.id.rlayout_balance, "field 'mRlayoutBalance'", RelativeLayout.class);
    rlayoutBalanceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkBlance();
      }
    });
    target.mPayWayLv = finder.findRequiredViewAsType(source, R.id.pay_way_lv, "field 'mPayWayLv'", IListView.class);
    target.mScroll = finder.findRequiredViewAsType(source, R.id.scroll, "field 'mScroll'", ScrollView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSurePayTv = null;
    target.mSurePayRl = null;
    target.mItemLineView = null;
    target.mGapLineView = null;
    target.mCouponIv = null;
    target.mOrderTv = null;
    target.mOrderPriceTv = null;
    target.mBalanceStrTv = null;
    target.mBalanceTv = null;
    target.mBalanceCheckbox = null;
    target.mRlayoutBalance = null;
    target.mPayWayLv = null;
    target.mScroll = null;

    // Listeners are cleared before the views are dropped, so the anonymous listeners no longer
    // hold the target.
    surePayRlClickView.setOnClickListener(null);
    surePayRlClickView = null;
    rlayoutBalanceClickView.setOnClickListener(null);
    rlayoutBalanceClickView = null;

    this.target = null;
  }
}
