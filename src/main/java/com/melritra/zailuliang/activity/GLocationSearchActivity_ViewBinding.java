/*
 * Wires a GLocationSearchActivity to its layout. The constructor finds each view in source through
 * the Finder and assigns it to a field of the activity. It also puts a debouncing click listener
 * on four views, and all four call the same onViewClicked with the tapped view, so the activity
 * can tell them apart by that view. unbind nulls the fields, removes the four listeners and clears
 * target; it expects to run once after construction and throws on a second call.
 */
package com.melritra.zailuliang.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.SideBarView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

/**
 * target is non-null from construction until unbind, which uses it to detect repeated calls.
 */
public class GLocationSearchActivity_ViewBinding<T extends GLocationSearchActivity> implements Unbinder {
    protected T target;

    /**
     * Each of these four holds a view that got a click listener, so unbind can detach it even when
     * the activity has no field for that view.
     */
    private View searchTvClickView;
    private View selectLlClickView;
    private View searchDeleteIvClickView;
    private View locationLlClickView;

    public GLocationSearchActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View viewSource;

        target.mRlTitleBarBg = finder.findRequiredView(source, R.id.rl_title_bar_bg, "field 'mRlTitleBarBg'");
        target.mLeftIv = finder.findRequiredViewAsType(source, R.id.left_iv, "field 'mLeftIv'", ImageView.class);
        target.mTitleTv = finder.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);

        target.mBarBarBg = finder.findRequiredView(source, R.id.public_title_bar_mlayout, "field 'mBarBarBg'");
        target.mSearchRl = finder.findRequiredViewAsType(source, R.id.search_rl, "field 'mSearchRl'", RelativeLayout.class);
        // One lookup serves both as the mSearchTv field and as a click source; the description
        // names both uses so a missing view reports both.
        viewSource = finder.findRequiredView(source, R.id.search_tv, "field 'mSearchTv' and method 'onViewClicked'");
        target.mSearchTv = finder.castView(viewSource, R.id.search_tv, "field 'mSearchTv'", TextView.class);
        searchTvClickView = viewSource;
        searchTvClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // clickedView is the view that was tapped, the same object stored as viewSource,
                // so onViewClicked can branch on its id.
                target.onViewClicked(clickedView);
            }
        });

        target.mAreaTv = finder.findRequiredViewAsType(source, R.id.area_tv, "field 'mAreaTv'", TextView.class);
        target.mArrowsIv = finder.findRequiredViewAsType(source, R.id.arrows_iv, "field 'mArrowsIv'", ImageView.class);

        // Same pattern as the search text: the select layout is both stored as mSelectLl and
        // routed to onViewClicked.
        viewSource = finder.findRequiredView(source, R.id.select_ll, "field 'mSelectLl' and method 'onViewClicked'");
        target.mSelectLl = finder.castView(viewSource, R.id.select_ll, "field 'mSelectLl'", LinearLayout.class);
        selectLlClickView = viewSource;
        selectLlClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        viewSource = finder.findRequiredView(source, R.id.search_delete_iv, "field 'mSearchDeleteIv' and method 'onViewClicked'");
        target.mSearchDeleteIv = finder.castView(viewSource, R.id.search_delete_iv, "field 'mSearchDeleteIv'", ImageView.class);
        searchDeleteIvClickView = viewSource;
        searchDeleteIvClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        target.mSearchAddressEdit = finder.findRequiredViewAsType(source, R.id.search_address_edit, "field 'mSearchAddressEdit'", EditText.class);

        target.searchAddressRl = finder.findRequiredViewAsType(source, R.id.search_address_rl, "field 'searchAddressRl'", RelativeLayout.class);
        target.searchAddressLl = finder.findRequiredViewAsType(source, R.id.search_address_ll, "field 'searchAddressLl'", LinearLayout.class);
        // The refresh layout, loading view and area list are plain field lookups with no
        // listeners, so unbind only nulls them.
        target.searchAddressResultAutolayout = finder.findRequiredViewAsType(source, R.id.search_address_result_autolayout, "field 'searchAddressResultAutolayout'", AutoRefreshLayout.class);
        target.searchLoadView = finder.findRequiredViewAsType(source, R.id.search_load_view, "field 'searchLoadView'", LoadDataView.class);

        target.selectAreaLl = finder.findRequiredViewAsType(source, R.id.select_area_ll, "field 'selectAreaLl'", RelativeLayout.class);
        target.selectAreaList = finder.findRequiredViewAsType(source, R.id.select_area_list, "field 'selectAreaList'", RecyclerView.class);
        target.barList = finder.findRequiredViewAsType(source, R.id.bar_list, "field 'barList'", SideBarView.class);

        target.mLocationTv = finder.findRequiredViewAsType(source, R.id.location_tv, "field 'mLocationTv'", TextView.class);

        // The location layout is only a click source: no field on the activity receives it, so
        // locationLlClickView is the sole reference used to detach its listener.
        viewSource = finder.findRequiredView(source, R.id.location_ll, "method 'onViewClicked'");
        locationLlClickView = viewSource;
        locationLlClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind reaches here with target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRlTitleBarBg = null;
        target.mLeftIv = null;
        target.mTitleTv = null;

        target.mBarBarBg = null;
        target.mSearchRl = null;
        target.mSearchTv = null;

        target.mAreaTv = null;
        target.mArrowsIv = null;
        target.mSelectLl = null;

        target.mSearchDeleteIv = null;
        target.mSearchAddressEdit = null;

        target.searchAddressRl = null;
        target.searchAddressLl = null;
        target.searchAddressResultAutolayout = null;
        target.searchLoadView = null;

        target.selectAreaLl = null;
        target.selectAreaList = null;
        target.barList = null;

        target.mLocationTv = null;

        // Each listener is removed before its reference is dropped; otherwise the view would keep
        // the anonymous listener and, through it, the activity.
        searchTvClickView.setOnClickListener(null);
        searchTvClickView = null;

        selectLlClickView.setOnClickListener(null);
        selectLlClickView = null;

        searchDeleteIvClickView.setOnClickListener(null);
        searchDeleteIvClickView = null;

        locationLlClickView.setOnClickListener(null);
        locationLlClickView = null;

        // Clearing target last is what makes the guard above reject later calls.
        this.target = null;
    }
}
