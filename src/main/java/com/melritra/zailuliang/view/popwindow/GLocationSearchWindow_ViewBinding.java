/*
 * Finds each bound view of a GLocationSearchWindow in the source, casts it and stores it in the
 * target's fields. The cancel view is wired to onViewClicked and the delete icon to
 * searchDeleteClick through debouncing click listeners. unbind nulls those fields, detaches both
 * listeners and clears target, so it can succeed only once.
 */
package com.melritra.zailuliang.view.popwindow;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

public class GLocationSearchWindow_ViewBinding<T extends GLocationSearchWindow> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the cancel view's click listener.
   */
  private View view2131296828;

  /**
   * Kept so that unbind can remove the delete icon's click listener.
   */
  private View view2131301559;

  public GLocationSearchWindow_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;
    // The description string names the field in the error raised when the view is missing or has a
    // different type.
    target.searchRl = finder.findRequiredViewAsType(source, R.id.search_rl, "field 'searchRl'", RelativeLayout.class);
    View view;
    view = finder.findRequiredView(source, R.id.cancel_btn_tv, "field 'cancelBtnTv' and method 'onViewClicked'");
    target.cancelBtnTv = finder.castView(view, R.id.cancel_btn_tv, "field 'cancelBtnTv'", TextView.class);
    view2131296828 = view;
    // Debounced taps on the cancel view call the target's onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.searchAddressLayout = finder.findRequiredViewAsType(source, R.id.search_address_layout, "field 'searchAddressLayout'", RelativeLayout.class);
    target.searchAddressResultAutolayout = finder.findRequiredViewAsType(source, R.id.search_address_result_autolayout, "field 'searchAddressResultAutolayout'", AutoRefreshLayout.class);
    target.searchAddressEdit = finder.findRequiredViewAsType(source, R.id.search_address_edit, "field 'searchAddressEdit'", EditText.class);
    view = finder.findRequiredView(source, R.id.search_delete_iv, "field 'searchDeleteIv' and method 'searchDeleteClick'");
    target.searchDeleteIv = finder.castView(view, R.id.search_delete_iv, "field 'searchDeleteIv'", ImageView.class);
    view2131301559 = view;
    // Debounced taps on the delete icon call searchDeleteClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchDeleteClick();
      }
    });
    target.searchLoadView = finder.findRequiredViewAsType(source, R.id.search_load_view, "field 'searchLoadView'", LoadDataView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.searchRl = null;
    target.cancelBtnTv = null;
    target.searchAddressLayout = null;
    target.searchAddressResultAutolayout = null;
    target.searchAddressEdit = null;
    target.searchDeleteIv = null;
    target.searchLoadView = null;

    // Listeners are removed so the views no longer call into the target.
    view2131296828.setOnClickListener(null);
    view2131296828 = null;
    view2131301559.setOnClickListener(null);
    view2131301559 = null;

    this.target = null;
  }
}
