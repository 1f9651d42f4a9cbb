/*
 * Butter Knife factory for grid holders: bind builds a GvHolder_ViewBinding, whose constructor
 * fills the holder's view fields at once, and returns it as the Unbinder.
 */
package com.melritra.zailuliang.adapter.secondarysales;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SecondaryHotShopProductListAdapter$GvHolder_ViewBinder
    implements ViewBinder<SecondaryHotShopProductListAdapter.GvHolder> {
  @Override
  public Unbinder bind(Finder finder, SecondaryHotShopProductListAdapter.GvHolder target,
      Object source) {
    return new SecondaryHotShopProductListAdapter$GvHolder_ViewBinding<>(target, finder, source);
  }
}
