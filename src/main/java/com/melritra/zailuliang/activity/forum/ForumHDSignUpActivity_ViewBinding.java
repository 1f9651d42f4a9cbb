/*
 * Fills the sign-up activity's view fields from the layout and attaches the submit button and
 * clause text to the activity's handlers; unbind undoes both. The lookups are required ones, so a
 * missing or wrongly typed view fails during binding instead of later. The two clickable views are
 * kept in fields so that unbind can detach their listeners.
 */
package com.melritra.zailuliang.activity.forum;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;

public class ForumHDSignUpActivity_ViewBinding<T extends ForumHDSignUpActivity> implements Unbinder {
  protected T target;

  /**
   * Submit button, kept only so unbind can remove its listener.
   */
  private View view2131297975;

  /**
   * Clause text view, kept for the same reason as the submit button.
   */
  private View view2131297969;

  public ForumHDSignUpActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mheadImg = finder.findRequiredViewAsType(source, R.id.head_show_bg, "field 'mheadImg'", ImageView.class);
    target.mNameET = finder.findRequiredViewAsType(source, R.id.forum_hd_signup_name, "field 'mNameET'", EditText.class);
    target.mPhoneET = finder.findRequiredViewAsType(source, R.id.forum_hd_signup_phone, "field 'mPhoneET'", EditText.class);
    target.mCountET = finder.findRequiredViewAsType(source, R.id.forum_hd_signup_account, "field 'mCountET'", EditText.class);
    // A single lookup serves both the field cast and the listener, so its description names both
    // for the error message.
    view = finder.findRequiredView(source, R.id.forum_hd_submit_btn, "field 'mCommitBtn' and method 'submitHdForum'");
    target.mCommitBtn = finder.castView(view, R.id.forum_hd_submit_btn, "field 'mCommitBtn'", Button.class);
    view2131297975 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap does not submit
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitHdForum();
      }
    });
    target.forumHdSignUpCheck = finder.findRequiredViewAsType(source, R.id.forum_hd_signup_check, "field 'forumHdSignUpCheck'", CheckBox.class);
    view = finder.findRequiredView(source, R.id.forum_hd_clause_tv, "method 'forumHdClauseClick'");
    view2131297969 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forumHdClauseClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mheadImg = null;
    target.mNameET = null;
    target.mPhoneET = null;
    target.mCountET = null;
    target.mCommitBtn = null;
    target.forumHdSignUpCheck = null;

    view2131297975.setOnClickListener(null);
    view2131297975 = null;
    view2131297969.setOnClickListener(null);
    view2131297969 = null;

    // Clearing target marks this binding as spent.
    this.target = null;
  }
}
