/*
 * Looks up the activity's list layout and back-to-top image in the given source and stores them in
 * the activity's fields. Clicks on the image go to widgetClick through a debouncing listener.
 * unbind clears those fields and the listener, and it may run only once; a second call throws
 * IllegalStateException.
 */
package com.melritra.zailuliang.activity.sharefree;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

public class ShareFreeMyActivity_ViewBinding<T extends ShareFreeMyActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the clickable view so unbind can remove its listener.
   */
  private View view2131301865;

  public ShareFreeMyActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Both lookups are required, so a source lacking either id fails here.
    target.mAutoRefreshLayout = finder.findRequiredViewAsType(source, R.id.freefride_main_pullto_refresh_layout, "field 'mAutoRefreshLayout'", AutoRefreshLayout.class);
    View view;
    view = finder.findRequiredView(source, R.id.sharecar_main_top, "field 'mMeanUpIv' and method 'widgetClick'");
    target.mMeanUpIv = finder.castView(view, R.id.sharecar_main_top, "field 'mMeanUpIv'", ImageView.class);
    view2131301865 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAutoRefreshLayout = null;
    target.mMeanUpIv = null;

    view2131301865.setOnClickListener(null);
    view2131301865 = null;

    this.target = null;
  }
}
