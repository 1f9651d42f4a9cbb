/*
 * Binds the fragment's autorefreshLayout from source, throwing IllegalStateException if the id is
 * absent or the view is not an AutoRefreshLayout. unbind sets that field to null once and throws
 * if called again.
 */
package com.melritra.zailuliang.activity.information;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

public class InformationRecruitFragment_ViewBinding<T extends InformationRecruitFragment> implements Unbinder {
  protected T target;

  public InformationRecruitFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.autorefreshLayout = finder.findRequiredViewAsType(source, R.id.autorefresh_layout, "field 'autorefreshLayout'", AutoRefreshLayout.class);
  }

  @Override
  public void unbind() {
    // A null target means unbind already ran.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.autorefreshLayout = null;

    this.target = null;
  }
}
