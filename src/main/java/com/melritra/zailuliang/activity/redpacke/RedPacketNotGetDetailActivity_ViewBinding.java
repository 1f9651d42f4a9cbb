/*
 * Binds the detail screen's title-bar views, list and loading view into the activity's fields, and
 * sends taps on the back, link, share and shop icons to widgetClick, which tells them apart by
 * view id. Each of those four views is found once, cast to ImageView with castView and kept in a
 * private field for unbind. unbind nulls every field, removes each listener and throws if the
 * bindings were already cleared.
 */
package com.melritra.zailuliang.activity.redpacke;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

public class RedPacketNotGetDetailActivity_ViewBinding<T extends RedPacketNotGetDetailActivity> implements Unbinder {
  protected T target;

  /**
   * The four views that carry listeners, kept so unbind can detach them; all are null after
   * unbind.
   */
  private View view2131301229;
  private View view2131301215;
  private View view2131301223;
  private View view2131301224;

  public RedPacketNotGetDetailActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.top_title_ll = finder.findRequiredViewAsType(source, R.id.redpacket_detail_title_ll, "field 'top_title_ll'", LinearLayout.class);
    // Bound as a plain View, since the activity only resizes it and changes its visibility.
    target.top_title_ll_status = finder.findRequiredView(source, R.id.redpacket_detail_title_ll_status, "field 'top_title_ll_status'");
    // One lookup serves both the field and the listener, so the description names both for the
    // error raised if the view is missing.
    view = finder.findRequiredView(source, R.id.redpacket_detail_title_back, "field 'back' and method 'widgetClick'");
    target.back = finder.castView(view, R.id.redpacket_detail_title_back, "field 'back'", ImageView.class);
    view2131301229 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.redpacket_detail_link, "field 'redpacket_detail_link' and method 'widgetClick'");
    target.redpacket_detail_link = finder.castView(view, R.id.redpacket_detail_link, "field 'redpacket_detail_link'", ImageView.class);
    view2131301215 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.redpacket_detail_share, "field 'redpacket_detail_share' and method 'widgetClick'");
    target.redpacket_detail_share = finder.castView(view, R.id.redpacket_detail_share, "field 'redpacket_detail_share'", ImageView.class);
    view2131301223 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.redpacket_detail_shop, "field 'redpacket_detail_shop' and method 'widgetClick'");
    target.redpacket_detail_shop = finder.castView(view, R.id.redpacket_detail_shop, "field 'redpacket_detail_shop'", ImageView.class);
    view2131301224 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    // Both are required, so a layout without them fails here rather than later when initViews
    // first uses them.
    target.mAutoRefreshLayout = finder.findRequiredViewAsType(source, R.id.autorefresh_layout, "field 'mAutoRefreshLayout'", AutoRefreshLayout.class);
    target.loadDataView = finder.findRequiredViewAsType(source, R.id.load_data_view, "field 'loadDataView'", LoadDataView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.top_title_ll = null;
    target.top_title_ll_status = null;
    target.back = null;
    target.redpacket_detail_link = null;
    target.redpacket_detail_share = null;
    target.redpacket_detail_shop = null;
    target.mAutoRefreshLayout = null;
    target.loadDataView = null;

    // Each listener is removed before its reference is dropped, so the view no longer holds the
    // target.
    view2131301229.setOnClickListener(null);
    view2131301229 = null;
    view2131301215.setOnClickListener(null);
    view2131301215 = null;
    view2131301223.setOnClickListener(null);
    view2131301223 = null;
    view2131301224.setOnClickListener(null);
    view2131301224 = null;
    this.target = null;
  }
}
