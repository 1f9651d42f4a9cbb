/*
 * Connects CarSpecificClassificationActivity to its layout. The constructor looks up each required
 * view by id and stores it in the activity's field. Four of those views get debounced click
 * listeners that call the matching activity methods: the type, city and price screen layouts and
 * the release icon. These four views are also kept in private fields, so unbind can detach their
 * listeners after the activity's fields are nulled. unbind may run once per binding; a second call
 * finds target null and throws.
 */
package com.melritra.zailuliang.activity.information.car;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;
import com.melritra.zailuliang.widget.InformationScreenLayout;
import com.melritra.zailuliang.widget.InformationSearchLayout;

public class CarSpecificClassificationActivity_ViewBinding<T extends CarSpecificClassificationActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared at the end of unbind; a null here is how unbind detects a
   * repeated call.
   */
  protected T target;

  private View typeScreenLayoutView;

  private View cityScreenLayoutView;

  private View priceScreenLayoutView;

  private View releasePostIvView;

  public CarSpecificClassificationActivity_ViewBinding(final T target, Finder finder,
      Object source) {
    this.target = target;

    View view;
    // Each lookup fails with the quoted description if the id is missing from the layout, so every
    // bound id is required. The type layout field is filled from the view with id
    // house_city_layout, and the city field below from house_area_layout.
    view = finder.findRequiredView(source, R.id.house_city_layout, "field 'mTypeScreenLayout' and method 'onTypeClick'");
    target.mTypeScreenLayout = finder.castView(view, R.id.house_city_layout, "field 'mTypeScreenLayout'", InformationScreenLayout.class);
    typeScreenLayoutView = view;
    // The debouncing listener ignores rapid repeat taps and forwards the rest to doClick, which
    // calls onTypeClick; the view parameter is not used.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTypeClick();
      }
    });
    view = finder.findRequiredView(source, R.id.house_area_layout, "field 'mCityScreenLayout' and method 'onCityClick'");
    target.mCityScreenLayout = finder.castView(view, R.id.house_area_layout, "field 'mCityScreenLayout'", InformationScreenLayout.class);
    cityScreenLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCityClick();
      }
    });
    view = finder.findRequiredView(source, R.id.house_price_layout, "field 'mPriceScreenLayout' and method 'onPirceClick'");
    target.mPriceScreenLayout = finder.castView(view, R.id.house_price_layout, "field 'mPriceScreenLayout'", InformationScreenLayout.class);
    priceScreenLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPirceClick();
      }
    });
    // These five views only get fields and no click handlers, so unbind needs no stored reference
    // for them.
    target.searchTitleLayout = finder.findRequiredViewAsType(source, R.id.search_title_layout, "field 'searchTitleLayout'", InformationSearchLayout.class);
    target.mAutoRefreshLayout = finder.findRequiredViewAsType(source, R.id.house_autorefresh_layout, "field 'mAutoRefreshLayout'", AutoRefreshLayout.class);
    target.houseScreenLayout = finder.findRequiredViewAsType(source, R.id.house_screen_layout, "field 'houseScreenLayout'", LinearLayout.class);
    target.loadDataView = finder.findRequiredViewAsType(source, R.id.load_data_view, "field 'loadDataView'", LoadDataView.class);
    target.houseDivider = finder.findRequiredView(source, R.id.house_divider, "field 'houseDivider'");
    view = finder.findRequiredView(source, R.id.release_post_iv, "field 'releasePostIv' and method 'onReleaseClick'");
    target.releasePostIv = view;
    releasePostIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReleaseClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTypeScreenLayout = null;
    target.mCityScreenLayout = null;
    target.mPriceScreenLayout = null;
    target.searchTitleLayout = null;
    target.mAutoRefreshLayout = null;
    target.houseScreenLayout = null;
    target.loadDataView = null;
    target.houseDivider = null;
    target.releasePostIv = null;

    // Listeners are removed through the saved view references, since the activity's fields were
    // just set to null.
    typeScreenLayoutView.setOnClickListener(null);
    typeScreenLayoutView = null;
    cityScreenLayoutView.setOnClickListener(null);
    cityScreenLayoutView = null;
    priceScreenLayoutView.setOnClickListener(null);
    priceScreenLayoutView = null;
    releasePostIvView.setOnClickListener(null);
    releasePostIvView = null;

    this.target = null;
  }
}
