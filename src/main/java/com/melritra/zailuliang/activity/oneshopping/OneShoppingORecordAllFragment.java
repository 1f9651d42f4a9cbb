/*
 * Shows a paged, pull-to-refresh list of all record entries for the user id in the fragment
 * arguments, with row actions to add an entry to the cart, open its detail page or open
 * LookDuoBaoDialog for it. List pages are requested through OneShoppingRequestHelper and handled
 * in dispatchNetResponse, which fills mRecordList through setDataList. The add-to-cart response
 * comes back to the same method and either opens the cart or shows a limit toast. mPage and
 * mRecordList are shared by the refresh callbacks, the response handler and the click handlers,
 * and pullDown resets the page to 0.
 */
package com.melritra.zailuliang.activity.oneshopping;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.OneShopQRecordAllAdapter;
import com.melritra.zailuliang.base.BaseTitleBarFragment;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.helper.OneShoppingRequestHelper;
import com.melritra.zailuliang.data.oneshopping.OneShopMyAddRecordBean;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.OneShopTipStringUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;
import com.melritra.zailuliang.view.dialog.LookDuoBaoDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 夺宝记录全部
 *
 */
public class OneShoppingORecordAllFragment extends BaseTitleBarFragment {

    /**
     * User whose records are listed, taken from the "userid" argument; arguments must be set
     * before the view is created.
     */
    private String puserid;

    private Context mContext;

    private AutoRefreshLayout mAutoRefreshLayout;

    private LoginBean mLoginBean;
    /**
     * 记录数据
     **/
    private List<OneShopMyAddRecordBean> mRecordList;

    private OneShopQRecordAllAdapter mQRcordAllAdapter;
    /**
     * 请求数据的页数
     **/
    private int mPage = 0;

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {
        View view = setContentView(inflater, group, R.layout.delivery_fragment_wait);
        mContext = view.getContext();
        puserid = getArguments().getString("userid");
        initView(view);
        return view;
    }

    private void initView(View view) {
        mAutoRefreshLayout = (AutoRefreshLayout) view.findViewById(R.id.pull_to_view);
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        mRecordList = new ArrayList<>();
        mQRcordAllAdapter = new OneShopQRecordAllAdapter(mContext, mRecordList);
        // Marks the list as the viewer's own only when the logged-in id equals puserid.
        if (mLoginBean != null && mLoginBean.id.equals(puserid)) {
            mQRcordAllAdapter
                    .setIsMySelf(true);
        } else {
            mQRcordAllAdapter
                    .setIsMySelf(false);
        }
        mAutoRefreshLayout.setItemSpacing(1);
        mAutoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        // Listeners are installed before the adapter is attached and before the first request is
        // made.
        onItemClickListener();
        mAutoRefreshLayout.setAdapter(mQRcordAllAdapter);
        loading();
        pullDown();
    }

