/*
 * Shows a news item's comments in a full-screen bottom-sheet dialog, loads further pages from the
 * server, and lets a logged-in user like a comment, reply to one, or post a new comment. The
 * constructor inflates the layout, sets up the sheet, wires views in initView and fires the first
 * page request. Every network reply arrives on mDataCallBackHandler and goes through
 * dispatchNetResponse, which appends pages via setData or inserts a just-posted comment via
 * onDiscuss. The tag on newsSendDiscussEditTv is shared state: null means a top-level comment, and
 * a NewsCommentListBean means a reply to that comment, which picks both the draft key and the
 * submit parameters. Any action that needs a user goes through LoginActivity.navigateNeedLogin
 * while mLoginBean is null.
 */
package com.melritra.zailuliang.activity.battery;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.adapter.news.NewsVideoDiscussAdapter;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.core.sharepreference.AppPreferenceHelper;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.helper.NetStatus;
import com.melritra.zailuliang.data.helper.NewsRequestHelper;
import com.melritra.zailuliang.data.news.NewsCommentListBean;
import com.melritra.zailuliang.data.news.NewsDiscussBean;
import com.melritra.zailuliang.eventbus.NewsZanEvent;
import com.melritra.zailuliang.utils.DialogUtils;
import com.melritra.zailuliang.utils.GradientDrawableUtils;
import com.melritra.zailuliang.utils.NumberDisplyFormat;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.ThemeColorUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.amap.ToastUtil;
import com.melritra.zailuliang.utils.tip.NewsTipStringUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.NewsBottomCommentView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;
import com.melritra.zailuliang.view.dialog.ProgressCustomDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新闻评论列表
 */

public class BatteryNewsDiscussListWindow {
    /**
     * Behavior of the sheet container; the close listener sets it to STATE_HIDDEN, and its
     * callback then dismisses the dialog.
     */
    BottomSheetBehavior mBehavior;
    private Context mContext;
    private NewsDiscussBean mDiscussBean;
    private View discussView;
    private AutoRefreshLayout mNewsDiscussListLayout;
    private LoadDataView mLoadDataView;
    private NewsVideoDiscussAdapter mVideoDiscussAdapter;
    private TextView mNewsLeftNumTv;
    private RelativeLayout newsDiscussWindowLayout;
    /**
     * Backing list shared with the adapter: pages are appended, a new comment is inserted at index
     * 0, and the last element's id is the paging cursor.
     */
    private List<NewsCommentListBean> mListBeans;
    private NewsBottomCommentView mNewsBottomCommentView;
    private TextView newsSendDiscussEditTv;

    private TextView newsSendDiscussBtnTv;
    /**
     * commentCnt starts from the bean and is raised by one per approved post; isAdmin is passed
     * through to the like request.
     */
    private int commentCnt, isAdmin;
    private String newsId;
    private int type;
    private BottomSheetDialog mDialog;

