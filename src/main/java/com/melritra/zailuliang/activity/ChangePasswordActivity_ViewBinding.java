/*
 * Fills the two new-password fields and the account label of ChangePasswordActivity from the
 * layout by id. Lookup fails on a missing or wrongly typed view. unbind nulls the fields again and
 * throws if called a second time.
 */
package com.melritra.zailuliang.activity;

import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;

public class ChangePasswordActivity_ViewBinding<T extends ChangePasswordActivity> implements Unbinder {
  protected T target;

  public ChangePasswordActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.newOneEt = finder.findRequiredViewAsType(source, R.id.changepwd_newpwd_1, "field 'newOneEt'", EditText.class);
    target.newTwoEt = finder.findRequiredViewAsType(source, R.id.changepwd_newpwd_2, "field 'newTwoEt'", EditText.class);
    target.mAccountTv = finder.findRequiredViewAsType(source, R.id.changepwd_account, "field 'mAccountTv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.newOneEt = null;
    target.newTwoEt = null;
    target.mAccountTv = null;

    // Clearing target is what makes any later unbind call throw instead of clearing twice.
    this.target = null;
  }
}
