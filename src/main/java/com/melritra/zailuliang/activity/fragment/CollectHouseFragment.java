/*
 * Shows the signed-in user's collected house listings in a pull-to-refresh, load-more list, and
 * lets the user remove an entry after a confirmation dialog. initView builds the adapter over
 * mDataList, wires the click and refresh listeners and starts the first load. Every request first
 * passes isLogined and then goes through MineRemoteRequestHelper. The reply arrives in
 * dispatchNetResponse, which routes on the status value either to setData for paging or to the
 * delete branch. page and delectItem carry state from a request to its response, and the adapter's
 * edit mode follows the host activity and later CollectDoingWatched callbacks.
 */
package com.melritra.zailuliang.activity.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.activity.MineCollectActivity;
import com.melritra.zailuliang.activity.house.HouseDetailActivity;
import com.melritra.zailuliang.adapter.HouseListAdapter;
import com.melritra.zailuliang.base.BaseTitleBarFragment;
import com.melritra.zailuliang.callback.DialogCallBack;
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

public class CollectHouseFragment extends BaseTitleBarFragment implements CollectDoingFace {
    /**
     * Passed unchanged with both the list request and the delete request, so both calls use the
     * same collection category.
     */
    private int type = 6;
    private int mCurrentDeletePos = -1;
    /**
     * Next page to request; pullDown resets it to 0 and setData advances it only after a full page
     * arrives.
     */
    private int page = 0;
    /**
     * The entry chosen in the delete dialog, kept until the delete reply removes it from
     * mDataList.
     */
    public HouseListItemBean delectItem;
    private LoginBean mLoginBean;
    private List<HouseListItemBean> mDataList;
    private HouseListAdapter adapter;
    private AutoRefreshLayout mAutoRefreshLayout;
    private Dialog mComfirmDialog;
    /**
     * Shared singleton; registering with it in initView lets other screens push edit-mode changes
     * through isOpen.
     */
    CollectDoingWatched watched = CollectDoingWatched.getInstance();


   /**
    * Callback from CollectDoingWatched; the null check covers a notification that arrives before
    * initView has created the adapter.
    */
   @Override
    public void isOpen(boolean isOpen) {
        if (adapter != null) {
            adapter.setIsOpen(isOpen);
            mAutoRefreshLayout.notifyDataSetChanged();
        }
    }

    /**
     * Same effect as isOpen, but public so the host can call it directly rather than through the
     * watcher.
     */
    public void isOpenDoing(boolean isOpen) {

        if (adapter != null) {
            adapter.setIsOpen(isOpen);
            mAutoRefreshLayout.notifyDataSetChanged();
        }

    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = setContentView(inflater, container, R.layout.csl_mine_collect_list);
        initView(view);
        return view;
    }

