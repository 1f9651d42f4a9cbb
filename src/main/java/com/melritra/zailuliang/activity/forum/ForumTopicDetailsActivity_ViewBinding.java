/*
 * Finds the topic detail screen's views through a ButterKnife Finder, assigns them to 23 fields of
 * the activity, and attaches debounced listeners to eight views that all forward to the activity's
 * onClick. Plain fields are filled with findRequiredViewAsType or findRequiredView. Clickable
 * views are found into a local, cast for their field, remembered in a ClickView field and then
 * given a listener. unbind reverses this: it nulls the 23 activity fields, removes the eight
 * listeners through the remembered views, and drops target, so a second unbind throws.
 */
package com.melritra.zailuliang.activity.forum;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.CircleImageView;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.widget.SwipeRefreshLayout;

/**
 * Holds the activity plus the eight clickable views, so that unbind can undo exactly what the
 * constructor attached.
 */
public class ForumTopicDetailsActivity_ViewBinding<T extends ForumTopicDetailsActivity> implements Unbinder {
  protected T target;

  /**
   * Each ClickView field references a view that was given a listener;
   * activeRecyclerviewLyClickView and moreArrowIvClickView are the only references to their views,
   * because the activity has no field for those ids.
   */
  private View topicAutherIconClickView;

  private View topBgIvClickView;

  private View activeLyClickView;

  private View returnIvClickView;

  private View moreIvClickView;

  private View someIvClickView;

  private View activeRecyclerviewLyClickView;

  private View moreArrowIvClickView;

