/*
 * Shows one 抢购 product list: it uses the products passed in its arguments or fetches pages from
 * the server, runs a countdown for the first product's session, and lets the user turn a reminder
 * on or off for each product. initData reads the arguments. initWidget builds the header, adapter
 * and listeners, then shows the preloaded items or starts or defers the first fetch.
 * setUserVisibleHint runs a deferred fetch once the fragment becomes visible. Replies come into
 * dispatchNetResponse, which passes list pages to setData and flips isalert on the item at
 * mPosition for reminder replies. EventBus reminder events flip isalert on matching items, and
 * onDestroyView unregisters, cancels the timer and unbinds.
 */
package com.melritra.zailuliang.activity.ebusiness;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.adapter.ebusiness.PanicBuyingListAdapter;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseFragment;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.ebusiness.EbActivityIndexBean;
import com.melritra.zailuliang.data.ebusiness.EbActivityProdListBean;
import com.melritra.zailuliang.data.helper.EbussinessHelper;
import com.melritra.zailuliang.eventbus.EBussinessRemindEvent;
import com.melritra.zailuliang.utils.MyCountTimerHHMMSS;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 内容摘要：—抢购
 */

public class PanicBuyingListFragment extends BaseFragment {

    @BindView(R.id.autorefresh_layout)
    AutoRefreshLayout mAutorefreshLayout;
    @BindView(R.id.mean_up)
    ImageView meanUpIv;
    @BindView(R.id.loaddataview)
    LoadDataView mLoadDataView;

    /**
     * These argument keys are written in getInstance and read back in initData.
     */
    public static String KEY_LIST = "KEY_LIST";
    public static String KEY_TYPE = "KEY_TYPE";
    public static String KEY_TIME = "KEY_TIME";
    private Unbinder unbinder;
    /**
     * Set to true once inflaterView has run, so setUserVisibleHint never fetches before the views
     * exist.
     */
    private boolean inInit;
    private boolean isVisibleToUser;   //是否设置可见
    /**
     * Set to true when initWidget found no preloaded products and the fragment was not visible.
     * This marks a first fetch that still has to run, and the deferred fetch clears it.
     */
    private boolean isLoadData;
    private PanicBuyingListAdapter mAdapter;
    /**
     * This list is handed to the adapter. The fragment changes it in place and then calls the
     * notify methods.
     */
    private List<EbActivityProdListBean> data;

    /**
     * scrollHeight is the running sum of vertical scroll deltas, and it is compared with
     * mMaxHeight to show the back-to-top icon.
     */
    private int scrollHeight = 0;
    private int mMaxHeight = 0;
    /**
     * Index of the next page to request. 0 means the first page, which also picks the full-screen
     * empty and failure states over the load-more ones.
     */
    private int mPage;
    private ArrayList<EbActivityProdListBean> mProdlist;
    private TextView mTimeTv;
    private int mType;
    private String mTime;
    private MyCountTimerHHMMSS mDownTimer;
    private LoginBean mLoginBean;
    /**
     * Index of the item whose reminder request is pending. The reminder reply flips isalert on
     * whatever index this holds when the reply arrives.
     */
    private int mPosition;

    /**
     * The type, the preloaded product list and the time string travel in the arguments bundle and
     * are read back in initData.
     */
    public static PanicBuyingListFragment getInstance(int type, ArrayList<EbActivityProdListBean> prodlist,String time) {
        PanicBuyingListFragment allOrderFragment = new PanicBuyingListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_TYPE, type);
        bundle.putSerializable(KEY_LIST, prodlist);
        bundle.putSerializable(KEY_TIME, time);

