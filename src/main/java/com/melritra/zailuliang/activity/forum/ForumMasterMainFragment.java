/*
 * Shows the forum's top-index groups in a refreshable list with an ad carousel header. The first
 * request is made at most once, from initWidget or setUserVisibleHint, depending on visibility and
 * the from argument. Pull-to-refresh, the failure view's retry click and a login-change event also
 * call ForumRequestHelper.getTopIndex(this). dispatchNetResponse routes the answer into
 * displayData. That method clears and refills the same mData and mType lists handed to the
 * adapter, then notifies the list. When the fragment is hidden, head images and the bitmap cache
 * are released after a short delay, and the list is rebound when it is shown again.
 */
package com.melritra.zailuliang.activity.forum;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.forum.ForumMasterMainAdapter;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseFragment;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.forum.ForumTopIndexBean;
import com.melritra.zailuliang.data.helper.ForumRequestHelper;
import com.melritra.zailuliang.data.home.AppAdvEntity;
import com.melritra.zailuliang.mode.CarouselAdPagerMode;
import com.melritra.zailuliang.utils.DimenUtils;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ForumMasterMainFragment extends BaseFragment {
    private Unbinder unbinder;
    @BindView(R.id.pulltorecyclerview)
    AutoRefreshLayout mAutoRefreshLayout;
    /**
     * Runs parallel to mData: mType.get(i) is the letter tag of the group in mData.get(i).
     */
    private List<String>  mType=new ArrayList<>();//首页数据 type
    private List<List<ForumTopIndexBean.ForumTopIndexEntity>>  mData=new ArrayList<>();//首页数据
    @BindView(R.id.load_data_view)
    LoadDataView mLoadDataView;
    private ForumMasterMainAdapter masterMainAdapter;
    /**
     * Set once the first top-index request has started, so that initWidget and setUserVisibleHint
     * do not both trigger it.
     */
    private boolean isInit;
    private boolean isVisTouser;
    private CarouselAdPagerMode mCarouselAdPagerMode;//首页广告
    private List<AppAdvEntity> advEntityList = new ArrayList<>();//滚动广告
    private View mHeadView;
    @Override
    protected void initData() {

    }

    public static ForumMasterMainFragment newInstance(Bundle arg) {
        ForumMasterMainFragment instance = new ForumMasterMainFragment();
        instance.setArguments(arg);
        return instance;
    }
    /**
     * A from of 2 defers the first load until the fragment is reported visible to the user.
     */
    public static ForumMasterMainFragment newInstance(int from) {
        ForumMasterMainFragment instance = new ForumMasterMainFragment();
        Bundle args = new Bundle();
        args.putInt("from",from);
        instance.setArguments(args);
        return instance;
    }
    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup viewGroup,
                                Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.forum_fragment_master_main, null);
        unbinder = ButterKnife.bind(this, layout);
        // Registration is needed for onLoginEvent to receive posts, and it is undone in onDestroy.
        EventBus.getDefault().register(this);
        return layout;
    }
    /**
     * Stays 0 when no arguments are given.
     */
    private int from=0;
    @Override
    protected void initWidget(View view) {
        super.initWidget(view);
        if (getArguments() != null) {
            from=getArguments().getInt("from");
        }
        mAutoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        mAutoRefreshLayout.onLoadMoreFinish();
        // Integer division gives a third of the screen width; for example, 1080 gives 360.
        int span = BaseApplication.mScreenW / 3;
        masterMainAdapter = new ForumMasterMainAdapter(span, mData,mType);
        mAutoRefreshLayout.setAdapter(masterMainAdapter);
        mAutoRefreshLayout.setItemSpacing(DimenUtils.getModelGapDimen());
        mAutoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
            @Override
            public void onRefresh() {
                ForumRequestHelper.getTopIndex(ForumMasterMainFragment.this);
            }
            @Override
            public void onLoadMore() {
            }
        });
        // Passing the list as parent with attachToRoot false gives the header the right layout
        // params without adding it to the list yet.
        mHeadView = LayoutInflater.from(mContext).inflate(R.layout.public_item_carouse_ad_layout,
                mAutoRefreshLayout,
                false);
        mCarouselAdPagerMode = new CarouselAdPagerMode(mHeadView);
        mAutoRefreshLayout.setHeaderView(mHeadView);
        masterMainAdapter.setOnItemClickListener(new ForumMasterMainAdapter.ItemClickListener() {
            @Override
            public void onItemClickListener(String  masterid) {
                ForumMyHomePageActivity.launchActivity(mContext,masterid);
            }
        });
        masterMainAdapter.setOnMoreClickListener(new ForumMasterMainAdapter.MoreClickListener() {
            @Override
            public void onItemClickListener(String klass) {
                ForumMasterActivity.launcher(mContext,klass);
            }
        });
        mLoadDataView.setmFarlureClickCallBack(new LoadDataView.FarlureClickCallBack() {
            @Override
            public void onclick() {
                mLoadDataView.loading();
                ForumRequestHelper.getTopIndex(ForumMasterMainFragment.this);
            }
        });
        if (!isInit) {
            // With from 0 the load starts at once. With from 2 it starts only if
            // setUserVisibleHint(true) already ran; otherwise that method starts it later.
            if (isVisTouser||(from!=2)) {
                if (mAutoRefreshLayout != null) {  //刚开始进行懒加载
                    isInit = true;
                    mLoadDataView.loading();
                    ForumRequestHelper.getTopIndex(this);


                }
            }
        }
    }
    @Override
    public void setUserVisibleHint(boolean isVisTouser) {
        super.setUserVisibleHint(isVisTouser);
        this.isVisTouser = isVisTouser;
        //判断是否已加载,决定是否进行懒加载
        if (!isInit) {
            if (isVisTouser) {
                // Before the views are bound this is null, so an early hint only records
                // visibility, and initWidget then acts on isVisTouser.
                if (mAutoRefreshLayout != null) {
                    isInit = true;
                    mLoadDataView.loading();
                    ForumRequestHelper.getTopIndex(this);
                }
            }
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(String action) {
        // Every String posted on the bus arrives here, but only this action, compared
        // case-insensitively, triggers a reload.
        if(!StringUtils.isNullWithTrim(action)&&action.equalsIgnoreCase("csl.loginchangstate.broadcast")){
            mLoadDataView.loading();
            ForumRequestHelper.getTopIndex(this);
        }
    }
    @Override
    protected void dispatchNetResponse(String code, int requestCode, String errorMessage, Object data) {
        // The refresh indicator and loading view are finished for every response, whatever its
        // request code.
        mAutoRefreshLayout.onRefreshComplete();
        mLoadDataView.loadSuccess();
        // Only request code 16721 is handled. Code "500" with data displays it, and "500" with
        // null shows the empty view. "-1" shows a failure with the message, and any other code
        // shows the empty view with the message.
        if (requestCode == 16721) {
            mAutoRefreshLayout.onLoadMoreFinish();
            if ("500".equals(code)) {
                if (data != null) {
                    // The cast relies on this request code always carrying a ForumTopIndexBean.
                    ForumTopIndexBean resultData = (ForumTopIndexBean) data;
                    displayData(resultData);
                } else {
                    mLoadDataView.loadNoData();
                }
            } else if ("-1".equals(code)) {
                mLoadDataView.loadFailure(errorMessage);
            } else {
                mLoadDataView.loadNoData(errorMessage);
            }
        }
    }

    private void displayData(ForumTopIndexBean resultData) {
        // Clearing first makes each response replace the shown groups instead of appending to
        // them.
        mData.clear();
        mType.clear();
        if(resultData!=null){
            // Groups are added in fixed a to f order, and null groups are skipped, so both lists
            // stay aligned. For example, with only alist and clist present, mType becomes
            // ["a","c"].
            addList(resultData.alist,"a");
            addList(resultData.blist,"b");
            addList(resultData.clist,"c");
            addList(resultData.dlist,"d");
            addList(resultData.elist,"e");
            addList(resultData.flist,"f");
            // The carousel header stays attached only when ads exist; otherwise the ad list is
            // emptied and the header is removed.
            if(resultData.adList!=null&&resultData.adList.size()>0){
                advEntityList.clear();
                advEntityList.addAll(resultData.adList);
                mCarouselAdPagerMode.setAdvList(advEntityList);
                mAutoRefreshLayout.setHeaderView(mHeadView);
            }else{
                advEntityList.clear();
                mCarouselAdPagerMode.setAdvList(advEntityList);
                mAutoRefreshLayout.setHeaderView(null);
            }
            mAutoRefreshLayout.notifyDataSetChanged();
        }else{
            // A null result leaves both lists empty and shows the no-data view without notifying
            // the list.
            mLoadDataView.loadNoData();
        }
    }

    public void addList(List<ForumTopIndexBean.ForumTopIndexEntity> list,String type){
        if(list!=null){
            // 不足三项时用 null 补齐
            while (list.size()<3){
                list.add(null);
            }
            mData.add(list);
            mType.add(type);

        }
    }
    //****************************************内存管理的星星***************************************
    private boolean hind;
    //内存管理的开始
    @Override
    public void onResume() {
        super.onResume();
        //开始滚动
        if (!hind) {
            if(mCarouselAdPagerMode != null) {
                mCarouselAdPagerMode.start();
            }
        }
    }
    @Override
    public void onPause() {
        super.onPause();
        //结束滚动
        mCarouselAdPagerMode.stop();
    }
    @Override
    public void onHiddenChanged(boolean hind) {
        super.onHiddenChanged(hind);
        this.hind = hind;
        if (hind) {
            // The 200 ms delay plus the re-check of hind means a quick hide then show releases
            // nothing.
            mAutoRefreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (ForumMasterMainFragment.this.hind) {
                        relaseResours();
                    }
                }
            }, 200);
        } else {
            // Rebinding the list reloads the images that relaseResours cleared.
            reloadResours();
        }
    }
    @Override
    public void reloadResours() {
        super.reloadResours();
        mAutoRefreshLayout.notifyDataSetChanged();
    }
    @Override
    public void relaseResours() {
        super.relaseResours();
        if (mAutoRefreshLayout == null) {
            return;
        }
        // Only the children currently attached through the layout manager are visited. For each
        // MasterHolder, the head image of every cell in masterGv is cleared.
        RecyclerView.LayoutManager layoutmg = mAutoRefreshLayout.getRecyclerView().getLayoutManager();
        for (int i = 0; i < layoutmg.getChildCount(); i++) {
            View childAt = layoutmg.getChildAt(i);
            if (mAutoRefreshLayout.getRecyclerView().getChildViewHolder(childAt) instanceof ForumMasterMainAdapter.MasterHolder) {
                ForumMasterMainAdapter.MasterHolder holder = (ForumMasterMainAdapter.MasterHolder) mAutoRefreshLayout.getRecyclerView()
                        .getChildViewHolder(childAt);
                if (holder != null) {
                    int headchildCount = holder.masterGv.getChildCount();
                    for (int j = 0; j < headchildCount; j++) {
                        ImageView headerIcon = (ImageView) holder.masterGv.getChildAt(j)
                                .findViewById(R.id.master_head_iv);
                        if (headerIcon != null) {
                            headerIcon.setImageBitmap(null);
                        }
                    }
                }
            }
        }
        // Runs after the visible images are detached, so the cleared memory holds no bitmaps still
        // on screen.
        BitmapManager.get().clearMemory(mContext);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The carousel is released before the view bindings are dropped and the bus registration
        // is removed.
        mCarouselAdPagerMode.destoryResource();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }
}
