/*
 * Fills a ForumPublishVoteActivity's view fields from views found by id in the source, and sends
 * clicks on the valid-time row and the service-info text to target.widgetClick. The constructor
 * does every lookup and attaches both listeners. unbind undoes this one time: it clears the
 * target's fields and detaches both listeners, and a second call throws IllegalStateException. The
 * two view references are kept only so unbind can reach those listeners.
 */
package com.melritra.zailuliang.activity.forum;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import ch.ielse.view.SwitchView;

import com.melritra.zailuliang.R;

public class ForumPublishVoteActivity_ViewBinding<T extends ForumPublishVoteActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove this view's click listener; the matching target field is nulled
   * separately.
   */
  private View validTimeLyViewRef;
  private View serveInfoTvViewRef;

  public ForumPublishVoteActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Each required lookup fails if the id is absent or the view is of another type, and the
    // quoted field name goes into that failure message.
    target.et_title = finder.findRequiredViewAsType(source, R.id.forum_publish_vote_title, "field 'et_title'", EditText.class);
    target.et_content = finder.findRequiredViewAsType(source, R.id.forum_publish_vote_content, "field 'et_content'", EditText.class);
    target.choicsListView = finder.findRequiredViewAsType(source, R.id.forum_publish_vote_choices, "field 'choicsListView'", ListView.class);
    target.mValidTime = finder.findRequiredViewAsType(source, R.id.forum_publish_vote_validtime, "field 'mValidTime'", TextView.class);
    View view;
    // This view needs both a typed field and a click handler, so it is found once as a plain View,
    // cast for the field, then reused for the listener.
    view = finder.findRequiredView(source, R.id.forum_publish_vote_validtime_ly, "field 'mValidTimeLy' and method 'widgetClick'");
    target.mValidTimeLy = finder.castView(view, R.id.forum_publish_vote_validtime_ly, "field 'mValidTimeLy'", RelativeLayout.class);
    validTimeLyViewRef = view;
    // The debouncing listener ignores a click that comes before the previous one has settled, so a
    // quick double tap reaches widgetClick only once; the passed View lets widgetClick tell which
    // bound view was hit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.widgetClick(v);
      }
    });
    target.muilteCheckBox = finder.findRequiredViewAsType(source, R.id.forum_publish_vote_ismuilte, "field 'muilteCheckBox'", SwitchView.class);
    target.choiceTypeGP = finder.findRequiredViewAsType(source, R.id.forum_publish_vote_type, "field 'choiceTypeGP'", RadioGroup.class);
    target.mServiceCheckBox = finder.findRequiredViewAsType(source, R.id.check_iv, "field 'mServiceCheckBox'", CheckBox.class);
    // Uses the same find, cast, then listen steps as the valid-time row, and shares widgetClick.
    view = finder.findRequiredView(source, R.id.serve_info_tv, "field 'mServeInfoTv' and method 'widgetClick'");
    target.mServeInfoTv = finder.castView(view, R.id.serve_info_tv, "field 'mServeInfoTv'", TextView.class);
    serveInfoTvViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.widgetClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target marks bindings as released, so a repeated unbind fails fast instead of
    // touching views that were already dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.et_title = null;
    target.et_content = null;
    target.choicsListView = null;
    target.mValidTime = null;
    target.mValidTimeLy = null;
    target.muilteCheckBox = null;
    target.choiceTypeGP = null;
    target.mServiceCheckBox = null;
    target.mServeInfoTv = null;

    // Detaching the listeners keeps the views from holding anonymous listeners that capture the
    // target after unbind.
    validTimeLyViewRef.setOnClickListener(null);
    validTimeLyViewRef = null;
    serveInfoTvViewRef.setOnClickListener(null);
    serveInfoTvViewRef = null;
    this.target = null;
  }
}
