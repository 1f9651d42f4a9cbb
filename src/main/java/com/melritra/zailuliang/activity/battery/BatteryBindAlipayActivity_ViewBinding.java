/*
 * Binds ten views of a BatteryBindAlipayActivity to its fields. Five of them send clicks to
 * onViewClicked through debouncing listeners. The constructor keeps a private reference to each of
 * those five so unbind can detach the listeners after nulling the target's fields. Lookups run in
 * order, and the first missing or mistyped view ends binding with an exception.
 */
package com.melritra.zailuliang.activity.battery;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;

public class BatteryBindAlipayActivity_ViewBinding<T extends BatteryBindAlipayActivity> implements Unbinder {
  protected T target;

  /**
   * One private copy per clickable view. unbind nulls the target's own fields first, so these
   * copies are what the listeners are removed through.
   */
  private View view_account_del_iv;

  private View view_name_del_iv;

  private View view_verification_del_iv;

  private View view_verification_get_tv;

  private View view_btn_tv;

  public BatteryBindAlipayActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Holds each clickable view between findRequiredView and castView, so one instance gets the
    // field, the copy and the listener.
    View view;
    target.mAccountEt = finder.findRequiredViewAsType(source, R.id.account_et, "field 'mAccountEt'", EditText.class);
    view = finder.findRequiredView(source, R.id.account_del_iv, "field 'mAccountDelIv' and method 'onViewClicked'");
    target.mAccountDelIv = finder.castView(view, R.id.account_del_iv, "field 'mAccountDelIv'", ImageView.class);
    view_account_del_iv = view;
    // All five listeners call onViewClicked with the clicked view, so that method must distinguish
    // them, for example by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mNameEt = finder.findRequiredViewAsType(source, R.id.name_et, "field 'mNameEt'", EditText.class);
    view = finder.findRequiredView(source, R.id.name_del_iv, "field 'mNameDelIv' and method 'onViewClicked'");
    target.mNameDelIv = finder.castView(view, R.id.name_del_iv, "field 'mNameDelIv'", ImageView.class);
    view_name_del_iv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mVerificationEt = finder.findRequiredViewAsType(source, R.id.verification_et, "field 'mVerificationEt'", EditText.class);
    view = finder.findRequiredView(source, R.id.verification_del_iv, "field 'mVerificationDelIv' and method 'onViewClicked'");
    target.mVerificationDelIv = finder.castView(view, R.id.verification_del_iv, "field 'mVerificationDelIv'", ImageView.class);
    view_verification_del_iv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.verification_get_tv, "field 'mVerificationGetTv' and method 'onViewClicked'");
    target.mVerificationGetTv = finder.castView(view, R.id.verification_get_tv, "field 'mVerificationGetTv'", TextView.class);
    view_verification_get_tv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_tv, "field 'mBtnTv' and method 'onViewClicked'");
    target.mBtnTv = finder.castView(view, R.id.btn_tv, "field 'mBtnTv'", TextView.class);
    view_btn_tv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mNumTv = finder.findRequiredViewAsType(source, R.id.num_tv, "field 'mNumTv'", TextView.class);
    // Bound as a plain View with no cast, so any view type with id edit_ll is accepted.
    target.mEditLl = finder.findRequiredView(source, R.id.edit_ll, "field 'mEditLl'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a second call before any view_ field, already null by then, is dereferenced.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAccountEt = null;
    target.mAccountDelIv = null;
    target.mNameEt = null;
    target.mNameDelIv = null;
    target.mVerificationEt = null;
    target.mVerificationDelIv = null;
    target.mVerificationGetTv = null;
    target.mBtnTv = null;
    target.mNumTv = null;
    target.mEditLl = null;

    // Detaching each listener removes the view's reference to target held by the anonymous
    // listener.
    view_account_del_iv.setOnClickListener(null);
    view_account_del_iv = null;
    view_name_del_iv.setOnClickListener(null);
    view_name_del_iv = null;
    view_verification_del_iv.setOnClickListener(null);
    view_verification_del_iv = null;
    view_verification_get_tv.setOnClickListener(null);
    view_verification_get_tv = null;
    view_btn_tv.setOnClickListener(null);
    view_btn_tv = null;

    // Marks the binding as cleared, so later unbind calls throw.
    this.target = null;
  }
}
