/*
 * Finds the address screen's required views by id, assigns them to the activity's fields and
 * routes debounced clicks on the add button to widgetClick. The button view is kept so unbind can
 * detach its listener, and unbind nulls each field.
 */
package com.melritra.zailuliang.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.EmptyLayout;
import com.melritra.zailuliang.view.IconButton;

public class AddressManagerActivity_ViewBinding<T extends AddressManagerActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the click listener.
   */
  private View addAddressClickView;

  public AddressManagerActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.address_list = finder.findRequiredViewAsType(source, R.id.address_lv, "field 'address_list'", ListView.class);
    // The add button is looked up once and used both as a field and as the click source; each
    // findRequired lookup throws if its id is absent from the layout.
    view = finder.findRequiredView(source, R.id.addAddress, "field 'addAddressView' and method 'widgetClick'");
    target.addAddressView = finder.castView(view, R.id.addAddress, "field 'addAddressView'", IconButton.class);
    addAddressClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    target.mEmptyLayout = finder.findRequiredViewAsType(source, R.id.empty_layout, "field 'mEmptyLayout'", EmptyLayout.class);
    target.mBodyLay = finder.findRequiredViewAsType(source, R.id.body_lay, "field 'mBodyLay'", ScrollView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.address_list = null;
    target.addAddressView = null;
    target.mEmptyLayout = null;
    target.mBodyLay = null;

    addAddressClickView.setOnClickListener(null);
    addAddressClickView = null;

    this.target = null;
  }
}
