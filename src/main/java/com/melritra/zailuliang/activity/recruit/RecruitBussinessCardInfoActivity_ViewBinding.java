/*
 * Wires RecruitBussinessCardInfoActivity's views from source. The constructor looks up each
 * required id, stores twelve views in the activity's fields and gives eleven views debounced click
 * listeners, each calling one handler method on the activity. Several handlers are reached from
 * two views, an input and its surrounding layout. Three buttons get a listener but no field.
 * unbind may run only once: it nulls the fields, removes the listeners and clears target.
 */
package com.melritra.zailuliang.activity.recruit;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;

public class RecruitBussinessCardInfoActivity_ViewBinding<T extends RecruitBussinessCardInfoActivity> implements Unbinder {
  protected T target;

  /**
   * Each view field here holds one view that got a click listener, so unbind can remove it; for
   * the three listener-only buttons it is the only reference kept.
   */
  private View view2131300806;

  private View view2131300823;

  private View view2131300839;

  private View view2131300833;

  private View view2131300834;

  private View view2131300840;

  private View view2131300843;

  private View view2131300841;

  private View view2131300810;

  private View view2131300838;

  private View view2131300809;

  public RecruitBussinessCardInfoActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Reused for each lookup below, so every listener view is copied into its own field before the
    // variable is overwritten.
    View view;
    // The description string names both the field and the method, so an error for a missing id
    // says what needed it.
    view = finder.findRequiredView(source, R.id.recruit_business_licence_picture_iv, "field 'businessLicencePictureIv' and method 'businessPictureClick'");
    target.businessLicencePictureIv = finder.castView(view, R.id.recruit_business_licence_picture_iv, "field 'businessLicencePictureIv'", ImageView.class);
    view2131300806 = view;
    // DebouncingOnClickListener filters rapid repeated clicks before calling doClick; the
    // anonymous class captures the final target parameter.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.businessPictureClick();
      }
    });
    view = finder.findRequiredView(source, R.id.recruit_certification_submit_btn_tv, "field 'certificationSubmitBtnTv' and method 'submitClick'");
    target.certificationSubmitBtnTv = finder.castView(view, R.id.recruit_certification_submit_btn_tv, "field 'certificationSubmitBtnTv'", TextView.class);
    view2131300823 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitClick();
      }
    });
    // This input and recruit_company_size_layout further down both call companySizeClick, so a tap
    // on either runs the same handler.
    view = finder.findRequiredView(source, R.id.recruit_company_edit, "field 'recruitCompanyEt' and method 'companySizeClick'");
    target.recruitCompanyEt = finder.castView(view, R.id.recruit_company_edit, "field 'recruitCompanyEt'", EditText.class);
    view2131300839 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.companySizeClick();
      }
    });
    // The address-area input and its layout, bound next, both call companyAddressAreaClick.
    view = finder.findRequiredView(source, R.id.recruit_company_address_area_edit, "field 'recruitCompanyAddressAreaEdit' and method 'companyAddressAreaClick'");
    target.recruitCompanyAddressAreaEdit = finder.castView(view, R.id.recruit_company_address_area_edit, "field 'recruitCompanyAddressAreaEdit'", EditText.class);
    view2131300833 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.companyAddressAreaClick();
      }
    });
    view = finder.findRequiredView(source, R.id.recruit_company_address_area_layout, "field 'recruitCompanyAddressAreaLayout' and method 'companyAddressAreaClick'");
    // Layouts are stored as plain View, so no castView type check is needed.
    target.recruitCompanyAddressAreaLayout = view;
    view2131300834 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.companyAddressAreaClick();
      }
    });
    // Like the address pair, this input and recruit_company_industry_layout both call
    // companyIndustryClick.
    view = finder.findRequiredView(source, R.id.recruit_company_industry_edit, "field 'recruitCompanyIndustryEdit' and method 'companyIndustryClick'");
    target.recruitCompanyIndustryEdit = finder.castView(view, R.id.recruit_company_industry_edit, "field 'recruitCompanyIndustryEdit'", EditText.class);
    view2131300840 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.companyIndustryClick();
      }
    });
    // Text inputs with no listener are bound by findRequiredViewAsType, which finds and casts in
    // one step; four such fields are bound this way.
    target.recruitCetfinfoCompanyNameEdit = finder.findRequiredViewAsType(source, R.id.recruit_cetfinfo_company_name_edit, "field 'recruitCetfinfoCompanyNameEdit'", EditText.class);
    target.recruitCompanyDetailAddressEdit = finder.findRequiredViewAsType(source, R.id.recruit_company_detail_address_edit, "field 'recruitCompanyDetailAddressEdit'", EditText.class);
    target.recruitCetfinfoContactsEdit = finder.findRequiredViewAsType(source, R.id.recruit_cetfinfo_contacts_edit, "field 'recruitCetfinfoContactsEdit'", EditText.class);
    // This is the second view routed to companySizeClick; its field is the layout, not the input
    // bound earlier.
    view = finder.findRequiredView(source, R.id.recruit_company_size_layout, "field 'recruitCompanySizeLayout' and method 'companySizeClick'");
    target.recruitCompanySizeLayout = view;
    view2131300843 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.companySizeClick();
      }
    });
    target.recruitCetfinfoContactsPhoneEdit = finder.findRequiredViewAsType(source, R.id.recruit_cetfinfo_contacts_phone_edit, "field 'recruitCetfinfoContactsPhoneEdit'", EditText.class);
    view = finder.findRequiredView(source, R.id.recruit_company_industry_layout, "field 'recruitCompanyIndustryLayout' and method 'companyIndustryClick'");
    target.recruitCompanyIndustryLayout = view;
    view2131300841 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.companyIndustryClick();
      }
    });
    // From here on, views get only a listener and no activity field, because their descriptions
    // name just a method.
    view = finder.findRequiredView(source, R.id.recruit_bussinesscard_preview_btn, "method 'companyCarDialog'");
    view2131300810 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.companyCarDialog();
      }
    });
    view = finder.findRequiredView(source, R.id.recruit_company_detail_address_location, "method 'selLocation'");
    view2131300838 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selLocation();
      }
    });
    // This is the last binding; unbind releases the listeners in the same order they were set
    // here.
    view = finder.findRequiredView(source, R.id.recruit_bussinesscard_mainpage_btn, "method 'goComMainPageClick'");
    view2131300809 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goComMainPageClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target to a local lets the guard detect a repeated unbind, because target is cleared
    // at the end.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the fields lets the activity drop its view references; any activity code that uses
    // them after unbind will meet null.
    target.businessLicencePictureIv = null;
    target.certificationSubmitBtnTv = null;
    target.recruitCompanyEt = null;
    target.recruitCompanyAddressAreaEdit = null;
    target.recruitCompanyAddressAreaLayout = null;
    target.recruitCompanyIndustryEdit = null;
    target.recruitCetfinfoCompanyNameEdit = null;
    target.recruitCompanyDetailAddressEdit = null;
    target.recruitCetfinfoContactsEdit = null;
    target.recruitCompanySizeLayout = null;
    target.recruitCetfinfoContactsPhoneEdit = null;
    target.recruitCompanyIndustryLayout = null;

    // Each listener captures target, so removing it stops the views from keeping the activity
    // reachable. The separate view fields are needed because the listener-only buttons have no
    // activity field.
    view2131300806.setOnClickListener(null);
    view2131300806 = null;
    view2131300823.setOnClickListener(null);
    view2131300823 = null;
    view2131300839.setOnClickListener(null);
    view2131300839 = null;
    view2131300833.setOnClickListener(null);
    view2131300833 = null;
    view2131300834.setOnClickListener(null);
    view2131300834 = null;
    view2131300840.setOnClickListener(null);
    view2131300840 = null;
    view2131300843.setOnClickListener(null);
    view2131300843 = null;
    view2131300841.setOnClickListener(null);
    view2131300841 = null;
    view2131300810.setOnClickListener(null);
    view2131300810 = null;
    view2131300838.setOnClickListener(null);
    view2131300838 = null;
    view2131300809.setOnClickListener(null);
    view2131300809 = null;

    // Cleared last, so any later unbind call hits the IllegalStateException guard.
    this.target = null;
  }
}
