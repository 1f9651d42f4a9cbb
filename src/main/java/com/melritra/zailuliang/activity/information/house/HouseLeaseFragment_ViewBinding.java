/*
 * Connects the house-lease fragment's layout to its fields and click handlers. The constructor
 * finds each required view in source through the Finder, stores it in a field of target (cast
 * where a widget type is needed), and attaches debounced click listeners that call the target's
 * handler methods. unbind() undoes this by nulling those fields and detaching the listeners. The
 * constructor must run first, and unbind() may run only once per instance.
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
 * Because T is bounded by HouseLeaseFragment, a subclass instance can be passed in, but only the
 * fields and handlers that HouseLeaseFragment exposes are set.
 */
public class HouseLeaseFragment_ViewBinding<T extends HouseLeaseFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind(), which then uses null here to detect a second call.
   */
  protected T target;

  /**
   * Each saved view exists only so unbind() can detach its click listener. The target's own field
   * for the view is nulled before the listeners are cleared, so that field cannot be used for
   * this.
   */
  private View houseTypeLayoutView;

  private View houseCityLayoutView;

  private View houseAreaLayoutView;

  private View housePriceLayoutView;

  private View meanUpView;

  /**
   * Every lookup is required: if source lacks any listed id, or a view is not of the requested
   * class, construction throws, and the quoted description names the field or method in the error.
   */
  public HouseLeaseFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The description string only feeds the error message. This one lookup serves both the
    // mHouseTypeLayout field and the onTypeClick listener.
    view = finder.findRequiredView(source, R.id.house_type_layout, "field 'mHouseTypeLayout' and method 'onTypeClick'");
    target.mHouseTypeLayout = finder.castView(view, R.id.house_type_layout, "field 'mHouseTypeLayout'", InformationScreenLayout.class);
    houseTypeLayoutView = view;
    // The anonymous listener captures target, so the view keeps the fragment reachable until
    // unbind() clears it. DebouncingOnClickListener drops a click that arrives while an earlier
    // debounced click is still pending, using a flag shared by all such listeners.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTypeClick();
      }
    });
    // Lookups that only cast and attach no listener need no saved view reference.
    target.houseScreenLayout = finder.findRequiredViewAsType(source, R.id.house_screen_layout, "field 'houseScreenLayout'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.house_city_layout, "field 'mCityScreenLayout' and method 'onCityClick'");
    target.mCityScreenLayout = finder.castView(view, R.id.house_city_layout, "field 'mCityScreenLayout'", InformationScreenLayout.class);
    houseCityLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCityClick();
      }
    });
    view = finder.findRequiredView(source, R.id.house_area_layout, "field 'mAreaScreenLayout' and method 'onAreaClick'");
    target.mAreaScreenLayout = finder.castView(view, R.id.house_area_layout, "field 'mAreaScreenLayout'", InformationScreenLayout.class);
    houseAreaLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAreaClick();
      }
    });
    view = finder.findRequiredView(source, R.id.house_price_layout, "field 'mPriceScreenLayout' and method 'onPirceClick'");
    target.mPriceScreenLayout = finder.castView(view, R.id.house_price_layout, "field 'mPriceScreenLayout'", InformationScreenLayout.class);
    housePriceLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPirceClick();
      }
    });
    target.searchTitleLayout = finder.findRequiredViewAsType(source, R.id.search_title_layout, "field 'searchTitleLayout'", InformationSearchLayout.class);
    target.mAutoRefreshLayout = finder.findRequiredViewAsType(source, R.id.house_autorefresh_layout, "field 'mAutoRefreshLayout'", AutoRefreshLayout.class);
    target.loadDataView = finder.findRequiredViewAsType(source, R.id.load_data_view, "field 'loadDataView'", LoadDataView.class);
    // houseDivider needs no particular widget class, so it is stored as a plain View without a
    // cast.
    target.houseDivider = finder.findRequiredView(source, R.id.house_divider, "field 'houseDivider'");
    // meanUpToTop is wired the same way as the four screen layouts above, with its view saved for
    // unbind().
    view = finder.findRequiredView(source, R.id.mean_up, "field 'meanUpIv' and method 'meanUpToTop'");
    target.meanUpIv = finder.castView(view, R.id.mean_up, "field 'meanUpIv'", ImageView.class);
    meanUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.meanUpToTop();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind() fails here rather than with a null pointer on the already-cleared saved
    // views.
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

    // Removing each listener drops the captured target reference, and then the saved view itself
    // is released.
    houseTypeLayoutView.setOnClickListener(null);
    houseTypeLayoutView = null;
    houseCityLayoutView.setOnClickListener(null);
    houseCityLayoutView = null;
    houseAreaLayoutView.setOnClickListener(null);
    houseAreaLayoutView = null;
    housePriceLayoutView.setOnClickListener(null);
    housePriceLayoutView = null;
    meanUpView.setOnClickListener(null);
    meanUpView = null;

    // Clearing target last is what lets the check at the top reject any later call.
    this.target = null;
  }
}
