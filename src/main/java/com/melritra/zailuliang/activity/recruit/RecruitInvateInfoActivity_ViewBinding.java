/*
 * Binds the invitation screen's text box and send button onto RecruitInvateInfoActivity, and sends
 * clicks on that button to its submit method. The send view is kept in a private field so unbind
 * can remove its listener. unbind clears both fields and the target, and throws if it is called a
 * second time.
 */
package com.melritra.zailuliang.activity.recruit;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;

public class RecruitInvateInfoActivity_ViewBinding<T extends RecruitInvateInfoActivity> implements Unbinder {
  protected T target;

  private View view2131301074;

  public RecruitInvateInfoActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mEditText = finder.findRequiredViewAsType(source, R.id.recruit_post_invate_content, "field 'mEditText'", EditText.class);
    view = finder.findRequiredView(source, R.id.recruit_post_invate_send_tv, "field 'mSendBtn' and method 'submit'");
    target.mSendBtn = finder.castView(view, R.id.recruit_post_invate_send_tv, "field 'mSendBtn'", TextView.class);
    view2131301074 = view;
    // The listener is debounced, so quick repeated taps call submit once. The clicked view is not
    // passed on because submit takes no argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEditText = null;
    target.mSendBtn = null;

    view2131301074.setOnClickListener(null);
    view2131301074 = null;

    this.target = null;
  }
}
