/*
 * Connects MyRedPacketActivity's layout to its fields. The constructor looks up each required view
 * by id, stores it on the target, and wires the back and share icons to widgetClick. unbind
 * reverses this by clearing the fields and both listeners, and it may run only once per instance.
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

public class MyRedPacketActivity_ViewBinding<T extends MyRedPacketActivity> implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  protected T target;

  /**
   * Kept so unbind can detach the click listeners from these two views.
   */
  private View backView;
  private View shareView;

  public MyRedPacketActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Required lookups fail at bind time if the id is missing; the quoted text names the field in
    // that error.
    target.top_title_ll = finder.findRequiredViewAsType(source, R.id.my_redpacket_title_ll, "field 'top_title_ll'", LinearLayout.class);
    target.top_title_ll_status = finder.findRequiredView(source, R.id.redpacket_detail_title_ll_status, "field 'top_title_ll_status'");
    view = finder.findRequiredView(source, R.id.my_redpacket_title_back, "field 'back' and method 'widgetClick'");
    target.back = finder.castView(view, R.id.my_redpacket_title_back, "field 'back'", ImageView.class);
    backView = view;
    // A debounced listener, so a quick double tap reaches widgetClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.widgetClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.my_redpacket_share, "field 'myRedpacketShareIv' and method 'widgetClick'");
    target.myRedpacketShareIv = finder.castView(view, R.id.my_redpacket_share, "field 'myRedpacketShareIv'", ImageView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.widgetClick(v);
      }
    });
    target.nameTitleTv = finder.findRequiredViewAsType(source, R.id.redpakcet_name_title_tv, "field 'nameTitleTv'", TextView.class);
    target.mAutoRefreshLayout = finder.findRequiredViewAsType(source, R.id.autorefresh_layout, "field 'mAutoRefreshLayout'", AutoRefreshLayout.class);
    target.loadDataView = finder.findRequiredViewAsType(source, R.id.load_data_view, "field 'loadDataView'", LoadDataView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.top_title_ll = null;
    target.top_title_ll_status = null;
    target.back = null;
    target.myRedpacketShareIv = null;
    target.nameTitleTv = null;
    target.mAutoRefreshLayout = null;
    target.loadDataView = null;

    // Listeners are removed so these views no longer hold a reference back to the activity.
    backView.setOnClickListener(null);
    backView = null;
    shareView.setOnClickListener(null);
    shareView = null;

    this.target = null;
  }
}
