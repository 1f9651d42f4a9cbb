/*
 * Creates the binding for GardenMySecretDetailsActivity by passing the finder and source to a new
 * GardenMySecretDetailsActivity_ViewBinding.
 */
package com.melritra.zailuliang.activity.secretgarden;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GardenMySecretDetailsActivity_ViewBinder implements ViewBinder<GardenMySecretDetailsActivity> {
  @Override
  public Unbinder bind(Finder finder, GardenMySecretDetailsActivity target, Object source) {
    return new GardenMySecretDetailsActivity_ViewBinding<>(target, finder, source);
  }
}
