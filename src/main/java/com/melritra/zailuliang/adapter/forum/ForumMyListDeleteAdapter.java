/*
 * Shows a user's own forum posts in a RecyclerView and lets the caller delete or open them. Each
 * row is bound with one of two layouts: theme/sport posts (bbs_type 1 or 3) get pictures, and
 * every other bbs_type gets vote choices. getItemViewType picks the layout, onCreateViewHolder
 * inflates the matching holder, and onBindViewHolder fills it. Both bind paths share the
 * adapter-level flags set through the setters, plus one reused StringBuilder in setImageTypeFlag
 * that builds the title line with inline icons. Taps are not handled here but passed up to
 * registered listeners as the bound row's position; picture taps open the image viewer through
 * IntentUtils.
 */
package com.melritra.zailuliang.adapter.forum;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.callback.ForumMoveTopListener;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.entity.PhotoItem;
import com.melritra.zailuliang.data.forum.ForumBBsImagsEntity;
import com.melritra.zailuliang.data.forum.ForumBBsListBean;
import com.melritra.zailuliang.data.forum.ForumVoteChoicesEntity;
import com.melritra.zailuliang.listener.ForumCollectDeleteListener;
import com.melritra.zailuliang.listener.ForumHeadClickListener;
import com.melritra.zailuliang.listener.OnTouchInvalidPositionListener;
import com.melritra.zailuliang.listener.PostItemClickListener;
import com.melritra.zailuliang.listener.PostTitleShowListener;
import com.melritra.zailuliang.utils.DateUtils;
import com.melritra.zailuliang.utils.FileType;
import com.melritra.zailuliang.utils.ForumUtils;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.view.ForumPostGridView;
import com.melritra.zailuliang.view.LoadingImgView;
import com.melritra.zailuliang.widget.VerticalImageSpan;

import java.util.ArrayList;
import java.util.List;

/**
 * Mixes two holder types, so onBindViewHolder casts based on getItemViewType and the two must stay
 * in step.
 */
public class ForumMyListDeleteAdapter extends RecyclerView.Adapter {

    /**
     * Backing list, held by reference rather than copied; a null list counts as zero rows in
     * getItemCount.
     */
    private List<ForumBBsListBean> bbsBeanList;
    /**
     * Usable width in pixels for the picture grids: the screen width minus 15+5 dp of side space,
     * less a further term of 5*0 dp.
     */
    private int gvwidth;
    /**
     * One icon span per title marker, built once in initFlagImg and reused for every row.
     */
    private VerticalImageSpan compImageSpan, recomImageSpan, sportImageSpan, voteImageSpan, radioImageSpan,
            multipleImageSpan, overImageSpan, ingImageSpan;
    /**
     * Side length for one cell of a three-column picture row; also the height of the single-image
     * view.
     */
    private int threePictureWidth;
    private BitmapManager mImageLoader = BitmapManager.get();
    private Context mCotenxt;
    /**
     * View type for bbs_type 1 and 3; TYPE_2 covers every other value.
     */
    private final int TYPE_1 = 0;
    private final int TYPE_2 = 1;
    private PostItemClickListener postItemClickListener;
    private PostTitleShowListener postTitleShowListener;
    private ForumMoveTopListener moveTopListener;
    private ForumHeadClickListener headClickListener;
    private ForumCollectDeleteListener collectDeleteListener;
    /**
     * When true, rows show the circle name from type_name in tvComeForm.
     */
    private boolean isShowFrom = false;
    /**
     * Read only when a holder is created, so changing it later affects only holders made
     * afterwards.
     */
    private boolean isShowLine = false;
    private boolean isScrolling = false;
    /**
     * Shared scratch buffer for setImageTypeFlag, reset at the start of every call; binding must
     * stay on one thread.
     */
    private StringBuilder stringBuilder = new StringBuilder();

    /**
     * Placeholder markers written into the title text and then covered by image spans; each is
     * found by its first occurrence only.
     */
    private static final String FLAG_COMPE = "[#compe]";
    private static final String FLAG_RECOMMEND = "[#recomm]";
    private static final String FLAG_SPORT = "[#sport]";
    private static final String FLAG_VOTE = "[#vote]";
    private static final String FLAG_RADIO = "[#radio]";
    private static final String FLAG_MULTIPLE = "[#multiple]";
    private static final String FLAG_OVER = "[#over]";
    private static final String FLAG_COME_ING = "[#ing]";
    private boolean isDeleteVisible = false;
    /**
     * When true, the per-row admin/delete layout is hidden whatever the user id says.
     */
    private boolean isAdminVisible = false;


