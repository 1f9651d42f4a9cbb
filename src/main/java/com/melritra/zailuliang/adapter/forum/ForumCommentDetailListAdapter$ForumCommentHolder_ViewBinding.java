/*
 * Looks up each of the comment row's child views by resource id and stores it in the matching
 * field of ForumCommentHolder. unbind later nulls those same fields. The constructor does all the
 * lookups at once, so the holder's fields are usable as soon as ButterKnife.bind returns. The
 * target reference is kept only to support unbind. Clearing it makes a second unbind call fail
 * rather than silently do nothing.
 */
package com.melritra.zailuliang.adapter.forum;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.CircleImageView;
import com.melritra.zailuliang.view.UserPerInfoView;

public class ForumCommentDetailListAdapter$ForumCommentHolder_ViewBinding<T extends ForumCommentDetailListAdapter.ForumCommentHolder> implements Unbinder {
  protected T target;

  public ForumCommentDetailListAdapter$ForumCommentHolder_ViewBinding(T target, Finder finder,
      Object source) {
    this.target = target;

    // A required lookup fails if the id is missing from the layout or the view is not of the given
    // class. The quoted field name is only used to make that failure message readable.
    target.forumCommentItemImg = finder.findRequiredViewAsType(source, R.id.forum_comment_item_img, "field 'forumCommentItemImg'", CircleImageView.class);
    target.forumCommentItemTime = finder.findRequiredViewAsType(source, R.id.forum_comment_item_time, "field 'forumCommentItemTime'", TextView.class);
    target.commentHeadLayout = finder.findRequiredViewAsType(source, R.id.comment_head_layout, "field 'commentHeadLayout'", RelativeLayout.class);
    target.commentQuoteTv = finder.findRequiredViewAsType(source, R.id.comment_quote_tv, "field 'commentQuoteTv'", TextView.class);
    target.commentTv = finder.findRequiredViewAsType(source, R.id.comment_tv, "field 'commentTv'", TextView.class);
    // Uses the untyped lookup because the holder field is a plain View, so no cast is needed.
    target.lineView = finder.findRequiredView(source, R.id.line_view, "field 'lineView'");
    target.floorCommentLayout = finder.findRequiredViewAsType(source, R.id.floor_comment_layout, "field 'floorCommentLayout'", RelativeLayout.class);
    target.deleteTv = finder.findRequiredViewAsType(source, R.id.delete_tv, "field 'deleteTv'", TextView.class);
    target.mUserInfo_ly = finder.findRequiredViewAsType(source, R.id.user_ly, "field 'mUserInfo_ly'", UserPerInfoView.class);
    target.forumCommentItemLzIv = finder.findRequiredViewAsType(source, R.id.forum_comment_item_lz_img, "field 'forumCommentItemLzIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeated call is treated as a programming
    // error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.forumCommentItemImg = null;
    target.forumCommentItemTime = null;
    target.commentHeadLayout = null;
    target.commentQuoteTv = null;
    target.commentTv = null;
    target.lineView = null;
    target.floorCommentLayout = null;
    target.deleteTv = null;
    target.mUserInfo_ly = null;
    target.forumCommentItemLzIv = null;

    // Dropping the target releases the holder and marks this binding as used up.
    this.target = null;
  }
}
