/*
 * Shows an introduction screen with no title bar, picks one of two fee notices by the configured
 * industry id, and closes itself when the confirm button is tapped.
 */
package com.melritra.zailuliang.activity.delivery;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.config.Constant;
import com.melritra.zailuliang.utils.ThemeColorUtils;

/**
 * 特约跑腿人员介绍页
 */
public class RunErrandSpecialistIntroduceActivity extends BaseActivity {

    /**
     * Left empty because the layout is set directly in onCreate.
     */
    @Override
    public void setRootView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is added to the window, so this
        // call has to stay ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.runerrand_activity_specialist_introduce_layout);

        TextView knowTv = (TextView) findViewById(R.id.know_tv);
        TextView shippingFeeTv = (TextView) findViewById(R.id.shipping_fee_769);
        // Id 769 gets the service-fee wording and every other id gets the delivery-fee wording.
        if (Constant.INDUSTRY_ID == 769) {
            shippingFeeTv.setText("注意: 服务费稍有上涨");
        } else {
            shippingFeeTv.setText("注意: 配送费稍有上涨");
        }

        ThemeColorUtils.setBtnBgColor(knowTv);
        // Tapping the themed button only finishes the activity and sets no result.
        knowTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }
}
