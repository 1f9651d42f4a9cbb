/*
 * Shows one product's detail: launch packs the id and flags into intent extras, initData reads
 * them into fields, and initWidget sets up the title bar and sends the detail request at once.
 * dispatchNetResponse takes the reply. It either shows a failure or no-data state on LoadDataView,
 * or parses the detail and hands it to showDetailFragment. The fields read in initData are shared
 * by the first request, every retry and the choice of page, so a retry resends exactly what the
 * first request sent.
 */
package com.melritra.zailuliang.activity.find;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentTransaction;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseFragment;
import com.melritra.zailuliang.data.battery.BatteryGoodsEntity;
import com.melritra.zailuliang.data.find.FindProdListBean;
import com.melritra.zailuliang.data.find.FindProdShopDetailsEntity;
import com.melritra.zailuliang.data.helper.FindRequestHelper;
import com.melritra.zailuliang.utils.GsonUtil;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.ThemeColorUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.LoadDataView;

import org.json.JSONObject;

/**
 * 商品详情：按 "detailId" 取商品详情（proddetail，4129），再按商品类型放入详情页面：
 * 积分商品（jfbuy 1）用 ProductIntegralFragment，拼团商品（group_buy 大于 0）用
 * ProductGrouppurchaseFragment，其余用 ProductOrdinaryFragment。
 * 秒杀商品另带 "panic_buy" 1 与场次时间 "from_time"；从电池任务进入时带关联活动 "isBattery"。
 */
public class ProductDetailsActivity extends BaseActivity {

    /**
     * Keys shared by launch and initData; changing one side only leaves that value at its default
     * when read.
     */
    public static final String KEY_DETAIL_ID = "detailId";
    public static final String KEY_PANIC_BUY = "panic_buy";
    public static final String KEY_FROM_TIME = "from_time";
    public static final String KEY_JFBUY = "jfbuy";
    public static final String KEY_BATTERY = "isBattery";

    private View mTitleBarBg;
    private ImageView mBackIv;
    private LoadDataView mLoadDataView;

    /**
     * Set only from the extras; with no extras they stay null and 0 and the request is sent with
     * those.
     */
    private String mProdId;
    private int mPanicBuy;
    private String mFromTime;
    private int mJfbuy;
    /**
     * Null unless the page was opened through the battery launcher; when set it is attached to the
     * parsed detail.
     */
    private BatteryGoodsEntity mBatteryGoodsEntity;

    public static void laucnher(Context context, String prodId) {
        launch(context, prodId, 0, null, 0, null);
    }

    /**
     * @param jfbuy 1 积分商品
     */
    public static void laucnher(Context context, String prodId, int jfbuy) {
        launch(context, prodId, 0, null, jfbuy, null);
    }

    /**
     * @param panicBuy 1 秒杀商品
     * @param fromTime 秒杀场次开始时间
     */
    public static void laucnher(Context context, String prodId, int panicBuy, String fromTime) {
        launch(context, prodId, panicBuy, fromTime, 0, null);
    }

    /**
     * 电池任务里的商品，entity 为关联的活动
     */
    public static void laucnher(Context context, String prodId, BatteryGoodsEntity entity) {
        launch(context, prodId, 0, null, 0, entity);
    }

    /**
     * Forwards the list item's panic_buy flag but no session time, so fromTime is null in the
     * request.
     */
    public static void laucnher(Context context, FindProdListBean bean) {
        launch(context, bean.id, bean.panic_buy, null, 0, null);
    }

