/*
 * Binds the fragment's views, including its title bar and the bottom bar that shows prices, to
 * fields on the target fragment, and routes two of them to onViewClicked. All lookups happen in
 * the constructor. The two clickable views are also kept in private fields so that unbind can
 * detach their listeners. unbind nulls every bound field, removes both listeners and clears
 * target, so it can run once per binding, and a second call throws.
 */
package com.melritra.zailuliang.activity.express;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

public class ExpressMainFragment_ViewBinding<T extends ExpressMainFragment> implements Unbinder {
  /**
   * This is the fragment whose fields are filled. When it becomes null after unbind, the binding
   * counts as cleared.
   */
  protected T target;

  /**
   * This and the next field keep the two clickable views for unbind, which nulls both.
   */
  private View view2131297670;

  private View view2131300366;

  public ExpressMainFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Every view here is required, so a layout that lacks any of these ids makes the whole binding
    // fail at construction instead of leaving a field null.
    target.loadDataView = finder.findRequiredViewAsType(source, R.id.load_data_view, "field 'loadDataView'", LoadDataView.class);
    // These fields are bound with findRequiredView and no cast, so they are plain View and accept
    // any widget type in the layout.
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
    // The message icon is bound as a Button, unlike the other title bar icons, which are
    // ImageView.
    target.rightMsgBtn = finder.findRequiredViewAsType(source, R.id.base_titlebar_right_msgicon, "field 'rightMsgBtn'", Button.class);
    target.staBarView = finder.findRequiredView(source, R.id.public_title_bar_layout_stabar, "field 'staBarView'");
    target.rightIcon1Iv = finder.findRequiredViewAsType(source, R.id.base_titlebar_right_icon1, "field 'rightIcon1Iv'", ImageView.class);
    target.leftIcon1Iv = finder.findRequiredViewAsType(source, R.id.base_titlebar_left_icon1, "field 'leftIcon1Iv'", ImageView.class);
    target.mFirstOrderPriceTv = finder.findRequiredViewAsType(source, R.id.first_order_price_tv, "field 'mFirstOrderPriceTv'", TextView.class);
    target.mFirstOrderLl = finder.findRequiredViewAsType(source, R.id.first_order_ll, "field 'mFirstOrderLl'", LinearLayout.class);
    target.priva = finder.findRequiredViewAsType(source, R.id.priva, "field 'priva'", TextView.class);
    target.mTotalPriceTv = finder.findRequiredViewAsType(source, R.id.total_price_tv, "field 'mTotalPriceTv'", TextView.class);
    // The expenses text is both a field and a click target, so it is found once and cast for the
    // field, and the same reference gets the listener.
    view = finder.findRequiredView(source, R.id.expenses_tv, "field 'mExpensesTv' and method 'onViewClicked'");
    target.mExpensesTv = finder.castView(view, R.id.expenses_tv, "field 'mExpensesTv'", TextView.class);
    view2131297670 = view;
    // Both click targets call the same onViewClicked with the clicked view, so the fragment tells
    // them apart by p0. The debouncing base drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.place_order_tv, "field 'mPlaceOrderTv' and method 'onViewClicked'");
    target.mPlaceOrderTv = finder.castView(view, R.id.place_order_tv, "field 'mPlaceOrderTv'", TextView.class);
    view2131300366 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mBottomLl = finder.findRequiredViewAsType(source, R.id.bottom_ll, "field 'mBottomLl'", LinearLayout.class);
    // Both of these are the app's own widget types, and the cast fails if the layout uses another
    // class under these ids.
    target.mAutorefreshLayout = finder.findRequiredViewAsType(source, R.id.autorefresh_layout, "field 'mAutorefreshLayout'", AutoRefreshLayout.class);
    target.mCloseHintTv = finder.findRequiredViewAsType(source, R.id.close_hint_tv, "field 'mCloseHintTv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // This stops a repeated unbind before it would touch views that are already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.loadDataView = null;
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
    target.rightMsgBtn = null;
    target.staBarView = null;
    target.rightIcon1Iv = null;
    target.leftIcon1Iv = null;
    target.mFirstOrderPriceTv = null;
    target.mFirstOrderLl = null;
    target.priva = null;
    target.mTotalPriceTv = null;
    target.mExpensesTv = null;
    target.mPlaceOrderTv = null;
    target.mBottomLl = null;
    target.mAutorefreshLayout = null;
    target.mCloseHintTv = null;

    // Each anonymous listener captures target, so the listeners are detached before the fields are
    // dropped.
    view2131297670.setOnClickListener(null);
    view2131297670 = null;
    view2131300366.setOnClickListener(null);
    view2131300366 = null;

    // target is cleared last, so nothing above sees it as null and a later unbind trips the check.
    this.target = null;
  }
}
