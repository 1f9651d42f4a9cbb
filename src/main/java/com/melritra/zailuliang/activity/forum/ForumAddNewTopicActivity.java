/*
 * Lets the user pick a topic and returns it to the caller through setResult. isInput chooses
 * between two modes. With an empty search box a header shows the myTopic and focusTopic lists over
 * the hot topics, loaded by serachTalkList and shown by displayTopicListData. Typing removes the
 * header and runs a paged search whose results go through setIndexData. Both modes share
 * mTopicBaseBeenList, mPage and mResultAdapter. Every adapter uses one click listener that stores
 * the chosen bean under RESULT_DATA and finishes.
 */
package com.melritra.zailuliang.activity.forum;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.forum.ForumSearchTopicResultAdapter;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.forum.ForumTopicBaseBean;
import com.melritra.zailuliang.data.forum.ForumTopicSerachList;
import com.melritra.zailuliang.data.helper.ForumRequestHelper;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;
import com.melritra.zailuliang.widget.recyleview.DividerDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 新增话题
 */

public class ForumAddNewTopicActivity extends BaseActivity {

    /**
     * None of these view fields is assigned in this class, so the bind in setRootView must fill
     * them before initWidget uses them.
     */
    TextView cancelTv;
    EditText searchEt;
    FrameLayout conentLayout;
    AutoRefreshLayout mAutoRefreshLayout;
    LoadDataView mLoadDataView;
    View mStatusBarView;

    /**
     * Set by afterTextChanged and cleared by returnBtn; the refresh listener and returnBtn branch
     * on it.
     */
    private boolean isInput = false;//判断是否输入

    /**
     * Shared by both modes. It is reset to 0 when the text is emptied or on pullDown, and raised
     * only by setIndexData after a full page of search results.
     */
    private int mPage;//获取分页的页数
    private ForumSearchTopicResultAdapter mResultAdapter;
    private LoginBean mLoginBean;
    /**
     * Latest non-empty search text; sent with each search request and used as the title of the
     * create-topic row.
     */
    private String serach;//输入搜索内容

    /**
     * Backs mResultAdapter: it holds hot topics in recommend mode and search results in search
     * mode.
     */
    private List<ForumTopicBaseBean> mTopicBaseBeenList = new ArrayList<>();//热门话题

    private View mHeaderView;//头部的view

    private ForumSearchTopicResultAdapter mNewsTopicAdapter;//最新adapter
    private ForumSearchTopicResultAdapter mFocusTopicAdapter;//关注adapter

    private RecyclerView mNewsRecyclerView;
    private RecyclerView mFocusRecyclerView;

    private LinearLayout mNewsLl;//最新话题
    private LinearLayout mFocusLl;//关注话题
    private RelativeLayout mHotRl;//热门话题

    //最新话题
    private List<ForumTopicBaseBean> mNewsTopicList = new ArrayList<>();
    //关注话题
    private List<ForumTopicBaseBean> mFocusTopicList = new ArrayList<>();


    private Unbinder unbinder;
    public static final String RESULT_DATA = "data";

    @Override
    public void setRootView() {
        setContentView(R.layout.forum_activity_addnew_layout);
        unbinder = ButterKnife.bind(this);
        // When this cast yields null, serachTalkList sends no request at all.
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
    }

    /**
     * The chosen topic reaches the caller's onActivityResult under RESULT_DATA with RESULT_OK.
     */
    public static void launcherForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, ForumAddNewTopicActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void initData() {
        super.initData();
        serachTalkList();
    }

