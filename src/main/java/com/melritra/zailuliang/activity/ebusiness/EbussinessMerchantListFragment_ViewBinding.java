/*
 * Connects an EbussinessMerchantListFragment to the views found in a layout source: the
 * constructor looks up each required view through the Finder, casts it to the field's type and
 * stores it on the fragment. Eight of those views also get a DebouncingOnClickListener that
 * forwards to the fragment's single onClick(View), and each of these views is also kept in a
 * private field of this class. unbind() undoes this in order: it clears the fragment fields, then
 * the listeners, then the target reference, after which the binding cannot be reused.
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

/**
 * The type parameter lets a subclass of the fragment reuse this binding; the fragment's fields are
 * written directly through target, so they must be reachable from this package.
 */
public class EbussinessMerchantListFragment_ViewBinding<T extends EbussinessMerchantListFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind(), which uses null here to detect that it already ran.
   */
  protected T target;

  /**
   * Keeps the mean_up view whose click listener this binding installed, so unbind() can remove it;
   * the seven fields below do the same for the other clickable views.
   */
  private View view2131299497;

  private View view2131301520;

  private View view2131299010;

  private View view2131300730;

  private View view2131300745;

  private View view2131297375;

  private View view2131299169;

  private View view2131302013;

  /**
   * Every lookup runs eagerly; if a required view is missing or has the wrong type, the Finder
   * raises an error and the fields assigned before that point stay set.
   */
  public EbussinessMerchantListFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener, so each listener is attached to
    // the view that was just looked up.
    View view;
    target.mAutoRefreshLayout = finder.findRequiredViewAsType(source, R.id.autorefresh_layout, "field 'mAutoRefreshLayout'", AutoRefreshLayout.class);
    // The description text names both the field and the click method and only feeds the error
    // message produced when the id is not found.
    view = finder.findRequiredView(source, R.id.mean_up, "field 'meanUpIv' and method 'onClick'");
    // castView checks the found view against ImageView, so a layout change to another widget type
    // fails here rather than at first use.
    target.meanUpIv = finder.castView(view, R.id.mean_up, "field 'meanUpIv'", ImageView.class);
    view2131299497 = view;
    // The debouncing listener filters rapid repeated clicks before calling doClick, so a quick
    // double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All eight listeners call the same onClick, so the fragment tells the clicked control
        // apart by the view passed in.
        target.onClick(v);
      }
    });
    target.loadDataView = finder.findRequiredViewAsType(source, R.id.load_view, "field 'loadDataView'", LoadDataView.class);
    target.titleBarLayout = finder.findRequiredViewAsType(source, R.id.bar_layout, "field 'titleBarLayout'", RelativeLayout.class);
    // Bound as a plain View with no cast, so any widget type under topnav_line is accepted.
    target.titleBarLine = finder.findRequiredView(source, R.id.topnav_line, "field 'titleBarLine'");
    view = finder.findRequiredView(source, R.id.screen_tv, "field 'screenTv' and method 'onClick'");
    target.screenTv = finder.castView(view, R.id.screen_tv, "field 'screenTv'", TextView.class);
    view2131301520 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_left, "field 'leftTv' and method 'onClick'");
    target.leftTv = finder.castView(view, R.id.iv_left, "field 'leftTv'", ImageView.class);
    view2131299010 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.centerTitleTv = finder.findRequiredViewAsType(source, R.id.tv_center_title, "field 'centerTitleTv'", TextView.class);
    target.headLayout = finder.findRequiredViewAsType(source, R.id.head_layout, "field 'headLayout'", LinearLayout.class);
    // recentlyView and recentlyLayout, and the recommend, discussBest and level pairs below, are
    // bound separately; only the layout of each pair gets a click listener.
    target.recentlyView = finder.findRequiredView(source, R.id.recently_view, "field 'recentlyView'");
    view = finder.findRequiredView(source, R.id.recently_layout, "field 'recentlyLayout' and method 'onClick'");
    target.recentlyLayout = finder.castView(view, R.id.recently_layout, "field 'recentlyLayout'", RelativeLayout.class);
    view2131300730 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.recommendView = finder.findRequiredView(source, R.id.recommend_view, "field 'recommendView'");
    view = finder.findRequiredView(source, R.id.recommend_layout, "field 'recommendLayout' and method 'onClick'");
    target.recommendLayout = finder.castView(view, R.id.recommend_layout, "field 'recommendLayout'", RelativeLayout.class);
    view2131300745 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.discussBestView = finder.findRequiredView(source, R.id.discuss_best_view, "field 'discussBestView'");
    view = finder.findRequiredView(source, R.id.discuss_best_layout, "field 'discussBestLayout' and method 'onClick'");
    target.discussBestLayout = finder.castView(view, R.id.discuss_best_layout, "field 'discussBestLayout'", RelativeLayout.class);
    view2131297375 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.levelView = finder.findRequiredView(source, R.id.level_view, "field 'levelView'");
    view = finder.findRequiredView(source, R.id.level_layout, "field 'levelLayout' and method 'onClick'");
    target.levelLayout = finder.castView(view, R.id.level_layout, "field 'levelLayout'", RelativeLayout.class);
    view2131299169 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These four text views are bound as fields only, with no listener of their own.
    target.recentlyTv = finder.findRequiredViewAsType(source, R.id.recently_tv, "field 'recentlyTv'", TextView.class);
    target.recommendTv = finder.findRequiredViewAsType(source, R.id.recommend_tv, "field 'recommendTv'", TextView.class);
    target.discussBestTv = finder.findRequiredViewAsType(source, R.id.discuss_best_tv, "field 'discussBestTv'", TextView.class);
    target.levelTv = finder.findRequiredViewAsType(source, R.id.level_tv, "field 'levelTv'", TextView.class);
    view = finder.findRequiredView(source, R.id.shopcar, "field 'shopcarIv' and method 'onClick'");
    target.shopcarIv = finder.castView(view, R.id.shopcar, "field 'shopcarIv'", ImageView.class);
    view2131302013 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // shopcarLy is bound as a plain View and gets no listener, unlike the shopcar icon above.
    target.shopcarLy = finder.findRequiredView(source, R.id.shopcar_item, "field 'shopcarLy'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call ends here because the last step of unbind() clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the fragment's references to the views so the view tree is not held
    // past unbind().
    target.mAutoRefreshLayout = null;
    target.meanUpIv = null;
    target.loadDataView = null;
    target.titleBarLayout = null;
    target.titleBarLine = null;
    target.screenTv = null;
    target.leftTv = null;
    target.centerTitleTv = null;
    target.headLayout = null;
    target.recentlyView = null;
    target.recentlyLayout = null;
    target.recommendView = null;
    target.recommendLayout = null;
    target.discussBestView = null;
    target.discussBestLayout = null;
    target.levelView = null;
    target.levelLayout = null;
    target.recentlyTv = null;
    target.recommendTv = null;
    target.discussBestTv = null;
    target.levelTv = null;
    target.shopcarIv = null;
    target.shopcarLy = null;

    // Each listener captures target, so removing it from its view and then nulling this binding's
    // own field breaks both links between the views and the fragment.
    view2131299497.setOnClickListener(null);
    view2131299497 = null;
    view2131301520.setOnClickListener(null);
    view2131301520 = null;
    view2131299010.setOnClickListener(null);
    view2131299010 = null;
    view2131300730.setOnClickListener(null);
    view2131300730 = null;
    view2131300745.setOnClickListener(null);
    view2131300745 = null;
    view2131297375.setOnClickListener(null);
    view2131297375 = null;
    view2131299169.setOnClickListener(null);
    view2131299169 = null;
    view2131302013.setOnClickListener(null);
    view2131302013 = null;

    // Done last so the steps above still have a target; any further unbind() call throws.
    this.target = null;
  }
}
