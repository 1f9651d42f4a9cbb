/*
 * Binds the login screen's views to a LoginAccountFragment, in the way ButterKnife does. The
 * constructor uses the Finder to look up each view by resource id in the source and stores it in a
 * field of the target. Eight of these views also get a debounced click listener, and every one of
 * those listeners forwards the clicked view to the fragment's widgetClick. unbind then clears the
 * fragment's fields and detaches those listeners. After that the binding is spent, and a second
 * unbind call throws.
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

public class LoginAccountFragment_ViewBinding<T extends LoginAccountFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind sets it to null, and its guard reads that null
   * as meaning the bindings are already cleared.
   */
  protected T target;

  /**
   * These view fields exist only so unbind can later remove the listeners. The qq, wx and
   * check_iv_ly views have no matching field on the fragment at all.
   */
  private View loginBtnView;

  private View phoneClearView;

  private View pwdClearView;

  private View forgetPassView;

  private View loginPasswordShowView;

  private View qqView;

  private View wxView;

  private View checkIvLyView;

  /**
   * The description strings passed to the Finder name the field and method being bound, so an
   * error about a missing or wrongly typed view points to the right member.
   */
  public LoginAccountFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.user_login_account_submit, "field 'mLoginBtn' and method 'widgetClick'");
    target.mLoginBtn = finder.castView(view, R.id.user_login_account_submit, "field 'mLoginBtn'", Button.class);
    loginBtnView = view;
    // The listener is anonymous and captures the final target parameter. Each clickable view
    // therefore holds a reference to the fragment until unbind detaches it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All eight listeners call this same method with the clicked view, so widgetClick has to
        // tell the sources apart from that view, for example by its id.
        target.widgetClick(v);
      }
    });
    target.mLoginInputPhoneNumberEt = finder.findRequiredViewAsType(source, R.id.user_login_account_accountnumber, "field 'mLoginInputPhoneNumberEt'", EditText.class);
    target.mLoginInputPwdEt = finder.findRequiredViewAsType(source, R.id.user_login_account_pwd, "field 'mLoginInputPwdEt'", EditText.class);
    view = finder.findRequiredView(source, R.id.user_login_account_accountnumber_clear, "field 'mPhoneClear' and method 'widgetClick'");
    target.mPhoneClear = finder.castView(view, R.id.user_login_account_accountnumber_clear, "field 'mPhoneClear'", ImageView.class);
    phoneClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.widgetClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.user_login_account_pwd_clear, "field 'mPwdClear' and method 'widgetClick'");
    target.mPwdClear = finder.castView(view, R.id.user_login_account_pwd_clear, "field 'mPwdClear'", ImageView.class);
    pwdClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.widgetClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.user_login_account_forgetpwd, "field 'mForgetPassTv' and method 'widgetClick'");
    target.mForgetPassTv = finder.castView(view, R.id.user_login_account_forgetpwd, "field 'mForgetPassTv'", TextView.class);
    forgetPassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.widgetClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.login_password_show_iv, "field 'mLoginPasswordShowIv' and method 'widgetClick'");
    target.mLoginPasswordShowIv = finder.castView(view, R.id.login_password_show_iv, "field 'mLoginPasswordShowIv'", ImageView.class);
    loginPasswordShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.widgetClick(v);
      }
    });
    target.privacyTv = finder.findRequiredViewAsType(source, R.id.privacy_tv, "field 'privacyTv'", TextView.class);
    // The check_iv view is only bound as a field here. Clicks are listened for on its container
    // check_iv_ly, bound further down.
    target.checkBox = finder.findRequiredViewAsType(source, R.id.check_iv, "field 'checkBox'", CheckBox.class);
    // This view and the next two are bound for click handling only. They get no fragment field, so
    // castView is not called for them.
    view = finder.findRequiredView(source, R.id.thrid_qq, "method 'widgetClick'");
    qqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.widgetClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.thrid_wx, "method 'widgetClick'");
    wxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.widgetClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.check_iv_ly, "method 'widgetClick'");
    checkIvLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.widgetClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Reading this.target into a local first lets the guard catch a repeated call before any field
    // is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLoginBtn = null;
    target.mLoginInputPhoneNumberEt = null;
    target.mLoginInputPwdEt = null;
    target.mPhoneClear = null;
    target.mPwdClear = null;
    target.mForgetPassTv = null;
    target.mLoginPasswordShowIv = null;
    target.privacyTv = null;
    target.checkBox = null;

    // Each listener is removed before its reference is dropped. Otherwise the views would keep the
    // captured fragment reachable through their listeners.
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
    phoneClearView.setOnClickListener(null);
    phoneClearView = null;
    pwdClearView.setOnClickListener(null);
    pwdClearView = null;
    forgetPassView.setOnClickListener(null);
    forgetPassView = null;
    loginPasswordShowView.setOnClickListener(null);
    loginPasswordShowView = null;
    qqView.setOnClickListener(null);
    qqView = null;
    wxView.setOnClickListener(null);
    wxView = null;
    checkIvLyView.setOnClickListener(null);
    checkIvLyView = null;

    // Done last, so an exception while clearing would leave target set rather than wrongly marking
    // the bindings as cleared.
    this.target = null;
  }
}
