/*
 * Fills the fragment's loadDataView and mAutoRefreshLayout fields by view id when binding, and
 * sets them back to null on unbind.
 */
package com.melritra.zailuliang.activity.forum2;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

public class Forum2TopicNewTabFragment_ViewBinding<T extends Forum2TopicNewTabFragment> implements Unbinder {
  protected T target;

  public Forum2TopicNewTabFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type fails here, with the quoted
    // field name in the error message.
    target.loadDataView = finder.findRequiredViewAsType(source, R.id.loadview, "field 'loadDataView'", LoadDataView.class);
    target.mAutoRefreshLayout = finder.findRequiredViewAsType(source, R.id.topic_ry, "field 'mAutoRefreshLayout'", AutoRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.loadDataView = null;
    target.mAutoRefreshLayout = null;

    this.target = null;
  }
}
