/*
 * Shows one paged list of the user's published tasks, filtered by the type passed to getInstance.
 * Pull-to-refresh and load-more both call getData with the shared mPage counter. Responses reach
 * dispatchNetResponse, which updates the LoadDataView state and passes lists to setData. setData
 * replaces or extends mList and advances mPage only when a full page of 10 arrives. Tapping a row
 * opens BatteryTaskDetailsActivity, and tapping its amount opens a TaskDetailsDialog whose rows
 * depend on the task's status and type.
 */
package com.melritra.zailuliang.activity.battery;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.battery.MyReleaseTaskListAdapter;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseFragment;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.battery.MyTaskListBean;
import com.melritra.zailuliang.data.helper.BatteryRequestHelper;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的发布任务列表fragment
 */
public class BatteryMyReleaseFragment extends BaseFragment {
    LoadDataView mLoadDataView;
    AutoRefreshLayout mAutorefreshLayout;
    private LoginBean mLoginBean;
    private View mView;
    private List<MyTaskListBean> mList;
    private MyReleaseTaskListAdapter mAdapter;
    /**
     * Key shared by getInstance, which writes the type, and initData, which reads it back.
     */
    private static String KEY_TYPE = "type";
    private int type;
    /**
     * Zero-based page index sent with each request. When it is 0, the next result replaces mList
     * instead of extending it.
     */
    private int mPage;
    Unbinder unbinder;

