/*
 * Search screen for group-buy products: the user enters a keyword, results load into a list page
 * by page, and each row's button either opens the detail screen or toggles a reminder. A tap on
 * search_tv resets mPage to 0 and calls searchPostData. The reply returns through
 * dispatchNetResponse under method 1150992, where setData fills the shared data list and moves
 * mPage on. Reminder changes go out through EbussinessHelper.setAlert and come back under 1150995,
 * which flips isalert on selItemBean. An EBussinessRemindEvent posted on the EventBus flips the
 * matching row. setRootView registers and binds, and onDestroy reverses both.
 */
package com.melritra.zailuliang.activity.ebusiness;

import android.text.TextUtils;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.adapter.ebusiness.SpellGroupListAdapter;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.core.widget.RecyclerBaseAdapter;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.ebusiness.EbActivityIndexBean;
import com.melritra.zailuliang.data.ebusiness.EbActivityProdListBean;
import com.melritra.zailuliang.data.helper.EbussinessHelper;
import com.melritra.zailuliang.eventbus.EBussinessRemindEvent;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.SearchTipStringUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.SearchBoxView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SpellGroupSearchActivity extends BaseActivity {


    //标题栏分页线
    View titleBarLine;

    /**
     * These three views, plus titleBarLine, are filled by SpellGroupSearchActivity_ViewBinding
     * when ButterKnife.bind runs in setRootView.
     */
    AutoRefreshLayout mAutorefreshLayout;

    LoadDataView mLoadDataView;

    SearchBoxView mSearchBoxView;

    private Unbinder mUnbinder;

    private LoginBean mLoginBean;

    /**
     * Handed to mListAdapter in initWidget; setData and the event handler change this list in
     * place and then notify the list view.
     */
    private List<EbActivityProdListBean> data;
    private String mSearchLabel;  //搜索关键字
    /**
     * 0 means the first page. It advances only in setData after a page of at least 10 items, and
     * it also decides whether a failure shows a full-screen state (page 0) or a load-more error.
     */
    private int mPage;//当前请求的页码
    private SpellGroupListAdapter mListAdapter;
    /**
     * The row whose button was tapped last; the 1150995 reply flips isalert on whichever item this
     * holds when the reply arrives.
     */
    EbActivityProdListBean selItemBean;//当前选择的商品实体类

    @Override
    public void setRootView() {
        setContentView(R.layout.spell_group_search_activity);
        // Binding comes right after setContentView so the ids resolve in the inflated layout; the
        // Unbinder is kept for onDestroy.
        mUnbinder = ButterKnife.bind(this);
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        super.initData();
        mLoginBean = BaseApplication.getInstance().getLoginBean();
        data = new ArrayList<>();
        // No search has run yet, so the load view is put in its finished state before any request.
        mLoadDataView.loadSuccess();
    }

    @Override
    public void initWidget() {
        super.initWidget();
        super.initStatusBar();
        initTheme();
        mListAdapter = new SpellGroupListAdapter(mContext, data);
        mListAdapter.setOnItemClickListener(new RecyclerBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                EBussinessProdDetailsActivity.launcher(mContext, data.get(position).id);
            }
        });
        mListAdapter.setmActivityGroupBtnListen(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selItemBean = (EbActivityProdListBean) view.getTag(R.id.selected_item);

                // btnstatus 1 or 4 opens the product details, and 2 or 3 sends a reminder toggle
                // that needs a login; any other value does nothing.
                if (selItemBean.btnstatus == 4 || selItemBean.btnstatus == 1) {
                    EBussinessProdDetailsActivity.launcher(mContext, selItemBean.id);
                } else if (selItemBean.btnstatus == 2 || selItemBean.btnstatus == 3) {
                    if (mLoginBean != null) {
                        // The progress dialog is closed again in the 1150995 branch of
                        // dispatchNetResponse.
                        showProgressDialog();
                        EbussinessHelper.setAlert(SpellGroupSearchActivity.this, mLoginBean.id, selItemBean.id,
                                selItemBean.aid, 1, selItemBean.starttime, selItemBean.isalert);
                    } else {
                        // When no user is logged in, the tapped reminder is not sent. After login
                        // the new LoginBean is stored and the search restarts from page 0.
                        LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                            @Override
                            public void onLogin(LoginBean bean) {
                                mLoginBean = bean;
                                mPage = 0;
                                mLoadDataView.loading();
                                searchPostData();
                            }
                        });
                    }
                }
            }
        });
        mAutorefreshLayout.setAdapter(mListAdapter);
        mAutorefreshLayout.setItemSpacing(0);
        // Pulling from the end triggers onLoadMore; onRefresh is empty, so only load-more sends
        // requests from this layout.
        mAutorefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.PULL_FROM_END);
        mAutorefreshLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // Requests the next page with the same mSearchLabel and the current mPage.
                searchPostData();
            }
        });
    }

    private void initTheme() {
        mSearchBoxView.setSearchOnClickListener(this);
        mSearchBoxView.setBackOnClickListener(this);
        mSearchBoxView.mSearchEt.setHint("搜一搜商品名称");
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            // 返回
            case R.id.return_iv:
                finish();
                break;
            case R.id.search_tv:
                // mPage is reset before the keyword check, so an empty keyword shows a toast and
                // returns without a request, leaving the old list shown.
                mPage = 0;
                mSearchLabel = mSearchBoxView.mSearchEt.getText().toString();
                if (TextUtils.isEmpty(mSearchLabel)) {
                    ToastUtils.showShortToast(mContext, SearchTipStringUtils.pleaseInputSearchKeyword());
                    return;
                }
                softHideDimmiss();
                mLoadDataView.loading("正在努力为您查找中...");
                searchPostData();
                break;
        }
    }

    //搜索信息
    private void searchPostData() {
        // The reply arrives later in dispatchNetResponse under method 1150992.
        EbussinessHelper.getEbussinessGroupIndex(this, mPage, mSearchLabel);
    }

    @Override
    protected void dispatchNetResponse(String loadingData, int method, String resultDes, Object resultObj) {
        switch (method) {
            case 1150992: //团购搜索结果
                mAutorefreshLayout.onRefreshComplete();
                mLoadDataView.loadSuccess();
                // A loadingData of "500" is the branch that reads resultObj; "-1" shows the
                // no-network toast; any other value is treated as a failure.
                if ("500".equals(loadingData)) {
                    if (resultObj != null && resultObj instanceof EbActivityIndexBean) {
                        setData((EbActivityIndexBean) resultObj);
                    } else {
                        // On later pages a missing result leaves the current list unchanged.
                        if (mPage == 0) {
                            mLoadDataView.loadNoData();
                        }
                    }
                } else if ("-1".equals(loadingData)) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                    if (mPage == 0) {
                        mLoadDataView.loadFailure();
                    }
                } else {
                    // A failed first page shows resultObj's text in the load view; a failed later
                    // page shows a toast and marks load-more as failed so it can be retried.
                    if (mPage == 0) {
                        if (resultObj != null) {
                            mLoadDataView.loadNoData(resultObj.toString());
                        } else {
                            mLoadDataView.loadNoData();
                        }
                    } else {
                        Util.parseJsonMsg(mActivity, TipStringUtils.getLoadingFaulure(), resultDes);
                        mAutorefreshLayout.onLoadMoreError();
                    }
                }
                break;
            case 1150995://团购设置提醒
                cancelProgressDialog();
                if ("500".equals(loadingData)) {
                    // Toggles between 1 and 0 and shows the matching toast, then redraws the list
                    // so the button state updates.
                    if (selItemBean.isalert == 1) {
                        selItemBean.isalert = 0;
                        ToastUtils.showShortToast(mContext, "取消提醒成功");
                    } else {
                        selItemBean.isalert = 1;
                        ToastUtils.showShortToast(mContext, "提醒设置成功，请注意查收提醒站内信~\n");
                    }
                    mAutorefreshLayout.notifyDataSetChanged();
                } else if ("-1".equals(loadingData)) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.executeFailure());
                }
                break;
        }
    }

    /**
     * The parameter shadows the field, hence this.data. Example: a first search returns 10 items,
     * so the list holds 10, mPage becomes 1 and load-more stays on; the next page returns 4, so
     * the list holds 14, mPage stays 1 and onLoadMoreFinish ends paging.
     */
    private void setData(EbActivityIndexBean data) {
        if (mPage == 0) {
            this.data.clear();
        }
        if (data != null) {
            // prodlist is read without a null check, so a reply object without a list would throw
            // here.
            if (data.prodlist.size() > 0) {
                this.data.addAll(data.prodlist);
            } else {
                if (mPage == 0) {
                    mLoadDataView.loadNoData();
                }
            }
            // A page shorter than 10 items is taken as the last one.
            if(data.prodlist.size() >= 10) {
                mPage++;
                mAutorefreshLayout.onLoadMoreSuccesse();
            }else{
                mAutorefreshLayout.onLoadMoreFinish();
            }
        } else {
            if (mPage == 0) {
                mLoadDataView.loadNoData();
            }
        }
        mAutorefreshLayout.notifyDataSetChanged();
    }

    /**
     * Runs on the main thread. It finds the first row whose id and aid equal the event's pid and
     * eid, flips its isalert, and redraws only that row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EbOrderBuyNumEvent(EBussinessRemindEvent remindEvent) {
        if (remindEvent != null) {
            if (data != null && !data.isEmpty()) {
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i).id.equals(remindEvent.pid) && data.get(i).aid.equals(remindEvent.eid)) {
                        if (data.get(i).isalert == 1) {
                            data.get(i).isalert = 0;
                        } else {
                            data.get(i).isalert = 1;
                        }
                        mAutorefreshLayout.notifyItemChanged(i);
                        break;
                    }
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbind nulls the bound view fields, so no code may use those views after this point.
        EventBus.getDefault().unregister(this);
        mUnbinder.unbind();
    }
}
