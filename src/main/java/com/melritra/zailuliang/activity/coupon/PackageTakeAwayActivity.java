/*
 * Lists the user's coupons for a takeaway order and returns the chosen one to the launching
 * screen. launchActivity packs the order context into extras: goods amount, shop, current coupon,
 * address, package coupon, bought items, shipping fee and VIP flag. initWidget unpacks them,
 * builds the list and starts the first page load. Page requests go through CouponRequestHelper and
 * come back in dispatchNetResponse, which feeds setData; mPage is shared by these steps and holds
 * the next page to fetch. Tapping an item runs itemJump's eligibility checks and then click, which
 * either ends the activity with the coupon as its result or shows why the coupon cannot be used.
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
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.coupon.CouponBean;
import com.melritra.zailuliang.data.coupon.CouponsBean;
import com.melritra.zailuliang.data.helper.CouponRequestHelper;
import com.melritra.zailuliang.data.takeaway.TakeAwayAddressBean;
import com.melritra.zailuliang.data.takeaway.TakeAwaySubEntity;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.ResourceFormat;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.data.CouponsUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/*
 * 我的优惠券
 *
 *  */
public class PackageTakeAwayActivity extends BaseTitleBarActivity {
  public static final String BUY_SUB_LIST = "BUY_SUB_LIST";

  /**
   * Result code sent with setResult whenever a choice is returned. The coupon travels under the
   * "coupon" extra, and is null when the no-use header is tapped.
   */
  public static final int RESULT_COUPON_CODE = 0x0112;

  public final static String GOODS_AMONUT = "goodsAmount";
  public final static String SHOP_COUPONS_ID = "shop_id_coupons";

  public final static String COUPON_BEAN_TYPE = "COUPON_BEAN_TYPE";
  public final static String ADDRESS_TYPE = "ADDRESS_TYPE";
  public final static String PACKAGE_BEAN_TYPE = "PACKAGE_BEAN_TYPE";

  public final static String SHIPPING_FREE = "SHIPPING_FREE";

  public final static String IS_PRE_OPEN_VIP = "IS_PRE_OPEN_VIP";

  AutoRefreshLayout mAutoRefreshLayout;

  private Unbinder mUnbinder;

  /**
   * Next page index to request. pullDown resets it to 0, and setData advances it only when a full
   * page arrives.
   */
  private int mPage;
  private CouponTakeAdapter mCouponAdapter;
  private List<CouponBean> mCouponsList;
  /**
   * Stays 0 when the amount extra is missing or not a number, which makes click reject any coupon
   * checked against it.
   */
  private double goodsAmount;
  private String typeId = "0";
  private String shopId;
  private LoginBean mLoginBean;
  private int mCheckPosition = -1;
  /**
   * Coupon already applied to the order; it forbids picking a second coupon of the same actype 2
   * or 3.
   */
  private CouponBean mCouponBean;
  private TakeAwayAddressBean mAddressBean;
  private double mShippingFree;
  private boolean mIsPreOpenVip;

  private CouponBean mPackagebean;
  private ArrayList<TakeAwaySubEntity> mBuySubList;

  /**
   * Starts the screen for a result with request code 257. The goods amount is passed as a string
   * and parsed in initWidget.
   */
  public static void launchActivity(BaseActivity mActivity, String mFindAmont, String shopId,
                                    CouponBean couponBean, TakeAwayAddressBean pAddress, CouponBean pPackageBean, ArrayList<TakeAwaySubEntity> pSubList, double shippingFree, boolean pIsPreOpenVip) {
    Bundle bundle = new Bundle();
    bundle.putString(GOODS_AMONUT, mFindAmont);
    bundle.putString(SHOP_COUPONS_ID, shopId);
    bundle.putSerializable(COUPON_BEAN_TYPE, couponBean);
    bundle.putSerializable(ADDRESS_TYPE, pAddress);
    bundle.putSerializable(PACKAGE_BEAN_TYPE, pPackageBean);
    bundle.putSerializable(BUY_SUB_LIST, pSubList);
    bundle.putBoolean(IS_PRE_OPEN_VIP, pIsPreOpenVip);
    bundle.putDouble(SHIPPING_FREE, shippingFree);

    IntentUtils.showActivityForResult(mActivity, PackageTakeAwayActivity.class, bundle, 257);
  }


