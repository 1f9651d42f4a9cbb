/*
 * A list adapter that renders forum posts in two row layouts, a topic layout and a vote layout,
 * chosen per row from the post's bbs_type. getView inflates or recycles the row, fills a holder
 * through setViewHolder1 or setViewHolder2 on first inflation, then binds data through
 * setViewHolder1Show or setViewHolder2Show. Both bind paths end in setImageTypeFlag, which turns
 * placeholder text in the title into inline icons using scratch fields shared across calls. Clicks
 * on rows, avatars, pictures and admin buttons are forwarded by position to listeners set from
 * outside; each forward is skipped while its listener is null.
 */
package com.melritra.zailuliang.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.forum.ForumPostThemeAdapter;
import com.melritra.zailuliang.adapter.forum.ForumPostVoteAdapter;
import com.melritra.zailuliang.adapter.forum.ForumPostVoteBarAdapter;
import com.melritra.zailuliang.callback.ForumMoveTopListener;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.entity.PhotoItem;
import com.melritra.zailuliang.data.forum.ForumBBsImagsEntity;
import com.melritra.zailuliang.data.forum.ForumBBsListBean;
import com.melritra.zailuliang.data.forum.ForumVoteChoicesEntity;
import com.melritra.zailuliang.data.home.AppForumCategoryEntity;
import com.melritra.zailuliang.listener.ForumHeadClickListener;
import com.melritra.zailuliang.listener.OnTouchInvalidPositionListener;
import com.melritra.zailuliang.listener.PostAdminItemClickListener;
import com.melritra.zailuliang.listener.PostItemClickListener;
import com.melritra.zailuliang.listener.PostTitleShowListener;
import com.melritra.zailuliang.utils.DateUtils;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.PhoneUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.forum.ForumUtil;
import com.melritra.zailuliang.view.ForumPostGridView;
import com.melritra.zailuliang.view.UserPerInfoView;
import com.melritra.zailuliang.view.roundimage.RoundedImageView;
import com.melritra.zailuliang.widget.VerticalImageSpan;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows are built by the ListView recycling protocol: a recycled convertView always carries the
 * holder of the same view type in its tag, set when that view was first inflated.
 */
public class HomeForumPostAdapter extends BaseAdapter {

    /**
     * Replaced by the constructor argument, so the list can be null and the caller's own list is
     * read live; getCount and getItem guard against null.
     */
    private List<ForumBBsListBean> bbsBeanList = new ArrayList<ForumBBsListBean>();
    private List<AppForumCategoryEntity> categoryList;
    /**
     * Read only when a row is first inflated, so changing it affects new rows, not ones already
     * being recycled.
     */
    private boolean isShowLine = false;
    private Context mCotenxt;
    private BitmapManager mImageLoader;
    private boolean isScrolling = false;
    private boolean isShowFrom = false;//是否显示来自
    /**
     * Fixed height in pixels of the single-picture view, and the cell size handed to the picture
     * and vote grid adapters.
     */
    private int threePictureWidth;//中间图片的宽高
    private boolean isAdmin = false;
    /**
     * These scratch fields are overwritten on every setImageTypeFlag call; no value in them
     * survives from one row to the next.
     */
    private SpannableString flagSpannable;
    private VerticalImageSpan imageSpan = null;
    private Drawable flagDrawable;
    private int flagHeight;
    /**
     * Cleared at the start of each title build so the previous row's prefix never leaks into the
     * next title.
     */
    private StringBuilder stringBuilder;

    /**
     * getItemViewType returns only these two values, and each must stay below getViewTypeCount for
     * ListView to keep a recycle pool for it.
     */
    private final int TYPE_1 = 0;//主题
    private final int TYPE_2 = 1;//投票

    /**
     * isAdmin decides at bind time whether the moderator button bar is shown; threePictureWidth
     * sizes the pictures, as described on its field.
     */
    public HomeForumPostAdapter(Context context, List<ForumBBsListBean> recoomList, int threePictureWidth, boolean isAdmin) {
        stringBuilder = new StringBuilder();
        mImageLoader = BitmapManager.get();
        this.mCotenxt = context;
        this.bbsBeanList = recoomList;
        this.threePictureWidth = threePictureWidth;
        this.isAdmin = isAdmin;
        // Icon height is converted from 15dp to pixels once here; on a 3x density screen this
        // gives 45px, and every title icon is scaled to that height.
        flagHeight = DensityUtils.dip2px(mCotenxt, 15.0F);
    }

    public void setCategoryList(List<AppForumCategoryEntity> categoryList) {
        this.categoryList = categoryList;
    }

    /**
     * Does not call notifyDataSetChanged, so the source label appears only as rows are bound
     * again.
     */
    public void setIsShowFrom(boolean isShow) {
        this.isShowFrom = isShow;
    }

    /**
     * Unlike the other setters, this refreshes the list at once so visible rows show or hide their
     * admin bar immediately.
     */
    public void setIsAdmin(boolean isAdmin) {
        this.isAdmin = isAdmin;
        notifyDataSetChanged();
    }

    // 是否显示分隔线
    public void setLineShow(boolean isLine) {
        // Applies only to rows inflated later, because the separator's visibility is set in
        // setViewHolder1 and setViewHolder2 and not during binding.
        this.isShowLine = isLine;
    }

    @Override
    public int getCount() {
        // An absent list is treated as empty so the ListView shows no rows instead of failing.
        return bbsBeanList != null ? bbsBeanList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return bbsBeanList != null ? bbsBeanList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // bbs_type 1 and 3 use the topic layout; any other value, 2 included, uses the vote
        // layout. ListView only asks for positions below getCount, so the list is non-null here.
        ForumBBsListBean recommendBean = bbsBeanList.get(position);
        if (recommendBean.bbs_type == 1 || recommendBean.bbs_type == 3) {
            return TYPE_1;
        } else {
            return TYPE_2;
        }
    }

