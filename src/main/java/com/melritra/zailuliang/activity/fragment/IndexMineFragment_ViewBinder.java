/*
 * Butter Knife entry point that binds IndexMineFragment by returning a new
 * IndexMineFragment_ViewBinding built from the finder and source.
 */
package com.melritra.zailuliang.activity.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class IndexMineFragment_ViewBinder implements ViewBinder<IndexMineFragment> {
  @Override
  public Unbinder bind(Finder finder, IndexMineFragment target, Object source) {
    return new IndexMineFragment_ViewBinding<>(target, finder, source);
  }
}
