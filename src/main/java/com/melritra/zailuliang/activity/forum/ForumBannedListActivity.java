/*
 * Shows a paged list of banned forum users for a ban type taken from the launching intent, and
 * lets a row's action lift the ban. A pull-to-refresh list sends bbsforbidlist requests for the
 * current page. Responses reach dispatchNetResponse, keyed 16387 for the list and 16388 for the
 * lift action. Before sending adminforbid, the lift stores the row position, user id and flag in
 * fields. The response handler reads them back to broadcast the change locally and remove that
 * row, so a second click before the first response overwrites them.
 */
package com.melritra.zailuliang.activity.forum;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.forum.ForumBannedListAdapter;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.config.Constant;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.forum.FourmBannedListBean;
import com.melritra.zailuliang.data.helper.ForumRequestHelper;
import com.melritra.zailuliang.listener.FourmBannedItemListener;
import com.melritra.zailuliang.utils.DateUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.TipStringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ForumBannedListActivity extends BaseTitleBarActivity {
    /**
     * Filled in by ForumBannedListActivity_ViewBinding when setRootView calls ButterKnife.bind.
     */
    PullToRefreshListView mBalanedListView;

    private ForumBannedListAdapter forumBannedListAdapter;

    private List<FourmBannedListBean> bannedListBeanList;

    /**
     * Intent extra key for the ban type, which is passed unchanged to both the list request and
     * the lift request.
     */
    public static final String BANNED_TYPE = "banned_type";


    private LoginBean loginBean;

    private String forbidUserId;

    private  int forbidFlag;

    private int bannedType = 0;

    /**
     * Zero-based page sent with every list request. Pull-down resets it to 0, and a full page of
     * 50 rows advances it.
     */
    private int mPage = 0;

    //当前被点击的Item的position
    private int mPosition = 0;

    @Override
    public void setRootView() {
        setContentView(R.layout.forum_activity_banned_list_main);
        ButterKnife.bind(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitle("禁言列表");

        // getExtras() must not be null, so the launching intent needs at least one extra. A
        // missing BANNED_TYPE key falls back to 0.
        bannedType = getIntent().getExtras().getInt(BANNED_TYPE, 0);

        // Starts with pull-down only. Pull-up is switched on after a response returns a full page.
        mBalanedListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

        bannedListBeanList = new ArrayList<>();
        forumBannedListAdapter = new ForumBannedListAdapter(mBalanedListView.getRefreshableView(), bannedListBeanList);
        mBalanedListView.getRefreshableView().setAdapter(forumBannedListAdapter);

        forumBannedListAdapter.setmBannedListener(new FourmBannedItemListener() {
            @Override
            public void FourmBanndeItemClickListener(int position) {

                mPosition = position;
                // The clicked index is saved first so the 16388 response removes the same row.
                // Flag 0 is what this action sends.
                adminForBid(bannedListBeanList.get(position).userid, 0);
            }
        });

        mBalanedListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(DateUtils
                        .getPullToTimeLable(mContext));
                // Pull-down reloads from page 0. Pull-up leaves mPage as set by the last full
                // page, so it fetches the next one.
                mPage = 0;

                getBBsforbidListThread();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

                getBBsforbidListThread();
            }
        });

        loading();
        getBBsforbidListThread();
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    private void getBBsforbidListThread() {

        ForumRequestHelper.bbsforbidlist(this, bannedType, mPage);
    }


    /**
     * 解禁和封号
     */
    private void adminForBid(String userId, int forbidFlag) {

        this.forbidUserId = userId;
        this.forbidFlag = forbidFlag;

        // The login bean is read from user preferences once and then cached. If none is stored, no
        // request is sent and no message is shown.
        if (loginBean == null) {
            loginBean = (LoginBean) BaseApplication.getInstance().getUserPreferenceHelper(mContext).getObject("APP_USER_KEY");
        }

        if (loginBean != null) {

            ForumRequestHelper.adminforbid(this, loginBean.id, userId, bannedType, forbidFlag);
        }

    }

    /**
     * Tells other screens, through a local broadcast, the new count for this ban type together
     * with the affected user id and flag.
     */
    private void  sendForbidBroadCast(int count, int typeId, String userId, int forbidFlag){

        Intent intent = new Intent(Constant.ForumConstant.ACTION_FORUM_FORBID);
        Bundle bundle = new Bundle();
        bundle.putInt(Constant.ForumConstant.DATA_FORUM_FORBID_COUNT, count);
        bundle.putInt(Constant.ForumConstant.DATA_FORUM_FORBID_TYPEID, typeId);
        bundle.putInt(Constant.ForumConstant.DATA_FORUM_FORBID_FLAG, forbidFlag);
        bundle.putString(Constant.ForumConstant.DATA_FORUM_FORBID_USERID, userId);
        intent.putExtras(bundle);

        LocalBroadcastManager.getInstance(ForumBannedListActivity.this).sendBroadcast(intent);
    }

    @Override
    protected void dispatchNetResponse(String code, int requestCode, String result, Object dataObj) {
        super.dispatchNetResponse(code, requestCode, result, dataObj);
        // Every response, successful or not, ends the loading state and stops the refresh spinner.
        loadSuccess();
        mBalanedListView.onRefreshComplete();

        if (requestCode == 16387) {


            // Code "500" takes the success branch. "-1" shows a no-network toast, and any other
            // code goes to parseJsonMsg with the load-failure text.
            if (code.equals("500")) {

                List<FourmBannedListBean> blackList = (List<FourmBannedListBean>) dataObj;

                // On page 0 the old rows are cleared before the new ones are appended, so a
                // refresh replaces the list instead of duplicating it.
                if (mPage == 0) bannedListBeanList.clear();

                if (blackList == null || blackList.isEmpty()) {

                    mBalanedListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

                } else {

                    // A page of 50 or more rows may have more after it. For example, 50 rows on
                    // page 0 set mPage to 1 and mode to BOTH, while 12 rows leave mPage unchanged
                    // and allow pull-down only.
                    if (blackList.size() >= 50) {
                        mPage++;
                        mBalanedListView.setMode(PullToRefreshBase.Mode.BOTH);

                    } else {
                        mBalanedListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }

                    bannedListBeanList.addAll(blackList);

                }

                forumBannedListAdapter.notifyDataSetChanged();

            } else {


                if ("-1".equals(code)) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mActivity, TipStringUtils.getLoadingFaulure(), result);

                }
            }

        } else if (requestCode == 16388) {

            if (code.equals("500")) {

                try {

                    // The response's "msg" value is itself a JSON string holding "count". A parse
                    // failure is only logged, and the broadcast is skipped.
                    JSONObject jsonObject = new JSONObject(result);

                    String msg = jsonObject.getString("msg");

                    JSONObject jsonData = new JSONObject(msg);

                    int countData = jsonData.getInt("count");

                    sendForbidBroadCast(countData, bannedType, forbidUserId, forbidFlag);

                }catch (JSONException e){

                    OLog.e(e.toString());
                }


                // Runs on every "500" response, even one whose JSON failed to parse. It removes
                // the row by the position saved at click time.
                bannedListBeanList.remove(mPosition);
                forumBannedListAdapter.notifyDataSetChanged();
            }else{


                if ("-1".equals(code)) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mActivity, TipStringUtils.setFailure(), result);

                }
            }


        }

    }

}
