/*
 * Links ButterKnife to InviteFriendFragment: bind returns a new InviteFriendFragment_ViewBinding,
 * which does the lookups and then serves as the Unbinder.
 */
package com.melritra.zailuliang.activity.inviteawards;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class InviteFriendFragment_ViewBinder implements ViewBinder<InviteFriendFragment> {
  @Override
  public Unbinder bind(Finder finder, InviteFriendFragment target, Object source) {
    return new InviteFriendFragment_ViewBinding<>(target, finder, source);
  }
}
