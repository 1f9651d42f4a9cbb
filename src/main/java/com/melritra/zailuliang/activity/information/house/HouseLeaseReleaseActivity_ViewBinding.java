/*
 * Wires the house lease release screen's layout to HouseLeaseReleaseActivity. The constructor
 * resolves many required views from source through the Finder, writes them into the activity's
 * fields after checking each against the expected widget class, and attaches debounced click
 * listeners that forward to the activity's handler methods. Fifteen views carry listeners, and
 * each is also saved in a private field so unbind() can detach it, including views the activity
 * has no field for. unbind() nulls every activity field, detaches the fifteen listeners and clears
 * target, and can run only once.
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
 * target is non-null from construction until unbind(), which uses null to reject a second call.
 */
public class HouseLeaseReleaseActivity_ViewBinding<T extends HouseLeaseReleaseActivity> implements Unbinder {
  protected T target;

  /**
   * Each private View field holds a view that received a click listener and is kept only so
   * unbind() can remove it. Ten of the fifteen have no matching activity field, so these fields
   * are their only references.
   */
  private View releaseDefaultLayoutView;

  private View releaseBtnTvView;

  private View serveInfoTvView;

  private View housesellReleaseMbView;

  private View ivCustomPlanSelectView;

  private View quickReleaseView;

  private View housesellReleaseOptionTitleView;

  private View housesellReleaseVilleageAreaLyView;

  private View conactFromView;

  private View housesellReleaseBatteryNoticeView;

  private View housesellReleaseRenttypeView;

  private View addressLayoutView;

  private View housesellReleaseRoomorientationView;

  private View housesellReleaseRoomrenovationView;

  private View housesellReleasOneKeyFillingTvView;

