/*
 * Links RecruitEtpRementYesFragment's view fields to views in its layout and routes clicks on the
 * call-phone row to onCallPhoneClick. The constructor does every lookup at once, and unbind later
 * clears them, so the fragment's view fields are only valid between these two calls.
 */
package com.melritra.zailuliang.activity.recruit;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import ch.ielse.view.SwitchView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.IListView;

public class RecruitEtpRementYesFragment_ViewBinding<T extends RecruitEtpRementYesFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener from the call-phone row, which has no field of
   * its own in the fragment.
   */
  private View mRementCallphoneLayoutView;

  public RecruitEtpRementYesFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Each required lookup throws if the layout lacks the id or the view has the wrong type, so
    // the layout must contain every id listed here.
    target.recruitPostNumTv = finder.findRequiredViewAsType(source, R.id.recruit_post_num_tv, "field 'recruitPostNumTv'", TextView.class);
    target.recruitDownloadNumTv = finder.findRequiredViewAsType(source, R.id.recruit_download_num_tv, "field 'recruitDownloadNumTv'", TextView.class);
    target.recruitStickNumTv = finder.findRequiredViewAsType(source, R.id.recruit_stick_num_tv, "field 'recruitStickNumTv'", TextView.class);
    target.recruitRefshNumTv = finder.findRequiredViewAsType(source, R.id.recruit_refsh_num_tv, "field 'recruitRefshNumTv'", TextView.class);
    target.recruitSetmealLv = finder.findRequiredViewAsType(source, R.id.recruit_setmeal_lv, "field 'recruitSetmealLv'", IListView.class);
    target.recruitEtpDateStateTv = finder.findRequiredViewAsType(source, R.id.recruit_etp_date_state_tv, "field 'recruitEtpDateStateTv'", TextView.class);
    target.mCompanyTv = finder.findRequiredViewAsType(source, R.id.recruit_etp_rement_company_tv, "field 'mCompanyTv'", TextView.class);
    target.mRementDateTv = finder.findRequiredViewAsType(source, R.id.recruit_etp_rement_date_tv, "field 'mRementDateTv'", TextView.class);
    target.mAutorefreshSwitch = finder.findRequiredViewAsType(source, R.id.recruit_etp_rement_autorefresh_switch, "field 'mAutorefreshSwitch'", SwitchView.class);
    target.mRementCallphoneTv = finder.findRequiredViewAsType(source, R.id.recruit_etp_rement_callphone_tv, "field 'mRementCallphoneTv'", TextView.class);
    view = finder.findRequiredView(source, R.id.recruit_etp_rement_callphone_layout, "method 'onCallPhoneClick'");
    mRementCallphoneLayoutView = view;
    // The debouncing listener ignores repeated clicks in quick succession, so a fast double tap
    // does not stack call dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCallPhoneClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one clears target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recruitPostNumTv = null;
    target.recruitDownloadNumTv = null;
    target.recruitStickNumTv = null;
    target.recruitRefshNumTv = null;
    target.recruitSetmealLv = null;
    target.recruitEtpDateStateTv = null;
    target.mCompanyTv = null;
    target.mRementDateTv = null;
    target.mAutorefreshSwitch = null;
    target.mRementCallphoneTv = null;

    // The listener is removed so the row no longer holds a reference to the fragment.
    mRementCallphoneLayoutView.setOnClickListener(null);
    mRementCallphoneLayoutView = null;

    this.target = null;
  }
}
