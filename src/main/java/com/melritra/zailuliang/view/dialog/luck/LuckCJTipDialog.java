/*
 * Shows a full-screen lottery result dialog whose content box keeps a 533:646 aspect ratio and is
 * sized from the screen width. onCreate picks the prize layout or the no-prize layout from
 * showFlag. It then scales margins, sizes and text sizes of both layouts from the box's computed
 * width and height, and fills in the prize name and icon from winitem. The claim button gets a
 * pill-shaped red background. The close and claim controls only dismiss; the listener set through
 * setIndexMessageListener runs only when the dialog is closed with the back key.
 */
package com.melritra.zailuliang.view.dialog.luck;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.luck.LuckLotteryPrizeItem;
import com.melritra.zailuliang.utils.GradientDrawableUtils;

public class LuckCJTipDialog extends Dialog {
    private Context mContext;
    private TextView prizeGetBtn;
    private TextView prizeTipTv;
    private TextView prizeNameTv;
    private ImageView prizeIconIv;
    private RelativeLayout contentYesLayout;
    private LuckLotteryPrizeItem winitem;
    /**
     * 是否显示领取奖品的布局
     */
    private int showFlag;
    private RelativeLayout contentNoLayout;
    private ImageView prizeNoIconIv;
    private TextView prizeNoTipTv;
    private RelativeLayout parentLayout;

    public interface IndexMessageListener {
        public void doSomeListener();
    }

    private IndexMessageListener listener;

    public LuckCJTipDialog(Context context, LuckLotteryPrizeItem winitem, int showFlag) {
        super(context, R.style.red_dialog);
        this.mContext = context;
        this.showFlag = showFlag;
        this.winitem = winitem;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.public_dialog_luck_cjtip_layout);
        Window window = getWindow();
        // Removing the decor padding and matching the window to its parent lets the centered box
        // be placed against the whole screen.
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setLayout(android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                android.view.ViewGroup.LayoutParams.MATCH_PARENT);

        parentLayout = (RelativeLayout) findViewById(R.id.parent_layout);
        contentYesLayout = (RelativeLayout) findViewById(R.id.content_yes_layout);
        contentNoLayout = (RelativeLayout) findViewById(R.id.content_no_layout);

        // 0 shows the no-prize layout; any other value shows the prize layout.
        if (showFlag == 0) {
            contentNoLayout.setVisibility(View.VISIBLE);
            contentYesLayout.setVisibility(View.GONE);
        } else {
            contentYesLayout.setVisibility(View.VISIBLE);
            contentNoLayout.setVisibility(View.GONE);
        }
        // Width is 533/750 of the screen, and height is 646/533 of that width. On a 1080 px screen
        // this gives 767 px by 929 px after truncation.
        int cjTipDialogW = (int) (DensityUtils.getScreenW(mContext) * 533f / 750f);
        int cjTipDialogH = (int) (cjTipDialogW * 646f / 533f);
        /**
         * 动态获得width/height => w/h = 533/646
         */
        RelativeLayout.LayoutParams rparams = new RelativeLayout.LayoutParams(cjTipDialogW, cjTipDialogH);
        rparams.addRule(RelativeLayout.CENTER_IN_PARENT);
        parentLayout.setLayoutParams(rparams);
        // The scale factors below are design sizes over 533 for widths and over 646 for heights.
        // This value is applied as the spacer view's width.
        int spcaceH = (int) (cjTipDialogW * 24 / 533f);
        View contentSpaceLayout = findViewById(R.id.content_space_layout);
        contentSpaceLayout.getLayoutParams().width = spcaceH;
        prizeIconIv = (ImageView) findViewById(R.id.prize_icon);
        int prizeIconMH = (int) (cjTipDialogH * 175 / 646f);
        int width = (int) (cjTipDialogW * 433 / 533f);
        int height = (int) (cjTipDialogH * 26 / 646f);
        int pading = (int) (cjTipDialogH * 20 / 646f);
        RelativeLayout.LayoutParams prizeIconParams = (RelativeLayout.LayoutParams) prizeIconIv.getLayoutParams();
        // Shared by the prize and no-prize icons; in the 767 px box it is 287 px square.
        int prizeIconWH = (int) (cjTipDialogW * 200 / 533f);
        prizeIconParams.topMargin = prizeIconMH;
        prizeIconParams.width = prizeIconWH;
        prizeIconParams.height = prizeIconWH;

        prizeTipTv = (TextView) findViewById(R.id.prize_tip);
        RelativeLayout.LayoutParams prizeTipParams = (RelativeLayout.LayoutParams) prizeTipTv.getLayoutParams();
        prizeTipParams.width = width;
        prizeTipParams.height = height;
        prizeTipParams.topMargin = pading;

