/*
 * Creates the binding for a TakeAwayInTypeFragment and returns it as the Unbinder that releases
 * the fragment's views and listeners.
 */
package com.melritra.zailuliang.activity.takeaway;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TakeAwayInTypeFragment_ViewBinder implements ViewBinder<TakeAwayInTypeFragment> {
  @Override public Unbinder bind(Finder finder, TakeAwayInTypeFragment target, Object source) {
    return new TakeAwayInTypeFragment_ViewBinding<>(target, finder, source);
  }
}
