/*
 * Connects ForumApplyHostActivity's view fields to its layout and sends taps on the choose-type
 * view to widgetClick; unbind reverses both and may run only once.
 */
package com.melritra.zailuliang.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;

public class ForumApplyHostActivity_ViewBinding<T extends ForumApplyHostActivity> implements Unbinder {
  protected T target;

  /**
   * Kept apart from the target's fields so unbind can still detach the click listener after those
   * fields are nulled.
   */
  private View chooseTypeClickView;

  /**
   * Every lookup is required: findRequiredView throws if the id is missing from the source, and
   * castView throws if the view is not of the expected type.
   */
  public ForumApplyHostActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.topBgImageView = finder.findRequiredViewAsType(source, R.id.forum_apply_host_topbg, "field 'topBgImageView'", ImageView.class);
    target.nameEdt = finder.findRequiredViewAsType(source, R.id.forum_apply_host_name, "field 'nameEdt'", EditText.class);
    target.tellphoneEdt = finder.findRequiredViewAsType(source, R.id.forum_apply_host_tel, "field 'tellphoneEdt'", EditText.class);
    target.typeTv = finder.findRequiredViewAsType(source, R.id.forum_apply_host_type, "field 'typeTv'", TextView.class);
    target.msgEdt = finder.findRequiredViewAsType(source, R.id.forum_apply_host_msg, "field 'msgEdt'", EditText.class);
    // A single lookup both fills chooseTypeTv and supplies the view that gets the click listener.
    view = finder.findRequiredView(source, R.id.forum_apply_host_choose_type, "field 'chooseTypeTv' and method 'widgetClick'");
    target.chooseTypeTv = finder.castView(view, R.id.forum_apply_host_choose_type, "field 'chooseTypeTv'", TextView.class);
    chooseTypeClickView = view;
    // The debouncing listener filters out rapid repeated taps before calling widgetClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    target.failResultLayout = finder.findRequiredViewAsType(source, R.id.fail_result_layout, "field 'failResultLayout'", LinearLayout.class);
    target.failInfoTv = finder.findRequiredViewAsType(source, R.id.forum_fail_info, "field 'failInfoTv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topBgImageView = null;
    target.nameEdt = null;
    target.tellphoneEdt = null;
    target.typeTv = null;
    target.msgEdt = null;
    target.chooseTypeTv = null;
    target.failResultLayout = null;
    target.failInfoTv = null;

    // Removing the listener drops the anonymous listener's captured reference to the activity.
    chooseTypeClickView.setOnClickListener(null);
    chooseTypeClickView = null;

    this.target = null;
  }
}
