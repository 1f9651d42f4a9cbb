/*
 * Assigns a PackingChargeHolder's three TextViews by id when constructed and clears them again in
 * unbind. The target field also marks whether the binding is still live, so a binding can be
 * unbound only once.
 */
package com.melritra.zailuliang.adapter.takeaway;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;

public class TakeAwayOrderDetailAdapter$PackingChargeHolder_ViewBinding<T extends TakeAwayOrderDetailAdapter.PackingChargeHolder> implements Unbinder {
  protected T target;

  public TakeAwayOrderDetailAdapter$PackingChargeHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails when an id is missing from the layout or has the wrong type,
    // and the description string given here names the field in that error.
    target.tv_buy_num_tv = finder.findRequiredViewAsType(source, R.id.tv_buy_num, "field 'tv_buy_num_tv'", TextView.class);
    target.tv_name = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_addition_attr = finder.findRequiredViewAsType(source, R.id.tv_addition_attr, "field 'tv_addition_attr'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws here because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_buy_num_tv = null;
    target.tv_name = null;
    target.tv_addition_attr = null;

    this.target = null;
  }
}
