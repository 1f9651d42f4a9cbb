/*
 * Shows a pull-to-refresh list of villages, loaded page by page, and returns the tapped one to the
 * caller. A request starts at startup and on each pull. dispatchNetResponse then replaces or
 * extends villageList and tells the shared adapter to redraw. Pulling down sets page to zero so
 * the next response replaces the list. A full page of 50 advances page so that pulling up fetches
 * the next one.
 */
package com.melritra.zailuliang.activity.house;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.HouseVillageAdapter;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.data.helper.HouseRequestHelper;
import com.melritra.zailuliang.data.house.HouseVillageBean;
import com.melritra.zailuliang.utils.DateUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HouseVillageActivity extends BaseTitleBarActivity {
    public static final String VILLAGE_OBJ = "villageEntity";
    /**
     * Used as the result code in setResult, so the caller receives 500 as resultCode rather than
     * RESULT_OK.
     */
    public static final int VILLAGE_FLAG = 500;

    private PullToRefreshListView mPullToRefreshList;
    private ListView mListView;
    private HouseVillageAdapter villageAdapter;
    private List<HouseVillageBean> villageList;

    /**
     * Zero-based index of the page to request next; zero also makes the next response replace the
     * list instead of appending to it.
     */
    private int page = 0;

    @Override
    public void setRootView() {
        setContentView(R.layout.csl_activity_house_village);
    }

    @Override
    public void initData() {

        getVillageList();
    }

    private void getVillageList() {
        // A Handler created on this thread runs the posted request after the current callback
        // returns, not inline.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                HouseRequestHelper.getVillageList(HouseVillageActivity.this, "", page);
            }
        });
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    @Override
    public void initWidget() {
        initTitleBar();
        initViews();
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void dispatchNetResponse(String code, int status, String msg, Object data) {
        // Only status 524291 is handled; for any other status this method leaves the list, the
        // refresh indicator and the progress dialog unchanged.
        switch (status) {
            case 524291:
                cancelProgressDialog();
                mPullToRefreshList.onRefreshComplete();

                // Rows are applied only when code is "500" and data is non-null; in every other
                // case the indicator and the dialog above are still stopped.
                if ("500".equals(code)) {
                    if (data != null) {
                        List<HouseVillageBean> list = (List<HouseVillageBean>) data;

                        if (page == 0) {
                            villageList.clear();
                        }

                        // Example: page 0 returns 50 rows, so page becomes 1 and pull-up is turned
                        // on. Pulling up requests page 1, which returns 20 rows, so the list grows
                        // to 70 and only pull-down stays enabled.
                        if (list.size() >= 50) {
                            page++;
                            mPullToRefreshList.setMode(PullToRefreshBase.Mode.BOTH);
                        } else {
                            mPullToRefreshList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        }

                        villageList.addAll(list);
                        villageAdapter.notifyDataSetChanged();
                    }
                }
                break;
        }
    }

    private void initTitleBar() {
        setTitle(getString(R.string.used_village_type));
    }

    private void initViews() {
        showProgressDialog();

        mPullToRefreshList = (PullToRefreshListView) findViewById(R.id.provice_list);
        mListView = mPullToRefreshList.getRefreshableView();
        // The adapter is given this same list object, so the later clear and addAll calls show up
        // after notifyDataSetChanged.
        villageList = new ArrayList<HouseVillageBean>();
        villageAdapter = new HouseVillageAdapter(mContext, villageList);
        mListView.setAdapter(villageAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                final Intent intent = new Intent();
                // position is offset by the pull-to-refresh header row
                intent.putExtra(VILLAGE_OBJ, (Serializable) villageList.get(position - 1));
                setResult(VILLAGE_FLAG, intent);
                finish();
            }
        });

        mPullToRefreshList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mPullToRefreshList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(DateUtils.getPullToTimeLable(mContext));
                // Resetting page here makes the next response clear the old rows; they stay
                // visible until it arrives.
                page = 0;
                getVillageList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // page is not changed here: it was already advanced when the last full page
                // arrived.
                getVillageList();
            }
        });
    }
}
