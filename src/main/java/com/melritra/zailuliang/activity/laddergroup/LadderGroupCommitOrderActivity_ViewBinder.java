/*
 * Connects LadderGroupCommitOrderActivity to ButterKnife: bind hands target, finder and source to
 * a new LadderGroupCommitOrderActivity_ViewBinding, which it returns as the Unbinder.
 */
package com.melritra.zailuliang.activity.laddergroup;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LadderGroupCommitOrderActivity_ViewBinder implements ViewBinder<LadderGroupCommitOrderActivity> {

    @Override
    public Unbinder bind(Finder finder, LadderGroupCommitOrderActivity target, Object source) {
        return new LadderGroupCommitOrderActivity_ViewBinding<>(target, finder, source);
    }
}