    public ForumMyListDeleteAdapter(Context mCotenxt, List<ForumBBsListBean> bbsBeanList, int threePictureWidth) {
        super();
        this.mCotenxt = mCotenxt;
        this.bbsBeanList = bbsBeanList;
        this.threePictureWidth = threePictureWidth;
        this.isShowLine = false;
        // Example, ignoring the 5*0 dp term: 1080px screen at density 3 gives 1080 - 60 = 1020px.
        gvwidth = DensityUtils.getScreenW(mCotenxt) - DensityUtils.dip2px(mCotenxt, 15 + 5) - DensityUtils.dip2px(mCotenxt, 5 * 0);
        // The int cast runs before the division, so this is integer division. The
        // threePictureWidth passed to the constructor is replaced here. With gvwidth 1020 at
        // density 3: (1020 - 30) / 3 = 330px.
        this.threePictureWidth = (int) ((float) (gvwidth - DensityUtils.dip2px(mCotenxt, 5 * 2))) / 3;
        // The spans must exist before any row is bound, since setImageTypeFlag uses them directly.
        initFlagImg();
    }


    /**
     * Id of the viewing user; rows whose userid matches it keep their admin/delete layout. Left
     * empty, every row shows it.
     */
    public void setUserId(String userId) {
        this.myUserId = userId;
    }

    private String myUserId;

    public void setLineShow(boolean isLineShow) {
        isShowLine = isLineShow;
    }


    /**
     * Only stores the flag; nothing in this adapter reads it back.
     */
    public void setDeleteVisible(boolean isShow) {
        this.isDeleteVisible = isShow;
    }

    public void setAdminVisible(boolean isShow) {
        this.isAdminVisible = isShow;
    }

    public void setIsShowFrom(boolean isShowFrom) {
        this.isShowFrom = isShowFrom;
    }

    /**
     * Scales every marker icon to 15dp high and keeps its aspect ratio. Width = minWidth * height
     * / minHeight in integer math, e.g. a 48x24 drawable at height 45px becomes 90x45. Each
     * drawable needs a non-zero minimum height.
     */
    private void initFlagImg() {
        // 初始化标识图片
        Drawable compDrawable = mCotenxt.getResources().getDrawable(R.drawable.forum_post_digest_icon);
        int height = DensityUtils.dip2px(mCotenxt, 15);
        int compWidth = compDrawable.getMinimumWidth() * height / compDrawable.getMinimumHeight();
        compDrawable.setBounds(0, 0, compWidth, height);
        compImageSpan = new VerticalImageSpan(compDrawable);

        Drawable recomDrawable = mCotenxt.getResources().getDrawable(R.drawable.forum_post_recommed_icon);
        int recomWidth = recomDrawable.getMinimumWidth() * height / recomDrawable.getMinimumHeight();
        recomDrawable.setBounds(0, 0, recomWidth, height);
        recomImageSpan = new VerticalImageSpan(recomDrawable);

        Drawable sportDrawable = mCotenxt.getResources().getDrawable(R.drawable.forum_post_sport_icon);
        int sportWidth = sportDrawable.getMinimumWidth() * height / sportDrawable.getMinimumHeight();
        sportDrawable.setBounds(0, 0, sportWidth, height);
        sportImageSpan = new VerticalImageSpan(sportDrawable);

        Drawable voteDrawable = mCotenxt.getResources().getDrawable(R.drawable.forum_post_vote_icon);
        int voteWidth = voteDrawable.getMinimumWidth() * height / voteDrawable.getMinimumHeight();
        voteDrawable.setBounds(0, 0, voteWidth, height);
        voteImageSpan = new VerticalImageSpan(voteDrawable);

        Drawable radioDrawable = mCotenxt.getResources().getDrawable(R.drawable.forum_post_radio_icon);
        int radioWidth = radioDrawable.getMinimumWidth() * height / radioDrawable.getMinimumHeight();
        radioDrawable.setBounds(0, 0, radioWidth, height);
        radioImageSpan = new VerticalImageSpan(radioDrawable);

        Drawable overDrawable = mCotenxt.getResources().getDrawable(R.drawable.forum_post_over_icon);
        int overWidth = overDrawable.getMinimumWidth() * height / overDrawable.getMinimumHeight();
        overDrawable.setBounds(0, 0, overWidth, height);
        overImageSpan = new VerticalImageSpan(overDrawable);

        Drawable ingDrawable = mCotenxt.getResources().getDrawable(R.drawable.forum_post_ing_icon);
        int ingWidth = ingDrawable.getMinimumWidth() * height / ingDrawable.getMinimumHeight();
        ingDrawable.setBounds(0, 0, ingWidth, height);
        ingImageSpan = new VerticalImageSpan(ingDrawable);

        Drawable multipleDrawable = mCotenxt.getResources().getDrawable(R.drawable.forum_post_multiple_icon);
        int multipleWidth = multipleDrawable.getMinimumWidth() * height / multipleDrawable.getMinimumHeight();
        multipleDrawable.setBounds(0, 0, multipleWidth, height);
        multipleImageSpan = new VerticalImageSpan(multipleDrawable);
    }

