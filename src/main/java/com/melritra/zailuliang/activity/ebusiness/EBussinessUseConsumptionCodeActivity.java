/*
 * Displays the consumption code for one e-commerce order item: the code as styled text, a QR image
 * of a JSON payload carrying an MD5 check, the remaining-use status and a map marker at the shop.
 * launchConsumptionCodeActivity packs the item bean, the order details bean and the item index
 * into extras, and initData reads them back. initWidget derives the coordinates and verify code,
 * then draws the map, QR code and status in that order. Refresh reloads the order details;
 * dispatchNetResponse replaces both beans, reruns initWidget and posts the new details on the
 * default EventBus. The activity forwards its lifecycle callbacks to the MapView.
 */
package com.melritra.zailuliang.activity.ebusiness;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.hyphenate.util.DensityUtil;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.config.AppConfig;
import com.melritra.zailuliang.config.Constant;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.ebusiness.EbOrderDetailsBean;
import com.melritra.zailuliang.data.ebusiness.EbOrderListChildBean;
import com.melritra.zailuliang.data.helper.EbussinessHelper;
import com.melritra.zailuliang.utils.EBussinessOrderTypeUtils;
import com.melritra.zailuliang.utils.GradientDrawableUtils;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.amap.MapJumpUtils;
import com.melritra.zailuliang.utils.amap.ToastUtil;
import com.melritra.zailuliang.utils.tip.MineTipStringUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.zxingscan.CodeUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class EBussinessUseConsumptionCodeActivity extends BaseActivity {

    @BindView(R.id.head_view)
    View headView;
    @BindView(R.id.close_btn_iv)
    ImageView closeBtnIv;
    @BindView(R.id.consumption_qr_code_iv)
    ImageView consumptionQrCodeIv;
    @BindView(R.id.consumption_code_tv)
    TextView consumptionCodeTv;
    @BindView(R.id.order_no_tv)
    TextView orderNoTv;
    @BindView(R.id.consume_end_num_tv)
    TextView consumeEndNumTv;
    @BindView(R.id.refresh_tv)
    TextView refreshTv;
    @BindView(R.id.amap_view)
    MapView amapView;//地图
    @BindView(R.id.cardview)
    CardView cardview;
    @BindView(R.id.consumption_icon)
    ImageView consumptionIcon;
    @BindView(R.id.consumption_state_tv)
    TextView consumptionStateTv;
    @BindView(R.id.consumption_navigation_tv)
    TextView consumptionNavigationTv;
    private Unbinder mUnbinder;

    /**
     * Item whose shop, order and line ids, consume count and verify code feed the QR payload and
     * its digest.
     */
    private EbOrderListChildBean mOrderChildBean;
    /**
     * Its order type decides the virtual-package path, its status drives setStatus, and it is
     * replaced on refresh.
     */
    private EbOrderDetailsBean mEbOrderDetailsBean;
    private double lat;
    private double lng;
    /**
     * Kept from onCreate so initMap can pass it to MapView.onCreate to restore map state.
     */
    private Bundle savedInstanceState;
    /**
     * Shown as text and placed in both the QR payload and the digest; filled from the item only on
     * the virtual-package path and set to empty otherwise.
     */
    private String verifyCode;
    private LatLng point;
    private AMap mAMap;
    /**
     * Index of this item within the order's goods, used to pick the matching item out of a
     * refreshed details response.
     */
    private int position;

    public static void launchConsumptionCodeActivity(Context mContext, EbOrderListChildBean childBean, EbOrderDetailsBean mEbOrderDetailsBean, int position) {
        // These extra keys must match the ones read in initData.
        Bundle bundle = new Bundle();
        bundle.putSerializable("entity", childBean);
        bundle.putSerializable("orderStatus", mEbOrderDetailsBean);
        bundle.putInt("position", position);
        IntentUtils.showActivity(mContext, EBussinessUseConsumptionCodeActivity.class, bundle);
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.ebussiness_activity_use_consumption_code);
        mUnbinder = ButterKnife.bind(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.savedInstanceState = savedInstanceState;
    }

    @Override
    public void initData() {
        super.initData();
        initStatusBar();
        SkinUtils.getInstance().setViewTitleBarHeight(mContext, headView, 0);
        mOrderChildBean = (EbOrderListChildBean) getIntent().getSerializableExtra("entity");
        mEbOrderDetailsBean = (EbOrderDetailsBean) getIntent().getSerializableExtra("orderStatus");
        // Falls back to index 0 when the extra is absent.
        position = getIntent().getIntExtra("position", 0);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // Virtual packages take location and code from the item bean; other orders take the shop
        // location from the details bean and rewrite the item with consume count 1, the shop and
        // order ids and an empty code, because init builds the QR payload from these values.
        if (isVirtualPackage()) {
            if (mOrderChildBean != null) {
                lat = mOrderChildBean.getLatitude();
                lng = mOrderChildBean.getLongitude();
                verifyCode = mOrderChildBean.getVerifyCode();
            }
        } else {
            if (mEbOrderDetailsBean != null) {
                lat = mEbOrderDetailsBean.getSlatitude();
                lng = mEbOrderDetailsBean.getSlongitude();
                mOrderChildBean.setConsumeNum(1);
                mOrderChildBean.setShopId(mEbOrderDetailsBean.getShopid());
                mOrderChildBean.setOrderId(mEbOrderDetailsBean.getOrderId());
                verifyCode = "";
            }
        }
        if (mEbOrderDetailsBean != null) {
            orderNoTv.setText("订单编号: " + mEbOrderDetailsBean.getOrderno());
        }
        // Order matters: initMap reads lat and lng, init reads verifyCode and the item fields set
        // above, and setStatus reads the counts.
        initMap();
        init();
        setStatus();
    }

    private boolean isVirtualPackage() {
        // Maps the details bean's order type to a status number; statuses 3 to 6 and 8 to 12 count
        // as a virtual package, so e.g. 7 or 2 return false. The details bean has to be non-null
        // here.
        int ebOrderStatus = EBussinessOrderTypeUtils.getEbOrderStatus(mEbOrderDetailsBean.getOrderType());
        return ebOrderStatus == 3 || ebOrderStatus == 4 ||
                ebOrderStatus == 5 || ebOrderStatus == 6
                || ebOrderStatus == 8 || ebOrderStatus == 9 ||
                ebOrderStatus == 10 || ebOrderStatus == 11 || ebOrderStatus == 12;
    }

    private void init() {
        consumptionCodeTv.setVisibility(View.VISIBLE);
        consumptionQrCodeIv.setVisibility(View.VISIBLE);

        String verify_code = verifyCode;
        SpannableString spanableInfo = new SpannableString("消费码: " + verify_code);
        // Offset 5 is the length of the prefix, so the colour and bold spans cover only the code;
        // e.g. code "123456" gives length 11 and spans 5 to 11.
        spanableInfo.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.takeaway_protocol_color)), 5, spanableInfo.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanableInfo.setSpan(new StyleSpan(Typeface.BOLD), 5, spanableInfo.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        consumptionCodeTv.setText(spanableInfo);


        // The QR side is three quarters of the screen width minus 20dp; e.g. 1080px at density 3
        // gives (1080 - 60) * 3 / 4 = 765px. Only a result of exactly 0 falls back to 400px.
        int layHeight = (mAppcation.mScreenW - DensityUtil.dip2px(mContext, 20)) * 3 / 4;
        if (layHeight == 0) {
            layHeight = 400;
        }

        // Digest input joins app id, user id, shop id, order id, line id, consume count and verify
        // code with "|" in this order and ends with the check salt. The JSON below carries the
        // same values without the salt, so changing the members or their order changes check_md5.
        String md5Str = AppConfig.PUBLIC_APPID + "|" + BaseApplication.getInstance().getUserId_2() + "|"
                + mOrderChildBean.getShopId() + "|" + mOrderChildBean.getOrderId() + "|" + mOrderChildBean.getLineid() + "|"
                + mOrderChildBean.getConsumeNum() + "|" + verifyCode + "|" + "YOUR_CHECK_SALT";
        String md5Mcode = Util.getMD5(md5Str);
        JSONObject mCodeJsonObject = new JSONObject();
        try {
            mCodeJsonObject.put("appid", AppConfig.PUBLIC_APPID);
            mCodeJsonObject.put("userid", BaseApplication.getInstance().getUserId_2());

            mCodeJsonObject.put("shopid", mOrderChildBean.getShopId());
            mCodeJsonObject.put("order_id", mOrderChildBean.getOrderId());
            mCodeJsonObject.put("lineid", mOrderChildBean.getLineid());
            mCodeJsonObject.put("consume_num", mOrderChildBean.getConsumeNum());
            mCodeJsonObject.put("verify_code", verifyCode);
            mCodeJsonObject.put("check_md5", md5Mcode);
        } catch (JSONException e) {
            OLog.e(e.toString());
        }

        Bitmap bitmap = CodeUtils.createBitmap(mCodeJsonObject.toString(), layHeight, layHeight);
        // If encoding returns null, the image view keeps its current content, e.g. the previous
        // code after a refresh.
        if (bitmap != null) {
            consumptionQrCodeIv.setImageBitmap(bitmap);
        }
        setBgShape();
    }

    /**
     * 判断消费次数情况，并显示
     */
    private void setStatus() {
        cardview.setVisibility(View.GONE);//消费码过期卡片
        consumeEndNumTv.setVisibility(View.GONE);
        if (isVirtualPackage()) {
            // Remaining uses are code count minus consume count; e.g. 5 - 2 gives 3, shown in the
            // label after formatting by MathExtendUtil.isHashDeimalPoint, while 0 shows the
            // completed card.
            double codeCount = MathExtendUtil.subtract(mOrderChildBean.getCodeCount(), mOrderChildBean.getConsumeNum());
            if (codeCount == 0) {
                consumeEndNumTv.setVisibility(View.GONE);
                cardview.setVisibility(View.VISIBLE);//消费码过期卡片
                consumptionStateTv.setText("已完成");
            } else if (mEbOrderDetailsBean.getOrderStatus() == 8) {
                cardview.setVisibility(View.VISIBLE);
                consumptionStateTv.setText("已失效");
                consumeEndNumTv.setVisibility(View.GONE);
            } else {
                consumeEndNumTv.setVisibility(View.VISIBLE);
                consumeEndNumTv.setText("可核销次数" + MathExtendUtil.isHashDeimalPoint(codeCount + "") + "次");
            }
        } else {
            // For non-virtual orders, statuses 8 and 4 show the invalid card and 6 shows the
            // completed card; any other status leaves both the card and the count label hidden.
            switch (mEbOrderDetailsBean.getOrderStatus()) {
                case 8://已失效
                case 4:
                    cardview.setVisibility(View.VISIBLE);//消费码过期卡片
                    consumptionStateTv.setText("已失效");
                    break;
                case 6://已完成
                    cardview.setVisibility(View.VISIBLE);//消费码过期卡片
                    consumptionStateTv.setText("已完成");
                    break;
            }
        }
    }

    private void initMap() {
        point = new LatLng(lat, lng);
        // The map is created once; later calls from a refresh only clear the old marker before
        // adding the new one.
        if (mAMap == null) {
            amapView = (MapView) findViewById(R.id.amap_view);
            amapView.onCreate(savedInstanceState);// 此方法必须重写
            mAMap = amapView.getMap();
        } else {
            mAMap.clear();
        }

        ArrayList<BitmapDescriptor> giflist = new ArrayList<BitmapDescriptor>();
        giflist.add(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.location)));
        MarkerOptions markerOptions = new MarkerOptions()
                .icons(giflist)
                .position(point);

        mAMap.addMarker(markerOptions).showInfoWindow();

        mapLocation();
    }

    private void mapLocation() {
        mAMap.getUiSettings().setCompassEnabled(true);
        mAMap.getUiSettings().setScaleControlsEnabled(false);// 是否显示比例尺
        mAMap.getUiSettings().setZoomControlsEnabled(false); // 是否显示地图中放大缩小按钮
        // Zoom level 14 centred on the shop point; the user's own location layer stays off.
        CameraUpdate cu = CameraUpdateFactory.newLatLngZoom(point, 14);
        mAMap.moveCamera(cu);// 看到地图上中心点marker，即当前地址
        mAMap.setMyLocationEnabled(false);
    }

    @OnClick({R.id.close_btn_iv, R.id.copy_tv, R.id.refresh_tv, R.id.consumption_navigation_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close_btn_iv:
                finish();
                break;
            case R.id.copy_tv://复制
                // Copies only a non-blank order number and confirms it with a toast.
                if (mEbOrderDetailsBean != null && !StringUtils.isNullWithTrim(mEbOrderDetailsBean.getOrderno())) {
                    ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setText(mEbOrderDetailsBean.getOrderno());
                    ToastUtils.showShortToast(mContext, MineTipStringUtils.copySucced());
                }
                break;
            case R.id.refresh_tv:
                // Dismissed in dispatchNetResponse when the detail response arrives.
                showProgressDialog();
                // Virtual packages query with the item bean's order id and source, other orders
                // with the details bean's.
                if (isVirtualPackage()) {//虚拟套餐包
                    EbussinessHelper.getEcOrderDetails(this, mOrderChildBean.getOrderId(), BaseApplication.getInstance().getUserId_2(), mOrderChildBean.getOrderSource(), null);
                } else {
                    EbussinessHelper.getEcOrderDetails(this, mEbOrderDetailsBean.getOrderId(), BaseApplication.getInstance().getUserId_2(), mEbOrderDetailsBean.getOrderSource(), null);
                }
                break;
            case R.id.consumption_navigation_tv://导航
                // Coordinates are passed as decimal strings built by concatenation.
                MapJumpUtils.goLBSMap(this, lat + "", lng + "");
                break;

        }
    }


    @Override
    protected void dispatchNetResponse(String statusFlag, int requestCode, String resultMsg, Object response) {
        super.dispatchNetResponse(statusFlag, requestCode, resultMsg, response);
        if (requestCode == Constant.ResponseConstant.EB_ECORDER_DETAIL_TYPE) {
            OLog.e("===============EBussinessUseConsumptionCodeActivity=============EB_ECORDER_DETAIL_TYPE=====");
            cancelProgressDialog();
            // Here "500" is the success flag, "-1" means no network, and anything else shows the
            // server message.
            if ("500".equals(statusFlag)) {
                mEbOrderDetailsBean = (EbOrderDetailsBean) response;
                if (mEbOrderDetailsBean != null) {
                    // The bounds check keeps the old item when the refreshed order has fewer goods
                    // than position, and the catch keeps it if the lookup throws. The item then
                    // takes code, shop id, order id and source from the new details.
                    if (mOrderChildBean != null && position < mEbOrderDetailsBean.getGoods().size()) {
                        try {
                            mOrderChildBean = mEbOrderDetailsBean.getGoods().get(position);
                        } catch (Exception e) {
                            //保留原有商品数据
                        }
                        mOrderChildBean.setVerifyCode(mEbOrderDetailsBean.getVerifyCode());
                        mOrderChildBean.setShopId(mEbOrderDetailsBean.getShopid());
                        mOrderChildBean.setOrderId(mEbOrderDetailsBean.getOrderId());
                        mOrderChildBean.setOrderSource(mEbOrderDetailsBean.getOrderSource());
                    }
                    // Rerunning initWidget redraws the map, QR code and status from the refreshed
                    // beans; the EventBus post hands the new details to other subscribers.
                    initWidget();
                    EventBus.getDefault().post(mEbOrderDetailsBean);
                } else {
                    ToastUtil.show(mContext, "解析出错!");
                }
            } else if ("-1".equals(statusFlag)) {
                ToastUtil.show(mContext, TipStringUtils.noNetworkCheckNetwork());
            } else {
                ToastUtil.show(mContext, Util.parseJsonMsgLabel(mActivity, TipStringUtils.getLoadingFaulure(), resultMsg));
            }
        }
    }

    /**
     * 功能：设置背景形状
     */
    private void setBgShape() {
        // A white fill, a 1dp white border and 20dp corners form the rounded background of the
        // remaining-uses label.
        int degColor = mContext.getResources().getColor(android.R.color.white);
        int borderRadius = DensityUtil.dip2px(mContext, 1);
        float bgCorner = DensityUtil.dip2px(mContext, 20);
        GradientDrawable layoutSendGoodsShap = GradientDrawableUtils.getRectangleShapDrawable(
                degColor, borderRadius, degColor, 0, 0, bgCorner, bgCorner, bgCorner, bgCorner);
        consumeEndNumTv.setBackground(layoutSendGoodsShap);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (amapView != null) {
            amapView.onPause();// 此方法必须重写
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (amapView != null) {
            amapView.onResume();// 此方法必须重写
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (amapView != null) {
            // Runs before mUnbinder.unbind, while amapView is still bound.
            amapView.onDestroy();// 此方法必须重写
        }
        mUnbinder.unbind();
    }

    @Override
    public void onBackPressed() {
        if (amapView != null) {
            amapView.setVisibility(View.GONE);
        }
        super.onBackPressed();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (amapView != null) {
            // The saved map state comes back through savedInstanceState into MapView.onCreate in
            // initMap.
            amapView.onSaveInstanceState(outState);// 此方法必须重写
        }
    }
}
