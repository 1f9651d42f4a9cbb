/*
 * Fills RecruitForJobCollectFragment's view fields with the views that have matching ids inside
 * the given source, and clears them again on unbind. Every view is looked up as required in the
 * constructor, so a layout that lacks any of these ids fails while binding, not later when the
 * fragment first touches the field. The AsType lookups also check the view's class against the
 * field type.
 */
package com.melritra.zailuliang.activity.recruit;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

public class RecruitForJobCollectFragment_ViewBinding<T extends RecruitForJobCollectFragment> implements Unbinder {
  /**
   * Kept so unbind can null the same fragment's fields. It is set to null at the end of unbind,
   * which marks this binding as spent.
   */
  protected T target;

  public RecruitForJobCollectFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mAutoRefreshLayout = finder.findRequiredViewAsType(source, R.id.recruit_forjob_autolayout, "field 'mAutoRefreshLayout'", AutoRefreshLayout.class);
    target.mLoadView = finder.findRequiredViewAsType(source, R.id.load_view, "field 'mLoadView'", LoadDataView.class);
    target.titleBarView = finder.findRequiredView(source, R.id.public_title_bar_layout, "field 'titleBarView'");
    target.titleBarLineView = finder.findRequiredView(source, R.id.base_titlebar_line, "field 'titleBarLineView'");
    target.centerTxtTv = finder.findRequiredViewAsType(source, R.id.base_titlebar_center_txt, "field 'centerTxtTv'", TextView.class);
    target.leftIconIv = finder.findRequiredViewAsType(source, R.id.base_titlebar_left_icon, "field 'leftIconIv'", ImageView.class);
    target.leftMainView = finder.findRequiredView(source, R.id.base_titlebar_left_main, "field 'leftMainView'");
    target.staBarView = finder.findRequiredView(source, R.id.public_title_bar_layout_stabar, "field 'staBarView'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of doing nothing, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAutoRefreshLayout = null;
    target.mLoadView = null;
    target.titleBarView = null;
    target.titleBarLineView = null;
    target.centerTxtTv = null;
    target.leftIconIv = null;
    target.leftMainView = null;
    target.staBarView = null;

    this.target = null;
  }
}
