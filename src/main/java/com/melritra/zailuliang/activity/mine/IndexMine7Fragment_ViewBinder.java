/*
 * Implements ButterKnife's ViewBinder for IndexMine7Fragment by creating an
 * IndexMine7Fragment_ViewBinding from the target, finder and source, and returning it as the
 * Unbinder.
 */
package com.melritra.zailuliang.activity.mine;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class IndexMine7Fragment_ViewBinder implements ViewBinder<IndexMine7Fragment> {
  @Override
  public Unbinder bind(Finder finder, IndexMine7Fragment target, Object source) {
    return new IndexMine7Fragment_ViewBinding<>(target, finder, source);
  }
}
