/*
 * Finds the activity's form views by id and assigns them to its fields, then wires the area row's
 * clicks to widgetClick. ButterKnife's required lookups fail when a view is missing or of the
 * wrong type. unbind undoes all of it.
 */
package com.melritra.zailuliang.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;

public class AddressAddActivity_ViewBinding<T extends AddressAddActivity> implements Unbinder {
  protected T target;

  private View etPcdLyView;

  public AddressAddActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.et_name = finder.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_phone = finder.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_address = finder.findRequiredViewAsType(source, R.id.et_address, "field 'et_address'", EditText.class);
    target.et_postcode = finder.findRequiredViewAsType(source, R.id.et_postcode, "field 'et_postcode'", EditText.class);
    // The area text field is found by R.id.et_area, not by an id matching its field name.
    target.et_pcd = finder.findRequiredViewAsType(source, R.id.et_area, "field 'et_pcd'", TextView.class);
    view = finder.findRequiredView(source, R.id.et_area_ly, "field 'et_pcd_ly' and method 'widgetClick'");
    target.et_pcd_ly = finder.castView(view, R.id.et_area_ly, "field 'et_pcd_ly'", LinearLayout.class);
    etPcdLyView = view;
    // The debouncing listener drops rapid repeat taps, so a quick double tap opens one area
    // dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.widgetClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Bindings can be cleared only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.et_name = null;
    target.et_phone = null;
    target.et_address = null;
    target.et_postcode = null;
    target.et_pcd = null;
    target.et_pcd_ly = null;

    // Removing the listener stops the view from keeping a reference to the activity.
    etPcdLyView.setOnClickListener(null);
    etPcdLyView = null;

    this.target = null;
  }
}
