/*
 * Binds a BussinessTransferReleaseActivity's form views and click handlers to its layout, and
 * releases them again. The constructor resolves every id through the Finder in a fixed order and
 * stops at the first missing or wrongly typed view. It stores most views on the activity and wires
 * fourteen views to debounced listeners that call the activity's handlers. Each clickable view is
 * also kept in a field here so unbind can detach its listener. unbind clears the activity fields,
 * then the listeners, then target, and works only once.
 */
package com.melritra.zailuliang.activity.information.house;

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

/**
 * target is null after unbind, and that null is what the guard in unbind tests.
 */
public class BussinessTransferReleaseActivity_ViewBinding<T extends BussinessTransferReleaseActivity> implements Unbinder {
  protected T target;

  /**
   * Every view given a listener is held here. The last five are bound only for their click
   * handler, so no activity field points at them, and these fields are the only route back to them
   * in unbind.
   */
  private View defaultLayoutView;

  private View addressLayoutView;

  private View villageareaLayoutView;

  private View lotLayoutView;

  private View mbLayoutView;

  private View optionTitleLayoutView;

  private View commitBtnView;

  private View serveInfoView;

  private View customPlanSelectView;

  private View quickReleaseView;

  private View batteryNoticeView;

  private View conactFromView;

  private View storeSelView;

  private View oneKeyFillingView;

