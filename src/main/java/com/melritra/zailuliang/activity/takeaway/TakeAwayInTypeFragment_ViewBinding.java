/*
 * Binds the type-listing fragment's views to its fields, using the same ids and targets as the
 * activity version. The refresh layout, the load view and the takeaway_screen texts are assigned
 * directly. mean_up calls the fragment's onClick, and four screen views call onSaleClick through
 * debounced listeners. The clickable views are remembered in private fields so unbind can clear
 * their listeners. After unbind nulls every field and the target, any further unbind call throws.
 */
package com.melritra.zailuliang.activity.takeaway;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

public class TakeAwayInTypeFragment_ViewBinding<T extends TakeAwayInTypeFragment> implements Unbinder {
  /**
   * Fragment whose fields are filled. unbind nulls it, and that null is what signals the binding
   * is cleared.
   */
  protected T target;

  /**
   * The five click views are stored only for unbind, which removes their listeners.
   */
  private View meanUpClickView;

  private View comprehensiveClickView;

  private View dispatchingClickView;

  private View salesClickView;

  private View infoLayoutClickView;

  public TakeAwayInTypeFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Fails if the layout has no autorefresh_layout or the view is not an AutoRefreshLayout.
    target.mAutoRefreshLayout = finder.findRequiredViewAsType(source, R.id.autorefresh_layout, "field 'mAutoRefreshLayout'", AutoRefreshLayout.class);
    View meanUpView;
    // The description string lists both the field and the method that need this view, for the
    // error message when the view is missing.
    meanUpView = finder.findRequiredView(source, R.id.mean_up, "field 'meanUpIv' and method 'onClick'");
    target.meanUpIv = finder.castView(meanUpView, R.id.mean_up, "field 'meanUpIv'", ImageView.class);
    meanUpClickView = meanUpView;
    // Debounced, so repeated quick taps reach onClick once. The listener keeps a reference to the
    // fragment.
    meanUpView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLoadDataView = finder.findRequiredViewAsType(source, R.id.load_view, "field 'mLoadDataView'", LoadDataView.class);
    target.takeawayItemScreenLayout = finder.findRequiredViewAsType(source, R.id.takeaway_item_screen_layout, "field 'takeawayItemScreenLayout'", LinearLayout.class);
    // The comprehensive, dispatching and sales text views and the info layout all call
    // onSaleClick. The fragment must compare the view it receives against these fields.
    View comprehensiveView;
    comprehensiveView = finder.findRequiredView(source, R.id.takeaway_screen_comprehensive_tv, "field 'takeawayScreenComprehensiveTv' and method 'onSaleClick'");
    target.takeawayScreenComprehensiveTv = finder.castView(comprehensiveView, R.id.takeaway_screen_comprehensive_tv, "field 'takeawayScreenComprehensiveTv'", TextView.class);
    comprehensiveClickView = comprehensiveView;
    comprehensiveView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaleClick(p0);
      }
    });
    View dispatchingView;
    dispatchingView = finder.findRequiredView(source, R.id.takeaway_screen_dispatching_tv, "field 'takeawayScreenDispatchingTv' and method 'onSaleClick'");
    target.takeawayScreenDispatchingTv = finder.castView(dispatchingView, R.id.takeaway_screen_dispatching_tv, "field 'takeawayScreenDispatchingTv'", TextView.class);
    dispatchingClickView = dispatchingView;
    dispatchingView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaleClick(p0);
      }
    });
    View salesView;
    salesView = finder.findRequiredView(source, R.id.takeaway_screen_sales_tv, "field 'takeawayScreenSalesTv' and method 'onSaleClick'");
    target.takeawayScreenSalesTv = finder.castView(salesView, R.id.takeaway_screen_sales_tv, "field 'takeawayScreenSalesTv'", TextView.class);
    salesClickView = salesView;
    salesView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaleClick(p0);
      }
    });
    View infoLayoutView;
    // The info layout takes the click as a whole, while the text and flag views inside it get no
    // listener.
    infoLayoutView = finder.findRequiredView(source, R.id.takeaway_screen_info_layout, "field 'takeawayScreenInfoLayout' and method 'onSaleClick'");
    target.takeawayScreenInfoLayout = finder.castView(infoLayoutView, R.id.takeaway_screen_info_layout, "field 'takeawayScreenInfoLayout'", LinearLayout.class);
    infoLayoutClickView = infoLayoutView;
    infoLayoutView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaleClick(p0);
      }
    });
    target.takeawayScreenInfoTv = finder.findRequiredViewAsType(source, R.id.takeaway_screen_info_tv, "field 'takeawayScreenInfoTv'", TextView.class);
    // Bound as a TextView, so the field's type must accept a TextView.
    target.takeawayScreenInfoFlagIv = finder.findRequiredViewAsType(source, R.id.takeaway_screen_info_flag_iv, "field 'takeawayScreenInfoFlagIv'", TextView.class);
    target.takeawayScreenNumTv = finder.findRequiredViewAsType(source, R.id.takeaway_screen_num_tv, "field 'takeawayScreenNumTv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a second unbind, because the target is nulled on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls every bound field so the fragment no longer holds its views after unbinding.
    target.mAutoRefreshLayout = null;
    target.meanUpIv = null;
    target.mLoadDataView = null;
    target.takeawayItemScreenLayout = null;
    target.takeawayScreenComprehensiveTv = null;
    target.takeawayScreenDispatchingTv = null;
    target.takeawayScreenSalesTv = null;
    target.takeawayScreenInfoLayout = null;
    target.takeawayScreenInfoTv = null;
    target.takeawayScreenInfoFlagIv = null;
    target.takeawayScreenNumTv = null;

    // Clearing each listener drops the fragment reference it captured, and nulling the field drops
    // the view itself.
    meanUpClickView.setOnClickListener(null);
    meanUpClickView = null;
    comprehensiveClickView.setOnClickListener(null);
    comprehensiveClickView = null;
    dispatchingClickView.setOnClickListener(null);
    dispatchingClickView = null;
    salesClickView.setOnClickListener(null);
    salesClickView = null;
    infoLayoutClickView.setOnClickListener(null);
    infoLayoutClickView = null;

    // Set to null last, so the guard at the top of unbind rejects any later call.
    this.target = null;
  }
}
