/*
 * Builds an InviteAwardsActivity_ViewBinding for the target and returns it as the Unbinder that
 * later releases the views.
 */
package com.melritra.zailuliang.activity.inviteawards;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class InviteAwardsActivity_ViewBinder implements ViewBinder<InviteAwardsActivity> {
  @Override
  public Unbinder bind(Finder finder, InviteAwardsActivity target, Object source) {
    return new InviteAwardsActivity_ViewBinding<>(target, finder, source);
  }
}
