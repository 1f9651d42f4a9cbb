/*
 * Links ShareCarMainActivity's layout to its fields. The constructor finds the refresh layout and
 * two image buttons by id, stores them on the target, and sends both buttons' clicks to
 * target.onClick. unbind clears those fields and listeners so the activity keeps no views
 * afterwards.
 */
package com.melritra.zailuliang.activity.sharecar;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

public class ShareCarMainActivity_ViewBinding<T extends ShareCarMainActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the publish button's click listener.
   */
  private View view2131301864;

  private View view2131301865;

  public ShareCarMainActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Fails when the id is missing from the layout, naming the field with the quoted text.
    target.mAutoRefreshLayout = finder.findRequiredViewAsType(source, R.id.freefride_main_pullto_refresh_layout, "field 'mAutoRefreshLayout'", AutoRefreshLayout.class);
    view = finder.findRequiredView(source, R.id.sharecar_main_publish, "field 'mSearchIv' and method 'onClick'");
    target.mSearchIv = finder.castView(view, R.id.sharecar_main_publish, "field 'mSearchIv'", ImageView.class);
    view2131301864 = view;
    // DebouncingOnClickListener drops taps that come in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sharecar_main_top, "field 'mMeanUpIv' and method 'onClick'");
    target.mMeanUpIv = finder.castView(view, R.id.sharecar_main_top, "field 'mMeanUpIv'", ImageView.class);
    view2131301865 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAutoRefreshLayout = null;
    target.mSearchIv = null;
    target.mMeanUpIv = null;

    view2131301864.setOnClickListener(null);
    view2131301864 = null;
    view2131301865.setOnClickListener(null);
    view2131301865 = null;

    this.target = null;
  }
}
