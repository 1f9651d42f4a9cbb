/*
 * Supplies ButterKnife's binder for IndexMine5Fragment: each bind call creates a new
 * IndexMine5Fragment_ViewBinding for the given target, finder and source.
 */
package com.melritra.zailuliang.activity.mine;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class IndexMine5Fragment_ViewBinder implements ViewBinder<IndexMine5Fragment> {
  @Override
  public Unbinder bind(Finder finder, IndexMine5Fragment target, Object source) {
    return new IndexMine5Fragment_ViewBinding<>(target, finder, source);
  }
}
