/*
 * Finds the list and the back-to-top view by id, assigns them to the fragment's fields and sends
 * clicks on the back-to-top view to the fragment's onClick; unbind clears all of this.
 */
package com.melritra.zailuliang.activity.sharecar;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

public class SharecarMyPublishtripFragment_ViewBinding<T extends SharecarMyPublishtripFragment> implements Unbinder {
  protected T target;

  private View view2131301865;

  public SharecarMyPublishtripFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.pullToRefreshRecyclerView = finder.findRequiredViewAsType(source, R.id.sharecar_mytrip_mypublishtrip_pull, "field 'pullToRefreshRecyclerView'", AutoRefreshLayout.class);
    View view = finder.findRequiredView(source, R.id.sharecar_main_top, "field 'mMeanUpIv' and method 'onClick'");
    target.mMeanUpIv = finder.castView(view, R.id.sharecar_main_top, "field 'mMeanUpIv'", ImageView.class);
    // Kept so that unbind can detach the click listener.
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
    // unbind works only once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pullToRefreshRecyclerView = null;
    target.mMeanUpIv = null;

    view2131301865.setOnClickListener(null);
    view2131301865 = null;

    this.target = null;
  }
}
