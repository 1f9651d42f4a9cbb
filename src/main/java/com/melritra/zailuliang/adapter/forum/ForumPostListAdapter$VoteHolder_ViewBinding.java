/*
 * Binds and unbinds the view fields of a VoteHolder, the holder for vote posts. The constructor
 * looks up each field in source, the inflated vote row, and every lookup is required, so a missing
 * id or a view of another type makes construction fail with the field named in the message.
 * Several ids, such as type_head_iv, title_tv and picture_gv, are the same ones the theme binding
 * uses, each resolved inside its own row layout; here picture_gv is typed as a plain GridView.
 * unbind nulls every assigned field and then the target, so it can run only once.
 */
package com.melritra.zailuliang.adapter.forum;

import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.UserPerInfoView;
import com.melritra.zailuliang.view.roundimage.RoundedImageView;

public class ForumPostListAdapter$VoteHolder_ViewBinding<T extends ForumPostListAdapter.VoteHolder> implements Unbinder {
  protected T target;

  public ForumPostListAdapter$VoteHolder_ViewBinding(T target, Finder finder, Object source) {
    // Saved before any lookup so unbind can clear the same holder later.
    this.target = target;

    target.headIv_2 = finder.findRequiredViewAsType(source, R.id.type_head_iv, "field 'headIv_2'", RoundedImageView.class);
    target.replayNumberTv_2 = finder.findRequiredViewAsType(source, R.id.reply_number_tv, "field 'replayNumberTv_2'", TextView.class);
    target.goodNumberTv_2 = finder.findRequiredViewAsType(source, R.id.good_number_tv, "field 'goodNumberTv_2'", TextView.class);
    target.sendTimeTv_2 = finder.findRequiredViewAsType(source, R.id.send_time_tv, "field 'sendTimeTv_2'", TextView.class);
    target.titleTv_2 = finder.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv_2'", TextView.class);
    target.describeTv_2 = finder.findRequiredViewAsType(source, R.id.describe_tv, "field 'describeTv_2'", TextView.class);
    target.pictureGv_2 = finder.findRequiredViewAsType(source, R.id.picture_gv, "field 'pictureGv_2'", GridView.class);
    // picture_lv is needed next to picture_gv because the adapter shows one or the other depending
    // on whether the vote has images.
    target.pictureLv_2 = finder.findRequiredViewAsType(source, R.id.picture_lv, "field 'pictureLv_2'", ListView.class);
    target.pointTv_2 = finder.findRequiredViewAsType(source, R.id.point_tv, "field 'pointTv_2'", TextView.class);
    target.lastTv_2 = finder.findRequiredViewAsType(source, R.id.last_tv, "field 'lastTv_2'", TextView.class);
    // Untyped lookups fill the fields the holder declares as plain View.
    target.view_2 = finder.findRequiredView(source, R.id.view_2, "field 'view_2'");
    target.llayout_post_vote = finder.findRequiredViewAsType(source, R.id.llayout_post_vote, "field 'llayout_post_vote'", LinearLayout.class);
    target.mUserInfo_ly_2 = finder.findRequiredViewAsType(source, R.id.user_ly, "field 'mUserInfo_ly_2'", UserPerInfoView.class);
    target.adminLayout_2 = finder.findRequiredViewAsType(source, R.id.llayout_admin, "field 'adminLayout_2'", LinearLayout.class);
    target.toDigestTv_2 = finder.findRequiredViewAsType(source, R.id.to_digest_tv, "field 'toDigestTv_2'", TextView.class);
    target.toRecommendTv_2 = finder.findRequiredViewAsType(source, R.id.to_recommend_tv, "field 'toRecommendTv_2'", TextView.class);
    target.toShutupTv_2 = finder.findRequiredViewAsType(source, R.id.to_shutup_tv, "field 'toShutupTv_2'", TextView.class);
    target.toDeleteTv_2 = finder.findRequiredViewAsType(source, R.id.to_delete_tv, "field 'toDeleteTv_2'", TextView.class);
    target.tvComeForm_2 = finder.findRequiredViewAsType(source, R.id.come_from_tv, "field 'tvComeForm_2'", TextView.class);
    target.zanLy = finder.findRequiredView(source, R.id.forum_zan_ly, "field 'zanLy'");
    target.zanIv = finder.findRequiredViewAsType(source, R.id.forum_zan_iv, "field 'zanIv'", ImageView.class);
    target.zanCountTv = finder.findRequiredViewAsType(source, R.id.forum_zan_usercount_tv, "field 'zanCountTv'", TextView.class);
    target.zanUsersTv = finder.findRequiredViewAsType(source, R.id.forum_zan_users_tv, "field 'zanUsersTv'", TextView.class);
    target.ZanCountLy = finder.findRequiredView(source, R.id.forum_zan_count_ly, "field 'ZanCountLy'");
    target.llBottomStyleContainer = finder.findRequiredViewAsType(source, R.id.ll_bottom_style_container, "field 'llBottomStyleContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds a null target and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // This list mirrors the constructor's assignments; keep both in step when fields are added or
    // removed.
    target.headIv_2 = null;
    target.replayNumberTv_2 = null;
    target.goodNumberTv_2 = null;
    target.sendTimeTv_2 = null;
    target.titleTv_2 = null;
    target.describeTv_2 = null;
    target.pictureGv_2 = null;
    target.pictureLv_2 = null;
    target.pointTv_2 = null;
    target.lastTv_2 = null;
    target.view_2 = null;
    target.llayout_post_vote = null;
    target.mUserInfo_ly_2 = null;
    target.adminLayout_2 = null;
    target.toDigestTv_2 = null;
    target.toRecommendTv_2 = null;
    target.toShutupTv_2 = null;
    target.toDeleteTv_2 = null;
    target.tvComeForm_2 = null;
    target.zanLy = null;
    target.zanIv = null;
    target.zanCountTv = null;
    target.zanUsersTv = null;
    target.ZanCountLy = null;
    target.llBottomStyleContainer = null;

    // Nulling target last marks the binding as cleared.
    this.target = null;
  }
}
