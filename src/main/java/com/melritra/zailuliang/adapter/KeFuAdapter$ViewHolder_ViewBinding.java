/*
 * Fills the KeFuAdapter holder's view fields from the source view and clears them again on unbind.
 * Each field is found by id and cast to its declared type through ButterKnife's Finder, which
 * fails when a required view is missing. The stored target reference also records whether the
 * binding is still active.
 */
package com.melritra.zailuliang.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.CircleImageView;

public class KeFuAdapter$ViewHolder_ViewBinding<T extends KeFuAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public KeFuAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mIvCircle = finder.findRequiredViewAsType(source, R.id.iv_circle, "field 'mIvCircle'", CircleImageView.class);
    target.mPhoneTv = finder.findRequiredViewAsType(source, R.id.phone_tv, "field 'mPhoneTv'", ImageView.class);
    target.mNameTv = finder.findRequiredViewAsType(source, R.id.name_tv, "field 'mNameTv'", TextView.class);
    target.mDeclareTv = finder.findRequiredViewAsType(source, R.id.declare_tv, "field 'mDeclareTv'", TextView.class);
    target.mChatTv = finder.findRequiredViewAsType(source, R.id.chat_tv, "field 'mChatTv'", ImageView.class);
    target.mTopicParentLayout = finder.findRequiredViewAsType(source, R.id.topic_parent_layout, "field 'mTopicParentLayout'", LinearLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws, so unbind may run only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvCircle = null;
    target.mPhoneTv = null;
    target.mNameTv = null;
    target.mDeclareTv = null;
    target.mChatTv = null;
    target.mTopicParentLayout = null;

    // Dropping the reference marks this binding as released.
    this.target = null;
  }
}
