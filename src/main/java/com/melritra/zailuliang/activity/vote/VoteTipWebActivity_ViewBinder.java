/*
 * Supplies ButterKnife with a factory that builds a VoteTipWebActivity_ViewBinding, which fills
 * the activity's view fields from the given source.
 */
package com.melritra.zailuliang.activity.vote;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VoteTipWebActivity_ViewBinder implements ViewBinder<VoteTipWebActivity> {
    @Override
    public Unbinder bind(Finder finder, VoteTipWebActivity target, Object source) {
        return new VoteTipWebActivity_ViewBinding<>(target, finder, source);
    }
}
