/*
 * Connects the change-phone-number screen's views to fields of its activity and routes their
 * clicks to one handler. The constructor looks up each view by id in source, casts it to the
 * field's type and stores it on target. Four of those views, the code text, the commit button and
 * the two verification-code layouts, also get listeners that all call target.widgetClick, and are
 * kept here as well. unbind must run once; after it, the activity's view fields are null and those
 * four listeners are removed.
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

public class ChangePhoneNumberActivity_ViewBinding<T extends ChangePhoneNumberActivity> implements Unbinder {
  /**
   * Becomes null after unbind, so a second unbind sees null and throws.
   */
  protected T target;

  /**
   * Kept only so unbind can remove this view's click listener; the same holds for the three view
   * fields below.
   */
  private View codeTvView;

  private View commitBtnView;

  private View mmsView;

  private View voiceView;

  public ChangePhoneNumberActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // The text argument appears only in the error raised when the id is missing or the view has
    // another type, so it names the field being bound.
    target.mPhoneEt = finder.findRequiredViewAsType(source, R.id.et_putPhone, "field 'mPhoneEt'", EditText.class);
    target.mCodeEt = finder.findRequiredViewAsType(source, R.id.et_validateCode, "field 'mCodeEt'", EditText.class);
    View view = finder.findRequiredView(source, R.id.code_tv, "field 'mCodeTv' and method 'widgetClick'");
    target.mCodeTv = finder.castView(view, R.id.code_tv, "field 'mCodeTv'", TextView.class);
    codeTvView = view;
    // The debouncing listener lets a quick double tap reach widgetClick once. All four clickable
    // views share this handler, so widgetClick must tell them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    target.mHeadIv = finder.findRequiredViewAsType(source, R.id.ad_iv_bg, "field 'mHeadIv'", ImageView.class);
    View view2 = finder.findRequiredView(source, R.id.btn_changephone, "field 'commitBtn' and method 'widgetClick'");
    target.commitBtn = finder.castView(view2, R.id.btn_changephone, "field 'commitBtn'", TextView.class);
    commitBtnView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    View view3 = finder.findRequiredView(source, R.id.btn_verification_code_mms, "field 'mVerificationCodeMMS' and method 'widgetClick'");
    target.mVerificationCodeMMS = finder.castView(view3, R.id.btn_verification_code_mms, "field 'mVerificationCodeMMS'", LinearLayout.class);
    mmsView = view3;
    view3.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    View view4 = finder.findRequiredView(source, R.id.btn_verification_code_voice, "field 'mVerificationCodeVoice' and method 'widgetClick'");
    target.mVerificationCodeVoice = finder.castView(view4, R.id.btn_verification_code_voice, "field 'mVerificationCodeVoice'", LinearLayout.class);
    voiceView = view4;
    view4.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    // Bound for reading only: unlike the views above, this layout gets no click listener.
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
    target.commitBtn = null;
    target.mVerificationCodeMMS = null;
    target.mVerificationCodeVoice = null;
    target.mVerificationCodeLy = null;

    // Removing each listener drops the anonymous object that holds target, so the views no longer
    // reach the activity after unbind.
    codeTvView.setOnClickListener(null);
    codeTvView = null;
    commitBtnView.setOnClickListener(null);
    commitBtnView = null;
    mmsView.setOnClickListener(null);
    mmsView = null;
    voiceView.setOnClickListener(null);
    voiceView = null;

    this.target = null;
  }
}
