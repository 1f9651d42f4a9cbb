/*
 * Hands ButterKnife the binder for MyRedPacketActivity, which builds a
 * MyRedPacketActivity_ViewBinding from the given target, finder and source.
 */
package com.melritra.zailuliang.activity.redpacke;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyRedPacketActivity_ViewBinder implements ViewBinder<MyRedPacketActivity> {
  @Override
  public Unbinder bind(Finder finder, MyRedPacketActivity target, Object source) {
    return new MyRedPacketActivity_ViewBinding<>(target, finder, source);
  }
}
