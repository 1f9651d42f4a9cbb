/*
 * Serves as the view-binder entry for the fragment: bind returns a new
 * TaoBaoListFragment_ViewBinding built from the target, finder and source.
 */
package com.melritra.zailuliang.activity.rebate;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TaoBaoListFragment_ViewBinder implements ViewBinder<TaoBaoListFragment> {
  @Override
  public Unbinder bind(Finder finder, TaoBaoListFragment target, Object source) {
    return new TaoBaoListFragment_ViewBinding<>(target, finder, source);
  }
}
