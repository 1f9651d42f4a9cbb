/*
 * Shows the verification QR code for one order. initData reads the order id from the intent and
 * the logged-in user from the application. initWidget finds the two views and only then starts the
 * request, so the views exist before any reply arrives. The reply comes back through
 * dispatchNetResponse under request type 4136, where its JSON is parsed and drawn. The retry
 * action of the failure view calls getQRCode again.
 */
package com.melritra.zailuliang.activity;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.helper.FindRequestHelper;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.zxingscan.CodeUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单核销二维码：以 "order_id" 取得订单的核销码（createorderqrcode），画成二维码给商家扫描。
 */
public class OrderQRCodeActivity extends BaseTitleBarActivity {

    private ImageView mQRCodeIv;
    private TextView mTipTv;

    /**
     * Null or blank when the intent lacks the extra; getQRCode then shows the no-data view.
     */
    private String mOrderId;
    private LoginBean mLoginBean;

    @Override
    public void setRootView() {
        setContentView(R.layout.order_qrcode_activity);
    }

    @Override
    public void initData() {
        super.initData();
        mOrderId = getIntent().getStringExtra("order_id");
        mLoginBean = BaseApplication.getInstance().getLoginBean();
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitle("订单二维码");
        mQRCodeIv = (ImageView) findViewById(R.id.order_qrcode_iv);
        mTipTv = (TextView) findViewById(R.id.order_qrcode_tip_tv);
        getQRCode();
    }

    /**
     * Sends no request unless there is a logged-in user and a non-blank order id; otherwise it
     * shows no data. When it does send, the loading view stays until dispatchNetResponse handles
     * the reply.
     */
    private void getQRCode() {
        if (mLoginBean == null || StringUtils.isNullWithTrim(mOrderId)) {
            loadNoData();
            return;
        }
        loading();
        FindRequestHelper.createOrderQRCode(this, mLoginBean.id, mOrderId);
    }

    /**
     * The "msg" of the reply is the verification content. It is drawn as a square QR code of 3/5
     * of the screen width.
     */
    private void showQRCode(String content) {
        // Example: with mScreenW of 1080 this is 1080 * 3 / 5 = 648 pixels. Multiplying before
        // dividing keeps the integer result exact here.
        int size = BaseApplication.mScreenW * 3 / 5;
        // The image view gets the same width and height as the bitmap, so it is shown square.
        mQRCodeIv.getLayoutParams().width = size;
        mQRCodeIv.getLayoutParams().height = size;
        Bitmap bitmap = CodeUtils.createQRCode(content, size, getResources().getColor(R.color.black));
        // If createQRCode returns null, the view keeps its previous image, but the tip text below
        // is still set.
        if (bitmap != null) {
            mQRCodeIv.setImageBitmap(bitmap);
        }
        mTipTv.setText("请向商家出示此二维码完成核销");
    }

    @Override
    protected void dispatchNetResponse(String code, int requestType, String json, Object obj) {
        super.dispatchNetResponse(code, requestType, json, obj);
        // Replies to other requests are left to the superclass call above.
        if (requestType == 4136) {
            // The code arrives as a string, and "500" is the branch that draws the code.
            if ("500".equals(code)) {
                loadSuccess();
                try {
                    // A reply without a string "msg" throws JSONException. The catch then shows no
                    // data, even though loadSuccess has already run.
                    showQRCode(new JSONObject(json).getString("msg"));
                } catch (JSONException e) {
                    OLog.e(e.toString());
                    loadNoData();
                }
            } else if ("-1".equals(code)) {
                ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                loadFailure();
            } else {
                // Any other code shows obj's text when obj is present, otherwise the default
                // loading-failure text.
                loadFailure(obj != null ? obj.toString() : TipStringUtils.getLoadingFaulure());
            }
        }
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        getQRCode();
    }
}
