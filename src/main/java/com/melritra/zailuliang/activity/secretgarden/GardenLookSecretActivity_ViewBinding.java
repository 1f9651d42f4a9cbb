/*
 * Connects GardenLookSecretActivity to its layout. The constructor finds the background image view
 * and the load view by id and writes them into the activity's fields. It also puts a debouncing
 * click listener on the title bar back icon that forwards to the activity's onClick. unbind undoes
 * all of this, and a second call throws because target has already been cleared.
 */
package com.melritra.zailuliang.activity.secretgarden;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.LoadDataView;

public class GardenLookSecretActivity_ViewBinding<T extends GardenLookSecretActivity>
    implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener it set.
   */
  private View titlebarLeftIcon;

  public GardenLookSecretActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.lookSecretRootIv = finder.findRequiredViewAsType(source, R.id.looksecret_root_iv, "field 'lookSecretRootIv'", ImageView.class);
    target.mLoadDataView = finder.findRequiredViewAsType(source, R.id.load_data_view, "field 'mLoadDataView'", LoadDataView.class);
    View view;
    // The description string only names the member in the exception thrown when the view is
    // missing.
    view = finder.findRequiredView(source, R.id.titlebar_left_icon, "method 'onClick'");
    titlebarLeftIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lookSecretRootIv = null;
    target.mLoadDataView = null;

    titlebarLeftIcon.setOnClickListener(null);
    titlebarLeftIcon = null;

    this.target = null;
  }
}
