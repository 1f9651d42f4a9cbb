/*
 * Binds the search screen's views into RecruitSearchActivity fields and wires the download button
 * to downResumes, then undoes both on unbind. The constructor looks up each view by id in the
 * source. A missing or wrongly typed view fails the lookup, with the quoted field name in the
 * message. unbind may run only once: it sets the fields to null and detaches the click listener,
 * and a second call throws.
 */
package com.melritra.zailuliang.activity.recruit;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.FlowLayout;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

public class RecruitSearchActivity_ViewBinding<T extends RecruitSearchActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the listener from this same view after the target's field is
   * cleared.
   */
  private View downTvView;

  public RecruitSearchActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.recruitSearchHistoryLv = finder.findRequiredViewAsType(source, R.id.recruit_search_history_lv, "field 'recruitSearchHistoryLv'", ListView.class);
    target.recruitSearchHistoryLayout = finder.findRequiredViewAsType(source, R.id.recruit_search_history_layout, "field 'recruitSearchHistoryLayout'", LinearLayout.class);
    target.recruitSearchHistoryAutolayout = finder.findRequiredViewAsType(source, R.id.recruit_search_history_autolayout, "field 'recruitSearchHistoryAutolayout'", AutoRefreshLayout.class);
    target.recruitSearchHistoryList = finder.findRequiredViewAsType(source, R.id.recruit_search_history_list, "field 'recruitSearchHistoryList'", LinearLayout.class);
    target.recruitSearchLoadDataView = finder.findRequiredViewAsType(source, R.id.recruit_search_loaddataview, "field 'recruitSearchLoadDataView'", LoadDataView.class);
    // Looked up as a plain View first, so the same view can be cast for the field and also receive
    // the click listener.
    View view = finder.findRequiredView(source, R.id.recruit_post_down_tv, "field 'recruitDownTv' and method 'downResumes'");
    target.recruitDownTv = finder.castView(view, R.id.recruit_post_down_tv, "field 'recruitDownTv'", TextView.class);
    downTvView = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, so one press
    // starts one downResumes call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.downResumes();
      }
    });
    target.selectedNumTv = finder.findRequiredViewAsType(source, R.id.recruit_post_selectednum_tv, "field 'selectedNumTv'", TextView.class);
    target.mHotSearchLy = finder.findRequiredView(source, R.id.gv_host_search_ly, "field 'mHotSearchLy'");
    target.mHotSearchFl = finder.findRequiredViewAsType(source, R.id.host_search_fl, "field 'mHotSearchFl'", FlowLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A cleared target means the bindings are already undone, so a second unbind throws instead of
    // failing on null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recruitSearchHistoryLv = null;
    target.recruitSearchHistoryLayout = null;
    target.recruitSearchHistoryAutolayout = null;
    target.recruitSearchHistoryList = null;
    target.recruitSearchLoadDataView = null;
    target.recruitDownTv = null;
    target.selectedNumTv = null;
    target.mHotSearchLy = null;
    target.mHotSearchFl = null;

    // The listener is detached before the reference is dropped, so the view no longer calls back
    // into the activity.
    downTvView.setOnClickListener(null);
    downTvView = null;

    this.target = null;
  }
}
