/*
 * Shows a small centered dialog whose submit button passes a stored URL to the AlibcTrade SDK and
 * then closes the dialog. The constructor only keeps the context and the URL. onCreate inflates
 * the layout, sizes the window and wires the button. The click builds show parameters, calls
 * AlibcTrade.openByUrl and cancels the dialog without waiting for the result callback, which only
 * logs.
 */
package com.melritra.zailuliang.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.trade.biz.applink.adapter.AlibcFailModeType;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.utils.ThemeColorUtils;

public class TaobaoAuthorizationDialog extends Dialog {

    private Context mContext;
    private String mUrl;

    /**
     * mContext must be an Activity, because the click handler casts it to one when opening the
     * URL; any other Context fails with ClassCastException at click time.
     */
    public TaobaoAuthorizationDialog(Context mContext, String url) {
        super(mContext, R.style.dialog);
        this.mContext = mContext;
        this.mUrl = url;
    }

    public void init() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.public_dialog_taobao_authorization_layout);

        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        // The width is three quarters of the cached screen width, so 1080 px gives 810 px; the
        // height is left to the layout and style.
        lp.width = BaseApplication.mScreenW * 3 / 4;
        window.setAttributes(lp);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        View submitTv = findViewById(R.id.tv_submit);
        // The button background gets the theme color with a 25 dp corner radius, converted to
        // pixels for this device.
        ThemeColorUtils.setBtnBgColorRadio(submitTv, DensityUtils.dip2px(mContext, 25.0F));
        submitTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                AlibcShowParams alibcShowParams = new AlibcShowParams();
                alibcShowParams.setOpenType(OpenType.Native);
                alibcShowParams.setClientType("taobao");//设置默认跳转方式。默认跳转到手淘
                alibcShowParams.setNativeOpenFailedMode(AlibcFailModeType.AlibcNativeFailModeJumpH5);//唤起手淘失败后的处理逻辑。此处设置淘客跳转h5

                // The empty string and the null arguments leave those optional parameters unset;
                // new WebViewClient and WebChromeClient instances are passed along with the show
                // parameters built above.
                AlibcTrade.openByUrl((Activity) mContext, "", mUrl, null,
                        new WebViewClient(), new WebChromeClient(), alibcShowParams, null, null,
                        new AlibcTradeCallback() {
                            @Override
                            public void onTradeSuccess(AlibcTradeResult alibcTradeResult) {
                                OLog.e("成功");
                            }

                            @Override
                            public void onFailure(int i, String s) {
                                OLog.e("code=" + i + ", msg=" + s);
                            }
                        });

                // cancel runs as soon as openByUrl returns, so the dialog is gone whether the
                // callback later reports success or failure.
                cancel();
            }
        });

    }
}
