/*
 * Binds the login fragment's views by id from a source object through a Finder, storing them in
 * the fragment's fields, and wires seven clickable views to the fragment's single widgetClick
 * handler. The constructor does all lookups and listener setup in one pass. It keeps each
 * clickable view here so that unbind can later detach the listeners. unbind then clears the
 * fragment's fields and the listeners, and may run only once per binding.
 */
package com.melritra.zailuliang.activity.user;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;

public class LoginPhoneFragment_ViewBinding<T extends LoginPhoneFragment> implements Unbinder {
  /**
   * Held until unbind; a null value marks these bindings as already cleared.
   */
  protected T target;

  /**
   * These view fields exist only so unbind can remove the click listeners. The two third-party
   * views and the checkbox layout are never stored on the target.
   */
  private View loginBtnView;

  private View phoneClearView;

  private View verClearView;

  private View verBtnView;

  private View qqView;

  private View wxView;

  private View checkIvLyView;

  public LoginPhoneFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The description string goes into the error reported when the id is absent or has the wrong
    // type, so lookup fails loudly instead of yielding null.
    view = finder.findRequiredView(source, R.id.user_login_phone_submit, "field 'mLoginBtn' and method 'widgetClick'");
    target.mLoginBtn = finder.castView(view, R.id.user_login_phone_submit, "field 'mLoginBtn'", Button.class);
    loginBtnView = view;
    // The debouncing listener suppresses rapid repeat clicks. Each listener passes the clicked
    // view on, so one widgetClick method serves all seven views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    // Views with no click handler are found and cast in a single step.
    target.mLoginInputPhoneNumberEt = finder.findRequiredViewAsType(source, R.id.user_login_phone_phonenumber, "field 'mLoginInputPhoneNumberEt'", EditText.class);
    target.mLoginVerEt = finder.findRequiredViewAsType(source, R.id.user_login_phone_verificationnumber, "field 'mLoginVerEt'", EditText.class);
    view = finder.findRequiredView(source, R.id.user_login_phone_phonenumber_clear, "field 'mPhoneClear' and method 'widgetClick'");
    target.mPhoneClear = finder.castView(view, R.id.user_login_phone_phonenumber_clear, "field 'mPhoneClear'", ImageView.class);
    phoneClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_login_phone_verificationnumber_clear, "field 'mVerClear' and method 'widgetClick'");
    target.mVerClear = finder.castView(view, R.id.user_login_phone_verificationnumber_clear, "field 'mVerClear'", ImageView.class);
    verClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_login_phone_getverificationbtn, "field 'mVerBtn' and method 'widgetClick'");
    target.mVerBtn = finder.castView(view, R.id.user_login_phone_getverificationbtn, "field 'mVerBtn'", Button.class);
    verBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    target.mTipTxt = finder.findRequiredViewAsType(source, R.id.user_login_phone_tip, "field 'mTipTxt'", TextView.class);
    target.privacyTv = finder.findRequiredViewAsType(source, R.id.privacy_tv, "field 'privacyTv'", TextView.class);
    target.checkBox = finder.findRequiredViewAsType(source, R.id.check_iv, "field 'checkBox'", CheckBox.class);
    // Bound only for its click, so no field on the target receives this view.
    view = finder.findRequiredView(source, R.id.thrid_qq, "method 'widgetClick'");
    qqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.thrid_wx, "method 'widgetClick'");
    wxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    // The checkbox's surrounding layout takes the clicks, not the checkbox itself, which is bound
    // only as a field above.
    view = finder.findRequiredView(source, R.id.check_iv_ly, "method 'widgetClick'");
    checkIvLyView = view;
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
    // A second unbind hits this check, because the target is nulled at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the fragment drop its view references once its views are destroyed.
    target.mLoginBtn = null;
    target.mLoginInputPhoneNumberEt = null;
    target.mLoginVerEt = null;
    target.mPhoneClear = null;
    target.mVerClear = null;
    target.mVerBtn = null;
    target.mTipTxt = null;
    target.privacyTv = null;
    target.checkBox = null;

    // Removing each listener drops the anonymous class's captured target, so the views no longer
    // keep the fragment reachable.
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
    phoneClearView.setOnClickListener(null);
    phoneClearView = null;
    verClearView.setOnClickListener(null);
    verClearView = null;
    verBtnView.setOnClickListener(null);
    verBtnView = null;
    qqView.setOnClickListener(null);
    qqView = null;
    wxView.setOnClickListener(null);
    wxView = null;
    checkIvLyView.setOnClickListener(null);
    checkIvLyView = null;

    // Cleared last, after every field and listener is released, so a repeat call fails at the
    // check above.
    this.target = null;
  }
}