    @Override
    public void initWidget() {
        super.initWidget();
        super.initStatusBar();
        if (SkinUtils.getInstance().isSetStatusBar()) {
            mStatusBarView.setVisibility(View.VISIBLE);
            mStatusBarView.getLayoutParams().height = DensityUtils.getStatusHeight(mContext);
        } else {
            mStatusBarView.setVisibility(View.GONE);
        }
        searchEt.addTextChangedListener(new SearchEditChangeListener());

        mResultAdapter = new ForumSearchTopicResultAdapter(this, mTopicBaseBeenList);
        mAutoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        mAutoRefreshLayout.setItemSpacing(3);
        mAutoRefreshLayout.setAdapter(mResultAdapter);

        // Must run before initListen, because initListen uses mNewsTopicAdapter and
        // mFocusTopicAdapter, which only initHeaderView creates.
        initHeaderView();
        initListen();

        mLoadDataView.loading();
        // Retry always reloads the recommendation lists, whichever mode is active.
        mLoadDataView.setmFarlureClickCallBack(new LoadDataView.FarlureClickCallBack() {
            @Override
            public void onclick() {
                ForumAddNewTopicActivity.this.serachTalkList();
            }
        });
    }

    /**
     * 初始化头部
     */
    public void initHeaderView() {
        mHeaderView = LayoutInflater.from(mContext).inflate(R.layout.forum_fragment_searchtopic_recom_layout, null);
        mAutoRefreshLayout.setHeaderView(mHeaderView);

        mFocusRecyclerView = (RecyclerView) mHeaderView.findViewById(R.id.focus_recyclerview);
        mNewsRecyclerView = (RecyclerView) mHeaderView.findViewById(R.id.news_recyclerview);
        mNewsLl = (LinearLayout) mHeaderView.findViewById(R.id.topic_new_layout);
        mFocusLl = (LinearLayout) mHeaderView.findViewById(R.id.topic_gzhu_layout);
        mHotRl = (RelativeLayout) mHeaderView.findViewById(R.id.topic_new_more_layout);

        // mNewsTopicList is filled from myTopic in displayTopicListData, and mFocusTopicList from
        // focusTopic.
        mNewsTopicAdapter = new ForumSearchTopicResultAdapter(mContext, mNewsTopicList);
        mFocusTopicAdapter = new ForumSearchTopicResultAdapter(mContext, mFocusTopicList);

        initRecyclerView(mFocusRecyclerView);//初始化关注
        initRecyclerView(mNewsRecyclerView);//初始化最新

        mFocusRecyclerView.setAdapter(mFocusTopicAdapter);//关注
        mNewsRecyclerView.setAdapter(mNewsTopicAdapter);//最新
    }


    /**
     * 初始化recyclerView的item
     *
     * @param recyclerView
     */
    public void initRecyclerView(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);

