/*
 * Connects IndexFindFragment to its layout: the constructor fills the two title-view fields and
 * attaches a click listener to each of eight entry rows, all calling onViewClicked. Each row view
 * is kept in its own field so unbind can detach exactly those listeners. unbind reverses the
 * constructor by clearing the target's fields, removing the listeners and dropping the target.
 * Because the target becomes null, a second unbind throws instead of running again.
 */
package com.melritra.zailuliang.activity.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;

public class IndexFindFragment_ViewBinding<T extends IndexFindFragment> implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, and that null is what marks the bindings as
   * cleared.
   */
  protected T target;

  /**
   * Each of these eight fields holds one clickable row so unbind can remove its listener later.
   */
  private View view2131297988;

  private View view2131298453;

  private View view2131301507;

  private View view2131300097;

  private View view2131298246;

  private View view2131298231;

  private View view2131298223;

  private View view2131299698;

  public IndexFindFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequired* fails with an exception that names the field when the layout lacks the id, and
    // the AsType form also checks that the view is a TextView.
    target.mTitleTv = finder.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.mTitleLy = finder.findRequiredView(source, R.id.title_ly, "field 'mTitleLy'");
    view = finder.findRequiredView(source, R.id.forum_item_rl, "method 'onViewClicked'");
    view2131297988 = view;
    // ButterKnife's debouncing listener drops a click that comes right after another one, so a
    // quick double tap opens one screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view on so onViewClicked can tell the rows apart by id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.homepage_item_rl, "method 'onViewClicked'");
    view2131298453 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.scan_item_rl, "method 'onViewClicked'");
    view2131301507 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.optimization_item_rl, "method 'onViewClicked'");
    view2131300097 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.garden_item_rl, "method 'onViewClicked'");
    view2131298246 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.game_item_rl, "method 'onViewClicked'");
    view2131298231 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.friend_item_rl, "method 'onViewClicked'");
    view2131298223 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.nearby_item_rl, "method 'onViewClicked'");
    view2131299698 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls the fragment's view fields so it no longer holds views from a destroyed layout.
    target.mTitleTv = null;
    target.mTitleLy = null;

    // Removing each listener breaks the link from the row view back to the target, because every
    // listener captures target.
    view2131297988.setOnClickListener(null);
    view2131297988 = null;
    view2131298453.setOnClickListener(null);
    view2131298453 = null;
    view2131301507.setOnClickListener(null);
    view2131301507 = null;
    view2131300097.setOnClickListener(null);
    view2131300097 = null;
    view2131298246.setOnClickListener(null);
    view2131298246 = null;
    view2131298231.setOnClickListener(null);
    view2131298231 = null;
    view2131298223.setOnClickListener(null);
    view2131298223 = null;
    view2131299698.setOnClickListener(null);
    view2131299698 = null;

    // Cleared last; from here on unbind throws.
    this.target = null;
  }
}
