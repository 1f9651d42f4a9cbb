/*
 * Walks the user through four cancellation steps and, once they tick the confirmation box, sends
 * an order cancel or refund request, returning the order id to the caller after the reply. A
 * caller starts it with launchActivityForResult, passing a CancelEntity that initData reads back
 * under "cancelKey". cancelOrder picks a request by the entity's cancel type, and
 * dispatchNetResponse handles the reply by response code. On the "500" status paths it sets
 * RESULT_OK with the order id and finishes.
 */
package com.melritra.zailuliang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.callback.DialogCallBack;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.data.CancelEntity;
import com.melritra.zailuliang.data.helper.EbussinessHelper;
import com.melritra.zailuliang.data.helper.OrderRequestHelper;
import com.melritra.zailuliang.eventbus.EbCancelOrderEvent;
import com.melritra.zailuliang.utils.ThemeColorUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.MineTipStringUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.dialog.ODialog;
import com.melritra.zailuliang.view.dialog.takeaway.TakeawayCancelOrderDialog;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class CancelOrderResultActivity extends BaseTitleBarActivity {

    /**
     * Assigned when ButterKnife.bind runs in setRootView.
     */
    TextView oneTitleTv;
    TextView twoTitleTv;
    TextView threeTitleTv;
    TextView fourTitleTv;
    CheckBox cancelResultCb;
    TextView cancelSubmitTv;

    Unbinder unbinder;
    /**
     * Read from the intent in initData; its user and order ids feed both the request and the
     * result.
     */
    private CancelEntity mCacnelEntity;
    /**
     * Key of the order id in the result bundle returned to the caller.
     */
    public static final String DATA_ORDERID="orderid";
    @Override
    public void setRootView() {
        setContentView(R.layout.order_cancel_result_main_activity);
        unbinder = ButterKnife.bind(this);
    }

    /**
     * Starting from a Fragment returns the result to that fragment under requestCode. The entity
     * travels as a Serializable extra under "cancelKey", the same key initData reads.
     */
    public static void launchActivityForResult(Fragment mActivity, CancelEntity entity, int requestCode) {
        Intent intent = new Intent(mActivity.getContext(), CancelOrderResultActivity.class);
        intent.putExtra("cancelKey", entity);
        mActivity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void initData() {
        super.initData();
        // Assumes the activity was started with extras holding "cancelKey", as
        // launchActivityForResult does.
        mCacnelEntity = (CancelEntity) getIntent().getExtras().getSerializable("cancelKey");
    }

    @Override
    public void initWidget() {
        setTitle("取消订单");
        ThemeColorUtils.setBtnBgColor(cancelSubmitTv);
        // Each step's label is coloured red_dark by Util.changeColorFromStrart, and the helper's
        // result is rendered through Html.fromHtml.
        oneTitleTv.setText(Html.fromHtml(Util.changeColorFromStrart("第一步 : ", "如若确定取消/退款请提前咨询商家。", getResources().getColor(R.color.red_dark))));
        twoTitleTv.setText(Html.fromHtml(Util.changeColorFromStrart("第二步 : ", "商家确认可以取消/退款后即可申请。", getResources().getColor(R.color.red_dark))));
        threeTitleTv.setText(Html.fromHtml(Util.changeColorFromStrart("第三步 : ", "商家在收到申请会做相应处理,如若申请通过订单取消货款将退回您的余额,如若申请失败该订单回到之前状态。", getResources().getColor(R.color.red_dark))));
        fourTitleTv.setText(Html.fromHtml(Util.changeColorFromStrart("第四步 : ", "如果申请被商家拒绝,一定要取消/退款订单可以与平台进行联系。", getResources().getColor(R.color.red_dark))));
    }

    public void cancelOrder() {

        // With the box unticked no request is sent; only a tip toast appears.
        if (cancelResultCb.isChecked()) {
            // Cancel type -1 first asks for a reason and sends it with flag 1 through
            // OrderRequestHelper. Any other type shows a confirmation dialog: type 1 goes to
            // EbussinessHelper with the entity's typeId, and every other value, such as 0 or 2,
            // goes to OrderRequestHelper with flag 0 and no reason.
            if (mCacnelEntity.getCancelType() == -1) {
                new TakeawayCancelOrderDialog(mContext, new TakeawayCancelOrderDialog.TakeAwayCauseCallBack() {
                    @Override
                    public void onCause(String cause) {
                        if (mCacnelEntity != null) {
                            showProgressDialog();
                            OrderRequestHelper.cancelOrder(CancelOrderResultActivity.this,
                                    mCacnelEntity.getUserId(),
                                    mCacnelEntity.getOrderId(),
                                    cause, 1);
                        }
                    }
                }).show();
            } else {
                // The dialog is four fifths of the screen width, for example 864 pixels on a
                // 1080-pixel screen.
                ODialog.showLCDialog(this, BaseApplication.mScreenW * 4 / 5, true, true,
                        "提示", "您是否与商家联系,并确定取消/退款该订单!",
                        "确定", "取消", -1, -1, new DialogCallBack() {
                            @Override
                            public void onCallBack() {
                                if (mCacnelEntity != null) {
                                    showProgressDialog();
                                    if (mCacnelEntity.getCancelType() == 1) {
                                        EbussinessHelper.cancelOrder(CancelOrderResultActivity.this,
                                                mCacnelEntity.getUserId(),
                                                mCacnelEntity.getOrderId(),
                                                mCacnelEntity.getTypeId());
                                    } else {
                                        OrderRequestHelper.cancelOrder(CancelOrderResultActivity.this,
                                                mCacnelEntity.getUserId(),
                                                mCacnelEntity.getOrderId(),
                                                0);
                                    }
                                }
                            }
                        }, null);
            }
        } else {
            ToastUtils.showShortToast(mContext, MineTipStringUtils.cancelOrderResultCheckTips());
        }
    }

    @Override
    protected void dispatchNetResponse(String status, int responseCode,
                                       String responseStr, Object response) {
        // The progress dialog is dismissed for every response, including codes the switch ignores.
        cancelProgressDialog();
        switch (responseCode) {
            // On status "500" it posts EbCancelOrderEvent(1011, orderId) to the default EventBus
            // before returning the order id. A "-1" status shows a no-network toast, and any other
            // status shows the message parsed from responseStr.
            case 1151017:
                cancelProgressDialog();
                if ("500".equals(status)) {

                    EventBus.getDefault().post(new EbCancelOrderEvent(1011, mCacnelEntity.getOrderId()));
                    //返回原页面，刷新数据。
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString(DATA_ORDERID, mCacnelEntity.getOrderId());
                    intent.putExtras(bundle);
                    setResult(RESULT_OK, intent);
                    finish();
                } else if ("-1".equals(status)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mContext, TipStringUtils.getLoadingFaulure(), responseStr);
                }
                break;
            // On status "500" the reply's "msg" field is itself a JSON string, and its
            // "order_desc" is shown as a toast. A parse failure is only logged, and the result is
            // still set and the activity finished.
            case 4613:
                if ("500".equals(status)) {
                    String msg = null;
                    String orderDesc = null;
                    try {
                        msg = new JSONObject(responseStr).getString("msg");
                        orderDesc = new JSONObject(msg).getString("order_desc");
                        ToastUtils.showShortToast(mContext, orderDesc);
                    } catch (JSONException e) {
                        OLog.e(e.toString());
                    }
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString(DATA_ORDERID, mCacnelEntity.getOrderId());
                    intent.putExtras(bundle);
                    setResult(RESULT_OK, intent);
                    finish();
                } else if ("-1".equals(status)) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    // This branch passes the response object to parseJsonMsg, while the other code
                    // passes responseStr.
                    Util.parseJsonMsg(this, TipStringUtils.executeFailure(), response);
                }
                break;
        }
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A second unbind on the same binding throws IllegalStateException.
        unbinder.unbind();
    }

}
