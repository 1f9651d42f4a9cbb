/*
 * Shows a pull-to-refresh, paged list of collected share-car trips for the hid and ftype given at
 * launch. loadData asks for page mPage, and the reply comes back through dispatchNetResponse,
 * where parseBean fills mDataList and advances mPage. Tapping a trip opens its detail. The delete
 * button first requires login, then toggles the trip's collected flag through sharecarTripcol; the
 * matching reply updates selShareCarTripListBean and posts it on EventBus. This activity is itself
 * registered on EventBus between setRootView and onDestroy, so onRefreshEvent applies trip changes
 * posted from here or from elsewhere.
 */
package com.melritra.zailuliang.activity.information;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.reflect.TypeToken;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.activity.sharecar.ShareCarTripDetailActivity;
import com.melritra.zailuliang.adapter.sharecar.SharecarTripsListAdapter;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.callback.DialogCallBack;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.helper.InformationHelper;
import com.melritra.zailuliang.data.helper.SharecarRequestHelper;
import com.melritra.zailuliang.data.sharecar.ShareCarTripListBean;
import com.melritra.zailuliang.utils.DialogUtils;
import com.melritra.zailuliang.utils.GsonUtil;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的收藏:拼车行程收藏列表界面
 */

public class ShareCarCollectionActivity extends BaseTitleBarActivity {
    /**
     * 收藏参数key
     **/
    public static final String INFORMATION_COLLECT_HID = "hid";
    public static final String INFORMATION_COLLECT_FTYPE = "ftype";

    private Unbinder mUnbinder;

    /**
     * Bound from the layout by ButterKnife in setRootView; it hosts the adapter, the paging
     * callbacks and the scroll listener.
     */
    AutoRefreshLayout mAutoRefreshLayout;
    private List<ShareCarTripListBean> mDataList;
    private SharecarTripsListAdapter mAdapter;
    /**
     * Zero-based page to request next: reset to 0 on refresh or retry, and incremented in
     * parseBean after a full page.
     */
    private int mPage;
    private Dialog mCallDialog;
    // 请求参数
    private String mHid, mFtype;
    //返回顶部按钮
    ImageView meanUp;

    /**
     * Puts hid and ftype in a bundle; initWidget reads them back with getStringExtra under the
     * same keys.
     */
    public static void launchActivity(Context context, String hid, String ftype) {
        Bundle bundle = new Bundle();
        bundle.putString(INFORMATION_COLLECT_HID, hid);
        bundle.putString(INFORMATION_COLLECT_FTYPE, ftype);
        IntentUtils.showActivity(context, ShareCarCollectionActivity.class, bundle);
    }


