/*
 * The constructor looks up ResumeTabFragment's three view fields by id from the source and assigns
 * them. unbind sets them back to null. Clearing the stored target marks the binding as released,
 * so a later unbind throws.
 */
package com.melritra.zailuliang.activity.fragment.myamount;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

public class ResumeTabFragment_ViewBinding<T extends ResumeTabFragment> implements Unbinder {
  protected T target;

  public ResumeTabFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view is of another class, and names
    // the quoted field in that error.
    target.mLoadDataView = finder.findRequiredViewAsType(source, R.id.loadview, "field 'mLoadDataView'", LoadDataView.class);
    target.mLoadDataNestedScrollView = finder.findRequiredViewAsType(source, R.id.loadview_scroll, "field 'mLoadDataNestedScrollView'", NestedScrollView.class);
    target.mRecyclerview = finder.findRequiredViewAsType(source, R.id.forum_myhomepage_dynamic_list, "field 'mRecyclerview'", AutoRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLoadDataView = null;
    target.mLoadDataNestedScrollView = null;
    target.mRecyclerview = null;

    this.target = null;
  }
}
