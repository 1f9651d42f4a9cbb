/*
 * Shows the signed-in user's own forum replies as a paged, pull-to-refresh list and lets them
 * answer a sub-comment inline from a reply bar. Loads go through loadData with the shared page
 * counter: pullDown resets it to 0, setData clears the list on page 0 and advances the page only
 * after a full page, and dispatchNetResponse routes each result by request code. A sub-comment tap
 * stores the selected entry that replySubComment and the reply response both read, while a
 * main-reply tap stores replyMainbean for onReplyEvent. Successful replies are inserted into
 * mDataList locally instead of reloading the list.
 */
package com.melritra.zailuliang.activity.forum;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.forum.ForumMyReplyListAdapter;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseTitleBarFragment;
import com.melritra.zailuliang.core.bitmap.BitmapParam;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.core.utils.Utils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.forum.FourmMyReplyInfoBean;
import com.melritra.zailuliang.data.helper.ForumRequestHelper;
import com.melritra.zailuliang.enums.ForumScreenType;
import com.melritra.zailuliang.eventbus.ForumReplyEvent;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.ThemeColorUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.ForumTipStringUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的社区回复
 */
public class ForumMySportReplyFragment extends BaseTitleBarFragment {

    /**
     * Argument key read in initWidget for the board type; when it is absent, the type found for
     * ForumScreenType.ALLPOST is used.
     */
    public final static String KEY_TYPE = "bbstype";
    /**
     * Request code passed when launching ForumReplyMainPostActivity to reply to a whole post.
     */
    public final static int REQUESTCODE_REPLY = 101; //回复帖子

    /**
     * Board type from the arguments; sent with every list request and with the detail-page intent.
     */
    private int bbsType;
    private ForumMyReplyListAdapter commentAdapter;
    /**
     * Set by initPullData and never cleared, so the initial pull with the loading indicator runs
     * at most once per fragment instance.
     */
    private boolean isFirst;

    /**
     * Assigned directly by ForumMySportReplyFragment_ViewBinding, so it must stay non-private; it
     * is null again after onDestroyView unbinds.
     */
    EditText postEt;

    //回复
    TextView postBtn;

    /**
     * Set once the view is inflated, so setUserVisibleHint starts the first pull only when the
     * views it touches exist.
     */
    private boolean isCreate;
    /**
     * Signed-in user read from preferences in initWidget; its id goes into every request and its
     * forbid flag gates replies.
     */
    private LoginBean mLoginBean;

    private Unbinder mUnbinder;

    /**
     * Lazy first load: when the page becomes visible after its view exists and nothing has been
     * pulled yet, the initial pull starts.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && !isFirst && isCreate) {
            initPullData();
        }
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are bound and the bus is registered here. onDestroyView releases both, so these steps
        // must stay paired.
        View view = setContentView(inflater, container, R.layout.forum_fragment_myreply);
        mUnbinder = ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        isCreate = true;
        return view;
    }

    @Override
    protected void initWidget(View parentView) {
        super.initWidget(parentView);
        bbsType = getArguments().getInt(KEY_TYPE, ForumScreenType.ALLPOST.findByType());

        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");

        // Ten dp converted to pixels for all four paddings of the reply button; at density 3, for
        // example, this is 30 px.
        int dp10 = DensityUtils.dip2px(BaseApplication.getInstance(), 10);
        ThemeColorUtils.setBtnBgWithPaddingColor(postBtn, dp10, dp10, dp10, dp10);
        // Must run before the adapter is built, because it creates the BitmapParam that the
        // adapter receives.
        initParams();
        postEt.setFocusable(true);
        postEt.setFocusableInTouchMode(true);
        // The adapter holds this same list, so later edits to mDataList appear after
        // notifyDataSetChanged.
        mDataList = new ArrayList<>();
        commentAdapter = new ForumMyReplyListAdapter(mContext, mDataList, bp);

        // Item clicks from the adapter reach widgetClick on this fragment.
        commentAdapter.setClickListener(this);

        mAutoRefreshLaout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        int dividerHeight = DensityUtils.dip2px(mContext, 8);
        mAutoRefreshLaout.setItemSpacing(dividerHeight);
        mAutoRefreshLaout.setAdapter(commentAdapter);
        // Pull-down restarts from page 0; load-more requests the current page, which setData has
        // already advanced after a full page.
        mAutoRefreshLaout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {

            @Override
            public void onRefresh() {
                pullDown();
            }

            @Override
            public void onLoadMore() {
                loadData();
            }
        });
        // Covers the case where the fragment is already visible when its widgets are set up, so
        // setUserVisibleHint had no chance to start the load.
        if (!isFirst && getUserVisibleHint()) {
            initPullData();
        }
    }

    private void initPullData() {
        isFirst = true;
        loading();
        pullDown();
    }

    private void initParams() {
        DensityUtils.getScreenH(mActivity);
        // Width of one cell in a three-column grid after 20 dp of margins, used as a square bitmap
        // size; a 1080 px screen at density 3 gives (1080 - 60) / 3 = 340 px.
        int cellW = (DensityUtils.getScreenW(mActivity) - DensityUtils.dip2px(mActivity, 20)) / 3;
        bp = new BitmapParam(cellW, cellW);
    }

    private List<FourmMyReplyInfoBean> mDataList;
    private BitmapParam bp;

    private void loadData() {
        // Requests one page of the user's replies for the current board; the answer arrives in
        // dispatchNetResponse.
        ForumRequestHelper.bbsFourmMyReply(this, mLoginBean.id, bbsType, page);
    }

    /**
     * Zero-based page of the next request; pullDown resets it and only setData advances it.
     */
    private int page = 0;

