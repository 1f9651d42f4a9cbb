/*
 * Assigns the activity's refresh list from the layout when constructed and clears it in unbind.
 * The lookup is required, so a missing view fails at bind time, and a second unbind throws.
 */
package com.melritra.zailuliang.activity.forum;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

public class ForumJoinUserRecordActivity_ViewBinding<T extends ForumJoinUserRecordActivity> implements Unbinder {
  protected T target;

  public ForumJoinUserRecordActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mPullToRefreshList = finder.findRequiredViewAsType(source, R.id.forum_joinuser_recorde_listview, "field 'mPullToRefreshList'", AutoRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPullToRefreshList = null;

    this.target = null;
  }
}
