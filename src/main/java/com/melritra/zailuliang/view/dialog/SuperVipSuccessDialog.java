/*
 * Shows a confirmation after a super-VIP purchase, stating the number of months bought. The
 * content is four fifths of the screen width, with one themed button that hides the dialog.
 */
package com.melritra.zailuliang.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.utils.ThemeColorUtils;

public class SuperVipSuccessDialog extends Dialog {
    private Context mContext;
    /**
     * Used as the month count in the heading text.
     */
    private int mTitle;

    public SuperVipSuccessDialog(Context context, int title) {
        super(context, R.style.red_dialog);
        this.mContext = context;
        this.mTitle=title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.super_vip_success_dialog_layout);
        TextView textView =(TextView)findViewById(R.id.rule_head_tv);
        textView.setText("您已成功开通"+mTitle+"个月");
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.cart_buy_number_layout);
        // Four fifths of the screen width; for example, 1080 px gives 864.
        int w = (int) ((4f / 5f) * DensityUtils.getScreenW(mContext));
        linearLayout.getLayoutParams().width = w;
        View viewTv = findViewById(R.id.view_tv);
        // Themed background with corners of 30 dp converted to pixels.
        ThemeColorUtils.setBtnBgColorRadio(viewTv,DensityUtils.dip2px(mContext,30f));
        viewTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // hide() only hides the window without dismissing the dialog, so the same instance
                // can be shown again.
                hide();
            }
        });
    }
}