    @Override
    public int getViewTypeCount() {
        // Reports three pool types although getItemViewType only yields 0 and 1; ListView only
        // needs each returned type to be less than this count.
        return 3;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        ViewHolder1 holder1 = null;
        ViewHolder2 holder2 = null;
        // A null convertView means a fresh inflation, so holder lookups and per-row adapters are
        // created only once per row view and reused afterwards.
        if (convertView == null) {
            if (type == TYPE_1) {
                convertView = LayoutInflater.from(mCotenxt).inflate(R.layout.item_forum_post_theme, parent, false);
                holder1 = new ViewHolder1(convertView);
                setViewHolder1(holder1, convertView);
            } else if (type == TYPE_2) {
                convertView = LayoutInflater.from(mCotenxt).inflate(R.layout.item_forum_post_vote, parent, false);
                holder2 = new ViewHolder2(convertView);
                setViewHolder2(holder2, convertView);
            }
        } else {
            if (type == TYPE_1) {
                holder1 = (ViewHolder1) convertView.getTag();
            } else if (type == TYPE_2) {
                holder2 = (ViewHolder2) convertView.getTag();
            }
        }
        // Binding runs for both new and recycled rows, so every view state set here must be set on
        // each call or it would keep the previous post's value.
        final ForumBBsListBean itemBbsBean = bbsBeanList.get(position);
        if (type == TYPE_1) {
            setViewHolder1Show(holder1, itemBbsBean, position);
        } else if (type == TYPE_2) {
            setViewHolder2Show(holder2, itemBbsBean, position);
        }
        return convertView;
    }

    /**
     * Looks up every child view once and stores it in the holder, creating one picture grid
     * adapter per row view; the tag set at the end is what getView reads back on recycling.
     */
    private void setViewHolder1(ViewHolder1 holder, View convertView) {
        holder.headIv_1 = (RoundedImageView) convertView.findViewById(R.id.type_head_iv);
        holder.replyNumberTv_1 = (TextView) convertView.findViewById(R.id.reply_number_tv);
        holder.goodNumberTv_1 = (TextView) convertView.findViewById(R.id.good_number_tv);
        holder.sendTimeTv_1 = (TextView) convertView.findViewById(R.id.send_time_tv);
        holder.titleTv_1 = (TextView) convertView.findViewById(R.id.title_tv);
        holder.describeTv_1 = (TextView) convertView.findViewById(R.id.describe_tv);
        holder.pictureGv_1 = (ForumPostGridView) convertView.findViewById(R.id.picture_gv);
        holder.pointTv_1 = (TextView) convertView.findViewById(R.id.point_tv);
        holder.one_iv = (ImageView) convertView.findViewById(R.id.one_iv);
        // Only the height is fixed here; the width is recomputed for each post from the image's
        // aspect ratio during binding.
        holder.one_iv.getLayoutParams().height = threePictureWidth;
        holder.adapter = new ForumPostThemeAdapter(mCotenxt, threePictureWidth);
        holder.pictureGv_1.setAdapter(holder.adapter);
        holder.view_1 = convertView.findViewById(R.id.view_1);
        holder.tvComeForm_1 = (TextView) convertView.findViewById(R.id.come_from_tv);
        if (isShowLine) {
            holder.view_1.setVisibility(View.VISIBLE);
        } else {
            holder.view_1.setVisibility(View.GONE);
        }

        holder.llayout_theme_1 = (LinearLayout) convertView.findViewById(R.id.llayout_theme);
        holder.mUserInfo_ly_1 = (UserPerInfoView) convertView.findViewById(R.id.user_ly);
        holder.adminLayout_1 = (LinearLayout) convertView.findViewById(R.id.llayout_admin);
        holder.toDigestTv_1 = (TextView) convertView.findViewById(R.id.to_digest_tv);
        holder.toRecommendTv_1 = (TextView) convertView.findViewById(R.id.to_recommend_tv);
        holder.toShutupTv_1 = (TextView) convertView.findViewById(R.id.to_shutup_tv);
        holder.toDeleteTv_1 = (TextView) convertView.findViewById(R.id.to_delete_tv);
        // The tag must be set before the view is returned, or the cast in getView would get null
        // when this view is recycled.
        convertView.setTag(holder);
    }

