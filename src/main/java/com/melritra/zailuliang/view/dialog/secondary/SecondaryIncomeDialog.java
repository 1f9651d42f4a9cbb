/*
 * Shows a paged list of order records in a bottom dialog two thirds of the screen tall, loaded
 * through SecondaryHelper.getUserOrderDesc with the id, time and type given to the constructor. A
 * request is sent from onCreate, from refresh (which first resets mPage to 0) and from load-more.
 * Results come back through mHandler to dispatchNetResponse, which updates LoadDataView for the
 * first page and the refresh layout's load-more state for later pages. setData fills the shared
 * mList and moves mPage forward only when a page holds at least ten items. No request is sent
 * while no login is stored.
 */
package com.melritra.zailuliang.view.dialog.secondary;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.core.widget.RecyclerBaseAdapter;
import com.melritra.zailuliang.core.widget.RecyclerBaseHolder;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.helper.NetStatus;
import com.melritra.zailuliang.data.helper.SecondaryHelper;
import com.melritra.zailuliang.data.secondarysales.SecondaryIncomeBean;
import com.melritra.zailuliang.data.secondarysales.SecondaryOrderDescBean;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class SecondaryIncomeDialog extends Dialog {


    TextView cancelTv;
    AutoRefreshLayout paywayLv;
    LoadDataView mLoadDataView;

    private Context mContext;

    private IncomeAdapter mPayWayAdapter;
    private Unbinder mUnbinder;


    /**
     * The adapter renders from this same list object, so setData only changes its contents and
     * then notifies the layout.
     */
    private List mList;
    /**
     * The page number sent with each request. A value of 0 means the first page, and it decides
     * both whether results replace or append and which kind of failure view is shown.
     */
    private int mPage;

    /**
     * mId, mTime and mType are fixed when the dialog is built and are sent unchanged with every
     * request.
     */
    private String mId;
    private int mTime;
    private final int mType;

    public SecondaryIncomeDialog(Context context, String id, int time, int type) {
        super(context, R.style.red_dialog);
        this.mContext = context;
        this.mId = id;
        this.mTime = time;
        this.mType = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.secondary_dialog_income);
        mUnbinder = ButterKnife.bind(this);
        Window window = this.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The height is two thirds of BaseApplication.mScreenH, multiplied before the integer
        // division; for example, 1920 gives 1280 pixels.
        layoutParams.height = BaseApplication.mScreenH * 2 / 3;
        window.setAttributes(layoutParams);
        window.setGravity(Gravity.BOTTOM);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        window.setWindowAnimations(R.style.DialogAnimation);
        setCanceledOnTouchOutside(false);
        mList = new ArrayList();
        mPage = 0;
        mPayWayAdapter = new IncomeAdapter(mContext, mList);
        paywayLv.setAdapter(mPayWayAdapter);
        paywayLv.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        paywayLv.setRefreshMode(AutoRefreshLayout.RefreshMode.PULL_FROM_END);
        paywayLv.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
            @Override
            public void onRefresh() {
                // Resetting to 0 makes setData clear mList before it adds the fresh first page.
                mPage = 0;
                getData();
            }

            @Override
            public void onLoadMore() {
                // Load-more uses the current mPage, which setData has already advanced after a
                // full page.
                getData();
            }
        });
        // The loading state is shown before the first request; dispatchNetResponse replaces it
        // with a success, empty or failure state.
        mLoadDataView.loading();
        getData();
    }

    /**
     * A stored LoginBean is needed for its isDistributor flag; without one no request is sent and
     * the views stay in their current state.
     */
    private void getData() {
        LoginBean loginBean = BaseApplication.getInstance().getLoginBean();
        if (loginBean != null) {
            SecondaryHelper.getUserOrderDesc(mContext, mId, loginBean.isDistributor, mTime, mPage, mType, mHandler);
        }
    }


    /**
     * The binding wires this to the cancel view; any other id falls through without action.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel_tv:
                dismiss();
                break;
        }
    }


    /**
     * 处理接口访问返回结果
     *
     * @param info
     * @param reponseTag
     * @param json
     * @param object
     */
    protected void dispatchNetResponse(String info, int reponseTag, String json, Object object) {
        // Only responses with this tag are handled while the views are bound, and all others are ignored.
        if (reponseTag == 610308 && mLoadDataView != null) {
            // Every handled response first ends the loading state, and then the info string picks
            // the branch.
            mLoadDataView.loadSuccess();
            paywayLv.getOnRefreshListen();
            //加载成功
            if ("500".equals(info)) {
                // Only a List object is passed to setData. For example, a null object with mPage 0
                // shows the empty view, and with mPage 2 it ends load-more.
                if ((null != object) && (object instanceof List)) {
                    List<SecondaryIncomeBean> mDatas = (List) object;
                    setData(mDatas);
                } else {
                    if (mPage == 0) {
                        mLoadDataView.loadNoData();
                    } else {
                        paywayLv.onLoadMoreFinish();
                    }
                }
            } else if ("-1".equals(info)) {//已经显示出网络无网络处理
                // For "-1" a toast is always shown. A first-page failure shows in LoadDataView,
                // and a later one shows as a load-more error so the rows already loaded stay
                // visible.
                ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                if (mPage == 0) {//没网络加载为空时候
                    mLoadDataView.loadFailure();
                } else {
                    paywayLv.onLoadMoreError();
                }
            } else {
                // For any other info, Util.parseJsonMsg reports from json with a default
                // loading-failure text, and on the first page object's text, when present, becomes
                // the failure message.
                Util.parseJsonMsg(mContext, TipStringUtils.getLoadingFaulure(), json);
                if (mPage == 0) {
                    if (null != object) {
                        mLoadDataView.loadFailure(object.toString());
                    } else {
                        mLoadDataView.loadFailure();
                    }
                } else {
                    paywayLv.onLoadMoreError();
                }
            }
        }
    }

    /**
     * Replaces the list on the first page and appends on later pages. A page of ten or more items
     * moves mPage forward and keeps load-more open, and a smaller page ends it. For example, with
     * mPage 0 a 10-item page is stored and mPage becomes 1; a following 4-item page is appended,
     * mPage stays 1, and load-more finishes.
     */
    private void setData(List<SecondaryIncomeBean> entity) {
        if (mPage == 0) {
            mList.clear();
        }
        if (null != entity) {
            if (entity.size() > 0) {
                mList.addAll(entity);
            } else {
                // An empty first page shows the empty view, and mList has already been cleared
                // above.
                if (mPage == 0) {
                    mLoadDataView.loadNoData();
                }
            }
            if (entity.size() >= 10) {//相等还可以加载更多
                mPage++;
                paywayLv.onLoadMoreSuccesse();
            } else {
                paywayLv.onLoadMoreFinish();
            }
        } else {
            if (mPage == 0) {
                mLoadDataView.loadNoData();
            }
        }
        // The layout is notified on every path, so a list cleared by a refresh is redrawn as well.
        paywayLv.notifyDataSetChanged();
    }


    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unbinding pairs with the bind in onCreate; a second call throws from the binding.
        mUnbinder.unbind();
    }

    /**
     * Fills each secondary_income_item row from one bean with the user name, order number and
     * order time, and the fee formatted by MoneysymbolUtils.getMoney.
     */
    class IncomeAdapter extends RecyclerBaseAdapter<SecondaryOrderDescBean> {

        public IncomeAdapter(Context mContext, List<SecondaryOrderDescBean> mDatas) {
            super(mContext, mDatas, R.layout.secondary_income_item);
        }

        @Override
        protected void convert(RecyclerBaseHolder holder, SecondaryOrderDescBean bean) {

            TextView name_tv = holder.getView(R.id.name_tv);
            TextView order_no_tv = holder.getView(R.id.order_no_tv);
            TextView time_tv = holder.getView(R.id.time_tv);
            TextView price_tv = holder.getView(R.id.price_tv);

            time_tv.setText(bean.orderTime);
            price_tv.setText(MoneysymbolUtils.getMoney(bean.orderFee));
            order_no_tv.setText(bean.orderSn);
            name_tv.setText(bean.username);

        }
    }

    /**
     * The no-argument Handler is tied to the looper of the thread that builds the dialog, so
     * results are handled on that thread. msg.what values 1 and 2 both go to dispatchNetResponse,
     * other values are ignored, and msg.obj is cast to NetStatus.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            NetStatus mNetStatus = (NetStatus) msg.obj;
            switch (msg.what) {
                case 1:
                    dispatchNetResponse(mNetStatus.info, mNetStatus.reponseTag, mNetStatus.json, mNetStatus.object);
                    break;
                case 2:
                    dispatchNetResponse(mNetStatus.info, mNetStatus.reponseTag, mNetStatus.json, mNetStatus.object);
                    break;
            }
        }
    };
}
