/*
 * Finds the address list screen's views in the source, stores them on the activity and wires the
 * add-address row to addAddressClick, and unbind reverses each step. The target is held until
 * unbind, and a second unbind throws.
 */
package com.melritra.zailuliang.activity.ebusiness;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

public class EBussinessAddressListActivity_ViewBinding<T extends EBussinessAddressListActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener from the add-address view.
   */
  private View view2131296389;

  public EBussinessAddressListActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Required lookups fail when the id is missing from the layout; the string names the field in
    // that error.
    target.addressAutoLayout = finder.findRequiredViewAsType(source, R.id.autorefresh_layout, "field 'addressAutoLayout'", AutoRefreshLayout.class);
    target.loadView = finder.findRequiredViewAsType(source, R.id.load_view, "field 'loadView'", LoadDataView.class);
    view = finder.findRequiredView(source, R.id.add_address, "field 'addAddressLayout' and method 'addAddressClick'");
    target.addAddressLayout = finder.castView(view, R.id.add_address, "field 'addAddressLayout'", RelativeLayout.class);
    view2131296389 = view;
    // DebouncingOnClickListener filters rapid repeated taps before calling addAddressClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addAddressClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.addressAutoLayout = null;
    target.loadView = null;
    target.addAddressLayout = null;

    view2131296389.setOnClickListener(null);
    view2131296389 = null;

    this.target = null;
  }
}
