/*
 * Looks up the alliance card withdrawal screen's text views and image layout in the source and
 * stores them in the activity's fields, and sends clicks on its two layouts to the activity's
 * onViewClicked. The constructor must run before the activity reads those fields. unbind reverses
 * every step and may run only once.
 */
package com.melritra.zailuliang.activity.alliancecard;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;

public class AllianceCardWithdrawalActivity_ViewBinding<T extends AllianceCardWithdrawalActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can detach the click listener set on the alipay layout.
   */
  private View view2131296476;

  /**
   * Kept so that unbind can detach the click listener set on the balance layout.
   */
  private View view2131296585;

  public AllianceCardWithdrawalActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mMoneyTv = finder.findRequiredViewAsType(source, R.id.money_tv, "field 'mMoneyTv'", TextView.class);
    target.mHitTv = finder.findRequiredViewAsType(source, R.id.hit_tv, "field 'mHitTv'", TextView.class);
    target.mConvertedTv = finder.findRequiredViewAsType(source, R.id.converted_tv, "field 'mConvertedTv'", TextView.class);
    target.mChangeTv = finder.findRequiredViewAsType(source, R.id.change_tv, "field 'mChangeTv'", TextView.class);
    target.mImgRl = finder.findRequiredViewAsType(source, R.id.img_rl, "field 'mImgRl'", RelativeLayout.class);
    target.mUnboundTv = finder.findRequiredViewAsType(source, R.id.unbound_tv, "field 'mUnboundTv'", TextView.class);
    view2131296476 = finder.findRequiredView(source, R.id.alipay_layout, "method 'onViewClicked'");
    // ButterKnife's debouncing listener drops a repeat tap that arrives before the earlier one has
    // finished. Both layouts share one handler, and the activity tells them apart by the view it
    // receives.
    view2131296476.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view2131296585 = finder.findRequiredView(source, R.id.balacne_layout, "method 'onViewClicked'");
    view2131296585.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a second call throws instead of touching
    // views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMoneyTv = null;
    target.mHitTv = null;
    target.mConvertedTv = null;
    target.mChangeTv = null;
    target.mImgRl = null;
    target.mUnboundTv = null;

    // The listener is removed before the reference is dropped, so the view no longer holds the
    // anonymous class that captures the target.
    view2131296476.setOnClickListener(null);
    view2131296476 = null;
    view2131296585.setOnClickListener(null);
    view2131296585 = null;

    this.target = null;
  }
}
