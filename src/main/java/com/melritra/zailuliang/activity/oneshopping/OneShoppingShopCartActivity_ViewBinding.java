/*
 * Looks up the cart screen's views in the given source through ButterKnife's Finder, stores them
 * in the activity's fields, and sends clicks on four of them to widgetClick. unbind reverses this:
 * it nulls every field, detaches the listeners and forgets the target, so a second call throws.
 * Because the lookups are required ones, construction fails if any listed id is missing from the
 * layout.
 */
package com.melritra.zailuliang.activity.oneshopping;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.LoadDataView;

public class OneShoppingShopCartActivity_ViewBinding<T extends OneShoppingShopCartActivity> implements Unbinder {
  /**
   * Kept so unbind can clear the activity's fields; null after unbind.
   */
  protected T target;

  /**
   * view2131296998 holds the close_an_account view so unbind can remove its listener. The other
   * three view fields do the same for select_all_iv, select_all_tv and delete_item_tv.
   */
  private View view2131296998;

  private View view2131301606;

  private View view2131301608;

  private View view2131297291;

  public OneShoppingShopCartActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.close_an_account, "field 'closeAnAccountTv' and method 'widgetClick'");
    target.closeAnAccountTv = finder.castView(view, R.id.close_an_account, "field 'closeAnAccountTv'", TextView.class);
    view2131296998 = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been processed,
    // so rapid repeated taps reach widgetClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    target.accountMoneyTv = finder.findRequiredViewAsType(source, R.id.account_money_tv, "field 'accountMoneyTv'", TextView.class);
    target.accountCountTv = finder.findRequiredViewAsType(source, R.id.account_count_tv, "field 'accountCountTv'", TextView.class);
    target.shopCartList = finder.findRequiredViewAsType(source, R.id.shop_cart_list, "field 'shopCartList'", PullToRefreshListView.class);
    target.accountMoneyName = finder.findRequiredViewAsType(source, R.id.account_money_name, "field 'accountMoneyName'", TextView.class);
    target.mEmptyLayout = finder.findRequiredViewAsType(source, R.id.empty_layout, "field 'mEmptyLayout'", LoadDataView.class);
    target.bottomBarView = finder.findRequiredViewAsType(source, R.id.bottom_bar_view, "field 'bottomBarView'", FrameLayout.class);
    target.deleteLayout = finder.findRequiredViewAsType(source, R.id.delete_rlayout, "field 'deleteLayout'", RelativeLayout.class);
    target.buyLayout = finder.findRequiredViewAsType(source, R.id.buy_rlayout, "field 'buyLayout'", RelativeLayout.class);
    // Both select-all views call widgetClick, which maps them to the same case.
    view = finder.findRequiredView(source, R.id.select_all_iv, "field 'checkAllIv' and method 'widgetClick'");
    target.checkAllIv = finder.castView(view, R.id.select_all_iv, "field 'checkAllIv'", ImageView.class);
    view2131301606 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.select_all_tv, "field 'selectAllTv' and method 'widgetClick'");
    target.selectAllTv = finder.castView(view, R.id.select_all_tv, "field 'selectAllTv'", TextView.class);
    view2131301608 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.delete_item_tv, "field 'deleteItemTv' and method 'widgetClick'");
    target.deleteItemTv = finder.castView(view, R.id.delete_item_tv, "field 'deleteItemTv'", TextView.class);
    view2131297291 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.closeAnAccountTv = null;
    target.accountMoneyTv = null;
    target.accountCountTv = null;
    target.shopCartList = null;
    target.accountMoneyName = null;
    target.mEmptyLayout = null;
    target.bottomBarView = null;
    target.deleteLayout = null;
    target.buyLayout = null;
    target.checkAllIv = null;
    target.selectAllTv = null;
    target.deleteItemTv = null;

    // Listeners are removed so the views no longer refer back to the activity through widgetClick.
    view2131296998.setOnClickListener(null);
    view2131296998 = null;
    view2131301606.setOnClickListener(null);
    view2131301606 = null;
    view2131301608.setOnClickListener(null);
    view2131301608 = null;
    view2131297291.setOnClickListener(null);
    view2131297291 = null;

    this.target = null;
  }
}
