/*
 * Binds the views of a map-based location picking screen to the fields of a
 * RunErrandsGLocationMapActivity and routes its clicks to the activity's handlers. The constructor
 * looks up each view by id through the Finder, assigns it to the target, and attaches debounced
 * click listeners to five of them. It keeps those five views so that unbind can detach their
 * listeners later. unbind then nulls every bound field and clears the target, so the binding can
 * be undone only once.
 */
package com.melritra.zailuliang.activity.delivery;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.amap.api.maps.TextureMapView;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.SideBarView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

/**
 * The type parameter lets the same binding serve subclasses of the activity, because every
 * assignment goes through fields the subclass inherits.
 */
public class RunErrandsGLocationMapActivity_ViewBinding<T extends RunErrandsGLocationMapActivity> implements Unbinder {

  /**
   * Non-null from construction until unbind. unbind uses null here to detect a second call.
   */
  protected T target;

  /**
   * Holds the clicked view itself rather than the typed field, so unbind can remove the listener
   * even after the target's fields are nulled.
   */
  private View searchTvClick;

  private View selectLlClick;

  private View searchDeleteIvClick;

  private View locationIvClick;

  private View locationLlClick;

  /**
   * Every lookup is required: ButterKnife's Finder throws if an id is absent from source, and the
   * quoted description names the field or method in that error. A layout missing any of these ids
   * fails here, before any listener is attached to the views that follow it.
   */
  public RunErrandsGLocationMapActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mStatusView = finder.findRequiredView(source, R.id.status_view, "field 'mStatusView'");
    target.mRlTitleBarBg = finder.findRequiredView(source, R.id.rl_title_bar_bg, "field 'mRlTitleBarBg'");
    target.mLeftIv = finder.findRequiredViewAsType(source, R.id.left_iv, "field 'mLeftIv'", ImageView.class);
    target.mTitleTv = finder.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.mSearchRl = finder.findRequiredViewAsType(source, R.id.search_rl, "field 'mSearchRl'", RelativeLayout.class);
    // A single lookup serves both the field and the click method. The description string mentions
    // both, so a missing view reports each use.
    View view = finder.findRequiredView(source, R.id.search_tv, "field 'mSearchTv' and method 'onViewClicked'");
    target.mSearchTv = finder.castView(view, R.id.search_tv, "field 'mSearchTv'", TextView.class);
    searchTvClick = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous click's re-enable
    // has run on the main thread, which guards against double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mAreaTv = finder.findRequiredViewAsType(source, R.id.area_tv, "field 'mAreaTv'", TextView.class);
    target.mArrowsIv = finder.findRequiredViewAsType(source, R.id.arrows_iv, "field 'mArrowsIv'", ImageView.class);
    // Reuses the same local for each clickable view. Each listener keeps its own captured target,
    // so overwriting the local does not affect listeners already set.
    view = finder.findRequiredView(source, R.id.select_ll, "field 'mSelectLl' and method 'onViewClicked'");
    target.mSelectLl = finder.castView(view, R.id.select_ll, "field 'mSelectLl'", LinearLayout.class);
    selectLlClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.search_delete_iv, "field 'mSearchDeleteIv' and method 'onViewClicked'");
    target.mSearchDeleteIv = finder.castView(view, R.id.search_delete_iv, "field 'mSearchDeleteIv'", ImageView.class);
    searchDeleteIvClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSearchAddressEdit = finder.findRequiredViewAsType(source, R.id.search_address_edit, "field 'mSearchAddressEdit'", EditText.class);
    target.searchAddressRl = finder.findRequiredViewAsType(source, R.id.search_address_rl, "field 'searchAddressRl'", RelativeLayout.class);
    target.amapLl = finder.findRequiredViewAsType(source, R.id.amap_ll, "field 'amapLl'", LinearLayout.class);
    // Unlike the other clickable views, this one calls the no-argument locationClick, so that
    // handler cannot tell which view fired.
    view = finder.findRequiredView(source, R.id.location, "field 'locationIv' and method 'locationClick'");
    target.locationIv = finder.castView(view, R.id.location, "field 'locationIv'", ImageView.class);
    locationIvClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.locationClick();
      }
    });
    target.mMapView = finder.findRequiredViewAsType(source, R.id.amap_view, "field 'mMapView'", TextureMapView.class);
    target.selcity_list = finder.findRequiredViewAsType(source, R.id.selcity_list, "field 'selcity_list'", ListView.class);
    target.searchAddressLl = finder.findRequiredViewAsType(source, R.id.search_address_ll, "field 'searchAddressLl'", LinearLayout.class);
    target.searchAddressResultAutolayout = finder.findRequiredViewAsType(source, R.id.search_address_result_autolayout, "field 'searchAddressResultAutolayout'", AutoRefreshLayout.class);
    target.searchLoadView = finder.findRequiredViewAsType(source, R.id.search_load_view, "field 'searchLoadView'", LoadDataView.class);
    target.selectAreaLl = finder.findRequiredViewAsType(source, R.id.select_area_ll, "field 'selectAreaLl'", RelativeLayout.class);
    target.selectAreaList = finder.findRequiredViewAsType(source, R.id.select_area_list, "field 'selectAreaList'", RecyclerView.class);
    target.barList = finder.findRequiredViewAsType(source, R.id.bar_list, "field 'barList'", SideBarView.class);
    target.mLocationTv = finder.findRequiredViewAsType(source, R.id.location_tv, "field 'mLocationTv'", TextView.class);
    // This view has no field on the target; it is kept only in locationLlClick so its listener can
    // be removed on unbind.
    view = finder.findRequiredView(source, R.id.location_ll, "method 'onViewClicked'");
    locationLlClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads the target into a local so the null check and the clearing that follows act on one
    // reference.
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mStatusView = null;
    target.mRlTitleBarBg = null;
    target.mLeftIv = null;
    target.mTitleTv = null;
    target.mSearchRl = null;
    target.mSearchTv = null;
    target.mAreaTv = null;
    target.mArrowsIv = null;
    target.mSelectLl = null;
    target.mSearchDeleteIv = null;
    target.mSearchAddressEdit = null;
    target.searchAddressRl = null;
    target.amapLl = null;
    target.locationIv = null;
    target.mMapView = null;
    target.selcity_list = null;
    target.searchAddressLl = null;
    target.searchAddressResultAutolayout = null;
    target.searchLoadView = null;
    target.selectAreaLl = null;
    target.selectAreaList = null;
    target.barList = null;
    target.mLocationTv = null;

    // Removing the listeners drops the anonymous classes that capture target. Without this, views
    // that outlive the binding would keep the activity reachable.
    searchTvClick.setOnClickListener(null);
    searchTvClick = null;
    selectLlClick.setOnClickListener(null);
    selectLlClick = null;
    searchDeleteIvClick.setOnClickListener(null);
    searchDeleteIvClick = null;
    locationIvClick.setOnClickListener(null);
    locationIvClick = null;
    locationLlClick.setOnClickListener(null);
    locationLlClick = null;

    // Set last, so the guard above only trips after a full clear has completed.
    this.target = null;
  }
}
