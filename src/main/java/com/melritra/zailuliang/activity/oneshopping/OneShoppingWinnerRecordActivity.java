/*
 * Lists the past draws of one product, page by page, in a pull-to-refresh list, and opens the
 * detail screen for a tapped draw. The product id comes from the KEY_PROID intent extra.
 * getEndListDatas requests that product's records with a term id cursor: "0" for the first page,
 * or the last shown record's term id for the next page. Replies arrive in dispatchNetResponse,
 * which appends them to oneEndList, the same list object the adapter was built with, and then
 * switches between the list and the empty layout.
 */
package com.melritra.zailuliang.activity.oneshopping;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.OneShoppingWinnerRecordListAdater;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.data.helper.OneShoppingRequestHelper;
import com.melritra.zailuliang.data.oneshopping.OneShoppingWinnerRecordeBean;
import com.melritra.zailuliang.utils.DateUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 往期揭晓
 *
 */
public class OneShoppingWinnerRecordActivity extends BaseTitleBarActivity {
    /**
     * Intent extra key for the product id; initData reads it, and every request and every detail
     * launch reuses it.
     */
    public static final String KEY_PROID = "KEY_PROID";
    /**
     * Records gathered across all loaded pages. The adapter holds this same list, so it is cleared
     * and appended in place, never replaced.
     */
    private List<OneShoppingWinnerRecordeBean> oneEndList;
    private OneShoppingWinnerRecordListAdater oneEndListAdater;

    PullToRefreshListView mPullToRefreshList;
    EmptyLayout emptylayout;

    private String proId;
    private ListView mListView;


    @Override
    public void setRootView() {
        setContentView(R.layout.one_shopping_winnerrecorde_activity);
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        super.initData();
        Intent intent = getIntent();
        proId = intent.getStringExtra(KEY_PROID);
    }

    @Override
    public void initWidget() {
        initTitleBar();
        initViews();
    }

    private void initTitleBar() {
        setTitle(getResources().getString(R.string.oneshopping_to_announce_txt));
    }

    private void initViews() {
        showProgressDialog();
        getEndListDatas("0");
        mListView = mPullToRefreshList.getRefreshableView();
        oneEndList = new ArrayList<>();
        oneEndListAdater = new OneShoppingWinnerRecordListAdater(mListView, oneEndList);
        mListView.setAdapter(oneEndListAdater);

        // BOTH enables pull-down, which reloads from the first page, and pull-up, which loads the
        // next page.
        mPullToRefreshList.setMode(PullToRefreshBase.Mode.BOTH);
        mPullToRefreshList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(
                        DateUtils.getPullToTimeLable(mContext));
                // Clearing before the "0" request keeps the reloaded first page from being
                // appended after the old rows.
                oneEndList.clear();
                oneEndListAdater.notifyDataSetChanged();
                getEndListDatas("0");
            }

            @Override
            public void onPullUpToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                // The last record's term id is the cursor for the next page. With nothing loaded
                // there is no cursor, so the refresh indicator is simply closed.
                if (oneEndList != null && !oneEndList.isEmpty()) {
                    OneShoppingWinnerRecordeBean model = oneEndList.get(oneEndList.size() - 1);
                    getEndListDatas(model.getTerm_id());
                } else {
                    mPullToRefreshList.onRefreshComplete();
                }
            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // The ListView position counts one leading row ahead of the data, so position 1
                // maps to oneEndList index 0.
                OneShoppingWinnerRecordeBean list = oneEndList.get(position - 1);
                Intent it = new Intent(mContext, OneShoppingDetailActivity.class);
                it.putExtra("id", proId);//商品ID
                it.putExtra("term_id", list.getTerm_id());//往期揭晓期ID
                startActivity(it);
            }
        });
    }

    private void initEndListLayout() {
        if (null != oneEndList && oneEndList.size() > 0) {
            mPullToRefreshList.setVisibility(View.VISIBLE);
            emptylayout.setVisibility(View.GONE);
        } else {
            mPullToRefreshList.setVisibility(View.GONE);
            emptylayout.setErrorType(3);
        }
    }

    protected void getEndListDatas(String term_id) {
        OneShoppingRequestHelper.getOneShoppingTermList(this, proId, term_id);
    }

    @Override
    protected void dispatchNetResponse(String responseCode, int Action, String resultBody, Object resultObject) {
        // The dialog and the refresh indicator are closed for every reply, before the action code
        // is checked, so a failed or unrelated reply never leaves them showing.
        cancelProgressDialog();
        mPullToRefreshList.onRefreshComplete();
        // Only action 5381 is handled. "500" is treated as success and "-1" as no network.
        if (Action == 5381) {
            if ("500".equals(responseCode)) {
                if (resultObject != null) {
                    List<OneShoppingWinnerRecordeBean> resultList = (List<OneShoppingWinnerRecordeBean>) resultObject;
                    // An empty page adds nothing and only shows the no-more-data toast, which is
                    // how pull-up reaches the end.
                    if (resultList.size() > 0) {
                        oneEndList.addAll(resultList);
                    } else {
                        ToastUtils.showShortToast(mContext, TipStringUtils.noMoreData());
                    }
                }

                // Runs on success even when resultObject is null, so the empty layout still
                // appears when nothing has been loaded.
                oneEndListAdater.refresh(oneEndList);
                initEndListLayout();
            } else if ("-1".equals(responseCode)) {
                ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
            } else {
                Util.parseJsonMsg(this, TipStringUtils.noMoreData(), resultObject);
            }
        }
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        // A retry from the failure view restarts at the first page.
        getEndListDatas("0");
    }

}
