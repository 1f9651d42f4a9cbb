/*
 * Binds a ShopRentalUpdateActivity to its layout views with ButterKnife, in the same pattern as
 * the rental release binding: required views go into activity fields and debounced clicks are
 * forwarded to activity methods. The set of bound views differs. This binding adds the battery
 * publish views (main container, name, back, count and online-time fields) and the online-time row
 * click. It binds no promotion-plan, custom-plan, price, person, release-tip or quick-release
 * views. The constructor does all lookups at once and throws if any id is missing. unbind, allowed
 * once, clears the same fields and the twelve listener references.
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
 * Generic over subclasses of the activity; only members visible on ShopRentalUpdateActivity are
 * used.
 */
public class ShopRentalUpdateActivity_ViewBinding<T extends ShopRentalUpdateActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind's guard relies on it becoming null.
   */
  protected T target;

  /**
   * Views that received click listeners, twelve here, kept only so unbind can detach them.
   */
  private View releaseDefaultLayoutView;
  private View releaseBtnTvView;
  private View serveInfoTvView;
  private View housesellReleaseMbView;
  private View housesellReleaseBatteryNoticeView;
  private View housesellReleaseOptionTitleView;
  private View housesellReleaseVilleageareaLyView;
  private View housesellReleaseLotView;
  private View conactFromView;
  private View batteryPublishOnlinetimeLyView;
  private View addressLayoutView;
  private View housesellReleasOneKeyFillingTvView;

  /**
   * Lookups run eagerly in order, and any missing id or wrong view class throws. Fields set on the
   * target before the failing lookup remain set, since the caller receives no Unbinder.
   */
  public ShopRentalUpdateActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.supportingFacilitiesGv = finder.findRequiredViewAsType(source, R.id.supporting_facilities_gv, "field 'supportingFacilitiesGv'", MyGridView.class);
    target.mFilesGv = finder.findRequiredViewAsType(source, R.id.release_files_gv, "field 'mFilesGv'", MyGridView.class);
    // The field and the photo-selection listener share this one view; defaultImgView gets the
    // uncast View, so it must be declared as View.
    view = finder.findRequiredView(source, R.id.release_default_layout, "field 'defaultImgView' and method 'onSelPhotosClick'");
    target.defaultImgView = view;
    releaseDefaultLayoutView = view;
    // The debouncing listener suppresses rapid repeat taps, so a double tap calls onSelPhotosClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSelPhotosClick();
      }
    });

    // villeageET and areaeET are cast to TextView, not EditText.
    target.villeageET = finder.findRequiredViewAsType(source, R.id.address_et, "field 'villeageET'", TextView.class);
    target.areaeET = finder.findRequiredViewAsType(source, R.id.area_et, "field 'areaeET'", TextView.class);
    target.mRoomAreaET = finder.findRequiredViewAsType(source, R.id.housesell_release_roomarea_et, "field 'mRoomAreaET'", EditText.class);
    target.mTotalPriceET = finder.findRequiredViewAsType(source, R.id.housesell_release_totalprice_et, "field 'mTotalPriceET'", EditText.class);
    target.mFloorStartET = finder.findRequiredViewAsType(source, R.id.housesell_release_floorstart_et, "field 'mFloorStartET'", EditText.class);
    target.mFloorEndET = finder.findRequiredViewAsType(source, R.id.housesell_release_floorend_et, "field 'mFloorEndET'", EditText.class);
    target.mFloorTotalET = finder.findRequiredViewAsType(source, R.id.housesell_release_floortotal_et, "field 'mFloorTotalET'", EditText.class);
    // mTitleTv and mDescTv are cast to EditText despite their names, so the target fields must
    // accept that type.
    target.mTitleTv = finder.findRequiredViewAsType(source, R.id.housesell_release_title_tv, "field 'mTitleTv'", EditText.class);
    target.mDescTv = finder.findRequiredViewAsType(source, R.id.housesell_release_desc_tv, "field 'mDescTv'", EditText.class);
    target.mconactNameET = finder.findRequiredViewAsType(source, R.id.conact_name, "field 'mconactNameET'", EditText.class);
    target.mconactMobileET = finder.findRequiredViewAsType(source, R.id.conact_mobile, "field 'mconactMobileET'", EditText.class);
    target.mconactFromTv = finder.findRequiredViewAsType(source, R.id.conact_from_et, "field 'mconactFromTv'", TextView.class);
    // battery_publish_main is bound as a plain View with no cast. The four lookups after it fill
    // the battery fields that only this binding sets.
    target.mBatteryMainView = finder.findRequiredView(source, R.id.battery_publish_main, "field 'mBatteryMainView'");
    target.mBatteryNameET = finder.findRequiredViewAsType(source, R.id.battery_publish_name_et, "field 'mBatteryNameET'", EditText.class);
    target.mBatteryBackET = finder.findRequiredViewAsType(source, R.id.battery_publish_back_et, "field 'mBatteryBackET'", EditText.class);
    target.mBatteryCountET = finder.findRequiredViewAsType(source, R.id.battery_publish_count_et, "field 'mBatteryCountET'", EditText.class);
    // mBatteryOnLineTimeTv is bound as TextView, not EditText. Tapping its row,
    // battery_publish_onlinetime_ly, bound further down, calls onSelBatteryOnLineTimeClick.
    target.mBatteryOnLineTimeTv = finder.findRequiredViewAsType(source, R.id.battery_publish_onlinetime_et, "field 'mBatteryOnLineTimeTv'", TextView.class);
    target.mBatteryTogle = finder.findRequiredViewAsType(source, R.id.housesell_release_battery_togle, "field 'mBatteryTogle'", SwitchView.class);
    target.mLotTv = finder.findRequiredViewAsType(source, R.id.housesell_release_lot_tv, "field 'mLotTv'", TextView.class);
    target.mTransferFeeET = finder.findRequiredViewAsType(source, R.id.housesell_release_Transferfee_et, "field 'mTransferFeeET'", EditText.class);
    view = finder.findRequiredView(source, R.id.release_btn_tv, "field 'mCommitBtn' and method 'commit'");
    // castView checks the already-found view is a TextView; the uncast reference is kept for
    // listener removal.
    target.mCommitBtn = finder.castView(view, R.id.release_btn_tv, "field 'mCommitBtn'", TextView.class);
    releaseBtnTvView = view;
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

    // mBatteryLy and mOptionLy accept any view class because no cast is applied.
    target.mBatteryLy = finder.findRequiredView(source, R.id.housesell_release_battery_ly, "field 'mBatteryLy'");
    target.mOptionLy = finder.findRequiredView(source, R.id.housesell_release_option_ly, "field 'mOptionLy'");
    target.mOptionIv = finder.findRequiredViewAsType(source, R.id.housesell_release_option_title_iv, "field 'mOptionIv'", ImageView.class);
    // This view and housesell_release_option_title both trigger showOption, so either tap runs the
    // same method.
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
    // From here on, the bindings only attach listeners and store the view for unbind; no target
    // field is set.
    view = finder.findRequiredView(source, R.id.housesell_release_battery_notice, "method 'onShowNotice'");
    housesellReleaseBatteryNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShowNotice();
      }
    });

    view = finder.findRequiredView(source, R.id.housesell_release_option_title, "method 'showOption'");
    housesellReleaseOptionTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showOption();
      }
    });

    view = finder.findRequiredView(source, R.id.housesell_release_villeagearea_ly, "method 'onSelVillageArea'");
    housesellReleaseVilleageareaLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSelVillageArea();
      }
    });

    view = finder.findRequiredView(source, R.id.housesell_release_lot, "method 'onSelLot'");
    housesellReleaseLotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSelLot();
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

    // The only listener here that reaches onSelBatteryOnLineTimeClick; its view needs no field on
    // the target.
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

    view = finder.findRequiredView(source, R.id.housesell_releas_one_key_filling_tv, "method 'fillTitleClick'");
    housesellReleasOneKeyFillingTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.fillTitleClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Rejects a second call, since the first one ends by clearing target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.supportingFacilitiesGv = null;
    target.mFilesGv = null;
    target.defaultImgView = null;
    target.villeageET = null;
    target.areaeET = null;
    target.mRoomAreaET = null;
    target.mTotalPriceET = null;
    target.mFloorStartET = null;
    target.mFloorEndET = null;
    target.mFloorTotalET = null;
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
    target.mLotTv = null;
    target.mTransferFeeET = null;
    target.mCommitBtn = null;
    target.mServiceCheckBox = null;
    target.mServeInfoTv = null;
    target.mBatteryLy = null;
    target.mOptionLy = null;
    target.mOptionIv = null;
    target.mbView = null;
    target.mOptionMoreTv = null;

    // Listeners are detached before their references are dropped, so no view keeps calling into
    // the target.
    releaseDefaultLayoutView.setOnClickListener(null);
    releaseDefaultLayoutView = null;
    releaseBtnTvView.setOnClickListener(null);
    releaseBtnTvView = null;
    serveInfoTvView.setOnClickListener(null);
    serveInfoTvView = null;
    housesellReleaseMbView.setOnClickListener(null);
    housesellReleaseMbView = null;
    housesellReleaseBatteryNoticeView.setOnClickListener(null);
    housesellReleaseBatteryNoticeView = null;
    housesellReleaseOptionTitleView.setOnClickListener(null);
    housesellReleaseOptionTitleView = null;
    housesellReleaseVilleageareaLyView.setOnClickListener(null);
    housesellReleaseVilleageareaLyView = null;
    housesellReleaseLotView.setOnClickListener(null);
    housesellReleaseLotView = null;
    conactFromView.setOnClickListener(null);
    conactFromView = null;
    batteryPublishOnlinetimeLyView.setOnClickListener(null);
    batteryPublishOnlinetimeLyView = null;
    addressLayoutView.setOnClickListener(null);
    addressLayoutView = null;
    housesellReleasOneKeyFillingTvView.setOnClickListener(null);
    housesellReleasOneKeyFillingTvView = null;

    // Cleared last, so the guard at the top of unbind rejects any later call.
    this.target = null;
  }
}