    /**
     * Bound to the looper of the thread that builds the window; msg.obj is cast to NetStatus
     * before the switch, so every message must carry one, and codes 1 and 2 are forwarded the same
     * way.
     */
    private Handler mDataCallBackHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            NetStatus netStatus = (NetStatus) msg.obj;
            switch (msg.what) {
                case 1:
                case 2:
                    dispatchNetResponse(netStatus.info, netStatus.reponseTag, netStatus.json, netStatus.object);
                    break;
                default:
                    break;
            }
        }
    };

    public BatteryNewsDiscussListWindow(Context context, NewsDiscussBean discussBean) {
        mContext = context;
        mDiscussBean = discussBean;
        commentCnt = mDiscussBean.getCommentCnt();
        isAdmin = mDiscussBean.getIsAdmin();
        newsId = mDiscussBean.getNewsId();
        type = mDiscussBean.getType();
        // Inflated with no parent, so the layout params are supplied in setContentView below.
        discussView = LayoutInflater.from(mContext).inflate(R.layout.battery_news_discuss_details_layout, null);
        mDialog = new BottomSheetDialog(mContext, R.style.bottomdialog);
        // Keeps the keyboard hidden when the dialog opens and resizes the window when it appears,
        // so the bottom input view stays above it.
        mDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mDialog.setContentView(discussView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Looks up the Material bottom-sheet container by its library id and paints it
        // half-transparent black.
        mDialog.getDelegate().findViewById(com.google.android.material.R.id.design_bottom_sheet).setBackgroundColor(mContext.getResources().getColor(R.color.transparent_half_black));
        // The parent of discussView is the sheet container, which exists only after
        // setContentView, so this must follow it.
        mBehavior = BottomSheetBehavior.from((View) discussView.getParent());
        // Peek height is the screen height plus 50 dp, taller than the screen, so even a collapsed
        // sheet covers the whole display.
        mBehavior.setPeekHeight(BaseApplication.mScreenH + DensityUtils.dip2px(mContext, 50));
        mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        mBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // Hiding the sheet first clears the input view, then dismisses the dialog.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    mNewsBottomCommentView.hideClear();
                    dismiss();
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                // A slide offset of exactly 0 is also treated as a close, so the dialog is
                // dismissed when the sheet settles at its peek position.
                if (slideOffset == 0) {
                    mNewsBottomCommentView.hideClear();
                    dismiss();
                }
            }
        });
        // Must exist before initView, since the adapter is built on this list and loadingData
        // reads it.
        mListBeans = new ArrayList<>();
        initView(discussView);
        mLoadDataView.loading();
        loadingData();
        // Retry from the failure view repeats the same request, which pages from the last loaded
        // id, or from the start if nothing is loaded.
        mLoadDataView.setmFarlureClickCallBack(new LoadDataView.FarlureClickCallBack() {

            @Override
            public void onclick() {
                mLoadDataView.loading();
                loadingData();
            }
        });
    }

    private void setBgShape() {
        // Paints the window layout white with only its two top corners rounded by 10 dp;
        // setBackground is used from API 16 up, the older setter below that.
        int color = mContext.getResources().getColor(android.R.color.white);
        //新闻详情底部弹窗顶部圆角弧度
        int nmElvBgDp = 10;
        int nmElvBgRadius = DensityUtils.dip2px(BaseApplication.getInstance(), nmElvBgDp);
        GradientDrawable nmElvBgDrawable = GradientDrawableUtils.getRectangleShapDrawable(color, 0, 0, 0, 0, nmElvBgRadius, nmElvBgRadius, 0, 0);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            newsDiscussWindowLayout.setBackground(nmElvBgDrawable);
        } else {
            newsDiscussWindowLayout.setBackgroundDrawable(nmElvBgDrawable);
        }

    }

    /**
     * 保存草稿
     */
    private void saveGraft() {
        //存草稿
        if (newsSendDiscussEditTv.getTag() != null) {
            // Reply drafts are keyed by the news id (given twice) plus the replied comment's id;
            // top-level drafts by the news id alone.
            NewsCommentListBean tag = (NewsCommentListBean) newsSendDiscussEditTv.getTag();
            String id = tag.id;
            String commentGraft = AppPreferenceHelper.getInstance().getReplyNewsCommentGraft(mDiscussBean.getNewsId(), mDiscussBean.getNewsId(), id);
            String mMessage = mNewsBottomCommentView.getEditContent();
            // A reply draft is written when one already exists, so clearing the text overwrites
            // it, or when the new text is non-blank; a blank reply with no earlier draft stores
            // nothing.
            if (!StringUtils.isNullWithTrim(commentGraft)) {
                AppPreferenceHelper.getInstance().saveReplyNewsCommentGraft(mDiscussBean.getNewsId(), mDiscussBean.getNewsId(), id, mMessage);
            } else if (!StringUtils.isNullWithTrim(mMessage)) {
                AppPreferenceHelper.getInstance().saveReplyNewsCommentGraft(mDiscussBean.getNewsId(), mDiscussBean.getNewsId(), id, mMessage);
            }
        } else {
            // The top-level draft is saved unconditionally, including empty text.
            String mMessage = mNewsBottomCommentView.getEditContent();
            AppPreferenceHelper.getInstance().saveReplyNewsGraft(mDiscussBean.getNewsId(), mMessage);
        }
    }

    /**
     * Reads the same key saveGraft would pick, so callers must set the edit view's tag before
     * calling this.
     */
    private String getGraft() {
        String graftContent = "";
        if (newsSendDiscussEditTv.getTag() != null) {
            NewsCommentListBean tag = (NewsCommentListBean) newsSendDiscussEditTv.getTag();
            String id = tag.id;
            graftContent = AppPreferenceHelper.getInstance().getReplyNewsCommentGraft(mDiscussBean.getNewsId(), mDiscussBean.getNewsId(), id);
        } else {
            graftContent = AppPreferenceHelper.getInstance().getReplyNewsGraft(mDiscussBean.getNewsId());
        }
        return graftContent;
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    /**
     * Cursor paging: with three comments loaded, the request passes the third comment's id; with
     * an empty list it passes null to fetch the first page.
     */
    private void loadingData() {
        if (mListBeans != null && !mListBeans.isEmpty()) {
            NewsRequestHelper.getNewsCommentList(mContext, newsId, 0, type, mListBeans.get(mListBeans.size() - 1).id, mDataCallBackHandler);
        } else {
            NewsRequestHelper.getNewsCommentList(mContext, newsId, 0, type, null, mDataCallBackHandler);
        }
    }

    private void initView(View view) {
        ImageView newsRightCloseIv = view.findViewById(R.id.news_right_close_iv);
        mNewsLeftNumTv = view.findViewById(R.id.news_left_num_tv);
        // Header text showing the total count, formatted by NumberDisplyFormat.
        String mDiscussLeftNumTvstr = "全部评论(" + NumberDisplyFormat.showSayCount(commentCnt) + ")";
        mNewsLeftNumTv.setText(mDiscussLeftNumTvstr);
        mNewsDiscussListLayout = view.findViewById(R.id.news_discuss_list_layout);
        mLoadDataView = view.findViewById(R.id.news_loaddata_layout);
        // Only pull-from-end is enabled, which is why onRefresh below does nothing and only
        // onLoadMore loads.
        mNewsDiscussListLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.PULL_FROM_END);
        newsSendDiscussBtnTv = view.findViewById(R.id.news_send_discuss_btn_tv);
        newsSendDiscussEditTv = view.findViewById(R.id.news_send_discuss_edit_tv);


        // Opening the composer clears the tag first, so getGraft loads the top-level draft rather
        // than a leftover reply draft.
        newsSendDiscussEditTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //写评论
                if (mLoginBean != null) {
                    mNewsBottomCommentView.setEditHintContent(null);
                    newsSendDiscussEditTv.setTag(null);
                    mNewsBottomCommentView.setEditContent(getGraft());//缓存里的内容
                    mNewsBottomCommentView.show();
                } else {
                    LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {

                        @Override
                        public void onLogin(LoginBean loginBean) {
                            mLoginBean = loginBean;
                            // Waits 500 ms after login before opening the input view.
                            mNewsBottomCommentView.postDelayed(new Runnable() {

                                @Override
                                public void run() {
                                    mNewsBottomCommentView.setEditHintContent(null);
                                    newsSendDiscussEditTv.setTag(null);
                                    mNewsBottomCommentView.setEditContent(getGraft());//缓存里的内容
                                    mNewsBottomCommentView.show();
                                }
                            }, 500);
                        }
                    });
                }
            }
        });

        newsDiscussWindowLayout = view.findViewById(R.id.news_discuss_window_layout);
        View newsDiscussWindowLayoutView = view.findViewById(R.id.news_discuss_window_layout_top);
        newsDiscussWindowLayoutView.setVisibility(View.VISIBLE);
        newsDiscussWindowLayoutView.setOnClickListener(onCloseListener);
        newsRightCloseIv.setOnClickListener(onCloseListener);
        setDiscussEidtBg();
        mVideoDiscussAdapter = new NewsVideoDiscussAdapter(mContext, mListBeans);
        mNewsDiscussListLayout.setAdapter(mVideoDiscussAdapter);
        mNewsLeftNumTv.setVisibility(View.VISIBLE);
        newsRightCloseIv.setVisibility(View.VISIBLE);
        mVideoDiscussAdapter.setOnItemClickListener(itemClickListener);
        // Likes update locally first: the flag and count change and the row redraws before the
        // request is sent, and a second tap only shows an already-liked tip.
        mVideoDiscussAdapter.setOnZanClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLoginBean != null) {
                    // The adapter stores the row position as an Integer tag on the clicked view,
                    // used as an index into mListBeans.
                    if (v.getTag() instanceof Integer) {
                        int position = (Integer) v.getTag();
                        NewsCommentListBean newsCommentListBean = mListBeans.get(position);
                        if (newsCommentListBean.praise_flag == 1) {
                            ToastUtil.show(mContext, NewsTipStringUtils.alreadyPraiseTips());
                        } else {
                            newsCommentListBean.praise_flag = 1;
                            newsCommentListBean.praise_num++;
                            mNewsDiscussListLayout.notifyItemRangeChanged(position, 1);
                            NewsRequestHelper.setNewsLikePraise(mContext, mLoginBean.id, newsCommentListBean.id, 0, 1, isAdmin, newsCommentListBean.userid, mDataCallBackHandler);
                        }
                    }
                } else {
                    // After login only the bean is stored; the like itself needs another tap.
                    LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {

                        @Override
                        public void onLogin(LoginBean loginBean) {
                            mLoginBean = loginBean;
                        }
                    });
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

        mNewsBottomCommentView = discussView.findViewById(R.id.news_discuss_input_bottom);
        mNewsBottomCommentView.setContentCallBack(new NewsBottomCommentView.SendCommentContentCallBack() {
            @Override
            public void onCallback(String message) {
                showProgressDialog("提交中");
                // The text is kept in mMessage because onDiscuss later builds the local comment
                // from it once the server confirms.
                mMessage = mNewsBottomCommentView.getEditContent();
                //针对回复新闻评论
                if (newsSendDiscussEditTv.getTag() != null && newsSendDiscussEditTv.getTag() instanceof NewsCommentListBean) {
                    mTag = (NewsCommentListBean) newsSendDiscussEditTv.getTag();
                    // Thread root: if the replied comment's tid is "0" it is itself top-level, so
                    // its own id is sent; otherwise its tid is sent, keeping replies under the
                    // original thread.
                    NewsRequestHelper.submitNewsComments(mContext, mDiscussBean.getNewsId(), mLoginBean.id, mMessage, ("0".equals(mTag.tid) ? mTag.id : mTag.tid), mTag.id, mTag.userid, mDiscussBean.getIsAdmin(), mDiscussBean.getType(), mLoginBean.nickname, mDataCallBackHandler);
                } else {
                    //评论
                    NewsRequestHelper.submitNewsComments(mContext, mDiscussBean.getNewsId(), mLoginBean.id, mMessage, null, null, null, mDiscussBean.getIsAdmin(), mDiscussBean.getType(), mLoginBean.nickname, mDataCallBackHandler);
                }
            }

            @Override
            public void onHideCallback() {
                mNewsBottomCommentView.setEditHintContent(null);
                saveGraft();
            }
        });
    }

    protected ProgressCustomDialog mLoadingDialog;

    /**
     * 显示加载等待框
     */
    public void showProgressDialog(String message) {
        // An empty message falls back to the default loading text from resources.
        String mess = com.melritra.zailuliang.utils.StringUtils.isEmpty(message) ? mContext.getResources().getString(R.string.loading_dialog_default_tips) : message;
        // Any earlier dialog is cancelled first so only one is tracked in mLoadingDialog.
        cancelProgressDialog();
        mLoadingDialog = DialogUtils.CustomProgressDialog.showDelayProgress(mContext, mess, null);
    }

    /***
     * 取消等待框
     */
    public void cancelProgressDialog() {
        // The reference is cleared only when the dialog was still showing.
        if (mLoadingDialog != null && mLoadingDialog.isShow()) {
            mLoadingDialog.cancel();
            mLoadingDialog = null;
        }
    }

    private String mMessage;
    private NewsCommentListBean mTag;
    /**
     * Read once when the window is built; the login callbacks replace it after a successful login.
     */
    private LoginBean mLoginBean = BaseApplication.getInstance().getLoginBean();
    /**
     * Tapping a row opens the composer as a reply: hint names the author, the tag holds the
     * comment, and that comment's draft is loaded.
     */
    View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mLoginBean != null) {
                if (v.getTag() instanceof Integer) {
                    int position = (Integer) v.getTag();
                    NewsCommentListBean newsCommentListBean = mListBeans.get(position);
                    mNewsBottomCommentView.setEditHintContent("回复 " + newsCommentListBean.nickname + ":");
                    newsSendDiscussEditTv.setTag(newsCommentListBean);
                    mNewsBottomCommentView.setEditContent(getGraft());//缓存里的内容
                    mNewsBottomCommentView.show();
                }
            } else {
                LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {

                    @Override
                    public void onLogin(LoginBean loginBean) {
                        mLoginBean = loginBean;
                        newsSendDiscussEditTv.postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                // Re-reads the position from the clicked view after the delay; the
                                // list may have grown in the meantime.
                                if (v.getTag() instanceof Integer) {
                                    int position = (Integer) v.getTag();
                                    NewsCommentListBean newsCommentListBean = mListBeans.get(position);
                                    mNewsBottomCommentView.setEditHintContent("回复 " + newsCommentListBean.nickname + ":");
                                    newsSendDiscussEditTv.setTag(newsCommentListBean);
                                    mNewsBottomCommentView.setEditContent(getGraft());//缓存里的内容
                                    mNewsBottomCommentView.show();
                                }
                            }
                        }, 500);
                    }
                });
            }
        }
    };

    // 对网络接口返回数据处理：4121 评论列表，4129 提交评论
    private void dispatchNetResponse(String status, int responseTag, String json, Object object) {
        // Every reply ends the refresh spinner and the loading view before the tag-specific
        // handling.
        mNewsDiscussListLayout.onRefreshComplete();
        mLoadDataView.loadSuccess();
        switch (responseTag) {
            case 4121:
                // "500" is the success status here: a List result goes to setData; any other
                // object means no more pages, or an empty view if nothing is loaded.
                if ("500".equals(status)) {
                    if (object != null && object instanceof List) {
                        setData((List<NewsCommentListBean>) object);
                    } else {
                        if (mListBeans != null && !mListBeans.isEmpty()) {
                            mNewsDiscussListLayout.onLoadMoreFinish();
                        } else {
                            mLoadDataView.loadNoData();
                        }
                    }
                } else if ("-1".equals(status)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                    if (mListBeans == null || mListBeans.isEmpty()) {
                        mLoadDataView.loadFailure();
                    }
                    mNewsDiscussListLayout.onLoadMoreError();
                } else {
                    // Other statuses show a load-more error over existing rows, or an empty view
                    // whose text is taken from the returned object when present.
                    if (mListBeans != null && !mListBeans.isEmpty()) {
                        mNewsDiscussListLayout.onLoadMoreError();
                    } else {
                        if (object != null) {
                            mLoadDataView.loadNoData(object.toString());
                        } else {
                            mLoadDataView.loadNoData();
                        }
                    }
                }
                break;
            case 4129:
                cancelProgressDialog();
                if (status.equals("500")) {
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        // The "msg" field holds a nested JSON string that is parsed again to reach
                        // status, id, tid and device_name.
                        JSONObject contentObject = new JSONObject(jsonObject.optString("msg"));
                        // Status "0" shows an under-review toast and inserts nothing; any other
                        // value is treated as published and the comment is added locally.
                        if ("0".equals(contentObject.optString("status"))) {
                            ToastUtils.showShortToast(mContext, TipStringUtils.discussAudit());
                        } else {
                            ToastUtils.showShortToast(mContext, TipStringUtils.discussSucced());
                            onDiscuss(contentObject.optString("device_name"), contentObject.optString("id"), contentObject.optString("tid"));
                        }
                        // The composer is cleared for both outcomes, but not when parsing throws.
                        mNewsBottomCommentView.hideClear();
                    } catch (JSONException e) {
                        OLog.e(e.toString());
                    }
                } else if ("-1".equals(status)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    // Other statuses show a message parsed from the reply JSON, with a generic
                    // failure text as fallback.
                    Util.parseJsonMsg(mContext, TipStringUtils.executeFailure(), json);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Closes by hiding the sheet rather than dismissing directly, so the sheet callback performs
     * the dismiss.
     */
    private View.OnClickListener onCloseListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            mNewsBottomCommentView.hideClear();
            mBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        }
    };


    /**
     * Builds the new comment from the login profile and mMessage instead of reloading the list,
     * raises the header count, and announces the new count.
     */
    private void onDiscuss(String real_name, String id, String tid) {
        commentCnt += 1;
        mNewsLeftNumTv.setText("全部评论(" + NumberDisplyFormat.showSayCount(commentCnt) + ")");
        NewsCommentListBean bean = new NewsCommentListBean();
        bean.userid = mLoginBean.id;
        bean.reply_num = 0;
        bean.id = id;
        bean.nickname = mLoginBean.nickname;
        bean.photo = mLoginBean.headimage;
        // Server times are in seconds, so milliseconds are divided by 1000: 12345678 ms becomes
        // "12345".
        bean.creation_time = System.currentTimeMillis() / 1000 + "";//java生成的时间戳是毫秒级的
        bean.praise_num = 0;
        bean.praise_flag = 0;
        bean.tid = tid;
        bean.device_name = real_name;
        bean.content = mMessage;
        bean.levelId = mLoginBean.level_id;
        bean.levelColor = mLoginBean.lc;
        bean.medalTitle = mLoginBean.mtitle;
        bean.medalPicture = mLoginBean.medal_pic;
        // A non-null tag means this was a reply, so the parent's name and text are copied for the
        // quoted block.
        NewsCommentListBean pBean = (NewsCommentListBean) newsSendDiscussEditTv.getTag();
        if (pBean != null) {
            bean.pname = pBean.nickname;
            bean.pcontent = pBean.content;
        }
        // Inserted at the top and scrolled to, so the user sees their own comment immediately.
        mListBeans.add(0, bean);
        mNewsDiscussListLayout.notifyDataSetChanged();
        mNewsDiscussListLayout.scrollToPosition(0);
        // Posts the new count for this news id on the default EventBus, using operation code
        // 65557.
        NewsZanEvent event = new NewsZanEvent();
        event.setNewsId(mDiscussBean.getNewsId());
        event.setOperation(65557);
        event.setCount(commentCnt);
        EventBus.getDefault().post(event);
    }

    private void setData(List<NewsCommentListBean> list) {
        // A null or empty page adds nothing.
        if (list != null && list.size() > 0) {
            mListBeans.addAll(list);
        }
        // More than 10 items keeps load-more open; a page of exactly 10 or fewer ends paging.
        if (list != null && list.size() > 10) {
            mNewsDiscussListLayout.onLoadMoreSuccesse();
        } else {
            mNewsDiscussListLayout.onLoadMoreFinish();
        }
        // Shows the empty view only when nothing at all has been loaded.
        if (mListBeans.size() == 0) {
            mLoadDataView.loadNoData();
        }
        mNewsDiscussListLayout.notifyDataSetChanged();
    }

    private void setDiscussBtnShape() {
        // Applies the theme button color to the send button before its alpha is changed below.
        ThemeColorUtils.setBtnBgColor(newsSendDiscussBtnTv);
    }

    /**
     * 回复提交按钮disable
     */
    private void setDiscussBtnShapeNormal() {
        // Alpha 51 of 255 makes the disabled button about 20% opaque.
        newsSendDiscussBtnTv.setEnabled(false);
        newsSendDiscussBtnTv.getBackground().setAlpha(51);
    }


    /**
     * 回复提交按钮Enabled
     */
    private void setDiscussBtnShapeEnabled() {
        newsSendDiscussBtnTv.setEnabled(true);
        // Full alpha restores the theme color for the enabled state.
        newsSendDiscussBtnTv.getBackground().setAlpha(255);
    }

    //动态修改梯形的背景色和边框颜色
    private void setDiscussEidtBg() {
        // The send button starts disabled; only setDiscussBtnShapeEnabled turns it back on.
        setDiscussBtnShape();
        setDiscussBtnShapeNormal();//默认按钮不可点
        int fillColor = SkinUtils.getInstance().getBtnBgColor();
        int stroke = 1;
        // Outline rectangle with a 1 dp stroke, using the skin's button color.
        Drawable mDrawable1 = GradientDrawableUtils.getRectangleShapDrawable(0, DensityUtils.dip2px(mContext, stroke), fillColor, 0, 0, 0, 0, 0, 0);
        Drawable[] array = new Drawable[1];
        array[0] = mDrawable1;
        LayerDrawable la = new LayerDrawable(array);
        //第一层左、上、右各向外扩10像素，只保留底部边框
        la.setLayerInset(0, -10, -10, -10, DensityUtils.dip2px(mContext, 10));
        newsSendDiscussEditTv.setBackground(la);
    }


}
