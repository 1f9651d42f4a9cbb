/*
 * bind passes the finder, fragment and source to a new IndexMine1Fragment_ViewBinding and returns
 * it as the Unbinder for this binding.
 */
package com.melritra.zailuliang.activity.mine;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class IndexMine1Fragment_ViewBinder implements ViewBinder<IndexMine1Fragment> {
  @Override
  public Unbinder bind(Finder finder, IndexMine1Fragment target, Object source) {
    return new IndexMine1Fragment_ViewBinding<>(target, finder, source);
  }
}
