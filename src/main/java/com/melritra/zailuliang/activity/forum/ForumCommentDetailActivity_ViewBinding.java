/*
 * Binds the comment-detail screen's views into a ForumCommentDetailActivity target and detaches
 * them again. The post-content view and the like button both send debounced clicks to the target's
 * single onClick, which must tell them apart by the view it receives. Both views are kept in
 * fields so unbind can clear their listeners after nulling the target's fields. unbind works once,
 * and a second call throws because the target reference is gone.
 */
package com.melritra.zailuliang.activity.forum;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.NewsBottomCommentView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

public class ForumCommentDetailActivity_ViewBinding<T extends ForumCommentDetailActivity> implements Unbinder {
  protected T target;

  /**
   * The post-content view, kept only so unbind can remove its click listener.
   */
  private View view7f070350;

  /**
   * The like button, kept for the same listener cleanup in unbind.
   */
  private View view7f070358;

  public ForumCommentDetailActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.commentDetailBottomLayout = finder.findRequiredViewAsType(source, R.id.forum_comment_detail_bottom, "field 'commentDetailBottomLayout'", LinearLayout.class);
    // The description string names both the field and the method, so a missing view produces a
    // message that points at both bindings.
    view = finder.findRequiredView(source, R.id.forum_comment_detail_postcontent, "field 'commentDetailPostContentEt' and method 'onClick'");
    // Even though the field name ends in Et, castView checks the view against TextView, so that
    // type is all the field needs.
    target.commentDetailPostContentEt = finder.castView(view, R.id.forum_comment_detail_postcontent, "field 'commentDetailPostContentEt'", TextView.class);
    view7f070350 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.forum_detail_zan_btn, "field 'forumDetailZanBtn' and method 'onClick'");
    target.forumDetailZanBtn = finder.castView(view, R.id.forum_detail_zan_btn, "field 'forumDetailZanBtn'", ImageView.class);
    view7f070358 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.commentAutoRefreshLayout = finder.findRequiredViewAsType(source, R.id.forum_comment_refreshlayout, "field 'commentAutoRefreshLayout'", AutoRefreshLayout.class);
    // A required lookup: if the layout lacks this id, construction throws and the message names
    // this field.
    target.mBottomView = finder.findRequiredViewAsType(source, R.id.froum_bottom_input, "field 'mBottomView'", NewsBottomCommentView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means this binding was already cleared, so the listeners below are not touched
    // a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.commentDetailBottomLayout = null;
    target.commentDetailPostContentEt = null;
    target.forumDetailZanBtn = null;
    target.commentAutoRefreshLayout = null;
    target.mBottomView = null;

    view7f070350.setOnClickListener(null);
    view7f070350 = null;
    view7f070358.setOnClickListener(null);
    view7f070358 = null;

    this.target = null;
  }
}
