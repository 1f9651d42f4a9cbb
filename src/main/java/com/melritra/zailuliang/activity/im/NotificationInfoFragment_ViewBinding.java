/*
 * Binds eight views of the notification fragment into its fields: the title bar, its line, title
 * text, status label, settings and back icons, the load-state view and the pull-to-refresh list.
 * No click listeners are attached. unbind nulls all eight fields and the target, so a second call
 * throws.
 */
package com.melritra.zailuliang.activity.im;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.LoadDataView;

public class NotificationInfoFragment_ViewBinding<T extends NotificationInfoFragment> implements Unbinder {
  protected T target;

  public NotificationInfoFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // The title bar container and its line are taken as plain View; the other six lookups are
    // type-checked and throw on a mismatched widget.
    target.titleBarView = finder.findRequiredView(source, R.id.public_title_bar_layout, "field 'titleBarView'");
    target.titleBarLineView = finder.findRequiredView(source, R.id.topnav_line, "field 'titleBarLineView'");
    target.titleTv = finder.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.titleStatusLabelView = finder.findRequiredViewAsType(source, R.id.title_status_label_tv, "field 'titleStatusLabelView'", TextView.class);
    target.settingIv = finder.findRequiredViewAsType(source, R.id.setting_iv, "field 'settingIv'", ImageView.class);
    // The field backIv is filled from the id iv_left, whose name does not match the field.
    target.backIv = finder.findRequiredViewAsType(source, R.id.iv_left, "field 'backIv'", ImageView.class);
    target.mLoadDataView = finder.findRequiredViewAsType(source, R.id.load_data_view, "field 'mLoadDataView'", LoadDataView.class);
    // The pull-to-refresh wrapper itself is bound, not the ListView inside it.
    target.mNotificationList = finder.findRequiredViewAsType(source, R.id.notification_list, "field 'mNotificationList'", PullToRefreshListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBarView = null;
    target.titleBarLineView = null;
    target.titleTv = null;
    target.titleStatusLabelView = null;
    target.settingIv = null;
    target.backIv = null;
    target.mLoadDataView = null;
    target.mNotificationList = null;

    this.target = null;
  }
}
