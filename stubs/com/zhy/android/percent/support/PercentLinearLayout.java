// Stand-in for the percent layout library (com.zhy.android.percent.support): a LinearLayout whose children may take a share of its size.
package com.zhy.android.percent.support;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * A child may give app:layout_widthPercent and app:layout_heightPercent (fractions such as "50%"),
 * taken of this layout's inner width and height.
 */
public class PercentLinearLayout extends LinearLayout {

    public PercentLinearLayout(Context context) {
        super(context);
    }

    public PercentLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public LinearLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int height = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getLayoutParams() instanceof LayoutParams) {
                LayoutParams lp = (LayoutParams) child.getLayoutParams();
                if (lp.widthPercent >= 0 && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
                    lp.width = Math.round(width * lp.widthPercent);
                }
                if (lp.heightPercent >= 0 && MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
                    lp.height = Math.round(height * lp.heightPercent);
                }
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public static class LayoutParams extends LinearLayout.LayoutParams {

        /** Shares of the parent's inner size, or -1 where not given. */
        float widthPercent = -1;
        float heightPercent = -1;

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
            // Only these two attributes are read, as plain fractions of this layout's own inner
            // size; the library also takes margin, padding and text-size percents, and suffixes
            // such as w, h, sw and sh that choose which size the fraction is taken of.
            int widthAttr = context.getResources().getIdentifier("layout_widthPercent", "attr", context.getPackageName());
            int heightAttr = context.getResources().getIdentifier("layout_heightPercent", "attr", context.getPackageName());
            if (attrs == null || widthAttr == 0 || heightAttr == 0) {
                return;
            }
            // obtainStyledAttributes wants the attribute ids in ascending order.
            boolean widthFirst = widthAttr < heightAttr;
            TypedArray a = context.obtainStyledAttributes(attrs,
                    widthFirst ? new int[]{widthAttr, heightAttr} : new int[]{heightAttr, widthAttr});
            widthPercent = a.getFraction(widthFirst ? 0 : 1, 1, 1, -1);
            heightPercent = a.getFraction(widthFirst ? 1 : 0, 1, 1, -1);
            a.recycle();
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }
}
