/*
 * Shows the signed-in user's cart in a pull-to-refresh list where counts can be edited, items
 * selected and deleted, and the user then either leaves or goes on to the order payment screen.
 * The list comes from a request whose reply arrives in dispatchNetResponse, and each item's
 * myCount starts equal to buy_count. The adapter reports count changes through a callback that
 * refreshes the totals. Before leaving, refreshing or paying, any item whose myCount differs from
 * buy_count sends a count-update request first, and the next step waits for that reply. The title
 * bar's right button switches between the buy bar and a delete bar with multi-select.
 */
package com.melritra.zailuliang.activity.oneshopping;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.OneShopShopCartAdapter;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.callback.DialogCallBack;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.helper.OneShoppingRequestHelper;
import com.melritra.zailuliang.data.oneshopping.OneShopMyCartListBean;
import com.melritra.zailuliang.utils.ConfigTypeUtils;
import com.melritra.zailuliang.utils.DateUtils;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.dialog.ODialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 一元购物车
 */
public class OneShoppingShopCartActivity extends BaseTitleBarActivity implements PullToRefreshBase.OnRefreshListener2<ListView> {
    TextView closeAnAccountTv;      //去结算
    TextView accountMoneyTv;        //总价
    TextView accountCountTv;        //商品个数
    PullToRefreshListView shopCartList;
    TextView accountMoneyName;      //币面名称
    LoadDataView mEmptyLayout;
    FrameLayout bottomBarView;
    RelativeLayout deleteLayout;     //底部删除部分
    RelativeLayout buyLayout;   //底部结算部分
    ImageView checkAllIv;   //全选ImageView
    TextView selectAllTv;  //全选TextView
    TextView deleteItemTv;   //删除

    /**
     * Shared with the adapter and changed in place with clear, addAll and removeAll, so the
     * adapter keeps seeing the same instance. emptyCloseActivity sets it to null, and later code
     * checks for that.
     */
    private List<OneShopMyCartListBean> mShopMyCartList;  //原始数据
    private OneShopShopCartAdapter mShopCartAdapter;   //adapter
    private Unbinder mUnbinder;
    /**
     * True only while a count update started by pull-down refresh is pending. dispatchNetResponse
     * reads it to decide whether the update reply reloads the list or goes on leaving the screen.
     */
    private boolean isRefreshData = false; //是会刷新数据

    /**
     * 是不是全选
     */
    private boolean isCheckAll;
    /**
     * Holds the checked items, which are the same objects found in mShopMyCartList. It is sent for
     * deletion and removed from the list afterwards, so it must be emptied whenever the list is
     * reloaded.
     */
    private List<OneShopMyCartListBean> mCheckList;//选中的Item的List
    /**
     * Cleared before a back or checkout sync starts and set back only when a non-refresh
     * count-update reply arrives, so further taps while that request is pending do nothing.
     */
    private boolean isTureClick = true;//防止多次点击
    /**
     * Stored so the asynchronous count-update reply knows which step to finish.
     */
    private int commitBtnType = 0;   //commitBtnType=0,是什么也不做，返回新页面； 1：跳入确认订单页面

