/*
 * Opens a product detail screen, loads its data with one network request and swaps in a detail
 * fragment chosen by the product's type id. The static launchers encode the mode in extras (typeId
 * "0", "1" or "2", plus periods or paincBuyFromTime). initData reads the extras and fires the
 * request, and dispatchNetResponse parses the reply and calls changeFragment. mLoadview shows the
 * loading, success, empty or failure state around the request, and tapping its failure state
 * repeats the request. Back handling is delegated to the fragment registered through
 * setSelectedFragment.
 */
package com.melritra.zailuliang.activity.optimization;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseFragment;
import com.melritra.zailuliang.data.helper.OptimizationRequestHelper;
import com.melritra.zailuliang.data.optimization.OptProdShopDetailsEntity;
import com.melritra.zailuliang.utils.GsonUtil;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.ThemeColorUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.LoadDataView;

import org.json.JSONObject;

/**
 * 优品商品详情
 */
public class OptimizationProductDetailsActivity extends BaseActivity implements OptimizationProductGrouppurchaseFragment.BackHandlerInterface {
    View mBarBarBg;
    ImageView mIvLeft;
    RelativeLayout mPublicTitleBarLayout;
    LoadDataView mLoadview;

    /**
     * Request parameters read from the extras in initData. Any missing extra stays null; for
     * example typeId is null after the two-argument laucnher.
     */
    private String prodId;
    private String typeId;
    private String periods;
    private String paincBuyFromTime;

    private Unbinder mBind;

    /**
     * Fragment that gets first say over back presses. While it is null, back always closes the
     * screen.
     */
    private OptimizationProductGrouppurchaseFragment selectedFragment;

    /**
     * Picks the mode by which value is set, with periods taking priority over paincBuyFromTime and
     * "0" counting as unset. With periods "3" and time "5" the group mode opens; with periods "0"
     * and time "5" the time mode opens; with both null or "0" the general mode opens.
     */
    public static void laucnher(Context context, String prodId, String periods, String paincBuyFromTime) {
        if (periods != null && !"0".equals(periods)) {
            laucnherGroup(context, prodId, periods);
        } else if (paincBuyFromTime != null && !"0".equals(paincBuyFromTime)) {
            laucnherTime(context, prodId, paincBuyFromTime);
        } else {
            laucnherGeneral(context, prodId);
        }
    }

    /**
     * Unlike the other launchers this sets no typeId, so getOptimizationProderDetail receives null
     * for it.
     */
    public static void laucnher(Context context, String prodId) {
        Intent intent = new Intent(context, OptimizationProductDetailsActivity.class);
        // NEW_TASK lets any Context, not just an Activity, start this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        bundle.putString("detailId", prodId);
        intent.putExtras(bundle);
		context.startActivity(intent);
    }

