/*
 * Finds the loading placeholder (R.id.loadview) and the refreshing list (R.id.topic_ry) in the
 * source, assigns them to the fragment's fields, and unbind sets both back to null.
 */
package com.melritra.zailuliang.activity.forum;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

public class ForumTopicNewTabFragment_ViewBinding<T extends ForumTopicNewTabFragment> implements Unbinder {
  protected T target;

  public ForumTopicNewTabFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.loadDataView = finder.findRequiredViewAsType(source, R.id.loadview, "field 'loadDataView'", LoadDataView.class);
    target.mAutoRefreshLayout = finder.findRequiredViewAsType(source, R.id.topic_ry, "field 'mAutoRefreshLayout'", AutoRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.loadDataView = null;
    target.mAutoRefreshLayout = null;

    this.target = null;
  }
}
