/*
 * Assigns the title bar, list and floating views of a PanicbuyingProListActivity to its fields and
 * sends clicks on three of them to widgetClick. Each clickable view is found once, cast into its
 * field, stored in a private view_ field and given a debouncing listener. unbind nulls the target
 * fields, then removes the listeners through the stored views, then drops target. A missing or
 * mistyped view stops binding with an exception at that lookup.
 */
package com.melritra.zailuliang.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

public class PanicbuyingProListActivity_ViewBinding<T extends PanicbuyingProListActivity> implements Unbinder {
  protected T target;

  /**
   * The three view_ fields outlive the nulling of the target's fields in unbind, so their
   * listeners can still be removed.
   */
  private View view_iv_left;

  private View view_tv_right;

  private View view_iv_right_expaned;

  public PanicbuyingProListActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mBarBarBg = finder.findRequiredView(source, R.id.public_title_bar_mlayout, "field 'mBarBarBg'");
    target.titleBarLayout = finder.findRequiredViewAsType(source, R.id.title_bar_layout, "field 'titleBarLayout'", RelativeLayout.class);
    target.titleBarLineView = finder.findRequiredView(source, R.id.topnav_line, "field 'titleBarLineView'");
    view = finder.findRequiredView(source, R.id.iv_left, "field 'iv_back' and method 'widgetClick'");
    target.iv_back = finder.castView(view, R.id.iv_left, "field 'iv_back'", ImageView.class);
    view_iv_left = view;
    // All three clickable views share widgetClick, which receives the clicked view so it can tell
    // them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    // The field is bound as an ImageView, so the view with id tv_center_title must be an ImageView
    // or the lookup throws.
    target.tv_center_title = finder.findRequiredViewAsType(source, R.id.tv_center_title, "field 'tv_center_title'", ImageView.class);
    view = finder.findRequiredView(source, R.id.tv_right, "field 'qiangGouRule' and method 'widgetClick'");
    target.qiangGouRule = finder.castView(view, R.id.tv_right, "field 'qiangGouRule'", TextView.class);
    view_tv_right = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_right_expaned, "field 'mRightExpanedIv' and method 'widgetClick'");
    target.mRightExpanedIv = finder.castView(view, R.id.iv_right_expaned, "field 'mRightExpanedIv'", ImageView.class);
    view_iv_right_expaned = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    // The remaining views get no listeners and need nothing more in unbind than nulling their
    // fields.
    target.mAutoRefreshLayout = finder.findRequiredViewAsType(source, R.id.autorefresh_layout, "field 'mAutoRefreshLayout'", AutoRefreshLayout.class);
    target.loadDataView = finder.findRequiredViewAsType(source, R.id.load_data_view, "field 'loadDataView'", LoadDataView.class);
    target.topBarCopyContainer = finder.findRequiredViewAsType(source, R.id.top_tabbar_copy_container, "field 'topBarCopyContainer'", FrameLayout.class);
    target.meanUpIv = finder.findRequiredViewAsType(source, R.id.mean_up, "field 'meanUpIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise fail on the null view_ fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBarBarBg = null;
    target.titleBarLayout = null;
    target.titleBarLineView = null;
    target.iv_back = null;
    target.tv_center_title = null;
    target.qiangGouRule = null;
    target.mRightExpanedIv = null;
    target.mAutoRefreshLayout = null;
    target.loadDataView = null;
    target.topBarCopyContainer = null;
    target.meanUpIv = null;

    // Listeners are removed after the target fields are nulled; this works because it goes through
    // the view_ copies.
    view_iv_left.setOnClickListener(null);
    view_iv_left = null;
    view_tv_right.setOnClickListener(null);
    view_tv_right = null;
    view_iv_right_expaned.setOnClickListener(null);
    view_iv_right_expaned = null;

    this.target = null;
  }
}
