/*
 * Butter Knife binding that fills the activity's loadview field from the layout and sets it back
 * to null on unbind.
 */
package com.melritra.zailuliang.activity.takeaway;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.LoadDataView;

// Generated code from Butter Knife. Do not modify!
public class TakeAwayOrderDetailsActivity_ViewBinding<T extends TakeAwayOrderDetailsActivity> implements Unbinder {
  protected T target;

  public TakeAwayOrderDetailsActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The lookup throws, naming the field, if the layout has no view with this id of this type.
    target.loadview = finder.findRequiredViewAsType(source, R.id.loadview, "field 'loadview'", LoadDataView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.loadview = null;

    this.target = null;
  }
}
