package com.melritra.zailuliang.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.forum.ForumCommentDetailActivity;
import com.melritra.zailuliang.activity.forum.ForumPostGoodListActivity;
import com.melritra.zailuliang.adapter.ForumCommentListAdapter;
import com.melritra.zailuliang.adapter.forum.ForumDetailRewardRecordListAdater;
import com.melritra.zailuliang.adapter.forum.ForumSubCommentListAdapter;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.config.Constant;
import com.melritra.zailuliang.core.bitmap.BitmapParam;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.find.CommentEntity;
import com.melritra.zailuliang.data.forum.ForumDetailEntity;
import com.melritra.zailuliang.data.helper.ForumRequestHelper;
import com.melritra.zailuliang.utils.ConfigTypeUtils;
import com.melritra.zailuliang.utils.GradientDrawableUtils;
import com.melritra.zailuliang.view.CircleImageView;
import com.melritra.zailuliang.view.IGridView;
import com.melritra.zailuliang.view.UserPerInfoView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;
import java.util.ArrayList;
import java.util.List;

/**
 * 论坛帖子详情页
 */

public class ForumDetailActivity extends BaseTitleBarActivity {

    private String forumId;
    protected ForumDetailEntity forumDetail;

    private UserPerInfoView mUserInfo_ly;
    private BitmapParam bp;

    private ImageView sort_icon;

    private ImageView bzImg;

    private TextView publish_time;

    private TextView sayTxt;

    private FrameLayout contentContainer;

    private LinearLayout has_comment_ll;
    private LinearLayout no_comment_ll;

    private LinearLayout recommedAdLayout;
    private RelativeLayout shopStoreinfoLayout;
    private CircleImageView headView;
    private TextView merchantAdTv;
    private TextView merchantNameTv;
    private TextView fansNumberTv;

    private RelativeLayout voteActivityLayout;
    private CircleImageView voteHeadView;
    private TextView voteAdTv;
    private TextView voteNameTv;

    private CardView shopCardview;
    private ImageView recommendIv;
    private TextView shopTitleTv;
    private TextView shopCouponPriceTv;
    private TextView shopPriceTv;
    private TextView shopSaleNumTv;

    private IGridView mRewardUserInfoGv;
    private View zanLy, gozanBtn;
    private ImageView zanUserCountIv;
    private TextView replyInfoTv;
    private TextView replyUserCountTv;
    private View zanCospallView;
    private TextView mGorewardTv;
    private TextView mGorewardCountTv;

    private TextView mGorewardDescTv;
    private View mGoodCommentLy;
    private RecyclerView mGoodCommentRV;

    private View headViewLine, headMidLine;

    private TextView adInfoTv;
    private LoginBean mLoginBean;

    private List<CommentEntity> mCommentList = new ArrayList<CommentEntity>();
    AutoRefreshLayout mAutoRefreshLayout;
    private ForumCommentListAdapter commentAdapter;
    boolean isrefresh;
    int orderType = 0;
    int owerType = 0;
    private CommentEntity zanEntity;
    LinearLayout mainViewLy;
    private CommentEntity deleteReplyEtemEntity;

