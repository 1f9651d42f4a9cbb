/*
 * Connects InformationAddressActivity's view fields to their layout IDs and its add button to
 * onAddressClick, and undoes that on unbind. The constructor looks up each required ID in source
 * and fails if the layout lacks one. unbind nulls the fields, detaches the click listener and
 * drops the target, so it may run only once.
 */
package com.melritra.zailuliang.activity.information;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.SearchBoxView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

public class InformationAddressActivity_ViewBinding<T extends InformationAddressActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener installed on it.
   */
  private View addBtnView;

  public InformationAddressActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mSearchBoxView = finder.findRequiredViewAsType(source, R.id.searchBoxView, "field 'mSearchBoxView'", SearchBoxView.class);
    target.mAutoRefreshLayout = finder.findRequiredViewAsType(source, R.id.infomartion_address_list, "field 'mAutoRefreshLayout'", AutoRefreshLayout.class);
    target.maddressAddLy = finder.findRequiredView(source, R.id.infomartion_address_add_ly, "field 'maddressAddLy'");

    View view;
    // One lookup serves both the mAddTv field and the click binding; the debouncing listener
    // filters rapid repeat taps before calling onAddressClick.
    view = finder.findRequiredView(source, R.id.infomartion_address_add_btn, "field 'mAddTv' and method 'onAddressClick'");
    target.mAddTv = finder.castView(view, R.id.infomartion_address_add_btn, "field 'mAddTv'", TextView.class);
    addBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddressClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSearchBoxView = null;
    target.mAutoRefreshLayout = null;
    target.maddressAddLy = null;
    target.mAddTv = null;

    addBtnView.setOnClickListener(null);
    addBtnView = null;

    this.target = null;
  }
}
