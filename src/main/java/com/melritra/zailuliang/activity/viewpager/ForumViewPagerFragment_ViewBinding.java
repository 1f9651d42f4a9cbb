/*
 * Connects ForumViewPagerFragment to its inflated layout by assigning iv_pic and attaching a
 * debounced click listener that calls onViewClicked. unbind reverses both steps and clears the
 * target.
 */
package com.melritra.zailuliang.activity.viewpager;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;

public class ForumViewPagerFragment_ViewBinding<T extends ForumViewPagerFragment> implements Unbinder {
  protected T target;

  /**
   * Kept separately because unbind clears target.iv_pic but still needs this view to remove its
   * listener.
   */
  private View ivPicView;

  public ForumViewPagerFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The lookup fails if the layout has no view with this id, so a layout change that drops it
    // breaks binding.
    view = finder.findRequiredView(source, R.id.iv_pic, "field 'iv_pic' and method 'onViewClicked'");
    target.iv_pic = finder.castView(view, R.id.iv_pic, "field 'iv_pic'", ImageView.class);
    ivPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because target is set to null at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_pic = null;

    ivPicView.setOnClickListener(null);
    ivPicView = null;

    this.target = null;
  }
}
