/*
 * Binds the search screen's views for SupermarketSearchActivity. The constructor looks up each
 * required view by resource id, casts it to the declared widget type and stores it in the
 * activity's matching field. It also wires the delete-history icon's clicks to onMyClick. unbind
 * reverses this: it nulls every field it set, detaches that one click listener and clears target,
 * so a second unbind call fails fast. The activity's fields are only usable between construction
 * and unbind.
 */
package com.melritra.zailuliang.activity.takeaway;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.FlowLayout;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.SearchBoxView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

public class SupermarketSearchActivity_ViewBinding<T extends SupermarketSearchActivity> implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listener from the delete-history icon after the
   * activity's own field has been nulled.
   */
  private View ivDeleteHistoryRecordView;

  /**
   * Every lookup is required: if an id is absent from source, or the view is not of the given
   * class, the Finder throws, and the quoted description names the field in that error.
   */
  public SupermarketSearchActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mSearchBoxView = finder.findRequiredViewAsType(source, R.id.SearchBoxView, "field 'mSearchBoxView'", SearchBoxView.class);
    target.constraintlayoutSearchRecord = finder.findRequiredViewAsType(source, R.id.constraintlayout_search_record, "field 'constraintlayoutSearchRecord'", NestedScrollView.class);
    target.tvPromptHotSearch = finder.findRequiredViewAsType(source, R.id.tv_prompt_hot_search, "field 'tvPromptHotSearch'", TextView.class);
    target.flowlayoutHotSearch = finder.findRequiredViewAsType(source, R.id.flowlayout_hot_search, "field 'flowlayoutHotSearch'", FlowLayout.class);
    target.flowlayoutHistorySearch = finder.findRequiredViewAsType(source, R.id.flowlayout_history_search, "field 'flowlayoutHistorySearch'", FlowLayout.class);
    target.tvPromptHistorySearch = finder.findRequiredViewAsType(source, R.id.tv_prompt_history_search, "field 'tvPromptHistorySearch'", TextView.class);
    // Found untyped first because the same view backs both a field and a click handler; the
    // description names both so a failed lookup points at each use.
    View view = finder.findRequiredView(source, R.id.iv_delete_history_record, "field 'ivDeleteHistoryRecord' and method 'onMyClick'");
    target.ivDeleteHistoryRecord = finder.castView(view, R.id.iv_delete_history_record, "field 'ivDeleteHistoryRecord'", ImageView.class);
    ivDeleteHistoryRecordView = view;
    // The debouncing listener drops clicks that arrive before the previous one has finished on the
    // main thread, so a quick double tap reaches onMyClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyClick(p0);
      }
    });
    // The field name and the id differ here (searchResultLayout is search_autorefresh_layout), so
    // match by id when changing the layout.
    target.searchResultLayout = finder.findRequiredViewAsType(source, R.id.search_autorefresh_layout, "field 'searchResultLayout'", AutoRefreshLayout.class);
    target.searchLoadingView = finder.findRequiredViewAsType(source, R.id.search_loading_view, "field 'searchLoadingView'", LoadDataView.class);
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
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran; throwing here stops a second call from dereferencing
    // the nulled listener view below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing each field lets the activity drop its view references; code in the activity that
    // reads these fields after unbind sees null.
    target.mSearchBoxView = null;
    target.constraintlayoutSearchRecord = null;
    target.tvPromptHotSearch = null;
    target.flowlayoutHotSearch = null;
    target.flowlayoutHistorySearch = null;
    target.tvPromptHistorySearch = null;
    target.ivDeleteHistoryRecord = null;
    target.searchResultLayout = null;
    target.searchLoadingView = null;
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

    // Removing the listener breaks the link from the view to the anonymous class, which captures
    // target.
    ivDeleteHistoryRecordView.setOnClickListener(null);
    ivDeleteHistoryRecordView = null;

    // Marks the binding as spent for the check at the top of this method.
    this.target = null;
  }
}
