/*
 * Connects the activity's package-private view fields to views in its layout and sends clicks on
 * four of them to widgetClick, then undoes all of it on unbind. The constructor looks each view up
 * with the finder, assigns it to the target, and keeps the clickable ones in fields so that unbind
 * can remove their listeners. Required lookups throw when the layout lacks the view, so a layout
 * change that drops one fails as soon as the binding is made. unbind nulls every target field,
 * detaches the listeners and drops the target, so a second call throws IllegalStateException.
 */
package com.melritra.zailuliang.activity.redpacke;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

public class RedPacketGetDetailActivity_ViewBinding<T extends RedPacketGetDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Clickable views kept only so that unbind can detach their listeners.
   */
  private View view2131301229;

  private View view2131301215;

  private View view2131301223;

  private View view2131301224;

  public RedPacketGetDetailActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Every target field is assigned here in the constructor, so they are all set before the
    // activity's initWidget reads them.
    target.top_title_ll = finder.findRequiredViewAsType(source, R.id.redpacket_detail_title_ll, "field 'top_title_ll'", LinearLayout.class);
    target.top_title_ll_status = finder.findRequiredView(source, R.id.redpacket_detail_title_ll_status, "field 'top_title_ll_status'");
    view = finder.findRequiredView(source, R.id.redpacket_detail_title_back, "field 'back' and method 'widgetClick'");
    target.back = finder.castView(view, R.id.redpacket_detail_title_back, "field 'back'", ImageView.class);
    view2131301229 = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a quick double tap runs
    // widgetClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.widgetClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.redpacket_detail_link, "field 'redpacket_detail_link' and method 'widgetClick'");
    target.redpacket_detail_link = finder.castView(view, R.id.redpacket_detail_link, "field 'redpacket_detail_link'", ImageView.class);
    view2131301215 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.widgetClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.redpacket_detail_share, "field 'redpacket_detail_share' and method 'widgetClick'");
    target.redpacket_detail_share = finder.castView(view, R.id.redpacket_detail_share, "field 'redpacket_detail_share'", ImageView.class);
    view2131301223 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.widgetClick(clicked);
      }
    });
    // The shop view is stored in the redpacket_detail_collection field; its clicks reach the
    // redpacket_detail_shop case of widgetClick.
    view = finder.findRequiredView(source, R.id.redpacket_detail_shop, "field 'redpacket_detail_collection' and method 'widgetClick'");
    target.redpacket_detail_collection = finder.castView(view, R.id.redpacket_detail_shop, "field 'redpacket_detail_collection'", ImageView.class);
    view2131301224 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.widgetClick(clicked);
      }
    });
    // These three views need no click handling and are only looked up and assigned.
    target.mAutoRefreshLayout = finder.findRequiredViewAsType(source, R.id.autorefresh_layout, "field 'mAutoRefreshLayout'", AutoRefreshLayout.class);
    target.loadDataView = finder.findRequiredViewAsType(source, R.id.load_data_view, "field 'loadDataView'", LoadDataView.class);
    target.redpacketPointTitle = finder.findRequiredViewAsType(source, R.id.redpacket_point_title, "field 'redpacketPointTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A cleared target marks the binding as spent, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.top_title_ll = null;
    target.top_title_ll_status = null;
    target.back = null;
    target.redpacket_detail_link = null;
    target.redpacket_detail_share = null;
    target.redpacket_detail_collection = null;
    target.mAutoRefreshLayout = null;
    target.loadDataView = null;
    target.redpacketPointTitle = null;

    // Listeners are removed from the kept views so they no longer reference the activity through
    // widgetClick.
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
