/*
 * Shows one takeaway order. It fetches the order from the server by user id and order id, then
 * swaps in one of three fragments chosen from the order's delivery fields. It can start from ids
 * alone or from a whole order bean. The bean path takes the logged-in user's id and sets payflag
 * to 1, so the first successful response also shows stored coupons and a share dialog.
 * LoadDataView shows the loading and failure states, and its failure click repeats the same
 * request. Back presses go to the detail fragment when it is one of the two types that handle
 * them.
 */
package com.melritra.zailuliang.activity.takeaway;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseFragment;
import com.melritra.zailuliang.core.ui.OActivityStack;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.helper.TakeAwayRequestHelper;
import com.melritra.zailuliang.data.takeaway.TakeawayOrderBean;
import com.melritra.zailuliang.utils.DateUtils;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.dialog.battery.BatteryBuySuccessDialog;

import java.util.Date;

public class TakeAwayOrderDetailsActivity extends BaseActivity
{
    private Unbinder mUnbinder;

    /**
     * Assigned by the generated ViewBinding during ButterKnife.bind and set back to null in
     * onDestroy.
     */
    LoadDataView loadview;

    private LoginBean mLoginBean;

    /**
     * Used by every fetch, including retries and reFreshData, so they always ask for the same
     * order.
     */
    private String porderId;
    private String puserId;

    /**
     * Its goodsEntity goes out with the request until the first "500" response clears it.
     */
    private TakeawayOrderBean mTakeawayOrderBean;

    /**
     * The fragment shown last, checked by onBackPressed.
     */
    private BaseFragment mFragment;

    /**
     * True from the start of a fetch until the next dispatched response.
     */
    private boolean isloading;
    /**
     * Set to 1 only on the bean launch path. It is sent with each request and reset to 0 after the
     * first successful response, so the extras show only once.
     */
    private int payflag;

