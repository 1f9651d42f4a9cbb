/*
 * bind passes the finder, fragment and source to a new IndexMine3Fragment_ViewBinding and returns
 * it as the Unbinder for this binding.
 */
package com.melritra.zailuliang.activity.mine;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class IndexMine3Fragment_ViewBinder implements ViewBinder<IndexMine3Fragment> {
  @Override
  public Unbinder bind(Finder finder, IndexMine3Fragment target, Object source) {
    return new IndexMine3Fragment_ViewBinding<>(target, finder, source);
  }
}
