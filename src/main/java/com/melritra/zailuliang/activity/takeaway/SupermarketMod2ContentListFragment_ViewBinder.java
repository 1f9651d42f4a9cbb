/*
 * Supplies the Butter Knife binder for SupermarketMod2ContentListFragment, creating a new
 * SupermarketMod2ContentListFragment_ViewBinding that fills the fragment's view fields from the
 * source.
 */
package com.melritra.zailuliang.activity.takeaway;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SupermarketMod2ContentListFragment_ViewBinder implements ViewBinder<SupermarketMod2ContentListFragment> {
  @Override public Unbinder bind(Finder finder, SupermarketMod2ContentListFragment target,
      Object source) {
    return new SupermarketMod2ContentListFragment_ViewBinding<>(target, finder, source);
  }
}