    private void pullDown() {
        page = 0;
        loadData();
    }

    /**
     * A retry from the load-failure view starts again from the first page.
     */
    @Override
    public void LoadingFarlureClickCallBack() {
        pullDown();
    }

    @Override
    protected void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            case R.id.forum_comment_item_reply://回复帖子
                // Remembered so onReplyEvent can attach the reply returned from the reply screen
                // to this post.
                replyMainbean = (FourmMyReplyInfoBean) v.getTag();
                ForumReplyMainPostActivity.launcherForResult(mActivity, replyMainbean.getForumid(), REQUESTCODE_REPLY);
                break;
            case R.id.forum_comment_item_userinfo://点击头像
                replyMainbean = (FourmMyReplyInfoBean) v.getTag();
                //跳转他人主页
                ForumMyHomePageActivity.launchActivity(mContext, replyMainbean.getUserid());
                break;
            case R.id.forum_myreply_reback: //帖子回复
                replySubComment();
                break;
            case R.id.forum_myreply_subcomment_item_main://子评论Item点击
                // The sub-comment entity is stored under the R.id.selected_view tag key, unlike
                // the other items, which use the plain tag.
                selReplyItemEntity = (FourmMyReplyInfoBean.ReplyItemEntity) v.getTag(R.id.selected_view); //选择子评论
                // Opens the reply bar with a hint that names the formatted nickname and quotes the
                // content, then focuses the input and raises the keyboard.
                replayBtnLayout.setVisibility(View.VISIBLE);//显示回复
                String renickname = Utils.MobileNumFormat(selReplyItemEntity.getNickname());
                postEt.setHint("回复" + renickname + ": " + selReplyItemEntity.getContent());//设置输入框
                postEt.requestFocus(); // 对焦
                showKeyBoard();
                break;
            case R.id.rl_forum_comment_item://跳转评论主页
            case R.id.look_more_tv:
                // Both the card and its look-more link carry the post bean as their tag and open
                // the same detail page.
                FourmMyReplyInfoBean fourmMyReplyInfoBean = (FourmMyReplyInfoBean) v.getTag();
                IntentUtils.toForumDetail(mContext, fourmMyReplyInfoBean.getForumid() + "", bbsType);
                break;
            default:
                break;
        }
    }

    RelativeLayout replayBtnLayout;

    /**
     * Sub-comment chosen in the list; it is never cleared here, so later sends keep targeting it
     * until another one is tapped.
     */
    private FourmMyReplyInfoBean.ReplyItemEntity selReplyItemEntity;


    /**
     * Text of the pending sub-reply, kept because postEt is cleared before the response handler
     * builds the local entry.
     */
    private String postContent;
    private FourmMyReplyInfoBean replyMainbean;

    // 对子评论评论进行评论
    private void replySubComment() {
        // The keyboard is hidden first so it closes on every path, including the early returns
        // below.
        closeKeyBoard();
        // Checks run in order: forbidden account, then no sub-comment chosen, then blank text;
        // each shows a toast and sends nothing.
        if (mLoginBean.forbid == 1) {
            ToastUtils.showShortToast(mContext, TipStringUtils.forbidTips());
            return;
        }

        if (selReplyItemEntity == null) {
            ToastUtils.showShortToast(mContext, ForumTipStringUtils.chooseReplyPosts());
            return;
        }
        String content = postEt.getText().toString().trim();
        if (StringUtils.isNullWithTrim(content)) {
            ToastUtils.showShortToast(mContext, ForumTipStringUtils.contentEmpty());
            return;
        }
        postContent = content;
        // dispatchNetResponse closes the progress dialog when any response arrives.
        showProgressDialog();
        ForumRequestHelper.bbsFourmSubReply(this, mLoginBean.id, selReplyItemEntity.getUserid(),
                selReplyItemEntity.getForumId()
                , selReplyItemEntity.getReplyid()
                , postContent
        );
    }


    @Override
    protected void dispatchNetResponse(String code, int requestCode, String message, Object returnValue) {
        // Every response first closes the dialog, ends the refresh animation and clears the
        // loading state; the branches below may then show an empty view or a failure view.
        super.dispatchNetResponse(code, requestCode, message, returnValue);
        cancelProgressDialog();
        mAutoRefreshLaout.onRefreshComplete();
        loadSuccess();
        switch (requestCode) {
            case 16665: //我的回复
                // Code "500" is the only branch that reads returnValue as data; a non-list value
                // there is shown as empty.
                if ("500".equals(code)) {
                    if (returnValue != null && returnValue instanceof List) {
                        List<FourmMyReplyInfoBean> list = (List<FourmMyReplyInfoBean>) returnValue;
                        setData(list);
                    } else {
                        loadNodata(page);
                    }
                } else if ("-1".equals(code)) {

                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                    loadFailure(page);
                } else {
                    // For other codes on the first page, a non-blank returnValue becomes the
                    // empty-view text; later pages keep the list and use the page-based empty
                    // view.
                    if (page == 0 && returnValue != null &&
                            !StringUtils.isNullWithTrim(returnValue.toString())) {
                        loadNodata(returnValue.toString());
                    } else {
                        loadNodata(page);
                    }
                }
                break;
            case 16664: //回复子评论
                if ("500".equals(code)) {
                    postEt.setText(null);
                    replayBtnLayout.setVisibility(View.GONE);

                    JSONObject jsonObject1;
                    try {
                        // The message is parsed twice: its msg field holds a JSON object as a
                        // string, and that inner object carries replyid, time and status.
                        jsonObject1 = new JSONObject(message);
                        jsonObject1 = new JSONObject(jsonObject1.optString("msg"));
                    } catch (JSONException e) {
                        OLog.e(e.toString());
                        // On malformed JSON the failure tip is shown and the list is left
                        // unchanged.
                        Util.parseJsonMsg(mActivity, TipStringUtils.executeFailure(), message);
                        return;
                    }
                    String replyId = jsonObject1.optString("replyid");
                    String time = jsonObject1.optString("time");
                    String status = jsonObject1.optString("status");
                    // Status "0" only shows the audit tip and adds nothing to the list.
                    if ("0".equals(status)) {
                        ToastUtils.showShortToast(mContext, TipStringUtils.discussAudit());
                        return;
                    } else {
                        ToastUtils.showShortToast(mContext, TipStringUtils.discussSucced());
                        //评论成功后手动构建reply评论
                        FourmMyReplyInfoBean fourmMyReplyInfoBean = new FourmMyReplyInfoBean();
                        FourmMyReplyInfoBean.ReplyItemEntity replyItemEntity = fourmMyReplyInfoBean.new ReplyItemEntity();
                        replyItemEntity.setUserid(mLoginBean.id);
                        replyItemEntity.setNickname(mLoginBean.nickname);
                        replyItemEntity.setContent(postContent);
                        replyItemEntity.setReplyid(replyId);
                        replyItemEntity.setTime(time);
                        replyItemEntity.setRenickname(selReplyItemEntity.getNickname());
                        replyItemEntity.setReuserid(selReplyItemEntity.getUserid());

                        // Inserts at the head of the first post whose forum id matches the chosen
                        // sub-comment's; if none matches, nothing is added, but the list is still
                        // redrawn.
                        for (int i = 0; i < mDataList.size(); i++) {
                            FourmMyReplyInfoBean fourmMyReplyInfoBean1 = mDataList.get(i);
                            if (fourmMyReplyInfoBean1.getForumid().equals(selReplyItemEntity.getForumId())) {
                                List<FourmMyReplyInfoBean.ReplyItemEntity> replylist = fourmMyReplyInfoBean1.getReplylist();
                                replylist.add(0, replyItemEntity);
                                break;
                            }
                        }
                        mAutoRefreshLaout.notifyDataSetChanged();
                    }
                } else if ("-1".equals(code)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());

                } else {
                    Util.parseJsonMsg(mActivity, TipStringUtils.getPublishPostRewardErrorTip(), message);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Delivered on the main thread because it changes adapter data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReplyEvent(ForumReplyEvent forumReplyEvent) {
        //手动构建reply评论
        if (forumReplyEvent == null || forumReplyEvent.getCommentEntity() == null || replyMainbean == null) {
            return;
        }
        FourmMyReplyInfoBean fourmMyReplyInfoBean = new FourmMyReplyInfoBean();
        FourmMyReplyInfoBean.ReplyItemEntity replyItemEntity = fourmMyReplyInfoBean.new ReplyItemEntity();
        replyItemEntity.setUserid(forumReplyEvent.getCommentEntity().getUserid());
        replyItemEntity.setNickname(forumReplyEvent.getCommentEntity().getNickname());
        replyItemEntity.setContent(forumReplyEvent.getCommentEntity().getContent());
        replyItemEntity.setReplyid(forumReplyEvent.getCommentEntity().getId());
        replyItemEntity.setTime(forumReplyEvent.getCommentEntity().getTime());
        // The reply is addressed to the author of the tapped post, and unlike a sub-reply it
        // carries images.
        replyItemEntity.setRenickname(replyMainbean.getNickname());
        replyItemEntity.setReuserid(replyMainbean.getUserid());
        replyItemEntity.setImages(forumReplyEvent.getCommentEntity().getImages());

        for (int i = 0; i < mDataList.size(); i++) {
            FourmMyReplyInfoBean fourmMyReplyInfoBean1 = mDataList.get(i);
            if (fourmMyReplyInfoBean1.getForumid().equals(replyMainbean.getForumid())) {
                List<FourmMyReplyInfoBean.ReplyItemEntity> replylist = fourmMyReplyInfoBean1.getReplylist();
                replylist.add(0, replyItemEntity);
                break;
            }
        }
        mAutoRefreshLaout.notifyDataSetChanged();
    }


    /**
     * Merges one page into mDataList: page 0 replaces the list and later pages append to it.
     */
    private void setData(List<FourmMyReplyInfoBean> list) {
        if (page == 0) {
            mDataList.clear();
        }
        if (list != null) {
            if (list.size() > 0) {
                mDataList.addAll(list);
            } else {
                // An empty page shows the empty view for the current page number.
                loadNodata(page);
            }
            // A page of 10 or more items means more may follow: page 0 with 10 items moves page to
            // 1 and keeps load-more on, while 4 items leave page at 0 and end load-more.
            if (list.size() >= 10) {
                page++;
                mAutoRefreshLaout.onLoadMoreSuccesse();
            } else {
                mAutoRefreshLaout.onLoadMoreFinish();
            }
        } else {
            loadNodata(page);
        }
        mAutoRefreshLaout.notifyDataSetChanged();
    }

    AutoRefreshLayout mAutoRefreshLaout;


    /**
     * getCurrentFocus can return null when nothing has focus; the resulting exception is caught
     * and logged instead of crashing.
     */
    private void closeKeyBoard() {
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) mActivity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(mActivity.getCurrentFocus()
                            .getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            OLog.e(e.toString());
        }
    }


    private void showKeyBoard() {
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) mActivity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            // Flag 0 asks for the keyboard without forcing it.
            inputMethodManager.showSoftInput(postEt, 0);
        } catch (Exception e) {
            OLog.e(e.toString());
        }
    }

    /**
     * Reverses inflaterView: unbinding clears the bound view fields and unregistering stops event
     * delivery; a second unbind on the same binding throws.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mUnbinder.unbind();
        EventBus.getDefault().unregister(this);
    }
}
