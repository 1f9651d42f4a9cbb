package com.melritra.zailuliang.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseApplication;

/**
 * Line-style page indicator: one short bar per page, the selected one highlighted. Sizes follow
 * CarouselPageIndicatorView's line mode (screen width against a 1080-pixel base).
 */
public class CarouselPageLineIndicatorView extends LinearLayout {

    /** Colour of the selected bar in setSelPositionYe (yellow). */
    private static final int YELLOW = 0xFFFFC800;
    private Context mContext;

    public CarouselPageLineIndicatorView(Context context) {
        this(context, null);
    }

    public CarouselPageLineIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        setGravity(Gravity.CENTER);
        setOrientation(LinearLayout.HORIZONTAL);
    }

    /**
     * Builds count unselected bars.
     */
    public void pageModeIndicator(int count) {
        removeAllViews();
        int width = BaseApplication.getInstance().mScreenW * 10 / 1080;
        int marginW = BaseApplication.getInstance().mScreenW * 4 / 1080;
        for (int i = 0; i < count; i++) {
            View v = new View(mContext);
            LayoutParams params = new LayoutParams(width * 4, width);
            params.setMargins(marginW, 0, marginW, 0);
            v.setLayoutParams(params);
            v.setBackgroundResource(R.drawable.pagerintor_shap_line_unsel);
            addView(v);
        }
    }

    /**
     * A position outside 0..childCount-1 leaves every bar unselected.
     */
    public void setSelPosition(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setBackgroundResource(position == i
                    ? R.drawable.pagerintor_shap_line_sel : R.drawable.pagerintor_shap_line_unsel);
        }
    }

    /**
     * Like setSelPosition, but the selected bar is drawn yellow.
     */
    public void setSelPositionYe(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            if (position == i) {
                GradientDrawable bar = new GradientDrawable();
                bar.setColor(YELLOW);
                bar.setCornerRadius(v.getLayoutParams().height / 2f);
                v.setBackground(bar);
            } else {
                v.setBackgroundResource(R.drawable.pagerintor_shap_line_unsel);
            }
        }
    }
}