  /**
   * Binding runs in declaration order, so the first missing required id throws from the finder,
   * leaving later fields unset on target while listeners already attached stay on their views.
   */
  public ForumTopicDetailsActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // mSwipe is the project's own SwipeRefreshLayout from its widget package, and
    // findRequiredViewAsType checks the found view against that class.
    target.mSwipe = finder.findRequiredViewAsType(source, R.id.main, "field 'mSwipe'", SwipeRefreshLayout.class);
    target.loadDataView = finder.findRequiredViewAsType(source, R.id.loadview, "field 'loadDataView'", LoadDataView.class);
    target.mCoorLayout = finder.findRequiredViewAsType(source, R.id.topic_detail_coordinatorlayout, "field 'mCoorLayout'", CoordinatorLayout.class);
    target.mTopContentLayout = finder.findRequiredView(source, R.id.topic_detail_top_content, "field 'mTopContentLayout'");
    target.loadLy = finder.findRequiredView(source, R.id.topic_detail_titlebar_ly, "field 'loadLy'");
    target.mAppBarLayout = finder.findRequiredViewAsType(source, R.id.topic_detail_appbarlayout, "field 'mAppBarLayout'", AppBarLayout.class);
    // Clicks on the author icon go to the same onClick as every other clickable view here, with
    // the clicked view as the argument.
    view = finder.findRequiredView(source, R.id.topic_auther_icon, "field 'topicAutherIcon' and method 'onClick'");
    target.topicAutherIcon = finder.castView(view, R.id.topic_auther_icon, "field 'topicAutherIcon'", CircleImageView.class);
    topicAutherIconClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.topicAutherTv = finder.findRequiredViewAsType(source, R.id.topic_auther_tv, "field 'topicAutherTv'", TextView.class);
    target.topicDescribeTv = finder.findRequiredViewAsType(source, R.id.topic_describe_tv, "field 'topicDescribeTv'", TextView.class);
    target.topicTitleTv = finder.findRequiredViewAsType(source, R.id.topic_title_tv, "field 'topicTitleTv'", TextView.class);
    target.declarationTv = finder.findRequiredViewAsType(source, R.id.declaration_tv, "field 'declarationTv'", TextView.class);
    view = finder.findRequiredView(source, R.id.head_top_bg_iv, "field 'topBgIv' and method 'onClick'");
    target.topBgIv = finder.castView(view, R.id.head_top_bg_iv, "field 'topBgIv'", ImageView.class);
    topBgIvClickView = view;
    // DebouncingOnClickListener drops taps repeated in quick succession, so fast double taps on
    // the background image reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.topLy = finder.findRequiredView(source, R.id.head_top_bg_layout, "field 'topLy'");
    // activeLy is declared as a plain View, so the found view is assigned without a cast and is
    // both the field and the click view.
    view = finder.findRequiredView(source, R.id.active_layout, "field 'activeLy' and method 'onClick'");
    target.activeLy = view;
    activeLyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.activeNumTv = finder.findRequiredViewAsType(source, R.id.active_num_tv, "field 'activeNumTv'", TextView.class);
    target.activeRecyLv = finder.findRequiredViewAsType(source, R.id.active_recyclerview, "field 'activeRecyLv'", RecyclerView.class);
    target.tabs = finder.findRequiredViewAsType(source, R.id.topic_detail_tablayout, "field 'tabs'", TabLayout.class);
    // titleBarBg is also a plain View, so findRequiredView is used without a type check.
    target.titleBarBg = finder.findRequiredView(source, R.id.title_bar_bg, "field 'titleBarBg'");
    // The return and more buttons sit under the ids iv_left and iv_right and share onClick with
    // the rest.
    view = finder.findRequiredView(source, R.id.iv_left, "field 'returnIv' and method 'onClick'");
    target.returnIv = finder.castView(view, R.id.iv_left, "field 'returnIv'", ImageView.class);
    returnIvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_right, "field 'moreIv' and method 'onClick'");
    target.moreIv = finder.castView(view, R.id.iv_right, "field 'moreIv'", ImageView.class);
    moreIvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.titleBarLayout = finder.findRequiredViewAsType(source, R.id.topic_detail_titlebar, "field 'titleBarLayout'", RelativeLayout.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.topic_detail_vp, "field 'viewPager'", ViewPager.class);
    view = finder.findRequiredView(source, R.id.some_iv, "field 'someIv' and method 'onClick'");
    target.someIv = finder.castView(view, R.id.some_iv, "field 'someIv'", ImageView.class);
    someIvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // This id and more_arrow_iv get a listener but fill no activity field, so their descriptions
    // name only the method.
    view = finder.findRequiredView(source, R.id.active_recyclerview_ly, "method 'onClick'");
    activeRecyclerviewLyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.more_arrow_iv, "method 'onClick'");
    moreArrowIvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Fails on a repeated unbind before any field or listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each of the 23 bound fields is nulled in binding order, so the activity no longer holds
    // views after unbinding.
    target.mSwipe = null;
    target.loadDataView = null;
    target.mCoorLayout = null;
    target.mTopContentLayout = null;
    target.loadLy = null;
    target.mAppBarLayout = null;
    target.topicAutherIcon = null;
    target.topicAutherTv = null;
    target.topicDescribeTv = null;
    target.topicTitleTv = null;
    target.declarationTv = null;
    target.topBgIv = null;
    target.topLy = null;
    target.activeLy = null;
    target.activeNumTv = null;
    target.activeRecyLv = null;
    target.tabs = null;
    target.titleBarBg = null;
    target.returnIv = null;
    target.moreIv = null;
    target.titleBarLayout = null;
    target.viewPager = null;
    target.someIv = null;

    // The eight listeners are removed through the kept references, because the target fields were
    // nulled just above and two of the views never had a field.
    topicAutherIconClickView.setOnClickListener(null);
    topicAutherIconClickView = null;
    topBgIvClickView.setOnClickListener(null);
    topBgIvClickView = null;
    activeLyClickView.setOnClickListener(null);
    activeLyClickView = null;
    returnIvClickView.setOnClickListener(null);
    returnIvClickView = null;
    moreIvClickView.setOnClickListener(null);
    moreIvClickView = null;
    someIvClickView.setOnClickListener(null);
    someIvClickView = null;
    activeRecyclerviewLyClickView.setOnClickListener(null);
    activeRecyclerviewLyClickView = null;
    moreArrowIvClickView.setOnClickListener(null);
    moreArrowIvClickView = null;

    // Nulling target last makes the guard at the top reject any later unbind.
    this.target = null;
  }
}