    /**
     * Binds one topic post: author header, counters, description, pictures, signup line, admin
     * labels, source label and title icons. Each visibility is set in both directions because the
     * holder may still show another post.
     */
    private void setViewHolder1Show(final ViewHolder1 holder1, final ForumBBsListBean itemBbsBean, final int position) {
        mImageLoader.display(holder1.headIv_1, itemBbsBean.headimage);
        holder1.mUserInfo_ly_1.setNickNameTv(PhoneUtils.MobileNumFormat(itemBbsBean.nickname));
        holder1.mUserInfo_ly_1.setLevelMt(itemBbsBean.mtitle);
        holder1.mUserInfo_ly_1.setLevelValue("" + itemBbsBean.level);
        // lc is a hex colour without the leading hash, e.g. "ff3300" becomes "#ff3300";
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so blank
        // values are skipped.
        if (!StringUtils.isNullWithTrim(itemBbsBean.lc)) {
            holder1.mUserInfo_ly_1.setColor(Color.parseColor("#" + itemBbsBean.lc));
        }
        holder1.mUserInfo_ly_1.setMedalPicture(itemBbsBean.medal_pic);
        holder1.sendTimeTv_1.setText(DateUtils.fromTheCurrenTimeStr(itemBbsBean.creation_time));
        holder1.replyNumberTv_1.setText("" + itemBbsBean.comment_count);
        holder1.goodNumberTv_1.setText("" + itemBbsBean.click_count);
        if (!TextUtils.isEmpty(itemBbsBean.content)) {
            holder1.describeTv_1.setVisibility(View.VISIBLE);
            holder1.describeTv_1.setText(itemBbsBean.content);
        } else {
            holder1.describeTv_1.setVisibility(View.GONE);
        }
        // The admin bar is part of every row and only hidden, so its click listeners below are
        // attached whether or not it is visible.
        if (isAdmin) {
            holder1.adminLayout_1.setVisibility(View.VISIBLE);
        } else {
            holder1.adminLayout_1.setVisibility(View.GONE);
        }
        // Two or more images go to the grid; exactly one goes to the single ImageView; zero hides
        // both.
        if (itemBbsBean.img_count > 1) {//多图
            holder1.adapter.updateAdapter(itemBbsBean.images, itemBbsBean.img_count);
            // Setting the same adapter again after updateAdapter makes the grid rebuild its cells
            // from the new image list.
            holder1.pictureGv_1.setAdapter(holder1.adapter);
            holder1.pictureGv_1.setOnItemClickListener(new PostThemeGridClickListener(itemBbsBean, 0));
            holder1.pictureGv_1.setOnTouchInvalidPositionListener(new OnTouchInvalidPositionListener() {

                @Override
                public boolean onTouchInvalidPosition(int motionEvent) {
                    return false;
                }
            });
            holder1.one_iv.setVisibility(View.GONE);
            holder1.pictureGv_1.setVisibility(View.VISIBLE);
        } else if (itemBbsBean.img_count == 1) {//单图
            if (itemBbsBean.images != null && !itemBbsBean.images.isEmpty()) {
                ForumBBsImagsEntity imgItem = itemBbsBean.images.get(0);
                holder1.pictureGv_1.setVisibility(View.GONE);
                holder1.one_iv.setVisibility(View.VISIBLE);
                // Keeps the image's aspect ratio at the fixed height: for tw 400, th 300 and
                // threePictureWidth 240 the width is 400 * 240 / 300 = 320 pixels.
                holder1.one_iv.getLayoutParams().width = (int) (imgItem.tw * threePictureWidth / imgItem.th);
                // Passes index 0, so tapping the single picture opens the viewer on the first
                // image of the post.
                holder1.one_iv.setOnClickListener(new PostThremePictureClickListener(itemBbsBean, 0));
                mImageLoader.display(holder1.one_iv, imgItem.thbpic);
            }
        } else {
            holder1.one_iv.setVisibility(View.GONE);
            holder1.pictureGv_1.setVisibility(View.GONE);
        }
        // Only topic-layout posts reach here, so in practice this line is shown for bbs_type 3,
        // combining the participant count with the deadline.
        if (itemBbsBean.bbs_type == 2 || itemBbsBean.bbs_type == 3) {
            // A remaining day count of zero or less is read as closed; otherwise the raw end_time
            // string is shown after the label.
            if (DateUtils.getNowIntervalDays(itemBbsBean.end_time) <= 0) {
                holder1.pointTv_1.setText(itemBbsBean.actual_count + "人参与,报名已截止");
            } else {
                holder1.pointTv_1.setText(itemBbsBean.actual_count + "人参与,报名截止日期: " + itemBbsBean.end_time);
            }
            holder1.pointTv_1.setVisibility(View.VISIBLE);
        } else {
            holder1.pointTv_1.setVisibility(View.GONE);
        }
        // A tap anywhere on the topic body reports the adapter position, not the post, so the
        // listener must look the post up in the same list.
        holder1.llayout_theme_1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {//整个主题item点击
                if (postItemClickListener != null) {
                    postItemClickListener.postItemClickListener(position);
                }
            }
        });
        // One AdminItemClickListener class serves all four buttons; it tells them apart by view id
        // when clicked.
        holder1.toDigestTv_1.setOnClickListener(new AdminItemClickListener(position));
        holder1.toDeleteTv_1.setOnClickListener(new AdminItemClickListener(position));
        holder1.toRecommendTv_1.setOnClickListener(new AdminItemClickListener(position));
        holder1.toShutupTv_1.setOnClickListener(new AdminItemClickListener(position));
        // Avatar and nickname share the same head callback, both keyed by adapter position.
        holder1.headIv_1.setOnClickListener(new HeadOnClickListener(position));
        holder1.mUserInfo_ly_1.mNickNameTv.setOnClickListener(new HeadOnClickListener(position));
        // Each admin label shows its undo form whenever the post's flag is non-zero, so a flag of
        // 2 reads the same as 1.
        if (itemBbsBean.forbid_flag_owner == 0) {
            holder1.toShutupTv_1.setText("禁言");
        } else {
            holder1.toShutupTv_1.setText("取消禁言");
        }
        if (itemBbsBean.isTop == 0) {
            holder1.toDigestTv_1.setText("加精");
        } else {
            holder1.toDigestTv_1.setText("取消加精");
        }
        if (itemBbsBean.recommend == 0) {
            holder1.toRecommendTv_1.setText("推荐");
        } else {
            holder1.toRecommendTv_1.setText("取消推荐");
        }
        // The source label colours type_name with the colour found for it in categoryList, falling
        // back to the given colour resource, and renders the result as HTML.
        if (isShowFrom) {
            holder1.tvComeForm_1.setText(Html.fromHtml(Util.jointStrColor("来自", itemBbsBean.type_name,
                    Util.setForumTypeColor(categoryList, itemBbsBean.type_name, mCotenxt.getResources().getColor(R.color.mine_order_alipay_bg)))));
        } else {
            // A single space overwrites whatever label the recycled row showed before.
            holder1.tvComeForm_1.setText(" ");
        }
        // The title is set only inside setImageTypeFlag, which must run after the other bindings
        // so it sees the current post.
        setImageTypeFlag(itemBbsBean, holder1.titleTv_1);
        ForumUtil.bottomRecommend(mCotenxt, holder1, itemBbsBean);
    }

    /**
     * Holder for the topic layout; the fields used by the bind code are filled by setViewHolder1
     * after construction.
     */
    public class ViewHolder1 extends RecyclerView.ViewHolder {

        public RoundedImageView headIv_1;
        public UserPerInfoView mUserInfo_ly_1;
        public TextView replyNumberTv_1;
        public TextView goodNumberTv_1;
        public TextView sendTimeTv_1;
        public TextView titleTv_1;
        public TextView describeTv_1;
        public ForumPostGridView pictureGv_1;
        public ImageView one_iv;
        public TextView pointTv_1;
        public View view_1;
        public LinearLayout llayout_theme_1;
        public TextView tvComeForm_1;
        public LinearLayout adminLayout_1;
        public TextView toDigestTv_1;
        public TextView toRecommendTv_1;
        public TextView toShutupTv_1;
        public TextView toDeleteTv_1;

        /**
         * Owned by this row view and reused for each post it shows; only its data is swapped
         * through updateAdapter.
         */
        public ForumPostThemeAdapter adapter;
        public LinearLayout llBottomStyleContainer;

        public ViewHolder1(View convertView) {
            super(convertView);
            ButterKnife.bind(this, convertView);
        }
    }

    /**
     * Holder for the vote layout, filled by setViewHolder2; it keeps two adapters because a vote
     * shows either a picture grid or a bar list.
     */
    public class ViewHolder2 extends RecyclerView.ViewHolder {
        public RoundedImageView headIv_2;
        public UserPerInfoView mUserInfo_ly_2;
        public TextView replayNumberTv_2;
        public TextView goodNumberTv_2;
        public TextView sendTimeTv_2;
        public TextView titleTv_2;
        public TextView describeTv_2;
        public GridView pictureGv_2;
        public ListView pictureLv_2;
        public TextView pointTv_2;
        public View view_2;
        public LinearLayout llayout_post_vote;
        public TextView tvComeForm_2;
        public TextView lastTv_2;
        public LinearLayout adminLayout_2;
        public TextView toDigestTv_2;
        public TextView toRecommendTv_2;
        public TextView toShutupTv_2;
        public TextView toDeleteTv_2;

        public ForumPostVoteAdapter adapter1;
        public ForumPostVoteBarAdapter barAdapter;
        public LinearLayout llBottomStyleContainer;

        public ViewHolder2(View convertView) {
            super(convertView);
            ButterKnife.bind(this, convertView);
        }
    }

    /**
     * Same lookup-and-tag pattern as setViewHolder1, but creates both the picture grid adapter and
     * the result bar adapter up front since either may be needed for a later post.
     */
    private void setViewHolder2(ViewHolder2 holder, View convertView) {
        holder.headIv_2 = (RoundedImageView) convertView.findViewById(R.id.type_head_iv);
        holder.replayNumberTv_2 = (TextView) convertView.findViewById(R.id.reply_number_tv);
        holder.goodNumberTv_2 = (TextView) convertView.findViewById(R.id.good_number_tv);
        holder.sendTimeTv_2 = (TextView) convertView.findViewById(R.id.send_time_tv);
        holder.titleTv_2 = (TextView) convertView.findViewById(R.id.title_tv);
        holder.describeTv_2 = (TextView) convertView.findViewById(R.id.describe_tv);
        holder.pictureGv_2 = (GridView) convertView.findViewById(R.id.picture_gv);
        holder.pictureLv_2 = (ListView) convertView.findViewById(R.id.picture_lv);
        holder.pointTv_2 = (TextView) convertView.findViewById(R.id.point_tv);
        holder.lastTv_2 = (TextView) convertView.findViewById(R.id.last_tv);
        holder.llayout_post_vote = (LinearLayout) convertView.findViewById(R.id.llayout_post_vote);
        // The vote grid adapter gets the same cell size as the topic picture grid.
        holder.adapter1 = new ForumPostVoteAdapter(mCotenxt, threePictureWidth);
        holder.pictureGv_2.setAdapter(holder.adapter1);
        holder.barAdapter = new ForumPostVoteBarAdapter(mCotenxt);
        holder.pictureLv_2.setAdapter(holder.barAdapter);
        holder.view_2 = convertView.findViewById(R.id.view_2);
        holder.tvComeForm_2 = (TextView) convertView.findViewById(R.id.come_from_tv);
        // The separator is decided once per inflated row from isShowLine.
        if (isShowLine) {
            holder.view_2.setVisibility(View.VISIBLE);
        } else {
            holder.view_2.setVisibility(View.GONE);
        }
        holder.adminLayout_2 = (LinearLayout) convertView.findViewById(R.id.llayout_admin);
        holder.toDigestTv_2 = (TextView) convertView.findViewById(R.id.to_digest_tv);
        holder.toRecommendTv_2 = (TextView) convertView.findViewById(R.id.to_recommend_tv);
        holder.toShutupTv_2 = (TextView) convertView.findViewById(R.id.to_shutup_tv);
        holder.toDeleteTv_2 = (TextView) convertView.findViewById(R.id.to_delete_tv);
        holder.mUserInfo_ly_2 = (UserPerInfoView) convertView.findViewById(R.id.user_ly);
        convertView.setTag(holder);
    }

    /**
     * Binds one vote post. Unlike the topic path, the title is set plainly first and then rebuilt
     * with icons at the end by setImageTypeFlag.
     */
    private void setViewHolder2Show(final ViewHolder2 holder, final ForumBBsListBean itemBbsBean, final int position) {
        mImageLoader.display(holder.headIv_2, itemBbsBean.headimage);
        holder.mUserInfo_ly_2.setNickNameTv(PhoneUtils.MobileNumFormat(itemBbsBean.nickname));
        holder.mUserInfo_ly_2.setLevelMt(itemBbsBean.mtitle);
        holder.mUserInfo_ly_2.setLevelValue("" + itemBbsBean.level);
        if (!StringUtils.isNullWithTrim(itemBbsBean.lc)) {
            holder.mUserInfo_ly_2.setColor(Color.parseColor("#" + itemBbsBean.lc));
        }
        holder.mUserInfo_ly_2.setMedalPicture(itemBbsBean.medal_pic);
        holder.replayNumberTv_2.setText("" + itemBbsBean.comment_count);
        holder.goodNumberTv_2.setText("" + itemBbsBean.click_count);
        holder.titleTv_2.setText(itemBbsBean.title);
        holder.sendTimeTv_2.setText(DateUtils.fromTheCurrenTimeStr(itemBbsBean.creation_time));
        if (!TextUtils.isEmpty(itemBbsBean.content)) {
            holder.describeTv_2.setVisibility(View.VISIBLE);
            holder.describeTv_2.setText(itemBbsBean.content);
        } else {
            holder.describeTv_2.setVisibility(View.GONE);
        }
        if (isAdmin) {
            holder.adminLayout_2.setVisibility(View.VISIBLE);
        } else {
            holder.adminLayout_2.setVisibility(View.GONE);
        }
        // img_count decides between the picture grid of choices and the progress bar list; each
        // branch hides the other view so a recycled row never shows both.
        if (itemBbsBean.img_count > 0) {//有图片时显示图片网格，否则显示进度条列表
            holder.pictureLv_2.setVisibility(View.GONE);
            holder.pictureGv_2.setVisibility(View.VISIBLE);
            holder.adapter1.updateAdapter(itemBbsBean.vote_choices);
            holder.pictureGv_2.setAdapter(holder.adapter1);
            holder.pictureGv_2.setOnItemClickListener(new PostThemeGridClickListener(itemBbsBean, 1));
        } else {
            holder.pictureLv_2.setVisibility(View.VISIBLE);
            holder.pictureGv_2.setVisibility(View.GONE);
            // The bar adapter receives the total vote_count alongside the choices so it can size
            // each bar against the whole.
            holder.barAdapter.updateAdapter(itemBbsBean.vote_choices, itemBbsBean.vote_count);
            holder.pictureLv_2.setAdapter(holder.barAdapter);
            // Tapping a bar opens the post, not a choice: the callback sends the row position
            // captured from the bind, ignoring position1 inside the bar list.
            holder.pictureLv_2.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position1, long id) {
                    if (postItemClickListener != null) {
                        postItemClickListener.postItemClickListener(position);
                    }
                }

            });
        }
        // Shows the number of choices from choice_count, not the size of vote_choices.
        holder.pointTv_2.setText("共" + itemBbsBean.choice_count + "个选项");
        // Same closing rule as the signup line: zero or fewer days left means the vote is shown as
        // closed.
        if (DateUtils.getNowIntervalDays(itemBbsBean.end_time) <= 0) {
            holder.lastTv_2.setText("投票已截止");
        } else {
            holder.lastTv_2.setText("投票截止日期: " + itemBbsBean.end_time);
        }
        // A tap on the vote body is reported with the adapter position, like the topic body tap.
        holder.llayout_post_vote.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {//整个投票item点击
                if (postItemClickListener != null) {
                    postItemClickListener.postItemClickListener(position);
                }
            }
        });
        // Admin buttons and their labels follow the same rules as in the topic row.
        holder.toDigestTv_2.setOnClickListener(new AdminItemClickListener(position));
        holder.toDeleteTv_2.setOnClickListener(new AdminItemClickListener(position));
        holder.toRecommendTv_2.setOnClickListener(new AdminItemClickListener(position));
        holder.toShutupTv_2.setOnClickListener(new AdminItemClickListener(position));
        holder.headIv_2.setOnClickListener(new HeadOnClickListener(position));
        holder.mUserInfo_ly_2.mNickNameTv.setOnClickListener(new HeadOnClickListener(position));
        if (itemBbsBean.forbid_flag_owner == 0) {
            holder.toShutupTv_2.setText("禁言");
        } else {
            holder.toShutupTv_2.setText("取消禁言");
        }
        if (itemBbsBean.isTop == 0) {
            holder.toDigestTv_2.setText("加精");
        } else {
            holder.toDigestTv_2.setText("取消加精");
        }
        if (itemBbsBean.recommend == 0) {
            holder.toRecommendTv_2.setText("推荐");
        } else {
            holder.toRecommendTv_2.setText("取消推荐");
        }

        // Same HTML source label as the topic row, with the same colour fallback.
        if (isShowFrom) {
            holder.tvComeForm_2.setText(Html.fromHtml(Util.jointStrColor("来自", itemBbsBean.type_name,
                    Util.setForumTypeColor(categoryList, itemBbsBean.type_name, mCotenxt.getResources().getColor(R.color.mine_order_alipay_bg)))));
        } else {
            holder.tvComeForm_2.setText(" ");
        }
        // The title set above is replaced here by the icon version.
        setImageTypeFlag(itemBbsBean, holder.titleTv_2);
        ForumUtil.bottomRecommend(mCotenxt, holder, itemBbsBean);
    }

    /**
     * 设置标题前的标记图片（#D、#R、#SS/#VV），并在标题末尾追加单选/多选及进行中/已结束的状态图片
     */
    private void setImageTypeFlag(final ForumBBsListBean itemBbsBean, TextView titleTv) {
        // Builds the title as placeholder text, each placeholder later covered by an image span.
        // Order is fixed: "#D" for top, "#R" for recommend, then "#SS" or "#VV" by type, then the
        // title; span offsets below depend on this order.
        stringBuilder.setLength(0);
        if (itemBbsBean.isTop == 1) {//置顶
            stringBuilder.append("#D");
        }
        if (itemBbsBean.recommend == 1) {//推荐
            stringBuilder.append("#R");
        }
        if (itemBbsBean.bbs_type == 3) {//报名
            stringBuilder.append("#SS");
        } else if (itemBbsBean.bbs_type == 2) {//投票
            stringBuilder.append("#VV");
        }
        // Everything after the placeholders is the plain title; a null title would be appended as
        // the text "null".
        stringBuilder.append(itemBbsBean.title);
        // With both flags set, "#D" covers 0-2 and "#R" covers 2-4, so the type placeholder sits
        // at 4-7; for bbs_type 3 the text is "#D#R#SS" plus the title.
        if (itemBbsBean.isTop == 1 && itemBbsBean.recommend == 1) {//置顶+推荐
            flagSpannable = new SpannableString(stringBuilder.toString());
            flagDrawable = mCotenxt.getResources().getDrawable(R.drawable.forum_post_digest_icon);
            // Scales the icon to flagHeight while keeping its proportions: a 60x30 drawable at
            // flagHeight 45 becomes 90 wide and 45 high.
            flagDrawable.setBounds(0, 0, flagHeight * flagDrawable.getMinimumWidth() / flagDrawable.getMinimumHeight(), flagHeight);
            imageSpan = new VerticalImageSpan(flagDrawable);
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps the span from growing if text is inserted at its
            // edges; the span hides the two placeholder characters behind the icon.
            flagSpannable.setSpan(imageSpan, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            flagDrawable = mCotenxt.getResources().getDrawable(R.drawable.forum_post_recommed_icon);
            flagDrawable.setBounds(0, 0, flagHeight * flagDrawable.getMinimumWidth() / flagDrawable.getMinimumHeight(), flagHeight);
            imageSpan = new VerticalImageSpan(flagDrawable);
            // The recommend icon covers the second placeholder, characters 2 to 4.
            flagSpannable.setSpan(imageSpan, 2, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            if (itemBbsBean.bbs_type == 3) {//置顶+推荐+报名
                flagDrawable = mCotenxt.getResources().getDrawable(R.drawable.forum_post_sport_icon);
                flagDrawable.setBounds(0, 0, flagHeight * flagDrawable.getMinimumWidth() / flagDrawable.getMinimumHeight(), flagHeight);
                imageSpan = new VerticalImageSpan(flagDrawable);
                // Three characters, "#SS", are covered, ending at index 7.
                flagSpannable.setSpan(imageSpan, 4, 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (itemBbsBean.bbs_type == 2) {//置顶+推荐+投票
                flagDrawable = mCotenxt.getResources().getDrawable(R.drawable.forum_post_vote_icon);
                flagDrawable.setBounds(0, 0, flagHeight * flagDrawable.getMinimumWidth() / flagDrawable.getMinimumHeight(), flagHeight);
                imageSpan = new VerticalImageSpan(flagDrawable);
                flagSpannable.setSpan(imageSpan, 4, 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            titleTv.setText(flagSpannable);
        } else if (itemBbsBean.isTop == 1 && itemBbsBean.recommend == 0) {//置顶
            flagSpannable = new SpannableString(stringBuilder.toString());
            flagDrawable = mCotenxt.getResources().getDrawable(R.drawable.forum_post_digest_icon);
            flagDrawable.setBounds(0, 0, flagHeight * flagDrawable.getMinimumWidth() / flagDrawable.getMinimumHeight(), flagHeight);
            imageSpan = new VerticalImageSpan(flagDrawable);
            flagSpannable.setSpan(imageSpan, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            if (itemBbsBean.bbs_type == 3) {//置顶+报名
                flagDrawable = mCotenxt.getResources().getDrawable(R.drawable.forum_post_sport_icon);
                flagDrawable.setBounds(0, 0, flagHeight * flagDrawable.getMinimumWidth() / flagDrawable.getMinimumHeight(), flagHeight);
                imageSpan = new VerticalImageSpan(flagDrawable);
                // "#SS" begins right after "#D", covering characters 2 to 5.
                flagSpannable.setSpan(imageSpan, 2, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (itemBbsBean.bbs_type == 2) {//置顶+投票
                flagDrawable = mCotenxt.getResources().getDrawable(R.drawable.forum_post_vote_icon);
                flagDrawable.setBounds(0, 0, flagHeight * flagDrawable.getMinimumWidth() / flagDrawable.getMinimumHeight(), flagHeight);
                imageSpan = new VerticalImageSpan(flagDrawable);
                flagSpannable.setSpan(imageSpan, 2, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            titleTv.setText(flagSpannable);
        } else if (itemBbsBean.isTop == 0 && itemBbsBean.recommend == 1) {//推荐
            flagSpannable = new SpannableString(stringBuilder.toString());
            flagDrawable = mCotenxt.getResources().getDrawable(R.drawable.forum_post_recommed_icon);
            flagDrawable.setBounds(0, 0, flagHeight * flagDrawable.getMinimumWidth() / flagDrawable.getMinimumHeight(), flagHeight);
            imageSpan = new VerticalImageSpan(flagDrawable);
            flagSpannable.setSpan(imageSpan, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            if (itemBbsBean.bbs_type == 3) {//报名
                flagDrawable = mCotenxt.getResources().getDrawable(R.drawable.forum_post_sport_icon);
                flagDrawable.setBounds(0, 0, flagHeight * flagDrawable.getMinimumWidth() / flagDrawable.getMinimumHeight(), flagHeight);
                imageSpan = new VerticalImageSpan(flagDrawable);
                flagSpannable.setSpan(imageSpan, 2, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (itemBbsBean.bbs_type == 2) {//投票
                flagDrawable = mCotenxt.getResources().getDrawable(R.drawable.forum_post_vote_icon);
                flagDrawable.setBounds(0, 0, flagHeight * flagDrawable.getMinimumWidth() / flagDrawable.getMinimumHeight(), flagHeight);
                imageSpan = new VerticalImageSpan(flagDrawable);
                flagSpannable.setSpan(imageSpan, 2, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            titleTv.setText(flagSpannable);
        } else if (itemBbsBean.isTop == 0 && itemBbsBean.recommend == 0) {//不置顶不推荐
            flagSpannable = new SpannableString(stringBuilder.toString());
            if (itemBbsBean.bbs_type == 3) {//报名
                flagDrawable = mCotenxt.getResources().getDrawable(R.drawable.forum_post_sport_icon);
                flagDrawable.setBounds(0, 0, flagHeight * flagDrawable.getMinimumWidth() / flagDrawable.getMinimumHeight(), flagHeight);
                imageSpan = new VerticalImageSpan(flagDrawable);
                // For bbs_type 3 the text is "#SS" plus the title, so the sport icon spans 0 to 3.
                flagSpannable.setSpan(imageSpan, 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (itemBbsBean.bbs_type == 2) {//投票
                flagDrawable = mCotenxt.getResources().getDrawable(R.drawable.forum_post_vote_icon);
                flagDrawable.setBounds(0, 0, flagHeight * flagDrawable.getMinimumWidth() / flagDrawable.getMinimumHeight(), flagHeight);
                imageSpan = new VerticalImageSpan(flagDrawable);
                flagSpannable.setSpan(imageSpan, 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            titleTv.setText(flagSpannable);
        } else {
            // Reached only when isTop or recommend is neither 0 nor 1; the title is shown with no
            // prefix icons and no placeholders.
            titleTv.setText(itemBbsBean.title);
        }

        // Trailing status icons are appended after the title; for bbs_type 3 a single "#SPT"
        // placeholder becomes the ended or ongoing icon.
        if (itemBbsBean.bbs_type == 3) {//是否报名状态
            // A true result from compareYYMMDDHHMMSS picks the ended icon, otherwise the ongoing
            // icon.
            if (DateUtils.compareYYMMDDHHMMSS(itemBbsBean.end_time)) {//结束
                flagDrawable = mCotenxt.getResources().getDrawable(R.drawable.forum_post_over_icon);
            } else {//进行中
                flagDrawable = mCotenxt.getResources().getDrawable(R.drawable.forum_post_ing_icon);
            }
            flagDrawable.setBounds(0, 0, flagHeight * flagDrawable.getMinimumWidth() / flagDrawable.getMinimumHeight(), flagHeight);
            imageSpan = new VerticalImageSpan(flagDrawable);
            // flagSpannable is replaced by a fresh four-character placeholder so the icon spans
            // all of it.
            flagSpannable = new SpannableString("#SPT");
            flagSpannable.setSpan(imageSpan, 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // append adds to the text already set, so the prefix spans set above are kept in
            // front.
            titleTv.append(flagSpannable);
        } else if (itemBbsBean.bbs_type == 2) {
            // vote_type 0 appends the single-choice icon; any other value appends the
            // multiple-choice icon; each is then followed by the ended or ongoing icon.
            if (itemBbsBean.vote_type == 0) {//单选
                flagDrawable = mCotenxt.getResources().getDrawable(R.drawable.forum_post_radio_icon);
                flagDrawable.setBounds(0, 0, flagHeight * flagDrawable.getMinimumWidth() / flagDrawable.getMinimumHeight(), flagHeight);
                imageSpan = new VerticalImageSpan(flagDrawable);
                // Two-character placeholder for the single-choice icon, covered end to end.
                flagSpannable = new SpannableString("#O");
                flagSpannable.setSpan(imageSpan, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                titleTv.append(flagSpannable);
                if (DateUtils.compareYYMMDDHHMMSS(itemBbsBean.end_time)) {//结束
                    flagDrawable = mCotenxt.getResources().getDrawable(R.drawable.forum_post_over_icon);
                } else {//进行中
                    flagDrawable = mCotenxt.getResources().getDrawable(R.drawable.forum_post_ing_icon);
                }
                flagDrawable.setBounds(0, 0, flagHeight * flagDrawable.getMinimumWidth() / flagDrawable.getMinimumHeight(), flagHeight);
                imageSpan = new VerticalImageSpan(flagDrawable);
                flagSpannable = new SpannableString("#SPT");
                flagSpannable.setSpan(imageSpan, 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                titleTv.append(flagSpannable);
            } else {//多选
                flagDrawable = mCotenxt.getResources().getDrawable(R.drawable.forum_post_multiple_icon);
                flagDrawable.setBounds(0, 0, flagHeight * flagDrawable.getMinimumWidth() / flagDrawable.getMinimumHeight(), flagHeight);
                imageSpan = new VerticalImageSpan(flagDrawable);
                // Two-character placeholder for the multiple-choice icon, covered end to end.
                flagSpannable = new SpannableString("#T");
                flagSpannable.setSpan(imageSpan, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                titleTv.append(flagSpannable);

                if (DateUtils.compareYYMMDDHHMMSS(itemBbsBean.end_time)) {//结束
                    flagDrawable = mCotenxt.getResources().getDrawable(R.drawable.forum_post_over_icon);
                } else {//进行中
                    flagDrawable = mCotenxt.getResources().getDrawable(R.drawable.forum_post_ing_icon);
                }
                flagDrawable.setBounds(0, 0, flagHeight * flagDrawable.getMinimumWidth() / flagDrawable.getMinimumHeight(), flagHeight);
                imageSpan = new VerticalImageSpan(flagDrawable);
                flagSpannable = new SpannableString("#SPT");
                flagSpannable.setSpan(imageSpan, 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                titleTv.append(flagSpannable);
            }
        }
    }

    /**
     * Receives the adapter position for taps on the whole topic row, the whole vote row and any
     * vote bar.
     */
    private PostItemClickListener postItemClickListener;

    public void setPostItemClickListener(PostItemClickListener postItemClickListener) {
        this.postItemClickListener = postItemClickListener;
    }

    /**
     * Opens the image viewer for one post at a fixed starting index, used by the single-picture
     * view.
     */
    public class PostThremePictureClickListener implements View.OnClickListener {
        private ForumBBsListBean bean;
        private int position;

        public PostThremePictureClickListener(ForumBBsListBean bean, int position) {
            this.bean = bean;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // The position is the index given at construction, not an adapter position.
            toPicture(position, bean.images);
        }
    }

    /**
     * Grid item click handler whose mode picks the source list: 0 uses the post's images, 1 uses
     * its vote choices; the clicked cell index becomes the viewer's start index.
     */
    public class PostThemeGridClickListener implements AdapterView.OnItemClickListener {
        private ForumBBsListBean bean;
        private int type;//0:图片 1:投票

        public PostThemeGridClickListener(ForumBBsListBean bean, int type) {
            this.bean = bean;
            this.type = type;

        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Any mode other than 0 or 1 ignores the click.
            switch (type) {
                case 0:
                    toPicture(position, bean.images);
                    break;
                case 1:
                    toPictureVote(position, bean.vote_choices);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Converts each image entity into a PhotoItem with thumbnail and full URL, in list order, so
     * the clicked index lines up with the viewer's pages; a null list opens nothing.
     */
    private void toPicture(int position, List<ForumBBsImagsEntity> list) {
        if (list != null) {
            ArrayList<PhotoItem> photoItems = new ArrayList<PhotoItem>();
            PhotoItem photoItem;
            for (ForumBBsImagsEntity entity : list) {
                photoItem = new PhotoItem();
                photoItem.setThb_url(entity.thbpic);
                photoItem.setUrl(entity.pic);
                photoItems.add(photoItem);
            }
            // An empty but non-null list still launches the viewer, with no photos.
            IntentUtils.showImgsActivity(mCotenxt, photoItems, position);
        }
    }

    /**
     * Same conversion as toPicture but reads the choice pictures through their getters.
     */
    private void toPictureVote(int position, List<ForumVoteChoicesEntity> list) {
        if (list != null) {
            ArrayList<PhotoItem> photoItems = new ArrayList<PhotoItem>();
            PhotoItem photoItem;
            for (ForumVoteChoicesEntity entity : list) {
                photoItem = new PhotoItem();
                photoItem.setThb_url(entity.getThbpic());
                photoItem.setUrl(entity.getPic());
                photoItems.add(photoItem);
            }
            IntentUtils.showImgsActivity(mCotenxt, photoItems, position);
        }
    }

    private PostTitleShowListener postTitleShowListener;

    public void setPostTitleShowListener(PostTitleShowListener listener) {
        this.postTitleShowListener = listener;
    }

    private ForumMoveTopListener moveTopListener;

    public void setMoveToListener(ForumMoveTopListener moveListener) {
        this.moveTopListener = moveListener;
    }

    private ForumHeadClickListener headClickListener;

    public void setHeadItemClickListener(ForumHeadClickListener listener) {
        this.headClickListener = listener;
    }

    /**
     * Forwards avatar and nickname taps with the row position captured at bind time.
     */
    public class HeadOnClickListener implements View.OnClickListener {

        private int mPosition;

        public HeadOnClickListener(int position) {
            this.mPosition = position;
        }

        @Override
        public void onClick(View v) {
            if (headClickListener != null) {
                // Nothing happens when no head listener has been set.
                headClickListener.FormHeadItemClickListener(mPosition);
            }
        }

    }

    private PostAdminItemClickListener mAdminItemClickListener;

    public void setAdminItemClickListener(PostAdminItemClickListener lit) {
        mAdminItemClickListener = lit;
    }

    /**
     * Shared click handler for the four admin buttons; the button's view id decides which callback
     * runs.
     */
    public class AdminItemClickListener implements View.OnClickListener {
        private int mPosition;

        public AdminItemClickListener(int position) {
            this.mPosition = position;
        }

        @Override
        public void onClick(View v) {
            // Ids other than the four admin buttons fall through with no action.
            switch (v.getId()) {
                case R.id.to_digest_tv://加精或取消加精
                    if (mAdminItemClickListener != null) {
                        // The second argument is true in each of the four cases; the callback gets
                        // the position and must read the post's current flag to know whether to
                        // add or remove.
                        mAdminItemClickListener.addToDigest(mPosition, true);
                    }
                    break;
                case R.id.to_recommend_tv:
                    if (mAdminItemClickListener != null) {
                        mAdminItemClickListener.toRecommend(mPosition, true);
                    }
                    break;
                case R.id.to_shutup_tv:
                    if (mAdminItemClickListener != null) {
                        mAdminItemClickListener.toBanned(mPosition, true);
                    }
                    break;
                case R.id.to_delete_tv:
                    if (mAdminItemClickListener != null) {
                        mAdminItemClickListener.toDeleted(mPosition, true);
                    }
                    break;
            }
        }

    }
}
