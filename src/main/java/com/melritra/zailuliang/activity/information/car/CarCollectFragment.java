/*
 * Shows a paged pull-to-refresh list of car entries fetched for the stored user id, starting the
 * first load only once the view is built and the page is visible. Both setUserVisibleHint and
 * initView can start that load, guarded by inInit and isLoading. Requests go through
 * MineRemoteRequestHelper, and every reply comes back in dispatchNetResponse, which fills mCarList
 * through setData for list replies or removes the confirmed entry for delete replies. The host
 * activity's open state, and later changes sent through the shared CollectDoingWatched, reach the
 * adapter through isOpen.
 */
package com.melritra.zailuliang.activity.information.car;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.MineCollectActivity;
import com.melritra.zailuliang.adapter.information.InformationCollectAdapter;
import com.melritra.zailuliang.base.BaseTitleBarFragment;
import com.melritra.zailuliang.callback.DialogCallBack;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.helper.MineRemoteRequestHelper;
import com.melritra.zailuliang.data.information.CarSpecificListBean;
import com.melritra.zailuliang.listener.CollectDoingFace;
import com.melritra.zailuliang.listener.CollectDoingWatched;
import com.melritra.zailuliang.utils.DialogUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class CarCollectFragment extends BaseTitleBarFragment implements CollectDoingFace {
    private AutoRefreshLayout mAutoRefreshLayout;
    /**
     * Zero-based page to request next; pullDown resets it to 0, and it advances only after a reply
     * of 10 or more entries.
     */
    private int page;
    private LoginBean mLoginBean;
    private List<CarSpecificListBean> mCarList;
    private InformationCollectAdapter informationSearchPubAdapter;
    /**
     * The entry whose delete button was last tapped; it is removed from mCarList when a delete
     * reply succeeds, then set back to null.
     */
    private CarSpecificListBean item;
    private Dialog mComfirmDialog;

    private boolean inInit;//是否已经初始化
    private boolean isVisibleToUser;//界面是否可见
    /**
     * Set to true once setData has run, after which visibility changes no longer restart the first
     * load.
     */
    private boolean isLoading;//是否已经加载
    CollectDoingWatched watched = CollectDoingWatched.getInstance();

    public static CarCollectFragment getInstance() {
        return new CarCollectFragment();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        // This can be called before the view exists; inInit is false then, so the load waits for
        // initView to start it.
        if (isVisibleToUser && inInit && !isLoading) {//可以开启加载
            initLoading();
        }
    }

    @Override
    protected View inflaterView(LayoutInflater mInflater, ViewGroup mContainer, Bundle mSavedInstanceState) {
        View rootView = setContentView(mInflater, mContainer, R.layout.csl_mine_collect_list);
        initView(rootView);
        return rootView;
    }

    private void initView(View rootView) {
        // Stays null when nothing is stored, and requests then fall back to the user id "0".
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        // Registering lets isOpen() calls from the shared watcher reach this fragment's adapter.
        watched.registerCollectWatched(this);
        mCarList = new ArrayList<>();
        mAutoRefreshLayout = rootView.findViewById(R.id.autorefresh_layout);

        informationSearchPubAdapter = new InformationCollectAdapter(
                mContext, mCarList, 5, true);
        mAutoRefreshLayout.setAdapter(informationSearchPubAdapter);
        mAutoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
            @Override
            public void onRefresh() {
                pullDown();
            }

            @Override
            public void onLoadMore() {
                getDataListThread();
            }
        });

        informationSearchPubAdapter.setDeleteListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The adapter is expected to put the row's bean in the tag; a null tag shows no
                // dialog.
                item = (CarSpecificListBean) view.getTag();
                if (item != null) {
                    mComfirmDialog = DialogUtils.ComfirmDialog.collectDeleteDialog(mContext, new DialogCallBack() {
                        @Override
                        public void onCallBack() {
                            deteteDataInfoThread(item.id);
                        }
                    });
                }
            }
        });
        // The host must be MineCollectActivity, or this cast throws ClassCastException.
        if (((MineCollectActivity) getActivity()).getIsOpen()) {
            informationSearchPubAdapter.setIsOpen(true);
        } else {
            informationSearchPubAdapter.setIsOpen(false);
        }

        isLoading = false;//没有正在加载
        inInit = true;//初始化完成
        // Starts the first load here when the page was already marked visible before the view was
        // built.
        if ((getUserVisibleHint() || isVisibleToUser) && !isLoading) {//可以开启加载
            initLoading();
        }
    }

    private void initLoading() {
        //开始初始化
        loading();
        //开始加载数据
        pullDown();
    }

    /**
     * 首次加载
     */
    private void pullDown() {
        page = 0;
        getDataListThread();
    }

    /**
     * 获取收藏列表
     */
    private void getDataListThread() {
        String userId = "0";
        if (mLoginBean != null && !StringUtils.isEmpty(mLoginBean.id)) {
            userId = mLoginBean.id;
        }
        MineRemoteRequestHelper.getCollectList(this, 11,
                page, userId, CarSpecificListBean.class);
    }

    /**
     * 删除列表信息
     */
    private void deteteDataInfoThread(String collectId) {
        String userId = "0";
        if (mLoginBean != null && !StringUtils.isEmpty(mLoginBean.id)) {
            userId = mLoginBean.id;
        }
        MineRemoteRequestHelper.deteteCollectData(this, 13, collectId, userId);
    }

    @Override
    public void isOpen(boolean isOpen) {
        // The watcher can call in before initView has built the adapter, so nothing happens until
        // the adapter exists.
        if (null != informationSearchPubAdapter) {
            informationSearchPubAdapter.setIsOpen(isOpen);
            mAutoRefreshLayout.notifyDataSetChanged();
        }
    }

    @Override
    protected void dispatchNetResponse(String mStatusCode, int mResponseCode,
                                       String mResponseMessage, Object mResponseObject) {
        // These three calls run for every reply, whatever its code or status, so the progress
        // dialog and the refresh header are always closed.
        this.cancelProgressDialog();
        mAutoRefreshLayout.onRefreshComplete();
        loadSuccess();
        switch (mResponseCode) {
            case 1793://获取列表信息
                if ("500".equals(mStatusCode)) {
                    // Under status "500", a List result goes to setData; anything else shows the
                    // first page as empty, or stops paging on later pages.
                    if (mResponseObject != null && mResponseObject instanceof List) {
                        setData((List<CarSpecificListBean>) mResponseObject);
                    } else {
                        if (page == 0) {
                            loadNodata();
                        } else {
                            mAutoRefreshLayout.onLoadMoreFinish();
                        }
                    }
                } else if ("-1".equals(mStatusCode)) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                    // A network failure shows the retry view for this page and also marks the
                    // load-more footer as failed.
                    loadFailure(page);
                    mAutoRefreshLayout.onLoadMoreError();
                } else {
                    if (page == 0) {
                        loadNodata();
                    } else {
                        mAutoRefreshLayout.onLoadMoreError();
                    }
                }
                break;
            case 1794://删除
                if (mStatusCode.equals("500")) {
                    if (null != item) {
                        // Drops the tapped bean from the list; if the list is then empty, the
                        // no-data view is shown.
                        mCarList.remove(item);
                        item = null;
                    }
                    mAutoRefreshLayout.notifyDataSetChanged();
                    if (mCarList.size() <= 0) {
                        loadNodata();
                    }
                    ToastUtils.showShortToast(mActivity, TipStringUtils.cancelCollectSucced());
                } else if ("-1".equals(mStatusCode)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mActivity, TipStringUtils.executeFailure(), mResponseMessage);
                }
                break;
        }
    }

    private void setData(List<CarSpecificListBean> dataList) {
        // Example: on page 0, a reply of 10 beans replaces the list and page becomes 1, so
        // load-more asks for page 1; a reply of 7 adds them and finishes paging, leaving page
        // unchanged.
        isLoading = true;
        if (page == 0) {
            mCarList.clear();
        }
        if (null != dataList) {
            if (dataList.size() > 0) {
                mCarList.addAll(dataList);
            }
        }
        // 刷新成功,判断是否还有下一页
        if (null != dataList) {
            if (dataList.size() >= 10) {
                page++;
                mAutoRefreshLayout.onLoadMoreSuccesse();
            } else {
                mAutoRefreshLayout.onLoadMoreFinish();
            }
        } else {
            mAutoRefreshLayout.onLoadMoreFinish();
        }
        mAutoRefreshLayout.notifyDataSetChanged();
        // 判断是否显示为空
        if (mCarList.size() == 0) {
            loadNodata();
        }
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        // Retry from the failure view shows the loading view and restarts from page 0.
        initLoading();
    }
}
