/*
 * Lists the user's own secrets in a pull-to-refresh list that pages. initWidget builds the adapter
 * over mSecretList and wires refresh (back to page 0) and load-more (current page) to
 * GardenHelper.mySecret. Replies come back in dispatchNetResponse, and setData merges them, moving
 * mPage forward only when a full page of 10 arrives. Tapping a row opens the detail screen for
 * that secret's id. An empty first page shows a prompt that leads to writing a secret.
 */
package com.melritra.zailuliang.activity.secretgarden;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.secretgarden.GardenMySecretAdapter;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.widget.RecyclerBaseAdapter;
import com.melritra.zailuliang.data.helper.GardenHelper;
import com.melritra.zailuliang.data.secretgarden.GardenSecretBean;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class GardenMySecretActivity extends BaseTitleBarActivity {
    private GardenMySecretAdapter mySecretAdapter;
    /**
     * Passed to the adapter and only cleared or appended in place, never reassigned, so the
     * adapter's data and this list stay the same object.
     */
    private List<GardenSecretBean> mSecretList;
    /**
     * Index of the next page to request; 0 means the first page, and a reply for page 0 replaces
     * the list instead of appending.
     */
    private int mPage = 0;
    private Unbinder mUnbinder;

    AutoRefreshLayout autorefreshLayout;

    @Override
    public void setRootView() {
        setContentView(R.layout.garden_activity_mysecret_layout);
        mUnbinder = ButterKnife.bind(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitle(getResources().getString(R.string.garden_mysecret_title));
        mSecretList = new ArrayList<>();
        mySecretAdapter = new GardenMySecretAdapter(mContext,mSecretList);
        autorefreshLayout.setItemSpacing(DensityUtils.dip2px(mContext, 10));
        autorefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        autorefreshLayout.setAdapter(mySecretAdapter);
        mySecretAdapter.setOnItemClickListener(new RecyclerBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes mSecretList directly, and the numeric id is turned into a
                // String for the detail screen.
                GardenMySecretDetailsActivity.launchSecretDetails(mContext,mSecretList.get(position).id + "");
            }
        });

        autorefreshLayout.setBackgroundResource(R.drawable.garden_default_tag_bg);
        autorefreshLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
            @Override
            public void onRefresh() {
                mPage = 0;
                getMySecret();
            }

            @Override
            public void onLoadMore() {
                // Uses mPage as setData left it, which is already advanced past the last full
                // page.
                getMySecret();
            }
        });

        setBackgroundResource(R.drawable.garden_default_tag_bg);
        setLoadNodataIconVisible(View.GONE);
        setLoadNoDataTipTextColor(getResources().getColor(android.R.color.white));
        loadingData();
    }

    private void loadingData() {
        mPage = 0;
        loading();
        getMySecret();
    }

    private void getMySecret() {
        GardenHelper.mySecret(this, mPage);
    }

    @Override
    protected void dispatchNetResponse(String code, int request, String msg, Object data) {
        super.dispatchNetResponse(code, request, msg, data);
        switch (request) {
            case 70146:
                autorefreshLayout.onRefreshComplete();
                loadSuccess();
                if ("500".equalsIgnoreCase(code)) {
                    // The payload is cast unchecked; setData tolerates a null list.
                    setData((List<GardenSecretBean>) data);
                } else if ("-1".equalsIgnoreCase(code)) {
                    loadFailure(mPage);
                    autorefreshLayout.onLoadMoreFinish();
                } else {
                    loadNoData(mPage);
                    autorefreshLayout.onLoadMoreError();
                }
                break;
        }
    }

    /**
     * Example: at mPage 0, a reply of 10 items replaces the list, mPage becomes 1 and load-more
     * stays enabled. A following reply of 4 items is appended, mPage stays 1 and load-more is
     * finished.
     */
    private void setData(List<GardenSecretBean> mList) {
        if (mPage == 0) {
            mSecretList.clear();
        }
        if (mList != null && mList.size() > 0) {
            mSecretList.addAll(mList);
        }

        if (mList != null && mList.size() >= 10) {
            ++mPage;
            autorefreshLayout.onLoadMoreSuccesse();
        } else {
            autorefreshLayout.onLoadMoreFinish();
        }
        // Shown only when the first page came back empty; a later empty page just finishes
        // load-more.
        if (mSecretList.size() == 0 && mPage == 0) {
            loadNoData("你还没小秘密,去写一个吧","去写秘密");
            setOnLoadNodataClickCallBack(new LoadDataView.NoDataClickCallBack() {
                @Override
                public void onclick() {
                    // Finishing first takes this list off the back stack, so leaving the writing
                    // screen does not return to the empty list.
                    GardenMySecretActivity.this.finish();
                    IntentUtils.showActivity(mContext, GardenPutSecretActivity.class);
                }
            });
        }
        autorefreshLayout.notifyDataSetChanged();
    }

    /**
     * Retrying from the failure view starts again from the first page with the loading state
     * shown.
     */
    @Override
    public void LoadingFarlureClickCallBack() {
        loadingData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the autorefreshLayout field once the base class has finished its own teardown.
        mUnbinder.unbind();
    }
}
