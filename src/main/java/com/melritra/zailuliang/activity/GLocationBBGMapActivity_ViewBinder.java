/*
 * Connects ButterKnife's binder lookup to this activity: bind creates a
 * GLocationBBGMapActivity_ViewBinding, which fills the activity's view fields from source and
 * serves as its Unbinder.
 */
package com.melritra.zailuliang.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GLocationBBGMapActivity_ViewBinder implements ViewBinder<GLocationBBGMapActivity> {
  @Override public Unbinder bind(Finder finder, GLocationBBGMapActivity target, Object source) {
    return new GLocationBBGMapActivity_ViewBinding<>(target, finder, source);
  }
}
