/*
 * Shows a paged, refreshable list of group-buy products for one type, seeded either from a list
 * passed in the arguments or from EbussinessHelper requests, and lets users open a product or
 * toggle its reminder. getData asks for page mPage; the reply comes back through
 * dispatchNetResponse, whose setData merges it into the data list shared with
 * SpellGroupListAdapter and advances mPage. When the page is not visible during initWidget,
 * isLoadData defers the first request until setUserVisibleHint reports it visible while inInit
 * shows the view exists. initWidget relies on initData having read the arguments and created the
 * data list. The fragment is registered with EventBus from inflation until onDestroyView, so
 * reminder changes posted elsewhere flip the matching row.
 */
package com.melritra.zailuliang.activity.ebusiness;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.adapter.ebusiness.SpellGroupListAdapter;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseFragment;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.widget.RecyclerBaseAdapter;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.ebusiness.EbActivityIndexBean;
import com.melritra.zailuliang.data.ebusiness.EbActivityProdListBean;
import com.melritra.zailuliang.data.helper.EbussinessHelper;
import com.melritra.zailuliang.eventbus.EBussinessRemindEvent;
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

public class SpellGroupListFragment extends BaseFragment {
    /**
     * Argument keys used by getInstance to store, and by initData to read back, the type and the
     * preloaded list.
     */
    public static  String KEY_TYPE="KEY_TYPE";
    public static  String  KEY_LIST="KEY_LIST";
    /**
     * Backing list handed to the adapter at construction; it is cleared and refilled in place
     * rather than reassigned, so the adapter keeps seeing the same instance.
     */
    private List<EbActivityProdListBean> data;
    /**
     * Page index sent with the next request; reset to 0 before a refresh and advanced only after a
     * page of at least 10 items arrives.
     */
    private int mPage;
    LoadDataView mLoadDataView;
    private SpellGroupListAdapter mListAdapter;
    AutoRefreshLayout mAutorefreshLayout;
    ImageView meanUpIv;
    /**
     * Running sum of vertical scroll deltas, compared against mMaxHeight to decide when the
     * back-to-top button appears.
     */
    private int scrollHeight = 0;
    private int mMaxHeight = 0;//回到顶部按钮最大出现高度
    private int mType;
    private LoginBean mLoginBean;
    private boolean isLoadData; //标记是否切换页面加载过数据
    private boolean isVisibleToUser;//当前Fragment是否可见
    /**
     * True between inflaterView and onDestroyView, so setUserVisibleHint only touches views while
     * they are bound.
     */
    private boolean inInit;
    /**
     * Preloaded products from the arguments; when non-empty they are shown without a first
     * request.
     */
    private ArrayList<EbActivityProdListBean> mProdlist;
    /**
     * Row whose reminder button was last tapped; the reminder reply in dispatchNetResponse toggles
     * this bean's isalert.
     */
    EbActivityProdListBean selItemBean;
    private Unbinder unbinder;

