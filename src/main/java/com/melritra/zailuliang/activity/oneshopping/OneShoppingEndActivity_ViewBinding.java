/*
 * Assigns the activity's AutoRefreshLayout field from the layout when constructed and sets it back
 * to null on unbind; findRequiredViewAsType fails if the view id is absent.
 */
package com.melritra.zailuliang.activity.oneshopping;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

public class OneShoppingEndActivity_ViewBinding<T extends OneShoppingEndActivity> implements Unbinder {
  protected T target;

  public OneShoppingEndActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mAutoRefreshLayout = finder.findRequiredViewAsType(source, R.id.autorefresh_layout, "field 'mAutoRefreshLayout'", AutoRefreshLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // unbind may run only once, because it nulls target and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAutoRefreshLayout = null;

    this.target = null;
  }
}
