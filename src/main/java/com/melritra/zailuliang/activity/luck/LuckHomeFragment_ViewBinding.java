/*
 * Assigns the fragment's list, loading view and title bar pieces from its view hierarchy. It sets
 * no click listeners, so the fragment must wire any clicks itself. Every id is required, so a
 * layout missing one throws when binding, and unbind nulls the same twelve fields.
 */
package com.melritra.zailuliang.activity.luck;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

public class LuckHomeFragment_ViewBinding<T extends LuckHomeFragment> implements Unbinder {
  protected T target;

  /**
   * target is not final here because no listener captures it. Each lookup fails at bind time if
   * its id is absent or the view has the wrong class.
   */
  public LuckHomeFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mAutoRefreshLayout = finder.findRequiredViewAsType(source, R.id.autorefresh_layout, "field 'mAutoRefreshLayout'", AutoRefreshLayout.class);
    target.titleTv = finder.findRequiredViewAsType(source, R.id.base_titlebar_center_txt, "field 'titleTv'", TextView.class);
    target.leftView = finder.findRequiredView(source, R.id.base_titlebar_left_main, "field 'leftView'");
    target.rightView = finder.findRequiredView(source, R.id.base_titlebar_right_main, "field 'rightView'");
    target.rightTv = finder.findRequiredViewAsType(source, R.id.base_titlebar_right_txt, "field 'rightTv'", TextView.class);
    target.loadDataView = finder.findRequiredViewAsType(source, R.id.loadDataView, "field 'loadDataView'", LoadDataView.class);
    // statusView, titleBarView and ptitleBarView are three distinct layout ids, stored as plain
    // Views with no cast.
    target.statusView = finder.findRequiredView(source, R.id.public_title_bar_layout_stabar, "field 'statusView'");
    target.titleBarView = finder.findRequiredView(source, R.id.public_title_bar_layout, "field 'titleBarView'");
    target.titleBarLineView = finder.findRequiredView(source, R.id.base_titlebar_line, "field 'titleBarLineView'");
    target.leftIv = finder.findRequiredViewAsType(source, R.id.base_titlebar_left_icon, "field 'leftIv'", ImageView.class);
    target.rightIv = finder.findRequiredViewAsType(source, R.id.base_titlebar_right_icon, "field 'rightIv'", ImageView.class);
    target.ptitleBarView = finder.findRequiredView(source, R.id.public_title_bar_playout, "field 'ptitleBarView'");
  }

  /**
   * Because there are no listeners, unbinding only nulls the fields and target. A repeated call
   * throws IllegalStateException.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAutoRefreshLayout = null;
    target.titleTv = null;
    target.leftView = null;
    target.rightView = null;
    target.rightTv = null;
    target.loadDataView = null;
    target.statusView = null;
    target.titleBarView = null;
    target.titleBarLineView = null;
    target.leftIv = null;
    target.rightIv = null;
    target.ptitleBarView = null;

    this.target = null;
  }
}
