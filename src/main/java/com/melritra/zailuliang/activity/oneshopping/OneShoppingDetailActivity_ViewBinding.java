/*
 * Connects OneShoppingDetailActivity's view fields to its layout and sends clicks on both the
 * add-to-cart row and the join-now row to the activity's click method. The constructor assigns
 * each field by id and keeps the two clickable views. unbind nulls every field and then detaches
 * both listeners, and is meant to run once.
 */
package com.melritra.zailuliang.activity.oneshopping;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.LoadDataView;

public class OneShoppingDetailActivity_ViewBinding<T extends OneShoppingDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Held, together with joinNowLyView, only so unbind can remove the click listeners.
   */
  private View addCartView;

  private View joinNowLyView;

  public OneShoppingDetailActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // mBarBarBg is fetched as a plain View with no cast, unlike the typed lookups that follow.
    target.mBarBarBg = finder.findRequiredView(source, R.id.public_title_bar_mlayout, "field 'mBarBarBg'");
    target.mLoadDataView = finder.findRequiredViewAsType(source, R.id.load_data_view, "field 'mLoadDataView'", LoadDataView.class);
    target.mainContentLy = finder.findRequiredViewAsType(source, R.id.one_shopping_detail_main_content, "field 'mainContentLy'", LinearLayout.class);
    target.bottomView = finder.findRequiredViewAsType(source, R.id.one_shopping_detail_bottom, "field 'bottomView'", LinearLayout.class);
    target.buyerListView = finder.findRequiredViewAsType(source, R.id.one_shopping_detail_buyerlist, "field 'buyerListView'", PullToRefreshListView.class);
    // Both clickable rows pass the clicked view to click, so that method must tell them apart, for
    // example by id.
    View view = finder.findRequiredView(source, R.id.one_shopping_detail_add_cart_ly, "field 'add_cart' and method 'click'");
    target.add_cart = finder.castView(view, R.id.one_shopping_detail_add_cart_ly, "field 'add_cart'", LinearLayout.class);
    addCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.next_term = finder.findRequiredViewAsType(source, R.id.one_shopping_detail_next_term, "field 'next_term'", TextView.class);
    target.join_now = finder.findRequiredViewAsType(source, R.id.one_shopping_detail_join_now, "field 'join_now'", TextView.class);
    target.join_now_icon = finder.findRequiredViewAsType(source, R.id.one_shopping_detail_join_now_icon, "field 'join_now_icon'", ImageView.class);
    // The local view variable is reused for the second clickable row after addCartView has kept
    // the first.
    view = finder.findRequiredView(source, R.id.one_shopping_detail_join_now_ly, "field 'join_now_ly' and method 'click'");
    target.join_now_ly = finder.castView(view, R.id.one_shopping_detail_join_now_ly, "field 'join_now_ly'", LinearLayout.class);
    joinNowLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.titleBarLayout = finder.findRequiredViewAsType(source, R.id.public_title_bar_layout, "field 'titleBarLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind after the bindings are cleared throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBarBarBg = null;
    target.mLoadDataView = null;
    target.mainContentLy = null;
    target.bottomView = null;
    target.buyerListView = null;
    target.add_cart = null;
    target.next_term = null;
    target.join_now = null;
    target.join_now_icon = null;
    target.join_now_ly = null;
    target.titleBarLayout = null;

    // Listeners are removed so the views no longer hold the anonymous classes that reference the
    // activity.
    addCartView.setOnClickListener(null);
    addCartView = null;
    joinNowLyView.setOnClickListener(null);
    joinNowLyView = null;

    this.target = null;
  }
}
