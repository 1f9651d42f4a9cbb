/*
 * Shows a shop's news posts in a pull-to-refresh list. initWidget reads the shop from the intent,
 * builds the adapter and starts a first-page request. Responses for request 4147 update the list,
 * page counter and refresh footer, and tapping a row opens its URL in a web view.
 */
package com.melritra.zailuliang.activity.takeaway;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.WebViewActivity;
import com.melritra.zailuliang.adapter.find.FindMerchantDynamicAdapter;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.data.find.FindShopNewsDynamicBean;
import com.melritra.zailuliang.data.helper.FindRequestHelper;
import com.melritra.zailuliang.data.takeaway.TakeAwayOutShopBean;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class SupermarketDynamicActivity extends BaseTitleBarActivity {

	private AutoRefreshLayout autorefreshLayout;
	/** 第 几 页*/
	private int mPage = 0;
	/**
	 * Shop passed in under DYNAMIC_TYPE. If it is absent, every request is skipped and the list
	 * stays empty.
	 */
	private TakeAwayOutShopBean shopBean;
	
	private FindMerchantDynamicAdapter mDynamicAdapter;
	/**
	 * Backing list handed to the adapter; setData clears and appends to it before calling
	 * notifyDataSetChanged.
	 */
	private List<FindShopNewsDynamicBean> newsDynamicList;
	/*商家信息的 Intent 键*/
	public static final String DYNAMIC_TYPE = "dynamic";

	@Override
	public void setRootView() {
		setContentView(R.layout.supermarket_activity_dynamic_mian);
	}

	@Override
	public void initWidget() {
		super.initWidget();
        setTitleBar();
        autorefreshLayout = (AutoRefreshLayout)findViewById(R.id.autorefresh_layout);
        shopBean = (TakeAwayOutShopBean)getIntent().getSerializableExtra(DYNAMIC_TYPE);
        newsDynamicList=new ArrayList<>();
        mDynamicAdapter = new FindMerchantDynamicAdapter(mContext,newsDynamicList,BaseApplication.mScreenW);
        autorefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        autorefreshLayout.setItemSpacing(1);
        autorefreshLayout.setAdapter(mDynamicAdapter);
        mDynamicAdapter.setOnItemClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			// Only Integer tags are treated as row positions; other clicks are ignored.
			if(v.getTag()!=null && v.getTag() instanceof Integer){
				int position = (Integer)v.getTag();
				Bundle bundle = new Bundle();
				String url = newsDynamicList.get(position).getUrl();
				String shareurl = newsDynamicList.get(position).getShareUrl();
				bundle.putString("uri_key", url);
                bundle.putString("name","商家详情");
				bundle.putString("shareurl", shareurl);
				IntentUtils.showActivity(mContext, WebViewActivity.class, bundle);
			}
			}
		});
		autorefreshLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
            @Override
            public void onRefresh() {
                pullDown();
            }
            @Override
            public void onLoadMore() {
                // Requests the current mPage, which setData advanced only after a full page, so no
                // increment is needed here.
                getDynamicThread();
            }
        });
        loading();
        pullDown();
	}

	private void setTitleBar(){
	   this.setTitle("商家动态");	
	}
	
	private void pullDown() {
		mPage = 0;
		getDynamicThread();
	}

    private void getDynamicThread() {
        if(shopBean != null){
            FindRequestHelper.getShopNewsDynamicList(this,shopBean.id+"",mPage,"1");
        }
    }
	
	@Override
	protected void dispatchNetResponse(String operCode, int requestId,
			String message, Object data) {
		super.dispatchNetResponse(operCode, requestId, message, data);
		switch (requestId) {
		// Handles the shop news request; operCode "500" is treated as success and "-1" as a
		// network failure.
		case 4147:
			autorefreshLayout.onRefreshComplete();
            if ("500".equals(operCode)) {
            	 if (null != data && (data instanceof List)) {
            		 loadSuccess();
                     List<FindShopNewsDynamicBean> result = (List<FindShopNewsDynamicBean>) data;
                     setData(result);
                 } else {
                     autorefreshLayout.onLoadMoreError();
                     loadNodata(mPage);
                 }
            } else if("-1".equals(operCode)){
            	autorefreshLayout.onLoadMoreError();
                // The full-page network failure is shown only for page 0. On later pages the list
                // stays and only the footer reports the error.
                if(0==mPage){
                  loadFailure(TipStringUtils.getLoadingFailureAndCheckNetwork());
                }
            }else {
            	autorefreshLayout.onLoadMoreError();
                loadFailure(mPage);
            }
			break;
		default:
			break;
		}
	}
	
	private void setData(List<FindShopNewsDynamicBean> result) {
        // Page 0 means a refresh, so old rows are dropped before the new ones are added.
        if(0==mPage){
        	newsDynamicList.clear();
        }
        if ((null != result) && (result.size() > 0)) {
        	newsDynamicList.addAll(result);
        } else {
        	loadNodata(mPage);
        }
        // A page of 10 or more rows is taken to mean more may follow. For example, 10 rows on page
        // 0 move mPage to 1 and the next load more asks for page 1, while 4 rows leave mPage
        // unchanged and end loading.
        if ((result != null) && result.size() >= 10) {
            mPage++;
            autorefreshLayout.onLoadMoreSuccesse();
        } else {
        	autorefreshLayout.onLoadMoreFinish();
        }
        autorefreshLayout.notifyDataSetChanged();
    }
	
	 /**
     * 加载无数据页面
     * @param mPage
     */
    private void loadNodata(int mPage) {
        // Later pages with no rows keep the list on screen instead of replacing it with the empty
        // page.
        if(0==mPage){
            loadNoData("商家暂无发布动态信息~",null,null, R.drawable.loadnodata_shopdynamic_icon);
        }
    }
	
	@Override
	public void LoadingFarlureClickCallBack() {
		 // Retrying from the failure page restarts at the first page.
		 pullDown();
	}
}
