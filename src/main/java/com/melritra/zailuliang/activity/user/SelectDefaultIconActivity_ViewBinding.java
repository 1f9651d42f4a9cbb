/*
 * Binds SelectDefaultIconActivity's OK button, refresh layout, load view and top view into its
 * fields and sends OK clicks to onViewClicked(). unbind clears them again. Each view is required,
 * so a missing id or a wrong type fails here. The OK view is kept so its listener can be removed.
 */
package com.melritra.zailuliang.activity.user;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

public class SelectDefaultIconActivity_ViewBinding<T extends SelectDefaultIconActivity> implements Unbinder {
  protected T target;

  private View mOkTvView;

  public SelectDefaultIconActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.ok_tv, "field 'mOkTv' and method 'onViewClicked'");
    target.mOkTv = finder.castView(view, R.id.ok_tv, "field 'mOkTv'", TextView.class);
    mOkTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The no-argument handler is called, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
    target.mAutorefreshLayout = finder.findRequiredViewAsType(source, R.id.autorefresh_layout, "field 'mAutorefreshLayout'", AutoRefreshLayout.class);
    target.mLoadDataView = finder.findRequiredViewAsType(source, R.id.load_data_view, "field 'mLoadDataView'", LoadDataView.class);
    target.mTopView = finder.findRequiredView(source, R.id.top_view, "field 'mTopView'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws if unbind already ran, since target is nulled at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mOkTv = null;
    target.mAutorefreshLayout = null;
    target.mLoadDataView = null;
    target.mTopView = null;

    // Removing the listener drops its hold on the activity.
    mOkTvView.setOnClickListener(null);
    mOkTvView = null;

    this.target = null;
  }
}
