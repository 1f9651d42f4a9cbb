/*
 * Binds a list of forum posts to RecyclerView rows and picks one of five row layouts for each
 * post: plain text, pictures, video, sport sign-up or vote. getItemViewType chooses the layout and
 * also stores the post in the shared tempBBsBean field. Each holder's setData, setPublicViewData
 * and setTitleAndContent then read that field, so the type lookup must run for a position just
 * before those helpers. Holders attach their click listeners once when they are created and write
 * the row position into view tags on every bind; the listeners read those tags and forward to
 * callbacks the owner sets. A "zan" payload refreshes only the like count and icon, and admin mode
 * adds four moderation buttons to each row.
 */
package com.melritra.zailuliang.adapter.forum2;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.callback.MenuItemClickCallBack;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.Menu.OMenuItem;
import com.melritra.zailuliang.data.Menu.ShareObj;
import com.melritra.zailuliang.data.entity.PhotoItem;
import com.melritra.zailuliang.data.forum.ForumBBsImagsEntity;
import com.melritra.zailuliang.data.forum.ForumBBsListBean;
import com.melritra.zailuliang.data.home.AppForumCategoryEntity;
import com.melritra.zailuliang.listener.ForumCollectDeleteListener;
import com.melritra.zailuliang.listener.PostAdminItemClickListener;
import com.melritra.zailuliang.listener.PostItemCallBack;
import com.melritra.zailuliang.listener.forum.PostZanCallBack;
import com.melritra.zailuliang.utils.AnimationsUtils;
import com.melritra.zailuliang.utils.DateUtils;
import com.melritra.zailuliang.utils.ForumUtils;
import com.melritra.zailuliang.utils.GradientDrawableUtils;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.LinkMovementMethodOverride;
import com.melritra.zailuliang.utils.NumberDisplyFormat;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.forum.ForumUtil;
import com.melritra.zailuliang.videoplayer.video.StandardGSYVideoPlayer;
import com.melritra.zailuliang.view.UserPerInfoView;
import com.melritra.zailuliang.view.popwindow.TopNavMenuWindow;
import com.melritra.zailuliang.view.roundimage.RoundedImageView;
import com.melritra.zailuliang.widget.VerticalImageSpan;

import java.util.ArrayList;
import java.util.List;

/**
 * 帖子列表adapter
 */
public class Forum2PostListAdapter extends RecyclerView.Adapter {
  /**
   * Declared as Activity, but showMoreItem casts it to BaseActivity, so opening the share menu
   * needs a BaseActivity here.
   */
  private Activity mContext;
  private BitmapManager mImageLoader;
  /**
   * The caller's list is kept by reference and read by position, so edits made by the owner show
   * only once the rows are rebound.
   */
  private List<ForumBBsListBean> mForumBBsList;
  private LayoutInflater mInflater;

  private ForumCollectDeleteListener mCollectDeleteListener;
  private PostAdminItemClickListener mAdminItemClickListener;

  private PostZanCallBack mPostZanCallBack;
  private PostItemCallBack mItemCallBack;

  /**
   * Reused on every title bind to build the flag-plus-title text; setTitleAndContent clears it
   * first, so it never carries text from one row to the next.
   */
  private StringBuilder stringBuilder = new StringBuilder();

  /**
   * The post currently being bound. getItemViewType and the "zan" payload path set it, and every
   * bind helper reads it instead of taking the post as a parameter, so it is only valid right
   * after the type lookup for the same position.
   */
  private ForumBBsListBean tempBBsBean;

  /**
   * When true, each row shows a coloured "来自" line naming the post's category; when false, that
   * line is cleared. It is read at bind time, so rows that are already bound keep their old text
   * until they are rebound.
   */
  private boolean isShowForm = false;
  /**
   * Fixed at construction. It decides whether the admin bar is shown and whether its buttons get
   * listeners and position tags.
   */
  private boolean isAdmin;

  /**
   * These hold whichever holder of each type was bound most recently and are overwritten on every
   * bind; they serve as scratch variables for the casts, not as a record of any row.
   */
  private ForumThemeTxtHolder mForumThemeTxtHolder;
  private ForumThemePictureHolder mForumThemePictureHolder;
  private ForumThemeVideoHolder mForumThemeVideoHolder;
  private ForumSportHolder mForumSportHolder;
  private ForumVoteHolder mForumVoteHolder;

  private int pictureWidth;
  private int pictureHeight;
  private int mVideoWidth;
  private int mVideoHeight;
  private int leftMargin;
  private int rightMargin;
  private int topMargin;

  /**
   * Search term. Non-overlapping matches of it inside a post title are painted red by
   * setTitleAndContent.
   */
  private String keyword;
  private List<AppForumCategoryEntity> categoryList;
  /**
   * Built once in initFlagImg and shared by every row. They replace the "[#compe]" and "[#recomm]"
   * placeholders in the title with the digest and recommended icons.
   */
  private VerticalImageSpan compImageSpan;
  private VerticalImageSpan recomImageSpan;

  /**
   * Pixel sizes are worked out once here from screen width and density. They are not recalculated
   * if the screen size changes while the adapter exists.
   */
  public Forum2PostListAdapter(Activity context, List<ForumBBsListBean> forumBBsList, boolean isAdmin) {
    this.mContext = context;
    this.mForumBBsList = forumBBsList;
    this.isAdmin = isAdmin;
    mImageLoader = BitmapManager.get();
    mInflater = LayoutInflater.from(mContext);

    // Example at density 3 on a 1080-pixel-wide screen: 75dp is 225px, so the width is 855 and the
    // height is 855 * 310 / 570, which is about 465.
    pictureWidth = BaseApplication.mScreenW - DensityUtils.dip2px(mContext, 75);
    pictureHeight = (int) (pictureWidth * 310 / 570.0f);
    // The video width is the screen width minus 20dp and 45dp. The height is 56% of that width,
    // and the integer division rounds it down; for example, a width of 1015 gives a height of 568.
    mVideoWidth = DensityUtils.getScreenW(context) - DensityUtils.dip2px(mContext, 20) - DensityUtils.dip2px(mContext, 45);
    mVideoHeight = mVideoWidth * 560 / 1000;
    leftMargin = DensityUtils.dip2px(mContext, 45);
    rightMargin = DensityUtils.dip2px(mContext, 30);
    topMargin = DensityUtils.dip2px(mContext, 5);

    // The icon spans depend on mContext's resources, so they can only be built after mContext has
    // been assigned.
    initFlagImg();
  }

  public void setForumCollectDeleteListener(ForumCollectDeleteListener l) {
    this.mCollectDeleteListener = l;
  }

  public void setPostItemClickListener(PostItemCallBack l) {
    this.mItemCallBack = l;
  }

  public void setPostZanCallListener(PostZanCallBack l) {
    this.mPostZanCallBack = l;
  }

  public void setAdminItemClickListener(PostAdminItemClickListener l) {
    this.mAdminItemClickListener = l;
  }

