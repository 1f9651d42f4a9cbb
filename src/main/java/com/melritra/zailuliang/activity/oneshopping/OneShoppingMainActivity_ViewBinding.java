/*
 * Wires the views of the one-shopping main screen into a target activity and later releases them.
 * The constructor looks up each required view in `source` through the Butter Knife `Finder` and
 * assigns it to a field on the target. Four of those views also get a debouncing click listener
 * that forwards to `target.onClick`, and each is kept in a private field. `unbind` nulls every
 * target field, detaches those four listeners and clears `target`. It may run only once per
 * binding instance.
 */
package com.melritra.zailuliang.activity.oneshopping;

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

/**
 * T lets the same binding serve `OneShoppingMainActivity` or a subclass; the field assignments
 * need the target's view fields to be reachable from this package.
 */
public class OneShoppingMainActivity_ViewBinding<T extends OneShoppingMainActivity> implements Unbinder {
  /**
   * Doubles as the bound/unbound flag: `unbind` sets it to null and then refuses a second call.
   */
  protected T target;

  /**
   * Keeps the clicked view so `unbind` can remove its listener after the target field has already
   * been nulled; the same holds for the other three view fields.
   */
  private View view8b9;

  private View view906;

  private View view8b7;

  private View view805;

  /**
   * Each lookup's description string names the field and, where present, the click method, so a
   * missing id fails during construction with a message pointing at that member.
   */
  public OneShoppingMainActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mBarBarBg = finder.findRequiredView(source, R.id.public_title_bar_mlayout, "field 'mBarBarBg'");
    target.titleBarLayout = finder.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'titleBarLayout'", RelativeLayout.class);
    target.titleBarLineView = finder.findRequiredView(source, R.id.topnav_line, "field 'titleBarLineView'");
    // Lookup and cast are split here because the same `View` is needed for the typed field, the
    // stored reference and the listener.
    view = finder.findRequiredView(source, R.id.one_shopping_main_back_img, "field 'backIv' and method 'onClick'");
    target.backIv = finder.castView(view, R.id.one_shopping_main_back_img, "field 'backIv'", ImageView.class);
    view8b9 = view;
    // Every listener in this constructor calls the single `target.onClick`, so that method
    // receives the clicked view and must tell the back, `gz`, cart and move-to-top views apart
    // itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleNameTv = finder.findRequiredViewAsType(source, R.id.tv_title_name, "field 'titleNameTv'", TextView.class);
    view = finder.findRequiredView(source, R.id.one_shopping_main_gz, "field 'gzResultIv' and method 'onClick'");
    target.gzResultIv = finder.castView(view, R.id.one_shopping_main_gz, "field 'gzResultIv'", ImageView.class);
    view906 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.one_shopping_main_cart_right, "field 'oneShoppingCartLayout' and method 'onClick'");
    target.oneShoppingCartLayout = finder.castView(view, R.id.one_shopping_main_cart_right, "field 'oneShoppingCartLayout'", RelativeLayout.class);
    view8b7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cartIconIv = finder.findRequiredViewAsType(source, R.id.one_shopping_main_cart, "field 'cartIconIv'", ImageView.class);
    target.cartNumTv = finder.findRequiredViewAsType(source, R.id.one_shopping_main_cartnum, "field 'cartNumTv'", TextView.class);
    // The refresh list, the loading view and the floating sort bar below are plain field bindings;
    // they get no listener here.
    target.mAutoRefreshLayout = finder.findRequiredViewAsType(source, R.id.autorefresh_layout, "field 'mAutoRefreshLayout'", AutoRefreshLayout.class);
    target.mLoadDataView = finder.findRequiredViewAsType(source, R.id.load_data_view, "field 'mLoadDataView'", LoadDataView.class);
    target.floatedScreenTypeLayout = finder.findRequiredViewAsType(source, R.id.oneshop_type_layout, "field 'floatedScreenTypeLayout'", LinearLayout.class);
    target.floateNewestLayout = finder.findRequiredViewAsType(source, R.id.one_shopping_main_newest_rl_2, "field 'floateNewestLayout'", RelativeLayout.class);
    target.floateNewestTv = finder.findRequiredViewAsType(source, R.id.one_shopping_main_newest_2, "field 'floateNewestTv'", TextView.class);
    target.floateNewestView = finder.findRequiredView(source, R.id.one_shopping_main_newest_index_2, "field 'floateNewestView'");
    target.floateReconmandLayout = finder.findRequiredViewAsType(source, R.id.one_shopping_main_reconmand_rl_2, "field 'floateReconmandLayout'", RelativeLayout.class);
    target.floateReconmandTv = finder.findRequiredViewAsType(source, R.id.one_shopping_main_reconmand_2, "field 'floateReconmandTv'", TextView.class);
    target.floateReconmandView = finder.findRequiredView(source, R.id.one_shopping_main_reconmand_index_2, "field 'floateReconmandView'");
    target.floateFastLayout = finder.findRequiredViewAsType(source, R.id.one_shopping_main_fast_rl_2, "field 'floateFastLayout'", RelativeLayout.class);
    target.floateFastTv = finder.findRequiredViewAsType(source, R.id.one_shopping_main_fast_2, "field 'floateFastTv'", TextView.class);
    target.floateFastView = finder.findRequiredView(source, R.id.one_shopping_main_fast_index_2, "field 'floateFastView'");
    target.floatePriceLayout = finder.findRequiredViewAsType(source, R.id.one_shopping_main_price_rl_2, "field 'floatePriceLayout'", RelativeLayout.class);
    target.floatePriceTv = finder.findRequiredViewAsType(source, R.id.one_shopping_main_price_2, "field 'floatePriceTv'", TextView.class);
    target.floatePriceUpdownIv = finder.findRequiredViewAsType(source, R.id.one_shopping_main_price_updowniv_2, "field 'floatePriceUpdownIv'", ImageView.class);
    target.floatePriceView = finder.findRequiredView(source, R.id.one_shopping_main_price_index_2, "field 'floatePriceView'");
    // The move-to-top button is the last of the four click-bound views.
    view = finder.findRequiredView(source, R.id.mean_up, "field 'moveToTop' and method 'onClick'");
    target.moveToTop = finder.castView(view, R.id.mean_up, "field 'moveToTop'", ImageView.class);
    view805 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second `unbind` on the same instance ends here with an exception instead of a null
    // dereference further down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBarBarBg = null;
    target.titleBarLayout = null;
    target.titleBarLineView = null;
    target.backIv = null;
    target.titleNameTv = null;
    target.gzResultIv = null;
    target.oneShoppingCartLayout = null;
    target.cartIconIv = null;
    target.cartNumTv = null;
    target.mAutoRefreshLayout = null;
    target.mLoadDataView = null;
    target.floatedScreenTypeLayout = null;
    target.floateNewestLayout = null;
    target.floateNewestTv = null;
    target.floateNewestView = null;
    target.floateReconmandLayout = null;
    target.floateReconmandTv = null;
    target.floateReconmandView = null;
    target.floateFastLayout = null;
    target.floateFastTv = null;
    target.floateFastView = null;
    target.floatePriceLayout = null;
    target.floatePriceTv = null;
    target.floatePriceUpdownIv = null;
    target.floatePriceView = null;
    target.moveToTop = null;

    // The anonymous listeners capture `target`, so detaching them stops the views from keeping the
    // activity reachable after unbinding.
    view8b9.setOnClickListener(null);
    view8b9 = null;
    view906.setOnClickListener(null);
    view906 = null;
    view8b7.setOnClickListener(null);
    view8b7 = null;
    view805.setOnClickListener(null);
    view805 = null;

    // Clearing the reference last is what arms the guard for any later `unbind` call.
    this.target = null;
  }
}
