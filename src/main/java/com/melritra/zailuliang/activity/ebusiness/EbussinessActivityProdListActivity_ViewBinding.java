/*
 * Binds views from the activity's layout to fields on the target activity, and sends clicks on the
 * left icon to the activity's onClick method. The constructor looks up each view by id through the
 * Finder. A missing required view fails there. It also keeps the clickable view so unbind can
 * detach its listener later. unbind clears every bound field and the listener, then nulls target,
 * so it may run only once per binding.
 */
package com.melritra.zailuliang.activity.ebusiness;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

public class EbussinessActivityProdListActivity_ViewBinding<T extends EbussinessActivityProdListActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listener set on the ivLeft view.
   */
  private View view2131299010;

  public EbussinessActivityProdListActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onClick'");
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    view2131299010 = view;
    // The debouncing listener forwards each accepted click to target.onClick with the clicked
    // view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvCenterTitle = finder.findRequiredViewAsType(source, R.id.tv_center_title, "field 'tvCenterTitle'", TextView.class);
    target.titleBarLayout = finder.findRequiredView(source, R.id.bar_layout, "field 'titleBarLayout'");
    target.headLayout = finder.findRequiredViewAsType(source, R.id.head_layout, "field 'headLayout'", LinearLayout.class);
    target.lineView = finder.findRequiredView(source, R.id.topnav_line, "field 'lineView'");
    target.mAutoRefreshLayout = finder.findRequiredViewAsType(source, R.id.autorefresh_layout, "field 'mAutoRefreshLayout'", AutoRefreshLayout.class);
    target.mLoadDataView = finder.findRequiredViewAsType(source, R.id.load_view, "field 'mLoadDataView'", LoadDataView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call fails here instead of clearing
    // fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivLeft = null;
    target.tvCenterTitle = null;
    target.titleBarLayout = null;
    target.headLayout = null;
    target.lineView = null;
    target.mAutoRefreshLayout = null;
    target.mLoadDataView = null;

    // Removing the listener drops the anonymous listener's reference to target, so the view no
    // longer holds the activity.
    view2131299010.setOnClickListener(null);
    view2131299010 = null;

    this.target = null;
  }
}
