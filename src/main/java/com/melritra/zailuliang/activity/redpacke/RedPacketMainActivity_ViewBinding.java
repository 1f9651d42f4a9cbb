/*
 * Binds the red-packet main screen's views into the target activity's fields by resource id and
 * sends taps on the back icon to its onClick. unbind undoes all of this. The constructor looks up
 * seven required views, and the Finder raises an error if any one is missing. It also keeps the
 * back view so that view's listener can be removed later. unbind clears every field the
 * constructor set and may run only once, because a second call finds target null and throws.
 */
package com.melritra.zailuliang.activity.redpacke;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;
import com.melritra.zailuliang.widget.SwipeRefreshLayout;

public class RedPacketMainActivity_ViewBinding<T extends RedPacketMainActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the back view bound in the constructor so unbind can detach its click listener; it is
   * null once unbind has run.
   */
  private View view2131296575;

  public RedPacketMainActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType locates the view under source and casts it to the given class;
    // the quoted text names the field in the error raised when the view is absent or of another
    // type.
    target.titleBarLayout = finder.findRequiredViewAsType(source, R.id.topic_detail_titlebar, "field 'titleBarLayout'", RelativeLayout.class);
    target.mAppBarLayout = finder.findRequiredViewAsType(source, R.id.redpack_detail_appbarlayout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mCollapsingToolbarLayout = finder.findRequiredViewAsType(source, R.id.redpack_toolbar_layout, "field 'mCollapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.mSwipe = finder.findRequiredViewAsType(source, R.id.redpack_main, "field 'mSwipe'", SwipeRefreshLayout.class);
    target.mCoorLayout = finder.findRequiredViewAsType(source, R.id.redpack_detail_coordinatorlayout, "field 'mCoorLayout'", CoordinatorLayout.class);
    target.mAutoRefreshLayout = finder.findRequiredViewAsType(source, R.id.autorefresh_layout, "field 'mAutoRefreshLayout'", AutoRefreshLayout.class);
    target.mLoadDataView  = finder.findRequiredViewAsType(source, R.id.load_data_view, "field 'mLoadDataView'", LoadDataView.class);


    view = finder.findRequiredView(source, R.id.back_iv, "method 'onClick'");
    view2131296575 = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables itself, so a
    // quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so the null check and the clearing use one reference while this.target is
    // reset at the end.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBarLayout = null;
    target.mAppBarLayout = null;
    target.mCollapsingToolbarLayout = null;
    target.mSwipe = null;
    target.mCoorLayout = null;
    target.mAutoRefreshLayout = null;
    target.mLoadDataView = null;

    // Removing the listener drops the anonymous class's hold on target, so the view no longer
    // keeps the activity reachable after bindings are cleared.
    view2131296575.setOnClickListener(null);
    view2131296575 = null;
    this.target = null;
  }
}
