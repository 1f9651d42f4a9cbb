/*
 * Shows a paged list of battery history bills, either income or expense depending on a boolean
 * passed in the arguments bundle. getInstance stores that flag, initData reads it along with the
 * logged-in user's id and resets the page counter, and initWidget wires pull-to-refresh and
 * load-more to getData before firing the first request. Replies come back through
 * dispatchNetResponse under transfer code 598019, which either hands a list to setData or switches
 * the load view to its no-data or failure state. mPage is the shared paging state: 0 means the
 * next result replaces the list, and only setData advances it.
 */
package com.melritra.zailuliang.activity.battery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.battery.BatteryHistoryBillAdapter;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseFragment;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.battery.HistoryBillListBean;
import com.melritra.zailuliang.data.helper.BatteryRequestHelper;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class BatteryHistoryBillFragment extends BaseFragment {

    AutoRefreshLayout mAutorefreshLayout;
    LoadDataView mLoadDataView;

    /**
     * false:支出，true:收入
     */
    private boolean isIncome;
    /** 收入还是支出标识*/
    private static String KEY_INCOME = "income";

    private View mView;

    private BatteryHistoryBillAdapter mAdapter;
    private List<HistoryBillListBean> mList;

    //分页参数
    private int mPage;
    private LoginBean mLoginBean;

    Unbinder unbinder;

    /**
     * The flag must travel in the arguments bundle because initData reads it from getArguments();
     * an instance built without this factory has null arguments and fails there.
     */
    public static BatteryHistoryBillFragment getInstance(boolean income){
        BatteryHistoryBillFragment batteryHistoryBillFragment = new BatteryHistoryBillFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(KEY_INCOME, income);
        batteryHistoryBillFragment.setArguments(bundle);
        return batteryHistoryBillFragment;
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container itself.
        mView = inflater.inflate( R.layout.battery_history_bill_fragment, container, false );
        // Fills mLoadDataView and mAutorefreshLayout; both stay null until this call, and the
        // Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this,mView);
        return mView;
    }

    @Override
    protected void initData() {
        super.initData();
        isIncome = getArguments().getBoolean(KEY_INCOME);

        mLoginBean = BaseApplication.getInstance().getLoginBean();

        mList = new ArrayList<>();

        mPage = 0;

        // Retrying from the failure view restarts at page 0, so the reply replaces any rows
        // instead of appending to them.
        mLoadDataView.setmFarlureClickCallBack(new LoadDataView.FarlureClickCallBack() {
            @Override
            public void onclick() {
                mPage = 0;
                mLoadDataView.loading();
                getData();
            }
        });
    }

    @Override
    protected void initWidget(View view) {
        super.initWidget(view);
        mAutorefreshLayout.setRefreshMode( AutoRefreshLayout.RefreshMode.BOTH );
        mAutorefreshLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
            @Override
            public void onRefresh() {
                // Resetting to page 0 makes setData clear the old rows before adding the fresh
                // first page.
                mPage = 0;
                getData();
            }

            @Override
            public void onLoadMore() {
                // Keeps mPage as it is, because setData already advanced it after the last full
                // page, so this asks for the following page.
                getData();
            }
        });
        mAutorefreshLayout.setItemSpacing(1);
        // 1:收入，2:支出
        mAdapter = new BatteryHistoryBillAdapter(mContext, mList, isIncome ? 1 : 2);
        mAutorefreshLayout.setAdapter(mAdapter);
        mLoadDataView.loading();
        getData();
    }

    private void getData(){
        // 1:收入，2:支出
        BatteryRequestHelper.getHistoryBill(this, mLoginBean.id, isIncome ? 1 : 2, mPage);
    }

    @Override
    protected void dispatchNetResponse(String tag, int transfer, String ret, Object obj) {
        switch (transfer) {
            // Only this transfer code is handled; any other code is ignored.
            case 598019:
                mLoadDataView.loadSuccess();
                mAutorefreshLayout.onRefreshComplete();
                if ("500".equals(tag)) {
                    // A null or non-list payload counts as empty: on the first page it shows the
                    // no-data view, and on later pages it only ends load-more.
                    if (obj == null || !(obj instanceof List)) {
                        //没数据
                        if (mPage == 0) {
                            mLoadDataView.loadNoData();
                        } else {
                            mAutorefreshLayout.onLoadMoreFinish();
                        }
                    }else{
                        List<HistoryBillListBean> data = (List<HistoryBillListBean>) obj;
                        setData(data);
                    }
                } else if ("-1".equals(tag)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                    // After the first page, a network failure leaves the rows already shown and
                    // only shows the toast.
                    if (mPage == 0) {
                        mLoadDataView.loadFailure();
                    }
                } else {
                    // For any other tag, obj is treated as an error message, but only the first
                    // page changes the load view.
                    if (mPage == 0) {
                        if (obj != null) {
                            mLoadDataView.loadFailure(obj.toString());
                        } else {
                            mLoadDataView.loadNoData();
                        }
                    }

                }
                break;
        }
    }

    /**
     * Treats 10 as a full page: on page 0 with 10 items the list is cleared, 10 rows are added,
     * mPage becomes 1 and load-more stays on; then 7 items on page 1 are appended, mPage stays 1
     * and load-more is finished.
     */
    private void setData(List<HistoryBillListBean> list){
        if(mPage == 0){
            mList.clear();
        }
        if(list != null){
            if(list.size() > 0){
                mList.addAll(list);
            }else{
                if(mPage == 0){
                    mLoadDataView.loadNoData();
                }
            }
            if(list.size() >= 10){
                mPage++;
                mAutorefreshLayout.onLoadMoreSuccesse();
            }else{
                mAutorefreshLayout.onLoadMoreFinish();
            }
        }else{
            if(mPage == 0){
                mLoadDataView.loadNoData();
            }
        }
        mAutorefreshLayout.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields, so they are null from here on.
        unbinder.unbind();
    }
}
