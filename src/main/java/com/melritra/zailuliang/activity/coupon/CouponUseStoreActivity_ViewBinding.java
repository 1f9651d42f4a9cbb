/*
 * Binds the views of a CouponUseStoreActivity layout onto the target's fields and sends clicks on
 * the three header text views to the target's onViewClicked. The constructor does every lookup at
 * once and keeps the three clickable views so that unbind can remove their listeners. unbind then
 * clears each field it set, and it can run only once per binding.
 */
package com.melritra.zailuliang.activity.coupon;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.IGridView;

public class CouponUseStoreActivity_ViewBinding<T extends CouponUseStoreActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listener; the two view fields below are kept for the
   * same reason.
   */
  private View mOptimizationTvView;

  private View mTakeawayTvView;

  private View mMerchantTvView;

  public CouponUseStoreActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from source, so a layout without any one of
    // these ids cannot be bound; the description string names the field and method for that error
    // message.
    view = finder.findRequiredView(source, R.id.optimization_tv, "field 'mOptimizationTv' and method 'onViewClicked'");
    target.mOptimizationTv = finder.castView(view, R.id.optimization_tv, "field 'mOptimizationTv'", TextView.class);
    mOptimizationTvView = view;
    // DebouncingOnClickListener drops clicks that come too soon after one it already handled, so a
    // quick double tap reaches onViewClicked once; all three headers share that one method, which
    // gets the clicked view to tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.takeaway_tv, "field 'mTakeawayTv' and method 'onViewClicked'");
    target.mTakeawayTv = finder.castView(view, R.id.takeaway_tv, "field 'mTakeawayTv'", TextView.class);
    mTakeawayTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.merchant_tv, "field 'mMerchantTv' and method 'onViewClicked'");
    target.mMerchantTv = finder.castView(view, R.id.merchant_tv, "field 'mMerchantTv'", TextView.class);
    mMerchantTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These six views are only assigned, with a type check done by findRequiredViewAsType, and
    // they get no listener.
    target.mTakeawayDescribeTv = finder.findRequiredViewAsType(source, R.id.takeaway_describe_tv, "field 'mTakeawayDescribeTv'", TextView.class);
    target.mTakeawayGv = finder.findRequiredViewAsType(source, R.id.takeaway_gv, "field 'mTakeawayGv'", IGridView.class);
    target.mTakeawayLl = finder.findRequiredViewAsType(source, R.id.takeaway_ll, "field 'mTakeawayLl'", LinearLayout.class);
    target.mMerchantDescribeTv = finder.findRequiredViewAsType(source, R.id.merchant_describe_tv, "field 'mMerchantDescribeTv'", TextView.class);
    target.mMerchantGv = finder.findRequiredViewAsType(source, R.id.merchant_gv, "field 'mMerchantGv'", IGridView.class);
    target.mMerchantLl = finder.findRequiredViewAsType(source, R.id.merchant_ll, "field 'mMerchantLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mOptimizationTv = null;
    target.mTakeawayTv = null;
    target.mMerchantTv = null;
    target.mTakeawayDescribeTv = null;
    target.mTakeawayGv = null;
    target.mTakeawayLl = null;
    target.mMerchantDescribeTv = null;
    target.mMerchantGv = null;
    target.mMerchantLl = null;

    mOptimizationTvView.setOnClickListener(null);
    mOptimizationTvView = null;
    mTakeawayTvView.setOnClickListener(null);
    mTakeawayTvView = null;
    mMerchantTvView.setOnClickListener(null);
    mMerchantTvView = null;

    this.target = null;
  }
}
