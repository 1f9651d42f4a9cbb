/*
 * Fills the five view fields of a RechargeAdapter.TimeHolder from its item layout and clears them
 * again on unbind. It keeps the target so that unbind can find it, and it allows unbind to run
 * only once.
 */
package com.melritra.zailuliang.adapter.myamount;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;

public class RechargeAdapter$TimeHolder_ViewBinding<T extends RechargeAdapter.TimeHolder> implements Unbinder {
  protected T target;

  public RechargeAdapter$TimeHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The findRequired lookups fail if an id is missing from the source layout or the view has
    // another type.
    target.v_dividing_line = finder.findRequiredView(source, R.id.v_dividing_line, "field 'v_dividing_line'");
    target.iv_img = finder.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
    target.tv_name = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_date = finder.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_amount = finder.findRequiredViewAsType(source, R.id.tv_amount, "field 'tv_amount'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.v_dividing_line = null;
    target.iv_img = null;
    target.tv_name = null;
    target.tv_date = null;
    target.tv_amount = null;

    this.target = null;
  }
}
