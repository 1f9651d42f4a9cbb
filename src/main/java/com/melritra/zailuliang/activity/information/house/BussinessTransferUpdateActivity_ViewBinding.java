/*
 * Connects the fields and click handlers of BussinessTransferUpdateActivity to the views of its
 * layout through Butter Knife's Finder. The constructor looks up each view by resource id and
 * stores it on the activity. For each clickable view it installs a DebouncingOnClickListener that
 * forwards to an activity method, and it keeps that view in a private field here. unbind reverses
 * this: it clears the activity's fields, removes each stored listener and drops the target, so it
 * must run after the constructor and only once. Lookups use findRequiredView, so a layout lacking
 * any listed id throws instead of leaving a null field.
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

public class BussinessTransferUpdateActivity_ViewBinding<T extends BussinessTransferUpdateActivity> implements Unbinder {
    /**
     * Activity being bound; it is set in the constructor and reset to null at the end of unbind,
     * and that null is how a second unbind call is detected.
     */
    protected T target;

    /**
     * Each view that received a click listener is held here, apart from the activity's fields, so
     * unbind can detach its listener even where the activity keeps no reference to the view, as
     * with the battery notice, contact source, store, online time and one-key filling views.
     */
    private View releaseDefaultLayoutView;
    private View addressLayoutView;
    private View villageAreaLayoutView;
    private View lotLayoutView;
    private View optionMbView;
    private View optionTitleLayoutView;
    private View commitBtnView;
    private View serveInfoView;
    private View batteryNoticeView;
    private View conactFromView;
    private View storeSelView;
    private View onlineTimeView;
    private View oneKeyFillingView;

    /**
     * source is the object the finder searches for each id, and target receives the found views.
     * The lookups run in sequence, so a missing id aborts the constructor after earlier fields
     * have already been assigned.
     */
    public BussinessTransferUpdateActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        // findRequiredViewAsType both checks that the id exists and casts the view to the given
        // class; the quoted text names the field in the error message if either step fails.
        target.supportingFacilitiesGv = finder.findRequiredViewAsType(source, R.id.supporting_facilities_gv, "field 'supportingFacilitiesGv'", MyGridView.class);
        target.mFilesGv = finder.findRequiredViewAsType(source, R.id.release_files_gv, "field 'mFilesGv'", MyGridView.class);

        // One local variable is reused for every clickable lookup; each result is copied into a
        // private field before the next lookup overwrites it, otherwise unbind could not reach
        // that view to remove its listener.
        View view = finder.findRequiredView(source, R.id.release_default_layout, "field 'defaultImgView' and method 'onSelPhotosClick'");
        target.defaultImgView = view;
        releaseDefaultLayoutView = view;
        // The debouncing listener drops repeat clicks that arrive before it re-enables itself on
        // the next main-thread pass, so a quick double tap calls onSelPhotosClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSelPhotosClick();
            }
        });

        // Bound as TextView, so any TextView subclass at these ids, EditText included, passes the
        // cast.
        target.villeageET = finder.findRequiredViewAsType(source, R.id.address_et, "field 'villeageET'", TextView.class);
        target.areaeET = finder.findRequiredViewAsType(source, R.id.area_et, "field 'areaeET'", TextView.class);
        target.mRoomAreaET = finder.findRequiredViewAsType(source, R.id.housesell_release_roomarea_et, "field 'mRoomAreaET'", EditText.class);
        target.mTotalPriceET = finder.findRequiredViewAsType(source, R.id.housesell_release_totalprice_et, "field 'mTotalPriceET'", EditText.class);
        target.mFloorStartET = finder.findRequiredViewAsType(source, R.id.housesell_release_floorstart_et, "field 'mFloorStartET'", EditText.class);
        target.mFloorEndET = finder.findRequiredViewAsType(source, R.id.housesell_release_floorend_et, "field 'mFloorEndET'", EditText.class);
        target.mFloorTotalET = finder.findRequiredViewAsType(source, R.id.housesell_release_floortotal_et, "field 'mFloorTotalET'", EditText.class);
        // These two are cast to EditText, so the views at these ids must be EditText or a
        // subclass, or binding throws.
        target.mTitleTv = finder.findRequiredViewAsType(source, R.id.housesell_release_title_tv, "field 'mTitleTv'", EditText.class);
        target.mDescTv = finder.findRequiredViewAsType(source, R.id.housesell_release_desc_tv, "field 'mDescTv'", EditText.class);
        target.mconactNameET = finder.findRequiredViewAsType(source, R.id.conact_name, "field 'mconactNameET'", EditText.class);
        target.mconactMobileET = finder.findRequiredViewAsType(source, R.id.conact_mobile, "field 'mconactMobileET'", EditText.class);
        target.mconactFromTv = finder.findRequiredViewAsType(source, R.id.conact_from_et, "field 'mconactFromTv'", TextView.class);

        // Taken as a plain View with no cast, so any view type at this id is accepted.
        target.mBatteryMainView = finder.findRequiredView(source, R.id.battery_publish_main, "field 'mBatteryMainView'");
        target.mBatteryNameET = finder.findRequiredViewAsType(source, R.id.battery_publish_name_et, "field 'mBatteryNameET'", EditText.class);
        target.mBatteryBackET = finder.findRequiredViewAsType(source, R.id.battery_publish_back_et, "field 'mBatteryBackET'", EditText.class);
        target.mBatteryCountET = finder.findRequiredViewAsType(source, R.id.battery_publish_count_et, "field 'mBatteryCountET'", EditText.class);
        target.mBatteryOnLineTimeTv = finder.findRequiredViewAsType(source, R.id.battery_publish_onlinetime_et, "field 'mBatteryOnLineTimeTv'", TextView.class);
        target.mBatteryTogle = finder.findRequiredViewAsType(source, R.id.housesell_release_battery_togle, "field 'mBatteryTogle'", SwitchView.class);

        target.mLotTv = finder.findRequiredViewAsType(source, R.id.housesell_release_lot_tv, "field 'mLotTv'", TextView.class);
        target.mTransferFeeET = finder.findRequiredViewAsType(source, R.id.housesell_release_Transferfee_et, "field 'mTransferFeeET'", EditText.class);
        target.mLeftDayET = finder.findRequiredViewAsType(source, R.id.housesell_release_leftday_et, "field 'mLeftDayET'", EditText.class);
        target.mIndustryET = finder.findRequiredViewAsType(source, R.id.housesell_release_industry_et, "field 'mIndustryET'", EditText.class);
        target.mStoreselTv = finder.findRequiredViewAsType(source, R.id.housesell_release_storesel_tv, "field 'mStoreselTv'", TextView.class);

        view = finder.findRequiredView(source, R.id.address_layout, "field 'mAddressLy' and method 'onAddressClick'");
        target.mAddressLy = view;
        addressLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAddressClick();
            }
        });

        view = finder.findRequiredView(source, R.id.housesell_release_villeagearea_ly, "field 'mVilleageareaLy' and method 'onSelVillageArea'");
        target.mVilleageareaLy = view;
        villageAreaLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSelVillageArea();
            }
        });
        // These containers get no listener, so unbind only has to clear the activity's field for
        // them.
        target.mRoomareaLy = finder.findRequiredView(source, R.id.housesell_release_roomarea_ly, "field 'mRoomareaLy'");
        target.mTotalpriceLy = finder.findRequiredView(source, R.id.housesell_release_totalprice_ly, "field 'mTotalpriceLy'");
        view = finder.findRequiredView(source, R.id.housesell_release_lot, "field 'mLotLy' and method 'onSelLot'");
        target.mLotLy = view;
        lotLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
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

        // mbView and mOptionTitleView both route to showOption; each gets its own listener
        // instance and its own stored field, so both must be detached in unbind.
        view = finder.findRequiredView(source, R.id.housesell_release_mb, "field 'mbView' and method 'showOption'");
        target.mbView = view;
        optionMbView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showOption();
            }
        });
        target.mOptionMoreTv = finder.findRequiredViewAsType(source, R.id.housesell_release_option_title_label, "field 'mOptionMoreTv'", TextView.class);

        view = finder.findRequiredView(source, R.id.housesell_release_option_title, "field 'mOptionTitleView' and method 'showOption'");
        target.mOptionTitleView = view;
        optionTitleLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showOption();
            }
        });

        // The commit button is found first as a plain View, then castView checks that it is a
        // TextView; the uncast reference is the one that gets the listener and is stored for
        // unbind.
        view = finder.findRequiredView(source, R.id.release_btn_tv, "field 'mCommitBtn' and method 'commit'");
        target.mCommitBtn = finder.castView(view, R.id.release_btn_tv, "field 'mCommitBtn'", TextView.class);
        commitBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.commit();
            }
        });

        target.mServiceCheckBox = finder.findRequiredViewAsType(source, R.id.check_iv, "field 'mServiceCheckBox'", CheckBox.class);


        view = finder.findRequiredView(source, R.id.serve_info_tv, "field 'mServeInfoTv' and method 'showServerinfo'");
        target.mServeInfoTv = finder.castView(view, R.id.serve_info_tv, "field 'mServeInfoTv'", TextView.class);
        serveInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showServerinfo();
            }
        });

        // From here on, views are bound only for their click handlers; the activity has no field
        // for them, so the private field is the sole reference used later to detach the listener.
        view = finder.findRequiredView(source, R.id.housesell_release_battery_notice, "method 'onShowNotice'");
        batteryNoticeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onShowNotice();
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
        view = finder.findRequiredView(source, R.id.housesell_release_storesel_ly, "method 'onSelStore'");
        storeSelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSelStore();
            }
        });
        view = finder.findRequiredView(source, R.id.battery_publish_onlinetime_ly, "method 'onSelBatteryOnLineTimeClick'");
        onlineTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSelBatteryOnLineTimeClick();
            }
        });
        view = finder.findRequiredView(source, R.id.housesell_releas_one_key_filling_tv, "method 'fillTitleClick'");
        oneKeyFillingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.fillTitleClick();
            }
        });
    }

    @Override
    public void unbind() {
        // Reading target into a local and throwing when it is null makes a second call fail fast
        // with IllegalStateException instead of dereferencing cleared fields.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing the activity's view fields lets the views be collected with the layout even
        // while the activity object lives on.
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

        // Each listener is removed before its field is cleared; the anonymous listeners capture
        // target, so leaving them on the views would keep the activity reachable from the view
        // tree.
        releaseDefaultLayoutView.setOnClickListener(null);
        releaseDefaultLayoutView = null;
        addressLayoutView.setOnClickListener(null);
        addressLayoutView = null;
        villageAreaLayoutView.setOnClickListener(null);
        villageAreaLayoutView = null;
        lotLayoutView.setOnClickListener(null);
        lotLayoutView = null;
        optionMbView.setOnClickListener(null);
        optionMbView = null;
        optionTitleLayoutView.setOnClickListener(null);
        optionTitleLayoutView = null;
        commitBtnView.setOnClickListener(null);
        commitBtnView = null;
        serveInfoView.setOnClickListener(null);
        serveInfoView = null;
        batteryNoticeView.setOnClickListener(null);
        batteryNoticeView = null;
        conactFromView.setOnClickListener(null);
        conactFromView = null;
        storeSelView.setOnClickListener(null);
        storeSelView = null;
        onlineTimeView.setOnClickListener(null);
        onlineTimeView = null;
        oneKeyFillingView.setOnClickListener(null);
        oneKeyFillingView = null;
        // Nulling target last is what makes the already-cleared check at the top of unbind fire on
        // a repeat call.
        this.target = null;
    }
}
