/*
 * Lists forum topics requested for the signed-in user's id in a paged, refreshable list and opens
 * a topic's details when it is tapped. ButterKnife binds the list view in inflaterView, and
 * initWidget builds the adapter over mTopicBeanList. The first request is made once, when the
 * fragment is visible while isFirst is still true, from either initWidget or setUserVisibleHint.
 * Replies come back through dispatchNetResponse and setData, which use the shared mPage to decide
 * whether to replace or append rows.
 */
package com.melritra.zailuliang.activity.forum;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.forum.ForumMyTopicAdapter;
import com.melritra.zailuliang.base.BaseTitleBarFragment;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.forum.ForumTopicBaseBean;
import com.melritra.zailuliang.data.helper.ForumRequestHelper;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 描    述：参话题fragment
 */

public class ForumNewTopicFragment extends BaseTitleBarFragment {
    // bound by ForumNewTopicFragment_ViewBinding
    AutoRefreshLayout mTopicAutoRefreshLayout;
    private Unbinder mUnbinder;
    /**
     * True from view creation until the first request starts; it is cleared before loading so the
     * two start points cannot both fire.
     */
    private boolean isFirst;
    private LoginBean mLoginBean;
    /**
     * Zero-based page for the next request; refresh and retry reset it, and setData advances it.
     */
    private int mPage=0;

    private List<ForumTopicBaseBean> mTopicBeanList;
    private ForumMyTopicAdapter topicAdapter;


    public static ForumNewTopicFragment newInstance(Bundle bundle) {
        ForumNewTopicFragment fragment = new ForumNewTopicFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isFirst is only set in inflaterView, so a visible hint before the view exists does
        // nothing here.
        if (isVisibleToUser&&isFirst) {
            isFirst = false;
            loading();
            requestData();
        }
    }
    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = setContentView(inflater, container, R.layout.forum_activity_my_topic_layout);
        mUnbinder=ButterKnife.bind(this,view);
        isFirst=true;
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        return view;
    }

    @Override
    protected void initWidget(View view) {
        super.initWidget(view);
        mTopicBeanList=new ArrayList<>();
        topicAdapter=new ForumMyTopicAdapter(mContext,mTopicBeanList);
        topicAdapter.setCallBack(new ForumMyTopicAdapter.CallBack() {
            @Override
            public void onItemClick(ForumTopicBaseBean bean) {
                ForumTopicDetailsActivity.launcher(mContext, String.valueOf(bean.id),bean.title);
            }
        });

        mTopicAutoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        mTopicAutoRefreshLayout.setAdapter(topicAdapter);
        mTopicAutoRefreshLayout.setItemSpacing(1);
        mTopicAutoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
            @Override
            public void onRefresh() {
                mPage=0;
                requestData();
            }

            @Override
            public void onLoadMore() {
                requestData();
            }
        });
        // Covers the fragment already being visible when its widgets are set up.
        if (isFirst&&getUserVisibleHint()) {
            isFirst=false;
            loading();
            mPage=0;
            requestData();
        }
    }

    private void requestData() {
        // Without a stored user no request is sent, and both indicators are stopped so the list
        // does not stay refreshing.
        if (mLoginBean != null) {
            ForumRequestHelper.getTopicMyTalkList(this,mLoginBean.id,mPage);
        }else {
            loadNodata();
            mTopicAutoRefreshLayout.onRefreshComplete();
            mTopicAutoRefreshLayout.onLoadMoreFinish();
        }
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        loading();
        mPage=0;
        requestData();
    }


    @Override
    protected void dispatchNetResponse(String errorCode, int action, String errorMsg, Object returnValue) {
        loadSuccess();
        mTopicAutoRefreshLayout.onRefreshComplete();
        // Indicators are reset for every reply first; the branches below may replace the load-more
        // state with finish or error.
        mTopicAutoRefreshLayout.onLoadMoreSuccesse();
        // my topic list
        if (action==16678) {
            if (errorCode.equals("500")) {
                if (returnValue!=null&& returnValue instanceof List) {
                    setData((List<ForumTopicBaseBean>)returnValue);
                }else {
                    loadNodata(mPage);
                    mTopicAutoRefreshLayout.onLoadMoreFinish();
                }
            }else if(errorCode.equals("-1")){
                ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                loadFailure(mPage);
                mTopicAutoRefreshLayout.onLoadMoreError();
            }else if (mPage>0) {
                mTopicAutoRefreshLayout.onLoadMoreError();
                if (returnValue!=null) {
                    ToastUtils.showShortToast(mActivity, returnValue.toString());
                }
            }else {
                mTopicAutoRefreshLayout.onLoadMoreFinish();
                if (returnValue!=null) {
                    loadNodata(returnValue.toString());
                }else {
                    loadNodata();
                }
            }
        }
    }

    private void setData(List<ForumTopicBaseBean> returnValue) {


            if (mPage==0) {
                mTopicBeanList.clear();
            }
        if (returnValue!=null&& returnValue.size()>0) {
            mTopicBeanList.addAll(returnValue);
        }

            // Fewer than 10 rows, or none, ends paging; 10 or more advance mPage, e.g. from 0 to
            // 1.
            if (returnValue!=null&& returnValue.size()>=10) {
                mPage++;
                mTopicAutoRefreshLayout.onLoadMoreSuccesse();
            }else {
                mTopicAutoRefreshLayout.onLoadMoreFinish();
            }

            // Only an empty first page reaches this, since a full page would already have moved
            // mPage past 0.
            if (mPage==0&&mTopicBeanList.size()==0) {
                loadNodata();
            }
            mTopicAutoRefreshLayout.notifyDataSetChanged();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the bound list view reference through the binding.
        mUnbinder.unbind();
    }
}
