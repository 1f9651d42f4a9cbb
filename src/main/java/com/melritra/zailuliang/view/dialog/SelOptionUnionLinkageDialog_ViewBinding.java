/*
 * Looks up the dialog's views when the binding is constructed, assigns them to the dialog's
 * package-visible fields, and routes taps on the background, cancel and finish views to its
 * onClick. References to the three clickable views are kept so unbind can detach their listeners.
 * unbind also clears every field it set and may run only once.
 */
package com.melritra.zailuliang.view.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.wheelview.widget.WheelView;

public class SelOptionUnionLinkageDialog_ViewBinding<T extends SelOptionUnionLinkageDialog> implements Unbinder {
  protected T target;

  private View selareaMainView;

  private View selareaCancelView;

  private View selareaFinishView;

  public SelOptionUnionLinkageDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from the layout, so the dialog layout must
    // contain every id looked up here.
    view = finder.findRequiredView(source, R.id.selarea_main, "field 'mainView' and method 'onClick'");
    target.mainView = view;
    selareaMainView = view;
    // The debouncing listener ignores a tap that arrives while the previous one is still being
    // handled. It then calls onClick with the tapped view, whose id selects the case.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.selarea_cancel, "field 'mBackTv' and method 'onClick'");
    target.mBackTv = finder.castView(view, R.id.selarea_cancel, "field 'mBackTv'", TextView.class);
    selareaCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.selarea_finish, "field 'mFinishTv' and method 'onClick'");
    target.mFinishTv = finder.castView(view, R.id.selarea_finish, "field 'mFinishTv'", TextView.class);
    selareaFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Wheels and the title get no click listener. Wheel changes reach the dialog through
    // addChangingListener instead.
    target.mPrinceWheelView = finder.findRequiredViewAsType(source, R.id.selarea_privice, "field 'mPrinceWheelView'", WheelView.class);
    target.mCityWheelView = finder.findRequiredViewAsType(source, R.id.selarea_city, "field 'mCityWheelView'", WheelView.class);
    target.mDistrictWheelView = finder.findRequiredViewAsType(source, R.id.selarea_district, "field 'mDistrictWheelView'", WheelView.class);
    target.mTitleTv = finder.findRequiredViewAsType(source, R.id.selarea_title, "field 'mTitleTv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mainView = null;
    target.mBackTv = null;
    target.mFinishTv = null;
    target.mPrinceWheelView = null;
    target.mCityWheelView = null;
    target.mDistrictWheelView = null;
    target.mTitleTv = null;

    selareaMainView.setOnClickListener(null);
    selareaMainView = null;
    selareaCancelView.setOnClickListener(null);
    selareaCancelView = null;
    selareaFinishView.setOnClickListener(null);
    selareaFinishView = null;

    this.target = null;
  }
}
