/*
 * Binds MainActivity's bottom bar RadioGroup, the parent_layout RelativeLayout and the cancel
 * ImageView by id. Cancel clicks go through a DebouncingOnClickListener to widgetClick. unbind
 * nulls those fields and the listener, and a second call throws IllegalStateException.
 */
package com.melritra.zailuliang.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listener from the same view.
   */
  private View cancelView;

  public MainActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or has another type; the quoted text
    // names the field in that error.
    target.mBottombarGroup = finder.findRequiredViewAsType(source, R.id.bottombar_group, "field 'mBottombarGroup'", RadioGroup.class);
    target.mNotNetLayout = finder.findRequiredViewAsType(source, R.id.parent_layout, "field 'mNotNetLayout'", RelativeLayout.class);
    View view;
    view = finder.findRequiredView(source, R.id.cancel, "field 'mCancel' and method 'widgetClick'");
    target.mCancel = finder.castView(view, R.id.cancel, "field 'mCancel'", ImageView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.widgetClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBottombarGroup = null;
    target.mNotNetLayout = null;
    target.mCancel = null;

    cancelView.setOnClickListener(null);
    cancelView = null;

    this.target = null;
  }
}
