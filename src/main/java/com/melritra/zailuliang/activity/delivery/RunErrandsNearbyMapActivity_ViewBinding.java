/*
 * Attaches a RunErrandsNearbyMapActivity to its layout. It fills the activity's view fields by id
 * and routes taps on the location button and on the call row to the activity's onClick. unbind
 * clears the fields and both listeners, and it throws if the binding was already cleared.
 */
package com.melritra.zailuliang.activity.delivery;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.amap.api.maps.MapView;
import com.melritra.zailuliang.R;

public class RunErrandsNearbyMapActivity_ViewBinding<T extends RunErrandsNearbyMapActivity> implements Unbinder {
  protected T target;

  private View viewRunerrandsLocation;

  private View viewCallerrandsTv;

  public RunErrandsNearbyMapActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.sendTextView = finder.findRequiredViewAsType(source, R.id.runnerinfo_send, "field 'sendTextView'", TextView.class);
    target.buyTextView = finder.findRequiredViewAsType(source, R.id.runnerinfo_buy, "field 'buyTextView'", TextView.class);
    target.endUserMainView = finder.findRequiredViewAsType(source, R.id.runerrands_main_bottom, "field 'endUserMainView'", RelativeLayout.class);
    target.mMapView = finder.findRequiredViewAsType(source, R.id.simple_route_map, "field 'mMapView'", MapView.class);
    // One lookup serves both as the mMapLocationIv field and as a click source; castView throws if
    // that view is not an ImageView.
    view = finder.findRequiredView(source, R.id.runerrands_location, "field 'mMapLocationIv' and method 'onClick'");
    target.mMapLocationIv = finder.castView(view, R.id.runerrands_location, "field 'mMapLocationIv'", ImageView.class);
    viewRunerrandsLocation = view;
    // Both listeners pass the clicked view, so onClick branches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mImgLl = finder.findRequiredViewAsType(source, R.id.img_ll, "field 'mImgLl'", LinearLayout.class);
    target.mRunnerinfoLl = finder.findRequiredViewAsType(source, R.id.runnerinfo_ll, "field 'mRunnerinfoLl'", LinearLayout.class);
    // callerrands_tv is only a click source and has no matching field on the activity.
    view = finder.findRequiredView(source, R.id.callerrands_tv, "method 'onClick'");
    viewCallerrandsTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail the check above.
    this.target = null;

    target.sendTextView = null;
    target.buyTextView = null;
    target.endUserMainView = null;
    target.mMapView = null;
    target.mMapLocationIv = null;
    target.mImgLl = null;
    target.mRunnerinfoLl = null;

    // Removing the listeners drops the references to the activity that the views hold through the
    // anonymous listeners.
    viewRunerrandsLocation.setOnClickListener(null);
    viewRunerrandsLocation = null;
    viewCallerrandsTv.setOnClickListener(null);
    viewCallerrandsTv = null;
  }
}
