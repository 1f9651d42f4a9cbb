/*
 * Implements ButterKnife's ViewBinder for the activity by returning a new
 * GardenVideoPlistLongActivity_ViewBinding over the given target, finder and source.
 */
package com.melritra.zailuliang.activity.secretgarden;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GardenVideoPlistLongActivity_ViewBinder implements ViewBinder<GardenVideoPlistLongActivity> {
  @Override public Unbinder bind(Finder finder, final GardenVideoPlistLongActivity target,
      Object source) {
    return new GardenVideoPlistLongActivity_ViewBinding<>(target, finder, source);
  }
}
