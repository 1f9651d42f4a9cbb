/*
 * Hands ButterKnife a RedPacketGetDetailActivity_ViewBinding for the activity, which does all of
 * the view lookup and click wiring.
 */
package com.melritra.zailuliang.activity.redpacke;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RedPacketGetDetailActivity_ViewBinder implements ViewBinder<RedPacketGetDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, RedPacketGetDetailActivity target, Object source) {
    return new RedPacketGetDetailActivity_ViewBinding<>(target, finder, source);
  }
}
