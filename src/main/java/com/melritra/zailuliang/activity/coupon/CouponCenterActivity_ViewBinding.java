/*
 * Looks up the activity's views by id in source and assigns them to its package-private fields. A
 * missing view, or one of the wrong type, fails with the given field description. The back button
 * also gets a click listener that calls widgetClick. unbind reverses this by nulling each bound
 * field, removing that listener and clearing target.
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

/**
 * 优惠券中心
 */
public class CouponCenterActivity_ViewBinding<T extends CouponCenterActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener from the back button.
   */
  private View leftBackView;

  public CouponCenterActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mForumTopBarLineView = finder.findRequiredView(source, R.id.base_titlebar_line, "field 'mForumTopBarLineView'");
    target.mTopBarLayout = finder.findRequiredView(source, R.id.index_topbar, "field 'mTopBarLayout'");
    View view;
    // The description names both the field and the method because this one view feeds both;
    // castView then checks that it is an ImageView.
    view = finder.findRequiredView(source, R.id.left_back, "field 'leftBackIv' and method 'widgetClick'");
    target.leftBackIv = finder.castView(view, R.id.left_back, "field 'leftBackIv'", ImageView.class);
    leftBackView = view;
    // DebouncingOnClickListener filters rapid repeat clicks, so a quick double tap calls
    // widgetClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.widgetClick(clickedView);
      }
    });
    target.rightMoreIv = finder.findRequiredViewAsType(source, R.id.right_more, "field 'rightMoreIv'", ImageView.class);
    target.mTopNavRg = finder.findRequiredViewAsType(source, R.id.topnav_rg, "field 'mTopNavRg'", RadioGroup.class);
    target.mTopNavRB1 = finder.findRequiredViewAsType(source, R.id.topnav_img_rb, "field 'mTopNavRB1'", RadioButton.class);
    target.mTopNavRB2 = finder.findRequiredViewAsType(source, R.id.topnav_text_rb, "field 'mTopNavRB2'", RadioButton.class);
    target.mTopNavRB3 = finder.findRequiredViewAsType(source, R.id.topnav_ebussiness_rb, "field 'mTopNavRB3'", RadioButton.class);
    target.mTopNavRBLine1 = finder.findRequiredView(source, R.id.topnav_line1, "field 'mTopNavRBLine1'");
    target.mTopNavRBLine2 = finder.findRequiredView(source, R.id.topnav_line2, "field 'mTopNavRBLine2'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mForumTopBarLineView = null;
    target.mTopBarLayout = null;
    target.leftBackIv = null;
    target.rightMoreIv = null;
    target.mTopNavRg = null;
    target.mTopNavRB1 = null;
    target.mTopNavRB2 = null;
    target.mTopNavRB3 = null;
    target.mTopNavRBLine1 = null;
    target.mTopNavRBLine2 = null;

    leftBackView.setOnClickListener(null);
    leftBackView = null;

    this.target = null;
  }
}
