/*
 * bind passes the finder, fragment and source to a new IndexMine2Fragment_ViewBinding and returns
 * it as the Unbinder for this binding.
 */
package com.melritra.zailuliang.activity.mine;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class IndexMine2Fragment_ViewBinder implements ViewBinder<IndexMine2Fragment> {
  @Override
  public Unbinder bind(Finder finder, IndexMine2Fragment target, Object source) {
    return new IndexMine2Fragment_ViewBinding<>(target, finder, source);
  }
}
