/*
 * Connects a SelOptionUnionDialog to its layout. The constructor finds each required view by id
 * through the ButterKnife Finder, fills the dialog's fields, and routes clicks on the
 * selarea_main, cancel and finish views to the dialog's onClick. Those three views are also kept
 * here so unbind can detach their listeners. unbind clears the fields and listeners and may run
 * only once.
 */
package com.melritra.zailuliang.view.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.wheelview.widget.WheelView;

public class SelOptionUnionDialog_ViewBinding<T extends SelOptionUnionDialog> implements Unbinder {
  protected T target;

  /**
   * Holds the selarea_main view for listener removal; the next two fields do the same for the
   * cancel and finish views.
   */
  private View view2131624495;

  private View view2131624496;

  private View view2131624497;

  public SelOptionUnionDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // selarea_main is both the mainView field and a click target, so a click on it dismisses the
    // dialog just as cancel does.
    view = finder.findRequiredView(source, R.id.selarea_main, "field 'mainView' and method 'onClick'");
    target.mainView = view;
    view2131624495 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.selarea_cancel, "field 'mBackTv' and method 'onClick'");
    target.mBackTv = finder.castView(view, R.id.selarea_cancel, "field 'mBackTv'", TextView.class);
    view2131624496 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.selarea_finish, "field 'mFinishTv' and method 'onClick'");
    target.mFinishTv = finder.castView(view, R.id.selarea_finish, "field 'mFinishTv'", TextView.class);
    view2131624497 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The three wheels and the title are only looked up and cast; they get no listener here.
    target.mPrinceWheelView = finder.findRequiredViewAsType(source, R.id.selarea_privice, "field 'mPrinceWheelView'", WheelView.class);
    target.mCityWheelView = finder.findRequiredViewAsType(source, R.id.selarea_city, "field 'mCityWheelView'", WheelView.class);
    target.mDistrictWheelView = finder.findRequiredViewAsType(source, R.id.selarea_district, "field 'mDistrictWheelView'", WheelView.class);
    target.mTitleTv = finder.findRequiredViewAsType(source, R.id.selarea_title, "field 'mTitleTv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mainView = null;
    target.mBackTv = null;
    target.mFinishTv = null;
    target.mPrinceWheelView = null;
    target.mCityWheelView = null;
    target.mDistrictWheelView = null;
    target.mTitleTv = null;

    view2131624495.setOnClickListener(null);
    view2131624495 = null;
    view2131624496.setOnClickListener(null);
    view2131624496 = null;
    view2131624497.setOnClickListener(null);
    view2131624497 = null;

    this.target = null;
  }
}
