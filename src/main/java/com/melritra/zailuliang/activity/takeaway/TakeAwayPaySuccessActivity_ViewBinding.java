/*
 * Connects a TakeAwayPaySuccessActivity to its layout. The constructor looks up each required view
 * in source by ID and stores it in the matching target field. For the order-details, home and
 * image views it also installs a click listener that forwards to target.onViewClicked with the
 * clicked view, so that one handler has to tell the three views apart. unbind reverses this by
 * nulling the target's fields and detaching those three listeners. The view references kept in the
 * private fields are there only so unbind can reach those views again.
 */
package com.melritra.zailuliang.activity.takeaway;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.IListView;
import com.melritra.zailuliang.view.LoadDataView;

public class TakeAwayPaySuccessActivity_ViewBinding<T extends TakeAwayPaySuccessActivity> implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value is how unbind detects a second call.
   */
  protected T target;

  private View view2131300117;

  private View view2131298451;

  private View view2131298697;

  public TakeAwayPaySuccessActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the quoted field when the ID is absent or
    // the view has another type, so the layout must contain every one of these IDs.
    target.mLoadDataView = finder.findRequiredViewAsType(source, R.id.load_data_view, "field 'mLoadDataView'", LoadDataView.class);
    target.mTitleTv = finder.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    view = finder.findRequiredView(source, R.id.order_details_tv, "field 'mOrderDetailsTv' and method 'onViewClicked'");
    target.mOrderDetailsTv = finder.castView(view, R.id.order_details_tv, "field 'mOrderDetailsTv'", TextView.class);
    view2131300117 = view;
    // The debouncing listener filters rapid repeat taps before calling doClick; the order-details,
    // home and image listeners all call the same onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.home_tv, "field 'mHomeTv' and method 'onViewClicked'");
    target.mHomeTv = finder.castView(view, R.id.home_tv, "field 'mHomeTv'", TextView.class);
    view2131298451 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_iv, "field 'mImgIv' and method 'onViewClicked'");
    target.mImgIv = finder.castView(view, R.id.img_iv, "field 'mImgIv'", ImageView.class);
    view2131298697 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.luckLv = finder.findRequiredViewAsType(source, R.id.luck_lv, "field 'luckLv'", IListView.class);
    target.mHeadIv = finder.findRequiredViewAsType(source, R.id.head_iv, "field 'mHeadIv'", ImageView.class);
    target.mCouponLv = finder.findRequiredViewAsType(source, R.id.coupon_lv, "field 'mCouponLv'", IListView.class);
    target.mContentRl = finder.findRequiredViewAsType(source, R.id.content_rl, "field 'mContentRl'", RelativeLayout.class);
    target.mParentLayout = finder.findRequiredViewAsType(source, R.id.parent_layout, "field 'mParentLayout'", CardView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws rather than doing nothing, since target was already cleared by the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoadDataView = null;
    target.mTitleTv = null;
    target.mOrderDetailsTv = null;
    target.mHomeTv = null;
    target.mImgIv = null;
    target.luckLv = null;
    target.mHeadIv = null;
    target.mCouponLv = null;
    target.mContentRl = null;
    target.mParentLayout = null;

    // Listeners are removed from the retained views so the views stop holding anonymous listeners
    // that reference the target.
    view2131300117.setOnClickListener(null);
    view2131300117 = null;
    view2131298451.setOnClickListener(null);
    view2131298451 = null;
    view2131298697.setOnClickListener(null);
    view2131298697 = null;
  }
}
