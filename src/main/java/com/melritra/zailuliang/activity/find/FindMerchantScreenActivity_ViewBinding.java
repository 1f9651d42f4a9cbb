/*
 * Binds the list layout and the back-to-top image of FindMerchantScreenActivity, and routes clicks
 * on that image through a debouncing listener to the activity's onClick. unbind clears both fields
 * and the listener, and it throws if called twice.
 */
package com.melritra.zailuliang.activity.find;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

public class FindMerchantScreenActivity_ViewBinding<T extends FindMerchantScreenActivity> implements Unbinder {
  protected T target;

  private View view2131297338;

  public FindMerchantScreenActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mAutoRefreshLayout = finder.findRequiredViewAsType(source, R.id.autorefreshlayout, "field 'mAutoRefreshLayout'", AutoRefreshLayout.class);
    // The image is both a field and a click target, so its untyped View is kept in view2131297338
    // for listener removal in unbind.
    view = finder.findRequiredView(source, R.id.detail_up, "field 'mImageView' and method 'onClick'");
    target.mImageView = finder.castView(view, R.id.detail_up, "field 'mImageView'", ImageView.class);
    view2131297338 = view;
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
    // target is null only after an earlier unbind, so this rejects a repeat call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAutoRefreshLayout = null;
    target.mImageView = null;

    view2131297338.setOnClickListener(null);
    view2131297338 = null;

    this.target = null;
  }
}
