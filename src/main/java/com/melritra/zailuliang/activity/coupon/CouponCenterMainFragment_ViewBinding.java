/*
 * Looks up the top bar views of CouponCenterMainFragment in the bound layout, assigns them to its
 * fields, and routes back arrow clicks to widgetClick. unbind reverses this by nulling every field
 * and clearing the click listener, and it may run only once.
 */
package com.melritra.zailuliang.activity.coupon;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;

public class CouponCenterMainFragment_ViewBinding<T extends CouponCenterMainFragment> implements Unbinder {
  protected T target;

  /**
   * Holds the back arrow so unbind can remove its click listener.
   */
  private View view2131299157;

  public CouponCenterMainFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Each findRequired call fails with an exception naming the field when the layout lacks the
    // id.
    target.mTopBarLayout = finder.findRequiredView(source, R.id.index_topbar, "field 'mTopBarLayout'");
    View view;
    view = finder.findRequiredView(source, R.id.left_back, "field 'leftBackIv' and method 'widgetClick'");
    target.leftBackIv = finder.castView(view, R.id.left_back, "field 'leftBackIv'", ImageView.class);
    view2131299157 = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks before they reach widgetClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.widgetClick(v);
      }
    });
    target.rightMoreIv = finder.findRequiredViewAsType(source, R.id.right_more, "field 'rightMoreIv'", ImageView.class);
    target.mTopNavRg = finder.findRequiredViewAsType(source, R.id.topnav_rg, "field 'mTopNavRg'", RadioGroup.class);
    // mTopNavRB1 is the image (map) button and mTopNavRB2 the text (list) button.
    target.mTopNavRB1 = finder.findRequiredViewAsType(source, R.id.topnav_img_rb, "field 'mTopNavRB1'", RadioButton.class);
    target.mTopNavRB2 = finder.findRequiredViewAsType(source, R.id.topnav_text_rb, "field 'mTopNavRB2'", RadioButton.class);
    target.mTopNavRBLine1 = finder.findRequiredView(source, R.id.topnav_line1, "field 'mTopNavRBLine1'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A cleared target marks a finished unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTopBarLayout = null;
    target.leftBackIv = null;
    target.rightMoreIv = null;
    target.mTopNavRg = null;
    target.mTopNavRB1 = null;
    target.mTopNavRB2 = null;
    target.mTopNavRBLine1 = null;

    view2131299157.setOnClickListener(null);
    view2131299157 = null;

    this.target = null;
  }
}
