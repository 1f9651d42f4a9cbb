/*
 * Fills the activity's list and loading views from the layout by id and clears them on unbind. The
 * target is held until unbind sets it to null, so any later unbind throws IllegalStateException.
 */
package com.melritra.zailuliang.activity.takeaway;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

/** 包装费&打包费说明 */
public class PackingChargesActivity_ViewBinding<T extends PackingChargesActivity> implements Unbinder {
  protected T target;

  public PackingChargesActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the layout or the view is of another
    // type, so a bad layout fails during binding.
    target.mAutoRefreshLayout = finder.findRequiredViewAsType(source, R.id.autorefreshlayout_packingcharge, "field 'mAutoRefreshLayout'", AutoRefreshLayout.class);
    target.loadviewPackingcharge = finder.findRequiredViewAsType(source, R.id.loadview_packingcharge, "field 'loadviewPackingcharge'", LoadDataView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAutoRefreshLayout = null;
    target.loadviewPackingcharge = null;

    this.target = null;
  }
}
