/*
 * Lets Butterknife bind a RunErrandsSendFragment: bind passes the target, finder and source to a
 * new RunErrandsSendFragment_ViewBinding. It returns that binding as the Unbinder the caller keeps
 * for release.
 */
package com.melritra.zailuliang.activity.delivery;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/** Binder to help us find views. */
public final class RunErrandsSendFragment_ViewBinder implements ViewBinder<RunErrandsSendFragment> {
  @Override
  public Unbinder bind(Finder finder, RunErrandsSendFragment target, Object source) {
    return new RunErrandsSendFragment_ViewBinding<>(target, finder, source);
  }
}
