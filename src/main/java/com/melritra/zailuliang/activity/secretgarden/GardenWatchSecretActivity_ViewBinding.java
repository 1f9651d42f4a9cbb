/*
 * Wires a GardenWatchSecretActivity to its layout. The constructor looks up each required view in
 * the source through the Finder and stores it in the activity's fields. It also attaches a click
 * listener to nine of these views, and every listener forwards to the activity's single onClick
 * method. The nine clickable views are kept in private fields so that unbind can detach their
 * listeners later. unbind may run only once after construction: it nulls the activity's view
 * fields, removes the listeners and drops the target, and a second call fails.
 */
package com.melritra.zailuliang.activity.secretgarden;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.LoadDataView;

public class GardenWatchSecretActivity_ViewBinding<T extends GardenWatchSecretActivity> implements Unbinder {
  /**
   * The bound activity. It is set in the constructor and cleared by unbind, where a null value
   * marks the bindings as already released.
   */
  protected T target;

  /**
   * This field and the eight like it below each hold a view that got a click listener. unbind
   * nulls the activity's own fields first, so it needs these references to reach the views again
   * and remove their listeners.
   */
  private View view2131302752;

  private View view2131302750;

  private View view2131302756;

  private View view2131302753;

  private View view2131302751;

  private View view2131302757;

  private View view2131296845;

  private View view2131296848;

  private View view2131303548;

