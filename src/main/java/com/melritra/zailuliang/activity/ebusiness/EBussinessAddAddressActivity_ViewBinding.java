/*
 * Finds the activity's views by id in the given source and assigns them to its fields, failing if
 * a required view is missing or of the wrong type. The area row and the label row each get a
 * debounced click listener that forwards to onViewClicked. Both rows are kept so that unbind can
 * detach those listeners. unbind undoes all of this: it sets every bound field to null, removes
 * both listeners and drops the target, so a later call throws.
 */
package com.melritra.zailuliang.activity.ebusiness;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import ch.ielse.view.SwitchView;

import com.melritra.zailuliang.R;

public class EBussinessAddAddressActivity_ViewBinding<T extends EBussinessAddAddressActivity>
    implements Unbinder {
  protected T target;

  private View view2131296415;

  private View view2131296405;

  public EBussinessAddAddressActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.consigneeEdit = finder.findRequiredViewAsType(source, R.id.consignee_edit, "field 'consigneeEdit'", EditText.class);
    target.phoneEdit = finder.findRequiredViewAsType(source, R.id.phone_edit, "field 'phoneEdit'", EditText.class);
    target.addressNameTv = finder.findRequiredViewAsType(source, R.id.address_name_tv, "field 'addressNameTv'", TextView.class);
    target.addressEdit = finder.findRequiredViewAsType(source, R.id.address_edit, "field 'addressEdit'", TextView.class);
    target.desAddressEdit = finder.findRequiredViewAsType(source, R.id.des_address_edit, "field 'desAddressEdit'", EditText.class);
    // The label row is stored in a field and also given a click listener, so its description names
    // both uses.
    view = finder.findRequiredView(source, R.id.address_flag_layout, "field 'addressFlagLayout' and method 'onViewClicked'");
    target.addressFlagLayout = finder.castView(view, R.id.address_flag_layout, "field 'addressFlagLayout'", RelativeLayout.class);
    view2131296415 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.addressFlagDesTv = finder.findRequiredViewAsType(source, R.id.address_flag_des_tv, "field 'addressFlagDesTv'", TextView.class);
    target.defaultAddressSwitch = finder.findRequiredViewAsType(source, R.id.default_address_switch, "field 'defaultAddressSwitch'", SwitchView.class);
    // The area row only gets a click listener; it is not stored on the target.
    view = finder.findRequiredView(source, R.id.address_area_layout, "method 'onViewClicked'");
    view2131296405 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.consigneeEdit = null;
    target.phoneEdit = null;
    target.addressNameTv = null;
    target.addressEdit = null;
    target.desAddressEdit = null;
    target.addressFlagLayout = null;
    target.addressFlagDesTv = null;
    target.defaultAddressSwitch = null;

    view2131296415.setOnClickListener(null);
    view2131296415 = null;
    view2131296405.setOnClickListener(null);
    view2131296405 = null;

    this.target = null;
  }
}
