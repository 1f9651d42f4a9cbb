/*
 * Binds mSpecListView of ProductOrdinaryDetailSpecInfoFragment to the
 * product_details_spec_listview ListView, throwing if that id is absent or not a ListView; unbind
 * nulls the field, then clears target so a repeat call throws.
 */
package com.melritra.zailuliang.activity.find;

import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;

public class ProductOrdinaryDetailSpecInfoFragment_ViewBinding<T extends ProductOrdinaryDetailSpecInfoFragment> implements Unbinder {
  protected T target;

  public ProductOrdinaryDetailSpecInfoFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mSpecListView = finder.findRequiredViewAsType(source, R.id.product_details_spec_listview, "field 'mSpecListView'", ListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSpecListView = null;

    this.target = null;
  }
}
