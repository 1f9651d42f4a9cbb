/*
 * Looks up ForumMyFriendActivity's tab strip and view pager by id, each one required and cast to
 * its type, and stores them in the activity's fields. unbind sets both fields to null and then
 * drops the target, so it can run only once.
 */
package com.melritra.zailuliang.activity.forum;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.google.android.material.tabs.TabLayout;
import com.melritra.zailuliang.R;

public class ForumMyFriendActivity_ViewBinding<T extends ForumMyFriendActivity> implements Unbinder {
  protected T target;

  public ForumMyFriendActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.forumMyfriendTypeTabLayout = finder.findRequiredViewAsType(source, R.id.forum_myfriend_type_tablayout, "field 'forumMyfriendTypeTabLayout'", TabLayout.class);
    target.forumMyfriendContentPager = finder.findRequiredViewAsType(source, R.id.forum_myfriend_content_pager, "field 'forumMyfriendContentPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws IllegalStateException, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.forumMyfriendTypeTabLayout = null;
    target.forumMyfriendContentPager = null;

    this.target = null;
  }
}
