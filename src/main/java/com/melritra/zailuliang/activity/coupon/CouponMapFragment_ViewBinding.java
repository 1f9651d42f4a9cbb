/*
 * Looks up the fragment's views in source by id, stores them in the target's fields, and sends
 * clicks on four of them to target.locationClick. ButterKnife's findRequired lookups and castView
 * throw when a view is missing or has the wrong type, and the quoted text names the field in that
 * error. The four clickable views are also kept here so that unbind can remove their listeners
 * after the target's fields are cleared. unbind nulls every bound field, removes the listeners and
 * drops target, so a second call throws.
 */
package com.melritra.zailuliang.activity.coupon;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.amap.api.maps.TextureMapView;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

public class CouponMapFragment_ViewBinding<T extends CouponMapFragment> implements Unbinder {
  protected T target;

  /**
   * The views with click listeners are held here apart from the target's fields, because unbind
   * nulls those fields before it removes the listeners.
   */
  private View view2131301579;

  private View view2131299607;

  private View view2131299336;

  private View view2131297728;

  public CouponMapFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.search_shop_rl, "field 'searchShopRl' and method 'locationClick'");
    target.searchShopRl = view;
    view2131301579 = view;
    // ButterKnife's debouncing listener suppresses rapid repeat clicks before they reach doClick,
    // which forwards the clicked view to locationClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.locationClick(p0);
      }
    });
    target.mapView = finder.findRequiredViewAsType(source, R.id.mapview, "field 'mapView'", TextureMapView.class);
    target.coordinatorLayout = finder.findRequiredViewAsType(source, R.id.coordinatorlayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.bottomSheet = finder.findRequiredViewAsType(source, R.id.bottom_sheet, "field 'bottomSheet'", RelativeLayout.class);
    target.loadCv = finder.findRequiredViewAsType(source, R.id.load_cv, "field 'loadCv'", CardView.class);
    target.loadImg = finder.findRequiredViewAsType(source, R.id.load_img, "field 'loadImg'", ImageView.class);
    view = finder.findRequiredView(source, R.id.more_shop_ll, "field 'moreShopLl' and method 'locationClick'");
    // castView checks that the view is a LinearLayout for the field, while the uncast View is kept
    // for removing the listener.
    target.moreShopLl = finder.castView(view, R.id.more_shop_ll, "field 'moreShopLl'", LinearLayout.class);
    view2131299607 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.locationClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.location, "field 'location' and method 'locationClick'");
    // Same pattern: the typed view goes to the target's field and the raw view is kept for unbind.
    target.location = finder.castView(view, R.id.location, "field 'location'", ImageView.class);
    view2131299336 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.locationClick(p0);
      }
    });
    target.loadDataView = finder.findRequiredViewAsType(source, R.id.load_data_view, "field 'loadDataView'", LoadDataView.class);
    target.shopNumTv = finder.findRequiredViewAsType(source, R.id.shop_num_tv, "field 'shopNumTv'", TextView.class);
    view = finder.findRequiredView(source, R.id.filter_tv, "field 'filterTv' and method 'locationClick'");
    target.filterTv = finder.castView(view, R.id.filter_tv, "field 'filterTv'", TextView.class);
    view2131297728 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.locationClick(p0);
      }
    });
    target.autorefreshLayout = finder.findRequiredViewAsType(source, R.id.autorefresh_layout, "field 'autorefreshLayout'", AutoRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so a repeat call fails here instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.searchShopRl = null;
    target.mapView = null;
    target.coordinatorLayout = null;
    target.bottomSheet = null;
    target.loadCv = null;
    target.loadImg = null;
    target.moreShopLl = null;
    target.location = null;
    target.loadDataView = null;
    target.shopNumTv = null;
    target.filterTv = null;
    target.autorefreshLayout = null;

    // Listeners are removed through the views held here, since the target's fields are already
    // null.
    view2131301579.setOnClickListener(null);
    view2131301579 = null;
    view2131299607.setOnClickListener(null);
    view2131299607 = null;
    view2131299336.setOnClickListener(null);
    view2131299336 = null;
    view2131297728.setOnClickListener(null);
    view2131297728 = null;

    this.target = null;
  }
}
