/*
 * Fills the receive-method popup's view fields from source when constructed, and clears them on
 * unbind. It keeps the target only until unbinding, after which the same instance cannot unbind
 * again.
 */
package com.melritra.zailuliang.view.popwindow.ebussiness;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;

public class EBussinessIntegralReceiveMethodWindow_ViewBinding<T extends EBussinessIntegralReceiveMethodWindow> implements Unbinder {
  protected T target;

  public EBussinessIntegralReceiveMethodWindow_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field if the id is absent or the
    // view has another type, so the layout must contain all four ids.
    target.radiogroup = finder.findRequiredViewAsType(source, R.id.radiogroup, "field 'radiogroup'", RadioGroup.class);
    target.rb_1 = finder.findRequiredViewAsType(source, R.id.rb_1, "field 'rb_1'", RadioButton.class);
    target.rb_2 = finder.findRequiredViewAsType(source, R.id.rb_2, "field 'rb_2'", RadioButton.class);
    target.v_top = finder.findRequiredView(source, R.id.v_top, "field 'v_top'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.radiogroup = null;
    target.rb_1 = null;
    target.rb_2 = null;
    target.v_top = null;

    this.target = null;
  }
}
