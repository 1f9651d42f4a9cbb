/*
 * Gives ButterKnife's `ViewBinder` entry point for the spell-group fragment by building that
 * fragment's `ViewBinding` from the finder, target and source.
 */
package com.melritra.zailuliang.activity.ebusiness;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EBussinessProdSpellgroupFragment_ViewBinder implements ViewBinder<EBussinessProdSpellgroupFragment> {
  @Override
  public Unbinder bind(Finder finder, EBussinessProdSpellgroupFragment target, Object source) {
    return new EBussinessProdSpellgroupFragment_ViewBinding<>(target, finder, source);
  }
}
