/*
 * Fills the view fields of an EbussinessLogisticsDialog by id from a source; the finder fails when
 * a required view is absent or of the wrong type. The close view is looked up once and serves as
 * both the closeBtnIv field and the click target sent to onViewClicked through a debouncing
 * listener. unbind nulls every field, removes the listener and drops the target, and a repeat call
 * throws.
 */
package com.melritra.zailuliang.view.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;

public class EbussinessLogisticsDialog_ViewBinding<T extends EbussinessLogisticsDialog> implements Unbinder {
  protected T target;

  /**
   * Keeps the close view so unbind can remove its click listener.
   */
  private View view2131296999;

  public EbussinessLogisticsDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The description names both the field and the method, for the finder's error message if the
    // view is missing.
    view = finder.findRequiredView(source, R.id.close_btn_iv, "field 'closeBtnIv' and method 'onViewClicked'");
    target.closeBtnIv = finder.castView(view, R.id.close_btn_iv, "field 'closeBtnIv'", ImageView.class);
    view2131296999 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.logisticsCompanyTv = finder.findRequiredViewAsType(source, R.id.logistics_company_tv, "field 'logisticsCompanyTv'", TextView.class);
    target.logisticsPhoneTv = finder.findRequiredViewAsType(source, R.id.logistics_phone_tv, "field 'logisticsPhoneTv'", TextView.class);
    target.logisticsInfoRv = finder.findRequiredViewAsType(source, R.id.logistics_info_rv, "field 'logisticsInfoRv'", RecyclerView.class);
    // root is fetched as a plain View, with no type cast.
    target.root = finder.findRequiredView(source, R.id.root, "field 'root'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is null only after a previous unbind, so each binding is cleared once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.closeBtnIv = null;
    target.logisticsCompanyTv = null;
    target.logisticsPhoneTv = null;
    target.logisticsInfoRv = null;
    target.root = null;

    view2131296999.setOnClickListener(null);
    view2131296999 = null;

    this.target = null;
  }
}
