/*
 * Factory for VoteAccuserDetailActivity's bindings: bind passes the finder, target and source to
 * the binding's constructor, which does every lookup.
 */
package com.melritra.zailuliang.activity.vote;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VoteAccuserDetailActivity_ViewBinder implements ViewBinder<VoteAccuserDetailActivity> {
  @Override public Unbinder bind(Finder finder, VoteAccuserDetailActivity target, Object source) {
    return new VoteAccuserDetailActivity_ViewBinding<>(target, finder, source);
  }
}
