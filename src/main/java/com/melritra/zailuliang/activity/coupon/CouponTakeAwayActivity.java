/*
 * Lets the user pick a coupon for a takeaway order and returns it to the caller. launchActivity
 * packs the order context into extras, and initWidget reads them back: goods amount, shop id,
 * preselected coupon, address, package coupon, bought items, shipping fee and VIP pre-open flag.
 * Coupon pages are requested by getCouponThread and arrive in dispatchNetResponse. setData merges
 * each page into the list the adapter shares, and mPage tracks the next page. Tapping a coupon
 * runs itemJump, which checks eligibility and works out the amount the coupon is measured against.
 * click then compares that amount with the required spend and finishes with result code 257 and a
 * "coupon" extra.
 */
package com.melritra.zailuliang.activity.coupon;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.coupon.CouponTakeAdapter;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.coupon.CouponBean;
import com.melritra.zailuliang.data.coupon.CouponsBean;
import com.melritra.zailuliang.data.helper.CouponRequestHelper;
import com.melritra.zailuliang.data.takeaway.TakeAwayAddressBean;
import com.melritra.zailuliang.data.takeaway.TakeAwaySubEntity;
import com.melritra.zailuliang.enums.TakeawayProductType;
import com.melritra.zailuliang.utils.ConfigTypeUtils;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.ResourceFormat;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.data.CouponsUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class CouponTakeAwayActivity extends BaseTitleBarActivity {

    /**
     * Extra keys written by launchActivity and read in initWidget; both sides must use the same
     * constant.
     */
    public static final String GOODS_AMONUT = "goodsAmount";
    public static final String SHOP_COUPONS_ID = "shop_id_coupons";
    public static final String COUPON_BEAN_TYPE = "COUPON_BEAN_TYPE";
    public static final String BUY_SUB_LIST = "BUY_SUB_LIST";
    public static final String IS_PRE_OPEN_VIP = "IS_PRE_OPEN_VIP";
    public static final String ADDRESS_TYPE = "ADDRESS_TYPE";
    public static final String PACKAGE_BEAN_TYPE = "PACKAGE_BEAN_TYPE";
    public static final String SHIPPING_FREE = "SHIPPING_FREE";


    /**
     * Assigned by the generated ViewBinding from R.id.autorefresh_layout during ButterKnife.bind,
     * and set back to null by unbind.
     */
    AutoRefreshLayout mAutoRefreshLayout;

    private Unbinder mUnbinder;
    /**
     * Backing list shared with mCouponAdapter; page 0 replaces its contents and later pages append
     * to it.
     */
    private List<CouponBean> mCouponsList;//优惠List<CouponBean>
    private CouponTakeAdapter mCouponAdapter;
    /**
     * Order goods total parsed from the string extra; it stays 0 when the extra is absent or
     * unparsable.
     */
    private double goodsAmount;
    private String shopId;
    /**
     * Loaded lazily from mUserPreference by getCouponThread, and read by itemJump for the mobile
     * check.
     */
    private LoginBean mLoginBean;
    /**
     * Coupon preselected by the caller; setData highlights its row, and the no-use button resets
     * it to null.
     */
    private CouponBean mCheckCouponBean = null;
    /**
     * Zero-based page index sent with each list request; pullDown resets it and only a full page
     * advances it.
     */
    private int mPage;
    private String typeId = "0";
    private ArrayList<TakeAwaySubEntity> mBuySubList;
    private boolean mIsPreOpenVip;
    private double mShippingFree;
    private TakeAwayAddressBean mAddressBean;
    private CouponBean mPackagebean;


    @Override
    public void setRootView() {
        setContentView(R.layout.csl_mine_coupon_listview);
        // Binding here fills mAutoRefreshLayout before initWidget uses it; mUnbinder is released
        // in onDestroy.
        mUnbinder = ButterKnife.bind(this);

    }

    public static void launchActivity(BaseActivity context, String goodsAmount, String shop_id_coupons, CouponBean bean, TakeAwayAddressBean addressBean, CouponBean packageBean,
                                      ArrayList<TakeAwaySubEntity> buySubList, double shippingFree, boolean isPreOpenVip) {
        Bundle bundle = new Bundle();
        bundle.putString(GOODS_AMONUT, goodsAmount);
        bundle.putString(SHOP_COUPONS_ID, shop_id_coupons);
        bundle.putSerializable(COUPON_BEAN_TYPE, bean);
        bundle.putSerializable(ADDRESS_TYPE, addressBean);
        bundle.putSerializable(PACKAGE_BEAN_TYPE, packageBean);
        bundle.putSerializable(BUY_SUB_LIST, buySubList);
        bundle.putDouble(SHIPPING_FREE, shippingFree);
        bundle.putBoolean(IS_PRE_OPEN_VIP, isPreOpenVip);
        // Request code 257 matches the result code this activity sets in both the no-use button
        // and click.
        IntentUtils.showActivityForResult(context, CouponTakeAwayActivity.class, bundle, 257);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitle(getString(R.string.title_mine_coupon));
        String money = getIntent().getStringExtra(GOODS_AMONUT);
        shopId = getIntent().getStringExtra(SHOP_COUPONS_ID);
        mCheckCouponBean = (CouponBean) getIntent().getSerializableExtra(COUPON_BEAN_TYPE);
        mAddressBean = (TakeAwayAddressBean) getIntent().getSerializableExtra(ADDRESS_TYPE);
        mPackagebean = (CouponBean) getIntent().getSerializableExtra(PACKAGE_BEAN_TYPE);
        mBuySubList = (ArrayList<TakeAwaySubEntity>) getIntent().getSerializableExtra(BUY_SUB_LIST);
        // Missing numeric extras default to a shipping fee of 0 and no VIP pre-open.
        mShippingFree = getIntent().getDoubleExtra(SHIPPING_FREE, 0);
        mIsPreOpenVip = getIntent().getBooleanExtra(IS_PRE_OPEN_VIP, false);

        // A blank or unparsable amount leaves goodsAmount at 0, which makes click refuse any
        // coupon measured against it.
        if (!StringUtils.isNullWithTrim(money)) {
            try {
                goodsAmount = Double.parseDouble(money);
            } catch (Exception e) {

            }
        }


        initHead();
        mCouponsList = new ArrayList<CouponBean>();
        // The adapter keeps this same list instance, so later changes to mCouponsList appear after
        // notifyDataSetChanged.
        mCouponAdapter = new CouponTakeAdapter(mContext, mCouponsList);
        mAutoRefreshLayout.setItemSpacing(5);
        mAutoRefreshLayout.setAdapter(mCouponAdapter);
        mAutoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts from page 0, while load-more fetches at the current
                // mPage.
                pullDown();
            }

            @Override
            public void onLoadMore() {
                getCouponThread();
            }
        });

        mCouponAdapter.setShowClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CouponBean bean = (CouponBean) v.getTag();
                // The expanded state is stored on the bean itself, so it survives list redraws
                // until the list is reloaded.
                bean.isExpand = !bean.isExpand;
                mAutoRefreshLayout.notifyDataSetChanged();
            }
        });

        mCouponAdapter.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter stores each row's CouponBean as the view tag; rows without one are
                // ignored.
                CouponBean couponsBean = (CouponBean) v.getTag();
                if (couponsBean != null) {
                    itemJump(couponsBean);
                }
            }
        });

        // Shows the loading state and requests the first page.
        loading();
        pullDown();
    }


    private void initHead() {
        // The header row carries the button for ordering without any coupon.
        View headerView = LayoutInflater.from(mContext).inflate(R.layout.coupon_item_no_use_layout, null);
        mAutoRefreshLayout.setHeaderView(headerView);

        TextView couponNoUserBtn = (TextView) headerView.findViewById(R.id.coupon_no_use_btn_tv);
        couponNoUserBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns result 257 with a null "coupon" extra so the caller clears its
                // selection.
                mCheckCouponBean = null;
                mCouponAdapter.setCheckPosition(-1);
                Intent data = new Intent();
                data.putExtra("coupon", mCheckCouponBean);
                setResult(257, data);
                finish();
            }
        });
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        // Retrying from the failure view restarts from the first page.
        pullDown();
    }

    private void pullDown() {
        mPage = 0;
        getCouponThread();
    }

    /**
     * Index in mCouponsList of the coupon last accepted by click, or -1 when none has been
     * accepted.
     */
    private int mCheckPosition = -1;

    private void itemJump(CouponBean jumpBeanClick) {
        String temp_price = jumpBeanClick.getRequired_money();
        // 消费满wd元即可使用,requiredMoney即输出价格(消费满xx)
        double requiredMoney = 0d;
        // An empty or unparsable value leaves requiredMoney at 0, so any positive amount meets it.
        if (!StringUtils.isNullWithTrim(temp_price)) {
            try {
                requiredMoney = Double.parseDouble(temp_price);
            } catch (Exception e) {
                OLog.e(e.toString());
            }
        }
        // Stops without selecting anything when CouponsUtils.canUse rejects the coupon.
        if (!CouponsUtils.canUse(mContext, jumpBeanClick)) {
            return;
        }

        // Coupons with useSelf 1 need a chosen address whose mobile equals the logged-in user's
        // mobile; otherwise a toast is shown and nothing is selected.
        if (jumpBeanClick.getUseSelf() == 1) {
            if (mAddressBean == null || StringUtils.isNullWithTrim(mAddressBean.mobile)) {
                ToastUtils.showShortToast(mActivity, "请先选择收货信息后才能使用此优惠");
                return;
            } else if (!mAddressBean.mobile.equals(mLoginBean.mobile)) {
                ToastUtils.showShortToast(mActivity, "仅限收货人方式为" + mLoginBean.mobile + "使用");
                return;
            }
        }

        // This check runs before the actype rules, so such coupons never reach the goods-based
        // checks below.
        if ((jumpBeanClick.getType() & 0x20) == 0x20) {
            // 此类优惠券按配送费计算
            click(jumpBeanClick, requiredMoney, mShippingFree);
            return;
        }

        // For actype 3 and 2 the amount comes from matching lines of mBuySubList; with no bought
        // items the code falls through to the whole goods amount.
        if (jumpBeanClick.getActype() == 3 || jumpBeanClick.getActype() == 2) {//商家单品优惠券 3或者套装 2
            if (mBuySubList != null && !mBuySubList.isEmpty()) {
                double goods_amount = 0;
                for (TakeAwaySubEntity entity : mBuySubList) {
                    if(entity.is_give==1)//礼品不能使用优惠券
                        continue;
                    if (jumpBeanClick.getActype() == 3) {//商家单品优惠券
                        // A line matches when the coupon's proId equals the line's goods_id as a
                        // string.
                        if (jumpBeanClick.getProId().equals(entity.goods_id + "")) {
                            // One matching line with discounted units of these types refuses the
                            // coupon for the whole order.
                            if (entity.dicountGetNum > 0 && (entity.moreFlag == TakeawayProductType.Discount.findByType() ||
                                    entity.moreFlag == TakeawayProductType.MoreBuy.findByType() ||
                                    entity.moreFlag == TakeawayProductType.HalfPrice.findByType()
                            )) {//活动商品不持此优惠券
                                ToastUtils.showShortToast(mActivity, "活动商品不能使用单品优惠券");
                                return;
                            }
                            // The VIP price applies when the line has the VIP-price type and
                            // discounted units, and the user is a super VIP or is opening VIP with
                            // this order. Otherwise goods_price is used.
                            if (entity.moreFlag == TakeawayProductType.VipPrice.findByType()
                                    && (ConfigTypeUtils.isUserSuperVipFlag() || mIsPreOpenVip)
                                    &&
                                    entity.dicountGetNum > 0) {
                                // Keeps the highest unit price among matching lines rather than a
                                // sum; for lines priced 12 and 15 the result is 15.
                                goods_amount = Math.max(goods_amount, Double.valueOf(entity.dicountPrice));
                            } else {
                                goods_amount = Math.max(goods_amount, Double.valueOf(entity.goods_price));
                            }
                        }
                    } else if (jumpBeanClick.getActype() == 2) {//套装优惠券
                        // Package coupons count every line whose prodClass occurs in the coupon's
                        // ptypeids.
                        if (jumpBeanClick.getPtypeids() != null && !jumpBeanClick.getPtypeids().isEmpty() && jumpBeanClick.getPtypeids().indexOf(entity.prodClass) >= 0) {//包含此商品
                            // Skips the product already covered by an actype-3 coupon passed in as
                            // mPackagebean.
                            if (mPackagebean != null && mPackagebean.getActype() == 3 && mPackagebean.getProId().equals(entity.goods_id + "")) {//不能使用优惠券中的商品
                                continue;
                            }
                            // Example: 3 units with 1 discounted at 8 and goods_price 10 give 8 +
                            // 2 × 10 = 28. When discount is 0, the dicountGetNum units are counted
                            // at neither price.
                            if (entity.discount > 0 && entity.dicountGetNum > 0) {//只取折扣数量优惠价结算
                                goods_amount = MathExtendUtil.add(goods_amount, MathExtendUtil.multiply(entity.dicountGetNum, entity.dicountPrice));
                            }
                            double number = MathExtendUtil.subtract(entity.goods_number, entity.dicountGetNum + "");//不支持折扣部分原价计算
                            if (number > 0) {
                                goods_amount = MathExtendUtil.add(goods_amount, MathExtendUtil.multiply(number + "", entity.goods_price));
                            }
                        }
                    }
                }
                // A total of 0 means no line counted, so the coupon is refused. Otherwise the
                // amount is capped at goodsAmount, e.g. min(28, 25) = 25.
                if (goods_amount != 0) {
                    click(jumpBeanClick, requiredMoney, Math.min(goods_amount, goodsAmount));
                    return;
                }
                ToastUtils.showShortToast(mActivity, "此优惠券不适用于本订单");
                return;
            }

        }
        // 消费满wd元即可使用,requiredMoney即输出价格(消费满xx)
        click(jumpBeanClick, requiredMoney, goodsAmount);
    }

    private void click(CouponBean jumpBeanClick, double condition, double amount) {
        // A non-positive amount, such as goodsAmount 0 from a failed parse, refuses the coupon.
        if (amount <= 0) {
            ToastUtils.showShortToast(mActivity, "此优惠券不适用于本订单");
            return;
        }
        // 消费满wd元即可使用,requiredMoney即输出价格(消费满xx)
        if (condition <= amount) {
            // Finds the row by id, ignoring case, and marks it before finishing.
            for (int i = 0; i < mCouponsList.size(); i++) {
                if (jumpBeanClick.getId().equalsIgnoreCase(mCouponsList.get(i).getId())) {
                    mCheckPosition = i;
                    mCouponAdapter.setCheckPosition(i);
                    break;
                }
            }
            Intent data = new Intent();
            data.putExtra("coupon", jumpBeanClick);
            setResult(257, data);
            finish();
        } else {
            // Fills the coupon_item_description3 text with the required amount.
            String tips = ResourceFormat
                    .formatStrResource(getString(R.string.coupon_item_description3), String.valueOf(condition));
            ToastUtils.showShortToast(mActivity, tips);
        }
    }

    private void getCouponThread() {
        if (mLoginBean == null) {
            // Loaded once here and reused for later pages and by itemJump.
            mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        }
        // Without a logged-in user, the request is still sent with an empty user id.
        String userId = "";
        if (mLoginBean != null) {
            userId = mLoginBean.id;
        }

        // Sends the page index, shop id, typeId and the VIP pre-open flag as 1 or 0; results come
        // back through dispatchNetResponse.
        CouponRequestHelper.getCouponList(this, mPage, "3", userId, typeId, shopId, 1, mIsPreOpenVip ? 1 : 0);
    }

    @Override
    protected void dispatchNetResponse(String result, int tag, String msg, Object obj) {
        // Every response, whatever its tag, first hides the dialog, ends the refresh animation and
        // clears the loading state.
        super.dispatchNetResponse(result, tag, msg, obj);
        cancelProgressDialog();
        mAutoRefreshLayout.onRefreshComplete();
        loadSuccess();
        switch (tag) {
            // Tags 4865 and 4880 are handled alike: 4865 carries a bare List, which is wrapped
            // into a CouponsBean, while 4880 carries a CouponsBean directly.
            case 4865:
                if ("500".equals(result)) {
                    if (obj != null && obj instanceof List<?>) {
                        List<CouponBean> couponsList = (List<CouponBean>) obj;
                        CouponsBean couponsBean = new CouponsBean();
                        couponsBean.setList(couponsList);
                        setData(couponsBean);
                    } else {
                        // A success without a usable payload shows the empty state and stops
                        // load-more.
                        loadNoData(mPage);
                        mAutoRefreshLayout.onLoadMoreFinish();
                    }
                } else if ("-1".equals(result)) {
                    // A "-1" result shows the no-network toast and the failure state.
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                    loadFailure(mPage);
                    mAutoRefreshLayout.onLoadMoreError();
                } else {
                    // On the first page an error shows the server message from obj, if any; on
                    // later pages only the load-more footer shows an error.
                    if(mPage == 0){
                        if(obj != null){
                            loadNoData(obj.toString());
                        }else{
                            loadNoData(mPage);
                        }
                    }else{
                        mAutoRefreshLayout.onLoadMoreError();
                    }
                }
                break;
            case 4880:
                if ("500".equals(result)) {
                    if (obj != null && obj instanceof CouponsBean) {
                        CouponsBean couponsBean = (CouponsBean) obj;
                        setData(couponsBean);
                    } else {
                        loadNoData(mPage);
                        mAutoRefreshLayout.onLoadMoreFinish();
                    }
                } else if ("-1".equals(result)) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                    loadFailure(mPage);
                    mAutoRefreshLayout.onLoadMoreError();
                } else {
                    if(mPage == 0){
                        if(obj != null){
                            loadNoData(obj.toString());
                        }else{
                            loadNoData(mPage);
                        }
                    }else{
                        mAutoRefreshLayout.onLoadMoreError();
                    }
                }
                break;
        }
    }

    private void setData(CouponsBean couponsBean) {
        // Page 0 replaces the list and later pages append to it.
        if (mPage == 0) {
            mCouponsList.clear();
        }
        List<CouponBean> data = couponsBean.getList();
        if (data != null) {
            if (data.size() > 0) {
                mCouponsList.addAll(data);
            } else {
                loadNoData(mPage);
            }
            // A page of 10 or more items advances mPage and keeps load-more on; e.g. 10 items move
            // page 0 to 1, while 7 items end loading.
            if (data.size() >= 10) {
                mPage++;
                mAutoRefreshLayout.onLoadMoreSuccesse();
            } else {
                mAutoRefreshLayout.onLoadMoreFinish();
            }

            // Re-highlights the caller's preselected coupon after each load.
            if (mCheckCouponBean != null) {
                for (int i = 0; i < mCouponsList.size(); i++) {
                    // A row matches when the ids are equal and the preselected id is not "-1", or
                    // when the coupon numbers are equal.
                    if ((!"-1".equals(mCheckCouponBean.getId()) && (mCheckCouponBean.getId().equals(mCouponsList.get(i).getId()))) || mCheckCouponBean.getCoupon_no().equals(mCouponsList.get(i).getCoupon_no())) {
                        mCouponAdapter.setCheckPosition(i);
                        break;
                    }
                }
            }
        } else {
            loadNoData(mPage);
        }
        // Redraws the list in every case, including an empty result.
        mAutoRefreshLayout.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife bindings after the base class teardown.
        mUnbinder.unbind();
    }
}
