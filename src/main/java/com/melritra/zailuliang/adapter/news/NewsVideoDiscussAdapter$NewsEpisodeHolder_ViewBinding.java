/*
 * Butter Knife binding for a discussion item holder. The constructor looks up each view by id
 * under the source and stores it in the matching holder field. Each findRequired lookup fails with
 * an error if the view is missing or has the wrong type. unbind nulls every field and may be
 * called only once.
 */
package com.melritra.zailuliang.adapter.news;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.CircleImageView;
import com.melritra.zailuliang.view.UserPerInfoView;
import com.melritra.zailuliang.widget.CollapsibleTextView;

public class NewsVideoDiscussAdapter$NewsEpisodeHolder_ViewBinding<T extends NewsVideoDiscussAdapter.NewsEpisodeHolder> implements Unbinder {
  /**
   * Held until unbind. A null value means the bindings have already been cleared.
   */
  protected T target;

  public NewsVideoDiscussAdapter$NewsEpisodeHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The quoted field name appears in the error message if this lookup fails.
    target.newsCircleIv = finder.findRequiredViewAsType(source, R.id.news_circle_iv, "field 'newsCircleIv'", CircleImageView.class);
    target.newsCommentListPraiseTv = finder.findRequiredViewAsType(source, R.id.news_comment_list_praise_tv, "field 'newsCommentListPraiseTv'", TextView.class);
    target.newsCommentNicknameTv = finder.findRequiredViewAsType(source, R.id.news_comment_nickname_tv, "field 'newsCommentNicknameTv'", UserPerInfoView.class);
    target.newsCommentTimeTv = finder.findRequiredViewAsType(source, R.id.news_comment_time_tv, "field 'newsCommentTimeTv'", TextView.class);
    target.newsCommentPhoneModelTv = finder.findRequiredViewAsType(source, R.id.news_comment_phone_model_tv, "field 'newsCommentPhoneModelTv'", TextView.class);
    target.newsCommentReplyNumTv = finder.findRequiredViewAsType(source, R.id.news_comment_reply_num_tv, "field 'newsCommentReplyNumTv'", TextView.class);
    target.newsCommentTv = finder.findRequiredViewAsType(source, R.id.news_comment_tv, "field 'newsCommentTv'", CollapsibleTextView.class);
    // A plain View lookup with no cast, because the holder declares this field as View.
    target.newsCommentLy = finder.findRequiredView(source, R.id.news_comment_list_praise_ly, "field 'newsCommentLy'");
    target.newsDiscussLayout = finder.findRequiredViewAsType(source, R.id.news_discuss_layout, "field 'newsDiscussLayout'", LinearLayout.class);
    target.newsCommentHostTv = finder.findRequiredViewAsType(source, R.id.news_comment_host_tv, "field 'newsCommentHostTv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.newsCircleIv = null;
    target.newsCommentListPraiseTv = null;
    target.newsCommentNicknameTv = null;
    target.newsCommentTimeTv = null;
    target.newsCommentPhoneModelTv = null;
    target.newsCommentReplyNumTv = null;
    target.newsCommentTv = null;
    target.newsCommentLy = null;
    target.newsDiscussLayout = null;
    target.newsCommentHostTv = null;

    // Clearing the target makes any later unbind call fail at the check above.
    this.target = null;
  }
}