    @Override
    public int getItemCount() {
        // A null list yields 0 rows, so the other methods are only called once a list exists.
        return bbsBeanList == null ? 0 : bbsBeanList.size();
    }


    @Override
    public int getItemViewType(int position) {
        // Only bbs_type 1 and 3 use the theme layout; any other value, including 2, falls to the
        // vote layout.
        ForumBBsListBean bean = bbsBeanList.get(position);
        if (bean.bbs_type == 1 || bean.bbs_type == 3) {
            return TYPE_1;
        } else {
            return TYPE_2;
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The layout chosen here must match the cast in onBindViewHolder, or it throws
        // ClassCastException.
        if (viewType == TYPE_1) {
            View view = LayoutInflater.from(mCotenxt).inflate(R.layout.item_forum_my_post_theme, viewGroup, false);
            return new ViewHolder1(view);
        } else {
            View view = LayoutInflater.from(mCotenxt).inflate(R.layout.item_forum_my_post_vote, viewGroup, false);
            return new ViewHolder2(view);
        }
    }

    /**
     * Keep the most recently bound holder of each type; only assigned in onBindViewHolder.
     */
    private ViewHolder1 mViewHolder1 = null;
    private ViewHolder2 mViewHolder2 = null;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ForumBBsListBean bean = bbsBeanList.get(position);
        // Recomputed from the bean, so it agrees with the type onCreateViewHolder used for this
        // holder as long as the list has not changed in between.
        int itemType = getItemViewType(position);
        switch (itemType) {
            case TYPE_1:
                mViewHolder1 = (ViewHolder1) viewHolder;
                setViewHolder1Show(mViewHolder1, bean, position);
                break;
            case TYPE_2:
                mViewHolder2 = (ViewHolder2) viewHolder;
                setViewHolder2Show(mViewHolder2, bean, position);
                break;
        }
    }


