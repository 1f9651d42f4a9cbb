/*
 * Binds a house-lease edit screen's layout views into fields of the activity, and routes their
 * clicks to the activity's handler methods. The constructor looks up each view by resource id from
 * the source, assigns it to the activity, and attaches a debouncing click listener to the views
 * that have handlers. The activity and every view with a listener are kept here so that unbind can
 * later null the activity's fields and detach each listener. Construct once per layout and call
 * unbind exactly once; a second call throws because the activity reference is cleared at the end
 * of the first.
 */
package com.melritra.zailuliang.activity.information.house;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import ch.ielse.view.SwitchView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.MyGridView;

/**
 * The type parameter lets one binding serve the activity or any subclass of it, so the handler
 * calls and field writes compile against the concrete type.
 */
public class HouseLeaseUpdateActivity_ViewBinding<T extends HouseLeaseUpdateActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind finishes; unbind uses null here to detect a repeat
   * call.
   */
  protected T target;

  /**
   * Each of these fields holds a view that got a click listener, so unbind can remove it. Some of
   * these views (the option title and the village-area layout, for example) are never stored on
   * the activity, so this binding is the only place they can be reached from.
   */
  private View releaseDefaultLayoutView;
  private View releaseBtnTvView;
  private View serveInfoTvView;
  private View housesellReleaseMbView;
  private View housesellReleaseOptionTitleView;
  private View housesellReleaseVilleageAreaLyView;
  private View conactFromView;
  private View housesellReleaseBatteryNoticeView;
  private View housesellReleaseRenttypeView;
  private View batteryPublishOnlinetimeLyView;
  private View addressLayoutView;
  private View housesellReleaseRoomorientationView;
  private View housesellReleaseRoomrenovationView;
  private View housesellReleasOneKeyFillingTvView;

  /**
   * The source is whatever the finder searches, and every lookup is required: if any id is absent,
   * the finder throws with the quoted description, so the activity is left partly bound.
   */
  public HouseLeaseUpdateActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType combines the lookup with a cast to the given class, so a layout
    // element of a different type fails here rather than at first use.
    target.supportingFacilitiesGv = finder.findRequiredViewAsType(source, R.id.supporting_facilities_gv, "field 'supportingFacilitiesGv'", MyGridView.class);
    target.mFilesGv = finder.findRequiredViewAsType(source, R.id.release_files_gv, "field 'mFilesGv'", MyGridView.class);
    // This view is used both as a field and as a click target. It stays an untyped View, so no
    // cast is done and the same reference goes to the activity and to this binding.
    View view = finder.findRequiredView(source, R.id.release_default_layout, "field 'defaultImgView' and method 'onSelPhotosClick'");
    target.defaultImgView = view;
    releaseDefaultLayoutView = view;
    // The debouncing listener drops rapid repeated taps, so a double tap does not open the photo
    // picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSelPhotosClick();
      }
    });
    target.villeageET = finder.findRequiredViewAsType(source, R.id.address_et, "field 'villeageET'", TextView.class);
    target.areaeET = finder.findRequiredViewAsType(source, R.id.area_et, "field 'areaeET'", TextView.class);
    target.mRoomCountET = finder.findRequiredViewAsType(source, R.id.housesell_release_roomcount_et, "field 'mRoomCountET'", EditText.class);
    target.mHallCountET = finder.findRequiredViewAsType(source, R.id.housesell_release_hallcount_et, "field 'mHallCountET'", EditText.class);
    target.mWashCountET = finder.findRequiredViewAsType(source, R.id.housesell_release_washcount_et, "field 'mWashCountET'", EditText.class);
    target.mRoomAreaET = finder.findRequiredViewAsType(source, R.id.housesell_release_roomarea_et, "field 'mRoomAreaET'", EditText.class);
    target.mTotalPriceET = finder.findRequiredViewAsType(source, R.id.housesell_release_totalprice_et, "field 'mTotalPriceET'", EditText.class);
    target.mFloorStartET = finder.findRequiredViewAsType(source, R.id.housesell_release_floorstart_et, "field 'mFloorStartET'", EditText.class);
    target.mFloorEndET = finder.findRequiredViewAsType(source, R.id.housesell_release_floorend_et, "field 'mFloorEndET'", EditText.class);
    target.mFloorTotalET = finder.findRequiredViewAsType(source, R.id.housesell_release_floortotal_et, "field 'mFloorTotalET'", EditText.class);
    target.mRoomOrientationTv = finder.findRequiredViewAsType(source, R.id.housesell_release_roomorientation_tv, "field 'mRoomOrientationTv'", TextView.class);
    target.mRoomRenovationTv = finder.findRequiredViewAsType(source, R.id.housesell_release_roomrenovation_tv, "field 'mRoomRenovationTv'", TextView.class);
    // Despite the field names, mTitleTv and mDescTv are bound as EditText, so the activity can
    // read and edit their text.
    target.mTitleTv = finder.findRequiredViewAsType(source, R.id.housesell_release_title_tv, "field 'mTitleTv'", EditText.class);
    target.mDescTv = finder.findRequiredViewAsType(source, R.id.housesell_release_desc_tv, "field 'mDescTv'", EditText.class);
    target.mconactNameET = finder.findRequiredViewAsType(source, R.id.conact_name, "field 'mconactNameET'", EditText.class);
    target.mconactMobileET = finder.findRequiredViewAsType(source, R.id.conact_mobile, "field 'mconactMobileET'", EditText.class);
    target.mconactFromTv = finder.findRequiredViewAsType(source, R.id.conact_from_et, "field 'mconactFromTv'", TextView.class);
    // Bound as a plain View with no cast, so any layout element type with this id is accepted.
    target.mBatteryMainView = finder.findRequiredView(source, R.id.battery_publish_main, "field 'mBatteryMainView'");
    target.mBatteryNameET = finder.findRequiredViewAsType(source, R.id.battery_publish_name_et, "field 'mBatteryNameET'", EditText.class);
    target.mBatteryBackET = finder.findRequiredViewAsType(source, R.id.battery_publish_back_et, "field 'mBatteryBackET'", EditText.class);
    target.mBatteryCountET = finder.findRequiredViewAsType(source, R.id.battery_publish_count_et, "field 'mBatteryCountET'", EditText.class);
    target.mBatteryOnLineTimeTv = finder.findRequiredViewAsType(source, R.id.battery_publish_onlinetime_et, "field 'mBatteryOnLineTimeTv'", TextView.class);
    // SwitchView is a third-party toggle widget; a standard Switch in the layout under this id
    // would fail the cast.
    target.mBatteryTogle = finder.findRequiredViewAsType(source, R.id.housesell_release_battery_togle, "field 'mBatteryTogle'", SwitchView.class);
    target.mRentTypeTv = finder.findRequiredViewAsType(source, R.id.housesell_release_renttype_tv, "field 'mRentTypeTv'", TextView.class);
    target.mBetET = finder.findRequiredViewAsType(source, R.id.housesell_release_bet_et, "field 'mBetET'", EditText.class);
    target.mPayET = finder.findRequiredViewAsType(source, R.id.housesell_release_pay_et, "field 'mPayET'", EditText.class);
    // The local variable view is reused for every view that gets a listener, so each value must be
    // copied into its own field before the next lookup overwrites it.
    view = finder.findRequiredView(source, R.id.release_btn_tv, "field 'mCommitBtn' and method 'commit'");
    // castView checks the type of the view already found, so the field is typed as TextView while
    // the listener stays on the same object that is stored in releaseBtnTvView.
    target.mCommitBtn = finder.castView(view, R.id.release_btn_tv, "field 'mCommitBtn'", TextView.class);
    releaseBtnTvView = view;
    // A debounced listener on the submit button keeps a quick double tap from calling commit
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.commit();
      }
    });
    target.mServiceCheckBox = finder.findRequiredViewAsType(source, R.id.check_iv, "field 'mServiceCheckBox'", CheckBox.class);
    view = finder.findRequiredView(source, R.id.serve_info_tv, "field 'mServeInfoTv' and method 'showServerinfo'");
    target.mServeInfoTv = finder.castView(view, R.id.serve_info_tv, "field 'mServeInfoTv'", TextView.class);
    serveInfoTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showServerinfo();
      }
    });
    target.mBatteryLy = finder.findRequiredView(source, R.id.housesell_release_battery_ly, "field 'mBatteryLy'");
    target.mOptionLy = finder.findRequiredView(source, R.id.housesell_release_option_ly, "field 'mOptionLy'");
    target.mOptionIv = finder.findRequiredViewAsType(source, R.id.housesell_release_option_title_iv, "field 'mOptionIv'", ImageView.class);
    // Both this view and the option title below call showOption, so tapping either one has the
    // same effect.
    view = finder.findRequiredView(source, R.id.housesell_release_mb, "field 'mbView' and method 'showOption'");
    target.mbView = view;
    housesellReleaseMbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showOption();
      }
    });
    target.mOptionMoreTv = finder.findRequiredViewAsType(source, R.id.housesell_release_option_title_label, "field 'mOptionMoreTv'", TextView.class);
    // Only the method is named in the description because nothing on the activity stores this
    // view; the reference exists only in housesellReleaseOptionTitleView.
    view = finder.findRequiredView(source, R.id.housesell_release_option_title, "method 'showOption'");
    housesellReleaseOptionTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showOption();
      }
    });
    // From here to the end of the constructor, each view is bound only for its click handler. The
    // same pattern repeats for each: find the view, keep it in a binding field, and forward the
    // debounced click to a single activity method.
    view = finder.findRequiredView(source, R.id.housesell_release_villeagearea_ly, "method 'onSelVillageArea'");
    housesellReleaseVilleageAreaLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSelVillageArea();
      }
    });
    view = finder.findRequiredView(source, R.id.conact_from, "method 'onSelConactFrom'");
    conactFromView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSelConactFrom();
      }
    });
    view = finder.findRequiredView(source, R.id.housesell_release_battery_notice, "method 'onShowNotice'");
    housesellReleaseBatteryNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShowNotice();
      }
    });
    view = finder.findRequiredView(source, R.id.housesell_release_renttype, "method 'onSelRentType'");
    housesellReleaseRenttypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSelRentType();
      }
    });
    view = finder.findRequiredView(source, R.id.battery_publish_onlinetime_ly, "method 'onSelBatteryOnLineTimeClick'");
    batteryPublishOnlinetimeLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSelBatteryOnLineTimeClick();
      }
    });
    view = finder.findRequiredView(source, R.id.address_layout, "method 'onAddressClick'");
    addressLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddressClick();
      }
    });
    view = finder.findRequiredView(source, R.id.housesell_release_roomorientation, "method 'selOrientationClick'");
    housesellReleaseRoomorientationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selOrientationClick();
      }
    });
    view = finder.findRequiredView(source, R.id.housesell_release_roomrenovation, "method 'selRenovationClick'");
    housesellReleaseRoomrenovationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selRenovationClick();
      }
    });
    // This is the last binding; the activity's fill-title handler runs on each debounced tap.
    view = finder.findRequiredView(source, R.id.housesell_releas_one_key_filling_tv, "method 'fillTitleClick'");
    housesellReleasOneKeyFillingTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.fillTitleClick();
      }
    });
  }

  /**
   * Undoes the constructor: the activity's view fields are released first, then each stored click
   * target has its listener removed and is released.
   */
  @Override
  public void unbind() {
    // The field is copied into a local so the null check and all the writes below use the same
    // reference.
    T target = this.target;
    // Calling unbind a second time reaches this throw, because the first call sets the field to
    // null at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling these fields lets the views be garbage collected while the activity itself is still
    // alive. After this, any activity code that reads them gets null.
    target.supportingFacilitiesGv = null;
    target.mFilesGv = null;
    target.defaultImgView = null;
    target.villeageET = null;
    target.areaeET = null;
    target.mRoomCountET = null;
    target.mHallCountET = null;
    target.mWashCountET = null;
    target.mRoomAreaET = null;
    target.mTotalPriceET = null;
    target.mFloorStartET = null;
    target.mFloorEndET = null;
    target.mFloorTotalET = null;
    target.mRoomOrientationTv = null;
    target.mRoomRenovationTv = null;
    target.mTitleTv = null;
    target.mDescTv = null;
    target.mconactNameET = null;
    target.mconactMobileET = null;
    target.mconactFromTv = null;
    target.mBatteryMainView = null;
    target.mBatteryNameET = null;
    target.mBatteryBackET = null;
    target.mBatteryCountET = null;
    target.mBatteryOnLineTimeTv = null;
    target.mBatteryTogle = null;
    target.mRentTypeTv = null;
    target.mBetET = null;
    target.mPayET = null;
    target.mCommitBtn = null;
    target.mServiceCheckBox = null;
    target.mServeInfoTv = null;
    target.mBatteryLy = null;
    target.mOptionLy = null;
    target.mOptionIv = null;
    target.mbView = null;
    target.mOptionMoreTv = null;

    // Removing each listener breaks the view-to-listener-to-activity chain, since each anonymous
    // listener captures target. Without this step, a view that outlived the binding would keep the
    // activity reachable and could still call its handlers.
    releaseDefaultLayoutView.setOnClickListener(null);
    releaseDefaultLayoutView = null;
    releaseBtnTvView.setOnClickListener(null);
    releaseBtnTvView = null;
    serveInfoTvView.setOnClickListener(null);
    serveInfoTvView = null;
    housesellReleaseMbView.setOnClickListener(null);
    housesellReleaseMbView = null;
    housesellReleaseOptionTitleView.setOnClickListener(null);
    housesellReleaseOptionTitleView = null;
    housesellReleaseVilleageAreaLyView.setOnClickListener(null);
    housesellReleaseVilleageAreaLyView = null;
    conactFromView.setOnClickListener(null);
    conactFromView = null;
    housesellReleaseBatteryNoticeView.setOnClickListener(null);
    housesellReleaseBatteryNoticeView = null;
    housesellReleaseRenttypeView.setOnClickListener(null);
    housesellReleaseRenttypeView = null;
    batteryPublishOnlinetimeLyView.setOnClickListener(null);
    batteryPublishOnlinetimeLyView = null;
    addressLayoutView.setOnClickListener(null);
    addressLayoutView = null;
    housesellReleaseRoomorientationView.setOnClickListener(null);
    housesellReleaseRoomorientationView = null;
    housesellReleaseRoomrenovationView.setOnClickListener(null);
    housesellReleaseRoomrenovationView = null;
    housesellReleasOneKeyFillingTvView.setOnClickListener(null);
    housesellReleasOneKeyFillingTvView = null;

    // Cleared last, so a second unbind is detected by the check at the top, and the binding no
    // longer holds the activity.
    this.target = null;
  }
}
