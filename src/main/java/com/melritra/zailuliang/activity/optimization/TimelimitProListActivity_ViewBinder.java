/*
 * Implements Butter Knife's ViewBinder for TimelimitProListActivity by building a binding that
 * looks up its views at once and returning it as the Unbinder.
 */
package com.melritra.zailuliang.activity.optimization;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TimelimitProListActivity_ViewBinder implements ViewBinder<TimelimitProListActivity> {
  @Override
  public Unbinder bind(final Finder finder, final TimelimitProListActivity target, Object source) {
    return new TimelimitProListActivity_ViewBinding<>(target, finder, source);
  }
}
