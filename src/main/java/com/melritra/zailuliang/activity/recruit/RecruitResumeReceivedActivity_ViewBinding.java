/*
 * Wires an activity's layout views into its fields and routes five clickable views to its handler
 * methods, then undoes all of it on unbind. The constructor looks up each view by resource id in
 * source through the Finder and casts it to the field's type. For clickable views it also installs
 * a debouncing click listener that calls the matching method on target. The binding keeps target
 * and the five clickable views so unbind can null the activity's fields and detach those
 * listeners; unbind works once and throws if called again.
 */
package com.melritra.zailuliang.activity.recruit;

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

public class RecruitResumeReceivedActivity_ViewBinding<T extends RecruitResumeReceivedActivity> implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  protected T target;

  /**
   * The five View fields below keep the clickable views only so that unbind can remove their
   * listeners.
   */
  private View resumeStateView;

  private View sexView;

  private View deliveryTimeView;

  private View meanUpView;

  private View invateView;

  /**
   * Every lookup is required: a missing id or a view of the wrong type makes the Finder throw, and
   * the quoted text names the field and method for that error.
   */
  public RecruitResumeReceivedActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.resumeReceivedAutoLayout = finder.findRequiredViewAsType(source, R.id.recruit_resume_received_autolayout, "field 'resumeReceivedAutoLayout'", AutoRefreshLayout.class);
    target.typeLineView = finder.findRequiredView(source, R.id.type_view_line, "field 'typeLineView'");
    View view;
    view = finder.findRequiredView(source, R.id.recruit_resume_state_tv, "field 'recruitResumeStateTv' and method 'resumeStateClick'");
    target.recruitResumeStateTv = finder.castView(view, R.id.recruit_resume_state_tv, "field 'recruitResumeStateTv'", TextView.class);
    resumeStateView = view;
    // The listener captures target, so the activity stays reachable from this view until unbind
    // detaches it; debouncing drops taps that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.resumeStateClick();
      }
    });
    view = finder.findRequiredView(source, R.id.recruit_sex_tv, "field 'recruitSexTv' and method 'sexClick'");
    target.recruitSexTv = finder.castView(view, R.id.recruit_sex_tv, "field 'recruitSexTv'", TextView.class);
    sexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sexClick();
      }
    });
    view = finder.findRequiredView(source, R.id.recruit_delivery_time_tv, "field 'recruitDeliveryTimeTv' and method 'deliveryTimeClick'");
    target.recruitDeliveryTimeTv = finder.castView(view, R.id.recruit_delivery_time_tv, "field 'recruitDeliveryTimeTv'", TextView.class);
    deliveryTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.deliveryTimeClick();
      }
    });
    // Fields without a click handler only need a lookup and cast, and are not kept for unbind.
    target.recruitResumeLoadView = finder.findRequiredViewAsType(source, R.id.recruit_resume_loadview, "field 'recruitResumeLoadView'", LoadDataView.class);
    target.recruitResumeTopLayout = finder.findRequiredViewAsType(source, R.id.recruit_resume_top_layout, "field 'recruitResumeTopLayout'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.recruit_mean_up, "field 'recruitMeanUp' and method 'meanUpToTop'");
    target.recruitMeanUp = finder.castView(view, R.id.recruit_mean_up, "field 'recruitMeanUp'", ImageView.class);
    meanUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.meanUpToTop();
      }
    });
    view = finder.findRequiredView(source, R.id.recruit_post_invate_tv, "field 'recruitInvateTv' and method 'invateToPost'");
    target.recruitInvateTv = finder.castView(view, R.id.recruit_post_invate_tv, "field 'recruitInvateTv'", TextView.class);
    invateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.invateToPost();
      }
    });
    target.selectedNumTv = finder.findRequiredViewAsType(source, R.id.recruit_post_selectednum_tv, "field 'selectedNumTv'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copying to a local and checking for null makes a second unbind fail fast with a clear
    // message instead of hitting the already-nulled views below.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.resumeReceivedAutoLayout = null;
    target.typeLineView = null;
    target.recruitResumeStateTv = null;
    target.recruitSexTv = null;
    target.recruitDeliveryTimeTv = null;
    target.recruitResumeLoadView = null;
    target.recruitResumeTopLayout = null;
    target.recruitMeanUp = null;
    target.recruitInvateTv = null;
    target.selectedNumTv = null;

    // Detaching each listener drops the view's reference to target before the view field itself is
    // released.
    resumeStateView.setOnClickListener(null);
    resumeStateView = null;
    sexView.setOnClickListener(null);
    sexView = null;
    deliveryTimeView.setOnClickListener(null);
    deliveryTimeView = null;
    meanUpView.setOnClickListener(null);
    meanUpView = null;
    invateView.setOnClickListener(null);
    invateView = null;

    // Cleared last so the null check above catches any later call.
    this.target = null;
  }
}
