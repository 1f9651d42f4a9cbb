/*
 * Fills the fragment's view fields from the source using required lookups, so a missing id throws
 * with the quoted description in the message. Views that are cast are checked against the
 * requested type. Five views get debounced listeners that call the fragment's onMoveToTop or
 * onClick. The binding keeps its own references to those five views so that unbind can remove
 * their listeners after setting the fragment's fields to null. The binding must be in place before
 * the fragment uses these fields.
 */
package com.melritra.zailuliang.activity.ebusiness;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

public class EBussinessShopHomeFragment_ViewBinding<T extends EBussinessShopHomeFragment> implements Unbinder {
  protected T target;

  /**
   * Clicked views kept here only so unbind can remove their listeners; the fragment's fields are
   * already null by then.
   */
  private View moveToTopView;

  private View recommendLayoutView;

  private View saleNumLayoutView;

  private View priceLevelLayoutView;

  private View homeBrMoreBtnView;

  public EBussinessShopHomeFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mAutoRefreshLayout = finder.findRequiredViewAsType(source, R.id.autorefresh_layout, "field 'mAutoRefreshLayout'", AutoRefreshLayout.class);
    // Reused as scratch for each view that has both a field and a listener, and stored into the
    // matching binding field each time.
    View view;
    view = finder.findRequiredView(source, R.id.mean_up, "field 'mMoveToTop' and method 'onMoveToTop'");
    // castView checks the view found by findRequiredView against ImageView and assigns it, so the
    // lookup runs only once.
    target.mMoveToTop = finder.castView(view, R.id.mean_up, "field 'mMoveToTop'", ImageView.class);
    moveToTopView = view;
    // ButterKnife's debouncing listener ignores repeat clicks until the re-enable it posts to the
    // main thread has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoveToTop();
      }
    });
    target.loadDataView = finder.findRequiredViewAsType(source, R.id.loadDataView, "field 'loadDataView'", LoadDataView.class);
    target.leftIv = finder.findRequiredViewAsType(source, R.id.iv_left, "field 'leftIv'", ImageView.class);
    target.typeIv = finder.findRequiredViewAsType(source, R.id.iv_right_type, "field 'typeIv'", ImageView.class);
    target.moreIv = finder.findRequiredViewAsType(source, R.id.iv_right_more, "field 'moreIv'", ImageView.class);
    target.titleTv = finder.findRequiredViewAsType(source, R.id.iv_center, "field 'titleTv'", TextView.class);
    // These fields get plain View references with no cast, so any view type under these ids is
    // accepted.
    target.titleBarView = finder.findRequiredView(source, R.id.public_title_bar_layout, "field 'titleBarView'");
    target.titleBarBg = finder.findRequiredView(source, R.id.title_bar_bg, "field 'titleBarBg'");
    target.searchLy = finder.findRequiredView(source, R.id.search_lay, "field 'searchLy'");
    target.shopcarIv = finder.findRequiredViewAsType(source, R.id.shopcar, "field 'shopcarIv'", ImageView.class);
    target.shopcarLy = finder.findRequiredView(source, R.id.shopcar_item, "field 'shopcarLy'");
    target.takeawayItemScreenLayout = finder.findRequiredView(source, R.id.type_head_layout, "field 'takeawayItemScreenLayout'");
    target.recommendView = finder.findRequiredView(source, R.id.recommend_view, "field 'recommendView'");
    target.recommendTv = finder.findRequiredViewAsType(source, R.id.recommend_tv, "field 'recommendTv'", TextView.class);
    // The three sort headers all call the same onClick with the clicked view, so the fragment must
    // tell them apart by the view, for example its id.
    view = finder.findRequiredView(source, R.id.recommend_layout, "field 'recommendLayout' and method 'onClick'");
    target.recommendLayout = finder.castView(view, R.id.recommend_layout, "field 'recommendLayout'", RelativeLayout.class);
    recommendLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.saleNumView = finder.findRequiredView(source, R.id.sale_num_view, "field 'saleNumView'");
    target.saleNumTv = finder.findRequiredViewAsType(source, R.id.sale_num_tv, "field 'saleNumTv'", TextView.class);
    view = finder.findRequiredView(source, R.id.sale_num_layout, "field 'saleNumLayout' and method 'onClick'");
    target.saleNumLayout = finder.castView(view, R.id.sale_num_layout, "field 'saleNumLayout'", RelativeLayout.class);
    saleNumLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.priceLevelView = finder.findRequiredView(source, R.id.price_level_view, "field 'priceLevelView'");
    target.priceLevelTv = finder.findRequiredViewAsType(source, R.id.price_level_tv, "field 'priceLevelTv'", TextView.class);
    view = finder.findRequiredView(source, R.id.price_level_layout, "field 'priceLevelLayout' and method 'onClick'");
    target.priceLevelLayout = finder.castView(view, R.id.price_level_layout, "field 'priceLevelLayout'", RelativeLayout.class);
    priceLevelLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This button has no field on the fragment; its only reference is homeBrMoreBtnView, which
    // unbind needs to remove its listener.
    view = finder.findRequiredView(source, R.id.home_br_more_btn, "method 'onClick'");
    homeBrMoreBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind() {
    T target = this.target;
    // target is set to null at the end, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAutoRefreshLayout = null;
    target.mMoveToTop = null;
    target.loadDataView = null;
    target.leftIv = null;
    target.typeIv = null;
    target.moreIv = null;
    target.titleTv = null;
    target.titleBarView = null;
    target.titleBarBg = null;
    target.searchLy = null;
    target.shopcarIv = null;
    target.shopcarLy = null;
    target.takeawayItemScreenLayout = null;
    target.recommendView = null;
    target.recommendTv = null;
    target.recommendLayout = null;
    target.saleNumView = null;
    target.saleNumTv = null;
    target.saleNumLayout = null;
    target.priceLevelView = null;
    target.priceLevelTv = null;
    target.priceLevelLayout = null;

    // Listeners are removed through the binding's own references, because the fragment fields
    // above are already null.
    moveToTopView.setOnClickListener(null);
    moveToTopView = null;
    recommendLayoutView.setOnClickListener(null);
    recommendLayoutView = null;
    saleNumLayoutView.setOnClickListener(null);
    saleNumLayoutView = null;
    priceLevelLayoutView.setOnClickListener(null);
    priceLevelLayoutView = null;
    homeBrMoreBtnView.setOnClickListener(null);
    homeBrMoreBtnView = null;

    this.target = null;
  }
}
