/*
 * Runs a bottom-sheet window that shows one news comment with its replies, lets the user like it,
 * follow its author and post replies, and keeps unsent reply drafts. show() takes a
 * NewsDiscussBean, resets paging and both shared lists, requests the first page and expands the
 * sheet. Every network call reports back through mDataCallBackHandler, whose dispatchNetResponse
 * routes each result by its tag to the header, reply list, counters or follow button. The reply
 * target travels as the tag of newsSendDiscussEditTv, where null means the head comment. Likes,
 * follows and new replies update local beans first, and likes and new replies are also broadcast
 * on the default EventBus.
 */
package com.melritra.zailuliang.activity.news;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.activity.forum.ForumMyHomePageActivity;
import com.melritra.zailuliang.adapter.news.NewsDiscussPraiseAdapter;
import com.melritra.zailuliang.adapter.news.NewsEpisodeDiscussAdapter;
import com.melritra.zailuliang.base.BaseApplication;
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
import com.melritra.zailuliang.data.helper.NetStatus;
import com.melritra.zailuliang.data.helper.NewsRequestHelper;
import com.melritra.zailuliang.data.news.NewsCommentDetailBean;
import com.melritra.zailuliang.data.news.NewsCommentListBean;
import com.melritra.zailuliang.data.news.NewsDiscussBean;
import com.melritra.zailuliang.eventbus.NewsZanEvent;
import com.melritra.zailuliang.utils.DialogUtils;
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
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.NewsBottomCommentView;
import com.melritra.zailuliang.view.UserPerInfoView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;
import com.melritra.zailuliang.view.dialog.ProgressCustomDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Not a View itself: it drives views that already exist in the passed root layout and a
 * BottomSheetBehavior attached to the passed window view, so one instance can be reused for many
 * comments through repeated show() calls.
 */
public class NewsVideoDiscussDetailsWindow {

