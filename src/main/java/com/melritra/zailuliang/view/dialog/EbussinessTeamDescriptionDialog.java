/*
 * Builds a centred card dialog in code: a title, three numbered lines of group-buy rules, a 不再提示
 * checkbox and a red rounded 知道了 button. Nothing is read back until the button is tapped. Then the
 * dialog dismisses and passes the checkbox state to the EbChoiceInterface given at construction.
 * The interface is called only from that click handler, so closing the dialog in any other way
 * reports nothing.
 */
package com.melritra.zailuliang.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.utils.DensityUtils;

/**
 * 拼团说明: how a group buy works, shown before the first group purchase. "知道了" closes it and
 * tells the caller whether "不再提示" was ticked.
 */
public class EbussinessTeamDescriptionDialog extends Dialog {

    private final Context mContext;
    /**
     * May be null; then the button only closes the dialog.
     */
    private final EbChoiceInterface mChoiceInterface;

    public EbussinessTeamDescriptionDialog(Context context, EbChoiceInterface choiceInterface) {
        super(context, R.style.Theme_Light_NoTitle_Dialog);
        mContext = context;
        mChoiceInterface = choiceInterface;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 20 dp is the card's padding, and half of it spaces the content, checkbox and button.
        int pad = DensityUtils.dip2px(mContext, 20);
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(DensityUtils.dip2px(mContext, 8));
        root.setBackground(bg);

        TextView title = new TextView(mContext);
        title.setText("拼团说明");
        title.setTextSize(17);
        title.setTextColor(Color.BLACK);
        title.setGravity(Gravity.CENTER);
        root.addView(title);

        TextView content = new TextView(mContext);
        content.setText("1. 选择商品，发起拼团或参加好友的团；\n2. 邀请好友参团，人数达到要求即拼团成功；\n3. 有效期内人数不足，拼团失败，款项原路退回。");
        content.setTextSize(14);
        content.setTextColor(0xFF666666);
        content.setLineSpacing(0, 1.3f);
        content.setPadding(0, pad / 2, 0, pad / 2);
        root.addView(content);

        // Final so the button's click listener can read its state when tapped.
        final CheckBox noMoreCb = new CheckBox(mContext);
        noMoreCb.setText("不再提示");
        noMoreCb.setTextSize(13);
        root.addView(noMoreCb);

        TextView okTv = new TextView(mContext);
        okTv.setText("知道了");
        okTv.setTextSize(16);
        okTv.setTextColor(Color.WHITE);
        okTv.setGravity(Gravity.CENTER);
        GradientDrawable okBg = new GradientDrawable();
        okBg.setColor(0xFFFF4A4A);
        okBg.setCornerRadius(DensityUtils.dip2px(mContext, 20));
        okTv.setBackground(okBg);
        LinearLayout.LayoutParams okLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                DensityUtils.dip2px(mContext, 40));
        okLp.topMargin = pad / 2;
        root.addView(okTv, okLp);
        okTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first does not lose the checkbox state, which is read from the view
                // object just after.
                dismiss();
                if (mChoiceInterface != null) {
                    // Passes true when the box is ticked, that is when the user asked not to see
                    // the explanation again.
                    mChoiceInterface.onDelivery(noMoreCb.isChecked());
                }
            }
        });
        // The card is four fifths of the screen width, e.g. 864 px on a 1080 px screen, and as
        // tall as its content.
        setContentView(root, new LinearLayout.LayoutParams(DensityUtils.getScreenW(mContext) * 4 / 5,
                LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    public interface EbChoiceInterface {
        /**
         * @param isDisplay true when the user asked not to see the explanation again
         */
        void onDelivery(boolean isDisplay);
    }
}
