/*
 * Shows a paged, pull-to-refresh order list with a back-to-top button. initWidget builds the
 * adapter around mList and starts the first request. A refresh resets mPage to 0, while load-more
 * keeps the current page, and both go through getData. dispatchNetResponse routes list data into
 * setData, where page 0 replaces the rows, a full page of 10 advances mPage, and
 * notifyDataSetChanged redraws the shared list. Scroll deltas accumulate in scrollHeight to toggle
 * the back-to-top icon, and onViewClicked resets it.
 */
package com.melritra.zailuliang.activity.secondarysales;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.secondarysales.SecondaryTodayDetailsAdapter;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.helper.SecondaryHelper;
import com.melritra.zailuliang.data.secondarysales.SecondaryTodayOrderBean;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 二次售卖今日订单明细
 */
public class SecondaryTodayDetailsActivity extends BaseTitleBarActivity {

  /**
   * Package-private so the view binding in this package can assign it; it is null before binding
   * and again after unbind.
   */
  AutoRefreshLayout mAutorefreshLayout;
  ImageView meanUpIv;
  private Unbinder mUnbinder;
  private LoginBean mLoginBean;
  /**
   * Running sum of vertical scroll deltas since the last jump to top; it is never re-read from the
   * RecyclerView.
   */
  private int scrollHeight = 0;
  /**
   * Scroll distance past which the back-to-top icon appears, set to 1.5 screen heights; for
   * example, a 1920 px screen gives 2880.
   */
  private int mMaxHeight = 0;
  private List<SecondaryTodayOrderBean> mList;
  /**
   * Index of the next page to request; it starts at 0 and advances only when a response fills a
   * whole page.
   */
  private int mPage;

  @Override
  public void LoadingFarlureClickCallBack() {
    // Retrying after a failure re-requests the same mPage, so a failed first page is fetched again
    // from 0.
    loading();
    getData();
  }

  @Override
  public void setRootView() {
    setContentView(R.layout.secondary_today_details_activity);
    mUnbinder = ButterKnife.bind(this);
  }

  @Override
  public void initData() {
    super.initData();
    mLoginBean = BaseApplication.getInstance().getLoginBean();
    mMaxHeight = (int) (DensityUtils.getScreenH(mContext) * 1.5);
    // mList must exist before initWidget, because the adapter keeps this same instance and later
    // updates only mutate it.
    mList = new ArrayList<>();
    mPage = 0;
  }

  @Override
  public void initWidget() {
    super.initWidget();
    setTitle("实时订单明细");
    SecondaryTodayDetailsAdapter adapter = new SecondaryTodayDetailsAdapter(mContext, mList);
    mAutorefreshLayout.setAdapter(adapter);
    mAutorefreshLayout.setItemSpacing(1);
    mAutorefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
    mAutorefreshLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
      @Override
      public void onRefresh() {
        // Resetting to page 0 makes setData clear the old rows when the response arrives.
        mPage = 0;
        getData();
      }

      @Override
      public void onLoadMore() {
        getData();
      }
    });
    mAutorefreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // dy is negative when scrolling up, so the total falls and the icon hides again once it is
        // 1.5 screens or less.
        scrollHeight += dy;
        if (scrollHeight > mMaxHeight) {
          meanUpIv.setVisibility(View.VISIBLE);
        } else {
          meanUpIv.setVisibility(View.GONE);
        }
      }

      @Override
      public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

      }
    });
    loading();
    getData();
  }

  private void getData() {
    // Sends the logged-in user's distributor flag together with the current page.
    SecondaryHelper.todayDistriButorder(this, mLoginBean.isDistributor, mPage);
  }

  public void onViewClicked(View view) {
    if (view.getId() == R.id.mean_up) {
      // scrollHeight must be reset with the jump, since onScrolled only adds deltas and would
      // otherwise keep the icon visible.
      mAutorefreshLayout.scrollToPosition(0);
      scrollHeight = 0;
      meanUpIv.setVisibility(View.GONE);
    }
  }

  @Override
  protected void dispatchNetResponse(String code, int requestId, String msg, Object data) {
    // Only this request id is handled. Loading and refresh indicators stop before the code is
    // checked, whatever the outcome.
    if (requestId == 610310) {
      loadSuccess();
      mAutorefreshLayout.onRefreshComplete();
      // Code "500" is the branch that carries list data; a non-list payload ends paging and, on
      // the first page, shows the empty state.
      if ("500".equals(code)) {
        if (data != null && data instanceof List) {
          setData((List<SecondaryTodayOrderBean>) data);
        } else {
          if (mPage == 0) {
            loadNoData();
          }
          mAutorefreshLayout.onLoadMoreFinish();
        }
      } else if ("-1".equals(code)) {
        ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
        mAutorefreshLayout.onLoadMoreError();
        if (mPage == 0) {
          loadFailure();
        }
      } else {
        mAutorefreshLayout.onLoadMoreError();
        Util.parseJsonMsg(mActivity, TipStringUtils.getLoadingFaulure(), msg);
        if (mPage == 0) {
          // On the first page a non-null payload becomes the failure text.
          if (data != null) {
            loadFailure(data.toString());
          } else {
            loadFailure();
          }
        }
      }
    }
  }

  private void setData(List<SecondaryTodayOrderBean> data) {
    // Clearing only on page 0 lets load-more append while refresh replaces.
    if (mPage == 0) {
      mList.clear();
    }
    if (data != null) {
      if (data.size() > 0) {
        mList.addAll(data);
      } else {
        if (mPage == 0) {
          loadNoData();
        }
      }
      // 10 acts as the page size. If page 0 returns 10 items, mPage becomes 1 and load-more stays
      // on; a next page of 4 leaves 14 rows with mPage still 1 and stops loading. An empty first
      // page shows the empty view and also stops.
      if (data.size() >= 10) {
        mPage++;
        mAutorefreshLayout.onLoadMoreSuccesse();
      } else {
        mAutorefreshLayout.onLoadMoreFinish();
      }
    } else {
      if (mPage == 0) {
        loadNoData();
      }
    }
    // Needed because the adapter reads mList directly and has no other way to learn the rows
    // changed.
    mAutorefreshLayout.notifyDataSetChanged();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Unbinding clears the bound fields; it throws if called twice, so it must run once per bind.
    mUnbinder.unbind();
  }
}
