/*
 * Butter Knife binder for FindShopMenuFragment: bind returns a new
 * FindShopMenuFragment_ViewBinding for target, finder and source as its Unbinder.
 */
package com.melritra.zailuliang.activity.find;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FindShopMenuFragment_ViewBinder implements ViewBinder<FindShopMenuFragment> {
  @Override
  public Unbinder bind(Finder finder, FindShopMenuFragment target, Object source) {
    return new FindShopMenuFragment_ViewBinding<>(target, finder, source);
  }
}
