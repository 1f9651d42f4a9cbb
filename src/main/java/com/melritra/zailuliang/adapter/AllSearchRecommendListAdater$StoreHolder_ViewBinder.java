/*
 * Forwards StoreHolder binding to the matching _ViewBinding constructor; the returned object is
 * the Unbinder whose unbind undoes this particular bind.
 */
package com.melritra.zailuliang.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AllSearchRecommendListAdater$StoreHolder_ViewBinder implements ViewBinder<AllSearchRecommendListAdater.StoreHolder> {
  @Override public Unbinder bind(Finder finder, AllSearchRecommendListAdater.StoreHolder target, Object source) {
    return new AllSearchRecommendListAdater$StoreHolder_ViewBinding<>(target, finder, source);
  }
}
