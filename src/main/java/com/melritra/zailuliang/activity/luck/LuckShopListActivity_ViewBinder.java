/*
 * Hands ButterKnife a factory: bind wraps the target activity, finder and source in a new
 * LuckShopListActivity_ViewBinding, which is returned as the Unbinder.
 */
package com.melritra.zailuliang.activity.luck;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/** {@link ViewBinder} for {@link LuckShopListActivity} */
public final class LuckShopListActivity_ViewBinder
    implements ViewBinder<LuckShopListActivity> {
  @Override
  public Unbinder bind(Finder finder, LuckShopListActivity target,
      Object source) {
    return new LuckShopListActivity_ViewBinding<>(target, finder, source);
  }
}
