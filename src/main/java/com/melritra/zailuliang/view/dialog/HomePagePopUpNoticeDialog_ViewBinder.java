/*
 * Connects HomePagePopUpNoticeDialog to its view binding; bind only builds a
 * HomePagePopUpNoticeDialog_ViewBinding, which does every lookup and listener hookup.
 */
package com.melritra.zailuliang.view.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HomePagePopUpNoticeDialog_ViewBinder implements ViewBinder<HomePagePopUpNoticeDialog> {
  @Override public Unbinder bind(Finder finder, HomePagePopUpNoticeDialog target, Object source) {
    return new HomePagePopUpNoticeDialog_ViewBinding<>(target, finder, source);
  }
}
