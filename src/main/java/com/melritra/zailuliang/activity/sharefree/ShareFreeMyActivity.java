/*
 * Shows the logged-in user's order rows as a paged list with pull-to-refresh and load-more, and
 * lets the user act on each row. Page requests go out through ShareFreeRequestHelper and come back
 * in dispatchNetResponse, which passes list results to displayData. mPage is shared by the
 * refresh, load-more and retry paths, and it moves forward only when a full page of ten arrives. A
 * row tap may show a notice dialog, a share window or a delivery dialog, and a
 * ShareFreeDeliveryEvent updates the matching row in place. EventBus registration in setRootView
 * and unregistration in onDestroy must stay paired.
 */
package com.melritra.zailuliang.activity.sharefree;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.sharefree.ShareFreeMyAdapter;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.Menu.ShareObj;
import com.melritra.zailuliang.data.ShareFree.ShareFreeAddOrderBean;
import com.melritra.zailuliang.data.ShareFree.ShareFreeIndexBean;
import com.melritra.zailuliang.data.ShareFree.ShareFreeOrderListBean;
import com.melritra.zailuliang.data.helper.ShareFreeRequestHelper;
import com.melritra.zailuliang.eventbus.ShareFreeDeliveryEvent;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;
import com.melritra.zailuliang.view.dialog.ODialog;
import com.melritra.zailuliang.view.dialog.ShareFreeDeliveryDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also acts as the adapter's ItemClick listener, so row taps arrive in onCallBack with the row
 * position.
 */
public class ShareFreeMyActivity extends BaseTitleBarActivity implements ShareFreeMyAdapter.ItemClick {
    /*列表*/
    AutoRefreshLayout mAutoRefreshLayout;
    /**
     * Back-to-top button, bound along with its click handler by ShareFreeMyActivity_ViewBinding;
     * visible only while the running scroll offset is above mMaxHeight.
     */
    ImageView mMeanUpIv;

    /**
     * Kept from ButterKnife.bind in setRootView and released in onDestroy.
     */
    private Unbinder unBinder;

    //当前页
    private int mPage = 0;
    /**
     * Read from the application in initData; while it is null, getIndexData sends no request.
     */
    private LoginBean mLoginBean;

    /*适配*/
    private ShareFreeMyAdapter mMyAdapter;
    /*当前列表*/
    private List<ShareFreeOrderListBean> mListBeans;

    //滚动条
    private int scrollHeight = 0;
    /**
     * Scroll threshold of one and a half screen heights, set in initData; a 1920-pixel-tall
     * screen, for example, gives 2880.
     */
    private int mMaxHeight = 0;
    //更新位置
    private int mUpdate;

    @Override
    public void setRootView() {
        setContentView(R.layout.sharefree_activity_my);
        // Binding must follow setContentView so the required views exist; a layout lacking one of
        // them makes the binding throw.
        unBinder = ButterKnife.bind(this);
        // Without this registration messageEventBus never receives events; onDestroy undoes it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        super.initData();
        mLoginBean = mAppcation.getLoginBean();
        mMaxHeight = (int) (DensityUtils.getScreenH(mContext) * 1.5);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        initTitleBar();
        //刷新初始化
        initListView();
        // Shows the loading state, then asks for page 0; the answer arrives later in
        // dispatchNetResponse, which clears the loading state.
        loading();
        getIndexData();
    }

    private void initTitleBar() {
        setTitle(getString(R.string.sharefree_my_free));
    }

    /*初始化刷新*/
    private void initListView() {
        //数据初始化
        mListBeans = new ArrayList<>();
        mMyAdapter = new ShareFreeMyAdapter(this, mListBeans);
        //添加适配器
        mAutoRefreshLayout.setAdapter(mMyAdapter);
        // Turns on both pull-to-refresh and load-more, which map to the two callbacks below.
        mAutoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        mAutoRefreshLayout.setItemSpacing(0);
        mAutoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 0 so displayData clears the list before adding the new
                // rows.
                mPage = 0;
                getIndexData();
            }

