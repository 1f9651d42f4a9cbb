/*
 * Fills the view fields of a YellowPageDetailActivity from a view source through ButterKnife's
 * Finder and routes clicks on nine views to target.widgetClick. The constructor does all lookups
 * and listener setup at once, and unbind reverses it by nulling the activity's fields, detaching
 * listeners and dropping the target. Eight views with listeners are also kept in this object's own
 * fields so unbind can reach them without the activity. unbind may run only once, after
 * construction.
 */
package com.melritra.zailuliang.activity.yellowpage;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.ArcHeaderView;
import com.melritra.zailuliang.view.MyRecyclerView;
import com.melritra.zailuliang.view.roundimage.RoundedImageView;

public class YellowPageDetailActivity_ViewBinding<T extends YellowPageDetailActivity> implements Unbinder {
  /**
   * A null target marks a binding that has already been cleared.
   */
  protected T target;

  /**
   * This field and the seven below hold the views that got click listeners, so unbind can detach
   * each listener.
   */
  private View view2131300786;

  private View view2131299342;

  private View view2131296815;

  private View view2131297268;

  private View view2131303050;

  private View view2131297395;

  private View view2131299008;

  private View view2131297048;

  /**
   * Every lookup is a required one, so a layout that lacks any of these ids makes the binding fail
   * instead of leaving a field null.
   */
  public YellowPageDetailActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.iconBgLayout = finder.findRequiredViewAsType(source, R.id.icon_bg_flayout, "field 'iconBgLayout'", FrameLayout.class);
    target.headIv = finder.findRequiredViewAsType(source, R.id.head_img, "field 'headIv'", RoundedImageView.class);
    target.telephoneTv = finder.findRequiredViewAsType(source, R.id.telephone_tv, "field 'telephoneTv'", TextView.class);
    // The view is looked up once and then both cast into the typed field and given the listener,
    // so the field and the listener share one view object.
    view2131300786 = finder.findRequiredView(source, R.id.recovery_tv, "field 'recoveryTv' and method 'widgetClick'");
    target.recoveryTv = finder.castView(view2131300786, R.id.recovery_tv, "field 'recoveryTv'", TextView.class);
    // DebouncingOnClickListener ignores a click that comes before the previous one has been
    // handled; each listener here passes the clicked view to widgetClick, which must tell the
    // sources apart, for example by id.
    view2131300786.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    target.locationTv = finder.findRequiredViewAsType(source, R.id.location_tv, "field 'locationTv'", TextView.class);
    target.locationInfoTv = finder.findRequiredViewAsType(source, R.id.location_info_tv, "field 'locationInfoTv'", TextView.class);
    target.describeWebView = finder.findRequiredViewAsType(source, R.id.describe_collapstv, "field 'describeWebView'", WebView.class);
    view2131299342 = finder.findRequiredView(source, R.id.location_layout, "field 'locationLayout' and method 'widgetClick'");
    target.locationLayout = finder.castView(view2131299342, R.id.location_layout, "field 'locationLayout'", RelativeLayout.class);
    view2131299342.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    // callPhoneIv is assigned without a cast, so the activity field takes a plain View; the same
    // object is then stored for unbind.
    target.callPhoneIv = finder.findRequiredView(source, R.id.call_phone_ll, "field 'callPhoneIv' and method 'widgetClick'");
    view2131296815 = target.callPhoneIv;
    view2131296815.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    // daohangIv follows the same uncast pattern as callPhoneIv.
    target.daohangIv = finder.findRequiredView(source, R.id.daohang_ll, "field 'daohangIv' and method 'widgetClick'");
    view2131297268 = target.daohangIv;
    view2131297268.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    target.describeTitleTv = finder.findRequiredViewAsType(source, R.id.describe_title_tv, "field 'describeTitleTv'", TextView.class);
    target.collectNumTv = finder.findRequiredViewAsType(source, R.id.collect_num_tv, "field 'collectNumTv'", TextView.class);
    target.browseNumTv = finder.findRequiredViewAsType(source, R.id.browse_num_tv, "field 'browseNumTv'", TextView.class);
    target.nameTv = finder.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.describeLayout = finder.findRequiredViewAsType(source, R.id.describe_layout, "field 'describeLayout'", LinearLayout.class);
    target.newDiscussRecyclerView = finder.findRequiredViewAsType(source, R.id.new_discuss_lv, "field 'newDiscussRecyclerView'", MyRecyclerView.class);
    view2131303050 = finder.findRequiredView(source, R.id.tv_more_discuss, "field 'moreDiscussTv' and method 'widgetClick'");
    target.moreDiscussTv = finder.castView(view2131303050, R.id.tv_more_discuss, "field 'moreDiscussTv'", TextView.class);
    view2131303050.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    view2131297395 = finder.findRequiredView(source, R.id.discuss_tv, "field 'discussTv' and method 'widgetClick'");
    target.discussTv = finder.castView(view2131297395, R.id.discuss_tv, "field 'discussTv'", TextView.class);
    view2131297395.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    // noDescription and line are bound as plain Views with no click handling.
    target.noDescription = finder.findRequiredView(source, R.id.no_description, "field 'noDescription'");
    target.parentScrollView = finder.findRequiredViewAsType(source, R.id.yp_parent_sv, "field 'parentScrollView'", ScrollView.class);
    target.line = finder.findRequiredView(source, R.id.line, "field 'line'");
    target.mArcHeaderView = finder.findRequiredViewAsType(source, R.id.archeader, "field 'mArcHeaderView'", ArcHeaderView.class);
    target.contentParentLayout = finder.findRequiredViewAsType(source, R.id.yellow_content_lay, "field 'contentParentLayout'", RelativeLayout.class);
    target.mVideoContainer = finder.findRequiredViewAsType(source, R.id.videoContainer, "field 'mVideoContainer'", FrameLayout.class);
    target.rl_recruit = finder.findRequiredViewAsType(source, R.id.rl_recruit, "field 'rl_recruit'", RelativeLayout.class);
    target.recyclerview_recruit = finder.findRequiredViewAsType(source, R.id.recyclerview_recruit, "field 'recyclerview_recruit'", RecyclerView.class);
    target.rl_shops = finder.findRequiredViewAsType(source, R.id.rl_shops, "field 'rl_shops'", RelativeLayout.class);
    target.recyclerview_outshop = finder.findRequiredViewAsType(source, R.id.recyclerview_outshop, "field 'recyclerview_outshop'", RecyclerView.class);
    target.recyclerview_eshop = finder.findRequiredViewAsType(source, R.id.recyclerview_eshop, "field 'recyclerview_eshop'", RecyclerView.class);
    view2131299008 = finder.findRequiredView(source, R.id.iv_jump, "field 'iv_jump' and method 'widgetClick'");
    target.iv_jump = finder.castView(view2131299008, R.id.iv_jump, "field 'iv_jump'", ImageView.class);
    view2131299008.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    // comment_ll only gets a click listener and fills no activity field, so unbind only detaches
    // its listener.
    view2131297048 = finder.findRequiredView(source, R.id.comment_ll, "method 'widgetClick'");
    view2131297048.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call fails here, because the first call sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field drops the activity's references to the bound views.
    target.iconBgLayout = null;
    target.headIv = null;
    target.telephoneTv = null;
    target.recoveryTv = null;
    target.locationTv = null;
    target.locationInfoTv = null;
    target.describeWebView = null;
    target.locationLayout = null;
    target.callPhoneIv = null;
    target.daohangIv = null;
    target.describeTitleTv = null;
    target.collectNumTv = null;
    target.browseNumTv = null;
    target.nameTv = null;
    target.describeLayout = null;
    target.newDiscussRecyclerView = null;
    target.moreDiscussTv = null;
    target.discussTv = null;
    target.noDescription = null;
    target.parentScrollView = null;
    target.line = null;
    target.mArcHeaderView = null;
    target.contentParentLayout = null;
    target.mVideoContainer = null;
    target.rl_recruit = null;
    target.recyclerview_recruit = null;
    target.rl_shops = null;
    target.recyclerview_outshop = null;
    target.recyclerview_eshop = null;
    target.iv_jump = null;

    // Each listener holds a reference to target, so removing it breaks the link from the view back
    // to the activity.
    view2131300786.setOnClickListener(null);
    view2131300786 = null;
    view2131299342.setOnClickListener(null);
    view2131299342 = null;
    view2131296815.setOnClickListener(null);
    view2131296815 = null;
    view2131297268.setOnClickListener(null);
    view2131297268 = null;
    view2131303050.setOnClickListener(null);
    view2131303050 = null;
    view2131297395.setOnClickListener(null);
    view2131297395 = null;
    view2131299008.setOnClickListener(null);
    view2131299008 = null;
    view2131297048.setOnClickListener(null);
    view2131297048 = null;

    // Cleared last, so the null check at the top catches any later call.
    this.target = null;
  }
}
