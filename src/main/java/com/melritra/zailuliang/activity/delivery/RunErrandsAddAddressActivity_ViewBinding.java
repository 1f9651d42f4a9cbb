/*
 * Connects the add-address activity's fields to views in its layout, sends clicks on four views to
 * its handler methods, and undoes all of this in unbind. The constructor looks up each view in
 * source through the finder and stores it on the target. It also keeps each clickable view in a
 * private field so its listener can be removed later. unbind may run only once after construction:
 * it nulls the target's fields, detaches the listeners and drops the target reference.
 */
package com.melritra.zailuliang.activity.delivery;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;

public class RunErrandsAddAddressActivity_ViewBinding<T extends RunErrandsAddAddressActivity> implements Unbinder {
  protected T target;

  /**
   * The clickable views are held here as well as on the target so that unbind can still reach them
   * to remove listeners after the target's fields have been nulled.
   */
  private View addressTvView;

  private View submitTvView;

  private View saveFlagLyView;

  private View saveFlagCbView;

  /**
   * Each findRequired call throws if its id is not in source, and the quoted text names the field
   * or method in the error; target is final so the anonymous listeners below can capture it.
   */
  public RunErrandsAddAddressActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mNameEt = finder.findRequiredViewAsType(source, R.id.name_et, "field 'mNameEt'", EditText.class);
    target.mNameClear = finder.findRequiredViewAsType(source, R.id.name_et_clear, "field 'mNameClear'", ImageView.class);
    target.mPhoneEt = finder.findRequiredViewAsType(source, R.id.phone_et, "field 'mPhoneEt'", AutoCompleteTextView.class);
    target.mPhoneClear = finder.findRequiredViewAsType(source, R.id.phone_et_clear, "field 'mPhoneClear'", ImageView.class);
    target.mAddressTypeTv = finder.findRequiredViewAsType(source, R.id.address_type_tv, "field 'mAddressTypeTv'", TextView.class);
    // address_tv is fetched once as a plain View, so the same instance is both cast into
    // mAddressTv and given the onAddress listener.
    view = finder.findRequiredView(source, R.id.address_tv, "field 'mAddressTv' and method 'onAddress'");
    target.mAddressTv = finder.castView(view, R.id.address_tv, "field 'mAddressTv'", TextView.class);
    addressTvView = view;
    // ButterKnife's debouncing listener ignores a click that arrives too soon after the previous
    // one, so a quick double tap calls onAddress once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddress();
      }
    });
    target.mDetailEt = finder.findRequiredViewAsType(source, R.id.detail_et, "field 'mDetailEt'", EditText.class);
    target.mDetailClear = finder.findRequiredViewAsType(source, R.id.detail_et_clear, "field 'mDetailClear'", ImageView.class);
    view = finder.findRequiredView(source, R.id.submit_tv, "field 'mSubmitTv' and method 'onViewClicked'");
    target.mSubmitTv = finder.castView(view, R.id.submit_tv, "field 'mSubmitTv'", TextView.class);
    submitTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.sdDetailaddressEt = finder.findRequiredViewAsType(source, R.id.address_tv_sd, "field 'sdDetailaddressEt'", EditText.class);
    target.loacitonLayout = finder.findRequiredViewAsType(source, R.id.rl_loaciton, "field 'loacitonLayout'", RelativeLayout.class);
    target.sdLoacitonLayout = finder.findRequiredViewAsType(source, R.id.rl_loaciton_sd, "field 'sdLoacitonLayout'", RelativeLayout.class);
    // saveFlagLy is stored as a plain View without a cast, since the target field takes any view.
    view = finder.findRequiredView(source, R.id.address_saveflag_ly, "field 'saveFlagLy' and method 'onChangeSaveFlag'");
    target.saveFlagLy = view;
    saveFlagLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangeSaveFlag(p0);
      }
    });
    // The row and its checkbox both call onChangeSaveFlag with the tapped view, so that one
    // handler serves both and can tell which of them fired.
    view = finder.findRequiredView(source, R.id.address_saveflag_checkbox, "field 'saveFlagCB' and method 'onChangeSaveFlag'");
    target.saveFlagCB = finder.castView(view, R.id.address_saveflag_checkbox, "field 'saveFlagCB'", CheckBox.class);
    saveFlagCbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangeSaveFlag(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws here, because the first one cleared target, instead of failing
    // on the already-nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mNameEt = null;
    target.mNameClear = null;
    target.mPhoneEt = null;
    target.mPhoneClear = null;
    target.mAddressTypeTv = null;
    target.mAddressTv = null;
    target.mDetailEt = null;
    target.mDetailClear = null;
    target.mSubmitTv = null;
    target.sdDetailaddressEt = null;
    target.loacitonLayout = null;
    target.sdLoacitonLayout = null;
    target.saveFlagLy = null;
    target.saveFlagCB = null;

    // Listeners are removed before the references are dropped, because each anonymous listener
    // holds target and would otherwise keep the activity reachable from its view.
    addressTvView.setOnClickListener(null);
    addressTvView = null;
    submitTvView.setOnClickListener(null);
    submitTvView = null;
    saveFlagLyView.setOnClickListener(null);
    saveFlagLyView = null;
    saveFlagCbView.setOnClickListener(null);
    saveFlagCbView = null;

    // Clearing target is what the check at the top of unbind relies on to detect a repeated call.
    this.target = null;
  }
}
