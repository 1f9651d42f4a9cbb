/*
 * Creates the binding for GardenMySecretListActivity by passing the finder and source to a new
 * GardenMySecretListActivity_ViewBinding.
 */
package com.melritra.zailuliang.activity.secretgarden;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GardenMySecretListActivity_ViewBinder implements ViewBinder<GardenMySecretListActivity> {
  @Override
  public Unbinder bind(Finder finder, GardenMySecretListActivity target, Object source) {
    return new GardenMySecretListActivity_ViewBinding<>(target, finder, source);
  }
}
