/*
 * Gives ButterKnife a factory that builds a GardenMySecretActivity_ViewBinding for a given target
 * and view source.
 */
package com.melritra.zailuliang.activity.secretgarden;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GardenMySecretActivity_ViewBinder implements ViewBinder<GardenMySecretActivity> {
  @Override public Unbinder bind(Finder finder, GardenMySecretActivity target, Object source) {
    return new GardenMySecretActivity_ViewBinding<>(target, finder, source);
  }
}
