/*
 * Connects UsedDetailActivity to its layout: the constructor looks up each view by id through the
 * Finder, stores it in the activity's package-visible fields, and attaches click handlers that all
 * forward to widgetClick. The clickable views are also kept in private fields because unbind needs
 * them to remove the listeners. unbind clears every activity field, detaches the six listeners and
 * drops the target, so it may run only once, and a second call throws.
 */
package com.melritra.zailuliang.activity.usedinfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.melritra.zailuliang.R;

public class UsedDetailActivity_ViewBinding<T extends UsedDetailActivity> implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Clickable views are held here only so unbind can remove their listeners; there are six, one
   * for each button that widgetClick handles.
   */
  private View imgArrowClick;

  private View collectionClick;

  private View showAllClick;

  private View onlineServiceClick;

  private View callClick;

  private View reportClick;

  public UsedDetailActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type; the quoted text names the field in that error.
    target.used_detail_img_index_ll = finder.findRequiredViewAsType(source, R.id.used_detail_img_index_ll, "field 'used_detail_img_index_ll'", LinearLayout.class);
    View view;
    // Views that are both fields and click targets are found once, cast for the field, and kept
    // for unbinding.
    view = finder.findRequiredView(source, R.id.used_detail_img_arrow, "field 'used_detail_img_arrow' and method 'widgetClick'");
    target.used_detail_img_arrow = finder.castView(view, R.id.used_detail_img_arrow, "field 'used_detail_img_arrow'", ImageView.class);
    imgArrowClick = view;
    // DebouncingOnClickListener drops rapid repeat clicks; each handler passes the clicked view,
    // whose id widgetClick switches on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.widgetClick(clicked);
      }
    });
    target.used_detail_image_rl = finder.findRequiredViewAsType(source, R.id.used_detail_image_rl, "field 'used_detail_image_rl'", RelativeLayout.class);
    // The pager and several text fields take ids whose names differ from the field names, so
    // renaming a field does not change the id it binds.
    target.mViewPager = finder.findRequiredViewAsType(source, R.id.used_detail_viewpager, "field 'mViewPager'", ViewPager.class);
    target.current_pic = finder.findRequiredViewAsType(source, R.id.used_detail_current_pic, "field 'current_pic'", TextView.class);
    target.sum_pic = finder.findRequiredViewAsType(source, R.id.used_detail_sum_pic, "field 'sum_pic'", TextView.class);
    target.title = finder.findRequiredViewAsType(source, R.id.used_detail_title, "field 'title'", TextView.class);
    target.price = finder.findRequiredViewAsType(source, R.id.used_detail_price, "field 'price'", TextView.class);
    target.create_time = finder.findRequiredViewAsType(source, R.id.used_detail_create_time, "field 'create_time'", TextView.class);
    target.read_count = finder.findRequiredViewAsType(source, R.id.used_detail_read_count, "field 'read_count'", TextView.class);
    target.new_or_old = finder.findRequiredViewAsType(source, R.id.used_detail_new_or_old, "field 'new_or_old'", TextView.class);
    target.district = finder.findRequiredViewAsType(source, R.id.used_detail_district, "field 'district'", TextView.class);
    target.type = finder.findRequiredViewAsType(source, R.id.used_detail_type, "field 'type'", TextView.class);
    target.link_man = finder.findRequiredViewAsType(source, R.id.used_detail_link_man, "field 'link_man'", TextView.class);
    target.from_person = finder.findRequiredViewAsType(source, R.id.used_detail_from_person, "field 'from_person'", TextView.class);
    target.from_middle = finder.findRequiredViewAsType(source, R.id.used_detail_from_middle, "field 'from_middle'", TextView.class);
    target.mobile = finder.findRequiredViewAsType(source, R.id.used_detail_mobile, "field 'mobile'", TextView.class);
    target.description = finder.findRequiredViewAsType(source, R.id.used_detail_description, "field 'description'", TextView.class);
    view = finder.findRequiredView(source, R.id.used_detail_collection_ll, "field 'used_detail_collection_ll' and method 'widgetClick'");
    target.used_detail_collection_ll = finder.castView(view, R.id.used_detail_collection_ll, "field 'used_detail_collection_ll'", LinearLayout.class);
    collectionClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.widgetClick(clicked);
      }
    });
    target.used_detail_collection_img = finder.findRequiredViewAsType(source, R.id.used_detail_collection_img, "field 'used_detail_collection_img'", ImageView.class);
    target.used_detail_collection_tv = finder.findRequiredViewAsType(source, R.id.used_detail_collection_tv, "field 'used_detail_collection_tv'", TextView.class);
    view = finder.findRequiredView(source, R.id.used_detail_show_all, "field 'used_detail_show_all' and method 'widgetClick'");
    target.used_detail_show_all = finder.castView(view, R.id.used_detail_show_all, "field 'used_detail_show_all'", TextView.class);
    showAllClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.widgetClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.used_detail_online_service, "field 'online_service' and method 'widgetClick'");
    target.online_service = finder.castView(view, R.id.used_detail_online_service, "field 'online_service'", TextView.class);
    onlineServiceClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.widgetClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.used_detail_call_ll, "field 'call_ll' and method 'widgetClick'");
    target.call_ll = finder.castView(view, R.id.used_detail_call_ll, "field 'call_ll'", LinearLayout.class);
    callClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.widgetClick(clicked);
      }
    });
    // Bound as a plain field with no click handler; the activity attaches its own refresh
    // listener.
    target.mPullToRefreshScrollView = finder.findRequiredViewAsType(source, R.id.used_detail_scrollview, "field 'mPullToRefreshScrollView'", PullToRefreshScrollView.class);
    view = finder.findRequiredView(source, R.id.used_detail_report, "field 'used_detail_report' and method 'widgetClick'");
    target.used_detail_report = finder.castView(view, R.id.used_detail_report, "field 'used_detail_report'", TextView.class);
    reportClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.widgetClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and fails here instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field lets the activity's views be released; activity code that reads a field
    // after this sees null.
    target.used_detail_img_index_ll = null;
    target.used_detail_img_arrow = null;
    target.used_detail_image_rl = null;
    target.mViewPager = null;
    target.current_pic = null;
    target.sum_pic = null;
    target.title = null;
    target.price = null;
    target.create_time = null;
    target.read_count = null;
    target.new_or_old = null;
    target.district = null;
    target.type = null;
    target.link_man = null;
    target.from_person = null;
    target.from_middle = null;
    target.mobile = null;
    target.description = null;
    target.used_detail_collection_ll = null;
    target.used_detail_collection_img = null;
    target.used_detail_collection_tv = null;
    target.used_detail_show_all = null;
    target.online_service = null;
    target.call_ll = null;
    target.mPullToRefreshScrollView = null;
    target.used_detail_report = null;

    // Each listener is removed from its view before the reference is dropped, because the listener
    // captures the target.
    imgArrowClick.setOnClickListener(null);
    imgArrowClick = null;
    collectionClick.setOnClickListener(null);
    collectionClick = null;
    showAllClick.setOnClickListener(null);
    showAllClick = null;
    onlineServiceClick.setOnClickListener(null);
    onlineServiceClick = null;
    callClick.setOnClickListener(null);
    callClick = null;
    reportClick.setOnClickListener(null);
    reportClick = null;

    // Clearing the target last marks the binding as spent for the check above.
    this.target = null;
  }
}
