/*
 * Shows a paged, pull-to-refresh list of comments requested with the logged-in user's id, in one
 * of two modes chosen by the argument given to getInstance: product comments or takeaway shop
 * comments. initData reads the mode and login and starts loading page 0. initWidget wires refresh,
 * load-more, retry, the back-to-top button and the adapter that matches the mode. Each request
 * goes through getData, and replies come back through dispatchNetResponse, which fills the
 * matching list via setData or, after a confirmed delete, drops the row via removeData. mPage
 * holds the next page to request and mTag the row chosen for deletion until the delete reply
 * arrives.
 */
package com.melritra.zailuliang.activity.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.ebusiness.EBussinessProdCommentInfoActivity;
import com.melritra.zailuliang.adapter.user.EbussinessEvaluateAdapter;
import com.melritra.zailuliang.adapter.user.TakeawayEvaluateAdapter;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseFragment;
import com.melritra.zailuliang.callback.DialogCallBack;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.widget.RecyclerBaseAdapter;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.ebusiness.EbProdCommentBean;
import com.melritra.zailuliang.data.ebusiness.EbProdDetailsCommentEntity;
import com.melritra.zailuliang.data.helper.EbussinessHelper;
import com.melritra.zailuliang.data.helper.TakeAwayRequestHelper;
import com.melritra.zailuliang.data.takeaway.TakeAwayDiscussBean;
import com.melritra.zailuliang.data.takeaway.TakeAwayOutShopBean;
import com.melritra.zailuliang.utils.DialogUtils;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.CouponTipStringUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;
import com.melritra.zailuliang.view.dialog.ODialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论列表
 */
public class EvaluateFragment extends BaseFragment {
    /**
     * Mode values for getInstance; setAdapter and getData test only for EBUSINESS, so any other
     * value falls into the takeaway branches.
     */
    public static int TAKEAWAY = 1;
    public static int EBUSINESS = 0;
    /**
     * Argument key under which getInstance stores the mode and initData reads it back.
     */
    private static String KEY_TYPE = "key_type";
    LoadDataView mLoadDataView;
    ImageView mMeanUp;
    AutoRefreshLayout mAutorefreshLayout;
    private int scrollHeight = 0;                            //滑动的高度
    private int mMaxHeight = 0;                              //回到顶部按钮出现的最大高度
    private int mType;                                       //类型 0、己彼商品 1、外卖商品
    private int mPage;                                       //页码
    /**
     * Adapter position of the row awaiting delete confirmation; -1 means none is pending, and
     * removeData resets it to -1 after use.
     */
    private int mTag = -1;
    /**
     * Captured once in initData; while it is null getData sends nothing, so the loading view is
     * left as it is.
     */
    private LoginBean mLoginBean;

    private List<EbProdDetailsCommentEntity> ebusinessList;  //商品评论列表
    private List<TakeAwayDiscussBean> takeawayList;          //外卖评论列表

    private Unbinder unbinder;

    /**
     * Builds the fragment with its mode in the arguments Bundle, which is how initData later
     * recovers mType.
     */
    public static EvaluateFragment getInstance(int type) {
        EvaluateFragment evaluateFragment = new EvaluateFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_TYPE, type);
        evaluateFragment.setArguments(bundle);
        return evaluateFragment;
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.evaluate_list_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initData() {
        super.initData();
        // The mode must come from the arguments, so create the fragment through getInstance.
        mType = getArguments().getInt(KEY_TYPE);
        mLoginBean = BaseApplication.getInstance().getLoginBean();

        // Threshold for the back-to-top button, 1.5 screens of scrolling; a 1920 px tall screen
        // gives 2880 px.
        mMaxHeight = (int) (DensityUtils.getScreenH(mContext) * 1.5);

        ebusinessList = new ArrayList<>();
        takeawayList = new ArrayList<>();
        // Page numbering starts at 0; setData treats page 0 as a fresh load that clears the list
        // first.
        mPage = 0;
        mLoadDataView.loading();
        getData();
    }

    @Override
    protected void initWidget(View fragmentView) {
        super.initWidget(fragmentView);

        //设置滑动距离，显示回到顶部按钮
        setMoveToTop();
        mAutorefreshLayout.setItemSpacing(0);
        // BOTH enables pull-to-refresh and load-more; refresh resets to page 0, while load-more
        // reuses mPage, which setData has already advanced after a full page.
        mAutorefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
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

        setAdapter();

        // Retry after a failed load shows the loading state again and repeats the request for the
        // current mPage.
        mLoadDataView.setmFarlureClickCallBack(new LoadDataView.FarlureClickCallBack() {
            @Override
            public void onclick() {
                mLoadDataView.loading();
                getData();
            }
        });
    }

