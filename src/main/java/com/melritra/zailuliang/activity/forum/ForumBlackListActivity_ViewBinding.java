/*
 * Looks up the blacklist AutoRefreshLayout by id, requires it to exist and have that type, and
 * assigns it to the activity's field. unbind nulls the field and the target reference, so calling
 * unbind twice throws IllegalStateException.
 */
package com.melritra.zailuliang.activity.forum;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

public class ForumBlackListActivity_ViewBinding<T extends ForumBlackListActivity> implements Unbinder {
  protected T target;

  public ForumBlackListActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mAutoRefreshLayout = finder.findRequiredViewAsType(source, R.id.fans_tourist_autolayout, "field 'mAutoRefreshLayout'", AutoRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAutoRefreshLayout = null;

    this.target = null;
  }
}
