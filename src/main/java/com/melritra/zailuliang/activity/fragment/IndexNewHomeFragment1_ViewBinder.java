/*
 * Butter Knife entry point for IndexNewHomeFragment1: bind() wraps the finder, fragment and source
 * into a new IndexNewHomeFragment1_ViewBinding.
 */
package com.melritra.zailuliang.activity.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class IndexNewHomeFragment1_ViewBinder implements ViewBinder<IndexNewHomeFragment1> {
  @Override
  public Unbinder bind(Finder finder, IndexNewHomeFragment1 target, Object source) {
    return new IndexNewHomeFragment1_ViewBinding<>(target, finder, source);
  }
}
