/*
 * Fills the activity's merchantTypeGv with the MyGridView whose id is merchant_type_threr_gv;
 * unbind nulls that field and drops the activity reference.
 */
package com.melritra.zailuliang.activity.takeaway;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.MyGridView;

public class TakeawayAllTypeActivity_ViewBinding<T extends TakeawayAllTypeActivity> implements Unbinder {
  protected T target;

  public TakeawayAllTypeActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Throws if the view is absent or not a MyGridView; the quoted text names the field in that
    // error.
    target.merchantTypeGv = finder.findRequiredViewAsType(source, R.id.merchant_type_threr_gv, "field 'merchantTypeGv'", MyGridView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.merchantTypeGv = null;

    this.target = null;
  }
}
