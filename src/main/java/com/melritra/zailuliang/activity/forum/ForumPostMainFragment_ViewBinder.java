/*
 * Butter Knife's entry point for ForumPostMainFragment: each bind call builds a new
 * ForumPostMainFragment_ViewBinding, which does the lookups and is returned as the Unbinder.
 */
package com.melritra.zailuliang.activity.forum;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ForumPostMainFragment_ViewBinder implements ViewBinder<ForumPostMainFragment> {
  @Override
  public Unbinder bind(Finder finder, ForumPostMainFragment target, Object source) {
    return new ForumPostMainFragment_ViewBinding<>(target, finder, source);
  }
}
