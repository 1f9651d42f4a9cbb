/*
 * Gives ButterKnife a factory that builds a GardenLookSecretActivity_ViewBinding for a given
 * target and view source.
 */
package com.melritra.zailuliang.activity.secretgarden;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GardenLookSecretActivity_ViewBinder implements ViewBinder<GardenLookSecretActivity> {
  @Override public Unbinder bind(Finder finder, GardenLookSecretActivity target, Object source) {
    return new GardenLookSecretActivity_ViewBinding<>(target, finder, source);
  }
}
