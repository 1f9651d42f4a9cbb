package com.melritra.zailuliang.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.find.ProductDetailsActivity;
import com.melritra.zailuliang.activity.laddergroup.LadderGroupProdDetailsActivity;
import com.melritra.zailuliang.adapter.takeaway.IndexTakeAwayAdapter;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.data.HomeResultBean;
import com.melritra.zailuliang.data.entity.PhotoItem;
import com.melritra.zailuliang.data.find.ProductIndexEntity;
import com.melritra.zailuliang.data.forum.ForumBBsImagsEntity;
import com.melritra.zailuliang.data.forum.ForumBBsListBean;
import com.melritra.zailuliang.data.home.AppRecommendProductEntity;
import com.melritra.zailuliang.enums.TemplateType;
import com.melritra.zailuliang.utils.DateUtils;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.data.TakeAwayDataUtils;
import com.melritra.zailuliang.utils.forum.ForumUtil;
import com.melritra.zailuliang.view.ExpandFlowLayout;
import com.melritra.zailuliang.view.MyRecyclerView;
import com.melritra.zailuliang.view.UserPerInfoView;
import com.melritra.zailuliang.view.roundimage.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for the home index list. Each holder type binds one kind of row: forum activity,
 * picture, vote and plain-text posts, a takeaway template list and a takeaway store row.
 */
public class IndexNewHomeAdapter extends RecyclerView.Adapter {

    /**
     * Used by every holder and listener to inflate pictures and start activities, so it must be an
     * Activity-capable context for the launches to work.
     */
    private Context mContext;
    /**
     * Read when TakeAwayViewHolder.initData runs, not when the holder is created, so it must be
     * set before that holder is bound.
     */
    private HomeResultBean homeResultBean;

    /**
     * Opens the detail page of the post captured at bind time. A new instance is made per bind, so
     * a recycled row never opens the previous post.
     */
    private final class OnClickListenerImpl implements View.OnClickListener {
        private ForumBBsListBean bbsListBean;

        public OnClickListenerImpl(ForumBBsListBean bbsListBean) {
            this.bbsListBean = bbsListBean;
        }

        @Override
        public void onClick(View v) {
            // The numeric id is turned into a string by concatenation. For example, id 42 becomes
            // "42".
            IntentUtils.toForumDetail(mContext, ""+bbsListBean.id,bbsListBean.type_id);
        }
    }


    //论坛的活动
    public class ForumSportHolder extends RecyclerView.ViewHolder{
        RoundedImageView headIconIv;
        UserPerInfoView userLy;
        TextView sendTimeTv;
        TextView comeFromTv;
        ImageView typeIv;
        TextView titleTv;
        TextView describeTv;
        TextView tvShare;
        /**
         * A required ButterKnife binding. Any layout used with this holder must contain this view,
         * or ButterKnife.bind fails when the holder is created.
         */
        @BindView(R.id.ll_forum_pic_container)
        LinearLayout ll_forum_pic_container;// 帖子里面的图片
        TextView replyNumTv;
        TextView fabulousNumTv;
        ImageView fabulousIv;
        LinearLayout fabulousLayout;
        TextView sportTimeTv;
        TextView adminItem1Tv;
        TextView adminItem2Tv;
        TextView adminItem3Tv;
        TextView adminItem4Tv;

        @Nullable
        @BindView(R.id.ll_bottom_style_container)
        public LinearLayout llBottomStyleContainer; //水平推荐列表

