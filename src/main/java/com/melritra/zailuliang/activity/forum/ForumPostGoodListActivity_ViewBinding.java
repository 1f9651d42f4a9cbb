/*
 * Puts the required refresh layout into the activity's mAutoRefreshLayout field, and unbind nulls
 * it again; a second call to unbind throws.
 */
package com.melritra.zailuliang.activity.forum;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

public class ForumPostGoodListActivity_ViewBinding<T extends ForumPostGoodListActivity> implements Unbinder {
  protected T target;

  public ForumPostGoodListActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The layout id is fans_tourist_autolayout, from the layout that ForumPostGoodListActivity
    // sets.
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