    private void initListView() {
        mAutoRefreshLayout.setItemSpacing(1);
        addHeaderView();
        commentAdapter = new ForumCommentListAdapter(this, mCommentList, bp);
        commentAdapter.setDeltelistner(new ForumSubCommentListAdapter.DeleteItemListner() {
            @Override
            public void delete(CommentEntity entity) {
                // The entity is stored before the null check, so a null delete call clears any
                // earlier pending entity.
                deleteReplyEtemEntity = entity;
                if (entity != null) {
                    String forumId = entity.getId();
                    // The dialog gets the comment's own id, which shadows the activity's forumId
                    // field inside this method.
                    showDelDialog(forumId, isAdmin());
                }

            }
        });
        commentAdapter.setZanClickLisen(new ForumCommentListAdapter.ZanCLickListen() {
            @Override
            public void onZanItem(final CommentEntity entity) {
                if (entity != null) {
                    LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                        @Override
                        public void onLogin(LoginBean lb) {
                            mLoginBean = lb;
                            zanEntity = entity;
                            showProgressDialog();
                            // Sends the opposite of the comment's current good_flag: 0 becomes 1,
                            // any other value becomes 0. zanEntity keeps the tapped comment for
                            // the rest of the handling.
                            focusReplyForum(forumDetail.getId(), entity.getId(), mLoginBean.id, entity.getGood_flag() == 0 ? 1 : 0);
                        }
                    });
                }

            }
        });
        mAutoRefreshLayout.setAdapter(commentAdapter);
        commentAdapter.setItemCLickListen(new ForumCommentListAdapter.ItemCLickListen() {

            @Override
            public void onItem(CommentEntity entity) {
                // The forum id is copied onto the comment before launch, so the detail screen has
                // both the comment and its post.
                entity.setForumId(forumId);
                ForumCommentDetailActivity.launcher(ForumDetailActivity.this, entity, forumDetail);
            }
        });
        mAutoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {

            @Override
            public void onRefresh() {
                isrefresh = true;
                // Floor 0 starts the list from the beginning. Load-more always passes a floor
                // above 0, so 0 marks a refresh.
                getCommentListData(0, owerType, orderType);
            }

            @Override
            public void onLoadMore() {
                // page from the floor of the last comment that has one
                int floor = 0;
                if (!mCommentList.isEmpty()) {
                    if (mCommentList.size() > 0) {
                        CommentEntity entity = mCommentList.get(mCommentList.size() - 1);
                        if (entity.getFloor() > 0) {
                            floor = entity.getFloor();
                        } else {
                            if (mCommentList.size() > 1) {
                                floor = mCommentList.get(mCommentList.size() - 2).getFloor();
                            }
                        }
                    }
                }
                if (floor > 0) {
                    getCommentListData(floor, owerType, orderType);
                } else {
                    // This must still be called when nothing is fetched; otherwise the load-more
                    // indicator is left running.
                    mAutoRefreshLayout.onLoadMoreFinish();
                }
            }
        });
    }

    private void addHeaderView() {
        View headerview = LayoutInflater.from(this).inflate(R.layout.forum_detail_header, null);
        mAutoRefreshLayout.setHeaderView(headerview);
        mUserInfo_ly = (UserPerInfoView) headerview.findViewById(R.id.user_ly);
        mUserInfo_ly.setOnClickListener(this);

        sort_icon = (ImageView) headerview.findViewById(R.id.forum_detail_sort_icon);
        sort_icon.setOnClickListener(this);
        bzImg = (ImageView) headerview.findViewById(R.id.forum_detail_bz);
        bzImg.setVisibility(View.GONE);

        publish_time = (TextView) headerview.findViewById(R.id.forum_detail_publish_time);

        sayTxt = (TextView) headerview.findViewById(R.id.forum_detail_say_count);

        contentContainer = (FrameLayout) headerview.findViewById(R.id.forum_detail_content_container);

        has_comment_ll = (LinearLayout) headerview.findViewById(R.id.forum_detail_has_comment_ll);
        no_comment_ll = (LinearLayout) headerview.findViewById(R.id.forum_detail_no_comment_ll);

        recommedAdLayout = (LinearLayout) headerview.findViewById(R.id.recommed_ad_layout);
        headViewLine = headerview.findViewById(R.id.public_item_recommend_ad_head_view);
        headMidLine = headerview.findViewById(R.id.public_item_recommend_ad_mid_view);
        shopStoreinfoLayout = (RelativeLayout) headerview.findViewById(R.id.shop_storeinfo_layout);
        shopStoreinfoLayout.setOnClickListener(this);
        headView = (CircleImageView) headerview.findViewById(R.id.iv_merchant_head);
        merchantAdTv = (TextView) headerview.findViewById(R.id.tv_merchant_ad);
        merchantNameTv = (TextView) headerview.findViewById(R.id.tv_merchant_name);
        fansNumberTv = (TextView) headerview.findViewById(R.id.tv_fans_number);

        voteActivityLayout = (RelativeLayout) headerview.findViewById(R.id.vote_activity_layout);
        voteHeadView = (CircleImageView) headerview.findViewById(R.id.iv_vote_activity_head);
        voteAdTv = (TextView) headerview.findViewById(R.id.tv_vote_activity_ad);
        voteNameTv = (TextView) headerview.findViewById(R.id.tv_vote_activity_name);

        shopCardview = (CardView) headerview.findViewById(R.id.shop_cardview);
        shopCardview.setOnClickListener(this);
        adInfoTv = (TextView) headerview.findViewById(R.id.tv_ad_info);
        recommendIv = (ImageView) headerview.findViewById(R.id.recommend_img);
        shopTitleTv = (TextView) headerview.findViewById(R.id.fav_shop_title);
        shopCouponPriceTv = (TextView) headerview.findViewById(R.id.fav_shop_coupon_price);
        shopPriceTv = (TextView) headerview.findViewById(R.id.fav_shop_price);
        shopSaleNumTv = (TextView) headerview.findViewById(R.id.fav_shop_sale_num);

        mRewardUserInfoGv = (IGridView) headerview.findViewById(R.id.forum_detail_reward_userinfolist_gv);
        zanLy = headerview.findViewById(R.id.forum_detail_zan_ly);
        zanLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The like-list screen opens only when the post has at least one like. A null or
                // empty good list makes the tap do nothing.
                if (forumDetail.getGoodlist() != null && !forumDetail.getGoodlist().isEmpty()) {
                    ForumPostGoodListActivity.launchActivity(mContext, String.valueOf(forumDetail.getId()));
                }
            }
        });
        zanUserCountIv = (ImageView) headerview.findViewById(R.id.forum_detail_zan_usercount_iv);
        gozanBtn = headerview.findViewById(R.id.forum_detail_zan_usercount_ly);
        gozanBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (forumDetail != null) {
                    // Nothing happens until forumDetail is loaded. The animation, progress dialog
                    // and request run only after login succeeds.
                    LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                        @Override
                        public void onLogin(LoginBean lb) {
                            mLoginBean = lb;
                            shopcartanim(zanUserCountIv);
                            showProgressDialog();
                            // Toggles the post like: good_flag 0 sends 1, any other value sends 0.
                            if (forumDetail.getGood_flag() == 0) {
                                ForumRequestHelper.bbsForumGood(ForumDetailActivity.this, forumDetail.getId(), mLoginBean.id, 1);
                            } else {
                                ForumRequestHelper.bbsForumGood(ForumDetailActivity.this, forumDetail.getId(), mLoginBean.id, 0);
                            }
                        }
                    });
                }
            }
        });
        replyInfoTv = (TextView) headerview.findViewById(R.id.forum_detail_zan_users_tv);
        replyUserCountTv = (TextView) headerview.findViewById(R.id.forum_detail_zan_usercount_tv);
        zanCospallView = headerview.findViewById(R.id.forum_detail_zan_showall_tv);
        mGorewardTv = (TextView) headerview.findViewById(R.id.forum_detail_goreward_tv);
        // The reward popup title uses this same INDUSTRY_ID check, so the button label and the
        // list title read the same way.
        if (Constant.INDUSTRY_ID == 346) {
            mGorewardTv.setText("赞助");
            mGorewardTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
        } else {
            mGorewardTv.setText("赏");
            mGorewardTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30);
        }
        int rewardColor = Color.parseColor("#FF4633");
        // The same color is given for fill and edge, so the oval shows as one solid shape.
        mGorewardTv.setBackgroundDrawable(GradientDrawableUtils.getOvalShapDrawable(rewardColor, 0, rewardColor, 0, 0));
        mGorewardTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRewardWindow(mainViewLy, forumDetail);
            }
        });
        mGorewardCountTv = (TextView) headerview.findViewById(R.id.forum_detail_goreward_count_tv);
        mGorewardDescTv = (TextView) headerview.findViewById(R.id.forum_detail_goreward_desc_tv);
        mGoodCommentLy = headerview.findViewById(R.id.good_comment_ly);
        mGoodCommentRV = (RecyclerView) headerview.findViewById(R.id.good_comment_recyclerview);

    }

    /**
     * Scales the view from 1.0 to 1.5 over 200 ms and then back over another 200 ms, 400 ms in
     * all. The property only drives scaleX, so each update listener copies the value to scaleY to
     * keep the growth even.
     */
    private void shopcartanim(final View view) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 1.5f);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float mScaleX = (float) (animation.getAnimatedValue());
                view.setScaleX(mScaleX);
                view.setScaleY(mScaleX);
            }
        });
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(view, "scaleX", 1.5f, 1.0f);
        animator1.setDuration(200);
        animator1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float mScaleX = (float) (animation.getAnimatedValue());
                view.setScaleX(mScaleX);
                view.setScaleY(mScaleX);
            }
        });
        AnimatorSet set = new AnimatorSet();
        // play(...).before(...) runs the shrink only after the grow has ended, so the view always
        // finishes back at scale 1.0.
        set.play(animator).before(animator1);
        set.start();
    }

    private void showRewardListPopWindow(ForumDetailEntity forumDetail) {
        View layout = LayoutInflater.from(mContext).inflate(R.layout.forum_rewardlist_popwindow, null);
        // Usable height is the screen height minus 110 dp and the status bar. For example, a 1920
        // px screen at density 3 with a 72 px status bar gives 1920 - 330 - 72 = 1518 px.
        int hight = DensityUtils.getDisplayMetrics(mContext).heightPixels - (DensityUtils.dip2px(mContext,
                110)) - DensityUtils.getStatusHeight(mContext);
        PopupWindow mPopupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.update();
        // A PopupWindow needs a background drawable so that outside touches and back can dismiss
        // it on older platform versions.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());

        View v = layout.findViewById(R.id.forum_rewardlist_pop_main);
        TextView titleTv = (TextView) layout.findViewById(R.id.forum_rewardList_pop_moneycount_title);
        if (Constant.INDUSTRY_ID == 346) {
            titleTv.setText("赞助人列表");
        } else {
            titleTv.setText("打赏排行榜");
        }
        // The full-screen backdrop dismisses the popup when tapped, just as the close button does.
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        TextView moneyTV = (TextView) layout.findViewById(R.id.forum_rewardList_pop_moneycount_tv);
        // Shows the total reward in brackets with the gold-type label. For example, money 12 shows
        // "(12" followed by the label and ")".
        moneyTV.setText("(" + forumDetail.getMoney() + ConfigTypeUtils.getLableGoldType() + ")");
        ListView lv = (ListView) layout.findViewById(R.id.forum_rewardList_pop_listview);
        ForumDetailRewardRecordListAdater adapter = new ForumDetailRewardRecordListAdater(lv, forumDetail.getMoneylist());
        lv.setAdapter(adapter);
        View close = layout.findViewById(R.id.forum_rewardList_pop_close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        LinearLayout main2 = (LinearLayout) layout.findViewById(R.id.forum_rewardlist_pop_secmain);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) main2.getLayoutParams();
        // The list panel starts one third of the usable height down. With the 1518 px above, that
        // is a 506 px top margin. The margin is changed in place before the popup is shown, so the
        // first layout pass uses it.
        params.setMargins(0, hight / 3, 0, 0);
        main2.setAnimation(AnimationUtils.loadAnimation(layout.getContext(), R.anim.shopwindow_translate_in));
        mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // The popup fills the window at 0,0 over mainViewLy, and the panel slides in with the
        // animation set above.
        mPopupWindow.showAtLocation(mainViewLy, Gravity.NO_GRAVITY, 0, 0);
    }


}
