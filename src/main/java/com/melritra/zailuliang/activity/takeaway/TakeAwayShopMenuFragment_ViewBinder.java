/*
 * Creates the view binding for TakeAwayShopMenuFragment, forwarding target, finder and source to
 * its constructor on each bind call.
 */
package com.melritra.zailuliang.activity.takeaway;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TakeAwayShopMenuFragment_ViewBinder implements ViewBinder<TakeAwayShopMenuFragment> {
  @Override public Unbinder bind(Finder finder, TakeAwayShopMenuFragment target, Object source) {
    return new TakeAwayShopMenuFragment_ViewBinding<>(target, finder, source);
  }
}
