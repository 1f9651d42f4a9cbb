package com.melritra.zailuliang.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.forum.ForumPostListAdapter;
import com.melritra.zailuliang.adapter.forum.ForumPostVoteAdapter;
import com.melritra.zailuliang.adapter.forum.ForumPostVoteBarAdapter;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.AllSearchRecommendTemplatesEntity;
import com.melritra.zailuliang.data.forum.ForumBBsListBean;
import com.melritra.zailuliang.data.forum.ForumRecentFansBean;
import com.melritra.zailuliang.data.home.AppForumCategoryEntity;
import com.melritra.zailuliang.listener.PostItemCallBack1;
import com.melritra.zailuliang.utils.AnimationsUtils;
import com.melritra.zailuliang.utils.DateUtils;
import com.melritra.zailuliang.utils.ForumUtils;
import com.melritra.zailuliang.utils.LinkMovementMethodOverride;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.forum.ForumUtil;
import com.melritra.zailuliang.view.UserPerInfoView;
import com.melritra.zailuliang.view.roundimage.RoundedImageView;
import com.melritra.zailuliang.widget.recyleview.StickyHeaderAdapter;
import java.util.List;

/*
 * Adapter that feeds a recycler list of forum and search posts, with view holders
 * for the header, sport and vote post layouts and their click handling and data binding.
 */
