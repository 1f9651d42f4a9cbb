/*
 * Connects the house detail screen's layout views to fields of a HouseDetailActivity and routes
 * taps on four of them to the activity's onClick. The constructor looks up each view by resource
 * id in a source through a Finder, checks its type, and writes it into the target's fields. It
 * also keeps its own references to the four clickable views so their listeners can be detached
 * later. unbind reverses all of this and can run only once per binding, after the constructor has
 * finished.
 */
package com.melritra.zailuliang.activity.house;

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
import com.melritra.zailuliang.view.IGridView;
import com.melritra.zailuliang.view.LoadDataView;

/**
 * Generic in T so one binder can fill the fields of HouseDetailActivity or of any subclass, since
 * the fields are written through the target reference.
 */
public class HouseDetailActivity_ViewBinding<T extends HouseDetailActivity> implements Unbinder {
  /**
   * Holds the bound activity until unbind; null afterwards, which is how a second unbind call is
   * detected.
   */
  protected T target;

  /**
   * These four views are kept only so unbind can remove the click listeners installed on them; the
   * target's own fields are cleared separately.
   */
  private View imgArrowView;
  private View onlineServiceView;
  private View callLlView;
  private View reportView;

  /**
   * Each findRequired lookup throws if the id is absent from source, so a layout missing any of
   * these views fails here, and the description string names the field in that error. Fields
   * assigned before a failing lookup stay set on the target.
   */
  public HouseDetailActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;
    // findRequiredViewAsType does the lookup and the type cast in one call, for views that only
    // need a field and no listener.
    target.house_detail_img_index_ll = finder.findRequiredViewAsType(source, R.id.house_detail_img_index_ll, "field 'house_detail_img_index_ll'", LinearLayout.class);
    // Clickable views are fetched untyped first, so the same View object can be both cast into the
    // field and kept here for listener removal.
    View imgArrowView = finder.findRequiredView(source, R.id.house_detail_img_arrow, "field 'house_detail_img_arrow' and method 'onClick'");
    // castView fails if the view found under this id is not an ImageView, rather than leaving a
    // wrongly typed field.
    target.house_detail_img_arrow = finder.castView(imgArrowView, R.id.house_detail_img_arrow, "field 'house_detail_img_arrow'", ImageView.class);
    this.imgArrowView = imgArrowView;
    // DebouncingOnClickListener suppresses rapid repeat taps and forwards the others to doClick,
    // so a double tap does not trigger the action twice.
    imgArrowView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // All four listeners call the same target.onClick, so the activity must tell the views
        // apart, for example by view id.
        target.onClick(view);
      }
    });
    target.house_detail_image_rl = finder.findRequiredViewAsType(source, R.id.house_detail_image_rl, "field 'house_detail_image_rl'", RelativeLayout.class);
    target.mViewPager = finder.findRequiredViewAsType(source, R.id.house_detail_viewpager, "field 'mViewPager'", ViewPager.class);
    target.current_pic = finder.findRequiredViewAsType(source, R.id.house_detail_current_pic, "field 'current_pic'", TextView.class);
    target.sum_pic = finder.findRequiredViewAsType(source, R.id.house_detail_sum_pic, "field 'sum_pic'", TextView.class);
    target.title = finder.findRequiredViewAsType(source, R.id.house_detail_title, "field 'title'", TextView.class);
    target.rent = finder.findRequiredViewAsType(source, R.id.house_detail_rent, "field 'rent'", TextView.class);
    target.rental_mode = finder.findRequiredViewAsType(source, R.id.house_detail_rental_mode, "field 'rental_mode'", TextView.class);
    target.create_time = finder.findRequiredViewAsType(source, R.id.house_detail_create_time, "field 'create_time'", TextView.class);
    target.read_count = finder.findRequiredViewAsType(source, R.id.house_detail_read_count, "field 'read_count'", TextView.class);
    target.room_type = finder.findRequiredViewAsType(source, R.id.house_detail_room_type, "field 'room_type'", TextView.class);
    target.renovation_type = finder.findRequiredViewAsType(source, R.id.house_detail_renovation_type, "field 'renovation_type'", TextView.class);
    target.floor = finder.findRequiredViewAsType(source, R.id.house_detail_floor, "field 'floor'", TextView.class);
    target.house_detail_floor_ly = finder.findRequiredViewAsType(source, R.id.house_detail_floor_ly, "field 'house_detail_floor_ly'", LinearLayout.class);
    target.housing_area = finder.findRequiredViewAsType(source, R.id.house_detail_housing_area, "field 'housing_area'", TextView.class);
    target.housing_area_ly = finder.findRequiredViewAsType(source, R.id.house_detail_housing_area_ly, "field 'housing_area_ly'", LinearLayout.class);
    target.orientation = finder.findRequiredViewAsType(source, R.id.house_detail_orientation, "field 'orientation'", TextView.class);
    target.house_detail_orientation_ly = finder.findRequiredViewAsType(source, R.id.house_detail_orientation_ly, "field 'house_detail_orientation_ly'", LinearLayout.class);
    target.housing_type = finder.findRequiredViewAsType(source, R.id.house_detail_housing_type, "field 'housing_type'", TextView.class);
    target.house_detail_housing_type_ly = finder.findRequiredViewAsType(source, R.id.house_detail_housing_type_ly, "field 'house_detail_housing_type_ly'", LinearLayout.class);
    target.village = finder.findRequiredViewAsType(source, R.id.house_detail_village, "field 'village'", TextView.class);
    target.address = finder.findRequiredViewAsType(source, R.id.house_detail_address, "field 'address'", TextView.class);
    target.link_man = finder.findRequiredViewAsType(source, R.id.house_detail_link_man, "field 'link_man'", TextView.class);
    target.from_person = finder.findRequiredViewAsType(source, R.id.house_detail_from_person, "field 'from_person'", TextView.class);
    target.from_middle = finder.findRequiredViewAsType(source, R.id.house_detail_from_middle, "field 'from_middle'", TextView.class);
    target.mobile = finder.findRequiredViewAsType(source, R.id.house_detail_mobile, "field 'mobile'", TextView.class);
    target.description = finder.findRequiredViewAsType(source, R.id.house_detail_description, "field 'description'", TextView.class);
    target.house_detail_feature_gridview = finder.findRequiredViewAsType(source, R.id.house_detail_feature_gridview, "field 'house_detail_feature_gridview'", IGridView.class);
    // Same lookup, cast, store and listener steps as the arrow image, here for a TextView.
    View onlineServiceView = finder.findRequiredView(source, R.id.house_detail_online_service, "field 'online_service' and method 'onClick'");
    target.online_service = finder.castView(onlineServiceView, R.id.house_detail_online_service, "field 'online_service'", TextView.class);
    this.onlineServiceView = onlineServiceView;
    onlineServiceView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // The call area is a LinearLayout, so taps anywhere inside it reach onClick unless a child
    // view consumes them.
    View callLlView = finder.findRequiredView(source, R.id.house_detail_call_ll, "field 'call_ll' and method 'onClick'");
    target.call_ll = finder.castView(callLlView, R.id.house_detail_call_ll, "field 'call_ll'", LinearLayout.class);
    this.callLlView = callLlView;
    callLlView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // The pull-to-refresh scroll view and the load view are bound as plain fields with no listener
    // attached here.
    target.mPullToRefreshScrollView = finder.findRequiredViewAsType(source, R.id.house_detail_scrollview, "field 'mPullToRefreshScrollView'", PullToRefreshScrollView.class);
    target.mLoadView = finder.findRequiredViewAsType(source, R.id.loadview, "field 'mLoadView'", LoadDataView.class);
    // Last of the four clickable views; its listener follows the same debounce-then-forward
    // pattern.
    View reportView = finder.findRequiredView(source, R.id.house_detail_report, "field 'house_detail_report' and method 'onClick'");
    target.house_detail_report = finder.castView(reportView, R.id.house_detail_report, "field 'house_detail_report'", TextView.class);
    this.reportView = reportView;
    reportView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // This view comes from a shared title bar id rather than a house_detail id, so the layout must
    // include that title bar.
    target.mTitleBarLayout = finder.findRequiredViewAsType(source, R.id.public_title_bar_layout, "field 'mTitleBarLayout'", RelativeLayout.class);
  }

  /**
   * Meant to run once when the activity's views are no longer in use; after it returns this binder
   * holds no references.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws instead of silently repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field lets the views be collected and makes any later field access on the
    // activity fail fast with a NullPointerException.
    target.house_detail_img_index_ll = null;
    target.house_detail_img_arrow = null;
    target.house_detail_image_rl = null;
    target.mViewPager = null;
    target.current_pic = null;
    target.sum_pic = null;
    target.title = null;
    target.rent = null;
    target.rental_mode = null;
    target.create_time = null;
    target.read_count = null;
    target.room_type = null;
    target.renovation_type = null;
    target.floor = null;
    target.house_detail_floor_ly = null;
    target.housing_area = null;
    target.housing_area_ly = null;
    target.orientation = null;
    target.house_detail_orientation_ly = null;
    target.housing_type = null;
    target.house_detail_housing_type_ly = null;
    target.village = null;
    target.address = null;
    target.link_man = null;
    target.from_person = null;
    target.from_middle = null;
    target.mobile = null;
    target.description = null;
    target.house_detail_feature_gridview = null;
    target.online_service = null;
    target.call_ll = null;
    target.mPullToRefreshScrollView = null;
    target.mLoadView = null;
    target.house_detail_report = null;
    target.mTitleBarLayout = null;

    // Removing listeners drops the anonymous classes, which capture target, so the views no longer
    // keep the activity reachable.
    imgArrowView.setOnClickListener(null);
    imgArrowView = null;
    onlineServiceView.setOnClickListener(null);
    onlineServiceView = null;
    callLlView.setOnClickListener(null);
    callLlView = null;
    reportView.setOnClickListener(null);
    reportView = null;

    // Cleared last so that the guard above only trips after a complete unbind.
    this.target = null;
  }
}
