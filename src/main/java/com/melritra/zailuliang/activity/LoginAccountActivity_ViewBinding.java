/*
 * Looks up the views of one screen by resource id in a layout source and stores them in fields of
 * an activity. The constructor does all the lookups, and eleven of those views get a click
 * listener that sends every click to the target's single widgetClick method. The constructor must
 * run first; after that, unbind may be called exactly once. Unbind clears every field it set,
 * removes each click listener it added, and then drops the target, so a second call throws.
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

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.google.android.material.tabs.TabLayout;
import com.melritra.zailuliang.R;

/**
 * T is any LoginAccountActivity subtype, so a subclass can reuse this binding. The subclass still
 * gets the fields and the widgetClick handler declared on the base type.
 */
public class LoginAccountActivity_ViewBinding<T extends LoginAccountActivity> implements Unbinder {
  /**
   * Holds the activity being bound until unbind runs. After that it is null, and unbind uses that
   * null to detect a repeated call.
   */
  protected T target;

  /**
   * Each bound...View field keeps one view that got a click listener, so unbind can later detach
   * that listener. The field is kept even when the same view is also stored on the target, because
   * unbind nulls the target's fields first.
   */
  private View boundLoginLeftIvView;

  private View boundLoginRightMainView;

  private View boundRegisterLeftIvView;

  private View boundRegisterRightMainView;

  private View boundLoginPasswordShowIvView;

  private View boundLoginPasswordShow2IvView;

  private View boundVerificationCodeBtnView;

  private View boundServeInfoTvView;

  private View boundSubmitYesBtnView;

  private View boundVerificationCodeMMSView;

  private View boundVerificationCodeVoiceView;

