/*
 * Supplies the Butter Knife entry point that binds IndexHomeMainFragment's views by building an
 * IndexHomeMainFragment_ViewBinding against the given source.
 */
package com.melritra.zailuliang.activity.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class IndexHomeMainFragment_ViewBinder implements ViewBinder<IndexHomeMainFragment> {
  @Override
  public Unbinder bind(Finder finder, IndexHomeMainFragment target, Object source) {
    return new IndexHomeMainFragment_ViewBinding<>(target, finder, source);
  }
}
