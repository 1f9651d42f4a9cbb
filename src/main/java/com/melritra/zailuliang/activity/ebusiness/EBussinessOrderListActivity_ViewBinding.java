/*
 * Connects the order list screen's title bar parts, grid, refresh layout and load-state view to
 * fields of the target activity, and clears them again on unbind. The constructor fills all nine
 * fields at once. Each lookup fails if its id is missing from the source, or if a typed field's
 * view is of another class. unbind nulls the same nine fields and then the target reference.
 */
package com.melritra.zailuliang.activity.ebusiness;

import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

public class EBussinessOrderListActivity_ViewBinding<T extends EBussinessOrderListActivity> implements Unbinder {
  protected T target;

  /**
   * Runs once per bind. The target's layout must already be inflated, because every lookup here is
   * required.
   */
  public EBussinessOrderListActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.titleBarView = finder.findRequiredView(source, R.id.public_title_bar_layout, "field 'titleBarView'");
    target.titleBarLineView = finder.findRequiredView(source, R.id.base_titlebar_line, "field 'titleBarLineView'");
    target.centerTxtTv = finder.findRequiredViewAsType(source, R.id.base_titlebar_center_txt, "field 'centerTxtTv'", TextView.class);
    target.leftIconIv = finder.findRequiredViewAsType(source, R.id.base_titlebar_left_icon, "field 'leftIconIv'", ImageView.class);
    target.leftMainView = finder.findRequiredView(source, R.id.base_titlebar_left_main, "field 'leftMainView'");
    target.staBarView = finder.findRequiredView(source, R.id.public_title_bar_layout_stabar, "field 'staBarView'");
    target.otherGv = finder.findRequiredViewAsType(source, R.id.other_gv, "field 'otherGv'", GridView.class);
    target.listAutolayout = finder.findRequiredViewAsType(source, R.id.list_autolayout, "field 'listAutolayout'", AutoRefreshLayout.class);
    target.mLoadDataView = finder.findRequiredViewAsType(source, R.id.load_data_view, "field 'mLoadDataView'", LoadDataView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws, so the owner must call unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBarView = null;
    target.titleBarLineView = null;
    target.centerTxtTv = null;
    target.leftIconIv = null;
    target.leftMainView = null;
    target.staBarView = null;
    target.otherGv = null;
    target.listAutolayout = null;
    target.mLoadDataView = null;

    // The target is dropped last so that the check above catches any repeat call.
    this.target = null;
  }
}
