/*
 * Gives ButterKnife a factory for this activity: bind builds a
 * LuckCjRecordAccersActivity_ViewBinding over the given source and returns it as the Unbinder.
 */
package com.melritra.zailuliang.activity.luck;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LuckCjRecordAccersActivity_ViewBinder
    implements ViewBinder<LuckCjRecordAccersActivity> {
  @Override
  public Unbinder bind(Finder finder, LuckCjRecordAccersActivity target, Object source) {
    return new LuckCjRecordAccersActivity_ViewBinding<>(target, finder, source);
  }
}
