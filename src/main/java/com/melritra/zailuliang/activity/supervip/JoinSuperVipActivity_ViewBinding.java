/*
 * Assigns JoinSuperVipActivity's annotated view fields and wires its back click to views found
 * through the Finder, then undoes all of it on unbind. The constructor keeps the clicked view so
 * that unbind can remove its listener.
 */
package com.melritra.zailuliang.activity.supervip;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;

public class JoinSuperVipActivity_ViewBinding<T extends JoinSuperVipActivity> implements Unbinder {
  protected T target;

  private View view2131299158;

  public JoinSuperVipActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mPublicTitleBarLayoutStabar = finder.findRequiredView(source, R.id.layout_stabar, "field 'mPublicTitleBarLayoutStabar'");
    target.backgroundLl = finder.findRequiredView(source, R.id.background_ll, "field 'backgroundLl'");
    target.mPublicTitleBarLayout = finder.findRequiredViewAsType(source, R.id.public_title_bar_layout, "field 'mPublicTitleBarLayout'", RelativeLayout.class);
    target.mViewpager = finder.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
    // Each required lookup throws if its id is missing from the layout, so removing one of these
    // ids breaks the screen at bind time.
    view = finder.findRequiredView(source, R.id.left_container, "method 'onViewClicked'");
    view2131299158 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target also marks the binding as live. It is nulled last, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPublicTitleBarLayoutStabar = null;
    target.backgroundLl = null;
    target.mPublicTitleBarLayout = null;
    target.mViewpager = null;

    view2131299158.setOnClickListener(null);
    view2131299158 = null;

    this.target = null;
  }
}