    @Override
    public void setRootView() {
        setContentView(R.layout.used_activity_main);
        mUnbinder = ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy; onRefreshEvent is delivered only between
        // these two calls.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        mHid = getIntent().getStringExtra(INFORMATION_COLLECT_HID);
        mFtype = getIntent().getStringExtra(INFORMATION_COLLECT_FTYPE);
        // Example: a screen 1920 pixels high gives 2880, the scroll distance past which the
        // back-to-top button appears.
        mMaxHeight = (int) (DensityUtils.getScreenH(mContext) * 1.5);
        mDataList = new ArrayList<>();
        mAdapter = new SharecarTripsListAdapter(mContext, mDataList);
        mAutoRefreshLayout.setAdapter(mAdapter);
        mAutoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        mAutoRefreshLayout.setItemSpacing(0);
        mAutoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
            @Override
            public void onRefresh() {
                // Refresh restarts from page 0, so parseBean clears the list before adding. Load
                // more keeps mPage, which parseBean advanced after the last full page.
                mPage = 0;
                loadData();
            }

            @Override
            public void onLoadMore() {
                loadData();
            }
        });
        mAutoRefreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Running sum of dy since the last reset in meanUpToTop; scrolling up gives a
                // negative dy and lowers it again.
                scrollHeight += dy;
                if (scrollHeight > mMaxHeight) {
                    meanUp.setVisibility(View.VISIBLE);
                } else {
                    meanUp.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }
        });
        mAdapter.setOnOnTriptemListener(new SharecarTripsListAdapter.OnTriptemListener() {
            @Override
            public void callback(int position) {
                // position indexes mDataList, the same list the adapter was built on, so the two
                // must stay the same object.
                ShareCarTripDetailActivity.launcher(ShareCarCollectionActivity.this.mContext, mDataList.get(position));
            }
        });
        mAdapter.setmTripDelBtnListener(new SharecarTripsListAdapter.TripDelBtnListener() {
            @Override
            public void callback(int position) {
                ShareCarTripListBean item = mDataList.get(position);
                if (item != null) {
                    // navigateNeedLogin runs the callback with the logged-in user; the item is
                    // captured now, before login completes.
                    LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                        @Override
                        public void onLogin(LoginBean user) {
                            //发送收藏/取消收藏请求
                            selShareCarTripListBean = item;
                            // Toggle: a collected trip (flag 1) sends status 2, and any other flag
                            // sends 1. The item is stored first because the reply handler updates
                            // selShareCarTripListBean, not the clicked row.
                            int status = item.getAddtripflag() == 1 ? 2 : 1;
                            showProgressDialog();
                            sharecarTripcol(user.id, item.getId(), status);
                        }
                    });
                }
            }
        });
        mAdapter.setmTripSetBtnListener(new SharecarTripsListAdapter.TripSetBtnListener() {
            @Override
            public void callback(int position) {
                LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                    @Override
                    public void onLogin(LoginBean user) {
                        // The row is looked up only after login, so it uses whatever mDataList
                        // holds at that moment.
                        ShareCarTripListBean item = mDataList.get(position);
                        if (!StringUtils.isNullWithTrim(item.getMobile())) {
                            callPhone(item.getMobile());
                        } else {
                            ToastUtils.showShortToast(mContext, "电话号码是空的");
                        }
                    }
                });
            }
        });

        loading();
        loadData();
    }

    /**
     * Trip whose collect flag is being changed. It must be set before a collect reply arrives,
     * because the handler dereferences it; a second toggle before the reply replaces it.
     */
    private ShareCarTripListBean selShareCarTripListBean;

    //返回顶部
    public void meanUpToTop() {
        //返回顶部
        mAutoRefreshLayout.scrollToPosition(0);
        // The reset is needed because scrollHeight is only accumulated from dy; without it the
        // button would stay shown at the top.
        scrollHeight = 0;
        meanUp.setVisibility(View.GONE);
    }

    private int scrollHeight = 0;
    //距离顶部大于屏幕的1.5倍时显示返回顶部按钮
    private int mMaxHeight = 0;

    private void callPhone(final String number) {
        // mCallDialog is assigned before the user can confirm, so the callback can dismiss it;
        // confirming then asks for phone permission with the number.
        mCallDialog = DialogUtils.ComfirmDialog.showCallPhoneDialog(mContext, number, new DialogCallBack() {

            @Override
            public void onCallBack() {
                mCallDialog.dismiss();
                requestPhonePerssion(number);
            }
        });
    }

    private void loadData() {
        // Requests page mPage for mHid and mFtype; the reply arrives in dispatchNetResponse, not
        // here.
        InformationHelper.getInformationCollection(this, mHid, mFtype, mPage);
    }

    //行程收藏
    private void sharecarTripcol(String uid, String id, int staute) {
        // Status is 1 or 2, as chosen by the delete button listener; the reply is handled in
        // dispatchNetResponse.
        SharecarRequestHelper.sharecarTripcol(this, uid, id, staute);
    }


    @Override
    public void LoadingFarlureClickCallBack() {
        // Retry shows the loading view and reloads from the first page.
        mPage = 0;
        loading();
        loadData();
    }

    @Override
    protected void dispatchNetResponse(String code, int requestType, String message, Object obj) {
        super.dispatchNetResponse(code, requestType, message, obj);
        switch (requestType) {
            // Collect-toggle reply: only code "500" counts as success. On success the stored
            // trip's flag flips between 0 and 1, and the trip is posted with refresh status 5, so
            // onRefreshEvent copies the flag to every list entry with the same id.
            case 70917:

                // Cancelled for every outcome, matching the showProgressDialog call made before
                // the request.
                cancelProgressDialog();
                if (code.equals("500")) {
                    if (selShareCarTripListBean.getAddtripflag() == 0) {
                        selShareCarTripListBean.setAddtripflag(1);
                        ToastUtils.showShortToast(mContext, R.string.sharecar_trip_add_success_tip);
                    } else {
                        selShareCarTripListBean.setAddtripflag(0);
                        ToastUtils.showShortToast(mContext, R.string.sharecar_trip_cancel_success_tip);
                    }
                    selShareCarTripListBean.setRefreshstatu(5);
                    EventBus.getDefault().post(selShareCarTripListBean);
                    mAutoRefreshLayout.notifyDataSetChanged();
                } else if ("-1".equals(code)) {// 网络请求失败
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(this, TipStringUtils.executeFailure(), obj);
                }
                break;

            // List reply: the loading view and the refresh indicator are closed whatever the code.
            // "-1" shows the failure view, and any other code except "500" shows the empty view;
            // both are given mPage.
            case 589830:
                loadSuccess();
                mAutoRefreshLayout.onRefreshComplete();
                if ("500".equals(code)) {
                    parseBean(message);
                } else if ("-1".equals(code)) {
                    //网络错误
                    mAutoRefreshLayout.onLoadMoreError();
                    loadFailure(mPage);
                } else {
                    mAutoRefreshLayout.onLoadMoreError();
                    //无数据
                    loadNoData(mPage);
                }
                break;
        }
    }

    /**
     * Reads msg from the reply as a JSON object holding an optional name, used as the title, and
     * the trips under list. A msg of "" or "[]" ends paging, and a parse error is only logged. In
     * both cases data stays null and the steps after the try still run, so page 0 is still cleared
     * and the empty view is shown.
     */
    private void parseBean(String netString) {

        JSONArray data = null;
        try {
            JSONObject obj = new JSONObject(netString);
            String msg = obj.optString("msg");
            if (msg.equals("[]") || msg.equals("")) {
                mAutoRefreshLayout.onLoadMoreFinish();
            } else {
                JSONObject info = new JSONObject(msg);
                if (info.equals("[]") || info.equals("")) {
                    mAutoRefreshLayout.onLoadMoreFinish();
                } else {
                    String title = info.optString("name");
                    if (!TextUtils.isEmpty(title)) {
                        setTitle(title);
                    }
                    data = info.getJSONArray("list");
                }
            }
        } catch (JSONException e) {
            OLog.e(e.toString());
        }
        // Page 0 replaces the list; later pages append to it.
        if (mPage == 0) {
            mDataList.clear();
        }
        List<ShareCarTripListBean> data0 = data == null ? null : GsonUtil.toBean(data.toString(), new TypeToken<List<ShareCarTripListBean>>() {
        }.getType());
        if (data0 != null && data0.size() > 0) {
            mDataList.addAll(data0);
        }
        // Ten or more items count as a full page: 10 items move mPage from 0 to 1 and keep load
        // more on, while 7 items, or none, end paging.
        if (data0 != null && data0.size() >= 10) {
            mPage++;
            mAutoRefreshLayout.onLoadMoreSuccesse();
        } else {
            mAutoRefreshLayout.onLoadMoreFinish();
        }
        // An empty list after the merge, for example page 0 with no trips, shows the no-data view.
        if (mDataList.size() == 0) {
            loadNoData();
        }
        mAutoRefreshLayout.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(ShareCarTripListBean bean) {
        if (bean == null) {
            return;
        }
        for (ShareCarTripListBean model : mDataList) {
            // getId() must be non-null on every listed trip, since equals is called on it.
            if (model.getId().equals(bean.getId())) {
                if (bean.getTripStatu() == 3) {
                    // Breaking right after remove stops the for-each over the modified list, so at
                    // most one entry is removed per event.
                    mDataList.remove(model);
                    break;
                }
                if (bean.getRefreshstatu() == 1) {
                    model.setRefreshTime(bean.getRefreshTime());
                    continue;
                }
                if (bean.getRefreshstatu() == 2) {
                    model.setStartTime(bean.getStartTime());
                    continue;
                }
                if (bean.getRefreshstatu() == 3) {
                    model.setTripStatu(bean.getTripStatu());
                    continue;
                }
                if (bean.getRefreshstatu() == 4) {
                    mDataList.remove(model);
                    break;
                }
                if (bean.getRefreshstatu() == 5) {
                    model.setAddtripflag(bean.getAddtripflag());
                }
            }
        }
        mAutoRefreshLayout.notifyDataSetChanged();
        // If the list became empty while mPage is still 0, the first page is requested again.
        if (mDataList.isEmpty() && mPage == 0) {
            loadData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding clears the bound views; unregistering stops onRefreshEvent from reaching this
        // destroyed instance.
        mUnbinder.unbind();
        EventBus.getDefault().unregister(this);
    }
}
