/*
 * Connects the views of a car listing form to fields of a CarSpecificReleaseActivity and routes
 * their taps to that activity's handler methods. The constructor looks up every view in `source`
 * through the Finder and stores it on the target, casting it where the field has a typed view.
 * Each view that gets a click listener is also kept in a private field here, so that `unbind` can
 * detach the listener later. Construct the binding once, while the layout exists, and call
 * `unbind` once when the views go away; a second `unbind` throws.
 */
package com.melritra.zailuliang.activity.information.car;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import ch.ielse.view.SwitchView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.MyGridView;

/**
 * Generic over T so that the binding accepts the activity or any subclass of it and writes to the
 * fields those types inherit.
 */
public class CarSpecificReleaseActivity_ViewBinding<T extends CarSpecificReleaseActivity> implements Unbinder {
    /**
     * Refers to the activity until `unbind`; a null value means the bindings have already been
     * cleared.
     */
    protected T target;

    /**
     * This field and the sixteen after it keep each view that has a click listener, so `unbind`
     * can remove the listener. Fields that are only assigned on the target do not need one.
     */
    private View view2131301276;

    private View view2131301680;

    private View view2131301275;

    private View view2131298607;

    private View view2131298976;

    private View view2131300689;

    private View view2131298591;

    private View view2131298609;

    private View view2131301290;

    private View view2131302085;

    private View view2131301612;

    private View view2131299175;

    private View view2131298649;

    private View view2131296682;

    private View view2131300373;

    private View view2131299939;

    private View view2131297085;

