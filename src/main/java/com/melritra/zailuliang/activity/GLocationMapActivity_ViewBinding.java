/*
 * Connects a GLocationMapActivity to its layout. The constructor looks up each view in source
 * through the Finder, stores it in the matching field of the activity, and sends clicks on the
 * location view to the activity's locationClick through a debouncing listener. unbind reverses
 * this: it nulls every field it set, detaches that listener and clears target. It is meant to run
 * once after construction, and a second call throws.
 */
package com.melritra.zailuliang.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.amap.api.maps.MapView;
import com.google.android.material.tabs.TabLayout;
import com.melritra.zailuliang.R;

/**
 * Holds the activity only between construction and unbind; a null target is how unbind detects a
 * repeated call.
 */
public class GLocationMapActivity_ViewBinding<T extends GLocationMapActivity> implements Unbinder {
    protected T target;

    /**
     * Kept apart from the activity's field because unbind must still reach this view to remove its
     * click listener.
     */
    private View locationClickView;

    public GLocationMapActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View viewSource;

        // Each required lookup fails at once if the id isn't found in source, and the quoted
        // description names the field in that failure.
        target.mBarBarBg = finder.findRequiredView(source, R.id.public_title_bar_mlayout, "field 'mBarBarBg'");
        target.mTitleBarLayout = finder.findRequiredViewAsType(source, R.id.title_layout, "field 'mTitleBarLayout'", RelativeLayout.class);
        target.mLeftIv = finder.findRequiredViewAsType(source, R.id.iv_left, "field 'mLeftIv'", ImageView.class);
        target.mRightTv = finder.findRequiredViewAsType(source, R.id.iv_send_right, "field 'mRightTv'", TextView.class);
        target.detailLy = finder.findRequiredView(source, R.id.sel_poi_detailaddress_ly, "field 'detailLy'");
        target.mSearchIv = finder.findRequiredViewAsType(source, R.id.iv_search, "field 'mSearchIv'", ImageView.class);
        target.mTitle = finder.findRequiredViewAsType(source, R.id.tv_center_title, "field 'mTitle'", TextView.class);

        // The location view is fetched once and used twice, as the locationIv field and as the
        // click source, so the description mentions both.
        viewSource = finder.findRequiredView(source, R.id.location, "field 'locationIv' and method 'locationClick'");
        target.locationIv=finder.castView(viewSource,R.id.location,"field 'locationIv'",ImageView.class);
        locationClickView=viewSource;
        // The debouncing listener ignores taps that arrive in quick succession, so a fast double
        // tap doesn't call locationClick twice.
        locationClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.locationClick();
            }
        });

        target.mSelPoiNameTv = finder.findRequiredViewAsType(source, R.id.sel_poi_name, "field 'mSelPoiNameTv'", TextView.class);
        target.mSelPoiAddressTv = finder.findRequiredViewAsType(source, R.id.sel_poi_address, "field 'mSelPoiAddressTv'", TextView.class);
        target.mSelPoiDetailAddressEt = finder.findRequiredViewAsType(source, R.id.sel_poi_detailaddress_et, "field 'mSelPoiDetailAddressEt'", EditText.class);

        target.mCommitTv = finder.findRequiredViewAsType(source, R.id.put_ordder_tv, "field 'mCommitTv'", TextView.class);
        target.mMapView = finder.findRequiredViewAsType(source, R.id.amap_view, "field 'mMapView'", MapView.class);

        target.selcity_list= finder.findRequiredViewAsType(source, R.id.selcity_list, "field 'selcity_list'", ListView.class);
        target.mTabLayout = finder.findRequiredViewAsType(source, R.id.top_titlebar_tablayout, "field 'mTabLayout'", TabLayout.class);

    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is set to null at the end of unbind, so this check turns a second call into an
        // error instead of a silent no-op.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mBarBarBg = null;
        target.mTitleBarLayout = null;
        target.mLeftIv = null;
        target.mRightTv = null;
        target.detailLy = null;
        target.mSearchIv = null;
        target.mTitle = null;
        target.locationIv = null;
        target.mSelPoiNameTv = null;
        target.mSelPoiAddressTv = null;
        target.mSelPoiDetailAddressEt = null;
        target.mCommitTv = null;
        target.mMapView = null;
        target.selcity_list =null;
        target.mTabLayout =null;
        // Removing the listener drops the anonymous class's reference to target, which the view
        // would otherwise keep alive.
        locationClickView.setOnClickListener(null);
        locationClickView = null;

        this.target = null;
    }
}
