/*
 * Binds the list fragment's views from a layout to the fragment's fields and routes clicks on five
 * of them to the fragment's handlers. The constructor looks up each view by resource id through
 * the Finder, casts it to the field's type and assigns it to the target. For clickable views it
 * also keeps its own reference, so unbind can detach the listener later. unbind reverses all of
 * this, and it may run only once per binding.
 */
package com.melritra.zailuliang.activity.rebate;

import android.view.View;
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

public class TaoBaoListFragment_ViewBinding<T extends TaoBaoListFragment> implements Unbinder {
  /**
   * Holds the fragment until unbind sets it to null, and that null is what makes a second unbind
   * fail.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listener; the other four view fields below serve the
   * same purpose.
   */
  private View meanUpView;

  private View taobaoRecommendLayoutView;

  private View taobaoPricLayoutView;

  private View taobaoCouponlLayoutView;

  private View taobaoSaleNumLayoutView;

  public TaoBaoListFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mLoadDataView = finder.findRequiredViewAsType(source, R.id.load_data_view, "field 'mLoadDataView'", LoadDataView.class);
    target.mAutorefreshLayout = finder.findRequiredViewAsType(source, R.id.autorefresh_layout, "field 'mAutorefreshLayout'", AutoRefreshLayout.class);
    // Reused for each clickable view: it is fetched untyped first, so the same instance can be
    // cast into the target's field and also kept for unbind.
    View view;
    view = finder.findRequiredView(source, R.id.mean_up, "field 'meanUpIv' and method 'onViewClicked'");
    target.meanUpIv = finder.castView(view, R.id.mean_up, "field 'meanUpIv'", ImageView.class);
    meanUpView = view;
    // DebouncingOnClickListener drops clicks that arrive in rapid succession, so a double tap does
    // not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, so the handler can inspect the view that fired.
        target.onViewClicked(p0);
      }
    });
    target.mTaobaoRecommendTv = finder.findRequiredViewAsType(source, R.id.taobao_recommend_tv, "field 'mTaobaoRecommendTv'", TextView.class);
    view = finder.findRequiredView(source, R.id.taobao_recommend_layout, "field 'mTaobaoRecommendLayout' and method 'onTaobaoScreenClicked'");
    target.mTaobaoRecommendLayout = finder.castView(view, R.id.taobao_recommend_layout, "field 'mTaobaoRecommendLayout'", RelativeLayout.class);
    taobaoRecommendLayoutView = view;
    // The recommend, price, coupon and sales-number layouts all call onTaobaoScreenClicked, so
    // that handler has to tell them apart by the view it receives, for example by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTaobaoScreenClicked(p0);
      }
    });
    target.mTaobaoPricTv = finder.findRequiredViewAsType(source, R.id.taobao_price_tv, "field 'mTaobaoPricTv'", TextView.class);
    view = finder.findRequiredView(source, R.id.taobao_price_layout, "field 'mTaobaoPricLayout' and method 'onTaobaoScreenClicked'");
    target.mTaobaoPricLayout = finder.castView(view, R.id.taobao_price_layout, "field 'mTaobaoPricLayout'", RelativeLayout.class);
    taobaoPricLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTaobaoScreenClicked(p0);
      }
    });
    target.mTaobaoCouponlTv = finder.findRequiredViewAsType(source, R.id.taobao_coupon_tv, "field 'mTaobaoCouponlTv'", TextView.class);
    view = finder.findRequiredView(source, R.id.taobao_coupon_layout, "field 'mTaobaoCouponlLayout' and method 'onTaobaoScreenClicked'");
    target.mTaobaoCouponlLayout = finder.castView(view, R.id.taobao_coupon_layout, "field 'mTaobaoCouponlLayout'", RelativeLayout.class);
    taobaoCouponlLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTaobaoScreenClicked(p0);
      }
    });
    target.mTaobaoSaleNumTv = finder.findRequiredViewAsType(source, R.id.taobao_sales_num_tv, "field 'mTaobaoSaleNumTv'", TextView.class);
    view = finder.findRequiredView(source, R.id.taobao_sales_num_layout, "field 'mTaobaoSaleNumLayout' and method 'onTaobaoScreenClicked'");
    target.mTaobaoSaleNumLayout = finder.castView(view, R.id.taobao_sales_num_layout, "field 'mTaobaoSaleNumLayout'", RelativeLayout.class);
    taobaoSaleNumLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTaobaoScreenClicked(p0);
      }
    });
    target.mTaobaoHeadLl = finder.findRequiredViewAsType(source, R.id.taobao_head_ll, "field 'mTaobaoHeadLl'", LinearLayout.class);
    target.mBtnLl = finder.findRequiredViewAsType(source, R.id.btn_ll, "field 'mBtnLl'", LinearLayout.class);
    // Bound as a plain View with no cast, so any view type with this id is accepted.
    target.mLine = finder.findRequiredView(source, R.id.line, "field 'mLine'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind, or an unbind after a failed clear, throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Removes the target's references to every bound view, including those that were not clicked.
    target.mLoadDataView = null;
    target.mAutorefreshLayout = null;
    target.meanUpIv = null;
    target.mTaobaoRecommendTv = null;
    target.mTaobaoRecommendLayout = null;
    target.mTaobaoPricTv = null;
    target.mTaobaoPricLayout = null;
    target.mTaobaoCouponlTv = null;
    target.mTaobaoCouponlLayout = null;
    target.mTaobaoSaleNumTv = null;
    target.mTaobaoSaleNumLayout = null;
    target.mTaobaoHeadLl = null;
    target.mBtnLl = null;
    target.mLine = null;

    // Each listener captures the target, so the listener is removed before the view reference is
    // dropped.
    meanUpView.setOnClickListener(null);
    meanUpView = null;
    taobaoRecommendLayoutView.setOnClickListener(null);
    taobaoRecommendLayoutView = null;
    taobaoPricLayoutView.setOnClickListener(null);
    taobaoPricLayoutView = null;
    taobaoCouponlLayoutView.setOnClickListener(null);
    taobaoCouponlLayoutView = null;
    taobaoSaleNumLayoutView.setOnClickListener(null);
    taobaoSaleNumLayoutView = null;

    // Cleared last; from here on the guard above rejects further calls.
    this.target = null;
  }
}
