/*
 * Connects BindPhoneActivity's views. The constructor looks up each required id in source, casts
 * the view to its field type and stores it on the target. It also attaches debounced click
 * listeners, all of which call widgetClick, and widgetClick tells the views apart by their id.
 * unbind reverses all of this by nulling the fields and removing the listeners.
 */
package com.melritra.zailuliang.activity.user;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;

public class BindPhoneActivity_ViewBinding<T extends BindPhoneActivity> implements Unbinder {
  protected T target;

  /**
   * The three clickable views are kept here so that unbind can remove their listeners.
   */
  private View view2131296763;

  private View view2131302213;

  private View view2131301680;

  public BindPhoneActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type fails here, when binding, instead of leaving a null
    // field to fail later.
    target.mRegisterInputNumber = finder.findRequiredViewAsType(source, R.id.registerInputNumber, "field 'mRegisterInputNumber'", EditText.class);
    target.mRegitsInputYz = finder.findRequiredViewAsType(source, R.id.regitsInputYz, "field 'mRegitsInputYz'", EditText.class);
    view = finder.findRequiredView(source, R.id.btn_verification_code, "field 'mVerificationCodeBtn' and method 'widgetClick'");
    target.mVerificationCodeBtn = finder.castView(view, R.id.btn_verification_code, "field 'mVerificationCodeBtn'", Button.class);
    view2131296763 = view;
    // DebouncingOnClickListener drops rapid repeated clicks, so a quick double tap on the code or
    // submit button calls widgetClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.submit_yes_bt, "field 'mSubmitYesBtn' and method 'widgetClick'");
    target.mSubmitYesBtn = finder.castView(view, R.id.submit_yes_bt, "field 'mSubmitYesBtn'", Button.class);
    view2131302213 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    target.mServiceCheckBox = finder.findRequiredViewAsType(source, R.id.check_iv, "field 'mServiceCheckBox'", CheckBox.class);
    view = finder.findRequiredView(source, R.id.serve_info_tv, "field 'mServeInfoTv' and method 'widgetClick'");
    target.mServeInfoTv = finder.castView(view, R.id.serve_info_tv, "field 'mServeInfoTv'", TextView.class);
    view2131301680 = view;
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
    // A second call to unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRegisterInputNumber = null;
    target.mRegitsInputYz = null;
    target.mVerificationCodeBtn = null;
    target.mSubmitYesBtn = null;
    target.mServiceCheckBox = null;
    target.mServeInfoTv = null;

    view2131296763.setOnClickListener(null);
    view2131296763 = null;
    view2131302213.setOnClickListener(null);
    view2131302213 = null;
    view2131301680.setOnClickListener(null);
    view2131301680 = null;

    this.target = null;
  }
}