        public ForumSportHolder(View itemView) {
            super(itemView);
            // Fills only the @BindView fields. The remaining views are looked up by hand below, so
            // both styles have to stay in step with the same layout.
            ButterKnife.bind(this,itemView);
            headIconIv = ((RoundedImageView)itemView.findViewById(R.id.type_head_iv));
            userLy = ((UserPerInfoView)itemView.findViewById(R.id.user_ly));
            sendTimeTv = ((TextView)itemView.findViewById(R.id.send_time_tv));
            comeFromTv = ((TextView)itemView.findViewById(R.id.come_from_tv));
            typeIv = ((ImageView)itemView.findViewById(R.id.forum_post_type_iv));
            titleTv = ((TextView)itemView.findViewById(R.id.title_tv));
            describeTv = ((TextView)itemView.findViewById(R.id.describe_tv));
            tvShare = ((TextView)itemView.findViewById(R.id.tv_share));
            replyNumTv = ((TextView)itemView.findViewById(R.id.reply_num_tv));
            fabulousNumTv = ((TextView)itemView.findViewById(R.id.fabulous_num_tv));
            fabulousIv = ((ImageView)itemView.findViewById(R.id.fabulous_iv));
            fabulousLayout = ((LinearLayout)itemView.findViewById(R.id.fabulous_layout));
            sportTimeTv = ((TextView)itemView.findViewById(R.id.forum_sport_time_tv));
            adminItem1Tv = ((TextView)itemView.findViewById(R.id.admin_item1_tv));
            adminItem2Tv = ((TextView)itemView.findViewById(R.id.admin_item2_tv));
            adminItem3Tv = ((TextView)itemView.findViewById(R.id.admin_item3_tv));
            adminItem4Tv = ((TextView)itemView.findViewById(R.id.admin_item4_tv));
            // Click listeners are wired once per holder. The position tags written in setData are
            // refreshed on every bind, so the listeners see the row's current position after
            // recycling.
            onPublicClick(itemView,headIconIv,userLy,fabulousLayout);
        }

        private void setData(ForumBBsListBean data, int position){
            // Tags are overwritten on every bind. Because holders are reused, a tag set only when
            // the holder was created would point at an old row. The head icon uses a keyed tag,
            // and the other views use the plain tag.
            itemView.setTag(position);
            headIconIv.setTag(R.id.selected_position,position);
            userLy.mNickNameTv.setTag(position);
            fabulousLayout.setTag(position);
            // The badge is set explicitly on each bind, so its state never depends on the layout
            // default.
            typeIv.setVisibility(View.VISIBLE);
            typeIv.setImageResource(R.drawable.forum_2_sport_img);
            setPublicViewData(headIconIv,userLy,sendTimeTv,comeFromTv,fabulousIv,tvShare,replyNumTv,fabulousNumTv,
                    adminItem1Tv,adminItem2Tv,adminItem3Tv,adminItem4Tv,data);
            setTitleAndContent(titleTv,describeTv,data);
            // A remaining-day value of zero or less counts as ended. The background is reset in
            // both branches, so a reused view never keeps the other state's background.
            if (DateUtils.getDeleySecondsDay(data.end_time)<=0){
                setEndBg(sportTimeTv);
                sportTimeTv.setText("报名已结束");
            }else{
                setDefaultBg(sportTimeTv);
                // Produces text such as "我要报名 (…截止)", with the formatted end time inside the
                // brackets.
                sportTimeTv.setText("我要报名 (" + DateUtils.getForum2ShowTime(data.end_time)+"截止)");
            }

            /***************论坛图片start*************/
            ForumUtil.showForumPic(mContext, ll_forum_pic_container, data.images);
            // 推荐部分
            ForumUtil.bottomRecommend(mContext, this, data);
        }

    }

    //论坛图集
    public class ForumThemePictureHolder extends RecyclerView.ViewHolder{
        //列表图
        @BindView(R.id.ll_forum_pic_container)
        LinearLayout ll_forum_pic_container;
        //推荐部分
        @Nullable
        @BindView(R.id.ll_bottom_style_container)
        public LinearLayout llBottomStyleContainer;

        RoundedImageView headIconIv;
        UserPerInfoView userLy;
        TextView sendTimeTv;
        TextView comeFromTv;
        ImageView typeIv;
        TextView titleTv;
        TextView describeTv;
        TextView tvShare;
        TextView replyNumTv;
        TextView fabulousNumTv;
        ImageView fabulousIv;
        LinearLayout fabulousLayout;
        TextView adminItem1Tv;
        TextView adminItem2Tv;
        TextView adminItem3Tv;
        TextView adminItem4Tv;



