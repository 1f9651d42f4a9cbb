/*
 * Shows paged news from shops the signed-in user follows, calling
 * FindRequestHelper.getShopNewsDynamicList with the stored user's id. The user is read from
 * preferences under "APP_USER_KEY" in initWidget, in onResume and when the page becomes visible.
 * Without a user, the fragment shows a sign-in prompt or opens LoginActivity, whose callback
 * reloads from page 0. Paging follows the all-shops list: setData replaces rows on page 0 and
 * advances mPage after a full page of 10.
 */
package com.melritra.zailuliang.activity.find;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.activity.WebViewActivity;
import com.melritra.zailuliang.adapter.find.FindMerchantDynamicAdapter;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseTitleBarFragment;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.find.FindShopNewsDynamicBean;
import com.melritra.zailuliang.data.helper.FindRequestHelper;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class MyAttentionDynamicFragment extends BaseTitleBarFragment {
	/**
	 * Set to true once a load has been started for a logged-in user, either by initWidget or by
	 * onResume.
	 */
	private boolean isFirst;
	private AutoRefreshLayout autorefreshLayout;
	private FindMerchantDynamicAdapter mDynamicAdapter;
	private List<FindShopNewsDynamicBean> newsDynamicList;
	private int mPage=0;
	/**
	 * Cached user. While it is null, getDynamicThread sends no request.
	 */
	private LoginBean mLoginBean;
	private int scrollHeight=0;
	private int mMaxHeight=0;
	private ImageView meanUpIv;

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		//可见时检查登录状态
		if(isVisibleToUser && mLoginBean == null){
			isLogined();
		}
	}
	@Override
	protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return setContentView(inflater, container, R.layout.find_fragment_merchant_dynamic);
	}
	@Override
	public void onResume() {
		super.onResume();
		if(mLoginBean == null){
			mLoginBean= (LoginBean) BaseApplication.getInstance().getUserPreferenceHelper(BaseApplication.getInstance()).getObject("APP_USER_KEY");
		}
		// isFirst limits this fetch to the first resume that finds a logged-in user not already
		// loaded by initWidget; later resumes do not refetch.
		if(mLoginBean!=null && !isFirst){
			isFirst = true;
			getDynamicThread();
		}
	}

	@Override
	protected void initWidget(View parentView) {
		super.initWidget(parentView);
		autorefreshLayout = (AutoRefreshLayout)parentView.findViewById(R.id.autorefresh_layout);
		newsDynamicList = new ArrayList<>();
		mDynamicAdapter = new FindMerchantDynamicAdapter(mContext,newsDynamicList,mAppcation.mScreenW);
		autorefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
		autorefreshLayout.setItemSpacing(1);
		autorefreshLayout.setAdapter(mDynamicAdapter);
		mDynamicAdapter.setOnItemClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(v.getTag()!=null && (v.getTag() instanceof Integer)){
					int position = (Integer) v.getTag();
					Bundle bundle = new Bundle();
					String url = newsDynamicList.get(position).getUrl();
					String shareurl = newsDynamicList.get(position).getShareUrl();

					bundle.putString("uri_key",url);
					bundle.putString("name", "商家详情");
					bundle.putString("shareurl", shareurl);
					IntentUtils.showActivity(mContext, WebViewActivity.class, bundle);
				}
			}
		});
		autorefreshLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen(){

			@Override
			public void onRefresh() {
				pullDown();
			}

			@Override
			public void onLoadMore() {
				getDynamicThread();
			}
		});
		setMoveToTop(parentView);

		mLoginBean= (LoginBean) BaseApplication.getInstance().getUserPreferenceHelper(BaseApplication.getInstance()).getObject("APP_USER_KEY");
		// When a user is stored, the load is marked as started here so that onResume skips its own
		// fetch. With no user, onResume can still fetch once after sign-in.
		isFirst = mLoginBean != null;
		loading();
		pullDown();
	}
	private void setMoveToTop(View parentView) {
		meanUpIv = (ImageView)parentView.findViewById(R.id.mean_up);
		autorefreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener(){

			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				scrollHeight += dy;
				if(scrollHeight>mMaxHeight){
					meanUpIv.setVisibility(View.VISIBLE);
				}else{
					meanUpIv.setVisibility(View.GONE);
				}
			}

			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
			}
		});
		meanUpIv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				autorefreshLayout.scrollToPosition(0);
				scrollHeight = 0;
				meanUpIv.setVisibility(View.GONE);
			}
		});
	}
	/**
	 * Returns whether a user is stored. When none is found, it opens LoginActivity with a callback
	 * that shows loading and reloads from page 0.
	 */
	private boolean isLogined() {
		mLoginBean= (LoginBean) BaseApplication.getInstance().getUserPreferenceHelper(BaseApplication.getInstance()).getObject("APP_USER_KEY");
		if(mLoginBean == null){
			LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
				public void onLogin(LoginBean loginBean) {
					loading();
					pullDown();
				}
			});
			return false;
		}
		return true;
	}
	private void pullDown() {
		mPage=0;
		getDynamicThread();
	}

	private void getDynamicThread() {
		// The user's id goes in the second argument, where the all-shops list sends an empty
		// string.
		if(mLoginBean!=null){
			FindRequestHelper.getShopNewsDynamicList(this, "",mLoginBean.id,mPage, null);
		}else{
			// With no user, the refresh indicator is ended. On page 0 the fragment also shows a
			// prompt whose button opens the login screen and reloads on success.
			autorefreshLayout.onRefreshComplete();
			if(mPage == 0){
				loadNodata("你还未登录,请先登录", "去登录");
				setOnLoadNodataClickCallBack(new LoadDataView.NoDataClickCallBack() {
					@Override
					public void onclick() {
						LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
							public void onLogin(LoginBean loginBean) {
								loading();
								pullDown();
							}
						});
					}
				});
			}
		}

	}
	@Override
	protected void dispatchNetResponse(String msg, int what, String json, Object data) {
		super.dispatchNetResponse(msg, what, json, data);
		if(what == 4147){
			autorefreshLayout.onRefreshComplete();
			if("500".equals(msg)){
				// A "500" reply with a List is the success path.
				if(data!=null && (data instanceof List)){
					List<?> list = (List<?>) data;
					loadSuccess();;
					setData((List<FindShopNewsDynamicBean>)list);
				}else{
					autorefreshLayout.onLoadMoreError();
					// Unlike the all-shops list, the empty view here is chosen by loadNodata from
					// the current mPage, on any page.
					loadNodata(mPage);
				}
			}else if("-1".equals(msg)){
				ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
				if(mPage == 0){
					loadFailure();;
				}else{
					autorefreshLayout.onLoadMoreError();
				}
			}else{
				if(mPage == 0){
					if(data!=null){
						loadNodata(data.toString());
					}else{
						loadNodata();
					}
				}else{
					autorefreshLayout.onLoadMoreError();
				}
				
			}
		}
	}
	private void setData(List<FindShopNewsDynamicBean> list) {
		if(mPage == 0){
			newsDynamicList.clear();
		}
		if(list!=null && list.size()>0){
			newsDynamicList.addAll(list);
		}else{
			// Reached for a null or empty list on any page, not just page 0.
			loadNodata(mPage);
		}
		// For example, 10 rows move mPage from 0 to 1 and keep load-more on, while 9 rows end
		// paging.
		if(list!=null && list.size()>=10){
			mPage++;
			autorefreshLayout.onLoadMoreSuccesse();
		}else{
			autorefreshLayout.onLoadMoreFinish();
		}
		autorefreshLayout.notifyDataSetChanged();
	}
	@Override
	public void LoadingFarlureClickCallBack() {
		// A retry reloads from page 0.
		pullDown();
	}
}
