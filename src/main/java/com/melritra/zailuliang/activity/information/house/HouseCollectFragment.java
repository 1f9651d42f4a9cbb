/*
 * Shows one category of the user's saved house listings in a paging list and lets the user remove
 * entries. The category comes from the fragment's arguments and selects the codes passed to
 * MineRemoteRequestHelper for listing and deleting. Results come back through dispatchNetResponse
 * keyed by method id, with 1793 feeding the list and 1794 confirming a delete. Loading waits until
 * the view exists and the page is visible, and the first list response that reaches setData sets
 * isLoading so later visibility changes do not reload. The fragment registers with
 * CollectDoingWatched, which calls isOpen to push an open flag to the adapter.
 */
package com.melritra.zailuliang.activity.information.house;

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
import com.melritra.zailuliang.data.house.HouseListItemBean;
import com.melritra.zailuliang.listener.CollectDoingFace;
import com.melritra.zailuliang.listener.CollectDoingWatched;
import com.melritra.zailuliang.utils.DialogUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 收藏  房产
 */
public class HouseCollectFragment extends BaseTitleBarFragment implements CollectDoingFace {
    /**
     * Argument key for the collection category, read back in initView.
     */
    public static final String HOUSE_FLAG_TYPE = "house_type";

    /**
     * Zero-based page index sent with each list request; reset to 0 on pull-down and advanced only
     * after a full page arrives.
     */
    private int page;
    private AutoRefreshLayout mAutoRefreshLayout;
    private List<HouseListItemBean> houseInfoList;
    private InformationCollectAdapter informationSearchPubAdapter;
    private LoginBean mLoginBean;
    private HouseListItemBean item;
    //是否让再次去请求网络数据ue才不用去
    private boolean isLoading;
    /**
     * Becomes true once initView has built the adapter and list, so setUserVisibleHint starts
     * loading only when those exist.
     */
    private boolean inInit;
    private boolean isVisibleToUser;
    private Dialog mComfirmDialog;
    /**
     * 当前是什么类型的收藏
     */
    private int type;

    /**
     * 请求网络的方式
     */
    private int collectType, deleteType;

    /**
     * Shared observer registry; this fragment registers itself in initView to receive isOpen
     * calls.
     */
    CollectDoingWatched watched = CollectDoingWatched.getInstance();

    /**
     * Stores the category in the arguments, so it survives fragment recreation and is available
     * when initView runs.
     */
    public static HouseCollectFragment getInstance(int type) {
        HouseCollectFragment hCollectFragment = new HouseCollectFragment();
        Bundle b = new Bundle();
        b.putInt(HOUSE_FLAG_TYPE, type);
        hCollectFragment.setArguments(b);
        return hCollectFragment;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        if (isVisibleToUser) {
            if (inInit && !isLoading) {
                initLoading();
            }
        }
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = setContentView(inflater, container, R.layout.csl_mine_collect_list);
        initView(view);
        return view;
    }

