/*
 * Binds the home fragment's view fields to views found in source by id, and attaches one debounced
 * click listener, on the back-to-top image, that calls onMoveToTop. Every other view is only
 * looked up and stored; there are no filter click handlers here. unbind reverses both steps and
 * may be called only once.
 */
package com.melritra.zailuliang.activity.ebusiness;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

public class EBussinessHomeFragment_ViewBinding<T extends EBussinessHomeFragment> implements Unbinder {
  protected T target;

  private View meanUpView;

  /**
   * Each lookup throws if its id is absent or the view has the wrong class, so all seventeen
   * fields are non-null once this returns.
   */
  public EBussinessHomeFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mAutoRefreshLayout = finder.findRequiredViewAsType(source, R.id.autorefresh_layout, "field 'mAutoRefreshLayout'", AutoRefreshLayout.class);
    target.bgIconIv = finder.findRequiredViewAsType(source, R.id.ebussiness_home_bgicon, "field 'bgIconIv'", ImageView.class);
    View view;
    // Only this view gets its own reference, since it is the only one with a listener to detach in
    // unbind.
    view = finder.findRequiredView(source, R.id.mean_up, "field 'mMoveToTop' and method 'onMoveToTop'");
    target.mMoveToTop = finder.castView(view, R.id.mean_up, "field 'mMoveToTop'", ImageView.class);
    meanUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoveToTop();
      }
    });
    target.loadDataView = finder.findRequiredViewAsType(source, R.id.loadDataView, "field 'loadDataView'", LoadDataView.class);
    target.leftIv = finder.findRequiredViewAsType(source, R.id.iv_left, "field 'leftIv'", ImageView.class);
    target.titleBarView = finder.findRequiredView(source, R.id.public_title_bar_layout, "field 'titleBarView'");
    target.rightBtn = finder.findRequiredViewAsType(source, R.id.iv_right_more, "field 'rightBtn'", ImageView.class);
    target.searchLy = finder.findRequiredView(source, R.id.search_lay, "field 'searchLy'");
    target.logoIv = finder.findRequiredViewAsType(source, R.id.iv_left_logo, "field 'logoIv'", ImageView.class);
    // Stored as a plain View, so any view class at this id is accepted.
    target.logoIv_v = finder.findRequiredView(source, R.id.iv_left_logo_v, "field 'logoIv_v'");
    target.shopcarIv = finder.findRequiredViewAsType(source, R.id.shopcar, "field 'shopcarIv'", ImageView.class);
    target.shopcarLy = finder.findRequiredView(source, R.id.shopcar_item, "field 'shopcarLy'");
    target.mHeadSpaceView = finder.findRequiredView(source, R.id.head_space_view, "field 'mHeadSpaceView'");
    target.mTitleBgBar = finder.findRequiredView(source, R.id.title_bg_view, "field 'mTitleBgBar'");
    target.mHeadLineSpaceView = finder.findRequiredView(source, R.id.head_line_space_view, "field 'mHeadLineSpaceView'");
    target.mSubHeadView = finder.findRequiredView(source, R.id.home_bg_head_bar, "field 'mSubHeadView'");
    target.conditionHeadView = finder.findRequiredViewAsType(source, R.id.head_condition, "field 'conditionHeadView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Stops a second unbind, which would otherwise reach the already nulled meanUpView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field set in the constructor is cleared, so the fragment keeps no views after its view
    // tree goes away.
    target.mAutoRefreshLayout = null;
    target.bgIconIv = null;
    target.mMoveToTop = null;
    target.loadDataView = null;
    target.leftIv = null;
    target.titleBarView = null;
    target.rightBtn = null;
    target.searchLy = null;
    target.logoIv = null;
    target.logoIv_v = null;
    target.shopcarIv = null;
    target.shopcarLy = null;
    target.mHeadSpaceView = null;
    target.mTitleBgBar = null;
    target.mHeadLineSpaceView = null;
    target.mSubHeadView = null;
    target.conditionHeadView = null;

    // Removing the listener drops the anonymous class's hold on target.
    meanUpView.setOnClickListener(null);
    meanUpView = null;

    this.target = null;
  }
}