        DividerDecoration divider = new DividerDecoration(mContext);
        divider.setDividerColor(mContext.getResources().getColor(R.color.base_bg_color));
        recyclerView.addItemDecoration(divider);
    }


    /**
     * 初始化监听事件
     */
    public void initListen() {
        mResultAdapter.setOnItemClickListener(itemClickListener);
        mNewsTopicAdapter.setOnItemClickListener(itemClickListener);
        mFocusTopicAdapter.setOnItemClickListener(itemClickListener);
        mAutoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
            @Override
            public void onRefresh() {
                // In search mode a refresh restarts the search at page 0; otherwise it reloads the
                // recommendations.
                if (isInput) {
                    pullDown();
                } else {
                    serachTalkList();
                }
            }

            @Override
            public void onLoadMore() {
                // Only search results are paged; in recommend mode load-more sends no request.
                if (isInput) {
                    getSerachTalkData();
                }
            }
        });
    }


    //adapter的点击事件
    ForumSearchTopicResultAdapter.ItemClickListener itemClickListener = new ForumSearchTopicResultAdapter.ItemClickListener() {
        @Override
        public void onItemClickListener(ForumTopicBaseBean forumTopicBaseBean) {
            Intent intent = new Intent();
            intent.putExtra(RESULT_DATA, forumTopicBaseBean);
            setResult(RESULT_OK, intent);
            finish();
        }
    };


    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.cancel_tv) {//取消
            returnBtn();
        }
    }


    /**
     * 有输入时清空输入，否则关闭页面
     */
    private void returnBtn() {
        if (isInput) {
            // Clearing the text fires afterTextChanged with length 0, which already resets isInput
            // and reloads the recommendations before the next line runs.
            searchEt.getText().clear();
            isInput = false;
        } else {
            finish();
        }
    }

    /**
     * 输入框搜索监听
     */
    private class SearchEditChangeListener implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {

            // Fires on every edit, so each keystroke sends a new request.
            if (s.length() == 0) {//搜索框没有文字内容时获取推荐列表
                isInput = false;
                mPage = 0;
                mAutoRefreshLayout.setHeaderView(mHeaderView);//页面推荐列表
                serachTalkList();
                // The loading view is shown after the request is sent; it is cleared when
                // dispatchNetResponse runs.
                mLoadDataView.loading();
            } else {//输入搜索
                isInput = true;
                // Removes the recommendation header so only search results fill the list.
                mAutoRefreshLayout.setHeaderView(null);
                serach = s.toString();
                pullDown();
                mLoadDataView.loading("搜索中");
            }
        }
    }

    /**
     * 获取推荐话题列表
     */
    public void serachTalkList() {
        if (mLoginBean != null) {
            // Without a logged-in user no request is sent and the loading state shown by the
            // caller stays up.
            ForumRequestHelper.getSerachTalkList(this, mLoginBean.id);
        }
    }


    @Override
    protected void dispatchNetResponse(String errCode, int what, String userTag, Object netObject) {
        // Cleared for every response before the id is checked, including ids this method does not
        // handle.
        mLoadDataView.loadSuccess();
        mAutoRefreshLayout.onRefreshComplete();
        if (what == 16706) {//推荐话题列表
            //请求成功
            if ("500".equals(errCode)) {
                if (netObject != null && netObject instanceof ForumTopicSerachList) {//获取数据
                    displayTopicListData((ForumTopicSerachList) netObject);
                } else {//无数据
                    mAutoRefreshLayout.onLoadMoreError();
                    mLoadDataView.loadNoData(mPage);
                }
            } else if ("-1".equals(errCode)) {
                ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                mAutoRefreshLayout.onLoadMoreError();
                mLoadDataView.loadFailure(mPage);
            } else {
                mAutoRefreshLayout.onLoadMoreError();
                if (netObject != null) {
                    if (mPage == 0) {
                        mLoadDataView.loadNoData(netObject.toString());
                    }
                } else {
                    mLoadDataView.loadNoData(mPage);
                }
            }

        } else if (what == 16707) {
            mAutoRefreshLayout.onRefreshComplete();
            //请求成功
            if ("500".equals(errCode)) {
                if (netObject != null && netObject instanceof List) {//获取数据
                    setIndexData((List) netObject);
                } else {//无数据
                    // A success without a list is treated as an empty page, so setIndexData can
                    // add the create-topic row.
                    setIndexData(new ArrayList<>());
                }
            } else if ("-1".equals(errCode)) {
                mAutoRefreshLayout.onLoadMoreError();
                mLoadDataView.loadFailure(mPage);
                ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
            } else {
                mAutoRefreshLayout.onLoadMoreError();
                if (netObject != null) {
                    if (mPage == 0) {
                        mLoadDataView.loadNoData(netObject.toString());
                    }
                } else {
                    mLoadDataView.loadNoData(mPage);
                }
            }
        }

    }

    /**
     * 搜索话题
     */
    private void getSerachTalkData() {
        ForumRequestHelper.getSerachTalk(this, serach, mPage);
    }

    /**
     * 下拉加载
     */
    private void pullDown() {
        mPage = 0;
        getSerachTalkData();
    }

    /**
     * 显示数据
     *
     * @param searchResult
     */
    private void displayTopicListData(ForumTopicSerachList searchResult) {
        // Clears all three lists so a reload replaces the old rows instead of adding to them.
        if (mPage == 0) {
            //下拉刷新时先清空数据
            mTopicBaseBeenList.clear();
            mNewsTopicList.clear();
            mFocusTopicList.clear();
        }

        //新话题显示
        if (searchResult != null && !searchResult.myTopic.isEmpty()) {

            mNewsLl.setVisibility(View.VISIBLE);
            // Only the first three entries are kept. For example, 5 myTopic items add indexes 0, 1
            // and 2; 2 items are added whole.
            if (searchResult.myTopic.size() > 3) {//大于3个
                for (int i = 0; i < 3 ; i++) {
                    mNewsTopicList.add(searchResult.myTopic.get(i));
                }
            } else if (searchResult.myTopic.size() == 0) {
                mNewsLl.setVisibility(View.GONE);

            } else {//小于3
                mNewsTopicList.addAll(searchResult.myTopic);
            }
        } else {
            mNewsLl.setVisibility(View.GONE);
        }

        //关注话题显示
        if (searchResult != null && !searchResult.focusTopic.isEmpty()) {

            mFocusLl.setVisibility(View.VISIBLE);

            if (searchResult.focusTopic.size() > 3) {//大于3个
                for (int i = 0; i < 3; i++) {
                    mFocusTopicList.add(searchResult.focusTopic.get(i));
                }
            } else if (searchResult.focusTopic.size() == 0) {
                mFocusLl.setVisibility(View.GONE);
            } else {//小于3
                mFocusTopicList.addAll(searchResult.focusTopic);
            }
        } else {
            mFocusLl.setVisibility(View.GONE);
        }

        //热门话题显示
        if (searchResult != null && !searchResult.hotTopic.isEmpty()) {
            mHotRl.setVisibility(View.VISIBLE);
            mTopicBaseBeenList.addAll(searchResult.hotTopic);
        }else {
            mHotRl.setVisibility(View.GONE);
        }

        // All three groups empty means the no-data view is shown over the header.
        if (searchResult != null && searchResult.hotTopic.isEmpty() && searchResult.focusTopic.isEmpty() && searchResult.myTopic.isEmpty()) {
            mLoadDataView.loadNoData();
        }

        mAutoRefreshLayout.notifyDataSetChanged();
        mNewsTopicAdapter.notifyDataSetChanged();
        mFocusTopicAdapter.notifyDataSetChanged();
        // The recommendation list is a single page, so load-more is always closed here.
        mAutoRefreshLayout.onLoadMoreFinish();

    }


    /**
     * 设置搜索结果数据
     *
     * @param netObject
     */
    private void setIndexData(List<ForumTopicBaseBean> netObject) {
        if (netObject != null) {
            if (mPage == 0) {
                mTopicBaseBeenList.clear();
            }
            if (netObject != null && netObject.size() > 0) {
                mTopicBaseBeenList.addAll(netObject);
            }
            //这里判断，如果为没有搜索到新话题则显示默认带点击创建话题
            if (netObject.size() == 0 && mPage == 0) {
                ForumTopicBaseBean baseBean = new ForumTopicBaseBean();
                baseBean.title = serach;
                baseBean.picture = "点击创建话题";
                mTopicBaseBeenList.add(baseBean);

                mAutoRefreshLayout.onLoadMoreFinish();
            }
            mAutoRefreshLayout.notifyDataSetChanged();
            // 10 or more results means a full page: mPage goes up and the next load-more asks for
            // it. For example, 10 results move page 0 to 1, while 7 results close load-more and
            // leave mPage unchanged.
            if (netObject != null && netObject.size() >= 10) {
                mPage++;
                mAutoRefreshLayout.onLoadMoreSuccesse();
            } else {
                mAutoRefreshLayout.onLoadMoreFinish();
            }
            mLoadDataView.loadSuccess();
        } else {
            mLoadDataView.loadFailure();
            mAutoRefreshLayout.onLoadMoreError();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy; a second call would throw.
        unbinder.unbind();
    }
}
