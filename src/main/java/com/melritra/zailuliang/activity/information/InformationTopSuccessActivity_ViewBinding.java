/*
 * Connects InformationTopSuccessActivity's fields and clicks to its layout. The constructor looks
 * up the message text, the order-details button and the share bar, and gives the button and each
 * of the four share views a debouncing click listener. Every listener forwards to onViewClicked,
 * which tells the views apart by id. Each clickable view is held in its own field so unbind can
 * detach its listener. unbind then clears the activity's fields and the target, after which a
 * second call throws.
 */
package com.melritra.zailuliang.activity.information;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;

public class InformationTopSuccessActivity_ViewBinding<T extends InformationTopSuccessActivity> implements Unbinder {
  protected T target;

  private View view2131300117;

  private View view2131301720;

  private View view2131301721;

  private View view2131301713;

  private View view2131301714;

  public InformationTopSuccessActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or has another type, and
    // the quoted text names the field in that error.
    target.mSuccessInfo = finder.findRequiredViewAsType(source, R.id.information_release_success_info, "field 'mSuccessInfo'", TextView.class);
    view = finder.findRequiredView(source, R.id.order_details_tv, "field 'mOrderDetailsTv' and method 'onViewClicked'");
    target.mOrderDetailsTv = finder.castView(view, R.id.order_details_tv, "field 'mOrderDetailsTv'", TextView.class);
    view2131300117 = view;
    // ButterKnife's debouncing listener ignores further taps until it re-enables itself, so a fast
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The share bar gets no listener; only its visibility is changed, in initWidget.
    target.mBottomShareView = finder.findRequiredView(source, R.id.bottom_share, "field 'mBottomShareView'");
    view = finder.findRequiredView(source, R.id.share_wx_tv, "method 'onViewClicked'");
    view2131301720 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.share_wxf_tv, "method 'onViewClicked'");
    view2131301721 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.share_qq_tv, "method 'onViewClicked'");
    view2131301713 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.share_qqzone_tv, "method 'onViewClicked'");
    view2131301714 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end of unbind, so this guard makes a repeated unbind fail loudly
    // instead of dereferencing null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSuccessInfo = null;
    target.mOrderDetailsTv = null;
    target.mBottomShareView = null;

    // Removing each listener drops the anonymous class's hold on the activity once it is
    // destroyed.
    view2131300117.setOnClickListener(null);
    view2131300117 = null;
    view2131301720.setOnClickListener(null);
    view2131301720 = null;
    view2131301721.setOnClickListener(null);
    view2131301721 = null;
    view2131301713.setOnClickListener(null);
    view2131301713 = null;
    view2131301714.setOnClickListener(null);
    view2131301714 = null;

    this.target = null;
  }
}
