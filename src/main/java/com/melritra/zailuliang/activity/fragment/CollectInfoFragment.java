/*
 * Shows the signed-in user's collected news items in a pull-to-refresh, load-more list, opens the
 * matching news screen on tap, and removes entries after confirmation. initView wires the adapter,
 * the listeners and the first load. Requests go through NewsRequestHelper for the list and
 * MineRemoteRequestHelper for deletes, and dispatchNetResponse routes each reply by status to
 * setData or to the delete branch. mPage, mCurrentDeletePos and deleteBean link each request to
 * its reply. An EventBus subscription, active between inflaterView and onDestroyView, updates rows
 * when a matching NewsZanEvent arrives. The adapter's edit mode tracks the host and
 * CollectDoingWatched.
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
import com.melritra.zailuliang.activity.news.NewsAtlasPhotoActivity;
import com.melritra.zailuliang.activity.news.NewsDetailsActivity;
import com.melritra.zailuliang.adapter.news.NewsCollectListAdapter;
import com.melritra.zailuliang.base.BaseTitleBarFragment;
import com.melritra.zailuliang.callback.DialogCallBack;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.helper.MineRemoteRequestHelper;
import com.melritra.zailuliang.data.helper.NewsRequestHelper;
import com.melritra.zailuliang.data.news.NewsListBean;
import com.melritra.zailuliang.eventbus.NewsZanEvent;
import com.melritra.zailuliang.listener.CollectDoingFace;
import com.melritra.zailuliang.listener.CollectDoingWatched;
import com.melritra.zailuliang.utils.DialogUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CollectInfoFragment extends BaseTitleBarFragment implements CollectDoingFace {
    private int type = 3;
    private int mCurrentDeletePos = -1;
    private int mPage = 0;
    private LoginBean mLoginBean;
    private List<NewsListBean> mDataList;
    private AutoRefreshLayout mAutoRefreshLayout;
    private Dialog mComfirmDialog;
    private NewsCollectListAdapter newsInfoAdapter;
    private NewsListBean deleteBean;
    /**
     * Shared singleton that delivers edit-mode changes to isOpen once initView has registered this
     * fragment.
     */
    CollectDoingWatched watched = CollectDoingWatched.getInstance();
    //惰性记载相关
    private boolean isVisibleToUser;//是否显示给用户
    /**
     * Becomes true the first time setData runs, that is, once a list reply has been handled.
     */
    private boolean isLoading;
    /**
     * True once initView has finished, so a visibility change before the view exists does not
     * start a load.
     */
    private boolean inInit;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        // Reloads when the page becomes visible after initialisation but before any list reply has
        // arrived.
        if (isVisibleToUser && inInit && !isLoading) {
            initLoading();
        }
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = setContentView(inflater, container, R.layout.csl_mine_collect_list);
        initView(view);
        // Registered here and unregistered in onDestroyView, so events reach this fragment only
        // while its view exists.
        EventBus.getDefault().register(this);
        return view;
    }

    private void initView(View contentView) {
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        mDataList = new ArrayList<>();
        watched.registerCollectWatched(this);
        newsInfoAdapter = new NewsCollectListAdapter(mContext, mDataList);
        mAutoRefreshLayout = contentView.findViewById(R.id.autorefresh_layout);
        mAutoRefreshLayout.setItemSpacing(1);
        mAutoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        mAutoRefreshLayout.setAdapter(newsInfoAdapter);

        // If the host is not a MineCollectActivity, or getActivity() returns null, the cast or
        // call throws. The same code is then tried once more, and a second failure is ignored,
        // which leaves the adapter in its default edit mode.
        try {
            if (((MineCollectActivity) getActivity()).getIsOpen() == true) {
                newsInfoAdapter.setIsOpen(true);
            } else {
                newsInfoAdapter.setIsOpen(false);
            }
        } catch (Exception e) {
            try {
                if (((MineCollectActivity) getActivity()).getIsOpen() == true) {
                    newsInfoAdapter.setIsOpen(true);
                } else {
                    newsInfoAdapter.setIsOpen(false);
                }
            } catch (Exception e1) {

            }
        }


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
        newsInfoAdapter.setDeleteListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Here the delete button's tag is the row position, which must be an Integer; the
                // bean at that position is kept as well.
                mCurrentDeletePos = (int) v.getTag();
                deleteBean = mDataList.get(mCurrentDeletePos);
                mComfirmDialog = DialogUtils.ComfirmDialog.collectDeleteDialog(mContext, new DialogCallBack() {
                    @Override
                    public void onCallBack() {
                        // The id is sent as a string; the row is removed only when the 1794 reply
                        // comes back.
                        deteteDataInfoThread(deleteBean.id + "");
                        mComfirmDialog.dismiss();
                    }
                });
            }
        });
        newsInfoAdapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getTag() != null && v.getTag() instanceof Integer) {
                    int position = (int) v.getTag();
                    NewsListBean newsListBean = mDataList.get(position);
                    // Types 5, 4 and 3 are passed through to NewsDetailsActivity, type 2 opens the
                    // photo-atlas screen, and every other type is opened as type 1.
                    if (newsListBean.type == 5) {
                        NewsDetailsActivity.laucnher(mContext, 5, newsListBean);
                    } else if (newsListBean.type == 4) {
                        NewsDetailsActivity.laucnher(mContext, 4, newsListBean);
                    } else if (newsListBean.type == 3) {
                        NewsDetailsActivity.laucnher(mContext, 3, newsListBean);
                    } else if (newsListBean.type == 2) {
                        NewsAtlasPhotoActivity.luanchActivity(mContext, newsListBean);
                    } else {
                        NewsDetailsActivity.laucnher(mContext, 1, newsListBean);
                    }
                }
            }
        });
        // Marks initialisation done before the first load, so setUserVisibleHint can trigger a
        // reload later.
        isLoading = false;
        inInit = true;
        initLoading();
    }

    private void initLoading() {
        loading();
        pullDown();
    }

    /**
     * Public twin of isOpen; the null check covers calls made before initView.
     */
    public void isOpenDoing(boolean isOpen) {

        if (newsInfoAdapter != null) {
            newsInfoAdapter.setIsOpen(isOpen);
            mAutoRefreshLayout.notifyDataSetChanged();
        }

    }

    @Override
    public void isOpen(boolean isOpen) {

        if (newsInfoAdapter != null) {
            newsInfoAdapter.setIsOpen(isOpen);
            mAutoRefreshLayout.notifyDataSetChanged();
        }
    }

    private void pullDown() {
        mPage = 0;
        getDataListThread();
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        pullDown();
    }

    private void getDataListThread() {
        if (isLogined()) {
            NewsRequestHelper.getNewsCollectList(this, mLoginBean.id, mPage);
        }
    }

    private boolean isLogined() {
        // The stored user is re-read on each request, and the login screen is opened when none is
        // present.
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        if (mLoginBean == null) {
            startActivity(new Intent(mContext, LoginActivity.class));
            return false;
        }
        return true;
    }

    private void deteteDataInfoThread(String id) {
        if (isLogined()) {
            // This local value hides the type field. It is 3 by default and becomes 10 when the
            // bean's isAdmin is positive, so the delete request depends on the item chosen.
            int type = 3;
            if (deleteBean.isAdmin > 0) {
                type = 10;
            }
            MineRemoteRequestHelper.deteteCollectData(this, type, id, mLoginBean.id);
        }
    }

    @Override
    protected void dispatchNetResponse(String errorCode, int status, String errorMessage, Object data) {
        // Runs for every reply before the branch; the error branches then override the success
        // state with no-data or failure.
        cancelProgressDialog();
        mAutoRefreshLayout.onRefreshComplete();
        loadSuccess();
        switch (status) {
            // collected news list loaded
            case 4130:
                if ("500".equals(errorCode)) {
                    if (data != null && data instanceof List) {
                        setData((List<NewsListBean>) data);
                    } else {
                        loadNodata(mPage);
                        mAutoRefreshLayout.onLoadMoreFinish();
                    }
                } else if ("-1".equals(errorCode)) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                    loadFailure(mPage);
                    mAutoRefreshLayout.onLoadMoreError();
                } else {
                    loadNodata(mPage);
                    // Unlike the house list, this branch passes the reply data to parseJsonMsg to
                    // show a load-failure message.
                    Util.parseJsonMsg(mActivity, TipStringUtils.getLoadingFaulure(), data);
                    mAutoRefreshLayout.onLoadMoreError();
                }
                break;
            // collect entry deleted
            case 1794:
                if (errorCode.equals("500")) {
                    // Removes the row by its recorded position and reports that single removal,
                    // then also removes deleteBean by object.
                    if (mCurrentDeletePos > -1) {
                        mDataList.remove(mCurrentDeletePos);
                        mAutoRefreshLayout.notifyItemRemoved(mCurrentDeletePos);
                        mCurrentDeletePos = -1;
                    }

                    if (deleteBean != null) {
                        mDataList.remove(deleteBean);
                        deleteBean = null;
                    }

                    mAutoRefreshLayout.notifyDataSetChanged();
                    // An empty list after removal switches to the no-data view.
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

    private void setData(List<NewsListBean> resultList) {
        // Recording that a reply was handled stops setUserVisibleHint from starting another
        // initial load.
        isLoading = true;
        if (mPage == 0) {
            mDataList.clear();
        }
        if (resultList != null) {
            if (resultList.size() > 0) {
                mDataList.addAll(resultList);
            } else {
                if (mPage == 0) {
                    loadNodata();
                    mAutoRefreshLayout.onLoadMoreFinish();
                }
            }

            // Any non-empty page advances mPage and keeps load-more enabled. For example, 3 items
            // at page 0 give mPage 1, and the next load-more asks for page 1; an empty result ends
            // loading more.
            if (resultList.size() > 0) {
                mPage++;
                mAutoRefreshLayout.onLoadMoreSuccesse();
            } else {
                mAutoRefreshLayout.onLoadMoreFinish();
            }
        } else {
            loadNodata(mPage);
            mAutoRefreshLayout.onLoadMoreFinish();
        }
        mAutoRefreshLayout.notifyDataSetChanged();
    }

    /**
     * Delivered on the main thread, so mDataList and the adapter are changed on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(NewsZanEvent newsZanEvent) {
        // Only events whose operation equals 65554 are handled; the bean with the matching news id
        // is looked up by scanning mDataList.
        if (newsZanEvent != null && newsZanEvent.getOperation() == 65554) {
            for (int i = 0; i < mDataList.size(); i++) {
                NewsListBean bean = mDataList.get(i);
                if (bean.id.equals(newsZanEvent.getNewsId())) {
                    mDataList.remove(i);
                    // A flag of 0 sets collectFlag to 1 and adds one to collectCount on the bean
                    // taken from the list.
                    if (newsZanEvent.getOperation() == 65554 && newsZanEvent.getFlag() == 0) {
                        bean.collectFlag = 1;
                        bean.collectCount++;
                    }
                    mAutoRefreshLayout.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in inflaterView, so no event is delivered after the view is
        // gone.
        EventBus.getDefault().unregister(this);
    }
}
