/*
 * Attaches a RunErrandsMainFragment to its inflated layout. The constructor looks up each required
 * view by id in the source, stores it in the fragment's fields, and wires two clickable rows to
 * the fragment's onViewClicked. unbind undoes all of this by clearing every field and both
 * listeners, and a binding can be unbound only once.
 */
package com.melritra.zailuliang.activity.delivery;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.LoadDataView;

public class RunErrandsMainFragment_ViewBinding<T extends RunErrandsMainFragment> implements Unbinder {
  /**
   * Holds the fragment only until unbind runs; a null here marks the binding as cleared.
   */
  protected T target;

  /**
   * Kept so unbind can detach the listener from the send row; viewBuyRl plays the same role for
   * the buy row.
   */
  private View viewSendRl;

  private View viewBuyRl;

  public RunErrandsMainFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredView and findRequiredViewAsType throw if the id is absent from the source. The
    // typed form also throws if the view is not of the given class. The quoted text names the
    // field in that error.
    target.loadDataView = finder.findRequiredViewAsType(source, R.id.load_data_view, "field 'loadDataView'", LoadDataView.class);
    target.staBarView = finder.findRequiredView(source, R.id.public_title_bar_layout_stabar, "field 'staBarView'");
    target.titleBarView = finder.findRequiredView(source, R.id.public_title_bar_layout, "field 'titleBarView'");
    target.titleBarLineView = finder.findRequiredView(source, R.id.base_titlebar_line, "field 'titleBarLineView'");
    target.centerTxtTv = finder.findRequiredViewAsType(source, R.id.base_titlebar_center_txt, "field 'centerTxtTv'", TextView.class);
    target.centerIconIv = finder.findRequiredViewAsType(source, R.id.base_titlebar_center_icon, "field 'centerIconIv'", ImageView.class);
    target.leftTxtTv = finder.findRequiredViewAsType(source, R.id.base_titlebar_left_txt, "field 'leftTxtTv'", TextView.class);
    target.leftIconIv = finder.findRequiredViewAsType(source, R.id.base_titlebar_left_icon, "field 'leftIconIv'", ImageView.class);
    target.rightTxtTv = finder.findRequiredViewAsType(source, R.id.base_titlebar_right_txt, "field 'rightTxtTv'", TextView.class);
    target.rightIconIv = finder.findRequiredViewAsType(source, R.id.base_titlebar_right_icon, "field 'rightIconIv'", ImageView.class);
    target.leftMainView = finder.findRequiredView(source, R.id.base_titlebar_left_main, "field 'leftMainView'");
    target.rightMainView = finder.findRequiredView(source, R.id.base_titlebar_right_main, "field 'rightMainView'");
    target.mSendTv = finder.findRequiredViewAsType(source, R.id.send_tv, "field 'mSendTv'", TextView.class);
    target.mVipIm = finder.findRequiredViewAsType(source, R.id.vip_im, "field 'mVipIm'", ImageView.class);
    target.mVipFlagImg = finder.findRequiredViewAsType(source, R.id.vip_flag_img, "field 'mVipFlagImg'", ImageView.class);
    target.mSendView = finder.findRequiredView(source, R.id.send_view, "field 'mSendView'");
    target.mBuyTv = finder.findRequiredViewAsType(source, R.id.buy_tv, "field 'mBuyTv'", TextView.class);
    target.mBuyView = finder.findRequiredView(source, R.id.buy_view, "field 'mBuyView'");
    target.mMainContent = finder.findRequiredViewAsType(source, R.id.main_content, "field 'mMainContent'", FrameLayout.class);
    target.titleBarLine1View = finder.findRequiredView(source, R.id.base_titlebar_line2, "field 'titleBarLine1View'");
    target.headLl = finder.findRequiredView(source, R.id.head_ll, "field 'headLl'");
    // Both rows call the same onViewClicked, so the fragment must tell them apart by the clicked
    // view's id. DebouncingOnClickListener drops further clicks until the main thread has
    // processed the first one, which keeps a quick double tap from running the handler twice.
    viewSendRl = finder.findRequiredView(source, R.id.send_rl, "method 'onViewClicked'");
    viewSendRl.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    viewBuyRl = finder.findRequiredView(source, R.id.buy_rl, "method 'onViewClicked'");
    viewBuyRl.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so the binding itself no longer holds the fragment.
    this.target = null;

    target.loadDataView = null;
    target.staBarView = null;
    target.titleBarView = null;
    target.titleBarLineView = null;
    target.centerTxtTv = null;
    target.centerIconIv = null;
    target.leftTxtTv = null;
    target.leftIconIv = null;
    target.rightTxtTv = null;
    target.rightIconIv = null;
    target.leftMainView = null;
    target.rightMainView = null;
    target.mSendTv = null;
    target.mVipIm = null;
    target.mVipFlagImg = null;
    target.mSendView = null;
    target.mBuyTv = null;
    target.mBuyView = null;
    target.mMainContent = null;
    target.titleBarLine1View = null;
    target.headLl = null;

    // The listeners are removed as well as the fields because each anonymous listener captures the
    // target. Left in place, they would keep the fragment reachable from the views.
    viewSendRl.setOnClickListener(null);
    viewSendRl = null;
    viewBuyRl.setOnClickListener(null);
    viewBuyRl = null;
  }
}