        public ForumThemePictureHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            headIconIv = ((RoundedImageView)itemView.findViewById(R.id.type_head_iv));
            userLy = ((UserPerInfoView)itemView.findViewById(R.id.user_ly));
            sendTimeTv = ((TextView)itemView.findViewById(R.id.send_time_tv));
            comeFromTv = ((TextView)itemView.findViewById(R.id.come_from_tv));
            typeIv = ((ImageView)itemView.findViewById(R.id.forum_post_type_iv));
            titleTv = ((TextView)itemView.findViewById(R.id.title_tv));
            describeTv = ((TextView)itemView.findViewById(R.id.describe_tv));
            tvShare = ((TextView)itemView.findViewById(R.id.tv_share));
            replyNumTv = ((TextView)itemView.findViewById(R.id.reply_num_tv));
            fabulousNumTv = ((TextView)itemView.findViewById(R.id.fabulous_num_tv));
            fabulousIv = ((ImageView)itemView.findViewById(R.id.fabulous_iv));
            fabulousLayout = ((LinearLayout)itemView.findViewById(R.id.fabulous_layout));
            adminItem1Tv = ((TextView)itemView.findViewById(R.id.admin_item1_tv));
            adminItem2Tv = ((TextView)itemView.findViewById(R.id.admin_item2_tv));
            adminItem3Tv = ((TextView)itemView.findViewById(R.id.admin_item3_tv));
            adminItem4Tv = ((TextView)itemView.findViewById(R.id.admin_item4_tv));
            onPublicClick(itemView,headIconIv,userLy,fabulousLayout);
        }



