/*
 * Shows the paged comment list for one entry and lets a logged-in user post a new comment.
 * initWidget reads the intent extras, builds the adapter over mCommentList and loads page 0.
 * Refresh resets mPage, and load-more asks for the current mPage; both results come back to
 * dispatchNetResponse under request id 8. Posting goes from submit through
 * LoginActivity.navigateNeedLogin to commitTo, and its result comes back under request id 7; on
 * success a local CommentEntity built from the login data is put at the top. On leaving,
 * comeBackIntent hands the posted comments to the caller in a form chosen by the WHERE_COME_IN
 * code.
 */
package com.melritra.zailuliang.activity.yellowpage;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.activity.NewsdetailsActivity;
import com.melritra.zailuliang.adapter.YellowPageDiscussItemAdapter;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.callback.DialogCallBack;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.find.CommentEntity;
import com.melritra.zailuliang.data.helper.YellowPageRequestHelper;
import com.melritra.zailuliang.utils.DateUtils;
import com.melritra.zailuliang.utils.DialogUtils;
import com.melritra.zailuliang.utils.ThemeColorUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.utils.tip.YellowPageTipStringUtils;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 黄页评论页
 */
public class YellowPageDiscussActivity extends BaseTitleBarActivity {
    /**
     * Intent extra key for the comment type; it is read into type and sent with both the list and
     * the submit requests.
     */
    public static final String COMMENT_TYPE = "comment_type";
    /**
     * Intent extra key telling which caller opened the page; its value is compared with
     * YP_DISCUSS_CODE and NEWS_DISCUSS_CODE when a result is returned.
     */
    public static final String WHERE_COME_IN = "where_in";
    /**
     * Both codes are values of the WHERE_COME_IN extra and also the result codes passed to
     * setResult.
     */
    public static final int YP_DISCUSS_CODE = 201;//黄页评论
    public static final int NEWS_DISCUSS_CODE = 203;//新闻评论
    AutoRefreshLayout mAutoRefreshLayout;
    Button discussCommitBt;
    EditText discussInputEt;
    LoadDataView mLoadDataView;
    private YellowPageDiscussItemAdapter pageDiscussItemAdapter;
    /**
     * Texts posted successfully during this visit, in posting order; a news caller gets them back
     * as a String array.
     */
    private List<String> mDisscusList;//已发表的评论集合
    private String mShopId;
    /**
     * A value of 2 also sets showType to 1, which changes how the adapter shows rows.
     */
    private int type;
    /**
     * Index of the next page to fetch; pullDown resets it to 0, and it rises only after a full
     * page of 10 or more items arrives.
     */
    private int mPage = 0;
    /**
     * Number of successful posts in this visit, returned to a yellow-page caller as
     * newCommentCount.
     */
    private int discussNumber = 0;
    private LoginBean mLoginBean;
    private List<CommentEntity> mCommentList;
    private Dialog dialog;
    private Unbinder unbinder;
    private boolean isInput = true;//输入框输入限制

    /**
     * Becomes true on the first successful post; comeBackIntent sets a result only when it is
     * true.
     */
    private boolean isPublish = false;
    private int whereCodeType;//来自哪里

