/*
 * Binds the merchant list activity's views and click handlers by layout id, following the Butter
 * Knife Unbinder contract. The constructor looks up each required view from the source through the
 * Finder and stores it in the target's package-visible fields. For the eight clickable views it
 * also keeps a private reference and installs a debouncing listener that forwards to
 * target.onClick. unbind clears every target field, removes those eight listeners and drops the
 * target, so it can run only once and a second call throws.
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

public class EbussinessMerchantListActivity_ViewBinding<T extends EbussinessMerchantListActivity> implements Unbinder {
  /**
   * The bound object; it is set to null by unbind, and that null is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * Clickable views are kept here, apart from the target fields, so unbind can still remove their
   * listeners after the target fields are cleared.
   */
  private View view_iv_left;

  private View view_screen_tv;

  private View view_recently_layout;

  private View view_recommend_layout;

  private View view_discuss_best_layout;

  private View view_level_layout;

  private View view_mean_up;

  private View view_shopcar;

  public EbussinessMerchantListActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Reused for each clickable view: it holds the found view until that view is cast into its
    // field and saved in its private reference.
    View view;
    // findRequiredViewAsType fails with the quoted field description if the id is missing or the
    // view has another type, so the layout must contain every id bound here.
    target.titleBarLayout = finder.findRequiredViewAsType(source, R.id.title_bar_layout, "field 'titleBarLayout'", RelativeLayout.class);
    // For clickable views the lookup and the cast are split so the uncast view can also receive
    // the listener; the description names both the field and the onClick method for the error
    // message.
    view = finder.findRequiredView(source, R.id.iv_left, "field 'leftTv' and method 'onClick'");
    target.leftTv = finder.castView(view, R.id.iv_left, "field 'leftTv'", ImageView.class);
    view_iv_left = view;
    // The debouncing listener lets one click through and drops further clicks until it has been
    // handled, then passes the view to target.onClick, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.centerTitleTv = finder.findRequiredViewAsType(source, R.id.center_title_tv, "field 'centerTitleTv'", TextView.class);
    view = finder.findRequiredView(source, R.id.screen_tv, "field 'screenTv' and method 'onClick'");
    target.screenTv = finder.castView(view, R.id.screen_tv, "field 'screenTv'", TextView.class);
    view_screen_tv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.headLayout = finder.findRequiredViewAsType(source, R.id.head_layout, "field 'headLayout'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.recently_layout, "field 'recentlyLayout' and method 'onClick'");
    target.recentlyLayout = finder.castView(view, R.id.recently_layout, "field 'recentlyLayout'", RelativeLayout.class);
    view_recently_layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recentlyTv = finder.findRequiredViewAsType(source, R.id.recently_tv, "field 'recentlyTv'", TextView.class);
    // Plain View fields, such as the tab underlines, are looked up without a type cast.
    target.recentlyView = finder.findRequiredView(source, R.id.recently_view, "field 'recentlyView'");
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
    view = finder.findRequiredView(source, R.id.discuss_best_layout, "field 'discussBestLayout' and method 'onClick'");
    target.discussBestLayout = finder.castView(view, R.id.discuss_best_layout, "field 'discussBestLayout'", RelativeLayout.class);
    view_discuss_best_layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.discussBestTv = finder.findRequiredViewAsType(source, R.id.discuss_best_tv, "field 'discussBestTv'", TextView.class);
    target.discussBestView = finder.findRequiredView(source, R.id.discuss_best_view, "field 'discussBestView'");
    view = finder.findRequiredView(source, R.id.level_layout, "field 'levelLayout' and method 'onClick'");
    target.levelLayout = finder.castView(view, R.id.level_layout, "field 'levelLayout'", RelativeLayout.class);
    view_level_layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.levelTv = finder.findRequiredViewAsType(source, R.id.level_tv, "field 'levelTv'", TextView.class);
    target.levelView = finder.findRequiredView(source, R.id.level_view, "field 'levelView'");
    target.mAutoRefreshLayout = finder.findRequiredViewAsType(source, R.id.mAutoRefreshLayout, "field 'mAutoRefreshLayout'", AutoRefreshLayout.class);
    target.titleBarLine = finder.findRequiredView(source, R.id.title_bar_line, "field 'titleBarLine'");
    target.loadDataView = finder.findRequiredViewAsType(source, R.id.loadDataView, "field 'loadDataView'", LoadDataView.class);
    view = finder.findRequiredView(source, R.id.mean_up, "field 'meanUpIv' and method 'onClick'");
    target.meanUpIv = finder.castView(view, R.id.mean_up, "field 'meanUpIv'", ImageView.class);
    view_mean_up = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.shopcar, "field 'shopcarLy' and method 'onClick'");
    // shopcarLy is a plain View field, so the found view is assigned directly without castView.
    target.shopcarLy = view;
    view_shopcar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.shopcarIv = finder.findRequiredViewAsType(source, R.id.shopcar_iv, "field 'shopcarIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Read into a local first so the check and the field resets below use the same reference.
    T target = this.target;
    // A second unbind ends here, because the target is set to null only at the end of a completed
    // unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields lets the views be released with their layout even while the activity
    // object stays alive.
    target.titleBarLayout = null;
    target.leftTv = null;
    target.centerTitleTv = null;
    target.screenTv = null;
    target.headLayout = null;
    target.recentlyLayout = null;
    target.recentlyTv = null;
    target.recentlyView = null;
    target.recommendLayout = null;
    target.recommendTv = null;
    target.recommendView = null;
    target.discussBestLayout = null;
    target.discussBestTv = null;
    target.discussBestView = null;
    target.levelLayout = null;
    target.levelTv = null;
    target.levelView = null;
    target.mAutoRefreshLayout = null;
    target.titleBarLine = null;
    target.loadDataView = null;
    target.meanUpIv = null;
    target.shopcarLy = null;
    target.shopcarIv = null;

    // Removing the listeners stops the views from holding debouncing listeners that reference the
    // target.
    view_iv_left.setOnClickListener(null);
    view_iv_left = null;
    view_screen_tv.setOnClickListener(null);
    view_screen_tv = null;
    view_recently_layout.setOnClickListener(null);
    view_recently_layout = null;
    view_recommend_layout.setOnClickListener(null);
    view_recommend_layout = null;
    view_discuss_best_layout.setOnClickListener(null);
    view_discuss_best_layout = null;
    view_level_layout.setOnClickListener(null);
    view_level_layout = null;
    view_mean_up.setOnClickListener(null);
    view_mean_up = null;
    view_shopcar.setOnClickListener(null);
    view_shopcar = null;

    // Cleared last, after every field and listener, so the next unbind hits the check above.
    this.target = null;
  }
}
