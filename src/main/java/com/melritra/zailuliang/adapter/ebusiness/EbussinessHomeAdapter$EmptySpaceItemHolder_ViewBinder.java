package com.melritra.zailuliang.adapter.ebusiness;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Binds EmptySpaceItemHolder by building its _ViewBinding, which assigns the item's center blank
 * view to emptyView; the returned Unbinder nulls that field again.
 */
public final class EbussinessHomeAdapter$EmptySpaceItemHolder_ViewBinder implements ViewBinder<EbussinessHomeAdapter.EmptySpaceItemHolder> {
  @Override public Unbinder bind(Finder finder, EbussinessHomeAdapter.EmptySpaceItemHolder target, Object source) {
    return new EbussinessHomeAdapter$EmptySpaceItemHolder_ViewBinding<>(target, finder, source);
  }
}
