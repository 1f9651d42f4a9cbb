/*
 * Finds the refresh list and the mean_up image in the source and assigns them to the activity's
 * fields, and unbind sets both back to null. The target is held until unbind, and a second call
 * throws.
 */
package com.melritra.zailuliang.activity.ebusiness;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

public class EBussinessAttentionRecomActivity_ViewBinding<T extends EBussinessAttentionRecomActivity> implements Unbinder {
  protected T target;

  public EBussinessAttentionRecomActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Required lookups fail when either id is missing from the layout.
    target.mAutoRefreshLayout = finder.findRequiredViewAsType(source, R.id.autorefresh_layout, "field 'mAutoRefreshLayout'", AutoRefreshLayout.class);
    target.meanUpIv = finder.findRequiredViewAsType(source, R.id.mean_up, "field 'meanUpIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAutoRefreshLayout = null;
    target.meanUpIv = null;

    this.target = null;
  }
}
