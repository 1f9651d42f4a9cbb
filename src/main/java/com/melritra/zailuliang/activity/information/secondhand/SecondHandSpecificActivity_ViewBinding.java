/*
 * Attaches a SecondHandSpecificActivity's views to its fields and sends taps on four of them to
 * the activity's handlers. The constructor looks up each required view in the source with Finder
 * and casts it to the field's type where one is given. It keeps the four clickable views in
 * private fields so that unbind() can detach their listeners later. unbind() clears every field on
 * the activity and then the target itself, so it works only once; a second call throws
 * IllegalStateException.
 */
package com.melritra.zailuliang.activity.information.secondhand;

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

public class SecondHandSpecificActivity_ViewBinding<T extends SecondHandSpecificActivity> implements Unbinder {
  /**
   * Remains set until unbind(); null means the bindings were already cleared.
   */
  protected T target;

  /**
   * Holds the house_city_layout view only so that unbind() can remove its click listener; the
   * three fields below do the same for their views.
   */
  private View view2131298466;

  private View view2131298462;

  private View view2131298518;

  private View view2131301283;

  public SecondHandSpecificActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The description text names the field and handler for Finder's error when the view is
    // missing; house_city_layout feeds mTypeScreenLayout and onTypeClick as written.
    view = finder.findRequiredView(source, R.id.house_city_layout, "field 'mTypeScreenLayout' and method 'onTypeClick'");
    target.mTypeScreenLayout = finder.castView(view, R.id.house_city_layout, "field 'mTypeScreenLayout'", InformationScreenLayout.class);
    view2131298466 = view;
    // Butter Knife's debouncing listener drops a repeat tap that arrives before the previous click
    // has been handled, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTypeClick();
      }
    });
    view = finder.findRequiredView(source, R.id.house_area_layout, "field 'mCityScreenLayout' and method 'onCityClick'");
    target.mCityScreenLayout = finder.castView(view, R.id.house_area_layout, "field 'mCityScreenLayout'", InformationScreenLayout.class);
    view2131298462 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCityClick();
      }
    });
    view = finder.findRequiredView(source, R.id.house_price_layout, "field 'mPriceScreenLayout' and method 'onPirceClick'");
    target.mPriceScreenLayout = finder.castView(view, R.id.house_price_layout, "field 'mPriceScreenLayout'", InformationScreenLayout.class);
    view2131298518 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPirceClick();
      }
    });
    // These views have no click handler, so they are stored only on the activity and need no
    // private field here.
    target.searchTitleLayout = finder.findRequiredViewAsType(source, R.id.search_title_layout, "field 'searchTitleLayout'", InformationSearchLayout.class);
    target.mAutoRefreshLayout = finder.findRequiredViewAsType(source, R.id.house_autorefresh_layout, "field 'mAutoRefreshLayout'", AutoRefreshLayout.class);
    target.houseScreenLayout = finder.findRequiredViewAsType(source, R.id.house_screen_layout, "field 'houseScreenLayout'", LinearLayout.class);
    target.loadDataView = finder.findRequiredViewAsType(source, R.id.load_data_view, "field 'loadDataView'", LoadDataView.class);
    // houseDivider is used as a plain View, so no type is checked or cast.
    target.houseDivider = finder.findRequiredView(source, R.id.house_divider, "field 'houseDivider'");
    view = finder.findRequiredView(source, R.id.release_post_iv, "field 'releasePostIv' and method 'onReleaseClick'");
    target.releasePostIv = view;
    view2131301283 = view;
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
    // The target check prevents a second unbind() from nulling fields on an activity that has
    // already been released.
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

    // Each listener is removed before its reference is dropped, so the view no longer holds a
    // callback into the activity.
    view2131298466.setOnClickListener(null);
    view2131298466 = null;
    view2131298462.setOnClickListener(null);
    view2131298462 = null;
    view2131298518.setOnClickListener(null);
    view2131298518 = null;
    view2131301283.setOnClickListener(null);
    view2131301283 = null;

    // Clearing the target makes any later unbind() call throw.
    this.target = null;
  }
}
