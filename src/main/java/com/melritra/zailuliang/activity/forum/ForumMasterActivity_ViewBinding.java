/*
 * Looks up the activity's tab strip and view pager by id and assigns them to its fields, then
 * releases them on unbind. The view lookups fail if either view is absent or has another type.
 */
package com.melritra.zailuliang.activity.forum;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.google.android.material.tabs.TabLayout;
import com.melritra.zailuliang.R;

public class ForumMasterActivity_ViewBinding<T extends ForumMasterActivity> implements Unbinder {
  protected T target;

  public ForumMasterActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.titleTabs = finder.findRequiredViewAsType(source, R.id.title_tabs, "field 'titleTabs'", TabLayout.class);
    target.viewpager = finder.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTabs = null;
    target.viewpager = null;

    // Dropping the target reference means this binding no longer keeps the activity reachable.
    this.target = null;
  }
}
