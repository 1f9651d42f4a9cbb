/*
 * Binds the edit-address screen's views to the activity's fields and sends clicks from four views
 * to its widgetClick method through debounced listeners. The constructor looks up each view by id
 * from the source and keeps the clickable ones in private fields, so unbind can detach their
 * listeners later. unbind nulls every bound field, clears those listeners and drops the target, so
 * it can succeed only once.
 */
package com.melritra.zailuliang.activity.takeaway;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import ch.ielse.view.SwitchView;

import com.melritra.zailuliang.R;

public class TakeAwayEditAddressActivity_ViewBinding<T extends TakeAwayEditAddressActivity> implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets this to null, which is how a second unbind call
   * is detected.
   */
  protected T target;

  /**
   * Each of the four click views is kept here only so unbind can remove the listener set on it.
   */
  private View locationIconClickView;

  private View loacitonLayoutClickView;

  private View commitClickView;

  private View addressFlagLayoutClickView;

  public TakeAwayEditAddressActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View locationIconView;
    // findRequiredView fails when the id is absent from the layout. The description string names
    // the field and method that depend on the view, for use in the error message.
    locationIconView = finder.findRequiredView(source, R.id.iv_location_icon, "field 'locationIconIv' and method 'widgetClick'");
    // The same view is cast to ImageView for the field and also receives the click listener.
    target.locationIconIv = finder.castView(locationIconView, R.id.iv_location_icon, "field 'locationIconIv'", ImageView.class);
    locationIconClickView = locationIconView;
    // DebouncingOnClickListener ignores repeated clicks that come in quick succession, so a double
    // tap reaches widgetClick once.
    locationIconView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    // Bound as a TextView, so the activity's field must have a type that can hold a TextView.
    target.addressEt = finder.findRequiredViewAsType(source, R.id.et_address, "field 'addressEt'", TextView.class);
    target.linkmanEt = finder.findRequiredViewAsType(source, R.id.et_linkman, "field 'linkmanEt'", EditText.class);
    target.detailaddressEt = finder.findRequiredViewAsType(source, R.id.et_detailaddress, "field 'detailaddressEt'", EditText.class);
    View loacitonLayoutView;
    // This row also calls widgetClick, so the activity has to tell click sources apart by view id.
    loacitonLayoutView = finder.findRequiredView(source, R.id.rl_loaciton, "field 'loacitonLayout' and method 'widgetClick'");
    target.loacitonLayout = finder.castView(loacitonLayoutView, R.id.rl_loaciton, "field 'loacitonLayout'", RelativeLayout.class);
    loacitonLayoutClickView = loacitonLayoutView;
    loacitonLayoutView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    // The sd row and its detail field are bound without listeners.
    target.sdLoacitonLayout = finder.findRequiredViewAsType(source, R.id.rl_loaciton_sd, "field 'sdLoacitonLayout'", LinearLayout.class);
    target.sdDetailaddressEt = finder.findRequiredViewAsType(source, R.id.et_detailaddress_sd, "field 'sdDetailaddressEt'", EditText.class);
    View commitView;
    // save_tv backs mcommitBtn and is the third view that calls widgetClick.
    commitView = finder.findRequiredView(source, R.id.save_tv, "field 'mcommitBtn' and method 'widgetClick'");
    target.mcommitBtn = finder.castView(commitView, R.id.save_tv, "field 'mcommitBtn'", TextView.class);
    commitClickView = commitView;
    commitView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    target.mDetailaddressClear = finder.findRequiredViewAsType(source, R.id.detailaddress_et_clear, "field 'mDetailaddressClear'", ImageView.class);
    target.mLinkmanClear = finder.findRequiredViewAsType(source, R.id.linkman_et_clear, "field 'mLinkmanClear'", ImageView.class);
    target.mPhoneClear = finder.findRequiredViewAsType(source, R.id.phone_et_clear, "field 'mPhoneClear'", ImageView.class);
    // Bound as an AutoCompleteTextView, unlike the other input fields, which are bound as
    // EditText.
    target.linkmanPhoneEt = finder.findRequiredViewAsType(source, R.id.et_linkman_phone, "field 'linkmanPhoneEt'", AutoCompleteTextView.class);
    target.addressFlagDesTv = finder.findRequiredViewAsType(source, R.id.address_flag_des_tv, "field 'addressFlagDesTv'", TextView.class);
    // The switch comes from the ch.ielse library and gets no click listener here.
    target.defaultAddressSwitch = finder.findRequiredViewAsType(source, R.id.default_address_switch, "field 'defaultAddressSwitch'", SwitchView.class);
    View addressFlagLayoutView;
    // address_flag_layout has no field, only a click route to widgetClick. The private field is
    // therefore the only reference kept for unbind.
    addressFlagLayoutView = finder.findRequiredView(source, R.id.address_flag_layout, "method 'widgetClick'");
    addressFlagLayoutClickView = addressFlagLayoutView;
    addressFlagLayoutView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, because the target is nulled at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls each bound field so the activity no longer holds its views after unbinding.
    target.locationIconIv = null;
    target.addressEt = null;
    target.linkmanEt = null;
    target.detailaddressEt = null;
    target.loacitonLayout = null;
    target.sdLoacitonLayout = null;
    target.sdDetailaddressEt = null;
    target.mcommitBtn = null;
    target.mDetailaddressClear = null;
    target.mLinkmanClear = null;
    target.mPhoneClear = null;
    target.linkmanPhoneEt = null;
    target.addressFlagDesTv = null;
    target.defaultAddressSwitch = null;

    // Each listener captures the target, so clearing it removes the reference from the view back
    // to the activity.
    locationIconClickView.setOnClickListener(null);
    locationIconClickView = null;
    loacitonLayoutClickView.setOnClickListener(null);
    loacitonLayoutClickView = null;
    commitClickView.setOnClickListener(null);
    commitClickView = null;
    addressFlagLayoutClickView.setOnClickListener(null);
    addressFlagLayoutClickView = null;

    // Cleared last. Any later unbind call then throws.
    this.target = null;
  }
}