        /**
         * Same binding as the activity holder, but without a type badge or a sign-up deadline.
         */
        private void setData(ForumBBsListBean data,int position){
            itemView.setTag(position);
            headIconIv.setTag(R.id.selected_position,position);
            userLy.mNickNameTv.setTag(position);
            fabulousLayout.setTag(position);
            // Picture posts show no type badge.
            typeIv.setVisibility(View.GONE);
            setPublicViewData(headIconIv,userLy,sendTimeTv,comeFromTv,fabulousIv,tvShare,replyNumTv,fabulousNumTv,
                    adminItem1Tv,adminItem2Tv,adminItem3Tv,adminItem4Tv,data);
            setTitleAndContent(titleTv,describeTv,data);

            /***************论坛图片start*************/
            ForumUtil.showForumPic(mContext, ll_forum_pic_container, data.images);
            // 推荐部分
            ForumUtil.bottomRecommend(mContext, this, data);
        }


    }

    //论坛投票
    public class ForumVoteHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_player_1)
        TextView tv_player_1;
        @BindView(R.id.tv_player_2)
        TextView tv_player_2;
        @BindView(R.id.tv_player_3)
        TextView tv_player_3;
        @BindView(R.id.tv_end_time)
        TextView tv_end_time;
        @BindView(R.id.tv_view_details)
        TextView tv_view_details;
        //推荐部分
        @Nullable
        @BindView(R.id.ll_bottom_style_container)
        public LinearLayout llBottomStyleContainer;

        RoundedImageView headIconIv;
        UserPerInfoView userLy;
        TextView sendTimeTv;
        TextView comeFromTv;
        ImageView typeIv;
        TextView titleTv;
        TextView describeTv;
        TextView tvShare;
        TextView replyNumTv;
        TextView fabulousNumTv;
        ImageView fabulousIv;
        LinearLayout fabulousLayout;
        TextView voteNumTv;
        TextView adminItem1Tv;
        TextView adminItem2Tv;
        TextView adminItem3Tv;
        TextView adminItem4Tv;

        public ForumVoteHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            headIconIv = ((RoundedImageView)itemView.findViewById(R.id.type_head_iv));
            userLy = ((UserPerInfoView)itemView.findViewById(R.id.user_ly));
            sendTimeTv = ((TextView)itemView.findViewById(R.id.send_time_tv));
            comeFromTv = ((TextView)itemView.findViewById(R.id.come_from_tv));
            typeIv = ((ImageView)itemView.findViewById(R.id.forum_post_type_iv));
            titleTv = ((TextView)itemView.findViewById(R.id.title_tv));
            describeTv = ((TextView)itemView.findViewById(R.id.describe_tv));
            tvShare = ((TextView)itemView.findViewById(R.id.tv_share));
            replyNumTv = ((TextView)itemView.findViewById(R.id.reply_num_tv));
            fabulousNumTv = ((TextView)itemView.findViewById(R.id.fabulous_num_tv));
            fabulousIv = ((ImageView)itemView.findViewById(R.id.fabulous_iv));
            fabulousLayout = ((LinearLayout)itemView.findViewById(R.id.fabulous_layout));
            adminItem1Tv = ((TextView)itemView.findViewById(R.id.admin_item1_tv));
            adminItem2Tv = ((TextView)itemView.findViewById(R.id.admin_item2_tv));
            adminItem3Tv = ((TextView)itemView.findViewById(R.id.admin_item3_tv));
            adminItem4Tv = ((TextView)itemView.findViewById(R.id.admin_item4_tv));
            voteNumTv = ((TextView)itemView.findViewById(R.id.forum_vote_num_tv));
            onPublicClick(itemView,headIconIv,userLy,fabulousLayout);
        }

        /**
         * Binds a vote post. It shows at most the first three choice titles plus the total choice
         * count.
         */
        private void setData(ForumBBsListBean data,int position){
            itemView.setTag(position);
            headIconIv.setTag(R.id.selected_position,position);
            userLy.mNickNameTv.setTag(position);
            fabulousLayout.setTag(position);
            setPublicViewData(headIconIv,userLy,sendTimeTv,comeFromTv,fabulousIv,tvShare,replyNumTv,fabulousNumTv,
                    adminItem1Tv,adminItem2Tv,adminItem3Tv,adminItem4Tv,data);
            typeIv.setVisibility(View.VISIBLE);
            typeIv.setImageResource(R.drawable.forum_2_vote_img);
            setTitleAndContent(titleTv,describeTv,data);
            // Zero or fewer remaining days counts as ended, just as in the activity holder.
            if(DateUtils.getDeleySecondsDay(data.end_time)<=0){
                tv_end_time.setText("投票已结束");
            }else{
                tv_end_time.setText(DateUtils.getForum2ShowTime(data.end_time) + "截止");
            }

            // All three slots are hidden first, so a reused holder with fewer choices shows no
            // stale titles. For example, two choices leave the third slot hidden, and five choices
            // fill slots one to three while the rest are ignored by the switch.
            tv_player_1.setVisibility(View.GONE);
            tv_player_2.setVisibility(View.GONE);
            tv_player_3.setVisibility(View.GONE);
            // A null or empty choice list leaves all three slots hidden.
            if (data.vote_choices!=null&&!data.vote_choices.isEmpty()){
                for (int i=0;i<data.vote_choices.size();i++){
                    switch (i){
                        case 0:
                            tv_player_1.setVisibility(View.VISIBLE);
                            tv_player_1.setText(data.vote_choices.get(0).getTitle());
                            break;
                        case 1:
                            tv_player_2.setVisibility(View.VISIBLE);
                            tv_player_2.setText(data.vote_choices.get(1).getTitle());
                            break;
                        case 2:
                            tv_player_3.setVisibility(View.VISIBLE);
                            tv_player_3.setText(data.vote_choices.get(2).getTitle());
                            break;
                    }
                }
            }
            // The count comes from choice_count, not from the list size. It can therefore exceed
            // the three titles shown, giving text such as "共5个选项".
            voteNumTv.setText("共" + data.choice_count + "个选项");//投票选项的数量
            // A fresh listener per bind ties "view details" to the current post.
            tv_view_details.setOnClickListener(new OnClickListenerImpl(data));
            // 推荐部分
            ForumUtil.bottomRecommend(mContext, this, data);
        }
    }

    //一般论坛类型item
    public class ForumThemeTxtHolder extends RecyclerView.ViewHolder{
        //推荐部分
        @Nullable
        @BindView(R.id.ll_bottom_style_container)
        public LinearLayout llBottomStyleContainer;

        RoundedImageView headIconIv;
        UserPerInfoView userLy;
        TextView sendTimeTv;
        TextView comeFromTv;
        ImageView typeIv;
        TextView titleTv;
        TextView describeTv;
        TextView tvShare;
        TextView replyNumTv;
        TextView fabulousNumTv;
        ImageView fabulousIv;
        LinearLayout fabulousLayout;
        TextView adminItem1Tv;
        TextView adminItem2Tv;
        TextView adminItem3Tv;
        TextView adminItem4Tv;

        public ForumThemeTxtHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            headIconIv = ((RoundedImageView)itemView.findViewById(R.id.type_head_iv));
            userLy = ((UserPerInfoView)itemView.findViewById(R.id.user_ly));
            sendTimeTv = ((TextView)itemView.findViewById(R.id.send_time_tv));
            comeFromTv = ((TextView)itemView.findViewById(R.id.come_from_tv));
            typeIv = ((ImageView)itemView.findViewById(R.id.forum_post_type_iv));
            titleTv = ((TextView)itemView.findViewById(R.id.title_tv));
            describeTv = ((TextView)itemView.findViewById(R.id.describe_tv));
            tvShare = ((TextView)itemView.findViewById(R.id.tv_share));
            replyNumTv = ((TextView)itemView.findViewById(R.id.reply_num_tv));
            fabulousNumTv = ((TextView)itemView.findViewById(R.id.fabulous_num_tv));
            fabulousIv = ((ImageView)itemView.findViewById(R.id.fabulous_iv));
            fabulousLayout = ((LinearLayout)itemView.findViewById(R.id.fabulous_layout));
            adminItem1Tv = ((TextView)itemView.findViewById(R.id.admin_item1_tv));
            adminItem2Tv = ((TextView)itemView.findViewById(R.id.admin_item2_tv));
            adminItem3Tv = ((TextView)itemView.findViewById(R.id.admin_item3_tv));
            adminItem4Tv = ((TextView)itemView.findViewById(R.id.admin_item4_tv));
            onPublicClick(itemView,headIconIv,userLy,fabulousLayout);
        }

        private void setData(ForumBBsListBean data,int position){
            itemView.setTag(position);
            headIconIv.setTag(R.id.selected_position,position);
            userLy.mNickNameTv.setTag(position);
            fabulousLayout.setTag(position);
            typeIv.setVisibility(View.GONE);
            setPublicViewData(headIconIv,userLy,sendTimeTv,comeFromTv,fabulousIv,tvShare,replyNumTv,fabulousNumTv,
                    adminItem1Tv,adminItem2Tv,adminItem3Tv,adminItem4Tv,data);
            setTitleAndContent(titleTv,describeTv,data);

            // 推荐部分
            ForumUtil.bottomRecommend(mContext, this, data);
        }

    }

    //商品的点击事件
    public class ProductItemClickListen implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            // The tag must be an AppRecommendProductEntity or null. Any other tag type throws a
            // ClassCastException here.
            OsItemClick((AppRecommendProductEntity)v.getTag());
        }

        private void OsItemClick(AppRecommendProductEntity tag) {
            // A view with no tag does nothing when clicked.
            if (tag!=null){
                // Only a ladder_buy value of 1 opens the ladder-group detail page. Every other
                // value opens the normal product page.
                if (tag.getLadder_buy()==1){
                    LadderGroupProdDetailsActivity.laucnher(mContext, String.valueOf(tag.getId()));
                }else{
                    ProductDetailsActivity.laucnher(mContext, String.valueOf(tag.getId()));
                }
            }
        }

    }

    // 图片点击
    public class PostThremePictureClickListener implements View.OnClickListener {
        private ForumBBsListBean forumBBsListBean;
        private int position;

        public PostThremePictureClickListener(ForumBBsListBean bbsListBean, int position) {
            forumBBsListBean = bbsListBean;
            this.position = position;
        }

        @Override
        public void onClick(View self) {
            // If there is no post, or the post has no images, the click is ignored.
            if (forumBBsListBean != null && forumBBsListBean.images != null && !forumBBsListBean.images.isEmpty()) {
                ArrayList<PhotoItem> datas = new ArrayList<>();
                // Photo items keep the order of images, so position selects the same picture in
                // the viewer.
                for (ForumBBsImagsEntity bbsImagsEntity : forumBBsListBean.images) {
                    PhotoItem photoItem = new PhotoItem();
                    photoItem.setThb_url(bbsImagsEntity.thbpic);
                    photoItem.setUrl(bbsImagsEntity.pic);
                    datas.add(photoItem);
                }
                IntentUtils.showImgsActivity(mContext, datas, position);
            }
        }
    }

    /************************论坛结束*****************************/

    /**
     * 外卖模板列表
     */
    public class TakeAwayViewHolder extends RecyclerView.ViewHolder {
        IndexTakeAwayAdapter mainAdapter;
        MyRecyclerView myRecyclerView;

        /**
         * Only the layout manager is set here. The data is loaded later by initData.
         */
        public TakeAwayViewHolder(View view, int home_type) {
            super(view);
            myRecyclerView = (MyRecyclerView) view.findViewById(R.id.item_tab_takeaway);
            myRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        }

        /**
         * Builds a new inner adapter on every call from the current homeResultBean.
         */
        public void initData(int home_type) {
            List<ProductIndexEntity> takeawayForTabLists = new ArrayList<>();
            // Any home_type that matches neither OutTpls1 nor OutTpls2 falls through to the
            // OutTpls3 data.
            if (home_type == TemplateType.OutTpls1.findById()) { //外卖一的集合
                takeawayForTabLists.addAll(TakeAwayDataUtils.takeawayModeData(homeResultBean.getOutTpls1()));
            } else if (home_type == TemplateType.OutTpls2.findById()) {//外卖二的集合
                takeawayForTabLists.addAll(TakeAwayDataUtils.takeawayModeData(homeResultBean.getOutTpls2()));
            } else {//OutTpls3
                takeawayForTabLists.addAll(TakeAwayDataUtils.takeawayModeData(homeResultBean.getOutTpls3()));
            }
            // The inner adapter receives the screen width kept on BaseApplication.
            mainAdapter = new IndexTakeAwayAdapter(mContext, takeawayForTabLists, BaseApplication.getInstance().mScreenW);
            myRecyclerView.setAdapter(mainAdapter);
        }
    }

    /**
     * 外卖商品
     */
    class TakeAwayListHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ExpandFlowLayout mFlowLayout;

        RecyclerView searchProdRv;
        ImageView commodityHeadIv;
        TextView takeawayLevelTv;
        ImageView takeawayLevelIv;

        TextView salesNumberTxt;
        TextView typeFlagTxt;
        TextView originalPriceTv;
        TextView commentShopTv;
        RelativeLayout takeawaySpecLayout;
        ImageView takeawaySpecArrowIv; //向上向下的箭头
        ImageView sendPaltFormIv;
        TextView sendTimeTv;  //送达的时间
        ImageView newStoreOpenTv; //新店开业
        TextView closeDownStoreIv; //打烊
        RelativeLayout parentLayout;
        TextView commodityNameTxt;
        TextView takeawayScoreTv;



        public TakeAwayListHolder(View view,int level) {
            super(view);
            parentLayout = (RelativeLayout) view.findViewById(R.id.item_parent_layout);
            commodityNameTxt = (TextView) view.findViewById(R.id.item_commodity_name);
            takeawayLevelTv = (TextView) view.findViewById(R.id.item_takeaway_level);
            takeawayLevelIv = (ImageView) view.findViewById(R.id.item_takeaway_drawble_left);

            takeawayScoreTv = (TextView)view.findViewById(R.id.item_takeaway_score);
            salesNumberTxt = (TextView)view.findViewById(R.id.item_sales_number);

            commodityHeadIv = (ImageView) view.findViewById(R.id.search_index_prod_head_iv);

            searchProdRv = (RecyclerView) view.findViewById(R.id.search_index_prod_rv);

            typeFlagTxt = (TextView) view.findViewById(R.id.item_type_text);
            originalPriceTv = (TextView) view.findViewById(R.id.item_original_price);
            newStoreOpenTv = (ImageView) view.findViewById(R.id.item_new_open);
            sendPaltFormIv = (ImageView) view.findViewById(R.id.item_send_platform);
            sendTimeTv = (TextView) view.findViewById(R.id.item_send_time);
            commentShopTv = (TextView) view.findViewById(R.id.item_are_you_ok);
            closeDownStoreIv = (TextView) view.findViewById(R.id.item_close_down);

            takeawaySpecLayout = (RelativeLayout) view.findViewById(R.id.item_takeaway_spec_layout);
            takeawaySpecArrowIv = (ImageView) view.findViewById(R.id.item_takeaway_spec_drawable);
            mFlowLayout = (ExpandFlowLayout) view.findViewById(R.id.item_expand_fl);

            takeawaySpecArrowIv.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {
        }
    }
}
