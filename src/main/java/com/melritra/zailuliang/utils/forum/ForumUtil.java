/*
 * Drives autoplay and pause for video posts in forum lists, and fills a post's picture grid and
 * its bottom recommendation card. The two scroll handlers call traverseViewGroup to walk the
 * RecyclerView, find each StandardGSYVideoPlayer and give its vertical bounds relative to the
 * list. Depending on where a player sits against the list's centre and edges, they write a state
 * code into the matching ForumBBsListBean and refresh that row. When the row rebinds, initVideo
 * reads the code back and starts, pauses or resumes its player. The static videoViewUtil and
 * curPosition fields are shared by every list that uses these methods, so only one playing
 * position is tracked at a time.
 */
package com.melritra.zailuliang.utils.forum;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.ebusiness.EbussinessCommonFragmentActivity;
import com.melritra.zailuliang.activity.find.ProductDetailsActivity;
import com.melritra.zailuliang.activity.takeaway.TakeAwayProductDetailActivity;
import com.melritra.zailuliang.adapter.HomeForumPostAdapter;
import com.melritra.zailuliang.adapter.IndexNewHomeAdapter;
import com.melritra.zailuliang.adapter.forum.ForumPostListAdapter;
import com.melritra.zailuliang.adapter.forum2.Forum2PostListAdapter;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.NetUtil;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.entity.PhotoItem;
import com.melritra.zailuliang.data.forum.ForumBBsImagsEntity;
import com.melritra.zailuliang.data.forum.ForumBBsListBean;
import com.melritra.zailuliang.data.forum.ForumViewGroupInfoBean;
import com.melritra.zailuliang.data.forum.ForumWidgetInfoBean;
import com.melritra.zailuliang.data.takeaway.TakeAwayOutShopBean;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.ReactNativeMappingUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.videoplayer.video.StandardGSYVideoPlayer;
import com.melritra.zailuliang.view.CircleImageView;
import com.melritra.zailuliang.view.RoundRectImageView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class ForumUtil {
    /**
     * Replaced on every initVideo call, so it holds the controller for the player bound most
     * recently; the recommendation-card click handlers pause this one player before leaving the
     * page.
     */
    public static MyVideoViewUtil videoViewUtil;
    /**
     * List index of the item most recently told to play, or -1 when none is tracked;
     * handleVideoSlidePlay sets it and handleVideoSlidePause clears it.
     */
    private static int curPosition = -1;

    /**
     * 处理暂停播放
     */
    public static void handleVideoSlidePause(final Context context, final RecyclerView recyclerView, final AutoRefreshLayout autoRefreshLayout, final List<ForumBBsListBean> list) {
        // The scan runs later on the calling thread's looper instead of during this call; the
        // no-argument Handler constructor needs that thread to have a Looper, which the main
        // thread does.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                // When NetUtil.isWIFI reports false, the method returns before scanning, so no
                // state changes and no row is refreshed.
                if (!NetUtil.isWIFI(context)) {
                    return;
                }

                // Each entry is one video player currently attached to the list, tagged with its
                // data index and its bounds relative to the RecyclerView.
                List<ForumWidgetInfoBean> listBean = traverseViewGroup(recyclerView);
                for (ForumWidgetInfoBean bean : listBean) {
                    int position = bean.getIndex();
                    // The index is the adapter position minus one, so a header row or a child with
                    // no adapter position gives a negative value, and a row past the data gives a
                    // value too large; both are skipped rather than read from the list.
                    if (position < 0 || position >= list.size()) {
                        continue;
                    }

                    // Only items whose video field parses to video info take part, so other rows
                    // that happen to hold a player view are ignored.
                    if (Util.parseVideoInfo(list.get(position).video) != null) {
                        // (1)如果widget的最上方坐标大于screen的底部;
                        // (2)如果widget的最下方坐标小于screen的最上方;
                        if ((bean.getY_top() > bean.getY_screen_bottom() || bean.getY_bottom() < bean.getY_screen_top())) {
                            OLog.e("aaaa===\u00b7==\u901a\u77e5\u6682\u505c==curPosition = " + curPosition + " bean.getPosition()" + position);

                            // A player that is fully off the list pauses only if it is the tracked
                            // position or exactly three away from it. Example: curPosition 4 and a
                            // player at index 4 whose top is 1020 in a 1000-pixel-high list: it is
                            // below the bottom, so curPosition becomes -1, the item gets state 2
                            // and adapter row 5 is refreshed.
                            if ((curPosition == position) || Math.abs(curPosition - position) == 3) {
                                curPosition = -1;
                                list.get(bean.getIndex()).setState(2);
                                // The plus one turns the data index back into the adapter position
                                // that traverseViewGroup reduced by one, so the refresh hits the
                                // row that shows this item.
                                autoRefreshLayout.notifyItemChanged(bean.getIndex() + 1);
                            }

                        }
                    }
                }
            }
        });
    }

    /**
     * 处理Video部分滑动播放
     */
    public static void handleVideoSlidePlay(final Context context, final RecyclerView recyclerView, final AutoRefreshLayout autoRefreshLayout, final List<ForumBBsListBean> list) {
        // Unlike handleVideoSlidePause, this scan runs at once during the call, and like it, it
        // does nothing when NetUtil.isWIFI is false.
        if (!NetUtil.isWIFI(context)) {
            return;
        }
        // Bounds here come from the same traversal, so top, bottom and the list centre all share
        // one origin: the RecyclerView's own top.
        List<ForumWidgetInfoBean> listBean = traverseViewGroup(recyclerView);
        for (ForumWidgetInfoBean bean : listBean) {
            int index = bean.getIndex();
            if (index < 0 || index >= list.size()) {
                continue;
            }
            if (Util.parseVideoInfo(list.get(index).video) != null) {
                // A player qualifies only when it spans the list's vertical centre. Example: list
                // height 1000 gives centre 500; a player with top 450 and bottom 750 qualifies,
                // and one with top 500 does not, because the test is strict.
                if (bean.getY_top() < bean.getY_screen_center() && bean.getY_bottom() > bean.getY_screen_center()) {
                    OLog.e("aaaa==a=\u00b7==\u901a\u77e5\u64ad\u653e==curPosition = " + curPosition + " index" + index);
                    // A position that MyVideoView already reports as playing is left alone, so
                    // repeated scroll callbacks do not restart it or refresh its row.
                    if (!MyVideoView.getPlayState(index)) {
                        OLog.e("aaaa==b=\u00b7==\u901a\u77e5\u64ad\u653e==curPosition = " + curPosition + " MyVideoView.getPlayState(index) = " + MyVideoView.getPlayState(index));

                        // Every other player is marked paused before this one is chosen, which
                        // keeps a single position playing.
                        MyVideoView.setAllStatePause();
                        curPosition = index;
                        // The code is read after the pause-all call: 3 if MyVideoView still
                        // reports this index as playing, otherwise 1; initVideo later maps 3 to
                        // resume and 1 to start.
                        list.get(index).setState(MyVideoView.getPlayState(index) ? 3 : 1);
                        // Adapter position is data index plus one, matching the offset applied in
                        // traverseViewGroup.
                        autoRefreshLayout.notifyItemChanged(curPosition + 1);
                    }
                }
            }
        }
    }

    /**
     * Called while a row binds: builds a fresh MyVideoViewUtil for the player, sets its cover and
     * listener, initialises it and then applies the state code stored on the bean. Because
     * videoViewUtil is static, each call replaces the controller that the bottom-card click
     * handlers will pause.
     */
    public static void initVideo(Activity context, StandardGSYVideoPlayer player, int position, ForumBBsListBean bean, int index, BitmapManager bitmapManager, RelativeLayout imageView) {
        videoViewUtil = new MyVideoViewUtil(context, index, bean, player, imageView);
        videoViewUtil.setVideoCover(position, bitmapManager);
        videoViewUtil.setPlayListener();

        videoViewUtil.initVideo();
        // Codes 2, 1 and 3 map to pause, start and resume; any other code, such as an item that no
        // scan has touched, leaves the player as initVideo left it.
        switch (bean.getState()) {
            case 2:
                OLog.e("aaaa2==========adapter暂停视频`=========index = " + index);
                videoViewUtil.pause();

                break;
            case 1:
                OLog.e("aaaa2==========adapter播放视频`=========index = " + index);
                videoViewUtil.start();

                break;
            case 3:
                OLog.e("aaaa2==========adapter恢复播放`=========index = " + index);
                videoViewUtil.resume();

                break;
        }
    }

    /**
     * Builds a picture grid for one post inside llFormPicContainer. One image gets its own sized
     * view; two or more fill up to nine fixed slots, and the number of rows shown depends on the
     * count. Tapping a slot opens the full list in the image viewer at that slot's index.
     */
    public static void showForumPic(Context context, LinearLayout llFormPicContainer, List<ForumBBsImagsEntity> imgList) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.forum_item_2_pictures, null);
        // The layout is inflated again and the container cleared on every call, so a recycled row
        // never keeps views or images from the item it showed before.
        llFormPicContainer.removeAllViews();
        llFormPicContainer.addView(rootView);
        FrameLayout flPicLayout = rootView.findViewById(R.id.fl_forum_pic_layout);
        // A null or empty list hides both the inner frame and the outer container, collapsing the
        // whole picture area for text-only posts.
        if (imgList == null || imgList.isEmpty()) {
            flPicLayout.setVisibility(View.GONE);
            llFormPicContainer.setVisibility(View.GONE);
            return;
        }else{
            llFormPicContainer.setVisibility(View.VISIBLE);
        }
        LinearLayout llForumOnePic = rootView.findViewById(R.id.ll_forum_one_pic);
        LinearLayout llPic012345 = rootView.findViewById(R.id.ll_forum_pic_012345);
        LinearLayout llPic345 = rootView.findViewById(R.id.ll_forum_pic_345);
        LinearLayout llPic678 = rootView.findViewById(R.id.ll_forum_pic_678);
        ImageView ivForumPic = rootView.findViewById(R.id.iv_forum_pic);
        ImageView ivForumPic0 = rootView.findViewById(R.id.iv_forum_pic_0);
        ImageView ivForumPic1 = rootView.findViewById(R.id.iv_forum_pic_1);
        ImageView ivForumPic2 = rootView.findViewById(R.id.iv_forum_pic_2);
        ImageView ivForumPic3 = rootView.findViewById(R.id.iv_forum_pic_3);
        ImageView ivForumPic4 = rootView.findViewById(R.id.iv_forum_pic_4);
        ImageView ivForumPic5 = rootView.findViewById(R.id.iv_forum_pic_5);
        ImageView ivForumPic6 = rootView.findViewById(R.id.iv_forum_pic_6);
        ImageView ivForumPic7 = rootView.findViewById(R.id.iv_forum_pic_7);
        ImageView ivForumPic8 = rootView.findViewById(R.id.iv_forum_pic_8);
        // All ten slot listeners are set whatever the count, each with a fixed index; slots that
        // stay hidden cannot be tapped, so an index past the list end is not used through them.
        ivForumPic.setOnClickListener(new OnPictureClickListenerImpl(context, imgList,0));
        ivForumPic0.setOnClickListener(new OnPictureClickListenerImpl(context, imgList,0));
        ivForumPic1.setOnClickListener(new OnPictureClickListenerImpl(context, imgList,1));
        ivForumPic2.setOnClickListener(new OnPictureClickListenerImpl(context, imgList,2));
        ivForumPic3.setOnClickListener(new OnPictureClickListenerImpl(context, imgList,3));
        ivForumPic4.setOnClickListener(new OnPictureClickListenerImpl(context, imgList,4));
        ivForumPic5.setOnClickListener(new OnPictureClickListenerImpl(context, imgList,5));
        ivForumPic6.setOnClickListener(new OnPictureClickListenerImpl(context, imgList,6));
        ivForumPic7.setOnClickListener(new OnPictureClickListenerImpl(context, imgList,7));
        ivForumPic8.setOnClickListener(new OnPictureClickListenerImpl(context, imgList,8));
        // One image uses the single-picture view and returns early, so the grid slots below are
        // never loaded.
        if (imgList.size() == 1){
            llForumOnePic.setVisibility(View.VISIBLE);
            llPic012345.setVisibility(View.GONE);
            if(imgList.get(0).tw > 0 && imgList.get(0).th>0) {
                ViewGroup.LayoutParams layoutParam = ivForumPic.getLayoutParams();
                // Width budget is two thirds of the screen width minus a 30dp and a 14dp gap; for
                // example mScreenW 1080 gives 720 before the two pixel widths are taken away.
                int maxW = (int) (BaseApplication.mScreenW * 0.6666667F);
                int prizeW = DensityUtils.dip2px(context, 30);
                int picVW = DensityUtils.dip2px(context, 14);
                maxW = maxW - prizeW - picVW;
                // Height scales the width budget by th over tw, evaluated in the type of those
                // fields, and the check above keeps tw from being zero. With no stored size the
                // view keeps its layout height.
                layoutParam.height = (int) (maxW * (imgList.get(0).th / imgList.get(0).tw));
                ivForumPic.setLayoutParams(layoutParam);
            }
            Glide.with(context).load(imgList.get(0).thbpic).into(ivForumPic);
            return;
        }else if (imgList.size() >= 2 && imgList.size() <=3){
            llForumOnePic.setVisibility(View.GONE);
            llPic012345.setVisibility(View.VISIBLE);
            llPic345.setVisibility(View.GONE);
            llPic678.setVisibility(View.GONE);
        }else if (imgList.size() > 3 && imgList.size() <=6){
            llForumOnePic.setVisibility(View.GONE);
            llPic012345.setVisibility(View.VISIBLE);
            llPic345.setVisibility(View.VISIBLE);
            llPic678.setVisibility(View.GONE);
        }else{
            llForumOnePic.setVisibility(View.GONE);
            llPic012345.setVisibility(View.VISIBLE);
            llPic345.setVisibility(View.VISIBLE);
            llPic678.setVisibility(View.VISIBLE);
        }

        // Each slot takes the image at its index when the list is long enough and stays null
        // otherwise, so a slot past the count keeps the inflated layout's default content.
        ForumBBsImagsEntity pic0 = null;
        if (imgList.size() > 0) {
            pic0 = imgList.get(0);
        }
        ForumBBsImagsEntity pic1 = null;
        if (imgList.size() > 1) {
            pic1 = imgList.get(1);
        }
        ForumBBsImagsEntity pic2 = null;
        if (imgList.size() > 2) {
            pic2 = imgList.get(2);
        }
        ForumBBsImagsEntity pic3 = null;
        if (imgList.size() > 3) {
            pic3 = imgList.get(3);
        }
        ForumBBsImagsEntity pic4 = null;
        if (imgList.size() > 4) {
            pic4 = imgList.get(4);
        }
        ForumBBsImagsEntity pic5 = null;
        if (imgList.size() > 5) {
            pic5 = imgList.get(5);
        }
        ForumBBsImagsEntity pic6 = null;
        if (imgList.size() > 6) {
            pic6 = imgList.get(6);
        }
        ForumBBsImagsEntity pic7 = null;
        if (imgList.size() > 7) {
            pic7 = imgList.get(7);
        }
        ForumBBsImagsEntity pic8 = null;
        if (imgList.size() > 8) {
            pic8 = imgList.get(8);
        }
        // Thumbnails (thbpic) are loaded into the grid; the full pic URL is used only by the
        // viewer opened on tap.
        if (pic0!= null) {
            Glide.with(context).load(pic0.thbpic).into(ivForumPic0);
        }
        if (pic1!= null) {
            Glide.with(context).load(pic1.thbpic).into(ivForumPic1);
        }
        if (pic2!= null) {
            Glide.with(context).load(pic2.thbpic).into(ivForumPic2);
        }
        if (pic3!= null) {
            Glide.with(context).load(pic3.thbpic).into(ivForumPic3);
        }
        if (pic4!= null) {
            Glide.with(context).load(pic4.thbpic).into(ivForumPic4);
        }
        if (pic5!= null) {
            Glide.with(context).load(pic5.thbpic).into(ivForumPic5);
        }
        if (pic6!= null) {
            Glide.with(context).load(pic6.thbpic).into(ivForumPic6);
        }
        if (pic7!= null) {
            Glide.with(context).load(pic7.thbpic).into(ivForumPic7);
        }
        if (pic8!= null) {
            Glide.with(context).load(pic8.thbpic).into(ivForumPic8);
        }
    }

    /**
     * Builds the card shown under a post and puts it into the holder's llBottomStyleContainer. A
     * product card takes precedence over a shop card, and a vote card replaces either one when the
     * post has a vote. If no card is built, the container is hidden; for a holder type outside the
     * chain below, the card is built and then dropped.
     */
    public static void bottomRecommend(final Context context, RecyclerView.ViewHolder viewHolder, final ForumBBsListBean bean) {
        if (viewHolder == null) {
            return;
        }
        if (bean == null) {
            return;
        }
        View viewRecommend = null;
        // Product and shop are exclusive here: the shop branch runs only when product is null.
        if (bean.product != null) {
            viewRecommend = LayoutInflater.from(context).inflate(R.layout.forum_bottom_style_1, null);
            RoundRectImageView ivPic = viewRecommend.findViewById(R.id.iv_pic);
            TextView tvName = viewRecommend.findViewById(R.id.tv_name);
            TextView tvPrice = viewRecommend.findViewById(R.id.tv_price);
            TextView tvOldPrice = viewRecommend.findViewById(R.id.tv_old_price);
            TextView tvSalesNum = viewRecommend.findViewById(R.id.tv_sales_num);
            TextView tvPay = viewRecommend.findViewById(R.id.tv_pay);
            // Setting the flag this way replaces the paint's other flags, which is why
            // anti-aliasing is set again on the next line.
            tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 中间横线
            //抗锯齿
            tvOldPrice.getPaint().setAntiAlias(true);
            Glide.with(context).load(bean.product.getPic()).error(R.drawable.ic_launcher).into(ivPic);
            tvName.setText(bean.product.getName());
            // Both prices get the same fixed leading character; the discount price is the main
            // price and the list price is shown struck through.
            tvPrice.setText("\uffe5" + bean.product.getDiscount_price());
            tvOldPrice.setText("\uffe5" + bean.product.getPrice());
            tvSalesNum.setText("已售" + bean.product.getSale_count());
            tvPay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Pauses the most recently bound player before navigating, so its audio does
                    // not keep playing behind the next screen.
                    if (videoViewUtil != null) {
                        videoViewUtil.pause();
                    }
                    // Type 1 opens the takeaway product page with a one-element list holding this
                    // product id; any other type opens the general product details page.
                    if (bean.product.getType() == 1) {
                        ArrayList<String> foodidList = new ArrayList<>();
                        foodidList.add(bean.product.getId() + "");
                        TakeAwayProductDetailActivity.launcher(context, bean.product.getShopid() + "", foodidList, 0);

                    } else {
                        ProductDetailsActivity.laucnher(context, bean.product.getId() + "");
                    }
                }
            });
        } else if (bean.shop != null) {
            // The shop branch uses a round avatar layout; its button opens a different screen
            // depending on shop type.
            viewRecommend = LayoutInflater.from(context).inflate(R.layout.forum_bottom_style_2, null);
            CircleImageView ivPic = viewRecommend.findViewById(R.id.iv_pic);
            TextView tvName = viewRecommend.findViewById(R.id.tv_name);
            TextView tvFansNumber = viewRecommend.findViewById(R.id.tv_fans_number);
            TextView tvEnterShop = viewRecommend.findViewById(R.id.tv_enter_shop);
            Glide.with(context).load(bean.shop.getPic()).error(R.drawable.ic_launcher).into(ivPic);
            tvName.setText(bean.shop.getName());
            tvFansNumber.setText("粉丝 " + bean.shop.getFans());
            tvEnterShop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (videoViewUtil != null) {
                        videoViewUtil.pause();
                    }
                    // Only types 0 and 1 lead anywhere: 0 opens the common e-business screen with
                    // the fixed code 1001, and 1 opens the takeaway shop from a minimal bean
                    // holding just the id and product count. Other types do nothing on tap.
                    switch (bean.shop.getType()) {
                        case 0:
                            // 生鲜店铺
                            EbussinessCommonFragmentActivity.launcher(context, 1001, bean.shop.getId() + "");
                            break;
                        case 1:
                            // 外卖店铺
                            TakeAwayOutShopBean shopDetailBean = new TakeAwayOutShopBean();
                            shopDetailBean.id = bean.shop.getId() + "";
                            shopDetailBean.prod_count = bean.shop.getProd_count();
                            IntentUtils.showTakeawayActivity(context, shopDetailBean, bean.shop.getProd_count(), 0);
                            break;
                    }
                }
            });
        }
        // This is a separate if, not part of the chain above, so a vote card overwrites any
        // product or shop card built for the same post.
        if (bean.vote != null) {
            viewRecommend = LayoutInflater.from(context).inflate(R.layout.forum_bottom_style_3, null);
            TextView tvName = viewRecommend.findViewById(R.id.tv_name);
            TextView tvAd = viewRecommend.findViewById(R.id.tv_ad);
            TextView tvVote = viewRecommend.findViewById(R.id.tv_vote);
            tvName.setText(bean.vote.getName());
            tvAd.setText(bean.vote.getAd());
            tvVote.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (videoViewUtil != null) {
                        videoViewUtil.pause();
                    }
                    //跳转rn投票详情页面
                    ReactNativeMappingUtils.voteDetailPage(context, bean.vote.getId() + "");
                }
            });
        }
        // Every holder type checked here exposes its own llBottomStyleContainer, so the same
        // hide-or-replace step repeats per type; a new holder type needs its own branch or its
        // card is never shown.
        if (viewHolder instanceof ForumPostListAdapter.SportAndThemeHolder) {
            ForumPostListAdapter.SportAndThemeHolder sportAndThemeHolder = (ForumPostListAdapter.SportAndThemeHolder) viewHolder;
            // Clearing before adding keeps recycled holders from stacking cards from earlier
            // binds.
            if (viewRecommend == null) {
                sportAndThemeHolder.llBottomStyleContainer.setVisibility(View.GONE);
            } else {
                sportAndThemeHolder.llBottomStyleContainer.setVisibility(View.VISIBLE);
                sportAndThemeHolder.llBottomStyleContainer.removeAllViews();
                sportAndThemeHolder.llBottomStyleContainer.addView(viewRecommend);
            }
        } else if (viewHolder instanceof ForumPostListAdapter.VoteHolder) {
            ForumPostListAdapter.VoteHolder voteHolder = (ForumPostListAdapter.VoteHolder) viewHolder;
            if (viewRecommend == null) {
                voteHolder.llBottomStyleContainer.setVisibility(View.GONE);
            } else {
                voteHolder.llBottomStyleContainer.setVisibility(View.VISIBLE);
                voteHolder.llBottomStyleContainer.removeAllViews();
                voteHolder.llBottomStyleContainer.addView(viewRecommend);
            }
        } else if (viewHolder instanceof Forum2PostListAdapter.ForumVoteHolder) {
            Forum2PostListAdapter.ForumVoteHolder forumVoteHolder = (Forum2PostListAdapter.ForumVoteHolder) viewHolder;
            if (viewRecommend == null) {
                forumVoteHolder.llBottomStyleContainer.setVisibility(View.GONE);
            } else {
                forumVoteHolder.llBottomStyleContainer.setVisibility(View.VISIBLE);
                forumVoteHolder.llBottomStyleContainer.removeAllViews();
                forumVoteHolder.llBottomStyleContainer.addView(viewRecommend);
            }
        } else if (viewHolder instanceof Forum2PostListAdapter.ForumSportHolder) {
            Forum2PostListAdapter.ForumSportHolder forumSportHolder = (Forum2PostListAdapter.ForumSportHolder) viewHolder;
            if (viewRecommend == null) {
                forumSportHolder.llBottomStyleContainer.setVisibility(View.GONE);
            } else {
                forumSportHolder.llBottomStyleContainer.setVisibility(View.VISIBLE);
                forumSportHolder.llBottomStyleContainer.removeAllViews();
                forumSportHolder.llBottomStyleContainer.addView(viewRecommend);
            }
        } else if (viewHolder instanceof Forum2PostListAdapter.ForumThemePictureHolder) {
            Forum2PostListAdapter.ForumThemePictureHolder themePictureHolder = (Forum2PostListAdapter.ForumThemePictureHolder) viewHolder;
            if (viewRecommend == null) {
                themePictureHolder.llBottomStyleContainer.setVisibility(View.GONE);
            } else {
                themePictureHolder.llBottomStyleContainer.setVisibility(View.VISIBLE);
                themePictureHolder.llBottomStyleContainer.removeAllViews();
                themePictureHolder.llBottomStyleContainer.addView(viewRecommend);
            }
        } else if (viewHolder instanceof Forum2PostListAdapter.ForumThemeVideoHolder) {
            Forum2PostListAdapter.ForumThemeVideoHolder themeVideoHolder = (Forum2PostListAdapter.ForumThemeVideoHolder) viewHolder;
            if (viewRecommend == null) {
                themeVideoHolder.llBottomStyleContainer.setVisibility(View.GONE);
            } else {
                themeVideoHolder.llBottomStyleContainer.setVisibility(View.VISIBLE);
                themeVideoHolder.llBottomStyleContainer.removeAllViews();
                themeVideoHolder.llBottomStyleContainer.addView(viewRecommend);
            }
        } else if (viewHolder instanceof Forum2PostListAdapter.ForumThemeTxtHolder) {
            Forum2PostListAdapter.ForumThemeTxtHolder themeTxtHolder = (Forum2PostListAdapter.ForumThemeTxtHolder) viewHolder;
            if (viewRecommend == null) {
                themeTxtHolder.llBottomStyleContainer.setVisibility(View.GONE);
            } else {
                themeTxtHolder.llBottomStyleContainer.setVisibility(View.VISIBLE);
                themeTxtHolder.llBottomStyleContainer.removeAllViews();
                themeTxtHolder.llBottomStyleContainer.addView(viewRecommend);
            }
        } else if (viewHolder instanceof IndexNewHomeAdapter.BBSViewHolder2) {
            IndexNewHomeAdapter.BBSViewHolder2 indexNewHomeAdapter = (IndexNewHomeAdapter.BBSViewHolder2) viewHolder;
            if (viewRecommend == null) {
                indexNewHomeAdapter.llBottomStyleContainer.setVisibility(View.GONE);
            } else {
                indexNewHomeAdapter.llBottomStyleContainer.setVisibility(View.VISIBLE);
                indexNewHomeAdapter.llBottomStyleContainer.removeAllViews();
                indexNewHomeAdapter.llBottomStyleContainer.addView(viewRecommend);
            }
        } else if (viewHolder instanceof IndexNewHomeAdapter.BBSViewHolder1) {
            IndexNewHomeAdapter.BBSViewHolder1 indexNewHomeAdapter = (IndexNewHomeAdapter.BBSViewHolder1) viewHolder;
            if (viewRecommend == null) {
                indexNewHomeAdapter.llBottomStyleContainer.setVisibility(View.GONE);
            } else {
                indexNewHomeAdapter.llBottomStyleContainer.setVisibility(View.VISIBLE);
                indexNewHomeAdapter.llBottomStyleContainer.removeAllViews();
                indexNewHomeAdapter.llBottomStyleContainer.addView(viewRecommend);
            }
        } else if (viewHolder instanceof HomeForumPostAdapter.ViewHolder1) {
            HomeForumPostAdapter.ViewHolder1 viewHolder2 = (HomeForumPostAdapter.ViewHolder1) viewHolder;
            if (viewRecommend == null) {
                viewHolder2.llBottomStyleContainer.setVisibility(View.GONE);
            } else {
                viewHolder2.llBottomStyleContainer.setVisibility(View.VISIBLE);
                viewHolder2.llBottomStyleContainer.removeAllViews();
                viewHolder2.llBottomStyleContainer.addView(viewRecommend);
            }
        } else if (viewHolder instanceof HomeForumPostAdapter.ViewHolder2) {
            HomeForumPostAdapter.ViewHolder2 viewHolder2 = (HomeForumPostAdapter.ViewHolder2) viewHolder;
            if (viewRecommend == null) {
                viewHolder2.llBottomStyleContainer.setVisibility(View.GONE);
            } else {
                viewHolder2.llBottomStyleContainer.setVisibility(View.VISIBLE);
                viewHolder2.llBottomStyleContainer.removeAllViews();
                viewHolder2.llBottomStyleContainer.addView(viewRecommend);
            }
        } else if (viewHolder instanceof IndexNewHomeAdapter.ForumVoteHolder) {
            IndexNewHomeAdapter.ForumVoteHolder forumVoteHolder = (IndexNewHomeAdapter.ForumVoteHolder) viewHolder;
            if (viewRecommend == null) {
                forumVoteHolder.llBottomStyleContainer.setVisibility(View.GONE);
            } else {
                forumVoteHolder.llBottomStyleContainer.setVisibility(View.VISIBLE);
                forumVoteHolder.llBottomStyleContainer.removeAllViews();
                forumVoteHolder.llBottomStyleContainer.addView(viewRecommend);
            }
        } else if (viewHolder instanceof IndexNewHomeAdapter.ForumSportHolder) {
            IndexNewHomeAdapter.ForumSportHolder forumVoteHolder = (IndexNewHomeAdapter.ForumSportHolder) viewHolder;
            if (viewRecommend == null) {
                forumVoteHolder.llBottomStyleContainer.setVisibility(View.GONE);
            } else {
                forumVoteHolder.llBottomStyleContainer.setVisibility(View.VISIBLE);
                forumVoteHolder.llBottomStyleContainer.removeAllViews();
                forumVoteHolder.llBottomStyleContainer.addView(viewRecommend);
            }
        } else if (viewHolder instanceof IndexNewHomeAdapter.ForumThemePictureHolder) {
            IndexNewHomeAdapter.ForumThemePictureHolder forumVoteHolder = (IndexNewHomeAdapter.ForumThemePictureHolder) viewHolder;
            if (viewRecommend == null) {
                forumVoteHolder.llBottomStyleContainer.setVisibility(View.GONE);
            } else {
                forumVoteHolder.llBottomStyleContainer.setVisibility(View.VISIBLE);
                forumVoteHolder.llBottomStyleContainer.removeAllViews();
                forumVoteHolder.llBottomStyleContainer.addView(viewRecommend);
            }
        } else if (viewHolder instanceof IndexNewHomeAdapter.ForumThemeVideoHolder) {
            IndexNewHomeAdapter.ForumThemeVideoHolder forumVoteHolder = (IndexNewHomeAdapter.ForumThemeVideoHolder) viewHolder;
            if (viewRecommend == null) {
                forumVoteHolder.llBottomStyleContainer.setVisibility(View.GONE);
            } else {
                forumVoteHolder.llBottomStyleContainer.setVisibility(View.VISIBLE);
                forumVoteHolder.llBottomStyleContainer.removeAllViews();
                forumVoteHolder.llBottomStyleContainer.addView(viewRecommend);
            }
        } else if (viewHolder instanceof IndexNewHomeAdapter.ForumThemeTxtHolder) {
            IndexNewHomeAdapter.ForumThemeTxtHolder forumVoteHolder = (IndexNewHomeAdapter.ForumThemeTxtHolder) viewHolder;
            if (viewRecommend == null) {
                forumVoteHolder.llBottomStyleContainer.setVisibility(View.GONE);
            } else {
                forumVoteHolder.llBottomStyleContainer.setVisibility(View.VISIBLE);
                forumVoteHolder.llBottomStyleContainer.removeAllViews();
                forumVoteHolder.llBottomStyleContainer.addView(viewRecommend);
            }
        }

    }

    /**
     * Returns only the vertical coordinate of the view's top-left corner in screen coordinates,
     * read from the two-element array getLocationOnScreen fills.
     */
    public static int getYOnScreen(View ll_like_mark) {
        int[] location = new int[2];
        ll_like_mark.getLocationOnScreen(location);
        return location[1];
    }

    /**
     * Same as getYOnScreen but in window coordinates; traverseViewGroup uses this one and
     * subtracts the list's own window y to get positions relative to the list.
     */
    public static int getYInWindow(View ll_like_mark) {
        int[] location = new int[2];
        ll_like_mark.getLocationInWindow(location);
        return location[1];
    }

    /**
     * Breadth-first walk of every descendant of recyclerView that records each
     * StandardGSYVideoPlayer with its item index and bounds. Returns null for a null list, an
     * empty list when no player is attached, and never inspects rows that are not attached.
     */
    public static List<ForumWidgetInfoBean> traverseViewGroup(RecyclerView recyclerView) {
        if (null == recyclerView) {
            return null;
        }
        List<ForumWidgetInfoBean> infoBean = new ArrayList<>();
        // Queue of groups still to scan; each entry carries the data index inherited from the list
        // row it belongs to. The root starts at -1 until its children set their own indexes.
        LinkedList<ForumViewGroupInfoBean> allViewGroups = new LinkedList<ForumViewGroupInfoBean>();
        ForumViewGroupInfoBean infoBean2 = new ForumViewGroupInfoBean();
        infoBean2.setView(recyclerView);
        infoBean2.setIndex(-1);
        allViewGroups.add(infoBean2);

        // Groups are taken from the front and children added at the back, so all views at one
        // depth are visited before the next depth.
        while (!allViewGroups.isEmpty()) {
            ForumViewGroupInfoBean viewGroup = allViewGroups.removeFirst();
            for (int i = 0; i < viewGroup.getView().getChildCount(); i++) {
                View child = viewGroup.getView().getChildAt(i);
                // For a RecyclerView group, the index is reset for each child from recyclerView's
                // adapter position minus one; a child with no adapter position gives -2, which the
                // callers' range checks skip.
                if (viewGroup.getView() instanceof RecyclerView) {
                    viewGroup.setIndex(recyclerView.getChildAdapterPosition(child) - 1);
                }
                if (child instanceof StandardGSYVideoPlayer) {
                    ForumWidgetInfoBean bean = new ForumWidgetInfoBean();
                    bean.setView(child);
                    bean.setIndex(viewGroup.getIndex());
                    // The RecyclerView's own window offset is subtracted from top, center and
                    // bottom, so the three are list-relative and consistent. They are then
                    // compared with bounds taken from the RecyclerView height.
                    bean.setY_top(getYInWindow(child) - getYInWindow(recyclerView));
                    bean.setY_center(getYInWindow(child) - getYInWindow(recyclerView) + child.getHeight() / 2);
                    bean.setY_bottom(getYInWindow(child) + child.getHeight() - getYInWindow(recyclerView));
                    // The bounds are the list's own top, centre and bottom in the same
                    // list-relative units as the player values, so handleVideoSlidePlay can test
                    // the centre and handleVideoSlidePause the edges.
                    bean.setY_screen_top(0);
                    bean.setY_screen_center(recyclerView.getHeight() / 2);
                    bean.setY_screen_bottom(recyclerView.getHeight());
                    infoBean.add(bean);
                }
                // A child group is queued with its parent's index, so a player nested deep inside
                // a row still reports that row's data index.
                if (child instanceof ViewGroup) {
                    ForumViewGroupInfoBean infoBean1 = new ForumViewGroupInfoBean();
                    infoBean1.setIndex(viewGroup.getIndex());
                    infoBean1.setView((ViewGroup) child);
                    allViewGroups.addLast(infoBean1);
                }
            }
        }
        return infoBean;
    }

    /**
     * Click handler for one grid slot; it keeps the whole image list and the slot's index and
     * builds the viewer's items only when tapped.
     */
    private static final class OnPictureClickListenerImpl implements View.OnClickListener{
        Context context;
        List<ForumBBsImagsEntity> imgList;
        int position;

        public OnPictureClickListenerImpl(Context context, List<ForumBBsImagsEntity> imgList, int position) {
            this.context = context;
            this.imgList = imgList;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // A null or empty list makes the tap do nothing instead of opening an empty viewer.
            if (imgList == null || imgList.isEmpty()) {
                return;
            }
            ArrayList<PhotoItem> photoItems = new ArrayList<PhotoItem>();
            // Each entry becomes one PhotoItem with thbpic as its thumbnail URL and pic as its
            // full URL, keeping the list's order so position still points at the tapped image.
            for(ForumBBsImagsEntity entity : imgList) {
                PhotoItem photoItem = new PhotoItem();
                photoItem.setThb_url(entity.thbpic);
                photoItem.setUrl(entity.pic);
                photoItems.add(photoItem);
            }
            // The viewer receives every image, even past the ninth slot, and opens at the tapped
            // slot's index.
            IntentUtils.showImgsActivity(context, photoItems, position);
        }
    }

    /**
     * Returns text as a SpannableString with the first match of txtContent drawn in a fixed
     * foreground colour. Null text is treated as empty, and blank text or text without a match
     * comes back unstyled.
     */
    public static SpannableString getSpanTxt(String text, String txtContent) {

        if (text == null) {
            text = "";
        }
        SpannableString ret = new SpannableString(text);
        // Text that is empty or only whitespace is returned before any search.
        if (StringUtils.isNullWithTrim(text)) {
            return  ret;
        }
        // No match means the plain span string is returned without a colour span.
        if (!text.contains(txtContent)) {
            return ret;
        }
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#ff6954"));
        // Only the first match is coloured. Example: text "abcab" with txtContent "ab" colours
        // characters 0 to 2, and the later "ab" stays plain.
        int start = text.indexOf(txtContent);
        if (start >= 0) {
            // The span covers start up to start plus txtContent's length; the inclusive-inclusive
            // flag makes it grow when text is inserted at either edge.
            ret.setSpan(span, start, start + txtContent.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }
        return ret;
    }
}
