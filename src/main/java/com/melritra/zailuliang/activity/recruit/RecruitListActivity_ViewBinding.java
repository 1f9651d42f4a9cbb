/*
 * Binds RecruitListActivity's views. The constructor looks up each required view by id, writes it
 * into the activity's package-visible fields, and routes both sort rows to the activity's onClick
 * through debouncing listeners. The two row views are kept in this object so unbind can detach
 * their listeners. unbind sets every field it assigned to null and then drops its target, so a
 * second call throws IllegalStateException.
 */
package com.melritra.zailuliang.activity.recruit;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

public class RecruitListActivity_ViewBinding<T extends RecruitListActivity> implements Unbinder {
  protected T target;

  private View sortCatoryLyView;

  private View sortTimeLyView;

  public RecruitListActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView throws instead of returning null when the layout lacks the id; the
    // description string names the field and method for that error.
    view = finder.findRequiredView(source, R.id.recruit_sort_catory_rl, "field 'sortCatoryLy' and method 'onClick'");
    target.sortCatoryLy = finder.castView(view, R.id.recruit_sort_catory_rl, "field 'sortCatoryLy'", RelativeLayout.class);
    sortCatoryLyView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap opens only one popup.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.sortCatoryTv = finder.findRequiredViewAsType(source, R.id.recruit_sort_catory_tv, "field 'sortCatoryTv'", TextView.class);
    view = finder.findRequiredView(source, R.id.recruit_sort_time_rl, "field 'sortTimeLy' and method 'onClick'");
    target.sortTimeLy = finder.castView(view, R.id.recruit_sort_time_rl, "field 'sortTimeLy'", RelativeLayout.class);
    sortTimeLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.sortTimetTv = finder.findRequiredViewAsType(source, R.id.recruit_sort_time_tv, "field 'sortTimetTv'", TextView.class);
    target.house_divider = finder.findRequiredView(source, R.id.recruit_divider, "field 'house_divider'");
    target.mAutoRefreshLayout = finder.findRequiredViewAsType(source, R.id.autorefresh_layout, "field 'mAutoRefreshLayout'", AutoRefreshLayout.class);
    target.mLoadDataView = finder.findRequiredViewAsType(source, R.id.load_data_view, "field 'mLoadDataView'", LoadDataView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.sortCatoryLy = null;
    target.sortCatoryTv = null;
    target.sortTimeLy = null;
    target.sortTimetTv = null;
    target.house_divider = null;
    target.mAutoRefreshLayout = null;
    target.mLoadDataView = null;

    // Removing the listeners drops each view's reference to target through the anonymous listener.
    sortCatoryLyView.setOnClickListener(null);
    sortCatoryLyView = null;
    sortTimeLyView.setOnClickListener(null);
    sortTimeLyView = null;

    this.target = null;
  }
}