    /**
     * Binds a theme or sport row. Every view is set on every path because holders are recycled and
     * would otherwise keep the previous row's state. Click handlers capture this bind-time
     * position, so after the list changes the caller must notify the adapter and have rows
     * rebound.
     */
    private void setViewHolder1Show(ViewHolder1 holder, final ForumBBsListBean bean, final int position) {

        holder.replyNumberTv_1.setText(bean.comment_count + "");
        holder.goodNumberTv_1.setText(bean.good_count + "");
        holder.sendTimeTv_1.setText(DateUtils.forumTheCurrenTimeStr(bean.creation_time));
        if (!TextUtils.isEmpty(bean.content)) {
            holder.describeTv_1.setVisibility(View.VISIBLE);
            holder.describeTv_1.setText(ForumUtils.getTopicSpanStr(bean.content));

            // LinkMovementMethod makes the spans returned by getTopicSpanStr respond to taps.
            holder.describeTv_1.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            holder.describeTv_1.setVisibility(View.GONE);
        }
        // Admin layout visibility: shown when no user id is set or the post belongs to that user,
        // and hidden otherwise.
        if (TextUtils.isEmpty(myUserId)) {
            holder.adminLayout_1.setVisibility(View.VISIBLE);
        } else if (myUserId.equals(bean.userid)) {
            holder.adminLayout_1.setVisibility(View.VISIBLE);
        } else {
            holder.adminLayout_1.setVisibility(View.GONE);
        }
        // Applied after the owner check, so this flag always wins.
        if (isAdminVisible) {
            holder.adminLayout_1.setVisibility(View.GONE);
        }
        // Image display depends on img_count: above 1 uses the grid, exactly 1 uses the single
        // large view, and 0 or less hides both.
        if (bean.img_count > 1) {
            // The holder's own adapter is refilled and reattached rather than a new one made per
            // bind.
            holder.adapter.updateAdapter(bean.images, bean.img_count);
            holder.pictureGv_1.setAdapter(holder.adapter);
            // Type 0 makes a grid tap open the viewer over bean.images, starting at the tapped
            // cell.
            holder.pictureGv_1.setOnItemClickListener(new PostThemeGridClickListener(bean, 0));
            holder.pictureGv_1.setOnTouchInvalidPositionListener(new OnTouchInvalidPositionListener() {
                @Override
                public boolean onTouchInvalidPosition(int touchPosition) {
                    // Returning false means touches outside grid cells get no special handling
                    // here.
                    return false;
                }
            });
            holder.one_iv.setVisibility(View.GONE);
            holder.pictureGv_1.setVisibility(View.VISIBLE);
        } else if (bean.img_count == 1) {
            // Relies on images holding at least one entry whenever img_count is 1.
            ForumBBsImagsEntity entity = bean.images.get(0);
            holder.pictureGv_1.setVisibility(View.GONE);
            holder.one_iv.setVisibility(View.VISIBLE);
            // Height is fixed to threePictureWidth in the holder, so the width scales by the
            // thumbnail's tw/th ratio. E.g. tw 400, th 300 with 330px gives 440px.
            holder.one_iv.getLayoutParams().width = (int) (entity.tw * threePictureWidth / entity.th);
            holder.one_iv.setOnClickListener(new PostThremePictureClickListener(bean, 0));
            // The placeholder is set before the async load so a recycled view does not briefly
            // show the previous row's picture.
            holder.one_iv.setImageResource(R.drawable.cs_pub_default_pic);
            mImageLoader.display(holder.one_iv, entity.thbpic);
            holder.one_iv.setIsgif(FileType.isGif(entity.pic));
        } else {
            holder.one_iv.setVisibility(View.GONE);
            holder.pictureGv_1.setVisibility(View.GONE);
        }
        // Only bbs_type 2 or 3 show the participant line; since this path only receives types 1
        // and 3, in practice it appears for 3.
        if (bean.bbs_type != 2 && bean.bbs_type != 3) {
            holder.pointTv_1.setVisibility(View.GONE);
        } else {
            holder.pointTv_1.setText(bean.actual_count + "人参与,报名截止日期还剩");
            holder.pointTv_1.setVisibility(View.VISIBLE);
        }

        // Long-press and the delete button report the same position to the same listener.
        holder.llayout_theme_1.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View view) {
                if (collectDeleteListener != null) collectDeleteListener.OnCollectDeleteListener(position);
                return true;
            }
        });

        holder.llayout_theme_1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (postItemClickListener != null)
                    postItemClickListener.postItemClickListener(position);
            }
        });

        // When tc is present it is read as a hex colour with '#' prepended, e.g. "FF6600" becomes
        // #FF6600; Color.parseColor throws IllegalArgumentException on anything it cannot parse.
        if (isShowFrom && !StringUtils.isNullWithTrim(bean.type_name)) {
            if (!StringUtils.isNullWithTrim(bean.tc)) {
                holder.tvComeForm_1.setText(Html.fromHtml(Util.jointStrColor("", bean.type_name, Color.parseColor("#" + bean.tc))));
            } else {
                holder.tvComeForm_1.setText(Html.fromHtml(Util.jointStrColor("", bean.type_name, mCotenxt.getResources().getColor(R.color.mine_order_alipay_bg))));
            }
        } else {
            // A single space rather than an empty string is set when the source line is off or
            // type_name is blank.
            holder.tvComeForm_1.setText(" ");
        }

        holder.detele_iv_1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (collectDeleteListener != null) collectDeleteListener.OnCollectDeleteListener(position);
            }
        });

        // The title line is built last and can hide titleTv when there is nothing to show.
        setImageTypeFlag(bean, holder.titleTv_1);
    }

    /**
     * Binds a vote row (any bbs_type other than 1 and 3). It has the same owner/admin, source-line
     * and click rules as setViewHolder1Show. img_count chooses between an image grid of choices
     * and a list of result bars.
     */
    private void setViewHolder2Show(ViewHolder2 holder, final ForumBBsListBean bean, final int position) {
        holder.sendTimeTv_2.setText(DateUtils.forumTheCurrenTimeStr(bean.creation_time));
        holder.replayNumberTv_2.setText(bean.comment_count + "");
        holder.goodNumberTv_2.setText(bean.good_count + "");
        holder.titleTv_2.setText(bean.title);
        if (!TextUtils.isEmpty(bean.content)) {
            holder.describeTv_2.setText(ForumUtils.getTopicSpanStr(bean.content));

            holder.describeTv_2.setMovementMethod(LinkMovementMethod.getInstance());
            holder.describeTv_2.setVisibility(View.VISIBLE);
        } else
            holder.describeTv_2.setVisibility(View.GONE);
        if (TextUtils.isEmpty(myUserId)) {
            holder.adminLayout_2.setVisibility(View.VISIBLE);
        } else if (myUserId.equals(bean.userid)) {
            holder.adminLayout_2.setVisibility(View.VISIBLE);
        } else {
            holder.adminLayout_2.setVisibility(View.GONE);
        }
        if (isAdminVisible) {
            holder.adminLayout_2.setVisibility(View.GONE);
        }
        // With images, choices are shown as a picture grid; type 1 on tap opens the viewer over
        // the choices' pictures.
        if (bean.img_count > 0) {
            holder.pictureLv_2.setVisibility(View.GONE);
            holder.pictureGv_2.setVisibility(View.VISIBLE);
            holder.adapter1.updateAdapter(bean.vote_choices);
            holder.pictureGv_2.setAdapter(holder.adapter1);
            holder.pictureGv_2.setOnItemClickListener(new PostThemeGridClickListener(bean, 1));

        } else {
            holder.pictureLv_2.setVisibility(View.VISIBLE);
            holder.pictureGv_2.setVisibility(View.GONE);
            // Without images, the bar list gets the choices plus the total vote_count to size each
            // bar against.
            holder.barAdapter.updateAdapter(bean.vote_choices, bean.vote_count);
            holder.pictureLv_2.setAdapter(holder.barAdapter);
            holder.pictureLv_2.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int itemPosition, long id) {
                    // Tapping a bar opens the whole post, reporting the row position and not the
                    // bar index.
                    if (postItemClickListener != null)
                        postItemClickListener.postItemClickListener(position);
                }

            });
        }


        if (isShowFrom && !StringUtils.isNullWithTrim(bean.type_name)) {
            if (!StringUtils.isNullWithTrim(bean.tc)) {
                holder.tvComeForm_2.setText(Html.fromHtml(Util.jointStrColor("", bean.type_name, Color.parseColor("#" + bean.tc))));
            } else {
                holder.tvComeForm_2.setText(Html.fromHtml(Util.jointStrColor("", bean.type_name, mCotenxt.getResources().getColor(R.color.mine_order_alipay_bg))));
            }
        } else {
            holder.tvComeForm_2.setText(" ");
        }

        holder.pointTv_2.setText("共" + bean.choice_count + "个选项");
        // Zero or fewer days left shows the raw end_time; otherwise it shows the count, e.g. 3
        // gives "还有3天".
        int intervalDays = DateUtils.getNowIntervalDays(bean.end_time);
        if (intervalDays <= 0)
            holder.lastTv_2.setText("投票截止日期" + bean.end_time);
        else
            holder.lastTv_2.setText("距离投票截止还有" + intervalDays + "天");

        holder.llayout_post_vote.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View view) {
                if (collectDeleteListener != null) collectDeleteListener.OnCollectDeleteListener(position);
                return true;
            }
        });

        holder.llayout_post_vote.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (postItemClickListener != null)
                    postItemClickListener.postItemClickListener(position);
            }
        });

        holder.detele_iv_2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (collectDeleteListener != null) collectDeleteListener.OnCollectDeleteListener(position);
            }
        });
        setImageTypeFlag(bean, holder.titleTv_2);
    }

    /**
     * Builds the title as marker text, then covers each marker with its icon. Order is top,
     * recommend, sport or vote, title, then radio or multiple, then over or in-progress. E.g.
     * isTop 1, bbs_type 2, vote_type 0, title "Poll", ended gives
     * "[#compe][#vote]Poll[#radio][#over]". The spans then fall at 0-8, 8-15, 19-27 and 27-34.
     */
    private void setImageTypeFlag(ForumBBsListBean bean, TextView descTv) {
        // Clears the previous row's text from the shared buffer.
        stringBuilder.setLength(0);
        // 以下标识，最置顶 > 最推荐 > 标题

        if (bean.isTop == 1) {
            stringBuilder.append(FLAG_COMPE);
        }
        if (bean.recommend == 1) {
            stringBuilder.append(FLAG_RECOMMEND);
        }
        // Sport and vote type icons are mutually exclusive; other types get neither.
        if (bean.bbs_type == 3) {
            stringBuilder.append(FLAG_SPORT);
        } else if (bean.bbs_type == 2) {
            stringBuilder.append(FLAG_VOTE);
        }
        if (!StringUtils.isNullWithTrim(bean.title)) {
            stringBuilder.append(bean.title);
        }
        // 体育
        if (bean.bbs_type == 3) {
            // 判断体育时间是否超过当前时间,如果超过，则是完结，反之报名中
            if (DateUtils.compareYYMMDDHHMMSS(bean.end_time)) {
                stringBuilder.append(FLAG_OVER);
            } else {
                stringBuilder.append(FLAG_COME_ING);
            }
        }

        if (bean.bbs_type == 2) {
            // 单选投票
            if (bean.vote_type == 0) {
                stringBuilder.append(FLAG_RADIO);
                if (DateUtils.compareYYMMDDHHMMSS(bean.end_time)) {
                    stringBuilder.append(FLAG_OVER);
                } else {
                    stringBuilder.append(FLAG_COME_ING);
                }
            } else {
                // 多选投票
                stringBuilder.append(FLAG_MULTIPLE);
                if (DateUtils.compareYYMMDDHHMMSS(bean.end_time)) {
                    stringBuilder.append(FLAG_OVER);
                } else {
                    stringBuilder.append(FLAG_COME_ING);
                }
            }
        }
        // 用图片替换标识文本
        SpannableString ss = new SpannableString(stringBuilder);
        // indexOf is run on the whole line, title included, so only the first occurrence of each
        // marker is covered. A marker that appears only in the title text would be covered there.
        int compIndex = stringBuilder.indexOf(FLAG_COMPE);
        int compLenght = compIndex + FLAG_COMPE.length();
        if (compIndex >= 0) {
            ss.setSpan(compImageSpan, compIndex, compLenght, 1);
        }

        int recomIndex = stringBuilder.indexOf(FLAG_RECOMMEND);
        int recomLenght = recomIndex + FLAG_RECOMMEND.length();
        if (recomIndex >= 0) {
            ss.setSpan(recomImageSpan, recomIndex, recomLenght, 1);
        }

        int sportIndex = stringBuilder.indexOf(FLAG_SPORT);
        int sportLenght = sportIndex + FLAG_SPORT.length();
        if (sportIndex >= 0) {
            ss.setSpan(sportImageSpan, sportIndex, sportLenght, 1);
        }

        int voteIndex = stringBuilder.indexOf(FLAG_VOTE);
        int voteLenght = voteIndex + FLAG_VOTE.length();
        if (voteIndex >= 0) {
            ss.setSpan(voteImageSpan, voteIndex, voteLenght, 1);
        }

        int radioIndex = stringBuilder.indexOf(FLAG_RADIO);
        int radioLenght = radioIndex + FLAG_RADIO.length();
        if (radioIndex >= 0) {
            ss.setSpan(radioImageSpan, radioIndex, radioLenght, 1);
        }

        int multipleIndex = stringBuilder.indexOf(FLAG_MULTIPLE);
        int multipleLenght = multipleIndex + FLAG_MULTIPLE.length();
        if (multipleIndex >= 0) {
            ss.setSpan(multipleImageSpan, multipleIndex, multipleLenght, 1);
        }

        int overIndex = stringBuilder.indexOf(FLAG_OVER);
        int overLenght = overIndex + FLAG_OVER.length();
        if (overIndex >= 0) {
            ss.setSpan(overImageSpan, overIndex, overLenght, 1);
        }

        int ingIndex = stringBuilder.indexOf(FLAG_COME_ING);
        int ingLenght = ingIndex + FLAG_COME_ING.length();
        if (ingIndex >= 0) {
            ss.setSpan(ingImageSpan, ingIndex, ingLenght, 1);
        }

        // An empty result (no markers and a blank title) hides the view instead of leaving an
        // empty line.
        if (ss.length() > 0) {
            descTv.setVisibility(View.VISIBLE);
        } else {
            descTv.setVisibility(View.GONE);
        }
        descTv.setText(ss);
    }

    // 图片查看器
    public class PostThemeGridClickListener implements AdapterView.OnItemClickListener {

        private int type;
        private ForumBBsListBean bean;

        public PostThemeGridClickListener(ForumBBsListBean bean, int type) {
            super();
            this.bean = bean;
            this.type = type;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            switch (type) {
                case 0:
                    toPicture(position, bean.images);
                    break;
                case 1:
                    toPictureVote(position, bean.vote_choices);
                    break;
            }
        }
    }

    // 图片查看器
    public class PostThremePictureClickListener implements View.OnClickListener {

        private ForumBBsListBean bean;
        private int position;

        public PostThremePictureClickListener(ForumBBsListBean bean, int position) {
            super();
            this.bean = bean;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            toPicture(position, bean.images);
        }
    }

    /**
     * Turns each post image into a PhotoItem with its thumbnail and full URL, keeping list order
     * so the start index still matches. A null list opens nothing.
     */
    private void toPicture(int position, List<ForumBBsImagsEntity> obj) {
        if (obj != null) {
            ArrayList<PhotoItem> pis = new ArrayList<PhotoItem>();
            for (ForumBBsImagsEntity entity : obj) {
                PhotoItem p = new PhotoItem();
                p.setThb_url(entity.thbpic);
                p.setUrl(entity.pic);
                pis.add(p);
            }
            IntentUtils.showImgsActivity(mCotenxt, pis, position);
        }
    }

    /**
     * Does the same as toPicture for vote choices, read through their getters.
     */
    private void toPictureVote(int position, List<ForumVoteChoicesEntity> obj) {
        if (obj != null) {
            ArrayList<PhotoItem> pis = new ArrayList<PhotoItem>();
            for (ForumVoteChoicesEntity entity : obj) {
                PhotoItem p = new PhotoItem();
                p.setThb_url(entity.getThbpic());
                p.setUrl(entity.getPic());
                pis.add(p);
            }
            IntentUtils.showImgsActivity(mCotenxt, pis, position);
        }
    }


    // 帖子行点击事件
    public void setPostItemClickListener(PostItemClickListener listener) {
        // Every call site checks for null, so clearing a listener only disables that action.
        postItemClickListener = listener;
    }

    // 标题显示监听
    public void setPostTitleShowListener(PostTitleShowListener listener) {
        postTitleShowListener = listener;
    }


    // 置顶点击事件
    public void setMoveToListener(ForumMoveTopListener listener) {
        moveTopListener = listener;
    }

    // 头像点击事件
    public void setHeadItemClickListener(ForumHeadClickListener listener) {
        headClickListener = listener;
    }

    // 收藏删除点击事件
    public void setDeleteListener(ForumCollectDeleteListener listener) {
        collectDeleteListener = listener;
    }

    /**
     * Forwards a tap to headClickListener with the position given at construction; it does nothing
     * if no listener is set.
     */
    public class HeadOnClickListener implements View.OnClickListener {

        private int mPosition;


        public HeadOnClickListener(int position) {
            super();
            this.mPosition = position;
        }

        @Override
        public void onClick(View v) {
            if (headClickListener != null)
                headClickListener.FormHeadItemClickListener(mPosition);
        }
    }

    /**
     * Holder for the theme layout. Sizes, adapters and initial visibility are set once here, and
     * per-row state is left to setViewHolder1Show.
     */
    public class ViewHolder1 extends RecyclerView.ViewHolder {

        public LinearLayout llayout_theme_1;
        public TextView replyNumberTv_1;// 回复数
        public TextView goodNumberTv_1;// 点赞数
        public TextView sendTimeTv_1;// 发送时间
        public TextView titleTv_1;
        public TextView describeTv_1;
        public ForumPostGridView pictureGv_1;
        public TextView pointTv_1;
        public LoadingImgView one_iv;
        public ForumPostThemeAdapter adapter;
        public View view_1;
        public LinearLayout show_layout_1;
        public LinearLayout adminLayout_1;
        public TextView tvComeForm_1; // 来自圈子
        public TextView detele_iv_1;

        public ViewHolder1(View view) {
            super(view);

            replyNumberTv_1 = (TextView) view.findViewById(R.id.reply_number_tv);
            goodNumberTv_1 = (TextView) view.findViewById(R.id.good_number_tv);
            sendTimeTv_1 = (TextView) view.findViewById(R.id.send_time_tv);
            titleTv_1 = (TextView) view.findViewById(R.id.title_tv);
            describeTv_1 = (TextView) view.findViewById(R.id.describe_tv);
            pictureGv_1 = (ForumPostGridView) view.findViewById(R.id.picture_gv);
            // Applies the adapter's computed grid width once per holder rather than on every bind.
            pictureGv_1.getLayoutParams().width = gvwidth;

            pointTv_1 = (TextView) view.findViewById(R.id.point_tv);
            one_iv = (LoadingImgView) view.findViewById(R.id.one_iv);
            // Fixes the single image height; binding then only adjusts its width.
            one_iv.getLayoutParams().height = threePictureWidth;
            adapter = new ForumPostThemeAdapter(mCotenxt, threePictureWidth);
            pictureGv_1.setAdapter(adapter);
            view_1 = view.findViewById(R.id.view_1);
            // This admin panel stays hidden; no bind path shows it.
            show_layout_1 = (LinearLayout) view.findViewById(R.id.admin_show_layout);
            show_layout_1.setVisibility(View.GONE);
            tvComeForm_1 = (TextView) view.findViewById(R.id.come_from_tv);
            // isShowLine is read at holder creation, so setLineShow must come before rows are
            // created to affect them.
            if (isShowLine) {
                view_1.setVisibility(View.VISIBLE);
            } else {
                view_1.setVisibility(View.GONE);
            }
            llayout_theme_1 = (LinearLayout) view.findViewById(R.id.llayout_theme);
            detele_iv_1 = (TextView) view.findViewById(R.id.collect_detele_iv);
            adminLayout_1 = (LinearLayout) view.findViewById(R.id.llayout_admin);
            // Starts hidden; setViewHolder1Show decides per row.
            adminLayout_1.setVisibility(View.GONE);
        }

    }

    /**
     * Holder for the vote layout, holding both a picture grid and a bar list; exactly one of them
     * is shown per row.
     */
    public class ViewHolder2 extends RecyclerView.ViewHolder {

        public LinearLayout llayout_post_vote;
        public TextView replayNumberTv_2;// 回复数
        public TextView goodNumberTv_2;// 点赞数
        public TextView sendTimeTv_2;// 发送时间
        public TextView titleTv_2;
        public TextView describeTv_2;
        public GridView pictureGv_2;
        public ListView pictureLv_2;
        public TextView pointTv_2;
        public TextView lastTv_2;
        public ForumPostVoteAdapter adapter1;
        public ForumPostVoteBarAdapter barAdapter;
        public View view_2;
        public LinearLayout show_layout_2;
        public LinearLayout adminLayout_2;
        public TextView tvComeForm_2; // 来自圈子
        public TextView detele_iv_2;

        public ViewHolder2(View view) {
            super(view);

            tvComeForm_2 = (TextView) view.findViewById(R.id.come_from_tv);
            replayNumberTv_2 = (TextView) view.findViewById(R.id.reply_number_tv);
            goodNumberTv_2 = (TextView) view.findViewById(R.id.good_number_tv);
            sendTimeTv_2 = (TextView) view.findViewById(R.id.send_time_tv);
            titleTv_2 = (TextView) view.findViewById(R.id.title_tv);
            describeTv_2 = (TextView) view.findViewById(R.id.describe_tv);
            pictureGv_2 = (GridView) view.findViewById(R.id.picture_gv);
            pictureGv_2.getLayoutParams().width = gvwidth;
            pictureLv_2 = (ListView) view.findViewById(R.id.picture_lv);
            pointTv_2 = (TextView) view.findViewById(R.id.point_tv);
            lastTv_2 = (TextView) view.findViewById(R.id.last_tv);
            llayout_post_vote = (LinearLayout) view.findViewById(R.id.llayout_post_vote);
            // Grid cells use the same three-column width as the theme rows.
            adapter1 = new ForumPostVoteAdapter(mCotenxt, threePictureWidth);
            pictureGv_2.setAdapter(adapter1);
            // Both adapters are created once per holder and only refilled with updateAdapter
            // during binding.
            barAdapter = new ForumPostVoteBarAdapter(mCotenxt);
            pictureLv_2.setAdapter(barAdapter);
            view_2 = view.findViewById(R.id.view_2);
            show_layout_2 = (LinearLayout) view.findViewById(R.id.admin_show_layout);
            show_layout_2.setVisibility(View.GONE);
            if (isShowLine) {
                view_2.setVisibility(View.VISIBLE);
            } else {
                view_2.setVisibility(View.GONE);
            }
            adminLayout_2 = (LinearLayout) view.findViewById(R.id.llayout_admin);
            detele_iv_2 = (TextView) view.findViewById(R.id.collect_detele_iv);
            // Starts hidden; setViewHolder2Show decides per row.
            adminLayout_2.setVisibility(View.GONE);
        }

    }

}
