/*
 * Connects FindMerchantMainActivity's view fields to views found in a layout source, wires five of
 * them to the activity's onClick, and undoes all of it in unbind. The constructor looks each view
 * up by id through the Finder and stores it on the target. For each clickable view it also keeps
 * the View in a private field, so unbind can later detach its listener. Call unbind at most once
 * after construction: it clears every target field, removes the five listeners and drops the
 * target, and a second call throws.
 */
package com.melritra.zailuliang.activity.find;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.LoadDataView;

public class FindMerchantMainActivity_ViewBinding<T extends FindMerchantMainActivity> implements Unbinder {
  /**
   * The activity whose fields get filled; unbind sets it to null to mark the binding as cleared.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listener from the search_lay view; the other four
   * view fields do the same job for their own views.
   */
  private View view2131301568;

  private View view2131299162;

  private View view2131301392;

  private View view2131301403;

  private View view2131301567;

  /**
   * findRequiredView and its typed forms throw an exception naming the field when an id is missing
   * or the view has the wrong class, so the layout must contain every id used here.
   */
  public FindMerchantMainActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.searchBgView = finder.findRequiredView(source, R.id.search_bg, "field 'searchBgView'");
    view = finder.findRequiredView(source, R.id.search_lay, "field 'searchLy' and method 'onClick'");
    target.searchLy = view;
    view2131301568 = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, then forwards to the activity's single onClick, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each click target is first fetched untyped, so the same instance can be kept for listener
    // removal, and then cast for the typed field.
    view = finder.findRequiredView(source, R.id.left_iv, "field 'leftIv' and method 'onClick'");
    target.leftIv = finder.castView(view, R.id.left_iv, "field 'leftIv'", ImageView.class);
    view2131299162 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rightMoreIv = finder.findRequiredViewAsType(source, R.id.right_more_iv, "field 'rightMoreIv'", ImageView.class);
    target.rightMsgNum = finder.findRequiredViewAsType(source, R.id.right_msg_num, "field 'rightMsgNum'", Button.class);
    view = finder.findRequiredView(source, R.id.rl_right, "field 'rlRight' and method 'onClick'");
    target.rlRight = finder.castView(view, R.id.rl_right, "field 'rlRight'", RelativeLayout.class);
    view2131301392 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.buyCartIv = finder.findRequiredViewAsType(source, R.id.buy_cart_iv, "field 'buyCartIv'", ImageView.class);
    target.cartNumberTv = finder.findRequiredViewAsType(source, R.id.cart_number_tv, "field 'cartNumberTv'", TextView.class);
    view = finder.findRequiredView(source, R.id.rlayout_buy_cart, "field 'rlayoutBuyCart' and method 'onClick'");
    target.rlayoutBuyCart = finder.castView(view, R.id.rlayout_buy_cart, "field 'rlayoutBuyCart'", RelativeLayout.class);
    view2131301403 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.merchantRb1 = finder.findRequiredViewAsType(source, R.id.merchant_rb1, "field 'merchantRb1'", RadioButton.class);
    target.merchantRb2 = finder.findRequiredViewAsType(source, R.id.merchant_rb2, "field 'merchantRb2'", RadioButton.class);
    target.findRadioRg = finder.findRequiredViewAsType(source, R.id.find_radio_rg, "field 'findRadioRg'", RadioGroup.class);
    target.rlTitleBar = finder.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'rlTitleBar'", RelativeLayout.class);
    target.rlTitleBarBg = finder.findRequiredView(source, R.id.rl_title_bar_bg, "field 'rlTitleBarBg'");
    target.contentMainFL = finder.findRequiredViewAsType(source, R.id.controller_content_main_layout, "field 'contentMainFL'", FrameLayout.class);
    target.titleBarLine = finder.findRequiredView(source, R.id.titlebar_line, "field 'titleBarLine'");
    view = finder.findRequiredView(source, R.id.search_iv, "field 'searchIv' and method 'onClick'");
    target.searchIv = finder.castView(view, R.id.search_iv, "field 'searchIv'", ImageView.class);
    view2131301567 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLoadDataView = finder.findRequiredViewAsType(source, R.id.load_data_view, "field 'mLoadDataView'", LoadDataView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind ends here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.searchBgView = null;
    target.searchLy = null;
    target.leftIv = null;
    target.rightMoreIv = null;
    target.rightMsgNum = null;
    target.rlRight = null;
    target.buyCartIv = null;
    target.cartNumberTv = null;
    target.rlayoutBuyCart = null;
    target.merchantRb1 = null;
    target.merchantRb2 = null;
    target.findRadioRg = null;
    target.rlTitleBar = null;
    target.rlTitleBarBg = null;
    target.contentMainFL = null;
    target.titleBarLine = null;
    target.searchIv = null;
    target.mLoadDataView = null;

    // Listeners are removed before the references are dropped; otherwise the views would keep
    // anonymous listeners that capture the activity.
    view2131301568.setOnClickListener(null);
    view2131301568 = null;
    view2131299162.setOnClickListener(null);
    view2131299162 = null;
    view2131301392.setOnClickListener(null);
    view2131301392 = null;
    view2131301403.setOnClickListener(null);
    view2131301403 = null;
    view2131301567.setOnClickListener(null);
    view2131301567 = null;

    // Nulling target last makes any later unbind fail at the check above.
    this.target = null;
  }
}
