/*
 * Binds the order refresh layout and the move-to-top icon of an OrderListActivity through a
 * Finder. A tap on the icon calls the activity's argument-free menuUp. unbind clears both fields
 * and the listener and may run only once.
 */
package com.melritra.zailuliang.activity.order;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

public class OrderListActivity_ViewBinding<T extends OrderListActivity> implements Unbinder {
  protected T target;

  private View view2131299497;

  public OrderListActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.orderRefreshLayout = finder.findRequiredViewAsType(source, R.id.order_refresh_layout, "field 'orderRefreshLayout'", AutoRefreshLayout.class);
    // menuUp takes no view argument, unlike onViewClicked in the other bindings, so this listener
    // drops the clicked view.
    view = finder.findRequiredView(source, R.id.mean_up, "field 'meanUpIv' and method 'menuUp'");
    target.meanUpIv = finder.castView(view, R.id.mean_up, "field 'meanUpIv'", ImageView.class);
    view2131299497 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.menuUp();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.orderRefreshLayout = null;
    target.meanUpIv = null;

    // Detaching the listener releases the closure that holds target.
    view2131299497.setOnClickListener(null);
    view2131299497 = null;

    this.target = null;
  }
}
