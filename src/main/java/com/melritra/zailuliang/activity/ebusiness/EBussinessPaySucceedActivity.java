/*
 * Shows the result screen after an e-business payment. The launcher packs the paid order, its
 * status and an optional charging item into the intent, and initWidget reads them back, shows the
 * consume-code block when the order has a code, and sends the post-payment request.
 * dispatchNetResponse routes replies by request code: 5673 fills the luck list and then either the
 * coupon card or the ad image, while 5685 decides whether a saved coupon opens a product page or a
 * shop page. Both bottom buttons leave this screen, going either to the order pages or to the
 * shopping main screen.
 */
package com.melritra.zailuliang.activity.ebusiness;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hyphenate.util.DensityUtil;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.ebusiness.EbussinessPaySucceedRecomProdAdatper;
import com.melritra.zailuliang.adapter.luck.LuckPayInfoAdapter;
import com.melritra.zailuliang.adapter.takeaway.TakeAwayPaySuccessAdapter;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DateUtil;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.battery.BatteryGoodsEntity;
import com.melritra.zailuliang.data.coupon.CouponPackageBean;
import com.melritra.zailuliang.data.ebusiness.EbOrderPayBean;
import com.melritra.zailuliang.data.ebusiness.EbOrderStatus;
import com.melritra.zailuliang.data.find.ProductIndexEntity;
import com.melritra.zailuliang.data.helper.TakeAwayRequestHelper;
import com.melritra.zailuliang.data.takeaway.TakeawayPaySuccessBean;
import com.melritra.zailuliang.utils.GradientDrawableUtils;
import com.melritra.zailuliang.utils.GsonUtil;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.amap.ToastUtil;
import com.melritra.zailuliang.utils.data.CouponsUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.IListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class EBussinessPaySucceedActivity extends BaseTitleBarActivity {

    /**
     * These view fields are filled by ButterKnife.bind in setRootView and set back to null in
     * onDestroy, so they are only usable between those two calls.
     */
    TextView payTitleTv;//标题
    TextView verifyCodeTv;//消费码
    TextView timeTv;//有效期
    View virtualLl;//票务模块
    TextView toOrderTv;//去订单
    TextView continueBuyTv;//继续买单
    GridView recommendProdGv;//商品列表
    IListView luckLv;//运气列表
    ImageView mImgIv;
    ImageView mHeadIv;
    IListView mCouponLv;
    RelativeLayout mContentRl;
    CardView mParentLayout;

    private Unbinder unbinder;
    private String mUserId;
    /**
     * initWidget reads the consume code from this bean without a null check, so every launch must
     * pass a non-null pay bean.
     */
    private EbOrderPayBean mEbPayOrderList;
    /**
     * May be null; jumpOrderPage then opens the order list instead of one order's details.
     */
    private EbOrderStatus mOrderStatus;
    private BatteryGoodsEntity mGoodsEntity;//充电商品

    private EbussinessPaySucceedRecomProdAdatper mRecomProdAdatper;//推荐列表适配器
    private BitmapManager mManager = BitmapManager.get();
    /**
     * Set only for coupons whose jump type is -2, and read back by the 5685 branch of
     * dispatchNetResponse.
     */
    private CouponPackageBean mCouponBean;//点击的优惠券

    /**
     * Form for orders with no charging item; it forwards null, so no "Entity" extra is written.
     */
    public static void launchSuccedActivity(Context context, EbOrderPayBean list, EbOrderStatus orderStatus) {
        launchSuccedActivity(context, list, orderStatus, null);
    }

    public static void launchSuccedActivity(Context context, EbOrderPayBean list, EbOrderStatus orderStatus, BatteryGoodsEntity entity) {
        // The keys "list", "orderStatus" and "Entity" must match those read in initWidget. A
        // missing "Entity" reads back there as null.
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("list", list);
        mBundle.putSerializable("orderStatus", orderStatus);
        if(entity != null){
            mBundle.putSerializable("Entity", entity);
        }
        IntentUtils.showActivity(context, EBussinessPaySucceedActivity.class, mBundle);
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.ebussiness_activity_pay_succeed);
        // The returned Unbinder is kept so that onDestroy can clear the bound views.
        unbinder = ButterKnife.bind(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitle("付款结果");

        // Read once here and sent with every getData request, including retries.
        mUserId = BaseApplication.getInstance().getUserId_2();

        // getExtras() is taken as non-null because launchSuccedActivity always attaches a bundle.
        mEbPayOrderList = (EbOrderPayBean) getIntent().getExtras().getSerializable("list");
        mOrderStatus = (EbOrderStatus) getIntent().getExtras().getSerializable("orderStatus");
        mGoodsEntity = (BatteryGoodsEntity) getIntent().getExtras().getSerializable("Entity");

        // Three grid cells share the screen width minus 40dp. For example, a 1080px screen at
        // density 3 gives (1080 - 120) / 3 = 320px per item.
        int prodItemW = (BaseApplication.mScreenW - DensityUtil.dip2px(mContext, 40))/3;
        mRecomProdAdatper = new EbussinessPaySucceedRecomProdAdatper(mContext, prodItemW);
        recommendProdGv.setAdapter(mRecomProdAdatper);
        recommendProdGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });

        // Gives both bottom buttons their white rounded outline before any data arrives.
        setBgShape();

        // A non-blank consume code changes the title and shows the code with its expiry; with a
        // blank or null code the block is hidden.
        if(!StringUtils.isNullWithTrim(mEbPayOrderList.getVerifyCode()) ){
            payTitleTv.setText("请及时确认消费");
            virtualLl.setVisibility(View.VISIBLE);
            verifyCodeTv.setText("消费码:" + mEbPayOrderList.getVerifyCode());
            // consumeEnd is multiplied by 1000 before formatting, so it is taken as seconds and
            // handed on as milliseconds.
            timeTv.setText("有效期:" + DateUtil.getYMDDate(Long.valueOf(mEbPayOrderList.getConsumeEnd()) * 1000L));
        }else {
            virtualLl.setVisibility(View.GONE);
        }
        // The request is sent only after the views are set up, because the reply handling writes
        // into them.
        getData();
    }

    @Override
    protected void dispatchNetResponse(String status, int requestCode, String responseJson, Object responseObject) {
        // Base handling runs first; the switch below adds handling only for the two request codes
        // this screen uses.
        super.dispatchNetResponse(status, requestCode, responseJson, responseObject);
        switch (requestCode) {
            case 5673://支付成功
                // On status "500" the reply is shown only if it is a TakeawayPaySuccessBean; any
                // other object is ignored. "-1" shows the no-network tip. Every other status shows
                // the message that Util.parseJsonMsgLabel builds from responseJson and the
                // loading-failure tip.
                if ("500".equals(status)) {
                    if (responseObject != null && responseObject instanceof TakeawayPaySuccessBean) {
                        setData((TakeawayPaySuccessBean) responseObject);
                    }
                }else if ("-1".equals(status)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                }else {
                    ToastUtil.show(mContext, Util.parseJsonMsgLabel(mActivity, TipStringUtils.getLoadingFaulure(), responseJson));
                }
                break;
            case 5685:
                if ("500".equals(status)) {
                    // Here the reply is a raw JSON string whose integer "status" field picks the
                    // page for mCouponBean: 1 opens the product detail, and any other value opens
                    // the shop detail.
                    if (responseObject != null && responseObject instanceof String) {
                        if (GsonUtil.isJson((String) responseObject)) {
                            try {
                                JSONObject mJSONObject = new JSONObject((String) responseObject);
                                if (mJSONObject.getInt("status") == 1) {
                                    CouponsUtils.gotoProdDetail(mContext, mCouponBean);
                                } else {
                                    CouponsUtils.gotoShopDetail(mContext, mCouponBean);
                                }
                            } catch (JSONException e) {
                                // JSON without an integer "status" field lands here and still
                                // falls back to the shop page.
                                OLog.e(e.toString());
                                CouponsUtils.gotoShopDetail(mContext, mCouponBean);
                            }
                        } else {
                            // Non-JSON text and a non-String object are both reported as a network
                            // problem. Statuses other than "500" and "-1" show nothing for this
                            // request.
                            ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                        }
                    } else {
                        ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                    }
                } else if ("-1".equals(status)) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                }
                break;
        }
    }

    /**运气和优惠劵*/
    private void setData(TakeawayPaySuccessBean responseObject) {
        // The luck list is hidden only when there are no draws left and no prizes. Otherwise it
        // gets one mode-0 row holding lotteryTime, then one mode-1 row per prize in order; for
        // example, lotteryTime 2 with three prizes gives four rows.
        if(responseObject.lotteryTime <= 0 && (responseObject.prize == null || responseObject.prize.size() <= 0)){
            luckLv.setVisibility(View.GONE);
        }else {
            List<ProductIndexEntity> datas = new ArrayList<>();
            if (responseObject.lotteryTime > 0) {
                //抽奖次数
                ProductIndexEntity mEntity = new ProductIndexEntity();
                mEntity.setModeType(0);
                mEntity.setDataObject(responseObject.lotteryTime);
                datas.add(mEntity);
            }
            if (responseObject.prize != null && responseObject.prize.size() > 0) {
                //获得的红包
                for (int i = 0; i < responseObject.prize.size(); i++) {
                    ProductIndexEntity mEntity = new ProductIndexEntity();
                    mEntity.setModeType(1);
                    mEntity.setDataObject(responseObject.prize.get(i));
                    datas.add(mEntity);
                }
            }
            // A new adapter is built for each reply, so a retry replaces the rows instead of
            // appending to them.
            LuckPayInfoAdapter mAdapter = new LuckPayInfoAdapter(luckLv, datas);
            luckLv.setAdapter(mAdapter);
            luckLv.setVisibility(View.VISIBLE);
        }
        // type 1 shows the coupon card and hides the ad image. Any other type hides the card and
        // shows the ad image only when its URL is non-blank.
        if(responseObject.type == 1){
            mImgIv.setVisibility(View.GONE);
            if(responseObject.coupon != null && !responseObject.coupon.isEmpty()){
                mParentLayout.setVisibility(View.VISIBLE);

                ViewGroup.LayoutParams mLayoutParams;
                //广告
                int w = DensityUtils.getScreenW(mContext) - DensityUtils.dip2px(mContext, 30);
                int h = w * 240 / 640;
                mLayoutParams = mHeadIv.getLayoutParams();
                mLayoutParams.width = w;
                mLayoutParams.height = h;

                // Only the first coupon supplies the background color and the header image.
                // bgcolor must be hex digits without the leading '#', such as "FF6600", or
                // Color.parseColor throws IllegalArgumentException.
                int mColorInt = Color.parseColor("#" + responseObject.coupon.get(0).getBgcolor());
                mManager.display(mHeadIv, responseObject.coupon.get(0).getImage());
                TakeAwayPaySuccessAdapter mAdapter = new TakeAwayPaySuccessAdapter(mCouponLv, mContext, responseObject.coupon, this);
                mCouponLv.setAdapter(mAdapter);
                mCouponLv.setBackgroundColor(mColorInt);
                mAdapter.setClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The clicked view's tag is read as a CouponPackageBean; a view with no
                        // tag ends the click.
                        CouponPackageBean mBean = (CouponPackageBean) v.getTag();
                        if (mBean == null) {
                            return;
                        }
                        // For jump type -2 the coupon is saved and its product id is sent to
                        // getOutProdFlag, and the 5685 branch later chooses the product or shop
                        // page. All other types jump at once through CouponsUtils.itemJump.
                        if (mBean.getJumpType() == -2) {
                            mCouponBean = mBean;
                            TakeAwayRequestHelper.getOutProdFlag(EBussinessPaySucceedActivity.this, "" + mCouponBean.getPro_id());
                        } else {
                            CouponsUtils.itemJump(mContext, mBean);
                        }
                    }
                });
                // The content area's background must be a GradientDrawable, such as a shape
                // resource, or this cast throws. Its fill then takes the coupon color.
                GradientDrawable mGradientDrawable = (GradientDrawable) mContentRl.getBackground();
                mGradientDrawable.setColor(mColorInt);
            }else {
                mParentLayout.setVisibility(View.GONE);
            }
        }else {
            mParentLayout.setVisibility(View.GONE);
            if(responseObject.ad != null && !StringUtils.isNullWithTrim(responseObject.ad.imageUrl)){
                mImgIv.setVisibility(View.VISIBLE);
                int w = DensityUtils.getScreenW(mContext) - DensityUtils.dip2px(mContext, 30);
                mImgIv.getLayoutParams().width = w;
                // Height keeps the ad's own aspect ratio at the new width. For example, a 750x300
                // ad at w = 990 gets 300 * 990 / 750 = 396px.
                mImgIv.getLayoutParams().height = responseObject.ad.height * w / responseObject.ad.width;
                // The default load drawable is passed as both the placeholder and the error image,
                // together with the computed width and height.
                mManager.loadNetwrokPics(mContext, mImgIv, null, responseObject.ad.imageUrl, mManager.getDefaultLoadDrawable(), mManager.getDefaultLoadDrawable(), w, mImgIv.getLayoutParams().height, null);
            }else{
                mImgIv.setVisibility(View.GONE);
            }
        }
    }

    private void getData() {
        // Called on first show and again from the load-failure retry callback below.
        TakeAwayRequestHelper.orderPaySuccess(this, mUserId, null);
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        getData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the views bound in setRootView; the unbinder throws if this runs twice.
        unbinder.unbind();
    }

    /**
     * Serves as the click handler for both bottom buttons, and the view id tells them apart.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.to_order_tv:
                jumpOrderPage();
                break;
            case R.id.continue_buy_tv:
                // Opening the shopping main screen also finishes this one, so the result screen
                // does not stay on the back stack.
                IntentUtils.showActivity(mContext, EBussinessMainActivity.class);
                finish();
                break;
        }
    }

    private void jumpOrderPage(){
        // With a known order status, the details screen opens for that order id and source and
        // receives the charging item, which may be null. Otherwise the full order list opens. In
        // both cases this screen finishes.
        if(mOrderStatus != null){
            EbussinessOrderDetailsActivity.launchActivity(mContext, mOrderStatus.getOrderId(), mOrderStatus.getOrderSource(), mGoodsEntity);
        }else{
            IntentUtils.showActivity(mContext, EBussinessOrderListActivity.class);
        }
        finish();
    }

    private void setBgShape(){
        int defaultColor = mContext.getResources().getColor(android.R.color.white);
        int borderColor = mContext.getResources().getColor(R.color.gray_8d);//描边颜色
        // Radius and border width are given in dp and converted to pixels for this device, so the
        // outline looks the same across screen densities.
        int redius = DensityUtil.dip2px(mContext, 20);
        int borderSize = DensityUtil.dip2px(mContext, 0.3f);//描边尺寸
        // Both buttons get the same drawable instance, so a later change made through one also
        // shows on the other.
        GradientDrawable shapeDrawable = GradientDrawableUtils.getRectangleShapDrawable(defaultColor, borderSize, borderColor, 0, 0,  redius, redius, redius, redius);
        toOrderTv.setBackground(shapeDrawable);
        continueBuyTv.setBackground(shapeDrawable);
    }
}
