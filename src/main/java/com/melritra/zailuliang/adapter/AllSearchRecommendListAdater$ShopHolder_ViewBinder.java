/*
 * Binds a ShopHolder through its generated _ViewBinding: every bind call builds a new binding from
 * target, finder and source and returns it as the Unbinder.
 */
package com.melritra.zailuliang.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AllSearchRecommendListAdater$ShopHolder_ViewBinder implements ViewBinder<AllSearchRecommendListAdater.ShopHolder> {
  @Override public Unbinder bind(Finder finder, AllSearchRecommendListAdater.ShopHolder target, Object source) {
    return new AllSearchRecommendListAdater$ShopHolder_ViewBinding<>(target, finder, source);
  }
}
