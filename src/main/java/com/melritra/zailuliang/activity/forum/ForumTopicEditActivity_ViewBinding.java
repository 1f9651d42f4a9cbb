/*
 * Looks up the topic edit screen's description field, background image and background frame, and
 * stores them in the activity's fields. It routes frame clicks to the activity's onClick; unbind
 * reverses all of this.
 */
package com.melritra.zailuliang.activity.forum;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;

public class ForumTopicEditActivity_ViewBinding<T extends ForumTopicEditActivity> implements Unbinder {
  protected T target;

  private View bgIconLyView;

  public ForumTopicEditActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mTopicDescEt = finder.findRequiredViewAsType(source, R.id.topic_edit_desc_et, "field 'mTopicDescEt'", EditText.class);
    target.mTopicBgiconIv = finder.findRequiredViewAsType(source, R.id.topic_edit_bgicon_iv, "field 'mTopicBgiconIv'", ImageView.class);
    // Required lookups fail when a view is missing from the layout, and the message names the
    // field.
    bgIconLyView = finder.findRequiredView(source, R.id.topic_edit_bgicon_ly, "field 'mTopicBgLy' and method 'onClick'");
    target.mTopicBgLy = bgIconLyView;
    // The debouncing listener drops rapid repeat clicks, so one tap opens one menu.
    bgIconLyView.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTopicDescEt = null;
    target.mTopicBgiconIv = null;
    target.mTopicBgLy = null;

    bgIconLyView.setOnClickListener(null);
    bgIconLyView = null;

    this.target = null;
  }
}
