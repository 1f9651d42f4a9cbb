/*
 * Binds NewsDiscussDetailsActivity's comment input views and list layouts, and routes taps on the
 * comment edit text to onInputComment. The edit view is also kept in its own field so unbind can
 * remove its listener. unbind then nulls every target field and drops the target, so a second
 * unbind throws IllegalStateException.
 */
package com.melritra.zailuliang.activity.news;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.NewsBottomCommentView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

public class NewsDiscussDetailsActivity_ViewBinding<T extends NewsDiscussDetailsActivity> implements Unbinder {
  protected T target;

  private View view2131299820;

  public NewsDiscussDetailsActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // The send button is bound only as a field; its taps are not wired here.
    target.mNewsSendDiscussBtnTv = finder.findRequiredViewAsType(source, R.id.news_send_discuss_btn_tv, "field 'mNewsSendDiscussBtnTv'", TextView.class);
    View view;
    // One lookup serves both the field and the click. castView checks that the found view is a
    // TextView before assigning it.
    view = finder.findRequiredView(source, R.id.news_send_discuss_edit_tv, "field 'mNewsSendDiscussEditTv' and method 'onInputComment'");
    target.mNewsSendDiscussEditTv = finder.castView(view, R.id.news_send_discuss_edit_tv, "field 'mNewsSendDiscussEditTv'", TextView.class);
    view2131299820 = view;
    // The debouncing listener drops taps that follow an accepted one in quick succession, so a
    // double tap calls onInputComment once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInputComment();
      }
    });
    target.mNewsInputCommentBottomLayout = finder.findRequiredViewAsType(source, R.id.news_input_comment_bottom_layout, "field 'mNewsInputCommentBottomLayout'", RelativeLayout.class);
    target.mNewsDiscussListLayout = finder.findRequiredViewAsType(source, R.id.news_discuss_list_layout, "field 'mNewsDiscussListLayout'", AutoRefreshLayout.class);
    target.mNewsDiscussWindowLayout = finder.findRequiredViewAsType(source, R.id.news_discuss_window_layout, "field 'mNewsDiscussWindowLayout'", RelativeLayout.class);
    target.mNewsBottomCommentView = finder.findRequiredViewAsType(source, R.id.news_comment_input, "field 'mNewsBottomCommentView'", NewsBottomCommentView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mNewsSendDiscussBtnTv = null;
    target.mNewsSendDiscussEditTv = null;
    target.mNewsInputCommentBottomLayout = null;
    target.mNewsDiscussListLayout = null;
    target.mNewsDiscussWindowLayout = null;
    target.mNewsBottomCommentView = null;

    // The listener is removed through the kept reference because the field was nulled above.
    // Removing it stops the view holding the activity through the listener.
    view2131299820.setOnClickListener(null);
    view2131299820 = null;

    this.target = null;
  }
}
