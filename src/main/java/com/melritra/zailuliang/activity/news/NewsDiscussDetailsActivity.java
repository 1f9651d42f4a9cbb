/*
 * Shows one news comment as a header above a paged list of its replies, and lets the signed-in
 * user reply, praise, follow the author and keep unsent drafts. Requests go out through
 * NewsRequestHelper and ForumRequestHelper, and every result comes back into dispatchNetResponse,
 * which picks its branch by request code and then updates the header, the shared reply list or the
 * follow state. The reply target is kept in the tag of mNewsSendDiscussEditTv and is read again
 * when drafts are saved and when the new reply is inserted. Praise and reply changes are applied
 * locally at once and posted as NewsZanEvent objects on the default EventBus.
 */
package com.melritra.zailuliang.activity.news;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.activity.forum.ForumMyHomePageActivity;
import com.melritra.zailuliang.adapter.news.NewsDiscussPraiseAdapter;
import com.melritra.zailuliang.adapter.news.NewsEpisodeDiscussAdapter;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.sharepreference.AppPreferenceHelper;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.core.utils.TimeUtil;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.forum.ForumRecentFansBean;
import com.melritra.zailuliang.data.helper.ForumRequestHelper;
import com.melritra.zailuliang.data.helper.NewsRequestHelper;
import com.melritra.zailuliang.data.news.NewsCommentDetailBean;
import com.melritra.zailuliang.data.news.NewsCommentListBean;
import com.melritra.zailuliang.eventbus.NewsZanEvent;
import com.melritra.zailuliang.utils.GradientDrawableUtils;
import com.melritra.zailuliang.utils.NumberDisplyFormat;
import com.melritra.zailuliang.utils.PhoneUtils;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.ThemeColorUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.amap.ToastUtil;
import com.melritra.zailuliang.utils.tip.NewsTipStringUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.CircleImageView;
import com.melritra.zailuliang.view.NewsBottomCommentView;
import com.melritra.zailuliang.view.UserPerInfoView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 创建描述：新闻资讯回复详细
 */

public class NewsDiscussDetailsActivity extends BaseTitleBarActivity {

    /**
     * List that hosts the header view and the reply rows; it only loads more when pulled from the
     * end, and its load status drives the footer text.
     */
    @BindView(R.id.news_discuss_details_list_layout)
    AutoRefreshLayout mNewsDiscussListLayout;
    /**
     * The header widgets below are looked up in initHeadView and stay null until it runs.
     */
    private CircleImageView mNewsCircleIv;
    private TextView mNewsFocusBtnTv;
    private UserPerInfoView mNewsCommentNickNameTv;
    private TextView mNewsCommentTimeTv;
    private TextView mNewsCommentPhoneModelTv;
    private TextView mNewsCommentTv;
    private TextView mNewsCommentListPraiseTv;
    private TextView mNewsFocusNumTv;
    private RecyclerView mNewsPraisePeopleNumRv;
    @BindView(R.id.news_send_discuss_btn_tv)
    TextView mNewsSendDiscussBtnTv;
    /**
     * Besides its background, this view's tag holds the reply target: null means the main comment,
     * and a NewsCommentListBean means that reply; submitting, draft keys and onDiscuss all read
     * it.
     */
    @BindView(R.id.news_send_discuss_edit_tv)
    TextView mNewsSendDiscussEditTv;
    @BindView(R.id.news_discuss_window_layout)
    RelativeLayout mNewsDiscussWindowLayout;
    @BindView(R.id.news_input_comment_bottom_layout)
    RelativeLayout mNewsInputCommentBottomLayout;
    /**
     * Input panel whose callback submits text and saves the draft when it hides.
     */
    NewsBottomCommentView mNewsBottomCommentView;
    private Unbinder mUnbinder;

    /**
     * Null until the first page (mPage 0) is handled in setDetailData; several click handlers read
     * it without a null check, so they rely on that response having arrived.
     */
    private NewsCommentDetailBean mCommentDetailBean;//详细
    /**
     * Null while signed out; each login callback below replaces it with the new login.
     */
    private LoginBean mLoginBean;//登录信息
    private BitmapManager manager = BitmapManager.get();
    /**
     * Passed through unchanged to the submit and praise requests.
     */
    private int mIsAdmin;

