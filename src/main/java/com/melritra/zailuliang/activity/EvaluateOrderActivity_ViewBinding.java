/*
 * Binds the views of an order-evaluation screen to the fields of an EvaluateOrderActivity and
 * routes clicks on one of them to its widgetClick method. The constructor looks up each view by id
 * in the source through the Finder and stores the target. It also keeps the clickable view so
 * unbind can later detach that view's listener. unbind clears every bound field, removes the
 * listener and drops the target, so it works only once and a second call throws.
 */
package com.melritra.zailuliang.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.GradeStartLayout;
import com.melritra.zailuliang.view.IGridView;

public class EvaluateOrderActivity_ViewBinding<T extends EvaluateOrderActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the clickable view so unbind can remove its listener; it is set to null once unbind has
   * run.
   */
  private View view2131300389;

  public EvaluateOrderActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another class; the quoted
    // text names the field in that error message.
    target.parentLayout = finder.findRequiredViewAsType(source, R.id.parent_layout, "field 'parentLayout'", RelativeLayout.class);
    target.qualityStartLayout = finder.findRequiredViewAsType(source, R.id.quality_start_layout, "field 'qualityStartLayout'", GradeStartLayout.class);
    target.serveStartLayout = finder.findRequiredViewAsType(source, R.id.serve_start_layout, "field 'serveStartLayout'", GradeStartLayout.class);
    target.logisticsStartLayout = finder.findRequiredViewAsType(source, R.id.logistics_start_layout, "field 'logisticsStartLayout'", GradeStartLayout.class);
    target.costStartLayout = finder.findRequiredViewAsType(source, R.id.cost_start_layout, "field 'costStartLayout'", GradeStartLayout.class);
    // Lookup and cast are split here so the same view both fills postCommentIb and receives the
    // click listener, and the description names both uses for any error.
    view = finder.findRequiredView(source, R.id.post_comment_ib, "field 'postCommentIb' and method 'widgetClick'");
    target.postCommentIb = finder.castView(view, R.id.post_comment_ib, "field 'postCommentIb'", TextView.class);
    view2131300389 = view;
    // The anonymous listener captures target, so it keeps the activity reachable until unbind
    // detaches it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.widgetClick(clickedView);
      }
    });
    target.discussEditText = finder.findRequiredViewAsType(source, R.id.evaluate_edittext, "field 'discussEditText'", EditText.class);
    target.evaluateImagsGrid = finder.findRequiredViewAsType(source, R.id.evaluate_imags_grid, "field 'evaluateImagsGrid'", IGridView.class);
    target.tradeNameTv = finder.findRequiredViewAsType(source, R.id.trade_name_tv, "field 'tradeNameTv'", TextView.class);
    target.headTitleImg = finder.findRequiredViewAsType(source, R.id.head_title_img, "field 'headTitleImg'", ImageView.class);
    target.introduceTitelTv = finder.findRequiredViewAsType(source, R.id.introduce_titel_tv, "field 'introduceTitelTv'", TextView.class);
    target.unitNumberTv = finder.findRequiredViewAsType(source, R.id.unit_number_tv, "field 'unitNumberTv'", TextView.class);
    target.priceTv = finder.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", TextView.class);
    target.numberTv = finder.findRequiredViewAsType(source, R.id.number_tv, "field 'numberTv'", TextView.class);
    target.priceCountTv = finder.findRequiredViewAsType(source, R.id.price_count_tv, "field 'priceCountTv'", TextView.class);
    target.numberCountTv = finder.findRequiredViewAsType(source, R.id.number_count_tv, "field 'numberCountTv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind would otherwise reach the already nulled view below, so it is rejected with
    // a clear message instead.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.parentLayout = null;
    target.qualityStartLayout = null;
    target.serveStartLayout = null;
    target.logisticsStartLayout = null;
    target.costStartLayout = null;
    target.postCommentIb = null;
    target.discussEditText = null;
    target.evaluateImagsGrid = null;
    target.tradeNameTv = null;
    target.headTitleImg = null;
    target.introduceTitelTv = null;
    target.unitNumberTv = null;
    target.priceTv = null;
    target.numberTv = null;
    target.priceCountTv = null;
    target.numberCountTv = null;

    view2131300389.setOnClickListener(null);
    view2131300389 = null;

    // Clearing target is what makes any later unbind call throw.
    this.target = null;
  }
}