  /**
   * Finder hides whether source is an activity or a view. Every lookup here is a required one, so
   * a missing id fails at bind time instead of leaving a null field, and the quoted description
   * names the field or method in the error.
   */
  public LoginAccountActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Reused for each view that needs both a field and a click listener. Each time, it is
    // overwritten before use.
    View view;
    target.mainView = finder.findRequiredView(source, R.id.main1, "field 'mainView'");
    target.mLoginTitleBarView = finder.findRequiredView(source, R.id.base_titlebar_main_login, "field 'mLoginTitleBarView'");
    target.mLoginTitleBarStatusView = finder.findRequiredView(source, R.id.base_titlebar_main_login_status, "field 'mLoginTitleBarStatusView'");
    // The description names both the field and the widgetClick method, so a missing id points at
    // both places that depend on it.
    view = finder.findRequiredView(source, R.id.base_titlebar_left_icon_login, "field 'mLoginLeftIv' and method 'widgetClick'");
    // castView reuses the view just found instead of searching again. It fails with the field's
    // description if the view is not an ImageView.
    target.mLoginLeftIv = finder.castView(view, R.id.base_titlebar_left_icon_login, "field 'mLoginLeftIv'", ImageView.class);
    boundLoginLeftIvView = view;
    // ButterKnife's debouncing listener drops a second click that arrives before it has re-enabled
    // itself, so quick double taps do not reach widgetClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All eleven listeners call this same method with the clicked view. widgetClick therefore
        // has to tell the buttons apart itself, for example by the view's id.
        target.widgetClick(clickedView);
      }
    });
    target.mLoginTitleTv = finder.findRequiredViewAsType(source, R.id.base_titlebar_center_txt_login, "field 'mLoginTitleTv'", TextView.class);
    target.mLoginRightTv = finder.findRequiredViewAsType(source, R.id.base_titlebar_right_txt_login, "field 'mLoginRightTv'", TextView.class);
    // No castView here: the found View is assigned as is, so the target field only needs to accept
    // a plain View.
    view = finder.findRequiredView(source, R.id.base_titlebar_right_main_login, "field 'mLoginRightMain' and method 'widgetClick'");
    target.mLoginRightMain = view;
    boundLoginRightMainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.widgetClick(clickedView);
      }
    });
    target.titleBarLoginLineView = finder.findRequiredView(source, R.id.base_titlebar_lineview_login, "field 'titleBarLoginLineView'");
    target.mHeadShowBg = finder.findRequiredViewAsType(source, R.id.user_login_main_ad, "field 'mHeadShowBg'", ImageView.class);
    target.mTitleTab = finder.findRequiredViewAsType(source, R.id.user_login_main_tab, "field 'mTitleTab'", TabLayout.class);
    target.mDeliveryPager = finder.findRequiredViewAsType(source, R.id.user_login_main_viewpager, "field 'mDeliveryPager'", ViewPager.class);
    // A second root container, main2, is bound the same way as main1. The views for both sections
    // must be inside the one source.
    target.mainView2 = finder.findRequiredView(source, R.id.main2, "field 'mainView2'");
    target.mRegisterTitleBarView = finder.findRequiredView(source, R.id.base_titlebar_main_register, "field 'mRegisterTitleBarView'");
    view = finder.findRequiredView(source, R.id.base_titlebar_left_icon_register, "field 'mRegisterLeftIv' and method 'widgetClick'");
    target.mRegisterLeftIv = finder.castView(view, R.id.base_titlebar_left_icon_register, "field 'mRegisterLeftIv'", ImageView.class);
    boundRegisterLeftIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.widgetClick(clickedView);
      }
    });
    target.mRegisterTitleTv = finder.findRequiredViewAsType(source, R.id.base_titlebar_center_txt_register, "field 'mRegisterTitleTv'", TextView.class);
    target.mRegisterRightTv = finder.findRequiredViewAsType(source, R.id.base_titlebar_right_txt_register, "field 'mRegisterRightTv'", TextView.class);
    view = finder.findRequiredView(source, R.id.base_titlebar_right_main_register, "field 'mRegisterRightMain' and method 'widgetClick'");
    target.mRegisterRightMain = view;
    boundRegisterRightMainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.widgetClick(clickedView);
      }
    });
    target.titleBarRegisterLineView = finder.findRequiredView(source, R.id.base_titlebar_lineview_register, "field 'titleBarRegisterLineView'");
    target.mRegisterInputNumber = finder.findRequiredViewAsType(source, R.id.registerInputNumber, "field 'mRegisterInputNumber'", EditText.class);
    target.mRegitsInputYz = finder.findRequiredViewAsType(source, R.id.regitsInputYz, "field 'mRegitsInputYz'", EditText.class);
    target.mRegitsInputPass = finder.findRequiredViewAsType(source, R.id.regitsInputPass, "field 'mRegitsInputPass'", EditText.class);
    view = finder.findRequiredView(source, R.id.login_password_show_iv, "field 'mLoginPasswordShowIv' and method 'widgetClick'");
    target.mLoginPasswordShowIv = finder.castView(view, R.id.login_password_show_iv, "field 'mLoginPasswordShowIv'", ImageView.class);
    boundLoginPasswordShowIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.widgetClick(clickedView);
      }
    });
    // The confirmation field is bound between the two show-password icons, but lookup order does
    // not matter. Each required lookup is independent and only depends on its id being present.
    target.mRegitsInputAgainPass = finder.findRequiredViewAsType(source, R.id.regitsInputAgainPass, "field 'mRegitsInputAgainPass'", EditText.class);
    view = finder.findRequiredView(source, R.id.login_password_show2_iv, "field 'mLoginPasswordShow2Iv' and method 'widgetClick'");
    target.mLoginPasswordShow2Iv = finder.castView(view, R.id.login_password_show2_iv, "field 'mLoginPasswordShow2Iv'", ImageView.class);
    boundLoginPasswordShow2IvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.widgetClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_verification_code, "field 'mVerificationCodeBtn' and method 'widgetClick'");
    target.mVerificationCodeBtn = finder.castView(view, R.id.btn_verification_code, "field 'mVerificationCodeBtn'", Button.class);
    boundVerificationCodeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.widgetClick(clickedView);
      }
    });
    // The check box gets a field but no click listener, so its state does not pass through
    // widgetClick.
    target.mServiceCheckBox = finder.findRequiredViewAsType(source, R.id.check_iv, "field 'mServiceCheckBox'", CheckBox.class);
    view = finder.findRequiredView(source, R.id.serve_info_tv, "field 'mServeInfoTv' and method 'widgetClick'");
    target.mServeInfoTv = finder.castView(view, R.id.serve_info_tv, "field 'mServeInfoTv'", TextView.class);
    boundServeInfoTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.widgetClick(clickedView);
      }
    });
    target.mRegisterHeadShowBg = finder.findRequiredViewAsType(source, R.id.head_show_bg, "field 'mRegisterHeadShowBg'", ImageView.class);
    view = finder.findRequiredView(source, R.id.submit_yes_bt, "field 'mSubmitYesBtn' and method 'widgetClick'");
    target.mSubmitYesBtn = finder.castView(view, R.id.submit_yes_bt, "field 'mSubmitYesBtn'", Button.class);
    boundSubmitYesBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.widgetClick(clickedView);
      }
    });
    target.mCodeLy = finder.findRequiredViewAsType(source, R.id.register_code_ly, "field 'mCodeLy'", RelativeLayout.class);
    target.mVerificationCodeLy = finder.findRequiredViewAsType(source, R.id.btn_verification_code_ly, "field 'mVerificationCodeLy'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.btn_verification_code_mms, "field 'mVerificationCodeMMS' and method 'widgetClick'");
    target.mVerificationCodeMMS = finder.castView(view, R.id.btn_verification_code_mms, "field 'mVerificationCodeMMS'", LinearLayout.class);
    boundVerificationCodeMMSView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.widgetClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_verification_code_voice, "field 'mVerificationCodeVoice' and method 'widgetClick'");
    target.mVerificationCodeVoice = finder.castView(view, R.id.btn_verification_code_voice, "field 'mVerificationCodeVoice'", LinearLayout.class);
    boundVerificationCodeVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.widgetClick(clickedView);
      }
    });
    // These last two lookups have no listener. When this constructor returns, every field that
    // unbind later nulls has been filled.
    target.mRCodeLy = finder.findRequiredViewAsType(source, R.id.register_rcode_ly, "field 'mRCodeLy'", RelativeLayout.class);
    target.mRegitsRcode = finder.findRequiredViewAsType(source, R.id.regitsrcode, "field 'mRegitsRcode'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws instead of silently doing nothing. Callers must
    // make sure it runs only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each view field means the activity no longer refers to its views after unbinding.
    // All 35 fields set in the constructor are cleared here.
    target.mainView = null;
    target.mLoginTitleBarView = null;
    target.mLoginTitleBarStatusView = null;
    target.mLoginLeftIv = null;
    target.mLoginTitleTv = null;
    target.mLoginRightTv = null;
    target.mLoginRightMain = null;
    target.titleBarLoginLineView = null;
    target.mHeadShowBg = null;
    target.mTitleTab = null;
    target.mDeliveryPager = null;
    target.mainView2 = null;
    target.mRegisterTitleBarView = null;
    target.mRegisterLeftIv = null;
    target.mRegisterTitleTv = null;
    target.mRegisterRightTv = null;
    target.mRegisterRightMain = null;
    target.titleBarRegisterLineView = null;
    target.mRegisterInputNumber = null;
    target.mRegitsInputYz = null;
    target.mRegitsInputPass = null;
    target.mLoginPasswordShowIv = null;
    target.mRegitsInputAgainPass = null;
    target.mLoginPasswordShow2Iv = null;
    target.mVerificationCodeBtn = null;
    target.mServiceCheckBox = null;
    target.mServeInfoTv = null;
    target.mRegisterHeadShowBg = null;
    target.mSubmitYesBtn = null;
    target.mCodeLy = null;
    target.mVerificationCodeLy = null;
    target.mVerificationCodeMMS = null;
    target.mVerificationCodeVoice = null;
    target.mRCodeLy = null;
    target.mRegitsRcode = null;

    // Each listener is an anonymous class that captures target, so the view could reach the
    // activity through it. Removing the listener must happen before the field is nulled, or the
    // next line would have no view to call on.
    boundLoginLeftIvView.setOnClickListener(null);
    boundLoginLeftIvView = null;
    boundLoginRightMainView.setOnClickListener(null);
    boundLoginRightMainView = null;
    boundRegisterLeftIvView.setOnClickListener(null);
    boundRegisterLeftIvView = null;
    boundRegisterRightMainView.setOnClickListener(null);
    boundRegisterRightMainView = null;
    boundLoginPasswordShowIvView.setOnClickListener(null);
    boundLoginPasswordShowIvView = null;
    boundLoginPasswordShow2IvView.setOnClickListener(null);
    boundLoginPasswordShow2IvView = null;
    boundVerificationCodeBtnView.setOnClickListener(null);
    boundVerificationCodeBtnView = null;
    boundServeInfoTvView.setOnClickListener(null);
    boundServeInfoTvView = null;
    boundSubmitYesBtnView.setOnClickListener(null);
    boundSubmitYesBtnView = null;
    boundVerificationCodeMMSView.setOnClickListener(null);
    boundVerificationCodeMMSView = null;
    boundVerificationCodeVoiceView.setOnClickListener(null);
    boundVerificationCodeVoiceView = null;

    // Cleared last, after all listeners are gone. This is what makes any later unbind call throw
    // IllegalStateException.
    this.target = null;
  }
}
