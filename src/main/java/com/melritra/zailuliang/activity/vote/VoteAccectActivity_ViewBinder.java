/*
 * Builds the binding for a VoteAccectActivity, and the returned Unbinder is what releases those
 * view references afterwards.
 */
package com.melritra.zailuliang.activity.vote;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VoteAccectActivity_ViewBinder implements ViewBinder<VoteAccectActivity> {
  @Override
  public Unbinder bind(Finder finder, VoteAccectActivity target, Object source) {
    return new VoteAccectActivity_ViewBinding<>(target, finder, source);
  }
}
