/*
 * Connects AccountSecurityActivity to its layout. The constructor finds each required view through
 * the Finder, fills the activity's button and text fields, and sends clicks on the phone, QQ,
 * WeChat and log-out views to its onClick. The clicked views are kept in fields so that unbind can
 * remove their listeners and clear every reference. unbind works once and throws if it is called
 * again.
 */
package com.melritra.zailuliang.activity.user;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;

public class AccountSecurityActivity_ViewBinding<T extends AccountSecurityActivity> implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  private View view2131303335;

  private View view2131303337;

  private View view2131303332;

  private View view2131303342;

  public AccountSecurityActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the description string names
    // the field and the method in that error.
    view = finder.findRequiredView(source, R.id.user_accountsecurity_qq_bind, "field 'mQQBindBtn' and method 'onClick'");
    target.mQQBindBtn = finder.castView(view, R.id.user_accountsecurity_qq_bind, "field 'mQQBindBtn'", Button.class);
    view2131303335 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a double tap does not start two flows.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.user_accountsecurity_wechat_bind, "field 'mWechatBindBtn' and method 'onClick'");
    target.mWechatBindBtn = finder.castView(view, R.id.user_accountsecurity_wechat_bind, "field 'mWechatBindBtn'", Button.class);
    view2131303337 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.user_accountsecurity_phone_bind, "field 'mPhoneBindBtn' and method 'onClick'");
    target.mPhoneBindBtn = finder.castView(view, R.id.user_accountsecurity_phone_bind, "field 'mPhoneBindBtn'", Button.class);
    view2131303332 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The phone number text has no click handler, so only its field is set.
    target.mPhoneBindNumberTv = finder.findRequiredViewAsType(source, R.id.user_accountsecurity_phone_bind_number, "field 'mPhoneBindNumberTv'", TextView.class);
    // The log-out view has no field in the activity; it is kept here only so that unbind can
    // detach its listener.
    view = finder.findRequiredView(source, R.id.user_log_out, "method 'onClick'");
    view2131303342 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this, any use of these fields in the activity finds null.
    target.mQQBindBtn = null;
    target.mWechatBindBtn = null;
    target.mPhoneBindBtn = null;
    target.mPhoneBindNumberTv = null;

    view2131303335.setOnClickListener(null);
    view2131303335 = null;
    view2131303337.setOnClickListener(null);
    view2131303337 = null;
    view2131303332.setOnClickListener(null);
    view2131303332 = null;
    view2131303342.setOnClickListener(null);
    view2131303342 = null;

    // Marks the binding as cleared so that a second unbind call throws.
    this.target = null;
  }
}