  /**
   * Every lookup is required: a missing id or a view of the wrong class makes construction throw,
   * with the quoted description in the message. Fields assigned before that point stay set on the
   * activity, because no Unbinder is returned.
   */
  public HouseLeaseReleaseActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.supportingFacilitiesGv = finder.findRequiredViewAsType(source, R.id.supporting_facilities_gv, "field 'supportingFacilitiesGv'", MyGridView.class);
    target.mFilesGv = finder.findRequiredViewAsType(source, R.id.release_files_gv, "field 'mFilesGv'", MyGridView.class);
    // defaultImgView is stored as a plain View without a cast, and the same lookup also drives the
    // onSelPhotosClick listener.
    view = finder.findRequiredView(source, R.id.release_default_layout, "field 'defaultImgView' and method 'onSelPhotosClick'");
    target.defaultImgView = view;
    releaseDefaultLayoutView = view;
    // The listener captures target, so the view holds the activity until unbind() removes it.
    // DebouncingOnClickListener drops a click arriving while another debounced click is still
    // pending, using a flag shared by all such listeners.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelPhotosClick();
      }
    });
    // villeageET and areaeET are cast only to TextView, so the layout may use a TextView or any
    // subclass such as EditText at these ids.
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
    // mTitleTv and mDescTv are cast to EditText despite their names, so the views at these ids
    // must be editable text fields or the cast throws.
    target.mTitleTv = finder.findRequiredViewAsType(source, R.id.housesell_release_title_tv, "field 'mTitleTv'", EditText.class);
    target.mDescTv = finder.findRequiredViewAsType(source, R.id.housesell_release_desc_tv, "field 'mDescTv'", EditText.class);
    target.mconactNameET = finder.findRequiredViewAsType(source, R.id.conact_name, "field 'mconactNameET'", EditText.class);
    target.mconactMobileET = finder.findRequiredViewAsType(source, R.id.conact_mobile, "field 'mconactMobileET'", EditText.class);
    target.mconactFromTv = finder.findRequiredViewAsType(source, R.id.conact_from_et, "field 'mconactFromTv'", TextView.class);
    // The view at this id must be a SwitchView from the imported widget library; any other toggle
    // class fails the cast.
    target.mBatteryTogle = finder.findRequiredViewAsType(source, R.id.housesell_release_battery_togle, "field 'mBatteryTogle'", SwitchView.class);
    target.mRentTypeTv = finder.findRequiredViewAsType(source, R.id.housesell_release_renttype_tv, "field 'mRentTypeTv'", TextView.class);
    target.mBetET = finder.findRequiredViewAsType(source, R.id.housesell_release_bet_et, "field 'mBetET'", EditText.class);
    target.mPayET = finder.findRequiredViewAsType(source, R.id.housesell_release_pay_et, "field 'mPayET'", EditText.class);
    // commit is reached only through this debounced listener. Repeated taps that land before the
    // debounce resets are dropped instead of calling commit again.
    view = finder.findRequiredView(source, R.id.release_btn_tv, "field 'mCommitBtn' and method 'commit'");
    target.mCommitBtn = finder.castView(view, R.id.release_btn_tv, "field 'mCommitBtn'", TextView.class);
    releaseBtnTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit();
      }
    });
    // mServiceCheckBox must be a CheckBox at check_iv. Only its field is set here, and no listener
    // is attached.
    target.mServiceCheckBox = finder.findRequiredViewAsType(source, R.id.check_iv, "field 'mServiceCheckBox'", CheckBox.class);
    view = finder.findRequiredView(source, R.id.serve_info_tv, "field 'mServeInfoTv' and method 'showServerinfo'");
    target.mServeInfoTv = finder.castView(view, R.id.serve_info_tv, "field 'mServeInfoTv'", TextView.class);
    serveInfoTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showServerinfo();
      }
    });
    // mBatteryLy, mOptionLy and mReleaseTip are stored as plain View, so any view class fits these
    // ids.
    target.mBatteryLy = finder.findRequiredView(source, R.id.housesell_release_battery_ly, "field 'mBatteryLy'");
    target.mOptionLy = finder.findRequiredView(source, R.id.housesell_release_option_ly, "field 'mOptionLy'");
    target.mOptionIv = finder.findRequiredViewAsType(source, R.id.housesell_release_option_title_iv, "field 'mOptionIv'", ImageView.class);
    // showOption is bound twice, here and to the option title below, so tapping either view runs
    // the same handler.
    view = finder.findRequiredView(source, R.id.housesell_release_mb, "field 'mbView' and method 'showOption'");
    target.mbView = view;
    housesellReleaseMbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showOption();
      }
    });
    target.mOptionMoreTv = finder.findRequiredViewAsType(source, R.id.housesell_release_option_title_label, "field 'mOptionMoreTv'", TextView.class);
    target.mReleaseTip = finder.findRequiredView(source, R.id.release_tip, "field 'mReleaseTip'");
    target.mReleaseLabelTip = finder.findRequiredViewAsType(source, R.id.release_tip_label, "field 'mReleaseLabelTip'", TextView.class);
    // The promotion and custom plan containers, the recycler and the two edit fields are bound as
    // fields only. Of this group, only iv_custom_plan_select gets a listener.
    target.ll_promotion_plan = finder.findRequiredViewAsType(source, R.id.ll_promotion_plan, "field 'll_promotion_plan'", LinearLayout.class);
    target.recyclerview_promotion_plan = finder.findRequiredViewAsType(source, R.id.recyclerview_promotion_plan, "field 'recyclerview_promotion_plan'", RecyclerView.class);
    // onClickView receives the clicked view p0 because it also serves quick_release below, so the
    // handler must tell the two apart by the view it is given.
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
    // From here on the lookups exist only for click handling. The activity has no field for these
    // views, so the private fields are the only references unbind() can use to detach them.
    view = finder.findRequiredView(source, R.id.quick_release, "method 'onClickView'");
    quickReleaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.housesell_release_option_title, "method 'showOption'");
    housesellReleaseOptionTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showOption();
      }
    });
    // Each remaining block repeats the pattern: find the required view, remember it, and forward a
    // debounced click to a no-argument handler on target.
    view = finder.findRequiredView(source, R.id.housesell_release_villeagearea_ly, "method 'onSelVillageArea'");
    housesellReleaseVilleageAreaLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelVillageArea();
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
    view = finder.findRequiredView(source, R.id.housesell_release_battery_notice, "method 'onShowNotice'");
    housesellReleaseBatteryNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShowNotice();
      }
    });
    view = finder.findRequiredView(source, R.id.housesell_release_renttype, "method 'onSelRentType'");
    housesellReleaseRenttypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelRentType();
      }
    });
    view = finder.findRequiredView(source, R.id.address_layout, "method 'onAddressClick'");
    addressLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddressClick();
      }
    });
    view = finder.findRequiredView(source, R.id.housesell_release_roomorientation, "method 'selOrientationClick'");
    housesellReleaseRoomorientationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selOrientationClick();
      }
    });
    view = finder.findRequiredView(source, R.id.housesell_release_roomrenovation, "method 'selRenovationClick'");
    housesellReleaseRoomrenovationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selRenovationClick();
      }
    });
    view = finder.findRequiredView(source, R.id.housesell_releas_one_key_filling_tv, "method 'fillTitleClick'");
    housesellReleasOneKeyFillingTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fillTitleClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind() fails here instead of with a null pointer on the already-cleared private
    // view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every activity field first leaves the activity holding no views from this layout.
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
    target.mReleaseTip = null;
    target.mReleaseLabelTip = null;
    target.ll_promotion_plan = null;
    target.recyclerview_promotion_plan = null;
    target.iv_custom_plan_select = null;
    target.ll_custom_plan = null;
    target.ll_custom_plan_content = null;
    target.et_price = null;
    target.et_person = null;

    // Detaching each listener drops the captured activity reference the view would otherwise keep,
    // and then the saved view reference is released.
    releaseDefaultLayoutView.setOnClickListener(null);
    releaseDefaultLayoutView = null;
    releaseBtnTvView.setOnClickListener(null);
    releaseBtnTvView = null;
    serveInfoTvView.setOnClickListener(null);
    serveInfoTvView = null;
    housesellReleaseMbView.setOnClickListener(null);
    housesellReleaseMbView = null;
    ivCustomPlanSelectView.setOnClickListener(null);
    ivCustomPlanSelectView = null;
    quickReleaseView.setOnClickListener(null);
    quickReleaseView = null;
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
    addressLayoutView.setOnClickListener(null);
    addressLayoutView = null;
    housesellReleaseRoomorientationView.setOnClickListener(null);
    housesellReleaseRoomorientationView = null;
    housesellReleaseRoomrenovationView.setOnClickListener(null);
    housesellReleaseRoomrenovationView = null;
    housesellReleasOneKeyFillingTvView.setOnClickListener(null);
    housesellReleasOneKeyFillingTvView = null;

    // Clearing target last is what makes the check at the top reject later calls.
    this.target = null;
  }
}
