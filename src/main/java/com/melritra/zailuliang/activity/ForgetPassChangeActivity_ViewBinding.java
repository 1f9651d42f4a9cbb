/*
 * Looks up the header image, the progress image and both password fields in source, and stores
 * them in the activity's package-visible fields. unbind nulls those fields and its own target, so
 * a second unbind throws IllegalStateException.
 */
package com.melritra.zailuliang.activity;

import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;

public class ForgetPassChangeActivity_ViewBinding<T extends ForgetPassChangeActivity> implements Unbinder {
  protected T target;

  public ForgetPassChangeActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Required lookups fail at bind time if an id is missing or the view has another type. The
    // quoted text names the field in that error.
    target.mHeadIv = finder.findRequiredViewAsType(source, R.id.head_iv_bg, "field 'mHeadIv'", ImageView.class);
    target.mForgetProcessIv = finder.findRequiredViewAsType(source, R.id.forget_process_imagv, "field 'mForgetProcessIv'", ImageView.class);
    target.putPassWord = finder.findRequiredViewAsType(source, R.id.et_putPass, "field 'putPassWord'", EditText.class);
    target.putPassAgainWord = finder.findRequiredViewAsType(source, R.id.et_putPassAgain, "field 'putPassAgainWord'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHeadIv = null;
    target.mForgetProcessIv = null;
    target.putPassWord = null;
    target.putPassAgainWord = null;

    this.target = null;
  }
}
