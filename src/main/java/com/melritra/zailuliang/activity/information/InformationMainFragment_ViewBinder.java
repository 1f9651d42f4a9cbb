/*
 * Gives ButterKnife the binding for InformationMainFragment; bind returns an
 * InformationMainFragment_ViewBinding, which wires the views immediately and is the Unbinder that
 * clears them.
 */
package com.melritra.zailuliang.activity.information;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class InformationMainFragment_ViewBinder
    implements ViewBinder<InformationMainFragment> {
  @Override
  public Unbinder bind(Finder finder, InformationMainFragment target, Object source) {
    return new InformationMainFragment_ViewBinding<>(target, finder, source);
  }
}