    private Context mContext;
    TextView newsLeftNumTv;
    ImageView newsRightCloseIv;
    private TextView newsSendDiscussBtnTv;
    private TextView newsSendDiscussEditTv;
    /**
     * Id of the comment being shown, from getDiscussId(); used as the detail request key and for
     * the like-list screen.
     */
    private String id;
    /**
     * Reply count shown in the title; raised locally by onDiscuss so the title stays current
     * without reloading.
     */
    private int commentCnt;
    private int isAdmin;
    private NewsDiscussBean mDiscussBean;
    /**
     * Reply target captured at submit time; read only on the tagged submit path.
     */
    private NewsCommentListBean mTag;
    /**
     * Head comment from the first page; submit and follow calls read its id and userid, so they
     * rely on a first page having loaded.
     */
    private NewsCommentDetailBean mCommentDetailBean;
    private AutoRefreshLayout mNewsDiscussListLayout;
    /**
     * Backing list of the reply adapter; it is cleared and refilled in place, never reassigned,
     * because the adapter holds this reference.
     */
    private List<NewsCommentListBean> mDetailListBeans;
    /**
     * Backing list of the liker avatar adapter, filled as a copy of mCommentDetailBean.like by
     * setHeadLikeData so that avatar positions match like positions.
     */
    private List<ForumRecentFansBean> listBeans;
    private NewsEpisodeDiscussAdapter mEpisodeDiscussAdapter;
    private View mCustomLoadMoreView;
    private BitmapManager manager = BitmapManager.get();
    protected ProgressCustomDialog mLoadingDialog;
    /**
     * Read once here and again on each show(), and replaced whenever a login callback fires; null
     * means no user is logged in.
     */
    private LoginBean mLoginBean = BaseApplication.getInstance().getLoginBean();
    private CircleImageView mNewsCircleIv;
    private UserPerInfoView mNewsCommentNickNameTv;
    private TextView mNewsCommentTimeTv;
    private TextView mNewsCommentPhoneModelTv;
    private TextView mNewsCommentTv;
    private TextView mNewsCommentListPraiseTv;
    private TextView mNewsFocusNumTv;
    private RecyclerView mNewsPraisePeopleNumRv;
    private TextView mNewsFocusBtnTv;
    /**
     * Text of the last submitted reply, kept so onDiscuss can put the same text into the locally
     * added item once the server confirms.
     */
    private String mMessage;
    /**
     * Zero-based page of the next detail request; 0 means the next result replaces the header and
     * list rather than appending.
     */
    private int mPage;
    private NewsDiscussPraiseAdapter mPraiseAdapter;
    private RelativeLayout newsDiscussWindowLayout;
    private LoadDataView mLoadDataView;//异常加载view
    private BottomSheetBehavior behavior;//底部弹出菜单
    private View mDiscussWindowView;
    private View mDiscussParentView;
    private View mRootView;
    private NewsBottomCommentView mNewsBottomCommentView;
    private Handler mhandler = new Handler();
    private DialogCallBack callBack;
    /**
     * Receives every request result; any dialog is cancelled first, and both what values 1 and 2
     * go to dispatchNetResponse, which tells outcomes apart by status.info.
     */
    private Handler mDataCallBackHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            cancelProgressDialog();
            NetStatus status = (NetStatus) msg.obj;
            switch (msg.what) {
                case 1:
                case 2:
                    dispatchNetResponse(status.info, status.reponseTag, status.json, status.object);
                    break;
            }
        }
    };

    /**
     * Optional listener; set it before the sheet can close, since it is only read when the sheet
     * hides.
     */
    public void setCallBack(DialogCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Told each time the sheet reaches hidden or collapsed, or its slide offset reaches 0, so one
     * close can notify more than once.
     */
    public interface DialogCallBack {
        void onHideCallback();
    }

    /**
     * rootView must contain every id that initView and initHeadView look up; discussWindowView
     * must sit in a layout that BottomSheetBehavior.from accepts, or that call throws.
     */
    public NewsVideoDiscussDetailsWindow(Context context, View rootView,
                                         View discussWindowView, View discussParentView) {
        this.mContext = context;
        this.mRootView = rootView;
        this.mDiscussWindowView = discussWindowView;
        this.mDiscussParentView = discussParentView;
        // With peek height 0, collapsed and hidden both leave nothing on screen, which is why the
        // callbacks below treat the two states alike.
        behavior = BottomSheetBehavior.from(discussWindowView);
        behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        behavior.setPeekHeight(0);//设置弹出层默认高度
        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                // Closing the sheet also closes and clears the input bar and tells the owner,
                // whether the user dragged it down or code hid it.
                if (newState == BottomSheetBehavior.STATE_HIDDEN || newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    mNewsBottomCommentView.hideClear();
                    if (callBack != null) {
                        callBack.onHideCallback();
                    }
                }
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
                if (slideOffset == 0) {
                    mNewsBottomCommentView.hideClear();
                    if (callBack != null) {
                        callBack.onHideCallback();
                    }
                }
            }
        });
        // Both lists must exist before initView, because the adapters built there keep these exact
        // list references.
        mDetailListBeans = new ArrayList<>();
        listBeans = new ArrayList<>();
        initView(mRootView);
        // On the error view's retry, the current mPage and cursor are requested again instead of
        // restarting from the first page.
        mLoadDataView.setmFarlureClickCallBack(new LoadDataView.FarlureClickCallBack() {
            @Override
            public void onclick() {
                mLoadDataView.loading();
                loadingData();
            }
        });
    }

    /**
     * Call from the UI thread. Resetting mPage to 0 and clearing both lists makes the first
     * response rebuild the header and drop any replies left from a comment shown before.
     */
    public void show(NewsDiscussBean discussBean) {
        mLoginBean = BaseApplication.getInstance().getLoginBean();
        this.mDiscussBean = discussBean;
        this.id = mDiscussBean.getDiscussId();
        this.commentCnt = mDiscussBean.getCommentCnt();
        this.isAdmin = mDiscussBean.getIsAdmin();
        showReplyNum();
        mLoadDataView.loading();
        mPage = 0;
        if (mDetailListBeans != null) {
            mDetailListBeans.clear();
        }
        if (listBeans != null) {
            listBeans.clear();
        }
        loadingData();
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        // When the comment has no replies yet, the reply input opens 400 ms after the sheet starts
        // expanding, by way of the login check in inputComment.
        mhandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (commentCnt <= 0) {
                    inputComment();
                }
            }
        }, 400);
    }

    /**
     * True when the sheet is closed (hidden or collapsed); false while it is expanded, dragging or
     * settling, so the caller can close it before handling back itself.
     */
    public boolean isBackPress() {
        return behavior.getState() == BottomSheetBehavior.STATE_HIDDEN
                || behavior.getState() == BottomSheetBehavior.STATE_COLLAPSED;
    }

    public void onDismiss() {
        behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    /**
     * Drafts are keyed by news id, discussion id and reply target, the tagged reply's id or else
     * the discussion id. An existing non-blank draft is always overwritten, even with empty text,
     * so clearing the box clears the draft; with no stored draft only non-blank text is saved,
     * e.g. "  " is not stored.
     */
    private void saveGraft() {
        String objectid;
        NewsCommentListBean newsCommentListBean = (NewsCommentListBean) newsSendDiscussEditTv.getTag();
        if (newsCommentListBean != null) {
            objectid = newsCommentListBean.id;
        } else {
            objectid = mDiscussBean.getDiscussId();
        }
        String oldContent = AppPreferenceHelper.getInstance().getReplyNewsCommentGraft(
                mDiscussBean.getNewsId(), mDiscussBean.getDiscussId(), objectid);
        String content = mNewsBottomCommentView.getEditContent();
        if (!StringUtils.isNullWithTrim(oldContent)) {
            AppPreferenceHelper.getInstance().saveReplyNewsCommentGraft(mDiscussBean.getNewsId(),
                    mDiscussBean.getDiscussId(), objectid, content);
        } else {
            if (!StringUtils.isNullWithTrim(content)) {
                AppPreferenceHelper.getInstance().saveReplyNewsCommentGraft(mDiscussBean.getNewsId(),
                        mDiscussBean.getDiscussId(), objectid, content);
            }
        }
    }

    /**
     * Returns the stored draft for the given reply target under the current discussion, which the
     * caller puts back into the input bar.
     */
    private String getGraft(String objectId) {
        String oldContent = AppPreferenceHelper.getInstance().getReplyNewsCommentGraft(
                mDiscussBean.getNewsId(), mDiscussBean.getDiscussId(), objectId);
        return oldContent;
    }

    private void hideSoftInput(EditText editText) {
        editText.clearFocus();
        InputMethodManager imm = ((InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE));
        imm.hideSoftInputFromWindow(editText.getApplicationWindowToken(), 0);
    }

    /**
     * Paging uses the last loaded reply as a cursor: its max_id and cur_time go with mPage, e.g.
     * after 11 replies on page 0 the next call sends page 1 and the 11th reply's values; with an
     * empty list both cursor values are null.
     */
    private void loadingData() {
        if (mDetailListBeans != null && !mDetailListBeans.isEmpty()) {
            NewsRequestHelper.getNewsCommentDetail(mContext, id, mPage,
                    mDetailListBeans.get(mDetailListBeans.size() - 1).max_id,
                    mDetailListBeans.get(mDetailListBeans.size() - 1).cur_time, mDataCallBackHandler);
        } else {
            NewsRequestHelper.getNewsCommentDetail(mContext, id, mPage,
                    null, null, mDataCallBackHandler);
        }
    }

    private void initView(View view) {
        newsDiscussWindowLayout = (RelativeLayout) view.findViewById(R.id.news_discuss_window_layout);
        newsRightCloseIv = (ImageView) view.findViewById(R.id.news_right_close_iv);
        newsLeftNumTv = (TextView) view.findViewById(R.id.news_left_num_tv);
        mNewsDiscussListLayout = (AutoRefreshLayout) view.findViewById(R.id.news_discuss_list_layout);
        mLoadDataView = (LoadDataView) view.findViewById(R.id.news_loaddata_layout);
        // Pull only from the end, so the user can load more but not pull down to refresh, and
        // onRefresh below is left empty.
        mNewsDiscussListLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.PULL_FROM_END);
        mNewsDiscussListLayout.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        // Footer whose label the status callback below rewrites for each load state.
        mCustomLoadMoreView = LayoutInflater.from(mContext).inflate(R.layout.news_item_episode_bottom_nodata_layout, null);
        // The header must be built before the adapter and load-more view are set on the list.
        initHeadView();
        newsSendDiscussBtnTv = (TextView) view.findViewById(R.id.news_send_discuss_btn_tv);
        newsSendDiscussEditTv = (TextView) view.findViewById(R.id.news_send_discuss_edit_tv);
        // Tapping the input stub starts a reply to the head comment: the null tag clears any
        // earlier child target, and that comment's draft is restored.
        newsSendDiscussEditTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newsSendDiscussEditTv.setTag(null);
                String content = getGraft(mDiscussBean.getDiscussId());
                mNewsBottomCommentView.setEditHintContent(null);
                mNewsBottomCommentView.setEditContent(content);
                mNewsBottomCommentView.show();
            }
        });
        newsRightCloseIv.setOnClickListener(onCloseListener);
        mNewsBottomCommentView = (NewsBottomCommentView) view.findViewById(R.id.news_video_discuss_input_bottom);
        // Sending needs a login; if there is none, the login screen opens and the text is not
        // sent, so the user has to press send again once logged in.
        mNewsBottomCommentView.setContentCallBack(new NewsBottomCommentView.SendCommentContentCallBack() {
            @Override
            public void onCallback(String content) {
                if (mLoginBean == null) {
                    LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                        @Override
                        public void onLogin(LoginBean loginBean) {
                            mLoginBean = loginBean;
                        }
                    });
                } else {
                    if (!StringUtils.isNullWithTrim(content)) {
                        mMessage = content;
                        showProgressDialog("正在提交...");
                        // A tagged NewsCommentListBean means a reply to that child reply, sent
                        // with its id and author; otherwise the head comment's id and author fill
                        // both target slots.
                        if (newsSendDiscussEditTv.getTag() != null
                                && newsSendDiscussEditTv.getTag() instanceof NewsCommentListBean) {
                            mTag = (NewsCommentListBean) newsSendDiscussEditTv.getTag();
                            NewsRequestHelper.submitNewsComments(mContext, mDiscussBean.getNewsId(), mLoginBean.id,
                                    mMessage, mCommentDetailBean.id, mTag.id, mTag.userid,
                                    mDiscussBean.getIsAdmin(), mDiscussBean.getType(), mLoginBean.nickname, mDataCallBackHandler);
                        } else {
                            NewsRequestHelper.submitNewsComments(mContext, mDiscussBean.getNewsId(), mLoginBean.id,
                                    mMessage, mCommentDetailBean.id, mCommentDetailBean.id, mCommentDetailBean.userid,
                                    mDiscussBean.getIsAdmin(), mDiscussBean.getType(), mLoginBean.nickname, mDataCallBackHandler);
                        }
                    } else {
                        ToastUtil.show(mContext, "请输入内容");
                    }
                }
            }

            @Override
            public void onHideCallback() {
                if (mDiscussBean != null && behavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    saveGraft();
                }
            }
        });
        // Styles the input stub and send button, so it needs both found above.
        setDiscussEidtBg();
        // The adapter shares mDetailListBeans; the landlord id is set later, once the head comment
        // has loaded.
        mEpisodeDiscussAdapter = new NewsEpisodeDiscussAdapter(mContext, mDetailListBeans, null, 0);
        mNewsDiscussListLayout.setAdapter(mEpisodeDiscussAdapter);
        newsLeftNumTv.setVisibility(View.VISIBLE);
        newsRightCloseIv.setVisibility(View.VISIBLE);
        // Item views carry their index in mDetailListBeans as an Integer tag; other tags are
        // ignored.
        mEpisodeDiscussAdapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getTag() instanceof Integer) {
                    int position = (Integer) v.getTag();
                    NewsCommentListBean listBean = mDetailListBeans.get(position);
                    newsSendDiscussEditTv.setTag(listBean);
                    String content = getGraft(listBean.id);
                    // Hint reads "回复 <nickname>:", marking the bar as a reply to that child, and
                    // the draft for that reply is restored.
                    mNewsBottomCommentView.setEditHintContent("回复 " + listBean.nickname + ":");
                    mNewsBottomCommentView.setEditContent(content);
                    mNewsBottomCommentView.show();
                }
            }
        });
        // Likes on a reply update the item at once, flag 1 and count plus one, before the request
        // is sent; no login means a login prompt and no change.
        mEpisodeDiscussAdapter.setOnZanClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLoginBean != null) {
                    if (v.getTag() instanceof Integer) {
                        int position = (Integer) v.getTag();
                        NewsCommentListBean listBean = mDetailListBeans.get(position);
                        listBean.praise_flag = 1;
                        listBean.praise_num = listBean.praise_num + 1;
                        mNewsDiscussListLayout.notifyDataSetChanged();
                        NewsRequestHelper.setNewsLikePraise(mContext, mLoginBean.id, listBean.id,
                                0, 1, isAdmin, listBean.userid, mDataCallBackHandler);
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
        });
        // Status codes 0 to 3 map to tap to load more, loading, failed with tap to retry, and no
        // more items; state 3 shows "暂无回复" when the list is empty and "没有更多回复了" otherwise.
        mNewsDiscussListLayout.setCustomLoadMoreView(mCustomLoadMoreView, new AutoRefreshLayout.StatusCallBackListen() {
            @Override
            public void onCallBack(int i) {
                TextView textView = (TextView) mCustomLoadMoreView.findViewById(R.id.home_bar_name);
                if (i == 0) {
                    textView.setText("点击加载更多");
                } else if (i == 1) {
                    textView.setText("加载中...");
                } else if (i == 2) {
                    textView.setText("加载失败，点击重新加载");
                } else if (i == 3) {
                    if (mDetailListBeans == null || mDetailListBeans.isEmpty()) {
                        textView.setText("暂无回复");
                    } else {
                        textView.setText("没有更多回复了");
                    }
                }
            }
        });
        mNewsDiscussListLayout.setItemSpacing(0);
        mNewsDiscussListLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                loadingData();
            }
        });
    }

    /**
     * Closing from the button clears the input bar before hiding; the sheet callback then notifies
     * the owner.
     */
    private View.OnClickListener onCloseListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mNewsBottomCommentView.hideClear();
            behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        }
    };

    /**
     * E.g. a count of 0 or below shows "暂无回复"; 25 shows NumberDisplyFormat.showSayCount(25)
     * followed by "条回复".
     */
    private void showReplyNum() {
        String content;
        if (commentCnt <= 0) {
            content = "暂无回复";
        } else {
            content = NumberDisplyFormat.showSayCount(commentCnt) + "条回复";
        }
        newsLeftNumTv.setText(content);
    }

    //带进度提示框
    public void showProgressDialog(String tips) {
        // A null or empty tip falls back to the default loading text from resources.
        String tipsStr = com.melritra.zailuliang.utils.StringUtils.isEmpty(tips) ? mContext.getResources().getString(R.string.loading_dialog_default_tips) : tips;
        // Any dialog still showing is cancelled first, so no more than one is held at a time.
        cancelProgressDialog();
        mLoadingDialog = DialogUtils.CustomProgressDialog.showDelayProgress(mContext, tipsStr, null);
    }

    //取消进度条
    public void cancelProgressDialog() {
        // Only a showing dialog is cancelled and released; a field that is set but not showing is
        // kept.
        if (mLoadingDialog != null && mLoadingDialog.isShow()) {
            mLoadingDialog.cancel();
            mLoadingDialog = null;
        }
    }

    /**
     * Header of the reply list: the head comment's author, text, follow button, like button and a
     * horizontal row of liker avatars.
     */
    private void initHeadView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.news_discuss_details_head_layout, null);
        mNewsDiscussListLayout.setHeaderView(view);
        mNewsCircleIv = (CircleImageView) view.findViewById(R.id.news_circle_iv);
        mNewsFocusBtnTv = (TextView) view.findViewById(R.id.news_focus_btn_tv);
        mNewsCommentNickNameTv = (UserPerInfoView) view.findViewById(R.id.news_comment_nickname_tv);
        mNewsCommentTimeTv = (TextView) view.findViewById(R.id.news_comment_time_tv);
        mNewsCommentPhoneModelTv = (TextView) view.findViewById(R.id.news_comment_phone_model_tv);
        mNewsCommentTv = (TextView) view.findViewById(R.id.news_comment_tv);
        mNewsCommentListPraiseTv = (TextView) view.findViewById(R.id.news_comment_list_praise_tv);
        mNewsFocusNumTv = (TextView) view.findViewById(R.id.news_focus_num_tv);
        mNewsPraisePeopleNumRv = (RecyclerView) view.findViewById(R.id.news_praise_people_num_rv);
        mNewsCommentNickNameTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the name or the avatar opens the author's home page, which needs
                // mCommentDetailBean to be loaded.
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
                // Opens the full like list for this comment, passing the current local like count.
                NewsPraiseAndLikeActivity.laucnher(mContext, id, 1, 0, mCommentDetailBean.praise_num);
            }
        });
        int screenNum = 7;
        int padding = 10;
        BaseApplication.getInstance();
        // Avatar cell width is the screen width minus 110 dp, split into 7; the avatar is 10 dp
        // narrower. E.g. a 1080 px screen at density 3: (1080 - 330) / 7 = 107 px per cell and 107
        // - 30 = 77 px per avatar.
        int newsCommentBarWidth = (BaseApplication.mScreenW - DensityUtils.dip2px(mContext, padding + 100)) / screenNum;
        int newsCommentStampWidth = newsCommentBarWidth - DensityUtils.dip2px(mContext, padding);
        // The adapter also gets screenNum - 1, that is 6, as its last argument.
        mPraiseAdapter = new NewsDiscussPraiseAdapter(newsCommentStampWidth, newsCommentBarWidth, listBeans, screenNum - 1);
        mNewsPraisePeopleNumRv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mNewsPraisePeopleNumRv.setAdapter(mPraiseAdapter);
        mPraiseAdapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getTag() != null && v.getTag() instanceof Integer && mCommentDetailBean != null) {
                    int position = (Integer) v.getTag();
                    // Reads mCommentDetailBean.like directly by position, which matches because
                    // listBeans is a copy of that list.
                    ForumRecentFansBean bean = mCommentDetailBean.like.get(position);
                    ForumMyHomePageActivity.launchActivity(mContext, bean.id);
                }
            }
        });
        mNewsFocusBtnTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCommentDetailBean != null) {
                    if (mLoginBean != null) {
                        // Nothing happens when the author is already followed, so the request
                        // sends type 1 for is_focus 0 and type 0 only for values other than 0 and
                        // 1.
                        if (mCommentDetailBean.is_focus == 1) {
                            return;
                        }
                        int type;
                        if (mCommentDetailBean.is_focus == 0) {
                            type = 1;
                        } else {
                            type = 0;
                        }
                        showProgressDialog(TipStringUtils.commitDataLoading());
                        ForumRequestHelper.userFocus(mContext, mLoginBean.id, mCommentDetailBean.userid, type, mDataCallBackHandler);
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
                // An already liked head comment only shows a toast, before the login check.
                if (mCommentDetailBean.praise_flag == 1) {
                    ToastUtils.showShortToast(mContext, NewsTipStringUtils.alreadyPraiseTips());
                    return;
                }
                if (mLoginBean != null) {
                    // The flag is set before the scan, so the header shows the liked state even
                    // when the user is found in the list and no request is sent.
                    mCommentDetailBean.praise_flag = 1;
                    boolean newPraise = true;
                    // The scan looks for the user's id in the like list; a match stops it with
                    // newPraise false, which means the like is not added a second time.
                    if (mCommentDetailBean.like != null) {
                        for (int i = 0; i < mCommentDetailBean.like.size(); i++) {
                            if (mCommentDetailBean.like.get(i).id.equals(mLoginBean.id)) {
                                newPraise = false;
                                break;
                            } else {
                                newPraise = true;
                            }
                        }
                        if (newPraise) {
                            addPraise();
                        } else {
                            ToastUtils.showShortToast(mContext, NewsTipStringUtils.alreadyPraiseTips());
                        }
                    } else {
                        mCommentDetailBean.like = new ArrayList<>();
                        addPraise();
                    }
                    // Runs after both scan outcomes: the header is redrawn and the event posted
                    // even when only the toast was shown.
                    setHeadLikeData();
                    postZanEvent();
                } else {
                    LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                        @Override
                        public void onLogin(LoginBean loginBean) {
                            mLoginBean = loginBean;
                        }
                    });
                }
            }
        });
        // A tap anywhere else on the header opens the reply input for the head comment.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputComment();
            }
        });
    }

    /**
     * Goes through navigateNeedLogin, so the input is set up, target cleared and head-comment
     * draft restored, only inside the login callback.
     */
    private void inputComment() {
        LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
            @Override
            public void onLogin(LoginBean loginBean) {
                mLoginBean = loginBean;
                newsSendDiscussEditTv.setTag(null);
                String content = getGraft(mDiscussBean.getDiscussId());
                mNewsBottomCommentView.setEditHintContent(null);
                mNewsBottomCommentView.setEditContent(content);
                mNewsBottomCommentView.show();
            }
        });
    }

    /**
     * Needs mCommentDetailBean.like to be non-null; callers create it first. The user's profile
     * goes to the front so their avatar shows first, and the count rises by one before the request
     * is sent.
     */
    private void addPraise() {
        mCommentDetailBean.praise_num = mCommentDetailBean.praise_num + 1;
        ForumRecentFansBean recentFansBean = new ForumRecentFansBean();
        recentFansBean.id = mLoginBean.id;
        recentFansBean.nickName = mLoginBean.nickname;
        recentFansBean.pic = mLoginBean.headimage;
        mCommentDetailBean.like.add(0, recentFansBean);
        NewsRequestHelper.setNewsLikePraise(mContext, mLoginBean.id, mCommentDetailBean.id,
                0, 1, isAdmin, mCommentDetailBean.userid, mDataCallBackHandler);
    }

    /**
     * Tells other subscribers on the default EventBus the head comment's id and its new like
     * count, using the operation code 65552 as is.
     */
    private void postZanEvent() {
        NewsZanEvent newsZanEvent = new NewsZanEvent();
        newsZanEvent.setNewsId(mCommentDetailBean.id);
        newsZanEvent.setOperation(65552);
        newsZanEvent.setCount(mCommentDetailBean.praise_num);
        EventBus.getDefault().post(newsZanEvent);
    }

    private void setHeadLikeData() {
        // The like icon follows praise_flag only; the count text on this button is set in
        // setDetailHeadData.
        if (mCommentDetailBean.praise_flag == 1) {
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.news_comment_praise_selected);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//必须设置图片大小，否则不显示
            mNewsCommentListPraiseTv.setCompoundDrawables(drawable, null, null, null);
        } else {
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.news_comment_praise_normal);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//必须设置图片大小，否则不显示
            mNewsCommentListPraiseTv.setCompoundDrawables(drawable, null, null, null);
        }
        // The avatar row shows only when the count is above 0 and the like list has entries;
        // otherwise the text says "还没有人赞过" with no arrow and the row is hidden.
        if (mCommentDetailBean.praise_num > 0 && mCommentDetailBean.like != null && !mCommentDetailBean.like.isEmpty()) {
            mNewsPraisePeopleNumRv.setVisibility(View.VISIBLE);
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.recruit_job_label_normal);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//必须设置图片大小，否则不显示
            mNewsFocusNumTv.setCompoundDrawables(null, null, drawable, null);
            mNewsFocusNumTv.setText(mCommentDetailBean.praise_num + "人赞过");
            // Copied in place because the praise adapter holds listBeans.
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
     * info "500" is treated as success and "-1" as no network. Every response first ends the
     * list's refresh and hides the loading view, so a later no-data or failure call is what shows
     * those states.
     */
    private void dispatchNetResponse(String info, int code, String json, Object object) {
        mNewsDiscussListLayout.onRefreshComplete();
        mLoadDataView.loadSuccess();
        switch (code) {
            case 4128://获取回复详情
                if ("500".equals(info)) {
                    // A success without a detail bean counts as an end of data: an empty list
                    // shows the no-data view, otherwise the footer moves to no more.
                    if (object != null && object instanceof NewsCommentDetailBean) {
                        NewsCommentDetailBean detailBean = (NewsCommentDetailBean) object;
                        setDetailData(detailBean);
                    } else {
                        if (mDetailListBeans == null || mDetailListBeans.isEmpty()) {
                            mLoadDataView.loadNoData();
                        } else {
                            mNewsDiscussListLayout.onLoadMoreFinish();
                        }
                    }
                } else if ("-1".equals(info)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                    // The full-screen failure view, with its retry, appears only for the first
                    // page; later pages show the footer error instead.
                    if (mPage == 0) {
                        mLoadDataView.loadFailure();
                    }
                    mNewsDiscussListLayout.onLoadMoreError();
                } else {
                    if (mPage == 0) {
                        // For other errors on the first page, the object's text, when there is
                        // one, becomes the no-data message.
                        if (object != null) {
                            mLoadDataView.loadNoData(object.toString());
                        } else {
                            mLoadDataView.loadNoData();
                        }
                    } else {
                        mNewsDiscussListLayout.onLoadMoreError();
                    }
                }
                break;
            case 4129://提交回复
                if (info.equals("500")) {
                    JSONObject discussJson = null;
                    try {
                        // The msg field holds a JSON object encoded as a string, so it is parsed a
                        // second time to read status, id and device_name.
                        JSONObject jsonObject = new JSONObject(json);
                        discussJson = new JSONObject(jsonObject.optString("msg"));
                    } catch (JSONException e) {
                        OLog.e(e.toString());
                    }
                    // With a msg that cannot be parsed the user still sees success, but no reply
                    // is added locally.
                    if (discussJson == null) {
                        ToastUtils.showShortToast(mContext, TipStringUtils.discussSucced());
                    } else if ("0".equals(discussJson.optString("status"))) {
                        ToastUtils.showShortToast(mContext, TipStringUtils.discussAudit());
                    } else {
                        ToastUtils.showShortToast(mContext, TipStringUtils.discussSucced());
                        onDiscuss(discussJson.optString("device_name"), discussJson.optString("id"));
                    }
                    // On each success path the input bar is closed and cleared; on failure it
                    // stays open with the text.
                    mNewsBottomCommentView.hideClear();
                } else {
                    if ("-1".equals(info)) {
                        ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                    } else {
                        Util.parseJsonMsg(mContext, TipStringUtils.executeFailure(), json);
                    }
                }
                break;
            // Follow result: the dialog is cancelled again here, and on success is_focus is
            // flipped locally, 0 to 1 and any other value to 0, before the button is redrawn.
            case 16681: {
                cancelProgressDialog();
                if (info.equals("500")) {
                    if (mCommentDetailBean.is_focus == 0) {
                        mCommentDetailBean.is_focus = 1;
                    } else {
                        mCommentDetailBean.is_focus = 0;
                    }
                    setFocus();
                } else {
                    if ("-1".equals(info)) {
                        ToastUtils.showShortToast(mContext,
                                TipStringUtils.noNetworkCheckNetwork());
                    } else {
                        Util.parseJsonMsg(mContext,
                                TipStringUtils.executeFailure(), json);
                    }
                }
            }
            break;
        }
    }

    /**
     * Adds the confirmed reply to the top of the list from the logged-in profile and mMessage,
     * without reloading; creation_time is epoch seconds as text, e.g. 1700000000123 ms becomes
     * "1700000000".
     */
    private void onDiscuss(String device_name, String discussId) {
        commentCnt++;
        showReplyNum();
        NewsCommentListBean commentListBean = new NewsCommentListBean();
        commentListBean.userid = mLoginBean.id;
        commentListBean.reply_num = 0;
        commentListBean.id = discussId;
        commentListBean.nickname = mLoginBean.nickname;
        commentListBean.photo = mLoginBean.headimage;
        commentListBean.creation_time = "" + System.currentTimeMillis() / 1000;
        commentListBean.praise_num = 0;
        commentListBean.praise_flag = 0;
        commentListBean.device_name = device_name;
        commentListBean.levelId = mLoginBean.level_id;
        commentListBean.levelColor = mLoginBean.lc;
        commentListBean.medalTitle = mLoginBean.mtitle;
        commentListBean.medalPicture = mLoginBean.medal_pic;
        commentListBean.content = mMessage;
        // The reply target tag is still in place here, so a child reply gets the parent's nickname
        // and text for the quote.
        NewsCommentListBean parentComment = (NewsCommentListBean) newsSendDiscussEditTv.getTag();
        if (parentComment != null) {
            commentListBean.pname = parentComment.nickname;
            commentListBean.pcontent = parentComment.content;
        }
        mDetailListBeans.add(0, commentListBean);
        mNewsDiscussListLayout.notifyDataSetChanged();
        // When the footer is already in the no-more state (3), calling finish again redraws it,
        // turning "暂无回复" into "没有更多回复了" now that the list has an item.
        if (mNewsDiscussListLayout.getLoadStatus() == 3) {
            mNewsDiscussListLayout.onLoadMoreFinish();
        }
        NewsZanEvent newsZanEvent = new NewsZanEvent();
        newsZanEvent.setNewsId(mDiscussBean.getNewsId());
        newsZanEvent.setOperation(65558);
        newsZanEvent.setContent(mMessage);
        newsZanEvent.setDeviceName(device_name);
        newsZanEvent.setDiscussId(mDiscussBean.getDiscussId());
        // The event carries the news id, discussion id, text, device and new reply count, with
        // operation code 65558 as is.
        newsZanEvent.setDiscussReplyNum(commentCnt);
        EventBus.getDefault().post(newsZanEvent);
    }

    /**
     * Page 0 replaces the head comment, landlord id and header, and clears the list; later pages
     * only append children.
     */
    public void setDetailData(NewsCommentDetailBean commentDetailBean) {
        if (commentDetailBean != null) {
            if (mPage == 0) {
                mCommentDetailBean = commentDetailBean;
                mEpisodeDiscussAdapter.setLandlordId(mCommentDetailBean.userid);
                setDetailHeadData(commentDetailBean);
                mDetailListBeans.clear();
            }
            if (commentDetailBean.child != null) {
                mDetailListBeans.addAll(commentDetailBean.child);
            }
            // More than 10 children counts as a full page: mPage goes up and more may load. E.g.
            // 11 children on page 0 sets mPage to 1, while 10 or fewer end paging.
            if (commentDetailBean.child != null && commentDetailBean.child.size() > 10) {
                mPage++;
                mNewsDiscussListLayout.onLoadMoreSuccesse();
            } else {
                mNewsDiscussListLayout.onLoadMoreFinish();
            }
            mNewsDiscussListLayout.notifyDataSetChanged();
        } else {
            // A null bean shows the no-data view no matter which page was asked for.
            mLoadDataView.loadNoData();
        }
    }

    private void setDetailHeadData(NewsCommentDetailBean detailBean) {
        manager.display(mNewsCircleIv, detailBean.photo);
        // The nickname is passed through PhoneUtils.MobileNumFormat before display.
        mNewsCommentNickNameTv.setNickNameTv(PhoneUtils.MobileNumFormat(detailBean.nickname));
        mNewsCommentNickNameTv.setLevelMt(detailBean.medalTitle);
        // levelColor is expected to be hex digits without a leading '#', since one is added here
        // before Color.parseColor.
        mNewsCommentNickNameTv.setColor(Color.parseColor("#" + detailBean.levelColor));
        mNewsCommentNickNameTv.setLevelValue(detailBean.levelId + "");
        mNewsCommentNickNameTv.setMedalPicture(detailBean.medalPicture);
        mNewsCommentTimeTv.setText(TimeUtil.newsCommentShowTime(detailBean.creation_time));
        mNewsCommentPhoneModelTv.setText(detailBean.device_name);
        mNewsCommentTv.setText(detailBean.content);
        // The follow button is hidden on the user's own comment and otherwise drawn from is_focus.
        if (mLoginBean != null && mLoginBean.id.equals(detailBean.userid)) {
            mNewsFocusBtnTv.setVisibility(View.GONE);
        } else {
            mNewsFocusBtnTv.setVisibility(View.VISIBLE);
            setFocus();
        }
        // Zero likes shows "赞" as the label instead of a count.
        if (detailBean.praise_num == 0) {
            mNewsCommentListPraiseTv.setText("赞");
        } else {
            mNewsCommentListPraiseTv.setText(NumberDisplyFormat.showSayCount(detailBean.praise_num));
        }
        setHeadLikeData();
    }

    /**
     * Only is_focus 1 draws the followed style; any other value draws the follow style, red text
     * at 14 instead of 12.
     */
    private void setFocus() {
        if (mCommentDetailBean.is_focus == 1) {
            mNewsFocusBtnTv.setText("已关注");
            // 12 dp is turned into px and then into sp, so setTextSize, which takes sp, gets a
            // size that matches 12 dp.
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

    /**
     * Colors the send button's background from the theme; do this before the alpha changes below,
     * which act on the resulting background.
     */
    private void setDiscussBtnShape() {
        ThemeColorUtils.setBtnBgColor(newsSendDiscussBtnTv);
    }

    //普通背景
    private void setDiscussBtnShapeNormal() {
        newsSendDiscussBtnTv.setEnabled(false);
        // Disabled look: background alpha is 255 / 5 = 51 of 255, about 20 percent.
        newsSendDiscussBtnTv.getBackground().setAlpha(255 / 5);
    }

    //可点击背景
    private void setDiscussBtnShapeEnabled() {
        newsSendDiscussBtnTv.setEnabled(true);
        newsSendDiscussBtnTv.getBackground().setAlpha(255);
    }

    /**
     * Themes the send button, starts it disabled, gives the input stub its underline background
     * and enables the button whenever the stub's text is not blank.
     */
    private void setDiscussEidtBg() {
        setDiscussBtnShape();
        setDiscussBtnShapeNormal();
        int skinColor = SkinUtils.getInstance().getBtnBgColor();
        // A one-layer shape in the skin's button color, with 1 dp as the second argument.
        Drawable shapeDrawable = GradientDrawableUtils.getRectangleShapDrawable(0,
                DensityUtils.dip2px(mContext, 1), skinColor, 0, 0, 0, 0, 0, 0);
        Drawable[] drawables = new Drawable[1];
        drawables[0] = shapeDrawable;
        LayerDrawable layerDrawable = new LayerDrawable(drawables);
        // Negative insets push the layer 10 px past the left, top and right edges and raise its
        // bottom by 10 dp, so those edges are drawn outside the view while the bottom edge stays
        // inside.
        layerDrawable.setLayerInset(0, -10, -10, -10, DensityUtils.dip2px(mContext, 10));
        newsSendDiscussEditTv.setBackground(layerDrawable);
        newsSendDiscussEditTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Blank or whitespace-only text keeps the button disabled; any other text enables
                // it at full opacity.
                if (StringUtils.isNullWithTrim(editable.toString())) {
                    setDiscussBtnShapeNormal();
                } else {
                    setDiscussBtnShapeEnabled();
                }
            }
        });
    }
}
