/*
 * Fills the discuss activity's view fields by resource id and sends taps on the commit button to
 * its onClick. Each lookup is required, and the quoted field description names the missing view if
 * a lookup fails. unbind undoes this by nulling every field and removing the click listener, and
 * it can run only once.
 */
package com.melritra.zailuliang.activity.yellowpage;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

public class YellowPageDiscussActivity_ViewBinding<T extends com.melritra.zailuliang.activity.yellowpage.YellowPageDiscussActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener after the target's field has been cleared.
   */
  private View discussCommitBtView;

  public YellowPageDiscussActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mAutoRefreshLayout = finder.findRequiredViewAsType(source, R.id.autorefresh_layout, "field 'mAutoRefreshLayout'", AutoRefreshLayout.class);
    view = finder.findRequiredView(source, R.id.discuss_commit_bt, "field 'discussCommitBt' and method 'onClick'");
    target.discussCommitBt = finder.castView(view, R.id.discuss_commit_bt, "field 'discussCommitBt'", Button.class);
    discussCommitBtView = view;
    // The debouncing listener ignores taps that come too quickly after the last one, so one burst
    // of taps calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.discussInputEt = finder.findRequiredViewAsType(source, R.id.discuss_input_tv, "field 'discussInputEt'", EditText.class);
    target.mLoadDataView = finder.findRequiredViewAsType(source, R.id.load_data_view, "field 'mLoadDataView'", LoadDataView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAutoRefreshLayout = null;
    target.discussCommitBt = null;
    target.discussInputEt = null;
    target.mLoadDataView = null;

    discussCommitBtView.setOnClickListener(null);
    discussCommitBtView = null;

    this.target = null;
  }
}