            @Override
            public void onLoadMore() {
                // Load-more reuses mPage as displayData last advanced it after a full page.
                getIndexData();
            }
        });
        mMyAdapter.setItemClick(this);
        mMyAdapter.setFinishClick(new ShareFreeMyAdapter.FinishClick() {
            @Override
            public void onFinishBack(int position) {
                // Remembers the row so the status answer in dispatchNetResponse can update it; a
                // second tap before that answer arrives overwrites it.
                mUpdate = position;
                ShareFreeRequestHelper.getFreeOrderState(ShareFreeMyActivity.this, mLoginBean.id, mListBeans.get(position).orderid);
            }
        });


        /*滚动监听*/
        mAutoRefreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Keeps a running sum of vertical scroll deltas, so scrolling up subtracts; only
                // the back-to-top click resets it to zero.
                scrollHeight += dy;
                // With mMaxHeight at 2880, for example, the button appears once the sum passes
                // 2880 and hides again when it falls back to 2880 or less.
                if (scrollHeight > mMaxHeight) {
                    mMeanUpIv.setVisibility(View.VISIBLE);
                } else {
                    mMeanUpIv.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }
        });
    }

    /*获取列表数据*/
    private void getIndexData() {
        // Without a login no request is sent.
        if (mLoginBean != null) {
            ShareFreeRequestHelper.getFreeOrderList(this, mLoginBean.id, mPage);
        }
    }

    @Override
    public void onCallBack(int position) {
        // Checks run in a fixed order: ended rows, then permission, then sharing, and finally the
        // delivery dialog for everything else.
        ShareFreeOrderListBean listBean = mListBeans.get(position);
        String pid = listBean.product_id;
        // Rows matching any of these conditions ignore taps before the index bean is read.
        if (listBean.status == 4 || listBean.status == 2 || listBean.pstatus == 2) {//已结束
            return;
        }

        //是否有权限
        ShareFreeIndexBean indexBean = mAppcation.getShareFreIndexBean();
        // A row with status 1 passes this check even when both flags are 0, so an already approved
        // row can still reach the share step.
        if (indexBean.cfg.userFlag == 0 && indexBean.check.flag == 0 && listBean.status != 1) {
            ODialog.showOneDialog(mContext, getString(R.string.sharefree_get_the_free_goods), "我知道了",
                    getString(R.string.sharefree_get_area_free_goods, indexBean.check.city), null);
            return;
        }

        // Sharing needs both status 1 and pstatus 1; status 1 with any other pstatus besides 2
        // falls through to the delivery dialog.
        if (listBean.status == 1 && listBean.pstatus == 1) {//申请成功之后 分享关注
            showShareWindow(listBean.share_title, listBean.share_txt, listBean.share_url, listBean.product_pic);
            return;
        }

        ShareFreeDeliveryDialog dialog = new ShareFreeDeliveryDialog(pid, false);
        dialog.show(getSupportFragmentManager(), indexBean.cfg.sendType);
    }

    //申请成功回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEventBus(ShareFreeDeliveryEvent event) {
        //修改数据
        ShareFreeAddOrderBean orderBean = event.mOrderBean;
        // Runs on the main thread. It finds the first row whose product_id matches the order, sets
        // that row's status to 1 and copies the share and order fields into it. If no row matches,
        // nothing changes, but the list is still redrawn.
        if (mListBeans != null) {
            for (int i = 0; i < mListBeans.size(); i++) {
                if (event.mOrderBean.product_id.equals(mListBeans.get(i).product_id)) {
                    mListBeans.get(i).status = 1;
                    mListBeans.get(i).share_title = event.mOrderBean.shareTitle;
                    mListBeans.get(i).share_txt = event.mOrderBean.shareTxt;
                    mListBeans.get(i).share_url = event.mOrderBean.share_url;
                    mListBeans.get(i).end_time =event.mOrderBean.end_time;
                    mListBeans.get(i).total_cnt =event.mOrderBean.total_cnt;
                    mListBeans.get(i).actual_cnt = event.mOrderBean.actual_cnt;
                    mListBeans.get(i).orderid = event.mOrderBean.orderid;
                    break;
                }
            }
            mAutoRefreshLayout.notifyDataSetChanged();
        }
        // When the event's mMain flag is false, the share window opens right away with the order's
        // share data; otherwise only the list is updated.
        if (!event.mMain) {
            //弹出立即分享弹窗
            showShareWindow(orderBean.shareTitle, orderBean.shareTxt, orderBean.share_url, orderBean.product_pic);
        }
    }


    /*申请成功分享*/
    private void showShareWindow(String title,String content,String url,String img) {
        ShareFreefreeWindow freeWindow = new ShareFreefreeWindow(this, null);
        ShareObj obj = new ShareObj();

        // ShareObj is filled only when the url or the content is non-blank; if both are blank, the
        // window gets an empty ShareObj.
        if (!StringUtils.isNullWithTrim(url) || !StringUtils.isNullWithTrim(content)) {
            obj.setTitle(title);
            obj.setContent(content);
            obj.setImgUrl(img);
            obj.setShareId("0");
            obj.setShareType(26);
            obj.setShareUrl(url);
        }

        freeWindow.setmShareObj(obj);
        // The popup is anchored to the list layout.
        freeWindow.showPopupwindow(mAutoRefreshLayout);
    }

    @Override
    protected void dispatchNetResponse(String errCode, int errType, String errMsg, Object resutlObj) {
        // The base class handles the response first; this screen then reacts only to the 71172 and
        // 71173 types and ignores others.
        super.dispatchNetResponse(errCode, errType, errMsg, resutlObj);
        switch (errType) {
            case 71172:
                // For every outcome of a list request, the refresh indicator and the loading state
                // are cleared before the result is examined.
                mAutoRefreshLayout.onRefreshComplete();
                loadSuccess();
                // "500" is the success code here; a "500" answer without a List payload is handled
                // like an empty page.
                if (errCode.equals("500")) {
                    if (resutlObj != null && resutlObj instanceof List) {
                        displayData((List) resutlObj);
                    } else {
                        loadNoData(mPage);
                        mAutoRefreshLayout.onLoadMoreFinish();
                    }
                } else if (errCode.equals("-1")) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                    loadFailure(mPage);
                    mAutoRefreshLayout.onLoadMoreError();
                } else {
                    Util.parseJsonMsg(this, TipStringUtils.getDataException(), resutlObj);
                    loadNoData(mPage);
                    mAutoRefreshLayout.onLoadMoreError();
                }
                break;
            case 71173:
                if (errCode.equals("500")) {
                    try {
                        // The status arrives as nested JSON: errMsg holds a msg field that is
                        // itself a JSON string, so {"msg":"{\"status\":2}"} yields status 2.
                        JSONObject object = new JSONObject(errMsg);
                        String msg = object.getString("msg");
                        object = new JSONObject(msg);
                        int status = object.getInt("status");
                        // Writes to the row remembered in mUpdate and redraws only that one row.
                        mListBeans.get(mUpdate).status = status;
                        mAutoRefreshLayout.notifyItemRangeChanged(mUpdate, 1);
                    } catch (JSONException e) {
                        OLog.e(e.toString());
                    }
                } else if (errCode.equals("-1")) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(this, TipStringUtils.executeFailure(), resutlObj);
                }
                break;
        }
    }

    //加载数据
    private void displayData(List<ShareFreeOrderListBean> listBeans) {
        if (listBeans == null) {
            return;
        }
        // Page 0 replaces the list and later pages append to it.
        if (mPage == 0) {
            mListBeans.clear();
        }
        if (listBeans.size() > 0) {
            mListBeans.addAll(listBeans);
            // A page of ten or more rows advances mPage and keeps load-more open, while fewer than
            // ten ends it. For example, 10 rows on page 0 set mPage to 1, and a following 4 rows
            // are appended and finish loading with mPage still 1.
            if (listBeans.size() >= 10) {
                mPage += 1;
                mAutoRefreshLayout.onLoadMoreSuccesse();
            } else {
                mAutoRefreshLayout.onLoadMoreFinish();
            }
        } else {
            // An empty first page shows the no-data state; an empty later page only ends
            // load-more.
            if (mPage == 0) {
                loadNoData();
            } else {
                mAutoRefreshLayout.onLoadMoreFinish();
            }
        }
        mAutoRefreshLayout.notifyDataSetChanged();
    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        if (v.getId() == R.id.sharecar_main_top) {
            //回到顶部
            mAutoRefreshLayout.scrollToPosition(0);
            // Resets the running offset along with the jump so the button logic starts again from
            // zero.
            scrollHeight = 0;
            mMeanUpIv.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the adapter's timers before unregistering from EventBus and unbinding the views.
        mMyAdapter.cancelAllTimers();
        EventBus.getDefault().unregister(this);
        unBinder.unbind();
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        // Retrying after a load failure starts again from page 0.
        mPage = 0;
        getIndexData();
    }
}
