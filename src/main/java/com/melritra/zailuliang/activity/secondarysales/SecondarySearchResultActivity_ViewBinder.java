/*
 * Gives ButterKnife a binder for SecondarySearchResultActivity; bind creates the ViewBinding that
 * fills the activity's view fields.
 */
package com.melritra.zailuliang.activity.secondarysales;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SecondarySearchResultActivity_ViewBinder implements ViewBinder<SecondarySearchResultActivity> {
  @Override public Unbinder bind(Finder finder, SecondarySearchResultActivity target, Object source) {
    return new SecondarySearchResultActivity_ViewBinding<>(target, finder, source);
  }
}