    private int showType;
    /**
     * Text of the last comment sent, kept so the response handler adds exactly what was submitted.
     */
    private String mPendingDiscuss;
    @Override
    public void setRootView() {
        setContentView(R.layout.csl_yellowpage_discuss);
        // Binding has to follow setContentView, because the view lookups need the inflated layout.
        unbinder = ButterKnife.bind(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        initTitleBar();
        initViewData();
        initView();
        ThemeColorUtils.setBtnBgColor(discussCommitBt);
        // The loading state stays until the page-0 response calls loadSuccess, loadNoData or
        // loadFailure.
        mLoadDataView.loading();
        pullDown();
    }

    private void initViewData() {
        // shop_id falls back to "0", and the two int extras fall back to 0, which matches neither
        // caller code.
        mShopId = getIntent().getExtras().getString("shop_id", "0");
        whereCodeType = getIntent().getExtras().getInt(WHERE_COME_IN, 0);
        type = getIntent().getExtras().getInt(COMMENT_TYPE, 0);
        if (type == 2) {
            showType = 1;
        }else {
            showType = 0;
        }
    }

    private void initTitleBar() {
        setTitle(getString(R.string.yellow_page_all_comments_title));
        setmOnLeftClickListener(new OnTitleBarLeftClickListener() {
            @Override
            public void onClick() {
                onBackPressed();
            }
        });
    }

    private void initView() {
        mDisscusList = new ArrayList<>();
        mCommentList = new ArrayList<>();
        // The adapter holds the same mCommentList instance, so later clear, add and insert calls
        // only need notifyDataSetChanged.
        pageDiscussItemAdapter = new YellowPageDiscussItemAdapter(mContext, mCommentList, showType);
        // BOTH turns on pull-to-refresh, which calls pullDown, and load-more, which fetches the
        // current mPage.
        mAutoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        mAutoRefreshLayout.setItemSpacing(1);
        mAutoRefreshLayout.setAdapter(pageDiscussItemAdapter);
        mAutoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
            @Override
            public void onRefresh() {
                pullDown();
            }

            @Override
            public void onLoadMore() {
                getCommentListThread();
            }
        });
    }

    /**
     * The commit button calls this through the view binding, whose debouncing listener drops rapid
     * repeat taps.
     */
    public void onClick() {
        submit();
    }

    /**
     * With mPage at 0, setDiscussListData replaces the list instead of appending to it when the
     * response arrives.
     */
    private void pullDown() {
        mPage = 0;
        getCommentListThread();
    }

    /**
     * A yellow-page caller gets at most the first 10 entries of mCommentList, so 25 entries send
     * 10 and 4 entries send 4, along with discussNumber. A news caller gets only the texts posted
     * here. With no successful post, no result is set.
     */
    private void comeBackIntent() {
        if (isPublish){
            if (whereCodeType == NEWS_DISCUSS_CODE){
                Intent intent = new Intent(YellowPageDiscussActivity.this, NewsdetailsActivity.class);
                String[] newCommArry = new String[mDisscusList.size()];
                for (int i = 0;i<mDisscusList.size();i++){
                    newCommArry[i] = mDisscusList.get(i);
                }
                intent.putExtra("dislist",newCommArry);
                YellowPageDiscussActivity.this.setResult(NEWS_DISCUSS_CODE, intent);
            }else if (whereCodeType == YP_DISCUSS_CODE){
                Intent intent = new Intent();
                intent.setClass(YellowPageDiscussActivity.this, YellowPageDetailActivity.class);
                int limitSizeCount = (mCommentList.size()>10)?10:mCommentList.size();
                List<CommentEntity> newCommentList = new ArrayList<>();
                for (int i = 0;i<limitSizeCount;i++){
                    newCommentList.add(mCommentList.get(i));
                }
                Bundle bundle = new Bundle();
                // The cast works because newCommentList is an ArrayList, which is Serializable.
                bundle.putSerializable("newComment", (Serializable) newCommentList);
                bundle.putInt("newCommentCount",discussNumber);
                intent.putExtras(bundle);
                YellowPageDiscussActivity.this.setResult(YP_DISCUSS_CODE, intent);
            }
        }
        mDisscusList.clear();
        softHideDimmiss();
        finish();
    }

    /**
     * 返回标志
     *
     * @return true: 有数据修改;false:未作修改
     */
    private boolean isUpdateInfo() {
        // True when the input box holds any non-blank text, so that leaving the page asks before
        // dropping it.
        return !StringUtils.isNullWithTrim(discussInputEt.getText().toString().trim());
    }

    private void showDelDialog() {
        // Any dialog already on screen is closed first, so only one confirm dialog is open at a
        // time.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        // The first callback drops the typed text and leaves through comeBackIntent; the second
        // only closes the dialog and keeps the page open.
        dialog = DialogUtils.ComfirmDialog.showEditInfoSaveDialog(mContext, new DialogCallBack() {
            @Override
            public void onCallBack() {
                dialog.dismiss();
                comeBackIntent();
            }
        }, new DialogCallBack() {
            @Override
            public void onCallBack() {
                dialog.dismiss();
            }
        });
    }

    /**
     * 登录后提交输入的评论
     */
    private void submit() {
        // Without a network the tap does nothing, and no login prompt is shown.
        if (!isNetwork()) {
            return;
        }
        LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {

            @Override
            public void onLogin(LoginBean info) {
                mLoginBean = info;
                // A user with forbid == 1 gets a tip, and nothing is sent.
                if (mLoginBean.forbid == 1) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.forbidTips());
                    return;
                }
                String needToDiscuss = discussInputEt.getText().toString().trim();
                if (isInput) {//从输入框提交信息
                    if (!needToDiscuss.isEmpty()) {
                        commitTo(needToDiscuss);
                    } else {
                        ToastUtils.showShortToast(mContext, YellowPageTipStringUtils.discussCannotEmpty());
                    }
                }
            }
        });
    }

    private void commitTo(String dis) {
        String mUserId;
        // With no login bean or an empty id the request is sent with user id "0".
        if (null == mLoginBean || StringUtils.isEmpty(mLoginBean.id)) {
            mUserId = "0";
        } else {
            mUserId = mLoginBean.id;
        }
        //提交评论
        mPendingDiscuss = dis;
        YellowPageRequestHelper.submitToYellowDiscuss(this, mUserId, mShopId,
                String.valueOf(type), dis);

    }

    /**
     * 获取黄页评论列表
     */
    private void getCommentListThread() {
        YellowPageRequestHelper.getYellowPageCommentList(this, mShopId, String.valueOf(type),
                String.valueOf(mPage));
    }

    @Override
    protected void dispatchNetResponse(String requestCode, int requestId, String message, Object entity) {
        super.dispatchNetResponse(requestCode, requestId, message, entity);
        // Runs for every response, whatever the request id.
        cancelProgressDialog();
        switch (requestId) {
            // In this handler "500" marks a normal reply and "-1" marks no network; any other code
            // shows the server's message.
            case 7://提交评论
                if ("500".equals(requestCode)) {
                    JSONObject data = null;
                    try {
                        // The reply body's "msg" field is itself a JSON string; if parsing fails,
                        // data stays null and the audit tip is shown.
                        JSONObject result = new JSONObject(message);
                        data = new JSONObject(result.optString("msg"));
                    } catch (JSONException e) {
                        OLog.e(e.toString());
                    }
                    // A null data object or status "0" shows the audit tip, and the comment is not
                    // added to the list or counted.
                    if (data == null || "0".equals(data.optString("status"))) {
                        ToastUtils.showShortToast(mContext, TipStringUtils.discussAudit());
                    } else {
                        ToastUtils.showShortToast(mContext, TipStringUtils.discussSucced());
                        discussNumber++;
                        // The text is the one kept when the request was sent, so edits made while
                        // it is pending do not change it.
                        String newDiss = mPendingDiscuss;
                        mDisscusList.add(newDiss);

                        if (isPublish == false){
                            isPublish = true;
                        }
                        addDiscussItem(newDiss);
                    }
                    // The input is cleared for both kinds of 500 reply, so the text is gone even
                    // when the comment awaits audit.
                    discussInputEt.setText("");
                } else if ("-1".equals(requestCode)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mContext, TipStringUtils.executeFailure(), entity);
                }
                break;
            case 8://评论列表
                // Called for every list response so the refresh indicator always stops.
                mAutoRefreshLayout.onRefreshComplete();
                if ("500".equals(requestCode)) {
                    // A 500 reply whose entity is not a List is handled as empty, which ends
                    // load-more.
                    if (entity != null && entity instanceof List) {
                        mLoadDataView.loadSuccess();
                        List<CommentEntity> mList = (List<CommentEntity>) entity;
                        setDiscussListData(mList);
                    }else {
                        mAutoRefreshLayout.onLoadMoreFinish();
                        // loadNoData and loadFailure change the full-page view only when mPage is
                        // 0; later pages keep the rows already shown.
                        loadNoData(mPage);
                    }
                } else if ("-1".equals(requestCode)) {
                    mAutoRefreshLayout.onLoadMoreError();
                    loadFailure(mPage);
                } else {
                    mAutoRefreshLayout.onLoadMoreError();
                    loadNoData(mPage);
                }
                break;
            default:
                break;
        }
    }

    /**
     * On page 0 the new items replace the list; on later pages they are appended. A page of 10 or
     * more items means more may follow, so 10 items on page 0 set mPage to 1 and keep load-more
     * on, while 7 items end it. An empty page 0 shows the no-data view.
     */
    private void setDiscussListData(List<CommentEntity> mList) {
        if (mPage == 0) {
            mCommentList.clear();
        }
        if (mList != null && mList.size() > 0) {
            mCommentList.addAll(mList);
        } else {
            loadNoData(mPage);
        }
        if (mList != null && mList.size() >= 10) {
            mPage++;
            mAutoRefreshLayout.onLoadMoreSuccesse();
        } else {
            mAutoRefreshLayout.onLoadMoreFinish();
        }
        mAutoRefreshLayout.notifyDataSetChanged();
    }

    @Override
    public void loadNoData(int page) {
        if (page == 0) {
            mLoadDataView.loadNoData();
        }
    }

    @Override
    public void loadFailure(int page) {
        if (page == 0) {
            mLoadDataView.loadFailure();
        }
    }

    /**
     * A tap on the failure view reloads from page 0.
     */
    @Override
    public void LoadingFarlureClickCallBack() {
        pullDown();
    }

    //插入顶部数据
    private void addDiscussItem(String newDiss) {
        CommentEntity entity = new CommentEntity();
        entity.setContent(newDiss);
        entity.setHeadimage(mLoginBean.headimage);
        entity.setNickname(mLoginBean.nickname);
        entity.setMedal_pic(mLoginBean.medal_pic);
        entity.setLc(mLoginBean.lc);
        entity.setLevel(mLoginBean.level);
        entity.setMtitle(mLoginBean.mtitle);
        entity.setUserid(mLoginBean.id);
        entity.setTime(DateUtils.getCurDateWithHMS());
        mCommentList.add(0, entity);
        mAutoRefreshLayout.notifyDataSetChanged();
        mLoadDataView.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // Unsent text opens the confirm dialog; otherwise the page returns a result through
        // comeBackIntent when enableNetwork() is true, and finishes without one when it is false.
        if (isUpdateInfo()) {
            showDelDialog();
        } else {
            if (enableNetwork()) {
                comeBackIntent();
            } else {
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields; a second call would throw.
        unbinder.unbind();
    }

}