    private String mId;//参数id
    /**
     * 0 means the first page; setDetailData raises it only after a page holding more than 10
     * replies.
     */
    private int mPage;//页数
    /**
     * The same list the reply adapter draws; its first item also supplies the paging anchor in
     * loadingData.
     */
    private ArrayList<NewsCommentListBean> mDetailListBeans;//评论回复数据
    private NewsEpisodeDiscussAdapter mEpisodeDiscussAdapter;//适配器
    private View mCustomLoadMoreView;//加载更多的View
    private NewsDiscussPraiseAdapter mPraiseAdapter;//赞适配器
    /**
     * Copy of mCommentDetailBean.like that the praise avatar adapter draws, refilled in
     * setHeadLikeData.
     */
    private List<ForumRecentFansBean> listBeans;//赞头像
    /**
     * Last submitted text, read again by onDiscuss to build the local reply and the event.
     */
    private String mMessage;//留言消息
    private NewsCommentListBean mTag;
    /**
     * Launch type, forwarded to the submit request.
     */
    private int mType;

    /**
     * Packs type, isAdmin and id under the keys initData reads; FLAG_ACTIVITY_NEW_TASK allows
     * starting from a context that is not an activity.
     */
    public static void laucnher(Context context, int type, int isAdmin, String id) {
        Intent intent = new Intent(context, NewsDiscussDetailsActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bun = new Bundle();
        bun.putInt("type", type);
        bun.putInt("isAdmin", isAdmin);
        bun.putString("id", id);
        intent.putExtras(bun);
        context.startActivity(intent);
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.news_activity_discuss_details_layout);
        // Fills the @BindView fields that initWidget and the other methods read.
        mUnbinder = ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        super.initData();
        Bundle bun = getIntent().getExtras();
        // Missing int extras read as 0 from the Bundle.
        mIsAdmin = bun.getInt("isAdmin");
        mId = bun.getString("id");
        mType = bun.getInt("type");
        // Created here so the adapter built in initWidget wraps this same list instance.
        mDetailListBeans = new ArrayList();
        listBeans = new ArrayList();
        mLoginBean = BaseApplication.getInstance().getLoginBean();
    }


