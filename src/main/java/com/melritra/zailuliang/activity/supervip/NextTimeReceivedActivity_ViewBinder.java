/*
 * Hands ButterKnife binding of a NextTimeReceivedActivity to NextTimeReceivedActivity_ViewBinding,
 * which looks up its views and returns the Unbinder that clears them.
 */
package com.melritra.zailuliang.activity.supervip;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NextTimeReceivedActivity_ViewBinder implements ViewBinder<NextTimeReceivedActivity> {
  @Override
  public Unbinder bind(Finder finder, NextTimeReceivedActivity target, Object source) {
    return new NextTimeReceivedActivity_ViewBinding<>(target, finder, source);
  }
}
