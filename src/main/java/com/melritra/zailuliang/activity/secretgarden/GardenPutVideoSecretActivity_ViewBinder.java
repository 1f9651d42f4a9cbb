/*
 * Gives Butter Knife its ViewBinder for GardenPutVideoSecretActivity; bind only builds a
 * GardenPutVideoSecretActivity_ViewBinding, which does the lookups and serves as the Unbinder.
 */
package com.melritra.zailuliang.activity.secretgarden;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GardenPutVideoSecretActivity_ViewBinder implements ViewBinder<GardenPutVideoSecretActivity> {
  @Override
  public Unbinder bind(Finder finder, GardenPutVideoSecretActivity target, Object source) {
    return new GardenPutVideoSecretActivity_ViewBinding<>(target, finder, source);
  }
}