    private void initView(View view) {
        type = getArguments().getInt(HOUSE_FLAG_TYPE);
        // Maps the category to the two request codes; a category other than 2, 3, 6, 8 or 9 leaves
        // both codes at 0.
        switch (type) {
            case 2:
                collectType = 6;
                deleteType = 6;
                break;
            case 3:
                collectType = 9;
                deleteType = 11;
                break;
            case 6:
                collectType = 10;
                deleteType = 12;
                break;
            case 8:
                collectType = 12;
                deleteType = 14;
                break;
            case 9:
                collectType = 13;
                deleteType = 15;
                break;
        }
        // The logged-in user may be absent; the request methods then fall back to user id "0".
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        watched.registerCollectWatched(this);
        houseInfoList = new ArrayList<>();
        mAutoRefreshLayout = (AutoRefreshLayout) view.findViewById(R.id.autorefresh_layout);
        informationSearchPubAdapter = new InformationCollectAdapter(mContext, houseInfoList, type);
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
            public void onClick(View v) {
                // The adapter puts the row's bean in the clicked view's tag; it is kept in item so
                // the delete response can remove that entry.
                item = (HouseListItemBean) v.getTag();
                if (item != null) {
                    mComfirmDialog = DialogUtils.ComfirmDialog.collectDeleteDialog(mContext, new DialogCallBack() {
                        @Override
                        public void onCallBack() {
                            // Parsing and reformatting the id turns, for example, "012" into "12";
                            // a non-numeric id throws NumberFormatException here.
                            HouseCollectFragment.this.deteteDataInfoThread("" + Integer.parseInt(item.getId()));
                        }
                    });

                }
            }
        });
        // Starts the adapter with the host's current open state; the cast requires
        // MineCollectActivity as the host.
        if (((MineCollectActivity) getActivity()).getIsOpen()) {
            informationSearchPubAdapter.setIsOpen(true);
        } else {
            informationSearchPubAdapter.setIsOpen(false);
        }
        isLoading = false;
        inInit = true;
        if (getUserVisibleHint() || isVisibleToUser) {//不再viewpager就是ture，在viewpager就isvisable
            if (!isLoading) {
                initLoading();
            }
        }
    }

    private void initLoading() {
        loading();
        pullDown();
    }

    private void pullDown() {
        // Resetting page to 0 makes setData clear the old list before adding the response.
        page = 0;
        getDataListThread();
    }


    @Override
    protected void dispatchNetResponse(String code, int method, String message, Object values) {
        cancelProgressDialog();
        mAutoRefreshLayout.onRefreshComplete();
        loadSuccess();
        switch (method) {
            case 1793:
                // "500" is handled as success; a value that is not a list then means no rows,
                // shown as the empty state on page 0 or as the end of paging later.
                if ("500".equals(code)) {
                    if (values != null && values instanceof List) {
                        setData((List<HouseListItemBean>) values);
                    } else {
                        if (page == 0) {
                            loadNodata();
                        } else {
                            mAutoRefreshLayout.onLoadMoreFinish();
                        }
                    }
                } else if ("-1".equals(code)) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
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
            case 1794:
                if (code.equals("500")) {
                    if (item != null) {
                        // The bean saved at click time is removed and then cleared, so a later
                        // delete response cannot remove it again.
                        houseInfoList.remove(item);
                        item = null;
                    }
                    mAutoRefreshLayout.notifyDataSetChanged();
                    if (houseInfoList.size() <= 0) {
                        loadNodata();
                    }
                    ToastUtils.showShortToast(mActivity, TipStringUtils.cancelCollectSucced());
                } else if ("-1".equals(code)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mActivity, TipStringUtils.executeFailure(), message);
                }
                break;
        }
    }

    private void setData(List<HouseListItemBean> dates) {
        // Marks that data has arrived, which stops setUserVisibleHint from triggering a reload.
        isLoading = true;
        if (page == 0) {
            houseInfoList.clear();
        }
        if (dates != null && dates.size() > 0) {
            houseInfoList.addAll(dates);
        }
        // A batch of 10 or more counts as a full page: 10 rows on page 0 moves page to 1 and keeps
        // load-more open, while 7 rows ends paging with page left at 0.
        if (dates != null && dates.size() >= 10) {
            page++;
            mAutoRefreshLayout.onLoadMoreSuccesse();
        } else {
            mAutoRefreshLayout.onLoadMoreFinish();
        }
        mAutoRefreshLayout.notifyDataSetChanged();
        if (houseInfoList.size() == 0) {
            loadNodata();
        }
    }

    private void getDataListThread() {
        String user_id;
        // Requests without a logged-in user, or with an empty id, are sent with id "0".
        if (mLoginBean != null && !StringUtils.isEmpty(mLoginBean.id)) {
            user_id = mLoginBean.id;
        } else {
            user_id = "0";
        }
        MineRemoteRequestHelper.getCollectList(this, collectType, page, user_id, HouseListItemBean.class);
    }

    private void deteteDataInfoThread(String collect_id) {
        String user_id;
        if (mLoginBean != null && !StringUtils.isEmpty(mLoginBean.id)) {
            user_id = mLoginBean.id;
        } else {
            user_id = "0";
        }
        MineRemoteRequestHelper.deteteCollectData(this, deleteType, collect_id, user_id);
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        initLoading();
    }

    @Override
    public void isOpen(boolean isOpen) {
        // The watcher can call this before initView; the null check skips it until the adapter
        // exists.
        if (informationSearchPubAdapter != null) {
            informationSearchPubAdapter.setIsOpen(isOpen);
            mAutoRefreshLayout.notifyDataSetChanged();
        }
    }
}
