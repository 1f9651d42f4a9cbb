/*
 * Factory that creates an IndexFindFragment_ViewBinding, which binds the target's views while it
 * is constructed, and returns it as that target's Unbinder.
 */
package com.melritra.zailuliang.activity.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class IndexFindFragment_ViewBinder implements ViewBinder<IndexFindFragment> {
  @Override
  public Unbinder bind(Finder finder, final IndexFindFragment target, Object source) {
    return new IndexFindFragment_ViewBinding<>(target, finder, source);
  }
}
