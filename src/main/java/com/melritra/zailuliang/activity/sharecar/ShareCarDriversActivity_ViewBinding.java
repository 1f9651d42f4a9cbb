/*
 * Binds the views of ShareCarDriversActivity. The constructor finds the refresh layout and the
 * more button by ID in source, stores them in the target's fields, and routes more-button clicks
 * through ButterKnife's debouncing listener to target.onClick. unbind reverses this once.
 */
package com.melritra.zailuliang.activity.sharecar;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

public class ShareCarDriversActivity_ViewBinding<T extends ShareCarDriversActivity> implements Unbinder {
  protected T target;

  private View view2131301792;

  public ShareCarDriversActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mAutoRefreshLayout = finder.findRequiredViewAsType(source, R.id.sharecar_drivers_pullto_refresh_layout, "field 'mAutoRefreshLayout'", AutoRefreshLayout.class);
    View view;
    view = finder.findRequiredView(source, R.id.sharecar_drivers_more, "field 'mMoreBtn' and method 'onClick'");
    target.mMoreBtn = finder.castView(view, R.id.sharecar_drivers_more, "field 'mMoreBtn'", Button.class);
    // The view is kept here so unbind can detach its listener after the target's field is cleared.
    view2131301792 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAutoRefreshLayout = null;
    target.mMoreBtn = null;

    view2131301792.setOnClickListener(null);
    view2131301792 = null;

    this.target = null;
  }
}
