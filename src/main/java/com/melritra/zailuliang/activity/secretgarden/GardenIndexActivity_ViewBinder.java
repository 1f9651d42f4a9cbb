/*
 * Returns a new binding that wires GardenIndexActivity's views from the finder and source;
 * unbinding it undoes this.
 */
package com.melritra.zailuliang.activity.secretgarden;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GardenIndexActivity_ViewBinder implements ViewBinder<GardenIndexActivity> {
  @Override public Unbinder bind(Finder finder, GardenIndexActivity target, Object source) {
    return new GardenIndexActivity_ViewBinding<>(target, finder, source);
  }
}
