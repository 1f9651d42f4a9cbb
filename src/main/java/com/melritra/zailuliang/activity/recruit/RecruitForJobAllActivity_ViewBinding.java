/*
 * Links RecruitForJobAllActivity's fields to layout views and routes clicks on the filter tabs,
 * the scroll-to-top button and the title-bar buttons to the activity's handler methods. The
 * constructor looks up every view once, and unbind clears the fields and removes each click
 * listener that was set. The activity's view fields are therefore usable only between construction
 * and unbind, and unbind may run only once.
 */
package com.melritra.zailuliang.activity.recruit;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

/**
 * Generic over subclasses of the activity, so the same binding also serves them.
 */
public class RecruitForJobAllActivity_ViewBinding<T extends RecruitForJobAllActivity> implements Unbinder {
  protected T target;

  /**
   * Each of these holds a clickable view so unbind can remove its listener; the constructor sets
   * them and unbind clears them.
   */
  private View recruitAreaClickView;

  private View recruitJobClickView;

  private View recruitTypeClickView;

  private View recruitForJobMeanUpClickView;

  private View leftBackClickView;

  private View rightSearchClickView;

  private View rightShareClickView;

  /**
   * Lookups and listener registrations run in order here; if a required view is missing, the
   * exception stops binding part way.
   */
  public RecruitForJobAllActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing or the view type does not match, so the
    // activity's layout must contain every id used here, the title-bar ids included.
    target.recruitForJobAutoLayout = finder.findRequiredViewAsType(source, R.id.recruit_forjob_autolayout, "field 'recruitForJobAutoLayout'", AutoRefreshLayout.class);
    // A view that is both a field and a click target is found once as a View and then cast to its
    // field type; the same View is kept for unbinding.
    view = finder.findRequiredView(source, R.id.recruit_area_tv, "field 'recruitAreaTv' and method 'onAreaClick'");
    target.recruitAreaTv = finder.castView(view, R.id.recruit_area_tv, "field 'recruitAreaTv'", TextView.class);
    recruitAreaClickView = view;
    // The debouncing listener filters rapid repeat taps before onAreaClick runs; the same applies
    // to every click target below.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAreaClick();
      }
    });
    view = finder.findRequiredView(source, R.id.recruit_job_tv, "field 'recruitJobTv' and method 'onJobClick'");
    target.recruitJobTv = finder.castView(view, R.id.recruit_job_tv, "field 'recruitJobTv'", TextView.class);
    recruitJobClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onJobClick();
      }
    });
    view = finder.findRequiredView(source, R.id.recruit_type_tv, "field 'recruitTypeTv' and method 'onTypeClick'");
    target.recruitTypeTv = finder.castView(view, R.id.recruit_type_tv, "field 'recruitTypeTv'", TextView.class);
    recruitTypeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTypeClick();
      }
    });
    // typeLineView, mBarBarBg and topnavLineView are plain View fields, so they need no cast.
    target.typeLineView = finder.findRequiredView(source, R.id.type_view_line, "field 'typeLineView'");
    target.recruitLoadDataView = finder.findRequiredViewAsType(source, R.id.recruit_loaddataview, "field 'recruitLoadDataView'", LoadDataView.class);
    target.recuritScreenTypeLayout = finder.findRequiredViewAsType(source, R.id.recurit_screen_type_layout, "field 'recuritScreenTypeLayout'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.recruit_forjob_mean_up, "field 'recruitForJobMeanUp' and method 'meanUpToTop'");
    target.recruitForJobMeanUp = finder.castView(view, R.id.recruit_forjob_mean_up, "field 'recruitForJobMeanUp'", ImageView.class);
    recruitForJobMeanUpClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.meanUpToTop();
      }
    });
    // The remaining lookups bind the title bar: background, layout, back button, center title, the
    // two right-hand buttons, the message-count button and the divider line.
    target.mBarBarBg = finder.findRequiredView(source, R.id.public_title_bar_mlayout, "field 'mBarBarBg'");
    target.publicTitleBarLayout = finder.findRequiredViewAsType(source, R.id.public_title_bar_layout, "field 'publicTitleBarLayout'", RelativeLayout.class);
    view = finder.findRequiredView(source, R.id.iv_left_back, "field 'mLeftBackIv' and method 'onLeftBackClick'");
    target.mLeftBackIv = finder.castView(view, R.id.iv_left_back, "field 'mLeftBackIv'", ImageView.class);
    leftBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLeftBackClick();
      }
    });
    target.mCenterTitleTv = finder.findRequiredViewAsType(source, R.id.tv_center_title, "field 'mCenterTitleTv'", TextView.class);
    // The id iv_right_refresh is bound to mRightSearchIv, and its click calls onSearchClick, so
    // changing that id in the layout affects the search button.
    view = finder.findRequiredView(source, R.id.iv_right_refresh, "field 'mRightSearchIv' and method 'onSearchClick'");
    target.mRightSearchIv = finder.castView(view, R.id.iv_right_refresh, "field 'mRightSearchIv'", ImageView.class);
    rightSearchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchClick();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_right_share, "field 'mRightShareIv' and method 'onShareClick'");
    target.mRightShareIv = finder.castView(view, R.id.iv_right_share, "field 'mRightShareIv'", ImageView.class);
    rightShareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareClick();
      }
    });
    // mRightMsgNum is looked up as a Button and gets no click handler here.
    target.mRightMsgNum = finder.findRequiredViewAsType(source, R.id.right_msg_num, "field 'mRightMsgNum'", Button.class);
    target.topnavLineView = finder.findRequiredView(source, R.id.topnav_line, "field 'topnavLineView'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a second call, because the first call sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields drops the activity's references to its views; any handler that runs
    // after unbind would see null fields.
    target.recruitForJobAutoLayout = null;
    target.recruitAreaTv = null;
    target.recruitJobTv = null;
    target.recruitTypeTv = null;
    target.typeLineView = null;
    target.recruitLoadDataView = null;
    target.recuritScreenTypeLayout = null;
    target.recruitForJobMeanUp = null;
    target.mBarBarBg = null;
    target.publicTitleBarLayout = null;
    target.mLeftBackIv = null;
    target.mCenterTitleTv = null;
    target.mRightSearchIv = null;
    target.mRightShareIv = null;
    target.mRightMsgNum = null;
    target.topnavLineView = null;

    // Each stored click view loses its listener before the reference is dropped, so the views no
    // longer point back to the activity through those listeners.
    recruitAreaClickView.setOnClickListener(null);
    recruitAreaClickView = null;
    recruitJobClickView.setOnClickListener(null);
    recruitJobClickView = null;
    recruitTypeClickView.setOnClickListener(null);
    recruitTypeClickView = null;
    recruitForJobMeanUpClickView.setOnClickListener(null);
    recruitForJobMeanUpClickView = null;
    leftBackClickView.setOnClickListener(null);
    leftBackClickView = null;
    rightSearchClickView.setOnClickListener(null);
    rightSearchClickView = null;
    rightShareClickView.setOnClickListener(null);
    rightShareClickView = null;

    // target is cleared last; the null check at the top of unbind relies on it.
    this.target = null;
  }
}
