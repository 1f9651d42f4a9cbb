/*
 * Wires FindShopListActivity's views from a Butter Knife source: the constructor looks up 21 views
 * by id and stores them in the activity's fields. Six of them also get a debounced click listener
 * that passes the tapped view to target.onClick. Those six views are also kept in this binding's
 * own fields, because unbind must detach their listeners after it has nulled the activity's
 * fields. The order is fixed: construct once, then unbind once; this.target is cleared last, so a
 * second unbind throws IllegalStateException.
 */
package com.melritra.zailuliang.activity.find;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

public class FindShopListActivity_ViewBinding<T extends FindShopListActivity> implements Unbinder {
  protected T target;

  /**
   * Each clicked view is held here only so unbind can remove its listener; it is the same object
   * stored in the matching activity field.
   */
  private View view_iv_left;

  private View view_screen_tv;

  private View view_sale_num_layout;

  private View view_recommend_layout;

  private View view_price_level_layout;

  private View view_change_mode_layout;

  /**
   * If a required view is missing, Finder throws while the constructor runs, and the fields
   * assigned before that point stay set.
   */
  public FindShopListActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The description string names the field and the method so that a lookup or cast failure
    // reports which binding broke; castView then checks that the view really is an ImageView.
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onClick'");
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    view_iv_left = view;
    // The listener captures the constructor's final target, not this.target, so clearing the field
    // alone would not stop clicks from reaching the activity; unbind removes the listener for that
    // reason.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // titleBarLayout takes the view under R.id.bar_layout as a plain View with no type check, like
    // lineView, saleNumView, recommendView and priceLevelView.
    target.titleBarLayout = finder.findRequiredView(source, R.id.bar_layout, "field 'titleBarLayout'");
    target.tvCenterTitle = finder.findRequiredViewAsType(source, R.id.tv_center_title, "field 'tvCenterTitle'", TextView.class);
    view = finder.findRequiredView(source, R.id.screen_tv, "field 'screenTv' and method 'onClick'");
    target.screenTv = finder.castView(view, R.id.screen_tv, "field 'screenTv'", TextView.class);
    view_screen_tv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lineView = finder.findRequiredView(source, R.id.topnav_line, "field 'lineView'");
    view = finder.findRequiredView(source, R.id.sale_num_layout, "field 'saleNumLayout' and method 'onClick'");
    target.saleNumLayout = finder.castView(view, R.id.sale_num_layout, "field 'saleNumLayout'", RelativeLayout.class);
    view_sale_num_layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.saleNumTv = finder.findRequiredViewAsType(source, R.id.sale_num_tv, "field 'saleNumTv'", TextView.class);
    target.saleNumView = finder.findRequiredView(source, R.id.sale_num_view, "field 'saleNumView'");
    view = finder.findRequiredView(source, R.id.recommend_layout, "field 'recommendLayout' and method 'onClick'");
    target.recommendLayout = finder.castView(view, R.id.recommend_layout, "field 'recommendLayout'", RelativeLayout.class);
    view_recommend_layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recommendTv = finder.findRequiredViewAsType(source, R.id.recommend_tv, "field 'recommendTv'", TextView.class);
    target.recommendView = finder.findRequiredView(source, R.id.recommend_view, "field 'recommendView'");
    view = finder.findRequiredView(source, R.id.price_level_layout, "field 'priceLevelLayout' and method 'onClick'");
    target.priceLevelLayout = finder.castView(view, R.id.price_level_layout, "field 'priceLevelLayout'", RelativeLayout.class);
    view_price_level_layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.priceLevelTv = finder.findRequiredViewAsType(source, R.id.price_level_tv, "field 'priceLevelTv'", TextView.class);
    target.priceLevelView = finder.findRequiredView(source, R.id.price_level_view, "field 'priceLevelView'");
    target.changeModeIv = finder.findRequiredViewAsType(source, R.id.change_mode_iv, "field 'changeModeIv'", ImageView.class);
    view = finder.findRequiredView(source, R.id.change_mode_layout, "field 'changeModeLayout' and method 'onClick'");
    target.changeModeLayout = finder.castView(view, R.id.change_mode_layout, "field 'changeModeLayout'", LinearLayout.class);
    view_change_mode_layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining five views are bound without listeners and are reachable only through the
    // activity's fields.
    target.mAutoRefreshLayout = finder.findRequiredViewAsType(source, R.id.autorefresh_layout, "field 'mAutoRefreshLayout'", AutoRefreshLayout.class);
    target.drawerLayout = finder.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.screenTypeWindowLayout = finder.findRequiredViewAsType(source, R.id.screen_type_window_layout, "field 'screenTypeWindowLayout'", RelativeLayout.class);
    target.mLoadDataView = finder.findRequiredViewAsType(source, R.id.load_view, "field 'mLoadDataView'", LoadDataView.class);
    target.headLayout = finder.findRequiredViewAsType(source, R.id.head_layout, "field 'headLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // this.target is null only after a completed unbind, which is what this check detects.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The activity fields are nulled first; the cached views below still hold the clickable views,
    // so their listeners can be removed afterwards.
    target.ivLeft = null;
    target.titleBarLayout = null;
    target.tvCenterTitle = null;
    target.screenTv = null;
    target.lineView = null;
    target.saleNumLayout = null;
    target.saleNumTv = null;
    target.saleNumView = null;
    target.recommendLayout = null;
    target.recommendTv = null;
    target.recommendView = null;
    target.priceLevelLayout = null;
    target.priceLevelTv = null;
    target.priceLevelView = null;
    target.changeModeIv = null;
    target.changeModeLayout = null;
    target.mAutoRefreshLayout = null;
    target.drawerLayout = null;
    target.screenTypeWindowLayout = null;
    target.mLoadDataView = null;
    target.headLayout = null;

    // Setting a null listener drops the anonymous listener and, with it, the reference to the
    // activity it captured.
    view_iv_left.setOnClickListener(null);
    view_iv_left = null;
    view_screen_tv.setOnClickListener(null);
    view_screen_tv = null;
    view_sale_num_layout.setOnClickListener(null);
    view_sale_num_layout = null;
    view_recommend_layout.setOnClickListener(null);
    view_recommend_layout = null;
    view_price_level_layout.setOnClickListener(null);
    view_price_level_layout = null;
    view_change_mode_layout.setOnClickListener(null);
    view_change_mode_layout = null;

    // Cleared last, so if a step above fails, target stays set; once it is null, any further
    // unbind call throws.
    this.target = null;
  }
}
