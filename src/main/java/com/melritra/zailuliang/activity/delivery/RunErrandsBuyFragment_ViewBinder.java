/*
 * Entry point that hands binding of RunErrandsBuyFragment to its ViewBinding class and returns it
 * as the Unbinder.
 */
package com.melritra.zailuliang.activity.delivery;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RunErrandsBuyFragment_ViewBinder implements ViewBinder<RunErrandsBuyFragment> {
  @Override public Unbinder bind(Finder finder, RunErrandsBuyFragment target, Object source) {
    return new RunErrandsBuyFragment_ViewBinding<>(target, finder, source);
  }
}
