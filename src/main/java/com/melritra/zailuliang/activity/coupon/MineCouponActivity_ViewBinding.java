/*
 * Wires a MineCouponActivity instance to its layout. The constructor looks up each required view
 * by id through the Finder and stores typed references in the activity's fields. For four of those
 * views it also attaches a debounced click listener that forwards to the activity's onClickedView.
 * unbind reverses this: it clears every field it set, removes the four listeners and drops the
 * target. The Tk and Eb field groups each get their own tab layout, divider line and pager.
 */
package com.melritra.zailuliang.activity.coupon;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.google.android.material.tabs.TabLayout;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.CustomViewPager;

public class MineCouponActivity_ViewBinding<T extends MineCouponActivity> implements Unbinder {
  protected T target;

  /**
   * Views that carry click listeners are kept here so unbind can detach them. The description and
   * back views are bound only for clicks, not to any activity field.
   */
  private View viewTakeaway;

  private View viewEb;

  private View viewDescription;

  private View viewBack;

  /**
   * Every lookup is required, so a layout missing any of these ids fails here with the description
   * string naming the field or method, instead of leaving a null field.
   */
  public MineCouponActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.tv_coupon_takeaway, "field 'tv_coupon_takeaway' and method 'onClickedView'");
    target.tv_coupon_takeaway = finder.castView(view, R.id.tv_coupon_takeaway, "field 'tv_coupon_takeaway'", TextView.class);
    viewTakeaway = view;
    // DebouncingOnClickListener drops rapid repeat clicks. All four listeners route to the same
    // onClickedView, which must tell the views apart by the View passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_coupon_eb, "field 'tv_coupon_eb' and method 'onClickedView'");
    target.tv_coupon_eb = finder.castView(view, R.id.tv_coupon_eb, "field 'tv_coupon_eb'", TextView.class);
    viewEb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
    target.ll_takeaway = finder.findRequiredViewAsType(source, R.id.ll_takeaway, "field 'll_takeaway'", LinearLayout.class);
    target.ll_ebussiness = finder.findRequiredViewAsType(source, R.id.ll_ebussiness, "field 'll_ebussiness'", LinearLayout.class);

    target.mTabLayoutTk = finder.findRequiredViewAsType(source, R.id.coupon_tablayout, "field 'mTabLayoutTk'", TabLayout.class);
    target.lineTk = finder.findRequiredView(source, R.id.line, "field 'lineTk'");
    target.mViewPager = finder.findRequiredViewAsType(source, R.id.coupon_viewpager, "field 'mViewPager'", CustomViewPager.class);

    target.mTabLayoutEb = finder.findRequiredViewAsType(source, R.id.coupon_tablayout_eb, "field 'mTabLayoutEb'", TabLayout.class);
    target.lineEb = finder.findRequiredView(source, R.id.line_eb, "field 'lineEb'");
    target.mViewPagerEb = finder.findRequiredViewAsType(source, R.id.coupon_viewpager_eb, "field 'mViewPagerEb'", CustomViewPager.class);

    view = finder.findRequiredView(source, R.id.rl_coupon_description, "method 'onClickedView'");
    viewDescription = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClickedView'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call finds target already null and throws, so the owner must call it exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_coupon_takeaway = null;
    target.tv_coupon_eb = null;
    target.ll_takeaway = null;
    target.ll_ebussiness = null;
    target.mTabLayoutTk = null;
    target.lineTk = null;
    target.mViewPager = null;
    target.mTabLayoutEb = null;
    target.lineEb = null;
    target.mViewPagerEb = null;

    // Listeners are removed so these views no longer call back into target after unbinding.
    viewTakeaway.setOnClickListener(null);
    viewTakeaway = null;
    viewEb.setOnClickListener(null);
    viewEb = null;
    viewDescription.setOnClickListener(null);
    viewDescription = null;
    viewBack.setOnClickListener(null);
    viewBack = null;

    this.target = null;
  }
}
