/*
 * Lists a product's comments with pull-to-refresh and load-more paging. The launcher passes the
 * product id under "detailId". initData reads it and creates the list that the adapter in
 * initWidget wraps, and each getData call asks EbussinessHelper for page mPage.
 * dispatchNetResponse ends the refresh state and passes results to setData, which clears the list
 * on page 0, appends new items and advances mPage only after a full page of ten.
 */
package com.melritra.zailuliang.activity.ebusiness;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.ebusiness.EBussinessProductCommentInfoAdapter;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.data.ebusiness.EbProdCommentBean;
import com.melritra.zailuliang.data.ebusiness.EbProdDetailsCommentEntity;
import com.melritra.zailuliang.data.helper.EbussinessHelper;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class EBussinessProdCommentInfoActivity extends BaseTitleBarActivity {

    AutoRefreshLayout mAutorefreshLayout;//刷新
    private Unbinder mBind;

    /**
     * Holds the page the next getData call will request. It starts at 0, is reset by refresh, and
     * is incremented only by setData after a page of 10 or more.
     */
    private int mPage;//页码
    /**
     * Shared with the adapter, so setData changes it in place and then calls notifyDataSetChanged
     * rather than replacing it.
     */
    private ArrayList<EbProdDetailsCommentEntity> mData;//数据
    private EBussinessProductCommentInfoAdapter mCommentInfoAdapter;//适配器
    private String prodId;

    /**
     * 启动评论列表
     */
    public static void laucnher(Context context,String detailId) {
        Intent mIntent = new Intent(context, EBussinessProdCommentInfoActivity.class);
        // CLEAR_TOP closes any screens above an existing instance, and NEW_TASK lets a context
        // that is not an activity start this screen.
        mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle mBundle = new Bundle();
        mBundle.putString("detailId", detailId);
        mIntent.putExtras(mBundle);
        context.startActivity(mIntent);
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.ebussiness_product_comment_info_activity);
        mBind = ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        super.initData();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Without extras, prodId stays null and is still sent with each request.
            prodId = bundle.getString("detailId");
        }

        // initWidget hands this list to the adapter, so it must be created before initWidget runs.
        mData = new ArrayList<EbProdDetailsCommentEntity>();

    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitle("更多评论");

        // BOTH enables pull-to-refresh and load-more. Refresh restarts at page 0, while load-more
        // reuses mPage as setData last left it.
        mAutorefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        mCommentInfoAdapter  = new EBussinessProductCommentInfoAdapter(mContext, mData);
        mAutorefreshLayout.setAdapter(mCommentInfoAdapter );
        mAutorefreshLayout.setItemSpacing(0);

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

        // Shows the loading state until the first reply calls loadSuccess.
        loading();

        mPage = 0;
        getData();
    }

    @Override
    protected void dispatchNetResponse(String status, int requestCode, String responseJson, Object responseObject) {
        super.dispatchNetResponse(status, requestCode, responseJson, responseObject);
        // These run for every reply before the status is checked, so the refresh state ends and
        // loadSuccess is called even on failure, before any failure view replaces it.
        mAutorefreshLayout.onRefreshComplete();
        loadSuccess();
        switch (requestCode) {
            case 71939:
                // On "500" a reply that is not an EbProdCommentBean counts as an empty result:
                // page 0 shows the no-data view, and load-more is finished.
                if ("500".equals(status)) {
                    if (responseObject != null &&  responseObject instanceof EbProdCommentBean) {
                        EbProdCommentBean mBean = (EbProdCommentBean) responseObject;
                        setData(mBean.list);
                    } else {
                        if (mPage == 0) {
                            loadNoData();
                        }
                        mAutorefreshLayout.onLoadMoreFinish();
                    }
                } else if ("-1".equals(status)) {
                    // On "-1" the no-network tip is shown, the failure view appears only on page
                    // 0, and a load-more error is always reported.
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                    if (mPage == 0) {
                        loadFailure(TipStringUtils.getLoadingFaulure());
                    }
                    mAutorefreshLayout.onLoadMoreError();
                } else {
                    // Other statuses show the reply object's text as the failure message on page
                    // 0, or the generic tip when the reply is null. Later pages only report a
                    // load-more error.
                    if (mPage == 0) {
                        if (responseObject != null) {
                            loadFailure(responseObject.toString());
                        }else{
                            loadFailure(TipStringUtils.getLoadingFaulure());
                        }
                    }else{
                        mAutorefreshLayout.onLoadMoreError();
                    }
                }
                break;
        }
    }
    /**
     * 处理评论数据列表
     * */
    private void setData(List<EbProdDetailsCommentEntity> list){
        // Worked paging example: page 0 returns 10 items, so the list is cleared and filled and
        // mPage becomes 1. Load-more then requests page 1; if it returns 4 items, they are
        // appended, mPage stays 1 and load-more is finished.
        if (mPage == 0) {
            mData.clear();
        }
        if (list != null) {
            if(list.size() > 0){
                mData.addAll(list);
            }else {
                if (mPage == 0) {
                    loadNoData();
                }
            }
            // Ten is treated as the page size, so a shorter page, including an empty one, means
            // there is no more data.
            if (list.size() >= 10) {// 可能有数据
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
        // Runs in every case, so a cleared page-0 list is redrawn empty as well.
        mAutorefreshLayout.notifyDataSetChanged();
    }

    /**获取网络数据*/
    public void getData(){
        EbussinessHelper.getProCommentList(EBussinessProdCommentInfoActivity.this, prodId,  mPage);
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        // A retry from the failure view shows loading again and refetches the unchanged mPage.
        loading();
        getData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the ButterKnife-bound refresh layout after the base teardown; a second call would
        // throw.
        mBind.unbind();
    }

}
