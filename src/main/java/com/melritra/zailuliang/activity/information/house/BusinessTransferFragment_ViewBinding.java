/*
 * Connects a BusinessTransferFragment's view fields and click handlers to its inflated layout, and
 * later undoes that. The constructor looks up each required view through the Finder and casts it
 * where the field needs a narrower type. It stores the view on the target, and for five views it
 * installs a debounced click listener that calls back into the fragment. Those five views are also
 * kept in this object's own fields so that unbind can detach their listeners; unbind succeeds only
 * once per instance.
 */
package com.melritra.zailuliang.activity.information.house;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;
import com.melritra.zailuliang.widget.InformationScreenLayout;
import com.melritra.zailuliang.widget.InformationSearchLayout;

/**
 * target becomes null after unbind has run, and that null is the only marker that the bindings
 * were cleared.
 */
public class BusinessTransferFragment_ViewBinding<T extends BusinessTransferFragment> implements Unbinder {
  protected T target;

  /**
   * Views that get a click listener are held here as well as on the target, so unbind can still
   * reach them after the target's fields are nulled.
   */
  private View houseTypeLayoutView;

  private View cityLayoutView;

  private View areaLayoutView;

  private View priceLayoutView;

  private View meanUpView;

  public BusinessTransferFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredView throws when the id is absent. The quoted description goes into that error,
    // so a layout without house_type_layout stops binding here with a message naming
    // mHouseTypeLayout and onTypeClick.
    View houseTypeLayoutView = finder.findRequiredView(source, R.id.house_type_layout, "field 'mHouseTypeLayout' and method 'onTypeClick'");
    // Lookup and cast are split so that the same untyped view can also receive a listener;
    // castView fails unless the view is an InformationScreenLayout.
    target.mHouseTypeLayout = finder.castView(houseTypeLayoutView, R.id.house_type_layout, "field 'mHouseTypeLayout'", InformationScreenLayout.class);
    this.houseTypeLayoutView = houseTypeLayoutView;
    // The listener captures the final target, so the view keeps the fragment reachable until
    // unbind removes the listener.
    houseTypeLayoutView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTypeClick();
      }
    });
    // Views without a handler are found and cast in one call and are not kept here, since unbind
    // has no listener to remove from them.
    target.houseScreenLayout = finder.findRequiredViewAsType(source, R.id.house_screen_layout, "field 'houseScreenLayout'", LinearLayout.class);
    View cityLayoutView = finder.findRequiredView(source, R.id.house_city_layout, "field 'mCityScreenLayout' and method 'onCityClick'");
    target.mCityScreenLayout = finder.castView(cityLayoutView, R.id.house_city_layout, "field 'mCityScreenLayout'", InformationScreenLayout.class);
    this.cityLayoutView = cityLayoutView;
    cityLayoutView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCityClick();
      }
    });
    View areaLayoutView = finder.findRequiredView(source, R.id.house_area_layout, "field 'mAreaScreenLayout' and method 'onAreaClick'");
    target.mAreaScreenLayout = finder.castView(areaLayoutView, R.id.house_area_layout, "field 'mAreaScreenLayout'", InformationScreenLayout.class);
    this.areaLayoutView = areaLayoutView;
    areaLayoutView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAreaClick();
      }
    });
    View priceLayoutView = finder.findRequiredView(source, R.id.house_price_layout, "field 'mPriceScreenLayout' and method 'onPirceClick'");
    target.mPriceScreenLayout = finder.castView(priceLayoutView, R.id.house_price_layout, "field 'mPriceScreenLayout'", InformationScreenLayout.class);
    this.priceLayoutView = priceLayoutView;
    priceLayoutView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPirceClick();
      }
    });
    target.searchTitleLayout = finder.findRequiredViewAsType(source, R.id.search_title_layout, "field 'searchTitleLayout'", InformationSearchLayout.class);
    target.mAutoRefreshLayout = finder.findRequiredViewAsType(source, R.id.house_autorefresh_layout, "field 'mAutoRefreshLayout'", AutoRefreshLayout.class);
    target.loadDataView = finder.findRequiredViewAsType(source, R.id.load_data_view, "field 'loadDataView'", LoadDataView.class);
    target.houseDivider = finder.findRequiredView(source, R.id.house_divider, "field 'houseDivider'");
    View meanUpView = finder.findRequiredView(source, R.id.mean_up, "field 'meanUpIv' and method 'meanUpToTop'");
    target.meanUpIv = finder.castView(meanUpView, R.id.mean_up, "field 'meanUpIv'", ImageView.class);
    this.meanUpView = meanUpView;
    meanUpView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.meanUpToTop();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHouseTypeLayout = null;
    target.houseScreenLayout = null;
    target.mCityScreenLayout = null;
    target.mAreaScreenLayout = null;
    target.mPriceScreenLayout = null;
    target.searchTitleLayout = null;
    target.mAutoRefreshLayout = null;
    target.loadDataView = null;
    target.houseDivider = null;
    target.meanUpIv = null;

    // Each listener is removed before its field is nulled; swapping any pair would call
    // setOnClickListener on null.
    houseTypeLayoutView.setOnClickListener(null);
    houseTypeLayoutView = null;
    cityLayoutView.setOnClickListener(null);
    cityLayoutView = null;
    areaLayoutView.setOnClickListener(null);
    areaLayoutView = null;
    priceLayoutView.setOnClickListener(null);
    priceLayoutView = null;
    meanUpView.setOnClickListener(null);
    meanUpView = null;

    // Clearing target last makes any later unbind fail the check at the top.
    this.target = null;
  }
}
