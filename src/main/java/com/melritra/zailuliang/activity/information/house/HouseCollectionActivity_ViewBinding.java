/*
 * Connects HouseCollectionActivity's view fields and click handlers to the layout views. The
 * constructor looks up each required view, stores it on the target and sets debounced listeners
 * that call meanUpToTop and onReleaseClick. unbind clears the fields and listeners, and can run
 * only once.
 */
package com.melritra.zailuliang.activity.information.house;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

public class HouseCollectionActivity_ViewBinding<T extends HouseCollectionActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the mean_up view so unbind can remove its click listener.
   */
  private View view2131755842;

  /**
   * Keeps the release_post_iv view so unbind can remove its click listener.
   */
  private View view2131756801;

  public HouseCollectionActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mAutoRefreshLayout = finder.findRequiredViewAsType(source, R.id.autorefresh_layout, "field 'mAutoRefreshLayout'", AutoRefreshLayout.class);
    view = finder.findRequiredView(source, R.id.mean_up, "field 'meanUp' and method 'meanUpToTop'");
    target.meanUp = finder.castView(view, R.id.mean_up, "field 'meanUp'", ImageView.class);
    view2131755842 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.meanUpToTop();
      }
    });
    view = finder.findRequiredView(source, R.id.release_post_iv, "field 'releasePostIv' and method 'onReleaseClick'");
    target.releasePostIv = view;
    view2131756801 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReleaseClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of unbind, so a second call ends up here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAutoRefreshLayout = null;
    target.meanUp = null;
    target.releasePostIv = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    view2131755842.setOnClickListener(null);
    view2131755842 = null;
    view2131756801.setOnClickListener(null);
    view2131756801 = null;

    this.target = null;
  }
}
