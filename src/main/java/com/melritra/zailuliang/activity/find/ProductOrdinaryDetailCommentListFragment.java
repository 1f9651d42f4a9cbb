/*
 * Shows a product's comment list in a pull-to-refresh view, fetched page by page. Arguments carry
 * the product id, score type and an optional starting list. If that list has rows it is shown at
 * once; otherwise the first page is requested through FindRequestHelper, and dispatchNetResponse
 * feeds the result into displayCommentListData. mPage is shared by every path: it picks the page
 * to request and whether a result replaces or extends the rows.
 */
package com.melritra.zailuliang.activity.find;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.find.ProdCommentRecyclerListAdapter;
import com.melritra.zailuliang.base.BaseTitleBarFragment;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.find.ProdCommentNewListBean;
import com.melritra.zailuliang.data.find.ProdDetailsCommentEntity;
import com.melritra.zailuliang.data.helper.FindRequestHelper;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 发现普通类型商店商品评论list界面
 */

public class ProductOrdinaryDetailCommentListFragment extends BaseTitleBarFragment {
    private String prodId;
    private int mScoreType;//当前评论类型
    private List<ProdDetailsCommentEntity> mCommentList;
    AutoRefreshLayout pullToComment_view;
    private ProdCommentRecyclerListAdapter mProdCommentListAdapter;
    /**
     * Next page to request; it rises by one only after a page of ten or more rows arrives.
     */
    private int mPage;
    private List<ProdDetailsCommentEntity> mProdCommentList;
    private Handler mhandler = new Handler();

    public static ProductOrdinaryDetailCommentListFragment newInstance(String prodid, int scoretype, ArrayList<ProdDetailsCommentEntity> commentlist) {
        ProductOrdinaryDetailCommentListFragment fragment = new ProductOrdinaryDetailCommentListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("prodid", prodid);
        bundle.putInt("scoretype", scoretype);
        bundle.putParcelableArrayList("commentlist", commentlist);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return setContentView(inflater, container, R.layout.find_fragment_product_ordinary_details_commentinfo_commentlist_layout);
    }

    @Override
    protected void initData() {
        super.initData();
        prodId = getArguments().getString("prodid");
        mScoreType = getArguments().getInt("scoretype");
        mCommentList = getArguments().getParcelableArrayList("commentlist");
    }

    @Override
    protected void initWidget(View rootView) {
        super.initWidget(rootView);
        // Binding must come first: initListView calls pullToComment_view, which stays null until
        // this binds it.
        ButterKnife.bind(this, rootView);
        initListView();
    }

    private void initListView() {
        pullToComment_view.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {

            @Override
            public void onRefresh() {
                //下拉刷新
                mPage = 0;
                // Resetting mPage to 0 makes the response path clear the old rows before adding
                // the new ones.
                getCommentListData(prodId,mPage,mScoreType);
            }

            @Override
            public void onLoadMore() {
                // 上拉加载
                getCommentListData(prodId,mPage,mScoreType);
            }
        });

        mProdCommentList= new ArrayList<ProdDetailsCommentEntity>();
        // Adapter item width in pixels is the screen width minus 60 dp, split in four; for
        // example, a 1080 px screen where 60 dp is 180 px gives (1080 - 180) / 4 = 225.
        mProdCommentListAdapter = new ProdCommentRecyclerListAdapter(mContext,mProdCommentList,(mAppcation.mScreenW - DensityUtils.dip2px(mContext, 60)) / 4);
        pullToComment_view.setAdapter(mProdCommentListAdapter);
        if(mCommentList != null && !mCommentList.isEmpty()){
            displayCommentListData(mCommentList);
        }else{
            // 开始获取数据
            loading();
            getCommentListData(prodId,mPage,mScoreType);
        }
    }

    private void getCommentListData(String prodid,int page,int iftid) {
        FindRequestHelper.getProdCommentNewsList(this,prodid,page,iftid);
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    @Override
    protected void dispatchNetResponse(String operationCode, int requestType, String msg, Object object) {
        pullToComment_view.onRefreshComplete();
        loadSuccess();
        pullToComment_view.onLoadMoreSuccesse();
        switch (requestType){
            //拉去评论列表
            case 4391:
                // Only an operation code of "500" is treated as a result carrying a
                // ProdCommentNewListBean; any other code goes to the failure branch.
                if("500".equals(operationCode)){
                    ProdCommentNewListBean data = (ProdCommentNewListBean) object;
                    if(data == null || data.getCommentList() == null || data.getCommentList().isEmpty()){
                        // An empty result on page 0 means there are no comments at all; on a later
                        // page it only means there is nothing more to load.
                        if (mPage == 0) {
                            //没有数据
                            loadNodata();
                        } else {
                            // 加载不了
                            pullToComment_view.onLoadMoreFinish();
                        }
                    }else{
                        displayCommentListData(data.getCommentList());
                    }
                }else{
                    // Failures on page 0 replace the content with the failure view, using object's
                    // text as the message when present; later pages only mark load-more as failed
                    // and keep the rows already shown.
                    if (mPage == 0) {
                        // 加载失败
                        if(object != null){
                            loadFailure(object.toString());
                        }else {
                            loadFailure();
                        }
                    } else {
                        // 加载失败
                        pullToComment_view.onLoadMoreError();
                    }
                }
                break;
        }
    }

    private void displayCommentListData(List<ProdDetailsCommentEntity> commentlist){
        if (mPage == 0) {
            mProdCommentList.clear();
        }
        if(commentlist != null){
            // Fewer than ten rows is taken as the last page. Example: page 0 returns 10 rows, so
            // mPage becomes 1 and load-more asks for page 1; if that brings 4 rows, load-more is
            // finished and mPage stays 1.
            if (commentlist.size() < 10) {
                pullToComment_view.onLoadMoreFinish();
            } else {
                mPage++;
            }
            mProdCommentList.addAll(commentlist);
        }
        pullToComment_view.notifyDataSetChanged();
    }
}
