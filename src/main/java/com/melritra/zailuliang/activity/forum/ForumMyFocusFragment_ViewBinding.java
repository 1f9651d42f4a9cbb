/*
 * Fills ForumMyFocusFragment's refresh layout field from the view with id topic_myfocus_layout,
 * and fails if that view is missing or has the wrong type. unbind sets the field to null and drops
 * the target.
 */
package com.melritra.zailuliang.activity.forum;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

public class ForumMyFocusFragment_ViewBinding<T extends ForumMyFocusFragment> implements Unbinder {
  protected T target;

  public ForumMyFocusFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mTopicAutoRefreshLayout = finder.findRequiredViewAsType(source, R.id.topic_myfocus_layout, "field 'mTopicAutoRefreshLayout'", AutoRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTopicAutoRefreshLayout = null;

    this.target = null;
  }
}
