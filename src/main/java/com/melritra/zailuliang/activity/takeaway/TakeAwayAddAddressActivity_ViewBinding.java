/*
 * Binds the add-address form of TakeAwayAddAddressActivity. The constructor finds each required
 * view by id and stores the typed view in the activity's field. For four views it attaches a
 * debouncing click listener that forwards to the activity's single widgetClick handler, which must
 * tell the clicks apart by the view it receives. Three of those clickable views also fill fields;
 * the address-flag layout is bound for its click only. unbind nulls the fields, detaches the four
 * listeners and clears target, and throws if called again.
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

public class TakeAwayAddAddressActivity_ViewBinding<T extends TakeAwayAddAddressActivity> implements Unbinder {
  protected T target;

  /**
   * These four hold the clickable views so unbind can remove their listeners; they are separate
   * from the activity's fields, and addressFlagLayoutView has no activity field at all.
   */
  private View locationIconView;

  private View loacitonLayoutView;

  private View mcommitBtnView;

  private View addressFlagLayoutView;

  /**
   * One local variable, view, is reused for each click-bound lookup; each result is copied into
   * its own field before view is reassigned, otherwise unbind could reach only the last one.
   */
  public TakeAwayAddAddressActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view = finder.findRequiredView(source, R.id.iv_location_icon, "field 'locationIconIv' and method 'widgetClick'");
    target.locationIconIv = finder.castView(view, R.id.iv_location_icon, "field 'locationIconIv'", ImageView.class);
    locationIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    // Checked only as a TextView, so any TextView subclass in the layout passes, while
    // linkmanPhoneEt below must be an AutoCompleteTextView.
    target.addressEt = finder.findRequiredViewAsType(source, R.id.et_address, "field 'addressEt'", TextView.class);
    target.linkmanEt = finder.findRequiredViewAsType(source, R.id.et_linkman, "field 'linkmanEt'", EditText.class);
    target.linkmanPhoneEt = finder.findRequiredViewAsType(source, R.id.et_linkman_phone, "field 'linkmanPhoneEt'", AutoCompleteTextView.class);
    target.detailaddressEt = finder.findRequiredViewAsType(source, R.id.et_detailaddress, "field 'detailaddressEt'", EditText.class);
    view = finder.findRequiredView(source, R.id.rl_loaciton, "field 'loacitonLayout' and method 'widgetClick'");
    target.loacitonLayout = finder.castView(view, R.id.rl_loaciton, "field 'loacitonLayout'", RelativeLayout.class);
    loacitonLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    target.sdLoacitonLayout = finder.findRequiredViewAsType(source, R.id.rl_loaciton_sd, "field 'sdLoacitonLayout'", LinearLayout.class);
    target.sdDetailaddressEt = finder.findRequiredViewAsType(source, R.id.et_detailaddress_sd, "field 'sdDetailaddressEt'", EditText.class);
    view = finder.findRequiredView(source, R.id.save_tv, "field 'mcommitBtn' and method 'widgetClick'");
    target.mcommitBtn = finder.castView(view, R.id.save_tv, "field 'mcommitBtn'", TextView.class);
    mcommitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    target.mDetailaddressClear = finder.findRequiredViewAsType(source, R.id.detailaddress_et_clear, "field 'mDetailaddressClear'", ImageView.class);
    target.mLinkmanClear = finder.findRequiredViewAsType(source, R.id.linkman_et_clear, "field 'mLinkmanClear'", ImageView.class);
    target.mPhoneClear = finder.findRequiredViewAsType(source, R.id.phone_et_clear, "field 'mPhoneClear'", ImageView.class);
    target.addressFlagDesTv = finder.findRequiredViewAsType(source, R.id.address_flag_des_tv, "field 'addressFlagDesTv'", TextView.class);
    target.defaultAddressSwitch = finder.findRequiredViewAsType(source, R.id.default_address_switch, "field 'defaultAddressSwitch'", SwitchView.class);
    // The description names only the method, so a missing address_flag_layout error points at
    // widgetClick rather than a field.
    view = finder.findRequiredView(source, R.id.address_flag_layout, "method 'widgetClick'");
    addressFlagLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise hit the already-nulled listener views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.locationIconIv = null;
    target.addressEt = null;
    target.linkmanEt = null;
    target.linkmanPhoneEt = null;
    target.detailaddressEt = null;
    target.loacitonLayout = null;
    target.sdLoacitonLayout = null;
    target.sdDetailaddressEt = null;
    target.mcommitBtn = null;
    target.mDetailaddressClear = null;
    target.mLinkmanClear = null;
    target.mPhoneClear = null;
    target.addressFlagDesTv = null;
    target.defaultAddressSwitch = null;

    // Each anonymous listener captures target, so every one must be removed; leaving any attached
    // would keep the activity reachable from that view.
    locationIconView.setOnClickListener(null);
    locationIconView = null;
    loacitonLayoutView.setOnClickListener(null);
    loacitonLayoutView = null;
    mcommitBtnView.setOnClickListener(null);
    mcommitBtnView = null;
    addressFlagLayoutView.setOnClickListener(null);
    addressFlagLayoutView = null;

    this.target = null;
  }
}
