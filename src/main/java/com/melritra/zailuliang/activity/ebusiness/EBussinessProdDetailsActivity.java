/*
 * Shows a shop product's detail page. The static launcher overloads pack a product id and optional
 * flags into the intent extras, initData reads them back, and initWidget starts the detail request
 * through EbussinessHelper. dispatchNetResponse handles reply id 71938: it copies the launch flags
 * onto the returned bean, getProductType maps the bean's pType and buyType bits to a
 * DetailModeType, and showDetailFragmnet swaps in the matching fragment. changeFragment records
 * that fragment in mCurrentFragment, so a back press can leave full-screen video before the
 * activity closes, and video is paused and released with the activity lifecycle.
 */
package com.melritra.zailuliang.activity.ebusiness;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseFragment;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.battery.BatteryGoodsEntity;
import com.melritra.zailuliang.data.ebusiness.EbProDetailBean;
import com.melritra.zailuliang.data.helper.EbussinessHelper;
import com.melritra.zailuliang.eventbus.BatteryEvent;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.ebussiness.EbCouponUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.videoplayer.GSYVideoManager;
import com.melritra.zailuliang.videoplayer.utils.GSYVideoHelper;
import com.melritra.zailuliang.view.LoadDataView;

import org.greenrobot.eventbus.EventBus;

public class EBussinessProdDetailsActivity extends BaseActivity {
    private String prodId;// 商品id 必传
    private boolean isShowArr; // 是否弹出规格弹窗 非必传
    private boolean isSecondary; // 是否二级分类
    private BatteryGoodsEntity goodsEntity;// 电池鸡
    private String notesId;// 笔记id
    /**
     * Only getProductgDetailDataWond sets this to true, and the next successful detail response
     * resets it, so it affects one load.
     */
    private boolean mIsPin;// 是否拼团的分享
    /**
     * The value is 0 unless the activity was started through launcherPromote or the full launcher.
     */
    private int dId;// 专场id
    /**
     * Each request re-reads this from BaseApplication, so a login or logout between reloads
     * changes the user id that is sent.
     */
    private LoginBean mLoginBean;

    /**
     * 进入商品详情页
     *
     * @param context 上下文对象
     * @param shopId  商品id
     */
    public static void launcherSecondary(Context context, String shopId) {
        // The same as a plain launch, except that isSecondary is true so the bean tells the
        // fragment it came from a secondary category.
        launcher(context, shopId, false, null, null, true, 0);
    }

    public static void launcherPromote(Context context, String shopId, int did) {
        launcher(context, shopId, false, null, null, false, did);
    }

    public static void launcher(Context context, String shopId) {
        launcher(context, shopId, false);
    }

    public static void launcher(Context context, String shopId, String notesId) {
        // The note id travels to the fragment through the bean's notesId once the detail reply has
        // arrived.
        launcher(context, shopId, false, null, notesId, false, 0);
    }


    /**
     * 进入商品详情页
     *
     * @param context   上下文对象
     * @param shopId    商品id
     * @param isShowArr 是否弹出规格弹窗
     */
    public static void launcher(Context context, String shopId, boolean isShowArr) {
        launcher(context, shopId, isShowArr, null, null, false, 0);
    }

    /**
     * 进入商品详情页
     *
     * @param context      上下文对象
     * @param shopId       商品id
     * @param goodsBattery 电池鸡
     */
    public static void launcher(Context context, String shopId, BatteryGoodsEntity goodsBattery) {
        launcher(context, shopId, false, goodsBattery, null, false, 0);
    }

    /**
     * 进入商品详情页
     *
     * @param context      上下文对象
     * @param shopId       商品id
     * @param isShowArr    是否弹出规格弹窗
     * @param goodsBattery 电池鸡
     * @param isSecondary  是否二级分类进入
     */
    public static void launcher(Context context, String shopId, boolean isShowArr, BatteryGoodsEntity goodsBattery, String notesId, boolean isSecondary, int dId) {
        // Every overload ends here, and the extra keys used below must match the ones initData
        // reads.
        Intent intent = new Intent(context, EBussinessProdDetailsActivity.class);
        // Android requires NEW_TASK when startActivity is called from a Context that is not an
        // Activity, such as the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        bundle.putString("detailId", shopId);
        bundle.putBoolean("isShowArr", isShowArr);
        bundle.putBoolean("isSecondary", isSecondary);
        bundle.putInt("dId", dId);
        // The battery entity and note id are put only when they are non-null, so initData reads
        // null for them otherwise.
        if (goodsBattery != null) {
            bundle.putSerializable("isBattery", goodsBattery);
        }
        if (notesId != null) {
            bundle.putString("notesId", notesId);
        }
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.ebussiness_prod_details);
        mUnbinder = ButterKnife.bind(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // This reloads the prodId read from the first intent. The new intent's extras are not read
        // here because initData is not called again.
        super.onNewIntent(intent);
        getProductgDetailData();
    }

