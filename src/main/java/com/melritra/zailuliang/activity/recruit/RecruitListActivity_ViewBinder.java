/*
 * Tells ButterKnife how to bind a RecruitListActivity: bind creates a
 * RecruitListActivity_ViewBinding, which looks up the views and serves as the Unbinder that
 * releases them.
 */
package com.melritra.zailuliang.activity.recruit;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RecruitListActivity_ViewBinder implements ViewBinder<com.melritra.zailuliang.activity.recruit.RecruitListActivity> {
  @Override
  public Unbinder bind(Finder finder, com.melritra.zailuliang.activity.recruit.RecruitListActivity target,
      Object source) {
    return new com.melritra.zailuliang.activity.recruit.RecruitListActivity_ViewBinding<>(target, finder, source);
  }
}
