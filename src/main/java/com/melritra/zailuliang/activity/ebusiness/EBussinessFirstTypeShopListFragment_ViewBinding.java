/*
 * Links the target fragment's fields to views in its inflated layout and wires five clickable
 * views to the fragment's handlers. The constructor looks up each view in source by resource id
 * and stores it in the fragment. For each clickable view it also keeps its own reference, so
 * unbind can later detach the listener. The back-to-top image calls onMoveToTop, and four filter
 * layouts all route to one onClick that receives the clicked view. unbind may run only once, after
 * the constructor.
 */
package com.melritra.zailuliang.activity.ebusiness;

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

public class EBussinessFirstTypeShopListFragment_ViewBinding<T extends EBussinessFirstTypeShopListFragment> implements Unbinder {
  /**
   * Non-null until unbind sets it to null; that null is how a second unbind call is detected.
   */
  protected T target;

  /**
   * Kept only so unbind can remove this view's click listener; the fragment field mMoveToTop holds
   * the same view.
   */
  private View meanUpView;

  private View recommendLayoutView;

  private View saleNumLayoutView;

  private View priceLevelLayoutView;

  private View changeModeLayoutView;

  /**
   * Any required id missing from source, or a view of the wrong class, makes the Finder throw. A
   * layout change that drops one of these ids therefore fails as soon as binding runs, not later
   * through a null field.
   */
  public EBussinessFirstTypeShopListFragment_ViewBinding(final T target, Finder finder,
      Object source) {
    this.target = target;

    // The quoted string is only the description used in the error message when the lookup or type
    // check fails.
    target.mAutoRefreshLayout = finder.findRequiredViewAsType(source, R.id.autorefresh_layout, "field 'mAutoRefreshLayout'", AutoRefreshLayout.class);
    View view;
    // Fetched as a plain View first because it is needed twice: cast for the fragment field and
    // kept for listener removal.
    view = finder.findRequiredView(source, R.id.mean_up, "field 'mMoveToTop' and method 'onMoveToTop'");
    target.mMoveToTop = finder.castView(view, R.id.mean_up, "field 'mMoveToTop'", ImageView.class);
    meanUpView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap does not fire onMoveToTop
    // twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoveToTop();
      }
    });
    target.loadDataView = finder.findRequiredViewAsType(source, R.id.loadDataView, "field 'loadDataView'", LoadDataView.class);
    target.leftIv = finder.findRequiredViewAsType(source, R.id.iv_left, "field 'leftIv'", ImageView.class);
    target.searchIv = finder.findRequiredViewAsType(source, R.id.iv_right_search, "field 'searchIv'", ImageView.class);
    target.titleTv = finder.findRequiredViewAsType(source, R.id.iv_center, "field 'titleTv'", TextView.class);
    target.titleBarView = finder.findRequiredView(source, R.id.public_title_bar_layout, "field 'titleBarView'");
    target.titleBarBg = finder.findRequiredView(source, R.id.title_bar_bg, "field 'titleBarBg'");
    target.shopcarIv = finder.findRequiredViewAsType(source, R.id.shopcar, "field 'shopcarIv'", ImageView.class);
    target.shopcarLy = finder.findRequiredView(source, R.id.shopcar_item, "field 'shopcarLy'");
    target.takeawayItemScreenLayout = finder.findRequiredView(source, R.id.type_head_layout, "field 'takeawayItemScreenLayout'");
    target.typeHeadPad = finder.findRequiredView(source, R.id.type_head_pad, "field 'typeHeadPad'");
    target.recommendView = finder.findRequiredView(source, R.id.recommend_view, "field 'recommendView'");
    target.recommendTv = finder.findRequiredViewAsType(source, R.id.recommend_tv, "field 'recommendTv'", TextView.class);
    view = finder.findRequiredView(source, R.id.recommend_layout, "field 'recommendLayout' and method 'onClick'");
    target.recommendLayout = finder.castView(view, R.id.recommend_layout, "field 'recommendLayout'", RelativeLayout.class);
    recommendLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Recommend, sales-count, price-level and change-mode all share onClick, so the fragment
        // must tell them apart by inspecting p0, the clicked view.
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
    target.changeModeIv = finder.findRequiredViewAsType(source, R.id.change_mode_iv, "field 'changeModeIv'", ImageView.class);
    view = finder.findRequiredView(source, R.id.change_mode_layout, "field 'changeModeLayout' and method 'onClick'");
    // Cast to LinearLayout, unlike the three RelativeLayout filter layouts; a different container
    // class at this id in the layout makes castView throw.
    target.changeModeLayout = finder.castView(view, R.id.change_mode_layout, "field 'changeModeLayout'", LinearLayout.class);
    changeModeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Must be called once, after the fragment stops using these views; a second call throws instead
   * of silently doing nothing.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields lets the old view tree be collected while the fragment instance lives
    // on.
    target.mAutoRefreshLayout = null;
    target.mMoveToTop = null;
    target.loadDataView = null;
    target.leftIv = null;
    target.searchIv = null;
    target.titleTv = null;
    target.titleBarView = null;
    target.titleBarBg = null;
    target.shopcarIv = null;
    target.shopcarLy = null;
    target.takeawayItemScreenLayout = null;
    target.typeHeadPad = null;
    target.recommendView = null;
    target.recommendTv = null;
    target.recommendLayout = null;
    target.saleNumView = null;
    target.saleNumTv = null;
    target.saleNumLayout = null;
    target.priceLevelView = null;
    target.priceLevelTv = null;
    target.priceLevelLayout = null;
    target.changeModeIv = null;
    target.changeModeLayout = null;

    // Listeners are removed before the references are dropped because the anonymous listeners
    // capture target and would keep the fragment reachable from the views.
    meanUpView.setOnClickListener(null);
    meanUpView = null;
    recommendLayoutView.setOnClickListener(null);
    recommendLayoutView = null;
    saleNumLayoutView.setOnClickListener(null);
    saleNumLayoutView = null;
    priceLevelLayoutView.setOnClickListener(null);
    priceLevelLayoutView = null;
    changeModeLayoutView.setOnClickListener(null);
    changeModeLayoutView = null;

    this.target = null;
  }
}