  /**
   * target is final because each anonymous listener below captures it.
   */
  public BussinessTransferReleaseActivity_ViewBinding(final T target, Finder finder,
      Object source) {
    this.target = target;

    // Lookups run top to bottom. If one throws, the activity fields assigned before it stay set,
    // while every field and listener after it is never bound.
    target.supportingFacilitiesGv = finder.findRequiredViewAsType(source, R.id.supporting_facilities_gv, "field 'supportingFacilitiesGv'", MyGridView.class);
    target.mFilesGv = finder.findRequiredViewAsType(source, R.id.release_files_gv, "field 'mFilesGv'", MyGridView.class);
    // defaultImgView takes the found view as a plain View, so no cast is made; the same object
    // also gets the photo-selection listener.
    View defaultLayoutView = finder.findRequiredView(source, R.id.release_default_layout, "field 'defaultImgView' and method 'onSelPhotosClick'");
    target.defaultImgView = defaultLayoutView;
    this.defaultLayoutView = defaultLayoutView;
    defaultLayoutView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelPhotosClick();
      }
    });
    // villeageET and areaeET are checked only as TextView. Because EditText extends TextView,
    // either kind of view in the layout satisfies the cast.
    target.villeageET = finder.findRequiredViewAsType(source, R.id.address_et, "field 'villeageET'", TextView.class);
    target.areaeET = finder.findRequiredViewAsType(source, R.id.area_et, "field 'areaeET'", TextView.class);
    target.mRoomAreaET = finder.findRequiredViewAsType(source, R.id.housesell_release_roomarea_et, "field 'mRoomAreaET'", EditText.class);
    target.mTotalPriceET = finder.findRequiredViewAsType(source, R.id.housesell_release_totalprice_et, "field 'mTotalPriceET'", EditText.class);
    target.mFloorStartET = finder.findRequiredViewAsType(source, R.id.housesell_release_floorstart_et, "field 'mFloorStartET'", EditText.class);
    target.mFloorEndET = finder.findRequiredViewAsType(source, R.id.housesell_release_floorend_et, "field 'mFloorEndET'", EditText.class);
    target.mFloorTotalET = finder.findRequiredViewAsType(source, R.id.housesell_release_floortotal_et, "field 'mFloorTotalET'", EditText.class);
    // mTitleTv and mDescTv are cast to EditText whatever their names suggest; a plain TextView at
    // these ids makes the cast throw and binding stop.
    target.mTitleTv = finder.findRequiredViewAsType(source, R.id.housesell_release_title_tv, "field 'mTitleTv'", EditText.class);
    target.mDescTv = finder.findRequiredViewAsType(source, R.id.housesell_release_desc_tv, "field 'mDescTv'", EditText.class);
    target.mconactNameET = finder.findRequiredViewAsType(source, R.id.conact_name, "field 'mconactNameET'", EditText.class);
    target.mconactMobileET = finder.findRequiredViewAsType(source, R.id.conact_mobile, "field 'mconactMobileET'", EditText.class);
    target.mconactFromTv = finder.findRequiredViewAsType(source, R.id.conact_from_et, "field 'mconactFromTv'", TextView.class);
    // The cast requires the view at this id to be a SwitchView or a subclass of it.
    target.mBatteryTogle = finder.findRequiredViewAsType(source, R.id.housesell_release_battery_togle, "field 'mBatteryTogle'", SwitchView.class);
    target.mLotTv = finder.findRequiredViewAsType(source, R.id.housesell_release_lot_tv, "field 'mLotTv'", TextView.class);
    target.mTransferFeeET = finder.findRequiredViewAsType(source, R.id.housesell_release_Transferfee_et, "field 'mTransferFeeET'", EditText.class);
    target.mLeftDayET = finder.findRequiredViewAsType(source, R.id.housesell_release_leftday_et, "field 'mLeftDayET'", EditText.class);
    target.mIndustryET = finder.findRequiredViewAsType(source, R.id.housesell_release_industry_et, "field 'mIndustryET'", EditText.class);
    target.mStoreselTv = finder.findRequiredViewAsType(source, R.id.housesell_release_storesel_tv, "field 'mStoreselTv'", TextView.class);
    View addressLayoutView = finder.findRequiredView(source, R.id.address_layout, "field 'mAddressLy' and method 'onAddressClick'");
    target.mAddressLy = addressLayoutView;
    this.addressLayoutView = addressLayoutView;
    addressLayoutView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddressClick();
      }
    });
    View villageareaLayoutView = finder.findRequiredView(source, R.id.housesell_release_villeagearea_ly, "field 'mVilleageareaLy' and method 'onSelVillageArea'");
    target.mVilleageareaLy = villageareaLayoutView;
    this.villageareaLayoutView = villageareaLayoutView;
    villageareaLayoutView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelVillageArea();
      }
    });
    // These section containers are stored as plain Views, with no cast and no listener.
    target.mRoomareaLy = finder.findRequiredView(source, R.id.housesell_release_roomarea_ly, "field 'mRoomareaLy'");
    target.mTotalpriceLy = finder.findRequiredView(source, R.id.housesell_release_totalprice_ly, "field 'mTotalpriceLy'");
    View lotLayoutView = finder.findRequiredView(source, R.id.housesell_release_lot, "field 'mLotLy' and method 'onSelLot'");
    target.mLotLy = lotLayoutView;
    this.lotLayoutView = lotLayoutView;
    lotLayoutView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelLot();
      }
    });
    target.mleftdayLy = finder.findRequiredView(source, R.id.housesell_release_leftday_ly, "field 'mleftdayLy'");
    target.mfloorsLy = finder.findRequiredView(source, R.id.housesell_release_floors_ly, "field 'mfloorsLy'");
    target.mfloorstotalLy = finder.findRequiredView(source, R.id.housesell_release_floorstotal_ly, "field 'mfloorstotalLy'");
    target.mfacilitiesLy = finder.findRequiredView(source, R.id.supporting_facilities_ly, "field 'mfacilitiesLy'");
    target.mBatteryLy = finder.findRequiredView(source, R.id.housesell_release_battery_ly, "field 'mBatteryLy'");
    target.moptionselLy = finder.findRequiredView(source, R.id.housesell_release_optionsel_ly, "field 'moptionselLy'");
    target.mOptionLy = finder.findRequiredView(source, R.id.housesell_release_option_ly, "field 'mOptionLy'");
    target.mOptionIv = finder.findRequiredViewAsType(source, R.id.housesell_release_option_title_iv, "field 'mOptionIv'", ImageView.class);
    // mbView and mOptionTitleView both call showOption, so a tap on either runs the same handler.
    // They are still kept in separate fields because each has its own listener to remove.
    View mbLayoutView = finder.findRequiredView(source, R.id.housesell_release_mb, "field 'mbView' and method 'showOption'");
    target.mbView = mbLayoutView;
    this.mbLayoutView = mbLayoutView;
    mbLayoutView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showOption();
      }
    });
    target.mOptionMoreTv = finder.findRequiredViewAsType(source, R.id.housesell_release_option_title_label, "field 'mOptionMoreTv'", TextView.class);
    View optionTitleLayoutView = finder.findRequiredView(source, R.id.housesell_release_option_title, "field 'mOptionTitleView' and method 'showOption'");
    target.mOptionTitleView = optionTitleLayoutView;
    this.optionTitleLayoutView = optionTitleLayoutView;
    optionTitleLayoutView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showOption();
      }
    });
    // The commit view is looked up untyped first, so the listener is attached to the same object
    // that castView checks as a TextView.
    View commitBtnView = finder.findRequiredView(source, R.id.release_btn_tv, "field 'mCommitBtn' and method 'commit'");
    target.mCommitBtn = finder.castView(commitBtnView, R.id.release_btn_tv, "field 'mCommitBtn'", TextView.class);
    this.commitBtnView = commitBtnView;
    commitBtnView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit();
      }
    });
    target.mServiceCheckBox = finder.findRequiredViewAsType(source, R.id.check_iv, "field 'mServiceCheckBox'", CheckBox.class);
    View serveInfoView = finder.findRequiredView(source, R.id.serve_info_tv, "field 'mServeInfoTv' and method 'showServerinfo'");
    target.mServeInfoTv = finder.castView(serveInfoView, R.id.serve_info_tv, "field 'mServeInfoTv'", TextView.class);
    this.serveInfoView = serveInfoView;
    serveInfoView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showServerinfo();
      }
    });
    // mReleaseTip is stored untyped while its label below is cast to TextView; neither gets click
    // handling.
    target.mReleaseTip = finder.findRequiredView(source, R.id.release_tip, "field 'mReleaseTip'");
    target.mReleaseLabelTip = finder.findRequiredViewAsType(source, R.id.release_tip_label, "field 'mReleaseLabelTip'", TextView.class);
    target.ll_promotion_plan = finder.findRequiredViewAsType(source, R.id.ll_promotion_plan, "field 'll_promotion_plan'", LinearLayout.class);
    target.recyclerview_promotion_plan = finder.findRequiredViewAsType(source, R.id.recyclerview_promotion_plan, "field 'recyclerview_promotion_plan'", RecyclerView.class);
    // onClickView receives the clicked view p0, which is how the activity can tell this image
    // apart from quick_release, whose listener calls the same method.
    View customPlanSelectView = finder.findRequiredView(source, R.id.iv_custom_plan_select, "field 'iv_custom_plan_select' and method 'onClickView'");
    target.iv_custom_plan_select = finder.castView(customPlanSelectView, R.id.iv_custom_plan_select, "field 'iv_custom_plan_select'", ImageView.class);
    this.customPlanSelectView = customPlanSelectView;
    customPlanSelectView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.ll_custom_plan = finder.findRequiredViewAsType(source, R.id.ll_custom_plan, "field 'll_custom_plan'", LinearLayout.class);
    target.ll_custom_plan_content = finder.findRequiredViewAsType(source, R.id.ll_custom_plan_content, "field 'll_custom_plan_content'", LinearLayout.class);
    target.et_price = finder.findRequiredViewAsType(source, R.id.et_price, "field 'et_price'", EditText.class);
    target.et_person = finder.findRequiredViewAsType(source, R.id.et_person, "field 'et_person'", EditText.class);
    // quick_release has a handler but no activity field, so its description names only the method.
    // If the id is missing, the error mentions just onClickView.
    View quickReleaseView = finder.findRequiredView(source, R.id.quick_release, "method 'onClickView'");
    this.quickReleaseView = quickReleaseView;
    quickReleaseView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // The battery notice, contact source, store selection and one-key filling views follow the
    // same pattern: a handler only, no activity field, and the view kept here for unbind.
    View batteryNoticeView = finder.findRequiredView(source, R.id.housesell_release_battery_notice, "method 'onShowNotice'");
    this.batteryNoticeView = batteryNoticeView;
    batteryNoticeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShowNotice();
      }
    });
    View conactFromView = finder.findRequiredView(source, R.id.conact_from, "method 'onSelConactFrom'");
    this.conactFromView = conactFromView;
    conactFromView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelConactFrom();
      }
    });
    View storeSelView = finder.findRequiredView(source, R.id.housesell_release_storesel_ly, "method 'onSelStore'");
    this.storeSelView = storeSelView;
    storeSelView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelStore();
      }
    });
    View oneKeyFillingView = finder.findRequiredView(source, R.id.housesell_releas_one_key_filling_tv, "method 'fillTitleClick'");
    this.oneKeyFillingView = oneKeyFillingView;
    oneKeyFillingView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fillTitleClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target null and throws IllegalStateException instead of touching the
    // views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Activity fields are cleared first, so the activity keeps no references into the released
    // layout.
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
    target.mBatteryTogle = null;
    target.mLotTv = null;
    target.mTransferFeeET = null;
    target.mLeftDayET = null;
    target.mIndustryET = null;
    target.mStoreselTv = null;
    target.mAddressLy = null;
    target.mVilleageareaLy = null;
    target.mRoomareaLy = null;
    target.mTotalpriceLy = null;
    target.mLotLy = null;
    target.mleftdayLy = null;
    target.mfloorsLy = null;
    target.mfloorstotalLy = null;
    target.mfacilitiesLy = null;
    target.mBatteryLy = null;
    target.moptionselLy = null;
    target.mOptionLy = null;
    target.mOptionIv = null;
    target.mbView = null;
    target.mOptionMoreTv = null;
    target.mOptionTitleView = null;
    target.mCommitBtn = null;
    target.mServiceCheckBox = null;
    target.mServeInfoTv = null;
    target.mReleaseTip = null;
    target.mReleaseLabelTip = null;
    target.ll_promotion_plan = null;
    target.recyclerview_promotion_plan = null;
    target.iv_custom_plan_select = null;
    target.ll_custom_plan = null;
    target.ll_custom_plan_content = null;
    target.et_price = null;
    target.et_person = null;

    // Each listener is removed before its field is nulled. Because the listeners capture target,
    // the views keep the activity reachable until this runs.
    defaultLayoutView.setOnClickListener(null);
    defaultLayoutView = null;
    addressLayoutView.setOnClickListener(null);
    addressLayoutView = null;
    villageareaLayoutView.setOnClickListener(null);
    villageareaLayoutView = null;
    lotLayoutView.setOnClickListener(null);
    lotLayoutView = null;
    mbLayoutView.setOnClickListener(null);
    mbLayoutView = null;
    optionTitleLayoutView.setOnClickListener(null);
    optionTitleLayoutView = null;
    commitBtnView.setOnClickListener(null);
    commitBtnView = null;
    serveInfoView.setOnClickListener(null);
    serveInfoView = null;
    customPlanSelectView.setOnClickListener(null);
    customPlanSelectView = null;
    quickReleaseView.setOnClickListener(null);
    quickReleaseView = null;
    batteryNoticeView.setOnClickListener(null);
    batteryNoticeView = null;
    conactFromView.setOnClickListener(null);
    conactFromView = null;
    storeSelView.setOnClickListener(null);
    storeSelView = null;
    oneKeyFillingView.setOnClickListener(null);
    oneKeyFillingView = null;

    // Nulling target last arms the guard above for any later call.
    this.target = null;
  }
}
