/*
 * Connects a SecondHandMainActivity to its views. The constructor fills the list, back-to-top and
 * publish fields and routes clicks on the last two to onClick and onReleaseClick through
 * debouncing listeners. Both clicked views are kept so that unbind can detach their listeners.
 */
package com.melritra.zailuliang.activity.information.secondhand;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

public class SecondHandMainActivity_ViewBinding<T extends SecondHandMainActivity> implements Unbinder {
  protected T target;

  private View view2131299497;

  private View view2131301283;

  public SecondHandMainActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Required lookups fail, naming the quoted field and method, when the id is absent from
    // source.
    target.mAutoreRreshLayout = finder.findRequiredViewAsType(source, R.id.autorefresh_layout, "field 'mAutoreRreshLayout'", AutoRefreshLayout.class);
    view = finder.findRequiredView(source, R.id.mean_up, "field 'meanUpIv' and method 'onClick'");
    target.meanUpIv = finder.castView(view, R.id.mean_up, "field 'meanUpIv'", ImageView.class);
    view2131299497 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.release_post_iv, "field 'releasePostIv' and method 'onReleaseClick'");
    target.releasePostIv = view;
    view2131301283 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReleaseClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind works only once, because a second call finds target already null and throws; the
    // clearing below releases the views held by the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAutoreRreshLayout = null;
    target.meanUpIv = null;
    target.releasePostIv = null;

    view2131299497.setOnClickListener(null);
    view2131299497 = null;
    view2131301283.setOnClickListener(null);
    view2131301283 = null;

    this.target = null;
  }
}
