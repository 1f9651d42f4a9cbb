/*
 * Looks up the views of a ShareCarAddTripActivity layout through a Butter Knife Finder and stores
 * them in the activity's fields. It also attaches debounced click listeners that forward taps to
 * the activity's onClick, onTripClicked, onSelBatteryOnLineTimeClick and onShowNotice handlers.
 * The constructor does all the binding in one pass, and each view that receives a listener is also
 * kept in a private field of this class. unbind then nulls the activity's view fields, detaches
 * each stored listener and drops the target. It must run after construction, and a second call
 * fails.
 */
package com.melritra.zailuliang.activity.sharecar;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import ch.ielse.view.SwitchView;

import com.melritra.zailuliang.R;

public class ShareCarAddTripActivity_ViewBinding<T extends ShareCarAddTripActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses its null value as the marker that
   * bindings were already cleared.
   */
  protected T target;

  /**
   * These seventeen fields each hold one view that got a click listener in the constructor, so
   * unbind can remove exactly those listeners; views bound only into activity fields are not kept
   * here.
   */
  private View view2131301886;

  private View view2131301873;

  private View view2131303144;

  private View view2131302969;

  private View view2131303148;

  private View view2131303045;

  private View view2131303177;

  private View view2131303190;

  private View view2131303162;

  private View view2131302987;

  private View view2131303114;

  private View view2131299273;

  private View view2131299255;

  private View view2131296670;

  private View view2131298591;

  private View view2131301884;

  private View view2131301879;

  /**
   * Each required lookup throws an exception carrying the quoted description when the layout lacks
   * the id, or, for the typed and cast variants, when the view is of another class. Binding
   * therefore stops at the first mismatch and leaves every later field unset.
   */
  public ShareCarAddTripActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Scratch reference reused for each clickable view, held just long enough to cast it, store it
    // and attach its listener.
    View view;
    target.mStartAddressEt = finder.findRequiredViewAsType(source, R.id.sharecar_publish_findman_startaddress, "field 'mStartAddressEt'", EditText.class);
    target.mEndAddressEt = finder.findRequiredViewAsType(source, R.id.sharecar_publish_findman_endaddress, "field 'mEndAddressEt'", EditText.class);
    // A view that is both a field and a click source is found once untyped and then cast, so the
    // field, the stored reference and the listener all use the same instance.
    view = finder.findRequiredView(source, R.id.sharecar_publish_findman_switch, "field 'mSwitchIv' and method 'onClick'");
    target.mSwitchIv = finder.castView(view, R.id.sharecar_publish_findman_switch, "field 'mSwitchIv'", ImageView.class);
    view2131301886 = view;
    // The debouncing listener ignores rapid repeat taps before calling doClick, which passes the
    // tapped view through unchanged.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mStartTimeTv = finder.findRequiredViewAsType(source, R.id.sharecar_publish_findman_starttime, "field 'mStartTimeTv'", TextView.class);
    target.mLeftCountTv = finder.findRequiredViewAsType(source, R.id.sharecar_publish_findman_leftcount, "field 'mLeftCountTv'", TextView.class);
    target.mConactEt = finder.findRequiredViewAsType(source, R.id.sharecar_publish_findman_conact, "field 'mConactEt'", EditText.class);
    target.mConactPhoneEt = finder.findRequiredViewAsType(source, R.id.sharecar_publish_findman_conactphone, "field 'mConactPhoneEt'", EditText.class);
    target.mMarkLabelTv = finder.findRequiredViewAsType(source, R.id.sharecar_publish_findman_mark_label, "field 'mMarkLabelTv'", TextView.class);
    target.mLeftcaountLabelTv = finder.findRequiredViewAsType(source, R.id.sharecar_publish_findman_leftcount_label, "field 'mLeftcaountLabelTv'", TextView.class);
    target.mMarkEt = finder.findRequiredViewAsType(source, R.id.sharecar_publish_findman_mark, "field 'mMarkEt'", EditText.class);
    view = finder.findRequiredView(source, R.id.sharecar_publish_findman_commit, "field 'mCommitBtn' and method 'onClick'");
    target.mCommitBtn = finder.castView(view, R.id.sharecar_publish_findman_commit, "field 'mCommitBtn'", Button.class);
    view2131301873 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.driverRecyLv = finder.findRequiredViewAsType(source, R.id.sharecar_publish_hotline_recyclerview, "field 'driverRecyLv'", RecyclerView.class);
    target.mNumberTv = finder.findRequiredViewAsType(source, R.id.number_tv, "field 'mNumberTv'", TextView.class);
    target.mBatteryNameET = finder.findRequiredViewAsType(source, R.id.battery_publish_name_et, "field 'mBatteryNameET'", EditText.class);
    target.mBatteryBackET = finder.findRequiredViewAsType(source, R.id.battery_publish_back_et, "field 'mBatteryBackET'", EditText.class);
    target.mBatteryCountET = finder.findRequiredViewAsType(source, R.id.battery_publish_count_et, "field 'mBatteryCountET'", EditText.class);
    target.mBatteryOnLineTimeTv = finder.findRequiredViewAsType(source, R.id.battery_publish_onlinetime_et, "field 'mBatteryOnLineTimeTv'", TextView.class);
    target.mBatteryTogle = finder.findRequiredViewAsType(source, R.id.housesell_release_battery_togle, "field 'mBatteryTogle'", SwitchView.class);
    // Bound as a plain View with no cast, so any view type at this id is accepted; the same holds
    // for mBatteryLy and mReleaseTip.
    target.mBatteryMainView = finder.findRequiredView(source, R.id.battery_publish_main, "field 'mBatteryMainView'");
    target.mScrollView = finder.findRequiredViewAsType(source, R.id.sharecar_publish_findman_sv, "field 'mScrollView'", ScrollView.class);
    target.mBatteryLy = finder.findRequiredView(source, R.id.housesell_release_battery_ly, "field 'mBatteryLy'");
    target.iv_single_trip = finder.findRequiredViewAsType(source, R.id.iv_single_trip, "field 'iv_single_trip'", ImageView.class);
    target.ivMultipleTrip = finder.findRequiredViewAsType(source, R.id.iv_multiple_trip, "field 'ivMultipleTrip'", ImageView.class);
    target.llDate = finder.findRequiredViewAsType(source, R.id.ll_date, "field 'llDate'", LinearLayout.class);
    target.llCyclePeriod = finder.findRequiredViewAsType(source, R.id.ll_cycle_period, "field 'llCyclePeriod'", LinearLayout.class);
    // Both date fields and all seven weekday fields share onTripClicked, so only the view passed
    // in tells the handler which one was tapped.
    view = finder.findRequiredView(source, R.id.tv_start_date, "field 'tvStartDate' and method 'onTripClicked'");
    target.tvStartDate = finder.castView(view, R.id.tv_start_date, "field 'tvStartDate'", TextView.class);
    view2131303144 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTripClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_end_date, "field 'tvEndDate' and method 'onTripClicked'");
    target.tvEndDate = finder.castView(view, R.id.tv_end_date, "field 'tvEndDate'", TextView.class);
    view2131302969 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTripClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_sunday, "field 'tvSunday' and method 'onTripClicked'");
    target.tvSunday = finder.castView(view, R.id.tv_sunday, "field 'tvSunday'", TextView.class);
    view2131303148 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTripClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_monday, "field 'tvMonday' and method 'onTripClicked'");
    target.tvMonday = finder.castView(view, R.id.tv_monday, "field 'tvMonday'", TextView.class);
    view2131303045 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTripClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_tuesday, "field 'tvTuesday' and method 'onTripClicked'");
    target.tvTuesday = finder.castView(view, R.id.tv_tuesday, "field 'tvTuesday'", TextView.class);
    view2131303177 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTripClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_wednesday, "field 'tvWednesday' and method 'onTripClicked'");
    target.tvWednesday = finder.castView(view, R.id.tv_wednesday, "field 'tvWednesday'", TextView.class);
    view2131303190 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTripClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_thursday, "field 'tvThursday' and method 'onTripClicked'");
    target.tvThursday = finder.castView(view, R.id.tv_thursday, "field 'tvThursday'", TextView.class);
    view2131303162 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTripClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_friday, "field 'tvFriday' and method 'onTripClicked'");
    target.tvFriday = finder.castView(view, R.id.tv_friday, "field 'tvFriday'", TextView.class);
    view2131302987 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTripClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_saturday, "field 'tvSaturday' and method 'onTripClicked'");
    target.tvSaturday = finder.castView(view, R.id.tv_saturday, "field 'tvSaturday'", TextView.class);
    view2131303114 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTripClicked(p0);
      }
    });
    target.mReleaseTip = finder.findRequiredView(source, R.id.release_tip, "field 'mReleaseTip'");
    target.mReleaseLabelTip = finder.findRequiredViewAsType(source, R.id.release_tip_label, "field 'mReleaseLabelTip'", TextView.class);
    // These two containers get a listener but no activity field, so only this class holds them and
    // only unbind releases them.
    view = finder.findRequiredView(source, R.id.ll_single_trip, "method 'onTripClicked'");
    view2131299273 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTripClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_multiple_trip, "method 'onTripClicked'");
    view2131299255 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTripClicked(p0);
      }
    });
    // The target handler takes no argument, so the tapped view is not passed on here or for
    // onShowNotice.
    view = finder.findRequiredView(source, R.id.battery_publish_onlinetime_ly, "method 'onSelBatteryOnLineTimeClick'");
    view2131296670 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelBatteryOnLineTimeClick();
      }
    });
    view = finder.findRequiredView(source, R.id.housesell_release_battery_notice, "method 'onShowNotice'");
    view2131298591 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShowNotice();
      }
    });
    // The start-time and left-count containers also route to onClick, along with mSwitchIv and
    // mCommitBtn, giving four views that share that handler.
    view = finder.findRequiredView(source, R.id.sharecar_publish_findman_starttime_main, "method 'onClick'");
    view2131301884 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sharecar_publish_findman_leftcount_main, "method 'onClick'");
    view2131301879 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so the check and the clearing read one value; a null target means unbind
    // already ran, so a second call throws instead of touching views.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this, any activity code that reads these fields sees null, so it must not use them
    // once the bindings are cleared.
    target.mStartAddressEt = null;
    target.mEndAddressEt = null;
    target.mSwitchIv = null;
    target.mStartTimeTv = null;
    target.mLeftCountTv = null;
    target.mConactEt = null;
    target.mConactPhoneEt = null;
    target.mMarkLabelTv = null;
    target.mLeftcaountLabelTv = null;
    target.mMarkEt = null;
    target.mCommitBtn = null;
    target.driverRecyLv = null;
    target.mNumberTv = null;
    target.mBatteryNameET = null;
    target.mBatteryBackET = null;
    target.mBatteryCountET = null;
    target.mBatteryOnLineTimeTv = null;
    target.mBatteryTogle = null;
    target.mBatteryMainView = null;
    target.mScrollView = null;
    target.mBatteryLy = null;
    target.iv_single_trip = null;
    target.ivMultipleTrip = null;
    target.llDate = null;
    target.llCyclePeriod = null;
    target.tvStartDate = null;
    target.tvEndDate = null;
    target.tvSunday = null;
    target.tvMonday = null;
    target.tvTuesday = null;
    target.tvWednesday = null;
    target.tvThursday = null;
    target.tvFriday = null;
    target.tvSaturday = null;
    target.mReleaseTip = null;
    target.mReleaseLabelTip = null;

    // Each listener is detached through the field before that field is cleared, so within each
    // pair the order cannot be swapped.
    view2131301886.setOnClickListener(null);
    view2131301886 = null;
    view2131301873.setOnClickListener(null);
    view2131301873 = null;
    view2131303144.setOnClickListener(null);
    view2131303144 = null;
    view2131302969.setOnClickListener(null);
    view2131302969 = null;
    view2131303148.setOnClickListener(null);
    view2131303148 = null;
    view2131303045.setOnClickListener(null);
    view2131303045 = null;
    view2131303177.setOnClickListener(null);
    view2131303177 = null;
    view2131303190.setOnClickListener(null);
    view2131303190 = null;
    view2131303162.setOnClickListener(null);
    view2131303162 = null;
    view2131302987.setOnClickListener(null);
    view2131302987 = null;
    view2131303114.setOnClickListener(null);
    view2131303114 = null;
    view2131299273.setOnClickListener(null);
    view2131299273 = null;
    view2131299255.setOnClickListener(null);
    view2131299255 = null;
    view2131296670.setOnClickListener(null);
    view2131296670 = null;
    view2131298591.setOnClickListener(null);
    view2131298591 = null;
    view2131301884.setOnClickListener(null);
    view2131301884 = null;
    view2131301879.setOnClickListener(null);
    view2131301879 = null;

    // Cleared last, so the state check at the top rejects every later call.
    this.target = null;
  }
}
