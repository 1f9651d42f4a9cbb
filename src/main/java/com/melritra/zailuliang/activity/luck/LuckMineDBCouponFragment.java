/*
 * Shows the logged-in user's coupon records as a paged list that can be pulled to refresh or
 * extended by loading more, with a header line giving the coin count. initData creates the backing
 * list and the scroll threshold. initWidget wires the header, the refresh listeners and the
 * adapter, then either loads at once or leaves the first load to setUserVisibleHint. Each load
 * sends mPage through LuckHelper. dispatchNetResponse handles replies of one request type and
 * passes records to setData, which merges them into ebusinessList, the list the adapter shows.
 * mPage is shared by all of these: refresh resets it to 0, and only a full page advances it.
 */
package com.melritra.zailuliang.activity.luck;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.luck.LuckMineCouponsAdapter;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseFragment;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.helper.LuckHelper;
import com.melritra.zailuliang.data.luck.LuckCouponBean;
import com.melritra.zailuliang.data.luck.LuckCouponItemBean;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 许愿礼物列表页面 统一fragment
 */

public class LuckMineDBCouponFragment extends BaseFragment {

    /**
     * These package-private view fields are filled by the ViewBinding when ButterKnife.bind runs
     * in inflaterView, and unbind sets them back to null.
     */
    LoadDataView mLoadDataView;
    ImageView mMeanUp;
    AutoRefreshLayout mAutorefreshLayout;

    private Unbinder unbinder;

    private LoginBean mLoginBean;
    /**
     * Zero-based page index sent with every request. Pull-to-refresh and the failure retry reset
     * it to 0, and only setData moves it forward.
     */
    private int mPage;    //分页
    /**
     * The same list instance is handed to the adapter. It is only cleared or appended to after
     * that, so it must be non-null before setAdapter runs.
     */
    private List<LuckCouponItemBean> ebusinessList;
    private Handler mHandler = new Handler();

    /**
     * Running sum of vertical scroll deltas, compared with mMaxHeight to show or hide the
     * back-to-top button.
     */
    private int scrollHeight = 0;    //滑动高度
    /**
     * Set to 1.5 screen heights. If getScreenH returns 1920, it is 2880, and the button appears
     * once the sum of scroll deltas exceeds 2880.
     */
    private int mMaxHeight = 0;   //滑动高度最大高度
    /**
     * True when initWidget ran while the page was hidden, so the first load is still waiting for
     * setUserVisibleHint.
     */
    private boolean isLoadData;

    /**
     * Header title; it stays hidden until a reply with records supplies the coin count.
     */
    TextView headTitleTv;

    public static LuckMineDBCouponFragment getInstance() {
        return new LuckMineDBCouponFragment();
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.evaluate_list_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initData() {
        super.initData();
        mLoginBean = BaseApplication.getInstance().getLoginBean();
        // The cast truncates any fractional part of the product.
        mMaxHeight = (int) (1.5 * DensityUtils.getScreenH(mContext));
        ebusinessList = new ArrayList<>();
    }

    /**
     * fragment 中 管理 viewpager 中jianting
     *
     * @param isVisibleToUser
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The null check skips hints that arrive before the views are bound. isLoadData is cleared
        // first so that later visibility changes do not load again.
        if (isVisibleToUser && isLoadData && mLoadDataView != null) {
            isLoadData = false;
            mLoadDataView.loading();
            getData();
        }
    }

    @Override
    protected void initWidget(View mRoot) {
        super.initWidget(mRoot);
        // Must run after binding, because it dereferences mMeanUp and mAutorefreshLayout.
        setMoveToTop();
        mAutorefreshLayout.setBackgroundResource(R.color.white);
        mAutorefreshLayout.setItemSpacing(0);
        mAutorefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);

        View headView = LayoutInflater.from(mContext).inflate(R.layout.luck_mine_dbcoupon_head, null);
        headTitleTv = (TextView) headView.findViewById(R.id.item_title);
        // Hidden until dispatchNetResponse has a non-empty coin list to report.
        headTitleTv.setVisibility(View.GONE);
        mAutorefreshLayout.setHeaderView(headView);

        mAutorefreshLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
            @Override
            public void onRefresh() {
                // Setting the page to 0 makes setData and the failure handlers treat the reply as
                // the first page, so the list is replaced rather than appended.
                mPage = 0;
                getData();
            }

            @Override
            public void onLoadMore() {
                // Requests the current mPage, which setData has already moved past the last full
                // page.
                getData();
            }
        });
        setAdapter();
        // Until a failure reply installs a retry callback, tapping the failure view does nothing.
        mLoadDataView.setmFarlureClickCallBack(new LoadDataView.FarlureClickCallBack() {
            @Override
            public void onclick() {
            }
        });

        // If already visible, load now; otherwise record that the load is pending.
        if (getUserVisibleHint()) {
            mLoadDataView.loading();
            getData();
            isLoadData = false;
        } else {
            isLoadData = true;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields; callbacks that touch them after this point would see null.
        unbinder.unbind();
    }

    /**
     * @Title: getData
     * @Description: 请求当前页的许愿币记录
     */
    private void getData() {
        // Reads the login each time rather than using the field, so the current user is sent, or a
        // null uid when there is none.
        LoginBean mLoginBean = BaseApplication.getInstance().getLoginBean();
        String uid = mLoginBean != null ? mLoginBean.id : null;
        // The reply is not returned here; dispatchNetResponse handles it when it arrives.
        LuckHelper.getMyWishCouponRecord(LuckMineDBCouponFragment.this, uid, mPage);
    }

    /**
     * @Title: setAdapter
     */
    private void setAdapter() {
        LuckMineCouponsAdapter adapter = new LuckMineCouponsAdapter(mContext, ebusinessList);
        mAutorefreshLayout.setAdapter(adapter);
    }

    private void setMoveToTop() {
        mAutorefreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Downward scrolls add and upward scrolls subtract, so the sum follows the
                // distance from the top.
                scrollHeight = scrollHeight + dy;
                if (scrollHeight > mMaxHeight) {
                    mMeanUp.setVisibility(View.VISIBLE);
                } else {
                    mMeanUp.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }
        });

        mMeanUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mAutorefreshLayout.scrollToPosition(0);
                // Reset together with the jump to position 0 so the sum matches the list's
                // position again.
                scrollHeight = 0;
                mMeanUp.setVisibility(View.GONE);
            }
        });
    }

    private void setData(List<LuckCouponItemBean> listData) {
        // Page 0 means a first load or a refresh, so the old rows are dropped before adding new
        // ones.
        if (mPage == 0) {
            ebusinessList.clear();
        }
        if (listData != null) {
            if (listData.size() > 0)
                ebusinessList.addAll(listData);
            // A page of 10 or more means more may follow. For example, 10 rows move mPage from 0
            // to 1 and keep load-more open, while 7 rows close load-more and leave mPage
            // unchanged.
            if (listData.size() >= 10) {
                //下面有数据  可以加载更多
                mPage++;
                mAutorefreshLayout.onLoadMoreSuccesse();

            } else {
                //下面没数据了
                mAutorefreshLayout.onLoadMoreFinish();
            }
        } else {
            //没有更多数据
            mAutorefreshLayout.onLoadMoreFinish();
        }
        mAutorefreshLayout.notifyDataSetChanged();
    }


    @Override
    protected void dispatchNetResponse(String state, int rqType, String urlTag, Object response) {
        // Replies for any other request type are ignored here.
        if (rqType != 73747)
            return;
        // Ends the refresh and loading indicators for every outcome, before the branch on state.
        mAutorefreshLayout.onRefreshComplete();
        mLoadDataView.loadSuccess();
        if ("500".equals(state)) {
            List<LuckCouponItemBean> listData = null;

            LuckCouponBean coupon = (LuckCouponBean) response;
            // An empty coin_list is handled like a missing one, so setData never receives an empty
            // list here.
            if (coupon != null && coupon.coin_list != null && !coupon.coin_list.isEmpty()) {
                listData =  coupon.coin_list;

                String title = "当前有效许愿币" + coupon.coin_num + "个";
                headTitleTv.setText(title);
                headTitleTv.setVisibility(View.VISIBLE);

                setData(listData);
            } else {
                // On the first page an empty reply clears the rows and shows the no-data view. On
                // a later page it only closes load-more and keeps the rows already shown.
                if (mPage == 0) {
                    ebusinessList.clear();
                    headTitleTv.setVisibility(View.GONE);
                    mAutorefreshLayout.notifyDataSetChanged();
                    mLoadDataView.loadNoData(mPage);
                }
                mAutorefreshLayout.onLoadMoreFinish();
            }

        } else if ("-1".equals(state)) {  //网络不给力
            // The failure view and its retry are used only on the first page, since later pages
            // already have rows on screen. The retry resets mPage so the reload replaces the list.
            if (mPage == 0) {
                mLoadDataView.loadFailure(mPage);
                mLoadDataView.setmFarlureClickCallBack(new LoadDataView.FarlureClickCallBack() {
                    @Override
                    public void onclick() {
                        mPage = 0;
                        getData();
                    }
                });
            }
            mAutorefreshLayout.onLoadMoreError();
        } else {
            if (mPage == 0) {
                // A non-blank response text becomes the failure message; otherwise the default
                // message is used.
                if (response != null && !StringUtils.isNullWithTrim(response.toString())) {
                    mLoadDataView.loadFailure(response.toString());
                } else {
                    mLoadDataView.loadFailure();
                }
                mLoadDataView.setmFarlureClickCallBack(new LoadDataView.FarlureClickCallBack() {
                    @Override
                    public void onclick() {
                        mPage = 0;
                        getData();
                    }
                });
            }
            mAutorefreshLayout.onLoadMoreError();
        }
    }

}
