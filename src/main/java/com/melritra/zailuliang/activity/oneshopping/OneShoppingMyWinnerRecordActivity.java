/*
 * Shows a paged, pull-to-refresh list of a user's winning records for the user id passed to
 * launcher, and lets the owner open a comment screen for a record. setRootView inflates the
 * layout, registers a local broadcast receiver for upload-task events and builds the list. Each
 * page request goes through OneShoppingRequestHelper and comes back in dispatchNetResponse, which
 * feeds setData. The page counter and oneEndList are shared by the refresh callbacks, the response
 * handler and the click handlers, and pullDown restarts from the first page. The receiver and
 * onResume both recheck the upload task table to toggle the upload view, and the receiver is
 * unregistered in onDestroy.
 */
package com.melritra.zailuliang.activity.oneshopping;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.OneShoppingMyWinnerRecordListAdater;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.database.TaskInfoDB;
import com.melritra.zailuliang.data.entity.TaskInfoEntity;
import com.melritra.zailuliang.data.entity.UploadItem;
import com.melritra.zailuliang.data.helper.OneShoppingRequestHelper;
import com.melritra.zailuliang.data.oneshopping.OneShoppingMyWinnerRecordeBean;
import com.melritra.zailuliang.enums.TaskType;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 中奖记录页面
 */
public class OneShoppingMyWinnerRecordActivity extends BaseTitleBarActivity {

    /**
     * Hosts the adapter and reports refresh and load-more state; both gestures are enabled in
     * initView.
     */
    private AutoRefreshLayout mAutoRefreshLayout;

    /**
     * Backing list for the adapter; the row click handler indexes it by the position stored in the
     * view tag, so it must match what the adapter shows.
     */
    private List<OneShoppingMyWinnerRecordeBean> oneEndList;
    private OneShoppingMyWinnerRecordListAdater oneEndListAdater;
    private LoginBean mLoginBean;
    /**
     * User whose records are listed, read from the "userid" extra; compared with the logged-in id
     * to decide whether the list is the viewer's own.
     */
    private String mUseId;
    /**
     * Zero-based page sent with the next request; reset to 0 by pullDown and advanced by setData
     * only when a batch of ten or more records arrives.
     */
    private int page = 0;

    /**
     * Request code that ties the comment screen's result back to onActivityResult.
     */
    private static final int REQCODE_PUBLISH = 1001;

    @Override
    public void setRootView() {
        setContentView(R.layout.one_shopping_mywinnerrecorde_activity);
        // The receiver is registered before the list is built and stays registered until
        // onDestroy; this action must match the one checked in msgReceiver.onReceive.
        IntentFilter filter = new IntentFilter("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_TASK");
        LocalBroadcastManager.getInstance(this).registerReceiver(msgReceiver, filter);
        setTitleBar();
        initView();
    }