    private void initView(View view) {
        // Read once here, and read again by isLogined before each request.
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        mDataList = new ArrayList<>();
        watched.registerCollectWatched(this);
        mAutoRefreshLayout = view.findViewById(R.id.autorefresh_layout);
        mAutoRefreshLayout.setItemSpacing(1);
        mAutoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        adapter = new HouseListAdapter(mContext, mDataList);
        mAutoRefreshLayout.setAdapter(adapter);

        // The host must be a MineCollectActivity, because the cast is unguarded; the adapter
        // starts in the host's current edit mode.
        if (((MineCollectActivity) getActivity()).getIsOpen() == true) {
            adapter.setIsOpen(true);
        } else {
            adapter.setIsOpen(false);
        }

        adapter.setDeleteListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter stores the item bean itself as the delete button's tag; a view with
                // no tag opens no dialog.
                delectItem = (HouseListItemBean) v.getTag();

                if (delectItem != null){
                    mComfirmDialog = DialogUtils.ComfirmDialog.collectDeleteDialog(mContext, new DialogCallBack() {
                        @Override
                        public void onCallBack() {
                            // The id is sent as a string; the list is only changed when the 1794
                            // reply comes back.
                            deteteDataInfoThread(delectItem.getId() + "");
                            mComfirmDialog.dismiss();
                        }
                    });
                }
            }
        });

        adapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Here the tag is the row position, which is used to index mDataList.
                if (v.getTag() != null && v.getTag() instanceof Integer) {
                    int position = (int) v.getTag();
                    Intent intent = new Intent(mContext, HouseDetailActivity.class);
                    intent.putExtra("intent.detailId", mDataList.get(position).getId());
                    mContext.startActivity(intent);
                }
            }
        });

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
        // Shows the loading state and then requests page 0.
        loading();
        pullDown();
    }

    /**
     * Retry from the failure state restarts from the first page.
     */
    @Override
    public void LoadingFarlureClickCallBack() {
        pullDown();
    }

    private void pullDown() {
        page = 0;
        getDataListThread();
    }

    private void getDataListThread() {
        // Skips the request when no user is stored; isLogined has already opened the login screen
        // in that case.
        if (isLogined()) {
            MineRemoteRequestHelper.getCollectList(this, type, page,mLoginBean.id, HouseListItemBean.class);
        }
    }

    private boolean isLogined() {
        // Re-reading the stored user means a login made after this fragment was created is picked
        // up.
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        if (mLoginBean == null) {
            startActivity(new Intent(mContext, LoginActivity.class));
            return false;
        }
        return true;
    }

    private void deteteDataInfoThread(String id) {
        if (isLogined()) {
            MineRemoteRequestHelper.deteteCollectData(this, type, id, mLoginBean.id);
        }
    }

    @Override
    protected void dispatchNetResponse(String errorCode, int status, String errorMessage, Object data) {
        // These three calls run for every reply before the branch, so the failure branches below
        // replace the success state they set.
        cancelProgressDialog();
        mAutoRefreshLayout.onRefreshComplete();
        loadSuccess();

        switch (status) {
            // collect list loaded
            case 1793:
                if ("500".equals(errorCode)) {
                    if (data != null && data instanceof List) {
                        setData((List<HouseListItemBean>) data);
                    } else {
                        loadNodata(page);
                        mAutoRefreshLayout.onLoadMoreFinish();
                    }
                } else if ("-1".equals(errorCode)) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                    loadFailure(page);
                    mAutoRefreshLayout.onLoadMoreError();
                } else {
                    loadNodata(page);
                    mAutoRefreshLayout.onLoadMoreError();
                }
                break;
            // collect entry deleted
            case 1794:
                if (errorCode.equals("500")) {
                    if (mCurrentDeletePos > -1) {
                        // Remove by index first, if an index was recorded, and then remove the
                        // remembered bean by object.
                        mDataList.remove(mCurrentDeletePos);
                        mCurrentDeletePos = -1;
                    }
                    if (delectItem != null) {
                        mDataList.remove(delectItem);
                        delectItem = null;
                    }
                    mAutoRefreshLayout.notifyDataSetChanged();
                    // An empty list after the removal switches to the no-data view.
                    if (mDataList.size() <= 0) {
                        loadNodata();
                    }
                    ToastUtils.showShortToast(mActivity, TipStringUtils.cancelCollectSucced());
                } else if ("-1".equals(errorCode)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mActivity, TipStringUtils.executeFailure(), errorMessage);
                }
                break;
            default:
                break;
        }
    }

    private void setData(List<HouseListItemBean> resultList) {
        // Page 0 is a refresh, so the old rows are dropped before the new ones are added.
        if (page == 0) {
            mDataList.clear();
        }
        if (resultList != null) {
            if (resultList.size() > 0) {
                mDataList.addAll(resultList);
            } else {
                if (page == 0) {
                    loadNodata();
                    mAutoRefreshLayout.onLoadMoreFinish();
                }
            }

            // Ten or more results count as a full page. For example, 10 items at page 0 set page
            // to 1 and keep load-more enabled, while 4 items leave page at 0 and end loading more.
            if (resultList.size() >= 10) {
                page++;
                mAutoRefreshLayout.onLoadMoreSuccesse();
            } else {
                mAutoRefreshLayout.onLoadMoreFinish();
            }
        } else {
            loadNodata(page);
            mAutoRefreshLayout.onLoadMoreFinish();
        }
        mAutoRefreshLayout.notifyDataSetChanged();
    }


}
