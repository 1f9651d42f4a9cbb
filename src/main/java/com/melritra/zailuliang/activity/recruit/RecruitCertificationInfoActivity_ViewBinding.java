/*
 * Connects RecruitCertificationInfoActivity to its layout. The constructor looks up views in
 * source by id, stores nineteen of them in the activity's fields, and sets click listeners on
 * eight views, each of which calls an activity method. Three of those methods are reached from two
 * views each, an edit field and a layout, so tapping either one runs the same method. The eight
 * clickable views are also kept in the view2131300... fields so unbind can remove their listeners.
 * unbind nulls the fields, detaches the listeners and clears target, so it works only once.
 */
package com.melritra.zailuliang.activity.recruit;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.LimitEditTextLayout;

public class RecruitCertificationInfoActivity_ViewBinding<T extends RecruitCertificationInfoActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null here means the bindings are gone.
   */
  protected T target;

  /**
   * Holds the business licence image view so unbind can remove its listener; the seven fields
   * below do the same for the other clickable views.
   */
  private View view2131300806;

  private View view2131300823;

  private View view2131300839;

  private View view2131300833;

  private View view2131300834;

  private View view2131300840;

  private View view2131300843;

  private View view2131300841;

  /**
   * target is final because the click listeners below capture it.
   */
  public RecruitCertificationInfoActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Reused for each clickable view, so the same View object goes into both the activity field
    // and the matching view2131300... field.
    View view;
    // Views without a click handler are found and type-checked in one call, and they are not kept
    // for unbind.
    target.recruitRemindLayout = finder.findRequiredViewAsType(source, R.id.recruit_remind_layout, "field 'recruitRemindLayout'", RelativeLayout.class);
    target.recruitRemindTv = finder.findRequiredViewAsType(source, R.id.recruit_remind_tv, "field 'recruitRemindTv'", TextView.class);
    target.recruitRemindStateTv = finder.findRequiredViewAsType(source, R.id.recruit_remind_state_tv, "field 'recruitRemindStateTv'", TextView.class);
    target.recruitRemindRightTv = finder.findRequiredViewAsType(source, R.id.recruit_remind_right_tv, "field 'recruitRemindRightTv'", TextView.class);
    target.certificationYesContentLayout = finder.findRequiredViewAsType(source, R.id.recruit_certification_yes_layout, "field 'certificationYesContentLayout'", RelativeLayout.class);
    // Clickable views are found first and cast afterwards; the description names both the field
    // and the method for the error raised when the view is missing.
    view = finder.findRequiredView(source, R.id.recruit_business_licence_picture_iv, "field 'businessLicencePictureIv' and method 'businessPictureClick'");
    target.businessLicencePictureIv = finder.castView(view, R.id.recruit_business_licence_picture_iv, "field 'businessLicencePictureIv'", ImageView.class);
    view2131300806 = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a quick double tap calls businessPictureClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.businessPictureClick();
      }
    });
    // The submit button is wired to submitClick.
    view = finder.findRequiredView(source, R.id.recruit_certification_submit_btn_tv, "field 'certificationSubmitBtnTv' and method 'submitClick'");
    target.certificationSubmitBtnTv = finder.castView(view, R.id.recruit_certification_submit_btn_tv, "field 'certificationSubmitBtnTv'", TextView.class);
    view2131300823 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitClick();
      }
    });
    // This edit field calls companySizeClick, the same method as recruitCompanySizeLayout further
    // down.
    view = finder.findRequiredView(source, R.id.recruit_company_edit, "field 'recruitCompanyEt' and method 'companySizeClick'");
    target.recruitCompanyEt = finder.castView(view, R.id.recruit_company_edit, "field 'recruitCompanyEt'", EditText.class);
    view2131300839 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.companySizeClick();
      }
    });
    // The address area edit field and its layout below both call companyAddressAreaClick.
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
    target.recruitCompanyAddressAreaLayout = finder.castView(view, R.id.recruit_company_address_area_layout, "field 'recruitCompanyAddressAreaLayout'", RelativeLayout.class);
    view2131300834 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.companyAddressAreaClick();
      }
    });
    // The industry edit field and recruitCompanyIndustryLayout both call companyIndustryClick.
    view = finder.findRequiredView(source, R.id.recruit_company_industry_edit, "field 'recruitCompanyIndustryEdit' and method 'companyIndustryClick'");
    target.recruitCompanyIndustryEdit = finder.castView(view, R.id.recruit_company_industry_edit, "field 'recruitCompanyIndustryEdit'", EditText.class);
    view2131300840 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.companyIndustryClick();
      }
    });
    // These four text inputs have no click handler, so they only get a field assignment.
    target.recruitCetfinfoCompanyNameEdit = finder.findRequiredViewAsType(source, R.id.recruit_cetfinfo_company_name_edit, "field 'recruitCetfinfoCompanyNameEdit'", EditText.class);
    target.recruitBusinessNumRegitEdit = finder.findRequiredViewAsType(source, R.id.recruit_business_num_regit_edit, "field 'recruitBusinessNumRegitEdit'", EditText.class);
    target.recruitCompanyDetailAddressEdit = finder.findRequiredViewAsType(source, R.id.recruit_company_detail_address_edit, "field 'recruitCompanyDetailAddressEdit'", EditText.class);
    target.recruitCetfinfoContactsEdit = finder.findRequiredViewAsType(source, R.id.recruit_cetfinfo_contacts_edit, "field 'recruitCetfinfoContactsEdit'", EditText.class);
    view = finder.findRequiredView(source, R.id.recruit_company_size_layout, "field 'recruitCompanySizeLayout' and method 'companySizeClick'");
    target.recruitCompanySizeLayout = finder.castView(view, R.id.recruit_company_size_layout, "field 'recruitCompanySizeLayout'", RelativeLayout.class);
    view2131300843 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.companySizeClick();
      }
    });
    target.recruitCetfinfoContactsPhoneEdit = finder.findRequiredViewAsType(source, R.id.recruit_cetfinfo_contacts_phone_edit, "field 'recruitCetfinfoContactsPhoneEdit'", EditText.class);
    // The type check here expects the custom LimitEditTextLayout rather than a plain framework
    // view.
    target.mCompanyDescriptionLayout = finder.findRequiredViewAsType(source, R.id.recruit_company_description_layout, "field 'mCompanyDescriptionLayout'", LimitEditTextLayout.class);
    view = finder.findRequiredView(source, R.id.recruit_company_industry_layout, "field 'recruitCompanyIndustryLayout' and method 'companyIndustryClick'");
    target.recruitCompanyIndustryLayout = finder.castView(view, R.id.recruit_company_industry_layout, "field 'recruitCompanyIndustryLayout'", RelativeLayout.class);
    view2131300841 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.companyIndustryClick();
      }
    });
  }

  /**
   * Must run at most once for each binding; the target check below enforces this.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields stops the activity from keeping references to the views after unbind.
    target.recruitRemindLayout = null;
    target.recruitRemindTv = null;
    target.recruitRemindStateTv = null;
    target.recruitRemindRightTv = null;
    target.certificationYesContentLayout = null;
    target.businessLicencePictureIv = null;
    target.certificationSubmitBtnTv = null;
    target.recruitCompanyEt = null;
    target.recruitCompanyAddressAreaEdit = null;
    target.recruitCompanyAddressAreaLayout = null;
    target.recruitCompanyIndustryEdit = null;
    target.recruitCetfinfoCompanyNameEdit = null;
    target.recruitBusinessNumRegitEdit = null;
    target.recruitCompanyDetailAddressEdit = null;
    target.recruitCetfinfoContactsEdit = null;
    target.recruitCompanySizeLayout = null;
    target.recruitCetfinfoContactsPhoneEdit = null;
    target.mCompanyDescriptionLayout = null;
    target.recruitCompanyIndustryLayout = null;

    // Removing the listeners stops the views from holding handlers that capture target.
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

    // Clearing target is what makes a repeated unbind throw.
    this.target = null;
  }
}
