/*
 * Finds the tab bar and the pager in the source by id, storing them into the activity's
 * package-visible fields, and unbind sets those fields back to null. A required view that is
 * missing or of the wrong type fails the bind.
 */
package com.melritra.zailuliang.activity.forum;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.google.android.material.tabs.TabLayout;
import com.melritra.zailuliang.R;

public class ForumMySportActivity_ViewBinding<T extends ForumMySportActivity> implements Unbinder {
  protected T target;

  public ForumMySportActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.topicTabLayout = finder.findRequiredViewAsType(source, R.id.topic_tab_layout, "field 'topicTabLayout'", TabLayout.class);
    target.contentPager = finder.findRequiredViewAsType(source, R.id.content_pager, "field 'contentPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws here, because the first already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topicTabLayout = null;
    target.contentPager = null;

    this.target = null;
  }
}
