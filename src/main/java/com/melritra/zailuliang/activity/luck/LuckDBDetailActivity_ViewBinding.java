/*
 * Binds the title bar, loading view, buyer list and bottom button of the detail activity. Three
 * views — left icon, right icon and bottom button — share the activity's click handler. The
 * constructor stores each typed view on target and keeps the clickable ones privately. unbind
 * later uses those saved views to detach the listeners after nulling the fields.
 */
package com.melritra.zailuliang.activity.luck;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

public class LuckDBDetailActivity_ViewBinding<T extends LuckDBDetailActivity> implements Unbinder {
  protected T target;

  private View ivLeftClickView;

  private View ivRightClickView;

  private View bottomBtnClickView;

  public LuckDBDetailActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // mTitleBarBg and titleBarBg are separate fields bound to two different ids, title_bar_bg and
    // detail_titlebar.
    target.mTitleBarBg = finder.findRequiredView(source, R.id.title_bar_bg, "field 'mTitleBarBg'");
    view = finder.findRequiredView(source, R.id.iv_left, "field 'mIvLeft' and method 'click'");
    target.mIvLeft = finder.castView(view, R.id.iv_left, "field 'mIvLeft'", ImageView.class);
    ivLeftClickView = view;
    // All three listeners forward the tapped view to the same click method, so that method has to
    // tell them apart by the view it receives. Debouncing stops a quick double tap from firing
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.titleBarBg = finder.findRequiredView(source, R.id.detail_titlebar, "field 'titleBarBg'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'moreIv' and method 'click'");
    target.moreIv = finder.castView(view, R.id.iv_right, "field 'moreIv'", ImageView.class);
    ivRightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mTitleNameTv = finder.findRequiredViewAsType(source, R.id.title_name_tv, "field 'mTitleNameTv'", TextView.class);
    target.mLoadDataView = finder.findRequiredViewAsType(source, R.id.load_data_view, "field 'mLoadDataView'", LoadDataView.class);
    view = finder.findRequiredView(source, R.id.luck_detail_bottom_btn, "field 'mBottomBtn' and method 'click'");
    target.mBottomBtn = finder.castView(view, R.id.luck_detail_bottom_btn, "field 'mBottomBtn'", TextView.class);
    bottomBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The buyer list is bound last and takes no listener here; its refresh callbacks, if any, are
    // set outside this class.
    target.buyerListView = finder.findRequiredViewAsType(source, R.id.luck_detail_buyerlist, "field 'buyerListView'", AutoRefreshLayout.class);
  }

  /**
   * Valid only once. A second call finds target null and throws.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleBarBg = null;
    target.mIvLeft = null;
    target.titleBarBg = null;
    target.moreIv = null;
    target.mTitleNameTv = null;
    target.mLoadDataView = null;
    target.mBottomBtn = null;
    target.buyerListView = null;

    // The listeners are removed through the saved views, since the target's fields were nulled
    // just above.
    ivLeftClickView.setOnClickListener(null);
    ivLeftClickView = null;
    ivRightClickView.setOnClickListener(null);
    ivRightClickView = null;
    bottomBtnClickView.setOnClickListener(null);
    bottomBtnClickView = null;

    this.target = null;
  }
}