    /**
     * Sets FLAG_ACTIVITY_NEW_TASK so a non-activity context can start the screen.
     */
    public static void launcher(Context context, String orderId, String useId)
    {
        Intent intent = new Intent(context, TakeAwayOrderDetailsActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("userid", useId);
        intent.putExtra("orderid", orderId);
        context.startActivity(intent);
    }

    /**
     * CLEAR_TOP drops activities above an existing instance in the task. The bean travels as a
     * Serializable extra.
     */
    public static void launcher(Context context, TakeawayOrderBean entity)
    {
        Intent intent = new Intent(context, TakeAwayOrderDetailsActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("entity", entity);
        context.startActivity(intent);
    }

    @Override
    public void setRootView()
    {
        setContentView(R.layout.takeaway_activity_order_details_layout);
        mUnbinder = ButterKnife.bind(this);
    }

    @Override
    public void initWidget()
    {
        super.initWidget();
        super.initStatusBar();

        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");

        mTakeawayOrderBean = (TakeawayOrderBean) getIntent().getSerializableExtra("entity");

        porderId = getIntent().getStringExtra("orderid");
        puserId = getIntent().getStringExtra("userid");


        // A bean overrides any id extras. This path uses mLoginBean.id, so it needs a stored
        // login.
        if (mTakeawayOrderBean != null)
        {
            puserId = mLoginBean.id;
            porderId = mTakeawayOrderBean.orderid;
            payflag = 1;
        }

        // A retry repeats the request with the same ids and payflag.
        loadview.setmFarlureClickCallBack(new LoadDataView.FarlureClickCallBack() {
            @Override
            public void onclick()
            {
                loadview.loading();
                getOutOrderDetail(puserId, porderId);
            }
        });

        loadview.loading();
        getOutOrderDetail(puserId, porderId);
    }

    public void reFreshData()
    {
        // The progress dialog shown here is canceled when the 5656 response arrives.
        showProgressDialog("正在刷新订单");
        getOutOrderDetail(puserId, porderId);
    }

    /**
     * 功能：读取服务器订单详情数据
     */
    private void getOutOrderDetail(String userid, String orderid)
    {
        isloading = true;
        // Sends the bean's goodsEntity when a bean exists, otherwise null.
        TakeAwayRequestHelper.getOutOrderDetail(TakeAwayOrderDetailsActivity.this, userid, orderid, 1, payflag, mTakeawayOrderBean == null ? null : mTakeawayOrderBean.goodsEntity);
    }

    @Override
    protected void dispatchNetResponse(String code, int requestCode, String toast, Object obj)
    {
        super.dispatchNetResponse(code, requestCode, toast, obj);

        switch (requestCode)
        {
            case 5656:
                // The 5656 case ends both the progress dialog and the loading view before it
                // branches on the code.
                cancelProgressDialog();
                loadview.loadSuccess();
                if (code.equals("500"))
                {
                    if (mTakeawayOrderBean != null)
                        mTakeawayOrderBean.goodsEntity = null;

                    if (obj != null && obj instanceof TakeawayOrderBean)
                    {
                        TakeawayOrderBean entity = (TakeawayOrderBean) obj;
                        // Stamps the bean with the current time, formatted like "2020-01-02
                        // 03:04:05".
                        entity.getTime = DateUtils.DateToString(new Date(), "yyyy-MM-dd HH:mm:ss");
                        if (payflag == 1)
                        {
                            // Clearing payflag first means later refreshes skip the coupon window
                            // and the share dialog.
                            payflag = 0;
                            if (entity.coupons != null && !entity.coupons.isEmpty())
                            {  //小优惠
                                mUserPreference.putObject(entity.coupons, "APP_COUPON_MESSAGE_KEY");
                                try
                                {
                                    // A top activity that is not a BaseActivity throws
                                    // ClassCastException, which is caught, so the coupons stay
                                    // stored without a window.
                                    BaseActivity mTopBaseActivity = (BaseActivity) OActivityStack.create().topActivity();
                                    mTopBaseActivity.showCouponMessageWindow();
                                }
                                catch (Exception e)
                                {
                                }
                            }

                            // The share dialog needs both a non-blank title and a non-blank URL.
                            if (!StringUtils.isNullWithTrim(entity.getAshareTitle()) && !StringUtils.isNullWithTrim(entity.getAshareUrl()))
                            {
                                new BatteryBuySuccessDialog(mContext, entity.getAshareUrl(), entity.getAshareImg(), entity.getAshareTitle(), entity.getAshareDesc()).show();
                            }
                        }
                        showDetailFragmnet(entity);
                    }

                    else
                    {
                        if (obj != null)
                            loadview.loadFailure(obj.toString());
                        else
                            loadview.loadFailure();
                    }
                }
                else if (code.equals("-1"))
                {
                    if (obj != null)
                        loadview.loadFailure(obj.toString());
                    else
                        loadview.loadFailure();
                }
                else
                {
                    if (obj != null)
                        loadview.loadFailure(obj.toString());
                    else
                        loadview.loadFailure();
                }
                break;
        }
        // Cleared after every dispatched response, whatever the request code.
        isloading = false;
    }

    private void showDetailFragmnet(TakeawayOrderBean bean)
    {
        // Both sendType and sendFlag must be 0 for a platform fragment. For example, gomaporder 0,
        // order_status 5 and sender_status 1 gives the map fragment, while the same order with
        // sender_status 3 gives the plain platform fragment.
        if (bean.sendType == 0 && bean.sendFlag == 0)
        {  //平台
            if (bean.gomaporder == 0)
            {
                if ((bean.order_status == 2 || bean.order_status == 5) && (bean.sender_status == 0 || bean.sender_status == 1 || bean.sender_status == 2))
                {
                    changeFragment(TakeAwayOrderDetailsPlatformMapFragment.newInstance(bean));
                }
                else
                {
                    changeFragment(TakeAwayOrderDetailsPlatformFragment.newInstance(bean));
                }
            }
            else
            {
                changeFragment(TakeAwayOrderDetailsPlatformFragment.newInstance(bean));
            }
        }
        else
        {  //商家自己 代理人
            // Any other sendType or sendFlag combination gets the other fragment.
            changeFragment(TakeAwayOrderDetailsOtherFragment.newInstance(bean));
        }
    }

    public void changeFragment(BaseFragment fragment)
    {
        mFragment = fragment;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.find_product_details_container, fragment);
        // commitAllowingStateLoss lets a response that arrives after state saving still swap the
        // fragment, though the change may be lost when state is restored.
        transaction.commitAllowingStateLoss();
    }


    @Override
    public void onBackPressed()
    {
        // The platform and other fragments handle back themselves; any other fragment, or none
        // yet, gets the default back behavior.
        if (mFragment != null)
        {
            if (mFragment instanceof TakeAwayOrderDetailsPlatformFragment)
            {
                TakeAwayOrderDetailsPlatformFragment mFragment = (TakeAwayOrderDetailsPlatformFragment) this.mFragment;
                mFragment.onBackPressed();
            }
            else if (mFragment instanceof TakeAwayOrderDetailsOtherFragment)
            {
                TakeAwayOrderDetailsOtherFragment mFragment = (TakeAwayOrderDetailsOtherFragment) this.mFragment;
                mFragment.onBackPressed();
            }
            else
            {
                super.onBackPressed();
            }
        }
        else
        {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Unbinding after super sets loadview back to null.
        mUnbinder.unbind();
    }
}
