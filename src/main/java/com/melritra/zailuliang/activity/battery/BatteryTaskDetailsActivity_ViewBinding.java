/*
 * Looks up the views of a battery task details screen in a given source, stores them into the
 * target activity's fields and wires six click handlers to its methods; unbind later reverses all
 * of it. The constructor does every lookup at once and keeps a private reference to each clickable
 * view, so unbind can detach its listener even where the activity holds no field for it. Calls
 * must go construct, then unbind once; a second unbind throws.
 */
package com.melritra.zailuliang.activity.battery;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;

public class BatteryTaskDetailsActivity_ViewBinding<T extends BatteryTaskDetailsActivity> implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Kept only so unbind can detach this view's listener; the six View fields mirror the six
   * clickable views.
   */
  private View commentTvView;

  private View commentShareTvView;

  private View shareTvView;

  private View finishTaskTvView;

  private View buyLlView;

  private View productShareTvView;

  /**
   * A required id missing from source, or a view not of the requested class, fails here at bind
   * time rather than on first use. target is final so the anonymous click listeners can capture
   * it.
   */
  public BatteryTaskDetailsActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.takeawayWebView = finder.findRequiredViewAsType(source, R.id.takeaway_webView, "field 'takeawayWebView'", WebView.class);
    target.commentLl = finder.findRequiredViewAsType(source, R.id.comment_ll, "field 'commentLl'", RelativeLayout.class);
    view = finder.findRequiredView(source, R.id.comment_tv, "field 'commentTv' and method 'commentClick'");
    target.commentTv = finder.castView(view, R.id.comment_tv, "field 'commentTv'", TextView.class);
    commentTvView = view;
    // Debounced listener: rapid repeat taps are dropped, so commentClick does not run several
    // times for one burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commentClick();
      }
    });
    view = finder.findRequiredView(source, R.id.comment_share_tv, "field 'commentShareTv' and method 'shareClick'");
    target.commentShareTv = finder.castView(view, R.id.comment_share_tv, "field 'commentShareTv'", TextView.class);
    commentShareTvView = view;
    // shareClick is also wired to share_tv and product_share_tv; the tapped view passed as its
    // argument is the only thing telling it which of the three was pressed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareClick(p0);
      }
    });
    target.commentNumTv = finder.findRequiredViewAsType(source, R.id.comment_num_tv, "field 'commentNumTv'", TextView.class);
    target.productLl = finder.findRequiredViewAsType(source, R.id.product_ll, "field 'productLl'", LinearLayout.class);
    // buyTv is bound to buy_price_tv, while clicks for buying are wired on buy_ll further down.
    target.buyTv = finder.findRequiredViewAsType(source, R.id.buy_price_tv, "field 'buyTv'", TextView.class);
    // This price label is a different view from product_share_tv, which is bound below only for
    // its click.
    target.productShareTv = finder.findRequiredViewAsType(source, R.id.product_share_price_tv, "field 'productShareTv'", TextView.class);
    view = finder.findRequiredView(source, R.id.share_tv, "field 'shareTv' and method 'shareClick'");
    target.shareTv = finder.castView(view, R.id.share_tv, "field 'shareTv'", TextView.class);
    shareTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.finish_task_tv, "field 'finishTaskTv' and method 'finishClick'");
    target.finishTaskTv = finder.castView(view, R.id.finish_task_tv, "field 'finishTaskTv'", TextView.class);
    finishTaskTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishClick();
      }
    });
    // No field is assigned for buy_ll; the view is looked up only to attach buyClick.
    view = finder.findRequiredView(source, R.id.buy_ll, "method 'buyClick'");
    buyLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buyClick();
      }
    });
    view = finder.findRequiredView(source, R.id.product_share_tv, "method 'shareClick'");
    productShareTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Checked before any field is touched, so a second call fails fast instead of dereferencing
    // the already nulled view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.takeawayWebView = null;
    target.commentLl = null;
    target.commentTv = null;
    target.commentShareTv = null;
    target.commentNumTv = null;
    target.productLl = null;
    target.buyTv = null;
    target.productShareTv = null;
    target.shareTv = null;
    target.finishTaskTv = null;

    // Removing the listeners drops the anonymous classes and their captured target, so these views
    // no longer reach the activity through them.
    commentTvView.setOnClickListener(null);
    commentTvView = null;
    commentShareTvView.setOnClickListener(null);
    commentShareTvView = null;
    shareTvView.setOnClickListener(null);
    shareTvView = null;
    finishTaskTvView.setOnClickListener(null);
    finishTaskTvView = null;
    buyLlView.setOnClickListener(null);
    buyLlView = null;
    productShareTvView.setOnClickListener(null);
    productShareTvView = null;

    // Cleared last; this is the value the null check above tests.
    this.target = null;
  }
}
