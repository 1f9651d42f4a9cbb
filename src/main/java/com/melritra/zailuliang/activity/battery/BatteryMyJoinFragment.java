/*
 * Lists the user's joined tasks for the type argument inside an AutoRefreshLayout that supports
 * both pull-to-refresh and load-more. getData sends a paged request through BatteryRequestHelper
 * with the login id, the type and mPage. The reply arrives in dispatchNetResponse, which sets the
 * LoadDataView state and passes any list to setData. Refresh and failure-retry reset mPage to 0,
 * and setData moves it forward only after a page of 10 or more items.
 */
package com.melritra.zailuliang.activity.battery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.battery.MyJoinTaskListAdapter;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseFragment;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.battery.JoinTaskListBean;
import com.melritra.zailuliang.data.helper.BatteryRequestHelper;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class BatteryMyJoinFragment extends BaseFragment {

  LoadDataView mLoadDataView;
  AutoRefreshLayout mAutorefreshLayout;
  Unbinder unbinder;
  /**
   * Bundle key written by getInstance and read back in initData.
   */
  private static String KEY_TYPE = "type";
  private View mView;
  private MyJoinTaskListAdapter mAdapter;
  private List<JoinTaskListBean> mList;
  /**
   * Zero-based index of the next page to request.
   */
  private int mPage;
  private int type;
  private LoginBean mLoginBean;

  /**
   * The type is stored in the fragment's arguments and read back from there in initData.
   */
  public static BatteryMyJoinFragment getInstance(int type) {
    BatteryMyJoinFragment fragment = new BatteryMyJoinFragment();
    Bundle bundle = new Bundle();
    bundle.putInt(KEY_TYPE, type);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  protected View inflaterView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    mView = inflater.inflate(R.layout.battery_history_bill_fragment, container, false);
    // Kept for onDestroyView, which releases these bindings.
    unbinder = ButterKnife.bind(this, mView);
    return mView;
  }

  @Override
  protected void initWidget(View parentView) {
    super.initWidget(parentView);
    mAutorefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
    mAutorefreshLayout.setItemSpacing(DensityUtils.dip2px(mContext, 10));
    mAutorefreshLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
      @Override
      public void onRefresh() {
        // Resetting to page 0 makes setData clear the list before it adds the reply.
        mPage = 0;
        getData();
      }

      @Override
      public void onLoadMore() {
        // Load-more keeps mPage as it is; setData has already moved it past the last full page.
        getData();
      }
    });

    mAdapter = new MyJoinTaskListAdapter(mContext, mList);
    mAutorefreshLayout.setAdapter(mAdapter);
    mLoadDataView.loading();
    getData();
  }

  @Override
  protected void initData() {
    super.initData();
    // getArguments() holds KEY_TYPE only when the fragment was built through getInstance.
    type = getArguments().getInt(KEY_TYPE);
    mLoginBean = BaseApplication.getInstance().getLoginBean();
    mList = new ArrayList<>();
    mPage = 0;
    mLoadDataView.setmFarlureClickCallBack(new LoadDataView.FarlureClickCallBack() {
      @Override
      public void onclick() {
        // A retry after failure starts over from the first page, like a refresh.
        mPage = 0;
        mLoadDataView.loading();
        getData();
      }
    });
  }

  private void getData() {
    BatteryRequestHelper.getMyJoinTask(BatteryMyJoinFragment.this,
        mLoginBean.id, type, mPage);
  }

  @Override
  protected void dispatchNetResponse(String resultCode, int requestCode, String message, Object object) {
    // Only replies tagged with request code 598020 are handled. For each one, the loading view and
    // the refresh spinner are stopped before the result code is checked.
    if (requestCode == 598020) {
      mLoadDataView.loadSuccess();
      mAutorefreshLayout.onRefreshComplete();
      // Result code "500" is handled as success here. A null or non-List payload counts as empty,
      // and the no-data view appears only for page 0.
      if ("500".equals(resultCode)) {
        if (object == null || !(object instanceof List<?>)) {
          if (mPage == 0) {
            mLoadDataView.loadNoData();
          }
        } else {
          // The cast is unchecked; the elements are assumed to be JoinTaskListBean.
          setData((List<JoinTaskListBean>) object);
        }
      } else if ("-1".equals(resultCode)) {
        ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
        if (mPage == 0) {
          mLoadDataView.loadFailure();
        }
      } else {
        // For any other code on page 0, the payload's text is shown as the failure message, or the
        // no-data view if there is no payload.
        if (mPage == 0) {
          if (object != null) {
            mLoadDataView.loadFailure(object.toString());
          } else {
            mLoadDataView.loadNoData();
          }
        }
      }
    }
  }

  /**
   * Example: a page-0 reply of 10 items clears the list, adds them and sets mPage to 1 with
   * load-more still on. A later reply of 4 items grows the list to 14, leaves mPage at 1 and ends
   * load-more.
   */
  private void setData(List<JoinTaskListBean> list) {
    if (mPage == 0) {
      mList.clear();
    }
    if (list != null) {
      if (list.size() > 0) {
        mList.addAll(list);
      } else if (mPage == 0) {
        mLoadDataView.loadNoData();
      }
      // 10 is the full-page threshold here; a shorter reply, empty included, is treated as the
      // last page.
      if (list.size() >= 10) {
        mPage++;
        mAutorefreshLayout.onLoadMoreSuccesse();
      } else {
        mAutorefreshLayout.onLoadMoreFinish();
      }
    } else if (mPage == 0) {
      mLoadDataView.loadNoData();
    }
    // The adapter is notified in every case, so a list cleared on page 0 also redraws.
    mAutorefreshLayout.notifyDataSetChanged();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Releases the view references bound in inflaterView.
    unbinder.unbind();
  }
}