    /**
     * Starts this screen for the given user id; the new-task flag lets it be called with a
     * non-activity context.
     */
    public static void launcher(Context context, String userId) {
        Intent intent = new Intent(context, OneShoppingMyWinnerRecordActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("userid", userId);
        context.startActivity(intent);
    }

    private void setTitleBar() {
        setTitle("中奖记录");
    }

    private void initView() {
        mUseId = getIntent().getStringExtra("userid");
        mAutoRefreshLayout = (AutoRefreshLayout) findViewById(R.id.autorefresh_layout);
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        oneEndList = new ArrayList<>();
        oneEndListAdater = new OneShoppingMyWinnerRecordListAdater(mContext, oneEndList);
        // The list counts as the viewer's own only when someone is logged in and their id equals
        // the requested user id; a null mUseId gives false.
        if (mLoginBean != null && mLoginBean.id.equals(mUseId)) {
            oneEndListAdater
                    .setIsMySelf(true);
        } else {
            oneEndListAdater
                    .setIsMySelf(false);
        }
        // Routes the adapter's widget clicks to widgetClick, where the comment button is handled.
        oneEndListAdater.setClicklistener(this);
        mAutoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        mAutoRefreshLayout.setItemSpacing(1);
        mAutoRefreshLayout.setAdapter(oneEndListAdater);
        // Pull-down restarts from page 0, while load-more requests the current page, which setData
        // has already advanced after a full batch.
        mAutoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
            @Override
            public void onRefresh() {
                pullDown();
            }

            @Override
            public void onLoadMore() {
                getEndListDatas();
            }
        });
        oneEndListAdater.setOnItemClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The view tag holds the row position as an Integer; views without one are
                // ignored.
                if (view.getTag() != null && view.getTag() instanceof Integer) {
                    int position = ((Integer) view.getTag()).intValue();
                    OneShoppingMyWinnerRecordeBean bean = oneEndList.get(position);
                    Intent intent = new Intent(mContext, OneShoppingDetailActivity.class);
                    intent.putExtra("id", bean.getProd_id());
                    intent.putExtra("term_id", bean.getTerm_id());
                    startActivity(intent);
                }
            }
        });
        // Shows the loading state, then asks for the first page; the result arrives in
        // dispatchNetResponse.
        loading();
        pullDown();
    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        int ids = v.getId();
        // The comment button's tag carries the whole record rather than a position, so its product
        // and term ids are forwarded directly.
        if (ids == R.id.oneshop_mywinnerrecord_sdbtn) {
            OneShoppingMyWinnerRecordeBean bean = (OneShoppingMyWinnerRecordeBean) v.getTag();
            Intent intent = new Intent(OneShoppingMyWinnerRecordActivity.this, OneShoppingPublishCommentActivity.class);
            intent.putExtra("KEY_PROID", bean.getProd_id());
            intent.putExtra("KEY_TERMID", bean.getTerm_id());
            startActivityForResult(intent, REQCODE_PUBLISH);
        }
    }

    /*
     *获得数据
     */
    protected void getEndListDatas() {
        OneShoppingRequestHelper.getOneShoppingMyWinnerRecordList(this, mUseId, page);
    }

    /**
     * Starting from page 0 makes setData clear the old rows when the response arrives instead of
     * appending to them.
     */
    private void pullDown() {
        page = 0;
        getEndListDatas();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the comment screen is handled; the returned product and
        // term ids identify the record that was commented.
        if (requestCode == REQCODE_PUBLISH && resultCode == Activity.RESULT_OK) {
            Bundle bundle = data.getExtras();
            if (null != bundle) {
                String proId = bundle.getString("KEY_PROID", null);
                String termId = bundle.getString("KEY_TERMID", null);
                // Marks the first record matching both ids as commented and redraws; the list is
                // not reloaded from the server.
                for (OneShoppingMyWinnerRecordeBean bean : oneEndList) {
                    if (bean.getTerm_id().equals(termId) && bean.getProd_id().equals(proId)) {
                        bean.setIs_cmt(1);
                        mAutoRefreshLayout.notifyDataSetChanged();
                        break;
                    }
                }
            }
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void dispatchNetResponse(String code, int what, String msg, Object response) {
        // The progress dialog, refresh spinner and loading view are reset for every response
        // before the request id is checked, so unrelated responses also end them.
        super.dispatchNetResponse(code, what, msg, response);
        cancelProgressDialog();
        mAutoRefreshLayout.onRefreshComplete();
        loadSuccess();
        switch (what) {
            // Only this request id is handled: "500" carries the list, "-1" shows the failure
            // view, and any other code shows the server text or the empty view.
            case 86038:
                if ("500".equals(code)) {
                    // A payload that is not a List is treated as no data for the current page.
                    if (response != null && response instanceof List) {
                        setData((List<OneShoppingMyWinnerRecordeBean>) response);
                    } else {
                        this.loadNoData(page);
                        mAutoRefreshLayout.onLoadMoreFinish();
                    }
                } else if ("-1".equals(code)) {
                    loadFailure(page);
                    mAutoRefreshLayout.onLoadMoreError();
                } else {
                    /*
                     * 接口返回错误时如果是第1页显示该页面时,显示该错误信息
					 */
                    if (page == 0 && response != null && !StringUtils.isNullWithTrim(response.toString())) {
                        this.loadNoData(response.toString());
                    } else {
                        // 刷新错误时，显示刚开始的界面
                        this.loadNoData(page);
                    }
                    mAutoRefreshLayout.onLoadMoreError();
                }
                break;
            default:
                break;
        }
    }

    /*
     * 刷新数据
     */
    private void setData(List<OneShoppingMyWinnerRecordeBean> contents) {
        // On the first page the old rows are dropped so a refresh replaces rather than appends.
        if (page == 0) {
            oneEndList.clear();
        }
        if (contents != null) {
            if (contents.size() > 0) {
                oneEndList.addAll(contents);
            } else {
                this.loadNoData(page);
                mAutoRefreshLayout.onLoadMoreFinish();
            }
            // Ten or more records means another page may exist: page 0 returning 10 moves page to
            // 1 for the next load-more, while a later batch of 4 is appended, page stays 1 and
            // load-more ends.
            if (contents.size() >= 10) {
                page++;
                mAutoRefreshLayout.onLoadMoreSuccesse();  // 查看更多...
            } else {
                mAutoRefreshLayout.onLoadMoreFinish();
            }
        } else {
            this.loadNoData(page);
            mAutoRefreshLayout.onLoadMoreFinish();
        }
        mAutoRefreshLayout.notifyDataSetChanged();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rechecks pending uploads each time the screen returns, using the logged-in user rather
        // than the listed user.
        LoginBean mLoginbean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        if (null != mLoginbean) {
            initUploadTaskView(mLoginbean.id);
        }
    }

    // 重新加载
    @Override
    public void LoadingFarlureClickCallBack() {
        pullDown();
    }

    private void initUploadTaskView(String userId) {
        // A blank id skips the database query and leaves the upload view as it was.
        if (StringUtils.isNullWithTrim(userId)) {
            return;
        }
        // Queries this user's upload tasks of the ONESHOP type; the upload view is shown only when
        // at least one is found.
        List<TaskInfoEntity> list = TaskInfoDB.getInstance(mContext).queryUpLoadingTaskWithTaskByType(userId, TaskType.ONESHOP.findById());
        if (null == list || list.isEmpty()) {
            //没有正在上传的任务
            showUploadView(false);
        } else {
            //有正在上传的任务
            showUploadView(true);
        }
    }

    private final BroadcastReceiver msgReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_TASK".equals(action)) {
                UploadItem item = (UploadItem) intent.getSerializableExtra("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_TASK_DATA");
                // Only events with status 2 for the ONESHOP task type trigger a recheck; all
                // others are dropped.
                if (item.getStatus() != 2 || item.getType() != TaskType.ONESHOP.findById()) {
                    return;
                }
                initUploadTaskView(item.getUserId());
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in setRootView so the receiver does not outlive the
        // activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(msgReceiver);
    }
}
