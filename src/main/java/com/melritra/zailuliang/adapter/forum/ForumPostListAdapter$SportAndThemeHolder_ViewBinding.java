/*
 * Fills each view field of a SportAndThemeHolder from its theme row layout, and later clears those
 * fields again. The constructor does every lookup at once through the Finder against source, the
 * inflated item view, so the holder can use its fields as soon as construction returns. Each
 * lookup is required: ButterKnife's Finder throws an exception naming the field from the
 * description string when the id is absent or the view has another type. unbind reverses the work
 * by nulling every field it set and then the target, and the null target is how a second call is
 * detected.
 */
package com.melritra.zailuliang.adapter.forum;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.videoplayer.video.StandardGSYVideoPlayer;
import com.melritra.zailuliang.view.ForumPostGridView;
import com.melritra.zailuliang.view.LoadingImgView;
import com.melritra.zailuliang.view.UserPerInfoView;
import com.melritra.zailuliang.view.roundimage.RoundedImageView;

public class ForumPostListAdapter$SportAndThemeHolder_ViewBinding<T extends ForumPostListAdapter.SportAndThemeHolder> implements Unbinder {
  protected T target;

  /**
   * target is stored before any lookup so unbind can reach the same holder later; all fields are
   * filled before the holder's own constructor goes on to use pictureGv_1 and view_1.
   */
  public ForumPostListAdapter$SportAndThemeHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.llayout_theme_1 = finder.findRequiredViewAsType(source, R.id.llayout_theme, "field 'llayout_theme_1'", LinearLayout.class);
    target.headIv_1 = finder.findRequiredViewAsType(source, R.id.type_head_iv, "field 'headIv_1'", RoundedImageView.class);
    target.replyNumberTv_1 = finder.findRequiredViewAsType(source, R.id.reply_number_tv, "field 'replyNumberTv_1'", TextView.class);
    target.goodNumberTv_1 = finder.findRequiredViewAsType(source, R.id.good_number_tv, "field 'goodNumberTv_1'", TextView.class);
    target.sendTimeTv_1 = finder.findRequiredViewAsType(source, R.id.send_time_tv, "field 'sendTimeTv_1'", TextView.class);
    target.titleTv_1 = finder.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv_1'", TextView.class);
    target.describeTv_1 = finder.findRequiredViewAsType(source, R.id.describe_tv, "field 'describeTv_1'", TextView.class);
    target.pictureGv_1 = finder.findRequiredViewAsType(source, R.id.picture_gv, "field 'pictureGv_1'", ForumPostGridView.class);
    target.one_iv = finder.findRequiredViewAsType(source, R.id.one_iv, "field 'one_iv'", LoadingImgView.class);
    target.pointTv_1 = finder.findRequiredViewAsType(source, R.id.point_tv, "field 'pointTv_1'", TextView.class);
    // view_1, zanLy and ZanCountLy use the untyped findRequiredView because the holder declares
    // them as plain View.
    target.view_1 = finder.findRequiredView(source, R.id.view_1, "field 'view_1'");
    target.mUserInfo_ly_1 = finder.findRequiredViewAsType(source, R.id.user_ly, "field 'mUserInfo_ly_1'", UserPerInfoView.class);
    target.tvComeForm_1 = finder.findRequiredViewAsType(source, R.id.come_from_tv, "field 'tvComeForm_1'", TextView.class);
    // The three video views are required as well, so the theme layout must contain them even for
    // posts without a video; the adapter only toggles fl_video_player's visibility.
    target.fl_video_player = finder.findRequiredViewAsType(source, R.id.fl_video_player, "field 'fl_video_player'", FrameLayout.class);
    target.rl_video_cover = finder.findRequiredViewAsType(source, R.id.rl_video_cover, "field 'rl_video_cover'", RelativeLayout.class);
    target.adminLayout_1 = finder.findRequiredViewAsType(source, R.id.llayout_admin, "field 'adminLayout_1'", LinearLayout.class);
    target.toDigestTv_1 = finder.findRequiredViewAsType(source, R.id.to_digest_tv, "field 'toDigestTv_1'", TextView.class);
    target.toRecommendTv_1 = finder.findRequiredViewAsType(source, R.id.to_recommend_tv, "field 'toRecommendTv_1'", TextView.class);
    target.toShutupTv_1 = finder.findRequiredViewAsType(source, R.id.to_shutup_tv, "field 'toShutupTv_1'", TextView.class);
    target.toDeleteTv_1 = finder.findRequiredViewAsType(source, R.id.to_delete_tv, "field 'toDeleteTv_1'", TextView.class);
    target.zanLy = finder.findRequiredView(source, R.id.forum_zan_ly, "field 'zanLy'");
    target.zanIv = finder.findRequiredViewAsType(source, R.id.forum_zan_iv, "field 'zanIv'", ImageView.class);
    target.zanCountTv = finder.findRequiredViewAsType(source, R.id.forum_zan_usercount_tv, "field 'zanCountTv'", TextView.class);
    target.zanUsersTv = finder.findRequiredViewAsType(source, R.id.forum_zan_users_tv, "field 'zanUsersTv'", TextView.class);
    target.ZanCountLy = finder.findRequiredView(source, R.id.forum_zan_count_ly, "field 'ZanCountLy'");
    target.videoplayer = finder.findRequiredViewAsType(source, R.id.videoplayer, "field 'videoplayer'", StandardGSYVideoPlayer.class);
    target.llBottomStyleContainer = finder.findRequiredViewAsType(source, R.id.ll_bottom_style_container, "field 'llBottomStyleContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a second call throws instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field assigned in the constructor is nulled here; a field added above needs a matching
    // line here, or the holder keeps that view after unbinding.
    target.llayout_theme_1 = null;
    target.headIv_1 = null;
    target.replyNumberTv_1 = null;
    target.goodNumberTv_1 = null;
    target.sendTimeTv_1 = null;
    target.titleTv_1 = null;
    target.describeTv_1 = null;
    target.pictureGv_1 = null;
    target.one_iv = null;
    target.pointTv_1 = null;
    target.view_1 = null;
    target.mUserInfo_ly_1 = null;
    target.tvComeForm_1 = null;
    target.fl_video_player = null;
    target.rl_video_cover = null;
    target.adminLayout_1 = null;
    target.toDigestTv_1 = null;
    target.toRecommendTv_1 = null;
    target.toShutupTv_1 = null;
    target.toDeleteTv_1 = null;
    target.zanLy = null;
    target.zanIv = null;
    target.zanCountTv = null;
    target.zanUsersTv = null;
    target.ZanCountLy = null;
    target.videoplayer = null;
    target.llBottomStyleContainer = null;

    // Clearing target last is what makes the next unbind call fail the check above.
    this.target = null;
  }
}