    /**
     * All laucnher overloads end here, so each writes the same set of extras and they differ only
     * in values.
     */
    private static void launch(Context context, String prodId, int panicBuy, String fromTime, int jfbuy,
                               BatteryGoodsEntity entity) {
        Intent intent = new Intent(context, ProductDetailsActivity.class);
        // NEW_TASK lets adapters and other non-Activity contexts start the page.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        bundle.putString(KEY_DETAIL_ID, prodId);
        bundle.putInt(KEY_PANIC_BUY, panicBuy);
        bundle.putString(KEY_FROM_TIME, fromTime);
        bundle.putInt(KEY_JFBUY, jfbuy);
        // Written only when present; initData then reads null for it through getSerializable.
        if (entity != null) {
            bundle.putSerializable(KEY_BATTERY, entity);
        }
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.find_activity_product_details);
    }

    @Override
    public void initData() {
        super.initData();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mProdId = bundle.getString(KEY_DETAIL_ID);
            mPanicBuy = bundle.getInt(KEY_PANIC_BUY, 0);
            mFromTime = bundle.getString(KEY_FROM_TIME);
            mJfbuy = bundle.getInt(KEY_JFBUY, 0);
            mBatteryGoodsEntity = (BatteryGoodsEntity) bundle.getSerializable(KEY_BATTERY);
        }
    }

    @Override
    public void initWidget() {
        super.initWidget();
        initStatusBar();
        mTitleBarBg = findViewById(R.id.product_details_title_bar);
        mBackIv = (ImageView) findViewById(R.id.product_details_back_iv);
        mLoadDataView = (LoadDataView) findViewById(R.id.product_details_loadview);

        ThemeColorUtils.setTopNavBgColor(mTitleBarBg, null);
        SkinUtils.getInstance().setViewTitleBarHeight(mContext, mTitleBarBg, 0);
        mBackIv.setImageDrawable(SkinUtils.getInstance().getTopBackIcon());
        mBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A retry goes through getProductDetail with the same fields, so the loading state is
        // shown again before the request.
        mLoadDataView.setmFarlureClickCallBack(new LoadDataView.FarlureClickCallBack() {
            @Override
            public void onclick() {
                getProductDetail();
            }
        });
        getProductDetail();
    }

    private void getProductDetail() {
        // Keeps this activity's bar and back button visible while loading; showDetailFragment
        // hides it once a page is up.
        mTitleBarBg.setVisibility(View.VISIBLE);
        mLoadDataView.loading();
        FindRequestHelper.getProdDetail(this, mProdId, mPanicBuy, mFromTime, mJfbuy);
    }

    @Override
    protected void dispatchNetResponse(String code, int type, String json, Object obj) {
        if (type != 4129) {
            return;
        }
        // Clears the loading state for every reply of this type; the branches below then switch to
        // no-data, failure or the page.
        mLoadDataView.loadSuccess();
        // "500" is the success branch here: the detail sits under "msg" in the reply JSON and is
        // parsed with Gson.
        if ("500".equals(code)) {
            FindProdShopDetailsEntity entity;
            // Bad JSON, a missing "msg" or a parse error all become a null entity and the no-data
            // view, not a crash.
            try {
                String msg = new JSONObject(json).getString("msg");
                entity = GsonUtil.toBean(msg, FindProdShopDetailsEntity.class);
            } catch (Exception e) {
                entity = null;
            }
            if (entity == null) {
                mLoadDataView.loadNoData();
                return;
            }
            if (mBatteryGoodsEntity != null) {
                entity.setBattery(mBatteryGoodsEntity);
            }
            showDetailFragment(entity);
        } else if ("-1".equals(code)) {
            ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
            mLoadDataView.loadFailure();
        } else if (obj != null) {
            mLoadDataView.loadFailure(obj.toString());
        } else {
            mLoadDataView.loadFailure();
        }
    }

    /**
     * The detail pages draw their own top bar, so this one is hidden once a page is shown.
     * replace keeps a retry from stacking a second page.
     */
    private void showDetailFragment(FindProdShopDetailsEntity entity) {
        BaseFragment fragment;
        // The points flag wins over group_buy. jfbuy 1 with group_buy 2 opens the integral page,
        // jfbuy 0 with group_buy 2 the group-purchase page, and jfbuy 0 with group_buy 0 the
        // ordinary one.
        if (mJfbuy == 1) {
            fragment = ProductIntegralFragment.newInstance(entity);
        } else if (entity.getGroup_buy() > 0) {
            fragment = ProductGrouppurchaseFragment.newInstance(entity);
        } else {
            fragment = ProductOrdinaryFragment.newInstance(entity);
        }
        mTitleBarBg.setVisibility(View.GONE);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.product_details_container, fragment);
        // The reply may arrive after the activity saved its state, where commit would throw
        // IllegalStateException; this form accepts that the change may be lost if the activity is
        // recreated.
        transaction.commitAllowingStateLoss();
    }
}
