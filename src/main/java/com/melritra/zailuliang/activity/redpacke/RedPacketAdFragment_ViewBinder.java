/*
 * Answers each ButterKnife bind request with a new RedPacketAdFragment_ViewBinding that receives
 * the same finder and source.
 */
package com.melritra.zailuliang.activity.redpacke;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RedPacketAdFragment_ViewBinder implements ViewBinder<RedPacketAdFragment> {
  @Override
  public Unbinder bind(Finder finder, RedPacketAdFragment target, Object source) {
    return new RedPacketAdFragment_ViewBinding<>(target, finder, source);
  }
}