    /**
     * `target` is final because each anonymous listener captures it and calls the handler on it
     * when clicked. `source` is the object that Finder searches for views. Every lookup is
     * required, so a missing id fails here instead of leaving a null field.
     */
    public CarSpecificReleaseActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        // The quoted text names the field, and a method where there is one, for the Finder's error
        // message if this view is missing.
        target.supportingFacilitiesGv = finder.findRequiredViewAsType(source, R.id.supporting_facilities_gv, "field 'supportingFacilitiesGv'", MyGridView.class);
        target.mFilesGv = finder.findRequiredViewAsType(source, R.id.release_state_gv, "field 'mFilesGv'", MyGridView.class);
        // The layout is both stored and clicked. `defaultImgView` is a plain View, so the untyped
        // lookup is assigned as it is, with no cast.
        view = finder.findRequiredView(source, R.id.release_default_layout, "field 'defaultImgView' and method 'onSelPhotosClick'");
        target.defaultImgView = view;
        view2131301276 = view;
        // DebouncingOnClickListener from ButterKnife drops a rapid repeat click, so a double tap
        // calls `onSelPhotosClick` once rather than twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSelPhotosClick();
            }
        });
        target.areaeET = finder.findRequiredViewAsType(source, R.id.area_et, "field 'areaeET'", TextView.class);
        target.mSortET = finder.findRequiredViewAsType(source, R.id.sort_et, "field 'mSortET'", TextView.class);
        target.mDrivenDistanceET = finder.findRequiredViewAsType(source, R.id.driven_distance_et, "field 'mDrivenDistanceET'", EditText.class);
        target.mTotalPriceET = finder.findRequiredViewAsType(source, R.id.total_price_et, "field 'mTotalPriceET'", EditText.class);
        target.mSelectColourET = finder.findRequiredViewAsType(source, R.id.select_colour_et, "field 'mSelectColourET'", TextView.class);
        target.mLicensePlateEt = finder.findRequiredViewAsType(source, R.id.license_plate_et, "field 'mLicensePlateEt'", TextView.class);
        target.mIexpireET = finder.findRequiredViewAsType(source, R.id.iexpire_et, "field 'mIexpireET'", TextView.class);
        target.mBexpireET = finder.findRequiredViewAsType(source, R.id.bexpire_et, "field 'mBexpireET'", TextView.class);
        target.mPledgeET = finder.findRequiredViewAsType(source, R.id.pledge_et, "field 'mPledgeET'", TextView.class);
        target.mTitleTv = finder.findRequiredViewAsType(source, R.id.release_title_tv, "field 'mTitleTv'", EditText.class);
        target.mDescTv = finder.findRequiredViewAsType(source, R.id.release_desc_tv, "field 'mDescTv'", EditText.class);
        target.mReleaseSpreadRl = finder.findRequiredViewAsType(source, R.id.release_spread_rl, "field 'mReleaseSpreadRl'", RelativeLayout.class);
        target.mTogleSwitchView = finder.findRequiredViewAsType(source, R.id.release_togle, "field 'mTogleSwitchView'", SwitchView.class);
        target.mconactNameET = finder.findRequiredViewAsType(source, R.id.conact_name, "field 'mconactNameET'", EditText.class);
        target.mconactMobileET = finder.findRequiredViewAsType(source, R.id.conact_mobile, "field 'mconactMobileET'", EditText.class);
        target.mconactFromTv = finder.findRequiredViewAsType(source, R.id.conact_from_et, "field 'mconactFromTv'", TextView.class);
        target.mServiceCheckBox = finder.findRequiredViewAsType(source, R.id.check_iv, "field 'mServiceCheckBox'", CheckBox.class);
        // When a view needs both a typed field and a listener, it is found once as a View. The
        // same reference is then cast for the field and kept raw for the listener.
        view = finder.findRequiredView(source, R.id.serve_info_tv, "field 'mServeInfoTv' and method 'showServerinfo'");
        target.mServeInfoTv = finder.castView(view, R.id.serve_info_tv, "field 'mServeInfoTv'", TextView.class);
        view2131301680 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showServerinfo();
            }
        });
        // `mBatteryLy` and `mOptionLy` below are plain View fields, so they skip the typed lookup.
        target.mBatteryLy = finder.findRequiredView(source, R.id.housesell_release_battery_ly, "field 'mBatteryLy'");
        // A tap on this view calls `commit`. The debouncing listener keeps a quick double tap from
        // calling it twice.
        view = finder.findRequiredView(source, R.id.release_btn_tv, "field 'mCommitBtn' and method 'commit'");
        target.mCommitBtn = finder.castView(view, R.id.release_btn_tv, "field 'mCommitBtn'", TextView.class);
        view2131301275 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.commit();
            }
        });
        target.mOptionLy = finder.findRequiredView(source, R.id.housesell_release_option_ly, "field 'mOptionLy'");
        target.mOptionIv = finder.findRequiredViewAsType(source, R.id.housesell_release_option_title_iv, "field 'mOptionIv'", ImageView.class);
        // `showOption` is reachable from two views: this one and `housesell_release_option_title`
        // further down.
        view = finder.findRequiredView(source, R.id.housesell_release_mb, "field 'mbView' and method 'showOption'");
        target.mbView = view;
        view2131298607 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showOption();
            }
        });
        target.mOptionMoreTv = finder.findRequiredViewAsType(source, R.id.housesell_release_option_title_label, "field 'mOptionMoreTv'", TextView.class);
        target.ll_promotion_plan = finder.findRequiredViewAsType(source, R.id.ll_promotion_plan, "field 'll_promotion_plan'", LinearLayout.class);
        target.recyclerview_promotion_plan = finder.findRequiredViewAsType(source, R.id.recyclerview_promotion_plan, "field 'recyclerview_promotion_plan'", RecyclerView.class);
        // This view and `quick_release` share `onClickView`. They pass the clicked view along, so
        // the handler can tell the two apart by the view it receives.
        view = finder.findRequiredView(source, R.id.iv_custom_plan_select, "field 'iv_custom_plan_select' and method 'onClickView'");
        target.iv_custom_plan_select = finder.castView(view, R.id.iv_custom_plan_select, "field 'iv_custom_plan_select'", ImageView.class);
        view2131298976 = view;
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
        target.mReleaseTip = finder.findRequiredView(source, R.id.release_tip, "field 'mReleaseTip'");
        target.mReleaseLabelTip = finder.findRequiredViewAsType(source, R.id.release_tip_label, "field 'mReleaseLabelTip'", TextView.class);
        // `quick_release` has no field on the target. The lookup exists only to attach the
        // listener, so the reference lives only in `view2131300689`.
        view = finder.findRequiredView(source, R.id.quick_release, "method 'onClickView'");
        view2131300689 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        // From here to the end of the constructor, each view is bound only for its click. The
        // target never holds it, and each handler takes no arguments.
        view = finder.findRequiredView(source, R.id.housesell_release_battery_notice, "method 'onShowNotice'");
        view2131298591 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onShowNotice();
            }
        });
        view = finder.findRequiredView(source, R.id.housesell_release_option_title, "method 'showOption'");
        view2131298609 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showOption();
            }
        });
        view = finder.findRequiredView(source, R.id.release_villeagearea_ly, "method 'onAddressClick'");
        view2131301290 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAddressClick();
            }
        });
        view = finder.findRequiredView(source, R.id.sort_ll, "method 'onSortClick'");
        view2131302085 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSortClick();
            }
        });
        view = finder.findRequiredView(source, R.id.select_colour_ll, "method 'onSelectColourClick'");
        view2131301612 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSelectColourClick();
            }
        });
        view = finder.findRequiredView(source, R.id.license_plate_ll, "method 'onLicenseClick'");
        view2131299175 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLicenseClick();
            }
        });
        view = finder.findRequiredView(source, R.id.iexpire_ll, "method 'onIexpireClick'");
        view2131298649 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onIexpireClick();
            }
        });
        view = finder.findRequiredView(source, R.id.bexpire_ll, "method 'onBexpireClick'");
        view2131296682 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBexpireClick();
            }
        });
        view = finder.findRequiredView(source, R.id.pledge_ll, "method 'onPledgeClick'");
        view2131300373 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPledgeClick();
            }
        });
        view = finder.findRequiredView(source, R.id.one_key_filling_tv, "method 'fillTitleClick'");
        view2131299939 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.fillTitleClick();
            }
        });
        // The last listener is attached after all target fields are assigned. By the time any
        // handler can run, every view field it might read is set.
        view = finder.findRequiredView(source, R.id.conact_from, "method 'onSelConactFrom'");
        view2131297085 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSelConactFrom();
            }
        });
    }

    /**
     * Reverses the constructor: clears the target's view fields, then detaches and drops every
     * listener.
     */
    @Override
    public void unbind() {
        // Reads the field into a local, then checks for null. Because `unbind` sets the field to
        // null at the end, a second call fails here with IllegalStateException instead of hitting
        // a null view.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling these fields stops the activity from keeping views of a layout it no longer
        // uses. Any activity code that reads them after `unbind` sees null.
        target.supportingFacilitiesGv = null;
        target.mFilesGv = null;
        target.defaultImgView = null;
        target.areaeET = null;
        target.mSortET = null;
        target.mDrivenDistanceET = null;
        target.mTotalPriceET = null;
        target.mSelectColourET = null;
        target.mLicensePlateEt = null;
        target.mIexpireET = null;
        target.mBexpireET = null;
        target.mPledgeET = null;
        target.mTitleTv = null;
        target.mDescTv = null;
        target.mReleaseSpreadRl = null;
        target.mTogleSwitchView = null;
        target.mconactNameET = null;
        target.mconactMobileET = null;
        target.mconactFromTv = null;
        target.mServiceCheckBox = null;
        target.mServeInfoTv = null;
        target.mBatteryLy = null;
        target.mCommitBtn = null;
        target.mOptionLy = null;
        target.mOptionIv = null;
        target.mbView = null;
        target.mOptionMoreTv = null;
        target.ll_promotion_plan = null;
        target.recyclerview_promotion_plan = null;
        target.iv_custom_plan_select = null;
        target.ll_custom_plan = null;
        target.ll_custom_plan_content = null;
        target.et_price = null;
        target.et_person = null;
        target.mReleaseTip = null;
        target.mReleaseLabelTip = null;

        // Each listener captures the target. Removing the listener before dropping the reference
        // keeps a view that outlives the binding from still reaching the activity or calling its
        // handlers.
        view2131301276.setOnClickListener(null);
        view2131301276 = null;
        view2131301680.setOnClickListener(null);
        view2131301680 = null;
        view2131301275.setOnClickListener(null);
        view2131301275 = null;
        view2131298607.setOnClickListener(null);
        view2131298607 = null;
        view2131298976.setOnClickListener(null);
        view2131298976 = null;
        view2131300689.setOnClickListener(null);
        view2131300689 = null;
        view2131298591.setOnClickListener(null);
        view2131298591 = null;
        view2131298609.setOnClickListener(null);
        view2131298609 = null;
        view2131301290.setOnClickListener(null);
        view2131301290 = null;
        view2131302085.setOnClickListener(null);
        view2131302085 = null;
        view2131301612.setOnClickListener(null);
        view2131301612 = null;
        view2131299175.setOnClickListener(null);
        view2131299175 = null;
        view2131298649.setOnClickListener(null);
        view2131298649 = null;
        view2131296682.setOnClickListener(null);
        view2131296682 = null;
        view2131300373.setOnClickListener(null);
        view2131300373 = null;
        view2131299939.setOnClickListener(null);
        view2131299939 = null;
        view2131297085.setOnClickListener(null);
        view2131297085 = null;

        // Cleared last so the guard at the top of `unbind` rejects a second call.
        this.target = null;
    }
}
