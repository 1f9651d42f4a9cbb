/*
 * Builds the expandable area under a news or topic detail by inflating news_details_head into
 * itself and filling it from the NewsDetailBean passed to setData. That area holds a praise or
 * like counter with an avatar strip, a recommended-news list, up to three ad blocks (shop,
 * product, vote) and a fixed row of four share targets. The click handlers read the bean held in
 * mDetailBean, so setData must run before any of them fires. Tapping the counter changes that same
 * bean in place (flag, count, current user prepended), tells the host through likeClick, then
 * redraws through setLikeData. The login state is cached in mLoginBean and refreshed in init,
 * setData, the login callbacks and setShareObject.
 */
package com.melritra.zailuliang.view;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.activity.ebusiness.EbussinessCommonFragmentActivity;
import com.melritra.zailuliang.activity.find.ProductDetailsActivity;
import com.melritra.zailuliang.activity.forum.ForumMyHomePageActivity;
import com.melritra.zailuliang.activity.news.NewsPraiseAndLikeActivity;
import com.melritra.zailuliang.activity.news.NewsSearchActivity;
import com.melritra.zailuliang.activity.takeaway.TakeAwayProductDetailActivity;
import com.melritra.zailuliang.adapter.InviteawardsShareAdapter;
import com.melritra.zailuliang.adapter.news.NewsDiscussPraiseAdapter;
import com.melritra.zailuliang.adapter.news.NewsRecommendListAdapter;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.config.Constant;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.HomeResultBean;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.Menu.OMenuItem;
import com.melritra.zailuliang.data.Menu.ShareObj;
import com.melritra.zailuliang.data.forum.ForumRecentFansBean;
import com.melritra.zailuliang.data.news.NewsDetailBean;
import com.melritra.zailuliang.data.news.NewsRecListBean;
import com.melritra.zailuliang.data.takeaway.TakeAwayOutShopBean;
import com.melritra.zailuliang.eventbus.NewsZanEvent;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.MenuUtils;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.utils.NumberDisplyFormat;
import com.melritra.zailuliang.utils.ReactNativeMappingUtils;
import com.melritra.zailuliang.utils.ShareUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.tip.NewsTipStringUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 话题详情底部栏扩展信息
 */

public class NewsBottomExpand extends LinearLayout {
    private FlowLayout mNewsLabelLayout;
    /**
     * Backing list handed to mPraiseAdapter; setLikeData refills it by copying from the bean's
     * like list, and the adapter sees the change only after notifyDataSetChanged.
     */
    private List<ForumRecentFansBean> mLikeList;
    private NewsDiscussPraiseAdapter mPraiseAdapter;
    private TextView mNewsLikeNumTv;
    private RecyclerView mNewsLikeNumLv;
    /**
     * Bean shown by this view, replaced on each setData call; the counter click handler changes
     * its flags, counts and like list directly.
     */
    private NewsDetailBean mDetailBean;
    private Context mContext;
    /**
     * Null while the user is logged out; this decides whether a counter tap records a praise or
     * like, or opens the login screen instead.
     */
    private LoginBean mLoginBean;
    private LayoutInflater mLayoutInflater;
    private LinearLayout mNewsLikeListLayout;
    private ImageView mNewsLikeArrowIv;
    /**
     * Optional host callback, fired by addLike and addPraise before the count changes.
     */
    private likeClick mLikeClick;
    private View mRecommendView;
    private RelativeLayout mRecommendRl;
    private CardView mRecommendCv;
    private RecyclerView mRecommendNewsLv;
    /**
     * Backing list handed to mRecommendListAdapter, refilled in place by setRecList.
     */
    private List<NewsRecListBean> mRecommendList;
    private NewsRecommendListAdapter mRecommendListAdapter;
    private View mRootView;
    //推荐广告
    private LinearLayout recommedAdLayout;
    /**
     * Top divider of the ad block, switched on by the shop block, or by the vote block when there
     * is no shop name.
     */
    private View headViewLine;
    /**
     * Divider between the shop and vote entries, shown only when a vote is shown and a shop name
     * is present.
     */
    private View headMidLine;

