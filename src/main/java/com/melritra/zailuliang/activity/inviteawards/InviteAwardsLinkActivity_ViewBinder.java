/*
 * Builds an InviteAwardsLinkActivity_ViewBinding for the target and returns it as the Unbinder
 * that releases it.
 */
package com.melritra.zailuliang.activity.inviteawards;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class InviteAwardsLinkActivity_ViewBinder implements ViewBinder<InviteAwardsLinkActivity> {
  @Override
  public Unbinder bind(Finder finder, InviteAwardsLinkActivity target, Object source) {
    return new InviteAwardsLinkActivity_ViewBinding<>(target, finder, source);
  }
}
