/*
 * Factory through which ButterKnife creates this activity's
 * GardenVideoSecretMainActivity_ViewBinding and returns it as its Unbinder.
 */
package com.melritra.zailuliang.activity.secretgarden;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GardenVideoSecretMainActivity_ViewBinder implements ViewBinder<GardenVideoSecretMainActivity> {
  @Override
  public Unbinder bind(Finder finder, GardenVideoSecretMainActivity target, Object source) {
    return new GardenVideoSecretMainActivity_ViewBinding<>(target, finder, source);
  }
}
