/*
 * Supplies the Butter Knife binder for SupermarketSearchActivity, creating a
 * SupermarketSearchActivity_ViewBinding from the target, finder and source.
 */
package com.melritra.zailuliang.activity.takeaway;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SupermarketSearchActivity_ViewBinder implements ViewBinder<SupermarketSearchActivity> {
  @Override public Unbinder bind(Finder finder, SupermarketSearchActivity target, Object source) {
    return new SupermarketSearchActivity_ViewBinding<>(target, finder, source);
  }
}
