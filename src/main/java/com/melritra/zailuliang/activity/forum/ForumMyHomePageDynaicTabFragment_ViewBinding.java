/*
 * Binds the tab fragment's loading view, its scroll wrapper and the paging list from the source,
 * failing if any id is absent or of the wrong type, and clears those three fields on unbind.
 */
package com.melritra.zailuliang.activity.forum;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

public class ForumMyHomePageDynaicTabFragment_ViewBinding<T extends ForumMyHomePageDynaicTabFragment> implements Unbinder {
  protected T target;

  public ForumMyHomePageDynaicTabFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mLoadDataView = finder.findRequiredViewAsType(source, R.id.loadview, "field 'mLoadDataView'", LoadDataView.class);
    target.mLoadDataNestedScrollView = finder.findRequiredViewAsType(source, R.id.loadview_scroll, "field 'mLoadDataNestedScrollView'", NestedScrollView.class);
    target.mRecyclerview = finder.findRequiredViewAsType(source, R.id.forum_myhomepage_dynamic_list, "field 'mRecyclerview'", AutoRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeat unbind throws, because target is nulled only at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this the fragment depends on iswidget being false so it does not use these fields.
    target.mLoadDataView = null;
    target.mLoadDataNestedScrollView = null;
    target.mRecyclerview = null;

    this.target = null;
  }
}