  @Override
  public int getItemCount() {
    // A null list is treated as an empty one, so the RecyclerView shows no rows instead of
    // failing.
    return mForumBBsList == null ? 0 : mForumBBsList.size();
  }

  @Override
  public int getItemViewType(int position) {
    // The returned codes are 0 for text, 1 for picture, 2 for video, 3 for sport and 4 for vote.
    // onCreateViewHolder and both bind methods switch on these same numbers.
    int type = 0; //0:纯文字;1:图片;2:视频;3:有赛事 4:投票
    // This line is a side effect that binding depends on: it points tempBBsBean at the post for
    // this position.
    tempBBsBean = mForumBBsList.get(position);
    // bbs_type 2 and 3 set the layout regardless of media. Any other value falls back to checking
    // the media: a video that parses wins over images, and images win over plain text. For
    // example, bbs_type 1 with no parsable video and img_count 3 gives 1.
    switch (tempBBsBean.bbs_type) {
      case 2:
        type = 4;
        break;
      case 3:
        type = 3;
        break;
      default:
        // A video string that is non-blank but fails Util.parseVideoInfo does not count as a
        // video; the post then falls through to the image-count check.
        if (!StringUtils.isNullWithTrim(tempBBsBean.video) && null != Util.parseVideoInfo(tempBBsBean.video)) {
          type = 2;
        } else {
          type = tempBBsBean.img_count > 0 ? 1 : 0;
        }
        break;
    }
    return type;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Any view type other than 1 to 4 gets the plain-text layout, which matches the default
    // branches of both bind methods.
    View view;
    RecyclerView.ViewHolder holder;
    if (viewType == 4) {
      view = mInflater.inflate(R.layout.forum_item_2_vote_post, parent, false);
      holder = new ForumVoteHolder(view);
    } else if (viewType == 3) {
      view = mInflater.inflate(R.layout.forum_item_2_sport_post, parent, false);
      holder = new ForumSportHolder(view);
    } else if (viewType == 1) {
      view = mInflater.inflate(R.layout.forum_item_2_theme_picture, parent, false);
      holder = new ForumThemePictureHolder(view);
    } else if (viewType == 2) {
      view = mInflater.inflate(R.layout.forum_item_2_theme_video, parent, false);
      holder = new ForumThemeVideoHolder(view);
    } else {
      view = mInflater.inflate(R.layout.forum_item_2_theme_post_txt, parent, false);
      holder = new ForumThemeTxtHolder(view);
    }
    return holder;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
    // An empty payload list means a full bind. RecyclerView's base implementation forwards it to
    // the two-argument onBindViewHolder.
    if (payloads.isEmpty()) {
      super.onBindViewHolder(holder, position, payloads);
    } else {
      for (Object o : payloads) {
        // Only the "zan" payload is handled, and it refreshes just the like count and icon without
        // rebinding the rest of the row. Any other payload leaves the row unchanged.
        if (null != o && o.equals("zan")) {
          tempBBsBean = mForumBBsList.get(position);
          // This repeats the type lookup, which also sets tempBBsBean again, so the cast below
          // matches the holder created for this position.
          int type = getItemViewType(position);
          switch (type) {
            case 1:
              mForumThemePictureHolder = (ForumThemePictureHolder) holder;
              mForumThemePictureHolder.fabulousNumTv.setText(NumberDisplyFormat.takeawaySaleCountForPro(tempBBsBean.good_count));
              // good_flag 0 shows the plain like icon; any other value shows the red icon, the
              // same rule setPublicViewData uses.
              if (tempBBsBean.good_flag == 0) {
                mForumThemePictureHolder.fabulousIv.setImageResource(R.drawable.ic_prase);
              } else {
                mForumThemePictureHolder.fabulousIv.setImageResource(R.drawable.ic_prase_red);
              }
              break;
            case 2:
              mForumThemeVideoHolder = (ForumThemeVideoHolder) holder;
              mForumThemeVideoHolder.fabulousNumTv.setText(NumberDisplyFormat.takeawaySaleCountForPro(tempBBsBean.good_count));
              if (tempBBsBean.good_flag == 0) {
                mForumThemeVideoHolder.fabulousIv.setImageResource(R.drawable.ic_prase);
              } else {
                mForumThemeVideoHolder.fabulousIv.setImageResource(R.drawable.ic_prase_red);
              }
              break;
            case 3:
              mForumSportHolder = (ForumSportHolder) holder;
              mForumSportHolder.fabulousNumTv.setText(NumberDisplyFormat.takeawaySaleCountForPro(tempBBsBean.good_count));
              if (tempBBsBean.good_flag == 0) {
                mForumSportHolder.fabulousIv.setImageResource(R.drawable.ic_prase);
              } else {
                mForumSportHolder.fabulousIv.setImageResource(R.drawable.ic_prase_red);
              }
              break;
            case 4:
              mForumVoteHolder = (ForumVoteHolder) holder;
              mForumVoteHolder.fabulousNumTv.setText(NumberDisplyFormat.takeawaySaleCountForPro(tempBBsBean.good_count));
              if (tempBBsBean.good_flag == 0) {
                mForumVoteHolder.fabulousIv.setImageResource(R.drawable.ic_prase);
              } else {
                mForumVoteHolder.fabulousIv.setImageResource(R.drawable.ic_prase_red);
              }
              break;
            default:
              mForumThemeTxtHolder = (ForumThemeTxtHolder) holder;
              mForumThemeTxtHolder.fabulousNumTv.setText(NumberDisplyFormat.takeawaySaleCountForPro(tempBBsBean.good_count));
              if (tempBBsBean.good_flag == 0) {
                mForumThemeTxtHolder.fabulousIv.setImageResource(R.drawable.ic_prase);
              } else {
                mForumThemeTxtHolder.fabulousIv.setImageResource(R.drawable.ic_prase_red);
              }
              break;
          }
          // This stops after the first "zan" payload, so several queued "zan" payloads for one row
          // cause one refresh.
          break;
        }
      }
    }
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // The type lookup has to come first: it both picks the cast and loads tempBBsBean, which
    // setData reads.
    int type = getItemViewType(position);
    switch (type) {
      case 1:
        mForumThemePictureHolder = (ForumThemePictureHolder) holder;
        mForumThemePictureHolder.setData(position);
        break;
      case 2:
        mForumThemeVideoHolder = (ForumThemeVideoHolder) holder;
        mForumThemeVideoHolder.setData(position);
        break;
      case 3:
        mForumSportHolder = (ForumSportHolder) holder;
        mForumSportHolder.setData(position);
        break;
      case 4:
        mForumVoteHolder = (ForumVoteHolder) holder;
        mForumVoteHolder.setData(position);
        break;
      default:
        mForumThemeTxtHolder = (ForumThemeTxtHolder) holder;
        mForumThemeTxtHolder.setData(position);
        break;
    }
  }

