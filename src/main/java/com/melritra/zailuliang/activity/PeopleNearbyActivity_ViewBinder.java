/*
 * Creates the PeopleNearbyActivity_ViewBinding that fills the activity's view field from source,
 * and returns it as the Unbinder that clears the field again.
 */
package com.melritra.zailuliang.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PeopleNearbyActivity_ViewBinder implements ViewBinder<PeopleNearbyActivity> {
  @Override public Unbinder bind(Finder finder, PeopleNearbyActivity target, Object source) {
    return new PeopleNearbyActivity_ViewBinding<>(target, finder, source);
  }
}
