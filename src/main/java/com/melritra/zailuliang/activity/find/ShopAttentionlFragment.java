/*
 * Lists one kind of followed shop, takeaway or online, chosen by the boolean argument from
 * getInstance, with pull-to-refresh and paged load-more. getData sends a request for page mPage
 * with the current location, and dispatchNetResponse and setData turn the reply into list content
 * or into loading, empty or failure states. EventBus events unfollow or refollow shops locally:
 * removed entries are moved into mDeleteList so they can be restored, and isRefresh is set when a
 * local update is not possible. onResume then reloads from page 0 if the fragment is visible and
 * isRefresh is set. EventBus registration in inflaterView is paired with unregistration in
 * onDestroyView.
 */
package com.melritra.zailuliang.activity.find;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.MainActivity;
import com.melritra.zailuliang.activity.ebusiness.EbussinessCommonFragmentActivity;
import com.melritra.zailuliang.activity.fragment.IndexFindShopsActivity;
import com.melritra.zailuliang.activity.takeaway.TakeAwayMainActivity;
import com.melritra.zailuliang.adapter.ShopAttentionAdapter;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseFragment;
import com.melritra.zailuliang.config.Constant;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.ShopAttentionlBean;
import com.melritra.zailuliang.data.amap.LocationEntity;
import com.melritra.zailuliang.data.helper.MineRemoteRequestHelper;
import com.melritra.zailuliang.data.home.AppBottomNewsMenuEntity;
import com.melritra.zailuliang.data.takeaway.TakeAwayOutShopBean;
import com.melritra.zailuliang.eventbus.ShopAttentionlEvent;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.LBSUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShopAttentionlFragment extends BaseFragment {

    Unbinder unbinder;
    @BindView(R.id.load_data_view)
    LoadDataView mLoadDataView;
    @BindView(R.id.autorefresh_layout)
    AutoRefreshLayout mAutorefreshLayout;
    /**
     * Set by the event handler when local list edits are not possible. It makes onResume reload,
     * and the next successful reply clears it and scrolls to the top.
     */
    private boolean isRefresh;
    private ShopAttentionAdapter mAdapter;
    /**
     * Page to request next. 0 means a fresh load that replaces mList, and setData moves it on only
     * after a full page.
     */
    private int mPage;
    private LoginBean mLoginBean;
    private List<ShopAttentionlBean> mList;
    /**
     * Entries taken out of mList by the unfollow event, kept so a refollow event can put them back
     * without a request.
     */
    private List<ShopAttentionlBean> mDeleteList;
    private static String KEY_INCOME = "income"; //外卖
    private View mView;
    private boolean isTakeaway;

    /**
     * Stores the flag in the arguments, so it is read back in initData and survives recreation of
     * the fragment.
     */
    public static ShopAttentionlFragment getInstance(boolean income) {
        ShopAttentionlFragment recordFragment = new ShopAttentionlFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(KEY_INCOME, income);
        recordFragment.setArguments(bundle);
        return recordFragment;
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.battery_history_bill_fragment, container, false);
        unbinder = ButterKnife.bind(this, mView);
        EventBus.getDefault().register(this);
        return mView;
    }


    @Override
    protected void initData() {
        super.initData();
        // true selects the takeaway list; getData sends it as type 1, and false as type 0.
        isTakeaway = getArguments().getBoolean(KEY_INCOME); //true 外卖
        mLoginBean = BaseApplication.getInstance().getLoginBean();
        mList = new ArrayList<>();
        mDeleteList = new ArrayList<>();
        mPage = 0;

        // Retrying after a failure restarts from page 0 under the loading view.
        mLoadDataView.setmFarlureClickCallBack(new LoadDataView.FarlureClickCallBack() {
            @Override
            public void onclick() {
                mPage = 0;
                mLoadDataView.loading();
                getData();
            }
        });

        // The "go shopping" button on the empty view. Takeaway pages open the takeaway main
        // screen. Online pages look for a bottom menu entry of type 2 and, if one exists, return
        // to MainActivity with go_home 1013; otherwise they open IndexFindShopsActivity.
        mLoadDataView.setmNoDataClickCallBack(new LoadDataView.NoDataClickCallBack() {
            @Override
            public void onclick() {
                if (isTakeaway) {
                    TakeAwayMainActivity.launcherSingleTask(mContext);
                } else {
                    List<AppBottomNewsMenuEntity> navigations = mAppcation.getHomeResult().getBottom().getMenus();
                    if (navigations != null && navigations.size() > 0) {
                        for (int i = 0; i < navigations.size(); i++) {
                            if (navigations.get(i).getType() == 2) {
                                Intent intent = new Intent(mContext, MainActivity.class);
                                // CLEAR_TOP drops the screens above an existing MainActivity, so
                                // the user lands back on it instead of on a new copy.
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.putExtra("go_home", 1013);
                                mContext.startActivity(intent);
                                return;
                            }
                        }
                        IntentUtils.showActivity(mContext, IndexFindShopsActivity.class);
                    } else {
                        IntentUtils.showActivity(mContext, IndexFindShopsActivity.class);
                    }
                }
            }
        });
    }

    @Override
    protected void initWidget(View view) {
        super.initWidget(view);
        // BOTH turns on pull-to-refresh and load-more; refresh resets mPage to 0, while load-more
        // keeps the page that setData already moved on.
        mAutorefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        mAutorefreshLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
            @Override
            public void onRefresh() {
                mPage = 0;
                getData();
            }

            @Override
            public void onLoadMore() {
                getData();
            }
        });
        mAutorefreshLayout.setItemSpacing(1);

        // Uses the same location choice as getData, so the adapter's distances match the
        // coordinates sent in the request; a missing location becomes 0.0 for both values.
        LocationEntity location;
        if (Constant.INDUSTRY_ID == 728 || Constant.INDUSTRY_ID == 681) {
            location = LBSUtils.getManuallyLocation();
        } else {
            location = BaseApplication.getInstance().getSearchLocationEntity();
        }
        mAdapter = new ShopAttentionAdapter(mContext, mList,
                location == null ? 0.0 : location.getLng(),
                location != null ? location.getLat() : 0.0);
        mAutorefreshLayout.setAdapter(mAdapter);

        mAdapter.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row's tag holds its bean. type_id 0 opens the online shop screen; any other
                // value opens the takeaway shop, built from the shop id and the product count.
                if (v.getTag() != null && v.getTag() instanceof ShopAttentionlBean) {
                    ShopAttentionlBean bean = (ShopAttentionlBean) v.getTag();
                    if (bean.type_id == 0) { //网购
                        EbussinessCommonFragmentActivity.launcher(mContext, 1001, bean.shopid);
                    } else {
                        TakeAwayOutShopBean shopBean = new TakeAwayOutShopBean();
                        shopBean.id = bean.shopid;
                        IntentUtils.showTakeawayActivity(mContext, shopBean, bean.product_count, 0);
                    }
                }
            }
        });

        // Flips the row's expanded flag and redraws the list; this listener assumes the tag is
        // always a ShopAttentionlBean.
        mAdapter.setOnExpandClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShopAttentionlBean bean = (ShopAttentionlBean) v.getTag();
                bean.isExpand = !bean.isExpand;
                mAutorefreshLayout.notifyDataSetChanged();
            }
        });

        // The first load starts when the widgets are ready, so mList and mAdapter already exist
        // when the reply arrives.
        mLoadDataView.loading();
        getData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only the visible page after an event that could not be applied locally.
        // mDeleteList is cleared because the fresh server list replaces any entries kept for undo.
        if (getUserVisibleHint() && isRefresh) {
            mDeleteList.clear();
            mPage = 0;
            mLoadDataView.loading();
            getData();
        }
    }

    private void getData() {
        LocationEntity location;
        if (Constant.INDUSTRY_ID == 728 || Constant.INDUSTRY_ID == 681) {
            location = LBSUtils.getManuallyLocation();
        } else {
            location = BaseApplication.getInstance().getSearchLocationEntity();
        }
        // The location is read again on every call, so a location changed elsewhere applies from
        // the next page on; page size and paging are left to the server.
        MineRemoteRequestHelper.getAttentionShopList(this, mLoginBean.id, isTakeaway ? 1 : 0, mPage,
                location == null ? 0.0 : location.getLng(),
                location == null ? 0.0 : location.getLat());
    }

    @Override
    protected void dispatchNetResponse(String url, int type, String errorMessage, Object result) {
        // Only replies of type 4153 are handled; the loading view and refresh spinner are closed
        // first, whatever the outcome.
        if (type == 4153) {
            mLoadDataView.loadSuccess();
            mAutorefreshLayout.onRefreshComplete();
            // A url value of "500" carries the result. A List is passed to setData, and any other
            // result ends the list: the empty view on page 0, or the end of load-more on later
            // pages.
            if ("500".equals(url)) {
                if (result != null && (result instanceof List)) {
                    List<ShopAttentionlBean> list = (List<ShopAttentionlBean>) result;
                    setData(list);
                    if (isRefresh) {
                        isRefresh = false;
                        mAutorefreshLayout.scrollToPosition(0);
                    }
                } else {
                    if (mPage == 0) {
                        mLoadDataView.loadNoData(R.drawable.cs_forum_detail_no_comment_icon,
                                "您还没有关注任何店铺，不如去逛逛吧", null, "去逛逛");
                    } else {
                        mAutorefreshLayout.onLoadMoreFinish();
                    }
                }
            } else {
                // A url value of "-1" shows a no-network toast, then a retryable failure view on
                // page 0 or a load-more error on later pages.
                if ("-1".equals(url)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                    if (mPage == 0) {
                        mLoadDataView.loadFailure();
                    } else {
                        mAutorefreshLayout.onLoadMoreError();
                    }
                } else {
                    // For any other url on page 0, a non-null result is shown as the failure text
                    // and a null result shows the empty view.
                    if (mPage == 0) {
                        if (result != null) {
                            mLoadDataView.loadFailure(result.toString());
                        } else {
                            mLoadDataView.loadNoData(R.drawable.cs_forum_detail_no_comment_icon,
                                    "您还没有关注任何店铺，不如去逛逛吧",
                                    null,
                                    "去逛逛");
                        }
                    } else {
                        mAutorefreshLayout.onLoadMoreError();
                    }
                }
            }
        }
    }

    /**
     * Page 0 replaces the list and later pages append to it. A reply of 10 or more items means
     * more may exist, so mPage goes up and load-more stays on; a shorter reply ends paging. For
     * example, 10 items on page 0 make the next load-more ask for page 1, while 7 items stop
     * there.
     */
    private void setData(List<ShopAttentionlBean> list) {
        if (mPage == 0) {
            mList.clear();
        }
        if (list != null) {
            if (list.size() > 0) {
                mList.addAll(list);
            } else {
                if (mPage == 0) {
                    mLoadDataView.loadNoData(R.drawable.cs_forum_detail_no_comment_icon,
                            "您还没有关注任何店铺，不如去逛逛吧",
                            null,
                            "去逛逛");
                }
            }

            if (list.size() >= 10) {
                mPage++;
                mAutorefreshLayout.onLoadMoreSuccesse();
            } else {
                mAutorefreshLayout.onLoadMoreFinish();
            }
        } else {
            if (mPage == 0) {
                mLoadDataView.loadNoData(R.drawable.cs_forum_detail_no_comment_icon,
                        "您还没有关注任何店铺，不如去逛逛吧",
                        null,
                        "去逛逛");
            }
        }
        // Redraws in every case, so a cleared page 0 is also shown empty.
        mAutorefreshLayout.notifyDataSetChanged();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEventBus(ShopAttentionlEvent event) {
        switch (event.type) {
            // Refollow: the first kept entry whose shopid equals event.id is appended to the end
            // of mList and shown at once, with no reload. If no kept entry matches, isRefresh
            // makes the next visible onResume reload.
            case 65552:
                if (mDeleteList != null && !mDeleteList.isEmpty()) {
                    for (int i = 0; i < mDeleteList.size(); i++) {
                        if (mDeleteList.get(i).shopid.equals(event.id)) {
                            mList.add(mDeleteList.get(i));
                            mLoadDataView.loadSuccess();
                            mAutorefreshLayout.notifyDataSetChanged();
                            isRefresh = false;
                            return;
                        }
                    }
                }
                isRefresh = true;
                break;
            // Unfollow: moves every entry with a matching shopid into mDeleteList. The i-- keeps
            // the index on the element that slid into the removed slot, so adjacent matches are
            // not skipped.
            case 65553:
                if (mList != null && !mList.isEmpty()) {
                    for (int i = 0; i < mList.size(); i++) {
                        if (mList.get(i).shopid.equals(event.id)) {
                            mDeleteList.add(mList.get(i));
                            mList.remove(i);
                            i--;
                        }
                    }

                    // Shows the empty view as soon as the last shop is removed.
                    if (mList == null || mList.isEmpty()) {
                        mLoadDataView.loadNoData(R.drawable.cs_forum_detail_no_comment_icon,
                                "您还没有关注任何店铺，不如去逛逛吧",
                                null,
                                "去逛逛");
                    }
                    mAutorefreshLayout.notifyDataSetChanged();
                } else {
                    // With no loaded list there is nothing to remove locally, so the change is
                    // left to the next reload in onResume.
                    isRefresh = true;
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the register call in inflaterView, so events stop reaching a fragment whose views
        // are about to be unbound.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

}
