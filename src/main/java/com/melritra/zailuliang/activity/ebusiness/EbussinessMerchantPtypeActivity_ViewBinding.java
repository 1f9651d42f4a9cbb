/*
 * Binds the activity's refresh layout field from the source and nulls it again in unbind(); with
 * no click listeners, unbinding only clears that field and the target.
 */
package com.melritra.zailuliang.activity.ebusiness;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

public class EbussinessMerchantPtypeActivity_ViewBinding<T extends EbussinessMerchantPtypeActivity> implements Unbinder {
  protected T target;

  public EbussinessMerchantPtypeActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mAutoRefreshLayout = finder.findRequiredViewAsType(source, R.id.ebussiness_merchant_ptype_pullto_refresh_layout, "field 'mAutoRefreshLayout'", AutoRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Reached on a second unbind(), since the first one leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAutoRefreshLayout = null;

    this.target = null;
  }
}
