/*
 * Shows one user's forum posts as a paged list inside a tab, and loads the first page only once
 * the tab is both visible and has its views bound. setUserVisibleHint and setupRecyclerview can
 * each start that first load, and isFirst and iswidget keep it to one load per view.
 * getUserInfoData requests the current page; dispatchNetResponse sends the reply either to the
 * loading view's failure and empty states or to displayData, which appends rows and advances page.
 */
package com.melritra.zailuliang.activity.forum;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.forum.ForumMyHomeTimeAdapter;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseFragment;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.forum.ForumBBsListBean;
import com.melritra.zailuliang.data.forum.ForumPersonalIndexBean;
import com.melritra.zailuliang.data.helper.ForumRequestHelper;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class ForumMyHomePageDynaicTabFragment extends BaseFragment {
  LoadDataView mLoadDataView;
  NestedScrollView mLoadDataNestedScrollView;
  AutoRefreshLayout mRecyclerview;

  /**
   * Read from the arguments in initData under the same "userId" key that newInstance writes.
   */
  private String mUserid;
  /**
   * isFirst becomes true once the first load starts; iswidget is true only between initWidget and
   * onDestroyView, while the bound views exist.
   */
  private boolean isFirst;
  private boolean iswidget;

  private Unbinder unbinder;
  private Context mContext;
  private LoginBean mLoginBean;
  /**
   * Zero-based index of the next page to request; it grows only after a full page arrives.
   */
  private int page;

  private int scrollY;

  private List<ForumPersonalIndexBean.PersonalFourmEntity> mPersonalIndexList = new ArrayList<>();
  private ForumMyHomeTimeAdapter mTimeAdapter;
  private ForumBBsListBean zanItem;

  public OnScrollTopCallBack mcallback;

  public void setCallBack(OnScrollTopCallBack callBack) {
    mcallback = callBack;
  }

  public static ForumMyHomePageDynaicTabFragment newInstance(String userId) {
    ForumMyHomePageDynaicTabFragment fragment = new ForumMyHomePageDynaicTabFragment();
    Bundle bundle = new Bundle();
    bundle.putString("userId", userId);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  protected View inflaterView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
    View view = layoutInflater.inflate(R.layout.forum_fragment_myhomepage_dynamic_tab_item, viewGroup, false);
    unbinder = ButterKnife.bind(this, view);
    mContext = view.getContext();
    return view;
  }

  /**
   * This may be called before the views exist or after they are unbound, and iswidget blocks the
   * load then; setupRecyclerview covers the case where the tab is already visible when its views
   * appear.
   */
  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    if (isVisibleToUser && !isFirst && iswidget) {
      // 只在第一次可见时加载数据
      isFirst = true;
      mLoadDataNestedScrollView.setVisibility(View.VISIBLE);
      mLoadDataView.loading();
      getUserInfoData();
    }
  }

  @Override
  protected void initData() {
    super.initData();
    mUserid = getArguments().getString("userId");
    mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
  }

  @Override
  protected void initWidget(View view) {
    super.initWidget(view);
    setupRecyclerview();
    iswidget = true;
  }

  private void setupRecyclerview() {
    int imgW = (BaseApplication.mScreenW - DensityUtils.dip2px(mContext,
        30.0F)) / 3;

    // Only the end of the list triggers loading, through onLoadMore; onRefresh is left empty.
    mRecyclerview.setRefreshMode(AutoRefreshLayout.RefreshMode.PULL_FROM_END);
    mRecyclerview.setBackgroundColor(Color.WHITE);
    mPersonalIndexList = new ArrayList<>();
    mTimeAdapter = new ForumMyHomeTimeAdapter(mContext, (ArrayList<ForumPersonalIndexBean
        .PersonalFourmEntity>) mPersonalIndexList);
    mRecyclerview.setAdapter(mTimeAdapter);

    mTimeAdapter.setOnItemClickListener(new ForumMyHomeTimeAdapter.ItemClickListener() {
      @Override
      public void onItemClickListener(int position, ForumPersonalIndexBean.PersonalFourmEntity
          data, View view) {
        // Only clicks on the content_rl view open the post detail, passing the post id as a string
        // and 0.
        switch (view.getId()) {
          case R.id.content_rl:
            IntentUtils.toForumDetail(mContext, "" + data.id, 0);
            break;
        }
      }
    });

    mRecyclerview.onLoadMoreFinish();
    mRecyclerview.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
      @Override
      public void onRefresh() {

      }

      @Override
      public void onLoadMore() {
        getUserInfoData();
      }
    });
    mRecyclerview.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // scrollY is the running sum of vertical deltas. Example: a dy of 120 then a dy of -120
        // bring it back to 0 with a nonzero dy, so the callback fires; the dy check keeps a
        // zero-delta event at the top from firing it.
        scrollY += dy;
        if (scrollY == 0 && dy != 0) {
          if (null != mcallback) {
            mcallback.oncallback();
          }
        }
      }

      @Override
      public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

      }
    });
    // Resets paging and scroll state each time the views are set up, then starts the first load at
    // once if the tab is already visible.
    isFirst = false;
    page = 0;
    scrollY = 0;
    if (getUserVisibleHint()) {
      isFirst = true;
      mLoadDataNestedScrollView.setVisibility(View.VISIBLE);
      mLoadDataView.loading();
      getUserInfoData();
    }
  }

  private void getUserInfoData() {
    ForumRequestHelper.userHomeIndex(this, mUserid, page);
  }

  /**
   * Only action 16680 is handled here. An errorCode of "500" is the branch that accepts data, "-1"
   * means no network, and any other code is treated as a failure.
   */
  @Override
  protected void dispatchNetResponse(String errorCode, int action, String errorMessage,
                                     Object response) {
    // 16680: 个人主页动态列表请求
    if (action == 16680) {
      // Hides the loading overlay first; each failure path below makes it visible again.
      mLoadDataNestedScrollView.setVisibility(View.GONE);
      mLoadDataView.loadSuccess();
      if ("500".equals(errorCode)) {
        if (response != null && response instanceof ForumPersonalIndexBean) {
          displayData(((ForumPersonalIndexBean) response).sendForumList);
        } else {
          mRecyclerview.onLoadMoreError();
          mLoadDataNestedScrollView.setVisibility(View.VISIBLE);
          mLoadDataView.loadFailure();
        }
      } else if (errorCode.equals("-1")) {
        ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
        // page is left unchanged, so the next onLoadMore asks for the same page again.
        mRecyclerview.onLoadMoreError();
        mLoadDataNestedScrollView.setVisibility(View.VISIBLE);
        mLoadDataView.loadFailure(page);
      } else {
        mRecyclerview.onLoadMoreError();
        if (null != response) {
          // A message from the server replaces the list only on the first page; on later pages the
          // loaded rows stay and loading more stops with an error.
          if (page == 0) {
            mLoadDataNestedScrollView.setVisibility(View.VISIBLE);
            mLoadDataView.loadNoData(response.toString());
          }
        } else {
          mLoadDataNestedScrollView.setVisibility(View.VISIBLE);
          mLoadDataView.loadNoData(page);
        }
      }
    }
  }

  private void displayData(List<ForumPersonalIndexBean.PersonalFourmEntity> mList) {
    // The first page replaces any earlier rows, so a reload from page 0 does not duplicate them.
    if (page == 0) {
      mPersonalIndexList.clear();
      mRecyclerview.notifyDataSetChanged();
    }
    if (null == mList || mList.isEmpty()) {
      if (page == 0) {
        mLoadDataNestedScrollView.setVisibility(View.VISIBLE);
        mLoadDataView.loadNoData();
      }
      mRecyclerview.onLoadMoreFinish();
    } else {
      mPersonalIndexList.addAll(mList);
      // Fewer than 10 rows marks the last page. Example: two pages of 10 move page from 0 to 2,
      // then a page of 4 leaves it at 2 and ends loading more.
      if (mList.size() < 10) {
        mRecyclerview.onLoadMoreFinish();
      } else {
        page = page + 1;
        mRecyclerview.onLoadMoreSuccesse();
      }
    }
    mRecyclerview.notifyDataSetChanged();
  }

  @Override
  public void onDestroyView() {
    // Clearing iswidget after unbind stops a later setUserVisibleHint from touching the now-null
    // views.
    super.onDestroyView();
    unbinder.unbind();
    iswidget = false;
  }


  /**
   * Fired when the list has been scrolled back to its top.
   */
  public interface OnScrollTopCallBack {
    void oncallback();
  }
}
