/*
 * Fills each view field of a NewsEpisodeHolder from its layout and clears those fields again on
 * unbind. The constructor looks up every view by id through the finder. Unbind nulls the same
 * fields and then drops the target, so a binding can be unbound only once.
 */
package com.melritra.zailuliang.adapter.news;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.CircleImageView;
import com.melritra.zailuliang.view.UserPerInfoView;
import com.melritra.zailuliang.widget.CollapsibleTextView;

public class NewsEpisodeDiscussAdapter$NewsEpisodeHolder_ViewBinding<T extends NewsEpisodeDiscussAdapter.NewsEpisodeHolder> implements Unbinder {
  protected T target;

  /**
   * Each required lookup fails with an error naming the field if its id is absent from source, so
   * the layout must contain all ten ids. The typed lookups also cast each view to its field's
   * type.
   */
  public NewsEpisodeDiscussAdapter$NewsEpisodeHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.newsCircleIv = finder.findRequiredViewAsType(source, R.id.news_circle_iv, "field 'newsCircleIv'", CircleImageView.class);
    target.newsCommentListPraiseTv = finder.findRequiredViewAsType(source, R.id.news_comment_list_praise_tv, "field 'newsCommentListPraiseTv'", TextView.class);
    target.newsCommentNicknameTv = finder.findRequiredViewAsType(source, R.id.news_comment_nickname_tv, "field 'newsCommentNicknameTv'", UserPerInfoView.class);
    target.newsCommentTimeTv = finder.findRequiredViewAsType(source, R.id.news_comment_time_tv, "field 'newsCommentTimeTv'", TextView.class);
    target.newsCommentPhoneModelTv = finder.findRequiredViewAsType(source, R.id.news_comment_phone_model_tv, "field 'newsCommentPhoneModelTv'", TextView.class);
    target.newsCommentReplyNumTv = finder.findRequiredViewAsType(source, R.id.news_comment_reply_num_tv, "field 'newsCommentReplyNumTv'", TextView.class);
    target.newsCommentTv = finder.findRequiredViewAsType(source, R.id.news_comment_tv, "field 'newsCommentTv'", CollapsibleTextView.class);
    // This field is a plain View, so its view is fetched without a type cast.
    target.newsCommentLy = finder.findRequiredView(source, R.id.news_comment_list_praise_ly, "field 'newsCommentLy'");
    target.newsDiscussLayout = finder.findRequiredViewAsType(source, R.id.news_discuss_layout, "field 'newsDiscussLayout'", LinearLayout.class);
    target.newsCommentHostTv = finder.findRequiredViewAsType(source, R.id.news_comment_host_tv, "field 'newsCommentHostTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws here.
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

    // Clearing the target is what makes any later unbind throw.
    this.target = null;
  }
}
