/*
 * Finds the manual-location screen's views, stores them in fields of
 * TakeAwayLocationManuallyActivity, and sends taps on six views to the one onViewClicked(View)
 * method. Since every tap lands in that method, any per-view behaviour has to come from the View
 * argument, which is the tapped view. Each findRequired call throws, naming the field or method in
 * its message, when the id is missing from the source, and each cast fails when the view has
 * another type. unbind clears the fields, removes the six listeners and throws if run a second
 * time.
 */
package com.melritra.zailuliang.activity.takeaway;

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

public class TakeAwayLocationManuallyActivity_ViewBinding<T extends TakeAwayLocationManuallyActivity> implements Unbinder {
  protected T target;

  private View view2131299162;

  private View view2131296390;

  private View view2131301582;

  private View view2131301615;

  private View view2131301559;

  private View view2131299343;

  public TakeAwayLocationManuallyActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // These two views are taken with findRequiredView and no castView step, unlike the typed
    // lookups below.
    target.mRlTitleBarBg = finder.findRequiredView(source, R.id.rl_title_bar_bg, "field 'mRlTitleBarBg'");
    target.mRlTitleBar = finder.findRequiredView(source, R.id.rl_title_bar, "field 'mRlTitleBar'");
    // Each clickable view is found once and cast into its field. It is also kept in a private
    // field here, so unbind can still remove its listener after the activity field is nulled.
    view = finder.findRequiredView(source, R.id.left_iv, "field 'mLeftIv' and method 'onViewClicked'");
    target.mLeftIv = finder.castView(view, R.id.left_iv, "field 'mLeftIv'", ImageView.class);
    view2131299162 = view;
    // DebouncingOnClickListener ignores extra taps that arrive in quick succession, and doClick
    // passes the tapped view on as p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.add_address_tv, "field 'mAddAddressTv' and method 'onViewClicked'");
    target.mAddAddressTv = finder.castView(view, R.id.add_address_tv, "field 'mAddAddressTv'", TextView.class);
    view2131296390 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views get only a field and no click handler.
    target.mTitleTv = finder.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.mSearchRl = finder.findRequiredViewAsType(source, R.id.search_rl, "field 'mSearchRl'", RelativeLayout.class);
    view = finder.findRequiredView(source, R.id.search_tv, "field 'mSearchTv' and method 'onViewClicked'");
    target.mSearchTv = finder.castView(view, R.id.search_tv, "field 'mSearchTv'", TextView.class);
    view2131301582 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mAreaTv = finder.findRequiredViewAsType(source, R.id.area_tv, "field 'mAreaTv'", TextView.class);
    target.mArrowsIv = finder.findRequiredViewAsType(source, R.id.arrows_iv, "field 'mArrowsIv'", ImageView.class);
    view = finder.findRequiredView(source, R.id.select_ll, "field 'mSelectLl' and method 'onViewClicked'");
    target.mSelectLl = finder.castView(view, R.id.select_ll, "field 'mSelectLl'", LinearLayout.class);
    view2131301615 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.search_delete_iv, "field 'mSearchDeleteIv' and method 'onViewClicked'");
    target.mSearchDeleteIv = finder.castView(view, R.id.search_delete_iv, "field 'mSearchDeleteIv'", ImageView.class);
    view2131301559 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSearchAddressEdit = finder.findRequiredViewAsType(source, R.id.search_address_edit, "field 'mSearchAddressEdit'", EditText.class);
    target.searchAddressRl = finder.findRequiredViewAsType(source, R.id.search_address_rl, "field 'searchAddressRl'", RelativeLayout.class);
    // Both list fields are cast to AutoRefreshLayout, so the activity's fields must accept that
    // type.
    target.mAddressRv = finder.findRequiredViewAsType(source, R.id.takeaway_address_listview, "field 'mAddressRv'", AutoRefreshLayout.class);
    target.mSearchRv = finder.findRequiredViewAsType(source, R.id.search_listview, "field 'mSearchRv'", AutoRefreshLayout.class);
    target.mLoadDataView = finder.findRequiredViewAsType(source, R.id.search_load_view, "field 'mLoadDataView'", LoadDataView.class);
    target.selectAreaLl = finder.findRequiredViewAsType(source, R.id.select_area_ll, "field 'selectAreaLl'", RelativeLayout.class);
    target.selectAreaList = finder.findRequiredViewAsType(source, R.id.select_area_list, "field 'selectAreaList'", RecyclerView.class);
    target.barList = finder.findRequiredViewAsType(source, R.id.bar_list, "field 'barList'", SideBarView.class);
    target.mLocationTv = finder.findRequiredViewAsType(source, R.id.location_tv, "field 'mLocationTv'", TextView.class);
    // location_ll gets a click handler but no field on the activity; the view is kept only in
    // view2131299343, and a missing-id error message names just the method.
    view = finder.findRequiredView(source, R.id.location_ll, "method 'onViewClicked'");
    view2131299343 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is set to null at the end, so a second call reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // All twenty fields are cleared so the activity no longer refers to the views after unbinding.
    target.mRlTitleBarBg = null;
    target.mRlTitleBar = null;
    target.mLeftIv = null;
    target.mAddAddressTv = null;
    target.mTitleTv = null;
    target.mSearchRl = null;
    target.mSearchTv = null;
    target.mAreaTv = null;
    target.mArrowsIv = null;
    target.mSelectLl = null;
    target.mSearchDeleteIv = null;
    target.mSearchAddressEdit = null;
    target.searchAddressRl = null;
    target.mAddressRv = null;
    target.mSearchRv = null;
    target.mLoadDataView = null;
    target.selectAreaLl = null;
    target.selectAreaList = null;
    target.barList = null;
    target.mLocationTv = null;

    // Listeners are detached through the kept references, and each reference is dropped right
    // after.
    view2131299162.setOnClickListener(null);
    view2131299162 = null;
    view2131296390.setOnClickListener(null);
    view2131296390 = null;
    view2131301582.setOnClickListener(null);
    view2131301582 = null;
    view2131301615.setOnClickListener(null);
    view2131301615 = null;
    view2131301559.setOnClickListener(null);
    view2131301559 = null;
    view2131299343.setOnClickListener(null);
    view2131299343 = null;

    // Clearing target last marks the binding as released.
    this.target = null;
  }
}