    @Override
    public void initData() {
        super.initData();
        mLoginBean = BaseApplication.getInstance().getLoginBean();
        Bundle bundle = this.getIntent().getExtras();
        // With no extras every field keeps its default and prodId stays null, and that null is
        // still passed to getProDetail.
        if (bundle != null) {
            prodId = bundle.getString("detailId");
            isShowArr = bundle.getBoolean("isShowArr", false);
            isSecondary = bundle.getBoolean("isSecondary", false);
            goodsEntity = (BatteryGoodsEntity) bundle.getSerializable("isBattery");
            notesId = bundle.getString("notesId");
            dId = bundle.getInt("dId", 0);
        }
    }

    public void topLeft() {
        finish();
    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
    }

    @Override
    public void initWidget() {
        OLog.e("================EBussinessProdDetailActivity===============initWidget================");
        super.initWidget();
        super.initStatusBar();
        // The retry tap on the failure view sends the same detail request again.
        loadview.setmFarlureClickCallBack(new LoadDataView.FarlureClickCallBack() {
            @Override
            public void onclick() {
                getProductgDetailData();
            }
        });
        getProductgDetailData();
    }

    public void getProductgDetailData() {
        // The loading state stays on screen until dispatchNetResponse switches it to success,
        // no-data or failure.
        loadview.loading();
        mLoginBean = BaseApplication.getInstance().getLoginBean();
        // A logged-out user is sent as id "0".
        EbussinessHelper.getProDetail(this, prodId, mLoginBean == null ? "0" : mLoginBean.id);
    }

    public void getProductgDetailDataWond() {
        loadview.loading();
        mIsPin = true;
        mLoginBean = BaseApplication.getInstance().getLoginBean();
        EbussinessHelper.getProDetail(this, prodId, mLoginBean == null ? "0" : mLoginBean.id);
    }

    /**
     * ButterKnife.bind in setRootView fills this field through the view binding, so it must not be
     * used before setRootView runs.
     */
    LoadDataView loadview; // 商品详情

    private Unbinder mUnbinder;

    @Override
    protected void dispatchNetResponse(String result, int id, String resson, Object info) {
        super.dispatchNetResponse(result, id, resson, info);
        switch (id) {
            case 71938:
                // Only "500" is treated as a successful detail reply, and even then it needs an
                // EbProDetailBean to build a page.
                if ("500".equals(result)) {
                    if (info != null && info instanceof EbProDetailBean) {
                        EbProDetailBean bean = (EbProDetailBean) info;
                        OLog.e("============EB_PRO_DETAIL==============" + bean.toString());
                        // The launch flags are copied onto the bean before the fragment is built,
                        // because the fragment receives only the bean.
                        bean.isShowArr = isShowArr;
                        bean.notesId = notesId;
                        bean.isSecondary = isSecondary;
                        bean.mIsPin = mIsPin;
                        bean.dId = dId;
                        // The one-time flags are cleared so a retry or onNewIntent reload neither
                        // reopens the spec dialog nor repeats the pin-share mode.
                        mIsPin = false;
                        isShowArr = false;
                        DetailModeType type = getProductType(bean);
                        showDetailFragmnet(type, bean);
                        // For a null type, getProductType has already shown the failure view, so
                        // the success state is set only when a fragment was chosen.
                        if (type != null) {
                            loadview.loadSuccess();
                        }
                    } else
                        loadview.loadNoData();
                }
                //不同的错误类型使用不同的交互
                else if ("-1".equals(result)) {
                    // A "-1" result is shown as no network, and the failure view offers a retry.
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                    loadview.loadFailure();
                } else if ("502".equals(result)) {
                    // For a "502" result on a battery launch, BatteryEvent(8) is posted, the same
                    // event used below for an off-shelf product. The reply's info text, when
                    // present, is then shown as the no-data message.
                    if (goodsEntity != null) {
                        EventBus.getDefault().post(new BatteryEvent(8));
                    }
                    if (info != null) {
                        loadview.loadNoData(info.toString());
                    } else {
                        loadview.loadNoData();
                    }
                } else {
                    // Any other result code shows the no-data view, using the info text when it is
                    // present.
                    if (info != null) {
                        loadview.loadNoData(info.toString());
                    } else {
                        loadview.loadNoData();
                    }
                }
                break;
        }
    }

