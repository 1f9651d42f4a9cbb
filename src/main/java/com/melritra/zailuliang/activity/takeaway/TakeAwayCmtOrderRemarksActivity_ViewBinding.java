/*
 * Looks up the remarks activity's five views by id, stores them in its fields and routes submit
 * button clicks to submitBtnClick; unbind reverses all of it. The constructor must run before the
 * activity touches any bound field, and unbind may be called once only.
 */
package com.melritra.zailuliang.activity.takeaway;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.FlowLayout;
import com.melritra.zailuliang.view.IGridView;

public class TakeAwayCmtOrderRemarksActivity_ViewBinding<T extends TakeAwayCmtOrderRemarksActivity> implements Unbinder {
  protected T target;

  private View submitRemarksBtnView;

  public TakeAwayCmtOrderRemarksActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.takeawayRemarksEdit = finder.findRequiredViewAsType(source, R.id.takeaway_remarks_edit, "field 'takeawayRemarksEdit'", EditText.class);
    target.takeawayRemarksNumTv = finder.findRequiredViewAsType(source, R.id.takeaway_remarks_num_tv, "field 'takeawayRemarksNumTv'", TextView.class);
    // The submit button view is found once and used both for the field and for the click listener,
    // then kept so unbind can detach the listener.
    view = finder.findRequiredView(source, R.id.submit_remarks_btn, "field 'submitRemarksBtn' and method 'submitBtnClick'");
    target.submitRemarksBtn = finder.castView(view, R.id.submit_remarks_btn, "field 'submitRemarksBtn'", Button.class);
    submitRemarksBtnView = view;
    // DebouncingOnClickListener helps keep a fast double tap from calling submitBtnClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitBtnClick();
      }
    });
    target.takeawayCommentLabelGv = finder.findRequiredViewAsType(source, R.id.takeaway_comment_label_gv, "field 'takeawayCommentLabelGv'", IGridView.class);
    target.takeawayCommentLabelFl = finder.findRequiredViewAsType(source, R.id.takeaway_comment_label_fl, "field 'takeawayCommentLabelFl'", FlowLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.takeawayRemarksEdit = null;
    target.takeawayRemarksNumTv = null;
    target.submitRemarksBtn = null;
    target.takeawayCommentLabelGv = null;
    target.takeawayCommentLabelFl = null;

    // Clearing the listener drops its reference to the activity, which the anonymous listener
    // captured as target.
    submitRemarksBtnView.setOnClickListener(null);
    submitRemarksBtnView = null;

    this.target = null;
  }
}