    //商铺部分
    private RelativeLayout shopStoreinfoLayout;
    private CircleImageView headView;
    private TextView merchantAdTv;
    private TextView merchantNameTv;
    private TextView fansNumberTv;
    //商品部分
    private CardView shopCardview;
    private TextView adInfoTv;
    private ImageView recommendIv;
    private TextView shopTitleTv;
    private TextView shopCouponPriceTv;
    private TextView shopPriceTv;
    private TextView shopSaleNumTv;
    //投票部分
    private RelativeLayout voteActivityLayout;
    private CircleImageView voteHeadView;
    private TextView voteAdTv;
    private TextView voteNameTv;

    public NewsBottomExpand(Context context) {
        super(context);
        init(context);
    }

    /**
     * XML inflation path; both constructors do the same setup through init.
     */
    public NewsBottomExpand(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Inflates the layout, finds every child view and wires the adapters. mPraiseAdapter must
     * exist before initOnClick runs, because initOnClick registers a listener on it.
     */
    private void init(Context context) {
        mContext = context;
        mLikeList = new ArrayList<ForumRecentFansBean>();
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as root attaches the inflated children directly to this LinearLayout, so
        // the returned root is this view itself.
        mRootView = mLayoutInflater.inflate(R.layout.news_details_head, this);
        mNewsLabelLayout = (FlowLayout) mRootView.findViewById(R.id.news_label_layout);
        mNewsLikeNumTv = (TextView) mRootView.findViewById(R.id.news_like_num_tv);
        mNewsLikeListLayout = (LinearLayout) mRootView.findViewById(R.id.news_like_list_layout);
        mNewsLikeNumLv = (RecyclerView) mRootView.findViewById(R.id.news_like_num_lv);
        // Focus is turned off so the nested horizontal list does not take focus away from the
        // surrounding content.
        mNewsLikeNumLv.setFocusable(false);
        mNewsLikeNumLv.setFocusableInTouchMode(false);
        mNewsLikeArrowIv = (ImageView) mRootView.findViewById(R.id.news_like_arrow_iv);
        HorizontalListView mShareListView = (HorizontalListView) mRootView.findViewById(R.id.news_share_list);
        // Splits the screen width, minus 50 dp, into nine slots; for example, on a 1080 px screen
        // where 50 dp is 150 px, each slot is (1080 - 150) / 9 = 103 px.
        int itemWidth = (BaseApplication.getInstance().mScreenW - DensityUtils.dip2px(mContext, 50)) / 9;
        // Passes a size 5 dp smaller than the slot, the slot width itself, the shared mLikeList
        // and the count 9, which matches the divisor above.
        mPraiseAdapter = new NewsDiscussPraiseAdapter(itemWidth - DensityUtils.dip2px(mContext, 5), itemWidth, mLikeList, 9);
        mNewsLikeNumLv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mNewsLikeNumLv.setAdapter(mPraiseAdapter);
        setShareLayout(mShareListView);
        mRecommendView = mRootView.findViewById(R.id.recommend_view);
        mRecommendRl = (RelativeLayout) mRootView.findViewById(R.id.recommend_rl);
        mRecommendCv = (CardView) mRootView.findViewById(R.id.recommend_cv);
        mRecommendNewsLv = (RecyclerView) mRootView.findViewById(R.id.recommend_news_lv);
        mRecommendNewsLv.setFocusable(false);
        mRecommendNewsLv.setFocusableInTouchMode(false);
        mRecommendList = new ArrayList<NewsRecListBean>();
        mRecommendListAdapter = new NewsRecommendListAdapter(mRecommendList);
        mRecommendNewsLv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mRecommendNewsLv.setAdapter(mRecommendListAdapter);

        recommedAdLayout = (LinearLayout) mRootView.findViewById(R.id.recommed_ad_layout);
        // The ad block starts hidden; setAD decides later whether it shows.
        recommedAdLayout.setVisibility(GONE);

        headViewLine = mRootView.findViewById(R.id.public_item_recommend_ad_head_view);
        headMidLine = mRootView.findViewById(R.id.public_item_recommend_ad_mid_view);
        shopStoreinfoLayout = (RelativeLayout) mRootView.findViewById(R.id.shop_storeinfo_layout);
        headView = (CircleImageView) mRootView.findViewById(R.id.iv_merchant_head);
        merchantAdTv = (TextView) mRootView.findViewById(R.id.tv_merchant_ad);
        merchantNameTv = (TextView) mRootView.findViewById(R.id.tv_merchant_name);
        fansNumberTv = (TextView) mRootView.findViewById(R.id.tv_fans_number);
        voteActivityLayout = (RelativeLayout) mRootView.findViewById(R.id.vote_activity_layout);
        voteHeadView = (CircleImageView) mRootView.findViewById(R.id.iv_vote_activity_head);
        voteAdTv = (TextView) mRootView.findViewById(R.id.tv_vote_activity_ad);
        voteNameTv = (TextView) mRootView.findViewById(R.id.tv_vote_activity_name);
        shopCardview = (CardView) mRootView.findViewById(R.id.shop_cardview);
        adInfoTv = (TextView) mRootView.findViewById(R.id.tv_ad_info);
        recommendIv = (ImageView) mRootView.findViewById(R.id.recommend_img);
        shopTitleTv = (TextView) mRootView.findViewById(R.id.fav_shop_title);
        shopCouponPriceTv = (TextView) mRootView.findViewById(R.id.fav_shop_coupon_price);
        shopPriceTv = (TextView) mRootView.findViewById(R.id.fav_shop_price);
        shopSaleNumTv = (TextView) mRootView.findViewById(R.id.fav_shop_sale_num);
        initOnClick();
        // Snapshot of the login state; setData and the login callbacks replace it.
        mLoginBean = BaseApplication.getInstance().getLoginBean();
    }

    private void initOnClick() {
        mPraiseAdapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag must be an Integer position and a bean must be set. The position indexes
                // the bean's like list, which lines up with the adapter because setLikeData copies
                // that list into mLikeList.
                if (v.getTag() != null && v.getTag() instanceof Integer && mDetailBean != null) {
                    int pos = (int) v.getTag();
                    ForumRecentFansBean fansBean = mDetailBean.getLike().get(pos);
                    ForumMyHomePageActivity.launchActivity(mContext, fansBean.id);
                }
            }
        });

        // Opens the full praise or like list. Type 3 passes mode 0 with the praise count, and
        // every other type passes mode 1 with the like count.
        mNewsLikeArrowIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDetailBean.getType() == 3) {
                    NewsPraiseAndLikeActivity.laucnher(mContext, mDetailBean.getId(), 0, 0, mDetailBean.getPraiseNum());
                } else {
                    NewsPraiseAndLikeActivity.laucnher(mContext, mDetailBean.getId(), 0, 1, mDetailBean.getLikeNum());
                }
            }
        });
        // A tap records a praise for type 3 and a like for every other type, updating the bean
        // locally before redrawing.
        mNewsLikeNumTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDetailBean.getType() == 3) {
                    // An already-praised bean only shows a toast; nothing else changes.
                    if (mDetailBean.getPraiseFlag() == 1) {
                        ToastUtils.showShortToast(mContext, NewsTipStringUtils.alreadyPraiseTips());
                    } else {
                        if (mLoginBean != null) {
                            // The flag is set before the list is scanned, so the icon shows as
                            // selected even when the user is already listed.
                            mDetailBean.setPraiseFlag(1);
                            boolean isContains = false;
                            // Scans the like list for the current user's id, so the same user is
                            // never prepended or counted twice.
                            if (mDetailBean.getLike() != null) {
                                for (int i = 0; i < mDetailBean.getLike().size(); i++) {
                                    ForumRecentFansBean fansBean = mDetailBean.getLike().get(i);
                                    if (fansBean.id.equals(mLoginBean.id)) {
                                        isContains = true;
                                        break;
                                    }
                                }
                                if (!isContains) {
                                    addPraise();
                                } else {
                                    ToastUtils.showShortToast(mContext, NewsTipStringUtils.alreadyPraiseTips());
                                }
                            } else {
                                // A null like list is replaced with an empty one so that addPraise
                                // has a list to prepend to.
                                mDetailBean.setLike(new ArrayList<ForumRecentFansBean>());
                                addPraise();
                            }
                            // Other screens are told about the praise, with the count taken after
                            // any increment; the event is posted whether or not addPraise ran.
                            NewsZanEvent newsZanEvent = new NewsZanEvent();
                            newsZanEvent.setNewsId(mDetailBean.getId());
                            newsZanEvent.setOperation(65552);
                            newsZanEvent.setCount(mDetailBean.getPraiseNum());
                            EventBus.getDefault().post(newsZanEvent);
                            // Redraws the icon, the text and the avatar strip from the changed
                            // bean.
                            setLikeData();
                        } else {
                            // When logged out, the callback only stores the new login, so the user
                            // has to tap again for the praise to be recorded.
                            LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                                @Override
                                public void onLogin(LoginBean loginBean) {
                                    mLoginBean = loginBean;
                                }
                            });
                        }
                    }
                } else {
                    //点赞逻辑
                    if (mDetailBean.getLikeFlag() == 1) {
                        //已经点过赞了
                        ToastUtils.showShortToast(mContext, "您已经喜欢过");
                    } else {
                        // Same flow as the praise path, but it updates likeFlag and likeNum and
                        // posts no event.
                        if (mLoginBean != null) {
                            mDetailBean.setLikeFlag(1);
                            boolean isContains = false;
                            if (mDetailBean.getLike() != null) {
                                for (int i = 0; i < mDetailBean.getLike().size(); i++) {
                                    ForumRecentFansBean fansBean = mDetailBean.getLike().get(i);
                                    if (fansBean.id.equals(mLoginBean.id)) {
                                        isContains = true;
                                        break;
                                    }
                                }
                                if (!isContains) {
                                    addLike();
                                } else {
                                    ToastUtils.showShortToast(mContext, NewsTipStringUtils.alreadyPraiseTips());
                                }
                            } else {
                                mDetailBean.setLike(new ArrayList<ForumRecentFansBean>());
                                addLike();
                            }
                            setLikeData();
                        } else {
                            LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                                @Override
                                public void onLogin(LoginBean loginBean) {
                                    mLoginBean = loginBean;
                                }
                            });
                        }
                    }
                }
            }
        });
    }

    /**
     * Requires a non-null like list and a logged-in user, which both callers ensure. It notifies
     * the host, adds one to the like count and prepends the user so they appear first in the
     * strip.
     */
    private void addLike() {
        if (mLikeClick != null)
            mLikeClick.onClick();
        mDetailBean.setLikeNum(mDetailBean.getLikeNum() + 1);
        ForumRecentFansBean recentFansBean = new ForumRecentFansBean();
        recentFansBean.id = mLoginBean.id;
        recentFansBean.nickName = mLoginBean.nickname;
        recentFansBean.pic = mLoginBean.headimage;
        mDetailBean.getLike().add(0, recentFansBean);
    }

    /**
     * Same as addLike but adds one to the praise count; for example, a praise count of 4 becomes 5
     * and the user is placed at index 0.
     */
    private void addPraise() {
        if (mLikeClick != null)
            mLikeClick.onClick();
        mDetailBean.setPraiseNum(mDetailBean.getPraiseNum() + 1);
        ForumRecentFansBean recentFansBean = new ForumRecentFansBean();
        recentFansBean.id = mLoginBean.id;
        recentFansBean.nickName = mLoginBean.nickname;
        recentFansBean.pic = mLoginBean.headimage;
        mDetailBean.getLike().add(0, recentFansBean);
    }

    /**
     * Refreshes the login first so that the like and share logic see the current user, then fills
     * the recommendations, the counter and the ads, in that order.
     */
    public void setData(NewsDetailBean newsDetailBean) {
        mDetailBean = newsDetailBean;
        mLoginBean = BaseApplication.getInstance().getLoginBean();
        setRecList();
        setLikeData();
        setAD(mDetailBean);
    }

    private void setRecList() {
        // A null or empty list hides the divider, the header and the card together.
        if (mDetailBean.getRecList() != null && !mDetailBean.getRecList().isEmpty()) {
            mRecommendView.setVisibility(VISIBLE);
            mRecommendRl.setVisibility(VISIBLE);
            mRecommendCv.setVisibility(VISIBLE);
            // The list is refilled in place, so each setData call shows only the current
            // recommendations.
            mRecommendList.clear();
            mRecommendList.addAll(mDetailBean.getRecList());
            mRecommendListAdapter.notifyDataSetChanged();
        } else {
            mRecommendCv.setVisibility(GONE);
            mRecommendView.setVisibility(GONE);
            mRecommendRl.setVisibility(GONE);
        }
    }


    /**
     * 添加关键字
     */
    private void setKeywords(NewsDetailBean newsDetailBean) {
        // Adds one tag view per keyword; the click handler reads the tapped view's text back and
        // opens a search for it.
        if (newsDetailBean.getKeywords() != null && !newsDetailBean.getKeywords().isEmpty()) {
            mNewsLabelLayout.setVisibility(VISIBLE);
            for (int i = 0; i < newsDetailBean.getKeywords().size(); i++) {
                // Inflated with no parent; the wrap-content layout params are supplied when the
                // view is added.
                View wordView = LayoutInflater.from(mContext).inflate(R.layout.news_keywords_itme, null);
                TextView wordTv = (TextView) wordView.findViewById(R.id.tv_host_searchname);
                wordTv.setText((newsDetailBean.getKeywords().get(i)));
                mNewsLabelLayout.addView(wordView, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                wordTv.setTag(i);
                wordTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TextView wordTv = (TextView) v;
                        NewsSearchActivity.launchActivity(mContext, wordTv.getText().toString());
                    }
                });
            }

        } else {
            mNewsLabelLayout.setVisibility(GONE);
        }
    }

    public void setLikeClick(likeClick like) {
        mLikeClick = like;
    }

    /**
     * Type 3 shows the praise icon and label, and any other type shows the like icon and label. A
     * count of zero or less shows the bare label, while a positive count is formatted by
     * NumberDisplyFormat.showSayCount with a suffix.
     */
    private void setLikeData() {
        if (mDetailBean.getType() == 3) {
            if (mDetailBean.getPraiseFlag() == 1) {
                Drawable drawable = mContext.getResources().getDrawable(R.drawable.news_details_zan_selected);
                // setCompoundDrawables uses the drawable's current bounds, so they are set to its
                // minimum size; with zero bounds the icon would not show.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mNewsLikeNumTv.setCompoundDrawables(drawable, null, null, null);
            } else {
                Drawable drawable = mContext.getResources().getDrawable(R.drawable.news_details_zan_normal);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mNewsLikeNumTv.setCompoundDrawables(drawable, null, null, null);
            }
            if (mDetailBean.getPraiseNum() <= 0) {
                mNewsLikeNumTv.setText("赞");
            } else {
                mNewsLikeNumTv.setText(NumberDisplyFormat.showSayCount(mDetailBean.getPraiseNum()) + "人赞");
            }

        } else {
            // Only this branch forces the counter visible; the type 3 branch leaves its visibility
            // as it was.
            mNewsLikeNumTv.setVisibility(VISIBLE);
            if (mDetailBean.getLikeFlag() == 1) {
                Drawable drawable = mContext.getResources().getDrawable(R.drawable.news_details_like_selected);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mNewsLikeNumTv.setCompoundDrawables(drawable, null, null, null);
            } else {
                Drawable drawable = mContext.getResources().getDrawable(R.drawable.news_details_like_normal);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mNewsLikeNumTv.setCompoundDrawables(drawable, null, null, null);
            }
            if (mDetailBean.getLikeNum() <= 0) {
                mNewsLikeNumTv.setText("喜欢");
            } else {
                mNewsLikeNumTv.setText(NumberDisplyFormat.showSayCount(mDetailBean.getLikeNum()) + "人喜欢");
            }
        }
        // An empty or null like list hides the avatar strip for any type, while a non-empty list
        // fills it only when the type is not 3.
        if (mDetailBean.getLike() != null && !mDetailBean.getLike().isEmpty()) {
            if (mDetailBean.getType() != 3) {
                mNewsLikeListLayout.setVisibility(VISIBLE);
                mLikeList.clear();
                mLikeList.addAll(mDetailBean.getLike());
                mPraiseAdapter.notifyDataSetChanged();
            }
        } else {
            mNewsLikeListLayout.setVisibility(GONE);
        }

    }

    /**
     * Shows the ad container when at least one of the shop, product or vote flags equals 1, then
     * lets each block decide its own visibility. The shop block runs before the vote block, and
     * the vote block's divider logic assumes that order.
     */
    private void setAD(NewsDetailBean entity) {
        if (entity == null) return;
        // For example, shopShow 0, product_show 0 and voteShow 1 makes the container visible, but
        // only the vote entry appears in it.
        if (entity.getShopShow() != 1 && entity.getProduct_show() != 1 && entity.getVoteShow() != 1) {
            recommedAdLayout.setVisibility(GONE);
        } else {
            recommedAdLayout.setVisibility(VISIBLE);
            setRecommedAdShow(mDetailBean);
            setVoteAd(mDetailBean);
            setGoodAdShow(mDetailBean);
        }
    }


    /**
     * 投票
     *
     * @param entity
     */
    private void setVoteAd(final NewsDetailBean entity) {
        // The vote entry needs both the flag equal to 1 and a non-blank vote id.
        if (entity.getVoteShow() == 1 && !StringUtils.isNullWithTrim(entity.getVoteId())) {
            voteActivityLayout.setVisibility(View.VISIBLE);
            // A non-blank shop name shows the middle divider below the shop entry; otherwise the
            // top divider is switched on here and the middle one is hidden.
            if (!StringUtils.isNullWithTrim(entity.getShop_name())) {
                headMidLine.setVisibility(View.VISIBLE);
            } else {
                headViewLine.setVisibility(View.VISIBLE);
                headMidLine.setVisibility(View.GONE);
            }
            // The listener captures the entity, which is why the parameter is final.
            voteActivityLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ReactNativeMappingUtils.voteDetailPage(mContext, entity.getVoteId());
                }
            });
            voteAdTv.setText(entity.getVoteAd());
            voteNameTv.setText(entity.getVoteName());
        } else {
            voteActivityLayout.setVisibility(View.GONE);
            headMidLine.setVisibility(View.GONE);
        }
    }

    /**
     * 推荐商家
     */
    private void setRecommedAdShow(final NewsDetailBean entity) {
        // A shop flag other than 1 hides the shop entry and leaves the dividers to the other
        // blocks.
        if (entity.getShopShow() != 1) {
            shopStoreinfoLayout.setVisibility(View.GONE);
            return;
        }
        if (!StringUtils.isNullWithTrim(entity.getShop_name())) {
            shopStoreinfoLayout.setVisibility(VISIBLE);
            headViewLine.setVisibility(View.VISIBLE);
            BitmapManager.get().display(headView, entity.getShop_pic());
            merchantAdTv.setText(entity.getShop_ad());
            merchantNameTv.setText(entity.getShop_name());
            fansNumberTv.setText("粉丝" + entity.getFans_count());
            // The badge is added to the right of the name only when ctype_id is 1 and
            // Constant.INDUSTRY_ID is not 377.
            if (entity.getCtype_id() == 1 && Constant.INDUSTRY_ID != 377) {
                Drawable drawable = getResources().getDrawable(R.drawable.business_12);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                        drawable.getMinimumHeight());
                merchantNameTv.setCompoundDrawablePadding(DensityUtils.dip2px(mContext, 10));
                merchantNameTv.setCompoundDrawables(null, null, drawable, null);
            }
            shopStoreinfoLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A ctype_id of 0 opens the e-business screen with code 1001 for the shop id;
                    // any other value opens the takeaway shop, built from the shop id and product
                    // count.
                    if (entity.getCtype_id() == 0) {
                        EbussinessCommonFragmentActivity.launcher(mContext, 1001, entity.getShop_id());
                    } else {
                        TakeAwayOutShopBean bean = new TakeAwayOutShopBean();
                        bean.id = entity.getShop_id();
                        bean.prod_count = entity.getProd_count();
                        IntentUtils.showTakeawayActivity(mContext, bean, bean.prod_count, 0);
                    }
                }
            });
        } else {
            shopStoreinfoLayout.setVisibility(View.GONE);
            headViewLine.setVisibility(View.GONE);
        }
    }

    //	product_show	是否显示推荐商品(0:否，1:是)
    private void setGoodAdShow(final NewsDetailBean entity) {
        // A product flag other than 1 hides the product card without reading the other product
        // fields.
        if (entity.getProduct_show() != 1) {
            shopCardview.setVisibility(View.GONE);
            return;
        }
        if (!StringUtils.isNullWithTrim(entity.getProd_name())) {
            shopCardview.setVisibility(View.VISIBLE);
            // The ad line is shown only when the product ad text is non-blank.
            if (!StringUtils.isNullWithTrim(entity.getProduct_ad())) {
                adInfoTv.setText(entity.getProduct_ad());
                adInfoTv.setVisibility(VISIBLE);
            } else {
                adInfoTv.setVisibility(View.GONE);
            }
            BitmapManager.get().display(recommendIv, entity.getProd_pic());
            shopTitleTv.setText(entity.getProd_name());
            // The prices are turned into strings with + "" before the currency formatter receives
            // them.
            shopCouponPriceTv.setText(MoneysymbolUtils.getComponMoneysybolValue(entity.getDiscount_price() + ""));
            shopPriceTv.setText(MoneysymbolUtils.getComponMoneysybolValue(entity.getPrice() + ""));
            // ORs the strike-through flag into the existing paint flags, so the list price is
            // shown crossed out beside the discounted price.
            shopPriceTv.getPaint().setFlags(shopPriceTv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            HomeResultBean home = BaseApplication.getInstance().getHomeResult();
            // "月销" is used only when the home config has sale_cnt_flag 1; a missing home result or
            // about section falls back to "已售".
            if (home != null && home.getAbout() != null && home.getAbout().sale_cnt_flag == 1) {
                shopSaleNumTv.setText("月销 " + entity.getSale_count());
            } else {
                shopSaleNumTv.setText("已售 " + entity.getSale_count());
            }
            shopCardview.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A ctype_id of 1 with required_type 1 opens the takeaway shop. A ctype_id of
                    // 1 with any other required_type opens the takeaway product page with a
                    // one-element id list. Any other ctype_id opens ProductDetailsActivity.
                    if (entity.getCtype_id() == 1) {
                        if (entity.getRequired_type() == 1) {
                            IntentUtils.showTakeawayActivity(mContext, entity.getShop_id(), entity.getProd_count(), null);
                        } else {
                            ArrayList<String> prodId = new ArrayList<String>();
                            prodId.add(entity.getProduct_id());
                            TakeAwayProductDetailActivity.launcher(mContext, entity.getShop_id(), prodId, 0);
                        }
                    } else {
                        ProductDetailsActivity.laucnher(mContext, entity.getProduct_id());
                    }
                }
            });
        } else {
            shopCardview.setVisibility(View.GONE);
        }
    }


    /**
     * Last share item tapped, written by the list's click listener and read by setShareObject.
     */
    private OMenuItem menuItem;

    /**
     * Four share items, with 80 dp of margins shared between them; for example, a 1080 px screen
     * where 80 dp is 240 px gives 210 px items and a 210 + 90 = 300 px list height when 30 dp is
     * 90 px.
     */
    private void setShareLayout(HorizontalListView listByType) {
        int itemWidth = (int) ((DensityUtils.getScreenW(mContext) - DensityUtils.dip2px(mContext, 80)) / 4f);
        int listViewH = itemWidth + DensityUtils.dip2px(mContext, 30);
        // Changes the height of the inflated layout params directly, before the adapter is
        // attached.
        listByType.getLayoutParams().height = listViewH;
        InviteawardsShareAdapter inviteawardsShareAdapter = new InviteawardsShareAdapter(mContext, getShareList(), itemWidth, false);
        listByType.setAdapter(inviteawardsShareAdapter);
        listByType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                menuItem = (OMenuItem) parent.getAdapter().getItem(position);
                setShareObject();
            }
        });
    }

    /**
     * Builds the four share items in display order; each code here has a matching case in
     * setShareObject's switch.
     */
    private List<OMenuItem> getShareList() {
        List<OMenuItem> itemList = new ArrayList<OMenuItem>();
        // 微信、朋友圈、QQ空间、QQ
        itemList.add(MenuUtils.getMenuItem(1101));
        itemList.add(MenuUtils.getMenuItem(1102));
        itemList.add(MenuUtils.getMenuItem(1105));
        itemList.add(MenuUtils.getMenuItem(1104));
        return itemList;
    }

    /**
     * 整理分享内容
     */
    private void setShareObject() {
        // Login is read again so the share carries the user who is current at the moment of the
        // tap.
        mLoginBean = BaseApplication.getInstance().getLoginBean();
        ShareObj shareObj = new ShareObj();
        if (menuItem == null)
            return;
        String platform = "";
        // Maps each of the four menu codes to the ShareSDK platform name for WeChat, Moments, QQ
        // or QZone.
        switch (menuItem.getType()) {
            case 1101: // 微信
                platform = Wechat.NAME;
                break;
            case 1102: // 朋友圈
                platform = WechatMoments.NAME;
                break;
            case 1104:
                // qq
                platform = QQ.NAME;
                break;
            case 1105:
                // qq空间
                platform = QZone.NAME;
                break;
        }
        // The share content comes entirely from the detail bean, so setData must have run first.
        shareObj.setShareId(mDetailBean.getId());
        shareObj.setShareUrl(mDetailBean.getShareUrl());
        shareObj.setImgUrl(mDetailBean.getSharePic());
        shareObj.setTitle(mDetailBean.getShareTitle());
        shareObj.setContent(mDetailBean.getShareTxt());
        // A logged-out user is sent as user id "0".
        shareObj.setUserId(mLoginBean == null ? "0" : mLoginBean.id);
        // An isAdmin value above zero selects share type 28, and anything else selects type 3.
        if (mDetailBean.getIsAdmin() > 0) {
            shareObj.setShareType(28);
        } else {
            shareObj.setShareType(3);
        }
        shareObj.setPlatform(platform);
        // The context is cast to BaseActivity, so this view must be hosted in a BaseActivity or
        // the cast throws.
        ShareUtils.getInstance().showImgShare((BaseActivity) mContext, shareObj);
    }

    /**
     * Host callback with no arguments, run just before a local praise or like is added.
     */
    public interface likeClick {
        void onClick();
    }

}
