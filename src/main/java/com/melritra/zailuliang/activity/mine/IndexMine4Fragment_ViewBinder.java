/*
 * Gives ButterKnife a way to build an IndexMine4Fragment_ViewBinding for a target and source,
 * returning it as the Unbinder.
 */
package com.melritra.zailuliang.activity.mine;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class IndexMine4Fragment_ViewBinder implements ViewBinder<IndexMine4Fragment> {
  @Override
  public Unbinder bind(Finder finder, IndexMine4Fragment target, Object source) {
    return new IndexMine4Fragment_ViewBinding<>(target, finder, source);
  }
}
