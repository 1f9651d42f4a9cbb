/*
 * Fills TaobaoShareActivity's view fields by looking up each id in the given source, and routes
 * clicks on the back arrow to widgetClick. The constructor does all the binding. unbind reverses
 * it exactly once, nulling every field and removing the click listener, so the activity must not
 * touch these views afterwards.
 */
package com.melritra.zailuliang.activity.rebate;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.LoadDataView;

public class TaobaoShareActivity_ViewBinding<T extends TaobaoShareActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the back-arrow view so unbind can still detach its listener after target.leftBackIv is
   * cleared.
   */
  private View view2131299157;

  public TaobaoShareActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Required lookups throw if the id is missing from the layout, so a layout without any of
    // these views fails here rather than later with a null field.
    target.mForumTopBarLayout = finder.findRequiredView(source, R.id.forum_index_tmp3_topbar, "field 'mForumTopBarLayout'");
    View view;
    view = finder.findRequiredView(source, R.id.left_back, "field 'leftBackIv' and method 'widgetClick'");
    target.leftBackIv = finder.castView(view, R.id.left_back, "field 'leftBackIv'", ImageView.class);
    view2131299157 = view;
    // The listener is debounced, so rapid repeated taps reach widgetClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    target.mTopNavRg = finder.findRequiredViewAsType(source, R.id.topnav_rg, "field 'mTopNavRg'", RadioGroup.class);
    target.mTopNavRB1 = finder.findRequiredViewAsType(source, R.id.topnav_img_rb, "field 'mTopNavRB1'", RadioButton.class);
    target.mTopNavRB2 = finder.findRequiredViewAsType(source, R.id.topnav_text_rb, "field 'mTopNavRB2'", RadioButton.class);
    target.mTopNavRBLine1 = finder.findRequiredView(source, R.id.topnav_line1, "field 'mTopNavRBLine1'");
    target.mRevenueTv = finder.findRequiredViewAsType(source, R.id.revenue_tv, "field 'mRevenueTv'", TextView.class);
    target.mLoadDataView = finder.findRequiredViewAsType(source, R.id.load_data_view, "field 'mLoadDataView'", LoadDataView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails fast because target was cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mForumTopBarLayout = null;
    target.leftBackIv = null;
    target.mTopNavRg = null;
    target.mTopNavRB1 = null;
    target.mTopNavRB2 = null;
    target.mTopNavRBLine1 = null;
    target.mRevenueTv = null;
    target.mLoadDataView = null;

    view2131299157.setOnClickListener(null);
    view2131299157 = null;

    this.target = null;
  }
}
