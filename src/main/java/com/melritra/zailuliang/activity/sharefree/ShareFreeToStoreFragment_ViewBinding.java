/*
 * Binds the fragment's submit button and three info text views from the source, and sends submit
 * clicks through a debouncing listener to onViewClicked, which ignores the clicked view. unbind
 * nulls all four fields and removes the listener. A second unbind throws IllegalStateException.
 */
package com.melritra.zailuliang.activity.sharefree;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;

public class ShareFreeToStoreFragment_ViewBinding<T extends ShareFreeToStoreFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the submit listener.
   */
  private View view2131302212;

  public ShareFreeToStoreFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The submit view is found once and cast separately because it serves both the field and the
    // click method.
    view = finder.findRequiredView(source, R.id.submit_tv, "field 'mSubmitTv' and method 'onViewClicked'");
    target.mSubmitTv = finder.castView(view, R.id.submit_tv, "field 'mSubmitTv'", TextView.class);
    view2131302212 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mTosotreInfo = finder.findRequiredViewAsType(source, R.id.tosotre_info, "field 'mTosotreInfo'", TextView.class);
    target.mTosotreTime = finder.findRequiredViewAsType(source, R.id.tosotre_time, "field 'mTosotreTime'", TextView.class);
    target.mTosotrePhone = finder.findRequiredViewAsType(source, R.id.tosotre_phone, "field 'mTosotrePhone'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSubmitTv = null;
    target.mTosotreInfo = null;
    target.mTosotreTime = null;
    target.mTosotrePhone = null;

    view2131302212.setOnClickListener(null);
    view2131302212 = null;

    this.target = null;
  }
}
