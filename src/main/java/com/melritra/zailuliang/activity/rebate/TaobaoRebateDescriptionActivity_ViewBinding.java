/*
 * Links the activity's fields to views from its layout. The constructor looks up each required
 * view by id and assigns it to the target. It also attaches a debounced click listener to the
 * button that calls onViewClicked. unbind later nulls those fields and detaches the listener, and
 * a second call throws.
 */
package com.melritra.zailuliang.activity.rebate;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;

public class TaobaoRebateDescriptionActivity_ViewBinding<T extends TaobaoRebateDescriptionActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener after the target's field has been nulled.
   */
  private View btnTvView;

  public TaobaoRebateDescriptionActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Each quoted description is used in the error raised when a required view id is absent from
    // the layout.
    target.publicTitleBarLayoutStabar = finder.findRequiredView(source, R.id.public_title_bar_layout_stabar, "field 'publicTitleBarLayoutStabar'");
    target.baseTitlebarLeftIcon = finder.findRequiredViewAsType(source, R.id.base_titlebar_left_icon, "field 'baseTitlebarLeftIcon'", ImageView.class);
    target.baseTitlebarCenterTxt = finder.findRequiredViewAsType(source, R.id.base_titlebar_center_txt, "field 'baseTitlebarCenterTxt'", TextView.class);
    View view;
    // The button view is looked up once, then cast and stored, and it also gets the listener.
    view = finder.findRequiredView(source, R.id.btn_tv, "field 'mBtnTv' and method 'onViewClicked'");
    target.mBtnTv = finder.castView(view, R.id.btn_tv, "field 'mBtnTv'", TextView.class);
    btnTvView = view;
    // DebouncingOnClickListener drops quick repeat taps, so one tap opens the trade page only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.number1 = finder.findRequiredView(source, R.id.number_1, "field 'number1'");
    target.number2 = finder.findRequiredView(source, R.id.number_2, "field 'number2'");
    target.number3 = finder.findRequiredView(source, R.id.number_3, "field 'number3'");
    target.number4 = finder.findRequiredView(source, R.id.number_4, "field 'number4'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran; this guard turns a double release into an explicit
    // error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.publicTitleBarLayoutStabar = null;
    target.baseTitlebarLeftIcon = null;
    target.baseTitlebarCenterTxt = null;
    target.mBtnTv = null;
    target.number1 = null;
    target.number2 = null;
    target.number3 = null;
    target.number4 = null;

    btnTvView.setOnClickListener(null);
    btnTvView = null;

    this.target = null;
  }
}
