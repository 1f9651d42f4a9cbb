/*
 * Finds RecruitServiceActivity's views in a layout source, assigns them to its fields, and sends
 * clicks on the buy-history and recruitment text views to onViewClicked. The constructor binds
 * everything in one step. unbind reverses it by nulling the fields and detaching both click
 * listeners, and it may run only once.
 */
package com.melritra.zailuliang.activity.recruit;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.RecruitServicePagerIndicator;
import com.melritra.zailuliang.view.WindowStateViewPager;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

public class RecruitServiceActivity_ViewBinding<T extends RecruitServiceActivity> implements Unbinder {
  /**
   * Kept until unbind, where null marks the bindings as cleared.
   */
  protected T target;

  /**
   * The clickable views are held separately so that unbind can detach their listeners after the
   * target's fields are nulled.
   */
  private View view2131300880;

  private View view2131300905;

  public RecruitServiceActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the source; the description string names
    // the field and the method for that error message.
    view = finder.findRequiredView(source, R.id.recruit_etp_buy_history_tv, "field 'recruitEtpBuyHistoryTv' and method 'onViewClicked'");
    target.recruitEtpBuyHistoryTv = finder.castView(view, R.id.recruit_etp_buy_history_tv, "field 'recruitEtpBuyHistoryTv'", TextView.class);
    view2131300880 = view;
    // DebouncingOnClickListener drops a click that follows another before the debounce resets, so
    // a fast double tap opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recruit_etp_rement_tv, "field 'recruitEtpRementTv' and method 'onViewClicked'");
    target.recruitEtpRementTv = finder.castView(view, R.id.recruit_etp_rement_tv, "field 'recruitEtpRementTv'", TextView.class);
    view2131300905 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType also casts the view, so a view of the wrong type fails here rather
    // than later.
    target.recruitServiceBottomLayout = finder.findRequiredViewAsType(source, R.id.recruit_service_bottom_layout, "field 'recruitServiceBottomLayout'", LinearLayout.class);
    target.recruitServiceTopLayout = finder.findRequiredViewAsType(source, R.id.recruit_service_top_layout, "field 'recruitServiceTopLayout'", RelativeLayout.class);
    target.recruitServiceTopViewPager = finder.findRequiredViewAsType(source, R.id.recruit_service_top_view_pager, "field 'recruitServiceTopViewPager'", WindowStateViewPager.class);
    target.recruitServiceIndicatorLayout = finder.findRequiredViewAsType(source, R.id.recruit_service_indicator_layout, "field 'recruitServiceIndicatorLayout'", RecruitServicePagerIndicator.class);
    target.recuritServiceAutolayout = finder.findRequiredViewAsType(source, R.id.recurit_service_autolayout, "field 'recuritServiceAutolayout'", AutoRefreshLayout.class);
    target.recuritLoadDataView = finder.findRequiredViewAsType(source, R.id.recurit_loaddataview, "field 'recuritLoadDataView'", LoadDataView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recruitEtpBuyHistoryTv = null;
    target.recruitEtpRementTv = null;
    target.recruitServiceBottomLayout = null;
    target.recruitServiceTopLayout = null;
    target.recruitServiceTopViewPager = null;
    target.recruitServiceIndicatorLayout = null;
    target.recuritServiceAutolayout = null;
    target.recuritLoadDataView = null;

    view2131300880.setOnClickListener(null);
    view2131300880 = null;
    view2131300905.setOnClickListener(null);
    view2131300905 = null;

    this.target = null;
  }
}
