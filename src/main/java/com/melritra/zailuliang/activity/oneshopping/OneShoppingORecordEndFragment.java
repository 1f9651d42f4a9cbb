/*
 * Shows a paged, pull-to-refresh list of one user's purchase records from the "my buy list"
 * request, always asking with 2 as the list-type argument. inflaterView reads the user id from the
 * fragment arguments, then initView builds mRecordList, hands it to the adapter, wires the
 * listeners and sends the first request. Refresh and load-more both go through getEndDataThread
 * with the current mPage. dispatchNetResponse passes successful results to setDataList, which
 * fills mRecordList and advances mPage. Tapping a row opens its detail screen; tapping its count
 * view opens a dialog for that record.
 */
package com.melritra.zailuliang.activity.oneshopping;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.OneShopQRecordEndAdapter;
import com.melritra.zailuliang.base.BaseTitleBarFragment;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.helper.OneShoppingRequestHelper;
import com.melritra.zailuliang.data.oneshopping.OneShopMyAddRecordBean;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;
import com.melritra.zailuliang.view.dialog.LookDuoBaoDialog;

import java.util.ArrayList;
import java.util.List;

public class OneShoppingORecordEndFragment extends BaseTitleBarFragment{

    private AutoRefreshLayout mAutoRefreshLayout;
    
    private OneShopQRecordEndAdapter mRecordEndAdapter;
    
    /**
     * Backing list shared by reference with the adapter; it is changed in place and the layout
     * notified, never replaced, so the adapter keeps showing the current rows.
     */
    private List<OneShopMyAddRecordBean> mRecordList;
    
    /**
     * User whose records are listed, from the "userid" argument; sent with every list request and
     * passed to the count dialog.
     */
    private String puserid;
    
    private Context mContext;
   
    /**
     * Zero-based page index for the next list request; pullDown resets it to 0 and only
     * setDataList advances it, after a full page.
     */
    private int mPage = 0;
    
    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = setContentView(inflater, container, R.layout.oneshop_orderrecord_all);
        mContext = view.getContext();
        Bundle bundle = getArguments();
        // Needs an arguments Bundle holding "userid" when the fragment is created.
        puserid = bundle.getString("userid");
        initView(view);
        return view;
    }
    
    private void initView(View view){
        mAutoRefreshLayout = (AutoRefreshLayout)view.findViewById(R.id.record_all_layout);
        mRecordList=new ArrayList<OneShopMyAddRecordBean>();
        mRecordEndAdapter = new OneShopQRecordEndAdapter(mContext, (ArrayList) mRecordList);
        mAutoRefreshLayout.setItemSpacing(1);
        mAutoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        onItemClickListener();
        mAutoRefreshLayout.setAdapter(mRecordEndAdapter);
        // loading() is called before the first request, and every later response calls
        // loadSuccess.
        loading();
        pullDown();
    }
    
    private void onItemClickListener() {
        mRecordEndAdapter.setOnItemClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                // Taps are ignored unless the view's tag holds the row index as an Integer; that
                // index goes straight into mRecordList.
                if (v.getTag() == null)
                    return;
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
        
        mRecordEndAdapter.setOnDuoBaoNumListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                if(v.getTag() == null)
                    return;
                int position = (Integer)v.getTag();
                OneShopMyAddRecordBean bean = mRecordList.get(position);
                LookDuoBaoDialog dialog=new LookDuoBaoDialog(mContext, puserid, bean.prod_id, bean.term_id);
                dialog.show();
            }
        });
        
        // Pull-to-refresh starts over at page 0; load-more asks for mPage, which setDataList
        // already advanced after the last full page.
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
    }


    @Override
    protected void dispatchNetResponse(String code, int requestType, String json, Object returnBean) {
        // Refresh is ended and loadSuccess is called for every response, before the request type
        // is checked.
        mAutoRefreshLayout.onRefreshComplete();
        loadSuccess();
        // request type of the "my buy list" request
        if (requestType == 5392) {
            // "500" carries the parsed list in returnBean. "-1" goes to loadFailure with the
            // current page. Any other code shows returnBean's text when it is not blank, else
            // calls loadNodata with the page. Both failure paths mark load-more as errored.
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

    @Override
    public void LoadingFarlureClickCallBack() {
        pullDown();
    }
    
    private void pullDown() {
        mPage = 0;
        getEndDataThread();
    }
    
    private void getEndDataThread() {
        // The third argument is fixed at 2 for this list; the result arrives later in
        // dispatchNetResponse.
        OneShoppingRequestHelper.getOneShoppingMyBuyList(this, puserid, 2, mPage);
    }
    
    private void setDataList(List<OneShopMyAddRecordBean> list) {
        // Page 0 means a fresh load, so old rows are dropped first; later pages append.
        if (mPage == 0) {
            mRecordList.clear();
        }
        if (list != null) {
            if (list.size() > 0) {
                mRecordList.addAll(list);
            }
            // A page of 10 or more rows means more may follow. For example, 10 rows on page 0 set
            // mPage to 1, so the next load-more asks for page 1. If that page brings 4 rows, they
            // are appended, mPage stays at 1 and load-more is finished.
            if (list.size() >= 10) {
                mPage++;
                mAutoRefreshLayout.onLoadMoreSuccesse();
            } else {
                // An empty page calls loadNodata with the current page, and a null list is handled
                // the same way.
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
