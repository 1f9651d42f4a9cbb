/*
 * Shows a paged list of ended draws in an AutoRefreshLayout and loads each page through
 * OneShoppingRequestHelper, with every answer arriving in dispatchNetResponse by request id.
 * Pull-down resets page to zero and reloads, while load-more requests the current page, which
 * setData advances only after a full page of ten items. The adapter runs a countdown per item, and
 * when one finishes its term id is queued in termIdList and, gated by isSend, a result request is
 * sent after one second. When the result arrives, matching entries are updated, and ids queued in
 * the meantime trigger the next request.
 */
package com.melritra.zailuliang.activity.oneshopping;

import android.os.Handler;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.OneShoppingEndListAdater;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.data.helper.OneShoppingRequestHelper;
import com.melritra.zailuliang.data.oneshopping.OneShoppingEndBean;
import com.melritra.zailuliang.utils.MyCountTimer;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class OneShoppingEndActivity extends BaseTitleBarActivity {

    /**
     * Zero-based page index sent with each list request; pullDown resets it and setData raises it
     * only after a full page.
     */
    private int page;

    /**
     * The adapter holds this same instance, so changes show only after a notifyDataSetChanged
     * call.
     */
    private List<OneShoppingEndBean> oneEndList;
    private OneShoppingEndListAdater endAdater;

    // 从开奖列表中提出已经开奖的termid，用来刷新列表是否已经开奖图片
    private List<String> termIdList = new ArrayList<>();
    /**
     * True while no result request is pending; the timer callback clears it before sending, so
     * later finishes only queue their ids until the response sets it again.
     */
    private boolean isSend = true;

    /**
     * Assigned by the generated binding during ButterKnife.bind and set to null again by unbind in
     * onDestroy.
     */
    AutoRefreshLayout mAutoRefreshLayout;
    private Unbinder unbinder;

    @Override
    public void setRootView() {
        setContentView(R.layout.one_shopping_end_activity);
        // initWidget uses mAutoRefreshLayout, which is assigned by this bind call.
        unbinder = ButterKnife.bind(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitle("最新揭晓");

        // Created before the adapter so both work on the same list.
        oneEndList = new ArrayList<>();
        endAdater = new OneShoppingEndListAdater(mContext, oneEndList);
        mAutoRefreshLayout.setItemSpacing(1);
        mAutoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        mAutoRefreshLayout.setAdapter(endAdater);
        mAutoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
            @Override
            public void onRefresh() {
                pullDown();
            }

            @Override
            public void onLoadMore() {
                getEndListDatas();
            }
        });

        // Shows the loading state, then requests the first page.
        loading();
        pullDown();

    }

    private void pullDown() {
        page = 0;
        getEndListDatas();
    }

    protected void getEndListDatas() {
        // Load-more calls this directly, so it asks for whatever page setData last advanced to.
        OneShoppingRequestHelper.getOneShoppingEndList(OneShoppingEndActivity.this, 0, page);
    }

    @Override
    protected void dispatchNetResponse(String code, int requestId, String msg, Object data) {
        super.dispatchNetResponse(code, requestId, msg, data);
        // Ends the refresh indicator for every response, whichever request id it carries.
        mAutoRefreshLayout.onRefreshComplete();
        switch (requestId) {
            //获取已揭晓列表
            case 5378:
                loadSuccess();
                // With items, setData takes over; an empty page means no data on page 0, or the
                // end of the list on later pages.
                if ("500".equals(code)) {
                    List<OneShoppingEndBean> list = (List<OneShoppingEndBean>) data;
                    if (list != null && !list.isEmpty())
                        setData(list);
                    else
                        if (page == 0)
                            loadNoData();
                        else
                            mAutoRefreshLayout.onLoadMoreFinish();
                } else if ("-1".equals(code)) {
                    // On page 0 the failure view is shown, whose retry callback reloads; on later
                    // pages only load-more reports an error and the list keeps its rows.
                    if (page == 0)
                        loadFailure();
                    else
                        mAutoRefreshLayout.onLoadMoreError();
                } else {
                    if (page == 0) {
                        // Any other code shows the data's text as the no-data message on page 0
                        // when data is present.
                        if (data != null) {
                            loadNoData(data.toString());
                        } else
                            loadNoData();
                    } else
                        mAutoRefreshLayout.onLoadMoreError();
                }
                break;
            //获取开奖结果
            case 86040:
                // Lets the next finished countdown send a request again.
                isSend = true;
                List<OneShoppingEndBean> list = (List<OneShoppingEndBean>) data;
                if (list != null) {
                    // Each result is matched by term id, and only the first matching row is
                    // updated; results with no matching row are ignored.
                    for (OneShoppingEndBean oneShoppingEndBean : list) {
                        for (OneShoppingEndBean shoppingE : oneEndList) {
                            if (oneShoppingEndBean.getTerm_id().equals(shoppingE.getTerm_id())) {
                                shoppingE.setUserid(oneShoppingEndBean.getUserid());
                                shoppingE.setNickname(oneShoppingEndBean.getNickname());
                                shoppingE.setHeadimage(oneShoppingEndBean.getHeadimage());
                                shoppingE.setBuy_count(oneShoppingEndBean.getBuy_count());
                                shoppingE.setSelected_no(oneShoppingEndBean.getSelected_no());
                                shoppingE.setEnd_time(oneShoppingEndBean.getEnd_time());
                                shoppingE.setStatus("2");
                                break;
                            }
                        }
                    }
                    endAdater.notifyDataSetChanged();
                }
                // Ids collected after the request was sent are marked and requested now.
                if (!termIdList.isEmpty()) {
                    // getEndListThread marks every queued id and clears the queue, then requests
                    // the result for the first one.
                    isSend = false;
                    getEndListThread(termIdList.get(0));
                }
                break;
        }
    }

    /**
     * 更新列表数据，满10条时页码加一
     *
     * @param list 本页数据
     */
    private void setData(List<OneShoppingEndBean> list) {
        // Page 0 replaces the list, and later pages append to it.
        if (page == 0) {
            oneEndList.clear();
        }
        if (list != null) {
            if (list.size() > 0) {
                oneEndList.addAll(list);
            }
            // For example, ten items on page 0 move page to 1 and keep load-more on, while seven
            // items leave page unchanged and finish load-more.
            if (list.size() >= 10) {
                page++;
                mAutoRefreshLayout.onLoadMoreSuccesse();
            } else {
                mAutoRefreshLayout.onLoadMoreFinish();
            }
            // Starts countdowns only for this page's items, reporting each finish to
            // timerCallBack.
            endAdater.calutetimer(list, 2, timerCallBack);
        } else {
            mAutoRefreshLayout.onLoadMoreFinish();
            loadNoData(page);
        }
        mAutoRefreshLayout.notifyDataSetChanged();
    }

    private MyCountTimer.CountTimerCallBack timerCallBack = new MyCountTimer.CountTimerCallBack() {
        @Override
        public void onFinish(String keyString) {
            // Keys must split into exactly two parts on "_", so "a_b" yields term id "b" and any
            // other shape is ignored.
            final String[] keyArra = keyString.split("_");
            if (keyArra != null && keyArra.length == 2) {
                // The id is queued even while a request is pending, so the response handler sends
                // it later.
                termIdList.add(keyArra[1]);
                if (isSend) {
                    isSend = false;
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // After onDestroy has unbound the view, this field is null and the
                            // delayed request is skipped.
                            if (mAutoRefreshLayout != null)
                                getEndListThread(keyArra[1]);
                        }
                    }, 1000);
                }
            }
        }
    };
    /**
     * Created with the constructing thread's looper, which runs the delayed runnable posted above.
     */
    private Handler mHandler = new Handler();

    /**
     * Marks every queued id's row with status "3", empties the queue and refreshes, then requests
     * the result for resultTempid, which comes back in the second case of dispatchNetResponse.
     */
    private void getEndListThread(String resultTempid) {

        for (String endTemid : termIdList) {
            for (OneShoppingEndBean shoppingE : oneEndList) {
                if (endTemid.equals(shoppingE.getTerm_id())) {
                    shoppingE.setStatus("3");
                    break;
                }
            }
        }
        termIdList.clear();
        endAdater.notifyDataSetChanged();
        // 访问接口获取此期中奖信息
        OneShoppingRequestHelper.getOneYuandListrs(OneShoppingEndActivity.this, resultTempid);
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        // Retrying from the failure view reloads from the first page.
        pullDown();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears mAutoRefreshLayout, which the delayed timer runnable checks before it sends a
        // request.
        unbinder.unbind();
    }

}
