/*
 * Implements ButterKnife's ViewBinder for the fragment by returning a new
 * GardenVideoPlistFragment_ViewBinding built over the given target, finder and source.
 */
package com.melritra.zailuliang.activity.secretgarden;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GardenVideoPlistFragment_ViewBinder implements ViewBinder<GardenVideoPlistFragment> {
  @Override public Unbinder bind(Finder finder, final GardenVideoPlistFragment target,
      Object source) {
    return new GardenVideoPlistFragment_ViewBinding<>(target, finder, source);
  }
}
