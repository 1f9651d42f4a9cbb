/*
 * Connects RecruitCertificationInfoNewActivity to its layout. The constructor finds each required
 * view by ID, stores it in the activity's fields, and wires the licence image and submit button to
 * businessPictureClick and submitClick through debouncing listeners. unbind reverses this by
 * clearing the fields and both listeners, and it may run only once.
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

public class RecruitCertificationInfoNewActivity_ViewBinding<T extends RecruitCertificationInfoNewActivity> implements Unbinder {
  /**
   * Set to null by unbind; a null value is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * These two views are kept so unbind can remove their click listeners after the activity's
   * fields are cleared.
   */
  private View businessLicencePictureView;

  private View submitBtnView;

  public RecruitCertificationInfoNewActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.recruitRemindLayout = finder.findRequiredViewAsType(source, R.id.recruit_remind_layout, "field 'recruitRemindLayout'", RelativeLayout.class);
    target.recruitRemindTv = finder.findRequiredViewAsType(source, R.id.recruit_remind_tv, "field 'recruitRemindTv'", TextView.class);
    target.recruitRemindStateTv = finder.findRequiredViewAsType(source, R.id.recruit_remind_state_tv, "field 'recruitRemindStateTv'", TextView.class);
    target.recruitRemindRightTv = finder.findRequiredViewAsType(source, R.id.recruit_remind_right_tv, "field 'recruitRemindRightTv'", TextView.class);
    View view;
    // findRequiredView throws if the ID is absent, and the description string names the field and
    // method for that error.
    view = finder.findRequiredView(source, R.id.recruit_business_licence_picture_iv, "field 'businessLicencePictureIv' and method 'businessPictureClick'");
    target.businessLicencePictureIv = finder.castView(view, R.id.recruit_business_licence_picture_iv, "field 'businessLicencePictureIv'", ImageView.class);
    businessLicencePictureView = view;
    // A DebouncingOnClickListener ignores a further click that arrives before the previous one has
    // been processed, so one tap opens one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.businessPictureClick();
      }
    });
    view = finder.findRequiredView(source, R.id.recruit_certification_submit_btn_tv, "field 'certificationSubmitBtnTv' and method 'submitClick'");
    target.certificationSubmitBtnTv = finder.castView(view, R.id.recruit_certification_submit_btn_tv, "field 'certificationSubmitBtnTv'", TextView.class);
    submitBtnView = view;
    // The same debouncing guards submit, so a double tap starts a single validation and upload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitClick();
      }
    });
    target.recruitBusinessNumRegitEdit = finder.findRequiredViewAsType(source, R.id.recruit_business_num_regit_edit, "field 'recruitBusinessNumRegitEdit'", EditText.class);
    target.recruitBusinessPictureDefaultView = finder.findRequiredView(source, R.id.recruit_business_licence_picture_default, "field 'recruitBusinessPictureDefaultView'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time fails here instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recruitRemindLayout = null;
    target.recruitRemindTv = null;
    target.recruitRemindStateTv = null;
    target.recruitRemindRightTv = null;
    target.businessLicencePictureIv = null;
    target.certificationSubmitBtnTv = null;
    target.recruitBusinessNumRegitEdit = null;
    target.recruitBusinessPictureDefaultView = null;

    // Removing the listeners drops their references to target, after which both views are
    // released.
    businessLicencePictureView.setOnClickListener(null);
    businessLicencePictureView = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;

    this.target = null;
  }
}