    private void onItemClickListener() {
        mAutoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
            @Override
            public void onRefresh() {
                pullDown();
            }

            @Override
            public void onLoadMore() {
                getEndDataThread();
            }
        });
        // The tag holds the row position; status 0 sends an add-to-cart request, status 1 opens
        // the detail page, and any other status does nothing.
        mQRcordAllAdapter.setAddToListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (v.getTag() != null) {
                    int postion = (Integer) v.getTag();
                    if (mRecordList.get(postion).status == 0) {
                        //点击加入购物车
                        addToCartThread(postion);
                    } else if (mRecordList.get(postion).status == 1) {
                        //根据商品id打开商品详情
                        OneShopMyAddRecordBean addRecordBean = mRecordList.get(postion);
                        Intent intent = new Intent(mContext, OneShoppingDetailActivity.class);
                        intent.putExtra("id", String.valueOf(addRecordBean.prod_id));
                        intent.putExtra("term_id", String.valueOf(addRecordBean.term_id));
                        startActivity(intent);
                    }
                }
            }
        });
        // Opens LookDuoBaoDialog for the listed user with the row's product and term ids; views
        // without a position tag are ignored.
        mQRcordAllAdapter.setOnDuoBaoNumListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (v.getTag() == null) {
                    return;
                }
                int position = (Integer) v.getTag();
                final OneShopMyAddRecordBean oneendbean = mRecordList.get(position);
                LookDuoBaoDialog mLookDuoBaoDialog = new LookDuoBaoDialog(mContext,
                        puserid, oneendbean.prod_id, oneendbean.term_id);
                mLookDuoBaoDialog.show();
            }
        });
        mQRcordAllAdapter.setOnItemClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Row clicks open the same detail page as the status-1 action, with product and
                // term ids passed as strings.
                if (view.getTag() != null && view.getTag() instanceof Integer) {
                    int position = ((Integer) view.getTag()).intValue();
                    OneShopMyAddRecordBean bean = mRecordList.get(position);
                    Intent intent = new Intent(mContext, OneShoppingDetailActivity.class);
                    intent.putExtra("id", String.valueOf(bean.prod_id));
                    intent.putExtra("term_id", String.valueOf(bean.term_id));
                    startActivity(intent);
                }
            }
        });
    }

    private void pullDown() {
        mPage = 0;
        getEndDataThread();
    }

    /**
     * 请求网络夺宝记录全部
     */
    private void getEndDataThread() {
        // Always passes 0 as the third argument, with the current mPage as the page.
        OneShoppingRequestHelper.getOneShoppingMyBuyList(this, puserid, 0, mPage);
    }

    /**
     * 请求网络点击加入购物车
     */
    private void addToCartThread(int positon) {
        // Without a logged-in user the cart request is skipped silently; the cart belongs to the
        // viewer, not to puserid.
        if (mLoginBean == null || TextUtils.isEmpty(mLoginBean.id)) {
            return;
        }
        OneShopMyAddRecordBean bean = mRecordList.get(positon);
        // Sends the fixed value 10 as the last argument.
        OneShoppingRequestHelper.getOneShopAddCart(this, mLoginBean.id, String.valueOf(bean.prod_id), bean.term_id, 10);
    }


    // 点击重新加载
    @Override
    public void LoadingFarlureClickCallBack() {
        pullDown();
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void dispatchNetResponse(String code, int what, String msg, Object response) {
        super.dispatchNetResponse(code, what, msg, response);
        // Refresh and loading state are reset for every response, including cart responses.
        mAutoRefreshLayout.onRefreshComplete();
        loadSuccess();
        int buycount = 0;
        switch (what) {
            case 5392:
                // The "500" payload is cast without a type check; a null payload reaches the null
                // branch of setDataList.
                if ("500".equals(code)) {
                    setDataList((List<OneShopMyAddRecordBean>) response);
                } else if ("-1".equals(code)) {
                    loadFailure(mPage);
                    mAutoRefreshLayout.onLoadMoreError();
                } else {
                    // Other codes show the server text when it is non-blank, otherwise the empty
                    // view for the current page.
                    if (response != null && !StringUtils.isNullWithTrim(response.toString())) {
                        this.loadNodata(response.toString());
                    } else {
                        this.loadNodata(mPage);
                    }
                    mAutoRefreshLayout.onLoadMoreError();
                }
                break;
            case 5383:
                if (code.equals("500")) {
                    try {
                        // msg is JSON whose "msg" field is itself a JSON string; an inner object
                        // with buy_count 3 sets buycount to 3 and opens the cart.
                        JSONObject object = new JSONObject(msg);
                        JSONObject msgObject = new JSONObject(object.getString("msg"));
                        buycount = msgObject.optInt("buy_count");
                    } catch (JSONException e) {
                        OLog.e(e.toString());
                    }
                    //购买次数已满时提示
                    if (buycount == 0) {
                        // A missing buy_count or a parse failure leaves buycount at 0 and so also
                        // shows this toast.
                        ToastUtils.showShortToast(mActivity, OneShopTipStringUtils.upToBuyMostCount());
                    } else {
                        Intent intent = new Intent(mContext, OneShoppingShopCartActivity.class);
                        mContext.startActivity(intent);
                    }
                } else if ("-1".equals(code)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mActivity, getResources().getString(R.string.toast_loaddata_error), msg);
                }
                break;
            default:
                break;
        }
    }

    /*
     * 刷新数据
     */
    private void setDataList(List<OneShopMyAddRecordBean> contents) {
        // Page 0 replaces the list so a refresh does not duplicate rows.
        if (mPage == 0) {
            mRecordList.clear();
        }
        if (contents != null) {
            if (contents.size() > 0) {
                mRecordList.addAll(contents);
            }
            // A batch of ten or more advances mPage and keeps load-more open; a shorter one ends
            // it, and an empty one also calls loadNodata. For example, page 2 returning 0 rows
            // keeps the rows already loaded and calls loadNodata(2).
            if (contents.size() >= 10) {
                mPage++;
                mAutoRefreshLayout.onLoadMoreSuccesse();  // 查看更多...
            } else {
                if (contents.size() == 0) {
                    this.loadNodata(mPage);
                }
                mAutoRefreshLayout.onLoadMoreFinish();
            }
        } else {
            this.loadNodata(mPage);
            mAutoRefreshLayout.onLoadMoreFinish();
        }
        // Redraws in every case, including after a clear with no new rows.
        mAutoRefreshLayout.notifyDataSetChanged();
    }
}
