/*
 * Shows a screen explaining Taobao rebates: it binds its views, styles the title bar and four
 * number views, and opens Taobao when the button is tapped. setRootView sets the layout and binds
 * the fields, and initData and initWidget then use those fields, so they rely on the binding
 * having run first. The binding object kept from setRootView is released in onDestroy.
 */
package com.melritra.zailuliang.activity.rebate;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.trade.biz.applink.adapter.AlibcFailModeType;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.utils.GradientDrawableUtils;
import com.melritra.zailuliang.utils.SkinUtils;

/**
 * 淘宝返利
 */

public class TaobaoRebateDescriptionActivity extends BaseActivity {

    View publicTitleBarLayoutStabar;
    ImageView baseTitlebarLeftIcon;
    TextView baseTitlebarCenterTxt;
    TextView mBtnTv;
    View number1;
    View number2;
    View number3;
    View number4;
    /**
     * Handle returned by ButterKnife.bind; unbind on it throws if called a second time, so it is
     * released exactly once in onDestroy.
     */
    private Unbinder mBind;

    @Override
    public void setRootView() {
        setContentView(R.layout.taobao_rebate_description_activity);
        mBind = ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        super.initData();
        baseTitlebarCenterTxt.setText("淘宝返佣");
        baseTitlebarCenterTxt.setTextColor(getResources().getColor(R.color.titlebar_txt_color));
        baseTitlebarLeftIcon.setImageDrawable(getResources().getDrawable(R.drawable.ebussiness_top_back));
        // The spacer view above the title bar is sized to the device status bar height and shown
        // only when the skin asks for a custom status bar; otherwise it stays as the layout
        // defines it.
        if (SkinUtils.getInstance().isSetStatusBar()) {
            initStatusBar();
            publicTitleBarLayoutStabar.getLayoutParams().height = DensityUtils.getStatusHeight(mContext);
            publicTitleBarLayoutStabar.setVisibility(View.VISIBLE);
        }
        baseTitlebarLeftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // 40dp converted to pixels, e.g. 120px at density 3, passed as the size values to the
        // rounded rectangle helper.
        int height = DensityUtils.dip2px(mContext, 40);
        int mBaseColor = Color.parseColor("#FF5001");
        // One drawable is built and set as the background of all four number views, so they share
        // the same colour and shape.
        GradientDrawable mDrawable = GradientDrawableUtils.getRectangleShapDrawable(mBaseColor,
                0, 0, 0, 0,
                height,
                height, height, height);
        number1.setBackground(mDrawable);
        number2.setBackground(mDrawable);
        number3.setBackground(mDrawable);
        number4.setBackground(mDrawable);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields and the button's click listener after the activity is torn
        // down.
        mBind.unbind();
    }


    /**
     * Called by the binding's debounced click listener on the button; opens the Taobao URL through
     * Alibaba's trade SDK, asking for the native Taobao client and falling back to the download
     * page if it cannot be opened.
     */
    public void onViewClicked() {
        AlibcShowParams alibcShowParams = new AlibcShowParams();
        alibcShowParams.setOpenType(OpenType.Native);
        alibcShowParams.setClientType("taobao");
        alibcShowParams.setNativeOpenFailedMode(AlibcFailModeType.AlibcNativeFailModeJumpDOWNLOAD);
        String url = "https://taobao.com/";
        AlibcTrade.openByUrl((Activity) mContext,
                "", url, null,
                new WebViewClient(),
                new WebChromeClient(),
                alibcShowParams, null, null,
                new AlibcTradeCallback() {
                    // Both results are only logged; the screen does not change on success or
                    // failure.
                    @Override
                    public void onTradeSuccess(AlibcTradeResult alibcTradeResult) {
                        OLog.e("成功");
                    }

                    @Override
                    public void onFailure(int i, String s) {
                        OLog.e("code=" + i + ", msg=" + s);
                    }
                });
    }
}
