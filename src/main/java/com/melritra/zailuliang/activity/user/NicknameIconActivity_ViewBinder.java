/*
 * Gives ButterKnife a new NicknameIconActivity_ViewBinding for the target, finder and source each
 * time bind is called.
 */
package com.melritra.zailuliang.activity.user;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NicknameIconActivity_ViewBinder implements ViewBinder<NicknameIconActivity> {
  @Override
  public Unbinder bind(Finder finder, NicknameIconActivity target, Object source) {
    return new NicknameIconActivity_ViewBinding<>(target, finder, source);
  }
}