    /**
     * The type goes into the arguments Bundle so it survives when the system recreates the
     * fragment.
     */
    public static BatteryMyReleaseFragment getInstance(int type) {
        BatteryMyReleaseFragment fragment = new BatteryMyReleaseFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_TYPE, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.battery_history_bill_fragment, container, false);
        // The unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    protected void initData() {
        super.initData();
        // getArguments() is non-null only when the fragment was built through getInstance.
        type = getArguments().getInt(KEY_TYPE);
        mLoginBean = BaseApplication.getInstance().getLoginBean();
        mList = new ArrayList<>();
        mPage = 0;
        // The failure view's retry restarts from page 0 and shows the loading state first.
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
        mAutorefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        mAutorefreshLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 0. onLoadMore below keeps mPage, which setData has
                // already advanced.
                mPage = 0;
                getData();
            }

            @Override
            public void onLoadMore() {
                getData();
            }
        });
        mAutorefreshLayout.setItemSpacing(DensityUtils.dip2px(mContext, 1.0F));
        // mList must already exist here (initData creates it). setData only changes this list in
        // place and never reassigns it.
        mAdapter = new MyReleaseTaskListAdapter(mContext, mList);
        mAutorefreshLayout.setAdapter(mAdapter);
        initClick();
        // Starts the first load of page 0 with the loading view showing.
        mLoadDataView.loading();
        getData();
    }

    private void initClick() {
        mAdapter.setAmountClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag must be an Integer position into mList; any other tag, or none, is
                // ignored.
                if (v.getTag() != null && v.getTag() instanceof Integer) {
                    int pos = (Integer) v.getTag();
                    MyTaskListBean bean = mList.get(pos);
                    TaskDetailsDialog dialog = new TaskDetailsDialog(mContext, bean);
                    dialog.show();
                }
            }
        });

        mAdapter.setItemClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getTag() != null && v.getTag() instanceof Integer) {
                    int pos = (Integer) v.getTag();
                    MyTaskListBean bean = mList.get(pos);
                    BatteryTaskDetailsActivity.launch(mContext, bean.getUrl(), bean, 2);
                }
            }
        });
    }

    private void getData() {
        // Requests page mPage of the given type for the logged-in user. The reply is handled in
        // dispatchNetResponse.
        BatteryRequestHelper.getMyTask(this, mLoginBean.id, type, mPage);
    }

    @Override
    protected void dispatchNetResponse(String responseCode, int method, String resultStr, Object resultData) {
        // 我的发布任务列表请求
        if (method == 598023) {
            // The loading and refresh indicators are stopped for every reply before the response
            // code is checked.
            mLoadDataView.loadSuccess();
            mAutorefreshLayout.onRefreshComplete();
            // With "500", a List result goes to setData. Any other result on the first page shows
            // the no-data view.
            if ("500".equals(responseCode)) {
                if (null != resultData && resultData instanceof List) {
                    setData((List<MyTaskListBean>) resultData);
                } else if (mPage == 0) {
                    mLoadDataView.loadNoData();
                }
            } else if ("-1".equals(responseCode)) {
                // Only the first page switches to the failure view, so a failed load-more keeps
                // the rows already shown.
                ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                if (mPage == 0) {
                    mLoadDataView.loadFailure();
                }
            } else {
                // For other codes only the first page changes the view: resultData's text becomes
                // the failure message, or no-data is shown when it is null. Later pages are left
                // as they are.
                if (mPage == 0) {
                    if (null != resultData) {
                        mLoadDataView.loadFailure(resultData.toString());
                    } else {
                        mLoadDataView.loadNoData();
                    }
                }
            }
        }
    }

    /**
     * Example: page 0 returns 10 items, so mList is replaced, mPage becomes 1 and load-more stays
     * enabled. Page 1 then returns 4 items, which are appended, load-more finishes and mPage stays
     * 1.
     */
    private void setData(List<MyTaskListBean> list) {
        if (mPage == 0) {
            mList.clear();
        }
        if (list != null) {
            if (list.size() > 0) {
                mList.addAll(list);
            } else {
                if (mPage == 0) {
                    mLoadDataView.loadNoData();
                }
            }
            // 10 acts as the page size: a full page means more may follow, and a short page ends
            // loading.
            if (list.size() >= 10) {
                mPage++;
                mAutorefreshLayout.onLoadMoreSuccesse();
            } else {
                mAutorefreshLayout.onLoadMoreFinish();
            }
        } else {
            if (mPage == 0) {
                mLoadDataView.loadNoData();
            }
        }
        // Runs in every case, including after mList was cleared with nothing added.
        mAutorefreshLayout.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Full-window dialog showing either a status message or counts for one task. The rows are
     * chosen in setData once onCreate has looked up the views.
     */
    class TaskDetailsDialog extends Dialog implements View.OnClickListener {

        private Context mContext;
        private LinearLayout parentLayout;
        private MyTaskListBean mMyTaskListBean;
        //审核中或者未通过显示的布局
        private TextView mRefuseTv, mInfoBrowseNumTv;
        private LinearLayout mInfoLl;
        //展示浏览量和阅读量
        private TextView mBrowseTv, mBrowseNumTv, mTransactionTv, mTransactionNumTv, mMoneyTv, mMoneyNumTv;
        private TextView mBtnTv;

        public TaskDetailsDialog(Context context, MyTaskListBean myTaskListBean) {
            super(context, R.style.red_dialog);
            mContext = context;
            mMyTaskListBean = myTaskListBean;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.dialog_task_details_layout);
            Window window = getWindow();
            View decorView = window.getDecorView();
            decorView.setPadding(0, 0, 0, 0);
            // -1 is MATCH_PARENT for both width and height, and the decor padding was removed
            // above, so the dialog window fills the screen.
            window.setLayout(-1, -1);
            parentLayout = (LinearLayout) findViewById(R.id.dialog_layout);
            mRefuseTv = (TextView) findViewById(R.id.refuse_tv);
            mInfoLl = (LinearLayout) findViewById(R.id.info_ll);
            mInfoBrowseNumTv = (TextView) findViewById(R.id.info_browse_num_tv);
            mBrowseTv = (TextView) findViewById(R.id.browse_tv);
            mBrowseNumTv = (TextView) findViewById(R.id.browse_num_tv);
            mTransactionTv = (TextView) findViewById(R.id.transaction_tv);
            mTransactionNumTv = (TextView) findViewById(R.id.transaction_num_tv);
            mMoneyTv = (TextView) findViewById(R.id.money_tv);
            mMoneyNumTv = (TextView) findViewById(R.id.money_num_tv);
            mBtnTv = (TextView) findViewById(R.id.submit);
            mBtnTv.setOnClickListener(this);

            // Multiplying before dividing keeps integer precision: a 1080 px screen gives 6480 / 7
            // = 925 px.
            int width = DensityUtils.getScreenW(mContext) * 6 / 7;

            parentLayout.getLayoutParams().width = width;
            setData();
        }

        public void setData() {
            // Statuses 0, 2 and 3 show only mRefuseTv. Statuses 1, 4 and 5 show counts. Any other
            // status leaves the layout as inflated.
            switch (mMyTaskListBean.getStatus()) {
                case 0:
                case 2:
                case 3:
                    mRefuseTv.setVisibility(View.VISIBLE);
                    mInfoLl.setVisibility(View.GONE);
                    mBrowseTv.setVisibility(View.GONE);
                    mBrowseNumTv.setVisibility(View.GONE);
                    mTransactionTv.setVisibility(View.GONE);
                    mTransactionNumTv.setVisibility(View.GONE);
                    mMoneyTv.setVisibility(View.GONE);
                    mMoneyNumTv.setVisibility(View.GONE);
                    // Status 0 shows a fixed text; statuses 2 and 3 show the task's remark.
                    if (mMyTaskListBean.getStatus() == 0) {
                        mRefuseTv.setText("当前任务进行审核中");
                    } else {
                        mRefuseTv.setText(mMyTaskListBean.getRemark());
                    }

                    break;

                case 1:
                case 4:
                case 5:
                    // Type 1 shows the browse, transaction and money rows. Every other type shows
                    // only the info row with the read count.
                    if (mMyTaskListBean.getType() == 1) {
                        mRefuseTv.setVisibility(View.GONE);
                        mInfoLl.setVisibility(View.GONE);
                        mBrowseTv.setVisibility(View.VISIBLE);
                        mBrowseNumTv.setVisibility(View.VISIBLE);
                        mTransactionTv.setVisibility(View.VISIBLE);
                        mTransactionNumTv.setVisibility(View.VISIBLE);
                        mMoneyTv.setVisibility(View.VISIBLE);
                        mMoneyNumTv.setVisibility(View.VISIBLE);
                        mBrowseNumTv.setText(mMyTaskListBean.getReadcount());
                        mTransactionNumTv.setText(mMyTaskListBean.getActual_num());
                        mMoneyNumTv.setText(MathExtendUtil.getFormatPoint(mMyTaskListBean.getOrder_money()));
                    } else {
                        mRefuseTv.setVisibility(View.GONE);
                        mInfoLl.setVisibility(View.VISIBLE);
                        mBrowseTv.setVisibility(View.GONE);
                        mBrowseNumTv.setVisibility(View.GONE);
                        mTransactionTv.setVisibility(View.GONE);
                        mTransactionNumTv.setVisibility(View.GONE);
                        mMoneyTv.setVisibility(View.GONE);
                        mMoneyNumTv.setVisibility(View.GONE);
                        mInfoBrowseNumTv.setText(mMyTaskListBean.getReadcount());
                    }
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onClick(View v) {
            // Only the submit view is registered with this listener, and clicking it closes the
            // dialog.
            switch (v.getId()) {
                case R.id.submit:
                    dismiss();
                    break;
            }
        }
    }
}