    @Override
    public void setRootView() {
        setContentView(R.layout.oneshop_shopcart_main);
        // Binding must follow setContentView because the view lookups search the layout just
        // inflated; the returned Unbinder is released in onDestroy.
        this.mUnbinder = ButterKnife.bind(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitle(getString(R.string.oneshop_shopcart_title_bar));
        setRightTxt(getString(R.string.oneshopping_edit_btn));
        // Edit stays disabled until a load returns a non-empty cart.
        setRightEnable(false);
        setmOnLeftClickListener(new OnTitleBarLeftClickListener() {
            @Override
            public void onClick() {
                if (isTureClick) {
                    isTureClick = false;
                    // The back arrow goes through the same count-sync path as checkout, with type
                    // 0 meaning leave.
                    updateCartDataReturn(0);
                }
            }
        });
        setmOnRightClickListener(new OnTitleBarRightClickListener() {
            @Override
            public void onClick(View view) {
                openCheck();
            }
        });

        mEmptyLayout.setVisibility(View.GONE);
        mEmptyLayout.setmNoDataClickCallBack(new LoadDataView.NoDataClickCallBack() {
            @Override
            public void onclick() {
                Intent intent = new Intent(OneShoppingShopCartActivity.this, OneShoppingMainActivity.class);
                // CLEAR_TOP brings back an instance of the main screen already in the task,
                // closing the screens above it, instead of stacking a new one; finish then drops
                // the cart.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        });

        //币种名字设置
        accountMoneyName.setText(ConfigTypeUtils.getLableGoldType());

        mShopMyCartList = new ArrayList<>();

        // The adapter gets the same list instance, so later in-place changes only need
        // notifyDataSetChanged.
        mShopCartAdapter = new OneShopShopCartAdapter(this, mShopMyCartList);
        shopCartList.getRefreshableView().setAdapter(mShopCartAdapter);
        shopCartList.setOnRefreshListener(this);

        // The dialog is dismissed when the list reply, case 5384, arrives.
        showProgressDialog();
        getCartListThread(); //请求列表数据

        //+ -号点击后 更新 价格、数量
        mShopCartAdapter.setCartNumberChangeListener(new OneShopShopCartAdapter.CartNumberChangeFace() {
            @Override
            public void CartNumberChangeListener() {
                updateMoneyAndNumber();
            }
        });

        mCheckList = new ArrayList<>();
        //单项选择
        mShopCartAdapter.setCheckListener(new OneShopShopCartAdapter.OnCheckInterface() {
            @Override
            public void OnCheckItemListener(int position, boolean ischeck) {
                /** 判断单选按钮是否被选中*/
                if (mShopMyCartList != null && mShopMyCartList.size() > 0) {
                    // Position indexes mShopMyCartList, so the checked list stores the very object
                    // shown in that row.
                    if (ischeck) {
                        mCheckList.add(mShopMyCartList.get(position));
                    } else {
                        mCheckList.remove(mShopMyCartList.get(position));
                    }

                    // Select-all is on only when every item is checked and the cart is not empty.
                    // For example, 3 of 3 checked shows the checked icon, while 2 of 3 shows the
                    // normal one; the icon is reset only when leaving a select-all state.
                    if (mCheckList.size() == mShopMyCartList.size() && mCheckList.size() != 0) {
                        //判断是否是全选
                        checkAllIv.setImageResource(R.drawable.cs_checkbox_checked);
                        isCheckAll = true;

                    } else {
                        //判断是否撤出全选
                        if (isCheckAll) {
                            checkAllIv.setImageResource(R.drawable.cs_checkbox_normal);
                        }
                        isCheckAll = false;
                    }
                }
            }
        });
    }

    /**
     * 开启选择
     */
    private void openCheck() {
        // The visible bottom bar tells the current mode: if the buy bar is showing, switch into
        // edit mode; otherwise switch back.
        if (buyLayout.getVisibility() == View.VISIBLE) {
            deleteLayout.setVisibility(View.VISIBLE);
            buyLayout.setVisibility(View.GONE);
            setRightTxt(getString(R.string.oneshopping_comple_btn));
            if (mShopCartAdapter != null) {
                mShopCartAdapter.setOpenCheck(true);
            }
        } else {
            deleteLayout.setVisibility(View.GONE);
            buyLayout.setVisibility(View.VISIBLE);
            setRightTxt(getString(R.string.oneshopping_edit_btn));
            // Leaving edit mode drops every selection, both the checked list and each item's
            // isCheck flag, so re-entering starts with nothing selected.
            isCheckAll = false;
            if (mShopCartAdapter != null) {
                mShopCartAdapter.setOpenCheck(false);
            }
            mCheckList.clear();
            checkAllIv.setImageResource(R.drawable.cs_checkbox_normal);
            for (int index = 0; index < mShopMyCartList.size(); index++) {
                mShopMyCartList.get(index).isCheck = false;
            }
        }
    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            case R.id.close_an_account:
                // Checkout is guarded like the back arrow so only one sync request can start.
                if (isTureClick) {
                    isTureClick = false;
                    updateCartDataReturn(1);
                }
                break;
            case R.id.select_all_iv:
            case R.id.select_all_tv:
                //全部选择 或全不选
                checkAllBtn();
                break;
            case R.id.delete_item_tv: //删除
                // With nothing selected the tap is ignored; otherwise a confirm dialog shows the
                // count, and only its confirm button starts the delete task.
                if (mCheckList != null && mCheckList.size() > 0) {
                    ODialog.showLCDialog(mContext, BaseApplication.mScreenW * 4 / 5, true, true, "购物车操作提示!", "是否删除" + mCheckList.size() + "件宝贝?", "确定", "取消", -1, -1, new DialogCallBack() {
                        @Override
                        public void onCallBack() {
                            new DeteleCartItemThread().execute();
                        }
                    }, null);
                }
                break;
        }
    }

    /**
     * 是否选中所有
     */
    private void checkAllBtn() {
        // Toggles from the current isCheckAll. Clearing resets every isCheck flag and the checked
        // list; selecting rebuilds the checked list from scratch so no item is added twice.
        if (isCheckAll) { //全不选
            checkAllIv.setImageResource(R.drawable.cs_checkbox_normal);
            isCheckAll = false;

            if (mShopMyCartList != null && mShopMyCartList.size() > 0) {
                for (int index = 0; index < mShopMyCartList.size(); index++) {
                    mShopMyCartList.get(index).isCheck = false;
                }
                mShopCartAdapter.notifyDataSetChanged();
            }
            mCheckList.clear();

        } else { //全选
            checkAllIv.setImageResource(R.drawable.cs_checkbox_checked);
            isCheckAll = true;

            if (mShopMyCartList != null && mShopMyCartList.size() > 0) {

                mCheckList.clear();
                for (int index = 0; index < mShopMyCartList.size(); index++) {
                    mShopMyCartList.get(index).isCheck = true;
                    mCheckList.add(mShopMyCartList.get(index));
                }
                mShopCartAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * @param type 决定下一步操作 type :0点返回按钮 1点确认支付按钮
     */
    private void updateCartDataReturn(int type) {
        // Exit and checkout are never treated as a refresh, so the count-update reply goes on to
        // leave.
        isRefreshData = false;
        boolean isUpdateCart = false;

        if (mShopMyCartList != null) {
            for (int index = 0; index < mShopMyCartList.size(); index++) {
                // myCount is the count edited on screen and buy_count the count last loaded. One
                // mismatch is enough: an item with buy_count 2 raised to 3 triggers a sync.
                if (mShopMyCartList.get(index).myCount != mShopMyCartList.get(index).buy_count) {
                    isUpdateCart = true;
                    break;
                }
            }
        }

        // Stored before the request so dispatchNetResponse can finish the same step once the
        // update reply comes back.
        commitBtnType = type;
        if (isUpdateCart) { //判断数量是否有改变，来判断是否需要网络请求
            updateCartNumberThread();
        } else if (type == 0) {
            emptyCloseActivity();
        } else if (type == 1) {
            Bundle bundle = new Bundle();
            // With no changes, the cart list itself goes to the payment screen under "pay_data".
            // The cast needs the runtime list to be Serializable; the list created in initWidget
            // is an ArrayList, which is.
            bundle.putSerializable("pay_data", (Serializable) mShopMyCartList);
            showActivity(OneShoppingShopCartActivity.this, OneShoppingOrderPayActivity.class, bundle);
            finish();
        }
    }

    /**
     * 更新最下面的总价和商品个数
     */
    private void updateMoneyAndNumber() {
        // Leaves the labels untouched once the list has been nulled on exit.
        if (mShopMyCartList != null) {
            int totalPrice = 0;
            for (int index = 0; index < mShopMyCartList.size(); index++) {
                // The shown total is the sum of each item's myCount: counts 2 and 3 display 5. The
                // item label counts entries instead, so it shows 2 items there.
                totalPrice += mShopMyCartList.get(index).myCount;
            }

            accountMoneyTv.setText(String.valueOf(totalPrice));
            accountCountTv.setText("共" + mShopMyCartList.size() + "件商品");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the list and adapter references through emptyCloseActivity before the views are
        // torn down.
        this.emptyCloseActivity();
        if (shopCartList != null) {
            // Only rows currently attached to the ListView are walked; each head image is tagged
            // with imgview_cancel and its bitmap dropped.
            for (int i = 0; i < shopCartList.getRefreshableView().getChildCount(); i++) {
                ImageView imageView = (ImageView) shopCartList.getRefreshableView().getChildAt(i).findViewById(R.id.orecord_head_iv);
                if (imageView != null) {
                    imageView.setTag(R.id.imgview_cancel, true);
                    imageView.setImageBitmap(null);
                }
            }

        }
        // Unbind comes last because the loop above still reads shopCartList, which unbind sets to
        // null.
        mUnbinder.unbind();
    }

    @Override
    public void onBackPressed() {
        // The back key runs the same sync-then-leave path as the title bar back arrow, then closes
        // at once.
        updateCartDataReturn(0);
        emptyCloseActivity();
    }

    /**
     * Drops the list and adapter references, so later replies see null and skip their list work,
     * then finishes.
     */
    private void emptyCloseActivity() { //退出，回收
        if (mShopMyCartList != null) {
            mShopMyCartList = null;
        }
        if (mShopCartAdapter != null) {
            mShopCartAdapter = null;
        }
        finish();
        System.gc();
    }

    @Override
    protected void dispatchNetResponse(String result, int responseCode, String errormsg, Object response) {
        // Replies to this class's helper requests arrive here keyed by response code, one case per
        // request kind.
        switch (responseCode) {
            case 5394: //数量更新
                // A reply to a pull-down sync ends the refresh spinner. If the result is "500", it
                // also reloads the list so buy_count catches up with myCount.
                if (isRefreshData) {
                    shopCartList.onRefreshComplete();
                }
                if (result.equals("500")) {
                    if (isRefreshData) {
                        getCartListThread(); //重新刷新数据
                    }
                }
                // A reply to a back or checkout sync re-enables taps and completes the stored
                // step, whatever the result.
                if (!isRefreshData) {
                    isTureClick = true;
                    if (commitBtnType == 0) {
                        emptyCloseActivity();
                    } else if (commitBtnType == 1) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("pay_data", (Serializable) mShopMyCartList);
                        showActivity(OneShoppingShopCartActivity.this, OneShoppingOrderPayActivity.class, bundle);
                        finish();
                    }
                }
                break;
            case 5384: //购物车列表
                cancelProgressDialog();
                shopCartList.onRefreshComplete();
                // Selection is dropped before the list is replaced, since the checked objects
                // would not be in the new list.
                if (mCheckList != null && mCheckList.size() > 0) {  //去掉全选
                    checkAllIv.setImageResource(R.drawable.cs_checkbox_normal);
                    isCheckAll = false;
                    mCheckList.clear();
                }

                if (result.equals("500")) {

                    //得到购物车列表
                    List<OneShopMyCartListBean> tempCartList = (List<OneShopMyCartListBean>) response;
                    if (mShopMyCartList != null) {
                        mShopMyCartList.clear();
                    }
                    if (tempCartList != null && mShopMyCartList != null) {
                        mEmptyLayout.setVisibility(View.GONE);
                        mShopMyCartList.addAll(tempCartList);
                        for (int index = 0; index < mShopMyCartList.size(); index++) {
                            // Each loaded item starts unchanged, so the dirty check fires only
                            // after the user edits a count.
                            mShopMyCartList.get(index).myCount = mShopMyCartList.get(index).buy_count;
                        }
                        mShopCartAdapter.notifyDataSetChanged();
                    }

                    // Only a non-empty cart enables the edit button and shows the bottom bar. An
                    // empty one shows the empty view, whose button leads back to the main screen.
                    if (mShopMyCartList != null && mShopMyCartList.size() != 0) {
                        mEmptyLayout.setVisibility(View.GONE);
                        bottomBarView.setVisibility(View.VISIBLE);
                        setRightEnable(true);
                    } else {
                        mEmptyLayout.setVisibility(View.VISIBLE);
                        mEmptyLayout.loadNoData(R.drawable.loadnodata_cart_icon, "购物车是空的~", null, "随便逛逛");
                        bottomBarView.setVisibility(View.GONE);
                        setRightEnable(false);
                    }
                }

                // Totals are refreshed even when the result was not "500", using whatever the list
                // then holds.
                updateMoneyAndNumber();
                break;
            case 5385: //删除
                cancelProgressDialog();
                // On a "500" reply, the checked items are removed from the list by equals instead
                // of reloading it; the checked list is then emptied and the totals recomputed.
                if (result.equals("500") && mShopMyCartList != null) {

                    //清除已经被删掉的数据
                    mShopMyCartList.removeAll(mCheckList);

                    mCheckList.clear();
                    mShopCartAdapter.notifyDataSetChanged();
                    updateMoneyAndNumber();

                    if (mShopMyCartList != null && mShopMyCartList.size() != 0) {
                        mEmptyLayout.setVisibility(View.GONE);
                        bottomBarView.setVisibility(View.VISIBLE);
                    } else {
                        mEmptyLayout.setVisibility(View.VISIBLE);
                        mEmptyLayout.loadNoData(R.drawable.loadnodata_cart_icon, "购物车是空的~", null, "随便逛逛");
                        bottomBarView.setVisibility(View.GONE);
                        setRightEnable(false);
                    }
                }
                break;
        }
    }

    /**
     * 获取购物车列表
     */
    private void getCartListThread() {
        // Reads the stored login under "APP_USER_KEY"; with no user or an empty id, no request is
        // sent.
        LoginBean loginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        if (loginBean != null && !TextUtils.isEmpty(loginBean.id)) {
            OneShoppingRequestHelper.getOneShoppingCartList(this, loginBean.id);
        }
    }

    /**
     * 更新购物车的数量
     */
    private void updateCartNumberThread() {
        // Sends the whole list; its reply is handled under case 5394.
        OneShoppingRequestHelper.updateOneYuanCartNumber(this, mShopMyCartList);
    }


    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(DateUtils.getPullToTimeLable(mContext));

        // Same dirty check as updateCartDataReturn. Unsaved edits are pushed first with
        // isRefreshData set, and that reply reloads the list; otherwise the list is fetched
        // straight away.
        boolean isUpdateCart = false;
        for (int index = 0; index < mShopMyCartList.size(); index++) {
            if (mShopMyCartList.get(index).myCount != mShopMyCartList.get(index).buy_count) {
                isUpdateCart = true;
                break;
            }
        }

        if (isUpdateCart) { //判断数量是否有改变，来判断是否需要网络请求
            isRefreshData = true;
            updateCartNumberThread();
        } else {
            getCartListThread(); //请求列表数据
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    /**
     * 删除
     */
    private class DeteleCartItemThread extends AsyncTask<Void, Void, Void> {

        /**
         * Shows a progress dialog on the UI thread before the request; the delete reply closes it
         * in case 5385.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressDialog("删除订单中,请稍等");
        }

        @Override
        protected Void doInBackground(Void... params) {
            // The request runs off the UI thread with the current checked list, which the 5385
            // reply later removes from the cart.
            LoginBean loginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
            if (loginBean != null && !TextUtils.isEmpty(loginBean.id)) {
                OneShoppingRequestHelper.deleteOneYuanCart(OneShoppingShopCartActivity.this, loginBean.id, mCheckList);
            }
            return null;
        }
    }

}
