/*
 * Connects ForgetPassWrodActivity to its layout. It stores eight views from source in the
 * activity's fields and routes clicks on code_tv and on the message and voice buttons to
 * target.onClick. The three clickable views are also kept here so unbind can detach their
 * listeners. unbind nulls the activity fields, then its own references, and throws
 * IllegalStateException if run twice.
 */
package com.melritra.zailuliang.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;

public class ForgetPassWrodActivity_ViewBinding<T extends ForgetPassWrodActivity> implements Unbinder {
  protected T target;

  /**
   * These three views are needed only by unbind, to remove the listeners.
   */
  private View codeTvView;
  private View mmsView;
  private View voiceView;

  /**
   * target is final so the anonymous listeners below can capture it.
   */
  public ForgetPassWrodActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mPhoneEt = finder.findRequiredViewAsType(source, R.id.et_putPhone, "field 'mPhoneEt'", EditText.class);
    target.mCodeEt = finder.findRequiredViewAsType(source, R.id.et_validateCode, "field 'mCodeEt'", EditText.class);
    // One lookup serves both the field and the listener: findRequiredView fetches the view, and
    // castView checks that it is a TextView.
    view = finder.findRequiredView(source, R.id.code_tv, "field 'mCodeTv' and method 'onClick'");
    target.mCodeTv = finder.castView(view, R.id.code_tv, "field 'mCodeTv'", TextView.class);
    codeTvView = view;
    // DebouncingOnClickListener drops extra taps that arrive before it re-enables itself, which
    // limits duplicate code requests from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The header image is taken from ad_iv_bg, a different id from the header in the change
    // screen's binding.
    target.mHeadIv = finder.findRequiredViewAsType(source, R.id.ad_iv_bg, "field 'mHeadIv'", ImageView.class);
    target.mForgetProcessIv = finder.findRequiredViewAsType(source, R.id.forget_process_imagv, "field 'mForgetProcessIv'", ImageView.class);
    view = finder.findRequiredView(source, R.id.btn_verification_code_mms, "field 'mVerificationCodeMMS' and method 'onClick'");
    target.mVerificationCodeMMS = finder.castView(view, R.id.btn_verification_code_mms, "field 'mVerificationCodeMMS'", LinearLayout.class);
    mmsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_verification_code_voice, "field 'mVerificationCodeVoice' and method 'onClick'");
    target.mVerificationCodeVoice = finder.castView(view, R.id.btn_verification_code_voice, "field 'mVerificationCodeVoice'", LinearLayout.class);
    voiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Looked up without a listener. The activity only changes its visibility.
    target.mVerificationCodeLy = finder.findRequiredViewAsType(source, R.id.btn_verification_code_ly, "field 'mVerificationCodeLy'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPhoneEt = null;
    target.mCodeEt = null;
    target.mCodeTv = null;
    target.mHeadIv = null;
    target.mForgetProcessIv = null;
    target.mVerificationCodeMMS = null;
    target.mVerificationCodeVoice = null;
    target.mVerificationCodeLy = null;

    // Listeners are removed before the references are dropped, so the views no longer hold the
    // target through them after unbinding.
    codeTvView.setOnClickListener(null);
    codeTvView = null;
    mmsView.setOnClickListener(null);
    mmsView = null;
    voiceView.setOnClickListener(null);
    voiceView = null;

    this.target = null;
  }
}
