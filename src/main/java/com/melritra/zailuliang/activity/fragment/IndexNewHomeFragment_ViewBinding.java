/*
 * Binds four views of an IndexNewHomeFragment by id and routes debounced clicks on the
 * R.id.mean_up view to the fragment's onMoveToTop(). unbind() nulls the four fragment fields,
 * removes that single listener through the kept mMoveToTopView reference, and clears target;
 * calling it a second time throws IllegalStateException.
 */
package com.melritra.zailuliang.activity.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

public class IndexNewHomeFragment_ViewBinding<T extends IndexNewHomeFragment> implements Unbinder {
  protected T target;

  /**
   * The only reference this binding keeps to the clickable view, needed to detach its listener in
   * unbind().
   */
  private View mMoveToTopView;

  public IndexNewHomeFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mAutoRefreshLayout = finder.findRequiredViewAsType(source, R.id.autorefresh_layout, "field 'mAutoRefreshLayout'", AutoRefreshLayout.class);
    target.homeTitlebarLayout = finder.findRequiredViewAsType(source, R.id.home_titlebar_layout, "field 'homeTitlebarLayout'", FrameLayout.class);
    target.homeTitlebarLayoutAlpha = finder.findRequiredViewAsType(source, R.id.home_titlebar_layout_alpha, "field 'homeTitlebarLayoutAlpha'", FrameLayout.class);
    // Found untyped first so the same View can be both cast into mMoveToTop and given the
    // listener.
    view = finder.findRequiredView(source, R.id.mean_up, "field 'mMoveToTop' and method 'onMoveToTop'");
    target.mMoveToTop = finder.castView(view, R.id.mean_up, "field 'mMoveToTop'", ImageView.class);
    mMoveToTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoveToTop();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAutoRefreshLayout = null;
    target.homeTitlebarLayout = null;
    target.homeTitlebarLayoutAlpha = null;
    target.mMoveToTop = null;

    // Removing the listener drops the captured fragment reference held by the anonymous class.
    mMoveToTopView.setOnClickListener(null);
    mMoveToTopView = null;

    this.target = null;
  }
}
