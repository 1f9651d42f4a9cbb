/*
 * Binds the activity's views and click handlers. The constructor looks up each required view in
 * source by id, assigns the typed views to the activity's fields, and attaches debouncing click
 * listeners that call onViewClicked2 or onViewClicked. The clickable views are kept in fields so
 * unbind can detach their listeners. unbind nulls the activity's view fields, the listeners and
 * then its own target, so a second call throws IllegalStateException.
 */
package com.melritra.zailuliang.activity.rebate;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

public class TaobaoSecondaryListActivity_ViewBinding<T extends TaobaoSecondaryListActivity> implements Unbinder {
  /**
   * The activity being bound; null once unbind has run, which marks the bindings as cleared.
   */
  protected T target;

  /**
   * These view references are kept only so unbind can remove each view's click listener.
   */
  private View myOrderClickView;
  private View meanUpClickView;
  private View baseTitlebarLeftContainerView;
  private View baseTitlebarRightContainerView;
  private View taobaoRecommendLayoutView;
  private View taobaoPriceLayoutView;
  private View taobaoCouponLayoutView;
  private View taobaoSalesNumLayoutView;

  public TaobaoSecondaryListActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type; the quoted text names the field in that error.
    target.mAutorefreshLayout = finder.findRequiredViewAsType(source, R.id.autorefresh_layout, "field 'mAutorefreshLayout'", AutoRefreshLayout.class);
    target.mLoadDataView = finder.findRequiredViewAsType(source, R.id.load_data_view, "field 'mLoadDataView'", LoadDataView.class);
    target.mPublicTitleBarLayoutStabar = finder.findRequiredView(source, R.id.public_title_bar_layout_stabar, "field 'mPublicTitleBarLayoutStabar'");
    target.mBaseTitlebarCenterTxt = finder.findRequiredViewAsType(source, R.id.base_titlebar_center_txt, "field 'mBaseTitlebarCenterTxt'", TextView.class);
    target.mBaseTitlebarCenterMain = finder.findRequiredViewAsType(source, R.id.base_titlebar_center_main, "field 'mBaseTitlebarCenterMain'", FrameLayout.class);
    target.mPublicTitleBarLayout = finder.findRequiredViewAsType(source, R.id.public_title_bar_layout, "field 'mPublicTitleBarLayout'", RelativeLayout.class);
    target.mTaobaoRecommendTv = finder.findRequiredViewAsType(source, R.id.taobao_recommend_tv, "field 'mTaobaoRecommendTv'", TextView.class);
    target.mTaobaoPriceTv = finder.findRequiredViewAsType(source, R.id.taobao_price_tv, "field 'mTaobaoPriceTv'", TextView.class);
    target.mTaobaoCouponTv = finder.findRequiredViewAsType(source, R.id.taobao_coupon_tv, "field 'mTaobaoCouponTv'", TextView.class);
    target.mTaobaoSalesNumTv = finder.findRequiredViewAsType(source, R.id.taobao_sales_num_tv, "field 'mTaobaoSalesNumTv'", TextView.class);
    // The order and back-to-top views are both a field and a click source, so each is looked up
    // once, then cast for the field and given a listener.
    view = finder.findRequiredView(source, R.id.my_order, "field 'mMyOrder' and method 'onViewClicked2'");
    target.mMyOrder = finder.castView(view, R.id.my_order, "field 'mMyOrder'", ImageView.class);
    myOrderClickView = view;
    // DebouncingOnClickListener ignores repeated clicks that arrive before it re-enables, so a
    // fast double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked2(v);
      }
    });
    view = finder.findRequiredView(source, R.id.mean_up, "field 'mMeanUp' and method 'onViewClicked2'");
    target.mMeanUp = finder.castView(view, R.id.mean_up, "field 'mMeanUp'", ImageView.class);
    meanUpClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked2(v);
      }
    });
    // The title bar containers have no field; they are looked up only to route their clicks to
    // onViewClicked2.
    view = finder.findRequiredView(source, R.id.base_titlebar_left_container, "method 'onViewClicked2'");
    baseTitlebarLeftContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked2(v);
      }
    });
    view = finder.findRequiredView(source, R.id.base_titlebar_right_container, "method 'onViewClicked2'");
    baseTitlebarRightContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked2(v);
      }
    });
    // The four sort tabs route to onViewClicked, which switches on the clicked view's id.
    view = finder.findRequiredView(source, R.id.taobao_recommend_layout, "method 'onViewClicked'");
    taobaoRecommendLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.taobao_price_layout, "method 'onViewClicked'");
    taobaoPriceLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.taobao_coupon_layout, "method 'onViewClicked'");
    taobaoCouponLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.taobao_sales_num_layout, "method 'onViewClicked'");
    taobaoSalesNumLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this, any use of these fields in the activity would throw NullPointerException.
    target.mAutorefreshLayout = null;
    target.mLoadDataView = null;
    target.mPublicTitleBarLayoutStabar = null;
    target.mBaseTitlebarCenterTxt = null;
    target.mBaseTitlebarCenterMain = null;
    target.mPublicTitleBarLayout = null;
    target.mTaobaoRecommendTv = null;
    target.mTaobaoPriceTv = null;
    target.mTaobaoCouponTv = null;
    target.mTaobaoSalesNumTv = null;
    target.mMyOrder = null;
    target.mMeanUp = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    myOrderClickView.setOnClickListener(null);
    myOrderClickView = null;
    meanUpClickView.setOnClickListener(null);
    meanUpClickView = null;
    baseTitlebarLeftContainerView.setOnClickListener(null);
    baseTitlebarLeftContainerView = null;
    baseTitlebarRightContainerView.setOnClickListener(null);
    baseTitlebarRightContainerView = null;
    taobaoRecommendLayoutView.setOnClickListener(null);
    taobaoRecommendLayoutView = null;
    taobaoPriceLayoutView.setOnClickListener(null);
    taobaoPriceLayoutView = null;
    taobaoCouponLayoutView.setOnClickListener(null);
    taobaoCouponLayoutView = null;
    taobaoSalesNumLayoutView.setOnClickListener(null);
    taobaoSalesNumLayoutView = null;

    // Cleared last, so the guard above fires on any later call.
    this.target = null;
  }
}