  @Override
  public void setRootView() {
    setContentView(R.layout.csl_mine_coupon_listview);
    mUnbinder = ButterKnife.bind(this);
  }

  @Override
  public void initWidget() {
    super.initWidget();
    setTitle(getString(R.string.title_mine_coupon));
    String mFindAmont = getIntent().getStringExtra(GOODS_AMONUT);
    shopId = getIntent().getStringExtra(SHOP_COUPONS_ID);
    mCouponBean = (CouponBean) getIntent().getSerializableExtra(COUPON_BEAN_TYPE);
    mAddressBean = (TakeAwayAddressBean) getIntent().getSerializableExtra(ADDRESS_TYPE);
    mPackagebean = (CouponBean) getIntent().getSerializableExtra(PACKAGE_BEAN_TYPE);
    mBuySubList = (ArrayList<TakeAwaySubEntity>) getIntent().getSerializableExtra(BUY_SUB_LIST);
    mShippingFree = getIntent().getDoubleExtra(SHIPPING_FREE, 0);
    mIsPreOpenVip = getIntent().getBooleanExtra(IS_PRE_OPEN_VIP, false);
    if(!StringUtils.isNullWithTrim(mFindAmont)){
      try {
        goodsAmount = Double.parseDouble(mFindAmont);
      }catch (Exception e){

      }
    }

    initHead();

    mCouponsList = new ArrayList<>();
    mCouponAdapter = new CouponTakeAdapter(mContext, mCouponsList);
    mAutoRefreshLayout.setItemSpacing(5);
    mAutoRefreshLayout.setAdapter(mCouponAdapter);
    // Pull-to-refresh restarts from page 0, while load-more requests the current mPage, which
    // setData has already advanced past the last full page.
    mAutoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
      @Override
      public void onRefresh() {
        pullDown();
      }

      @Override
      public void onLoadMore() {
        getCouponThread();
      }
    });
    mCouponAdapter.setShowClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        CouponBean mItemBean = (CouponBean) view.getTag();
        mItemBean.isExpand = !mItemBean.isExpand;
        mAutoRefreshLayout.notifyDataSetChanged();
      }
    });
    mCouponAdapter.setClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        final CouponBean item = (CouponBean) v.getTag();
        if (item != null) {
          itemJump(item);
        }
      }
    });

    loading();
    pullDown();
  }


  /**
   * Adds a list header whose button lets the user leave the order without a coupon.
   */
  private void initHead() {
    final View mCouponNoUser = LayoutInflater.from(mContext).inflate(R.layout.coupon_item_no_use_layout, null);
    mAutoRefreshLayout.setHeaderView(mCouponNoUser);
    TextView mCouponNoUserTv = (TextView) mCouponNoUser.findViewById(R.id.coupon_no_use_btn_tv);
    mCouponNoUserTv.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Clearing mPackagebean and the check mark before returning means the caller receives a
        // null coupon extra.
        mPackagebean = null;
        mCouponAdapter.setCheckPosition(-1);
        Intent intent = new Intent();
        intent.putExtra("coupon", mPackagebean);
        setResult(RESULT_COUPON_CODE, intent);
        finish();
      }
    });
  }

  @Override
  public void LoadingFarlureClickCallBack() {
    pullDown();
  }

  private void pullDown() {
    mPage = 0;
    getCouponThread();
  }

  private void itemJump(final CouponBean item) {
    // minPrice is the coupon's required spend. It stays 0, meaning no threshold, when blank or
    // unparsable.
    double minPrice = 0;
    String minprice = item.getRequired_money();
    if(!StringUtils.isNullWithTrim(minprice)){
      try {
        minPrice = Double.parseDouble(minprice);
      }catch (Exception e){

      }
    }


    // If canUse refuses, the method returns without a message of its own.
    if(!CouponsUtils.canUse(mContext, item)){
      return;
    }

    // A useSelf of 1 restricts the coupon to orders whose delivery mobile equals the logged-in
    // user's mobile. mLoginBean is loaded in getCouponThread.
    if(1 == item.getUseSelf()) {
      if (null == mAddressBean || StringUtils.isNullWithTrim(mAddressBean.mobile)) {
        ToastUtils.showShortToast(mActivity, "请先选择收货信息后才能使用此优惠");
        return;
      } else if (mLoginBean == null || !mAddressBean.mobile.equals(mLoginBean.mobile)) {
        ToastUtils.showShortToast(mActivity, "仅限收货人方式为"+(mLoginBean == null ? "" : mLoginBean.mobile)+"使用");
        return;
      }
    }

    // Only one coupon of actype 3 and one of actype 2 may be combined with the coupon already on
    // the order.
    if(mCouponBean != null && mCouponBean.getActype() == 3 && item.getActype() == 3){
      ToastUtils.showShortToast(mActivity, "同一订单中，只允许使用一张单品优惠券");
      return;
    }
    if(mCouponBean != null && mCouponBean.getActype() == 2 && item.getActype() == 2){
      ToastUtils.showShortToast(mActivity, "同一订单中，只允许使用一张品类优惠券");
      return;
    }

    if((item.getType() & 0x0020) > 0) {// checked against the shipping fee instead of the goods amount
      click(item, minPrice, mShippingFree);
    }else {
      // For actype 3 or 2 with a bought-item list, the amount the coupon applies to is computed
      // from the matching items. Gifted entries (is_give 1) never count.
      if ((item.getActype() == 3 || item.getActype() == 2) && (mBuySubList != null) && !mBuySubList.isEmpty()) {
        double valid = 0;
        for (TakeAwaySubEntity entity : mBuySubList) {
          if(entity.is_give == 1){
            continue;
          }
          // Actype 3 matches by product id. If every unit is at the discount price (goods_number
          // minus dicountGetNum below 1, e.g. 2 minus 2), that price is used and the loop stops;
          // otherwise the highest unit price seen is kept.
          if (item.getActype() == 3) {
            if (item.getProId().equals("" + entity.goods_id)) {
              if(entity.discount > 0 && entity.dicountGetNum > 0){
                if(MathExtendUtil.subtract(entity.goods_number, ""+entity.dicountGetNum) < 1){
                  valid = (Double.valueOf(entity.dicountPrice));
                  break;
                }else {
                  valid = Math.max(valid, Double.valueOf(entity.goods_price));
                }
              }else {
                valid = Math.max(valid, Double.valueOf(entity.goods_price));
              }
            }
          } else if (item.getActype() == 2) {
            // Actype 2 matches items whose prodClass appears in getPtypeids and sums their value,
            // skipping an item already covered by an applied actype 3 coupon. Example: 3 units, 1
            // discounted at 5, full price 8, gives 1×5 + 2×8 = 21.
            if (item.getPtypeids() != null && !item.getPtypeids().isEmpty() && item.getPtypeids().indexOf(entity.prodClass) >= 0) {
              if(mCouponBean != null && mCouponBean.getActype() == 3 && mCouponBean.getProId().equals(""+entity.goods_id)){
                continue;
              }
              if(entity.discount > 0 && entity.dicountGetNum > 0){
                valid = MathExtendUtil.add(valid, MathExtendUtil.multiply(entity.dicountGetNum, entity.dicountPrice));
              }
              double numberTmp = MathExtendUtil.subtract(entity.goods_number, ""+entity.dicountGetNum);
              if(numberTmp > 0){
                valid = MathExtendUtil.add(valid, MathExtendUtil.multiply(""+numberTmp, entity.goods_price));
              }
            }
          }
        }
        // The total is capped at goodsAmount, so 21 against an order amount of 18 is checked as
        // 18. A zero total means no item matched.
        if (valid != 0) {
          click(item, minPrice, Math.min(valid, goodsAmount));
        } else {
          ToastUtils.showShortToast(mActivity, "此福包不适用于本订单");
        }
      } else {
        click(item, minPrice, goodsAmount);
      }
    }
  }

  /**
   * Compares the coupon threshold with the amount it may apply to. A non-positive amount is
   * rejected outright. A threshold above the amount shows the formatted threshold, e.g. 20 against
   * 15. Otherwise the coupon is marked in the list and returned.
   */
  private void click(CouponBean item, double minPrice, double isValidAmount){
    if (isValidAmount <= 0) {
      ToastUtils.showShortToast(mActivity, "此福包不适用于本订单");
    } else if (minPrice <= isValidAmount) {
      //找到选中的位置
      for (int i = 0; i < mCouponsList.size(); i++) {
        if (item.getId().equalsIgnoreCase(mCouponsList.get(i).getId())) {
          mCheckPosition = i;
          mCouponAdapter.setCheckPosition(i);
          break;
        }
      }
      Intent intent = new Intent();
      intent.putExtra("coupon", item);
      setResult(RESULT_COUPON_CODE, intent);
      finish();
    } else {
      String string = ResourceFormat.formatStrResource(getString(R.string.coupon_item_description3), String.valueOf(minPrice));
      ToastUtils.showShortToast(mActivity, string);
    }
  }

  /**
   * The login bean is read lazily from preferences under "APP_USER_KEY"; without it, the request
   * goes out with an empty user id. The VIP flag is sent as 1 or 0.
   */
  private void getCouponThread() {
    if (mLoginBean == null) {
      mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
    }
    String userId = "";
    if (mLoginBean != null) {
      userId = mLoginBean.id;
    }
    CouponRequestHelper.getCouponList(this, mPage, "3", userId, typeId, shopId, 2, mIsPreOpenVip ? 1 : 0);
  }

  @Override
  protected void dispatchNetResponse(String resId, int requestTag, String what, Object obj) {
    super.dispatchNetResponse(resId, requestTag, what, obj);
    cancelProgressDialog();
    mAutoRefreshLayout.onRefreshComplete();
    loadSuccess();
    switch (requestTag) {
      case 4880:
        // A "500" result id is the branch that delivers data. Anything that is not a CouponsBean
        // is treated as an empty page.
        if ("500".equals(resId)) {
          if (obj != null) {
            if (obj instanceof CouponsBean) {
              setData((CouponsBean) obj);
            } else {
              loadNoData(mPage);
              mAutoRefreshLayout.onLoadMoreFinish();
            }
          } else {
            loadNoData(mPage);
            mAutoRefreshLayout.onLoadMoreFinish();
          }
        } else if ("-1".equals(resId)) {
          ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
          loadFailure(mPage);
          mAutoRefreshLayout.onLoadMoreError();
        } else {
          // Other result ids show the returned text as the empty message on the first page, or
          // flag a load-more error on later pages.
          if (mPage == 0) {
            if (obj != null) {
              loadNoData(obj.toString());
            } else {
              loadNoData(mPage);
            }
          } else {
            mAutoRefreshLayout.onLoadMoreError();
          }
        }
        break;
      // This tag returns a bare list, which is wrapped in a CouponsBean so setData handles both
      // tags alike.
      case 4865:
        if ("500".equals(resId)) {
          if (obj != null && obj instanceof List) {
            CouponsBean data = new CouponsBean();
            data.setList((List<CouponBean>) obj);
            setData(data);
          } else {
            loadNoData(mPage);
            mAutoRefreshLayout.onLoadMoreFinish();
          }
        } else if ("-1".equals(resId)) {
          ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
          loadFailure(mPage);
          mAutoRefreshLayout.onLoadMoreError();
        } else {
          if (mPage == 0) {
            if (obj != null) {
              loadNoData(obj.toString());
            } else {
              loadNoData(mPage);
            }
          } else {
            mAutoRefreshLayout.onLoadMoreError();
          }
        }
        break;
    }
  }


  /**
   * Appends one page to the list, clearing it first when mPage is 0.
   */
  private void setData(CouponsBean data) {
    if (mPage == 0) {
      mCouponsList.clear();
    }
    List<CouponBean> coupons = data.getList();
    if (coupons != null) {
      if (coupons.size() > 0) {
        mCouponsList.addAll(coupons);
      } else {
        loadNoData(mPage);
      }

      // Ten or more coupons count as a full page: mPage advances, e.g. from 0 to 1, and load-more
      // stays enabled. Fewer coupons end paging.
      if (coupons.size() >= 10) {
        mPage++;
        mAutoRefreshLayout.onLoadMoreSuccesse();
      } else {
        mAutoRefreshLayout.onLoadMoreFinish();
      }

      //设置位置
      if (null != mPackagebean) {
        // The package coupon is rechecked on each page. It matches by id when its id is not "-1",
        // or by coupon number.
        for (int i = 0; i < mCouponsList.size(); i++) {
          if ((!"-1".equals(mPackagebean.getId()) && mPackagebean.getId().equals(mCouponsList.get(i).getId())) || mPackagebean.getCoupon_no().equals(mCouponsList.get(i).getCoupon_no())) {
            mCouponAdapter.setCheckPosition(i);
            break;
          }
        }
      }
    } else {
      loadNoData(mPage);
    }
    mAutoRefreshLayout.notifyDataSetChanged();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    mUnbinder.unbind();
  }
}
