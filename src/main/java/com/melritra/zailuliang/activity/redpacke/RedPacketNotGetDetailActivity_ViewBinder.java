/*
 * Hands view binding for RedPacketNotGetDetailActivity to its ViewBinding class: bind constructs
 * one, which does all lookups and listener setup, and returns it as the Unbinder.
 */
package com.melritra.zailuliang.activity.redpacke;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RedPacketNotGetDetailActivity_ViewBinder implements ViewBinder<RedPacketNotGetDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, RedPacketNotGetDetailActivity target, Object source) {
    return new RedPacketNotGetDetailActivity_ViewBinding<>(target, finder, source);
  }
}
