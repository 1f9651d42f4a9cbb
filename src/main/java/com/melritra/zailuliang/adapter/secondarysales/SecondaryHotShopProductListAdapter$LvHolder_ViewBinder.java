/*
 * Butter Knife factory for list holders: bind builds a LvHolder_ViewBinding, whose constructor
 * fills the holder's view fields at once, and returns it as the Unbinder.
 */
package com.melritra.zailuliang.adapter.secondarysales;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SecondaryHotShopProductListAdapter$LvHolder_ViewBinder
    implements ViewBinder<SecondaryHotShopProductListAdapter.LvHolder> {
  @Override
  public Unbinder bind(Finder finder, SecondaryHotShopProductListAdapter.LvHolder target,
      Object source) {
    return new SecondaryHotShopProductListAdapter$LvHolder_ViewBinding<>(target, finder, source);
  }
}
