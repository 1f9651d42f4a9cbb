/*
 * Finds the go button, the pager and the indicator in the source and assigns them to the
 * activity's fields. Clicks on the button call splashGo through a DebouncingOnClickListener, which
 * drops rapid repeat clicks. unbind clears the fields, detaches the click listener and drops the
 * target, and a second call throws.
 */
package com.melritra.zailuliang.activity;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.imageviewpager.indicator.CirclePageIndicator;
import com.melritra.zailuliang.view.imageviewpager.indicator.HackyViewPager;

public class UserGuideActivity_ViewBinding<T extends UserGuideActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener from the same view that it was set on.
   */
  private View splashGoView;

  public UserGuideActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.splash_btn_go, "field 'mBtnGo' and method 'splashGo'");
    target.mBtnGo = finder.castView(view, R.id.splash_btn_go, "field 'mBtnGo'", Button.class);
    splashGoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.splashGo();
      }
    });
    target.pager = finder.findRequiredViewAsType(source, R.id.pager, "field 'pager'", HackyViewPager.class);
    target.mIndicator = finder.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", CirclePageIndicator.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBtnGo = null;
    target.pager = null;
    target.mIndicator = null;

    splashGoView.setOnClickListener(null);
    splashGoView = null;

    this.target = null;
  }
}
