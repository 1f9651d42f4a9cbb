/*
 * Creates the Butter Knife binding object that attaches the views of a MapPointActivity target.
 */
package com.melritra.zailuliang.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class MapPointActivity_ViewBinder implements ViewBinder<MapPointActivity> {
  @Override public Unbinder bind(Finder finder, MapPointActivity target, Object source) {
    return new MapPointActivity_ViewBinding<>(target, finder, source);
  }
}
