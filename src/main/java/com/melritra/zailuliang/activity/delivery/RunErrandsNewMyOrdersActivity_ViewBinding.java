/*
 * Connects RunErrandsNewMyOrdersActivity to its layout with Butter Knife. The constructor looks up
 * the refresh list and the mean_up image, stores them in the target's fields, and wires a tap on
 * the image to menuUp(). unbind() reverses this, and it can run only once.
 */
package com.melritra.zailuliang.activity.delivery;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

public class RunErrandsNewMyOrdersActivity_ViewBinding<T extends RunErrandsNewMyOrdersActivity> implements Unbinder {
  protected T target;

  private View meanUpView;

  public RunErrandsNewMyOrdersActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.pull_to_view, "field 'mRecyclerView'", AutoRefreshLayout.class);
    view = finder.findRequiredView(source, R.id.mean_up, "field 'meanUpIv' and method 'menuUp'");
    target.meanUpIv = finder.castView(view, R.id.mean_up, "field 'meanUpIv'", ImageView.class);
    // Kept so unbind() can detach the listener from this exact view, since that listener holds the
    // target.
    meanUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.menuUp();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind() fails here, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.meanUpIv = null;

    meanUpView.setOnClickListener(null);
    meanUpView = null;

    this.target = null;
  }
}