    public static SpellGroupListFragment getInstance(int type,ArrayList<EbActivityProdListBean> list){
        SpellGroupListFragment fragment=new SpellGroupListFragment();
        Bundle bundle=new Bundle();
        bundle.putInt(KEY_TYPE,type);
        bundle.putSerializable(KEY_LIST,list);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Runs a deferred first load only when the page becomes visible, initWidget postponed loading
     * through isLoadData, and the view is still inflated; clearing isLoadData first makes it
     * happen once.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        if(isVisibleToUser && this.isLoadData && this.inInit){
            isLoadData = false;
            mPage=0;
            mLoadDataView.loading();
            getData();
        }
    }
    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.spell_group_list_fragment, container, false);
        unbinder = ButterKnife.bind(this, mView);
        // Pairs with the unregister in onDestroyView, so events are received only while the view
        // exists.
        EventBus.getDefault().register(this);
        inInit = true;
        return mView;
    }

    @Override
    protected void initData() {
        super.initData();
        mLoginBean = BaseApplication.getInstance().getLoginBean();
        if(getArguments()!=null){
            mProdlist= (ArrayList<EbActivityProdListBean>) getArguments().getSerializable(KEY_LIST);
            mType=getArguments().getInt(KEY_TYPE);
        }
        // Example: on a 1920 px tall screen the button appears after scrolling past 2880 px.
        mMaxHeight = (int) (DensityUtils.getScreenH(mContext) * 1.5);//回到顶部按钮出现高度为屏幕高的1.5倍
        data=new ArrayList<>();
        mPage=0;
        }

    @Override
    protected void initWidget(View parentView) {
        super.initWidget(parentView);
        setMoveToTop();
        // BOTH enables pull-to-refresh and load-more, matching the two callbacks below.
        mAutorefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        mAutorefreshLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
            @Override
            public void onRefresh() {
                // Refresh restarts from page 0, which also makes setData clear the old rows;
                // load-more keeps mPage as advanced by the last full page.
                mPage=0;
                getData();
            }

            @Override
            public void onLoadMore() {
                getData();
            }
        });
        mListAdapter=new SpellGroupListAdapter(mContext,data);
        mAutorefreshLayout.setAdapter(mListAdapter);
        mListAdapter.setOnItemClickListener(new RecyclerBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Opens the detail page of the clicked row, looked up by position in the same list
                // the adapter was given.
                EBussinessProdDetailsActivity.launcher(mContext, data.get(position).id);
            }
        });
        mListAdapter.setmActivityGroupBtnListen(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clicked button carries its row's bean as the tag under R.id.selected_item.
                selItemBean = (EbActivityProdListBean) v.getTag(R.id.selected_item);
                if(selItemBean.btnstatus==4||selItemBean.btnstatus==1){ //去拼
                    EBussinessProdDetailsActivity.launcher(mContext, selItemBean.id);
                }else if(selItemBean.btnstatus==2||selItemBean.btnstatus==3){//开始或结束提醒
                    if(mLoginBean != null) {
                        showProgressDialog();
                        // The current isalert is sent along, and a successful reply toggles it
                        // locally rather than reloading the list.
                        EbussinessHelper.setAlert(SpellGroupListFragment.this, mLoginBean.id, selItemBean.id, selItemBean.aid, 1, selItemBean.starttime, selItemBean.isalert);
                    }else {
                        // Without a login the user is sent to log in first; after login the list
                        // reloads from page 0 instead of setting the reminder.
                        LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                            @Override
                            public void onLogin(LoginBean loginBean) {
                                mLoginBean = loginBean;
                                mPage = 0;
                                mLoadDataView.loading();
                                getData();
                            }
                        });
                    }
                }
            }
        });
        // Preloaded rows follow the same paging rule as setData: 10 or more items move mPage to 1
        // so load-more fetches page 1, fewer mark loading finished.
        if(mProdlist!=null&&!mProdlist.isEmpty()){
            mLoadDataView.loading();
            if (mProdlist.size() >= 10) {
                mPage += 1;
            } else {
                mAutorefreshLayout.onLoadMoreFinish();
            }
            data.addAll(mProdlist);
            mAutorefreshLayout.notifyDataSetChanged();
            mLoadDataView.loadSuccess();
        }else {
            // Loads now if either the framework hint or the flag cached by setUserVisibleHint says
            // the page is visible; otherwise isLoadData defers the request.
            if(getUserVisibleHint()|| isVisibleToUser){
                mLoadDataView.loading();
                getData();
                this.isLoadData = false;
            }else{
                this.isLoadData = true;
            }
        }
        // Tapping the failure view retries the current page.
        mLoadDataView.setmFarlureClickCallBack(new LoadDataView.FarlureClickCallBack() {
            @Override
            public void onclick() {
                mLoadDataView.loading();
                getData();
            }
        });
    }
    private void setMoveToTop() {
        mAutorefreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                // dy is positive scrolling down and negative scrolling up, so the sum tracks the
                // distance from the top; with mMaxHeight 2880, reaching 2900 shows the button and
                // dropping back under 2880 hides it.
                scrollHeight = scrollHeight + dy;
                if (scrollHeight > mMaxHeight) {//大于指定值显示
                    meanUpIv.setVisibility(View.VISIBLE);
                } else {
                    meanUpIv.setVisibility(View.GONE);
                }
            }
        });
        meanUpIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets the sum along with the jump so the button stays hidden until the user
                // scrolls past mMaxHeight again.
                mAutorefreshLayout.scrollToPosition(0);
                scrollHeight = 0;
                meanUpIv.setVisibility(View.GONE);
            }
        });
    }

    private void getData(){
        // Requests type mType at page mPage; the third argument is always 0 here.
        EbussinessHelper.getEbussinessGroupIndex(this,String.valueOf(mType),0,mPage);
    }

    @Override
    protected void dispatchNetResponse(String status,  int id,String desc, Object data) {
        // Replies are told apart by request id; only the list and reminder ids are handled and any
        // other id is ignored.
        switch (id) {
            case 1150992://聚划算列表
                // The refresh indicator and loading view are ended before branching on status.
                mAutorefreshLayout.onRefreshComplete();
                mLoadDataView.loadSuccess();
                if ("500".equals(status)) {
                    if (data != null && data instanceof EbActivityIndexBean) {
                        setData((EbActivityIndexBean) data);
                    } else {
                        // On page 0 a missing payload shows the empty view; on later pages the
                        // rows already shown stay put.
                        if(mPage==0){
                            mLoadDataView.loadNoData();
                        }
                    }
                } else if ("-1".equals(status)) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                    if(mPage==0){
                        mLoadDataView.loadFailure();
                    }
                } else {
                    if(mPage==0){
                        if(data!=null){
                            mLoadDataView.loadNoData(data.toString());
                        }else {
                            mLoadDataView.loadNoData();
                        }
                    }else {
                        // On a later page the error shows a message built from desc and marks
                        // load-more failed, keeping existing rows.
                        Util.parseJsonMsg(mActivity, TipStringUtils.getLoadingFaulure(), desc);
                        mAutorefreshLayout.onLoadMoreError();
                    }
                }
                break;
            case 1150995: //商品设置提醒
                cancelProgressDialog();
                // The toast text and the new isalert come from the value before the toggle: 1
                // becomes 0 (cancelled), anything else becomes 1 (set).
                if("500".equals(status)){
                    if(selItemBean.isalert==1){
                        selItemBean.isalert = 0;
                        ToastUtils.showShortToast(mContext,"取消提醒成功");
                    }else {
                        selItemBean.isalert = 1;
                        ToastUtils.showShortToast(mContext,"提醒设置成功，请注意查收提醒站内信~\n");
                    }
                    mAutorefreshLayout.notifyDataSetChanged();
                }else if("-1".equals(status)){
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                }else{
                    ToastUtils.showShortToast(mActivity, TipStringUtils.executeFailure());
                }
                break;
        }
    }

    private void setData(EbActivityIndexBean data) {
        // Page 0 means a refresh or first load, so old rows are dropped before adding the new
        // ones.
        if(mPage==0){
            this.data.clear();
        }
        if(data!=null){
            if (data.prodlist.size() > 0) {
                    this.data.addAll(data.prodlist);
                } else {
                    if(mPage==0){
                        mLoadDataView.loadNoData();
                    }
                }
            // A page of 10 or more items counts as full: 10 items move mPage from 2 to 3 and keep
            // load-more on, while 6 items leave mPage at 2 and end load-more.
            if(data.prodlist.size()>=10){
                mPage += 1;
                mAutorefreshLayout.onLoadMoreSuccesse();
            }else {
                mAutorefreshLayout.onLoadMoreFinish();
            }
        }else {
            if(mPage==0){
                mLoadDataView.loadNoData();
            }
        }
        mAutorefreshLayout.notifyDataSetChanged();
    }
    /**
     * Runs on the main thread, matching a row by both product id (pid) and activity id (eid) and
     * flipping its isalert.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EbOrderBuyNumEvent(EBussinessRemindEvent event) {
        if(event!=null){
            if(data==null||data.isEmpty()) return;
            for (int i=0;i<data.size();i++){
                if(data.get(i).id.equals(event.pid) && data.get(i).aid.equals(event.eid))
                {
                    if(data.get(i).isalert==1){
                        data.get(i).isalert=0;
                    }else {
                        data.get(i).isalert=1;
                    }
                    mAutorefreshLayout.notifyItemChanged(i);
                    // Stops at the first match, so at most one row changes per event.
                    return;
                }
            }
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // inInit false stops setUserVisibleHint from using the views that unbind sets to null.
        EventBus.getDefault().unregister(this);
        inInit = false;
        unbinder.unbind();
    }
}
