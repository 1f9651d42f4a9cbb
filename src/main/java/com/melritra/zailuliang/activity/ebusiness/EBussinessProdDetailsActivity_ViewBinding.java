/*
 * Binds the details activity's LoadDataView from id loadview and puts a click listener on iv_left
 * that calls topLeft, which finishes the activity. The clicked view is kept in ivLeftView so that
 * unbind can detach its listener. unbind then clears the field and the target, and throws if it is
 * called twice.
 */
package com.melritra.zailuliang.activity.ebusiness;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.LoadDataView;

public class EBussinessProdDetailsActivity_ViewBinding<T extends EBussinessProdDetailsActivity> implements Unbinder {
  protected T target;

  private View ivLeftView;

  public EBussinessProdDetailsActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.loadview = finder.findRequiredViewAsType(source, R.id.loadview, "field 'loadview'", LoadDataView.class);
    View view;
    view = finder.findRequiredView(source, R.id.iv_left, "method 'topLeft'");
    ivLeftView = view;
    // DebouncingOnClickListener ignores quick repeat taps, so topLeft is not called again while
    // one tap is being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.topLeft();
      }
    });
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.loadview = null;

    ivLeftView.setOnClickListener(null);
    ivLeftView = null;

    this.target = null;
  }
}
