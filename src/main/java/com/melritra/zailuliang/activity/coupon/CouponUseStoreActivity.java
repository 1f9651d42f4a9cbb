/*
 * Shows the shops where a coupon can be used, split into a takeaway grid and an online-shopping
 * grid, with text links to browsing screens. launcher passes the coupon id, and initWidget reads
 * it along with the stored user to request the coupon's scope. initData creates the two lists and
 * adapters the grids share. The tag 4881 response reaches setData, which copies the shop lists
 * into those shared lists and chooses which sections and links to show. onViewClicked routes link
 * taps to the matching screen.
 */
package com.melritra.zailuliang.activity.coupon;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.find.FindMerchantActivity;
import com.melritra.zailuliang.activity.optimization.OptimizationIndexActivity;
import com.melritra.zailuliang.activity.takeaway.TakeAwayMainActivity;
import com.melritra.zailuliang.adapter.coupon.CouponsStoreAdapter;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.coupon.CouponStoreBean;
import com.melritra.zailuliang.data.helper.CouponRequestHelper;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.IGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券使用商家
 */

public class CouponUseStoreActivity extends BaseTitleBarActivity {
    /**
     * Extra key for the coupon id, written by launcher and read in initWidget.
     */
    public static final String COUPONS_ID = "coupons_id";
    private LoginBean mLoginBean;
    private Unbinder mBind;

    /**
     * View fields filled by ButterKnife.bind in setRootView.
     */
    TextView mTakeawayTv;
    IGridView mTakeawayGv;
    LinearLayout mTakeawayLl;
    TextView mMerchantTv;
    IGridView mMerchantGv;
    LinearLayout mMerchantLl;
    TextView mMerchantDescribeTv;
    TextView mTakeawayDescribeTv;
    TextView mOptimizationTv;

    private String couponsId;

    /**
     * FLAG_ACTIVITY_NEW_TASK allows starting the activity from a non-activity Context.
     */
    public static void launcher(Context context, String couponsId) {
        Intent intent = new Intent(context, CouponUseStoreActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(COUPONS_ID, couponsId);
        context.startActivity(intent);
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.coupon_activity_use_store);
        mBind = ButterKnife.bind(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitle("适用商家");
        // The stored user is required by getCouponThread; without it no request is made.
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        couponsId = getIntent().getStringExtra(COUPONS_ID);

        getCouponThread();
    }

    @Override
    public void initData() {
        super.initData();

        // The adapters keep these list instances, so setData refreshes them in place instead of
        // replacing them.
        cmShops = new ArrayList<CouponStoreBean.Shops>();
        outShops = new ArrayList<CouponStoreBean.Shops>();

        mOutAdapter = new CouponsStoreAdapter(mTakeawayGv, outShops, true);
        mCmAdapter = new CouponsStoreAdapter(mMerchantGv, cmShops, false);

        mTakeawayGv.setAdapter(mOutAdapter);
        mMerchantGv.setAdapter(mCmAdapter);
    }

    private void getCouponThread() {
        // Without a logged-in user no request is sent and the loading state is not shown.
        if (mLoginBean != null) {
            loading();
            CouponRequestHelper.gantCouponsCope(this, mLoginBean.id, couponsId, 1);
        }
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        // Retrying from the failure view repeats the scope request.
        getCouponThread();
    }

    @Override
    protected void dispatchNetResponse(String result, int tag, String msg, Object obj) {
        super.dispatchNetResponse(result, tag, msg, obj);
        // loadSuccess runs before the tag check, so any response clears the loading state.
        loadSuccess();

        switch (tag) {
            case 4881:
                if ("500".equals(result)) {
                    if (obj != null && obj instanceof CouponStoreBean) {
                        CouponStoreBean storeList = (CouponStoreBean) obj;
                        setData(storeList);
                    } else {
                        // A success without a CouponStoreBean payload shows the empty state.
                        loadNoData();
                    }
                } else if ("-1".equals(result)) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                    loadFailure();
                } else {
                    // Errors show the server message from obj when it is present.
                    if (obj != null) {
                        loadNoData(obj.toString());
                    } else {
                        loadNoData();
                    }
                }
        }
    }

    private List<CouponStoreBean.Shops> cmShops;
    private List<CouponStoreBean.Shops> outShops;
    private CouponsStoreAdapter mCmAdapter;
    private CouponsStoreAdapter mOutAdapter;

    private void setData(CouponStoreBean storeList) {
        if (storeList != null) {
            // specialShop 0 hides the optimization link; any other value shows it.
            if (storeList.specialShop == 0) {
                mOptimizationTv.setVisibility(View.GONE);
            }else{
                mOptimizationTv.setVisibility(View.VISIBLE);
            }


            // An empty takeaway list hides both the grid section and the takeaway link.
            if (storeList.outShops.isEmpty()) {
                mTakeawayLl.setVisibility(View.GONE);
                mTakeawayTv.setVisibility(View.GONE);
            } else {
                // A single entry with id "0" hides the grid but shows the takeaway link.
                if (storeList.outShops.size() == 1 && "0".equals(storeList.outShops.get(0).id)) {
                    mTakeawayLl.setVisibility(View.GONE);
                    mTakeawayTv.setVisibility(View.VISIBLE);
                } else {
                    mTakeawayLl.setVisibility(View.VISIBLE);
                    mTakeawayTv.setVisibility(View.GONE);
                    // The header shows the shop count; for example, 3 shops put 3 inside the
                    // brackets.
                    mTakeawayDescribeTv.setText("外卖-吃吃吃（" + storeList.outShops.size() + "）");
                    // Clears and refills the adapter's own list, then notifies the adapter.
                    outShops.clear();
                    outShops.addAll(storeList.outShops);
                    mOutAdapter.notifyDataSetChanged();
                }
            }
            if (storeList.cmShops.isEmpty()) {
                mMerchantLl.setVisibility(View.GONE);
                mMerchantTv.setVisibility(View.GONE);
            } else {
                // For online shops, a single entry with id "0" hides both the section and the
                // merchant link, unlike the takeaway case.
                if (storeList.cmShops.size() == 1 && "0".equals(storeList.cmShops.get(0).id)) {
                    mMerchantLl.setVisibility(View.GONE);
                    mMerchantTv.setVisibility(View.GONE);
                } else {
                    mMerchantDescribeTv.setText("网购-买买买（" + storeList.cmShops.size() + "）");
                    mMerchantLl.setVisibility(View.VISIBLE);
                    mMerchantTv.setVisibility(View.GONE);
                    cmShops.clear();
                    cmShops.addAll(storeList.cmShops);
                    mCmAdapter.notifyDataSetChanged();
                }
            }
        } else {
            loadNoData();
        }
    }

    @Override
    protected void onDestroy() {
        // Bindings are released before the base class teardown.
        mBind.unbind();
        super.onDestroy();
    }

    public void onViewClicked(View view) {
        // Each link id opens its own browsing screen; any other id does nothing.
        switch (view.getId()) {
            case R.id.merchant_tv:
                FindMerchantActivity.launcher(mContext);
                break;
            case R.id.optimization_tv:
                IntentUtils.showActivity(mContext, OptimizationIndexActivity.class);
                break;
            case R.id.takeaway_tv://外卖商家

                TakeAwayMainActivity.launcherSingleTask(mContext);
                break;
        }
    }
}
