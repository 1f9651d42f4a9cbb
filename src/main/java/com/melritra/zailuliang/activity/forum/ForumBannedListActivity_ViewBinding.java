/*
 * Looks up the banned-list PullToRefreshListView by id and assigns it to the activity's field.
 * unbind nulls that field and the target reference, so a second unbind throws
 * IllegalStateException.
 */
package com.melritra.zailuliang.activity.forum;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.melritra.zailuliang.R;

public class ForumBannedListActivity_ViewBinding<T extends ForumBannedListActivity> implements Unbinder {
  protected T target;

  public ForumBannedListActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mBalanedListView = finder.findRequiredViewAsType(source, R.id.banned_list_lv, "field 'mBalanedListView'", PullToRefreshListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBalanedListView = null;

    this.target = null;
  }
}
