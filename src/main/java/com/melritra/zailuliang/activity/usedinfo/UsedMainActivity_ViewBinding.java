/*
 * Binds UsedMainActivity's views. The constructor finds the required refresh layout and
 * back-to-top image, stores them in the target's fields and routes the image's clicks to
 * target.onClick through a debouncing listener; unbind undoes all of this.
 */
package com.melritra.zailuliang.activity.usedinfo;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

public class UsedMainActivity_ViewBinding<T extends UsedMainActivity> implements Unbinder {
  protected T target;

  private View meanUpView;

  public UsedMainActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mAutoRefreshLayout = finder.findRequiredViewAsType(source, R.id.autorefresh_layout, "field 'mAutoRefreshLayout'", AutoRefreshLayout.class);
    View view;
    view = finder.findRequiredView(source, R.id.mean_up, "field 'meanUpIv' and method 'onClick'");
    target.meanUpIv = finder.castView(view, R.id.mean_up, "field 'meanUpIv'", ImageView.class);
    meanUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end of the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAutoRefreshLayout = null;
    target.meanUpIv = null;

    // Removing the listener and dropping the view reference means the binding no longer holds the
    // activity or its views.
    meanUpView.setOnClickListener(null);
    meanUpView = null;

    this.target = null;
  }
}
