/*
 * Shows the details of one e-business order: callers start it through launchActivity with an order
 * id, a source, an optional goods entity and a pay value, which are read back from the intent
 * extras in initWidget or onNewIntent. Each load marks the LoadDataView as loading and asks
 * EbussinessHelper for the order details. The result comes back through dispatchNetResponse under
 * request code 1151012. That step picks a details fragment from the order status, fills it from
 * the parsed bean, and may open a share dialog. A failed load lets the user retry through the
 * LoadDataView callback.
 */
package com.melritra.zailuliang.activity.ebusiness;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.battery.BatteryGoodsEntity;
import com.melritra.zailuliang.data.ebusiness.EbOrderDetailsBean;
import com.melritra.zailuliang.data.helper.EbussinessHelper;
import com.melritra.zailuliang.utils.EBussinessOrderTypeUtils;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.dialog.battery.BatteryBuySuccessDialog;

/**
 * 电子商务订单详情
 */
public class EbussinessOrderDetailsActivity extends BaseActivity {
    private String orderid;
    public static final String EB_ORDER_ID = "eb_id";
    public static final String EB_ORDER_SOURCE = "eb_source";
    public static final String EB_ORDER_DETAILS = "eb_order";
    public static final String EB_PAY = "eb_pay";
    private LoginBean mLoginBean;
    private LoadDataView mLoadDataView;
    private int orderSource;
    /**
     * Sent with the details request until the first details response arrives, after which it is
     * cleared.
     */
    private BatteryGoodsEntity mGoodsEntity;//提交的详情参数
    /**
     * Read from the extra keyed "pay", which is a different key from EB_PAY, and passed on to the
     * fragment under EB_PAY.
     */
    private int pay;

    /**
     * The three short overloads all delegate to the five-argument launcher, filling in a null
     * goods entity and/or a pay of 0.
     */
    public static void launchActivity(Context context, String orderId, int source, BatteryGoodsEntity goodsEntity) {
        launchActivity(context, orderId, source, goodsEntity, 0);
    }

    public static void launchActivity(Context context, String orderId, int source) {
        launchActivity(context, orderId, source, null, 0);
    }

    public static void launchActivity(Context context, String orderId, int source, int pay) {
        launchActivity(context, orderId, source, null, pay);
    }

    public static void launchActivity(Context context, String orderId, int source,
                                      BatteryGoodsEntity goodsEntity, int pay) {
        Bundle bundle = new Bundle();
        bundle.putString(EB_ORDER_ID, orderId);
        bundle.putInt(EB_ORDER_SOURCE, source);
        // The pay value is stored under the literal "pay" key, and initWidget and onNewIntent read
        // that same key back.
        bundle.putInt("pay", pay);
        // The entity is left out when null, so getSerializable("Entity") later returns null rather
        // than failing.
        if (goodsEntity != null) {
            bundle.putSerializable("Entity", goodsEntity);
        }
        Intent intent = new Intent(context, EbussinessOrderDetailsActivity.class);
        // NEW_TASK lets a non-activity Context start this screen, and CLEAR_TOP drops activities
        // stacked above an existing instance.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.ebussiness_activity_order_details);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        OLog.e("==================EbussinessOrderDetailsActivity=========订单详情========");
        initStatusBar();
        initView();
        orderid = getIntent().getStringExtra(EB_ORDER_ID);
        pay = getIntent().getIntExtra("pay", 0);
        // Calls getExtras() without a null check, which relies on the launcher always putting a
        // bundle into the intent.
        mGoodsEntity = (BatteryGoodsEntity) getIntent().getExtras().getSerializable("Entity");
        // When the source extra is missing, it defaults to 1.
        orderSource = getIntent().getIntExtra(EB_ORDER_SOURCE, 1);
        mLoginBean = BaseApplication.getInstance().getLoginBean();
        loadingDetailsData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        orderid = intent.getStringExtra(EB_ORDER_ID);
        pay = intent.getIntExtra("pay", 0);
        mGoodsEntity = (BatteryGoodsEntity) intent.getExtras().getSerializable("Entity");
        orderSource = intent.getIntExtra(EB_ORDER_SOURCE, 1);
        mLoginBean = BaseApplication.getInstance().getLoginBean();
        loadingDetailsData();
    }

