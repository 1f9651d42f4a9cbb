/*
 * Fills a video post row holder's view fields from its row view and clears them again. The
 * constructor looks up every id in source and casts it to the field's type; unbind nulls every
 * field and then drops the holder, so a second unbind throws IllegalStateException.
 */
package com.melritra.zailuliang.adapter.forum2;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.videoplayer.video.StandardGSYVideoPlayer;
import com.melritra.zailuliang.view.UserPerInfoView;
import com.melritra.zailuliang.view.roundimage.RoundedImageView;

public class Forum2PostListAdapter$ForumThemeVideoHolder_ViewBinding<T extends Forum2PostListAdapter.ForumThemeVideoHolder> implements Unbinder {
  /**
   * Stays non-null from construction until unbind, and unbind uses that to detect a second call.
   */
  protected T target;

  public Forum2PostListAdapter$ForumThemeVideoHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required. A missing id or a view of another type throws while the holder is
    // being created.
    target.headIconIv = finder.findRequiredViewAsType(source, R.id.type_head_iv, "field 'headIconIv'", RoundedImageView.class);
    target.userLy = finder.findRequiredViewAsType(source, R.id.user_ly, "field 'userLy'", UserPerInfoView.class);
    target.sendTimeTv = finder.findRequiredViewAsType(source, R.id.send_time_tv, "field 'sendTimeTv'", TextView.class);
    target.comeFromTv = finder.findRequiredViewAsType(source, R.id.come_from_tv, "field 'comeFromTv'", TextView.class);
    target.typeIv = finder.findRequiredViewAsType(source, R.id.forum_post_type_iv, "field 'typeIv'", ImageView.class);
    target.titleTv = finder.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.describeTv = finder.findRequiredViewAsType(source, R.id.describe_tv, "field 'describeTv'", TextView.class);
    target.tvShare = finder.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
    target.replyNumTv = finder.findRequiredViewAsType(source, R.id.reply_num_tv, "field 'replyNumTv'", TextView.class);
    target.fabulousNumTv = finder.findRequiredViewAsType(source, R.id.fabulous_num_tv, "field 'fabulousNumTv'", TextView.class);
    target.fabulousIv = finder.findRequiredViewAsType(source, R.id.fabulous_iv, "field 'fabulousIv'", ImageView.class);
    target.fabulousLayout = finder.findRequiredViewAsType(source, R.id.fabulous_layout, "field 'fabulousLayout'", LinearLayout.class);
    // The player frame, its cover and the player itself are three separate required views, so a
    // layout that arranges the player differently must still keep all three ids.
    target.fl_video_player = finder.findRequiredViewAsType(source, R.id.fl_video_player, "field 'fl_video_player'", FrameLayout.class);
    target.rl_video_cover = finder.findRequiredViewAsType(source, R.id.rl_video_cover, "field 'rl_video_cover'", RelativeLayout.class);
    target.videoplayer = finder.findRequiredViewAsType(source, R.id.videoplayer, "field 'videoplayer'", StandardGSYVideoPlayer.class);
    // The four admin entries and their bottom bar are required too, so every layout bound with
    // this holder must contain them even where they are never shown.
    target.adminItem1Tv = finder.findRequiredViewAsType(source, R.id.admin_item1_tv, "field 'adminItem1Tv'", TextView.class);
    target.adminItem2Tv = finder.findRequiredViewAsType(source, R.id.admin_item2_tv, "field 'adminItem2Tv'", TextView.class);
    target.adminItem3Tv = finder.findRequiredViewAsType(source, R.id.admin_item3_tv, "field 'adminItem3Tv'", TextView.class);
    target.adminItem4Tv = finder.findRequiredViewAsType(source, R.id.admin_item4_tv, "field 'adminItem4Tv'", TextView.class);
    target.adminLayout = finder.findRequiredViewAsType(source, R.id.forum_admin_bottom_layout, "field 'adminLayout'", LinearLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A double unbind fails loudly here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field drops the holder's hold on the row views, so they can be collected even
    // while the holder object lives on.
    target.headIconIv = null;
    target.userLy = null;
    target.sendTimeTv = null;
    target.comeFromTv = null;
    target.typeIv = null;
    target.titleTv = null;
    target.describeTv = null;
    target.tvShare = null;
    target.replyNumTv = null;
    target.fabulousNumTv = null;
    target.fabulousIv = null;
    target.fabulousLayout = null;
    target.fl_video_player = null;
    target.rl_video_cover = null;
    target.videoplayer = null;
    target.adminItem1Tv = null;
    target.adminItem2Tv = null;
    target.adminItem3Tv = null;
    target.adminItem4Tv = null;
    target.adminLayout = null;

    // Cleared after the fields so that any later unbind call stops at the check above instead of
    // nulling the fields again.
    this.target = null;
  }
}
