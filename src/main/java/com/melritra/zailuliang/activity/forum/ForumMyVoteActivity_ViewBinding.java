/*
 * Looks up the tab layout and pager by id in the source and assigns them to the activity's fields,
 * failing if either is absent; unbind clears them.
 */
package com.melritra.zailuliang.activity.forum;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.google.android.material.tabs.TabLayout;
import com.melritra.zailuliang.R;

public class ForumMyVoteActivity_ViewBinding<T extends ForumMyVoteActivity> implements Unbinder {
  protected T target;

  public ForumMyVoteActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.topicTabLayout = finder.findRequiredViewAsType(source, R.id.topic_tab_layout, "field 'topicTabLayout'", TabLayout.class);
    target.contentPager = finder.findRequiredViewAsType(source, R.id.content_pager, "field 'contentPager'", ViewPager.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topicTabLayout = null;
    target.contentPager = null;

    this.target = null;
  }
}