  /**
   * target is final so that each anonymous listener can capture it and call onClick. source is the
   * object the Finder searches for each id.
   */
  public GardenWatchSecretActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Scratch variable reused for each clickable view: the view is fetched untyped, cast into the
    // activity's field, remembered here, and then given its listener.
    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not an ImageView. The
    // message names the quoted field, so a layout mismatch shows up at bind time instead of as a
    // null later.
    target.mLooksecretRootIv = finder.findRequiredViewAsType(source, R.id.looksecret_root_iv, "field 'mLooksecretRootIv'", ImageView.class);
    // The description names both the field and the onClick method, so a failure message points to
    // both uses of this view.
    view = finder.findRequiredView(source, R.id.titlebar_left_icon, "field 'mTitlebarLeftIcon' and method 'onClick'");
    target.mTitlebarLeftIcon = finder.castView(view, R.id.titlebar_left_icon, "field 'mTitlebarLeftIcon'", ImageView.class);
    view2131302752 = view;
    // onClick gets the clicked view as p0 and has to tell the nine sources apart itself. The
    // debouncing listener drops a click that arrives before an earlier click from any such
    // listener has finished its dispatch cycle.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTitlebarCenterTxt = finder.findRequiredViewAsType(source, R.id.titlebar_center_txt, "field 'mTitlebarCenterTxt'", TextView.class);
    view = finder.findRequiredView(source, R.id.titlebar_complete_tv, "field 'mTitlebarCompleteTv' and method 'onClick'");
    target.mTitlebarCompleteTv = finder.castView(view, R.id.titlebar_complete_tv, "field 'mTitlebarCompleteTv'", TextView.class);
    view2131302750 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.titlebar_report_tv, "field 'mTitlebarReportTv' and method 'onClick'");
    target.mTitlebarReportTv = finder.castView(view, R.id.titlebar_report_tv, "field 'mTitlebarReportTv'", TextView.class);
    view2131302756 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.titlebar_left_icon1, "field 'mTitlebarLeftIcon1' and method 'onClick'");
    target.mTitlebarLeftIcon1 = finder.castView(view, R.id.titlebar_left_icon1, "field 'mTitlebarLeftIcon1'", ImageView.class);
    view2131302753 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.titlebar_complete_tv1, "field 'mTitlebarCompleteTv1' and method 'onClick'");
    target.mTitlebarCompleteTv1 = finder.castView(view, R.id.titlebar_complete_tv1, "field 'mTitlebarCompleteTv1'", TextView.class);
    view2131302751 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.titlebar_report_tv1, "field 'mTitlebarReportTv1' and method 'onClick'");
    target.mTitlebarReportTv1 = finder.castView(view, R.id.titlebar_report_tv1, "field 'mTitlebarReportTv1'", TextView.class);
    view2131302757 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a handler, like this RecyclerView, are looked up and cast in one call. They
    // need no field in this class, because unbind only has to null them on the activity.
    target.mRecycler = finder.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    view = finder.findRequiredView(source, R.id.card_left_btn, "field 'mCardLeftBtn' and method 'onClick'");
    target.mCardLeftBtn = finder.castView(view, R.id.card_left_btn, "field 'mCardLeftBtn'", ImageView.class);
    view2131296845 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.card_right_btn, "field 'mCardRightBtn' and method 'onClick'");
    target.mCardRightBtn = finder.castView(view, R.id.card_right_btn, "field 'mCardRightBtn'", ImageView.class);
    view2131296848 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mCardBottom1Layout = finder.findRequiredViewAsType(source, R.id.card_bottom1_layout, "field 'mCardBottom1Layout'", RelativeLayout.class);
    target.mCardBottom2Layout = finder.findRequiredViewAsType(source, R.id.card_bottom2_layout, "field 'mCardBottom2Layout'", RelativeLayout.class);
    // Two distinct LoadDataView fields are bound, from load_data_view here and from
    // card_load_data_view below.
    target.mLoadDataView = finder.findRequiredViewAsType(source, R.id.load_data_view, "field 'mLoadDataView'", LoadDataView.class);
    target.mLoadDataCv = finder.findRequiredViewAsType(source, R.id.load_data_cv, "field 'mLoadDataCv'", CardView.class);
    target.mCardLoadDataView = finder.findRequiredViewAsType(source, R.id.card_load_data_view, "field 'mCardLoadDataView'", LoadDataView.class);
    target.cardNoDataLayout = finder.findRequiredViewAsType(source, R.id.card_nodata_layout, "field 'cardNoDataLayout'", RelativeLayout.class);
    target.cardNoDataHintTv = finder.findRequiredViewAsType(source, R.id.nodata_hint_tv, "field 'cardNoDataHintTv'", TextView.class);
    view = finder.findRequiredView(source, R.id.write_secret_tv, "field 'cardWriteSecretTv' and method 'onClick'");
    target.cardWriteSecretTv = finder.castView(view, R.id.write_secret_tv, "field 'cardWriteSecretTv'", TextView.class);
    view2131303548 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These two views are bound as plain View with no cast. Any view type works for these ids;
    // only their presence is required.
    target.titleBarStatus = finder.findRequiredView(source, R.id.looksecret_titlebar_status, "field 'titleBarStatus'");
    target.titleBarStatus1 = finder.findRequiredView(source, R.id.looksecret_titlebar_status1, "field 'titleBarStatus1'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws instead of quietly doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every bound field keeps the activity from holding its views after unbinding. If the
    // activity later dereferences one of these fields, it gets a NullPointerException.
    target.mLooksecretRootIv = null;
    target.mTitlebarLeftIcon = null;
    target.mTitlebarCenterTxt = null;
    target.mTitlebarCompleteTv = null;
    target.mTitlebarReportTv = null;
    target.mTitlebarLeftIcon1 = null;
    target.mTitlebarCompleteTv1 = null;
    target.mTitlebarReportTv1 = null;
    target.mRecycler = null;
    target.mCardLeftBtn = null;
    target.mCardRightBtn = null;
    target.mCardBottom1Layout = null;
    target.mCardBottom2Layout = null;
    target.mLoadDataView = null;
    target.mLoadDataCv = null;
    target.mCardLoadDataView = null;
    target.cardNoDataLayout = null;
    target.cardNoDataHintTv = null;
    target.cardWriteSecretTv = null;
    target.titleBarStatus = null;
    target.titleBarStatus1 = null;

    // Each anonymous listener captures target, so leaving the listeners attached would keep the
    // activity reachable from these views.
    view2131302752.setOnClickListener(null);
    view2131302752 = null;
    view2131302750.setOnClickListener(null);
    view2131302750 = null;
    view2131302756.setOnClickListener(null);
    view2131302756 = null;
    view2131302753.setOnClickListener(null);
    view2131302753 = null;
    view2131302751.setOnClickListener(null);
    view2131302751 = null;
    view2131302757.setOnClickListener(null);
    view2131302757 = null;
    view2131296845.setOnClickListener(null);
    view2131296845 = null;
    view2131296848.setOnClickListener(null);
    view2131296848 = null;
    view2131303548.setOnClickListener(null);
    view2131303548 = null;

    // Cleared last, so a repeated unbind hits the guard above.
    this.target = null;
  }
}
