/*
 * Shows a paged list of completed battery tasks inside a parent BatteryTaskFragment, loading
 * further pages when the user pulls at the end of the list. getData sends a task hall request for
 * the page held in the static BatteryTaskFragment.mEndPage, and the answer comes back through
 * dispatchNetResponse. That method either leaves the screen for certain account states or passes
 * the bean to setData. setData resets the list on page 0, appends the returned items and advances
 * mEndPage after a page of at least 10 items, so the page counter is state shared with the parent
 * class.
 */
package com.melritra.zailuliang.activity.battery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.battery.BatteryTaskEndAdapter;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseFragment;
import com.melritra.zailuliang.callback.DialogCallBack;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.battery.TaskEndListBean;
import com.melritra.zailuliang.data.battery.TaskHallBean;
import com.melritra.zailuliang.data.helper.BatteryRequestHelper;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;
import com.melritra.zailuliang.view.dialog.ODialog;

import java.util.ArrayList;
import java.util.List;

public class BatteryTaskEndFragment extends BaseFragment {

  /**
   * Bound during inflaterView and set to null by unbinder in onDestroyView, so it is only usable
   * between those two calls.
   */
  AutoRefreshLayout mContentPager;

  private BatteryTaskEndAdapter mItemAdapter;
  /**
   * Backing list handed to the adapter; setData clears it on page 0 and appends to it, then
   * notifies the layout.
   */
  private List<TaskEndListBean> mList;
  Unbinder unbinder;
  /**
   * Read once in initData; when it is null, requests are sent with an empty uid.
   */
  private LoginBean mLoginBean;

  public static BatteryTaskEndFragment getInstance() {
    return new BatteryTaskEndFragment();
  }