    /*****
     *  1.普通购：type=0，limit=1
     *  2.拼团购：type=0，limit=4
     *  3.秒杀购：type=0，limit=2
     *  4.虚拟类商品：type=1，limit=1
     *  5.团购商品：type=2，limit=8
     *  6.套餐商品：type=2，limit=1
     */
    enum DetailModeType {
        ORDINARY,// 普通
        SPELLGROUP,// 拼团
        PANICBUYING,// 秒杀
        VIRTUAL,// 虚拟类
        GROUPBUY,// 团购
        PACKAGE;// 套餐
    }

    /**
     * The buyType bits are tested from high to low, so 8 wins over 4, 4 over 2 and 2 over 1. For
     * example, pType 0 with buyType 5 (4|1) gives SPELLGROUP. Only bit 1 depends on pType: 0 gives
     * ORDINARY, 1 gives VIRTUAL and 2 gives PACKAGE. A pType outside 0..2, or a buyType with none
     * of these bits, shows the failure view and returns null. A null bean returns null without
     * touching the view.
     */
    private DetailModeType getProductType(EbProDetailBean b) {
        if (b != null) {
            if (b.pType == 0) {
                if ((b.buyType & 8) == 8) {
                    return DetailModeType.GROUPBUY;
                } else if ((b.buyType & 4) == 4) {
                    return DetailModeType.SPELLGROUP;
                } else if ((b.buyType & 2) == 2) {
                    return DetailModeType.PANICBUYING;
                } else if ((b.buyType & 1) == 1) {
                    return DetailModeType.ORDINARY;
                } else {
                    loadview.loadFailure();
                }
            } else if (b.pType == 1) {
                if ((b.buyType & 8) == 8) {
                    return DetailModeType.GROUPBUY;
                } else if ((b.buyType & 4) == 4) {
                    return DetailModeType.SPELLGROUP;
                } else if ((b.buyType & 2) == 2) {
                    return DetailModeType.PANICBUYING;
                } else if ((b.buyType & 1) == 1) {
                    return DetailModeType.VIRTUAL;
                } else {
                    loadview.loadFailure();
                }
            } else if (b.pType == 2) {
                if ((b.buyType & 8) == 8) {
                    return DetailModeType.GROUPBUY;
                } else if ((b.buyType & 4) == 4) {
                    return DetailModeType.SPELLGROUP;
                } else if ((b.buyType & 2) == 2) {
                    return DetailModeType.PANICBUYING;
                } else if ((b.buyType & 1) == 1) {
                    return DetailModeType.PACKAGE;
                } else {
                    loadview.loadFailure();
                }
            } else {
                loadview.loadFailure();
            }
        }
        return null;
    }

    /**
     * This holds the last fragment given to changeFragment and is null until the first successful
     * load. onBackPressed reads it.
     */
    private BaseFragment mCurrentFragment;

