/*
 * Links ButterKnife to InviteLMCLinkActivity: bind returns a new
 * InviteLMCLinkActivity_ViewBinding, which performs the lookups and serves as the Unbinder.
 */
package com.melritra.zailuliang.activity.inviteawards;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class InviteLMCLinkActivity_ViewBinder implements ViewBinder<InviteLMCLinkActivity> {
  @Override
  public Unbinder bind(Finder finder, InviteLMCLinkActivity target, Object source) {
    return new InviteLMCLinkActivity_ViewBinding<>(target, finder, source);
  }
}
