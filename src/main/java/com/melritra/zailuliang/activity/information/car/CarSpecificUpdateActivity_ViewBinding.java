/*
 * Binds the fields and click handlers of a car-listing update screen to the views of its layout,
 * and releases them again. The constructor is called once with the screen object and a view
 * source: it looks up each required view, stores it in a field of the target, and attaches click
 * listeners that forward to methods on the target. Each view that receives a listener is also kept
 * in a private field of this class so that unbind can detach it later. unbind must be called at
 * most once after construction; it clears every target field and listener and then marks the
 * binding as cleared.
 */
package com.melritra.zailuliang.activity.information.car;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import ch.ielse.view.SwitchView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.MyGridView;

public class CarSpecificUpdateActivity_ViewBinding<T extends CarSpecificUpdateActivity> implements Unbinder {
    /**
     * The screen whose fields are filled and whose handler methods are invoked; set to null by
     * unbind, which is how a second unbind call is detected.
     */
    protected T target;

    /**
     * Each of these holds a view that got a click listener in the constructor, so unbind can
     * remove that listener without looking the view up again; the digits in the names carry no
     * meaning the code relies on.
     */
    private View view2131301290;
    private View view2131302085;
    private View view2131301612;
    private View view2131299175;
    private View view2131301680;
    private View view2131301276;
    private View view2131301275;
    private View view2131299939;
    private View view2131298607;
    private View view2131298591;
    private View view2131298649;
    private View view2131296682;
    private View view2131300373;
    private View view2131296670;
    private View view2131298609;
    private View view2131297085;

    /**
     * Performs every lookup eagerly, in the order written; the first required view that the finder
     * cannot locate in source makes the finder throw, leaving the target partly bound.
     */
    public CarSpecificUpdateActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        // The quoted text names the field being bound and only appears in the error message if the
        // lookup or the cast to the given type fails.
        target.supportingFacilitiesGv = finder.findRequiredViewAsType(source, R.id.supporting_facilities_gv, "field 'supportingFacilitiesGv'", MyGridView.class);
        target.mFilesGv = finder.findRequiredViewAsType(source, R.id.release_state_gv, "field 'mFilesGv'", MyGridView.class);

