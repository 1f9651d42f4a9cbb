/*
 * Explains the steps of cancelling an order and sends the cancel request for one order id. The
 * submit button first requires the confirmation checkbox, then a confirmation dialog. Only the
 * dialog's confirm callback, and only with a logged-in user, shows progress and calls
 * EbussinessHelper.cancelOrder. The reply comes back in dispatchNetResponse, which dismisses
 * progress and either closes the screen on success or shows a message and leaves it open for
 * another try.
 */
package com.melritra.zailuliang.activity.ebusiness;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.callback.DialogCallBack;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.helper.EbussinessHelper;
import com.melritra.zailuliang.eventbus.EbCancelOrderEvent;
import com.melritra.zailuliang.utils.ThemeColorUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.MineTipStringUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.dialog.ODialog;

import org.greenrobot.eventbus.EventBus;

/**
 * 电商订单取消/退款申请：已付款的订单先说明取消流程，勾选确认并再次确认后发出 ecommercecancelorder。
 * 成功时发出 EbCancelOrderEvent(1011, 订单id)，订单列表与详情据此把订单标为申请取消。
 */
public class EbussinessCancelOrderActivity extends BaseTitleBarActivity implements View.OnClickListener {

    /**
     * Intent extra keys written by launchActivity and read back in initData.
     */
    private static final String KEY_ORDER_ID = "order_id";
    private static final String KEY_ORDER_TYPE = "order_type";

    private TextView oneTitleTv;
    private TextView twoTitleTv;
    private TextView threeTitleTv;
    private TextView fourTitleTv;
    private CheckBox cancelResultCb;
    private TextView cancelSubmitTv;

    private String mOrderId;
    /**
     * Defaults to 0 when the extra is missing; passed unchanged to the cancel request.
     */
    private int mOrderType;

    public static void launchActivity(Context context, String orderId, int orderType) {
        Intent intent = new Intent(context, EbussinessCancelOrderActivity.class);
        intent.putExtra(KEY_ORDER_ID, orderId);
        intent.putExtra(KEY_ORDER_TYPE, orderType);
        context.startActivity(intent);
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.order_cancel_result_main_activity);
    }

    @Override
    public void initData() {
        super.initData();
        mOrderId = getIntent().getStringExtra(KEY_ORDER_ID);
        mOrderType = getIntent().getIntExtra(KEY_ORDER_TYPE, 0);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitle("取消订单");
        oneTitleTv = (TextView) findViewById(R.id.cancel_one_title_tv);
        twoTitleTv = (TextView) findViewById(R.id.cancel_two_title_tv);
        threeTitleTv = (TextView) findViewById(R.id.cancel_three_title_tv);
        fourTitleTv = (TextView) findViewById(R.id.cancel_four_title_tv);
        cancelResultCb = (CheckBox) findViewById(R.id.cancel_result_cb);
        cancelSubmitTv = (TextView) findViewById(R.id.cancel_submit_tv);
        cancelSubmitTv.setOnClickListener(this);

        ThemeColorUtils.setBtnBgColor(cancelSubmitTv);
        int red = getResources().getColor(R.color.red_dark);
        // Each step line is an HTML string whose label gets the dark red color, so it is parsed
        // with Html.fromHtml before display.
        oneTitleTv.setText(Html.fromHtml(Util.changeColorFromStrart("第一步 : ", "如若确定取消/退款请提前咨询商家。", red)));
        twoTitleTv.setText(Html.fromHtml(Util.changeColorFromStrart("第二步 : ", "商家确认可以取消/退款后即可申请。", red)));
        threeTitleTv.setText(Html.fromHtml(Util.changeColorFromStrart("第三步 : ", "商家在收到申请会做相应处理,如若申请通过订单取消货款将退回您的余额,如若申请失败该订单回到之前状态。", red)));
        fourTitleTv.setText(Html.fromHtml(Util.changeColorFromStrart("第四步 : ", "如果申请被商家拒绝,一定要取消/退款订单可以与平台进行联系。", red)));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cancel_submit_tv) {
            cancelOrder();
        }
    }

    /**
     * Nothing is sent until the checkbox is ticked and the dialog is confirmed.
     */
    private void cancelOrder() {
        if (!cancelResultCb.isChecked()) {
            ToastUtils.showShortToast(mContext, MineTipStringUtils.cancelOrderResultCheckTips());
            return;
        }
        // Dialog width is four fifths of the stored screen width; for example, 1080 px gives 864
        // px.
        ODialog.showLCDialog(this, BaseApplication.mScreenW * 4 / 5, true, true,
                "提示", "您是否与商家联系,并确定取消/退款该订单!",
                "确定", "取消", -1, -1, new DialogCallBack() {
                    @Override
                    public void onCallBack() {
                        LoginBean loginBean = BaseApplication.getInstance().getLoginBean();
                        // Without a login bean the confirm does nothing: no progress dialog and no
                        // request.
                        if (loginBean == null) {
                            return;
                        }
                        // Progress is shown before the request so that dispatchNetResponse has a
                        // dialog to dismiss on every outcome.
                        showProgressDialog();
                        EbussinessHelper.cancelOrder(EbussinessCancelOrderActivity.this, loginBean.id, mOrderId, mOrderType);
                    }
                }, null);
    }

    @Override
    protected void dispatchNetResponse(String status, int responseCode, String responseStr, Object response) {
        // Base handling runs first; after that, this screen reacts only to its own cancel request
        // code.
        super.dispatchNetResponse(status, responseCode, responseStr, response);
        if (responseCode == 1151017) {
            // Dismissed for success and failure alike so the screen never stays blocked.
            cancelProgressDialog();
            if ("500".equals(status)) {
                // The event is posted before finish so other screens listening for it can update
                // the order while this one closes.
                EventBus.getDefault().post(new EbCancelOrderEvent(1011, mOrderId));
                setResult(RESULT_OK);
                finish();
            } else if ("-1".equals(status)) {
                // On status "-1" the screen stays open so the user can submit again once
                // connected.
                ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
            } else {
                // Any other status hands the response and the generic failure text to
                // Util.parseJsonMsg to inform the user; the screen stays open.
                Util.parseJsonMsg(mContext, TipStringUtils.executeFailure(), response);
            }
        }
    }

    /**
     * Left empty: this screen has no load-failure retry.
     */
    @Override
    public void LoadingFarlureClickCallBack() {

    }
}
