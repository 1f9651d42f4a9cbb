/*
 * Connects VoteAccectActivity to its layout by assigning a grid view, three text inputs and a
 * submit button, and routes debounced clicks on that button to commit. unbind clears the assigned
 * fields, removes the listener and forgets the target, so the activity's view fields must not be
 * used after it runs.
 */
package com.melritra.zailuliang.activity.vote;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.MyGridView;

public class VoteAccectActivity_ViewBinding<T extends VoteAccectActivity> implements Unbinder {
  protected T target;

  private View mCommitBtnView;

  public VoteAccectActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Each required lookup fails when its id is absent from the layout, so every id here must
    // exist in the bound view.
    target.mFilesGv = finder.findRequiredViewAsType(source, R.id.release_files_gv, "field 'mFilesGv'", MyGridView.class);
    target.mDescTv = finder.findRequiredViewAsType(source, R.id.housesell_release_desc_tv, "field 'mDescTv'", EditText.class);
    target.mconactNameET = finder.findRequiredViewAsType(source, R.id.conact_name, "field 'mconactNameET'", EditText.class);
    target.mconactMobileET = finder.findRequiredViewAsType(source, R.id.conact_mobile, "field 'mconactMobileET'", EditText.class);
    // Only the button gets a click listener, and it is found as a plain View first so the listener
    // can be set and later removed.
    view = finder.findRequiredView(source, R.id.release_btn_tv, "field 'mCommitBtn' and method 'commit'");
    target.mCommitBtn = finder.castView(view, R.id.release_btn_tv, "field 'mCommitBtn'", TextView.class);
    mCommitBtnView = view;
    // Debouncing drops repeated quick taps, so one burst of taps calls commit once instead of
    // several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.commit();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice: the first call nulls target, and any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mFilesGv = null;
    target.mDescTv = null;
    target.mconactNameET = null;
    target.mconactMobileET = null;
    target.mCommitBtn = null;

    // Removing the listener stops a late click from calling commit on an activity whose views are
    // already cleared.
    mCommitBtnView.setOnClickListener(null);
    mCommitBtnView = null;

    this.target = null;
  }
}
