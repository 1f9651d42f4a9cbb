/*
 * Supplies the binder that creates a SharecarMyPublishtripFragment_ViewBinding for a given
 * fragment and view source.
 */
package com.melritra.zailuliang.activity.sharecar;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SharecarMyPublishtripFragment_ViewBinder implements ViewBinder<SharecarMyPublishtripFragment> {
  @Override public Unbinder bind(Finder finder, SharecarMyPublishtripFragment target, Object source) {
    return new SharecarMyPublishtripFragment_ViewBinding<>(target, finder, source);
  }
}
