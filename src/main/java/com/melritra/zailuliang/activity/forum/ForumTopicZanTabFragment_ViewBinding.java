/*
 * Finds the fragment's loading view and refresh grid in source by id and assigns them to its
 * fields. On unbind it clears them again and drops the fragment.
 */
package com.melritra.zailuliang.activity.forum;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

public class ForumTopicZanTabFragment_ViewBinding<T extends ForumTopicZanTabFragment> implements Unbinder {
  protected T target;

  public ForumTopicZanTabFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup fails if its id is absent or the view is not of the given class, and the error
    // names the field.
    target.loadDataView = finder.findRequiredViewAsType(source, R.id.loadview, "field 'loadDataView'", LoadDataView.class);
    target.mRecyclerview = finder.findRequiredViewAsType(source, R.id.topic_ry, "field 'mRecyclerview'", AutoRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.loadDataView = null;
    target.mRecyclerview = null;

    this.target = null;
  }
}
