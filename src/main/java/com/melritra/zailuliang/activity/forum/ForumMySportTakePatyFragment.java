/*
 * Shows a paged, pull-to-refresh list of forum posts for the logged-in user, loaded lazily once
 * the fragment is both created and visible. Either setUserVisibleHint or initView starts the first
 * load through initPullData. Refresh resets mPage to 0, and load-more reuses the current mPage;
 * both go through getForumListData. Replies arrive in dispatchNetResponse, which passes list data
 * to setData. setData edits mForumBBsList in place, and the item click listeners read that same
 * list by position.
 */
package com.melritra.zailuliang.activity.forum;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.forum.ForumMySportTakePatyAdapter;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseTitleBarFragment;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.forum.ForumBBsListBean;
import com.melritra.zailuliang.data.helper.ForumRequestHelper;
import com.melritra.zailuliang.listener.ForumHeadClickListener;
import com.melritra.zailuliang.listener.ForumSportLookInfoListener;
import com.melritra.zailuliang.listener.PostItemClickListener;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 我参与的运动
 */
 public class ForumMySportTakePatyFragment extends BaseTitleBarFragment {

	 private AutoRefreshLayout mAutoRefreshLayout;
	 private ForumMySportTakePatyAdapter mSportAdapter;
	 private LoginBean mLoginBean;
	 /**
	  * Next page to request; 0 is the first page, reset by pullDown and advanced by setData only
	  * after a full page.
	  */
	 private int mPage = 0;
	 private Context mContext;
	 private List<ForumBBsListBean> mForumBBsList;
	private boolean isFirst;
	 /**
	  * True once the view exists; a visibility change before that cannot load, because the list
	  * and adapter are not built yet.
	  */
	 private boolean iscreate;

	 @Override
	 public void setUserVisibleHint(boolean isVisibleToUser) {
		 super.setUserVisibleHint(isVisibleToUser);
		 if(isVisibleToUser && !isFirst ){
			 if(iscreate) {
				 initPullData();
			 }
		 }
	 }
	 @Override
	 protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		 View v =setContentView(inflater,container,R.layout.forum_fragment_my_send_post);
		 mContext = v.getContext();
		 initView(v);
		 iscreate = true;
		 return v;
	 }

    private void initView(View view) {
		// The user comes from stored preferences; if it is null, getForumListData fetches nothing
		// and only ends the loading state.
		mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
		mAutoRefreshLayout = (AutoRefreshLayout) view.findViewById(R.id.my_forum_autolayout);
        mForumBBsList = new ArrayList<>();
        // Three columns across the screen width minus 30dp; e.g. a 1080 px screen where dip2px
        // returns 90 gives (1080 - 90) / 3 = 330 px per item.
        int itemwidth=(BaseApplication.mScreenW-DensityUtils.dip2px(mContext,30))/3;
        mSportAdapter   =new ForumMySportTakePatyAdapter(mContext,mForumBBsList, itemwidth);
        mSportAdapter.setDeleteVisible(true);
        mSportAdapter.setIsShowFrom(true);
        int itemSpacing = DensityUtils.dip2px(mContext, 8);
        mAutoRefreshLayout.setItemSpacing(itemSpacing);
        mAutoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        mAutoRefreshLayout.setAdapter(mSportAdapter);
        mAutoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
            @Override
            public void onRefresh() {
                pullDown();
            }

            @Override
            public void onLoadMore() {
                getForumListData();
            }
        });
        initDelete();
		// Covers the case where the fragment was already visible before its view existed, so
		// setUserVisibleHint skipped the load; isFirst keeps the load to one run.
		if(!isFirst && getUserVisibleHint()){
			initPullData();
		}
	}


	 private void initPullData() {
		 isFirst = true;
		 loading();
		 pullDown();
    }

	private void initDelete() {

		// Positions index mForumBBsList directly, so they are valid only while the adapter shows
		// that same list.
		mSportAdapter.setOnLookInfoListener(new ForumSportLookInfoListener() {
			@Override
			public void OnLookSportInfoListener(int position) {
				ForumJoinUserRecordActivity.launcher(mContext, mForumBBsList.get(position).id+"");

			}
		});
		mSportAdapter.setHeadItemClickListener(new ForumHeadClickListener() {
			@Override
			public void FormHeadItemClickListener(int position) {
				ForumMyHomePageActivity.launchActivity(mContext,mForumBBsList.get(position).userid);
			}
		});
		mSportAdapter.setPostItemClickListener(new PostItemClickListener() {
			@Override
			public void postItemClickListener(int position) {
				IntentUtils.toForumDetail(mContext,mForumBBsList.get(position).id + "",mForumBBsList.get(position).type_id);

			}
		});
    }

	private void pullDown() {
		mPage = 0;
		getForumListData();
	}

	private void getForumListData() {
		if (mLoginBean != null) {
			// The fragment is passed as the receiver; the reply is handled in dispatchNetResponse
			// under request code 16386.
			ForumRequestHelper.bbsforumlist(this,mPage, mLoginBean.id, 3,"1");
		} else {
			loadSuccess();
		}
	}

	@Override
	public void LoadingFarlureClickCallBack() {
		pullDown();
	}
	/**
	 * 网络返回回调
	 * @param flag   网络成功或失败
	 * @param requestCode    当前请求头
	 * @param responseStr    成功返回字符串
	 * @param obj    若为列表则改为相应列表类型
	 */

	@Override
	protected void dispatchNetResponse(String flag, int requestCode, String responseStr, Object obj) {
		super.dispatchNetResponse(flag, requestCode, responseStr,obj);
		// Every response first clears the dialog, the refresh indicator and the loading state,
		// whatever its request code.
		cancelProgressDialog();
		mAutoRefreshLayout.onRefreshComplete();
		loadSuccess();
		if (requestCode == 16386)	 {
			if ("500".equals(flag)){
				if (obj!=null && obj instanceof List){
					setData((List<ForumBBsListBean>) obj);
				}else {
					loadNodata(mPage);
					mAutoRefreshLayout.onLoadMoreFinish();
				}
			}else if("-1".equals(flag)){
				ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
				loadFailure(mPage);
				mAutoRefreshLayout.onLoadMoreError();
			}else {
				// On the first page, non-blank obj text is shown as the empty-state message;
				// otherwise the page-based empty state is used.
				if(mPage == 0 && obj!=null && !StringUtils.isNullWithTrim(obj.toString())){
					loadNodata(obj.toString());
				}else {
					loadNodata(mPage);
				}
				mAutoRefreshLayout.onLoadMoreError();
			}
		}
	}

	private void setData(List<ForumBBsListBean> listdata) {
        // A refresh replaces the list; later pages append to it.
        if (mPage==0){
            mForumBBsList.clear();
        }
        if (listdata!=null){
            if (listdata.size()>0){
                mForumBBsList.addAll(listdata);
            }else {
                loadNodata(mPage);
            }
            // A page of 10 or more means more may follow: e.g. 10 items on page 0 move mPage to 1
            // for the next load-more, while 4 items keep mPage and end load-more.
            if (listdata.size()>=10){
                mPage=mPage+1;
                mAutoRefreshLayout.onLoadMoreSuccesse();
            }else {
                mAutoRefreshLayout.onLoadMoreFinish();
            }

        }else {
            loadNodata(mPage);
            mAutoRefreshLayout.onLoadMoreFinish();
        }
        mAutoRefreshLayout.notifyDataSetChanged();
    }
}
