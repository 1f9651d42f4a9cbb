/*
 * Implements ButterKnife's ViewBinder by creating a RecommendFragment_ViewBinding that binds the
 * target to its source.
 */
package com.melritra.zailuliang.activity.inviteawards;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RecommendFragment_ViewBinder implements ViewBinder<RecommendFragment> {
  @Override public Unbinder bind(Finder finder, RecommendFragment target, Object source) {
    return new RecommendFragment_ViewBinding<>(target, finder, source);
  }
}
