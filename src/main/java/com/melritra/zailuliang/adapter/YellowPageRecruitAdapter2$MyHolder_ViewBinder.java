/*
 * Gives ButterKnife a factory for MyHolder bindings: bind builds a
 * YellowPageRecruitAdapter2$MyHolder_ViewBinding, whose constructor does every view lookup, and
 * returns it as the Unbinder.
 */
package com.melritra.zailuliang.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class YellowPageRecruitAdapter2$MyHolder_ViewBinder implements ViewBinder<YellowPageRecruitAdapter2.MyHolder> {
  @Override
  public Unbinder bind(
      Finder finder, final YellowPageRecruitAdapter2.MyHolder target,
      Object source) {
    return new YellowPageRecruitAdapter2$MyHolder_ViewBinding<>(target, finder, source);
  }
}
