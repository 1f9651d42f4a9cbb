/*
 * Finds the top button and list layout in source, stores them on the activity, and routes button
 * clicks to onViewClicked; unbind undoes each of these steps.
 */
package com.melritra.zailuliang.activity.secondarysales;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

public class SecondaryMyPromoterActivity_ViewBinding<T extends SecondaryMyPromoterActivity>
    implements Unbinder {
  protected T target;

  private View mMeanUpView;

  public SecondaryMyPromoterActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when mean_up is absent, so the activity
    // cannot bind without it.
    view = finder.findRequiredView(source, R.id.mean_up, "field 'mMeanUp' and method 'onViewClicked'");
    target.mMeanUp = finder.castView(view, R.id.mean_up, "field 'mMeanUp'", ImageView.class);
    mMeanUpView = view;
    // A debounced listener, which drops clicks that arrive before it re-enables itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // Fails at bind time if autorefresh_layout is absent or is not an AutoRefreshLayout.
    target.mAutorefreshLayout = finder.findRequiredViewAsType(source, R.id.autorefresh_layout, "field 'mAutorefreshLayout'", AutoRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is nulled at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMeanUp = null;
    target.mAutorefreshLayout = null;

    // Clearing the listener stops the view from holding the activity through the anonymous class.
    mMeanUpView.setOnClickListener(null);
    mMeanUpView = null;

    this.target = null;
  }
}
