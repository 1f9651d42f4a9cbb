/*
 * Draws a centred horizontal row of page indicators, either short bars or dots, sized from the
 * screen width held by BaseApplication. setMode and setModeColor only store values, so setMode
 * must be called before addIndicator or pageModeIndicator to get the right sizes and drawables.
 * setSelPosition later restyles the existing children using the current mode. The default mode is
 * 0, which draws dots.
 */
package com.melritra.zailuliang.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseApplication;

public class CarouselPageIndicatorView extends LinearLayout {
    /**
     * Plain static ints, not final, compared by value against mode.
     */
    public static int MODE_LINE = 1;
    public static int MODE_POINT = 0;
    private Context mContext;
    private int mode;
    private int modeColor;

    public CarouselPageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init();
    }

    private void init() {
        setGravity(Gravity.CENTER);
        setOrientation(LinearLayout.HORIZONTAL);
    }


    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Only the value 1 has an effect, selecting the white selected bar; it is ignored in dot mode.
     */
    public void setModeColor(int color) {
        this.modeColor = color;
    }

    /**
     * Replaces all children with count unselected indicators; a count of 0 or less leaves the row
     * empty. Sizes scale a 1080-pixel-wide design: at mScreenW 1080 a bar is 40 by 10 px and a dot
     * is 14 by 14 px, with 4 and 7 px margins on each side. Integer division truncates, so
     * mScreenW 720 gives a 9 px dot with 4 px margins.
     */
    public void addIndicator(int count) {
        removeAllViews();
        if (mode == MODE_LINE) {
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
        } else {
            int width = BaseApplication.getInstance().mScreenW * 14 / 1080;
            int marginW = BaseApplication.getInstance().mScreenW * 7 / 1080;
            for (int i = 0; i < count; i++) {
                View v = new View(mContext);
                LayoutParams params = new LayoutParams(width, width);
                params.setMargins(marginW, 0, marginW, 0);
                v.setLayoutParams(params);
                v.setBackgroundResource(R.drawable.pagerintor_shap_oval_unsel);
                addView(v);
            }
        }
    }

    /**
     * Builds exactly the same children as addIndicator.
     */
    public void pageModeIndicator(int count) {
        removeAllViews();
        if (mode == MODE_LINE) {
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
        } else {
            int width = BaseApplication.getInstance().mScreenW * 14 / 1080;
            int marginW = BaseApplication.getInstance().mScreenW * 7 / 1080;
            for (int i = 0; i < count; i++) {
                View v = new View(mContext);
                LayoutParams params = new LayoutParams(width, width);
                params.setMargins(marginW, 0, marginW, 0);
                v.setLayoutParams(params);
                v.setBackgroundResource(R.drawable.pagerintor_shap_oval_unsel);
                addView(v);
            }
        }
    }

    /**
     * Gives the child at position the selected drawable and every other child the unselected one;
     * a position outside 0 to count minus 1 leaves all of them unselected.
     */
    public void setSelPosition(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            if (position == i) {
                if (mode == MODE_LINE) {
                    if (modeColor == 1) {
                        v.setBackgroundResource(R.drawable.pagerintor_shap_line_sel_white);
                    } else {
                        v.setBackgroundResource(R.drawable.pagerintor_shap_line_sel);
                    }

                } else {
                    v.setBackgroundResource(R.drawable.pagerintor_shap_oval_sel);
                }

            } else {
                if (mode == MODE_LINE) {
                    v.setBackgroundResource(R.drawable.pagerintor_shap_line_unsel);
                } else {
                    v.setBackgroundResource(R.drawable.pagerintor_shap_oval_unsel);
                }
            }

        }
    }
}
