/*
 * Lists one user's purchase records with 1 as the list-type argument, paged and refreshed as in
 * OneShoppingORecordEndFragment. It adds a per-row action that either requests adding the product
 * to the cart or opens its detail screen. initView reads the logged-in LoginBean and tells the
 * adapter whether the listed user is that account. dispatchNetResponse handles both the list
 * request and the add-to-cart request. List results go to setDataList, which fills mRecordList and
 * advances mPage. A cart result reads buy_count from the nested msg JSON to choose between a toast
 * and the cart screen.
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
import com.melritra.zailuliang.adapter.OneShopQRecordInAdapter;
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

public class OneShoppingORecordInFragment extends BaseTitleBarFragment {

    private AutoRefreshLayout mAutoRefreshLayout;
    
    private OneShopQRecordInAdapter mQRcordInAdapter;
    
    private List<OneShopMyAddRecordBean> mRecordList;
    
    /**
     * User whose records are listed, from the "userid" argument; compared with the logged-in id
     * and sent with list requests.
     */
    private String puseid;
    
    private Context mContext;
    
    /**
     * Logged-in account read from mUserPreference under "APP_USER_KEY". When it is null, the
     * adapter is told the list is not the user's own and add-to-cart sends nothing.
     */
    private LoginBean mLoginBean;
    
    /**
     * Zero-based page index for the next list request; pullDown resets it to 0 and setDataList
     * advances it only after a full page.
     */
    private int mPage = 0;
    
    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = setContentView(inflater, container, R.layout.oneshop_orderrecord_all);
        mContext = view.getContext();
        Bundle bundle = getArguments();
        puseid = bundle.getString("userid");
        initView(view);
        return view;
    }

    private void initView(View view){
        mAutoRefreshLayout = (AutoRefreshLayout)view.findViewById(R.id.record_all_layout);
        mLoginBean = (LoginBean)mUserPreference.getObject("APP_USER_KEY");
        mRecordList=new ArrayList<OneShopMyAddRecordBean>();
        mQRcordInAdapter = new OneShopQRecordInAdapter(mContext, (ArrayList) mRecordList);
        // The list counts as the user's own only when a login exists and its id equals the
        // requested userid exactly.
        if (mLoginBean != null && mLoginBean.id.equals(puseid)){
            mQRcordInAdapter.setIsMySelf(true);
        }else {
            mQRcordInAdapter.setIsMySelf(false);
        }
        mAutoRefreshLayout.setItemSpacing(1);
        mAutoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        onItemClickListener();
        mAutoRefreshLayout.setAdapter(mQRcordInAdapter);
        loading();
        pullDown();
    }

    private void onItemClickListener() {
        // Pull-to-refresh starts over at page 0; load-more asks for the page already held in
        // mPage.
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
        
        mQRcordInAdapter.setOnDuoBaoNumListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                // The tag is the row index; it selects the record whose product and term ids go to
                // the dialog.
                if (v.getTag() == null)
                    return;
                int position = (Integer) v.getTag();
                OneShopMyAddRecordBean bean = mRecordList.get(position);
                LookDuoBaoDialog dialog = new LookDuoBaoDialog(mContext, puseid, bean.prod_id, bean.term_id);
                dialog.show();
            }
        });

        mQRcordInAdapter.setAddToListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (v.getTag() == null)
                    return;
                // The row action depends on status: 0 sends the add-to-cart request, 1 opens the
                // detail screen, and any other status does nothing.
                int position = (Integer) v.getTag();
                if (mRecordList.get(position).status == 0) {
                    addToCartThread(position);
                } else if (mRecordList.get(position).status == 1) {
                    OneShopMyAddRecordBean bean = mRecordList.get(position);
                    Intent intent = new Intent(mContext, OneShoppingDetailActivity.class);
                    intent.putExtra("id", String.valueOf(bean.prod_id));
                    intent.putExtra("term_id", String.valueOf(bean.term_id));
                    startActivity(intent);
                }
            }
        });
        
        mQRcordInAdapter.setOnItemClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                if (v.getTag() == null)
                    return;
                // Taps are ignored unless the tag holds the row index as an Integer.
                if (!(v.getTag() instanceof Integer))
                    return;
                int position = (Integer) v.getTag();
                OneShopMyAddRecordBean bean = mRecordList.get(position);
                Intent intent = new Intent(mContext, OneShoppingDetailActivity.class);
                intent.putExtra("id", String.valueOf(bean.prod_id));
                intent.putExtra("term_id", String.valueOf(bean.term_id));
                startActivity(intent);
            }
        });
    }
    
    @Override
    public void LoadingFarlureClickCallBack() {
        pullDown();
    }
    
    @Override
    protected void dispatchNetResponse(String code, int requestType, String json, Object returnBean) {
        // The base class handler runs first here. Then refresh ends and loadSuccess runs for both
        // request types, cart responses included.
        super.dispatchNetResponse(code, requestType, json, returnBean);
        mAutoRefreshLayout.onRefreshComplete();
        loadSuccess();
        // 5383: add-to-cart request, 5392: "my buy list" request
        if(requestType == 5383){
            if (code.equals("500")){
                int buyCount = 0;
                try {
                    // The response's "msg" field is itself a JSON string, so it is parsed a second
                    // time to read buy_count. optInt gives 0 when the key is missing.
                    JSONObject object = new JSONObject(json);
                    String msg = object.getString("msg");
                    JSONObject msgObj = new JSONObject(msg);
                    buyCount = msgObj.optInt("buy_count");
                } catch (JSONException e) {
                    // A parse failure is only logged and leaves buyCount at 0, which leads to the
                    // limit toast below.
                    OLog.e(e.toString());
                }
                // A buy_count of 0 shows the purchase-limit tip; any other value opens the
                // shopping cart screen.
                if(buyCount == 0) 
                    ToastUtils.showShortToast(mActivity, OneShopTipStringUtils.upToBuyMostCount());
                else{
                    Intent intent = new Intent(mContext,OneShoppingShopCartActivity.class);
                    mContext.startActivity(intent);
                }
            }else if ("-1".equals(code)) {
                ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
            } else {
                Util.parseJsonMsg(mActivity, getResources().getString(R.string.toast_loaddata_error), json);
            }
        }else if (requestType == 5392) {
            // "500" carries the parsed list. "-1" goes to loadFailure with the current page. Other
            // codes show returnBean's non-blank text, or call loadNodata with the page. Both
            // failure paths mark load-more as errored.
            if ("500".equals(code)) {
                setDataList((List<OneShopMyAddRecordBean>) returnBean);
            } else if ("-1".equals(code)) {
                loadFailure(mPage);
                mAutoRefreshLayout.onLoadMoreError();
            } else {
                if (returnBean != null && !StringUtils.isNullWithTrim(returnBean.toString())) {
                    String msg = returnBean.toString();
                    loadNodata(msg);
                } else {
                    loadNodata(mPage);
                }
                mAutoRefreshLayout.onLoadMoreError();
            }
        }
    }

    private void pullDown() {
        mPage = 0;
        getEndDataThread();
    }
    
    private void getEndDataThread() {
        // Same list request as OneShoppingORecordEndFragment, but with 1 as the third argument.
        OneShoppingRequestHelper.getOneShoppingMyBuyList(this, puseid, 1, mPage);
    }

    private void addToCartThread(int position) {
        OneShopMyAddRecordBean bean = mRecordList.get(position);
        // Cart requests go out as the logged-in user, not puseid, and only when a login with a
        // non-empty id exists; otherwise the tap has no effect. The last argument is fixed at 10.
        if (mLoginBean != null && !TextUtils.isEmpty(mLoginBean.id)) {
            OneShoppingRequestHelper.getOneShopAddCart(this, mLoginBean.id, String.valueOf(bean.prod_id), bean.term_id, 10);
        }
    }

    private void setDataList(List<OneShopMyAddRecordBean> list) {
        // Page 0 means a fresh load, so old rows are cleared before the new ones are added.
        if (mPage == 0) {
            mRecordList.clear();
        }
        if (list != null) {
            if (list.size() > 0) {
                mRecordList.addAll(list);
            }
            // A full page of at least 10 rows advances mPage for the next load-more. For example,
            // 10 rows on page 0 make the next request ask for page 1. A shorter page appends its
            // rows and finishes load-more, and an empty or null one also calls loadNodata.
            if (list.size() >= 10) {
                mPage++;
                mAutoRefreshLayout.onLoadMoreSuccesse();
            } else {
                if (list.size() == 0) {
                    loadNodata(mPage);
                }
                mAutoRefreshLayout.onLoadMoreFinish();
            }
        } else {
            loadNodata(mPage);
            mAutoRefreshLayout.onLoadMoreFinish();
        }
        mAutoRefreshLayout.notifyDataSetChanged();
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
