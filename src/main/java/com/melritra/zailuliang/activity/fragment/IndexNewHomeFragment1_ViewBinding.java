/*
 * Binds an IndexNewHomeFragment1 to its layout. The constructor looks up eleven views by id,
 * stores them in the fragment, and attaches debounced click listeners to five of them. Four of
 * those forward to the fragment's onClick with the clicked View, while the view at R.id.mean_up
 * calls onMoveToTop() with no argument. unbind() nulls the fragment fields, detaches the five
 * listeners through the private copies kept here, and clears target; after that, a second call
 * throws.
 */
package com.melritra.zailuliang.activity.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

public class IndexNewHomeFragment1_ViewBinding<T extends IndexNewHomeFragment1> implements Unbinder {
  /**
   * Null once unbind() has run; the guard in unbind() relies on this.
   */
  protected T target;

  /**
   * Private copies of the five clickable views, held so unbind() can set their listeners back to
   * null.
   */
  private View takeawayScreenComprehensiveTvView;

  private View takeawayScreenDispatchingTvView;

  private View takeawayScreenSalesTvView;

  private View takeawayScreenInfoLayoutView;

  private View mMoveToTopView;

  /**
   * target is declared final so the anonymous listeners can capture it; they keep calling that
   * fragment until unbind() replaces their listeners.
   */
  public IndexNewHomeFragment1_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mAutoRefreshLayout = finder.findRequiredViewAsType(source, R.id.autorefresh_layout, "field 'mAutoRefreshLayout'", AutoRefreshLayout.class);
    target.takeawayItemScreenLayout = finder.findRequiredViewAsType(source, R.id.takeaway_item_screen_layout, "field 'takeawayItemScreenLayout'", LinearLayout.class);
    // These four views share one onClick handler, so the fragment must distinguish them by the
    // View passed in, for example by its id.
    view = finder.findRequiredView(source, R.id.takeaway_screen_comprehensive_tv, "field 'takeawayScreenComprehensiveTv' and method 'onClick'");
    target.takeawayScreenComprehensiveTv = finder.castView(view, R.id.takeaway_screen_comprehensive_tv, "field 'takeawayScreenComprehensiveTv'", TextView.class);
    takeawayScreenComprehensiveTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.takeaway_screen_dispatching_tv, "field 'takeawayScreenDispatchingTv' and method 'onClick'");
    target.takeawayScreenDispatchingTv = finder.castView(view, R.id.takeaway_screen_dispatching_tv, "field 'takeawayScreenDispatchingTv'", TextView.class);
    takeawayScreenDispatchingTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.takeaway_screen_sales_tv, "field 'takeawayScreenSalesTv' and method 'onClick'");
    target.takeawayScreenSalesTv = finder.castView(view, R.id.takeaway_screen_sales_tv, "field 'takeawayScreenSalesTv'", TextView.class);
    takeawayScreenSalesTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.takeaway_screen_info_layout, "field 'takeawayScreenInfoLayout' and method 'onClick'");
    target.takeawayScreenInfoLayout = finder.castView(view, R.id.takeaway_screen_info_layout, "field 'takeawayScreenInfoLayout'", LinearLayout.class);
    takeawayScreenInfoLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.takeawayScreenInfoTv = finder.findRequiredViewAsType(source, R.id.takeaway_screen_info_tv, "field 'takeawayScreenInfoTv'", TextView.class);
    // Requested as TextView; any other view class at this id makes the cast fail and binding
    // throws.
    target.takeawayScreenInfoFlagIv = finder.findRequiredViewAsType(source, R.id.takeaway_screen_info_flag_iv, "field 'takeawayScreenInfoFlagIv'", TextView.class);
    target.takeawayScreenNumTv = finder.findRequiredViewAsType(source, R.id.takeaway_screen_num_tv, "field 'takeawayScreenNumTv'", TextView.class);
    view = finder.findRequiredView(source, R.id.mean_up, "field 'mMoveToTop' and method 'onMoveToTop'");
    target.mMoveToTop = finder.castView(view, R.id.mean_up, "field 'mMoveToTop'", ImageView.class);
    mMoveToTopView = view;
    // Debounced like the others, so a second tap that arrives before clicks are re-enabled is
    // dropped and onMoveToTop() runs once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoveToTop();
      }
    });
    // Bound as plain View with no cast, so any view type at this id is accepted.
    target.mSubHeadView = finder.findRequiredView(source, R.id.home_bg_head_bar, "field 'mSubHeadView'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a repeated call before anything is changed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // From here each bound fragment field reads null, so fragment code running after unbind() must
    // not assume these views exist.
    target.mAutoRefreshLayout = null;
    target.takeawayItemScreenLayout = null;
    target.takeawayScreenComprehensiveTv = null;
    target.takeawayScreenDispatchingTv = null;
    target.takeawayScreenSalesTv = null;
    target.takeawayScreenInfoLayout = null;
    target.takeawayScreenInfoTv = null;
    target.takeawayScreenInfoFlagIv = null;
    target.takeawayScreenNumTv = null;
    target.mMoveToTop = null;
    target.mSubHeadView = null;

    // Clearing each listener stops the captured target reference from outliving the binding
    // through the view.
    takeawayScreenComprehensiveTvView.setOnClickListener(null);
    takeawayScreenComprehensiveTvView = null;
    takeawayScreenDispatchingTvView.setOnClickListener(null);
    takeawayScreenDispatchingTvView = null;
    takeawayScreenSalesTvView.setOnClickListener(null);
    takeawayScreenSalesTvView = null;
    takeawayScreenInfoLayoutView.setOnClickListener(null);
    takeawayScreenInfoLayoutView = null;
    mMoveToTopView.setOnClickListener(null);
    mMoveToTopView = null;

    this.target = null;
  }
}
