/*
 * Looks up each view of RecruitEtpRementNoFragment in the source by resource id, stores it in the
 * matching fragment field, and wires the submit button and the call-phone layout to their click
 * methods through debouncing listeners. The two clicked views are also kept here so that unbind
 * can detach their listeners. Unbinding sets every field it assigned to null, then the target, so
 * a second call throws.
 */
package com.melritra.zailuliang.activity.recruit;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.IListView;

public class RecruitEtpRementNoFragment_ViewBinding<T extends RecruitEtpRementNoFragment> implements Unbinder {
  /**
   * Set to null at the end of unbind; a null target is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * The fragment has no field for the call-phone layout, so this reference is how unbind reaches
   * it to remove its listener.
   */
  private View etpRementCallphoneLayoutView;

  private View etpRementSubmitBtnView;

  public RecruitEtpRementNoFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // A required lookup fails when the view is absent or of another type, and the description
    // string names the field or method in that error.
    target.etpRementTopIv = finder.findRequiredViewAsType(source, R.id.recruit_etp_rement_top_iv, "field 'etpRementTopIv'", ImageView.class);
    target.etpRementSetMealLv = finder.findRequiredViewAsType(source, R.id.recruit_etp_rement_setmeal_lv, "field 'etpRementSetMealLv'", IListView.class);
    view = finder.findRequiredView(source, R.id.recruit_etp_rement_submit_btn, "field 'etpRementSubmitBtn' and method 'etpRementSubmitClick'");
    target.etpRementSubmitBtn = finder.castView(view, R.id.recruit_etp_rement_submit_btn, "field 'etpRementSubmitBtn'", Button.class);
    etpRementSubmitBtnView = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a quick double
    // tap does not start two submit checks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.etpRementSubmitClick();
      }
    });
    target.etpRementCallPhoneTv = finder.findRequiredViewAsType(source, R.id.recruit_etp_rement_callphone_tv, "field 'etpRementCallPhoneTv'", TextView.class);
    target.etpRementEdit = finder.findRequiredViewAsType(source, R.id.recruit_etp_rement_edit, "field 'etpRementEdit'", EditText.class);
    target.etpRementPhoneEdit = finder.findRequiredViewAsType(source, R.id.recruit_etp_rement_phone_edit, "field 'etpRementPhoneEdit'", EditText.class);
    target.etpRementCompanyEdit = finder.findRequiredViewAsType(source, R.id.recruit_etp_rement_company_edit, "field 'etpRementCompanyEdit'", EditText.class);
    target.recruitEnterpriseScrollview = finder.findRequiredViewAsType(source, R.id.recruit_enterprise_scrollview, "field 'recruitEnterpriseScrollview'", ScrollView.class);
    view = finder.findRequiredView(source, R.id.recruit_etp_rement_callphone_layout, "method 'etpRementCallphoneClick'");
    etpRementCallphoneLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.etpRementCallphoneClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After these are null, the fragment's delayed scroll runnable sees a null ScrollView and
    // skips the scroll.
    target.etpRementTopIv = null;
    target.etpRementSetMealLv = null;
    target.etpRementSubmitBtn = null;
    target.etpRementCallPhoneTv = null;
    target.etpRementEdit = null;
    target.etpRementPhoneEdit = null;
    target.etpRementCompanyEdit = null;
    target.recruitEnterpriseScrollview = null;

    // Listeners are detached before the references are dropped.
    etpRementSubmitBtnView.setOnClickListener(null);
    etpRementSubmitBtnView = null;
    etpRementCallphoneLayoutView.setOnClickListener(null);
    etpRementCallphoneLayoutView = null;

    this.target = null;
  }
}
