/*
 * Fills a ForumReplyMainPostActivity's view fields from views found by id in the source. Clicks on
 * the sort label and the service-info text both go to target.widgetClick. The constructor does
 * every lookup and listener setup. unbind clears the fields, detaches both listeners through the
 * kept view references, and throws if called a second time.
 */
package com.melritra.zailuliang.activity.forum;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.IGridView;

public class ForumReplyMainPostActivity_ViewBinding<T extends ForumReplyMainPostActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the sort label's click listener.
   */
  private View tvSortViewRef;
  private View serveInfoTvViewRef;

  public ForumReplyMainPostActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mainView = finder.findRequiredViewAsType(source, R.id.scrollView, "field 'mainView'", ScrollView.class);
    View view;
    // The sort label needs a typed field and a click handler, so it is found once, cast for the
    // field, and the same View gets the listener.
    view = finder.findRequiredView(source, R.id.forum_publish_post_choose_sort_tv, "field 'tv_sort' and method 'widgetClick'");
    target.tv_sort = finder.castView(view, R.id.forum_publish_post_choose_sort_tv, "field 'tv_sort'", TextView.class);
    tvSortViewRef = view;
    // The debouncing listener lets a rapid double tap reach widgetClick once, and the passed View
    // tells widgetClick which control fired.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.widgetClick(v);
      }
    });
    target.et_content = finder.findRequiredViewAsType(source, R.id.forum_publish_post_content, "field 'et_content'", EditText.class);
    target.imgGridView = finder.findRequiredViewAsType(source, R.id.forum_publish_post_gridview, "field 'imgGridView'", IGridView.class);
    target.mServiceCheckBox = finder.findRequiredViewAsType(source, R.id.check_iv, "field 'mServiceCheckBox'", CheckBox.class);
    // The service-info text follows the same pattern and also reports to widgetClick.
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
    // A null target marks the bindings as already released, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mainView = null;
    target.tv_sort = null;
    target.et_content = null;
    target.imgGridView = null;
    target.mServiceCheckBox = null;
    target.mServeInfoTv = null;

    // Removing the listeners stops both views from keeping the target reachable through their
    // click handlers after unbind.
    tvSortViewRef.setOnClickListener(null);
    tvSortViewRef = null;
    serveInfoTvViewRef.setOnClickListener(null);
    serveInfoTvViewRef = null;
    this.target = null;
  }
}