        // Text sizes are given in raw pixels, so they follow the box size rather than the user's
        // font scale.
        int fontSize = (int) (cjTipDialogH * 24 / 646f);
        prizeTipTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);

        prizeNameTv = (TextView) findViewById(R.id.prize_name);
        RelativeLayout.LayoutParams prizeNameParams = (RelativeLayout.LayoutParams) prizeNameTv.getLayoutParams();
        int height1 = (int) (cjTipDialogH * 32 / 646f);
        prizeNameParams.width = width;
        prizeNameParams.height = height1;
        prizeNameParams.topMargin = pading;
        int fontNameSize = (int) (cjTipDialogH * 30 / 646f);
        prizeNameTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontNameSize);

        // Without winitem, the prize name and icon keep their layout defaults.
        if (winitem != null) {
            // A suffix such as name*3 is added only when the count is positive and the prize type
            // is not 5.
            if (winitem.win_prize_num > 0 && winitem.prize_type != 5) {
                prizeNameTv.setText(winitem.prize_name + "*" + winitem.win_prize_num);
            } else {
                prizeNameTv.setText(winitem.prize_name);
            }
            prizeIconIv.setImageResource(getImgRes(winitem.prize_type));
        }
        prizeGetBtn = (TextView) findViewById(R.id.prize_get_btn);
        int prizeGetBtnW = (int) (cjTipDialogW * 376 / 533f);
        // Keeps the button at a 376:62 width-to-height ratio.
        int prizeGetBtnH = (int) (prizeGetBtnW * 62f / 376f);
        RelativeLayout.LayoutParams prizeGetBtnParams = (RelativeLayout.LayoutParams) prizeGetBtn.getLayoutParams();
        prizeGetBtnParams.width = prizeGetBtnW;
        prizeGetBtnParams.height = prizeGetBtnH;
        int margetTop = (int) (cjTipDialogH * 95 / 646f);
        prizeGetBtnParams.topMargin = margetTop;
        prizeGetBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
        int redColor = mContext.getResources().getColor(R.color.red);
        // A corner radius of half the button height gives fully rounded ends.
        int roudSize = (int) (prizeGetBtnH / 2.0f);
        GradientDrawable rectangleShapDrawable = GradientDrawableUtils.getRectangleShapDrawable(redColor, redColor, roudSize, roudSize, roudSize, roudSize);
        prizeGetBtn.setBackground(rectangleShapDrawable);

        prizeNoIconIv = (ImageView) findViewById(R.id.prize_no_icon);
        RelativeLayout.LayoutParams prizeNoIconParams = (RelativeLayout.LayoutParams) prizeNoIconIv.getLayoutParams();
        int margentTopH = (int) (cjTipDialogH * 210 / 646f);
        prizeNoIconParams.topMargin = margentTopH;
        prizeNoIconParams.width = prizeIconWH;
        prizeNoIconParams.height = prizeIconWH;
        prizeNoTipTv = (TextView) findViewById(R.id.prize_no_tip);
        RelativeLayout.LayoutParams prizeNoTipTvParams = (RelativeLayout.LayoutParams) prizeNoTipTv.getLayoutParams();
        prizeNoTipTvParams.width = width;
        prizeNoTipTvParams.height = height1;
        prizeNoTipTvParams.topMargin = pading;
        prizeNoTipTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontNameSize);

        findViewById(R.id.prize_close_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        prizeGetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super handles the back key first, cancelling the dialog when it is cancelable; then the
        // listener, if set, is notified.
        super.onBackPressed();
        if (listener != null) {
            listener.doSomeListener();
        }
    }

    public void setIndexMessageListener(IndexMessageListener listener) {
        this.listener = listener;
    }

    /**
     * Maps prize types 0 through 5 to their drawables. Any other type falls back to the type 3
     * drawable.
     */
    private int getImgRes(int prizeType) {
        int fId = R.drawable.luck_cj_type_3;
        switch (prizeType) {
            case 1:
                fId = R.drawable.luck_cj_type_1;
                break;
            case 2:
                fId = R.drawable.luck_cj_type_2;
                break;
            case 3:
                fId = R.drawable.luck_cj_type_3;
                break;
            case 4:
                fId = R.drawable.luck_cj_type_4;
                break;
            case 5:
                fId = R.drawable.luck_cj_type_5;
                break;
            case 0:
                fId = R.drawable.luck_cj_type_0;
                break;
        }
        return fId;
    }

}
