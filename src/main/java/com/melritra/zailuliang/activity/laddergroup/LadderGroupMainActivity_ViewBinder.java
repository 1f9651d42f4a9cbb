/*
 * Gives the binding library its entry point for the main ladder-group screen: bind builds a
 * LadderGroupMainActivity_ViewBinding, and the Unbinder it returns later releases the views.
 */
package com.melritra.zailuliang.activity.laddergroup;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LadderGroupMainActivity_ViewBinder implements ViewBinder<LadderGroupMainActivity> {
  @Override
  public Unbinder bind(Finder finder, LadderGroupMainActivity target, Object source) {
    return new LadderGroupMainActivity_ViewBinding<>(target, finder, source);
  }
}