  @Override protected View inflaterView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view=inflater.inflate(R.layout.battery_taskend_fragment, container, false);
    // The Unbinder is kept so onDestroyView can release the bound views.
    unbinder = ButterKnife.bind(this, view);
    return view;
  }

  @Override protected void initData() {
    super.initData();
    mLoginBean = BaseApplication.getInstance().getLoginBean();
  }

  @Override protected void initWidget(View mContainerView) {
    super.initWidget(mContainerView);
    mList = new ArrayList<>();
    // Only loading at the end is enabled, and onLoadMore is the only path in this class that calls
    // getData.
    mContentPager.setRefreshMode(AutoRefreshLayout.RefreshMode.PULL_FROM_END);
    mItemAdapter = new BatteryTaskEndAdapter(mContext, mList);
    mContentPager.setItemSpacing(0);
    mContentPager.setAdapter(mItemAdapter);
    mContentPager.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
      @Override public void onRefresh() {

      }

      @Override public void onLoadMore() {
        getData();
      }
    });
  }

  /**
   * Requests the page numbered by the static BatteryTaskFragment.mEndPage, using the logged-in
   * user's id or an empty string; the result arrives later in dispatchNetResponse.
   */
  private void getData() {
    if (mLoginBean != null) {
      String uid = mLoginBean.id;
      BatteryTaskFragment parentFragment  = (BatteryTaskFragment)getParentFragment();
      BatteryRequestHelper.getTaskHall(this, uid, 0, 0, -1,BatteryTaskFragment.mEndPage);
    } else {
      BatteryTaskFragment parentFragment  = (BatteryTaskFragment)getParentFragment();
      BatteryRequestHelper.getTaskHall(this, "", 0, 0, -1,BatteryTaskFragment.mEndPage);
    }
  }

  /******************************* request start *******************************/
  @Override protected void dispatchNetResponse(String code, int taskId, String response,
      Object errMsg) {
    // Only responses to this request id are handled; the progress dialog and refresh indicator are
    // stopped before any branch runs.
    if (taskId == 598017) {
      cancelProgressDialog();
      mContentPager.onRefreshComplete();
      // On code "500" the parsed TaskHallBean arrives in errMsg and is treated as the successful
      // result.
      if ("500".equals(code)) {
        if (errMsg != null && errMsg instanceof TaskHallBean) {
          TaskHallBean bean = (TaskHallBean) errMsg;
          // A status of 3 or more on the first page still fills the list, then shows a dialog
          // whose button finishes the host activity; on later pages the status is ignored and
          // handling falls through.
          if (bean.getStatus()>=3){
            BatteryTaskFragment parentFragment = (BatteryTaskFragment) getParentFragment();
            if (BatteryTaskFragment.mEndPage==0){
              setData(bean);
              ODialog.showOneDialog(mContext, "提示", "我知道了", "你当前状态异常,请联系管理员",
                      new DialogCallBack() {
                        @Override public void onCallBack() {
                          getActivity().finish();
                        }
                      })
                      .show();
              return;
            }
          }
          // isBattery of 0 on the first page leaves this screen for BatteryClosedActivity without
          // calling setData; on later pages the items are appended as usual.
          if (bean.getIsBattery()==0){
            BatteryTaskFragment parentFragment = (BatteryTaskFragment) getParentFragment();
            if (BatteryTaskFragment.mEndPage==0){
              getActivity().finish();
              IntentUtils.showActivity(mContext,BatteryClosedActivity.class);
              return;
            }
          }
          setData(bean);
        } else {
          // Without a bean, only a load-more error is reported, and only for pages after the
          // first; a failed first page leaves the list as it was.
          BatteryTaskFragment parentFragment = (BatteryTaskFragment) getParentFragment();
          if (BatteryTaskFragment.mEndPage != 0) {
            mContentPager.onLoadMoreError();
          }
        }
      } else if ("-1".equals(code)) {
        ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
        BatteryTaskFragment parentFragment = (BatteryTaskFragment) getParentFragment();
        loadFailure(BatteryTaskFragment.mEndPage);
      } else {
        String message = null;
        if (errMsg != null) {
          BatteryTaskFragment parentFragment = (BatteryTaskFragment) getParentFragment();
          message = errMsg.toString();
          loadFailure(BatteryTaskFragment.mEndPage, message);
        } else {
          BatteryTaskFragment parentFragment = (BatteryTaskFragment) getParentFragment();
          loadFailure(BatteryTaskFragment.mEndPage, null);
        }
      }
    }
  }

  /**
   * Example: with mEndPage 0 and 10 items it clears the list, adds the 10, sets mEndPage to 1 and
   * reports that more can load; a following page of 4 items appends them, leaves mEndPage at 1 and
   * marks the end. An empty first page shows a no-data header and disables pulling.
   */
  public void setData(TaskHallBean list) {
    // When the fragment has no parent the page-0 reset is skipped and new items are only appended.
    if (getParentFragment()!=null) {
      BatteryTaskFragment parentFragment = (BatteryTaskFragment) getParentFragment();
      if (BatteryTaskFragment.mEndPage == 0) {
        mContentPager.scrollToPosition(0);
        mList.clear();
        if (list.getCompletedList() == null
            || list.getCompletedList().isEmpty()) {
          LoadDataView loadDataView = new LoadDataView(mContext, null);
          mContentPager.setHeaderView(loadDataView);
          loadDataView.setLayoutParams(
              new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
          mContentPager.setRefreshMode(AutoRefreshLayout.RefreshMode.DISABLED);
          loadDataView.loadNoData();
        } else {
          mContentPager.setHeaderView(null);
          mContentPager.setRefreshMode(AutoRefreshLayout.RefreshMode.PULL_FROM_END);
        }
      }
    }
    if (list.getCompletedList() != null) {
      mList.addAll(list.getCompletedList());
    }
    // A page of 10 or more items counts as full; only then does the shared page counter advance,
    // and only while a parent fragment exists.
    if (list.getCompletedList() != null && list.getCompletedList().size()>=10){
      if (getParentFragment() != null) {
        BatteryTaskFragment parentFragment = (BatteryTaskFragment) getParentFragment();
        BatteryTaskFragment.mEndPage++;
      }
      mContentPager.onLoadMoreSuccesse();
    }else {
      mContentPager.onLoadMoreFinish();
    }
    // Runs on every path, including the empty first page, after mList has changed.
    mContentPager.notifyDataSetChanged();
  }

  /**
   * Releases the bound views; mContentPager is null from here until inflaterView binds again.
   */
  @Override public void onDestroyView() {
    super.onDestroyView();
    unbinder.unbind();
  }

  private void loadFailure(int page) {

  }

  private void loadFailure(int page, String msg) {

  }
}
