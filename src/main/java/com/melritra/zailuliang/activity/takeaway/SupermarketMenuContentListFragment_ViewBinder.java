/*
 * Supplies the Butter Knife binder for SupermarketMenuContentListFragment: each bind call creates
 * a new SupermarketMenuContentListFragment_ViewBinding, which fills the fragment's view fields
 * from the source.
 */
package com.melritra.zailuliang.activity.takeaway;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SupermarketMenuContentListFragment_ViewBinder implements ViewBinder<SupermarketMenuContentListFragment> {
  @Override public Unbinder bind(Finder finder, SupermarketMenuContentListFragment target,
      Object source) {
    return new SupermarketMenuContentListFragment_ViewBinding<>(target, finder, source);
  }
}
