/*
 * Shows a delivery-note dialog in the red_dialog style whose content panel is sized to four fifths
 * of the screen width, with one button that closes it. The button calls hide, which hides the
 * window without dismissing the dialog.
 */
package com.melritra.zailuliang.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.utils.DensityUtils;

/**
 * 配送说明
 */
public class EbussinessDeliveryNoteDialog extends Dialog {


    private Context mContext;

    /**
     * 构造方法
     **/
    public EbussinessDeliveryNoteDialog(Context context) {
        super(context, R.style.red_dialog);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ebussiness_delivery_note_dialog_layout);
        ScrollView sl = (ScrollView)findViewById(R.id.sl);
        final LinearLayout layout = (LinearLayout) findViewById(R.id.withdraw_rule_dialog_layout);
        // The cast truncates, so a 1080-pixel-wide screen gives 864 and a 1081-pixel one gives 864
        // as well.
        int width = (int) (DensityUtils.getScreenW(mContext) * 4f / 5f);
        layout.getLayoutParams().width = width;
        findViewById(R.id.know_rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });
    }
}
