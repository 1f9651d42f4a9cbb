/*
 * Creates the binding object that fills a LuckMyPrizesActivity's view fields from the given
 * source.
 */
package com.melritra.zailuliang.activity.luck;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LuckMyPrizesActivity_ViewBinder implements ViewBinder<LuckMyPrizesActivity> {
  @Override
  public Unbinder bind(Finder finder, LuckMyPrizesActivity target, Object source) {
    return new LuckMyPrizesActivity_ViewBinding<>(target, finder, source);
  }
}