        allOrderFragment.setArguments(bundle);
        return allOrderFragment;
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        if (isVisibleToUser) {
            // The fetch runs only if the views exist (inInit) and a first load was deferred
            // (isLoadData). Clearing the flag first stops repeated visibility changes from
            // fetching again.
            if (isLoadData && inInit) {
                isLoadData = false;
                // Resetting to page 0 makes setData replace the list instead of appending to it.
                mPage = 0;
                // mLoadDataView is null until ButterKnife binds it in inflaterView.
                if (mLoadDataView != null){
                    mLoadDataView.loading();
                }
                getData();
            }
        }
    }

    @Override
    protected View inflaterView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.spell_group_list_fragment, viewGroup, false);
        unbinder = ButterKnife.bind(this, view);
        // This registration is paired with unregister in onDestroyView. EventBus refuses to
        // register the same subscriber twice, so a recreated view depends on that pairing.
        EventBus.getDefault().register(this);
        inInit = true;
        return view;
    }

    @Override
    protected void initData() {
        super.initData();
        // A null login bean makes the reminder button open the login screen instead of sending a
        // request.
        mLoginBean = BaseApplication.getInstance().getLoginBean();
        if (getArguments() != null) {
            mProdlist = (ArrayList<EbActivityProdListBean>) getArguments().getSerializable(KEY_LIST);
            mType = getArguments().getInt(KEY_TYPE);
            mTime = getArguments().getString(KEY_TIME);

        }
        // The back-to-top icon appears after scrolling past 1.5 screens. For example, a 1920 px
        // screen gives a threshold of 2880 px.
        mMaxHeight = (int) (DensityUtils.getScreenH(mContext) * 1.5);
        data = new ArrayList<>();
        mPage = 0;
    }

    @Override
    protected void initWidget(View view) {
        super.initWidget(view);

        setMoveToTop();

        // The header is inflated without a parent. Its time_tv is the TextView that the countdown
        // writes to and hides.
        View headView = LayoutInflater.from(mContext).inflate(R.layout.spell_group_list_head_item, null);
        mTimeTv = (TextView) headView.findViewById(R.id.time_tv);
        mAutorefreshLayout.setHeaderView(headView);
        mAutorefreshLayout.setItemSpacing(0);
        mAutorefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        // A pull refresh restarts at page 0. Load more keeps mPage, which setData has already
        // moved forward after a full page.
        mAutorefreshLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
            @Override
            public void onRefresh() {
                mPage = 0;
                getData();
            }

            @Override
            public void onLoadMore() {
                getData();
            }
        });
        mAdapter = new PanicBuyingListAdapter(mContext,data);
        mAutorefreshLayout.setAdapter(mAdapter);
        //条目点击
        mAdapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The adapter stores the row position as the view's tag. Taps without an Integer
                // tag are ignored.
                Object posTag = view.getTag();
                if (posTag != null && posTag instanceof Integer) {
                    int pos = (int) posTag;
                    EBussinessProdDetailsActivity.launcher(mContext,data.get(pos).id);
                }
            }
        });
        //开启提醒
        mAdapter.setBtn(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Object posTag = view.getTag();
                // The tag keyed by the view's own id holds the status TextView. Its trimmed text
                // decides whether a tap opens the details or toggles the reminder.
                Object tag1 = view.getTag(view.getId());
                if (tag1 instanceof TextView && posTag != null && posTag instanceof Integer) {
                    String state = ((TextView) tag1).getText().toString().trim();
                    mPosition = (int) posTag;
                    EbActivityProdListBean bean = data.get(mPosition);
                    if (mContext.getString(R.string.panic_buying_ing).equals(state)||"售罄".equals(state)){
                         /* 点击抢购详情界面*/
                            EBussinessProdDetailsActivity.launcher(mContext,bean.id);
                        }else if(mContext.getString(R.string.spell_group_reminder).equals(state)||mContext.getString(R.string.spell_group_cancel_reminder).equals(state)){
                        /* 提醒我 取消提醒我 点击*/
                            if (mLoginBean != null) {
                                showProgressDialog();
                                // Sends the login id, product id, activity id, start time and
                                // current isalert value. The reply is handled in the 设置提醒 branch
                                // of dispatchNetResponse, which relies on mPosition set above.
                                EbussinessHelper.setAlert(PanicBuyingListFragment.this,mLoginBean.id,bean.id,bean.aid,3,bean.starttime,bean.isalert);
                            } else {
                                // After login succeeds, the list reloads from page 0 so the items
                                // show this user's reminder state. The reminder request itself is
                                // not repeated.
                                LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                                    @Override
                                    public void onLogin(LoginBean mBean) {
                                        mLoginBean = mBean;
                                        mPage = 0;
                                        mLoadDataView.loading();
                                        getData();
                                    }
                                });
                            }

                    }
                }
            }
        });

        // Preloaded products skip the network for the first page.
        if (mProdlist != null&&!mProdlist.isEmpty()){
            mLoadDataView.loading();
            // For example, 10 preloaded items move mPage to 1, so the next load more asks for page
            // 1. With 7 items, load more is closed at once.
            if (mProdlist.size() >= 10) {
                mPage++;
            }else{
                mAutorefreshLayout.onLoadMoreFinish();
            }
            data.addAll(mProdlist);
            mAutorefreshLayout.notifyDataSetChanged();
            //倒计时相关
            countTimeInfo();

            mLoadDataView.loadSuccess();
        }else{
            // The fragment fetches now if it is visible, going by the platform hint or the flag
            // stored in setUserVisibleHint. Otherwise the fetch waits for setUserVisibleHint.
            if (getUserVisibleHint() || isVisibleToUser) {
                mLoadDataView.loading();
                getData();
                isLoadData = false;
            } else {
                //上来就不为true  设置isLoadData为true 就会走
                isLoadData = true;
            }
        }

        // Tapping the failure view retries from the current mPage.
        mLoadDataView.setmFarlureClickCallBack(new LoadDataView.FarlureClickCallBack() {
            @Override
            public void onclick() {
                mLoadDataView.loading();
                getData();
            }
        });

    }

    /**
     * The countdown follows only the first product. Its starttime and endtime are in seconds and
     * are multiplied by 1000 to compare with the millisecond clock.
     */
    private void countTimeInfo() {
        if(data == null || data.isEmpty()) return;
        EbActivityProdListBean bean = data.get(0);
        // For example, with starttime 5000 and a current time of 4,000,000 ms, 4,000,000 <
        // 5,000,000, so the countdown to the start runs.
        if (System.currentTimeMillis()<bean.starttime * 1000L){ /*未开始*/
            countTimer(bean,1);
            mTimeTv.setVisibility(View.VISIBLE);
        }else if (System.currentTimeMillis()>bean.endtime * 1000L){ /*已结束*/
            mTimeTv.setVisibility(View.GONE);
        }else{
            countTimer(bean,0);
            mTimeTv.setVisibility(View.VISIBLE);
        }

    }

    /**
     * flag 0 counts down to endtime and any other value counts down to starttime. The tick
     * callback prints the matching label.
     */
    private void countTimer(EbActivityProdListBean bean,int flag) {
        long ceTime;
        if (flag == 0) { /*距结束*/
            // For example, with endtime 5000 and a current time of 4,000,000 ms, ceTime is
            // 1,000,000 ms, which is 16 minutes 40 seconds.
            ceTime = bean.endtime * 1000L - System.currentTimeMillis();
        }else{ /*距开始*/
            ceTime = bean.starttime * 1000L - System.currentTimeMillis();
        }
        // Cancelling the old timer first means only one timer writes to mTimeTv, since each list
        // response restarts the countdown.
        if (mDownTimer != null){
            mDownTimer.cancel();
        }
        mDownTimer = new MyCountTimerHHMMSS(ceTime, 1000L, "0", 2);
        mDownTimer.setHourMinuteSecondCacllBack(new MyCountTimerHHMMSS.HourMinuteSecondCallBack() {
            @Override
            public void hourMinuteSecond(String hour, String minute, String second) {
                if (flag ==0){
                    mTimeTv.setText("本场剩余时长" + hour + ":" + minute + ":" + second);
                }else{
                    mTimeTv.setText("本场距开始时长" + hour + ":" + minute + ":" + second);
                }
            }
        });
        mDownTimer.setCallBack(new MyCountTimerHHMMSS.CountTimerCallBack() {
            @Override
            public void onFinish(String result) {
                // The header text is hidden when the countdown reaches its end. The timer is not
                // restarted for the next phase.
                mTimeTv.setVisibility(View.GONE);
            }
        });
        mDownTimer.start();
    }

    private void setMoveToTop() {
        mAutorefreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                scrollHeight += dy;
                // For example, with a 2880 px threshold, scrolling down 3000 px in total shows the
                // icon, and scrolling back up 200 px hides it again.
                if (scrollHeight > mMaxHeight) {
                    meanUpIv.setVisibility(View.VISIBLE);
                } else {
                    meanUpIv.setVisibility(View.GONE);
                }
            }
        });
        meanUpIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mAutorefreshLayout.scrollToPosition(0);
                // The sum is reset because the list is back at the top. Otherwise the icon would
                // come back on the next small scroll.
                scrollHeight = 0;
                meanUpIv.setVisibility(View.GONE);
            }
        });
    }
    private void getData() {
        // Requests page mPage for this type and time. The reply is handled in the 抢购列表 branch of
        // dispatchNetResponse.
        EbussinessHelper.getEbussinessPanicIndex(PanicBuyingListFragment.this,String.valueOf(mType),0,mPage,mTime);
    }


    @Override
    protected void dispatchNetResponse(String url, int type, String flag, Object object) {
        if (type == 1150997){ /* 抢购列表 */
            // The refresh spinner and the loading view stop before the branches, so every outcome
            // ends the loading state. The branches below may then switch to the empty or failure
            // views.
            mAutorefreshLayout.onRefreshComplete();
            mLoadDataView.loadSuccess();
            // "500" is the success path. A success without an EbActivityIndexBean counts as empty
            // only on the first page.
            if ("500".equals(url)) {
                if (object != null && object instanceof EbActivityIndexBean) {
                    setData((EbActivityIndexBean) object);
                } else {
                    if (mPage==0){
                        mLoadDataView.loadNoData();
                    }

                }
            } else if ("-1".equals(url)) {
                ToastUtils.showShortToast(mActivity,TipStringUtils.noNetworkCheckNetwork());
                // Without a network, the first page shows the retry view and later pages show the
                // load-more error.
                if (mPage == 0) {
                    mLoadDataView.loadFailure();
                } else {
                    mAutorefreshLayout.onLoadMoreError();
                }
            } else {
                //完全失败
                if (mPage == 0) {
                    if (object != null) {
                        mLoadDataView.loadNoData(object.toString());
                    } else {
                        mLoadDataView.loadNoData();
                    }
                } else {
                    // Any other result shows the server message (flag) for later pages. On the
                    // first page it shows the empty view, with the returned text if there is any.
                    Util.parseJsonMsg(mActivity, TipStringUtils.getLoadingFaulure(), flag);
                    mAutorefreshLayout.onLoadMoreError();
                }
            }

        }else if (type==1150995){ /* 设置提醒 */
            cancelProgressDialog();
            if ("500".equals(url)){
                // On success the item's isalert flips between 1 and 0. Any value other than 1
                // becomes 1.
                if (data.get(mPosition).isalert == 1){
                    data.get(mPosition).isalert = 0;
                    ToastUtils.showShortToast(mContext,"取消提醒成功");
                }else{
                    data.get(mPosition).isalert = 1;
                    ToastUtils.showShortToast(mContext,"提醒设置成功，请注意查收提醒站内信~");
                }
                mAutorefreshLayout.notifyDataSetChanged();
            }else if ("-1".equals(url)) {
                ToastUtils.showShortToast(mActivity,TipStringUtils.noNetworkCheckNetwork());
            } else {
                ToastUtils.showShortToast(mActivity,TipStringUtils.executeFailure());
            }
        }
    }

    private void setData(EbActivityIndexBean object) {
        if (mPage==0){
            // Page 0 replaces the list, so a refresh or a reload after login never keeps stale
            // rows.
            data.clear();
        }

        if (object != null) {
            if (object.prodlist.size() > 0) {
                data.addAll(object.prodlist);
            } else {
                if (mPage == 0) {
                    mLoadDataView.loadNoData();
                }
            }
            // A page of 10 or more items means more may follow, so mPage advances. A shorter page
            // ends load more.
            if (object.prodlist.size() >= 10) {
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
        // The countdown is recomputed for whatever product is now first in the list.
        countTimeInfo();
        mAutorefreshLayout.notifyDataSetChanged();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EbOrderBuyNumEvent(EBussinessRemindEvent view) {
        if (view == null || data == null || data.isEmpty()) return;
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).id.equals(view.pid) && data.get(i).aid.equals(view.eid)) {
                if (data.get(i).isalert == 1){
                    data.get(i).isalert = 0;
                }else{
                    data.get(i).isalert = 1;
                }
                // Notifies adapter position i + 1, one past the list index.
                mAutorefreshLayout.notifyItemChanged(i + 1);
                return;
            }
        }
    }
    @Override
    public void onDestroyView() {
        // The timer is cancelled so its callbacks stop writing to the header. Unbinding nulls the
        // bound views, so no code may use them after this.
        super.onDestroyView();

        EventBus.getDefault().unregister(this);
        if (mDownTimer != null){
            mDownTimer.cancel();
        }
        unbinder.unbind();

    }
}
