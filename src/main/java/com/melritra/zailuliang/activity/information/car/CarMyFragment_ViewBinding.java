/*
 * Looks up CarMyFragment's refresh list view when constructed and clears it on unbind; the target
 * reference is dropped then, so a second unbind throws IllegalStateException.
 */
package com.melritra.zailuliang.activity.information.car;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

public class CarMyFragment_ViewBinding<T extends CarMyFragment> implements Unbinder {
  protected T target;

  public CarMyFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Throws if autorefresh_layout is missing from the source or is not an AutoRefreshLayout.
    target.mAutorefreshLayout = finder.findRequiredViewAsType(source, R.id.autorefresh_layout, "field 'mAutorefreshLayout'", AutoRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAutorefreshLayout = null;

    this.target = null;
  }
}