  /**
   * 公共点击事件
   */
  private void onPublicClick(View v, View head, UserPerInfoView user, View fabulous) {
    // Runs once per holder, from its constructor. Each listener reads the row position from a view
    // tag at click time instead of capturing it, so a recycled holder reports the row it is bound
    // to now. This relies on setData having set each tag, or the int cast fails.
    v.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        int position = (int) v.getTag();
        if (mItemCallBack != null) {
          mItemCallBack.postItemClickListener(position);
        }
      }
    });
    // The long press returns false when no collect/delete listener is set, so the press is left to
    // the platform's default handling.
    v.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        int position = (int) v.getTag();
        if (mCollectDeleteListener != null) {
          mCollectDeleteListener.OnCollectDeleteListener(position);
          // Consuming the long press stops the normal item click from also firing when the
          // finger lifts.
          return true;
        }
        return false;
      }
    });
    head.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The avatar stores its position under the R.id.selected_position key instead of the plain
        // tag, so it has to be read back with that same key.
        int position = (int) v.getTag(R.id.selected_position);
        if (mItemCallBack != null) {
          mItemCallBack.onHeadClickListener(position);
        }
      }
    });
    // Tapping the nickname fires the same callback as tapping the avatar, but reads the position
    // from the plain tag.
    user.mNickNameTv.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        int position = (int) v.getTag();
        if (mItemCallBack != null) {
          mItemCallBack.onHeadClickListener(position);
        }
      }
    });
    fabulous.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        int position = (int) v.getTag();
        // The like icon is found inside the tapped layout and animated before the callback runs,
        // so the animation plays even when no PostZanCallBack is set. The count and colour change
        // later through the "zan" payload bind.
        ImageView imageView = v.findViewById(R.id.fabulous_iv);
        AnimationsUtils.forumZanAnim(imageView);
        if (mPostZanCallBack != null) {
          mPostZanCallBack.onZanClick(position);
        }
      }
    });
  }

  /**
   * 设置通用数据
   */
  private void setPublicViewData(RoundedImageView head, UserPerInfoView user, TextView sendTime, TextView comeFrom,
                                 ImageView fabulousIv, TextView shareTv, TextView reply, TextView fabulous,
                                 TextView adminItem1, TextView adminItem2, TextView adminItem3, TextView adminItem4,
                                 LinearLayout adminLayout) {
    // Fills the header, the counters and the admin bar shared by every layout, using the post in
    // tempBBsBean.
    user.setNickNameTv(com.melritra.zailuliang.utils.StringUtils.getNickName(tempBBsBean.nickname, tempBBsBean.userid));
    user.setLevelMt(tempBBsBean.mtitle);
    user.setLevelValue(String.valueOf(tempBBsBean.level));

    user.setMedalPicture(tempBBsBean.medal_pic);
    // lc is a hex colour written without the leading '#'. A blank value keeps the nickname's
    // current colour, and Color.parseColor throws for text that is not a valid colour.
    if (!StringUtils.isNullWithTrim(tempBBsBean.lc)) {
      user.setColor(Color.parseColor("#" + tempBBsBean.lc));
    }
    mImageLoader.display(mContext, head, tempBBsBean.headimage, 0, 0);
    sendTime.setText(DateUtils.forumTheCurrenTimeStr(tempBBsBean.creation_time));
    if (isShowForm) {
      // The category name is coloured by Util.setForumTypeColor using categoryList, with
      // R.color.mine_order_alipay_bg passed as the fallback colour.
      comeFrom.setText(Html.fromHtml(Util.jointStrColor("来自 ", tempBBsBean.type_name, Util.setForumTypeColor(categoryList, tempBBsBean.type_name, mContext.getResources().getColor(R.color.mine_order_alipay_bg)))));
    } else {
      comeFrom.setText("");
    }
    shareTv.setText(NumberDisplyFormat.takeawaySaleCountForPro(tempBBsBean.share_count));
    reply.setText(NumberDisplyFormat.takeawaySaleCountForPro(tempBBsBean.comment_count));
    fabulous.setText(NumberDisplyFormat.takeawaySaleCountForPro(tempBBsBean.good_count));
    if (tempBBsBean.good_flag == 0) {
      fabulousIv.setImageResource(R.drawable.ic_prase);
    } else {
      fabulousIv.setImageResource(R.drawable.ic_prase_red);
    }

    // Each admin label toggles on the post's current flag. For example, isTop 0 shows "加精", while
    // any other value shows "取消加精"; recommend and forbid_flag_owner work the same way. The fourth
    // button is always "删除".
    if (isAdmin) {
      adminLayout.setVisibility(View.VISIBLE);
      if (tempBBsBean.isTop == 0) {
        adminItem1.setText("加精");
      } else {
        adminItem1.setText("取消加精");
      }
      adminItem1.setTextColor(SkinUtils.getInstance().getThemeColor());

      if (tempBBsBean.recommend == 0) {
        adminItem2.setText("推荐");
      } else {
        adminItem2.setText("取消推荐");
      }
      adminItem2.setTextColor(SkinUtils.getInstance().getThemeColor());

      if (tempBBsBean.forbid_flag_owner == 0) {
        adminItem3.setText("禁言");
      } else {
        adminItem3.setText("取消禁言");
      }
      adminItem3.setTextColor(SkinUtils.getInstance().getThemeColor());
      adminItem4.setTextColor(SkinUtils.getInstance().getThemeColor());
      adminItem4.setText("删除");
    } else {
      adminLayout.setVisibility(View.GONE);
    }

    // A new listener is made on every bind and captures this row's post, so the share menu uses
    // the post that was bound rather than whatever tempBBsBean holds at click time.
    shareTv.setOnClickListener(new OnShareClickListenerImpl(shareTv, tempBBsBean));
  }

  /**
   * Holds the share button and the post captured at bind time, and opens the share menu for that
   * post when tapped.
   */
  private final class OnShareClickListenerImpl implements View.OnClickListener {
    TextView mView;
    ForumBBsListBean bean;

    public OnShareClickListenerImpl(TextView v, ForumBBsListBean forumBBsListBean) {
      this.mView = v;
      this.bean = forumBBsListBean;
    }

    @Override
    public void onClick(View v) {
      showMoreItem(mView, bean);
    }
  }

  private void showMoreItem(TextView mView, ForumBBsListBean bean) {
    // A null post opens no menu.
    if (null == bean) {
      return;
    }
    // Throws ClassCastException if mContext is not a BaseActivity. The item callback only logs the
    // position and returns true.
    TopNavMenuWindow menu = new TopNavMenuWindow((BaseActivity) mContext, null, new MenuItemClickCallBack() {
      @Override
      public boolean onCallBack(OMenuItem item, int position) {
        OLog.e("=====onCallBack============position=" + position);

        return true;
      }
    });

    // The share data is set before the popup is shown, anchored to the share button.
    menu.setmShareObj(getShareObj(bean));
    menu.showPopupwindow(mView);
  }

  private ShareObj getShareObj(ForumBBsListBean bean) {
    // Builds the share payload from the post. The image is the thumbnail of the first picture, or
    // null when there are no pictures, and the id and link come from the post.
    if (null == bean) {
      return null;
    }
    ShareObj obj = new ShareObj();
    String imgUrl = null;
    if (null != bean.images && !bean.images.isEmpty()) {
      imgUrl = bean.images.get(0).thbpic;
    }
    String content = bean.content;
    obj.setContent(content);

    String title = bean.title;
    // The title falls back first to the content and then to the app name. For example, a blank
    // title with content "hi" shares with the title "hi", and a blank title with blank content
    // uses R.string.app_name.
    if (StringUtils.isNullWithTrim(title)) {
      if (StringUtils.isNullWithTrim(content)) {
        title = mContext.getString(R.string.app_name);
      } else {
        title = content;
      }
    }
    obj.setTitle(title);
    obj.setImgUrl(imgUrl);
    obj.setShareType(5);
    obj.setShareId(String.valueOf(bean.id));
    obj.setShareUrl(bean.shareUrl);
    OLog.e("==============getTitle=" + obj.getTitle() + " getContent=" + obj.getContent() + " getImgUrl=" + obj.getImgUrl() + " getShareUrl=" + obj.getShareUrl());
    return obj;
  }

  private void setAdminClick(TextView adminItem1, TextView adminItem2, TextView adminItem3, TextView adminItem4) {
    // Listeners are attached only in admin mode and only once, when the holder is created; each
    // click then reads the position tag set by setAdminPosition.
    if (isAdmin) {
      adminItem1.setOnClickListener(new AdminItemClickListener());
      adminItem2.setOnClickListener(new AdminItemClickListener());
      adminItem3.setOnClickListener(new AdminItemClickListener());
      adminItem4.setOnClickListener(new AdminItemClickListener());
    }
  }

  private void setAdminPosition(TextView adminItem1, TextView adminItem2, TextView adminItem3, TextView adminItem4, int position) {
    // Tags every admin button with the bound row's position. Non-admin rows skip this, because
    // their buttons have no listeners to read the tags.
    if (isAdmin) {
      adminItem1.setTag(position);
      adminItem2.setTag(position);
      adminItem3.setTag(position);
      adminItem4.setTag(position);
    }
  }

  public class AdminItemClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
      // Picks the action from the tapped button's id. Every action is reported with true as its
      // second argument, and nothing is sent when no admin listener is set.
      int position = (int) view.getTag();
      switch (view.getId()) {
        case R.id.admin_item1_tv:
          if (null != mAdminItemClickListener) {
            mAdminItemClickListener.addToDigest(position, true);
          }
          break;
        case R.id.admin_item2_tv:
          if (null != mAdminItemClickListener) {
            mAdminItemClickListener.toRecommend(position, true);
          }
          break;
        case R.id.admin_item3_tv:
          if (null != mAdminItemClickListener) {
            mAdminItemClickListener.toBanned(position, true);
          }
          break;
        case R.id.admin_item4_tv:
          if (null != mAdminItemClickListener) {
            mAdminItemClickListener.toDeleted(position, true);
          }
          break;
        default:
          break;
      }
    }
  }

  /**
   * 纯文字
   */
  public class ForumThemeTxtHolder extends RecyclerView.ViewHolder {
    /**
     * Public and found by id rather than bound with an annotation. The holder itself is passed to
     * ForumUtil.bottomRecommend at the end of setData.
     */
    public LinearLayout llBottomStyleContainer;
    @BindView(R.id.type_head_iv)
    RoundedImageView headIconIv;
    @BindView(R.id.user_ly)
    UserPerInfoView userLy;
    @BindView(R.id.send_time_tv)
    TextView sendTimeTv;
    @BindView(R.id.come_from_tv)
    TextView comeFromTv;
    @BindView(R.id.forum_post_type_iv)
    ImageView typeIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.describe_tv)
    TextView describeTv;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.reply_num_tv)
    TextView replyNumTv;
    @BindView(R.id.fabulous_num_tv)
    TextView fabulousNumTv;
    @BindView(R.id.fabulous_iv)
    ImageView fabulousIv;
    @BindView(R.id.fabulous_layout)
    LinearLayout fabulousLayout;
    //运营操作按钮区
    @BindView(R.id.admin_item1_tv)
    TextView adminItem1Tv;
    @BindView(R.id.admin_item2_tv)
    TextView adminItem2Tv;
    @BindView(R.id.admin_item3_tv)
    TextView adminItem3Tv;
    @BindView(R.id.admin_item4_tv)
    TextView adminItem4Tv;
    @BindView(R.id.forum_admin_bottom_layout)
    LinearLayout adminLayout;

    public ForumThemeTxtHolder(View convertView) {
      super(convertView);
      // ButterKnife binds the annotated fields, and the findViewById calls below then assign the
      // same views again by id.
      ButterKnife.bind(this, convertView);
      llBottomStyleContainer = convertView.findViewById(R.id.ll_bottom_style_container);
      headIconIv = convertView.findViewById(R.id.type_head_iv);
      userLy = convertView.findViewById(R.id.user_ly);
      sendTimeTv = convertView.findViewById(R.id.send_time_tv);
      comeFromTv = convertView.findViewById(R.id.come_from_tv);
      typeIv = convertView.findViewById(R.id.forum_post_type_iv);
      titleTv = convertView.findViewById(R.id.title_tv);
      describeTv = convertView.findViewById(R.id.describe_tv);
      tvShare = convertView.findViewById(R.id.tv_share);
      replyNumTv = convertView.findViewById(R.id.reply_num_tv);
      fabulousNumTv = convertView.findViewById(R.id.fabulous_num_tv);
      fabulousIv = convertView.findViewById(R.id.fabulous_iv);
      fabulousLayout = convertView.findViewById(R.id.fabulous_layout);
      adminItem1Tv = convertView.findViewById(R.id.admin_item1_tv);
      adminItem2Tv = convertView.findViewById(R.id.admin_item2_tv);
      adminItem3Tv = convertView.findViewById(R.id.admin_item3_tv);
      adminItem4Tv = convertView.findViewById(R.id.admin_item4_tv);
      adminLayout = convertView.findViewById(R.id.forum_admin_bottom_layout);
      // Listeners are wired once here. setData only updates the position tags they read, so
      // rebinding never piles up extra listeners on these views.
      onPublicClick(convertView, headIconIv, userLy, fabulousLayout);
      setAdminClick(adminItem1Tv, adminItem2Tv, adminItem3Tv, adminItem4Tv);
    }

    private void setData(int position) {
      // Every clickable view gets the row position before any other bind work. The item, nickname,
      // like and admin buttons use the plain tag, and the avatar uses the keyed tag.
      itemView.setTag(position);
      headIconIv.setTag(R.id.selected_position, position);
      userLy.mNickNameTv.setTag(position);
      setAdminPosition(adminItem1Tv, adminItem2Tv, adminItem3Tv, adminItem4Tv, position);
      fabulousLayout.setTag(position);
      // The type badge is hidden for text, picture and video rows. Sport and vote rows show their
      // own badge instead.
      typeIv.setVisibility(View.GONE);
      // setPublicViewData and setTitleAndContent both read tempBBsBean, which onBindViewHolder
      // loaded through getItemViewType just before calling setData.
      setPublicViewData(headIconIv, userLy, sendTimeTv, comeFromTv, fabulousIv, tvShare, replyNumTv, fabulousNumTv, adminItem1Tv, adminItem2Tv, adminItem3Tv, adminItem4Tv, adminLayout);
      setTitleAndContent(titleTv, describeTv);
      ForumUtil.bottomRecommend(mContext, this, tempBBsBean);
    }
  }

  /**
   * 带图片
   */
  public class ForumThemePictureHolder extends RecyclerView.ViewHolder {
    public LinearLayout llBottomStyleContainer;
    @BindView(R.id.ll_forum_pic_container)
    LinearLayout ll_forum_pic_container;
    @BindView(R.id.type_head_iv)
    RoundedImageView headIconIv;
    @BindView(R.id.user_ly)
    UserPerInfoView userLy;
    @BindView(R.id.send_time_tv)
    TextView sendTimeTv;
    @BindView(R.id.come_from_tv)
    TextView comeFromTv;
    @BindView(R.id.forum_post_type_iv)
    ImageView typeIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.describe_tv)
    TextView describeTv;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.reply_num_tv)
    TextView replyNumTv;
    @BindView(R.id.fabulous_num_tv)
    TextView fabulousNumTv;
    @BindView(R.id.fabulous_iv)
    ImageView fabulousIv;
    @BindView(R.id.fabulous_layout)
    LinearLayout fabulousLayout;
    //运营操作按钮区
    @BindView(R.id.admin_item1_tv)
    TextView adminItem1Tv;
    @BindView(R.id.admin_item2_tv)
    TextView adminItem2Tv;
    @BindView(R.id.admin_item3_tv)
    TextView adminItem3Tv;
    @BindView(R.id.admin_item4_tv)
    TextView adminItem4Tv;
    @BindView(R.id.forum_admin_bottom_layout)
    LinearLayout adminLayout;

    public ForumThemePictureHolder(View convertView) {
      super(convertView);
      ButterKnife.bind(this, convertView);
      ll_forum_pic_container = convertView.findViewById(R.id.ll_forum_pic_container);
      llBottomStyleContainer = convertView.findViewById(R.id.ll_bottom_style_container);
      headIconIv = convertView.findViewById(R.id.type_head_iv);
      userLy = convertView.findViewById(R.id.user_ly);
      sendTimeTv = convertView.findViewById(R.id.send_time_tv);
      comeFromTv = convertView.findViewById(R.id.come_from_tv);
      typeIv = convertView.findViewById(R.id.forum_post_type_iv);
      titleTv = convertView.findViewById(R.id.title_tv);
      describeTv = convertView.findViewById(R.id.describe_tv);
      tvShare = convertView.findViewById(R.id.tv_share);
      replyNumTv = convertView.findViewById(R.id.reply_num_tv);
      fabulousNumTv = convertView.findViewById(R.id.fabulous_num_tv);
      fabulousIv = convertView.findViewById(R.id.fabulous_iv);
      fabulousLayout = convertView.findViewById(R.id.fabulous_layout);
      adminItem1Tv = convertView.findViewById(R.id.admin_item1_tv);
      adminItem2Tv = convertView.findViewById(R.id.admin_item2_tv);
      adminItem3Tv = convertView.findViewById(R.id.admin_item3_tv);
      adminItem4Tv = convertView.findViewById(R.id.admin_item4_tv);
      adminLayout = convertView.findViewById(R.id.forum_admin_bottom_layout);
      onPublicClick(convertView, headIconIv, userLy, fabulousLayout);
      setAdminClick(adminItem1Tv, adminItem2Tv, adminItem3Tv, adminItem4Tv);
    }

    private void setData(int position) {
      // The order matches the text holder, with one extra step: the post's images are laid into
      // the picture container before the bottom recommendation block.
      itemView.setTag(position);
      headIconIv.setTag(R.id.selected_position, position);
      userLy.mNickNameTv.setTag(position);
      setAdminPosition(adminItem1Tv, adminItem2Tv, adminItem3Tv, adminItem4Tv, position);
      fabulousLayout.setTag(position);
      typeIv.setVisibility(View.GONE);
      setPublicViewData(headIconIv, userLy, sendTimeTv, comeFromTv, fabulousIv, tvShare, replyNumTv, fabulousNumTv, adminItem1Tv, adminItem2Tv, adminItem3Tv, adminItem4Tv, adminLayout);
      setTitleAndContent(titleTv, describeTv);
      ForumUtil.showForumPic(mContext, ll_forum_pic_container, tempBBsBean.images);
      ForumUtil.bottomRecommend(mContext, this, tempBBsBean);
    }
  }

  /**
   * 带视频
   */
  public class ForumThemeVideoHolder extends RecyclerView.ViewHolder {
    public LinearLayout llBottomStyleContainer;
    //帖子内容相关
    @BindView(R.id.type_head_iv)
    RoundedImageView headIconIv;
    @BindView(R.id.user_ly)
    UserPerInfoView userLy;
    @BindView(R.id.send_time_tv)
    TextView sendTimeTv;
    @BindView(R.id.come_from_tv)
    TextView comeFromTv;
    @BindView(R.id.forum_post_type_iv)
    ImageView typeIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.describe_tv)
    TextView describeTv;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.reply_num_tv)
    TextView replyNumTv;
    @BindView(R.id.fabulous_num_tv)
    TextView fabulousNumTv;
    @BindView(R.id.fabulous_iv)
    ImageView fabulousIv;
    @BindView(R.id.fabulous_layout)
    LinearLayout fabulousLayout;
    @BindView(R.id.fl_video_player)
    FrameLayout fl_video_player;
    @BindView(R.id.rl_video_cover)
    RelativeLayout rl_video_cover;
    @BindView(R.id.videoplayer)
    StandardGSYVideoPlayer videoplayer;
    //运营操作按钮区
    @BindView(R.id.admin_item1_tv)
    TextView adminItem1Tv;
    @BindView(R.id.admin_item2_tv)
    TextView adminItem2Tv;
    @BindView(R.id.admin_item3_tv)
    TextView adminItem3Tv;
    @BindView(R.id.admin_item4_tv)
    TextView adminItem4Tv;
    @BindView(R.id.forum_admin_bottom_layout)
    LinearLayout adminLayout;

    /**
     * Only ButterKnife fills these fields here, with no findViewById calls afterwards, so every
     * annotated id must exist in the video layout.
     */
    public ForumThemeVideoHolder(View convertView) {
      super(convertView);
      ButterKnife.bind(this, convertView);
      llBottomStyleContainer = convertView.findViewById(R.id.ll_bottom_style_container);
      onPublicClick(convertView, headIconIv, userLy, fabulousLayout);
      setAdminClick(adminItem1Tv, adminItem2Tv, adminItem3Tv, adminItem4Tv);
    }

    private void setData(int position) {
      itemView.setTag(position);
      headIconIv.setTag(R.id.selected_position, position);
      userLy.mNickNameTv.setTag(position);
      setAdminPosition(adminItem1Tv, adminItem2Tv, adminItem3Tv, adminItem4Tv, position);
      fabulousLayout.setTag(position);
      typeIv.setVisibility(View.GONE);
      setPublicViewData(headIconIv, userLy, sendTimeTv, comeFromTv, fabulousIv, tvShare, replyNumTv, fabulousNumTv, adminItem1Tv, adminItem2Tv, adminItem3Tv, adminItem4Tv, adminLayout);
      setTitleAndContent(titleTv, describeTv);
      // Sets up the player and its cover from the post, using the height computed in the
      // constructor and the row position.
      ForumUtil.initVideo(mContext, videoplayer, mVideoHeight, tempBBsBean, position, mImageLoader, rl_video_cover);
      ForumUtil.bottomRecommend(mContext, this, tempBBsBean);
    }
  }

  /**
   * 比赛帖子
   */
  public class ForumSportHolder extends RecyclerView.ViewHolder {
    public LinearLayout llBottomStyleContainer;
    @BindView(R.id.type_head_iv)
    RoundedImageView headIconIv;
    @BindView(R.id.user_ly)
    UserPerInfoView userLy;
    @BindView(R.id.send_time_tv)
    TextView sendTimeTv;
    @BindView(R.id.come_from_tv)
    TextView comeFromTv;
    @BindView(R.id.forum_post_type_iv)
    ImageView typeIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.describe_tv)
    TextView describeTv;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.reply_num_tv)
    TextView replyNumTv;
    @BindView(R.id.fabulous_num_tv)
    TextView fabulousNumTv;
    @BindView(R.id.fabulous_iv)
    ImageView fabulousIv;
    @BindView(R.id.fabulous_layout)
    LinearLayout fabulousLayout;
    @BindView(R.id.forum_sport_time_tv)
    TextView sportTimeTv;
    @BindView(R.id.ll_forum_pic_container)
    LinearLayout ll_forum_pic_container;
    //运营操作按钮区
    @BindView(R.id.admin_item1_tv)
    TextView adminItem1Tv;
    @BindView(R.id.admin_item2_tv)
    TextView adminItem2Tv;
    @BindView(R.id.admin_item3_tv)
    TextView adminItem3Tv;
    @BindView(R.id.admin_item4_tv)
    TextView adminItem4Tv;
    @BindView(R.id.forum_admin_bottom_layout)
    LinearLayout adminLayout;

    public ForumSportHolder(View convertView) {
      super(convertView);
      ButterKnife.bind(this, convertView);
      ll_forum_pic_container = convertView.findViewById(R.id.ll_forum_pic_container);
      llBottomStyleContainer = convertView.findViewById(R.id.ll_bottom_style_container);
      headIconIv = convertView.findViewById(R.id.type_head_iv);
      userLy = convertView.findViewById(R.id.user_ly);
      sendTimeTv = convertView.findViewById(R.id.send_time_tv);
      comeFromTv = convertView.findViewById(R.id.come_from_tv);
      typeIv = convertView.findViewById(R.id.forum_post_type_iv);
      titleTv = convertView.findViewById(R.id.title_tv);
      describeTv = convertView.findViewById(R.id.describe_tv);
      tvShare = convertView.findViewById(R.id.tv_share);
      replyNumTv = convertView.findViewById(R.id.reply_num_tv);
      fabulousNumTv = convertView.findViewById(R.id.fabulous_num_tv);
      fabulousIv = convertView.findViewById(R.id.fabulous_iv);
      fabulousLayout = convertView.findViewById(R.id.fabulous_layout);
      sportTimeTv = convertView.findViewById(R.id.forum_sport_time_tv);
      adminItem1Tv = convertView.findViewById(R.id.admin_item1_tv);
      adminItem2Tv = convertView.findViewById(R.id.admin_item2_tv);
      adminItem3Tv = convertView.findViewById(R.id.admin_item3_tv);
      adminItem4Tv = convertView.findViewById(R.id.admin_item4_tv);
      adminLayout = convertView.findViewById(R.id.forum_admin_bottom_layout);
      onPublicClick(convertView, headIconIv, userLy, fabulousLayout);
      setAdminClick(adminItem1Tv, adminItem2Tv, adminItem3Tv, adminItem4Tv);
    }

    private void setData(int position) {
      itemView.setTag(position);
      headIconIv.setTag(R.id.selected_position, position);
      userLy.mNickNameTv.setTag(position);
      fabulousLayout.setTag(position);
      setAdminPosition(adminItem1Tv, adminItem2Tv, adminItem3Tv, adminItem4Tv, position);
      // The badge is shown with the sport image, because recycled views may have been hidden or
      // given another image by an earlier bind.
      typeIv.setVisibility(View.VISIBLE);
      typeIv.setImageResource(R.drawable.forum_2_sport_img);
      setPublicViewData(headIconIv, userLy, sendTimeTv, comeFromTv, fabulousIv, tvShare, replyNumTv, fabulousNumTv, adminItem1Tv, adminItem2Tv, adminItem3Tv, adminItem4Tv, adminLayout);
      setTitleAndContent(titleTv, describeTv);
      // A result of zero or less means the sign-up deadline has passed. The button is then faded
      // to 0.3 alpha and shows "报名已结束"; otherwise it is fully opaque and shows the deadline, as
      // "我要报名 (<time>截止)".
      int delayed = DateUtils.getDeleySecondsDay(tempBBsBean.end_time);
      if (delayed <= 0) {
        setEndBg(sportTimeTv);
        sportTimeTv.setText("报名已结束");
      } else {
        setDefaultBg(sportTimeTv);
        sportTimeTv.setText("我要报名 (" + DateUtils.getForum2ShowTime(tempBBsBean.end_time) + "截止)");
      }
      ForumUtil.showForumPic(mContext, ll_forum_pic_container, tempBBsBean.images);
      ForumUtil.bottomRecommend(mContext, this, tempBBsBean);
    }
  }

  /**
   * 投票帖子
   */
  public class ForumVoteHolder extends RecyclerView.ViewHolder {
    public LinearLayout llBottomStyleContainer;
    @BindView(R.id.type_head_iv)
    RoundedImageView headIconIv;
    @BindView(R.id.user_ly)
    UserPerInfoView userLy;
    @BindView(R.id.send_time_tv)
    TextView sendTimeTv;
    @BindView(R.id.come_from_tv)
    TextView comeFromTv;
    @BindView(R.id.forum_post_type_iv)
    ImageView typeIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.describe_tv)
    TextView describeTv;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.reply_num_tv)
    TextView replyNumTv;
    @BindView(R.id.fabulous_num_tv)
    TextView fabulousNumTv;
    @BindView(R.id.fabulous_iv)
    ImageView fabulousIv;
    @BindView(R.id.fabulous_layout)
    LinearLayout fabulousLayout;
    //运营操作按钮区
    @BindView(R.id.admin_item1_tv)
    TextView adminItem1Tv;
    @BindView(R.id.admin_item2_tv)
    TextView adminItem2Tv;
    @BindView(R.id.admin_item3_tv)
    TextView adminItem3Tv;
    @BindView(R.id.admin_item4_tv)
    TextView adminItem4Tv;
    @BindView(R.id.forum_admin_bottom_layout)
    LinearLayout adminLayout;
    //投票
    @BindView(R.id.forum_vote_num_tv)
    TextView voteNumTv;
    /**
     * Created once per holder in the constructor with the activity.
     */
    Forum2PostVoteBarAdapter mVoteBarAdapter;
    @BindView(R.id.tv_end_time)
    TextView tv_end_time;
    @BindView(R.id.tv_player_1)
    TextView tv_player_1;
    @BindView(R.id.tv_player_2)
    TextView tv_player_2;
    @BindView(R.id.tv_player_3)
    TextView tv_player_3;
    @BindView(R.id.tv_view_details)
    TextView tv_view_details;

    public ForumVoteHolder(View convertView) {
      super(convertView);
      ButterKnife.bind(this, convertView);
      llBottomStyleContainer = convertView.findViewById(R.id.ll_bottom_style_container);
      headIconIv = convertView.findViewById(R.id.type_head_iv);
      userLy = convertView.findViewById(R.id.user_ly);
      sendTimeTv = convertView.findViewById(R.id.send_time_tv);
      comeFromTv = convertView.findViewById(R.id.come_from_tv);
      typeIv = convertView.findViewById(R.id.forum_post_type_iv);
      titleTv = convertView.findViewById(R.id.title_tv);
      describeTv = convertView.findViewById(R.id.describe_tv);
      tvShare = convertView.findViewById(R.id.tv_share);
      replyNumTv = convertView.findViewById(R.id.reply_num_tv);
      fabulousNumTv = convertView.findViewById(R.id.fabulous_num_tv);
      fabulousIv = convertView.findViewById(R.id.fabulous_iv);
      fabulousLayout = convertView.findViewById(R.id.fabulous_layout);
      adminItem1Tv = convertView.findViewById(R.id.admin_item1_tv);
      adminItem2Tv = convertView.findViewById(R.id.admin_item2_tv);
      adminItem3Tv = convertView.findViewById(R.id.admin_item3_tv);
      adminItem4Tv = convertView.findViewById(R.id.admin_item4_tv);
      adminLayout = convertView.findViewById(R.id.forum_admin_bottom_layout);
      voteNumTv = convertView.findViewById(R.id.forum_vote_num_tv);
      tv_end_time = convertView.findViewById(R.id.tv_end_time);
      tv_player_1 = convertView.findViewById(R.id.tv_player_1);
      tv_player_2 = convertView.findViewById(R.id.tv_player_2);
      tv_player_3 = convertView.findViewById(R.id.tv_player_3);
      tv_view_details = convertView.findViewById(R.id.tv_view_details);
      mVoteBarAdapter = new Forum2PostVoteBarAdapter(mContext);
      onPublicClick(convertView, headIconIv, userLy, fabulousLayout);
      setAdminClick(adminItem1Tv, adminItem2Tv, adminItem3Tv, adminItem4Tv);
    }

    private void setData(int position) {
      // Unlike the other holders, the vote holder sets its badge after setPublicViewData. Both
      // steps touch separate views, so the order does not affect the result.
      itemView.setTag(position);
      headIconIv.setTag(R.id.selected_position, position);
      userLy.mNickNameTv.setTag(position);
      setAdminPosition(adminItem1Tv, adminItem2Tv, adminItem3Tv, adminItem4Tv, position);
      fabulousLayout.setTag(position);
      setPublicViewData(headIconIv, userLy, sendTimeTv, comeFromTv, fabulousIv, tvShare, replyNumTv, fabulousNumTv, adminItem1Tv, adminItem2Tv, adminItem3Tv, adminItem4Tv, adminLayout);
      typeIv.setVisibility(View.VISIBLE);
      typeIv.setImageResource(R.drawable.forum_2_vote_img);
      setTitleAndContent(titleTv, describeTv);
      int delayed = DateUtils.getDeleySecondsDay(tempBBsBean.end_time);
      if (delayed <= 0) {
        tv_end_time.setText("投票已结束");
      } else {
        tv_end_time.setText(DateUtils.getForum2ShowTime(tempBBsBean.end_time) + "截止");
      }
      // All three choice labels are hidden first, so a recycled row that showed three choices does
      // not keep stale labels when the new post has fewer.
      tv_player_1.setVisibility(View.GONE);
      tv_player_2.setVisibility(View.GONE);
      tv_player_3.setVisibility(View.GONE);
      if (tempBBsBean.vote_choices != null && !tempBBsBean.vote_choices.isEmpty()) {
        // Only the first three choices get labels, and indexes from 3 upward fall through the
        // switch. For example, five choices show three labels, while the count line below still
        // says 5.
        for (int i = 0; i < tempBBsBean.vote_choices.size(); i++) {
          switch (i) {
            case 0:
              tv_player_1.setVisibility(View.VISIBLE);
              tv_player_1.setText(tempBBsBean.vote_choices.get(0).getTitle());
              break;
            case 1:
              tv_player_2.setVisibility(View.VISIBLE);
              tv_player_2.setText(tempBBsBean.vote_choices.get(1).getTitle());
              break;
            case 2:
              tv_player_3.setVisibility(View.VISIBLE);
              tv_player_3.setText(tempBBsBean.vote_choices.get(2).getTitle());
              break;
          }
        }
      }
      voteNumTv.setText("共" + tempBBsBean.choice_count + "个选项");
      // Unlike the tag-based listeners, this one captures the position at bind time. It is
      // replaced on every bind and forwards to the same item callback as a tap on the row.
      tv_view_details.setOnClickListener(new OnClickListenerImpl(position));
      ForumUtil.bottomRecommend(mContext, this, tempBBsBean);
    }
  }

  private void toPicture(int position, List<ForumBBsImagsEntity> images) {
    // Turns each post image into a PhotoItem holding its thumbnail and full URL, then opens the
    // image viewer at the given index. Null images open nothing.
    if (images != null) {
      ArrayList<PhotoItem> lists = new ArrayList<>();
      PhotoItem item;
      for (ForumBBsImagsEntity entity : images) {
        item = new PhotoItem();
        item.setThb_url(entity.thbpic);
        item.setUrl(entity.pic);
        lists.add(item);
      }
      IntentUtils.showImgsActivity(mContext, lists, position);
    }
  }

  /**
   * Stores a fixed position and forwards a click to the item callback, doing nothing when no
   * callback is set.
   */
  private final class OnClickListenerImpl implements View.OnClickListener {
    int position;

    public OnClickListenerImpl(int position) {
      this.position = position;
    }

    @Override
    public void onClick(View view) {
      if (mItemCallBack != null) {
        mItemCallBack.postItemClickListener(position);
      }
    }
  }

  public String getKeyword() {
    return keyword;
  }

  public void setKeyword(String keyword) {
    // Read by setTitleAndContent during each bind, so a new keyword only changes rows that are
    // bound afterwards.
    this.keyword = keyword;
  }

  public void setIsShowForm(boolean isShowForm) {
    this.isShowForm = isShowForm;
  }

  private void initFlagImg() {
    // Each icon is scaled to 15dp tall with its aspect ratio kept. For example, a drawable with a
    // minimum size of 60x30 and defH 45 gets a width of 45 * 60 / 30 = 90.
    Drawable compDrawable = mContext.getResources().getDrawable(R.drawable.forum_2_post_digest_icon);
    int defH = DensityUtils.dip2px(mContext, 15);
    int defW = defH * compDrawable.getMinimumWidth() / compDrawable.getMinimumHeight();
    compDrawable.setBounds(0, 0, defW, defH);
    compImageSpan = new VerticalImageSpan(compDrawable);

    Drawable recomDrawable = mContext.getResources().getDrawable(R.drawable.forum_2_post_recommed_icon);
    defW = defH * recomDrawable.getMinimumWidth() / recomDrawable.getMinimumHeight();
    recomDrawable.setBounds(0, 0, defW, defH);
    recomImageSpan = new VerticalImageSpan(recomDrawable);
  }

  public void setCategoryList(List<AppForumCategoryEntity> categoryList) {
    // Used only to colour the category name in the "来自" line when isShowForm is true.
    this.categoryList = categoryList;
  }

  private void setTitleAndContent(TextView titleTv, TextView describeTv) {
    // A blank post body hides the description view. A non-blank body goes through
    // ForumUtils.getTopicSpanStr, and the touch listener lets links inside it respond to taps.
    if (StringUtils.isNullWithTrim(tempBBsBean.content)) {
      describeTv.setVisibility(View.GONE);
    } else {
      describeTv.setVisibility(View.VISIBLE);
      describeTv.setText(ForumUtils.getTopicSpanStr(tempBBsBean.content));
      describeTv.setOnTouchListener(new LinkMovementMethodOverride());
    }
    // Clears text left over from the previous row before the placeholders and title for this row
    // are appended.
    stringBuilder.setLength(0);
    // The recommended placeholder always comes before the digest placeholder, and each is followed
    // by a space so the icon does not touch the next text.
    if (tempBBsBean.recommend == 1) {
      stringBuilder.append("[#recomm]").append(" ");
    }
    if (tempBBsBean.isTop == 1) {
      stringBuilder.append("[#compe]").append(" ");
    }
    if (!StringUtils.isNullWithTrim(tempBBsBean.title)) {
      stringBuilder.append(tempBBsBean.title);
    }
    SpannableString spannableString = new SpannableString(stringBuilder);
    // Each placeholder appears at most once, so indexOf finds its single position, or -1 when that
    // flag is off.
    int recommIndex = stringBuilder.indexOf("[#recomm]");
    int compeIndex = stringBuilder.indexOf("[#compe]");
    if (recommIndex >= 0) {
      // The span covers the whole placeholder, whose length is 9 characters for "[#recomm]" and 8
      // for "[#compe]", so the icon replaces the marker text.
      spannableString.setSpan(recomImageSpan, recommIndex, recommIndex + 9, ImageSpan.ALIGN_BASELINE);
    }
    if (compeIndex >= 0) {
      spannableString.setSpan(compImageSpan, compeIndex, compeIndex + 8, ImageSpan.ALIGN_BASELINE);
    }
    // The title view is hidden only when there are no flags and no title; a flagged post with a
    // blank title still shows its icons.
    if (spannableString.length() > 0) {
      titleTv.setVisibility(View.VISIBLE);
    } else {
      titleTv.setVisibility(View.GONE);
    }
    if (!StringUtils.isNullWithTrim(keyword) && !StringUtils.isNullWithTrim(tempBBsBean.title)) {
      // the title follows the flag placeholders in the span text
      int titleOffset = stringBuilder.length() - tempBBsBean.title.length();
      // Example: with both flags set, the prefix "[#recomm] [#compe] " is 19 characters, so a
      // title "hello" makes the builder 24 characters long and titleOffset 19.
      int startSearchPosition = 0;
      // The search restarts after the end of each match, so matches never overlap. For example,
      // keyword "aa" in the title "aaaa" colours characters 0 to 2 and 2 to 4, shifted by
      // titleOffset in the span text.
      while (tempBBsBean.title.indexOf(keyword, startSearchPosition) != -1) {
        spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.red)), titleOffset + tempBBsBean.title.indexOf(keyword, startSearchPosition),
                titleOffset + tempBBsBean.title.indexOf(keyword, startSearchPosition) + keyword.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        startSearchPosition = tempBBsBean.title.indexOf(keyword, startSearchPosition) + keyword.length();
      }
    }
    titleTv.setText(spannableString);
  }

  private void setDefaultBg(TextView sportTimeTv) {
    // Draws a 1dp stroke and fill in the theme colour with 30dp corner radii at full opacity,
    // which is the style for a sign-up that is still open.
    int mCornerRadius = DensityUtils.dip2px(BaseApplication.getInstance(), 30f);
    int mColor = SkinUtils.getInstance().getThemeColor();
    int mStrokeWidth = DensityUtils.dip2px(mContext, 1);
    int mTopLeftRadius = mCornerRadius;
    int mTopRightRadius = mCornerRadius;
    int mBottomLeftRadius = mCornerRadius;
    int mBottomRightRadius = mCornerRadius;
    sportTimeTv.setBackground(GradientDrawableUtils.getRectangleShapDrawable(mColor, mStrokeWidth, mColor, 0, 0,
            mTopLeftRadius, mTopRightRadius, mBottomLeftRadius, mBottomRightRadius));
    sportTimeTv.setAlpha(1);
  }

  private void setEndBg(TextView sportTimeTv) {
    // Draws the same shape and colour as setDefaultBg; the only difference is the 0.3 alpha that
    // marks the sign-up as closed.
    int mCornerRadius = DensityUtils.dip2px(BaseApplication.getInstance(), 30f);
    int mColor = SkinUtils.getInstance().getThemeColor();
    int mStrokeWidth = DensityUtils.dip2px(mContext, 1);
    int mTopLeftRadius = mCornerRadius;
    int mTopRightRadius = mCornerRadius;
    int mBottomLeftRadius = mCornerRadius;
    int mBottomRightRadius = mCornerRadius;
    sportTimeTv.setBackground(GradientDrawableUtils.getRectangleShapDrawable(mColor, mStrokeWidth, mColor, 0, 0,
            mTopLeftRadius, mTopRightRadius, mBottomLeftRadius, mBottomRightRadius));
    sportTimeTv.setAlpha((float) 0.3);
  }
}
