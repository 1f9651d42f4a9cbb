/*
 * Assigns each view field of a discussion row holder from the source by id when it is constructed,
 * and clears them all again in unbind. Every lookup is required and typed, so a missing id or a
 * view of another class fails while the holder is being built rather than later. The binding keeps
 * the holder as its target until unbind, which nulls the fields and then the target, so a second
 * unbind throws IllegalStateException.
 */
package com.melritra.zailuliang.adapter.takeaway;

import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.CircleImageView;
import com.melritra.zailuliang.view.IGridView;

/**
 * Simple class that provides access and manipulation for views.
 *
 */
public class TakeAwayDiscussListAdapter$DiscussHolder_ViewBinding<T extends TakeAwayDiscussListAdapter.DiscussHolder> implements Unbinder {
  /**
   * Set to null by unbind; that null is what marks the bindings as cleared.
   */
  protected T target;

  public TakeAwayDiscussListAdapter$DiscussHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The string argument names the field in the error raised when the view is missing or has the
    // wrong type.
    target.discussHeadIv = finder.findRequiredViewAsType(source, R.id.discuss_head_img, "field 'discussHeadIv'", CircleImageView.class);
    target.discussTimeTv = finder.findRequiredViewAsType(source, R.id.discuss_time_tv, "field 'discussTimeTv'", TextView.class);
    target.discussGradeRatbar = finder.findRequiredViewAsType(source, R.id.discuss_grade_ratbar, "field 'discussGradeRatbar'", RatingBar.class);
    target.discussInfoTv = finder.findRequiredViewAsType(source, R.id.discuss_info_tv, "field 'discussInfoTv'", TextView.class);
    target.discussShowPicture = finder.findRequiredViewAsType(source, R.id.discuss_show_picture, "field 'discussShowPicture'", IGridView.class);
    target.replayView = finder.findRequiredView(source, R.id.reply_main, "field 'replayView'");
    target.discussNameTv = finder.findRequiredViewAsType(source, R.id.discuss_name_tv, "field 'discussNameTv'", TextView.class);
    target.replyTimeTv = finder.findRequiredViewAsType(source, R.id.reply_time, "field 'replyTimeTv'", TextView.class);
    target.replyInfoTv = finder.findRequiredViewAsType(source, R.id.reply_info, "field 'replyInfoTv'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local so the null check and the field clearing work on the same
    // holder.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.discussHeadIv = null;
    target.discussTimeTv = null;
    target.discussGradeRatbar = null;
    target.discussInfoTv = null;
    target.discussShowPicture = null;
    target.replayView = null;
    target.discussNameTv = null;
    target.replyTimeTv = null;
    target.replyInfoTv = null;

    this.target = null;
  }
}