public class AllSearchRecommendListAdater extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements
        StickyHeaderAdapter<AllSearchRecommendListAdater.HeaderHolder>{

    private Context mContext;
    private List<AppForumCategoryEntity> categoryList;

    private PostItemCallBack1 mPostItemCallBack;
    private ForumPostListAdapter.PostZanClickListener postZanClickListener;

    private int threePictureWidth;
    private int gvwidth;

    private boolean isAdmin = false;

    private boolean isShowLine = false;

    /**
     * Section header holder. Tapping it passes the entity's head template to the page-switch
     * callback.
     */
    class HeaderHolder extends RecyclerView.ViewHolder {
        public View moreItemLayout;
        public TextView headernameTv;
        public TextView keywordTv;

        public HeaderHolder(View itemView) {
            super(itemView);
            moreItemLayout = itemView.findViewById(R.id.item_more_btn);
            headernameTv = (TextView) itemView.findViewById(R.id.item_name);
            keywordTv = (TextView) itemView.findViewById(R.id.item_keyword);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The header only reacts when the bind has stored an entity under
                    // R.id.selected_position and a page-switch callback is set. Otherwise the
                    // click is ignored.
                    AllSearchRecommendTemplatesEntity entity = (AllSearchRecommendTemplatesEntity) v.getTag(R.id.selected_position);
                    if(entity != null){
                        int headTemplate = entity.getHeadTemplate();
                        if(onPageSwitchCallBack != null){
                            onPageSwitchCallBack.onCallBack(headTemplate);
                        }
                    }
                }
            });
        }
    }

    /**
     * Holder for sport posts. It shows the signup deadline state and the post images next to the
     * shared post fields.
     */
    public class ForumSportHolder extends RecyclerView.ViewHolder {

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
        @BindView(R.id.ll_forum_pic_container)
        LinearLayout ll_forum_pic_container;

        public ForumSportHolder(View itemView) {
            super(itemView);
            // The ButterKnife bind must stay even though the lookups below reassign the same
            // fields, because ll_forum_pic_container is filled only by this bind.
            ButterKnife.bind(this , itemView);
            headIconIv = (RoundedImageView) itemView.findViewById(R.id.type_head_iv);
            userLy = (UserPerInfoView)itemView.findViewById(R.id.user_ly);
            sendTimeTv = (TextView) itemView.findViewById(R.id.send_time_tv);
            comeFromTv = (TextView) itemView.findViewById(R.id.come_from_tv);
            typeIv = (ImageView) itemView.findViewById(R.id.forum_post_type_iv);
            titleTv = (TextView) itemView.findViewById(R.id.title_tv);
            describeTv = (TextView) itemView.findViewById(R.id.describe_tv);
            tvShare =  itemView.findViewById(R.id.tv_share);
            replyNumTv = (TextView) itemView.findViewById(R.id.reply_num_tv);
            fabulousNumTv = (TextView) itemView.findViewById(R.id.fabulous_num_tv);
            fabulousIv = (ImageView) itemView.findViewById(R.id.fabulous_iv);
            fabulousLayout = (LinearLayout) itemView.findViewById(R.id.fabulous_layout);
            sportTimeTv = (TextView) itemView.findViewById(R.id.forum_sport_time_tv);

            adminItem1Tv =  itemView.findViewById(R.id.admin_item1_tv);
            adminItem2Tv =  itemView.findViewById(R.id.admin_item2_tv);
            adminItem3Tv = itemView.findViewById(R.id.admin_item3_tv);
            adminItem4Tv = itemView.findViewById(R.id.admin_item4_tv);
            adminLayout = itemView.findViewById(R.id.forum_admin_bottom_layout);

            // Click wiring happens once per holder here. Per-post data reaches those handlers only
            // through the tags set in initData.
            onPublicClick(itemView , headIconIv, userLy, fabulousLayout);

            setAdminClick(adminItem1Tv, adminItem2Tv, adminItem3Tv, adminItem4Tv);
        }

        private void initData(ForumBBsListBean bean){
            // Holders are recycled, so every bind must refresh these tags. Otherwise a click would
            // report the post previously shown in this row.
            itemView.setTag(bean);
            headIconIv.setTag(R.id.selected_position, bean);
            userLy.mNickNameTv.setTag(bean);
            fabulousLayout.setTag(bean);
            setAdminPosition(adminItem1Tv, adminItem2Tv, adminItem3Tv, adminItem4Tv, bean);

            typeIv.setVisibility(View.VISIBLE);
            typeIv.setImageResource(R.drawable.forum_2_sport_img);

            setPublicViewData(headIconIv, userLy, sendTimeTv, comeFromTv, fabulousIv, tvShare , replyNumTv,
                    fabulousNumTv, adminItem1Tv, adminItem2Tv, adminItem3Tv, adminItem4Tv, adminLayout, bean);

            setTitleAndContent(titleTv, describeTv, bean);

            // Zero seconds left counts as ended, not as still open.
            if(DateUtils.getDeleySecondsDay(bean.end_time) <= 0){//报名已结束
                setEndBg(sportTimeTv);
                sportTimeTv.setText("报名已结束");
            }else{
                setDefaultBg(sportTimeTv);
                sportTimeTv.setText("我要报名 (" + DateUtils.getForum2ShowTime(bean.end_time) + "截止)");
            }
            ForumUtil.showForumPic(mContext, ll_forum_pic_container, bean.images);
        }

    }

    /**
     * Grid item click handler that opens either the post images or the vote choice images,
     * selected by type.
     */
    public class PostThemeGridClickListener implements AdapterView.OnItemClickListener{

        private ForumBBsListBean bean;

        private int type ;//0 图片。 1 投票

        public PostThemeGridClickListener(ForumBBsListBean bean, int type) {
            this.bean = bean;
            this.type = type;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Only 0 (images) and 1 (vote choices) are handled. Any other type makes item clicks
            // do nothing.
            switch (type){
                case 0:
                    toPicture(position, bean.images);
                    break;
                case 1:
                    toPictureVote(position, bean.vote_choices);
                    break;
            }

        }
    }

    /**
     * Holder for vote posts. It binds author, vote choices as a grid or bars, deadline, admin
     * actions and the like row.
     */
    public class VoteHolder extends RecyclerView.ViewHolder{

        public UserPerInfoView mUserInfo_ly_2;

        public RoundedImageView headIv_2;

        public TextView replayNumberTv_2;

        public TextView goodNumberTv_2;

        public TextView sendTimeTv_2;

        public TextView titleTv_2;

        public TextView describeTv_2;

        public GridView pictureGv_2;

        public ListView pictureLv_2;

        public TextView pointTv_2;

        public TextView lastTv_2;

        public LinearLayout llayout_post_vote;

        public ForumPostVoteAdapter adapter1;

        public ForumPostVoteBarAdapter barAdapter;

        public View view_2;

        public TextView tvComeForm_2;

        public LinearLayout adminLayout_2;

        public TextView toDigestTv_2;
        public TextView toRecommendTv_2;
        public TextView toShutupTv_2;
        public TextView toDeleteTv_2;

        private boolean isShowFrom = true;

        public View zanLy;
        public ImageView zanIv;
        public TextView zanCountTv;
        public TextView zanUsersTv;
        public View ZanCountLy;

        public void initData(ForumBBsListBean bean){
            mUserInfo_ly_2.setNickNameTv(com.melritra.zailuliang.utils.StringUtils.getNickName(bean.nickname, bean.userid));
            mUserInfo_ly_2.setLevelMt(bean.mtitle);
            mUserInfo_ly_2.setLevelValue(String.valueOf(bean.level));
            mUserInfo_ly_2.setMedalPicture(bean.medal_pic);

            if(!StringUtils.isNullWithTrim(bean.lc)){
                // lc must be bare hex digits (RRGGBB or AARRGGBB), because Color.parseColor throws
                // IllegalArgumentException on anything else. A null or blank lc leaves the colour
                // untouched.
                mUserInfo_ly_2.setColor(Color.parseColor("#" + bean.lc));
            }

            // Appending "" passes a String. setText(int) would treat the count as a string
            // resource id.
            replayNumberTv_2.setText(bean.comment_count + "");
            goodNumberTv_2.setText(bean.click_count + "");
            titleTv_2.setText(bean.title);
            // Linkify works on the text already set, so it must run after setText. Setting the
            // title again afterwards would drop the links.
            Linkify.addLinks(titleTv_2, Linkify.ALL);
            sendTimeTv_2.setText(DateUtils.forumTheCurrenTimeStr(bean.creation_time));

            if (!TextUtils.isEmpty(bean.content)) {
                describeTv_2.setVisibility(View.VISIBLE);
                describeTv_2.setText(ForumUtils.getTopicSpanStr(bean.content));
                // Lets the topic and link spans in the description respond to touches.
                describeTv_2.setOnTouchListener(new LinkMovementMethodOverride());
            } else {
                describeTv_2.setVisibility(View.GONE);
            }


            BitmapManager.get().display(mContext,headIv_2,bean.headimage,0,0);

            // isAdmin is read on every bind, so toggling it takes effect on the next refresh.
            if (isAdmin) {
                adminLayout_2.setVisibility(View.VISIBLE);
            } else {
                adminLayout_2.setVisibility(View.GONE);
            }

            // Any positive img_count shows the choices as an image grid. Zero or a negative count
            // falls back to the bar list, which also needs vote_count to size the bars.
            if (bean.img_count > 0) {
                pictureLv_2.setVisibility(View.GONE);
                pictureGv_2.setVisibility(View.VISIBLE);
                adapter1.updateAdapter(bean.vote_choices);
                pictureGv_2.setAdapter(adapter1);
                pictureGv_2.setOnItemClickListener(new PostThemeGridClickListener(bean, 1));
            } else {
                pictureLv_2.setVisibility(View.VISIBLE);
                pictureGv_2.setVisibility(View.GONE);
                barAdapter.updateAdapter(bean.vote_choices, bean.vote_count);
                pictureLv_2.setAdapter(barAdapter);
                pictureLv_2.setTag(bean);
                pictureLv_2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (mPostItemCallBack != null) {
                            // Reads the post from the list's tag set above. This local shadows the
                            // initData parameter.
                            ForumBBsListBean bean = (ForumBBsListBean) parent.getTag();
                            mPostItemCallBack.postItemClickListener(bean);
                        }
                    }
                });
            }

            pointTv_2.setText("共" + bean.choice_count + "个选项");

            // A result of zero or less already shows the closed text. Otherwise end_time is shown
            // exactly as received, with no formatting.
            if(DateUtils.getNowIntervalDays(bean.end_time) <= 0){
                lastTv_2.setText("投票已截止");
            }else{
                lastTv_2.setText("投票截止日期: " + bean.end_time);
            }

            llayout_post_vote.setTag(bean);
            llayout_post_vote.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mPostItemCallBack != null) {
                        ForumBBsListBean bean = (ForumBBsListBean) v.getTag();
                        mPostItemCallBack.postItemClickListener(bean);
                    }
                }
            });

            describeTv_2.setTag(bean);
            describeTv_2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mPostItemCallBack != null) {
                        ForumBBsListBean bean = (ForumBBsListBean) v.getTag();
                        mPostItemCallBack.postItemClickListener(bean);
                    }
                }
            });

            // Every admin action reads its post from the tag, so tag and listener are reset
            // together on each bind.
            toDigestTv_2.setTag(bean);
            toDigestTv_2.setOnClickListener(new AdminItemClickListener());

            toDeleteTv_2.setTag(bean);
            toDeleteTv_2.setOnClickListener(new AdminItemClickListener());

            toRecommendTv_2.setTag(bean);
            toRecommendTv_2.setOnClickListener(new AdminItemClickListener());

            toShutupTv_2.setTag(bean);
            toShutupTv_2.setOnClickListener(new AdminItemClickListener());

            // The head image stores the post under the R.id.selected_item key, while the nickname
            // uses the plain tag. Each reader must use the matching key.
            headIv_2.setTag(R.id.selected_item, bean);
            headIv_2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ForumBBsListBean bean = (ForumBBsListBean) v.getTag(R.id.selected_item);
                    if (mPostItemCallBack != null) {
                        mPostItemCallBack.onHeadClickListener(bean);
                    }
                }
            });

            mUserInfo_ly_2.mNickNameTv.setTag(bean);
            mUserInfo_ly_2.mNickNameTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ForumBBsListBean bean = (ForumBBsListBean) v.getTag();
                    if (mPostItemCallBack != null) {
                        mPostItemCallBack.onHeadClickListener(bean);
                    }
                }
            });

            // A flag of 0 shows the action label. Any nonzero value shows the matching undo label.
            if (bean.forbid_flag_owner == 0) {
                toShutupTv_2.setText("禁言");
            } else {
                toShutupTv_2.setText("取消禁言");
            }

            if (bean.isTop == 0) {
                toDigestTv_2.setText("加精");
            } else {
                toDigestTv_2.setText("取消加精");
            }
            if (bean.recommend == 0) {
                toRecommendTv_2.setText("推荐");
            } else {
                toRecommendTv_2.setText("取消推荐");
            }

            // With the source shown, the nickname is capped at 6 ems to leave room for it. Without
            // it the nickname may use 8 ems.
            if (isShowFrom) {
                tvComeForm_2.setText(Html.fromHtml(Util.jointStrColor("来自 "
                        , bean.type_name, Util.setForumTypeColor(categoryList, bean.type_name, mContext.getResources().getColor(R.color.mine_order_alipay_bg)))));
                mUserInfo_ly_2.mNickNameTv.setMaxEms(6);
            } else {
                tvComeForm_2.setText(" ");
                mUserInfo_ly_2.mNickNameTv.setMaxEms(8);
            }

            setImageTypeFlag(bean, titleTv_2);

            // The like count is inserted into the forum_zan_desc format string as text.
            String str = mContext.getString(R.string.forum_zan_desc, String.valueOf(bean.good_count));
            zanCountTv.setText(str);

            String zanUserStr = getZanUserStr(bean.goodlist);
            zanUsersTv.setText(zanUserStr);

            if(StringUtils.isNullWithTrim(zanUserStr)){
                zanUsersTv.setVisibility(View.GONE);
            }else{
                zanUsersTv.setVisibility(View.VISIBLE);
            }
            // Both like views keep the post under R.id.selected_view, so their click handlers
            // share one key.
            zanUsersTv.setTag(R.id.selected_view, bean);
            zanUsersTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ForumBBsListBean bean = (ForumBBsListBean) v.getTag(R.id.selected_view);
                    if(postZanClickListener != null){
                        postZanClickListener.postZanListClickListener(bean);
                    }
                }
            });

            ZanCountLy.setTag(R.id.selected_view, bean);
            ZanCountLy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The animation targets forum_zan_iv inside the clicked layout and runs before
                    // the callback, whether or not a listener is set.
                    AnimationsUtils.forumZanAnim(v.findViewById(R.id.forum_zan_iv));
                    ForumBBsListBean bean = (ForumBBsListBean) v.getTag(R.id.selected_view);
                    if(postZanClickListener != null){
                        postZanClickListener.postZanClickListener(bean);
                    }
                }
            });

            // good_flag 0 shows the unliked icon. Any other value shows the pressed icon.
            if(bean.good_flag == 0){
                zanIv.setImageResource(R.drawable.forum_topic_zan_normal);
            }else{
                zanIv.setImageResource(R.drawable.forum_topic_zan_pressed);
            }
        }

        /**
         * Joins the nicknames with "、" placed only between names; for example two users A and B
         * give "A、B". A null or empty list gives "", which hides the row below.
         */
        private String getZanUserStr(List<ForumRecentFansBean> zanUsers){
            StringBuffer sb = new StringBuffer();
            if(zanUsers != null && !zanUsers.isEmpty()){
                for(ForumRecentFansBean bean : zanUsers){
                    if(sb.length() > 0){
                        sb.append("、");
                    }
                    sb.append(com.melritra.zailuliang.utils.StringUtils.getNickName(bean.nickName, bean.id));
                }
            }
            return sb.toString();
        }

        /**
         * Builds both choice adapters up front, so each bind only swaps in data and picks which
         * view is visible.
         */
        public VoteHolder(View view) {
            super(view);
            mUserInfo_ly_2 = (UserPerInfoView)view.findViewById(R.id.user_ly);
            headIv_2 = (RoundedImageView) view.findViewById(R.id.type_head_iv);
            replayNumberTv_2 = (TextView) view.findViewById(R.id.reply_number_tv);
            goodNumberTv_2 = (TextView) view.findViewById(R.id.good_number_tv);
            sendTimeTv_2 = (TextView) view.findViewById(R.id.send_time_tv);
            titleTv_2 = (TextView) view.findViewById(R.id.title_tv);
            describeTv_2 = (TextView) view.findViewById(R.id.describe_tv);
            pictureGv_2 = (GridView) view.findViewById(R.id.picture_gv);
            pictureLv_2 = (ListView) view.findViewById(R.id.picture_lv);
            pointTv_2 = (TextView) view.findViewById(R.id.point_tv);
            lastTv_2 = (TextView) view.findViewById(R.id.last_tv);
            llayout_post_vote = (LinearLayout) view.findViewById(R.id.llayout_post_vote);

            // Grid width and cell width come from the outer fields at construction time, so
            // threePictureWidth and gvwidth must be set before the first holder is created. Later
            // changes do not reach existing holders.
            adapter1 = new ForumPostVoteAdapter(mContext, threePictureWidth);
            pictureGv_2.getLayoutParams().width = gvwidth;
            pictureGv_2.setAdapter(adapter1);


            barAdapter = new ForumPostVoteBarAdapter(mContext);
            pictureLv_2.setAdapter(barAdapter);

            view_2 = view.findViewById(R.id.view_2);

            tvComeForm_2 = (TextView) view.findViewById(R.id.come_from_tv);

            // isShowLine is read only when the holder is built, so changing it later affects only
            // newly created holders.
            if (isShowLine) {
                view_2.setVisibility(View.VISIBLE);
            } else {
                view_2.setVisibility(View.GONE);
            }

            adminLayout_2 = (LinearLayout) view.findViewById(R.id.llayout_admin);

            toDigestTv_2 = (TextView) view.findViewById(R.id.to_digest_tv);
            toRecommendTv_2 = (TextView) view.findViewById(R.id.to_recommend_tv);
            toShutupTv_2 = (TextView) view.findViewById(R.id.to_shutup_tv);
            toDeleteTv_2 = (TextView) view.findViewById(R.id.to_delete_tv);

            zanLy = view.findViewById(R.id.forum_zan_ly);
            zanIv = (ImageView) view.findViewById(R.id.forum_zan_iv);
            zanCountTv = (TextView) view.findViewById(R.id.forum_zan_usercount_tv);
            zanUsersTv = (TextView) view.findViewById(R.id.forum_zan_users_tv);
            ZanCountLy = view.findViewById(R.id.forum_zan_count_ly);
        }
    }

}
