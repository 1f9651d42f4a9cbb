/*
 * Fills the pay-way window's view fields from the inflated layout by id, and clears them again on
 * unbind. Each binding instance can be unbound once.
 */
package com.melritra.zailuliang.view.popwindow.ebussiness;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;

public class EBussinessPayWayPopWindow_ViewBinding<T extends EBussinessPayWayPopWindow> implements Unbinder {
  protected T target;

  public EBussinessPayWayPopWindow_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The required lookups throw if an id is absent or its view has the wrong type, so binding
    // fails at once rather than leaving a field null.
    target.tv_price = finder.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.ll_wx = finder.findRequiredViewAsType(source, R.id.ll_wx, "field 'll_wx'", LinearLayout.class);
    target.ll_ali = finder.findRequiredViewAsType(source, R.id.ll_ali, "field 'll_ali'", LinearLayout.class);
    target.iv_select_wx = finder.findRequiredViewAsType(source, R.id.iv_select_wx, "field 'iv_select_wx'", ImageView.class);
    target.iv_select_ali = finder.findRequiredViewAsType(source, R.id.iv_select_ali, "field 'iv_select_ali'", ImageView.class);
    target.tv_sure = finder.findRequiredViewAsType(source, R.id.tv_sure, "field 'tv_sure'", TextView.class);
    target.iv_close = finder.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    // v_top is looked up as a plain View, because only its click listener is used.
    target.v_top = finder.findRequiredView(source, R.id.v_top, "field 'v_top'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, which is why the window clears its unbinder after the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_price = null;
    target.ll_wx = null;
    target.ll_ali = null;
    target.iv_select_wx = null;
    target.iv_select_ali = null;
    target.tv_sure = null;
    target.iv_close = null;
    target.v_top = null;

    // Dropping the reference releases the window and marks this binding as already cleared.
    this.target = null;
  }
}
