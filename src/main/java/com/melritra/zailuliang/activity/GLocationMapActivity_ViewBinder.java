/*
 * Connects GLocationMapActivity to ButterKnife: bind creates a GLocationMapActivity_ViewBinding
 * from target, finder and source and returns it as the Unbinder.
 */
package com.melritra.zailuliang.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GLocationMapActivity_ViewBinder implements ViewBinder<GLocationMapActivity> {
  @Override
  public Unbinder bind(final Finder finder, final GLocationMapActivity target, Object source) {
    return new GLocationMapActivity_ViewBinding<>(target, finder, source);
  }
}
