/*
 * Butterknife entry point for GardenWatchSecretActivity: bind passes the finder, activity and
 * source to a new GardenWatchSecretActivity_ViewBinding, which is returned as the Unbinder.
 */
package com.melritra.zailuliang.activity.secretgarden;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GardenWatchSecretActivity_ViewBinder implements ViewBinder<GardenWatchSecretActivity> {
  @Override
  public Unbinder bind(Finder finder, GardenWatchSecretActivity target, Object source) {
    return new GardenWatchSecretActivity_ViewBinding<>(target, finder, source);
  }
}
