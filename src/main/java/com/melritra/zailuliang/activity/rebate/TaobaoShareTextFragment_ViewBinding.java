/*
 * Wires TaobaoShareTextFragment's views. The constructor finds text_tv and ok_tv in source, stores
 * them in the fragment's fields and makes clicks on ok_tv call onViewClicked. unbind undoes this
 * and clears target, so a second call throws IllegalStateException.
 */
package com.melritra.zailuliang.activity.rebate;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;

public class TaobaoShareTextFragment_ViewBinding<T extends TaobaoShareTextFragment> implements Unbinder {
  protected T target;

  /**
   * Keeps ok_tv apart from the fragment's field so unbind can still detach its listener after that
   * field is nulled.
   */
  private View view2131299931;

  public TaobaoShareTextFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mTextTv = finder.findRequiredViewAsType(source, R.id.text_tv, "field 'mTextTv'", TextView.class);
    view = finder.findRequiredView(source, R.id.ok_tv, "field 'mOkTv' and method 'onViewClicked'");
    target.mOkTv = finder.castView(view, R.id.ok_tv, "field 'mOkTv'", TextView.class);
    view2131299931 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mTextTv = null;
    target.mOkTv = null;

    view2131299931.setOnClickListener(null);
    view2131299931 = null;

    this.target = null;
  }
}
