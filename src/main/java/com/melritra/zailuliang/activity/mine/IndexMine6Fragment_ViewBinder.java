/*
 * Binds an IndexMine6Fragment by creating an IndexMine6Fragment_ViewBinding for the given finder
 * and source and returning it for later unbind().
 */
package com.melritra.zailuliang.activity.mine;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class IndexMine6Fragment_ViewBinder implements ViewBinder<IndexMine6Fragment> {
  @Override
  public Unbinder bind(Finder finder, IndexMine6Fragment target, Object source) {
    return new IndexMine6Fragment_ViewBinding<>(target, finder, source);
  }
}
