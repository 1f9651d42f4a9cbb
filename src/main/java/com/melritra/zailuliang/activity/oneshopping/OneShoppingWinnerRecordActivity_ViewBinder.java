/*
 * Creates the ButterKnife binding for OneShoppingWinnerRecordActivity; bind returns an Unbinder
 * that assigns the activity's two views.
 */
package com.melritra.zailuliang.activity.oneshopping;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OneShoppingWinnerRecordActivity_ViewBinder implements ViewBinder<OneShoppingWinnerRecordActivity> {
  @Override public Unbinder bind(Finder finder, OneShoppingWinnerRecordActivity target, Object source) {
    return new OneShoppingWinnerRecordActivity_ViewBinding<>(target, finder, source);
  }
}