    /**
     * Each adapter is handed the same list instance that setData and removeData change, so those
     * methods only need to notify the layout.
     */
    private void setAdapter() {
        if (mType == EBUSINESS) {

            final EbussinessEvaluateAdapter adapter = new EbussinessEvaluateAdapter(mContext, ebusinessList);
            mAutorefreshLayout.setAdapter(adapter);

            //删除事件
            adapter.setDelClick(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The delete button carries its row position as an Integer tag; clicks without
                    // one are ignored.
                    if (view.getTag() != null && view.getTag() instanceof Integer) {
                        mTag = (int) view.getTag();
                        ODialog.showLCDialog(mContext, DialogUtils.getDialogW(mContext), true,
                                true, null, "是否确认删除", null,
                                null, -1, -1, new DialogCallBack() {
                                    @Override
                                    public void onCallBack() {
                                        showProgressDialog();
                                        // mTag is read when the user confirms, not when the dialog
                                        // opens; the final argument is 1 for this list and 2 for
                                        // the takeaway list.
                                        EbussinessHelper.delComment(EvaluateFragment.this,
                                                mLoginBean.id, ebusinessList.get(mTag).id, 1);
                                    }
                                }, null);
                    }
                }
            });
            // Opens the comment page of the product this comment belongs to.
            adapter.setOnItemClickListener(new RecyclerBaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    EbProdDetailsCommentEntity item = ebusinessList.get(position);
                    //跳转到商品 评论列表
                    EBussinessProdCommentInfoActivity.laucnher(mContext, item.prodId);

                }
            });

        } else {
            final TakeawayEvaluateAdapter adapter = new TakeawayEvaluateAdapter(mContext, takeawayList);
            mAutorefreshLayout.setAdapter(adapter);

            adapter.setOnItemClickListener(new RecyclerBaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    TakeAwayDiscussBean item = takeawayList.get(position);
                    // A shop bean holding only the shop id and product count is enough for
                    // showTakeawayActivity here.
                    TakeAwayOutShopBean mTakeAwayOutShopBean = new TakeAwayOutShopBean();
                    mTakeAwayOutShopBean.id = item.shopid;
                    mTakeAwayOutShopBean.prod_count = item.prod_count;
                    IntentUtils.showTakeawayActivity(mContext, mTakeAwayOutShopBean, mTakeAwayOutShopBean.prod_count, 0);
                }
            });
            //删除事件
            adapter.setDelClick(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (view.getTag() != null && view.getTag() instanceof Integer) {
                        mTag = (int) view.getTag();
                        ODialog.showLCDialog(mContext, DialogUtils.getDialogW(mContext), true,
                                true, null, "是否确认删除", null,
                                null, -1, -1, new DialogCallBack() {
                                    @Override
                                    public void onCallBack() {
                                        showProgressDialog();
                                        // Same delete call as the product list, but with the
                                        // takeaway row's id and type 2.
                                        EbussinessHelper.delComment(EvaluateFragment.this,
                                                mLoginBean.id, takeawayList.get(mTag).id, 2);
                                    }
                                }, null);
                    }
                }
            });
        }
    }

    //设置回到顶部
    private void setMoveToTop() {
        // scrollHeight sums every vertical delta, so it tracks the distance from the top; the
        // button shows only beyond mMaxHeight.
        mAutorefreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                scrollHeight += dy;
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
                // The running total is reset together with the jump to the top, otherwise the next
                // small scroll would show the button again.
                mAutorefreshLayout.scrollToPosition(0);
                scrollHeight = 0;
                mMeanUp.setVisibility(View.GONE);

            }
        });

    }

    /**
     * The mode picks which request is sent; both use the user id and the current mPage.
     */
    private void getData() {
        if (mLoginBean != null) {
            if (mType == EBUSINESS) {
                EbussinessHelper.getProCommentList(this,mLoginBean.id, mPage);
            } else {
                TakeAwayRequestHelper.outMyShopCmtList(this, mLoginBean.id, mPage);
            }
        }
    }

    /**
     * Handles replies to the two list requests and the delete request; flag "500" takes the
     * success path and "-1" the no-network path.
     */
    @Override
    protected void dispatchNetResponse(String flag, int nettype, String resultMsg, Object dataBean) {
        // Ends any refresh animation and clears the loading view first, whatever the reply turns
        // out to be.
        mAutorefreshLayout.onRefreshComplete();
        mLoadDataView.loadSuccess();
        switch (nettype) {
            // Product comment list: the usable payload is EbProdCommentBean, whose list goes to
            // setData.
            case 71939:
                if ("500".equals(flag)) {
                    if (dataBean != null && dataBean instanceof EbProdCommentBean) {
                        setData(((EbProdCommentBean) dataBean).list);
                    } else {
                        // A success reply without a usable payload is shown as empty only on page
                        // 0; on later pages it just stops load-more.
                        if (mPage == 0) {
                            mLoadDataView.loadNoData();
                        }
                        mAutorefreshLayout.onLoadMoreFinish();
                    }
                } else if ("-1".equals(flag)) {
                    // loadFailure is given mPage, and load-more is flagged as failed so it can be
                    // retried.
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                    mLoadDataView.loadFailure(mPage);

                    mAutorefreshLayout.onLoadMoreError();
                } else {
                    // Other flags on page 0 show the empty view, using the payload's text when
                    // there is one; on later pages only load-more is marked failed.
                    if (mPage == 0) {
                        if (dataBean != null) {//有文字信息，显示自定义的展位图文字
                            mLoadDataView.loadNoData(dataBean.toString());
                        } else {
                            mLoadDataView.loadNoData();
                        }
                    } else {
                        mAutorefreshLayout.onLoadMoreError();
                    }
                }
                break;
            // Takeaway comment list: the payload arrives as a plain List and is passed to setData
            // unchanged.
            case 5650:
                if ("500".equals(flag)) {
                    if (dataBean != null && dataBean instanceof List) {
                        setData((List) dataBean);
                    } else {
                        if (mPage == 0) {
                            mLoadDataView.loadNoData();
                        }
                        mAutorefreshLayout.onLoadMoreFinish();
                    }

                } else if ("-1".equals(flag)) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                    mLoadDataView.loadFailure(mPage);

                    mAutorefreshLayout.onLoadMoreError();
                } else {
                    if (mPage == 0) {
                        if (dataBean != null) {//有文字信息，显示自定义的展位图文字
                            mLoadDataView.loadNoData(dataBean.toString());
                        } else {
                            mLoadDataView.loadNoData();
                        }
                    } else {
                        mAutorefreshLayout.onLoadMoreError();
                    }
                }
                break;

            // Delete reply: the progress dialog opened on confirmation is closed first on every
            // outcome.
            case 1151009:
                cancelProgressDialog();
                if ("500".equals(flag)) {
                    // The row is removed only when a position is still pending, so a reply without
                    // a pending row changes nothing.
                    if (mTag != -1) {
                        removeData();
                    }
                } else if ("-1".equals(flag)) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mActivity, CouponTipStringUtils.getFailureTip(), resultMsg);
                }

                break;

        }

    }

    /**
     * Merges one page into the list for the current mode; page 0 replaces the contents, later
     * pages append.
     */
    private void setData(List dataList) {
        if (mPage == 0) {
            if (mType == EBUSINESS) {
                ebusinessList.clear();
            } else {
                takeawayList.clear();
            }
        }
        //数据处理
        if (dataList != null) {
            if (dataList.size() > 0) {
                if (mType == EBUSINESS) {
                    ebusinessList.addAll(dataList);
                } else {
                    takeawayList.addAll(dataList);
                }
            } else {
                if (mPage == 0) {
                    mLoadDataView.loadNoData();
                }
            }
            // A full page of 10 or more items advances mPage and keeps load-more on; a shorter
            // page ends it. Example: page 0 returns 10 items, so mPage becomes 1; page 1 then
            // returns 4, which are appended, load-more finishes and mPage stays 1.
            if (dataList.size() >= 10) {
                mPage++;
                mAutorefreshLayout.onLoadMoreSuccesse();
            } else {
                mAutorefreshLayout.onLoadMoreFinish();
            }
        } else {
            // A null list shows the empty view only on the first page; later pages keep what is
            // already listed.
            if (mPage == 0) {//第一次加载无数据的情况
                mLoadDataView.loadNoData();
            }
        }

        // Runs on every path, including after a page-0 clear with no new items, so the adapter
        // never shows rows that have been cleared.
        mAutorefreshLayout.notifyDataSetChanged();
    }

    /**
     * mTag is an int, so List.remove(int) drops the row at that position rather than looking for a
     * matching element.
     */
    private void removeData(){
        if (mType == EBUSINESS) {
            ebusinessList.remove(mTag);
            notify(ebusinessList);
        } else {
            takeawayList.remove(mTag);
            notify(takeawayList);
        }
        // Cleared only after notify, which still needs mTag for the position it animates.
        mTag =-1;
    }

    /**
     * An emptied list switches to the no-data view instead of animating the removal.
     */
    private void notify(List dataList) {
        if (dataList == null) {
            return;
        }
        if (dataList.isEmpty()) {
            mLoadDataView.loadNoData();
        } else {
            // mTag here is still the removed position, since removeData resets it only after this
            // call.
            mAutorefreshLayout.notifyItemRemoved(mTag);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound view fields; they are null from here until the view is inflated and
        // bound again.
        unbinder.unbind();
    }

}
