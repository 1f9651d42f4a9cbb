/*
 * Binds HouseListActivity to its layout. The constructor finds each view by resource id in source
 * and stores it in the activity's fields. It also sends clicks on four views to the activity's
 * single onClick, passing the clicked view. The four private View fields keep those clickable
 * views so unbind can detach their listeners later. unbind clears the activity fields, then the
 * listeners, then target, so it can run only once per binding.
 */
package com.melritra.zailuliang.activity.house;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

public class HouseListActivity_ViewBinding<T extends HouseListActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared last in unbind; a null value here is how a second unbind
   * call is detected.
   */
  protected T target;

  /**
   * Kept only so unbind can remove this view's listener; the other three View fields below follow
   * the same pattern.
   */
  private View houseSortMoneyRlView;

  private View houseSortRoomTypeRlView;

  private View houseSortFromRlView;

  private View uploadLyView;

  public HouseListActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.house_sort_rent_tv = finder.findRequiredViewAsType(source, R.id.house_sort_rent_tv, "field 'house_sort_rent_tv'", TextView.class);
    target.house_sort_room_tv = finder.findRequiredViewAsType(source, R.id.house_sort_room_tv, "field 'house_sort_room_tv'", TextView.class);
    target.house_sort_from_tv = finder.findRequiredViewAsType(source, R.id.house_sort_from_tv, "field 'house_sort_from_tv'", TextView.class);
    View view;
    // If the id is not in source, findRequiredView fails with the quoted description; if the view
    // is not a RelativeLayout, castView fails. Either way a layout mismatch shows up at bind time.
    view = finder.findRequiredView(source, R.id.house_sort_money_rl, "field 'house_sort_money_rl' and method 'onClick'");
    target.house_sort_money_rl = finder.castView(view, R.id.house_sort_money_rl, "field 'house_sort_money_rl'", RelativeLayout.class);
    houseSortMoneyRlView = view;
    // The debouncing listener ignores a click that arrives before the main thread has re-enabled
    // clicks after the previous one, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.house_sort_room_type_rl, "field 'house_sort_room_type_rl' and method 'onClick'");
    target.house_sort_room_type_rl = finder.castView(view, R.id.house_sort_room_type_rl, "field 'house_sort_room_type_rl'", RelativeLayout.class);
    houseSortRoomTypeRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.house_sort_from_rl, "field 'house_sort_from_rl' and method 'onClick'");
    target.house_sort_from_rl = finder.castView(view, R.id.house_sort_from_rl, "field 'house_sort_from_rl'", RelativeLayout.class);
    houseSortFromRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.house_divider = finder.findRequiredView(source, R.id.house_divider, "field 'house_divider'");
    target.mAutoRefreshLayout = finder.findRequiredViewAsType(source, R.id.autorefresh_layout, "field 'mAutoRefreshLayout'", AutoRefreshLayout.class);
    target.mLoadDataView = finder.findRequiredViewAsType(source, R.id.load_data_view, "field 'mLoadDataView'", LoadDataView.class);
    target.meanUpIv = finder.findRequiredViewAsType(source, R.id.mean_up, "field 'meanUpIv'", ImageView.class);
    // This view is bound only for its click: no activity field receives it, so unbind has only its
    // listener to clear.
    view = finder.findRequiredView(source, R.id.upload_ly, "method 'onClick'");
    uploadLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // this.target is null only after an earlier unbind has finished, so a repeated call fails
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.house_sort_rent_tv = null;
    target.house_sort_room_tv = null;
    target.house_sort_from_tv = null;
    target.house_sort_money_rl = null;
    target.house_sort_room_type_rl = null;
    target.house_sort_from_rl = null;
    target.house_divider = null;
    target.mAutoRefreshLayout = null;
    target.mLoadDataView = null;
    target.meanUpIv = null;

    // Listeners are removed before each reference is dropped so the views stop holding the
    // anonymous listeners, which capture target.
    houseSortMoneyRlView.setOnClickListener(null);
    houseSortMoneyRlView = null;
    houseSortRoomTypeRlView.setOnClickListener(null);
    houseSortRoomTypeRlView = null;
    houseSortFromRlView.setOnClickListener(null);
    houseSortFromRlView = null;
    uploadLyView.setOnClickListener(null);
    uploadLyView = null;

    this.target = null;
  }
}
