/*
 * Fills the view fields of a VersionUpdateDialog from its layout and routes clicks on the update
 * label and the close icon to onClickedView. It keeps those two views so that unbind can remove
 * their listeners. unbind clears every field it set, and after that the binding cannot be used
 * again.
 */
package com.melritra.zailuliang.view.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.MagicProgressBar;

public class VersionUpdateDialog_ViewBinding<T extends VersionUpdateDialog> implements Unbinder {
  protected T target;

  private View updateAppTvView;
  private View closeIvView;

  /**
   * Each lookup is a required one, so a layout without one of these ids fails at bind time instead
   * of leaving a null field.
   */
  public VersionUpdateDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.versionNumSizeTv = finder.findRequiredViewAsType(source, R.id.version_num_size_tv, "field 'versionNumSizeTv'", TextView.class);
    target.versionInfoTv = finder.findRequiredViewAsType(source, R.id.version_info_tv, "field 'versionInfoTv'", TextView.class);
    // The update label is both stored in a field and given a click handler, so the raw view is
    // kept in updateAppTvView for unbind.
    view = finder.findRequiredView(source, R.id.update_app_tv, "field 'updateAppTv' and method 'onClickedView'");
    target.updateAppTv = finder.castView(view, R.id.update_app_tv, "field 'updateAppTv'", TextView.class);
    updateAppTvView = view;
    // DebouncingOnClickListener drops extra clicks that arrive before the next frame, which keeps
    // a double tap from running onClickedView twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.close_iv, "field 'closeIv' and method 'onClickedView'");
    target.closeIv = finder.castView(view, R.id.close_iv, "field 'closeIv'", ImageView.class);
    closeIvView = view;
    // The close icon shares onClickedView with the update label; that method tells them apart by
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
    target.progressbar = finder.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", MagicProgressBar.class);
    target.progressbarFl = finder.findRequiredViewAsType(source, R.id.progressbar_fl, "field 'progressbarFl'", FrameLayout.class);
    target.progressbarTv = finder.findRequiredViewAsType(source, R.id.progressbar_tv, "field 'progressbarTv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.versionNumSizeTv = null;
    target.versionInfoTv = null;
    target.updateAppTv = null;
    target.closeIv = null;
    target.progressbar = null;
    target.progressbarFl = null;
    target.progressbarTv = null;

    // Removing the listeners drops the click handlers' references to the dialog.
    updateAppTvView.setOnClickListener(null);
    updateAppTvView = null;
    closeIvView.setOnClickListener(null);
    closeIvView = null;

    this.target = null;
  }
}
