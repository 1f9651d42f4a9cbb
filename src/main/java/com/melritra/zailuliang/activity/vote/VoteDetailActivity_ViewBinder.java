/*
 * Factory for VoteDetailActivity's bindings: bind builds a new VoteDetailActivity_ViewBinding from
 * the target, finder and source.
 */
package com.melritra.zailuliang.activity.vote;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VoteDetailActivity_ViewBinder implements ViewBinder<VoteDetailActivity> {
  @Override public Unbinder bind(Finder finder, VoteDetailActivity target, Object source) {
    return new VoteDetailActivity_ViewBinding<>(target, finder, source);
  }
}