    /**
     * Requests page mPage of replies. After the first page, the first item's max_id and cur_time
     * go along, so later pages use the anchor returned with the earlier data; with an empty list
     * both are sent as null.
     */
    private void loadingData() {
        if (mDetailListBeans != null && !mDetailListBeans.isEmpty()) {
            NewsRequestHelper.getNewsCommentDetail(this, mId, mPage, mDetailListBeans.get(0).max_id, mDetailListBeans.get(0).cur_time);
        } else {
            NewsRequestHelper.getNewsCommentDetail(this, mId, mPage, null, null);
        }
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // Starts the send button disabled and draws the input underline.
        setDiscussEidtBg();
        mNewsBottomCommentView.setContentCallBack(new NewsBottomCommentView.SendCommentContentCallBack() {
            @Override
            public void onCallback(final String content) {
                // Blank or whitespace-only input only shows a toast and sends nothing.
                if (!StringUtils.isNullWithTrim(content)) {
                    mMessage = content;
                    showProgressDialog("正在提交...");
                    // When the tag holds a reply, that reply's id and userid become the parent of
                    // the new reply; otherwise the main comment's id and userid are used.
                    if (mNewsSendDiscussEditTv.getTag() != null && mNewsSendDiscussEditTv.getTag() instanceof NewsCommentListBean) {
                        mTag = (NewsCommentListBean) mNewsSendDiscussEditTv.getTag();
                        //提交回复
                        NewsRequestHelper.submitNewsComments(NewsDiscussDetailsActivity.this, mCommentDetailBean.source_id, mLoginBean.id, mMessage, mCommentDetailBean.id, mTag.id, mTag.userid, mIsAdmin, mType, mLoginBean.nickname);
                    } else {
                        // Reply to the main comment: its own id fills both the comment and parent
                        // slots.
                        NewsRequestHelper.submitNewsComments(NewsDiscussDetailsActivity.this, mCommentDetailBean.source_id, mLoginBean.id, mMessage, mCommentDetailBean.id, mCommentDetailBean.id, mCommentDetailBean.userid, mIsAdmin, mType, mLoginBean.nickname);
                    }
                } else {
                    ToastUtil.show(mContext, "请输入内容");
                }
            }

            @Override
            public void onHideCallback() {
                // Hiding the panel stores whatever is typed as a draft for the current target.
                saveGraft();
            }
        });
        loading();
        // Reset to 0 so that setDetailData treats the coming response as the first page and fills
        // the header.
        mPage = 0;
        loadingData();
        mEpisodeDiscussAdapter = new NewsEpisodeDiscussAdapter(mContext, mDetailListBeans, null, 0);
        // Replies only load more from the bottom; the refresh callback below is left empty.
        mNewsDiscussListLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.PULL_FROM_END);
        mNewsDiscussListLayout.setBackgroundColor(getResources().getColor(R.color.white));
        mNewsDiscussListLayout.setItemSpacing(0);
        mNewsDiscussListLayout.setAdapter(mEpisodeDiscussAdapter);
        mCustomLoadMoreView = LayoutInflater.from(mContext).inflate(R.layout.news_item_episode_bottom_nodata_layout, null);
        mNewsDiscussListLayout.setCustomLoadMoreView(mCustomLoadMoreView, new AutoRefreshLayout.StatusCallBackListen() {
            @Override
            public void onCallBack(int status) {
                // Footer text by load status: 0 tap to load more, 1 loading, 2 failed and tap to
                // retry, 3 nothing more.
                TextView tv = (TextView) mCustomLoadMoreView.findViewById(R.id.home_bar_name);
                if (status == 0) {
                    tv.setText("点击加载更多");
                } else if (status == 1) {
                    tv.setText("加载中...");
                } else if (status == 2) {
                    tv.setText("加载失败，点击重新加载");
                } else if (status == 3) {
                    // Status 3 tells "no more replies" apart from "no replies yet" by whether any
                    // reply is loaded.
                    if (mDetailListBeans != null && !mDetailListBeans.isEmpty()) {
                        tv.setText("没有更多回复了");
                    } else {
                        tv.setText("暂无回复");
                    }
                }
            }
        });
        mNewsDiscussListLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                // Loads the page in mPage, which setDetailData has already advanced after the
                // previous page.
                loadingData();
            }
        });

        //设置回复监听
        mEpisodeDiscussAdapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sign-in is required before replying; after login the tapped row's index picks
                // the reply that becomes the target.
                LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        mLoginBean = loginBean;
                        if (v.getTag() instanceof Integer) {
                            int index = (int) v.getTag();
                            NewsCommentListBean newsCommentListBean = mDetailListBeans.get(index);
                            mNewsSendDiscussEditTv.setTag(newsCommentListBean);
                            // Restores the draft stored under this reply's id and sets the hint to
                            // address its author.
                            mNewsBottomCommentView.setEditContent(getGraft(newsCommentListBean.id));
                            mNewsBottomCommentView.setEditHintContent("回复 " + newsCommentListBean.nickname + ":");
                            mNewsBottomCommentView.show();
                        }
                    }
                });
            }
        });

        //设置点赞监听
        mEpisodeDiscussAdapter.setOnZanClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When signed in, the reply is marked praised and its count raised locally, the
                // event and redraw happen first, and the request is sent after.
                if (mLoginBean != null) {
                    if (v.getTag() instanceof Integer) {
                        int index = (int) v.getTag();
                        NewsCommentListBean newsCommentListBean = mDetailListBeans.get(index);
                        newsCommentListBean.praise_flag = 1;
                        newsCommentListBean.praise_num++;
                        postZanEvent(newsCommentListBean.id, newsCommentListBean.praise_num);
                        mNewsDiscussListLayout.notifyDataSetChanged();
                        //请求点赞 回复
                        NewsRequestHelper.setNewsLikePraise(NewsDiscussDetailsActivity.this, mLoginBean.id, newsCommentListBean.id, 0, 1, mIsAdmin, newsCommentListBean.userid);
                    }
                } else {
                    // Signed-out taps only log in and store the login; the user has to tap again
                    // to praise.
                    LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                        @Override
                        public void onLogin(LoginBean loginBean) {
                            mLoginBean = loginBean;
                        }
                    });
                }
            }
        });

        initHeadView();
    }

    /**
     * Posts the reply id and its new praise count on the default EventBus with operation code
     * 65552.
     */
    private void postZanEvent(String id, int count) {
        NewsZanEvent event = new NewsZanEvent();
        event.setNewsId(id);
        event.setCount(count);
        event.setOperation(65552);
        EventBus.getDefault().post(event);
    }

    /**
     * Inflates the header, sets it on the list, caches its widgets and wires the header's click
     * handlers.
     */
    private void initHeadView() {
        View mHeadDetailView = LayoutInflater.from(mContext).inflate(R.layout.news_discuss_details_head_layout, null);
        mNewsDiscussListLayout.setHeaderView(mHeadDetailView);
        mNewsCircleIv = (CircleImageView) mHeadDetailView.findViewById(R.id.news_circle_iv);
        mNewsFocusBtnTv = (TextView) mHeadDetailView.findViewById(R.id.news_focus_btn_tv);
        mNewsCommentNickNameTv = (UserPerInfoView) mHeadDetailView.findViewById(R.id.news_comment_nickname_tv);
        mNewsCommentTimeTv = (TextView) mHeadDetailView.findViewById(R.id.news_comment_time_tv);
        mNewsCommentPhoneModelTv = (TextView) mHeadDetailView.findViewById(R.id.news_comment_phone_model_tv);
        mNewsCommentTv = (TextView) mHeadDetailView.findViewById(R.id.news_comment_tv);
        mNewsCommentListPraiseTv = (TextView) mHeadDetailView.findViewById(R.id.news_comment_list_praise_tv);
        mNewsFocusNumTv = (TextView) mHeadDetailView.findViewById(R.id.news_focus_num_tv);
        mNewsPraisePeopleNumRv = (RecyclerView) mHeadDetailView.findViewById(R.id.news_praise_people_num_rv);

        mNewsCommentNickNameTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ForumMyHomePageActivity.launchActivity(mContext, mCommentDetailBean.userid);
            }
        });

        mNewsCircleIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ForumMyHomePageActivity.launchActivity(mContext, mCommentDetailBean.userid);
            }
        });
        mNewsFocusNumTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewsPraiseAndLikeActivity.laucnher(mContext, mCommentDetailBean.id, 1, 0, mCommentDetailBean.praise_num);
            }
        });

        // Seven avatar slots share the screen width minus 110 dp; e.g. a 1080 px screen at density
        // 3 gives (1080 - 330) / 7 = 107 px per slot and 107 - 30 = 77 px icons.
        int mRvItemWide = (BaseApplication.mScreenW - DensityUtils.dip2px(mContext, 110)) / 7;
        //点赞列表头像大小
        int mIconSize = mRvItemWide - DensityUtils.dip2px(mContext, 10);
        mPraiseAdapter = new NewsDiscussPraiseAdapter(mIconSize, mRvItemWide, listBeans, 6);
        mNewsPraisePeopleNumRv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mNewsPraisePeopleNumRv.setAdapter(mPraiseAdapter);

        // Tapping anywhere on the header opens the input to reply to the main comment.
        mHeadDetailView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onInputComment();
            }
        });

        mPraiseAdapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getTag() != null && v.getTag() instanceof Integer) {
                    if (mCommentDetailBean != null) {
                        int index = (int) v.getTag();
                        // The index points into mCommentDetailBean.like, the list setHeadLikeData
                        // copies into listBeans, so positions match.
                        ForumRecentFansBean fansBean = mCommentDetailBean.like.get(index);
                        ForumMyHomePageActivity.launchActivity(mContext, fansBean.id);
                    }
                }
            }
        });

        mNewsFocusBtnTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCommentDetailBean != null) {
                    if (mLoginBean != null) {
                        int focusValue;
                        // Only sends when is_focus is not 1: focusValue becomes 1 when is_focus is
                        // 0 and 0 otherwise; the result branch for code 16681 then toggles the
                        // local flag.
                        if (!(mCommentDetailBean.is_focus == 1)) {
                            if (mCommentDetailBean.is_focus != 0) {
                                focusValue = 0;
                            } else {
                                focusValue = 1;
                            }
                            showProgressDialog(TipStringUtils.commitDataLoading());
                            //关注对方
                            ForumRequestHelper.userFocus(NewsDiscussDetailsActivity.this, mLoginBean.id, mCommentDetailBean.userid, focusValue);
                        } else {
                            return;
                        }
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
        });

        mNewsCommentListPraiseTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Praise for the main comment: an already praised comment only shows a toast;
                // otherwise the request is sent, and the current user is put first in the like
                // list and the header redrawn.
                if (mCommentDetailBean.praise_flag == 1) {
                    ToastUtils.showShortToast(mContext, NewsTipStringUtils.alreadyPraiseTips());
                } else {
                    if (mLoginBean != null) {
                        NewsRequestHelper.setNewsLikePraise(NewsDiscussDetailsActivity.this, mLoginBean.id, mCommentDetailBean.id, 0, 1, mIsAdmin, mCommentDetailBean.userid);
                        mCommentDetailBean.praise_flag = 1;
                        mCommentDetailBean.praise_num++;
                        ForumRecentFansBean bean = new ForumRecentFansBean();
                        bean.id = mLoginBean.id;
                        bean.nickName = mLoginBean.nickname;
                        bean.pic = mLoginBean.headimage;
                        // The like list may arrive null, so it is created before the insert.
                        if (mCommentDetailBean.like == null) {
                            mCommentDetailBean.like = new ArrayList<>();
                        }
                        mCommentDetailBean.like.add(0, bean);
                        setHeadLikeData();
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
        });

    }

    /**
     * Targets the main comment by clearing the tag, and loads the draft stored under mId.
     */
    public void onInputComment() {
        if (mLoginBean != null) {
            mNewsSendDiscussEditTv.setTag(null);
            String txt = getGraft(mId);
            mNewsBottomCommentView.setEditHintContent(null);
            mNewsBottomCommentView.setEditContent(txt);
            mNewsBottomCommentView.show();
        } else {
            LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                @Override
                public void onLogin(LoginBean loginBean) {
                    mLoginBean = loginBean;
                    // After a fresh login, the same steps run 500 ms later on the view's handler.
                    mNewsSendDiscussEditTv.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mNewsSendDiscussEditTv.setTag(null);
                            String txt = getGraft(mId);
                            mNewsBottomCommentView.setEditHintContent(null);
                            mNewsBottomCommentView.setEditContent(txt);
                            mNewsBottomCommentView.show();
                        }
                    }, 500);
                }
            });
        }
    }

    /**
     * 保存草稿
     */
    private void saveGraft() {
        String id = "";
        NewsCommentListBean newsCommentListBean = (NewsCommentListBean) mNewsSendDiscussEditTv.getTag();
        if (newsCommentListBean != null) {
            id = newsCommentListBean.id;
        } else {
            id = mId;
        }
        String txt = AppPreferenceHelper.getInstance().getReplyNewsCommentGraft(mCommentDetailBean.source_id, mId, id);
        String mNewsBottomText = mNewsBottomCommentView.getEditContent();
        if (!StringUtils.isNullWithTrim(txt)) {//判断是否保存过
            AppPreferenceHelper.getInstance().saveReplyNewsCommentGraft(mCommentDetailBean.source_id, mId, id, mNewsBottomText);
        } else if (!StringUtils.isNullWithTrim(mNewsBottomText)) {//是否是空文本
            AppPreferenceHelper.getInstance().saveReplyNewsCommentGraft(mCommentDetailBean.source_id, mId, id, mNewsBottomText);
        }
    }

    /**
     * 获取草稿
     */
    private String getGraft(String passiveId) {
        String txt = AppPreferenceHelper.getInstance().getReplyNewsCommentGraft(mCommentDetailBean.source_id, mId, passiveId);
        return txt;
    }

    @Override
    protected void dispatchNetResponse(String resultCode, int requestCode, String responseMsg, Object response) {
        // Every response first ends the list's refresh state and drops the loading view.
        super.dispatchNetResponse(resultCode, requestCode, responseMsg, response);
        mNewsDiscussListLayout.onRefreshComplete();
        loadSuccess();
        // Code 4128 is the reply page request; "500" is the success code in every branch here.
        if (requestCode == 4128) {
            if ("500".equals(resultCode)) {
                if (response != null && response instanceof NewsCommentDetailBean) {
                    NewsCommentDetailBean detailBean = (NewsCommentDetailBean) response;
                    setDetailData(detailBean);
                } else {
                    // A success without a detail bean ends paging when replies are already shown,
                    // and shows the empty view otherwise.
                    if (mDetailListBeans != null && !mDetailListBeans.isEmpty()) {
                        mNewsDiscussListLayout.onLoadMoreFinish();
                    } else {
                        loadNoData();
                    }
                }
            } else if ("-1".equals(resultCode)) {
                // With no network, only the first page falls back to the failure view; the footer
                // always shows the retry state.
                ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                if (mPage == 0) {
                    loadFailure();
                }
                mNewsDiscussListLayout.onLoadMoreError();
            } else {
                // Other codes show the empty view with the response text on the first page, and a
                // footer error on later pages.
                if (mPage == 0) {
                    if (response != null) {
                        loadNoData(response.toString());
                    } else {
                        loadNoData();
                    }
                } else {
                    mNewsDiscussListLayout.onLoadMoreError();
                }
            }
        } else if (requestCode == 4129) {
            cancelProgressDialog();
            if (resultCode.equals("500")) {
                JSONObject jsonObject = null;
                try {
                    JSONObject json = new JSONObject(responseMsg);
                    jsonObject = new JSONObject(json.optString("msg"));
                } catch (JSONException e) {
                    OLog.e(e.toString());
                }
                // If the nested JSON cannot be parsed, only the success toast is shown and no
                // local reply is added.
                if (jsonObject == null) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.discussSucced());
                } else if ("0".equals(jsonObject.optString("status"))) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.discussAudit());
                } else {
                    ToastUtils.showShortToast(mContext, TipStringUtils.discussSucced());
                    onDiscuss(jsonObject.optString("device_name"), jsonObject.optString("id"));
                }
                // Runs after onDiscuss, which still reads the target from the tag.
                mNewsBottomCommentView.hideClear();
            } else if ("-1".equals(resultCode)) {
                ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
            } else {
                Util.parseJsonMsg(mContext, TipStringUtils.executeFailure(), responseMsg);
            }
        } else if (requestCode == 16681) {
            cancelProgressDialog();
            if (resultCode.equals("500")) {
                if (mCommentDetailBean.is_focus == 0) {
                    mCommentDetailBean.is_focus = 1;
                } else {
                    mCommentDetailBean.is_focus = 0;
                }
                setFocus();
            } else if ("-1".equals(resultCode)) {
                ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
            } else {
                Util.parseJsonMsg(mContext, TipStringUtils.executeFailure(), responseMsg);
            }
        }
    }


    /**
     * 回复 刷新
     */
    private void onDiscuss(String deviceName, String newsCommentId) {
        NewsCommentListBean commentListBean = new NewsCommentListBean();
        commentListBean.userid = mLoginBean.id;
        commentListBean.reply_num = 0;
        commentListBean.id = newsCommentId;
        commentListBean.nickname = mLoginBean.nickname;
        commentListBean.photo = mLoginBean.headimage;
        // Creation time in whole seconds as a string, e.g. 123456789 ms gives "123456".
        commentListBean.creation_time = "" + System.currentTimeMillis() / 1000;
        commentListBean.praise_num = 0;
        commentListBean.praise_flag = 0;
        commentListBean.device_name = deviceName;
        commentListBean.levelId = mLoginBean.level_id;
        commentListBean.levelColor = mLoginBean.lc;
        commentListBean.medalTitle = mLoginBean.mtitle;
        commentListBean.medalPicture = mLoginBean.medal_pic;
        commentListBean.content = mMessage;
        // A tagged reply target fills the quoted parent name and content; for a reply to the main
        // comment these stay unset.
        NewsCommentListBean newsCommentListBean = (NewsCommentListBean) mNewsSendDiscussEditTv.getTag();
        if (newsCommentListBean != null) {
            commentListBean.pname = newsCommentListBean.nickname;
            commentListBean.pcontent = newsCommentListBean.content;
        }
        // The new reply is added at index 0. It carries over the max_id and cur_time of the
        // previous first item, so the next load-more keeps the same anchor.
        if (!mDetailListBeans.isEmpty()) {
            commentListBean.max_id = mDetailListBeans.get(0).max_id;
            commentListBean.cur_time = mDetailListBeans.get(0).cur_time;
        }
        mDetailListBeans.add(0, commentListBean);
        mNewsDiscussListLayout.notifyDataSetChanged();
        // When the footer already says there is nothing more (status 3), calling onLoadMoreFinish
        // again redraws it, so "no replies" becomes "no more replies" now that the list is not
        // empty.
        if (mNewsDiscussListLayout.getLoadStatus() == 3) {
            mNewsDiscussListLayout.onLoadMoreFinish();
        }
        // Tells listeners about the new reply with operation code 65558, sending the reply count
        // as the detail bean's reply_num plus one.
        NewsZanEvent event = new NewsZanEvent();
        event.setNewsId(mCommentDetailBean.source_id);
        event.setOperation(65558);
        event.setContent(mMessage);
        event.setDeviceName(deviceName);
        event.setDiscussId(mCommentDetailBean.id);
        event.setDiscussReplyNum(mCommentDetailBean.reply_num + 1);
        EventBus.getDefault().post(event);
    }

    /**
     * Page 0 replaces the header bean, clears the list and redraws the header; a comment with no
     * replies also opens the input right away. Any page's children are then appended.
     */
    public void setDetailData(NewsCommentDetailBean commentDetailBean) {
        if (commentDetailBean != null) {
            if (mPage == 0) {
                mCommentDetailBean = commentDetailBean;
                mEpisodeDiscussAdapter.setLandlordId(mCommentDetailBean.userid);
                mDetailListBeans.clear();
                //设置详细
                setDetailHeadData(commentDetailBean);
                if (commentDetailBean.reply_num <= 0) {
                    setTitle("暂无回复");
                    onInputComment();
                } else {
                    setTitle(commentDetailBean.reply_num + "条回复");
                }
            }

            if (commentDetailBean.child != null) {
                mDetailListBeans.addAll(commentDetailBean.child);
            }
            // More than 10 replies means another page may exist: e.g. 11 replies move mPage from 0
            // to 1 and keep load-more on, while 10 or fewer end paging.
            if (commentDetailBean.child != null && commentDetailBean.child.size() > 10) {
                ++mPage;
                mNewsDiscussListLayout.onLoadMoreSuccesse();
            } else {
                mNewsDiscussListLayout.onLoadMoreFinish();
            }
            mNewsDiscussListLayout.notifyDataSetChanged();
        } else {
            loadNoData();
        }
    }

    /**
     * 设置点赞列表数据
     */
    private void setHeadLikeData() {
        if (mCommentDetailBean.praise_flag == 1) {
            mNewsCommentListPraiseTv.setTextColor(getResources().getColor(R.color.runerrands_orderstatus_color_send));
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.news_comment_praise_selected);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mNewsCommentListPraiseTv.setCompoundDrawables(drawable, null, null, null);
        } else {
            mNewsCommentListPraiseTv.setTextColor(getResources().getColor(R.color.news_no_zan_color));
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.news_comment_praise_normal);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mNewsCommentListPraiseTv.setCompoundDrawables(drawable, null, null, null);
        }
        if (mCommentDetailBean.praise_num > 0 && mCommentDetailBean.like != null && !mCommentDetailBean.like.isEmpty()) {
            mNewsPraisePeopleNumRv.setVisibility(View.VISIBLE);
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.recruit_job_label_normal);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mNewsFocusNumTv.setCompoundDrawables(null, null, drawable, null);
            mNewsFocusNumTv.setText(mCommentDetailBean.praise_num + "人赞过");
            // listBeans is refilled from like so the avatar adapter and the click handler in
            // initHeadView see the same order.
            listBeans.clear();
            listBeans.addAll(mCommentDetailBean.like);
            mPraiseAdapter.notifyDataSetChanged();
        } else {
            mNewsFocusNumTv.setText("还没有人赞过");
            mNewsFocusNumTv.setCompoundDrawables(null, null, null, null);
            mNewsPraisePeopleNumRv.setVisibility(View.GONE);
        }
    }

    /**
     * 设置详细头部数据
     */
    private void setDetailHeadData(NewsCommentDetailBean mBean) {
        manager.display(mNewsCircleIv, mBean.photo);
        mNewsCommentNickNameTv.setNickNameTv(PhoneUtils.MobileNumFormat(mBean.nickname));
        mNewsCommentNickNameTv.setLevelMt(mBean.medalTitle);
        // levelColor comes without the leading "#", e.g. "ff6600" becomes "#ff6600".
        mNewsCommentNickNameTv.setColor(Color.parseColor("#" + mBean.levelColor));
        mNewsCommentNickNameTv.setLevelValue(mBean.levelId + "");
        mNewsCommentNickNameTv.setMedalPicture(mBean.medalPicture);
        mNewsCommentTimeTv.setText(TimeUtil.newsCommentShowTime(mBean.creation_time));
        mNewsCommentPhoneModelTv.setText(mBean.device_name);
        mNewsCommentTv.setText(mBean.content);
        if (mLoginBean != null && mLoginBean.id.equals(mBean.userid)) {
            mNewsFocusBtnTv.setVisibility(View.GONE);
        } else {
            mNewsFocusBtnTv.setVisibility(View.VISIBLE);
            setFocus();
        }
        // A praise count of 0 shows the word for praise instead of a number.
        if (mBean.praise_num == 0) {
            mNewsCommentListPraiseTv.setText("赞");
        } else {
            mNewsCommentListPraiseTv.setText(NumberDisplyFormat.showSayCount(mBean.praise_num));
        }
        setHeadLikeData();
    }

    /**
     * Draws the follow button from is_focus: 1 shows the followed style, any other value the
     * follow style.
     */
    private void setFocus() {
        if (mCommentDetailBean.is_focus == 1) {
            mNewsFocusBtnTv.setText("已关注");
            // The 12 dp value is turned into px and then back into sp, e.g. 12 dp at density 3 is
            // 36 px, which is 12 sp at a font scale of 1.
            mNewsFocusBtnTv.setTextSize(DensityUtils.px2sp(mContext, DensityUtils.dip2px(mContext, 12)));
            mNewsFocusBtnTv.setBackground(mContext.getResources().getDrawable(R.drawable.news_focus_btn_shape_selector));
            mNewsFocusBtnTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_three_color));
        } else {
            mNewsFocusBtnTv.setText("关注");
            mNewsFocusBtnTv.setTextSize(DensityUtils.px2sp(mContext, DensityUtils.dip2px(mContext, 14)));
            mNewsFocusBtnTv.setBackground(mContext.getResources().getDrawable(R.drawable.news_focus_btn_shape));
            mNewsFocusBtnTv.setTextColor(mContext.getResources().getColor(R.color.red));
        }
    }

    private void setDiscussBtnShape() {
        // Applies the theme background colour to the send button.
        ThemeColorUtils.setBtnBgColor(mNewsSendDiscussBtnTv);
    }

    private void setDiscussBtnShapeNormal() {
        mNewsSendDiscussBtnTv.setEnabled(false);
        // Disabled look: alpha 51 of 255, about 20% opacity.
        mNewsSendDiscussBtnTv.getBackground().setAlpha(51);
    }

    private void setDiscussBtnShapeEnabled() {
        mNewsSendDiscussBtnTv.setEnabled(true);
        mNewsSendDiscussBtnTv.getBackground().setAlpha(255);
    }

    private void setDiscussEidtBg() {
        setDiscussBtnShape();//按钮
        setDiscussBtnShapeNormal();
        // The underline takes the skin's button colour.
        int resId = SkinUtils.getInstance().getBtnBgColor();

        Drawable[] layers = new Drawable[1];
        layers[0] = GradientDrawableUtils.getRectangleShapDrawable(0,
                DensityUtils.dip2px(mContext, 1),
                resId, 0, 0, 0, 0, 0, 0);
        LayerDrawable la = new LayerDrawable(layers);
        // Insets of -10 px on the left, top and right push those edges outside the view, and the
        // bottom inset lifts the bottom edge by 10 dp, so only the bottom edge falls inside.
        la.setLayerInset(0, -10, -10, -10, DensityUtils.dip2px(mContext, 10));
        mNewsSendDiscussEditTv.setBackground(la);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen with the input open saves the draft before hiding the panel.
        if (mNewsBottomCommentView.showinput) {
            saveGraft();
            mNewsBottomCommentView.hide();
        }
    }

    /**
     * Retry from the failure view reloads the page in mPage.
     */
    @Override
    public void LoadingFarlureClickCallBack() {
        loading();
        loadingData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife bindings made in setRootView.
        mUnbinder.unbind();
    }

}
