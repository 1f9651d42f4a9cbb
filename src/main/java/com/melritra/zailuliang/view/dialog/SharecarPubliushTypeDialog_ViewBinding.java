/*
 * Looks up both trip-type cards in the dialog, stores them in the dialog's fields and sends their
 * clicks to the dialog's onClick. unbind undoes all of it. A binding can be cleared only once,
 * after which its target is null.
 */
package com.melritra.zailuliang.view.dialog;

import android.view.View;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;

public class SharecarPubliushTypeDialog_ViewBinding<T extends SharecarPubliushTypeDialog> implements Unbinder {
  protected T target;

  /**
   * Kept here so unbind can remove the listener after the dialog's own field has been nulled.
   */
  private View findmanClickView;

  private View findcarClickView;

  public SharecarPubliushTypeDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View findmanView;
    // This lookup is required: if the id is absent, ButterKnife fails with an error naming this
    // field and method.
    findmanView = finder.findRequiredView(source, R.id.sharecar_publishtype_popwindow_findman, "field 'mFindmanView' and method 'onClick'");
    target.mFindmanView = finder.castView(findmanView, R.id.sharecar_publishtype_popwindow_findman, "field 'mFindmanView'", CardView.class);
    findmanClickView = findmanView;
    // The debouncing listener filters rapid repeat taps before calling onClick.
    findmanView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    View findcarView;
    findcarView = finder.findRequiredView(source, R.id.sharecar_publishtype_popwindow_findcar, "field 'mFindcarView' and method 'onClick'");
    target.mFindcarView = finder.castView(findcarView, R.id.sharecar_publishtype_popwindow_findcar, "field 'mFindcarView'", CardView.class);
    findcarClickView = findcarView;
    findcarView.setOnClickListener(new DebouncingOnClickListener() {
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

    target.mFindmanView = null;
    target.mFindcarView = null;

    findmanClickView.setOnClickListener(null);
    findmanClickView = null;
    findcarClickView.setOnClickListener(null);
    findcarClickView = null;

    this.target = null;
  }
}
