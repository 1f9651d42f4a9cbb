/*
 * Binds MySuperVipActivity's layout views to its fields and wires four clickable views to its
 * onViewClicked handlers, then reverses all of it on unbind. The constructor looks up each view by
 * resource id through the Finder, searching within source. The four clickable views are kept in
 * private fields so that unbind can detach their listeners. The target reference is the state
 * shared between the two methods, and unbind clears it, so each binding can be unbound once.
 */
package com.melritra.zailuliang.activity.supervip;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.CircleImageView;
import com.melritra.zailuliang.view.IGridView;

public class MySuperVipActivity_ViewBinding<T extends MySuperVipActivity> implements Unbinder {
  protected T target;

  /**
   * Clickable views kept only so unbind can remove their listeners; the constructor sets each of
   * these four fields once.
   */
  private View view2131301303;

  private View view2131300225;

  private View view2131299158;

  private View view2131296680;

  /**
   * Each required lookup below throws if its id is missing from source, so the layout must contain
   * every id listed. The listeners capture target, which is why the parameter is final.
   */
  public MySuperVipActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mPublicTitleBarLayoutStabar = finder.findRequiredView(source, R.id.layout_stabar, "field 'mPublicTitleBarLayoutStabar'");
    target.mPublicTitleBarLayout = finder.findRequiredViewAsType(source, R.id.public_title_bar_layout, "field 'mPublicTitleBarLayout'", RelativeLayout.class);
    target.mMyHeadImg = finder.findRequiredViewAsType(source, R.id.my_head_img, "field 'mMyHeadImg'", CircleImageView.class);
    target.mTelephoneTv = finder.findRequiredViewAsType(source, R.id.telephone_tv, "field 'mTelephoneTv'", TextView.class);
    target.mDateTv = finder.findRequiredViewAsType(source, R.id.date_tv, "field 'mDateTv'", TextView.class);
    // One lookup serves both as the mRenewalTv field and as a click source; castView checks the
    // view's type after it has been found.
    view = finder.findRequiredView(source, R.id.renewal_tv, "field 'mRenewalTv' and method 'onViewClicked'");
    target.mRenewalTv = finder.castView(view, R.id.renewal_tv, "field 'mRenewalTv'", TextView.class);
    view2131301303 = view;
    // DebouncingOnClickListener drops repeated clicks fired in quick succession, so a fast double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mPackageLl = finder.findRequiredViewAsType(source, R.id.package_ll, "field 'mPackageLl'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.package_num_tv, "field 'mPackageNumTv' and method 'onViewClicked'");
    target.mPackageNumTv = finder.castView(view, R.id.package_num_tv, "field 'mPackageNumTv'", TextView.class);
    view2131300225 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.nextTimeTv = finder.findRequiredViewAsType(source, R.id.next_time_tv, "field 'nextTimeTv'", TextView.class);
    target.mShippingFeeLl = finder.findRequiredViewAsType(source, R.id.shipping_fee_ll, "field 'mShippingFeeLl'", LinearLayout.class);
    target.mShippingFeeTv = finder.findRequiredViewAsType(source, R.id.shipping_fee_tv, "field 'mShippingFeeTv'", TextView.class);
    target.mBuyLl = finder.findRequiredViewAsType(source, R.id.buy_ll, "field 'mBuyLl'", LinearLayout.class);
    target.mShopLl = finder.findRequiredViewAsType(source, R.id.shop_ll, "field 'mShopLl'", LinearLayout.class);
    target.mShopGv = finder.findRequiredViewAsType(source, R.id.shop_gv, "field 'mShopGv'", IGridView.class);
    // left_container is bound only for its click and gets no field on the activity.
    view = finder.findRequiredView(source, R.id.left_container, "method 'onViewClicked'");
    view2131299158 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the no-argument onViewClicked overload, unlike the other three listeners, which
        // pass the clicked view.
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.below_ll, "method 'onViewClicked'");
    view2131296680 = view;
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
    // A second unbind throws here because the first one nulls target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the activity drop its references to the views after unbinding.
    target.mPublicTitleBarLayoutStabar = null;
    target.mPublicTitleBarLayout = null;
    target.mMyHeadImg = null;
    target.mTelephoneTv = null;
    target.mDateTv = null;
    target.mRenewalTv = null;
    target.mPackageLl = null;
    target.mPackageNumTv = null;
    target.nextTimeTv = null;
    target.mShippingFeeLl = null;
    target.mShippingFeeTv = null;
    target.mBuyLl = null;
    target.mShopLl = null;
    target.mShopGv = null;

    // Listeners are removed before the stored views are dropped, so the views stop holding
    // anonymous listeners that reference target.
    view2131301303.setOnClickListener(null);
    view2131301303 = null;
    view2131300225.setOnClickListener(null);
    view2131300225 = null;
    view2131299158.setOnClickListener(null);
    view2131299158 = null;
    view2131296680.setOnClickListener(null);
    view2131296680 = null;

    // Cleared last, because this is the field the null check above tests.
    this.target = null;
  }
}
