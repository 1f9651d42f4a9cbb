/*
 * Shows a coupon package's details and leads the user on to pay for it. launch packs the package
 * id, a VIP flag and an optional battery marker into extras, which initData reads. initWidget sets
 * up the list and requests the details, and dispatchNetResponse hands a loaded PackagesDetailBean
 * to setData, which fills the texts, the coupon list, the price and the banner. The buy button
 * runs onViewClicked, which checks limit and stock before opening CouponPayActivity; mDetailBean
 * stays null until a load succeeds, and that blocks buying and sharing.
 */
package com.melritra.zailuliang.activity.coupon;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.coupon.CouponDetailsBuyAdapter;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.callback.MenuItemClickCallBack;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.Menu.OMenuItem;
import com.melritra.zailuliang.data.Menu.ShareObj;
import com.melritra.zailuliang.data.coupon.CouponPackageBean;
import com.melritra.zailuliang.data.coupon.PackagesDetailBean;
import com.melritra.zailuliang.data.helper.CouponRequestHelper;
import com.melritra.zailuliang.data.home.AppAdvEntity;
import com.melritra.zailuliang.eventbus.BatteryEvent;
import com.melritra.zailuliang.mode.BalanceAdScrollMode;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.PriceUtil;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.popwindow.TopNavMenuWindow;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CouponDetailsBuyActivity extends BaseTitleBarActivity {
    /**
     * Extra keys shared by launch and initData.
     */
    public static final String COUPON_ID = "couponId";
    public static final String IS_BTAAERY = "isBtaaery";
    public static final String VIP = "vip";
    TextView mCouponPriceTv;
    TextView mButtonTv;
    RelativeLayout mBottomRl;
    RelativeLayout mBalanceAd;
    TextView mCouponTitleTv;
    TextView mCouponDescriptionTv;
    TextView mCouponCountTv;
    TextView mCouponSalesTv;
    TextView mCouponSurplusTv;
    RecyclerView mCouponListLv;

    private LoginBean mLoginBean;
    private String mId;
    private ArrayList<CouponPackageBean> mList;
    private CouponDetailsBuyAdapter mBuyAdapter;
    private Unbinder mBind;
    private PackagesDetailBean mDetailBean;

    /**
     * Null when launch was given a blank or null marker; a non-blank value makes the buy refusals
     * post events.
     */
    private String mIsBattery;

    private int mIsVip;//是否是vip 1是 0不是


    /**
     * The shorter overloads pass no battery marker, and a VIP flag of 0 unless one is given.
     */
    public static void launch(Context context, String couponId) {
        launch(context, couponId, null, 0);
    }

    public static void launch(Context context, String couponId, int isVip) {
        launch(context, couponId, null, isVip);
    }

    public static void launch(Context context, String couponId, String isBattery, int isVip) {
        Bundle bundle = new Bundle();
        bundle.putString(COUPON_ID, couponId);
        bundle.putInt(VIP, isVip);
        // A blank marker is left out, so initData reads the null default.
        if (!StringUtils.isNullWithTrim(isBattery)) {
            bundle.putString(IS_BTAAERY, isBattery);
        }
        IntentUtils.showActivity(context, CouponDetailsBuyActivity.class, bundle);
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.coupon_details_buy_activity);
        mBind = ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        super.initData();
        mLoginBean = BaseApplication.getInstance().getLoginBean();
        mButtonTv.setBackgroundColor(SkinUtils.getInstance().getThemeColor());
        // getExtras is dereferenced directly, so the activity must be started with extras such as
        // the Bundle that launch builds.
        mId = getIntent().getExtras().getString(COUPON_ID);
        mIsBattery = getIntent().getExtras().getString(IS_BTAAERY, null);
        // A missing VIP extra reads as 0, which selects the regular price in setData.
        mIsVip = getIntent().getExtras().getInt(VIP);
        // The adapter created in initWidget keeps this list, so setData fills it in place.
        mList = new ArrayList<>();
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitle(getString(R.string.coupon_package_details));
        setRightIcon(SkinUtils.getInstance().getTopMoreIcon());
        setmOnRightClickListener(new OnTitleBarRightClickListener() {

            @Override
            public void onClick(View v) {
                showMoreItem(v);
            }
        });
        mCouponListLv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mBuyAdapter = new CouponDetailsBuyAdapter(mContext, mList);
        mCouponListLv.setAdapter(mBuyAdapter);
        loading();
        getData();
    }

    public void getData() {
        // mLoginBean must already be set by initData, because its id is read here.
        CouponRequestHelper.getPackagesDetail(this, mLoginBean.id, mId, 4, mIsVip);
    }

    @Override
    protected void dispatchNetResponse(String code, int requestId, String requestUrl, Object data) {
        super.dispatchNetResponse(code, requestId, requestUrl, data);
        // Only requestId 71684 is handled here; other responses go to the base class alone.
        if (requestId == 71684) {
            loadSuccess();
            // Code "500" with a PackagesDetailBean shows the details, and "-1" means no network
            // and shows the retry state. Any other code shows the payload's text or a default tip;
            // for example, code "1" with a message string shows that message.
            if ("500".equalsIgnoreCase(code)) {
                if (data != null && data instanceof PackagesDetailBean) {
                    mDetailBean = (PackagesDetailBean) data;
                    setData();
                } else {
                    loadNoData();
                }
            } else if ("-1".equalsIgnoreCase(code)) {
                ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                loadFailure();
            } else {
                if (data != null) {
                    loadNoData(data.toString(), null, null, R.drawable.loadnodata_coupon_icon);
                } else {
                    loadNoData(TipStringUtils.getNoGetCouponTips(), null, null, R.drawable.loadnodata_coupon_icon);
                }
            }
        }
    }

    public void setData() {
        mCouponTitleTv.setText(mDetailBean.getCouponName());
        mCouponDescriptionTv.setText(mDetailBean.getDescription());
        mCouponCountTv.setText(getString(R.string.coupon_count, mDetailBean.getCouponNum()));
        mCouponSalesTv.setText(getString(R.string.coupon_sales, mDetailBean.getActualNum()));
        // Remaining stock is group_num minus actualNum; for example, 100 in the group and 37 sold
        // shows 63.
        mCouponSurplusTv.setText(getString(R.string.coupon_surplus, (mDetailBean.getGroup_num() - mDetailBean.getActualNum())));

        // Items are appended to the list the adapter holds, then the adapter is told to redraw.
        mList.addAll(mDetailBean.getCoupons());
        mBuyAdapter.notifyDataSetChanged();

        String price = "";
        // A VIP flag of 1 selects smoney; any other value selects money.
        if (mIsVip == 1) {
            price = MathExtendUtil.isHashDeimalPoint(mDetailBean.getSmoney());
        } else {
            price = MathExtendUtil.isHashDeimalPoint(mDetailBean.getMoney());
        }

        mCouponPriceTv.setText( PriceUtil.formatPriceSizeMoney(mContext, price));

        BaseApplication.getInstance();
        // The banner height keeps a 640:340 ratio to the screen width; for example, 1080 px wide
        // gives 1080*340/640 = 573.75, which is truncated to 573.
        int balanceAdHeight = (int) (BaseApplication.mScreenW * 340.0 / 640.0);
        BalanceAdScrollMode m = new BalanceAdScrollMode(mBalanceAd, balanceAdHeight);
        List<AppAdvEntity> balanceAdInfo = new ArrayList<>();
        // Each banner string becomes an AppAdvEntity holding only its image URL. A null or empty
        // banner list still passes an empty list to setBalanceScroll.
        if (mDetailBean.getBanner() != null && !mDetailBean.getBanner().isEmpty()) {
            for (int i = 0; i < mDetailBean.getBanner().size(); i++) {
                AppAdvEntity appAdv = new AppAdvEntity();
                appAdv.setImageUrl(mDetailBean.getBanner().get(i));
                balanceAdInfo.add(appAdv);
            }
        }
        m.setBalanceScroll(balanceAdInfo);

    }

    @Override
    public void LoadingFarlureClickCallBack() {
        loading();
        getData();
    }

    @Override
    protected void onDestroy() {
        // Views are released before the activity's own teardown runs.
        mBind.unbind();
        super.onDestroy();
    }

    private void showMoreItem(View v) {
        // The popup gets an empty item list and a callback that returns false; its share data
        // comes from getShareObj and may be null.
        ArrayList<OMenuItem> oItem = new ArrayList<>();
        TopNavMenuWindow topNavPopwindow = new TopNavMenuWindow(this, oItem, new MenuItemClickCallBack() {
            @Override
            public boolean onCallBack(OMenuItem oItem, int ownView) {
                return false;
            }
        });
        topNavPopwindow.setmShareObj(getShareObj());
        topNavPopwindow.showPopupwindow(v);

    }

    private ShareObj getShareObj() {

        ShareObj shareObj = null;
        // A share object is built only when details have loaded and either the share URL or the
        // description is non-blank; otherwise null is returned.
        if (mDetailBean != null)
            if (!StringUtils.isNullWithTrim(mDetailBean.shareUrl) || !StringUtils.isNullWithTrim(mDetailBean.shareDesc)) {
                shareObj = new ShareObj();
                shareObj.setTitle(mDetailBean.shareTitle);
                shareObj.setShareId(0 + "");
                shareObj.setContent(mDetailBean.shareDesc);
                shareObj.setShareUrl(mDetailBean.shareUrl);
                shareObj.setImgUrl(mDetailBean.shareImg);
                shareObj.setShareType(29);
            }

        return shareObj;
    }

    public void onViewClicked() {
        // 详情尚未加载成功
        if (mDetailBean == null) {
            return;
        }
        // Refused when getGnum has reached getLimitNum, for example 1 and 1; the toast tells the
        // user the package is already bought.
        if (mDetailBean.getGnum() >= mDetailBean.getLimitNum()) {
            ToastUtils.showShortToast(mContext, "该券包您已经购买，请选择其它券包");
            if (!StringUtils.isNullWithTrim(mIsBattery)) {
                // With a battery marker, each refusal also posts BatteryEvent(7) on the default
                // EventBus.
                EventBus.getDefault().post(new BatteryEvent(7));
            }
            return;
        }
        // Refused when actualNum has reached group_num, for example 100 of 100, which the toast
        // reports as out of stock.
        if (mDetailBean.getActualNum() >= mDetailBean.getGroup_num()) {
            ToastUtils.showShortToast(mContext, "该券包没有库存了，请选择其它券包");
            if (!StringUtils.isNullWithTrim(mIsBattery)) {
                EventBus.getDefault().post(new BatteryEvent(7));
            }
            return;
        }
        // The marker and the VIP flag are copied onto the bean, so CouponPayActivity receives them
        // together with the package.
        if (!StringUtils.isNullWithTrim(mIsBattery)) {
            mDetailBean.isBattery = mIsBattery;
        }
        mDetailBean.isVip = mIsVip;
        CouponPayActivity.launch(mContext, mDetailBean);
    }
}
