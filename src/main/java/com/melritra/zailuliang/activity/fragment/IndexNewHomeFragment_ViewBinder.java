/*
 * Butter Knife entry point for IndexNewHomeFragment; bind() returns a new
 * IndexNewHomeFragment_ViewBinding for the given fragment and source.
 */
package com.melritra.zailuliang.activity.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class IndexNewHomeFragment_ViewBinder implements ViewBinder<IndexNewHomeFragment> {
  @Override
  public Unbinder bind(Finder finder, IndexNewHomeFragment target, Object source) {
    return new IndexNewHomeFragment_ViewBinding<>(target, finder, source);
  }
}
