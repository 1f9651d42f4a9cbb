/*
 * Builds the RedPacketMainActivity_ViewBinding for the activity from the target, finder and source
 * so ButterKnife binds its views.
 */
package com.melritra.zailuliang.activity.redpacke;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RedPacketMainActivity_ViewBinder implements ViewBinder<RedPacketMainActivity> {
  @Override
  public Unbinder bind(Finder finder, RedPacketMainActivity target, Object source) {
    return new RedPacketMainActivity_ViewBinding<>(target, finder, source);
  }
}