    private void showDetailFragmnet(DetailModeType type, EbProDetailBean result) {
        // 保存shopId
        EbCouponUtils.saveShopId(mLoginBean != null ? mLoginBean.id : "", result.companyId);
        // The battery entity is attached before newInstance so the fragment is created with it.
        if (goodsEntity != null) {
            result.setBattery(goodsEntity);
        }
        if (type != null) {
            // The ordinary, virtual and package types treat onhand == 0 as off the shelf, while
            // the spell-group, panic-buying and group-buy types use activityAllSale == 0. In both
            // cases BatteryEvent(8) is posted only for a battery launch, and the fragment is still
            // shown.
            switch (type) {
                case ORDINARY:// 普通购
                    OLog.e("===================showDetailFragmnet=========普通=");
                    // 下架
                    if (result.onhand == 0 && goodsEntity != null) {
                        EventBus.getDefault().post(new BatteryEvent(8));
                    }
                    changeFragment(EBussinessProdOrdinaryFragment.newInstance(result));
                    break;
                case SPELLGROUP:// 拼团
                    OLog.e("===================showDetailFragmnet======拼团====");
                    // 下架
                    if (result.activityAllSale == 0 && goodsEntity != null) {
                        EventBus.getDefault().post(new BatteryEvent(8));
                    }
                    changeFragment(EBussinessProdSpellgroupFragment.newInstance(result));
                    break;
                case PANICBUYING:// 秒杀
                    OLog.e("===================showDetailFragmnet=====秒杀=====");
                    // 下架
                    if (result.activityAllSale == 0 && goodsEntity != null) {
                        EventBus.getDefault().post(new BatteryEvent(8));
                    }
                    changeFragment(EBussinessProdPanicBuyingFragment.newInstance(result));
                    break;
                case VIRTUAL:// 虚拟类商品
                    OLog.e("===================showDetailFragmnet======虚拟类商品====");
                    // 下架
                    if (result.onhand == 0 && goodsEntity != null) {
                        EventBus.getDefault().post(new BatteryEvent(8));
                    }
                    changeFragment(EBussinessProdVirtualFragment.newInstance(result));
                    break;
                case GROUPBUY:// 团购
                    OLog.e("===================showDetailFragmnet=======团购商品===");
                    // 下架
                    if (result.activityAllSale == 0 && goodsEntity != null) {
                        EventBus.getDefault().post(new BatteryEvent(8));
                    }
                    changeFragment(EBussinessProdGroupbuyFragment.newInstance(result));
                    break;
                case PACKAGE:// 套餐
                    OLog.e("===================showDetailFragmnet======套餐商品====");
                    // 下架
                    if (result.onhand == 0 && goodsEntity != null) {
                        EventBus.getDefault().post(new BatteryEvent(8));
                    }
                    changeFragment(EBussinessProdPackageFragment.newInstance(result));
                    break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback is paused whenever the page leaves the foreground, not only when it closes.
        GSYVideoManager.onPause();
    }

    @Override
    public void onBackPressed() {
        // The four fragment types that expose smallVideoHelper leave full screen first, so one
        // back press exits the video and the next one closes the page. The group-buy and package
        // fragments, and a null current fragment, go straight to the default back handling.
        if (mCurrentFragment instanceof EBussinessProdOrdinaryFragment) {
            GSYVideoHelper helper = ((EBussinessProdOrdinaryFragment) mCurrentFragment).smallVideoHelper;
            if (helper != null && helper.isFull()) {
                helper.backFromFull();
            } else {
                super.onBackPressed();
            }
        } else if (mCurrentFragment instanceof EBussinessProdSpellgroupFragment) {
            GSYVideoHelper helper = ((EBussinessProdSpellgroupFragment) mCurrentFragment).smallVideoHelper;
            if (helper != null && helper.isFull()) {
                helper.backFromFull();
            } else {
                super.onBackPressed();
            }
        } else if (mCurrentFragment instanceof EBussinessProdPanicBuyingFragment) {
            GSYVideoHelper helper = ((EBussinessProdPanicBuyingFragment) mCurrentFragment).smallVideoHelper;
            if (helper != null && helper.isFull()) {
                helper.backFromFull();
            } else {
                super.onBackPressed();
            }
        } else if (mCurrentFragment instanceof EBussinessProdVirtualFragment) {
            GSYVideoHelper helper = ((EBussinessProdVirtualFragment) mCurrentFragment).smallVideoHelper;
            if (helper != null && helper.isFull()) {
                helper.backFromFull();
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // All players are released once the page is destroyed, so no video keeps playing after the
        // activity is gone.
        GSYVideoManager.releaseAllVideos();
    }

    /**
     * 切换fg
     *
     * @param frg
     */
    public void changeFragment(BaseFragment frg) {
        mCurrentFragment = frg;
        FragmentManager fmManager = getSupportFragmentManager();
        FragmentTransaction fTransaction = fmManager.beginTransaction();
        // replace removes the previous detail fragment, so a reload never stacks two fragments in
        // the container.
        fTransaction.replace(R.id.find_product_details_container, frg);
        // A detail reply can arrive after onSaveInstanceState, and a plain commit would throw
        // there, so this commit allows state loss.
        fTransaction.commitAllowingStateLoss();
    }
}
