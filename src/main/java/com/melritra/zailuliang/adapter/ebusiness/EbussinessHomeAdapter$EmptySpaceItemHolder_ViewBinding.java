/*
 * Assigns the item's center blank view to the holder's emptyView when constructed; unbind clears
 * that field and drops the holder.
 */
package com.melritra.zailuliang.adapter.ebusiness;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;

public class EbussinessHomeAdapter$EmptySpaceItemHolder_ViewBinding<T extends EbussinessHomeAdapter.EmptySpaceItemHolder> implements Unbinder {
  protected T target;

  public EbussinessHomeAdapter$EmptySpaceItemHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Required lookup: bind fails here if the layout has no R.id.center_blank_view.
    target.emptyView = finder.findRequiredViewAsType(source, R.id.center_blank_view, "field 'emptyView'", View.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.emptyView = null;

    // Dropping target makes any later unbind throw.
    this.target = null;
  }
}
