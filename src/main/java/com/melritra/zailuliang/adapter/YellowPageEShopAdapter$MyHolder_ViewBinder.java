/*
 * Creates the view binding object that fills a MyHolder's view fields from the given source.
 */
package com.melritra.zailuliang.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class YellowPageEShopAdapter$MyHolder_ViewBinder implements ViewBinder<YellowPageEShopAdapter.MyHolder> {
  @Override
  public Unbinder bind(Finder finder, YellowPageEShopAdapter.MyHolder target, Object source) {
    return new YellowPageEShopAdapter$MyHolder_ViewBinding<>(target, finder, source);
  }
}
