/*
 * Binds the views of an InformationQuickReleaseActivity layout to twenty fields on the activity.
 * It also attaches click handlers to five views, calling commit, showServerinfo, onClickView,
 * onShowNotice and onSelConactFrom. The constructor resolves every id from source through the
 * Finder. A view with a handler is stored on target when it has a field there, and always in a
 * private field of this class. unbind reverses this in two passes: it sets the target fields to
 * null, then removes and drops the listeners through the private references, and finally clears
 * target so a repeat call fails.
 */
package com.melritra.zailuliang.activity.information;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import ch.ielse.view.SwitchView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.MyGridView;

public class InformationQuickReleaseActivity_ViewBinding<T extends InformationQuickReleaseActivity> implements Unbinder {
  protected T target;

  /**
   * These views are kept only so unbind can detach their click listeners; batteryNoticeView and
   * conactFromView have no counterpart field on the target at all.
   */
  private View mCommitBtnView;

  private View mServeInfoTvView;

  private View ivCustomPlanSelectView;

  private View batteryNoticeView;

  private View conactFromView;

  public InformationQuickReleaseActivity_ViewBinding(final T target, Finder finder, Object source
  ) {
    this.target = target;

    // Lookups throw IllegalStateException with the quoted description when an id is absent or its
    // view is not of the requested class, so a layout lacking any of these ids fails here rather
    // than at first use.
    target.mFilesGv = finder.findRequiredViewAsType(source, R.id.release_files_gv, "field 'mFilesGv'", MyGridView.class);
    target.mDescTv = finder.findRequiredViewAsType(source, R.id.housesell_release_desc_tv, "field 'mDescTv'", EditText.class);
    target.mDescLenTv = finder.findRequiredViewAsType(source, R.id.housesell_release_desc_length, "field 'mDescLenTv'", TextView.class);
    target.mconactNameET = finder.findRequiredViewAsType(source, R.id.conact_name, "field 'mconactNameET'", EditText.class);
    target.mconactMobileET = finder.findRequiredViewAsType(source, R.id.conact_mobile, "field 'mconactMobileET'", EditText.class);
    target.mconactFromTv = finder.findRequiredViewAsType(source, R.id.conact_from_et, "field 'mconactFromTv'", TextView.class);
    target.mBatteryTogle = finder.findRequiredViewAsType(source, R.id.housesell_release_battery_togle, "field 'mBatteryTogle'", SwitchView.class);
    View view;
    // Pairing findRequiredView with castView keeps the untyped View for the listener and the
    // private reference, while the target field gets the TextView type; a cast failure also throws
    // IllegalStateException.
    view = finder.findRequiredView(source, R.id.release_btn_tv, "field 'mCommitBtn' and method 'commit'");
    target.mCommitBtn = finder.castView(view, R.id.release_btn_tv, "field 'mCommitBtn'", TextView.class);
    mCommitBtnView = view;
    // DebouncingOnClickListener drops clicks that arrive before its re-enable, posted to the main
    // thread, has run, so two taps landing before that post runs call commit only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit();
      }
    });
    target.mServiceCheckBox = finder.findRequiredViewAsType(source, R.id.check_iv, "field 'mServiceCheckBox'", CheckBox.class);
    view = finder.findRequiredView(source, R.id.serve_info_tv, "field 'mServeInfoTv' and method 'showServerinfo'");
    target.mServeInfoTv = finder.castView(view, R.id.serve_info_tv, "field 'mServeInfoTv'", TextView.class);
    mServeInfoTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showServerinfo();
      }
    });
    // mBatteryLy and mReleaseTip are typed as plain View, so no cast is checked for them.
    target.mBatteryLy = finder.findRequiredView(source, R.id.housesell_release_battery_ly, "field 'mBatteryLy'");
    target.mReleaseTip = finder.findRequiredView(source, R.id.release_tip, "field 'mReleaseTip'");
    target.mReleaseLabelTip = finder.findRequiredViewAsType(source, R.id.release_tip_label, "field 'mReleaseLabelTip'", TextView.class);
    target.ll_promotion_plan = finder.findRequiredViewAsType(source, R.id.ll_promotion_plan, "field 'll_promotion_plan'", LinearLayout.class);
    target.recyclerview_promotion_plan = finder.findRequiredViewAsType(source, R.id.recyclerview_promotion_plan, "field 'recyclerview_promotion_plan'", RecyclerView.class);
    // onClickView is the only handler here that receives the clicked view.
    view = finder.findRequiredView(source, R.id.iv_custom_plan_select, "field 'iv_custom_plan_select' and method 'onClickView'");
    target.iv_custom_plan_select = finder.castView(view, R.id.iv_custom_plan_select, "field 'iv_custom_plan_select'", ImageView.class);
    ivCustomPlanSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.ll_custom_plan = finder.findRequiredViewAsType(source, R.id.ll_custom_plan, "field 'll_custom_plan'", LinearLayout.class);
    target.ll_custom_plan_content = finder.findRequiredViewAsType(source, R.id.ll_custom_plan_content, "field 'll_custom_plan_content'", LinearLayout.class);
    target.et_price = finder.findRequiredViewAsType(source, R.id.et_price, "field 'et_price'", EditText.class);
    target.et_person = finder.findRequiredViewAsType(source, R.id.et_person, "field 'et_person'", EditText.class);
    // These two ids get a click handler but no field, so afterwards each view is reachable only
    // through its private reference.
    view = finder.findRequiredView(source, R.id.housesell_release_battery_notice, "method 'onShowNotice'");
    batteryNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShowNotice();
      }
    });
    view = finder.findRequiredView(source, R.id.conact_from, "method 'onSelConactFrom'");
    conactFromView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelConactFrom();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already released; calling unbind twice throws rather
    // than touching cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mFilesGv = null;
    target.mDescTv = null;
    target.mDescLenTv = null;
    target.mconactNameET = null;
    target.mconactMobileET = null;
    target.mconactFromTv = null;
    target.mBatteryTogle = null;
    target.mCommitBtn = null;
    target.mServiceCheckBox = null;
    target.mServeInfoTv = null;
    target.mBatteryLy = null;
    target.mReleaseTip = null;
    target.mReleaseLabelTip = null;
    target.ll_promotion_plan = null;
    target.recyclerview_promotion_plan = null;
    target.iv_custom_plan_select = null;
    target.ll_custom_plan = null;
    target.ll_custom_plan_content = null;
    target.et_price = null;
    target.et_person = null;

    // Listeners are removed through the private references because the target fields were set to
    // null above, and two of these views never had a field.
    mCommitBtnView.setOnClickListener(null);
    mCommitBtnView = null;
    mServeInfoTvView.setOnClickListener(null);
    mServeInfoTvView = null;
    ivCustomPlanSelectView.setOnClickListener(null);
    ivCustomPlanSelectView = null;
    batteryNoticeView.setOnClickListener(null);
    batteryNoticeView = null;
    conactFromView.setOnClickListener(null);
    conactFromView = null;

    // Clearing target last is what makes the guard above reject a later unbind.
    this.target = null;
  }
}
