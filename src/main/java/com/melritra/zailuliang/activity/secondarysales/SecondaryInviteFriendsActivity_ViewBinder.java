package com.melritra.zailuliang.activity.secondarysales;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Creates the invite screen's view binding for a given target and view source, and returns it as
 * the Unbinder that later releases the views.
 */
public final class SecondaryInviteFriendsActivity_ViewBinder implements ViewBinder<SecondaryInviteFriendsActivity> {
    @Override
    public Unbinder bind(Finder finder, SecondaryInviteFriendsActivity target, Object source) {
        return new SecondaryInviteFriendsActivity_ViewBinding<>(target, finder, source);
    }
}
