/*
 * Binds the address-editing screen's views into the fields of an EBussinessChangeAddressActivity
 * and routes taps on the area row to its onViewClicked method. The constructor assigns every field
 * and the listener. unbind later clears them and detaches the listener, so the activity stops
 * pointing at views it no longer shows.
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

public class EBussinessChangeAddressActivity_ViewBinding<T extends EBussinessChangeAddressActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the clicked row so unbind can remove its listener. The row has no field on the activity,
   * so this is the only reference to it.
   */
  private View addressAreaView;

  public EBussinessChangeAddressActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws if the id is missing from the source or the view has a different type, so
    // a layout change shows up at bind time and not as a later null field.
    target.consigneeEdit = finder.findRequiredViewAsType(source, R.id.consignee_edit, "field 'consigneeEdit'", EditText.class);
    target.phoneEdit = finder.findRequiredViewAsType(source, R.id.phone_edit, "field 'phoneEdit'", EditText.class);
    target.addressNameTv = finder.findRequiredViewAsType(source, R.id.address_name_tv, "field 'addressNameTv'", TextView.class);
    target.addressEdit = finder.findRequiredViewAsType(source, R.id.address_edit, "field 'addressEdit'", TextView.class);
    target.desAddressEdit = finder.findRequiredViewAsType(source, R.id.des_address_edit, "field 'desAddressEdit'", EditText.class);
    target.addressFlagLayout = finder.findRequiredViewAsType(source, R.id.address_flag_layout, "field 'addressFlagLayout'", RelativeLayout.class);
    target.addressFlagDesTv = finder.findRequiredViewAsType(source, R.id.address_flag_des_tv, "field 'addressFlagDesTv'", TextView.class);
    target.defaultAddressSwitch = finder.findRequiredViewAsType(source, R.id.default_address_switch, "field 'defaultAddressSwitch'", SwitchView.class);
    target.defaultAddressLayout = finder.findRequiredViewAsType(source, R.id.default_address_layout, "field 'defaultAddressLayout'", RelativeLayout.class);
    // The description string names the method, not a field, because this view is only wired to a
    // click handler and never stored on the target.
    View view = finder.findRequiredView(source, R.id.address_area_layout, "method 'onViewClicked'");
    addressAreaView = view;
    // ButterKnife's debouncing listener drops a second tap that arrives before the first has been
    // handled. The view itself is passed on, so onViewClicked can tell which view was tapped.
    addressAreaView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.consigneeEdit = null;
    target.phoneEdit = null;
    target.addressNameTv = null;
    target.addressEdit = null;
    target.desAddressEdit = null;
    target.addressFlagLayout = null;
    target.addressFlagDesTv = null;
    target.defaultAddressSwitch = null;
    target.defaultAddressLayout = null;

    // The listener is removed before the reference is dropped, because the anonymous listener
    // captures the activity and would keep it reachable through the view.
    addressAreaView.setOnClickListener(null);
    addressAreaView = null;

    this.target = null;
  }
}