    public static void laucnherGeneral(Context context, String prodId) {
        Intent intent = new Intent(context, OptimizationProductDetailsActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        bundle.putString("detailId", prodId);
        bundle.putString("typeId", "0");
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void laucnherGroup(Context context, String prodId, String periods) {
        Intent intent = new Intent(context, OptimizationProductDetailsActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        bundle.putString("detailId", prodId);
        bundle.putString("periods", periods);
        bundle.putString("typeId", "1");
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void laucnherTime(Context context, String prodId, String paincBuyFromTime) {
        Intent intent = new Intent(context, OptimizationProductDetailsActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        bundle.putString("detailId", prodId);
        bundle.putString("paincBuyFromTime", paincBuyFromTime);
        bundle.putString("typeId", "2");
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.optimization_activity_product_details_layout);
        mBind = ButterKnife.bind(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        initThere();
    }

    @Override
    public void initData() {
        super.initData();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            prodId = bundle.getString("detailId");
            typeId = bundle.getString("typeId");
            periods = bundle.getString("periods");
            paincBuyFromTime = bundle.getString("paincBuyFromTime");
        }
        // The request runs on every creation, and its result arrives later through
        // dispatchNetResponse.
        getProductgDetailData();
        mLoadview.setmFarlureClickCallBack(new LoadDataView.FarlureClickCallBack() {
            @Override
            public void onclick() {
                getProductgDetailData();
            }
        });
    }

    private void getProductgDetailData() {
        // Shows the loading state before each request, including retries from the failure
        // callback.
        mLoadview.loading();
        OptimizationRequestHelper.getOptimizationProderDetail(this, prodId, typeId, paincBuyFromTime, periods);
    }

    @Override
    public void setSelectedFragment(OptimizationProductGrouppurchaseFragment selectedFragment) {
        this.selectedFragment = selectedFragment;
    }

    @Override
    public void onBackPressed() {
        // The fragment's onBackPressed returns true when it consumed the press; the activity's
        // default back runs only otherwise.
        if (selectedFragment == null || !selectedFragment.onBackPressed()) {
            // Selected fragment did not consume the back press event.
            super.onBackPressed();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key is always consumed here, and the short-circuit order matters. The
            // fragment's onBackPressed runs only when a fragment is set, and the screen closes
            // unless the fragment consumed the press and typeId is "1". With typeId "0", for
            // example, the fragment still handles the press but the screen finishes anyway.
            if (selectedFragment == null || !selectedFragment.onBackPressed() || !"1".equals(typeId)) {
                finish();
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void initThere() {
        initStatusBar();
        ThemeColorUtils.setTopNavBgColor(mPublicTitleBarLayout, null);
        ThemeColorUtils.setTopNavBgColor(mBarBarBg, null);
        SkinUtils.getInstance().setViewTitleBarHeight(mContext, mBarBarBg, 0);
        mIvLeft.setImageDrawable(SkinUtils.getInstance().getTopBackIcon());
    }

    /**
     * Bound to the back icon's click; it closes the screen directly without asking the selected
     * fragment.
     */
    public void onViewClicked() {
		finish();
    }

    @Override
    protected void dispatchNetResponse(String code, int type, String json, Object obj) {
        // Only responses of this type are handled and all others are ignored. The loading state is
        // cleared before any branch runs.
        if (type == 70406) {
            mLoadview.loadSuccess();
            // On "500" the body's msg field holds the product JSON, and any parse failure shows
            // the no-data state.
            if ("500".equals(code)) {
                try {
                    JSONObject obj2 = new JSONObject(json);
                    String msg = obj2.getString("msg");
                    OptProdShopDetailsEntity prodDetailsEntity = GsonUtil.toBean(msg, OptProdShopDetailsEntity.class);
                    DetailModeType detailModeType = getProductType(prodDetailsEntity);
                    showDetailFragmnet(detailModeType, prodDetailsEntity);
                } catch (Exception e) {
                    mLoadview.loadNoData();
                }
            } else if ("-1".equals(code)) {
                ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                mLoadview.loadFailure();
            } else {
                if (obj != null) {
                    mLoadview.loadFailure(obj.toString());
                } else {
                    mLoadview.loadFailure();
                }
            }
        }
    }

    /**
     * Type id 1 maps to GROUPPURCHASE and any other value to ORDINARY. A null entity gives null,
     * and showDetailFragmnet then shows nothing.
     */
    private DetailModeType getProductType(OptProdShopDetailsEntity prodDetailsEntity) {
        if (prodDetailsEntity == null) return null;
        else if (prodDetailsEntity.getTypeid() != 1) {
            return DetailModeType.ORDINARY;
        } else {
            return DetailModeType.GROUPPURCHASE;
        }
    }

    enum DetailModeType {
        ORDINARY, GROUPPURCHASE
    }

    private void showDetailFragmnet(DetailModeType detailModeType, OptProdShopDetailsEntity prodDetailsEntity) {
        if (detailModeType != null) {
            switch (detailModeType) {
                case ORDINARY: {
                    changeFragment(OptimizationProductOrdinaryFragment.newInstance(prodDetailsEntity));
                    break;
                }
                case GROUPPURCHASE: {
                    changeFragment(OptimizationProductGrouppurchaseFragment.newInstance(prodDetailsEntity));
                    break;
                }
            }
        }
    }

    public void changeFragment(BaseFragment targetFragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // replace removes whatever fragment the container held, so a retried load swaps out the
        // old detail fragment rather than stacking a second one.
        transaction.replace(R.id.optimization_product_details_container, targetFragment);
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the view bindings after the activity is destroyed.
        mBind.unbind();
    }
}
