/*
 * Connects the poster details activity to its layout. Twenty fields receive the views found in
 * source: the refresh list, the shopping cart bottom bar, the load view and the title bar. The
 * title bar's left area also gets a click listener that calls onClick2. The constructor does all
 * lookups in one pass and fails on the first missing or mistyped view. unbind reverses this by
 * nulling every field, removing the listener and dropping the target, and it may only run once.
 */
package com.melritra.zailuliang.activity.takeaway;

import android.view.View;
import android.widget.FrameLayout;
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

public class TakeawayPosterDetailsActivity_ViewBinding<T extends TakeawayPosterDetailsActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listener from the same view it was set on.
   */
  private View view2131296633;

  /**
   * target is final because the anonymous click listener below captures it.
   */
  public TakeawayPosterDetailsActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or the view is not of the
    // given class; the quoted text names the field in that error.
    target.posterAutorefreshLayout = finder.findRequiredViewAsType(source, R.id.poster_autorefresh_layout, "field 'posterAutorefreshLayout'", AutoRefreshLayout.class);
    target.takeawayReduceTipsBottomTv = finder.findRequiredViewAsType(source, R.id.takeaway_reduce_tips_bottom_tv, "field 'takeawayReduceTipsBottomTv'", TextView.class);
    target.takeawayShopmenuBottommenu = finder.findRequiredViewAsType(source, R.id.takeaway_shopmenu_bottommenu, "field 'takeawayShopmenuBottommenu'", RelativeLayout.class);
    target.takeawayShopmenuBottommenuShow = finder.findRequiredViewAsType(source, R.id.takeaway_shopmenu_bottommenu_show, "field 'takeawayShopmenuBottommenuShow'", LinearLayout.class);
    target.takeawayShopcartHintTv = finder.findRequiredViewAsType(source, R.id.takeaway_shopcart_hint_tv, "field 'takeawayShopcartHintTv'", TextView.class);
    target.takeawayShopmenuBottommenuShopcartBtn = finder.findRequiredViewAsType(source, R.id.takeaway_shopmenu_bottommenu_shopcart_btn, "field 'takeawayShopmenuBottommenuShopcartBtn'", RelativeLayout.class);
    target.takeawayShopmenuBottommenuShopcart = finder.findRequiredViewAsType(source, R.id.takeaway_shopmenu_bottommenu_shopcart, "field 'takeawayShopmenuBottommenuShopcart'", ImageView.class);
    target.takeawayShopmenuBottommenuShopcartNum = finder.findRequiredViewAsType(source, R.id.takeaway_shopmenu_bottommenu_shopcart_num, "field 'takeawayShopmenuBottommenuShopcartNum'", TextView.class);
    target.takeawayShopmenuBottommenuTotalprice = finder.findRequiredViewAsType(source, R.id.takeaway_shopmenu_bottommenu_totalprice, "field 'takeawayShopmenuBottommenuTotalprice'", TextView.class);
    target.takeawayShopmenuBottommenuCostprice = finder.findRequiredViewAsType(source, R.id.takeaway_shopmenu_bottommenu_costprice, "field 'takeawayShopmenuBottommenuCostprice'", TextView.class);
    target.takeawayShopmenuBottommenuOk = finder.findRequiredViewAsType(source, R.id.takeaway_shopmenu_bottommenu_ok, "field 'takeawayShopmenuBottommenuOk'", TextView.class);
    target.takeawayShopmenuBottommenuStart = finder.findRequiredViewAsType(source, R.id.takeaway_shopmenu_bottommenu_start, "field 'takeawayShopmenuBottommenuStart'", TextView.class);
    target.takeawayShopmenuBottommenuStartOld = finder.findRequiredViewAsType(source, R.id.takeaway_shopmenu_bottommenu_start_old, "field 'takeawayShopmenuBottommenuStartOld'", TextView.class);
    target.takeawayShopmenuBottommenuMentionTv = finder.findRequiredViewAsType(source, R.id.takeaway_shopmenu_bottommenu_mention_tv, "field 'takeawayShopmenuBottommenuMentionTv'", TextView.class);
    target.takeawayShopcartFrameLayout = finder.findRequiredViewAsType(source, R.id.takeaway_shopcart_frame_layout, "field 'takeawayShopcartFrameLayout'", FrameLayout.class);
    target.loadDataView = finder.findRequiredViewAsType(source, R.id.base_loadview, "field 'loadDataView'", LoadDataView.class);
    // These two are looked up without a type check and stored as plain View.
    target.titleBarView = finder.findRequiredView(source, R.id.public_title_bar_layout, "field 'titleBarView'");
    target.staBarView = finder.findRequiredView(source, R.id.public_title_bar_layout_stabar, "field 'staBarView'");
    target.centerTxtTv = finder.findRequiredViewAsType(source, R.id.base_titlebar_center_txt, "field 'centerTxtTv'", TextView.class);
    target.leftIconIv = finder.findRequiredViewAsType(source, R.id.base_titlebar_left_icon, "field 'leftIconIv'", ImageView.class);
    // Here the error text names the method the view is wired to, rather than a field.
    view = finder.findRequiredView(source, R.id.base_titlebar_left_main, "method 'onClick2'");
    view2131296633 = view;
    // Butter Knife's debouncing listener ignores taps that arrive before its re-enable step has
    // run on the main thread, so a rapid double tap calls onClick2 once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick2();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.posterAutorefreshLayout = null;
    target.takeawayReduceTipsBottomTv = null;
    target.takeawayShopmenuBottommenu = null;
    target.takeawayShopmenuBottommenuShow = null;
    target.takeawayShopcartHintTv = null;
    target.takeawayShopmenuBottommenuShopcartBtn = null;
    target.takeawayShopmenuBottommenuShopcart = null;
    target.takeawayShopmenuBottommenuShopcartNum = null;
    target.takeawayShopmenuBottommenuTotalprice = null;
    target.takeawayShopmenuBottommenuCostprice = null;
    target.takeawayShopmenuBottommenuOk = null;
    target.takeawayShopmenuBottommenuStart = null;
    target.takeawayShopmenuBottommenuStartOld = null;
    target.takeawayShopmenuBottommenuMentionTv = null;
    target.takeawayShopcartFrameLayout = null;
    target.loadDataView = null;
    target.titleBarView = null;
    target.staBarView = null;
    target.centerTxtTv = null;
    target.leftIconIv = null;

    // Detaching the listener breaks the path from the view back to target through the captured
    // reference.
    view2131296633.setOnClickListener(null);
    view2131296633 = null;

    // Marks this binding as used up for the check at the top of unbind.
    this.target = null;
  }
}
