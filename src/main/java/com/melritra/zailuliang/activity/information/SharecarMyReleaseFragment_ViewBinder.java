/*
 * Gives ButterKnife the binding for a SharecarMyReleaseFragment; the Unbinder it returns releases
 * the bound views and the click listener.
 */
package com.melritra.zailuliang.activity.information;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SharecarMyReleaseFragment_ViewBinder implements ViewBinder<SharecarMyReleaseFragment> {
  @Override public Unbinder bind(Finder finder, SharecarMyReleaseFragment target, Object source) {
    return new SharecarMyReleaseFragment_ViewBinding<>(target, finder, source);
  }
}