    private void initView() {
        mLoadDataView = (LoadDataView) findViewById(R.id.load_data_view);
        View statusBar = findViewById(R.id.public_title_bar_layout_stabar);
        ImageView leftIcon = (ImageView) findViewById(R.id.base_titlebar_left_icon);
        TextView titleText = (TextView) findViewById(R.id.base_titlebar_center_txt);
        View leftMain = findViewById(R.id.base_titlebar_left_main);

       /*
        加载失败后点击重新加载
        * */
        mLoadDataView.setmFarlureClickCallBack(new LoadDataView.FarlureClickCallBack() {
            @Override
            public void onclick() {
                loadingDetailsData();
            }
        });


    /*
    title主题
    * */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // From API 23 on, a placeholder view is shown and sized to the status bar height; on
            // older versions it is hidden.
            statusBar.setVisibility(View.VISIBLE);
            statusBar.getLayoutParams().height = DensityUtils.getStatusHeight(mContext);
        } else {
            statusBar.setVisibility(View.GONE);
        }
        // The back icon is tinted with the skin theme color, using setTint on API 21+ and an
        // SRC_IN color filter on earlier versions.
        Drawable d = SkinUtils.getInstance().getTopBackIcon();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//兼容5.0
            d.setTint(SkinUtils.getInstance().getThemeColor());
        } else {
            d.setColorFilter(SkinUtils.getInstance().getThemeColor(), PorterDuff.Mode.SRC_IN);
        }
        leftIcon.setImageDrawable(d);
        titleText.setTextColor(SkinUtils.getInstance().getThemeColor());
        titleText.setText("订单详情");
        leftMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Used for the first load, for onNewIntent and for the failure-retry callback; it shows the
     * loading state before firing the request.
     */
    public void loadingDetailsData() {
        mLoadDataView.loading();
        loadData();
    }

    public void loadData() {
        // Needs a non-null login bean, since its id is sent along with the order id, the source
        // and the goods entity.
        EbussinessHelper.getEcOrderDetails(this, orderid, mLoginBean.id, orderSource, mGoodsEntity);
    }

    @Override
    protected void dispatchNetResponse(String interfaceflag, int what, String success, Object jsonResult) {
        super.dispatchNetResponse(interfaceflag, what, success, jsonResult);
        // Only request code 1151012 is handled here; other codes reach the superclass alone.
        switch (what) {
            case 1151012:
                OLog.e("===============EBussinessOrderDetailActivity=============EB_ECORDER_DETAIL_TYPE====1=");
                // The loading state ends on every response; the failure branches below then switch
                // the view to an error message.
                mLoadDataView.loadSuccess();
                cancelProgressDialog();
                if ("500".equals(interfaceflag)) {
                    EbOrderDetailsBean orderDetailsBean = (EbOrderDetailsBean) jsonResult;
                    // The entity is cleared even when parsing fails, so a retry or a later
                    // loadData sends null in its place.
                    mGoodsEntity = null;
                    if (orderDetailsBean != null) {
                        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable(EB_ORDER_DETAILS, orderDetailsBean);
                        bundle.putInt(EB_ORDER_SOURCE, orderSource);
                        bundle.putInt(EB_PAY, pay);
                        // The order type is mapped to a status. For example, statuses 3–6 and 8–12
                        // pick the virtual-order fragment, while 7, or any other value, falls to
                        // the default fragment.
                        int status = EBussinessOrderTypeUtils.getEbOrderStatus(orderDetailsBean.getOrderType());
                        switch (status) {
                            case 3:
                            case 4:
                            case 5:
                            case 6:
                            case 8:
                            case 9:
                            case 10:
                            case 11:
                            case 12:
                                OLog.e("===============EBussinessOrderDetailActivity=============EB_ECORDER_DETAIL_TYPE===2==");
                                EbFictitiousOrderDetailsFragment ebFictitiousOrderDetails = new EbFictitiousOrderDetailsFragment();
                                ebFictitiousOrderDetails.setArguments(bundle);
                                fragmentTransaction.replace(R.id.eb_details_layout, ebFictitiousOrderDetails);
                                break;
                            // Both fragments get the same bundle holding the bean, the source and
                            // the pay value.
                            default:
                                OLog.e("===============EBussinessOrderDetailActivity=============EB_ECORDER_DETAIL_TYPE===3==");
                                EbPublicOrderDetailsFragment mEbPublicOrderDetailsFragment = new EbPublicOrderDetailsFragment();
                                mEbPublicOrderDetailsFragment.setArguments(bundle);
                                fragmentTransaction.replace(R.id.eb_details_layout, mEbPublicOrderDetailsFragment);
                                break;
                        }
                        // Allowing state loss keeps a response that arrives after the activity
                        // saved its state from throwing on commit.
                        fragmentTransaction.commitAllowingStateLoss();
                        // The dialog opens only when both the share title and the share URL are
                        // non-blank after trimming; the image and the description are passed
                        // unchecked.
                        if(!StringUtils.isNullWithTrim(orderDetailsBean.getAshareTitle())&&!StringUtils.isNullWithTrim(orderDetailsBean.getAshareUrl())){
                            new BatteryBuySuccessDialog(mContext, orderDetailsBean.getAshareUrl(),orderDetailsBean.getAshareImg(),orderDetailsBean.getAshareTitle(), orderDetailsBean.getAshareDesc()).show();
                        }
                    } else {
                        mLoadDataView.loadFailure("解析出错!");
                    }
                } else if ("-1".equals(interfaceflag)) {//网络异常
                    mLoadDataView.loadFailure(TipStringUtils.noNetworkCheckNetwork());
                } else {
                    // In any other case, a message is taken from the success payload through
                    // Util.parseJsonMsgLabel, with the generic loading-failure text given as the
                    // fallback argument.
                    mLoadDataView.loadFailure(Util.parseJsonMsgLabel(mActivity,  TipStringUtils.getLoadingFaulure(), success));
                }
                break;
        }
    }
}
