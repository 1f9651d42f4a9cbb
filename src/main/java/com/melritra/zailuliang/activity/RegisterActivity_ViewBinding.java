/*
 * Wires RegisterActivity's layout to its view fields. The constructor looks up each view by id,
 * casts it and assigns it to the target field, and gives five of those views a click listener that
 * calls widgetClick. The returned Unbinder keeps those clickable views so that unbind can detach
 * their listeners. unbind clears every target field and then drops the target, which makes a
 * second unbind throw.
 */
package com.melritra.zailuliang.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;

public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
  /**
   * unbind sets this to null, after which a second unbind call is refused.
   */
  protected T target;

  /**
   * Kept only so that unbind can remove the click listener.
   */
  private View mVerificationCodeBtnView;

  private View mServeInfoTvView;

  private View mSubmitYesBtnView;

  private View mVerificationCodeMMSView;

  private View mVerificationCodeVoiceView;

  public RegisterActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredViewAsType looks up and casts in one step. It throws if the view is missing or
    // of the wrong type, and the message names the field.
    target.mRegisterInputNumber = finder.findRequiredViewAsType(source, R.id.registerInputNumber, "field 'mRegisterInputNumber'", EditText.class);
    target.mRegitsInputYz = finder.findRequiredViewAsType(source, R.id.regitsInputYz, "field 'mRegitsInputYz'", EditText.class);
    target.mRegitsInputPass = finder.findRequiredViewAsType(source, R.id.regitsInputPass, "field 'mRegitsInputPass'", EditText.class);
    target.mRegitsInputAgainPass = finder.findRequiredViewAsType(source, R.id.regitsInputAgainPass, "field 'mRegitsInputAgainPass'", EditText.class);
    // Each clickable view is first found as a plain View and kept in a field for unbind, then cast
    // for the target field.
    view = finder.findRequiredView(source, R.id.btn_verification_code, "field 'mVerificationCodeBtn' and method 'widgetClick'");
    target.mVerificationCodeBtn = finder.castView(view, R.id.btn_verification_code, "field 'mVerificationCodeBtn'", Button.class);
    mVerificationCodeBtnView = view;
    // DebouncingOnClickListener drops further clicks until it re-enables itself on the next
    // main-thread post, so one tap reaches widgetClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    target.mServiceCheckBox = finder.findRequiredViewAsType(source, R.id.check_iv, "field 'mServiceCheckBox'", CheckBox.class);
    view = finder.findRequiredView(source, R.id.serve_info_tv, "field 'mServeInfoTv' and method 'widgetClick'");
    target.mServeInfoTv = finder.castView(view, R.id.serve_info_tv, "field 'mServeInfoTv'", TextView.class);
    mServeInfoTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    target.mHeadShowBg = finder.findRequiredViewAsType(source, R.id.head_show_bg, "field 'mHeadShowBg'", ImageView.class);
    view = finder.findRequiredView(source, R.id.submit_yes_bt, "field 'mSubmitYesBtn' and method 'widgetClick'");
    target.mSubmitYesBtn = finder.castView(view, R.id.submit_yes_bt, "field 'mSubmitYesBtn'", Button.class);
    mSubmitYesBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    // These two rows get no listener; RegisterActivity only changes their visibility.
    target.mCodeLy = finder.findRequiredViewAsType(source, R.id.register_code_ly, "field 'mCodeLy'", RelativeLayout.class);
    target.mVerificationCodeLy = finder.findRequiredViewAsType(source, R.id.btn_verification_code_ly, "field 'mVerificationCodeLy'", LinearLayout.class);
    // Both delivery options are LinearLayouts, but their clicks still reach widgetClick, which
    // tells them apart by id.
    view = finder.findRequiredView(source, R.id.btn_verification_code_mms, "field 'mVerificationCodeMMS' and method 'widgetClick'");
    target.mVerificationCodeMMS = finder.castView(view, R.id.btn_verification_code_mms, "field 'mVerificationCodeMMS'", LinearLayout.class);
    mVerificationCodeMMSView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_verification_code_voice, "field 'mVerificationCodeVoice' and method 'widgetClick'");
    target.mVerificationCodeVoice = finder.castView(view, R.id.btn_verification_code_voice, "field 'mVerificationCodeVoice'", LinearLayout.class);
    mVerificationCodeVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    target.mRCodeLy = finder.findRequiredViewAsType(source, R.id.register_rcode_ly, "field 'mRCodeLy'", RelativeLayout.class);
    target.mRegitsRcode = finder.findRequiredViewAsType(source, R.id.regitsrcode, "field 'mRegitsRcode'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind after target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Fields are nulled before the listeners are removed, and the activity's TimeCount checks for
    // this null.
    target.mRegisterInputNumber = null;
    target.mRegitsInputYz = null;
    target.mRegitsInputPass = null;
    target.mRegitsInputAgainPass = null;
    target.mVerificationCodeBtn = null;
    target.mServiceCheckBox = null;
    target.mServeInfoTv = null;
    target.mHeadShowBg = null;
    target.mSubmitYesBtn = null;
    target.mCodeLy = null;
    target.mVerificationCodeLy = null;
    target.mVerificationCodeMMS = null;
    target.mVerificationCodeVoice = null;
    target.mRCodeLy = null;
    target.mRegitsRcode = null;

    // Removing each listener depends on its stored view having been set by the constructor.
    mVerificationCodeBtnView.setOnClickListener(null);
    mVerificationCodeBtnView = null;
    mServeInfoTvView.setOnClickListener(null);
    mServeInfoTvView = null;
    mSubmitYesBtnView.setOnClickListener(null);
    mSubmitYesBtnView = null;
    mVerificationCodeMMSView.setOnClickListener(null);
    mVerificationCodeMMSView = null;
    mVerificationCodeVoiceView.setOnClickListener(null);
    mVerificationCodeVoiceView = null;

    // Clearing target last is what makes any later unbind throw.
    this.target = null;
  }
}