        // This view serves as both a field and a click source, so it is looked up once, stored on
        // the target as a plain View, and remembered here for unbind.
        View view = finder.findRequiredView(source, R.id.release_default_layout, "field 'defaultImgView' and method 'onSelPhotosClick'");
        target.defaultImgView = view;
        view2131301276 = view;
        // ButterKnife's debouncing listener suppresses a further click that arrives before the
        // main thread has run its re-enable step, so a quick double tap calls onSelPhotosClick
        // only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onSelPhotosClick();
            }
        });
        // These text fields are bound only as references; none of them gets a listener here, so
        // the tappable row around each one is wired separately further down.
        target.areaeET = finder.findRequiredViewAsType(source, R.id.area_et, "field 'areaeET'", TextView.class);
        target.mSortET = finder.findRequiredViewAsType(source, R.id.sort_et, "field 'mSortET'", TextView.class);
        target.mDrivenDistanceET = finder.findRequiredViewAsType(source, R.id.driven_distance_et, "field 'mDrivenDistanceET'", EditText.class);
        target.mTotalPriceET = finder.findRequiredViewAsType(source, R.id.total_price_et, "field 'mTotalPriceET'", EditText.class);
        target.mSelectColourET = finder.findRequiredViewAsType(source, R.id.select_colour_et, "field 'mSelectColourET'", TextView.class);
        target.mLicensePlateEt = finder.findRequiredViewAsType(source, R.id.license_plate_et, "field 'mLicensePlateEt'", TextView.class);
        target.mIexpireET = finder.findRequiredViewAsType(source, R.id.iexpire_et, "field 'mIexpireET'", TextView.class);
        target.mBexpireET = finder.findRequiredViewAsType(source, R.id.bexpire_et, "field 'mBexpireET'", TextView.class);
        target.mPledgeET = finder.findRequiredViewAsType(source, R.id.pledge_et, "field 'mPledgeET'", TextView.class);


        // The title and description are bound as EditText, so the target's fields must be declared
        // with a type that EditText can be assigned to.
        target.mTitleTv = finder.findRequiredViewAsType(source, R.id.release_title_tv, "field 'mTitleTv'", EditText.class);
        target.mDescTv = finder.findRequiredViewAsType(source, R.id.release_desc_tv, "field 'mDescTv'", EditText.class);
        target.mReleaseSpreadRl = finder.findRequiredViewAsType(source, R.id.release_spread_rl, "field 'mReleaseSpreadRl'", RelativeLayout.class);
        target.mTogleSwitchView = finder.findRequiredViewAsType(source, R.id.release_togle, "field 'mTogleSwitchView'", SwitchView.class);
        //电池
        target.mBatteryMainView = finder.findRequiredView(source, R.id.battery_publish_main, "field 'mBatteryMainView'");
        target.mBatteryNameET = finder.findRequiredViewAsType(source, R.id.battery_publish_name_et, "field 'mBatteryNameET'", EditText.class);
        target.mBatteryBackET = finder.findRequiredViewAsType(source, R.id.battery_publish_back_et, "field 'mBatteryBackET'", EditText.class);
        target.mBatteryCountET = finder.findRequiredViewAsType(source, R.id.battery_publish_count_et, "field 'mBatteryCountET'", EditText.class);
        target.mBatteryOnLineTimeTv = finder.findRequiredViewAsType(source, R.id.battery_publish_onlinetime_et, "field 'mBatteryOnLineTimeTv'", TextView.class);
        //联系方式
        target.mconactNameET = finder.findRequiredViewAsType(source, R.id.conact_name, "field 'mconactNameET'", EditText.class);
        target.mconactMobileET = finder.findRequiredViewAsType(source, R.id.conact_mobile, "field 'mconactMobileET'", EditText.class);
        target.mconactFromTv = finder.findRequiredViewAsType(source, R.id.conact_from_et, "field 'mconactFromTv'", TextView.class);
        target.mServiceCheckBox = finder.findRequiredViewAsType(source, R.id.check_iv, "field 'mServiceCheckBox'", CheckBox.class);
        // The same lookup feeds both the listener and the typed field: castView converts the
        // already found view to TextView instead of searching a second time.
        view = finder.findRequiredView(source, R.id.serve_info_tv, "field 'mServeInfoTv' and method 'showServerinfo'");
        target.mServeInfoTv = finder.castView(view, R.id.serve_info_tv, "field 'mServeInfoTv'", TextView.class);
        view2131301680 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.showServerinfo();
            }
        });
        // The commit action is reached only through this listener; tapping the view runs
        // target.commit, and debouncing keeps a double tap from committing twice.
        view = finder.findRequiredView(source, R.id.release_btn_tv, "field 'mCommitBtn' and method 'commit'");
        target.mCommitBtn = finder.castView(view, R.id.release_btn_tv, "field 'mCommitBtn'", TextView.class);
        view2131301275 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.commit();
            }
        });
        // Bound as a plain View with no type check, so any view type with this id is accepted.
        target.mOptionLy = finder.findRequiredView(source, R.id.housesell_release_option_ly, "field 'mOptionLy'");
        target.mOptionIv = finder.findRequiredViewAsType(source, R.id.housesell_release_option_title_iv, "field 'mOptionIv'", ImageView.class);
        // Stored on the target as a plain View and also wired to showOption, so tapping either
        // this view or the option title bound below opens the same options.
        view = finder.findRequiredView(source, R.id.housesell_release_mb, "field 'mbView' and method 'showOption'");
        target.mbView = view;
        view2131298607 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.showOption();
            }
        });
        target.mOptionMoreTv = finder.findRequiredViewAsType(source, R.id.housesell_release_option_title_label, "field 'mOptionMoreTv'", TextView.class);
        // Only a click source: no target field receives this view, so the private field is the
        // sole reference that unbind uses to detach the listener.
        view = finder.findRequiredView(source, R.id.housesell_release_battery_notice, "method 'onShowNotice'");
        view2131298591 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onShowNotice();
            }
        });
        // A second entry point to showOption; because it is a separate view it gets its own
        // listener and its own field for unbind.
        view = finder.findRequiredView(source, R.id.housesell_release_option_title, "method 'showOption'");
        view2131298609 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.showOption();
            }
        });
        // From here on each row view is bound purely as a click source for one handler on the
        // target; the text fields they relate to were bound above.
        view = finder.findRequiredView(source, R.id.release_villeagearea_ly, "method 'onAddressClick'");
        view2131301290 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onAddressClick();
            }
        });

        view = finder.findRequiredView(source, R.id.sort_ll, "method 'onSortClick'");
        view2131302085 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onSortClick();
            }
        });
        view = finder.findRequiredView(source, R.id.select_colour_ll, "method 'onSelectColourClick'");
        view2131301612 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onSelectColourClick();
            }
        });
        view = finder.findRequiredView(source, R.id.license_plate_ll, "method 'onLicenseClick'");
        view2131299175 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onLicenseClick();
            }
        });
        view = finder.findRequiredView(source, R.id.iexpire_ll, "method 'onIexpireClick'");
        view2131298649 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onIexpireClick();
            }
        });
        view = finder.findRequiredView(source, R.id.bexpire_ll, "method 'onBexpireClick'");
        view2131296682 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onBexpireClick();
            }
        });
        view = finder.findRequiredView(source, R.id.pledge_ll, "method 'onPledgeClick'");
        view2131300373 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onPledgeClick();
            }
        });
        // Wires the one-tap fill action for the title to fillTitleClick; the constructor itself
        // reads and writes no field contents.
        view = finder.findRequiredView(source, R.id.one_key_filling_tv, "method 'fillTitleClick'");
        view2131299939 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.fillTitleClick();
            }
        });

        // Picks the contact source through onSelConactFrom; the chosen value ends up in
        // mconactFromTv only if the target's handler writes it.
        view = finder.findRequiredView(source, R.id.conact_from, "method 'onSelConactFrom'");
        view2131297085 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onSelConactFrom();
            }
        });
        // The last listener set up here; the unbind order below does not depend on the order in
        // which listeners were attached.
        view = finder.findRequiredView(source, R.id.battery_publish_onlinetime_ly, "method 'onSelBatteryOnLineTimeClick'");
        view2131296670 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onSelBatteryOnLineTimeClick();
            }
        });

    }

    @Override
    public void unbind() {
        // Read into a local first so the null check and all the clearing below use one consistent
        // reference even though this.target is reset at the end.
        T target = this.target;
        // A second call, or a call after construction never finished, fails fast here instead of
        // throwing NullPointerException partway through clearing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Each field set in the constructor is nulled, covering views bound as both field and
        // click source, so any access to them after unbind is a null dereference on the target.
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
        target.mBatteryMainView = null;
        target.mBatteryNameET = null;
        target.mBatteryBackET = null;
        target.mBatteryCountET = null;
        target.mBatteryOnLineTimeTv = null;
        target.mconactNameET = null;
        target.mconactMobileET = null;
        target.mconactFromTv = null;
        target.mServiceCheckBox = null;
        target.mServeInfoTv = null;
        target.mCommitBtn = null;
        target.mOptionLy = null;
        target.mOptionIv = null;
        target.mbView = null;
        target.mOptionMoreTv = null;
        // Every listener is detached before its field is nulled; removing the listener matters
        // because each anonymous listener captures target and would otherwise keep the screen
        // reachable from the view.
        view2131301276.setOnClickListener(null);
        view2131301276 = null;
        view2131301680.setOnClickListener(null);
        view2131301680 = null;
        view2131301275.setOnClickListener(null);
        view2131301275 = null;
        view2131298607.setOnClickListener(null);
        view2131298607 = null;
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
        view2131296670.setOnClickListener(null);
        view2131296670 = null;
        // Cleared last, after all fields and listeners, so an exception earlier in unbind leaves
        // target set and the call can be diagnosed rather than looking already done.
        this.target = null;
    }
}
