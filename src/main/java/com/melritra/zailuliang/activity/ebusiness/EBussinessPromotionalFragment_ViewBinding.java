/*
 * Finds each required view by id, stores it in the fragment's package-visible fields, and connects
 * the move-to-top image to onMoveToTop through a debouncing click listener. A missing or wrongly
 * typed view makes the lookup fail right away. unbind nulls the same fields, removes that listener
 * and drops the target, so a second call throws IllegalStateException.
 */
package com.melritra.zailuliang.activity.ebusiness;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

public class EBussinessPromotionalFragment_ViewBinding<T extends EBussinessPromotionalFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener after the fragment's field is cleared.
   */
  private View moveToTopView;

  public EBussinessPromotionalFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mAutoRefreshLayout = finder.findRequiredViewAsType(source, R.id.autorefresh_layout, "field 'mAutoRefreshLayout'", AutoRefreshLayout.class);
    target.titleTv = finder.findRequiredViewAsType(source, R.id.base_titlebar_center_txt, "field 'titleTv'", TextView.class);
    target.leftView = finder.findRequiredView(source, R.id.base_titlebar_left_main, "field 'leftView'");
    target.rightView = finder.findRequiredView(source, R.id.base_titlebar_right_main, "field 'rightView'");
    target.rightTv = finder.findRequiredViewAsType(source, R.id.base_titlebar_right_txt, "field 'rightTv'", TextView.class);
    target.statusView = finder.findRequiredView(source, R.id.public_title_bar_layout_stabar, "field 'statusView'");
    target.titleBarView = finder.findRequiredView(source, R.id.public_title_bar_layout, "field 'titleBarView'");
    target.titleBarLineView = finder.findRequiredView(source, R.id.base_titlebar_line, "field 'titleBarLineView'");
    target.leftIv = finder.findRequiredViewAsType(source, R.id.base_titlebar_left_icon, "field 'leftIv'", ImageView.class);
    // A single lookup gives both the mMoveToTop field and the click target; the description string
    // names both for the lookup's error message.
    View view = finder.findRequiredView(source, R.id.mean_up, "field 'mMoveToTop' and method 'onMoveToTop'");
    target.mMoveToTop = finder.castView(view, R.id.mean_up, "field 'mMoveToTop'", ImageView.class);
    moveToTopView = view;
    // The debouncing listener ignores rapid repeat clicks, so onMoveToTop runs once per click.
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
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAutoRefreshLayout = null;
    target.titleTv = null;
    target.leftView = null;
    target.rightView = null;
    target.rightTv = null;
    target.statusView = null;
    target.titleBarView = null;
    target.titleBarLineView = null;
    target.leftIv = null;
    target.mMoveToTop = null;

    moveToTopView.setOnClickListener(null);
    moveToTopView = null;

    this.target = null;
  }
}
