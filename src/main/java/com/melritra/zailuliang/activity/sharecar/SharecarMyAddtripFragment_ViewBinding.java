/*
 * Looks up the fragment's refresh layout and back-to-top image in the source through the Finder,
 * failing if either is missing or has the wrong type. Debounced clicks on the image go to the
 * fragment's onClick. unbind clears both fields and the listener and may run only once.
 */
package com.melritra.zailuliang.activity.sharecar;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

public class SharecarMyAddtripFragment_ViewBinding<T extends SharecarMyAddtripFragment> implements Unbinder {
  protected T target;

  private View view2131297253;

  public SharecarMyAddtripFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.pullToRefreshRecyclerView = finder.findRequiredViewAsType(source, R.id.sharecar_mytrip_addtrip_pull, "field 'pullToRefreshRecyclerView'", AutoRefreshLayout.class);
    // The image is found once as a plain View so the same view can be cast for the field and also
    // keep the click listener.
    view = finder.findRequiredView(source, R.id.sharecar_main_top, "field 'mMeanUpIv' and method 'onClick'");
    target.mMeanUpIv = finder.castView(view, R.id.sharecar_main_top, "field 'mMeanUpIv'", ImageView.class);
    view2131297253 = view;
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
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pullToRefreshRecyclerView = null;
    target.mMeanUpIv = null;

    // The listener captures target, so removing it stops the view from keeping the fragment
    // reachable.
    view2131297253.setOnClickListener(null);
    view2131297253 = null;

    this.target = null;
  }
}
