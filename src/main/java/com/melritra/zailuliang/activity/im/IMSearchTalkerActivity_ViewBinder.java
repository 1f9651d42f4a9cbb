/*
 * Gives Butter Knife a factory that builds the view binding for an IMSearchTalkerActivity and
 * returns it as the Unbinder.
 */
package com.melritra.zailuliang.activity.im;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class IMSearchTalkerActivity_ViewBinder implements ViewBinder<IMSearchTalkerActivity> {
  @Override public Unbinder bind(Finder finder, IMSearchTalkerActivity target, Object source) {
    return new IMSearchTalkerActivity_ViewBinding<>(target, finder, source);
  }
}
