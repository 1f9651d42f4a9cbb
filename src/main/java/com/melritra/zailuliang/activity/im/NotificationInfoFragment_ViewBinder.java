/*
 * Builds the NotificationInfoFragment binding for a fragment and view source and returns it as the
 * Unbinder that later clears the fields.
 */
package com.melritra.zailuliang.activity.im;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NotificationInfoFragment_ViewBinder implements ViewBinder<NotificationInfoFragment> {
  @Override
  public Unbinder bind(Finder finder, NotificationInfoFragment target, Object source) {
    return new NotificationInfoFragment_ViewBinding<>(target, finder, source);
  }
}
