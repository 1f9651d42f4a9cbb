/*
 * Gives ButterKnife the binding for ForumMySportReplyFragment by creating a
 * ForumMySportReplyFragment_ViewBinding over the given target, finder and source.
 */
package com.melritra.zailuliang.activity.forum;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ForumMySportReplyFragment_ViewBinder implements ViewBinder<ForumMySportReplyFragment> {
  @Override public Unbinder bind(Finder finder, ForumMySportReplyFragment target, Object source) {
    return new ForumMySportReplyFragment_ViewBinding<>(target, finder, source);
  }
}
